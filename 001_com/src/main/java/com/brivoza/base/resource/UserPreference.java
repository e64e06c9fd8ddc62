package com.brivoza.base.resource;

import com.brivoza.base.DSTRule;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * UserPreference contains more preference information for the user. It acts as
 * the container and provide get and set methods to access and set the preference info
 * 
 *
 */
public class UserPreference implements Serializable, Cloneable
{
    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    static final long serialVersionUID = 901874297633L;
    private int userTimeZone;
	private int timeFormat;
	/**
	 * Entry 0 is null. Several offsets appear at more than one index, so an offset string does not
	 * map back to a single index. The array is public and its elements can be reassigned by any
	 * caller.
	 */
	public static final String[] timeZoneCode = new String[] {
	    null,
	    "UTC+04:00",
	    "UTC+09:30",
	    "UTC-09:00",
	    "UTC+06:00",
	    "UTC-07:00",
	    "UTC+02:00",
	    "UTC-04:00",
	    "UTC-01:00", 
	    "UTC+03:00",
	    "UTC+07:00",
	    "UTC+08:00",
	    "UTC+01:00", 
	    "UTC-05:00",
	    "UTC+05:30",
	    "UTC-03:00",
	    "UTC+10:00",
	    "UTC-03:00", 
	    "UTC+02:00",
	    "UTC-04:00",
	    "UTC-06:00",
	    "UTC+09:30",
	    "UTC+02:00", 
	    "UTC-05:00",
	    "UTC-12:00",
	    "UTC+12:00",
	    "UTC",
	    "UTC+10:00", 
	    "UTC+02:00",
	    "UTC-10:00",
	    "UTC+10:00",
	    "UTC+08:00",
	    "UTC-05:00", 
	    "UTC+05:00",
	    "UTC+02:00",
	    "UTC+04:30",
	    "UTC+11:00",
	    "UTC-06:00", 
	    "UTC-02:00",
	    "UTC+13:00",
	    "UTC",
	    "UTC+03:00",
	    "UTC-07:00", 
	    "UTC-03:30",
	    "UTC-08:00",
	    "UTC+01:00",
	    "UTC+01:00",
	    "UTC-06:00",
	    "UTC+03:30",
	    "UTC+09:00",
	    "UTC+12:00",
	    "UTC+10:00"};
	/**
	 * Sets the time format to control the 
	 * parsing of the time strings.
	 * 
	 * @param timeFormat the time format value
	 */
	public void setTimeFormat(int timeFormat) {	
		this.timeFormat = timeFormat;
	}
	
	/**
	 * Returns the time format to control parsing of the time strings
	 * 
	 * @return the time format value
	 */
	public int getTimeFormat()	{
		return timeFormat;
	}
	/**
	 * Sets the time zone on the client 
	 * 
	 * @param userTimeZone
	 */
	public void setUserTimeZone(int userTimeZone) {
	    this.userTimeZone = userTimeZone;
	}
	
	/**
	 * Gets the time zone on the client 
	 * 
	 * @return userTimeZone
	 */
	public int getUserTimeZone(){
		return userTimeZone;
	}
	
	/**
	 * Used only as text in the debug messages of getDstRuleForDate; rule selection does not depend
	 * on it.
	 */
	public void setDstRuleKey(String value) {
		dstRuleKey = value;
	}
	
	public String getDstRuleKey() {
		return dstRuleKey;
	}
	
	/**
	 * Writes slot 0 of whatever array is current. After setDstRules, that is the caller's own
	 * array, so the caller sees the change. Other slots are left as they are.
	 */
	public void setDstRule(DSTRule rule) {
		dstRule[0] = rule;
	}
	
	/**
	 * Keeps the array by reference. Later changes made by the caller show up in lookups. Clones
	 * share the same array too.
	 */
	public void setDstRules(DSTRule rules[]) {
		dstRule = rules;
	}
	
	/**
	 * Passes the current year, which makes getSqlDate return its cached today's date rather than
	 * the start of the year.
	 */
	public DSTRule getDstRule() {
		return getDstRuleForDate(getSqlDate(Calendar.getInstance().get(Calendar.YEAR)));
	}
	
	/**
	 * Scans the rules in array order, and the first match wins. Null entries are skipped. A rule
	 * with no start date matches any date. Otherwise the start date is inclusive and the end date
	 * exclusive: a date equal to a rule's end date falls through to later rules. When nothing
	 * matches, a new default DSTRule is returned and is not stored in the array.
	 */
	public DSTRule getDstRuleForDate(SqlDate sqlDate) {
		DSTRule retVal = null;
				
		SqlDate currDate = sqlDate;
		
		// A null date means "today" as cached by getSqlDate.
		if (currDate == null) {
			// gets Instance of today
			currDate = getSqlDate(Calendar.getInstance().get(Calendar.YEAR));
		}
		
		for (int i=0;i<dstRule.length;i++) {
			if (dstRule[i] != null) {
				SqlDate startDate = dstRule[i].getStartEffectiveDate();
				SqlDate endDate = dstRule[i].getEndEffectiveDate();
				
				// A rule without a start date ends the search, so any rules after it in the array
				// are never reached.
				if (startDate == null) {
					retVal = dstRule[i];
					// The message is only built when debug is on, so the lookup does no string
					// work otherwise.
					if (sE1Logger.isDebug()) 
			        {
						StringBuffer sMessageBuffer = new StringBuffer(286);
			            sMessageBuffer.append(" Year : ");
			            sMessageBuffer.append(currDate.getOfYear());
			            sMessageBuffer.append(" Rule Name : ");
			            sMessageBuffer.append(getDstRuleKey());
			            sMessageBuffer.append(" Effective Year : ");
			            sMessageBuffer.append(dstRule[i].getEffectiveYear());
			            sE1Logger.debug(JdeLogComponent.BASE, sMessageBuffer.toString(), null, null, null);
			        }
					break;
				}
				else if (!sqlDateBefore(currDate, startDate)) {				
					if (endDate == null) {
						retVal = dstRule[i];
						if (sE1Logger.isDebug()) 
				        {
							StringBuffer sMessageBuffer = new StringBuffer(286);
				            sMessageBuffer.append(" Year : ");
				            sMessageBuffer.append(currDate.getOfYear());
				            sMessageBuffer.append(" Rule Name : ");
				            sMessageBuffer.append(getDstRuleKey());
				            sMessageBuffer.append(" Effective Year : ");
				            sMessageBuffer.append(dstRule[i].getEffectiveYear());
				            sE1Logger.debug(JdeLogComponent.BASE, sMessageBuffer.toString(), null, null, null);
				        }
						break;
					}
					else if (sqlDateBefore(currDate, endDate)) {
						retVal = dstRule[i];
						if (sE1Logger.isDebug()) 
				        {
							StringBuffer sMessageBuffer = new StringBuffer(286);
				            sMessageBuffer.append(" Year : ");
				            sMessageBuffer.append(currDate.getOfYear());
				            sMessageBuffer.append(" Rule Name : ");
				            sMessageBuffer.append(getDstRuleKey());
				            sMessageBuffer.append(" Effective Year : ");
				            sMessageBuffer.append(dstRule[i].getEffectiveYear());
				            sE1Logger.debug(JdeLogComponent.BASE, sMessageBuffer.toString(), null, null, null);
				        }
						break;
					}
				}
			}
		}
		
		// The fallback is a fresh object on each call. Callers cannot tell "no rule" apart by
		// identity, and changes to it are not kept.
		if (retVal == null) {
			retVal = new DSTRule();
			if (sE1Logger.isDebug()) 
	        {
				StringBuffer sMessageBuffer = new StringBuffer(286);
	            sMessageBuffer.append(" Year : ");
	            sMessageBuffer.append(currDate.getOfYear());
	            sMessageBuffer.append(" Rule Name : ");
	            sMessageBuffer.append(getDstRuleKey());
	            sMessageBuffer.append(" No rule for date ");
	            sE1Logger.debug(JdeLogComponent.BASE, sMessageBuffer.toString(), null, null, null);
	        }
		}
		return retVal;
	}
	
	/**
	 * Set the IDENTIFIER Short ID (F00021.IDMOVI)
	 * @param menuIden set the Menu IDENtifier
	 */
	public void setMenuIden(String menuIden)	{
		this.menuIden = menuIden;
	}

	/**
	* Returns the IDENTIFIER Short ID (F00021.IDMOVI)
	* @return Menu IDENtifier
	*/
	public String getMenuIden()	{
		return menuIden;
	}

	/**
	* Set the OUTQ  Output Queue
	* @param outQue output queue
	*/
	public void setOutQue(String outQue)	{
		this.outQue = outQue;
	}

	/**
	* Returns OUTQ  Output Queue
	* @return output queue
	*/
	public String getOutQue() {
		return outQue;
	}

	/**
	* Set the BATCHQUE	Default Batch Queue
	* @param batchQue batch queue
	*/
	public void setBatchQue(String batchQue) {
		this.batchQue = batchQue;
	}

	/**
	* Returns the	Default Batch Queue
	* @return batch queue
	*/
	public String getBatchQue()	{
		return batchQue;
	}

	/**
	* Sets the JOBQ PRI User Default	Job Priority
	* @param jobPriority job priority
	*/
	public void setJobPriority(String jobPriority)	{
		this.jobPriority = jobPriority;
	}

	/**
	* Returns the JOBQ PRI User Default	Job Priority
	* @return job priority
	*/
	public String getJobPriority() {
    	return jobPriority;
  	}

	/**
	* Sets the Dft Out Pri  Default Out Priority
	* @param	outputPriority Default Out Priority
	*/
	public void setOutputPriority(String outputPriority) {
		this.outputPriority = outputPriority;
	}

	/**
	* Returns the Dft Out Pri  Default Out Priority
	* @return Default Out Priority
	*/
	public String getOutputPriority() {
		return outputPriority;
	}

	/**
	* Sets the User Entry Logging
	* @param loggingLevel User Entry Logging
	*/
	public void setLoggingLevel(String loggingLevel) {
    	this.loggingLevel = loggingLevel;
  	}

	/**
	* Returns the User Entry Logging
	* @return User Entry Logging
	*/
	public String getLoggingLevel()	{
		return loggingLevel;
	}

	/**
	* Sets the Logged Severity Logging	Code
	* @param loggingSeverity Logged Severity Logging	Code
	*/
	public void setLoggingSeverity(String loggingSeverity) {
		this.loggingSeverity = loggingSeverity;
	}

	/**
	* Returns the Logged Severity Logging	Code
	* @return String Logged Severity Logging Code
	*/
	public String getLoggingSeverity() {
    	return loggingSeverity;
  	}

	/**
	* Sets the Logged Message Logging
	* @param loggingMessage Logged Message Logging
	*/
	public void setLoggingMessage(String loggingMessage) {
    	this.loggingMessage = loggingMessage;
  	}

	/**
	* Returns the Logged Message Logging
	* @return Logged Message Logging
	*/
	public String getLoggingMessage() {
		return loggingMessage;
	}

	/**
	* Sets the Browse RT2  Blank	Subsystem Job
	* @param printFileLib Browse RT2  Blank	Subsystem Job
	*/
	public void setPrintFileLib(String printFileLib) {
    	this.printFileLib = printFileLib;
  	}

	/**
	* Returns the Browse RT2  Blank	Subsystem Job
	* @return String Browse RT2  Blank Subsystem Job
	*/
	public String getPrintFileLib()	{
		return printFileLib;
	}

	/**
	* Sets the User Access Mask Mask
	* @param authMask User Access Mask Mask
	*/
	public void setAuthMask(String authMask) {
		this.authMask = authMask;
	}

	/**
	* Returns the User Access Mask Mask
	* @return String User Access Mask
	*/
	public String getAuthMask() {
		return authMask;
	}

	/**
	* Sets the Job Mask
	* @param	jobMask Job Mask
	*/
	public void setJobMask(String jobMask) {
		this.jobMask = jobMask;
	}

	/**
	* Returns the Job Mask
	* @return	String Job Mask
	*/
	public String getJobMask() {
		return jobMask;
	}

	/**
	* Sets the User Knowledge Work	Center Mask
	* @param knowlMask User Knowledge Work	Center Mask
	*/
	public void setKnowlMask(String knowlMask) {
		this.knowlMask = knowlMask;
	}

	/**
	* Returns the User Knowledge Work	Center Mask
	* @return String User Knowledge Work Center Mask
	*/
	public String getKnowlMask() {
		return knowlMask;
	}

	/**
	* Sets the Department Dept-ent
	* @param deptMask Department Dept-ent
	*/
	public void setDeptMask(String deptMask) {
		this.deptMask = deptMask;
	}

	/**
	* Returns the Department Dept-ent
	* @return Department Dept-ent
	*/
	public String getDeptMask() {
		return deptMask;
	}

	/**
	* Sets the N Email Address Number
	* @param addrNum Email Address Number
	*/
	public void setAddrNum(String addrNum) {
		this.addrNum = addrNum;
	}

	/**
	* Returns the N Email Address Number
	* @return Email Address Number
	*/
	public String getAddrNum() {
		return addrNum;
	}

	/**
	* Sets the User/Processor Type  Types	Developer D
	* @param userType User/Processor Type  Types	Developer D
	*/
	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	* Returns the User/Processor Type  Types	Developer D
	* @return	User/Processor Type  Types	Developer D
	*/
	public String getUserType() {
    	return userType;
  	}
	
	/**
	* Sets the Program ID
	* @param progId Progamm ID
	*/
	public void setProgId(String progId) {
		this.progId = progId;
	}

	/**
	* Returns the Program ID
	* @return String Program ID
	*/
	public String getProgId() {
    	return progId;
  	}

	/**
	* Sets the Keep Traversing	Menus Keep Traversing	Menus
	* @param	menuTravel Keep Traversing	Menus Keep Traversing	Menus
	*/
	public void setMenuTravel(String menuTravel) {
		this.menuTravel = menuTravel;
	}

	/**
	* Returns the Keep Traversing	Menus Keep Traversing	Menus
	* @return	Keep Traversing	Menus Keep Traversing	Menus
	*/
	public String getMenuTravel() {
    	return menuTravel;
  	}

	/**
	* Sets the Complete Calling	Program
	* @param comEntry Complete Calling	Program
	*/
	public void setComEntry(String comEntry) {
		this.comEntry = comEntry;
	}

	/**
	* Returns the Complete Calling	Program
	* @return String Complete Calling	Program
	*/
	public String getComEntry() {
		return comEntry;
	}

	/**
	* Sets the User Library
	* @param curLib User Library
	*/
	public void setCurLib(String curLib) {
		this.curLib = curLib;
	}

	/**
	* Returns the User Library
	* @return String User Library
	*/
	public String getCurLib() {
		return curLib;
	}

	/**
	* Sets the User Group
	* @param userGroup User Group
	*/
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	/**
	* Returns the User Group
	* @return String User Group
	*/
	public String getUserGroup() {
		return userGroup;
	}

	/**
	* Sets the Initial Program
	* @param iniProgram Initial Program
	*/
	public void setIniProgram(String iniProgram) {
		this.iniProgram = iniProgram;
	}

	/**
	* Returns the Initial Program
	* @return String
	*/
	public String getIniProgram() {
		return iniProgram;
	}

	/**
	* Sets the Level display
	* @param	levelDisplay Level display
	*/
	public void setLevelDisplay(String levelDisplay) {
		this.levelDisplay = levelDisplay;
	}

	/**
	* Returns the Level display
	* @return Level display
	*/
	public String getLevelDisplay() {
		return levelDisplay;
	}

	/**
	* Sets the Allow Fast Path
	* @param allowFastPath Allow Fast Path
	*/
	public void setFastPath(String allowFastPath) {
		this.allowFastPath = allowFastPath;
	}

	/**
	* Returns the Allow Fast Path
	* @return Allow Fast Path
	*/
	public String getFastPath() {
		return allowFastPath;
	}

	/**
	* Sets the Desired Language
	* @param	languagePreference Desired Language
	*/
	public void setLanguagePreference(String languagePreference) {
		// Before this setter is first called, the getter returns null.
		if (Statics.isNullOrBlank(languagePreference)) { // put 2 spaces if language preference is null or blank
				this.languagePreference = "  ";
		} else {
				this.languagePreference = languagePreference;
		}
	}

	/**
	* Returns the Desired Language
	* @return Desired Language
	*/
	public String getLanguagePreference() {
		return languagePreference;
	}

	/**
	* Sets the Language code
	* @param	languageCode Language code
	*/
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	* Returns the Language code
	* @return Language code
	*/
	public String getHTMLLangPreference() {
        	return languageCode;
	}

	/**
	* Sets the Desired Company
	* @param company Desired Company
	*/
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	* Returns the Desired Company
	* @return Desired Company
	*/
	public String getCompany() {
		return company;
	}

	/**
	* Sets the Date format (MDY, MDE, DMY, EMD)
	* @param	dateFormat Date format (MDY, MDE, DMY, EMD)
	*/
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	* Returns the Date format (MDY, MDE, DMY, EMD)
	* @return Date format (MDY, MDE, DMY, EMD)
	*/
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	* Sets the  Date separator
	* @param	dateSeparator Date separator
	*/
	public void setDateSeparator(String dateSeparator) {
		this.dateSeparator = dateSeparator;
	}

	/**
	* Returns the Date separator
	* @return	Date separator
	*/
	public String getDateSeparator() {
		return dateSeparator;
	}

	/**
	* Sets the Decimal format
	* @param	decimalFormat Decimal format
	*/
	public void setDecimalFormat(String decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	/**
	* Returns the Decimal format
	* @return	Decimal format
	*/
	public String getDecimalFormat() {
		return decimalFormat;
	}

	/**
	* Sets the Version prefix
	* @param	versionPrefix Version prefix
	*/
	public void setVersionPrefix(String versionPrefix) {
		this.versionPrefix = versionPrefix;
	}

	/**
	* Returns the Version prefix
	* @return	Version prefix
	*/
	public String getVersionPrefix() {
		return versionPrefix;
	}

	/**
	* Sets the Currency symbol
	* @param	currencySymbol Currency symbol
	*/
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	/**
	* Returns the Currency symbol
	* @return Currency symbol
	*/
	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/**
	* Sets the Country Preference
	* @param countryPreference Country Preference
	*/
	public void setCountryPreference(String countryPreference) {
		this.countryPreference = countryPreference;
	}

	/**
	* Returns the Country Preference
	* @return Country Preference
	*/
	public String getCountryPreference() {
    	return countryPreference;
  	}

	public void setRtlLayout(boolean layout) {
		rtlLayout = layout;
	}

	/**
	 * Returns whether the layout is RTL 
	 */
	public boolean getRtlLayout() {
		return rtlLayout;
	}	

	/**
	* Sets the Icon Display
	* @param	iconDisplay Icon Display
	*/
	public void setIconDisplay(String iconDisplay) {
		this.iconDisplay = iconDisplay;
	}

	/**
	* Returns Icon Display
	* @return Icon Display
	*/
	public String getIconDisplay() {
		return iconDisplay;
	}

	/**
	* Sets the Multi-lingual
	* @param	multiLingual Multi-lingual
	*/
	public void setMultiLing(String multiLingual) {
		this.multiLingual = multiLingual;
	}

	/**
	* Returns the Multi-lingual
	* @return String
	*/
	public String getMultiLing() {
		return multiLingual;
	}

	/**
	* Sets the Revise Remote Processor Configuration
	* @param	configuration Revise Remote Processor Configuration
	*/
	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	/**
	* Returns the Revise Remote Processor Configuration
	* @return Revise Remote Processor Configuration
	*/
	public String getConfiguration() {
		return configuration;
	}

	public void setMachinekey(String machineKey) {
    	this.machineKey = machineKey;
  	}

	public String getMachinekey() {
		return machineKey;
	}

	/**
	* Sets the message resource bundle
	* @param mMessageResourceBundle the resource bundle to be set
	*/
	public void setMessageResourceBundle (ResourceBundle mMessageResourceBundle)
	{
		this.mMessageResourceBundle  = mMessageResourceBundle ;
	}
	
	/**	Returns the message resource bundle
	 *	@return ResourceBundle message resource bundle
	 */
	public ResourceBundle getMessageResourceBundle()
	{
		return mMessageResourceBundle;
	}
	
	/**
	* Sets the locale
	* @param locale set the locale
	*/
	public void setLocale( Locale locale )
	{
		this.locale  = locale ;
	}
	
	/**
	* Sets the locale given the language,country and variant
	* @param language e.g., "en"
	* @param country e.g., "US"
	* @param variant e.g., "WIN"
	*/
	public void setLocale(String language, String country, String variant) {
		this.locale = new Locale(language, country, variant);
	}
	
	/**
	* Sets the locale given the language and country
	* @param language e.g., "en"
	* @param country e.g., "US"
	*/
	public void setLocale(String language, String country) {
		// Same as the two-argument Locale constructor; the variant is empty.
		this.locale = new Locale(language, country, "");
	}
	/**	Returns the locale
	 *	@return locale 
	 */
	public Locale getLocale()
	{
		return locale;
	}
	
	/**
	* Sets the currency information
	* @param bCurrency set the currency information flag
	*/
	public void setCurrencyinfo( boolean bCurrency )
	{
		this.bCurrency  = bCurrency ;
	}
	/**	Returns the currency information
	 *	@return true/false currency information 
	 */
	public boolean getCurrencyinfo()
	{
		return bCurrency;
	}
	/**
	 * Set currency optimization environment value
	 * 
	 * @param mCurrencyEnvironment
	 */
	public void setCurrencyEnvironment(String mCurrencyEnvironment ) {
		this.mCurrencyEnvironment = mCurrencyEnvironment;
	}
	/**
	 * Get currency optimization environment value
	 * 
	 * @return mCurrencyEnvironment
	 */
	public String getCurrencyEnvironment() {
		return mCurrencyEnvironment;
	}
	
	private transient SimpleDateFormat simpleDateFormat = null;
	private transient String simpleDateFormatString = null;
	/**
	 * Transient fields are skipped by serialization and come back null, not with their initial
	 * values. The format cache below relies on that and is rebuilt lazily.
	 */
	private transient DSTRule dstRule[] = new DSTRule[1];
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		dstRule = new DSTRule[1];
	}
	
	/**
	 * Used only to build the first cached date.
	 */
	private static Calendar c = new GregorianCalendar();
	private static E1Logger sE1Logger = JdeLog.getE1Logger(UserPreference.class.getName());
	/**
	 * Filled once when the class loads. Afterwards it is replaced only by getSqlDate, and it is
	 * shared by every instance.
	 */
	private static SqlDate sInstance = new SqlDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
		
	/**
	 * Returns one shared instance. Any setting a caller changes on it, such as time zone or
	 * leniency, is seen by every later caller on this object.
	 */
	public SimpleDateFormat getSimpleDateFormat()
	{
		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat(getSimpleDateFormatString());
			
		return simpleDateFormat;
	}
	
	/**
	 * The pattern is computed once and cached. Later calls to setDateFormat or setDateSeparator do
	 * not change it, and neither does the SimpleDateFormat built from it. Examples: "EMD" with "-"
	 * gives "yyyy-MM-dd"; null format and null separator give "MM/dd/yyyy".
	 */
	public String getSimpleDateFormatString()
	{
		if (simpleDateFormatString == null)
		{
			String lDateFormat;
			String lDateSeparator;
			
			lDateSeparator = dateSeparator;
			
			lDateFormat = dateFormat;  
        
			// An empty or null separator falls back to "/".
			if ((lDateSeparator == null) || (lDateSeparator.length() == 0)) 
				lDateSeparator = "/";
         
			// An empty or null format code falls back to "MDE".
			if ((lDateFormat == null) || (lDateFormat.length() == 0)) 
     	  		lDateFormat = "MDE";		
     	 
     	 	StringBuffer buf = new StringBuffer(14);
			
			if (lDateFormat.equals("DME"))
			{
				buf.append("dd").append(lDateSeparator).append("MM").append(lDateSeparator).append("yyyy");
			}
			else if (lDateFormat.equals("DMY")) //day/month/year
			{
				buf.append("dd").append(lDateSeparator).append("MM").append(lDateSeparator).append("yy");
			}
			else if (lDateFormat.equals("EMD"))
			{
				buf.append("yyyy").append(lDateSeparator).append("MM").append(lDateSeparator).append("dd");
			}
			else if (lDateFormat.equals("MDE"))
			{
				buf.append("MM").append(lDateSeparator).append("dd").append(lDateSeparator).append("yyyy");
			}
			else if (lDateFormat.equals("MDY")) //month/day/year
			{
				buf.append("MM").append(lDateSeparator).append("dd").append(lDateSeparator).append("yy");
			}
			else if (lDateFormat.equals("YMD"))
			{
				buf.append("yy").append(lDateSeparator).append("MM").append(lDateSeparator).append("dd");
			}
			// A code not listed above leaves the buffer empty, so an empty pattern is cached.
			simpleDateFormatString = buf.toString();
		}

		return simpleDateFormatString;
	}
	
	/**
	 * Returns 8 only when decimalFormat is exactly ","; every other value, including null, gives
	 * 4.
	 */
	public int getDecimalSeparator()
	{
		int mDecimalSeparator = 4;
		
		if (decimalFormat != null && decimalFormat.equals(",")) {
			mDecimalSeparator = 8;
		}
		return mDecimalSeparator;
	}
	
	/**
	 * Shallow copy. The clone shares the dstRule array, the cached SimpleDateFormat, the locale
	 * and the resource bundle with the original. setDstRule on either object changes both, while
	 * setDstRules replaces the array in one object only.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Get user
	 *
	 * @return
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Set User name
	 *
	 * @param string
	 */
	public void setUser(String string) {
		user = string;
	}
	 /**
     * Returns the accessibility mode
     * 
     * @return mode user is accessibility player or not.
     */
	public boolean isAccessibilityMode() {
        return accessibilityMode;
    }

    /**
     * Sets the accessibility mode
     * 
     * @param b the mode to set when user is an accessibility player.
     */
    public void setAccessibilityMode(boolean b) {
        accessibilityMode = b;
    }

	/**
	 * Returns today's date, cached until the given year no longer matches
	 * the cached date's year.
	 */
	public static SqlDate getSqlDate(int year) {
		// Only the year argument is compared with the cache. Within the same year this keeps
		// returning the day the cache was filled, not the current day. On a refresh the new value
		// is always today's date, whatever year was passed. So a call with a year other than the
		// current one rebuilds the cache on every call.
		if (year == sInstance.getOfYear())
			return sInstance;
		Calendar calendar = new GregorianCalendar();
		sInstance = new SqlDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
		return sInstance;
	}

	/**
	 * Returns true if the first date lies strictly before the second date.
	 */
	private boolean sqlDateBefore(SqlDate first, SqlDate second) {
		if (first.getOfYear() < second.getOfYear())
			return true;
		if (first.getOfYear() == second.getOfYear()) {
			if (first.getOfMonth() < second.getOfMonth())
				return true;
			if (first.getOfMonth() == second.getOfMonth())
				return first.getOfDay() < second.getOfDay();
		}
		return false;
	}

	private String menuIden;                      // User Unique Identifier
	private String outQue;                        // Default Output Queue
	private String batchQue;                      // Default Batch Queue
	private String jobPriority;                   // User Default Job Priority
	private String outputPriority;               // Dft Out Pri      User Default Output Priority
	private String loggingLevel;	                // User Entry Logging
	private String loggingSeverity;               // Logged  Severity Logging Code
	private String loggingMessage;	              // Logged  Message Logging
	private String printFileLib;                  // Browse RT2 Blank alls subsystem job
	private String authMask;                      // User Access Mask
	private String jobMask;                       // Job Mask
	private String knowlMask;                     // User Knowledge Work Center Mask
	private String deptMask;                      // Department Dept-ent
	private String addrNum;                       // Email Address Number
	private String userType;                      // User or Processor Type Developer, etc
	private String progId;                        // User/Processor ProgramID
	private String menuTravel;                    // Keep Traversing Menus
	private String comEntry;                      // Complete Calling Program
	private String curLib;                        // System Library
	private String userGroup;                     // Workflow Group
	private String iniProgram;                    // Initial Program
	private String levelDisplay;                  // Development Level Display
	private String allowFastPath;                 // Allow Fast Path when available
	private String user;                          // User Name
	private String languagePreference;            // EnterpriseOne Language such as E (English)
	private String languageCode;                  // EnterpriseOne supported Languages
	private String company;                       // Preferred Company
	private String dateFormat;                    // Date Format
	private String dateSeparator;                 // Date separator
	private String decimalFormat;                 // Period, comma
	private String versionPrefix;                 // User Group for version pick list
	private String currencySymbol;                // Preferred Company Currency
	private String countryPreference;             // Preferred Country
	private boolean rtlLayout;
	private String iconDisplay;                  // Icon Display for HTMLC
	private String multiLingual;                 // Multilingual
	private String configuration;           // Revise Remote Processor Configuration
	private String machineKey;
	private boolean bCurrency;
	/**
	 * Defaults to "N" until setCurrencyEnvironment is called.
	 */
	private String mCurrencyEnvironment = "N";
	 /**
     * Accessibility mode
     */
	private boolean accessibilityMode;
	private String dstRuleKey;
	
	private ResourceBundle mMessageResourceBundle; // resource bundle for the messages
	
    /**
	 * Locale
	 *
	 */
	private Locale locale; 
}
