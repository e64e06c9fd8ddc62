package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBROptions;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * gbrspec.h: GBROptions
 */
public class GBROptionsBbImpl extends MDObjBbImpl implements IGBROptions,
        IGBRRecordBbInfo {

    /**
     * Fixed type. Unlike GBRNoRecordBbImpl, this class never takes its type from a factory.
     */
    private static final GBRRecordType REC_TYPE = GBRRecordType.OPTIONS;

    public static final IByteBufferGBRRecordFactory myFactory =
        new IByteBufferGBRRecordFactory() {

            public IGBRRecord createGBRRecordBbImpl(ByteBuffer b,
                                              IGBRRecord specsToEmulate) {
                return new GBROptionsBbImpl(b);
            }

            public GBRRecordBuilder createMetadataBuilder(IGBRRecord finalTarget) {
                // finalTarget must be an IGBROptions; any other record type fails with a
                // ClassCastException.
                return new GBROptionsBuilderBbImpl((IGBROptions) finalTarget);
            }

            /**
             * Exectuds the construction that
             * {@link #createGBRRecordBbImpl(ByteBuffer, IGBRRecord)} would do if
             * the specs were available. Since
             * {@link #createGBRRecordBbImpl(ByteBuffer, IGBRRecord)} needs to
             * take an IGBRRecord object, and the spec information is not available
             * for this type as of now, and some types may never have a spec.
             */
            public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer b) {
                return new GBROptionsBbImpl(b);
            }

            public int calcNeededBufferSizeForGBRRecord(IGBRRecord recObj,

            int offset) {
                // recObj is ignored, because the layout has a fixed size.
                return GBROptionsBbImpl.calcNeededBufferSize(offset);
            }

        };

    /**
     * Masks within dwOption1. The setters change only their own bit and keep every other bit as it
     * was.
     */
    public static final int DWGBROPT_REPEAT = 0x0001;
    public static final int DWGBROPT_HTMLPOST = 0x0010;
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(GBROptionsBbImpl.class.getName());

    /**
     * Bit flags: repeat flag and HTML post flag
     */
    private SpecFieldUInt dwOption1;

    /**
     * Flag when set will turn off processing
     */
    private SpecFieldShort bDisable;

    /**
     * Holds the in-memory disabled state, separate from bDisable in the buffer.
     */
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;

    /*******************************************************************************
     * Constructor for building a new object on top of a ByteBuffer. The passed
     * ByteBuffer is assumed to be positioned at the beginning of the mdobj
     * structure.
     * 
     * @param byteBuffer
     *            - The ByteBuffer to build this object on top of.
     ******************************************************************************/
    public GBROptionsBbImpl(ByteBuffer byteBuffer) {
        super(byteBuffer);
        setupStructureAttributes();
    }

    /**
     * Setup the dynamic specifiers depending on values.
     */
    @Override
    protected void setupStructureAttributes() {
        ByteBuffer tempBuffer = getSpecData();

        // Fields are created in struct order on the shared spec buffer. Swapping these two lines
        // would map each field onto the other's bytes.
        dwOption1 = new SpecFieldUInt(tempBuffer);
        bDisable = new SpecFieldShort(tempBuffer);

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
        int neededBufferSize =
            getNeededBufferSize(GBROptionsBbImpl.class, offset);

        // The check avoids building the message string when debug is off.
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "GBROptionsBbImpl needed buffer size is:"
                    + neededBufferSize, null, null, null);
        }

        return neededBufferSize;
    }

    /**
     * returns structure dimensions
     * 
     * @param attribName
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attribName) {
        // Null: no field of this class is a nested structure.
        return null;
    }

    public GBRRecordType getRecordType() {
        return REC_TYPE;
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
     * dwOption1 in
     * 
     * @return true if repeat flag is active, if clear off
     */
    public boolean getDWGBOptionRepeat() {
        // Only the low bit is tested. For example, 0x11 gives true and 0x10 gives false.
        boolean repeat =
            0 != (((int) dwOption1.getValue()) & DWGBROPT_REPEAT);
        return repeat;
    }

    /**
     * dwOption1 in
     * 
     * @return true if Internal HTDLLREQUESTORIL toggle, if clear user
     *         requestStringAsClient
     */
    public boolean getDWGBROptionHTMLPost() {
        boolean htmlPost =
            0 != (((int) dwOption1.getValue()) & DWGBROPT_HTMLPOST);
        return htmlPost;
    }

    /**
     * 
     * @return true if processing is set off
     */
    public boolean getDisable() {
        // Any nonzero stored value counts as disabled, although setDisable itself only writes 0 or
        // 1.
        return 0 != bDisable.getValue();
    }

    /**
     * dwOption1 in
     * 
     * @param repeat
     *            flag when set repeat flag is active, if clear off
     */
    public void setDWGBOptionRepeat(boolean repeat) {
        if (repeat) {
            // The value goes to int for the OR and back to long for the field. For example, 0x10
            // becomes 0x11.
            dwOption1.setValue(TypeUtilities.unsignedIntToLong(TypeUtilities.longToUnsignedInt(dwOption1.getValue())
                    | DWGBROPT_REPEAT));
        } else {
            // ANDing with the inverted mask clears only the repeat bit. For example, 0x11 becomes
            // 0x10.
            dwOption1.setValue(TypeUtilities.unsignedIntToLong(TypeUtilities.longToUnsignedInt(dwOption1.getValue())
                    & ~DWGBROPT_REPEAT));
        }
    }

    /**
     * dwOption1 in
     * 
     * @param htmlPost
     *            Internal flag when set HTDLLREQUESTORIL when clear
     *            requestStringAsClient
     */
    public void setDWGBROptionHTMLPost(boolean htmlPost) {
        if (htmlPost) {
            // For example, 0x01 becomes 0x11.
            dwOption1.setValue(TypeUtilities.unsignedIntToLong(TypeUtilities.longToUnsignedInt(dwOption1.getValue())
                    | DWGBROPT_HTMLPOST));
        } else {
            // For example, 0x11 becomes 0x01.
            dwOption1.setValue(TypeUtilities.unsignedIntToLong(TypeUtilities.longToUnsignedInt(dwOption1.getValue())
                    & ~DWGBROPT_HTMLPOST));
        }
    }

    /**
     * 
     * @param disable
     *            flag when set will turn off processing
     */
    public void setDisable(boolean disable) {
        if (disable) {
            bDisable.setValue((short) 1);
        } else {
            bDisable.setValue((short) 0);
        }
    }

    public boolean isDisabled() {
        // This differs from getDisable: it asks the delegate and never reads or writes bDisable in
        // the buffer.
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

}
