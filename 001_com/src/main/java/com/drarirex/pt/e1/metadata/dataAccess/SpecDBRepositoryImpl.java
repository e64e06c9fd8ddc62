/*
 * Opens a database connection to a spec repository and hands it to spec readers, with the source
 * chosen by which constructor runs. LOCAL builds package info from the session or login, CENTRAL
 * maps a path code to a data source name through F00942 (cached across instances), the workflow
 * form takes a given name or asks the lookup service where F98811 lives, and REMOTE uses the
 * PackageInfo it is given. Every route ends in setSpecAccessProperties, which signs on if needed,
 * looks up the data source and connects. A second connection for F9860 object rows opens lazily,
 * and close() releases both and any session this instance signed on.
 */
package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.install.JDEPackageInfoException;
import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.install.PackageInfoManager;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;
import com.brivoza.services.objectlookup.MalformedDataSourceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessBase;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecLocation;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SpecDBRepositoryImpl implements JDESpecDBRepository {

    private static final E1Logger sE1Logger = JdeLog
            .getE1Logger(SpecDBRepositoryImpl.class.getName());
    private static final String F00942_TABLE = "F00942";
    private static final String DATS_FIELD = "DATS";
    private static final String PATHCODE_FIELD = "PATHCD";
    private static final JDBTable F9860_TABLE = new JDBTable("F9860");
    private static final String OBNM_FIELD = "OBNM";
    private static final String MD_FIELD = "MD";
    private static final String FUNU_FIELD = "FUNU";
    private static final String SY_FIELD = "SY";
    private static final String PFX_FIELD = "PFX";
    private static final String[] F9860_FIELDS = {OBNM_FIELD, MD_FIELD,
        FUNU_FIELD, SY_FIELD, PFX_FIELD};
    
    /**
     * Shared by every instance: trimmed path code mapped to the trimmed DATS value read for it.
     * Entries are only added, never removed here. Each call is synchronized but a get-then-put is
     * not, so two threads missing at once both query and both store the value.
     */
    private static Map sDataSourceMap = Collections.synchronizedMap(
    		new HashMap());
    

    /**
     * Decides whether setPackageInfoJDBProperty applies package info (LOCAL and REMOTE) or does
     * nothing (CENTRAL).
     */
    private JdeSpecLocation mSpecAccessType;
    /**
     * Set only by the central and workflow routes (path code, or resolved data source name) and
     * read by getToOLDataSourceString; stays null for LOCAL and REMOTE.
     */
    private String mMyPathCode;
    /**
     * Set by the LOCAL route (created) or REMOTE route (passed in); read when naming per-package
     * databases and when setting the PACKAGE_INFO property.
     */
    private PackageInfo mPkgInfo;
    private Session mSession;
    
    /**
     * True only after login() signs on by itself; close() then signs that session off. A session
     * passed to a constructor is never signed off here.
     */
    boolean mInstanceOwnsSession = false;
    

    /**
     * F9860 connection, opened on first use by connectToOLDataSource and reused until close().
     */
    private JDBDatabaseAccess olDatabaseAccess;
    
    /**
     * Main connection, created during construction by setSpecAccessProperties; null again after
     * close().
     */
    private JDBDatabaseAccess databaseAccess;    

    /**
     * The session must be non-null, or createSpecAccessLocal throws IllegalStateException. With no
     * login info, no sign-on happens and the session stays caller-owned.
     */
    public SpecDBRepositoryImpl(Session session)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.LOCAL;
        mSession = session;
        mInstanceOwnsSession = false;

        createSpecAccessLocal();
    }

    /**
     * mSession starts null, so package info comes from loginInfo, then login() signs on and this
     * instance owns the session.
     */
    public SpecDBRepositoryImpl(UserLoginInfo loginInfo)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.LOCAL;

        createSpecAccessLocal(loginInfo);
    }

    /**
     * The path code's string form is resolved to a data source name, signing on with loginInfo
     * first.
     */
    public SpecDBRepositoryImpl(UserLoginInfo loginInfo,
            JDESpecManager.PathCode pathCode) throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.CENTRAL;

        createSpecAccessCentral(loginInfo, pathCode.toString());
    }

    /**
     * Passing null login info makes login() keep the given session and makes system lookups go
     * through it.
     */
    public SpecDBRepositoryImpl(Session session, JDESpecManager.PathCode pathCode)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.CENTRAL;
        mSession = session;
        mInstanceOwnsSession = false;

        createSpecAccessCentral(null, pathCode.toString());
    }

    /**
     * The DataSource's string form is used directly as the data source name unless it is null.
     */
    public SpecDBRepositoryImpl(Session session, JDESpecManager.DataSource dataSource)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.CENTRAL;
        mSession = session;
        mInstanceOwnsSession = false;

        createSpecAccessWorkflow(null, dataSource.toString());
    }

    public SpecDBRepositoryImpl(UserLoginInfo loginInfo, JDESpecManager.DataSource dataSource)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.CENTRAL;
        createSpecAccessWorkflow(loginInfo, dataSource.toString());
    }

    /**
     * pkgInfo is stored before connecting because the data source lookup may build a database name
     * from it.
     */
    public SpecDBRepositoryImpl(Session session, PackageInfo pkgInfo)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.REMOTE;
        mSession = session;
        mInstanceOwnsSession = false;

        createSpecAccessRemote(null, pkgInfo);
    }

    public SpecDBRepositoryImpl(UserLoginInfo loginInfo, PackageInfo pkgInfo)
    throws JDESpecException {
        olDatabaseAccess = null;

        mSpecAccessType = JdeSpecLocation.REMOTE;

        createSpecAccessRemote(loginInfo, pkgInfo);
    }

    public JdeSpecLocation getLocation() {
        return mSpecAccessType;
    }

    protected PackageInfo getPackageInfo() {
        return mPkgInfo;
    }

    protected Session getSession() {
        return mSession;
    }

    /**
     * Close failures are logged as severe and not rethrown, so callers cannot tell from the return
     * that cleanup failed.
     */
    public void close() {
    	if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
                    " Closing JDBj logical connection. ", null,
                    null, null);
    	}
    	
        try {
        	closeJDBDatabaseAccess();
        	
        	if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.METADATA,
                        " Closed JDBj logical connection. ", null,
                        null, null);
        	}        
        }
        catch (JDBException e) {
            sE1Logger.severe(JdeLogComponent.METADATA,
            		"JDBj logical connection close failed.", null, null, e);
        }
    }

    /**
     * Returns the connection opened at construction, or null once close() has run.
     */
    public JDBDatabaseAccess getDBAccess(){
        return  this.databaseAccess;
    }

    /**
     * Asks OLDataSourceLookup, under the current session and mMyPathCode, which data source holds
     * F9860.
     */
    private String getToOLDataSourceString() throws JDESpecException {
        OLDataSourceLookup detailedDataSourceAccess = new OLDataSourceLookup(
            mSession, mMyPathCode);


        String olDataSourceName = detailedDataSourceAccess
            .getOLDataSourceName("F9860");

        if (sE1Logger.isDebug()) {
            StringBuffer message = new StringBuffer(286);

            message
                .append(" OL datasource name for F9860 on pathCode  = ");
            message.append(mMyPathCode);
            message.append(" is ");
            message.append(olDataSourceName);

            sE1Logger.debug(JdeLogComponent.METADATA, message
                .toString(), null, null, null);
        }

        return olDataSourceName;

    }

    /**
     * Synchronized so two callers cannot both open the F9860 connection; a non-null field means
     * the earlier connection is returned unchanged.
     */
    private synchronized void connectToOLDataSource() throws JDESpecException {
        if (null == olDatabaseAccess) {

            try {
                JDBBootstrapSpecMap mySpecMap = JDBBootstrapSpecMap
                    .getInstance();

                DatabaseDataSource datasource;

                try {
                    String olDataSourceName = getToOLDataSourceString();

                    // A JDBException from building the lookup service falls through to the outer
                    // catch and is reported as a connection failure.
                    ObjectLookupService svc = createObjectLookupService(mSession);

                    datasource = svc
                        .getDatabaseDataSource(olDataSourceName);
                }
                catch (DataSourceNotFoundException e) {

                    // A missing data source becomes JDBj_EXCEPTION_OCCURED carrying its message,
                    // separate from the connection-failure code below.
                    throw new JDESpecException(
                        JDESpecErrorCode.JDBj_EXCEPTION_OCCURED, e, e
                            .getMessage());

                }

                // Wrapping the one data source in a SimpleObjectLookupService makes every table on
                // this connection resolve to it.
                olDatabaseAccess = JDBSystem.connect(mSession,
                    new SimpleObjectLookupService(datasource), mySpecMap);

            }
            catch (JDBException e) {
                throw new JDESpecException(
                    JDESpecErrorCode.JDBj_CONNECTION_FAILURE, e);
            }

        }

        // The connection is kept open and reused until close()
    }

    /**
     * Connects lazily on first call, so the F9860 connection costs nothing until an object row is
     * read.
     */
    protected JDBDatabaseAccess getOLDatabaseAccess() throws JDESpecException {
        connectToOLDataSource();
        return olDatabaseAccess;
    }

    /**
     * Each call builds a new SpecAccessImpl bound to this repository, so all of them share its
     * connections.
     */
    public SpecAccessBase getSpecAccess(JdeSpecType specType)
    throws JDESpecException {
        return new SpecAccessImpl(this, specType);
    }

    /**
     * Reads the single F9860 row whose OBNM equals objectName and copies MD, FUNU, SY and PFX,
     * each trimmed, into an OLRecord. Database errors become JDBj_FETCH_FAILURE.
     */
    public OLRecord getOLRecord(String objectName) throws JDESpecException {
        OLRecord olRecord;

        try {

            // read OL record from F9860.
            JDBFieldMap f9860Record = getOLDatabaseAccess().selectSingleRow(
                F9860_TABLE, F9860_FIELDS,
                new JDBFieldComparison(OBNM_FIELD, JDBComparisonOp.EQ,
                    objectName), null);

            // Values are cast to String and trimmed, so fixed-width padding such as "ABC   " is
            // stored as "ABC".
            String menuName = ((String) f9860Record.getValue(MD_FIELD))
            .trim();

            String sortDescription = ((String) f9860Record
            .getValue(FUNU_FIELD)).trim();

            String systemCode = ((String) f9860Record.getValue(SY_FIELD))
            .trim();

            String productCode = ((String) f9860Record
            .getValue(PFX_FIELD)).trim();

            olRecord = new OLRecord(objectName, menuName, sortDescription,
                systemCode, productCode);

        }

        catch (JDBException e) {
            throw new JDESpecException(JDESpecErrorCode.JDBj_FETCH_FAILURE, e);
        }

        return olRecord;
    }

    /**
     * Order matters: package info must exist before connecting, since per-package database names
     * come from mPkgInfo, and the connection must exist before PACKAGE_INFO can be set on it.
     */
    protected void createSpecAccessLocal() throws JDESpecException {
        if (mSession == null) {
            throw new IllegalStateException("mSession is null.");
        }

        setLocalSpecAccessJDEPkgInfo();
        // The one-argument form skips login(), so the caller's session is used as-is.
        setSpecAccessProperties(mPkgInfo.getDataSourceName());
        setPackageInfoJDBProperty(databaseAccess);
    }

    /**
     * Package info comes from loginInfo before any sign-on; the two-argument
     * setSpecAccessProperties then signs on.
     */
    protected void createSpecAccessLocal(
            UserLoginInfo loginInfo) throws JDESpecException {
        setLocalSpecAccessJDEPkgInfo(loginInfo);
        setSpecAccessProperties(loginInfo, mPkgInfo.getDataSourceName());
        setPackageInfoJDBProperty(databaseAccess);
    }

    /**
     * Signs on only when no session exists; if one is already set, loginInfo is ignored and
     * ownership is unchanged.
     */
    protected void login(UserLoginInfo loginInfo) throws JDESpecException {

        if (mSession == null) {
            try {
                mSession = JDBSignon.signon(loginInfo);
                // Set right after sign-on so that close() later signs this session off.
                mInstanceOwnsSession = true;
            }
            catch (JDBException e) {
                throw new JDESpecException(
                    JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e);
            }

            // A null session from sign-on is treated as failure, wrapped as SPEC_REP_LOAD_FAILED
            // with SESSION_NOT_SIGNED_ON as cause.
            if (null == mSession) {
                sE1Logger.severe(
                    JdeLogComponent.METADATA,
                    "null session returned when logging into E1 with the login info : "
                        + loginInfo, null, null, null);
                throw new JDESpecException(
                    JDESpecErrorCode.SPEC_REP_LOAD_FAILED, new JDBException(
                        JDBErrorCode.SESSION_NOT_SIGNED_ON));
            }
        }

    }

    /**
     * Uses the caller's package info instead of creating one, then connects and attaches it
     * exactly as the LOCAL route does.
     */
    private void createSpecAccessRemote(
            UserLoginInfo loginInfo, PackageInfo pkgInfo)
    throws JDESpecException {

        mPkgInfo = pkgInfo;

        setSpecAccessProperties(loginInfo, mPkgInfo.getDataSourceName());
        setPackageInfoJDBProperty(databaseAccess);
    }

    /**
     * Prefers the login info's user, environment and role, falls back to the session's, else
     * writes a fixed unknown-credentials phrase.
     */
    private void appendUserInfo(UserLoginInfo loginInfo,
        StringBuffer message) {
        if (loginInfo != null) {
            message.append(" with user = ");
            message.append(loginInfo.getUser());
            message.append(" environment = ");
            message.append(loginInfo.getEnvironment());
            message.append(" role = ");
            message.append(loginInfo.getRole());

        }
        else if (mSession != null) {
            message.append(" with user = ");
            message.append(mSession.getUser());
            message.append(" environment = ");
            message.append(mSession.getEnvironment());
            message.append(" role = ");
            message.append(mSession.getRole());
        }
        else {
            message.append(" with unknown user credentials ");
        }
    }
    
    /**
     * Resolves the path code, connects, and only then records it in mMyPathCode, untrimmed, for
     * later F9860 lookups. No package info is attached, since the location is CENTRAL.
     */
    private void createSpecAccessCentral(UserLoginInfo loginInfo,
    		String pathCode)
    throws JDESpecException {

    	if (sE1Logger.isDebug()) {
    		StringBuffer message = new StringBuffer(286);
    		message.append("Creating SpecDBRepositoryImp");
    		appendUserInfo(loginInfo, message);
    		message.append(" PathCode = ");
    		message.append(pathCode);

    		sE1Logger.debug(JdeLogComponent.METADATA,
    				message.toString(), null, null, null);
    	}
    	
        // Resolve the datasource from the passed in pathCode.      
        String dataSourceName = resolveCentralObjectsDataSourceName(
        		loginInfo, pathCode);
       
        if (sE1Logger.isDebug()) {
            StringBuffer message2 = new StringBuffer(286);
            message2.append(" Resolved pathcode = ");
            message2.append(pathCode);
            message2.append(" to datasource = ");
            message2.append(dataSourceName);
            message2.append(" .Connecting to JDBj. ");

            sE1Logger.debug(JdeLogComponent.METADATA,
                    message2.toString(), null, null, null);
        }
        
        // The two-argument form signs on with loginInfo when no session was given.
        setSpecAccessProperties(loginInfo, dataSourceName);

        mMyPathCode = pathCode;
    }    
 
    /**
     * Unlike the central route, mMyPathCode ends up holding the resolved data source name rather
     * than a path code.
     */
    private void createSpecAccessWorkflow(UserLoginInfo loginInfo,
    		String dataSource) throws JDESpecException {    		

    	if (sE1Logger.isDebug()) {
    		StringBuffer message = new StringBuffer(286);
    		message.append("Creating SpecDBRepositoryImpl");
    		appendUserInfo(loginInfo, message);
    		message.append(" DataSource = ");
	        message.append(dataSource);


    		sE1Logger.debug(JdeLogComponent.METADATA,
    				message.toString(), null, null, null);
    	}
    	
        // Resolve the datasource from the passed in datasource.

        String dataSourceName = resolveWorkflowDataSourceName(loginInfo,
        		dataSource);

        if (sE1Logger.isDebug()) {
            StringBuffer message2 = new StringBuffer(286);
            message2.append(" Resolved data source (if null, resolution is " +
            		"to use OCM) = ");
            message2.append(dataSource);
            message2.append(" to datasource = ");
            message2.append(dataSourceName);
            message2.append(" .Connecting to JDBj. ");

            sE1Logger.debug(JdeLogComponent.METADATA,
                    message2.toString(), null, null, null);
        }
        
        setSpecAccessProperties(loginInfo, dataSourceName);

        mMyPathCode = dataSourceName;    	
    }

    /**
     * Trims the path code and returns the cached name when present. On a miss it opens a temporary
     * system connection, reads DATS from the F00942 row whose PATHCD matches, trims it, caches it
     * and closes the connection. For example " ABC " becomes key "ABC" and a DATS of "XYZ   " is
     * cached as "XYZ".
     */
    private String resolveCentralObjectsDataSourceName(
    		UserLoginInfo loginInfo, 
            String pathCode) throws JDESpecException {
    	
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
            		"Entering resolveCentralObjectsDataSourceName with " +
            		"Pathcode = " + pathCode, null, null, null);
        }

    	// A null path code fails at once, before any cache or database access.
    	if (null == pathCode) {
    		throw new NullPointerException("pathCode is null");
    	}
    	
    	pathCode = pathCode.trim();
    	
        String dsName = (String)sDataSourceMap.get(pathCode);
                
        if (null == dsName) {
        	// Not yet in the map;
	        JDBDatabaseAccess jacc = null;
	        try {
	            jacc = connectToSystemDataSource(loginInfo);
	
	            String[] selectedColumns = {DATS_FIELD};
	            JDBFieldComparison whereCondition = new JDBFieldComparison(
	                    PATHCODE_FIELD, JDBComparisonOp.EQ, pathCode);
	
	
	            JDBFieldMap f98611Map = jacc.selectSingleRow(new JDBTable(
	            		F00942_TABLE), selectedColumns, whereCondition, null);
	
	            // No matching row is reported as SPEC_DATASOURCE_RESOLUTION_FAILED naming the path
	            // code.
	            if (null == f98611Map) {
	                throw new JDESpecException(
	                	JDESpecErrorCode.SPEC_DATASOURCE_RESOLUTION_FAILED, pathCode);
	            }
	            else {
	                dsName = f98611Map.getString(DATS_FIELD).trim();
	            }
	        }
	        catch (JDBException e) {
	            throw new JDESpecException(
	            	JDESpecErrorCode.SPEC_DATASOURCE_RESOLUTION_FAILED, e, 
	            	pathCode);
	        }
	
	        finally {
	            // The temporary connection is closed in finally even when the query fails; close
	            // errors are only logged so the original outcome stands.
	            if (null != jacc) {
	
	                try {
	                    jacc.close();
	                }
	                catch (JDBException e) {
	                    sE1Logger.severe(
	                        JdeLogComponent.METADATA,
	                        "Errors closing JDBj connection.", null, null, e);
	                }
	            }
	
	        }
	        
	        // Reached only when no exception was thrown, so failed lookups are never cached and
	        // are retried next time.
	        sDataSourceMap.put(pathCode, dsName);	        	        
        }
        
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
            		" Exiting resolveCentralObjectsDataSourceName with " +
            		"DataSource = " + dsName, null, null, null);
        }
        
        return dsName;
    }
    
    /**
     * Opens a new connection the caller must close. Login info takes precedence over the session;
     * with neither, IllegalStateException is thrown.
     */
    protected JDBDatabaseAccess connectToSystemDataSource(
                                        UserLoginInfo loginInfo)
    	throws JDBException {

        JDBDatabaseAccess jacc;
		
		if (loginInfo != null) {
			jacc= JDB.connect(loginInfo, JDBBootstrapSpecMap.getInstance());
		}
		else if (mSession != null) {
			ObjectLookupService lookupSvc = 
						createObjectLookupService(mSession);

			jacc = JDBSystem.connect(mSession, lookupSvc, 
					JDBBootstrapSpecMap.getInstance());
		}
		else {
			throw new IllegalStateException(
				"loginInfo or mSession must be non-null");
		}
		
		return jacc;
	}
    
    /**
     * A non-null name is returned unchanged; only null triggers a lookup of the data source
     * holding the F98811 table.
     */
    private String resolveWorkflowDataSourceName(UserLoginInfo loginInfo, 
    		String passedDs) throws JDESpecException {
    	
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
            		"Entering resolveWorkflowDataSourceName with " +
            		"Pathcode = " + passedDs, null, null, null);
        }
        
        String dataSourceName = null;
                
        if (null != passedDs) {
        	// datsource name coming in is the same as the pathcode				
        	dataSourceName = passedDs;

        	if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.METADATA,
                		"Exiting resolveWorkflowDataSourceName with " +
                		"datsource name equal to Pathcode : " + 
                		dataSourceName, null, null, null);
        	} 
        	
        	return dataSourceName;
        } else {
        
        	DatabaseDataSource ds = getF98811DataSourceFromOCM(loginInfo);
        	dataSourceName = ds.getName();
        	
            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.METADATA,
                		" Exiting resolveWorkflowDataSourceName with " +
                		"DataSource = " + dataSourceName, null, null, null);
            }
        }   
        
        return dataSourceName;
    }
    
    /**
     * Get a datasource for F98811 via a call to the OCM.
     */
    private DatabaseDataSource getF98811DataSourceFromOCM(
    		UserLoginInfo loginInfo) throws JDESpecException {
 
    	try {
	    	ObjectLookupService olSvc = null;
	    	
		    // The lookup service is chosen by a filter of user, environment and role from the
		    // login info, or built from the session when there is no login info.
		    if (loginInfo != null) {
		        Properties filter = new Properties();
		        filter.put("user", loginInfo.getUser());
		        filter.put("environment", 
				   loginInfo.getEnvironment());
		        filter.put("role", loginInfo.getRole());
		        
		        olSvc = ObjectLookupServiceLoader.findService(filter);
		        
		    } else if (mSession != null){
		        try {
					olSvc = createObjectLookupService(mSession);
				} catch (JDBException e) {
					throw new JDESpecException(
							JDESpecErrorCode.JDBj_EXCEPTION_OCCURED, e);
				}
		    } else {
		    	throw new IllegalStateException("loginInfo or mSession must " +
		    			"be non-null");
		    }
		    
	        DatabaseDataSource ds = olSvc.getDatabaseDataSource(
	        		"F98811", ObjectType.TABLE);
	        
	        // A null result is treated the same as a lookup exception:
	        // SPEC_WF_DATASOURCE_RESOLUTION_FAILED.
	        if (null == ds) {
	        	throw new JDESpecException(JDESpecErrorCode.
	        			SPEC_WF_DATASOURCE_RESOLUTION_FAILED);
	        }
	        
	        return ds;
    	} catch (ServiceException e) {
           	throw new JDESpecException(JDESpecErrorCode.
            			SPEC_WF_DATASOURCE_RESOLUTION_FAILED, e);    		
    		
    	} catch (DataSourceNotFoundException e) {
           	throw new JDESpecException(JDESpecErrorCode.
        			SPEC_WF_DATASOURCE_RESOLUTION_FAILED, e);
    	}        
    }

    /**
     * Connects under the current session with a lookup service that knows only this data source,
     * so every table goes to it.
     */
    protected JDBDatabaseAccess createJDBDatabaseAccess(
            DatabaseDataSource datasource) throws JDBException {

        return JDBSystem.connect(getSession(), 
                new SimpleObjectLookupService(datasource), 
                JDBBootstrapSpecMap.getInstance());
    }


    /**
     * Looks up the named data source and, for MSDE_OLEDB, MSDE_ODBC and SSE, or E1ORACLE, replaces
     * it with one whose database is SPEC_ plus the package name. These branches read mPkgInfo, so
     * it must already be set. Other database types are returned as found.
     */
    protected DatabaseDataSource getPackageDataSource(String pRepositoryName)
        throws JDBException, MalformedDataSourceException {

    	ObjectLookupService svc = createObjectLookupService(mSession);
    	DatabaseDataSource ds;
    	
        try {
            ds = svc.getDatabaseDataSource(pRepositoryName);
        } catch (DataSourceNotFoundException e) {
			throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, e, 
						e.getMessage());
        }

        DatabaseType dbType = ds.getDatabaseType();

        if ((dbType == DatabaseType.MSDE_OLEDB)
            || (dbType == DatabaseType.MSDE_ODBC)
            || (dbType == DatabaseType.SSE)) {
            
            // Keeps server, port, Unicode flag, owner and instance from the looked-up source and
            // swaps only the name and physical database.
            ds = new BaseDatabaseDataSource("SPEC_MSDE",
                dbType, ds.getServer(),
                ds.getServerPort(), createPhysicalMSDEDatabaseName(mPkgInfo),
                ds.isUnicode(), ds.getOwner(), ds.getDatabaseInstance());
        }
        else if (dbType == DatabaseType.E1ORACLE) {
            ds = new BaseDatabaseDataSource("SPEC_E1ORACLE", dbType,
                    ds.getDatabase(), createPhysicalMSDEDatabaseName(mPkgInfo));
        }

        return ds;
    }

    /**
     * util method to create a new ObjectLookupService instance
     * 
     * @param sess
     *            the session under which the ObjectLookupService will be
     *            created
     * @return the new ObjectLookupService instance
     * @throws JDBException
     *             if there are any errors creating the instance
     */
    private static ObjectLookupService createObjectLookupService(
            Session sess) throws JDBException {
        // The session is passed to the loader through a filter under the key "session".
        Properties olsFilter = new Properties();
        olsFilter.put("session", sess);

        ObjectLookupService olsRet = null;

        try {
            olsRet = ObjectLookupServiceLoader.findService(olsFilter);
        }
        catch (ServiceException e) {
            throw new JDBException(
                JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
        }

        return olsRet;
    }

    /**
     * Applies only to LOCAL and REMOTE; there a null mPkgInfo is an IllegalArgumentException, and
     * a failed property set becomes JDBj_EXCEPTION_OCCURED.
     */
    protected void setPackageInfoJDBProperty(JDBDatabaseAccess jdbAccess)
        throws JDESpecException {
        if ((mSpecAccessType == JdeSpecLocation.LOCAL)
            || (mSpecAccessType == JdeSpecLocation.REMOTE)) {
            if (mPkgInfo == null) {
                throw new IllegalArgumentException(
                	"JDEPackageInfo should not be null if it is " +
                    "local or remote spec access.");
            }

            try {
                jdbAccess.setProperty(JDBPropertyName.PACKAGE_INFO, mPkgInfo);
            }
            catch (JDBException e) {
                throw new JDESpecException(
                    JDESpecErrorCode.JDBj_EXCEPTION_OCCURED, e);
            }
        }
    }

    /**
     * Logs, signs on if no session exists yet, then connects; login must come first because the
     * connection is made under mSession.
     */
    private void setSpecAccessProperties(UserLoginInfo loginInfo, 
            String dataSourceName) throws JDESpecException {

    	if (sE1Logger.isDebug()) {
    		StringBuffer message = new StringBuffer(286);
            
    		message.append(" Connecting to JDBj");
    		appendUserInfo(loginInfo, message);
    		message.append(" DataSource = ");
    		message.append(dataSourceName);
    		
    		sE1Logger.debug(JdeLogComponent.METADATA, message.toString(), 
    				null, null, null);
    	}

        login(loginInfo);
        setSpecAccessProperties(dataSourceName);
    }
    
    /**
     * Both lookup and connect failures become JDBj_CONNECTION_FAILURE with the data source name as
     * the message argument; on failure databaseAccess keeps its earlier value.
     */
    private void setSpecAccessProperties(String dataSourceName)
    throws JDESpecException {
    	
        if (sE1Logger.isDebug()) {

            StringBuffer message = new StringBuffer(286);
            message.append(" Connecting to JDBj with session = ");
            message.append(mSession);

            sE1Logger.debug(JdeLogComponent.METADATA, message.toString(), 
            		null, null, null);
        }
        
        try {

            // get the appropriate PackageDataSource
            DatabaseDataSource
                ds = getPackageDataSource(dataSourceName);

            // do the JDB connect using the logon parameters specified
            databaseAccess = createJDBDatabaseAccess(ds);

        }
        catch (JDBException e) {
            throw new JDESpecException(
            	JDESpecErrorCode.JDBj_CONNECTION_FAILURE, e,
            	new Object[] {dataSourceName});
        }
        catch (MalformedDataSourceException e) {
            throw new JDESpecException(
            	JDESpecErrorCode.JDBj_CONNECTION_FAILURE, e,
            	new Object[] {dataSourceName});
        }
    }

    /**
     * Prefixes the package name with "SPEC_", so package "PKG1" gives "SPEC_PKG1".
     */
    private static String createPhysicalMSDEDatabaseName(PackageInfo pkgInfo) {
        StringBuffer buf = new StringBuffer();
        buf.append("SPEC").append( "_" ).append(
            pkgInfo.getPackageName());
        return buf.toString();
    }

    /**
     * Creates package info from the session; a failure becomes SPEC_DATABASE_SERVICE_LOAD_FAILED
     * with this class and the session as arguments.
     */
    private void setLocalSpecAccessJDEPkgInfo() throws JDESpecException {

    	try {
			mPkgInfo = PackageInfoManager.
								getPackageInfoAccess(mSession).createPackageInfo();
		} catch (JDEPackageInfoException e) {
			throw new JDESpecException(
					JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED, e,
					new Object[] {SpecDBRepositoryImpl.class, mSession} );
		}
    }

    /**
     * Same as the session form but keyed by login info, used before any sign-on has happened.
     */
    private void setLocalSpecAccessJDEPkgInfo(UserLoginInfo loginInfo)
    	throws JDESpecException {

    	try {
			mPkgInfo = PackageInfoManager.getPackageInfoAccess(loginInfo)
					.createPackageInfo();
		} catch (JDEPackageInfoException e) {
			throw new JDESpecException(
					JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED, e,
					new Object[] {SpecDBRepositoryImpl.class, loginInfo} );
		}
    }

    /**
     * Closes the main connection, then the F9860 connection, then signs off an owned session,
     * nulling each so a second call does nothing. If one close throws, the later steps are
     * skipped.
     */
    private void closeJDBDatabaseAccess() throws JDBException {
    	if (databaseAccess != null) {
    		databaseAccess.close();
    		databaseAccess = null;
    	}
    	
    	if (olDatabaseAccess != null) {
    		olDatabaseAccess.close();
    		olDatabaseAccess = null;
    	}	
    	// Sessions handed in by the caller are left open; only a session created by login() is
    	// signed off here.
    	if (mSession != null && mInstanceOwnsSession == true) {
            mSession.signoff();
            mSession = null;
    	}
    }
}
