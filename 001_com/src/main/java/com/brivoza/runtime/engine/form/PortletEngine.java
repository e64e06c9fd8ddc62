/*
 * Drives portlet forms through one shared engine. initializeForm sets form mode 6, initializes the
 * controls, gives the portlet subform the model's processing options and fires event 1606 on it.
 * It then loads personalization preferences into the PortletModel and applies them through
 * applyPreferences. Every step looks up the portlet subform by the model's namespaced
 * PORTLET_SUBFORM_FQID and casts the model to PortletModel. Cancel goes through closingForm, which
 * fires event 1605 on that subform before closing the window.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.base.util.Constants;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.model.PortletPreferencesModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.PortletModel;
import com.brivoza.runtime.virtual.OWVirtual;

public class PortletEngine extends FormEngine {
	/**
	 * One instance is created when the class loads and is returned to every caller of
	 * getPortletEngine; the private constructor blocks other instances.
	 */
	private static PortletEngine sInstance = new PortletEngine();

	 private PortletEngine() 
	{
	}
	 
	public static PortletEngine getPortletEngine()
	{
		return sInstance;
	}
	public void initializeForm(IForm form, FormModel formModel) {
		formModel.setFormMode(6);
		initializeAllControls(form, formModel);
		PortletModel portletModel = (PortletModel)formModel;
		ISubForm dynaForm = formModel.getSubForm(portletModel.getNamespaceFQID(PortletModel.PORTLET_SUBFORM_FQID));
		dynaForm.setProcOptions(formModel.getProcOptions());		
		dynaForm.doEvent(Constants.LONG_ZERO, 1606, -1);

		// Initialize Preferences Model..		
		String pageName = "";
		// The client is cast to OWVirtual so that isRunningInE1Page can choose which name keys the
		// personalization lookup.
		OWVirtual gatewayService = (OWVirtual)formModel.getOwClient();
		if(gatewayService.isRunningInE1Page())
		{
			pageName = gatewayService.getE1PageName();
			// Inside an E1 page the personalization settings are keyed by the page name
		}
		else
		{
			pageName = formModel.getOwClient().getNamespace();   // Otherwise they are keyed by the client namespace
		}
		// The preferences must be stored on the model before applyPreferences is called, because
		// applyPreferences reads them back through getPortletPreferencesModel.
		PortletPreferencesModel prefsModel = PortletPreferencesModel.getPersonalization(form, pageName);
		portletModel.setPortletPreferencesModel(prefsModel);

		applyPreferences(form, formModel);
	}

	public void initializeAllControls(IForm form, FormModel formModel) {
		initializeFormControls(form, formModel);
	}

	public void applyPreferences(IForm portlet, FormModel formModel)
	{
		PortletModel portletModel = (PortletModel)formModel;
		ISubForm parentDynaForm = formModel.getSubForm(portletModel.getNamespaceFQID(PortletModel.PORTLET_SUBFORM_FQID));
			
		// apply preferences to the parent subform ...
		portletModel.getPortletPreferencesModel().applyPreferences(portlet.getFormDataStructure(), parentDynaForm);
		          
		// Event 1604 fires only after the preferences have been applied to the parent subform.
		parentDynaForm.doEvent(Constants.LONG_ZERO, 1604, -1);
	}

	

    public void processOK(IForm form, FormModel formModel, Object controlId, int row) {
	}
	
	public void processCancel(IForm form, FormModel model,Object controlId, int row, boolean okChangesMade) {
		// Cancel ignores the control id, the row and okChangesMade, and only runs the closing
		// sequence.
		closingForm(form, model);
    }
	
	public void closingForm(IForm form, FormModel model) {
		PortletModel pmodel = (PortletModel)model;
		ISubForm dynaForm = model.getSubForm(pmodel.getNamespaceFQID(PortletModel.PORTLET_SUBFORM_FQID));
		// Event 1605 reaches the subform before the window is closed.
		dynaForm.doEvent(Constants.LONG_ZERO, 1605, -1);
		// no state is saved, the window is just closed
		form.closeWindow();
	}
}
