package com.brivoza.base.datatypes;

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SqlDate extends java.sql.Date implements Cloneable
{
	static final long serialVersionUID = 123L;
	/**
	 * Built on the first getCalendar() call in the default time zone, then reused and set to this
	 * date's current time on each call.
	 */
	GregorianCalendar calendar;


    /**
     * Constructs an SqlDate object initialized with the specified
     * date.
     * @param year the year.
     * @param month the month (1-12).
     * @param day the day of the month.
     */

    public SqlDate(int year, int month, int day)
    {
    	// The month is 1..12 here and converted to Calendar's 0..11. The time becomes local
    	// midnight in the default zone.
    	super(0);
    	GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
    	java.util.Date date = cal.getTime();
    	long millis = date.getTime();
    	setTime(millis);
    }
    public SqlDate(long value)
    {
    	super(value);
    }
    public SqlDate(java.util.Date date)
    {
    	super(date.getTime());
    }
    public int getOfYear()
    {
    	// These getters read the default-zone calendar, not GMT.
    	return getCalendar().get(Calendar.YEAR);
    }
    public int getOfMonth()
    {
    	GregorianCalendar cal = (GregorianCalendar)getCalendar();
    	int mes = cal.get(Calendar.MONTH);
    	mes++;
    	return mes;
    }
    public int getOfDay()
    {
    	return getCalendar().get(Calendar.DATE);
    }
    /**
     * Returns calendar instance.
     */
    public Calendar getCalendar()
    {
    	if (calendar == null)
    	{
    		calendar = new GregorianCalendar();
    	}
    	calendar.setTime(this);
    	return calendar;
    }
    /**
     * Converts this object to JDECalendar object.
     */
    public JDECalendar convertToJDECalendar()
    {
    	// The instant is kept, but JDECalendar fields are GMT, so its day can differ from
    	// getOfDay().
    	JDECalendar jdeCalendar = new JDECalendar();
    	jdeCalendar.setTime(this);
    	return jdeCalendar;
    }
	/**
	 * Returns true if this SqlDate object is equal to the given
	 * SqlDate object.
	 */
	public boolean equals(SqlDate obj)
	{
		// Only year, month and day are compared, and the time of day is ignored. A null argument
		// throws NullPointerException here.
		if ( (getOfYear() == obj.getOfYear())
				&& (getOfMonth() == obj.getOfMonth())
				&& (getOfDay() == obj.getOfDay()))
		{
			return true;
		}
		return false;
	}
	/**
	 * Returns if the current object equals the incoming object.
	 */
	public boolean equals (Object obj)
	{
		if (this == obj)
	     	return true;
	    if (obj == null || !(obj instanceof SqlDate))
		   return false;

		return equals((SqlDate)obj);
	}

	/**
	  * Returns true if this object preceeds the object passed in.
	  * @param obj The SqlDate object to be compared
	  */
	public boolean before (SqlDate obj)
	{
		// Compares year, then month, then day. The same day gives false.
		boolean returnValue = false;
		int m, d, y;

		m = d = y = 0;

		y = getOfYear();
		m = getOfMonth();

		if (y < obj.getOfYear())
		{
			returnValue = true;
		}
		else
		{
			if (y == obj.getOfYear())
				if (m < obj.getOfMonth())
					returnValue = true;
				else
					if (m == obj.getOfMonth())
						if (getOfDay()  < obj.getOfDay() )
							returnValue = true;
		}
		return returnValue;
	}

	/**
	  * Returns true if this object follows the object passed in.
	  * @param obj The SqlDate object to be compared
	  * @return boolean True if this date is later than obj,
	  		false if otherwise
	  */
	public boolean after (SqlDate obj)
	{
		boolean returnValue = false;
		int m, d, y;

		m = d = y = 0;

		y = getOfYear();
		m = getOfMonth();

		if (y > obj.getOfYear())
		{
			returnValue = true;
		}
		else
		{
			if (y == obj.getOfYear())
				if (m > obj.getOfMonth())
					returnValue = true;
				else
					if (m == obj.getOfMonth())
						if ((getOfDay()) > obj.getOfDay() )
							returnValue = true;
		}
	    return returnValue;
	}
	public int hashCode()
    {
        // Uses the same three fields as equals, so equal dates hash equally.
        int hash = 17;
        hash = hash * 37 + getOfYear();
        hash = hash * 37 + getOfMonth();
        hash = hash * 37 + getOfDay();
        return hash;
    }
    public Object clone()
    {
    	// The calendar is copied so that the clones do not share one mutable instance.
    	SqlDate cloned = (SqlDate) super.clone();
    	if (calendar != null)
    		cloned.calendar = (GregorianCalendar)calendar.clone();
    	else
    		cloned.calendar = null;
  	return cloned;
    }
}
