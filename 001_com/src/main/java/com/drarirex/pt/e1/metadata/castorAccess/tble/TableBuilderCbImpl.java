/*
 * A builder that creates a TableCbImpl and fills it with columns and indexes. A target table must
 * exist before buildColumn, addTableIndex or the index builder is used, either from buildTable or
 * from the constructor that takes an existing table. buildColumn creates a column and adds it to
 * the table in one step. An index is made by the inner builder and attached only when
 * addTableIndex is called. The inner builder reads the outer tableImpl when it is called, so it
 * always works on the builder's current target.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;

/**
 * @see ITableBuilder
 */
public class TableBuilderCbImpl implements ITableBuilder {

   /**
    * Members
    */
   private TableCbImpl tableImpl;
   /**
    * Only one index builder exists per table builder. As an inner class it sees the outer
    * tableImpl at call time, not at creation.
    */
   private TableIndexBuilderCbImpl indexBuilder = new TableIndexBuilderCbImpl();

   // ====================================================
   //    Constructors
   // ====================================================
   /**
    * Default constructor.
    */
   public TableBuilderCbImpl() {}

   /**
    * @see ITableBuilder#buildTable(ITable)
    */
   public ITable buildTable(ITable inTableImpl) {
      // The argument is not used. Each call replaces the target with a new empty table, so an
      // earlier table can only be reached if it was fetched first.
      tableImpl = new TableCbImpl();
      return tableImpl;
   }

   /**
    * Constructor that targets an existing table.
    */
   public TableBuilderCbImpl(TableCbImpl tableCbImpl ) {
      // Lets the builder add columns and indexes to a table that already exists, with no need for
      // buildTable.
      tableImpl = tableCbImpl;
   }

   /**
    * The new column is appended, so its sequence number equals the column count after the call.
    * For example, the third call on a fresh table gives a column at sequence 3.
    */
   public ITableColumn buildColumn()  {
      TableColumnCbImpl columnCbImpl = new TableColumnCbImpl(tableImpl);
      tableImpl.getTableColumns().add(columnCbImpl);
      return columnCbImpl;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder#getIndexBuilder()
    */
   public ITableIndexBuilder getIndexBuilder() {
      return indexBuilder;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder#addTableIndex(com.drarirex.pt.e1.base.metadata.tble.ITableIndex)
    */
   public void addTableIndex(ITableIndex tableIndex) {
      // Appends the index, usually the one from getIndexBuilder().fetchResult(), to the current
      // table.
      tableImpl.getTableIndices().add(tableIndex);
   }


   /**
    * @see com.drarirex.pt.e1.base.metadata.factory.Builder#fetchResult()
    */
   public IMetaDataObject fetchResult() {
      return tableImpl;
   }


   /**
    * Index Builder
    */
   class TableIndexBuilderCbImpl implements ITableIndexBuilder {

      // *******************
      //    Instance Data
      // *******************

      /**
       * The targeted TableIndexCbImpl instance.
       */
      private TableIndexCbImpl indexImpl;

      // ********************
      //  ITableIndexBuilder
      // ********************

      /**
       * @see com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder#buildIndex()
       */
      public ITableIndex buildIndex() {
         // Ties the index to the current table but does not add it to the table; addTableIndex
         // does that.
         indexImpl = new TableIndexCbImpl(tableImpl);
         return indexImpl;
     }

      /**
       * @see com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder#buildIndexCol()
       */
      public ITableIndexCol buildIndexCol() {
         // buildIndex must come first, since this appends to the index most recently built;
         // otherwise indexImpl is null.
         TableIndexColCbImpl indexColImpl = new TableIndexColCbImpl(indexImpl);
         indexImpl.getColumns().add(indexColImpl);
         return indexColImpl;
      }

      /**
       * @see com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder#fetchResult()
       */
      public ITableIndex fetchResult() {
         return indexImpl;
      }
   }
}
