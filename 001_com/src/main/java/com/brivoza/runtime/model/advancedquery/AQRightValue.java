package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.Statics;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One right-operand value. mSVid selects a literal, the login user, today, or today plus or minus
 * mDisplayValue days, months or years.
 */
public class AQRightValue{
	
	private Object	mInternalValue; // cache internal value
	private String	mDisplayValue;
	private boolean	mValid;
	private int		mSVid = 0; // defaults to 0
	private boolean mVerified = false;
	private String mErrorDescription;
	
	public static final int SV_LITERAL				= 0;
	public static final int SV_LOGIN_USER			= 1;
	public static final int SV_TODAY				= 2;
	public static final int SV_TODAY_PLUS_DAY		= 3;
	public static final int SV_TODAY_MINUS_DAY		= 4;
	public static final int SV_TODAY_PLUS_MONTH		= 5;
	public static final int SV_TODAY_MINUS_MONTH	= 6;
	public static final int SV_TODAY_PLUS_YEAR		= 7;
	public static final int SV_TODAY_MINUS_YEAR 	= 8;

	public AQRightValue()
	{

		init();
	}
	
	public AQRightValue(Object pInternalValue, String pDisplayValue, boolean pValid, int pSVid, String pErrorDescription)
	{
		mInternalValue	= pInternalValue;
		mDisplayValue	= pDisplayValue;
		mValid			= pValid;
		mSVid			= pSVid;
		mErrorDescription = pErrorDescription;
		
	}

	/**
	 * Set internal value
	 * @param pInternalValue
	 */
	public void setInternalValue(Object pInternalValue) {
		mInternalValue = pInternalValue;
	}

	/**
	 * Return internal value
	 * @return pInternalValue
	 */
	public Object getInternalValue() {
		return mInternalValue;
	}

	/**
	 * set display value
	 * @param pDisplayValue
	 */
	public void setDisplayValue(String pDisplayValue) {
		mDisplayValue = pDisplayValue;
	}

	/**
	 * return display value
	 * @return display value
	 */
	public String getDisplayValue() {
		return mDisplayValue;
	}

	/**
	 * Returns the SQL value to be substituted into a PreparedStatement
	 * Takes into account if the value should be wildcarded and what operator
	 * is being used for the query condition
	 * @param pUseWillcard wildcarded value to search
	 * @param pOperator operator used for the query condition
	 * @return SQL value to be substituted into a PreparedStatement
	 */
	public Object getSQLValue(boolean pUseWillcard, int pOperator)
	{
		// Unlisted operator codes return null. For example, display "AB" with code 4 gives "%AB%",
		// and a lone "*" with code 2 gives "*%".
		switch(pOperator)
		{
			case 13:
			case 14: 
				// Codes 13 and 14 ignore the value and return a single space.
				return " ";

			case 0:
			case 1:
				if (pUseWillcard) 
					return "%";
				else 
					return getSQLValue();
			case 2:
				// These cases build the pattern from the display value, so the special value id is
				// not applied. A null display value throws here.
				return getValueWithoutWildCard() + "%";
			case 3:
				return "%" + getValueWithoutWildCard();
			case 4:
				return "%" + getValueWithoutWildCard() + "%";
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 15:
			case 16:
			case 17:
			case 18:
				return getSQLValue();
			default:
				return null;			
		}		
	}

	/**
	 * Returns the SQL value to be substituted into a PreparedStatement
	 * based on data from the right operands
	 * @return the SQL value to be substituted into a PreparedStatement
	 */
	public Object getSQLValue()
	{
		switch(mSVid){
			case SV_LITERAL:
			case SV_LOGIN_USER:
				// Literal and login-user values are passed as they are. Every other id is treated
				// as a date expression.
				return getInternalValue();
			default:
				return getSQLValueDateExpression();
		}

	}	

	/**
	 * Returns the render value for the QBE row
	 * @return the render value for the QBE row
	 */
	private String getRenderValue(){
		switch(mSVid){
			case SV_LOGIN_USER:
				// A login-user value shows an empty cell in the QBE row.
				return "";
			case SV_LITERAL:
				// The value ends up inside single quotes in toJSON, so its quotes are escaped.
				return Statics.replace(getValueWithoutWildCard(), "'", "\\\\'");
			default:
				return mDisplayValue;
		}		
	}
	
	/**
	 * Returns the display value with the wildcard removed
	 * @return the display value with the wildcard removed
	 */
	private String getValueWithoutWildCard()
	{
		String value = "";
		// A lone wildcard is kept as "*" rather than stripped to an empty value.
		if ( mDisplayValue.equals("%") || mDisplayValue.equals("*") ) 
			value="*";
		else 
			value = AQFormater.removeWildCard(mDisplayValue);
		
		return value;
	}

	/**
	 * Sets the valid indicator.
	 * @param pIsValid valid indicator
	 */
	public void setValid(boolean pIsValid) {
		mValid = pIsValid;
	}
	
	/**
	 * Return the valid indicator for the right operand.
	 * @return the valid indicator for the right operand.
	 */
	public boolean isValid() {
		return mValid;
	}
	
	/**
	 * Sets the verified indicator.
	 * @param pVerified verified indicator
	 */
	public void setVerified(boolean pVerified){
		mVerified = pVerified;
	}

	/**
	 * converts right operand value to JSON object and returns the JSON string
	 * @return JSON string
	 */
	public StringBuffer toJSON(){
		StringBuffer strBuff = new StringBuffer(286);
		strBuff.append("({");
		strBuff.append("value:").append("'").append(getRenderValue()).append("',");
		strBuff.append("valid:").append(mValid).append(",");
		strBuff.append("verified:").append(mVerified).append(",");
		// Quotes in the error text become the HTML entity &#39;, not a backslash escape.
		strBuff.append("errorDescription:").append("'").append(Statics.replace(mErrorDescription,"'","&#39;")).append("',");
		strBuff.append("svId:").append(mSVid);
		strBuff.append("})");
		return strBuff;
	}
	
	/**
	 * Returns  indicator whether display value begins with a wildcard character
	 * @return begin with a wildcard character indicator
	 */
	public boolean hasLeadingWildCard()
	{
		String value = getDisplayValue();

		if(value == null )
			return false;
		
		return (value.indexOf("*") == 0 || value.indexOf("%") == 0 );
	}
	
	/**
	 * Returns indicator whether display value end with a wildcard character
	 * @return end with a wildcard character indicator
	 */
	public boolean hasTrailingWildCard()
	{
		String value = getDisplayValue();

		if(value == null )
			return false;

		// An empty display value returns true, because both lastIndexOf and length() - 1 are -1.
		return (value.lastIndexOf("*") == value.length() - 1 || value.lastIndexOf("%") == value.length() - 1); 
	}

	/**
	 * Return true if value includes only one wildcard, otherwise false
	 * @return only one wildcard indicator
	 */
	public boolean isSingleWildCard()
	{
		String value = getDisplayValue();

		if ( null == value || value.length() == 0 )
			return false;

		// For example, "*%*" becomes empty and returns true, and "A*" does not. An empty input
		// returned false above.
		value = Statics.replace(value, "*", "");
		value = Statics.replace(value, "%", "");
		
		return value.length() == 0;
	}
	
	/**
	 * Returns special value identifier 
	 * @return special value ID
	 */
	public int getSVid(){
		return mSVid;
	}
	
	/**
	 * Sets special value id
	 * @param pSVid special value id.
	 */
	public void setSpeicialValueId(int pSVid){
		mSVid = pSVid;
		// Changing the id resets the value to that id's default and clears the validity flag and
		// error.
		init();
	}
	

	/**
	 * Initialize member variables
	 */
	private void init(){
		// Ids outside 0 to 8 keep their current values but are still marked valid with no error.
		switch(mSVid)
		{
			case SV_LOGIN_USER:
			case SV_TODAY:
			case SV_LITERAL:
				mInternalValue="";
				mDisplayValue="";
				break;
			case SV_TODAY_PLUS_DAY:
			case SV_TODAY_MINUS_DAY:
			case SV_TODAY_PLUS_MONTH:
			case SV_TODAY_MINUS_MONTH:
			case SV_TODAY_PLUS_YEAR:
			case SV_TODAY_MINUS_YEAR:	
				// Offset ids start at "0" so that the parseInt calls in getSQLValueDateExpression
				// succeed.
				mInternalValue="0";
				mDisplayValue="0";
				break;
		}
		mValid = true;
		mErrorDescription = "";
	}
	
	/**
	 * Get current date expression
	 * @return current date expression
	 */
	private Object getSQLValueDateExpression()
	{
		// Today is read from the server's default time zone on every call. SV_TODAY, and any id
		// not handled below, returns today's date.
		GregorianCalendar cal = new GregorianCalendar();
		int year  = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, hence the +1.
		SqlDate date = new SqlDate(year, month+1 , day);
		switch(mSVid){
			case SV_TODAY_PLUS_DAY:
			case SV_TODAY_MINUS_DAY:
				// A non-numeric display value throws NumberFormatException.
				int numDays = Integer.parseInt(getDisplayValue())* (mSVid == SV_TODAY_PLUS_DAY ? 1:-1);
				cal.add(Calendar.DAY_OF_MONTH, numDays);
				date = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH));
				break;
			case SV_TODAY_PLUS_MONTH:
			case SV_TODAY_MINUS_MONTH:
				int numMonths = Integer.parseInt(getDisplayValue())* (mSVid == SV_TODAY_PLUS_MONTH ? 1:-1);
				// Calendar.add clamps to the end of a shorter month. For example, 31 January plus
				// 1 month gives the last day of February.
				cal.add(Calendar.MONTH, numMonths);
				date = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH));
				break;
			case SV_TODAY_PLUS_YEAR:
			case SV_TODAY_MINUS_YEAR:
				int numYears = Integer.parseInt(getDisplayValue())* (mSVid == SV_TODAY_PLUS_YEAR ? 1:-1);
				cal.add(Calendar.YEAR, numYears);
				date = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH));
				break;
		}
		return date;
	}

}
