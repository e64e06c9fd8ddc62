package com.brivoza.runtime.interfac;

/** This interface all controls to be initailized after the post dialog had been effectively rendered
 * 
 *
 */
public interface IControlsInitializedAfterPD 
{
	/**
	 * This is called after the post dialog has rendered, for controls whose setup must wait until
	 * then.
	 */
	public void initializeControlsAfterPostDialog();
}
