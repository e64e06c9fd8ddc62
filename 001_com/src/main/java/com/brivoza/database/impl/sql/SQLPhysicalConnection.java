/*
 * Turns the JDB parameter objects for count, select, insert, update and delete into SQL text with
 * ? markers, binds the collected values through SQLBind, and runs the statement on one JDBC
 * connection whose dialect helper is picked from the data source type at construction. Each public
 * operation grows a StringBuffer while renderSelection, the join renderers and
 * createSelectSQLString append fragments and push bind objects onto one shared list in marker
 * order. Multi-table statements resolve each table's data source through the lookup service and
 * test pairs with isValidCrossDSJoin. SQLExceptions become JDBException codes, with
 * lost-connection, AS/400 journaling and SQL Server timeout cases handled on the way.
 */
package com.brivoza.database.impl.sql;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Chain;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeGroupBy;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBExistsSubquery;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldFunction;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBFieldSubquery;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBGroupByField;
import com.brivoza.database.base.JDBIndexInfo;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBLostConnectionException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSetSubquery;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.base.JDBSubqueryTestOp;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.as400.AS400SQLSupport;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBOperationLog;
import com.brivoza.database.impl.condensed.JDBParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.database.impl.formatter.SQLObject;
import com.brivoza.database.impl.math.JDBMathFieldAssignment;
import com.brivoza.database.impl.oracle.OracleSQLSupport;
import com.brivoza.database.impl.physical.ConnectionDecorator;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.physical.JDBPooledConnection;
import com.brivoza.database.impl.physical.JDBPreparedStatement;
import com.brivoza.database.impl.resultset.JDBCachedScrollableResultSet;
import com.brivoza.database.impl.sqlserver.SQLServerSQLSupport;
import com.brivoza.database.impl.udb.UDBSQLSupport;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.SecurityToken;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import oracle.jdbc.OracleConnection;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Data object that implements the physical access to the database using SQL via
 * JDBC.
 */
public class SQLPhysicalConnection implements JDBPhysicalAccess
{

    /**
     * Vendor error code that checkAndActivateJournalling must see before it tries to start
     * journaling on the failing table; it also needs a journaling-capable dialect and manual
     * commit. Other codes leave the exception to the normal mapping in delete, insert and update.
     */
    private static final int AS400_JOURNAL_ERROR = -7008;

    /**
     * Vendor code that delete and update read as "no row matched" when the dialect helper answers
     * true to isNoRecordUpdatedOrDeletedErrorObtained; in that case they return
     * NO_ROWS_TO_UPDATE_OR_DELETE instead of throwing.
     */
    private static final int UDB_ROW_NOT_FOUND_FOR_UPDATE_OR_DELETE_ERROR = 100;
    private static final int NO_ROWS_TO_UPDATE_OR_DELETE                  = 0;

    /**
     * Text handed to the operation log by count and select, which have no data-changing statement
     * of their own to record.
     */
    private static final String DUMMY_TRANSACTION_SELECT                   = 
                "DUMMY TRANSACTION SELECT";

    /**
     * Zero-offset zone that backs the shared UTC_CALENDAR below.
     */
    private static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("GMT-00:00");

    static final Calendar UTC_CALENDAR = new GregorianCalendar(UTC_TIMEZONE);

    /**
     * Table hint appended after each table name in a FROM clause when the parameters carry the
     * no-lock option, whether the caller set it or count and select turned it on after a SQL
     * Server query timeout. The spaces on both sides keep it apart from the table name and from a
     * following comma or join keyword.
     */
    private static final String WITH_NO_LOCK = " WITH (NOLOCK) ";

    /**
     * One logger for the whole class; most diagnostic text is built only after an isDebug or isApp
     * check, so the StringBuffer work is skipped when those levels are off.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SQLPhysicalConnection.class);

    private JDBCondensedAccessHandle mHandle;
    private Connection               mConnection;
    private DatabaseDataSource       mDataSource;
    private DatabaseSignon           mDatabaseSignon;
    private SQLDatabaseSupport       mDatabaseSupport;
    /**
     * When set, each statement's text, or DUMMY_TRANSACTION_SELECT for reads, is logged before it
     * runs; setOperationLog also ties the auto-commit mode to whether a log is present.
     */
    private JDBOperationLog          mOperationLog       = null;
    /**
     * These connection property objects are kept, not their values, and are queried through
     * getBoolean at each use in select and createSelectSQLString to pick the result-set type, FOR
     * UPDATE clause, ROWID column and ORDER BY handling.
     */
    private JDBConnectionProperty    mResultSetScrollable;
    private JDBConnectionProperty    mResultSetUpdatable;
    private JDBTransaction           mTransaction;
    /**
     * When its boolean is true, composite selections are rendered without their own parentheses
     * unless the selection itself asks to always allow them.
     */
    private JDBConnectionProperty    mNoWhereParenProperty;
    /**
     * Passed to every bind call and used to pick the CLOB creation overload; setDataSource keeps
     * it in step with mDataSource.
     */
    private boolean                  mIsUnicode                 = false;
    /**
     * Three dialect capability flags copied once from mDatabaseSupport in the constructor and
     * passed to every SQLBind call; the temporary-LOB flag also makes insert and update copy BLOB
     * and CLOB values into Oracle temporary LOBs that are freed after the statement closes.
     */
    private boolean                  mIsCandidateForFixedCharBinding;
    private boolean                  mIsCandidateForClobStringBinding;
    private boolean                  mIsCandidateForTemporaryLob;
    private ObjectLookupService      mObjectLookupService;
    /**
     * When its boolean is true, resolveDataSource skips the object lookup service so every table
     * takes this connection's own data source, and renderUnionSQL skips its cross-data-source
     * check.
     */
    private JDBConnectionProperty    mForceSingleDataSource;
    /**
     * Read from the JDBC_COLUMN_SECURITY property; when its boolean is true, count and select run
     * their query through JDBPreparedStatement.executeJDBCReadOnlyQuery instead of the other
     * execute paths.
     */
    private JDBConnectionProperty    mJDBCReadOnly;
    /**
     * Raised when that read-only query path reports QUERY_TIMED_OUT; close checks it to deactivate
     * a pooled connection rather than close it, then clears it.
     */
    private boolean                  mIsConnectionTimedOut = false;

    /**
     * Binds one JDBC connection to its data source and signon; the transaction object built here
     * wraps the same Connection object, so transaction calls made through getTransaction act on
     * the connection this class runs its statements on.
     */
    public SQLPhysicalConnection(JDBCondensedAccessHandle handle, Connection connection,
                DatabaseDataSource ds, DatabaseSignon signon, ObjectLookupService objectLookupService) throws JDBException 
    {
        mHandle          = handle;
        mConnection      = connection;
        mDataSource      = ds;
        mDatabaseSignon  = signon;
        // Must come after mDataSource is assigned, since the helper is chosen from its database
        // type, and before the capability flags below, which are read from the helper; an
        // unsupported type throws here and no object is built.
        mDatabaseSupport = getDatabaseSpecificSupport();
        // The handle's property objects are stored as they are; methods call getBoolean on them at
        // the point of use.
        mResultSetScrollable = mHandle.getConnectionProperty(JDBPropertyName.RESULT_SET_SCROLLABLE);
        mResultSetUpdatable  = mHandle.getConnectionProperty(JDBPropertyName.RESULT_SET_UPDATABLE);
        mTransaction         = new SQLPhysicalTransaction(mConnection);
        mIsUnicode = mDataSource.isUnicode();
        
        mIsCandidateForClobStringBinding = mDatabaseSupport.isCandidateForClobStringBinding();
        mIsCandidateForFixedCharBinding = mDatabaseSupport.isCandidateForFixedCharBinding();
        mIsCandidateForTemporaryLob = mDatabaseSupport.isCandidateForTemporaryLob();
        mNoWhereParenProperty = mHandle.getConnectionProperty(JDBPropertyName.NO_WHERE_PAREN);
        mObjectLookupService = objectLookupService;
        mForceSingleDataSource = mHandle.getConnectionProperty(JDBPropertyName.FORCE_SINGLE_DATA_SOURCE);
        mJDBCReadOnly = mHandle.getConnectionProperty(JDBPropertyName.JDBC_COLUMN_SECURITY);
        mIsConnectionTimedOut = false;  
    }

    /**
     * Closes or releases the JDBC connection. After a read-only query timeout a pooled connection
     * is deactivated and dropped, so the open check that follows is skipped; otherwise an open
     * connection is closed and an already closed one is left alone. Driver errors become
     * SQL_EXCEPTION_OCCURRED.
     */
    @Override
    public void close() throws JDBException 
    {
        try 
        {
        	if (mIsConnectionTimedOut && mConnection instanceof JDBPooledConnection)
        	{
        		((JDBPooledConnection)mConnection).deActivate();     
        		// Clearing the reference makes the null test below skip the close call, and leaves
        		// this object with no connection for any later call.
        		mConnection = null;
        		mIsConnectionTimedOut = false;
        	}        	
            if ((mConnection != null) && (!mConnection.isClosed())) 
            {
                mConnection.close();
            }
        }
        catch (SQLException e) 
        {
            JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
            throw jdbE;
        }
    }

    /**
     * Counts rows matching the parameters. Without DISTINCT it runs SELECT COUNT(*) and reads the
     * single value; with DISTINCT it selects the distinct field list, or every column, and counts
     * rows while stepping through them. Example: DISTINCT on one field whose matching values are
     * x, x and y makes the query return rows x and y, so the loop counts 2. Joins and the
     * selection go through the same renderers as select.
     */
    @Override
    public long count(JDBSelectParameters params) throws JDBException, JDBLostConnectionException 
    {
        JDBDatabaseObject[] objects = params.getDatabaseObjects();
        JDBSelection        sel     = params.getSelection();
        DatabaseDataSource[] dataSources = null;
        long                count   = 0;

        boolean debug    = sE1Logger.isDebug();
        StringBuffer msgBuf = null;

        // A single object uses this connection's data source; several objects are each resolved
        // through the lookup service, and the array stays index-aligned with objects, which the
        // error logging below relies on when it pairs objects[ii] with dataSources[ii].
        if (objects.length > 1) 
            dataSources = resolveDataSource(objects);
        else 
        {
            dataSources = new DatabaseDataSource[1];
            dataSources[0] = mDataSource;
        }

        boolean distinct = params.isDistinct();
        JDBField[] fields = params.getFields();

        // SELECT Statement...
        StringBuffer bindBuf  = new StringBuffer(286);
        bindBuf.append("SELECT ");
        if (distinct) 
        {
            bindBuf.append(" DISTINCT ");
            // Object SELECTed?
            if (fields == null) 
                bindBuf.append("* ");
            else 
            {
                // Fields are written through their toString form, separated by commas with none
                // after the last.
                for (int ii=0; ii<fields.length; ii++)
                {
                    bindBuf.append(fields[ii]);
                    if (ii < fields.length - 1)
                        bindBuf.append(',');
                }
            }
        }
        else
            bindBuf.append(" COUNT(*) ");
        bindBuf.append(" FROM ");
        
        JDBJoin              join    = params.getJoin();
        JDBJoinSelection[]   simpleJoinSelList  = params.getSimpleJoinSelection();
        StringBuffer        stringJoinBuff = new StringBuffer(286);
        
        boolean              sqlNoLock   = params.getSQLNoLockOption();
        
        // With a join, renderSQLJoinString writes the table part into bindBuf and may place join
        // predicates in stringJoinBuff, which is added to the WHERE clause below; without one, a
        // single table with its prefix, spec suffix and optional hint is written.
        if( (join != null) || (simpleJoinSelList != null) )
        {
		  renderSQLJoinString( join, simpleJoinSelList, bindBuf, objects, stringJoinBuff, sqlNoLock, dataSources );
        }
        else
        {
		//Make adjustment to name of SQL table for SpecTable.
		bindBuf.append(dataSources[0].getDatabasePrefix());
		// The name passes through getTableNameWithPackageInfoFromRuntimeProperty, so a spec table
		// suffix from the PACKAGE_INFO property is applied when one is set.
		bindBuf.append(getTableNameWithPackageInfoFromRuntimeProperty(objects[0].getName()));		
		if (sqlNoLock)
			bindBuf.append( WITH_NO_LOCK );		
        }

	// Collects SQLObject values in the same order as the ? markers written by renderSelection;
	// SQLBind later binds them by position.
	LinkedList  binds   = new LinkedList();

	// WHERE is written when either a selection or join predicates exist. A selection S and join
	// text J give WHERE (S) AND J; S alone gives WHERE (S); J alone gives WHERE J.
	if( sel != null || stringJoinBuff.length() > 0  )
	    bindBuf.append(" WHERE ");
	if( sel != null )
	{
            bindBuf.append('(');
            renderSelection(bindBuf, binds, sel, join );
            bindBuf.append(')'); 
            if( stringJoinBuff.length() > 0 )
		bindBuf.append(" AND ");
        }

	if( stringJoinBuff.length() > 0  )
	    bindBuf.append( stringJoinBuff );

        PreparedStatement stmt = null;
        ResultSet rs = null;
        long retVal = 0;

        try 
        {
            // Logged before the statement is prepared, so the entry exists even if preparation or
            // execution then fails.
            if (mOperationLog != null) 
                mOperationLog.log(mDataSource, DUMMY_TRANSACTION_SELECT);
        	
            if (debug) 
            {
                msgBuf = new StringBuffer(286);
                msgBuf.append(mDatabaseSupport);
				msgBuf.append(" ConnectionHandle ");
				msgBuf.append(mConnection);
				if(mConnection.getAutoCommit()) 
					msgBuf.append("  Auto");
				else 
					msgBuf.append("  Manual");
				for( int iLoop = 0; iLoop < dataSources.length; iLoop++ )
				{
					msgBuf.append( "   datasource [" + iLoop + "] :" );
					msgBuf.append( dataSources[iLoop] );
            	}
            	sE1Logger.debug( JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
            }

            // The SQL text is complete at this point; SQLBind receives both the text and the bind
            // list and binds each value to its matching marker.
            stmt = mConnection.prepareStatement(bindBuf.toString());
            SQLBind.bindObject(bindBuf,binds, stmt,mIsCandidateForFixedCharBinding,
            		mIsCandidateForClobStringBinding, mIsUnicode, mDataSource);


            // start JDBj monitoring			
            IPSPerfParams jdbjParam = null;
            IPSPerfContexts jdbjCtx = null; 
            IPSPerfTransInst jdbjInst = null;
            Integer jdbjIndex = null;
            Integer jdbjMaskLevel =null;

            // Check whether performance monitoring is enabled
            JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
            // The monitor comes from a thread-local property, so it is set per calling thread;
            // monitoring starts only when the monitor exists and isMasked(6) returns false.
            IPSPerf perfCntr = (IPSPerf) tProp.getProperty(JDBPropertyName.IPS_PERF_MON);

            if ( perfCntr != null && !perfCntr.isMasked(6))
            {
                if (debug)
                {
                    msgBuf = new StringBuffer(286);
                    msgBuf.append("Performance Monitor is on for JDBj count with PMU: ");
                    msgBuf.append( 201 );
                    msgBuf.append(".");
                    sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                }

                // A null transaction from the monitor leaves jdbjInst null, which makes the stop
                // block after execution skip, so the query still runs unmonitored.
                IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);

                if (trans != null)
                {
                    jdbjCtx = trans.newContexts();
                    jdbjParam = trans.newParams();
                    jdbjInst = trans.start(jdbjParam, jdbjCtx, "Start JDBj SQL Count");
                }
            }
		
            // execute the statement and process result
            if (mJDBCReadOnly.getBoolean())
            {
                try {
                       // Read-only path: a QUERY_TIMED_OUT error marks the connection so that
                       // close deactivates it, and the exception is rethrown unchanged.
                       rs = ((JDBPreparedStatement)stmt).executeJDBCReadOnlyQuery();
                    } catch (JDBException e)
                    {
                        if (e.getErrorCode() == JDBErrorCode.QUERY_TIMED_OUT)
                            mIsConnectionTimedOut = true;                                
                        throw e;
                    }
            }
            else if((mDataSource.getDatabaseType().isSQLServer() || mDataSource.getDatabaseType().isMSDE() || mDataSource.getDatabaseType().isSSE()) 
                                                            && (!params.getSQLNoLockOption()))
            {
                try 
		{
                    rs = ((JDBPreparedStatement)stmt).executeMSSQLQuery();
		}
               	catch( JDBException ei){
		if( ei.getErrorCode() == JDBErrorCode.MS_SQL_QUERY_TIMEOUT){
			
		// The option is set on the caller's parameters and stays set afterwards. The recursive
		// call rebuilds the SQL with WITH (NOLOCK) hints and, because the option is now true,
		// takes the executeQuery branch, so the retry happens at most once. This attempt's
		// statement is still closed by the finally block on return.
		params.setSQLNoLockOption(true);
			
                if(debug)
                {
                msgBuf = new StringBuffer(100);
		msgBuf.append("MS SQL query timed out. Retrying query with NOLOCK option..");
                sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                }
			
		return count(params);
			
		}
		throw ei;
		}
            }
            else
                rs = stmt.executeQuery();

            // stop JDBj monitoring
            if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
            {
				// Records database, server and database type as context, and 1 for manual commit
				// or 0 for auto-commit, before the monitored transaction is stopped with the SQL
				// text.
				if (jdbjCtx !=null && jdbjParam != null)
				{
					jdbjCtx.set(0, 5202, mDataSource.getDatabase());
					jdbjCtx.set(1, 5203,	mDataSource.getServer());
					jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
					int autoCommit = 0;
					if( !mConnection.getAutoCommit() )
						autoCommit = 1;
					jdbjParam.setNumeric(0, autoCommit);		
					jdbjParam.setString(6, "Not Applicable");
				}
				jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
            }

            // count the result rows
            if (distinct) 
            {
                // Each distinct row adds one; no column of the row is read.
                while (rs.next())
                    count++;
            }
            else 
            {
                // COUNT(*) yields one row, so the first column of that row is the total.
                rs.next();
                count = rs.getLong(1);
            }

            if (debug) 
            {
                msgBuf = new StringBuffer(286);
                msgBuf.append("Found ").append(count).append(" records for COUNT method.");
                sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
            }

            // return number of rows
            retVal = count;
        }
        catch (SQLException sqle) 
        {
            // Logs every object with its data source; a lost connection then closes this object
            // and becomes JDBLostConnectionException. Unlike delete, insert and update, this check
            // does not depend on the auto-commit mode. Any other SQLException becomes
            // SQL_EXCEPTION_OCCURRED.
            msgBuf = new StringBuffer(286);
            for (int ii=0; ii<objects.length; ii++)
            {
                msgBuf.append(" | Table or View Name = ").append(objects[ii].getName());
                msgBuf.append(" | Data Source = ").append(dataSources[ii].getName());
            }

            sE1Logger.severe(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, sqle);
            // check for lost connect
            if (SQLLostConnectMessage.isLostConnectException(sqle)) 
            {
                this.close();
                throw new JDBLostConnectionException(sqle);
            }

            JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
            throw jdbE;
        }
        finally 
        {
            // Closes the result set before its statement; an exception thrown while closing
            // replaces any exception already leaving the try block.
            try 
            {
                if (rs != null) 
                    rs.close();

                if (stmt != null) 
                    stmt.close();
            }
            catch (SQLException sqle) 
            {
                JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
                throw jdbE;
            }
        }

        return retVal;
    }

    /**
     * Deletes the rows of one table matching the selection and returns the driver's update count.
     * Without a selection no WHERE clause is written, so every row of the table is deleted. The
     * table name takes the data source prefix and spec suffix but, unlike insert and update, never
     * the audit suffix.
     */
    @Override
    public long delete(JDBDeleteParameters params) throws JDBException,
            SQLJournalException {
        int count = 0;
        JDBTable obj = (JDBTable) params.getDatabaseObject();
        JDBSelection sel = params.getSelection();

        StringBuffer bindBuf = new StringBuffer(286);
        bindBuf.append("DELETE FROM ");
        bindBuf.append(mDataSource.getDatabasePrefix());
        bindBuf.append(getTableNameWithPackageInfoFromRuntimeProperty(obj.getName()));
        LinkedList binds = new LinkedList();
        if (sel != null) {
            bindBuf.append(" WHERE ");
            bindBuf.append('(');

            // walk expression tree for binding info
            renderSelection(bindBuf, binds, sel);

            bindBuf.append(')');
        }
        boolean debug = sE1Logger.isDebug();
        StringBuffer msgBuf = null;
        PreparedStatement stmt = null;
        try {
            // Unlike count and select, the real statement text is logged here.
            if (mOperationLog != null) 
                mOperationLog.log(mDataSource, bindBuf.toString());

            if (debug) {
                msgBuf = new StringBuffer(286);
                msgBuf.append(mDatabaseSupport);
                msgBuf.append(" ConnectionHandle ").append(mConnection);

                if (mConnection.getAutoCommit())
                    msgBuf.append("  Auto");
                else
                    msgBuf.append("  Manual");
                msgBuf.append("   datasource : ");
                msgBuf.append(mDataSource);
                sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null,
                        null, null);
            }

            stmt = mConnection.prepareStatement(bindBuf.toString());
            SQLBind.bindObject(bindBuf, binds, stmt,
                    mIsCandidateForFixedCharBinding,
                    mIsCandidateForClobStringBinding, mIsUnicode, mDataSource);

            // start JDBj monitoring
            IPSPerfParams jdbjParam = null;
            IPSPerfContexts jdbjCtx = null;
            IPSPerfTransInst jdbjInst = null;
            Integer jdbjIndex = null;
            Integer jdbjMaskLevel =null;

            // Check whether performance monitoring is enabled
            JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
            IPSPerf perfCntr = (IPSPerf) tProp
                    .getProperty(JDBPropertyName.IPS_PERF_MON);

            if (perfCntr != null
                    && !perfCntr
                            .isMasked(6))
            {
                if (debug)
                {
                    msgBuf = new StringBuffer(286);
                    msgBuf
                            .append("Performance Monitor is on for JDBj delete with PMU: ");
                    msgBuf.append(
                            201).append(
                            ".");
                    sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf
                            .toString(), null, null, null);
                }

                IPSPerfTrans trans = perfCntr
                        .newTransaction(
                                2,
                                201,
                                6);

                if (trans != null)
                {
                    jdbjCtx = trans.newContexts();
                    jdbjParam = trans.newParams();
                    jdbjInst = trans.start(jdbjParam, jdbjCtx, "Start JDBj SQL delete");
                }
            }

            // executeUpdate gives the number of rows removed, which becomes the return value
            // unless the error path below sets it.
            count = stmt.executeUpdate();

            // stop JDBj monitoring
            if (perfCntr != null
                    && !perfCntr
                            .isMasked(6)
                    && jdbjInst != null) 
			{
				if (jdbjCtx !=null && jdbjParam !=null)
				{
					jdbjCtx.set(0, 5202, mDataSource.getDatabase());
					jdbjCtx.set(1, 5203,	mDataSource.getServer());
					jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
					int autoCommit = 0;
					if( !mConnection.getAutoCommit() )
						autoCommit = 1;
					jdbjParam.setNumeric(0, autoCommit);		
					jdbjParam.setString(6, "Not Applicable");
				}
               jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
			}

            // The row count is logged only at the app level.
            if (sE1Logger.isApp())
            {
                msgBuf = new StringBuffer(286);
                msgBuf.append("Deleted ").append(count);
                msgBuf.append(" records from table ").append(obj.getName());
                sE1Logger.app(JdeLogComponent.JDBJ, msgBuf.toString(), null,
                        null, null);
            }
        } 
        catch (SQLException e) 
        {
            // Error handling runs in a fixed order: log, lost connection (checked only in
            // auto-commit mode), foreign key, journaling, then the no-row code, with everything
            // else becoming SQL_EXCEPTION_OCCURRED; the first matching case wins.
            msgBuf = new StringBuffer(286);
            msgBuf
                    .append("SQLException occured in the SQLPhysicalConnection.delete():");
            msgBuf.append(" | Vendor code = ").append(e.getErrorCode());
            msgBuf.append(", SQL state = ").append(e.getSQLState());
            msgBuf.append(" | Table or View Name = ").append(obj.getName());
            msgBuf.append(" | Data Source = ").append(mDataSource.getName());
            sE1Logger.severe(JdeLogComponent.JDBJ, msgBuf.toString(), null,
                    null, e);
            try {
            // check for lost connect
            if (mConnection.getAutoCommit()) {
                // In manual-commit mode a lost connection is not detected here and the exception
                // continues through the vendor-code checks below; a failure while reading the
                // auto-commit state itself becomes SQL_EXCEPTION_OCCURRED.
                if (SQLLostConnectMessage.isLostConnectException(e)) {
                    this.close();
                    throw new JDBLostConnectionException(e);
                }
            }
            }
            catch (SQLException sqle) 
            {
                JDBException jdbE = new JDBException(
                        JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle
                                .getMessage());
                throw jdbE;
            }

            // The foreign-key error carries only the table name, without the SQLException attached
            // as its cause.
            if (mDatabaseSupport.isForeignKeyVendorCode(e.getErrorCode())) {
                throw new JDBException(JDBErrorCode.FOREIGN_KEY_ERROR, obj
                        .getName());
            }

            // AS/400 Journaling handling
            if (checkAndActivateJournalling(obj.getName(), e, mDataSource)) 
            {
                // Thrown only when checkAndActivateJournalling returned true, meaning journaling
                // was started on the table in the data source's physical library.
                throw new SQLJournalException(obj.getName(),
                        mDataSource.getPhysicalDatabase());
            }

            // Example: with a helper that answers true and vendor code 100, the method returns 0
            // rows instead of throwing; with any other code, or a helper answering false, the
            // SQLException is wrapped and thrown.
            if (mDatabaseSupport
                    .isNoRecordUpdatedOrDeletedErrorObtained()
                    && e.getErrorCode() == UDB_ROW_NOT_FOUND_FOR_UPDATE_OR_DELETE_ERROR)
                count = NO_ROWS_TO_UPDATE_OR_DELETE;
            else 
            {
                JDBException jdbE = new JDBException(
                        JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e
                                .getMessage());
                throw jdbE;
            }
        }
        finally {
            // The statement is closed on both the success and error paths; a close failure becomes
            // SQL_EXCEPTION_OCCURRED.
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException sqle) 
            {
                JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
                throw jdbE;
            }
        }
        return count;
    }

    @Override
    public Connection getConnection() 
    {
        return mConnection;
    }

    /**
     * @return the database that this connection points to
     */
    @Override
    public DatabaseDataSource getDataSource() 
    {
        return mDataSource;
    }

    /**
     * Changes the current DatabaseDataSource for this connection
     */
    @Override
    public void setDataSource(DatabaseDataSource dataSource)
    {
        // Only the data source and Unicode flag change; the dialect helper and the capability
        // flags chosen in the constructor stay as they were.
        mDataSource = dataSource;
        mIsUnicode  = dataSource.isUnicode();
    }

    @Override
    public JDBCondensedAccessHandle getHandle()
    {
        return mHandle;
    }

    @Override
    public JDBTransaction getTransaction()
    {
        return mTransaction;
    }

    /**
     * Inserts rows in one of three ways. With no subquery and one field map, a single INSERT ...
     * VALUES runs through executeUpdate; with several maps the same statement is bound once per
     * map, queued with addBatch and run by executeBatch. With a subquery an INSERT ... SELECT is
     * built and run once. The return value is the update count, or for a batch the number of
     * batched rows.
     */
    @Override
    public long insert(JDBInsertParameters params) throws JDBException,
            SQLJournalException
    {
        long retVal = 0L;
        PreparedStatement stmt = null;

        JDBFieldMap[] fieldAssValueList = params.getFieldAssignment();

        StringBuffer bindBuf = new StringBuffer(286);
        bindBuf.append("INSERT INTO ");
        JDBTable obj = (JDBTable) params.getDatabaseObject();
        bindBuf.append(mDataSource.getDatabasePrefix());
        // getADTJDBTableName picks the _ADT table when the audit status is 2, and otherwise the
        // spec-suffixed name.
        bindBuf.append(getADTJDBTableName(obj.getName(), params));
        JDBSelectParameters subquery = params.getSubquery();
        if(subquery == null)
        {
	        // The first map's metadata defines the column list and count for every row, so each
	        // map must hold at least that many values in the same order. Example: columns A, B and
	        // C give the column part (A,B,C) VALUES (?,?,?).
	        JDBFieldMetaData mapData =  fieldAssValueList[0].getFieldMetaData();
	        int columnNumber = mapData.getFieldCount();
	
	        bindBuf.append('(');
	
	        for (int ii=0; ii<columnNumber; ii++) 
	        {
	            bindBuf.append(mapData.getField(ii));
	
	            // Insert a delimiter, if needed.
	            if (ii < columnNumber-1)
	                bindBuf.append(',');
	        }
	
	        bindBuf.append(")");
	        bindBuf.append(" VALUES (");
	
	        for (int ii=0; ii<columnNumber; ii++) 
	        {
	            bindBuf.append('?');
	
	            if (ii < columnNumber-1)
	                bindBuf.append(',');
	        }
	
	        bindBuf.append(')');

	        boolean debug = sE1Logger.isDebug();
	        StringBuffer msgBuf = null;
	        // Logged before the try block, so a logging failure is not mapped by the catch clauses
	        // below.
	        if (mOperationLog != null) 
	            mOperationLog.log(mDataSource, bindBuf.toString());
	
	        // Temporary LOBs created while binding are kept here so the finally block can free
	        // them once the statement is closed.
	        List clobs = new LinkedList();
	        List blobs = new LinkedList();
	        try 
	        {
	            if (debug) 
	            {
	                msgBuf = new StringBuffer(286);
	                msgBuf.append(mDatabaseSupport);
					msgBuf.append(" ConnectionHandle ");
					msgBuf.append(mConnection);
					if(mConnection.getAutoCommit()) 
						msgBuf.append("  Auto");
					else 
						msgBuf.append("  Manual");
					msgBuf.append("   datasource : ");
					msgBuf.append(mDataSource);
					sE1Logger.debug(JdeLogComponent.JDBJ,msgBuf.toString(), null, null, null);
	            }
	
	            stmt = mConnection.prepareStatement(bindBuf.toString());
	
	            if( sE1Logger.isApp() )
	            {
	                sE1Logger.app(JdeLogComponent.JDBJ, bindBuf.toString(), null, null, null);
	                sE1Logger.app(JdeLogComponent.JDBJ, " SQL statement parameter marker values are : ", null, null, null);
	            }
	            // Outer loop over rows, inner loop over columns; parameter positions are ii+1
	            // because JDBC markers count from 1.
	            for (int zz=0; zz<fieldAssValueList.length; zz++)
	            {
	            Object value = null;
	            for (int ii=0; ii<columnNumber; ii++) 
	            {
	                SQLObject sqlObj = (SQLObject)fieldAssValueList[zz].getValue(ii);
	                value = sqlObj.getValue();
	                int type = sqlObj.getJDBCType();
	
					// When the dialect uses temporary LOBs, the bytes are copied into a
					// session-duration temporary BLOB created on the unwrapped connection, and
					// that BLOB is bound in place of the array; the value must then be a byte
					// array.
					if (type == Types.BLOB && mIsCandidateForTemporaryLob) {
						BLOB temporaryBlob = BLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION);
						temporaryBlob.putBytes(1, (byte[])value);
						blobs.add(temporaryBlob);
						value = temporaryBlob;
					}
					
					// CLOB values get the same treatment; for a Unicode data source the overload
					// with an extra form argument is used, and the value must then be a String.
					if (type == Types.CLOB && mIsCandidateForTemporaryLob) {
						CLOB temporaryClob = null;
						if (mIsUnicode) {
							temporaryClob = CLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION, (short) 2);
						}									
						else {
							temporaryClob = CLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION);							
						}
						temporaryClob.putString(1, (String)value);						
						clobs.add(temporaryClob);
						value = temporaryClob;
					}

	                // At the app level each parameter is logged with its 1-based position and
	                // SQLObject text.
	                if( sE1Logger.isApp() )
	                {
	                    StringBuffer buffer = new StringBuffer(100);		
	                    buffer.append(" Param").append(ii+1);
	                    buffer.append(" : ");
	                    buffer.append( sqlObj );
	                    buffer.append( "," );						
	                    sE1Logger.app( JdeLogComponent.JDBJ, buffer.toString(), null, null, null );
	                }
	
	                SQLBind.bindObject(ii+1,value,type,stmt,mIsCandidateForTemporaryLob,
	                		mIsCandidateForFixedCharBinding,
	                		mIsCandidateForClobStringBinding, mIsUnicode, mDataSource );
	            }
	            // start JDBj monitoring
	            IPSPerfParams jdbjParam = null;
	            IPSPerfContexts jdbjCtx = null; 
	            IPSPerfTransInst jdbjInst = null;
	            Integer jdbjIndex = null;
	            Integer jdbjMaskLevel =null;
	
	            // Check whether performance monitoring is enabled
	            JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
	            IPSPerf perfCntr = (IPSPerf) tProp.getProperty(JDBPropertyName.IPS_PERF_MON);
	
	            if ( perfCntr != null && !perfCntr.isMasked(6) )
	            {
                        // Monitoring here covers only the single-row case; a batch gets its own
                        // monitored span around executeBatch below.
                        if (fieldAssValueList.length == 1)
                        {
		                if (debug)
		                {
		                    msgBuf = new StringBuffer(286);
		                    msgBuf.append("Performance Monitor is on for JDBj insert with PMU: ");
		                    msgBuf.append( 201 );
		                    msgBuf.append(".");
		                    sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
		                }
		                IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);
		
		                if (trans != null)
		                {
		                    jdbjCtx = trans.newContexts();
		                    jdbjParam = trans.newParams();
		                    jdbjInst = trans.start(jdbjParam, jdbjCtx, "Start JDBj SQL Insert");
		                }
	                }
	            }
	            if (fieldAssValueList.length == 1)
	            {
                        // With one map the outer loop runs once, so the statement executes here
                        // right after its only row is bound.
                        retVal = stmt.executeUpdate();
    
		        // stop JDBj monitoring
		        if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
		        {
					if (jdbjCtx !=null && jdbjParam !=null)
					{
						jdbjCtx.set(0, 5202, mDataSource.getDatabase());
						jdbjCtx.set(1, 5203,	mDataSource.getServer());
						jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
						int autoCommit = 0;
						if( !mConnection.getAutoCommit() )
							autoCommit = 1;
						jdbjParam.setNumeric(0, autoCommit);		
						jdbjParam.setString(6, "Not Applicable");
					}
	               jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
					}

	            }
	            else
	            {
                    // Each row's values are queued as one batch entry; nothing reaches the
                    // database until executeBatch below.
                    stmt.addBatch();
	            }
	        }
	        if( fieldAssValueList.length > 1 ) {
                // start JDBj monitoring
                IPSPerfParams jdbjParam = null;
                IPSPerfContexts jdbjCtx = null; 
                IPSPerfTransInst jdbjInst = null;
                Integer jdbjIndex = null;
                Integer jdbjMaskLevel =null;

                // Check whether performance monitoring is enabled
                JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
                IPSPerf perfCntr = (IPSPerf) tProp.getProperty(JDBPropertyName.IPS_PERF_MON);

                if ( perfCntr != null && !perfCntr.isMasked(6) )
                {
                    if (debug)
                    {
                        msgBuf = new StringBuffer(286);
                        msgBuf.append("Performance Monitor is on for JDBj batch insert with PMU: ");
						msgBuf.append( 201 );
						msgBuf.append(".");
                        sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                    }
                    IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);
                    if (trans != null)
                    {
                        jdbjCtx = trans.newContexts();
                        jdbjParam = trans.newParams();
                        jdbjInst = trans.start(jdbjParam, jdbjCtx, "start JDBj SQL batch insert");
                    }
                }
                
		final int[] updateCounts = stmt.executeBatch();
	
		// The batch result is the number of entries in the array, one per queued row, not the sum
		// of per-row counts. Example: three maps give 3 whatever count the driver reports for each
		// entry.
		retVal = updateCounts.length;
                // stop JDBj monitoring
                if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
                {
                    if (jdbjCtx !=null && jdbjParam !=null)
                    {
                        jdbjCtx.set(0, 5202, mDataSource.getDatabase());
                        jdbjCtx.set(1, 5203, mDataSource.getServer());
                        jdbjCtx.set(2, 5204,
                            mDataSource.getDatabaseType().toString());
                    	int autoCommit = 0;
						if( !mConnection.getAutoCommit() )
							autoCommit = 1;
						jdbjParam.setNumeric(0, autoCommit);		
						jdbjParam.setString(6, "Not Applicable");
                    }
                    jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
                }
	    } // end of batch insert
                if (sE1Logger.isApp())
                {
                    msgBuf = new StringBuffer(100);
                    msgBuf.append("Inserted ").append(retVal);
                    msgBuf.append(" records into table ").append(obj.getName());
                    sE1Logger.app(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                }
	        }
	        catch (SQLException sqle)
	        {
	            // Mapping order: log, lost connection in auto-commit mode, journaling, duplicate
	            // key, foreign key, then SQL_EXCEPTION_OCCURRED.
	            msgBuf = new StringBuffer(286);
	            msgBuf.append("SQLException occured in the SQLPhysicalConnection.insert():");
	            msgBuf.append(" | Vendor code = ").append(sqle.getErrorCode());
	            msgBuf.append(", SQL state = ").append(sqle.getSQLState());
	            msgBuf.append(" | Table or View Name = ").append(obj.getName());
	            msgBuf.append(" | Data Source = ").append(mDataSource.getName());
	            sE1Logger.severe(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, sqle);
	            // check for lost connect
	            try 
	            {
	                if (mConnection.getAutoCommit()) 
	                {
	                    if (SQLLostConnectMessage.isLostConnectException(sqle))
	                    {
	                        this.close();
	                        throw new JDBLostConnectionException(sqle);
	                    }
	                }
	            }
	            catch (SQLException e)
	            {
	                throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
	            }
	
	            // AS400 Journaling handling
	            if (checkAndActivateJournalling(obj.getName(), sqle, mDataSource))
	                throw new SQLJournalException(obj.getName(), mDataSource.getPhysicalDatabase());
	
	            if (mDatabaseSupport.isDuplicateKeyVendorCode(sqle.getErrorCode()))
	            {
	                // For an Oracle batch that hit a duplicate key, open work is rolled back,
	                // implicit statement caching is turned off on the unwrapped Oracle connection,
	                // and auto-commit is turned back on before DUPLICATE_KEY_ERROR is thrown; a
	                // failure in those steps is reported with the original exception's message.
	                if ((mDataSource.getDatabaseType().isOracle()|| mDataSource.getDatabaseType().isE1Oracle()) && fieldAssValueList.length > 1) 
                        {
                            // Roll back the failed batch and disable implicit statement caching.
                            try
                            {
                                mConnection.rollback();
                                Connection rawConnection = ConnectionDecorator.unwindDelegates(mConnection);
	                    
                                if (rawConnection instanceof OracleConnection)
                                {
                                    ((OracleConnection)rawConnection).setImplicitCachingEnabled(false);
                                }
                                if(!mConnection.getAutoCommit()) 
                                    mConnection.setAutoCommit(true);
                            } 
	                    catch (SQLException e)
	                    {
	                        throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, sqle.getMessage());
	                    }
	                }

	                throw new JDBException(JDBErrorCode.DUPLICATE_KEY_ERROR, sqle, obj.getName());	
	            }

	            if (mDatabaseSupport.isForeignKeyVendorCode(sqle.getErrorCode()))
	            {
	                throw new JDBException(JDBErrorCode.FOREIGN_KEY_ERROR, sqle, obj.getName());
	            }
	
	            JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
	
	            throw jdbE;
	        }
	        catch( Exception e)
	        {
	        	// Any other exception from the try body, such as a failed cast of a value to
	        	// byte[] or String during LOB handling, is wrapped as SQL_EXCEPTION_OCCURRED.
	        	JDBException jdbe= new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED,e,e.getMessage());
	        	
	        	throw jdbe;
			}
	        finally
	        {
	            // The statement is closed before the temporary LOBs it used are freed.
	            try 
	            {
	                if (stmt != null) 
	                {
	                    stmt.close();
	                    stmt = null;
	                }

					for (Iterator iter = clobs.iterator(); iter.hasNext();) {
						CLOB element = (CLOB)iter.next();
						CLOB.freeTemporary(element);
					}
					
					for (Iterator iter = blobs.iterator(); iter.hasNext();) {
						BLOB element = (BLOB)iter.next();
						BLOB.freeTemporary(element);
					}
	            }
	            catch (SQLException sqle) 
	            {
	                throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
	            }
	        }
        }
        else
        {
        	// INSERT ... SELECT branch: the target column list starts with params.getFields(),
        	// each written through its toString.
        	StringBuffer msgBuf = null;
        	JDBField[] fieldList = params.getFields();
        	bindBuf.append('(');
        	
        	for (int ii=0; ii<fieldList.length; ii++) 
        	{
        		bindBuf.append(fieldList[ii]);

        		// Insert a delimiter, if needed.
        		if ( ii < fieldList.length-1 )
        			bindBuf.append(',');
        	}
    		fieldAssValueList = params.getFieldAssignment();

    		List valueList = new LinkedList();
    		
    		// Columns from the first field map follow the field list, each preceded by a comma,
    		// and their values are collected for createSelectSQLString to write as quoted literals
    		// at the end of the select list. Example: fields A and B plus a map column C with
    		// value x give (A,B,C) ... SELECT s1,s2,'x'.
    		if(fieldAssValueList != null && fieldAssValueList.length != 0)
    		{
	    		JDBFieldMap fields =fieldAssValueList[0];
	            JDBFieldMetaData mapData =  fieldAssValueList[0].getFieldMetaData();

	        	for (int ii=0; ii<mapData.getFieldCount(); ii++)
	        	{
	        		if(ii <= mapData.getFieldCount()-1)
	              		bindBuf.append(',');

	        		bindBuf.append(mapData.getField(ii));
	        		valueList.add(fields.getValue(ii));
	        	}
        	}
        	bindBuf.append(")");

           LinkedList binds = new LinkedList();

           // Only the subquery's first object decides its data source, which must pass
           // isValidCrossDSJoin against this connection's or
           // CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED is thrown.
           JDBDatabaseObject[] objects = subquery.getDatabaseObjects();
           DatabaseDataSource[] dataSources = new DatabaseDataSource[1]; 
           
           dataSources[0] = resolveDataSource(objects[0]);
           
           if(!isValidCrossDSJoin(dataSources[0], mDataSource))
           {
                throw new JDBException (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
            }
           // Appends the SELECT directly after the INSERT text and adds its bind values to binds
           // in marker order; the map values went in as literals and need no markers.
           createSelectSQLString(subquery, bindBuf, binds, valueList, dataSources );
            try 
            {
            	if (mOperationLog != null) 
            		mOperationLog.log(mDataSource, bindBuf.toString());

                if (sE1Logger.isDebug()) 
                {
                    msgBuf = new StringBuffer(286);
                    msgBuf.append(mDatabaseSupport);
					msgBuf.append(" ConnectionHandle ");
					msgBuf.append(mConnection);
					if(mConnection.getAutoCommit()) 
						msgBuf.append("  Auto");
					else 
						msgBuf.append("  Manual");
					msgBuf.append("   datasource : ");
					msgBuf.append(mDataSource);
					sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                }

                stmt = mConnection.prepareStatement(bindBuf.toString());

                SQLBind.bindObject(bindBuf, binds, stmt,
                        mIsCandidateForFixedCharBinding,
                        mIsCandidateForClobStringBinding, mIsUnicode,
                        mDataSource);

                // start JDBj monitoring
                IPSPerfParams jdbjParam = null;
                IPSPerfContexts jdbjCtx = null;
                IPSPerfTransInst jdbjInst = null;

                // Check whether performance monitoring is enabled
                JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
                IPSPerf perfCntr = (IPSPerf)tProp.getProperty(JDBPropertyName.IPS_PERF_MON);

                if ( perfCntr != null && !perfCntr.isMasked(6) )
                {
                    if (sE1Logger.isDebug())
                    {
                        msgBuf = new StringBuffer(286);
				msgBuf.append("Performance Monitor is on for JDBj insertfromselect with PMU: ");
				msgBuf.append( 201 );
				msgBuf.append(".");
				sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                    }

                    IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);

                    if (trans != null)
                    {
                        jdbjCtx = trans.newContexts();
                        jdbjParam = trans.newParams();
                        jdbjInst = trans.start(jdbjParam, jdbjCtx, "start JDBj SQL insertfromselect");
                    }
                }

                // executeUpdate reports how many rows the SELECT inserted.
                retVal = stmt.executeUpdate();

                // stop JDBj monitoring
                if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
                {

					if (jdbjCtx !=null && jdbjParam !=null)
					{
						jdbjCtx.set(0, 5202, mDataSource.getDatabase());
						jdbjCtx.set(1, 5203,	mDataSource.getServer());
						jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
						int autoCommit = 0;
						if( !mConnection.getAutoCommit() )
							autoCommit = 1;
						jdbjParam.setNumeric(0, autoCommit);		
						jdbjParam.setString(6, "Not Applicable");
					}

                   jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
                }

                if (sE1Logger.isApp())
                {
                    msgBuf = new StringBuffer(100);
                    msgBuf.append("Inserted ").append(retVal);
                    msgBuf.append(" records into table ").append(obj.getName());
                    sE1Logger.app(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
                }
            }
            catch (SQLException sqle) 
            {
                // Same mapping as the VALUES branch without the Oracle batch recovery, since only
                // one statement runs here.
                msgBuf = new StringBuffer(286);
                msgBuf.append("SQLException occured in the SQLPhysicalConnection.insert():");
                msgBuf.append(" | Vendor code = ").append(sqle.getErrorCode());
                msgBuf.append(", SQL state = ").append(sqle.getSQLState());
                msgBuf.append(" | Table or View Name = ").append(obj.getName());
                msgBuf.append(" | Data Source = ").append(mDataSource.getName());
                sE1Logger.severe(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, sqle);

                // check for lost connect
                try 
                {
                    if (mConnection.getAutoCommit()) 
                    {
                        if (SQLLostConnectMessage.isLostConnectException(sqle)) 
                        {
                            this.close();
                            throw new JDBLostConnectionException(sqle);
                        }
                    }
                }
                catch (SQLException e)
                {
                    throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
                }

                // AS400 Journaling handling
                if (checkAndActivateJournalling(obj.getName(), sqle, mDataSource))
                    throw new SQLJournalException(obj.getName(), mDataSource.getPhysicalDatabase());

                if (mDatabaseSupport.isDuplicateKeyVendorCode(sqle.getErrorCode())) 
                    throw new JDBException(JDBErrorCode.DUPLICATE_KEY_ERROR, sqle, obj.getName());

                if (mDatabaseSupport.isForeignKeyVendorCode(sqle.getErrorCode())) 
                    throw new JDBException(JDBErrorCode.FOREIGN_KEY_ERROR, sqle, obj.getName());

                JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
                throw jdbE;
            }
            finally 
            {
                try 
                {
                    if (stmt != null) 
                        stmt.close();
                }
                catch (SQLException sqle) 
                {
                    throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
                }
            }
        }
    return retVal;
    }

   /**
    * @return the JDBResultSet matching the selection criteria in the specified
    *         JDBSelectParameters
    */
    @Override
    public JDBResultSet select(JDBSelectParameters params)
                                    throws JDBException, JDBLostConnectionException 
    {
        // Builds and runs a SELECT and returns a result set that owns the prepared statement. The
        // result-set type and concurrency come from the scrollable and updatable properties,
        // driver metadata and dialect flags; when scrolling was requested but forward-only is
        // used, the rows are wrapped in JDBCachedScrollableResultSet.
        StringBuffer sql = new StringBuffer(286);
        LinkedList   binds = new LinkedList();

        boolean debug = sE1Logger.isDebug();
        StringBuffer msgBuf = null;

        JDBDatabaseObject[] objects = params.getDatabaseObjects();
        DatabaseDataSource[] dataSources = new DatabaseDataSource[1];

        dataSources[0] = mDataSource; 
        boolean manualCommit=false;

        // The returned array replaces dataSources: for several objects it holds each one's
        // resolved data source, which the debug output and the journaling loop in the catch block
        // read.
        dataSources = createSelectSQLString(params, sql, binds, null, dataSources);

        try 
        {

            DatabaseMetaData metaData = mConnection.getMetaData();

            // create select with appropriate options
            boolean updateable  = mResultSetUpdatable.getBoolean();
            boolean scrollable  = mResultSetScrollable.getBoolean();

            int     resultSetType        = ResultSet.TYPE_FORWARD_ONLY;
            int     concurrencyLevel     = ResultSet.CONCUR_READ_ONLY; 

            // Scrollable and updatable requests fall through a ladder. Example: a driver
            // supporting scroll-insensitive updatable sets gets TYPE_SCROLL_INSENSITIVE with
            // CONCUR_UPDATABLE; when neither scroll branch matches, CONCUR_UPDATABLE is still used
            // on a forward-only set if the driver or helper reports updatable support.
            if (scrollable) 
            {
                if (updateable) 
                {
                    if (metaData.supportsResultSetConcurrency(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)
                            || (mDatabaseSupport.isUpdateableResultSetSupported() && metaData.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE))) 
                    {
                        resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
                        concurrencyLevel = ResultSet.CONCUR_UPDATABLE;
                    }
                    else if (metaData.supportsResultSetConcurrency(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE)
                           || (mDatabaseSupport.isUpdateableResultSetSupported() && metaData.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE))) 
                    {
                        resultSetType = ResultSet.TYPE_SCROLL_SENSITIVE;
                        concurrencyLevel = ResultSet.CONCUR_UPDATABLE;
                    }
                    else if (metaData.supportsResultSetConcurrency(resultSetType, ResultSet.CONCUR_UPDATABLE) || mDatabaseSupport.isUpdateableResultSetSupported()) {
                        concurrencyLevel = ResultSet.CONCUR_UPDATABLE;
                    }
                }
                else 
                {
                    // Read-only scrolling prefers insensitive over sensitive; if neither is
                    // supported the type stays forward-only.
                    if (metaData.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE)) 
                        resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
                    else if (metaData.supportsResultSetType(ResultSet.TYPE_SCROLL_SENSITIVE)) 
                        resultSetType = ResultSet.TYPE_SCROLL_SENSITIVE;
                }
            }
            else 
            {
                if (updateable) 
                {
                    if (metaData.supportsResultSetConcurrency(resultSetType, ResultSet.CONCUR_UPDATABLE) || mDatabaseSupport.isUpdateableResultSetSupported()) 
                        concurrencyLevel = ResultSet.CONCUR_UPDATABLE;
                }
            }

            // The dialect can force forward-only even when metadata allows scrolling; with
            // scrolling requested, the cached wrapper at the end then supplies it.
            if (!mDatabaseSupport.isScrollableResultSetSupported())
                resultSetType = ResultSet.TYPE_FORWARD_ONLY;

           // A select for update that needs ROWID runs in manual commit mode
           if( updateable && mDatabaseSupport.isRowidNeeded() && mConnection.getAutoCommit() )
           {
               // For dialects that need ROWID, an updatable select turns auto-commit off;
               // manualCommit is handed to SQLResultSet and tells the catch block to roll back and
               // restore auto-commit.
               if(mConnection.getAutoCommit())
                     mConnection.setAutoCommit(false);
               manualCommit = true;
               if(sE1Logger.isDebug()) 
                   sE1Logger.debug(JdeLogComponent.JDBJ, " Activating manual commit on Oracle connection for a Select FOR Update. ", null, null,null);
           }

           if (mOperationLog != null) 
               mOperationLog.log(mDataSource, DUMMY_TRANSACTION_SELECT);

           if (debug) 
           {
               msgBuf = new StringBuffer(286);
               msgBuf.append(mDatabaseSupport);
				msgBuf.append(" ConnectionHandle ");
				msgBuf.append(mConnection);
				if(mConnection.getAutoCommit()) 
					msgBuf.append("  Auto");
				else 
					msgBuf.append("  Manual");
				for( int iLoop = 0; iLoop < dataSources.length; iLoop++ )
				{
					msgBuf.append("  datasource [" + iLoop + "] : ");
					msgBuf.append(dataSources[iLoop]);
				}
				sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
           }

           // On success the statement is not closed in this method: it passes to SQLResultSet
           // together with the result set.
           PreparedStatement stmt = mConnection.prepareStatement(sql.toString(), resultSetType, concurrencyLevel);
           SQLBind.bindObject(sql,binds, stmt,mIsCandidateForFixedCharBinding,
        		   mIsCandidateForClobStringBinding, mIsUnicode, mDataSource);
			// start JDBj monitoring
			IPSPerfParams jdbjParam = null;
			IPSPerfContexts jdbjCtx = null; 
			IPSPerfTransInst jdbjInst = null;
			Integer jdbjIndex = null;
			Integer jdbjMaskLevel =null;
        
			// Check whether performance monitoring is enabled
			JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
			IPSPerf perfCntr = (IPSPerf) tProp.getProperty(JDBPropertyName.IPS_PERF_MON);

			if ( perfCntr != null && !perfCntr.isMasked(6))
			{
				if (debug)
				{
					msgBuf = new StringBuffer(286);
					msgBuf.append("Performance Monitor is on for JDBj select with PMU: ");
					msgBuf.append( 201 );
					msgBuf.append(".");
					sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
				}
				IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);

				if (trans != null)
				{
					jdbjCtx = trans.newContexts();
					jdbjParam = trans.newParams();
					jdbjInst = trans.start(jdbjParam, jdbjCtx, "Start JDBj SQL select");
				}
			}

			ResultSet rs = null;
			// Same three execution paths and timeout handling as count; on MS_SQL_QUERY_TIMEOUT
			// the method returns the result of a retried select with the no-lock option set on the
			// caller's parameters.
			if (mJDBCReadOnly.getBoolean())
			{
                try {
                            rs = ((JDBPreparedStatement)stmt).executeJDBCReadOnlyQuery();
                    }catch (JDBException e)
                    {
                        if (e.getErrorCode() == JDBErrorCode.QUERY_TIMED_OUT)
                            mIsConnectionTimedOut=true;                                
                        throw e;
                    }
            }
			else if((mDataSource.getDatabaseType().isSQLServer() || mDataSource.getDatabaseType().isMSDE() || mDataSource.getDatabaseType().isSSE()) 
                                && (!params.getSQLNoLockOption()))
			{
			    try 
				{
					rs = ((JDBPreparedStatement)stmt).executeMSSQLQuery();
				}
				catch( JDBException ei){
					if( ei.getErrorCode() == JDBErrorCode.MS_SQL_QUERY_TIMEOUT){
					
					params.setSQLNoLockOption(true);
					
					if(debug)
					{
					msgBuf = new StringBuffer(100);
					msgBuf.append("MS SQL query timed out. Retrying query with NOLOCK option..");
					sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
					}
					
					return select(params);
					
				}
				throw ei;
				}
			}
			else
                rs = stmt.executeQuery();
            
			// stop JDBj monitoring
			if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
			{
				if (jdbjCtx !=null && jdbjParam !=null)
				{
					jdbjCtx.set(0, 5202, mDataSource.getDatabase());
					jdbjCtx.set(1, 5203,	mDataSource.getServer());
					jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
					int autoCommit = 0;
					if( !mConnection.getAutoCommit() )
						autoCommit = 1;
					jdbjParam.setNumeric(0, autoCommit);		
					jdbjParam.setString(6, "Not Applicable");
				}
			   jdbjInst.stop(1, jdbjParam, jdbjCtx, sql.toString());
			}

			if (debug) 
			{
               StringBuffer buff = new StringBuffer(100);		
               buff.append(" Result Set created : Type = ").append(resultSetType);		
               buff.append(" Concurrency = ").append(concurrencyLevel);
               sE1Logger.debug(JdeLogComponent.JDBJ, buff.toString(), null, null, null);
           }
           // The first object's name is given to the result set as its table name.
           SQLResultSet sqlrs = new SQLResultSet(rs, stmt, mDataSource,objects[0].getName(),mDatabaseSupport,manualCommit);

           if ((resultSetType == ResultSet.TYPE_FORWARD_ONLY) && (scrollable)) 
               return new JDBCachedScrollableResultSet(sqlrs);
           return sqlrs;
        }
        catch (SQLException e)
        {
               // Logs each object with the data source at the same index of the array returned by
               // createSelectSQLString.
               StringBuffer buff = new StringBuffer(286);
               buff.append("SQLException occured in the SQLPhysicalConnection.select():");
               for (int ii=0; ii<objects.length;ii++) 
               {
                   buff.append(" | Table or View Name = ").append(objects[ii].getName());
                   buff.append(" - Data Source[").append(ii).append("] = ").append(dataSources[ii].getName());
            	}
            	
            	
                sE1Logger.severe(JdeLogComponent.JDBJ, buff.toString(), null, null, e);
               // Rolling back and restoring auto-commit first makes the auto-commit test below
               // true, so a lost connection is detected even for a failed select for update.
               if(manualCommit)                       // restore auto commit after a failed select for update
               {
                   try
                   {
                       mConnection.rollback();

                       if(!mConnection.getAutoCommit()) 
                           mConnection.setAutoCommit(true); 
                   }
                   catch (SQLException ex)
                   {
                       throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, ex, e.getMessage());
                   }
               }
               // check for lost connect
               try 
               {
                   if (mConnection.getAutoCommit()) 
                   {
                       if (SQLLostConnectMessage.isLostConnectException(e)) 
                       {
                           this.close();
                           throw new JDBLostConnectionException(e);
                       }
                   }
               }
               catch (SQLException ex)
               {
                   throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, ex, ex.getMessage());
               }
               // AS400 Journaling handling
               for (int ii=0; ii<objects.length; ii++) 
            	   checkAndActivateJournalling(objects[ii].getName(), e, dataSources[ii]);


               // Reached after the journaling attempts above, one per object with its own data
               // source; whatever they returned, the select fails with SQL_EXCEPTION_OCCURRED.
               JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());

               throw jdbE;
        }
    }

    @Override
    public void setOperationLog(JDBOperationLog operationLog)
                                                    throws JDBException
    {
        // Auto-commit is on exactly when no log is set. With a log, an isolation level of NONE or
        // READ_UNCOMMITTED is raised to READ_COMMITTED, while higher levels such as SERIALIZABLE
        // are left alone; each setter runs only when the current value differs.
        mOperationLog = operationLog;

        // Auto commit only when no operation log is set
        boolean btuxedo = false;

        if (mOperationLog == null) 
            btuxedo = true;

        try {
            if (btuxedo != mConnection.getAutoCommit())
                mConnection.setAutoCommit(btuxedo);

            if (!btuxedo) 
            {
                int level = mConnection.getTransactionIsolation();

                if ((level == Connection.TRANSACTION_NONE) || (level == Connection.TRANSACTION_READ_UNCOMMITTED)) 
                {
                    level = Connection.TRANSACTION_READ_COMMITTED;

                    if (mConnection.getTransactionIsolation() != level)
                        mConnection.setTransactionIsolation(level);
                }
            }
        }
        catch (SQLException e) 
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }

    @Override
    public void trace(Chain chain) 
    {
        // Adds this object to the trace chain.
        chain.add(this);
    }

    /**
     * Updates rows of one table and returns the driver's update count. The SET clause has a col= ?
     * pair per mapped column, then each math assignment's final expression, then the optional
     * WHERE. Example: columns A and B with one expression E give SET A= ?,B= ?,E; bind values are
     * the SET values followed by the selection's values, matching marker order. Without a
     * selection every row is updated.
     */
    @Override
    public long update(JDBUpdateParameters params) throws JDBException,
            SQLJournalException 
    {
        JDBTable obj = (JDBTable) params.getDatabaseObject();
        JDBFieldMap fields = params.getFieldAssignment();
        JDBMathFieldAssignment[] sysFields = params.getMathFieldAssignmentForSetClause();
        JDBFieldMetaData mapData = fields.getFieldMetaData();

        int columnNumber = mapData.getFieldCount();
        JDBSelection sel = params.getSelection();

        StringBuffer bindBuf = new StringBuffer(286);
        bindBuf.append("UPDATE ");
        bindBuf.append(mDataSource.getDatabasePrefix());
        // Uses the audit or spec-suffixed table name from getADTJDBTableName.
        bindBuf.append(getADTJDBTableName(obj.getName(), params));


        List binds = new LinkedList();
        bindBuf.append(" SET ");

        for (int ii=0; ii<columnNumber; ii++) 
        {
            bindBuf.append(mapData.getField(ii));
            bindBuf.append("= ");
            SQLObject value = (SQLObject)fields.getValue(ii);
            bindBuf.append("?");
            binds.add(value);

            // If another column to be updated, insert delimiter
            if (ii < columnNumber-1) 
                bindBuf.append(',');
        }

        // Each math assignment's final expression is appended after a comma as plain text, with no
        // marker or bind value.
        if(sysFields != null)
        {
            for(int ii=0;ii < sysFields.length;ii++)
            {
                if(ii <= sysFields.length -1)
                    bindBuf.append(',');
                bindBuf.append(sysFields[ii].getFinalExpression());
            }
        }

        if (sel != null) 
        {
            bindBuf.append(" WHERE ");
            bindBuf.append('(');
    	           renderSelection(bindBuf, binds, sel);
            bindBuf.append(')');
	           }

        // Logged before the try block, so a logging failure escapes the catch mapping.
        if (mOperationLog != null) 
            mOperationLog.log(mDataSource, bindBuf.toString());

        boolean debug = sE1Logger.isDebug();
        StringBuffer msgBuf = null;
        PreparedStatement stmt = null;
        List clobs = new LinkedList();
        List blobs = new LinkedList();
        	
        try 
        {
				if (debug) 
				{
					msgBuf = new StringBuffer(286);
					msgBuf.append(mDatabaseSupport);
					msgBuf.append(" ConnectionHandle ");
					msgBuf.append(mConnection);
					if(mConnection.getAutoCommit()) 
						msgBuf.append("  Auto");
					else 
						msgBuf.append("  Manual");
					msgBuf.append("   datasource : ");
					msgBuf.append(mDataSource);
					sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
				}

            stmt = mConnection.prepareStatement(bindBuf.toString());
            if( sE1Logger.isApp() )
            {
                sE1Logger.app(JdeLogComponent.JDBJ, bindBuf.toString(), null, null, null);
                sE1Logger.app(JdeLogComponent.JDBJ, " SQL statement parameter marker values are : ", null, null, null);
            }
            // Marker positions start at 1 and advance once per bound value, in the order the
            // values were added to binds.
            int ii = 1;
            Object value = null;
            for (Iterator iter = binds.iterator(); iter.hasNext();) 
            {
                SQLObject sqlObj = (SQLObject) iter.next();
				value = sqlObj.getValue();
				int type = sqlObj.getJDBCType();
				
				// Temporary LOB handling matches insert; the created LOBs are freed in the finally
				// block.
				if (type == Types.BLOB && mIsCandidateForTemporaryLob) {
					BLOB temporaryBlob = BLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION);
					temporaryBlob.putBytes(1, (byte[])value);
					blobs.add(temporaryBlob);
					value = temporaryBlob;
				}
				
				if (type == Types.CLOB && mIsCandidateForTemporaryLob) {
									
					CLOB temporaryClob = null;
					if (mIsUnicode) {
						temporaryClob = CLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION, (short) 2);
					}									
					else {
						temporaryClob = CLOB.createTemporary(ConnectionDecorator.unwindDelegates(mConnection), true, BLOB.DURATION_SESSION);							
					}
					temporaryClob.putString(1, (String)value);						
					clobs.add(temporaryClob);
					value = temporaryClob;
				}		

				if( sE1Logger.isApp() )
				{
				    StringBuffer buffer = new StringBuffer(100);		
				    buffer.append(" Param").append(ii);
				    buffer.append(" : ");
				    buffer.append( sqlObj );
				    buffer.append( "," );						
				    sE1Logger.app( JdeLogComponent.JDBJ, buffer.toString(), null, null, null );
				}
				
				SQLBind.bindObject(ii,value,type,stmt,mIsCandidateForTemporaryLob,mIsCandidateForFixedCharBinding, 
						mIsCandidateForClobStringBinding,	mIsUnicode, mDataSource);

				ii++;
            }
	
				// start JDBj monitoring

				IPSPerfParams jdbjParam = null;
				IPSPerfContexts jdbjCtx = null; 
				IPSPerfTransInst jdbjInst = null;
				Integer jdbjIndex = null;
				Integer jdbjMaskLevel =null;
			
				// Check whether performance monitoring is enabled
				JDBThreadLocalProperty tProp = JDBThreadLocalProperty.getInstance();
				IPSPerf perfCntr = (IPSPerf) tProp.getProperty(JDBPropertyName.IPS_PERF_MON);

				if ( perfCntr != null && !perfCntr.isMasked(6))
				{
					if (debug)
					{
						msgBuf = new StringBuffer(286);
						msgBuf.append("Performance Monitor is on for JDBj update with PMU: ");
						msgBuf.append( 201 );
						msgBuf.append(".");
						sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
					}
					IPSPerfTrans trans = perfCntr.newTransaction(2, 201, 6);

					if (trans != null)
					{
						jdbjCtx = trans.newContexts();
						jdbjParam = trans.newParams();
						jdbjInst = trans.start(jdbjParam, jdbjCtx, "Start JDBj SQL update");
					}
			}

			int retVal = stmt.executeUpdate();

			// stop JDBj monitoring
			if ( perfCntr != null && !perfCntr.isMasked(6) && jdbjInst != null)
			{
				if (jdbjCtx !=null && jdbjParam !=null)
				{
					jdbjCtx.set(0, 5202, mDataSource.getDatabase());
					jdbjCtx.set(1, 5203,	mDataSource.getServer());
					jdbjCtx.set(2, 5204, mDataSource.getDatabaseType().toString());
					int autoCommit = 0;
					if( !mConnection.getAutoCommit() )
						autoCommit = 1;
					jdbjParam.setNumeric(0, autoCommit);		
					jdbjParam.setString(6, "Not Applicable");
				}
				jdbjInst.stop(1, jdbjParam, jdbjCtx, bindBuf.toString());
			}


            if (sE1Logger.isApp())
            {
                msgBuf = new StringBuffer(286);
                msgBuf.append("Updated ").append(retVal);
                msgBuf.append(" records in ").append("table ").append(obj.getName());
                sE1Logger.app(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, null);
            }
            return retVal;
        }
		catch (SQLException e) 
		{
			// Mapping order: log, lost connection in auto-commit mode, journaling, the no-row code
			// returning 0, duplicate key, foreign key, then SQL_EXCEPTION_OCCURRED. The duplicate
			// and foreign-key errors carry only the table name.
			msgBuf = new StringBuffer(286);
			msgBuf.append("SQLException occured in the SQLPhysicalConnection.Update():");
			msgBuf.append(" | Vendor code = ").append(e.getErrorCode());
			msgBuf.append(", SQL state = ").append(e.getSQLState());
			msgBuf.append(" | Table or View Name = ").append(obj.getName());
			msgBuf.append("  Data Source = ").append(mDataSource.getName());
			sE1Logger.severe(JdeLogComponent.JDBJ, msgBuf.toString(), null, null, e);

			// check for lost connect
			try 
			{
				if (mConnection.getAutoCommit()) 
				{
					if (SQLLostConnectMessage.isLostConnectException(e)) 
					{
						this.close();
						throw new JDBLostConnectionException(e);
					}
				}
			}
			catch (SQLException sqle)
			{
				throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
			}

			// AS400 Journaling handling
			if (checkAndActivateJournalling(obj.getName(), e, mDataSource))
			{
				throw new SQLJournalException(obj.getName(), mDataSource.getPhysicalDatabase());
			}

			if (mDatabaseSupport.isNoRecordUpdatedOrDeletedErrorObtained()
					&& e.getErrorCode() == UDB_ROW_NOT_FOUND_FOR_UPDATE_OR_DELETE_ERROR)
			{
				return NO_ROWS_TO_UPDATE_OR_DELETE;
			}

			if (mDatabaseSupport.isDuplicateKeyVendorCode(e.getErrorCode()))
			{
				throw new JDBException(JDBErrorCode.DUPLICATE_KEY_ERROR, obj.getName());	
			}

			if (mDatabaseSupport.isForeignKeyVendorCode(e.getErrorCode()))
			{
				throw new JDBException(JDBErrorCode.FOREIGN_KEY_ERROR, obj.getName());
			}

			JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
			throw jdbE;
		} 
		catch( Exception e) 
		{
			// Any other exception from the try body is wrapped as SQL_EXCEPTION_OCCURRED.
			JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
			throw jdbE;
		}
		finally  
		{
			// The statement is closed before the temporary LOBs are freed; a close failure
			// replaces any exception already leaving the try block.
			try 
			{
				if (stmt != null)
				{
					stmt.close();
					stmt = null;
				}
				
				for (Iterator iter = clobs.iterator(); iter.hasNext();) {
					CLOB element = (CLOB)iter.next();
					CLOB.freeTemporary(element);
				}
				
				for (Iterator iter = blobs.iterator(); iter.hasNext();) {
					BLOB element = (BLOB)iter.next();					
					BLOB.freeTemporary(element);
				}				
			}
			catch (SQLException sqle) 
			{
				JDBException jdbE = new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());					
				throw jdbE;
			}
		}
    }

    @Override
    public JDBIndexMap getIndexInfo(JDBDatabaseObject dbObj) throws JDBException,
                                                JDBLostConnectionException 
    {
        // Lists every index of the table, unique or not.
        return getIndexInfo(dbObj, false);
    }

    /**
     * Reads index metadata for one table and groups it by index name. The catalog is passed only
     * for SQL Server; the schema is the physical database for AS/400 and E1Oracle and the owner
     * otherwise, upper-cased for both Oracle types. The first row of each index creates its
     * JDBIndexInfo with uniqueness, type and column position; later rows add columns.
     */
    @Override
    public JDBIndexMap getIndexInfo(JDBDatabaseObject dbObj, boolean unique)
                                throws JDBException, JDBLostConnectionException
    {
        ResultSet rs = null;

        // The catalog is only passed for SQL Server
        String qualifier = mDataSource.getPhysicalDatabase();
    
        if (!mDataSource.getDatabaseType().isSQLServer()) 
        {
            qualifier = null;
        }

		String ownername = mDataSource.getPhysicalDatabase();
  
		if(!mDataSource.getDatabaseType().isAS400())
		{
			if(mDataSource.getDatabaseType().isE1Oracle())
			{
				ownername = mDataSource.getPhysicalDatabase();
			}
			else
			{
				ownername = mDataSource.getOwner();
			}

			if ((mDataSource.getDatabaseType().isOracle())|| (mDataSource.getDatabaseType().isE1Oracle())) 
				ownername = ownername.toUpperCase();
        }
        String tablename = ((JDBTable)dbObj).getName();

        JDBIndexMap indexMap = null;

        try 
        {
            // The final false asks the driver for exact rather than approximate statistics.
            rs = mConnection.getMetaData().getIndexInfo(qualifier, ownername, tablename, unique, false);

            JDBSortField field = null;

            String indexName = null;
            JDBIndexInfo colInfo = null;
            String sortOrder = null;
            boolean nonUnique = true;
            JDBSortDirection sortDirection = null;
            short columnNo = 0;
            short iType = 0;

            indexMap = new JDBIndexMap();

            while (rs.next()) 
            {
                indexName = rs.getString("INDEX_NAME");

                // Rows with a null INDEX_NAME, such as table statistics rows, are skipped.
                if (indexName != null) 
                {
                    sortOrder = rs.getString("ASC_OR_DESC");

                    // Example: "A" or a missing value gives ASCENDING; "D", or any other value,
                    // gives DESCENDING.
                    if ((sortOrder != null) && (!sortOrder.equalsIgnoreCase("A")))
                        sortDirection = JDBSortDirection.DESCENDING;
                    else 
                        sortDirection = JDBSortDirection.ASCENDING;

                    field = new JDBSortField(rs.getString("COLUMN_NAME"), sortDirection);
                    // A null lookup marks the first row seen for a new index.
                    colInfo = indexMap.getIndexInfo(indexName);

                    if (colInfo == null) 
                    {
                        nonUnique = rs.getBoolean("NON_UNIQUE");
                        iType = rs.getShort("TYPE");
                        columnNo = rs.getShort("ORDINAL_POSITION");

                        colInfo = new JDBIndexInfo(indexName, !nonUnique, iType, columnNo, field);
                        indexMap.add(colInfo);
                    }
                    else 
                    {
                        columnNo = rs.getShort("ORDINAL_POSITION");
                        colInfo.addColumnInfo(columnNo, field);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            // check for lost connect
            if (SQLLostConnectMessage.isLostConnectException(e)) 
            {
                this.close();
                throw new JDBLostConnectionException(e);
            }

            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
        finally 
        {
            try 
            {
                if (rs != null) 
                    rs.close();
            }
            catch (SQLException sqle) 
            {
                throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
            }
        }

    return indexMap;
    }

    /**
     * True when the name exists as a table, otherwise when it exists as a view; a name that is not
     * a table costs two metadata lookups.
     */
    @Override
    public boolean doesTableExist(JDBDatabaseObject obj) throws JDBException 
    {
        boolean result = false;
        String tableType = "TABLE";

        result = doesObjectExist(obj, tableType);

        // If the object was not a table, search for a view
        if (!result) 
        {
            tableType = "VIEW";
            result = doesObjectExist(obj, tableType);
        }

        return result;
    }

    /**
     * Asks driver metadata for the table by name with no type filter and scans the rows for a
     * case-insensitive match on both name and type. Catalog and schema follow the same data source
     * rules as getIndexInfo, except that UDB owners are also upper-cased.
     */
    private boolean doesObjectExist(JDBDatabaseObject obj, String objectType)
                                                    throws JDBException
    {
        boolean result = false;

        ResultSet rs = null;

        DatabaseType dataType = mDataSource.getDatabaseType();
        String qualifier = mDataSource.getPhysicalDatabase();

        if (! dataType.isSQLServer()) 
            qualifier = null;

        String ownername = mDataSource.getPhysicalDatabase();
        if (! dataType.isAS400()) 
            ownername = mDataSource.getOwner();

        if(dataType.isE1Oracle())
            ownername = mDataSource.getPhysicalDatabase();
        
        if ((dataType.isOracle()) || (dataType.isE1Oracle()) ||(dataType.isUDB()))
            ownername = ownername.toUpperCase();

        String tablename = ((JDBTable)obj).getName();

        try 
        {
            rs = mConnection.getMetaData().getTables(qualifier, ownername, tablename, null);

            String recordTableName = "";
            String recordTableType = "";

            while (rs.next()) 
            {
                recordTableName = rs.getString("TABLE_NAME");
                recordTableType = rs.getString("TABLE_TYPE");

                // getTables treats _ and % in the name as pattern characters, so this exact
                // comparison drops other tables the pattern matched.
                if (recordTableName.equalsIgnoreCase(tablename) && recordTableType.equalsIgnoreCase(objectType))
                {
                    result = true;
                    break;
                }
            }
        }
        catch (SQLException e) 
        {
            // check for lost connect
            if (SQLLostConnectMessage.isLostConnectException(e)) 
            {
                this.close();
                throw new JDBLostConnectionException(e);
            }

            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
        finally 
        {
            try 
            {
                if (rs != null) 
                    rs.close();
            }
            catch (SQLException sqle) 
            {
                throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle, sqle.getMessage());
            }
        }

        return result;
    }

    /**
     * Tries to start journaling on a table after an AS/400 journaling error. It acts only when the
     * dialect is a journaling candidate, the connection is in manual-commit mode and the vendor
     * code equals AS400_JOURNAL_ERROR; otherwise it returns false. It opens a separate connection
     * to the OWJRNL library and calls the STRJOURNAL procedure with table, library and an OUT
     * status. A status starting with SUCCESS returns true; anything else throws
     * JOURNAL_STARTED_FAILURE.
     */
    private boolean checkAndActivateJournalling(String dbName,
            SQLException exception, DatabaseDataSource dataSource)
            throws JDBException 
    {
        CallableStatement stmt = null;
        Connection conn = null;

        boolean result = false;

    // Attempt to start journaling if using the AS400 driver
        try {
            if ((mDatabaseSupport.isCandidateForJournalling())
               && (!mConnection.getAutoCommit()==true)
                && (exception.getErrorCode() == AS400_JOURNAL_ERROR)) 
            { 
                // Properties for the separate driver connection, which signs on with the user and
                // password from mDatabaseSignon.
                Properties props = new Properties();
                props.put("package cache","true");
                props.put("data compression","true");

                if (JDBConnectionManager.isAS400NativeJDBCDriver()) 
                    props.put("driver","native");

                props.put("translate binary", "true");

                // turn off auto prefetch
                props.put("prefetch", "false");

                props.put("prompt", "false");
                props.put("naming", "sql");
		props.put("user", mDatabaseSignon.getUser());
		props.put("password", mDatabaseSignon.getPassword());

                if (JDBConnectionManager.isAS400ExtendedDynamicOn()) 
                    props.put("extended dynamic","true");
                else 
                    props.put("extended dynamic","false");

                // The package name comes from the connection manager; the package library also
                // comes from it when set, and otherwise from the data source's physical database.
                props.put("package", JDBConnectionManager.getAS400PackageName());

                // Data source/prop file order determines package library
                if (JDBConnectionManager
                       .getAS400PackageLibraryName() == null) 
                    props.put("package library", dataSource.getPhysicalDatabase());
                 else 
                    props.put("package library", JDBConnectionManager.getAS400PackageLibraryName());


                // Specify library for Stored Procedure call.
                props.put("libraries", "OWJRNL");

                // The URL names the data source's server and OWJRNL as the default library.
                StringBuffer jurl = new StringBuffer(40).append("jdbc:as400://");
                jurl.append(dataSource.getServer()).append('/').append("OWJRNL");

                // Get Connection....
                conn = DriverManager.getConnection(jurl.toString(), props);


                // Make the journal library the current library
                rmtCmd(conn, "ADDLIBLE OWJRNL");
                // Both CL commands go through rmtCmd, which reports failure by returning false
                // rather than throwing.
                rmtCmd( conn, "CHGCURLIB OWJRNL");

                stmt = conn.prepareCall("{ call STRJOURNAL(?,?,?) }");
                stmt.setString(1, dbName);
                stmt.setString(2, dataSource.getPhysicalDatabase());
                // Parameter 3 gets an empty input, is registered as an OUT CHAR, and is read back
                // as the status after execution.
                stmt.setString(3, ""); // Need Status and Message OUT params
                // Must register OUT params too
                stmt.registerOutParameter(3,Types.CHAR);

                stmt.execute();

                String status = stmt.getString(3);

                // Example: a status beginning SUCCESS gives true; null, or any status not starting
                // with SUCCESS, is logged as a warning and thrown as JOURNAL_STARTED_FAILURE with
                // table, library and status.
                if ((status == null) || !(status.startsWith("SUCCESS"))) 
                {
                    StringBuffer buffer =  new StringBuffer(286);
                    buffer.append("Journalling could not be started on ").append(dbName);
                    buffer.append(" in AS400 library").append(dataSource.getPhysicalDatabase());
                    buffer.append(" with status : ").append(status);

                    sE1Logger.warn(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
                    throw new JDBException(JDBErrorCode.JOURNAL_STARTED_FAILURE, 
                                        dbName, dataSource.getPhysicalDatabase(), status);
                }
                else 
                    result = true;

                if (sE1Logger.isDebug()) 
                {
                    StringBuffer buffer =  new StringBuffer(286);
                    buffer.append("Journalling started on ").append(dbName);
                    buffer.append(" in AS400 library").append(dataSource.getPhysicalDatabase());
                    sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
                }
            }
        }
        catch (SQLException e1) 
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e1, e1.getMessage());
        }
        finally 
        {
            // The side connection and its statement are closed on every path.
            try 
            {
                if (stmt != null) 
                    stmt.close();

                if (conn != null) 
                    conn.close();
            }
            catch (SQLException e2) 
            {
                throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e2, e2.getMessage());
            }
        }

        return result;
    }

    /**
     * Writes ANSI join syntax into the FROM clause, recursing into a nested join first so the
     * innermost pair comes first. Each level opens a parenthesis, adds its join keyword,
     * right-hand table, optional hint and ON predicates, and closes it. Example: T1 joined to T2,
     * then left-outer joined to T3, gives ( (T1 INNER JOIN T2 ON a = b ) LEFT OUTER JOIN T3 ON c =
     * d ) .
     */
    private void createJoinFromClause (JDBJoin join, StringBuffer bindBuf, boolean sqlNoLock,
                 JDBDatabaseObject[] objectList,DatabaseDataSource[] dataSources) throws JDBException
    {
        JDBTable table = join.getTable();
        JDBJoin joinRef = join.getJoin();

        if (joinRef != null) 
        {
            bindBuf.append (" (");
            createJoinFromClause (joinRef, bindBuf, sqlNoLock, objectList,dataSources);
        }
        else if (table != null)
        {
            bindBuf.append (" (");
            // The prefix comes from the data source at the index of the first object whose name
            // matches, ignoring any " T" alias; with no match the table is written without a
            // prefix.
            for (int ii=0; ii<objectList.length; ii++) 
            {
                if (objectList[ii] instanceof JDBTable) 
                {
                    if (tableNameEquals(table.getName(),((JDBTable)objectList[ii]).getName())) 
                    {
                        bindBuf.append(dataSources[ii].getDatabasePrefix());
                        break;
                    }
                }
            }
            bindBuf.append(table);
            if (sqlNoLock)
                bindBuf.append ( WITH_NO_LOCK );
        }

        JDBJoinType joinType = join.getJoinType();

        // SIMPLE_JOIN is written as INNER JOIN; a join type outside the four handled throws
        // JOIN_TYPE_NOT_SUPPORTED.
        if (joinType == JDBJoinType.SIMPLE_JOIN) 
            bindBuf.append(" INNER JOIN ");
        else if (joinType == JDBJoinType.RIGHT_OUTER_JOIN) 
            bindBuf.append(" RIGHT OUTER JOIN ");
        else if (joinType.isLeftOuterJoin()) 
            bindBuf.append (" LEFT OUTER JOIN ");
        else if (joinType == JDBJoinType.FULL_JOIN) 
            bindBuf.append (" FULL OUTER JOIN ");
        else 
            throw new JDBException(JDBErrorCode.JOIN_TYPE_NOT_SUPPORTED, joinType);

        for (int ii=0; ii<objectList.length; ii++) 
        {
            if (objectList[ii] instanceof JDBTable) 
            {
                if (tableNameEquals(join.getRHSTable().getName(),((JDBTable)objectList[ii]).getName())) 
                {
                    bindBuf.append(dataSources[ii].getDatabasePrefix());
                    break;
                }
            }
        }
        bindBuf.append( join.getRHSTable() );

        if(sqlNoLock)
	    bindBuf.append ( WITH_NO_LOCK );	
	
        bindBuf.append (" ON ");

        JDBJoinSelection[] joinList  = join.getJoinSelections();

        // Several predicates are joined with AND inside the same ON clause.
        for (int ii=0; ii < joinList.length; ii++) 
        {
            if (ii > 0)
                bindBuf.append (" AND ");
            bindBuf.append(joinList[ii].getField());
            createJoinOperatorString(joinList[ii],bindBuf);

            bindBuf.append(joinList[ii].getRHSField());
        }

        bindBuf.append (" ) ");
    } 

    /**
     * Appends the SQL symbol for EQ, LT, GT, LE, GE or NE with surrounding spaces; any other
     * operator appends nothing.
     */
    private static void createJoinOperatorString (JDBJoinSelection join, StringBuffer bindBuf)
    {
        if( join.getOperator() == JDBComparisonOp.EQ )
        {
          bindBuf.append(" = ");
        }
        else if(join.getOperator() == JDBComparisonOp.LT )
        {
          bindBuf.append(" < ");
        }
        else if(join.getOperator() == JDBComparisonOp.GT )
        {
          bindBuf.append(" > ");
        }
        else if(join.getOperator() == JDBComparisonOp.LE )
        {
          bindBuf.append(" <= ");
        }
        else if(join.getOperator() == JDBComparisonOp.GE )
        {
          bindBuf.append(" >= ");
        }
        else if(join.getOperator() == JDBComparisonOp.NE )
        {
          bindBuf.append(" <> ");
        }
    }

    /**
     * Writes a comma-separated FROM list in which each object gets its data source prefix and the
     * alias T plus its index, with the hint after each when requested. Example: objects A and B
     * give A T0, B T1 followed by a space.
     */
    private void createJoinTableString (StringBuffer bindBuf, JDBDatabaseObject[] objectList, boolean sqlNoLock,DatabaseDataSource[] dataSources) throws JDBException
    {
		  for (int jj=0; jj<objectList.length; jj++)
		  {
		  	bindBuf.append( dataSources[jj].getDatabasePrefix() );
			bindBuf.append(objectList[jj].getName());
			bindBuf.append(" T");
			bindBuf.append(jj);

			if(sqlNoLock)
			    bindBuf.append ( WITH_NO_LOCK );

			if (jj < objectList.length -1)
			 	bindBuf.append(", ");
			else 
				bindBuf.append(" ");
		  }
    }

    /**
     * Appends a complete SELECT for the parameters and returns the data sources used: resolved per
     * object when there are several, otherwise the array passed in. Union parameters are handed
     * whole to renderUnionSQL. The parts come in the order select list, extra literal values,
     * FROM, WHERE (selection then join predicates), GROUP BY, ORDER BY and FOR UPDATE. Subqueries
     * inside the selection call this method again on the same buffer and bind list.
     */
    private DatabaseDataSource[] createSelectSQLString(JDBSelectParameters params, StringBuffer  bindBuf, List binds, List valueList, DatabaseDataSource[] dataSourceList) throws JDBException
    {
        boolean updateable  = mResultSetUpdatable.getBoolean();
        JDBDatabaseObject[] objects = params.getDatabaseObjects();
        DatabaseDataSource dataSourcesNew[];
        if( objects.length > 1 )
            dataSourcesNew = resolveDataSource(objects);
        else
            dataSourcesNew = dataSourceList; 

        JDBSubquery[] unionSubqueryList = params.getUnionSubqueries();
        
        if (unionSubqueryList != null)
            renderUnionSQL(params, bindBuf, binds);
        else
        {
        	JDBField[] fields = params.getFields();
	        JDBSelection sel = params.getSelection();
	        JDBSort sort = params.getSort();
	        JDBGroupBy group = params.getGroupBy();
	                
	        // generate SQL based on parameters
	        bindBuf.append("SELECT ");
        
	        if (params.isDistinct()) 
	        {
	            bindBuf.append(" DISTINCT ");
	        }
	        // Object SELECTed?
	        boolean needsRowid = false;
	
	        // A wildcard select for update on a dialect that needs the logical table name is
	        // written t.* and the single table gets the alias t below.
	        if (fields == null) 
	        {
	            if( updateable && mDatabaseSupport.isLogicalTableNameNeededForWildCardSelectForUpdate() )
	                needsRowid = true;
	
	            if( needsRowid )
	                bindBuf.append(" t.");
	
	            bindBuf.append("* ");
	        }
	        else 
	        {
	            for (int ii=0; ii<fields.length; ii++) 
	            {
	                // A single-table select uses the plain column name;
	                // joins use the fully qualified field.
	                if (objects.length == 1) 
	                    bindBuf.append(getField(fields[ii]));
	                else 
	                    bindBuf.append(fields[ii]); 
	    
	                // Insert a delimiter, if needed.
	                if (ii < fields.length-1)
	                    bindBuf.append(',');
	            }
	        }
	        // Dialects that need ROWID get it as an extra column of every updatable select, after
	        // the chosen fields.
	        if( updateable && mDatabaseSupport.isRowidNeeded() )
	            bindBuf.append(",ROWID ");
	  
        
            // Literal values, supplied by INSERT ... SELECT, are appended to the select list, each
            // after a comma and single-quoted. Example: x gives ,'x'.
            if(valueList != null && valueList.size() != 0)
            {
				Iterator itr = valueList.iterator();	
				int ii=0;
			    while(itr.hasNext())
			    {
			        if(ii <  valueList.size())
			            bindBuf.append(',');
			        Object object = itr.next();
			        bindBuf.append("'");
				    // Quotes inside the value are doubled so the literal stays closed. Example:
				    // O'Neil becomes 'O''Neil'.
				    bindBuf.append(String.valueOf(object).replace("'", "''"));
				    bindBuf.append("'");
				    ii++;
			    }
			}
        
	        bindBuf.append(" FROM ");
	     
	        JDBJoin                 join   = params.getJoin();
	        JDBJoinSelection[]   joinList  = params.getSimpleJoinSelection();
	        StringBuffer        joinBuf = new StringBuffer(286);
	        
	        boolean sqlNoLock          = params.getSQLNoLockOption();
	        
	        // With no join and no simple join list (null or empty), several objects go into an
	        // aliased comma list, and a single object gets prefix, spec suffix, optional t alias
	        // and optional hint.
	        if( ((join == null)) && ((joinList == null) || (joinList.length == 0)))
	        {
		           if( params.getDatabaseObjects().length >1 )
		        	   createJoinTableString( bindBuf, objects,sqlNoLock, dataSourcesNew);
		           else
		           {
		        	   bindBuf.append( dataSourcesNew[0].getDatabasePrefix() );
		        	   bindBuf.append(getTableNameWithPackageInfoFromRuntimeProperty(objects[0].getName()));
		               if( needsRowid )
		                   bindBuf.append(" t ");
		
		               if(sqlNoLock)
		            	   bindBuf.append ( WITH_NO_LOCK );		       
		           }
	        }
	        else
	        {
			    // Otherwise the join renderer writes the table part and may fill joinBuf with
			    // predicates for the WHERE clause.
			    renderSQLJoinString( join, joinList, bindBuf, objects, joinBuf, sqlNoLock, dataSourcesNew );
	        }
	          
	        if( sel != null || joinBuf.length() > 0  )
	            bindBuf.append(" WHERE ");
	
	        if( sel != null )
	        {
	            bindBuf.append('(');
	            	renderSelection(bindBuf, binds, sel, join);
	            bindBuf.append(')');
	            
	            if( joinBuf.length() > 0 )
	                bindBuf.append(" AND ");
	        }
	        
	        if( joinBuf.length() > 0  )
	        {
	            bindBuf.append( joinBuf.toString() );
	        }
	      
	        if (group != null) 
	        {
	            bindBuf.append(" GROUP BY ");
	            renderGroupBy(bindBuf, group);
	        }
	        // A caller's sort is dropped from updatable selects and only noted in the debug log.
	        if (sort != null)
            {
                if (!updateable)
                {
                    bindBuf.append(" ORDER BY "); 
	                    renderSort(bindBuf, sort);   
                }
                else if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JDBJ, 
                    "User specified sort cannot be used as this makes the result set non updateable", 
                        null, null,null);
                }
            }
	        
	        // FOR UPDATE is the last clause; since updatable selects never get ORDER BY, it
	        // directly follows the WHERE, GROUP BY or FROM part.
	        if( updateable && mDatabaseSupport.isSQLForUpdateClauseNeeded())
	            bindBuf.append(" FOR UPDATE "); 
	    }
    	return dataSourcesNew;
    }

    /**
     * Writes join predicates for the WHERE clause with the (+) outer-join marker: a FULL or RIGHT
     * join puts (+) after the left field, and a FULL or any left outer join after the right field.
     * Index 0 opens the parenthesis, every predicate after the first overall gets AND, and jdbjoin
     * closes it. Example: a LEFT join predicate T0.A = T1.B at index 0 with jdbjoin true gives
     * (T0.A = T1.B (+) ).
     */
    private void createWhereJoinClause(JDBJoinSelection[] joinList, JDBJoinType joinType,
            StringBuffer joinBuf, int index, boolean jdbjoin)
    {
		if( index == 0)
			joinBuf.append("(");

        for (int ii=0; ii < joinList.length; ii++)
        {
            if( ((ii >0 )||(index > 0)) )
                joinBuf.append(" AND ");
 
            joinBuf.append( joinList[ii].getField() );

            if( (joinType == JDBJoinType.FULL_JOIN) || (joinType == JDBJoinType.RIGHT_OUTER_JOIN) )
                joinBuf.append(" (+) ");
            
            createJoinOperatorString(joinList[ii],joinBuf);

            joinBuf.append(joinList[ii].getRHSField());
            
            if( (joinType == JDBJoinType.FULL_JOIN) || (joinType.isLeftOuterJoin()) )
    		    joinBuf.append(" (+) ");
        }
		if( jdbjoin)
			joinBuf.append(")");
    }

    /**
     * Maps the data source type to a shared dialect helper: both Oracle types share one, and SQL
     * Server, AS/400 and UDB each have their own. Any other type throws INVALID_DATASOURCE_TYPE
     * naming the data source.
     */
    private SQLDatabaseSupport getDatabaseSpecificSupport() throws JDBException
    {
        SQLDatabaseSupport  newSupport = null;

        DatabaseType type = mDataSource.getDatabaseType();

        if ((type.isOracle()) || (type.isE1Oracle()))
            newSupport = OracleSQLSupport.getInstance();
        else if (type.isSQLServer())
            newSupport = SQLServerSQLSupport.getInstance();
        else if (type.isAS400())
            newSupport = AS400SQLSupport.getInstance();
        else if (type.isUDB())
            newSupport = UDBSQLSupport.getInstance();
        else 
            throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_TYPE, type, mDataSource.getName());

        return newSupport;
    }

    /**
     * Tells whether a filter on a column needs an added OR column IS NULL so rows padded with
     * nulls by an outer join still pass. True when the compared value is not null and the column's
     * object is on the null-supplied side of a predicate: the right-hand side for LEFT_OUTER_JOIN,
     * the left for RIGHT_OUTER_JOIN, either for FULL_JOIN. Nested joins are checked recursively
     * until a match or a null join ends the chain.
     */
    private boolean isNullWhereNeededForJoin(JDBJoin join, JDBField field, SQLObject value) 
    {
        if (join == null)
            return false;

        JDBJoinType joinType= join.getJoinType();
        JDBJoinSelection[] selection = join.getJoinSelections();
        boolean result = false;

        if(selection != null)
        {
            for (int ii=0; ii<selection.length; ii++) 
            {
                if ((((joinType == JDBJoinType.LEFT_OUTER_JOIN) 
                && (field.getDatabaseObject().equals(selection[ii].getRHSField().getDatabaseObject()))) 
                || ((joinType == JDBJoinType.RIGHT_OUTER_JOIN) 
                && (field.getDatabaseObject().equals(selection[ii].getField().getDatabaseObject())))
                || ((joinType == JDBJoinType.FULL_JOIN) 
                && ((field.getDatabaseObject().equals(selection[ii].getRHSField().getDatabaseObject())) 
                || (field.getDatabaseObject().equals(selection[ii].getField().getDatabaseObject()))))) && (value.getValue() != null))
                {
                    result = true;
                    break;
                }
            }
        }
    
        // Check nested joins
        if( result )
            return result;
        else
            return isNullWhereNeededForJoin( join.getJoin(), field, value);
    }

    /**
     * Determines if the compared column must be right-trimmed for a LIKE
     * match against the given value.
     */
    private boolean isRtrimRequired(DatabaseDataSource dataSource, Object obj)
    {
        // Example: on a non-Unicode SQL Server data source the answer is always false. Elsewhere
        // the pattern ABC needs RTRIM around the column, while ABC%, a value ending in a space, an
        // empty string or a non-String value does not.
        boolean result = false;

    	if ((!dataSource.getDatabaseType().isSQLServer() || dataSource.isUnicode())
    			&& obj != null && obj instanceof String) {
    		String str = (String)obj;
    		int len = str.length();
    		if ((len>=1) && (str.charAt(len-1)!='%') && (str.charAt(len-1)!=' ')) result = true;
    	}
    	return result;
    }
    /**
     * Join rendering for dialects that accept join criteria in WHERE: tables go into a comma list
     * in FROM and predicates into whereBuf. It recurses to the innermost join first and returns
     * the level just written. A comma follows each right-hand table except at the last level,
     * retVal == size - 2, which also closes the predicate group. Example: A joined to B, then to
     * C, with size 3: FROM gets A, B, C and whereBuf gets (p1 AND p2), closed at level 1.
     */
    private int renderJDBJoinFromAndWhere(JDBJoin join, StringBuffer bindBuf, StringBuffer whereBuf,
    			int index, int size, JDBDatabaseObject[] objectList,DatabaseDataSource[] dataSourceList) throws JDBException
    {
    	int retVal = index;

    	JDBTable table = join.getTable();
    	JDBJoin joinRef = join.getJoin();

        if (joinRef != null) 
        {
            retVal = renderJDBJoinFromAndWhere(joinRef, bindBuf, whereBuf, retVal, size, objectList,dataSourceList);
            
            JDBJoinSelection[] joinList  = join.getJoinSelections();
            JDBJoinType joinType = join.getJoinType();
            // The inner call returned its level; this join is one level further out.
            retVal++;
            createWhereJoinClause (joinList, joinType, whereBuf, retVal, retVal == size -2);
        }
        else if (table != null)
        {
            for (int ii=0; ii<objectList.length; ii++) 
            {
                if (objectList[ii] instanceof JDBTable) 
                {
                    if (tableNameEquals(table.getName(), ((JDBTable)objectList[ii]).getName())) 
                    {
                        bindBuf.append(dataSourceList[ii].getDatabasePrefix());
                        break;
                    }
                }
            }
            bindBuf.append(table);
            bindBuf.append(", ");

 			// Only the innermost join writes its left table, and since the level is still 0 there
 			// its predicates open the WHERE group.
 			createWhereJoinClause (join.getJoinSelections(), join.getJoinType(), whereBuf, retVal, retVal == size -2);
        }
        for (int ii=0; ii<objectList.length; ii++) 
        {
            if (objectList[ii] instanceof JDBTable) 
            {
                if (tableNameEquals(join.getRHSTable().getName(), ((JDBTable)objectList[ii]).getName())) 
                {
                    bindBuf.append(dataSourceList[ii].getDatabasePrefix());
                    break;
                }
            }
        }
        bindBuf.append ( join.getRHSTable() );

        // No comma after the last right-hand table, so the FROM list ends cleanly.
        if( retVal < size - 2 )
            bindBuf.append (", ");
        
        return retVal;
    } 

    /**
     * Renders a selection with no join, so no outer-join null handling applies.
     */
    private void renderSelection(StringBuffer bindBuf, List binds, JDBSelection sel) throws JDBException
    {
    	renderSelection(bindBuf, binds, sel, null);
    }

    /**
     * Renders the selection with respect to the given join (null means no join).
     */
    private void renderSelection(StringBuffer bindBuf, List binds, JDBSelection sel, JDBJoin join) throws JDBException
    {
        // Renders a selection tree into SQL, appending bind objects to binds in the same order as
        // the ? markers written. Key selections become ANDed equalities, and null key values
        // become IS NULL with no bind. Example: keys A=1 and B=null give A = ? AND B IS NULL with
        // one bind. Under an outer join a non-null value on the null-supplied side is wrapped as (
        // A = ? OR A IS NULL ), except for STANDARD_LEFT_OUTER_JOIN.
        if (sel instanceof JDBKeySelection) 
        {
            // The JDBKeySelection is turned into an AND composite selection
            JDBFieldMap fMap = ((JDBKeySelection)sel).getValues();
            JDBFieldMetaData metaData = fMap.getFieldMetaData();

	        for (int ii=0; ii<metaData.getFieldCount(); ii++) 
	        {
	            if (ii > 0)
	                bindBuf.append(" AND ");
	            Object obj = null;
	            SQLObject value = (SQLObject)fMap.getValue(ii);
	            obj = value.getValue();
	            JDBField field = metaData.getField(ii);
                
	            boolean nullWhereNeededForJoin = isNullWhereNeededForJoin(join,field,value); 
                JDBJoinType joinType = null;
			    if ( join != null )
				    joinType = join.getJoinType();

			    boolean nullWhere = ((joinType != JDBJoinType.STANDARD_LEFT_OUTER_JOIN) && nullWhereNeededForJoin);

	            if(nullWhere)
	                bindBuf.append(" ( ");

	            bindBuf.append(field);    
	    
	            if (obj != null) 
	            {
	                bindBuf.append(" = ");
	                bindBuf.append(" ? ");

                    // always use binds for JDBKeySelection
                    binds.add(fMap.getValue(ii));
                }
                else
                {
                    bindBuf.append(" IS NULL ");
                }
                if(nullWhere)
                {
                    bindBuf.append(" OR ");
                    bindBuf.append(field);
                    bindBuf.append(" IS NULL ) ");
                }
            }
        }
        else if (sel instanceof JDBFieldComparison) 
        {
            JDBFieldComparison fSel = (JDBFieldComparison)sel;

	        // Field comparisons with a literal right side are bound; those whose right side is not
	        // a literal are written as text with no bind.
	        if (fSel.rhsIsLiteral())
	        {
	            JDBComparisonOp op = fSel.getOperator();

                Object obj = null;
                
                Object value = fSel.getRHSElement();
                obj = ((SQLObject)value).getValue();
                boolean nullWhereNeededForJoin = (isNullWhereNeededForJoin(join,fSel.getField(),(SQLObject)value)); 

        	    if(nullWhereNeededForJoin)    
        	    	bindBuf.append(" ( ");
				
	            if (obj != null) 
	            {
	                if (op == JDBComparisonOp.LIKE) 
	                {
	                    // For LIKE with a pattern that does not end in % or a space, the column is
	                    // wrapped in RTRIM so trailing blanks in stored values do not stop the
	                    // match; non-Unicode SQL Server is left unwrapped.
	                    if (isRtrimRequired(mDataSource, obj)) 
	                    {
	                        bindBuf.append(" RTRIM( ");
	                        bindBuf.append(fSel.getField());
	                        bindBuf.append(" ) ");   
	                    }
	                    else
	                    {
			                bindBuf.append(fSel.getField());
			                bindBuf.append(" ");
	                    }
	                }
	                else 
	                {
	                    bindBuf.append(fSel.getField());
	                    bindBuf.append(" ");
	                }

	                bindBuf.append(op);

	                bindBuf.append(" ? ");
					// Use operator from the JDBFieldComparison construct
					// rather than fixed "=" 
					binds.add(fSel.getRHSElement());
	            }
				else
				{				    
	                // A null literal cannot be bound for comparison: EQ, LE and GE become IS NULL,
	                // NE becomes IS NOT NULL, and any other operator throws
	                // INVALID_COMPARISON_OPERATOR_FOR_NULLS.
	                bindBuf.append(fSel.getField());
	                bindBuf.append(" ");

	                if( op == JDBComparisonOp.EQ || op == JDBComparisonOp.LE || op == JDBComparisonOp.GE )
	                    bindBuf.append(" IS NULL ");
	                else if( op == JDBComparisonOp.NE)
	                    bindBuf.append(" IS NOT NULL ");
	                else
	                	throw new JDBException(JDBErrorCode.INVALID_COMPARISON_OPERATOR_FOR_NULLS, op);

				}

	            if ( nullWhereNeededForJoin )
	            {
	        	    bindBuf.append(" OR ");
	        	    bindBuf.append( fSel.getField());
	        	    bindBuf.append(" IS NULL ) ");
	            }
	         }
	         else 
	         {
	             // Written as field, operator and right element separated by spaces, each through
	             // its toString, with nothing added to binds.
	             bindBuf.append(fSel.getField());
	             bindBuf.append(" ");
	             bindBuf.append(fSel.getOperator());
	             bindBuf.append(" ");
	             bindBuf.append(fSel.getRHSElement());
	         }
        }
        else if (sel instanceof JDBCompositeSelection) 
        {
            // Composite selections render each child in turn and place each conjunction operator
            // between neighbours. Example: S1 AND S2 OR S3 becomes (S1 AND S2 OR S3) when
            // parentheses are on; evaluation order inside follows SQL precedence.
            JDBCompositeSelection cSel = (JDBCompositeSelection)sel;
            Iterator selItr = cSel.selections();
            Iterator opItr = cSel.operators();
            

            boolean alwaysAllowParen = cSel.getmAlwaysAllowParen();
            boolean noParen = mNoWhereParenProperty.getBoolean(); 
            // Parentheses are left out only when NO_WHERE_PAREN is true and the selection does not
            // demand them.
            boolean doParens = (!noParen || alwaysAllowParen);
            
            if (doParens)
                bindBuf.append('(');
            
	        while (selItr.hasNext()) 
	        {
	            JDBSelection selection = (JDBSelection)selItr.next();
	            renderSelection(bindBuf, binds, selection, join);
	    
	            if (opItr.hasNext()) 
	            {
	                bindBuf.append(" ");
	                bindBuf.append((JDBConjunctionOp)opItr.next());
	                bindBuf.append(" ");
	            }
	        }
            
            if (doParens)
                bindBuf.append(')');
        }
        else if (sel instanceof JDBSetSelection) 
        {
            // Set selections write IN or NOT IN with one marker per value. The value array must be
            // non-empty, since values[0] is read for the outer-join test before the loop, and a
            // null value throws. Example: values 1 and 2 give A IN ( ? , ? ) with two binds.
            JDBSetSelection set = (JDBSetSelection)sel;
            JDBField field = set.getField();
            Object[] values = set.getValues();

            boolean nullWhereNeededForJoin = (isNullWhereNeededForJoin(join,field,(SQLObject)(values[0]))); 

    	    if(nullWhereNeededForJoin)
    	     	bindBuf.append(" ( ");

            bindBuf.append(field);

            if (set.isNegated()) 
                bindBuf.append(" NOT IN ");
            else 
                bindBuf.append(" IN ");

            for (int ii=0; ii<values.length; ii++) 
            {
                if (ii > 0)
                    bindBuf.append(" , ");
                else
                    bindBuf.append(" ( ");
                Object obj = null;
                obj = ((SQLObject)values[ii]).getValue();
                if (obj == null)
                     throw new JDBException(JDBErrorCode.INVALID_COMPARISON_OPERATOR_FOR_NULLS, (set.isNegated())? "NOT IN" : "IN");
               
                // Set clause is bound instead of included as literal
                bindBuf.append(" ? ");
                binds.add(values[ii]);
                
                if (ii == (values.length -1))
                    bindBuf.append(" ) ");
            }

            if(nullWhereNeededForJoin)
            {
                bindBuf.append(" OR ");
                bindBuf.append( field);
                bindBuf.append(" IS NULL ) ");
            }
        }
        else if (sel instanceof JDBRangeSelection) 
        {
            // Range selections bind both ends as BETWEEN ? AND ? or NOT BETWEEN; a null end
            // throws, and only the minimum is used for the outer-join test.
            JDBRangeSelection range = (JDBRangeSelection)sel;
            JDBField field = range.getField();
            Object minObj = null;
            Object maxObj = null;

            SQLObject objMin = (SQLObject)range.getMinValue();
            SQLObject objMax = (SQLObject)range.getMaxValue();

            minObj = objMin.getValue();
            maxObj = objMax.getValue();

            boolean nullWhereNeededForJoin = (isNullWhereNeededForJoin(join,field,objMin));

    	    if(nullWhereNeededForJoin)
    		bindBuf.append(" ( ");

            bindBuf.append (field);
            if (range.isNegated()) 
                bindBuf.append(" NOT BETWEEN ");
            else 
                bindBuf.append(" BETWEEN ");

            if ((minObj == null) || (maxObj == null))
                throw new JDBException(JDBErrorCode.INVALID_COMPARISON_OPERATOR_FOR_NULLS, (range.isNegated())? "NOT BETWEEN" : "BETWEEN");

            // always use binds for range
            bindBuf.append('?');
            binds.add(range.getMinValue());

            bindBuf.append(" AND ");
            bindBuf.append(" ? ");
            binds.add(range.getMaxValue());

    	    if(nullWhereNeededForJoin)
    	    {
    		    bindBuf.append(" OR ");
    		    bindBuf.append (field);
    		    bindBuf.append(" IS NULL ) ");
    	    }

        }
        else if (sel instanceof JDBExistsSubquery) 
        {
            // Subquery selections render a full nested SELECT through createSelectSQLString on the
            // same buffer and bind list, so its markers and binds slot in at this point in order.
            // A subquery with an object must resolve to a data source that may join with this
            // connection's; with no object it uses this connection's.
            JDBExistsSubquery existsSub = (JDBExistsSubquery) sel;
            JDBSubquery subquery = existsSub.getSubquery();
            JDBSelectParameters params = new JDBSelectParameters(subquery);
            boolean negated = existsSub.isNegated();

            if( negated )
                bindBuf.append(" NOT ");
            bindBuf.append(" EXISTS( ");

            DatabaseDataSource[] ds = new DatabaseDataSource[1];

            if( subquery.getDatabaseObject() != null)
            {
                ds[0] = resolveDataSource(subquery.getDatabaseObject());
                if(!isValidCrossDSJoin(ds[0], mDataSource))
                {
                    throw new JDBException (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
                }
            }
            else
                ds[0] = mDataSource;

            // create Select Statement
            createSelectSQLString(params, bindBuf, binds, null,ds);
                
            bindBuf.append(" )");
        }
        else if (sel instanceof JDBFieldSubquery) 
        {
            // Writes the column's raw name, the operator, the optional test and the parenthesized
            // subquery.
            JDBFieldSubquery subSel = (JDBFieldSubquery) sel;
            JDBSubquery subquery = subSel.getSubquery();
            JDBSelectParameters params = new JDBSelectParameters(subquery);

            JDBField field = subSel.getField();
            JDBComparisonOp op = subSel.getOperator();
            JDBSubqueryTestOp test = subSel.getTest();

            bindBuf.append( field.getField() );
            bindBuf.append( op );
            bindBuf.append(" ");
            if( test != null )
                bindBuf.append( test );
            bindBuf.append("(");
    
            DatabaseDataSource[] ds = new DatabaseDataSource[1];

            if( subquery.getDatabaseObject() != null)
            {
                ds[0] = resolveDataSource(subquery.getDatabaseObject());
                if(!isValidCrossDSJoin(ds[0], mDataSource))
                {
                    throw new JDBException (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
                }
            }
            else
                ds[0] = mDataSource;

            // create Select Statement
            createSelectSQLString(params, bindBuf, binds, null,ds);

            bindBuf.append(")");
        }
        else if (sel instanceof JDBSetSubquery) 
        {
            // IN or NOT IN against a subquery's rows, using the column's raw name and the same
            // data source rules as EXISTS.
            JDBSetSubquery subSet = (JDBSetSubquery) sel;
            JDBSubquery subquery = subSet.getSubquery();
            JDBSelectParameters params = new JDBSelectParameters(subquery);
            boolean negated = subSet.isNegated();

            JDBField field = subSet.getField();
            bindBuf.append( field.getField() );

            if( negated )
                bindBuf.append(" NOT ");
            bindBuf.append(" IN ");
            bindBuf.append("(");
    
            DatabaseDataSource[] ds = new DatabaseDataSource[1];

            if( subquery.getDatabaseObject() != null)
            {
                ds[0] = resolveDataSource(subquery.getDatabaseObject());
                if(!isValidCrossDSJoin(ds[0], mDataSource))
                {
                    throw new JDBException (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
                }
            }
            else
                ds[0] = mDataSource;
            // create Select Statement
            createSelectSQLString(params, bindBuf, binds, null,ds);

            bindBuf.append(")");
        }
        
        else
            throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, sel.getClass());
    }

    /**
     * Renders ORDER BY items recursively, separating composite items with a comma. Example: A
     * ascending then B descending gives A ASC  , B DESC . A direction other than the two known
     * ones throws INTERNAL_ERROR; an unknown sort class throws INVALID_JDBSORT_IMPLEMENTATION.
     */
    private void renderSort(StringBuffer bindBuf, JDBSort sort) throws JDBException
    {
    	if (sort instanceof JDBSortField) 
    	{
            JDBSortField sortField = (JDBSortField) sort;
            bindBuf.append(sortField.getField());
            JDBSortDirection sortType = sortField.getDirection();

            if (sortType == JDBSortDirection.ASCENDING)
                bindBuf.append(" ASC ");
            else if (sortType == JDBSortDirection.DESCENDING)
                bindBuf.append(" DESC ");
            else 
                throw new JDBException(JDBErrorCode.INTERNAL_ERROR);
        }
        else if (sort instanceof JDBCompositeSort) 
        {
            JDBCompositeSort cSort = (JDBCompositeSort)sort;
            Iterator sortItr = cSort.sorts();

	          for (int ii=0; sortItr.hasNext(); ii++) 
	          {
                if (ii > 0)
                    bindBuf.append(" , ");

                JDBSort theSort = (JDBSort)sortItr.next();
                renderSort (bindBuf, theSort);
	          }
        }
        else 
            throw new JDBException(JDBErrorCode.INVALID_JDBSORT_IMPLEMENTATION, sort.getClass());
	}

    /**
     * Renders GROUP BY items the same way as renderSort, with fields written through their
     * toString and no direction.
     */
    private void renderGroupBy(StringBuffer bindBuf, JDBGroupBy group) throws JDBException
    {
        if (group instanceof JDBGroupByField) 
        {
            JDBGroupByField groupBy = (JDBGroupByField) group;
    	    bindBuf.append(groupBy.getField());
        } 
        else if (group instanceof JDBCompositeGroupBy) 
        {
    	    JDBCompositeGroupBy cGroup = (JDBCompositeGroupBy)group;
    	    Iterator groupItr = cGroup.groupBys();
    	    for (int ii=0; groupItr.hasNext(); ii++) 
    	    {
    	        if (ii > 0)
    	            bindBuf.append(" , "); 
    	        renderGroupBy (bindBuf, (JDBGroupBy)groupItr.next());
    	    }
        }
        else 
            throw new JDBException(JDBErrorCode.INVALID_JDBGROUPBY_IMPLEMENTATION, group.getClass());
    }

    /**
     * Chooses how joins are written. A simple join list wins when both are given: tables become an
     * aliased comma list and the predicates one closed group for the WHERE clause. A JDBJoin uses
     * ANSI join syntax unless the dialect allows join criteria in WHERE, in which case
     * renderJDBJoinFromAndWhere splits tables and predicates.
     */
    private void renderSQLJoinString( JDBJoin join, JDBJoinSelection[] joinList, StringBuffer bindBuf, JDBDatabaseObject[] objectList, StringBuffer joinBuf, boolean sqlNoLock, DatabaseDataSource[] dataSources) throws JDBException
    {

        if( joinList != null )
        {
		   createJoinTableString( bindBuf, objectList,sqlNoLock, dataSources);
		   createWhereJoinClause(joinList,JDBJoinType.SIMPLE_JOIN,joinBuf,0,true); 
        }
        else if( join != null )
        {
        	if(!mDatabaseSupport.isJoinCriteriaLegalInWhereClause())
        	{
				// "Standard-approach" for creation for FROM clause
				createJoinFromClause( join, bindBuf,sqlNoLock, objectList, dataSources);
        	}
			else
			{
				// "Alternate approach" for creation for FROM clause -- Combined
				renderJDBJoinFromAndWhere( join, bindBuf, joinBuf, 0,
												objectList.length, objectList, dataSources);
			}
        }
    }

    /**
     * Writes each union subquery as a full SELECT, copying the outer DISTINCT and no-lock options,
     * and separates them with UNION or UNION ALL. Each subquery's data source is resolved and
     * checked for cross-data-source use unless single-data-source mode is on. A final ORDER BY
     * from the outer parameters applies to the whole union.
     */
    private void renderUnionSQL(JDBSelectParameters params, StringBuffer bindBuf, List binds)
	throws JDBException
	{
		JDBSubquery[] unionSubqueryList = params.getUnionSubqueries();
		JDBSort sort = params.getSort();

		DatabaseDataSource[] dataSourceList = new DatabaseDataSource[1];
		
		for( int ii=0; ii<unionSubqueryList.length; ii++ )
		{
			JDBSelectParameters unionParams = new JDBSelectParameters(unionSubqueryList[ii]);

			if(params.isDistinct())
				unionParams.setDistinct(true);
			
			// Copying the no-lock option lets the SQL Server timeout retry hint every table of
			// every union branch.
			unionParams.setSQLNoLockOption(params.getSQLNoLockOption() );
			
			if( ii > 0 && params.isUnion())
				bindBuf.append (" UNION ");

			else if( ii > 0 && params.isUnionAll())
				bindBuf.append (" UNION ALL ");
			
			if( unionParams.getDatabaseObject() != null )
			{
                if (mForceSingleDataSource.getBoolean())
                {
                    dataSourceList[0] = mDataSource;
                }
                else
                {                
                    dataSourceList[0] = resolveDataSource(unionParams.getDatabaseObject());
                    if(!isValidCrossDSJoin(dataSourceList[0], mDataSource))
                    {
                        throw new JDBException (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
                    }
                }
		    }
			else
			    dataSourceList[0] = mDataSource;
			// create Select Statement
            dataSourceList = createSelectSQLString(unionParams, bindBuf, binds, null,dataSourceList);
		} 
		// handle Union Sorting ...
		if( sort != null )
		{
			bindBuf.append(" ORDER BY ");                    
			renderSort(bindBuf, sort);   
		}
		
	} 

	@Override
    public String toString()
    {
        return mDataSource.getName();
    }
	
	 /**
	  * Example: audit status 2 for table ABC gives ABC_ADT with no spec suffix; any other status
	  * gives the spec-suffixed name from the runtime property, or ABC unchanged when none is set.
	  */
	 private String getADTJDBTableName(String tableName, JDBParameters params) throws JDBException
    {
    	StringBuffer bindBuf;	
   		if (params.getAuditStatus() == 2)
   		{    		
        	bindBuf = new StringBuffer();
    		bindBuf.append(tableName);
    		bindBuf.append("_ADT");    		
            return (bindBuf.toString());	  
   		}   		 		
   		else
   		{	
   			return (getTableNameWithPackageInfoFromRuntimeProperty( tableName ));
   		}  		
    }
    	 

	/**
	 * Returns the column text for a single-table select list. A field with no name falls back to
	 * its toString; a field with a function is written as function text, parentheses and optional
	 * DISTINCT. Example: function text F with distinct on column X gives F(DISTINCT X).
	 */
	private String getField(JDBField field) 
	{
		String fld = field.getField();
		
		// If a field is not set, just return the JDBField
		if ( fld == null)
			return field.toString();
		
		// Check if any function has been applied to the field
		JDBFieldFunction fldFunction = field.getFieldFunction();
		
		if ( fldFunction != null) 
		{
			StringBuffer sBuffer = new StringBuffer(30);
			sBuffer.append(fldFunction.toString() );
			sBuffer.append("(");			
			if ( fldFunction.isDistinct() )
				sBuffer.append("DISTINCT ");
			sBuffer.append(fld);
			sBuffer.append(")");
			fld = sBuffer.toString();	
		}
		
		return fld;
	}
    	
    /*
     * Appends the spec table name suffix from the PACKAGE_INFO runtime property, if set.
     * Throws JDBException if the property cannot be fetched.
     */
    private String getTableNameWithPackageInfoFromRuntimeProperty(String tableName) throws JDBException
    {
        // Reads the PACKAGE_INFO connection property; a null value returns the name unchanged,
        // otherwise the spec table suffix is appended. Any exception while fetching the property
        // is logged and wrapped in a JDBException.
        PackageInfo packageInfo = null;         
        try
        {
			packageInfo = (PackageInfo)mHandle.getConnectionProperty( JDBPropertyName.PACKAGE_INFO ).get();
        }
        catch(Exception e)
        {
			sE1Logger.severe(JdeLogComponent.JDBJ,
				"Exception occured in the "
				+ "SQLPhysicalConnection.getTableNameWithPackageInfoFromRuntimeProperty():"
				+ "Fail to fetch JDBj runtime property PACKAGE_INFO", null, null, e);
        	
        	JDBException jdbE = new JDBException( e );        	
        	throw jdbE;
        }
        
		if (packageInfo != null)
		{
			StringBuffer bindBuf = new StringBuffer();
			bindBuf.append(tableName);
			bindBuf.append(packageInfo.getSpecTableNameSuffix());

			if (sE1Logger.isDebug())
			{
				StringBuffer msgBuf = new StringBuffer(286);
				msgBuf.append("JDBj is using runtime ")
						.append("property to access the spec table ").append(
								bindBuf.toString());
				sE1Logger.debug(JdeLogComponent.JDBJ, msgBuf.toString(),
						null, null, null);
			}
			return bindBuf.toString();
		}
		else
		{
			return tableName;
		}
    }
    
    /**
     * This connection holds no security token; every call throws NO_TOKEN_AVAILABLE.
     */
    @Override
    public SecurityToken getToken() throws JDBException
    {
        throw new JDBException(JDBErrorCode.NO_TOKEN_AVAILABLE);
    }

    /*
     * Runs an AS/400 CL command through QSYS.QCMDEXC; returns false if it fails.
     */
    private static boolean rmtCmd(Connection conn, String cmd)
    {
		// Runs an AS/400 CL command by calling QSYS.QCMDEXC with the command text and its length
		// as a fixed-point number. Example: ADDLIBLE OWJRNL has 15 characters, so the call is CALL
		// QSYS.QCMDEXC('ADDLIBLE OWJRNL', 0000000015.00000). An SQLException closes the statement
		// quietly and returns false.
		boolean success = true;

	// copy command for later use
		StringBuffer newcmd = new StringBuffer(cmd);

	// double any single quotes embedded in the command
		for (int j = 0; j < newcmd.length(); j++)
		{
	    	// Each quote is doubled and the index steps past the inserted quote so the loop does
	    	// not see it again. Example: A'B becomes A''B.
	    	if (newcmd.charAt(j)=='\'')
			{
	       	newcmd.insert(j++, "'");
	    	}
		}

	// format the length of the command string
		DecimalFormat qdf = new DecimalFormat("0000000000.00000;(#0.0#)");

	// build the parameter list
		String rcmd = "CALL QSYS.QCMDEXC('" + newcmd + "', " + qdf.format(cmd.length()) + ")";
		Statement s = null;
		try
		{
			s = conn.createStatement();

			// execute the command
			s.executeUpdate(rcmd);

			s.close();
		}
		catch(SQLException e)
		{
			// tolerate errors on close
			try
			{
				if (s != null)
					s.close();
			}
			catch(SQLException e2)
			{
			}
			success = false;
		}
		
		return(success);
     }
    
    /**
     * Without a lookup service, or in single-data-source mode, every table uses this connection's
     * data source. Otherwise the name is cut at the first " T" found after position 0, dropping an
     * alias, and looked up as a TABLE. Example: "ABC T1" is looked up as ABC. A name the service
     * cannot find throws DATA_SOURCE_NOT_FOUND.
     */
    private DatabaseDataSource resolveDataSource(JDBDatabaseObject dbObject)
			throws JDBException
	{
    	if (mObjectLookupService == null || mForceSingleDataSource.getBoolean())
    	{
    		return mDataSource;
    	}
    	else
    	{
	    	String objectName = dbObject.getName();
	    	try {
                int idx = objectName.indexOf(" T");	// strip the table alias
                if (idx > 0)
                	return mObjectLookupService.getDatabaseDataSource(objectName.substring(0, idx), ObjectType.TABLE);                
                else	
                    return mObjectLookupService.getDatabaseDataSource(objectName, ObjectType.TABLE);
            }
            catch (DataSourceNotFoundException e) 
            {
                JDBException jdbE = new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, e, e.getMessage());
	            throw jdbE;
            }	    	
    	}
	}
    
    /**
     * Resolves each object in order, keeping indexes aligned with dbObjects; in single-data-source
     * mode the later entries copy the first.
     */
    private DatabaseDataSource[] resolveDataSource(JDBDatabaseObject[] dbObjects)
	throws JDBException
	{
    	DatabaseDataSource[] dataSources = new DatabaseDataSource[dbObjects.length];

    	for (int ii=0; ii<dbObjects.length; ii++)
    	{
    		if(ii > 0 && mForceSingleDataSource.getBoolean())
    		    dataSources[ii] = dataSources[0];
    		else
    		    dataSources[ii] = resolveDataSource(dbObjects[ii]);
    	}

    	return dataSources;
	}
    
    // Compares table names, ignoring any " T" alias suffix
    private boolean tableNameEquals(String str1, String str2)
    {
    	// Compares two table names, ignoring anything from the first " T" onwards. Example: "ABC
    	// T0" matches "ABC" and "ABC T1", but not "ABCD".
    	int posStr1 = 0;
    	int posStr2 = 0;
       boolean result = false;
       
       posStr1 = str1.indexOf(" T");
       posStr2 = str2.indexOf(" T");
       
       if( posStr1  == -1 && posStr2 == -1 )
       {
    	   result = (str1.equals(str2));
       }
       else if( posStr1 > 0 && posStr2 > 0)
       {
    	   result = str1.substring( 0, posStr1).equals(str2.substring( 0, posStr2));
       }
       else if(posStr1 > 0)
       {
    	   result = str1.substring( 0, posStr1 ).equals(str2);
       }
       else
       {
           result = str1.equals(str2.substring( 0, posStr2 ));
       }
       return result; 
    }
    
    /**
     * Returns true if tables of the two data sources may be used together
     * in one statement.
     * @param TableObjDS1
     * @param TableObjDS2
     * @return true if allowed
     */
     
    boolean isValidCrossDSJoin(DatabaseDataSource TableObjDS1, DatabaseDataSource TableObjDS2)
    {
        // Decides whether two data sources may appear in one statement. The types must be equal
        // and the Unicode flags must match. AS/400 compares servers; SQL Server, MSDE and SSE
        // compare physical databases when both are non-blank and database names otherwise; UDB and
        // both Oracle types compare database names. Comparisons ignore case, and any other type is
        // refused. Example: two SQL Server sources with physical databases DB1 and db1 and the
        // same Unicode flag are allowed.
        boolean result = false;
        
        if (TableObjDS1.getDatabaseType() == TableObjDS2.getDatabaseType())
        {
            if (TableObjDS1.getDatabaseType().isAS400())
            {
                result = TableObjDS1.getServer().equalsIgnoreCase(TableObjDS2.getServer());
            }
            else if (TableObjDS1.getDatabaseType().isSQLServer())
            {
                /*
                 * Checking (Physical)Database for SQLServer is necessary because multiple physical databases
                 * can exist on the same database
                 */
            	if ( (TableObjDS1.getPhysicalDatabase().trim().length() > 0) && (TableObjDS2.getPhysicalDatabase().trim().length() > 0) )
            		result = TableObjDS1.getPhysicalDatabase().equalsIgnoreCase(TableObjDS2.getPhysicalDatabase());
            	else
            	    result = TableObjDS1.getDatabase().equalsIgnoreCase(TableObjDS2.getDatabase());
            }
            else if (TableObjDS1.getDatabaseType().isUDB())
            {
                /*
                 * Checking Database for DB2 is necessary because multiple databases
                 * can exist on the same Database Instance
                 */
            	result = TableObjDS1.getDatabase().equalsIgnoreCase(TableObjDS2.getDatabase());
            }
            else if (TableObjDS1.getDatabaseType().isOracle() || TableObjDS1.getDatabaseType().isE1Oracle())
            {
                result = TableObjDS1.getDatabase().equalsIgnoreCase(TableObjDS2.getDatabase());
            }
            else if (TableObjDS1.getDatabaseType().isMSDE() || TableObjDS1.getDatabaseType().isSSE())
            {
            	TableObjDS1.getDatabase().equalsIgnoreCase(TableObjDS2.getDatabase());
            	if ( (TableObjDS1.getPhysicalDatabase().trim().length() > 0) && (TableObjDS2.getPhysicalDatabase().trim().length() > 0) )
            		result = TableObjDS1.getPhysicalDatabase().equalsIgnoreCase(TableObjDS2.getPhysicalDatabase());
            	else
            		result = TableObjDS1.getDatabase().equalsIgnoreCase(TableObjDS2.getDatabase());
            }
           // A Unicode mismatch refuses the pair even when the locations match.
           if (TableObjDS1.isUnicode() != TableObjDS2.isUnicode())
              result = false;
         }
     return result;
    }
    
}
