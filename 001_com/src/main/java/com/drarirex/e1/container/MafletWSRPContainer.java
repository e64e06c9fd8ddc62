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
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class processes application maflet-per-request model.  It will
 * deploy maflets from maflet.xml, and process the different stages of 
 * a Maflet lifecycle.
 * 
 */
public class MafletWSRPContainer
{
	/**
	 * Filled during init. It may come from maflet.xml or from a deployment already loaded for the
	 * WSRP type.
	 */
	private MafletApplicationDeployment mMafletApplicationDeployment;

	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(MafletWSRPContainer.class);

	static final String PROP_MAFLET_NAME = "maflet.name";

	public static final String RUNTIME_PARMS = "com.oracle.runtimeParams";

	/**
	 * Created once per class load. A MafletException is only printed, and the field then stays
	 * null; generateOutput reads and writes initial URLs through it on every render.
	 */
	private static Maf2AttributeManageable sAttributeManager;
	
	static {
		try {
			sAttributeManager = Maf2AttributeManageableFactoryHome.create().getInstance();
		} catch (MafletException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Associates the maflet's name with the maflet instance - starts
	 * at init and is maintained until destroy
	 */
	private Map mMaflets = new HashMap();
	
	/**
	 * Associates the maflet's name with the config instance - starts
	 * at init and is maintained until destroy
	 */
	private Map mMafletConfigs = new HashMap();
	
	/**
	 * The servlet context
	 */
	private ServletContext mContext;

	/**
	 * Maflet context associated with the webapp - shared amongst all
	 * maflets.
	 */
	private MafletContext mMafletContext;
	
	private boolean mIsInitialized = false;
	
	/**
	 * Create a new MafletWSRPContainer
	 * 
	 */
	public MafletWSRPContainer()
	{
	}
	
	/**
	 * @param context the ServletContext this container is associated with
	 */
	public synchronized void init(ServletContext context)
	{
		// A second call returns at once. The flag is set only after every maflet deploys, so an
		// init that throws can be called again.
		if (mIsInitialized)
			return;
		mContext = context;
		// Created before parsing so the catch block below can log through it.
		mMafletContext = new WSRPMafletContext(context);
		mMafletContext.log("Initializing Maflet WSRP Container.");
		String mafletFilePath = MafletUtilities.getRealPath(
				"/WEB-INF/maflet.xml",
				context);
		File mafletFile = new File(mafletFilePath);
		try
		{
			// The deployment is one shared instance per container type. The parser fills that
			// instance, which is why it is fetched again after parsing.
			mMafletApplicationDeployment =
				MafletApplicationDeployment.getInstance(
						MafletContainerType.WSRP);
			// Parse maflet.xml only if the deployment is not loaded yet.
			if (!mMafletApplicationDeployment.isLoaded())
			{
				new MafletDeploymentParser(MafletContainerType.WSRP).parse(
						mafletFile);
				
				// Fetch the deployment again after parsing.
				mMafletApplicationDeployment =
					MafletApplicationDeployment.getInstance(
							MafletContainerType.WSRP);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
			mMafletContext.log(
					"Maflet WSRP Container Did Not Initialize",
					ex);
			// Any parse or lookup failure becomes an unchecked exception. mIsInitialized stays
			// false.
			throw new RuntimeException("Maflet WSRP Container Did " +
					"Not Initialize", ex);
		}
		
		// A failing deployMaflet throws out of init. Maflets deployed before it stay in the maps,
		// and a retry creates and inits fresh instances under the same names.
		for (Enumeration e =
			mMafletApplicationDeployment.getMafletDeployments();
			e.hasMoreElements();)
		{
			deployMaflet((MafletDeployment)e.nextElement());
		}
		mIsInitialized = true;
	}
	
	/**
	 * Deploys the given maflet
	 * 
	 * @param dep
	 */
	public void deployMaflet(MafletDeployment dep)
	{
		// A null deployment is rejected. A deployment whose type is not the empty string is
		// skipped without a message.
		if (dep == null)
			throw new IllegalArgumentException();
		// Only maflets of type "" are deployed.
		if (!"".equals(dep.getType()))
			return;
		try
		{
			// The class needs an accessible no-argument constructor. The config is set before
			// init, and the maflet is put in the maps only after init returns, so a maflet whose
			// init throws is never served.
			Maflet maflet =
				(Maflet)Class.forName(dep.getClassName()).newInstance();
			HttpMafletConfig config = new HttpMafletConfig(
					null,
					dep,
					mMafletContext);
			maflet.setConfig(config);
			maflet.init(config);
			mMaflets.put(dep.getName(), maflet);
			mMafletConfigs.put(dep.getName(), config);
			mMafletContext.log(
					"Maflet " +
					dep.getName() +
					" initialized in " +
					"the WSRP Container");
		}
		catch(Throwable t)
		{
			t.printStackTrace(System.err);
			mContext.log(
					"Error initializing " +
					dep.getName() +
					" in the WSRP Container.",
					t);
			// Throwable is caught, so class-loading errors also surface here as a
			// RuntimeException.
			throw new RuntimeException(t);
		}
	}
	
	/**
	 * Called at maflet shutdown.
	 */
	public void destroy()
	{
		// Not synchronized, and the maps and mIsInitialized are left as they are, so a later init
		// call does nothing. An exception from one maflet's destroy skips the rest.
		for (Iterator it = mMaflets.keySet().iterator();
				it.hasNext();)
		{
			Maflet maflet = (Maflet)mMaflets.get(it.next());
			maflet.destroy();
		}
	}

	/**
	 * Requests a rendering for a given maflet from this Maflet WSRP Container.
	 * The method expects the request and the response objects as it is part of
	 * the render part of a WSRP transaction.
	 * @param uid Portlet's uid
	 * @param httpServletRequest Servlet request
	 * @param response Servlet response
	 */
	public synchronized void renderPortlet(
			String			uid,
			HttpServletRequest   httpServletRequest,
			HttpServletResponse  response,
			boolean isWebCenter	)
		throws LoginException, MafletSecurityException

	{
		MafletRenderable renderable = null;
		try
		{
			try
			{
				// A failure to build the renderable is logged and rethrown unchecked, so the
				// caller never receives it as a MafletException.
				MafletRenderableFactory renderableFactory =
					MafletRenderableFactoryHome.create();
				renderable =
					renderableFactory.newInstance(
							httpServletRequest,
							response);
			}
			catch (MafletException e)
			{
				System.err.println("MafletException " + e.getMessage() +
				" received.  This usually indicates a missing MAF jar file, " +
				"possibly Maf2Base_JAR.jar");

				mContext.log("Error rendering " +
					uid + " in the WSRP Container.", e);

				throw new RuntimeException(e);
			}

			// Login setup must run on the servlet request before processLogin checks the
			// renderable. LoginException reaches the caller unchanged, while
			// TokenGeneratorException is wrapped.
			E1PortletLogin.setupLogin(httpServletRequest);
			Login.processLogin(renderable);
		}
		catch (TokenGeneratorException e)
		{
			e.printStackTrace(System.err);
			mContext.log("Error rendering " +
					uid + " in the WSRP Container.", e);

			throw new RuntimeException(e);
		}

		// Runs before the builder is looked up from the render request's session below.
		MafletResourceUrlBuilderImpl.sessionInit(renderable.getRenderRequest(),
				 httpServletRequest.getContextPath());
		MafletResourceUrlBuilderImpl mafletResourceUrlBuilder =
			(MafletResourceUrlBuilderImpl)MafletResourceUrlBuilderImpl
				.getMafletResourceUrlBuilder(renderable.getRenderRequest().
						getSession());
		mafletResourceUrlBuilder.setContextOnly(false);
		mafletResourceUrlBuilder.setIsWSRP(true);

		MafletRequest  mafletRequest  = renderable.getRenderRequest();
		// This call also stores the chosen name in the session under the request namespace.
		String mafletName = getMafletName(uid, httpServletRequest,
				mafletRequest.getNamespace());

		// If the maflet is null, then it was not deployed.
		Maflet maflet = (Maflet)mMaflets.get(mafletName);
		// Add container type to session
		httpServletRequest.getSession().setAttribute("oracle.e1.container.name",
			ContainerId.Wsrp);
		httpServletRequest.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute",
				maflet.getConfig());

		HttpMafletRenderResponse mafletRenderResponse =
			(HttpMafletRenderResponse)renderable.getRenderResponse();
		mafletRenderResponse.getMafletRequest().
			setAttribute(HttpMafletRenderResponse.MAFLET_RENDER_RESPONSE_MAFLET_ATTR,
				maflet);
		// Put the real.context.path attribute in session
		mafletRenderResponse.getMafletRequest().
		getSession().setAttribute("real.context.path",
				mMafletContext.getRealPath(""));
		generateOutput(maflet, httpServletRequest, renderable, mafletName,
				isWebCenter);

	}

	/**
	 * Renders the maflet
	 * @param maflet the maflet to render
	 * @param httpServletRequest Servlet request
	 * @param renderable the Renderable with request and response
	 * @param mafletName name of the maflet
	 * @param isWebCenter whether the consumer is WebCenter
	 * @throws MafletSecurityException
	 */
	private void generateOutput(
			Maflet maflet,
			HttpServletRequest httpServletRequest,
			MafletRenderable renderable,
			String mafletName,
			boolean isWebCenter)
		throws MafletSecurityException

	{
		MafletRenderResponse mafletRenderResponse =
			renderable.getRenderResponse();
		MafletRenderRequest    mafletRenderRequest   =
			renderable.getRenderRequest();
		try
		{
			// The action request's getNamespace looks for a parameter with this same name before
			// its own namespace.
			httpServletRequest.setAttribute("namespaceAttribute", mafletRenderResponse.getNamespace());
			
			StringBuffer sb = new StringBuffer(100);
			Locale locale = mafletRenderRequest.getLocale();

			String userAgent = mafletRenderRequest.getUserAgent();
			
			GUIEnvironment jdeGuiEnv = GUIEnvironment.getInstance(
					mafletRenderRequest.getSession(),
					mafletRenderRequest.getResourceUrlBuilder(),
					locale,
					userAgent);
			// Stylesheet and script links go out before the wrapping table, so they come ahead of
			// the maflet's markup.
			sb.append("\n");
			sb.append(jdeGuiEnv.getStyleSheetLink() + "\n");
			sb.append(jdeGuiEnv.getJavaScriptLink() + "\n");
			sb.append("\n");

			PrintWriter out = mafletRenderResponse.getWriter();
			out.println(sb);
			// initial attributes
			String initUrl = sAttributeManager.getInitialRenderUrl(renderable.getRenderRequest());

			if(initUrl==null || initUrl.trim().length()<1){
				MafletUrl mafRenderUrl = null;
				mafRenderUrl = mafletRenderResponse.createRenderUrl();
				if(isWebCenter){
					mafRenderUrl.setParameter("isWEBCENTERContainer", "true");
				}
				String renderUrl = mafRenderUrl.toString();
				sAttributeManager.setInitialRenderUrl(renderable.getRenderRequest(),
						renderUrl);

				initUrl = sAttributeManager.getInitialRenderUrl(renderable.
						getRenderRequest());
			}
			// For WebCenter the URL is merged once, while the updated value is blank. The mode
			// part of a fresh render URL replaces the window-state part of the stored URL. When
			// the merge yields null the stored URL is kept and a warning is logged.
			if(isWebCenter){
				String initUrlUpdated = sAttributeManager.getInitialRenderUrlUpdated(renderable.getRenderRequest());
				
				if(initUrlUpdated==null || initUrlUpdated.trim().length()<1){
					MafletUrl mUrl = mafletRenderResponse.createRenderUrl();
					mUrl.setParameter("isWEBCENTERContainer", "true");
					String urlUpdated = mUrl.toString();
					urlUpdated = updateRenderUrlForWebCenter(urlUpdated, sAttributeManager.getInitialRenderUrl(renderable.getRenderRequest()));
					if(urlUpdated!=null){
						sE1Logger.debug(JdeLogComponent.MAF, "WebCenter - updated initialRenderUrl: " +urlUpdated+"; initUrl: "+sAttributeManager.getInitialRenderUrl(renderable.getRenderRequest()), null, null, null);
						sAttributeManager.setInitialRenderUrl(renderable.getRenderRequest(),	urlUpdated);
						sAttributeManager.setInitialRenderUrlUpdated(renderable.getRenderRequest(),	urlUpdated);
					}else{
						sE1Logger.warn(JdeLogComponent.MAF, "WebCenter - initialRenderUrlUpdated was null; urlUpdated: " +mUrl.toString()+"; initUrl: "+sAttributeManager.getInitialRenderUrl(renderable.getRenderRequest()), null, null, null);
					}
					initUrl = sAttributeManager.getInitialRenderUrl(renderable.getRenderRequest());
				}
			}
			
			renderable.getRenderRequest().setAttribute( "maflet_INITIAL_URL_ATTRIBUTE", initUrl );

			MafletUrl splashUrl = null;
			// A new action URL is created and stored as the refresh URL on every render.
			splashUrl = mafletRenderResponse.createActionUrl();
			if(isWebCenter){
				splashUrl.setParameter("isWEBCENTERContainer", "true");
				renderable.getRenderRequest().setAttribute("isWEBCENTERConsumer", "true");
			}
			sAttributeManager.setMafRefreshUrl(mafletRenderRequest, splashUrl);

			// The id is MafletSpanMax_<namespace> when either state parameter says maximized, else
			// MafletSpan_<namespace>. The sizing script below is written only for
			// portletstateparameter=max.
			out.print("\n<table width=\"100%\" id=\"");
			// Write out the name of the tag for this span/portlet.
			if ("max".equals(
						renderable.getRenderRequest().getParameter(
						"portletstateparameter")) ||
					"maximized".equals(
						renderable.getRenderRequest().getParameter(
						"e1.state")))
				out.print("MafletSpanMax_");
			else
				out.print("MafletSpan_");
			out.print(renderable.getRenderResponse().getNamespace());
			out.print("\" name=\"JPDK\" style=\"CURSOR:auto\"><tr>" +
			"<td width=\"100%\" VALIGN=top>");
			// Flushed so the opening markup is written before the maflet's own output.
			out.flush();

			// Force UTF-8 as the default client encoding while the
			// GraphPrototype maflet renders.
			if ("GraphPrototype".equals(mafletName))
				System.setProperty("default.client.encoding", "UTF-8");
			maflet.render(renderable.getRenderRequest(),mafletRenderResponse);
			
			if ("GraphPrototype".equals(mafletName))
				System.getProperties().remove("default.client.encoding");
			out.println("</td></tr></table>");
			
			// When maximized, add script that sizes the maflet span and
			// hides the Close buttons.
			if ("max".equals(
					renderable.getRenderRequest().getParameter(
					"portletstateparameter"))) {
				// With a viewport of 800 and an offset parent at 120, mafletTop is 122 and the
				// height becomes 678. getAllElems runs as soon as the script is parsed, not on
				// load, and it hides only buttons whose innerHTML is exactly "Close".
				out.print("<script type=\"text/javascript\">");
				out.print("if (typeof FCHandler != \"undefined\" && FCHandler)" +
						" {");
				out.print("FCHandler.registerOnLoadMethod(\"");
				out.print(renderable.getRenderResponse().getNamespace());
				out.print("\", \"");
				// Make call to sizeMafletSpanMax.
 				out.println("sizeMafletSpanMax()\"); }");
				// Function that sizes the container according to the height
				// of the browser and the position of the container relative
				// to the top of the browser window.
				out.print("function sizeMafletSpanMax() { var container=document" +
						".getElementById(\"MafletSpanMax_");
				out.print(renderable.getRenderResponse().getNamespace());
				out.print("\");");
				out.print("if (container) {");
				out.print("var docHeight=(document.all) ? document.body" +
						".clientHeight : window.innerHeight;");
				// Get the container's top position and add 2.
				out.print("var mafletTop=container.offsetParent.offsetTop + 2;");
				// Use the grandparent's offset when there is one.
				out.print("if (container.offsetParent.offsetParent) {");
				out.print("mafletTop=container.offsetParent.offsetParent" +
						".offsetTop + 2;}");
				// Acquire offset from the top of the document.
				out.print("var newHeight=docHeight-mafletTop;");
				// Only apply a positive height.
				out.print("if (newHeight > 0) {");
				out.print("container.style.height=newHeight; }");
 				out.println("}}");
				// Function that hides the Close buttons of the first form.
				out.print("function getAllElems() { var allButtons=document." +
						"forms[0].getElementsByTagName(\"BUTTON\");");
				out.print("var num= allButtons.length;");
				out.print("for (i=0; i< num; i++) {");
				out.print("if (allButtons[i].innerHTML===\"Close\" ) {");
				out.print("allButtons[i].style.display=\"none\"; }");
 				out.println("}}");
 				// Call the aforementioned function.
 				out.println("getAllElems(); </SCRIPT>");
			}
		}
		catch(MafletSecurityException e)
		{
			// A security exception is logged and rethrown as it is. Other MafletExceptions and
			// IOExceptions are wrapped unchecked, and only MafletException also prints its stack
			// trace.
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" render method for the MafletWSRPContainer.", e);
			throw e;
		}
		catch(MafletException e)
		{
			e.printStackTrace(System.err);
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" render method for the MafletWSRPContainer.", e);
			throw new RuntimeException(e);
		}
		catch(IOException e)
		{
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" render method for the MafletWSRPContainer.", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Handles processAction
	 */
	public void processPortletAction(
			 String uid,
			 HttpServletRequest   httpServletRequest,
			 HttpServletResponse  response)
		throws MafletSecurityException
	{
		// Unlike renderPortlet, this method is not synchronized.
		MafletActionable actionable = MafletActionFactory.newInstance(
				httpServletRequest,
				response);
		MafletRequest  mafletRequest  = actionable.getActionRequest();
		String mafletName = getMafletName(uid, httpServletRequest,
				mafletRequest.getNamespace());
		Maflet maflet = (Maflet)mMaflets.get(mafletName);
		try
		{
			MafletActionRequest actionRequest = actionable.getActionRequest();
			MafletActionResponse actionResponse = actionable.getActionResponse();
			maflet.processAction(
					actionRequest,
					actionResponse);
			// Every action parameter is copied into the render parameters, so the following render
			// sees maflet.name and runowapp again.
			actionResponse.setRenderParameters(
					actionRequest.getParameterMap());
		}
		catch(MafletSecurityException e)
		{
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" processPortletAction method for the MafletWSRPContainer.", e);
			throw e;
		}
		catch(MafletException e)
		{
			e.printStackTrace(System.err);
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" processPortletAction method for the MafletWSRPContainer.", e);
			throw new RuntimeException(e);
		}
		catch(IOException e)
		{
			maflet.getConfig().getMafletContext().
				log("An error occured calling maflet " +
					((HttpMafletConfig)maflet.getConfig()).getMafletName() +
					" processPortletAction method for the MafletWSRPContainer.", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get the maflet name.
	 * @param uid portlet's uid
	 * @param httpServletRequest servlet request
	 * @return Maflet name
	 */
	private String getMafletName(
			String uid,
			HttpServletRequest   httpServletRequest,
			String mafletRequestNamespace)
	{
		// Precedence runs from a runowapp parameter with any value, to maflet.name, to the
		// session, to uid. The result is always saved under namespace + "maflet.name", for example
		// "ns1maflet.name", so a later request for "ns1" without parameters keeps the same maflet,
		// RunOWApp included.
		String mafletName = null;
		// The runowapp parameter selects the RunOWApp maflet.
		String runowapp = httpServletRequest.getParameter("runowapp");
		if(runowapp!=null){
			mafletName = "RunOWApp";
		}
		if (mafletName == null)
		{
			mafletName = httpServletRequest.getParameter(PROP_MAFLET_NAME);
			//The maflet name may also be in the session
			if (mafletName == null) {
				mafletName = (String)httpServletRequest.getSession(
				).getAttribute(mafletRequestNamespace +
						PROP_MAFLET_NAME);
			}
			if (mafletName == null)		
				mafletName = uid;
		}
		httpServletRequest.getSession().setAttribute(
				mafletRequestNamespace + PROP_MAFLET_NAME, mafletName);
		return mafletName;
	}

	/**
	 * Checks if the portlet is logged in E1
	 * @return boolean
	 * @throws LoginException if there is problem with token validation
	 * @throws MafletSecurityException - if certificates problem.
	 */
	public boolean checkPortletLogin(HttpServletRequest   httpServletRequest)
	throws LoginException, MafletSecurityException
	{
		return E1PortletLogin.isPortletLoggedIn(httpServletRequest);
	}
	
	/*
	 * Builds the render url for WebCenter from the initial render url,
	 * replacing its mode part with the one of the given url.
	 */
	private String updateRenderUrlForWebCenter(String url, String intialurl){
		
		// Example: initial
		// "A&amp;wsrp-windowState=normal&amp;wsrp-requiresRewrite=true/wsrp_rewrite" and url
		// "B&amp;wsrp-mode=view&amp;wsrp-requiresRewrite=true/wsrp_rewrite" give
		// "A&amp;wsrp-mode=view&amp;wsrp-requiresRewrite=true/wsrp_rewrite".
		StringBuffer updateUrl = new StringBuffer(100);
		int windowStateIndex, mdeIndex, endtokenModeIndex = -1;
		
		// no result if either url is missing
		if(url==null || url.trim().length()==0 || intialurl==null || intialurl.trim().length()==0){
			updateUrl = null;
		}else{
			
			// same url that already carries a mode needs no update
			if(url.equalsIgnoreCase(intialurl) && url.indexOf("wsrp-mode")>-1){
				return url;
			}
			
			// Without a window-state token in the initial URL nothing is appended, and the result
			// is an empty string, not null.
			windowStateIndex = intialurl.indexOf("&amp;wsrp-windowState=" );
			if(windowStateIndex>-1){
				
				endtokenModeIndex = intialurl.indexOf("&amp;wsrp-requiresRewrite=true/wsrp_rewrite", (windowStateIndex+1));
				// append the initial url up to the window state
				updateUrl.append(intialurl.substring(0,windowStateIndex));
				
				//append mode tag
				mdeIndex = url.indexOf("&amp;wsrp-mode=");
				// When the mode token is missing, the search starts at 0, and the mdeIndex check
				// below still yields null.
				int endUrlMdeIndex = url.indexOf("&amp;wsrp-requiresRewrite=true/wsrp_rewrite", (mdeIndex+1));
				if(mdeIndex>=0 && endUrlMdeIndex>=0 && (endUrlMdeIndex>mdeIndex)){
					updateUrl.append(url.substring(mdeIndex, endUrlMdeIndex));
				}else{
					//no mode, return null
					updateUrl = null;
				}
				
				//append end token
				if(endtokenModeIndex>=0 && updateUrl!=null){
					// Without an end token in the initial URL, the result ends with the mode
					// segment.
					updateUrl.append(intialurl.substring(endtokenModeIndex));
				}
				
			}
		}

		if(updateUrl!=null){
			return updateUrl.toString();
		}else{
			return null;
		}
	}
	
	public long getE1WSRPSessionID(HttpServletRequest   httpServletRequest){
		return E1PortletLogin.getE1WSRPSessionID(httpServletRequest);
	}

	public String getE1WSRPUserID(HttpServletRequest   httpServletRequest){
		return E1PortletLogin.getE1WSRPUserID(httpServletRequest);
	}

	public boolean E1WSRPSessionLogout(HttpServletRequest httpServletRequest){
		sE1Logger.debug(JdeLogComponent.MAF, "MafletWSRPContainer.releaseSessionsLogout",null,null,null);
		return E1PortletLogin.E1WSRPSessionLogout(httpServletRequest);
	}

}
