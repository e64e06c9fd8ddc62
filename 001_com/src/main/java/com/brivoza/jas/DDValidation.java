/*
 * Checks and formats one value against its data dictionary entry, for the server side of a web
 * client. validate first builds a working text for the value: a display business function fills it
 * if one is configured, otherwise the raw text is used, and then a default may fill a blank and
 * the text may be uppercased. It then applies the entry's edit: either a UDC lookup or an edit
 * business function, or one of the simple AS/400 rules checked with a type-aware compare. Failures
 * are collected in the caller's Vector and descriptions are appended to the caller's displayValue.
 * The business function calls go through the static owDirect, which serverInit must have set
 * first.
 */
package com.brivoza.jas;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.udc.IUDCTypeInformation;
import com.brivoza.database.services.udc.UDCInformation;
import com.brivoza.database.services.udc.UDCLookup;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.services.objectlookup.ObjectLookupService;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DDValidation implements ServerComponent
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(DDValidation.class);


	// Mask Constants.
        public static final int DD_NO_EDIT_RULE             = 0x00000001;
        public static final int DD_NO_DEFAULT               = 0x00000002;
	public static final int DD_NO_NEXT_NUMBER 	  = 0x00000004;
	public static final int DD_NO_CASE 		  = 0x00000008;
	public static final int DD_NO_FORMAT_RULE	  = 0x00000010;
	public static final int DD_NO_VISUAL_ASSIST	  = 0x00000020;
	public static final int DD_NO_DDOVERRIDE 	  = 0x00000400;
	/**
	 * DD_BYPASS_ALL is the OR of the six bits 0x01 to 0x20, so it does not include
	 * DD_NO_DDOVERRIDE (0x400).
	 */
	public static final int DD_BYPASS_ALL 		  = 0x0000003F;

	// Style Constants
	public static final int JDE_ALLOWBLANK			= 0x00000002;
	public static final int JDE_UPPERCASE			= 0x00000001;

	// AS/400 Mask Constants.
	public static final int EC_SHOWSIGNNONE	   		= 0x00000001;
	public static final int EC_SHOWSIGNLEADING 		= 0x00000004;
	public static final int EC_SHOWSIGNCREADIT 		= 0x00000008;
	public static final int EC_SHOWSIGNTRAILING 		= 0x00000010;
	public static final int EC_SHOWSIGNBRACKETS  	= 0x00000020;
	public static final int EC_SHOWSEPARATOR  		= 0x00000040;
	public static final int EC_SHOWDECIMAL  			= 0x00000080;
	public static final int EC_SHOWNULL  				= 0x00000100;

	/**
	 * Static, so one instance is shared by every session; it is written by serverInit and read by
	 * callDDValidationTrigger.
	 */
	static JDEOWDirect owDirect = null;

   static String EQ_OP = "=";
   static String WILDCHAR = "*";
   static String GE_OP = ">=";
   static String GT_OP = ">";
   static String LE_OP = "<=";
   static String LT_OP = "<";
   static String NE_OP = "!=";
   static String LIKE_OP = " LIKE ";

   // contact data types..
   static int C_STRING  = 1;
   static int C_MATH    = 2;
   static int C_DATE    = 3;
   static int C_INTEGER = 4;
   static int C_LONG    = 5;
   static int C_BIGDECIMAL    = 6;
   // Capability Map ..
   static int C_DOUBLE = 7;
   static int C_TIME = 8;
   static int C_FLOAT = 9;
   static int C_BYTE = 10;


	public boolean serverInit(BaseServletProxy bsp)
	{

		// Looks up the business function gateway by class name; init fails when the proxy has no
		// such component.
		owDirect = (JDEOWDirect)bsp.getServerComponent("com.brivoza.jas.JDEOWDirect");
		if (owDirect == null) {return false;}
		return true;

  	}

  	// serverInit
	public JMIMethod  getJMIMethod (String className)
	{
	     return null;
	}

	// getJMIMethod

	public void   notifyShutdown   ()
	{
	     return;
	}

	// notifyShutdown

	public Object processServerRequest(UserSession p_session, Object pMethodInfo)
	{
		// This component serves no direct requests and always answers with this fixed text.
		return "This server component is protected";
	}

   public static boolean validate (DDInfo ddInfo,Object JDEValue,StringBuffer displayValue,Vector errorMessageList,UserSession p_session) throws JASException
   {
     // Passes DD_NO_DDOVERRIDE as the mask. That bit lies outside the six bypass bits, so every
     // format, default, case and edit step still runs.
     return validate (ddInfo,JDEValue,displayValue,DD_NO_DDOVERRIDE,errorMessageList,p_session);
   }

   /**
   * DDValidation: Formats the value and applies the data dictionary edit rules.
   * @param ddInfo DDInfo data dictionary
   * @param JDEValue Object
   * @param displayValue StringBuffer which hold the data to display.
   */
   public static boolean validate (DDInfo ddInfo,Object JDEValue,StringBuffer displayValue,int maskFlag,Vector errorMessageList,UserSession p_session) throws JASException
   {
		boolean value_correct   = true;
		StringBuffer sJDEValue = new StringBuffer ();
		// formatDDValue returns false when there is no display routine or when format rules are
		// masked off, so those two conditions are ORed in to keep such cases from counting as
		// failures.
		value_correct = formatDDValue (ddInfo,JDEValue, sJDEValue, displayValue, maskFlag,errorMessageList, p_session) || isNullOrBlank(ddInfo.getDispRuleBFName()) || isFlag(maskFlag, DD_NO_FORMAT_RULE);
		// The order matters: the default only replaces a blank formatted text, and the uppercase
		// step runs after it, so a default value is uppercased too.
		loadDefaultValue (sJDEValue,ddInfo.getDfltValue(),maskFlag);
		loadNextNumber   (sJDEValue,ddInfo.getNextNumberSystem(),maskFlag);
		convertToUpperCase (sJDEValue,ddInfo.getStyle(),maskFlag);
		// The flags given to tagMathNumeric depend only on whether the user's decimal separator
		// preference is ",". compareNumeric adds 0x1 to them.
		int numericFlags = 0x4;
	if (",".equals(p_session.getUserPreference().getDecimalFormat())) {
		numericFlags = 0x8;
	}
		String value = sJDEValue.toString();
		String compare_value;
      String editRule = ddInfo.getAS400EditRule ();
      String ddEditRoutine = ddInfo.getEditRuleBFName();
      // Edits run only when DD_NO_EDIT_RULE is clear and either an edit business function or an
      // AS/400 rule is set. The rule is trimmed so that padded text such as "UDC " still matches.
      if (!isFlag(maskFlag,DD_NO_EDIT_RULE)  && (!isNullOrBlank(ddEditRoutine) || !isNullOrBlank(editRule)))
      {
		editRule = (editRule == null) ? "" : editRule.trim();
		if (editRule.equals("UDC") || !isNullOrBlank(ddEditRoutine))
      {
		// A date or numeric JDEValue reaches the UDC check and the edit routine as its text.
		value_correct = callDDEditRoutine(ddInfo,getStringValueOf(JDEValue), getStringValueOf(JDEValue), displayValue, maskFlag, errorMessageList, p_session);
      }
		else if (!isNullOrBlank(value)) {
			{
				// On this path the result is always true. A failed rule only adds an item to
				// errorMessageList, so callers have to check the list as well as the return value.
				value_correct = true;
			if (editRule.equals("RANGE"))
				{
					compare_value = ddInfo.getAS400EditParm1 ();
				// The value must lie within parm1..parm2 inclusive. For example, with numeric type
				// 9, parm1 "10" and parm2 "20", the value "25" compares greater than "20", so
				// error 321 is added.
				if (compare(value, compare_value,ddInfo.getType(),numericFlags) < 0
					|| compare(value, ddInfo.getAS400EditParm2 (),ddInfo.getType(),numericFlags) > 0)
						{
							// ERROR: value not correct
							errorMessageList.addElement(JASOneWorldError.getErrorItem("321", p_session.getResourceBundle()));
						}
				}
			else if (editRule.equals("NRANGE"))
				{
					compare_value = ddInfo.getAS400EditParm1 ();
				// NRANGE is the inverse of RANGE: the error is added only when parm1 <= value <=
				// parm2. For example, "15" against 10..20 fails, while "9" passes.
				if (compare(value, compare_value,ddInfo.getType(),numericFlags) >= 0)
					{
						compare_value = ddInfo.getAS400EditParm2();
				if (compare(value, compare_value,ddInfo.getType(),numericFlags) <= 0)
						{
							// ERROR: value not correct
							errorMessageList.addElement(JASOneWorldError.getErrorItem("322", p_session.getResourceBundle()));
						}
					}
				}
			else if (editRule.equals("VALUE"))
				{
			// The test is a substring search of the list text. For example, "N" is found at index
			// 4 and passes, while "X" gives -1 and adds error 324.
			if ("Y y N n 1 0".indexOf(value) == -1)
			{
				// ERROR: value not correct
				errorMessageList.addElement(JASOneWorldError.getErrorItem("324", p_session.getResourceBundle()));
			}
				}
			else if (editRule.equals("EQ"))
				{
					compare_value = ddInfo.getAS400EditParm1 ();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) != 0)
				{
					//ERROR: value not correct
					errorMessageList.addElement(JASOneWorldError.getErrorItem("323", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("NE"))
				{
					compare_value = ddInfo.getAS400EditParm1 ();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) == 0)
				{
					//ERROR: value not correct
					errorMessageList.addElement(JASOneWorldError.getErrorItem("325", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("LT"))
				{
					// The EQ, NE, LT, GT, LE and GE rules all compare against parm1 only. For
					// example, with LT and parm1 "100", the value "100" compares as 0, which is >=
					// 0, so error 328 is added.
					compare_value = ddInfo.getAS400EditParm1 ();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) >= 0)
				{
					//ERROR: value not correct
					errorMessageList.addElement(JASOneWorldError.getErrorItem("328", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("GT"))
				{
					compare_value = ddInfo.getAS400EditParm1 ();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) <= 0)
				{
					//ERROR: value not correct
					errorMessageList.addElement(JASOneWorldError.getErrorItem("329", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("LE"))
				{
					compare_value = ddInfo.getAS400EditParm1();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) > 0)
				{
					//ERROR: value not correct
					errorMessageList.addElement(JASOneWorldError.getErrorItem("326", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("GE"))
				{
					compare_value = ddInfo.getAS400EditParm1();
			if (compare(value, compare_value,ddInfo.getType(),numericFlags) < 0)
				{
				//ERROR: value not correct
				errorMessageList.addElement(JASOneWorldError.getErrorItem("327", p_session.getResourceBundle()));
				}
				}
			else if (editRule.equals("FILE"))
				{
				}
			}
		}
      }
   	return value_correct;
   }


   /**
   * DDValidation: This method can be called to validate UDC value
   * @param systemCode String which should hold UDC system code  like 00 (regular udc),
   * @param UDCValue String
   * @param displayValue StringBuffer which hold the data to display.
   */
	public static boolean validateUDC(String systemCode,String udcType,String UDCValue,StringBuffer displayValue, Vector errorMessageList, UserSession p_session)  throws JASException
	{
	boolean b = false;
	try {
		ObjectLookupService objectLookupService = p_session.getObjectLookupService();
		// A new UDCLookup is built from the session's credentials, environment and role on every
		// call. A null result means the value is not defined under that system code and type.
		UDCInformation ui = new UDCLookup(p_session.getDatabaseAccess(), objectLookupService, JDBBootstrapCaches.getBootstrapServiceCache(), p_session.getUserName(), p_session.getUserPassword(), p_session.getToken(),p_session.getUserEnvironment(), p_session.getUserRole()).getOverallUDCInformation(systemCode, udcType, UDCValue);
		if (ui != null) {
			displayValue.append(ui.getDescription());
			b=true;
		} else {
				errorMessageList.addElement(JASOneWorldError.getErrorItem("317", p_session.getResourceBundle()));
				b = false;
			}
	} catch(JDBException jdbException){
		StringBuffer sb = new StringBuffer(286);
		sb.append("DDValidation.validateUDC(): JDBj UDC Service failure ");
		sb.append(jdbException.getMessage()).append("\n");
		sb.append(" the root cause is ");
		sb.append(jdbException.toString());
		sb.append(" | UserName: ").append(p_session.getUserName());
		sb.append(", Environment: ").append(p_session.getUserEnvironment());
		sb.append(", User Role: ").append(p_session.getUserRole());
		sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, jdbException);
		// Service failures are logged with the user context and rethrown. This keeps them distinct
		// from a value that is simply missing, which returns false with error 317.
		throw new JASException("JAS_MSG346", 1);
	}
		return b;
	}

	/*
	* getUDCLength
	* @param p_session UserSession user session object
	* @param udcKey     UDCInfo object that holds the OW UDC table info
	* @return the length of the UDC's value field or -1 if the UDC type is not found
	*/
	public static int getUDCLength(UserSession p_session, UDCInfo udcKey) throws JASException
	{
	String systemCode = udcKey.getSY();
	String udcType    = udcKey.getRT();

	// set an error value
	int iLen = -1;

	try {
		ObjectLookupService objectLookupService = p_session.getObjectLookupService();
		// Same lookup setup as validateUDC, but it asks for the type definition instead of a
		// single value.
		IUDCTypeInformation ui = new UDCLookup(p_session.getDatabaseAccess(), objectLookupService, JDBBootstrapCaches.getBootstrapServiceCache(), p_session.getUserName(), p_session.getUserPassword(), p_session.getToken(), p_session.getUserEnvironment(), p_session.getUserRole()).getUDCTypeInformation(systemCode, udcType);
		if (ui != null) {
			iLen = ui.getLength();
		}
	} catch(JDBException jdbException){
		StringBuffer sb = new StringBuffer(286);
		sb.append("DDValidation.getUDCLength(): JDBj UDC Service failure ");
		sb.append(jdbException.getMessage()).append("\n");
		sb.append(" the root cause is ");
		sb.append(jdbException.toString());
		sb.append(" | UDC table: ").append(udcKey.getTable());
		sb.append(", UserName: ").append(p_session.getUserName());
		sb.append(", Environment: ").append(p_session.getUserEnvironment());
		sb.append(", User Role: ").append(p_session.getUserRole());
		sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, jdbException);
		throw new JASException("JAS_MSG346", 1);
	}
	return iLen;
	}

	public static boolean formatMathNumericWithMask(DDInfo ddInfo, Object tParams,StringBuffer displayValue)
	{

	boolean retStr=false;

			// The zero test uses longValue(), which truncates, so any value whose integer part is
			// 0 (for example "0.75") takes the masking path. The text must parse as a double, or a
			// NumberFormatException escapes. The method always returns false.
			if (new Double(tParams.toString()).longValue() == 0){ //just 0
				Integer errCodes = new Integer(ddInfo.getAS400DisplayParm());
			    // With EC_SHOWNULL set, nothing is appended. For example, display parm 0xC0
			    // (separator plus decimal) with 2 decimals gives ".00", because the leading "0" is
			    // dropped.
			    if (!isFlag(errCodes.intValue(),EC_SHOWNULL)  ) {
			    if (!isFlag(errCodes.intValue(),EC_SHOWSEPARATOR)) displayValue.append("0");
			    if (ddInfo.getDecimals()>0) displayValue.append(".");
			    if (isFlag(errCodes.intValue(),EC_SHOWDECIMAL)){
			    	for (int d=0; d<ddInfo.getDecimals(); d++) displayValue.append("0");
			    }
			    } // if
			  } // if

	return retStr;


	}


	/*
	* formatMathNumericWithMask - returns the masked text for a zero value,
	* otherwise the value's own text.
	*/
	public static String formatMathNumericWithMask(DDInfo ddInfo, Object tParams)
	{
	StringBuffer displayValue=null;
			// Unlike the StringBuffer overload, this one tests doubleValue() == 0, so "0.75" is
			// returned unchanged as its own text.
			if (new Double(tParams.toString()).doubleValue() == 0){ //just 0
				displayValue = new StringBuffer();
				// With display parm 0x80 and 2 decimals, a zero becomes "0.00". With display parm
				// 0, a zero becomes "0", followed by "." when there are decimals.
				Integer errCodes = new Integer(ddInfo.getAS400DisplayParm());
			    // With EC_SHOWNULL set, the buffer stays empty, so the method returns "" for a
			    // zero, not the value's text.
			    if (!isFlag(errCodes.intValue(),EC_SHOWNULL)  ) {
			    	if (!isFlag(errCodes.intValue(),EC_SHOWSEPARATOR)) {
			    		displayValue.append("0");
					}
					if (ddInfo.getDecimals()>0) {
						displayValue.append(".");
					}
					if (isFlag(errCodes.intValue(),EC_SHOWDECIMAL)){
				    	for (int d=0; d<ddInfo.getDecimals(); d++) {
				    		displayValue.append("0");
				    	}
			    	}
			    }
			  }

	if (displayValue != null) {
		return displayValue.toString();
	} else {
		return tParams.toString();
	}
	}



// formatDDValue data dictionary value according to the display Rules
   public static boolean formatDDValue(DDInfo ddInfo, Object JDEvalue,StringBuffer sJDEValue,StringBuffer displayValue,int maskFlags, Vector errorMessageList, UserSession p_session )
   {
	// Stays false unless a display routine runs and succeeds. validate compensates for the other
	// cases.
	boolean sj=false;
	String JDEVALUE_int = getStringValueOf(JDEvalue);
		String ddDisplayRoutine = ddInfo.getDispRuleBFName();
		// No display routine, or format rules suppressed: take the value as it is
		if (isNullOrBlank(ddDisplayRoutine) || isFlag(maskFlags, DD_NO_FORMAT_RULE)){
			sJDEValue.append(JDEVALUE_int);
		}else{
			//Call to User Exit of maskFlags is allowing
			if (!isNullOrBlank(ddDisplayRoutine)){
				// The routine appends the value it returns into sJDEValue and its display text
				// into displayValue.
				sj = callDDFormatRoutine(ddInfo,JDEVALUE_int, sJDEValue, displayValue,errorMessageList, p_session);
			}else{
			String ddDisplayRule = ddInfo.getAS400DisplayRule();
			if (ddDisplayRule.startsWith("C")) {
				// formato X.XX
				if (ddInfo.getType() == DataTypes.EVDT_MATH_NUMERIC)
				{
					sj = formatMathNumericWithMask(ddInfo, JDEVALUE_int, sJDEValue);
				}
				if (ddInfo.getType() == DataTypes.EVDT_ID)
				{
					sJDEValue.append(JDEVALUE_int);
					System.err.println("format ... here ... 6");
				}
			}else{
				if (ddDisplayRule.startsWith("D")){
				sJDEValue.append(JDEVALUE_int);
				}else{
					if (ddDisplayRule.equals("*RAB"))	{
					// Right Adjust Blanks
					int i = ddInfo.getLength() - JDEVALUE_int.length();
					for (int a = 0; a < i; a++){
					sJDEValue.append(" ");
				}
					sJDEValue.append(JDEVALUE_int);
					}else{
						if (ddDisplayRule.equals("*RAZ")){
					// Right Adjust Zeros
					int i = ddInfo.getLength() - JDEVALUE_int.length();
					for (int a = 0; a < i; a++){
						sJDEValue.append("0");
				}
					sJDEValue.append(JDEVALUE_int);
					}
				else{
					if (ddDisplayRule.startsWith("M")){
					sJDEValue.append(JDEVALUE_int);
                      }else{
						sJDEValue.append(JDEVALUE_int);
					} // generic no format
					} // m*
					} // *ra*
					} // d
		} // c*
	} // null
	}
	return sj;
} // boolean


/*****************************************************************************
 *
 * Routine Used to Format the Date Value.
 *
 * @param   tParams - Database Value
 * @return    the date string, converted to Julian when requested.
 *
 ****************************************************************************/
	public static String formatInputDate( Object tParams, boolean bRetJulian, UserSession p_session )
	{
	// JDEDateString gives an M/d/yyyy style text for date objects and the plain text for anything
	// else; that text is then converted to Julian when requested.
	String retValue = JDEDateString( p_session, tParams );

		if( bRetJulian )
		{
				retValue = convertJDEDateToJulian( retValue );
				if( retValue != null && retValue.length() == 0 )
				{
						retValue = "";
			}
		}
		else
				if( retValue != null && retValue.length() == 0 )
				{
					retValue = "";
				}

		return retValue;
	}

/****************************************************************************
 *
 * Converts a JDE date (M/d/yyyy, or MMddyy when six characters without "/")
 * to the Julian format CYYDDD.
 * Null, empty or zero dates give "000000".
 *
 * @param JDEDate - Date in JDE format.
 * @return  - Julian date in format CYYDDD.
 ******************************************************************************/

	public static String convertJDEDateToJulian(String JDEDate)
	{
	int      CenturyMin1900;
	int     dateLength;

		//The RPG for canonicalize the date. If passed in is 6 characters
		// and the "/" are absent then the date in mmdddy format.
		dateLength = (JDEDate == null) ? 0 : JDEDate.length();

		//test the "000000"...
		GregorianCalendar gc;
		if (JDEDate != null && dateLength != 0 && !JDEDate.equals("000000") && !JDEDate.equals("00/00/0000") )
		{

			try {

				gc = new GregorianCalendar();
				// The formatter comes from the default locale's short date instance, and its
				// pattern is then replaced. SimpleDateFormat is lenient by default, so
				// out-of-range fields roll over rather than fail.
				SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT);
				formatter.applyPattern("M/d/yyyy");
				// With the two-digit MMddyy pattern, SimpleDateFormat places the year within the
				// window of 80 years before to 20 years after the current time.
				if ((dateLength == 6) && (JDEDate.indexOf("/") == -1)){
				formatter.applyPattern("MMddyy");
			}
				gc.setTime(formatter.parse(JDEDate));
			// Century
				int year = gc.get(GregorianCalendar.YEAR);
				// The century digit counts hundreds above 1900 from the year 2000 on. For example,
				// 3/15/2024 gives (2024-1900)/100 = 1, and yyDDD gives "24075" (31 + 29 + 15 = day
				// 75), so the result is "124075". 12/31/1999 gives "099365".
				if (year > 1999){
				CenturyMin1900 = (year - 1900) / 100;
				} else{
				CenturyMin1900 = 0;
				}

			formatter.applyPattern("yyDDD"); // to set the format

			String date = formatter.format(gc.getTime());

			int Century = CenturyMin1900;
			if (Century < 10 ) {
				// 48 is the character code of '0', so centuries 0 to 9 map to the digits '0' to
				// '9'.
				return "" +(char)(48+Century) + date;
			}else{
				// A century of 10 or more (year 2900 on) throws, but the catch below takes it,
				// logs it and returns "000000".
				throw new JASException("JAS_MSG503", 2);
			}

			} catch (Exception pe) {

				StringBuffer sb = new StringBuffer(286);
				sb.append("DDValidation.convertJDEDateToJulian(): trying ");
				sb.append("formatter.applyPattern|format/date.");
				sb.append("setTime|get|add ");
				sb.append("An error occurred trying to convert date from ");
				sb.append("JDEDate format to the ");
				sb.append("AS/400 Julian format.");
				sb.append(" JDEDate : ");
				sb.append(JDEDate);
				sE1Logger.severe(
					JdeLogComponent.JAS,
					sb.toString(),
					null,
					null,
					pe);

			}
		}
		// Reached for null, empty and zero dates and after any parse or conversion error, so
		// callers never get null from this method.
		return "000000";
}


/*****************************************************************************
 *
 * Returns string containing the date value. JDE DATE format MM/DD/YYYY
 *
 * @param   tParams - Database Value
 * @return    the date in MM/DD/YYYY format, or the value's text when it is not a date
 *
 ****************************************************************************/
	private static String JDEDateString( UserSession p_session, Object tParams )
	{
	String dbValue = null;
	int iDateMonth = 0, iDateDay = 0, iDateYear = 0;

	if( tParams instanceof SqlDate )
	{
		SqlDate pDate = (SqlDate)tParams;
		iDateMonth = pDate.getOfMonth();
		iDateDay = pDate.getOfDay();
		iDateYear = pDate.getOfYear();
		// Month, day and year out of range give the zero date, which convertJDEDateToJulian turns
		// into "000000".
		if( iDateMonth > 12 || iDateMonth <= 0 || iDateDay > 31 || iDateDay <= 0 || iDateYear <= 0 )
		{
		dbValue = "00/00/0000";
		}
		else
		{

		StringBuffer StringBuffer = new StringBuffer(10);
		// The parts are not zero-padded. For example, month 3, day 5, year 2024 gives "3/5/2024".
		StringBuffer.append(iDateMonth).append("/").append(iDateDay).append("/").append(iDateYear);

		dbValue =  StringBuffer.toString();
		pDate = null;
		}
	}
	else if( tParams instanceof java.sql.Date )
	{
	Date pjsDate = (Date)tParams;
		dbValue = formattedDate(pjsDate.toString());
	}else if (tParams instanceof java.util.Date){
	java.util.Date pjsDate = (java.util.Date)tParams;
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		// A plain java.util.Date is padded. For example, 5 March 2024 gives "03/05/2024".
		dbValue = format.format(pjsDate);
	} else{
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.JAS,
				"DDValidation.JDEDateString(): not a date object : " + tParams.toString(), null, null, null);
		}
		dbValue = tParams.toString();
	}
		return dbValue;
} // JDEDateString


	private static String getStringValueOf(Object tParams){

		String dbValue = null;

		// This also covers java.sql.Date, since it is a subclass. Every date becomes unpadded
		// M/d/yyyy, for example "3/5/2024".
		if (tParams instanceof java.util.Date){

		SimpleDateFormat myformatter = new SimpleDateFormat("M/d/yyyy");

		try{

		dbValue = myformatter.format((java.util.Date)tParams);

		} catch (Exception pe) {

		sE1Logger.warn(
				JdeLogComponent.JAS,
		"DDValidation.getStringValueOf(): trying format.format " +
				"An error occurred trying to format date. Date :" +
				(java.util.Date)tParams, null, null, pe);

		dbValue = String.valueOf(tParams);

		}
		} else{

		// String.valueOf turns a null value into the four-character text "null", and that text is
		// what gets formatted and edited downstream.
		dbValue = String.valueOf(tParams);

		}

		return dbValue;
	}


	private static boolean isNullOrBlank(String value)
	{
		return value == null || value.trim().length() == 0;
	}

	/**
	 * True when every bit set in flag is also set in mask, so it tests one bit in a combined
	 * mask. For example isFlag(0x400, DD_NO_DEFAULT) gives
	 * 0x400 & 0x2 = 0, which is not 0x2, so false.
	 */
	private static boolean isFlag(int mask, int flag)
	{
		return (mask & flag) == flag;
	}




	/**
	 * This will use the data dictionaries type specification to determine how to sort this value.  Return less than 0, 0 or greater than 0 if this,
	 * is less than x, equal to x or greater than x respectively.
	 *
	 * @param value - one of the values being compared.
	 * @param type - this is the data dictionaries type to use to compare with.
	 */
	private static int compare(String value, String x, int type,int numericFlags)
	{
		int iCompare = 0;
		// Types 1 and 13 compare only the first character, 2 compares the whole string lexically,
		// 11 compares dates and 9 compares numerics. Any other type logs and returns 0, which
		// counts as equal.
		switch(type)
		{
		case 1:
		case 13:
			iCompare = compareChar(value.charAt(0), x.charAt(0));
			break;
		case 2:
			iCompare = value.compareTo(x);
			break;
		case 11:
			iCompare = compareDate(value, x);
			break;

		case 9:
			iCompare = compareNumeric(value, x,numericFlags);
			break;
		default:
		if (sE1Logger.isApp()){
			sE1Logger.app(
		JdeLogComponent.JAS,
		"DDValidation.compare(): Unknown data type ---> " + type, null, null, null);
			}
		break;
		}
		return iCompare;
	}

	private static int compareChar(char myValue, char x)
	{
		int iCompare = 0;
		if(myValue == x)
			iCompare = 0;
		else if (myValue > x)
			iCompare = 1;
		else if (myValue < x)
			iCompare = -1;

		return iCompare;
	}

	private static int compareDate(String myValue, String x)
	{
		java.util.Date myDate;
		java.util.Date compareDate;
		int iCompare = 0;

		// If either text fails to parse, parseDate returns null and the comparison throws. The
		// catch logs the problem and leaves 0, so an unparseable date compares as equal.
		try
		{
		// Get the 2 dates to compare.
			myDate = parseDate(myValue);
			compareDate = parseDate(x);
			// Compare the dates.
			if (myDate.equals(compareDate)){
				iCompare = 0;
		}else if(myDate.after(compareDate)){
				iCompare = 1;
		}else if (myDate.before(compareDate)){
				iCompare = -1;
		}
		} catch (Exception pe) {
		StringBuffer StringBuffer = new StringBuffer(286);
		StringBuffer.append("DDValidation.compareDate(): trying ");
		StringBuffer.append("parseDate/myValue.");
			StringBuffer.append("equals|after|before.");
		StringBuffer.append("An error occurred trying to ");
			StringBuffer.append("compare ").append(myValue).append("and").append(x);
		sE1Logger.warn(
				JdeLogComponent.JAS,
			StringBuffer.toString(),
				null,
				null,
				pe);
		}
		return iCompare;
	}

	/**
	 *  Tries the month/day/year orders with the separator found in the value.
	 *
	 */
	private static java.util.Date parseDate(String sDate)
	{
		SimpleDateFormat formatter;
		int i = 0;
		java.util.Date myDate = null;
		String separator = "";

		formatter = new SimpleDateFormat();

	// The separator is chosen in this priority: "/", then ".", then "-", then space. With none of
	// them, the patterns become separator-less, such as "Mdyyyy".
	if (sDate.indexOf("/") != -1)
			separator = "/";
		else
		if (sDate.indexOf(".") != -1)
				separator = ".";
		else
		if (sDate.indexOf("-") != -1)
					separator = "-";
				else
				if (sDate.indexOf(" ") != -1){
					separator = " ";
			}
		// The patterns are tried in order and the first one that parses wins. Because parsing is
		// lenient, "25/12/2024" already parses under M/d/yyyy, with month 25 rolling over to 12
		// January 2026.
		String[] dateStrings = { "M" + separator + "d" + separator + "yyyy", "M" + separator + "d" + separator + "yy", "d" + separator + "M" + separator + "yyyy", "d" + separator + "M" + separator + "yy" };

		while(i < dateStrings.length)
		{
			try
			{
				formatter.applyPattern(dateStrings[i]);
				myDate = formatter.parse(sDate);
				break;
			}
			catch (Exception pe) {
		//Exception something bad happened to the date.  On to the next.
			StringBuffer sb = new StringBuffer(286);
			sb.append("DDValidation.parseDate(): trying format.");
			sb.append("applyPattern|parse");
			sb.append("An error occurred trying to format date.");
			sb.append(" Date : ");
			sb.append(sDate);
				sE1Logger.warn(
					JdeLogComponent.JAS,
					sb.toString(),
					null,
					null,
					pe);
				}
			++i;
		}

		return myDate;
	}

	private static int compareNumeric(String myValue, String x,int numericFlags)
	{
		// Both sides get the same flags with 0x1 added, so the user's decimal separator applies
		// equally to the value and to the rule parameter.
		tagMathNumeric myNumber = new tagMathNumeric(myValue,numericFlags | 0x1);
		tagMathNumeric xNumber = new tagMathNumeric(x,numericFlags | 0x1);

		return myNumber.compareTo(xNumber);
	}

   /**
   * DDValidation: This method load the default value
   */

	private static void loadDefaultValue(StringBuffer JDEValue, String DefaultValue, int maskFlag)
	{
		// A non-blank default fills in only a blank formatted value.
		if (isFlag(maskFlag, DD_NO_DEFAULT) || isNullOrBlank(DefaultValue) || !isNullOrBlank(JDEValue.toString()))
			return;

		JDEValue.setLength(0);
		JDEValue.append(DefaultValue);
	}

	/**
	* TO BE IMPLEMENTED
	*/

	private static void loadNextNumber(StringBuffer JDEValue, String NextNumber, int maskFlag) {}

	private static void convertToUpperCase(StringBuffer sField, int ddType, int maskFlags)
	{
	String tmpValue;

		if (isFlag(maskFlags, DD_NO_CASE))
			return;
		// The caller passes the style bits here, not a data type, and only the JDE_UPPERCASE bit
		// is read.
		if (!isFlag(ddType, JDE_UPPERCASE))
			return;

		tmpValue = sField.toString().toUpperCase();
		sField.setLength(0);
		sField.append(tmpValue);
		tmpValue = null;
	}

	private static String formattedDate(String p_dateString){
	String year= null;
		String month= null;
		String day= null;

		int i = 0;
		if (p_dateString == null){
		return "00/00/0000";
	}else{
			// Expects the yyyy-mm-dd form of java.sql.Date.toString(). For example, "2024-03-05"
			// becomes "03/05/2024".
			StringTokenizer st = new StringTokenizer(p_dateString, "-");
			while( st.hasMoreElements() ){
				i++;
				if (i == 1){
					year=(String)st.nextElement();
				}else if (i == 2){
					month=(String)st.nextElement();
				}else if (i == 3){
					day=(String)st.nextElement();
			}
		}
	}
	return month + "/" + day + "/"+ year;
	}

//-------------------------------------------------------------------------------------------------------

	private static boolean callDDEditRoutine(DDInfo ddInfo,String value, String JDEvalue, StringBuffer displayValue,
		int maskFlags, Vector errorMessageList, UserSession p_session) throws JASException
	{
		boolean retVal = false;
	// The AS/400 rule text "UDC" takes priority: when it is set, the edit business function is not
	// called.
	String ddEditRoutine = ddInfo.getAS400EditRule();
		String ddValidationPgm = ddInfo.getEditRuleBFName();
		if ("UDC".equals(ddEditRoutine))
		{
			// Edit parm 1 supplies the UDC system code and parm 2 the UDC type. The value's
			// description is appended to displayValue on success.
			retVal = validateUDC(ddInfo.getAS400EditParm1(), ddInfo.getAS400EditParm2(), JDEvalue, displayValue, errorMessageList, p_session);
		if (retVal) {
			// This check only logs at app level; retVal stays as validateUDC returned it.
			if (!isNullOrBlank(displayValue.toString()) || !isFlag(ddInfo.getStyle(), JDE_ALLOWBLANK))
			{
				// The value allow blank fails.
				if (sE1Logger.isApp())
				sE1Logger.app(
					JdeLogComponent.JAS,
							"DDValidation.callDDEditRoutine() : ddEditRoutine = value does not allow blank", null, null, null);

			}
		}
		} else if (!isNullOrBlank(ddValidationPgm))
		{
			// No sJDEValue is passed, so an edit routine can add display text but cannot change
			// the working value.
			retVal = callDDValidationTrigger(ddValidationPgm, ddInfo.getEditRuleBFDSTR(), value, JDEvalue, null, displayValue, errorMessageList, p_session);
		}

		return retVal;
	}

	private static boolean callDDFormatRoutine(DDInfo ddInfo, String JDEvalue, StringBuffer sJDEValue, StringBuffer displayValue,Vector errorMessageList, UserSession p_session)
	{
		boolean retVal = false;
		String ddValidationPgm = ddInfo.getDispRuleBFName();

		if (!isNullOrBlank(ddValidationPgm))
		{
			// The same text is sent as both inputs, and sJDEValue is passed so that the value the
			// routine returns is appended to it.
			retVal = callDDValidationTrigger(ddValidationPgm, ddInfo.getDispRuleBFDSTR(), JDEvalue, JDEvalue, sJDEValue, displayValue, errorMessageList, p_session);
		}

	return retVal;
	}

//-------------------------------------------------------------------------------------------------------
	private static boolean callDDValidationTrigger(String ddValidationPgm, String dspTmpl, String JDEvalue, String userEvalue, StringBuffer sJDEValue, StringBuffer displayValue,Vector errorMessageList, UserSession p_session)
	{
	boolean retValue = false;

		try{

			// Without a structure name or a loaded template, the function is not called and false
			// is returned without adding any error message.
			if( dspTmpl == null ){
		sE1Logger.warn(
				JdeLogComponent.JAS,
				"DDValidation.callDDValidationTrigger() : dstr==null, trigger not called,  returning false", null, null, null);
			return false;
		}

		// Uses the static owDirect, so serverInit must have run before any trigger is called.
		DSTemplate2 dsTemplate = owDirect.getDSTemplate(dspTmpl, p_session);

		if( dsTemplate == null ) {
		sE1Logger.warn(
				JdeLogComponent.JAS,
				"DDValidation.callDDValidationTrigger() : dsTemplate==null, trigger not called, " +
				"callDDValidationTrigger returning false", null, null, null);
			return false;
			}

		Hashtable lValue = new Hashtable(4);
		if (JDEvalue != null) {
			// Parameters are keyed by the template item ids as Long. Item 1 carries the value in
			// and out, item 3 the user-entered value, and item 2 the returned display text.
			lValue.put(Long.valueOf(String.valueOf(dsTemplate.dsItem[1].idItem)),JDEvalue);
		}
		if (userEvalue != null)
		{
			lValue.put(Long.valueOf(String.valueOf(dsTemplate.dsItem[3].idItem)),userEvalue);
		}
		OWResponse owResponse = (OWResponse)owDirect.javaCallObject (ddValidationPgm,(short)8,dsTemplate, 	lValue,p_session, null, null);
			if(!owResponse.hasError()) {
				Hashtable result = owResponse.getBSFNResponse ();
				String idValue = (String)result.get (Long.valueOf(String.valueOf(dsTemplate.dsItem[1].idItem))) ;
				if (sJDEValue != null && idValue != null) {
					sJDEValue.append(idValue);
				}

				// A missing display item appends the text "null", because
				// StringBuffer.append(String) does that for a null argument.
				displayValue.append((String)result.get(Long.valueOf(String.valueOf(dsTemplate.dsItem[2].idItem)) ));
			retValue = true;
		}
			else{
				// Only the first error in the response is reported.
				errorMessageList.addElement(owResponse.getErrors()[0]);
		}
		}catch (JASException jase) {
			errorMessageList.addElement(jase.getErrorItem(p_session.getResourceBundle()));
		}catch (BadResponseDataException brde){
			// This error is only printed and not added to errorMessageList, so the caller sees
			// false with no message.
			brde.printStackTrace();

		}
		return retValue;
	}

} // DD Validation
