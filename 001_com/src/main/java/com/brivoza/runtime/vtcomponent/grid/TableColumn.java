/*
 * Serializable column descriptor holding the model column index given to its constructor and
 * returned by getModelIndex.
 */
package com.brivoza.runtime.vtcomponent.grid;

import java.io.Serializable;

public class TableColumn
    implements Serializable {

    public TableColumn(int modelIndex) {
        mModelIndex = modelIndex;
    }
    public int getModelIndex() {
        return mModelIndex;
    }
    protected int mModelIndex;
}
