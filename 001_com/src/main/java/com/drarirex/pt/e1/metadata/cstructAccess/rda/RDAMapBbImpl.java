/*
 * Wraps a map record's fixed layout inside a ByteBuffer and exposes its fields through the IRDAMap
 * accessors, reading from and writing to that buffer. setupStructureAttributes binds a typed
 * wrapper to each field, and both constructors call it before anything reads a field. Two flags
 * are kept as Java fields of this object and decide whether the target and source DBREF slots
 * count as present. When the target slot is not present, it carries only a flat-file sequence. The
 * static factory lets generic code wrap an existing buffer, build one for a given record, size a
 * buffer, or get a builder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMap;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDAMapBbImpl extends MDObjBbImpl implements IRDAMap {
	static final IRDARecord.RDARecordType	MY_TYPE						= IRDARecord.RDARecordType.RDAMAP;

	/**
	 * Wrapping reads source and target presence from the buffer, while creating takes them from
	 * the supplied record, which must be an IRDAMap or the cast throws ClassCastException.
	 */
	static final IRDABbImplFactory						myFactory	= new IRDABbImplFactory() {
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer bb) {
			return new RDAMapBbImpl(bb);
		}

		public IRDARecord createRDARecordBbImpl(ByteBuffer bb, IRDARecord record) {
			return new RDAMapBbImpl(bb, (IRDAMap)record);
		}

		public int calcNeededBufferSizeForRDARecord(IRDARecord record, int partFlags) {
			return calcNeededBufferSize((IRDAMap)record, partFlags);
		}

		public RDARecordBuilder createMetadataBuilder(IRDARecord record) {
			return new RDAMapBuilderBbImpl((IRDAMap)record);
		}
	};

	private static final E1Logger			sE1Logger						= JdeLog.getE1Logger(RDAMapBbImpl.class.getName());

	// Instance variable definitions
	private SpecFieldUInt idSection = null;
	private SpecFieldUInt		idObject			= null;
	private SpecFieldUShort	wEvent				= null;
	private SpecFieldUInt		idSeqNo				= null;
	/**
	 * Holds either a full target DBREF or, when trgDbrefExists is false, only a flat-file sequence
	 * in its instance ID.
	 */
	private DBREFBbImpl		zTargetDbRef		= null;
	private SpecFieldUInt		idSourceSection		= null;
	private SpecFieldShort	nDerived			= null;
	private DBREFBbImpl		zSourceDbRef		= null;
	private SpecFieldUInt		idBehaviour			= null;

	// Local state tracking members
	private boolean			srcDbrefExists		= false;
	/**
	 * Source starts absent and target present until a constructor resolves both.
	 */
	private boolean			trgDbrefExists		= true;

	// Constructor for a data blob described by an existing map record
	private RDAMapBbImpl(ByteBuffer spec, IRDAMap map) {
		super(spec);

		// Must run before isDerived or any DBREF access, since every field wrapper is null until
		// it is bound here.
		setupStructureAttributes();

		// Only non-derived maps get a source DBREF marked present.
		if(!map.isDerived()) {
			createSourceDbRef();
		}

		// A null target DBREF on the given record means the slot holds a flat-file sequence
		// instead.
		trgDbrefExists = (map.getTargetDBRef() != null);
	}

	public RDAMapBbImpl(ByteBuffer spec) {
		super(spec);

		setupStructureAttributes();

		if(!isDerived()) {
			createSourceDbRef();
		}

		// With no record to consult, the target counts as present when getSzDict on the buffer's
		// target slot is non-null.
		trgDbrefExists = (zTargetDbRef.getSzDict() != null);
	}

	protected void alignByteBuffer() {
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	protected void setupStructureAttributes() {
		ByteBuffer spec = getSpecData();

		idSection			= new SpecFieldUInt(spec);
		idObject			= new SpecFieldUInt(spec);
		wEvent				= new SpecFieldUShort(spec);
		idSeqNo				= new SpecFieldUInt(spec);
		zTargetDbRef		= new DBREFBbImpl(spec);
		idSourceSection		= new SpecFieldUInt(spec);
		nDerived			= new SpecFieldShort(spec);
		zSourceDbRef		= new DBREFBbImpl(spec);
		idBehaviour			= new SpecFieldUInt(spec);

		dumpFieldValues();
	}

	public static int calcNeededBufferSize(IRDARecord record, int partFlags) {
		// The result depends only on this class and partFlags, so the record argument does not
		// change it.
		return getNeededBufferSizeForPartOfStruct(RDAMapBbImpl.class, partFlags, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

// ---------------------------------------------------------------------------------------------------------------------

	public IRDARecord.RDARecordType getRecordType() {
		return IRDARecord.RDARecordType.RDAMAP;
	}

	public IRDARecordKey getKeyInfo() {
		// Each element is read from the buffer when it is asked for, so the key reflects later
		// setter calls; element 3 is fixed at zero.
		return new IRDARecordKey() {
			public UnsignedInt getKeyElement1() {
				return getSectionID();
			}

			public UnsignedInt getKeyElement2() {
				return getObjectID();
			}

			public UnsignedShort getKeyElement3() {
				return UnsignedShort.ZERO_VALUE;
			}

			public UnsignedInt getKeyElement4() {
				return getSequenceID();
			}
		};
	}

// --- override toString() method ----------------------------------------------------------------------------------

	/**
	 * Get the instance members from this class (and any parent class), using reflection.
	 */
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IRDAMap", this);
	}
	
	// --- Used by toString for full reflection-based support of instance members ---
	/**
	 * Return sizes for complex types.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f) {
		// Fields are matched by name, so renaming either DBREF field without updating these
		// strings raises the AssertionError; any other field gets null.
		try {
			if (f.equals(RDAMapBbImpl.class.getDeclaredField("zTargetDbRef")))
				return getStructureSizes(com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl.class);
			if (f.equals(RDAMapBbImpl.class.getDeclaredField("zSourceDbRef")))
				return getStructureSizes(com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl.class);		
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		return null;
	}

	/**
	 * Get the value for an *instance* property.
	 */
	protected Object getFieldValue(Field f) throws IllegalAccessException {
		return f.get(this);
	}
// --- Used by toString for full reflection-based support of instance members End ---	
	
// ---------------------------------------------------------------------------------------------------------------------

	public UnsignedInt getSectionID() {
		// A new UnsignedInt is built on each call from the value currently held in the field.
		return new UnsignedInt(idSection.getValue());
	}

	public void setSectionID(UnsignedInt id) {
		// A null id throws NullPointerException from toLong.
		this.idSection.setValue(id.toLong());
	}

	public UnsignedInt getObjectID() {
		return new UnsignedInt(idObject.getValue());
	}

	public void setObjectID(UnsignedInt id) {
		this.idObject.setValue(id.toLong());
	}

	public UnsignedInt getSequenceID() {
		return new UnsignedInt(idSeqNo.getValue());
	}

	public void setSequenceID(UnsignedInt id) {
		this.idSeqNo.setValue(id.toLong());
	}

	public IDBREF getTargetDBRef() {
		// Returns the wrapper held by this record, not a copy.
		if(trgDbrefExists) {
			return zTargetDbRef;
		} else {
			return null;
		}
	}

	public void createTargetDbRef() {
		// The slot is cleared only when switching from flat-file mode; calling this while a target
		// already exists keeps its contents.
		if(!trgDbrefExists) {
			trgDbrefExists = true;
			zTargetDbRef.clearStructure();
		}
	}

	public UnsignedInt getTargetFlatFileSequence() {
		UnsignedInt sequence = UnsignedInt.ZERO_VALUE;
		// Example: after setTargetFlatFileSequence(5) this returns 5; once a target DBREF exists
		// it returns zero whatever the instance ID holds.
		if(!trgDbrefExists) {
			sequence = new UnsignedInt(zTargetDbRef.getIdInstance());
		}
		return sequence;
	}

	public void setTargetFlatFileSequence(UnsignedInt sequence) {
		// The slot is cleared only on the switch from DBREF to sequence, so a repeated call just
		// overwrites the instance ID.
		if(trgDbrefExists) {
			trgDbrefExists = false; 
			zTargetDbRef.clearStructure();
		}
		zTargetDbRef.setIdInstance(sequence);
	}

	public IDBREF getSourceDBRef() {
		if(srcDbrefExists) {
			return zSourceDbRef;
		} else {
			return null;
		}
	}

	public void createSourceDbRef() { 
		// Unlike removeSourceDbRef, this only sets the flag and does not clear the slot, so
		// whatever the slot already holds becomes visible through getSourceDBRef.
		srcDbrefExists = true;
	}

	public void removeSourceDbRef() { 
		srcDbrefExists = false;
		zSourceDbRef.clearStructure();
	}

	public UnsignedInt getSourceSectionID() {
		return new UnsignedInt(idSourceSection.getValue());
	}

	public void setSourceSectionID(UnsignedInt id) {
		this.idSourceSection.setValue(id.toLong());
	}

	public boolean isDerived() {
		// Any nonzero value counts as derived, for example 2 or -1, though setDerived writes only
		// 0 or 1.
		if(0 == nDerived.getValue()) {
			return false;
		} else {
			return true;
		}
	}

	public void setDerived(boolean isDerived) {
		if(isDerived) {
			nDerived.setValue((short)1);
		} else {
			nDerived.setValue((short)0);
		}
	}

	public UnsignedInt getSourceObjectID() {
		// The source object ID is stored in the idBehaviour slot.
		return new UnsignedInt(idBehaviour.getValue());
	}

	public void setSourceObjectID(UnsignedInt id) {
		this.idBehaviour.setValue(id.toLong());
	}
}
