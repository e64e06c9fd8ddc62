/*
 * Joins a form's detail grid to the values its event rules use. The VTGrid draws, selects and
 * takes input, its JDEGridModel holds the rows and columns, and the FormGridModel holds the grid
 * buffer, grid column and grid variable values. Queries, fetching, inserting and writing rows,
 * deletes and cell errors are passed with these objects to the static FormGridEngine. Most other
 * grid methods go straight to the VTGrid. initRunTime registers this object as a listener on the
 * grid model, so cell changes reach tableChanged only after it has run. Flags record whether a
 * detail fetch is in progress and which customize, export and import actions are still allowed.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.FormGridEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGridLocation;
import com.brivoza.runtime.interfac.ISelectionControler;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The detail grid of a form: the visual grid (a VTGrid) together with the grid buffer, grid
 * column and grid variable values of the form's event rules (FormGridModel). The form's
 * fetching, row writing, deleting and the grid system functions are handled here through
 * FormGridEngine; drawing and input go to the visual grid.
 */
public class VTFormGrid extends VTComponent implements IFormGrid, TableModelListener
{
  /**
   * Grid buffer, grid column and grid variable values, indexed by model row where rows matter. It
   * is null after the no-argument constructor.
   */
  protected FormGridModel mFormGridModel = null;
  /**
   * model() and every delegated method read this, so it must be set through the three-argument
   * constructor before any of them is called.
   */
  protected VTGrid mGrid = null;
  /**
   * The popup form last given to sysAssociatePopup. There is one for the whole grid, and each call
   * replaces it, null included.
   */
  private VTForm mPopupForm = null;
  // Whether customizing, exporting and importing are offered (sysAllow* turns them off).
  private boolean mAllowCustomizeGrid = true;
  private boolean mAllowExportToExcel = true;
  private boolean mAllowExportToWord = true;
  private boolean mAllowImportFromExcel = true;
  /**
   * True between onStartDetailFetch and onEndDetailFetch. Being transient, it is not kept when the
   * object is serialized.
   */
  private transient boolean mGridFetchingProcessed = false;

  public VTFormGrid()
  {
    super();
  }

  public VTFormGrid(FormGridModel model, VTGrid grid, ControlSpec spec)
  {
    super(spec);
    mFormGridModel = model;
    mGrid = grid;
  }

  private JDEGridModel model()
  {
    // Read from the grid on each call, so this class keeps no second reference to the grid model.
    return mGrid.getModel();
  }

  public VTGrid getGrid()
  {
    return mGrid;
  }

  public ISelectionControler getSelectionControler()
  {
    return mGrid;
  }

  public Object getIDObject()
  {
    return mGrid.getIDObject();
  }

  public int getControlOption()
  {
    return mGrid.getControlOption();
  }

  public void setFormOwner(VTForm form)
  {
    super.setFormOwner(form);
    // The inner grid gets the same owner, so the form grid and the visual grid never point at
    // different forms.
    mGrid.setFormOwner(form);
  }

  public String getControlType()
  {
    return "VTFormGrid";
  }

  public boolean isFixedSize()
  {
    return mGrid.isFixedSize();
  }

  public boolean isAdjustWhiteSpaceBelow()
  {
    return model().isAdjustWhiteSpaceBelow();
  }

  public void setFixedSize(boolean fixed)
  {
    mGrid.setFixedSize(fixed);
  }

  public void initRunTime()
  {
    // The grid's own setup comes first, then the column data dictionary info and the model's
    // client link. The listener is added last, so no cell change reaches tableChanged before the
    // rest is ready.
    mGrid.initRunTime();
    // as for a preview: the data items the generator left to the data dictionary cache, the client
    mGrid.initColumnDDInfo();
    model().initOWVirtual(mGrid);
    model().addTableModelListener(this);
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    // Events are handled entirely by the visual grid.
    return mGrid.processVirtualEvent(event);
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    mGrid.renderHTML4(request, env, out);
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    mGrid.renderHTML32(request, env, out);
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
    mGrid.renderXML(env, out);
  }

  /**
   * A change of a row's cell: a value entered in the last row adds the next entry row.
   */
  public void tableChanged(TableModelEvent e)
  {
    // Only UPDATE events for a real row go on. Inserts, deletes and header changes, whose first
    // row is TableModelEvent.HEADER_ROW (-1), are ignored. Only the first row of a multi-row
    // update is passed.
    if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0)
    {
      dataSetAtGridCell(e.getFirstRow());
    }
  }

  public void dataSetAtGridCell(int row)
  {
    FormGridEngine.dataSetAtGridCell(this, mFormGridModel, model(), row);
  }

  public void dataEnteredAtEntryRow()
  {
    // Data typed into the entry row only triggers the next entry row; the entered values are not
    // copied here.
    addEntryRow();
  }

  /*
   * Query and fetch
   */

  public void initializeGrid(UserRTSecurity security)
  {
    // The engine gets the grid, its model and the user's runtime security, so column security is
    // applied while the grid is set up.
    FormGridEngine.initializeGrid(mGrid, model(), security);
  }

  public boolean createQuery(IBusinessView businessView)
  {
    // Builds the query from the business view using the grid, its model and the form grid values,
    // and returns the engine's answer unchanged.
    return FormGridEngine.createQuery(businessView, mGrid, model(), mFormGridModel);
  }

  public boolean createGridTabOverriddenSequence(STemplate template)
  {
    return FormGridEngine.createGridTabOverriddenSequence(template, model());
  }

  public DBRef convertFCFilterDBRefToGridDBRef(DBRef dbRef)
  {
    return FormGridEngine.convertFCFilterDBRefToGridDBRef(dbRef, model());
  }

  /**
   * Only a parent/child grid substitutes keys.
   */
  public boolean hasKeySubstitution(DBRef dbRef)
  {
    return false;
  }

  public void setGridFetchingProcessed()
  {
    mGridFetchingProcessed = true;
  }

  public boolean isGridFetchingProcessed()
  {
    return mGridFetchingProcessed;
  }

  public void onStartDetailFetch()
  {
    // Starting a detail fetch only sets the flag. onEndDetailFetch clears it, so
    // isGridFetchingProcessed is true only between the two calls.
    setGridFetchingProcessed();
  }

  public void onEndDetailFetch()
  {
    mGridFetchingProcessed = false;
  }

  /**
   * After a find the first row gets the focus.
   */
  public void onEndFind()
  {
    // An empty grid gets no selection. The interval 0..0 selects only the first row.
    if (mGrid.getVisibleRowCount() > 0)
    {
      mGrid.addRowSelectionInterval(0, 0);
    }
  }

  public boolean customFetchN(int count)
  {
    return FormGridEngine.customFetchN(mGrid, mFormGridModel, model(), count);
  }

  public int getRowsInLastFetch()
  {
    return mFormGridModel.getRowsInLastFetch();
  }

  public void setRowsInLastFetch(int rows)
  {
    mFormGridModel.setRowsInLastFetch(rows);
  }

  public void cleanResultSet()
  {
    // The result set belongs to the owner form's business view, so mFormOwner must be set.
    mFormOwner.getBusinessView().cleanResultSet();
  }

  /**
   * Empties the grid and its result set, ready for the next find.
   */
  public void clear()
  {
    // The result set and business view flags are reset before the rows are dropped, so no stale
    // result feeds the next find.
    cleanResultSet();
    mFormOwner.getBusinessView().resetFlags();
    model().deleteAllRows();
    // Reset because the entry row went with the other rows.
    model().setEntryRowAdded(false);
    mGrid.setGridIndex(0);
    // Row ids restart, so rows fetched next are numbered from the start again.
    mGrid.resetRowUID();
    // The form grid values are cleared last, after the grid model is empty.
    mFormGridModel.clear();
  }

  /*
   * Rows
   */

  public void addEntryRow()
  {
    FormGridEngine.addEntryRow(this, mFormGridModel, model());
  }

  /**
   * Adds a row from the grid column values (mode 1 a new record, 2 a fetched one) in front of
   * the entry row; returns its model row.
   */
  public int addDataFromGC(byte mode, HashMap bsvwKeyValues)
  {
    JDEGridModel model = model();
    int numColumns = model.getColumnCount();
    // The new row has one cell per model column, carries the mode and gets the business view key
    // values for its record.
    JDEGridRow row = new JDEGridRow(getFormOwner(), model.getColumnInfos(), numColumns, mode);
    row.setBSVWKeyValue(bsvwKeyValues);
    // Cells are filled in model column order. Each takes the grid column value stored for the
    // control id at that column.
    for (int col = 0; col < numColumns; col++)
    {
      row.setInternalValueAt(mFormGridModel.getGCValue(model.getIDObjectByColumnIndex(col)), col);
    }
    // true makes the engine apply formatting and security to the row. The model row it reports is
    // returned.
    return FormGridEngine.insertModelRow(this, mFormGridModel, model, row, -3, true);
  }

  public void copyGridModelValueToGC(int modelRow)
  {
    mFormGridModel.copyGridModelValueToGC(model(), modelRow);
  }

  public void insertModelRow(JDEGridRow row, int modelRow, boolean performFormatAndSecurity)
  {
    FormGridEngine.insertModelRow(this, mFormGridModel, model(), row, modelRow, performFormatAndSecurity);
  }

  public void deleteModelRow(int modelRow)
  {
    // Both stores drop the same model row index, so their row numbering stays in step.
    mFormGridModel.deleteGVRow(modelRow);
    mGrid.deleteModelRow(modelRow);
  }

  public void saveDeletedModelRow(int modelRow)
  {
    mFormGridModel.saveDeletedGVRow(modelRow);
    // The row's audit info is read from the model, so this must be called while the row is still
    // there, before deleteModelRow removes it.
    model().saveDeletedRow(modelRow, model().getRow(modelRow).getAuditInfo());
  }

  public void clearDeletedModelRows()
  {
    // The deleted grid variable rows and the deleted grid rows are cleared together, so neither
    // keeps entries the other has dropped.
    mFormGridModel.clearDeletedGVs();
    model().clearDeletedRows();
  }

  public boolean processDelete(boolean localOnly)
  {
    // localOnly is passed to the engine as given; only the grid model is needed here.
    return FormGridEngine.processDelete(this, model(), localOnly);
  }

  public boolean processDeletedRows()
  {
    // The deleted rows kept by saveDeletedModelRow are handled here by the engine.
    return FormGridEngine.processDeletedRows(this, model(), mFormGridModel);
  }

  public boolean processRows(boolean rowRequiresUpdateExit)
  {
    // rowRequiresUpdateExit goes first to the engine, ahead of the component and models.
    return FormGridEngine.processRows(rowRequiresUpdateExit, this, model(), mFormGridModel);
  }

  public void validateAllModelRows()
  {
    FormGridEngine.validateAllModelRows(mGrid, model(), mFormGridModel);
  }

  public int getNextRow(int row)
  {
    return FormGridEngine.getNextRow(this, model(), row);
  }

  public int getPreviousRow(int row)
  {
    return FormGridEngine.getPreviousRow(this, model(), row);
  }

  public int resolveERRow(int row)
  {
    return FormGridEngine.resolveERRow(mGrid, model(), row);
  }

  public Object getValueAt(int row, int column)
  {
    return FormGridEngine.getValueAt(mGrid, model(), mFormGridModel, row, column);
  }

  public void setValueAt(Object value, int row, int column, boolean useEmpty)
  {
    FormGridEngine.setValueAt(mGrid, model(), mFormGridModel, value, row, column, useEmpty);
  }

  /*
   * Grid buffer, grid column and grid variable values
   */

  public Object getGBValue(Object idObject)
  {
    return FormGridEngine.getGBValue(idObject, model(), mFormGridModel);
  }

  public void setGBValue(Object idObject, Object value, boolean useEmpty)
  {
    FormGridEngine.setGBValue(idObject, value, mGrid, model(), mFormGridModel, useEmpty);
  }

  public void clearGBs()
  {
    mFormGridModel.clearGBs();
  }

  public Object getGCValue(Object idObject)
  {
    return FormGridEngine.getGCValue(idObject, model(), mFormGridModel);
  }

  public void setGCValue(Object idObject, Object value, boolean useEmpty)
  {
    FormGridEngine.setGCValue(idObject, value, mGrid, model(), mFormGridModel, useEmpty);
  }

  public void clearGCs()
  {
    mFormGridModel.clearGCs();
  }

  public Object getGVValue(Object key, int row)
  {
    return mFormGridModel.getGVValue(key, row);
  }

  public void setGVValue(Object key, int row, Object value)
  {
    mFormGridModel.setGVValue(key, row, value);
  }

  /*
   * System functions
   */

  public boolean allowCustomizeGrid()
  {
    return mAllowCustomizeGrid;
  }

  public boolean allowExportToExcel()
  {
    return mAllowExportToExcel;
  }

  public boolean allowExportToWord()
  {
    return mAllowExportToWord;
  }

  public boolean allowImportFromExcel()
  {
    return mAllowImportFromExcel;
  }

  public void sysAllowCustomizeGrid(int allow)
  {
    // Any non-zero value allows the action and 0 forbids it, so 2 or -1 both allow it.
    mAllowCustomizeGrid = allow != 0;
  }

  public void sysAllowExportToExcel(int allow)
  {
    mAllowExportToExcel = allow != 0;
  }

  public void sysAllowExportToWord(int allow)
  {
    mAllowExportToWord = allow != 0;
  }

  public void sysAllowImportFromExcel(int allow)
  {
    mAllowImportFromExcel = allow != 0;
  }

  public VTForm getPopupForm()
  {
    return mPopupForm;
  }

  /**
   * Shows the popup form for the cells of the column with the control id.
   */
  public void sysAssociatePopup(VTForm popupForm, int row, Object controlID)
  {
    mPopupForm = popupForm;
    // With no column for the id (-1), the popup form is still stored but no column is marked.
    int column = mGrid.getColumnIndexByIDObject(controlID);
    if (column >= 0)
    {
      // A null popup form clears the mark on the column.
      model().getColumnInfo(column).setPopupAssociated(popupForm != null);
    }
  }

  public void sysSetGridCellError(int row, int column, String messageId, ErrorEventKey key, int erLineNumber)
  {
    FormGridEngine.setGridCellError(this, model(), row, column, messageId, key, erLineNumber);
  }

  public void sysClearGridCellError(int row, int column)
  {
    FormGridEngine.clearGridCellError(this, model(), row, column);
  }

  public void sysClearQBEColumn(int column)
  {
    model().clearQBE(column);
  }

  public void sysSetQBEColumnCompareStyle(int column, int compareStyle)
  {
    FormGridEngine.setQBEColumnCompareStyle(model(), column, compareStyle);
  }

  public void sysCopyGridRowToGridBuffer(int row, int type)
  {
    // The engine takes type before row, the reverse of this method's order.
    FormGridEngine.copyGridRowToGB(mGrid, model(), mFormGridModel, type, row);
  }

  public void sysInsertGridRow(int row)
  {
    // Inserts at the current selection as selectable, not editable, updateable and deleteable,
    // with clearGridBuffer false, so the grid buffer values are kept.
    sysInsertGridBufferRow(row, mGrid.getSelectedRow(), true, false, true, true, false);
  }

  public void sysInsertGridBufferRow(int row, int selectedRow, boolean selectable, boolean editable,
      boolean updateable, boolean deleteable, boolean clearGridBuffer)
  {
    // The flags and settings go to the engine unchanged, together with the grid, its model and the
    // form grid values. The silent and update variants below pass the same set.
    FormGridEngine.insertGridBufferRow(row, selectedRow, selectable, editable, updateable, deleteable,
        clearGridBuffer, this, mGrid, model(), mFormGridModel);
  }

  public void sysSilentInsertGridBufferRow(int row, int selectedRow, boolean selectable, boolean editable,
      boolean updateable, boolean deleteable, boolean clearGridBuffer)
  {
    FormGridEngine.silentInsertGridBufferRow(row, selectedRow, selectable, editable, updateable, deleteable,
        clearGridBuffer, this, mGrid, model(), mFormGridModel);
  }

  public void sysUpdateGridBufferRow(int row, int selectedRow, boolean selectable, boolean editable,
      boolean updateable, boolean deleteable, boolean clearGridBuffer)
  {
    FormGridEngine.updateGridBufferRow(row, selectedRow, selectable, editable, updateable, deleteable,
        clearGridBuffer, this, mGrid, model(), mFormGridModel);
  }

  public void sysWriteCustomGridLine(int selectedRow, boolean selectable, boolean updateable)
  {
    // Only the selected row and the selectable and updateable flags are given; the engine writes
    // the line from the current values.
    FormGridEngine.writeGridLine(selectedRow, selectable, updateable, this, mGrid, model(), mFormGridModel);
  }

  public void sysSetDataDictionaryItem(int column, DDInfo ddInfo)
  {
    FormGridEngine.setDataDictionaryItem(mGrid, model(), column, ddInfo);
  }

  public void sysSetDataDictionaryOverrides(int column, DDOverrideSpec ddOverride)
  {
    FormGridEngine.setDataDictionaryOverrides(mGrid, model(), column, ddOverride);
  }

  public void sysSetGridColumnHeading(int column, String heading)
  {
    // setColumnName takes the heading before the column.
    mGrid.setColumnName(heading, column);
  }

  public void sysSetGridRowBitmap(int row, String bitmapName)
  {
    FormGridEngine.setGridRowBitmap(model(), row, bitmapName);
  }

  /**
   * Gives the row back the formats of its columns.
   */
  public void sysSetGridRowFormat(int row)
  {
    JDEGridModel model = model();
    // Each cell's background goes back to its column's background color. Fonts and other formats
    // are not touched.
    for (int col = 0; col < model.getColumnCount(); col++)
    {
      model.setModelBackgroundColor(model.getColumnInfo(col).getBackgroundColor(), row, col);
    }
  }

  public void sysSetGridRowVisible(int row, boolean visible)
  {
    mGrid.setRowVisible(row, visible);
  }

  public boolean sysWasGridCellValueChanged(int row, int column)
  {
    return FormGridEngine.wasGridCellValueChanged(model(), row, column);
  }

  /*
   * The form grid is also the grid: these are answered by the visual grid.
   */

  public void loadGridTabFormat() { mGrid.loadGridTabFormat(); }
  /**
   * Saving and loading the grid's column formats is done wholly by the visual grid; the
   * customizing window calls the grid directly for the same work.
   */
  public void saveGridTabFormat() { mGrid.saveGridTabFormat(); }
  public int getVisibleRowCount() { return mGrid.getVisibleRowCount(); }
  public int getModelRowCount() { return mGrid.getModelRowCount(); }
  public int getGridColumnCount() { return mGrid.getGridColumnCount(); }
  public int getModelColumnCount() { return mGrid.getModelColumnCount(); }
  public int getVisibleColumnCount() { return mGrid.getVisibleColumnCount(); }
  public boolean isEntryRow(int gridRow) { return mGrid.isEntryRow(gridRow); }
  public int convertGridRowToModelRow(int gridRow) { return mGrid.convertGridRowToModelRow(gridRow); }
  public int convertGridColumnToModelColumn(int gridColumn) { return mGrid.convertGridColumnToModelColumn(gridColumn); }
  public int getColumnIndexByIDObject(Object idObject) { return mGrid.getColumnIndexByIDObject(idObject); }
  public Object getIDObjectByColumnIndex(int modelColumnIndex) { return mGrid.getIDObjectByColumnIndex(modelColumnIndex); }
  public Object getIDObjectByDBRef(DBRef dbref) { return mGrid.getIDObjectByDBRef(dbref); }
  public DBRef getDBRefByIDObject(Object idObject) { return mGrid.getDBRefByIDObject(idObject); }
  public MOInfo getMOInfo(int modelRow) { return mGrid.getMOInfo(modelRow); }
  public void setMOInfo(MOInfo info, int modelRow) { mGrid.setMOInfo(info, modelRow); }
  public void setMOIconOnRowHeader(int modelRow) { mGrid.setMOIconOnRowHeader(modelRow); }
  public void clearMOIconOnRowHeader(int modelRow) { mGrid.clearMOIconOnRowHeader(modelRow); }
  public void setRowVisible(int gridRow, boolean isVisible) { mGrid.setRowVisible(gridRow, isVisible); }
  public void setColumnVisible(int gridColumn, boolean isVisible) { mGrid.setColumnVisible(gridColumn, isVisible); }
  public void setSecurityHideColumn(int gridColumn) { mGrid.setSecurityHideColumn(gridColumn); }
  public void setGridEnabled(boolean enabled, int modelRow, int modelColumn) { mGrid.setGridEnabled(enabled, modelRow, modelColumn); }
  public void setSecurityDisableColumn(int modelColumn) { mGrid.setSecurityDisableColumn(modelColumn); }
  public void resetSecurityDisableColumn(int modelColumn) { mGrid.resetSecurityDisableColumn(modelColumn); }
  public boolean isColumnDisableForSecurity(int gridColumn) { return mGrid.isColumnDisableForSecurity(gridColumn); }
  public Object getModelInternalValueAt(int modelRow, int modelColumn) { return mGrid.getModelInternalValueAt(modelRow, modelColumn); }
  public void setModelInternalValueAt(Object value, int modelRow, int modelColumn) { mGrid.setModelInternalValueAt(value, modelRow, modelColumn); }
  public void setModelInternalValues(Object value, DBRef modelColumn, Object datatype) { mGrid.setModelInternalValues(value, modelColumn, datatype); }
  public String getModelDisplayValueAt(int modelRow, int modelColumn) { return mGrid.getModelDisplayValueAt(modelRow, modelColumn); }
  public void setModelBackgroundColor(Color newColor, int modelRow, int modelColumn) { mGrid.setModelBackgroundColor(newColor, modelRow, modelColumn); }
  public void setModelFont(LogFont newFont, int modelRow, int modelColumn) { mGrid.setModelFont(newFont, modelRow, modelColumn); }
  public void addErrorItem(IGridLocation location, int errorLevel) { mGrid.addErrorItem(location, errorLevel); }
  public void clearErrorItem(IGridLocation location, int errorLevel) { mGrid.clearErrorItem(location, errorLevel); }
  public int getErrorLevel(int row, int column) { return mGrid.getErrorLevel(row, column); }
  public void setDDInfo(DDInfo ddInfo, int modelColumn) { mGrid.setDDInfo(ddInfo, modelColumn); }
  public void setSuppressDelete(boolean suppressDelete) { mGrid.setSuppressDelete(suppressDelete); }
  public boolean isSuppressDelete() { return mGrid.isSuppressDelete(); }
  public void clearQBE(int modelColumn) { mGrid.clearQBE(modelColumn); }
  public void clearSQQBE() { mGrid.clearSQQBE(); }
  public Object getQBEInternalValue(int column) { return mGrid.getQBEInternalValue(column); }
  public void setQBEInternalValue(Object value, int column) { mGrid.setQBEInternalValue(value, column); }
  public String getQBEDisplayValue(int column) { return mGrid.getQBEDisplayValue(column); }
  public String getQBERenderDisplayValue(int column) { return mGrid.getQBERenderDisplayValue(column); }
  public void setQBEDisplayValue(String qbeValue, int column) { mGrid.setQBEDisplayValue(qbeValue, column); }
  public String getQBEDBFilter(int modelColumn) { return mGrid.getQBEDBFilter(modelColumn); }
  public String getColumnName(int modelColumn) { return mGrid.getColumnName(modelColumn); }
  public String getEncodedColumnName(int modelColumn) { return mGrid.getEncodedColumnName(modelColumn); }
  public void setColumnName(String columnLabel, int modelColumn) { mGrid.setColumnName(columnLabel, modelColumn); }
  public DDInfo getColumnDDInfo(int modelColumn) { return mGrid.getColumnDDInfo(modelColumn); }
  public int getColumnWidth(int modelColumn) { return mGrid.getColumnWidth(modelColumn); }
  public void setCurrencyDecimals(int decimals, int column) { mGrid.setCurrencyDecimals(decimals, column); }
  public int getCurrencyDecimals(int column) { return mGrid.getCurrencyDecimals(column); }
  public void setCurrencyCode(int column, String value) { mGrid.setCurrencyCode(column, value); }
  public String getCurrencyCode(int column) { return mGrid.getCurrencyCode(column); }
  public void clearSelection() { mGrid.clearSelection(); }
  public void setFocusForInsertGBRow(int modelRow) { mGrid.setFocusForInsertGBRow(modelRow); }
  /**
   * Delegated directly to the grid's selection, which onEndFind also uses.
   */
  public void addRowSelectionInterval(int pModelRow1, int pModelRow2) { mGrid.addRowSelectionInterval(pModelRow1, pModelRow2); }
  public void setRowSelectionInterval(int startRow, int endRow) { mGrid.setRowSelectionInterval(startRow, endRow); }
  public void unselectRow(int modelRow) { mGrid.unselectRow(modelRow); }
  public void setInitialFocusCell() { mGrid.setInitialFocusCell(); }
  public int getSelectedRow() { return mGrid.getSelectedRow(); }
  public int[] getSelectedRows() { return mGrid.getSelectedRows(); }
  public int getSelectedRowCount() { return mGrid.getSelectedRowCount(); }
  public boolean isRowSelected(int row) { return mGrid.isRowSelected(row); }
  public HashMap getBSVWKeyValueOnRow(int row) { return mGrid.getBSVWKeyValueOnRow(row); }
  public int getPageSize() { return mGrid.getPageSize(); }
  public boolean isRowSelectable(int gridRow) { return mGrid.isRowSelectable(gridRow); }
  public void setRowSelectable(int gridRow, boolean isSelectable) { mGrid.setRowSelectable(gridRow, isSelectable); }
  public boolean isRowUpdateable(int gridRow) { return mGrid.isRowUpdateable(gridRow); }
  public void setRowUpdateable(int gridRow, boolean isUpdateable) { mGrid.setRowUpdateable(gridRow, isUpdateable); }
  public boolean isRowDeleteable(int gridRow) { return mGrid.isRowDeleteable(gridRow); }
  public void setRowDeleteable(int gridRow, boolean isDeleteable) { mGrid.setRowDeleteable(gridRow, isDeleteable); }
  public boolean isMultiSelect() { return mGrid.isMultiSelect(); }
  public boolean isUseAlternativeRowFormat() { return mGrid.isUseAlternativeRowFormat(); }
  public void clearVirtualRow() { mGrid.clearVirtualRow(); }
  public IGridLocation newGridLocation(int row, int column) { return mGrid.newGridLocation(row, column); }
  public Object getModelRow(int modelIndex) { return mGrid.getModelRow(modelIndex); }
  public int getModelRowIndex(Object modelRow) { return mGrid.getModelRowIndex(modelRow); }
  public boolean isMaximized() { return mGrid.isMaximized(); }
  public void updateTableColumnModel() { mGrid.updateTableColumnModel(); }
  public boolean currentGridCellExists() { return mGrid.currentGridCellExists(); }
  public void setInitialCurCellOnVisibleRow(int gridRow, boolean isInQbe, boolean tabPgChgd) { mGrid.setInitialCurCellOnVisibleRow(gridRow, isInQbe, tabPgChgd); }
  public void setInitialCurCellOnModelRow(int row, boolean forward, boolean doChgCurCell) { mGrid.setInitialCurCellOnModelRow(row, forward, doChgCurCell); }
  public void loadJargonAndLanguageTextOnColumnTitles(IForm form) { mGrid.loadJargonAndLanguageTextOnColumnTitles(form); }
  public void setEditable(boolean editable) { mGrid.setEditable(editable); }
  public boolean isEditable() { return mGrid.isEditable(); }
  public void setAllColumnsUneditable() { mGrid.setAllColumnsUneditable(); }
  public boolean columnSupportsMultipleCurrencies(int gridColumn) { return mGrid.columnSupportsMultipleCurrencies(gridColumn); }
  public int getFetchPageSize() { return mGrid.getFetchPageSize(); }
  public int getCurrentCellModelRow() { return mGrid.getCurrentCellModelRow(); }
  public boolean isAllowedInSavedQuery(int column) { return mGrid.isAllowedInSavedQuery(column); }
  public void setQBEFilterValue(int gridColumn, String filterValue, String formula) { mGrid.setQBEFilterValue(gridColumn, filterValue, formula); }
  public boolean isHiddenForSecurity(int gridColumn) { return mGrid.isHiddenForSecurity(gridColumn); }
  public boolean isColVisible(int gridColumn) { return mGrid.isColVisible(gridColumn); }
  public void secureGotoEnd() { mGrid.secureGotoEnd(); }
  public boolean isCheckboxColumn(int column) { return mGrid.isCheckboxColumn(column); }
  public boolean isHyperlinkColumn(int column) { return mGrid.isHyperlinkColumn(column); }
  public boolean hasHyperlinkColumn() { return mGrid.hasHyperlinkColumn(); }
  public void initializePageSize() { mGrid.initializePageSize(); }
  /**
   * The entry-row flag is held by the grid. clear() resets it through the model.
   */
  public boolean entryRowAdded() { return mGrid.entryRowAdded(); }
  public void setEntryRowAdded(boolean added) { mGrid.setEntryRowAdded(added); }
  public int getNextSelectedRow(int row) { return mGrid.getNextSelectedRow(row); }
  public void changeRowSelection(int startRow, int endRow) { mGrid.changeRowSelection(startRow, endRow); }
  public void setGridCellDataPrivacy(boolean isPrivate, int row, int gridColumn) { mGrid.setGridCellDataPrivacy(isPrivate, row, gridColumn); }
  public int convertEventRowToModelRow(int row) { return mGrid.convertEventRowToModelRow(row); }
  public Object getIDObjectByDict(String dictItem) { return mGrid.getIDObjectByDict(dictItem); }
  /**
   * Opens the customizing for the grid. allowCustomizeGrid is not checked here.
   */
  public void processCustomizeGrid() { mGrid.processCustomizeGrid(); }
  public void setHasFirstLevelUnfetchedSibling() { mGrid.setHasFirstLevelUnfetchedSibling(); }
  public int getFirstEditableCol(int row) { return mGrid.getFirstEditableCol(row); }
  public int getFirstEnabledCol(int row) { return mGrid.getFirstEnabledCol(row); }
  public int getIncrementedRowUID() { return mGrid.getIncrementedRowUID(); }
  public boolean canCacheSections() { return mGrid.canCacheSections(); }
  public void setQBEMaskedValue(String maskedValue, int column) { mGrid.setQBEMaskedValue(maskedValue, column); }
  public String getQBEMaskedValue(int column) { return mGrid.getQBEMaskedValue(column); }
  public void setMaskedValue(String pValue, int modelRow, int modelColumn) { mGrid.setMaskedValue(pValue, modelRow, modelColumn); }
  public String getDisplayValue(int modelRow, int modelColumn) { return mGrid.getDisplayValue(modelRow, modelColumn); }
  public int getMouseHoveredRow() { return mGrid.getMouseHoveredRow(); }
  public boolean performingReportingFind() { return mGrid.performingReportingFind(); }
  public int getMaxReportingRows() { return mGrid.getMaxReportingRows(); }
}
