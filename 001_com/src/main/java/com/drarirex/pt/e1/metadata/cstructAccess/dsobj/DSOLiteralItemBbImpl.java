package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.AtEndOfBufferException;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.nio.ByteBuffer;

/**
 * Implementation of DSOLiteralItem backed by a serialized C structure held in a ByteBuffer.
 */
public class DSOLiteralItemBbImpl extends DSOLiteralBbImplBase implements DSOLiteralItem
{
    /**
     * Instance of IBbLiteralDSOFactory used for creating objects of this type.
     */
    public static final IBbLiteralDSOFactory myFactory = new IBbLiteralDSOFactory()
    {
        public DataStructObject createDSOBbImpl(ByteBuffer data, DSOLiteral template,
            ByteBuffer bodyData, LiteralContext literalContext, int totalLiteralBytesUsed)
            throws SerializationException
        {
            return new DSOLiteralItemBbImpl(data, literalContext, bodyData, template,
                totalLiteralBytesUsed);
        }

        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data,
            LiteralContext literalContext, int totalLiteralBytesUsed) throws SerializationException
        {
            return new DSOLiteralItemBbImpl(data, literalContext, totalLiteralBytesUsed);
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSOLiteralItemBbImpl.class
        .getName());

    private Object mLiteralItemValue = null;

    // Constructor for accessing existing DSO
    public DSOLiteralItemBbImpl(ByteBuffer data, LiteralContext literalContext,
        int totalLiteralBytesUsed) throws SerializationException
    {
        this(data, literalContext, null, null, totalLiteralBytesUsed);
    }

    // Constructor for creating a new DSO.
    public DSOLiteralItemBbImpl(ByteBuffer data, LiteralContext literalContext,
        ByteBuffer bodyData, DSOLiteral templateLiteral, int totalLiteralBytesUsed)
        throws SerializationException
    {
        super(data, literalContext, totalLiteralBytesUsed);

        if (data == null || literalContext == null)
        {
           throw new IllegalArgumentException("data and context must be non null.");
        }

        if (templateLiteral != null && bodyData == null)
        {
            throw new IllegalArgumentException("If template is non-null, bodyData must be non-null.");
        }

        setupLiteralValue(bodyData, templateLiteral);
    }


    protected void setupLiteralValue(ByteBuffer literalData, DSOLiteral template)
            throws SerializationException
    {
        /* Determine which ByteBuffer to use for construction of the literal values objects.
         * If the template is null, use the pre-established "literalDataBuffer" in the "parent" object.
         * If the template is not null, use the passed in byte-buffer.
         */
        ByteBuffer useData = null;
        if ( template == null )
        {
            useData = getLiteralDataBuffer();
        }
        else
        {
            useData = literalData;
            // The data type has to be written into the header before the type dispatch below,
            // because getDataType reads it back from the header. Without a template, the header
            // already holds the type read from the buffer.
            setDataType(((DSOLiteralItem)template).getDataType());
            setELitType(template);
        }

        // Wrap the literal data with the correct wrapper
        // objects based on the data type.
        try
        {
            if (getDataType().equals(JdeEVDT.StringType))
            {
                setupStringLiteralItem(useData,template);
            }
            else if (getDataType().equals(JdeEVDT.CharType))
            {
                // CharType is stored in a SpecFieldString subtype, which is why the string getters
                // and setters, through isStringData, also serve Char literals.
                mLiteralItemValue = new SpecFieldChar.SpecFieldCharEx(useData);
                ((SpecFieldString)mLiteralItemValue).enableIllegalXMLCharacterScrubber();
            }
            else if (getDataType().equals(JdeEVDT.IntType) || getDataType().equals(JdeEVDT.LongType))
            {
                setupIntLiteralItem(useData, template);
            }
            else if (getDataType().equals(JdeEVDT.IDType))
            {
                mLiteralItemValue = new SpecFieldUInt.SpecFieldUIntEx(useData);
            }
            else if (getDataType().equals(JdeEVDT.StructType))
            {
                setupStructLiteralItem(useData,template);
            }
            else
            {
                throw new Error("Unsupported record type for literal item : " + getDataType());
            }

        }
        catch (AtEndOfBufferException ex)
        {
            // End-of-buffer during wrapping is rethrown as an unchecked Error, not a
            // SerializationException. Callers catching only SerializationException will not see
            // it.
            throw new Error("Bad literal data found for Literal Item DSOBJ of type : " + getDataType() +
                            ". Message : " + ex.getMessage(), ex);
        }

        // Calculate and set properties of the serialized data
        // structure object.
        if (template != null)
        {
            // Every wrapper stored in mLiteralItemValue must implement ByteBufferInfo, or this
            // cast fails. That applies to the struct wrappers as well as the spec fields.
            ByteBufferInfo li = (ByteBufferInfo)mLiteralItemValue;
            // On the template path the header's length and offset come from where the wrapper
            // landed in bodyData. Without a template, the values already read from the header are
            // kept.
            this.setUlLen( li.getDataSize() );
            this.setUlOffset(li.getByteBufferStartPos());
            // A literal item always holds exactly one value.
            this.setNCount((short)1);
        }

        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Literal Item created of type, " + mLiteralItemValue.getClass().getName(), null, null, null);
    }

    /**
     * A header size of 2 is checked only when reading existing data. Items built from a template
     * always get a 4-byte SpecFieldInt. LongType values are wrapped here too, but getIntLiteral
     * and setIntLiteral accept only IntType.
     */
    private void setupIntLiteralItem(ByteBuffer useData, DSOLiteral template)
    {
         /*
          * Some int literals were serialized with only 2 bytes of data (size field in
          * DSOLiteralItemHDR is two).  This case is handled by using a SpecFieldShort
          * for the 2 byte data instead of a SpecFieldInt.
          *
          * We will set a log message and continue processing this way.
          */

        if (template == null && this.getUlLen() == 2 )
        {
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "Warning - Found an int literal with a size of 2 (it should be 4).  Handling this by using SpecFieldShort.", null,null,null);
            mLiteralItemValue = new SpecFieldShort.SpecFieldShortEx(useData);
        }
        else
        {
            mLiteralItemValue = new SpecFieldInt.SpecFieldIntEx(useData);
        }
    }

    private void setupStringLiteralItem(ByteBuffer useData, DSOLiteral template)
    {
        // If we have a template, we know how big to create the strings.
        // otherwise, we don't.
        if (template == null )
        {
            try
            {
                // A null-terminated wrapper is tried first. The length recovery below runs only
                // when no terminator is found before the buffer ends.
                mLiteralItemValue = new SpecFieldNullTermString(useData);

            }
            catch (AtEndOfBufferException ex)
            {
                // This catches the case where an UNICODE string literal
                // is NOT null terminated.

                // Record the problem.
                if (sE1Logger.isDebug())
                {
                    //"Invalid non-null terminated string found at ByteBuffer position - xxx.
                    //Attempting to recover string."
                    StringBuffer tmpEx = new StringBuffer(286);
                    tmpEx.append("Invalid non-null terminated string found ");
                    tmpEx.append("at ByteBuffer position - ");
                    tmpEx.append(useData.position());
                    tmpEx.append(".  Attempting to recover string.");
                    sE1Logger.warn(JdeLogComponent.METADATA, tmpEx.toString(), null, null, ex);

                }


                // will determine the correct needed size for this string.
                // remaining       = the remaining space within the file to be read.
                //                   i.e., this is the actual remaining space which should be
                //                          available for this string.
                //
                // specifiedLength = the size of the string which is specified within the
                //                   metadata file.  For NON-null terminated strings, this
                //                   value NEED NOT be possitive.
                //
                // neededLength    = the actual correct size which is needed to create this
                //                   non-null terminated string.
                //
                int remaining = useData.limit() - useData.position();
                // Byte length taken from the header is the starting point for recovery. It is used
                // as the byte size only after the clamp below, and as a character count only after
                // the conversion below.
                int specifiedLength = (int)this.getUlLen();
                int neededLength    = specifiedLength;


                // Verify that there the length specified is in fact less than or equal to the
                // space remaining within the buffer.
                if ( remaining < specifiedLength)
                {
                    // The specified length is too big for the available space.  Shorten it to
                    // match the amount of remaining space.
                    if (sE1Logger.isDebug())
                    {
                        //"Specified length of non-null terminated string is too large.  Specified : xxxx Remaining Space : xxxx.
                        //    Will build string in what is remaining"
                        StringBuffer tmpEx = new StringBuffer(286);
                        tmpEx.append("Specified length of non-null terminated string ");
                        tmpEx.append("is too large.  Specified : ");
                        tmpEx.append(specifiedLength);
                        tmpEx.append(" Remaining Space : ");
                        tmpEx.append(remaining);
                        tmpEx.append(".  Will build string in what is remaining.");
                        sE1Logger.warn(JdeLogComponent.METADATA, tmpEx.toString(), null, null, null);

                    }
                    // Worked numbers: a header length of 40 with 12 bytes left in the buffer gives
                    // neededLength 12. The conversion below then makes that (12 / 2) - 1 = 5
                    // characters.
                    neededLength = remaining;
                }

                // Adjust the needed length based upon the amount of available space.
                // Strings are always 2 bytes in length for each character received AND
                // they always end in a two byte null terminator.  So therefore the amount
                // of space needed is 2 + (2 * numberOfCharacters)
                if ( neededLength > 2 )
                {
                    // Convert the byte length to a character count, leaving out
                    // the two byte null terminator.
                    neededLength = (neededLength/2) - 1;

                }
                else if (neededLength < 2)
                {
                    // the needed length of a string should always be
                    // at least 2 (1 character and 1 null).
                    if (sE1Logger.isDebug())
                    {
                        StringBuffer tmpEx = new StringBuffer(286);
                        tmpEx.append("Zero (or 1 or negative!) length string found (a string");
                        tmpEx.append(" should always have at least a null terminator ");
                        tmpEx.append("(size 2)).  ");
                        tmpEx.append("Constructing an empty string.  ");
                        tmpEx.append("Invalid needed size = ");
                        tmpEx.append(neededLength);
                        sE1Logger.warn(JdeLogComponent.METADATA, tmpEx.toString(), null, null, null);

                    }
                    // Zero, one or a negative header length all end up here. The -1 is the count
                    // handed on to SpecFieldStringEx below.
                    neededLength = -1;
                }

                // A neededLength of 2 reaches this test in two ways. A byte length of exactly 2
                // skips the conversion above, and 6 or 7 bytes are converted to 2 characters.
                if ( 2 == neededLength )
                {
                     // There is only one character.  We construct this as a
                     // char object (as those objects internally assume this
                     // fact).
                    if (sE1Logger.isDebug())
                    {
                        sE1Logger.warn(JdeLogComponent.METADATA, "Non-null terminated 2 character string.  Will create a char object instead.", null,null,null);

                    }
                    mLiteralItemValue = new SpecFieldChar(useData);
                }
                else
                {
                    // There is more than one character OR no characters at all.
                    mLiteralItemValue = new SpecFieldString.SpecFieldStringEx(neededLength, useData);
                }
            }
            ((SpecFieldString)mLiteralItemValue).enableIllegalXMLCharacterScrubber();
        }
        else
        {
            // A template was provided.  We know how big to make the string.
            try
            {
                int size = ((DSOLiteralItem)template).getStringLiteral().length();
                // The template's current string length sets the character capacity.
                // calcNeededBufferSizeForBody reserves (length + 1) * 2 bytes for the same string,
                // so both must see the same template value.
                mLiteralItemValue = new SpecFieldString.SpecFieldStringEx(size, useData);
            }
            catch (IllegalCallException ex)
            {
                sE1Logger.severe(JdeLogComponent.METADATA, "Illegal call exception thrown while constructing a literal data object." , null, null, ex);
                throw new Error("Illegal call exception thrown while constructing a literal data object.");
            }
        }
    }
    // Construct the literal item. If an existing template is provided, use the values in that, otherwise use our segment.
    private void setupStructLiteralItem(ByteBuffer buffer, DSOLiteral template)
    {
        // Without a template, the structure kind is known only from the header length. If both
        // structure sizes were equal, the log font branch would always be chosen.
        if (template == null)
        {
            // Figure out which type of structure [currently either EventRuleLogFont or EventRuleDDOverrides] we have.
            if (this.getUlLen() == MDObjBbImpl.getNeededBufferSize(EventRuleLogFontBbImpl.class))
            {
                mLiteralItemValue = new EventRuleLogFontBbImpl(buffer);
            }
            else if  ( this.getUlLen() == MDObjBbImpl.getNeededBufferSize(EventRuleDdOverridesBbImpl.class))
            {
                mLiteralItemValue = new EventRuleDdOverridesBbImpl(buffer);
            }
            else
            {
                // Throw an exception if we find an invalid size
                throw new Error("Length of DSOLiteralItem does not match log font size or ddoverrides size. " +
                                "Length in spec = " + this.getUlLen() +
                                " Length of EventRuleLogFontBbImpl = " + MDObjBbImpl.getNeededBufferSize(EventRuleLogFontBbImpl.class) +
                                " Length of EventRuleDdOverridesBbImpl = " +MDObjBbImpl.getNeededBufferSize(EventRuleDdOverridesBbImpl.class));
            }
        }
        else
        {
            // if there is a template, we assume that they have appropriately set the type of structure we have.
            DSOLiteralItem tmpItem = (DSOLiteralItem)template;
            try
            {
                // getStructLiteral is called again for each test below. The template must return
                // the same object each time.
                if (tmpItem.getStructLiteral() == null)
                {
                    String hlog = "template.getStructLiteral() returned null.  It must return non-null for structure data type.";
                    throw new Error(hlog);
                }
                else if (tmpItem.getStructLiteral() instanceof EventRuleLogFont)
                {
                    mLiteralItemValue = new EventRuleLogFontBbImpl(buffer);
                }
                else if (tmpItem.getStructLiteral() instanceof EventRuleDDOverrides)
                {
                    mLiteralItemValue = new EventRuleDdOverridesBbImpl(buffer);
                }
                else
                {
                    throw new Error("Unknown structure for structure based literal = " +
                                    tmpItem.getStructLiteral().getClass().getName());
                }
            }
            catch (IllegalCallException ex)
            {
                // The exception is impossible because we determined that the data type is Struct previously.
                throw new Error("DSOLiteralItemBbItem must be set to structure data type to set log font or DDOverrides.", ex);
            }
        }
    }

    //////////////////////////
    // Methods of DSOLiteralItem.
    //////////////////////////

    @Override
    public String getStringLiteral() throws IllegalCallException
    {
        // Char literals also pass this check, so this returns their one-character value as a
        // String.
        if (isStringData(getDataType()))
        {
            return ((SpecFieldString) mLiteralItemValue).toString();
        }
        else
        {
            throw new IllegalCallException("Literal value is not a string type");

       }
    }

    /**
     * Sets the string literal value to the specified value.
     */
    @Override
    public void setStringLiteral(String str) throws IllegalCallException
    {
        if (isStringData(getDataType()))
        {
             ((SpecFieldString) mLiteralItemValue).setString(str);
        }
        else
        {
            throw new IllegalCallException("Literal value is not a string type");
        }
    }

    /**
     * Gets the int literal value.
     *
     * @return      int literal value.
     *
     * @exception IllegalCallException
     *      Thrown if the literal data is not an
     *      integer type.
     */
    @Override
    public int getIntLiteral() throws IllegalCallException
    {
        if (getDataType().equals(JdeEVDT.IntType))
        {
            // A 2-byte int read from the header is held in a SpecFieldShort. Its value is widened
            // to int with its sign kept.
            if (mLiteralItemValue instanceof SpecFieldShort.SpecFieldShortEx)
            {
                return ((SpecFieldShort) mLiteralItemValue).getValue();
            }
            else
            {
                return ((SpecFieldInt) mLiteralItemValue).getValue();
            }
        }
        else
        {
            throw new IllegalCallException("Literal value is not an Integer type");

       }
    }

    /**
     * Sets the int literal value to the specified value.
     *
     * @param mLiteralItemValue     int literal value.
     *
     * @exception IllegalCallException
     *      Thrown if the literal data is not an
     *      integer type.
     */
    @Override
    public void setIntLiteral(int mLiteralItemValue) throws IllegalCallException
    {

        if (getDataType().equals(JdeEVDT.IntType))
        {
           if (this.mLiteralItemValue instanceof SpecFieldShort.SpecFieldShortEx)
           {
               /*
                * Int literals serialized with only 2 bytes of data (size field in
                * DSOLiteralItemHDR) are held in a SpecFieldShort, so the value is
                * narrowed to a short.
                *
                * We will set a log message and continue processing.
                */
               if (sE1Logger.isDebug())
                   sE1Logger.debug(JdeLogComponent.METADATA, "Warning - Attempting to set SpecFieldShort with the int value, " + mLiteralItemValue,null,null,null);
               ((SpecFieldShort) this.mLiteralItemValue).setValue((short) mLiteralItemValue);
           }
           else
           {
               ((SpecFieldInt) this.mLiteralItemValue).setValue(mLiteralItemValue);
           }
        }
        else
        {
            throw new IllegalCallException("Literal value is not an Integer type");

       }
    }

    /**
     * Returns the ID literal value.
     *
     * @return  ID literal value.
     *
     * @exception IllegalCallException
     *      Thrown if the literal data is not an
     *      ID type.
     */
    @Override
    public UnsignedInt getIDLiteral() throws IllegalCallException
    {
        if (getDataType().equals(JdeEVDT.IDType))
        {
            return new UnsignedInt(((SpecFieldUInt) mLiteralItemValue).getValue());
        }
        else
        {
            throw new IllegalCallException("Literal value is not a EVDT.IDType type");
        }
    }

    /**
     * Sets the ID literal value.
     *
     * @param mLiteralItemValue     ID literal value.
     *
     * @exception IllegalCallException
     *      Thrown if the literal data is not an
     *      ID type.
     */
    @Override
    public void setIDLiteral(UnsignedInt mLiteralItemValue) throws IllegalCallException
    {
        if (getDataType().equals(JdeEVDT.IDType))
        {
            ((SpecFieldUInt) this.mLiteralItemValue).setValue(mLiteralItemValue.toLong());
        }
        else
        {
            throw new IllegalCallException("Literal value is not a  EVDT.IDType type");

       }
    }

    /**
     * Gets the structure literal value. Two structures are supported -
     * EventRuleLogFont and EventRuleDDOverrides.
     */
    @Override
    public Object getStructLiteral() throws IllegalCallException
    {
        if (getDataType().equals(JdeEVDT.StructType))
        {
            return mLiteralItemValue;
        }
        else
        {
            throw new IllegalCallException("Literal value is not a  EVDT.StructType type");

       }
    }

    /**
     * Set the structure literal value to a structure of the type specified by getStructLiteral().
     * If structLiteral is null, the current structure literal value is deleted.
     *
     * @param structLiteral - structure for literal data type.
     */
    public void setStructLiteral(Object structLiteral)
                                           throws IllegalCallException
    {
        if (getDataType().equals(JdeEVDT.StructType))
        {
            // Cast checking done to check if user used invalid structure for JdeLiteralItem
            if (structLiteral != null && !(structLiteral instanceof DdOverridesBbImpl) && !(structLiteral instanceof JdeLogFontBbImpl))
            {
                throw new IllegalArgumentException("structLiteral must be null or of type DdOverridesCbImpl " +
                "or JdeLogFontCbImpl.  Not, " + structLiteral.getClass().getDeclaringClass().toString());
            }
            // Only the field is replaced; nothing here writes into the ByteBuffer. A null argument
            // makes getStructLiteral return null afterwards.
            this.mLiteralItemValue = structLiteral;
        }
        else
        {
            throw new IllegalCallException("Literal value is not a  EVDT.StructType type");
        }
    }


    /**
     * Returns the JdeEVDT data type of the literal.
     * The literal data type is one of the following:
     * ID, Int, Long, Char, String or Struct.
     */
    @Override
    public JdeEVDT getDataType()
    {
            // The stored EVDT number is narrowed to short for the enum lookup.
            return JdeEVDT.getEnumFromNum((short)(int)getIdEVDT());
    }

    @Override
    public void setDataType(JdeEVDT dataType)
    {
        // The type is written into the header field that getDataType reads back.
        setIdEVDT(dataType.toInt());
    }

    /**
     * Returns the needed buffersize for this literal. This method does not modify the underlying
     * serialized structure and will not cause an issue if called when "template" is non-null.
     * The returned value will be the number of bytes needed by the body of this data structure object.
     * <p>
     * This will not count the length of the header.
     * <p>
     * Calculations take into account alignment requirements.
     * That is why if it is called with template != null, it may return more than what was originally present.
     */
    public static int calcNeededBufferSizeForBody(DSOLiteralItem template, int startOfSerData)
    {
        // Each branch adds one aligned size starting from startOfSerData, since needed is still 0
        // at that point. A data type not listed below yields 0.
        int needed = 0;
        if (template.getDataType().equals(JdeEVDT.StringType))
        {
            try {
                // need to add in the length and the char * 2.
                needed += MDObjBbImpl.calcAlignedSize(startOfSerData + needed,
                    (template.getStringLiteral().length()+1) * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE);
            } catch (IllegalCallException e) {

            }
        }
        else if (template.getDataType().equals(JdeEVDT.CharType))
        {
            // A char literal is one 2-byte character with no terminator.
            needed += MDObjBbImpl.calcAlignedSize(startOfSerData + needed,
                (short) 1 * 2, SpecFieldChar.BYTE_ALIGNMENT_SIZE);
        }
        else if (template.getDataType().equals(JdeEVDT.IntType) || template.getDataType().equals(JdeEVDT.LongType))
        {
            // Long literals are sized as 4 bytes, the same as Int.
            needed += MDObjBbImpl.calcAlignedSize(startOfSerData + needed,
                4, SpecFieldInt.BYTE_ALIGNMENT_SIZE);
        }
        else if (template.getDataType().equals(JdeEVDT.IDType))
        {
            needed += MDObjBbImpl.calcAlignedSize(startOfSerData + needed,
                4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
        }
        else if (template.getDataType().equals(JdeEVDT.StructType))
        {
            try {
                if (template.getStructLiteral() == null)
                {
                  throw new Error("template.getStructLiteral() returned null.  It must return non-null for structure data type.");
                }
                else if (template.getStructLiteral() instanceof EventRuleLogFont)
                {
                    // The structure size depends on where it starts, so the start offset is passed
                    // through.
                    needed += MDObjBbImpl.getNeededBufferSize(EventRuleLogFontBbImpl.class,startOfSerData + needed);
                }
                else if (template.getStructLiteral() instanceof EventRuleDDOverrides)
                {
                      needed += MDObjBbImpl.getNeededBufferSize(EventRuleDdOverridesBbImpl.class, startOfSerData + needed);
                }
                else
                {
                    throw new Error("Unknown structure for structure based literal = " + template.getStructLiteral().getClass().getName());
                }
            }
            catch (IllegalCallException ex)
            {
                // This should never happen.
                throw new Error("DSOLiteralItem must be set to structure data type to get log font or DDOverrides.", ex);
            }
        }
        return needed;
    }

    /**
     * Char counts as string data, so both string accessors accept it.
     */
    private boolean isStringData(JdeEVDT dataType)
    {
        return dataType.equals(JdeEVDT.StringType)  || dataType.equals(JdeEVDT.CharType);
    }
}
