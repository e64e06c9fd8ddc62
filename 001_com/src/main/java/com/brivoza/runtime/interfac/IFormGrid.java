package com.brivoza.runtime.interfac;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.HashMap;

/**
 * The detail grid of a form: its rows as the form's engines fetch, add, validate and save them,
 * the grid buffer (GB) and grid column (GC) values the event rules use, and the grid system
 * functions. vtcomponent.grid.VTFormGrid implements it.
 */
public interface IFormGrid extends IGrid {

	/**
	 * The grid component itself.
	 */
	VTGrid getGrid();

	ISelectionControler getSelectionControler();

	VTForm getPopupForm();

	void initializeGrid(UserRTSecurity userRTSecurity);

	/**
	 * Builds the grid query on the business view; false when it cannot be built.
	 */
	boolean createQuery(IBusinessView businessView);

	boolean createGridTabOverriddenSequence(STemplate template);

	DBRef convertFCFilterDBRefToGridDBRef(DBRef dbRef);

	boolean hasKeySubstitution(DBRef dbRef);

	boolean allowCustomizeGrid();

	boolean allowExportToExcel();

	boolean allowExportToWord();

	boolean allowImportFromExcel();

	// fetching

	void onStartDetailFetch();

	void onEndDetailFetch();

	void onEndFind();

	/**
	 * Fetches up to count rows by the form's custom fetch; false when no more rows follow.
	 */
	boolean customFetchN(int count);

	int getRowsInLastFetch();

	void setRowsInLastFetch(int rows);

	void cleanResultSet();

	void clear();

	// rows

	void addEntryRow();

	/**
	 * Adds a row from the GC values (byte 1 at the end, 2 as an update of the current row) and
	 * returns its model row.
	 */
	int addDataFromGC(byte mode, HashMap values);

	void copyGridModelValueToGC(int modelRow);

	void insertModelRow(JDEGridRow row, int modelRow, boolean performFormatAndSecurity);

	void deleteModelRow(int modelRow);

	void saveDeletedModelRow(int modelRow);

	void clearDeletedModelRows();

	/**
	 * Returns false when the delete was stopped.
	 */
	boolean processDelete(boolean deleteFromDatabase);

	boolean processDeletedRows();

	boolean processRows(boolean aggregate);

	void validateAllModelRows();

	int getNextRow(int row);

	int getPreviousRow(int row);

	int resolveERRow(int row);

	Object getValueAt(int row, int column);

	/**
	 * The notify flag is also taken by setGBValue and setGCValue, but not by setGVValue.
	 */
	void setValueAt(Object value, int row, int column, boolean notify);

	// GB, GC and GV values

	Object getGBValue(Object IDObject);

	void setGBValue(Object IDObject, Object value, boolean notify);

	void clearGBs();

	Object getGCValue(Object IDObject);

	void setGCValue(Object IDObject, Object value, boolean notify);

	void clearGCs();

	/**
	 * Unlike GB and GC values, a GV value is kept per row, so it is selected by both a key and a
	 * row.
	 */
	Object getGVValue(Object key, int row);

	void setGVValue(Object key, int row, Object value);

	// system functions

	void sysAllowCustomizeGrid(int allow);

	void sysAllowExportToExcel(int allow);

	void sysAllowExportToWord(int allow);

	void sysAllowImportFromExcel(int allow);

	void sysAssociatePopup(VTForm popupForm, int row, Object controlID);

	void sysClearGridCellError(int row, int column);

	/**
	 * Only setting the error carries a message, an error key and an event rule line; clearing it
	 * needs just the cell.
	 */
	void sysSetGridCellError(int row, int column, String messageText, ErrorEventKey key, int erLineNumber);

	void sysClearQBEColumn(int column);

	void sysSetQBEColumnCompareStyle(int column, int compareStyle);

	void sysCopyGridRowToGridBuffer(int row, int previousRow);

	void sysInsertGridRow(int row);

	/**
	 * The insert, silent insert and update of a grid buffer row take the same seven flags in the
	 * same order, so a change to the list belongs in all three.
	 */
	void sysInsertGridBufferRow(int row, int previousRow, boolean startRow, boolean endRow, boolean continuousInsert,
			boolean updatePreviousInserted, boolean restoreInsertedRows);

	void sysSilentInsertGridBufferRow(int row, int previousRow, boolean startRow, boolean endRow, boolean continuousInsert,
			boolean updatePreviousInserted, boolean restoreInsertedRows);

	void sysUpdateGridBufferRow(int row, int previousRow, boolean startRow, boolean endRow, boolean continuousInsert,
			boolean updatePreviousInserted, boolean restoreInsertedRows);

	void sysSetDataDictionaryItem(int column, DDInfo ddInfo);

	void sysSetDataDictionaryOverrides(int column, DDOverrideSpec ddOverride);

	void sysSetGridColumnHeading(int column, String heading);

	void sysSetGridRowBitmap(int row, String bitmapName);

	void sysSetGridRowFormat(int row);

	void sysSetGridRowVisible(int row, boolean visible);

	boolean sysWasGridCellValueChanged(int row, int column);

	void sysWriteCustomGridLine(int row, boolean clearToLeftEdge, boolean solidRule);
}
