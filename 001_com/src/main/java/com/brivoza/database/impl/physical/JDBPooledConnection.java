package com.brivoza.database.impl.physical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.BaseCacheStatistics;
import com.brivoza.base.util.Counter;
import com.brivoza.base.util.FiniteHashMap;
import com.brivoza.database.base.JDBException;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.services.objectlookup.DatabaseType;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * 
 * This class wraps a native Connection object and performs additional processing
 * relative to the statement cache and connection cache
 * 
 * 
 **/
public class JDBPooledConnection extends ConnectionDecorator implements Connection {

	/**
	 * This is the isolation name that setTransactionIsolation(String) resolves to the per-database
	 * default level. close() passes it when returning a connection to the pool.
	 */
	private static final String DEFAULT_TRANSACTION_ISOLATION_LEVEL = "default";
	
	/**
	 * The connection pool logger variable 
	 */
	private static E1Logger sE1Logger =  JdeLog.getE1Logger(JDBPooledConnection.class);
	
	/**
	 * The native connection wrapped through JDB
	 */
	private Connection mConnection; 
	
	/**
	 * The key identifying the owning Connection pool of this connection
	 */
	private String[] mPpoolKey;

	/**
	 * does this connection represent a phisycal connection or is it looping back to the java application connection logical disconnect
	 */
	private boolean mIsActive = true;
	
	/**
	 * checked-in status of this phisycal connection with the connection manager
	 */
	private boolean mIsCheckedIn = false;
	
	/**
	 * Flag indicating if we are going to cache this connections prepared statements
	 */
	private boolean mCachePreparedStatements;
	
	/**
	 * This statement map is to reuse prepared statements if possible.
	 * It has a finite number of stored items. Statements evicted by the finite map are deactivated.
	 */
	private FiniteHashMap mPreparedStatementMap;

	/**
	 * Statistics for the Prepared Statement Cache effectiveness
	 */
	private BaseCacheStatistics mCacheStatistics;

	
	/**
	 * A counter shared through the constructor. Each cached statement increments it once, and each
	 * eviction or purge decrements it once.
	 */
	private Counter mTotalCachedStatements;
	
	/**
	 * cached database isolation level
	 */
	private int mDbIsolationLevel = -1;
	
	private DatabaseType mDatabaseType;
	
	/**
	 * Set only when the driver class is the AS400 native one. It selects the no-isolation path in
	 * setAutoCommit and setTransactionIsolation.
	 */
	private boolean mIsAS400NativeJDBCDriverConnection = false;
	
	private static final String AS400_NATIVE_CONNECTION_NAME = "com.ibm.db2.jdbc.app.DB2Connection";
	
	private int mDefaultTransactionIsolationLevel = -1;

	/**
	 * This identifier is fixed for the life of the wrapper and is returned by getUniqueId.
	 */
	private String uniqueId = E1AgentUtils.createUniqueId();
	
	private String objectName = null;

        /**
	  * Wraps the native connection, registers it as a runtime metric and sets its initial isolation level
	  */
	 JDBPooledConnection(DatabaseType  aDatabaseType, Connection aConnection, String [] aPoolKey, 
			 boolean aCachePreparedStatements, int anInitialCapacity, int anInitialLoadFactor, 
			 BaseCacheStatistics aCacheStatistics, Counter aTotalCachedStatementsCounter) {
		
		super(aConnection);
		
		mConnection =aConnection;
		mPpoolKey = aPoolKey;
		mCachePreparedStatements =aCachePreparedStatements;

		
		// This is the bounded per-connection statement cache. Entries beyond its limit are evicted
		// and deactivated by prepareStatement.
		mPreparedStatementMap = new FiniteHashMap(anInitialCapacity,anInitialLoadFactor);
		mCacheStatistics = aCacheStatistics;
		mTotalCachedStatements = aTotalCachedStatementsCounter;
		
		mDatabaseType = aDatabaseType; 

		// create the Java agent attributes
		Hashtable metricTablePropsConnection = new Hashtable();
		String poolId =null;
		
		// A two-element pool key is identified by its second element, any other length by its
		// first. An empty key array throws ArrayIndexOutOfBoundsException here. The same rule is
		// repeated in prepareStatement and getPoolKey.
		if (aPoolKey.length ==2)
			poolId = Integer.toString(aPoolKey[1].hashCode());
		else
			poolId = Integer.toString(aPoolKey[0].hashCode());
		
		// put in poolId
		metricTablePropsConnection.put("poolId", poolId);
		// This connectionId comes from a separate createUniqueId call, so it differs from the
		// value returned by getUniqueId.
		metricTablePropsConnection.put(
				"connectionId", 
				E1AgentUtils.createUniqueId());
		
		metricTablePropsConnection.put("metricGroup", "JDBj");
		
		// The returned name is kept so that deActivate can unregister this connection.
		objectName = Server.getServer().registerRuntimeMetric(this,
				metricTablePropsConnection, "jdb_pooled_connection");
		
		// UDB keeps the driver's current level as its default and then runs at read uncommitted.
		// The AS400 native driver, recognised by its class name ignoring case, runs with no
		// isolation. Any other driver uses the default reported by its metadata. An SQLException
		// is swallowed, which can leave mDefaultTransactionIsolationLevel at -1.
		try
		{
			if(aDatabaseType.isUDB())
			{
				mDefaultTransactionIsolationLevel = aConnection.getTransactionIsolation();
	            setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			}
			else if(aDatabaseType.isAS400() && (aConnection.getClass().getName().equalsIgnoreCase(AS400_NATIVE_CONNECTION_NAME)))
			{
				mIsAS400NativeJDBCDriverConnection = true;
	            setTransactionIsolation(Connection.TRANSACTION_NONE);
			}
			else
			{
	            mDefaultTransactionIsolationLevel = aConnection.getMetaData().getDefaultTransactionIsolation();
	            setTransactionIsolation(mDefaultTransactionIsolationLevel);
			}
		}
		catch(SQLException sqle)
		{
			// We don't want to show this exception
		}
	}
	
	/**
	 * While active, this method will simulate closing the phisycal connection, and in fact this connection will be recycled
	 * by this Connection Pool. Once deactivated, the phisycal connection is closed.
	 */
	public void close() throws SQLException {
		
        JDBConnectionPool lJDBConnectionPool = JDBConnectionPool.getInstance();
        
        // this connection we want to wrap it off represents and is a pooled connection
        if (mIsActive == true){
        	// if the JDBC client left auto commit off, restore auto commit and the default isolation before returning to pool
			if (mConnection.getAutoCommit() == false){
				mConnection.setAutoCommit(true);
				// Auto-commit is restored before the isolation is reset, because on UDB
				// setAutoCommit itself changes the isolation level.
				this.setTransactionIsolation(DEFAULT_TRANSACTION_ISOLATION_LEVEL);
			}
        	
			synchronized(lJDBConnectionPool)
        		{
				try {
        			lJDBConnectionPool.checkIn(mPpoolKey,this);
				} catch (JDBException e) {
					// Ignore, pool was already closed
				}
        		
        		}// end synchronized
        }
        else
        {
        	// the connection pool is currently closing pooled connections
        	// this phisycal connection needs to be released
        	purgePreparedStatements();
            
        	if (mConnection != null && !mConnection.isClosed()) {
                if (sE1Logger.isDebug())
                  sE1Logger.debug(JdeLogComponent.JDBJ,"Closing connection", null, null, null);
                
                mConnection.close();
            }
        }
        
	}

    
    /**
     * Analyzes the specified sqlStatement to see if a PreparedStatement can be
     * reused. This method uses the connection's statement cache and 
     * returns a JDBJ wrapped PreparedStatement. If the SQL Statement for the specified
     * configuration was prepared previously then this Statement will be reused, otherwise 
     * a new Prepared Statement will be produced and added to the cache 
     * Callable statements are NOT cached!
     * @param sqlStatement an SQL statement that may contain one or more '?' IN parameter placeholders 
	 * @return the currently cached statement or a newly prepared one
     * @throws SQLException
     */
	public PreparedStatement prepareStatement(String sqlStatement) throws SQLException {
		// The defaults are forward-only and read-only, so this overload shares cache entries with
		// explicit calls that use those two settings.
		return prepareStatement(sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	/**
	 * Similar to the inherited ancestor, but uses the Cache
     * Analyzes the specified sqlStatement to see if a PreparedStatement can be
     * reused. This method uses the connection's statement cache and 
     * returns a JDBJ wrapped PreparedStatement. If the SQL Statement for the specified
     * configuration was prepared previously then this Statement will be reused, otherwise 
     * a new Prepared Statement will be produced and added to the cache 
     * Callable statements are NOT cached!
	 * @param sqlStatement
	 * @param resultSetScrollability
	 * @param resultSetConcurrency
	 * @return the currently cached statement or a newly prepared one
	 * @throws SQLException
	 */
	public PreparedStatement prepareStatement(String sqlStatement, 
			int resultSetScrollability, int resultSetConcurrency) throws SQLException {
        
        JDBPreparedStatement jdbPreparedStatementAdapter = null;
		if(mCachePreparedStatements)
		{
			// the cache key combines the SQL text with the result set settings
			StringBuffer sb = new StringBuffer(sqlStatement.length()+10);
            sb.append(sqlStatement);
            sb.append("_");
            sb.append(resultSetScrollability);
            sb.append("_");
            sb.append(resultSetConcurrency);
			
            // Worked example: "SELECT 1" with TYPE_FORWARD_ONLY (1003) and CONCUR_READ_ONLY (1007)
            // gives the key "SELECT 1_1003_1007". The same SQL with other result set settings is
            // cached as a separate statement.
            String preparedStatementKey = sb.toString();
            
			jdbPreparedStatementAdapter = (JDBPreparedStatement)mPreparedStatementMap.get(preparedStatementKey);
            
            Object [] lArrayToRemoveFromCache;
            
			if (jdbPreparedStatementAdapter == null){
				
				PreparedStatement realPreparedStatement =	mConnection.prepareStatement(sqlStatement,resultSetScrollability, resultSetConcurrency);
				// The true flag marks the statement as cached, so the caller's close must not
				// release it. Line 326 passes false for uncached ones.
				jdbPreparedStatementAdapter = new JDBPreparedStatement(realPreparedStatement, true);
				jdbPreparedStatementAdapter.setSqlStatement(sqlStatement);
				
				// create the Java agent attributes
				Hashtable metricInfo = new Hashtable();
				String poolId =null;
				
				if (mPpoolKey.length ==2)
					poolId = Integer.toString(mPpoolKey[1].hashCode());
				else
					poolId = Integer.toString(mPpoolKey[0].hashCode());
				
				// put in poolId
				metricInfo.put("poolId", poolId);
				metricInfo.put("metricGroup", "JDBj");
				metricInfo.put("statementId", E1AgentUtils.createUniqueId());
				
				// register the JDBJ statement as a runtime agent object
				jdbPreparedStatementAdapter.setObjectName(Server.getServer().registerRuntimeMetric(jdbPreparedStatementAdapter,
						metricInfo, "jdb_prepared_statement"));

				// put returns the entries evicted to stay within the map's limit, or null. Each
				// evicted statement is deactivated and uncounted before the new one is counted
				// below.
				lArrayToRemoveFromCache = mPreparedStatementMap.put(preparedStatementKey, jdbPreparedStatementAdapter);
				
				if (sE1Logger.isDebug()){
					StringBuffer m = new StringBuffer(286);
					m.append("Prepared Statement added to cache : ")
					.append(sqlStatement).append(" - Current Cache Size :").append(mPreparedStatementMap.size());
					sE1Logger.debug(JdeLogComponent.JDBJ, m.toString(), null, null, null);	
				}				
				
				
				if (lArrayToRemoveFromCache!= null){
					for (int i=0; i < lArrayToRemoveFromCache.length; i++){
						((JDBPreparedStatement)lArrayToRemoveFromCache[i]).deActivate();
						// Decremented once per evicted statement, balancing the increment that
						// statement received when it was added.
						mTotalCachedStatements.decrement();
					}
					
					if (sE1Logger.isDebug()){
						sE1Logger.debug(JdeLogComponent.JDBJ,
								"Prepared Statement removed from cache  - Current Cache Size :" + 
								mPreparedStatementMap.size(), null, null, null);	
					}
				}
				
				mTotalCachedStatements.increment();
                mCacheStatistics.markMiss();
			}
			else{
				mCacheStatistics.markHit();
				if (sE1Logger.isDebug()){
					StringBuffer m = new StringBuffer(286);
					m.append("Prepared Statement obtained from cache : ")
					.append(sqlStatement).append(" - Current Cache Size :").append(mPreparedStatementMap.size());
					sE1Logger.debug(JdeLogComponent.JDBJ, m.toString(), null, null, null);	
				}				
			}


		}

		else{
			PreparedStatement realPreparedStatement =	mConnection.prepareStatement(sqlStatement,resultSetScrollability, resultSetConcurrency);
			jdbPreparedStatementAdapter = new JDBPreparedStatement(realPreparedStatement, false);
		}
		
		return jdbPreparedStatementAdapter;
		
	}

        /**
	  * Starts or end a transaction based on the value of the <CODE>aAutoCommitMode</CODE> argument.
	  *@param aAutoCommitMode  this field specifies to start (false) or end (true) transaction 
	  */
	 public void setAutoCommit(boolean aAutoCommitMode) throws SQLException {
		// On MSDE and SSE the driver's auto-commit mode is never changed. The isolation handling
		// below still runs for every type.
		if(!mDatabaseType.isMSDE() && !mDatabaseType.isSSE())
		{
			mConnection.setAutoCommit(aAutoCommitMode);
		}
		
		if(mDatabaseType.isUDB())
		{
			// UDB uses read committed while a transaction is open and returns to the level saved
			// in the constructor when auto-commit is turned back on.
			if (aAutoCommitMode == false){
				this.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			}
            else
            {
               setTransactionIsolation(mDefaultTransactionIsolationLevel);   
            }
		}
		else if(mIsAS400NativeJDBCDriverConnection && aAutoCommitMode == true)
			setTransactionIsolation(Connection.TRANSACTION_NONE);
	}	
	
	 /**
	  * Changes the transaction isolation of the connection by name. If the client changes the isolation level to the default value,
	  * JDBJ will change the level to the default transaction isolation for this connection
	  * @param aTransactionIsolation
	  * @throws SQLException
	  */
	 public void setTransactionIsolation(String aTransactionIsolation) throws SQLException
	 {
        // "default" resolves per database: UDB gives read uncommitted, the AS400 native driver
        // gives none, and any other driver gets its metadata default. Any unrecognised name is
        // ignored without error, and a null name throws NullPointerException.
        if(aTransactionIsolation.equals(DEFAULT_TRANSACTION_ISOLATION_LEVEL))
        {
            if(mDatabaseType.isUDB())
                setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            else if (mIsAS400NativeJDBCDriverConnection)
                setTransactionIsolation(Connection.TRANSACTION_NONE);
            else
            {
               setTransactionIsolation(mDefaultTransactionIsolationLevel);   
            }
        }
        else if(aTransactionIsolation.equals("none"))
			setTransactionIsolation(Connection.TRANSACTION_NONE);
		else if(aTransactionIsolation.equals("read uncommitted"))
			setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
		else if(aTransactionIsolation.equals("read committed"))
			setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		else if(aTransactionIsolation.equals("repeatable read"))
			setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
		else if(aTransactionIsolation.equals("serializable"))
			setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
	 }
	 	
	 /**
	  * Sets this connection's transaction isolation level
	  */
	 public void setTransactionIsolation(int aTransactionLevel) throws SQLException {
        
		// The driver call is skipped when the cached level already matches, except on UDB, which
		// always sends it. mDbIsolationLevel starts at -1, so the first call always reaches the
		// driver. The cache stays correct only if isolation changes go through this method and not
		// straight to mConnection.
		if (mDbIsolationLevel == aTransactionLevel && !mDatabaseType.isUDB()){
			// we do not need to send a request
			// the level is already set
		}
		else{
			mDbIsolationLevel = aTransactionLevel;
			mConnection.setTransactionIsolation(aTransactionLevel);
		}
		
	 }
	
	public void deActivate() throws SQLException {
		// The flag must be cleared before close(), so that close() releases the physical
		// connection and its cached statements instead of checking this wrapper back into the
		// pool.
		this.mIsActive = false;
		try{
			close();
			// The metric is unregistered once and objectName is cleared. If close() throws, the
			// registration is left in place and the exception is rethrown after logging.
			if (objectName != null){
	    		Server.getServer().unregisterComponent(objectName);
			    objectName = null;
			}
		}
		catch(SQLException e){
			sE1Logger.severe(JdeLogComponent.JDBJ, "Failed to close JDBJ connection=" + this + ",native connection=" + mConnection, null, null, e);
			throw e;
		}
	}
	
	
	/**
	 * Returns the checked-in flag of this Pooled connection.
	 * @return  the checked-in flag of this pooled connection
	 */
	boolean getConnectionCheckedInStatus(){
		
		return mIsCheckedIn;
	}
	
	void purgePreparedStatements() throws SQLException {

		// The keys are copied first, so the map is not modified while its key set is being
		// iterated.
		Iterator iterator =  mPreparedStatementMap.keySet().iterator();
		List aKeysList = new LinkedList();
		
		while (iterator.hasNext()){
			String k = (String) iterator.next();
			aKeysList.add(k);
		}
		
		String key = null;
		List lListOfKeysToRemove = aKeysList;
		
		Iterator i = lListOfKeysToRemove.iterator();
		
		while (i.hasNext()){
			key = (String)i.next();
			
			if (sE1Logger.isDebug()){
				sE1Logger.debug(JdeLogComponent.JDBJ,
						"Clearing " + key + 
						" from the PreparedStatement Map.", null, null, null);	
			}

			
			((JDBPreparedStatement)mPreparedStatementMap.remove(key)).deActivate();
			mTotalCachedStatements.decrement();
		}
	}
	
	/**
	 * Sets the checked-in flag of this Pooled connection.
	 * @param aFlag  the checked-in flag of this pooled connection
	 */
	void setConnectionCheckedInStatus(boolean aFlag){
		mIsCheckedIn = aFlag;
	}

	public void setHoldability(int arg0) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
		
	}

	public int getHoldability() throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public Savepoint setSavepoint() throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public Savepoint setSavepoint(String arg0) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public void rollback(Savepoint arg0) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
		
	}

	public void releaseSavepoint(Savepoint arg0) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public Statement createStatement(int arg0, int arg1, int arg2) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public PreparedStatement prepareStatement(
			String arg0, int arg1, int arg2, int arg3)
			throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}



	public PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public PreparedStatement prepareStatement(String arg0, int[] arg1)
			throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}

	public PreparedStatement prepareStatement(String arg0, String[] arg1)
			throws SQLException {
		throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
	}
	
	public long getPreparedStatementsCount(){
		return mTotalCachedStatements.get();
	}

	public String getDatabaseType() {
		return mDatabaseType.toString();
	}

	public double getHitsRatio() {
		return mCacheStatistics.getHitRatio();
	}

	public long getHits() {
		return mCacheStatistics.getHits();
	}
	
	public long getMisses() {
		return mCacheStatistics.getHits();
	}

	public long getTotalAccess() {
		return mCacheStatistics.getTotalAccesses();
	}

	public long getNumberOfEntries() {
		return mCacheStatistics.getNumberOfEntries();
	}

	/**
	 * Uses the same two-element rule as the constructor, but returns the key string rather than
	 * its hash.
	 */
	public String getPoolKey() {
		if (mPpoolKey.length ==2)
			return mPpoolKey[1];
		else
			return mPpoolKey[0];
		
	}
	
	public String getUniqueId() {
		return uniqueId;
	}

@Override
public Clob createClob() {
	return null;
}

@Override
public Blob createBlob() {
	return null;
}

@Override
public NClob createNClob() {
	return null;
}

@Override
public SQLXML createSQLXML() {
	return null;
}

@Override
public boolean isValid(int timeout) {
	return false;
}

@Override
public void setClientInfo(String name, String value) {
	
}

@Override
public void setClientInfo(Properties properties) {
	
}

@Override
public String getClientInfo(String name) {
	return null;
}

@Override
public Properties getClientInfo() {
	return null;
}

@Override
public Array createArrayOf(String typeName, Object[] elements) {
	return null;
}

@Override
public Struct createStruct(String typeName, Object[] attributes) {
	return null;
}

@Override
public Object unwrap(Class iface) {
	return null;
}

@Override
public boolean isWrapperFor(Class iface) {
	return false;
}
	

}
