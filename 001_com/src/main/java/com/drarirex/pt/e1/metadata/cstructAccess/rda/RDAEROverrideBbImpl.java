package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAEROverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Buffer-backed view of an RDA ER override record, which holds only the four leading id members.
 */
public class RDAEROverrideBbImpl extends MDObjBbImpl implements IRDAEROverride {
	
	static final RDARecordType MY_TYPE = RDARecordType.RDAEROVERRIDE;
	
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer src) {
			return new RDAEROverrideBbImpl(src);
		}
		public IRDARecord createRDARecordBbImpl(ByteBuffer src, IRDARecord metadata) {
			// The metadata is ignored: the record has no variable-length member, so creating a
			// record is the same as wrapping one.
			return new RDAEROverrideBbImpl(src);
		}
		public int calcNeededBufferSizeForRDARecord(IRDARecord metadata, int offset) {
			return RDAEROverrideBbImpl.calcNeededBufferSize((IRDAEROverride)metadata,offset);
		}
        public RDARecordBuilder createMetadataBuilder(IRDARecord metadataObj) {
            return new RDAEROverrideBuilderBbImpl((IRDAEROverride)metadataObj);
        }
	};

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAEROverrideBbImpl.class.getName());

	// cstruct data member names and types
	private SpecFieldUInt idSection  = null;             /* Spec section ID */
	private SpecFieldUInt idObject  = null;              /* RDASpec object id */
	/**
	 * Event id, sequence number and object id have no accessors here. They are still constructed
	 * so that the members stay in cstruct layout order.
	 */
	private SpecFieldUShort wEvent  = null;			    /* RDASpec event id */
	private SpecFieldUInt idSeqNo  = null; 	            /* ID sequence number */
	
	public RDAEROverrideBbImpl(ByteBuffer struct) {
		super(struct);
		setupStructureAttributes();
	}
	
    @Override
    protected void alignByteBuffer() {
        // The first member is a UInt, so the buffer is aligned to the UInt boundary.
        super.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }
	
	/**
	 * Dynamically created member fields based on member variable names from the cstruct.
	 */
	@Override
	protected void setupStructureAttributes() {
		ByteBuffer specData = getSpecData();
		idSection = new SpecFieldUInt(specData);
		idObject = new SpecFieldUInt(specData);
		wEvent = new SpecFieldUShort(specData);
		idSeqNo = new SpecFieldUInt(specData);

		dumpFieldValues();
	}
	
	/**
	 * Calculates the needed buffer size based on the object passed in.
	 * The offset parameter takes into account whether you are creating a new
	 * ByteBuffer or writing to an existing one.
	 * 
	 * @param metadata The metadata to calculate the buffer size for.
	 * @param offset The estimated offset for the data to be stored in a ByteBuffer
	 * @return The calculated buffer size.
	 */
	public static int calcNeededBufferSize(IRDARecord metadata, int offset) {
		// No variable-length part, so the size is just the aligned fixed struct.
		return getNeededBufferSizeForPartOfStruct(RDAEROverrideBbImpl.class, offset, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}
	
	public RDARecordType getRecordType() { 
		return IRDARecord.RDARecordType.RDAEROVERRIDE;
	}
	
	public IRDARecordKey getKeyInfo() {
    	return new IRDARecordKey() {
			// Only the section id forms the key. The object id is not used, and elements 2 to 4
			// are always zero.
			public UnsignedInt getKeyElement1() { return RDAEROverrideBbImpl.this.getSectionID(); }
			public UnsignedInt getKeyElement2() { return UnsignedInt.ZERO_VALUE; }
			public UnsignedShort getKeyElement3() { return UnsignedShort.ZERO_VALUE; }
			public UnsignedInt getKeyElement4() { return UnsignedInt.ZERO_VALUE; }
    	};
	}

	/**
	 * Class To String method useful for logging etc.
	 */
	public String toString() {
    	return ReflectionBasedToStringHelper.toString("IRDAEROverride", this);
	}
	
    /**
     * Handles a difference in how to get the value of fields
     * for a Class implementation of a cstruct over a Spec Field implementation.
     * 
     * @param field Field who's value we want.
     * 
     * @return Returns the value of the field.
     */
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		// Returns the SpecField object itself, not its buffer value.
		return field.get(this); 	
	}
	
	public UnsignedInt getSectionID() {
		return new UnsignedInt(idSection.getValue()); 
	} 
	public void setSectionID(UnsignedInt sectionID) {	
		idSection.setValue(sectionID.toLong()); 
	}

}
