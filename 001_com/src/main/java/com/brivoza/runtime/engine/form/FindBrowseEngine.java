package com.brivoza.runtime.engine.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.interfac.ICheckBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.advancedquery.AQQueryModel;
import com.brivoza.runtime.model.form.FindBrowseModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.ModelessInterconnect;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Engine for Find/Browse Form.
 * Holds logic for Find form.
 */
public class FindBrowseEngine extends FormEngine {

/**
 * A single shared instance serves every Find/Browse form, so per-form state lives in the model and
 * not in fields.
 */
private static FindBrowseEngine sInstance = new FindBrowseEngine();

protected FindBrowseEngine() {
}
public static FindBrowseEngine getFindBrowseEngine() {
    return sInstance;
}
/**
 * Initializes Find Form.
 * @param Form form to be initialized
 */
public void initializeForm(IForm form, FormModel model) {
    // initialize common variables
    model.setFormMode(6);
    // The flag covers the whole init, including any find-on-entry or auto-find fetch below, and is
    // reset only at the end.
    model.setInitializingForm(true);
    model.setDetailRecordFetched(false);
    loadPreventOpenFind(form,model);
    loadFavoritesData(form, model);
    
    initializeAllControls(form, model);
    
    // Add MO processing Exit.
    addAutomaticMOExit(form, model);
    
    // clear all controls except grids, exits, check boxes and filters
	clearSomeControls(model);

    // loading DS
    if (model.getFormDataStructure() != null) {
        // Controls were initialized and then cleared above, so values from the data structure are
        // loaded last and are not wiped. The init events below see those values.
        model.getFormDataStructure().loadFormFromDS(form, model);
	}

    // do form init.
	doEvent(form, model, Constants.LONG_ZERO, 272,
	        -2);

    // This call is a part of Modeless
    doEvent(form, model, Constants.LONG_ZERO, 1536,
            -2);

    initializeControlsAfterPostDialog(model);
    
    if (model.getFindOnEntry()) {
        fetchDetailData(form, model);
	} 
	else if (form instanceof VTForm) {
		VTForm vtForm = (VTForm)form;
		if ( vtForm.isAQEnabledForm() ) {
			String selectedQueryId = vtForm.getSelectedQueryId();
			AQQueryModel activeQuery = vtForm.getAQAppModel(false).getActiveQuery();
			// A requested query that differs from the active one shows an error and skips
			// auto-find.
			if(selectedQueryId!=null && !activeQuery.getId().equals(selectedQueryId)) {
				// The bundle is not available here, so it is taken from the net connection
				NetConnection nc = form.getNetManager().getNetConnection();
				String aqTitle = Util.getBundleString(nc.getUserPreference().getMessageResourceBundle(), "AQ_ERROR_TITLE", "Advanced Query Error.");
				String aqText = Util.getBundleString(nc.getUserPreference().getMessageResourceBundle(), "AQ_NOT_FOUND", "Requested query not found");				
				((OWVirtual)vtForm.getOwClient()).setAQErrorOccurred(true);
				vtForm.getOwClient().showError(aqTitle,aqText);
			}
			else if (activeQuery.isAutoFind() && !activeQuery.getId().equals(AQAppModel.BLANK_QUERY_ID)){
				 // Set auto-find for Advanced Query Interop 
				if(vtForm.getMenuFindButtonControlID() == null) {
					fetchDetailData(form, model);
				}
				else {
					form.processFind(form.getMenuFindButtonControlID(), -2);
				}
			}			
		}
	}
    model.setInitializingForm(false);
} //--*-- End Method

/////////////////////////////////////////////////////////////////////////////////////////////////


/**
 * Fetches detail data into the grid.
 */
public void fetchDetailData(IForm form, FormModel model) {
    fetchDetailData(form, model, null, 'A');
}
public void fetchDetailData(IForm form, FormModel model, 
                            DBRef afterDataItem, char fetchMode) {
                                
	IFormGrid grid = form.getFormGrid();
	
	grid.onStartDetailFetch();
	model.setWritingToGrid(true);
    model.setDetailRecordFetched(true);

    // Disconnect modeless child-forms on parent write.
    
    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();
    
    // The rows the children were showing are about to be replaced, so each child is detached and
    // the tracked modeless row is cleared.
    for (int i = 0; i < ac.size(); i++) {
        ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
        mi.getChildForm().setParentConnection(false);
    }
    
    ((FindBrowseModel)model).setModelessRow(null);
    
    IFetchManager fthMgr = form.getFetchManager();
    
    // A true return means the fetch manager handled the grid itself and the business view is not
    // touched.
    if (fthMgr.customFetch(grid) == false) {
        BusinessView view = model.getBusinessView();
    	// create View if not created.
    	if (view.fetchView(true)) {
            fthMgr.runtimeFetch(view, grid, afterDataItem, fetchMode, false);
            // When the view is not yet exhausted, the grid stays in fetch state and nextPage loads
            // the remaining rows. An IPCControl grid is always ended here.
            if (view.isLastFetchedOrClosed() ||
                grid.getGrid() instanceof IPCControl) {
                grid.onEndDetailFetch();
                }
            }
	} 
	
	model.setWritingToGrid(false);
}


/**
 * Calls nextPage on grid
 */
public void nextPage(IForm form, FormModel model, boolean setModeForNextPage) {
    
    // Guards against re-entry while a fetch or an earlier page is still writing to the grid.
    // fetchDetailData sets the same flag.
    if (!model.writingToGrid()) {
    	model.setWritingToGrid(true);
        BusinessView view = model.getBusinessView();
    	IFormGrid grid = form.getFormGrid();
    	IFetchManager fthMgr = form.getFetchManager();
    	
    	if ( fthMgr.customFetch(grid,setModeForNextPage)==false ) {
	    	if (view.fetchView(true) == true) {
                if (!view.isLastFetchedOrClosed()) {
    				// Paging only continues a view that a detail fetch has started. processFind
    				// clears this flag before it fetches again.
    				if (model.isDetailRecordFetched() == true) {
    				    fthMgr.runtimeNextPage(view, grid,setModeForNextPage);
                        // The end-of-data event fires only on the page that reaches the end,
                        // because the check above skips views that are already finished.
                        if (view.isLastFetchedOrClosed())
                            doEvent(form, model, Constants.LONG_ZERO,
                                    1541,
                                    -1);
    				}
                }
	        }
    	}
	    // The flag is reset only inside the guard, so a nested call that was skipped cannot clear
	    // the flag owned by the outer call.
	    model.setWritingToGrid(false);
	}
    
}

/**
 * Initialize all controls on Form with their default
 * values and SysValues.
 */
public void initializeAllControls(IForm form, FormModel model) {
	initializeFormControls(form, model);
	
    // Perform Tab Security
    
    SecurityEngine.applyTabSecurity(model.getUserRTSecurity(),
                                    form, 
                                    model.getTabPanes());

    // Intialize Grid with Form_Security
    
    if (form.getFormGrid() != null)
        form.getFormGrid().initializeGrid(model.getUserRTSecurity());
}

/**
 * Perform processing  Cancel button on Find/Browse Form.
 * Always perform Base and post login Base Events.
 * Determine whether to close the form now or later.
 * @param IForm form
 * @param FormModel model
 * @param Object buttonPressed
 * @param int eventType
 * @param boolean immediateClose
 */
public void processCancel(IForm form, FormModel model, 
                          Object buttonPressed, int eventType,
                          boolean immediateClose) {
                              
	// The before and after cancel events run first, so they fire even when a modeless child later
	// prevents closing.
	doEvent(form, model, buttonPressed,
            0,
	        eventType);
               
    doEvent(form, model, buttonPressed, 
            1563, eventType);    
    
	// The flag is set before the children are asked to close and stays set even when the close is
	// refused below.
	model.setClosingByCancel(true);
	
    // Close modeless children.
    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();
    
    // Walking backwards keeps the remaining indexes valid if closing a child removes it from this
    // list, as childClosing does.
    for (int i = ac.size() - 1; i >= 0; i--) {
        ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
        mi.getChildForm().cancelWindow();
    }
	    
    // The list is read again after the close loop. Any child still present means it refused to
    // close, so the error is shown and this form stays open.
    if ( ((FindBrowseModel)model).getModelessChildren().size() != 0) {
        // The bundle is not available here, so it is taken from the net connection
        NetConnection nc = form.getNetManager().getNetConnection();
        String modeless = Util.getBundleString(nc.getUserPreference().getMessageResourceBundle(), "JH_MODELESS", "Modeless");
        String modlessRespse = Util.getBundleString(nc.getUserPreference().getMessageResourceBundle(), "JH_MODELESS_PARENT_CLOSE"
                                  , "This form could not be closed because one or more modeless child forms was unable to close.");
        form.getOwClient().showError(modeless, modlessRespse);   
    }
    else if (immediateClose) {
        closingForm(form, model);
	} 
	else {
        form.closeFormLater();
	}
}

/**
 * Perform processing Delete button on Find Form.
 * Always perform Base and post login Base Events.
 * @param IForm form
 * @param FormModel model
 * @param Object buttonPressed
 * @param int eventType
 */
public void processDelete(IForm form, FormModel model, 
                          Object buttonPressed, int eventType) {

    ErrorEventKey eEK = new ErrorEventKey(0, 
                                  form.getControl(buttonPressed));

    model.getErrorQueue().clearErrorsForEvents(
        ErrorQueue.ClearSet_BUTTON_EVENTS,
        form.getControl(buttonPressed));
        
    model.getErrorQueue().clearErrorsForEvents(
                ErrorQueue.ClearSet_FND_DELBUTTON,
                form.getFormGrid());

    // Make sure a row is selected.
    
    if (form.getFormGrid().getGrid().getSelectedRowCount() == 0) {
        ErrorItem error = RTErrorItem.createErrorItem("001H", model.getNetManager());
        // This statement stores the current control information along with the error item
        // for future reference.
        model.getErrorQueue().setErrorOnControl(
                  new RTErrorItem(error, eEK, form));

        return;
    }

	// Delete row

    // Create a new audit info object for this extended operation.  This object
    // is used to pass context data into the business function.
    AuditInfo ai = new AuditInfo();
    // Set the context information in the audit info object.

    ai.setContext(new Context(model.getAppObjKey().getAppID(),
                              model.getAppObjKey().getFormID(),
                              model.getAppObjKey().getVersion(),
                              "2"));

    ai.setIPAddress(form.getOwClient().getWorkstationIPAddress());
    ai.setWorkstationName(form.getOwClient().getWorkstationName());

    int auditError = AuditManager.getAuditManager().checkAudit(model.getNetManager(),
                                                        form.getOwClient(),
                                                        ai,
                                                        form.getAuditInfo());

    switch (auditError) {
        case 3:
        case 4:
        case 5:
        case 6:
            // Codes 3 through 6 abandon the delete with no events fired and the grid unchanged.
            return;
        case 2:
            // Keep the audit information on the form while the delete runs.
           form.setAuditInfo(ai);

    // Case 2 has no break, so after storing the audit info it falls through into this default
    // branch. Only case 2 both stores the info before the delete events and removes it after them,
    // while any other code not listed above runs the delete with no audit info set on the form.
    default:
        // Send event BEFORE
        doEvent(form, model, buttonPressed,
                0,
                eventType);
    
        form.getFormGrid().processDelete(false);

    	// Send event AFTER
    	doEvent(form, model, buttonPressed,
                1563,
                eventType);

        // The audit info is removed only after the after event, so both events see it.
        if (auditError == 2)
            form.removeAuditInfo();
    }
} 


/**
 * Perform processing OK button on Find Form.
 * Always perform Base and post login Base Events.
 * @param IForm form
 * @param FormModel model
 * @param Object buttonPressed
 * @param int eventType
 */
public void processOK(IForm form, FormModel model, 
                      Object buttonPressed, int eventType) {
        
    ErrorEventKey eEK = new ErrorEventKey(0, 
                                  form.getControl(buttonPressed));
    
    model.getErrorQueue().clearErrorOnControl(eEK);
    
    // Make sure a row is selected. If not, then write an error record.
    int selectedRow = form.getFormGrid().getGrid().getSelectedRow();
    
    // A value of -1 means no row is selected. The same "001H" error is used by processDelete.
    if (selectedRow == -1) {
        ErrorItem error = RTErrorItem.createErrorItem("001H", model.getNetManager());
        // This statement stores the current control information along with the error item
        // for future reference.
        model.getErrorQueue().setErrorOnControl(
                  new RTErrorItem(error, eEK, form));
        return;
    }

    // Invoke user exit for a selectable row only
    if (form.getFormGrid().getGrid().isRowSelectable(selectedRow)) {
		// A selected row that is not selectable does nothing, and no error is queued.
		doEvent(form, model, buttonPressed, 0, eventType);
		doEvent(form, model, buttonPressed, 1563,  eventType);
	}  
   

}



/**
 * Perform processing Find button on Find Form.
 * Usually invoked by Find action button on Form.
 * Always perform Base and post login Base Events.
 * @param IForm form
 * @param FormModel model
 * @param Object buttonPressed
 * @param int eventType
 */
public void processFind(IForm form, FormModel model, 
                        Object buttonPressed, int eventType) {
    
    // While processWarn is set, the prevent-open-find check is skipped. The flag is cleared again
    // near the end once preventFind applies, so the bypass lasts for one find.
    if ( !((VTForm)form).isProcessWarn() ) {
        if (preventOpenFind(form, model, buttonPressed) == true)
            return;
    }
    // This is cleared before the grid is emptied so that nextPage cannot page the old view during
    // this find.
    model.setDetailRecordFetched(false);
    
    if (form.getFormGrid() != null) {
        form.getFormGrid().clear();
    }
    
    ErrorQueue error = model.getErrorQueue();
    
    // All errors should be cleared.
    // Use of clearErrorsForEvents(set, ctrl) clears all errors for an event.
    error.clearErrorsForEvents(
        ErrorQueue.ClearSet_BUTTON_EVENTS,
        form.getControl(buttonPressed));
    
    error.clearErrorsForEvents(
        ErrorQueue.ClearSet_GRID_EVENTS,
        form.getFormGrid());
    
    // Need this to remove form level mandatory error, if any.
    error.clearErrorsForEvents(
        ErrorQueue.ClearSet_FORM_INIT_EVENTS,
        form);
    
    // Remove any form related error.
    error.clearErrorsForEvents(
        ErrorQueue.ClearSet_FORM_EVENTS,
        form);    
	error.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL,form);

    error.clearErrorOnGrid();
    
    // Send event BEFORE
    doEvent(form, model, buttonPressed, 
            0,
            eventType);
    
    // Validate only for find
    if(validateBeforeExecuteAdvanceQuery(form, model) == false) {
    	// suppressFind is reset on every path that skips the fetch, so a suppression affects only
    	// one find.
    	model.setSuppressFind(false);
   		return;
    }
    // check if there is an error on Filterfield, if it is, then do not
    // perform this action.
    
    if (error.ifErrorOnFilterField() == false &&
        model.getSuppressFind() == false) {
        
        if (form.getFormGrid()!=null) {
            form.getFormGrid().cleanResultSet();
        }
        model.getBusinessView().resetFlags();
        fetchDetailData(form, model);
    } 
    else
	model.setSuppressFind(false);
    
    // If end reached reset buttons.
    if (form.getFormGrid() != null) {
        // This runs whether or not the fetch happened, so the buttons are reset even after a
        // suppressed find.
        form.getFormGrid().onEndFind();
    }
    
    if (model.isPreventFind()) {
        ((VTForm)form).setProcessWarn(false);
    }

    // Send event AFTER
    
    doEvent(form, model, buttonPressed, 
            1563,
            eventType);
}



/**
 * Clear all controls except the grids, hyper menu exits, check-boxes
 * and filter fields.
 */
private void clearSomeControls(FormModel model) {

    Collection c = model.getControls();
    IControl ctrl = null;

    Iterator it;

    for (it = c.iterator(); it.hasNext();) {
        ctrl = (IControl)it.next();
        // These control kinds keep the values given by initializeAllControls. Every other control
        // is cleared.
        if (ctrl instanceof IFormGrid ||
            ctrl instanceof IHyperMenuExit ||
            ctrl instanceof ICheckBox ||
            ctrl.isDBFilter())
            continue;

        ctrl.clearControl();
    }
}


/**
 * Processes Next on Form marked Modeless.
 * Responsible for executing next on the grid.
 */
public void processChildNext(IForm form, FormModel model) {
        
    FindBrowseModel mdl = (FindBrowseModel)model;
    
    if (mdl.getModelessRow() != null) {
        
        // A negative index, where the row is no longer found, is clamped to 0. For example, an
        // index of -1 makes the search start from row 0.
        int nextRowIndex = form.getFormGrid().getGrid().
                                                getModelRowIndex(mdl.getModelessRow());
        
        int nextRow = form.getFormGrid().
                                getNextRow(nextRowIndex > 0? nextRowIndex: 0);
        
        mdl.setModelessRow(form.getFormGrid().getGrid().getModelRow(nextRow));
        
        // The children are put back into mode 6 before updateChildData pushes the new row's data
        // into them.
        resetModelessForm(model);
        updateChildData(form, model, nextRow);
    }    
}

/**
 * Processes Previous on Form marked Modeless.
 * Responsible for executing previous on the grid.
 */
public void processChildPrevious(IForm form, FormModel model) {
    FindBrowseModel mdl = (FindBrowseModel)model;
    
    if (mdl.getModelessRow()!= null) {

        int prevRowIndex = form.getFormGrid().getGrid().
                                                getModelRowIndex(mdl.getModelessRow());

        
        int prevRow = form.getFormGrid().
                                getPreviousRow(prevRowIndex > 0? prevRowIndex: 0);
        
        mdl.setModelessRow(form.getFormGrid().getGrid().getModelRow(prevRow));
        
        resetModelessForm(model);
        updateChildData(form, model, prevRow);
    } 

}

public void childClosing(IForm form, FormModel model) {
	
	ArrayList ac = ((FindBrowseModel)model).getModelessChildren();

	for(int i=0;i < ac.size(); i++) {
			// Children are matched by identity, and only the first match is removed.
			if (form == 
				((ModelessInterconnect)ac.get(i)).getChildForm()) {
				((FindBrowseModel)model).removeModelessChild( (ModelessInterconnect)ac.get(i) );
				break;
			}	
	}
}

public void resetModelessForm(FormModel model) {
    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();
    
    for (int i = 0; i < ac.size(); i++) {
        ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
        mi.getChildForm().setFormMode(6);
    }
}

public void updateChildData(IForm form, FormModel model, int prevRow) {

    ((FindBrowseModel)model).setModelessRow(form.getFormGrid().getGrid().getModelRow(prevRow));

    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();

    // This loop re-initializes the modeless children.
    //////////////////////////////////////////////////
    for (int i = 0; i < ac.size(); i++) {
        ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
        // Data is pushed before the child is reconnected and re-initialized, so its init sees the
        // new row's values.
        mi.pushData(form, prevRow);

        // set parent child relation.        
        mi.getChildForm().setParentConnection(true);
        
        // re-initialize slave form on Parent write.
        mi.getChildForm().initializeOpenModelessForm();
    }
    //////////////////////////////////////////////////
    
      
}


/**
 * Update this form and children forms from another modeless form.
 */

public IForm updateModelessInterconnect(IForm form, FormModel model, AppObjKey ak, 
                                            HashMap wr, HashMap rd, int mode) {

    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();

    // this loop is for setting the same form open multiple times.
    for (int i = 0; i < ac.size(); i++) {
    	ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
    	AppObjKey ob = mi.getChildForm().getAppObjKey();
    	        
        // Children are matched by AppFormOID, and only the first match is reused, taking the new
        // params, mode and version. A null return means no open child matches.
        if (ob.getAppFormOID().equals(ak.getAppFormOID()) ) {
    		mi.setParams(wr, rd);
    		mi.getChildForm().setFormMode(mode);
    		ob.setVersion(ak.getVersion());
    		return mi.getChildForm();
        }
    }
    
    return null;
}

/**
 * Update this form from a Changed DataObject.
 * Can be called directly on a Modeless form or by passing in the Right Child form.
 */

public void updateFormFromChangedObject(IForm form, FormModel model, HashMap changes, IForm childForm) {
   
    Collection dbRefs = changes.keySet();
	Iterator iterDBRefs = dbRefs.iterator();
		    	
    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();
		    
    ModelessInterconnect mi = null;
    // find the interconnect of the changed child form.
    
    for (int i = 0; i < ac.size(); i++) {
        // Children are matched by identity. If childForm is not one of this form's children,
        // nothing is changed and no event fires.
        if ( ((ModelessInterconnect)ac.get(i)).getChildForm() == childForm) {
  			mi = (ModelessInterconnect)ac.get(i);
  			break;
  		}
  	}
    
	 if (mi != null) {
		
	    while(iterDBRefs.hasNext()) {
            Object ref = iterDBRefs.next();
        
            model.getBusinessView().setValue(((DBRef)ref), changes.get(ref));
		    
            Collection c = model.getControls();
            
            Iterator it;
            IControl ctrl = null;
            
            for (it = c.iterator(); it.hasNext();) {
                ctrl = (IControl)it.next();
                // Filter controls keep their criteria and are not overwritten by changed values.
                if(ctrl.isDBFilter())
                    continue;
                if(((DBRef)ref).equals(ctrl.getDBRef())) {
                    ctrl.setValue(changes.get(ref));
                }
            }
    	    if ((form.getFormGrid() != null) && (((FindBrowseModel)model).getModelessRow()!= null))
    	        form.getFormGrid().getGrid().setModelInternalValues(((FindBrowseModel)model).getModelessRow(),
    	            (DBRef)ref, changes.get(ref));
        }
    	
        // The index stays -1 when there is no grid or no modeless row.
        int rowIndex = -1;
        if ((form.getFormGrid() != null) && (((FindBrowseModel)model).getModelessRow()!= null))
    	    rowIndex = form.getFormGrid().getGrid().
                        getModelRowIndex(((FindBrowseModel)model).getModelessRow());
    	
        // re-init this form controls from the buffer.
        mi.pullData(form, rowIndex);
    	
        for (int j = 0; j < ac.size(); j++) {
    		mi = (ModelessInterconnect)ac.get(j);
    		// The child that sent the changes is skipped, so the update is not echoed back to it.
    		if (!mi.getChildForm().equals(childForm)) {
                mi.getChildForm().updateFormFromChangedObject(changes, childForm);
    		}
    	  }
    	
        // This fires once, after all changes have been applied and propagated.
        doEvent(form, model, Constants.LONG_ZERO, 1540, -1);
	}
}


/**
 * Does BE, AE, of initialize form.
 */
public void initializeOpenModelessForm(IForm form, FormModel model) {
    
    //////////////////////////////////////////////////////////////
    model.setClearingForm(true);
    // The clearing flag is raised only for the clear and the queue reset, and it is lowered before
    // the data structure load and the events.
    clearAllControls(model);
    model.getErrorQueue().clearErrorQueue();
    model.setClearingForm(false);
    //////////////////////////////////////////////////////////////
    
    // loading DS
    if (model.getFormDataStructure() != null) {
        model.getFormDataStructure().loadFormFromDS(form, model);
	}
    
    // This call is a part of Modeless
    doEvent(form, model, Constants.LONG_ZERO, 1536,
            -2);

    if (model.getFindOnEntry())
        fetchDetailData(form, model);
    	
    ArrayList ac = ((FindBrowseModel)model).getModelessChildren();
    
    // loop to re-set parent connection.
    for (int i = 0; i < ac.size(); i++) {
        // Every child is detached even when no fetch ran, because the parent's data was just
        // re-initialized.
        ModelessInterconnect mi = (ModelessInterconnect)ac.get(i);
        mi.getChildForm().setParentConnection(false);
    }
             
}

} //--*-- End Class
