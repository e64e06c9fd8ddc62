package com.brivoza.runtime.engine.form;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.BusinessViewException;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.form.AsyncFormState;
import com.brivoza.runtime.model.form.FixInspectModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.VTComponent;

import java.util.HashMap;

/**
 * The Fix/Inspect Form Engine. This is the object that
 * determines the sequence of events and how each event is to be handled.
 **/
public class FixInspectEngine extends FormEngine
{

	/**
	 * The singleton Form Engine.
	 */
	private static FixInspectEngine sInstance = new FixInspectEngine();

	/**
	 * Get the singleton FormEngine instance.
	 * 
	 * @return FormEngine - the singleton FormEngine
	 */
	public static FixInspectEngine getFixInspectEngine()
	{
		return sInstance;
	}

	/**
	 * Process the OK button action.
	 * 
	 * Clears the button, form and control errors, checks the audit
	 * requirement, fires the OK event and validates the form. Without errors
	 * the record is inserted (add modes) or updated (change mode), the post OK
	 * events are fired, the manual transaction is committed and the form is
	 * closed, reset or kept depending on the save behavior.
	 * 
	 * @param form
	 *            form for this process method
	 * @param wsNamedAttr
	 *            the form model
	 * @param control
	 *            the source of the instruction
	 * @param eventId
	 *            passed on to the OK and post OK events
	 */
	@Override
	public void processOK( IForm form, FormModel wsNamedAttr, Object control, int eventId)
	{
		ErrorQueue eQueue = wsNamedAttr.getErrorQueue();

		eQueue.clearErrorsForEvents(ErrorQueue.ClearSet_BUTTON_EVENTS, form.getControl(control));
		eQueue.clearErrorsForEvents(ErrorQueue.ClearSet_FORM_EVENTS, form);
		eQueue.clearErrorsForEvents(ErrorQueue.CLEARSET_RTCTRL,"All Controls");

		// The caller's save behavior is copied and then reset to 0, so it applies to this one OK
		// press only. Every branch below reads the local copy.
		int saveBehavior = wsNamedAttr.getSaveBehavior();
		wsNamedAttr.setSaveBehavior(0);
		
		// This return comes before the in-OK flag is set, so there is nothing to reset.
		if (eQueue.errorsOnForm())
			return;

		wsNamedAttr.setInOKProcessing( true );
		
		// Audits 
		AuditManager am = AuditManager.getAuditManager();
		AuditInfo newAuditInfo = new AuditInfo();
		Context context = new Context(wsNamedAttr.getAppObjKey().getAppID(),wsNamedAttr.getAppObjKey().getFormID(),wsNamedAttr.getAppObjKey().getVersion(),"1");
		newAuditInfo.setContext(context);
		newAuditInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
		newAuditInfo.setWorkstationName(form.getOwClient().getWorkstationName());
		int auditReqmt = am.checkAudit(wsNamedAttr.getNetManager(), form.getOwClient(), newAuditInfo, form.getAuditInfo());
		
		// 3 to 6 abort the OK processing, 2 audits this change
		if (auditReqmt == 3 || auditReqmt == 4 || auditReqmt == 5 || auditReqmt == 6)
		{
			wsNamedAttr.setInOKProcessing( false );
			return;
		}
		else if (auditReqmt == 2)
			form.setAuditInfo(newAuditInfo);
 
		// start the transaction so that we can snapshot both the time taken for the entire OK process,
		// as well as the time that the manual TP may be in use during that process.
	    if (form.getOwClient().getPerfMonAgent().isActive())
            form.getOwClient().getPerfMonAgent().startTransaction(303, 0, null, null, null);

		// Fire the OK event.
		doEvent(form, wsNamedAttr, control, 0, eventId);

		// Validate all data on the form.
		validateAllFormControls(wsNamedAttr);

		// Errors, or warnings raised for the first time, skip the insert or update. The manual
		// transaction is then dropped in the else branch without being committed.
		if (!eQueue.ifErrorOrFirstTimeWarning())
		{
			// OK Process is not done yet so need to startup a manual transaction.
			initializeTrxn(form, wsNamedAttr);

			
			// Perform the Add or Change.
			if ((wsNamedAttr.getFormMode() == 2) || (wsNamedAttr.getFormMode() == 9)) // Add.
			{
				// On a failed insert, undo everything set up so far: drop the manual transaction,
				// clear the in-OK flag, stop the performance transaction and remove the audit info
				// added by this call.
				if (!wsNamedAttr.getBusinessView().insertRecord())
				{
					wsNamedAttr.setManualTrxn(null);
					wsNamedAttr.setInOKProcessing( false );
					
					stopPerfMonOKTrans(form);
					
					if (auditReqmt == 2)
						form.removeAuditInfo();
					return;
				}
			} 	
			else if (wsNamedAttr.getFormMode() == 6)
			{
				// Change: Update the data with the original keys.
				HashMap originalBCKeys = ((FixInspectModel)wsNamedAttr).getOriginalBCKeyValues();

				// The update is keyed on the values stored by fetchHeaderData, so it still targets
				// the fetched row after the user edits key fields.
				if (!(wsNamedAttr.getBusinessView().updateRecord(originalBCKeys)))
				{
					wsNamedAttr.setManualTrxn(null);
					wsNamedAttr.setInOKProcessing( false );
					stopPerfMonOKTrans(form);
					
					if (auditReqmt == 2)
						form.removeAuditInfo();
					return;
				}
				else
				{
					// DML Succeeded on a modeless form.  See if our parent needs an update.
					if ( wsNamedAttr.isModeless() && wsNamedAttr.hasParentConnection() )
					{
						// First update the DS.
						if ( wsNamedAttr.getFormDataStructure() != null )
							wsNamedAttr.getFormDataStructure().loadDSFromForm(form, wsNamedAttr);
						// Now notify the parent.
						wsNamedAttr.getParentForm().updateFormFromChangedObject(wsNamedAttr.getBusinessView().getValues(), form);
					}
				}
			}

			try {
				// Fire the PostOK event.
				doEvent(form, wsNamedAttr, control, 1563, eventId);
			} 
			catch (SystemException systemEx) {
				
				// This is a SystemException so rollback if needed as in the case of perms etc.
				if (systemEx.needRollBack() && wsNamedAttr.getManualTrxn() != null)
				{
					// The transaction is cancelled before commitManualTrxn, so it is ended in its
					// cancelled state rather than saved.
					wsNamedAttr.getManualTrxn().cancel();
					commitManualTrxn(form, wsNamedAttr, saveBehavior);
				}
 				
 				if (auditReqmt == 2)
 					form.removeAuditInfo();
 				
 				// The exception is rethrown after the audit info is removed, so the caller still
 				// sees the failure.
 				throw systemEx; 
			} 

		    // Run the asynchronous post OK event rules, if any.
		    if (wsNamedAttr.getERModule().hasEventRules(control, 1591))
		    {
		        // Debugger process id, if the form is debuggable.
		        int processId = 0;
		        if (form instanceof IDebuggable)
		            processId = ((IDebuggable)form).getProcessId();
 
			    // The form state carries the manual transaction, so the asynchronous post OK rules
			    // can run inside the same transaction.
			    AsyncFormState formState = new AsyncFormState(control, 1591,
				    form.getOwClient(), wsNamedAttr.getERModule(), 
					form.getExAppSecurity(), wsNamedAttr.getAutoTrxn(), 
					wsNamedAttr.getManualTrxn(), form.hasSubscribeEvent(),
					form.getFormId(), form.getAppObjKey(), processId,form.getFullyQualifiedId(),wsNamedAttr.getTableIO(),form.getScopeID());
				formState.setAuditInfo(form.getAuditInfo());	
			    formState.captureFormState(wsNamedAttr);
		        
		        // True is passed only for a modeless form that stays open, meaning the close check
		        // below will not fire for an add-and-close or for save behavior 10078.
		        if ( wsNamedAttr.isModeless() && (!(wsNamedAttr.getFormMode() == 2 && wsNamedAttr.getCloseFormAfterAdd())) && (saveBehavior != 10078) )
		        {
	                saveCurrentApplicationStack(form, formState, true);
		        }
		        else
		        {
	                saveCurrentApplicationStack(form, formState, false); 
		        }
		        
		        // if the TP is used asynchronously, set the async flag
		        // so that this can remain on the stack.
		        if (formState.getManualTransactionID() != null)
		            form.getOwClient().setTPInUseOnAsyncThread(true);
		        
		        form.getOwClient().requestAsynchBSFN(formState);
	        
		    }

			if (auditReqmt == 2)
				form.removeAuditInfo();
				
		    // TP and End Transaction.
			boolean tpInUseOnThread = form.getOwClient().getTPInUseOnSyncThread();
			
			commitManualTrxn(form, wsNamedAttr, saveBehavior);

			// note that when multithreading, we can't look at the transactions that we
			// own on an asynch thread for this monitor
			if (form.getOwClient().getPerfMonAgent().isActive()) {
				
				String tpUseInfo[] = new String[1];
				if (tpInUseOnThread)
					tpUseInfo[0] = "TP in use synchronously";
				else
					tpUseInfo[0] = "TP not in use synchronously";  
				form.getOwClient().getPerfMonAgent().stopTransaction(303, tpUseInfo, null, null);
			}
			
			// The form closes in three cases: save behavior 10078; an add that is set to close
			// afterwards; or a modal form that is not in add mode.
			if ((saveBehavior == 10078) 
					||
				(saveBehavior == 0 && wsNamedAttr.getFormMode() == 2 && wsNamedAttr.getCloseFormAfterAdd()) 
					||
				(saveBehavior == 0 && wsNamedAttr.getFormMode() != 2 && !wsNamedAttr.isModeless()))
			{
				form.closeFormLater();
			}

			else if (saveBehavior == 10080 ||  (saveBehavior == 0 && wsNamedAttr.getFormMode() == 2 && !wsNamedAttr.getCloseFormAfterAdd()))
			{	
				// Reset the form for the next entry.
			    if (saveBehavior == 10080)
					wsNamedAttr.setFormMode(2);

				// Reset the form.
				clearForm(form, wsNamedAttr);

				// Set the focus on the main form control.
				IControl fc = getDefaultFocusedControl(form, wsNamedAttr);
                if (fc != null)
                    ((VTComponent) fc).setFocusAndFireGUIEvent(false);

				// FormInitialize event occurs after setting focus.
				doEvent(form, wsNamedAttr, Constants.LONG_ZERO, 1568, -1);
			}
			else
			{
				// Save behavior 10079 keeps the form open in change mode after the save.
				if (saveBehavior == 10079)
					wsNamedAttr.setFormMode(6);
				eQueue.clearFirstTimeWarnings();
			}
			
		}
		else
		{
			wsNamedAttr.setManualTrxn(null);

			stopPerfMonOKTrans(form);
			
			if (auditReqmt == 2)
				form.removeAuditInfo();
		}
			
		// Reached on both the success path and the validation-failure path.
		wsNamedAttr.setInOKProcessing( false );
	}						

	/**
	 * Initialize all of the controls that were placed on the form by the parent
	 * class and apply the tab security.
	 *
	 * @param f The IForm.
	 * @param wsNamedAttr The form model.
	 */ 
	@Override
	public void initializeAllControls( IForm f, FormModel wsNamedAttr)
	{		
		// Initialize all the controls on the form.
		initializeFormControls( f, wsNamedAttr );
		SecurityEngine.applyTabSecurity( wsNamedAttr.getUserRTSecurity(), f, wsNamedAttr.getTabPanes() );
	}
	
	/**
	 * The initialization of the form. The parent class does most of the
	 * work, then the data is fetched or the form is cleared.
	 * 
	 * @param f -
	 *            The Form.
	 * @param wsNamedAttr
	 *            The form model.
	 */
	@Override
	public void initializeForm(IForm f, FormModel wsNamedAttr)
	{
		// Most of the work is in the superclass. The super locates, lays out and
		// enables/disables the controls.
		super.initializeForm(f, wsNamedAttr);
		
		// In add mode the fetch only fills defaults. The keyed fields are cleared afterwards, so
		// OK inserts a new record.
		if (wsNamedAttr.getFormMode() == 2)
		{
			// just fetch but don't fire any events
			if (!wsNamedAttr.getBusinessView().fetchView()) 
				copyDataToControl(wsNamedAttr);
			
			// now clear the keyed fields
			clearForm(f, wsNamedAttr);
		} else
			fetchData(f, wsNamedAttr);	
		
		// load values from the favorites file.
		loadFavoritesData(f, wsNamedAttr);
		
		// Cleared only after the favorites are loaded, so their values are applied while the form
		// still counts as initializing.
		wsNamedAttr.setInitializingForm(false);
	}

	
	/**
	 * This method fetches a record for the change and find-on-close modes.
	 * 
	 * @param f
	 *            IForm
	 * @param wsNamedAttr
	 *            FormModel
	 */
	@Override
	protected void fetchData(IForm f, FormModel wsNamedAttr)
	{
		if ( wsNamedAttr.getFormMode() == 6 )
		{
			if ( wsNamedAttr.getBusinessView().fetchView() )
				// Now replicate the contents into the control fields.
				fetchHeaderData(f, wsNamedAttr);
			else
			{
				// No row found: fire the event, re-initialize the controls
				// and copy the data into them.
				doEvent(f, wsNamedAttr, Constants.LONG_ZERO, 1536, -2);
				initializeControlsAfterPostDialog( wsNamedAttr );
				copyDataToControl(wsNamedAttr);
			}
		} 
		else if ( wsNamedAttr.getFormMode() == 9 )
		{
			if ( wsNamedAttr.getBusinessView().fetchView() )
			{
				fetchHeaderData(f, wsNamedAttr);
			}
			else
			{
				copyDataToControl(wsNamedAttr);
				clearForm(f, wsNamedAttr);
			}
		}
	}

	private void fetchHeaderData(IForm f, FormModel wsNamedAttr)
	{
		BusinessView bSV = wsNamedAttr.getBusinessView();
		
		try
		{
			// Fetch header data.
			bSV.fetchHeaderData();
		
			// Did we find something?
			if ( bSV.headerRecordFetched())
			{
				// Store a copy of the original keys.
				HashMap originalBCKeys = bSV.getKeyValueHash();
				((FixInspectModel) wsNamedAttr).setOriginalBCKeyValues( originalBCKeys );
		
				// In mode 9 the original keys are kept but the controls are cleared.
				if ( wsNamedAttr.getFormMode() == 9 )
					clearForm(f, wsNamedAttr);
				else
				{
					doEvent(f, wsNamedAttr, Constants.LONG_ZERO, 1536, -1);
					initializeControlsAfterPostDialog( wsNamedAttr );
				}
			}
			else
			{
				// With no header record, the form switches to add mode, so a later OK inserts
				// instead of updating.
				wsNamedAttr.setFormMode(2);        
				clearForm(f, wsNamedAttr);
			}
		}
		catch (BusinessViewException bvEx)
		{
			// Fetching failed: disable the form and show the error to the user.
			disableControlsUntilClose(wsNamedAttr);
			// "Fetching" is the default text used when the bundle has no JH_FETCHING entry.
			String itmStr = Util.getBundleString( wsNamedAttr.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle(), "JH_FETCHING", "Fetching" );
			f.getOwClient().showError( itmStr, bvEx.getMessage());
			
		}
	}

}
