package com.brivoza.database.jdb;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.util.CacheStatistics;
import com.brivoza.base.util.CachedArrayList;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.physical.JDBPreparedStatement;
import com.brivoza.database.impl.resultset.JDBTimedResultSet;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.impl.transaction.JDBLogicalTransaction;
import com.brivoza.database.services.base.JDBServiceAugmentedKey;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.ocm.DataSourceKey;
import com.brivoza.database.services.serviceobj.F989998;
import com.brivoza.database.services.serviceobj.F989999;
import com.brivoza.database.services.spec.SerializedSpecKey;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.lang.reflect.Constructor;
import java.util.Iterator;

/**
 * This class provides a collection of administrative tasks for JDBj.
 * 
 */
public class JDBAdministrator {
    // E1Logger for the class.
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBAdministrator.class.getName());

    // The system properties will be updated if the administrator updates them
    // through the administrator interface.
    private static JDBSystemProperties sSystemProperties = JDBSystemProperties.getInstance();

    // The system spec key dispenser prevents excessive serialized spec keys
    // from being created.
    private static ObjectDispenser sSpecKeyDispenser = new ObjectDispenser(new SerializedSpecKey(),
            5);

    // The JDBAdministrator is a singleton. This variable contains a reference
    // to the JDBAdministrator singleton.
    private static JDBAdministrator theAdministrator = null;

    /**
     * The default, empty constructor. In order to have the administrator
     * statistics appear within the administrator plugin, we must register as a
     * runtime statistics collector within E1Agent.
     */
    private JDBAdministrator() {
        // Each construction adds another metric registration, which is why getInstance builds the
        // object only once.
        Server.getServer().registerRuntimeMetric(this, null, "jdb_administrator");
    }

    /**
     * Returns an instance of the JDBAdministrator.
     * 
     * @return a <code>JDBAdministrator</code> object.
     */
    public static JDBAdministrator getInstance() {
        // The check and the creation happen under the class lock, so concurrent first calls create
        // and register only one instance. The static synchronized getDataSources holds this same
        // lock.
        synchronized (JDBAdministrator.class) {
            if (theAdministrator == null) {
                theAdministrator = new JDBAdministrator();
            }
        }

        return theAdministrator;
    }

    /**
     * Closes all connections within the connection pool for a specified data
     * source, user, and language.
     * 
     * @param dataSource
     *            the data source. If not specified, the connection pools for
     *            all data sources are cleared.
     * @param user
     *            the user. If not specified, all users in the pool are cleared.
     * @param language
     *            the language. If not specified, all languages in the pool
     *            are cleared.
     */
    public static void cleanConnectionPool(DatabaseDataSource dataSource, String user, String language)
            throws JDBException {
        JDBConnectionManager.getInstance().cleanConnectionPool(dataSource, user, language);
    }

    /**
     * Closes all connections within all connection pools. Any client that tries
     * using these connections will be unable to complete their current tasks.
     */
    public static void cleanConnectionPool() throws JDBException {
        JDBConnectionManager.getInstance().cleanAllConnectionPools();
    }

    /**
     * Closes all prepared statements within the prepared statement cache for a
     * specified data source, user, and language.
     * 
     * @param dataSource
     *            the data source. If not specified, the prepared statement
     *            caches for all data sources are cleared.
     * @param user
     *            the user. If not specified, all users in the cache are
     *            cleared.
     * @param language
     *            the language. If not specified, all languages in the cache
     *            are cleared.
     */
    public static void cleanPreparedStatementCache(DatabaseDataSource dataSource, String user,
            String language) throws JDBException {
        JDBConnectionManager.getInstance().cleanPreparedStatementCache(dataSource, user, language);
    }

    /**
     * Closes all prepared statements within the prepared statement cache. Any
     * client that tries using these connections will be unable to complete
     * their current tasks.
     */
    public static void cleanPreparedStatementCache() throws JDBException {
        JDBConnectionManager.getInstance().cleanPreparedStatementCache();
    }

    /**
     * Obtains connection pool statistics. Statistics are saved per data source.
     * 
     * @return connection pool statistics per data source.
     */
    public static CacheStatistics getConnectionPoolStatistics() throws JDBException {
        return JDBConnectionManager.getInstance().getConnectionPoolStatistics();
    }

    /**
     * Obtains a list of all data sources currently within the OCM cache.
     * Since DataSources are grouped by another object within the OCM cache,
     * the only way to obtain a list of them is to iterate through every data
     * source key in the OCM cache, and grab the cached arrays whose first
     * element is a DataSource.
     * 
     * @return an array of all J.D. Edwards&reg; DataSources currently in the
     *         OCM cache.
     */
    synchronized public static DatabaseDataSource[] getDataSources() throws JDBException {
        // Declare our boostrap cache.
        JDBServiceCache bootstrapCache = JDBBootstrapCaches.getBootstrapOCMCache();

        // Iterate through every object in the OCM cache, and populate
        // our CachedArrayList with the valid DataSources.
        CachedArrayList dataSourceList = new CachedArrayList(DatabaseDataSource.class);
        // The walk covers every key in the bootstrap OCM cache, so its cost grows with the whole
        // cache, not with the number of data sources.
        Iterator keyItr = bootstrapCache.getKeyIterator();

        while (keyItr.hasNext()) {
            // Sanity-check.
            Object next = keyItr.next();
            // Keys of other types are skipped, and so are augmented keys whose service key is not
            // a DataSourceKey.
            if (!(next instanceof JDBServiceAugmentedKey)) {
                continue;
            }

            // Grab the next item from the cache.
            JDBServiceAugmentedKey augKey = (JDBServiceAugmentedKey) next;

            // Sanity-check.
            if (!(augKey.getServiceKey() instanceof DataSourceKey)) {
                continue;
            }

            Object grabbedObject = bootstrapCache.get(augKey);
            // Values stored under a DataSourceKey must be Object arrays for this cast to hold.
            Object[] openMapObjectArray = (Object[]) grabbedObject;

            // Sanity-check.
            if (openMapObjectArray.length <= 0) {
                // Empty arrays are skipped, so index 0 below always exists.
                continue;
            }

            // Add the DataSource if the first value in the array is actually a
            // DataSource.
            if (openMapObjectArray[0] instanceof DatabaseDataSource) {
                // Only the first element is examined; later elements are never added.
                dataSourceList.add((DatabaseDataSource) openMapObjectArray[0]);
            }
        }

        // The list was created for DatabaseDataSource elements, and this cast relies on
        // getCachedArray returning an array of that type.
        return (DatabaseDataSource[]) dataSourceList.getCachedArray();
    }

    /**
     * Obtains prepared statements cache statistics. Statistics are saved per
     * data source.
     * 
     * @return prepared statements cache statistics per data source.
     */
    public static CacheStatistics getPreparedStatementCacheStatistics() throws JDBException {
        return JDBConnectionManager.getInstance().getPreparedStatementCacheStatistics();
    }

    /**
     * Gets the current JDBj system property setting.
     * 
     * @param property
     *            the property to get. See <code>JDBPropertyName</code> for a
     *            list and description of each JDBj system property.
     * @return the value of the property.
     */
    public static Object getProperty(JDBPropertyName property) throws JDBException {
        return sSystemProperties.get(property);
    }

    /**
     * Gets the current JDBj system property setting.
     * 
     * @param property
     *            the name of the property to get. See
     *            <code>JDBPropertyName</code> for a list and description of
     *            each JDBj system property.
     * @return the value of the property.
     */
    public static Object getProperty(String property) throws Exception {
        // The name must match a property name exactly; an unknown name raises a plain Exception,
        // not a JDBException.
        JDBPropertyName[] properties = JDBPropertyName.getPropertyNames();

        for (int iii = 0; iii < properties.length; iii++) {
            if (properties[iii].getName().equals(property)) {
                return getProperty(properties[iii]);
            }
        }

        throw new Exception("Unable to find the property named '" + property + "'.");
    }

    /**
     * Obtains OCM cache statistics.
     * 
     * @return OCM cache statistics.
     */
    public static CacheStatistics getOCMCacheStatistics() throws JDBException {
        return JDBBootstrapCaches.getBootstrapOCMCache().getCacheStatistics();
    }

    /**
     * Obtains security cache statistics.
     * 
     * @return security cache statistics.
     */
    public static CacheStatistics getSecurityCacheStatistics() throws JDBException {
        return JDBBootstrapCaches.getBootstrapSecurityCache().getCacheStatistics();
    }

    /**
     * Obtains service cache statistics.
     * 
     * @return service cache statistics.
     */
    public static CacheStatistics getServiceCacheStatistics() throws JDBException {
        return JDBBootstrapCaches.getBootstrapServiceCache().getCacheStatistics();
    }

    /**
     * Obtains spec cache statistics.
     * 
     * @return spec cache statistics.
     */
    public static CacheStatistics getSpecCacheStatistics() throws JDBException {
        return JDBBootstrapCaches.getBootstrapSpecCache().getCacheStatistics();
    }

    /**
     * Refreshes all of the J.D. Edwards&reg; object caches: config, service,
     * OCM, security and spec.
     */
    public static void refreshAll() throws JDBException {
        // Each step logs a warning before it refreshes, and the first step that throws stops the
        // ones after it.
        refreshConfigCache();
        refreshServiceCache();
        refreshOCMCache();
        refreshSecurityCache();
        refreshSpecCache();
    }

    /**
     * Refreshes the configuration cache in JDB.
     */
    public static void refreshConfigCache() throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing objects in the config cache.", null,
                null, null);
        JDBConfig.getInstance().refreshConfigCache();
    }

    /**
     * Refreshes the OCM cache in JDB.
     */
    public static void refreshOCMCache() throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing objects in the OCM cache.", null,
                null, null);
        JDBBootstrapCaches.getBootstrapOCMCache().refresh();
    }

    /**
     * Refreshes the security cache in JDB.
     */
    public static void refreshSecurityCache() throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing objects in the security cache.",
                null, null, null);
        JDBBootstrapCaches.getBootstrapSecurityCache().refresh();
    }

    /**
     * Refreshes the service cache in JDB.
     */
    public static void refreshServiceCache() throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing objects in the service cache.",
                null, null, null);
        JDBBootstrapCaches.getBootstrapServiceCache().refresh();
    }

    /**
     * Refreshes the spec cache in JDB.
     */
    public static void refreshSpecCache() throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing objects in the spec cache.", null,
                null, null);
        JDBBootstrapCaches.getBootstrapSpecCache().refresh();
    }

    /**
     * Refreshes the spec cache in JDB by user.
     * 
     * @param userName
     *            the user name.
     */
    public static void refreshSpecByUser(String userName) throws JDBException {
        SerializedSpecKey specKey = null;

        try {
            // Spec keys are borrowed from a shared dispenser and may still hold values from
            // earlier use, so all three fields are set before the key is used.
            specKey = (SerializedSpecKey) sSpecKeyDispenser.getObject();

            specKey.setSpecReference(null); // Clear all specs.
            specKey.setUser(userName); // Just this user.
            specKey.setLanguage(null); // Clear all languages.

            JDBBootstrapCaches.getBootstrapSpecCache().refresh(specKey);
        } finally {
            // The key goes back to the dispenser whether or not the refresh throws.
            sSpecKeyDispenser.releaseObject(specKey);
        }
    }

    /**
     * Refreshes the spec cache in JDB by user and object.
     * 
     * @param userName
     *            the user name.
     * @param objectName
     *            the spec/object name.
     */
    public static void refreshSpecByUserAndObject(String userName, String objectName)
            throws JDBException {
        SerializedSpecKey specKey = null;

        try {
            // Same borrow-and-return pattern as refreshSpecByUser, narrowed to a single object
            // name.
            specKey = (SerializedSpecKey) sSpecKeyDispenser.getObject();

            specKey.setSpecReference(new SpecReference(objectName)); // Just this object.
            specKey.setUser(userName); // Just this user.
            specKey.setLanguage(null); // Clear all languages.

            JDBBootstrapCaches.getBootstrapSpecCache().refresh(specKey);
        } finally {
            sSpecKeyDispenser.releaseObject(specKey);
        }
    }

    /**
     * Sets a JDBj system property value.
     * 
     * @param property
     *            which property to set. See
     *            <code>JDBPropertyName</code> for a list and description of
     *            each JDBj system property.
     * @param value
     *            the new property value.
     */
    public static void setProperty(JDBPropertyName property, Object value) throws JDBException {
        sSystemProperties.set(property, value);
    }

    /**
     * Sets a JDBj boolean system property value.
     * 
     * @param property
     *            which property to set. See
     *            <code>JDBPropertyName</code> for a list and description of
     *            each JDBj system property.
     * @param value
     *            the new property value.
     */
    public static void setProperty(JDBPropertyName property, boolean value) throws JDBException {
        sSystemProperties.setBoolean(property, value);
    }

    /**
     * Sets a JDBj numeric system property value.
     * 
     * @param property
     *            which property to set. See
     *            <code>JDBPropertyName</code> for a list and description of
     *            each JDBj system property.
     * @param value
     *            the new property value.
     */
    public static void setProperty(JDBPropertyName property, int value) throws JDBException {
        sSystemProperties.setInt(property, value);
    }

    /**
     * Sets a JDBj system property value, converting the string value through
     * a single-<code>String</code> constructor of the property's value type.
     * If the value type has no such constructor, nothing is set.
     * 
     * @param property
     *            which property to set. See
     *            <code>JDBPropertyName</code> for a list and description of
     *            each JDBj system property.
     * @param value
     *            the new property value.
     */
    public static void setProperty(String property, String value) throws Exception {
        // Every failure in here is rethrown as one Exception carrying the original as cause. That
        // includes an unknown property name and a constructor that rejects the text.
        try {
            JDBPropertyName[] properties = JDBPropertyName.getPropertyNames();

            int iii = 0;
            while (iii < properties.length && !properties[iii].getName().equals(property)) {
                iii++;
            }

            if (iii >= properties.length) {
                throw new Exception("Unable to find the property named '" + property + "'.");
            }

            Class theClass = properties[iii].getValueType();

            // String-typed properties take the text unchanged.
            if (theClass.equals(String.class)) {
                setProperty(properties[iii], value);
                return;
            }

            // The first public constructor taking exactly one String converts the text; for an
            // Integer-typed property, "30" becomes new Integer("30"). If no such constructor
            // exists, the method returns without setting anything.
            Constructor[] constructors = theClass.getConstructors();

            for (int jjj = 0; jjj < constructors.length; jjj++) {
                if (constructors[jjj].getParameterTypes().length == 1
                        && constructors[jjj].getParameterTypes()[0].equals(String.class)) {
                    setProperty(properties[iii], constructors[jjj].newInstance(value));
                    return;
                }
            }
        } catch (Throwable e) {
            throw new Exception("Unable to set the JDB property named '" + property + "' to value '"
                    + value + "'.  Ensure the value is of the correct format.", e);
        }
    }

    /**
     * Clears the serialized objects cache. This will first sign on with the
     * given credentials and obtain a spec connection. This method should NOT be
     * called unless absolutely needed. This will quite drastically affect the
     * performance of your servers until all of the serialized objects have been
     * reserialized.
     * 
     * @param user
     *            the user.
     * @param password
     *            the password.
     * @param environment
     *            the environment.
     * @param role
     *            the role.
     * @param token
     *            the token.
     */
    public static void clearSerializedObjects(String user, String password, String environment,
            String role, String token) throws JDBException {
        // When a token is given, only the token is used for sign-on, and user and password are
        // ignored.
        if (token != null) // password may be null as well!
        {
            clearSerializedObjects(new UserLoginInfo(new SecurityToken(token), environment, role));
        } else {
            clearSerializedObjects(new UserLoginInfo(user, password, environment, role));
        }
    }

    /**
     * Clears the serialized objects cache. This will first sign on and obtain
     * a spec connection. This method should NOT be called unless absolutely
     * needed. This will quite drastically affect the performance of your
     * servers until all of the serialized objects have been reserialized.
     * 
     * @param userLoginInfo
     *            the login information.
     */
    public static void clearSerializedObjects(UserLoginInfo userLoginInfo) throws JDBException {
        Session session = null;
        JDBDatabaseAccess dbAccess = null;

        try {
            // The spec connection is opened under this session, so the finally block closes it
            // before signing the session off. If sign-on fails, neither is set and nothing is
            // cleaned up.
            session = JDBSignon.signon(userLoginInfo);
            dbAccess = JDBSystem.getSpecConnection(session, null);
            clearSerializedObjects(dbAccess);
        } finally {
            // Clean up.
            if (dbAccess != null) {
                dbAccess.close();
            }

            if (session != null) {
                session.signoff();
            }
        }
    }

    /**
     * Clears the serialized objects cache. This method should NOT be called
     * unless absolutely needed. This will quite drastically affect the
     * performance of your servers until all of the serialized objects have been
     * reserialized.
     * 
     * @param dbAccess
     *            the database access object.
     */
    public static void clearSerializedObjects(JDBDatabaseAccess dbAccess) throws JDBException {
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing all serialized objects in F989999.",
                null, null, null);
        // F989999 is cleared before F989998. Each delete is preceded by a warning, so the attempt
        // shows in the log even if the delete fails.
        dbAccess.delete(F989999.getInstance(), null);
        sE1Logger.warn(JdeLogComponent.JDBJ, "Clearing all serialized objects "
                + "dependencies in F989998.", null, null, null);
        dbAccess.delete(F989998.getInstance(), null);

        // Refresh the spec cache so it no longer refers to the deleted
        // serialized objects.
        refreshSpecCache();
    }

    /**
     * Shuts down JDBj: cleans connections, stops timers and refreshes all
     * caches.
     */
    public static void shutDownJDBj() throws JDBException {

        // Clean up the connection manager
        JDBConnectionManager.getInstance().cleanCheckedoutConnections();
        // Checked-out connections are cleaned before the pools, and the pool thread is stopped
        // only after every pool has been emptied.
        cleanConnectionPool();
        JDBConnectionManager.getInstance().stopThreadInConnectionPool();
        // The statement, result set and transaction timers are stopped next, and all caches are
        // refreshed last.
        JDBPreparedStatement.stopTimer();
        JDBTimedResultSet.stopTimer();
        JDBLogicalTransaction.stopTimer();
        refreshAll();
    }

}
