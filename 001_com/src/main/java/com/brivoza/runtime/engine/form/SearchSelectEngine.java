package com.brivoza.runtime.engine.form;

import com.brivoza.base.ErrorItem;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.FormModel;

public class SearchSelectEngine extends FindBrowseEngine {

	private static SearchSelectEngine sInstance = new SearchSelectEngine();

	private SearchSelectEngine()
	{
	}
	public static SearchSelectEngine getSearchSelectEngine()
	{
		return sInstance;
	}
	
	/**
	 * On select method returns the selected row value. 
	 */
	public void processOK(IForm form, FormModel model ,Object controlId, int row) {
		ErrorEventKey key = new ErrorEventKey(0,form.getControl(controlId));
		// Clears any error left on this control by an earlier OK, so a now-valid selection is not
		// still blocked.
		model.getErrorQueue().clearErrorOnControl(key);
		int selectedRow = form.getFormGrid().getGrid().getSelectedRow();
		// -1 means no grid row is selected. The error is set on the OK control and the form stays
		// open.
		if(selectedRow == -1){
			ErrorItem errorItem = RTErrorItem.createErrorItem("001H",model.getNetManager());
			model.getErrorQueue().setErrorOnControl(new RTErrorItem(errorItem, key, form));
		}
		else
		{	
			// A non-selectable row does nothing, and the form stays open without an error.
			if(form.getFormGrid().getGrid().isRowSelectable(selectedRow))
			{	
				doEvent(form,model,controlId, 0, row);
				/*
				 * Need to copy the selected row value into Grid row 
				 * according to the visual model.
				 */
				form.getFormGrid().copyGridModelValueToGC(selectedRow);
								
				/*Now Copy  data from the Grid Model into the GCBusiViews, for the business view of the datasource
				 * being used. Do  not perform an insert/update to the database.
				 */
				model.getBusinessView().copyFromGrid(form.getFormGrid(),-1);
				/*
				 * Fire the close event so the parent form can see the selected row.
				 */
				doEvent(form,model,controlId, 1563,row);
				// The close is deferred rather than made inside this event.
				form.closeFormLater();
			}	
		}	
	}
	/**
	 * On delete method returns the delete row value. 
	 */
	public void processDelete(IForm form,FormModel model, Object controlId, int row) {
		// Delete fires the same two events as OK, but does not check the selection, copy values or
		// close the form.
		doEvent(form, model, controlId, 0, row);
		doEvent(form, model, controlId, 1563, row);
	}
}
