package com.brivoza.runtime.engine.form;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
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
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.BusinessViewException;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.form.AsyncFormState;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Engine for header/detail forms. The header record comes from the form's business view and the
 * grid rows from the detail business view, so every method that casts formModel needs a
 * HeaderDetailModel.
 */
public class HeaderDetailEngine extends FormEngine
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(HeaderDetailEngine.class.getName());

  /**
   * One instance serves every form; the shown methods keep all per-form state in the IForm and
   * FormModel passed in.
   */
  private static HeaderDetailEngine sInstance = new HeaderDetailEngine() ;

	/**
	 * Hidden constructor
	 */
	private HeaderDetailEngine()
  {
		super();
	}

	/**
	 * Static factory method
	 * @return HeaderDetailEngine
	 */
	public static HeaderDetailEngine getHeaderDetailEngine()
  {
		return sInstance;
	}
  
  @Override
  public void initializeAllControls(IForm form, FormModel formModel)
  {
    initializeFormControls(form, formModel);
    SecurityEngine.applyTabSecurity(formModel.getUserRTSecurity(), form, formModel.getTabPanes());
    if (form.getFormGrid() != null)
    {
      form.getFormGrid().initializeGrid(formModel.getUserRTSecurity());
    }
  }

  /**
   * This method initializes data in the form from the
   * specification.  This initialization occurs at the form level.
   */
  @Override
  public void initializeForm(IForm form, FormModel formModel)
  {
    super.initializeForm(form, formModel);
    loadPreventOpenFind(form, formModel);        
    loadFavoritesData(form, formModel);
    
    if (formModel.getFormMode() == 2) // Add Mode
    {
      clearForm(form, formModel);
    }
    else
    {
      fetchData(form, formModel);
    }
    // Reset only after the fetch or clear, so both run while the form still counts as
    // initializing.
    formModel.setInitializingForm(false);
  }
  
  @Override
  protected void fetchData(IForm form, FormModel formModel)
  {
    boolean blocksFetched = false;
    BusinessView headerView = formModel.getBusinessView();    
    
    // When fetchView returns false the header read is skipped, but event 1536 and the copy to
    // controls still run.
    blocksFetched = headerView.fetchView(true);
    if(blocksFetched)
    {
      try
      {
        headerView.fetchHeaderData();
        if (headerView.headerRecordFetched()) // 1st header record
        {
          // On this path the post-dialog initialization runs in every mode; only event 1536 is
          // skipped in mode 9.
          if(formModel.getFormMode() != 9)
          {
        	  doEvent(form, formModel, Constants.LONG_ZERO, 1536, -2);
          }
          initializeControlsAfterPostDialog(formModel);
          copyDataToControl(formModel);
          
          // Find-on-entry wins over mode 9; the detail fetch then clears the form itself in mode
          // 9.
          if (formModel.getFindOnEntry())
          {
            fetchDetailData(form, formModel);
          }
          else if(formModel.getFormMode() == 9)
          {
            clearForm(form, formModel);
          }
          else if(formModel.getFormMode() != 9)
          {
          	IFormGrid grid = form.getFormGrid();
          	grid.addEntryRow();
		  			// Set the initial CurrentCell of the grid only, if
		  			// the current cell is not set.  This call may set 
		  			// the focus to the grid, if the grid is visible and
		  			// capable of getting focus.
		  			if (!grid.getGrid().currentGridCellExists())
		  				grid.getGrid().setInitialCurCellOnVisibleRow(0,false,true);

          }
        }
        else
        {
          // no data to display - force add mode and clear the form
          formModel.setFormMode(2);
          clearForm(form, formModel);
        }
      }
      catch (BusinessViewException bvex)
      {
        // Disable the form's editable controls and make them available
        // only after the form has been closed.
        disableControlsUntilClose(formModel);

        // Display an error message to the end user.
        String msg = "";

        msg = Util.getBundleString(formModel.getNetManager().getNetConnection().getUserPreference()
            .getMessageResourceBundle(), "JH_FETCHING", "Fetching");
        form.getOwClient().showError(msg, bvex.getMessage());
      }
    }
    else
    { 
      // Unlike the header path, mode 9 here also skips the post-dialog initialization.
      if(formModel.getFormMode() != 9)
      {
      	doEvent(form, formModel, Constants.LONG_ZERO, 1536, -2);
        initializeControlsAfterPostDialog(formModel);
      }
      
      copyDataToControl(formModel);
      
      if (formModel.getFindOnEntry())
      {
        fetchDetailData(form, formModel);
      }
      else if ((form.getFormGrid() != null) &&
                (formModel.getBusinessView().getNextPageID() == 0) &&
                !form.getContinueCustomFetch())
      {
        // Reached only with a grid, a next page ID of 0 and no continuing custom fetch; otherwise
        // the grid is left untouched.
        if (formModel.getFormMode() == 9)
        {
          clearForm(form, formModel);
        }
        else
        {
          form.getFormGrid().addEntryRow();
		  			// Set the initial CurrentCell of the grid only, if
		  			// the current cell is not set.  This call may set 
		  			// the focus to the grid, if the grid is visible and
		  			// capable of getting focus.
   			if (!form.getFormGrid().getGrid().currentGridCellExists())
	  			form.getFormGrid().getGrid().setInitialCurCellOnVisibleRow(0,false,true);


           }
      }
    }
  }
  
  @Override
  public void processDelete(IForm form, FormModel formModel,
      Object source, int sourceRow)
  {
  	ErrorEventKey key = new ErrorEventKey(0, form.getControl(source));

  	// clear the any errors that exists on the form for button events.
  	formModel.getErrorQueue().clearErrorsForEvents(
  			ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(source));

  	// clear errors for the update/delete button events on the grid
  	formModel.getErrorQueue().
  			clearErrorsForEvents(ErrorQueue.ClearSet_UPD_DELBUTTON, form.getFormGrid());

  	// Check to make sure that the user has a row selected before we delete!
  	if (form.getFormGrid().getGrid().getSelectedRowCount() == 0)
  	{
  		// Flip the error on as it wasn't flipped on when all errors are cleared.
  		ErrorItem item = RTErrorItem.createErrorItem("001H", formModel.getNetManager());
  		// Set after the clears above, so they cannot remove it; the method returns before any
  		// audit check.
  		formModel.getErrorQueue().setErrorOnControl(
        new RTErrorItem(item, key, form));

      return;
    }

    // The audit context passes "2" here and "1" in processOK.
    AuditInfo dataObj = new AuditInfo();
    dataObj.setContext(new Context(formModel.getAppObjKey().getAppID(),
    		formModel.getAppObjKey().getFormID(),
    		formModel.getAppObjKey().getVersion(),
      "2"));
    dataObj.setIPAddress(form.getOwClient().getWorkstationIPAddress());
    dataObj.setWorkstationName(form.getOwClient().getWorkstationName());
 
    int auditStatus = AuditManager.getAuditManager().checkAudit(
    		formModel.getNetManager(), form.getOwClient(), dataObj, form.getAuditInfo());

    // statuses 3 to 6 stop the delete; status 2 keeps the audit info on the form
    switch (auditStatus)
    {
      case 3: return;
      case 4: return;
      case 5: return;
      case 6: return;
      case 2: form.setAuditInfo(dataObj); break;
    }
    // Event 0 fires before the grid rows are deleted and event 1563 after; statuses 3 to 6 return
    // before either one.
    doEvent(form, formModel, source, 0, sourceRow);
  	form.getFormGrid().processDelete(true);
    doEvent(form, formModel, source, 1563, sourceRow);
    // Audit info stored for status 2 is removed only after the post-delete event.
    if (auditStatus == 2)
      form.removeAuditInfo();
  }
  
  
  /**
   * When an OK process is activated on a Header/Detail Form, the following
   * process is followed:
   * 1.  Clear errors for this objects events associated with buttons
   *     and grid control events
   * 2.  Reset the save behavior
   * 3.  If errors are on any of the header controls, stop here
   * 4.  Check the audit
   * 5.  Validate the header controls and the grid rows, stop on errors
   * 6.  Initialize the transaction
   * 7.  Process any deleted model rows, insert or update the header record
   *     and update the detail rows
   * 8.  If so required (modeless with a parent connection) update the values on the parent
   * 9.  If async events, pend processing to a separate thread
   * 10. Resolve transaction (commit)
   * 11. Close form or clear form for the next entry
   */
  @Override
  public void processOK(IForm form, FormModel formModel, Object source, int sourceRow) 
  {
    ErrorQueue eq = formModel.getErrorQueue();
    
    // clear errors for this objects events associated with buttons and
    // grid control events
    eq.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(source));
    eq.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
    eq.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
    eq.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);
    
    /*
     * Let's reset the save behavior up here - it decides below whether
     * the form is closed after saving.
     */ 
    int intSaveBehavior = formModel.getSaveBehavior();
    // The save behavior is consumed here, before any early return, so a value set for this OK
    // press never carries over to the next one, even when the save stops on errors.
    formModel.setSaveBehavior(0);

    // If any errors flip on the Header controls we stop the record processing.
    if (eq.errorsOnForm())
      return;
    
    //suspend active rules.
    formModel.setInOKProcessing(true);
    
    //check the audit
    AuditInfo dataObj = new AuditInfo();
    dataObj.setContext(new Context(formModel.getAppObjKey().getAppID(),
    		formModel.getAppObjKey().getFormID(),
    		formModel.getAppObjKey().getVersion(),
      "1"));
    dataObj.setIPAddress(form.getOwClient().getWorkstationIPAddress());
    dataObj.setWorkstationName(form.getOwClient().getWorkstationName());
 
    int auditStatus = AuditManager.getAuditManager().checkAudit(
    		formModel.getNetManager(), form.getOwClient(), dataObj, form.getAuditInfo());

    // statuses 3 to 6 stop the save; status 2 keeps the audit info on the form
    switch (auditStatus)
    {
      case 3: formModel.setInOKProcessing(false); return;
      case 4: formModel.setInOKProcessing(false); return;
      case 5: formModel.setInOKProcessing(false); return;
      case 6: formModel.setInOKProcessing(false); return;
      case 2: form.setAuditInfo(dataObj); break;
    }

    // Transaction 303 is started only with an active agent. The validation-stop, failed-save and
    // no-grid paths end it through stopPerfMonOKTrans, and the success path ends it below.
    if(form.getOwClient().getPerfMonAgent().isActive())
    {
      form.getOwClient().getPerfMonAgent().startTransaction
        (303,
         0L,
         null,
         null,
         null);
    }


    // Event 0 runs before validation, so validation sees the values that event sets.
    doEvent(form, formModel, source, 0, sourceRow);    
    validateAllFormControls(formModel);
    if (form.getFormGrid() != null)
    {
      form.getFormGrid().validateAllModelRows();
    }
        
    // stop if errors or first time warnings are pending
    if (eq.ifErrorOrFirstTimeWarning())
    {
      // Nothing has been written yet, so the in-OK flag, the audit info and the perf transaction
      // are all undone here.
      formModel.setInOKProcessing(false);
      
      stopPerfMonOKTrans(form);
      if (auditStatus == 2)
        form.removeAuditInfo();
      return;
    }
    
    // initialize the transaction.
    initializeTrxn(form, formModel);

    if (form.getFormGrid() != null)
    {
      boolean dataSaved = false;      
 
      // The header is written only when processDeletedRows returns true; it is inserted in modes 2
      // and 9 and updated otherwise. A false result leaves dataSaved false, so only the perf
      // transaction is stopped.
      if (form.getFormGrid().processDeletedRows())
      {
        dataSaved = true;
                    
        if(formModel.getFormMode() == 2 || formModel.getFormMode() == 9)
        {
          dataSaved = formModel.getBusinessView().insertRecord(true);
        }
        else
        {
          dataSaved = formModel.getBusinessView().updateRecord(true);        
        }
      }
      
      if (dataSaved)
      {
        boolean gridDoneForGood = false;
        boolean detailerror = false;
        
        BusinessView detailBusinessView = ((HeaderDetailModel)formModel).getDetailBusinessView();
           
        // saveLinkedFCValues runs after the header write and before the rows are processed. When
        // updateView returns false, no row is processed and the save goes on as if the grid had
        // succeeded.
        if(detailBusinessView.updateView(true))
        {
          detailBusinessView.saveLinkedFCValues(formModel.getBusinessView());
          gridDoneForGood = form.getFormGrid().processRows(false);
          if (!gridDoneForGood)
          {
			detailerror = true;
          }
        }

        // Errors from the header or grid writes stop every post-save step: no parent update, no
        // event 1563, no commit, and the form is neither closed nor cleared.
        if(!detailerror && !formModel.getErrorQueue().errorsOnForm())
        {
          if (formModel.getFormMode() == 6 
            && formModel.isModeless() && formModel.hasParentConnection())
          {
            // Only a modeless mode 6 form with a parent connection passes its values back; its
            // data structure is loaded before the parent is updated.
            if (formModel.getFormDataStructure() != null)   
              formModel.getFormDataStructure().loadDSFromForm(form, formModel);
            formModel.getParentForm().updateFormFromChangedObject(formModel.getBusinessView().getValues(), form);
          }
          
          try
          {
              doEvent(form, formModel, source, 1563, sourceRow);
          }
          catch(SystemException se)
          {
			// On a rollback request the manual transaction is cancelled and still passed through
			// commitManualTrxn before the exception is rethrown.
			if (se.needRollBack() && formModel.getManualTrxn() != null)
            {
				formModel.getManualTrxn().cancel();
                commitManualTrxn(form, formModel, intSaveBehavior);
            }

            if (auditStatus == 2)
              form.removeAuditInfo();
            throw se;
          }
          
          // When the source has rules for event 1591, that event runs on another thread from a
          // snapshot of the form state that includes the audit info and both transactions.
          if (formModel.getERModule().hasEventRules(source, 1591))
	      {
            // Start the application on another thread 
            int ownerProcessID = 0;
            
            if (form instanceof IDebuggable)
              ownerProcessID = ((IDebuggable) form).getProcessId();
            AsyncFormState currentAppStack = new AsyncFormState(source,
                1591,
                form.getOwClient(), formModel.getERModule(),
                form.getExAppSecurity(), formModel.getAutoTrxn(), formModel.getManualTrxn(),
                form.hasSubscribeEvent(), form.getFormId(),
                form.getAppObjKey(), ownerProcessID, form.getFullyQualifiedId(),
                formModel.getTableIO(), form.getScopeID());

            currentAppStack.setAuditInfo(form.getAuditInfo());
            currentAppStack.captureFormState(formModel);
            // True only for a modeless form that is neither closing after an add nor saving with
            // behavior 10078.
            if((formModel.isModeless()) && !(formModel.getFormMode() == 2 && formModel.getCloseFormAfterAdd())
              && intSaveBehavior != 10078)
            {
          	  saveCurrentApplicationStack(form, currentAppStack, true);
            }
            else
            {
              saveCurrentApplicationStack(form, currentAppStack, false);
            }

            // A manual transaction is handed over to the async thread.
            if(currentAppStack.getManualTransactionID() != null)
            {
              form.getOwClient().setTPInUseOnAsyncThread(true);       
            }
            form.getOwClient().requestAsynchBSFN(currentAppStack);
          }

 	      // Read before commitManualTrxn, so the perf punch reports the synchronous TP state from
 	      // before the commit.
 	      boolean tpInUseSynch = form.getOwClient().getTPInUseOnSyncThread();
          commitManualTrxn(form, formModel, intSaveBehavior);

          if(form.getOwClient().getPerfMonAgent().isActive())
          {
            String [] punchInfo;
            if(tpInUseSynch == true)
            {
              punchInfo = new String[1];
              punchInfo[0] = "TP in use synchronously";
            }
            else
            {
              punchInfo = new String[1];
              punchInfo[0] = "TP not in use synchronously";
            }
            form.getOwClient().getPerfMonAgent().stopTransaction
                (303,
                 punchInfo,
                 null,
                 null);
          }

          // Keep the form open unless the save behavior or add mode asks to close it.
          if (intSaveBehavior != 10078
              && (intSaveBehavior != 0 || formModel.getFormMode() != 2 || !formModel.getCloseFormAfterAdd())
              && (intSaveBehavior != 0 || formModel.getFormMode() == 2 || formModel.isModeless()))
          {
      
            // With save behavior 0 the form closes in add mode when close-after-add is set, and in
            // other modes when it is modal. It stays open in add mode without close-after-add,
            // where it is cleared below, and when modeless outside add mode, where the data is
            // kept. 10078 always closes. 10079 keeps the data and switches to mode 6. 10080 clears
            // and switches to mode 2. Other nonzero values keep the data.
            if (intSaveBehavior != 10080
                && (intSaveBehavior != 0 || formModel.getFormMode() != 2 || formModel.getCloseFormAfterAdd()))
            {
              if (intSaveBehavior == 10079)
              {
                formModel.setFormMode(6);
              }

              // At this point, we turn on the flag "on first entry" so if the user
              // chooses to continue saving the data, they will not see the message.
              eq.clearFirstTimeWarnings();
            }
            else
            {
              // clear the form for the next entry
              if(intSaveBehavior == 10080)
              {
                formModel.setFormMode(2);
              }

              ((HeaderDetailModel)formModel).getDetailBusinessView().cleanResultSet();
              ((HeaderDetailModel)formModel).getDetailBusinessView().resetFlags();
            
              // The detail result set and flags are reset before clearForm, as processFind does
              // before its fetch.
              clearForm(form, formModel);
              IControl cntrlToFocus = getDefaultFocusedControl(form, formModel);
              if(cntrlToFocus != null)
                ((VTComponent)cntrlToFocus).setFocusAndFireGUIEvent(false) ;
              // Event 1568 fires after focus has gone to the default control.
              doEvent(form, formModel, Constants.LONG_ZERO, 1568, -1);
            }
          }
          else 
          {
            form.closeFormLater();
          }
        }

      }

      else 
        //this else is added to stop perfMon from running incorrectly if error
      {
        stopPerfMonOKTrans(form);
      }
    }
    else
    {
    	// Log the error here
		StringBuffer buf = new StringBuffer(100);
		// With no grid nothing is saved, not even the header; a warning is logged and the perf
		// transaction is stopped.
		buf.append("HeaderDetailEngine.processOK(): ");
		buf.append(form.getAppObjKey().getAppFormOID());
		buf.append(" has no grid ");    

        StringBuffer bufDetail = new StringBuffer(100);
		bufDetail.append("The form ");
		bufDetail.append(form.getAppObjKey().getAppFormOID());
		bufDetail.append(" requires a grid to be part of the form spec.");
        bufDetail.append(" Please insert a grid on the form.");

		sE1Logger.warn(
				JdeLogComponent.RUNTIME,
				buf.toString(),
				bufDetail.toString(),
				null,
				null);          

		stopPerfMonOKTrans(form);
    }
    // Reached by every path past validation except a thrown exception, whether or not data was
    // saved.
    if (auditStatus == 2)
      form.removeAuditInfo();
    
    //reset active rules.
    formModel.setInOKProcessing(false);
  }
  
  
  /**
   * When a find process is invoked on a header/detail form, 
   * the following process is used:
   * 1.  Stop if the open find is prevented
   * 2.  Clear the grid and the errors on it
   * 3.  Clear errors for this objects events associated
   *     with buttons, form and grid events
   * 4.  Fire "before" event
   * 5.  Unless errors are on the filter fields or the find is suppressed,
   *     clean the internal result set and fetch the detail data
   * 6.  Fire "after" event
   */
  @Override
  public void processFind(IForm form, FormModel formModel, Object source, int sourceRow)
  {    
    // The open-find check is skipped while the form's warn flag is set; the flag is cleared at the
    // end when find is prevented, so the next press checks again.
    if(!((VTForm) form).isProcessWarn())
    {
      if(preventOpenFind(form, formModel, source))
      {
        return;
      }
    }
	  
    formModel.setDetailRecordFetched(false);
    
    // clear any grid errors that may exist.
    IFormGrid grid = form.getFormGrid();
    
    if(grid != null)
    {
      grid.sysClearGridCellError(-2, -1);
      // removes all errors off of the grid
      form.getErrorQueue().clearErrorsOnControl(grid);
      
      // keep the entry row flag when the find is suppressed
      if (formModel.getSuppressFind() && grid.getGrid().entryRowAdded())
      {
          grid.clear();
          grid.getGrid().setEntryRowAdded(true);
      }
      else
      {
        grid.clear();
      }
    }
    
    ErrorQueue errorQueue = formModel.getErrorQueue();
    // Clear errors for this objects events associated with 
    // buttons and grid events.
    errorQueue.clearErrorsForEvents(
    		ErrorQueue.ClearSet_BUTTON_EVENTS,form.getControl(source));
    errorQueue.clearErrorsForEvents(
    		ErrorQueue.ClearSet_FORM_INIT_EVENTS,form);
    errorQueue.clearErrorsForEvents(
    		ErrorQueue.ClearSet_FORM_EVENTS,form);    
    errorQueue.clearErrorsForEvents(
    		ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());  
    errorQueue.clearErrorsForEvents(
       	ErrorQueue.CLEARSET_RTCTRL, form);
    errorQueue.clearErrorOnGrid();
  
    // Event 0 fires before the filter-error and suppress-find checks, so what it sets decides
    // whether the fetch runs.
    doEvent(form, formModel, source, 0, sourceRow);
    
    if (!errorQueue.ifErrorOnFilterField() && !formModel.getSuppressFind())
    {
      grid.clearDeletedModelRows();

      // A find leaves add mode; mode 2 becomes 6 before the fetch.
      if (formModel.getFormMode() == 2)
        formModel.setFormMode(6);

      // Clean the internal result set of the BSFN
      ((HeaderDetailModel)formModel).getDetailBusinessView().cleanResultSet();
      ((HeaderDetailModel)formModel).getDetailBusinessView().resetFlags();
        
      fetchDetailData(form, formModel);
    }
    //We are done with it (the previous history)
    formModel.setSuppressFind(false);
    
    // Suppress find covers one find only and is reset whether or not the fetch ran.
    if (formModel.isPreventFind())
    {
      ((VTForm) form).setProcessWarn(false);
    }
      
    // Event 1563 fires even when the fetch was skipped.
    doEvent(form, formModel, source, 1563, sourceRow);
  }
  
  /**
   * Adds one equality clause per joined header column to the detail view. A column found in the
   * header view by dictionary name takes the header value, and any other column takes the detail
   * view's value. A column found in neither view is skipped, and a null list adds nothing.
   */
  public void buildJoinedWhereClause(FormModel formModel)
  {
  	ArrayList joinedHeaderColumns = ((HeaderDetailModel)formModel).getJoinedHeaderColumns();
    DBRef columnRef = null;
    DBRef target = null;
    if (joinedHeaderColumns == null)
    {
    	return;
    }

    Iterator it = joinedHeaderColumns.iterator();
    Object columnValue = null;
    String operation = null;
    
    while(it.hasNext())
    {
    	columnRef = (DBRef) it.next();
    	target = null;
    	
    	target = mapJoinedColumnInHeaderBSVW(formModel, columnRef.getDict());
    	BCItem fromBC;
        
    	// Joined columns mapped in the header view take their value from the header,
    	// the others from the detail view.
    	if(target != null)
    	{
    		fromBC = formModel.getBusinessView().getBCItem(target);
    	}    	
    	else
    	{
    		fromBC = ((HeaderDetailModel)formModel).getDetailBusinessView().getBCItem(columnRef);
    	}
    	
      	if (fromBC != null)
      	{
        	columnValue = fromBC.getValue();
        	operation = "=";
            ((HeaderDetailModel)formModel).getDetailBusinessView().addWhereClause(columnRef, columnValue,
				operation);
      	}
    }
  } 
  
  /**
   * Returns the first header DBRef with a non-blank table whose dictionary item equals gcDictName,
   * or null when none matches or gcDictName is null.
   */
  public DBRef mapJoinedColumnInHeaderBSVW(FormModel formModel, Object gcDictName)
  {
    Object headerDictName = null;

    //get an iterator over headerviews colref database
    Iterator it = ((HeaderDetailModel)formModel).getBusinessView().getDBRefs();
  
    while ((it.hasNext()) && (gcDictName != null))
    {

      DBRef bsfnDBRef = (DBRef)it.next();
      if	(!Statics.isNullOrBlank(bsfnDBRef.getTable()))
      {
        headerDictName = bsfnDBRef.getDict();
        if (gcDictName.equals(headerDictName))
        {
        	return bsfnDBRef;
        }
      }
    }
    return null;
  }

  /**
   * Return a key value hash of the key/value pairs to be used to locate
   * a row in the grid control.
   */
  @Override
  protected HashMap getKeyValueHash(FormModel formModel)
  {
    return ((HeaderDetailModel)formModel).getDetailBusinessView().getKeyValueHash();
  }

  /**
   * Copy the detail business view values to the grid.
   */
  @Override
  protected void copyBCToGC(FormModel formModel, IFormGrid grid)
  {
    ((HeaderDetailModel)formModel).getDetailBusinessView().copyToGCs(grid);
  }
  
  /**
   * Used for performing searches on Header/Detail objects.
   */
  @Override
  public void fetchDetailData(IForm form, FormModel formModel)
  {
	fetchDetailData(form, formModel, null, 'A');
  }

  /**
   * Perform the actual fetch to populate the grid.
   */
  @Override
  public void fetchDetailData(IForm form, FormModel formModel, DBRef aKey, char aRelation)
  {
	IFormGrid grid = form.getFormGrid();

	grid.onStartDetailFetch();
	// writingToGrid stays true for the whole fetch, so nextPage ignores calls made meanwhile; it
	// is reset at the end on every branch.
	formModel.setWritingToGrid(true);
	formModel.setDetailRecordFetched(true);
	IFetchManager fetchMgr = form.getFetchManager();
	// A custom fetch that returns true replaces the runtime fetch entirely; only the current cell
	// is set afterwards.
	if (!fetchMgr.customFetch(grid)) 
	{
		BusinessView bsVw = ((HeaderDetailModel)formModel).getDetailBusinessView();
		
		boolean inQBEMode = (formModel.getFormMode() == 9) ? true : false;
		
		if (bsVw.fetchView(true))
		{
			fetchMgr.runtimeFetch(bsVw, grid, aKey, aRelation, inQBEMode);
			// The entry row is added only once the view is exhausted or closed; with pages left,
			// nextPage adds it after the last one.
			if (bsVw.isLastFetchedOrClosed()) 
			{                      
		        if (!grid.getGrid().currentGridCellExists())
		        	form.getFormGrid().getGrid().setInitialCurCellOnVisibleRow(0,false,true);

				doEvent(form, formModel, Constants.LONG_ZERO, 1541, -1);

				// In mode 9 the form is cleared instead, with the initializing flag reset first.
				if (formModel.getFormMode() == 9)
				{
					formModel.setInitializingForm(false);
					clearForm(form, formModel);
				}
				else
				{
					grid.addEntryRow();
				}
			}
		} 
		else if (formModel.getFormMode() == 9) 
		{
			formModel.setInitializingForm(false);
			clearForm(form, formModel);
		} 
		else 
		{
			//add an entry row back if nothing was retrieved
			grid.addEntryRow();
		}
	}
	if (!form.getFormGrid().getGrid().currentGridCellExists())
		form.getFormGrid().getGrid().setInitialCurCellOnVisibleRow(0,false,true);
    formModel.setWritingToGrid(false);
  }

  /**
   * Moves to the next page of data after performing various checks. 
   */
  @Override
  public void nextPage(IForm form, FormModel formModel, boolean continueForward)
  {
    // Guards against reentry: a call made while the grid is being written does nothing.
    if(formModel.writingToGrid())
      return;

    formModel.setWritingToGrid(true);
    BusinessView bsVw = ((HeaderDetailModel)formModel).getDetailBusinessView();
    IFormGrid grid = form.getFormGrid();
		  
	// fetch only while more rows are left and the form is not in add mode
	if ((formModel.getContinueCustomFetch() ||
		 !bsVw.isLastFetchedOrClosed()) &&
		formModel.getFormMode() != 2) 
	{
	  IFetchManager fetchMgr = form.getFetchManager();

      if (!fetchMgr.customFetch(grid, continueForward))
	  {
		if (bsVw.fetchView(true)) 
		{
		fetchMgr.runtimeNextPage(bsVw, grid, 	continueForward);

	      if(bsVw.isLastFetchedOrClosed())
		  {
	  		doEvent(form, formModel, Constants.LONG_ZERO, 1541, -1);
			grid.addEntryRow();
		  }
		} 
		else 
		{
		  // A view that cannot be fetched still gets an entry row.
		  grid.addEntryRow();
		}
	  }
	}  

    // reset the loading flag
    formModel.setWritingToGrid(false);
  }


  /**
   * Build the WHERE clauses from the filter fields.  
   * Add the joined fields from the parent if needed.
   */
  public void buildFormWhereClause(IForm form, FormModel formModel)
  {
    // add the join clauses to the where clause
    buildJoinedWhereClause(formModel);
    // add the filter fields
    addFilterFieldsToWhereClause(form, formModel);
    //Create the query based on the datafield/grid column DBRefs
    form.getFormGrid().createQuery(((HeaderDetailModel)formModel).getDetailBusinessView());  
  }

  /**
   * Add the DB filter fields to the query.  The DBRef of each filter
   * field is converted to that of the current grid.
   */
  @Override
  public void addFilterFieldsToWhereClause(IForm form, FormModel formModel)
  {  
    // Find all the db filter fields - more than one tab can have db filter
    // fields.
    Collection aCollection = formModel.getControls();
    
    String op;
    // One buffer receives the operator from each filter control; op is read right after each call.
    StringBuffer operation = new StringBuffer("");
    Object value;
    BusinessView bsVw = ((HeaderDetailModel)formModel).getDetailBusinessView();
    for( IControl ctrl : (Collection<IControl>) aCollection )
    {
      if(ctrl.isDBFilter())
      {
        value = ctrl.getFilterForQuery(operation);
        op = operation.toString();
        // skip fields added to query that don't have values or the value
        // is false (boolean type)
        if(value == null || (ctrl.getDDInfo().getType() == DataTypes.EVDT_CHAR &&
          value.equals(new Character('\0')) ))
        {
          continue;
        }
        
        // convert the db ref for the filter field, if necesary
        DBRef dbRef = null;
        // A filter whose DBRef has no grid counterpart gets null here and adds no clause.
        dbRef = form.getFormGrid().convertFCFilterDBRefToGridDBRef(ctrl.getDBRef());
        
        if(dbRef != null)
        {
          // add the filter field to the query
          bsVw.addWhereClause(dbRef, value, op);
        }        
      }
    }
  }  
}
