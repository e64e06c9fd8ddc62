package com.drarirex.e1.container;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.maf.JASMAFUtilities;
import com.brivoza.maflet.maf.MafletMafLauncherFactory;
import com.brivoza.portal.util.PortalJSPLib;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.deployment.MafletApplicationDeployment;
import com.drarirex.e1.container.deployment.MafletContainerType;
import com.drarirex.e1.container.deployment.MafletDeployment;
import com.drarirex.e1.container.deployment.MafletDeploymentParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet that hosts maflets. It builds them once in init, looks one up by name on each GET or
 * POST, runs any pending action, then wraps the maflet's render output in a header and footer JSP.
 */
public class MafletHttpContainer extends HttpServlet {
	public final static String MAFLET_URL_SUFFIX = ".maf";

	private static final String // the name of the timestamp list used
	URL_TIMESTAMP_LIST = "com.drarirex.e1.container.TimestampList";

	protected static final String MAFLET_NAME_PARM = "com.drarirex.e1.container.MafletNameParm";

	private static MafletApplicationDeployment mMafletApplicationDeployment;

	private static MafletContext mMafletContext;
	/**
	 * Static, so every instance of this servlet in the web app shares one name-to-maflet table. It
	 * is filled in init and emptied in destroy.
	 */
	private static Hashtable mMaflets = new Hashtable(); // this
																// is
																// used
																// by
																// all
																// maflet
																// servlets
																// in
																// the
																// current
																// web
																// app.

	// This String is used to keep a Hashtable of parameters for Browser
	// Refreshes
	private static final String PAST_ACTION_PARAMS = "com.drarirex.e1.container.PastActionParams";

	private static final String ACTION_MAFLET = "com.drarirex.mafletstruts.action.ActionMaflet";

	private static E1Logger sE1Logger = JdeLog
			.getE1Logger("com.drarirex.e1.container");

	private static boolean isDropdownMenu = true;
	private static final String JSP_DROPDOWNHTTPMAFLETWRAPPERHEADER = "/WEB-INF/jsp/maflet/DropdownHttpMafletWrapperHeader.jsp";
	private static final String JSP_HTTPMAFLETWRAPPERHEADER = "/WEB-INF/jsp/maflet/httpmafletwrapperheader.jsp";

	/**
	 * container specific attribute manager used by container services to
	 * get/set values from portlet session in a container specific way
	 */
	private static Maf2AttributeManageable mAttributeManager = null;

	// static constructor
	static {
		// Runs once per class load, so all servlet instances share one attribute manager. A
		// factory failure is only printed and does not stop the class from loading.
		try {
			mAttributeManager = Maf2AttributeManageableFactoryHome.create()
					.getInstance();
		} catch (MafletException mex) {
			mex.printStackTrace();
		}
	}

	public void init() throws ServletException {
		super.init();
		mMafletContext = new HttpMafletContext(this.getServletConfig()
				.getServletContext());
		mMafletContext.log(
				"Initializing Maflet Servlet Container.");
		File file;
		// runtimeMaflet.xml takes precedence; maflet.xml is used only when it does not exist.
		String filePath = MafletUtilities.getRealPath("/WEB-INF/runtimeMaflet.xml",
				getServletConfig().getServletContext());
		file = new File(filePath);
		try {
			if (!file.exists()) {
				filePath = MafletUtilities.getRealPath("/WEB-INF/maflet.xml",
						getServletConfig().getServletContext());
				file = new File(filePath);
			}
			mMafletApplicationDeployment = MafletApplicationDeployment
					.getInstance(MafletContainerType.Servlet);
			// The deployment is one instance per container type, so only the first servlet to
			// initialize parses the file. It is fetched again after parsing so the field refers to
			// what the parser loaded.
			if (!mMafletApplicationDeployment.isLoaded()) {
				MafletDeploymentParser parser = new MafletDeploymentParser(
						MafletContainerType.Servlet);
				parser.parse(file);
				mMafletApplicationDeployment = MafletApplicationDeployment
						.getInstance(MafletContainerType.Servlet);
			}
		} catch (Exception e) {
			System.err.println("Maflet Container Did Not Initialize");
			e.printStackTrace();
			// Any failure while locating or parsing the deployment aborts servlet startup.
			throw new ServletException(e);
		}

		try {
			FileOutputStream fos = new FileOutputStream("c:/temp/maflet.xml");
			mMafletApplicationDeployment.getXml(fos);
			fos.close();
		} catch (Exception e) {
			System.err.println("Error writing to file");
		}
		Enumeration mafletDeployments = mMafletApplicationDeployment
				.getMafletDeployments();
		while (mafletDeployments.hasMoreElements()) {
			MafletDeployment deployment = (MafletDeployment) mafletDeployments
					.nextElement();
			// Only deployments whose type is the empty string are created by this container; all
			// others are skipped.
			if ("".equals(deployment.getType())) {
				try {
					// setConfig comes before init so the config is already attached when the
					// maflet's init runs.
					Maflet maflet = (Maflet) Class.forName(
							deployment.getClassName()).newInstance();
					HttpMafletConfig config = new HttpMafletConfig(
							getServletConfig(), deployment, mMafletContext);
					maflet.setConfig(config);
					maflet.init(config);
					// A maflet is registered only after init returns, so one that throws can never
					// be found by name.
					mMaflets.put(deployment.getName(), maflet);
					if (sE1Logger.isApp()) {
						StringBuffer buff = new StringBuffer(286);
						buff.append("Maflet ");
						buff.append(deployment.getName());
						buff.append(" Initialized. In the Servlet Container");
						sE1Logger.app(JdeLogComponent.MAF, buff.toString(), null,
								null, null);
					}
				} catch (Throwable t) {
					/*
					 * only fail to start if it is not an action maflet
					 */
					if (ACTION_MAFLET.equals(deployment.getClassName())) {
						// A failure of the action maflet class is tolerated. It is logged at app
						// level and startup continues without it.
						if (sE1Logger.isApp()) {
							StringBuffer buff = new StringBuffer(286);
							buff.append("Maflet ");
							buff.append(deployment.getName());
							buff
									.append(" not initialized in the Servlet Container");
							sE1Logger.app(JdeLogComponent.MAF, buff.toString(),
									null, null, null);
						}
					} else {
						// Any other maflet that fails to load or initialize is logged as severe
						// and aborts the whole servlet init.
						StringBuffer buff = new StringBuffer(286);
						buff.append("Maflet ");
						buff.append(deployment.getName());
						buff.append("(");
						buff.append(deployment.getClassName());
						buff
								.append(" )FAILED TO Initialize in the Servlet Container");
						sE1Logger.severe(JdeLogComponent.MAF, buff.toString(),
								null, null, t);
						throw new ServletException(t);
					}
				}
			}
		}
		// The launcher is registered last, only once every maflet above has initialized.
		MafletMafLauncherFactory.register(new ContainerMAFLauncher());
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		this.doServlet(request, response, "GET");
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		this.doServlet(request, response, "POST");
	}

	/**
	 * Order: log in, send E1Menu on platform 3 or 4 to the Login service, run the action (unless
	 * it is a browser refresh), then render.
	 */
	private void doServlet(HttpServletRequest request,
			HttpServletResponse response, String requestMethod)
			throws ServletException, IOException {
		/* Form Factor Check */
		MafletRenderable mr = null;

		try {
			try {
				mr = MafletRenderableFactoryHome.create().newInstance(request,
						response);
			} catch (MafletException e) {
				System.err.println("MafletException " + e.getMessage()
						+ " received.  This usually indicates a missing MAF"
						+ " jar file, possibly Maf2Base_JAR.jar");
			}
			Maflet maflet = getMafletFromServletRequest(request,
					getServletConfig());
			request.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute", maflet
					.getConfig());
			// assemble before login if it is not already set.

			MafletResourceUrlBuilderImpl.sessionInit(mr.getRenderRequest(),
					request.getContextPath());

			// A LoginException ends the request here with no further output from this method.
			LoginEnvironment avenvironment = Login.processLogin(mr)
					.getLoginEnvironment();

			// E1Menu on platform 3 or 4 is not rendered. A script redirects the page to the Login
			// service instead.
			if (maflet.getConfig().getMafletName().equalsIgnoreCase("E1Menu")
					&& (avenvironment.getFormFactor().getPlatform() == 4 || avenvironment
							.getFormFactor().getPlatform() == 3)) {

				// phone/pda compatiblity - redirect E1Menu to the
				// Login service

				PrintWriter out = response.getWriter();
				out.println("<script type=\"text/javascript\">");
				out.print("window.location = '");
				out.print(mr.getRenderRequest().createServiceUrl("Login")
						.toString());
				out.println("';");
				out.println("</script>");
				out.flush();

				return;
			}

		} catch (LoginException e) {
			return;
		}
		// Looked up again because the earlier variable is scoped to the try block.
		Maflet maflet = getMafletFromServletRequest(request, getServletConfig());
		request.getSession().setAttribute("oracle.e1.container.name",
				ContainerId.Servlet);
		JASMAFUtilities.registerLauncherLogoutInterceptor(request.getSession(),
				"MafletContainer");
		// Only the exact value "true" marks the request as an action.
		boolean isAction = "true".equals(request
				.getParameter("e1.jdeactionparamcheck"));
		Hashtable pastParams = null;
		HttpSession session = request.getSession();

		// process Maflet Action, if any
		if (isAction) {
			// If the time stamp is null, then deal with this.
			try {
				// An action without a timestamp is never processed. The browser is redirected to
				// an action URL rebuilt from this request, and the method returns.
				if (request
						.getParameter("e1.httpactiontimestamp") == null) {
					String redirect = System
							.getProperty("MAFLET_REDIRECT_INCLUDE_CONTEXT");
					boolean sendContext;
					// A non-blank MAFLET_REDIRECT_INCLUDE_CONTEXT decides: "true" in any case
					// includes the context, and any other value drops it. When it is blank, the
					// context is dropped only if the WebSphere compatibility system property is
					// true.
					if ((redirect == null) || (redirect.trim().length() == 0)) // no
					// property
					{
						// default is to include the context.
						// Check to see if sendRedirect doesn't include the
						// context, this can be the case in a websphere
						// environment
						if (Boolean.getBoolean("com.ibm.websphere.sendredirect.compatibility")) {
							sendContext = false;
						} else {
							sendContext = true;
						}
					} else {
						// according to the property
						sendContext = "true".equalsIgnoreCase(redirect);
					}

					// With virtual names enabled, the redirect target is expanded by printFullURL
					// before being sent.
					if (JASProperty.getProperty("TASKEXPLORER",
							"VirtualNameEnabled", false)) {
						// the redirect has the full path of the action included
						if (sendContext) {
							response.sendRedirect(PortalJSPLib.printFullURL(
									request,
									(HttpMafletActionUrl.valueOf(request))
											.toString()));
						} else {
							// the redirect does not have the context path
							// included
							response.sendRedirect(PortalJSPLib.printFullURL(
									request,
									(HttpMafletActionUrl.valueOf(request, ""))
											.toString()));
						}
					} else {
						if (sendContext) {
							// send back the redirect as containing the full
							// path,
							// context and all
							response.sendRedirect((HttpMafletActionUrl
									.valueOf(request)).toString());
						} else {
							// send back the redirect when the context is not
							// included
							response.sendRedirect((HttpMafletActionUrl
									.valueOf(request, "")).toString());
						}
					}
					return;
				}

				// Process the action only if it is not a browser refresh
				// of an earlier action; otherwise reuse the stored parameters.
				if (!isRefreshAction(request)) {
					// A refresh replays the parameters stored by the first submission instead of
					// running the action a second time.
					MafletActionable actionable = MafletActionFactory
							.newInstance(request, response);
					maflet.processAction(actionable.getActionRequest(),
							actionable.getActionResponse());
					Hashtable params = ((ParameterMapper) actionable
							.getActionResponse()).getParameterMap();

					pastParams = params;
					// Stored in the session so a later refresh of this same action can reuse them.
					session.setAttribute(PAST_ACTION_PARAMS, params);
				} else {
					pastParams = (Hashtable) session
							.getAttribute(PAST_ACTION_PARAMS);
				}
			} catch (MafletException me) {
				throw new ServletException(me);
			}
		} else
		// If there is no action the maflet gets rendered.
		{
			// A plain render clears the stored parameters, so output from an older action is not
			// replayed.
			session.removeAttribute(PAST_ACTION_PARAMS);
		}

		MafletRenderable mafletRenderable = null;
		// process Maflet rendering rendering
		try {
			try {
				// pastParams is null for requests that are not actions.
				mafletRenderable = MafletRenderableFactoryHome.create()
						.newInstance(request, response, pastParams);
			} catch (MafletException e) {
				System.err.println("MafletException " + e.getMessage()
						+ " received.  This usually indicates a missing MAF"
						+ " jar file, possibly Maf2Base_JAR.jar");
			}

			((HttpMafletRenderResponse) mafletRenderable.getRenderResponse())
					.getMafletRequest()
					.setAttribute(
							HttpMafletRenderResponse.MAFLET_RENDER_RESPONSE_MAFLET_ATTR,
							maflet);
			// Any Throwable from setup or rendering reaches the caller as a ServletException.
			generateOutput(request, response, mafletRenderable);
		} catch (Throwable t) {
			throw new ServletException(t);
		}
	}

	/**
	 * The content type is set before the header include so every included part is written as
	 * UTF-8. Output order is header JSP, maflet render, footer JSP.
	 */
	private void generateOutput(HttpServletRequest request,
			HttpServletResponse response, MafletRenderable mr)
			throws ServletException, IOException {

		// get the view bean from the renderable
		// set it to the request object with name viewBean
		LoginEnvironment loginEnvironment = null;
		try {
			// A login failure is ignored here, and the view bean then gets a null environment.
			loginEnvironment = Login.quickProcessLogin(
					mr.getRenderRequest().getSession()).getLoginEnvironment();
		} catch (LoginException le) {
		}
		request.setAttribute("viewBean", new MafletHttpViewBean(mr
				.getRenderRequest(), loginEnvironment));

		// set the content type
		response.setContentType("text/html; charset=UTF-8");

		// add logic for getting the frame busting parameter
		request
				.setAttribute(
						"frameBustingForE1Menu",
						JASProperty
										.getProperty(
												"SECURITY",
												"frameBustingForE1Menu",
												"differentDomain"));

		// include the header
		RequestDispatcher rd = null;
		// isDropdownMenu is never changed in this class, so the dropdown header is the one
		// included.
		if (isDropdownMenu) {
			rd = request
					.getRequestDispatcher(JSP_DROPDOWNHTTPMAFLETWRAPPERHEADER);
		} else
			rd = request.getRequestDispatcher(JSP_HTTPMAFLETWRAPPERHEADER);

		rd.include(request, response);

		// render the content for the maflet
		MafletRenderResponse res = mr.getRenderResponse();
		// get the maflet which has to be rendered, and add
		// its config to the request object
		Maflet maflet = getMafletFromServletRequest(request, getServletConfig());
		request.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute", maflet
				.getConfig());

		/* Set the namespace value so we can key off of this on the page */
		request.setAttribute("namespaceAttribute", res.getNamespace());

		MafletServiceUtilities.getMafletServiceUtilities().registerServletInfo(
				mr.getRenderRequest());

		// set URL
		String initialUrl = mAttributeManager.getInitialRenderUrl(mr
				.getRenderRequest());
		// The initial render URL is stored once per attribute scope. Later renders reuse the first
		// one rather than creating a new one.
		if (initialUrl == null) {
			MafletUrl renderUrl = res.createRenderUrl();
			mAttributeManager.setInitialRenderUrl(mr.getRenderRequest(),
					renderUrl.toString());
			initialUrl = mAttributeManager
					.getInitialRenderUrl(mr.getRenderRequest());
		}
		mr.getRenderRequest().setAttribute(
				"maflet_INITIAL_URL_ATTRIBUTE", initialUrl.toString());

		// Set refresh URL
		MafletUrl refreshUrl = res.createActionUrl();
		// A new action URL is stored as the refresh URL on every render.
		mAttributeManager.setMafRefreshUrl(mr.getRenderRequest(), refreshUrl);

		// call the maflet's render method
		try{
			// Render errors are logged, not rethrown, so the footer is still included and the page
			// is completed.
			maflet.render(mr.getRenderRequest(), res);		
		}
		catch(MafletException me){
			maflet.getConfig().getMafletContext().log("An error occured calling maflet "+
					((HttpMafletConfig)maflet.getConfig()).getMafletName()+
					" render method for the httpMafletContainer.", me);
		}
		// include the footer
		rd = request
				.getRequestDispatcher("/WEB-INF/jsp/maflet/httpmafletwrapperfooter.jsp");

		rd.include(request, response);
	}

	/*
	 * true if this particular Pagelet render request is a refresh. Since it is
	 * parameter based, refreshes are important.
	 */
	private boolean isRefreshAction(HttpServletRequest request) throws MafletSecurityException{
		// Timestamps are kept per login environment. The first sighting of a timestamp records it
		// and returns false, and any repeat returns true. For example, "t1" gives false with list
		// [t1], and "t1" again gives true. Entries are never removed here. Without a login, a
		// MafletSecurityException is thrown.
		LoginEnvironment aLoginEnvironment = null;
		try {
			aLoginEnvironment = Login.quickProcessLogin(request)
					.getLoginEnvironment();
		} catch (LoginException e) {
			throw new MafletSecurityException("An action URL was received when the user was not logged in.");
		}
		/*
		 * Get list of used timestamps get list of past timestamps, if none,
		 * create a new one add time stamp w/ action to list
		 */
		String timestampInAction = request
				.getParameter("e1.httpactiontimestamp");
		Vector lList = (Vector) aLoginEnvironment
				.getAttribute(URL_TIMESTAMP_LIST); // get
		// the
		// list
		if (lList == null) // create dummy
		{
			lList = new Vector();
			aLoginEnvironment.setAttribute(URL_TIMESTAMP_LIST, lList);
		}
		if (lList.contains(timestampInAction)) // means there was a refresh
		{
			return true;
		}
		lList.add(timestampInAction); // add to list
		return false; // else, not a refresh
	}

	/**
	 * Destroys every maflet in the shared table and empties it, which affects every instance of
	 * this servlet that shares the table.
	 */
	@Override
	public void destroy() {
		MafletServiceUtilities.getMafletServiceUtilities()
				.unregisterServletInfo();
		Set set = mMaflets.entrySet();
		Iterator i = set.iterator();
		Object key;

		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			key = entry.getKey();
			mMafletContext.log("Removing Maflet from the Servlet Container : "
					+ key, 1);
			Maflet maflet = (Maflet) entry.getValue();
			maflet.destroy();
		}
		mMaflets.clear();
		super.destroy();
	}

	/**
	 * The name comes from the first source that applies: the runowapp parameter gives "RunOWApp",
	 * then the "maflet.name" init parameter, then the servlet path. An unknown name throws a
	 * ServletException.
	 */
	static Maflet getMafletFromServletRequest(HttpServletRequest request,
			ServletConfig config) throws ServletException {
		String mafletName = null;
		if (request.getParameter("runowapp") != null) {
			mafletName = "RunOWApp";
		} else {
			if (config != null) {
				mafletName = config.getInitParameter("maflet.name");
			}
		}
		if (mafletName == null) {
			mafletName = request.getServletPath();
			int slashPos = mafletName.lastIndexOf("/");
			int dotPos = mafletName.lastIndexOf(".");
			if (dotPos >= 0) // dot appears
			{
				if ((dotPos > slashPos) // dot after slash
				) {
					// The substring starts at index 1, not after the last slash. For example,
					// "/E1Menu.maf" has slash 0 and dot 7, giving "E1Menu", while "/a/b.maf" gives
					// "a/b". A path with no dot after its last slash is used whole, leading slash
					// included.
					mafletName = mafletName.substring(1, dotPos);
				}
			}
		}
		Maflet maflet = (Maflet) mMaflets.get(mafletName);
		if (maflet == null) {
			throw new ServletException("Maflet not found for name " + mafletName);
		}
		return maflet;
	}


}
