package com.drarirex.pt.e1.ppm.api;

/**
 * Interface to the logging of the application server.
 * 
 */
public interface IPSPerfLogger 
{
	/**
	 * Logs a simple Java string. Used for logging from the IPSPerf*
	 * Java classes.
	 * 
	 * @param msg Message text.
	 * @param thr Exception to dump to logs
	 */
	public void log(String msg, Exception thr);
	
	/**
	 * Quick method to log a simple message without an Exception.
	 * 
	 * @param msg Message text
	 */
	public void log(String msg);
	
	/**
	 * Log a non-error trace message.
	 * 
	 * @param msg Message text
	 */
	public void trace(String msg);
	
	/** 
	 * Tells if tracing is enabled (perfs log should call this
	 * before building a complex trace string, so as to not
	 * do them unnecessarily)
	 */
	public boolean isTracing();
}
