package com.brivoza.services.login;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that manages a logout by invalidating the session.
 */
public class LogoutServlet extends HttpServlet {

 
 /* (non-Javadoc)
  * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
  */
 public void service(HttpServletRequest req, HttpServletResponse res) {
    // getSession() creates a session when none exists, so such a request gets a new session that
    // is invalidated at once.
    req.getSession().invalidate();
 }
}
