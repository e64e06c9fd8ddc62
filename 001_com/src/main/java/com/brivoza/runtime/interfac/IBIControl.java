package com.brivoza.runtime.interfac;

/** 
 * The IBIControl interface represents a BI control in the E1 user interface.
 */
public interface IBIControl extends IControl
{	
	// Control commands
	public void sysSetPath(String path);
	/**
	 * Each call adds one filter as an action, condition and value. sysRemoveFilters drops all of
	 * them at once.
	 */
	public void sysAddFilter(String action, String condition, String value);
	public void sysRemoveFilters();
	public void sysDraw();
	public void sysSetDisplayedTitle(String title);
}
