/*
 * Servlet endpoint that runs the portlet login flow for plain HTTP requests. GET and POST both
 * wrap the servlet request and response in maflet render objects, set up the resource URL session
 * state with the request's context path, and pass both objects to the portlet login service.
 */
package com.drarirex.e1.container;

import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.portlet.E1PortletLogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @class MafletPortletContainerLoginServlet - Servlet that processes the E1 portlet login
 * for GET and POST requests.
 */
public class MafletPortletContainerLoginServlet extends HttpServlet {

   public void doGet(HttpServletRequest request, HttpServletResponse response) 
   throws ServletException, IOException {
      doLogin(request, response);
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) 
   throws ServletException, IOException {
      doLogin(request, response);
   }

   /**
    * Login failures are ignored and the servlet writes nothing itself. A MafletException from the
    * factory is only reported on standard error, after which processing continues.
    */
   private void doLogin(HttpServletRequest request, HttpServletResponse response) {
      try {
         MafletRenderable renderable = null;
         try {
            MafletRenderableFactory rf = MafletRenderableFactoryHome.create();
            renderable =
               rf.newInstance(request, response);
         } catch (MafletException me) {
            System.err.println("MafletException " + me.getMessage()
               + " received.  This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar");
         }

         // Set up the Maf context before processing the login.
         MafletResourceUrlBuilderImpl.sessionInit(renderable.getRenderRequest(),
            request.getContextPath());

         E1PortletLogin.processLogin(renderable.getRenderRequest(),
            renderable.getRenderResponse());
      } catch (LoginException le) {
         // login errors are ignored
      } 
   }
   
}
