/*
 * Finds the data source recorded in F986101 for a table, working from a path code. If the caller
 * gave no path code, the first getOLDataSourceName call derives one from the session environment
 * via F00941 and keeps it in the instance. The data source search lists every F00941 environment
 * for that path code and queries F986101 for each, stopping at the first match. Two static
 * synchronized maps cache results across all instances: one maps environment to path code, the
 * other maps path code plus table to data source. Both caches also store null results, so misses
 * are not queried again, while JDBException failures leave nothing cached. Each database read
 * opens its own connection through getJDBDatabaseAccess and closes it in a finally block.
 */
package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The purpose of this class is to find the datasource file for the OL OCM records for a given table name
 *
 */
public class OLDataSourceLookup
{
    private static final JDBDatabaseObject F00941 = new JDBTable("F00941") ;
    private static final JDBDatabaseObject F986101 = new JDBTable("F986101") ;
    /**
     * LL is the environment column and PATHCD the path code column read from F00941.
     */
    private static final String ENV_FIELD = "LL";
    private static final String PATHCODE_FIELD = "PATHCD";
    private static final String [] F00941_ENV_FIELDS = { ENV_FIELD };
    private static final String [] F00941_PATHCODE_FIELDS = { PATHCODE_FIELD };
    /**
     * DATP is the only column fetched from F986101, and fieldMap.getString(0) reads it.
     */
    private static final String [] F986101_FIELDS = { "DATP" };
    private static final String ENHV_FIELD = "ENHV";
    private static final String UGRP_FIELD = "UGRP";
    private static final String OBNM_FIELD = "OBNM";
    private static final String STSO_FIELD = "STSO";
    private static final String JDE_PUBLIC = "*PUBLIC";
    private static final String ACTIVE_STATUS = "AV" ;

    /**
     * Values may be null; containsKey, not a null get, tells a cached miss from an uncached
     * environment.
     */
    private static Map sEnvToPathCodeMap = Collections.synchronizedMap(new HashMap()) ;
    /**
     * Keys are the path code and table name joined with no separator; for example, "PD" plus
     * "F0101" gives "PDF0101".
     */
    private static Map sPathCodeTableToDSMap = Collections.synchronizedMap(new HashMap()) ;

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(OLDataSourceLookup.class.getName());

    private Session mSession ;
    /**
     * Set by the constructor, but may be replaced by the first getOLDataSourceName call, and then
     * reused by later calls on this instance.
     */
    private String mPathCode;

    /**
     * Only stores its arguments; no database access happens until getOLDataSourceName.
     */
    public OLDataSourceLookup(Session session, String pathCode) throws JDESpecException
    {
        mSession = session ;
        mPathCode = pathCode ;
    }
    /**
     * Returns the datasource in the OL F986101 for the table name and the current users running environment
     * @param tableName the table name
     * @return the datasource found from the OL F986101
     */
    public String getOLDataSourceName(String tableName)
    {
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering OLDataSourceLookup.getOLDataSourceName() for Table :  " + tableName,
                            null,null,null);
        }

        String oldsLookupResultDS = null;

        //Do pathcode lookup for this signon.
        if ((mPathCode == null) || ("".equals(mPathCode.trim())) )
        {
            if(sE1Logger.isDebug())
            {
               sE1Logger.debug(JdeLogComponent.METADATA, "Pathcode passed in was not populated. Looking up pathcode based on signon environment.",
                               null,null,null);
            }

            boolean pathcodeEntryExitsInCache = false ;
            String env = mSession.getEnvironment();
            // A cached entry is taken even when its value is null, which makes mPathCode null and
            // ends the lookup without touching F00941.
            if(sEnvToPathCodeMap.containsKey(env))
            {
                pathcodeEntryExitsInCache = true ;
                mPathCode = (String) sEnvToPathCodeMap.get(env);
            }

            // F00941 is read only when the cache had no entry and mPathCode is still null.
            if((mPathCode == null) && (!pathcodeEntryExitsInCache) )
            {
                if(sE1Logger.isDebug())
                {
                   StringBuffer infoMsg = new StringBuffer(286) ;
                   infoMsg.append("Pathcode entry not found for Env = ") ;
                   infoMsg.append(env) ;
                   infoMsg.append(" in cache. Reading F00941.") ;

                   sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                                   null,null,null);
                }
                mPathCode = retrievePathCode(env);
            }

            // Without a path code the F00941 environment search has nothing to filter on, so the
            // method returns null here.
            if(mPathCode == null)
            {
                if(sE1Logger.isDebug())
                {
                   StringBuffer infoMsg = new StringBuffer(286) ;
                   infoMsg.append("Exiting OLDataSourceLookup.getOLDataSourceName()") ;
                   infoMsg.append(" for Table :  ") ;
                   infoMsg.append(tableName) ;
                   infoMsg.append(" with a null OL datasource.") ;

                   sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                                   null,null,null);
                }
                //exit, not much more can be done here
                return null;
            }
        }

        // Reached either with the caller's path code or with the one just resolved.
        oldsLookupResultDS = retrieveOLDataSourceName(tableName);
        if(sE1Logger.isDebug())
        {
           StringBuffer infoMsg = new StringBuffer(286) ;
           infoMsg.append("Exiting OLDataSourceLookup.getOLDataSourceName() for Table :  ") ;
           infoMsg.append(tableName) ;
           infoMsg.append(" with OL datasource  = ") ;
           infoMsg.append(oldsLookupResultDS) ;

           sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                           null,null,null);
        }
        return oldsLookupResultDS;
    }

    /**
     * Returns the pathcode associated to environment
     */
    private String retrievePathCode(String env)
    {
        if(sE1Logger.isDebug())
        {
           sE1Logger.debug(JdeLogComponent.METADATA, "Entering OLDataSourceLookup.retrievePathCode() for sigon environment :  " + env,
                           null,null,null);
        }

        String pathcodeResult = null ;
        JDBDatabaseAccess jdbConnection = null ;
        try
        {
            // A new connection is opened for every uncached lookup and closed in the finally block
            // below.
            jdbConnection = getJDBDatabaseAccess();

            JDBFieldMap fieldMap = fetchPathCodeFromF00941(jdbConnection);
            if(fieldMap != null)
            {
                // Column 0 is PATHCD, the only field selected; a null map leaves the result null.
                pathcodeResult = fieldMap.getString(0);
            }
            // A null result is cached too, so an environment with no F00941 row is not re-read. A
            // JDBException skips this put, so the next call queries again.
            sEnvToPathCodeMap.put(env, pathcodeResult) ;
        }
        catch(JDBException jde)
        {
            if(sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.METADATA, "JDBj Exception during pathcode lookup. Pathcode is null.",
                                null,null,jde);
            }

        }
        finally
        {
            if(null != jdbConnection)
            {
                try
                {
                    jdbConnection.close() ;
                }
                catch(JDBException jde)
                {
                    // A close failure is logged as severe and not rethrown, so the caller still
                    // receives pathcodeResult.
                    sE1Logger.severe(JdeLogComponent.METADATA, "Error when closing JDBj connection!",
                                null,null,jde);
                }
            }
        }
        if(sE1Logger.isDebug())
        {
           sE1Logger.debug(JdeLogComponent.METADATA, "Exiting OLDataSourceLookup.retrievePathCode() with pathcode :  " + pathcodeResult,
                           null,null,null);
        }

        return pathcodeResult ;
    }

    private String retrieveOLDataSourceName(String tablename)
    {
        if(sE1Logger.isDebug())
        {
           sE1Logger.debug(JdeLogComponent.METADATA, "Entering OLDataSourceLookup.retrieveOLDataSourceName() for Table :  " + tablename,
                           null,null,null);
        }

        String oldsLookupResultDS = null;
        JDBResultSet rs = null;
        boolean lookupFailed = false;
        JDBDatabaseAccess jdbConnection = null ;
        // Uses the instance path code, which getOLDataSourceName has already resolved, as part of
        // the cache key.
        String pathCodeTableCacheKey = mPathCode + tablename ;
        // A cached null returns null at once without any database access.
        if(sPathCodeTableToDSMap.containsKey(pathCodeTableCacheKey))
        {
            oldsLookupResultDS = (String) sPathCodeTableToDSMap.get(pathCodeTableCacheKey);
            if(sE1Logger.isDebug())
            {
               StringBuffer infoMsg = new StringBuffer(286) ;
               infoMsg.append("Exiting OLDataSourceLookup.retrieveOLDataSourceName()") ;
               infoMsg.append(" with OL Datasource = ") ;
               infoMsg.append(oldsLookupResultDS) ;
               infoMsg.append(" from cache.") ;

               sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                               null,null,null);
            }
            return oldsLookupResultDS ;
        }

        try
        {
            jdbConnection = getJDBDatabaseAccess();

            // Returns every environment row whose PATHCD equals mPathCode; each row is tried in
            // order below.
            rs = fetchEnvironmentFromF00941(jdbConnection) ;
            JDBFieldMap valueFieldMap = rs.fetchNext();
            while(valueFieldMap != null)
            {
                String oclentvValue = valueFieldMap.getString(0);
                // The composite selection holds four equality comparisons: the environment, the
                // table name, the *PUBLIC user group, and the AV status.
                JDBCompositeSelection selection = new JDBCompositeSelection(new JDBFieldComparison(ENHV_FIELD, JDBComparisonOp.EQ, oclentvValue));
                selection.addSelection(new JDBFieldComparison(OBNM_FIELD, JDBComparisonOp.EQ, tablename));
                selection.addSelection(new JDBFieldComparison(UGRP_FIELD, JDBComparisonOp.EQ, JDE_PUBLIC));
                selection.addSelection(new JDBFieldComparison(STSO_FIELD, JDBComparisonOp.EQ, ACTIVE_STATUS));

                // The first environment that yields an F986101 row decides the result, and later
                // environments are not read.
                JDBFieldMap fieldMap = fetchDSFromOCM(jdbConnection, selection) ;
                if(fieldMap != null)
                {
                    oldsLookupResultDS = fieldMap.getString(0);
                    if(sE1Logger.isDebug())
                    {
                       StringBuffer infoMsg = new StringBuffer(286) ;
                       infoMsg.append("OL DataSource ") ;
                       infoMsg.append(oldsLookupResultDS) ;
                       infoMsg.append(" found for table = ") ;
                       infoMsg.append(tablename) ;
                       infoMsg.append(" environment = ") ;
                       infoMsg.append(oclentvValue) ;
                       infoMsg.append(" for pathcode = ") ;
                       infoMsg.append(mPathCode) ;
                       infoMsg.append(" .Exiting OLDataSourceLookup.retrieveOLDataSourceName().") ;

                       sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                                       null,null,null);
                    }
                    // Returning from inside try still runs the finally block, which caches the
                    // found data source and closes the result set and connection.
                    return oldsLookupResultDS;
                }
                valueFieldMap = rs.fetchNext();
            }
            if(sE1Logger.isDebug())
            {
               StringBuffer infoMsg = new StringBuffer(286) ;
               infoMsg.append("OL DataSource not found for table = ") ;
               infoMsg.append(tablename) ;
               infoMsg.append(" and for pathcode = ") ;
               infoMsg.append(mPathCode) ;
               infoMsg.append(" .Exiting OLDataSourceLookup.retrieveOLDataSourceName()") ;
               infoMsg.append(" with a null.") ;

               sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(),
                               null,null,null);
            }
            // The null result is cached by the finally block, so the same path code and table pair
            // returns early next time.
            return null;
        }
        catch(JDBException jde)
        {
            if(sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.METADATA, "JDBj Exception during OL Datasource lookup. Exiting OLDataSourceLookup.retrieveOLDataSourceName() with a null.",
                                null,null,jde);
            }

            // Nothing is cached after a failed query, so the next call for this key queries again.
            lookupFailed = true;
            return null;
        }
        finally
        {
           //add Null datasources to the cache, so later checks for table/pathcode combinations
           //that have no ds return early
           if(!lookupFailed)
           {
               // Runs for both found and not-found outcomes; only the JDBException path skips it.
               sPathCodeTableToDSMap.put(pathCodeTableCacheKey, oldsLookupResultDS);
           }

           // Any JDBException while closing is swallowed, so it never replaces the value already
           // being returned.
           try
           {
              //close anything that is open
              if(rs != null)
              {
                  rs.close();
              }
              if(jdbConnection != null)
              {
                  jdbConnection.close();
              }
           }
           catch(JDBException jde)
           {}
        }
    }
    /**
     * Returns the pathcode for the current signon in the F00941 of the OL tables
     * @param jdbConnection the jdb connection
     * @return the pathcode
     */
    protected JDBFieldMap fetchPathCodeFromF00941(JDBDatabaseAccess jdbConnection) throws JDBException
    {
        //select single row to find the pathcode for this signon
        String env = mSession.getEnvironment();
        // Looks up the session's environment in F00941 and selects the path code column; callers
        // treat a null map as no path code.
        return jdbConnection.selectSingleRow(F00941,
                                             F00941_PATHCODE_FIELDS,
                                             new JDBFieldComparison(ENV_FIELD, JDBComparisonOp.EQ, env),
                                             null);

    }

    /**
     * Each call builds a new lookup service and a new connection, which the caller must close.
     */
    protected JDBDatabaseAccess getJDBDatabaseAccess() throws JDBException
    {
        ObjectLookupService objectLookupService = createObjectLookupService(mSession);
        return JDBSystem.connect(mSession,
                                 objectLookupService,
                                 JDBBootstrapSpecMap.getInstance());
    }

    private ObjectLookupService createObjectLookupService(Session session) throws JDBException
    {
        Properties props = new Properties();
        props.put("session",session);

        ObjectLookupService objectLookupService = null;
        try
        {
            objectLookupService = ObjectLookupServiceLoader.findService(props);
        }
        catch(ServiceException e)
        {
            // A ServiceException is turned into a JDBException, so the callers' JDBException
            // handlers also cover lookup-service failures; the original exception is not attached.
            throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
        }
        return objectLookupService;
    }
    /**
     * Returns the environments in the F00941 that belong to the current pathcode
     * @param jdbConnection the jdb connection
     * @return the result set of environments
     */
    protected JDBResultSet fetchEnvironmentFromF00941(JDBDatabaseAccess jdbConnection) throws JDBException
    {
        // The result set stays open; retrieveOLDataSourceName closes it in its finally block.
        return jdbConnection.select(F00941,
                                 F00941_ENV_FIELDS,
                                 new JDBFieldComparison(PATHCODE_FIELD, JDBComparisonOp.EQ, mPathCode),
                                 null);
    }

    protected JDBFieldMap fetchDSFromOCM(JDBDatabaseAccess jdbConnection, JDBSelection selection) throws JDBException
    {
        // Fetches the single DATP column of one F986101 row matching the given selection.
        return jdbConnection.selectSingleRow(F986101, F986101_FIELDS, selection, null);
    }
}
