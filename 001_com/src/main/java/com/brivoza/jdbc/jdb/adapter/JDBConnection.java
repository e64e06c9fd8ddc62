/*
 * Implements java.sql.Connection over a JDB database access layer taken from a user session, with
 * an optional native driver connection as fallback and mirror. Statements are prepared by asking
 * JDBOperationFactory for an operation: when it returns one a JDBPreparedStatement runs it,
 * otherwise the native connection prepares the SQL and the result is wrapped in a decorator, and
 * with no native connection the call fails. Commit, rollback, auto-commit and isolation changes go
 * to the JDB side first and are then repeated on the native connection; the first error is kept
 * and thrown only after both sides were tried. Statement, transaction and property methods call
 * checkOpen() first, and close() does nothing until setOKToClose(true) has been called.
 * Savepoints, holdability, callable statements and the JDBC 4 object factories are not supported
 * and throw.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.tablelookup.ERPTableLookup;
import com.brivoza.database.services.tablelookup.TableLookup;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCHandle;
import com.brivoza.jdbc.base.JDBCPreparedStatementDecorator;
import com.brivoza.jdbc.base.JDBCUserSession;
import com.brivoza.jdbc.jdb.operation.JDBOperation;
import com.brivoza.jdbc.jdb.operation.JDBOperationFactory;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * JDBC connection to a JDE database
 */
public class JDBConnection extends JDBCHandle implements Connection
{
    /**
     * Logger for this class; isApp() gates the state and property-change logging, and severe()
     * records native driver errors that are not the ones finally thrown.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDBConnection.class.getName());

    /**
     * Defaults used by the short createStatement, prepareCall and prepareStatement overloads: a
     * forward-only, read-only result set.
     */
    private static final int DEFAULT_RESULT_SET_CONCURRENCY = ResultSet.CONCUR_READ_ONLY;
    private static final int DEFAULT_RESULT_SET_TYPE = ResultSet.TYPE_FORWARD_ONLY;
    /**
     * Passed to the JDBCHandle constructor as the kind of handle this is.
     */
    private static final String HANDLE_TYPE_DESCRIPTION = "connection";

    /**
     * Starts true, so commit() and rollback() throw AUTO_COMMIT_ENABLED until setAutoCommit(false)
     * has succeeded; the field changes only after every step of setAutoCommit passed.
     */
    private boolean autoCommit = true;
    /**
     * Null until setCatalog is called; setCatalog rejects null, so once set it stays non-null.
     */
    private String catalog = null;
    /**
     * JDB access from the user session; holds the transaction that commit, rollback and
     * setAutoCommit drive and the properties that setAutoCommit and setTransactionIsolation write.
     */
    private JDBDatabaseAccess databaseAccess;
    /**
     * Built once in the constructor; also supplies the initial isolation level.
     */
    private DatabaseMetaData metaData = null;
    /**
     * Shared by every statement this connection creates and by each JDBOperationFactory.prepare
     * call.
     */
    private TableLookup tableLookup = null;
    /**
     * May be null; every mirroring step skips it then, and SQL that JDB cannot handle fails with
     * NATIVE_CONNECTION_REQUIRED.
     */
    private Connection nativeConnection = null;
    private boolean readOnly = false;
    /**
     * Holds a Connection.TRANSACTION_* constant; only set once setTransactionIsolation has applied
     * the value on both sides.
     */
    private int transactionIsolation;
    /**
     * Stored as given (null allowed), forwarded to the native connection and returned by
     * getTypeMap.
     */
    private Map typeMap = null;
    private String url;
    private String user;
    private JDBCUserSession userSession = null;
    /**
     * Gate for close(): while false, close() and abort() return without closing anything.
     */
    private boolean isOKToClose = false;

    /** = = = = = = = = = = = = CONSTRUCTOR = = = = = = = = = = = = = = = = */

    /**
     * Creates a new JDBConnection for the database specified by the URL.
     * @param url the URL of the database to which to connect
     * @param nativeConnection native driver connection, may be null
     * @param userSession  JDE user session providing the user's database access
     * @exception SQLException if a database access error occurs
     */
    public JDBConnection( String url, Connection nativeConnection, JDBCUserSession userSession)
    throws SQLException
    {
        super(HANDLE_TYPE_DESCRIPTION);

        this.url = url;
        // The user session must be non-null; user name and database access are both read from it
        // here.
        this.user = userSession.getUserName();
        this.userSession = userSession;
        this.databaseAccess = userSession.getUserDBAccess();
        this.nativeConnection = nativeConnection;
        try {
            // JDBException from the table lookup or the metadata is turned into a plain
            // SQLException carrying only the message.
            this.tableLookup = new ERPTableLookup(databaseAccess,  JDBBootstrapCaches.getBootstrapServiceCache());
            metaData = new JDBDatabaseMetaData(url,  user, this);
        } catch (JDBException e) {
            throw new SQLException(e.getMessage());
        }

        // Read after the try block, where metaData is known to be set, so the connection starts at
        // the metadata's default isolation.
        transactionIsolation = metaData.getDefaultTransactionIsolation();
    }

    /*
     * ----------------------------------------------------------------
     *   P U B L I C   M E T H O D S
     * ----------------------------------------------------------------
     */

    public void setOKToClose(boolean isOKToClose) {
        this.isOKToClose = isOKToClose;
    }

    public void close() throws SQLException
    {
        // Returns quietly rather than throwing, so a caller without permission to close sees no
        // error.
        if ( ! this.isOKToClose) return;

        // The handle is closed first, then the session signed off, then the native connection
        // closed; a failure in one step does not skip the later ones.
        super.close();
        SQLException sqlE = null;

        try {
            userSession.signOff();
        } catch (JDBException e) {
            sqlE = new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }

        if (nativeConnection != null) {
            try {
                nativeConnection.close();
            } catch (SQLException e) {
                // The native error is always logged but thrown only when sign-off succeeded: if
                // both fail, the caller gets the sign-off error and the native one is only in the
                // log.
                sE1Logger.severe(JdeLogComponent.JDBC, null, null, null, e);
                if (sqlE == null) sqlE = e;
            }
        }

        // Thrown only after all close steps were attempted.
        if (sqlE != null) throw sqlE;
    }

    /**
     *  @exception SQLException if database error occurs
     */
    public void commit() throws SQLException
    {
        checkOpen();
        // Committing is refused while auto-commit is on, before anything is logged or touched.
        if (autoCommit) {
            throw new JDBCException(JDBCErrorCode.AUTO_COMMIT_ENABLED);
        }

        if (sE1Logger.isApp()) {
            logState("commit");
        }

        SQLException sqlE = null;

        try
        {
            // The JDB transaction commits first; the native commit below is still attempted even
            // when this one failed, and its error is thrown only if this step succeeded.
            databaseAccess.getTransaction().commit();
        }
        catch (JDBException e)
        {
            sqlE = new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }

        if (nativeConnection != null) {
            try {
                nativeConnection.commit();
            } catch (SQLException e) {
                sE1Logger.severe(JdeLogComponent.JDBC, null, null, null, e);
                if (sqlE == null) sqlE = e;
            }
        }

        if (sqlE != null) throw sqlE;
    }

    public Statement createStatement()
    throws SQLException
    {
        return createStatement(DEFAULT_RESULT_SET_TYPE, DEFAULT_RESULT_SET_CONCURRENCY);
    }

    /**
     * @param resultSetType  result set type
     * @param resultSetConcurrency  result set concurrency
     * @return a new JDB statement
     * @throws SQLException if the connection is closed
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency)
    throws SQLException
    {
        checkOpen();
        // Type and concurrency are passed through unchecked; the statement shares this
        // connection's table lookup.
        return new JDBStatement(this, resultSetType, resultSetConcurrency, tableLookup);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
    {
        checkOpen();
        // The holdability form is refused after the open check.
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "createStatement");
    }

    public JDBCUserSession getUserSession() {
        return userSession;
    }

    public boolean getAutoCommit() throws SQLException
    {
        checkOpen();
        return autoCommit;
    }

    public String getCatalog() throws SQLException
    {
        checkOpen();
        return catalog;
    }

    public JDBDatabaseAccess getDatabaseAccess() {
        return this.databaseAccess;
    }

    /**
     * We always return our own metadata whether or not we're connected
     */
    public DatabaseMetaData getMetaData() throws SQLException
    {
        checkOpen();
        return metaData;
    }

    /**
     * Package-private; returns null when the connection was built without a native connection.
     */
    Connection getNativeConnection() {
        return nativeConnection;
    }

    public int getTransactionIsolation() throws SQLException
    {
        checkOpen();

        return transactionIsolation;
    }

    public Map getTypeMap() throws SQLException
    {
        checkOpen();
        // Null until setTypeMap is called.
        return typeMap;
    }

    public int getHoldability() throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "getHoldability");
    }


    public boolean isReadOnly() throws SQLException
    {
        checkOpen();
        return readOnly;
    }

    public String nativeSQL(String sql) throws SQLException
    {
        checkOpen();
        //--------------------------------------------------------------------
        // SQL that JDB can handle is returned unchanged; anything else is
        // translated by the native driver.
        //--------------------------------------------------------------------
        JDBOperation operation = JDBOperationFactory.prepare(databaseAccess, sql, true, tableLookup, userSession);
        if (operation != null) {
            // SQL that JDB runs itself needs no translation.
            return sql;
        } else {
          if (nativeConnection != null) {
              return nativeConnection.nativeSQL(sql);
          } else {
              // No driver is available to translate SQL that JDB rejected.
              throw new JDBCException(JDBCErrorCode.NATIVE_CONNECTION_REQUIRED, "prepareStatement [" + sql + "]");
          }

        }
    }

    public CallableStatement prepareCall(String sql) throws SQLException
    {
        // Delegates to the three-argument form, which refuses, so every prepareCall ends in
        // OPERATION_NOT_SUPPORTED once the connection is open.
        return prepareCall(sql, DEFAULT_RESULT_SET_TYPE, DEFAULT_RESULT_SET_CONCURRENCY);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
    {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareCall");
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int rsHoldability)
    throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareCall");
    }


    /**
     * Prepares the statement through JDB when possible, otherwise through
     * the native connection.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return prepareStatement(sql, DEFAULT_RESULT_SET_TYPE, DEFAULT_RESULT_SET_CONCURRENCY);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
    {
        checkOpen();

        if (sE1Logger.isApp()) {
            // The SQL text is logged with the connection state when application logging is on.
            logState("prepare [" + sql + "]");
        }

        // A null result means JDB cannot run this SQL itself.
        JDBOperation operation = JDBOperationFactory.prepare(databaseAccess, sql, true, tableLookup, userSession);

        if (operation != null) {
            return new JDBPreparedStatement(this, operation, resultSetType, resultSetConcurrency, tableLookup);
        } else {
            if (nativeConnection != null) {
                // The native statement gets the same type and concurrency and is wrapped with this
                // connection so callers still deal with a JDB-side object.
                return new JDBCPreparedStatementDecorator(this, this, nativeConnection.prepareStatement(sql, resultSetType, resultSetConcurrency));
            } else {
                throw new JDBCException(JDBCErrorCode.NATIVE_CONNECTION_REQUIRED, "prepareStatement [" + sql + "]");
            }
        }
    }

    public PreparedStatement prepareStatement(String sql, String columnNames[]) throws SQLException
    {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int columnIndexes[])
    throws SQLException
    {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int rsHoldability)
    throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareStatement");
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
    throws SQLException{
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "prepareStatement");
    }

    /**
     * @exception SQLException if database error occurs
     */
    public void rollback() throws SQLException
    {
        checkOpen();

        // Same rule as commit(): no rollback while auto-commit is on.
        if (autoCommit) {
            throw new JDBCException(JDBCErrorCode.AUTO_COMMIT_ENABLED);
        }

        if (sE1Logger.isApp()) {
            logState("rollback");
        }

        SQLException sqlE = null;

        try
        {
            // JDB rollback first; the native rollback is still tried if this fails, and the first
            // error wins.
            databaseAccess.getTransaction().rollback();
        }
        catch (JDBException e)
        {
            sqlE = new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }

        if (nativeConnection != null) {
            try {
                nativeConnection.rollback();
            } catch (SQLException e) {
                sE1Logger.severe(JdeLogComponent.JDBC, null, null, null, e);
                if (sqlE == null) sqlE = e;
            }
        }

        if (sqlE != null) throw sqlE;

    }

    public void rollback(Savepoint savepoint)throws SQLException
    {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "rollback");
    }

    /**
     * @exception SQLException if database error occurs
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException
    {
        checkOpen();

        if (sE1Logger.isApp()) {
            // Old and new values are logged before any state changes.
            logPropertyChange("auto commit", this.autoCommit, autoCommit);
        }

        SQLException sqlE = null;
        // if we're turning it on, make sure nothing is pending
        if (!this.autoCommit&autoCommit) {
            try
            {
                databaseAccess.getTransaction().commit();
            }
            catch (JDBException e)
            {
                sqlE = new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
            }
        }
        try
        {
            // The property is written on every call, and turning auto-commit off starts a new JDB
            // transaction at once.
            databaseAccess.setProperty(JDBPropertyName.AUTO_COMMIT, autoCommit);
            if (!autoCommit) {
                databaseAccess.getTransaction().begin();
            }
        }
        catch (JDBException e)
        {
            // An error here replaces one from the commit above.
            sqlE = new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }

        if (nativeConnection != null) {
            try {
                // A native error is logged and kept only if the JDB steps above raised nothing.
                nativeConnection.setAutoCommit(autoCommit);
            } catch (SQLException e) {
                sE1Logger.severe(JdeLogComponent.JDBC, null, null, null, e);
                if (sqlE == null) sqlE = e;
            }
        }

        // Any error throws before the field update, so getAutoCommit keeps reporting the old mode.
        if (sqlE != null) throw sqlE;

        // update state if ok
        this.autoCommit = autoCommit;
    }

    public void setCatalog(String catalogName) throws SQLException
    {
        checkOpen();

        // Null is rejected before logging or changing anything.
        if (catalogName == null) {
            throw new JDBCException(JDBCErrorCode.INVALID_CONNECTION_ATTRIBUTE, "catalog", "null");
        }

        if (sE1Logger.isApp()) {
            logPropertyChange("catalog", catalog, catalogName);
        }

        // The native connection is set first; if it throws, the stored catalog keeps its old
        // value.
        if (nativeConnection != null) nativeConnection.setCatalog(catalogName);
        this.catalog = catalogName;
    }

    public void setReadOnly(boolean readOnly) throws SQLException
    {
        checkOpen();

        if (sE1Logger.isApp()) {
            logPropertyChange("read only", this.readOnly, readOnly);
        }

        // As with setCatalog, a native failure leaves readOnly unchanged.
        if (nativeConnection != null) nativeConnection.setReadOnly(readOnly);
        this.readOnly = readOnly;
    }

    public void setTransactionIsolation(int transactionIsolation) throws SQLException
    {
        checkOpen();

        try {
            // Each JDBC constant maps to a JDB property string; for example
            // TRANSACTION_READ_COMMITTED becomes "read committed".
            switch (transactionIsolation) {
                case Connection.TRANSACTION_READ_UNCOMMITTED:
                    databaseAccess.setProperty(JDBPropertyName.TRANSACTION_ISOLATION, "read uncommitted");
                    break;
                case Connection.TRANSACTION_READ_COMMITTED:
                    databaseAccess.setProperty(JDBPropertyName.TRANSACTION_ISOLATION, "read committed");
                    break;
                case Connection.TRANSACTION_REPEATABLE_READ:
                    databaseAccess.setProperty(JDBPropertyName.TRANSACTION_ISOLATION, "repeatable read");
                    break;
                case Connection.TRANSACTION_SERIALIZABLE:
                    databaseAccess.setProperty(JDBPropertyName.TRANSACTION_ISOLATION, "serializable");
                    break;
                default:
                    // TRANSACTION_NONE and any other value land here, before any property is
                    // written.
                    throw new JDBCException(JDBCErrorCode.INVALID_CONNECTION_ATTRIBUTE,"transaction isolation", new Integer(transactionIsolation));
            }

            if (sE1Logger.isApp()) {
                // Logged only after the JDB property was accepted.
                logPropertyChange("transaction isolation", this.transactionIsolation, transactionIsolation);
            }

            if (nativeConnection != null) {
                // A SQLException from the driver propagates from here and skips the field update
                // below.
                nativeConnection.setTransactionIsolation(transactionIsolation);
            }

            // update state once ok
            this.transactionIsolation = transactionIsolation;

        } catch (JDBException e) {
            // JDB property errors are wrapped with their cause, and the stored level stays as it
            // was.
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    public void setTypeMap(Map typeMap) throws SQLException
    {
        checkOpen();
        // Forwarded first, so a driver error leaves the stored map unchanged.
        if (nativeConnection != null) nativeConnection.setTypeMap(typeMap);
        this.typeMap = typeMap;
    }

    public Savepoint setSavepoint() throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "setSavepoint");
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "setSavepoint");
    }

    public void setHoldability(int holdability)
    throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "setHoldability");
    }

    public void releaseSavepoint(Savepoint savepoint)
    throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "releaseSavepoint");
    }

	/**
	 * This and the JDBC 4 methods after it skip checkOpen(), so they fail the same way on an open
	 * or a closed connection; the client-info setters and the no-argument getter throw
	 * SQLClientInfoException instead.
	 */
	@Override
	public Clob createClob() throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public NClob createNClob() throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		throw new SQLClientInfoException();
		
	}

	@Override
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		throw new SQLClientInfoException();
		
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public Properties getClientInfo() throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	/**
	 * With unwrap and isWrapperFor both throwing, the native connection is reachable only through
	 * getNativeConnection inside this package.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new SQLException("Method Not Implemented for JDK 1.6");
	}

	/* JDBC 4.1 methods. The connection has no schema of its own; it is addressed through its
	 * environment. */

	public void setSchema(String schema) throws SQLException {
		// no schemas: ignored, as the JDBC contract allows
	}

	/**
	 * Null matches setSchema ignoring its argument.
	 */
	public String getSchema() throws SQLException {
		return null;
	}

	public void abort(Executor executor) throws SQLException {
		// The executor is ignored and close() runs on the calling thread, so abort also does
		// nothing unless setOKToClose(true) was called.
		close();
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		// Unlike the other JDBC 4.1 methods this one throws, though it never checks whether the
		// connection is open.
		throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "setNetworkTimeout");
	}

	public int getNetworkTimeout() throws SQLException {
		// Zero is the JDBC value for no timeout.
		return 0;
	}
}
