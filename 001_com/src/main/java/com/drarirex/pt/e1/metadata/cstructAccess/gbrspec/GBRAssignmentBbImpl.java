/*
 * Maps a GBR assignment record onto a ByteBuffer laid out as its C struct, either by wrapping
 * bytes already there or by writing a new record whose contents come from a source IGBRAssignment.
 * setupStructureAttributes binds each field against the spec buffer in struct order: literal
 * length, EVDT id, destination and source data-structure objects, two pointer slots, then the text
 * string. When building, the source object's body and the text string go into a second buffer that
 * starts past the header slots, and the literal length is measured from what that write used. The
 * static myFactory routes generic record creation, builder creation, wrapping and size calculation
 * to this class, while the disabled flag is kept by a replaceable record delegate.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class GBRAssignmentBbImpl
        extends MDObjBbImpl
        implements IGBRAssignment, IGBRRecordBbInfo {
    private static final IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.GBRASSIGN;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRAssignmentBbImpl.class.getName());

    /**
     * Both data-structure objects are wrapped or created with this literal context, in both modes.
     */
    private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;

    /**
     * Generic GBR record code reaches this class through here; each method casts the source record
     * to IGBRAssignment, so another record type fails with ClassCastException.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory() {
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord igbrFromSrc) throws SerializationException
        {
            return new GBRAssignmentBbImpl(buffer, (IGBRAssignment)igbrFromSrc);
        }
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord igbrFromSrc)
        {
            return new GBRAssignmentBuilderBbImpl((IGBRAssignment)igbrFromSrc);
        }
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer) throws SerializationException
        {
            return new GBRAssignmentBbImpl(buffer);
        }
        public int calcNeededBufferSizeForGBRRecord(IGBRRecord igbrFromSrc, int structOffset)
        {
            return GBRAssignmentBbImpl.calcNeededBufferSize((IGBRAssignment)igbrFromSrc, structOffset);
        }
    };
    
    
/* Fields needed for the Struct Fields mapping*/
    private SpecFieldUInt ulLiteralLen = null;
    /**
     * Holds the EVDT number as an unsigned int; getEVDTType narrows it to a short before the enum
     * lookup.
     */
    private SpecFieldUInt idEVDT = null;
    private DataStructObject zObjTo = null;
    private DataStructObject zObjFrom = null;
    private SpecFieldLPVOID lpszLiteral = null;
    private SpecFieldLPVOID lpszDesc = null;
    /**
     * In wrap mode this is a null-terminated string read from the buffer with XML character
     * scrubbing enabled; in build mode it is a fixed-length string sized to the source text.
     */
    private SpecFieldString textString = null;

    // GBRRecordBbInfo delegate
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;

    /**
     * A null igbrFromSrc selects wrap mode and reads an existing record; otherwise a new record is
     * written into rawData, and igbrFromSrc must then supply destination and source objects and a
     * text string.
     */
    public GBRAssignmentBbImpl(ByteBuffer rawData, IGBRAssignment igbrFromSrc) throws SerializationException
    {
        super(rawData);
        setupStructureAttributes(igbrFromSrc);
    }

    public GBRAssignmentBbImpl(ByteBuffer rawData) throws SerializationException
    {
        this(rawData, null);
    }

    /**
     * Binding needs the source record, so the no-argument hook is disabled and any call raises an
     * Error.
     */
    protected void setupStructureAttributes()
    {
        throw new Error("Do not call this method.  See overloaded version of this method.");
    }

    protected void setupStructureAttributes(IGBRAssignment igbrFromSrc) throws SerializationException
    {
        ByteBuffer specBuffer = this.getSpecData();

        // These two header fields come first in both modes; in build mode ulLiteralLen stays unset
        // until the source object has been written and measured.
        ulLiteralLen = new SpecFieldUInt(specBuffer);
        idEVDT = new SpecFieldUInt(specBuffer);

        if (null == igbrFromSrc)
        {
            zObjTo = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(specBuffer, LitContext);
        }
        else
        {
            // Only the spec buffer is passed for the destination; unlike the source object below,
            // no body buffer is supplied.
            zObjTo = DataStructObjectBbFactory.getInstance().createDSOBbImpl(
                igbrFromSrc.getDestinationObject().getDSOType(), igbrFromSrc.getDestinationObject(),
                specBuffer, null, LitContext);
        }

        // Stays null in wrap mode; only the build branches below read it.
        ByteBuffer bodyBuffer = null;
        if (null == igbrFromSrc)
        {
            this.zObjFrom = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(specBuffer, LitContext);
        }
        else
        {
            // The body buffer starts past the source object slot and both pointer slots, which the
            // spec buffer has not bound yet, so the body cannot overlap them.
            bodyBuffer = getFromObjectBodyBuffer(specBuffer);
            
            // By default the literal is measured from the body start; the branches below move this
            // start for expressions and literals.
            int litStartPosBeforeObjFromWrite = bodyBuffer.position();
            
            // The source object's fixed part is bound at the spec buffer's position while its
            // variable data goes through bodyBuffer, advancing that buffer's position.
            this.zObjFrom = DataStructObjectBbFactory.getInstance().createDSOBbImpl(
                igbrFromSrc.getSourceObject().getDSOType(), igbrFromSrc.getSourceObject(),
                specBuffer, bodyBuffer, LitContext);
            
            //We need to determine how much was written for this source object, and need that when we try
            //to write the whole text string.
            int ulLiteralLenValue;

            if (this.zObjFrom instanceof DSOExpression)
            {
                DSOExpression zObjFromExpression = (DSOExpression)this.zObjFrom;
                // For an expression the measured length starts where the expression's own data
                // begins in the buffer.
                ByteBufferInfo exprByteBufInfo = (ByteBufferInfo)zObjFromExpression.getData();

                //this is where body for DSOEXPRESSION starts
                litStartPosBeforeObjFromWrite = exprByteBufInfo.getByteBufferStartPos();

            }
            else if (this.zObjFrom instanceof DSOLiteral)
            {
                if (this.zObjFrom instanceof DSOLiteralItem)
                {
                    DSOLiteralItem objFromItem = (DSOLiteralItem)this.zObjFrom;
                    // A struct-typed literal item measures from its struct literal's start; any
                    // other literal keeps the body start, and both are then aligned up to the
                    // string alignment, so with an alignment of 2 a start of 121 becomes 122.
                    if (objFromItem.getDataType() == JdeEVDT.StructType)
                    {
                        try
                        {
                            //this is where body for DSOLiteralItem starts
                            ByteBufferInfo objFromItemStruct = (ByteBufferInfo)objFromItem.getStructLiteral();
                            litStartPosBeforeObjFromWrite = objFromItemStruct.getByteBufferStartPos();
                        }
                        catch (IllegalCallException e)
                        {
                            // A struct-typed item without a struct cannot be laid out, so
                            // construction stops with an Error.
                            throw new Error("Literal Item of struct type does not contain a struct!", e);
                        }
                    }
                }

                //this is where body for DSOLiteral starts. We need to manually align for the string.
                litStartPosBeforeObjFromWrite = TypeUtilities.alignAddress(litStartPosBeforeObjFromWrite,
                                                                           SpecFieldString.BYTE_ALIGNMENT_SIZE);
            }

            // Bytes used by the source object since the chosen start; for example, a start of 120
            // and a body position of 184 after the write give 64.
            ulLiteralLenValue = bodyBuffer.position() - litStartPosBeforeObjFromWrite;

            ulLiteralLen.setValue ( ulLiteralLenValue );

            // the text string follows the source object in the body
            this.textString = new SpecFieldString(igbrFromSrc.getTextString().length(), bodyBuffer);
        }


        // In build mode these are the two pointer slots getFromObjectBodyBuffer skipped, so
        // binding them now keeps the header contiguous.
        this.lpszLiteral = new SpecFieldLPVOID(specBuffer);

        this.lpszDesc = new SpecFieldLPVOID(specBuffer);

        if (null == igbrFromSrc)
        {
            // The literal bytes sit between the header and the text string, so skipping
            // ulLiteralLen bytes lands on the string's first character.
            specBuffer.position(specBuffer.position() + (int)ulLiteralLen.getValue());
            this.textString = new SpecFieldNullTermString(specBuffer);
            this.textString.enableIllegalXMLCharacterScrubber();
        }
        else
        {
            // Leaves the spec buffer after the written body so whatever is read or written next
            // starts past this whole record.
            specBuffer.position(bodyBuffer.position());  // move spec past end of body buffer
        }

        this.dumpFieldValues();
    }

    /**
     * Expects the buffer positioned at the source object slot and returns a duplicate positioned
     * after that slot and both pointer slots; this method does not move the argument's position.
     */
    private ByteBuffer getFromObjectBodyBuffer(ByteBuffer byteBuffer)
    {
        int startBufferPos = byteBuffer.position();

        ByteBuffer bbDup = ByteBuffUtilities.DuplicateBuffer(byteBuffer);

        // write the source object starting after the reserved memory
        int currentBufferPos = startBufferPos;

        // Each step adds the aligned size of one header slot at the running offset, so the padding
        // depends on where the record starts.
        currentBufferPos += MDObjBbImpl.calcAlignedSize(currentBufferPos,
                    DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0],
                    DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[1]);


        // Skipping lpszLiteral
        currentBufferPos += MDObjBbImpl.calcAlignedSize(currentBufferPos,
                SpecFieldLPVOID.SIZE_BYTES, SpecFieldLPVOID.BYTE_ALIGNMENT_SIZE);

        // Skipping lpszDesc
        currentBufferPos += MDObjBbImpl.calcAlignedSize(currentBufferPos,
                SpecFieldLPVOID.SIZE_BYTES, SpecFieldLPVOID.BYTE_ALIGNMENT_SIZE);

        bbDup.position(currentBufferPos); // initialize position to the beginning of the body
        
        return bbDup;
    }

    /**
     * The body is sized at the absolute offset where it begins, so its alignment padding matches
     * what the constructor writes at that position.
     */
    public static int calcNeededBufferSize(IGBRAssignment igbrFromSrc, int structOffset)
    {
        int headerSize = calcNeededBufferSizeForHeader(structOffset);
        int bodySize = calcNeededBufferSizeForBody(igbrFromSrc, (structOffset + headerSize));

        return (headerSize + bodySize);
    }

    public static int calcNeededBufferSizeForHeader(int structOffset)
    {
        return getNeededBufferSize(GBRAssignmentBbImpl.class, structOffset);
    }
    
    public static int calcNeededBufferSizeForBody(IGBRAssignment igbrFromSrc, int structOffset)
    {
        int objSize = DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(
                igbrFromSrc.getSourceObject(), structOffset);
        // The string takes two bytes per character plus a two-byte terminator, aligned after the
        // source object; a three-character text needs (3 + 1) * 2 = 8 bytes plus any padding.
        int textStrSize = MDObjBbImpl.calcAlignedSize(structOffset + objSize,
                            (igbrFromSrc.getTextString().length() + 1) * 2,
                            SpecFieldString.BYTE_ALIGNMENT_SIZE);

        return (objSize + textStrSize);
    }

    public GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IGBRAssignment",this);
    }

    /**
     * Size callback for fields whose size cannot come from their type; textString reports 0
     * because calcNeededBufferSizeForBody counts its bytes, and any other field raises an
     * AssertionError.
     */
    public static int getUnknownFieldSize(Field field)
    {
        int szReturn = 0;
        try
        {
            if (field.equals(GBRAssignmentBbImpl.class.getDeclaredField("textString")))
            {
                szReturn = 0;  // String
            }
            else
            {
                throw new AssertionError(field.getName() +
                        " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException nsfe)
        {
            AssertionError e = new AssertionError(
                    "Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, e);
            throw e;
        }
        return szReturn;
    }

    /**
     * Both data-structure object fields use the factory's pair, index 0 the size and index 1 the
     * alignment as getFromObjectBodyBuffer reads it; any other field gets null.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        try
        {
            if (field.equals(GBRAssignmentBbImpl.class.getDeclaredField("zObjFrom"))
                ||  field.equals(GBRAssignmentBbImpl.class.getDeclaredField("zObjTo")))
            {
                return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
            }
        }
        catch (NoSuchFieldException nsfe)
        {
            throw new AssertionError(
                    "Could not find known attribute name!  Name of attribute could have changed.");
        }
        return null;
    }

    /**
     * setEVDTType stores the enum's short form, so the round trip through the unsigned int keeps
     * the value.
     */
    public JdeEVDT getEVDTType()
    {
        return JdeEVDT.getEnumFromNum((short) idEVDT.getValue());
    }
    public void setEVDTType(JdeEVDT val)
    {
        idEVDT.setValue( val.toShort() );
    }

    public DataStructObject getDestinationObject()
    {
        return zObjTo;
    }

    public DataStructObject getSourceObject()
    {
        return zObjFrom;
    }

    public String getTextString()
    {
        return this.textString.toString();
    }

    public void setTextString(String text)
    {
        this.textString.setString(text);
    }

    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        return field.get(this);
    }

    /**
     * Until setIGBRRecordDelegate is called these calls go to GBRRecordBbImpl.NO_OP_IMPL.
     */
    public boolean isDisabled()
    {
        return this.recordInfo.isDisabled();
    }

    public void setDisabled( boolean disable )
    {
        this.recordInfo.setDisabled(disable);
    }

    /**
     * Rejecting null keeps recordInfo non-null, so isDisabled and setDisabled call it without
     * checks.
     */
    public void setIGBRRecordDelegate(IGBRRecord recordInfo)
    {
        if (null == recordInfo)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }

        this.recordInfo = recordInfo;
    }

    public IGBRRecord getIGBRRecordDelegate()
    {
        return this.recordInfo;
    }
}
