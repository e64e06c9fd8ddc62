package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
* An access class for the parent child key record found in an FDA record.  
* Instances of this class maintain the underlying FDA record file representation. 
* <p>
* The fields are mapped onto the spec data buffer in declaration order and use
* hungarian lower case names; e.g. mFormName.
*
* @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey
*/
public class FDAPCKeyBbImpl extends MDObjBbImpl implements IFDAPCKey
{
   
   /**
    * Type tag returned by getRecordType for every instance of this class.
    */
   static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_PCKEY;

   static final IFDABbImplFactory myFactory = new IFDABbImplFactory(){
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
            return new FDAPCKeyBbImpl(bb);
        }
        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord record)
        {
            // The record argument is not read here. The new instance starts from whatever bb
            // already holds.
            return new FDAPCKeyBbImpl(bb);
        }
        public int calcNeededBufferSizeForFDARecord(IFDARecord record, int buffer)
        {
	        // The size depends only on this class's field layout and the buffer argument; the
	        // record is ignored.
	        return MDObjBbImpl.getNeededBufferSize(FDAPCKeyBbImpl.class, buffer);
        }

        public FDARecordBuilder createMetadataBuilder(IFDARecord record)
        {
           return new FDAPCKeyBuilderBbImpl((IFDAPCKey)record);
        }
    };

//~--- fields -------------------------------------------------------------
    private SpecFieldNID 	mFormName = null;  
    /**
     * Declaration order matches the mapping order in setupStructureAttributes. The two DBREF
     * fields and mCgOverride are nested structs sized through getComplexTypeFieldAndAlignmentSize.
     */
    private SpecFieldUInt	mParentChildObjectId = null;    
    private SpecFieldUShort	mEvent = null;
    private SpecFieldUInt	mSequenceNumber = null;  
    private SpecFieldNID 	mParentView = null;      
    private SpecFieldNID 	mChildView = null ;     
    private DBREFBbImpl 	mParentDbref = null;	// parent view key for parent  
    private DBREFBbImpl 	mChildDbref = null; // for child
    private SpecFieldUInt	mObjectId= null;          
    private FDACGOverrideBbImpl 	mCgOverride = null ;
    private SpecFieldUInt	mCalueText = null;
    private SpecFieldUInt		mFlags = null ;
    
//~--- constructors ---------------------------------------------------------

	private FDAPCKeyBbImpl(ByteBuffer bb)
	{
		super (bb);
		setupStructureAttributes();
	}

	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		// Field.get runs here with this class's access rights, so the private spec fields can be
		// read without setAccessible.
		return(f.get(this));
	}


//~--- methods --------------------------------------------------------------

	  /**
     * Sets up the object attributes to map to memory.  This implementation
     * is called at the construction of Java object and must be set up
     * immediately.
     */
	protected void setupStructureAttributes() 
	{
		// Every field below is built on this same sbb in turn, so the statement order must follow
		// the record layout.
		final ByteBuffer sbb = getSpecData();
            
                mFormName = new SpecFieldNID(sbb);
                mParentChildObjectId = new SpecFieldUInt(sbb);
                mEvent = new SpecFieldUShort(sbb);
                mSequenceNumber = new SpecFieldUInt(sbb);
                mParentView = new SpecFieldNID(sbb);
                mChildView = new SpecFieldNID(sbb);
                // The two DBREF structs sit between the views and mObjectId. A change in their
                // size moves mObjectId, mCgOverride, mCalueText and mFlags.
                mParentDbref = new DBREFBbImpl(sbb);
                mChildDbref = new DBREFBbImpl(sbb);
                mObjectId = new SpecFieldUInt(sbb);
                mCgOverride = new FDACGOverrideBbImpl(sbb, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
                mCalueText = new SpecFieldUInt(sbb);
                mFlags = new SpecFieldUInt(sbb);
		
		dumpFieldValues();
	}

 /**
  * Returns the structure sizes of a complex-typed field, or null if the
  * field is not a complex type.
  */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
	{
            int [] s = null ;
            try
            {
                // Fields are matched by their literal names. Renaming mCgOverride, mParentDbref or
                // mChildDbref without updating these strings raises AssertionError.
                if ( f.equals(FDAPCKeyBbImpl.class.getDeclaredField("mCgOverride")) )
                {
                        s = MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
                }
                else if ( f.equals(FDAPCKeyBbImpl.class.getDeclaredField("mParentDbref")) || f.equals(FDAPCKeyBbImpl.class.getDeclaredField("mChildDbref"))) {
                    // Both DBREF fields share one layout, so a single size lookup serves either
                    // field.
                    s = MDObjBbImpl.getStructureSizes(DBREFBbImpl.class);
                }

            } catch( java.lang.NoSuchFieldException nsfe  )
            {
                throw( new java.lang.AssertionError("Could not find known attribute name!  Name of attribute could have changed." ) );
            }

            // Stays null for every simple spec field.
            return( s );
	}

	/**
	* Get the type that this FDA record represents.
	*/
	public FDARecordTypes getRecordType()
	{
		return( MY_TYPE);
	}

	/**
 	 * Provides the key info wrapper class.
	 */
	public IFDARecordKey getKeyInfo()
	{
		// A new key view is built on each call. Its elements call back into the getters, so the
		// key follows later setter changes.
		return(new IFDARecordKey()
			{
				public NID getKeyElement1()
				{
                                    return (getFormName());
				}
				public UnsignedInt getKeyElement2()
				{
                                    return (getParentChildObjectId());
				}
				public UnsignedShort getKeyElement3()
				{
                                    // This key has no 16-bit part, so element 3 is always zero;
                                    // mEvent does not take part in the key.
                                    return( UnsignedShort.ZERO_VALUE); 
				}
				public UnsignedInt getKeyElement4()
				{
                                    // Key order is form name, parent child object id, zero, then
                                    // sequence number.
                                    return (getSequenceNumber()); 
				}
			});
	}
//~--- get methods ----------------------------------------------------------
	   
	/**
	 * Get NID for record definition   
         * @return form nid 
	 */
	public NID getFormName() {
		return( mFormName.getNID() );
	}


	/**
	 * set form name for this record definition	
         * @param n form nid to be set
	 */
	public void setFormName(NID n) {
		if (null == n)
                {
                    throw new IllegalArgumentException("Form Name should not be null");
                }
                mFormName.setNID(n);
	}

	
	
	/**
	 * Get parent child object id 
         * @return Object id
	 */
	public UnsignedInt getParentChildObjectId() 
        {
                return( new UnsignedInt(mParentChildObjectId.getValue()) );
        }

	/**
	 * set parent child object id
         * @param ui object id
	 */
	public void setParentChildObjectId(UnsignedInt ui)
        {
            if (null == ui)
            {
                throw new IllegalArgumentException("Parent Child Object Id should not be null");
            }
            mParentChildObjectId.setValue(ui.toLong());
        }

	/**
	 * Gets sequence no 
         * @return sequence no
	 */
	public UnsignedInt getSequenceNumber()
        {
            return( new UnsignedInt(mSequenceNumber.getValue()) );
        }

	/**
	 * set sequence no; null sets it to 1
         * @param ui sequence no
	 */
	public void setSequenceNumber(UnsignedInt ui)
        {
            if (null == ui)
            {
                // A null sequence is stored as 1 rather than rejected, unlike the other setters in
                // this class.
                mSequenceNumber.setValue(1L);
            }
            else
            {
            mSequenceNumber.setValue(ui.toLong());
            }
        }


	/**
	 * Gets parent view 
         * @return parent view nid
	 */
	public NID getParentView() 
        {
                return( mParentView.getNID() );
    }

	/**
	 * Sets parent View 
	 */
	
	public void setParentView(NID n) 
        {
                if (null == n)
                {
                    throw new IllegalArgumentException("Parent View should not be null");
                }
                mParentView.setNID(n);
        }

	/**
	 * Gets child view 
         * @return child view nid
	 */
	public NID getChildView() {
                return( mChildView.getNID() );
        }

	
	/**
	 * Sets child view  
	 */
	
	public void setChildView(NID n) 
        {
                if (null == n)
                {
                    throw new IllegalArgumentException("Child View should not be null");
                }
                mChildView.setNID(n);
        }

	   

	/**
 	 * Get the parent.   
         * @return parent dbref
	 */
	 public IDBREF getParentDbref()
	{
 		// Returns the mapped field object itself, not a copy.
 		return(mParentDbref);
 	}
 	
 		/**
	* Get the child.            
	*/
 	public IDBREF getChildDbref()
	{
		return(mChildDbref);
 	}

	/**
	* Get the Object reference id of this record.
	*/
 	public UnsignedInt getObjectId()
        {
            return( new UnsignedInt(mObjectId.getValue()) );
 	}


        
	/**
	 * Set the Object reference id of this record.
	 */
	public void setObjectId(UnsignedInt ui)
        {
            // There is no null check here, unlike setParentChildObjectId. Null handling is left to
            // DataTypeUtilities.unsignedIntToLong.
            mObjectId.setValue(DataTypeUtilities.unsignedIntToLong(ui));
	}

}
