package com.brivoza.runtime.engine.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.SubFormException;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.BusinessViewException;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.form.AsyncFormState;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.SubFormModel;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Engine for subforms. Each default-action button (Find, Clear, Save, Select, Delete) is routed to
 * subform-specific logic. Every other button is a regular button that only raises events 0 and
 * 1563. One instance serves every subform, so its instance field holds one value for each subform's
 * model.
 */
public class SubFormEngine extends FormEngine {
    
    /** 
     ** global instance of the logger
     **/
    private static E1Logger sE1Logger = JdeLog.getE1Logger(com.brivoza.runtime.engine.form.SubFormEngine.class.getName());

    /***
     *** single engine instance shared by all subforms
     ***/
    private static SubFormEngine sInstance = new SubFormEngine();
    
    /**
     * Flag, for each subform's model, that marks whether find is notified by parent
     */
    private Map mFindFromNotifiedByParent = Collections.synchronizedMap(new WeakHashMap());
    
    /**
     * Constructor for SubFormEngine
     */
    protected SubFormEngine() {
    }

    /**
     * SubFormEngine is a subclass of FormEngine and uses the singleton pattern
     * to share a single instance of the FormEngine for every object
     */    
    public static SubFormEngine getSubFormEngine() {
        return sInstance;
    }
    
    /**
     * A subform has no OK processing of its own. The call only logs a warning with a
     * SubFormException attached and changes nothing.
     */
    public  void processOK(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        StringBuffer logString = new StringBuffer(286);

        logString.append("SubFormEngine.processOK(): exception");
        logString.append(" | Form Name : ");
        logString.append(form.getAppObjKey().getAppFormOID());
        sE1Logger.warn(JdeLogComponent.RUNTIME, logString.toString(), null, null, new SubFormException(("SubForm shall not processOK")));
    }
    
    /**
     * Only logs a warning with a SubFormException attached. No control is initialized here.
     */
    public void initializeAllControls(IForm form, FormModel formModel)
    { 
        StringBuffer logString = new StringBuffer(286);

        logString.append("SubFormEngine.initializeAllControls(): SubFormEngine exception");
        logString.append(" | Form Name : ");
        logString.append(form.getAppObjKey().getAppFormOID());
        sE1Logger.warn(JdeLogComponent.RUNTIME, logString.toString(), null, null, new SubFormException(("SubForm shall not initializeAllControls")));
    }
    
    public void processSave(IForm form, FormModel  formModel, Object eventControlID, int tabId)
    {     
        // eventControlID must name an IButton, or the cast fails. Subforms with and without a grid
        // save by different paths.
        if (((IButton) form.getControl(eventControlID)).isDefaultActionOnSubForm())
        {
            if (((ISubForm) form).hasGrid())
                saveOnGridSubForm(form, formModel, eventControlID, tabId);
            else
                saveOnNonGridSubForm(form, formModel, eventControlID, tabId);
        }
        else
            processRegularButton(form, formModel, eventControlID, tabId);
    }

    public void processDelete(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        if (((IButton) form.getControl(eventControlID)).isDefaultActionOnSubForm())
        {   
            // On a browse form or a form without a grid, the default Delete does nothing, not even
            // the events.
            if (form.isBrowseForm() || form.getFormGrid() == null)
                return;
                
            ErrorEventKey evtKey = new ErrorEventKey(0, form.getControl(eventControlID));
            // Clear all errors associated with the Delete button
            formModel.getErrorQueue().clearErrorOnControl(evtKey);  

            // With no selected rows, error 001H is set on the Delete button. Nothing is deleted
            // and no events run.
            if (form.getFormGrid().getGrid().getSelectedRowCount()==0)
            {
                ErrorItem errItem = RTErrorItem.createErrorItem("001H", formModel.getNetManager());
                formModel.getErrorQueue().setErrorOnControl(
			new RTErrorItem(errItem, evtKey,form));
            }
            else
            {
                AuditInfo localAuditInfo = new AuditInfo();
                localAuditInfo.setContext(new Context(formModel.getAppObjKey().getAppID(),
                            formModel.getAppObjKey().getFormID(),
                            formModel.getAppObjKey().getVersion(), "2"));
                AppObjKey topKey = form.getTopLevelForm().getAppObjKey();
                localAuditInfo.setTopFormContext(new Context(topKey.getAppID(),
                            topKey.getFormID(),
                            topKey.getVersion(), "2"));
                localAuditInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
                localAuditInfo.setWorkstationName(form.getOwClient().getWorkstationName());
                int auditRC = AuditManager.getAuditManager().checkAudit(
                    formModel.getNetManager(),
                    form.getOwClient(),
                    localAuditInfo,
                    form.getAuditInfo());
                    // Audit codes 3 to 6 stop the delete before any event runs.
                    if (auditRC==3 || auditRC==4 || auditRC==5
                        || auditRC==6)
                        return;
                    // With code 2, the local audit info stays on the form until the delete events
                    // have run.
                    if (auditRC==2)
                        form.setAuditInfo(localAuditInfo);

                // Execute the delete event rule
                doEvent(form, formModel, eventControlID, 0, tabId);
                // Delete the selected rows on the form's grid
                form.getFormGrid().processDelete(true);
                // Execute the deleted event rule
                doEvent(form, formModel, eventControlID, 1563, tabId);
                // Order: event 0, delete of the selected rows, event 1563, then removal of the
                // code-2 audit info.
                if (auditRC==2)
                    form.removeAuditInfo();
            }
        }
        else
            processRegularButton(form, formModel, eventControlID, tabId);
    }

    // Loads the mapped parent values into the subform before button actions
    // and when the subform is notified by its parent.
    public boolean doEvent(IForm form, FormModel  formModel, Object eventControlID, int eventId, int tabId) throws SystemException
    {
        // get the control from the eventObjectId integer
        if (eventId == 0)
        {
            // Parent values are loaded before the base event runs, so event rules on a default- or
            // customized-action button see them.
            IControl  control = form.getControl(eventControlID);
            if (control != null && control instanceof IButton)
            {
                IButton button = (IButton) control;
                // If the subform has parent form, then, it needs to load value from parent to child 
                if (button.isDefaultActionOnSubForm() || button.isCustomizedActionOnSubForm())
                    loadMappingValuetoChild((ISubForm)form, (SubFormModel)formModel);
            }
        }
        // Event 1597 always reloads the parent values and marks the next find as notified by the
        // parent.
        if (eventId == 1597)
        {
            loadMappingValuetoChild((ISubForm)form, (SubFormModel)formModel);
            // This flag makes this subform's next processFind skip the preventOpenFind check.
            // processFind clears it again only when the model reports isPreventFind.
            setFindFromNotifiedByParent(formModel, true);
        }
            
        return super.doEvent(form, formModel, eventControlID, eventId, tabId);
    }
    
    public void processClear(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
	 // buttons without the default subform action are treated as regular buttons.
        if (((IButton) form.getControl(eventControlID)).isDefaultActionOnSubForm())
        {
            // Order: event 0 (which loads parent values), clear controls and business view values,
            // clear all errors, clear the grid, then event 1563. An edit form with no fetched
            // detail gets its entry row back.
            doEvent(form, formModel, eventControlID, 0, tabId);
            clearAllControls(formModel); 
            formModel.getErrorQueue().clearErrorQueue();
            if (form.getFormGrid() != null)
            {
                form.getFormGrid().clear();
                // On an edit form without fetched records, add the entry row
                if (!form.isBrowseForm() && !formModel.isDetailRecordFetched())
                    form.getFormGrid().addEntryRow();
            }
            doEvent(form, formModel, eventControlID, 1563, tabId);
        }    
	else
	    processRegularButton(form, formModel, eventControlID, tabId);
    }
    
    public void processSelect(IForm form, FormModel  formModel, Object eventControlID, int tabId)
    {
        if (((IButton) form.getControl(eventControlID)).isDefaultActionOnSubForm())
        {    
            // Parent values are loaded before the browse OK logic runs.
            loadMappingValuetoChild((ISubForm)form, (SubFormModel)formModel);
            FindBrowseEngine.getFindBrowseEngine().processOK(form,formModel, eventControlID, tabId);
        }
        else
            processRegularButton(form, formModel, eventControlID, tabId);
    }
    
    public void processFind(IForm form, FormModel  formModel, Object eventControlID, int tabId)
    {
        // The preventOpenFind check is skipped when the find was notified by the parent or the
        // subform is already in its process-warn state.
        if (!(isFindFromNotifiedByParent(formModel)) && !((VTSubForm) form).isProcessWarn())        
        {
            if (preventOpenFind(form, formModel, eventControlID))
                return;
        }
        
        if (((IButton) form.getControl(eventControlID)).isDefaultActionOnSubForm())
        {
            if (form.isBrowseForm())
                findOnBrowse(form, formModel, eventControlID, tabId);
            else
                findOnEdit(form, formModel, eventControlID, tabId);
        }
        else
            processRegularButton(form, formModel, eventControlID, tabId);
        // After a prevented find, the process-warn state and the parent-notified flag are both
        // cleared, so a later find goes through preventOpenFind again. Otherwise both stay as they
        // are.
        if (formModel.isPreventFind())
        {     
            ((VTSubForm) form).setProcessWarn(false);
            setFindFromNotifiedByParent(formModel, false);
        }
    }
    
    private void findOnBrowse(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {   
        // depending on whether a grid is present, call the appropriate find method
        if (form.getFormGrid() == null)
            fetchOnBSVW(form, formModel, eventControlID, tabId);
        else    
            findOnBrowseGrid(form, formModel, eventControlID, tabId);
    }
    
    private void findOnBrowseGrid(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
    	// Cleared first, so nextPage ignores requests until a new detail fetch sets the flag
    	// again.
    	formModel.setDetailRecordFetched(false);
        //clear the data on this form
        if (form.getFormGrid() != null)
            form.getFormGrid().clear();

        // clear the errors on the filter fields
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(eventControlID));
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);
        errorQueue.clearErrorOnGrid();

        // Execute the pre find event rule
        doEvent(form, formModel, eventControlID, 0, tabId);
        
        // If we don't suppress the find, then fetch the results and display the grid

        BusinessView bsvw = formModel.getBusinessView();
        if (!errorQueue.ifErrorOnFilterField() && !formModel.getSuppressFind())
        {
            // freeing up and resources used by the previous query
            if (form.getFormGrid() != null)
                form.getFormGrid().cleanResultSet();   
            // free up any resources left over from a previous query
            bsvw.resetFlags();
            fetchDetailDataOnBrowse(form, formModel, null, 'A');   
        }
        else  // reset suppressFind so it doesn't interfere with the next find
            formModel.setSuppressFind(false);

        // onEndFind runs even when the find was skipped, and the post-find event 1563 always
        // follows.
        if (form.getFormGrid() != null)
            form.getFormGrid().onEndFind();
        // custom post find
        doEvent(form, formModel, eventControlID, 1563, tabId);
    }
    
    private void findOnEdit(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        // depending on whether a grid is present, call the appropriate find method
        if (form.getFormGrid() == null)
            fetchOnBSVW(form, formModel, eventControlID, tabId);
        else    
            findOnEditGrid(form, formModel, eventControlID, tabId);
    }
    
    private void findOnEditGrid(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        // before performing any find logic set the record fetched flag to false.
        formModel.setDetailRecordFetched(false);

        // Find is performed on a form in edit mode with a grid. 
        // Clear the data on this form.
        IFormGrid formGrid = form.getFormGrid();
        formGrid.sysClearGridCellError(-2, -1);
        // To make sure the error of the deleted rows is cleared instead 
        // of setting it to Terminal control
        form.getErrorQueue().clearErrorsOnControl(formGrid);
        // if the find is suppressed and an entry row exists, keep the entry row flag after clearing
        if (formModel.getSuppressFind() && formGrid.getGrid().entryRowAdded())
        {
            // When the find is suppressed and an entry row existed, the entry-row flag is set
            // again after clear().
            formGrid.clear();
            formGrid.getGrid().setEntryRowAdded(true);
        }
        else
            formGrid.clear();

        // clear the errors on the filter fields
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(eventControlID));
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);     
        errorQueue.clearErrorOnGrid();

        // Execute the pre find event rule
        doEvent(form, formModel, eventControlID, 0, tabId);

        // If we don't suppress the find, then fetch the results and display the grid  
        BusinessView bsvw = formModel.getBusinessView();
        if (!errorQueue.ifErrorOnFilterField() && !formModel.getSuppressFind())
        {
        	// cleaning up memory from previous find-deleted rows
	        formGrid.clearDeletedModelRows();
            // A form in mode 2 moves to mode 6 before the fetch. Other modes are kept.
            if (formModel.getFormMode() == 2)
                formModel.setFormMode(6);
            // freeing up and resources used by the previous query
            formGrid.cleanResultSet();   
            // free up any resources left over from a previous query
            bsvw.resetFlags();
            fetchDetailDataOnEdit(form, formModel, null,'A');
        } 

        // Unlike the browse and header paths, suppressFind is reset here whether or not the find
        // ran.
        formModel.setSuppressFind(false);
        // custom post find
        doEvent(form, formModel, eventControlID, 1563, tabId);
    }
    
    private void fetchOnBSVW(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        // clear the errors on the filter fields
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(eventControlID));
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);

        // Execute the pre find event rule
        doEvent(form, formModel, eventControlID, 0, tabId);

        // If we don't suppress the find, then fetch the header record
        BusinessView businessView = formModel.getBusinessView();
        if (!errorQueue.ifErrorOnFilterField() && !formModel.getSuppressFind())
        {
            try
            {  
                businessView.fetchHeaderData();
                // A fetched header puts the form in mode 6 and stores its key values as the
                // original keys used by updateRecord on save. Otherwise the form goes to mode 2,
                // and controls, business view values and errors are cleared.
                if (businessView.headerRecordFetched())
                {
                    // subform has header detail in the data structure 
                    // subform does not have grid on it
                    formModel.setFormMode(6);
                    ((SubFormModel)formModel).setOriginalBCKeyValues(
                        businessView.getKeyValueHash());
                }
                else
                {
	            // The value needs to be cleaned up
	            formModel.setFormMode(2);
	            clearAllControls(formModel);
	            formModel.getErrorQueue().clearErrorQueue();
                }
            }
            catch(BusinessViewException sfe)  
            {
                // The exception message is shown under a localized "Fetching" title. The find
                // still ends with event 1563.
                String fetchingMsg = Util.getBundleString(formModel.getNetManager().getNetConnection().getUserPreference()
                        .getMessageResourceBundle(), "JH_FETCHING", "Fetching");
                // at this point we don't have details of why we failed so we'll just
                // perform a generic display of the exception message
                form.getOwClient().showError(fetchingMsg, sfe.getMessage());
            }
        } 
        else  // reset suppressFind so it doesn't interfere with the next find
            formModel.setSuppressFind(false);
    
        // custom post find
        doEvent(form, formModel, eventControlID, 1563, tabId);
    }

    /**
     * Returns null when the model has no controls.
     */
    private HashMap buildControlToBsvwMap(FormModel formModel)
    {
        if (formModel.getControls() == null)
            return null;
        
        // build the control to business view map for the header, if the view is detail
        HeaderlessDetailEngine headerlessDetailEngine = HeaderlessDetailEngine.getHeaderlessDetailEngine();
        return headerlessDetailEngine.buildControlToBsvwMap(formModel);
    }
        
    /** 
     ** runtime fetch on a detail form or enables runtime fetch to handle
     ** customizations in the case of subforms.
     **/
    public void fetchDetailData(IForm form, FormModel formModel)
    {
        // Forms without a grid are skipped. Their header record is fetched by fetchOnBSVW instead.
        if (form.getFormGrid() != null)
            if (form.isBrowseForm())
                fetchDetailDataOnBrowse(form, formModel, null,'A');
            else
                fetchDetailDataOnEdit(form, formModel, null, 'A');              
    }
    
    public void fetchDetailData(IForm form, FormModel formModel, DBRef dbRef, char direction)
    {
        if (form.getFormGrid() != null)
            if (form.isBrowseForm())
                fetchDetailDataOnBrowse(form, formModel, dbRef, direction);
            else
                fetchDetailDataOnEdit(form, formModel, dbRef, direction);          
    }

    /**
     ** fetchDetailDataOnBrowse(): runtime fetch on a detail form 
     **/
    private void fetchDetailDataOnBrowse(IForm form, FormModel formModel, DBRef dbRef, char direction)
    {
        IFormGrid   grid = form.getFormGrid();
        
        if (grid == null)
            return;
        
        // While writingToGrid is true, nextPage returns without fetching, so no page request can
        // interleave with this fill. The detail-fetched flag is set even when a custom fetch is
        // used.
        grid.onStartDetailFetch();


        // Start writing to a grid in order to block the fetching
    	// of the subsequent records until it is completely filled
    	formModel.setWritingToGrid(true);
        // Set the flag to determine the record has been fetched on the grid.
        // Should also be set if custom fetch is used.
        formModel.setDetailRecordFetched(true);
        
        IFetchManager   fetchManager = form.getFetchManager();
        
        // there is not customization, proceed with runtime fetch
        if (!fetchManager.customFetch(grid))
        {
            // calling formModel.getBusinessView directly will lazy initialize the member variable
            BusinessView businessView = formModel.getBusinessView();
            
            // if there are no errors and there is something to fetch then call onesearch fetch routine
            if (businessView.fetchView(true))
            {
                // After the first page, the detail fetch is ended when the view is exhausted or
                // the grid is an IPCControl. Otherwise the view stays open for nextPage.
                fetchManager.runtimeFetch(businessView, grid, dbRef, direction,  false);
                // If the whole detail record is fetched onto the grid,
                // there is no need to keep the BusinessView open, and next fetch
                // should not be performed. So call grid.onEndDetailFetch()
                // to close the businessView.
                if (businessView.isLastFetchedOrClosed() || grid.getGrid() instanceof IPCControl)
                    grid.onEndDetailFetch();
            }
        }

        // writing to the grid is complete
    	formModel.setWritingToGrid(false);
    }
    
    /**
     ** fetchDetailDataOnEdit(): runtime fetch on a detail form 
     **/
    private void fetchDetailDataOnEdit(IForm form, FormModel formModel, DBRef dbRef, char direction)
    {
        IFormGrid   grid = form.getFormGrid();
        
        if (grid == null)
            return;
        
        grid.onStartDetailFetch();

        // Start writing to a grid in order to block the fetching
    	// of the subsequent records until it is completely filled
    	formModel.setWritingToGrid(true);

        // Set the flag to determine the record has been fetched on the grid.
        // Should also be set if custom fetch is used.
        formModel.setDetailRecordFetched(true);
        
        // With a custom fetch no entry row is added here. Only the runtime fetch paths add it.
        IFetchManager   fetchManager = form.getFetchManager();
        
        // there is not customization, proceed with runtime fetch
        if (!fetchManager.customFetch(grid))
        {
            // calling formModel.getBusinessView directly will lazy initialize the member variable
            BusinessView businessView = formModel.getBusinessView();
            // if there are no errors and there is something to fetch then call onesearch fetch routine
            if (businessView.fetchView(true))
            {
                // After every runtime fetch that found data, the control-to-business-view map is
                // stored. saveToBusinessViewWithGrid compares it with the map built at save time.
                fetchManager.runtimeFetch(businessView, grid, dbRef, direction,  false);
                
                // When all rows are fetched: an empty last fetch puts the form in mode 2, a
                // current cell is set, the fetch is ended, and then the entry row is added, in
                // that order.
                if (businessView.isLastFetchedOrClosed())
                {
                    if (grid.getRowsInLastFetch() == 0)
                        formModel.setFormMode(2);                        

                    // If curCell is not set in fetch method, set it to
                    // logical Row 0 to make sure current grid cell exist if one or more rows are loaded
                    if (!grid.getGrid().currentGridCellExists())
                        grid.getGrid().setInitialCurCellOnVisibleRow(0, false, true);  // And initialize row & col

                    grid.onEndDetailFetch();
                    grid.addEntryRow();
                } 
                else if (grid.getGrid() instanceof IPCControl) 
                {
                    grid.onEndDetailFetch();
                } 
                // store the control to bsvw mapping with the each line item grid row.
                ((SubFormModel)formModel).setControlToBsvwMap(buildControlToBsvwMap(formModel));
            }
            else
            {
                // Start adding the grid's entry row
                grid.addEntryRow();
            }
        }
        
    	//Make sure the current grid cell remains the first grid row and col if one or more
    	//rows are loaded.
        if (!grid.getGrid().currentGridCellExists())
            grid.getGrid().setInitialCurCellOnVisibleRow(0, false, true);  // And initialize row & col

        // writing to the grid is complete
    	formModel.setWritingToGrid(false);
    }
   
    /**
     *** saveOnGridSubForm
     **/
    private void saveOnGridSubForm(IForm form, FormModel  formModel, Object eventControlID, int tabId)
    {
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(eventControlID));
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_GRID_EVENTS, form.getFormGrid());
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);

        // The save behavior is read and reset to 0 before any early return. A pending value is
        // used up by this attempt even when the save stops on errors or on the audit check.
        int sb = formModel.getSaveBehavior();
        formModel.setSaveBehavior(0);

        // Errors already on the form stop the save before the audit check, so no audit info is
        // attached and no events run.
        if (errorQueue.errorsOnForm ())
            return;

        // Check Audit for Subform
        AuditInfo localAuditInfo = new AuditInfo();
        localAuditInfo.setContext(new Context(formModel.getAppObjKey().getAppID(),
                formModel.getAppObjKey().getFormID(),
                formModel.getAppObjKey().getVersion(), "1"));
        AppObjKey topKey = form.getTopLevelForm().getAppObjKey();
        localAuditInfo.setTopFormContext(new Context(topKey.getAppID(),
                topKey.getFormID(),
                topKey.getVersion(), "1"));
        localAuditInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
        localAuditInfo.setWorkstationName(form.getOwClient().getWorkstationName());

        int auditRC = AuditManager.getAuditManager().checkAudit(
            formModel.getNetManager(),
            form.getOwClient(),
            localAuditInfo,
            form.getAuditInfo());
            // Audit codes 3 to 6 stop the save before any event runs or a transaction is opened.
            if (auditRC==3 || auditRC==4 || auditRC==5
                || auditRC==6)
                return;
            // With code 2, the local audit info stays on the form during this save. It is removed
            // on the error return, in the rollback path and at the end.
            if (auditRC==2)
                form.setAuditInfo(localAuditInfo);

        // Track an active PerfMonAgent
        if (form.getOwClient().getPerfMonAgent().isActive())
            form.getOwClient().getPerfMonAgent().startTransaction(303, 0L,
               null, null, null);
        
        doEvent(form, formModel, eventControlID, 0, tabId);

        validateAllFormControls(formModel);
        form.getFormGrid().validateAllModelRows();

        // Errors or first-time warnings end the save before a transaction is opened. The
        // performance transaction is stopped and the code-2 audit info removed.
        if (errorQueue.ifErrorOrFirstTimeWarning())
        {
            stopPerfMonOKTrans(form);
            if (auditRC==2)
                form.removeAuditInfo();
            return;
        }
        
        // create the manual commit for the save operation
        initializeTrxn(form, formModel);                

        // save to the business view
        if (saveToBusinessViewWithGrid(form, formModel) && !formModel.getErrorQueue().errorsOnForm())
        {
            // The post-save event runs only when the grid save succeeded and left no errors on the
            // form.
            try{
                doEvent(form, formModel, eventControlID, 1563, tabId);
            }
            catch (SystemException ex) {
                // When the post-save event asks for rollback, the manual transaction is cancelled
                // before commitManualTrxn ends it. The exception is rethrown after the audit info
                // is removed.
                if (ex.needRollBack() && formModel.getManualTrxn() != null) {
                    formModel.getManualTrxn().cancel();
                    commitManualTrxn (form, formModel, sb);
                }
                if (auditRC==2)
                    form.removeAuditInfo();                    
                throw(ex);
            }

            // perform any necessary postsave operations            
            executePostSaveAsync(form, formModel, eventControlID);
        
            // Behavior 10080 forces mode 2 and clears the form. Behavior 0 clears only a form
            // already in mode 2. Behavior 10079 keeps the data and switches to mode 6.
            if (sb == 10080 ||        
                (sb == 0 && formModel.getFormMode() == 2))  
            {
                if (sb == 10080)
                    formModel.setFormMode(2);
                clearForm(form, formModel);
                // set focus to the appropriate control
                IControl   control = getDefaultFocusedControl(form, formModel);
                if (control != null) 
		    control.setFocused (false);
            }
            else if (sb == 10079)  //means the header already exists, update it
            {
                // set the form model mode to change mode
                formModel.setFormMode(6);                                                                    
            }
        }

        if (auditRC==2)
            form.removeAuditInfo();

        // Commit\End the transaction
        boolean bUsedTPSync = form.getOwClient().getTPInUseOnSyncThread();
        // Reached whether or not the business view save succeeded, so the transaction from
        // initializeTrxn is always ended here.
        commitManualTrxn(form, formModel, sb);
        
        if (form.getOwClient().getPerfMonAgent().isActive())
        {
            String sTPDetails = bUsedTPSync == true ? "TP in use synchronously" :
                "TP not in use synchronously";
            form.getOwClient().getPerfMonAgent().stopTransaction(303, 
               new String[] {sTPDetails}, null, null);
        }            

        // Clear the firstTimeWarnings Vector. 
        errorQueue.clearFirstTimeWarnings();         
    }  
    
    /**
     * Returns true only when the first map is non-null and not equal to the second. A null first
     * map gives false, and so do two equal maps.
     */
    private boolean compareControlToBsvwMap(HashMap controlToBsvwMap1, HashMap controlToBsvwMap2)
    {
        if(controlToBsvwMap1 == null || controlToBsvwMap1.equals(controlToBsvwMap2))
            return false;
        else
            return true;
    }   

    /**
     *** saveOnNonGridSubForm
     **/
    private void saveOnNonGridSubForm(IForm form, FormModel formModel, Object eventControlID, int tabId)
    {
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(eventControlID));
        errorQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);     
    
        int sb = formModel.getSaveBehavior();
        formModel.setSaveBehavior(0);

        if (errorQueue.errorsOnForm ())
        {
            return;
        }

        // Check Audit for Subform
        AuditInfo localAuditInfo = new AuditInfo();
        localAuditInfo.setContext(new Context(formModel.getAppObjKey().getAppID(),
                formModel.getAppObjKey().getFormID(),
                formModel.getAppObjKey().getVersion(), "1"));
        AppObjKey topKey = form.getTopLevelForm().getAppObjKey();
        localAuditInfo.setTopFormContext(new Context(topKey.getAppID(),
                topKey.getFormID(),
                topKey.getVersion(), "1"));
        localAuditInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
        localAuditInfo.setWorkstationName(form.getOwClient().getWorkstationName());

        int auditRC = AuditManager.getAuditManager().checkAudit(
            formModel.getNetManager(),
            form.getOwClient(),
            localAuditInfo,
            form.getAuditInfo());
            if (auditRC==3 || auditRC==4 || auditRC==5
                || auditRC==6)
                return;
            // With code 2, the local audit info stays on the form during this save. It is removed
            // after a failed save, in the rollback path and at the end.
            if (auditRC==2)
                form.setAuditInfo(localAuditInfo);

        // Track an active PerfMonAgent
        if (form.getOwClient().getPerfMonAgent().isActive())
            form.getOwClient().getPerfMonAgent().startTransaction(303, 0L,
               null, null, null);
        
        doEvent(form, formModel, eventControlID, 0, tabId);
        
        validateAllFormControls(formModel);

        // Errors or first-time warnings end the save before a transaction is opened. The
        // performance transaction is stopped and the code-2 audit info removed.
        if (errorQueue.ifErrorOrFirstTimeWarning())
        {
            stopPerfMonOKTrans(form);
            if (auditRC==2)
                form.removeAuditInfo();
            return;
        }
        
        // create the manual commit for the save operation
        initializeTrxn(form, formModel);                

        // save to the business view 
        if (!saveToBusinessViewNoGrid(form, formModel))
        // save failed so do not run the post save events
        {
            // A failed insert or update runs no post-save events, but the transaction is still
            // ended by commitManualTrxn.
            commitManualTrxn(form, formModel, sb);
            stopPerfMonOKTrans(form);
            
            if (auditRC==2)
                form.removeAuditInfo();
            return;
        }
        
        // post the save event 
        try {
            doEvent(form, formModel, eventControlID, 1563 , tabId);
        }
        catch (SystemException ex) {
            // When the post-save event asks for rollback, the manual transaction is cancelled and
            // then ended before the exception is rethrown.
            if (ex.needRollBack() && formModel.getManualTrxn() != null) {
                formModel.getManualTrxn().cancel();
                commitManualTrxn (form, formModel, sb);
            }
            if (auditRC==2)
                form.removeAuditInfo();                    
            throw(ex);
        }

        // perform any necessary postsave operations            
        executePostSaveAsync(form, formModel, eventControlID);

        // Commit\End the transaction
        boolean bUsedTPSync = form.getOwClient().getTPInUseOnSyncThread();
        commitManualTrxn(form, formModel, sb);
        
        if (form.getOwClient().getPerfMonAgent().isActive())
        {
            String sTPDetails = bUsedTPSync == true ? "TP in use synchronously" :
                "TP not in use synchronously";
            form.getOwClient().getPerfMonAgent().stopTransaction(303, 
               new String[] {sTPDetails}, null, null);
        }            


        // Behavior 10080 forces mode 2 and clears the form. Behavior 0 clears only a form already
        // in mode 2. For 10079 the form goes to mode 6 and the current key values become the
        // original keys for the next updateRecord.
        if (sb == 10080 ||        
            (sb == 0 && formModel.getFormMode() == 2))  
        {
            if (sb == 10080)
                formModel.setFormMode(2);
            clearForm(form, formModel);
            // set focus to the appropriate control
            IControl   control = getDefaultFocusedControl(form, formModel);
            if (control != null) 
	        control.setFocused (false);
        }
        else if (sb == 10079)  //means the header already exists, update it
        {
            // set the form model mode to change mode
            formModel.setFormMode(6);                                                                    
            ((SubFormModel)formModel).setOriginalBCKeyValues(
               formModel.getBusinessView().getKeyValueHash());
        }
        
	// Clear the firstTimeWarnings Vector. 
	errorQueue.clearFirstTimeWarnings();
        
        if (auditRC==2)
            form.removeAuditInfo();                    
    }

    /** 
     ** Next page fetch.
     **/
    public void nextPage(IForm form, FormModel formModel, boolean notifyCustomEvent)
    {
        // Re-entry guard: a page request arriving while the grid is being filled is dropped. The
        // grid and its IGrid are used without null checks, so callers must only use this on forms
        // with a grid.
        if (formModel.writingToGrid())
            return;
        formModel.setWritingToGrid(true);

        BusinessView    bsvw = formModel.getBusinessView();
        IFormGrid       grid = form.getFormGrid();
        IGrid           igrid = grid.getGrid();
        int             visRows = igrid.getVisibleRowCount();        

        if (form.isBrowseForm())
            nextPageOnBrowse(form, formModel, bsvw, grid, visRows, notifyCustomEvent);
        else
            nextPageOnEdit(form, formModel, bsvw, grid, visRows, notifyCustomEvent);   

        formModel.setWritingToGrid(false);
    }

    private void nextPageOnBrowse(IForm form, FormModel formModel, BusinessView bsvw, IFormGrid grid,
                                  int visRows, boolean notifyCustomEvent)
    {
        IFetchManager fetchManager = form.getFetchManager();
        
        if (!fetchManager.customFetch(grid, notifyCustomEvent))
        {   
            if (bsvw.fetchView(true))
            {
                if (!bsvw.isLastFetchedOrClosed())
                {
                    // Only continues a fetch started by fetchDetailDataOnBrowse, which sets the
                    // detail-fetched flag.
                    if (!formModel.isDetailRecordFetched())
                        return;

                    fetchManager.runtimeNextPage(bsvw, grid, notifyCustomEvent);

                    if (bsvw.isLastFetchedOrClosed())
                        grid.onEndDetailFetch();
                }
            }
        }
    }   	

    /**
     * Requests are ignored in mode 2, before any detail fetch, and once the view is exhausted
     * unless a custom fetch is to continue. On the runtime path, an exhausted or empty fetch ends
     * with the entry row added.
     */
    private void nextPageOnEdit(IForm form, FormModel formModel, BusinessView bsvw, IFormGrid grid,
                                int visRows, boolean notifyCustomEvent)
    {
        // If we are in Add mode ignore any requests for the next page
        if ((!formModel.getContinueCustomFetch() && bsvw.isLastFetchedOrClosed()) ||
               !formModel.isDetailRecordFetched() || formModel.getFormMode() == 2)
            return;

        IFetchManager   fetchManager = form.getFetchManager();
        
        if (!fetchManager.customFetch(grid, notifyCustomEvent))
        {
            if (bsvw.fetchView(true))
            {
                fetchManager.runtimeNextPage(bsvw, grid, notifyCustomEvent);

                // Calls onEndDetailFetch if all fetched
                if (bsvw.isLastFetchedOrClosed())
                {
                    grid.onEndDetailFetch();
                    form.getFormGrid().addEntryRow();  
                }
            }
            else
            {
                // no data to fetch
                form.getFormGrid().addEntryRow();  
            }
        }   	
    }

    /***
     *** buildFormWhereClause - Used for building where clause
     ***/
    public void buildFormWhereClause(IForm form, FormModel formModel)
    {
        //get where clause from filtered fields
        addFilterFieldsToWhereClause(form, formModel); 
        form.getFormGrid().createQuery(formModel.getBusinessView());
    }
    
    /**
     * With no controls, the business view values are not reset either.
     */
    public void clearAllControls(FormModel formModel)
    {
        Collection       controls = formModel.getControls();
        if (controls == null)
            return;
        
        Iterator         it;
        IControl            control = null;
        
        for (it=controls.iterator(); it.hasNext();)
        {
            control = (IControl)it.next();
            control.clearControl();
        }
        
        if (formModel.getBusinessView() != null)
            formModel.getBusinessView().resetValues();
    }
    
    protected HashMap getKeyValueHash(FormModel formModel)
    {
        if (formModel.getBusinessView() == null)
            return null;
        
        return formModel.getBusinessView().getKeyValueHash();    
    }
    
    /**
     * Does nothing when the subform has no mapping link.
     */
    public void loadMappingValuetoChild(ISubForm form, SubFormModel subFormModel)
    {
        if (subFormModel.getMappingLink() != null)
            subFormModel.getMappingLink().loadMappingValuetoChild(form);
    }
    
    /**
     * Does nothing when the subform has no mapping link.
     */
    public void sysUpdateParent(ISubForm form, SubFormModel subFormModel)
    {
        if (subFormModel.getMappingLink() != null)
            subFormModel.getMappingLink().updateParentMappingValue(form);
    }
    
    // sysProcessDefaultAction: runs the default find, clear, save, select or delete
    // action through the matching default-action button of the subform.
    public void sysProcessDefaultAction(ISubForm form, SubFormModel subFormModel, int eventId, int tabId)
    { 
        // Without a matching default-action button the request is dropped. An eventId other than
        // the five cases also ends here, because getIDButton returns null for it.
        Object button = getIDButton(subFormModel, eventId);
        if (button == null)
            return;
        
        switch(eventId)
        {
            case (10027):  
                processFind(form, subFormModel, button, tabId);
                break;
            case (10028):
                processClear(form, subFormModel, button, tabId);
                break;
            case (10025):
                processSave(form, subFormModel, button, tabId);
                break;
            case (10029):
                processSelect(form, subFormModel, button, tabId);
                break;
            case (10026):
                processDelete(form, subFormModel, button, tabId);
                break;
        }
    }
    
    /**
     * A subform is a leaf when none of its direct controls is a subform. Nested subforms are
     * marked depth-first, and a subform with no controls counts as a leaf.
     */
    public void setIsLeaf(ISubForm form)
    {
        Collection         controls = form.getControls();
        Iterator           it;
        IControl              control;

        if (controls == null)
        {
            form.setIsLeaf(true);
            return;
        }

        form.setIsLeaf(true);
        
        for (it=controls.iterator(); it.hasNext(); )
        {
            control = (IControl)it.next();
                
            if (control instanceof ISubForm)
            {
                setIsLeaf((ISubForm)control);
                form.setIsLeaf(false);
            }
        }
    }
    
    public void setSubFormERModule(FormModel formModel,  IERModule parentERModule)
    {
        if (sE1Logger.isApp())
        {
            StringBuffer logString = new StringBuffer(286);
    
            logString.append("set SubForm ERModule for all SubForms");
            logString.append(" | Form Name : ");
            logString.append(formModel.getAppObjKey().getAppFormOID());
            sE1Logger.app(JdeLogComponent.RUNTIME, logString.toString(), null, null, null);
        }
        // Every subform, at any depth, gets the ER module the parent module holds for its subform
        // ID.
        Iterator iterator = formModel.getControls().iterator();
        ArrayList subForms = new ArrayList();
        setSubForms(iterator, subForms);
        for (int i = 0; i < subForms.size(); i++)
        {
            ISubForm subForm = (ISubForm)subForms.get(i);
            IERModule subERModule = (IERModule)parentERModule.getSubFormER(subForm.getAppSubForm0ID());            
            subForm.setSubFormERModule(subERModule);
        }
    }
        
    /**
     * Collects subforms in depth-first pre-order and descends only into subforms not marked as
     * leaf, so setIsLeaf must have run on the tree first.
     */
    private void setSubForms(Iterator iterator, ArrayList subForms)
    {
        for(;iterator.hasNext(); )
        {
            IControl item = (IControl)iterator.next();
            if (item instanceof ISubForm)
            {
                subForms.add(item);
                if (!((ISubForm)item).isLeaf())
                   setSubForms(((ISubForm)item).getSubFormControls(), subForms);
            }
        }
    }
    
    
    private void processRegularButton(IForm form, FormModel formModel, 
            Object eventControlID, int tabId)
    {
        // Regular buttons get no default action: only events 0 and 1563 run, in that order.
        doEvent(form, formModel, eventControlID, 0, tabId);     //perform default action on the button
        doEvent(form, formModel, eventControlID, 1563, tabId);
    }
    
    /**
     * Returns the ID of the first default-action button whose action command matches: 10027 Find,
     * 10028 Clear, 10025 Save, 10029 Select, 10026 Delete. Returns null if none matches or the
     * model has no controls.
     */
    private Object getIDButton(SubFormModel subFormModel, int eventId) 
    {
        if (subFormModel.getControls() == null)
            return null;
        
        Object     idObject = null;
        IControl      control = null;
        switch(eventId)
        {
            case (10027):
                for (Iterator it = subFormModel.getControls().iterator(); it.hasNext(); )
                {
                    control = (IControl)it.next();
                    if (control instanceof IButton && ((IButton)control).isDefaultActionOnSubForm()
                        && ((IButton)control).getActionCommand().equals("Find"))
                    {
                        idObject = control.getIDObject();
                        break;
                    }
                }
                break;
            case (10028):
                for (Iterator it = subFormModel.getControls().iterator(); it.hasNext(); )
                {
                    control = (IControl)it.next();
                    if (control instanceof IButton && ((IButton)control).isDefaultActionOnSubForm()
                        && ((IButton)control).getActionCommand().equals("Clear"))
                    {
                        idObject = control.getIDObject();
                        break;
                    }
                }
                break;
            case (10025):
                for (Iterator it = subFormModel.getControls().iterator(); it.hasNext(); )
                {
                    control = (IControl)it.next();
                    if (control instanceof IButton && ((IButton)control).isDefaultActionOnSubForm()
                        && ((IButton)control).getActionCommand().equals("Save"))
                    {
                        idObject = control.getIDObject();
                        break;
                    }
                }
                break;
            case (10029):
                for (Iterator it = subFormModel.getControls().iterator(); it.hasNext(); )
                {
                    control = (IControl)it.next();
                    if (control instanceof IButton && ((IButton)control).isDefaultActionOnSubForm()
                        && ((IButton)control).getActionCommand().equals("Select"))
                    {
                        idObject = control.getIDObject();
                        break;
                    }
                }
                break;
            case (10026):
                for (Iterator it = subFormModel.getControls().iterator(); it.hasNext(); )
                {
                    control = (IControl)it.next();
                    if (control instanceof IButton && ((IButton)control).isDefaultActionOnSubForm()
                        && ((IButton)control).getActionCommand().equals("Delete"))
                    {
                        idObject = control.getIDObject();
                        break;
                    }
                }
                break;
        }
        return idObject;
    }                   
    
    public void initializeControlsAfterPostDialog(FormModel formModel)
    {
        PowerFormEngine.initializeControlsAfterPostDialog(formModel);
    }

    // Subforms with their own transaction get a new manual transaction;
    // subforms included in the parent share the parent form's transaction.
    public void initializeTrxn(IForm form, FormModel formModel)
    {
        SubFormModel subFormModel = (SubFormModel) formModel;
        // "Subform only" opens a new manual transaction with its commit statement. "Include in
        // parent" reuses the owner's transaction object. Any other state leaves the model's
        // transaction unchanged.
        if (subFormModel.getTransactionState().equals("Subform only"))
        {
            try {
                formModel.setManualTrxn(new Transaction(formModel.getAppObjKey().getAppID(), true,
                   formModel.getNetManager()));
                formModel.setCommitStatement(new CommitStatement(formModel.getManualTrxn(), true,
                   form.getOwClient()));
            } catch (JASTransactionException e) {
                StringBuffer logString = new StringBuffer(286);

                logString.append("SubFormEngine.initializeTrxn(): ");
                logString.append("An error occurred while the manual commit transaction");
                logString.append(" | Form Name : ");
                logString.append(form.getAppObjKey().getAppFormOID());
                // On failure the error is only logged, and the model keeps the manual transaction
                // it had.
                sE1Logger.warn(JdeLogComponent.RUNTIME, logString.toString(), null, null, e);
            }
        } else if (subFormModel.getTransactionState().equals("Include in parent")) {
                formModel.setManualTrxn(((ISubForm) form).getFormOwner().getManualTrxn());
        }
    }
    
    public void cleanupResources(IForm form, FormModel formModel)
    {
        // Order: cancel MOs, cancel the manual transaction, release table IO, clean the result set
        // (through the grid when present), release the auto transaction, and finally save the grid
        // format.
        formModel.cancelMOs();
        if (formModel.getManualTrxn() != null)
            formModel.getManualTrxn().cancel();
        formModel.decRefAllTableIO();

        if (formModel.getBusinessView() != null)
        {
            // free up any resources left over from a previous grid query
            if (form.getFormGrid() != null)
                form.getFormGrid().cleanResultSet();
            else
                formModel.getBusinessView().cleanResultSet();
        }
        formModel.releaseAutoTrxn();

        // Save Grid Format only on release
        if (form.getFormGrid() != null)
            form.getFormGrid().getGrid().saveGridTabFormat();

    }
    
    public void processAutoFindOnEntry(IForm form, FormModel formModel)
    {
        // When find on entry is set, fetch the detail data
        if (formModel.getFindOnEntry())
            fetchDetailData(form, formModel);
    }

    public void initializeWizardPage(IForm form, FormModel formModel)
    {
        // Event 1612 runs with control ID LONG_ZERO and tab -2 before focus is set.
        form.doEvent(Constants.LONG_ZERO, 1612, -2);
        
        // set the focus to either the first grid cell, or the default focused controls
        IControl    control = form.getDefaultFocusedControl();
        // A grid gets its initial focus cell. Any other default control is focused, and with none
        // nothing is focused.
        if (control instanceof IGrid)
        {
            ((IGrid)control).setInitialFocusCell(); 
        }
        else if (control != null)
	    control.setFocused (false);
    }

    public boolean validate(IForm form, FormModel formModel, boolean stopOnError, Object eventControlID)
    {
        ErrorQueue errorQueue = formModel.getErrorQueue();
        errorQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL, form);     

        // Existing errors stop validation only when stopOnError is set. Otherwise all checks run
        // and add to the queue.
        if (errorQueue.errorsOnForm() && stopOnError)
            return false;

        // Without a control, run the form event; otherwise the control's event
        if (eventControlID == null)
        	doEvent(form, formModel, Constants.LONG_ZERO, 1615, -2);
    	else 
    		doEvent(form, formModel, eventControlID, 0, -2);
                
        // Validating User Modified Fields 
        // Add the error to the error queue instead of exiting
        validateAllFormControls(formModel);

        if (form.getFormGrid() != null)
            form.getFormGrid().validateAllModelRows();

        if (errorQueue.ifErrorOrFirstTimeWarning())
            return false;
    
        return true;
    }

    /*** Write changes out to the business view.
     ***/
    public boolean saveToBusinessView(IForm form, FormModel formModel)
    {   
        if (((ISubForm)form).hasGrid())
            return saveToBusinessViewWithGrid(form, formModel);

        return saveToBusinessViewNoGrid(form, formModel);
    }
    
    private boolean saveToBusinessViewWithGrid(IForm form, FormModel  formModel)
    {
        // Deleted rows are written first. If that fails, updateView and processRows are skipped
        // and false is returned.
        BusinessView   businessView = formModel.getBusinessView();
    
        // >SAVE deleted rows to the database
        boolean     result = form.getFormGrid().processDeletedRows();
    
        // >first save updates and writes to database
        if (result && businessView.updateView(true))
        {
            HashMap controlToBsvwMap = buildControlToBsvwMap(formModel);
	    HashMap subFormControlToBsvwMap = ((SubFormModel)formModel).getControlToBsvwMap();    
	    businessView.saveLinkedFCValues(businessView);
    	    // processRows gets true only when a map was stored at fetch time and it differs from
    	    // the map rebuilt now. A null stored map, as before any runtime fetch with data,
    	    // always gives false.
    	    result = form.getFormGrid().processRows(compareControlToBsvwMap(subFormControlToBsvwMap,controlToBsvwMap));
        }
    
        return result;
    }

    private boolean saveToBusinessViewNoGrid(IForm form, FormModel formModel)
    {
        BusinessView   businessView = formModel.getBusinessView();

        // In add mode the record is inserted
        if (formModel.getFormMode() == 2)
        {
        	// Perform the insert
            if(!businessView.insertRecord())
            // Insert failed so do not run the post save events
            return false;   
        }
        else if (formModel.getFormMode() == 6)
        {
            // Mode 6 updates using the original key values stored by fetchOnBSVW or by a save with
            // behavior 10079.
            if(!businessView.updateRecord(((SubFormModel)formModel).getOriginalBCKeyValues()))
            // Update failed so do not run the post save events
            return false;           
        }
        // Any mode other than 2 or 6 writes nothing and counts as success.
        return true;
    }
    
    public void executePostSaveAsync(IForm form, FormModel formModel, Object eventControlID)
    {  
        // Only runs when the control has event rules for event 1609. The captured state, with both
        // transactions, the table IO and the form's audit info, is passed to requestAsynchBSFN.
        if (eventControlID != null
           && formModel.getERModule().hasEventRules(eventControlID, 1609))
        {
           int processId = 0;
           // processId stays 0 for forms that are not IDebuggable.
           if (form instanceof IDebuggable)
              processId = ((IDebuggable)form).getProcessId();

           // Capture the AsyncFormState to pass to the client
           AsyncFormState asyncFormState =
              new AsyncFormState(eventControlID,
              1609,
              form.getOwClient(),
              formModel.getERModule(),
              form.getExAppSecurity(),
              formModel.getAutoTrxn(),
              formModel.getManualTrxn(),
              form.hasSubscribeEvent(),
              form.getFormId(),
              form.getAppObjKey(),
              processId,
              form.getFullyQualifiedId(),
              formModel.getTableIO(),
              form.getScopeID());
           asyncFormState.setAuditInfo(form.getAuditInfo());
           asyncFormState.captureFormState(formModel);
           form.getOwClient().requestAsynchBSFN(asyncFormState);
        }
    }


    public void executePostSaveEvents(IForm form, FormModel formModel)
    {
        // run the post save events of the subform's save button
        Object eventControlID = ((SubFormModel)formModel).getSaveButtonIDObject();
        // Does nothing when the model has no save button ID.
        if (eventControlID != null)
        {
            form.doEvent(eventControlID, 1563, -2);
            executePostSaveAsync(form, formModel, eventControlID);  
        }
    }

    /**
     * Sets a flag when form is notified from Parent.
     */
    private void setFindFromNotifiedByParent(FormModel formModel, boolean findFromNotifiedByParent) {
        mFindFromNotifiedByParent.put(formModel, Boolean.valueOf(findFromNotifiedByParent));
    }

    /**
     * Check if form is notified by parent.
     */
    private boolean isFindFromNotifiedByParent(FormModel formModel) {
        return Boolean.TRUE.equals(mFindFromNotifiedByParent.get(formModel));
    }
    
}
