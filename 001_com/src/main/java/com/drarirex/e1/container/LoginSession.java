/*
 * Lets login code end a session through a single invalidate call.
 */
package com.drarirex.e1.container;

public interface LoginSession {
	public void invalidate();
}
