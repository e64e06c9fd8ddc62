package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.LoginResponse;
import com.drarirex.e1.container.LoginSession;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import javax.servlet.http.Cookie;

public class LoggedOnAuthenticatedState extends LoggedOnState {
  private static E1Logger sE1Logger = JdeLog.getE1Logger(LoggedOnAuthenticatedState.class);

  public void changeState(LoginContext context) {
    // This check runs before every other one. The flag is reset first so an external logout is
    // handled only once. No page is drawn, and the new state is not run in this request.
    if (context.isExternalLogoutCalled()) {
      // we only want to process this once
      context.setExternalLogoutCalled(false);

      // logout and move back to the very beginning
      context.logout();
      context.setState(new InitialParameterLoginState());
      return;
    }


    if (context.isOracleSSOEnabled())
    {
       String osso_user_id = null;

       // Only LoginRequest and MafletRequest are read. Any other request type leaves the id null,
       // and any exception is logged and treated the same way; both end the session below.
       try {
          if(context.getRequest() instanceof LoginRequest){   // Web App Server
             osso_user_id = ( (LoginRequest) context.getRequest() ).getRemoteUser();
          }
          else if(context.getRequest() instanceof MafletRequest){   // MAFLET Module
             osso_user_id = context.getRequest().getRemoteUser();
          }
       } catch (Exception e) {
          StringBuffer errorMessage = new StringBuffer(286);
          errorMessage.append("LoggedOnAuthenticatedState.changeState(): ");
          errorMessage.append("\nException has occurred when retrieving remote user for Oracle Single Sign-on " + e.getMessage());
          errorMessage.append("\n | User id: ");
          errorMessage.append(context.getUserId());
          errorMessage.append(",Environment: ");
          errorMessage.append(context.getLoginEnvironment());
          sE1Logger.warn(JdeLogComponent.SERVICES, errorMessage.toString(), null, null, e);
          osso_user_id = null;
       }

      // Without an SSO user id, move back to InitialOracleSSOState to get to the user SSO login screen
      if ((osso_user_id == null) || (osso_user_id.length() <= 0)) {
        // This also happens on a LOGOUT request, because these SSO checks run before the action
        // parameter is read.
        context.logout();
        ((LoginSession) context.getRequest().getSession()).invalidate();
        context.setState(new InitialOracleSSOState());
        context.changeState();
        return;
      }
    }

       // if Oracle Access Single Sign-on is on, check the OracleAccessSSO user id
       if (context.isOracleAccessSSOEnabled())
       {
           String osso_user_id = null;
           String headerVarName = null;
           
           try
           {
               // get the user id from the HTTP header
               headerVarName = "JDE_SSO_UID"; // This is to be set in Oracle Access SSO configuration setup
               // The cast throws for a request that is not a LoginRequest. That exception is
               // caught and handled as a missing user id.
               osso_user_id = ((LoginRequest)context.getRequest()).getHeaderVar(headerVarName);
           }
           catch (Exception e) 
           {
               StringBuffer errorMessage = new StringBuffer(286);
               errorMessage.append("InitialOracleAccessSSOState.changeState()");
               errorMessage.append("\n Error obtaining remote user id from HTTP header for Single Sing-on. Please check your Oracle Access SSO configuration");
               errorMessage.append("\n | User id: ");
               errorMessage.append(context.getUserId());
               errorMessage.append(",Environment: ");
        errorMessage.append(context.getLoginEnvironment());
               sE1Logger.warn(JdeLogComponent.SERVICES, errorMessage.toString(), null, null, e);
              
               osso_user_id = null;
           }

           // Without an SSO user id, move back to InitialOracleAccessSSOState to get to the user SSO login screen
           if ((osso_user_id == null) || (osso_user_id.length() <= 0))
           {
               // Forces the user to sign-in if the session exists and the user id is null or an empty string.
               context.logout();
               ((LoginSession) context.getRequest().getSession()).invalidate();

               context.setState(new InitialOracleAccessSSOState());
               context.changeState();
               return;
           }
       }
    if (context.isCheckForUserChange() && UserManager.hasUserChanged(context)) {
      LogoutInterceptor listener = (LogoutInterceptor)context.getRequest().getSession().getAttribute("jdeLogoutInterceptorSessionKey");
      if (listener != null) {
        // The interceptor is called before logout, while the session is still logged on.
        listener.handleForcedLogout(context.getRequest());
      }
      context.logout();
      context.setState(new InitialState());
      context.changeState();
      return;
    }


    if (context.isJASExpired()) {
      // An expired session is logged out before the next page is chosen. Basic authentication gets
      // an unauthorized response instead of the logout page.
      context.logout();
      if (context.isBasicAuthenticationOn()) {
        context.setState(new InitialBasicAuthenticationState());
        context.getBasicAuthenticationManager().sendUnauthorizedResponse(context.getResponse());
      } else {
        context.setState(new LoggedOffValidationState());
        context.getDisplayManager().displayLogoutPage(context, null);
      }
      return;
    }

    // get action parameter
    String action = context.getParam("jdeLoginAction");

    // Any action other than ROLEENV or LOGOUT leaves the session logged on and draws nothing.
    if (action != null) {
      // only logout or role/env change actions are processed here

      if (action == null || action.equals("LOGOUT") || action.equals("ROLEENV")) {
        // if role/env change, then change state
        if (action.equals("ROLEENV")) {
          // save current user/password and go to LoggedOffChangeEnvRole state
          context.saveCurrentUserAndPassword();

          // logout
          context.logout();
          // The user and password were saved before logout so the next state can log in again
          // without prompting. That state runs in this same request.
          context.setState(new LoggedOffChangeEnvRoleState());
          context.changeState();
        } else
        // if normal logout, then process logout
        if (action.equals("LOGOUT") || action.equals("CLOSE")) {
          if (action.equals("LOGOUT")) {
            LogoutInterceptor listener =
                (LogoutInterceptor) context
                .getRequest()
                .getSession()
                .getAttribute("jdeLogoutInterceptorSessionKey");
            if (listener != null) {
              int actionCode =
                  listener.handleLogout(
                  context.getRequest(),
                  context.getResponse(),
                  context.getLoginEnvironment());
              // Code 0: no page is drawn, the exception is sent, and the user is logged out here.
              // Code 1: the exception is sent and the user stays logged on. Any other code falls
              // through to the normal logout.
              if (actionCode == 0) {
                context.setProcessDisplay(false);
                context.setSendException(true);
                context.logout();
                context.getRequest().getSession().removeAttribute("jdeLogoutInterceptorSessionKey");

                // next state = LoggedOffUPERRequired
                context.setState(new LoggedOffUPERRequiredState());
                return;
              } else if (actionCode == 1) {
                context.setSendException(true);
                return;
              }
            }
          }

          // if we need to logout of the redirector
          if (context.getRedirectorUrl() != null) {
            // redirect
            context.redirectToRedirector();

            // CLOSE keeps the session; LOGOUT also logs out
            if (action.equals("CLOSE")) {
              // move to state to pass processing to LoggedOffUPERRequiredState
              context.setState(new LoggedOffUPERRequiredState());
              return;
            }
            {
              context.logout();
              context.getRequest().getSession().removeAttribute("jdeLogoutInterceptorSessionKey");
              context.setState(new LoggedOffUPERRequiredState());
              return;
            }
          } else {
            // perform logout processing
            context.logout();
            // With the interceptor removed from the session, a later logout in this session finds
            // no listener and skips it.
            context.getRequest().getSession().removeAttribute("jdeLogoutInterceptorSessionKey");

            // if running in basic authentication mode
            if (context.isBasicAuthenticationOn()) {
              // The unauthorized response is sent before the logout page is drawn. The next
              // request then starts at basic authentication.
              context.getBasicAuthenticationManager().sendUnauthorizedResponse(context.getResponse());
              context.getDisplayManager().displayBasicAuthenticationLogoutPage(context);
              context.setState(new InitialBasicAuthenticationState());
              return;
            }

            // if running in Oracle Single Sign-on mode
            if (context.isOracleSSOEnabled())
            {
               MafletResourceUrlBuilder urlBuilder = context.getRequest().getResourceUrlBuilder();
               String osso_return_url = context.getOracleSSOReturnURL();

               // If OracleSSOReturnURL is not specified, use the internal index page
               if ( (osso_return_url == null) || osso_return_url.trim().length()==0 )
               {
                   osso_return_url = urlBuilder.createInternalUrl("/owhtml/index.html").toString();
               }

               // Any failure in these steps is only logged. The method returns without drawing a
               // page either way.
               try {
                   // Invalidate JAS Session
                   ((LoginSession) context.getRequest().getSession()).invalidate();

                   // Tell the Oracle Single Sign-on Server where to return after clearing the OSSO session
                   context.getResponse().setProperty("Osso-Return-Url", osso_return_url);

                   // If "enableCompression" is true, check allowable encoding for OSSO return-url
                   if (JdeProperty.getProperty("OWWEB", "EnableCompression", true))
                   {
                           sE1Logger.debug(JdeLogComponent.SERVICES, "OSSO EnableCompression true, checking allowable encoding for OSSO return-url", null, null, null);

                           // If the client accepts gzip, the encoding is forced to identity. If
                           // the client refuses identity (identity;q=0, or *;q=0 with no mention
                           // of identity), this is only logged. Example: "gzip, deflate" gets
                           // identity; "gzip;q=1, *;q=0" is left as is.
                           String acceptedContentEncodings = context.getRequest().getHeader("accept-encoding");
                           String strContentEncoding = "identity";
                           if(acceptedContentEncodings != null && acceptedContentEncodings.indexOf("gzip") != -1){
                               if((acceptedContentEncodings.indexOf("identity;q=0") != -1) || ((acceptedContentEncodings.indexOf("*;q=0") != -1) && (acceptedContentEncodings.indexOf("identity")==-1))){
                                      sE1Logger.severe(JdeLogComponent.SERVICES, "OSSO EnableCompression true - unable to change encoding type:"+acceptedContentEncodings, null, null, null);
                               }else{
                                  context.getResponse().setProperty("Content-Encoding", strContentEncoding);
                   sE1Logger.debug(JdeLogComponent.SERVICES, "OSSO EnableCompression true - setting encoding to " + strContentEncoding, null, null, null);
                               }
                           }
                   }

                   ((LoginResponse) context.getResponse()).sendError(470, "Oracle SSO");
             } catch (Exception e) {
                   // Handle exception here
                   StringBuffer errorMessage = new StringBuffer(286);
                   errorMessage.append("LoggedOnAuthenticatedState.changeState(): ");
                   errorMessage.append("\nException has occurred when Signing off from Oracle Single Sign-on Server " + e.getMessage());
                   errorMessage.append("\n | User id: ");
                   errorMessage.append(context.getUserId());
                   errorMessage.append(",Environment: ");
                   errorMessage.append(context.getLoginEnvironment());
                   sE1Logger.severe(JdeLogComponent.SERVICES, errorMessage.toString(), null, null, e);
               }
               return;
            }

            // If running in Oracle Access Single Sign-on mode
            if (context.isOracleAccessSSOEnabled())
            {
               // If OracleAccessSSOSignOffURL is not specified, build the default sign off url on this server.
               String signOffUrl = context.getOracleAccessSSOSignOffURL();

               if ( (signOffUrl == null) || signOffUrl.trim().length()==0 )
               {
                  StringBuffer buff = new StringBuffer(75);
                  buff.append(context.getRequest().getScheme().toLowerCase());
                  buff.append("://");
                  buff.append(context.getRequest().getServerName());
                  buff.append(":");
                  buff.append(context.getRequest().getServerPort());
                  buff.append("/access/oblix/lang/en-us/logout.html");

                  signOffUrl = buff.toString();
               }

               // A failure while invalidating, clearing the cookie or redirecting is only logged,
               // and the method still returns.
               try {
                      // Invalidate JAS Session
                      ((LoginSession) context.getRequest().getSession()).invalidate();

                      // Clear the ObSSOCookie on the context of the Web App Server.
            clearObSSOCookie(context.getRequest(), (LoginResponse) context.getResponse());

                      ((LoginResponse) context.getResponse()).sendRedirect(signOffUrl);
               }
               catch (Exception e)
               {
                  // Handle exception here
                  StringBuffer errorMessage = new StringBuffer(286);
                  errorMessage.append("LoggedOnAuthenticatedState.changeState(): ");
                  errorMessage.append("\nException has occurred when Signing off from Oracle Single Sign-on Server " + e.getMessage());
                  errorMessage.append("\n | User id: ");
                  errorMessage.append(context.getUserId());
                  errorMessage.append(",Environment: ");
           errorMessage.append(context.getLoginEnvironment());
                   sE1Logger.severe(JdeLogComponent.SERVICES, errorMessage.toString(), null, null, e);
                  
               }
               return;
            }

            // If running in token security mode
            if (context.isTokenSecurity()) {
              // Token security shows the same logout page as basic authentication but sends no
              // unauthorized response.
              context.getDisplayManager().displayBasicAuthenticationLogoutPage(context);
              context.setState(new InitialState());
              return;
            }

            // if running in cookie mode, move to LoggedOffValidationState
            if (context.isCookieOn()) {
              // Cookie mode stays on the logout page, so the next request can pick ANONLOGIN,
              // NEWLOGIN or OLDLOGIN in LoggedOffValidationState.
              context.setState(new LoggedOffValidationState());
              context.getDisplayManager().displayLogoutPage(context, null);
            }
            // if running in anonymous mode, move to InitialAnonymousOnState
            else if (context.isAnonOn()) {
              context.setState(new InitialAnonymousOnState());
              context.changeState();
            }
            // if running in normal mode, move to LoggedOffUPERRequiredState
            else {
              context.setState(new LoggedOffUPERRequiredState());
              // Display may already be off from earlier processing. In that case the state still
              // changes, but no page is drawn.
              if (context.getProcessDisplay()) {
                context.getDisplayManager().displayLoginPage(context, null, null);
              }

            }
          }
        }
      }
    }
  }

    /**
     * This method clears the ObSSOCookie from the context of the Web App Server. This
     * is achieved by setting the value of the ObSSOCookie to "" and setting the MaxAge of
     * the ObSSOCookie to 0.
     *
     * @param request the request giving the server name
     * @param response the response receiving the expired cookies
     */
    private void clearObSSOCookie(MafletRequest request, LoginResponse response){

       // clear if we set it on a root domain
        Cookie cookie = new Cookie("ObSSOCookie", "");
        cookie.setPath("/");
        cookie.setMaxAge(0);
        response.addCookie(cookie);

        // now go through the server name and check for each of the left dominate domains
        // ex. dns.sub.dom.com - naturally, it should be dns.sub.dom.com then
        // .sub.dom.com.  It is not desired that we set a cookie at .com
        // so we check for the indexOf, the first index being 0 and the next
        // having to be greater than 0
        String dnsName = request.getServerName();

        // Example: for dns.sub.dom.com this also expires the cookie at .sub.dom.com and .dom.com.
        // It skips .com because no dot follows its first character. A name with no dot, such as
        // localhost, gets only the root-path cookie.
        int nStart = dnsName.indexOf(".");
        while (nStart > 0)
        {
            dnsName = dnsName.substring(nStart);
            int nIndex = dnsName.indexOf(".", 1);
            if (nIndex > 0)
            {
                cookie = new Cookie("ObSSOCookie", "");
                cookie.setPath("/");
                cookie.setDomain(dnsName);
                cookie.setMaxAge(0);
                response.addCookie(cookie);
            }
            nStart = dnsName.indexOf(".", 1);
        }

    }

}
