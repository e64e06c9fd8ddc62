/*
 * Fix/inspect engine, held as one shared instance, whose post-dialog initialization is passed to
 * PowerFormEngine's static routine, the same routine the other Power engines use.
 */
package com.brivoza.runtime.engine.form;

import com.brivoza.runtime.model.form.FormModel;

public class PowerFixInspectEngine extends FixInspectEngine
{
	private static PowerFixInspectEngine sInstance = new PowerFixInspectEngine();

	private PowerFixInspectEngine()
	{
	}
	 
	public static PowerFixInspectEngine getPowerFixInspectEngine()
	{
		return sInstance;
	}
	
    public void initializeControlsAfterPostDialog(FormModel model)
    {
		// initialize controls after post dialog
    	PowerFormEngine.initializeControlsAfterPostDialog(model);
    }
}
