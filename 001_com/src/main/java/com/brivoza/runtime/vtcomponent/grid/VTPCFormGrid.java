package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.PCControlEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.util.HashMap;

import javax.swing.event.TableModelEvent;

/**
 * Form grid that backs a PC grid control. Fetching, tree updates, deletes and key
 * substitution are delegated to PCControlEngine.
 */
public class VTPCFormGrid extends VTFormGrid {
	/**
	 * This is null after the no-argument constructor, and every method that delegates to the PC
	 * grid needs it set.
	 */
	private VTPCGrid mPCGrid = null;

	public VTPCFormGrid() {
		super();
	}

	public VTPCFormGrid(FormGridModel model, VTPCGrid pcGrid, ControlSpec spec) {
		super(model, pcGrid, spec);
		mPCGrid = pcGrid;

	}

	public void insertModelRow(
		JDEGridRow modelRow,
		int modelRowIncl,
		boolean copy) {
		super.insertModelRow(modelRow, modelRowIncl, copy);

	}
	public int addDataFromGC(byte detailLevel, 
											HashMap dataItems) {
		// The engine adds the grid row and its tree node together.
		return PCControlEngine.addRowAndNodeForRuntimeFetch(mPCGrid.getPCModel(), this, detailLevel, true, dataItems);
	}
	public void initRunTime() {
		mPCGrid.initRunTime();
	}
	public void addEntryRow() {
		//Base method would add an entry row, but in pcgrid custom control 
		//we need to suppress this.
	}


	
	public void deleteModelRow(int indexToDelete) {
		super.deleteModelRow(indexToDelete);

	}
	public boolean processDelete(boolean hitEnter){
		return PCControlEngine.processDelete(mPCGrid, mPCGrid.getPCModel(), hitEnter);
	}

	public boolean createQuery(IBusinessView bv){
		// Key substitution runs before the base query is built, so the substituted values are part
		// of that query.
		PCControlEngine.doKeySubstitution(bv, this, mPCGrid.getPCModel());
		return super.createQuery(bv);
	}
	/**
	 * Cleans the result sets of all next page IDs held by the PC grid.
	 */
	public void cleanResultSet() {
		// A null array means there are no result sets to clean.
		long[] nextPageIDs = mPCGrid.getNextPageIDs();
		IBusinessView  businessView = mFormOwner.getBusinessView();
		if (nextPageIDs != null) {
			for (int i = 0; i < nextPageIDs.length; i++) {
				businessView.cleanResultSet(nextPageIDs[i]);
			}
		}
	}
	public void clear() {
		// Result sets are cleaned before the page IDs are cleared below. In the reverse order the
		// IDs would already be lost.
		cleanResultSet();
		mFormOwner.getBusinessView().resetFlags();
		
		mPCGrid.clearNextPageIDs();
		mPCGrid.clear();
		mPCGrid.getModel().setEntryRowAdded(false);
		// The current cell marker is dropped after the grid is cleared, so it no longer refers to
		// a removed row.
		mPCGrid.mGridFocusManager.clearCurrentCell();
		mPCGrid.setGridIndex(0);
		mPCGrid.resetRowUID();
		mPCGrid.getModel().resetLastSelectedRow();
		mPCGrid.setScrollLeft(-1);
		mPCGrid.setScrollTop(0);
	}
	public void sysCopyGridRowToGridBuffer(int fromRow, int toRow) {
		

		PCControlEngine.copyGridRowToGridBuffer(mPCGrid, mPCGrid.getPCModel(),
			mFormGridModel, fromRow, toRow);
	}
	public void sysInsertGridBufferRow(
		int rowToInsert,
		int gridIDRow,
		boolean resetCursor,
		boolean writeData,
		boolean writeFocus,
		boolean writeSelect,
		boolean clearApsColumns) {
			return;
	}	

	public void sysWriteCustomGridLine(
		int windowsColWidth,
		boolean blankLine,
		boolean lastRow) {
	}


	public void sysInsertGridRow(int row) {
	}

	public void sysSetGridColumnHeading(int column, String columnHeader) {
		super.sysSetGridColumnHeading(column, columnHeader);
		// The tree header follows whichever column's ID object is the node text column.
		if (mPCGrid
			.getPCModel()
			.getNodeTextColIDObj()
			.equals(mPCGrid.getIDObjectByColumnIndex(column))) {
			mPCGrid.updateTreeHeader();
		}

	}
	//Sets D/D items on grid columns and refreshes the tree header for the tree column.
	public void sysSetDataDictionaryItem(int index, DDInfo ddInfo) {
		super.sysSetDataDictionaryItem(index, ddInfo);
		if (index == mPCGrid.getPCModel().getTreeColIndex())
			mPCGrid.updateTreeHeader();
	}
	public void sysUpdateGridBufferRow(
		int gridID,
		int flatID,
		boolean writeData,
		boolean writeFocus,
		boolean writeSelect,
		boolean writeCursor,
		boolean clearApsActionColumns) {
			
	 		PCControlEngine.updateGridBufferRow(mPCGrid, mPCGrid.getPCModel(),
			mFormGridModel, gridID, flatID, writeData, writeFocus, writeSelect,
			writeCursor, clearApsActionColumns);
	}
	public void initializeGrid(UserRTSecurity security) {
		super.initializeGrid(security);
	}
	public void setValueAt(Object aValue, int row, int column, boolean addEntryRow){
		super.setValueAt(aValue, row, column, addEntryRow);
		// Only data rows (row >= 0) can update a tree node.
		if (row >= 0) {
			Object columnID = getGrid().getIDObjectByColumnIndex(column);
			Object idobj = mPCGrid.getPCModel().getNodeTextColIDObj();
			// When the edited column is the node text column, the matching tree node is refreshed
			// from this row.
			if (columnID.equals(idobj)) {
				PCControlEngine.updateTreeNodeByGridModelRow(mPCGrid, mPCGrid.getPCModel(), row);
			}
		}
	}
	public void sysSetGridRowVisible(int gridIDRow, boolean gridRowVisible) {
	}
	public DBRef convertFCFilterDBRefToGridDBRef(DBRef fcFilterDBRef) {
		//Find filter values are not mapped to PC grid columns.
		return null;
	}
	public int resolveERRow(int xrow) {
		
		int modelRow = PCControlEngine.resolveERRow(mPCGrid.getPCModel(), xrow);
		
		// The PC model is tried first. The base resolution is a fallback only for editable grids,
		// and only when the PC model returns -1.
		if(modelRow == -1 && mPCGrid.getPCModel().getGridModel().isEditable() ){
			modelRow = super.resolveERRow(xrow);
		}
			
		return modelRow;
	}
	public void tableChanged(TableModelEvent e) {
	}

	public void dataEnteredAtEntryRow() {
	}

	public void dataSetAtGridCell(int col) {
	}

	public boolean processVirtualEvent(VTEvent vtEvent) {
		return mPCGrid.processVirtualEvent(vtEvent);
	}
	
	/**
	 * Answer if the source Id object has a PC Grid column value substitution.
	 * 
	 * @param qbeIdObj
	 *            The query by example Id object.
	 * @return boolean True if the source id object has a value substitution.
	 */
	public boolean hasKeySubstitution(DBRef qbeIdObj) {
		return PCControlEngine.hasKeySubstitution(qbeIdObj,mPCGrid.getPCModel());
	}

	public IPCControl getPCGrid() {
		return mPCGrid;
	}


	public int getNextRow(int next) {
		return mPCGrid.getNextRow(next);
	}


	public void onStartDetailFetch() {
		 // This only marks fetching as processed, while the engine work happens in
		 // onEndDetailFetch.
		 setGridFetchingProcessed();
	}
	
	public void onEndDetailFetch(){
		PCControlEngine.onEndRuntimeFetch(mPCGrid, mPCGrid.getPCModel());
	}
	
	public void onMoveDownNode(){
		PCControlEngine.onMoveNode(mFormGridModel, mPCGrid.getPCModel(), this, false);
	}

	public void onMoveUpNode(){
		PCControlEngine.onMoveNode(mFormGridModel, mPCGrid.getPCModel(), this, true);
	}
	public void onEndFind() {
		// The first row is selected only when at least one row is visible.
		if(mPCGrid.getVisibleRowCount() > 0)
			mPCGrid.selectRow(0);
	}
	public boolean allowCustomizeGrid(){
		return false;
	}
	public boolean allowExportToExcel(){
		return false;
	}
	public boolean allowExportToWord(){
		return false;
	}
	public boolean allowImportFromExcel(){
		return false;
	}
	public void sysAllowExportToExcel(int exportToExcel){
		//Do nothing. These are not supported in the PCGrid...
	}
	public void sysAllowExportToWord(int exportToWord){
		//Do nothing. These are not supported in the PCGrid...
	}
	public void sysAllowImportFromExcel(int importFromExcel){
		//Do nothing. These are not supported in the PCGrid...
	}

}
