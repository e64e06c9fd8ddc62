/*
 * EJB home interface through which clients obtain EventMonitoring instances by calling create.
 */
package com.drarirex.pt.e1.server.common.events.monitoring.internal;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EventMonitoringHome extends EJBHome
{
	/**
	 * Reports creation failures as CreateException and communication failures as RemoteException.
	 */
	public EventMonitoring create() throws CreateException,
			RemoteException;
}
