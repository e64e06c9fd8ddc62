package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;

/**
*
* A class for building a column in a table.
*
*/

public interface ITCColumnBuilder
{
  public ITCColumn buildTCColumn();

  public ITCPropertyBuilder getPropertyBuilder();

  void addProperty(ITCProperty property);

  /**
   * Called by the director after the column's fields and properties have been set.
   */
  public ITCColumn fetchResult();
}
