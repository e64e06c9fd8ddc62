package com.brivoza.services.login.portlet;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.LoggedOnState;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginContext;
import com.brivoza.services.login.LoginException;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.base.TokenGeneratorException;
import com.drarirex.base.TokenGeneratorFactory;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRenderResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletRequestDispatcher;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;
import com.drarirex.pt.portlet.container.global.PortletPrincipal;

import java.security.Principal;

import javax.portlet.ActionRequest;
import javax.portlet.PortletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.render.PortletRenderRequest;

/**
 * The E1PortletLogin class enables single sign on for Portal Deployments.
 */
public class E1PortletLogin {


  
  
  // Constant for the Cookie used to associate the servlet
  // and portlet request.
  public static final String COOKIE_SESSION_REQUEST = "CSR";

  // Constant for the key for the attribute indicating if this is a Portal Action Request.
  public static final String IS_ACTION = "com.drarirex.portlet.utility.Login.isAction";

  /**
   * This is the key, in the PortletPrincipal user-info map, under which a container-supplied token
   * is looked up.
   */
  private static final String sPS_TOKEN_KEY = "user.PS_TOKEN";

  /**
   * Logger object used to issue log messages for this class.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(E1PortletLogin.class.getName());

  /**
   * Utility class constructor.
   */
  private E1PortletLogin() {

    // The constructor is private because all members are static.
    super();

  }

  /**
   * Notify the login of the portlet action submit by setting the IS_ACTION attribute.
   * @param request - The Action Request that started the action.
   */
  public static void notifyLoginOfAction(ActionRequest request) {

    // Notify the Login that this is an Action taking place.
    request.setAttribute(IS_ACTION, "true");

  }


  /**
   * Processes the login for a portlet request. If this is not the first request of the
   * sequence and the session is not logged in yet, the subordinate login page is included
   * and a LoginException is thrown.
   * 
   * @return the results of a Login Process attempt.
   */
  public static Login processLogin(MafletRequest pRequest, MafletWriterResponse pResponse)
          throws LoginException {

    // The guard keeps the resource URL from being built unless debug logging is on.
    if (sE1Logger.isDebug()) {
      StringBuffer buf = new StringBuffer(286);

      buf.append("SSO ");
      buf.append(pRequest.createResourceUrl("").toString());
      buf.append(", Entering processLogin.E1PortletLogin()");

      sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
    }

    // Only the first request of a sequence, or one whose session is already logged in, goes on to
    // the real login. Any other request gets the subordinate login page and a LoginException. The
    // cast assumes the request also implements LoginRequest.
    if (!isFirst(pRequest) && !Login.isLoggedIn(pRequest.getSession())) {
      try {
        MafletRequestDispatcher mafletDispatcher =
                ((LoginRequest) pRequest).getRequestDispatcher("/share/portletSubordinateLogin.jsp");
        // The request and response casts must match: a service request takes a service response,
        // otherwise render types are used.
        if (pRequest instanceof MafletServiceRequest) {
          mafletDispatcher.include((MafletServiceRequest) pRequest, (MafletServiceResponse) pResponse);
        } else {
          mafletDispatcher.include((MafletRenderRequest) pRequest, (MafletRenderResponse) pResponse);
        }
      } catch (Throwable e) {
        // A failed include is only printed. The LoginException below is thrown either way.
        System.err.println(e.getMessage());
        e.printStackTrace(System.err);
      }
      throw new LoginException();
    }

    return Login.processLogin(pRequest, pResponse, true);
  }

  /**
   * Determines whether this request is the first of its request sequence. The sequence is
   * tracked by the CSR cookie and the CSR session attribute. Action requests and requests
   * without cookies are always treated as first.
   * 
   * @return true if this request is the first of its sequence.
   */
  private static boolean isFirst(MafletRequest request) {

    MafletSession session = request.getSession();
    Cookie[] cookies = request.getCookies();
    boolean isFirst = false;

    // If it is an Action, OR cookies are null, just return true.
    if (request.getAttribute(IS_ACTION) != null || cookies == null) {
      // Action requests and cookie-less requests count as first, and the session sequence is left
      // untouched.
      isFirst = true;
    } else {
      // Get the value that will be returned on the Cookie
      String oRequest = getCookieValue(cookies, COOKIE_SESSION_REQUEST, "0");

      // Flag to set first time
      if ("0".equals(oRequest)) {
        // Missing cookie (default "0"): the request is first only if the session has no sequence
        // yet. It then seeds the sequence with "1". If the session already has one, the result is
        // false.
        if (null == session.getAttribute(COOKIE_SESSION_REQUEST)) {
          isFirst = true;
          session.setAttribute(COOKIE_SESSION_REQUEST, "1");
        }
      } 
      // Not the first time so compare
      else {
        String oSSOReq = (String) session.getAttribute(COOKIE_SESSION_REQUEST);

        if (null != oSSOReq) {
          // The incoming cookie must be ahead of the session value (as numbers: "10" follows "9")
          int iRequest = Integer.valueOf(oRequest).intValue();
          int iSSOReq = Integer.valueOf(oSSOReq).intValue();
          if (iRequest > iSSOReq) {
            isFirst = true;

            // Store the next expected sequence number
            iRequest++;
            session.setAttribute(COOKIE_SESSION_REQUEST, String.valueOf(iRequest));
          } else if (iRequest < iSSOReq) {
            // Out of sequence request, just let it return false
            isFirst = false;
          }
        } 
        // No sequence in the session yet
        else {
          // The cookie carries a value but the session has none (for example, a new session). The
          // sequence restarts at "1" and the request counts as first.
          session.setAttribute(COOKIE_SESSION_REQUEST, "1");
          isFirst = true;
        }
      }
    }

    return isFirst;
  }


  /**
   * Returns the value of the named cookie.
   * 
   * @param cookies the request cookies
   * @param cookieName the name of the cookie to look up
   * @param defValue the value returned if the cookie is not found
   * @return the cookie value, or defValue if there is no such cookie
   */
  private static String getCookieValue(Cookie[] cookies, String cookieName, String defValue) {
    // With duplicate cookie names, the first match in array order wins.
    for (int i = 0; i < cookies.length; i++) {
      Cookie cookie = cookies[i];
      if (cookieName.equals(cookie.getName())) { return (cookie.getValue()); }
    }
    return (defValue);
  }

  /**
   * The result is true when the session has no LoginContext at all. It is false only when a
   * context exists that is not in LoggedOnState.
   */
  public static boolean isPortletLoggedIn(HttpServletRequest request) {
    boolean isLoggedIn = true;

    if (!hasLoginContext(request)) {
      isLoggedIn = true;
    } else {
      if (isLoggedIn(request)) {
        isLoggedIn = true;
      } else {
        isLoggedIn = false;
      }
    }

    return isLoggedIn;

  }



  /**
   * Generates the security token for single sign on if the session is not logged in yet.
   * 
   * @param pRequest the request that receives the token
   */
  public static void setupLogin(HttpServletRequest pRequest)
          throws TokenGeneratorException {

    if (sE1Logger.isDebug()) {
      sE1Logger.debug(JdeLogComponent.MAF,
                      "SSO " + ", Entering setLogin.E1PortletLogin()", null, null, null);
    }

    // A token is produced only while the session is not logged in. Once it is, the request
    // attributes are left alone.
    if (!isLoggedIn(pRequest)) {

      String drariRexUser = pRequest.getRemoteUser();
      if (drariRexUser == null) {
        sE1Logger.severe(JdeLogComponent.MAF,
                         "SSO " + ", The getRemoteUser() API failed to return a user.", null, null, null);
      } else {
        if (sE1Logger.isDebug()) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("SSO ");
          buf.append(", userid=");
          buf.append(drariRexUser);

          sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
        }
      }        

      Principal securityPrincipal = null;
      String drariRexPSToken = null;

      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.MAF, "SSO " + ", Attempting to Generate Token.", null, null, null);
      }
      // The user id is upper-cased before the token is generated; without a user no token is asked for.
      drariRexPSToken =
              drariRexUser == null ? null : TokenGeneratorFactory.getTokenGenerator().generateToken(drariRexUser.toUpperCase(), pRequest.getLocale());

      if (drariRexPSToken == null) {
        sE1Logger.severe(JdeLogComponent.MAF,
                         "SSO " + ", No Token Was Generated.", null, null, null);
      }

      // Finally set the token
      pRequest.setAttribute("PS_TOKEN", drariRexPSToken);
      // PS_TOKEN is set even when generation returned null. PortletLogin is always set to "TRUE"
      // on this path.
      pRequest.setAttribute("PortletLogin", "TRUE");
    }

  }

  /**
   * Generates the security token for single sign on if the session is not logged in yet.
   * 
   * @param pRequest the request that receives the token
   */
  public static void setupLogin(PortletRenderRequest pRequest)
          throws TokenGeneratorException {

    if (sE1Logger.isDebug()) {
      sE1Logger.debug(JdeLogComponent.MAF,
                      "SSO " + ", Entering setLogin.E1PortletLogin()", null, null, null);
    }

    if (!isLoggedIn(pRequest)) {

      // Here the user comes from the render request's user object rather than getRemoteUser(). The
      // log text still names getRemoteUser().
      String drariRexUser = pRequest.getUser().getName();
      if (drariRexUser == null) {
        sE1Logger.severe(JdeLogComponent.MAF,
                         "SSO " + ", The getRemoteUser() API failed to return a user.", null, null, null);
      } else {
        if (sE1Logger.isDebug()) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("SSO ");
          buf.append(", userid=");
          buf.append(drariRexUser);

          sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
        }
      }
      
      Principal securityPrincipal = null;
      String drariRexPSToken = null;

      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.MAF, "SSO " + ", Attempting to Generate Token.", null, null, null);
      }
      drariRexPSToken =
              drariRexUser == null ? null : TokenGeneratorFactory.getTokenGenerator().generateToken(drariRexUser.toUpperCase(), pRequest.getLocale());

      if (drariRexPSToken == null) {
        sE1Logger.severe(JdeLogComponent.MAF,
                         "SSO " + ", No Token Was Generated.", null, null, null);
      }

      // Finally set the token
      pRequest.setAttribute("PS_TOKEN", drariRexPSToken);
      // As in the servlet variant, the attributes are set whether or not a token was produced.
      pRequest.setAttribute("PortletLogin", "TRUE");
    }

  }

  /**
   * Sets up the security token for single sign on if the session is not logged in yet. A token
   * provided by the container is used when accepted, otherwise a new one is generated.
   * 
   * @param pRequest the request that receives the token
   */
  public static void setupLogin(PortletRequest pRequest)
          throws TokenGeneratorException {

    if (sE1Logger.isDebug()) {
      StringBuffer buf = new StringBuffer(286);
      buf.append("SSO ");
      buf.append(pRequest.getContextPath());
      buf.append(", Entering setLogin.E1PortletLogin()");

      sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
    }

    if (!isLoggedIn(pRequest)) {

      // The property defaults to 0, which skips the container token and always generates a new
      // one.
      int acceptPSToken = JdeProperty.getProperty("SECURITY", "AcceptPSToken", 0);

      String drariRexUser = pRequest.getRemoteUser();
      if (drariRexUser == null) {
        StringBuffer buf = new StringBuffer(286);
        buf.append("SSO ");
        buf.append(pRequest.getContextPath());
        buf.append(", The getRemoteUser() API failed to return a user.  ");
        buf.append("If you are running WSAD, you may need the null user fix at");
        buf.append(" //fileserver.example/packageshare/WSAD512/PortalNullUserFix");

        sE1Logger.severe(JdeLogComponent.MAF, buf.toString(), null, null, null);
      } else {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.MAF,
                                                 "SSO userid=" + drariRexUser, null, null, null);
      }

      Principal securityPrincipal = null;
      String drariRexPSToken = null;

      // If the SECURITY AcceptPSToken property is set, use the token provided by the container.
      if (acceptPSToken != 0) {

        // Only a PortletPrincipal can supply a token, read from its user info. Other principal
        // types, or a null principal, lead to generation below.
        securityPrincipal = pRequest.getUserPrincipal();

        if (null != securityPrincipal) {
          try {

            if (securityPrincipal instanceof PortletPrincipal) {

              // If this is not null then use it!
              drariRexPSToken =
                      (String) ((PortletPrincipal) securityPrincipal)
                              .getUserInfo().get(sPS_TOKEN_KEY);

              if (null == drariRexPSToken) {
                StringBuffer buf = new StringBuffer(286);

                buf.append("SSO ");
                buf.append(pRequest.getContextPath());
                buf.append(", A DrariRex PortletPrincipal was received ");
                buf.append("(indicating the container is the Drarirex");
                buf.append("Enterprise JSR168 container) that did not ");
                buf.append("contain a token, resulting in an attempt");
                buf.append(" to generate a new Token.");

                sE1Logger.severe(JdeLogComponent.MAF, buf.toString(), null, null, null);
              }
            } else {
              if (sE1Logger.isDebug()) {
                StringBuffer buf = new StringBuffer(286);

                buf.append("SSO ");
                buf.append(pRequest.getContextPath());
                buf.append(", The principal received is of type: ");
                buf.append(securityPrincipal.getClass().getName());

                sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
              }
            }

          } catch (RuntimeException ex) {
            StringBuffer buf = new StringBuffer(286);
            buf.append("SSO ");
            buf.append(pRequest.getContextPath());
            buf.append(", An unexpected exception occured with the");
            buf.append("security Principal that will result in an");
            buf.append(" attempt to generate a new Token.");

            sE1Logger.severe(JdeLogComponent.MAF, buf.toString(), null, null, ex);
          }
        } else {
          if (sE1Logger.isDebug()) {
            StringBuffer buf = new StringBuffer(286);
            buf.append("SSO ");
            buf.append(pRequest.getContextPath());
            buf.append(", The principal was null which will result in");
            buf.append(" a Token being generated.");

            sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
          }
        }

      }

      // Generation runs only when the container supplied no token or AcceptPSToken is 0.
      if (null == drariRexPSToken) {

        if (sE1Logger.isDebug()) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("SSO ");
          buf.append(pRequest.getContextPath());
          buf.append(", Attempting to Generate Token.");

          sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
        }

        drariRexPSToken =
                drariRexUser == null ? null : TokenGeneratorFactory.getTokenGenerator().generateToken(drariRexUser.toUpperCase(), pRequest.getLocale());

        if (null == drariRexPSToken) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("SSO ");
          buf.append(pRequest.getContextPath());
          buf.append(", No Token Was Recieved and No Token Was Generated.");

          sE1Logger.severe(JdeLogComponent.MAF, buf.toString(), null, null, null);
        } else {
          if (sE1Logger.isDebug()) {
            StringBuffer buf = new StringBuffer(286);
            buf.append("SSO ");
            buf.append(pRequest.getContextPath());
            buf.append(", No Token Was Received, But A Token Was Generated");

            sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
          }
        }
      } else {
        if (sE1Logger.isDebug()) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("SSO ");
          buf.append(pRequest.getContextPath());
          buf.append(", A Token Was Received Via the container.");

          sE1Logger.debug(JdeLogComponent.MAF, buf.toString(), null, null, null);
        }
      }

      // Finally set the token
      pRequest.setAttribute("PS_TOKEN", drariRexPSToken);
      // PS_TOKEN may be null here. Both attributes are set whenever the session was not logged in.
      pRequest.setAttribute("PortletLogin", "TRUE");
    }

  }


  /**
   * Determine if a LoginContext already exists for this Request.
   * 
   * @param request a HttpServletRequest.
   * @return true if a LoginContext exists for this Request, otherwise, return false.
   */

  private static boolean hasLoginContext(HttpServletRequest request) {
    boolean found = false;

    // A null session is treated the same as a missing LoginContext.
    if ((null == request.getSession())
            || ((LoginContext) request.getSession().getAttribute("LoginContext")) == null) {
      found = false;
    } else {
      found = true;
    }

    return found;
  }

  /**
   * Returns the E1WSRP session ID
   * 
   * @param request Servlet Request
   * @return sessionID 
   */
  public static long getE1WSRPSessionID(HttpServletRequest request) {

    // The caller must ensure a LoginContext exists. No null check is made here.
    LoginContext loginContext = (LoginContext) request.getSession().getAttribute("LoginContext");

    return (loginContext.getLoginEnvironment().getNetManager().getNetConnection().getSessionID());
  }

  /**
   * Returns the E1WSRP user ID
   * 
   * @param request Servlet Request
   * @return userID 
   */
  public static String getE1WSRPUserID(HttpServletRequest request) {

    LoginContext loginContext = (LoginContext) request.getSession().getAttribute("LoginContext");

    return (loginContext.getLoginEnvironment().getUserId());

  }
  
  private static boolean isLoggedIn(HttpServletRequest request) {

    // A LoginContext that exists but is not in LoggedOnState counts as not logged in.
    LoginContext loginContext = (LoginContext) request.getSession().getAttribute("LoginContext");

    if (loginContext == null || !(loginContext.getState() instanceof LoggedOnState)) {

      return (false);

    } else {

      return (true);
    }
  }

  private static boolean isLoggedIn(PortletRequest pRequest) {
    LoginContext loginContext = (LoginContext) pRequest.getPortletSession().getAttribute("LoginContext");
    if (loginContext == null || !(loginContext.getState() instanceof LoggedOnState)) {
      return (false);
    } else {
      return (true);
    }
  }

  private static boolean isLoggedIn(PortletRenderRequest pRequest) {
    LoginContext loginContext = (LoginContext) pRequest.getSession().getAttribute("LoginContext");
    if (loginContext == null || !(loginContext.getState() instanceof LoggedOnState)) {
      return (false);
    } else {
      return (true);
    }
  }

  /** 
   * Logs out the existing WSRP login session of this request, if there is one.
   * 
   * @param request
   * 
   * @return true if the session was logged out, false if there was no session or
   * login context or it could not be logged out.
   */
  public static boolean E1WSRPSessionLogout(HttpServletRequest request) {

    boolean isLoggedOut = false;

    if (request.getSession() != null) {

      LoginContext loginContext = (LoginContext) request.getSession().getAttribute("LoginContext");

      if (loginContext != null) {
        // The user id is read before logout, so all three log messages can name the user.
        String userId = E1PortletLogin.getE1WSRPUserID(request);
        sE1Logger.debug(JdeLogComponent.MAF,"E1PortletLogin.releaseSessionsLogout - logging out user: "
                        + userId, null, null, null);

        // logoutWSRP decides the outcome. A false result leaves isLoggedOut false.
        if (loginContext.logoutWSRP(request)) {
          sE1Logger.debug(JdeLogComponent.MAF,"E1PortletLogin.releaseSessionsLogout - logged out user: "
                          + userId, null, null, null);
          isLoggedOut = true;
        } else {
          sE1Logger.debug(JdeLogComponent.MAF,"E1PortletLogin.releaseSessionsLogout - not logging out user:  "
                        + userId, null, null, null);
        }

      } else {
        sE1Logger.debug(JdeLogComponent.MAF, "E1PortletLogin.releaseSessionsLogout - context unavailable", null, null, null);
      }

    } else {
      sE1Logger.debug(JdeLogComponent.MAF, "E1PortletLogin.releaseSessionsLogout - session unavailable", null, null, null);

    }
    return (isLoggedOut);
  }
  
  /**
   * Returns the script that sets the CSR (Cookie Session Request) cookie to the next
   * expected request sequence number.
   * 
   * @return the static script that will set the cookie.
   */
  public static String getCookieJavaScript(HttpServletRequest request) {
    
    // Example: session value "3" produces <script>document.cookie="CSR=4; path=/";</script>. The
    // browser then sends 4, the next expected value, which isFirst compares against. path=/ sends
    // the cookie on every path of the host.
    String oSSOReq = (String) request.getSession().getAttribute(COOKIE_SESSION_REQUEST);
    if (null == oSSOReq)
    {
      // An HTML comment is returned instead of null, so the caller can always write the result
      // into the page.
      return "<!-- No cookie value for sequence -->";
    }
    else
    {
      // The cookie always carries the session value incremented by 1, the next expected request.
      int iRequest = Integer.valueOf(oSSOReq).intValue();
      iRequest++;
                  
      StringBuffer valueBuffer = new StringBuffer(String.valueOf(iRequest));
      valueBuffer.append("; ");
      valueBuffer.append("path=/");
        
      StringBuffer buf = new StringBuffer(50);
      buf.append("<script>");
      buf.append("document.cookie=\"");
      buf.append(COOKIE_SESSION_REQUEST);
      buf.append("=");
      buf.append(valueBuffer);
      buf.append("\";");
      buf.append("</script>");
      
      return buf.toString();
    }
  }

  /**
   * Returns the script that expires the CSR (Cookie Session Request) cookie.
   * 
   * @return the static script that will clear the cookie.
   */
public static String getClearCookieJavaScript(MafletRequest request) {
	    
     String oSSOReq = (String) request.getSession().getAttribute(COOKIE_SESSION_REQUEST);
	    if (null == oSSOReq)
	    {
	      return "<!-- No cookie value for sequence -->";
	    }
	    else
	    {
	      // Example: session value "3" writes CSR=2. The expires time is the client's current
	      // time, so the browser drops the cookie. Later requests then arrive without CSR and read
	      // the "0" default.
	      int iRequest = Integer.valueOf(oSSOReq).intValue();
	      iRequest--;

	      StringBuffer valueBuffer = new StringBuffer(String.valueOf(iRequest));
	      valueBuffer.append("; ");
	      valueBuffer.append("path=/");
	      
	      // The cookie expires at the current time on the client
	      StringBuffer buf = new StringBuffer(120);
	      buf.append("<script>");
	      buf.append("date = new Date();\n");
	      buf.append("document.cookie=\"");
	      buf.append(COOKIE_SESSION_REQUEST);
	      buf.append("=");
          buf.append(valueBuffer);
	      buf.append("; expires=\"+ date.toGMTString(); ");
	      buf.append("</script>");
	      
	      return buf.toString();
	    }
	  }

}
