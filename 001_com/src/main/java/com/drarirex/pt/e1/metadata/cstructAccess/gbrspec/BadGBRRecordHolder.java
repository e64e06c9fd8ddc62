package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRComment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * This object is used to indicate that the passed GBR record failed
 */
public class BadGBRRecordHolder implements IGBRComment {

	private IGBRComment.CommentText mText;
	
	
	/**
	 * Create a <CODE>BadGBRRecordHolder</CODE> object.
	 *
	 * @param recType - The record type that failed.
	 * @param isDisabled - Set to true if the record was disabled.
	 */
	public BadGBRRecordHolder( IGBRRecord.GBRRecordType recType, boolean isDisabled)
	{
		// recType is only used in this text. The holder itself always reports itself as a comment
		// record.
		mText = new 
			IGBRComment.CommentText("This " + (isDisabled? "disabled " : "enabled ") +
										  "line failed XML conversion. Type = " + recType);
	}
	
	/**
	 * Always GBRCOMMENT, whatever record type failed, so the failed line is carried as a comment.
	 */
	public GBRRecordType getRecordType() {
		return GBRRecordType.GBRCOMMENT;
	}

	public boolean isDisabled() {
		// Returning false makes this look like an enabled record.
		return false;
	}

	/**
	 * The holder is read-only; both setters throw Error instead of changing state.
	 */
	public void setDisabled(boolean disabled) {
		throw new Error("setDisabled on this object cannot be called on this class.");
	}

	public CommentText getCommentText() {
		return mText;
	}
	
	public void setCommentText(CommentText text) {
		throw new Error("setCommentText on this object cannot be called on this class.");
	}


}
