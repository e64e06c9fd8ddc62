/*
 * Exposes one binary record held in a ByteBuffer as a typed IFDAColumn, reading and writing its
 * spec bytes through field wrappers rather than copying them into Java fields. Instances come only
 * from the static factory, whose wrap and create paths both hand a buffer to the private
 * constructor. The constructor lets the superclass take the buffer, then wraps every spec field in
 * the C struct's order. Getters and setters go straight through those wrappers, converting
 * unsigned numbers and short-encoded booleans. Nested structures (DB reference, CG override, DD
 * overrides) are exposed as objects built over the same spec data.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte buffer implementation specifically for FDAColumnBbImpl metadata object.
 */
public class FDAColumnBbImpl extends MDObjBbImpl implements IFDAColumn {

    // == Constants ==
    // Specific FDARecordTypes value this class implements (for factory)
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_COLUMN;

    // The factory class to generate new or wrap a FDAColumnBbImpl instance
    static final IFDABbImplFactory myFactory = new IFDABbImplFactory() {
        // Wraps an existing buffer as a column record, so later reads and writes act on that
        // buffer's bytes.
        @Override
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bbArg) {
            // No validation of the buffer happens here; the constructor and the superclass decide
            // what a usable buffer is.
            return new FDAColumnBbImpl(bbArg);
        }

        // Builds a column over a freshly sized buffer.
        @Override
        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord fdaRecord) {

            // The fdaRecord argument is not read, so no values from it are copied in; the new
            // record only sees whatever bytes bb already holds.
            return new FDAColumnBbImpl(bb);
        }

        // The size depends only on this class's layout and the alignment, not on the record passed
        // in, because a column has no variable-length part handled here.
        @Override
        public int calcNeededBufferSizeForFDARecord(IFDARecord fdaRecord, int memoryAlignment) {
            // Sizing is worked out by MDObjBbImpl from this class's structure, which includes the
            // nested struct fields whose sizes come from getComplexTypeFieldAndAlignmentSize.
            return MDObjBbImpl.getNeededBufferSize(FDAColumnBbImpl.class, memoryAlignment);
        }

        // The record is cast to IFDAColumn, so passing a record of another type fails with a
        // ClassCastException before any builder exists.
        @Override
        public FDARecordBuilder createMetadataBuilder(IFDARecord fdaRecord) {

            return new FDAColumnBuilderBbImpl((IFDAColumn) fdaRecord);
        }
    };

    // SPEC fields...order must be the same as the order in the SFDAColumn definition in C
    // do not change the order of these fields!
    private SpecFieldNID mFormName = null;
    /**
     * From here down, each field's declared position must match its place in
     * setupStructureAttributes and in the C layout; reordering either one shifts every later field
     * onto the wrong bytes.
     */
    private SpecFieldUInt mGridId = null;
    private SpecFieldUShort mEvent = null;
    private SpecFieldUInt mSequenceNumber = null;
    private SpecFieldShort mOverrideText = null;
    private SpecFieldUInt mColumnTitleId = null;
    private SpecFieldShort mNumberOfTextChar = null;
    private SpecFieldShort mAutoBehavior = null;
    private SpecFieldUInt mWindowStyle = null;
    private SpecFieldShort mVisible = null;
    private SpecFieldShort mInputCapable = null;
    /**
     * Nested struct rather than a scalar; its size and alignment are reported by
     * getComplexTypeFieldAndAlignmentSize.
     */
    private DBREFBbImpl mDbRef = null;
    private SpecFieldUShort mSortSequence = null;
    /**
     * Stored as a character; getSortOrder and setSortOrder move it to and from the SortOrder enum
     * through its text label.
     */
    private SpecFieldChar mSortOrder = null;
    private SpecFieldUInt mObjectId = null;
    private SpecFieldUInt mDwMoreFlags = null;
    private SpecFieldUShort mHeaderColor = null;
    private SpecFieldUShort mHeaderFont = null;
    private SpecFieldUShort mColumnColor = null;
    private SpecFieldUShort mColumnFont = null;
    /**
     * Nested struct; the display style and object-association getters and setters reach into its
     * grid-column part.
     */
    private FDACGOverrideBbImpl mCgOverride = null;
    private SpecFieldUInt mValueText = null;
    /**
     * Nested struct that removeDdOverrides can set to null, after which getDdOverrides returns
     * null.
     */
    private DdOverridesBbImpl mDdOverride = null;
    private SpecFieldUInt mFlags = null;

    /**
     * Default Constructor
     *
     * @param bbArg
     *        ByteBuffer holding spec and var data
     */
    private FDAColumnBbImpl(ByteBuffer bbArg) {
        // the spec attributes are set up only after the super(ByteBuffer)
        // constructor has run
        super(bbArg);
        // Runs after super(bbArg) so the spec data it wraps is already available; because the
        // constructor is private, every instance is made through myFactory.
        setupStructureAttributes();
    }

    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Field.get is called from inside this class, so Java access checks let it read this
        // class's private fields without setAccessible.
        return field.get(this);
    }

    @Override
    protected void setupStructureAttributes() {
        // Every wrapper below is handed this same spec buffer rather than an explicit offset, so
        // the order of the constructor calls decides which bytes each field covers.
        ByteBuffer bbSpec = getSpecData();

        mFormName = new SpecFieldNID(bbSpec);
        mGridId = new SpecFieldUInt(bbSpec);
        mEvent = new SpecFieldUShort(bbSpec);
        mSequenceNumber = new SpecFieldUInt(bbSpec);
        mOverrideText = new SpecFieldShort(bbSpec);
        mColumnTitleId = new SpecFieldUInt(bbSpec);
        mNumberOfTextChar = new SpecFieldShort(bbSpec);
        mAutoBehavior = new SpecFieldShort(bbSpec);
        mWindowStyle = new SpecFieldUInt(bbSpec);
        mVisible = new SpecFieldShort(bbSpec);
        mInputCapable = new SpecFieldShort(bbSpec);
        // The DB reference is a whole nested struct built from the same buffer at this point in
        // the sequence, between the input-capable flag and the sort sequence.
        mDbRef = new DBREFBbImpl(bbSpec);
        mSortSequence = new SpecFieldUShort(bbSpec);
        mSortOrder = new SpecFieldChar(bbSpec);
        mObjectId = new SpecFieldUInt(bbSpec);
        mDwMoreFlags = new SpecFieldUInt(bbSpec);
        mHeaderColor = new SpecFieldUShort(bbSpec);
        mHeaderFont = new SpecFieldUShort(bbSpec);
        mColumnColor = new SpecFieldUShort(bbSpec);
        mColumnFont = new SpecFieldUShort(bbSpec);
        // The grid-column variant class is passed in, matching the later calls to
        // getGridColumnCGOverrides for display style and object association.
        mCgOverride = new FDACGOverrideBbImpl(bbSpec, FDACGOverrideBbImpl.CGOVerrideGridColumnBbImpl.class);
        mValueText = new SpecFieldUInt(bbSpec);
        // Built even when a caller later drops it with removeDdOverrides; removal clears only this
        // reference, not the bytes.
        mDdOverride = new DdOverridesBbImpl(bbSpec);
        mFlags = new SpecFieldUInt(bbSpec);

        // Called last, once every spec field has been assigned.
        dumpFieldValues();
        // WARNING---- do NOT READ PAST THE END OF THE SPEC ----
    }

    /**
     * Get the size (and alignment/padding) for the requested field. This method is
     * used when fields within this class are known to be fields within another class.
     *
     * @param fieldQueried
     *        the field requested from this struct
     * @return the field size and the field's required byte alignment
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field fieldQueried) {
        // Stays null for any field other than the three nested structs, so scalar fields yield
        // null here.
        int[] sizeAndAlignment = null;
        try {
            // The field is looked up by name each call; renaming mCgOverride, mDdOverride or
            // mDbRef without updating these strings throws the AssertionError below.
            if (fieldQueried.equals(FDAColumnBbImpl.class.getDeclaredField("mCgOverride"))) {
                sizeAndAlignment = MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
            } else if (fieldQueried.equals(FDAColumnBbImpl.class.getDeclaredField("mDdOverride"))) {
                sizeAndAlignment = MDObjBbImpl.getStructureSizes(DdOverridesBbImpl.class);
            } else if (fieldQueried.equals(FDAColumnBbImpl.class.getDeclaredField("mDbRef"))) {
                sizeAndAlignment = MDObjBbImpl.getStructureSizes(DBREFBbImpl.class);
            }
        } catch (NoSuchFieldException e) {
            // Inform user of error in requested spec field
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
        // Holds the size and alignment pair reported by MDObjBbImpl.getStructureSizes for the
        // matched struct class.
        return sizeAndAlignment;
    }

    /**
     * Returns record type which implementers implement.
     *
     * @return {@link IFDARecord.FDARecordTypes} which implementing record implements.
     */
    @Override
    public IFDARecord.FDARecordTypes getRecordType() {
        // Always DR_COLUMN, the constant the factory is registered under.
        return MY_TYPE;
    }

    /**
     * This function gets the concatenated key of this record.
     * @return  this record's key: form name, grid id, zero and sequence number
     */
    @Override
    public IFDARecordKey getKeyInfo()
    {
        // The anonymous key does not copy anything: each element calls the live getter, so
        // changing form name, grid id or sequence number later changes what an existing key
        // reports.
        IFDARecordKey key = new IFDARecordKey() {

            @Override
            public NID getKeyElement1() {
                return getFormName();
            }

            @Override
            public UnsignedInt getKeyElement2() {
                return getGridId();
            }

            @Override
            public UnsignedShort getKeyElement3() {
                // A column key has no third element of its own, so it is fixed at zero; for
                // example form name F, grid 3, sequence 7 yields the key (F, 3, 0, 7).
                return UnsignedShort.ZERO_VALUE;
            }

            @Override
            public UnsignedInt getKeyElement4() {
                return getSequenceNumber();
            }
        };
        return key;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getFormName()
     */
    @Override
    public NID getFormName() {
        // Returns whatever NID the wrapper reads from the spec bytes.
        return mFormName.getNID();

    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setFormName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    @Override
    public void setFormName(NID formName) {
        // Rejects null before touching the buffer, so the stored form name is left unchanged on
        // failure.
        if (null == formName) {
            throw new IllegalArgumentException("Form Name should not be null");
        }
        mFormName.setNID(formName);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getGridId()
     */
    @Override
    public UnsignedInt getGridId() {
        // A new UnsignedInt is built on each call from the stored value; changes must go back
        // through setGridId.
        return new UnsignedInt(mGridId.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setGridId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setGridId(UnsignedInt gridId) {
        if (null == gridId) {
            throw new IllegalArgumentException("Grid Id should not be null");
        }
        // The unsigned value is widened to long for the wrapper, so values above the signed int
        // range keep their unsigned meaning.
        mGridId.setValue(gridId.toLong());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getSequenceNumber()
     */
    @Override
    public UnsignedInt getSequenceNumber() {
        return new UnsignedInt(mSequenceNumber.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setSequenceNumber(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setSequenceNumber(UnsignedInt sequenceNumber) {
        if (null == sequenceNumber) {
            throw new IllegalArgumentException("Sequence Number should not be null");
        }
        // Same null check and long conversion as setGridId; the sequence number is also the fourth
        // key element.
        mSequenceNumber.setValue(sequenceNumber.toLong());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getObjectId()
     */
    @Override
    public UnsignedInt getObjectId() {
        return new UnsignedInt(mObjectId.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setObjectId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setObjectId(UnsignedInt objectId) {
        if (null == objectId) {
            throw new IllegalArgumentException("ObjectId should not be null");
        }
        // Null is rejected first; otherwise the value is stored as an unsigned long.
        mObjectId.setValue(objectId.toLong());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getOverrideText()
     */
    @Override
    public boolean getOverrideText() {
        // The flag is kept as a short in the struct and turned into a boolean by
        // DataTypeUtilities.
        return DataTypeUtilities.shortToBoolean(mOverrideText.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setOverrideText(boolean)
     */
    @Override
    public void setOverrideText(boolean b) {
        // Writes the boolean back as its short encoding from DataTypeUtilities.
        mOverrideText.setValue(DataTypeUtilities.booleanToShort(b));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getColumnTitleId()
     */
    @Override
    public UnsignedInt getColumnTitleId() {
        return new UnsignedInt(mColumnTitleId.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setColumnTitleId(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setColumnTitleId(UnsignedInt columnTitleId) {
        // Conversion to the stored long is done by DataTypeUtilities.unsignedIntToLong instead of
        // calling toLong directly as the key setters do.
        mColumnTitleId.setValue(DataTypeUtilities.unsignedIntToLong(columnTitleId));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getNumberOfTextChar()
     */
    @Override
    public short getNumberOfTextChar() {
        // Returned as a raw signed short, with no unsigned wrapper.
        return mNumberOfTextChar.getValue();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setNumberOfTextChar(short)
     */
    @Override
    public void setNumberOfTextChar(short numberOfTextChar) {
        mNumberOfTextChar.setValue(numberOfTextChar);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getWindowStyle()
     */
    @Override
    public UnsignedInt getWindowStyle() {
        return new UnsignedInt(mWindowStyle.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setWindowStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setWindowStyle(UnsignedInt windowStyle) {
        // Stored through the same unsignedIntToLong conversion as the column title id.
        mWindowStyle.setValue(DataTypeUtilities.unsignedIntToLong(windowStyle));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getVisible()
     */
    @Override
    public boolean getVisible() {
        // Short-encoded boolean, read the same way as getOverrideText.
        return DataTypeUtilities.shortToBoolean(mVisible.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean b) {
        mVisible.setValue(DataTypeUtilities.booleanToShort(b));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getInputCapable()
     */
    @Override
    public boolean getInputCapable() {
        return DataTypeUtilities.shortToBoolean(mInputCapable.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setInputCapable(boolean)
     */
    @Override
    public void setInputCapable(boolean b) {
        // Written back in the same short encoding the getter reads.
        mInputCapable.setValue(DataTypeUtilities.booleanToShort(b));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getDbref()
     */
    @Override
    public IDBREF getDbref() {
        // Returns the live nested wrapper, so changes made through it act on this record's buffer.
        return mDbRef;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getSortSequence()
     */
    @Override
    public UnsignedShort getSortSequence() {
        // Unsigned 16-bit value wrapped anew on each call.
        return new UnsignedShort(mSortSequence.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setSortSequence(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setSortSequence(UnsignedShort iSortSequence) {
        // Widened to int by DataTypeUtilities so the full unsigned 16-bit range is kept.
        mSortSequence.setValue(DataTypeUtilities.unsignedShortToInt(iSortSequence));
    }


    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getSortOrder()
     */
    @Override
    public SortOrder getSortOrder() {
        try {
            // The stored character is read as text and matched to a SortOrder label.
            return SortOrder.getEnumFromLabel(mSortOrder.toString());
        } catch (IllegalArgumentException e) {
            // Any label getEnumFromLabel rejects, such as a character no SortOrder uses, comes
            // back as null instead of an exception.
            return null;
        }
    }


    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setSortOrder(com.drarirex.pt.e1.base.metadata.fda.IFDAColumn.SortOrder)
     */
    @Override
    public void setSortOrder(SortOrder sortOrder) {
        // A null sort order is written as an empty string, which clears the stored character.
        mSortOrder.setString(sortOrder != null ? sortOrder.toString() : "");
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getCgStyle()
     */
    @Override
    public UnsignedInt getCgStyle() {
        // Delegates to the CG override struct wrapped in setupStructureAttributes.
        return mCgOverride.getCgStyle();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setCgStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setCgStyle(UnsignedInt cgStyle) {
        mCgOverride.setCgStyle(cgStyle);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getDisplayStyle()
     */
    @Override
    public UnsignedShort getDisplayStyle() {
        // Reads from the grid-column part of the CG override, the variant chosen when the struct
        // was wrapped.
        return mCgOverride.getGridColumnCGOverrides().getDisplayStyle();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setDisplayStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    @Override
    public void setDisplayStyle(UnsignedShort iDisplayStyle) {
        mCgOverride.getGridColumnCGOverrides().setDisplayStyle(iDisplayStyle);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getObjectAssocDesc()
     */
    @Override
    public UnsignedInt getObjectAssocDesc() {
        // The getter is named for the association description, but the value comes from the
        // override's object association description id.
        return mCgOverride.getGridColumnCGOverrides().getObjectAssocDescId();
    }


    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setObjectAssocDesc(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setObjectAssocDesc(UnsignedInt objectAssocDesc) {
        // Writes into the same grid-column override part that getObjectAssocDesc reads.
        mCgOverride.getGridColumnCGOverrides().setObjectAssocDescId(objectAssocDesc);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getValueText()
     */
    @Override
    public UnsignedInt getValueText() {
        // Fresh wrapper around the stored unsigned value on each call.
        return new UnsignedInt(mValueText.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setValueText(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setValueText(UnsignedInt valueText) {
        // Stored as a long through DataTypeUtilities, like the other unsigned setters without a
        // null check.
        mValueText.setValue(DataTypeUtilities.unsignedIntToLong(valueText));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getDdOverrides()
     */
    @Override
    public IDdOverrides getDdOverrides() {
        // Returns the wrapper built at construction, or null after removeDdOverrides.
        return mDdOverride;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#createDdOverrides()
     */
    @Override
    public void createDdOverrides() {
        // Nothing to do: the Dd Overrides are wrapped from the spec data
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#removeDdOverrides()
     */
    @Override
    public void removeDdOverrides() {
        // Only the Java reference is cleared; the spec bytes stay as they were, and
        // createDdOverrides does not wrap them again.
        mDdOverride = null;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getFlags()
     */
    @Override
    public UnsignedInt getFlags() {
        // Fresh UnsignedInt over the last spec field in the struct.
        return new UnsignedInt(mFlags.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setFlags(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setFlags(UnsignedInt flags) {
        // Conversion goes through DataTypeUtilities.unsignedIntToLong.
        mFlags.setValue(DataTypeUtilities.unsignedIntToLong(flags));
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#getMoreFlags()
     */
    @Override
    public UnsignedInt getMoreFlags() {
        // Reads the separate second flags word, not the one that getFlags returns.
        return new UnsignedInt(mDwMoreFlags.getValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAColumn#setMoreFlags(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setMoreFlags(UnsignedInt moreFlags) {
        // Writes only the second flags word; the field that getFlags reads is left unchanged.
        mDwMoreFlags.setValue(DataTypeUtilities.unsignedIntToLong(moreFlags));
    }
}
