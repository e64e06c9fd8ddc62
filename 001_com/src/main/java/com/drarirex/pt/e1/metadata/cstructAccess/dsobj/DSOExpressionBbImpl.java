/*
 * Maps an expression record. A fixed header holds a variable length, a result data type, an offset
 * and a pointer slot, and the expression data sits in a body buffer at that offset. Built as a
 * wrapper, it follows the stored offset to read the expression back. Built from a template, it
 * writes the expression into the body buffer and records its size and relative offset in the
 * header. Header and body sizes are computed by separate methods.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOExpressionBbImpl extends MDObjBbImpl implements DSOExpression
{
    public static final IBbBodyDataDSOFactory myFactory = new IBbBodyDataDSOFactory()
    {

        public DataStructObject wrapOnlyDataStructObjectBbImpl(
                ByteBuffer headerBuffer) throws SerializationException
        {
            return new DSOExpressionBbImpl(headerBuffer);
        }

        public DataStructObject createDSOBbImpl(ByteBuffer headerBuffer, ByteBuffer bodyBuffer, 
                                                DataStructObject template) throws SerializationException
        {
            return new DSOExpressionBbImpl(headerBuffer, bodyBuffer, (DSOExpression) template);
        }

        public int calcNeededBodyBufferSizeForDSOBJ(DataStructObject dso, int startIndexInBuffer)
        {
            // Sizes the body from the template's expression data, the same object the create path
            // writes.
            return DSOExpressionBbImpl
                    .calcNeededBufferSizeForBody(((DSOExpression)dso).getData(), startIndexInBuffer);
        }
    };

    private SpecFieldUInt ulVarLength;
    private SpecFieldUInt idEVDT;
    private SpecFieldUInt ulOffset;
    private SpecFieldLPVOID lpExpnData;

    // gauranteed at this point that the byteBufferInfo exists
    private ExpressionHeaderBbImpl expressionHeader;

    //Construct a wrapper
    public DSOExpressionBbImpl(ByteBuffer headerBuffer) throws SerializationException
    {
        super(headerBuffer);
        setupStructureAttributes(null, null);
    }

    //Construct a new Expression.
    // Both the header buffer and body buffer must be non-null
    public DSOExpressionBbImpl(ByteBuffer headerBuffer, ByteBuffer bodyBuffer,
            DSOExpression template) throws SerializationException
    {
        super(headerBuffer);
        if ((headerBuffer == null) || (bodyBuffer == null) || (template == null))
            throw new IllegalArgumentException("headerData, bodyData, and template all must be non-null");
        else
            setupStructureAttributes(bodyBuffer, template.getData());
    }

    public JdeEVDT getResultDataType()
    {
        // The stored unsigned value is narrowed to short, so only its low 16 bits reach
        // getEnumFromNum.
        return JdeEVDT.getEnumFromNum((short)idEVDT.getValue());
    }

    public void setResultDataType(JdeEVDT type)
    {
        // The write path in setup leaves idEVDT untouched, so the result type is set only through
        // this method.
        idEVDT.setValue(type.toInt());
    }

    public ExpressionHeader getData()
    {
        return expressionHeader;
    }

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.EXPRESSION;
    }

    protected void setupStructureAttributes()
    {
        // Setup needs a body buffer and a template, so only the two-argument overload may run and
        // this form fails with an Error.
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }

    protected void setupStructureAttributes(ByteBuffer bodyBuffer, ExpressionHeader template)
            throws SerializationException
    {
        ByteBuffer headerBuffer = getSpecData();
        // Taken before the fields are bound; ulOffset is measured from this position on both the
        // write and read paths.
        int dsobjStartPos = headerBuffer.position();
        ulVarLength = new SpecFieldUInt(headerBuffer);
        idEVDT = new SpecFieldUInt(headerBuffer);
        ulOffset = new SpecFieldUInt(headerBuffer);
        lpExpnData = new SpecFieldLPVOID(headerBuffer);

        // A null template selects the read path; it comes from the wrapper constructor, or from a
        // template whose getData() returned null.
        if (template != null)
        {
            // Cache the element and write it directly to a byte buffer
            expressionHeader = new ExpressionHeaderBbImpl(bodyBuffer, template);

            ulVarLength.setValue(expressionHeader.getDataSize());
            // Stored relative to the object start; for example, an object at 200 and an expression
            // at 236 give ulOffset 36.
            ulOffset.setValue(expressionHeader.getByteBufferStartPos() - dsobjStartPos);
        }
        else
        {
            // Read the element from a byte buffer directly
            bodyBuffer = ByteBuffUtilities.DuplicateBuffer(headerBuffer);
            // Reading moves forward from the object start by the stored offset, 200 + 36 = 236, in
            // the buffer that holds the header.
            bodyBuffer.position(dsobjStartPos + (int)ulOffset.getValue());
            expressionHeader = new ExpressionHeaderBbImpl(bodyBuffer);
        }
    }

    public static int calcNeededBufferSizeForHeader(
            int startIndexInBuffer)
    {
        return MDObjBbImpl.getNeededBufferSize(DSOExpressionBbImpl.class, startIndexInBuffer);
    }

    public static int calcNeededBufferSizeForBody(ExpressionHeader template, 
                                                  int startIndexInBuffer)
    {
        return ExpressionHeaderBbImpl.calcNeededBufferSize(template, startIndexInBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }

    /**
     * Returns null since MDObjBbImpl can calculate the offset, total size, and alignment for the following field
     * type: ExpressionHeader
     *
     * @param f The gbrspec field
     * @return null
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
    {
        return null;
    }

}
