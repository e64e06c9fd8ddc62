/*
 * Top-level builder driven by TCDirector for a table conversion record. For each kind of child,
 * the director takes a sub-builder, has it build one child, then passes that sub-builder's
 * fetchResult back through the matching add method. Output tables skip this pattern and are made
 * in one call.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

/**
*
* Meta Data Builder for the Table Conversion Meta Data Objects
*
*/
public interface ITCBuilder
{
  ITCColumnBuilder getColumnBuilder();

  void addColumn(ITCColumn column);

  ITCTableBuilder getTableBuilder();

  void addTable(ITCTable table);

  ITCFormatBuilder getFormatBuilder();

  void addFormat(ITCFormat format);

  ITCInputTableBuilder getInputTableBuilder();

  void addInputTable(ITCInputTable table);

  /**
   * In TCDirector, tableSeq is the table's position in the list of copied tables, as found by
   * indexOf. That gives -1 when the table is not in that list.
   */
  ITCOutputTable buildTCOutputTable(ITCTable table, int tableSeq);

  ITCPropertyBuilder getPropertyBuilder();

  void addProperty(ITCProperty property);
}
