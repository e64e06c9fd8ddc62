package com.drarirex.e1.container;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.maflet.maf.MafletMafLauncherFactory;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.render.PortletRenderRequest;

/**
 * This servlet represents its self as a Portlet Container. It reads the maflet.
 * xml file to determine which maflets are in the application and goes through
 * an initialization of each one allowing them to initialized. After the
 * initialization is complete, the container can call each maflet as needed.
 */
public class MafletJpdkContainer extends HttpServlet {

  /**
   * Holds the same text as the literal request parameter that processService reads and then stores
   * as the PORTLET_GUID preference.
   */
  public static final String RUNTIME_EDIT_GUID = "GUID";

  /**
   * The name of the OPN Portlet GUID parameter.
   */
  public static final String PORTLET_GUID = "PORTLET_GUID";

  /**
   * The portletstateparameter, used to relay the state of the OPN portletstate.
   */
  public static final String RUNTIME_STATE_PARAMETER = "portletstateparameter";

  /**
   * The state of a portlet when it is maximized, this is received on the
   * runtime state parameter.
   */
  public static final String RUNTIME_STATE_MAX = "max";

  /**
   * The state of a portlet when it is not maximized, this is received on the
   * runtime state parameter.
   */
  public static final String RUNTIME_STATE_NORMAL = "normal";

  /**
   * Appended to the render namespace to form the session key for a portlet's runtime state.
   * processMaflet compares the stored value with RUNTIME_STATE_MAX.
   */
  public static final String PORTLET_RUNTIME_STATE = "PortletRuntimeState";

  /**
   * The maflet url with this suffix correspond to a runtime instance of a
   * maflet, an OPN instance.
   */
  public static final String MAFLET_URL_SUFFIX = ".maf";

  /**
   * Key in the login environment for the Vector of action timestamps already seen by
   * isRefreshAction.
   */
  private static final String URL_TIMESTAMP_LIST =
    "com.drarirex.e1.container.TimestampList";

  /**
   * Request parameter that names the maflet. Prefixed with the render namespace, it is also the
   * session key that remembers the last maflet shown in each portlet.
   */
  private static final String PROP_MAFLET_NAME = "maflet.name";

  protected static final String MAFLET_NAME_PARM =
    "com.drarirex.e1.container.MafletNameParm";

  /**
   * Static, so every instance of this servlet in the class loader shares it. initMaflets sets it
   * to the JPDK deployment and initServiceMaflets then replaces it with the Service deployment.
   */
  private static MafletApplicationDeployment mMafletApplicationDeployment;

  private static MafletContext mMafletContext;

  /**
   * Maps a maflet name to its initialized Maflet. Only initMaflets fills it, and only for
   * deployments whose type is empty.
   */
  private static Hashtable mMaflets = new Hashtable();

  /**
   * This map is a map of the service maflet name to the actual service maflet
   * object instance.
   */
  private static Map mServices = new HashMap();

  /**
   * Created once when the class loads. If the factory throws, the trace is printed and this stays
   * null.
   */
  private static Maf2AttributeManageable mAttributeManager;

  static {
    try {
      mAttributeManager =
          Maf2AttributeManageableFactoryHome.create().getInstance();
    } catch (MafletException e) {
      e.printStackTrace();
    }
  }

  /**
   * Session attribute holding the parameters of the last processed action.
   */
  private static final String PAST_ACTION_PARAMS =
    "com.drarirex.e1.container.PastActionParams";

  private static E1Logger sE1Logger = JdeLog.getE1Logger(MafletJpdkContainer.class.getName()); //Default Application Level Logger.
  	
  /**
   * Prefers runtimeMaflet.xml and falls back to maflet.xml. The file is parsed only when the JPDK
   * deployment is not already loaded, so a later servlet instance reuses the earlier parse. Any
   * failure aborts servlet init with a ServletException.
   */
  private void initMaflets() throws ServletException {
    // First create the MafletContext object which is shared among all
    // maflets
    mMafletContext =
      new JpdkMafletContext(getServletConfig().getServletContext());
    mMafletContext.log("Initializing Maflet Servlet Container.");

    File mafletConfigFile =
      new File(MafletUtilities.getRealPath("/WEB-INF/runtimeMaflet.xml",
                                           getServletConfig().getServletContext()));
    try {
      if (!mafletConfigFile.exists()) {
        mafletConfigFile =
            new File(MafletUtilities.getRealPath("/WEB-INF/maflet.xml",
                                                 getServletConfig().getServletContext()));
      }
      mMafletApplicationDeployment =
          MafletApplicationDeployment.getInstance(MafletContainerType.JPDK);
      // The parser fills the shared deployment, so the instance is fetched again after parsing.
      if (!mMafletApplicationDeployment.isLoaded()) {
        new MafletDeploymentParser(MafletContainerType.JPDK).parse(mafletConfigFile);
        mMafletApplicationDeployment =
            MafletApplicationDeployment.getInstance(MafletContainerType.JPDK);
      }
    } catch (Exception e) {
      System.err.println("Maflet Container Did Not Initialize");
      e.printStackTrace();
      throw new ServletException(e);
    }


    // Now go through the maflet mappings and initialize each one
    Enumeration enumVal =
      mMafletApplicationDeployment.getMafletDeployments();
    while (enumVal.hasMoreElements()) {
      MafletDeployment mafletDeployment = (MafletDeployment)enumVal.nextElement();
      // Only entries with an empty type are portlet maflets. Entries of type "service" are left
      // for initServiceMaflets.
      if ("".equals(mafletDeployment.getType())) {
      try {
        Maflet maflet =
          (Maflet)Class.forName(mafletDeployment.getClassName()).newInstance();
        JpdkMafletConfig config =
          new JpdkMafletConfig(mafletDeployment, mMafletContext);
        maflet.setConfig(config);
        // The config is attached before init. The maflet is registered only after init returns
        // without throwing.
        maflet.init(config);
        mMaflets.put(mafletDeployment.getName(), maflet);
      //Get the e1Logger instance and log this information into Logger.
        if (sE1Logger.isApp()) {
            	// The number is only an initial buffer capacity.
            	StringBuffer str = new StringBuffer(286);
                str.append("Maflet ");
                str.append(mafletDeployment.getName());
                str.append(" Initialized. In the Jpdk/Servlet Container");
            	sE1Logger.app(JdeLogComponent.MAF, str.toString(),null, null, null);
        }
      } catch (Throwable e) {
              	/*
              	 * This exception encountered during normal processing, this is a problem, it should be logged.
              	 * Name : MafletName(classofMaflet)
              	 */
      		StringBuffer str = new StringBuffer(286);
            str.append("Maflet ");
            str.append(mafletDeployment.getName());
            str.append("(");
            str.append(mafletDeployment.getClassName());
            str.append(" )FAILED TO Initialize in the JPDK Container");
            sE1Logger.severe(JdeLogComponent.MAF, str.toString(),null, null, e);
      	// One maflet that fails stops initialization of all the rest and fails the whole servlet.
      	throw new ServletException(e);
      }
      }
    }
    //Replace the MAF launcher with our Container
    MafletMafLauncherFactory.register(new ContainerMAFLauncher());
  }

  /**
   * Method initServiceMaflets iterates through all the services that are
   * packaged with the application and adds them to the services map. This services map
   * will make it possible to find these services by a Maflet in the app.
   * @throws javax.servlet.ServletException
   */
  private void initServiceMaflets() throws ServletException {
    mMafletContext.log("Initializing Maflet Service Container.");

    File mafletConfigFile =
      new File(MafletUtilities.getRealPath("/WEB-INF/runtimeMaflet.xml",
                                           getServletConfig().getServletContext()));
    try {
      if (!mafletConfigFile.exists()) {
        mafletConfigFile =
            new File(MafletUtilities.getRealPath("/WEB-INF/maflet.xml",
                                                 getServletConfig().getServletContext()));
      }
      mMafletApplicationDeployment =
          MafletApplicationDeployment.getInstance(MafletContainerType.Service);
      if (!mMafletApplicationDeployment.isLoaded()) {
        new MafletDeploymentParser(MafletContainerType.Service).parse(mafletConfigFile);
        mMafletApplicationDeployment =
            MafletApplicationDeployment.getInstance(MafletContainerType.Service);
      }
    } catch (Exception e) {
      System.err.println("Maflet Container Did Not Initialize");
      e.printStackTrace();
      throw new ServletException(e);
    }


    // Now go through the maflet mappings and initialize each one
    Enumeration enumVal =
      mMafletApplicationDeployment.getMafletDeployments();
    while (enumVal.hasMoreElements()) {
      MafletDeployment mafletDeployment = (MafletDeployment)enumVal.nextElement();
      // Only entries of type "service" are built here. Portlet maflets were handled in
      // initMaflets.
      if ("service".equals(mafletDeployment.getType())){
        try {
          MafletService maflet = (MafletService)Class.forName(mafletDeployment.getClassName()).newInstance();
          JpdkMafletConfig config = new JpdkMafletConfig(mafletDeployment,  mMafletContext);
          maflet.setConfig(config);
          maflet.init(config);
          mServices.put(mafletDeployment.getName(), maflet);
          mMafletContext.log("Maflet " + mafletDeployment.getName() + " Initialized. In the Service Container");

        }catch (Throwable e) {
          // Nothing is logged here. The first failing service aborts servlet init.
          throw new ServletException(e);
        }
      }
    }
  }

  /**
   * Initialize this servlet.
   */
  public void init() throws ServletException {
    super.init();

    // Must run first, because it creates the shared MafletContext that initServiceMaflets logs
    // through.
    initMaflets();
    initServiceMaflets();
  }

  /**
   * Handles a GET request.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    // GET and POST take the same path. The invoker string is not used for routing.
    doServlet(request, response, "GET");
  }

  /**
   * Handles a POST request.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    doServlet(request, response, "POST");
  }

  /**
   * Method handleBadSession.
   * @param response
   */
  private void handleBadSession(HttpServletResponse response)
    throws ServletException, IOException {
    // The portal session is missing, so the user has to log in again.
    PrintWriter pw = response.getWriter();
    pw.println("<center><H1>The session is invalid or has expired.  Please log in again.</H1></center>");
  }

  /**
   * This method processes requests for Maflets.
   * @param request The portal request.
   * @param response The portal response.
   * @throws javax.servlet.ServletException
   * @throws java.io.IOException
   */
  private void processMaflet(HttpServletRequest request,
                             HttpServletResponse response)
    throws ServletException, IOException {
      // Serializes every request of one HTTP session, so concurrent portlets in the same session
      // don't interleave maflet selection, action parameters and rendering.
      synchronized (request.getSession()) {

    PortletRenderRequest portletRequest =
      (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");

    ProviderSession session =
      portletRequest.getSession();

    // With no portal session, only the log-in message is written and nothing is dispatched.
    if (session == null) {
      handleBadSession(response);
      return;
    }
    session.setAttribute("oracle.e1.container.name", ContainerId.Jpdk);
    // Set up the maflet renderables
    MafletRenderable mafletRenderable = null;
    try {
      try {
      mafletRenderable =
        MafletRenderableFactoryHome.create().newInstance(request, response);
      } catch (MafletException me) {
        System.err.println("MafletException " + me.getMessage() 
                           + " received.  This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar");
      }

      /* Initialize resource url builder for session. */
      MafletResourceUrlBuilderImpl.sessionInit(mafletRenderable.getRenderRequest(),
                                               request.getContextPath());

      // Login runs before the maflet is chosen. A LoginException ends the request with whatever
      // response the login code already produced.
      E1PortletLogin.setupLogin(portletRequest);
      E1PortletLogin.processLogin(mafletRenderable.getRenderRequest(), mafletRenderable.getRenderResponse());
    } catch (LoginException le) {      //The exception should already have a response message attached.
      return;
    } catch (TokenGeneratorException e) {
      throw new ServletException(e);
    } 
    Maflet currentMaflet = null;

    // Now obtain which maflet we are dealing with
    String mafletName = null;
    // The maflet name is chosen in this order: a present "runowapp" parameter gives "RunOWApp";
    // otherwise the maflet.name parameter; otherwise, if the portlet is maximized, the name
    // remembered in the session; otherwise the first input parameter of the portlet definition.
    if (mafletRenderable.getRenderRequest().getParameter("runowapp") != null) {
      //if present
      mafletName = "RunOWApp";
    } else {
      mafletName = mafletRenderable.getRenderRequest().getParameter(PROP_MAFLET_NAME);
    }
    if ((mafletName == null)) {
      if (RUNTIME_STATE_MAX.equals(session.getAttribute(mafletRenderable.getRenderRequest().getNamespace() + PORTLET_RUNTIME_STATE))) {
        // We arent coming in from a JPDK URL, so maybe we are coming in from a
        //OPN URL.  Instead of parsing the request parameters lets check the
        //session.
        mafletName =
            (String)portletRequest.getSession().getAttribute(mafletRenderable.getRenderRequest().getNamespace() +
                                                             PROP_MAFLET_NAME);
      }
    }

    /*
      * Fall back to the first input parameter defined for the portlet.
      */
    if (mafletName == null) {
      // If the portlet definition has no input parameters, this index throws.
      mafletName = portletRequest.getPortletDefinition().getInputParameters()[0].getName();
    }

    // Remembered per namespace, so a later maximized request without maflet.name can find it.
    portletRequest.getSession().setAttribute(mafletRenderable.getRenderRequest().getNamespace() +
    		PROP_MAFLET_NAME, mafletName);

    String realPath = getServletContext().getRealPath("");
    portletRequest.getSession().setAttribute("real.context.path", realPath);

    currentMaflet = (Maflet)mMaflets.get(mafletName);

  
    // Now deal with the case of a maflet action being called.  If so execute
    // the method
    Hashtable params = null;

// An action runs only when the decoded jpdkaction parameter is exactly "true". Otherwise the saved
// action parameters are dropped.
if ("true".equals(JpdkMafletUrl.getDecodedParameter(portletRequest,
                                                    "com.drarirex.e1.container.jpdkaction"))) {
  try {
    if (params == null) {
  MafletActionable mafletActionable =
    MafletActionFactory.newInstance(request, response);
  currentMaflet.processAction(mafletActionable.getActionRequest(),
                              mafletActionable.getActionResponse());
      // The action response must implement ParameterMapper. Its parameter map is saved in the
      // session and fed into the render request built below.
      params =
          ((ParameterMapper)mafletActionable.getActionResponse()).getParameterMap();
      session.setAttribute(PAST_ACTION_PARAMS, params);
    } else {
        // Get the params of the previous action from the session attribute.
        params = (Hashtable)session.getAttribute(PAST_ACTION_PARAMS);
      }
    } catch (MafletException me) {
      throw new ServletException(me);
    }
  } else {
    // We aren't doing an action, so drop the params of any previous action.
    session.removeAttribute(PAST_ACTION_PARAMS);
  }

  try {
    // Now reCreate the requests so that they are hooked into the session
    try {
      // The render objects are rebuilt with the action parameters, which are null when no action
      // ran, so render sees the action's outcome.
      mafletRenderable =
          MafletRenderableFactoryHome.create().newInstance(request, response, params);
    } catch (MafletException me) {
      System.err.println("MafletException " + me.getMessage() 
                         + " received.  This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar");
    }
    // The response needs access to the mafletrequest to delegate to it
    ((com.drarirex.e1.container.JpdkMafletRenderResponse)mafletRenderable.getRenderResponse()).getMafletRequest()
      .setAttribute("com.drarirex.e1.container.Maflet.Attr", currentMaflet);

    // Now dispatch the request to the appropriate Maflet
    generateOutput(currentMaflet, portletRequest, request, response, mafletRenderable);
  }
  catch (Throwable e) {
    // Every failure during rendering reaches the portal as a ServletException.
    throw new ServletException(e);
  }
      }
  }

  /**
   * Method processService processes a request for a service by a maflet. The
   * request will contain parameters that allow the servlet to find the correct
   * service instance. If the service instance is found this instance will be
   * called to service the request. If the service is not found a
   * ServletException will be thrown.
   * @param request The portal request.
   * @param response The portal response.
   * @throws javax.servlet.ServletException
   * @throws java.io.IOException
   */
  private void processService(HttpServletRequest request,
                              HttpServletResponse response)
    throws ServletException, IOException {
    PortletRenderRequest portletRequest =
      (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");

    //Create the MafletRequest
     JpdkMafletServiceRequest jpdkRequest = new JpdkMafletServiceRequest(request);
    // Create the MafletResponse
    JpdkMafletServiceResponse jpdkResponse =
      new JpdkMafletServiceResponse(response, jpdkRequest);

    // The container name is set on both the maflet session (scope 0) and the portal session, so
    // code reading either one sees the JPDK container.
    jpdkRequest.getSession().setAttribute("oracle.e1.container.name", ContainerId.Jpdk, MafletSession.GLOBAL_SCOPE);
    portletRequest.getSession().setAttribute("oracle.e1.container.name", ContainerId.Jpdk);
    /* Initialize resource url builder for session. */
    MafletResourceUrlBuilderImpl.sessionInit(jpdkRequest, request.getContextPath());   

    MafletPreferences prefs = jpdkRequest.getPreferences();
    // A GUID on the request is stored as a preference before the service runs, so it persists with
    // the portlet.
    String guidParam = request.getParameter("GUID");
    if (guidParam != null) {
        //make sure to save the GUID in portlet.
        prefs.setValue(PORTLET_GUID, guidParam);
        prefs.store();
    }
   
    // Add the jpdkrequest and jpdkresponse to the portal request, so
    // that a portal container could get to them.
    portletRequest.setAttribute("com.drarirex.e1.maflet.servicerequest",
                                jpdkRequest);
    portletRequest.setAttribute("com.drarirex.e1.maflet.serviceresponse",
                                jpdkResponse);
    String serviceName = jpdkRequest.getServiceName();
    MafletService currentService =
      (MafletService)mServices.get(serviceName);

    // The service name must match a name registered by initServiceMaflets. An unknown name fails
    // the request.
    if (currentService == null) {
      throw new ServletException("No Service found for service requested with name:" +
                                 serviceName);
    }
    portletRequest.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute",
                                currentService.getConfig());
    try {
      currentService.service(jpdkRequest, jpdkResponse);
    } catch (MafletException mafletExc) {
    	mafletExc.printStackTrace();
  	  /*
         * No message from the service.
         */
      String serviceErrorMessage = mafletExc.getLocalizedMessage();
      // A service failure without a message is rethrown. With a message, the text becomes the
      // response body and the request completes normally.
      if (serviceErrorMessage == null || serviceErrorMessage.equals("")) {
        throw new ServletException(mafletExc);
      }
      
      /*
         * Display the message.
         */
      response.getWriter().write(serviceErrorMessage);
    }
  }


  /**
   * Provides the toplevel doPost and doGet routing for this servlet/filter.
   * Performs the work needed to invoke the main worker method for each request.
   * @param request The client request.
   * @param response The servlet response.
   * @throws ServletException
   */
  private void doServlet(HttpServletRequest request,
                         HttpServletResponse response, String pInvoker)
    throws ServletException, IOException {
    /*
     * The portal request
     */   
    PortletRenderRequest portletRequest =
      (PortletRenderRequest)request.getAttribute("oracle.portal.PortletRenderRequest");

  /*
     * If the request has a service attribute, it is a service request.
     */
    if (portletRequest.getParameter(MafletServiceUtilities.PARAM_SERVICE) !=
        null) {
      // The presence of PARAM_SERVICE alone selects the service path. Every other request is
      // treated as a maflet render.
      this.processService(request, response);
    } else { this.processMaflet(request, response);
  }
  }

  /**
   * This method renders the maflet and sends the content back to the client.
   * @param pMaflet The Maflet representing the portlet to be loaded.
   * @param portletRequest The portal request.
   * @param pRequest The servlet request.
   * @param pResponse The servlet response.
   * @throws ServletException
   * @throws IOException
   */
  private void generateOutput(Maflet pMaflet,
                              PortletRenderRequest portletRequest,
                              HttpServletRequest pRequest,
                              HttpServletResponse pResponse,
                              MafletRenderable mafletRenderable)
    throws ServletException, IOException {

    // Mark the login environment as running in a portlet container.
    try {
    	Login.quickProcessLogin(mafletRenderable.getRenderRequest().getSession())
          .getLoginEnvironment()
          .setContainerType((byte) 1);
    } catch (com.brivoza.services.login.LoginException le) {
		/*
  		 * The user is not logged in here; the container type is then left unset.
  		 */
		
    }
    MafletRenderResponse mafletRenderResponse =
      mafletRenderable.getRenderResponse();
    MafletRenderRequest mafletRenderRequest =
      mafletRenderable.getRenderRequest();

    // Exposes the maflet's config to anything that reads the servlet request during rendering.
    pRequest.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute",
                          pMaflet.getConfig());
    /* Request attribute for namespace.*/
    pRequest.setAttribute("namespaceAttribute",
                          mafletRenderResponse.getNamespace());

    StringBuffer buf = new StringBuffer(100);
    /*
     * The GUI environment's style sheet and java script links are included in the response as HTML.
     */   
    Locale loc = mafletRenderRequest.getLocale();    
    String userAgent = mafletRenderRequest.getUserAgent();    
    GUIEnvironment gui = 
      GUIEnvironment.getInstance(mafletRenderRequest.getSession(), mafletRenderRequest.getResourceUrlBuilder(), loc, userAgent);
          
    // The style sheet and script links are written before any maflet markup, so the rendered
    // content can rely on them.
    buf.append("\n");
    buf.append(gui.getStyleSheetLink() + "\n");
    buf.append(gui.getJavaScriptLink() + "\n");
    buf.append("\n");

    PrintWriter out = mafletRenderResponse.getWriter();
    out.println(buf);

    // On the first render, the portal page URL is stored as the initial URL and redirect-close is
    // flagged "true". Later renders reuse the stored URL.
    String url = mAttributeManager.getInitialRenderUrl(mafletRenderable.getRenderRequest());
    // If initial url not set, then for each portlet it would be the page url of the portal
    if (url == null || url.trim().length() < 1) {
        mAttributeManager.setInitialRenderUrl(mafletRenderable.getRenderRequest(), portletRequest.getRenderContext().getPageURL());
        url = mAttributeManager.getInitialRenderUrl(mafletRenderable.getRenderRequest());
        // Redirect the initial url as close.
        String after = "true";
        mAttributeManager.setRedirectClose(mafletRenderable.getRenderRequest(), after);
        mafletRenderable.getRenderRequest().setAttribute("maflet_REDIRECT_CLOSE_ATTRIBUTE",
                                             after);            
    }
    mafletRenderable.getRenderRequest().setAttribute("maflet_INITIAL_URL_ATTRIBUTE",
                                         url);

    // The refresh URL is an action URL, so using it goes through the action branch of
    // processMaflet.
    MafletUrl mafRefreshUrl =  mafletRenderable.getRenderResponse().createActionUrl();
    mAttributeManager.setMafRefreshUrl(mafletRenderRequest, mafRefreshUrl);

    try {
        //The following table id is used by java script to identify the Span element for MAX mode.

    out.print("\n<table width=\"100%\" id=\"");
    // Maximized means portletstateparameter is "max" or e1.state is "maximized". The id prefix
    // differs so the sizing script finds only the maximized span.
    if (RUNTIME_STATE_MAX.equals(mafletRenderable.getRenderRequest().getParameter(RUNTIME_STATE_PARAMETER)) ||
         "maximized".equals(mafletRenderable.getRenderRequest().getParameter("e1.state"))) {
        out.print("MafletSpanMax_");            
    } else {
        out.print("MafletSpan_");
    }
    out.print(mafletRenderable.getRenderResponse().getNamespace());
    out.print("\" name=\"JPDK\"><tr><td width=\"100%\" VALIGN=top>");
    pMaflet.render(mafletRenderable.getRenderRequest(),
                            mafletRenderResponse);
    out.println("</td></tr></table>");
    // Add java script for Max to find the top offset and resize the Span element.
    
if (RUNTIME_STATE_MAX.equals(mafletRenderable.getRenderRequest().getParameter(RUNTIME_STATE_PARAMETER)) ||
         "maximized".equals(mafletRenderable.getRenderRequest().getParameter("e1.state"))) {
        // Registers the sizing function for this namespace only when FCHandler exists. The height
        // is the viewport height minus the span's top plus 2. For example, a viewport of 800 and
        // an offset of 120 give a top of 122 and a height of 678.
        out.print("<script type=\"text/javascript\">");
        out.print("if (typeof FCHandler != \"undefined\" && FCHandler) {");
            out.print("FCHandler.registerOnLoadMethod(\"");
            out.print(mafletRenderable.getRenderResponse().getNamespace());
            out.print("\", \"");
            out.println("sizeMafletSpanMax()\"); }");
        out.print("function sizeMafletSpanMax() { var container=document.getElementById(\"MafletSpanMax_");
        out.print(mafletRenderable.getRenderResponse().getNamespace());
        out.print("\");");      
        out.print("if (container) {");      
        out.print("var docHeight=(document.all) ? document.body.clientHeight : window.innerHeight;");
        out.print("var mafletTop=container.offsetParent.offsetParent.offsetTop + 2;");
        out.print("var newHeight=docHeight-mafletTop;");        
        out.print("container.style.height=newHeight; ");
        out.println("}}</SCRIPT>");    
    }

    } catch (MafletException e) {
          /*
       * The maflet context for logging.
       */
      MafletContext ctx = pMaflet.getConfig().getMafletContext();

      // Render failures are only logged, not rethrown. Whatever output was already written stays
      // in the response.
      ctx.log("An error occured calling maflet " +
              ((JpdkMafletConfig)pMaflet.getConfig()).getMafletName() +
              " render method for the jpdkMafletContainer.", e);

    }
  }

  /**
   * Method isRefreshAction determines if a particular java portal action is a
   * refresh or not.
   * @param portletRequest The Portal Request.
   * @param mafletRenderable the current maflet rendering information.
   * @return boolean true if the http action URL has been expired, false if not.
   * @throws com.drarirex.e1.container.MafletSecurityException
   */
  private boolean isRefreshAction(PortletRenderRequest portletRequest,
                                  MafletRenderable mafletRenderable)
    throws MafletSecurityException {
    // Get the Login Environment from the session
    LoginEnvironment loginEnv = null;
    // The first time a timestamp is seen, it is recorded and false is returned; any repeat returns
    // true. The list lives in the login environment and only grows here.
    try {
      loginEnv =
          Login.quickProcessLogin(mafletRenderable.getRenderRequest().getSession()).getLoginEnvironment();
    } catch (com.brivoza.services.login.LoginException le) {
      throw new MafletSecurityException("An action URL was received when the " +
                                        "user was not logged in.");
    }
    // Get the Timestamp for the http action url
    String timestamp =
      portletRequest.getParameter("e1.httpactiontimestamp");
    // Get the vector of timeStamps from the login environment
    Vector timestamps =
      (Vector)loginEnv.getAttribute(URL_TIMESTAMP_LIST);
    // Now check the Timestamp for the current Refresh Action if it is listed in
    // the vector then it is a refresh action, it it is not put it in the
    // vector.
    if (timestamps == null) {
      timestamps = new Vector();
      loginEnv.setAttribute(URL_TIMESTAMP_LIST, timestamps);
    }
    boolean exists = true;
    if (!timestamps.contains(timestamp)) {
      exists = false;
      timestamps.add(timestamp);
    }
    return exists;
  }

  /**
   * This method retrieves the proper Maflet that is represented by a servlet as
   * defined by a servlet mapping.
   * @return The requested Maflet.
   */
  static Maflet getMafletFromServletRequest(HttpServletRequest pRequest) throws ServletException {
    // Reduces the servlet path to the maflet name. For example, "/Orders.maf" has its last period
    // at index 7, giving substring(1, 7) = "Orders". A path with no period after its last slash is
    // used unchanged, leading slash included.
    String currentResource = pRequest.getServletPath();
    // We need currentResource to be in the form /maflet.name
    int startSlashIdx = currentResource.lastIndexOf("/");
    int lastPeriodIdx = currentResource.lastIndexOf(".");
    if (lastPeriodIdx >= 0 && lastPeriodIdx > startSlashIdx) {
      currentResource =
          currentResource.substring(1, lastPeriodIdx);
    }
    // Determine which Maflet is being requested through the servlet URL
    Maflet retMaflet = (Maflet)mMaflets.get(currentResource);

    if (retMaflet == null) {
      throw new ServletException("Maflet not found for name " +
                                 currentResource);
    }
    return retMaflet;
  }

  /**
   * This method shuts down the servlet.  All maflets that are part of this web
   * application are shut down.
   */
  public void destroy() {
    // iterate through the maflet mappings and call each maflets destroy method
    Enumeration enumVal =
      mMaflets.elements();
    // Calls destroy on each maflet held in the maflet table.
    while (enumVal.hasMoreElements()) {
      Maflet maflet = (Maflet)enumVal.nextElement();
      maflet.destroy();
    }

    // Shut down all the services that have been initialized and remove them
    // from the services map.
    Iterator serviceNameIterator = mServices.keySet().iterator();
    while (serviceNameIterator.hasNext()) {
      Object serviceName = serviceNameIterator.next();
      mMafletContext.log("Shutting down Maflet Service: " + serviceName,
                         MafletLogger.DEBUG_LOG);
      MafletService currentService =
        (MafletService)mServices.get(serviceName);
      // Removed through the iterator, the only way to remove from a HashMap while iterating it.
      // Services after one whose destroy throws stay in the map.
      serviceNameIterator.remove();
      currentService.destroy();
    }
  }

}
