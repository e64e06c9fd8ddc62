/*
 * Serves database requests that arrive as DBRequest objects for a user session, and answers each
 * with a DBResponse. processServerRequest is the registered entry point. It hands each request to
 * jdbcProxy. jdbcProxy either pages through a result set kept from an earlier query, or runs a
 * fresh select, insert, update or delete through a JDBDatabaseAccess. That access object comes
 * from the session, an override data source or a JAS transaction. A query result set that still
 * has rows after its first page is kept in a shared JDBCResultGroup under a random page key; the
 * client sends that key back to fetch later pages or to release the set. Every access to the group
 * happens while holding this proxy's lock, and a stored result set is closed whenever it leaves
 * the group.
 */
package com.brivoza.jas;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.jas.net.DBRequest;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.TransactionFactory;
import com.brivoza.jas.transaction.TransactionID;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

public class JDBCProxy implements ServerComponent {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBCProxy.class);
    private UserManager userManager = null;
    private ResourceBundle resourceBundle;
    /**
     * Open result sets waiting for next-page requests, keyed by page key; guarded by the lock on
     * this proxy, since JDBCResultGroup itself does no locking.
     */
    private JDBCResultGroup resultGroup = new JDBCResultGroup();
    /**
     * Source of page keys for stored result sets, so keys are random rather than sequential.
     */
    private final SecureRandom pageKeyRandom = new SecureRandom();
    /**
     * Method id to JMIMethod table, filled once in serverInit and read by getJMIMethod.
     */
    private Hashtable jmiMethods = new Hashtable();
    long resultset_time = 0L;
    /**
     * These three strings are the values written to the EXCLUSIVE_APPLICATION_SECURITY property:
     * enabled or disabled per request, and reset to not set afterwards.
     */
    private static final String NOT_SET = "not set";
    private static final String ENABLED = "enabled";
    private static final String DISABLED = "disabled";

    /**
     * Returns false, leaving the component unusable, if the UserManager component is missing or
     * its lookup throws; only then does it skip registering methods.
     */
    @Override
    public boolean serverInit(BaseServletProxy server) {
        try {
            userManager = (UserManager) server.getServerComponent("com.brivoza.jas.UserManager");
            if (userManager == null) {
                return false;
            }
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.JAS, "JDBCProxy.serverInit(): An error occurred trying initializing JAS components.", null, null, e);
            return false;
        }
        // Exposes processServerRequest as the single remotely callable method of this component.
        JMIMethod.registerMethods(
            jmiMethods,
            getClass().getMethods(),
            new JMIMethod[] { new JMIMethod(
            "processServerRequest",
            (byte) 3,
            (byte) 0)});
        return true;
    }

    /**
     * Returns null for an id that serverInit did not register.
     */
    @Override
    public JMIMethod getJMIMethod(String methodId) {
        return (JMIMethod) jmiMethods.get(methodId);
    }

    @Override
    public void notifyShutdown() {
        // Closes every stored result set and empties the group, under the same lock the paging
        // methods use.
        synchronized (this) {
            resultGroup.clear();
        }
    }

    /**
     * Never returns null: a null request, a thrown exception, or a null result from jdbcProxy is
     * each turned into a DBResponse carrying a system error.
     */
    public Object processServerRequest(UserSession userSession, Object obj) {
        Object response = null;
        try {
            DBRequest db_request = (DBRequest) obj;
            // A null argument gets error 401; an argument of another type fails the cast above and
            // lands in the catch as error 106.
            if (db_request == null) {
                response = new DBResponse().addSystemError(
                    JASOneWorldError.getErrorItem("401", userSession.getResourceBundle()));
            } else {
                response = jdbcProxy(userSession, db_request);
            }
        } catch (Exception e) {
            // Puts the full stack trace into the error's glossary text so the client sees the
            // cause, then logs the failure with the user's name, environment and role.
            ErrorItem err =
                JASOneWorldError.getErrorItem("106", userSession.getResourceBundle());
            err.setGlossaryTextTemplate(JASException.getStackTrace(e));
            response = new DBResponse().addSystemError(err);
            StringBuffer sb = new StringBuffer(286);
            sb.append("JDBCProxy.processServerRequest(): ");
            sb.append("An error occurred trying handling JDBC request(jdbcProxy)");
            sb.append(" | UserName : ");
            sb.append(userSession.getUserName());
            sb.append(", Environment : ");
            sb.append(userSession.getUserEnvironment());
            sb.append(", User Role : ");
            sb.append(userSession.getUserRole());
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
        }
        // jdbcProxy yields null only from doClean when the page key was not stored, so a clean or
        // close of an unknown key is reported as error 405.
        if (response == null) {
            response = new DBResponse().addSystemError(
                JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
        }
        return response;
    }

    /**
     * Has two branches. A next-page or fetch-next request reads more rows from a stored result
     * set. Any other request runs a new database operation whose connection, properties and input
     * all come from the request's STemplate.
     */
    public Object jdbcProxy(UserSession userSession, DBRequest db_request) {
        resourceBundle = userSession.getResourceBundle();
        long st = System.currentTimeMillis();
        Long usid = new Long(db_request.getSessionid());
        long resultset_key = db_request.getNextpagekey();
        JDBResultSet resultset = null;
        TransactionID jasTranID = null;
        // Records activity for the session so the user manager sees it as in use.
        if (userManager != null) {
            userManager.userActive(new Long(userSession.getSessionID()));
        }
        //See if they are asking for PAGE NEXT or FETCH NEXT data
        if (db_request.isViewNextPage()
                || db_request.isTableFetchNext()
                || db_request.isViewFetchNext()) {
            //they are requesting next page
            if (resultset_key != -1) {
                boolean is_jdbcproxy_req = true;
                // A page size of zero or less is raised to 1, so a paging request always asks for
                // at least one row.
                int ps = db_request.getPageSize();
                //ps has minimum value of 1
                if (ps < 1) {
                    ps = 1;
                }
                try {
                    // getNextPage either returns a result set or throws, so the response normally
                    // carries result 2 and the next page key taken from that set.
                    JASResultSet jr = getNextPage(
                            resultset_key,
                            ps,
                            db_request.isViewNextPage());
                    int result = 1;
                    if (jr != null) {
                        result = 2;
                    }
                    return new DBResponse(
                        db_request.getOperation(),
                        result,
                        jr,
                        jr.getNextPageID());
                } catch (JDBException jdbex) {
                    // A key that is no longer in the group (getNextPage reports it as
                    // OBJECT_IS_CLOSED) and a timed-out result set both map to error 347; other
                    // database failures map to 346 with the exception attached.
                    if (jdbex.getErrorCode() == JDBErrorCode.OBJECT_IS_CLOSED
                            || jdbex.getErrorCode() == JDBErrorCode.RESULT_SET_TIMED_OUT) {
                        return new DBResponse().addSystemError(
                            JASOneWorldError.getErrorItem("347", userSession.getResourceBundle()));
                    } else {
                        return new DBResponse().addSystemError(
                            JASOneWorldError.getErrorItem("346", jdbex, userSession.getResourceBundle()));
                    }
                } catch (Exception e) {
                    return new DBResponse().addSystemError(
                        JASOneWorldError.getErrorItem("346", e, userSession.getResourceBundle()));
                }
            } else {
                // A paging request with key -1 has no stored result set to read from, so it gets
                // error 300.
                return new DBResponse().addSystemError(
                    JASOneWorldError.getErrorItem("300", userSession.getResourceBundle()));
            }
        } else {
            JDBDatabaseAccess jdbDbAccess = null;
            // Set only when the catch block marks the JAS transaction invalid; the finally block
            // then leaves the connection's properties untouched.
            boolean tranMarkedInvalid = false;
            try {
                // Clean and close requests only release the stored result set for the key and
                // return; no template is read and no connection is opened.
                if (db_request.isClean()||db_request.isClose()) {
                    return doClean(resultset_key);
                }
                if (resultset_key != -1) {
                    // discard result set from an earlier page
                    removeResultSet(resultset_key);
                }

                // Determine if we have a transactionID from JAS
                jasTranID = db_request.getTransactionID();
                // With no JAS transaction, the operation runs on an auto-commit connection, from
                // the session's default data source or from the named override. With a
                // transaction, it runs on that transaction's manual-commit connection.
                if (jasTranID == null) {
                    String overrideDatasource = db_request.getOverrideDataSourceName();
                    if (overrideDatasource == null) {
                        jdbDbAccess = userSession.getDatabaseAccess();
                        if (sE1Logger.isApp()) {
                            StringBuffer sb = new StringBuffer(286);
                            sb.append("JDBCProxy.jdbcProxy(): ");
                            sb.append("Operation is executed under an auto commit JDBj logical connection");
                            sb.append(" for Usersession ID: ").append(userSession.getSessionID());
                            sb.append(" | UserName : ");
                            sb.append(userSession.getUserName());
                            sb.append(", Environment : ");
                            sb.append(userSession.getUserEnvironment());
                            sb.append(", User Role : ");
                            sb.append(userSession.getUserRole());
                            sE1Logger.app(JdeLogComponent.JAS, sb.toString(), null, null, null);
                        }
                    } else {
                        jdbDbAccess = userSession.getDatabaseAccess(overrideDatasource);
                        if (sE1Logger.isApp()) {
                            StringBuffer sb = new StringBuffer(286);
                            sb.append("JDBCProxy.jdbcProxy(): ");
                            sb.append("Operation is executed under an auto commit JDBj logical ");
                            sb.append("connection for Usersession ID: ").append(userSession.getSessionID());
                            sb.append(" and override datasource: ").append(overrideDatasource);
                            sb.append(" | UserName : ");
                            sb.append(userSession.getUserName());
                            sb.append(", Environment : ");
                            sb.append(userSession.getUserEnvironment());
                            sb.append(", User Role : ");
                            sb.append(userSession.getUserRole());
                            sE1Logger.app(JdeLogComponent.JAS, sb.toString(), null, null, null);
                        }
                    }
                } else {
                    jdbDbAccess = TransactionFactory.get(jasTranID).getJDBDatabaseAccess();
                    if (sE1Logger.isApp()) {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("JDBCProxy.jdbcProxy(): ");
                        sb.append("Operation is executed under a manual commit JDBj logical ");
                        sb.append("connection for Usersession ID: ").append(userSession.getSessionID());
                        sb.append(" and JAS transaction ID: ").append(jasTranID);
                        sb.append(" | UserName : " + userSession.getUserName());
                        sb.append(", Environment : " + userSession.getUserEnvironment());
                        sb.append(", User Role : " + userSession.getUserRole());
                        sE1Logger.app(JdeLogComponent.JAS, sb.toString(), null, null, null);
                    }
                }

                STemplate sTemplate = db_request.getSTemplate();
                // Turns the template and request type into the table or view object, fields,
                // selection, sort, group-by and field assignments used by the operation below.
                JDBDatabaseInput databaseInput =
                    new JDBDatabaseInput(sTemplate, db_request.getType(), userSession);
                JDBDatabaseObject dbObject = databaseInput.getDatabaseObject();
                JDBField[] dbFields = databaseInput.getJDBFields();
                JDBSelection dbSelection = databaseInput.getJDBSelection();
                JDBSort dbSort = databaseInput.getJDBSort();
                JDBGroupBy dbGroupBy = databaseInput.getJDBGroupBy();
                JDBFieldMap dbFieldAssignments = databaseInput.getJDBFieldAssignment();  
                int page_size = db_request.getPageSize();
		DBResponse dbresponse = null;

            
                 // Sets the per-connection flags before any statement runs. The finally block puts
                 // both flags back to not set and false afterwards, because the access object
                 // comes from the session or transaction and is used again by later requests.
                 if(sTemplate.getHasExAppSecurity()){
                    jdbDbAccess.setProperty(JDBPropertyName.EXCLUSIVE_APPLICATION_SECURITY, ENABLED);
                }	 
                else{
                    jdbDbAccess.setProperty(JDBPropertyName.EXCLUSIVE_APPLICATION_SECURITY, DISABLED);
                }
                jdbDbAccess.setProperty(JDBPropertyName.NO_WHERE_PAREN, sTemplate.getSelectionFlag());
                // Audit info, performance monitoring and run scope go into thread-local properties
                // rather than onto the connection, and only audit and performance data are skipped
                // when absent.
                if(sTemplate.getAuditInfo() != null){
                    JDBThreadLocalProperty.getInstance().setProperty(JDBPropertyName.CFR_AUDIT_INFO,
                                                                     sTemplate.getAuditInfo());
                }

		if(sTemplate.getIPSPerf() != null){
		    if(sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.JAS, "JDBCProxy.jdbcProxy(): " +
					    "Performance Monitor is turned on.",
					null, null, null);
		    }
		
		    JDBThreadLocalProperty.getInstance().setProperty(JDBPropertyName.IPS_PERF_MON,
			    sTemplate.getIPSPerf());
		}

		JDBThreadLocalProperty.getInstance().setProperty(JDBPropertyName.RUN_SCOPE_ID,
			new Integer(sTemplate.getRunScopeID()));
                

                if (db_request.isQuery()) {
		    // Any key sent with this request was already released above, so the query starts with
		    // no next page until a new set is stored.
		    resultset_key = -1;
	            // Result code 2 is returned for query requests in general and 3 for table selects.
	            int result = 2;

                    if (db_request.isTableSelect()) {
			result = 3;
		    }

		    // A single-row fetch reads exactly one row and, below, never keeps the result set.
		    if (db_request.isFetchSingle()) {
			page_size = 1;
                    }
                    
                    resultset = jdbDbAccess.select(
                            dbObject,
                            dbFields,
                            dbSelection,
                            dbSort,
                            dbGroupBy);
                    
                    
                    JDBFieldMap[] rows   = null;
                    
                    JASResultSet jasResultSet = new JASResultSet(resultset.getFieldMetaData());
                    // A page size below 1 fetches no rows now and leaves all rows to later paging
                    // requests.
                    if (page_size >= 1) {
                        rows = resultset.fetchNext(page_size);
                        if ((rows != null) && (rows.length > 0)) {
                            jasResultSet.addData(rows);
                        }
                    }
                    // The set is kept only when more rows could follow: page size below 1, or a
                    // full page read. It must also not be a single fetch and must still have rows.
                    // For example, with page size 10, reading 10 rows with more pending stores the
                    // set and returns its new key, while reading 7 rows closes it and returns -1.
                    if (page_size < 1
                            || (rows != null && rows.length == page_size)) {
                        if ((db_request.isFetchSingle() == false)
                                && resultset.hasMoreRows()) {
                            resultset_key = addResultSet(resultset);
                        } else {
                            resultset.close();
                        }
                    } else {
                        resultset.close();
                    }
                    // The key is sent both inside the result set and in the response itself.
                    jasResultSet.setNextPageID(resultset_key);
                    dbresponse = new DBResponse(
                        db_request.getOperation(),
                        result,
                        jasResultSet,
                        resultset_key);
                }
                // Handle INSERT, UPDATE, DELETE requests in this else if stmt
                else if (db_request.isUpdate()) {
		    long iResult = 0;

                    // The template's operation picks one of insert, update or delete; each returns
                    // a row count, which is cast to int for the response.
                    if(databaseInput.isInsert()) {
                        iResult = jdbDbAccess.insert(dbObject, dbFieldAssignments);
                    } else if (databaseInput.isUpdate()) {
                        iResult = jdbDbAccess.update(dbObject, dbSelection, dbFieldAssignments);
                    } else if (databaseInput.isDelete()) {
                        iResult = jdbDbAccess.delete(dbObject, dbSelection);
                    } else {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("JDBCProxy.jdbcProxy(): ");
                        sb.append("Invalid operation type specifed in STemplate");
                        sb.append(sTemplate.getOperation());
                        sb.append(" | UserName : ");
                        sb.append(userSession.getUserName());
                        sb.append(", Environment : ");
                        sb.append(userSession.getUserEnvironment());
                        sb.append(", User Role : ");
                        sb.append(userSession.getUserRole());
                        sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);
                        // An update request whose template names none of the three operations is
                        // logged and answered with error 346 without touching the database.
                        return new DBResponse().addSystemError(
                            JASOneWorldError.getErrorItem("346", userSession.getResourceBundle()));
                    }
                    dbresponse = new DBResponse((int) iResult);
                }

                if (sE1Logger.isApp()) {
                    sE1Logger.app(JdeLogComponent.JAS, "JDBCProxy.jdbcProxy()>>>response is good(execute()) -> " + dbresponse, null, null, null);
                }
                return dbresponse;
            } catch (Exception e) {
                //set system error return string
                // Mark the transaction invalid from the JAS point of view
                if (jasTranID != null) {
                    // Any failure inside a JAS transaction marks that transaction invalid, so its
                    // owner learns that the work in it cannot be trusted.
                    try {
                        TransactionFactory.markInvalid(jasTranID);
                        tranMarkedInvalid = true;
                    } catch (JASTransactionException jasTransEx) {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("JDBCProxy.jdbcProxy(): ");
                        sb.append("Failed while marking transaction invalid for JAS transaction ID: ");
                        sb.append(jasTranID);
                        sb.append(" | UserName : ");
                        sb.append(userSession.getUserName());
                        sb.append(", Environment : ");
                        sb.append(userSession.getUserEnvironment());
                        sb.append(", User Role : ");
                        sb.append(userSession.getUserRole());
                        sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, jasTransEx);
                    }
                }

                // Closes the query's result set if one was opened; a failure to close is only
                // logged so that the original error is still reported.
                try {
                    if (resultset != null) {
                        resultset.close();
                    }
		}
		catch(JDBException jdbe) {
                    StringBuffer sb = new StringBuffer(286);
                    sb.append("JDBCProxy.jdbcProxy(): ");
                    sb.append("JDBj Result Set close failed");
                    sb.append(" | UserName : ");
                    sb.append(userSession.getUserName());
                    sb.append(", Environment : ");
                    sb.append(userSession.getUserEnvironment());
                    sb.append(", User Role : ");
                    sb.append(userSession.getUserRole());
                    sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, jdbe);
		}
                StringBuffer sb = new StringBuffer(286);
                sb.append("JDBCProxy.jdbcProxy(): ");
                sb.append("JDBj database operation failed");
                sb.append(" | UserName : ");
                sb.append(userSession.getUserName());
                sb.append(", Environment : ");
                sb.append(userSession.getUserEnvironment());
                sb.append(", User Role : ");
                sb.append(userSession.getUserRole());
                sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
                // Duplicate key, foreign key and invalid field value errors are returned as
                // ordinary errors (317, 348, 349A) through setErrors; every other failure becomes
                // system error 346.
                if (e instanceof JDBException) {
                    JDBErrorCode ec = ((JDBException) e).getErrorCode();
                    if (ec == JDBErrorCode.DUPLICATE_KEY_ERROR) {
                        return new DBResponse().setErrors(
                            new ErrorItem[] { JASOneWorldError.getErrorItem("317", userSession.getResourceBundle()) });
                    } else if (ec == JDBErrorCode.FOREIGN_KEY_ERROR) {
                        return new DBResponse().setErrors(
                            new ErrorItem[] { JASOneWorldError.getErrorItem("348", userSession.getResourceBundle()) });
                    } else if (ec == JDBErrorCode.VALUE_NOT_VALID_FOR_FIELD) {
                        return new DBResponse().setErrors(
                            new ErrorItem[] { JASOneWorldError.getErrorItem("349A", userSession.getResourceBundle()) });
                    }
                }
                return new DBResponse().addSystemError(
                    JASOneWorldError.getErrorItem("346", e, userSession.getResourceBundle()));
            } finally {
                try {
		    // Because this block can return, a failure while resetting the properties replaces
		    // whatever result the try or catch produced with error 346.
		    if(jdbDbAccess != null && !tranMarkedInvalid) {
		        jdbDbAccess.setProperty(JDBPropertyName.EXCLUSIVE_APPLICATION_SECURITY, NOT_SET);
		        jdbDbAccess.setProperty(JDBPropertyName.NO_WHERE_PAREN, false);
		    }
		}
		catch(Exception jdbe) {
		    return new DBResponse().addSystemError(
			JASOneWorldError.getErrorItem("346", jdbe, userSession.getResourceBundle()));
		}
            }
        }
    }

    /**
     * Reads the next page from the stored result set for pagekey and returns it with the key for
     * the page after, or -1 once the set has been released. Throws OBJECT_IS_CLOSED when the key
     * is not stored.
     */
    private JASResultSet getNextPage(
            long pagekey,
            int pagesize,
            boolean view_next)
        throws SQLException, JDBException {
        JDBResultSet jdbresultset;
        // Only the lookup holds the proxy's lock; the fetch below locks just this result set, so
        // requests for different keys can page at the same time.
        synchronized (this) {
            jdbresultset = resultGroup.get(pagekey);
        }
        if (jdbresultset == null) {
            throw new JDBException(JDBErrorCode.OBJECT_IS_CLOSED); // So we don't have to create a new error
        }
        // Two requests for the same key are serialized here, so their fetches cannot interleave.
        // removeResultSet takes the proxy's lock while this lock is held.
        synchronized (jdbresultset) {
        try {
            // For a table fetch-next on a set that has already run out, returns an empty set with
            // key -1 and releases the stored one.
            if (jdbresultset.hasMoreRows() == false && (view_next == false)) {

                JASResultSet jr = new JASResultSet(jdbresultset.getFieldMetaData());
                removeResultSet(pagekey);
                jr.setNextPageID(-1L);
                return jr;
            }
            JDBFieldMetaData md = jdbresultset.getFieldMetaData();
            JDBFieldMap[] rows   = jdbresultset.fetchNext(pagesize);
            
            JASResultSet jasResultSet = new JASResultSet(md);
            if ((rows != null) && (rows.length > 0)) {
                jasResultSet.addData(rows);
            }
            // Releases the set on a short page, or on a view page that used up the last rows. For
            // example, with page size 20 and 20 rows read and none left, a view request gets key
            // -1, while a table request keeps the key and gets the empty final page on its next
            // call.
            if (jasResultSet.getRows() != pagesize
                    || (jdbresultset.hasMoreRows() == false && view_next)) {
                removeResultSet(pagekey);
                pagekey = -1;
            }
            jasResultSet.setNextPageID(pagekey);
            return jasResultSet;
        } catch (JDBException e) {
            // A failed fetch releases and closes the stored set before the error is passed on, so
            // the key cannot be used again.
            removeResultSet(pagekey);
            throw e;
        }
        }
    }

    /**
     * Draws random keys until one is neither -1, which callers treat as no next page, nor already
     * in use, then stores the set under it.
     */
    private synchronized long addResultSet(JDBResultSet resultset) throws SQLException {
        long pagekey;
        do {
            pagekey = pageKeyRandom.nextLong();
        } while (pagekey == -1L || resultGroup.get(pagekey) != null);
        resultGroup.put(pagekey, resultset);
        return pagekey;
    }

    /**
     * Removing also closes the set; an unknown key is ignored.
     */
    private synchronized void removeResultSet(long pagekey) throws SQLException {
        resultGroup.remove(pagekey);
    }

    /**
     * Returns Integer 1 when a stored set was found, removed and closed, and null when the key was
     * not stored.
     */
    private synchronized Object doClean(long pagekey) {
        if(resultGroup.remove(pagekey) != null) {
            return new Integer(1);
        } else {
            return null;
        }
    }

    /**
     * Map from Long page key to open JDBResultSet. It has no locking of its own and relies on
     * callers holding the JDBCProxy lock.
     */
    private static class JDBCResultGroup {
        private Map contents = new HashMap();

        /**
         * Closes each set before dropping the whole map; a close that fails is only logged, so it
         * does not stop the rest from closing.
         */
        void clear() {
            for (Iterator i = contents.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                closeResultSet((JDBResultSet) entry.getValue());
            }
            contents.clear();
        }

        /**
         * Returns null for a key that is not stored.
         */
        JDBResultSet get(long pageId) {
            return (JDBResultSet) contents.get(new Long(pageId));
        }

        void put(long pageId, JDBResultSet rs) {
            contents.put(new Long(pageId), rs);
        }

        /**
         * Closes the set on the way out, so the caller gets back a closed set, or null if nothing
         * was stored under the key.
         */
        JDBResultSet remove(long pageId) {
            JDBResultSet rs = (JDBResultSet) contents.remove(new Long(pageId));
            if(rs != null) {
                closeResultSet(rs);
            }
            return rs;
        }

        /**
         * Logs a JDBException from close instead of throwing it, so a failed close does not stop
         * the caller.
         */
        private void closeResultSet(JDBResultSet rs) {
            try {
                rs.close();
            } catch (JDBException e) {
                sE1Logger.severe(JdeLogComponent.JAS,
                        "JDBCProxy.closeResultSet(): Error occurred when closing JDBResultSet", null, null, e);
            }
        }
    }
}
