package com.brivoza.database.services.bootstrap;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.db.SecurityMobile;
import com.brivoza.system.security.db.SecurityWIN32LocalDB;

import java.util.Map;

/**
 * This represents the static bootstrap information for establishing JDBj database connections.  The ability to
 * establish JDBj connections requires this bootstrap information because using a spec map and the OCM requires
 * certain information that is accessed as database tables.  Further, in order to establish a JDE database
 * connection an environment must be specified in order to properly access every E1 table.  However we need the
 * ability to access the spec map as well as tables in the OCM to determine the default environment for a specific
 * E1 table in order to construct the E1 data source that will be used to construct a JDE database connection.
 * Accessing the spec map and the OCM requires an OCM data source which can be tricky.  It can be tricky because
 * the most generic data source information in the event the table is not in the OCM is as generic as possible.
 * To solve this problem we constructed a two phase bootstrapping mechanism.  The generic information enables us
 * to access the spec map and the OCM which then gives us the ability to get very custom information of an OCM
 * table and spec specific to a table and then subsequently construct a data source in order to establish database
 * connections for a specific table.
 */
public class JDBBootstrap
{
    /**
     * The bootstrap data source section.
     */
    private static final String BOOTSTRAP_DATA_SOURCE_SECTION = "JDBj-BOOTSTRAP DATA SOURCE";
    /**
     * The name of the section for the spec data source.
     */
    private static final String SPEC_DATA_SOURCE_SECTION = "JDBj-SPEC DATA SOURCE";
    /**
     * The bootstrap spec map.
     */
    private static SpecMap sBootstrapSpecMap;
    /**
     * The bootstrap exception.
     */
    private static Throwable sBootstrapException;
    /**
     * The data source for the OCM.
     */
    private static DatabaseDataSource sOcmDataSource;
    /**
     * The data source for the spec map.
     */
    private static DatabaseDataSource sSspecDataSource;
    /**
     * The physical database connection information for accessing the spec map.
     */
    private static DatabaseSignon sSpecDatabaseSignon;
    /**
     * This is the reference to the E1 logger.
     */
    private static E1Logger sE1Logger;

    /**
     * Set up the bootstrap information in the static initializer.
     */
    static
    {
        // The bootstrap exception has not occurred.
        sBootstrapException = null;
        // The bootstrap spec map is not defined.
        sBootstrapSpecMap = null;
        // The bootstrap OCM data source is not defined.
        sOcmDataSource = null;
        // The bootstrap spec data source is not defined.
        sSspecDataSource = null;
        // The bootstrap database signon is not defined.
        sSpecDatabaseSignon = null;
        // Get the E1 logger
        sE1Logger = JdeLog.getE1Logger(JDBBootstrap.class);
        
        // Any exception from here on is caught and stored rather than thrown, so loading this
        // class always succeeds. Every public getter then rethrows it as BOOTSTRAP_ERROR, so
        // fields that were set before the failure are never handed out.
        try
        {
            // Get the bootstrap spec map instance
            sBootstrapSpecMap = JDBBootstrapSpecMap.getInstance();
    
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.JDBJ,
                    "JDBj bootstrap spec map initialized.", null, null, null);
            }
            
            // Get the instance of the configuration for the bootstrap data source
            JDBConfig config = JDBConfig.getInstance();
        
            // Get the bootstrap data source section.
            Map section = config.getSection(BOOTSTRAP_DATA_SOURCE_SECTION);
        
            // The section should have been found.
            if (section == null)
            {
                // Throwing here skips everything below, so the spec data source and spec signon
                // also stay null. Callers only see this when a getter rethrows it.
                throw new JDBException(JDBErrorCode.MISSING_CONFIG_SECTION, BOOTSTRAP_DATA_SOURCE_SECTION);
            }
        
            // Assign the bootstrap OCM data source based on the section.
            sOcmDataSource = new BaseDatabaseDataSource(section);
        
            if (sE1Logger.isDebug())
            {
                StringBuffer msg = new StringBuffer(100);
                msg.append("JDBj bootstrap data source initialized: ");
                msg.append(sOcmDataSource);
                msg.append(".");
    
                sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
            }
            boolean useSspecDataSource = false;
            // Check the jdbj.ini file for a section overriding the spec in OCM. If the section
            // exists with a name, we do not lookup the spec through OCM.
            useSspecDataSource = config.ifSectionExists(SPEC_DATA_SOURCE_SECTION);
            // The override needs both the section and a non-empty "name" entry. Without them, the
            // spec data source and spec signon stay null, and their getters return null without
            // error.
            if (useSspecDataSource && !"".equals(config.getConfigValue(SPEC_DATA_SOURCE_SECTION,"name", ""))){
                if (sE1Logger.isDebug())
                {
                    sE1Logger.debug(JdeLogComponent.JDBJ, "The jdbj.ini defines a specification datasource overwride, OCM will not be used to the obtain spec datasource", "The section [JDBj-SPEC DATA SOURCE] exists in the jdbj.ini which overrides any OCM mappings.", null, null);
                }
                // Existence of the section was just confirmed by ifSectionExists, so no null check
                // like the one for the bootstrap section is made here.
                sSspecDataSource = new BaseDatabaseDataSource(config.getSection(SPEC_DATA_SOURCE_SECTION));
                String user = null;
                String pwd = null;
                boolean msde = false;
                //If the data source is MSDE
                msde = sSspecDataSource.getDatabaseType().isMSDE();
                boolean sse = false;
                //If the data source is SSE
                sse = sSspecDataSource.getDatabaseType().isSSE();
                boolean isE1Oracle = false;
                //If the data source is E1 Oracle
                isE1Oracle = sSspecDataSource.getDatabaseType().isE1Oracle();
                //If the client type is mobile (regardless database type )              
                if ("mobile".equalsIgnoreCase(JdeProperty.getProperty(
                        "INSTALL", "ClientType", 
                        "default"))){
                    // This check runs before any database type test, so a mobile client uses these
                    // credentials even for MSDE, SSE or E1 Oracle databases.
                    user = SecurityMobile.getMobileUser();
                    pwd = SecurityMobile.getMobilePassword();
                }else if(msde || sse ){
                    //if the database is MSDE or SSE, we use user sa 
                    user = "sa";
                    // MSDE and SSE share this local password with the E1 Oracle branch below; only
                    // the user name differs.
                    pwd = SecurityWIN32LocalDB.getLocalWIN32DBPwd();
                }else if(isE1Oracle){
                    //if the database is E1 Oracle, we use user SYSTEM
                    user = "SYSTEM";
                    pwd = SecurityWIN32LocalDB.getLocalWIN32DBPwd();
                    
                }else {
                    //otherwise the user name /password come from the spec data source section 
                    user = config.getConfigValue(SPEC_DATA_SOURCE_SECTION, "user");
                    // For every other database type, the section itself must hold user and
                    // password. No default is given here, unlike the "name" lookup above.
                    pwd = config.getConfigValue(SPEC_DATA_SOURCE_SECTION, "password");
                }
                // The spec signon is only ever built inside this override branch.
                sSpecDatabaseSignon=new DatabaseSignon(user,pwd);

                if (sE1Logger.isDebug())
                {
                    StringBuffer msg = new StringBuffer(100);
                    msg.append("JDBj bootstrap spec physical connection properties initialized: ");
                    msg.append(sSpecDatabaseSignon);
                    msg.append(".");
    
                    sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
                }
                    // This is only a debug notice; a LOB column does not stop the bootstrap.
                    if(sE1Logger.isDebug() && sSspecDataSource.isLob()){
                        sE1Logger.debug(JdeLogComponent.JDBJ,
                            "JDBj bootstrap shows column WBJPO of F989999 is BLOB type. Please check !",
                            null, null, null);
                    }
                  
                
            }
          
        }
        catch (Exception e)
        {
            // Make note of the exception
            recordBootstrapException(e);
        }
    }

    /**
     * This is the private constructor that assures that an instance of this class cannot be created
     * because this class is only comprised of static methods.
     */
    private JDBBootstrap()
    {
    }

    /**
     * Defensively check if the bootstrap configuration has determined to have thrown an exception
     *
     * @exception  JDBException thrown if the bootstrapping configuration has thrown an exception
     */
    private static void checkBootstrapException()
        throws JDBException
    {
        // Has the bootstrapping configuration thrown an exception
        if (sBootstrapException != null)
        {
            // The recorded failure is kept as the cause. Nothing clears it, so every later call
            // fails the same way.
            throw new JDBException(JDBErrorCode.BOOTSTRAP_ERROR, sBootstrapException);
        }
    }

    /**
     * Record that a bootstrap configuration error has occurred
     *
     * @param  throwable  The throwable that determines that a bootstrap configuration error has occurred
     */
    private static void recordBootstrapException(Throwable throwable)
    {
        // We should only bother to set this once
        if (sBootstrapException == null)
        {
            // Only the first failure is kept, so later failures cannot hide the root cause.
            sBootstrapException = throwable;
        }
    }

    /**
     * Get the OCM data source based on where the OCM is.
     *
     * @return  the OCM data source based on the specified information in the bootstrap ini file
     * @exception  JDBException thrown in the event the bootstrap configuration failed
     */
    public static DatabaseDataSource getPhysicalOCMDatabaseDataSource()
        throws JDBException
    {
        // Defensively check for bootstrap exception
        checkBootstrapException();
        // Return the physical object data source.
        return sOcmDataSource;
    }

    /**
     * Get the bootstrapping data source for the spec.
     *
     * @return DatabaseDataSource the bootstrap data source for the spec 
     * @exception  JDBException thrown in the event the bootstrap configuration failed
     */
    public static DatabaseDataSource getPhysicalSpecDatabaseDataSource()
        throws JDBException
    {
        // Defensively check for bootstrap exception
        checkBootstrapException();
        // Return the physical data source for spec file
        return sSspecDataSource;
    }
    
    /**
     * Get the bootstrapping database signon for the spec.
     *
     * @return DatabaseSignon the bootstrap database signon for the spec 
     * @exception  JDBException thrown in the event the bootstrap configuration failed
     */
    public static DatabaseSignon getSpecDatabaseSignon()
        throws JDBException
    {
        // Defensively check for bootstrap exception
        checkBootstrapException();
        // Return the database signon for spec file
        return sSpecDatabaseSignon;
    }

 
}
