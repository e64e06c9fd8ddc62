/*
 * Notified of a column value change, and reports whether it is listening.
 */
package com.brivoza.runtime.model.grid;

public interface ColumnChangeListener
{
    public void columnChanged(int newColIdx, Object value);
    public boolean isListening();
}
