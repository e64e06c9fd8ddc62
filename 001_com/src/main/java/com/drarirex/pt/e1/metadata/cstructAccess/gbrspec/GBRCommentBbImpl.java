package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A ByteBuffer Implementation of the IGBRComment non-specialized record type.
 */
public class GBRCommentBbImpl extends MDObjBbImpl implements IGBRComment, IGBRRecordBbInfo 
{
    // Class for constructing object from byte buffer
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory()
    {           
        // recInfo is ignored because the comment layout has a fixed size, so a new record needs
        // nothing from it.
        @Override
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer bb, IGBRRecord recInfo)
        {
            return new GBRCommentBbImpl(bb);
        }

        @Override
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer bb)
        {
            return new GBRCommentBbImpl(bb);
        }

        @Override
        public  int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int attributesReducedAlignmentOffset)
        {
            return GBRCommentBbImpl.calcNeededBufferSize((IGBRComment) record, attributesReducedAlignmentOffset);
        }

        @Override
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord rec)
        {
            return new GBRCommentBuilderBbImpl((IGBRComment)rec);
        }
        
    };

    
    /**
     * Character capacity of the comment text. The buffer reserves 162 bytes for it; see
     * getUnknownFieldSize.
     */
    private static final int COMMENTSIZE = 80;
    
   private SpecFieldString                     text          = null;             // 80 wide chars
   private SpecFieldShort                    commentType   = null;        

   /**
    * Starts as GBRRecordBbImpl.NO_OP_IMPL until setIGBRRecordDelegate replaces it. Null is refused
    * there.
    */
   private IGBRRecord                recordInfo       =  GBRRecordBbImpl.NO_OP_IMPL;  // members shared by all implementations of IGBRRecord

   private final static E1Logger             sE1Logger      = JdeLog.getE1Logger(GBRCommentBbImpl.class.getName());

    public GBRCommentBbImpl(ByteBuffer buff)
    {
        super(buff);
        setupStructureAttributes();
    }        

    /**
     * Text, then comment type, each attached at the buffer's current position. This order is the
     * serialized layout.
     */
    protected void setupStructureAttributes()
    {
        ByteBuffer bb = getSpecData();
        text        = new SpecFieldString(COMMENTSIZE, bb);
        commentType = new SpecFieldShort(bb);
        dumpFieldValues();
    }


    /**
     * The size depends only on the class layout and the alignment offset, never on the comment's
     * contents.
     */
    public static int calcNeededBufferSize(IGBRComment notUsed, int attributesReducedAlignmentOffset)
    {
        return getNeededBufferSize(GBRCommentBbImpl.class, attributesReducedAlignmentOffset);
    }

    
    /**
     * Returns the size of the specified field (except for known fields),
     * in bytes.  This should only be called for fields that have not
     * "known" buffer sizes - e.g., strings and unions, whose buffer size
     * depends on the object that is attached to the union's byte buffer.
     * This includes supporting the following fields:
     *  text
     *  (This list must contain ALL of the "programmer must determine" fields
     *   for this class!)
     *
     * @param attrib An attribute obtained from the class structure of this class.
     * @return The calculated field size.
     * @throws AssertionError if the passed in attribute field is not supported
     * by this method.
     */
    public static int getUnknownFieldSize(Field attrib)
    {
        // text is the only field sized here, and other fields throw AssertionError. A missing text
        // field is logged as severe before the AssertionError is thrown.
        try
        {
            Field expectedField = null;
            
            // Check for the rest of the attributes.  Throw assertion errors for unknown attributes.
            expectedField = GBRCommentBbImpl.class.getDeclaredField("text");
            if (attrib.equals(expectedField))
                { return COMMENTSIZE * 2 + 2 +  (COMMENTSIZE * 2) % 4 ; }
            throw new AssertionError(attrib.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch (NoSuchFieldException e)
        {
            AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }

    /**
     * Returns the size of the specified SpecF, and it's alignment, if one is 
     * not provided for it. Default to not implemented.
     *
     * @param attrib An attribute obtained from the class structure of this
     * class.
     * @return The array of calculated field and alignment sizes.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attrib)
    {
        // Always null.
        return null;
    }    
    
    
    protected Object getFieldValue(Field attrib) throws IllegalAccessException
    {            
        return attrib.get(this);
    }

    public  IGBRRecord.GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IGBRComment", this);
    }

    @Override
    public CommentText getCommentText()
    {
        // Returns a new CommentText on each call, built from the buffer text.
        return new CommentText(text.toString());
    }


    @Override
    public void setCommentText(CommentText commentText)
    {
        text.setString(commentText.toString());
    }


    private static final IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.GBRCOMMENT;


    /*==========================================================================
     *
     *                   IGBRRecord delegated methods
     * 
     */


    @Override
    public boolean isDisabled()
    {
        // The disabled state is kept by the delegate, not in the buffer.
        return recordInfo.isDisabled();
    }


    @Override
    public void setDisabled(boolean isDisabled)
    {
        recordInfo.setDisabled(isDisabled);
    }


    @Override
    public void setIGBRRecordDelegate(IGBRRecord igbrRecord)
    {
        if (igbrRecord == null)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }
        this.recordInfo = igbrRecord;
    }


    @Override
    public IGBRRecord getIGBRRecordDelegate()
    {
        return this.recordInfo;
    }

}
