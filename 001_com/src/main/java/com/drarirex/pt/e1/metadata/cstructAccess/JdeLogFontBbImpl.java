package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Wraps a font-description struct stored in a ByteBuffer. Each getter and setter goes through the
 * matching SpecField object, and those objects stay null until setupStructureAttributes runs.
 */
public class JdeLogFontBbImpl extends MDObjBbImpl implements IJdeLogFont
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JdeLogFontBbImpl.class.getName());

    /**
     * MDObjBbImpl reads these field declarations by reflection to size and align the struct. A new
     * non-static, non-final object field from another package would also need a public static
     * getComplexTypeFieldAndAlignmentSize(Field) on this class.
     */
    private SpecFieldShort      mHeight             = null;
    private SpecFieldShort      mWidth              = null;
    private SpecFieldShort      mEscapement         = null;
    private SpecFieldShort      mOrientation        = null;
    private SpecFieldShort      mWeight             = null;
    private SpecFieldUByte      mFlags              = null; 
    private SpecFieldUByte      mCharSet            = null;
    private SpecFieldUByte      mOutPrecision       = null;
    private SpecFieldUByte      mClipPrecision      = null;
    private SpecFieldUByte      mQuality            = null;
    private SpecFieldUByte      mPitchAndFamily     = null;
    private SpecFieldString     mFaceName           = null;

    /** 
     * Constructs JdeLogFontBbImpl object with the given ByteBuffer.
     *
     * @param buff the given ByteBuffer
     */
    public JdeLogFontBbImpl(ByteBuffer buff)
    {
        super(buff);
        // This is called here rather than from the superclass constructor. The "= null" field
        // initializers run after super returns, so they would wipe out assignments made earlier.
        // By this point super(buff) has already aligned the buffer position.
        setupStructureAttributes();
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "JdeLogFontImpl(ByteBuffer data) is called.", null, null,null);

    }

   /**
    * Sets up the structure attributes.
    *
    */
    @Override
    protected void setupStructureAttributes()
    {
        // setup all LogFont fields
        ByteBuffer data = getSpecData();
        // Every field is built on the same buffer with no explicit offset, so this sequence fixes
        // each field's place in the struct. Keep it in step with the field declarations that the
        // sizing code reflects over.
        mHeight = new SpecFieldShort(data);
        mWidth = new SpecFieldShort(data);
        mEscapement = new SpecFieldShort(data);
        mOrientation = new SpecFieldShort(data);
        mWeight = new SpecFieldShort(data);
        mFlags = new SpecFieldUByte(data); 
        mCharSet = new SpecFieldUByte(data);
        mOutPrecision = new SpecFieldUByte(data);
        mClipPrecision = new SpecFieldUByte(data);
        mQuality = new SpecFieldUByte(data);
        mPitchAndFamily = new SpecFieldUByte(data);
        // SpecFieldString is given 31 here, while the struct size counts 64 bytes for this field,
        // taken from getUnknownFieldSize.
        mFaceName = new SpecFieldString(31, data);
    
        // This only logs when debug is enabled. Without DETAIL_LOGGING it prints just an
        // identifying line, not the values.
        dumpFieldValues();
    }

   /**
    * Gets the CharSet.
    *
    * @return the CharSet
    */
    public UnsignedByte getCharSet()
    {
        // The returned object is built from the current value, so changing it leaves the buffer
        // untouched. Use setCharSet to write.
        return new UnsignedByte(mCharSet.getValue());
    }

   /**
    * Gets the ClipPrecision.
    *
    * @return the ClipPrecision
    */
    public UnsignedByte getClipPrecision()
    {
        return new UnsignedByte(mClipPrecision.getValue());
    }

   /**
    * Gets the Escapement.
    *
    * @return the Escapement
    */
    public short getEscapement()
    {
        return mEscapement.getValue();
    }

   /**
    * Gets the Flags.
    *
    * @return the Flags
    */
    public UnsignedByte getFlags()
    {
        return new UnsignedByte(mFlags.getValue());
    }

   /**
    * Gets the Height.
    *
    * @return the Height
    */
    public short getHeight()
    {
        return mHeight.getValue();
    }

   /**
    * Gets the LFFaceName.
    *
    * @return the LFFaceName
    */
    public LFFaceName getLFFaceName()
    {
        // The name is built from the current text; use setLFFaceName to change the buffer.
        return new LFFaceName(mFaceName.toString());
    }

   /**
    * Gets the Orientation.
    *
    * @return the Orientation
    */
    public short getOrientation()
    {
        return mOrientation.getValue();
    }

   /**
    * Gets the OutPrecision.
    *
    * @return the OutPrecision
    */
    public UnsignedByte getOutPrecision()
    {
        return new UnsignedByte(mOutPrecision.getValue());
    }

   /**
    * Gets the PitchAndFamily.
    *
    * @return the PitchAndFamily
    */
    public UnsignedByte getPitchAndFamily()
    {
        return new UnsignedByte(mPitchAndFamily.getValue());
    }

   /**
    * Gets the Quality.
    *
    * @return the Quality
    */
    public UnsignedByte getQuality()
    {
        return new UnsignedByte(mQuality.getValue());
    }

   /**
    * Gets the Weight.
    *
    * @return the Weight
    */
    public short getWeight()
    {
        return mWeight.getValue();
    }

   /**
    * Gets the Width.
    *
    * @return the Width
    */
    public short getWidth()
    {
        return mWidth.getValue();
    }

   /**
    * Sets the CharSet.
    *
    * @param c the CharSet
    */
    public void setCharSet(UnsignedByte c)
    {
        mCharSet.setValue(c.toShort());
    }

   /**
    * Sets the ClipPrecision.
    *
    * @param c the ClipPrecision
    */
    public void setClipPrecision(UnsignedByte c)
    {
        mClipPrecision.setValue(c.toShort());
    }

   /**
    * Sets the Escapement.
    *
    * @param c the Escapement
    */
    public void setEscapement(short c)
    {
        mEscapement.setValue(c);
    }

   /**
    * Sets the Flags.
    *
    * @param c the Flags
    */
    public void setFlags(UnsignedByte c)
    {
        mFlags.setValue(c.toShort());
    }

   /**
    * Sets the Height.
    *
    * @param c the Height
    */
    public void setHeight(short c)
    {
        mHeight.setValue(c);
    }

   /**
    * Sets the LFFaceName.
    *
    * @param f the LFFaceName
    */
    public void setLFFaceName(LFFaceName f)
    {
        mFaceName.setString(f.toString());
    }

   /**
    * Sets the Orientation.
    *
    * @param c the Orientation
    */
    public void setOrientation(short c)
    {
        mOrientation.setValue(c);
    }

   /**
    * Sets the OutPrecision.
    *
    * @param c the OutPrecision
    */
    public void setOutPrecision(UnsignedByte c)
    {
        mOutPrecision.setValue(c.toShort());
    }

   /**
    * Sets the PitchAndFamily.
    *
    * @param c the PitchAndFamily
    */
    public void setPitchAndFamily(UnsignedByte c)
    {
        mPitchAndFamily.setValue(c.toShort());
    }

   /**
    * Sets the Quality.
    *
    * @param c the Quality
    */
    public void setQuality(UnsignedByte c)
    {
        mQuality.setValue(c.toShort());
    }

   /**
    * Sets the Weight.
    *
    * @param c the Weight
    */
    public void setWeight(short c)
    {
        mWeight.setValue(c);
    }

   /**
    * Sets the Width.
    *
    * @param c the Width
    */
    public void setWidth(short c)
    {
        mWidth.setValue(c);
    } 
    
    /**
     * MDObjBbImpl calls this reflectively by name, as a public static method taking one Field. It
     * is used when a buffer-backed field type has no SIZE_BYTES or is an array. Renaming this
     * method or mFaceName makes struct sizing fail with an AssertionError.
     */
    public static int getUnknownFieldSize(Field f)
    {
        try
        {
            if (f.equals(JdeLogFontBbImpl.class.getDeclaredField("mFaceName")))
            {
                return 64;
            }
            else
            {
                // Any other field lands here. The reflective caller receives this wrapped in
                // InvocationTargetException and rethrows its own AssertionError.
                throw new AssertionError(f.getName()+" attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch(NoSuchFieldException ex)
        {
            AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }
    
    /**
     * This is overridden in the subclass because Field.get on a private field passes the access
     * check only when called from the declaring class.
     */
    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        return f.get(this);
    }
}
