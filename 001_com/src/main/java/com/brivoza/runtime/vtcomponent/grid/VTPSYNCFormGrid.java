/*
 * Drives a PSYNC control's detail fetch as a bracket: the start suppresses GUI change events and
 * clears the grid, and the end expands the first fetch path, fires a form event and refreshes.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.engine.PSYNCEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.model.grid.FormGridModel;

import java.util.HashMap;

/**
 * Form grid that backs a PSYNC control. Grid data, path expansion and key
 * substitution are delegated to PSYNCEngine.
 */
public class VTPSYNCFormGrid extends VTPCFormGrid {
	private VTPSYNC mPSyncCtrl = null;

	public VTPSYNCFormGrid() {
		super();
	}

	public VTPSYNCFormGrid(FormGridModel model, VTPSYNC PSyncCtrl, ControlSpec spec) {
		super(model, PSyncCtrl, spec);
		mPSyncCtrl = PSyncCtrl;
	}

	public void onStartDetailFetch() {
		// Suppression lasts until onEndDetailFetch resets it, so the start and end calls must come
		// in pairs.
		mPSyncCtrl.setSuppressGUIChangeEvents(true);
		clear();
	}
	public void onEndDetailFetch(){
		Object fetchPath = mPSyncCtrl.getPSYNCModel().getFetchPathIDAtIndex(0);
		if(fetchPath != null){
			PSYNCEngine.expandPath(this, mPSyncCtrl.getPSYNCModel(), fetchPath);
		}

		// GUI change events are restored only after path expansion and this form event, so both
		// run while suppressed.
		mFormOwner.doEvent(Constants.LONG_ZERO, 1541, -1);
		mPSyncCtrl.setSuppressGUIChangeEvents(false);
		PSYNCEngine.setDimInfoFromTable(mPSyncCtrl.getPSYNCModel());
		mPSyncCtrl.refresh();
	}
	public int addDataFromGC(
		byte detailLevel,
		HashMap dataItems) {
		//Nothing to do..
		return -1;
	}
	public void addGridData(int gridRow, HashMap dataItems) {
		PSYNCEngine.addGridData(mFormOwner, this, gridRow, mPSyncCtrl.getPSYNCModel(), dataItems);		

	}
	public boolean createQuery(IBusinessView bv){
		// The PC grid's createQuery then applies its own substitution too, so the PSYNC
		// substitution runs first.
		PSYNCEngine.doKeySubstitution(bv, this, mPSyncCtrl.getPSYNCModel());
		return super.createQuery(bv);
	}
	public boolean hasKeySubstitution(DBRef string) {
		return PSYNCEngine.hasKeySubstitution(string, mPSyncCtrl.getPSYNCModel());
	}
	public void onGridRocordIsfetched() {
		// No form event fires while the model checks recursive path attachment.
		if(!mPSyncCtrl.getPSYNCModel().isCheckingRecursivePathAttach())
		 mFormOwner.doEvent(Constants.LONG_ZERO, 1537, -1);	
	}

}
