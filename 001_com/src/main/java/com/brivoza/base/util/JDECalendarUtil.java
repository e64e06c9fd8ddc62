/*
 * Converts between JDECalendar objects and date-time text that carries a "UTC±hh:mm" offset, and
 * builds time zones from such offsets plus a DSTRule. The public parseJDECalendar splits the text
 * into date, time and offset parts. It then hands off to two private overloads: the first turns
 * the date through Statics.string2Date, and the second applies AM/PM and chooses the offset.
 * getTimeZone builds a SimpleTimeZone from an offset and a DSTRule. getDayLightSavingTimeZone uses
 * that zone to decide whether getDisplayOffset should shift the offset text, and format,
 * lastDayofMonth and adjustTimeZoneOffsetForDST rely on both. No mutable state is shared apart
 * from the public static UTC_ZERO, which getTimeZone reads.
 */
package com.brivoza.base.util;

import com.brivoza.base.DSTRule;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class JDECalendarUtil {

	/**
	 * Used for debug output of each DST zone getTimeZone builds, and for severe entries when the
	 * shift and adjust methods fall back after a zone failure.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDECalendarUtil.class.getName());
	/**
	 * Not final, and getTimeZone compares against it, so reassigning it changes which text maps to
	 * the "-0:00" offset.
	 */
	public static String UTC_ZERO = "UTC";

	/**
	  * Parses a String representation of a JDECalendar into a JDECalendar object.
	  * The string can be in one of the following formats:    
	  * <p>05/21/1994 2:25:00 PM UTC+07:00
	  * <p>12/01/1992
	  * <p>03/23/2003 8:18:30
	  * <p>UTC20030323081830
	  * <p>Note that PM and AM must be uppercase.
	  * <p>  
	  * @param s String representation of a date                            
	  * @param separator the fieldSeparator to separate fields of the date
	  * @param dateFormat -format string for the date                           
	  * @param centuryStartYear century start year for interpreting the year value
	  * @param userZone user time zone offset, used when the string has no offset
	  * @param dstRule daylight saving rule applied to the user time zone
	  *
	  * @return JDECalendar object
	  */
	 public static JDECalendar parseJDECalendar(String s, 
	 											String separator, 
	 											 String dateFormat,
											int centuryStartYear, 
											String userZone, DSTRule dstRule)
											throws JDECalendarException {
		// These stay null when the token count matches none of the branches below, and are passed
		// on as null.
		String sDate = null;
		String sTime = null;
		String sOffset = null;	  
	  
		s = s.trim();    
		// The length is checked after trimming, so surrounding whitespace does not count toward
		// the 45-character limit.
		if (s.length() > 45){
			throw new JDECalendarException("String length exceeded the max length of: 45");
		}
		if (Statics.isNullOrBlank(s)){
			throw new JDECalendarException("String is null or blank");
		}
		// "UTC" plus 14 digits gives 17 characters; "UTC20030323081830" yields 2003, 03, 23, 08,
		// 18, 30 and a calendar built without an offset argument.
		if (s.startsWith("UTC") && (s.length() == 17)){   
			//the string has the format UTCYYYYMMDDHHMISS
			int year = Integer.parseInt(s.substring(3,7));
			int month = Integer.parseInt(s.substring(7,9));
			int day = Integer.parseInt(s.substring(9,11));
			int hour = Integer.parseInt(s.substring(11,13));
			int min = Integer.parseInt(s.substring(13,15));
			int sec = Integer.parseInt(s.substring(15,17));
			// Calendar months are zero-based, so March (03) becomes 2.
			month--;
			return new JDECalendar(year,month,day,hour,min,sec);										
		}
		else {
			StringTokenizer tokenizer = new StringTokenizer(s," ",false);
			int tokenCount = tokenizer.countTokens();        
			// A single token is treated as a date with no time and no offset.
			if (tokenCount == 1)
				sDate = s;
			else if (separator.equals(" ") && tokenCount  >= 3 && tokenCount <= 6) {
	   			//for example:  8 28 2003 7:45:00 PM UTC+02:00 -> 8/28/2003
				sDate = (tokenizer.nextToken()) +"/"+(tokenizer.nextToken())+"/"+(tokenizer.nextToken());
				separator = "/";
				// With the date fields split by spaces, a fourth token means a time is present; "8
				// 28 2003 7:45:00 PM UTC+02:00" has six tokens.
				if (tokenCount > 3)
					sTime = calcTime(tokenizer.nextToken());
				// calcOffset scans the whole input for "UTC", not just the remaining tokens.
				sOffset = calcOffset(s);
			}	
			else if (tokenCount >= 2 && tokenCount <= 4) {
				sDate = (tokenizer.nextToken());
				sTime = calcTime(tokenizer.nextToken());
				sOffset = calcOffset(s);
			} 
			
			// The whole string is searched, so only uppercase markers count.
			boolean bPm = (s.indexOf("PM") != -1);
			boolean bAm = (s.indexOf("AM") != -1);  
			return parseJDECalendar(sDate, sTime, sOffset, 
			bAm, bPm, separator, dateFormat, centuryStartYear, userZone, dstRule) ;	 
		}
	 }
	 
		private static JDECalendar parseJDECalendar(String strDate,
										   String strTime, 
										   String sOffset, 
						   boolean bAm, boolean bPm,
						   String separator, 
										   String dateFormat,
										   int centuryStartYear,
													String userZone, DSTRule dstRule)
										   throws JDECalendarException 
		{
		// strDate looks like "1/13/1999", strTime like "9:45:00",
		// sOffset like "UTC-05:00"
		return parseJDECalendar
		(Statics.string2Date(strDate, separator, dateFormat, centuryStartYear),
											strTime,
											sOffset, 
											bAm, bPm,
											userZone,dstRule);
	}

	/**
	 * Builds the final calendar from an already parsed date, applying the time, the AM/PM marker
	 * and the chosen offset.
	 */
	private static JDECalendar parseJDECalendar (SqlDate sqlDate,	

												  String strTime, 
										  String sOffset,
										  boolean bAm, boolean bPm,
										  String userZone,DSTRule dstRule) throws JDECalendarException {
		if (sqlDate == null)
		throw new JDECalendarException("date object is null");	
										
		int year = sqlDate.getOfYear();
		int month = sqlDate.getOfMonth();
		int date = sqlDate.getOfDay();
		int hours = 0; 
		int minutes = 0; 
	 	int seconds = 0; 
		// Kept when neither an explicit offset nor a user zone supplies one.
		String offset = "-0:00"; //default UTC
			

		// The month is decremented to match the zero-based months the JDECalendar constructor
		// receives.
		month--;
		if (strTime != null) {
			// parse time out of string time
			StringTokenizer tokenizer = new StringTokenizer(strTime, ":");
			// Exactly three colon-separated parts are required, so "9:45" is rejected.
			if (tokenizer.countTokens() != 3) throw new JDECalendarException("Time is invalid");
			try {
				hours = Integer.parseInt(tokenizer.nextToken());
				minutes = Integer.parseInt(tokenizer.nextToken());
				seconds = Integer.parseInt(tokenizer.nextToken()); 				
			} 
			catch(Exception e)
			{
				throw new JDECalendarException("Time is invalid");
			}
				
			// Conversion from 12-hour to 24-hour time: "2:25:00 PM" gives 14, "12:10:00 PM" stays
			// 12, and "12:10:00 AM" gives 0.
			if (bPm && hours != 12) {
				hours += 12;
			} else if (bAm && hours == 12) {
				hours -= 12;
			}
		}
		
		//compute the offset		
		if (sOffset != null) { 
			if(sOffset.equals("UTC")) {
				offset = "-0:00";			
				}
			else
			{
				// StringTokenizer treats each of the characters U, T and C as a delimiter, so
				// "UTC-05:00" yields "-05:00".
				StringTokenizer tokenizerOffset = new StringTokenizer(sOffset,"UTC");
				if (tokenizerOffset != null && tokenizerOffset.hasMoreTokens()) {
					String str = tokenizerOffset.nextToken();	
					if (str != null)
						offset = str.trim();
				}				 
			}
		}
		else
		{
			// With no offset in the text, the user zone supplies it, shifted by DST savings only
			// when a rule is given and the date falls in DST.
			if (userZone != null){ 
				try
				{
					if (dstRule != null)
						userZone = getDayLightSavingTimeZone(sqlDate,userZone,dstRule); 
				}
				catch(JDECalendarException e)
				{
					throw e;
				}
				
				StringTokenizer tokenizerUserZone = new StringTokenizer(userZone,"UTC");
				if (tokenizerUserZone != null && tokenizerUserZone.hasMoreTokens()) {
					String str = tokenizerUserZone.nextToken();	
					if (str != null)
						offset = str.trim();
				}
			}
			
			
		}

		return new JDECalendar(year, month, date, hours, minutes, seconds,
														 offset);  
	}

	  /**
	   * Strips "UTC" and requires a leading sign, hours from 0 to 13 and minutes that are a
	   * multiple of 15. "UTC-05:30" is accepted, while "UTC+05:20" is rejected. Any failure
	   * inside, including a null dstRule, surfaces as a JDECalendarException.
	   */
	  public static TimeZone getTimeZone(String sOffset, DSTRule dstRule) 
										throws JDECalendarException
	  {
			sOffset = sOffset.trim();			

			if(sOffset.equals(UTC_ZERO)) 
				sOffset = "-0:00";
			else
			{
				// Same character-set tokenizing as above: "UTC+07:00" becomes "+07:00".
				StringTokenizer tokenizerOffset = new StringTokenizer(sOffset,"UTC");
				sOffset = tokenizerOffset.nextToken();
				sOffset = sOffset.trim();
			} 		
				
			if (!sOffset.startsWith("-") && !sOffset.startsWith("+")) 
			{ 
				
					throw new JDECalendarException("Incorrect Offset :needs a leading +/- sign");
					
			}

			try
				{
				StringTokenizer tokenizerOffset = new StringTokenizer(sOffset, ":");
				String strHours = tokenizerOffset.nextToken();
				// Removes the sign; the sign is kept in sOffset and used in the "GMT" zone id
				// below.
				strHours = strHours.substring(1);
				String strMinutes = tokenizerOffset.nextToken(); 					
				int iHours = Integer.parseInt(strHours);
				int iMinutes = Integer.parseInt(strMinutes);
				if (iHours >=0 && iHours <=13 && iMinutes >=0 && iMinutes <=59 && iMinutes%15==0)
				{
					TimeZone zone = TimeZone.getTimeZone("GMT" + sOffset);
					int startDay,endDay;
					// A nonzero start date selects the date fields; otherwise the day fields are
					// passed to the SimpleTimeZone constructor in the same positions.
					if (dstRule.getStartDate() != 0){ 
						startDay = dstRule.getStartDate();
						endDay = dstRule.getEndDate();
					}
					else{
						startDay = dstRule.getStartDay(); 
						endDay = dstRule.getEndDay();
					}
					TimeZone userDSTRule = 
										new SimpleTimeZone(
													zone.getRawOffset(), 
													"GMT" + sOffset,
													dstRule.getStartMonth(),  
													startDay,  
													dstRule.getStartDayOfWeek(),                 
													dstRule.getStartTime(),  
													dstRule.getEndMonth(), 									
													endDay,
													dstRule.getEndDayOfWeek(), 
													dstRule.getEndTime(), 
													dstRule.getDstSavings()); 
					if (sE1Logger.isDebug()) {
						StringBuffer buff = new StringBuffer(286)
												.append(" Start Day : ")
												.append(startDay)
												.append(" Start Month : ")
												.append(dstRule.getStartMonth()+1)
												.append(" End Day : ")
												.append(endDay)
												.append(" End Month : ")
												.append(dstRule.getEndMonth()+1)
												.append(" DSTRule : ")
												.append(userDSTRule); 
						sE1Logger.debug(JdeLogComponent.BASE,buff.toString(),
										null, null, null); 
					}
					return(userDSTRule);
				}
				else
					throw new JDECalendarException("Incorrect Offset :offset exceeded range");
				}
			catch(Exception e )
			{
				throw new JDECalendarException("Incorrect Offset :"+e.getMessage());
			}
	 	
	}
		
	/**
	 * Mutates and returns cal. The calendar is first shifted by the user zone's raw offset so the
	 * day of month is taken in local time. It is then set to the last day, corrected by a day if
	 * the DST state differs at month end, and finally shifted back.
	 */
	public static JDECalendar lastDayofMonth(JDECalendar cal,String userZone, 
												DSTRule dstRule)
										throws JDECalendarException
	{	
		String dstZone = getDayLightSavingTimeZone(cal.convertToSqlDate(),
														userZone,dstRule);
		TimeZone tzone = JDECalendar.getTimeZone(dstZone);
		int tzoneOffset = tzone.getRawOffset();
		cal.add(Calendar.MILLISECOND,tzoneOffset);
		// For example, February 2024 gives 29.
		int date = cal.getActualMaximum(Calendar.DAY_OF_MONTH);             
		cal.set(Calendar.DAY_OF_MONTH,date);	
		// A clone is used so the DST check below can shift the calendar without moving cal.
		JDECalendar cloneCal = (JDECalendar)cal.clone();
		String cloneZone = getDayLightSavingTimeZone(cloneCal.convertToSqlDate(),
												userZone,dstRule);
		// The offset text differs only when the DST state at month end differs from the state at
		// the original date.
		if (!cloneZone.equals( dstZone)){					
			tzone = JDECalendar.getTimeZone(cloneZone);
			int dstoffset = tzone.getRawOffset();
			cloneCal.add(Calendar.MILLISECOND,dstoffset - tzoneOffset);
			// If the offset difference pushes the clone into the next month or year, cal is
			// stepped back with advanceDate(-1,0,0); if it lands on an earlier date, cal is
			// stepped forward.
			if (cloneCal.get(Calendar.YEAR) > cal.get(Calendar.YEAR) || 
				cloneCal.get(Calendar.MONTH) > cal.get(Calendar.MONTH)){
				cal.advanceDate(-1,0,0);
			}
			else {
				if ((cloneCal.get(Calendar.DATE) < cal.get(Calendar.DATE)))		
					cal.advanceDate(1,0,0);			
			}												
		}  
		// Undoes the first shift using the original offset, not the month-end one.
		cal.add(Calendar.MILLISECOND,-1 * tzoneOffset);
		return cal;

	}

	public static String format(JDECalendar cal,
									int msOffset, 
									String dateFormat,
									int dateStyle, 
									int timeStyle,
									String userZone, DSTRule dstRule) 
				                               throws JDECalendarException
	{
		 //by default displays UTC zone offset.   
		String text = format(cal, msOffset, dateFormat, dateStyle, userZone, dstRule);       

		// 1: drop the zone offset, 2: keep only the first token
		if (timeStyle == 1) {
			// Cuts at the space before "UTC", so "05/21/1994 14:25:00 UTC+07:00" becomes
			// "05/21/1994 14:25:00"; an offset at position 0 is left in place.
			if (text.indexOf("UTC") > 0)
				text = text.substring(0, (text.indexOf("UTC")-1));
		}
		else if (timeStyle == 2)
			text = new StringTokenizer(text," ",false).nextToken();
		return text;
	}
		
	public static String format(JDECalendar cal, 
									int msOffset, 
									String dateFormat,
									int dateStyle,
									String userZone, DSTRule dstRule) 
				                                   throws JDECalendarException
	{	 
		String timeFormat;
		// A style of 12 selects 12-hour time with an AM/PM marker; any other value selects 24-hour
		// time. The trailing space separates an offset that is appended later.
		if (dateStyle == 12)
			timeFormat = dateFormat+" hh:mm:ss a ";
		else  
			timeFormat = dateFormat+" HH:mm:ss ";

		//create SimpleDateFormat using the default locale
		DateFormat sdf = new SimpleDateFormat(timeFormat);       
		String textOffset="";

		// msOffset is divided into hours and minutes by 60, so it counts minutes: -330 gives hours
		// -5, minutes 30 and the text "UTC-05:30".
		if (msOffset == 999) //999 is treated as no offset
			msOffset = 0;         
		int hours = msOffset/60;
		int minutes  = Math.abs(msOffset%60);
		DecimalFormat df = new DecimalFormat("00");

		if (hours >= 0)
		{                
		   // Inside the non-negative branch this means hours == 0, that is, msOffset between -59
		   // and 59; then a non-UTC user zone text is used instead of a computed one.
		   if (hours <= 0 && userZone != null && (!"UTC".equals(userZone.trim())))
				textOffset = userZone;
			else           
				textOffset = "UTC+"+df.format(hours)+":"+df.format(minutes);
		}
		else
			textOffset = "UTC"+df.format(hours)+":"+df.format(minutes);
		
		String text = "";
		// Years before 1970 go through JDECalendar.getFormattedTime; later years use a formatter
		// whose zone carries the DST rule.
		if (cal.get(Calendar.YEAR) < 1970 ) {
			text = cal.getFormattedTime(sdf,textOffset);
		} else {
			   sdf.setTimeZone(getTimeZone(textOffset, dstRule));				
				text = sdf.format(cal.getTime());
		}		
		// In DST, the appended offset is moved by the DST savings; otherwise the plain offset is
		// appended only when a date format is given.
		if (cal.get(Calendar.YEAR) >= 1970 && sdf.getTimeZone().inDaylightTime(cal.getTime()))
			text += getDisplayOffset(textOffset, dstRule.getDstSavings());                		
		else if (!Statics.isNullOrBlank(dateFormat)){
			text = text.trim() +" "+textOffset;
		}
		else {
			text = text.trim();
		}
		return(text);
	}

	/**
	 * Expects "yyyyMMdd", optionally followed by a time, AM/PM and an offset: "20030430 03:07:59
	 * PM UTC04:00" gives 30 April 2003 at 15:07:59 with offset "04:00". Blank input returns null.
	 */
	public static JDECalendar parseJDECalendarFromPO(String strday) throws JDECalendarException
	{

		if (Statics.isNullOrBlank(strday))
			return null;

		String dateStr=null, timeStr=null, timeFormat=null;
		
		//Start Date, Time Example..20030430 03:07:59 PM UTC04:00
		String day = strday;
		int index = -1;
		StringTokenizer tokenizer = new StringTokenizer(strday," ",false);
		if (tokenizer.countTokens() == 1)
			dateStr = day;
		else
		{    
			dateStr = tokenizer.nextToken();
			timeStr = tokenizer.nextToken(); 
			// Covers a marker attached to the time, as in "03:07:59PM".
			index = timeStr.indexOf("AM");
			if (index != -1)
				timeStr = timeStr.substring(0,index);
			index = timeStr.indexOf("PM");
			if (index != -1)
				timeStr = timeStr.substring(0,index);
			// The offset text, when present, is passed below both as the explicit offset and as
			// the user zone, with no DST rule.
			index = day.indexOf("UTC");
			if (index != -1)
				timeFormat = (day.substring(index,day.length())).trim();
		}	            

		boolean isPm = (day.indexOf("PM") != -1);
		boolean isAm = (day.indexOf("AM") != -1);     
		if (!Statics.isNullOrBlank(dateStr) && dateStr.length() == 8)
		{
			String year = dateStr.substring(0,4);
			String month = dateStr.substring(4,6);
			String date = dateStr.substring(6,8);
			return (parseJDECalendar(new SqlDate(Integer.valueOf(year).intValue(),Integer.valueOf(month).intValue(),Integer.valueOf(date).intValue()),
				 timeStr,timeFormat,isAm,isPm,timeFormat,null)); 
		}

		// Reached when the date token is not exactly 8 characters.
		throw new JDECalendarException("date string is null or blank or the right size:"+dateStr);
	}

	public static double minuteBetween(long l1, long l2) {
		// Milliseconds are truncated to whole seconds by long division before the division by 60:
		// 150500 and 0 give 150 seconds, which is 2.5 minutes.
		return (Math.floor(l1/1000) - Math.floor(l2/1000))/60;
	}

	public static double secBetween(long l1, long l2) {
		// Seconds left over after whole minutes: 150 seconds gives 30; the result is negative when
		// l1 is before l2.
		return (Math.floor(l1/1000) - Math.floor(l2/1000))%60;
	}

	public static void changeDispTZ(JDECalendar cal, 
	String tz, DSTRule dstRule) throws JDECalendarException
	{
		  // Uses the DST-aware zone, so an invalid offset or a null rule throws before the display
		  // offset is recorded.
		  cal.setTimeZone(getTimeZone(tz, dstRule));
		  // the calendar remembers the display offset it was set to
		  cal.setDisplayOffset(tz);
 	}

	public static long timeBetween (JDECalendar firstDate, JDECalendar secondDate) {
		long secondDateTime = secondDate.getTimeMillis();
		long firstDateTime=  firstDate.getTimeMillis();
		// Positive when the first date is later.
		return (firstDateTime - secondDateTime);
	}

	/**
	 * Moves an offset text by a DST amount given in milliseconds, in the direction of its sign.
	 * For example, "UTC-07:00" with 3600000 gives 25200000 - 3600000 = 21600000, which is
	 * "UTC-06:00". "UTC+05:30" with 3600000 gives "UTC+06:30".
	 */
	public static String getDisplayOffset(String textOffset, int msDSToffset) {
	   //offset String is in this format: UTC-07:00
		String UTC = "UTC";
		// A blank or bare "UTC" input is treated as "UTC+00:00", so 3600000 gives "UTC+01:00".
		if ( null == textOffset || textOffset.trim().length() == 0 || UTC.equals( textOffset)) {
			textOffset = "UTC+00:00";
		}
		String strOffset = new StringTokenizer(textOffset,UTC).nextToken().trim();

		StringTokenizer tokenizerOffset = new StringTokenizer(strOffset, ":");
		String strHours = tokenizerOffset.nextToken();
		String symbol = strHours.substring(0, 1); 
		// The original sign character is reused in the output, so the result keeps the input's
		// direction.
		int sign = symbol.equals("+") ? 1 : -1; 
		strHours = strHours.substring(1);
		
		String strMinutes = tokenizerOffset.nextToken();

		int iHours = Integer.parseInt(strHours);
		int iMinutes = Integer.parseInt(strMinutes);		
		int msOffset = iHours * 60 + iMinutes;

		int msNewOffset = ( msOffset * 60 * 1000 ) + (msDSToffset * sign);
		int newHours = msNewOffset / (60*60*1000);
		int newMins = (msNewOffset % (60*60*1000)) / (60*1000);        

		String strNewHours = "";
		if (-10 < newHours &&  newHours < 10) {
			strNewHours = "0" + (new Integer(newHours).toString().charAt(0));
		} else {
			strNewHours = new Integer(newHours).toString();
		}

		String strNewMins = "";
		if (-10 < newMins && newMins < 10) {
			strNewMins = "0" + new Integer(Math.abs(newMins)).toString();
		} else {
			strNewMins = new Integer(Math.abs(newMins)).toString();
		}
		return (new String(UTC + symbol + strNewHours + ":" + strNewMins));
	}

	/**
	* This method returns the time from the timeString
	* with the AM/PM designations removed.
	*     
	*/
	private static String calcTime(String timeStr)
	{
		// "2:25:00PM" and "2:25:00 PM" both give the time part; the text after the marker is
		// dropped.
		int index = timeStr.indexOf("AM");
		if (index != -1) timeStr = timeStr.substring(0,index);
		index = timeStr.indexOf("PM");
		if (index != -1) timeStr = timeStr.substring(0,index);
		return timeStr;
	}
	/**
	 * This method returns the Offset in the format
	 * UTC[+/-]hh:mm
	 * where hh:mm are hours and minutes,
	 * without a trailing ')', or null if there is no "UTC".
	 *     
	 */
	private static String calcOffset(String day)
	{
		// "... PM (UTC+02:00)" yields "UTC+02:00", since everything from "UTC" to the end is taken
		// and a final ')' is dropped.
		int index = 0;
		String timeFormat =null;
		index = day.indexOf("UTC");
		if (index != -1) 
		{
			int l = day.trim().length();
			if (day.charAt(l - 1) == ')') --l;
			timeFormat = day.substring(index,l);
		}
		return timeFormat;
	}

	/**
	 * Returns the user zone text unchanged unless the date is in 1970 or later and falls inside
	 * DST under the rule; in that case it returns the text shifted by the DST savings.
	 */
	public static String getDayLightSavingTimeZone(SqlDate date,String userZone, DSTRule dstRule)
			throws JDECalendarException {

		TimeZone uDSTZone = getTimeZone(userZone,dstRule);
		String dstZone = userZone;            
		if (date.getOfYear() >= 1970){           
			if (uDSTZone.inDaylightTime(date)){
				dstZone = getDisplayOffset(userZone,dstRule.getDstSavings());
			}
		}
		return dstZone;
	}

	/**
	 * Uses the Client DST rule to shift the  Server dateTime.
	 */
	public static void shiftTimeFromTimeZone(  
									JDECalendar serverDate  , 
									String timeZone,  
									DSTRule dstRule)
									 
	{
		// Reads the instant's fields in the client zone through a clone, then writes them into
		// serverDate as wall-clock fields. The result is serverDate showing client local time.
		JDECalendar tmpServerDate = (JDECalendar) serverDate.clone();
		TimeZone zone = null;
		try{
			zone =getTimeZone(timeZone,dstRule);
		} 
		catch (JDECalendarException ex1)
		{
			// Fallback without the DST rule; the failure is logged, not thrown.
			zone=JDECalendar.getTimeZone(timeZone);
			StringBuffer sb = new StringBuffer(286)
				.append("JDECalendarUtil.shiftTimeFromTimeZone: ")
				.append("get day light saving time zone failed, ")
				.append("caught JDECalendarException: ");
			
			sE1Logger.severe(JdeLogComponent.BASE, sb.toString(), null, null, ex1);
		}
		tmpServerDate.setTimeZone(zone);
		serverDate.set(tmpServerDate.get(Calendar.YEAR),
				   tmpServerDate.get(Calendar.MONTH),
				   tmpServerDate.get(Calendar.DAY_OF_MONTH),
				   tmpServerDate.get(Calendar.HOUR_OF_DAY),
				   tmpServerDate.get(Calendar.MINUTE),
				   tmpServerDate.get(Calendar.SECOND));
	   
	}


	public static void adjustTimeZoneOffsetForDST(  
									JDECalendar gc,
									String userZone, 
									DSTRule dstRule)
									 
	{
		// The clone keeps the original instant for the date fields and for the comparison at the
		// end.
		JDECalendar tmpGC = (JDECalendar) gc.clone();

		String dstZone = null;
		try{
			dstZone = getDayLightSavingTimeZone(gc.convertToSqlDate(),userZone,dstRule);
		} 
		catch (JDECalendarException ex1)
		{
			// Falls back to the plain user zone text when the DST lookup fails.
			dstZone = userZone;
			StringBuffer sb = new StringBuffer(286)
				.append("JDECalendarUtil.adjustTimeZoneOffsetForDST: ")
				.append("get day light saving time zone failed, ")
				.append("caught JDECalendarException: ");
			
			sE1Logger.severe(JdeLogComponent.BASE,sb.toString(),
			null, null, ex1);
		}
		// Truncates to midnight of the original date, then subtracts the zone's raw offset from
		// that.
		gc.set(tmpGC.get(Calendar.YEAR),
				   tmpGC.get(Calendar.MONTH),
				   tmpGC.get(Calendar.DAY_OF_MONTH),0,0,0);
		
		TimeZone tzone = JDECalendar.getTimeZone(dstZone);      
		gc.add(Calendar.MILLISECOND,-1 * tzone.getRawOffset());

		// Applies to "UTC" and to texts with a '+' after the first character, such as "UTC+05:00":
		// if the original instant is still after the adjusted one, the date is advanced.
		if ((userZone.equals("UTC") || userZone.indexOf("+") > 0)
									 && tmpGC.after(gc))
			gc.advanceDate(1,0,0);
	   
		
	   
	}

}
