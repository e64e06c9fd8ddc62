package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.ParamDescription;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.DSItemBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class GBRParamBbImpl extends MDObjBbImpl implements IGBRParam {

    /**
     * The character limit for szDesc. getUnknownFieldSize reserves 40 * 2 + 2 = 82 bytes for it.
     */
    private static final int MAX_LENGTH = 40;

    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(GBRParamBbImpl.class.getName());

    /**
     * DataType for Argument
     */
    private SpecFieldUInt idEVDT = null;

    /**
     * Description for the argument
     */
    private SpecFieldString szDesc = null;

    private DSItemBbImpl zDSItem = null;

    private JdeNativeAlignmentMember nativeAlignMember;

    /*******************************************************************************
     * Public Constructor for building a new object on top of a ByteBuffer.
     * The ByteBuffer is initially assumed to be positioned at the beginning of
     * ByteBuffer structure.
     * 
     * @param byteBuffer
     *            - The ByteBuffer to build this object on top of.
     ******************************************************************************/
    public GBRParamBbImpl(ByteBuffer byteBuffer) throws SerializationException {
        // With no param and no overlay, the DSItem is read straight from the buffer rather than
        // built from a template.
        this(byteBuffer, null, null);
    }

    /*******************************************************************************
     * Public Constructor for building a new object on top of a ByteBuffer.
     * The ByteBuffer is initially assumed to be positioned at the beginning of
     * ByteBuffer structure.
     * 
     * @param byteBuffer
     *            - The ByteBuffer to build this object on top of.
     ******************************************************************************/
    public GBRParamBbImpl(ByteBuffer byteBuffer, IGBRParam param, ByteBuffer toOverLay)
                                                                                      throws SerializationException {
        super(byteBuffer);

        // The base constructor must run first so getSpecData has a buffer to read.
        setupStructureAttributes(param, toOverLay);
    }

    /**
     * Must use the other method..
     * 
     * @see #setupStructureAttributes(IGBRParam, ByteBuffer)
     */
    protected void setupStructureAttributes() {
        // Fails fast on any call to the no-argument hook. Setup here needs the param and the
        // overlay, so the constructor calls the private overload instead.
        throw new Error(
                        "Do not call setupStructureAttributes() in this class.  see overload of this method.");
    }

    /**
     * Setup the specifiers after proper sequence in the byte buffer. relative to
     * the beginning of the object which holds this data type.
     */
    private void setupStructureAttributes(IGBRParam  param, ByteBuffer toOverLay)
                                                                                 throws SerializationException {
        ByteBuffer tempBuffer = getSpecData();

        // The order mirrors the struct: type id, description, nested item, then the alignment
        // member. All four read from the same buffer in sequence.
        idEVDT = new SpecFieldUInt(tempBuffer);
        szDesc = new SpecFieldString(MAX_LENGTH, tempBuffer);
        szDesc.enableIllegalXMLCharacterScrubber();
        // Without a template param, the item is mapped as found. With one, it is built from the
        // param's DSItem and the overlay buffer.
        if (null == param) {
            zDSItem = new DSItemBbImpl(tempBuffer);
        } else {
            zDSItem = new DSItemBbImpl(tempBuffer, param.getDsItem(), toOverLay);
        }
        // Created last, so it follows the nested DSItem in the sequence.
        nativeAlignMember = new JdeNativeAlignmentMember(tempBuffer);

        /*
         * Dump all field values if debug is turned on
         */
        this.dumpFieldValues();
    }

    /**
     * Generates an estimate of how large the buffer needs to be to support an
     * object of this type.
     * 
     * @return The approximate number of bytes required to represent this object.
     */
    private static int calcNeededBufferSize(IGBRParam param, int offset) {
        // The body is sized from the offset where the header ends. For example, a 100-byte header
        // starting at offset 8 means the body is sized from 108.
        int runningTotal = 0;
        runningTotal = calcNeededBufferSizeForHeader(offset);
        runningTotal += calcNeededBufferSizeForBody(param, offset
                + runningTotal);
        return runningTotal;

    }

    /**
     * Generates an estimate of how large the buffer needs to be to support an
     * object of this type.
     * 
     * @return The approximate number of bytes required to represent the header
     *         of this object.
     */
    public static int calcNeededBufferSizeForHeader(int offset) {
        // The header size comes from this class's declared fields, so the fixed-length description
        // is counted here, not in the body.
        return getNeededBufferSize(GBRParamBbImpl.class, offset);

    }

    /**
     * Generates an estimate of how large the buffer needs to be after it's
     * header (the parent) actually looks to support an object of this type.
     * 
     * @return The approximate number of bytes required to represent the body
     *         of a Param Record.
     * 
     * @param record
     *            The record in question whose body is to be calculated.
     * @param offset
     *            The current obffset into the buffer that this object would be
     *            placed.
     */
    public static int calcNeededBufferSizeForBody(IGBRParam record, int offset) {
        int runningTotal = 0;
        // The body is only the variable part of the nested DSItem.
        runningTotal += DSItemBbImpl.calcNeededBufferSizeForBody(record
                .getDsItem(), offset);
        return runningTotal;

    }

    /**
     * returns structure dimensions
     * 
     * @param attribName
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attribName) {
        int[] complexSize = { 0, 0, 0, 0 };
        Field field = null;

        try {
            // The name must match the field exactly; renaming zDSItem turns every call into an
            // AssertionError.
            field = GBRParamBbImpl.class.getDeclaredField("zDSItem");

            if (attribName.equals(field)) {
                // zDSItem is the only nested structure. Its sizes come from DSItemBbImpl, and
                // every other field gets null.
                complexSize =
                    MDObjBbImpl.getStructureSizes(DSItemBbImpl.class);
                return complexSize;
            } else {
                return null;
            }

        } catch (NoSuchFieldException e) {
            throw new AssertionError(
                                     "Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /**
     * returns unknown field type
     * 
     * @param attribName
     */
    public static int getUnknownFieldSize(Field attribName) {
        Field field = null;
        int retVal = 0;
        try {
            field = GBRParamBbImpl.class.getDeclaredField("szDesc");
            if (attribName.equals(field)) {
                // Twice the character limit plus two: 40 * 2 + 2 = 82.
                retVal = MAX_LENGTH * 2 + 2;
            } else {
                // Any other field that reaches here has a type with no known size and must be
                // added to this method.
                throw new AssertionError(
                                         attribName.getName()
                                                 + " attribute needs to be supported by getUnknownFieldSize().");
            }
        } catch (NoSuchFieldException nsfe) {
            AssertionError ae =
                new AssertionError(
                                   "Could not find known attribute name!  Name of attribute could have changed.");
            // Logged as severe before being thrown, so the failure is recorded even if a caller
            // swallows it.
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
        return retVal;
    }

    /**
     * EVDT idEVDT;
     * 
     * @return DataType for Argument
     */
    public JdeEVDT getEVDT() {
        JdeEVDT evdt = null;
        try {
            // The stored value is narrowed to short, so numbers above the short range wrap. For
            // example, 70000 becomes 4464.
            evdt = JdeEVDT.getEnumFromNum((short) (int) idEVDT.getValue());
        } catch (IllegalArgumentException iae) {
            // An unknown number never escapes as an exception; the warning is written only when
            // debug is on.
            if (sE1Logger.isDebug()) {
                StringBuffer logBuffer = new StringBuffer(286);

                logBuffer.append("Invalid EVDT in a binary GBRParam object.  Bad EVDT value : ");
                logBuffer.append((short) (int) idEVDT.getValue());
                logBuffer.append(".  Returning an undefined data type.");

                sE1Logger.warn(JdeLogComponent.METADATA, logBuffer.toString(), null, null, iae);
            }

            // Callers get UndefinedType instead of null for any number JdeEVDT does not accept.
            evdt = JdeEVDT.UndefinedType;
        }

        return evdt;
    }

    /**
     * sets argument type
     * 
     * @param evdt
     *            Data type for the argument
     */
    public void setEVDT(JdeEVDT evdt) {

        // Stores the short number, which getEVDT maps back to the same enum.
        idEVDT.setValue(evdt.toShort());

    }

    /**
     * szDesc
     * 
     * @return Description for argument
     */
    public ParamDescription getDescription() {
        // A new ParamDescription is built on every call; changing it does not touch the buffer, so
        // use setDescription to write.
        return new ParamDescription(szDesc.toString());
    }

    /**
     * Sets Argument Description
     * 
     * @param strDesc
     *            Description
     */
    public void setDescription(ParamDescription strDesc) {
        szDesc.setString(strDesc.toString());
    }

    public IDSItem getDsItem() {
        // Returns the nested item mapped on this buffer, so changes to it change this param.
        return zDSItem;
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

}
