package com.brivoza.jas.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.jas.UserSession;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.security.Session;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Properties;

/**
 * Server-side state of one transaction, held in TransactionFactory under its ID. Accessors call
 * touch(), and old manual commit transactions are rolled back by purgeOldTransactions. Once commit
 * or rollback runs, its resources are freed and it is removed from the factory.
 */
public class RemoteTransaction  {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RemoteTransaction.class);

	protected UserSession userSession;
	protected boolean manualCommit;
	protected String appName;
	protected boolean transactionDead;	
	protected TransactionID transactionID;
	/**
	 * Milliseconds from System.currentTimeMillis, set by touch().
	 */
	protected long lastAccess;


    /********************** for maintaining the remote transaction context ****************/
    private RemoteTranContext remoteTranContext = null;

    /********************** for maintaining the JDBj database access ****************/
    private JDBDatabaseAccess databaseAccess = null;
    /**
     * Set only for a manual commit connection, and signed off after that connection is closed.
     */
    private Session session = null;    
	
	/**
	 * Constructor 
	 * 
	 * @param theUserSession - user session used for the transaction
	 * @param theAppName - appname loaded and executed by this transaction
     * @param manualCommitValue - create a new JDBj connection to use for manual commit transaction
	 */
	public RemoteTransaction(UserSession theUserSession, String theAppName, boolean manualCommitValue) throws JASTransactionException {
	
		// Simply instantiate variables
		userSession = theUserSession;
		appName = theAppName;
        this.manualCommit = manualCommitValue;
		
		// Generate a new Transaction ID
		transactionID = new TransactionID();
		
		// "Touch" transaction to establish creation
		this.touch();
		
		// Inform the logs that we've started
        
        if (sE1Logger.isDebug()) {
            // 286 is only the starting capacity; the buffer grows for longer text.
            StringBuffer sb = new StringBuffer(286);
            sb.append("INFO - Transaction: Started, transactionID:");
            sb.append(transactionID);
            sb.append(", User Name : ");
            sb.append(theUserSession.getUserName());
            sb.append(", Environment : ");
            sb.append(theUserSession.getUserEnvironment());
            sb.append(", Role : ");
            sb.append(theUserSession.getUserRole());
            sb.append(" App Name : ");
            sb.append(theAppName);
            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null,  null);
        }	
	}

	/**
	 * Defaults to auto commit, which uses the user session's own connection.
	 */
	public RemoteTransaction(UserSession theUserSession, String theAppName) throws JASTransactionException {
		this(theUserSession, theAppName, false);
	}

	/**
	 * Get the TransactionID associated with this transaction
	 * 
	 * @return TransactionID
	 */
	public TransactionID getID() {
		return transactionID;
	}
	
	/**
	 * @return true if the transaction has been marked invalid
	 */
	public boolean isTransactionDead() {
		return transactionDead;
	}
	
	/**
	 * @return true if the transaction is a manual commit transaction 
	 */
	public boolean isManualCommit() {
		// Even this getter refreshes the access time, so the checks inside commit, rollback,
		// findConnection and the factory scans all count as activity.
		this.touch();
		return manualCommit;
	}  
	
	/**
	 * Mark the transaction as dead and roll it back.
	 * Any later request for a connection or RemoteTranContext will throw
	 * an exception.
	 */
	public synchronized void markInvalid() throws JASTransactionException {
		this.transactionDead = true;
		// rollback also frees resources and removes the entry from the factory. The flag makes
		// later getJDBDatabaseAccess and getRemoteTranContext calls throw.
		this.rollback();
	}

	
    /**
     * Returns a JDBj connection for this transaction.
     * A manual commit transaction gets its own connection, kept until the
     * transaction is committed or rolled back; otherwise the user session's
     * connection is used.
     * 
     * @return JDBDatabaseAccess - JDBJ connection
     */
    public JDBDatabaseAccess getJDBDatabaseAccess() throws JASTransactionException {       
        // Checked before the context is fetched, which creates the context and attaches this
        // connection to it on first use.
        if (isTransactionDead()) {
            throw new JASInvalidTransactionException("Transaction no longer valid.  Unable to provide JDBj logical connection for transactionID" + transactionID);
        } else {
            this.touch();
        }
        
        // Get the Remote Tran Context for this transaction
        RemoteTranContext theRemoteTranContext = this.getRemoteTranContext();
        
        // Get a logical connection for this user and transaction 
        return this.findConnection();
      }  
      
    /**
     * Return the user session associated with this transaction
     * 
     * @return UserSession
     */
    public UserSession getUserSession() {
        this.touch();
        return this.userSession;
    }   
      
       
    /**
     * Return the application name associated with this transaction 
     * 
     * @return String - appname
     */
    public String getAppName() {
        this.touch();
        return this.appName;
    }    
    
    /**
     * Return the remote transaction context associated with this transaction
     * 
     * @return RemoteTranContext
     */
    public synchronized RemoteTranContext getRemoteTranContext() throws JASTransactionException {

        // If the transaction is dead, then throw
        if (isTransactionDead()) {
            throw new JASInvalidTransactionException("Transaction no longer valid.  Unable to provide RemoteTranContext for transactionID" + transactionID);
        } else {
            // Touch the transaction to keep it alive
            this.touch();
        }
        
        // If we haven't yet created and RTC for this transaction
        // create it now and assign it a JDBj connection
        if (remoteTranContext == null) {          
            // Assigned before findConnection runs, so a new manual commit connection gets this
            // context as EXTERNAL_REMOTE_TRAN_CONTEXT rather than null.
            remoteTranContext = new RemoteTranContext(userSession.getUserEnv(), appName, this.manualCommit);
            remoteTranContext.setConnection(findConnection());            
        }

        return remoteTranContext;
    }

    /********************** for controlling the lifecycle of the transaction ****************/
    
    /**
     * Commit the transaction
     */
    public synchronized void commit() throws JASTransactionException {
      try {                           
          // Call commit on JDBJ database access, only for a
          // manual commit transaction
          if ((databaseAccess != null) && this.isManualCommit()) {
              // The JDBj connection commits before the context. A failure in either goes to the
              // catch, which rolls both back.
              databaseAccess.getTransaction().commit();
          }
          
          // Tell the RemoteTranContext to commit its connection
          if (remoteTranContext != null) {        
              remoteTranContext.commit();
          }         

          if (sE1Logger.isDebug()) {
              sE1Logger.debug(JdeLogComponent.JAS, "INFO - Transaction: Committed: " + this.transactionID, null, null,  null);        
          }
       } catch (Exception e) {
           // rollback already frees resources and removes the entry; the finally below then finds
           // the fields null and the entry gone.
           rollback();   
           sE1Logger.severe(JdeLogComponent.JAS, "Transaction Commit failed for transaction ID : " + this.getID() , null, null, e);
           throw new JASCommitFailedException("Transaction Commit failed for transaction ID : " + this.getID() , e);
       } finally {
           // Runs on success and on failure; resources are freed before the entry leaves the
           // factory.
           releaseAllResources();  
           TransactionFactory.remove(this.getID());
       }
    }


    /**
     * Rollback the transaction
     */
    public synchronized void rollback() throws JASTransactionException {
        // Separate try blocks, so a failed JDBj rollback still lets the context roll back.
        try {
            // Call rollback on JDBj database access, only for a
            // manual commit transaction
            if ((databaseAccess != null) && this.isManualCommit()) { 
                databaseAccess.getTransaction().rollback();
            }
        } catch (Exception e) {
	        StringBuffer sb = new StringBuffer(286);
	        sb.append("RemoteTransaction.rollback() : ");
	        sb.append("Failure occurred during JDBj rollback");
	        sb.append(", continuing rollback of callobjects for transaction ID ");
	        sb.append(this.getID());
            sE1Logger.severe(JdeLogComponent.JDBC, sb.toString(), null, null, e);                
		}
        try {
            // Tell the RemoteTranContext to rollback its connection
            if (remoteTranContext != null) {        
                remoteTranContext.rollback();
            }        
            
            if (sE1Logger.isDebug()) {
		        sE1Logger.debug(JdeLogComponent.JAS, "INFO - Transaction: Roll Back Completed: " + this.transactionID, null, null,  null);
            }  
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.JDBC, "Failure occurred during callobject rollback for transaction ID " + this.getID(), null, null, e);
        } finally {
            // Resources are freed and the entry removed even when both rollbacks failed.
            releaseAllResources();    
            TransactionFactory.remove(this.getID());
        }
    }

    /********************** for managing connection resources **********************/

    /**
     * Free the RemoteTranContext and close the manual commit JDBj connection
     */
    protected void releaseAllResources() throws JASTransactionException {

        // If we have created a RemoteTranContext for this transaction,
        // then call its free method
        if (remoteTranContext != null) {
            // Cleared so a second release, as in a failed commit, does not free the context again.
            remoteTranContext.free();    
            remoteTranContext = null;    
        }
        
        // A non manual transaction borrowed the session's connection, so it is not closed and
        // databaseAccess keeps pointing at it.
        if ((databaseAccess != null) && this.isManualCommit()) {
            try {
                databaseAccess.close();
                // signoff runs only if close succeeded; either way both fields are cleared below.
                session.signoff();
            } catch (JDBException e) {
                sE1Logger.severe(JdeLogComponent.JDBC, "JDBj logical connection could not be closed for transaction ID " + this.getID(), null, null, e);
            }
            databaseAccess = null;
            session = null;
        }
    } 

    /**
     * Finds the connection for this transaction, creating it on first use
     * 
     * @return The connection
     */
    protected synchronized JDBDatabaseAccess findConnection() throws JASTransactionException {  
        
        // Created once per transaction; later calls return the same object.
        if(databaseAccess == null) {
            try {
                if (isManualCommit()) {
                    if (sE1Logger.isDebug()) {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("INFO - Transaction: Initialize Manual");
                        sb.append(" commit logical connection for transaction ID: ");
                        sb.append(this.getID());
                        sE1Logger.debug(JdeLogComponent.JDBC, sb.toString(), null, null, null);
                    }
                    
                    Properties props = new Properties();
                    props.put("session", new UserOCMContextSession(userSession)); 
                    props.put("override", String.valueOf(userSession.getSessionID()));

               		ObjectLookupService objectLookupService = ObjectLookupServiceLoader.findService(props);     
                    // A second UserOCMContextSession is built; this one backs the connection and
                    // is the one signed off later.
                    session = new UserOCMContextSession(userSession);                
                   
                    databaseAccess = JDBSystem.connect(session, objectLookupService);
                    // Auto commit is off, so changes on this connection become permanent only
                    // through commit().
                    databaseAccess.setProperty(JDBPropertyName.AUTO_COMMIT, false);
                    // Null if no context has been created yet when this connection is made.
                    databaseAccess.setProperty(JDBPropertyName.EXTERNAL_REMOTE_TRAN_CONTEXT, remoteTranContext);                    
                    databaseAccess.setProperty(JDBPropertyName.TRANSACTION_TIMEOUT, -1);
                    // The JDBj transaction starts here, so all work on this connection belongs to
                    // it until commit or rollback.
                    databaseAccess.getTransaction().begin();         
                } else {
                    // No begin here; the shared session connection keeps its own settings.
                    databaseAccess = userSession.getDatabaseAccess();
                }
            } catch (JDBException jde) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("RemoteTransaction.findConnection() : ");
                sb.append("JDBException occured -  Unable to create a manual commit JDBj connection for transaction ID ");
                sb.append(this.getID());
                sE1Logger.severe(JdeLogComponent.JDBC, sb.toString(), null, null, jde);
                throw new JASTransactionException("Failed to create a manual commit JDBj connection for transaction.", jde);
            } catch (ServiceException se) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("RemoteTransaction.findConnection() : ");
                sb.append("ServiceException occured -  Unable to create a manual commit JDBj connection for transaction ID ");
                sb.append(this.getID());
                sE1Logger.severe(JdeLogComponent.JDBC, sb.toString(), null, null, se);
                throw new JASTransactionException("Failed to create a manual commit JDBj connection for transaction.", se);
            }
        } else {
            if (sE1Logger.isDebug()) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("RemoteTransaction.findConnection() : ");
                sb.append("INFO - Transaction: Existing JDBj manual commit logical connection found for transaction ID: ");
                sb.append(this.getID());
                sE1Logger.debug(JdeLogComponent.JDBC, sb.toString(), null, null, null);
            }
        }

        return databaseAccess;      
    }    

    /********************** for house keeping **********************/

    /**
     * Return the last access time on the transaction.  This information
     * is used to purge timed out transactions
     * @return long 
     */
    public long getLastAccessTime() {
        return lastAccess;
    }
    
    /**
     * "Touch" keeps the timestamp on a transaction current
     */
    protected void touch() {
        // Wall-clock time, compared directly with the cut-off passed to purgeOldTransactions.
        lastAccess = System.currentTimeMillis();        
    }
}
