package com.brivoza.database.jdb;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBBusinessViewSource;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.audit.JDBAuditRecordAccess;
import com.brivoza.database.impl.audit.JDBAuditStatusAccess;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessFactory;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.datavalidation.JDBDataValidateAccess;
import com.brivoza.database.impl.formatter.SQLObject;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.retry.JDBRetryAccess;
import com.brivoza.database.impl.sortindex.JDBSortIndexAccess;
import com.brivoza.database.impl.transform.JDBTransformAccess;
import com.brivoza.database.impl.trigger.JDBTriggerAccess;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.Session;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.e1.textsearch.TextSearchPhysicalConnection;

/**
 * This factory object builds the physical connections required by the
 * connector.  Physical connections are composed of multiple physical access
 * objects (objects that allow low level access to a database).  Each delegates
 * to the layer below it.
 * <p>
 * A native physical connection uses the following layers, from the bottom up:
 * <ul>
 * <li>the driver layer returned by the connection manager;</li>
 * <li>the retry layer;</li>
 * <li>the transform layer;</li>
 * <li>the audit record layer, when an audit database access is configured;</li>
 * <li>the trigger layer;</li>
 * <li>the data validation layer, when the data verification connection
 * property is set;</li>
 * <li>the audit status layer, when an audit database access is configured.</li>
 * </ul>
 * Business views sourced from text search instead get a text search physical
 * connection wrapped in a sort index layer.
 */
public class JDBPhysicalConnectionFactory
            implements JDBPhysicalAccessFactory {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBConnectorImpl.class);

    private static final char TEXT_SEARCH_SES = 'S';
    private JDBConnectionManager mConnectionManager;
    private SpecMap mSpecMap;
    private Session mSession;
    private boolean mCurrencyEnvironment;
    private ObjectLookupService mObjectLookupService;
    private JDBDatabaseAccess mServiceDatabaseAccess;
    private static char verityOrSES = TEXT_SEARCH_SES;
    /**
     * These fields are static, so one load serves every factory of this class. The handle, session
     * and connection manager of the first request to load them do all the reading.
     */
    private static String sesURL = null;
    private static volatile boolean sesPropLoaded = false;
    /**
     * Keys are the business view name joined directly to TPTXTDAT, plus "DEFAULT" for the type 0
     * limit. The whole map goes to every text search connection.
     */
    private static Map MAX_RESULTS_MAP = new HashMap();
    private static Class mClassTextSearchPhysicalConn;
    private static Constructor[] mConstructorTextSearchPhysicalConn;
    private static boolean isClassLoaded = false;

    /**
     * Configure a physical connection factory.  Set the connection manager
     * utilized to create the native driver layer belonging to the physical
     * connection.  Set the session utilized for the audit layer.  Set the
     * spec map (shared with all connections).  Set the currency environment
     * indicator.  Set the object lookup service
     * (supplied with each connection request).  Set the database access
     * object for the optional audit database.
     *
     * @param session The user session.
     * @param connectionManager The connection manager (provides the native
     * driver layer).
     * @param specMap The global spec map (all connections share).
     * @param currencyEnvironment The currency environment indicator.
     * @param objectLookupService The object lookup service to utilize.
     * @param sourceDB The audit database associated to this factory (it
     * is used to record all the audit data values, if null then no audit
     * layers are built.)
     */
    public JDBPhysicalConnectionFactory(Session session,
        JDBConnectionManager connectionManager, SpecMap specMap,
        boolean currencyEnvironment, ObjectLookupService objectLookupService,
        JDBDatabaseAccess sourceDB)
    throws JDBException {
        mSession = session;
        mConnectionManager = connectionManager;
        mSpecMap = specMap;
        mCurrencyEnvironment = currencyEnvironment;
        mServiceDatabaseAccess = sourceDB;
        mObjectLookupService = objectLookupService;
    }

    /**
     * Create a physical access object to an individual table on a data
     * source. This is a native physical connection.
     *
     * @param accessHandle The access handle utilized.
     * @param dataSource A data source.
     * @param table A table to be accessed on the data source.
     * @param alternateName Not used.
     *
     * @return A physical access object.
     */
    public JDBPhysicalAccess newPhysicalAccess(
            JDBCondensedAccessHandle accessHandle,
            DatabaseDataSource dataSource, JDBDatabaseObject table,
            String alternateName)
                throws JDBException {
        // The flag is set only at the end of loadSESProperties, so a load that throws leaves it
        // false and the next request tries again. Once set, it is never cleared, even when F95820A
        // was missing.
        if (!sesPropLoaded) {
            loadSESProperties(accessHandle, mObjectLookupService, mSession, mConnectionManager);
        }
        // Text search business views skip every native layer: no retry, transform, audit, trigger
        // or data validation.
        if ((table instanceof JDBBusinessView)&& ((JDBBusinessView)table).getSource() == JDBBusinessViewSource.TEXT_SEARCH){
            // sesURL is still null when F95820A is absent or has no property type 0 row.
            TextSearchPhysicalConnection sesPhysicalConnection = new TextSearchPhysicalConnection(accessHandle, mSpecMap,
                mSession.getUserEnv().getUserLanguage(), dataSource.getName(),sesURL, MAX_RESULTS_MAP);
            return new JDBSortIndexAccess(accessHandle, sesPhysicalConnection, mSpecMap);
        } else {
            JDBPhysicalAccess physicalAccess;
            DatabaseSignon databaseSignon = mSession.getDatabaseSignon(dataSource);
            // The driver layer is also handed to the transform and audit layers next to their
            // delegate, so they can reach it without passing through the retry layer.
            physicalAccess = mConnectionManager.getConnection(accessHandle,
                    dataSource, databaseSignon, mObjectLookupService);
            // Retry is the lowest layer and the only one given the database signon.
            JDBRetryAccess retryAccess = new JDBRetryAccess(accessHandle, physicalAccess, databaseSignon);
            JDBPhysicalAccessDelegate transformAccess = new JDBTransformAccess(accessHandle, retryAccess,
                    mSpecMap, dataSource, physicalAccess, mCurrencyEnvironment,
                    mObjectLookupService);
            // The audit record layer sits between transform and trigger, so operations issued by
            // the trigger layer pass through it.
            if (mServiceDatabaseAccess != null) {
                transformAccess = new JDBAuditRecordAccess(mServiceDatabaseAccess, accessHandle,
                    transformAccess, mSpecMap, physicalAccess, mSession, mObjectLookupService);
            }
            // The trigger layer takes an array; a lone data source is wrapped as a one-element
            // array.
            DatabaseDataSource[] databaseDataSourceArray = { dataSource };
            JDBPhysicalAccessDelegate physicalAccessDelegate
                = new JDBTriggerAccess(accessHandle,
                transformAccess, mCurrencyEnvironment, mSpecMap, mSession,
                databaseDataSourceArray);
            // Data verification is read from each access handle, so handles on one factory can
            // differ.
            if (accessHandle.getConnectionProperty(JDBPropertyName.DATA_VERIFICATION).getBoolean()) {
                physicalAccessDelegate = new JDBDataValidateAccess(
                    accessHandle, physicalAccessDelegate, mSpecMap);
            }
            // Audit status is the outermost layer and sees each call before data validation and
            // triggers.
            if (mServiceDatabaseAccess != null) {
                physicalAccessDelegate = new JDBAuditStatusAccess(mServiceDatabaseAccess,
                        accessHandle, physicalAccessDelegate, mSpecMap, physicalAccess,
                        mSession, mObjectLookupService);
            }
            return physicalAccessDelegate;
        }
    }

    /**
     * Create a physical access object to an individual table on a data
     * source. This is a native physical connection.
     *
     * @param accessHandle The access handle utilized.
     * @param dataSourceArray Any array of data sources that all participate in
     * the native physical connection.
     * @param table A table to be accessed on the data source.
     * @param alternateName Not used.
     *
     * @return A physical access object.
     */
    public JDBPhysicalAccess newPhysicalAccess(
            JDBCondensedAccessHandle accessHandle,
            DatabaseDataSource[] dataSourceArray, JDBDatabaseObject table,
            String alternateName)
                throws JDBException {
        if (!sesPropLoaded) {
            loadSESProperties(accessHandle, mObjectLookupService, mSession, mConnectionManager);
        }
        if ((table instanceof JDBBusinessView)&& ((JDBBusinessView)table).getSource() == JDBBusinessViewSource.TEXT_SEARCH){
            // Only the first data source names the text search source and supplies the signon,
            // driver and transform. The whole array reaches only the trigger layer. An empty array
            // throws ArrayIndexOutOfBoundsException.
            TextSearchPhysicalConnection sesPhysicalConnection = new TextSearchPhysicalConnection(accessHandle, mSpecMap,
                mSession.getUserEnv().getUserLanguage(), dataSourceArray[0].getName(),sesURL, MAX_RESULTS_MAP);
            return new JDBSortIndexAccess(accessHandle, sesPhysicalConnection, mSpecMap);
        } else {
            JDBPhysicalAccess physicalAccess;
            DatabaseSignon databaseSignon = mSession.getDatabaseSignon(dataSourceArray[0]);
            physicalAccess = mConnectionManager.getConnection(accessHandle,
                    dataSourceArray[0], databaseSignon, mObjectLookupService);
            JDBRetryAccess retryAccess = new JDBRetryAccess(accessHandle, physicalAccess, databaseSignon);
            JDBPhysicalAccessDelegate transformAccess = new JDBTransformAccess(accessHandle, retryAccess,
                    mSpecMap, dataSourceArray[0], physicalAccess, mCurrencyEnvironment,
                    mObjectLookupService);
            if (mServiceDatabaseAccess != null) {
                transformAccess = new JDBAuditRecordAccess(mServiceDatabaseAccess, accessHandle,
                    transformAccess, mSpecMap, physicalAccess, mSession, mObjectLookupService);
            }
            JDBPhysicalAccessDelegate physicalAccessDelegate
                = new JDBTriggerAccess(accessHandle,
                transformAccess, mCurrencyEnvironment, mSpecMap, mSession,
                dataSourceArray);
            if (accessHandle.getConnectionProperty(JDBPropertyName.DATA_VERIFICATION).getBoolean()) {
                physicalAccessDelegate = new JDBDataValidateAccess(
                    accessHandle, physicalAccessDelegate, mSpecMap);
            }
            if (mServiceDatabaseAccess != null) {
                physicalAccessDelegate = new JDBAuditStatusAccess(mServiceDatabaseAccess,
                        accessHandle, physicalAccessDelegate, mSpecMap, physicalAccess,
                        mSession, mObjectLookupService);
            }
            return physicalAccessDelegate;
        }
    }

    /**
     * Verify the existence of the F95820A in the object librarian table
     * F9860 and return Y/N to indicate its existence. If it does not exist
     * then the text search properties are not read from F95820A.
     */
    private static char verifyF95820AExistsinOL(JDBCondensedAccessHandle accessHandle,
        ObjectLookupService objectLookupService, Session mSession,
            JDBConnectionManager mConnectionManager)
            throws DataSourceNotFoundException, JDBException {
        DatabaseDataSource comp = objectLookupService.getDatabaseDataSource(
                "F9860", ObjectType.TABLE);
        JDBPhysicalAccess physicalAccess = mConnectionManager.
            getConnection(accessHandle, comp, mSession.getDatabaseSignon(comp));
        JDBTable jdbTable = new JDBTable ("F9860");
        JDBSelectParameters selectParams = new JDBSelectParameters(jdbTable);
        // The literal includes trailing spaces up to ten characters, and the match is EQ on that
        // exact VARCHAR value. Keep the padding when changing the name.
        JDBFieldComparison comparison = new JDBFieldComparison("SIOBNM",
            JDBComparisonOp.EQ, new SQLObject("F95820A   ", Types.VARCHAR));
        selectParams.setSelection(comparison);
        JDBResultSet rs;
        try {
            rs = physicalAccess.select(selectParams);
        } catch (JDBException e) {
            physicalAccess.close();
            throw e;
        }
        // The loop body runs at most once: the first matching row closes both resources and
        // returns 'Y'.
        while (rs.hasMoreRows()) {
            rs.close();
            physicalAccess.close();
            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.JDBJ, "F95820A exist in Object Librarian table.", null, null, null);
            }
            return 'Y';
        }
        rs.close();
        physicalAccess.close();
        // This warning is issued once per load, because the flag is set even when the table is
        // absent.
        sE1Logger.warn(JdeLogComponent.JDBJ, "F95820A does not exist in Object Librarian table. Apply "
            + "ESU JL17983 for business view text search(SES) capability.", null, null, null);

        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ, "F95820A does not exist in Object Librarian table.", null, null, null);
        }
        return 'N';
    }

    /**
     * Load the search engine service url from the first F95820A row of
     * property type 0, if the table exists in the database.
     */
    private static void verifySearchEngine(JDBCondensedAccessHandle accessHandle,
        ObjectLookupService objectLookupService, Session mSession,
            JDBConnectionManager mConnectionManager)
            throws JDBException {
        try {
            DatabaseDataSource comp = objectLookupService.getDatabaseDataSource(
                    "F95820A", ObjectType.TABLE);
            JDBPhysicalAccess physicalAccess = mConnectionManager.
                getConnection(accessHandle, comp, mSession.getDatabaseSignon(comp));
            try {
            JDBTable jdbTable = new JDBTable ("F95820A");
            // A table listed in the object librarian may still be missing from the database, so it
            // is checked here before the select.
            if (physicalAccess.doesTableExist(jdbTable)) {
                JDBSelectParameters selectParams = new JDBSelectParameters(jdbTable);
                JDBField[] jdbFields = {new JDBField ("TPTXTSEURL"),
                                        new JDBField ("TPTXTENGSL")};
                selectParams.setFields(jdbFields);
                JDBFieldComparison comparison = new JDBFieldComparison("TPTXTPRTYP",
                    JDBComparisonOp.EQ, new SQLObject(new Integer("0"), Types.INTEGER));
                selectParams.setSelection(comparison);
                JDBResultSet rs = physicalAccess.select(selectParams);
                // Only the first property type 0 row supplies the URL. With no rows, sesURL keeps
                // its earlier value.
                if (rs.hasMoreRows()) {
                    JDBFieldMap row = rs.fetchNext();
                    sesURL = (String)row.getValue("TPTXTSEURL");
                }
                rs.close();
            } else {
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JDBJ, "F95820A does not exist in database", null, null, null);
                }
            }
            } finally {
                physicalAccess.close();
            }
        } catch (DataSourceNotFoundException e) {
            throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_PARAMETERS,
                   e, e.getMessage());
        }
    }

    /**
     * Load F95820A properties.  These are common to all connections for the
     * currently active (SES) text search engine.
     *
     * @param accessHandle is the connection handle utilized.
     * @param objectLookupService is the look up service utilized.
     * @param mSession is the session data utilized.
     * @param mConnectionManager is the connection manager to pull the physical data from.
     */
    private static synchronized void loadSESProperties(JDBCondensedAccessHandle accessHandle,
        ObjectLookupService objectLookupService, Session mSession,
            JDBConnectionManager mConnectionManager)
                throws JDBException {
        if (sesPropLoaded) {
            return;
        }
        char isF95820Ainol;
        try {
            isF95820Ainol = verifyF95820AExistsinOL(accessHandle, objectLookupService,
                mSession, mConnectionManager);
        } catch (DataSourceNotFoundException e) {
            throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_PARAMETERS,
                e, e.getMessage());
        }
        // The search engine URL and maximum results are read only when the object librarian lists
        // F95820A.
        if (isF95820Ainol == 'Y') {
            verifySearchEngine(accessHandle, objectLookupService,
                mSession, mConnectionManager);
        }
        // The URL rewrite and the maximum results load apply only while verityOrSES holds
        // TEXT_SEARCH_SES.
        if (verityOrSES == TEXT_SEARCH_SES) {
            if (sesURL != null) {
                // Everything from the first "/search/" on is replaced. For example,
                // "prefix/search/admin/x" becomes "prefix/search/query/OracleSearch". A URL with
                // no "/search/", or one that starts with it (index 0), is left as it is.
                if (sesURL.indexOf("/search/") > 0){
                    sesURL = sesURL.substring(0, sesURL.indexOf("/search/"));
                    sesURL = sesURL + "/search/query/OracleSearch";
                }
            }
            if (isF95820Ainol == 'Y') {
                loadMaxResults(accessHandle, objectLookupService, mSession, mConnectionManager);
            }
        }
        sesPropLoaded = true;
    }

    /**
     * Load the MaxResults properties from F95820A.
     *
     * @param accessHandle connection handle utilized.
     * @param objectLookupService look up service utilized.
     * @param mSession session data utilized for fetching.
     * @param mConnectionManager connection manager to pull the physical data from.
     */
    private static void loadMaxResults(JDBCondensedAccessHandle accessHandle,
        ObjectLookupService objectLookupService, Session mSession,
            JDBConnectionManager mConnectionManager)
            throws JDBException {
        try {
            DatabaseDataSource comp = objectLookupService.getDatabaseDataSource(
                    "F95820A", ObjectType.TABLE);
            JDBPhysicalAccess physicalAccess = mConnectionManager.
                getConnection(accessHandle, comp, mSession.getDatabaseSignon(comp));
            try {
            JDBTable jdbTable = new JDBTable ("F95820A");
            if (physicalAccess.doesTableExist(jdbTable)) {
                JDBSelectParameters selectParams = new JDBSelectParameters(jdbTable);
                JDBField[] jdbFields = {new JDBField ("TPTXTBSVW"),
                                        new JDBField ("TPTXTDAT"),
                                        new JDBField ("TPTXTMAX")};
                selectParams.setFields(jdbFields);
                JDBFieldComparison comparison = new JDBFieldComparison("TPTXTPRTYP",
                    JDBComparisonOp.EQ, new SQLObject(new Integer("1"), Types.INTEGER));
                selectParams.setSelection(comparison);
                JDBResultSet rs = physicalAccess.select(selectParams);
                try {
                // Property type 1 rows give per-view limits keyed by view plus TPTXTDAT with no
                // separator. For example, "V1" and "D2" give "V1D2". A null part becomes "null" in
                // the key, and a later row with the same key replaces an earlier one.
                while (rs.hasMoreRows()) {
                    JDBFieldMap row = rs.fetchNext();
                    String view = (String)row.getValue("TPTXTBSVW");
                    String dat = (String)row.getValue("TPTXTDAT");
                    // intValue drops any fraction (for example, 25.9 gives 25) and keeps only the
                    // low 32 bits of larger values. A null TPTXTMAX throws NullPointerException.
                    int max = ((BigDecimal)row.getValue("TPTXTMAX")).intValue();
                    MAX_RESULTS_MAP.put(view+dat, new Integer(max));
                }
                } finally {
                    rs.close();
                }
                // The same parameters are reused with only the selection changed, so the three
                // fields selected above still apply.
                comparison = new JDBFieldComparison("TPTXTPRTYP",
                    JDBComparisonOp.EQ, new SQLObject(new Integer("0"), Types.INTEGER));
                selectParams.setSelection(comparison);
                rs = physicalAccess.select(selectParams);
                try {
                // Property type 0 rows set the "DEFAULT" limit. With several rows the last one
                // wins, and it also overwrites a type 1 key that happens to read "DEFAULT".
                while (rs.hasMoreRows()) {
                    JDBFieldMap row = rs.fetchNext();
                    int max = ((BigDecimal)row.getValue("TPTXTMAX")).intValue();
                    MAX_RESULTS_MAP.put("DEFAULT", new Integer(max));
                }
                } finally {
                    rs.close();
                }
            } else {
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JDBJ, "F95820A does not exist in database", null, null, null);
                }
            }
            } finally {
                physicalAccess.close();
            }
        } catch (DataSourceNotFoundException e) {
            throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_PARAMETERS,
                   e, e.getMessage());
        }
    }
}
