/*
 * Presents a text record as a DSOText: a header holding an unsigned offset, plus a string stored
 * at that offset from the start of the structure. It can wrap existing data, reading the offset
 * and decoding a null-terminated string at the spot it points to. It can also build a new record
 * from a template, placing a string field in a separate body buffer and writing back the offset
 * that reaches it. The factory exposes both paths, and calcNeededBufferSizeForBody gives the body
 * size for the template path.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOText;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOTextBbImpl extends MDObjBbImpl implements DSOText {

    /**
     * createDSOBbImpl builds a new record into bodyData from a template.
     * wrapOnlyDataStructObjectBbImpl wraps existing header data. The size method reports the body
     * bytes a given record needs.
     */
    public static final IBbBodyDataDSOFactory myFactory = new IBbBodyDataDSOFactory() {
        public DataStructObject createDSOBbImpl(ByteBuffer headerData,
                ByteBuffer bodyData, DataStructObject template) {
            return new DSOTextBbImpl(headerData, bodyData, (DSOText) template);

        }

        public DataStructObject wrapOnlyDataStructObjectBbImpl(
                ByteBuffer headerData) {
            return new DSOTextBbImpl(headerData);
        }

        public int calcNeededBodyBufferSizeForDSOBJ(
                DataStructObject dataStructObject, int initialBufferSize) {
            return DSOTextBbImpl.calcNeededBufferSizeForBody(
                    (DSOText) dataStructObject, initialBufferSize);
        }
    };

    // fields
    private SpecFieldUInt ulOffset;
    /**
     * Declared as SpecFieldString, but holds a SpecFieldNullTermString when wrapping and a
     * SpecFieldStringEx when built from a template.
     */
    private SpecFieldString textData;

    public DSOTextBbImpl(ByteBuffer headerData) {
        super(headerData);
        // Wrapping path: with no body or template, the text is located through the stored offset.
        setupStructureAttributes();
    }

    public DSOTextBbImpl(ByteBuffer headerData, ByteBuffer bodyData,
            DSOText template) {
        super(headerData);

        // This check runs only after the superclass constructor has already received headerData.
        if (headerData == null || bodyData == null || template == null) {
            throw new IllegalArgumentException(
                    "headerData, bodyData, and template all" +
                    " must be non-null");
        }

        setupStructureAttributes(bodyData, template);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOText#getTextString()
     */
    public String getTextString() {
        return textData.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOText#setTextString(java.lang
     * .String)
     */
    public void setTextString(String newText) {
        textData.setString(newText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject#getDSOType
     * ()
     */
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.TEXT;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
     * ()
     */
    protected void setupStructureAttributes() {
        // The null template selects the branch that reads the existing offset instead of writing a
        // new one.
        setupStructureAttributes(null, null);
    }

    private void setupStructureAttributes(ByteBuffer bodyData,
            DSOText optTemplate) {
        ByteBuffer dataStructureBuffer = getSpecData();

        // Recorded before the offset field is created, because the offset counts from the start of
        // this structure, not from wherever the position ends up.
        int initialPosn = dataStructureBuffer.position();

        ulOffset = new SpecFieldUInt(dataStructureBuffer);

        // Example: if the structure starts at position 40 and the stored offset is 24, the string
        // is read from position 64.
        if (optTemplate == null) {

            // Duplicate the incoming structure to work with
            int nullTermStrPos = initialPosn + (int) ulOffset.getValue();
            // The string is read through the buffer that DuplicateBuffer returns, and only that
            // buffer's position is moved to the string start.
            ByteBuffer nullTermStrBuff = ByteBuffUtilities
                    .DuplicateBuffer(dataStructureBuffer);
            nullTermStrBuff.position(nullTermStrPos);
            textData = new SpecFieldNullTermString(nullTermStrBuff);
        } else {
            // Only the template text's length sizes the new field, and its characters are not
            // written here. The offset is then set to the field's start position minus the
            // structure start, for example 100 - 40 = 60.
            textData = new SpecFieldString.SpecFieldStringEx(optTemplate.getTextString()
                    .length(), bodyData);

            // recalculate the offset
            ulOffset.setValue(((ByteBufferInfo) textData)
                    .getByteBufferStartPos()
                    - initialPosn);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
     * (java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Lets the superclass read this class's private fields, since the access check is made
        // against this declaring class.
        return field.get(this);
    }

    /**
     * Returns the size of the header buffer for this class starting at the
     * given position
     * 
     * @param startIndex
     *            the position the header buffer is to begin
     */
    public static int calcNeededBufferSizeForHeader(int startIndex) {
        // Covers the header only; the text's bytes are counted by calcNeededBufferSizeForBody.
        return MDObjBbImpl.getNeededBufferSize(DSOTextBbImpl.class, startIndex);
    }

    /**
     * Gets the bytes used by a field not accounted for by getFixedFieldSize
     */
    public static int getUnknownFieldSize(Field field) {
        // textData lives outside the header, so it adds 0 bytes here. Any other field passed in,
        // or a renamed textData that makes the lookup fail, ends in an AssertionError rather than
        // a wrong size.
        try {
            if (field.equals(DSOTextBbImpl.class.getDeclaredField("textData")))
                return 0;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(
                    "Could not find known attribute name!  "
                            + "Name of attribute could have changed.");
        }
        throw new AssertionError(
                field.getName()
                        + " attribute needs to be supported by getUnknownFieldSize()."); //$NON-NLS-1$
    }

    /**
     * Returns the size to create of the body buffer
     * 
     * @param template
     * @param startIndex
     */
    public static int calcNeededBufferSizeForBody(DSOText template,
            int startIndex) {
        int neededSize = 0;

        // Counts two bytes per character plus a two-byte terminator. For example, a 5-character
        // template gives (5 + 1) * 2 = 12 bytes, placed from startIndex with SpecFieldString's
        // alignment. neededSize is still 0, so the start passed in is just startIndex.
        neededSize = calcAlignedSize(startIndex + neededSize,
                ((template.getTextString().length() + 1) * 2),
                SpecFieldString.BYTE_ALIGNMENT_SIZE);

        return neededSize;
    }
}
