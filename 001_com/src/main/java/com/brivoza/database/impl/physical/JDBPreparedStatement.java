package com.brivoza.database.impl.physical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.mgmt.agent.Server;

import java.net.URL;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;

import oracle.jdbc.OraclePreparedStatement;

/**
 * This class decorates the Java PreparedStatement class to provide the
 * following functionality
 * 
 * 1. Oracle fixed CHAR and form-of-use parameter binding, and query
 *    execution with a timeout (and retries for MS SQL Server)
 * 2. Flag to indicate if this object is active or stale
 */

//$JL-SQL$ Re-engineering
public class JDBPreparedStatement
    extends PreparedStatementDecorator implements PreparedStatement
{
    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(JDBPreparedStatement.class);
    private PreparedStatement mPreparedStatement;
    private boolean mIsActive;
    private boolean mPooled;
    private static String sVarChar2 = 
    	System.getProperty("com.brivoza.database.impl.physical.FORM_VARCHAR2");
    /**
     * Static, so the CHAR/NCHAR choice applies to every statement in the JVM. It stays false
     * unless the system property or setVarChar() sets it.
     */
    private static boolean bVarChar2 = false; 

    private String objectName = null;
    private String sqlStatement = null;

    /**
     * One daemon timer thread is shared by every statement in the JVM, so it never keeps the JVM
     * alive. Once stopTimer() cancels it, any later schedule() throws IllegalStateException, which
     * means no query can then run with a non-zero timeout.
     */
    private static final Timer STMT_CANCEL_TIMER = new Timer(true);
    private static final String HYT00_SQLSTATE = "HYT00";
    private static final String S1T00_SQLSTATE = "S1T00";
    private static final String DEADLOCK_SQLSTATE = "40001";
    private static final String HY008_SQLSTATE = "HY008";
    private static final String QUERY_CANCEL_MESSAGE = "The query was canceled.";

    private class StatementCancelTask extends TimerTask
    {
        public void run()
        {
            try
            {
                mPreparedStatement.cancel();
            }
            catch (SQLException e)
            {
                //Ignore SQLException and move on with the executeQuery() call. There is very little we can do here, 
            	// if we fail to cancel the SQL statement execution.
                if (sE1Logger.isDebug())
                {
                    sE1Logger.debug(JdeLogComponent.JDBJ,
                                 "SQLException occurred when trying to cancel the statement execution: " + e.getMessage(),
                                 null, 
                                 null, 
                                 e);
                }
            }
        }                     
    }

    /**
     * A value of 0 disables the cancel timer entirely. Any other value is used in milliseconds.
     */
    private static int SQL_QUERY_TIMEOUT = 10000;  
    //Default timeout is 10000 ms = 10 secs
    private static int SQL_QUERY_ATTEMPTS = 3;
 
    static
    {       	
        //Get the values for the sql query timeout and sql query attempt properties set in JDBj.ini.
        //Use default values of 10 secs and 3 attempts in case of failure to read the JDBj.ini
        try
        {
            JDBSystemProperties jdbSystemProperties = JDBSystemProperties.getInstance();
            SQL_QUERY_TIMEOUT = jdbSystemProperties.getInt(JDBPropertyName.MS_SQL_QUERY_TIMEOUT);
            SQL_QUERY_ATTEMPTS = jdbSystemProperties.getInt(JDBPropertyName.MS_SQL_QUERY_ATTEMPTS);
            
            // Zero is allowed because it means no timeout. Any other value up to 1000, including
            // negatives, is reset to 10000. For example, 500 becomes 10000 and 0 stays 0.
            if (SQL_QUERY_TIMEOUT <= 1000 && SQL_QUERY_TIMEOUT != 0)
            {
                sE1Logger.warn(JdeLogComponent.JDBJ, "Invalid SQL query timeout of " +
                                SQL_QUERY_TIMEOUT + " specified in JDBj.INI. " +
                                "Setting SQL query timeout to default 10000 ms.",
                                null, null, null);
                SQL_QUERY_TIMEOUT = 10000;
            }

            // The retry loop executes the query SQL_QUERY_ATTEMPTS - 1 times. A value of 1 would
            // therefore never execute the query, so values up to 1 are reset to 3.
            if (SQL_QUERY_ATTEMPTS <= 1)
            {
                sE1Logger.warn(JdeLogComponent.JDBJ, "Invalid SQL query attempts " +
                                SQL_QUERY_ATTEMPTS + " specified in JDBj.INI. " +
                                "Setting SQL query retries to default of 3.",
                                null, null, null);
                SQL_QUERY_ATTEMPTS = 3;
            }
            
            // This is reached only if both INI values were read. If either read throws, the system
            // property is ignored and bVarChar2 stays false.
            if (sVarChar2 != null)
                bVarChar2 = Boolean.parseBoolean(sVarChar2);
        }

        catch (JDBException jdbException)
        {
            sE1Logger.warn(JdeLogComponent.JDBJ, "JDBj INI read failed. " +
                           "SQL query timeout will be default 10000 ms and retries will be default 3",
                           null, null, null);
        }     
    }

    JDBPreparedStatement(PreparedStatement preparedStatement, boolean pool)
    {
        super(preparedStatement);
        mIsActive = true;
        mPreparedStatement = preparedStatement;
        mPooled = pool;
    }

    /**
     * The wrapped statement must be an Oracle statement, or this cast throws ClassCastException.
     */
    public void setFixedCHAR(int index, String data) throws SQLException
    {
        ((OraclePreparedStatement)mPreparedStatement).setFixedCHAR(index, data);
    }
    
	public void setFormOfUse(int index) throws SQLException {
		// 1 and 2 are Oracle's FORM_CHAR and FORM_NCHAR, so bVarChar2 selects database-charset
		// binding over national-charset binding.
		if (isVarChar())  
    		((OraclePreparedStatement)mPreparedStatement).setFormOfUse(index, (short) 1);
    	else
    		((OraclePreparedStatement)mPreparedStatement).setFormOfUse(index, (short) 2);
	}
    
    public ResultSet executeMSSQLQuery()
        throws JDBException, SQLException
    {
        // One task covers every retry. Its schedule is not restarted per attempt, so cancels fire
        // at 1x, 2x, 3x... the timeout, measured from this call rather than from the start of each
        // execution.
        StatementCancelTask statementCancelTask = new StatementCancelTask();
        ResultSet resultSet = null;
                  
        // With a timeout of 0 the task is never scheduled. Calling cancel() on it later simply has
        // no effect.
        if (SQL_QUERY_TIMEOUT != 0)
        {
            //Schedule the TimerTask to run after the first delay milliseconds, and again after every
            //"period" milliseconds after the first delay. The same SQL_QUERY_TIMEOUT is used for both the
            //delay and the period, so that if the query execution does not complete within the SQL query timeout
            //specified, then the TimerTask gets executed and the SQL statement is cancelled.
            STMT_CANCEL_TIMER.schedule(statementCancelTask, SQL_QUERY_TIMEOUT, SQL_QUERY_TIMEOUT);
        }

        // The loop runs SQL_QUERY_ATTEMPTS - 1 times. With the default of 3, the query executes at
        // most twice before JDBException is thrown.
        for (int i = 0; i < SQL_QUERY_ATTEMPTS - 1; i++)
        {
            try
            {
               resultSet = mPreparedStatement.executeQuery();

                //Do the following - cancel the task, set the task to null. If there is no exception thrown,
                //then query execution has completed within the set timeout.
               statementCancelTask.cancel();
               statementCancelTask = null;

                
                //Query execution has successfully completed, so do not loop again. 
                return resultSet;
            }

            catch (SQLException sqle)
            {
                String sqlState = sqle.getSQLState();
                String sqlMessage = sqle.getMessage();
              
                sE1Logger.debug(JdeLogComponent.JDBJ, "SQLSTATE = " + sqlState + ", SQLMessage = " + sqlMessage,
                                null, null, null);

                //These SQLSTATEs and the cancel message indicate a query timeout or deadlock condition
                //on MS SQL Server. In that case, retry the same SQL statement again.
                if (!("HY008".equals(sqlState) ||
                      QUERY_CANCEL_MESSAGE.equals(sqlMessage) ||
                      S1T00_SQLSTATE.equals(sqlState) ||
                      DEADLOCK_SQLSTATE.equals(sqlState) ||
                      HYT00_SQLSTATE.equals(sqlState)))
                {
                    //If there is some other SQLException, cancel the TimerTask and let the SQLException bubble up
                   // and be dealt with by the caller of this method.
                   statementCancelTask.cancel();
                   statementCancelTask = null;
                   throw sqle;
                }

                if (sE1Logger.isDebug())
                {
                    StringBuffer msqSQL2kTimedOutMessage = new StringBuffer(100);

                    msqSQL2kTimedOutMessage.append("MS SQLSERVER returned a timeout/deadlock sqlstate = ");
                    msqSQL2kTimedOutMessage.append(sqlState);
                    msqSQL2kTimedOutMessage.append(" .Retrying query again ..");
                    
                    sE1Logger.debug(JdeLogComponent.JDBJ, 
                                    msqSQL2kTimedOutMessage.toString(),
                                    null, 
                                    null, 
                                    null);
                }
            }
        }      

        //All retry attempts timed out, so cancel the task, build a message to be logged
        //and throw a JDBException to the caller.
        statementCancelTask.cancel();
        statementCancelTask = null;

        StringBuffer msqSQL2kTimedOutMessageAllAttemptsFailed = new StringBuffer(200);

        msqSQL2kTimedOutMessageAllAttemptsFailed.append("MS SQL query failed to execute within the specified timeout of ");
        msqSQL2kTimedOutMessageAllAttemptsFailed.append(SQL_QUERY_TIMEOUT);
        msqSQL2kTimedOutMessageAllAttemptsFailed.append(" ms. MS SQL query has been retried with this timeout ");
        msqSQL2kTimedOutMessageAllAttemptsFailed.append(SQL_QUERY_ATTEMPTS - 1);
        msqSQL2kTimedOutMessageAllAttemptsFailed.append(" times. MS SQL query will now be executed with the NOLOCK option. ");

        sE1Logger.severe(JdeLogComponent.JDBJ, 
                         msqSQL2kTimedOutMessageAllAttemptsFailed.toString(), 
                         null, 
                         null, 
                         null);

        // The final SQLException is not passed on. Callers see only the MS_SQL_QUERY_TIMEOUT error
        // code.
        throw new JDBException(JDBErrorCode.MS_SQL_QUERY_TIMEOUT);
    }

    public void close()
        throws SQLException
    {
        // A pooled statement stays open while active so the pool can reuse it. It is closed only
        // after deActivate() or when it was never pooled.
        if (!mIsActive || !mPooled)
        {
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.JDBJ, "Closing Prepared Statement",
                                null, null, null);
            }

            mPreparedStatement.close();
        }
    }

    void deActivate()
        throws SQLException
    {
        // The component is unregistered and the name cleared first, so a repeated deActivate()
        // does not unregister twice.
        if (objectName != null)
        {
            Server.getServer().unregisterComponent(objectName);
            objectName = null;
        }

        // This must be false before close(), or a pooled statement would not actually be closed.
        mIsActive = false;

        close();
    }

    /**
     * This is permanent for the whole JVM, because a cancelled Timer cannot be restarted.
     */
    public static void stopTimer()
    {
        if (STMT_CANCEL_TIMER != null)
        {
            STMT_CANCEL_TIMER.cancel();
        }
    }

    /**
     * The following facilities provided by the PreparedStatement class are
     * not implemented. They raise an exception if any component or test
     * case fires these methods
     */

    public void setURL(int parameterIndex, URL x)
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public ParameterMetaData getParameterMetaData()
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public boolean getMoreResults(int current)
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public ResultSet getGeneratedKeys()
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public int executeUpdate(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public int executeUpdate(String sql, int columnIndexes[])
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public int executeUpdate(String sql, String columnNames[])
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public boolean execute(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public boolean execute(String sql, int columnIndexes[])
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public boolean execute(String sql, String columnNames[])
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public int getResultSetHoldability()
        throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    public void setObjectName(String name)
    {
        objectName = name;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public boolean isActive()
    {
        return mIsActive;
    }
    
    public boolean isPooled()
    {
        return mPooled;
    }
    
    public void setSqlStatement(String sql)
    {
        this.sqlStatement = sql;
    }
    
    public String getSqlStatement()
    {
        return sqlStatement;
    }

    //This method, executeJDBCReadOnlyQuery, executes the query once and cancels it
    //through a timer task if it does not complete within the query timeout
    public ResultSet executeJDBCReadOnlyQuery()
    throws JDBException, SQLException
    {
    // Unlike executeMSSQLQuery(), this executes only once with no retry. The same periodic cancel
    // schedule applies.
    StatementCancelTask statementCancelTask = new StatementCancelTask();
    ResultSet resultSet = null;
        
        if(SQL_QUERY_TIMEOUT != 0)
        {
            //Schedule the TimerTask to run after the first delay milliseconds, and again after every
            //"period" milliseconds after the first delay. The same SQL_QUERY_TIMEOUT is used for both the
            //delay and the period, so that if the query execution does not complete within the SQL query timeout
            //specified, then the TimerTask gets executed and the SQL statement is cancelled.
            STMT_CANCEL_TIMER.schedule(statementCancelTask, SQL_QUERY_TIMEOUT, SQL_QUERY_TIMEOUT);
        }
        
        try
        {
            resultSet = mPreparedStatement.executeQuery();
            //Do the following - cancel the task, set the task to null. If there is no exception thrown,
            //then query execution has completed within the set timeout.
            statementCancelTask.cancel();
            statementCancelTask = null;
            return resultSet;
        }
        catch (SQLException sqle)
        {
            String sqlState = sqle.getSQLState();
              
            sE1Logger.debug(JdeLogComponent.JDBJ, 
                            "SQLSTATE = " + sqlState,
                            null,
                            null,
                            null);
            
            // Every SQLException, whatever its SQLSTATE, is reported as QUERY_TIMED_OUT. Only the
            // SQLSTATE is logged, and only at debug level.
            statementCancelTask.cancel();
            statementCancelTask = null;

            StringBuffer msqSQL2kTimedOutMessageAllAttemptsFailed = new StringBuffer(200);

            msqSQL2kTimedOutMessageAllAttemptsFailed.append("Query failed to execute within the specified timeout of ");
            msqSQL2kTimedOutMessageAllAttemptsFailed.append(SQL_QUERY_TIMEOUT);
            msqSQL2kTimedOutMessageAllAttemptsFailed.append(" ms. Timeout the Query ");

            sE1Logger.severe(JdeLogComponent.JDBJ,
                         msqSQL2kTimedOutMessageAllAttemptsFailed.toString(),
                         null,
                         null,
                         null);

            throw new JDBException (JDBErrorCode.QUERY_TIMED_OUT, null, null);
        }

    }
    
	/**
	 * This overrides the system property for all statements in the JVM and affects later
	 * setFormOfUse() calls.
	 */
	public static void setVarChar(boolean b) {
		bVarChar2 = b;
	}

	public static boolean isVarChar() {
		return bVarChar2;
	}  
}
