package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
* An access class for the hyperitem record found in an FDA record.  
* Instances of this class maintain the underlying FDA record file representation. 
* <p>
* The fields are mapped onto the spec data buffer in declaration order and use
* hungarian lower case names; e.g. mFormName.
*
* @see com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem
*/
public class FDAHyperitemBbImpl extends MDObjBbImpl implements IFDAHyperitem
{

        /**
         * Type tag returned by getRecordType for every instance of this class.
         */
        static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_HYPERITEM;

    /**
     * Provides hook for creating the instances of FDAHyperitemBbImpl
     */
    static final IFDABbImplFactory myFactory = new IFDABbImplFactory()
    {
        // Wraps an existing buffer as a hyperitem view. The constructor maps every field before
        // the instance is returned.
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
			return new FDAHyperitemBbImpl(bb);
        }
        // The record argument is not read here. The new instance starts from whatever bb already
        // holds, not from the values in record.
        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord record)
        {
			return new FDAHyperitemBbImpl(bb);
        }
        // The size depends only on this class's field layout and the buffer argument; the record
        // is ignored.
        public int calcNeededBufferSizeForFDARecord(IFDARecord record, int buffer)
        {
	        return MDObjBbImpl.getNeededBufferSize(FDAHyperitemBbImpl.class, buffer);
        }

        public FDARecordBuilder createMetadataBuilder(IFDARecord record)
        {
            // The cast assumes record is an IFDAHyperitem; any other record type fails with
            // ClassCastException.
            return new FDAHyperitemBuilderBbImpl((IFDAHyperitem)record);
        }
    };

//~--- fields ---------------------------------------------------------------
    private SpecFieldNID mFormName = null;
    /**
     * The fields are mapped in declaration order. Keep this list and setupStructureAttributes in
     * the same order as the stored record.
     */
    private SpecFieldUInt mHyperControlObjectId = null;
    private SpecFieldUShort mBitmapStrip = null;
    private SpecFieldUInt mSequenceNumber = null;
    private SpecFieldUShort mCommandId = null;
    private SpecFieldUShort mInitState = null;
    private SpecFieldUInt mStyleFlags = null;
    private SpecFieldShort mOverrideText = null;
    private SpecFieldNID mSzDict = null;
    private SpecFieldUInt mTextId = null;
    private SpecFieldUInt mObjectId = null;
    private SpecFieldUInt mRefObjectId = null;

/** Hidden Override Text ID */
    private SpecFieldUInt mOverridHelpText = null;

/** Bitmap effect */
    private SpecFieldShort mBitmapIndex = null;

/** CG override struct */
    private FDACGOverrideBbImpl mCgOverride = null;
    /**
     * mFlags follows the CG override struct, so its position depends on that struct's size.
     */
    private SpecFieldUInt mFlags = null;

//~--- constructors ---------------------------------------------------------
/**
     *  Construct an instance of FDAHyperitemBbImpl from a byte buffer.  This is
     *  used by the factory hook.
     *  @param bb is assumed to be of no less than the needed capacity.
     */
    private FDAHyperitemBbImpl(ByteBuffer bb)
    {
        // All getters and setters dereference the fields that setupStructureAttributes creates, so
        // none of them may run before this call.
        super(bb);
        setupStructureAttributes();
    }

    /**
     * Field.get runs here with this class's access rights, so the private spec fields can be read
     * without setAccessible.
     */
    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        return f.get(this);
    }

//~--- methods --------------------------------------------------------------
/**
     * Sets up the object attributes to map to memory.  This implementation
     * is called at the construction of Java object and must be set up
     * immediately.
     */
	protected void setupStructureAttributes()
    {
        // Every field below is built on this same sbb in turn. The statement order is the record
        // layout: swapping two shifts every later field.
        final ByteBuffer sbb = getSpecData();

        mFormName = new SpecFieldNID(sbb);
        mHyperControlObjectId = new SpecFieldUInt(sbb);
        mBitmapStrip = new SpecFieldUShort(sbb);
        mSequenceNumber = new SpecFieldUInt(sbb);
        mCommandId = new SpecFieldUShort(sbb);
        mInitState = new SpecFieldUShort(sbb);
        mStyleFlags = new SpecFieldUInt(sbb);
        mOverrideText = new SpecFieldShort(sbb);
        mSzDict = new SpecFieldNID(sbb);
        mTextId = new SpecFieldUInt(sbb);
        mObjectId = new SpecFieldUInt(sbb);
        mRefObjectId = new SpecFieldUInt(sbb);
        mOverridHelpText = new SpecFieldUInt(sbb);
        mBitmapIndex = new SpecFieldShort(sbb);
        // This record maps the reserved variant of the CG override. Its sizes come from
        // getComplexTypeFieldAndAlignmentSize.
        mCgOverride = new FDACGOverrideBbImpl(sbb, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
        mFlags = new SpecFieldUInt(sbb);
        dumpFieldValues();
    }


/**
* Returns the structure sizes of a complex-typed field, or null if the
* field is not a complex type.
*/
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
	{
		int [] s = null;
		try
		{
			// The field is looked up by its literal name. Renaming mCgOverride without updating
			// this string turns every call into an AssertionError.
			if ( f.equals(FDAHyperitemBbImpl.class.getDeclaredField("mCgOverride")) )
			{
				s = MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
			}
		} 
		catch( java.lang.NoSuchFieldException nsfe )
		{
			throw( new java.lang.AssertionError("Could not find known attribute name!  Name of attribute could have changed." ) );
		}

		// Stays null for every other field, including all simple spec fields.
		return(s);
	}

    /**
     * Get the internal FDA record type.
     * @return the internal type of the record
     */
    public FDARecordTypes getRecordType()
    {
        return(MY_TYPE);
    }

    /**
     * Provides the key info wrapper class.
     */
    public IFDARecordKey getKeyInfo()
    {
        // A new key view is built on each call. Each element calls back into the getters, so the
        // key always reflects the current buffer values.
        return(new IFDARecordKey()
        {
            public NID getKeyElement1()
            {
                return(getFormName());
            }

            public UnsignedInt getKeyElement2()
            {
                return(getHyperControlObjectId());
            }

            public UnsignedShort getKeyElement3()
            {
                return(getBitmapStrip());
            }

            public UnsignedInt getKeyElement4()
            {
                // Key order is form name, hyper control object id, bitmap strip, then sequence
                // number.
                return(getItemSequence());
            }
        });
    }

    /**
     * Get the Form NID for this hyperitem.
     * @return form NID for this hyperitem
     */
    public NID getFormName()
    {
        return(mFormName.getNID());
    }

    /**
     * Set the required Form NID for this hyperitem.
     * @param n is form NID for this hyperitem.
     */
    public void setFormName(NID n)
    {
        // Null is rejected here instead of being handed to the NID field.
        if (null == n)
        {
            throw new IllegalArgumentException("Form Name should not be null");
        }

        mFormName.setNID(n);
    }

    /**
     * Get the Hyper Control object id associated with this hyperitem.
     * @return id of the hyper control object that this hyperitem references.
     */
    public UnsignedInt getHyperControlObjectId()
    {
        // Builds a new UnsignedInt from the stored value on each call; store changes through the
        // setter.
        return(new UnsignedInt(mHyperControlObjectId.getValue()));
    }

    /**
     * Set the Hyper Control Object id associated with this hyperitem.
     * @param ui id of the Hyper Control object that this hyperitem references.
     */
    public void setHyperControlObjectId(UnsignedInt ui)
    {
        if (null == ui)
        {
            throw new IllegalArgumentException("Hyper Control Object ID cannot not be null");
        }

        mHyperControlObjectId.setValue(ui.toLong());
    }

    /**
     * Get the sequence id for this hyperitem.
     * @return sequence id for this hyperitem
     */
    public UnsignedInt getItemSequence()
    {
        return(new UnsignedInt(mSequenceNumber.getValue()));
    }

    /**
     * Set the sequence id for this hyperitem.
     * @param ui is the sequence id for this hyperitem.
     */
    public void setItemSequence(UnsignedInt ui)
    {
        if (null == ui)
        {
            throw new IllegalArgumentException("sequenceNum cannot not be null");
        }

        mSequenceNumber.setValue(ui.toLong());
    }

    /**
     * Get the bitmap strip for this hyperitem.
     *
     * @return bitmap strip
     */
    public UnsignedShort getBitmapStrip()
    {
        return(new UnsignedShort(mBitmapStrip.getValue()));
    }

    /**
     * Set the bitmap strip for this hyperitem.
     * @param id bitmap strip, must not be null
     */
    public void setBitmapStrip(UnsignedShort id)
    {
        if (null == id)
        {
            throw(new IllegalArgumentException("Bitmap Strip should not be null"));
        }

        mBitmapStrip.setValue(id.toInt());
    }

    /**
     * Gets the command id associated with this hyperitem.
     * @return command id
     */
    public UnsignedShort getCommandId()
    {
        return(new UnsignedShort(mCommandId.getValue()));
    }

	/**
	 * Sets the command id associated with this hyperitem.
	 */
	public void setCommandId(UnsignedShort us)
	{
            // There is no null check here, unlike setBitmapStrip. Null handling is left to
            // DataTypeUtilities.unsignedShortToInt, as in setInitState.
            mCommandId.setValue(DataTypeUtilities.unsignedShortToInt(us));
	}

	/**
         * Get control's initial state.
         * @return UnsignedShort
         */
        public UnsignedShort getInitState()
        {
            return new UnsignedShort(mInitState.getValue());
        }

        /**
         * Set the control's initial state.
         * @param us initial state
         */
         public void setInitState(UnsignedShort us)
        {
            mInitState.setValue(DataTypeUtilities.unsignedShortToInt(us));
        }


    /**
     * Whether the default text is overridden for this hyperitem.
     * @return true if the text is overridden
     */
    public boolean getOverrideText()
    {
        // The flag is stored as a short. Both directions convert through DataTypeUtilities, so
        // reads and writes stay symmetric.
        return(DataTypeUtilities.shortToBoolean(mOverrideText.getValue()));
    }

    /**
     * Set whether the default text is overridden for this hyperitem.
     * @param b true to override the text
     */
    public void setOverrideText(boolean b)
    {
        mOverrideText.setValue(DataTypeUtilities.booleanToShort(b));
    }

    /**
     * Get the style flags.
     * @return UnsignedInt style masks
     */
    public UnsignedInt getStyleFlags()
    {
        return(new UnsignedInt(mStyleFlags.getValue()));
    }

    /**
     * Set the style flags.
     * @param ui style masks
     */
    public void setStyleFlags(UnsignedInt ui)
    {
        // There is no null check; null handling is left to DataTypeUtilities.unsignedIntToLong, as
        // in setTextId and setFlags.
        mStyleFlags.setValue(DataTypeUtilities.unsignedIntToLong(ui));
    }

    /**
     * Get the text id for this hyperitem.
     * @return text id
     */
    public UnsignedInt getTextId()
    {
        return(new UnsignedInt(mTextId.getValue()));
    }

    /**
     * Set the text id for this hyperitem.
     * @param ui text id
     */
    public void setTextId(UnsignedInt ui)
    {
        mTextId.setValue(DataTypeUtilities.unsignedIntToLong(ui));
    }

    /**
     * Get the Object reference id of this hyperitem.
     * @return object id
     */
    public UnsignedInt getObjectId()
    {
        return(new UnsignedInt(mObjectId.getValue()));
    }

    /**
     * Set the Object reference id of this hyperitem.
     * @param ui object id, must not be null
     */
    public void setObjectId(UnsignedInt ui)
    {
        if (null == ui)
        {
            throw new IllegalArgumentException("Object ID should not be null");
        }

        mObjectId.setValue(ui.toLong());
    }

    /**
     * Gets the bitmap index for this hyperitem.
     */
    public short getBitmapIndex()
    {
        // Returned as a raw signed short, with no unsigned wrapper, unlike the other numeric
        // fields.
        return(mBitmapIndex.getValue());
    }

    /**
     * Sets the bitmap index for this hyperitem.
     */
    public void setBitmapIndex(short s)
    {
        mBitmapIndex.setValue(s);
    }

    /**
     * Get the control management logic style flags.
     * @return UnsignedInt
     */
    public UnsignedInt getCgStyle()
    {
        // The CG style lives inside the nested override struct, not in a top-level spec field.
        return(mCgOverride.getCgStyle());
    }

    /**
     * Set the control management logic style flags.
     * @param cg style flags
     */
    public void setCgStyle(UnsignedInt cg)
    {
        mCgOverride.setCgStyle(cg);
    }

    /**
     * Get the flags for the hyperitem.
     * @return flags
     */
    public UnsignedInt getFlags()
    {
        return(new UnsignedInt(mFlags.getValue()));
    }

	/**
	 * Set the flags for the hyperitem.
   	 * @param ui flags 
	 */
	public void setFlags(UnsignedInt ui)
	{
            mFlags.setValue(DataTypeUtilities.unsignedIntToLong(ui));
	}
}
