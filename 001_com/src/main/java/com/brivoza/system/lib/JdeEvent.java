package com.brivoza.system.lib;

/**
 * Interface to an JDE Event
 * 
 * 
 */
public interface JdeEvent
{
	/**
	 * Gets source of event. Source is the object that fired the event.
	 * @return source
	 */
	Object getSource();
	
	/**
	 * Get name of event.
	 * @return name of event
	 */
	String getName();
}
