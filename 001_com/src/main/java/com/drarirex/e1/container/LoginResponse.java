/*
 * Contract for the response operations that login handling needs: status, redirect, cookie and
 * error.
 */
package com.drarirex.e1.container;

import java.io.IOException;

import javax.servlet.http.Cookie;

public interface LoginResponse {
	public void setStatus(int i);
	public void sendRedirect(String loginHREF) throws java.io.IOException;
	public void addCookie(Cookie cookie);
	void sendError(int res401, String s)throws IOException;
}
