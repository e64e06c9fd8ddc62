/*
 * Wraps a text segment record held in a ByteBuffer and exposes its fields through typed getters
 * and setters. The constructor lets the superclass take the buffer, then builds one field wrapper
 * per record field over the spec data. After that, every getter and setter reads or writes through
 * those wrappers. Because the constructor is private, other code obtains instances through the
 * static myFactory, which the director factory files under the text segment type. getKeyInfo
 * combines the form name, the text block control object id and the segment id into the record's
 * key.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Class for Text Segment related data
 *
 * This class is the implementation of the IFDATextSegment interface.  It makes
 * use of ByteBuffers.
 */
public class FDATextSegmentBbImpl
                            extends MDObjBbImpl
                            implements IFDATextSegment
{
    private static final E1Logger sE1Logger                = JdeLog.getE1Logger(FDATextSegmentBbImpl.class.getName());
    
    /**
     * The record type that every instance reports through getRecordType.
     */
    static final IFDARecord.FDARecordTypes MY_TYPE         = IFDARecord.FDARecordTypes.DR_TEXTSEGMENT;
    /**
     * This is the only way to obtain instances from outside the class, because the constructor is
     * private; ToByteBufferFDARecordBuilderDirectorFactory stores this object in its table under
     * DR_TEXTSEGMENT.
     */
    static final IFDABbImplFactory myFactory               = new IFDABbImplFactory()
                                                           {
                                                                public IFDARecord wrapFDARecordBbImpl(ByteBuffer sectionBuffer)
                                                                {
                                                                    return new FDATextSegmentBbImpl(sectionBuffer);
                                                                }
                                                                // Builds the same wrapper as wrapFDARecordBbImpl
                                                                // over the given buffer; the base record argument is
                                                                // not read here.
                                                                public IFDARecord createFDARecordBbImpl(ByteBuffer sectionBuffer, IFDARecord baseData)
                                                                {
                                                                    return new FDATextSegmentBbImpl(sectionBuffer);
                                                                }
                                                                // The size comes from this class's own layout plus
                                                                // internalFieldLength; formData plays no part in the
                                                                // result.
                                                                public int calcNeededBufferSizeForFDARecord(IFDARecord formData, int internalFieldLength)
                                                                {
                                                                    return MDObjBbImpl.getNeededBufferSize(FDATextSegmentBbImpl.class, internalFieldLength);
                                                                }
                                                                public FDARecordBuilder createMetadataBuilder(IFDARecord target)
                                                                {
                                                                    // The target is cast, so a record that is not an
                                                                    // IFDATextSegment fails here with a
                                                                    // ClassCastException.
                                                                    return new FDATextSegmentBuilderBbImpl((IFDATextSegment)target);
                                                                }
                                                           };
    /**
     * Java Attributes
     */
    private SpecFieldNID                                   formName                 = null;
    private SpecFieldUInt                                  textBlockControlObjectId = null;
    private SpecFieldUShort                                unused                   = null;
    private SpecFieldUInt                                  segmentId                = null;
    /**
     * This is the one field treated as a complex type; getComplexTypeFieldAndAlignmentSize
     * recognises it by this exact field name.
     */
    private JdeLogFontBbImpl                               jdeLogFont               = null;
    private SpecFieldInt                                   fontPointSize            = null;
    private SpecFieldUInt                                  segmentColor             = null;
    private SpecFieldInt                                   clickable                = null;
    private SpecFieldUInt                                  fdaTextId                = null;
    private SpecFieldUInt                                  objectId                 = null;
    



    /**
     * ctor
     *
     * @param mdBuffer this is the bytebuffer that this object will be constructed from.
     */
    private FDATextSegmentBbImpl(ByteBuffer mdBuffer)
    {
        super(mdBuffer);
        // This runs after super(mdBuffer) has returned and after the field initializers have set
        // every wrapper to null, so the wrappers built here are not overwritten.
        setupStructureAttributes();
    }


    protected Object getFieldValue(Field aF) throws IllegalAccessException
    {
        // Field.get checks access against this class, so its private wrappers can be read through
        // this method even when it is called from the superclass.
        return aF.get(this);
    }


    protected void setupStructureAttributes()
    {
        // Each wrapper below is built over this same spec buffer, in the same order as the field
        // declarations above.
        ByteBuffer bb = getSpecData();
        formName = new SpecFieldNID(bb);
        textBlockControlObjectId = new SpecFieldUInt(bb);
        unused = new SpecFieldUShort(bb);
        segmentId = new SpecFieldUInt(bb);
        jdeLogFont = new JdeLogFontBbImpl(bb);
        fontPointSize = new SpecFieldInt(bb);
        segmentColor = new SpecFieldUInt(bb);
        clickable = new SpecFieldInt(bb);
        fdaTextId = new SpecFieldUInt(bb);
        objectId = new SpecFieldUInt(bb);
        dumpFieldValues();
    }


    /**
     * Returns the structure sizes of JdeLogFontBbImpl when given the jdeLogFont field, and null
     * for any other field.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
    {
        try
        {
            if (aField.equals(FDATextSegmentBbImpl.class.getDeclaredField("jdeLogFont")))
            {
                return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
            }
            else
            {
                return null;
            }
        }
        catch (NoSuchFieldException nsfe)
        {
            // Reached only if the lookup by name fails, for example after the jdeLogFont field is
            // renamed without updating the string above.
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getRecordType()
     */
    public IFDARecord.FDARecordTypes getRecordType()
    {
        return MY_TYPE;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getKeyInfo()
     */
    public IFDARecordKey getKeyInfo()
    {
        // A new key object is created on each call, but its getters read this record live, so a
        // later setSegmentId also shows in a key that was handed out earlier.
        return new IFDARecordKey()
        {
            public NID getKeyElement1()
            {
                return FDATextSegmentBbImpl.this.getFormName();
            }

            public UnsignedInt getKeyElement2()
            {
                return FDATextSegmentBbImpl.this.getTextBlockControlObjectId();
            }

            public UnsignedShort getKeyElement3()
            {
                // For text segments the third key element is fixed at zero and does not come from
                // the buffer.
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4()
            {
                return FDATextSegmentBbImpl.this.getSegmentId();
            }
        };
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getFormName()
     */
    public NID getFormName()
    {
        return formName.getNID();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setFormName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setFormName(NID fNameIn)
    {
        // The form name is the first key element, so a null value is refused before it reaches the
        // wrapper.
        if (null == fNameIn)
        {
            throw new IllegalArgumentException("Form Name should not be null");
        }
        formName.setNID(fNameIn);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getTextBlockControlObjectId()
     */
    public UnsignedInt getTextBlockControlObjectId()
    {
        // Returns a new UnsignedInt built from the stored value on each call, not a shared
        // instance.
        return new UnsignedInt(textBlockControlObjectId.getValue());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setTextBlockControlObjectId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setTextBlockControlObjectId(UnsignedInt textBlockControlObjectIdIn)
    {
        // Null is refused up front because toLong would otherwise be called on it below.
        if (null == textBlockControlObjectIdIn)
        {
            throw new IllegalArgumentException("Text Block Control Object Id should not be null");
        }
        textBlockControlObjectId.setValue(textBlockControlObjectIdIn.toLong());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getSegmentId()
     */
    public UnsignedInt getSegmentId()
    {
        return new UnsignedInt(segmentId.getValue());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setSegmentId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setSegmentId(UnsignedInt segmentIdIn)
    {
        if (null == segmentIdIn)
        {
            throw new IllegalArgumentException("Segment Id should not be null");
        }
        segmentId.setValue(segmentIdIn.toLong());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getJdeLogicalFont()
     */
    public IJdeLogFont getJdeLogicalFont()
    {
        // Returns the wrapper field itself, unlike the UnsignedInt getters, which build a new
        // object every time.
        return jdeLogFont;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getFontPointSize()
     */
    public int getFontPointSize()
    {
        return fontPointSize.getValue();
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setFontPointSize(int)
     */
    public void setFontPointSize(int fontPointSizeIn)
    {
        fontPointSize.setValue(fontPointSizeIn);
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getSegmentColor()
     */
    public UnsignedInt getSegmentColor()
    {
        return new UnsignedInt(segmentColor.getValue());
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setSegmentColor(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setSegmentColor(UnsignedInt ui)
    {
        segmentColor.setValue(DataTypeUtilities.unsignedIntToLong(ui));
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getClickable()
     */
    public boolean getClickable()
    {
        // The stored int is narrowed to short first, so only its low 16 bits count; for example, a
        // stored 0x10000 becomes 0 before shortToBoolean sees it.
        return DataTypeUtilities.shortToBoolean((short)clickable.getValue());
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setClickable(boolean)
     */
    public void setClickable(boolean clickableIn)
    {
        // The short from booleanToShort is widened to int when it is stored in the int wrapper.
        clickable.setValue(DataTypeUtilities.booleanToShort(clickableIn));
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#getFDATextId()
     */
    public UnsignedInt getFDATextId()
    {
        return new UnsignedInt(fdaTextId.getValue());
    }


    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment#setFDATextId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setFDATextId(UnsignedInt fdaTextId_in)
    {
        fdaTextId.setValue(DataTypeUtilities.unsignedIntToLong(fdaTextId_in));
    }   
}
