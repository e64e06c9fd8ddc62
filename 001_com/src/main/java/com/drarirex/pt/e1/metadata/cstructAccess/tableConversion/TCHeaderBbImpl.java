package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.rda.IRDABbImplFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * TCSPEC
 * This class is used to represent the metadata structure that stores most of the information
 * needed to run a Table Conversion.  It wraps the F98760TCHdrSpec structure.
 */
public class TCHeaderBbImpl extends MDObjBbImpl implements ITCHeader {

	public static final long FLATTENED_STRUCTURE_FORMAT = 1;
	
	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(TCHeaderBbImpl.class.getName());

	public static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.TCSPEC;

    /**
     * The constructors are private, so this factory is the only way to build one. Wrap reads an
     * existing buffer and create writes a new header. The size method must agree with what create
     * writes.
     */
    public static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {
        public IRDARecord wrapRDARecordBbImpl(java.nio.ByteBuffer bb) throws SerializationException {
            return new TCHeaderBbImpl(bb);
        }

        public IRDARecord createRDARecordBbImpl(java.nio.ByteBuffer bb,
                IRDARecord mdRecord) throws SerializationException {
            // mdRecord must be an ITCHeader, or the cast throws ClassCastException.
            return new TCHeaderBbImpl(bb, (ITCHeader)mdRecord);
        }

        public int calcNeededBufferSizeForRDARecord(IRDARecord mdRecord, int iOffset) {
            return TCHeaderBbImpl.calcNeededBufferSize((ITCHeader)mdRecord, iOffset);
        }

        public RDARecordBuilder createMetadataBuilder(IRDARecord rdaRecord) {
            // The builder needs this concrete class. Any other record type throws
            // ClassCastException.
            return new TCBuilderBbImpl((TCHeaderBbImpl)rdaRecord);
        }
    };

	// Store sub-fields
	private SpecFieldUInt idSection;
	/**
	 * getKeyInfo does not read these fields. It returns the nested header's key, whose elements
	 * are constants.
	 */
	private SpecFieldUInt idObject;
	private SpecFieldUShort wEvent;
	private SpecFieldUInt idSeqNo;

	//ITCHeader instance where the real structure's data would be
	private TCHdrBbImpl mTCHdrBbImpl;
	
	/**
	 * Constructor for use in wrapping an existing ByteBufferImpl
	 * @param object The ByteBufferImpl to support this structure
	 * @throws SerializationException 
	 */
	private TCHeaderBbImpl (java.nio.ByteBuffer object) throws SerializationException {
		super(object);
		setupStructureAttributes(null);
	}

	/**
	 * Constructor for use in creating a new set of metadata
	 * @param bb the ByteBuffer that holds this structure and its associated data
	 * @param inst the ITCHeader that has the data we will use to fill in our system
	 * @throws SerializationException if error on serialize
	 */
	private TCHeaderBbImpl(ByteBuffer bb, ITCHeader inst) throws SerializationException {
		super(bb);
		setupStructureAttributes(inst);
	}

	/**
	 * Not supported; call setupStructureAttributes(ITCHeader) instead
	 */
	protected void setupStructureAttributes() {
		throw new Error("Do not call this method.  Call the overloaded version instead.");
	}
	
	/**
	 * Setup the different attributes contained in this structure to handle the data within the ByteBuffer
	 * @param inst the ITCHeader with the data that will be used to populate this structure.  If null, then 
	 * just instantiate all fields so that the data can be read off the ByteBuffer.
	 * @throws SerializationException
	 */
	protected void setupStructureAttributes(ITCHeader inst) throws SerializationException {

		//Cut the size of the ByteBuffer for easier handling
		ByteBuffer sd = getSpecData();

		//Define objects which can go into cstructs
		idSection = new SpecFieldUInt(sd);
		idObject = new SpecFieldUInt(sd);
		wEvent = new SpecFieldUShort(sd);
		idSeqNo = new SpecFieldUInt(sd);
		// Null means read back. Otherwise the nested header writes its children and sets its
		// version.
		if(null == inst) {
			//Not creating new metadata, just setup to be able to read the ByteBuffer
			mTCHdrBbImpl = new TCHdrBbImpl(sd);
		} else {
			//Creating new metadata.
			mTCHdrBbImpl = new TCHdrBbImpl(sd, inst);
		}
	}
	
	/**
	 * Supplied so that things setup in this class that are outside the scope of TCHdr
	 * can be aligned accordingly.  Subclasses should override this method to do their
	 * alignment
	 */
	protected void alignByteBuffer() {
		// Pads the spec data position to a SpecFieldUInt boundary.
		MDObjBbImpl.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}
	
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    /**
	 * Method to calculate how large the ByteBufferImpl will have to be to hold this structure and its 
	 * associated data
	 * @param minimal Object this class will set the values keyed off of
	 * @param offset When writing to a buffer, the offset to start writing from
	 * @return the size of the ByteBufferImpl in bytes needed to store this structure and its associated data
	 *    This does not include size to grow for future additions to the metadata
	 */
	public static int calcNeededBufferSize(ITCHeader minimal, int offset) {
		// The size of the four leading fields padded to SpecFieldUInt alignment, then the nested
		// header and everything it holds.
		int size = MDObjBbImpl.getNeededBufferSizeForPartOfStruct(TCHeaderBbImpl.class, offset, 
				SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
		return size + TCHdrBbImpl.calcNeededBufferSize(minimal, offset);
	}

	
	/**
	 * @param field is a java.lang.reflect.Field that we wish to find the complex type columns with
	 * @return always null; this structure has no complex type fields
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
		return null;
	}

	public void setReportName(NID reportName) {
		// Every ITCHeader method forwards to mTCHdrBbImpl. Both constructors set it, so no
		// accessor sees it null.
		mTCHdrBbImpl.setReportName(reportName);
	}

	public void setVersionName(NID versionName) {
		mTCHdrBbImpl.setVersionName(versionName);
	}

		/**
	 * Method for retrieving the next unused sequence number
	 * @return the next unused sequence number
	 */
	public int getNextSequence() {
		return mTCHdrBbImpl.getNextSequence();
	}

	/**
	 * Method for setting the next unused sequence number
	 * @param nextSequence the next unused sequence number
	 */
	public void setNextSequence(int nextSequence) {
		mTCHdrBbImpl.setNextSequence(nextSequence);
	}

	/**
	 * Method for telling us which POTemplate we are using for this Version
	 * @return the name of the POTemplate we are using for this Version
	 */
	public NID getPOTemplate() {
		return mTCHdrBbImpl.getPOTemplate();
	}
    
	/**
	 * Method for telling us which POTemplate we are using for this Version
	 * @param POTemplate the name of the POTemplate we are using for this Version
	 */
	public void setPOTemplate(NID POTemplate) {		
		mTCHdrBbImpl.setPOTemplate(POTemplate);
	}

	/**
	 * Method for telling us which title we are using for this Version
	 * @return the title we are using for this Version
	 */
	public VersionTitle getTitle() {
		return mTCHdrBbImpl.getTitle();
	}

	/**
	 * Method for telling us which title we are using for this Version
	 * @param title the title we are using for this Version
	 */
	public void setTitle(VersionTitle title) {
		mTCHdrBbImpl.setTitle(title);
	}
	
	/**
	 * Method for telling us which interconnect template we are using for this Version
	 * @return the name of the interconnect template we are using for this Version
	 */
	public NID getInterconnectTemplate() {
		return mTCHdrBbImpl.getInterconnectTemplate();
	}
	/**
	 * Method to set the interconnect template associated with this table
	 * @param interconnect template to set
	 */
	public void setInterconnectTemplate(NID interconnect) {
		mTCHdrBbImpl.setInterconnectTemplate(interconnect);		
	}


	/**
	 * This method is used to get the name of the environment that this instance of the TCSPEC will originate records in
	 * @return the name of the environment that this instance of the TCSPEC will originate records in
	 */
	public Environment getFromEnvironment() {
		return mTCHdrBbImpl.getFromEnvironment();
	}

	/**
	 * This method is used to set the name of the environment that this instance of the TCSPEC will originate records in
	 * @param fromEnvironment the name of the environment that this instance of the TCSPEC will originate records in
	 */
	public void setFromEnvironment(Environment fromEnvironment) {
		mTCHdrBbImpl.setFromEnvironment(fromEnvironment);
	}

	/**
	 * This method is used to get the name of the environment that this instance of the TCSPEC will target records in
	 * @return the name of the environment that this instance of the TCSPEC will target records in
	 */
	public Environment getToEnvironment() {
		return mTCHdrBbImpl.getToEnvironment();
	}

	/**
	 * This method is used to set the name of the environment that this instance of the TCSPEC will target records in
	 * @param toEnvironment the name of the environment that this instance of the TCSPEC will target records in
	 */
	public void setToEnvironment(Environment toEnvironment) {
		mTCHdrBbImpl.setToEnvironment(toEnvironment);
	}
	
	/**
	 * Method to return the data columns
	 * @return the data columns (ITCColumns)
	 */
	public Collection getDataColumns() {
		return mTCHdrBbImpl.getDataColumns();
	}
		
	/**
	 * Method to return the table formats
	 * @return the table formats (ITCFormat)
	 */
	public Collection getTableFormats() {
		return mTCHdrBbImpl.getTableFormats();
	}

	/**
	 * Method to return the tables
	 * @return the tables (ITCTable)
	 */
	public Collection getTables() {
		return mTCHdrBbImpl.getTables();
	}

	/**
	 * Method to return the input tables
	 * @return the input tables (ITCInputTable)
	 */
	public Collection getInputTables() {
		return mTCHdrBbImpl.getInputTables();
	}

	/**
	 * Method to return the output tables
	 * @return the output tables (ITCOutputTables)
	 */
	public Collection getOutputTables() {
		return mTCHdrBbImpl.getOutputTables();
	}

	/**
	 * Method to return the properties
	 * @return the properties (ITCPropery)
	 */
	public Collection getProperties() {
		return mTCHdrBbImpl.getProperties();
	}	
    
    public IRDARecord.RDARecordType getRecordType() {
        // The same TCSPEC type as MY_TYPE, taken from the nested header.
        return mTCHdrBbImpl.getRecordType();
    }
    public IRDARecordKey getKeyInfo() {
        return mTCHdrBbImpl.getKeyInfo(); 
    }
}
