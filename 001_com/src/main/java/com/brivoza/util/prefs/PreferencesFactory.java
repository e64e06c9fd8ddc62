package com.brivoza.util.prefs;

/**
 * This factory is used to get a Preferences tree/branch.
 */
public interface PreferencesFactory 
{
	/**
	 * An implementation may return the same node from both methods.
	 */
	public Preferences systemRoot();

	public Preferences userRoot();
}
