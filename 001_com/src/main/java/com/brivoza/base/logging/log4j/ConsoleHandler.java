/*
 * Console log handler that sends records through the standard java.util.logging console handler.
 * Each constructor turns a LogLevel into the handler's threshold through LogUtils, and one
 * constructor can also filter records by a user context.
 */
package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

public class ConsoleHandler extends java.util.logging.ConsoleHandler implements LogOutputHandler
{
	private String handlerName = "";
	protected String target;
	static java.util.logging.Formatter formatter = new DefaultFormat();

	public ConsoleHandler()
	{	
		super();	
		setLevel(LogUtils.getLevel(LogLevel.DEBUG));
	}
	public ConsoleHandler(String Target, LogLevel level)
	{
		super();
		this.target = Target;
		setLevel(LogUtils. getLevel(level));
	}
	
	public ConsoleHandler(String Target, LogLevel level , String UserContext)  	
	{
		super();				
      	this.target = Target;
      	setLevel(LogUtils.getLevel(level));
      	
      	// A null or empty user context attaches no filter, so the handler passes every record at
      	// its level or above, and only a console notice is printed.
      	if (UserContext != null && (UserContext.length() != 0))
      	{
      		setFilter(new UserHandlerFilter(UserContext,level));
      	}
      	else
      	{
      		System.out.println("User context cannot be null to add a user handler.User handler filter cannot be added");
      	}
	}
	
	public void closeHandler()
	{
		close(); 
	}
	
	public void setName(String handlerName) 
	{
		this.handlerName = handlerName;
	}
	
	public String getName() 
	{
		return handlerName;
	}
}
