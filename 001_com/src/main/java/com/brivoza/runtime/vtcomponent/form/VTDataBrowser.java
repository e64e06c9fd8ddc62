package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.model.form.FindBrowseModel;

import java.io.Serializable;

/**
 * The runtime form for a DB form.
 */
public class VTDataBrowser extends VTFindBrowse implements Serializable
{

	public VTDataBrowser()
	{
		super();
	}
	
	
	/** 
	 * Creates and returns a new data browser object with the given model
	 * @param aModel the data browser model to use.
	 */
	public VTDataBrowser(FindBrowseModel aModel)
	{
		super(aModel);
	}
	
	/**
	 * This override is the only difference from VTFindBrowse, whose constructors already select
	 * the find/browse engine.
	 */
	public boolean isDataBrowser()
	{
		return true;
	}
}
