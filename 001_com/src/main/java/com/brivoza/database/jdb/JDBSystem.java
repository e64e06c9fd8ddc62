package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

/**
 * Main access point to the JDB system. A system object is used to establish
 * database connections to one or more data sources.
 */
public class JDBSystem {

    /**
     * The connector is loaded by class name. The class must implement JDBSystemConnector and have
     * an accessible no-argument constructor.
     */
    private static final String DEFAULT_CONNECTOR_IMPL = 
        "com.brivoza.database.jdb.JDBConnectorImpl";

    private static JDBSystemConnector sConnector;
    private static Throwable sBootstrapException = null;

    private static boolean isSES = false;

    static {
        // The version is initialized before the connector class is loaded.
        JDBVersion.initialize();

        // Only the three checked exceptions below are recorded. A ClassCastException or an error
        // thrown by the connector's constructor escapes class initialization as
        // ExceptionInInitializerError. A recorded failure leaves sConnector null.
        try {
            sConnector = (JDBSystemConnector)
                Class.forName(DEFAULT_CONNECTOR_IMPL).newInstance();
        } catch (ClassNotFoundException t) {
            recordBootstrapException(t);
        } catch (IllegalAccessException t) {
            recordBootstrapException(t);
        } catch (InstantiationException t) {
            recordBootstrapException(t);
        }
    }

    /**
     * Prevent clients from instantiating system objects.
     */
    private JDBSystem() {
    }

    /**
     * Reports a failed connector load as BOOTSTRAP_ERROR, wrapping the first cause recorded.
     */
    static void checkBootstrapException()
                throws JDBException {
        if (sBootstrapException != null) {
            throw new JDBException(JDBErrorCode.BOOTSTRAP_ERROR, 
                sBootstrapException);
        }
    }

    /**
     * Keeps only the first failure, so the earliest cause is the one reported.
     */
    private static void recordBootstrapException(Throwable t) {
        if (sBootstrapException == null) {
            sBootstrapException = t;
        }
    }

	/**
	 * Creates a database connection that is used for access to one or more 
	 * databases.
	 * @param session Security session object.
	 * @param objectLookup Object lookup service.
	 * @return A database access object.
	 */
    public static JDBDatabaseAccess connect(Session session,
            ObjectLookupService objectLookup)
            throws JDBException {
        // Every entry point forwards to the single connector instance shared by all callers.
        return sConnector.connect(session, objectLookup);
    }

	/**
	 * Creates a database connection that is used for access to one or more 
	 * databases.
	 * @param session Security session object.
	 * @param objectLookup Object lookup service.
	 * @param specMap Specification map to use.
	 * @return A database access object.
	 */
    public static JDBDatabaseAccess connect(Session session,
            ObjectLookupService objectLookup, SpecMap specMap)
            throws JDBException {
        return sConnector.connect(session, objectLookup, specMap);
    }

    /**
     * Connect directly to a physical data source.
     * @param session Security session object.
     * @return A physical database access object.
     */
    public static JDBDatabaseAccess getPhysicalConnection(Session session)
            throws JDBException {
        return sConnector.getPhysicalConnection(session);
    }

    /**
     * Obtain a logical connection from the system connector.
     * @param session Security session object.
     * @param objectLookup Look-up mechanism used to resolve logical
     * object IDs.
     * @return A logical database access object.
     */
    public static JDBDatabaseAccess getLogicalConnection(
            Session session, ObjectLookupService objectLookup)
            throws JDBException {
        return sConnector.getLogicalConnection(session, objectLookup);
    }

    /**
     * Obtain a spec connection from the system connector.
     * @param session Security session object.
     * @param objectLookup Look-up mechanism used to resolve logical object IDs.
     * @return A spec database access object.
     */
    public static JDBDatabaseAccess getSpecConnection(
            Session session, ObjectLookupService objectLookup)
            throws JDBException {
        return sConnector.getSpecConnection(session, objectLookup);
    }
}
