/*
 * Declares the accessors for one comment entry: its page number, display sequence and the ID of
 * its text.
 */
package com.drarirex.pt.e1.base.metadata.dstemplate;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IDSComment
{
  short getPageNumber();

  void setPageNumber(short pageNumber);

  short getDisplaySequence();

  void setDisplaySequence(short displaySequence);

  UnsignedInt getCommentTextID();

  void setCommentTextID(UnsignedInt commentTextID);
}
