package com.drarirex.pt.e1.metadata.castorAccess.tble;

import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of ITableIndexCol using the Castor IndexColumn bean
 * as a data store.  
 * 
 */
public class TableIndexColCbImpl implements ITableIndexCol, ICastorWrapper {

    /**
     * Factory used by TableIndexCbImpl to wrap each IndexColumn bean. The parent must be an
     * ITableIndex, or the cast throws ClassCastException.
     */
    static AggrCollUtil.WrapperFactory wrapperFactory =
        new AggrCollUtil.WrapperFactory(){
            public Object wrapObject(Object parent, Object castorIndexCol) {
                return new TableIndexColCbImpl((IndexColumn)castorIndexCol,
                                               (ITableIndex)parent);
            }

            public String getTypeForInfo() {
                return "Table Index Column";
            }};

    /**
     * Computed once, from the sort order of a freshly built IndexColumn. This needs that new bean
     * to report a non-null sort order, or class initialization fails.
     */
    private static final IDDKEYD.OrderBy defaultOrderBy =
            IDDKEYD.OrderBy.getEnumFromLabel(
                (new IndexColumn()).getSortOrder().toString());

    private IndexColumn castorIndexCol; // Data store

    private ITableIndex myParent;

    /**
     * Creates a table index column wrapped around a new IndexColumn
     * Castor bean.
     */
    public TableIndexColCbImpl(ITableIndex parent) {
        this(new IndexColumn(), parent);
    }
    
    /**
     * Creates a table index column wrapped around the supplied
     * IndexColumn Castor bean.
     *
     * @param castorIndexCol the bean to wrap around
     * @param parent the column's parent
     */
    public TableIndexColCbImpl(IndexColumn castorIndexCol, ITableIndex parent) {
        this.castorIndexCol = castorIndexCol;
        // Table name and index identifier are always read and written through the parent, so it
        // cannot be null.
        if( parent != null ) {
            this.myParent = parent;
        }
        else {
            // This should never happen
            throw new IllegalArgumentException(
              "Table index column must have a non-null reference to its parent.");
        }
    }

    public void setColumnAlias(NID columnAlias) {
        if( columnAlias != null ) {
            this.castorIndexCol.setColumnDataItem(columnAlias.toString());
        }
        else {
            throw new IllegalArgumentException(
      		  "columnDataItem cannot be null.");
        }
    }
  
    public String getColumnAlias() {
        return this.castorIndexCol.getColumnDataItem();
    }

    public IDDKEYD.OrderBy getOrderBy() {
        // A null sort order stands for the default, which matches setSortOrder storing null for
        // the default.
        if( castorIndexCol.getSortOrder() == null ) {
            return defaultOrderBy;
        }
    
        return IDDKEYD.OrderBy.getEnumFromLabel(
                                        castorIndexCol.getSortOrder().toString());
    }

    /**
     * A null argument is silently ignored. Unlike setSortOrder, the default is stored explicitly.
     * The label must name a SortOrderType constant, or valueOf throws.
     */
    public void setOrderBy(IDDKEYD.OrderBy orderBy) {
        if( orderBy != null ) {
            SortOrderType type = SortOrderType.valueOf(orderBy.toString());
            this.castorIndexCol.setSortOrder(type);
        }
    }

    public void setSortOrder(IDDKEYD.OrderBy sortOrder) {
        // The comparison is by identity. The default is stored as null so the bean omits it. A
        // null argument is not the default and throws NullPointerException at toString.
        if( sortOrder != defaultOrderBy ) {
            this.castorIndexCol.setSortOrder(SortOrderType.valueOf(sortOrder.toString()));
        }
        else {
            this.castorIndexCol.setSortOrder(null);
        }
    }

    public String getTableName() {
        return this.myParent.getTableName();
    }

    public long getIndexIdentifier() {
        return this.myParent.getIndexIdentifier();
    }

    /**
     * The scan grows linearly with the number of columns. For the third column the count is 1,
     * then 2, then 3 at the match, and break skips the increment, so 3 is returned.
     */
    public int getColumnSequence() {
        // The column sequence is 1 based and represented by the index of the column
        // in the parent collection
        int columnSequence = 1;
        TableIndexColCbImpl tableIndexCol = null;
        Collection columns = this.myParent.getColumns();
        for( Iterator it = columns.iterator(); it.hasNext(); columnSequence++ ) {
            // Every element of the parent's collection must be a TableIndexColCbImpl, or this cast
            // fails.
            tableIndexCol = (TableIndexColCbImpl)it.next();
            if( tableIndexCol == this ) {
                break;
            }
        }
        // After a full scan without a match, tableIndexCol holds the last element, or null if the
        // collection is empty. In both cases it is not this.
        if( tableIndexCol != this ) {
            // If we get here, something is very wrong with the data structures.
            throw new Error("The index column is not contained in its parent, " + myParent);
        }
        return columnSequence;
    }

    // Method from ICastorWrapper:
    public Object getCastorObject() {
        return this.castorIndexCol;
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("ITableIndexCol", this);
    }

    public void setTableName(NID tableName) {
        this.myParent.setTableName(tableName);
    }

    public void setIndexIdentifier(UnsignedInt indexIdentifier) {
        // The identifier lives on the parent index, so this changes it for every column of that
        // index.
        this.myParent.setIndexIdentifier(indexIdentifier);
    }

    public void setColumnSequence(int columnSequence) {
        // The column sequence is based on its position in the table index
        // column collection.  The table index column's index must be updated
        // to update the column sequence value.
        throw new UnsupportedOperationException(
          "Column sequence must be changed at the ITableIndex level.");
    }
}
