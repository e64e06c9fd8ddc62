package com.brivoza.runtime.generator.model;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Mutable holder for the state of one generation run: connection details, a current number and a
 * pending flag for each item kind, and log locations. No member is synchronized, so an instance
 * shared between threads needs outside locking. It is Serializable, but mGcal, mDataStrArr and
 * mLanguages can only be serialized if their contents can be.
 */
public class GenStateBean implements Serializable {
    private GregorianCalendar mGcal;
    /**
     * Starts true, so a fresh bean reports OK until something calls setOKFlag(false).
     */
    private boolean mOKflag = true;
    private String mWebServer;
    private String mUserName;
    private String mEnvironment;
    /**
     * Kept as a plain String field, and it is written out if the bean is serialized.
     */
    private String mPassword;
    private String mGenAllWebServer;
    /**
     * All current numbers start at 0, and the setters take any int, including negative values,
     * with no checks.
     */
    private int mCurAppNum = 0;
    private int mCurReportNum = 0;
    private int mCurNerNum = 0;
    private int mCurBsvwNum = 0;
    private int mCurTableNum = 0;
    private int mCurDDNum = 0;
    /**
     * Each pending flag starts false and is set independently of its matching current number.
     * clearPending is the only method that resets these flags as a group.
     */
    private boolean mIsApp = false;
    private boolean mIsReport = false;
    private boolean mIsNer = false;
    private boolean mIsBsvw = false;
    private boolean mIsTable = false;
    private boolean mIsDD = false;
    private boolean mIsDstr = false;
    private boolean mIsPODstr = false;
    /**
     * Stored and returned as the caller's own array reference, so a change made through either
     * side shows up in the other.
     */
    private Object[] mDataStrArr = null;
    /**
     * Raw Vector, held by reference as given. It starts as null rather than empty, so a reader
     * must check for null before iterating.
     */
    private Vector mLanguages = null;
    private boolean mIsLocalGen = false;
    private boolean mIsDirectGen = false;
    /**
     * The two locations start as null and their states start as false. Each location and its state
     * are set by separate calls, and nothing keeps the two in step.
     */
    private String mLastStatusLogLocation = null;
    private boolean mLastStatusLogState= false;
    private String mLastErrorLogLocation = null;
    private boolean mLastErrorLogState= false;
    
    private boolean mAppGenerated = false;
    private String mHtmlOvrdFile = null;
    private boolean mFatalCrash = false;

    /**
     * Sets the updateIsDirectGen attribute of the GenStateBean object
     *
     *@param  isDirectGen  The new updateIsDirectGen value
     */
    public void updateIsDirectGen(boolean isDirectGen) {
        mIsDirectGen = isDirectGen;
    }

    /**
     * Gets the isDirectGen attribute of the GenStateBean object
     *
     *@return    The isDirectGen value
     */
    public boolean getIsDirectGen() {
        return mIsDirectGen;
    }

    /**
     * Sets the updateIsLocalGen attribute of the GenStateBean object
     *
     *@param  isLocalGen  The new updateIsLocalGen value
     */
    public void updateIsLocalGen(boolean isLocalGen) {
        mIsLocalGen = isLocalGen;
    }

    /**
     * Gets the isLocalGen attribute of the GenStateBean object
     *
     *@return    The isLocalGen value
     */
    public boolean getIsLocalGen() {
        return mIsLocalGen;
    }

    /**
     *  Gets the calendar attribute of the GenStateBean object
     *
     *@return    The calendar value
     */
    public GregorianCalendar getCalendar() {
        return mGcal;
    }

    /**
     *  Sets the calendar attribute of the GenStateBean object
     *
     *@param  gcal  The new calendar value
     */
    public void setCalendar(GregorianCalendar gcal) {
        mGcal = gcal;
    }

    /**
     *  Gets the oKFlag attribute of the GenStateBean object
     *
     *@return    The oKFlag value
     */
    public boolean getOKFlag() {
        return mOKflag;
    }

    /**
     *  Sets the oKFlag attribute of the GenStateBean object
     *
     *@param  OKflag  The new oKFlag value
     */
    public void setOKFlag(boolean OKflag) {
        mOKflag = OKflag;
    }

    /**
     *  Gets the serverName attribute of the GenStateBean object
     *
     *@return    The serverName value
     */
    public String getServerName() {
        return mWebServer;
    }

    /**
     *  Sets the serverName attribute of the GenStateBean object
     *
     *@param  server  The new serverName value
     */
    public void setServerName(String server) {
        mWebServer = server;
    }

    /**
     *  Gets the gen all server name.
     *
     *@return    The gen all server name.
     */
    public String getgenAllServerName() {
        return mGenAllWebServer;
    }

    /**
     *  Sets the gen all server name.
     *
     *@param  allServerName  sets the gen all server name for passing around.
     */
    public void setgenAllServerName(String allServerName) {
        mGenAllWebServer = allServerName;
    }

    /**
     *  Gets the userName attribute of the GenStateBean object
     *
     *@return    The userName value
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     *  Sets the userName attribute of the GenStateBean object
     *
     *@param  userName  The new userName value
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     *  Gets the environment attribute of the GenStateBean object
     *
     *@return    The environment value
     */
    public String getEnvironment() {
        return mEnvironment;
    }

    /**
     *  Sets the environment attribute of the GenStateBean object
     *
     *@param  environment  The new environment value
     */
    public void setEnvironment(String environment) {
        mEnvironment = environment;
    }

    /**
     *  Gets the password attribute of the GenStateBean object
     *
     *@return    The password value
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     *  Sets the password attribute of the GenStateBean object
     *
     *@param  password  The new password value
     */
    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     *  Sets the curApp attribute of the GenStateBean object
     *
     *@param  curApp  The new curApp value
     */
    public void setCurApp(int curApp) {
        mCurAppNum = curApp;
    }

    /**
     *  Sets the isAppPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isAppPending value
     */
    public void setisAppPending(boolean newVal) {
        mIsApp = newVal;
    }

    /**
     *  Gets the curApp attribute of the GenStateBean object
     *
     *@return    The curApp value
     */
    public int getCurApp() {
        return mCurAppNum;
    }

    /**
     *  Gets the isAppPending attribute of the GenStateBean object
     *
     *@return    The isAppPending value
     */
    public boolean getisAppPending() {
        return mIsApp;
    }

    /**
     *  Sets the curReport attribute of the GenStateBean object
     *
     *@param  curReport  The new curReport value
     */
    public void setCurReport(int curReport) {
        mCurReportNum = curReport;
    }

    /**
     *  Sets the isReportPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isReportPending value
     */
    public void setisReportPending(boolean newVal) {
        mIsReport = newVal;
    }

    /**
     *  Gets the curReport attribute of the GenStateBean object
     *
     *@return    The curReport value
     */
    public int getCurReport() {
        return mCurReportNum;
    }

    /**
     *  Gets the isReportPending attribute of the GenStateBean object
     *
     *@return    The isReportPending value
     */
    public boolean getisReportPending() {
        return mIsReport;
    }

    /**
     *  Sets the curNer attribute of the GenStateBean object
     *
     *@param  curNer  The new curNer value
     */
    public void setCurNer(int curNer) {
        mCurNerNum = curNer;
    }

    /**
     *  Sets the isNerPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isNerPending value
     */
    public void setisNerPending(boolean newVal) {
        mIsNer = newVal;
    }

    /**
     *  Gets the curNer attribute of the GenStateBean object
     *
     *@return    The curNer value
     */
    public int getCurNer() {
        return mCurNerNum;
    }

    /**
     *  Gets the isNerPending attribute of the GenStateBean object
     *
     *@return    The isNerPending value
     */
    public boolean getisNerPending() {
        return mIsNer;
    }


    /**
     *  Sets the curBsvw attribute of the GenStateBean object
     *
     *@param  curBsvw  The new curBsvw value
     */
    public void setCurBsvw(int curBsvw) {
        mCurBsvwNum = curBsvw;
    }

    /**
     *  Sets the isBsvwPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isBsvwPending value
     */
    public void setisBsvwPending(boolean newVal) {
        mIsBsvw = newVal;
    }

    /**
     *  Gets the curBsvw attribute of the GenStateBean object
     *
     *@return    The curBsvw value
     */
    public int getCurBsvw() {
        return mCurBsvwNum;
    }

    /**
     *  Gets the isBsvwPending attribute of the GenStateBean object
     *
     *@return    The isBsvwPending value
     */
    public boolean getisBsvwPending() {
        return mIsBsvw;
    }


    /**
     *  Sets the curTable attribute of the GenStateBean object
     *
     *@param  curTable  The new curTable value
     */
    public void setCurTable(int curTable) {
        mCurTableNum = curTable;
    }

    /**
     *  Sets the isTablePending attribute of the GenStateBean object
     *
     *@param  newVal  The new isTablePending value
     */
    public void setisTablePending(boolean newVal) {
        mIsTable = newVal;
    }

    /**
     *  Gets the curTable attribute of the GenStateBean object
     *
     *@return    The curTable value
     */
    public int getCurTable() {
        return mCurTableNum;
    }


    /**
     *  Gets the isTablePending attribute of the GenStateBean object
     *
     *@return    The isTablePending value
     */
    public boolean getisTablePending() {
        return mIsTable;
    }

    /**
     *  Sets the curDD attribute of the GenStateBean object
     *
     *@param  curDD  The new curDD value
     */
    public void setCurDD(int curDD) {
        mCurDDNum = curDD;
    }

    /**
     *  Sets the isDDPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isDDPending value
     */
    public void setisDDPending(boolean newVal) {
        mIsDD = newVal;
    }

    /**
     *  Gets the curDD attribute of the GenStateBean object
     *
     *@return    The curDD value
     */
    public int getCurDD() {
        return mCurDDNum;
    }


    /**
     *  Gets the isDDPending attribute of the GenStateBean object
     *
     *@return    The isDDPending value
     */
    public boolean getisDDPending() {
        return mIsDD;
    }
	/**
	 * Takes the array without copying it. The matching getter is named getDataStr, not
	 * getDataStrArr, so code that pairs setters and getters by name will not match these two.
	 */
	public void setDataStrArr(Object[] dataStrArr) {
		mDataStrArr = dataStrArr;
	}
	/**
	 * Gets the data structures array.
	 *
	 *@return the data structures array.
	 */
	 public Object[] getDataStr() {
		return mDataStrArr;
	}
    
    /**
     *  Sets the isDstrPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isDstrPending value
     */
    public void setisDstrPending(boolean newVal) {
        mIsDstr = newVal;
    }

    /**
     *  Gets the isDstrPending attribute of the GenStateBean object
     *
     *@return    The isDstrPending value
     */
    public boolean getisDstrPending() {
        return mIsDstr;
    }
    /**
     *  Sets the isPODstrPending attribute of the GenStateBean object
     *
     *@param  newVal  The new isPODstrPending value
     */
    public void setisPODstrPending(boolean newVal) {
        mIsPODstr = newVal;
    }

    /**
     *  Gets the isPODstrPending attribute of the GenStateBean object
     *
     *@return    The isPODstrPending value
     */
    public boolean getisPODstrPending() {
        return mIsPODstr;
    }

    /**
     * Sets the app generated attribute
     */
    public void setAppGenerated(boolean mIsAppGenerated){
    	mAppGenerated = mIsAppGenerated;
    }
    
    /**
     * Gets the app generated attribute
     */
    public boolean getAppGenerated(){
    	return mAppGenerated;
    }
    
    /**
     *  Set the html override file name
     *
     */
    public void setHtmlOvrdFile(String ovrdFile){
    	mHtmlOvrdFile = ovrdFile;
    }
	
	/**
	 *  Get the html override file name
	 */
	public String getHtmlOvrdFile(){
		return mHtmlOvrdFile;
	}
    
	/**
	 *  Sets the languages state
	 *
	 *@param  lvals  The new language value.
	 */
	public void setLanguages(Vector lvals) {
		mLanguages = lvals;
	}

	/**
	 *  Gets the languages.
	 *
	 *@return    The languages that have been found so far.
	 */
	public Vector getLanguages() {
		return mLanguages;
	}
	
	/**
	 *  Sets the fatal crash flag
	 *
	 *@param  crash  The new fatal crash flag
	 */
	public void setfatalCrash(boolean crash) {
		mFatalCrash = crash;
	}
	
	/**
	 *  Gets the fatal crash flag
	 *
	 *@return  fatal Crash  
	 */
	public boolean getFatalCrash(){
		return mFatalCrash;
	}
	
	/**
	 * Gets the value of the last errorlog location
	 * @return
	 */
	public String getLastErrorLogLocation() {
		return mLastErrorLogLocation;
	}

	/**
	 * Gets the value of the state of last errorlog
	 * @return
	 */
	public boolean isLastErrorLogState() {
		return mLastErrorLogState;
	}

	/**
	 * Gets the value of the last statuslog location
	 * @return
	 */
	public String getLastStatusLogLocation() {
		return mLastStatusLogLocation;
	}

	/**
	 * Gets the value of the state of last statuslog
	 * @return
	 */
	public boolean isLastStatusLogState() {
		return mLastStatusLogState;
	}


	/**
	 * Sets the errorlog location
	 * @param string
	 */
	public void setLastErrorLogLocation(String string) {
		mLastErrorLogLocation = string;
	}

	/**
	 * Sets the state of last errorlog
	 * @param b
	 */
	public void setLastErrorLogState(boolean b) {
		mLastErrorLogState = b;
	}

	/**
	 * Sets the statuslog location
	 * @param string
	 */
	public void setLastStatusLogLocation(String string) {
		mLastStatusLogLocation = string;
	}

	/**
	 * Sets the state of last statuslog
	 * @param b
	 */
	public void setLastStatusLogState(boolean b) {
		mLastStatusLogState = b;
	}


	

    @Override
    public String toString() {
        // Calls mGcal.getTime() with no null check, so setCalendar must have been given a calendar
        // before toString is called, or a NullPointerException follows. The password is left out
        // of the text, while user name, environment and web server are included.
        String retval =
                "The state of generation is :\n" +
                "Date: " + mGcal.getTime() + "\n" +
                "WebServer: " + mWebServer + "\n" +
                "UserName: " + mUserName + "\n" +
                "Environment: " + mEnvironment + "\n" +
                "Current App Level: " + mCurAppNum + "\n" +
                "Current Report Level: " + mCurReportNum + "\n" +
                "Current Ner Level: " + mCurNerNum + "\n" +
                "Current Bsvw Level: " + mCurBsvwNum + "\n" +
                "Current Table Level: " + mCurTableNum + "\n" +
                "Current DD Level: " + mCurDDNum;
        return retval;
    }


    /**
     *  Resets all pending flags.
     */
    public void clearPending() {
        // Clears only the eight pending flags. The current item numbers, the data structures
        // array, the languages, the log locations and the OK and fatal crash flags all keep their
        // values, so a caller that wants a fresh state must reset those itself.
        mIsApp = false;
        mIsReport = false;
        mIsNer = false;
        mIsBsvw = false;
        mIsTable = false;
        mIsDD = false;
        mIsDstr = false;
        mIsPODstr = false;
    }
}
