/*
 * Paging variant of FindBrowseEngine that hands each next-page request to the grid control itself.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.form.FormModel;

public class ParentChildEngine extends FindBrowseEngine {
	private static ParentChildEngine sInstance = new ParentChildEngine();
	
	private ParentChildEngine() {
	}
	
	public static ParentChildEngine getParentChildEngine() {
		return sInstance;
	}
	
	public void nextPage(IForm form, FormModel formModel, boolean runToClose) {
		// The runToClose flag is ignored, and the grid must implement IPCControl or the cast
		// fails.
		IPCControl ctrl = (IPCControl) form.getFormGrid().getGrid();
		ctrl.checkForMoreData();
	}
}
