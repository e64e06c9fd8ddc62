/*
 * Headerless detail engine, held as one shared instance, that reuses PowerFormEngine for
 * post-dialog initialization and fetches data without a header check.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.FormModel;

public class PowerEditEngine extends HeaderlessDetailEngine
{
	private static PowerEditEngine sInstance = new PowerEditEngine();
	 
	private PowerEditEngine()
	{
	}
	 
	public static PowerEditEngine getPowerEditEngine()
	{
		return sInstance;
	}
	
    public void initializeAllControls(IForm form, FormModel model)
    {
    	//Initialize the Form Controls 
		super.initializeAllControls(form, model);
    }
    
	/* initialize controls at Post Dialog */
    public void initializeControlsAfterPostDialog(FormModel model)
    {
		// PowerFormEngine runs the IControlsInitializedAfterPD controls listed by the model first,
		// then initializes every ISubForm among the model's controls.
		PowerFormEngine.initializeControlsAfterPostDialog(model);
    }
    
	/* fetch without the header check */
    protected void fetchData(IForm form, FormModel model)
    {
    	fetchDataNoHeaderCheck(form, model);
    }
}
