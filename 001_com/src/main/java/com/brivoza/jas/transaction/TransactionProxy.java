package com.brivoza.jas.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.BaseServletProxy;
import com.brivoza.jas.JASOneWorldError;
import com.brivoza.jas.JMIMethod;
import com.brivoza.jas.ServerComponent;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.TransactionRequest;
import com.brivoza.jas.net.TransactionResponse;

import java.util.Hashtable;

/**
 * Server side of Transaction: turns each incoming TransactionRequest into a TransactionFactory
 * call.
 */
public class TransactionProxy implements ServerComponent {
	
	protected Hashtable jmiMethods = new Hashtable();
	private static E1Logger sE1Logger = JdeLog.getE1Logger(TransactionProxy.class);

	/**
	 * Perform any server initialization necessary to run as jmi services
	 * 
	 * @return boolean - true if initialization successful
	 */
	public boolean serverInit(BaseServletProxy proxy) {


 		
 		// Register all JAS available services so they can be called remotely
 		JMIMethod[] localServerMethods = {
 					new JMIMethod("processServerRequest", (byte) 3, (byte) 0)
 					};
 		// Only processServerRequest is listed for remote calls.
 		JMIMethod.registerMethods(jmiMethods, getClass().getMethods(), localServerMethods);
 		
 		return true;
	}
	

	/**
	 * Retrieve JMIMethod information given the public exposed method name
	 * 
	 * @param methodName
	 * @return JMIMethod (null if invalid method name)
	 */
	public JMIMethod getJMIMethod(String methodName){
		return (JMIMethod)jmiMethods.get(methodName);
	}


	public void notifyShutdown(){
	}

	/**
	 * Public notification method that JMI will notify when a request comes in.
	 * 
	 * @param session - session information
	 * @param jmiRequestObject - Java Message Interface request
	 * @return Object to pass back to the caller
	 */
	public Object processServerRequest(UserSession session, Object jmiRequestObject){
		TransactionID transactionID = null;
		
		StringBuffer sb = new StringBuffer(286);
		// Process request and break down request into its logical components
		try { 
			TransactionRequest jmiRequest = (TransactionRequest)jmiRequestObject;
			

			// The first matching flag wins, so end is chosen before commit or rollback, and end
			// then reads the commit flag itself.
			if (jmiRequest.isCreate()) {
				transactionID = create(session, jmiRequest);
			} else if (jmiRequest.isEnd()) {
				end(jmiRequest);
			} else if (jmiRequest.isCommit()) {
				commit(jmiRequest);
			} else if (jmiRequest.isRollback()) {
				rollback(jmiRequest);
			} else {
				sb.append("TransactionProxy.processServerRequest(): ");
				sb.append("ERROR - Transaction Proxy, Invalid Request for ");
				sb.append(" User Name : ");
				sb.append(session.getUserName());
				sb.append(", Environment : ");
				sb.append(session.getUserEnvironment());
				sb.append(", Role : ");
				sb.append(session.getUserRole());
				// An unrecognized request is only logged, and the caller still gets a normal
				// response with a null ID.
				sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}			
						
		} catch (Exception e) {
			sb.append("TransactionProxy.processServerRequest(): ");
			sb.append("Exception occured while processing transaction for");
			sb.append(" User Name : ");
			sb.append(session.getUserName());
			sb.append(", Environment : ");
			sb.append(session.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(session.getUserRole());
			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		
			// Failures are returned as a response carrying the TRAN01 system error, not thrown.
			// transactionID is still null here, because it is set only when create returns.
			return (new TransactionResponse(transactionID)).addSystemError(JASOneWorldError.getErrorItem("TRAN01", session.getResourceBundle()));
		}	
		
		// Return response to JMI
		return new TransactionResponse(transactionID);
	}
	
	/**
	 * Create a transaction
	 * 
	 * @param session - session information
	 * @param jmiRequest - Java Message Interface request
	 * @return TransactionID of the new transaction
	 */
	protected TransactionID create(UserSession session, TransactionRequest jmiRequest) 
		throws JASTransactionException {

		return TransactionFactory.create(session, 		// UserSession
		                                 jmiRequest.getAppName(), 
		                                 jmiRequest.isManualCommit());         
	}
	
	/**
	 * End the transaction - commits if flag set, otherwise rolls back
	 * @param jmiRequest - Java Message Interface request
	 */
	public void end(TransactionRequest jmiRequest) 
		throws JASTransactionException {

		// With no commit flag, end rolls back.
		if(jmiRequest.isCommit()) {
			this.commit(jmiRequest);
		} else {
			this.rollback(jmiRequest);
		}
	}
	
	/**
	 * Commit the transaction
	 * @param jmiRequest - Java Message Interface request
	 */
	public void commit(TransactionRequest jmiRequest) 
		throws JASTransactionException {

        RemoteTransaction remoteTransaction = TransactionFactory.get(jmiRequest.getTransactionID());
        if (remoteTransaction != null) {
            remoteTransaction.commit();
        } else {
            // The ID may already have been committed, rolled back, purged or cleaned, or was never
            // created.
            throw new JASInvalidTransactionException("Transaction not found in factory");
        }
	}
	
	/**
	 * Rollback the transaction
	 * @param jmiRequest - Java Message Interface request
	 */
	public void rollback(TransactionRequest jmiRequest) 
		throws JASTransactionException {
        RemoteTransaction remoteTransaction = TransactionFactory.get(jmiRequest.getTransactionID());
        if (remoteTransaction != null) {
            remoteTransaction.rollback();
        } else {
            throw new JASInvalidTransactionException("Transaction not found in factory");
        }
	}

}
