package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of DSOLiteralList backed by a serialized C structure held in a ByteBuffer.
 */
public class DSOLiteralListBbImpl extends DSOLiteralBbImplBase implements DSOLiteralList
{
    /**
     * Instance of IBbLiteralDSOFactory used for creating objects of this type.
     */
    public static final IBbLiteralDSOFactory myFactory = new IBbLiteralDSOFactory()
    {
        @Override
        public DataStructObject createDSOBbImpl(ByteBuffer data, DSOLiteral template,
            ByteBuffer bodyData, LiteralContext literalContext, int totalLiteralBytesUsed)
            throws SerializationException
        {
            return new DSOLiteralListBbImpl(data, literalContext, bodyData, template,
                totalLiteralBytesUsed);
        }

        @Override
        public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data,
            LiteralContext literalContext, int totalLiteralBytesUsed) throws SerializationException
        {
            return new DSOLiteralListBbImpl(data, literalContext, totalLiteralBytesUsed);
        }
    };


    private ArrayList literalValues; // holds the ByteBufferInfo objects for the literal values.

    // Constructor for accessing existing DSO
    public DSOLiteralListBbImpl(ByteBuffer data, LiteralContext literalContext,
        int totalLiteralBytesUsed) throws SerializationException
    {
        this(data, literalContext, null, null, totalLiteralBytesUsed);
    }

    // Constructor for 1st time use.
    public DSOLiteralListBbImpl(ByteBuffer data, LiteralContext literalContext,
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
        /*
         * Determine which ByteBuffer to use for construction of the literal values objects.
         * If the template is null, use the pre-established "literalDataBuffer" in the "parent" object.
         * If the template is not null, use the passed in byte-buffer.
         */
        ByteBuffer useData = null;

        // The list is rebuilt on each call, so wrappers from an earlier call are dropped.
        this.literalValues = new ArrayList();

        if (template == null)
        {
            // Wrap the literal data with the correct wrapper objects.
            useData = getLiteralDataBuffer();

            // based on the number of literals in the list, we will iterate through creating wrappers.
            short numStrings = this.getNCount();
            // Strings are wrapped one after another from the same buffer, in stored order. A zero
            // or negative count leaves the list empty.
            for (int i = 0; i < numStrings; ++i)
            {
                SpecFieldNullTermString string = new SpecFieldNullTermString(useData);
                this.literalValues.add(string);
            }
        }
        else
        {
            // we are constructing the initial data structure object using the passed in template.
            useData = literalData;
            // Wrap the literal data with the correct wrapper objects.
            String[] tmpValues = ((DSOLiteralList)template).getLiteralValues();
            // based on the number of literals in the template, we will iterate through creating wrappers.
            for (int i = 0; i < tmpValues.length; ++i)
            {
                // Each slot is sized from the template string's length. A null entry in the
                // template array throws NullPointerException here.
                this.literalValues.add(new SpecFieldString.SpecFieldStringEx(tmpValues[i].length(), useData));
            }
            // Set the length of the literals in the literal list.
            this.setNCount((short)((DSOLiteralList)template).getLiteralValues().length);
            // The template must hold at least one value, or get(0) throws
            // IndexOutOfBoundsException.
            ByteBufferInfo firstLiteral = (ByteBufferInfo)this.literalValues.get(0);
            // Length spans from the first literal's start to the buffer position after the last
            // wrapper. For example, a start of 100 and an end position of 124 give 24 bytes,
            // including any alignment padding.
            this.setUlLen(literalData.position() - firstLiteral.getByteBufferStartPos());
            this.setUlOffset(firstLiteral.getByteBufferStartPos());
            this.setELitType(template);
            // A literal list is always recorded as string type, whatever the template's type field
            // says.
            this.setIdEVDT(JdeEVDT.StringType.toInt());

        }
    }

    /**
     * Gets the array of string items in the literal list.
     *
     * @return      Array of string items in the literal list.
     */
    @Override
    public String[] getLiteralValues()
    {
        // A new array is built on each call, so changing it does not change the stored literals.
        String[] literalStrings = new String[this.literalValues.size()];
        Iterator iterator = this.literalValues.iterator();
        SpecFieldString specFieldString = null;
        int i = 0;
        while (iterator.hasNext())
        {
            specFieldString = (SpecFieldString)iterator.next();
            literalStrings[i++] = specFieldString.toString();
        }
        return literalStrings;
    }


    /**
     * Sets the array of string items in the literal list
     * to the specified values.
     *
     * @param stringValues  Array of string values.
     */
    @Override
    public void setLiteralValues(String [] stringValues)
    {
        // Set the string in each item in the string value
        for(int i=0; i < stringValues.length; ++i)
        {
            // Extra values beyond the stored count throw IndexOutOfBoundsException. Fewer values
            // leave the remaining entries unchanged.
            setStringInList(i, stringValues[i]);
        }
    }


    /**
     * Sets the string in the literal list at the indicated position to the specified string. This method is intended to be
     * called from outside the class.
     *
     * @param literalPos Literal list position
     * @param str String literal value.
     */
    public void setStringInList(int literalPos, String str)
    {
             // set the string in the literalvalues.
          SpecFieldString tmpString = (SpecFieldString)this.literalValues.get(literalPos);
          tmpString.setString(str);
    }


    /**
     * Returns the needed buffer size for the literals contained within the literal list. This method
     * does not modify the underlying serialized structure and will not cause an issue if called when
     * "template" is non-null.
     * <p>
     * The returned value will be the number of bytes needed by the body of this data structure object.
     *
     * </p><p>
     * Calculations take into account alignment requirements.
     * That is why if it is called with template != null, it may return more than what was originally present.
     * </p>
     */
    public static int calcNeededBufferSizeForBody(DSOLiteralList template, int startOfSerData)
    {
        int needed = 0;
        // We iterate through each of the strings and add in their size.
        String[] literalStrings =template.getLiteralValues();
        for (int i = 0; i < literalStrings.length; ++i)
        {

            // need to add in the length and the char * 2.
            needed += MDObjBbImpl.calcAlignedSize(startOfSerData + needed,
                (literalStrings[i].length()+1) * 2,
                SpecFieldString.BYTE_ALIGNMENT_SIZE);
        }

        return needed;
    }


}
