/*
 * Builds request objects, or method names with argument arrays, for table and view I/O, business
 * functions, reports, media objects, glossary text, specifications, security and auditing, and
 * sends them through the NetConnection to named server components. Every call funnels through the
 * method-name form of callJAS. When there is a listener and the connection does not treat the
 * timeout as synchronous, the call runs on a new daemon worker thread, the listener receives the
 * result or the exception, and null is returned. In every other case the call runs inline and its
 * result is returned. The worker limits and the active worker count are shared state guarded by
 * this instance's monitor. Request builders read the session id from the connection, so a
 * connection must be set before any request is made.
 */
package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.Approver;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.audit.F98Signature;
import com.brivoza.base.audit.SignatureObject;
import com.brivoza.base.behaviorcom.BehaviorComImpl;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.ObjectID;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.system.lib.dataformat.EditRuleException;
import com.brivoza.system.lib.dataformat.EditRuleHandler;
import com.brivoza.system.lib.dataformat.EditRuleResult;
import com.brivoza.system.security.SecurityToken;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * <code>NetManager</code> is the client facade to the JAS server components. Every request
 * (table and view I/O, business functions, specifications, media objects, reports, security)
 * is wrapped in a <code>NetRequestCarrier</code> and dispatched through the
 * <code>NetConnection</code>. A call with a listener and an asynchronous timeout runs on a
 * worker thread and hands its result to the listener; every other call returns the result.
 */
public class NetManager implements NetConstants, EditRuleHandler
{
    //------------------
    // Constants
    //------------------
    public static final int SYNC = NetConnection.SYNC;
    public static final int ASYNC = NetConnection.ASYNC;

    /**
     * Class names of the server components; each request names one of them as its target.
     */
    static final String JDEORB = "com.brivoza.jas.JDEORB";
    static final String JDEOWDIRECT = "com.brivoza.jas.JDEOWDirect";
    static final String JDEQUERIES = "com.brivoza.jas.JDEQueries";
    static final String JDEUPDATES = "com.brivoza.jas.JDEUpdates";
    static final String AUDIT = "com.brivoza.jas.AuditComponent";
    static final String SECURITY = "com.brivoza.jas.security.SecurityBroker";
    static final String TRANSACTION = "com.brivoza.jas.transaction.TransactionProxy";

    //------------------
    // Attributes
    //------------------
    protected NetConnection netConnection = null;
    /**
     * Optional server-side session; here only getUserPreference reads it.
     */
    private UserSession userSession = null;

    // asynchronous dispatch: worker threads, delay between tries and number of tries
    private int maxThreads = 5;
    /**
     * Milliseconds a waiting worker sleeps on each try while all worker slots are busy.
     */
    private int asyncQueueDelay = 1000;
    /**
     * Number of tries a waiting worker makes before it runs regardless of the thread limit. With
     * the defaults, a worker waits at most 100 × 1000 ms = 100 s.
     */
    private int maxDispatch = 100;
    /**
     * Workers currently running a job. It is changed only while holding this instance's monitor.
     */
    private int activeThreads = 0;

    //------------------
    // Constructors
    //------------------
    public NetManager()
    {
    }

    /**
     * Keeps the default limits of 5 workers, a 1000 ms delay and 100 tries.
     */
    public NetManager(NetConnection netConnection)
    {
        this.netConnection = netConnection;
    }

    public NetManager(NetConnection netConnection, int maxClientThreads, int asyncQueueDelay, int asyncQueueRetryMax)
    {
        // Goes through the setters, so out-of-range limits are clamped just as with later updates.
        updateNetManager(netConnection, maxClientThreads, asyncQueueDelay, asyncQueueRetryMax);
    }

    /**
     * Points this manager at another connection and sets the asynchronous dispatch limits.
     */
    public void updateNetManager(NetConnection netConnection, int maxClientThreads, int asyncQueueDelay, int asyncQueueRetryMax)
    {
        // Waiting workers read maxThreads, maxDispatch and asyncQueueDelay afresh on each loop
        // test, so new limits also apply to workers that are already queued.
        this.netConnection = netConnection;
        setMaxThreads(maxClientThreads);
        setAsyncQueueDelay(asyncQueueDelay);
        setMaxDispatch(asyncQueueRetryMax);
    }

    //------------------
    // Accessors
    //------------------
    public NetConnection getNetConnection()
    {
        return netConnection;
    }

    public UserSession getUserSession()
    {
        return userSession;
    }

    public void setUserSession(UserSession userSession)
    {
        this.userSession = userSession;
    }

    /**
     * The preference of the server-side user session when there is one, else the one the
     * connection received at sign on.
     */
    public UserPreference getUserPreference()
    {
        // The session's preference takes priority, and the connection is used only when the
        // session has none. With neither, the result is null.
        if (userSession != null && userSession.getUserPreference() != null)
            return userSession.getUserPreference();
        return netConnection == null ? null : netConnection.getUserPreference();
    }

    public void setMaxThreads(int maxThreads)
    {
        // A value of zero or below becomes 1, so at least one worker can always take a slot; for
        // example, 0 gives 1.
        this.maxThreads = maxThreads > 0 ? maxThreads : 1;
    }

    public void setAsyncQueueDelay(int asyncQueueDelay)
    {
        // A negative delay becomes 0. Object.wait(0) waits until notified with no timeout, so a
        // waiting worker then sleeps until a running worker finishes and calls notifyAll.
        this.asyncQueueDelay = asyncQueueDelay >= 0 ? asyncQueueDelay : 0;
    }

    public void setMaxDispatch(int maxDispatch)
    {
        // Zero means a worker never waits and runs at once, even when maxThreads workers are
        // already active.
        this.maxDispatch = maxDispatch >= 0 ? maxDispatch : 0;
    }

    private long sessionID()
    {
        // Requires a connection; every request builder calls this method when it creates its
        // request.
        return netConnection.getSessionID();
    }

    //--------------------------
    // Dispatch
    //--------------------------

    /**
     * Sends a request object to the <code>processServerRequest</code> method of a server
     * component.
     */
    public Object callJAS(String className, Object request, int timeout,
                          ServerRequestListener listener, ServerRequestEvent event)
        throws JASServiceException
    {
        // The request object goes into the second slot. The first slot is left null for the server
        // to fill.
        return callJAS(className, "processServerRequest", new Object[] {null, request},
                       timeout, listener, event);
    }

    /**
     * Calls a method of a server component. The first argument slot is filled on the server
     * with the caller's session.
     */
    public Object callJAS(final String className, final String methodName, final Object[] args,
                          int timeout, final ServerRequestListener listener, ServerRequestEvent event)
        throws JASServiceException
    {
        // A call runs asynchronously only when there is a listener to receive the result. Without
        // one, even an asynchronous timeout runs inline, so the caller gets the result back.
        if (listener != null && !netConnection.isSync(timeout))
        {
            final ServerRequestEvent evt = event != null ? event : new ServerRequestEvent(null);
            // Marks the event, whether supplied or new, so the listener can tell it was called
            // from a worker thread.
            evt.setAsync(true);
            dispatchAsync(new Runnable() {
                public void run()
                {
                    Object result;
                    try
                    {
                        // A JASServiceException cannot be thrown back to the caller from the
                        // worker thread, so it is handed to the listener as the event data
                        // instead. Listeners must therefore check whether the data is an
                        // exception.
                        result = dispatch(className, methodName, args);
                    }
                    catch (JASServiceException e)
                    {
                        result = e;
                    }
                    evt.setData(result);
                    listener.serverRequestPerformed(evt);
                }
            });
            // In the asynchronous case null means only that the request was queued; the result
            // arrives through the listener.
            return null;
        }

        Object result = dispatch(className, methodName, args);
        // A synchronous listener is notified on the caller's thread before the result is returned.
        // If dispatch throws, the exception propagates and the listener is not called.
        if (listener != null)
        {
            ServerRequestEvent evt = event != null ? event : new ServerRequestEvent(null);
            evt.setData(result);
            listener.serverRequestPerformed(evt);
        }
        return result;
    }

    private Object dispatch(String className, String methodName, Object[] args)
        throws JASServiceException
    {
        Object result = netConnection.callJAS(className, methodName, args);
        // A JASResponse is checked for a system error before anyone sees it; other result types
        // are passed on unchecked.
        if (result instanceof JASResponse)
            ((JASResponse) result).checkSystemError();
        return result;
    }

    /**
     * Runs a request on a worker thread. While all workers are busy the new worker waits the queue
     * delay, at most the dispatch limit times, before it runs anyway; the caller does not wait, so
     * a listener that answers under the caller's lock (the generator's engines) cannot hold it up.
     */
    private void dispatchAsync(final Runnable job)
    {
        Thread worker = new Thread(new Runnable() {
            public void run()
            {
                int tries = 0;
                synchronized (NetManager.this)
                {
                    // Each wait is woken either by the delay running out or by a finishing
                    // worker's notifyAll. With maxDispatch 3 and every slot busy, tries goes 0, 1,
                    // 2 for three waits, and at tries 3 the test fails and the worker proceeds.
                    while (activeThreads >= maxThreads && tries++ < maxDispatch)
                    {
                        try
                        {
                            NetManager.this.wait(asyncQueueDelay);
                        }
                        catch (InterruptedException e)
                        {
                            // Interruption ends the waiting at once. The interrupt flag is
                            // restored so the job can still see it.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    // The count is raised even when the worker got past the limit by running out
                    // of tries, which keeps it balanced with the decrement in finally. As a
                    // result, activeThreads can exceed maxThreads.
                    activeThreads++;
                }
                try
                {
                    job.run();
                }
                finally
                {
                    // Runs in finally, so a job that throws still frees its slot and wakes the
                    // waiting workers.
                    synchronized (NetManager.this)
                    {
                        activeThreads--;
                        NetManager.this.notifyAll();
                    }
                }
            }
        }, "NetManager-async");
        // A daemon worker does not keep the JVM alive for pending asynchronous requests.
        worker.setDaemon(true);
        worker.start();
    }

    private static ServerRequestEvent event(ServerRequestListener listener, int id, Object info)
    {
        // Without a listener no event is used, so null is passed on to callJAS.
        return listener == null ? null : new ServerRequestEvent(id, info);
    }

    //--------------------------
    // Table and view I/O
    //--------------------------

    /**
     * Converts a table I/O subtype (NetConstants TABLESELECT ... TABLESELECTALL, with VIEWIO for
     * views) to its network operation; 0 when the subtype is unknown.
     */
    static int toNetOperation(int type)
    {
        // The mask keeps only the low seven bits of the type, so flag bits above them, such as the
        // view flag tested in tableIO, do not change which subtype matches.
        switch (type & 0x007F)
        {
            case CLOSETABLE:       return CLOSE;
            case TABLESELECT:      return SELECT;
            case TABLEFETCHNEXT:   return FETCHNEXT;
            case INSERTTABLE:      return INSERT;
            case UPDATETABLE:      return UPDATE;
            case DELETETABLE:      return DELETE;
            case TABLEFETCHSINGLE: return FETCHSINGLE;
            case TABLESELECTALL:   return SELECTALL;
            default:               return 0;
        }
    }

    /**
     * Builds a template from a Hashtable of request data: the keys "SELECT", "WHERE", "UPDATE"
     * and "ORDERBY" hold Vectors of columns, every other String key is a where column compared
     * with "=". Properties may carry "ORDERINDEX".
     */
    public void buildTemplate(STemplate template, Hashtable data, Hashtable properties)
    {
        for (Enumeration e = data.keys(); e.hasMoreElements();)
        {
            Object key = e.nextElement();
            Object value = data.get(key);
            // The four reserved keys are recognised only when their value is a Vector; any other
            // value under one of them, like any other String key, becomes a where column compared
            // with "=". Hashtable enumeration order is unspecified, so where columns are added in
            // no fixed order.
            if ("SELECT".equals(key) && value instanceof Vector)
                template.setSelectColumns((Vector) value);
            else if ("WHERE".equals(key) && value instanceof Vector)
                template.setWhereColumns((Vector) value);
            else if ("UPDATE".equals(key) && value instanceof Vector)
                template.setUpdateColumns((Vector) value);
            else if ("ORDERBY".equals(key) && value instanceof Vector)
                template.setOrderbyColumns((Vector) value);
            else if (key instanceof String)
                template.addWhereColumn((String) key, value, "=");
        }
        if (properties != null)
        {
            Object orderIndex = properties.get("ORDERINDEX");
            if (orderIndex != null)
                template.setOrderIndex(Integer.parseInt(orderIndex.toString()));
        }
    }

    /**
     * Common table I/O call. Queries go to JDEQueries, inserts, updates and deletes to
     * JDEUpdates; both hand the request to the JDBC proxy.
     */
    private Object tableIO(String objectName, int type, long nextPage, int pageSize, Object data,
                           Object properties, int timeout, ServerRequestListener listener,
                           Object eventInfo, String dataSource, TransactionID transactionID)
        throws JASServiceException
    {
        int op = toNetOperation(type);
        // An unknown subtype returns null without any server call.
        if (op == 0)
            return null;
        int ioType = ((type & VIEWIO) == VIEWIO) ? VIEW : TABLE;

        Object args;
        // Fetching the next page sends only the id of the open result set, not a template.
        if (op == FETCHNEXT)
        {
            args = new Long(nextPage);
        }
        else
        {
            STemplate template = null;
            // A template passed in is used as it is, and its oid and operation are set on the
            // caller's own object. Data that is neither a template nor a Hashtable, null included,
            // gives an empty template for the named object.
            if (data instanceof STemplate)
                template = (STemplate) data;
            else if (data instanceof Hashtable)
            {
                template = new STemplate(objectName, op);
                buildTemplate(template, (Hashtable) data,
                              properties instanceof Hashtable ? (Hashtable) properties : null);
            }
            else
                template = new STemplate(objectName, op);
            if (template.getOid() == null)
                template.setOid(objectName);
            template.setOperation(op);
            args = template;
        }
        // A single-row fetch always asks for one row, whatever page size was passed.
        if (op == FETCHSINGLE)
            pageSize = 1;

        DBRequest request = new DBRequest(ioType, op, nextPage, pageSize, sessionID(), args, dataSource);
        request.setTransactionID(transactionID);
        // The request decides from its own operation whether it is an update and routes itself to
        // JDEUpdates or JDEQueries.
        return callJAS(request.isUpdate() ? JDEUPDATES : JDEQUERIES, request, timeout, listener,
                       event(listener, ioType | op, eventInfo));
    }

    /**
     * The callTableIO overloads differ only in which of page size, properties, event info, data
     * source and transaction they pass on. The rest default to DEFAULT_PAGE_SIZE or null.
     */
    public Object callTableIO(String tableName, int type, long nextPage, Object data,
                              int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, null, timeout, listener, null, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, Object data,
                              int timeout, ServerRequestListener listener, Object eventInfo)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, null, timeout, listener, eventInfo, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, Object data, Object properties,
                              int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, properties, timeout, listener, null, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, Object data, Object properties,
                              int timeout, ServerRequestListener listener, String dataSource)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, properties, timeout, listener, null, dataSource, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, Object data, Object properties,
                              int timeout, ServerRequestListener listener, TransactionID transactionID)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, properties, timeout, listener, null, null, transactionID);
    }

    public Object callTableIO(String tableName, int type, long nextPage, Object data, Object properties,
                              int timeout, ServerRequestListener listener, Object eventInfo, String dataSource)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, DEFAULT_PAGE_SIZE, data, properties, timeout, listener, eventInfo, dataSource, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, int pageSize, Object data,
                              int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, pageSize, data, null, timeout, listener, null, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, int pageSize, Object data,
                              int timeout, ServerRequestListener listener, Object eventInfo)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, pageSize, data, null, timeout, listener, eventInfo, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, int pageSize, Object data,
                              int timeout, ServerRequestListener listener, String dataSource)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, pageSize, data, null, timeout, listener, null, dataSource, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, int pageSize, Object data,
                              Object properties, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, pageSize, data, properties, timeout, listener, null, null, null);
    }

    public Object callTableIO(String tableName, int type, long nextPage, int pageSize, Object data,
                              Object properties, int timeout, ServerRequestListener listener,
                              TransactionID transactionID)
        throws JASServiceException
    {
        return tableIO(tableName, type, nextPage, pageSize, data, properties, timeout, listener, null, null, transactionID);
    }

    /**
     * Business view (or, with isTable, table) select of a template that carries its own name.
     */
    public Object fetch(STemplate template, long nextPage, int pageSize, int timeout,
                        ServerRequestListener listener, boolean isTable, String dataSource)
        throws JASServiceException
    {
        int ioType = isTable ? TABLE : VIEW;
        // A template with a positive operation keeps it, and any other value is sent as SELECT.
        // The event id is always built with SELECT.
        DBRequest request = new DBRequest(ioType, template.getOperation() > 0 ? template.getOperation() : SELECT,
                                          nextPage, pageSize, sessionID(), template, dataSource);
        return callJAS(JDEQUERIES, request, timeout, listener, event(listener, ioType | SELECT, null));
    }

    public Object fetch(STemplate template, int pageSize, int timeout, ServerRequestListener listener, boolean isTable)
        throws JASServiceException
    {
        // -1 as the page id asks for a new select rather than the next page of an open one.
        return fetch(template, -1L, pageSize, timeout, listener, isTable, null);
    }

    public Object fetch(STemplate template, int pageSize, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return fetch(template, -1L, pageSize, timeout, listener, false, null);
    }

    /**
     * Next page of an open result set: NEXTPAGE for views, FETCHNEXT for tables.
     */
    public Object nextpage(long nextPageID, int pageSize, int timeout, ServerRequestListener listener, boolean isTable)
        throws JASServiceException
    {
        int ioType = isTable ? TABLE : VIEW;
        // Views page with NEXTPAGE and tables with FETCHNEXT; the page id is also sent as the
        // request data.
        int op = isTable ? FETCHNEXT : NEXTPAGE;
        DBRequest request = new DBRequest(ioType, op, nextPageID, pageSize, sessionID(), new Long(nextPageID));
        return callJAS(JDEQUERIES, request, timeout, listener, event(listener, ioType | op, null));
    }

    public Object nextpage(long nextPageID, int pageSize, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return nextpage(nextPageID, pageSize, timeout, listener, false);
    }

    /**
     * Releases an open result set on the server.
     */
    public Object cleanResultSet(long nextPageID, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        // The result set id is sent both as the page id and as the data, with a page size of 0.
        DBRequest request = new DBRequest(CLEAN, CLOSE, nextPageID, 0, sessionID(), new Long(nextPageID));
        return callJAS(JDEQUERIES, request, timeout, listener, event(listener, CLEAN, null));
    }

    private Object viewUpdate(STemplate template, int op, int timeout, ServerRequestListener listener,
                              TransactionID transactionID)
        throws JASServiceException
    {
        // Sets the operation on the caller's template, so the same template can be reused for
        // insert, update and delete.
        template.setOperation(op);
        DBRequest request = new DBRequest(VIEW, op, sessionID(), template);
        request.setTransactionID(transactionID);
        return callJAS(JDEUPDATES, request, timeout, listener, event(listener, VIEW | op, null));
    }

    public Object insert(STemplate template, int timeout, ServerRequestListener listener, TransactionID transactionID)
        throws JASServiceException
    {
        return viewUpdate(template, INSERT, timeout, listener, transactionID);
    }

    public Object update(STemplate template, int timeout, ServerRequestListener listener, TransactionID transactionID)
        throws JASServiceException
    {
        return viewUpdate(template, UPDATE, timeout, listener, transactionID);
    }

    public Object delete(STemplate template, int timeout, ServerRequestListener listener, TransactionID transactionID)
        throws JASServiceException
    {
        return viewUpdate(template, DELETE, timeout, listener, transactionID);
    }

    public Object invokeTransaction(TransactionRequest request) throws JASServiceException
    {
        // Transactions always run synchronously, with no listener.
        return callJAS(TRANSACTION, request, SYNC, null, null);
    }

    //--------------------------
    // Business functions, reports, cache fetch
    //--------------------------

    private OWRequest owRequest(Object oid, String dstr, int type, int operation, Hashtable args, AuditInfo auditInfo)
    {
        // Business function, report and media object requests share this constructor, with zeros
        // and null in the slots none of them use here.
        return new OWRequest(oid, dstr, type, operation, sessionID(), args, 0, 0, null, auditInfo);
    }

    public Object callBusinessFunction(OWRequest request, ServerRequestListener listener, int timeout)
        throws JASServiceException
    {
        // Resets the session id on a request that may have been built elsewhere, so it runs in
        // this connection's session.
        request.setSessionid(sessionID());
        return callJAS(JDEOWDIRECT, request, timeout, listener, event(listener, BSFN, null));
    }

    public Object callBusinessFunction(String bsfnName, String dstrName, Hashtable args, int operation,
                                       int timeout, ServerRequestListener listener, boolean hasExAppSecurity)
        throws JASServiceException
    {
        OWRequest request = owRequest(bsfnName, dstrName, BSFN, operation, args, null);
        request.setHasExAppSecurity(hasExAppSecurity);
        return callBusinessFunction(request, listener, timeout);
    }

    public Object BulkTreeLoadCacheFetch(String cacheName, String dsName, int parentValue, int nodeValue,
                                         int nodeDescription, int operation, TransactionID transactionID,
                                         TransactionID autoTransactionID, BehaviorComImpl behaviorCom)
        throws JASServiceException
    {
        // Cache fetches always run synchronously, with no listener, and carry both transaction ids
        // and the behaviour object.
        OWRequest request = new OWRequest(cacheName, dsName, parentValue, nodeValue, nodeDescription,
                                          CACHEFETCH, operation, sessionID());
        request.setTransactionID(transactionID);
        request.setAutoTransactionID(autoTransactionID);
        request.setBehaviorCom(behaviorCom);
        return callJAS(JDEOWDIRECT, request, SYNC, null, null);
    }

    public Object callLaunchUBE(Hashtable params, int timeout) throws JASServiceException
    {
        return callJAS(JDEOWDIRECT, owRequest(null, null, LAUNCHUBE, 0, params, null), timeout, null, null);
    }

    public Object callLaunchUBEWeb(Hashtable params, int timeout, ServerRequestListener listener, AuditInfo auditInfo)
        throws JASServiceException
    {
        return callJAS(JDEOWDIRECT, owRequest(null, null, LAUNCHUBEWEB, 0, params, auditInfo), timeout,
                       listener, event(listener, LAUNCHUBEWEB, null));
    }

    /**
     * Report execution, republishing or output retrieval; the kind comes from the REQUEST_TYPE
     * entry (XMLPEXEC, XMLPREPUB or XMLPRETRIEVEOBJ).
     */
    public Object callXmlpRequestSubmission(Hashtable params, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        Object requestType = params.get(REQUEST_TYPE);
        // A missing or non-Integer REQUEST_TYPE falls back to execution. The same type serves as
        // the request type and as the event id.
        int type = requestType instanceof Integer ? ((Integer) requestType).intValue() : XMLPEXEC;
        return callJAS(JDEOWDIRECT, owRequest(null, null, type, 0, params, null), timeout,
                       listener, event(listener, type, null));
    }

    public Object getUBEHostName(String reportName) throws JASServiceException
    {
        // Method-name calls like this one leave the first slot null for the server and run
        // synchronously.
        return callJAS(JDEOWDIRECT, "getServerHostName", new Object[] {null, "UBE", reportName}, SYNC, null, null);
    }

    public QBEStatus getQBEStatus(String objectName) throws JASServiceException
    {
        return (QBEStatus) callJAS(JDEOWDIRECT, "getQBEStatus", new Object[] {null, objectName}, SYNC, null, null);
    }

    public void clearTransactionServerCache(String category) throws JASServiceException
    {
        callJAS(JDEOWDIRECT, "clearTransactionServerCache", new Object[] {null, category}, SYNC, null, null);
    }

    //--------------------------
    // Media objects
    //--------------------------

    private Object mediaObject(int operation, Hashtable params, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        return callJAS(JDEOWDIRECT, owRequest(null, null, MEDIAOBJECT, operation, params, null), timeout,
                       listener, event(listener, MEDIAOBJECT | operation, null));
    }

    private static void put(Hashtable h, String key, Object value)
    {
        // Hashtable rejects null values, so optional parameters are left out instead of being
        // stored.
        if (value != null)
            h.put(key, value);
    }

    /**
     * Media object request: the object name, its key (a String, or a Vector/Hashtable of keys)
     * and an optional file name.
     */
    public Object callMediaObject(String name, Object key, String file, int operation, int timeout,
                                  ServerRequestListener listener)
        throws JASServiceException
    {
        Hashtable params = new Hashtable();
        put(params, "OID", name);
        put(params, "KEY", key);
        put(params, "FILE", file);
        return mediaObject(operation, params, timeout, listener);
    }

    /**
     * Queue list (MEDIAOBJECTQUEUE), queue path (MEDIAOBJECTPATH) or file list of a path
     * (MEDIAOBJECTFILE).
     */
    public Object callMediaObjectQueue(int operation, String queue, String queueType, int timeout,
                                       ServerRequestListener listener)
        throws JASServiceException
    {
        Hashtable params = new Hashtable();
        put(params, "QUEUE", queue);
        // The one argument goes under both QUEUE and PATH, so whichever key the operation reads
        // holds the queue or path.
        put(params, "PATH", queue);
        put(params, "QUEUETYPE", queueType);
        return mediaObject(operation, params, timeout, listener);
    }

    public Object callMediaObjectUpdate(String name, String key, MOInfo moInfo, int timeout,
                                        ServerRequestListener listener)
        throws JASServiceException
    {
        Hashtable params = new Hashtable();
        put(params, "OID", name);
        put(params, "KEY", key);
        put(params, "MOINFO", moInfo);
        // The update operation is fixed here; the MOINFO entry carries the new media object data.
        return mediaObject(UPDATE, params, timeout, listener);
    }

    //--------------------------
    // Data dictionary and error text
    //--------------------------

    public Object getColTitle(String objectName, String subColumn, String language) throws JASServiceException
    {
        // The last argument selects the text: "C" for a column title, "R" for a row description.
        return callJAS(JDEOWDIRECT, "getDDText", new Object[] {null, objectName, subColumn, language, "C"}, SYNC, null, null);
    }

    public Object getRowDescription(String objectName, String subColumn, String language) throws JASServiceException
    {
        return callJAS(JDEOWDIRECT, "getDDText", new Object[] {null, objectName, subColumn, language, "R"}, SYNC, null, null);
    }

    private Object glossary(int operation, String formID, String language, String messageID, Object subTextKey,
                            int timeout, ServerRequestListener listener, String systemCode, String menuCode,
                            Boolean useHelpDivider)
        throws JASServiceException
    {
        Hashtable data = new Hashtable();
        put(data, "OID", messageID);
        put(data, "SUBTEXT", subTextKey);
        put(data, "FORM", formID);
        // The language is trimmed because the codes may be padded; null leaves the key out.
        put(data, "LANGUAGE", language == null ? null : language.trim());
        put(data, "SYSTEMCODE", systemCode);
        put(data, "MENUCODE", menuCode);
        put(data, "USEHELPDIVIDER", useHelpDivider);
        // The event id is the glossary operation alone, not combined with GLOSSARYTEXT.
        return callJAS(JDEOWDIRECT, owRequest(null, null, GLOSSARYTEXT, operation, data, null), timeout,
                       listener, event(listener, operation, null));
    }

    public Object getErrorItem(String messageID, Object subTextKey, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        // Without a form, language, system code or menu code, those keys are left out of the
        // request.
        return getErrorItem(null, null, messageID, subTextKey, timeout, listener, null, null);
    }

    public Object getErrorItem(String formID, String language, String messageID, Object subTextKey, int timeout,
                               ServerRequestListener listener, String systemCode, String menuCode)
        throws JASServiceException
    {
        // USEHELPDIVIDER is null here, so error item requests carry no divider key.
        return glossary(ERRORITEM, formID, language, messageID, subTextKey, timeout, listener, systemCode, menuCode, null);
    }

    public Object getGlosssaryTextNoHelpDivider(String formID, String language, String ddName, Object subTextKey,
                                                int timeout, ServerRequestListener listener,
                                                String systemCode, String menuCode)
        throws JASServiceException
    {
        // Boolean.FALSE is sent explicitly, unlike for error items, where the key is left out.
        return glossary(ITEMHELP, formID, language, ddName, subTextKey, timeout, listener, systemCode, menuCode, Boolean.FALSE);
    }

    /**
     * UDC description: a one-row fetch through JDEUDCText.
     */
    public String getUDCText(Hashtable templateData) throws EditRuleException
    {
        try
        {
            STemplate template = new STemplate(null, FETCHSINGLE);
            buildTemplate(template, templateData, null);
            // Looks up one row with page size 1 and page id 0. The template takes its object name
            // and columns from the passed data.
            DBRequest request = new DBRequest(TABLE, FETCHSINGLE, 0L, 1, sessionID(), template);
            Object response = callJAS("com.brivoza.jas.JDEUDCText", request, SYNC, null, null);
            // Both response kinds can carry the UDC description. A response of any other kind, or
            // one whose data cannot be read, yields null.
            if (response instanceof OWResponse)
                return ((OWResponse) response).getUDCDescription();
            if (response instanceof DBResponse)
                return ((DBResponse) response).getUDCDescription();
        }
        catch (JASServiceException e)
        {
            // Server errors are rethrown as EditRuleException, so EditRuleHandler callers handle a
            // single exception type.
            throw new EditRuleException(e.getErrorItems());
        }
        catch (BadResponseDataException e)
        {
            return null;
        }
        return null;
    }

    /**
     * UDC values of a system code and type. Only the remote Java client answers this (it signs on
     * to the database itself); in-process sessions read UDC values on the server, so no
     * values are returned here.
     */
    public Object[] getUDCInformation(String systemCode, String udcCode, boolean flag) throws JASServiceException
    {
        return null;
    }

    /**
     * Locale of a language code, language_COUNTRY as kept in UDC 01/LP; overridden by clients
     * that read it from the database.
     */
    public Locale getLocalForLanguage(SecurityToken token, String user, String environment, String language)
    {
        String lang = language == null ? "" : language.trim();
        int i = lang.indexOf('_');
        // For example, "en_US" gives language en and country US, while a code without an
        // underscore gives a locale with an empty country.
        return i < 0 ? new Locale(lang, "") : new Locale(lang.substring(0, i), lang.substring(i + 1));
    }

    //--------------------------
    // Data dictionary edit rules
    //--------------------------

    /**
     * Runs a data dictionary rule as the business function <code>ruleName</code> with the data
     * structure <code>dictName</code>; the output is the returned parameter table.
     */
    private EditRuleResult editRule(String ruleName, String dictName, Hashtable input) throws EditRuleException
    {
        try
        {
            // An empty table replaces a null input, so the rule always receives a parameter table.
            // The call is synchronous, with operation 0 and no extended application security.
            Object response = callBusinessFunction(ruleName, dictName, input == null ? new Hashtable() : input,
                                                   0, SYNC, null, false);
            // A result that is not a JASResponse gives a result with no data and no errors.
            if (!(response instanceof JASResponse))
                return new EditRuleResult(null, null);
            JASResponse jasResponse = (JASResponse) response;
            Object data = jasResponse.getData();
            // Data that is not a Hashtable is dropped, while the response's errors are still
            // returned.
            return new EditRuleResult(data instanceof Hashtable ? (Hashtable) data : null, jasResponse.getErrors());
        }
        catch (JASServiceException e)
        {
            throw new EditRuleException(e.getErrorItems());
        }
    }

    public EditRuleResult callFormatRule(String ruleName, String dictName, Hashtable input, boolean isOutput)
        throws EditRuleException
    {
        // The format, edit and next-number entry points of EditRuleHandler all run the rule the
        // same way, through editRule.
        return editRule(ruleName, dictName, input);
    }

    public EditRuleResult callEditRule(String ruleName, String dictName, Hashtable input, boolean isOutput)
        throws EditRuleException
    {
        return editRule(ruleName, dictName, input);
    }

    public EditRuleResult getNextNumber(String ruleName, String dictName, Hashtable input, boolean isOutput)
        throws EditRuleException
    {
        return editRule(ruleName, dictName, input);
    }

    /**
     * Error text of <code>errItemName</code>, with <code>errItemGroup</code> as sub text.
     */
    public ErrorItem getErrorItem(String dataItemName, String errItemName, String errItemGroup) throws EditRuleException
    {
        try
        {
            // A blank or null group sends no sub text.
            Object subText = errItemGroup == null || errItemGroup.trim().length() == 0 ? null : errItemGroup;
            Object response = getErrorItem(errItemName, subText, SYNC, null);
            // The response data is cast to ErrorItem, so other data would throw a
            // ClassCastException. A result that is not a JASResponse gives null.
            return response instanceof JASResponse ? (ErrorItem) ((JASResponse) response).getData() : null;
        }
        catch (JASServiceException e)
        {
            throw new EditRuleException(e.getErrorItems());
        }
    }

    //--------------------------
    // Specifications
    //--------------------------

    /**
     * The specification, or null when the server has none; a server error is thrown.
     */
    public PObject getSpec(SpecReference ref, String user, String language) throws JASServiceException
    {
        // The final Boolean.FALSE fills the flag that getPersonalSpec sets from isUpgrade. Any
        // result other than a PObject becomes null.
        Object spec = callJAS(JDEORB, "getSpec", new Object[] {null, ref, user, language, Boolean.FALSE}, SYNC, null, null);
        return spec instanceof PObject ? (PObject) spec : null;
    }

    public PObject getPersonalSpec(SpecReference ref, String environment, String role, boolean isUpgrade)
        throws JASServiceException
    {
        // Unlike getSpec, the cast here throws a ClassCastException when the server returns
        // something other than a PObject or null.
        return (PObject) callJAS(JDEORB, "getSpec",
                                 new Object[] {null, ref, environment, role, Boolean.valueOf(isUpgrade)}, -1, null, null);
    }

    public boolean doesSpecExist(SpecReference ref, String user, String language) throws JASServiceException
    {
        Object result = callJAS(JDEORB, "doesSpecExist", new Object[] {null, ref, user, language}, -1, null, null);
        // Anything other than Boolean.TRUE, null included, counts as not existing.
        return Boolean.TRUE.equals(result);
    }

    public Object putSpec(SpecReference ref, String user, String language, PObject po) throws JASServiceException
    {
        return putSpec(ref, user, language, po, false, false, SYNC, null);
    }

    public Object putSpec(SpecReference ref, String user, String language, PObject po, boolean keepBinary,
                          boolean runjobOnly, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        // With a listener, the event carries the PObject being saved, so the listener receives it
        // together with the result.
        ServerRequestEvent request = event(listener, 50331649, null);
        if (request != null)
            request.setPObject(po);
        // putSpec and putPersonalSpec call the same server method with eight slots. The three
        // trailing flags mean keep binary, run job only and false here, and overwrite, retain
        // checkout and validate checkout version there.
        return callJAS(JDEORB, "putSpec", new Object[] {null, ref, user, language, po,
                       Boolean.valueOf(keepBinary), Boolean.valueOf(runjobOnly), Boolean.FALSE},
                       timeout, listener, request);
    }

    public Object putPersonalSpec(SpecReference ref, String environment, String user, PObject po,
                                  boolean isOverWritten, boolean retainCheckout, boolean validateCheckoutVersionFlag,
                                  int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        ServerRequestEvent request = event(listener, 50331649, null);
        if (request != null)
            request.setPObject(po);
        return callJAS(JDEORB, "putSpec", new Object[] {null, ref, environment, user, po,
                       Boolean.valueOf(isOverWritten), Boolean.valueOf(retainCheckout),
                       Boolean.valueOf(validateCheckoutVersionFlag)}, timeout, listener, request);
    }

    public void deleteSpec(SpecReference ref, String user, String language, int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        // Nothing is returned; a listener called asynchronously is the only way to see the
        // outcome.
        callJAS(JDEORB, "deleteSpec", new Object[] {null, ref, user, language, Boolean.FALSE},
                timeout, listener, event(listener, 67108865, null));
    }

    public void deletePersonalSpec(SpecReference ref, String environment, String user, int timeout,
                                   boolean haltOnError, ServerRequestListener listener)
        throws JASServiceException
    {
        // Shares the server method with deleteSpec, with the halt-on-error flag in the last slot
        // instead of Boolean.FALSE.
        callJAS(JDEORB, "deleteSpec", new Object[] {null, ref, environment, user, Boolean.valueOf(haltOnError)},
                timeout, listener, event(listener, 67108865, null));
    }

    public void deleteSpecAll(SpecType specType, String user, String language, int timeout,
                              ServerRequestListener listener)
        throws JASServiceException
    {
        callJAS(JDEORB, "deleteSpecAll", new Object[] {null, specType, user, language},
                timeout, listener, event(listener, 67108865, null));
    }

    public Object putCrossReference(CrossReference crossReference, boolean bValidate, boolean bListBusinessFunctions,
                                    int timeout, ServerRequestListener listener)
        throws JASServiceException
    {
        // The validation and business function listing choices travel as Boolean objects in the
        // argument array.
        return callJAS(JDEORB, "putCrossReference", new Object[] {null, crossReference,
                       Boolean.valueOf(bValidate), Boolean.valueOf(bListBusinessFunctions)},
                       timeout, listener, event(listener, 50331904, null));
    }

    public JDBIndexMap getIndexInfo(String tableName) throws JASServiceException
    {
        return (JDBIndexMap) callJAS(JDEORB, "getIndexInfo", new Object[] {null, tableName}, SYNC, null, null);
    }

    public boolean checkJavaObjectVersion(byte[] data) throws JASServiceException
    {
        // Any non-null result counts as true.
        return callJAS(JDEORB, "checkJavaObjectVersion", new Object[] {null, data}, SYNC, null, null) != null;
    }

    //--------------------------
    // Security and auditing
    //--------------------------

    public Object getOWWebSecurity(ObjectID objectID, int securityType) throws JASServiceException
    {
        // Both getOWWebSecurity overloads go to the security broker: this one for a security type,
        // the other for a list of sub forms.
        return callJAS(SECURITY, "getOWWebSecurity", new Object[] {null, objectID, new Integer(securityType)}, SYNC, null, null);
    }

    public Object getOWWebSecurity(ObjectID objectID, Vector subForms) throws JASServiceException
    {
        return callJAS(SECURITY, "getOWWebSecurityForForms", new Object[] {null, objectID, subForms}, SYNC, null, null);
    }

    public Object getOWWebTableColumnSecurity(Vector includeTables, Vector excludeTables) throws JASServiceException
    {
        return callJAS(SECURITY, "getOWWebTableColumnSecurity", new Object[] {null, includeTables, excludeTables}, SYNC, null, null);
    }

    /**
     * True when the user may use the web object; false too when the security service cannot
     * answer.
     */
    public boolean isWebObjectAvailable(String systemCode, String objectType, String objectName)
    {
        try
        {
            // Anything but Boolean.TRUE is false, and so is a service exception, which is
            // swallowed rather than thrown.
            return Boolean.TRUE.equals(callJAS(SECURITY, "isWebObjectAvailable",
                                               new Object[] {null, systemCode, objectType, objectName}, SYNC, null, null));
        }
        catch (JASServiceException e)
        {
            return false;
        }
    }

    public boolean isAuditOn() throws JASServiceException
    {
        return Boolean.TRUE.equals(callJAS(AUDIT, "isAuditOn", new Object[] {null}, SYNC, null, null));
    }

    public SignatureObject getSignatureRequired(Context context) throws JASServiceException
    {
        Object result = callJAS(AUDIT, "getSignatureObject", new Object[] {null, context}, SYNC, null, null);
        // Any other result, null included, means no signature object is returned.
        return result instanceof SignatureObject ? (SignatureObject) result : null;
    }

    /**
     * True when every approver signs on; an error response is thrown as JASServiceException.
     */
    public boolean validateSignature(Context context, Approver[] approvers) throws JASServiceException
    {
        Object result = callJAS(AUDIT, "validateSignature", new Object[] {null, context, approvers}, SYNC, null, null);
        // Each error item of the response is copied onto the thrown exception, so callers see the
        // reasons the signature failed.
        if (result instanceof JASResponse && ((JASResponse) result).hasError())
        {
            ErrorItem[] errors = ((JASResponse) result).getErrors();
            JASServiceException e = new JASServiceException("Signature not valid");
            for (int i = 0; i < errors.length; i++)
                e.addError(errors[i]);
            throw e;
        }
        // Without an error, only Boolean.TRUE counts as valid.
        return Boolean.TRUE.equals(result);
    }

    public void writeSignature(F98Signature signature) throws JASServiceException
    {
        // The server's result is ignored; failures surface only as a JASServiceException.
        callJAS(AUDIT, "writeSignature", new Object[] {null, signature}, SYNC, null, null);
    }
}
