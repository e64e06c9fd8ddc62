/*
 * Copies a whole table through an ITableBuilder: first the table and SQL names, then each column,
 * then each index with its columns. Columns and index columns come from the builder already
 * created and are only filled in here. Each finished index is fetched from one shared index
 * builder and passed back through addTableIndex, so an index must be fully built before
 * fetchResult is called.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.factory.dictionary.DictionaryDirector;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Iterator;

/**
 * The director for a copying builds of a Table Component.
 */
public class TableDirector implements Director {

  public TableDirector () {
  }

  /**
   * Constructs an instance of a ITable through a builder that deserializes
   * input parameter.
   */
  public void construct (Builder builderArg, IMetaDataObject table) {
    ITableBuilder builder = (ITableBuilder) builderArg;

    // The source table is also passed to buildTable, so the builder sees it before the director
    // fills in the new table.
    ITable newObj = builder.buildTable((ITable) table);
    ITable in = (ITable) table;

    construct (builder, newObj, in);
  }

  /**
   * Public, so a caller that already holds a target table can fill it directly without going
   * through buildTable.
   */
  public void construct (ITableBuilder builder, ITable newObj, ITable in) {
    newObj.setSQLTableName(in.getSQLTableName());
    newObj.setTableName(NID.createNIDNoThrow(in.getTableName()));

    // Source table columns.
    for (Iterator i = in.getTableColumns().iterator(); i.hasNext();) {
      ITableColumn inColumn = (ITableColumn)i.next();
      // The director does not add the new column to the table here; whether it is attached depends
      // on what buildColumn does.
      copy(inColumn, builder.buildColumn());
    }

    // Source table indices.
    ITableIndexBuilder indexBuilder = builder.getIndexBuilder();
    for(Iterator i= in.getTableIndices().iterator(); i.hasNext();){
      // The same index builder is reused for every index, so each fetchResult call must directly
      // follow its own construct call.
      construct (indexBuilder, (ITableIndex)i.next());
      builder.addTableIndex(indexBuilder.fetchResult());
    }
  }

  private void copy(ITableColumn in, ITableColumn out) {
    out.setColumnName(new ITableColumn.SQLColumnName(in.getColumnName()));
    out.setSecurity(in.hasSecurity());
    out.setSpecial(in.isSpecial());
    // The dictionary data is copied into the object the target column already holds, rather than
    // replacing that object.
    DictionaryDirector.copy(in.getDDict(), out.getDDict());
  }

  private void construct(ITableIndexBuilder builder, ITableIndex in) {
    ITableIndex newObj = builder.buildIndex();

    // Only the description, identifier and primary and unique flags are copied onto the index; no
    // table name is set.
    newObj.setDescription(new IDDKEYH.IndexDescription(in.getDescription()));
    newObj.setIndexIdentifier(new UnsignedInt(in.getIndexIdentifier()));
    newObj.setPrimary(in.isPrimary());
    newObj.setUnique(in.isUnique());

    for (Iterator i = in.getColumns().iterator(); i.hasNext();) {
      ITableIndexCol inColumn = (ITableIndexCol)i.next();
      copy(inColumn, builder.buildIndexCol());
    }
  }

  private void copy(ITableIndexCol in, ITableIndexCol out) {
    out.setColumnAlias(NID.createNIDNoThrow(in.getColumnAlias()));
    // The source's order-by value becomes the target column's sort order.
    out.setSortOrder(in.getOrderBy());
  }
}
