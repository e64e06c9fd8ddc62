/*
 * Commits or rolls back a JDBC connection directly, wrapping each call in an optional
 * performance-monitor transaction read from a thread-local property. commit and rollback share one
 * shape: check that the connection is open, start a monitor instance if a monitor is present and
 * not masked, run the JDBC operation, then record the auto-commit flag and stop the instance.
 * begin and setRollbackOnly do nothing, so the connection's own transaction state is all these
 * calls act on. Any SQLException, including one from the open check, is rethrown as a JDBException
 * with the SQL_EXCEPTION_OCCURRED code.
 */
package com.brivoza.database.impl.sql;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.base.JDBTransaction;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

import java.sql.Connection;
import java.sql.SQLException;

class SQLPhysicalTransaction implements JDBTransaction {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(SQLPhysicalTransaction.class);

	/**
	 * May be null; commit and rollback then do nothing.
	 */
	private Connection mConnection;
	
	SQLPhysicalTransaction(Connection connection) throws JDBException {
		mConnection = connection;
	}
	
	@Override
	public void begin() throws JDBException {
	}

	@Override
	public void setRollbackOnly() throws JDBException {
	}
	
	@Override
	public void commit() throws JDBException {
		try {
			// A null or closed connection makes commit a silent no-op rather than an error.
			if(mConnection != null && ! mConnection.isClosed()) {
				
				IPSPerf jdbjProductPMU = null;
		        IPSPerfParams jdbjSqlCommitParams = null;                 
		        IPSPerfTrans jdbjSqlCommitInitTransaction = null;
		        IPSPerfTransInst jdbjSqlCommitInitTransactionInstance = null;
		        IPSPerfTransInst jdbjSqlCommitTransactionInstance = null;
		        IPSPerfContexts jdbjContexts = null;
		        
		        // For performance monitor on Commits in JDBj SQL
				jdbjProductPMU = (IPSPerf) JDBThreadLocalProperty.getInstance().
						getProperty(JDBPropertyName.IPS_PERF_MON);

				// If the performance monitor is on, start a transaction for the commit
				if (jdbjProductPMU != null && ! jdbjProductPMU.isMasked(6)) {
					// The debug text names the same 201 value that is passed to newTransaction
					// below.
					if (sE1Logger.isDebug()){
						StringBuffer buf = new StringBuffer(286);
						buf.append("Performance Monitor is on for JDBj commit with PMU: ");
						buf.append(201);
						buf.append(".");
						sE1Logger.debug(JdeLogComponent.JDBJ, buf.toString(), null, null, null);
					}

					// This stays null when the monitor is absent or masked, which also leaves the
					// start instance null and skips the stop block.
					jdbjSqlCommitInitTransaction = jdbjProductPMU.newTransaction(2, 
												201, 6);

					if(jdbjSqlCommitInitTransaction != null)
		            {
		                jdbjContexts = jdbjSqlCommitInitTransaction.newContexts();                                          
					    jdbjSqlCommitParams = jdbjSqlCommitInitTransaction.newParams();
					    // The stop block keys on this instance, so if newTransaction returned
					    // null, neither start nor stop happens.
					    jdbjSqlCommitInitTransactionInstance = jdbjSqlCommitInitTransaction.start(jdbjSqlCommitParams,jdbjContexts, "Start JDBj SQL Commit"); 
		            }
				}
				
				// The stop block runs only when this returns normally; a SQLException here goes
				// straight to the catch.
				mConnection.commit();
				
				// If the performance monitor is on, stop the commit transaction
				if (jdbjProductPMU != null && ! jdbjProductPMU.isMasked(6) && 
						jdbjSqlCommitInitTransactionInstance != null) {		// If the commit started properly, then stop
					if(jdbjContexts != null && jdbjSqlCommitParams != null)                          
					{                                         
					       	// Auto-commit is read after the commit, so it reflects the
					       	// connection's mode at this point: true gives 0, false gives 1.
					       	int autoCowinlt =  mConnection.getAutoCommit() ? 0 : 1;
						    jdbjSqlCommitParams.setNumeric(0, autoCowinlt); // cowinlt number, 0 means autocommit, 1 means no auto commit                                                                                 
						    jdbjSqlCommitParams.setString(6, "Not Applicable");	//no transaction type for SQL commits  
					} 
					
					// stop is called whenever an instance was started, even if the params or
					// contexts are null and were not filled in.
					jdbjSqlCommitInitTransactionInstance.stop(1,
												jdbjSqlCommitParams, jdbjContexts, "Stop JDBj SQL Commit");  
				}
			}
		} catch(SQLException sqle) {
			// The driver exception is kept as the cause, and its message as the text.
			throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle,
					sqle.getMessage());
		}
	}

	@Override
	public void rollback() throws JDBException {
		try {
			// Same guard as commit: a null or closed connection makes rollback a no-op.
			if(mConnection != null && ! mConnection.isClosed()) {
					
				IPSPerf jdbjProductPMU = null;
		        IPSPerfParams jdbjSqlRollbackParams = null;               
		        IPSPerfTrans jdbjSqlRollbackInitTransaction = null;
		        IPSPerfTransInst jdbjSqlRollbackInitTransactionInstance = null;
		        IPSPerfTransInst jdbjSqlRollbackTransactionInstance = null;
		        IPSPerfContexts jdbjContexts = null;
		        
		        // For performance monitor on rollbacks in JDBj SQL
				jdbjProductPMU = (IPSPerf)JDBThreadLocalProperty.getInstance().
						getProperty(JDBPropertyName.IPS_PERF_MON);

				// If the performance monitor is on, start a transaction for the rollback
				if (jdbjProductPMU != null && ! jdbjProductPMU.isMasked(6)) {
					if (sE1Logger.isDebug()){
						StringBuffer buf = new StringBuffer(286);
						buf.append("Performance Monitor is on for JDBj rollback with PMU: ");
						buf.append(201);
						buf.append(".");
						sE1Logger.debug(JdeLogComponent.JDBJ, buf.toString(), null, null, null);
					}


					// Built with the same arguments as the commit transaction; only the start and
					// stop labels differ.
					jdbjSqlRollbackInitTransaction = jdbjProductPMU.newTransaction(2, 
												201, 6);

					if(jdbjSqlRollbackInitTransaction != null)
		            {
		            	jdbjContexts = jdbjSqlRollbackInitTransaction.newContexts();                                          
					    jdbjSqlRollbackParams = jdbjSqlRollbackInitTransaction.newParams();
					    jdbjSqlRollbackInitTransactionInstance = jdbjSqlRollbackInitTransaction.start(jdbjSqlRollbackParams,jdbjContexts, "Start JDBj SQL Bollback"); 
		            }
				}
				
				// As in commit, the stop block runs only when this returns normally.
				mConnection.rollback();
				
				// If the performance monitor is on, stop the rollback transaction
				if (jdbjProductPMU != null && ! jdbjProductPMU.isMasked(6) && 
						jdbjSqlRollbackInitTransactionInstance != null) {		//If the rollback started properly then stop 
					if(jdbjContexts != null && jdbjSqlRollbackParams != null)                          
					{                                         
					       // Same mapping as commit, read after the rollback: auto-commit on gives
					       // 0, off gives 1.
					       int autoCowinlt =  mConnection.getAutoCommit() ? 0 : 1;
						   jdbjSqlRollbackParams.setNumeric(0, autoCowinlt); // cowinlt number, 0 means autocommit, 1 means no auto commit                                                                                 
						   jdbjSqlRollbackParams.setString(6, "Not Applicable");	//no transaction type for SQL rollbacks  
					} 
					
					jdbjSqlRollbackInitTransactionInstance.stop(1,
												jdbjSqlRollbackParams, jdbjContexts, "Stop JDBj SQL Rollback");  
				}
			}
		} catch(SQLException sqle) {
			// Wraps the driver exception the same way commit does.
			throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, sqle,
					sqle.getMessage());
		}
	}
}
