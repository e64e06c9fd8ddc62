/*
 * Sub-builder for one input table. TCDirector sets the referenced table, builds the input table,
 * copies any criteria header, and adds one sequence entry per source entry before fetching the
 * result.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

/**
*
* A class for building a table conversion input table.
*
*/

public interface ITCInputTableBuilder
{
  /**
   * TCDirector calls this before buildTCInputTable, passing the copied table and its index in the
   * copied-table list.
   */
  void setTableReference(ITCTable table, int index);
  public ITCInputTable buildTCInputTable();
  public ISequenceInfo buildSequenceInfo();
  public ICriteriaHeaderBuilder createHeaderBuilder();
  public ITCInputTable fetchResult();
}
