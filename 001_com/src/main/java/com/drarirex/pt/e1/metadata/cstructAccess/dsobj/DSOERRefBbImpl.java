/*
 * Maps an ER reference record. A fixed header holds a record type, a size, an offset and a pointer
 * slot, and a GBR record sits in a body buffer at that offset. Wrapping an existing header follows
 * the stored offset to read the record back. Creating from a template writes the record into the
 * body buffer and fills the header fields from it. Header size comes from the class layout; body
 * size comes from the template's record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRRecordBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOERRefBbImpl extends MDObjBbImpl implements DSOERRef
{
    /**
     * Holds the GBR record type as a short; on the read path it chooses which record wrapper the
     * GBR factory builds.
     */
    private SpecFieldShort iGBRRecType;
    private SpecFieldUInt ulSize;
    /**
     * Distance in bytes from the start of this object to the record, not an absolute buffer
     * position.
     */
    private SpecFieldUInt ulOffset;
    private SpecFieldLPVOID pData;

    // gauranteed at this point that the byteBufferInfo exists
    private IGBRRecord record;

    public final static IBbBodyDataDSOFactory myFactory = new IBbBodyDataDSOFactory()
    {
        public DataStructObject wrapOnlyDataStructObjectBbImpl(
                ByteBuffer headerBuffer) throws SerializationException
        {
            return new DSOERRefBbImpl(headerBuffer);
        }

        public DataStructObject createDSOBbImpl(ByteBuffer headerBuffer, ByteBuffer bodyBuffer,
                DataStructObject template) throws SerializationException
        {
            // The cast throws ClassCastException if the template passed in is not a DSOERRef.
            return new DSOERRefBbImpl(headerBuffer, bodyBuffer, (DSOERRef)template);
        }

        public int calcNeededBodyBufferSizeForDSOBJ(DataStructObject dso, int startIndexInBuffer)
        {
            return DSOERRefBbImpl.calcNeededBufferSizeForBody(
                    (DSOERRef)dso, startIndexInBuffer);
        }
    };

    //Construct a wrapper
    public DSOERRefBbImpl(ByteBuffer headerBuffer) throws SerializationException
    {
        super(headerBuffer);
        setupStructureAttributes(null, null);
    }

    // Construct a new ER Ref.
    // Both the header buffer and body buffer must be non-null
    public DSOERRefBbImpl(ByteBuffer headerBuffer, ByteBuffer bodyBuffer, DSOERRef template)
            throws SerializationException
    {
        // Java runs super before this null test, so a null headerBuffer reaches the base
        // constructor before the check can reject it.
        super(headerBuffer);
        if ((headerBuffer == null) || (bodyBuffer == null) || (template == null))
            throw new IllegalArgumentException("headerData, bodyData, and template all must be non-null");
        else
            setupStructureAttributes(bodyBuffer, template.getData());
    }

    public IGBRRecord getData()
    {
        return record;
    }

    public DataStructObjectRecordType getDSOType()
    {
        return DataStructObjectRecordType.ERREF;
    }

    protected void setupStructureAttributes()
    {
        // Setup needs a body buffer and a template, so only the two-argument overload may be used
        // and this form fails with an Error.
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }

    // Called by the factory to set up a new or read a previous ER Ref
    protected void setupStructureAttributes(ByteBuffer bodyBuffer, IGBRRecord template)
            throws SerializationException
    {
        ByteBuffer headerBuffer = getSpecData();
        // Captured before any field is bound, so it is the start position that ulOffset is
        // measured from on both the write and read paths.
        int dsobjStartPos = DataStructObjectBbFactory.getDSOBJStartPos(headerBuffer.position());
        iGBRRecType = new SpecFieldShort(headerBuffer);
        ulSize = new SpecFieldUInt(headerBuffer);
        ulOffset = new SpecFieldUInt(headerBuffer);
        pData = new SpecFieldLPVOID(headerBuffer);

        // A non-null template selects writing. A null one selects reading back the stored record;
        // it arrives from the wrapper constructor, or when template.getData() returned null.
        if (template != null)
        {
            // Writing
            record = GBRRecordBbFactory.createGBRRecordBbImpl(bodyBuffer, template);

            iGBRRecType.setValue(template.getRecordType().toShort());
            ulSize.setValue(GBRRecordBbFactory.calcNeededBufferSizeForGBRRecord(template,
                    ((ByteBufferInfo)record).getByteBufferStartPos()));
            // The offset is stored relative to the object start; for example, an object at 100 and
            // a record at 160 give ulOffset 60.
            ulOffset.setValue(((ByteBufferInfo)record).getByteBufferStartPos() - dsobjStartPos);

            // Leaves the body buffer just past the record, so the next write follows it. With a
            // size of 40 in the example, that is 160 + 40 = 200.
            bodyBuffer.position(((ByteBufferInfo)record).getByteBufferStartPos()
                    + (int)ulSize.getValue());
        }
        else
        {
            // Reading
            bodyBuffer = ByteBuffUtilities.DuplicateBuffer(headerBuffer);
            // Follows the stored offset from the object start, 100 + 60 = 160, in the same buffer
            // that holds the header.
            bodyBuffer.position(dsobjStartPos + (int)ulOffset.getValue());
            // The record type read from the header decides how the bytes at that position are
            // interpreted.
            record = GBRRecordBbFactory.wrapGBRRecordBbImpl(bodyBuffer,
                    IGBRRecord.GBRRecordType.getEnumFromNum(iGBRRecType.getValue()));
        }
    }

    public static int calcNeededBufferSizeForHeader(int startIndexInBuffer)
    {
        return MDObjBbImpl.getNeededBufferSize(DSOERRefBbImpl.class, startIndexInBuffer);
    }

    public static int calcNeededBufferSizeForBody(DSOERRef template, 
                                                  int startIndexInBuffer)
    {
        int recordSize = 0;
        // Sizes only the body, meaning the template's GBR record placed at startIndexInBuffer; the
        // header is sized separately by calcNeededBufferSizeForHeader.
        return GBRRecordBbFactory.calcNeededBufferSizeForGBRRecord(
            template.getData(), startIndexInBuffer);
    }

    protected Object getFieldValue(Field f) throws IllegalAccessException
    {
        // The reflective read is made from inside this class, so Java's access check allows its
        // private fields.
        return f.get(this);
    }

    /**
     * Returns null since MDObjBbImpl can calculate the offset, total size, and alignment for the following field
     * type: com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord
     *
     * @param f The gbrspec field
     * @return null
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
    {
        return null;
    }

}
