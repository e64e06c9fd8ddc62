/*
 * Serves as the table model behind a runtime grid control, keeping column metadata in a ColumnInfo
 * array, row storage in a JDEGridRowManager, one query-by-example cell per column, and a virtual
 * row that buffers cell styling for the next inserted row. Setters check model row indices, update
 * the row or column, and fire Swing TableModelEvents. When a ComponentChangeListener is attached
 * and listening, they also send GUI change events to it. Rows and columns report their own changes
 * back through columnChanged and rowCellChanged, which become listener calls. The constructor and
 * readObject both call init to rebuild transient state. initComponentChangeListener must run
 * before any method that needs the OWVirtual or the listener, and bulk updates set
 * mSuppressComponentChangeEvent so one grid- or row-level event replaces many per-cell events.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.Color;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.RTGridEvent;
import com.brivoza.runtime.event.RTGridEventListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGridLocation;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTSectionManager;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class JDEGridModel extends AbstractTableModel
                          implements ColumnChangeListener , RowCellChangeListener
{

    /**
     * Codes passed as the type argument of TableModelEvents fired here. The literal 6 used in
     * setModelInternalValueAt and setAndFormatModelInternalValueAt equals GRID_FORMAT_EVENT, the
     * literal 8 equals ADD_ENTRY_ROW, and the literal 10 in rowCellChangedEREvent equals
     * SET_CELL_DISPLAY_DATA.
     */
    public static final byte    SHOW_ALL_COLUMN    = 1,
                                SHOW_A_COLUMN      = 2,
                                HIDE_ALL_COLUMN    = 3,
                                HIDE_A_COLUMN      = 4,
								ROW_ADDED          = 5,
                                GRID_FORMAT_EVENT  = 6,
                                QBE_FORMAT_EVENT   = 7,
								ADD_ENTRY_ROW      = 8,
                                SET_CELLDATA       = 9,
                                SET_CELL_DISPLAY_DATA = 10;
	/**
	 * Property selectors for setModelProperty and its helpers. The switch statements here act only
	 * on BACKGROUND_COLOR, FONT and ENABLED; any other value passes through them without changing
	 * a row or column.
	 */
	public static final  int	BACKGROUND_COLOR	= 1,
							FONT 				= 3,
							ENABLED				= 4,
                      		WIDTH               = 5,
                      		ERROR				= 6,
                      		HIDDEN_BY_USER      = 7,
                      		FROZEN_HIDDEN_BY_USER = 8,
                      		FROZEN_COL          = 9,
                      		FROZEN_START_COL    = 10,
                      		FROZEN_START_COL_INDEX    = 11;

	/**
	 * Location sentinels for insertModelRow. They are negative so they cannot clash with a real
	 * model index. setRowVisible also reuses LOCATION_AT_BOTTOM (-2) to mean every row.
	 */
	public static final int LOCATION_AT_TOP	= -1;
	public static final int LOCATION_AT_BOTTOM	= -2;
	public static final int LOCATION_AFTER_LAST_DATA_ROW	= -3;

    // OWVirtual
    private transient OWVirtual                            mOwVirtual = null;

    // Grid Format Model
    private transient GridTabFormatModel                  mGridTabFormatModel;

    // Grid Data Storage
    private transient JDEGridRowManager                    mGridRows;
    /**
     * Rows kept by saveDeletedRow, in the order they were saved. getDeletedInternalValueAt and
     * getDeletedRowAuditInfo index into this list, not into the live rows. Only clearDeletedRows
     * empties it, and init replaces it.
     */
    private transient ArrayList                           mDeletedRowStack;
    /**
     * Counter behind getIncrementedRowUID. Because it starts at -1 and is pre-incremented, the
     * first id handed out after construction or resetRowUID is 0.
     */
    private transient int                                 mRowUID = -1;

    // RTGridEvent listeners
    private ArrayList mRtGridEventListeners  = new ArrayList();

    // The following are copied from the ControlSpec
    private short               mTabIndex = -1;  // idControl
    private int                 mUserOvrKey = 0; // nDBGroup
    private boolean				mEditable = false;
    private transient boolean   mSuppressDelete = false;
    private Object	            mIdObject = null;
    /**
     * Style bits read elsewhere in the class: bit 4 turns QBE off, bit 8 hides row labels and bit
     * 64 allows multi-select.
     */
    private int                 mDwStyle = 0;    // dwStyle
    private boolean             mAdjustWhiteSpaceBelow = false;
    private boolean				mAllowCustomizeGrid 		= true;
    private boolean				mAllowExportToExcel  		= true;
    private boolean				mAllowExportToWord   		= true;
    private boolean				mAllowImportFromExcel     	= true;

	/**
	 * Set by addEntryRow. While it is true, a changed value in the last model row also fires a
	 * type-8 table event from setModelDisplayValueAt and setECBSelectedIndexAt. readObject resets
	 * it to false.
	 */
	private transient boolean mEntryRowAdded = false;

    // Column predicate data
    private ColumnInfo[]       mColumnInfos;

    // The grid control option
    private int                 mControlOption;

    // For Query By Example(QBE)
    private transient QBECell[]                             mQbeCells;   // one cell per column
    /**
     * Holds one column's query criteria: the internal value, the text as typed, the masked text
     * for masked columns, and a compare-style bit set.
     */
    class QBECell {
      private Object mInternalValue;
      private String mDisplayValue;
      /**
       * Bits read by getQBERenderDisplayValue and getQBEDBFilter: 1 '=', 2 '>', 4 '<', 8
       * not-equal, 0x10 leading wildcard and 0x20 trailing wildcard. Bits can combine, so 4|1
       * reads as "<=".
       */
      private int mCompareStyle;
      private String mMaskedValue;
    }

    /**
     * Holds cell properties set before a row exists. getRow returns it for any index at or past
     * the model row count, and insertModelRow copies its overrides into the new row and then
     * replaces it.
     */
    private transient JDEGridVirtualRow                    mVirtualRow;

    // Some internal references
    private transient HashMap               mIdObject2ModelIndexMap;
    /**
     * This map and mDbRef2IDObjectMap are inverse views filled together in init. Both hold entries
     * only for columns whose DBRef is non-null.
     */
    private transient HashMap               mIdObject2DBRefMap;
    private transient HashMap               mDbRef2IDObjectMap;
    /**
     * Set only by setFetchingProcessed. Because it is transient, it reads false again after
     * deserialization.
     */
    private transient boolean               mHasFetchingProcessed;

	/**
	 * While this is true, isListening returns false, which silences columnChanged, rowCellChanged,
	 * componentChanged, qbeChanged and the grid-level events. Bulk loops set it and clear it
	 * around per-cell updates.
	 */
	private transient boolean 			  	mSuppressComponentChangeEvent = false;

    private transient ComponentChangeListener mComponentChangeListener = null;

    private JDEGridRow                              mLastSelectedRow = null;
    private transient boolean                                 mGotoEndEnabled = true;

    private AppObjKey mContainingApp;

    private boolean mPopupAssociated = false;
    private boolean mDefaultPopup = false;
    
    /**
     * Does not call init, so row storage, QBE cells, the virtual row and the lookup maps stay null
     * until readObject runs init.
     */
    public JDEGridModel(){
	}


    /**
     * Copies control settings from the spec when it is not null; a null spec keeps the field
     * defaults. columnInfos must be non-null, because init reads its length right away.
     */
    public JDEGridModel(ControlSpec gridCS, ColumnInfo[] columnInfos )
    {
    	if( gridCS != null ){
            mControlOption = gridCS.dwCGStyle;
            // The grid's own id is stored as a boxed Long produced by Util.int2long. Column
            // lookups in the maps use the ids from ColumnInfo.getIDObject instead.
            mIdObject = new Long(Util.int2long(gridCS.idObject));
            mDwStyle = gridCS.dwStyle;
            mUserOvrKey = gridCS.nDbGroup;
            mTabIndex = gridCS.idControl;
            // Each dwFlags bit test either turns on the whitespace adjustment or clears one of the
            // allow flags. A flag whose bit is not set keeps its default, so a zero dwFlags leaves
            // every allow flag true.
            if(Util.BitTest(gridCS.dwFlags, 268435456))
               mAdjustWhiteSpaceBelow = true;

            if(Util.BitTest(gridCS.dwFlags, 16))
            	mAllowCustomizeGrid = false;

            if(Util.BitTest(gridCS.dwFlags, 64))
            	mAllowExportToExcel = false;

            if(Util.BitTest(gridCS.dwFlags, 128))
            	mAllowExportToWord = false;

            if(Util.BitTest(gridCS.dwFlags, 32))
            	mAllowImportFromExcel = false;
    	}
    	// Columns must be assigned before init, which sizes the QBE cells, the virtual row and the
    	// lookup maps from the column count.
    	mColumnInfos = columnInfos;
        init();
    }


    /**
     *  @param changeListener is expected to be a VTGrid.
     */
    public void initComponentChangeListener(ComponentChangeListener changeListener){
        mComponentChangeListener = changeListener;
        mOwVirtual = (OWVirtual)((VTGrid)mComponentChangeListener).getFormOwner().getOwClient();
        if (mColumnInfos != null){
          for (int i = 0; i < mColumnInfos.length; i++){
              mColumnInfos[i].setColumnChangeListener(this);
          }
        }
    }

    /**
     * Sets only the OWVirtual. Without initComponentChangeListener, mComponentChangeListener stays
     * null and isListening stays false.
     */
    public void initOWVirtual(VTGrid vtFormGrid) {
      mOwVirtual = (OWVirtual)vtFormGrid.getFormOwner().getOwClient();
    }

    /*
     * Get the number of columnInfos.
     */
    public int getColumnCount()
    {
        return mColumnInfos.length;
    }

    /*
     * Get a column name.
     */
    public String getColumnName(int column)
    {
        // Valid columns are 0 to length-1; anything else, negative included, throws
        // RuntimeGridException rather than returning null.
        if (column >= 0 && column < mColumnInfos.length){
            return mColumnInfos[column].getColumnTitle();
        }
        throw new RuntimeGridException("Invalid column number (" + column + ")");
    }

    /**
     * @return ColumnInfo[] mColumnInfos returned
     */
    public ColumnInfo[] getColumnInfos(){
        return mColumnInfos;
    }


    public int getRowCount()
    {
        // Counts visible rows only, which is what the Swing table sees. getModelRowCount counts
        // hidden rows as well.
        return mGridRows.getVisibleRowCount();
    }

    /**
     * Maps the last visible grid row back to its model index. Example with five model rows where
     * row 4 is hidden: four rows are visible, grid row 3 maps to model row 3, so isLastRow(3) is
     * true and isLastRow(4) is false.
     */
    public boolean isLastRow(int modelRowIndex) {
      int iRowCount = getRowCount();
      if (iRowCount == 0) {
        return false;
      }
      return (modelRowIndex == (convertGridRowToModelRow(iRowCount - 1)));
    }

    /**
     * Any index at or past the model row count returns the virtual row instead of failing, so with
     * three rows both getRow(3) and getRow(100) return it. A negative index goes to the manager,
     * and an IndexOutOfBoundsException from it becomes a RuntimeGridException.
     */
    public JDEGridRow getRow(int modelRowIndex)
    {
        JDEGridRow row = null;
        try{
        	if(modelRowIndex >= this.getModelRowCount()&& modelRowIndex >= 0)
        		row = mVirtualRow;
        	else
        		row = mGridRows.get(modelRowIndex);
        }
        catch(IndexOutOfBoundsException e){
            throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
        }
        return row;
    }


	/**
	 * Routes indexes the same way getRow does. The virtual row is not held by the manager, so only
	 * its own visible flag is set.
	 */
	public void setVisibleRow( int modelRowIndex , boolean bVisible)
	{
        try{
        	if(modelRowIndex >= this.getModelRowCount()&& modelRowIndex >= 0)
        		mVirtualRow.internalOnlySetVisible(bVisible);
        	else
        		mGridRows.setVisible(mGridRows.get(modelRowIndex) , bVisible);
		}
		catch (IndexOutOfBoundsException e){
			throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
		}
		return;
	}


	/**
	 * Resolves the row through getRow, so an index past the end hands the virtual row to the
	 * manager's setSelected.
	 */
	public void setSelectedRow( int modelRowIndex , boolean bSelect)
	{
        try{
            mGridRows.setSelected(getRow(modelRowIndex) , bSelect);
		}
		catch (IndexOutOfBoundsException e){
			throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
		}
		return;
	}

    /**
     * Discards every pending override. Unlike the reset at the end of insertModelRow, it does not
     * call setVirtualRowCellEnabled.
     */
    public void clearVirtualRow(){
        mVirtualRow = new JDEGridVirtualRow(mColumnInfos.length , (byte) 1);
        mVirtualRow.setRowCellChangeListener(this);
    }


	public int getModelRowIndex( JDEGridRow row )
	{
		return mGridRows.getModelRowIndex(row);
	}


    /**
     *   Not supported here, use either (1) getModelInternalValueAt(int rowIndex, int columnIndex) or
     *   (2) getModelDisplayValueAt(int rowIndex, int columnIndex) instead.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	throw new RuntimeGridException("This method is for Java client only. Use getModelDisplayValueAt() or getModelInternalValueAt() instead");
    }

    /**
     *   Not supported here, use either (1) setModelInternalValueAt(Object value, int rowIndex, int columnIndex) or
     *   (2) setModelDisplayValueAt(String value, int rowIndex, int columnIndex) instead.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    	throw new RuntimeGridException("This method is for Java client only. Use setModelDisplayValueAt() or setModelInternalValueAt() instead");
    }


  /**
   * Indicates whether the given cell of a model row is editable.
   */
    public boolean isCellEditable(int modelRowIndex, int column) throws RuntimeGridException
    {
        // Unlike getRow, this range check rejects indexes at or past the row count, so the virtual
        // row can't be reached here.
        if (modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()){
            return this.getRow(modelRowIndex).isEditable(column);
        }
        throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
    }

    public boolean isCellEnabled(int modelRowIndex, int column) throws RuntimeGridException
    {
        if (modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()){
            return this.getRow(modelRowIndex).isEnabled(column);
        }
        throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
    }

	/**
	 * Styles the row from column defaults and then from the virtual row's explicit overrides,
	 * places it, fires a Swing INSERT event, then attaches the row listener and sends ROW_INSERTED
	 * and REPLACE_VIRTUAL_ROW events. Last, it starts a fresh virtual row. Returns the new model
	 * index.
	 */
	public int insertModelRow( JDEGridRow jdeRow , int location, boolean isFirstEntryRow){
        //Apply the column properties, then the Virtualrow overrides
        TableModelEvent tme = null;
        int modelRowIndex = -1;
        GUIChangeEvent   gce = null;
        // While the OVR run flag is set by setupReportingAutoFind, column and virtual-row cell
        // styling is skipped. The bitmap, MO info and visibility below are copied either way.
        if(!getRunOVRFlag()){
        	for(int columnIndex = 0; columnIndex < this.mColumnInfos.length ; columnIndex++ ){
            	jdeRow.setBackgroundColor(mColumnInfos[columnIndex].getBackgroundColor(), columnIndex);
                jdeRow.setFont(mColumnInfos[columnIndex].getFont(),columnIndex);
                jdeRow.setEnabled(mColumnInfos[columnIndex].isEnabled(),columnIndex);

                // Column values are applied first and overridden only where the virtual row
                // recorded a change. Font overrides are keyed on a non-null font instead of a
                // changed flag.
                if(mVirtualRow.isBackgroundColorChanged(columnIndex))
                	jdeRow.setBackgroundColor(mVirtualRow.getBackgroundColor(columnIndex),columnIndex);

                if(mVirtualRow.getFont(columnIndex) != null)
                	jdeRow.setFont(mVirtualRow.getFont(columnIndex),columnIndex);

                if(mVirtualRow.isCellEnabledChanged(columnIndex))
                	jdeRow.setEnabled(mVirtualRow.isEnabled(columnIndex),columnIndex);
            }
        }
        jdeRow.setBitmapFileName(mVirtualRow.getBitmapFileName());
        jdeRow.setMOInfo(mVirtualRow.getMOInfo());

        jdeRow.internalOnlySetVisible(mVirtualRow.isVisible());

        // add(-1) appends, so the new index is count-1 after the add. For example, with four rows
        // the row lands at index 4.
        if (location == LOCATION_AT_BOTTOM)
        {
           mGridRows.add(-1, jdeRow);
           modelRowIndex = getModelRowCount() - 1;
           tme = new TableModelEvent(this , modelRowIndex ,
                                         modelRowIndex ,
                                         TableModelEvent.ALL_COLUMNS,
                                         TableModelEvent.INSERT);
        }
        else if (location == LOCATION_AT_TOP)
        {
           mGridRows.add(0, jdeRow);
           modelRowIndex = 0;
           tme = new TableModelEvent(this , 0 , 0 , TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
        }
        else{
           // An explicit location may run from 0 to the current count, and location == count
           // appends. A larger value throws after the styling above has already changed the row,
           // but before any event is fired.
           if (location <= mGridRows.getModelRowCount()){
               mGridRows.add(location, jdeRow);
                modelRowIndex = location;

               tme = new TableModelEvent(this , location ,
                                             location ,
                                             TableModelEvent.ALL_COLUMNS ,
                                             TableModelEvent.INSERT);
           }
           else
               throw new RuntimeGridException("Invalid location (" + location + ")");
        }

        // Visibility is set again through the manager by model index, in addition to the row-level
        // flag set above.
        mGridRows.setVisible(modelRowIndex , mVirtualRow.isVisible());

        newRowsAdded(tme);

        // The row listener is attached only after insertion and styling, so the property setters
        // above don't report back through rowCellChanged.
        jdeRow.turnOnTrace();
        jdeRow.setRowCellChangeListener(this);

        gce = this.componentChanged(GUIChangeEvent.ROW_INSERTED, jdeRow, -2, modelRowIndex);

        // For the first entry row the listener's event is tagged NOSCROLL. This happens only when
        // a listener is active and returned an event.
        if(gce != null && isFirstEntryRow){
        	gce.setExtraParameter("NOSCROLL",new Boolean(true));
        }
        // Must run before the virtual row is replaced, because the event carries the old virtual
        // row next to the new row.
        updateVirtualRowGUIChangeEvents(jdeRow,modelRowIndex);
        //Clear the Virtual Row
        mVirtualRow = new JDEGridVirtualRow(mColumnInfos.length, (byte) 1);
        mVirtualRow.setVirtualRowCellEnabled(mColumnInfos);
        mVirtualRow.setRowCellChangeListener(this);

        return modelRowIndex;
    }

	/**
	 * Clears the entry flag on the current last row before appending the new one, so the flag
	 * moves to the new last row. mEntryRowAdded is set only after the insert succeeds.
	 */
	public void addEntryRow(JDEGridRow row){
		int rowCount = this.mGridRows.getModelRowCount();
		if(rowCount > 0){
			this.mGridRows.get(rowCount - 1).setEntryRow(false);
		}
		row.setEntryRow(true);
		this.insertModelRow(row, LOCATION_AT_BOTTOM, false);
		mEntryRowAdded = true;
	}

    /*
     * Add a preview row to this table
     */
    public void addPreviewRow(JDEGridRow row)
    {
        // Appends directly through the manager, with no column or virtual-row styling, no table or
        // component events and no row listener.
        mGridRows.add(-1, row);
    }



  public void setColumnName(String columnName, int columnIndex) {
    if (columnIndex >= 0 && columnIndex < mColumnInfos.length)
    {
      mColumnInfos[columnIndex].setColumnTitle(columnName);
    }
    else
      throw new RuntimeGridException("Invalid column number (" + columnIndex + ")");
  }

  public boolean hasQBE() {
    // QBE is on unless style bit 4 is set. init checks this to decide whether QBE cells are
    // created; hideQBE sets the bit but keeps any cells that already exist.
    return ! Util.BitTest(mDwStyle, 4);
  }
  public void hideQBE() {
    mDwStyle = Util.BitSet(mDwStyle, 4);
  }
  public int getControlOption() {
    return mControlOption;
  }
  public void setControlOption(int n) {
    mControlOption = n;
  }

  public boolean isAdjustWhiteSpaceBelow(){
    return mAdjustWhiteSpaceBelow;
  }

	/**
	 * Forwards the event as-is to the Swing listeners through fireTableChanged.
	 */
	private void newRowsAdded( TableModelEvent tme )
	{
        int firstRow = tme.getFirstRow();
        int lastRow = tme.getLastRow();
        if (firstRow<0) firstRow = 0;
        if (lastRow<0) lastRow = getRowCount()-1;
        fireTableChanged(tme);
	}


  /**
   * Empties the live rows and restarts the row UID counter so the next id is 0, then sends one
   * GRID_DELETE_ALL_ROWS event. The deleted-row stack and the virtual row are left as they are.
   */
  public void deleteAllRows()
  {
    this.mGridRows.clear();
    this.resetRowUID();
    this.componentChanged(GUIChangeEvent.GRID_DELETE_ALL_ROWS ,null,-2, -100);
  }


  public int getModelRowCount()
  {
    return mGridRows.getModelRowCount();
  }


  /*
   * Get the data type of the given column, after checking the row index.
   */
  public int getColumnType(int rowIndex, int columnIndex)
  {
    // return the column data type of the specified column
    if (rowIndex >= 0 && rowIndex < mGridRows.getModelRowCount())
      return mColumnInfos[columnIndex].getType();
    // The rowIndex is checked for range only; the type comes from the column alone.
    throw new RuntimeGridException("Invalid row number (" + rowIndex + ")");
  }

  public int getColumnType(int columnIndex){
    return mColumnInfos[columnIndex].getType();
  }

  /*
   * Get the combo box item data of the given row-cell.
   */
  public boolean getComboBoxItemData(int rowIndex, int columnIndex, ArrayList destArrayList)
  {
    if (rowIndex >= 0 && rowIndex < mGridRows.getModelRowCount())
      return (getRow(rowIndex)).getComboBoxItemData(columnIndex, destArrayList);
    throw new RuntimeGridException("Invalid row number (" + rowIndex + ")");
  }


  /*
   * Get the selected index of the combo box in the given row-cell.
   */
  public int getECBSelectedIndexAt(int rowIndex , int columnIndex) {
    if (rowIndex >= 0 && rowIndex < mGridRows.getModelRowCount()) {
      return (getRow(rowIndex)).getSelectedIndexAt(columnIndex);
    }
    throw new RuntimeGridException("Invalid row number (" + rowIndex + ")");
  }

  /**
   * No range check here. An index past the end reaches the virtual row through getRow, and a
   * ComboBoxException is rethrown as RuntimeGridException.
   */
  public void addECBItem(IForm vtForms, int rowIndex , int columnIndex , String itemKey , String itemValue, int selectedIndex) {
    try {
      (getRow(rowIndex)).AddItem(vtForms, itemKey, itemValue, columnIndex, selectedIndex);
    } catch(ComboBoxException ce) {
      throw new RuntimeGridException("Unable to add to combobox");
    }
  }

	/*
	 * Selects the given item in the combo box.
	 * Returns true if the selection changed.
	 */
	public boolean setECBSelectedIndexAt(String itemValue, int modelRowIndex , int columnIndex, boolean updateNative)
	{
		// Compares itemValue with the cell's current display value before changing the selection,
		// so a repeated selection returns false. The type-8 event fires only on a change, and only
		// for the entry row or for the last model row once an entry row has been added. itemValue
		// must be non-null.
		boolean rtnChanged = false;

		if ( modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount() )
		{
			// if itemValue not equal to the current display value
			if(!itemValue.equals(getRow(modelRowIndex).getDisplayValueAt(columnIndex)))
				rtnChanged = true;
			( getRow(modelRowIndex) ).setSelectedIndexAt(itemValue,columnIndex, updateNative);
            if (getRow(modelRowIndex).isEntryRow() && rtnChanged){
                  fireTableChanged(new TableModelEvent(
                      this, modelRowIndex, modelRowIndex, columnIndex,
                      8));
            }
            else if (rtnChanged && modelRowIndex==mGridRows.getModelRowCount()-1 && mEntryRowAdded ){
                 //There is a logical 2nd Entry Row created beyond this row. This row exists
                 fireTableChanged(new TableModelEvent(
                     this, modelRowIndex, modelRowIndex, columnIndex,
                     8));
            }
            return rtnChanged;
		}

		throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
	}

  public String getModelDisplayValueAt(int modelRowIndex, int columnIndex) {
    if(modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()) {
      return this.getRow(modelRowIndex).getDisplayValueAt(columnIndex);
    }
    throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }

  public String getModelMaskedValueAt(int modelRowIndex, int columnIndex) {
	    if(modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()) {
	      return this.getRow(modelRowIndex).getMaskedValueAt(columnIndex);
	    }
	    throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }

  public String getModelExportDisplayValueAt(int modelRowIndex, int columnIndex) {
    if(modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()) {
      return this.getRow(modelRowIndex).getExportDisplayValueAt(columnIndex);
    }
    throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }

  public boolean setModelDisplayValueAt(String value, int modelRowIndex , int columnIndex, boolean updateNative ) {
      if (modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()){
                // The return value comes from the row's setDisplayValueAt. The extra type-8 event
                // follows the same entry-row rules as setECBSelectedIndexAt.
                boolean valueHasChanged = this.getRow(modelRowIndex).setDisplayValueAt(value,
                                                                                              columnIndex,
                                                                                              updateNative);
                if (getRow(modelRowIndex).isEntryRow() && valueHasChanged){
                      fireTableChanged(new TableModelEvent(
                          this, modelRowIndex, modelRowIndex, columnIndex,
                          8));
                }
                else if (valueHasChanged && modelRowIndex==mGridRows.getModelRowCount()-1 && mEntryRowAdded ){
                     //There is a logical 2nd Entry Row created beyond this row. This row exists
                     fireTableChanged(new TableModelEvent(
                         this, modelRowIndex, modelRowIndex, columnIndex,
                         8));
                }
                return valueHasChanged;
      }
      throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }

  public void setModelMaskedValueAt(String maskedValue, int modelRowIndex , int columnIndex)
  {
    if(modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()){
        this.getRow(modelRowIndex).setMaskedValueAt(maskedValue,columnIndex);
        return;
    }
     throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
   }


 /*
  * Get the cell data.  This value is NOT formatted for
  * display; see getModelDisplayValueAt().
  */
  public Object getModelInternalValueAt(int modelRowIndex, int column) {
    Object rtn = null;
    if (modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()) {
      // Reading has a side effect: the column adjusts its currency info from the value it just
      // fetched.
      rtn = getRow(modelRowIndex).getInternalValueAt(column);
      // Let the column adjust its currency info for this value
      this.getColumnInfo(column).adjustCurrencyInfoForInternalValue(rtn);
      return rtn;
    }
    throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }


  /*
   * Set the internal data for the given row-cell.
   *
   * @returns true if the internal value has changed.
   */
  public boolean setModelInternalValueAt( Object internalValue , int modelRowIndex , int column)
  {
    // Two table events fire even when the row reports no change: a type-6 event passed through
    // newRowsAdded, then SET_CELLDATA. Only the return value tells the caller whether the stored
    // value changed.
    if (modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount()){
      boolean valueHasChanged = false;
      if (getRow(modelRowIndex).setInternalValueAt(internalValue, column))
          valueHasChanged = true;
      newRowsAdded(new TableModelEvent(
          this, modelRowIndex, modelRowIndex, column,
          6));
      fireTableChanged(
          new TableModelEvent(this, modelRowIndex, modelRowIndex, column,
                              SET_CELLDATA));
      return valueHasChanged;
    }
    throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
  }


  /**
   * Fires only the type-6 event and ignores the row's changed result.
   */
  public void setAndFormatModelInternalValueAt( Object internalValue , int modelRowIndex , int column)
	{
		if ( modelRowIndex >= 0 && modelRowIndex < mGridRows.getModelRowCount() )
		{
			getRow(modelRowIndex).setInternalValueAt(internalValue, column);
			fireTableChanged(new TableModelEvent(this, modelRowIndex, modelRowIndex, column,
                                                 6));
			return;
		}

		throw new RuntimeGridException("Invalid row number (" + modelRowIndex + ")");
	}


  public Object getDeletedInternalValueAt(int modelRowIndex, int column) {
    // The index refers to the deleted-row stack in save order, not to a live model row.
    return ((JDEGridRow)mDeletedRowStack.get(modelRowIndex)).getInternalValueAt(column);
  }

  /**
   * Takes a shortcut only when every row is visible and the interactivity level is non-zero, and
   * it needs mOwVirtual to be set. Otherwise a hidden row gives -1 and a visible row gives the
   * count of visible rows up to and including it, minus one. Example with visibility [T,F,T,T]:
   * model row 3 counts rows 0, 2 and 3 and returns 2.
   */
  public int convertModelRowToGridRow(int modelRowIndex) {
    if (mGridRows.areAllRowsVisible() && this.getOWVirtual().getInteractivityLevel() != 0) {
      return modelRowIndex;
    }
    if(!mGridRows.get(modelRowIndex).isVisible()) {
      return -1;
    }
    // count all visible rows up to modelRowIndex
    int iGridRowIndex = -1;
    for (int i = 0; i <= modelRowIndex; i++) {
      if (mGridRows.get(i).isVisible()) {
        iGridRowIndex++;
      }
    }
    return iGridRowIndex;
  }

  /**
   * Does the inverse of the method above. With visibility [T,F,T,T], grid row 1 is the second
   * visible row and maps to model row 2. If there are fewer visible rows than the requested index,
   * it returns -1.
   */
  public int convertGridRowToModelRow(int gridRowIndex) {
    if (mGridRows.areAllRowsVisible() && this.getOWVirtual().getInteractivityLevel()  != 0) {
      return gridRowIndex;
    }
    // find the model row of the gridRowIndex-th visible row
    int iGridRowIndex = -1;
    for (int i = 0; i < mGridRows.getModelRowCount(); i++) {
      if (mGridRows.get(i).isVisible()) {
        iGridRowIndex++;
        if (iGridRowIndex == gridRowIndex) {
          return i;
        }
      }
    }
    return -1;
  }

	/*
	 * Get the the ColumnInfo object for the column index.
	 */
	public ColumnInfo getColumnInfo(int column)
	{
		return mColumnInfos[column];
	}

  /**
   * Set column info for column column
   */
  public void setColumnInfo(ColumnInfo columnInfo, int column){
      // Replaces only the array slot. The id and DBRef maps built in init, and the column listener
      // registration, are not updated for the new ColumnInfo.
      mColumnInfos[column] = columnInfo;
  }


  /*
   * Get the column index for the specified idObject.
   * @throws RuntimeGridException if not found
   */
  public int getColumnIndexByIDObject(Object idObject)
  {
  	// The map holds ids from ColumnInfo.getIDObject, built in init. An id that is not present
  	// throws instead of returning -1.
  	Integer integer = (Integer)mIdObject2ModelIndexMap.get(idObject);
  	if(integer != null)
  		return integer.intValue();
  	throw new RuntimeGridException("Invalid idObject (" + idObject + ")");
  }


  public Object getIDObjectByColumnIndex(int column){
    return mColumnInfos[column].getIDObject();
  }

  public Object getIDObjectByDBRef(DBRef dbRef){
    return mDbRef2IDObjectMap.get(dbRef);
  }
  public DBRef getDBRefByIDObject(Object idObject){
    return (DBRef)mIdObject2DBRefMap.get(idObject);
  }


  /*
   * The visible is flag on the row object.
   */
	public void setRowVisible(int rowIndex , boolean bVisible)
	{
		// A row index of LOCATION_AT_BOTTOM (-2) sets every model row through the manager and
		// leaves the virtual row alone. Any other index goes to setVisibleRow.
		if ( rowIndex == LOCATION_AT_BOTTOM) // Hide or show all rows
		{
			for ( int i = 0 ; i < mGridRows.getModelRowCount() ; i++ )
			{
				mGridRows.setVisible(mGridRows.get(i) , bVisible);
			}
		}
		else
			setVisibleRow(rowIndex, bVisible);
	}


	public boolean isRowVisible(int rowIndex)
	{
		return getRow(rowIndex).isVisible();
	}


  /*
   * The visible is flag on the ColumnInfo object.
   */
	public void setColumnVisible( int columnIndex , boolean bVisible)
	{
		// A column index of -1 means every column.
		if ( columnIndex == -1) // Hide or show all columns
		{
			for ( int i = mColumnInfos.length - 1 ; i >= 0; i-- )
			{
				mColumnInfos[i].setVisible(bVisible);
			}
		}
		else
		{
			mColumnInfos[columnIndex].setVisible(bVisible);
		}
	}

    public void deleteRow(int rowIndex){
        // The ROW_DELETED event goes out before removal, so the listener still sees the row at its
        // index. An out-of-range index is ignored without error, and the removed row is not pushed
        // onto the deleted-row stack.
        if(rowIndex >= 0 && rowIndex < mGridRows.getModelRowCount()){
           this.componentChanged(GUIChangeEvent.ROW_DELETED, mGridRows.get(rowIndex), -2, rowIndex);
           mGridRows.remove(rowIndex);
		}
	}

  public int getDeletedRowCount() {
    return mDeletedRowStack.size();
  }

  public AuditInfo getDeletedRowAuditInfo(int modelRowIndex) {
    return ((JDEGridRow)mDeletedRowStack.get(modelRowIndex)).getAuditInfo();
  }

  /**
   * Stores the row object with its audit info but doesn't remove it from the grid; deleteRow does
   * that separately. It resolves through getRow, so an index past the end saves the virtual row.
   */
  public void saveDeletedRow(int rowIndex, AuditInfo auditInfo){
      JDEGridRow row = getRow(rowIndex);
      row.setAuditInfo(auditInfo);
      mDeletedRowStack.add(row);

  }

 public void clearDeletedRows(){
      mDeletedRowStack.clear();
  }

  public void setModelBackgroundColor( Color bgColor, int rowIndex , int columnIndex)
  {
  	setModelProperty(bgColor, rowIndex, columnIndex, BACKGROUND_COLOR);
  }

  public Color getModelBackgroundColor(int rowIndex , int columnIndex)
  {
    // Reads through the manager directly, with no range check and no fallback to the virtual row,
    // unlike the getModel*ValueAt methods.
    return mGridRows.get(rowIndex).getBackgroundColor(columnIndex);
  }


  public void setModelFont( LogFont font , int rowIndex , int columnIndex)
	{
		setModelProperty(font, rowIndex, columnIndex, FONT);
	}

	public LogFont getModelFont(int rowIndex , int columnIndex)
	{
		return mGridRows.get(rowIndex).getFont(columnIndex);
	}

	public int getErrorLevel(int rowIndex , int columnIndex)
	{
		return mGridRows.get(rowIndex).getErrorLevel(columnIndex);

	}

    /*
     * Add the error to the given cell collection.
     */
    public void addErrorItem(IGridLocation loc, int errors)
    {
		// With an all-rows location every model row is updated. Otherwise the location's row is
		// cast to JDEGridRow, and a null row is skipped inside addErrorItemOnRow.
		if ( loc.isAllRows() )
		{
            for (int i = 0; i < mGridRows.getModelRowCount(); i++){
                addErrorItemOnRow(mGridRows.get(i), loc, errors);
            }
		}
		else
		{
            addErrorItemOnRow((JDEGridRow)loc.getRow(), loc, errors);
		}
    }

    private void addErrorItemOnRow(JDEGridRow row, IGridLocation loc, int errors){
        if (row != null){
            if ( loc.isAllColumns() ){
                // An all-columns location adds the error to every column of the row; otherwise
                // only loc.getColumn() is touched.
                for(int i = mColumnInfos.length - 1 ; i >=0; i--){
                    row.addErrorItem(errors, i);
                }
            }else{
                // We have row, error, and a specific gridcell
                row.addErrorItem(errors, loc.getColumn());
            }
        }
    }

    private void clearErrorItemOnRow(JDEGridRow row, IGridLocation loc, int errors){
        if (row != null){
            if ( loc.isAllColumns() ){
                for(int i = mColumnInfos.length - 1 ; i >=0; i--){
                    row.clearErrorItem(errors, i);
                }
            }else{
                // We have row, error, and a specific gridcell
                row.clearErrorItem(errors, loc.getColumn());
            }
        }
    }

    public void clearErrorItem( IGridLocation loc, int errors )
    {
        // Returns early when the grid has no rows, even if loc names a specific row object.
        if(mGridRows.getModelRowCount( ) == 0)// Safety net
            return;
		if ( loc.isAllRows() )
		{
            for (int i = 0; i < mGridRows.getModelRowCount(); i++){
                clearErrorItemOnRow(mGridRows.get(i), loc, errors);
            }
		}
		else
		{
            clearErrorItemOnRow((JDEGridRow)loc.getRow(), loc, errors);
		}
    }

	public void setModelEnabled(Boolean bEnabled, int rowIndex , int columnIndex  )
	{
		setModelProperty(bEnabled, rowIndex, columnIndex, ENABLED);
	}

	/**
	 * Flags the column as security-disabled and disables it directly, because
	 * setModelColumnProperty returns early for flagged columns. It then pushes the disabled state
	 * to every row through the -2 all-rows path.
	 */
	public void setSecurityDisableColumn(int columnIndex)
	{
		this.mColumnInfos[columnIndex].setSecurityDisableColumn();
        this.mColumnInfos[columnIndex].setEnabled(false);
        this.setModelEnabled(new Boolean(false), -2, columnIndex);
	}

	/**
	 * Acts only on a flagged column. Clearing the flag first matters: while it is set,
	 * setModelColumnProperty ignores ENABLED and setModelCellProperty can only disable cells.
	 */
	public void resetSecurityDisableColumn(int columnIndex)
	{
		if(this.mColumnInfos[columnIndex].isSecurityDisableColumn())
		{
			this.mColumnInfos[columnIndex].resetSecurityDisableColumn();
            this.mColumnInfos[columnIndex].setEnabled(true);
    		this.setModelEnabled(new Boolean(true), -2, columnIndex);
    	}
	}

	public boolean isColumnDisableForSecurity(int columnIndex)
	{
		return this.mColumnInfos[columnIndex].isSecurityDisableColumn();
	}


	/*
	 * rowIndex -2 applies to all rows, columnIndex -1 applies to all columns.
	 */
	private void setModelProperty(Object o, int rowIndex , int columnIndex, int source  )
	{
		// With all rows and all columns, one grid-level event is sent, then events are suppressed
		// while each column and all its cells are updated. With all rows and one column, the
		// column update runs unsuppressed, so ENABLED can still fire COL_EDITABLE, and only the
		// cell loop is silenced.
		if ( rowIndex == -2 ) // all rows
		{
			if ( columnIndex == -1 )
			{
				generateGridOrRowLevelModelPropertyChangeEvent(source, o , null);
                mSuppressComponentChangeEvent = true;
				for( int i = mColumnInfos.length - 1 ; i >=0 ; i--)
				{
					setModelColumnProperty(o , i ,  source);
					for ( int row = 0 ; row < mGridRows.getModelRowCount(); row++ )
					{
						setModelCellProperty(o, mGridRows.get(row), i ,source);

					}
				}
                mSuppressComponentChangeEvent = false;
			}
			else
			{
				setModelColumnProperty(o , columnIndex ,  source);
                mSuppressComponentChangeEvent = true;
				for ( int row = 0 ; row < mGridRows.getModelRowCount(); row++ )
				{
					setModelCellProperty(o, mGridRows.get(row), columnIndex, source);
				}
                mSuppressComponentChangeEvent = false;
			}
		}
		else if ( columnIndex == -1 )
		{
			JDEGridRow row = getRow(rowIndex);
			generateGridOrRowLevelModelPropertyChangeEvent(source, o, row);
            mSuppressComponentChangeEvent = true;
			for(int i = 0 ; i < mColumnInfos.length ; i++ )
				setModelCellProperty(o , row, i, source);
            mSuppressComponentChangeEvent = false;
		}
		else
		{
			setModelCellProperty(o , getRow(rowIndex), columnIndex , source);
		}
	}

    private void setModelCellProperty(Object o, JDEGridRow row, int columnIndex, int source){
    	switch(source){
    		case BACKGROUND_COLOR :
        		row.setBackgroundColor((Color)o, columnIndex);
        		break;
    		case FONT :
        		row.setFont((LogFont)o, columnIndex);
    			break;
    		case ENABLED :
               // For a normal column the requested value is applied. For a security-disabled
               // column a cell can only go from enabled to disabled, so a request to enable is
               // ignored.
               if(!this.mColumnInfos[columnIndex].isSecurityDisableColumn())
               {
      	   		row.setEnabled(((Boolean)o).booleanValue(), columnIndex);
               }
               else
               {
                  //A security-disabled column can only be disabled at row level
                  //If the edit was disabled earlier it will remain so
                  if(row.isEnabled(columnIndex))
                     row.setEnabled(false, columnIndex);
               }
    			break;
    	}
    }
    private void setModelColumnProperty(Object o, int modelColumnIndex, int source){
    	switch(source){
    		case BACKGROUND_COLOR :
            		mColumnInfos[modelColumnIndex].setBackgroundColor((Color)o);
    			break;
    		case FONT :
            		mColumnInfos[modelColumnIndex].setFont((LogFont)o);
    			break;
    		case ENABLED :
               //If the column is disabled for security, we should return
               //Setting  mColumnInfos[modelColumnIndex].setEnabled() will override
               //any security settings in place
               if(this.mColumnInfos[modelColumnIndex].isSecurityDisableColumn())
                  return;
               // Compares the column's enabled state before and after the set to see whether the
               // column itself changed.
               boolean currentEnabled = this.mColumnInfos[modelColumnIndex].isEnabled();
               this.mColumnInfos[modelColumnIndex].setEnabled(((Boolean)o).booleanValue());
               boolean changedEnabled = this.mColumnInfos[modelColumnIndex].isEnabled();
               // COL_EDITABLE is sent only when the column state stayed the same but some row
               // still differs from it, and at most once. Example: the column is already enabled
               // and row 2 is disabled; setting enabled finds row 2 and fires one event.
               if(currentEnabled == changedEnabled)
               {
                  //The column state is unchanged, but a row may still differ from it
                  for(int idx = 0; idx < mGridRows.getModelRowCount() ; idx++ )
                  {
                     if(getRow(idx).isEnabled(modelColumnIndex) != mColumnInfos[modelColumnIndex].isEnabled())
                     {
            			componentChanged(GUIChangeEvent.COL_EDITABLE, null, modelColumnIndex, -2);
                        return;
                     }
                  }
               }
    			break;
    	}
    }


	public boolean isColumnVisible(int columnIndex)
	{
      return mColumnInfos[columnIndex].isVisible();
	}

/* Methods for QBE
  */
  public Object getQBEInternalValue(int column) {
      if (mQbeCells!=null)  return mQbeCells[column].mInternalValue;
      else                  return null;
  }

  public String getQBEDisplayValue(int column) {
    if (mQbeCells!=null){
        String str =  mQbeCells[column].mDisplayValue;
        // A null display value reads as an empty string, and so does a grid without QBE cells.
        return str==null? "" : str ;
    }
    else{
        return "";
    }
  }
  /**
   * Builds the text shown in a QBE cell. String columns whose display rule starts with LMASK show
   * the masked value. If the text has no operator prefix of its own, one is built from the compare
   * bits in the order '<', '>', '='; bit 8 replaces it with "!=". Example: style 3 with text "100"
   * gives ">=100". With no DDInfo the result is an empty string.
   */
  public String getQBERenderDisplayValue(int column) {
    String displayValueString = getQBEDisplayValue(column);
    DDInfo ddInfo = this.getColumnInfo(column).getDDInfo();
    if(ddInfo == null)
    	return "";
    int type = getColumnInfo(column).getDDInfo().getType();
    if((type == DataTypes.EVDT_STRING || type == DataTypes.EVDT_VARSTRING) &&
        ddInfo.getAS400DisplayRule().startsWith("LMASK")) {
          // Use the Masked Value
        displayValueString = getQBEMaskedValue(column);
    }
    String buffer = "";
    int compareStyle = getQBECompareStyle(column);
    if(getLengthOfCompareType(displayValueString)==0){ //If the field doesn't explicitly contain a comparison type
    	if ((compareStyle & 4) > 0)   buffer += '<';
    	if ((compareStyle & 2) > 0)   buffer += '>';
    	if ((compareStyle & 1) > 0)   buffer += '=';
    	if ((compareStyle & 8) > 0)   buffer = "!=";
    }
    // For string columns the wildcard bits overwrite a character of the text instead of adding
    // one: 0x10 replaces the first character with '*' and 0x20 replaces the last.
    if ((compareStyle & 0x10) > 0) //Front wildcards should always be displayed
    	if ((type == DataTypes.EVDT_STRING || type == DataTypes.EVDT_VARSTRING))   displayValueString = "*"+displayValueString.substring(1);
    if ((compareStyle & 0x20) > 0) //Back wildcards should always be displayed
    	if ((type == DataTypes.EVDT_STRING || type == DataTypes.EVDT_VARSTRING))   displayValueString = displayValueString.substring(0, displayValueString.length()-1)+"*";
    buffer += displayValueString;
    return buffer;
  }

  /**
   * Does nothing when QBE is off. Otherwise it stores the value and fires QBE_FORMAT_EVENT with
   * row -1 and the column index through newRowsAdded.
   */
  public void setQBEInternalValue(Object internalValue, int column) {
      if (mQbeCells==null)
          return;
      mQbeCells[column].mInternalValue = internalValue;
      newRowsAdded(new TableModelEvent(
          this, -1, -1, column, QBE_FORMAT_EVENT));

  }

  /**
   * Same storage as setQBEInternalValue but fires no table event.
   */
  public void setQBEInternalValueWithoutFormatting(Object internalValue, int column) {
      if (mQbeCells!=null)  mQbeCells[column].mInternalValue = internalValue;
  }

  public boolean isDataMasked(int columnIndex){
  	return this.getColumnInfo(columnIndex).isDataMasked();
  }
  /**
   * For masked columns the new text is compared with the stored masked value, not the display
   * value. On a difference, any operator prefix is kept and the rest is passed through
   * OWFormatValidator.formatLeadingMask, so "=ABC" becomes "=" followed by the formatted "ABC".
   * The column is then flagged via setPostOnColumnFlag and the raw text is stored and reported.
   */
  public void setQBEDisplayValue(String displayValue, int column) {
    if (mQbeCells!=null){
       //Check to see if the masked value has changed
       //If it is masked, then reformat the unmasked value.
       if(getColumnInfo(column).isDataMasked()){
          if ((mQbeCells[column].mMaskedValue == null&&displayValue!=null)||
              (mQbeCells[column].mMaskedValue!=null&&!mQbeCells[column].mMaskedValue.equals(displayValue))){
              //First, strip off the leading characters
        	  
        	 String ret; 
        	 int leading = displayValue == null ? 0 : getLengthOfCompareType(displayValue);
        	 
        	 if (leading == 0) { 
        		 ret = OWFormatValidator.formatLeadingMask(displayValue, getColumnInfo(column).getDDInfo());
        	
        	 } else {
        		 // A leading character was found like = or !=
        		 String start = displayValue.substring(0, leading);
        		 String end = displayValue.substring(leading);

        		 ret =  start +  OWFormatValidator.formatLeadingMask(end, getColumnInfo(column).getDDInfo());
        	 }
        	 setQBEMaskedValue(ret, column);
         getColumnInfo(column).setPostOnColumnFlag();

            mQbeCells[column].mDisplayValue = displayValue;
            qbeChanged(column,displayValue);
          }
       }
       else if ((mQbeCells[column].mDisplayValue == null&&displayValue!=null)||
           (mQbeCells[column].mDisplayValue!=null&&!mQbeCells[column].mDisplayValue.equals(displayValue))){
        mQbeCells[column].mDisplayValue = displayValue;
        qbeChanged(column,displayValue);
       }
    }
    // Null or empty text resets the compare style to 0, which reads as plain "=". This runs even
    // when the text was unchanged.
    if(displayValue==null || displayValue.length()==0)
      setQBECompareStyle(0, column);
  }

  /**
   * Returns how many leading characters of the trimmed text are operator characters or spaces.
   * Example: " >= 5" trims to ">= 5", and '>', '=' and ' ' are counted, so the result is 3. Blank
   * text gives 0, and text made only of operators gives its trimmed length. Null text is not
   * accepted.
   */
  private int getLengthOfCompareType(String displayValue){
  	//space ! < > = are compare type characters
    if(displayValue.trim().length()==0) return 0;
  	int rtnInt = 0;
    String trimmedDisplayValue = displayValue.trim();
  	for(;rtnInt<trimmedDisplayValue.length();rtnInt++){
  		switch(trimmedDisplayValue.charAt(rtnInt)){
  			case ' ':
  			case '!':
  			case '<':
  			case '>':
  			case '=':
  				break;
  			default:
  				return rtnInt;
  		}
  	}
  	return rtnInt;
  }
  public int  getQBECompareStyle(int column) {
      if (mQbeCells!=null)  return mQbeCells[column].mCompareStyle;
      else          return 0;
  }

  /**
   * Produces the comparison operator for the database filter from the compare bits. For example
   * 4|1 gives "<=" and 8 gives "<>". Either wildcard bit on a string column gives "LIKE" in place
   * of the rest, and no bits give "=". The column's DDInfo must be present.
   */
  public String  getQBEDBFilter(int column) {
    String rtn = "";
    int type = this.getColumnInfo(column).getDDInfo().getType();
    //Wildcard criteria on string columns (Ex: *Max or Max*) produce a LIKE filter
    int compareStyle = getQBECompareStyle(column);
    if ((compareStyle & 4) > 0)   rtn += '<';
    if ((compareStyle & 2) > 0)   rtn += '>';
    if ((compareStyle & 1) > 0)   rtn += '=';
    if ((compareStyle & 8) > 0)   rtn = "<>";
    if ((compareStyle & 0x10) > 0)
      if ((type == DataTypes.EVDT_STRING || type == DataTypes.EVDT_VARSTRING))   rtn = "LIKE";
    if ((compareStyle & 0x20) > 0)
      if ((type == DataTypes.EVDT_STRING || type == DataTypes.EVDT_VARSTRING))   rtn = "LIKE";
    if(rtn.equals("")) rtn = "=";
    return rtn;
  }

  public void  setQBECompareStyle(int compareStyle, int column) {
      if (mQbeCells!=null)            mQbeCells[column].mCompareStyle = compareStyle;
  }

  /**
   * A column of -1 clears every cell. Listeners hear only about cells that had display text, while
   * the internal value and compare style are reset on every cleared cell. Does nothing when QBE is
   * off.
   */
  public void clearQBE(int column) {
      if (mQbeCells==null)    return;
      if(column == -1){
          for(int i=mQbeCells.length-1; i >= 0 ; i--){
              mQbeCells[i].mInternalValue = null;
              if(mQbeCells[i].mDisplayValue!=null){
                mQbeCells[i].mDisplayValue = null;
                  mQbeCells[i].mMaskedValue = null;
                  qbeChanged(i,"");
              }
              mQbeCells[i].mCompareStyle =0;         //default operator "="
          }
      }
      else{
          mQbeCells[column].mInternalValue = null;
          if(mQbeCells[column].mDisplayValue!=null){
            mQbeCells[column].mDisplayValue = null;
              mQbeCells[column].mMaskedValue = null;
              qbeChanged(column,"");
          }
          mQbeCells[column].mCompareStyle=0;         //default operator "="
      }
  }

    public boolean isColumnEntryRequired(int column) {
        return mColumnInfos[column].isRequiredEntry();
    }

	/**
	 * Null listeners are ignored. Duplicates are not checked, so a listener added twice would be
	 * called twice.
	 */
	public void addRTGridEventListener( RTGridEventListener listener )
	{
		if ( listener != null )
		{
			mRtGridEventListeners.add(listener);
		}
	}

	/**
	 * Calls each registered listener in the order it was added.
	 */
	private void fireRTGridEvent( RTGridEvent event )
	{
		for ( int i = 0 ; i < mRtGridEventListeners.size() ; i++ )
		{
			( (RTGridEventListener)mRtGridEventListeners.get(i) ).gridChanged(event);
		}
	}

	public void setDDInfo(DDInfo ddInfo, int columnIndex)
	{
		mColumnInfos[columnIndex].setDDInfo(ddInfo) ;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.model.grid.ColumnChangeListener#columnChanged(int, java.lang.Object)
	 */
	public void columnChanged(int property, Object idObject) {
        // Turns the column's id into its index and passes the change on with row -100. An id not
        // found in the map throws RuntimeGridException.
        if (this.isListening()){
    		int columnIndex = getColumnIndexByIDObject(idObject);
            mComponentChangeListener.componentGUIChanged(property,
                                                         null,
                                                         columnIndex,
                                                         -100);
        }
	}

	/**
	 * Requires an attached listener, the listener's own isListening, and no active suppression.
	 */
	public boolean isListening() {
		return mComponentChangeListener != null && mComponentChangeListener.isListening()
				&& !mSuppressComponentChangeEvent;
	}

  public boolean isEditable()
  {
    return mEditable;
  }

	public void setEditable( boolean editable )
	{
		// Only the field changes; no event is fired for a new value.
		if ( this.mEditable != editable )
		{
			this.mEditable = editable;
            // Currently we do not fire on any components
		}
	}

	/**
	 * Returns the first selected model row, hidden rows included, or -1 when none is selected.
	 */
	public int getSelectedRow()
	{
		int modelRowIndex = -1;
        for(int idx = 0,
                length = this.getModelRowCount();
            idx < length;
            idx++){
      		JDEGridRow jdeRow = getRow(idx);
      		if (jdeRow.isSelected()){
      			modelRowIndex = idx;
                break;
      		}
    	}
    	return modelRowIndex;
	}


	/*
	 * Get the list of selected row indices.
	 * @return an empty array if no rows are selected.
	 */
	public int[] getSelectedRows()
	{
		// Collects indexes into a full-length buffer, then copies them to an exactly sized array.
		// Example: five rows with rows 1 and 3 selected give [1, 3].
		int len = this.getModelRowCount();
		int list[] = new int[len];
		int count = 0;

		for ( int i = 0 ; i < len ; i++ )
		{
			JDEGridRow row = getRow(i);
			if ( row.isSelected() )
				list[count++] = i;
		}
		int r[] = new int[count];
		if ( count > 0 )
			System.arraycopy(list, 0, r, 0, count);
		return r;
	}


	/*
	 * Figure out how many rows are currently selected
	 */
	public int getSelectedRowCount()
	{
		return mGridRows.getSelectedRowCount();
	}


	public boolean isRowSelected(int rowIndex)
	{
	  return getRow(rowIndex).isSelected();
	}


	/**
	 * Both ends are inclusive, and nothing outside the range is deselected. Per-row events are not
	 * suppressed.
	 */
	public void addRowSelectionInterval(int startIndex, int endIndex)
	{
		for ( int i = startIndex ; i <= endIndex ; i++ )
		{
			mGridRows.setSelected(getRow(i), true);
		}
	}


	public void clearSelection()
	{
        // Suppresses per-row events while deselecting, then sends a single GRID_CLEAR_SELECTION
        // event, and only if some row had been selected.
        mSuppressComponentChangeEvent = true;
        boolean fireChanged = false;
		for (int i = this.getModelRowCount() - 1; i >=0 ; i--)
		{
            JDEGridRow row = getRow(i);
			if( row.isSelected()){
              mGridRows.setSelected(row ,false);
              fireChanged = true;
            }
		}
        mSuppressComponentChangeEvent = false;
        if(fireChanged)
            componentChanged(GUIChangeEvent.GRID_CLEAR_SELECTION, null, -2,-100);
	}


	public void setRowSelectionInterval(int startIndex, int endIndex)
	{
        // Selects rows in the inclusive range and deselects all others, covering every model row.
        // Per-row events are not suppressed.
        for (int i=0, modelRowCount=getModelRowCount(); i<modelRowCount; i++)
		{
            if (i >= startIndex && i <= endIndex) {
                // should be selected
                mGridRows.setSelected(getRow(i), true);
            } else {
                // should not be selected
                mGridRows.setSelected(getRow(i), false);
            }
		}
	}

	/**
	 * Unselect the given index.
	 */
	public void unselectRow(int rowIndex)
	{
        mGridRows.setSelected(getRow(rowIndex), false);
	}


	public void setSuppressDelete(boolean suppressDelete)
	{
		this.mSuppressDelete = suppressDelete;
	}

	public boolean isSuppressDelete()
	{
		return mSuppressDelete;
	}


	public void setTabIndex(short i)
	{
		mTabIndex = i;
	}

	public short getTabIndex()
	{
		return mTabIndex;
	}


	public void setUserOvrKey(int i)
	{
		mUserOvrKey = i;
	}

	public int getUserOvrKey()
	{
		return mUserOvrKey;
	}


	/**
	 * Returns whether the multi-select style bit is set.
	 * @return boolean
	 */
	public boolean isMultiSelect()
	{
		return Util.BitTest(mDwStyle, 64);
	}


	/**
	 * Sets or clears the multi-select style bit.
	 */
	public void setMultiSelect(boolean multi)
	{
		// Only bit 64 changes; the other style bits are kept.
		if ( multi == true )
		{
			mDwStyle = Util.BitSet(mDwStyle, 64);
		}
		else
		{
			mDwStyle = Util.BitRemove(mDwStyle, 64);
		}
	}


  public boolean hideRowLabels()
  {
    // Tests style bit 8; the method returns true when the bit is set.
    return Util.BitTest(mDwStyle, 8);
  }


  public Object getIDObject() {
    return mIdObject;
  }

  public boolean hasFetchingProcessed() {
    return mHasFetchingProcessed;
  }
  public void setFetchingProcessed() {
    mHasFetchingProcessed = true;
  }

  public GridTabFormatModel getGridTabFormatModel() {
    return mGridTabFormatModel;
  }

  public void setGridTabFormatModel(GridTabFormatModel gridTabFormatModel) {
    mGridTabFormatModel = gridTabFormatModel;
  }

  public void syncVisibilityForPC(JDEGridRow row, boolean isVisible){
      mGridRows.setVisible(row, isVisible);
  }

  public void syncSelectedForPC(JDEGridRow row, boolean isSelected){
      mGridRows.setSelected(row, isSelected);
  }

  public void setDefaultPopup(boolean isDefault)
  {
     mDefaultPopup = isDefault;
  }

  public boolean isDefaultPopup()
  {
     return mDefaultPopup;
  }

	private boolean processingGotoEnd = false;
	
	public boolean getGotoEndProcessing() {
		return processingGotoEnd;
	}

	public void setGotoEndProcessing(boolean b) {
		processingGotoEnd = b;
	}

   public boolean getRunOVRFlag()
   {
   		// Delegates to the manager. setupReportingAutoFind sets the flag and
   		// cleanupReportingAutoFind clears it.
   		return mGridRows.isRunOVRFlag();
   }
   public HashMap getUDCCacheForOVR()
   {
   	  return mGridRows.getUdcCacheForOVR();
   }

   public HashMap getEditProcCacheForOVR()
   {
   	 return mGridRows.getEditProcCacheForOVR();
   }
  /**
   * init
   */
  private void init()
  {
    // Builds all transient state from mColumnInfos, so the constructor and readObject both depend
    // on it. The maps are filled from the last column to the first. When two columns share an id,
    // the later put wins, which is the lower index: if columns 1 and 4 share an id, the map
    // returns 1.
    mGridRows = new JDEGridRowManager(this);
    mDeletedRowStack = new ArrayList();
    int columnCount = this.getColumnCount();
    // Without QBE, mQbeCells stays null, and every QBE accessor then returns null, "" or 0 and
    // every QBE setter does nothing.
    if(this.hasQBE() ){ // If QBE is supressed, there are no qbeCells
        mQbeCells = new QBECell[columnCount];
        for (int i=0;i<columnCount; i++){
            mQbeCells[i] = new QBECell();
        }
    }
    mVirtualRow = new JDEGridVirtualRow(columnCount, (byte) 1);
    mVirtualRow.setVirtualRowCellEnabled(mColumnInfos);
    mVirtualRow.setRowCellChangeListener(this);
    mIdObject2ModelIndexMap = new HashMap(columnCount);
    mIdObject2DBRefMap = new HashMap(columnCount);
    mDbRef2IDObjectMap = new HashMap(columnCount);
    // populate the three HashMaps
    for (int ii = columnCount - 1; ii >= 0; ii--) {
      Object idObject = mColumnInfos[ii].getIDObject();
      DBRef pDBRef = mColumnInfos[ii].getDBRef();
      mIdObject2ModelIndexMap.put(idObject, new Integer(ii));
      if (pDBRef != null){
          mIdObject2DBRefMap.put(idObject, pDBRef);
          mDbRef2IDObjectMap.put(pDBRef, idObject);
      }
    }
    mGotoEndEnabled = true;
  }

    /***** Used only for Test Harness *****/
    public Object determineMethodCallForTest(String callingMethod, Object[] methodParameters) {
        Object returnVal = null;

        // Acts only when the calling method's name starts with the test-harness prefix. Otherwise
        // it prints a message and returns null. "getQBELength" is the only request it answers.
        if(!Statics.getCallingMethod().startsWith("testharness.grid."))
          System.out.println("Calling method not VTFormGridTest");
        else
        {
         // Check what to execute depending on the callingMethod
         if(callingMethod.equals("getQBELength"))
         {
           returnVal = new Integer(mQbeCells.length);
         }
        }
        return returnVal;
    }

  /**
   * Reads the non-transient fields, then rebuilds rows, QBE cells, the virtual row and the maps
   * through init. The listener and OWVirtual come back null, so initComponentChangeListener must
   * be called again before events or row conversions.
   */
  private void readObject( ObjectInputStream ois ) throws IOException, ClassNotFoundException {
	    ois.defaultReadObject();	   
        this.mEntryRowAdded = false;
	    this.init();
	}


  public boolean entryRowAdded(){
  	return this.mEntryRowAdded;
  }

  public void setEntryRowAdded(boolean flag){
  	this.mEntryRowAdded = flag;
  }

  /**
	 * Notifies the listener that the QBE value of the given column has changed.
	 */
	private void qbeChanged(int columnIndex, String value) {
		// Sends only the column index with row -100. The listener reads the new text from the
		// model.
		if (isListening()) {
			// We now send modified QBE index only
			mComponentChangeListener.componentGUIChanged(GUIChangeEvent.QBE_DISPLAY_VALUE, null, columnIndex, -100);
		}
	}

	/*
	 * Sends a component changed event for a grid or row level property change.
	 */
	private void generateGridOrRowLevelModelPropertyChangeEvent(int source, Object value, JDEGridRow row){
		// A null row means a grid-level event with column -2 and row -100; otherwise a row-level
		// event carries the row's model index. The HTML value is a hex color string, a font start
		// string, or "true"/"false". A null color or font gives "", and a null ENABLED value gives
		// "false".
		GUIChangeEvent gce = null;
    	int rowIndex = -1;
		if(isListening()){
			switch(source){
								case BACKGROUND_COLOR :
                  if (row==null) {
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.GRID_BGCOLOR, null, -2, -100);
                  } else {
      								rowIndex = this.getModelRowIndex(row);
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.ROW_BGCOLOR,row,-2, rowIndex);
                  }
    							if(gce != null){
    								if(value == null)
    									gce.setHTMLValue("");
    								else
    									gce.setHTMLValue(Statics.convertColorToHexString((Color)value));
    							}
			    		    break;
								
								case FONT :
                  if (row==null) {
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.GRID_FONT, null, -2, -100);
                  } else {
      								rowIndex = this.getModelRowIndex(row);
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.ROW_FONT,row, -2, rowIndex);
                  }
    							if(gce != null){
    								if(value == null)
    									gce.setHTMLValue("");
    								else
    									gce.setHTMLValue(Util.getFontStartString((LogFont)value));
    							}
			    		    break;
								
								case ENABLED :
                  if (row==null) {
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.GRID_EDITABLE, null, -2, -100);
                  } else {
      								rowIndex = this.getModelRowIndex(row);
    								gce = mComponentChangeListener.componentGUIChanged(GUIChangeEvent.ROW_EDITABLE, row, -2, rowIndex);
                  }
    							if(gce != null){
    								gce.setHTMLValue(Boolean.TRUE.equals((Boolean)value)?"true":"false");
    							}
			    		break;

							default:
								break;
			}
		}
	}

    /**
     * Only CELL_DISPLAY_VALUE is handled. It fires a type-10 table event for the row's model index
     * and returns true; every other property returns false with no event.
     */
    public boolean rowCellChangedEREvent(int property, JDEGridRow row, int column){
        boolean valueHasChanged = false;
        int modelRowIndex = -1;
        switch(property){
          case GUIChangeEvent.CELL_DISPLAY_VALUE :
              modelRowIndex = getModelRowIndex(row);
              this.fireTableChanged((new TableModelEvent(this,
                                   modelRowIndex,
                                   modelRowIndex,
                                   column,
                                   10)));
            valueHasChanged = true;
            break;

        }
        return valueHasChanged;
    }

	public GUIChangeEvent rowCellChanged(int property, JDEGridRow row, int columnIndex) {
        GUIChangeEvent gce = null;
        int modelRowIndex = -1;
        if(isListening()){
          // Show and display-value changes on the virtual row are dropped, since it is not a
          // displayed row. Other virtual-row changes are forwarded with whatever model index the
          // manager reports for it.
          if(mVirtualRow == row && (property == GUIChangeEvent.ROW_SHOW || property == GUIChangeEvent.CELL_DISPLAY_VALUE))
            // These changes on the VirtualRowObj are not sent
            return gce;
          else
          {
            modelRowIndex = this.getModelRowIndex(row);
            gce = mComponentChangeListener.componentGUIChanged(property, row, columnIndex, modelRowIndex);
          }
        }
        return gce;
	}

	/**
	 * Forwards to the listener only while isListening holds, so it returns null when there is no
	 * listener or events are suppressed.
	 */
	public GUIChangeEvent componentChanged(int property, JDEGridRow row, int column, int rowIndex) {
        GUIChangeEvent gce = null;
        if(isListening())
          gce = mComponentChangeListener.componentGUIChanged(property, row, column,rowIndex);
        return gce;
	}


    /*
     * Set the last selected row.
    */
    public void setLastSelectedRow(JDEGridRow row){
        mLastSelectedRow = row;
    }

    public JDEGridRow getLastSelectedRow(){
        return mLastSelectedRow;
    }

    public  void resetLastSelectedRow(){
        mLastSelectedRow = null;
    }

    /**
     * Sends the new virtual row and the inserted row in a two-entry map under the keys VIRTUALROW
     * and ROBJ. insertModelRow calls it before it replaces mVirtualRow.
     */
    private void updateVirtualRowGUIChangeEvents(JDEGridRow row, int modelRowIndex){
        if(isListening()){
        	HashMap hmVROspecificInfo = new HashMap(2);
        	hmVROspecificInfo.put("VIRTUALROW",mVirtualRow);
        	hmVROspecificInfo.put("ROBJ",row);
        	mComponentChangeListener.componentGUIChanged(GUIChangeEvent.REPLACE_VIRTUAL_ROW,
        			                                     hmVROspecificInfo,
												         -2,
                                                         modelRowIndex);
        }

    }

	public void setSuppressComponentChangeEvent(boolean suppress) {
		mSuppressComponentChangeEvent = suppress;
	}

	public boolean getSuppressComponentChangeEvent(){
		return mSuppressComponentChangeEvent;
	}

	/**
	 * Moves elements in the manager's row list directly and fires no table or component events.
	 */
	public void moveRows(int from, int length, int target){
		Util.moveElementsInList(mGridRows.getRows(), from, length, target);
	}

	/**
	 * REFRESH is sent only when the value actually changes and a listener is active. The three
	 * setters below work the same way.
	 */
	public void setAllowCustomizeGrid(boolean flag){
		if(mAllowCustomizeGrid!= flag){
			this.mAllowCustomizeGrid = flag;
    		if (isListening()) {
    	       	mComponentChangeListener.componentGUIChanged(GUIChangeEvent.REFRESH, null,
    	                                                   -2,
    	                                                   -100);
    		}
		}
	}

    /**
     * Method to explicitly indicate the lack of the need to grid customization
     * @return false when the need is suppressed. True otherwise
     */
	public boolean allowCustomizeGrid(){
		return mAllowCustomizeGrid;
	}

	public void setAllowExportToExcel(boolean flag){
		if(mAllowExportToExcel!= flag){
			this.mAllowExportToExcel = flag;
    		if (isListening()) {
    	       	mComponentChangeListener.componentGUIChanged(GUIChangeEvent.REFRESH, null,
    	                                                   -2,
    	                                                   -100);
    		}
		}
	}

    /**
     * Method to explicitly indicate the lack of the need to grid export to Excel
     * @return false when the need is suppressed. True otherwise
     */
	public boolean allowExportToExcel(){
		return mAllowExportToExcel;
	}

	public void setAllowExportToWord(boolean flag){
		if(mAllowExportToWord!= flag){
			this.mAllowExportToWord = flag;
    		if (isListening()) {
    	       	mComponentChangeListener.componentGUIChanged(GUIChangeEvent.REFRESH, null,
    	                                                   -2,
    	                                                   -100);
    		}
		}
	}

    /**
     * Method to explicitly indicate the lack of the need to grid export to word
     * @return false when the need is suppressed. True otherwise
     */
	public boolean allowExportToWord(){
		return mAllowExportToWord;
	}

	public void setAllowImportFromExcel(boolean flag){
		if(mAllowImportFromExcel!= flag){
			this.mAllowImportFromExcel = flag;
    		if (isListening()) {
    	       	mComponentChangeListener.componentGUIChanged(GUIChangeEvent.REFRESH, null,
    	                                                   -2,
    	                                                   -100);
    		}
		}
	}

	public boolean allowImportFromExcel(){
		return mAllowImportFromExcel;
	}

  public boolean gotoEndEnabled()
  { return mGotoEndEnabled;
  }

  public void secureGotoEnd()
  { mGotoEndEnabled = false;
  }

    /**
     *
     * @param startIndex Start row number
     * @param endIndex End row number
     * @return the number of visible rows between the start and end, both included.
     */
    public int getNumberOfVisibleRowsInBetween(int startIndex, int endIndex){
      // Counts rows from startIndex to endIndex, both included. When all rows are visible, it
      // returns the span without clamping it to the row count. Otherwise it counts visible rows up
      // to the last model row. Example with visibility [T,F,T,T]: start 1 and end 10 check rows 1
      // to 3 and return 2. A negative start or an end before the start gives 0.
      if((startIndex)>= 0 && endIndex >= startIndex){
        if(mGridRows.areAllRowsVisible())
        {
          // Both ends are included
          return endIndex-startIndex+1;
        }
        else
        {
          int rowCount = mGridRows.getModelRowCount();
          int number = 0;
          for(int start=startIndex; (start < rowCount && start <= endIndex); start++){
              if(mGridRows.get(start).isVisible()){
                  number++;
              }
          }
          return number;
        }
      }
      return 0;
    }

    /**
     * Sets grid cell data to private, also for the associated description column.
     */
    public void setGridCellDataPrivacy(boolean flag, int rowIndex, int columnIndex){
        if (rowIndex >= 0 && rowIndex < this.getModelRowCount()){
            // Columns of type 2 are skipped without error. For other columns the associated
            // description column is found by id and set as well, and an id missing from the map
            // throws.
            if(this.mColumnInfos[columnIndex].getType() != 2)
            {
              this.getRow(rowIndex).setGridCellDataPrivacy(flag, columnIndex);
              Object IDObjectAssocDesc = this.mColumnInfos[columnIndex].getIDObjectAssocDesc();
              if(IDObjectAssocDesc != null){
                int descColIndex = this.getColumnIndexByIDObject(IDObjectAssocDesc);
                this.getRow(rowIndex).setGridCellDataPrivacy(flag, descColIndex);
              }
            }
        }
        else{
             throw new RuntimeGridException("Invalid row number (" + rowIndex + ")");
        }
     }

    public boolean isGridCellDataPrivate(int rowIndex, int columnIndex){
        if (rowIndex >=0 && rowIndex < this.getModelRowCount()){
            return this.getRow(rowIndex).isGridCellDataPrivate(columnIndex);
        }
        else{
             throw new RuntimeGridException("Invalid row number (" + rowIndex + ")");
        }
     }

    public void setIconValue(String icon, int row, int col) {
        if (row>=0 && row<this.getModelRowCount()) {
            this.getRow(row).setIconValue(icon,col);
        }
        else {
            throw new RuntimeGridException("Invalid row number (" + row + ")");
        }
    }

    public void setIconTooltip(String tip, int row, int col) {
        if (row>=0 && row<this.getModelRowCount()) {
            this.getRow(row).setIconTooltip(tip,col);
        }
        else {
            throw new RuntimeGridException("Invalid row number (" + row + ")");
        }
    }

    public void setIconVisibility(int count, int row, int col) {
        if (row>=0 && row<this.getModelRowCount()) {
            this.getRow(row).setIconVisibility(count,col);
        }
        else {
            throw new RuntimeGridException("Invalid row number (" + row + ")");
        }
    }

    public boolean isIconColumn(int col) {
        if(col>=0 && col<this.getColumnCount())
            return this.mColumnInfos[col].isIconColumn();
        throw new RuntimeGridException("Invalid column number (" + col + ")");
    }

    public boolean isHyperlinkColumn(int col) {
        if(col>=0 && col<this.getColumnCount())
            return this.mColumnInfos[col].isHyperlink();
        throw new RuntimeGridException("Invalid column number (" + col + ")");
    }

    /**
     * Prints the grid id, control option, tab index, user override key and style, then one line
     * per column.
     */
    public String toString(){
        StringBuffer buff = new StringBuffer(100);
        buff.append(String.valueOf(mIdObject))
            .append(" | ")
            .append(mControlOption)
            .append(" | ")
            .append(mTabIndex)
            .append(" | ")
            .append(mUserOvrKey)
            .append(" | ")
            .append(mDwStyle)
            .append(Statics.gotoNewLine);

        buff.append(Statics.toLineSplitString(mColumnInfos));
        return buff.toString();
    }

  public AppObjKey getMContainingApp() {
    return mContainingApp;
  }

  public void setMContainingApp(AppObjKey mContainingApp) {
    this.mContainingApp = mContainingApp;
  }

    public void switchCacheSection(int sectionId, int new_section_start){
        mGridRows.switchCacheSection(sectionId, new_section_start);
    }

    /**
     * Turns on the OVR run flag and clears both OVR caches before delegating. While the flag is
     * set, insertModelRow skips column and virtual-row styling.
     */
    public int setupReportingAutoFind(int[] rowsToFind, String[] actionCodesArray, boolean[] readWriteReportingRequests,
			String jdeXmlFilePath, BIPProxy bipProxy, StringBuffer states, String formatId){
        mGridRows.setRunOVRFlag(true);
        mGridRows.getUdcCacheForOVR().clear();
        mGridRows.getEditProcCacheForOVR().clear();
        return mGridRows.setupReportingAutoFind(rowsToFind, actionCodesArray, readWriteReportingRequests, jdeXmlFilePath, bipProxy, states, formatId);
    }

    /**
     * Clears the run flag and both caches before the manager cleans up and returns its state.
     */
    public int cleanupReportingAutoFind(int returnState, StringBuffer states){
            mGridRows.setRunOVRFlag(false);
            mGridRows.getUdcCacheForOVR().clear();
            mGridRows.getEditProcCacheForOVR().clear();
    	    return mGridRows.cleanReportingAutoFind(returnState, states);
    }
    /**
     * Pre-increments, so the first call after resetRowUID returns 0.
     */
    public int getIncrementedRowUID(){
        return ++mRowUID;
    }
    public void resetRowUID(){
        mRowUID = -1;
    }

    public void setIsDataBrowser(boolean flag){
    	mGridRows.setIsDataBrowser(flag);
    }

    /**
     * Unwinds the row data and then clears the rows. Unlike deleteAllRows, it neither resets the
     * row UID counter nor sends an event.
     */
    public void clearGrid(){
       mGridRows.unwindGridData(); //unwind the data

       mGridRows.clear(); //reset the rows
	}

	public VTSectionManager getSectionManager(){
		return this.mComponentChangeListener.getSectionManager();
	}
	
	/**
	 * Asks the listener's section manager which section holds the row and makes it current,
	 * passing false. It needs an attached listener.
	 */
	public void changeCacheSection(int desiredRow){
		VTSectionManager mSectionManger = this.mComponentChangeListener.getSectionManager();
		int sectionId = mSectionManger.gridCacheOnlyGetSectionForRow(desiredRow);
		mSectionManger.setCurrentSectionIndex(sectionId, false);
	}

    public boolean canCacheSections(){
        return mGridRows.canCacheSections();
    }


    public OWVirtual getOWVirtual(){
       return mOwVirtual;
    }

    public ComponentChangeListener getComponentChangeListener(){
    	return mComponentChangeListener;
    }

    public void setQBEMaskedValue(String maskedValue, int column) {
        if (mQbeCells!=null)  mQbeCells[column].mMaskedValue = maskedValue;
    }

    public String getQBEMaskedValue(int column) {
        if (mQbeCells!=null){
            String str =  mQbeCells[column].mMaskedValue;
            return str==null? "" : str ;
          }
          else{
            return "";
          }
    }
    
    public void setPopupAssociated(boolean flag){
    	mPopupAssociated = flag;
    }
    
    public boolean isPopupAssociated(){
    	return mPopupAssociated;
    }

    /**
     * Returns the first hovered model row, hidden rows included, or -1 when no row is hovered.
     */
    public int getMouseHoveredRow() {
        int rtn = -1;
        int rowCount = this.getModelRowCount();
        for(int idy = 0; idy < rowCount; idy++){
          if(getRow(idy).isMouseHovered()){
          	rtn = idy;
          	break;
          }
        }
        return rtn;
    }
    
    public boolean performingReportingFind(){
    	return mGridRows.performingReportingFind();
    }
    
    public int getMaxReportingRows(){
    	return mGridRows.getMaxReportingRows();
    }
}
