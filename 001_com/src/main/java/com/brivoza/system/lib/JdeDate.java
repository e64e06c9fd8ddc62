/*
 * A Date set to midnight, in the default time zone, of a given year, month and day, which prints
 * as MM/dd/yyyy.
 */
package com.brivoza.system.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * JdeDate is much like a SqlDate
 * 
 * 
 */
public class JdeDate extends Date
{
	static SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
	
	public JdeDate(int year, int month, int day)
	{
		// The month is zero-based, as in GregorianCalendar, so (2020, 0, 15) gives January 15.
		setTime(new GregorianCalendar(year, month, day).getTime().getTime());
	}
	
	@Override
	public String toString()
	{
	    String dateStr = null;
	    
	    // SimpleDateFormat is not thread-safe, so callers lock the shared formatter.
	    synchronized(formatter) {
	        // The time zone is set again on each call so output follows the current default zone.
	        formatter.setTimeZone(TimeZone.getDefault());
	        dateStr = formatter.format(this);
	    }
		
		return dateStr;
	}

}
