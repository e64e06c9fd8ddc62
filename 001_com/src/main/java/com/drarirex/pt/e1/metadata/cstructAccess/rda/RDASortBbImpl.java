package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte-buffer view of an RDA sort record. Unlike the select record it has no variable-length part,
 * so its size depends only on the class layout and the starting offset.
 */
public class RDASortBbImpl extends MDObjBbImpl implements IRDASort
{
	/**
	 * The static type value to assign these RDA elements.
	 */
	final static IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDASORT;
	
	/**
	 * A factory for creating instances of this.
	 */
	final static IRDABbImplFactory myFactory = 
		new IRDABbImplFactory() {

			public IRDARecord wrapRDARecordBbImpl(ByteBuffer bb)
			{
				return new RDASortBbImpl(bb);
			}
			
			public IRDARecord createRDARecordBbImpl(ByteBuffer bb,
												    IRDARecord structInstanceForSizingInfo)
			{
				// The sizing instance is ignored. A new sort is wrapped the same way as an
				// existing one because its layout is fixed.
				return new RDASortBbImpl(bb);
			}
			
			public int calcNeededBufferSizeForRDARecord(IRDARecord myRDASort,
					                                        int startOfBuffer)
			{
				return RDASortBbImpl.calcNeededBufferSize((IRDASort) myRDASort, 
						 						                  startOfBuffer);
			}
			
			public RDARecordBuilder createMetadataBuilder(IRDARecord myRDASort)
			{
				return new RDASortBuilderBbImpl((IRDASort)myRDASort);
			}
		};

		 /**
		  * E1Logger for logging in this class and its builder.
		  */
	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(RDASortBbImpl.class.getName());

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
	 * Sort order character (empty means no sort order).
	 */
	private SpecFieldChar cSortOrder = null;

	/**
	 * The parent database reference.
	 */
	private DBREFBbImpl zDbRef = null;

	/**
	 * Object id of the parent DB Ref.
	 */
	private SpecFieldUInt idParentObject = null;
	
	/**
	 * Specifies which of the "Sort By" properties to turn on/off.
	 */
	private SpecFieldUInt dwSortProperties = null;

	/** 
	 * needed to allow for the decision on whether to null-out the parentDb ref or not.
	 */
	private boolean dBREFExists = false;
	
	/**
     * Constructor for an RDASortBbImpl wrapping the given ByteBuffer.
     * 
     * @param bb - the ByteBuffer that this RDASortBbImpl wraps.
     */
	public RDASortBbImpl(ByteBuffer bb)
	{
		super(bb);
		setupStructureAttributes();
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
		// Grab the byte buffer for the record specification into a local variable
		// for convenience.  The ByteBuffer has already been set to be positioned
		// at the appropriate location for reading data.
		ByteBuffer bb = getSpecData();
		
		// Fields are bound over the buffer in this sequence, which is the record layout. The
		// embedded parent DB ref sits between the sort order and the parent object ID.
		idSection = new SpecFieldUInt(bb);
		idObject = new SpecFieldUInt(bb);
		wEvent = new SpecFieldUShort(bb);
		idSeqNo = new SpecFieldUInt(bb);
		cSortOrder = new SpecFieldChar(bb);
		zDbRef = new DBREFBbImpl(bb);
		// Presence of a parent DB ref is decided once, from the wrapped data: it counts as present
		// when its dictionary value is non-null. After this only createParentDbRef and
		// removeParentDbRef change it.
		dBREFExists = (zDbRef.getSzDict() != null);
		idParentObject = new SpecFieldUInt(bb);
		dwSortProperties = new SpecFieldUInt(bb);
		
		dumpFieldValues(); /* for debugging */
	}
	

	/**
	 * 
	 * @param startOfBuffer
	 *            - the offset into the buffer when starting
	 * @return the buffer size needed to fill this sort spec..
	 */
	public static int calcNeededBufferSize(IRDARecord myRDASort, int startOfBuffer)
	{
		// myRDASort is not used. The result depends only on startOfBuffer and the UINT alignment.
		return getNeededBufferSizeForPartOfStruct(RDASortBbImpl.class, 
				                                        startOfBuffer, 
				                                        SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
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
	 * The key is the object ID and the SectionID.
	 */
	public IRDARecordKey getKeyInfo()
	{
		// The key is the section ID then the object ID, and the last two elements are always zero.
		return new IRDARecordKey() {

			public UnsignedInt getKeyElement1()
			{
				return RDASortBbImpl.this.getSectionID();
			}

			public UnsignedInt getKeyElement2()
			{
				return RDASortBbImpl.this.getObjectID();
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
		return ReflectionBasedToStringHelper.toString("IRDASort", this);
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
		// the known type (which is the only one we support anyway) 
		// is zDbRef.  
		try
		{
			// Only the field named "zDbRef" is a complex type here. Any other field gets null.
			if(! fieldName.equals(
		    		 RDASortBbImpl.class.getDeclaredField("zDbRef")))
					return null;
		}
		catch(NoSuchFieldException nsfe)
		{
			// Reached only if zDbRef is renamed or removed. The string literal above must change
			// with the field.
			throw new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
		}
		
		// We are expecting zDbRef to be asked for.
		// Get the size and alignment size
		// return the array of values to our caller
		return MDObjBbImpl.getStructureSizes(DBREFBbImpl.class);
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


	/**
	 * Returns the section of the sort.  All sorts are hosted by a sort section.
	 * 
	 * @return - the section id (zero is the top-level)
	 */
	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(idSection.getValue());
	}


	/**
	 * Sets the section of the sort.  All sorts are hosted by a sort section.
	 * 
	 * @param newSectionID - the new section id (zero is the top-level)
	 */
	public void setSectionID(UnsignedInt newSectionID)
	{
		idSection.setValue(newSectionID.toLong());
		}

	/**
	 * Returns the object ID.
	 * 
	 * @return the object ID.
	 */
	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(idObject.getValue());
	}


	/**
	 * Sets the object ID.
	 * 
	 * @param objID - the object ID.
	 */
	public void setObjectID(UnsignedInt objID)
	{
		idObject.setValue(objID.toLong());

	}
	

	
	/**
	 * Returns the sort order of the sort.  This may be ascending or decending.
	 * A sort with no sort order cannot be used for sorting.
	 * 
	 * @return the sort order.
	 */
	public RDASortOrder getSortOrder()
	{		
		// Get the sort order which is, generally, a single character.
		// Convert to a string for easy comparisons.
		String tempSort = cSortOrder.toString();
		
		// Assume that there is no sort order set for this key element.
		RDASortOrder resultSortOrder = null;
		
		// An empty value means no sort order.  If there is a single space,
		// it gets treated as an incorrect sort order.
		if (tempSort.length() > 0)
		{
			// Look for this character in the choices of values representing
			// a sort order for which there is an enum defined to represent
			// it.  If found, return that value type.
			try
			{
			    // Text that is not a known label, including a single space, throws
			    // IllegalArgumentException, which is handled below.
			    resultSortOrder = RDASortOrder.getEnumFromLabel(tempSort);
			}
			catch(IllegalArgumentException iae)
			{		
				// If the input was not a valid sort order, then log a
				// debug message indicating this and leave the sort
				// order unset.
				if (sE1Logger.isDebug())
				{
					// The message is built only when debug logging is on, so an invalid stored
					// order is otherwise silent and simply reads as no sort order.
					StringBuffer msg = new StringBuffer(286);
					msg.append("The sort Order, ");
					msg.append(tempSort);
					msg.append(", is not valid.  Setting to null (not set).");
					
					sE1Logger.debug(
							JdeLogComponent.METADATA, msg.toString(), null, null, iae);
				}
				
				resultSortOrder = null;
				
			}
		}
		return resultSortOrder;
	}


	/**
	 * Sets the sort order of the sort.  This may be ascending or descending.
	 * A sort with no sort order cannot be used for sorting.
	 * 
	 * @param newSortOrder - the sort order.
	 */
	public void setSortOrder(RDASortOrder newSortOrder)
	{
		String inputSortOrder = newSortOrder != null ? newSortOrder.toString() : null;
		// getSortOrder reads this back through RDASortOrder.getEnumFromLabel, so the round trip
		// depends on toString giving the label. A null order is passed on as null.
		cSortOrder.setString(inputSortOrder);
	}

	/**
	 * Returns the database reference (DBREF).  If no parent db ref
	 * exists then this is null.
	 * 
	 * @return - the parent ddbref.
	 */
	public IDBREF getParentDBRef()
	{
		// While the flag is false the embedded zDbRef still occupies its place in the buffer. It
		// is only hidden from callers.
		if(dBREFExists)
			return zDbRef;
		else
			return null;
	}


	/**
	 * This flags internally that a parent db ref exists.
	 * No arguments are required.
	 */
	public void createParentDbRef()
	{
		// Only the flag changes. Whatever the embedded DB ref currently holds becomes visible
		// through getParentDBRef.
		dBREFExists = true;
	}


	/**
	 * This flags internally removes the parent db ref and clears
	 * its structure.
	 */
	public void removeParentDbRef()
	{
		// The flag lives only in this object. A later wrap of the same buffer decides presence
		// again from the dictionary value.
		dBREFExists = false;
		// The structure is cleared as well as the flag, so removed data does not reappear if
		// createParentDbRef is called later.
		zDbRef.clearStructure();
	}
	
	/**
	 * Returns the parent object id.
	 * 
	 * @return - the parent object id.
	 */
	public UnsignedInt getParentObjectID()
	{
		return new UnsignedInt(idParentObject.getValue());
	}
	


	/**
	 * Sets the parent object id.
	 *
	 * @param parentObjID - the parent object id.
	 */
	public void setParentObjectID(UnsignedInt parentObjID)
	{
		idParentObject.setValue(parentObjID.toLong());

	}

	/**
	 * Returns the sort property flags for this sort.  
	 * 
	 * @return -the sort property flags for this sort.  
	 */
	public UnsignedInt getSortPropertyFlags()
	{
		// Return the sort property flags that are set for the object.
		return new UnsignedInt(dwSortProperties.getValue());
	}


 	/**
	 * Updates the sort property flags for this sort.  
	 * 
	 * @param newSortProperties - the sort property flags to set.  
	 */
	public void setSortPropertyFlags(UnsignedInt newSortProperties)
	{		
		// Update the current set of properties.
		dwSortProperties.setValue(newSortProperties.toLong());
	}

	
}
