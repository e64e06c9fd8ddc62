package com.brivoza.services.login.display;

import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.UserInfo;

/**
 * This LoginDisplayManager implementation displays login pages in a portlet container.
 *
 */
public class PortletLoginDisplayManager extends LoginDisplayManager {

  /**
   * processDisplay decides whether the display methods render pages. When it is false they only
   * record the exception on the context and return.
   */
  public PortletLoginDisplayManager(boolean processDisplay) {
    super();
    this.processDisplay = processDisplay;
  }

  /**
   * No logout page is displayed for portlets.
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayLogoutPage(LoginContext loginContext, LoginException e) {
  }

  /**
   * Return the Login Screen
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayLoginPage(LoginContext loginContext, LoginException e, UserInfo sInfo) {

    // With display off, the caller reads the outcome from loginContext instead of from a page. A
    // null exception leaves the context's error as it was.
    if (!this.processDisplay) {
      if (e != null) {
        loginContext.setError(e);
      }
      return;
    }

    // The superclass call runs before the dispatch, so anything it sets on the context is already
    // there when portletlogin.jsp renders.
    super.displayLoginPage(loginContext, e, sInfo);

    dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/portletlogin.jsp");
  }

  /**
   * Return a page with login error information on it.
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayLoginErrorPage(LoginContext loginContext, LoginException e) {

    if (!this.processDisplay) {
      if (e != null) {
        loginContext.setError(e);
      }
      return;
    }

    // Same order as the login page: superclass first, then the error JSP.
    super.displayLoginErrorPage(loginContext, e);

    dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/portletloginerr.jsp");
  }


  /**
   * Basic authentication is not supported for portlets, so nothing is displayed.
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayBasicAuthenticationLoginErrorPage(LoginContext loginContext, LoginException e, UserInfo sInfo) {
  }

  /**
   * Basic authentication is not supported for portlets, so nothing is displayed.
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayBasicAuthenticationLogoutPage(LoginContext loginContext) {
  }



  /**
   * Return an environment list and/or role list for user selection.
   *
   * @param loginContext the LoginContext supplied by the requesting Login instance.
   */
  public void displayEnvRolePage(LoginContext loginContext, LoginException e, UserInfo sInfo) {

    if (!this.processDisplay) {
      if (e != null) {
        loginContext.setError(e);
      }
      return;
    }

    // Same order as the login page: superclass first, then the environment/role JSP.
    super.displayEnvRolePage(loginContext, e, sInfo);

    dispatch(loginContext.getRequest(), loginContext.getResponse(), "/share/portletenv.jsp");
  }
}
