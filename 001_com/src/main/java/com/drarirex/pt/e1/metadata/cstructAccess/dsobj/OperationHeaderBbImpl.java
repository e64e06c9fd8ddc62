/*
 * Maps an operation header onto the spec buffer taken from MDObjBbImpl.getSpecData. The buffer is
 * read as an operation-type string, an unsigned short argument count, an unsigned int return data
 * type and an alignment member, followed by one CalcArgumentBbImpl per argument. When a template
 * header is supplied, the arguments are built from its arguments and the stored count is
 * overwritten with their number. Otherwise the count already in the buffer decides how many
 * arguments are read. The static size methods add up header and argument sizes, passing each step
 * the running offset.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.OperationHeaderType;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class OperationHeaderBbImpl extends MDObjBbImpl implements
        OperationHeader {

    /**
     * Length handed to SpecFieldString for szOperationType.
     */
    public static final int MAX_OPERATION_TYPE_LENGTH = 50;

    private SpecFieldString szOperationType;

    private SpecFieldUShort nArgumentCount;

    private SpecFieldUInt idReturnDataType;

    private JdeNativeAlignmentMember nativeAlignMember;

    /**
     * Filled once in setupStructureAttributes; its length always equals the argument count that
     * the constructor leaves in nArgumentCount.
     */
    private CalcArgumentBbImpl[] calcArguments;

    /**
     * Reads an existing record: with no template header, the argument count stored in the buffer
     * decides how many arguments are read.
     */
    public OperationHeaderBbImpl(ByteBuffer bb, int dataStrObjectOffset)
            throws SerializationException {
        this(bb, null, null, dataStrObjectOffset);
    }

    public OperationHeaderBbImpl(ByteBuffer bb, ByteBuffer headerBlobToUse,
            OperationHeader headerToUse, int dataStrObjectOffset)
            throws SerializationException {
        super(bb);
        setupStructureAttributes(headerBlobToUse, headerToUse,
                dataStrObjectOffset);
    }

    public OperationHeaderType getOperationType() {
        return new OperationHeaderType(szOperationType.toString());
    }

    public void setOperationType(OperationHeaderType operationHeaderType) {
        szOperationType.setString(operationHeaderType.toString());
    }

    public JdeEVDT getReturnDataType() {
        return JdeEVDT.getEnumFromNum(( short ) idReturnDataType.getValue());
    }

    public void setReturnDataType(JdeEVDT jdeEVDT) {
        idReturnDataType.setValue(jdeEVDT.toInt());
    }

    /**
     * Arrays.asList gives a fixed-size view backed by calcArguments, so add or remove throws
     * UnsupportedOperationException.
     */
    public Collection getArguments() {
        return Arrays.asList(calcArguments);
    }

    CalcArgumentBbImpl[] getCalcArgs() {
        return calcArguments;
    }

    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    /**
     * Construction needs the offset and the optional template, so the no-argument hook is blocked
     * with an Error; the private overload is used instead.
     */
    protected void setupStructureAttributes() {
        throw new Error("Do not call this method - see overloaded version.");
    }

    private void setupStructureAttributes(ByteBuffer headerBlobToUse,
            OperationHeader headerToUse, int dataStrObjectOffset)
            throws SerializationException {

        // The four header fields and then the arguments are each created from this same buffer sb,
        // in this order.
        ByteBuffer sb = getSpecData();

        // Use these fields as specification of data.
        szOperationType = new SpecFieldString(MAX_OPERATION_TYPE_LENGTH, sb);
        nArgumentCount = new SpecFieldUShort(sb);
        idReturnDataType = new SpecFieldUInt(sb);
        nativeAlignMember = new JdeNativeAlignmentMember(sb);

        if (null == headerToUse) {
            // The count is read back from the buffer; a stored zero gives an empty array and skips
            // the loop.
            calcArguments = new CalcArgumentBbImpl[nArgumentCount
                    .getValue()];

            for (int i = 0; i < nArgumentCount.getValue(); i++) {
                CalcArgumentBbImpl calcArgument = new CalcArgumentBbImpl(sb,
                        dataStrObjectOffset);
                calcArguments[i] = calcArgument;
            }
        }
        else {
            // Arguments are taken in the template's iteration order, so index i here matches the
            // i-th template argument.
            calcArguments = new CalcArgumentBbImpl[headerToUse.getArguments()
                    .size()];

            int i = 0;
            for (Iterator it = headerToUse.getArguments().iterator(); it
                    .hasNext();) {
                CalcArgumentBbImpl calcArgument = new CalcArgumentBbImpl(sb,
                        headerBlobToUse, ( CalcArgument ) it.next(),
                        dataStrObjectOffset);
                calcArguments[i] = calcArgument;
                i++;
            }
            // Written after the loop so the stored count matches the template's argument count,
            // whatever the buffer held before.
            nArgumentCount.setValue(headerToUse.getArguments().size());
        }

    }

    /**
     * Header first, then body at the shifted offset: if the header needs H bytes at offset d, the
     * body is sized starting at d + H and the result is H plus the body size.
     */
    public static int calcNeededBufferSize(OperationHeader defObj,
            int dataStrObjectOffset) {
        int result = 0;

        result += OperationHeaderBbImpl.calcNeededBufferSizeForHeader(
                dataStrObjectOffset + result);
        result += OperationHeaderBbImpl.calcNeededBufferSizeForBody(defObj,
                dataStrObjectOffset + result);

        return result;
    }

    /*-------------------------------- STATIC METHODS -----------------------------*/
    public static int getUnknownFieldSize(Field field) {
        try {
            if (field.equals(OperationHeaderBbImpl.class
                    .getDeclaredField("szOperationType"))) {
                return 102;
            }
            else {
                throw new AssertionError(field.getName()
                        + " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException ignore) {
            throw new AssertionError(
                    "Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /**
     * Returns null for every field passed in.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
        return null;
    }

    /**
     * Sizes only the fixed header fields, delegating to getNeededBufferSize with this class and
     * the given offset.
     */
    public static int calcNeededBufferSizeForHeader(int dataStrObjectOffset) {
        return OperationHeaderBbImpl.getNeededBufferSize(
                OperationHeaderBbImpl.class, dataStrObjectOffset);
    }

    /**
     * Each argument is sized at the offset reached so far: with two arguments, the first is sized
     * at d and the second at d plus the first's size; no arguments gives 0.
     */
    public static int calcNeededBufferSizeForBody(OperationHeader defObj,
            int dataStrObjectOffset) {
        int result = 0;
        int itemCount = defObj.getArguments().size();

        for (int i = 0; i < itemCount; i++) {
            result += CalcArgumentBbImpl.calcNeededBufferSize(
                    dataStrObjectOffset + result);
        }

        return result;
    }
}
