package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessFactory;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.logical.JDBLogicalConnection;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.signon.JDBAutoSignoffAccess;
import com.brivoza.database.services.bootstrap.JDBBootstrap;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.bootstrap.JDBBootstrapPhysicalConnectionFactory;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.company.CompanyLookup;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.Session;

import java.util.Properties;

/**
 * The connector JDBSystem loads by name. A connection is a JDBCondensedAccessHandle over a
 * logical connection, whose physical accesses come from a factory:
 * <ul>
 * <li>connect: the user's tables through the object lookup service, with the specs of the
 * serialized spec tables (read through a spec connection) or the given spec map, and the audit
 * layers, which record through a service connection;</li>
 * <li>getLogicalConnection and getSpecConnection: tables through the object lookup service with
 * the built-in bootstrap specs;</li>
 * <li>getPhysicalConnection: the system tables of the bootstrap data source, with the signon of
 * the spec data source.</li>
 * </ul>
 */
public class JDBConnectorImpl implements JDBSystemConnector
{
    public JDBConnectorImpl()
    {
    }

    public JDBDatabaseAccess connect(Session session, ObjectLookupService objectLookup) throws JDBException
    {
        return connect(session, objectLookup, null);
    }

    /**
     * The connection reads the service tables (company constants, audit configuration) through a
     * logical connection of its own, which also records the audit data; it and the spec
     * connection behind the serialized spec map close with the connection.
     */
    public JDBDatabaseAccess connect(Session session, ObjectLookupService objectLookup, SpecMap specMap)
        throws JDBException
    {
        // Every connection entry point checks the bootstrap state first.
        JDBSystem.checkBootstrapException();
        JDBDatabaseAccess specConnection = null;
        if (specMap == null)
        {
            // The spec map reads the spec tables through a spec connection of its own, made with the
            // bootstrap specs, which describe those tables.
            specConnection = getSpecConnection(session, objectLookup);
            // The serialized map goes behind a proxy, which is what the connection holds.
            JDBSpecMapProxy proxy = new JDBSpecMapProxy();
            proxy.assignDelegate(new SerializedSpecMap(session, specConnection,
                                                       JDBBootstrapCaches.getBootstrapSpecCache()));
            specMap = proxy;
        }
        // One service connection serves the company lookup here, the physical factory below and
        // the signoff layer.
        JDBDatabaseAccess serviceAccess = getLogicalConnection(session, objectLookup);
        // Read once per connection. A change to the currency setting affects only connections made
        // afterwards.
        boolean currencyEnvironment =
            new CompanyLookup(serviceAccess, JDBBootstrapCaches.getBootstrapServiceCache(), objectLookup)
                .getCompanyInformation().isCurrencyEnvironment();
        JDBCondensedAccessHandle handle = (JDBCondensedAccessHandle) newConnection(session, objectLookup,
            new JDBPhysicalConnectionFactory(session, JDBConnectionManager.getInstance(), specMap,
                                             currencyEnvironment, objectLookup, serviceAccess));
        // With a given spec map no spec connection exists, so the service connection is passed in
        // its place. The signoff layer therefore never gets a null.
        handle.setCondensedAccess(new JDBAutoSignoffAccess(handle, handle.getCondensedAccess(), session, serviceAccess,
                                                           specConnection != null ? specConnection : serviceAccess,
                                                           false));
        return handle;
    }

    public JDBDatabaseAccess getPhysicalConnection(Session session) throws JDBException
    {
        JDBSystem.checkBootstrapException();
        ObjectLookupService objectLookup =
            new SimpleObjectLookupService(JDBBootstrap.getPhysicalOCMDatabaseDataSource());
        // The spec data source override of jdbj.ini names its own signon; else the session's signon
        // for the bootstrap (OCM) data source, as the security server filed it, is used.
        DatabaseSignon signon = JDBBootstrap.getSpecDatabaseSignon();
        // With no override and no session, the signon stays null.
        if (signon == null && session != null)
            signon = session.getDatabaseSignon(JDBBootstrap.getPhysicalOCMDatabaseDataSource());
        return newConnection(session, objectLookup,
                             new JDBBootstrapPhysicalConnectionFactory(signon,
                                                                       JDBConnectionManager.getInstance(),
                                                                       JDBBootstrapSpecMap.getInstance()));
    }

    /**
     * A null objectLookup (the package, path code and spec flag lookups pass none) stands for the
     * session's own lookup service.
     */
    public JDBDatabaseAccess getLogicalConnection(Session session, ObjectLookupService objectLookup)
        throws JDBException
    {
        JDBSystem.checkBootstrapException();
        // Uses the session's own lookup, so this needs a session.
        if (objectLookup == null)
            objectLookup = findObjectLookup(session);
        return newConnection(session, objectLookup,
                             new JDBPhysicalConnectionFactory(session, JDBConnectionManager.getInstance(),
                                                              JDBBootstrapSpecMap.getInstance(), false, objectLookup,
                                                              null));
    }

    /**
     * The session's own object lookup service (OCM, by the session's environment and user).
     */
    static ObjectLookupService findObjectLookup(Session session) throws JDBException
    {
        Properties properties = new Properties();
        // put and not setProperty, because the value is a Session and not a string.
        properties.put("session", session);
        try
        {
            return ObjectLookupServiceLoader.findService(properties);
        }
        catch (Exception e)
        {
            // Any failure to find the service, checked or not, becomes this one error code.
            throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED, e);
        }
    }

    public JDBDatabaseAccess getSpecConnection(Session session, ObjectLookupService objectLookup)
        throws JDBException
    {
        // A spec connection is a logical connection with the bootstrap specs.
        return getLogicalConnection(session, objectLookup);
    }

    private static JDBDatabaseAccess newConnection(Session session, ObjectLookupService objectLookup,
                                                   JDBPhysicalAccessFactory factory)
        throws JDBException
    {
        JDBCondensedAccessHandle handle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        // A null session gives a connection with a null user.
        handle.setCondensedAccess(new JDBLogicalConnection(handle, session == null ? null : session.getUser(),
                                                           objectLookup, factory));
        return handle;
    }
}
