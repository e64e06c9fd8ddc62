/*
 * Runs wizard forms. initializeForm flags the model as initializing, resets the current wizard
 * action, initializes each control with the user's security, and loads values from the form data
 * structure. It then runs page setup of the wizard control between events 1620 and 1621 and enters
 * the first page. The wizard control is the default focus, and closing or cancelling writes the
 * form values back to the data structure before closing the window.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.base.util.Constants;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardControl;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.WizardFormModel;

import java.util.Collection;
import java.util.Iterator;

public class WizardFormEngine extends FormEngine {
	
	private static WizardFormEngine sInstance = new WizardFormEngine();
	
	protected WizardFormEngine () {
		super();
	}

	public static WizardFormEngine getWizardFormEngine() {
		return sInstance;
	}

	public void initializeAllControls(IForm form, FormModel formModel) {
		initializeFormControls(form, formModel);
	}

	public void processOK(IForm form, FormModel formModel, Object controlId, int row) {
    }
	
	/**
	 * Subforms receive the user's runtime security to apply to themselves, and every other control
	 * has it applied here through SecurityEngine; in both cases this happens before the control's
	 * initRunTime call.
	 */
	protected void initializeFormControls(IForm form, FormModel formModel) {

		Collection controls = formModel.getControls();
		IControl control = null;

		/*
		 * Initialize each Control
		 */
		

		for (Iterator i = controls.iterator(); i.hasNext();) {
			Object controlObject = i.next();
			if(controlObject instanceof ISubForm)
			{			
				((ISubForm)controlObject).setUserRTSecurity(formModel.getUserRTSecurity());
			}
			else{
				SecurityEngine.applySecurity(formModel.getUserRTSecurity(),form,(IControl) controlObject);
			}
			((IControl)controlObject).initRunTime();
		}

	}
	
	public void validateAllFormControls(FormModel formModel)
	{	
	}
	
	public void initializeForm(IForm form, FormModel formModel) {
		// The flag stays set through control initialization, data loading and page setup, and is
		// cleared only at the end.
		formModel.setInitializingForm(true);

		form.setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_NONE);
		formModel.setDetailRecordFetched(false);
		
		// The initializeAllControls() method below will set the wizard control defaults to show up properly.
		initializeAllControls(form, formModel);
		
		// With no data structure the load step is skipped.
		if (formModel.getFormDataStructure() != null)
		{
			formModel.getFormDataStructure().loadFormFromDS(form, formModel);
		}

		IWizardControl wizardControl = ((WizardFormModel)formModel).getWizardControl();
		
		// Without a wizard control, no wizard events fire and no page is entered.
		if (wizardControl != null)
		{
			form.doEvent(wizardControl.getIDObject(), 1620, -1);
		
			// In form mode 2 the form is cleared after event 1620 and before the pages are
			// initialized.
			if (formModel.getFormMode() == 2)
			{
				clearForm(form, formModel);
			}
			wizardControl.initializePages();

			form.doEvent(wizardControl.getIDObject(), 1621, -1);
			wizardControl.enterFirstPage();
		}
		
		
		formModel.setInitializingForm(false);
	}

	public void initializeControlsAfterPostDialog(FormModel formModel) {

		
	}
    
	/*
	 * The wizard control is the default focused control of the form.
	 * */
	public IControl getDefaultFocusedControl(IForm form, FormModel formModel)
	{
		// The result can be null, as the null check in initializeForm allows.
		return ((WizardFormModel) formModel).getWizardControl();
	}
	
	public void closingForm(IForm form, FormModel formModel) {
			
		if (formModel.getFormDataStructure() != null)
		{
			// This writes the form values back, the reverse of the load done in initializeForm.
			formModel.getFormDataStructure().loadDSFromForm(form, formModel);
		}
		form.closeWindow();
	}

	/**
	 * This cancel takes no control id or row and closes through the same write-back path.
	 */
	public void processCancel(IForm form, FormModel formModel) {
		closingForm(form, formModel);
	}

}
