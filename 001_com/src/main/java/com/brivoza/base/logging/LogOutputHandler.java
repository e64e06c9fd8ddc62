package com.brivoza.base.logging;

/**
 * JdeLogManagerImpl attaches a user handler only if it is also a java.util.logging.Handler;
 * otherwise it ignores it.
 */
public interface LogOutputHandler 
{
	/**
	 * Sets the handler name. 
	 * This method is called internally after the handler is associated with the logger.
	 * @param  handlerName Handler Name
	 */
	public void setName(String handlerName);
	
	/**
	 * Returns the handler name
	 * @return String  
	 */
	public String getName();
	
	/**
	 * Close this Handler and free all associated resources.
	 */
	void closeHandler();

}
