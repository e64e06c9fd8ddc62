/*
 * Overlays one fixed-size binary row record on a shared ByteBuffer and reads and writes each value
 * in place, with no separate Java copy of the data. The constructor hands the buffer to the
 * superclass, then setupStructureAttributes creates one typed field view per value, in a fixed
 * order, each at the buffer's current position. That creation order is the byte layout. The static
 * factory lets generic record code wrap existing bytes, size a buffer for a new row, and obtain a
 * builder without naming this class. Getters wrap raw values in unsigned types or enums, and
 * setters convert them back and write through to the same buffer.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARow;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Holds no values of its own beyond the field views, so two instances over the same buffer region
 * see each other's writes.
 */
public class RDARowBbImpl extends MDObjBbImpl implements IRDARow {

    /**
     * Tags this implementation with the row record type; getRecordType returns the same constant
     * value.
     */
    static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDAROW;
    /**
     * The sole instance of the factory which produces RDARowBbImpl objects.
     */
    static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {

        // Used when the bytes already hold a serialized row; the fields simply overlay them at the
        // buffer's current position.
        @Override
        public IRDARecord wrapRDARecordBbImpl(final ByteBuffer iByteBuffer) {
            return new RDARowBbImpl(iByteBuffer);
        }

        @Override
        public IRDARecord createRDARecordBbImpl(final ByteBuffer iByteBuffer,
                final IRDARecord iRecord) {
            // A row has only fixed-size fields, so creating one overlays the buffer exactly as
            // wrapping does.
            return new RDARowBbImpl(iByteBuffer);
        }

        @Override
        public int calcNeededBufferSizeForRDARecord(final IRDARecord iRDARecord,
                                                    final int iStartOffset) {
            // The size depends only on the class layout and the start offset, never on the values
            // held by the passed record.
            return RDARowBbImpl.calcNeededBufferSize((IRDARow)iRDARecord, iStartOffset);
        }

        @Override
        public RDARecordBuilder createMetadataBuilder(final IRDARecord iMetadataToWrap) {
            // The cast requires an IRDARow; passing any other record type fails here with a
            // ClassCastException.
            return new RDARowBuilderBbImpl((IRDARow)iMetadataToWrap);
        }
    };

    /**
     * The <code>E1Logger</code> instance for this class and its different accessor and mutator
     * methods.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDARowBbImpl.class.getName());

    /**
     * Every field view stays null until setupStructureAttributes runs from the constructor, so no
     * accessor can be used on a partly built object.
     */
    private SpecFieldUInt idSection = null;
    private SpecFieldUInt idRow = null;
    /**
     * Has no accessor in this class, but it must still be created so that every later field starts
     * at the correct offset.
     */
    private SpecFieldUShort wEvent = null;
    /**
     * Like wEvent, it has no accessor and only reserves its bytes in the layout.
     */
    private SpecFieldUInt idSeqNo = null;
    private SpecFieldShort nType = null;
    private SpecFieldUInt dwRowProperties = null;
    private SpecFieldUInt nLeft = null;
    private SpecFieldUInt nTop = null;
    private SpecFieldUShort nWidth = null;
    private SpecFieldUShort nHeight = null;
    private SpecFieldUShort nUlineThickness = null;
    private SpecFieldUShort nUlineMargin = null;
    private SpecFieldUShort nDispLength = null;
    private SpecFieldUShort nDispDecimals = null;
    private SpecFieldChar cEditCode = null;
    /**
     * The only signed 32-bit value here; it is exposed as a plain int, with no unsigned wrapper.
     */
    private SpecFieldInt nScaleFactor = null;
    private SpecFieldUInt idText = null;
    private SpecFieldUInt idRowText = null;
    private SpecFieldUInt idBehaviour = null;
    /**
     * A nested structure rather than a single primitive; getComplexTypeFieldAndAlignmentSize
     * reports its byte size and alignment separately for that reason.
     */
    private JdeLogFontBbImpl zLogFont = null;
    private SpecFieldUShort nPointSize = null;
    private SpecFieldUInt rgbColorRef = null;
    private SpecFieldShort nJustify = null;
    private SpecFieldUByte cDisplayStyle = null;
    private SpecFieldShort nTotType = null;
    /**
     * This field and the next hold a pair of behaviour IDs that are exposed through
     * getObjectIDFromRow and getObjectIDThruRow.
     */
    private SpecFieldUInt idBehaviourFromRow = null;
    private SpecFieldUInt idBehaviourThruRow = null;


    /**
     * Creates a new <code>IRDARow</code> object wrapping the specified data.
     * @param iByteBuffer the binary data which is overlaid with the fields of this object.
     */
    public RDARowBbImpl(ByteBuffer iByteBuffer) {
        // Must run first, because setupStructureAttributes reads the buffer back through
        // getSpecData.
        super(iByteBuffer);
        // Lays the field views over the buffer right away, so the constructor leaves the buffer
        // position past the row.
        setupStructureAttributes();
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#alignByteBuffer()
     */
    @Override
    protected void alignByteBuffer() {
        // Aligns to the unsigned-int alignment because the record's first field, idSection, is an
        // unsigned int.
        MDObjBbImpl.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    @Override
    protected void setupStructureAttributes() {

        // Get the ByteBuffer which is the foundation for the following fields.
        //   Allow the following field declarations to take the position within
        //   the ByteBuffer where they are.
        final ByteBuffer bb = getSpecData();

        // Each constructor below takes its place at the buffer's current position. Reordering,
        // inserting or removing a line shifts every later field and misreads the stored data.
        idSection = new SpecFieldUInt(bb);
        idRow = new SpecFieldUInt(bb);
        wEvent = new SpecFieldUShort(bb);
        idSeqNo = new SpecFieldUInt(bb);
        nType = new SpecFieldShort(bb);
        dwRowProperties = new SpecFieldUInt(bb);
        nLeft = new SpecFieldUInt(bb);
        nTop = new SpecFieldUInt(bb);
        nWidth = new SpecFieldUShort(bb);
        nHeight = new SpecFieldUShort(bb);
        nUlineThickness = new SpecFieldUShort(bb);
        nUlineMargin = new SpecFieldUShort(bb);
        nDispLength = new SpecFieldUShort(bb);
        nDispDecimals = new SpecFieldUShort(bb);
        // A single character value sits between the unsigned shorts above and the signed int
        // below.
        cEditCode = new SpecFieldChar(bb);
        nScaleFactor = new SpecFieldInt(bb);
        idText = new SpecFieldUInt(bb);
        idRowText = new SpecFieldUInt(bb);
        idBehaviour = new SpecFieldUInt(bb);
        // The font structure consumes its own span of bytes here, between the behaviour ID and the
        // point size.
        zLogFont = new JdeLogFontBbImpl(bb);
        nPointSize = new SpecFieldUShort(bb);
        rgbColorRef = new SpecFieldUInt(bb);
        nJustify = new SpecFieldShort(bb);
        // An unsigned byte stored in one byte; its setter passes a short so that values up to 255
        // fit.
        cDisplayStyle = new SpecFieldUByte(bb);
        nTotType = new SpecFieldShort(bb);
        idBehaviourFromRow = new SpecFieldUInt(bb);
        idBehaviourThruRow = new SpecFieldUInt(bb);

        // Called last so that every field it may report already exists.
        dumpFieldValues();
    }

    /**
     * The iRDARecord argument is not consulted, because every row has the same fixed layout
     * regardless of its values.
     */
    public static int calcNeededBufferSize(final IRDARecord iRDARecord,
                                           final int iStartOffset) {
        // The start offset matters, because alignment padding before the struct depends on where
        // it begins in the enclosing buffer.
        int retVal = getNeededBufferSizeForPartOfStruct(RDARowBbImpl.class,
                                                        iStartOffset,
                                                        SpecFieldUInt.BYTE_ALIGNMENT_SIZE);

        return retVal;
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getRecordType()
     */
    @Override
    public IRDARecord.RDARecordType getRecordType() {
        // Fixed for every instance; it does not depend on the buffer contents.
        return IRDARecord.RDARecordType.RDAROW;
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getKeyInfo()
     */
    @Override
    public IRDARecordKey getKeyInfo() {
        // A new key object is built on each call, but its methods read the buffer live, so a later
        // setSectionID or setObjectID changes what an existing key returns.
        return new IRDARecordKey() {

            @Override
            public UnsignedInt getKeyElement1() {
                // The first key part is the section this row belongs to.
                return getSectionID();
            }

            @Override
            public UnsignedInt getKeyElement2() {
                // The second key part is the behaviour ID from idBehaviour, not idRow.
                return getObjectID();
            }

            @Override
            public UnsignedShort getKeyElement3() {
                // Rows leave the third and fourth key parts at zero, so section plus behaviour ID
                // alone distinguish them.
                return UnsignedShort.ZERO_VALUE;
            }

            @Override
            public UnsignedInt getKeyElement4() {
                return UnsignedInt.ZERO_VALUE;
            }

        };
    }

    @Override
    public String toString() {
        // Builds the text reflectively from this object's fields, labelled with the interface
        // name.
        return ReflectionBasedToStringHelper.toString("IRDARow", this);
    }

    /**
     * Returns an array containing the number of bytes required by the data in the specified field,
     * and the required alignment size of the data in the field, <code>null</code> if this
     * attribute is not one of the attributes which makes up a field.
     * @param iFieldToUnderstand the field we are inquiring about.
     * @return Array containing the number of bytes required by and the required alignment size of
     *         the data in that field.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(final Field iFieldToUnderstand) {
        // Stays null for every field except zLogFont, which tells the caller to treat that field
        // as a simple primitive.
        int[] retVal = null;
        Field tmpField;

        try {

            // The lookup is by string name, so renaming zLogFont without updating this literal
            // makes every call throw the AssertionError below.
            tmpField = RDARowBbImpl.class.getDeclaredField("zLogFont");
            if (iFieldToUnderstand.equals(tmpField)) {
                // Returns the font structure's own byte size and alignment, taken from its class
                // layout.
                retVal = MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
            }
        } catch (final NoSuchFieldException e) {

            // The field name is a constant in this class, so a missing field is treated as a
            // coding error rather than a recoverable condition.
            throw new AssertionError("Could not find known attribute name!  "
                                    + "Name of attribute could have changed.");
        }

        return retVal;
    }

    /**
     * Returns the value of the specified attribute on this object.
     * @param iField the attribute whose value is needed.
     * @return the value of the attribute on this object.
     * @throws IllegalAccessException if any a reflective operation to access a field returns that
     *         message.
     */
    @Override
    protected Object getFieldValue(final Field iField) throws IllegalAccessException {
        // The reflective read happens inside this class, so Java's access check allows these
        // private fields; this is why the method is overridden here rather than inherited.
        return iField.get(this);
    }

    // *******************************
    // interface IRDARow ()
    //   methods
    // *******************************


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getSectionID()
     */
    @Override
    public UnsignedInt getSectionID() {
        // Each call builds a new UnsignedInt, so changing the returned object never touches the
        // buffer; use the setter instead.
        return new UnsignedInt(idSection.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setSectionID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setSectionID(final UnsignedInt iSectionID) {
        // Passes the value as a long so that the full unsigned 32-bit range survives. For example,
        // 4,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647) but still fits the field.
        idSection.setValue(iSectionID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRowID()
     */
    @Override
    public UnsignedInt getRowID() {
        // The row's own identifier; it is stored, but it is not part of this record's key.
        return new UnsignedInt(idRow.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRowID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setRowID(final UnsignedInt iRowID) {
        idRow.setValue(iRowID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getType()
     */
    @Override
    public JDERDAType getType() {
        // Converts the stored signed short into the matching JDERDAType through that enum's own
        // number lookup.
        return JDERDAType.getEnumFromNum(nType.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setType(com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType)
     */
    @Override
    public void setType(final JDERDAType iType) {
        // Stores the enum's short code, which getType maps back to the same enum.
        nType.setValue(iType.toShort());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRowPropertyFlags()
     */
    @Override
    public UnsignedInt getRowPropertyFlags() {
        // Returns the whole 32-bit flag word; individual bits are not decoded here.
        return new UnsignedInt(dwRowProperties.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRowPropertyFlags(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setRowPropertyFlags(final UnsignedInt iRowPropertyFlags) {
        dwRowProperties.setValue(iRowPropertyFlags.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getLeftCoordinate()
     */
    @Override
    public UnsignedInt getLeftCoordinate() {
        // The left and top coordinates are unsigned 32-bit, unlike width and height, which are
        // unsigned 16-bit.
        return new UnsignedInt(nLeft.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setLeftCoordinate(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setLeftCoordinate(final UnsignedInt iLeftCoordinate) {
        nLeft.setValue(iLeftCoordinate.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getTopCoordinate()
     */
    @Override
    public UnsignedInt getTopCoordinate() {
        return new UnsignedInt(nTop.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setTopCoordinate(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setTopCoordinate(final UnsignedInt iTopCoordinate) {
        nTop.setValue(iTopCoordinate.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRowWidth()
     */
    @Override
    public UnsignedShort getRowWidth() {
        // UnsignedShort carries an int, because values up to 65,535 exceed Java's signed short
        // maximum of 32,767.
        return new UnsignedShort(nWidth.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRowWidth(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setRowWidth(final UnsignedShort iWidth) {
        // Passes the int form so the full unsigned 16-bit range is written.
        nWidth.setValue(iWidth.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRowHeight()
     */
    @Override
    public UnsignedShort getRowHeight() {
        return new UnsignedShort(nHeight.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRowHeight(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setRowHeight(final UnsignedShort iHeight) {
        nHeight.setValue(iHeight.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getUlineThickness()
     */
    @Override
    public UnsignedShort getUlineThickness() {
        return new UnsignedShort(nUlineThickness.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setUlineThickness(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setUlineThickness(final UnsignedShort iUlineThickness) {
        nUlineThickness.setValue(iUlineThickness.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getUlineMargin()
     */
    @Override
    public UnsignedShort getUlineMargin() {
        return new UnsignedShort(nUlineMargin.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setUlineMargin(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setUlineMargin(final UnsignedShort iUlineMargin) {
        nUlineMargin.setValue(iUlineMargin.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getDispLength()
     */
    @Override
    public UnsignedShort getDispLength() {
        // The display length and decimals are stored as separate unsigned shorts and read
        // independently.
        return new UnsignedShort(nDispLength.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setDispLength(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setDispLength(final UnsignedShort iDispLength) {
        nDispLength.setValue(iDispLength.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getDispDecimals()
     */
    @Override
    public UnsignedShort getDispDecimals() {
        return new UnsignedShort(nDispDecimals.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setDispDecimals(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setDispDecimals(final UnsignedShort iDispDecimals) {
        nDispDecimals.setValue(iDispDecimals.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getEditCode()
     */
    @Override
    public char getEditCode() {
        // Reads the raw character value with no conversion to an unsigned wrapper.
        return cEditCode.getChar();
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setEditCode(char)
     */
    @Override
    public void setEditCode(final char iEditCode) {
        cEditCode.setChar(iEditCode);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getScaleFactor()
     */
    @Override
    public int getScaleFactor() {
        // Returned as is; a negative value stays negative because this field is signed.
        return nScaleFactor.getValue();
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setScaleFactor(int)
     */
    @Override
    public void setScaleFactor(final int iScaleFactor) {
        nScaleFactor.setValue(iScaleFactor);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getTextID()
     */
    @Override
    public UnsignedInt getTextID() {
        // The text ID and row text ID are two separate unsigned 32-bit fields.
        return new UnsignedInt(idText.getValue());
    }


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setTextID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setTextID(final UnsignedInt iTextID) {
        idText.setValue(iTextID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRowTextID()
     */
    @Override
    public UnsignedInt getRowTextID() {
        return new UnsignedInt(idRowText.getValue());
    }


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRowTextID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setRowTextID(final UnsignedInt iTextID) {
        idRowText.setValue(iTextID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getObjectID()
     */
    @Override
    public UnsignedInt getObjectID() {
        // The object ID lives in idBehaviour, and it is also the second part of getKeyInfo's key.
        return new UnsignedInt(idBehaviour.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setObjectID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setObjectID(final UnsignedInt iObjectID) {
        // Changing this also changes the key reported by getKeyInfo, since the key reads the same
        // field.
        idBehaviour.setValue(iObjectID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getLogFont()
     */
    @Override
    public IJdeLogFont getLogFont() {
        // Returns the font view itself rather than a new object, unlike the value getters; font
        // values are changed through that view, which is why no setter exists.
        return zLogFont;
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getPointSize()
     */
    @Override
    public UnsignedShort getPointSize() {
        // The point size is stored directly after the font structure in the layout.
        return new UnsignedShort(nPointSize.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setPointSize(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setPointSize(final UnsignedShort iPointSize) {
        nPointSize.setValue(iPointSize.toInt());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getRGBColorRef()
     */
    @Override
    public UnsignedInt getRGBColorRef() {
        // Returns the stored 32-bit colour value unchanged, with no splitting into channels.
        return new UnsignedInt(rgbColorRef.getValue());
    }


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setRGBColorRef(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setRGBColorRef(final UnsignedInt iRGBColorRef) {
        rgbColorRef.setValue(iRGBColorRef.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getJustify()
     */
    @Override
    public JDEJustify getJustify() {
        // Converts the stored short into a JDEJustify through that enum's own number lookup.
        return JDEJustify.getEnumFromNum(nJustify.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setJustify(com.drarirex.pt.e1.base.metadata.types.JDEJustify)
     */
    @Override
    public void setJustify(final JDEJustify iJustify) {
        nJustify.setValue(iJustify.toShort());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getDisplayStyle()
     */
    @Override
    public UnsignedByte getDisplayStyle() {
        // Widens the stored byte into an UnsignedByte, so stored values above 127 read back as
        // positive.
        return new UnsignedByte(cDisplayStyle.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setDisplayStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedByte)
     */
    @Override
    public void setDisplayStyle(final UnsignedByte iDisplayStyle) {
        // Passes a short because unsigned byte values up to 255 do not fit Java's signed byte.
        cDisplayStyle.setValue(iDisplayStyle.toShort());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getTotalType()
     */
    @Override
    public RDATotalType getTotalType() {
        // Converts the stored short total-type code into an RDATotalType through that enum's
        // lookup.
        return RDATotalType.getEnumFromNum(nTotType.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setTotalType(com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType)
     */
    @Override
    public void setTotalType(final RDATotalType iTotalType) {
        nTotType.setValue(iTotalType.toShort());
    }


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getObjectIDFromRow()
     */
    @Override
    public UnsignedInt getObjectIDFromRow() {
        // The "from" behaviour ID is read from its own field, which sits immediately before the
        // "thru" ID at the end of the record.
        return new UnsignedInt(idBehaviourFromRow.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setObjectIDFromRow(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setObjectIDFromRow(final UnsignedInt iObjectIDFromRow) {
        idBehaviourFromRow.setValue(iObjectIDFromRow.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#getObjectIDThruRow()
     */
    @Override
    public UnsignedInt getObjectIDThruRow() {
        // The "thru" behaviour ID is the last field in the layout.
        return new UnsignedInt(idBehaviourThruRow.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARow#setObjectIDThruRow(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setObjectIDThruRow(final UnsignedInt iObjectIDThruRow) {
        // Writes the last field of the record; nothing in the layout follows it.
        idBehaviourThruRow.setValue(iObjectIDThruRow.toLong());
    }

}
