package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/** represents a comment event type 
 */
public interface IGBRComment extends IGBRRecord {
  
  //Begin JDE Types
  public static final class CommentText extends FixedLengthString {
    
    /**
     * This is the fixed length handed to FixedLengthString for every comment line. Changing it
     * changes the length of all comment records.
     */
    public static final int MAX_LENGTH = 80;
    
    public CommentText(final String Value) {
      // How text longer or shorter than 80 characters is handled is left to FixedLengthString.
      super(MAX_LENGTH, Value);
    }
  } // end class CommentText  
  //End JDE Types  

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract CommentText getCommentText();
  public abstract void        setCommentText(final CommentText commentText);
}
