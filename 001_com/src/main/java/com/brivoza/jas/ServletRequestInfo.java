/*
 * Records who made a request and when: the creating thread, the requesting servlet's class name
 * and the creation time in milliseconds, plus an optional session id.
 */
package com.brivoza.jas;

import javax.servlet.http.HttpServletRequest;

public class ServletRequestInfo {
	long requestTime = System.currentTimeMillis();
	String sessionID;
	String requestingServlet;
	Thread threadOwner;
	
	public ServletRequestInfo(BaseServlet servlet, HttpServletRequest request) {
		requestingServlet = servlet.getClass().getName();
		threadOwner = Thread.currentThread();
	}

	/**
	 * The id is kept as decimal text, so 42 becomes "42"; the other constructor leaves it null and
	 * does not read the request.
	 */
	public ServletRequestInfo(long dbproxySessionID, String requestingServlet) {
		this.requestingServlet = requestingServlet;
		sessionID = new Long(dbproxySessionID).toString();
		threadOwner = Thread.currentThread();
	}

	public Thread getThreadOwner() {
		return(threadOwner);
	}

	public long getRequestTime() {
		return (requestTime);
	}

	public String getSessionID() {
		return (sessionID);
	}

	public String getRequestingServlet() {
		return (requestingServlet);
	}
}
