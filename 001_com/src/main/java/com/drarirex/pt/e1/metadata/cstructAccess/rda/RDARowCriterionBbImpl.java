package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A fixed header (section, row, event and sequence number) followed by a criteria header whose
 * size depends on its content.
 */
public class RDARowCriterionBbImpl extends MDObjBbImpl implements IRDARowCriterion {

    static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDAROWCRIT;
    /**
     * The sole instance of the factory which produces RDARowCriterionBbImpl objects.
     */
    static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {

        @Override
        public IRDARecord wrapRDARecordBbImpl(final ByteBuffer iByteBuffer)
                                                      throws SerializationException {
            return new RDARowCriterionBbImpl(iByteBuffer);
        }

        @Override
        public IRDARecord createRDARecordBbImpl(final ByteBuffer iByteBuffer,
                final IRDARecord iRecord) throws SerializationException {
            // Unlike the row factory, this one copies the criteria from the given record into the
            // new buffer.
            return new RDARowCriterionBbImpl(iByteBuffer, (IRDARowCriterion)iRecord);
        }

        @Override
        public int calcNeededBufferSizeForRDARecord(final IRDARecord iRDARecord,
                                                    final int iStartOffset) {
            // A record that is not an IRDARowCriterion fails the cast with ClassCastException.
            return RDARowCriterionBbImpl.calcNeededBufferSize((IRDARowCriterion)iRDARecord,
                                                              iStartOffset);
        }

        @Override
        public RDARecordBuilder createMetadataBuilder(final IRDARecord iMetadataToWrap) {
            return new RDARowCriterionBuilderBbImpl((IRDARowCriterion)iMetadataToWrap);
        }
    };

    /**
     * The <code>E1Logger</code> instance for this class and its different accessor and mutator
     * methods.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDARowCriterionBbImpl.class.getName());

    private SpecFieldUInt idSection = null;
    private SpecFieldUInt idRow = null;
    private SpecFieldUShort wEvent = null;
    private SpecFieldUInt idSeqNo = null;
    private CriteriaHeaderBbImpl zCriteriaSpec = null;


    /**
     * Creates a new <code>RDARowCriterion</code> object wrapping the specified data.
     * @param iByteBuffer the binary data which is overlaid with the fields of this object.
     */
    public RDARowCriterionBbImpl(final ByteBuffer iByteBuffer) throws SerializationException {
        // With no source, the criteria header is read from the bytes already in the buffer.
        this(iByteBuffer, (IRDARowCriterion)null);
    }

    /**
     * Creates a new <code>RDARowCriterion</code> object wrapping the specified data.
     * @param iByteBuffer the binary data which is overlaid with the fields of this object.
     * @param iSourceCriterion the source for all text and value parameters to the builder.  Allows
     *                         new <code>RDARowCriterion</code> objects to be built from existing
     *                         ones.
     */
    public RDARowCriterionBbImpl(final ByteBuffer iByteBuffer,
                                 final IRDARowCriterion iSourceCriterion)
                                                                 throws SerializationException {
        super(iByteBuffer);
        setupStructureAttributes(iSourceCriterion);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#alignByteBuffer()
     */
    @Override
    protected void alignByteBuffer() {
        MDObjBbImpl.alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    @Override
    protected void setupStructureAttributes() {
        // Always throws. Setup here needs the optional source criterion, so the constructor calls
        // the overload that takes it.
        throw new Error("Do not call this method.  See overloaded version of this method.");
    }

    /**
     * Lays the fields of this object over the spec data, copying the criteria from the
     * specified source criterion when one is given.
     */
    protected void setupStructureAttributes(final IRDARowCriterion iSourceRowCriterion)
                                                          throws SerializationException {

        // Get the ByteBuffer which is the foundation for the following fields.
        //   Allow the following field declarations to take the position within
        //   the ByteBuffer where they are.
        final ByteBuffer bb = getSpecData();

        // These statements claim bytes in order from the buffer's position. The criteria header
        // must come last because its size varies.
        idSection = new SpecFieldUInt(bb);
        idRow = new SpecFieldUInt(bb);
        wEvent = new SpecFieldUShort(bb);
        idSeqNo = new SpecFieldUInt(bb);
        // When no source is given, the existing bytes are wrapped. Otherwise the header is built
        // from the source's criteria spec.
        if (null == iSourceRowCriterion) {
            zCriteriaSpec = new CriteriaHeaderBbImpl(bb);
        } else {
            zCriteriaSpec = new CriteriaHeaderBbImpl(bb, iSourceRowCriterion.getCriteriaSpec());
        }

        dumpFieldValues();
    }

    /**
     * The total is the fixed header plus the criteria body. The body's start offset is absolute,
     * so its own alignment is worked out correctly. For example, if the header takes 16 bytes from
     * offset 100, the body is sized from 116.
     */
    public static int calcNeededBufferSize(final IRDARecord iRDARecord,
                                           final int iStartOffset) {
        int retVal = calcNeededBufferSizeForHeader(iStartOffset);
        final int criteriaBodyStartOffset = iStartOffset + retVal;

        // A record that is not an IRDARowCriterion fails the cast.
        retVal += calcNeededBufferSizeForBody((IRDARowCriterion)iRDARecord,
                                              criteriaBodyStartOffset);

        return retVal;
    }

    public static int calcNeededBufferSizeForHeader(final int iStartOffset) {
        return getNeededBufferSizeForPartOfStruct(RDARowCriterionBbImpl.class,
                                                  iStartOffset,
                                                  SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }

    public static int calcNeededBufferSizeForBody(final IRDARowCriterion iRDARowCriterion,
                                                  final int iStartOffset) {

        // The body size is that of the criterion's criteria header.
        final ICriteriaHeader sourceCriteriaHeader = iRDARowCriterion.getCriteriaSpec();
        
        return CriteriaHeaderBbImpl.calcNeededBufferSizeForBody(sourceCriteriaHeader,
                                                                iStartOffset);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getRecordType()
     */
    @Override
    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.RDAROWCRIT;
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getKeyInfo()
     */
    @Override
    public IRDARecordKey getKeyInfo() {
        // A criterion is keyed by section ID and row ID, unlike a row, which uses its object ID.
        // Elements 3 and 4 are always zero.
        return new IRDARecordKey() {

            @Override
            public UnsignedInt getKeyElement1() {
                return getSectionID();
            }

            @Override
            public UnsignedInt getKeyElement2() {
                return getRowID();
            }

            @Override
            public UnsignedShort getKeyElement3() {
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
        return ReflectionBasedToStringHelper.toString("IRDARowCriterion", this);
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
        int[] retVal = null;
        Field tmpField;

        try {

            // The name string must match the field's name, or every call ends in an
            // AssertionError.
            tmpField = RDARowCriterionBbImpl.class.getDeclaredField("zCriteriaSpec");
            if (iFieldToUnderstand.equals(tmpField)) {
                retVal = MDObjBbImpl.getStructureSizes(CriteriaHeaderBbImpl.class);
            }
        } catch (final NoSuchFieldException e) {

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
        return iField.get(this);
    }

    // *******************************
    // interface IRDARowCriterion ()
    //   methods
    // *******************************


    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion#getSectionID()
     */
    @Override
    public UnsignedInt getSectionID() {
        return new UnsignedInt(idSection.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion#setSectionID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setSectionID(final UnsignedInt iSectionID) {
        idSection.setValue(iSectionID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion#getRowID()
     */
    @Override
    public UnsignedInt getRowID() {
        return new UnsignedInt(idRow.getValue());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion#setRowID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    @Override
    public void setRowID(final UnsignedInt iRowID) {
        idRow.setValue(iRowID.toLong());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARowCriterion#getCriteriaSpec()
     */
    @Override
    public ICriteriaHeader getCriteriaSpec() {
        // Returns the header overlay this criterion holds, not a copy.
        return zCriteriaSpec;
    }

}
