/*
 * Sub-builder for one table conversion format. TCDirector builds the format, adds its properties,
 * and may copy a criteria header through a header builder. It then fetches the result.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;

/**
*
* A class for building a table conversion format.
*
*/

public interface ITCFormatBuilder
{
  public ITCFormat buildTCFormat();

  public ITCPropertyBuilder getPropertyBuilder();

  void addProperty(ITCProperty property);

  /**
   * Called only when the source format has a criteria header, and after that header is created on
   * the new format.
   */
  public ICriteriaHeaderBuilder createHeaderBuilder();

  public ITCFormat fetchResult();
}
