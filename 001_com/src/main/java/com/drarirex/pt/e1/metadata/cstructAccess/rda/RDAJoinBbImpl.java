package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAJoin;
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

/**
 * Buffer-backed view of an RDA join record, with two nested DBREF structures between its scalar
 * members.
 */
public class RDAJoinBbImpl extends MDObjBbImpl implements IRDAJoin {
	
	static final RDARecordType MY_TYPE = RDARecordType.RDAJOIN;
	
	// cstruct data member names and types
	private SpecFieldUInt mIdSection  					= null;             /* Spec section ID */
	private SpecFieldUInt mIdObject  					= null;              /* RDASpec object id */
	private SpecFieldUShort mWEvent  					= null;			    /* RDASpec event id */
	private SpecFieldUInt mIdSeqNo  						= null; 	            /* ID sequence number */
	private DBREFBbImpl mZChildDbRef  				= null;             /* DBREF of the child table */
	private SpecFieldShort mNParentDerived 			= null;			    /* denote cascade child */
	private DBREFBbImpl mZParentDbRef 				= null;				/* DBREF of the parent table */
	private SpecFieldUInt mIdParentObject 			= null;				/* JoinId to cascade to */

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAJoinBbImpl.class.getName());
	
	public RDAJoinBbImpl(ByteBuffer struct) {
		super(struct);
		setupStructureAttributes();
	}
	
    @Override
    protected void alignByteBuffer() {
        super.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }
	
	/**
	 * Dynamically created member fields based on member variable names from the cstruct.
	 */
	@Override
	protected void setupStructureAttributes() {
		ByteBuffer specData = getSpecData();
		mIdSection = new SpecFieldUInt(specData);
		mIdObject = new SpecFieldUInt(specData);
		mWEvent = new SpecFieldUShort(specData);
		mIdSeqNo = new SpecFieldUInt(specData);
		// The nested DBREF is laid out inline at this point in the buffer, so the fields after it
		// depend on its size.
		mZChildDbRef = new DBREFBbImpl(specData);
		mNParentDerived = new SpecFieldShort(specData);
		mZParentDbRef = new DBREFBbImpl(specData);
		mIdParentObject = new SpecFieldUInt(specData);

		// Runs only after every member exists.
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
		return getNeededBufferSizeForPartOfStruct(RDAJoinBbImpl.class, offset, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	public RDARecordType getRecordType() { 
		return IRDARecord.RDARecordType.RDAJOIN;
	}
	
	public IRDARecordKey getKeyInfo() {
    	// A new key object is built on each call. It reads the current section and object ids, so
    	// it reflects later changes.
    	return new RDAJoinKey();
	}

	/**
	 * Class To String method useful for logging etc.
	 */
	public String toString() {
    	return ReflectionBasedToStringHelper.toString("IRDAJoin", this);
	}
	
    /**
     * Key implementation for this RDA Join record.
     */
    private final class RDAJoinKey implements IRDARecordKey {
        public UnsignedInt getKeyElement1() { return RDAJoinBbImpl.this.getSectionID(); }
        public UnsignedInt getKeyElement2() { return RDAJoinBbImpl.this.getObjectID(); }
        public UnsignedShort getKeyElement3() { return UnsignedShort.ZERO_VALUE; }
        public UnsignedInt getKeyElement4() { return UnsignedInt.ZERO_VALUE; }
    }

    /*
     * Provide a 'getComplexTypeFieldAndAlignmentSize' method that returns a pair of values - the field size included aligned
     * and the aligned size.
     */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
		// Supplies sizes for the two nested DBREF members, which the general sizing cannot work
		// out by itself. Any other field gets null.
		try {
			if (field.equals(RDAJoinBbImpl.class.getDeclaredField("mZChildDbRef"))) {
				return getStructureSizes(DBREFBbImpl.class);
			}
			else if (field.equals(RDAJoinBbImpl.class.getDeclaredField("mZParentDbRef"))) {
				return getStructureSizes(DBREFBbImpl.class);
			}
		} catch (NoSuchFieldException e) {
			// Reached only if a DBREF member is renamed. Unlike the flat file path case in the
			// destination record, nothing is logged here.
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		return null;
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
		return field.get(this); 	
	}

	/**
	 * @return Returns the mIdSection.<br>
	 */
	public UnsignedInt getSectionID() {
		return new UnsignedInt(mIdSection.getValue());  
	}

	/**
	 * @param mIdSection The mIdSection to set.<br>
	 */
	public void setSectionID(UnsignedInt mIdSection) {
		this.mIdSection.setValue(mIdSection.toLong());
	}

	/**
	 * @return Returns the mIdObject.<br>
	 */
	public UnsignedInt getObjectID() {
		return new UnsignedInt(mIdObject.getValue()); 
	}

	/**
	 * @param mIdObject The mIdObject to set.<br>
	 */
	public void setObjectID(UnsignedInt mIdObject) {
		this.mIdObject.setValue(mIdObject.toLong());
	}

	/**
	 * @return Returns the mZChildDbRef.<br>
	 */
	public IDBREF getChildDBRef() {
		// Returns the held DBREF object itself, so changes made through it reach this record.
		return mZChildDbRef;
	}

	/**
	 * @return Is this a parent derived join?<br>
	 */
	public boolean isParentDerived() {
		// Any non-zero value counts as parent derived.
		if ( mNParentDerived.getValue() == 0 ) {
			return false;
		}
		return true;
	}

	/**
	 * @param isParentDerived Is this a parent derived join?<br>
	 */
	public void setParentDerived(boolean isParentDerived) {
		if ( isParentDerived ) {
		    if ( sE1Logger.isDebug() ) {
		        sE1Logger.debug(JdeLogComponent.METADATA, "RDAJoin set to Parent Derived.  Clearing Parent DBREF.", null, null, null);
		    }
			mNParentDerived.setValue((short)1);
			// A parent-derived join carries no parent DBREF, so that structure is cleared. Setting
			// the flag back to false does not restore it.
			mZParentDbRef.clearStructure();
		}
		else {
			mNParentDerived.setValue((short)0);
		}
	}

	/**
	 * @return Returns the mZParentDbRef.<br>
	 */
	public IDBREF getParentDBRef() {
	    DBREFBbImpl retVal = null;
	    // Null whenever the join is parent derived, even though the structure still exists in the
	    // buffer.
	    if ( false == this.isParentDerived() ) {
	        retVal = this.mZParentDbRef;
	    }
	    return retVal;
	}

	/**
	 * @return Returns the mIdParentObject.<br>
	 *         Join to cascade to.
	 */
	public UnsignedInt getParentObjectID() {
		return new UnsignedInt(mIdParentObject.getValue()); 
	}

	/**
	 * @param mIdParentObject The mIdParentObject to set.<br>
	 *        Join to cascade to.
	 */
	public void setParentObjectID(UnsignedInt mIdParentObject) {
		this.mIdParentObject.setValue(mIdParentObject.toLong());
	}
	
    private final static class RDAJoinBbFactory implements IRDABbImplFactory {
        public IRDARecord wrapRDARecordBbImpl(ByteBuffer src) {
            return new RDAJoinBbImpl(src);
        }
        public IRDARecord createRDARecordBbImpl(ByteBuffer src, IRDARecord metadata) {
            // The metadata is ignored: the layout is fixed, so creating a record is the same as
            // wrapping one.
            return new RDAJoinBbImpl(src);
        }
        public int calcNeededBufferSizeForRDARecord(IRDARecord metadata, int offset) {
            return RDAJoinBbImpl.calcNeededBufferSize((IRDAJoin)metadata,offset);
        }
        public RDARecordBuilder createMetadataBuilder(IRDARecord metadataObj) {
            return new RDAJoinBuilderBbImpl((IRDAJoin)metadataObj);
        }
    }
    static final IRDABbImplFactory MY_FACTORY = new RDAJoinBbFactory();
}
