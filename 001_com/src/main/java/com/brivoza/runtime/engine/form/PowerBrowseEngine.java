/*
 * Find/browse engine that hands its post-dialog step to PowerFormEngine. That step first
 * initializes the model's post-dialog controls and then each subform. Control initialization stays
 * with FindBrowseEngine.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.FormModel;

public class PowerBrowseEngine extends FindBrowseEngine
{
	/**
	 * One shared instance; the constructor is protected, so subclasses can still be made.
	 */
	private static PowerBrowseEngine sInstance = new PowerBrowseEngine();

	protected PowerBrowseEngine()
	{
	}
	
	public static PowerBrowseEngine getPowerBrowseEngine()
	{
		return sInstance;
	}
	
    public void initializeAllControls(IForm form, FormModel model)
    {
    	//Initialize the Form Controls 
    	super.initializeAllControls(form, model);
    }
   
    public void initializeControlsAfterPostDialog(FormModel model)
    {
		// initialize controls after post dialog
    	PowerFormEngine.initializeControlsAfterPostDialog(model);
    }
}
