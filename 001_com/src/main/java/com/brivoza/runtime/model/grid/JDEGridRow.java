/*
 * Holds one grid row's per-column cell state through a cell manager and relays cell and row
 * changes to a row-level listener. Most per-column methods check the index against the manager's
 * length() and throw RuntimeGridException when it is out of range; otherwise they delegate to the
 * column's cell info or to the shared cell decorator. There are two kinds of notification. GUI
 * change events go out only while a listener is set and listening, and are dropped otherwise. ER
 * events are queued until setRowCellChangeListener supplies a listener, then flushed in order.
 * Display and selection edits mark the row changed only after turnOnTrace. Selection and
 * visibility are mirrored to an optional node synchronizer, and a flag stops the synchronizer's
 * callbacks from echoing back.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.ICellInfo;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IPCNodeRowSynchronizer;
import com.brivoza.runtime.model.JDEComboBoxModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class JDEGridRow implements IPCNodeRowSynchronizer, CellChangeListener, Serializable {

    /**
     * Row modes. Rows are built with a caller-given mode. A traced edit that changes the model
     * moves DB_UPDATE to DB_UPDATE_CHANGED, and leaves every other mode as it is.
     */
    public static final byte DB_INSERT = 1;
    public static final byte DB_UPDATE = 2;
    public static final byte DB_UPDATE_CHANGED = 3;

    /**
     * Deserialization does not restore transient fields. They come back as Java defaults (0,
     * false, null), not the initial values written here, so a restored row has mMode 0 and mTrace
     * false. Only mCellManager, mIsVisible and mUID are serialized.
     */
    private transient byte mMode = DB_INSERT;
    /**
     * Owns the cell infos for every column and the cell decorator. Its length() is the column
     * count that bounds every column index in this class.
     */
    private JDEGridCellManager mCellManager;
    /**
     * -1 means no current cell. setCurCellCol sets it after a range check, and clearCurCell resets
     * it.
     */
    private transient int mCurrentCellCol = -1; // the Cell that was last selected in this row
    private transient boolean mIsSelected = false; // selecteed is not saved in data
    private boolean mIsVisible = true;
    private transient boolean mSelectable = true;
    /**
     * Set by traced display or selection edits that change the model, or by setChanged. Only
     * clearChanged resets it.
     */
    private transient boolean mChanged = false;
    /**
     * These three flags start false here, but every constructor runs initFlags, which sets them to
     * true.
     */
    private transient boolean mFirstTime = false;
    private transient boolean mDeleteable = false; // true if row can be deleted(by record)
    private transient boolean mUpdateable = false; // true if row can be udpate(by recorod)
    private transient boolean mIsEntryRow = false;
    /**
     * The initializer says true, but initFlags turns tracing off in every constructor. Edits made
     * while a row is being filled therefore do not mark it changed until turnOnTrace is called.
     */
    private transient boolean mTrace = true;
    private transient MOInfo mMoInfo; // MO Info this row belongs to (can be null)
    /**
     * Stored and returned as the same map reference. This class never reads it.
     */
    private transient HashMap mBsvwKeyValue = null;
    private transient String mBitmapFileName; // for row Toker supports
    private transient AuditInfo mAuditInfo;
    /**
     * Null until setRowCellChangeListener is called. While it is null, GUI change events are
     * dropped and ER events are queued in mUnfiredEREvents.
     */
    private transient RowCellChangeListener mRowCellChangeListener = null;
    /**
     * Optional peer that receives this row's selection and visibility changes through
     * synchSelection and synchVisibility.
     */
    private transient IPCNodeRowSynchronizer mNodeSynchronizer = null;
    /**
     * Cleared only while this row is pushing its own change into mNodeSynchronizer. Any synch
     * callback that arrives during that window is then ignored instead of being forwarded back to
     * the listener.
     */
    private transient boolean mIsListeningToNodeRowSynch = true;
    /**
     * FIFO of QueuedERTrigger objects. It is created on the first queued event and set back to
     * null after each flush.
     */
    private transient ArrayList mUnfiredEREvents;
    // UID support
    private int mUID = -1;
    /**
     * Set by setMouseHovered together with mMouseHoveredRow, which records this row's UID.
     */
    private transient boolean mMouseHovered = false;
    private transient int mMouseHoveredRow = -1;

    /**
     * This constructor does not assign a UID, so getUID keeps returning -1 for rows built here.
     */
    public JDEGridRow(int iNumCols, byte mode) {
        mCellManager = new JDEGridCellManager(iNumCols, this);
        mMode = mode;
        initFlags();

    }

    /**
     * The UID comes from the grid's incrementing row counter. Each row built through this
     * constructor or the form-based one draws a new value from getIncrementedRowUID.
     */
    public JDEGridRow(int iNumCols, byte mode, IFormGrid formGrid) {
        mCellManager = new JDEGridCellManager(iNumCols, this);
        setUID(formGrid.getGrid().getIncrementedRowUID());
        mMode = mode;
        initFlags();
    }

    /**
     * The cell manager also gets the form and the column infos, so cells can be set up from column
     * definitions. The UID is drawn from the form's grid, as in the constructor above.
     */
    public JDEGridRow(IForm _runtimeForm, ColumnInfo[] columnInfos, int iNumCols, byte mode) {
        mCellManager = new JDEGridCellManager(iNumCols, _runtimeForm, columnInfos, this);
        mMode = mode;
        setUID(_runtimeForm.getFormGrid().getGrid().getIncrementedRowUID());
        initFlags();
    }

    /**
     * Every constructor calls this as its last step. It marks the row as first-time, deleteable
     * and updateable, and it switches tracing off. mIsEntryRow, mSelectable and mChanged keep
     * their initial values.
     */
    private void initFlags() {
        mFirstTime = true;
        mDeleteable = true;
        mUpdateable = true;
        mTrace = false;
    }

    public void clearCellInformation()  {
        mCellManager.clearCellInformation();
    }

    public ICellInfo[] getCellInfo()  {
        return mCellManager.getCellInfos();
    }

    public CellDecorator getCellDecorator() {
        return mCellManager.getCellDecorator();
    }

    /**
     * Cell state is copied from rowToClone by the cell manager. Row-level flags, mode and UID are
     * not touched here.
     */
    public void setCellInformation(JDEGridRow rowToClone)  {
        mCellManager.setCellInformation(rowToClone);
    }

    /**
     * Setting the listener flushes any ER events that were queued while none was set. Passing null
     * also discards the queue, because the flush always ends by clearing it.
     */
    public void setRowCellChangeListener(RowCellChangeListener listener) {

        mRowCellChangeListener = listener;
        flushUnfiredEREvents();


    }

    public RowCellChangeListener getRowCellChangeListener() {
        return mRowCellChangeListener;
    }

    /**
     * Holds the arguments of one rowCellChangedEREvent call that arrived before a listener
     * existed. A new trigger holds -1, null and -1 until its setters are called.
     */
    private class QueuedERTrigger {

        private int mEventType;
        private JDEGridRow mGridRow;
        private int mModelCol;

        protected QueuedERTrigger() {
            mEventType = -1;
            mGridRow = null;
            mModelCol = -1;
        }

        protected int getEventType() {
            return mEventType;
        }

        protected void setEventType(int eventType) {
            mEventType = eventType;
        }

        protected JDEGridRow getGridRow() {
            return mGridRow;
        }

        protected void setGridRow(JDEGridRow gridRow) {
            mGridRow = gridRow;
        }

        protected int getModelCol() {
            return mModelCol;
        }

        protected void setModelCol(int modelCol) {
            mModelCol = modelCol;
        }

    }

    /**
     * Delivers queued events from the head, one at a time. Each head is removed whether the
     * listener call returns or throws, so a failing event does not block the ones after it. The
     * listener's boolean results are ignored. Example: with [A, B, C] queued and B throwing, A and
     * C are delivered, B is dropped, and the queue is then nulled.
     */
    private void flushUnfiredEREvents() {

        if(mRowCellChangeListener != null) {
            while(mUnfiredEREvents != null && mUnfiredEREvents.size() > 0) {
                try {
                    QueuedERTrigger trigger = (QueuedERTrigger)mUnfiredEREvents.get(0);
                    mRowCellChangeListener.rowCellChangedEREvent(trigger.getEventType(),trigger.getGridRow(), trigger.getModelCol());
                    mUnfiredEREvents.remove(0);
                }
                catch(Exception e) {
                    mUnfiredEREvents.remove(0);
                }
            }
        }
        // Reached even when no listener is set, so pending events are discarded in that case.
        mUnfiredEREvents = null;

    }

    /**
     * Copies enabled flags by position: entry i of fbcci sets column i. It assumes fbcci has no
     * more entries than the row has columns. The listener argument is null here, whereas
     * setEnabled passes this row.
     */
    protected void setVirtualRowCellEnabled(ColumnInfo[] fbcci) {

        for (int i=0; i < fbcci.length; i++) {
            mCellManager.getCellInfo(i).setEnabled(fbcci[i].isEnabled(), null);
        }
    }

    /**
     * Returns null when no listener is set or the listener is not listening. Column -2 marks a
     * row-level change, and -1 comes from cellChanged when the cell is not found in this row.
     */
    public GUIChangeEvent rowCellChanged(int change, JDEGridRow cell, int columnNumber) {
        GUIChangeEvent changeEvent = null;
        if(mRowCellChangeListener != null && mRowCellChangeListener.isListening()) {
           changeEvent = mRowCellChangeListener.rowCellChanged(change, cell, columnNumber);
        }
        return changeEvent;
    }

    /**
     * to fire ER in row, column change event; queued until a listener is set
     * @param change to change event
     * @param cell row
     * @param columnNumber to be changed
     * @return expression result, return true if application has handle it
     */
    public boolean rowCellChangedEREvent (int change, JDEGridRow cell, int columnNumber) {

        // While no listener is set, the event is queued and false is returned, because no handler
        // has seen it yet. The real result of a queued event is lost when it is flushed later.
        boolean bEventException = false;
        if(mRowCellChangeListener != null) {
            bEventException = mRowCellChangeListener.rowCellChangedEREvent(change, cell, columnNumber);
        }
        else {
            QueuedERTrigger trigger = new QueuedERTrigger();
            trigger.setEventType(change);
            trigger.setGridRow(cell);
            trigger.setModelCol(columnNumber);
            if(mUnfiredEREvents == null) {
                mUnfiredEREvents = new ArrayList();
            }
            mUnfiredEREvents.add(trigger);
        }
        return bEventException;
    }


    /**
     * Will return the display value for the requested column
     */
    public String getDisplayValueAt(int columnNumber) {

        // Valid columns are 0 through length()-1. For example, with 5 columns, 4 is accepted and 5
        // or -1 throws. A null display value is returned as the empty string.
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            String displayValue = mCellManager.getCellInfo(columnNumber).getDisplayValue();
            if (displayValue != null) {
                return displayValue;
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
        return "";
    }

    /**
     * Get masked value string.
     */
    public String getMaskedValueAt(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // As with the display value, a null masked value is returned as the empty string.
            String maskedValue = mCellManager.getCellInfo(columnNumber).getMaskedValue();
            if (maskedValue != null) {
                return maskedValue;
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
        return "";
    }

    /**
     * Get export displayValue string.
     */
    public String getExportDisplayValueAt(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // A null export value is also returned as "", so callers never receive null from these
            // three getters.
            String exportDisplayValue = mCellManager.getCellInfo(columnNumber).getExportDisplayValue();
            if (exportDisplayValue != null) {
                return exportDisplayValue;
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
        return "";
    }

    /**
     * If the model was changed then we need to set the mChanged flag on the row
     * so that we don't force a record update unnecessarily.
     */
    public boolean setDisplayValueAt(String aValue, int columnNumber, boolean screenChanged) {

        boolean modelChanged = false;
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // The third argument to setDisplayValue is true only when the row is visible, the edit
            // did not come from the screen, and the cell's data is not private. The cell reports
            // whether its model actually changed.
            modelChanged = mCellManager.getCellInfo(columnNumber).setDisplayValue(aValue, mTrace, mIsVisible && !screenChanged && !isGridCellDataPrivate(columnNumber), this) ;
            // Tracing gates the row-level bookkeeping. Example: a traced row in DB_UPDATE whose
            // cell value really changes gets mChanged true and mode DB_UPDATE_CHANGED. A DB_INSERT
            // row gets mChanged true but stays in DB_INSERT.
            if (mTrace && modelChanged) {
                mChanged = true;
                if (mMode == DB_UPDATE)
                    mMode = DB_UPDATE_CHANGED;
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
        return modelChanged;
    }

    public void setMaskedValueAt(String aValue, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Setting the masked value goes to the cell without any change tracking on the row.
            mCellManager.getCellInfo(columnNumber).setMaskedValue(aValue);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Return the combo box highlighted index
     */
    public int getSelectedIndexAt(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getSelectedIndex();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Set the combo box highlighted index
     * If the model was changed then we need to set the mChanged flag on the row
     * so that we don't force a record update unnecessarily.
     */
    public void setSelectedIndexAt(String aValue, int columnNumber, boolean screenChanged) {
        boolean modelChanged;

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // aValue must parse as an int; otherwise Integer.parseInt throws before the cell is
            // touched. The third argument here leaves out the privacy check that setDisplayValueAt
            // applies.
            modelChanged = mCellManager.getCellInfo(columnNumber).setSelectedIndex(Integer.parseInt(aValue), mTrace, mIsVisible && !screenChanged, this) ;
            // Uses the same change bookkeeping as setDisplayValueAt, so a traced DB_UPDATE row
            // becomes DB_UPDATE_CHANGED.
            if (mTrace && modelChanged) {
                mChanged = true;
                if (mMode == DB_UPDATE) mMode = DB_UPDATE_CHANGED;
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Return the internal value of columnNumber
     */
    public Object getInternalValueAt(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getInternalValue();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }


    /**
     * Returns a boolean indicating if the cell has changed as a result of the setValueAt.
     */
    public boolean setInternalValueAt(Object aValue, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // The cell's change result is returned as is. Unlike display and selection edits, this
            // method does not touch mChanged or mMode.
            return mCellManager.getCellInfo(columnNumber).setInternalValue(columnNumber, aValue, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Return an indication as to the column's editable state
     */
    public boolean isEditable(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).isEditable();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Set the editable state of columnNumber
     */
    public void setEditable(boolean value, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Passes this row as the cell's listener, so any event the cell fires comes back
            // through cellChanged.
            mCellManager.getCellInfo(columnNumber).setEditable(value, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Return an indication as to the column's Enabled state
     */
    public boolean isEnabled(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).isEnabled();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Set the enabled state of columnNumber
     */
    public void setEnabled(boolean value, int columnNumber) {
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setEnabled(value, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Gets the background color for the requested column
     */
    public Color getBackgroundColor(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Colors, fonts and error levels are kept per column in the shared decorator, not in
            // the cell infos.
            return mCellManager.getCellDecorator().getBackGroundColor(columnNumber);
        } else {
           throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Sets the background color for the requested column
     */
    void setBackgroundColor(Color color, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // The decorator reports whether the color really changed. No event fires when the same
            // color is set again.
            boolean bBackgroundChanged = mCellManager.getCellDecorator().setBackgroundColor(color, columnNumber);
            if (bBackgroundChanged) {
                // 221: background change, 220: error change
                mCellManager.getCellInfo(columnNumber).cellChanged(GUIChangeEvent.CELL_BGCOLOR, this);
                // When the cell has a non-zero error level, the error event is sent again with
                // suppression forced off, so the error state follows the background change. The
                // earlier suppression state is then restored. Both suppression calls go straight
                // to mRowCellChangeListener, so this branch needs a listener to be set.
                if (getErrorLevel(columnNumber) != 0) {
                    boolean SuppressState = getSuppressComponentChangeEvent();
                    setSuppressComponentChangeEvent(false);
                    mCellManager.getCellInfo(columnNumber).cellChanged(GUIChangeEvent.CELL_ERROR, this);
                    setSuppressComponentChangeEvent(SuppressState);
                }
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Gets the font for the requested column
     */
    public LogFont getFont(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellDecorator().getFont(columnNumber);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Sets the font for the requested column
     */
    void setFont(LogFont font, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // CELL_FONT fires only when the decorator reports that the font actually changed.
            boolean bFontChanged = mCellManager.getCellDecorator().setFont(font, columnNumber);
            if (bFontChanged) {
                mCellManager.getCellInfo(columnNumber).cellChanged(GUIChangeEvent.CELL_FONT, this);
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Gets the error level for the requested column
     */
    public int getErrorLevel(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellDecorator().getErrorLevel(columnNumber);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Add an error message to the stack for the requested column
     */
    void addErrorItem(int ErrorLevel, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // The decorator keeps a stack of error levels per column. CELL_ERROR fires only when
            // adding the level changes what the decorator reports.
            boolean bErrorChanged = mCellManager.getCellDecorator().addErrorItem(ErrorLevel, columnNumber);
            if (bErrorChanged) {
                mCellManager.getCellInfo(columnNumber).cellChanged(GUIChangeEvent.CELL_ERROR, this);
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Clear an Error Level from the ErrorLevel stack for the requested column
     */
    void clearErrorItem(int errorLevel, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Clearing a level that causes no visible change fires nothing.
            boolean bErrorChanged = mCellManager.getCellDecorator().clearErrorItem(errorLevel, columnNumber);
            if (bErrorChanged) { // new or different message
                mCellManager.getCellInfo(columnNumber).cellChanged(GUIChangeEvent.CELL_ERROR, this);
            }
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    /**
     * Return the selected state of this row.
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     *  Set this row's selected state. really only for internal use.
     */
    public void internalOnlySetSelected(boolean select) {

        // Setting the state the row already has does nothing, so no duplicate events fire. The
        // synchronizer is told first, with the listening flag off so its callback is ignored. Then
        // the listener gets a row-level (-2) selection event.
        if (mIsSelected != select) {
            mIsSelected = select;
            if(mNodeSynchronizer != null) {
                mIsListeningToNodeRowSynch = false;
                mNodeSynchronizer.synchSelection(select);
                mIsListeningToNodeRowSynch = true;
            }
            // -2: the change applies to the whole row, not to one cell
            if (select) {
                rowCellChanged(GUIChangeEvent.GRID_ADD_SELECTION, this, -2);
            } else {
                rowCellChanged(GUIChangeEvent.GRID_REMOVE_SELECTION, this, -2);
            }
        }
    }

    /**
     * Sets the column number of the current cell in this row.
     **/
    public void setCurCellCol(int curCell) {

        // Unlike clearCurCell, setting the current cell needs a valid column; -1 is rejected here.
        if ((curCell >= 0) && (curCell < mCellManager.length())) {
            mCurrentCellCol = curCell;
        } else {
            throw new RuntimeGridException("Invalid column number (" + curCell + ")");
        }
    }

    public void clearCurCell() {
        mCurrentCellCol = -1;
    }

    public int getCurCellCol() {
        return mCurrentCellCol;
    }

    void internalOnlySetVisible(boolean visible) {

        // Same order as selection: mirror to the synchronizer with echo suppressed, then fire
        // ROW_SHOW or ROW_HIDE. The new visibility also feeds the third argument of later display
        // edits.
        if (mIsVisible != visible) {
            mIsVisible = visible;
            if(mNodeSynchronizer != null) {
                mIsListeningToNodeRowSynch = false;
                mNodeSynchronizer.synchVisibility(visible);
                mIsListeningToNodeRowSynch = true;
            }
            //fire row change event


            if (visible) {

                rowCellChanged(GUIChangeEvent.ROW_SHOW, this, -2);
            } else {
                rowCellChanged(GUIChangeEvent.ROW_HIDE, this, -2);
            }
        }
    }


    /**
     * Called by the peer synchronizer. This method does not change mIsVisible itself; it forwards
     * to the listener. It does nothing while this row is pushing its own change or when no
     * listener is set.
     */
    public void synchVisibility(boolean visible) {

        if(mIsListeningToNodeRowSynch &&
           mRowCellChangeListener != null)
          mRowCellChangeListener.syncVisibilityForPC(this, visible);
    }

    /**
     * The selection counterpart of synchVisibility, with the same echo guard and the same need for
     * a listener.
     */
    public void synchSelection(boolean isSelected) {

        if(mIsListeningToNodeRowSynch &&
           mRowCellChangeListener != null)
          mRowCellChangeListener.syncSelectedForPC(this, isSelected);
    }

    /**
     * Passing null turns off mirroring of selection and visibility.
     */
    public void setPCNodeRowSynchronizer(IPCNodeRowSynchronizer synchronizer) {

        mNodeSynchronizer = synchronizer;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * This change is one-way. Nothing in this class turns tracing off again after construction.
     */
    void turnOnTrace () {
        mTrace = true;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public boolean isUpdateable() {
        return mUpdateable;
    }

    public void setUpdateable(boolean updateable) {
        mUpdateable = updateable;
    }

    public boolean isDeleteable() {
        return mDeleteable;
    }

    public void setDeleteable(boolean deleteable) {
        mDeleteable = deleteable;
    }

    public boolean isEntryRow() {
        return mIsEntryRow;
    }

    void setEntryRow(boolean value) {
        mIsEntryRow = value;
    }

    public byte getMode() {
        return mMode;
    }

    public void setMode(byte mode) {
        // Sets the mode directly without validation, for example to reset DB_UPDATE_CHANGED after
        // a save.
        mMode = mode;
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void clearChanged() {
        mChanged = false;
    }

    public void setChanged() {
        mChanged = true;
    }

    public boolean isCellChanged(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Reads the cell's own change flag, which is separate from the row-level mChanged.
            return mCellManager.getCellInfo(columnNumber).isChanged();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void clearCellChanged(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setChanged(false);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public boolean wasCellChanged(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Reads the cell's wasChanged flag, which clearWasCellChanged resets independently of
            // isChanged.
            return mCellManager.getCellInfo(columnNumber).wasChanged();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void clearWasCellChanged(int columnNumber) {
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setWasChanged(false);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public boolean isFirstTime() {
        return mFirstTime;
    }

    public void clearFirstTime() {
        mFirstTime = false;
    }

    public boolean isCellFirstTime(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Per-cell first-time flag, kept separately from the row's mFirstTime.
            return mCellManager.getCellInfo(columnNumber).isFirstTime();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }
    public void clearCellFirstTime(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setFirstTime(false);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void setMOInfo(MOInfo moInfo) {
        mMoInfo = moInfo;
    }

    public MOInfo getMOInfo() {
        return mMoInfo;
    }

    /**
     * Returns the stored map itself, so changes to it are visible through this row.
     */
    public HashMap getBSVWKeyValue() {
        return mBsvwKeyValue;
    }

    public void setBSVWKeyValue(HashMap bsvwKeyValue) {
        mBsvwKeyValue = bsvwKeyValue;
    }

    public String getBitmapFileName() {
        return mBitmapFileName;
    }

    /**
     * Fires ROW_BMP only when the name really changes, and compares with null in mind. null→"a"
     * and "a"→null fire; null→null and "a"→"a" do not.
     */
    public void setBitmapFileName(String fileName) {

        boolean changed = false;
        if(mBitmapFileName == null && fileName != null) {
            changed = true;
        }
        else if(mBitmapFileName != null && !mBitmapFileName.equals(fileName)) {
            changed = true;
        }

        if(changed == true) {
            mBitmapFileName = fileName;
            rowCellChanged(GUIChangeEvent.ROW_BMP, this, -2);
        }
    }

    public IPCNodeRowSynchronizer getNodeRowSynchronizer() {
        return mNodeSynchronizer;
    }

    public AuditInfo getAuditInfo() {
        return mAuditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo) {
        mAuditInfo = auditInfo;
    }

    //ECB support
    public boolean getComboBoxItemData(int columnNumber, ArrayList items) {
        // Delegates to the cell, which fills items and reports the outcome as a boolean.
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length()))
            return mCellManager.getCellInfo(columnNumber).getComboBoxItemData(columnNumber, items);
        else
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
    }

    public JDEComboBoxModel getECBModel(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getECBModel();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public int GetECBItemCount(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getECBItemCount();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public String GetItemAtIndex(int columnNumber, int index) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getItemAtIndex(index);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public Object GetKeyAtIndex(int columnNumber, int index) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getKeyAtIndex(index);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void AddItem(IForm mform, Object pKey, Object pData, int columnNumber, int row) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // The caller's row argument is passed through to the cell along with this row as
            // listener.
            mCellManager.getCellInfo(columnNumber).addItem(mform, pKey, pData, row, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void RemoveItemBykey(IForm mform, Object pKey, int columnNumber, int row) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).removeItemByKey(mform, pKey, row, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void RemoveItemByIndex(IForm mform, int Index, int columnNumber, int row) throws ComboBoxException {

        if ((Index >= 0) && (Index < mCellManager.length())) {
            mCellManager.getCellInfo(Index).removeItemByIndex(mform, columnNumber, row, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + Index + ")");
        }
    }

    public int GetIndexOfKey(Object pKey, int columnNumber) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getIndexOfKey(pKey);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public boolean SelectItemByKey(IForm mform, Object pKey, int columnNumber) throws ComboBoxException {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Delegates to the cell and returns its boolean result. No row listener is passed in
            // this call.
            return mCellManager.getCellInfo(columnNumber).selectItemByKey(mform, pKey);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public String getSelectedDescription(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).getSelectedDescription();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }
    //ecb info cache support
    public void CBLoadFromCache(int columnNumber, IForm mform, String cacheUDC, String specialHandlingCode, int cacheType, int filterCode, int selectMode, int selectedIndex, Object pSelectedItem) throws ComboBoxException {

        // Forwards every cache parameter unchanged, plus this row, so the cell can notify it of
        // any resulting change.
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).CBLoadFromCache(mform, cacheUDC, specialHandlingCode, cacheType, filterCode, selectMode, selectedIndex, pSelectedItem, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void updateUDCItem(IForm mform, int columnNumber, DDInfo ddInfo) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // Refreshes the column's UDC item from ddInfo, with this row as the listener.
            mCellManager.getCellInfo(columnNumber).updateUDCItem(mform, ddInfo, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }

    }
    public boolean isECBCellType(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).isECBCellType();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    //  icon support
    public boolean isIconCellType(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).isIconCellType();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void setGridCellDataPrivacy (boolean privacy, int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            // A private cell never gets true as the third argument in setDisplayValueAt.
            mCellManager.getCellInfo(columnNumber).setDataPrivacy(privacy, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public boolean isGridCellDataPrivate(int columnNumber) {

        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            return mCellManager.getCellInfo(columnNumber).isDataPrivate();
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void setIconValue(String iconValue, int columnNumber) {
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setIconValue(iconValue, this);
        } else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void setIconTooltip(String toolTip, int columnNumber) {
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setIconTooltip(toolTip, this);
        }
        else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    public void setIconVisibility(int visible, int columnNumber) {
        if ((columnNumber >= 0) && (columnNumber < mCellManager.length())) {
            mCellManager.getCellInfo(columnNumber).setIconVisibility(visible, this);
        }
        else {
            throw new RuntimeGridException("Invalid column number (" + columnNumber + ")");
        }
    }

    //CellChangeListener
    public GUIChangeEvent cellChanged(int event, JDEGridCell cellChanged) {
        // Maps the cell back to its column by identity before passing the event on as a row event.
        // A cell that is not in this row is reported as column -1.
        return rowCellChanged(event, this, getRowCellIndex(cellChanged));
    }

    /**
     * to fire ER in cell change event
     * @param event change event
     * @param cellChanged cell
     * @return expression result, return true if application has handle it
     */
    public boolean cellChangedEREvent(int event, JDEGridCell cellChanged) {
        // Goes through rowCellChangedEREvent, so it is queued and returns false while no listener
        // is set.
        return rowCellChangedEREvent(event, this, getRowCellIndex(cellChanged));
    }

    //GUI events control

    /**
     * Set the suppress event flag; when true, any component change caused by setting Display value
     * should be ignored
     **/
    public void setSuppressComponentChangeEvent(boolean state) {
        // Goes straight to the listener with no null check, so a listener must be set first. The
        // same holds for the getter below.
        mRowCellChangeListener.setSuppressComponentChangeEvent(state);
    }

    /**
     * get the suppress event flag
     **/
    public boolean getSuppressComponentChangeEvent() {
        return mRowCellChangeListener.getSuppressComponentChangeEvent();
    }

    /**
     * Linear search by reference, not equals. It returns the first matching column, or -1 if the
     * cell belongs to no column here.
     */
    private int getRowCellIndex(ICellInfo changedCell) {

        int foundIndex = -1;

        int numCols = mCellManager.length();
        for (int col = 0; col < numCols; col++) {
            if (mCellManager.getCellInfo(col) == changedCell) {
                foundIndex = col;
                break;
            }
        }

        return foundIndex;
    }

    //***************************************************************
    // translate the parameters to function call for JDEGridRowTest
    // returns an object for functions that return a value, or else returns null
    // note: for methods with no parameters pass in null
    //***************************************************************
    public Object determineMethodCallForTest(String method, Object[] params) {
        Object obj = null;
        // Dispatches only when the calling method's name starts with the prefix checked below.
        // Otherwise it prints a message and returns null. Methods that return nothing also yield
        // null.
        String callingMethod = Statics.getCallingMethod();
        if (!callingMethod.startsWith("runtime.test.")) {
            System.out.println("Calling method not JDEGridRowTest");
            return null;
        }

        if (method.equals("turnOnTrace")) {
            turnOnTrace(); //no return value
        }
        else if (method.equals("getDisplayValueAt")) {
            String returnStr = getDisplayValueAt(((Integer)params[0]).intValue());
            obj = returnStr;
        }
        else if (method.equals("getInternalValueAt")) {
            Object returnInternalValue = getInternalValueAt(((Integer)params[0]).intValue());
            obj =  returnInternalValue;
        }
        else if (method.equals("isEditable")) {
            boolean returnBoolean = isEditable(((Integer)params[0]).intValue());
            // A boolean result is returned as Integer 1 or 0.
            if (returnBoolean)
                obj =  new Integer(1);
            else
                obj =  new Integer(0);
        }
        else if (method.equals("getBackgroundColor")) {
            Color returnColor = getBackgroundColor(((Integer)params[0]).intValue());
            obj =  returnColor;
        }
        else if (method.equals("setBackgroundColor")) {
            int columnNumber = ((Integer)params[0]).intValue();
            setBackgroundColor((Color) params[1], columnNumber);
        }
        else if (method.equals("getFont")) {
            LogFont returnFont = getFont(((Integer)params[0]).intValue());
            obj =  returnFont ;
        }
        else if (method.equals("setFont")) {
            int columnNumber = ((Integer)params[0]).intValue();
            setFont((LogFont) params[1], columnNumber);
        }
        else if (method.equals("setVisible")) {
            boolean visible = true;
            // params[0] equal to Integer 0 means false; any other value means true.
            if (params[0].equals(new Integer(0))) {
                visible = false;
            }
            internalOnlySetSelected(visible);
        }
        else if(method.equals("switchFirstTime")) {
             // Flips the row's first-time flag without any event.
             if (mFirstTime) {
                 mFirstTime = false;
             }
             else {
                 mFirstTime = true;
             }
        }
        else if (method.equals("setEntryRow")) {
            boolean entryRow = true;
            if (params[0].equals(new Integer(0))) {
               entryRow = false;
            }
            setEntryRow(entryRow);
        }
        else if (method.equals("setWasChanged")) {
            Boolean wasChange = (Boolean)params[0];
            int columnNumber = ((Integer)params[1]).intValue();
            // Writes straight through the cell manager, with params[0] as the flag and params[1]
            // as the column, and without the range check that the public accessors apply.
            mCellManager.getCellInfo(columnNumber).setWasChanged(wasChange.booleanValue());
        }
        return obj;
    }

    //------------------------------------------------------------------
    // UID support
    //------------------------------------------------------------------
    public int getUID() {
        // -1 for rows built with the two-argument constructor. Otherwise it is the value drawn
        // from the grid counter.
        return mUID;
    }

    /**
     * Private; only the constructors call it.
     */
    private void setUID(int newUID) { // done in ctor
        mUID = newUID;
    }

    //------------------------------------------------------------------
    // row hovering
    //------------------------------------------------------------------
    public void setMouseHovered(boolean hovered) {
        // Records this row's UID along with the hover flag each time the flag is set, whether it
        // is set to true or false.
        mMouseHovered = hovered;
        mMouseHoveredRow = getUID();
    }

    public boolean isMouseHovered() {
        return mMouseHovered;
    }

} // grid row
