/*
 * Sub-builder for one conversion table. TCDirector builds the table, adds its properties and
 * format references, and then fetches the result.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

/**
*
* A class for building a table conversion table.
*
*/

public interface ITCTableBuilder
{
  public ITCTable buildTCTable();

  public ITCPropertyBuilder getPropertyBuilder();

  void addProperty(ITCProperty property);

  public ITCTable fetchResult();
}
