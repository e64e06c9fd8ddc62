/*
 * Remote EJB home whose create() returns a ConnectorService or throws CreateException or
 * RemoteException.
 */
package com.drarirex.pt.e1.common.events.connectorsvc.internal;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ConnectorServiceHome extends EJBHome {
	
	ConnectorService create() throws CreateException, RemoteException;
	
}
