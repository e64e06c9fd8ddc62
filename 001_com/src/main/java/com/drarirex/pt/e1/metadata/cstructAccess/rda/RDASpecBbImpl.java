package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte-buffer view of an RDA spec: a length, a format number, report and version names and a
 * record type. These are followed by one RDA record whose implementation is chosen by that type.
 */
public class RDASpecBbImpl extends MDObjBbImpl implements IRDA
{
	/**
	 * A factory for creating instances of this.
	 */
	public final static IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory() {

		public IMetaDataObject createMetadataObject(ByteBuffer dataBuf)
		{
			return new RDASpecBbImpl(dataBuf);
		}
		
		public Builder createMetadataBuilder(ByteBufferAccess dataAccessInstance)
		{
			return new RDASpecBuilderBbImpl(dataAccessInstance);
		}

		
	};
	
	 /**
	  * E1Logger for logging in this class and its builder.
	  */
	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(RDASpecBbImpl.class.getName());
	
	/**
	 * Variable length of the spec, set to the buffer limit.
	 */
	private SpecFieldLVARLEN lVarLen = null;
	
	/**
	 * A record specification format number.  The number stored here
	 * depicts the format of the record that begins immediately after
	 * the format number.
	 */
	private SpecFieldUInt idFormatNum = null;
	
	/**
	 * This is the name of the report for the specifications in this rda.
	 */
	private SpecFieldNID reportName = null;

	/**
	 * The version identifier for this spec. 
	 */
	private SpecFieldNID version = null;
	
	/**
	 * Number of the RDARecordType of the record that follows. It is read when wrapping and written
	 * from the spec when creating.
	 */
	private SpecFieldUShort recordType = null; 
	
	/**
	 * Corresponding implementation for the type of record.
	 */
	private IRDARecord mRecord = null;

	/**
     * Constructor for an RDASpecBbImpl wrapping the given ByteBuffer.
     * 
     * @param dataBuffer - the ByteBuffer that this RDASpecBbImpl wraps.
     */
	public RDASpecBbImpl(ByteBuffer dataBuffer)
	{
		super(dataBuffer);
		setupStructureAttributes();
	}


	/**
     * Constructor for an RDASpecBbImpl wrapping the given ByteBuffer.
     * 
     * @param dataAccess The dataAccessInstance where the ByteBuffer is at.
     *                   The buffer needs to be positioned before the data
     *                   since this adds to the current position.
     * @param spec   The RDA spec to put into the ByteBuffer of the 
     *                   dataAccessInstance.  (It is wrapped by this object.)
     */
	public RDASpecBbImpl(ByteBufferAccess dataAccess, IRDA spec)
	{
		// The size must be known before super is called, since the base class is given a buffer of
		// that size. spec must be non-null.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(spec)));
		
		// Setup runs on a cleared buffer and writes only the record, its type and the length. The
		// names, version and format number keep the cleared state until set.
		clearBuffer();
		
		setupStructureAttributes(spec);
		
        if (sE1Logger.isDebug() == true)
        {
            String msg = 
                "new RDASpecBbImpl(ByteBufferAccess dataAccess) is called";

            sE1Logger.debug(JdeLogComponent.METADATA, msg, null, null, null);
        }
	}
	
	/**
	 * Returns the name of the report.
	 * 
	 * @return the name of the report.
	 */
	public NID getReportName()
	{
		// A new NID is built from the stored text on each call.
		return NID.createNIDNoThrow(reportName.getNID().toString());
	}


	/**
	 * Sets the name of the report.
	 * 
	 * @param nid the name of the report.
	 */
	public void setReportName(NID nid)
	{
		reportName.setNID(nid);
	}

	/**
	 * Returns the version name.
	 * 
	 * @return the version name.
	 */
	public NID getVersionName()
	{
		return NID.createNIDNoThrow(version.getNID().toString());

	}


	/**
	 * Sets the version name.
	 * 
	 * @param nid - the version name.
	 */
	public void setVersionName(NID nid)
	{
		version.setNID(nid);
	}

	/**
	 * Returns the RDA record of this RDA spec.
	 * 
	 * @return the RDA record.
	 */
	public IRDARecord getRDARecord()
	{
		return mRecord;
	}


	
	/**
	 * Sets the RDA record for this RDA spec.
	 * 
	 * @param recordInstance the record to set
	 */
	public void setRDARecord(IRDARecord recordInstance)
	{
		mRecord = recordInstance;

	}
	
	/**
	 * Return the type of spec this is.
	 * 
	 * @return the type.
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.RDASPEC;
	}


	/**
	 * Returns the ID of this spec.
	 * 
	 * @return the ID.
	 */
	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}


	
    /**
     * Sets the format number of the spec.
     * 
     * @param newFormatNum The new format number.
     */
    public void setFormatNum(long newFormatNum)
    {
    	idFormatNum.setValue(newFormatNum);
    }

	/**
	 * Gets the value of the field from the object in the specified instance.
	 * This is a passthru to the java.reflect.Field object.
	 * 
	 * @param fieldSpecWrapper the Field to access in theInstance.
	 * @throws IllegalAccessException - if it is an illegal access
	 */
	@Override
	protected Object getFieldValue(Field fieldSpecWrapper)
	throws IllegalAccessException
	{
		return fieldSpecWrapper.get(this);
	}


	@Override
	protected void setupStructureAttributes()
	{
		// A null spec selects the wrapping path, reading an existing record instead of laying out
		// a new one.
		setupStructureAttributes(null);
	}
	
	/**
     * This method is used to setup the attributes to wrap the byte buffer.
     * The sizes of the variable size fields are obtain from the given
     * IRDA.
     */
	private void setupStructureAttributes(IRDA rdaMDObj)
	{
		// Grab the byte buffer for the report specifications into a local 
		// variable for convenience.  The ByteBuffer has already 
		// been set to be positioned at the appropriate location for reading
		// data.
		ByteBuffer bb = getSpecData();
		
		// Fields are bound over the buffer in this sequence. recordType must come last, because
		// the record is created at the position right after it.
		lVarLen = new SpecFieldLVARLEN(bb);

		idFormatNum = new SpecFieldUInt(bb);
		reportName = new SpecFieldNID(bb);
		version = new SpecFieldNID(bb);

		recordType = new SpecFieldUShort(bb);

		try
		{
			if (rdaMDObj == null) {
			    // The stored type number is narrowed to short for the lookup. The resulting type
			    // picks the record implementation that wraps the rest of the buffer.
			    mRecord = RDARecordBbFactory.wrapRDARecordBbImpl(bb, IRDARecord.RDARecordType.getEnumFromNum((short) recordType.getValue()));
			} else {
				// For a new spec the record is laid out from the given spec's record. The type and
				// length are then written so a later wrap can read them back.
				mRecord = RDARecordBbFactory.createRDARecordBbImpl(bb, rdaMDObj.getRDARecord());
				recordType.setValue(rdaMDObj.getRDARecord().getRecordType().toInt());
				// The stored length is the buffer limit, covering the header and the record.
				lVarLen.setValue(bb.limit());
			}
		}
		catch(SerializationException se)
		{
			// A record that cannot be set up surfaces as an Error carrying the
			// SerializationException as its cause.
			throw new Error("Need to implement handler for bad RDA record.", se);
		}

	}

	
	/**
	 * Calculate the size needed for a filled in RDASpecBbImpl.
	 * 
	 * 
	 * @return the size of the buffer needed by this struct.
	 */
	public static int calcNeededBufferSize(IRDA rdaMDObj)
	{
		int result = getNeededBufferSize(RDASpecBbImpl.class);
		
		// The running total is passed as the start offset, so the record's size accounts for where
		// it begins after the header.
		result += RDARecordBbFactory.calcNeededBufferSizeForRDARecord(rdaMDObj.getRDARecord(),
				                                                            result);
		
		return result;
	}

	
	/**
     * This gets the field size and then the alignment size of the 
     * embedded comp type.  It is normally only used by AbstractMDObject
     * subclasses and their builders that have variable sized comp types.  
     * This is used only when the AbstractMDObject is created from scratch.
     * The AbstractMDObject or its builder is asking what the field and align
     * size is for specified complex type field.  This method returns those
     * values in the array.  At [0] is the field size, and at [1] is the 
     * alignment size.
     * 
     * @param fieldName - the name of the complex type field embedded
     *                    in this AbstractMDObject that is going to need to be 
     *                    initialized/built.
     * @return - the field size and alignment size of the embedded complex 
     *           type field.  if the field name is not one of the complex types
     *           then null is returned.  At [0] is the field size, and at [1] 
     *           is the alignment size.
     */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field fieldName)
	{
		// This struct declares no complex-type fields. The record is reached through mRecord
		// instead.
		return null;
	}
}
