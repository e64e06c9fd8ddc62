package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.engine.GridEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.awt.Point;

public class VTGridFocusManager {
	private VTGrid		mGrid;
	private transient 	JDEGridRow		    mCurrentCellRow	 = null;
	private transient 	int					mCurQBECol		 = -1;
	private static E1Logger	sE1Logger = JdeLog.getE1Logger(VTGridFocusManager.class.getName());
		
	public VTGridFocusManager(VTGrid grid) {
		mGrid = grid;
	}

	/**
	 * Description:  Gives the grid the focus and makes the given model cell the current cell.
	 * @param gridCell:  x is the model row (-1 for the QBE row), y is the model column
	 * @return void
	 */
	void setFocus(Point gridCell, boolean grabFocus, boolean enterRow, boolean updateGUI) {

		// Validate cell location
		if (gridCell.x >= -1 && gridCell.x < mGrid.getModelRowCount()
			&& gridCell.y >= 0 && gridCell.y < mGrid.getModelColumnCount()) {

			// Row enter fires only for data rows, because the QBE row (-1) has no row events. When
			// focus is already on a data cell, it fires only if the row changes.
			boolean invokeRowEnter = (enterRow && (gridCell.x >= 0));
			if (invokeRowEnter && focusOnDataCell())
				invokeRowEnter = (gridCell.x != getCurrentCellModelRow());
			// This is read before the form's focus manager is called, so it reflects focus before
			// this move. setCurrentCell uses it to decide whether exit events fire for the old
			// cell.
			boolean hadFocus = mGrid.hasFocus();
			((VTForm) mGrid.getFormOwner()).getFocusManager().setFocus(mGrid, grabFocus);
			setCurrentCell(gridCell, hadFocus, invokeRowEnter, updateGUI);
		} else {
			if(sE1Logger.isDebug()){
				StringBuffer msg = new StringBuffer(286);
				msg.append("VTGridFocusManager:setCurrentCell: cell location out of range: ");
				msg.append(gridCell);
				msg.append(" - returning..");

				sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
		}
	}

	/**
	 * Description: Fires the exit events for the cell or QBE column which currently has focus
	 * and resets the current QBE column.
	 * @return void
	 */
	void unsetFocus() {
		// A value of -1 means no QBE column is current, so the exit events go to the current data
		// cell, if there is one.
		if (mCurQBECol == -1) {
			if (mCurrentCellRow != null) {
				int modelRow = getCurrentCellModelRow();
				GridEngine.columnExited(mGrid, mGrid.getModel(), modelRow, getCurrentCellModelColumn());
				// Row exit fires only for editable grids or a selected row, the same rule
				// setCurrentCell uses.
				if (mGrid.getModel().isEditable() || mGrid.isRowSelected(modelRow))
					GridEngine.rowExited(mGrid, mGrid.getModel(), modelRow);
			}
		}
		else
			GridEngine.qbeColumnExited(mGrid, mGrid.getModel(), mCurQBECol);
		// The QBE column is reset on every path, including after a data cell exit.
		mCurQBECol = -1;
	}


	/**
	 * Makes the given model cell the current cell, firing the column, row and
	 * QBE column exit/enter events as needed. A row of -1 denotes the QBE row.
	 */
	public void setCurrentCell(Point gridCell, 
										 boolean exitCell,
										 boolean enterRow,
										 boolean updateGUI) {
		if(sE1Logger.isDebug()){
			StringBuffer msg = new StringBuffer(286);
		
			msg.append("Setting current cell to row=");
			msg.append(gridCell.x);
			msg.append(", col=");
			msg.append(gridCell.y);
		
			sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
		}

		if (gridCell.x >= -1 && gridCell.x < mGrid.getModelRowCount()
			&& gridCell.y >= 0 && gridCell.y < mGrid.getModelColumnCount()) {
			//Leaving the current QBE column fires its exit event
			if (mCurQBECol >= 0 && (gridCell.x >= 0 || gridCell.y != mCurQBECol))
					GridEngine.qbeColumnExited(
						mGrid,
						mGrid.getModel(),
						mCurQBECol);

			// Exit events for the old cell fire only when the caller reports that the grid held
			// focus.
			if (exitCell && mCurrentCellRow != null && mCurQBECol == -1) {
				int oldModelRow = getCurrentCellModelRow();
				int oldModelCol = getCurrentCellModelColumn();
				// Column exit is skipped when the cell is unchanged or the grid is read-only.
				if ((gridCell.x != oldModelRow || gridCell.y != oldModelCol)
					&& mGrid.getModel().isEditable())
					GridEngine.columnExited(mGrid, mGrid.getModel(), oldModelRow, oldModelCol);
				// Row exit fires only on a row change, so moving between columns of one row does
				// not fire it.
				if (oldModelRow != gridCell.x)
				if (mGrid.getModel().isEditable() || mGrid.isRowSelected(oldModelRow))
					GridEngine.rowExited(mGrid, mGrid.getModel(), oldModelRow);
			}
			if (enterRow && gridCell.x >= 0
				&& gridCell.x < mGrid.getModelRowCount())
				GridEngine.rowEntered(mGrid,mGrid.getModel(),gridCell.x);

			// Moving onto the QBE row keeps mCurrentCellRow, so the data cell is still there when
			// focus returns to the data rows.
			if (gridCell.x < 0)
				mCurQBECol = gridCell.y;
			else if (gridCell.x < mGrid.getModelRowCount()) {
				mCurQBECol = -1;
				boolean moveCursor = false;
				// The row is compared before mCurrentCellRow is replaced, because afterwards the
				// old row index is gone. The cursor moves only on a row change and only for
				// editable grids.
				if (getCurrentCellModelRow() != gridCell.x) {
					mGrid.renderCafeOneCursorUpdateEvent(gridCell.x);
	                moveCursor = mGrid.getModel().isEditable();
				}
				// The marker is cleared on the old row so that only one row holds a current cell.
				if (mCurrentCellRow != null)
					mCurrentCellRow.clearCurCell();
				mCurrentCellRow = mGrid.getModel().getRow(gridCell.x);
				mCurrentCellRow.setCurCellCol(gridCell.y);
	            // Single-select editable grids select the new row as the cursor moves onto it.
	            if (!mGrid.isMultiSelect() && mGrid.getModel().isEditable() && moveCursor) {
	                mGrid.setRowSelectionInterval(gridCell.x, gridCell.x);
	                mGrid.fireRowSelectedEvent(mCurrentCellRow);
	            }
				// The GUI change is sent only for an editable cell on a new row, and only when the
				// caller asks for GUI updates.
				if (moveCursor && updateGUI && mGrid.getModel().isEditable()
					&& mCurrentCellRow.isEditable(gridCell.y))
					mGrid.componentGUIChanged(
						GUIChangeEvent.GRID_EDIT_ROW,
						mCurrentCellRow,
						gridCell.y,
						gridCell.x);
			}
		}
		else {
			if(sE1Logger.isDebug()){
				StringBuffer msg = new StringBuffer(286);
				msg.append("VTGridFocusManager:setCurrentCell: cell location out of range: ");
				msg.append(gridCell);
				msg.append(" - returning..");
		
				sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
		}
	}


    /**
	 * Clears the current cell marker from the current row, if any.
	 */
	public void clearCurrentCell() {
		if(sE1Logger.isDebug()){
			sE1Logger.debug(JdeLogComponent.RUNTIME, "Clearing current cell..", null, null, null);
		}

		if (mCurrentCellRow != null) {
			mCurrentCellRow.clearCurCell();
            mCurrentCellRow = null;
		}
	}

	public boolean currentCellExists() {
		return mCurrentCellRow != null;
	}
	public int getCurrentCellModelColumn() {
		if (mCurrentCellRow == null)
			return -1;
		else
			return mCurrentCellRow.getCurCellCol();
	}
	public int getCurrentCellModelRow() {
		if (mCurrentCellRow == null)
			return -1;
		else
			return mGrid.getModel().getModelRowIndex(mCurrentCellRow);
	}
	public boolean focusOnDataCell() {
		return (currentCellExists() && mGrid.hasFocus() && mCurQBECol == -1);
	}

	/**
	 * Returns the currently focused cell, or null if the grid has no focused cell.
	 * For a QBE column the row is -1 and the column is the QBE column.
	 */
	public Point getFocusedCell() {
		// The result is null when the grid lacks focus, or when neither a QBE column nor a data
		// cell is current.
		if (!mGrid.hasFocus() || (mCurQBECol == -1 && !currentCellExists()))
			return null;

		int xRow = -1, xCol = -1;

		// A current QBE column wins over a kept data cell, and the row then stays -1.
		if (mCurQBECol >= 0)
			xCol = mCurQBECol;
		else {
			xRow = getCurrentCellModelRow();
			xCol = getCurrentCellModelColumn();
		}
		return new Point(xRow, xCol);
	}
	int getCurQBECol(){
		return mCurQBECol;
	}
	
}
