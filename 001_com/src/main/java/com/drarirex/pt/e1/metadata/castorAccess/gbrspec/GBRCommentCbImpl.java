/*
 * Adapts a generated GBRCOMMENT data object to IGBRComment, holding only comment text. A new
 * instance attaches a fresh GBRCOMMENT to the parent's GBRRecord; a wrapping instance uses the one
 * in the given GBRRecord and logs at debug level. It has no child collection, so nothing further
 * is set up after construction.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * See interface for description.
 */
public class GBRCommentCbImpl extends GBRRecordCbImpl implements IGBRComment {
    
    /**
     * Used to create an empty comment, wrap an existing record or get a GBRCommentBuilderCbImpl.
     */
    public final static ICastorGBRRecordFactory myFactory = 
            new ICastorGBRRecordFactory() {
        public GBRRecordCbImpl createGBRRecordCbImpl() {
            return new GBRCommentCbImpl();
        }

        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapped) {
            return new GBRCommentCbImpl(wrapped);
        }

        public GBRRecordBuilder createMetadataBuilder() {
            return new GBRCommentBuilderCbImpl();
        }
    };
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRCommentCbImpl.class.getName());
    
    /** The underlying data object. */
    private GBRCOMMENT thisGBRComment;
    
    /**
     * Constructs a wrapper around a new, empty data object.
     */
    protected GBRCommentCbImpl() {
        super();
        thisGBRComment = new GBRCOMMENT();
        // Attaches the new data object to the parent record so both share it.
        getRecord().setGBRCOMMENT(thisGBRComment);
    }
    
    private GBRCommentCbImpl(GBRRecord wrapped) {
        super(wrapped);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
                    "new GBRCommentCbImpl(GBRCOMMENT)", null, null, null);
        }
        thisGBRComment = wrapped.getGBRCOMMENT();
    }


    public IGBRComment.CommentText getCommentText() {
        // A null stored text is passed on unchanged to the CommentText constructor.
        return new IGBRComment.CommentText(thisGBRComment.getText());
    }

    /** @param commentText If this parameter is <code>null</code> or empty, the Castor data
     *      object's text will be set to <code>null</code>. */
    public void setCommentText(IGBRComment.CommentText commentText) {
        // Empty and null input both clear the text: for example, a CommentText whose string is ""
        // stores null, while "x" stores "x".
        if (null != commentText && commentText.toString().length() > 0)
            thisGBRComment.setText(commentText.toString());
        else
            thisGBRComment.setText(null);
    }


    public IGBRRecord.GBRRecordType getRecordType() {
        return IGBRRecord.GBRRecordType.GBRCOMMENT;
    }
    
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IGBRComment", this);
    }

    /** 
     * See parent GBRRecordCbImpl implementation for description.
     */
    protected GBRRecordBase getRecordBase() {
        // Gives the parent class the typed data object.
        return thisGBRComment;
    }

}
