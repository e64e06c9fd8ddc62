/*
 * Keeps TableColumn objects in a Vector whose order gives the column indexes that getColumn uses.
 */
package com.brivoza.runtime.vtcomponent.grid;

import java.io.Serializable;
import java.util.Vector;

public class TableColumnModel
    implements Serializable {

    public TableColumnModel() {
        mTableColumns = new Vector();
    }
    public int getColumnCount() {
        return mTableColumns.size();
    }
    public TableColumn getColumn(int columnIndex) {
        return (TableColumn)mTableColumns.elementAt(columnIndex);
    }
    public void addColumn(TableColumn column) {
        // Null is rejected, but duplicates are not checked, so one column can be appended twice.
        if (column == null) {
            throw new IllegalArgumentException("Object is null");
        }
        else {
            mTableColumns.addElement(column);
        }
    }
    public void removeColumn(TableColumn column) {
        // Only the first entry equal to the column is removed; an absent column is ignored.
        int colIndex = mTableColumns.indexOf(column);
        if (colIndex != -1) {
            mTableColumns.removeElementAt(colIndex);
        }
    }
    protected Vector mTableColumns;
}
