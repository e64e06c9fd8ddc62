/*
 * Describes one field that can serve as a key, either a whole form control or one column of a
 * grid. Each field carries a server id and a client id, and can report its current value, data
 * dictionary info and visibility. Every accessor branches on the form-control flag, reading either
 * from the control or from the grid column at its model index.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

public class RIField {
	private boolean mIsFormControl = false;

	private IControl mControl = null;
	
	private int mColIndex = 0;
	
	private int mColModelIndex = 0;

	private String mServerId = null;

	private String mClientId = null;

	static final String ID_PREFIX_GRID_COLUMN = "GC";

	static final String ID_PREFIX_FORM_CONTROL = "C";

	
	/**
	 * Constructor for Form Control
	 */
	public RIField(IControl control) {
		mControl = control;
		mIsFormControl = true;
		
		mServerId = ID_PREFIX_FORM_CONTROL + control.getFullyQualifiedId();		
		mClientId = mServerId;
	}

	/**
	 * Constructor for Grid Column
	 */
	public RIField(VTGrid grid, Object colId) {
		mControl = grid;
		mIsFormControl = false;		
		
		// Both indexes are kept: the model index reads data and dictionary info, and the display
		// index builds the client id. For a grid with fully qualified id G and column id 7 at
		// display index 2, the server id is GCG.7 and the client id is GCG.2.
		mColModelIndex = grid.getColumnIndexByIDObject(colId);
		
		mServerId = ID_PREFIX_GRID_COLUMN + grid.getFullyQualifiedId() + "." + colId.toString();
		mColIndex = grid.convertModelColumnToGridColumn(mColModelIndex);
		mClientId = ID_PREFIX_GRID_COLUMN + grid.getFullyQualifiedId() + "." + mColIndex;
	}

	public String getServerId() {
		return mServerId;
	}

	public String getClientId() {
		return mClientId;
	}
	
	public boolean isFormControl(){
		return mIsFormControl;
	}
	
	public int getColIndex(){
		return mColIndex;
	}

	public int getColModelIndex(){
		return mColModelIndex;
	}		
	
	public IControl getControl() {
		return mControl;
	}
	
	/**
	 * Valid only for grid fields; for a form control the cast fails unless the control is itself a
	 * VTGrid.
	 */
	public VTGrid getGrid(){
		return (VTGrid)mControl;
	}
	
	public String getValue(){
		if (isFormControl()) {
			Object value = getControl().getValue();
			if (value == null)
				return "";
			else
				return value.toString();
		} else {
			VTGrid grid = getGrid();

			int absRowIndex = grid.getCafeOneCursorRowModelIndex();
			// Null here means there is no cursor row, unlike an empty cell, which returns an empty
			// string.
			if (absRowIndex == -1)
				return null;
			else {
				int column = getColModelIndex();
				Object obj = grid.getModel().getModelInternalValueAt(absRowIndex, column);
				if (obj == null)
					return "";
				else
					return obj.toString();
			}
		}
	}
		
	public DDInfo getDDInfo() {
		if (isFormControl())
			return getControl().getDDInfo();
		else {
			return getGrid().getColumnDDInfo(getColModelIndex());
		}
	}

	public String getAliasDes() {
		String aliasDes = null;

		DDInfo ddInfo = getDDInfo();
		String alias = ddInfo.getAlias();
		String des = ddInfo.getDesc();

		// A null alias or description becomes the text null. Alias ABC with description Name gives
		// ABC(Name).
		aliasDes = alias + "(" + des + ")";

		return aliasDes;
	}
	
	public boolean isVisible(){
		if (isFormControl()){
			return getControl().isVisible();
		}
		else {
			return getGrid().isColumnVisibleInGridFormat(getColModelIndex());
		}
	}

}
