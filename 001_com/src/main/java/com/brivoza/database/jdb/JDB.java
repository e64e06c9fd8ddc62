/*
 * Every public connect signs the user on first, then hands the session to the private connect.
 * That method picks an object lookup service and builds a spec connection. It then builds a spec
 * map unless one was given, and the logical connection. It wraps the connection's condensed access
 * so the connection's own close also ends the session. Each data method of the returned instance
 * forwards its arguments unchanged to that wrapped handle, so all behaviour, closing included,
 * lives in the handle and its wrapper.
 */
package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.signon.JDBAutoSignoffAccess;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.ocm.OCMServiceFactory;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

/**
 * A connection that signs on by itself: connect signs the user on, finds the data sources
 * through the user's object lookup service (or uses the one data source named), and closing the
 * connection closes its spec connection and signs the user off.
 */
public class JDB implements JDBDatabaseAccess
{
    /**
     * The handle made by the private connect, whose condensed access was replaced by the
     * auto-signoff wrapper; the field is never reassigned after construction.
     */
    private JDBDatabaseAccess mAccess;

    /**
     * Private, so an instance exists only through connect and always holds the wrapped handle.
     */
    private JDB(JDBDatabaseAccess access)
    {
        mAccess = access;
    }

    public static JDB connect(UserLoginInfo loginInfo, SpecMap specMap) throws JDBException
    {
        // The signon runs while the arguments are evaluated, so a failed signon throws before any
        // lookup service or connection is made.
        return connect(JDBSignon.signon(loginInfo), null, specMap);
    }

    public static JDB connect(UserLoginInfo loginInfo, String dataSourceName, SpecMap specMap) throws JDBException
    {
        return connect(JDBSignon.signon(loginInfo), dataSourceName, specMap);
    }

    public static JDB connect(String user, String password, String environment, String role) throws JDBException
    {
        // With neither a data source name nor a spec map, objects are looked up through the
        // session's own service and specs come from the serialized spec tables.
        return connect(JDBSignon.signon(user, password, environment, role), null, null);
    }

    public static JDB connect(String user, String password, String environment, String role, SpecMap specMap)
        throws JDBException
    {
        return connect(JDBSignon.signon(user, password, environment, role), null, specMap);
    }

    /**
     * This overload and the SpecMap one above differ only in the fifth parameter type, so a
     * literal null there does not compile as ambiguous; a typed null variable is needed.
     */
    public static JDB connect(String user, String password, String environment, String role, String dataSourceName)
        throws JDBException
    {
        return connect(JDBSignon.signon(user, password, environment, role), dataSourceName, null);
    }

    public static JDB connect(SecurityToken token, String environment, String role) throws JDBException
    {
        return connect(JDBSignon.signon(token, environment, role), null, null);
    }

    /**
     * The role is passed to signon as null. A literal null third argument is ambiguous between
     * this overload and the String role one above.
     */
    public static JDB connect(SecurityToken token, String environment, SpecMap specMap) throws JDBException
    {
        return connect(JDBSignon.signon(token, environment, null), null, specMap);
    }

    /**
     * @param dataSourceName the one data source of every object, or null to look each up
     * @param specMap the specs, or null for the serialized specs
     */
    private static JDB connect(Session session, String dataSourceName, SpecMap specMap) throws JDBException
    {
        ObjectLookupService objectLookup;
        // A named data source wins: the lookup service wraps the one data source the session's OCM
        // service returns for that name, so every object resolves to it.
        if (dataSourceName != null)
        {
            objectLookup = new SimpleObjectLookupService(
                OCMServiceFactory.getOCM(session).getDatabaseDataSource(dataSourceName));
        }
        else
        {
            // Otherwise the session's own lookup service is loaded; a failure to create it
            // surfaces as OBJECT_LOOKUP_SERVICE_CREATE_FAILED.
            objectLookup = JDBConnectorImpl.findObjectLookup(session);
        }
        // Built even when a spec map was given, because the wrapper below is always handed it; it
        // must come after the lookup service, which it takes as an argument.
        JDBDatabaseAccess specConnection = JDBSystem.getSpecConnection(session, objectLookup);
        if (specMap == null)
        {
            // The serialized spec map reads specs through the spec connection just made, with the
            // bootstrap spec cache.
            specMap = new SerializedSpecMap(session, specConnection, JDBBootstrapCaches.getBootstrapSpecCache());
        }
        // The cast holds only if JDBSystem.connect returns a JDBCondensedAccessHandle; any other
        // type throws ClassCastException here.
        JDBCondensedAccessHandle logical = (JDBCondensedAccessHandle) JDBSystem.connect(session, objectLookup, specMap);
        // The current condensed access is read before it is replaced and becomes the wrapper's
        // delegate. The handle itself fills both the first and fourth argument slots. The last
        // argument is true, where the connector's own connect passes false.
        logical.setCondensedAccess(new JDBAutoSignoffAccess(logical, logical.getCondensedAccess(), session, logical,
                                                            specConnection, true));
        return new JDB(logical);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        // Forwards to the wrapped handle as is; the result set and any exception are the handle's
        // own.
        return mAccess.select(databaseObject, selection, sort);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return mAccess.select(databaseObject, fields, selection, sort);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return mAccess.select(databaseObject, fields, selection, sort);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort,
                               JDBGroupBy groupBy)
        throws JDBException
    {
        return mAccess.select(databaseObject, fields, selection, sort, groupBy);
    }

    /**
     * The array form selects over several objects at once; the array is passed through unchecked.
     */
    public JDBResultSet select(JDBDatabaseObject[] databaseObjects, JDBField[] fields, JDBSelection selection,
                               JDBSort sort, JDBGroupBy groupBy)
        throws JDBException
    {
        return mAccess.select(databaseObjects, fields, selection, sort, groupBy);
    }

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        return mAccess.selectDistinct(databaseObject, fields, selection, sort);
    }

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort, JDBGroupBy groupBy)
        throws JDBException
    {
        return mAccess.selectDistinct(databaseObject, fields, selection, sort, groupBy);
    }

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        // Joins take fields as JDBField only; there is no String[] form here.
        return mAccess.selectJoin(join, fields, selection, sort);
    }

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort,
                                   JDBGroupBy groupBy)
        throws JDBException
    {
        return mAccess.selectJoin(join, fields, selection, sort, groupBy);
    }

    public JDBResultSet selectUnion(JDBSubquery[] subqueries, boolean union, boolean unionAll, boolean distinct)
        throws JDBException
    {
        // The three flags go through unchanged; this layer does not check which combinations are
        // allowed.
        return mAccess.selectUnion(subqueries, union, unionAll, distinct);
    }

    public JDBResultSet selectUnion(JDBSubquery[] subqueries, JDBSort sort, boolean union, boolean unionAll,
                                    boolean distinct)
        throws JDBException
    {
        return mAccess.selectUnion(subqueries, sort, union, unionAll, distinct);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        // The single-row forms return a field map rather than a result set, so there is nothing
        // for the caller to close.
        return mAccess.selectSingleRow(databaseObject, selection, sort);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        return mAccess.selectSingleRow(databaseObject, fields, selection, sort);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        return mAccess.selectSingleRow(databaseObject, fields, selection, sort);
    }

    public long count(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException
    {
        // Count, insert, update and delete return the long that the handle reports, unchanged.
        return mAccess.count(databaseObject, selection);
    }

    public long insert(JDBDatabaseObject databaseObject, JDBFieldMap values) throws JDBException
    {
        return mAccess.insert(databaseObject, values);
    }

    public long update(JDBDatabaseObject databaseObject, JDBSelection selection, JDBFieldMap values)
        throws JDBException
    {
        return mAccess.update(databaseObject, selection, values);
    }

    public long delete(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException
    {
        return mAccess.delete(databaseObject, selection);
    }

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException
    {
        // Metadata calls also pass through the wrapper, so they need the connection to be open
        // just as the data calls do.
        return mAccess.doesTableExist(databaseObject);
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        return mAccess.getIndexInfo(databaseObject);
    }

    public JDBTransaction getTransaction() throws JDBException
    {
        // The transaction comes from the wrapped handle.
        return mAccess.getTransaction();
    }

    public Object getProperty(JDBPropertyName name) throws JDBException
    {
        return mAccess.getProperty(name);
    }

    public void setProperty(JDBPropertyName name, Object value) throws JDBException
    {
        // Which overload of setProperty runs is fixed at compile time by the static type of value:
        // a boxed Integer matches the Object overload, not the int one.
        mAccess.setProperty(name, value);
    }

    public void setProperty(JDBPropertyName name, String value) throws JDBException
    {
        mAccess.setProperty(name, value);
    }

    public void setProperty(JDBPropertyName name, boolean value) throws JDBException
    {
        mAccess.setProperty(name, value);
    }

    public void setProperty(JDBPropertyName name, int value) throws JDBException
    {
        mAccess.setProperty(name, value);
    }

    public void close() throws JDBException
    {
        // Closes through the auto-signoff wrapper set in connect; mAccess is not cleared, so later
        // calls still go to the same handle.
        mAccess.close();
    }
}
