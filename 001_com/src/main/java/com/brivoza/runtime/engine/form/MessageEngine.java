/*
 * Runs a form that has no grid steps, through one shared instance. initializeForm sets up the
 * controls, loads the form data structure when one exists, fires event 272 and then clears the
 * initializing flag. processOK runs the audit check, fires events 0 and 1563 and closes the form.
 * processCancel fires the same two events without an audit check, marks the close as a cancel and
 * closes.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.FormModel;

public class MessageEngine extends FormEngine {	
	private static MessageEngine sInstance = new MessageEngine();
		
	private MessageEngine() {
	}
	
	public static MessageEngine getMessageEngine() {
		return sInstance;
	}
	
	public void initializeForm(IForm form, FormModel model) {
		//
		// Mark the form as initializing while the controls are set up.
		//
		model.setInitializingForm(true);
		
		//
		// Call FormEngine method to initialize all controls
		// on the form.
		//
		initializeAllControls(form, model);
		
		// The data structure is loaded only when the model has one, and before event 272 fires.
		if (model.getFormDataStructure() != null)
			model.getFormDataStructure().loadFormFromDS(form, model);

		doEvent(form, model, Constants.LONG_ZERO, 272, -2);
		
		//
		// Clear the initializing form flag.
		//
		model.setInitializingForm(false);
	}
	
	public void initializeAllControls(IForm form, FormModel model) {
		initializeFormControls(form, model);
	}
	
	public void processOK(IForm form, FormModel model, Object targetControl, int eventArgs) {
		
		AuditInfo aInfo = new AuditInfo();
		aInfo.setContext(new Context(model.getAppObjKey().getAppID(), model.getAppObjKey().getFormID(), 
						model.getAppObjKey().getVersion(),"1"));   // 1 is update transaction
		aInfo.setIPAddress(form.getOwClient().getWorkstationIPAddress());
		aInfo.setWorkstationName(form.getOwClient().getWorkstationName());
			
		int auditAction = 
			AuditManager.getAuditManager().checkAudit(
					model.getNetManager(),
					form.getOwClient(), aInfo, form.getAuditInfo());
				
		// Audit results 3 to 6 end OK processing before any event fires, so the form stays open.
		// With result 2 the audit info stays on the form while both events run, and is removed
		// before closing.
		if(auditAction == 3 ||
				auditAction == 4 ||
				auditAction == 5 ||
				auditAction == 6) {
				
				// exit if the validation rules have failed
				return;
			} else if (auditAction == 2) {
				form.setAuditInfo(aInfo);
			}	
		
		doEvent(form, model, targetControl, 0, eventArgs);
		
		doEvent(form, model, targetControl, 1563, eventArgs);
			
		if (auditAction == 2) {
			form.removeAuditInfo();
		}		
		
		closingForm(form, model);
	}

	public void processCancel(IForm form, FormModel model, Object targetControl, int eventArgs, boolean cancelByUser) {
		doEvent(form, model, targetControl, 0, eventArgs);
		doEvent(form, model, targetControl, 1563, eventArgs);
		// Set before closingForm is called, so the cancel flag is already in place while the form
		// closes.
		model.setClosingByCancel(true);
		closingForm(form, model);
	}
}
