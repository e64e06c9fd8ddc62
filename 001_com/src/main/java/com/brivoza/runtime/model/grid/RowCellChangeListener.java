package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.event.GUIChangeEvent;

/**
 * Hears of changes to the cells and whole rows of a grid model (implemented by JDEGridModel).
 * A column of -2 stands for the whole row.
 */
public interface RowCellChangeListener
{
  /**
   * A column of -2 reports a change to the whole row.
   */
  public GUIChangeEvent rowCellChanged(int property, JDEGridRow row, int column);

  public boolean rowCellChangedEREvent(int property, JDEGridRow row, int column);

  public boolean isListening();

  public void setSuppressComponentChangeEvent(boolean suppress);

  public boolean getSuppressComponentChangeEvent();

  /**
   * isVisible and isSelected give the row's new state.
   */
  public void syncVisibilityForPC(JDEGridRow row, boolean isVisible);

  public void syncSelectedForPC(JDEGridRow row, boolean isSelected);
}
