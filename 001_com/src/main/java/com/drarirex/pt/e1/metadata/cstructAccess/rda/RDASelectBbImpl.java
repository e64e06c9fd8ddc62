package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte-buffer view of an RDA select record. It holds fixed fields for section, object, event,
 * sequence number and selection flag, followed by a criteria header whose size varies.
 * setupStructureAttributes(IRDASelect) binds the fields in layout order.
 */
public class RDASelectBbImpl extends MDObjBbImpl implements IRDASelect
{
	/**
	 * The static type value to assign these RDA elements.
	 */
	final static IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDASELECT;
	
	/**
	 * A factory for creating instances of this.
	 */
	final static IRDABbImplFactory myFactory = 
		new IRDABbImplFactory() {

			public IRDARecord wrapRDARecordBbImpl(ByteBuffer bb) throws SerializationException
			{
				return new RDASelectBbImpl(bb);
			}
			
			// A non-null sizing instance lays out a new criteria header from its criteria spec. It
			// must be an IRDASelect, or the cast throws ClassCastException.
			public IRDARecord createRDARecordBbImpl(ByteBuffer bb,
												    IRDARecord structInstanceForSizingInfo) throws SerializationException
			{
				return new RDASelectBbImpl(bb, (IRDASelect)structInstanceForSizingInfo);
			}
			
			// The same cast rule applies here. The instance must also be non-null, since the body
			// size is read from its criteria spec.
			public int calcNeededBufferSizeForRDARecord(IRDARecord myRDASelect,
					                                    int startOfBuffer)
			{
				return RDASelectBbImpl.calcNeededBufferSize((IRDASelect) myRDASelect, 
																  startOfBuffer);
			}
			
			public RDARecordBuilder createMetadataBuilder(IRDARecord myRDASelect)
			{
				return new RDASelectBuilderBbImpl((IRDASelect)myRDASelect);
			}
		};

		 /**
		  * E1Logger for logging in this class and its builder.
		  */
	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(RDASelectBbImpl.class.getName());

	/**
	 * The size of the fields in this structure. (Remember, we also end up aligning stuff).
	 * Sections are of type UINT.
	 */
	private SpecFieldUInt idSection = null;
	
	/**
	* Objects are of type UINT.
	 */
	private SpecFieldUInt idObject= null;
	
	/**
	 * Events are of type USHORT.  
	 */
	private SpecFieldUShort wEvent = null;
	
	/**
	 *  Sequence numbers are of type UINT.  
	 */
	private SpecFieldUInt idSeqNo = null;
	
	/**
	 * The selection flag is used to determine whether an object or event appears in a 
	 * query dialog.
	 */
	private SpecFieldInt bSelectionFlag = null;
	
	/**
	 * The only variable-length part of this record, placed right after the selection flag. Its
	 * size comes from the IRDASelect given at creation when one is given.
	 */
	private CriteriaHeaderBbImpl zCriteriaSpec = null;
	
	/**
     * Constructor for an RDASelectBbImpl wrapping the given ByteBuffer.
     * 
     * @param dataBuffer - the ByteBuffer that this RDASelectBbImpl wraps.
     * @throws SerializationException 
     */
	public RDASelectBbImpl(ByteBuffer dataBuffer) throws SerializationException 
	{
		// A null select takes the wrapping path in setupStructureAttributes(IRDASelect) rather
		// than sizing the criteria header from an instance.
		this(dataBuffer, null);
	}

	/**
     * Constructor for an RDASelectBbImpl wrapping the given 
     * ByteBuffer and with the sizes information from an instance of RDASelect.
     * 
     * @param dataBuffer - the ByteBuffer that this RDASelectBbImpl wraps.
     * @param select - an instance with information in its fields
     *                 on the size of the variable length fields.
     *                 (This can be null.)
     * @throws SerializationException 
     */
	public RDASelectBbImpl(ByteBuffer dataBuffer,
			               IRDASelect select) throws SerializationException
	{
		super(dataBuffer);
		// The overload with the select is used because the no-argument form throws Error.
		setupStructureAttributes(select);
	}

	
	/**
     * Align the position of the buffer for reading.  
     */
	@Override
	protected void alignByteBuffer()
	{
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	/**
     * This method is used to setup the attributes to wrap the byte buffer.
     */
	@Override
	protected void setupStructureAttributes()
	{
		// Setup needs the optional IRDASelect to decide how the criteria header is built, so only
		// the overload is valid and this form fails if reached.
		throw new Error("Do not call this method.  See overloaded version of this method.");
	}
	
	
	/**
     * This method is used to setup the attributes to wrap the byte buffer.
     * The sizes of the variable size fields are obtain from the given
     * IRDASelect.
     */
	protected void setupStructureAttributes(IRDASelect select)
	throws SerializationException
	{
		// Grab the byte buffer for the record specification into a local variable
		// for convenience.  The ByteBuffer has already been set to be positioned
		// at the appropriate location for reading data.
		ByteBuffer bb = getSpecData();
		
		// Each field is bound over the buffer in turn, so this sequence is the record layout.
		// Reordering, adding or removing a field shifts every later field, including the criteria
		// header.
		idSection = new SpecFieldUInt(bb);
		idObject = new SpecFieldUInt(bb);
		wEvent = new SpecFieldUShort(bb);
		idSeqNo = new SpecFieldUInt(bb);
		bSelectionFlag = new SpecFieldInt(bb);

		// Without a select the criteria header is wrapped from the buffer. With one, it is laid
		// out using the sizes in select.getCriteriaSpec().
		if(null == select)
			zCriteriaSpec = new CriteriaHeaderBbImpl(bb);
		else 
		    zCriteriaSpec = 
			       new CriteriaHeaderBbImpl(bb, select.getCriteriaSpec());

		dumpFieldValues(); /* for debugging */
	}

	/**
	 * Calculate the needed buffer size for a new RDASelect bb access
	 * (header plus body).
	 * 
	 * @param sel - the select with the sizing info.
	 * @param startOfBuffer - the offset into the buffer when starting
	 * @return the buffer size needed for this select.
	 */
	public static int calcNeededBufferSize(IRDARecord sel, int startOfBuffer)
	{
		// The buffer before a specific RDA is set up with the information
		// on the spec and file.  This part is the same no matter how many
		// elements are in the select.  
		int result = calcNeededBufferSizeForHeader(startOfBuffer);
		
		// The buffer that the RDA for a query specification might have 
		// variable length fields.  The additional number of bytes needed
		// in the triple is needed.
		result += calcNeededBufferSizeForBody((IRDASelect)sel, 
				                                    result + startOfBuffer);
		// The body was sized from result + startOfBuffer, its absolute starting position, so any
		// alignment inside the criteria header is measured from where it really begins, not from
		// zero.
		return result;
	}

	/**
	 * Calculate the needed buffer size for the header portion
	 * of a new RDASelect bb access (triple). 
	 * 
	 * @param startOfBuffer - the offset into the buffer when starting
	 * 
	 * @return the buffer size needed for this header.
	 */
	public static int calcNeededBufferSizeForHeader(int startOfBuffer)
	{

	    // Only the header part is measured here, aligned to the UINT boundary from startOfBuffer.
	    // The criteria header is added separately by calcNeededBufferSizeForBody.
	    return getNeededBufferSizeForPartOfStruct(
	                                            RDASelectBbImpl.class, 
	                                            startOfBuffer,
	                                            SpecFieldUInt.BYTE_ALIGNMENT_SIZE);

	}

	/**
	 * Calculate the needed buffer size for the body portion
	 * of a new RDASelect bb access (triple).
	 * 
	 * @param selectedInstanceForSizeInfo - selected Instance with file info.
	 * @param startOfBuffer - the offset into the buffer when starting
	 * 
	 * @return the buffer size needed for this body.
	 */
	public static int calcNeededBufferSizeForBody(IRDASelect selectedInstanceForSizeInfo,
			                                      int startOfBuffer)
	{
		// selectedInstanceForSizeInfo must be non-null. The body is exactly the size the criteria
		// header needs at this offset.
		int result = CriteriaHeaderBbImpl.calcNeededBufferSizeForBody(
				            selectedInstanceForSizeInfo.getCriteriaSpec(),
				            startOfBuffer);
		
		return result;
	}


	/**
	 * Return the type of this object ({@link RDARecordType}).
	 * 
	 * @return type of RDA Record.
	 */
	public RDARecordType getRecordType()
	{
		return MY_TYPE;
	}
	
	/**
	 * The key is the section ID.
	 */
	public IRDARecordKey getKeyInfo()
	{
		// The key uses only the section ID and the other three elements are always zero, so two
		// selects in the same section give equal key values.
		return new IRDARecordKey() {

			public UnsignedInt getKeyElement1()
			{
				return getSectionID();
			}

			public UnsignedInt getKeyElement2()
			{
				return UnsignedInt.ZERO_VALUE;
			}

			public UnsignedShort getKeyElement3()
			{
				return UnsignedShort.ZERO_VALUE;
			}

			public UnsignedInt getKeyElement4()
			{
				return UnsignedInt.ZERO_VALUE;
			}};
	}

	/**
	 * Provided for convenience in debugging.
	 * 
	 * @return string representing this object.
	 */
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IRDASelect", this);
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
		// Check to see if we are looking for a complex type we know about.
		// the known types (which are the only ones we support anyway) 
		// are zCriteriaSpec.  
		try
		{
			// The field is compared against the declared field named "zCriteriaSpec". Any other
			// field gets null, meaning it is not a complex type of this class.
			if(! fieldName.equals(
		    		 RDASelectBbImpl.class.getDeclaredField("zCriteriaSpec")))
					return null;
		}
		catch (NoSuchFieldException nsfe)
		{
			// Reached only if zCriteriaSpec is renamed or removed. The string literal above must
			// change with the field.
			throw new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
		}
		
		// We are expecting zCriteriaSpec to be asked for.
		// Get the size and alignment size
		// return the array of values to our caller
		return MDObjBbImpl.getStructureSizes(CriteriaHeaderBbImpl.class);
	}

	/**
	 * The section ID describes the action order that an object will appear in a dialog.
	 * It also describes the dialog box in which an object/event pair will appear.
	 * 
	 * @return id of this section (action order)
	 */
	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(idSection.getValue());
	}

	/**
	 * Set the section ID.
 	 * 
	 * @param newSectionID - the value to assign.
	 */
	public void setSectionID(UnsignedInt newSectionID)
	{
		idSection.setValue(newSectionID.toLong());
	}


	/**
	 * Gets the Criteria Specification (CriteriaSpec).
	 * 
	 * @return the Criteria Specification (CriteriaSpec)
	 */
	public ICriteriaHeader getCriteriaSpec()
	{
		return zCriteriaSpec;
	}

	/**
	 * Returns the selection flag.  The flag is set when the stored
	 * value is greater than zero.
	 */
	public boolean getSelectionFlag()
	{
		// Any positive stored value reads as true. Zero and negative values read as false.
		if(bSelectionFlag.getValue() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}		
	}
	
	/**
	 * Sets the selection flag.
	 * 
	 * @param value
	 */
	public void setSelectionFlag(boolean value)
	{
		if(value)
		{
			// Only 1 or 0 is ever written, so a value set here reads back unchanged through
			// getSelectionFlag.
			bSelectionFlag.setValue(1);
		}
		else
		{
			bSelectionFlag.setValue(0);
		}		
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
		// The call is made from inside this class, so reflection can read its private fields.
		return fieldSpecWrapper.get(this);
	}


}
