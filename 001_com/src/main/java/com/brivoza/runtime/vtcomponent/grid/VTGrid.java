/*
 * A server-side grid control that sits between a JDEGridModel holding rows, columns, selection and
 * grid-tab formats, and a browser page reached through recorded GUI change events. The control
 * keeps a TableColumnModel with the display order of the columns, rebuilt from the current grid
 * tab format. Focus is tracked by VTGridFocusManager, row paging by VTSectionManager, and HTML
 * output by VTGridRenderAdaptee; all three are transient and created in init. Browser actions
 * arrive in processVirtualEvent as numeric operations, with section-relative rows turned into
 * model rows, and they update the model, selection, paging or format. Model changes come back
 * through tableChanged and componentGUIChanged, and prepareGUIChangeEventDataForDTA fills each
 * recorded event with the values the page needs.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.Color;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Clipboard;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.engine.AutoSuggestEngine;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.engine.FormGridEngine;
import com.brivoza.runtime.engine.GridEngine;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IGridLocation;
import com.brivoza.runtime.interfac.ISelectionControler;
import com.brivoza.runtime.model.VCardData;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.FormatColumnInfo;
import com.brivoza.runtime.model.grid.GridLocation;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.input.ImportGridInputProcessor;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTLabel;
import com.brivoza.runtime.vtcomponent.VTTextBlock;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * <CODE>VTGrid</CODE> represents a virtual grid control.
 * 
 */
public class VTGrid extends VTComponent implements IGrid, TableModelListener,ISelectionControler
{

  // Object used for logging.
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTGrid.class.getName());

  static final short GRIDSELECT_MULTIPLE = 1;
  static final short GRIDSELECT_SINGLE = 2;

  static final short GRIDEDIT_SINGLELINE = 1;
  static final short GRIDEDIT_MULTILINE = 2;
  static final short GRIDEDIT_DISABLED = 3;

  /**
   * Prefixes for the element names built by getFocusCellName: a prefix, the fully qualified grid
   * id, then the section row and the grid column, separated by dots. A QBE cell uses only the
   * column, as in "qbe" + id + ".2", while a regular cell in section row 3 and grid column 2 is
   * "gce" + id + ".3.2".
   */
  static final String QBECELL_PREFIX = "qbe";
  static final String REGULAR_GRIDCELL_PREFIX = "gce";
  static final String CHECKBOX_GRIDCELL_PREFIX = "chk";
  static final String COMBOBOX_GRIDCELL_PREFIX = "ecb";
  static final String ICON_GRIDCELL_PREFIX = "img";
  // Section selector
  static final String SECTION_SELECTOR_PREFIX = "sectionDropDown";
  // Grid mouse hover
  static final String GRID_MOUSE_HOVER_PREFIX = "gridMouseHover";
  /**
   * Row and column hover prefixes are handed out through the static getters near the end of the
   * class, next to the grid and section-selector prefixes.
   */
  static final String ROW_MOUSE_HOVER_PREFIX = "gridMouseHoverRow";
  static final String COL_MOUSE_HOVER_PREFIX = "gridMouseHoverCol";

  // enum for grid row status.
  static final int GRIDROW_SHOWN = 1;
  static final int GRIDROW_HIDDEN = 2;
  static final int GRIDROW_DELETED = 3;
  static final int GRIDROW_INSERTED = 4;

  /**
   * Name of icon gif to display if row has MO Attachments
   */
  public static final String GRIDROWHEADER_MOIMAGE = "pclip.gif";

  /**
   * Name of icon gif to display if row does not have MO Attachments
   */
  public static final String GRIDROWHEADER_NOMOIMAGE = "blank.gif";

  /**
   * Public constant with the value -1, exposed for callers of this grid; nothing in this class
   * reads it.
   */
  public static final int SB_RESET_VALUE = -1;

  //If grid page size is set, use the largest value
  private final static int GLOBAL_PAGE_SIZE_MAX = 100;
  /**
   * Sentinel meaning the OWWEB GlobalPageSize property has not been read yet. Because
   * sGlobalPageSize is static, initializePageSize reads the property once for the whole class and
   * every grid then reuses the cached result.
   */
  private final static int GLOBAL_PAGE_SIZE_NOTCHECK = Integer.MIN_VALUE;
  private final static int GLOBAL_PAGE_SIZE_DEFAULT = 0;
  private static int sGlobalPageSize = GLOBAL_PAGE_SIZE_NOTCHECK;

  /**
   * Upper bound for a form's override page size, read from WatchlistManager once when the class
   * loads; initializePageSize caps the override at this value.
   */
  private final static int SILENT_PAGE_SIZE_MAX = WatchlistManager.getUpperLimitMaxRows();

  //Attribute : <code> mModel </code>
  //Comment : grid model
  protected JDEGridModel mModel;

  //Attribute : <code> mUseAlternativeRowFormat </code>
  //Comment : whether to use rich text format
  protected boolean mUseAlternativeRowFormat = false;

  //Attribute : <code> mAlternativeRowFormatString </code>
  //Comment : Rich Text Format file (RTF) used for this grid. Format should follow given RTF naming convention.
  protected String mAlternativeRowFormatString = null;

  //Attribute : <code> mPageSize </code>
  //Comment :  number of rows shown in one page.
  protected int mPageSize;

  //Attribute : <code> mMultilineEdit </code>
  //Comment : whether this grid allows multiple lines when entering values
  protected boolean mMultilineEdit = false;

  //Attribute : <code> mHideRowSelector </code>
  //Comment :  hide the row selector
  protected boolean mHideRowSelector = false;

  //Attribute : <code> mTableColumnModel </code>
  //Comment : Model of the internal state of a view's columns.
  protected transient TableColumnModel mTableColumnModel;

  //Attribute : <code> mGridFocusManager </code>
  transient VTGridFocusManager mGridFocusManager;

  //Attribute : <code> mRenderer </code>
  transient VTGridRenderAdaptee mRenderer;

  //Attribute : <code> mScrollLeft </code>
  //Comment : left position scrolled to when focus moves to this grid
  transient int mScrollLeft = 0;

  //Attribute : <code> mScrollTop </code>
  //Comment : top position scrolled to when focus moves to this grid
  transient int mScrollTop = 0;

  /**
   * Sentinel values for mScrollTop, set during section navigation. SCROLL_LAST_ROW is used when
   * the user jumps to the last section, and SCROLL_LAST_ROW_INSECTION when the user steps back to
   * the previous section. Positive values set by the client through operation 43 are stored in the
   * same field.
   */
  static final int SCROLL_LAST_ROW = -1;
  static final int SCROLL_LAST_ROW_INSECTION = -2;

  //Attribute : <code> mMaximized </code>
  //Comment : Grid can either be maximized or minimized.
  transient boolean mMaximized = false;

  //Attribute : <code> mFixedSize </code>
  //Comment : flag if grid has fixed number of rows.
  protected boolean mFixedSize = false;

  //Attribute : <code> mGridIndex </code>
  //Comment : model row index of first row visible
  private transient int mGridIndex;

  //Attribute : <code> VTSectionManager </code>
  //Comment : Instance of the GridSection manager
  private transient VTSectionManager mSectionManager;

  /**
   * must define default constructor
   */
  public VTGrid()
  {
  }

  /**
   * Constructor.
   * 
   * @param aSpec
   *          Specification data for this control.
   * @param aModel
   *          Grid model.
   * @param aForm
   *          Form that this grid belongs to.
   * 
   */
  public VTGrid(ControlSpec aSpec, JDEGridModel aModel, VTForm aForm)
  {
    // The superclass is built from the spec before any grid state, because the spec carries the
    // style bits and row count read below.
    super(aSpec);

    mModel = aModel;
    // Registering this grid as the model's listener is what routes model changes into
    // tableChanged, where cells are formatted and a current cell may be set.
    mModel.addTableModelListener(this);

    // Style bit 0x4000 is copied into mUseAlternativeRowFormat and then cleared from the model's
    // control option. From then on only this field carries the setting, and
    // setUseAlternativeRowFormat can change it.
    mUseAlternativeRowFormat = Util.BitTest(aSpec.dwCGStyle, 0x4000);
    mModel.setControlOption(Util.BitRemove(mModel.getControlOption(), 0x4000)); // remove this style
    mAlternativeRowFormatString = aSpec.altGridRowFormatText;

    // This is the page size from the spec; initializePageSize may later raise it to the global
    // page size or replace it with the form's override.
    mPageSize = aSpec.iHTMLGridRowCount;

    mMultilineEdit = Util.BitTest(aSpec.dwCGStyle, 0x2000);
    mHideRowSelector = Util.BitTest(aSpec.dwCGStyle, 0x1000);

    // init must run before setFormOwner, because setFormOwner hands the form to mRenderer, which
    // init creates. Swapping the two calls would throw a NullPointerException.
    init();
    setFormOwner(aForm);
  }

  // this method is called when the grid control is added to a running form
  public void initRunTime()
  {
    // Ties the model to the owning form's application key once the grid is placed on a running
    // form.
    mModel.setMContainingApp(mFormOwner.getAppObjKey());
  }

  /**
   * Load the grid tab format model for this grid from the cache into the grid model.
   * 
   */
  public void loadGridTabFormat()
  {
    // The format model is looked up in the client's cache by the top-level form's application ID,
    // form ID and version, plus the control ID built by createGridFormatCtrlID. The top-level form
    // is used even when this grid sits on a subform.
    IForm formOwner = getFormOwner();
    AppObjKey topFormKey = formOwner.getTopLevelForm().getAppObjKey();

    GridTabFormatModel formatModel = getFormOwner().getOwClient().getGridTabFormatModelCache()
      .getGridTabFormatModel(topFormKey.getAppID(), topFormKey.getFormID(), topFormKey.getVersion(),
                             createGridFormatCtrlID(mModel.getUserOvrKey(), getFullyQualifiedId()));
    // The default index is copied into the stored default when the format model loads. The cache
    // may return null, and that is still set on the model; updateTableColumnModel then falls back
    // to model column order.
    if (formatModel != null)
    {
      formatModel.setStoredDefaultFormatIndex(formatModel.getDefaultFormatIndex());
    }
    mModel.setGridTabFormatModel(formatModel);
  }

  /**
   * store this grids grid tab format model
   * 
   */
  public void saveGridTabFormat()
  {
    IForm formOwner = getFormOwner();
    AppObjKey topFormKey = formOwner.getTopLevelForm().getAppObjKey();

    AppObjKey currentFormKey = formOwner.getAppObjKey();

    // the form ID is only passed when this grid is not on the top-level form
    String formID;
    // The cache keys on the top-level form. The current form's ID is passed only when the grid is
    // on a different form, so that a subform grid's format is kept apart.
    if (topFormKey.getFormID().equals(currentFormKey.getFormID()))
      formID = "";
    else
      formID = currentFormKey.getFormID();

    getFormOwner().getOwClient().getGridTabFormatModelCache().updateGridTabFormatModel(topFormKey.getAppID(), topFormKey
      .getFormID(), topFormKey.getVersion(), createGridFormatCtrlID(mModel.getUserOvrKey(), getFullyQualifiedId()),
                                                                                       formID,
                                                                                       mModel.getGridTabFormatModel());
  }

  /**
   * Makes aFormatIndex the current format; -1 selects "no format", which operation 39 produces
   * when the index equals the format count. Before any fetch only the column model changes. After
   * a fetch, the sort sequences of the old and new formats are compared, and on a browse form a
   * change triggers a clear and a refetch.
   */
  void switchGridTabFormat(final int aFormatIndex)
  {
    // Create a new FormLevelCache if there is no
    // one already present for the top level form
    if (mFormOwner.getEURContext() != null && mFormOwner.getEURContext().isEnabledForForm())
    {
      // When the EUR context is enabled for the form, its form-level cache is reset before the
      // switch; dynamic hide, unhide and customize do the same.
      mFormOwner.getEURContext().resetFormLevelCache();
    }

    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();

    int oldFormatIndex = formatModel.getDefaultFormatIndex();
    // Switching to the format already in use returns at once, so the columns are not rebuilt and
    // no refetch happens.
    if (oldFormatIndex == aFormatIndex)
    {
      // no switch takes place
      return;
    }

    if (mModel.hasFetchingProcessed())
    {
      String sortBy0 = null;
      String sortBy1 = null;

      formatModel.setDefaultFormatIndex(aFormatIndex);
      // For the outgoing format, index -1 has no GridTabFormat of its own, so the model's default
      // sort sequence string stands in for it.
      if (oldFormatIndex != -1)
      {
        sortBy0 = formatModel.getGridTabFormat(oldFormatIndex).getSortSequenceString();
        // A null sort sequence marks a format with no sequence yet.
        // createGridTabOverriddenSequence is run to give it a base sequence, and the string is
        // then read again.
        if (sortBy0 == null)
        {
          // in this case, this is a default format, and needs to get a base sort sequence
          FormGridEngine.createGridTabOverriddenSequence(null, mModel);
          sortBy0 = formatModel.getGridTabFormat(oldFormatIndex).getSortSequenceString();
        }
      }
      else
        sortBy0 = formatModel.getDefaultSortSequenceString(this);

      if (aFormatIndex != -1)
      {
        sortBy1 = formatModel.getGridTabFormat(aFormatIndex).getSortSequenceString();
        if (sortBy1 == null)
        {
          // in this case, this is a default format, and needs to get a base sort sequence
          FormGridEngine.createGridTabOverriddenSequence(null, mModel);
          sortBy1 = formatModel.getGridTabFormat(aFormatIndex).getSortSequenceString();
        }
      }
      else
        sortBy1 = formatModel.getDefaultSortSequenceString(this);

      // regardless of whether the sort sequence is changing,
      // update table columnModel so that it reflects new format

      updateTableColumnModel();

      // if the grid is on top of a browse form, and the sort sequence is
      // different in the new format than the old one, the grid must be
      // cleared and refetched.
      if (getFormOwner().getTopLevelForm().isBrowseForm()
          && ((sortBy1 == null && sortBy0 != null) || (sortBy1 != null && !sortBy1.equals(sortBy0))))
      {
        // fetch new data and clear out existing data
        IFormGrid formGrid = getFormOwner().getFormGrid();
        if (formGrid != null)
          formGrid.clear();
        // The clear, fetch and onEndFind calls run in that order so old rows go before the new
        // detail rows arrive and the grid sees the end of the find. The form grid may be null;
        // only the fetch then runs.
        getFormOwner().fetchDetailData();
        if (formGrid != null)
          formGrid.onEndFind();
      }
    }
    else
    {
      // treat this as if we are changing grid tab format in edit mode
      formatModel.setDefaultFormatIndex(aFormatIndex);
      updateTableColumnModel();
    }
  }

  void gridTabFormatChanged()
  {
    // The format content has changed in place, so the columns are rebuilt, and detail data is
    // refetched only if a fetch has already happened.
    updateTableColumnModel();
    if (mModel.hasFetchingProcessed())
      getFormOwner().fetchDetailData();
  }

  public Object getIDObject()
  {
    return (mModel.getIDObject());
  }

  public boolean getPostOnColumnFlag(int aModelCol)
  {
    return ((mModel.getColumnInfo(aModelCol)).getPostOnColumnFlag());
  }

  public void setPostOnColumnFlag(Object aBSFNIDObj)
  {
    int modelCol = getColumnIndexByIDObject(aBSFNIDObj);
    (mModel.getColumnInfo(modelCol)).setPostOnColumnFlag();
  }

  /**
   * Return the number of columns in this grid control's <code>TableColumnModel</code>.
   * 
   * @return The number of columns in the table column model.
   * 
   */
  public int getGridColumnCount()
  {
    return mTableColumnModel.getColumnCount();
  }

  public int getModelColumnCount()
  {
    return mModel.getColumnCount();
  }

  /**
   * Counts model columns whose ColumnInfo is flagged visible. Format widths play no part here, so
   * a column hidden by the user with zero width is still counted.
   */
  public int getVisibleColumnCount()
  {
    int j = 0;
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      if (mModel.getColumnInfo(i).isVisible())
        j++;
    }

    return j;
  }

  /**
   * getRowCount of the model gives the visible-row count used for grid row positions, while
   * getModelRowCount counts every row, hidden or not.
   */
  public int getVisibleRowCount()
  {
    return mModel.getRowCount();
  }

  public int getModelRowCount()
  {
    return (mModel.getModelRowCount());
  }

  public int convertGridRowToModelRow(int aVisibleRowIndex)
  {
    return (mModel.convertGridRowToModelRow(aVisibleRowIndex));
  }

  public int convertModelRowToGridRow(int aModelRowIndex)
  {
    return (mModel.convertModelRowToGridRow(aModelRowIndex));
  }

  public int convertGridColumnToModelColumn(int aVisibleColumnIndex)
  {
    return mTableColumnModel.getColumn(aVisibleColumnIndex).getModelIndex();
  }

  /**
   * Linear search of the display order. It returns -1 for a model column that is not in the column
   * model, for example one hidden for security, which updateTableColumnModel never adds.
   */
  public int convertModelColumnToGridColumn(int aModelCol)
  {
    int num = mTableColumnModel.getColumnCount();

    for (int i = 0; i < num; i++)
    {
      int modelCol = mTableColumnModel.getColumn(i).getModelIndex();
      if (modelCol == aModelCol)
        return i;
    }

    return -1;
  }

  /**
   * Counts only columns that the model flags visible and whose effective width is above zero. With
   * a display order of model columns 3, 0 and 5, where column 0 has width 0, visible index 1 maps
   * to model column 5. An index beyond the last such column gives -1.
   */
  public int convertVisibleColumnToModelColumn(int aVisibleColumnIndex)
  {
    int num = mTableColumnModel.getColumnCount();

    int k = 0;

    for (int i = 0; i < num; i++)
    {
      int modelCol = mTableColumnModel.getColumn(i).getModelIndex();
      if ((mModel.isColumnVisible(modelCol)) && (getColumnWidth(modelCol) > 0))
      {
        if (k == aVisibleColumnIndex)
          return modelCol;
        else
          k++;
      }
    }

    return -1;
  }

  public Object getIDObjectByColumnIndex(int aColIndex)
  {
    return (mModel.getIDObjectByColumnIndex(aColIndex));
  }

  public int getColumnIndexByIDObject(Object aBSFNIDObj)
  {
    return (mModel.getColumnIndexByIDObject(aBSFNIDObj));
  }

  public Object getIDObjectByDBRef(DBRef aDBRef)
  {
    return (mModel.getIDObjectByDBRef(aDBRef));
  }

  public DBRef getDBRefByIDObject(Object aIDObj)
  {
    return (mModel.getDBRefByIDObject(aIDObj));
  }

  public void setRowVisible(int aModelRowIndex, boolean aFlag)
  {
    // Row index -2 stands for all rows; it is passed to the model as is, and the model handles it.
    if (aModelRowIndex == -2)
    { // all rows, not a model row index

      if (!aFlag)
      { // hiding all rows
        // The selection and current cell are cleared before all rows are hidden, so neither is
        // left pointing at a row that is no longer shown.
        clearSelection();
        mGridFocusManager.clearCurrentCell();
      }
      mModel.setRowVisible(aModelRowIndex, aFlag);
    }
    else
    {
      // Only a hide request for an in-range row that is now visible takes this path. Any other
      // call, including hiding a row already hidden or out of range, goes to the model through the
      // show branch with the flag unchanged.
      if ((!aFlag) && (aModelRowIndex >= 0) && (aModelRowIndex < mModel.getModelRowCount())
          && (mModel.isRowVisible(aModelRowIndex)))
      { // hide a row
        mModel.setRowVisible(aModelRowIndex, aFlag);

        // If the hidden row held the current cell, the cell moves to the nearest visible row. For
        // a non-editable single-select grid that row then becomes the selection.
        if (aModelRowIndex == mGridFocusManager.getCurrentCellModelRow())
        { // hiding current cell => update
          updateCurCellForCurRowHideOrDel(aModelRowIndex);
          synchSelWithCurCell();
        }
      }
      else
      { // show a row
        mModel.setRowVisible(aModelRowIndex, aFlag);
      }
    }

    // After a show, or a show of all rows, a grid without a current cell gets one on the first
    // visible row, with its selection brought into line.
    if (((!mGridFocusManager.currentCellExists())) && (getVisibleRowCount() > 0) && (aFlag))
    {
      setInitialCurCellOnModelRow(convertGridRowToModelRow(0), false, false);
      synchSelWithCurCell();
    }
  }

  public boolean isRowVisible(int aModelRowIndex)
  {
    // A data browser reports every row visible, whatever the row's own flag.
    if (mFormOwner.isDataBrowser())
      return true;

    return (mModel.isRowVisible(aModelRowIndex));
  }

  public boolean isColVisible(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).isVisible());
  }

  /*
   * The column is visible if it is specified in the grid format and has some non-zero width.
   */
  public boolean isColumnVisibleInGridFormat(int aModelColIndex)
  {
    // getColumnWidth returns the format width when a format column exists, else the model width.
    // Only a zero result is looked at again below.
    int width = getColumnWidth(aModelColIndex);
    if (width == 0)
    {
      // a zero width column is still visible - with the width from the model - when the model
      // says it is visible and it is neither hidden by user nor frozen hidden by user.
      if (mModel.isColumnVisible(aModelColIndex)
          && (!isColumnHiddenByUserInGridFormat(aModelColIndex))
          && (!isColumnFrozenHiddenByUserInGridFormat(aModelColIndex)))
        width = ((mModel.getColumnInfo(aModelColIndex)).getWidth());
    }

    return (width > 0);
  }

  /**
   * Returns true if this column is hidden by user in the current format model.
   * 
   */
  public boolean isColumnHiddenByUserInGridFormat(int aModelColIndex)
  {
    // A null result means there is no format model, no current format, or the column is absent
    // from the format; each of these counts as not hidden.
    Boolean hiddenVal = (Boolean)getGridTabFormatProperty(aModelColIndex, JDEGridModel.HIDDEN_BY_USER);
    if (hiddenVal == null)
      return false;

    return hiddenVal.booleanValue();
  }

  /**
   * Returns true if this column is Freeze Hidden by user in the current format model.
   * 
   */
  public boolean isColumnFrozenHiddenByUserInGridFormat(int aModelColIndex)
  {
    Boolean hiddenVal = (Boolean)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FROZEN_HIDDEN_BY_USER);
    if (hiddenVal == null)
      return false;

    return hiddenVal.booleanValue();
  }

  public int getFrozenColIndex(int aModelColIndex)
  {
    // Returns the column's own index when the format marks it frozen, and -1 otherwise.
    Boolean colFrozenVal = (Boolean)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FROZEN_COL);
    if (colFrozenVal != null && colFrozenVal.booleanValue())
    {
      return aModelColIndex;
    }
    return -1;
  }

  public int getFrozenStartColIndex(int aModelColIndex)
  {
    // The stored start index is returned only while the format flags the column as the frozen
    // start column; -1 is returned otherwise or when no index is stored.
    Boolean colFrozenVal = (Boolean)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FROZEN_START_COL);
    if (colFrozenVal != null && colFrozenVal.booleanValue())
    {
      Integer indexVal = (Integer)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FROZEN_START_COL_INDEX);

      if (indexVal != null)
        return indexVal.intValue();
    }
    return -1;
  }

  /*
   * Columns hidden for security reasons are never shown again.
   */
  public void setColumnVisible(int aModelColIndex, boolean aFlag)
  {
    // Index -1 addresses every column. Showing all columns skips the ones hidden for security and
    // then rebuilds the column model so that zero widths are restored.
    if (aModelColIndex == -1)
    {
      if (aFlag)
      {
        for (int i = 0; i < mModel.getColumnCount(); i++)
          if (!((mModel.getColumnInfo(i)).isSecurityHideColumn()))
            mModel.setColumnVisible(i, aFlag);

        updateTableColumnModelForShowCol(true, -1);
      }
      else
      {
        // Hiding all columns walks the display column model, which leaves out security-hidden
        // columns. No column-model rebuild follows and the current cell is not moved.
        for (int i = 0; i < mTableColumnModel.getColumnCount(); i++)
        {
          TableColumn modelColumn = mTableColumnModel.getColumn(i);
          int modelCol = modelColumn.getModelIndex();
          mModel.setColumnVisible(modelCol, aFlag);
        }
      }
    }
    else
    {
      if (aFlag)
      {
        // A single column is shown only if it is hidden now and not hidden for security. The
        // rebuild then restores its model width in the format when it was zero and not hidden by
        // the user.
        if ((!mModel.isColumnVisible(aModelColIndex))
            && (!((mModel.getColumnInfo(aModelColIndex)).isSecurityHideColumn())))
        {
          mModel.setColumnVisible(aModelColIndex, aFlag);
          updateTableColumnModelForShowCol(false, aModelColIndex);
        }
      }
      else
      {
        if ((mModel.isColumnVisible(aModelColIndex)))
        {
          mModel.setColumnVisible(aModelColIndex, aFlag);

          // if the current cell is in the hidden column, move the current cell
          if (((mGridFocusManager.getCurrentCellModelColumn()) == aModelColIndex) && (getColumnWidth(aModelColIndex) > 0))
            updateCurCellForColHide(aModelColIndex);
        }
      }
    }
  }

  /**
   * security check indicates this column should be suppresed in the grid
   * 
   */
  public void setSecurityHideColumn(int aModelColIndex)
  {
    // Marks the column as hidden for security and hides it, which keeps setColumnVisible from
    // showing it again. If the column has an associated description column, that column is marked
    // and hidden too.
    ColumnInfo hiddenColumnInfo = mModel.getColumnInfo(aModelColIndex);
    hiddenColumnInfo.setSecurityHideColumn();
    setColumnVisible(aModelColIndex, false);

    Object idobjAssocDesc = hiddenColumnInfo.getIDObjectAssocDesc();
    if (idobjAssocDesc != null)
    {
      int aModelColIndex2 = mModel.getColumnIndexByIDObject(idobjAssocDesc);
      ColumnInfo hiddenColumnInfo2 = mModel.getColumnInfo(aModelColIndex2);
      hiddenColumnInfo2.setSecurityHideColumn();
      setColumnVisible(aModelColIndex2, false);
    }
  }
  
  public void setGridEnabled(boolean aFlag,int aModelRowIndex, int aModelColIndex)
  {
	  // The flag is boxed, so the model receives a Boolean object rather than a primitive for the
	  // cell, row or column given.
	  mModel.setModelEnabled(new Boolean(aFlag), aModelRowIndex, aModelColIndex);
  }
  /**
   * security check indicates this column should be disabled in the grid
   * 
   */
  public void setSecurityDisableColumn(int aModelColIndex)
  {
    mModel.setSecurityDisableColumn(aModelColIndex);
  }

  /**
   * reset the security check indication that this column should be disabled in the grid
   * 
   */
  public void resetSecurityDisableColumn(int aModelColIndex)
  {
    mModel.resetSecurityDisableColumn(aModelColIndex);
  }

  /**
   * returns true if the column is disabled for security reasons
   * 
   */
  public boolean isColumnDisableForSecurity(int aModelColIndex)
  {
    return mModel.isColumnDisableForSecurity(aModelColIndex);
  }

  public boolean isEntryRow(int aModelRowIndex)
  {
    return (mModel.getRow(aModelRowIndex)).isEntryRow();
  }

  public void deleteModelRow(int aModelRowIndex)
  {
    boolean deleteCurRow = false;
    // The check against the current cell row is made before the delete, while the index still
    // names the row being removed.
    if (aModelRowIndex == mGridFocusManager.getCurrentCellModelRow())
      deleteCurRow = true;

    // clean error queue for the row getting deleted.
    JDEGridRow deletedRow = mModel.getRow(aModelRowIndex);
    (mFormOwner.getErrorQueue()).removeErrorForGridRow(deletedRow);

    mModel.deleteRow(aModelRowIndex);

    if (deleteCurRow)
    {
      // The current cell is moved to the row that now holds the deleted index, or to an earlier
      // visible row. A non-editable single-select grid then selects that row.
      updateCurCellForCurRowHideOrDel(aModelRowIndex);
      synchSelWithCurCell();
    }
  }

  public void onCellClick(int aModelRowIndex, int aModelColIndex)
  {
    onCellClick(aModelRowIndex, aModelColIndex, false);
  }

  /**
   * Handles a click on a model cell, with selection rules that depend on the mode. An editable
   * single-select grid drops the old selection when another row is clicked. A non-editable grid
   * makes the clicked row the only selection and fires unselect and select events only for rows
   * whose state changes.
   */
  public void onCellClick(int aModelRowIndex, int aModelColIndex, boolean continuingOnHyperclick)
  {
    if (mModel.isEditable() && (!isMultiSelect()))
    {
      // In an editable single-select grid, clicking a row that is not selected clears the
      // selection and fires an unselect event for each row that was selected before.
      if (!(mModel.isRowSelected(aModelRowIndex)))
      {
        int[] selectionArray = getSelectedRows();
        clearSelection();
        for (int i = 0; i < selectionArray.length; i++)
          fireRowUnSelectedEvent(selectionArray[i]);
      }
    }

    // Focus moves to the clicked cell in every mode; continuingOnHyperclick is passed on so the
    // focus manager knows the click came from a hyperlink.
    mGridFocusManager.setFocus(new Point(aModelRowIndex, aModelColIndex), true, true, continuingOnHyperclick);

    if (!mModel.isEditable())
    {
      int[] selectionArray = getSelectedRows();
      // Whether the clicked row is newly selected is read before the selection changes. Example:
      // rows 2 and 5 are selected and row 5 is clicked; row 2 gets an unselect event, row 5 gets
      // none, and no select event fires.
      boolean isNewRowSelect = (!(mModel.isRowSelected(aModelRowIndex)));

      setRowSelectionInterval(aModelRowIndex, aModelRowIndex);

      for (int i = 0; i < selectionArray.length; i++)
      {
        if (aModelRowIndex != selectionArray[i])
          fireRowUnSelectedEvent(selectionArray[i]);
      }

      if (isNewRowSelect)
        fireRowSelectedEvent(mModel.getRow(aModelRowIndex));
    }
  }

  public void onHyperClick(int aModelRowIndex, int aModelColIndex)
  {
    // The cell click runs first so focus and selection land on the row before GridEngine handles
    // the hyperlink.
    onCellClick(aModelRowIndex, aModelColIndex, true);
    GridEngine.columnHyperlinkClicked(this, mModel, aModelRowIndex, aModelColIndex);

  }

  public void setInitialFocusCell()
  {
    // GridEngine picks the initial cell; it may return null, and focus is then left unchanged.
    Point aCell = GridEngine.getInitialFocusCell(this, mModel);

    if (aCell != null)
      mGridFocusManager.setFocus(aCell, false, false, false);
  }

  public void setInitialCurCellOnModelRow(int aModelRowIndex, boolean focusedGrid, boolean updateOWMvc)
  {
    // A data browser never gets a current cell. Otherwise the cell goes on the first visible,
    // non-zero-width column in display order, or column 0 when there is none.
    if (mFormOwner.isDataBrowser())
      return;

    int initialCol = convertVisibleColumnToModelColumn(0);
    if (initialCol == -1)
      initialCol = 0;

    mGridFocusManager.setCurrentCell(new Point(aModelRowIndex, initialCol), focusedGrid, updateOWMvc, false);
  }

  public void setInitialCurCellOnVisibleRow(int aVisibleRowIndex, boolean focusedGrid, boolean updateOWMvc)
  {
    // A visible row index with no model row maps to a negative value and is ignored.
    int modelRow = convertGridRowToModelRow(aVisibleRowIndex);

    if (modelRow >= 0)
      setInitialCurCellOnModelRow(modelRow, focusedGrid, updateOWMvc);
  }

  public void onGetFocus()
  {
    GridEngine.gainFocus(this, mModel);
  }

  public void onLoseFocus()
  {
    // GridEngine is told about the focus loss before the focus manager drops its focused cell, so
    // the engine still sees which cell was focused.
    GridEngine.loseFocus(this, mModel);
    mGridFocusManager.unsetFocus();
  }

  // Returns the currently focused cell (a Point of model row and model column), or null.
  public Object getCurrentFocus()
  {
    // The focus manager's Point is returned as is: x is the model row, where -1 means the QBE row,
    // and y is the model column.
    return (mGridFocusManager.getFocusedCell());
  }

  public String getFocusCellName()
  {
    String strRtn = null;

    // A name is built only for an enabled, editable grid with a focused cell whose column is in
    // the display column model; in every other case null is returned.
    if (isEnabled() && isEditable())
    {
      Point focusCell = mGridFocusManager.getFocusedCell();
      if (focusCell != null)
      {
        int visibleCol = convertModelColumnToGridColumn(focusCell.y);
        if (visibleCol >= 0)
        {
          if (focusCell.x == -1)
          {
            strRtn = QBECELL_PREFIX + this.getFullyQualifiedId() + "." + visibleCol;
          }
          else
          {
          	// The model row is replaced by its row within the current section, which is the index
          	// the page uses in element names.
          	focusCell.x = mSectionManager.rowInCurrentSection(focusCell.x);
          	// check boxes and combo boxes get their own cell name prefix
            ColumnInfo columnInfo = mModel.getColumnInfo(focusCell.y);
            // Type 2 is the check box column type, as isCheckboxColumn shows, and type 4 is the
            // type that COL_VISIBLE renders as combo box data.
            if((columnInfo.getType() == 2))
            {
            	strRtn = CHECKBOX_GRIDCELL_PREFIX + this.getFullyQualifiedId() + "." + focusCell.x + "." + visibleCol;
            }
            else if((columnInfo.getType() == 4))
            {
            	strRtn = COMBOBOX_GRIDCELL_PREFIX + this.getFullyQualifiedId() + "." + focusCell.x + "." + visibleCol;
            }
            else
            {
              strRtn = REGULAR_GRIDCELL_PREFIX + this.getFullyQualifiedId() + "." + focusCell.x + "." + visibleCol;
            }    
          }
        }
      }
    }

    return strRtn;
  }

  /**
   * Returns the format model that a dynamic resize, reorder, hide or freeze will edit. When there
   * is no format model, no formats or no current default, it creates or returns to a dynamic
   * format. Otherwise the current default is remembered as the pervasive format and edited in
   * place.
   */
  private GridTabFormatModel retrieveFormatModelForDynamicCustomization()
  {
    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();
    boolean createNewFormat = false;
    if (null != formatModel)
    {
      int gridFormatsCount = formatModel.getGridTabFormatCount();
      int defaultFormatIndex = formatModel.getDefaultFormatIndex();
      if ((gridFormatsCount == 0) || (defaultFormatIndex == -1))
        createNewFormat = true;
      else
        formatModel.setPervasiveFormatIndex(defaultFormatIndex);
    }
    else
    {
      // With no format model at all, a new user format model is created and attached to the grid
      // model, and a dynamic format is created for it below.
      formatModel = new GridTabFormatModel();
      formatModel.setNewUserGridTabFormatModel();
      mModel.setGridTabFormatModel(formatModel);
      createNewFormat = true;
    }

    if (createNewFormat)
    {
      int dynamicFormatIndex = formatModel.getDynamicFormatIndex();
      // Dynamic index -1 means no dynamic format exists yet. The new format is named from the
      // JH_DYNAMIC_FORMAT bundle string, with "Format" as fallback, becomes the default, and is
      // recorded as the dynamic format. An existing dynamic format is switched to instead.
      if (dynamicFormatIndex == -1)
      {
        // the newly created format becomes the default format and is remembered as the dynamic one
        ResourceBundle bundle = getFormOwner().getOwClient().getBundle();
        formatModel.createGridTabFormat(Util.getBundleString(bundle, "JH_DYNAMIC_FORMAT", "Format"), this);
        formatModel.setDynamicFormatIndex(formatModel.getDefaultFormatIndex());
      }
      else
      {
        switchGridTabFormat(dynamicFormatIndex);
      }
    }

    return formatModel;
  }

  /**
   * Turns the current or dynamic format into a saved format: it is renamed when a name is given,
   * marked not dynamic, and saved through the owning form's grid. A dynamic format stops being
   * dynamic and the page is refreshed; any other format is only marked changed.
   */
  private void saveDynamicGridFormat(String newFormatName)
  {
    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();
    if (formatModel == null)
      return;
    int gridFormatsCount = formatModel.getGridTabFormatCount();
    int defaultFormatIndex = formatModel.getDefaultFormatIndex();
    // When there is no current default, the dynamic format is switched in on the format model and
    // saved in its place.
    if ((gridFormatsCount == 0) || (defaultFormatIndex == -1))
    {
      defaultFormatIndex = formatModel.getDynamicFormatIndex();
      formatModel.switchGridTabFormat(defaultFormatIndex);
    }

    // An inherited format model is turned into a user format model before anything is changed, so
    // the edit is stored for the user.
    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    GridTabFormat format = formatModel.getGridTabFormat(defaultFormatIndex);
    // A null or empty name keeps the format's existing tab name.
    if (newFormatName != null && !(newFormatName.equals("")))
      format.setTabName(newFormatName);

    formatModel.setPervasiveFormatIndex(defaultFormatIndex);

    // Saving the dynamic format removes the dynamic marker (index -1) and records a refresh, modal
    // when the form is shown modally, so the page shows it as a regular format.
    if (defaultFormatIndex == formatModel.getDynamicFormatIndex())
    {
      formatModel.setDynamicFormatIndex(-1); // no longer any dynamic index
      if (isListening())
      {
        int eventType = GUIChangeEvent.REFRESH;
        if (mFormOwner.isModalDisplay())
          eventType = GUIChangeEvent.REFRESH_MODAL;

        mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
      }
    }
    else
      format.setChanged(true);

    format.setDynamic(false);

    // The save runs through the owning form's form grid rather than through this grid directly.
    mFormOwner.getFormOwner().getFormGrid().getGrid().saveGridTabFormat();
  }

  /**
   * Stores a new column width in the dynamic format. aStrWidth must parse as an int; otherwise
   * parseInt throws NumberFormatException to the caller.
   */
  private void processDynamicColumnResize(int aModelColIndex, String aStrWidth)
  {
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    format.getFormatColInfoFromModelIndex(aModelColIndex).setWidth(Integer.parseInt(aStrWidth));
    format.setDynamic(true);

    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    // When the edited format is the dynamic one, the default index goes back to the previous
    // default, so the dynamic format is used only through the fallback in
    // getGridTabFormatProperty.
    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());

    // only post the event if fetching has not been processed yet
    if ((!getModel().hasFetchingProcessed()) && (isListening()))
    {
      int eventType = GUIChangeEvent.REFRESH;
      if (mFormOwner.isModalDisplay())
        eventType = GUIChangeEvent.REFRESH_MODAL;
      mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
    }
  }

  /**
   * Moves one column from grid position srcColIndex to destColIndex, both given as strings in the
   * map. The visible columns in between are shifted one place toward the source, and the column
   * model is rebuilt.
   */
  private void processDynamicColumnReorder(HashMap aMap)
  {
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    String strSrcCol = (String)aMap.get("srcColIndex");
    int aGridColSouce = Integer.parseInt(strSrcCol);

    String strDestCol = (String)aMap.get("destColIndex");
    int aGridColDestination = Integer.parseInt(strDestCol);

    FormatColumnInfo moveCol = format.getFormatColInfoFromModelIndex(convertGridColumnToModelColumn(aGridColSouce));

    // The step is +1 when moving right and -1 when moving left, so the loop walks from source to
    // destination in either direction.
    int increment = 1;
    if (aGridColSouce > aGridColDestination)
      increment = -1;

    // bubble the grid column indexes of the visible columns between source and destination
    int bubble = moveCol.getGridColIndex();
    for (int i = aGridColSouce; i != aGridColDestination; i += increment)
    {
      int currentColModelIndex = convertGridColumnToModelColumn(i + increment);
      if (mModel.isColumnVisible(currentColModelIndex))
      {
        FormatColumnInfo currentCol = format.getFormatColInfoFromModelIndex(currentColModelIndex);
        int newBubble = currentCol.getGridColIndex();
        currentCol.setGridColIndex(bubble);
        bubble = newBubble;
      }
    }
    moveCol.setGridColIndex(bubble);

    // The rebuild comes after all the new grid indexes are in place, because
    // updateTableColumnModel places each column by its grid index.
    updateTableColumnModel();

    format.setDynamic(true); // is applied

    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());

    // A reorder always records a refresh while listening, whether or not data has been fetched.
    if (isListening())
    {
      int eventType = GUIChangeEvent.REFRESH;
      if (mFormOwner.isModalDisplay())
        eventType = GUIChangeEvent.REFRESH_MODAL;

      mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
    }
  }

  private void processDynamicColumnHide(int aModelColIndex)
  {
    // The EUR form-level cache is reset first, as in switchGridTabFormat.
    if ((null != mFormOwner.getEURContext()) && mFormOwner.getEURContext().isEnabledForForm())
    {
      mFormOwner.getEURContext().resetFormLevelCache();
    }
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    // A user-hidden column is stored in the format with the hidden-by-user flag and a width of 0.
    // isColumnVisibleInGridFormat then reports it hidden even though the model still flags it
    // visible.
    FormatColumnInfo hiddenCol = format.getFormatColInfoFromModelIndex(aModelColIndex);
    hiddenCol.setHiddenByUser(true);
    // a column is hidden by giving it a zero width
    hiddenCol.setWidth(0);

    // A COL_VISIBLE change goes out through the column info only while the model shows the column;
    // prepareGUIChangeEventDataForDTA then finds it hidden by the user.
    if (mModel.isColumnVisible(aModelColIndex))
    {
      ColumnInfo hiddenColumnInfo = mModel.getColumnInfo(aModelColIndex);
      hiddenColumnInfo.columnChanged(GUIChangeEvent.COL_VISIBLE, hiddenColumnInfo.getIDObject());
    }

    format.setDynamic(true);

    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());
  }

  private void processDynamicColumnUnHide(int aModelColIndex)
  {
    if ((null != mFormOwner.getEURContext()) && mFormOwner.getEURContext().isEnabledForForm())
    {
      mFormOwner.getEURContext().resetFormLevelCache();
    }
	// Model visibility is restored first, which also rebuilds the column model, before the format
	// entry is changed.
	setColumnVisible(aModelColIndex, true);

    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    FormatColumnInfo unhiddenCol = format.getFormatColInfoFromModelIndex(aModelColIndex);

    unhiddenCol.setHiddenByUser(false);
    // The format width is reset to the model width and the hidden-by-user flag is cleared, so
    // isColumnVisibleInGridFormat reports the column visible again.
    unhiddenCol.setWidth(mModel.getColumnInfo(aModelColIndex).getWidth());

    format.setDynamic(true);

    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());

    if (isListening())
    {
      int eventType = GUIChangeEvent.REFRESH;
      if (mFormOwner.isModalDisplay())
        eventType = GUIChangeEvent.REFRESH_MODAL;
      mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
    }
  }

  //Start - FREEZE COLUMN over here
  private void processFreezeHideCol(int aModelColIndex)
  {

    // Hides a column as part of freezing: it is marked frozen-hidden in the format and given width
    // 0, apart from the plain hidden-by-user flag. processUnFreezeCol later shows it again.
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    FormatColumnInfo hiddenCol = format.getFormatColInfoFromModelIndex(aModelColIndex);
    hiddenCol.setFrozenHiddenByUser(true);
    hiddenCol.setWidth(0);

    if (mModel.isColumnVisible(aModelColIndex))
    {
      ColumnInfo hiddenColumnInfo = mModel.getColumnInfo(aModelColIndex);
      hiddenColumnInfo.columnChanged(GUIChangeEvent.COL_VISIBLE, hiddenColumnInfo.getIDObject());
    }

    format.setDynamic(true);
    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());
  }

  /**
   * The event's column is used as a grid position and converted to a model column. That model
   * column is stored as the frozen start index in the format, and a COL_FREEZE_START event carries
   * the grid position.
   */
  private void processFreezeStartCol(int aGridColIndex)
  {
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    // This method changes only the format entry; it does not mark the format dynamic or reset the
    // default index as the other dynamic handlers do.
    int modelFrozenIndex = convertGridColumnToModelColumn(aGridColIndex);
    FormatColumnInfo startCol = format.getFormatColInfoFromModelIndex(modelFrozenIndex);
    startCol.setFrozenStartColIndex(modelFrozenIndex);
    startCol.setFrozenStartCol(true);

    if (isListening())
    {
      mFormOwner.recordGUIChangeEvent(GUIChangeEvent.COL_FREEZE_START, getFullyQualifiedId(), null, aGridColIndex, -100);
    }
  }

  /**
   * Marks the column at the given grid position as frozen in the format, updates the dynamic
   * format state, may record a refresh, and records a COL_FREEZE event for the grid position.
   */
  private void processFreezeCol(int aGridColIndex)
  {
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    int modelFrozenIndex = convertGridColumnToModelColumn(aGridColIndex);
    FormatColumnInfo frozenCol = format.getFormatColInfoFromModelIndex(modelFrozenIndex);
    frozenCol.setFrozenColIndex(modelFrozenIndex);
    frozenCol.setColFrozen(true);

    format.setDynamic(true);
    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());

    // The grid counts as row-editable only when it is enabled and the model is editable; a refresh
    // is recorded only before a fetch and only for a grid that is not row-editable.
    boolean isRowEditable = false;
    if ((isEnabled()) && (mModel.isEditable()))
      isRowEditable = true;
    // If the grid has not fetched yet and is not editable, post the required event
    if (!getModel().hasFetchingProcessed())
    {
      if ((isListening()) && (!isRowEditable))
      {
        int eventType = GUIChangeEvent.REFRESH;
        if (mFormOwner.isModalDisplay())
          eventType = GUIChangeEvent.REFRESH_MODAL;

        mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
      }
    }
    if (isListening())
    {
      mFormOwner.recordGUIChangeEvent(GUIChangeEvent.COL_FREEZE, getFullyQualifiedId(), null, aGridColIndex, -100);
    }
  }

  private void processUnFreezeCol()
  {
    GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
    GridTabFormat format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());

    // Retrieve the column count before the loop, otherwise it will reflect
    // the new value at each iteration which is not the desired behavior.
    int colCount = getGridColumnCount();

    for (int gridCol = 0; gridCol < colCount; gridCol++)
    {
      int modelCol = convertGridColumnToModelColumn(gridCol);
      FormatColumnInfo currentColInfo = format.getFormatColInfoFromModelIndex(modelCol);

      // Each column is handled by one branch only. A frozen-hidden column is shown again and loses
      // that flag; any frozen or frozen-start flag it also has stays in place.
      if (isColumnFrozenHiddenByUserInGridFormat(modelCol))
      {
        // setColumnVisible rebuilds the column model for the shown column. Because the count was
        // taken before the loop, the loop still walks the positions that existed at the start.
        setColumnVisible(modelCol, true);
        currentColInfo.setFrozenHiddenByUser(false);
      }
      else if (currentColInfo.isColFrozen())
      {
        currentColInfo.setColFrozen(false);
        currentColInfo.setFrozenColIndex(-1);
      }
      else if (currentColInfo.isFrozenStartCol())
      {
      	currentColInfo.setFrozenStartColIndex(-1);
        currentColInfo.setFrozenStartCol(false);
      }
    }
    format.setDynamic(true);
    if ((formatModel.isInherit()))
      formatModel.setNewUserGridTabFormatModel();

    if (formatModel.getDefaultFormatIndex() == formatModel.getDynamicFormatIndex())
      formatModel.setDefaultFormatIndex(formatModel.getPrevDefaultFormatIndex());

    if (isListening())
    {
      // The unfreeze event goes first and the refresh after it, so the page handles the unfreeze
      // before redrawing.
      mFormOwner.recordGUIChangeEvent(GUIChangeEvent.COL_UNFREEZE, getFullyQualifiedId(), null, -2, -100);
      int eventType = GUIChangeEvent.REFRESH;
      if (mFormOwner.isModalDisplay())
        eventType = GUIChangeEvent.REFRESH_MODAL;
      mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
    }
  }

  //End - FREEZE COLUMN over here

  public boolean processVirtualEvent(VTEvent anEvent)
  {

    // Dispatches a browser grid event by its operation code. It returns false only for an unknown
    // operation, and true for every handled one, including those dropped for invisible columns.
    VTGridEvent virtualGridEvent = (VTGridEvent)anEvent;

    int modelRowIndex = -1;
    int modelColIndex = -1;
    // ignore events for rows beyond the model, except row insertion and cursor update
    if (anEvent.getRow() >= mModel.getModelRowCount()
        && virtualGridEvent.getOperation() != 54
        && virtualGridEvent.getOperation() != 64)
      return true;

    // The event row is relative to the current section and is converted to a model row. During an
    // import, or for a negative row, it is used as it comes.
    if (anEvent.getRow() >= 0 && !mFormOwner.getIsImport() )
    {
      modelRowIndex = mSectionManager.convertEventRowToModelRow(anEvent.getRow());
    }
    else
    {
      modelRowIndex = anEvent.getRow();
    }

    modelColIndex = anEvent.getCol();

    switch (virtualGridEvent.getOperation())
    {
      case 13: // leave QBE cell
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_LEAVEQBE", null, null, null);

        // A QBE value is stored only for a model column the model shows; other cases are logged as
        // warnings and ignored.
        if ((modelColIndex != -1) && (mModel.isColumnVisible(modelColIndex)))
        {
          processLeaveQBE(modelColIndex, virtualGridEvent.getValue());
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VTE_GRID_LEAVEQBE: ");
          message.append("try to set a value in an invisible col. ");
          message.append("The model col index is : ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 14: // QBE find: click the form's Find button
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_QBE_FIND", null, null, null);

        // Simulates a click on the form's first button or hyper menu exit whose action command is
        // "Find", and stops at the first match.
        for (IControl control : (Collection<IControl>)((VTForm)getFormOwner()).getControls())
        {
          if ((control instanceof VTButton || control instanceof VTHyperMenuExit)
              && "Find".equals(control.getActionCommand()))
          {
            control.onClick();
            break;
          }
        }
        break;
      }

      case 18:
        MediaObjectEngine.checkMOAttachmentsOnGrid(this);
        break;

      case 19: // row header double click
      {
        // A row-header double click first runs the automatic media-object exit for the row, then
        // makes it the only selection and fires unselect for other rows.
        getFormOwner().processAutomaticMOExit(new Long(-2L), modelRowIndex, true);
        int[] selectionArray = getSelectedRows();
        setRowSelectionInterval(modelRowIndex, modelRowIndex);
        boolean isNewRowSelect = true;
        for (int i = 0; i < selectionArray.length; i++)
        {
          if (modelRowIndex != selectionArray[i])
            fireRowUnSelectedEvent(selectionArray[i]);
          else
            isNewRowSelect = false;
        }
        // The double-click engine call comes before the select event, and the select event fires
        // only if the row was not selected before the click.
        GridEngine.rowHeaderDoubleClicked(this, mModel, modelRowIndex);
        if (isNewRowSelect)
          fireRowSelectedEvent(mModel.getRow(modelRowIndex));
        break;
      }

      case 21: // leave cell
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_LEAVECELL", null, null,	null);

        if ((modelColIndex != -1) && (mModel.isColumnVisible(modelColIndex)))
        {
          JDEGridRow theRow = mModel.getRow(modelRowIndex);
          // Leaving a cell focuses it first, so the value set below belongs to the focused cell.
          mGridFocusManager.setFocus(new Point(modelRowIndex, modelColIndex), true, true, false);
          // Combo box cells store the value as a selected index. Icon and hyperlink cells take no
          // value.
          if (theRow.isECBCellType(modelColIndex))
            mModel.setECBSelectedIndexAt(virtualGridEvent.getValue(), modelRowIndex, modelColIndex, false);
          else if (theRow.isIconCellType(modelColIndex))
          {
            // there is no value to set
          }
          else if (isHyperlinkColumn(modelColIndex))
          {
            // no value to set
          }
          else
          {
        	// For a masked column, the leading-mask display form of the incoming value is kept as
        	// the masked value, beside the display value set below.
        	if(mModel.getColumnInfo(modelColIndex).isDataMasked())
            {
            	String displayValue = OWFormatValidator.formatLeadingMask(virtualGridEvent.getValue(),mModel.getColumnInfo(modelColIndex).getDDInfo());
        		mModel.setModelMaskedValueAt(displayValue, modelRowIndex, modelColIndex);
            }
            // Normal typing sets the value directly. During an import or a grid paste, the value
            // is set only in enabled cells, so pasted data cannot reach disabled cells.
            if(!mFormOwner.getIsImport() && !virtualGridEvent.isGridPaste())
            	mModel.setModelDisplayValueAt(virtualGridEvent.getValue(), modelRowIndex, modelColIndex, false);
            else if (mModel.isCellEnabled(modelRowIndex, modelColIndex))
            {
              mModel.setModelDisplayValueAt(virtualGridEvent.getValue(), modelRowIndex, modelColIndex, false);
            }
          }
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VTE_GRID_LEAVECELL: ");
          message.append("try to set a value in an invisible col. ");
          message.append("The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null,	null);
        }
        break;
      }

      case 24: // next page
      {
        mScrollTop = 0;
        // With interactivity level 0 the grid pages by mPageSize over grid rows. Example: with a
        // page size of 10 and grid index 20, the page moves to 30 only if grid row 39 exists.
        // Otherwise the next page of data is fetched when more records may be available, and the
        // page moves if grid row 30 then exists.
        if (mFormOwner.getInteractivityLevel() == 0)
        {
          int gridIndex = getGridIndex();
          int modelRowIndex01 = convertGridRowToModelRow(gridIndex + mPageSize);
          int modelRowIndex02 = convertGridRowToModelRow(gridIndex + 2 * mPageSize - 1);
          if (modelRowIndex02 != -1)
            setGridIndex(gridIndex + mPageSize);
          else
          {
            IBusinessView exec = mFormOwner.getBusinessView();
            if (mFormOwner instanceof VTHeaderDetail)
              exec = ((VTHeaderDetail)mFormOwner).getDetailBusinessView();
            // More data is fetched when the form continues a custom fetch, or when the business
            // view is still open, can fetch and has fetched detail records.
            if (mFormOwner.getContinueCustomFetch() || (exec != null &&
                !exec.isLastFetchedOrClosed() && exec.fetchView() && mFormOwner.isDetailRecordFetched()))
            {
              mFormOwner.nextPage(false);
              modelRowIndex01 = convertGridRowToModelRow(gridIndex + mPageSize);
            }
            if (modelRowIndex01 != -1)
              setGridIndex(gridIndex + mPageSize);
          }
        }
        else
        {
          // At other interactivity levels paging works by sections: the grid goes to the last
          // section and asks the form for the next page of data.
          if (this.hasNextPage(getVisibleRowCount(), false))
          {
            setGridIndex(0);
            boolean isCurrentSection = getSectionManager().gotoLastSection();
            mFormOwner.nextPage(false);
            // If the next page created no new section and the grid was not already on the last
            // section, only the record count is refreshed and the section is kept.
            if (!isCurrentSection && mSectionManager.isLastSection() && !mSectionManager.didNextPageCreateSection())
            {
              if (isListening())
              {
                mFormOwner.recordGUIChangeEvent(GUIChangeEvent.GRID_REC_COUNT, getFullyQualifiedId(), null, -2, -100);
              }
              break;
            }
            // Otherwise the sections are rebuilt, the scroll goes to the top row, and the current
            // section's rows are sent again.
            mScrollTop = -1;
            resetSectionManager();
            if (isListening())
              createSectionChangeEvents(false);
          }
        }
        break;
      }

      case 26: // previous page
      {
        mScrollTop = 0;

        if (mFormOwner.getInteractivityLevel() == 0)
        {
          int gridIndex = getGridIndex();
          // The page index is clamped at 0, so paging back from index 5 with a page size of 10
          // goes to 0.
          setGridIndex(gridIndex - mPageSize);
          if (getGridIndex() < 0)
            setGridIndex(0);
        }
        break;
      }

      case 28: // hyperlink click
      {
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          onHyperClick(modelRowIndex, modelColIndex);
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - GRID_HYPER_CLICK: ");
          message.append("try to click on an invisible col. The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 30: // cell click
      {
        HashMap params = (HashMap)virtualGridEvent.getGridParams();

        if (params != null)
        {
          JDEGridRow row = mModel.getRow(modelRowIndex);
          if (row != null)
          {
            int rowIndex = mModel.getModelRowIndex(row);
            if (rowIndex != -1 && row.isVisible())
            {
              // Column -1 in a cell click means no column was given, and the first enabled visible
              // column of the row is used; it may itself be -1.
              if ((modelColIndex == -1))
                modelColIndex = getFirstEnabledCol(rowIndex);
              else if (!(mModel.isColumnVisible(modelColIndex)))
              {
                StringBuffer message = new StringBuffer(286);
                message.append("Error in VTGrid.processVirtualEvent - ");
                message.append("CELL_CLICK: ");
                message.append("try to click on an invisible col. ");
                message.append("The model col index is ");
                message.append(modelColIndex);
                sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
                break;
              }

              onCellClick(rowIndex, modelColIndex, false);
            }
          }
          else
          {
            if ((modelColIndex == -1))
              modelColIndex = getFirstEnabledCol(modelRowIndex);
            else if (!(mModel.isColumnVisible(modelColIndex)))
            {
              StringBuffer message = new StringBuffer(286);
              message.append("Error in VTGrid.processVirtualEvent - CELL_CLICK: ");
              message.append("try to click on an invisible col. ");
              message.append("The model col index is ");
              message.append(modelColIndex);
              sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
              break;
            }

            onCellClick(modelRowIndex, modelColIndex, false);
          }
        }

        // When the clicked event row lies beyond the current page, the page index advances by one
        // page size.
        if(anEvent.getRow() >= (getGridIndex() + mPageSize))
          setGridIndex(getGridIndex() + mPageSize);

        break;
      }

      case 32: // visual assist click
      {
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          mGridFocusManager.setFocus(new Point(modelRowIndex, modelColIndex), true, true, false);
          GridEngine.onVAClick(this, mModel, modelRowIndex, modelColIndex);
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VA_CLICK: ");
          message.append("try to click VA on an invisible col.");
          message.append(" The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 34: // visual assist click
      {
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          mGridFocusManager.setFocus(new Point(modelRowIndex, modelColIndex), true, true, false);
          GridEngine.onVAClick(this, mModel, modelRowIndex, modelColIndex);
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VA_CLICK: ");
          message.append("try to click VA on an invisible col. The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 38:
        if (virtualGridEvent.getGridParams() != null)
          processDBRowSelectionEvent((JDEGridRow)virtualGridEvent.getGridParams());
        break;

      case 39: // switch grid tab format; the index past the last format means no format
      {
        int formatIndex = Integer.parseInt(anEvent.getValue());
        // The index one past the last format is the "no format" entry and is mapped to -1.
        if (formatIndex == mModel.getGridTabFormatModel().getGridTabFormatCount())
          formatIndex = -1;
        switchGridTabFormat(formatIndex);
        if (isListening())
        {
          int eventType = GUIChangeEvent.REFRESH;
          if (mFormOwner.isModalDisplay())
            eventType = GUIChangeEvent.REFRESH_MODAL;

          mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
        }
        break;
      }

      case 41:
        // The event value "select" selects the row; any other value unselects it.
        selectARow(modelRowIndex, "select".equals(virtualGridEvent.getValue()));
        break;

      case 42:
        // The page reports scroll offsets as integer strings; a string that does not parse throws
        // NumberFormatException.
        mScrollLeft = Integer.parseInt(virtualGridEvent.getValue());
        break;

      case 43:
        mScrollTop = Integer.parseInt(virtualGridEvent.getValue());
        break;

      case 44:
      {
        // Maximizing and restoring only change the flag and record a refresh; the flag affects
        // rendering through getGridPropsForRendering.
        mMaximized = true;
		if(isListening())
        {
          int eventType = GUIChangeEvent.REFRESH;
          if (mFormOwner.isModalDisplay())
            eventType = GUIChangeEvent.REFRESH_MODAL;

          mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
        }		
        break;
      }

      case 45:
      {
        mMaximized = false;

        if(isListening())
        {
          int eventType = GUIChangeEvent.REFRESH;
          if (mFormOwner.isModalDisplay())
            eventType = GUIChangeEvent.REFRESH_MODAL;

          mFormOwner.recordGUIChangeEvent(eventType, null, null, -2, -100);
        }
        break;
      }

      case 46: // set focus for an inserted grid buffer row
      {
        // Focus goes to an inserted grid-buffer row only if the row is still in the model and
        // visible; a row that is in the model but hidden is logged as a warning.
        HashMap params = (HashMap)virtualGridEvent.getGridParams();

        if (params != null)
        {
          JDEGridRow row = (JDEGridRow)params.get("gridRow");
          if (row != null)
          {
            int rowIndex = mModel.getModelRowIndex(row);
            if (rowIndex != -1)
            {
              if (row.isVisible())
              {
                setFocusForInsertGBRow(rowIndex);
                break;
              }
              StringBuffer message = new StringBuffer(286);
              message.append("Error in VTGrid.processVirtualEvent - ");
              message.append("SET_FOCUS_FOR_INSERT_GB_ROW: ");
              message.append("try to set focus on an invisible row. ");
              message.append("The model row index is ");
              message.append(rowIndex);
              sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
            }
          }
        }
        break;
      }

      case 47:
      	selectAllVisibleRows();
      	break;

      case 48:
      	unselectAllVisibleRows();
      	break;

      case 49: // sort on column, toggling the order when it is already the first ascending sort
      {
      	if(modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
      	{
      	  IBusinessView exec = mFormOwner.getBusinessView();
          DBRef dbRef = mModel.getColumnInfo(modelColIndex).getDBRef();
          // The business view fills one-element arrays with the column's sort sequence and
          // direction. Example: a column that is already the first ascending sort ('A' at sequence
          // 1) becomes 'D'; any other column becomes 'A'.
          int currentSequenceNumber[] = new int[1];
          char[] orderByBuffer = new char[1];
          exec.getSortSequenceAndOrder(dbRef, currentSequenceNumber, orderByBuffer);
          if (currentSequenceNumber[0] == 1 && orderByBuffer[0]=='A')
          	orderByBuffer[0]='D';
          else
          	orderByBuffer[0]='A';
          mFormOwner.getBusinessView().setSortSequenceAndOrder(dbRef, orderByBuffer[0]);
          // The refetch in the new order happens only when the grid has rows.
          if (mModel.getRowCount() > 0)
            mFormOwner.fetchDetailData(dbRef, orderByBuffer[0]);
      	}
        break;
      }

      case 50: // go to last section
      {
        if (mFormOwner.getInteractivityLevel() != 0)
        {
          // Going to the end marks goto-end processing on the model and, unless the fetch is
          // complete, goes to the last section and fetches with the goto-end flag.
          mModel.setGotoEndProcessing(true);
          if (!fetchCompleted())
          {
            getSectionManager().gotoLastSection();

            mFormOwner.nextPage(true);
          }

          mScrollTop = VTGrid.SCROLL_LAST_ROW;
          boolean focusChanged = false;
          Point focusPoint = (Point)getCurrentFocus();
          if(!mFormOwner.isDataBrowser())
          {
          	// The last visible row is found by scanning back from the end. Focus moves there in
          	// the current column only if that cell is editable.
          	int lastRowIndex = mModel.getRowCount() - 1;
          
          	while (lastRowIndex >= 0 && !mModel.isRowVisible(lastRowIndex))
          		lastRowIndex = lastRowIndex - 1;
          
          	if (lastRowIndex >= 0 && null != focusPoint )
          	{
          		focusPoint.x = lastRowIndex;
          		if(mModel.isCellEditable(focusPoint.x, focusPoint.y))
          		{
          		  mGridFocusManager.setFocus(focusPoint, true, true, true);
          		  focusChanged = true;
          		}
          	}
          }
          
          if(isListening())
          {
          	// The sections are rebuilt and sent with the goto-end clear event, and a focus event
          	// follows, using the grid column and the section row, when focus moved.
          	resetSectionManager();
            createSectionChangeEvents(true);
            if(focusChanged)
            {
              mFormOwner.recordGUIChangeEvent(GUIChangeEvent.GRID_SETFOCUSONCELL, getFullyQualifiedId(), null,
                    convertModelColumnToGridColumn(focusPoint.y), getSectionManager().rowInCurrentSection(focusPoint.x));
          	}
          }
        }
        break;
      }

      case 51: // go to section
      {
        String sectionIndex = anEvent.getValue();
        Point focusPoint = (Point)getCurrentFocus();

        boolean focusChanged = false;

        if (sectionIndex != null)
        {
          // A numeric value selects a section by index. Otherwise the grid parameters may name
          // "NEXT", "PREV" or "FIRST"; going back scrolls to the last row of the previous section.
          int sectionID = Integer.parseInt(sectionIndex);
          mScrollTop = 0;
          mSectionManager.setCurrentSectionIndex(sectionID);
        }
        else
        {
          Object eventParams = virtualGridEvent.getGridParams();

          if (eventParams != null)
          {
            if ("NEXT".equals(eventParams))
            {
              mScrollTop = 0;
              mSectionManager.gotoNextSection();
            }
            else if ("PREV".equals(eventParams))
            {
              mScrollTop = VTGrid.SCROLL_LAST_ROW_INSECTION;
              mSectionManager.gotoPrevSection();
            }
            else if ("FIRST".equals(eventParams))
            {
              mScrollTop = 0;
              mSectionManager.gotoFirstSection();
              if (focusPoint != null)
              {
                // For "FIRST", the first visible row before the current focus row is found. Focus
                // moves there only if that cell is editable; if no earlier row is visible the scan
                // stops at the focus row and focus stays.
                int firstFocusableRow = 0;
                while (!(mModel.isRowVisible(firstFocusableRow)) && (firstFocusableRow < focusPoint.x))
                  firstFocusableRow = firstFocusableRow + 1;

                if (firstFocusableRow != focusPoint.x)
                {
                  focusPoint.x = firstFocusableRow;
                  if (mModel.isCellEditable(focusPoint.x, focusPoint.y))
                  {
                    mGridFocusManager.setFocus(focusPoint, true, true, true);
                    focusChanged = true;
                  }
                }
              }
            }
          }
        }
        
        if(isListening())
        {
        	// At interactivity level 0 the whole control is redrawn through CTRL_VISIBLE. At other
        	// levels only the section's rows are sent again.
        	if(mFormOwner.getInteractivityLevel()==0)
        	  mFormOwner.recordGUIChangeEvent(GUIChangeEvent.CTRL_VISIBLE, getFullyQualifiedId(), null, -2, -100);
        	else
        	{
        	  createSectionChangeEvents(false);
        	}
        	if(focusChanged)
        	{
        	  mFormOwner.recordGUIChangeEvent(GUIChangeEvent.GRID_SETFOCUSONCELL, getFullyQualifiedId(), null,
                  convertModelColumnToGridColumn(focusPoint.y), getSectionManager().rowInCurrentSection(focusPoint.x));
        	}
        }
        break;
      }

      case 52: // check box cell selection change
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_CELL_SELECTIONCHANGE", null, null, null);

        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          // As in onCellClick, an editable single-select grid drops its selection when a check box
          // in an unselected row is toggled.
          if (mModel.isEditable() && !isMultiSelect() && !mModel.isRowSelected(modelRowIndex))
            clearSelection();
          mGridFocusManager.setFocus(new Point(modelRowIndex, modelColIndex), true, true, false);
          mModel.setModelDisplayValueAt(virtualGridEvent.getValue(), modelRowIndex, modelColIndex, false);
          GridEngine.checkBoxColumnSelectionChanged(this, mModel, modelRowIndex, modelColIndex, true);
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - ");
          message.append("VTE_GRID_CELL_SELECTIONCHANGE: ");
          message.append("try to set a value in an invisible col. ");
          message.append("The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 53: // ECB change
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_ECB_CHANGE", null, null, null);
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          mGridFocusManager.setFocus(new Point(modelRowIndex, modelColIndex), true, true, false);
          // The selection-change engine call is made only when the model reports that setting the
          // combo box index changed something.
          if (mModel.setECBSelectedIndexAt(virtualGridEvent.getValue(), modelRowIndex, modelColIndex, true))
            GridEngine.selectionChangedColumn(this, mModel, modelRowIndex, modelColIndex);
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VTE_ECB_CHANGE: ");
          message.append("try to set a value in an invisible col.");
          message.append(" The model col index is ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null,	null);
        }
        break;
      }

      case 54: // insert row
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_INSERT_ROW", null, null, null);
        // A new grid-buffer row is inserted after the event row.
        getFormOwner().getFormGrid().sysInsertGridBufferRow(modelRowIndex + 1, modelRowIndex, true, false, true,
                                                            true, false);
        break;
      }

      case 55: // ECB selection added
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_ECB_SELECTION_ADDED", null, null, null);

        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          int appendedIndex = -1;
          // The imported combo box value is validated first. Result 1 means the key already
          // exists, and its index is sent back as an ECB change (operation 53). Result 2 means it
          // is added to the row's items first. Any other result drops the event.
          switch (ImportGridInputProcessor.validateECBImportValue(this, modelRowIndex, modelColIndex,
                                                                  virtualGridEvent.getValue()))
          {
            case 1:
              try
              {
                // If the key lookup throws, the index stays -1 and is still sent.
                appendedIndex = getModel().getRow(modelRowIndex).GetIndexOfKey(virtualGridEvent.getValue(), modelColIndex);
              }
              catch (ComboBoxException e)
              {
              }
              ((OWVirtual)mFormOwner.getOwClient()).addHTMLEvent(new VTGridEvent(anEvent.getIdObject(), 53,
                                                                                 anEvent.getTargetName(),
                                                                                 new Integer(appendedIndex).toString(),
                                                                                 modelRowIndex, modelColIndex, null));
              return true;
            case 2:
            {
              mModel.addECBItem(getFormOwner(), modelRowIndex, modelColIndex, virtualGridEvent.getValue(),
                                (String)virtualGridEvent.getGridParams(), 1);
              int addedIndex;
              try
              {
                addedIndex = getModel().getRow(modelRowIndex).GetIndexOfKey(virtualGridEvent.getValue(), modelColIndex);
              }
              catch (ComboBoxException e)
              {
                // If the lookup fails after the item was added, index 1 is sent in its place.
                addedIndex = 1;
              }
              ((OWVirtual)mFormOwner.getOwClient()).addHTMLEvent(new VTGridEvent(anEvent.getIdObject(), 53,
                                                                                 anEvent.getTargetName(),
                                                                                 new Integer(addedIndex).toString(),
                                                                                 modelRowIndex, modelColIndex, null));
              return true;
            }
            default:
              return true;
          }
        }
        StringBuffer message = new StringBuffer(286);
        message.append("Error in VTGrid.processVirtualEvent - VTE_GRID_ECB_SELECTION_ADDED: ");
        message.append("try to add a value to an invisible col.");
        message.append(" The model col index is ");
        message.append(modelColIndex);
        sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        break;
      }

   	  case 56: // row mouse hover
   		if(sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_ROW_MOUSE_HOVER", null, null, null);
	    onMouseIsHovered(modelRowIndex,-1);
    	break;

   	  case 57: // column mouse hover
   	  {
   		if(sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_COL_MOUSE_HOVER", null, null, null);
   		// A column with a hover viewer gets a configured popup built from the cell value. A null
   		// value is only logged, and a column without a viewer takes the plain hover path.
   		ColumnInfo columnDDInfo = mModel.getColumnInfo(modelColIndex);
   		if(columnDDInfo.getHoverViewerFeature() != null)
		{
   			Object gridRowColValue = mFormOwner.getFormGrid().getValueAt(modelRowIndex, modelColIndex);   		
   			if(gridRowColValue != null)
   			{
   				columnDDInfo.sysSetDDConfiguredPopup(mFormOwner,gridRowColValue,this.getFullyQualifiedId(),modelRowIndex,modelColIndex);
   			}
   			else
   			{
   				sE1Logger.warn(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_COL_MOUSE_HOVER- In valid value"+gridRowColValue, "Please enter correct value in the grid cell and tab out to update the model", null, null);
   			}
		}   	
   		else
   		{
   			onMouseIsHovered(modelRowIndex,modelColIndex);
   		}
   		break;
   	  }

      case 62: // QBE auto suggest
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_QBE_AUTOSUGGEST", null, null, null);
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          AutoSuggestEngine.onQBEAutoSuggest(this, modelColIndex, virtualGridEvent.getValue());
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VTE_GRID_QBE_AUTOSUGGEST: ");
          message.append("try to type a value in an invisible col. ");
          message.append("The model col index is : ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 63: // cell auto suggest
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_CELL_AUTOSUGGEST", null, null, null);
        if (modelColIndex != -1 && (mModel.isColumnVisible(modelColIndex)))
        {
          AutoSuggestEngine.onCellAutoSuggest(this, modelRowIndex, modelColIndex, virtualGridEvent.getValue());
        }
        else
        {
          StringBuffer message = new StringBuffer(286);
          message.append("Error in VTGrid.processVirtualEvent - VTE_GRID_CELL_AUTOSUGGEST: ");
          message.append("try to type a value in an invisible col. ");
          message.append("The model col index is : ");
          message.append(modelColIndex);
          sE1Logger.warn(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
        }
        break;
      }

      case 64:
        renderCafeOneCursorUpdateEvent(getCurrentCellModelRow());
        break;

      case 405:
        processCustomizeGrid();
        break;

      case 407: // export grid
      {
        // The current section index is saved before the export or import window opens and restored
        // afterward, so the user stays on the same section. Export runs only if either export is
        // allowed.
        int currentSectionIndex = mSectionManager.getCurrentSectionIndex();
        if (!allowExportToExcel() && !allowExportToWord())
          break;
        VTExportGrid exportGrid = new VTExportGrid(this, virtualGridEvent.getGridParams());
        getFormOwner().getOwClient().showWindow(exportGrid, true);
        mSectionManager.setCurrentSectionIndex(currentSectionIndex);
        break;
      }

      case 408: // import grid
      {
        int currentSectionIndex = mSectionManager.getCurrentSectionIndex();
        if (allowImportFromExcel())
        {
          VTImportGrid importGrid = new VTImportGrid(this, virtualGridEvent.getGridParams());
          getFormOwner().getOwClient().showWindow(importGrid, true);
          mSectionManager.setCurrentSectionIndex(currentSectionIndex);
        }
        break;
      }

      case 613:
        pasteGrid();
        break;

      case 615:
        copyGrid();
        break;

      case 618:
        ((VTForm)getFormOwner()).setProcessWarn(true);
        break;

      //Dynamic grid format adjustment begin
      case 992:
        processDynamicColumnResize(modelColIndex, virtualGridEvent.getValue());
        break;

      case 993:
        processDynamicColumnReorder((HashMap)((VTGridEvent)anEvent).getGridParams());
        break;

      case 994:
        saveDynamicGridFormat(virtualGridEvent.getValue());
        break;

	  case 1003: // VCard click
		  if(sE1Logger.isDebug())
			  sE1Logger.debug(JdeLogComponent.RUNTIME, "VTGrid.processVirtualEvent:Constants.VTE_GRID_VCARD_CLICK", null, null, null);
		  // The event value names the popup control and, for a text block, the segment; see
		  // prepareVCard.
		  prepareVCard(anEvent.getValue(), mModel.getColumnInfo(modelColIndex) , getFullyQualifiedId());
		  break;

      case 1101:
        processDynamicColumnHide(modelColIndex);
        break;

      case 1102:
        processDynamicColumnUnHide(modelColIndex);
        break;

      //Freeze Column Start Over Here.
      case 1103:
        this.processFreezeCol(modelColIndex);
        break;

      case 1104:
        this.processUnFreezeCol();
        break;

      case 1105:
        this.processFreezeHideCol(modelColIndex);
        break;

      case 1107:
        this.processFreezeStartCol(modelColIndex);
        break;
      //Freeze Column End Over Here.

      default :
        return false;
    }
    return true;
  }

  /**
   * Internal utility. Explicitely sets the values in the QBE row.
   */
  public void processLeaveQBE(int aModelColIndex, String aValue)
  {
    // Row -1 marks the QBE row, so the QBE cell of the column gets focus before its value is set.
    mGridFocusManager.setFocus(new Point(-1, aModelColIndex), true, true, false);
    mModel.setQBEDisplayValue(aValue, aModelColIndex);
  }

  public int getFirstEditableCol(int aModelRowIndex)
  {
    // Columns are searched in display order, not model order. The first model column that is
    // editable in the row, shown by the model and wider than zero is returned, or -1 when there is
    // none.
    int index = -1;

    int columns = mTableColumnModel.getColumnCount();

    for (int i = 0; i < columns; i++)
    {
      int modelCol = this.convertGridColumnToModelColumn(i);
      if ((mModel.isCellEditable(aModelRowIndex, modelCol)) && (mModel.isColumnVisible(modelCol))  &&
           (this.getColumnWidth(modelCol)>0))
      {
        index = modelCol;
        break;
      }
    }
    return index;
  }

  public int getFirstEnabledCol(int aModelRowIndex)
  {
    // The same search as getFirstEditableCol but testing whether the cell is enabled; cell clicks
    // with no column use it.
    int index = -1;

    int columns = mTableColumnModel.getColumnCount();

    for (int i = 0; i < columns; i++)
    {
      int modelCol = this.convertGridColumnToModelColumn(i);
      if ((mModel.isCellEnabled(aModelRowIndex, modelCol)) && (mModel.isColumnVisible(modelCol)) && 
          (this.getColumnWidth(modelCol)>0))
      {
        index = modelCol;
        break;
      }
    }
    return index;
  }

  private void processDBRowSelectionEvent(JDEGridRow aRow)
  {
    // Handles a row the database side selects, given as a row object. Rows no longer in the model
    // or not visible are ignored.
    if (aRow != null)
    {
      int aModelRowIndex = mModel.getModelRowIndex(aRow);
      if (aModelRowIndex != -1)
      {
        if (aRow.isVisible())
        {
          // In a multi-select grid the whole selection is replaced by this row, with an unselect
          // event for each row that was selected.
          if (mModel.isMultiSelect())
          {
            int[] selectionArray = getSelectedRows();
            clearSelection();
            for (int i = 0; i < selectionArray.length; i++)
              fireRowUnSelectedEvent(selectionArray[i]);

            addRowSelectionInterval(aModelRowIndex, aModelRowIndex);
          }
          else
          {
            // In a single-select grid, an unselected row takes focus and the selection, the old
            // row gets an unselect event, and the row-entered engine call follows.
            if (!(isRowSelected(aModelRowIndex)))
            {
              setFocused();
              int position = getSelectedRow();
              setRowSelectionInterval(aModelRowIndex, aModelRowIndex);
              fireRowUnSelectedEvent(position);
              GridEngine.rowEntered(this, mModel, aModelRowIndex);
            }
          }
          // The select event fires even for a row that was already selected; fireRowSelectedEvent
          // itself drops repeats of the last selected row.
          fireRowSelectedEvent(mModel.getRow(aModelRowIndex));	
        }
      }
    }
  }

  public void saveDeletedModelRow(int aModelRowIndex)
  {
    mModel.saveDeletedRow(aModelRowIndex, getFormOwner().getAuditInfo());
  }

  public void clearDeletedModelRows()
  {
    mModel.clearDeletedRows();
  }

  public String getColumnName(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getColumnTitle());
  }

  public String getEncodedColumnName(int aModelColIndex)
  {
    return HTMLEncoder.encode((mModel.getColumnInfo(aModelColIndex)).getColumnTitle());
  }

  public void setColumnName(String aTitle, int aModelColIndex)
  {
    (mModel.getColumnInfo(aModelColIndex)).setColumnTitle(aTitle);
  }

  public int getColumnWidth(int aModelColIndex)
  {
    // A width stored in the format wins, even a width of 0 set by a user hide; the model width is
    // used only when there is no format column.
    Integer width = (Integer)getGridTabFormatProperty(aModelColIndex, JDEGridModel.WIDTH);
    if (width != null)
    {
      return width.intValue();
    }
    return ((mModel.getColumnInfo(aModelColIndex)).getWidth());
  }

  public void setCurrencyDecimals(int aModelColIndex, int aDecimals)
  {
    (mModel.getColumnInfo(aModelColIndex)).setCurrencyDecimals(aDecimals);
  }

  public int getCurrencyDecimals(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getCurrencyDecimals());
  }

  public void setCurrencyCode(int aModelColIndex, String aCurrencyCode)
  {
    (mModel.getColumnInfo(aModelColIndex)).setCurrencyCode(aCurrencyCode);
  }

  public String getCurrencyCode(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getCurrencyCode());
  }

  public int getColumnJustification(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getJustification());
  }

  public DDInfo getColumnDDInfo(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getDDInfo());
  }

  public Object getIDObjectAssocDesc(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).getIDObjectAssocDesc());
  }

  /**
   * utility method to initialize DDinfo - only used if DDinfo don't automatically get set at load time.
   */
  public void initColumnDDInfo()
  {
    // Only columns with no DD info and a non-blank data dictionary item on their DB reference get
    // DD info fetched.
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      ColumnInfo columnInfo = mModel.getColumnInfo(i);
      if (columnInfo.getDDInfo() == null)
      {
        if (!(Statics.isNullOrBlank(((columnInfo.getDBRef()).getDict()))))
        {
          DDInfo ddInfo = CommonControlEngine.fetchDDInfo(this, ((columnInfo.getDBRef()).getDict()).toString(),
                                                          mFormOwner.getNetManager());
          columnInfo.setDDInfo(ddInfo);
        }
      }
    }
  }

  /**
   * method to load jargon and language text on the column titles
   */
  public void loadJargonAndLanguageTextOnColumnTitles(IForm aPrototypeForm)
  {
    // Sets column titles from jargon text, from the matching column of the prototype form's grid,
    // or leaves them as they are. Jargon is looked up only when the menu system code is non-empty
    // and differs from the application's system code.
    IForm formOwner = getFormOwner();
    OWClient client = formOwner.getOwClient();
    String jargonFDAName = client.getMenuSystemCode();
    String applicationName = formOwner.getAppSystemCode();
    String SelectedLanguage = client.getLanguage().trim();

    boolean jargonModeOn = DDTextLoader.getInstance().isJargonTextOn();
    
    VTGrid peGrid = null;
    if (aPrototypeForm != null)
    {
      peGrid = aPrototypeForm.getFormGrid().getGrid();
    }

    String jargonDesc;
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      ColumnInfo columnInfo = mModel.getColumnInfo(i);
      // With no language selected, every column whose title is not FDA text tries jargon text for
      // the menu system code.
      if(SelectedLanguage.length() == 0)
      {
        if((!columnInfo.isFDAText()) && (jargonFDAName != null) && (jargonFDAName.length() != 0) && 
            (!jargonFDAName.equals(applicationName)))
        {
          jargonDesc = DDTextLoader.getInstance()
                  .getJargonText((columnInfo.getDBRef().getDict()).toString(),
                                  jargonFDAName, SelectedLanguage, true,
                                  client);
          if(jargonDesc != "JARGON_NULL")
            columnInfo.setColumnTitle(jargonDesc);
        }
      }
      else
      {
        ColumnInfo peColumnInfo = null;
        if(peGrid != null)
        {
          peColumnInfo = peGrid.getModel().getColumnInfo(i);
        }
        // With a language selected, a column is handled here when neither it nor its prototype
        // column uses FDA text and it has a dictionary item. Jargon for the language is tried
        // first, then the prototype's title, then jargon with no language.
        if((!columnInfo.isFDAText()) && ((peColumnInfo==null) || (!peColumnInfo.isFDAText()))
            && !Statics.isNullOrBlank((columnInfo.getDBRef()).getDict()))
        {
          jargonDesc = "";
          if(jargonModeOn && (jargonFDAName != null) && (jargonFDAName.length() != 0) && 
              (!jargonFDAName.equals(applicationName)))
          {
            jargonDesc = DDTextLoader.getInstance()
                          .getJargonText((columnInfo.getDBRef().getDict()).toString(),
                                          jargonFDAName, SelectedLanguage, true, client);
          }
          
          // JARGON_NULL means the text was already searched for and not found
          if(((jargonDesc.length() == 0) || (jargonDesc == "JARGON_NULL")) && (peColumnInfo != null))
            jargonDesc = peColumnInfo.getColumnTitle();

          if((jargonDesc != null) && (jargonDesc.length() != 0))
            columnInfo.setColumnTitle(jargonDesc);
          else if((jargonFDAName != null) && (jargonFDAName.length() != 0) && (jargonModeOn) &&
                  (!jargonFDAName.equals(applicationName)))
          {
            jargonDesc = DDTextLoader.getInstance()
                    .getJargonText((columnInfo.getDBRef().getDict()).toString(),
                                    jargonFDAName, "", true, client);
            
            if(jargonDesc != "JARGON_NULL")
              columnInfo.setColumnTitle(jargonDesc);
          }
        }
        else if(peColumnInfo != null)
        {
          // Columns that fail those tests copy a non-empty title from the prototype column, when
          // there is one.
          String peColumnTitle = peColumnInfo.getColumnTitle();
          if((peColumnTitle != null) && (peColumnTitle.length() != 0))
            columnInfo.setColumnTitle(peColumnTitle);
        }
      }
    }
  }

  public String getQBEDisplayValue(int aModelColIndex)
  {
    return (mModel.getQBEDisplayValue(aModelColIndex));
  }

  public String getQBERenderDisplayValue(int aModelColIndex)
  {
    return (mModel.getQBERenderDisplayValue(aModelColIndex));
  }

  public Object getQBEInternalValue(int aModelColIndex)
  {
    return (mModel.getQBEInternalValue(aModelColIndex));
  }

  public void setQBEDisplayValue(String aValue, int aModelColIndex)
  {
    mModel.setQBEDisplayValue(aValue, aModelColIndex);

  }

  public void setQBEInternalValue(Object aValue, int aModelColIndex)
  {
    mModel.setQBEInternalValue(aValue, aModelColIndex);
  }

  public boolean isQBEColumnEnabled(int aModelColIndex)
  {
    ColumnInfo columnInfo = mModel.getColumnInfo(aModelColIndex);
    // A QBE cell counts as enabled only for a database column that is also QBE-editable.
    return columnInfo.isDBColumn() && columnInfo.isQBEEditable();
  }

  public String getQBEDBFilter(int aModelColIndex)
  {
    return (mModel.getQBEDBFilter(aModelColIndex));
  }

  public MOInfo getMOInfo(int aModelRowIndex)
  {
    return ((mModel.getRow(aModelRowIndex)).getMOInfo());
  }

  public void setMOInfo(MOInfo aMOInfo, int aModelRowIndex)
  {
    (mModel.getRow(aModelRowIndex)).setMOInfo(aMOInfo);
  }

  /**
   * Sets the Icon Attachement on Row header
   */
  public void setMOIconOnRowHeader(int aModelRowIndex)
  {
    (mModel.getRow(aModelRowIndex)).setBitmapFileName(GRIDROWHEADER_MOIMAGE);
  }

  /**
   * Sets the Icon No Attachement on Row header
   */
  public void clearMOIconOnRowHeader(int aModelRowIndex)
  {
    // Only a missing icon or the attachment icon is replaced with the blank icon; any other icon
    // set on the row is kept.
    String imgName = (mModel.getRow(aModelRowIndex)).getBitmapFileName();
    if (imgName == null || GRIDROWHEADER_MOIMAGE.equals(imgName))
      (mModel.getRow(aModelRowIndex)).setBitmapFileName(GRIDROWHEADER_NOMOIMAGE);
  }

  public String getIconNameOnModelRow(int aModelRowIndex)
  {
    return ((mModel.getRow(aModelRowIndex)).getBitmapFileName());
  }

  public Object getModelInternalValueAt(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getModelInternalValueAt(aModelRowIndex, aModelColIndex);
  }

  public void setModelInternalValueAt(Object aValue, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setModelInternalValueAt(aValue, aModelRowIndex, aModelColIndex);
  }

  public void setModelIconValueAt(String aValue, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setIconValue(aValue, aModelRowIndex, aModelColIndex);
  }

  public void setModelIconTooltipAt(String aValue, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setIconTooltip(aValue, aModelRowIndex, aModelColIndex);
  }

  public void setModelIconVisibilityAt(int aModelRowIndex, int aModelColIndex, int aCategory)
  {
    mModel.setIconVisibility(aModelRowIndex, aModelColIndex, aCategory);
  }

  public void setModelInternalValues(Object aRowID, DBRef aDBRef, Object aValue)
  {
    // Every column bound to the given DB reference gets the value in the row, so several columns
    // that share one field are all updated.
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      if ((mModel.getColumnInfo(i)).getDBRef().equals(aDBRef))
        mModel.setModelInternalValueAt(aValue, mModel.getModelRowIndex((JDEGridRow)aRowID), i);

    }
  }

  public String getModelDisplayValueAt(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getModelDisplayValueAt(aModelRowIndex, aModelColIndex);
  }

  public String getModelMaskedValueAt(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getModelMaskedValueAt(aModelRowIndex, aModelColIndex);
  }
  
  public String getModelExportDisplayValueAt(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getModelExportDisplayValueAt(aModelRowIndex, aModelColIndex);
  }

  public int getColumnType(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getColumnType(aModelRowIndex, aModelColIndex);
  }

  public boolean getComboBoxItemData(int aModelRowIndex, int aModelColIndex, ArrayList aDataStore)
  {
    return mModel.getComboBoxItemData(aModelRowIndex, aModelColIndex, aDataStore);
  }
  public int getECBSelectedIndexAt(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getECBSelectedIndexAt(aModelRowIndex,aModelColIndex);
  }
  public void setECBSelectedIndexAt(String aItem, int aModelRowIndex, int aModelColIndex, boolean aFireComponentChangeEvent)
  {
    mModel.setECBSelectedIndexAt(aItem, aModelRowIndex, aModelColIndex, aFireComponentChangeEvent);
  }
  public void setModelBackgroundColor(Color aColor, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setModelBackgroundColor(aColor, aModelRowIndex, aModelColIndex);
  }

  /**
   * Returns the cell background color from the model, falling back to the grid format.
   */
  public Color getBackgroundColor(int aModelRowIndex, int aModelColIndex)
  {
    // The cell's own color comes first, then the current format's column color; null when neither
    // is set.
    Color backgroundColor = mModel.getModelBackgroundColor(aModelRowIndex, aModelColIndex);

    if (backgroundColor == null)
    {
      backgroundColor = (Color)getGridTabFormatProperty(aModelColIndex, JDEGridModel.BACKGROUND_COLOR);
    }

    return backgroundColor;
  }

  public Color getColumnBackgroundColor(int aModelColIndex)
  {
    // Unlike getBackgroundColor, this reads the column-level color before the format color.
    Color backgroundColor = (mModel.getColumnInfo(aModelColIndex)).getBackgroundColor();

    if (backgroundColor == null)
    {
      backgroundColor = (Color)getGridTabFormatProperty(aModelColIndex, JDEGridModel.BACKGROUND_COLOR);
    }

    return backgroundColor;
  }

  public void setModelFont(LogFont aFont, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setModelFont(aFont, aModelRowIndex, aModelColIndex);
  }

  public LogFont getFont(int aModelRowIndex, int aModelColIndex)
  {
    LogFont font = mModel.getModelFont(aModelRowIndex, aModelColIndex);
    if (font == null)
    {
      font = (LogFont)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FONT);
    }

    return font;
  }

  public LogFont getColumnFont(int aModelColIndex)
  {
    LogFont font = (mModel.getColumnInfo(aModelColIndex)).getFont();
    if (font == null)
    {
      font = (LogFont)getGridTabFormatProperty(aModelColIndex, JDEGridModel.FONT);
    }
    return font;
  }

  public boolean isColumnEditable(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).isEditable());
  }

  public boolean isColumnEnabled(int aModelColIndex)
  {
    return ((mModel.getColumnInfo(aModelColIndex)).isEnabled());
  }

  public void addErrorItem(IGridLocation aLocation, int aLevel)
  {
    mModel.addErrorItem(aLocation, aLevel);
  }

  public void clearErrorItem(IGridLocation aLocation, int aLevel)
  {
    mModel.clearErrorItem(aLocation, aLevel);
  }

  public int getErrorLevel(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getErrorLevel(aModelRowIndex, aModelColIndex);
  }

  // Returns a column property from the current grid tab format:
  // 1 background color, 3 font, 5 width, 7 hidden by user, 8 frozen hidden by user,
  // 9 column frozen, 10 frozen start column, 11 frozen start column index.
  private Object getGridTabFormatProperty(int aModelCol, int property)
  {
    // Reads one column property from the current format, or from the dynamic format when there is
    // no default index. It returns null when there is no format model, no such format, or the
    // column is missing from it.
    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();
    if (formatModel != null)
    {
      GridTabFormat format = null;
      if (formatModel.getDefaultFormatIndex() == -1)
        format = formatModel.getGridTabFormat(formatModel.getDynamicFormatIndex());
      else
        format = formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex());
      if (format != null)
      {
        FormatColumnInfo formatCol = format.getFormatColumnUsingModelCol(aModelCol);
        if (formatCol != null)
        {
          switch (property)
          {
            case JDEGridModel.BACKGROUND_COLOR:
              return formatCol.getBackgroundColor();
            case JDEGridModel.FONT:
              return formatCol.getColumnFont();
            case JDEGridModel.WIDTH:
              return new Integer(formatCol.getWidth());
            case JDEGridModel.HIDDEN_BY_USER:
              return new Boolean(formatCol.isHiddenByUser());
            case JDEGridModel.FROZEN_HIDDEN_BY_USER:
              return formatCol.isFrozenHiddenByUser() ? Boolean.TRUE : Boolean.FALSE;
            case JDEGridModel.FROZEN_COL:
              return formatCol.isColFrozen() ? Boolean.TRUE : Boolean.FALSE;
            case JDEGridModel.FROZEN_START_COL:
              return formatCol.isFrozenStartCol() ? Boolean.TRUE : Boolean.FALSE;
            case JDEGridModel.FROZEN_START_COL_INDEX:
              return new Integer(formatCol.getFrozenStartColIndex());
            default:
              return null;
          }
        }
      }
    }
    return null;
  }

  /**
   * Implementation of the overriding IUIControl method.
   */
  public void clearQBE(int aModelColIndex)
  {
    mModel.clearQBE(aModelColIndex);
  }

  /**
   * Clears all values in the QBE row that are editable in a saved query.
   */
  public void clearSQQBE()
  {
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      // Only QBE columns that are allowed in saved queries and QBE-editable are cleared.
      if ((mModel.getColumnInfo(i)).isAllowedInSavedQuery() && (mModel.getColumnInfo(i)).isQBEEditable())
        clearQBE(i);
    }
  }

  /**
   * Clears all the fields in the virtual row.
   */
  public void clearVirtualRow()
  {
    mModel.clearVirtualRow();
  }

  /**
   * Returns the grid's model
   * 
   * @return The model.
   */
  public JDEGridModel getModel()
  {
    return mModel;
  }

  /**
   * Returns the 0-based index of the current topmost model row of the grid.
   * 
   * @return The 0-based index of the current topmost model row of the page of the grid.
   */
  public int getGridIndex()
  {
    return mGridIndex;
  }

  /**
   * Set the 0-based index of the current top most model row of the grid.
   */
  public void setGridIndex(int aGridIndex)
  {
    this.mGridIndex = aGridIndex;
  }

  /**
   * Set the DD Info for the column
   * 
   * @param aDDInfo
   *          the <CODE>DDInfo</CODE> specification object for a grid column.
   * @param aModelColIndex
   *          Model column index for the column.
   * 
   */
  public void setDDInfo(DDInfo aDDInfo, int aModelColIndex)
  {
    mModel.setDDInfo(aDDInfo, aModelColIndex);
  }

  public void setSuppressDelete(boolean aSuppressDeleteFlag)
  {
    mModel.setSuppressDelete(aSuppressDeleteFlag);
  }

  public boolean isSuppressDelete()
  {
    return (mModel.isSuppressDelete());
  }

  /**
   * Clears the selection, unless the form is a data browser.
   */
  public void clearSelection()
  {
    // A data browser keeps its selection.
    if (!mFormOwner.isDataBrowser())
      mModel.clearSelection();
  }
  public void addRowSelectionInterval(int aStartRowIndex, int aEndRowIndex)
  {
    mModel.addRowSelectionInterval(aStartRowIndex, aEndRowIndex);
  }
  public Object getSelectedItem()
  {
    // Returns the row object of the selected row, or null when getSelectedRow finds none.
    int index = getSelectedRow();
    if (index == -1) return null;
    return mModel.getRow(index);
  }
  public void setRowSelectionInterval(int aStartRowIndex, int aEndRowIndex)
  {
    mModel.setRowSelectionInterval(aStartRowIndex, aEndRowIndex);
  }

  /**
   * Clears the selection from the particular model row
   * 
   * @param aModelRowIndex
   *          The model row to clear the selection from
   */
  public void unselectRow(int aModelRowIndex)
  {
    mModel.unselectRow(aModelRowIndex);
  }

  /**
   * Returns the model row index of the first selected row in the grid.
   * 
   * @return The model row index of the first selected row in the grid.
   */
  public int getSelectedRow()
  {
    // An editable grid with nothing selected reports the current cell's row as its selected row.
    int selectedRow = mModel.getSelectedRow();
    if (selectedRow == -1 && mGridFocusManager.currentCellExists() && mModel.isEditable())
    {
      selectedRow = mGridFocusManager.getCurrentCellModelRow();
    }

    return selectedRow;
  }

  /**
   * Returns the model row indices of all selected rows in the grid.
   * 
   * @return An array of model row indices for all selected rows in the grid.
   */
  public int[] getSelectedRows()
  {
    return mModel.getSelectedRows();
  }
  public int getSelectedRowCount()
  {
    return mModel.getSelectedRowCount();
  }
  public boolean isRowSelected(int aModelRowIndex)
  {
    return mModel.isRowSelected(aModelRowIndex);
  }
  public boolean isMultiSelect()
  {
    return mModel.isMultiSelect();
  }
  public void setMultiSelect(boolean aFlag)
  {
    mModel.setMultiSelect(aFlag);
  }
  public HashMap getBSVWKeyValueOnRow(int aModelRowIndex)
  {
    return (mModel.getRow(aModelRowIndex).getBSVWKeyValue());
  }


  /**
   * <CODE>VTGrid.setPageSize</CODE> set grid page size Set the page size- overrides the grid setting.
   * 
   * @param aPageSize
   *          page size
   */
  public void setPageSize(int aPageSize)
  {
    mPageSize = aPageSize;
  }

  /**
   * <CODE>VTGrid.getPageSize</CODE> get grid page size Retrieves the page size for the grid.
   * 
   * @return page size
   */
  public int getPageSize()
  {
    return mPageSize;
  }

  public int getFetchPageSize()
  {
    return getPageSize();
  }

  /**
   * check global page size
   */
  public void initializePageSize()
  {
    // The global page size is read only while it still holds the not-checked sentinel. Values
    // above 100 are capped at 100, and an unparsable value falls back to 0.
    if (GLOBAL_PAGE_SIZE_NOTCHECK == sGlobalPageSize)
    {
      String globalPageSize = JdeProperty.getProperty("OWWEB", "GlobalPageSize", String.valueOf(GLOBAL_PAGE_SIZE_DEFAULT));
      try
      {
        sGlobalPageSize = Integer.parseInt(globalPageSize.toString());
        if (sGlobalPageSize > GLOBAL_PAGE_SIZE_MAX)
          sGlobalPageSize = GLOBAL_PAGE_SIZE_MAX;
      }
      catch (NumberFormatException numExc)
      {
        numExc.printStackTrace();
        sGlobalPageSize = GLOBAL_PAGE_SIZE_DEFAULT;
      }
    }

    // use the larger of the form page size and the global page size
    if (mPageSize <= sGlobalPageSize)
      mPageSize = sGlobalPageSize;

    // override grid page size, limited to the silent page size maximum
    if (mFormOwner.getOverrideGridPageSize() > 0)
    {
      if (mFormOwner.getOverrideGridPageSize() < SILENT_PAGE_SIZE_MAX)
        mPageSize = mFormOwner.getOverrideGridPageSize();
      else
      {
        mPageSize = SILENT_PAGE_SIZE_MAX;
      }
    }

  }

  /**
   * Returns true if the specified model row is selectable (e.g. by clicking on the row header).
   */
  public boolean isRowSelectable(int aModelRowIndex)
  {
    return (mModel.getRow(aModelRowIndex)).isSelectable();
  }

  /**
   * Set the row's selectable attribute.
   */
  public void setRowSelectable(int aModelRowIndex, boolean aFlag)
  {
    (mModel.getRow(aModelRowIndex)).setSelectable(aFlag);
  }

  public boolean isRowUpdateable(int aModelRowIndex)
  {
    return (mModel.getRow(aModelRowIndex)).isUpdateable();
  }
  public void setRowUpdateable(int aModelRowIndex, boolean aFlag)
  {
    (mModel.getRow(aModelRowIndex)).setUpdateable(aFlag);
  }
  public boolean isRowDeleteable(int aModelRowIndex)
  {
    return (mModel.getRow(aModelRowIndex)).isDeleteable();
  }
  public void setRowDeleteable(int aModelRowIndex, boolean aFlag)
  {
    (mModel.getRow(aModelRowIndex)).setDeleteable(aFlag);
  }


  /**
   * renderSilent
   * 
   * @param aEnv
   * @param aOut
   * @param aForPrintFlag
   */
  public void renderSilent(LoginEnvironment aEnv, PrintWriter aOut, boolean aForPrintFlag)
  {
	  mRenderer.renderSilent(aEnv, aOut, aForPrintFlag);
  }

  /**
   * renderHTML4
   * 
   * @param aRequest
   * @param aEnv
   * @param aOut
   */
  public void renderHTML4(MafletRequest aRequest, LoginEnvironment aEnv, PrintWriter aOut)
  {
	  // At non-zero interactivity levels the sections are rebuilt before rendering when the grid
	  // has more rows than one section holds.
	  if(mFormOwner.getInteractivityLevel()!=0)
	  {
    	    if(mModel.getRowCount()>VTSectionManager.decideSectionSize())
            resetSectionManager();
      }
    mRenderer.renderHTML4(aRequest, aEnv, aOut);
    // A composite node is created after the HTML is written.
    renderCreateCompositeNode();
  }

  /**
   * renderHTML32
   * 
   * @param aRequest
   * @param aEnv
   * @param aOut
   */
  public void renderHTML32(MafletRequest aRequest, LoginEnvironment aEnv, PrintWriter aOut)
  {
	  mRenderer.renderHTML32(aRequest, aEnv, aOut);
  }

  /**
   * renderXML
   * 
   * @param aEnv
   * @param aOut
   */
  public void renderXML(LoginEnvironment aEnv, PrintWriter aOut)
  {
  }

  public void generateAsynFrame(PrintWriter aOut, int[] aSpecArray, String aGridContainer)
  {
	  mRenderer.generateAsynFrame(aOut, aSpecArray, aGridContainer);
  }

  // This method sets the column order and which columns are visible without deforming anything else.
  public void updateTableColumnModel()
  {
    // clear the column model vector
    while ((mTableColumnModel.getColumnCount()) > 0)
    {
      // The display column model is emptied first; it is rebuilt from the current format or, with
      // no format, from model order.
      mTableColumnModel.removeColumn(mTableColumnModel.getColumn(0));
    }

    // use the format model to render the grid
    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();
    int format = -1;
    if (formatModel != null)
    {
      format = formatModel.getDefaultFormatIndex();
    }

    if ((formatModel != null) && (formatModel.getGridTabFormat(format) != null))
    {
      GridTabFormat gridFormat = formatModel.getGridTabFormat(format);

      // check the grid format vs the model and grid program
      GridEngine.verifyGridTabFormat(gridFormat, mModel, this);

      // Each format column is placed by its grid index. Example: format entries with grid indexes
      // 2, 0 and 1 for model columns 4, 7 and 9 give the display order 7, 9, 4. Each grid index
      // must be within the format's column count.
      int specColCount = gridFormat.getColumnCount();

      // columns indexed by their grid position
      TableColumn[] allSpecs = new TableColumn[specColCount];

      for (int i = 0; i < specColCount; i++)
      {
        FormatColumnInfo currentCol = gridFormat.getFormatColumnInfo(i);
        int currentGridCol = currentCol.getGridColIndex();
        int currentModelCol = currentCol.getModelColIndex();
        if (!mModel.getColumnInfo(currentModelCol).isSecurityHideColumn())
        {
          // Columns hidden for security leave an empty slot, which the next loop skips, so they
          // never enter the display model.
          allSpecs[currentGridCol] = new TableColumn(currentModelCol); // preserves col order <> modelColIndex
        }
      }

      for (int i = 0; i < specColCount; i++)
      {
        if (allSpecs[i] != null)
          mTableColumnModel.addColumn(allSpecs[i]);
      }
    }
    else // no format -col order is model order
    {
      // With no usable format, every model column not hidden for security is added in model order.
      for (int i = 0; i < mModel.getColumnCount(); i++)
      {
        if (!(mModel.getColumnInfo(i)).isSecurityHideColumn())
        {
          TableColumn column = new TableColumn(i);
          mTableColumnModel.addColumn(column);
        }
      }
    }
  }
  
  /**
   * Rebuilds the column model after columns are shown, and gives each shown column that has format
   * width 0 and is not hidden by the user its model width. With no format the column model is left
   * as it is.
   */
  private void updateTableColumnModelForShowCol(boolean showAllCols, int aModelColIndex)
  {
    // use the format model to render the grid
    GridTabFormatModel formatModel = mModel.getGridTabFormatModel();
    int format = -1;
    if (formatModel != null)
    {
      format = formatModel.getDefaultFormatIndex();
    }

    if ((formatModel != null) && (formatModel.getGridTabFormat(format) != null))
    {
      GridTabFormat gridFormat = formatModel.getGridTabFormat(format);

      // check the grid format vs the model and grid program
      GridEngine.verifyGridTabFormat(gridFormat, mModel, this);

      // clear the column model vector
      while ((mTableColumnModel.getColumnCount()) > 0)
      {
        mTableColumnModel.removeColumn(mTableColumnModel.getColumn(0));
      }
      int specColCount = gridFormat.getColumnCount();

      // columns indexed by their grid position
      TableColumn[] allSpecs = new TableColumn[specColCount];

      for (int i = 0; i < specColCount; i++)
      {
        FormatColumnInfo currentCol = gridFormat.getFormatColumnInfo(i);
        int currentGridCol = currentCol.getGridColIndex();
        int currentModelCol = currentCol.getModelColIndex();
        if (!mModel.getColumnInfo(currentModelCol).isSecurityHideColumn())
        {
          // restore the model width of shown columns which were not hidden by the user
          if ((showAllCols || currentModelCol == aModelColIndex)  && (!currentCol.isHiddenByUser()) && (currentCol.getWidth()==0))
          {
          	currentCol.setWidth((mModel.getColumnInfo(currentModelCol)).getWidth());
          }
          allSpecs[currentGridCol] = new TableColumn(currentModelCol); // preserves col order <> modelColIndex
        }
      }

      for (int i = 0; i < specColCount; i++)
      {
        if (allSpecs[i] != null)
          mTableColumnModel.addColumn(allSpecs[i]);
      }
    }
  }

  public void tableChanged(TableModelEvent aEvent)
  {
    int type = aEvent.getType();
    // Event types 6, 7 and 10 are passed to the GridEngine handlers for cell format, QBE format
    // and cell display-value change. Type 1 is TableModelEvent.INSERT.
    if (type == 6)
    {
      GridEngine.format(aEvent.getFirstRow(), aEvent.getColumn(), this, mModel);
    }
    else if (type == 7)
    {
      GridEngine.formatQBE(aEvent.getColumn(), this, mModel);
    }
    else if (type == 10)
    {
      int modelRow = aEvent.getFirstRow();
      int modelCol = aEvent.getColumn();
      GridEngine.cellDisplayValueChanged(this, mModel, modelCol, modelRow);
    }
    else if (type == 1)
    {
      // a row was inserted: format all its cells
      JDEGridModel model = (JDEGridModel)aEvent.getSource();
      int columnCount = model.getColumnCount();
      int modelRow = aEvent.getFirstRow();
      // Every cell of an inserted row is formatted against the model that sent the event.
      for (int i = 0; i < columnCount; i++)
        GridEngine.format(modelRow, i, this, model);

      if (mFormOwner.isDataBrowser())
        return;

      if (convertModelRowToGridRow(modelRow) != -1)
      {
        // Only when the first visible row arrives in a non-editable, single-select grid does it
        // get the current cell and become the selection.
        if (getVisibleRowCount() == 1 && !model.isEditable() && !model.isMultiSelect())
        {
          setInitialCurCellOnModelRow(modelRow, false, false);
          processSelectionForFirstInsertedRow();
        }
      }
    }
  }

  /**
   * Creates the transient helpers. The constructor and readObject both call it, since these fields
   * are not serialized.
   */
  private void init()
  {
    mTableColumnModel = new TableColumnModel();
    mGridFocusManager = new VTGridFocusManager(this);
    mRenderer = new VTGridRenderAdaptee(this);
    mSectionManager = new VTSectionManager(this);
  }

  public void setUseAlternativeRowFormat(boolean aFlag)
  {
    mUseAlternativeRowFormat = aFlag;
    
    // Turning rich-text rows on or off needs a full refresh, modal when the form is shown modally.
    int eventType = GUIChangeEvent.REFRESH;
    if (mFormOwner.isModalDisplay())
      eventType = GUIChangeEvent.REFRESH_MODAL;
    
    super.componentGUIChanged(eventType, null, -2, -100);
  }

  public boolean isUseAlternativeRowFormat()
  {
    return mUseAlternativeRowFormat;
  }

  public void setAlternativeRowFormatString(String aStr)
  {
    mAlternativeRowFormatString = aStr;
  }

  public String getAlternativeRowFormatString()
  {
    return mAlternativeRowFormatString;
  }

  public boolean getMoLoadOnFetch()
  {
    return mUseAlternativeRowFormat;
  }

  public void setMultilineEdit(boolean aFlag)
  {
    mMultilineEdit = aFlag;
  }

  public boolean isMultilineEdit()
  {
    return mMultilineEdit;
  }

  public boolean isHideRowSelector()
  {
    return mHideRowSelector;
  }

  public short getTabIndex()
  {
    return (mModel.getTabIndex());
  }

  public void setTabIndex(short aTabIndex)
  {
    mModel.setTabIndex(aTabIndex);
  }

  public void setControlOption(int aOption)
  {
    mModel.setControlOption(aOption);
  }

  public int getControlOption()
  {
    return (mModel.getControlOption());
  }

  public int getScrollLeft()
  {
    return mScrollLeft;
  }

  public int getScrollTop()
  {
    return mScrollTop;
  }

  public void setScrollLeft(int aScrollLeft)
  {
    mScrollLeft = aScrollLeft;
  }

  public void setScrollTop(int aScrollTop)
  {
    mScrollTop = aScrollTop;
  }

  public Object getModelRow(int aModelRowIndex)
  {
    Object row = null;

    // Returns null for an index outside the model instead of passing it to the model.
    if ((aModelRowIndex >= 0) && (aModelRowIndex < mModel.getModelRowCount()))
      row = mModel.getRow(aModelRowIndex);

    return row;
  }

  public boolean isMaximized()
  {
    return mMaximized;
  }

  public int getModelRowIndex(Object aRow)
  {
    return (mModel.getModelRowIndex((JDEGridRow)aRow));
  }

  /**
   * Selects or unselects a model row for operation 41 and selectAllVisibleRows. Rows not in the
   * current grid view are ignored.
   */
  protected void selectARow(int aModelRowIndex, boolean bSelect)
  {
    // make sure that the grid model row is part of the current format
    if (mModel.convertModelRowToGridRow(aModelRowIndex) == -1)
      return;

    if (bSelect)
    {
      if (!(isRowSelected(aModelRowIndex)))
      {
        // make the row part of the current focus
        boolean focusedGrid = hasFocus();
        setFocusedInternal(true, false);
        setInitialCurCellOnModelRow(aModelRowIndex, focusedGrid, true);

        // Multi-select and non-editable grids change the selection; a non-editable single-select
        // grid first unselects its current row. An editable single-select grid only moves the
        // current cell, but the select event still fires.
        if (mModel.isMultiSelect() || !(mModel.isEditable()))
        {
          if (!mModel.isMultiSelect())
          {
            int position = getSelectedRow();
            clearSelection();
            fireRowUnSelectedEvent(position);
          }
          addRowSelectionInterval(aModelRowIndex, aModelRowIndex);
        }

        fireRowSelectedEvent(mModel.getRow(aModelRowIndex));
      }
      else
      {  
        // make it part of the current focus.
        setFocusedInternal(true, false);
      }
    }
    else
    {
      // Unselecting affects only a row that is now selected, and fires the unselect event for it.
      if (isRowSelected(aModelRowIndex))
      {
        setFocusedInternal(true, false);
        unselectRow(aModelRowIndex);
        fireRowUnSelectedEvent(aModelRowIndex);
      }
    }
  }

  public void renderCafeOneCursorUpdateEvent(int aModelRowIndex)
  {

    // Sends the cursor row only for a CafeOne-enabled form. Row -1 becomes section row 0 when the
    // model has rows, and stays -1 otherwise.
    if (mFormOwner.isCafeOneEnabled())
    {
      int gridRow;

      // with no current row, the first row is used if there are rows at all
      if (aModelRowIndex == -1)
      {
        if (mModel.getModelRowCount() > 0)
          gridRow = 0;
        else
          gridRow = -1;
      }
      else
      {
        gridRow = mSectionManager.rowInCurrentSection(aModelRowIndex);
      }
      mFormOwner.recordGUIChangeEvent(GUIChangeEvent.GRID_SETCURSOR, getFullyQualifiedId(), null, -2, gridRow);
    }
  }

  public int getCafeOneCursorRowModelIndex()
  {
    // An empty grid gives -1. Otherwise the current cell's row is used, or else the first model
    // row of the current section.
    if (getVisibleRowCount() == 0)
      return -1;

    // if a current cell exists, use its model row
    int focusModelRow = mGridFocusManager.getCurrentCellModelRow();
    if (focusModelRow >= 0)
      return focusModelRow;

    // Else use the start model row of the current section
    return mSectionManager.getStartModelRowIndexOfCurrentSection();
  }

  public void initComponentChangeListener()
  {
    mModel.initComponentChangeListener(this);
  }
  
  private StringBuffer setDataPrivacyValues(int startColIndex, int endColIndex, int startRowIndex, int endRowIndex)
  {
    // Builds a list of private cells for the page, such as [{C:2,R:0},{C:2,R:3}]. R is the row
    // within the current section, so rows outside the section are skipped; the column ranges are
    // end-exclusive.
    boolean addComma = false;
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("[");
    for (int row = startRowIndex; row < endRowIndex; row++)
    {
      // Skip over rows not in current section.
      int gridRowIndex = mSectionManager.rowInCurrentSection(row);
      if (gridRowIndex != -1)
      {
        for (int col = startColIndex; col < endColIndex; col++)
        {
          if (mModel.isGridCellDataPrivate(row, col))
          {
            if (addComma)
              buffer.append(",");
            else
              addComma = true;
            buffer.append("{C:").append(col).append(",");
            buffer.append("R:").append(gridRowIndex).append("}");
          }
        }
      }
    }
    buffer.append("]");
    return buffer;
  }

  public void prepareGUIChangeEventDataForDTA(MafletRequest aRequest, GUIChangeEvent aEvent)
  {
    // Fills a recorded event with the data the page needs. The first switch handles events that
    // need no row or column and returns at once. The second reads the event's column and row, and
    // turns events whose row or column no longer applies into NOOP.
    int eventType = aEvent.getEventType();

    switch (eventType)
    {
      case GUIChangeEvent.GRID_STARTROWAGGREGATE:
        aEvent.setExtraParameter("FIRSTROW", new Integer(mSectionManager.getFirstVisibleRowIndexForCurrentSection()));
        return;
      case GUIChangeEvent.GRID_STOPROWAGGREGATE:
      case GUIChangeEvent.GRID_REC_COUNT:
        aEvent.setHTMLValue(getScrollOptionData());
        return;
    }

    // Column -2 means no column; the model column is then -1, and so is the grid column.
    int modelCol = -1;
    if (aEvent.getColumn() != -2)
      modelCol = aEvent.getColumn();

    int gridCol = -1;
    if (modelCol != -1)
      gridCol = convertModelColumnToGridColumn(modelCol);

    JDEGridRow rowObj = null;
    // A ROW_DELETED event is not asked for its row object, so modelRow stays -1 for it.
    if (eventType != GUIChangeEvent.ROW_DELETED)
      rowObj = (JDEGridRow)aEvent.getRowObject();

    int modelRow = -1;
    if (rowObj != null)
      modelRow = mModel.getModelRowIndex(rowObj);

    int columnCount = mModel.getColumnCount();

    switch (eventType)
    {
      case GUIChangeEvent.CTRL_VISIBLE:
        super.prepareGUIChangeEventDataForDTA(aRequest, aEvent);
        break;

      case GUIChangeEvent.CTRL_ENABLE_DISABLE:
      {
        // enable/disable only matters for editable grids or grids with hyperlinks
        if (!mModel.isEditable() && !hasHyperlinkColumn())
        {
        	aEvent.setEventType(GUIChangeEvent.NOOP);
        }
        else
        {
        	aEvent.setControlType(getControlType());
        	aEvent.setHTMLValue(boolString(isEnabled()));
        }
        break;
      }

      case GUIChangeEvent.CELL_DISPLAY_VALUE: // cell value
      {
        // The cell value is sent only when the column and row are visible and the row is still in
        // the model; otherwise the event becomes NOOP.
        if (mModel.isColumnVisible(modelCol) && rowObj.isVisible() && (modelRow != -1))
        {
          String strColValue = null;
          aEvent.setColumn(gridCol);
          if(rowObj.isECBCellType(modelCol))
          {
            try 
            {
               // Combo box cells are sent as "index=||=text=||=private". A private cell sends
               // "0=||=", asterisks the length of the display width, then "=||=true"; index 2 with
               // text "Open" gives "2=||=Open=||=false".
               if(rowObj.isGridCellDataPrivate(modelCol))
               {
                 strColValue = "0=||=";
                 strColValue += Statics.getAsterisk(
                        OWFormatValidator.CalculateDisplayLength(
                            mModel.getColumnInfo(modelCol).getDDInfo(),false));
                 strColValue += "=||=";
                 strColValue += "true";   
               }
               else
               {
                Integer selectedIndex = new Integer(rowObj.getSelectedIndexAt(modelCol));
                strColValue = selectedIndex.toString();
                strColValue += "=||=";
                strColValue += rowObj.GetItemAtIndex(modelCol, selectedIndex.intValue());
                strColValue += "=||=";
                strColValue += "false";
               }
            }
            catch (Exception e)
            { 
              // keep the value built so far
            }
          }
          else if(rowObj.isGridCellDataPrivate(modelCol) && !rowObj.isIconCellType(modelCol))
          {
            strColValue = Statics.getAsterisk(
                OWFormatValidator.CalculateDisplayLength(
                    mModel.getColumnInfo(modelCol).getDDInfo(),false));
          }
          else if(mModel.getColumnInfo(modelCol).isDataMasked())
            strColValue = rowObj.getMaskedValueAt(modelCol);
          else
            strColValue = rowObj.getDisplayValueAt(modelCol);
          aEvent.setHTMLValue(strColValue);
        }
        else
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
        break;
      }

      case GUIChangeEvent.QBE_DISPLAY_VALUE: // QBE value
      {
        if (mModel.isColumnVisible(modelCol))  
        {
          aEvent.setColumn(gridCol);
          aEvent.setHTMLValue(mModel.getQBERenderDisplayValue(modelCol));
        }
        else
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
        break;
      }

      case GUIChangeEvent.ROW_DELETED:
      case GUIChangeEvent.GRID_DELETE_ALL_ROWS:
      case GUIChangeEvent.GRID_DELETE_ALL_ROWS_SCROLL_TO_BOTTOM:
        aEvent.setHTMLValue("");
        break;

      case GUIChangeEvent.ROW_INSERTED: // row data
      {
        if (modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);
          break;
        }
        if (rowObj.isVisible())
        {
          StringBuffer buffer = new StringBuffer(286); 
          mRenderer.renderGridRowData(buffer, modelRow, null, null, null, false, true);
          aEvent.setHTMLValue(buffer.toString());
          if (aEvent.needRowProps())
          {
            setRowPropsInGuiChangeEvent(aEvent, modelRow);
          }
        }
        else
          aEvent.setHTMLValue("");
        break;
      }

      case GUIChangeEvent.ROW_SHOW:
      case GUIChangeEvent.ROW_HIDE:
      {
        if (modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);
          break;
        }
        if (rowObj.isVisible())
        {
          StringBuffer buffer = new StringBuffer(300); 
          mRenderer.renderGridRowData(buffer, modelRow, null, null, null, false, true);
          aEvent.setHTMLValue(buffer.toString());
        }
        else
          aEvent.setHTMLValue("");
        break;
      }

      case GUIChangeEvent.COL_VISIBLE: // column data for all rows, tab separated
      {
        StringBuffer buffer = new StringBuffer(250);
        ColumnInfo columnInfo = mModel.getColumnInfo(modelCol);
        // Sends the column's value for every model row, joined by tabs, with line breaks replaced
        // by spaces. One row "abc" gives "abc\t" and no rows gives "\t", because a tab is added
        // whenever there are one or fewer rows.
        if (columnInfo.isVisible())
        {
          if (!isColumnHiddenByUserInGridFormat(modelCol) && !isColumnFrozenHiddenByUserInGridFormat(modelCol))
          {
            int modelRowCount = mModel.getModelRowCount();
            for (int row = 0; row < modelRowCount; row++)
            {
              if (row != 0)
                buffer.append("\t");
              if (columnInfo.getType() == 4)
              {
                mRenderer.insertComboBoxData(buffer, row, modelCol, true);
              }
              else
              {
                String cellValue;
                if (mModel.isGridCellDataPrivate(row, modelCol) && !columnInfo.isIconColumn())
                  cellValue = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(getColumnDDInfo(modelCol), false));
                else if (mModel.getColumnInfo(modelCol).isDataMasked())
                  cellValue = mModel.getModelMaskedValueAt(row, modelCol);
                else
                  cellValue = Statics.replace(mModel.getModelDisplayValueAt(row, modelCol), "\r\n", " ");
                buffer.append(cellValue);
              }
            }
            if (modelRowCount <= 1)
              buffer.append("\t");
          }
          else
          {
            // For a column hidden by the user, the event becomes NOOP unless the format width is
            // 0, in which case it goes out with an empty value. Reading the format may create a
            // dynamic format through retrieveFormatModelForDynamicCustomization.
            GridTabFormatModel formatModel = retrieveFormatModelForDynamicCustomization();
            if (formatModel.getGridTabFormat(formatModel.getDefaultFormatIndex())
                  .getFormatColInfoFromModelIndex(modelCol).getWidth() != 0)
              aEvent.setEventType(GUIChangeEvent.NOOP);
          }
        }
        aEvent.setColumn(gridCol);
        aEvent.setHTMLValue(buffer.toString());
        break;
      }

      case GUIChangeEvent.COL_EDITABLE: // column enabled
      {
        if (gridCol != -1)
        {
          aEvent.setColumn(gridCol);
          aEvent.setHTMLValue(boolString(mModel.getColumnInfo(modelCol).isEnabled()));
          // The column's private cells are added to an enabled event, so the page keeps them
          // masked.
          aEvent.setExtraParameter("COLS",
                                   setDataPrivacyValues(gridCol, gridCol + 1, 0, mModel.getModelRowCount()).toString());
        }
        break;
      }

      case GUIChangeEvent.QBE_EDITABLE: // QBE column enabled
      {
        aEvent.setColumn(gridCol);          
        aEvent.setHTMLValue(boolString(mModel.getColumnInfo(modelCol).isQBEEditable()));
        break;
      }

      case GUIChangeEvent.COL_TITLE: // column header
      {
        aEvent.setColumn(gridCol);          
        String strColumnName = getEncodedColumnName(modelCol);
        if(strColumnName != null && strColumnName.length()>0)
        	strColumnName = Statics.replace(strColumnName, "\n", "<BR>");
        aEvent.setHTMLValue(strColumnName);
        break;
      }

      case GUIChangeEvent.COL_VA_TYPE: // column visual assist flags
      {
        aEvent.setColumn(gridCol);
        byte iAttR = mModel.getColumnInfo(modelCol).getVAType();
        int intCol = 0;
        // A positive visual assist type sets the has-VA flag; type 1 adds the calculator flag and
        // type 2 the calendar flag.
        if (iAttR > 0)
        {
          intCol |= VTGridRenderAdaptee.GRIDCOLPROP_HASVA;
          if (iAttR == 1) 
            intCol |= VTGridRenderAdaptee.GRIDCOLPROP_VACALC;
          else if (iAttR == 2) 
            intCol |= VTGridRenderAdaptee.GRIDCOLPROP_VACALN;
        }
        aEvent.setHTMLValue(new Integer(intCol).toString());  
        break;
      }

      case GUIChangeEvent.COL_JUSTIFICATION: // column justification flags
      {
        aEvent.setColumn(gridCol);
        int justification = mModel.getColumnInfo(modelCol).getJustification();
        int jutificationFlag = 0;
        // Justification 4 is sent as right-justified and 2 as centered; any other value gives flag
        // 0.
        if (justification == 4)
          jutificationFlag |= VTGridRenderAdaptee.GRIDCOLPROP_RIGHTJUSTIFY;
        else if (justification == 2)
          jutificationFlag |= VTGridRenderAdaptee.GRIDCOLPROP_CENTERJUSTIFY;
        aEvent.setHTMLValue(new Integer(jutificationFlag).toString());
        break;
      }

      case GUIChangeEvent.COL_BGCOLOR: // column background color
      {
        aEvent.setColumn(gridCol);          
        Color backgroundColor = (mModel.getColumnInfo(modelCol)).getBackgroundColor();
        // The format color is used only when the column has none of its own and the column is
        // visible in the format; an empty string means no color.
        if(backgroundColor == null && isColumnVisibleInGridFormat(modelCol))
        {
          backgroundColor = (Color)getGridTabFormatProperty(modelCol, JDEGridModel.BACKGROUND_COLOR);
        }

        String hexStringForColor;
        if (backgroundColor == null)
        	hexStringForColor = "";
        else
        	hexStringForColor = Statics.convertColorToHexString(backgroundColor);

        aEvent.setHTMLValue(hexStringForColor);   
        break;
      }

      case GUIChangeEvent.COL_FONT: // column font
      {
        aEvent.setColumn(gridCol);
        LogFont logFont = (mModel.getColumnInfo(modelCol)).getFont();
        if(logFont==null && isColumnVisibleInGridFormat(modelCol))
        {
          logFont = (LogFont)getGridTabFormatProperty(modelCol, JDEGridModel.FONT);
        }
        aEvent.setHTMLValue(Util.getFontStartString(logFont));
        break;
      }

      case GUIChangeEvent.ROW_BMP: // row header icon
      {
        if ((modelRow != -1) && (rowObj.isVisible()))
        {          
          String fileName = rowObj.getBitmapFileName();
          if(fileName == null)
	          fileName = "blank.gif";
          aEvent.setHTMLValue(fileName);
        }
        else
          aEvent.setEventType(GUIChangeEvent.NOOP); //reset eventType
        break;
      }

      case GUIChangeEvent.GRID_CLEAR_SELECTION:
        aEvent.setHTMLValue("");
        break;

      case GUIChangeEvent.GRID_ADD_SELECTION:
      case GUIChangeEvent.GRID_REMOVE_SELECTION:
      {
        if(modelRow == -1)
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
        else
          aEvent.setHTMLValue("");  
        break;
      }

      case GUIChangeEvent.CELL_ERROR: // cell error level
      {
        if(modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
          break;
        }
        aEvent.setColumn(gridCol);
        Color color;        
        int errorLevel = rowObj.getErrorLevel(modelCol);
        
        // Error level 1 takes the error color and level 2 the warning color; any other level falls
        // back to the cell color and then the format color.
        if(errorLevel == 1)
          color = Constants.ERROR_COLOR;
        else if(errorLevel == 2)                                  
          color = Constants.WARNING_COLOR;
        else
        {
           color = rowObj.getBackgroundColor(modelCol);
           if(color == null && isColumnVisibleInGridFormat(modelCol))
             color = (Color)getGridTabFormatProperty(modelCol, JDEGridModel.BACKGROUND_COLOR);
        }     
        if(color!=null)
          aEvent.setHTMLValue(Statics.convertColorToHexString(color));
        else
          aEvent.setHTMLValue(""); 
        break;
      }

      case GUIChangeEvent.CELL_BGCOLOR: // cell background color
      {
        if(modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
          break;
        }
        aEvent.setHTMLValue("");
        aEvent.setColumn(gridCol);
        Color color = rowObj.getBackgroundColor(modelCol);
        
        if(color == null && isColumnVisibleInGridFormat(modelCol))
          color = (Color)getGridTabFormatProperty(modelCol, JDEGridModel.BACKGROUND_COLOR);
        
        // only send a color that differs from the column background
        if((color != mModel.getColumnInfo(modelCol).getBackgroundColor()) && (color != null))
          aEvent.setHTMLValue(Statics.convertColorToHexString(color));
        break;
      }

      case GUIChangeEvent.CELL_FONT: // cell font
      {
        if(modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
          break;
        }
        aEvent.setHTMLValue("");
        aEvent.setColumn(gridCol);
        LogFont font = rowObj.getFont(modelCol);
        
        if(font == null && isColumnVisibleInGridFormat(modelCol))
          font = (LogFont)getGridTabFormatProperty(modelCol, JDEGridModel.FONT);
        
        if((font != mModel.getColumnInfo(modelCol).getFont()) && (font != null))
          aEvent.setHTMLValue(Util.getFontStartString(font));
        break;
      }

      case GUIChangeEvent.CELL_EDITABLE: // cell enabled
      {
        if(modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);//reset eventType
          break;
        }
        aEvent.setHTMLValue(boolString(rowObj.isEnabled(modelCol)));
        aEvent.setColumn(gridCol);
        break;
      }

      case GUIChangeEvent.ROW_BGCOLOR:
      case GUIChangeEvent.GRID_BGCOLOR: // background colors of all format columns
      {
        // When no column was given, the format background colors of all columns visible in the
        // format are sent as a list such as [{C:0,V:"..."}], with C a model index and V escaped
        // for the event.
        if (aEvent.getHTMLValue().length() == 0) //no column was specified
        {        
          boolean addComma = false;
          
          StringBuffer buffer = new StringBuffer(100);
          buffer.append("[");
          
          for (int i = 0; i < columnCount; i++)
          {
            if(isColumnVisibleInGridFormat(i)) 
            {
              Color color = (Color)getGridTabFormatProperty(i, JDEGridModel.BACKGROUND_COLOR);
              if (color != null)
              {
                if (addComma) buffer.append(","); else addComma = true;
                                
                buffer.append("{C:").append(i).append(","); 
                buffer.append("V:\"").append(JdeDtaEventFormatter.escapeForDta(Statics.convertColorToHexString(color))).append("\"}");
              }                                
            }      
          } 
          buffer.append("]");
          aEvent.setExtraParameter("COLS", buffer.toString());  
        }
        break;
      }

      case GUIChangeEvent.ROW_FONT:
      case GUIChangeEvent.GRID_FONT: // fonts of all format columns
      {
        if (aEvent.getHTMLValue().length() == 0) //no column was specified
        {        
          boolean addComma = false;
          
          StringBuffer buffer = new StringBuffer(100);
          buffer.append("[");
          
          for (int i = 0; i < mModel.getColumnCount(); i++)
          {
            if(isColumnVisibleInGridFormat(i)) 
            {
              String fontStr = Util.getFontStartString((LogFont)getGridTabFormatProperty(i, JDEGridModel.FONT));
              // An empty font string means the format has no font for the column, and the column
              // is left out of the list.
              if (fontStr.length() > 0)
              {
                if (addComma) buffer.append(","); else addComma = true;
                                
                buffer.append("{C:").append(i).append(","); 
                buffer.append("V:\"").append(JdeDtaEventFormatter.escapeForDta(fontStr)).append("\"}");
              }
            }                                    
          } 
          buffer.append("]");
          aEvent.setExtraParameter("COLS", buffer.toString());               
        }
        break;
      }

      case GUIChangeEvent.ROW_EDITABLE:
        // One row's private cells, with R as its row within the current section.
        aEvent.setExtraParameter("COLS", setDataPrivacyValues(0, columnCount, modelRow, modelRow + 1).toString());
        break;

      case GUIChangeEvent.GRID_EDITABLE:
        aEvent.setExtraParameter("COLS", setDataPrivacyValues(0, columnCount, 0, 
                                                               mModel.getModelRowCount()).toString());
        break;

      case GUIChangeEvent.ECB_UPDATE_CONTENTS: // combo box data
      {
        if (mModel.isColumnVisible(modelCol) && rowObj.isVisible() && (modelRow != -1))
        {
          aEvent.setColumn(gridCol);
          StringBuffer buffer = new StringBuffer(300);
          mRenderer.insertComboBoxData(buffer, modelRow, modelCol, true);
          aEvent.setHTMLValue(buffer.toString());
        }
        else
          aEvent.setEventType(GUIChangeEvent.NOOP);
        break;
      }

      case GUIChangeEvent.COL_MAXLENGTH: // column max length
      {
        aEvent.setColumn(gridCol);
        aEvent.setHTMLValue(String.valueOf(mModel.getColumnInfo(modelCol).getColumnMaxLength()));
        break; 
      }

      case GUIChangeEvent.CELL_SETDATAPRIVATE: // cell data privacy
      {
        if(modelRow == -1)
        {
          aEvent.setEventType(GUIChangeEvent.NOOP);
          break;
        }
        aEvent.setHTMLValue(boolString(rowObj.isGridCellDataPrivate(modelCol)));
        aEvent.setColumn(gridCol);
        break;
      }

      case GUIChangeEvent.ROW_SHOW_POPUP: // grid popup form data
      {
      	StringBuffer popupdata = new StringBuffer(286);
      	mRenderer.renderPopupData(popupdata,aRequest,null);
      	aEvent.setHTMLValue(popupdata.toString());
      	// The popup size sent is the popup form's bounds plus 23 on each side, for a row popup
      	// only; a column popup sends the bounds as they are.
      	aEvent.setExtraParameter("POPUPWIDTH", new Integer(mFormOwner.getFormGrid().getPopupForm().getBounds().width + 23));
      	aEvent.setExtraParameter("POPUPHEIGHT", new Integer(mFormOwner.getFormGrid().getPopupForm().getBounds().height + 23));
      	aEvent.setExtraParameter("POPUPTITLE", mFormOwner.getFormGrid().getPopupForm().getFormTitle());
      	break;
      }

      case GUIChangeEvent.CELL_SHOW_POPUP: // column popup form data
      {
        if (modelCol != -1)
          gridCol = convertModelColumnToGridColumn(modelCol);
		ColumnInfo columnInfo = mModel.getColumnInfo(modelCol);
		StringBuffer popupdata = new StringBuffer(286);
    	mRenderer.renderPopupData(popupdata,aRequest,columnInfo);
    	aEvent.setColumn(gridCol);
		aEvent.setHTMLValue(popupdata.toString());
		aEvent.setExtraParameter("POPUPWIDTH", new Integer(columnInfo.getPopupForm().getBounds().width));
		aEvent.setExtraParameter("POPUPHEIGHT", new Integer(columnInfo.getPopupForm().getBounds().height));
		aEvent.setExtraParameter("ROW", new Integer(modelRow));
		aEvent.setExtraParameter("POPUPTITLE", columnInfo.getPopupForm().getFormTitle());    	
    	break;
      }

      default:
        break;
    }
  }
  
  public String getScrollOptionData()
  {
    // Scroll options are rendered for the current count of visible rows, using the client's bundle
    // and login environment.
    int gridRowCount = getVisibleRowCount();
    StringBuffer buffer = new StringBuffer(286);
    ResourceBundle bundle = mFormOwner.getOwClient().getBundle();
    LoginEnvironment env = ((OWVirtual)mFormOwner.getOwClient()).getLoginEnvironment();
    mRenderer.appendGridScrollOptions(buffer, false, gridRowCount, env, bundle, true);
    return buffer.toString();
  }
  
  /**
   * Moves the current cell after its row was hidden or deleted, keeping its column. The search
   * runs forward from the same index, since after a delete the next row moves into it, then
   * backward. Example: in rows 0 to 4, deleting the last row 4 moves the cell to row 3. With no
   * visible row the current cell is cleared.
   */
  protected void updateCurCellForCurRowHideOrDel(int aDelIndex)
  {

    // once a row is deleted/hidden, update the currentCell
    boolean noSlot = true;
    int fillIndex = -1;
    int curColIndex = mGridFocusManager.getCurrentCellModelColumn();

    int endRowIndex = mModel.getModelRowCount();

    for (int i = aDelIndex; i < endRowIndex; i++)
    {
      if (mModel.isRowVisible(i))
      {
        fillIndex = i;
        noSlot = false;
        break;
      }
    }
    if (noSlot)
    { // search remaining part
      fillIndex = -1;
      for (int i = aDelIndex - 1; i >= 0; i--)
      {
        if (mModel.isRowVisible(i))
        {
          fillIndex = i;
          noSlot = false;
          break;
        }
      }
    }

    if (fillIndex != -1)
      mGridFocusManager.setCurrentCell(new Point(fillIndex, curColIndex), false, false, false);
    else
      mGridFocusManager.clearCurrentCell();

  }

  /**
   * Moves the current cell off a column being hidden, keeping its row. The search runs forward in
   * display order from the next position, then backward from the position before it, for a column
   * shown by the model with width above zero. If none is found the current cell stays where it is.
   */
  private void updateCurCellForColHide(int aHideIndex)
  {
    int curRowIndex = mGridFocusManager.getCurrentCellModelRow();
    int startColIndex = convertModelColumnToGridColumn(aHideIndex) + 1;

    boolean noSlot = true;
    int fillIndex = -1;

    int endColIndex = getGridColumnCount();

    for (int i = startColIndex; i < endColIndex; i++)
    {
      int modelCol = this.convertGridColumnToModelColumn(i);
      if ((mModel.isColumnVisible(modelCol))  && (this.getColumnWidth(modelCol)>0))
      {
        fillIndex = modelCol;
        noSlot = false;
        break;
      }
    }
    if (noSlot)
    { // search remaining part
      fillIndex = -1;
      // startColIndex is one past the hidden column's position, so subtracting 2 starts the
      // backward search just before that column.
      for (int i = startColIndex - 2; i >= 0; i--)
      {
        int modelCol = this.convertGridColumnToModelColumn(i);
        if ((mModel.isColumnVisible(modelCol))  && (this.getColumnWidth(modelCol)>0))
        {
          fillIndex = modelCol;
          noSlot = false;
          break;
        }
      }
    }
    if (fillIndex != -1)
    {
      mGridFocusManager.setCurrentCell(new Point(curRowIndex, fillIndex), false, false, false);
    }
  }

  public boolean currentGridCellExists()
  {
    return (mGridFocusManager.currentCellExists());
  }

  public void setFocused(boolean focusStatus)
  {
    setFocusedInternal(focusStatus, true);
  }

  protected void setFocusedInternal(boolean focusStatus, boolean displayClearCurrentCell)
  {
    // A grid with a current cell and no QBE column in focus routes focus through that cell, so the
    // page focuses the cell. Otherwise, or when displayClearCurrentCell is false, only the
    // control's focus flag changes.
    if (displayClearCurrentCell && (mGridFocusManager.getCurQBECol() == -1)
        && (mGridFocusManager.currentCellExists()))
    {
      int aModelRowIndex = mGridFocusManager.getCurrentCellModelRow();
      int aModelColIndex = mGridFocusManager.getCurrentCellModelColumn();

      mGridFocusManager.setFocus(new Point(aModelRowIndex, aModelColIndex), focusStatus, true, false);
    }
    else
      super.setFocused(focusStatus);
  }

  public void setFocusForInsertGBRow(int aModelRowIndex)
  {
    // The control gets focus even when the row index is out of range; the cell click runs only for
    // a row in the model.
    super.setFocused(true);

    // set focus.
    if ((aModelRowIndex >= 0) && (aModelRowIndex < getModel().getModelRowCount()))
    {
      int aModelColIndex = GridEngine.getInitialFocusColumn(this, getModel(), aModelRowIndex);
      if (aModelColIndex == -1)
        aModelColIndex = 0;

      onCellClick(aModelRowIndex, aModelColIndex, true);
    }
  }

  protected void processSelectionForFirstInsertedRow()
  {
    synchSelWithCurCell();
  }

  /**
   * Selects the current cell's row if the grid is neither editable nor multi select.
   */
  public void synchSelWithCurCell()
  {
    // Only non-editable, single-select grids outside a data browser tie selection to the current
    // cell; the select event fires each time.
    if ((!(mModel.isEditable())) && (!(mModel.isMultiSelect())) && (mGridFocusManager.getCurrentCellModelRow() >= 0)
        && !mFormOwner.isDataBrowser())
    {
      int aModelRowIndex = mGridFocusManager.getCurrentCellModelRow();
      setRowSelectionInterval(aModelRowIndex, aModelRowIndex);
      fireRowSelectedEvent(mModel.getRow(aModelRowIndex));
    }
  }

  /**
   * De-serialize the object from the file and init.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // perform any necessary setup
    in.defaultReadObject();

    // defaultReadObject leaves the transient helpers null, so init must follow it before the grid
    // is used.
    init();
  }

  public void initForPreview()
  {
    updateTableColumnModel();
    initColumnDDInfo();

    mModel.initOWVirtual(this);
  }

  public String getControlType()
  {
    return "VTGrid";
  }

  public IGridLocation newGridLocation(int aRowIndex, int aColIndex)
  {
    GridLocation gridLocation = null;

    // -2 stands for all rows, -3 for the QBE row
    Object row;
    // Row -2 is passed as the marker string "AllRows" and -3 as "QBERows"; column -1 stands for
    // the whole row.
    if (aRowIndex == -2)
      row = "AllRows";
    else if (aRowIndex == -3)
      row = "QBERows";
    else
      row = mModel.getRow(aRowIndex);

    if (row != null)
    {
      if (aColIndex == -1)
        gridLocation = new GridLocation(this, row, -1);
      else
        gridLocation = new GridLocation(this, row, aColIndex);
    }

    return gridLocation;
  }

  public boolean isFixedSize()
  {
    return mFixedSize;
  }

  public void setFixedSize(boolean aFlag)
  {
    mFixedSize = aFlag;
  }

  public void setEditable(boolean aEditable)
  {
    mModel.setEditable(aEditable);
  }

  public boolean isEditable()
  {
    return (mModel.isEditable());
  }
  
  public void setAllColumnsUneditable()
  {
   for (int i = 0; i < mModel.getColumnCount(); i++)
   {
     mModel.getColumnInfo(i).setEditable(false);
   }
  }

  public void fireRowSelectedEvent(JDEGridRow aRow)
  {

    // The select event goes to the form only when the row differs from the last selected row, so
    // repeated calls for one row fire once.
    if (mModel.getLastSelectedRow() != aRow)
    {
      mModel.setLastSelectedRow(aRow);
      getFormOwner().doEvent(getIDObject(), 1596, mModel.getModelRowIndex(aRow));
    }

  }

  public void fireRowUnSelectedEvent(int aModelRowIndex)
  {
    // Clearing the last selected row lets the next select event fire even for the same row.
    mModel.resetLastSelectedRow();
    getFormOwner().doEvent(getIDObject(), 1610, aModelRowIndex);
  }

  /**
   * Builds the bit flags the renderer needs. The silent flag wins over the interactivity bit,
   * which wins over aFlag, so only one of those three bits is set.
   */
  public int getGridPropsForRendering(boolean aFlag, boolean aSilentFlag)
  {
    int props = 0;
    if (mModel.isMultiSelect())
      props |= VTGridRenderAdaptee.GRIDPROP_MULTISELECT;
    if (mModel.isEditable())
      props |= VTGridRenderAdaptee.GRIDPROP_EDITABLE;
    if (!isEnabled())
      props |= VTGridRenderAdaptee.GRIDPROP_DISABLED;
    if (mModel.hideRowLabels())
      props |= VTGridRenderAdaptee.GRIDPROP_HIDEROWHEADER;
    if (isHideRowSelector())
      props |= VTGridRenderAdaptee.GRIDPROP_HIDEROWSELECTOR;
    if (mModel.hasQBE())
      props |= VTGridRenderAdaptee.GRIDPROP_HASQBE;
    if ((mModel.getControlOption() & 4) > 0)
      props |= 0x40;
    if (aSilentFlag)
      props |= 0x100;
    else if (mFormOwner.getInteractivityLevel() != 0)
      props |= 0x200;
    else if (aFlag)
      props |= 0x80;
    // A fixed-size grid sets extra bits only while it is not maximized.
    if (isFixedSize() && !isMaximized())
      props |= 0x1800;
    if (mModel.isAdjustWhiteSpaceBelow())
      props |= VTGridRenderAdaptee.GRIDPROP_ADJUST_WHITESPACE;

    LoginEnvironment env = ((OWVirtual)mFormOwner.getOwClient()).getLoginEnvironment();
    // The popup flag needs a non-modal form, a popup tied to the model, the user's popups not
    // disabled, and system popups enabled.
    if (!mFormOwner.isModalDisplay() && mModel.isPopupAssociated() && !env.isUserPopupDisabled()
        && env.isSysPopupEnabled())
      props |= VTGridRenderAdaptee.GRIDPROP_ASSOCIATE_POPUP;
    if (mModel.isDefaultPopup())
      props |= VTGridRenderAdaptee.GRIDPROP_DEFAULT_POPUP;
    return props;
  }

  int getRowPropsForRendering(int aModelRowIndex)
  {
    int props = 0;
    if (isRowSelected(aModelRowIndex))
      props |= VTGridRenderAdaptee.GRIDROWPROP_SELECTED;
    if (isEntryRow(aModelRowIndex))
      props |= VTGridRenderAdaptee.GRIDROWPROP_ENTRYROW;
    return props;
  }

  public void addTreeDataForRendering(StringBuffer aBuffer, int aStartRow, int aEndRow, boolean aFlag)
  {
    // This grid has no tree, so the renderer gets a null treeData variable named after the grid
    // id.
    aBuffer.append("var treeData");
    aBuffer.append(getFullyQualifiedId());
    aBuffer.append(" = null;\n");
  }

  public int getTreeColIndex()
  {
    return -1;
  }

  public boolean isRowVisibleForRendering(int aModelRowIndex)
  {
    if (mFormOwner.isDataBrowser())
      return true;

    return mModel.isRowVisible(aModelRowIndex);
  }

  public boolean columnSupportsMultipleCurrencies(int aModelColIndex)
  {
    return mModel.getColumnInfo(aModelColIndex).supportsMultipleCurrencies();
  }

  public boolean hasNextPage(int aRowCount, boolean aFlag)
  {
    IBusinessView exec = mFormOwner.getBusinessView();
    if (mFormOwner instanceof VTHeaderDetail)
      exec = ((VTHeaderDetail)mFormOwner).getDetailBusinessView();

    // There is another page when more rows are already loaded than aRowCount, when the form
    // continues a custom fetch, when the detail view still has records to fetch, or when aFlag is
    // set.
    return aRowCount < getVisibleRowCount() || mFormOwner.getContinueCustomFetch()
           || (!exec.isLastRecordFetched() && exec.fetchView() && mFormOwner.isDetailRecordFetched())
           || aFlag;
  }

  public void forceResultSetClosed()
  {
    IBusinessView exec = mFormOwner.getBusinessView();
    if (mFormOwner instanceof VTHeaderDetail)
      exec = ((VTHeaderDetail)mFormOwner).getDetailBusinessView();
    exec.cleanResultSet();
  }

  public boolean isResultSetClosed()
  {
    IBusinessView exec = mFormOwner.getBusinessView();
    if (mFormOwner instanceof VTHeaderDetail)
      exec = ((VTHeaderDetail)mFormOwner).getDetailBusinessView();
    return exec.isResultSetClosed();
  }

  public boolean fetchCompleted()
  {
    IBusinessView exec = mFormOwner.getBusinessView();
    if (mFormOwner instanceof VTHeaderDetail)
      exec = ((VTHeaderDetail)mFormOwner).getDetailBusinessView();
    // Fetching is complete only when no custom fetch continues and the view has fetched its last
    // record.
    return !mFormOwner.getContinueCustomFetch() && exec.isLastRecordFetched();
  }

  public int getCurrentCellModelRow()
  {
    return mGridFocusManager.getCurrentCellModelRow();
  }

  public int getVisibleRowCountForRendering()
  {
    return getVisibleRowCount();
  }

  public void selectAllVisibleRows()
  {
    // For a VTPCGrid, component change events are held back during the loop and turned back on
    // afterward.
    if (this instanceof VTPCGrid)
      mModel.setSuppressComponentChangeEvent(true);

    int rowCount = getModelRowCount();
    // Each visible row not yet selected goes through selectARow, so focus, current-cell and select
    // events follow the same rules as a single selection.
    for (int i = 0; i < rowCount; i++)
    {
      JDEGridRow row = mModel.getRow(i);
      if (!row.isSelected() && row.isVisible())
        selectARow(i, true);
    }

    if (this instanceof VTPCGrid)
      mModel.setSuppressComponentChangeEvent(false);
  }

  public void unselectAllVisibleRows()
  {
    if (this instanceof VTPCGrid)
      mModel.setSuppressComponentChangeEvent(true);

    int rowCount = getModelRowCount();
    for (int i = 0; i < rowCount; i++)
    {
      JDEGridRow row = mModel.getRow(i);
      // Rows are unselected directly in the model, with an unselect event for each, without the
      // focus changes that selectARow makes.
      if (row.isSelected() && row.isVisible())
      {
        mModel.setSelectedRow(i, false);
        fireRowUnSelectedEvent(i);
      }
    }

    if (this instanceof VTPCGrid)
      mModel.setSuppressComponentChangeEvent(false);
  }

  public boolean isAllowedInSavedQuery(int aModelColIndex)
  {
    return mModel.getColumnInfo(aModelColIndex).isAllowedInSavedQuery();
  }

  public boolean isHiddenForSecurity(int aModelColIndex)
  {
    return mModel.getColumnInfo(aModelColIndex).isSecurityHideColumn();
  }

  // Translates a filter operator into QBE wildcard/operator syntax and sets the QBE value.
  public void setQBEFilterValue(int aModelColIndex, String aValue, String aOperator)
  {
    // Turns a filter operator into QBE syntax: "starts with" AB gives "AB*", "ends with" gives
    // "*AB", "contains" gives "*AB*", and "<>" 5 gives "!5". Any other operator is put before the
    // value, so ">" 5 gives ">5".
    String value = aValue;
    String operator = aOperator;
    if ("starts with".equals(operator))
    {
      value = value + "*";
      operator = "";
    }
    else if ("ends with".equals(operator))
    {
      value = "*" + value;
      operator = "";
    }
    else if ("contains".equals(operator))
    {
      value = "*" + value + "*";
      operator = "";
    }
    else if ("<>".equals(operator))
    {
      operator = "!";
    }
    processLeaveQBE(aModelColIndex, operator + value);
  }

  public static String getSectionSelectorPrefix()
  {
    return SECTION_SELECTOR_PREFIX;
  }

  public static String getGridMouseHoverPrefix()
  {
    return GRID_MOUSE_HOVER_PREFIX;
  }

  public static String getRowMouseHoverPrefix()
  {
    return ROW_MOUSE_HOVER_PREFIX;
  }

  public static String getColMouseHoverPrefix()
  {
    return COL_MOUSE_HOVER_PREFIX;
  }

  public GUIChangeEvent componentGUIChanged(int aEventType, Object aRowObject, int aColumn, int aRow)
  {
    GUIChangeEvent event = null;
    if (mFormOwner.getTopLevelForm() != null)
    {
      // rich text rows always re-render the whole grid
      if (isUseAlternativeRowFormat())
      {
        int eventType = GUIChangeEvent.REFRESH;
        if (mFormOwner.isModalDisplay())
          eventType = GUIChangeEvent.REFRESH_MODAL;
        return super.componentGUIChanged(eventType, null, -2, -100);
      }

      // The section manager learns of an inserted row before the row is mapped to a section, so
      // the new row is counted.
      if (aEventType == GUIChangeEvent.ROW_INSERTED)
        mSectionManager.adjustSection(aEventType, aRowObject, aRow);

      if (aRow != -100 && aRow != -1 && aRowObject != null)
      {
        // row events are sent with the row index inside the current section
        int rowInSection = mSectionManager.rowInCurrentSection(aRow);
        if (rowInSection >= 0)
          event = super.componentGUIChanged(aEventType, aRowObject, aColumn, rowInSection);
      }
      else
        event = super.componentGUIChanged(aEventType, aRowObject, aColumn, aRow);

      // Deleting, hiding or showing a row also refreshes the record count.
      if (aEventType == GUIChangeEvent.ROW_DELETED || aEventType == GUIChangeEvent.ROW_HIDE || aEventType == GUIChangeEvent.ROW_SHOW)
        super.componentGUIChanged(GUIChangeEvent.GRID_REC_COUNT, null, -2, -100);

      // The section is adjusted for a deleted row only after the event, so the index mapped above
      // still reflects the section before the delete.
      if (aEventType == GUIChangeEvent.ROW_DELETED)
        mSectionManager.adjustSection(aEventType, aRowObject, aRow);

      if (aEventType == GUIChangeEvent.GRID_DELETE_ALL_ROWS)
        mSectionManager.deleteAllSections();
    }
    return event;
  }

  public boolean allowCustomizeGrid()
  {
    return mModel.allowCustomizeGrid();
  }

  public void setAllowCustomizeGrid(boolean aFlag)
  {
    mModel.setAllowCustomizeGrid(aFlag);
  }

  public boolean allowExportToExcel()
  {
    return mModel.allowExportToExcel();
  }

  public void setAllowExportToExcel(boolean aFlag)
  {
    mModel.setAllowExportToExcel(aFlag);
  }

  public boolean allowExportToWord()
  {
    return mModel.allowExportToWord();
  }

  public void setAllowExportToWord(boolean aFlag)
  {
    mModel.setAllowExportToWord(aFlag);
  }

  public boolean allowImportFromExcel()
  {
    // Import is allowed only for an editable grid that also allows it.
    if (mModel.isEditable())
      return mModel.allowImportFromExcel();
    return false;
  }

  public void setAllowImportFromExcel(boolean aFlag)
  {
    mModel.setAllowImportFromExcel(aFlag);
  }

  public void secureGotoEnd()
  {
    mModel.secureGotoEnd();
  }

  public VTSectionManager getSectionManager()
  {
    return mSectionManager;
  }

  public int getNumberOfVisibleRowsInBetween(int aStartRow, int aEndRow)
  {
    return mModel.getNumberOfVisibleRowsInBetween(aStartRow, aEndRow);
  }

  public boolean isCheckboxColumn(int aModelColIndex)
  {
    return mModel.getColumnInfo(aModelColIndex).getType() == 2;
  }

  public boolean isHyperlinkColumn(int aModelColIndex)
  {
    return mModel.isHyperlinkColumn(aModelColIndex);
  }

  public boolean hasHyperlinkColumn()
  {
    boolean found = false;
    // Returns true as soon as any model column is a hyperlink column.
    for (int i = 0; i < getModelColumnCount(); i++)
    {
      if (mModel.isHyperlinkColumn(i))
      {
        found = true;
        break;
      }
    }
    return found;
  }

  private void pasteGrid()
  {
    Clipboard clipboard = ((OWVirtual)getFormOwner().getOwClient()).getClipboard();
    // A non-zero result from the paste is shown to the user as an error.
    int result = clipboard.pasteGrid(this);
    if (result != 0)
      clipboard.showError(getFormOwner().getOwClient(), result);
  }

  public void copyGrid()
  {
    ((OWVirtual)getFormOwner().getOwClient()).getClipboard().copyGrid(this);
  }

  public boolean isColumnSpecified(int aModelColIndex)
  {
    return mModel.getColumnInfo(aModelColIndex).isSpecified();
  }

  public void addPreviewRow()
  {
    int columnCount = mModel.getColumnCount();
    // The preview row holds a single space in every column.
    JDEGridRow row = new JDEGridRow(columnCount, (byte)1);
    for (int i = 0; i < columnCount; i++)
      row.setInternalValueAt(" ", i);
    mModel.addPreviewRow(row);
  }

  public void setFormOwner(VTForm aFormOwner)
  {
    // mRenderer must already exist, since init runs before this in the constructor.
    mFormOwner = aFormOwner;
    mRenderer.setFormOwner(aFormOwner);
  }

  public boolean entryRowAdded()
  {
    return mModel.entryRowAdded();
  }

  public void setEntryRowAdded(boolean aFlag)
  {
    mModel.setEntryRowAdded(aFlag);
  }

  // Rows are 1-based here; 10061 starts the search from the first row.
  public int getNextSelectedRow(int aRow)
  {
    // Rows are 1-based. Example: aRow 3 starts the search at index 3, and aRow 10061 starts it at
    // index 0. The first selected row found is returned 1-based, so a selected row at index 4
    // gives 5, and -1 means none.
    int startRow = aRow;
    if (startRow == 10061)
      startRow = -1;
    else
      startRow--;

    int rowCount = mModel.getRowCount();
    if (startRow >= rowCount)
      return -1;

    for (int i = startRow + 1; i < rowCount; i++)
    {
      if (mModel.getRow(i).isSelected())
        return i + 1;
    }
    return -1;
  }

  // aRow is 1-based, -2 means all rows and -3 the currently selected row.
  public void changeRowSelection(int aRow, int aSelect)
  {
    // aSelect 10066 selects and 10060 unselects; any other non-zero value selects and 0 unselects.
    int row = aRow;
    boolean select;
    if (aSelect == 10066)
      select = true;
    else if (aSelect == 10060)
      select = false;
    else if (aSelect != 0)
      select = true;
    else
      select = false;

    boolean singleSelect = false;
    if (!mModel.isMultiSelect())
      singleSelect = true;

    // Row -2 changes every row, which is refused for single-select grids; events fire only for
    // rows whose state changes.
    if (row == -2)
    {
      if (singleSelect)
      {
        sE1Logger.app(JdeLogComponent.RUNTIME,
                      "Ignoring Call to Change Row Selection as the current Grid is SingleSelect/Browse, therefore cannot select/unselect ALLROWS",
                      null, null, null);
        return;
      }
      for (int i = 0; i < mModel.getRowCount(); i++)
      {
        JDEGridRow gridRow = mModel.getRow(i);
        if (select != gridRow.isSelected())
        {
          mModel.setSelectedRow(i, select);
          if (!select)
            fireRowUnSelectedEvent(i);
          else
            fireRowSelectedEvent(gridRow);
        }
      }
    }
    else if (row == -3)
    {
      // Row -3 unselects only the first selected row, and only in a multi-select grid; a select
      // request is refused.
      if (select)
      {
        sE1Logger.app(JdeLogComponent.RUNTIME,
                      "Ignoring Call to Change Row Selection as UNSELECT is in the only valid combination with CURRENTLYSELECTEDROW parameter",
                      null, null, null);
        return;
      }
      if (singleSelect)
      {
        sE1Logger.app(JdeLogComponent.RUNTIME,
                      "Ignoring Call to Change Row Selection as cannot UNSELECT this row in a SingleSelect/Browse Grid",
                      null, null, null);
        return;
      }
      for (int i = 0; i < mModel.getRowCount(); i++)
      {
        if (mModel.getRow(i).isSelected())
        {
          mModel.setSelectedRow(i, false);
          fireRowUnSelectedEvent(i);
          return;
        }
      }
    }
    else
    {
      // Other rows are 1-based. In a single-select grid, selecting another row first unselects the
      // selected one and, if editable, moves the current cell. A request for the row already
      // selected is refused whatever the flag says.
      row--;
      if (singleSelect)
      {
        int selectedRow = mModel.getSelectedRow();
        if (selectedRow != -1 && select && row != selectedRow)
        {
          mModel.setSelectedRow(selectedRow, false);
          fireRowUnSelectedEvent(selectedRow);
          boolean focusedGrid = hasFocus();
          if (mModel.isEditable())
          {
            int initialCol = convertVisibleColumnToModelColumn(0);
            if (initialCol == -1)
              initialCol = 0;
            mGridFocusManager.setCurrentCell(new Point(row, initialCol), focusedGrid, true, true);
          }
        }
        else if (selectedRow == row)
        {
          sE1Logger.app(JdeLogComponent.RUNTIME,
                        "Ignoring Call to Change Row Selection as cannot UNSELECT this row in a SingleSelect/Browse Grid",
                        null, null, null);
          return;
        }
      }
      JDEGridRow gridRow = mModel.getRow(row);
      if (select != gridRow.isSelected())
      {
        mModel.setSelectedRow(row, select);
        if (!select)
          fireRowUnSelectedEvent(row);
        else
          fireRowSelectedEvent(gridRow);
      }
    }
  }

  public void setGridCellDataPrivacy(boolean aFlag, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setGridCellDataPrivacy(aFlag, aModelRowIndex, aModelColIndex);
  }

  public boolean isGridCellDataPrivate(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.isGridCellDataPrivate(aModelRowIndex, aModelColIndex);
  }

  public int convertEventRowToModelRow(int aEventRow)
  {
    return mSectionManager.convertEventRowToModelRow(aEventRow);
  }

  public Object getIDObjectByDict(String aDict)
  {
    for (int i = 0; i < mModel.getColumnCount(); i++)
    {
      ColumnInfo columnInfo = mModel.getColumnInfo(i);
      DDInfo ddInfo = columnInfo.getDDInfo();
      // Dictionary names are compared without regard to case, and the first matching column's ID
      // object is returned.
      if (ddInfo != null && ddInfo.getDDict().equalsIgnoreCase(aDict))
        return columnInfo.getIDObject();
    }
    return null;
  }

  // Builds the control ID used to store the grid format: the part between the first and last
  // underscore of the id (without namespace) followed by the user override key.
  private String createGridFormatCtrlID(int aUserOvrKey, String aFullyQualifiedId)
  {
    // Builds the control ID for the format cache. The namespace prefix is removed, the text from
    // after the first underscore through the last underscore is kept, and the user override key is
    // appended. Example: "F_12_G3" with key 7 gives "12_7". An ID with one underscore or none
    // gives just "7".
    String namespace = mFormOwner.getOwClient().getNamespace();
    if (aFullyQualifiedId.startsWith(namespace))
      aFullyQualifiedId = aFullyQualifiedId.substring(aFullyQualifiedId.indexOf(namespace) + namespace.length());

    int firstIndex = aFullyQualifiedId.indexOf("_");
    int lastIndex = aFullyQualifiedId.lastIndexOf("_");
    String ctrlID;
    if (firstIndex == lastIndex)
      ctrlID = String.valueOf(aUserOvrKey);
    else
      ctrlID = aFullyQualifiedId.substring(firstIndex + 1, lastIndex + 1) + String.valueOf(aUserOvrKey);
    return ctrlID;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer(300);
    buffer.append(mUseAlternativeRowFormat);
    buffer.append(" | ");
    buffer.append(mAlternativeRowFormatString);
    buffer.append(" | ");
    buffer.append(mPageSize);
    buffer.append(" | ");
    buffer.append(mMultilineEdit);
    buffer.append(" | ");
    buffer.append(mHideRowSelector);
    buffer.append(" | ");
    buffer.append(mModel);
    return buffer.toString();
  }

  private static String boolString(boolean aFlag)
  {
    if (aFlag)
      return "true";
    return "false";
  }

  public void processCustomizeGrid()
  {
    // The EUR form-level cache is reset before the customize window opens.
    if ((null != mFormOwner.getEURContext()) && mFormOwner.getEURContext().isEnabledForForm())
    {
      mFormOwner.getEURContext().resetFormLevelCache();
    }
    VTCustomizeGrid customizeGrid = new VTCustomizeGrid(this);
    getFormOwner().getOwClient().showWindow(customizeGrid, true);
  }

  public void clearCurrencyCodeOnAllColumns()
  {
    // Runs unless the form's setting for key 2 is "N". Each math-numeric column loses its currency
    // code and takes its DD decimals when they are above 0, or its display decimals otherwise.
    if (!"N".equals(mFormOwner.getSLValue(LongPool.getLong(2L))))
    {
      for (int i = 0; i < mModel.getColumnCount(); i++)
      {
        DDInfo ddInfo = mModel.getColumnInfo(i).getDDInfo();
        if (ddInfo != null && ddInfo.getType() == DataTypes.EVDT_MATH_NUMERIC)
        {
          setCurrencyCode(i, null);
          int decimals = ddInfo.getDecimals();
          if (decimals > 0)
            setCurrencyDecimals(i, decimals);
          else
            setCurrencyDecimals(i, ddInfo.getDispDecimals());
        }
      }
    }
  }

  public void setHasFirstLevelUnfetchedSibling()
  {
  }

  public void resetSectionManager()
  {
    mSectionManager.setupSections();
  }

  // Records the events that clear the grid on the client and re-send the rows of the current section.
  private void createSectionChangeEvents(boolean aGotoEnd)
  {
    // Records the events that resend the current section: a clear, which also scrolls to the
    // bottom when going to the end, one ROW_INSERTED per row with its position in the section,
    // then the record count. A VTPCGrid resends all rows. A negative start index sends no rows.
    int startIndex;
    int endIndex;
    if (!(this instanceof VTPCGrid))
    {
      startIndex = getSectionManager().getStartIndex();
      endIndex = getSectionManager().getEndIndex();
    }
    else
    {
      startIndex = 0;
      endIndex = mModel.getModelRowCount() - 1;
    }

    int clearEventType = aGotoEnd ? GUIChangeEvent.GRID_DELETE_ALL_ROWS_SCROLL_TO_BOTTOM : GUIChangeEvent.GRID_DELETE_ALL_ROWS;
    mFormOwner.recordGUIChangeEvent(clearEventType, getFullyQualifiedId(), null, -2, -100);
    for (int i = startIndex; startIndex >= 0 && i <= endIndex; i++)
    {
      JDEGridRow row = getModel().getRow(i);
      mFormOwner.recordGUIChangeEvent(GUIChangeEvent.ROW_INSERTED, getFullyQualifiedId(), row, -2, i - startIndex).setNeedRowProps(true);
    }
    mFormOwner.recordGUIChangeEvent(GUIChangeEvent.GRID_REC_COUNT, getFullyQualifiedId(), null, -2, -100);
  }

  // Adds the comma separated cell colors, fonts and edit flags of a row, when they differ from the column.
  private void setRowPropsInGuiChangeEvent(GUIChangeEvent aEvent, int aModelRowIndex)
  {
    // Adds three comma lists in display order, for cell colors, fonts and edit flags. A cell equal
    // to its column gets a space. Example: with three columns where only the middle color differs,
    // the colors are " ,<hex>, ," since every entry is followed by a comma. Each list is attached
    // only if some column differs.
    if (mFormOwner.isDataBrowser())
      return;

    StringBuffer colorBuffer = new StringBuffer(286);
    StringBuffer fontBuffer = new StringBuffer(286);
    StringBuffer editBuffer = new StringBuffer(286);
    int gridColumnCount = getGridColumnCount();
    boolean hasColors = false;
    boolean hasFonts = false;
    boolean hasEditFlags = false;

    for (int gridCol = 0; gridCol < gridColumnCount; gridCol++)
    {
      int modelCol = convertGridColumnToModelColumn(gridCol);
      int errorLevel = getErrorLevel(aModelRowIndex, modelCol);
      Color color;
      // Error level 1 takes the error color and levels 2 and 3 the warning color; other levels use
      // the cell color or its format fallback.
      if (errorLevel == 1)
        color = Constants.ERROR_COLOR;
      else if (errorLevel != 2 && errorLevel != 3)
        color = getBackgroundColor(aModelRowIndex, modelCol);
      else
        color = Constants.WARNING_COLOR;

      if (color != getColumnBackgroundColor(modelCol) && isColumnVisibleInGridFormat(modelCol))
      {
        if (color != null)
          colorBuffer.append(Statics.convertColorToHexString(color));
        hasColors = true;
      }
      else
        colorBuffer.append(" ");
      if (gridCol < gridColumnCount)
        colorBuffer.append(",");

      LogFont font = getFont(aModelRowIndex, modelCol);
      if (font != getColumnFont(modelCol) && isColumnVisibleInGridFormat(modelCol))
      {
        if (font != null)
          fontBuffer.append(VTGridRenderAdaptee.getCellStartFontString(aModelRowIndex, modelCol, this));
        hasFonts = true;
      }
      else
        fontBuffer.append(" ");
      if (gridCol < gridColumnCount)
        fontBuffer.append(",");

      // A private cell is always flagged as private; otherwise a cell is flagged only when its
      // enabled state differs from its column's.
      if (mModel.isGridCellDataPrivate(aModelRowIndex, modelCol))
      {
        editBuffer.append(new Integer(VTGridRenderAdaptee.GCELL_DATA_PRIVATE));
        hasEditFlags = true;
      }
      else
      {
        boolean cellEnabled = mModel.isCellEnabled(aModelRowIndex, modelCol);
        if (cellEnabled != isColumnEnabled(modelCol))
        {
          if (cellEnabled)
            editBuffer.append(new Integer(VTGridRenderAdaptee.GCELL_ENABLED));
          else
            editBuffer.append(new Integer(VTGridRenderAdaptee.GCELL_DISABLED));
          hasEditFlags = true;
        }
      }
      if (gridCol < gridColumnCount)
        editBuffer.append(",");
    }

    if (hasColors)
      aEvent.setExtraParameter("cellColors", colorBuffer);
    if (hasFonts)
      aEvent.setExtraParameter("cellFonts", fontBuffer);
    if (hasEditFlags)
      aEvent.setExtraParameter("cellEditFlags", editBuffer);
  }

  public StringBuffer getScriptToSetFocusOnGridCell()
  {
    return mRenderer.getScriptToSetFocusOnGridCell(false);
  }

  public void switchCacheSection(int aFromSection, int aToSection)
  {
    mModel.switchCacheSection(aFromSection, aToSection);
  }

  public int getIncrementedRowUID()
  {
    return mModel.getIncrementedRowUID();
  }

  public void resetRowUID()
  {
    mModel.resetRowUID();
  }

  public void destroyRunTime()
  {
    mModel.clearGrid();
  }

  public boolean canCacheSections()
  {
    return mModel.canCacheSections();
  }

  public void setQBEMaskedValue(String aValue, int aModelColIndex)
  {
    mModel.setQBEMaskedValue(aValue, aModelColIndex);
  }

  public String getQBEMaskedValue(int aModelColIndex)
  {
    return mModel.getQBEMaskedValue(aModelColIndex);
  }

  public String getDisplayValue(int aModelRowIndex, int aModelColIndex)
  {
    return mModel.getModelDisplayValueAt(aModelRowIndex, aModelColIndex);
  }

  public void setMaskedValue(String aValue, int aModelRowIndex, int aModelColIndex)
  {
    mModel.setModelMaskedValueAt(aValue, aModelRowIndex, aModelColIndex);
  }

  public void onMouseIsHovered(int aModelRowIndex, int aModelColIndex)
  {
    // The model row is converted to a grid row, which then indexes the model's rows. The row
    // hovered before loses its flag first.
    int gridRow = mModel.convertModelRowToGridRow(aModelRowIndex);
    if (mModel.getMouseHoveredRow() != -1)
      mModel.getRow(mModel.getMouseHoveredRow()).setMouseHovered(false);
    mModel.getRow(gridRow).setMouseHovered(true);
    GridEngine.onMouseIsHovered(this, mModel, gridRow, aModelColIndex);
  }

  public void setPopupAssociated(boolean aFlag, int aIDObject)
  {
    Long idObject = new Long(aIDObject);
    // The int ID is boxed as a Long to find the column by ID object.
    mModel.getColumnInfo(getColumnIndexByIDObject(idObject)).setPopupAssociated(aFlag);
  }

  public int getMouseHoveredRow()
  {
    return mModel.getMouseHoveredRow();
  }

  public void renderGridColumnList(StringBuffer aBuffer, VTForm aForm)
  {
    mRenderer.renderGridColumnList(aBuffer, aForm);
  }

  public boolean performingReportingFind()
  {
    return mModel.performingReportingFind();
  }

  public int getMaxReportingRows()
  {
    return mModel.getMaxReportingRows();
  }

  // gridCellName is "controlName" for a label or "controlName.segment" for a text block.
  public void prepareVCard(String gridCellName, ColumnInfo columnInfo, String strFullyQualifiedId)
  {
	  // The event value is "control" for a label or "control.segment" for a text block on the
	  // column's popup form; any control that is not a label is treated as a text block.
	  VCardData vCardData = null;
	  
	  if(gridCellName!=null)
	  {
		  String controlName;
		  if(gridCellName.indexOf(".")>0)
		    controlName = gridCellName.substring(0,gridCellName.indexOf("."));
		  else
		    controlName = gridCellName;
		  IControl control = columnInfo.getPopupForm().getControl(controlName);
		  if (control instanceof VTLabel)
		    vCardData = ((VTLabel)control).getVCard();
		  else
		  {
		    String segment = gridCellName.substring(gridCellName.indexOf(".") + 1);
		    vCardData = ((VTTextBlock)control).getVCardOnSegment(new Long(segment));
		  }
	  }
	  VTForm vtForm = (VTForm)getFormOwner();
	  // The vCard name is set on the top-level form when the grid sits on a subform.
	  if(vtForm instanceof VTSubForm)
		  vtForm = (VTForm)vtForm.getTopLevelForm();
	  constructVCFData(vCardData);
	  vtForm.setVCardName(vCardData.getVCardName());
	  // Pending GUI events are dropped and a single refresh for this grid is recorded in their
	  // place.
	  vtForm.clearGUIChangeEvents();
	  vtForm.recordManualEvent(new GUIChangeEvent(GUIChangeEvent.REFRESH, strFullyQualifiedId, null, -2, -100));
  }

  private void constructVCFData(VCardData vCardData)
  {
	  // Writes the vCard to a file named after the export cache file, with ".vcf" appended. The
	  // "~nnnnn~" markers in the stored string become newlines before the bytes are written.
	  StringBuffer vCardFileName = new StringBuffer(256);
	  vCardFileName.append(VTExportGrid.setupCacheFileName((OWVirtual)getFormOwner().getOwClient())).append(".vcf");
	  FileOutputStream tempOutputStream = null;
	  FileChannel channelOut = null;
	  try{
		  tempOutputStream = new FileOutputStream(vCardFileName.toString());
		  channelOut = tempOutputStream.getChannel();
	  }catch(Exception ex){}
	  try{
		  byte[] byteArray = (vCardData.getVCardString().replace("~nnnnn~","\n")).getBytes();
		  ByteBuffer outBuffer = ByteBuffer.allocate(byteArray.length);
		  
		  for(int currentByte = 0;currentByte<byteArray.length;currentByte++)
			  outBuffer.put(byteArray[currentByte]);
	 	  // The buffer is flipped so the channel writes from position 0 to the last byte put.
	 	  outBuffer.flip();
		  channelOut.write(outBuffer);
		  outBuffer.clear();
	  }catch(Exception ex){
		  sE1Logger.severe(JdeLogComponent.RUNTIME, "GridFileUtils.outputToFile -  " + ex.getStackTrace(), null, null, null);
	  }
	  // The channel and stream are closed at the end whether or not the write succeeded; errors
	  // while closing are ignored.
	  try{
		  if(channelOut!=null)
			  channelOut.close();
		  if(tempOutputStream!=null)
			  tempOutputStream.close();
	  }catch(Exception ex){}
  }
}
