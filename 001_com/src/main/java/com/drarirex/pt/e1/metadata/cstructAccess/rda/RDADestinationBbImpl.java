package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDADestination;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Buffer-backed view of one RDA destination record. Its fields are read from or written to the
 * shared spec ByteBuffer rather than held as plain Java values.
 */
public class RDADestinationBbImpl extends MDObjBbImpl implements IRDADestination {
	
	static final RDARecordType MY_TYPE = RDARecordType.RDADEST;

	/**
	 * Wrapping reads a record already in the buffer. Creating lays out a new one whose path field
	 * is sized from the metadata's flat file path.
	 */
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer src) {
			return new RDADestinationBbImpl(src);
		}
		public IRDARecord createRDARecordBbImpl(ByteBuffer src, IRDARecord metadata) {
			return new RDADestinationBbImpl(src,(IRDADestination)metadata);
		}
		public int calcNeededBufferSizeForRDARecord(IRDARecord metadata, int offset) {
			return RDADestinationBbImpl.calcNeededBufferSize((IRDADestination)metadata,offset);
		}
        public RDARecordBuilder createMetadataBuilder(IRDARecord metadataObj) {
            return new RDADestinationBuilderBbImpl((IRDADestination)metadataObj);
        }
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDADestinationBbImpl.class.getName());
	
	// cstruct data member names and types
	private SpecFieldUInt idSection  = null;             /* Spec section ID */
	private SpecFieldUInt idObject  = null;              /* RDASpec object id */
	private SpecFieldUShort wEvent  = null;			    /* RDASpec event id */
	private SpecFieldUInt idSeqNo  = null; 	            /* ID sequence number */
	private SpecFieldShort  nFlatFile  = null;           /* Flat File flag */
	private SpecFieldNID szTable  = null;               /* DD Object Name of the Destination Table */
	private SpecFieldShort  nOperation  = null;           /* Type of operation */
	private SpecFieldString  szFlatFilePath  = null;       /* Path and name of flat file */
	 
	/**
	 * Used for an existing record: the path length is not known up front, so the path is read as a
	 * null-terminated string.
	 */
	public RDADestinationBbImpl(ByteBuffer struct) {
		super(struct);
		setupStructureAttributes();
	}
	
	/**
	 * Used when writing a new record: the path field is laid out with exactly the length of the
	 * metadata's path.
	 */
	public RDADestinationBbImpl(ByteBuffer struct, IRDADestination metadata) {
		super(struct);
		setupStructureAttributes(metadata);
	}
	
    @Override
    protected void alignByteBuffer() {
        // Records start with a UInt section id, so the position is aligned to that type's boundary
        // before any field is read.
        super.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }

	/**
	 * Dynamically created member fields based on member variable names from the cstruct.
	 */
	@Override 
	protected void setupStructureAttributes() {
		setupStructureAttributes(null);
	}

	
	/**
	 * Dynamically created member fields based on member variable names from the cstruct.
	 */
	protected void setupStructureAttributes(IRDADestination metadata) {
		// Each field is created in turn over the same buffer, in cstruct member order. Reordering
		// these lines would read or write members at the wrong offsets.
		ByteBuffer specData = getSpecData();
		idSection = new SpecFieldUInt(specData);
		idObject = new SpecFieldUInt(specData);
		wEvent = new SpecFieldUShort(specData);
		idSeqNo = new SpecFieldUInt(specData);
		nFlatFile = new SpecFieldShort(specData);
		szTable = new SpecFieldNID(specData);
		nOperation = new SpecFieldShort(specData);
		// With no metadata the record is being wrapped: read the path up to its terminator and
		// scrub characters that are illegal in XML.
		if ( null == metadata ) {
			szFlatFilePath = new SpecFieldNullTermString(specData);
            szFlatFilePath.enableIllegalXMLCharacterScrubber();
		}
		else if ( null != metadata.getFlatFilePath() ) {
			// A path of 12 characters gives a 12-character field. When the metadata has no path,
			// no field is laid out at all: the getter then returns null and the setter does
			// nothing.
			szFlatFilePath = new SpecFieldString(metadata.getFlatFilePath().length(),specData);
		}
		// Runs only after every field exists, so all members can be dumped.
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
		// Fixed-size part of the struct, aligned to the UInt boundary from the given offset.
		int size = getNeededBufferSizeForPartOfStruct(RDADestinationBbImpl.class, offset, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
		String path = ((IRDADestination)metadata).getFlatFilePath();
		// A null path adds nothing, matching the constructor, which lays out no path field in that
		// case.
		if ( null != path ) {
			int pos = offset + size;
			// Two bytes per character, placed after the fixed part. A 10-character path adds 20
			// bytes plus any padding calcAlignedSize needs at position offset + size.
			size += calcAlignedSize(pos, path.length() * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE);
		}
		return size;
	}
	
    /**
     * Method that handles specifying an unknown field sizes to the super class.
      
     * @param field Field where the CStructAccess has been unable to determined the field size.
     * 
     * @return Returns the size of the field in bytes.
     */
    public static int getUnknownFieldSize(Field field) { 
    				
        try {
            // The flat file path is the only variable-length member and is given a fixed 2 bytes
            // here. Any new variable-length field must be added to this check, or the
            // AssertionError below is thrown.
            if (field.equals(RDADestinationBbImpl.class.getDeclaredField("szFlatFilePath"))) {
                return 2;
            }
            else
                throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        } catch (NoSuchFieldException e) {
            // Reached only if szFlatFilePath is renamed. The error is logged before it is thrown.
            AssertionError error = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, error);
            throw error;
        }
    }
    
    public RDARecordType getRecordType() {
    	return IRDARecord.RDARecordType.RDADEST;
    }

    public IRDARecordKey getKeyInfo() {
    	// Only section id and object id make up the key. Event id and sequence number never take
    	// part, and elements 3 and 4 are always zero.
    	return new IRDARecordKey() {
			public UnsignedInt getKeyElement1() { return RDADestinationBbImpl.this.getSectionID(); }
			public UnsignedInt getKeyElement2() { return RDADestinationBbImpl.this.getObjectID(); }
			public UnsignedShort getKeyElement3() { return UnsignedShort.ZERO_VALUE; }
			public UnsignedInt getKeyElement4() { return UnsignedInt.ZERO_VALUE; }
    	};
    }

    
    /**
     * Class To String method useful for logging etc.
     */
    public String toString() {
    	return ReflectionBasedToStringHelper.toString("IRDADestination", this);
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
    	// Returns the SpecField object itself, not the value it holds in the buffer.
    	return field.get(this); 	
    }

	/**
	 * @return Returns the sectionID.<br>
	 */
	public UnsignedInt getSectionID() {
		return new UnsignedInt(idSection.getValue());  
	}

	/**
	 * @param sectionID The sectionID to set.<br>
	 */
	public void setSectionID(UnsignedInt sectionID) {
		idSection.setValue(sectionID.toLong());
	}

	/**
	 * @return Returns the objectID.<br>
	 */
	public UnsignedInt getObjectID() {
		return new UnsignedInt(idObject.getValue()); 
	}

	/**
	 * @param objectID The objectID to set.<br>
	 */
	public void setObjectID(UnsignedInt objectID) {
		idObject.setValue(objectID.toLong());
	}

	/**
	 * @return Is this a flat file?<br>
	 */
	public boolean isFlatFile() {
		// Any non-zero value counts as a flat file, although the setter only ever writes 0 or 1.
		if ( 0 == nFlatFile.getValue() ) {
			return false;
		}
		return true;
	}

	/**
	 * @param isFlatFile Is this a flat file?<br>
	 */
	public void setFlatFile(boolean isFlatFile) {
		if ( isFlatFile ) {
			nFlatFile.setValue((short)1);
		}
		else {
			nFlatFile.setValue((short)0);
		}
	}

	/**
	 * @return Returns the table name.<br>
	 */
	public NID getTableName() {
		return NID.createNIDNoThrow(szTable.toString());
	}

	/**
	 * @param table The table name to set.<br>
	 */
	public void setTableName(NID table) {
		szTable.setNID(table);
	}

	/**
	 * @return Returns the operation ID.<br>
	 */
	public IRDADestination.RDAOperation getOperationID() {
		return IRDADestination.RDAOperation.getEnumFromNum(nOperation.getValue());
	}

	/**
	 * @param operationID The operation ID to set.<br>
	 */
	public void setOperationID( IRDADestination.RDAOperation operationID) {
		nOperation.setValue(operationID.toShort());
	}

	/**
	 * @return Returns the flatFilePath.<br>
	 */
	public String getFlatFilePath() {
		// no path field is laid out when the source record had no flat file path
		if (null == szFlatFilePath) {
			return null;
		}
		return szFlatFilePath.toString();
	}

	/**
	 * @param flatFilePath The flatFilePath to set.<br>
	 */
	public void setFlatFilePath(String flatFilePath) {
        // Ignored when the record was created from metadata without a path, because no field
        // exists to write into.
        if(null != this.szFlatFilePath) {
            this.szFlatFilePath.setString(flatFilePath);
        }
    }
}
