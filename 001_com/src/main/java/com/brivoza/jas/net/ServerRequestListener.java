package com.brivoza.jas.net;

import java.util.EventListener;

/**
 * 
 * Defines an interface for an object that listens to the state of a 
 * server request.
 */
public interface ServerRequestListener extends EventListener {
	/**
	 * Receives the event for a request; the event carries both the data sent and the data
	 * received.
	 */
	public void serverRequestPerformed(ServerRequestEvent evt);
}
