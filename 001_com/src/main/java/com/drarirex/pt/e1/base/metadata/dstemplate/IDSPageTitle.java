/*
 * Declares the accessors for one page title entry: its page number and the text IDs of its short
 * and full titles.
 */
package com.drarirex.pt.e1.base.metadata.dstemplate;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IDSPageTitle
{
  short getPageNumber();

  void setPageNumber(short pageNumber);

  UnsignedInt getShortTitleTextID();

  void setShortTitleTextID(UnsignedInt shortTitleTextID);

  UnsignedInt getPageTitleTextID();

  void setPageTitleTextID(UnsignedInt pageTitleTextID);
}
