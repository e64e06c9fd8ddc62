package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * 
 *         Base class for GBRRecord types that reflects a type that has no point
 *         in defining there own derived implementation If you look at the new
 *         record type enum in IGBRRecord. See which types that aren't explicit
 *         classes. This is for them.<br>
 * 
 */
public class GBRNoRecordBbImpl extends MDObjBbImpl implements IGBRRecord,
        IGBRRecordBbInfo {

    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(GBRNoRecordBbImpl.class.getName());

    /**
     * count of the reserved block
     */
    private SpecFieldUShort nTBDCount = null;

    /**
     * We delegte by default to our No-op instance
     */
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;

    /**
     * Holds what type of Null record this is
     */
    private GBRRecordType recType;

    /*******************************************************************************
     * Private Constructor for building a new object on top of a ByteBuffer.
     * The passed ByteBuffer is assumed to be positioned at the beginning of the
     * mdobj structure.
     * 
     * @param byteBuffer
     *            - The ByteBuffer to build this object on top of.
     * @param recType
     *            - The record type this object represents.
     ******************************************************************************/
    private GBRNoRecordBbImpl(ByteBuffer byteBuffer, GBRRecordType recType) {
        // The base constructor must run first so getSpecData has a buffer to read.
        super(byteBuffer);
        setupStructureAttributes();
        // recType is assigned only after setup, so it is still null while setupStructureAttributes
        // and its field dump run.
        setRecordType(recType);
    }

    /**
     * Setup the dynamic specifiers depending on values.
     */
    @Override
    protected void setupStructureAttributes() {
        ByteBuffer tempBuffer = getSpecData();
        /*
         * initialize count of the reserved block
         */
        nTBDCount = new SpecFieldUShort(tempBuffer);

        /*
         * Dump all field values if debug is turned on
         */
        this.dumpFieldValues();
    }

    /**
     * Calculates the number of bytes needed to hold this object.
     * 
     * @param offset
     *            - The current offset relative to the beginning of the
     *            ByteBuffer which will hold this object.
     * @return The number of bytes needed to hold this object.
     */
    public static int calcNeededBufferSize(int offset) {
        // The size comes from this class's declared fields, so it is the same for every record
        // type this class stands in for.
        int neededBufferSize =
            getNeededBufferSize(GBRNoRecordBbImpl.class, offset);
        return neededBufferSize;
    }

    public GBRRecordType getRecordType() {
        // Returns the type given by the factory, since one class serves several record types.
        return recType;
    }

    private void setRecordType(GBRRecordType recType) {
        this.recType = recType;
    }

    /*******************************************************************************
     * Get a String representation of this class. By default, creates a String
     * with the field names and their displays.
     * 
     * @return A detailed String representation of this class.
     ******************************************************************************/
    @Override
    public String toString() {
        return (ReflectionBasedToStringHelper.toString("GBRNoRecordBbImpl",
                                                       this));
    }

    /**
     * 
     * @param field
     * @return
     * @throws IllegalAccessException
     */
    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Declared here so the reflective read runs with this class's access and can reach its
        // private fields.
        return (field.get(this));
    }

    /**
     * returns structure dimensions
     * 
     * @param attribName
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attribName) {
        // Null tells the caller that no field of this class is a nested structure.
        return null;
    }

    public boolean isDisabled() {
        // The disabled state lives in the delegate, not in the mapped bytes. Until a delegate is
        // set, it goes to the shared GBRRecordBbImpl.NO_OP_IMPL.
        return recordInfo.isDisabled();
    }

    public void setDisabled(boolean disabled) {
        recordInfo.setDisabled(disabled);
    }

    /**
     * Can set ANOther behavior pattern for this record object.
     */
    public void setIGBRRecordDelegate(IGBRRecord recordInfo) {
        // Rejecting null keeps isDisabled and setDisabled from ever reaching a null delegate.
        if (recordInfo == null)
            throw new IllegalArgumentException("record cannot be null.");
        this.recordInfo = recordInfo;
    }

    /**
     * @see #setIGBRRecordDelegate(IGBRRecord)
     */
    public IGBRRecord getIGBRRecordDelegate() {
        return recordInfo;
    }

    /**
     * Allows you to use an object inherited from this class in the factory that
     * all you to create instances of this class basically. You can also allow
     * sublcasses to define more welldefined functionality in a new subclass.
     * However using the FACTORY will get both the wrapper and the type right.
     * 
     */
    public static class SimpleRecTypeFactory implements IByteBufferGBRRecordFactory {

        /**
         * Each factory instance is tied to one record type, fixed when it is constructed.
         */
        GBRRecordType myRecordType;

        /**
         * Package-private, so only classes in this package can create these factories.
         */
        SimpleRecTypeFactory(GBRRecordType myRecordType) {
            this.myRecordType = myRecordType;
        }

        public int calcNeededBufferSizeForGBRRecord(IGBRRecord recObj,
                                                    int offset) {
            // recObj is not used, because the size does not depend on the record's content.
            return GBRNoRecordBbImpl.calcNeededBufferSize(offset);
        }

        public IGBRRecord createGBRRecordBbImpl(ByteBuffer byteBuff,
                                          IGBRRecord specsToEmulate) {
            // specsToEmulate is ignored: apart from the reserved count there are no fields to
            // copy, so this builds the same object as wrapGBRRecordBbImpl.
            return new GBRNoRecordBbImpl(byteBuff, myRecordType);
        }

        public GBRRecordBuilder createMetadataBuilder(final IGBRRecord finalTarget) {
            // The anonymous builder sets its target in an instance initializer. It needs no
            // setters, because the record has nothing to fill in.
            return new GBRRecordBuilder() {
                {
                    super.setGBRRecord(finalTarget);
                }

                public IGBRRecord buildGBRRecord() {

                    return super.fetchResult();
                }

            };
        }

        /**
         * Exectuds the construction that
         * {@link #createGBRRecordBbImpl(ByteBuffer, IGBRRecord)} would do if the
         * specs were available. Since
         * {@link #createGBRRecordBbImpl(ByteBuffer, IGBRRecord)} needs to take
         * an IGBRRecord object, and the spec information is not available for this
         * type as of now, and some types may never have a spec.
         */
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer byteBuff) {
            return new GBRNoRecordBbImpl(byteBuff, myRecordType);
        }

    }
}
