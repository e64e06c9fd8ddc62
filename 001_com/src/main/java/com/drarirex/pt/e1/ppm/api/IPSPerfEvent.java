package com.drarirex.pt.e1.ppm.api;

/**
 * A IPSPerfEvent allows information to be sent for an event.
 */
public interface IPSPerfEvent 
{
	/**
	 * Inherit the filter from levels up.
	 */
	public static final int FILTER_NO_OVERRIDE = 0;
	
	/**
	 * Log this information when all minimum severities are enabled.
	 */
	public static final int FILTER_STANDBY = 1;
	
	/**
	 * Log this information when error (&gt;=) severities are enabled.
	 */
	public static final int FILTER_ERROR = 2;

	/**
	 * Log this information when warning (&gt;=) severities are enabled.
	 */	
	public static final int FILTER_WARNING = 3;

	/**
	 * Log this information when all common (&gt;=) severities are enabled.
	 */	
	public static final int FILTER_STANDARD = 4;
	
	/**
	 * Log this information when all extra performance severities are enabled.
	 */	
	public static final int FILTER_VERBOSE = 5;

	/**
	 * Log this information when debugging levels are enabled.
	 */
	public static final int FILTER_DEBUG = 6;
	
	
	/**
	 * Sampling by the agent is ok 
	 */
	public static final int ALLOW_SAMPLING = 16;
	
	/**
	 * Sampling by the agent is NOT ok
	 */
	public static final int DISALLOW_SAMPLING = 0;	
	
	/**
	 * Return a new IPSPerfParams object.
	 * 
	 * @return	A new IPSPerfParams object.
	 */
	public IPSPerfParams newParams();
	
	/**
	 * Mark the time and write an Event with the specified
	 * Parameters.
	 * 
	 * @param p				A new IPSPerfParams with all of the metric values.
	 * @param strMessage	The event message.
	 */
	public void send(
		IPSPerfParams p, 
		String strMessage);
	
	/**
	 * Write an Event with the specified
	 * Parameters and preset time 
	 * 
	 * @param timestamp		A timestamp to include with this event
	 * @param p				A new IPSPerfParams with all of the metric values.
	 * @param strMessage	The event message.
	 */
	public void send(
			long timestamp, 
			IPSPerfParams p, 
			String strMessage);	
	
}
