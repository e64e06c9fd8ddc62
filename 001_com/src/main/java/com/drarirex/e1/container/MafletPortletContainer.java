/*
 * Hosts maflets inside a JSR 168 portlet. The first init to complete loads the maflet deployment
 * descriptor, creates each deployment that has an empty type, and keeps the instances and their
 * configs in static maps shared by every portlet instance. Each action or render request picks a
 * maflet name from the request, the portlet session or the init parameter, then hands the request
 * to that maflet. Render wraps the portlet request and response in maflet objects, runs the login
 * flow if the session is not logged in, and writes stylesheet and script links and a wrapping HTML
 * table around the maflet's output. Because this state is static, init must have run before
 * processAction or render can find a maflet.
 */
package com.drarirex.e1.container;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.portlet.E1PortletLogin;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.base.TokenGeneratorException;
import com.drarirex.e1.container.deployment.MafletApplicationDeployment;
import com.drarirex.e1.container.deployment.MafletContainerType;
import com.drarirex.e1.container.deployment.MafletDeployment;
import com.drarirex.e1.container.deployment.MafletDeploymentParser;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

public class MafletPortletContainer extends GenericPortlet {

   private static E1Logger sE1Logger = JdeLog.getE1Logger(MafletPortletContainer.class.getName());

   /**
    * Shared attribute manager that setRequestAttributes uses for the initial render URL and the
    * refresh URL. It is created once when the class loads; if the factory throws MafletException,
    * only the stack trace is printed and the field stays null.
    */
   private static Maf2AttributeManageable mAttributeManager;
   static {
      try {
         Maf2AttributeManageableFactory factory = Maf2AttributeManageableFactoryHome.create();
         mAttributeManager = factory.getInstance();
      } catch (MafletException me) {
         me.printStackTrace();
      }
   }
   /**
    * Maps each maflet name to its Maflet instance. init fills it, and processAction, render and
    * destroy read it; being static, it is shared by all portlet instances in this class loader.
    */
   private static Map mMaflets = new HashMap();
   /**
    * Maps each maflet name to its PortletMafletConfig, filled in step with mMaflets.
    */
   private static Map mMafletConfigs = new HashMap();
   private static MafletContext mMafletContext;
   /**
    * Set only after every deployment has been created and initialized, so an init that throws
    * leaves it false and the next init tries the whole load again.
    */
   private static boolean sIsInitialized = false;
   /**
    * The same key names the render parameter, the portlet-session attribute and the portlet init
    * parameter that select a maflet.
    */
   static final String PROP_MAFLET_NAME = "maflet.name";

   /**
    * Portlet-session attribute under which processAction stores the action request's full
    * parameter map.
    */
   public static final String RUNTIME_PARMS = "com.oracle.runtimeParams";
   /**
    * Per-instance config; render uses it to publish the portlet context as a request attribute.
    */
   private PortletConfig mConfig;

   private static MafletApplicationDeployment mMafletApplicationDeployment;

   /**
    * Every portlet instance keeps its own config, but the descriptor parsing and maflet creation
    * below run only until one init completes them.
    */
   public void init(PortletConfig config) throws PortletException {
      super.init(config);
      mConfig = config;

      if (sIsInitialized)
         return;

      System.out.println("MafletPortletContainer Initializing.");
      // Sets a JVM-wide system property naming the logout interceptor factory class, before any
      // maflet is created.
      System.setProperty("com.drarirex.e1.container.logoutInterceptorFactory",
         "com.drarirex.e1.container.PortletMafletLogoutInterceptorFactory");

      // runtimeMaflet.xml takes precedence, and maflet.xml is used only when the runtime file does
      // not exist on disk.
      String filePath = config.getPortletContext().getRealPath("WEB-INF/runtimeMaflet.xml");
      File file = new File(filePath);
      try {
         if (!file.exists()) {
            filePath = config.getPortletContext().getRealPath("WEB-INF/maflet.xml");
            file = new File(filePath);
         }

         // The deployment is held per container type. The parser runs only if that deployment is
         // not yet loaded, and the instance is fetched again after parsing so the loaded one is
         // used.
         mMafletApplicationDeployment = MafletApplicationDeployment.getInstance(
            MafletContainerType.JSR168);
         if (!mMafletApplicationDeployment.isLoaded()) {
            MafletDeploymentParser parser = new MafletDeploymentParser(MafletContainerType.JSR168);
            parser.parse(file);
            mMafletApplicationDeployment = MafletApplicationDeployment.getInstance(
               MafletContainerType.JSR168);
         }
      } catch (Exception me) {
         // Any failure while locating or parsing the descriptor aborts init with a
         // PortletException, before any maflet is created.
         System.err.println("Maflet Portlet Container Did Not Initialize");
         me.printStackTrace();
         throw new PortletException(me);
      }

      // One context, built on the portlet context and the deployment, is shared by all maflets
      // created below.
      mMafletContext = new PortletMafletContext(config.getPortletContext(),
         mMafletApplicationDeployment);

      mMafletContext.log("Initializing Maflet Service Container.");

      Enumeration mafletDeployments = mMafletApplicationDeployment.getMafletDeployments();
      while (mafletDeployments.hasMoreElements()) {
         MafletDeployment deployment = (MafletDeployment) mafletDeployments.nextElement();
         // Only deployments whose type is the empty string are created here; deployments of any
         // other type are skipped.
         if (!"".equals(deployment.getType()))
            continue;

         try {
            // Each maflet class needs an accessible no-argument constructor and must implement
            // Maflet. Any error from loading, creating or initializing it is rethrown as a
            // PortletException, which stops init at that deployment.
            Class clazz = Class.forName(deployment.getClassName());
            Maflet maflet = (Maflet) clazz.newInstance();

            PortletMafletConfig pmc = new PortletMafletConfig(config,
               deployment, mMafletContext);

            // The config is set on the maflet before its init runs; processAction and render later
            // read it back through getConfig.
            maflet.setConfig(pmc);
            maflet.init(pmc);

            // Both maps are keyed by the deployment name, which is the value getMafletName must
            // return for this maflet to be found. A duplicate name replaces the earlier entry.
            mMaflets.put(deployment.getName(), maflet);
            mMafletConfigs.put(deployment.getName(), pmc);
            mMafletContext.log("Maflet " + deployment.getName()
               + " Initialized. In the Portlet Container");
         } catch (Throwable t) {
            t.printStackTrace(System.err);
            config.getPortletContext().log("Error on Init", t);
            throw new PortletException(t);
         }
      }

      sIsInitialized = true;
   }

   /**
    * Calls destroy on each maflet in the shared map, in HashMap iteration order, which is
    * unspecified.
    */
   public void destroy() {
      Iterator it = mMaflets.keySet().iterator();
      while (it.hasNext()) {
         Maflet bean = (Maflet) mMaflets.get(it.next());
         bean.destroy();
      }
   }

   /**
    * Resolves the maflet, publishes its config as a request attribute, notifies the login service,
    * saves the parameters in the portlet session and passes the maflet name on as a render
    * parameter; only then is the maflet's own processAction called.
    */
   public void processAction(ActionRequest actionRequest, ActionResponse actionResponse) throws
      PortletException, IOException {

      String mafletName = getMafletName(actionRequest);
      Maflet maflet = (Maflet) mMaflets.get(mafletName);
      // An unknown name is logged and thrown as a NullPointerException whose message names the
      // maflet.
      if (maflet == null) {
         Throwable nnfe = new NullPointerException("Maflet \"" + mafletName
            + "\" Not Found In Maflet Portlet Container.  Check the "
            + "portlet.xml init param vs. the maflet.xml and runtimeMaflet.xml for inconsistancies.");
         mMafletContext.log(nnfe);
         throw (NullPointerException) nnfe;
      }
      actionRequest.setAttribute(
         "com.drarirex.e1.maflet.mafletconfig.attribute", maflet.getConfig());

      // Send callback when action request is received
      E1PortletLogin.notifyLoginOfAction(actionRequest);

      PortletSession ps = actionRequest.getPortletSession();
      // The parameter map is stored even when the request has an Environment parameter and so
      // never reaches the maflet.
      ps.setAttribute(RUNTIME_PARMS, actionRequest.getParameterMap());
      // This render parameter makes the following render phase resolve the same maflet through
      // getMafletName.
      actionResponse.setRenderParameter(PROP_MAFLET_NAME, mafletName);

      // Only requests without an "Environment" parameter are passed on to the maflet.
      if (actionRequest.getParameter("Environment") == null) {
         try {
            // Wraps the portlet action request and response in the maflet types the maflet
            // expects.
            MafletActionable actionRequestable =
               PortletMafletActionFactory.newInstance(actionRequest, actionResponse);

            maflet.processAction(actionRequestable.getActionRequest(),
               actionRequestable.getActionResponse());
         } catch (MafletSecurityException mse) {
            // Security exceptions are only logged at level 1, so the action ends normally; any
            // other MafletException becomes a PortletException.
            mMafletContext.log(mse, 1);
         } catch (MafletException me) {
            mMafletContext.log(me);
            throw new PortletException(me);
         }
      }

   }

   /**
    * Writes nothing for a minimized window. Otherwise it resolves the maflet, updates the config's
    * namespace, builds the maflet render request and response, checks the login state, and only
    * then writes output.
    */
   public void render(RenderRequest renderRequest, RenderResponse renderResponse)
   throws PortletException, IOException {

      if (renderRequest.getWindowState().equals(WindowState.MINIMIZED))
         return;

      String mafletName = getMafletName(renderRequest);
      Maflet maflet = (Maflet) mMaflets.get(mafletName);

      if (maflet == null) {
         Throwable nnfe = new NullPointerException("Maflet \"" + mafletName
            + "\" Not Found In Maflet Portlet Container.  Check the "
            + "portlet.xml init param vs. the maflet.xml and runtimeMaflet.xml for inconsistancies.");
         mMafletContext.log(nnfe);
         throw (NullPointerException) nnfe;
      }

      PortletMafletConfig mafletConfig = (PortletMafletConfig) maflet.getConfig();
      // The config is the single object stored for this maflet and shared by every window that
      // shows it, so the namespace holds whichever render set it most recently.
      mafletConfig.setNameSpace(renderResponse.getNamespace());
      MafletRenderable renderable = null;
      try {
         // Wraps the portlet render request and response in maflet types, and the rest of render
         // works through them.
         MafletRenderableFactory rf = MafletRenderableFactoryHome.create();
         renderable =
            rf.newInstance(renderRequest, renderResponse);

         // The factory's response must be a PortletMafletRenderResponse, or a ClassCastException
         // ends the render.
         PortletMafletRenderResponse prr =
            (PortletMafletRenderResponse) renderable.getRenderResponse();

         prr.setMafletName(mafletName);

         MafletResourceUrlBuilderImpl.sessionInit(
            renderable.getRenderRequest(), renderRequest.getContextPath());

         // Lists the request parameters only when debug logging is enabled.
         logParameters(renderable.getRenderRequest());

         // The key is prefixed with the response namespace, so for namespace ns1 the key is
         // ns1maflet.name and each portlet window keeps its own entry.
         renderable.getRenderRequest().getSession().setAttribute(
            renderResponse.getNamespace() + PROP_MAFLET_NAME, mafletName);
         renderable.getRenderRequest().getSession().setAttribute("real.context.path", this.
            getPortletContext().getRealPath(""));

      } catch (MafletException me) {
         // A MafletException here is only printed to standard error, and render goes on.
         System.err.println("MafletException " + me.getMessage()
            + " received.  This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar");
      }

      renderRequest.setAttribute("PORTLETCONTAINERCONTEXT", mConfig.getPortletContext());

      try {
         MafletSession mafletSession = renderable.getRenderRequest().getSession();
         mafletSession.setAttribute("oracle.e1.container.name", ContainerId.Jsr168);

         // For a session that is not logged in, setupLogin and then processLogin run. If the
         // session is still not logged in afterwards, render returns without writing any output.
         if (!Login.isLoggedIn(mafletSession)) {
            // Each debug block builds its message only when debug is enabled, because building it
            // calls createResourceUrl.
            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("SSO ");
               msg.append(renderable.getRenderRequest().createResourceUrl("").
                  toString());
               msg.append(", MafletPorletContainer - User is Not Logged In.");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }

            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("SSO ");
               msg.append(renderable.getRenderRequest().createResourceUrl("").
                  toString());
               msg.append(", MafletPorletContainer "
                  + "- E1PortletLogin.setupLogin(renderRequest).");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }

            E1PortletLogin.setupLogin(renderRequest);

            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("SSO ");
               msg.append(renderable.getRenderRequest().createResourceUrl("").
                  toString());
               msg.append(", MafletPorletContainer - E1PortletLogin.processLogin");
               msg.append("(renderable.getRenderRequest(),");
               msg.append("renderable.getRenderResponse()).");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }

            E1PortletLogin.processLogin(
               renderable.getRenderRequest(), renderable.getRenderResponse());

            if (!Login.isLoggedIn(mafletSession)) {
               if (sE1Logger.isDebug()) {
                  StringBuffer msg = new StringBuffer(286);
                  msg.append("SSO ");
                  msg.append(renderable.getRenderRequest().createResourceUrl("").
                     toString());
                  msg.append(", MafletPorletContainer - User Login Did Not Succeed.");
                  sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
               }
               return;
            } else {
               if (sE1Logger.isDebug()) {
                  StringBuffer msg = new StringBuffer(286);
                  msg.append("SSO ");
                  msg.append(renderable.getRenderRequest().createResourceUrl("").
                     toString());
                  msg.append(", MafletPorletContainer - User Logged In.");
                  sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
               }
            }

         }

         // The config and namespace attributes are set only once the user is logged in.
         renderRequest.setAttribute(
            "com.drarirex.e1.maflet.mafletconfig.attribute", maflet.getConfig());
         renderRequest.setAttribute("namespaceAttribute", renderResponse.getNamespace());

         // The content type must be set before getWriter is called, as the portlet API requires.
         renderResponse.setContentType("text/html; charset=UTF-8");
         PrintWriter pw = renderResponse.getWriter();

         // The stylesheet and script links are written ahead of the maflet's markup.
         GUIEnvironment guiEnv = GUIEnvironment.getInstance(renderable.getRenderRequest());
         pw.print(guiEnv.getStyleSheetLink().toString());
         pw.print(guiEnv.getJavaScriptLink().toString());

         if (sE1Logger.isDebug()) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("SSO ");
            msg.append(renderable.getRenderRequest().createResourceUrl("").
               toString());
            msg.append(", MafletPorletContainer - User IS LOGGED IN,");
            msg.append("calling render() method on ");
            msg.append(maflet.getConfig().getMafletName());
            msg.append(".");
            sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
         }

         // Makes sure an initial render URL exists and stores a new refresh action URL before the
         // maflet renders.
         setRequestAttributes(renderable.getRenderRequest(), renderable.getRenderResponse());

         Object maflet_td_Id = null;
         // Any exception from the login lookup or from setting the container type is ignored, so
         // rendering goes on.
         try {
            // mark the logged in user's environment as running in a portlet container
            Login.quickProcessLogin(renderable.getRenderRequest().getSession())
               .getLoginEnvironment().setContainerType((byte) 2);
         }
         catch (Exception e) { }

         pw.print("\n<table width=\"100%\" id=\"");
         // The table id starts with MafletSpanMax_ when portletstateparameter is max or e1.state
         // is maximized, and with MafletSpan_ otherwise. It then ends with the namespace, e.g.
         // MafletSpan_ns1.
         if ("max".equals(renderable.getRenderRequest().
            getParameter("portletstateparameter"))
            || "maximized".
            equals(renderable.getRenderRequest().getParameter("e1.state"))) {
            pw.print("MafletSpanMax_");
         } else {
            pw.print("MafletSpan_");
         }

         pw.print(renderable.getRenderResponse().getNamespace());
         pw.println("\" name=\"JSR168\" style=\"CURSOR:auto\">"
            + "<tr><td width=\"100%\" valign=top>");

         // The maflet renders between the opening table markup above and the closing markup below.
         maflet.render(renderable.getRenderRequest(), renderable.getRenderResponse());

         pw.println("</td></tr></table>");
      } catch (LoginException le) {
         // login failures leave the portlet output empty
      } catch (MafletException me) {
         // Maflet and token generator failures surface as PortletExceptions, while LoginException
         // is handled above without output.
         throw new PortletException(me);
      } catch (TokenGeneratorException tge) {
         throw new PortletException(tge);
      }
   }

   /**
    * Chooses the name in priority order: the runowapp parameter with any value gives RunOWApp,
    * then the maflet.name request parameter, then the name saved in the portlet session, then the
    * portlet init parameter. For example, a render after an action that set maflet.name=Foo gets
    * Foo from the render parameter.
    */
   private String getMafletName(PortletRequest portletRequest) {
      String mafletName = null;

      // the runowapp parameter always selects the RunOWApp maflet
      if (portletRequest.getParameter("runowapp") != null) {
         mafletName = "RunOWApp";

         if (sE1Logger.isDebug()) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("MafletName ");
            msg.append(mafletName);
            msg.append(" MafletPorletContainer received runowapp parameter");
            sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
         }
      }

      if (mafletName == null) {
         mafletName = portletRequest.getParameter(PROP_MAFLET_NAME);
         if (mafletName == null) {
            String appName = (String) portletRequest.getPortletSession().
               getAttribute(PROP_MAFLET_NAME, PortletSession.PORTLET_SCOPE);
            mafletName = appName;

            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("MafletName ");
               msg.append(mafletName);
               msg.append(" MafletPorletContainer init parameter");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }
         }
         if (mafletName == null) {
            mafletName = getInitParameter(PROP_MAFLET_NAME);

            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("MafletName ");
               msg.append(mafletName);
               msg.append(" MafletPorletContainer init parameter");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }
         } else {
            if (sE1Logger.isDebug()) {
               StringBuffer msg = new StringBuffer(286);
               msg.append("MafletName ");
               msg.append(mafletName);
               msg.append(" MafletPorletContainer received ");
               msg.append(PROP_MAFLET_NAME + " parameter");
               sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
            }
         }
      }

      // The chosen name is written back to portlet scope even when it is null, so later requests
      // without a parameter reuse it.
      portletRequest.getPortletSession().setAttribute(PROP_MAFLET_NAME, mafletName,
         PortletSession.PORTLET_SCOPE);

      return mafletName;
   }

   /**
    * Looks up the initial render URL and, if none is stored yet, builds a NORMAL-state render URL,
    * stores it and reads it back, so the first stored URL is kept. It then publishes the URL as a
    * request attribute and stores a new action URL as the refresh URL on every call.
    */
   private void setRequestAttributes(MafletRenderRequest renderRequest,
      MafletRenderResponse renderResponse) {
      String initialUrl = mAttributeManager.getInitialRenderUrl(renderRequest);

      if (initialUrl == null) {
         MafletUrl url = renderResponse.createRenderUrl();
         try {
            url.setMafletWindowState(MafletWindowState.NORMAL);
         } catch (MafletWindowStateException mwse) {
            if (sE1Logger.isDebug())
               sE1Logger.debug(JdeLogComponent.MAF, "Error setting the Maflet Window State: ",
                  null, null, mwse);
         }
         mAttributeManager.setInitialRenderUrl(renderRequest, url.toString());
         initialUrl = mAttributeManager.getInitialRenderUrl(renderRequest);
      }

      renderRequest.setAttribute("maflet_INITIAL_URL_ATTRIBUTE", initialUrl.toString());

      MafletUrl refresh = renderResponse.createActionUrl();
      mAttributeManager.setMafRefreshUrl(renderRequest, refresh);
   }

   /**
    * Builds one debug line with every parameter written as {name, value}, using only the first
    * value of a multi-valued parameter. For example, a=1 and b=2 give "Parameters Received: {a,
    * 1}{b, 2}", in the enumeration's order.
    */
   private void logParameters(MafletRenderRequest renderRequest) {
      if (!sE1Logger.isDebug()) {
         return;
      }
      Enumeration parameterNames = renderRequest.getParameterNames();

      StringBuffer msg = new StringBuffer("Parameters Received: ");

      while (parameterNames.hasMoreElements()) {
         String name = parameterNames.nextElement().toString();
         String value = renderRequest.getParameter(name);
         msg.append("{" + name + ", " + value + "}");
      }

      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.MAF, msg.toString(), null, null, null);
      }
   }

}
