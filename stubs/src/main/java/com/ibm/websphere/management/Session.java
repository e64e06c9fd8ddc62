/*
 * Stand-in for the application server's configuration Session (com.ibm.websphere.management):
 * names one workspace of unsaved configuration changes.
 */
package com.ibm.websphere.management;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class Session implements Serializable {

	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

	private final String id;

	public Session() {
		id = Long.toString(NEXT.incrementAndGet());
	}

	public String toString() {
		return id;
	}
}
