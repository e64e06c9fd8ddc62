package com.brivoza.base.datatypes;

import com.brivoza.base.DSTRule;
import com.brivoza.base.util.JDECalendarUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * The JDECalendar class defines data type JDEDATE.
 */
public class JDECalendar extends GregorianCalendar
    implements Serializable, Cloneable
{
    /**
     * Years outside 1753..2899 are rejected by the field-taking constructors and by
     * setTime(int,...,String). The default constructor starts at the minimum year.
     */
    public final static int  JDECALENDAR_MIN_YEAR = 1753;
    public final static int JDECALENDAR_MAX_YEAR = 2899;
    public final static int JDECALENDAR_DAYLIGHT_YEAR = 1970;
    public final static int MAX_STR_LENGTH = 45;
    public final static int MAX_TZ_LENGTH = 15;
    /**
     * Marks that no display offset has been set. Real offsets are at most 13:45, which is 825
     * minutes, so 999 cannot clash with one.
     */
    public final static int NULL_OFFSET  = 999;
    public final static int JDEUTIME_DATE_AND_TIME = 1;
    public final static int JDEUTIME_DATE_ONLY = 2;
    /**
     * A bare "UTC" means a zero offset. toUtimeString also puts this text at the front of its
     * output.
     */
    public final static String UTC_ZERO = "UTC";

    private int displayOffsetMins;

    /**
     * Constructs a JDECalendar object initialized to default values
     * (year = 1753, month = 0, day = 1, hour = 0, min = 0, sec = 0)
     */
    public JDECalendar()
    {
        // Fields are always held in GMT. clear() zeroes every field, including MILLISECOND, so the
        // result does not depend on the current clock.
        super(TimeZone.getTimeZone("GMT"));
        clear();
        set(JDECALENDAR_MIN_YEAR, 0, 1, 0, 0, 0);
        displayOffsetMins = NULL_OFFSET;
    }

    /**
     * Constructs a JDECalendar object initialized with the specified
     * values.
     * @param year the year between 1753 and 2899.
     * @param month the month (0-11).
     * @param day the day of the month.
     * @param hour the hour of the day.
     * @param min the minute of the hour
     * @param sec the second of the minute
     *
     * @throws JDECalendarException if any there is any failure.
     */

    public JDECalendar(int year, int month, int day,
                       int hour, int min, int sec)
        throws JDECalendarException
    {
        super(TimeZone.getTimeZone("GMT"));

        try

        {
            // A JDECalendarException is thrown again with the same message. Any other exception
            // becomes an IllegalArgumentException.
            if ((year < JDECALENDAR_MIN_YEAR) ||
                (year > JDECALENDAR_MAX_YEAR))
            {
                throw new JDECalendarException ( "year is out of bounds: " +
                                                 year) ;
            }

            displayOffsetMins = NULL_OFFSET;
            clear();
            set(year, month, day, hour, min, sec);
        }

        catch (JDECalendarException jce)
        {
            throw new JDECalendarException(jce.getMessage());
        }
        catch (Exception ee)
        {
            throw new IllegalArgumentException(ee.getMessage());
        }
    }

    /**
     * Constructs a JDECalendar object initialized with the specified
     * value & time zone.
     * @param year the year between 1753 and 2899.
     * @param month the month (0-11).
     * @param day the day of the month.
     * @param hour the hour of the day.
     * @param min the minute of the hour
     * @param sec the second of the minute
     * @param timezone the time zone of the specified time.
     *
     * @throws JDECalendarException if any there is any failure.
     */

    public JDECalendar(int year, int month, int day,
                       int hour, int min, int sec,
                       String timezone)
        throws JDECalendarException
    {
        super(TimeZone.getTimeZone("GMT"));

        try

        {
            if ((year < JDECALENDAR_MIN_YEAR) ||
                (year > JDECALENDAR_MAX_YEAR))
            {
                throw new JDECalendarException ( "year is out of bounds: " +
                                                 year) ;
            }

            displayOffsetMins = NULL_OFFSET;
            // A separate calendar reads the fields in the given zone, and only the instant is
            // copied here. For example, 10:00:00 in "UTC-05:00" is stored as 15:00:00 GMT. A bad
            // offset makes getTimeZone throw IllegalArgumentException, which the catch below wraps
            // again.
            TimeZone tz = getTimeZone(timezone);
            GregorianCalendar gc = new GregorianCalendar(tz);
            gc.clear();
            gc.set(year, month, day, hour, min, sec);
            long time = gc.getTime().getTime();
            Date date = new Date(time);
            // Set the date to the Date parameter
            this.setTime(date);
        }
        catch (JDECalendarException jce)
        {
            throw new JDECalendarException(jce.getMessage());
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Set the display offset.
     * @param offset String containing the display offset in UTC format, e.g.
     *   EST time can be specified as UTC-05:00
     *   and EDT time as UTC-04:00
     *   Possible values can be -0:00, -0:15, -0:30, -0:45, ...,
     *                          -13:45
     *                with 4 entries for every hour.
     *                Positive offsets are allowed as long as they are within limits
     */

    public void setDisplayOffset(String offset)
        throws JDECalendarException
    {

        // Raw offset in milliseconds divided by 60000 gives signed minutes. "UTC-05:00" gives
        // -18000000 ms, which is -300.
        TimeZone tz = getTimeZone(offset);
        displayOffsetMins = tz.getRawOffset();
        displayOffsetMins = displayOffsetMins / 60000;

    }

    /** Returns the Display offset (- minutes +) */
    public int getDisplayOffset()
    {
        return displayOffsetMins;
    }


    /**
     *   Returns the Display offset (+ minutes) if offset is specified in the
     *   form of +- hour:minutes
     */

    public static int getDisplayOffsetinMins(String offset)
    {
        // Strip the three-character prefix in front of the offset
        String Off = null;
        // offset must not be null. Apart from the bare "UTC" case, the first three characters are
        // dropped, whatever they are. "UTC+05:30" becomes "+05:30", which gives 330.
        if (offset.equals(UTC_ZERO))
        {
            Off = "-0:00";
        }
        else
        {
            Off = offset.substring(3);
        }
        TimeZone tz = getTimeZone(Off);
        return (tz.getRawOffset() / 60000);
    }

    /** Sets the time of this Calendar to the current time (default).
     *  Warning : Do not execute it if you have more specific time.
     * */
    public void setCurrentTime()
    {
        // Build a calendar for GMT time zone
        // Get the current time (start off)
        Calendar aCal = Calendar.getInstance(TimeZone.getTimeZone("GMT-00:00"));
        // Only fields down to SECOND are copied from the current GMT time. MILLISECOND is not set
        // here.
        this.set(aCal.get(Calendar.YEAR), aCal.get(Calendar.MONTH),
                 aCal.get(Calendar.DATE), aCal.get(Calendar.HOUR_OF_DAY),
                 aCal.get(Calendar.MINUTE), aCal.get(Calendar.SECOND));
        this.setTimeZone(TimeZone.getTimeZone("GMT-00:00"));
    }

    /** Sets the time field from the parameter specified.
     * The time parameters are taken in the time zone given by <code>Tz</code>
     * and converted to GMT.
     * @param year the year between 1753 and 2899.
     * @param month the month (0-11).
     * @param day the day of the month.
     * @param hour the hour of the day.
     * @param min the minute of the hour
     * @param sec the second of the minute
     * @param Tz String holds the time zone form UTC-04:00 type like format
     */
    public void setTime(int year, int month, int day,
                        int hour, int min, int sec, String Tz)
        throws JDECalendarException
    {

        // The zone must be GMT before set() so that the fields are read as GMT before the offset
        // shift below.
        super.setTimeZone(TimeZone.getTimeZone("GMT-00:00"));
        if ((year < JDECALENDAR_MIN_YEAR) ||
            (year > JDECALENDAR_MAX_YEAR))
        {
            throw new JDECalendarException("year parameter out of range");
        }

        // The fields are first taken as GMT and then moved by minus the raw offset. For 10:00 with
        // "UTC-05:00", the raw offset is -18000 s, so 18000 s are added, giving 15:00 GMT.
        // Daylight saving is never applied.
        this.set(year, month, day, hour, min, sec);

        // Get the specified time zone (time zone id parameter) raw offset
        TimeZone tz = getTimeZone(Tz);
        // Adjust for the specified time zone
        int adjfortz = tz.getRawOffset() / 1000;
        this.add(Calendar.SECOND, adjfortz * -1); // Calendar defaults to GMT
    }

    /**
     * Returns the time value specified in <code>Tz</code>.
     * It returns the time value complete with time zone info like
     * "HH:mm:ss zzz"
     * @param Tz The time zone for which the time value is requested.
     * @return Time value as a String.
     */
    public String getTime(String Tz)
        throws JDECalendarException
    {
        // A null format selects the default "HH:mm:ss zzz" pattern.
        return getFormattedTime(null, Tz);
    }

    /**
     * Returns the time value specified in <code>Tz</code>.
     * @param format the date/time format
     * @param Tz The time zone for which the time value is requested.
     * @return Time value as a String.
     */
    public String getFormattedTime(DateFormat format, String Tz)
        throws JDECalendarException
    {
        String value = "";
        TimeZone tz = getTimeZone(Tz);
        DateFormat dtf;
        // Clone the Timezone making a copy
        TimeZone rz = (TimeZone) tz.clone();
        if (format != null)
        {
            dtf = format;
        }
        else
        {
            dtf = new SimpleDateFormat("HH:mm:ss zzz");
        }
        dtf.setTimeZone(rz);
        // super.getTime() is the stored instant, not the overloaded getTime(String).
        value = dtf.format(super.getTime());
        return value;
    }

    /**
     * Returns the date specified in <code>Tz</code>.
     * It returns the date in the "EEE MMM dd, yyyy"
     * @param Tz The time zone for which the date value is requested.
     * @return Date value as a String.
     */
    public String getDate(String Tz)
        throws JDECalendarException
    {
        String dateString = "";
        SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd, yyyy");
        // Clone the Timezone making a copy
        TimeZone tz = (TimeZone) getTimeZone(Tz).clone();
        fmt.setTimeZone(tz);
        dateString = fmt.format(super.getTime());
        return dateString;
    }

    /**
     * Returns the date & time specified in <code>Tz</code>.
     * It returns the date and time in the "EEE MMM dd HH:mm:ss zzz yyyy"
     * format.
     * @param Tz The time zone for which the date & time value is requested.
     * @return Date & Time value as a String.
     */
    public String getDateTime(String Tz)
        throws JDECalendarException
    {
        String dateTime = "";
        SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
        // Clone the Timezone making a copy
        TimeZone tz = (TimeZone) getTimeZone(Tz).clone();

        fmt.setTimeZone(tz);
        dateTime = fmt.format(super.getTime());
        return dateTime;
    }

    /**
     * Returns the year specified in <code>Tz</code>.
     * @param Tz The time zone for which year is requested.
     * @return Year as an int.
     */

    public int getYear(String Tz)
    {
        return getYear(Tz, null);
    }

    /**
     * Returns the year specified in <code>Tz</code> with daylight savings
     * time applied.
     * @param Tz The time zone for which year is requested.
     * @param rule DST rule for calculating time with daylight savings
     * @return year for the time zone in daylight savings
     */
    public int getYear(String Tz, DSTRule rule)
    {
        int year = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy");
        // With a rule, a zone lookup failure returns -1. Without one, a bad offset throws
        // IllegalArgumentException. getMonth, getDay and getHour follow the same rule.
        if (rule != null)
        {
            try
            {
                TimeZone tz = JDECalendarUtil.getTimeZone(Tz, rule);
                fmt.setTimeZone(tz);
            }
            catch (JDECalendarException jde)
            {
                return -1;
            }
        }
        else
        {
            fmt.setTimeZone(getTimeZone(Tz));
        }
        String strYear = fmt.format(getTime());
        year = Integer.parseInt(strYear);
        return year;
    }

    /**
     * Returns the month specified in <code>Tz</code>.
     * @param Tz The time zone for which month is requested.
     * @return Month as an int.
     */

    public int getMonth(String Tz)
    {
        return getMonth(Tz, null);
    }

    /**
     * Returns the month specified in <code>Tz</code>.
     * @param Tz The time zone for which month is requested.
     * @return Month as an int.
     */

    public int getMonth(String Tz, DSTRule rule)
    {
        int month = 0;

        // "M" gives 1..12. The value is lowered to Calendar's 0..11 numbering below.
        SimpleDateFormat fmt = new SimpleDateFormat("M");

        if (rule != null)
        {
            try
            {
                TimeZone tz = JDECalendarUtil.getTimeZone(Tz, rule);
                fmt.setTimeZone(tz);
            }
            catch (JDECalendarException e)
            {
                return -1;
            }
        }
        else
        {
            fmt.setTimeZone(getTimeZone(Tz));
        }

        String strMonth = fmt.format(getTime());
        // Subtract 1 from the month we have to return 0 for January
        month = Integer.parseInt(strMonth);
        month = month - 1;
        // Return the month
        return month;
    }

    /**
     * Returns the day specified in <code>Tz</code>.
     * @param Tz The time zone for which day is requested.
     * @return Day as an int.
     */

    public int getDay(String Tz)
    {
        return getDay(Tz, null);
    }

    /**
     * Returns the day specified in <code>Tz</code> with daylight savings
     * time applied.
     * @param Tz The time zone for which day is requested.
     * @return day for the time zone in daylight savings
     */
    public int getDay(String Tz, DSTRule rule)
    {
        int day = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("d");
        if (rule != null)
        {
            try
            {
                TimeZone tz = JDECalendarUtil.getTimeZone(Tz, rule);
                fmt.setTimeZone(tz);
            }
            catch (JDECalendarException e)
            {
                return -1;
            }
        }
        else
        {
            fmt.setTimeZone(getTimeZone(Tz));
        }
        String strDay = fmt.format(getTime());
        day = Integer.parseInt(strDay);
        // Return the day
        return day;
    }

    /**
     * Returns the hour specified in <code>Tz</code>.
     * @param Tz The time zone for which hour is requested.
     * @return Hour as an int.
     */

    public int getHour(String tz)
    {
        return getHour(tz, null);
    }

    /**
     * Returns the hour specified in <code>Tz</code>.
     * @param Tz The time zone for which hour is requested.
     * @return Hour as an int.
     */
    public int getHour(String tz, DSTRule rule)
    {
        int hour = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("H");
        if (rule != null)
        {
            try
            {
                TimeZone dstTz = JDECalendarUtil.getTimeZone(tz, rule);
                fmt.setTimeZone(dstTz);
            }
            catch (JDECalendarException e)
            {
                return -1;
            }
        }
        else
        {
            fmt.setTimeZone(getTimeZone(tz));
        }

        String strHour = fmt.format(getTime());
        // Return the hour
        hour = Integer.parseInt(strHour);
        return hour;
    }

    /**
     * Returns the minute specified in <code>Tz</code>.
     * @param Tz The time zone for which minute is requested.
     * @return Minute as an int.
     */

    public int getMinute(String Tz)
    {
        // There is no DST variant. The offset always comes from getTimeZone, so a bad offset
        // throws IllegalArgumentException.
        int minute = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("m");
        fmt.setTimeZone(getTimeZone(Tz));
        String strMinute = fmt.format(getTime());
        // Return the minute
        minute = Integer.parseInt(strMinute);
        return minute;
    }

    /**
     * Returns the second specified in <code>Tz</code>.
     * @param Tz The time zone for which second is requested.
     * @return Second as an int.
     */

    public int getSecond(String Tz)
        throws JDECalendarException
    {
        int second = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("s");
        fmt.setTimeZone(getTimeZone(Tz));
        String strSecond = fmt.format(getTime());
        // Return the second
        second = Integer.parseInt(strSecond);
        return second;

    }

    /**
     * Advances the time by the amounts passed
     * @param hrs - hours to add
     * @param mins - minutes to add
     * @param secs - seconds to add
     */

    public void advanceTime(int hrs, int mins, int secs)
    {
        // Each add carries into larger fields. For example, 90 minutes advances the hour by one.
        this.add(Calendar.HOUR_OF_DAY, hrs);
        this.add(Calendar.MINUTE, mins);
        this.add(Calendar.SECOND, secs);
    }

    /**
     * Advances the date by the amounts passed
     * @param days - days to add
     * @param months - months to add
     * @param years - years to add
     */

    public void advanceDate(int days, int months, int years)
    {
        // The order matters near month ends. In a non-leap year, Jan 30 plus 1 day and 1 month
        // gives Feb 28. Adding the month first gives Mar 1.
        this.add(Calendar.DATE, days);
        this.add(Calendar.MONTH, months);
        this.add(Calendar.YEAR, years);
    }

    /**
     * Converts <code>this</code> JDECalendar object to an SqlDate object.
     * This may be necessary for interaction with a JDBC driver
     * @return This object as a SqlDate object.
     */
    public SqlDate convertToSqlDate()
    {
        // The full millisecond instant is passed on, time of day included.
        return new SqlDate(this.getTimeInMillis());
    }

    /**
     * Equality compares only the instant. Time zone and displayOffsetMins are not compared.
     */
    public boolean equals(Object obj)
    {
        boolean eqFlag = true;
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof JDECalendar))
        {
            return false;
        }

        if (this.after(obj) || this.before(obj))
        {
            eqFlag = false;
        }
        return eqFlag;
    }

    public int hashCode()
    {
        int hash = 17;
        long millis = getTimeInMillis();
        hash = hash * 37 + (int) (millis ^ (millis >>> 32));
        return hash;
    }

    public int compare(JDECalendar cal)
    {
        if (this.after(cal))
        {
            return 1;
        }
        if (this.before(cal))
        {
            return -1;
        }
        return 0;
    }

    public int compareTo(JDECalendar cal)
    {
        return compare(cal);
    }

    /**
     * Completely overrides GregorianCalendar toString() method.
     * Returns a string representation of a JDECalendar object in UTC.
     * @returns M/D/YYYY  HH:mm:ss (UTC)
     */
    public String toString()
    {
        // The output uses this calendar's own fields, which are normally GMT. Month and day are
        // not padded, the date and time are separated by two spaces, and the time parts are padded
        // to two digits.
        StringBuffer sb = new StringBuffer(30);
        String     datesep = "/";
        String     timesep = ":";

        int yr  = this.get(YEAR);
        int mo  = this.get(MONTH)+1;        // month numbering starts with 0
        int day = this.get(DAY_OF_MONTH);
        int hr  = (this.get(HOUR_OF_DAY));
        int min = this.get(MINUTE);
        int sec = this.get(SECOND);
        String mins = (min < 10) ? ("0"+min) : (Integer.toString(min));
        String hrs = (hr < 10) ? ("0"+hr) : (Integer.toString(hr));
        String secs = (sec < 10) ? ("0"+sec) : (Integer.toString(sec));

        sb.append(mo).append(datesep).append(day).append(datesep).append(yr);
        sb.append("  ");  // add a couple of spaces between date / time
        sb.append(hrs).append(timesep).append(mins).
            append(timesep).append(secs);

        sb.append(" (UTC)");

        return sb.toString();
    }

    /** Returns a distributed string representation of JDECalendar object.
     */
    public String toUtimeString()
    {
        // The output is "UTC", then YYYYMMDD, then HHMMSS, with every part zero-padded. With a
        // four-digit year it is always 17 characters.
        StringBuffer sb = new StringBuffer(50);
        int yr  = this.get(YEAR);
        int mo  = this.get(MONTH)+1;        // month numbering starts with 0
        int day = this.get(DAY_OF_MONTH);
        int hr  = (this.get(HOUR_OF_DAY));
        int min = this.get(MINUTE);
        int sec = this.get(SECOND);

        String mos  = (mo < 10)  ? ("0"+mo)  : (Integer.toString(mo));
        String days = (day < 10) ? ("0"+day) : (Integer.toString(day));
        String hrs = (hr < 10) ? ("0"+hr) : (Integer.toString(hr));
        String mins = (min < 10) ? ("0"+min) : (Integer.toString(min));
        String secs = (sec < 10) ? ("0"+sec) : (Integer.toString(sec));
        sb.append(UTC_ZERO);              // "UTC"
        sb.append(yr).append(mos).append(days);  // YYYYMMDD
        sb.append(hrs).append(mins).append(secs); // HHMMSS
        return sb.toString();
    }

    /**
     * Accepts "UTC", or an optional prefix followed by a signed "h:mm" offset. Hours must be 0..13
     * and minutes 0..59 in steps of 15, and the same limits apply to + and -. Every failure,
     * including a missing ":mm" part or non-numeric text, ends as an IllegalArgumentException. A
     * null offset fails before the try. "UTC-05:30" maps to zone "GMT-05:30".
     */
    public static TimeZone getTimeZone(String offset)
    {
        TimeZone tz = null;
        String Off = offset.trim();
        // Strip off "UTC" from the offset string
        if (Off.equals(UTC_ZERO))
        {
            Off = "-0:00";
        }
        else
        {
            // StringTokenizer treats "UTC" as the single delimiter characters 'U', 'T' and 'C',
            // not as a word. Only the first token is kept.
            StringTokenizer tokens = new StringTokenizer(Off, UTC_ZERO);
            Off = tokens.nextToken().trim();
        }
        try
        {
            if (! (Off.startsWith("-") || Off.startsWith("+")))
            {
                throw new JDECalendarException("Incorrect Offset " +
                                               ":needs a leading +/- sign");
            }
            StringTokenizer offsetTokens = new StringTokenizer(Off, ":");
            // Strip off the + or - from the begining of the offset string
            String hrs =  offsetTokens.nextToken().substring(1);
            String mins = offsetTokens.nextToken();
            int parsedHrs = Integer.parseInt(hrs);
            int parsedMins = Integer.parseInt(mins);
            if (parsedHrs < 0 || parsedHrs > 13 ||
                parsedMins < 0 || parsedMins > 59 ||
                parsedMins%15 != 0)
            {
                throw new JDECalendarException("Incorrect Offset " +
                                               ":offset exceeded range");
            }
            tz = TimeZone.getTimeZone("GMT" + Off);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Incorrect Offset " + ":" +
                                               e.getMessage());
        }
        return tz;
    }

    public Object clone()
    {
        return super.clone();
    }
    /**
     * Same value as getTimeInMillis().
     */
    public long getTimeMillis()
    {
        return getTimeInMillis();
    }

}
