/*
 * Wraps a map-override record's layout inside a ByteBuffer and exposes it through the
 * IRDAMapOverride accessors. The constructor binds a typed wrapper to each field through
 * setupStructureAttributes. The override data is an embedded DdOverridesBbImpl that is handed out
 * directly, and it sits next to a flags field that is read and written as an unsigned int. The
 * static factory lets generic record code wrap a buffer, size one, or get a builder. No presence
 * flags need resolving, so creating from a record builds the same wrapper as wrapping.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMapOverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDAMapOverrideBbImpl extends MDObjBbImpl implements IRDAMapOverride {
	static final IRDARecord.RDARecordType	MY_TYPE						= IRDARecord.RDARecordType.RDAMAPOVERRIDE;

	/**
	 * createRDARecordBbImpl does not consult the record it receives. The other two methods cast it
	 * to IRDAMapOverride, which throws ClassCastException for other record types.
	 */
	static final IRDABbImplFactory						myFactory	= new IRDABbImplFactory() {
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer bb) {
			return new RDAMapOverrideBbImpl(bb);
		}

		public IRDARecord createRDARecordBbImpl(ByteBuffer bb, IRDARecord record) {
			return new RDAMapOverrideBbImpl(bb);
		}

		public int calcNeededBufferSizeForRDARecord(IRDARecord record, int partFlags) {
			return calcNeededBufferSize((IRDAMapOverride)record, partFlags);
		}

		public RDARecordBuilder createMetadataBuilder(IRDARecord record) {
			return new RDAMapOverrideBuilderBbImpl((IRDAMapOverride)record);
		}
	};

	private static final E1Logger			sE1Logger						= JdeLog.getE1Logger(RDAMapOverrideBbImpl.class.getName());

	// Instance variable definitions
	private SpecFieldUInt idSection = null;
	private SpecFieldUInt		idObject			= null;
	private SpecFieldUShort	wEvent				= null;
	private SpecFieldUInt		idSeqNo				= null;
	private DdOverridesBbImpl	zOverride			= null;
	private SpecFieldUInt		dwOverrideFlags		= null;

	// Constructor for an existing data blob
	public RDAMapOverrideBbImpl(ByteBuffer spec) {
		super(spec);

		// Binds every field wrapper; until this runs, the getters would hit null fields.
		setupStructureAttributes();
	}

	protected void alignByteBuffer() {
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	protected void setupStructureAttributes() {
		ByteBuffer spec = getSpecData();

		// The first four fields match the map record's, followed by the override struct and its
		// flags.
		idSection			= new SpecFieldUInt(spec);
		idObject			= new SpecFieldUInt(spec);
		wEvent				= new SpecFieldUShort(spec);
		idSeqNo				= new SpecFieldUInt(spec);
		zOverride			= new DdOverridesBbImpl(spec); 
		dwOverrideFlags		= new SpecFieldUInt(spec);

		dumpFieldValues();
	}

	public static int calcNeededBufferSize(IRDARecord record, int partFlags) {
		// The result depends only on this class and partFlags; the record argument has no effect.
		return getNeededBufferSizeForPartOfStruct(RDAMapOverrideBbImpl.class, partFlags, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

// ---------------------------------------------------------------------------------------------------------------------

	public IRDARecord.RDARecordType getRecordType() {
		return IRDARecord.RDARecordType.RDAMAPOVERRIDE;
	}

	public IRDARecordKey getKeyInfo() {
		// Elements are read from the buffer on each call, so the key tracks later setter calls;
		// element 3 is always zero.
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
		return ReflectionBasedToStringHelper.toString("IRDAMapOverride", this);
	}
	
	// --- Used by toString for full reflection-based support of instance members ---
	/**
	 * Return sizes for complex types.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f) {
		try {
			// Only zOverride is sized here and it is found by name, so renaming it raises the
			// AssertionError; every other field returns null.
			if (f.equals(RDAMapOverrideBbImpl.class.getDeclaredField("zOverride")))
				return getStructureSizes(com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl.class);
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
		// A new UnsignedInt is built from the buffer value on each call.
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

	public IDdOverrides getOverride() {
		// Returns the wrapper held by this record rather than a copy; there is no setter for the
		// override.
		return zOverride;
	}

	public UnsignedInt getOverrideFlags() {
		// The flags are carried as an unsigned int and returned as a new UnsignedInt on each call.
		return new UnsignedInt(dwOverrideFlags.getValue());
	}

	public void setOverrideFlags(UnsignedInt flags) {
		// A null flags argument throws NullPointerException from toLong.
		this.dwOverrideFlags.setValue(flags.toLong());
	}
}
