package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.FormGridEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IFormGrid;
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
  protected FormGridModel mFormGridModel = null;
  protected VTGrid mGrid = null;
  private VTForm mPopupForm = null;
  // Whether customizing, exporting and importing are offered (sysAllow* turns them off).
  private boolean mAllowCustomizeGrid = true;
  private boolean mAllowExportToExcel = true;
  private boolean mAllowExportToWord = true;
  private boolean mAllowImportFromExcel = true;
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
    mGrid.initRunTime();
    model().addTableModelListener(this);
  }

  public boolean processVirtualEvent(VTEvent event)
  {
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
    addEntryRow();
  }

  /*
   * Query and fetch
   */

  public void initializeGrid(UserRTSecurity security)
  {
    FormGridEngine.initializeGrid(mGrid, model(), security);
  }

  public boolean createQuery(IBusinessView businessView)
  {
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
    mFormOwner.getBusinessView().cleanResultSet();
  }

  /**
   * Empties the grid and its result set, ready for the next find.
   */
  public void clear()
  {
    cleanResultSet();
    mFormOwner.getBusinessView().resetFlags();
    model().deleteAllRows();
    model().setEntryRowAdded(false);
    mGrid.setGridIndex(0);
    mGrid.resetRowUID();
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
    JDEGridRow row = new JDEGridRow(getFormOwner(), model.getColumnInfos(), numColumns, mode);
    row.setBSVWKeyValue(bsvwKeyValues);
    for (int col = 0; col < numColumns; col++)
    {
      row.setInternalValueAt(mFormGridModel.getGCValue(model.getIDObjectByColumnIndex(col)), col);
    }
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
    mFormGridModel.deleteGVRow(modelRow);
    mGrid.deleteModelRow(modelRow);
  }

  public void saveDeletedModelRow(int modelRow)
  {
    mFormGridModel.saveDeletedGVRow(modelRow);
    model().saveDeletedRow(modelRow, model().getRow(modelRow).getAuditInfo());
  }

  public void clearDeletedModelRows()
  {
    mFormGridModel.clearDeletedGVs();
    model().clearDeletedRows();
  }

  public boolean processDelete(boolean localOnly)
  {
    return FormGridEngine.processDelete(this, model(), localOnly);
  }

  public boolean processDeletedRows()
  {
    return FormGridEngine.processDeletedRows(this, model(), mFormGridModel);
  }

  public boolean processRows(boolean rowRequiresUpdateExit)
  {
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
    int column = mGrid.getColumnIndexByIDObject(controlID);
    if (column >= 0)
    {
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
    FormGridEngine.copyGridRowToGB(mGrid, model(), mFormGridModel, type, row);
  }

  public void sysInsertGridRow(int row)
  {
    sysInsertGridBufferRow(row, mGrid.getSelectedRow(), true, false, true, true, false);
  }

  public void sysInsertGridBufferRow(int row, int selectedRow, boolean selectable, boolean editable,
      boolean updateable, boolean deleteable, boolean clearGridBuffer)
  {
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
}
