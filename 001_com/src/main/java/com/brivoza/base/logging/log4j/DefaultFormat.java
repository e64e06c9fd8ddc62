package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogMessage;
import com.brivoza.base.logging.LogOutputFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;

/**
 * Default JDE formatter for java.util.logging
 */
public class DefaultFormat extends java.util.logging.Formatter implements
		LogOutputFormat {
	private final static String LINE_SEP = System.getProperty("line.separator");

	private boolean mAddLineNum;

	private boolean mAddThreadName;

	private SimpleDateFormat sdf = new SimpleDateFormat(
			"dd MMM yyyy HH:mm:ss,SSS");

	/**
	 * Default constructor.
	 */
	public DefaultFormat() {
		setPattern("%d{dd MMM yyyy HH:mm:ss,SSS} [%t] [%-6p] %x - %m%n");
	}

	/**
	 * Constructor
	 * 
	 * @param format -
	 *            the conversion pattern
	 */
	public DefaultFormat(String format) {
		setPattern(format);
	}
	/**
	 * @param format String 
	 */
	void setConversionPattern(String format) {
		setPattern(format);
	}

	/**
	 * @param format String
	 */
	private void setPattern(String format) {
		// A null pattern falls back to the default pattern, so thread name is on and line number
		// is off.
		if (format == null)
			format = JDE_DEFAULT_CONVERSION_PATTERN;

		// The pattern only sets these two flags. Date, level, context and message layout are fixed
		// whatever the pattern says.
		if (format.indexOf("[Line %L]") >= 0)
			mAddLineNum = true;
		else
			mAddLineNum = false;

		if (format.indexOf("[%t]") >= 0) // Thread name automatically added
			mAddThreadName = true;
		else
			mAddThreadName = false;
	}

	/**
	 * @param record LogRecord 
	 * @return String  
	 */
	public String format(LogRecord record) {
		StringBuffer buf = new StringBuffer(200);
		buf.append(sdf.format(new Date(record.getMillis())));
		// A plain LogRecord gets only the timestamp and the message. Level and context appear only
		// for LogMessage records.
		if (record instanceof LogMessage) // LogMessage has context embedded in
										  // it
		{
			LogMessage le = (LogMessage) record;
			// Optional line number and thread name
			if (mAddLineNum)
				buf.append(" [Line " + String.valueOf(le.getLineNum()) + "]");
			if (mAddThreadName)
				buf.append(" [" + le.getThreadName() + "]");
			// The level name, padded to six characters as with "%-6p".
			String levelName = le.getLevel().getName();
			buf.append(" [" + levelName);
			// Pads to six characters: "INFO" gives substring(4), two spaces, so "[INFO  ]". Longer
			// names such as "WARNING" are not padded.
			if (levelName.length() < 6)
				buf.append("      ".substring(levelName.length()));
			buf.append("] ");
			
			buf.append(le.getContextName()); // Now get the contextName.
		}
		// The message itself.
		buf.append(" - " + formatMessage(record) + LINE_SEP);
		return buf.toString();

	}

}
