/*
 * Log handler that copies the raw message of each accepted record into a Swing text area, running
 * its own level and filter checks before it appends.
 */
package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import javax.swing.JTextArea;

public class GenericHandler extends StreamHandler implements LogOutputHandler  
{
	private JTextArea mTextComponent;
	private String handlerName = "";
		
	public GenericHandler(JTextArea jdeLoggerSwingTextArea)
	{
		super();
		super.setFormatter(formatter);
		mTextComponent = jdeLoggerSwingTextArea;
		setLevel(LogUtils.getLevel(LogLevel.DEBUG));
	}

	public void publish    (LogRecord logRecord) 
	{
		super.publish(logRecord);
		int levelValue = getLevel().intValue();
		// Drops records whose level value is below the handler's threshold, and drops all records
		// when the threshold is OFF.
		if (logRecord.getLevel().intValue() < levelValue || levelValue == Level.OFF.intValue())
			return;
		Filter recordFilter = getFilter();
		if (recordFilter != null && !recordFilter.isLoggable(logRecord))
			return;
		// Appends the unformatted message with no separator, so the shared DefaultFormat set in
		// the constructor does not shape this text.
		mTextComponent.append(logRecord.getMessage());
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
	
	static java.util.logging.Formatter formatter = new DefaultFormat();	   		
}
