/*
 * Holds the settings and working state of one generator run in a single mutable object. It records
 * what to generate, where specs are read from, login details, logging options, resume positions,
 * and the portlet and web JITI results. Most members are plain setters and getters. The add
 * methods collect names and objects into Hashtables that store each item as both key and value, so
 * they act as sets. The getters hand out those live tables, so every holder of this model sees and
 * changes the same collections. The spec source is one integer code, decided by whichever location
 * setter was called last.
 */
package com.brivoza.runtime.generator.model;

import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.GeneratedSpecCollection;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.WebCodeLevel;
import com.brivoza.runtime.generator.AppObject;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.ReportObject;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.webjiti.IWebJITIProgress;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/*
 The Generator Model is essentially encapsulating the state of the generator
 program itself.
 */
public class GeneratorModel
{
    /**
     * Resume positions, one per object kind, are all 0 until set. They are stored and returned
     * exactly as given, with no range check against how many objects exist.
     */
    public void setStartApp( int startFrom )    { this.mStartApp = startFrom; }
    public int  getStartApp()                    { return this.mStartApp; }
    public void setStartRep( int startFrom )    { this.mStartRep = startFrom; }
    public int  getStartRep()                    { return this.mStartRep; }
    public void setStartNer( int startFrom )    { this.mStartNer = startFrom; }
    public int  getStartNer()                    { return this.mStartNer; }
    public void setStartBsvw( int startFrom )    { this.mStartBsvw = startFrom; }
    public int  getStartBsvw()                { return this.mStartBsvw; }
    public void setStartTable( int startFrom )    { this.mStartTable = startFrom; }
    public int  getStartTable()                { return this.mStartTable; }
    public void setStartDD( int startFrom )    { this.mStartDD = startFrom; }
    public int  getStartDD()                    { return this.mStartDD; }

    public void setImagesFolder ( String sImagesFolder )
    {
        mImagesFolder = sImagesFolder;
    }

    public String getImagesFolder() { return mImagesFolder; }

    /**
     * These totals are plain stored counters. They are not computed from the sizes of the sets
     * held in this model.
     */
    public void setTotalForms(int numForms) { mTotalNumForms = numForms; }
    public int getTotalForms() { return mTotalNumForms; }
    public void setTotalPortlets(int numPortlets) { mTotalNumPortlets = numPortlets; }
    public int getTotalPortlets() { return mTotalNumPortlets; }
    public void setTotalVersions(int numVersions) { mTotalNumRepVers = numVersions; };
    public int getTotalVersions() { return mTotalNumRepVers; }

    /**
     * Reads the flag written by setGenAppEntryForms, which starts true.
     */
    public boolean isEntryFormGen() { return this.mGenAppEntryForms; }
    public void setGenAppEntryForms(boolean bgenAppEntryForms){ this.mGenAppEntryForms = bgenAppEntryForms; }

    /**
     * The network manager is held by reference and stays null until a caller sets it.
     */
    public void setNetManager(NetManager nm)      { this.mNetManager = nm; }
    public NetManager getNetManager()             { return this.mNetManager; }
	public void setCurrentAction(String s)        { this.mCurrentAction = s; }
	public String getCurrentAction()              { return this.mCurrentAction; }

	public void setWebServerName(String s)        { this.mWebServerName = s; }
	public String getWebServerName()              { return this.mWebServerName; }

	/**
	 * Each spec-location check compares mSpecLoc with one code, and every location setter
	 * overwrites that code, so at most one check is true at a time. For example, after
	 * setRemoteTamPath all four of these checks return false, because the remote code matches none
	 * of them.
	 */
	public void setLocalSpecs() { mSpecLoc = IS_LOCAL; }
    public boolean isLocalSpecs() { return ( IS_LOCAL == mSpecLoc ); }
    public boolean isZipSpecs() { return ( IS_ZIP == mSpecLoc ); }
    public boolean isCentralSpecs() { return ( IS_CENTRAL == mSpecLoc ); }
    public boolean isPackageSpecs() { return ( IS_PACKAGE == mSpecLoc ); }

    /**
     * Besides storing the path, this switches the spec source to remote. If a different location
     * setter runs later, the source switches away while this path stays stored.
     */
    public void setRemoteTamPath(String s)  { mSpecLoc = IS_REMOTE; this.mRemoteTamPath = s; }
    public String getRemoteTamPath()              { return this.mRemoteTamPath; }

    public void setUserName(String s)             { this.mUserName = s; }
    public String getUserName()                   { return this.mUserName; }

	public void setDirectGen(boolean b) { mIsDirectGen = b; }
	public boolean isDirectGen() { return mIsDirectGen; }
	public void setBulkGenFile(String s) { mBulkGenFile = s; }
	public String getBulkGenFile() { return mBulkGenFile; }

	public boolean isErrorLoggingEnabled() { return mErrorLoggingEnabled; }
	public boolean isStatusLoggingEnabled() { return mStatusLoggingEnabled; }

	public void setErrorLoggingEnabled( boolean b ) { mErrorLoggingEnabled = b; }
	public void setStatusLoggingEnabled( boolean b ) { mStatusLoggingEnabled = b; }

	/**
	 * A null or blank name is ignored, so the name stored earlier stays in effect (null at start).
	 */
	public void setErrorLogFileName( String s ) { if ( !Statics.isNullOrBlank(s) ) mErrorLogFileName = s; }
	public String getErrorLogFileName() { return mErrorLogFileName; }
	public PrintWriter getErrorLog() {return mErrorLog;}

	/**
	 * Same rule as the error log name: a null or blank argument leaves the current name unchanged.
	 */
	public void setStatusLogFileName( String s ) { if ( !Statics.isNullOrBlank(s) ) mStatusLogFileName = s; }
	public String getStatusLogFileName() { return mStatusLogFileName; }

	/**
	 * Stores the caller's Vector itself, so later additions through addLanguage also appear in the
	 * caller's Vector.
	 */
	public void setLanguages( Vector v ) { mLanguages = v; }
	public Vector getLanguages() { return mLanguages; }
    /**
     * Adds a language only once. A linear scan using equals stops at the first match, and the
     * string is appended only if nothing matched. Languages therefore keep the order in which each
     * was first added, and a null argument is dropped.
     */
    public void addLanguage( String s )
    {
        if ( s != null )
        {
            boolean bFound = false;
            int i = 0;
            while ( bFound == false && i < mLanguages.size() )
            {
                Object sVectorLanguage = mLanguages.elementAt(i);
                if ( s.equals( sVectorLanguage ) )
                {
                    bFound = true;
                }
                i++;
            }
            if ( bFound == false )
            {
                mLanguages.add( s );
            }
        }
    }

    public void setGenAllOption( int option ){ mGenAllOption = option; }
    public int getGenAllOption(){ return mGenAllOption; }

    public void setGenerateAppBy( int i ) {mGenerateAppBy = i;}
    public int getGenerateAppBy() {return mGenerateAppBy;}

    public void setAppName( String s ) {mAppName = s;}
    public String getAppName() {return mAppName;}

    public void setFormName( String s ) {mFormName = s;}
    public String getFormName() {return mFormName;}

    public void setSystemCode( String s ) {mSystemCode = s;}
    public String getSystemCode() {return mSystemCode;}

    public void setAppMode( int i ) {mAppMode = i;}
    public int getAppMode() {return mAppMode;}

    public void setFooterMenu( String s ) {mFooterMenu = s;}
    public String getFooterMenu() {return mFooterMenu;}

    public void setGenerateDebugInfo( boolean bDebugInfo ) { mGenerateDebugInfo = bDebugInfo; }
    public boolean getGenerateDebugInfo() { return mGenerateDebugInfo; }

    public void setGenerateReportBy( int i ) {mGenerateReportBy = i;}
    public int getGenerateReportBy() {return mGenerateReportBy;}

    public void setReportName( String s ) {mReportName = s;}
    public String getReportName() {return mReportName;}

    public void setVersionName( String s ) {mVersionName = s;}
    public String getVersionName() {return mVersionName;}

    public void setNerName( String s ) {mNerName = s;}
    public String getNerName() {return mNerName;}

    public void setGenerateTableOrView( int i ) {mGenerateTableOrView = i;}
    public int getGenerateTableOrView() {return mGenerateTableOrView;}

    public void setBusinessView( String s ) {mBusinessView = s;}
    public String getBusinessView() {return mBusinessView;}

    public void setTable( String s ) {mTable = s;}
    public String getTable() {return mTable;}

    public void setDdAlias( String s ) {mDDAlias = s;}
    public String getDdAlias() {return mDDAlias;}

    public void setDsName( String s ) {mDSName = s;}
    public String getDsName() {return mDSName;}

    public String getEnvironment() { return mEnvironment; }
    public void setEnvironment( String in ) { mEnvironment = in; }

    public boolean getUseDDCache() { return mUseDDCache; }
    public void setUseDDCache( boolean bUseDDC ) { mUseDDCache = bUseDDC; }

    public void setPassword( String in ) { mPassword = in; }
    public String getPassword() { return mPassword; }

    public void setRole( String in ) { mRole = in; }
    public String getRole() { return mRole; }

	/**
	 * Copies user, password, environment and role out of the login info through the individual
	 * setters. A null argument or a token-based login is rejected with IllegalArgumentException
	 * before any field changes, so a failed call leaves the previous credentials intact.
	 */
	public void setUserInfo( UserLoginInfo userInfo )
	{
		if ( null == userInfo )
		{
			throw new IllegalArgumentException("GeneratorModel.setUserInfo() - userInfo cannot be null!");
		}

		if ( userInfo.usingToken() )
		{
			throw new IllegalArgumentException("GeneratorModel.setUserInfo() - tokens are not supported!");
		}

		this.setUserName( userInfo.getUser() );
		this.setPassword( userInfo.getPassword() );
		this.setEnvironment( userInfo.getEnvironment() );
		this.setRole( userInfo.getRole() );
	}

    /**
     * Each of these add methods uses a Hashtable as a set by storing the string as both key and
     * value. Adding the same name twice leaves one entry. The null check is needed because
     * Hashtable throws NullPointerException on a null key.
     */
    public void addItemIntoDDSet( String s )
    {
        if ( null != s )
        {
            mDDSet.put( s, s );
        }
    }

    public void addItemIntoTableSet( String s )
    {
        if ( null != s )
        {
            mTableSet.put( s, s );
        }
    }

    public void addItemIntoBSVWSet( String s )
    {
        if ( null != s )
        {
            mBsvwSet.put( s, s );
        }
    }

    public void addItemIntoBSFNSet( String s )
    {
        if ( s != null )
        {
            mBsfnSet.put( s, s );
        }
    }

    public void addItemIntoNERSet( String s )
    {
        if ( null != s )
        {
            mNerSet.put( s, s );
        }
    }

    /**
     * Writes a status log line on every call, including repeats of a name already held, even
     * though the table keeps only one entry.
     */
    public void addItemIntoNerForTerSet( String ner )
    {
        if ( null != ner )
        {
            mNerForTerSet.put( ner, ner );
            Logger.writeStatusLog("Add a entry into NerForTerSet - " + ner);
        }
    }

    public void addItemIntoPODataStructureSet( String s )
    {
        if ( null != s )
        {
            mPODataStructureSet.put( s, s );
        }
    }

    /**
     * Entries are keyed by trimmed name plus mode. For example, name " ABC " with mode 2 gives
     * "ABC_2". One application in two modes is therefore held twice, while a repeat of the same
     * name and mode replaces the earlier object.
     */
    public void addItemIntoAppSet( AppObject appObj )
    {
        if ( null == appObj ) return;

        // key is the application name plus its mode
        String appKey = appObj.getAppName().trim() + "_" + String.valueOf(appObj.getMode());
        mAppSet.put( appKey, appObj );
    }

    /**
     * Keyed by the trimmed report name alone, so a later report object with the same name replaces
     * the earlier one.
     */
    public void addItemIntoReportSet( ReportObject reportObj )
    {
        if ( null != reportObj )
        {
            mReportSet.put( reportObj.getReportName().trim(), reportObj );
        }
    }

    /**
     * Besides recording the name, this passes it to BaseGenEngine.setBaseDstr on every non-null
     * call, duplicates included, so the engine is handed each name in call order.
     */
    public void addItemIntoDataStructureSet( String s )
    {
        if ( null != s )
        {
            mDataStructureSet.put( s, s );
            BaseGenEngine.setBaseDstr(s);
        }
    }

    public void addItemIntoAppInfoSet( String s )
    {
        if ( null != s )
        {
            mAppInfoSet.put( s, s );
        }
    }

    public void addItemIntoReportInfoSet( String s )
    {
        if ( null != s )
        {
            mReportInfoSet.put( s, s );
        }
    }

    /**
     * These return the live tables, not copies. Any change a caller makes shows up in this model
     * and is undone only by clearAllSets, or never, for the two info sets.
     */
    public Hashtable getDDSet() { return mDDSet; }
    public Hashtable getTableSet() { return mTableSet; }
    public Hashtable getBSVWSet() { return mBsvwSet; }
    public Hashtable getBSFNSet() { return mBsfnSet; }
    public Hashtable getNERSet() { return mNerSet; }
    public Hashtable getNerForTerSet() { return mNerForTerSet; }
    public Hashtable getPODataStructureSet() { return mPODataStructureSet; }
    public Hashtable getDataStructureSet() { return mDataStructureSet; }
    public Hashtable getAppSet() { return mAppSet; }
    public Hashtable getReportSet() { return mReportSet; }
    public Hashtable getAppInfoSet() { return mAppInfoSet; }
    public Hashtable getReportInfoSet() { return mReportInfoSet; }

    public boolean isParallelGen() { return mIsParallelGen; }
    public void setParallelGen( boolean b ) { mIsParallelGen = b; }

    public final boolean getIsBulkCoreGen( ){ return mIsBulkCoreGen; }
    public final void setIsBulkCoreGen( boolean bBulk ) { mIsBulkCoreGen = bBulk; }

    public final boolean getIsWebJITIObjectDependency( ){ return mObjectWebJITIDependency; }
    public final void setIsWebJITIObjectDependency( boolean boWebJITIDependency ) { mObjectWebJITIDependency = boWebJITIDependency; }

    // whether a generation is being resumed
    public final boolean getIsResume( ){ return mIsResume; }
    public final void setIsResume( boolean bBulk ) { mIsResume = bBulk; }

    /**
     * Empties the ten object sets, typically between generations. The app-info and report-info
     * sets, the languages and the portlets are not touched, so their contents remain after this
     * call.
     */
    public void clearAllSets()
    {
        mDDSet.clear();
        mTableSet.clear();
        mBsvwSet.clear();
        mBsfnSet.clear();
        mNerSet.clear();
        mNerForTerSet.clear();
        mPODataStructureSet.clear();
        mDataStructureSet.clear();
        mAppSet.clear();
        mReportSet.clear();
    }

    /**
     * The font size starts at 8 and is stored without range checking.
     */
    public void setProgFont(int size)
    {
        mFontSz = size;
    }
    public int getProgFont()
    {
        return mFontSz;
    }

    public void setWebLevelObj(WebCodeLevel level)
    {
        mWebLevelObj = level;
    }
    public WebCodeLevel getWebLevelObj()
    {
        return mWebLevelObj;
    }
    
    public void setLaunchDiag( boolean b )
    {
        mLaunchDiag = b;
    }
    public boolean getLaunchDiag()
    {
        return mLaunchDiag;
    }

    /**
     * The three web JITI methods here forward to one GeneratedSpecCollection created with the
     * model. It gathers generated objects, cross references and failed references, and
     * getWebJitiObjects returns that same instance.
     */
    public void addGeneratedObj( SpecReference specObjRef, PObject specObject )
    {
    	mWebJitiObjects.addGeneratedSpecObject ( specObjRef, specObject );
    }

    public void addCrossReference( CrossReference crossRefObject )
    {
    	mWebJitiObjects.addCrossReference( crossRefObject );
    }

    public void addFailedObj( SpecReference failedObjRef )
    {
    	mWebJitiObjects.addFailedObject( failedObjRef );
    }

    public void setWebJITILanguage(String language)
    {
        mWebJITILanguage = language;
    }

    public String getWebJITILanguage()
    {
        return mWebJITILanguage;
    }
    
    /**
     * The web JITI flag starts false. The web JITI language is stored separately and stays null
     * until set.
     */
    public boolean isWebJITI()
    {
        return mIsWebJITI;
    }
    
    public void setisWebJITI( boolean isWebJITI )
    {
        mIsWebJITI = isWebJITI;
    }

    /**
     * Safe mode starts off and is only stored here, then read back through getSafeMode.
     */
    public void setSafeMode( boolean safeMode )
    {
        mSafeMode = safeMode;
    }

    public boolean getSafeMode()
    {
        return mSafeMode;
    }
    public GeneratedSpecCollection getWebJitiObjects()
    {
    	return mWebJitiObjects;
    }

    public String getPortletConfigFilesDir()
    {    	
        return mPortletConfigFilesDir;
    }

    public void setPortletConfigFilesDir( String dir )
    {
    	mPortletConfigFilesDir = dir;
    }

    public String getPortletWarFilePath()
    {    	
        return mPortletWarFilePath;
    }

    public void setPortletWarFilePath( String file )
    {
    	mPortletWarFilePath = file;
    }

    /**
     * Returns the live Vector, so callers see portlets as they are added.
     */
    public Vector getPortletSet() { return mPortletSet; }
    
    /**
     * Portlets accumulate with no duplicate check, unlike the Hashtable sets, so adding the same
     * object twice lists it twice.
     */
    public void addPortlet( AppObject portlet )
    {
    	mPortletSet.add( portlet );
    }
    
    /**
     * The table model is created once with this object and has no setter, so every caller shares
     * that one instance.
     */
    public PortletsTableModel getPortletsTableModel()
    {    	
        return mPortletsTableModel;
    }

    public boolean isPortletEnterprisePluto()
    {    	
        return mIsPortletEnterprisePluto;
    }

    public void setPortletEnterprisePluto( boolean isEnterprise )
    {    	
    	mIsPortletEnterprisePluto = isEnterprise;
    }

    public IWebJITIProgress getProgressMonitor()
    {	
        return mProgressMonitor;
    }
    
    public void setProgressMonitor( IWebJITIProgress progress)
    {	
    	mProgressMonitor = progress;
    }


    /**
     * Choosing a zip, central-objects or package source also switches mSpecLoc as a side effect.
     * Whichever location setter was called last decides which is*Specs check returns true.
     */
    public void setZipFileName( String s )
    {
    	mSpecLoc = IS_ZIP;
    	mZipFileName = s;
    }

    public String getZipFileName()
    {
        return mZipFileName;
    }

    public void setCentralObjectsName( String s )
    {
    	mSpecLoc = IS_CENTRAL;
    	mCentralObjectsName = s;
    }

    public String getCentralObjectsName()
    {
        return mCentralObjectsName;
    }

    /**
     * The package source stores the package name and the data source name together, and both are
     * read back through separate getters.
     */
    public void setPackageNames( String packageName, String datasourceName )
    {
    	mSpecLoc = IS_PACKAGE;
    	mPackageName = packageName;
    	mDataSourceName = datasourceName;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public String getDataSourceName()
    {
        return mDataSourceName;
    }

    public void setBssvGen( boolean b )
    {
        bssvGen = b;
    }

    public boolean isBssvGen()
    {
        return bssvGen;
    }
    
    /**
     * HTTPS use starts false and is only stored here.
     */
    public void setHTTPS(boolean bUseHTTPS)
    {
    	bHTTPS = bUseHTTPS;
    }
    public boolean isHTTPS()
    {
    	return bHTTPS;
    }

    // where the specs are read from
	private static final int IS_LOCAL = 1;
	private static final int IS_REMOTE = 2;
	private static final int IS_ZIP = 3;
	private static final int IS_CENTRAL = 4;
	private static final int IS_PACKAGE = 5;
	/**
	 * Starts as local, so isLocalSpecs is true until another location setter runs.
	 */
	private int mSpecLoc = IS_LOCAL;
	private boolean bssvGen = false;
	private boolean bHTTPS = false;

    private int mGenerateAppBy = 0;
    private String mAppName = null;
    private String mFormName = null;
    private String mSystemCode = null;
    private int mAppMode = 0;
    private String mFooterMenu = null;

    // gen debug info
    private boolean mGenerateDebugInfo = false;

    private int mGenerateReportBy = 0;
    private String mReportName = null;
    private String mVersionName = null;

    private String mNerName = null;

    // generateBy used to hold key
    // info about table or view
    private int mGenerateTableOrView = 0;
    private String mBusinessView = null;
    private String mTable = null;
    private String mDDAlias = null;
    private String mDSName = null;

    /**
     * Data dictionary cache use and parallel generation (next) both start enabled unless a caller
     * turns them off.
     */
    private boolean mUseDDCache = true;

    private boolean mIsParallelGen = true;

    private Hashtable mDDSet = new Hashtable();
    private Hashtable mTableSet = new Hashtable();
    private Hashtable mBsvwSet = new Hashtable();
    private Hashtable mNerSet = new Hashtable();
    private Hashtable mNerForTerSet = new Hashtable();
    private Hashtable mPODataStructureSet = new Hashtable();
    private Hashtable mDataStructureSet = new Hashtable();
    /**
     * The app and report tables are created with an initial capacity of 5003. The other tables use
     * the default Hashtable capacity.
     */
    private Hashtable mAppSet = new Hashtable(5003);
    private Hashtable mAppInfoSet = new Hashtable();
    private Hashtable mReportInfoSet = new Hashtable();
    private Hashtable mReportSet = new Hashtable(5003);
    private Hashtable mBsfnSet = new Hashtable();

    private NetManager mNetManager = null;
    private String mCurrentAction = null;
    private String mWebServerName = null;
    private String mRemoteTamPath = null;
    private String mBulkGenFile = null;
    private String mUserName = null;
    private String mPassword = null;
    private String mEnvironment = null;
    private String mRole = null;
    private boolean mIsDirectGen = false;

    private String mErrorLogFileName = null;
    private boolean mErrorLoggingEnabled = false;
    private String mStatusLogFileName = null;
    private boolean mStatusLoggingEnabled = false;
    private PrintWriter mErrorLog =  null;

    /**
     * Starts empty, so addLanguage has a Vector to scan until setLanguages replaces it.
     */
    private Vector mLanguages = new Vector();;

    private int mFontSz = 8;

    /**
     * Entry-form generation, the web JITI object dependency flag and the launch-diagnostics flag
     * (below) all start true.
     */
    private boolean mGenAppEntryForms = true;

    private boolean mObjectWebJITIDependency = true;

    private String mWebJITILanguage = null;
    private boolean mIsWebJITI = false;
    
    private WebCodeLevel mWebLevelObj = null;

    private boolean mLaunchDiag = true;

    /**
     * Starts at 0 and is stored and returned unchanged; this class gives the option values no
     * meaning.
     */
    private int mGenAllOption = 0;     // options for generating all

    private boolean mSafeMode = false;

    private int mStartApp = 0;     // mark application so gen can be started from that application
    private int mStartRep = 0;     // mark report so gen can be started from that report
    private int mStartNer = 0;     // mark NER so gen can be started from that NER
    private int mStartBsvw = 0;     // mark business view so gen can be started from that business view
    private int mStartTable = 0;     // mark table so gen can be started from that table
    private int mStartDD = 0;     // mark data dictionary item so gen can be started from that item

    // A check for if we bulk generate core objects
    private boolean mIsBulkCoreGen = false;
    private boolean mIsResume = false;
    // directory for portlets configuration files
    private String mPortletConfigFilesDir = null;
    private String mPortletWarFilePath = null;

    private Vector mPortletSet = new Vector();
    private PortletsTableModel mPortletsTableModel = new PortletsTableModel();

    private boolean mIsPortletEnterprisePluto = false;

    private IWebJITIProgress mProgressMonitor;

    private String mZipFileName;
    private String mCentralObjectsName;
    private String mPackageName;
    private String mDataSourceName;

    private String mImagesFolder = null;

    private GeneratedSpecCollection mWebJitiObjects = new GeneratedSpecCollection();
    /**
     * These totals are 0 until set through setTotalForms, setTotalPortlets and setTotalVersions.
     */
    private int mTotalNumForms;
    private int mTotalNumPortlets;
    private int mTotalNumRepVers;    
}
