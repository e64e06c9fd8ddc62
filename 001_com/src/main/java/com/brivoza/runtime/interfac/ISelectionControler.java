package com.brivoza.runtime.interfac;

/**
 * A common interface to classes that can manage selection
 * of items, rows, etc. How the selection is to be handled
 * is implemented by the classes.
 */

public interface ISelectionControler
{
  /**
   * IGrid declares these same selection methods but does not extend this interface. A grid class
   * must implement both interfaces to be used as an ISelectionControler.
   */
  void addRowSelectionInterval(int startRow,int endRow);

  int getSelectedRow();

  int getSelectedRowCount();

  int[] getSelectedRows();

  boolean isMultiSelect();

  boolean isRowSelected(int row);

  void unselectRow(int row);

  Object getSelectedItem();

}
