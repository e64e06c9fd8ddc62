package com.brivoza.system.lib;

/**
 * Interface to a JDE Class that listens for events
 * 
 * 
 */
public interface JdeEventListener
{
	/**
	 * Notify the object that an event occurred.
	 * 
	 * @param evt Event
	 */
	void notifyEvent(JdeEvent evt);
}
