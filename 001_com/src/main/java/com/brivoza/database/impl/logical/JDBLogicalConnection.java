package com.brivoza.database.impl.logical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Chain;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.condensed.JDBCondensedAccess;
import com.brivoza.database.impl.condensed.JDBCondensedAccessBase;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessFactory;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.database.impl.config.JDBPropertyChangeEvent;
import com.brivoza.database.impl.config.JDBPropertyChangeListener;
import com.brivoza.database.impl.resultset.JDBTimedResultSet;
import com.brivoza.database.impl.transaction.JDBLogicalTransaction;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.SecurityToken;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

import java.sql.SQLException;

/**
 * JDBj Logical Connection.
 */
public class JDBLogicalConnection extends JDBCondensedAccessBase implements JDBCondensedAccess
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBLogicalConnection.class);
  
  /** <code>ObjectLookup</code> service. */
  private ObjectLookupService mObjectLookupService;
  
  /** Flag controlling whether JDBj forces all database objects to be co-located in a single data source. */
  private JDBConnectionProperty mForceSingleDataSource;
  
  /** Logical transaction object. */
  private JDBLogicalTransaction mLogicalTransaction;
  
  /** Open result sets for the current connection. */
  private JDBOpenResultSets mOpenResultSets;
  
  /** Factory for creating and returning physical connection objects. */
  private JDBPhysicalAccessFactory mPhysicalConnectionFactory;
  
  /** Timeout after which read-only <code>ResultSet</code> objects are auto-closed. */
  private JDBConnectionProperty mResultSetTimeout;
  /**
   * Timeout after which updatable ResultSet objects are auto-closed. A negative value defers to
   * mResultSetTimeout.
   */
  private JDBConnectionProperty mUpdatableResultSetTimeout;
  
  /** User associated with the current connection. */
  private String mUser;
  
  /** The AutoCommit property */
  private JDBConnectionProperty mAutoCommit;
  
  /** Listener for Auto Commit changes. */
  private JDBPropertyChangeListener mAutoCommitListener;
  
  /**
   * Logical Connection constructor, default constructor hidden as constructor requires parameters.
   * 
   * @param pHandle parameters used to create JDBj connection
   * @param pUser The user ID as which JDBj was executed.
   * @param pObjectLookupService <code>ObjectLookup</code> service.
   * @param pPhysicalConnectionFactory factory used to create new connections.
   */
  public JDBLogicalConnection(JDBCondensedAccessHandle pHandle, String pUser,
                              ObjectLookupService pObjectLookupService,
                              JDBPhysicalAccessFactory pPhysicalConnectionFactory)
    throws JDBException
  {
    // The handle supplies every connection property read below, and the logical transaction is
    // built with the handle's TRANSACTION_TIMEOUT.
    super(pHandle);
    
    mOpenResultSets = new JDBOpenResultSets();
    
    mUser = pUser;
    
    mObjectLookupService = pObjectLookupService;
    
    mPhysicalConnectionFactory = pPhysicalConnectionFactory;
    
    // Read when a multi-object operation resolves its data sources, so a change to the property
    // applies to later operations.
    mForceSingleDataSource = pHandle.getConnectionProperty(JDBPropertyName.FORCE_SINGLE_DATA_SOURCE);
      
    mResultSetTimeout = pHandle.getConnectionProperty(JDBPropertyName.RESULT_SET_TIMEOUT);
    mUpdatableResultSetTimeout = pHandle.getConnectionProperty(JDBPropertyName.UPDATABLE_RESULT_SET_TIMEOUT);
    
    mLogicalTransaction = new JDBLogicalTransaction(pHandle.getConnectionProperty(JDBPropertyName.TRANSACTION_TIMEOUT));
    
    // The listener forwards every later change of the AUTO_COMMIT property to the logical
    // transaction, so this connection's commit mode follows the shared property.
    mAutoCommitListener = new JDBPropertyChangeListener()
    {
      public void propertyChanged(JDBPropertyChangeEvent pEvent)
        throws JDBException
      {
        mLogicalTransaction.setAutoCommit(pEvent.getBoolean());
      }
    };
    
    mAutoCommit = pHandle.getConnectionProperty(JDBPropertyName.AUTO_COMMIT);
    // The listener stays registered until close() removes it. Until then the property holds a
    // reference to this connection.
    mAutoCommit.addPropertyChangeListener(mAutoCommitListener);
  }
  
  /**
   * Closes the JDBj connection: closes all open result sets, stops listening for auto commit changes and marks
   * the logical transaction closed.
   *
   * @see JDBConnection#close()
   */   
  public void close()
    throws JDBException
  {
    // Result sets are closed first, while the listener and transaction are still in place, because
    // each open logical result set holds a physical connection.
    mOpenResultSets.closeAll();
    mAutoCommit.removePropertyChangeListener(mAutoCommitListener);
    // The transaction is marked closed last, after its result sets are closed and auto-commit
    // changes are no longer forwarded.
    mLogicalTransaction.markClosed();
  } //end: close()
  
  /**
   * Issues an SQL <code>SELECT COUNT(*)</code> against JDBj.
   *
   * @param parameters select parameters.
   * @return the number of rows that satisfied the select parameters criteria.
   * @see JDBConnection#count(JDBSelectParameters)
   */
  public long count(JDBSelectParameters parameters) 
    throws JDBException
  {
    long             result = 0;
    Object          localCall = null;
    Object          parentCall = null;
    IPSPerfTransInst perfecTransInst    = null;
    IPSPerfContexts  perfecContexts     = null; 
    IPSPerfParams    perfecParams       = null;
    
       // Performance UPM
    IPSPerf perfMonitor = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
    // The monitor comes from a thread-local property. When it is absent or masked, every perfec*
    // variable stays null and no performance data is recorded.
    if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.JDBJ, "Performance Monitor is on for JDBj count with PMU: 200.", null, null, null);
      
      IPSPerfTrans perfecTrans = perfMonitor.newTransaction( 2,
                                                            200,
                                                            6 );
      
      // newTransaction may return null, and then the instrumentation after the operation is
      // skipped.
      if (perfecTrans != null) {
        perfecContexts = perfecTrans.newContexts();
        perfecParams = perfecTrans.newParams();
        perfecTransInst = perfecTrans.start( perfecParams, perfecContexts, "Start COUNT" );
      }
    }
    
    // Marked before the data source is resolved, so a lookup failure still counts as an attempted
    // operation in this transaction.
    mLogicalTransaction.markBeforeOperation();

    DatabaseDataSource[] dataCollections = resolveDataSource(parameters.getDatabaseObjects());

    //At this point, we must either use an existing physical connection or create a
    //new one. Use resolvePhysicalConnection to abstract the details of this away from
    //the body of this method.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(dataCollections, parameters.getPrimaryDatabaseObject());
    
    try
    {
      result = physicalAccess.count(parameters);
      // The mask is checked again after the operation, and performance data is recorded only when
      // the monitor transaction actually started. A failed operation never reaches stop().
      if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
        if (perfecTransInst != null) {
          if (perfecContexts != null) {
             perfecContexts.set( 0,
                                    5200,
                                    parameters.getDatabaseObject().getName() );
             // The first data source is reported as the database, because all resolved sources
             // were required to reach the same database.
             perfecContexts.set( 1, 
                                    5201, 
                                    dataCollections[0].getDatabase());
          }
          if (perfecParams != null) {
            perfecParams.setNumeric(0, 1L);
            // Parameter 1 records 0 when the connection is in auto-commit mode and 1 otherwise. If
            // reading the mode throws SQLException, parameter 1 is left unset and the count result
            // is still returned.
            try {
              if (physicalAccess.getConnection().getAutoCommit())
                perfecParams.setNumeric(1, 0L);
              else
                perfecParams.setNumeric(1, 1L);
            } catch (SQLException e) {
              // Do nothing
            }
            perfecParams.setNumeric(2, 1L);
            perfecParams.setNumeric(3, result);
            perfecParams.setString(6, "Not Applicable");
          }

          perfecTransInst.stop(1, perfecParams, perfecContexts, "Stop COUNT");
        }
      }
    }
    catch(JDBException e)
    {
      // Recording the failure before rethrowing lets the logical transaction know that an
      // operation in it went wrong.
      mLogicalTransaction.markFailedOperation();
      throw e;
    }
    finally
    {
      // Outside a transaction, the physical connection lives for this one call and is closed here
      // on both success and failure. Inside a transaction it stays open because the transaction
      // owns it.
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
    
    return result;
  } //end: count(JDBSelectParameters)
  
  /**
   * Issues an SQL <code>DELETE</code> against JDBj.
   * 
   * @param parameters delete parameters.
   * @return the number of rows deleted by the operation.
   * @see JDBConnection#delete(JDBDeleteParameters)
   * @throws JDBException
   */
  public long delete(JDBDeleteParameters parameters)
    throws JDBException
  {
    long             result = 0;
    Object          localCall = null;
    Object          parentCall = null;
    IPSPerfTransInst perfecTransInst    = null;
    IPSPerfContexts  perfecContexts     = null; 
    IPSPerfParams    perfecParams       = null;
    
       // Performance UPM
    IPSPerf perfMonitor = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
    if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.JDBJ, "Performance Monitor is on for JDBj delete with PMU: 200.", null, null, null);
      
      IPSPerfTrans perfecTrans = perfMonitor.newTransaction( 2,
                                                            200,
                                                            6 );
      
      if (perfecTrans != null) {
        perfecContexts = perfecTrans.newContexts();
        perfecParams = perfecTrans.newParams();
        perfecTransInst = perfecTrans.start( perfecParams, perfecContexts, "Start DELETE" );
      }
    }
    
    mLogicalTransaction.markBeforeOperation();

    DatabaseDataSource dataCollection = resolveDataSource(parameters.getDatabaseObject());

    //At this point, we must either use an existing physical connection or create a
    //new one. Use resolvePhysicalConnection to abstract the details of this away from
    //the body of this method.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(dataCollection, parameters.getDatabaseObject());
    
    try
    {
      result = physicalAccess.delete(parameters);
      if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
        if (perfecTransInst != null) {
          if (perfecContexts != null) {
             perfecContexts.set( 0,
                                    5200,
                                    parameters.getDatabaseObject().getName() );
             perfecContexts.set( 1, 
                                    5201, 
                                    dataCollection.getDatabase());
          }
          if (perfecParams != null) {
            perfecParams.setNumeric(0, 4L);
            try {
              if (physicalAccess.getConnection().getAutoCommit())
                perfecParams.setNumeric(1, 0L);
              else
                perfecParams.setNumeric(1, 1L);
            } catch (SQLException e) {
              // Do nothing
            }
            perfecParams.setNumeric(2, 1L);
            perfecParams.setNumeric(3, result);
            perfecParams.setString(6, "Not Applicable");
          }

          perfecTransInst.stop(1, perfecParams, perfecContexts, "Stop DELETE");
        }
      }
      // The return happens inside the try, so the finally block still closes a non-transactional
      // connection after the result is computed.
      return result;
    }
    catch(JDBException e)
    {
      mLogicalTransaction.markFailedOperation();
      throw e;
    }
    finally
    {
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
  } //end: delete(JDBDeleteParameters)
  
  
  /**
   * Returns the transaction control object for the current connection.
   *  
   * @see JDBConnection#getTransaction()
   */
  public JDBTransaction getTransaction()
  {
    return mLogicalTransaction;
  } //end: getTransaction()

  /**
   * Inserts a single row into a database using JDBj.
   *
   * @param parameters holds the data to be inserted.
   * @return the number of rows affected by the underlying insert operation.
   * @see JDBConnection#insert(JDBInsertParameters)
   */
  public long insert(JDBInsertParameters parameters)
    throws JDBException
  {
    long             result = 0;
    Object          localCall = null;
    Object          parentCall = null;
    IPSPerfTransInst perfecTransInst    = null;
    IPSPerfContexts  perfecContexts     = null; 
    IPSPerfParams    perfecParams       = null;
    
       // Performance UPM
    IPSPerf perfMonitor = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
    if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.JDBJ, "Performance Monitor is on for JDBj insert with PMU: 200.", null, null, null);
      
      IPSPerfTrans perfecTrans = perfMonitor.newTransaction( 2,
                                                            200,
                                                            6 );
      
      if (perfecTrans != null) {
        perfecContexts = perfecTrans.newContexts();
        perfecParams = perfecTrans.newParams();
        perfecTransInst = perfecTrans.start( perfecParams, perfecContexts, "Start INSERT" );
      }
    }
    
    mLogicalTransaction.markBeforeOperation();

    DatabaseDataSource dataCollection =
      resolveDataSource(parameters.getDatabaseObject());

    //At this point, we must either use an existing physical connection or create a
    //new one. Use resolvePhysicalConnection to abstract the details of this away from
    //the body of this method.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(dataCollection, parameters.getDatabaseObject());

    try
    {
      result = physicalAccess.insert(parameters);
      if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
        if (perfecTransInst != null) {
          if (perfecContexts != null) {
             perfecContexts.set( 0,
                                    5200,
                                    parameters.getDatabaseObject().getName() );
             perfecContexts.set( 1, 
                                    5201, 
                                    dataCollection.getDatabase());
          }
          if (perfecParams != null) {
            perfecParams.setNumeric(0, 3L);
            try {
              if (physicalAccess.getConnection().getAutoCommit())
                perfecParams.setNumeric(1, 0L);
              else
                perfecParams.setNumeric(1, 1L);
            } catch (SQLException e) {
              // Do nothing
            }
            perfecParams.setNumeric(2, 1L);
            perfecParams.setNumeric(3, result);
            perfecParams.setString(6, "Not Applicable");
          }

          perfecTransInst.stop(1, perfecParams, perfecContexts, "Stop INSERT");
        }
      }
      return result;
    }
    catch(JDBException e)
    {
      mLogicalTransaction.markFailedOperation();
      throw e;
    }
    finally
    {
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
  } //end: insert(JDBInsertParameters)
  
  /**
   * Checks to see if the physical connection to use is available in the active transaction or needs to be created.
   * 
   * @param pDataCollection data source for which a physical connection is required.
   * @param pDatabaseObject database object being accessed.
   * @return the physical connection providing data access to <code>pDataCollection</code>.
   */
  private JDBPhysicalAccess resolvePhysicalConnection(DatabaseDataSource pDataCollection,
                                                          JDBDatabaseObject pDatabaseObject)
    throws JDBException
  {
    JDBPhysicalAccess physicalAccess = null;

    //Check to see if there is one currently available...
    boolean transactionActive = mLogicalTransaction.transactionIsActive();
    
    if(transactionActive == true)
    {
      // A transaction holds at most one physical connection per data source. Later operations on
      // the same data source reuse it, so they share one database transaction.
      physicalAccess = mLogicalTransaction.getParticipant(pDataCollection);

      //If found, return it...
      if(physicalAccess != null)
      {
        return physicalAccess;
      }
    }
    
    //If we get here, we are going to create a new physical connection...
    physicalAccess =
      mPhysicalConnectionFactory.newPhysicalAccess(getHandle(), pDataCollection, pDatabaseObject, mUser);

    //Transaction management...
    if(transactionActive == true)
    {
      // Only connections inside a transaction get the transaction log. A connection used for a
      // single operation gets a null log.
      physicalAccess.setOperationLog(mLogicalTransaction.getTransactionLog());
    }
    else
    {
      physicalAccess.setOperationLog(null);
    }
  
    if(transactionActive == true)
    {
      // Registering the connection hands its lifetime to the transaction. Because of this, the
      // callers skip closing it while the transaction is active.
      mLogicalTransaction.addParticipant(pDataCollection, physicalAccess);
    }

    return physicalAccess;
  } //end: resolvePhysicalConnection(DatabaseDataSource, JDBDatabaseObject)
  
  /**
   * Array form of resolvePhysicalConnection for operations spanning several database objects. The
   * whole array is passed to the factory, but the transaction participant is registered under
   * element 0 only.
   */
  private JDBPhysicalAccess resolvePhysicalConnection(DatabaseDataSource[] pDataCollection,
                                                          JDBDatabaseObject pDatabaseObject)
    throws JDBException
  {
    JDBPhysicalAccess physicalAccess = null;

    //Check to see if there is one currently available...
    boolean transactionActive = mLogicalTransaction.transactionIsActive();
    
    if(transactionActive == true)
    {
      // Within a transaction, a multi-object operation is keyed only by the first data source.
      // This is valid because resolveDataSource(JDBDatabaseObject[]) has already required all of
      // them to reach the same database.
      physicalAccess = mLogicalTransaction.getParticipant(pDataCollection[0]);

      //If found, return it...
      if(physicalAccess != null)
      {
        return physicalAccess;
      }
    }
    
    //If we get here, we are going to create a new physical connection...
    physicalAccess =
      mPhysicalConnectionFactory.newPhysicalAccess(getHandle(), pDataCollection, pDatabaseObject, mUser);

    //Transaction management...
    if(transactionActive == true)
    {
      physicalAccess.setOperationLog(mLogicalTransaction.getTransactionLog());
    }
    else
    {
      physicalAccess.setOperationLog(null);
    }
  
    if(transactionActive == true)
    {
      mLogicalTransaction.addParticipant(pDataCollection[0], physicalAccess);
    }

    return physicalAccess;
  } //end: resolvePhysicalConnection(DatabaseDataSource[], JDBDatabaseObject)
  
  /**
   * Looks up the data source for <code>pDatabaseObject</code> through the object lookup service.
   *
   * @param pDatabaseObject JDBj database object.
   * @return JDBj data source for <code>pDatabaseObject</code>.
   */
  private DatabaseDataSource resolveDataSource(JDBDatabaseObject pDatabaseObject)
    throws JDBException
  {
    DatabaseDataSource dataSource;
    String             collectionName;
    StringBuffer      messageBuffer;
    
    collectionName = pDatabaseObject.getName();
    
    try
    {
      // Every database object is looked up as ObjectType.TABLE.
      dataSource = mObjectLookupService.getDatabaseDataSource(collectionName, ObjectType.TABLE);
      
      if(sE1Logger.isDebug())
      {
        messageBuffer = new StringBuffer(100);
        messageBuffer.append("Resolved database object ").append(collectionName);
        messageBuffer.append(" to data source ").append(dataSource).append(".");
        
        sE1Logger.debug(JdeLogComponent.JDBJ, messageBuffer.toString(), null, null, null);
      }
      
      return dataSource;
    }
    catch(DataSourceNotFoundException e)
    {
      // The lookup service's DataSourceNotFoundException becomes a JDBException with
      // DATA_SOURCE_NOT_FOUND, and the original is kept as the cause.
      throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, e, e.getMessage());
    }
  } //end: resolveDataSource(JDBDatabaseObject)
  
  
  private DatabaseDataSource[] resolveDataSource(JDBDatabaseObject[] pDatabaseObjects)
    throws JDBException
  {
    DatabaseDataSource[] dataSources = null;
    
    if(pDatabaseObjects.length > 0)
    {
      dataSources = new DatabaseDataSource[pDatabaseObjects.length];
      // The first object's data source is the reference. The physical connection is keyed by it,
      // and the callers read its database name and isLocal flag.
      dataSources[0] = resolveDataSource(pDatabaseObjects[0]);
    }
    
    for (int i = 1; i < pDatabaseObjects.length; i++) {
      // With FORCE_SINGLE_DATA_SOURCE on, only the first object is looked up. Every other object
      // reuses that data source, so the check below always passes for them.
      if (mForceSingleDataSource.getBoolean() == true) {
        dataSources[i] = dataSources[0];
        
        if (sE1Logger.isDebug()) {
          StringBuffer messageBuffer = new StringBuffer(100);
          messageBuffer.append("Forcing database object ").append(pDatabaseObjects[i]);
          messageBuffer.append(" to single data source ").append(dataSources[0]).append(".");
          sE1Logger.debug(JdeLogComponent.JDBJ, messageBuffer.toString(), null, null, null);
        }
      } else
        dataSources[i] = resolveDataSource(pDatabaseObjects[i]);
    }

    // All data sources must resolve to the same physical database for a single SQL operation
    boolean doSQL = true;
    
    // Each data source is compared only with the first one, and pairs whose names match ignoring
    // case are accepted without further checks. When the names differ, both must have the same
    // database type, and then the per-type rule below decides whether they reach the same physical
    // database.
    for (int i = 1; doSQL && i < dataSources.length; i++) {
      if (!dataSources[0].getName().equalsIgnoreCase(dataSources[i].getName())) {
        
        // Any type mismatch rejects the operation. For a type not listed in the branches below,
        // doSQL stays true, so only the Unicode check at the end can reject it.
        if (dataSources[0].getDatabaseType() == dataSources[i].getDatabaseType()) {
          if (dataSources[0].getDatabaseType().isAS400())
            doSQL = dataSources[0].getServer().equalsIgnoreCase(dataSources[i].getServer());
          else if (dataSources[0].getDatabaseType().isSQLServer()) {
            // For SQL Server, the physical database names are compared only when both are
            // non-blank after trimming. For example, "PROD" and "prod" match. If either name is
            // blank, the logical database names are compared instead.
            if (dataSources[0].getPhysicalDatabase().trim().length() > 0 &&
                dataSources[i].getPhysicalDatabase().trim().length() > 0)
              doSQL = dataSources[0].getPhysicalDatabase().equalsIgnoreCase(dataSources[i].getPhysicalDatabase());
            else
              doSQL = (dataSources[0].getDatabase().equalsIgnoreCase(dataSources[i].getDatabase()));
          }
          else if (dataSources[0].getDatabaseType().isUDB())
            doSQL = (dataSources[0].getDatabase().equalsIgnoreCase(dataSources[i].getDatabase()));
          else if (dataSources[0].getDatabaseType().isOracle() || dataSources[0].getDatabaseType().isE1Oracle())
            doSQL = (dataSources[0].getDatabase().equalsIgnoreCase(dataSources[i].getDatabase()));
          else if (dataSources[0].getDatabaseType().isMSDE() || dataSources[0].getDatabaseType().isSSE() ) {
            if (dataSources[0].getPhysicalDatabase().trim().length() > 0 &&
                dataSources[i].getPhysicalDatabase().trim().length() > 0)
              doSQL = dataSources[0].getPhysicalDatabase().equalsIgnoreCase(dataSources[i].getPhysicalDatabase());
            else
              doSQL = (dataSources[0].getDatabase().equalsIgnoreCase(dataSources[i].getDatabase()));
          }
          
          // A Unicode mismatch rejects the operation even when the per-type rule above found the
          // same database.
          if (dataSources[0].isUnicode() != dataSources[i].isUnicode())
            doSQL = false;
        }
        else
          doSQL = false;
      }

    }
    
    // If one pair fails, the whole operation is refused with
    // CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED before any physical connection is opened.
    if (doSQL == true)
    {
      return dataSources;
    }
    else
    {
      throw new JDBException(JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED);
    }
  } //resolveDataSource(JDBDatabaseObject [])
  
  
  /** 
   * Selects a subset or superset of rows from an underlying JDBj mapped database table.
   *
   * @param parameters parameters by which the underlying rows from the associated database being extracted.
   * @return a <code>ResultSet</code> containing the rows queried from the database.
   * @see JDBConnection#select(JDBSelectParameters)
   */
  public JDBResultSet select(JDBSelectParameters parameters)
    throws JDBException
  {
    Object localCall = null;
    Object parentCall = null;
    IPSPerfTransInst perfecTransInst = null;
    IPSPerfContexts  perfecContexts = null; 
    IPSPerfParams    perfecParams = null;
    
       // Performance UPM
    IPSPerf perfMonitor = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
    if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.JDBJ, "Performance Monitor is on for JDBj select with PMU: 200.", null, null, null);
      
      IPSPerfTrans perfecTrans = perfMonitor.newTransaction( 2,
                                                            200,
                                                            6 );
      
      if (perfecTrans != null) {
        perfecContexts = perfecTrans.newContexts();
        perfecParams = perfecTrans.newParams();
        perfecTransInst = perfecTrans.start( perfecParams, perfecContexts, "Start SELECT" );
      }
    }
    
    mLogicalTransaction.markBeforeOperation();

    DatabaseDataSource[] dataCollections =
      resolveDataSource(parameters.getDatabaseObjects());

    JDBPhysicalAccess physicalAccess = null;
    JDBResultSet      physicalResultSet = null;

    try
    {
      //At this point, we must either use an existing physical connection or create a
      //new one. Use resolvePhysicalConnection to abstract the details of this away from
      //the body of this method.
      physicalAccess =
        resolvePhysicalConnection(dataCollections, parameters.getPrimaryDatabaseObject());

      physicalResultSet = physicalAccess.select(parameters);
      
      //If it is not a local collection, wrap in JDBTimedResultSet...
      if(dataCollections[0].isLocal() == false)
      {
        int resultSetTimeout = -1;
        
        //Work out if we wrap the result set in a timer or not...
        if(physicalResultSet.isUpdatable())
        {
          resultSetTimeout = mUpdatableResultSetTimeout.getInt();
                   
          //If the updatable result set timeout is negative, fall back to the read-only timeout...
          if(resultSetTimeout < 0)
          {
            resultSetTimeout = mResultSetTimeout.getInt();
          }
        }
        else
        {
          resultSetTimeout = mResultSetTimeout.getInt();
        }
        
        // A negative timeout disables auto-close, so the result set is returned unwrapped. Zero
        // still wraps.
        if(resultSetTimeout >= 0)
        {
          physicalResultSet = new JDBTimedResultSet(physicalResultSet, resultSetTimeout);
        }
      }
      
      // On success the physical connection is not closed here. It passes to the logical result set
      // together with the open-result-set registry, and close() later closes every registered
      // result set.
      JDBLogicalResultSet logicalResultSet =
        new JDBLogicalResultSet(physicalResultSet, physicalAccess, mOpenResultSets, mLogicalTransaction);

      if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
        if (perfecTransInst != null) {
          if (perfecContexts != null) {
             perfecContexts.set( 0,
                                    5200,
                                    parameters.getDatabaseObject().getName() );
             perfecContexts.set( 1, 
                                    5201, 
                                    dataCollections[0].getDatabase());
          }
          if (perfecParams != null) {
            perfecParams.setNumeric(0, 1L);
            try {
              if (physicalAccess.getConnection().getAutoCommit())
                perfecParams.setNumeric(1, 0L);
              else
                perfecParams.setNumeric(1, 1L);
            } catch (SQLException e) {
              // Do nothing
            }
            perfecParams.setNumeric(2, 1L);
            perfecParams.setString(6, "Not Applicable");
          }

          perfecTransInst.stop(1, perfecParams, perfecContexts, "Stop SELECT");
        }
      }
      
      return(logicalResultSet);            
    }
    catch(JDBException e)
    {
      //Resources must be cleaned up if an exception occurred during processing...
      if(physicalAccess != null && mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
      
      throw e;
    }
  }
  
  /**
   * Adds this connection to the trace chain.
   *
   * @param pChain chain to which the current object is added.
   * @see JDBConnection#trace(Chain)
   */
  public void trace(Chain pChain)
  {
    //Add the current object...
    pChain.add(this);
  } //end: trace(Chain)
  
  
  /**
   * Updates records in the database using JDBj.
   *
   * @param parameters parameters identifying updates and the records which are affected by the update operation.
   * @return the number of records affected by the underlying update operation.
   * @see JDBConnection#update(JDBUpdateParameters)
   */
  public long update(JDBUpdateParameters parameters)
    throws JDBException
  {
    long             result = 0;
    Object          localCall = null;
    Object          parentCall = null;
    IPSPerfTransInst perfecTransInst    = null;
    IPSPerfContexts  perfecContexts     = null; 
    IPSPerfParams    perfecParams       = null;
    
       // Performance UPM
    IPSPerf perfMonitor = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
    if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
      if (sE1Logger.isDebug())
        sE1Logger.debug(JdeLogComponent.JDBJ, "Performance Monitor is on for JDBj update with PMU: 200.", null, null, null);
      
      IPSPerfTrans perfecTrans = perfMonitor.newTransaction( 2,
                                                            200,
                                                            6 );
      
      if (perfecTrans != null) {
        perfecContexts = perfecTrans.newContexts();
        perfecParams = perfecTrans.newParams();
        perfecTransInst = perfecTrans.start( perfecParams, perfecContexts, "Start UPDATE" );
      }
    }
    
    mLogicalTransaction.markBeforeOperation();

    DatabaseDataSource dataCollection =
      resolveDataSource(parameters.getDatabaseObject());

    //At this point, we must either use an existing physical connection or create a
    //new one. Use resolvePhysicalConnection to abstract the details of this away from
    //the body of this method.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(dataCollection, parameters.getDatabaseObject());

    try
    {
      result = physicalAccess.update(parameters);
      if (perfMonitor != null && !perfMonitor.isMasked( 6 )) {
        if (perfecTransInst != null) {
          if (perfecContexts != null) {
             perfecContexts.set( 0,
                                    5200,
                                    parameters.getDatabaseObject().getName() );
             perfecContexts.set( 1, 
                                    5201, 
                                    dataCollection.getDatabase());
          }
          if (perfecParams != null) {
            perfecParams.setNumeric(0, 5L);
            try {
              if (physicalAccess.getConnection().getAutoCommit())
                perfecParams.setNumeric(1, 0L);
              else
                perfecParams.setNumeric(1, 1L);
            } catch (SQLException e) {
              // Do nothing
            }
            // Parameter 3 receives the number of rows the update affected.
            perfecParams.setNumeric(3, result);
            perfecParams.setNumeric(2, 1L);
            perfecParams.setString(6, "Not Applicable");
          }

          perfecTransInst.stop(1, perfecParams, perfecContexts, "Stop UPDATE");
        }
      }
      return result;
    }
    catch(JDBException e)
    {
      mLogicalTransaction.markFailedOperation();
      throw e;
    }
    finally
    {
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
  } //end: update(JDBUpdateParameters)
  
  /**
   * Returns the index information of the database object, without forcing a refresh.
   */
  public JDBIndexMap getIndexInfo (JDBDatabaseObject pDatabaseObject)
    throws JDBException
  {
    // Cached index information is used when present, because pForceRefresh is false.
    return getIndexInfo ( pDatabaseObject, false );
  }
  

  /**
   * @see com.brivoza.database.impl.condensed.JDBCondensedAccess#getIndexInfo(com.brivoza.database.base.JDBDatabaseObject, boolean)
   */
  public JDBIndexMap getIndexInfo ( JDBDatabaseObject pDatabaseObject, boolean pForceRefresh )
    throws JDBException
  {
    // getIndexInfo follows the same connection rules as the data operations. It reuses the
    // transaction's connection when one exists and closes its own connection otherwise.
    mLogicalTransaction.markBeforeOperation();

    //Resolve the data source associated with the collection of interest,
    //get the appropriate physical connection associated with it (if available).
    //If none available, JDBj will create one.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(resolveDataSource(pDatabaseObject), pDatabaseObject);

    try
    {
      return physicalAccess.getIndexInfo(pDatabaseObject, pForceRefresh);
    }
    finally
    {
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
  }
  

  /**
   * @see com.brivoza.database.impl.condensed.JDBCondensedAccessBase#getToken()
   */
  public SecurityToken getToken()
    throws JDBException
  {
    // This connection never supplies a security token. Callers always get NO_TOKEN_AVAILABLE.
    throw new JDBException(JDBErrorCode.NO_TOKEN_AVAILABLE);
  }

  /**
   * @see com.brivoza.database.impl.condensed.JDBCondensedAccess#doesTableExist(com.brivoza.database.base.JDBDatabaseObject)
   */
  public boolean doesTableExist(JDBDatabaseObject pDatabaseObject)
    throws JDBException
  {
    // doesTableExist resolves a connection like any other operation, so inside a transaction it
    // may add a participant for this data source.
    mLogicalTransaction.markBeforeOperation();

    //Resolve the data source associated with the collection of interest,
    //get the appropriate physical connection associated with it (if available).
    //If none available, JDBj will create one.
    JDBPhysicalAccess physicalAccess =
      resolvePhysicalConnection(resolveDataSource(pDatabaseObject), pDatabaseObject);

    try
    {
      return physicalAccess.doesTableExist(pDatabaseObject);
    }
    finally
    {
      if(mLogicalTransaction.transactionIsActive() == false)
      {
        physicalAccess.close();
      }
    }
  }
}
