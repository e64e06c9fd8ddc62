package com.brivoza.runtime.engine.form;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.BusinessViewException;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.form.AsyncFormState;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderlessDetailModel;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Single shared instance with no instance fields, so all per-form state lives in the IForm and
 * FormModel passed into each call.
 */
public class HeaderlessDetailEngine extends FormEngine {
	private static HeaderlessDetailEngine sInstance = new HeaderlessDetailEngine();
	
	/**
	 * Protected rather than private so the class can be subclassed; other code gets the shared
	 * instance from getHeaderlessDetailEngine().
	 */
	protected HeaderlessDetailEngine() {
	}
	
	public static HeaderlessDetailEngine getHeaderlessDetailEngine() {
		return sInstance;
	}
	
	public void initializeAllControls(IForm form, FormModel formModel) {
		initializeFormControls(form, formModel);
		
		SecurityEngine.applyTabSecurity(formModel.getUserRTSecurity(),form,formModel.getTabPanes()); 
		// Forms without a grid skip grid setup; tab security is still applied.
		if (form.getFormGrid() != null)
			form.getFormGrid().initializeGrid(formModel.getUserRTSecurity());
	}
	
	/**
	 * Initializes the form via the base engine, then:
	 * <br>loads the prevent-open-find and favorites settings
	 * <br>clears the form when in add mode (2)
	 * <br>otherwise fetches the data into the form
	 */
	public void initializeForm(IForm form, FormModel formModel) {
		super.initializeForm(form, formModel);
		// Load the prevent-open-find setting.
		loadPreventOpenFind(form, formModel);
		loadFavoritesData(form,formModel);
		// Mode 2 skips fetching entirely; every other mode, including 9, goes through fetchData.
		if (formModel.getFormMode() == 2)
			clearForm(form, formModel);
		else {
			fetchData(form, formModel);
		}
		// Reset only after the clear or fetch finishes, so both run while the form still counts as
		// initializing.
		formModel.setInitializingForm(false); 		
	}
	/**
	 * Fetches the header record (when header fetching is enabled), copies it
	 * to the controls and then either fetches the detail data or prepares the
	 * grid's entry row. When no header record is found the form switches to
	 * add mode and is cleared.
   	 */
	protected void fetchData(IForm form, FormModel formModel) {
		// if fetchHeaderView is set to false, the header fetch is skipped
		if (((HeaderlessDetailModel)formModel).getFetchHeaderView()) {
			try {
				BusinessView bsView = formModel.getBusinessView();
				bsView.fetchHeaderDataNoFlagCheck();
				
				if (bsView.headerRecordFetched()) {
					// In mode 9 only the event is skipped; the controls are still initialized and
					// loaded from the header.
					if (formModel.getFormMode() != 9) {
						doEvent(form, formModel, Constants.LONG_ZERO, 1536, -2);
					}
					initializeControlsAfterPostDialog(formModel);
					copyDataToControl(formModel);
					// With find-on-entry the detail fetch adds the entry row itself. Otherwise
					// mode 9 clears the form and other modes get an empty entry row.
					if (formModel.getFindOnEntry()) {
						fetchDetailData(form, formModel);                    
					} else if (form.getFormGrid() != null) {
						if (formModel.getFormMode() == 9)
							clearForm(form, formModel);
						else {
							IFormGrid formGrid = form.getFormGrid();
							formGrid.addEntryRow();
							// Only sets a current cell when none exists, so an existing one is
							// kept.
							if (!formGrid.getGrid().currentGridCellExists()) {
								formGrid.getGrid().setInitialCurCellOnVisibleRow(0, false, true);
							}
						}
					}
				} else {
					formModel.setFormMode(2);
					clearForm(form, formModel);
				}	
			} catch (BusinessViewException e) {
				// On a fetch failure the controls stay disabled until the form closes, and the
				// error is shown under the JH_FETCHING bundle title.
				disableControlsUntilClose(formModel);
				String titleStr = Util.getBundleString(formModel.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle(), "JH_FETCHING","Fetching");
				form.getOwClient().showError(titleStr, e.getMessage());
			}
			
		} else {
			fetchDataNoHeaderCheck(form, formModel);
		}
	}
	
	/**
	 * This method is called when fetchHeaderView set to false.
	 * It skips header fetch and header post find check.
	 * 
	 * @param form the form
	 * @param formModel the form model
	 */
	protected void fetchDataNoHeaderCheck(IForm form, FormModel formModel){
		// Unlike fetchData, mode 9 here skips initializeControlsAfterPostDialog as well as the
		// event.
		if (formModel.getFormMode() != 9) {
			doEvent(form, formModel, Constants.LONG_ZERO, 1536, -2);
			initializeControlsAfterPostDialog(formModel);
		}
		copyDataToControl(formModel);
		
		if (formModel.getFindOnEntry()) {
			fetchDetailData(form, formModel);
		}
		else if (form.getFormGrid() != null && formModel.getBusinessView().getNextPageID() == 0L){
			if (form.getContinueCustomFetch() == false){
				if (formModel.getFormMode() == 9)
					clearForm(form, formModel);
				else {
					form.getFormGrid().addEntryRow();
					if (!form.getFormGrid().getGrid().currentGridCellExists())
						form.getFormGrid().getGrid().setInitialCurCellOnVisibleRow(0, false, true);
				}
			}
		}
	}
	
	/**
	 * This method is called whenever the user selects the Delete button.
	 * <p>Errors on the target control, on grid buttons and on update/delete
	 * buttons are cleared first.
	 * <p>If the grid has no selected rows, an error is posted. Otherwise an
	 * audit check is done and, if it passes, the delete events are fired around
	 * the grid's processDelete(true).
	 */
	public void processDelete(IForm form, FormModel formModel, Object targetControl, int eventArgs) {
	    // Errors from an earlier attempt are cleared: on this control, on button events and on the
	    // grid's update/delete set.
	    ErrorEventKey eventKey = new ErrorEventKey(0, form.getControl(targetControl));
	    formModel.getErrorQueue().clearErrorOnControl(eventKey);
	    formModel.getErrorQueue().clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(targetControl));
	    formModel.getErrorQueue().clearErrorsForEvents(ErrorQueue.ClearSet_UPD_DELBUTTON, form.getFormGrid());		
	    
	    // Assumes the form has a grid.
	    if (form.getFormGrid().getGrid().getSelectedRowCount() == 0) {
			// No rows selected: post error 001H
			    ErrorItem ei	= RTErrorItem.createErrorItem("001H", formModel.getNetManager());
					formModel.getErrorQueue().setErrorOnControl(new RTErrorItem(ei, eventKey, form));
	        // Returns before the audit check, so no audit is made when nothing is selected.
	        return;
	    }
		
		AuditInfo aInfo = new AuditInfo();
		aInfo.setContext(new Context(formModel.getAppObjKey().getAppID(), formModel.getAppObjKey().getFormID(), 
							formModel.getAppObjKey().getVersion(),"2"));   // 2 is delete transaction	
		aInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress()); 
		aInfo.setWorkstationName(form.getOwClient().getWorkstationName()); 	
		
		int auditAction = 
			AuditManager.getAuditManager().checkAudit(
					formModel.getNetManager(),
					form.getOwClient(), aInfo, form.getAuditInfo());
		
		// Exit if the audit check failed; with detail logging (2)
		// keep the audit info on the form while deleting
		if(auditAction == 3 ||
				auditAction == 4 ||
				auditAction == 5 ||
				auditAction == 6) {
		
			// exit if the validation rules have failed
			return;
		} else if (auditAction == 2) {
			form.setAuditInfo(aInfo);
		}	
		// The first event, processDelete(true) and event 1563 run in this order; audit info set
		// for action 2 stays on the form through all three.
		doEvent(form, formModel, targetControl, 0, eventArgs);
		
		form.getFormGrid().processDelete(true);		
		doEvent(form, formModel, 
				targetControl, 1563, eventArgs);
		
		if (auditAction == 2) {
			form.removeAuditInfo();
		}				
	}
	
	/**
	 * This method is called whenever an action event occurs on either the OK
	 * button or <create name> button.
	 */
	public void processOK(IForm form, FormModel formModel,Object targetControl, int eventArgs) {
	    ErrorQueue errQueue = formModel.getErrorQueue();
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(targetControl));
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
		errQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);
	
	
		// Read and reset to 0 before any return, so the save behavior is used up even when errors
		// stop the save.
		int sbValue = formModel.getSaveBehavior();
		formModel.setSaveBehavior(0);
	
		// Return if there are any errors (before doing an audit)
		if (errQueue.errorsOnForm() == true) {
			// Leaves before the audit check is made, so no audit runs while the form already has
			// errors.
			return;
		}
	
		formModel.setInOKProcessing(true);
		
		AuditInfo aInfo = new AuditInfo();
		aInfo.setContext(new Context(formModel.getAppObjKey().getAppID(), formModel.getAppObjKey().getFormID(), 
						formModel.getAppObjKey().getVersion(),"1"));   // 1 is update transaction
		aInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
		aInfo.setWorkstationName(form.getOwClient().getWorkstationName());						
	
		int auditAction = 
			AuditManager.getAuditManager().checkAudit(
					formModel.getNetManager(),
					form.getOwClient(), aInfo, form.getAuditInfo());
	
		if(auditAction == 3 ||
				auditAction == 4 ||
				auditAction == 5 ||
				auditAction == 6) {
		
			// exit if the validation rules have failed
			formModel.setInOKProcessing(false);
			return;
		} else if (auditAction == 2) {
			form.setAuditInfo(aInfo);
		}	
	
		// This perf-monitor transaction is stopped by stopPerfMonOKTrans on the error and
		// failed-update paths, or by stopTransaction after the commit.
		if (form.getOwClient().getPerfMonAgent().isActive())
				form.getOwClient().getPerfMonAgent().startTransaction(303, 0L, null, null,null);
	
		
		doEvent(form, formModel, targetControl, 0,eventArgs);
	
		// Validate the form controls
		validateAllFormControls(formModel);
		
		// Validate the grid's model rows
		if(form.getFormGrid() != null) {
			form.getFormGrid().validateAllModelRows();
		}
			
		// Return if there are errors or first-time warnings.
		if (errQueue.ifErrorOrFirstTimeWarning()) {
			formModel.setInOKProcessing(false);
			stopPerfMonOKTrans(form);
			if (auditAction == 2) {
				form.removeAuditInfo();
			}
			return;
		}
		
		// initializeTrxn runs only after validation has passed.
		initializeTrxn(form, formModel);
		
		// process the deleted grid rows first
		if (form.getFormGrid().processDeletedRows() == true) {
			boolean updateFailed = false;
			BusinessView bsvw = formModel.getBusinessView(); 
			if (bsvw.updateView(true) == true) { 
				// if the header fails, the detail is not updated
				HashMap newControlToBsvwMap = buildControlToBsvwMap(formModel);
				HashMap oldControlToBsvwMap = ((HeaderlessDetailModel)formModel).getControlToBsvwMap();
				bsvw.saveLinkedFCValues(bsvw);
							
				// True when any control value in the map saved by the last Business View detail
				// fetch has changed. Example: old {X: "100"}, new {X: "200"} gives true. With no
				// saved map it is false.
				boolean aggregate= compareControlToBsvwMap(oldControlToBsvwMap, newControlToBsvwMap);
				if (!form.getFormGrid().processRows(aggregate)) {
						updateFailed = true;	
				}
			}	
			 // if update form header failed, form's in error before we call pcControl's processRows()
			//    
			if (updateFailed == false && !formModel.getErrorQueue().errorsOnForm()){
				
				// A modeless form in mode 6 with a parent connection pushes its data structure and
				// Business View values back to the parent before the event fires.
				if (formModel.getFormMode() == 6 && formModel.isModeless() && formModel.hasParentConnection()) { 
			        if (formModel.getFormDataStructure() != null) {
						formModel.getFormDataStructure().loadDSFromForm(form,formModel);
					}
					formModel.getParentForm().updateFormFromChangedObject(
							formModel.getBusinessView().getValues(), form);
				}
	
				try {
		  			doEvent(form,formModel,targetControl,1563,eventArgs);
		  		} catch (SystemException sysEx) {
		  			// On a SystemException that asks for rollback, the manual transaction is
		  			// cancelled before commitManualTrxn runs. The audit info is then removed and
		  			// the exception is rethrown.
		  			if (sysEx.needRollBack() && formModel.getManualTrxn() != null) {
		  					formModel.getManualTrxn().cancel();  		
		  					commitManualTrxn(form, formModel, sbValue);
		  			}
		  			if (auditAction == 2) {
						form.removeAuditInfo();
					}
		  			throw sysEx;
		  		}

				if (formModel.getERModule().hasEventRules(targetControl,
						1591)) {
					// procId stays 0 for forms that are not IDebuggable.
					int procId = 0;
					
					if (form instanceof IDebuggable) {
						IDebuggable dbgForm = (IDebuggable) form;
						procId = dbgForm.getProcessId();
					}	
					// The async 1591 request carries the form's transactions, security, scope,
					// audit info and captured state.
					AsyncFormState afs = new AsyncFormState(targetControl, 1591, form.getOwClient(),
							formModel.getERModule(), form.getExAppSecurity(), 
							formModel.getAutoTrxn(), formModel.getManualTrxn(), 
							form.hasSubscribeEvent(), form.getFormId(), form.getAppObjKey(), procId, 
							form.getFullyQualifiedId(), formModel.getTableIO(), form.getScopeID());
					afs.setAuditInfo(form.getAuditInfo());
					afs.captureFormState(formModel);

					// The stack is saved with false for a modal form, for an add that closes the
					// form, or for save behavior 10078, and with true otherwise.
					if (!formModel.isModeless() || (formModel.getFormMode() == 2 && formModel.getCloseFormAfterAdd()) || sbValue == 10078) {
						saveCurrentApplicationStack(form, afs, false);
					} else {
						saveCurrentApplicationStack(form, afs, true);
					}
					
					if (afs.getManualTransactionID() != null) {
						form.getOwClient().setTPInUseOnAsyncThread(true);
					}
					
		            form.getOwClient().requestAsynchBSFN(afs);
	
				}

				// Read before commitManualTrxn, so the perf-monitor note reflects the state before
				// the commit.
				boolean tpInUseOnSyncThread = form.getOwClient().getTPInUseOnSyncThread();
				
	
				  commitManualTrxn(form, formModel, sbValue);
	
				  if (form.getOwClient().getPerfMonAgent().isActive()){	
				  		String[] array = new String[1];
						if (tpInUseOnSyncThread)
				  			array[0] = "TP in use synchronously";
				  		else
				  			array[0] = "TP not in use synchronously";
				  		form.getOwClient().getPerfMonAgent().stopTransaction(303, array, null, null);	
				  }
	
			  // The form closes for 10078, for 0 after an add with close-after-add, or for 0 on a
			  // modal form outside mode 2. It clears for another add on 10080, or on 0 after an
			  // add without close-after-add. Any other value, such as 10079 (which sets mode 6),
			  // keeps the form open and clears first-time warnings.
			  if ( sbValue == 10078 || 
					(sbValue == 0 && formModel.getFormMode() == 2 && formModel.getCloseFormAfterAdd()) || 
					(sbValue == 0 && formModel.getFormMode() != 2 && !formModel.isModeless()) 
				  )
			  {
				  form.closeFormLater();
			  } else	if (sbValue == 10080 || (sbValue == 0 && formModel.getFormMode() == 2 && !formModel.getCloseFormAfterAdd())) {
				  // stay open for the next add
				  if (sbValue == 10080) {
					  formModel.setFormMode(2);
				  }
				  // The result set and fetch flags are reset before clearForm so the next add does
				  // not reuse the previous fetch.
				  formModel.getBusinessView().cleanResultSet();
				  formModel.getBusinessView().resetFlags();
				  clearForm(form, formModel);
				  IControl defaultFocusedControl = getDefaultFocusedControl(form, formModel);
				  if (defaultFocusedControl != null) {
					  ((VTComponent) defaultFocusedControl).setFocusAndFireGUIEvent(false);
				  }
				  // Fired after the default control has focus.
				  doEvent(form, formModel, Constants.LONG_ZERO, 1568, -1);
			  } else {
				  if (sbValue == 10079) {
					  formModel.setFormMode(6);
				  }
				  errQueue.clearFirstTimeWarnings();
			  }
			
			}
			else {
				stopPerfMonOKTrans(form);
			}
		}
		else
		{
			stopPerfMonOKTrans(form);
		}

		formModel.setInOKProcessing(false);
		
		if (auditAction == 2) {
			form.removeAuditInfo();
		}
			
	}

	/**
	 * This method is called whenever the user selects the 'find' button.
	 *
	 * <p>Unless a warning is being processed, the find is skipped when
	 * preventOpenFind() says so.</p>
	 *
	 * <p>The grid and the related errors are cleared and the before-find
	 * event is fired. If there is no error on a filter field and the find is
	 * not suppressed, the detail data is fetched into the grid. The
	 * after-find event is always fired at the end.</p>
	 *
	 * @see #fetchDetailData(IForm, FormModel)
	 */
	public void processFind(IForm form,FormModel formModel,Object targetControl, int eventArgs) {
		// A find run while a warning is being processed bypasses the prevent-open-find check.
		if ((!((VTForm)form).isProcessWarn())) {
			if (preventOpenFind(form, formModel, targetControl))  
				return;
		}
		
		// set detail recordfetched to false as we are performing a find
		formModel.setDetailRecordFetched(false);		
		IFormGrid formGrid = form.getFormGrid();
		if (formGrid != null) { 
			
			formGrid.sysClearGridCellError(-2, -1); // clear entry row errors on
			// Find.
			form.getErrorQueue().clearErrorsOnControl(formGrid);// clear GridErrors
			// With find suppressed and an entry row present, the entry-row flag survives the
			// clear.
			if (formModel.getSuppressFind() && formGrid.getGrid().entryRowAdded())
			{
				formGrid.clear();
				formGrid.getGrid().setEntryRowAdded(true);
			}
			else {
				formGrid.clear();
			}
			
		}
	    
		ErrorQueue errQueue = formModel.getErrorQueue();
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS,form.getControl(targetControl));
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_INIT_EVENTS, form);
		errQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
		errQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);
		errQueue.clearErrorOnGrid();
		
	
		doEvent(form,formModel,targetControl, 0, eventArgs);
	
		if (!errQueue.ifErrorOnFilterField() && !formModel.getSuppressFind()) {
			formGrid.clearDeletedModelRows(); 
			// A find that goes ahead moves the form from mode 2 to mode 6.
			if (formModel.getFormMode() == 2)
				formModel.setFormMode(6);
			
			formGrid.cleanResultSet();
			// fetch flags need to be reset for a clean fetch
			formModel.getBusinessView().resetFlags();   
			fetchDetailData(form, formModel);
		}
	
		// The suppress flag covers one find only.
		formModel.setSuppressFind(false);
	
		// clear the warning flag whether or not a warning exists
		if (formModel.isPreventFind()) {
			((VTForm)form).setProcessWarn(false);
		}

		
	    // Fired even when the fetch was skipped.
	    doEvent(form,formModel,targetControl, 1563, eventArgs);
	}	

 /**
  * Maps each control's DBRef to its value, for controls with no filter or an "=" filter. A null
  * value is stored as "", so no map value is null. When two controls share a DBRef, the later one
  * in iteration order wins.
  */
 public HashMap buildControlToBsvwMap(FormModel formModel){
    
 	HashMap ctlToModelMap = new HashMap();
 	Collection ctlSet = formModel.getControls();
 	Iterator i = ctlSet.iterator();
 	while (i.hasNext()) {
 		IControl ctl = (IControl) i.next();
 		if (ctl.getDBRef() != null && (ctl.getDBFilter() == null || "=".equals(ctl.getDBFilter()))) {
 			if (ctl.getValue() == null)
 				ctlToModelMap.put(ctl.getDBRef(), "");
 			else
 				ctlToModelMap.put(ctl.getDBRef(), ctl.getValue());
 		}
 	}
 	return ctlToModelMap;
 }
 
 
 /**
  * True as soon as any key of the old map has a different value in the new map. Keys found only in
  * the new map are ignored, and a null old map gives false. Example: old {A:"1"}, new {A:"1",
  * B:"2"} gives false.
  */
 private boolean compareControlToBsvwMap(HashMap oldMap, HashMap newMap) {
    
 	if (oldMap != null) {
  		Iterator i = oldMap.keySet().iterator();
 		while (i.hasNext()) {
 			Object key = i.next();
 			Object oldMapValue = oldMap.get(key);
 			Object newMapValue = newMap.get(key);
			// A key missing from the new map yields null and counts as a change.
			if (!oldMapValue.equals(newMapValue)) 
 				return true;
 		}
 	}
 	return false;
 }
	
	/**
	 * This method calls fetchDetailData with no filter reference and the
	 * default request code 'A'.
	 *
	 * @param form the form
	 * @param formModel the form model
	 */
	public void fetchDetailData(IForm form, FormModel formModel) 	{
		fetchDetailData(form, formModel, null, 'A');
	}
	
	
	/**
	 * Fetches the detail data into the grid, either through a custom fetch or
	 * through the Business View. When the last page has been fetched, the
	 * entry row is added (or the form is cleared in mode 9); when the
	 * Business View fetch fails, the same is done.
	 */
	public void fetchDetailData(IForm form,FormModel formModel, DBRef filterRef, char valueRequestedCode)	{
		// writingToGrid stays true for the whole fetch. nextPage returns at once while it is set,
		// so page requests during this fetch are ignored.
		IFormGrid formGrid = form.getFormGrid();
		formGrid.onStartDetailFetch();
	   	formModel.setWritingToGrid(true);
		formModel.setDetailRecordFetched(true);
		
		IFetchManager fetchManager = form.getFetchManager();
		// When customFetch handles the grid, the Business View fetch, the entry row and the saved
		// control map are all skipped; only the current cell is checked.
		if (!fetchManager.customFetch(formGrid)) {
			BusinessView bsView = formModel.getBusinessView();
			if (bsView.fetchView(true)) {
	
				fetchManager.runtimeFetch(bsView, formGrid, filterRef, valueRequestedCode, formModel.getFormMode() == 9);
				if (bsView.isLastFetchedOrClosed()) {
					// A last fetch with no rows puts the form into mode 2.
					if(formGrid.getRowsInLastFetch() == 0) {
						formModel.setFormMode(2);
					}
					if (!formGrid.getGrid().currentGridCellExists()) {
							formGrid.getGrid().setInitialCurCellOnVisibleRow(0, false, true);
					}
					formGrid.onEndDetailFetch();
					if (formModel.getFormMode() == 9) {
						formModel.setInitializingForm(false);
						clearForm(form, formModel);
					} else {
						formGrid.addEntryRow();
					}
				} else {
					// Before the last page, only an IPCControl grid gets onEndDetailFetch.
					if (formGrid.getGrid() instanceof IPCControl) {
						formGrid.onEndDetailFetch();
					}
				}
				((HeaderlessDetailModel)formModel).setControlToBsvwMap(buildControlToBsvwMap(formModel));
			} else {
				//If there isn't a RecordFetched then clear the form.
				if (formModel.getFormMode() == 9) {
					formModel.setInitializingForm(false);
					clearForm(form, formModel);
				}
				else
					formGrid.addEntryRow();
			}
		}
		// make sure the grid has a current cell
		if (!form.getFormGrid().getGrid().currentGridCellExists()) {
			form.getFormGrid().getGrid().setInitialCurCellOnVisibleRow(0, false, true);
		}
		formModel.setWritingToGrid(false);
	}

	
	/**
	 * This method processes the NextPage event. It fetches the next page of
	 * detail data into the grid, through a custom fetch or the Business View.
	 */
	public void nextPage(IForm form,FormModel formModel, boolean fetchAllPages) {
		//
		// If data is being written to the grid then just return.
		//
		if (formModel.writingToGrid() == false) {
			//
			// Set to writing to grid which will turn off notification of a fetch.
			//
			formModel.setWritingToGrid(true);
			
	
			BusinessView bsView = ((HeaderlessDetailModel)formModel).getBusinessView();
			IFormGrid formGrid = form.getFormGrid();
			//
			// If this is the last fetched then don't do anything, unless a
			// custom fetch is to be continued.
			//
			if ((formModel.getContinueCustomFetch() || !bsView.isLastFetchedOrClosed()) && formModel.isDetailRecordFetched() && 
												formModel.getFormMode() != 2) {
	
				// Reached only when detail data was fetched, the form is not in mode 2, and more
				// rows remain or a custom fetch continues.
				IFetchManager fetchManager = form.getFetchManager();
				if (!fetchManager.customFetch(formGrid, fetchAllPages )) {
					if (bsView.fetchView(true)) {
		
						fetchManager.runtimeNextPage(bsView, formGrid, fetchAllPages);
						if (bsView.isLastFetchedOrClosed()) {
							// last page: fire the event and add the entry row
		  					doEvent(form, formModel, Constants.LONG_ZERO, 1541, -1);	
		  					form.getFormGrid().addEntryRow();
						}
					}	
					else {
	  					// A failed Business View fetch still adds the entry row, as in
	  					// fetchDetailData.
	  					form.getFormGrid().addEntryRow();
					}
				}
			}
	
			//
			// Turning off write to grid.
			//
			formModel.setWritingToGrid(false);
		}
	}
	
	/**
	 * This method builds the where clause for the DS Request
	 * @param form the form
     * @param formModel the form model
	 */
	public void buildFormWhereClause(IForm form, FormModel formModel) {
		//
		// Get all filter field controls for this detail model.
		//
		Set allFilterFields = new HashSet();
		
		// Filter fields are collected first so the loop below can skip header columns they already
		// cover.
		addFilterFieldsToWhereClause(form, formModel, allFilterFields);
		//
		// Then add the joined header key columns that are not
		// already covered by a filter field.
		//
		form.getFormGrid().createQuery(formModel.getBusinessView());
		if(((HeaderlessDetailModel)formModel).getJoinedHeaderColumns()!= null) {
			Iterator joinedHeaderColumnsItr = ((HeaderlessDetailModel)formModel).getJoinedHeaderColumns().iterator();
			while(joinedHeaderColumnsItr.hasNext()){
				
				
				BusinessView bv = formModel.getBusinessView();
				Object col = joinedHeaderColumnsItr.next();
				BCItem hItem = bv.getBCItem(col);			
				if (hItem != null && hItem.isDBKey()) {
					// If it doesn't already have a filter field that will
					// pass it down, then use this value as a filter
					//
					IControl ctrl = hItem.getFCControl();
					// A header key column becomes an "=" condition only when no filter-field
					// control carries it. Non-key columns and columns without a BCItem add
					// nothing.
					if (ctrl == null || !allFilterFields.contains(ctrl)) {
						Object filter = hItem.getValue();
						bv.addWhereClause(col, filter, "=");	// the comparison is always '='
					}	
				}	          
		}
		}
	}
	
 	protected HashMap getKeyValueHash(FormModel formModel){
   	  		return formModel.getBusinessView().getKeyValueHash();
   	  	}
}
