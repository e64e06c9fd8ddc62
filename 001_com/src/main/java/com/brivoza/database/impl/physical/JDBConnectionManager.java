/*
 * Loads the configured JDBC drivers once, at class load, and then hands out physical connections
 * from a shared pool, creating new driver connections only when the pool has none free for the
 * key. Class-load state is held in static fields: the JDBC trace flag, statement cache sizes,
 * AS/400 settings and any boot exception. Each public pool operation first rethrows a stored boot
 * exception. A request builds database-specific connection parameters, derives a pool key from
 * user and password, and checks a connection out under a lock on the pool. It then wraps the
 * connection in an SQLPhysicalConnection.
 */
package com.brivoza.database.impl.physical;

import com.ibm.as400.access.CharConverter;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.BaseCacheStatistics;
import com.brivoza.base.util.CacheStatistics;
import com.brivoza.base.util.Counter;
import com.brivoza.base.util.RetryException;
import com.brivoza.base.util.Retryer;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.as400.AS400ConnectionParams;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.oracle.OracleConnectionParams;
import com.brivoza.database.impl.oracle.OracleTNS;
import com.brivoza.database.impl.sql.SQLPhysicalConnection;
import com.brivoza.database.impl.sqlserver.SQLServerConnectionParams;
import com.brivoza.database.impl.udb.UDBConnectionParams;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.DatabaseSignon;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import oracle.jdbc.OracleConnection;

/*
JDBConnectionManager loads the JDBC Drivers identified in the JDBj-JDBC DRIVERS section of the configuration, instantiates the JDBConnectionPool,
and hands out physical connections taken from (or newly created for) that pool. Pooled connections are identified by the connection pool key
built from the data source, user and password.

If no pooled connection can be checked out and none can be created, a JDBMaxPoolSizeException is thrown; getConnection() retries the
operation before giving up.
 */

public class JDBConnectionManager
{
    
    

	/**
	 * Declared before the other statics, so the constructor runs first in class initialisation. It
	 * runs before sConfig, the static block and the pool exist, and so must not touch them.
	 */
	private static final JDBConnectionManager SINGLETON = new JDBConnectionManager();
    
    private static final String POOL_SECTION = "JDBj-CONNECTION POOL";
    private static final String LOGS_SECTION = "JDBj-LOGS";
	private static final String DRIVER_SECTION = "JDBj-JDBC DRIVERS";
    private static final String ORACLE_SECTION = "JDBj-ORACLE";
    private static final String SERVER_SECTION = "JDBj-SERVER";
    
    private static final String JDBC_TRACE= "jdbcTrace";    
    private static final String ORACLE_TNS_LOCATION= "tns";
    private static final String DBCS_CONVERSION_TOLERANT= "dbcsConversionTolerant";
    private static final String STATEMENT_CACHE_SIZE = "maxSize";
    private static final String STATEMENT_CACHE_PURGE_SIZE = "cachePurgeSize";
    
    private static final String ORACLE_DSN="ORACLE";
	private static final String SQLSERVER_DSN="SQLSERVER";
    private static final String UDB_DSN="UDB";
	private static final String AS400_DSN="AS400";

	/**
	 * Passed to Retryer as the retry count and the interval between attempts when a connection
	 * cannot be obtained.
	 */
	private static final int MAX_RETRIES = 3;
	private static final int RETRY_INTERVAL = 60000;

	private static boolean sIsJdbcTraceOn = false;
	/**
	 * Set only by the static block when booting fails; checkInitializationException rethrows this
	 * same instance on every later call.
	 */
	private static JDBException sJdbException = null;
	/**
	 * Stays null when driver registration throws, because the pool is only fetched after
	 * registerDrivers succeeds.
	 */
	private static JDBConnectionPool sConnectionPool = null;

    /**
     * Defaults used when the pool section has no maxSize or cachePurgeSize entry; both are handed
     * to every new JDBPooledConnection.
     */
    private static int sMaxStatements = 50;
    private static int sCleanOldStatements = 5;
	private static String sAs400DatabaseASP;
	private static String sAs400Package;
    private static String sAs400PackageLibrary;
	private static boolean sIsAS400ExtendedDynamicOn;
	private static boolean sIsAS400NativeJDBCDriver;

    private static JDBConfig sConfig = JDBConfig.getInstance();
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBConnectionManager.class);
	/**
	 * One counter shared by every pooled connection created here; the statistics object reports it
	 * as the number of cached entries.
	 */
	private static Counter sTotalCachedStatements = new Counter();

    static
	{
		try
		{
            // Every config value is read before drivers are registered, so registration and pool
            // creation see the final settings.
            sIsJdbcTraceOn = sConfig.getBooleanConfigValue(LOGS_SECTION, JDBC_TRACE, false);
            
            String oracleTnsLocation =  sConfig.getConfigValue(ORACLE_SECTION, ORACLE_TNS_LOCATION, null);
            sMaxStatements = sConfig.getIntConfigValue(POOL_SECTION,  STATEMENT_CACHE_SIZE, sMaxStatements);
            sCleanOldStatements = sConfig.getIntConfigValue(POOL_SECTION,  STATEMENT_CACHE_PURGE_SIZE, sCleanOldStatements);

			OracleTNS.loadTNS(oracleTnsLocation);
            
			// With tracing on, DriverManager writes its log to standard output with auto-flush.
			if (sIsJdbcTraceOn)
			{
				DriverManager.setLogWriter(new PrintWriter(System.out, true));
			}

			JDBSystemProperties jsp = JDBSystemProperties.getInstance();
			sAs400DatabaseASP = (String)jsp.get(JDBPropertyName.AS400_Database_ASP);
			sAs400Package = (String)jsp.get(JDBPropertyName.AS400_PACKAGE);
            sAs400PackageLibrary = (String)jsp.get(JDBPropertyName.AS400_PACKAGE_LIBRARY);
			sIsAS400ExtendedDynamicOn = jsp.getBoolean(JDBPropertyName.AS400_EXTENDED_DYNAMIC);
			sIsAS400NativeJDBCDriver = jsp.getBoolean(JDBPropertyName.AS400_NATIVE_JDBC_DRIVER);
            
			// If this throws, getInstance below is skipped and the exception is kept instead of
			// failing class loading.
			registerDrivers();
			sConnectionPool = JDBConnectionPool.getInstance();
		} 
		catch (JDBException pe)
		{
			sJdbException = pe;
		}
	}

	private JDBConnectionManager()
	{
        final Hashtable keyProps = new Hashtable();
       	keyProps.put("metricGroup", "JDBj");
       	// Registers this instance as a runtime metric under the metricGroup key JDBj; the returned
       	// name is kept in objectName.
       	objectName = Server.getServer().registerRuntimeMetric(this, keyProps, "jdb_connection_manager");
	}

	public static JDBConnectionManager getInstance()
	{
		return SINGLETON;
	}

	public void cleanAllConnectionPools() throws JDBException
	{
		checkInitializationException();
		// Each of these maintenance calls checks the boot exception first, since sConnectionPool
		// is null when booting failed.
		sConnectionPool.cleanPool();
	}
    
	public void cleanCheckedoutConnections() throws JDBException
	{
		checkInitializationException();
		sConnectionPool.cleanCheckedoutPool();
	}
	public void stopThreadInConnectionPool() throws JDBException
    	{
		sConnectionPool.cancel();
		sConnectionPool.stopTimer();
	}
    
	public void cleanConnectionPool( DatabaseDataSource aDatabaseDataSource, String aUser, String aPassword) throws JDBException
	{		
		checkInitializationException();
        // A fresh parameters object is built just to derive the key, and only its first element
        // names the pool that is cleaned.
        String[] poolKey = getConnectionParams(aDatabaseDataSource).getConnectionPoolKey(aUser, aPassword);
		sConnectionPool.cleanPool(poolKey[0]);
	}	

	public void cleanPreparedStatementCache (DatabaseDataSource aDatabaseDataSource, String aUser, String aPassword) throws JDBException
	{		
		checkInitializationException();
        String[] poolKey = getConnectionParams(aDatabaseDataSource).getConnectionPoolKey(aUser, aPassword);
		sConnectionPool.cleanPreparedStatementCache(poolKey[0]);
	}	

	public void cleanPreparedStatementCache () throws JDBException
	{		
		checkInitializationException();
        // Without a data source, the prepared statement caches of the whole pool are cleaned.
        sConnectionPool.cleanPreparedStatementCache();
	}	

	public JDBPhysicalAccess getConnection(
		JDBCondensedAccessHandle aDalAccess, 
		DatabaseDataSource aDatabaseDataSource,
		DatabaseSignon aSignon) throws JDBException
	{
        return getConnection(aDalAccess, aDatabaseDataSource, aSignon, null);
	}	
	
	public JDBPhysicalAccess getConnection(
		JDBCondensedAccessHandle aDalAccess, 
		DatabaseDataSource aDatabaseDataSource,
		DatabaseSignon aSignon,
        ObjectLookupService aObjectLookupService) throws JDBException
	{
		checkInitializationException();

        // The wrapper holds all four inputs so that Retryer can repeat the attempt; the connection
        // is read back from it only after retry returns normally.
        JDBRetryableConnection jrc = new JDBRetryableConnection(aDalAccess, aDatabaseDataSource, aSignon, aObjectLookupService);
        try
        {
            Retryer.retry(jrc, RETRY_INTERVAL, MAX_RETRIES);
        } 
        catch (RetryException re)
        {
            // Giving up after the configured retries surfaces as a RETRYABLE_OPERATION_FAILED
            // exception that wraps the retry failure.
            throw new JDBException(JDBErrorCode.RETRYABLE_OPERATION_FAILED, re);
        }

        return jrc.getSQLPhysicalConnection();
	}					

	public CacheStatistics getConnectionPoolStatistics() throws JDBException
	{
		checkInitializationException();
		return sConnectionPool.getConnectionPoolStatistics();
	}

	public CacheStatistics getPreparedStatementCacheStatistics() throws JDBException
	{
		checkInitializationException();
		// Returns the live statistics object, not a copy, so callers see later counts too.
		return mCacheStatistics;
	}
    
	JDBPhysicalAccess getPhysicalConnection(
		JDBCondensedAccessHandle aDalAccess, 
		DatabaseDataSource aDatabaseDataSource,
		DatabaseSignon aSignon,
		ObjectLookupService aObjectLookupService) throws JDBException, JDBMaxPoolSizeException
	{
		String user = aSignon.getUser();
		String password = aSignon.getPassword();
		// A null user or password never reaches the pool and fails with
		// INVALID_CONNECTION_PARAMETERS.
		if (user != null && password != null)
		{
			JDBConnectionParams connectionParams = getConnectionParams(aDatabaseDataSource);
			String[] connectionPoolKey = connectionParams.getConnectionPoolKey(user, password);

			String iso = null;


			// The isolation level is read before taking the pool lock and applied after it is
			// released, so that driver call happens outside the lock.
			iso = (String)aDalAccess.getConnectionProperty(JDBPropertyName.TRANSACTION_ISOLATION).get();

			//Synchronizing, so we can make sure we lock on the entire connection pool
			//that way we will not have any synchronization issues if several Thread
			//try to accesss a connection at the same time
			JDBPooledConnection pc2 = null;
			// Checking out, counting and creating all happen under this one lock. Two threads
			// therefore cannot both see an empty pool for a key and over-create connections.
			synchronized (sConnectionPool)
			{
				// The full key array is used for check-out and check-in, while pool-wide counts
				// and cleaning use only its first element.
				pc2 = sConnectionPool.checkOut(connectionPoolKey);

				if (pc2 == null)
				{
					// The pool decides how many connections to add. If it returns zero, nothing is
					// created, pc2 stays null and JDBMaxPoolSizeException follows.
					int numConnectionsToCreate =
						sConnectionPool.getCountOfNewConnectionsNeeded(connectionPoolKey[0]);
						for (int i =0; i < numConnectionsToCreate; i++)
						{
							JDBPooledConnection pPC =
								createNewConnection(aDatabaseDataSource, connectionParams, user, password);
							// Only the first new connection is handed to the caller and marked
							// checked out. The rest are checked in as free, so with a count of 3,
							// one is returned and two wait in the pool.
							if(i>0)
							{
								sConnectionPool.checkIn(connectionPoolKey, pPC);
							}
							else
							{
								pc2 = pPC;
								sConnectionPool.addToCheckedoutList(connectionPoolKey,pPC);
									if(sE1Logger.isDebug()){
													StringBuffer buffer = new StringBuffer();
													buffer.append("Connection available for poolKey ");
													buffer.append(connectionPoolKey);
													buffer.append(" - ");
													buffer.append(pPC);
													sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
													}
							}
						}
					// Counts every connection made in this batch, including those parked in the
					// pool.
					sConnectionPool.incrementProducedConnections(numConnectionsToCreate,connectionPoolKey[0]);
				}
			}
			// Also reached if the first createNewConnection call returned null.
			if ( pc2 == null)
				throw new JDBMaxPoolSizeException(aDatabaseDataSource);
			
			try
			{
				// Applied on each check-out, so a reused connection takes the isolation of the
				// current access handle.
				pc2.setTransactionIsolation(iso);
			} 
			catch (SQLException sqle)
			{
				throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
			}

			// Wraps the pooled connection together with the caller's handle, data source, sign-on
			// and lookup service.
			return new SQLPhysicalConnection(aDalAccess, pc2, aDatabaseDataSource, aSignon, aObjectLookupService);
		}
		else
		{
			throw new JDBException(JDBErrorCode.INVALID_CONNECTION_PARAMETERS);
		}
	}

	
	/**
	 * If a prior exception occurred while booting up the Connection Manager, rethrow it here.
	 */
	private void checkInitializationException() throws JDBException
	{
		if (sJdbException != null)
		{
			// Lets every public call fail with the boot error instead of a null pool.
			throw sJdbException;
		}
	}

	/**
	 * Invokes DriverManager.getConnection() to create a new Connection Object.
	 */
    private JDBPooledConnection createNewConnection(
		DatabaseDataSource aDatabaseDataSource, JDBConnectionParams aConnectionParams, String aUser, String aPassword) throws JDBException
	{
        // Both the connect string and the connection properties come from the database-specific
        // parameters object built by getConnectionParams.
        String connectString = aConnectionParams.getConnectString();
        Properties pr = aConnectionParams.getConnectionProperties(aUser, aPassword);

        if (sE1Logger.isDebug())
        {
            StringBuffer buffer = new StringBuffer(286);
            buffer.append(" Connecting to ").append(aDatabaseDataSource.getDatabase()).append(" with URL : ");
            buffer.append(connectString).append(" DBUser : ").append(aUser);
            sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
        }

		Connection connection = null;
        boolean failedToTurnOnPrepCache = true;
       
       
		
		try
		{
			// DriverManager picks a driver from those registered at class load that accepts this
			// connect string.
			connection = DriverManager.getConnection(connectString, pr);

            if (sE1Logger.isDebug())
            {
                DatabaseMetaData metaData = connection.getMetaData();
                sE1Logger.debug(JdeLogComponent.JDBJ, " Database Version =  " + metaData.getDatabaseProductVersion(), null, null, null);
                sE1Logger.debug(JdeLogComponent.JDBJ, " Database Driver Name =  " + metaData.getDriverName(), null, null, null);
                sE1Logger.debug(JdeLogComponent.JDBJ, " Database Driver Version =  " + metaData.getDriverVersion(), null, null, null);
            }
            
            //Oracle connections use the driver's implicit statement cache
            if ( aDatabaseDataSource.getDatabaseType().isOracle() || aDatabaseDataSource.getDatabaseType().isE1Oracle() )
            {
                // Oracle connections get the driver's implicit statement cache sized by
                // sMaxStatements; the flag is cleared only after both calls succeed.
                if (sE1Logger.isDebug())
                {
                    sE1Logger.debug(JdeLogComponent.JDBJ, " Enabling Oracle statement caching with size " + sMaxStatements, null, null, null);
                }
                ((OracleConnection)connection).setStatementCacheSize(sMaxStatements);
                ((OracleConnection)connection).setImplicitCachingEnabled(true);
                failedToTurnOnPrepCache = false ;
            }
            
		}
		catch (SQLException e)
		{
			// Any SQLException while connecting, reading metadata or setting the Oracle cache
			// becomes DATABASE_CONNECT_FAILED with the data source name.
			throw new JDBException(JDBErrorCode.DATABASE_CONNECT_FAILED, e, aDatabaseDataSource.getName());
		}

		if (connection == null)
		{
			return null;
		}
		
		// The flag stays true for every non-Oracle type. It is passed along with the cache size,
		// purge size, shared statistics and shared counter, and the pool key is derived again from
		// the same user and password.
		return new JDBPooledConnection(aDatabaseDataSource.getDatabaseType(), connection, aConnectionParams.getConnectionPoolKey(aUser, aPassword), failedToTurnOnPrepCache, sMaxStatements, sCleanOldStatements, mCacheStatistics, sTotalCachedStatements);     
	}

	
    /**
     * Instantiates a JDBConnectionParams object of specific Type based on the DatabaseDataSource.getDatabaseType()
     *
     * @param aDatabaseDataSource the DatabaseDataSource
     * @return the JDBConnectionParams object.
     */
	private JDBConnectionParams getConnectionParams(DatabaseDataSource aDatabaseDataSource) throws JDBException
    {
        JDBConnectionParams connectionParams = null;

        // Oracle and E1Oracle types share one parameters class; each call builds a new object.
        DatabaseType dbType = aDatabaseDataSource.getDatabaseType();
        if (dbType.isOracle() || dbType.isE1Oracle())
		{
            connectionParams = new OracleConnectionParams(aDatabaseDataSource);
        } else if (dbType.isSQLServer())
		{
            connectionParams = new SQLServerConnectionParams(aDatabaseDataSource);
        }
        else if (dbType.isAS400())
		{
            connectionParams = new AS400ConnectionParams(aDatabaseDataSource);
        } else if (dbType.isUDB())
		{
            connectionParams = new UDBConnectionParams(aDatabaseDataSource);
        } else
        {
            // Any other database type is rejected here, which also stops pool cleaning and
            // connection requests for that source.
            throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_TYPE, dbType, aDatabaseDataSource.getName());
        }

        return connectionParams;
    }

    public static boolean isJDBCTraceOn()
	{
		return sIsJdbcTraceOn;
	}

	public static boolean isAS400ExtendedDynamicOn()
	{
		return sIsAS400ExtendedDynamicOn;
	}
	
	public static boolean isAS400NativeJDBCDriver()
	{
		return sIsAS400NativeJDBCDriver;
	}
    
	public static String getAS400DatabaseASP()
	{
		return sAs400DatabaseASP;
	}
    
	public static String getAS400PackageName()
	{
		return sAs400Package;
	}
    
    public static String getAS400PackageLibraryName()
    {
        return sAs400PackageLibrary;
    }

    /**
	 * Reads the JDBC Driver class names configured per database type in the SECTION JDBj-JDBC DRIVERS.
	 */
	private static HashMap loadDrivers() throws JDBException
	{
    	HashMap drivers = new HashMap();

		// Four fixed keys are always put in the map, even when a key has no value in the section,
		// so the map size is always four.
		String oracleDriver = sConfig.getConfigValue(DRIVER_SECTION, ORACLE_DSN);
		String sqlServerDriver = sConfig.getConfigValue(DRIVER_SECTION, SQLSERVER_DSN);
		String udbDriver = sConfig.getConfigValue(DRIVER_SECTION, UDB_DSN);
		String as400Driver = sConfig.getConfigValue(DRIVER_SECTION, AS400_DSN);

		drivers.put(ORACLE_DSN, oracleDriver);
		drivers.put(SQLSERVER_DSN, sqlServerDriver);
		drivers.put(UDB_DSN, udbDriver);
		drivers.put(AS400_DSN, as400Driver);

		return drivers;
	}

	/**
		* Registers the JDBC Drivers in SECTION JDBj-JDBC DRIVERS.
		*/
	private static void registerDrivers() throws JDBException
	{
		// Without the driver section, a severe message is logged and nothing is thrown, so the
		// static block still creates the pool.
		if(sConfig.ifSectionExists(DRIVER_SECTION))
        {
            HashMap drivers = loadDrivers();
            
            // Defaults to true, so fault-tolerant conversion is enabled for DBCS code pages unless
            // the server section turns it off.
            boolean dbcsConversionTolerant = sConfig.getBooleanConfigValue(SERVER_SECTION,  DBCS_CONVERSION_TOLERANT, true);
            
            Set driversSet = drivers.keySet();
            String driverName = null;
            Driver driver = null;
            String driverKey = null;
            int driversLoadFailureCount = 0;
            Class driverClass = null;
            
            // HashMap iteration order is unspecified, so drivers are not loaded in any fixed
            // order.
            for (Iterator iter = driversSet.iterator(); iter.hasNext();)
            {
                driverKey = (String) iter.next();
                driverName = (String)drivers.get(driverKey);
                
                // Entries with no configured class name are skipped without being counted as
                // failures.
                if(driverName != null)
                {
                	driver = null;
                	driverClass = null;
                	try
                	{
                		if(sE1Logger.isDebug())
                		{
							sE1Logger.debug(JdeLogComponent.JDBJ, "Attempting to load " + driverName + " from ClassPath ", null, null, null);
						}
						// we need to check if the driver is not in the Classpath or has not been configured
						// properly first so that we can just skip the entry
						try
						{
							// Loading the class runs the driver's static initialiser, which by
							// JDBC convention registers the driver with DriverManager; the code
							// never registers it explicitly.
							driverClass = Class.forName(driverName);
						} 
						catch (java.lang.ClassNotFoundException cfe)
						{
							sE1Logger.warn(JdeLogComponent.JDBJ, new StringBuilder().append("ClassNotFoundException while trying to load  ")
												.append(driverName)
												.append(", this JDBC Driver is not in the Classpath")
												.append(". Not all of the supported JDBC Drivers have been installed. Processing will continue though." )
												.toString(), cfe.getMessage(), cfe) ;
							driversLoadFailureCount++;
							continue;
						}                		
						// The instance is used here only to report its major and minor version in
						// the debug log.
						driver = (Driver)driverClass.newInstance();
						if(sE1Logger.isDebug())
                		{
							sE1Logger.debug(JdeLogComponent.JDBJ, "Found and Successfully loaded " + driverName + " from ClassPath ", null, null, null);
                		}
                	}
                	// instantiation problems are logged and the driver is skipped
                	catch (InstantiationException ie)
                	{
                		sE1Logger
							.severe(
								JdeLogComponent.JDBJ,
								new StringBuilder().append("Exception occured while registering JDBC Driver ").append(
									driverName).append(". Please ensure the ").append(DRIVER_SECTION).append(
									" is configured correctly, processing will continue though.").toString(),
								ie.getMessage(),
								ie);
						driversLoadFailureCount++;
						continue;
                	}
					catch (IllegalAccessException iae)
					{
						sE1Logger
							.severe(
								JdeLogComponent.JDBJ,
								new StringBuilder().append("Exception occured while registering JDBC Driver ").append(
									driverName).append(". Please ensure the ").append(DRIVER_SECTION).append(
									" is configured correctly, processing will continue though.").toString(),
								iae.getMessage(),
								iae);
						driversLoadFailureCount++;
						continue;
					}
					// an SQLException can be thrown here by a Type II or non Type-4 Pure Java Driver 
					// if the client libraries have not been configured properly.
					// we throw only if the JDBC Driver is not DB2 UDB, in that case we just log Exception and ignore
					// ultimately we check if there is some JDBC Driver that has been registered correctly. if not
					// we throw an exception
					catch (Throwable t)
					{
						// An SQLException from the UDB entry is logged and counted, because native
						// client libraries may be absent. Any other throwable, including an
						// SQLException for another driver, aborts booting.
						if(t instanceof SQLException)
						{
							if(driverKey.trim().equalsIgnoreCase("UDB"))
							{
								sE1Logger
									.warn(
										JdeLogComponent.JDBJ,
										new StringBuilder()
											.append("SQLException while trying to register/load  ")
											.append(driverName)
											.append(
												" this is typical for Non Type-4 JDBC Drivers, i.e UDB DB2 Driver")
											.append(
												". If using DB2 UDB JDBC Driver ensure the Database Client is installed and configured. Ignore otherwise.")
											.toString(), t.getMessage(), t);
								driversLoadFailureCount++;
								continue;
							}
						}
						// This exception propagates out of registerDrivers and is stored by the
						// static block as the boot exception.
						throw new JDBException(JDBErrorCode.CONNECTION_MANAGER_BOOT_ERROR, t);
					}
                	if (sE1Logger.isDebug())
					{
                		StringBuffer buffer = new StringBuffer(286);
                		buffer.append("JDBC Driver [").append(driverName).append("]");
                		buffer.append(" Major Version [").append(driver.getMajorVersion()).append("]");
                		buffer.append(" Minor Version [").append(driver.getMinorVersion()).append("]");
                		sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
					}
                	
					// Only the AS400 entry touches the global CharConverter setting, and only
					// after its driver loaded.
					if (driverKey.equals(AS400_DSN))
					{
						if(JdeUtil.isDBCSCodePage(JdeUtil.getCodePage()) && dbcsConversionTolerant)
						{
							CharConverter.setFaultTolerantConversion(true);
							if (sE1Logger.isDebug())
							{
								sE1Logger.debug(JdeLogComponent.JDBJ, "DBCSConversionTolerant is on ", null, null, null);
						}
						}
					}
                }
            }
            // Booting fails only when all four entries failed. For example, Oracle and SQL Server
            // missing from the classpath plus a UDB SQLException gives 3 of 4, so AS400 alone lets
            // processing continue.
            if(driversLoadFailureCount == driversSet.size())
            {
             	sE1Logger.debug(JdeLogComponent.JDBJ, "There was a problem in registering every JDBC Driver " +
             			"in JDBj-JDBC DRIVERS Processing cannot continue, please configure JDBj-JDBC DRIVERS correctly " +
             			"and ensure the required JDBC Drivers are available in the Classpath", null, null, null);
             	throw new JDBException(JDBErrorCode.CONNECTION_MANAGER_BOOT_ERROR, new Throwable());
            }
          	sE1Logger.debug(JdeLogComponent.JDBJ, "Registered the JDBC Drivers in section JDBj-JDBC DRIVERS without a showstopper exception. " +
         			"Processing can continue provided the Datasources use the loaded JDBC Drivers.", null, null, null);                
        }
		else
        {
         	sE1Logger.severe(JdeLogComponent.JDBJ, "Exception occured while registering JDBC Driver . Please ensure " +
         	    DRIVER_SECTION + " section is configured correctly. Processing cannot proceed.", null, null);    
        }          
    }

    // ********** JMX Support ************
	private String objectName = null;

    /**
     * Created per instance and shared by reference with every pooled connection created
     * afterwards.
     */
    private PreparedStatementCacheStatistics mCacheStatistics = new PreparedStatementCacheStatistics();

    public double getPreparedStatementsHitsRatio()
    {
        // These getters read the shared statistics object for runtime metrics and do not check the
        // boot exception.
        return mCacheStatistics.getHitRatio();
    }

    public long getPreparedStatementsHits()
    {
        return mCacheStatistics.getHits();
    }

    public long getPreparedStatementsMisses()
    {
        return mCacheStatistics.getHits();
    }

    public long getPreparedStatementsTotalAccess()
    {
        return mCacheStatistics.getTotalAccesses();
    }

    public long gePreparedStatementstNumberOfEntries()
    {
        return mCacheStatistics.getNumberOfEntries();
    }

    /**
     * Inner class so it can read the static counter; only the entry count is overridden, and hits
     * and accesses come from the base class.
     */
    private class PreparedStatementCacheStatistics extends BaseCacheStatistics
    {
        private static final String NAME = "JDBj Prepared Statement Cache";

        PreparedStatementCacheStatistics()
        {
            super(NAME);
        }
        
        public int getNumberOfEntries()
        {
            // Narrows the shared counter to int, the count across all pooled connections together.
            return (int) sTotalCachedStatements.get();
        }
    }

}
