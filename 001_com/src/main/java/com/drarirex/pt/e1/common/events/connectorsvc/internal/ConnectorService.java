/*
 * Declares the remote EJB interface through which callers, each presenting ConnectorCredentials,
 * look up queue and connection-factory JNDI names, subscriptions, event lists, event templates and
 * schemas, and MSMQ details. Every method declares RemoteException, as the EJB remote contract
 * requires. Instances come from ConnectorServiceHome.create().
 */
package com.drarirex.pt.e1.common.events.connectorsvc.internal;

import com.drarirex.pt.e1.common.events.ConnectorCredentials;
import com.drarirex.pt.e1.common.events.EventProcessingException;
import com.drarirex.pt.e1.common.events.InvalidCredentialsException;
import com.drarirex.pt.e1.common.events.NoSubscriberException;
import com.drarirex.pt.e1.common.events.NotSupportedException;

import java.rmi.RemoteException;
import java.util.LinkedList;

import javax.ejb.EJBObject;

public interface ConnectorService extends EJBObject {
	
	/**
	 * Also declares NoSubscriberException, which getQueueConFactJNDIName does not, so callers of
	 * this lookup must handle it as well.
	 */
	String getQueueJNDIName(final ConnectorCredentials credentials)
		throws InvalidCredentialsException, NoSubscriberException, EventProcessingException, RemoteException;

	String getQueueConFactJNDIName(final ConnectorCredentials credentials)
			throws InvalidCredentialsException, EventProcessingException, RemoteException;
	
	/**
	 * Returns a raw LinkedList, as the event-list methods do, so callers must cast its elements.
	 */
	LinkedList getSubscriptions(final ConnectorCredentials credentials)
			throws InvalidCredentialsException, NoSubscriberException, EventProcessingException, RemoteException;
	
	/**
	 * Takes the same six parameters and declares the same exceptions as getEventSchema, including
	 * NotSupportedException; version is a plain int with no range set here.
	 */
	String getEventTemplate(final ConnectorCredentials credentials,
			 final String eventName, final int version, final String templateType, final String moduleName, final String language)
			throws NotSupportedException, InvalidCredentialsException, EventProcessingException, RemoteException;
	
	String getEventSchema(ConnectorCredentials credentials, String eventName, int version, 
			String templateType, String moduleName, String language)
			throws NotSupportedException, InvalidCredentialsException, EventProcessingException, RemoteException;

	/**
	 * The module name narrows this overload; the one-argument overload below takes credentials
	 * alone.
	 */
	public LinkedList getEventList(ConnectorCredentials credentials, String moduleName) 
		throws InvalidCredentialsException, EventProcessingException, RemoteException;
	
	public LinkedList getEventList(ConnectorCredentials credentials) 
			throws InvalidCredentialsException, EventProcessingException, RemoteException;
	
	public LinkedList getEventListForEnv(ConnectorCredentials credentials, String moduleName) 
			throws InvalidCredentialsException, EventProcessingException, RemoteException;
	
	/**
	 * The only method that takes no credentials, and so the only one without
	 * InvalidCredentialsException.
	 */
	public LinkedList getMSMQInfo() throws EventProcessingException, RemoteException;
	
	public boolean isMSMQUser(ConnectorCredentials credentials) throws InvalidCredentialsException, EventProcessingException, RemoteException;
	
}
