package com.brivoza.runtime.interfac;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.MOInfo;

import java.util.HashMap;

/**
 * Common interfaces between E1Grid and PSYNCControl
 */

public interface IGrid extends IControl{

  void loadGridTabFormat();

  void saveGridTabFormat();

  /**
   * Get the number of rows in the grid that are currently displayed
   */
  int getVisibleRowCount();

  /**
   * Get the total number of rows in the model, including hidden rows
   */
  int getModelRowCount();

  /**
   * Get the column count
   */
  int getGridColumnCount();

  /*
   * Get the number of logical columns
   */
  int getModelColumnCount();

  /**
   * Get the number of currently visible columns
   */
  int getVisibleColumnCount();

  /**
   * Check if the specified row is an entry row of the grid
   */
  boolean isEntryRow(int gridRow);

  /**
   * Convert a Grid row number to a model row number.
   */
  int convertGridRowToModelRow(int gridRow);

  /**
   * Convert a Grid column number to a model column number.
   */
  int convertGridColumnToModelColumn(int gridColumn);

  /**
   * Get the Model column index by the id-object
   */
  int getColumnIndexByIDObject(Object idObject);

  /**
   * Takes a model column index and is the inverse of getColumnIndexByIDObject. Convert a grid
   * column with convertGridColumnToModelColumn before passing it here.
   */
  Object getIDObjectByColumnIndex(int modelColumnIndex);

  /**
   * Maps a DBRef to the column's ID object, and getDBRefByIDObject maps it back. Either can be
   * combined with getColumnIndexByIDObject to reach a model column index.
   */
  Object getIDObjectByDBRef(DBRef dbref);

  DBRef getDBRefByIDObject(Object idObject);

  /**
   * MOInfo is held per model row. Pass a model index here, not a displayed grid row, because
   * hidden rows make the two differ.
   */
  MOInfo getMOInfo(int modelRow);

  void setMOInfo(MOInfo info, int modelRow);

  /**
   * setMOIconOnRowHeader and clearMOIconOnRowHeader both take a model row, like getMOInfo and
   * setMOInfo.
   */
  void setMOIconOnRowHeader(int modelRow);

  void clearMOIconOnRowHeader(int modelRow);

  /**
   * Allows to show or hide a certain Row
   *
   */
  void setRowVisible(int gridRow, boolean isVisible);

  /**
   * Allows to show or hide a certain Column
   */
  void setColumnVisible(int gridColumn, boolean isVisible);

  /**
   * Hides a given Column due to security.
   */
  void setSecurityHideColumn(int gridColumn);

  /**
   * Enables or disables the given cell.
   *
   */
  void setGridEnabled(boolean enabled, int modelRow, int modelColumn);

  /**
   * Disables the whole Column due to security
   */
  void setSecurityDisableColumn(int modelColumn);

  /**
   * Resets the security disabling of the whole Column
   */
  void resetSecurityDisableColumn(int modelColumn);

  /**
   * Returns if a column is disabled because of security.
   */
  boolean isColumnDisableForSecurity(int gridColumn);

  /**
   * Gets the model value at the specified cell
   *
   */
  Object getModelInternalValueAt(int modelRow, int modelColumn);

  /**
   * Sets the model value at the specified cell
   */
  void setModelInternalValueAt(Object value, int modelRow, int modelColumn);

  /**
   * Sets the model values and DataType for the given column
   */
  void setModelInternalValues(Object value, DBRef modelColumn, Object datatype);

  /**
   * Gets the DisplayValue for the cell
   */
  String getModelDisplayValueAt(int modelRow, int modelColumn);

  /**
   * Background color and font are addressed by model row and model column. Convert grid indices
   * first.
   */
  void setModelBackgroundColor(Color newColor, int modelRow, int modelColumn);

  void setModelFont(LogFont newFont, int modelRow, int modelColumn);

    /**
     * Adds an entry to the error Queue
     */
    void addErrorItem(IGridLocation location, int errorLevel);

    /**
     * Remove an entry from the error Queue
     */
    void clearErrorItem(IGridLocation location, int errorLevel);

    /**
     * Get the error level for a cell.
     *
     * @param row   int
     * @param column int
     * @return int  the error level of the cell
     */
    int getErrorLevel(int row, int column);

  /**
   * Pairs with getColumnDDInfo, and both are keyed by model column.
   */
  void setDDInfo(DDInfo ddInfo, int modelColumn);

  /**
   * This is a grid-wide flag that isSuppressDelete reads back. The per-row setRowDeleteable is
   * separate and takes a grid row.
   */
  void setSuppressDelete(boolean suppressDelete);

  boolean isSuppressDelete();

  /**
   * Clears the QBE field of the given column
   */
  void clearQBE(int modelColumn);

  /**
   * Clears all QBE fields
   */
  void clearSQQBE();

  /**
   * These QBE getters and setters take a plain column index, while clearQBE and getQBEDBFilter
   * name their argument a model column.
   */
  Object getQBEInternalValue(int column);

  void setQBEInternalValue(Object value, int column);

  String getQBEDisplayValue(int column);

  String getQBERenderDisplayValue(int column);

  void setQBEDisplayValue(String qbeValue, int column);

  String getQBEDBFilter(int modelColumn);

  /**
   * getColumnName, getEncodedColumnName and setColumnName all take a model column index.
   */
  String getColumnName(int modelColumn);

  String getEncodedColumnName(int modelColumn);

  void setColumnName(String columnLabel, int modelColumn);

  DDInfo getColumnDDInfo(int modelColumn);

  /**
   * Get the width of the given column.
   *
   */
  int getColumnWidth(int modelColumn);

  /**
   * Set currency decimals of the given column
   */
  void setCurrencyDecimals(int decimals, int column);

  /**
   * Get currency decimals of the given column
   */
  int getCurrencyDecimals(int column);

  /**
   * Set currency code of the given column
   */
  void setCurrencyCode(int column, String value);

  /**
   * Get currency code of the given column
   */
  String getCurrencyCode(int column);

  /**
   * Select no row of the grid
   *
   */
  void clearSelection();

  /**
   * Ensure that the grid cursor will be moved to an Input GB row.
   */
  void setFocusForInsertGBRow(int modelRow);

  /**
   * Add a row selection interval to the current selection.
   */
  void addRowSelectionInterval(int pModelRow1, int pModelRow2);

  /**
   * Select all rows between startRow and endRow.
   * <p>The selection is reset.
   * <p>If startRow equals endRow then this row is selected.
   *
   * @param startRow the start of the selection interval
   * @param endRow   the end of the selection interval
   */
  void setRowSelectionInterval(int startRow, int endRow);

  /**
   * Deselect a row
   *
   */
  void unselectRow(int modelRow);

  /**
   * Set the initial focus on the grid cell.
   */
  void setInitialFocusCell();

  /**
   * Get the selected row for the list-control.
   * Note: For multiple selections this will NOT return all of the rows
   * being selected. Use getSelectedRows instead.
   */
  int getSelectedRow();

  /**
   * Get all of the rows selected.
   */
  int[] getSelectedRows();

  /**
   * Get the total count of rows selected on the grid
   */
  int getSelectedRowCount();

  /**
   * Returns whether the specified row is selected.
   * @return true if the specified index is selected, false otherwise
   */
  boolean isRowSelected(int row);

  /**
   * Get all the display values of all the keyvalues on a row.
   */
  HashMap getBSVWKeyValueOnRow(int row);

  /**
   * Get the number of rows per page.
   */
  int getPageSize();

  /**
   * Checks if a row is selectable.
   */
  boolean isRowSelectable(int gridRow);

  /**
   * Set whether a row is selectable.
   */
  void setRowSelectable(int gridRow, boolean isSelectable);

  /**
   * Checks if a row is updateable.
   */
  boolean isRowUpdateable(int gridRow);

  /**
   * Set whether a row is updateable.
   */
  void setRowUpdateable(int gridRow, boolean isUpdateable);

  /**
   * Checks if a row can be deleted.
   */
  boolean isRowDeleteable(int gridRow);

  /**
   * Set whether a row can be deleted.
   */
  void setRowDeleteable(int gridRow, boolean isDeleteable);

  /**
   * Check if it is possible to select more than one row.
   */
  boolean isMultiSelect();

  boolean isUseAlternativeRowFormat();

  /**
   * A virtual row is a row like the QBE row or the New-Record row. This method removes
   * this virtual row from the grid.
   */
  void clearVirtualRow();

  /**
   * Creates a new GridLocation object. This method should be used
   * whenever a new gridLocation is needed, to ensure that gridLocations
   * are comparable with previously created gridLocations.
   */
  IGridLocation newGridLocation(int row, int column);

  /**
   * Get the model row object
   */
  Object getModelRow(int modelIndex);

  /**
   * Get the model row index given a model row object.
   */
  int getModelRowIndex(Object modelRow);

  /**
   * Returns whether this is a maximized grid.
   */
  boolean isMaximized();

  /**
   * Updates the column model after the underlying model changed.
   *
   */
  void updateTableColumnModel();

  /**
   * Does a cell exist at the current cursor location.
   */
  boolean currentGridCellExists();

  /**
   * This takes a grid row, while setInitialCurCellOnModelRow takes a model row. Convert with
   * convertGridRowToModelRow rather than passing one index as the other.
   */
  void setInitialCurCellOnVisibleRow(int gridRow, boolean isInQbe, boolean tabPgChgd);

  void setInitialCurCellOnModelRow(int row, boolean forward, boolean doChgCurCell);

  void loadJargonAndLanguageTextOnColumnTitles(IForm form);

  void setEditable(boolean editable);

  boolean isEditable();

  void setAllColumnsUneditable();

    /**
     * Redeclared from a parent interface so grids state it explicitly.
     */
    @Override
    String getFullyQualifiedId();

  /**
   * Returns whether the specified model column supports multiple currencies.
   *
   */
  boolean columnSupportsMultipleCurrencies(int gridColumn);

  /**
   * Get the number of records to fetch with each call.
   */
  int getFetchPageSize();

  /**
   * Returns a model row index, not a grid row.
   */
  int getCurrentCellModelRow();

  /**
   * Returns whether the specified column is allowed in a saved query.
   */
  boolean isAllowedInSavedQuery(int column);

  /**
   * Addressed by grid column, unlike clearQBE and getQBEDBFilter, which take a model column.
   */
  void setQBEFilterValue(int gridColumn, String filterValue, String formula);

  /**
   * Returns whether a given Column is hidden due to security.
   */
  boolean isHiddenForSecurity(int gridColumn);

  /**
   * Checks if a column is visible in the view.
   *
   */
  boolean isColVisible(int gridColumn);

  /**
   * Goes to the end of the grid when allowed.
   */
  void secureGotoEnd();

  /**
   * Gets whether the column contains a checkbox
   */
  boolean isCheckboxColumn(int column);

  /**
   * Gets whether the column contains a hyper link
   *
   */
  boolean isHyperlinkColumn(int column);

  /**
   * Returns whether there is at least one column with type hyperlink displayed.
   */
  boolean hasHyperlinkColumn();

  /**
   * getFetchPageSize is declared separately from getPageSize, so the number of rows fetched per
   * call and the rows shown per page can differ.
   */
  void initializePageSize();

  /**
   * The flag is read by entryRowAdded and written by setEntryRowAdded.
   */
  boolean entryRowAdded();

  void setEntryRowAdded(boolean added);

  int getNextSelectedRow(int row);

  void changeRowSelection(int startRow, int endRow);

  void setGridCellDataPrivacy(boolean isPrivate, int row, int gridColumn);

  /**
   * Event rows have their own conversion to model rows, separate from convertGridRowToModelRow.
   */
  int convertEventRowToModelRow(int row);

   /**
   * Get the id object
   */
  Object getIDObjectByDict(String dictItem);


	void processCustomizeGrid();

	void setHasFirstLevelUnfetchedSibling();

	/**
	 * Editable and enabled are distinct states, as setEditable and setGridEnabled show. The first
	 * column meeting each can therefore differ.
	 */
	int getFirstEditableCol(int row);

	int getFirstEnabledCol(int row);

  int getIncrementedRowUID();

  boolean canCacheSections();

  /**
   * The QBE masked value is addressed by column only. setMaskedValue below addresses a model cell.
   */
  void setQBEMaskedValue(String maskedValue, int column);

  String getQBEMaskedValue(int column);

  void setMaskedValue(String pValue, int modelRow, int modelColumn);

  String getDisplayValue(int modelRow, int modelColumn);

  int getMouseHoveredRow();

  /*
   * Is this grid performing a reporting fetch?
   */
  boolean performingReportingFind();

  /*
   * How many rows should be fetched at a time
   */
  int getMaxReportingRows();

}
