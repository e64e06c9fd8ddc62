/*
 * Sub-builder for one table conversion property. It makes a property, and for criteria-header and
 * table-cache values it also gives the header or table builder the director needs.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;

/**
*
* A class for building a table conversion property.
*
*/

public interface ITCPropertyBuilder
{
  public ITCProperty buildProperty();
  /**
   * Used only for table-cache properties, and passed to TableDirector to fill the table value.
   */
  public ITableBuilder createTableBuilder();
  public ICriteriaHeaderBuilder createHeaderBuilder();
  public ITCProperty fetchResult();
}
