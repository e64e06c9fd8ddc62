/*
 * Gives a component manager, through getters only, the current servlet request and response, each
 * in a generic and an HTTP form, plus the login environment, the request parameters and method,
 * the session, the context path, the request URL and an integer component state.
 */
package com.brivoza.portal.beans;

import com.brivoza.portal.util.ParameterMap;
import com.brivoza.services.login.LoginEnvironment;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Request, response, session and login information
 * that a <code>ComponentManager</code> works with.
 */
public interface ComponentManagerProperties
{
  public ServletRequest  getServletRequest();
  public HttpServletRequest getHttpServletRequest();
 
  public ServletResponse getServletResponse();
  public HttpServletResponse getHttpServletResponse();
   
  public LoginEnvironment getLoginEnvironment();  

  public ParameterMap    getParameterMap();

  public String          getRequestMethod();
  
  public String          getPbsUrl();
  public int             getComponentState();
  public HttpSession     getHttpSession();
  public String          getContextPath();
  public StringBuffer    getRequestURL(); 		 
}
