package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.webgui.WebGroupBox;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This servlet renders the form launch boxes and the sample application quick links that are available to
 * Pervasive application authors. The quick links are read from PervasiveAppQuickLinks.xml on the classpath.
 * 
 * This servlet is hosted as a maflet.
 * 
 */

public class PPCServlet extends MafletService

{

	/**
	 * Logger
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PPCServlet.class.getName());

	/**
	 * The application quick links file name
	 */
	private static final String QUICK_LINK_FILE_NAME = "PervasiveAppQuickLinks.xml";

	/**
	 * The launch action value used by the launch mechanism
	 */
	private static final String LAUNCH_FORM_ACTION = "launchForm";

	/**
	 * The launch action value used by the launch mechanism
	 */
	private static final String PROMPT_FOR_VALUE_ACTION = "promptForValue";

	/**
	 * The launch action value used by the launch mechanism
	 */
	private static final String PROMPT_FOR_VERSION_ACTION = "promptForVersion";

	/**
	 * The list of quick links loaded from xml file
	 */
	private static final List QUICK_LINKS = new LinkedList();

	/**
	 * Runs once when the class loads, so the quick link file is read a single time per class
	 * loader. QUICK_LINKS is never cleared or reloaded, and later edits to the file are not picked
	 * up.
	 */
	static
	{
		// read the quick links info and load them into a list
		loadApplicationQuickLinks();
	}

	/**
	 * Load the application quick link info from the xml file. The quick link info gets loaded into the QUICK_LINKS
	 * list that will be read later when the quick links are rendered
	 */
	private static void loadApplicationQuickLinks()
	{
		// obtain a reference to the quick link file input stream
		final InputStream is = PPCServlet.class.getClassLoader().getResourceAsStream(PPCServlet.QUICK_LINK_FILE_NAME);
		// A missing file is only logged. The class still loads and the Quick Links box renders
		// with no entries.
		if (is == null) {
			// quick link file not found in class path
			final StringBuffer sb = new StringBuffer(286);
			sb.append("Application Quick Links file: ");
			sb.append(PPCServlet.QUICK_LINK_FILE_NAME);
			sb.append(" not found in classpath. WebClient cannot run on Pervasive device.");
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			return;
		}
		// The outer finally closes the stream on every path after the null check, including the
		// early returns when no parser can be created.
		try {
			// create a SAX parser
			SAXParser parser = null;		
			try {
				// FactoryConfigurationError is an Error, not an exception, so it needs its own
				// catch to keep a bad parser setup from failing class loading.
				parser = SAXParserFactory.newInstance().newSAXParser();
			}
			catch (ParserConfigurationException e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "failed to create SAX parser: " + e.getMessage(), null, null, e);
				return;

			}
			catch (SAXException e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "failed to create SAX parser: " + e.getMessage(), null, null, e);
				return;
			}
			catch (FactoryConfigurationError e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "failed to create SAX parser: " + e.getMessage(), null, null, e);				
				return;
			}
			final DefaultHandler handler = new ParseHandler();
			// start parsing
			try {
				// SAX calls startElement while reading, so when parsing fails part way the links
				// already read stay in QUICK_LINKS and are still rendered.
				parser.parse(is, handler);
			}
			catch (SAXException e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "Failed to parse Application Quick Links file: " + e.getMessage(), null, null, e);
			}
			catch (IOException e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "Failed to parse Application Quick Links file: " + e.getMessage(), null, null, e);
			}
		}
		finally {
			try {
				is.close();
			}
			catch (IOException e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "failed to close Application Quick Links stream: " + e.getMessage(), null, null, e);				
			}
		}
	}

	/**
	 * The service in the maflet service container: the page of the signed-on session (the login
	 * page without one).
	 */
	public void service(MafletServiceRequest mafletServiceRequest, MafletServiceResponse mafletServiceResponse) throws MafletException, IOException
	{
		LoginEnvironment loginEnv;
		try {
			loginEnv = Login.processLogin(mafletServiceRequest, mafletServiceResponse, true).getLoginEnvironment();
		}
		catch (LoginException e) {
			return; // the login page was answered
		}
		PrintWriter pw = mafletServiceResponse.getWriter();
		// the messages of an application that could not run (HTMLClientHandler sends the browser here)
		Object messages = loginEnv.getAttribute("HTMLCLIENTERROR");
		if (messages != null) {
			loginEnv.removeAttribute("HTMLCLIENTERROR");
			pw.println(messages);
		}
		// the launch boxes and quick links post to the E1VirtualClient service (pervasive client mode)
		pw.println(getSampleApplicationsCode(loginEnv, true, null, mafletServiceRequest));
	}

	/**
	 * This is the servlet method that will be used when the maflet is run in an external servlet container mode.
	 */
	public void service(LoginEnvironment loginEnv, PrintWriter pw, MafletServiceRequest mafletServiceRequest, MafletServiceResponse mafletServiceResponse) throws MafletException, IOException
	{
		// Just write out the links.
		pw.println(getSampleApplicationsCode(loginEnv, false, mafletServiceRequest.getParameter("COMPNAME"), mafletServiceRequest));
	}

	/**
	 * This is used to get the sample applications code
	 * 
	 * @param loginEnv The LoginEnvironment so we can test against the device type (pda or desktop)
	 * @param invokedByPervasiveClient Flag to say whether we are in pervasive client mode or not (otherwise in servlet mode)
	 * @param compName The component name (only used in non Pervasive client mode)
	 * @param request The request object
	 * @return String buffer containing the sample application HTML
	 */
	public static StringBuffer getSampleApplicationsCode(LoginEnvironment loginEnv, boolean invokedByPervasiveClient, String compName, 
			MafletServiceRequest request)
	{
		// SAMPLE APPS
		// Get the callback URL
		String returnURL = createReturnURL(request);

		// Are we PDA?
		boolean isPDA = loginEnv.getFormFactor().getPlatform() == 4 || loginEnv.getFormFactor().getPlatform() == 3;

		// The initial sizes here and in the helpers only presize the buffers, and longer output
		// simply grows them.
		StringBuffer buf = new StringBuffer(6000);

		buf.append("<form style=\"margin: 0px 0px 0px 0px;\" name=AppLaunchForm action='");
		buf.append(getActionUrl(request, invokedByPervasiveClient));
		buf.append("' method=post>\n");

		// Only servlet container mode needs the portal component fields. In pervasive client mode
		// the form posts straight to the E1VirtualClient service.
		if (!invokedByPervasiveClient) {
			// We need to generate the appropriate HTML if we are in non-Pervasive client mode - need to
			// to pass in the correct component state (7 for our component),the componentName (from the maflet) and the
			// component class
			// COMPONENT STATE:
			buf.append("<input type=HIDDEN name=jdeowpcompstate value='7'>\n");
			// COMPONENT NAME:
			buf.append("<input type=HIDDEN name=jdeowpcompname value='").append(escapeHtml(compName)).append("'>\n");
			// COMPONENT CLASS:
			buf.append("<input type=HIDDEN name=jdeowpcompclass value='com.brivoza.runtime.virtual.HTMLClientPortalComponent'>\n");
		}

		// Both fields start empty. The page scripts set launchAction, and ds() sets promptPO, just
		// before submitting the form.
		buf.append("<input type=HIDDEN name=promptPO value=''>\n");
		buf.append("<input type=HIDDEN name=launchAction value=''>\n");

		// rid:
		buf.append(OutputRenderer.renderRIDField(loginEnv.getRID())).append("\n");

		// callback url
		buf.append("<input type=HIDDEN name=returnURL value='").append(returnURL).append("'>\n");

		// Platforms 3 and 4 are treated as PDA. They get no scripts and no launch boxes, only the
		// quick links.
		if (!isPDA) {
			// launch scripts
			buf.append(getScripts(loginEnv, compName));

			// the table tag
			buf.append("\n<table border=0 cellpadding=10 cellspacing=0><tr><td valign=top>\n");
			// launch by OID box:
			buf.append(getLaunchWithOID(loginEnv));
			buf.append("&nbsp;<BR>");

			// launch with prompts:
			buf.append(getLaunchWithPrompts(loginEnv));
		}

		// Launch links:
		buf.append("\n</td><td valign=top>\n");
		buf.append(getSampleApplicationLinks(request, loginEnv, invokedByPervasiveClient, compName, returnURL));

		// end table:
		buf.append("\n</td></tr></table>\n");

		// end Form
		buf.append("</form>\n");

		return buf;
	}

	/**
	 * This is a utility method for getting the launch by OID code
	 * 
	 * @param loginEnv The LoginEnvironment
	 */
	private static StringBuffer getLaunchWithOID(LoginEnvironment loginEnv)
	{
		// Launch by OID box:
		final StringBuffer theLaunchWithOID = new StringBuffer(400);
		theLaunchWithOID.append(WebGroupBox.toStartStringBufferStatic(loginEnv, "Launch with an OID", WebGroupBox.TYPE_DEFAULT, WebGroupBox.PADDING_DEFAULT, "100%", null, WebGroupBox.ALIGN_DEFAULT, WebGroupBox.VALIGN_DEFAULT));
		theLaunchWithOID.append("<nobr>");
		theLaunchWithOID.append("Enter form ID in the following format:<BR>APPNAME_MODE_FORMNAME<br>");
		theLaunchWithOID.append("<br>Example:<br>");
		theLaunchWithOID.append("P01012_W01012A for mode 1<br>");
		theLaunchWithOID.append("P01012_JAVA_W01012A for mode 2<br>");
		theLaunchWithOID.append("P01012_HTML_W01012A for mode 3<br>");
		theLaunchWithOID.append("<BR>");
		theLaunchWithOID.append("<LABEL>Form OID: <input type=TEXT name=OID></LABEL>&nbsp;");
		// Launch form w/OID:
		theLaunchWithOID.append("<input type=button value=\"Launch Form\" onclick=nod()>");
		theLaunchWithOID.append("</nobr>");
		theLaunchWithOID.append(WebGroupBox.toEndStringBufferStatic(loginEnv));
		return theLaunchWithOID;
	}

	/**
	 * This is a utility method for getting the launch with prompts code
	 * 
	 * @param loginEnv The LoginEnvironment
	 */
	private static StringBuffer getLaunchWithPrompts(LoginEnvironment loginEnv)
	{
		// Launch with prompts box:
		final StringBuffer theLaunchWithPrompts = new StringBuffer(1200);
		theLaunchWithPrompts.append(WebGroupBox.toStartStringBufferStatic(loginEnv, "Launch with Prompts", WebGroupBox.TYPE_DEFAULT, WebGroupBox.PADDING_DEFAULT, "100%", null, WebGroupBox.ALIGN_DEFAULT, WebGroupBox.VALIGN_DEFAULT));

		// Launch with prompts:
		theLaunchWithPrompts.append("<table border=0 cellpadding=0 cellspacing=0>");
		theLaunchWithPrompts.append("<tr><td><nobr><LABEL FOR=\"appID\">App/UBE Name:</LABEL>&nbsp;</nobr></td><td><input type=TEXT id=appID name=appID></td>");
		theLaunchWithPrompts.append("<tr><td><nobr><LABEL FOR=\"formID\">Form Name:</LABEL>&nbsp;</nobr></td><td><input type=TEXT id=formID name=formID></td>");
		theLaunchWithPrompts.append("<tr><td><nobr><LABEL FOR=\"version\">Version:</LABEL>&nbsp;</nobr></td><td><input type=TEXT id=version name=version></td>");
		theLaunchWithPrompts.append("<tr><td><nobr><LABEL FOR=\"mode\">Mode:</LABEL>&nbsp;</nobr></td><td><input type=TEXT id=mode name=mode></td>");
		theLaunchWithPrompts.append("<tr><td><nobr><LABEL FOR=\"appType\">Launchable Type (APP or UBE):</LABEL>&nbsp;</td><td><input type=TEXT id=appType name=appType></td>");
		theLaunchWithPrompts.append("</table>");
		theLaunchWithPrompts.append("<input type=hidden name=prompttype value=\"0\">");
		// The hidden prompttype starts at "0" to match the checked radio, and promptTypeChanged
		// copies the chosen radio value into it. prompt() then maps 0 to po(), 1 to vs(), 2 to
		// ds(0) and 3 to ds(1).
		theLaunchWithPrompts.append("<LABEL><input type=radio CHECKED name=promptRadio value=\"0\" onClick=promptTypeChanged(this)>&nbsp;Prompt for Values</LABEL><BR>");
		theLaunchWithPrompts.append("<LABEL><input type=radio name=promptRadio value=\"1\" onClick=promptTypeChanged(this)>&nbsp;Prompt for Versions</LABEL><BR>");
		theLaunchWithPrompts.append("<LABEL><input type=radio name=promptRadio value=\"2\" onClick=promptTypeChanged(this)>&nbsp;Prompt for Data Selection</LABEL><BR>");
		theLaunchWithPrompts.append("<LABEL><input type=radio name=promptRadio value=\"3\" onClick=promptTypeChanged(this)>&nbsp;Prompt for Data Selection and Values</LABEL><BR>");
		theLaunchWithPrompts.append("<center><input type=button value=\"Launch Form/UBE\" onclick=prompt()></center>");
		theLaunchWithPrompts.append(WebGroupBox.toEndStringBufferStatic(loginEnv));
		return theLaunchWithPrompts;
	}

	/**
	 * This method dynamically gets and displays all sample application links
	 * 
	 * @param request the maflet service request
	 * @param loginEnv The LoginEnvironment
	 * @param invokedByPervasiveClient Flag to say whether we are in pervasive client mode or not (otherwise in servlet
	 *            mode)
	 * @param compName String representing the portal component name
	 * @param returnURL The callback URL
	 */
	private static StringBuffer getSampleApplicationLinks(MafletServiceRequest request, LoginEnvironment loginEnv, boolean invokedByPervasiveClient, String compName,
			String returnURL)
	{
		// Links box:
		final StringBuffer theApplicationLinks = new StringBuffer(4606);
		theApplicationLinks.append(WebGroupBox.toStartStringBufferStatic(loginEnv, "Quick Links:", WebGroupBox.TYPE_DEFAULT, WebGroupBox.PADDING_DEFAULT, "100%", null, WebGroupBox.ALIGN_DEFAULT, WebGroupBox.VALIGN_DEFAULT));

        // 	print out the application quick link info

        // cycle through the quick links
        final Iterator iter = QUICK_LINKS.iterator();
        ApplicationQuickLink appQuickLink = null;
        while (iter.hasNext() == true) {
        	// QUICK_LINKS only ever receives ApplicationQuickLink objects from ParseHandler, so
        	// the cast holds.
        	appQuickLink = (ApplicationQuickLink)iter.next();
        	// generate the launch link
        	theApplicationLinks.append("<a href=\"");
        	// getUrlBeginning always ends with '&', so the first parameter can be appended
        	// directly.
        	theApplicationLinks.append(getUrlBeginning(request, invokedByPervasiveClient, compName));
        	theApplicationLinks.append("launchAction=");
			theApplicationLinks.append(appQuickLink.getLaunchAction());
			// launchForm links carry only the OID built by the parser. Other actions carry appID
			// plus whichever optional values were given.
			if (LAUNCH_FORM_ACTION.equalsIgnoreCase(appQuickLink.getLaunchAction()) == true) {
				theApplicationLinks.append("&OID=");
				theApplicationLinks.append(appQuickLink.getOid());
			}
			else {
				theApplicationLinks.append("&appID=");
				theApplicationLinks.append(appQuickLink.getAppId());
				if (appQuickLink.getFormId() != null) {
					theApplicationLinks.append("&formID=");
					theApplicationLinks.append(appQuickLink.getFormId());
				}
				if (appQuickLink.getVersion() != null) {
					theApplicationLinks.append("&version=");
					theApplicationLinks.append(appQuickLink.getVersion());
				}
				if (appQuickLink.getMode() != null) {
					theApplicationLinks.append("&mode=");
					theApplicationLinks.append(appQuickLink.getMode());
				}
				if (appQuickLink.getAppType() != null) {
					theApplicationLinks.append("&appType=");
					theApplicationLinks.append(appQuickLink.getAppType());
				}
			}
        	theApplicationLinks.append("&returnURL=");
        	theApplicationLinks.append(returnURL);
        	theApplicationLinks.append("&RID=");
        	theApplicationLinks.append(loginEnv.getRID());
        	theApplicationLinks.append("\">");
        	theApplicationLinks.append(appQuickLink.getDescription());

			// end the anchor
			theApplicationLinks.append("</a>");

			theApplicationLinks.append("<BR>");
        } // while

		// end box:
		theApplicationLinks.append(WebGroupBox.toEndStringBufferStatic(loginEnv));

		return theApplicationLinks;
	}

	/**
	 * @param request The maflet service request
	 * @return String representing the callback URL
	 */
	private static String createReturnURL(MafletServiceRequest request)
	{
		// Both the form and each quick link send this Login service URL as returnURL.
		String ppcFinalReturnUrl = request.createServiceUrl("Login").toString();

		return ppcFinalReturnUrl;
	}

	/**
	 * This is a utility method for getting the Javascript to handle the form launch.
	 * 
	 * @param loginEnv The LoginEnvironment
	 * @param compName String which represents the portal component name
	 */
	private static StringBuffer getScripts(LoginEnvironment loginEnv, String compName)
	{
		StringBuffer ret = new StringBuffer(1200);

		ret.append("<SCRIPT>\n");

		// launch with OID:
		ret.append("function nod() {\n");
		// These strings become the submitted launchAction. launchForm, promptForValue and
		// promptForVersion equal the constants this class checks quick links against.
		ret.append("document.AppLaunchForm.launchAction.value='launchForm';\n");
		ret.append("document.AppLaunchForm.submit() }\n");

		ret.append("function po(){\n");
		ret.append("document.AppLaunchForm.launchAction.value='promptForValue';\n");
		ret.append("document.AppLaunchForm.submit() }\n");

		ret.append("function vs() {\n");
		ret.append("document.AppLaunchForm.launchAction.value='promptForVersion';\n");
		ret.append("document.AppLaunchForm.submit() }\n");

		ret.append("function ds(a){\n");
		ret.append("document.AppLaunchForm.launchAction.value='promptForDS';\n");
		ret.append("document.AppLaunchForm.promptPO.value=a;\n");
		ret.append("document.AppLaunchForm.submit() }\n");

		ret.append("function promptTypeChanged(o) {\n");
		ret.append("document.AppLaunchForm.prompttype.value = o.value;\n");
		ret.append("}\n");

		ret.append("function prompt() {\n");
		ret.append("if (document.AppLaunchForm.prompttype.value=='0')\n");
		ret.append("  po();\n");
		ret.append("else if (document.AppLaunchForm.prompttype.value=='1')\n");
		ret.append("  vs();\n");
		ret.append("else if (document.AppLaunchForm.prompttype.value=='2')\n");
		ret.append("  ds(0);\n");
		ret.append("else if (document.AppLaunchForm.prompttype.value=='3')\n");
		ret.append("  ds(1);\n");
		ret.append("}\n");
		
		ret.append("</SCRIPT>");
		return ret;
	}

	/**
	 * This returns the form action URL
	 * 
	 * @param request The maflet service request
	 * @param invokedByPervasiveClient Flag to say whether we are in pervasive client mode or not (otherwise in servlet
	 *            mode)
	 */
	private static StringBuffer getActionUrl(MafletServiceRequest request, boolean invokedByPervasiveClient)
	{
		// The action url
		final StringBuffer theActionURL = new StringBuffer(100);
		if (invokedByPervasiveClient == true) {
			// Pervasive client mode posts to the E1VirtualClient service, while servlet mode posts
			// to the fixed portal builder servlet path.
			theActionURL.append(request.createServiceUrl("E1VirtualClient").toString());
		}
		else {
			// action url for servlet container mode
			theActionURL.append("/servlet/").append("com.brivoza.portal.PortalBuilderServlet");
		}
		return theActionURL;
	}

	/**
	 * This returns the beginning of the query string (the foundation upon which we build the rest)
	 * 
	 * @param request The maflet service request
	 * @param invokedByPervasiveClient Flag to say whether we are in pervasive client mode or not (otherwise in servlet
	 *            mode)
	 * @param compName String representing the portal component name
	 */
	private static StringBuffer getUrlBeginning(MafletServiceRequest request, boolean invokedByPervasiveClient, String compName)
	{
		// The action url
		final StringBuffer theUrl = new StringBuffer(200);
		theUrl.append(getActionUrl(request, invokedByPervasiveClient));
		if (invokedByPervasiveClient) {
			theUrl.append("&");
		}
		else {
			// Component state 7 and the component class must match the hidden fields written in
			// getSampleApplicationsCode, since both paths address the same portal component.
			theUrl.append("?jdeowpcompstate=7");
			theUrl.append("&jdeowpcompname=").append(escapeHtml(compName));
			theUrl.append("&jdeowpcompclass=com.brivoza.runtime.virtual.HTMLClientPortalComponent&");
		}

		return theUrl;
	}

	/**
	 * Escapes the characters that are special inside HTML attribute values. A null value is returned unchanged.
	 * 
	 * @param value the text to escape
	 */
	private static String escapeHtml(String value)
	{
		// A null value stays null, and StringBuffer.append writes a null String as the text
		// "null".
		if (value == null) {
			return null;
		}
		// Capacity is only the unescaped length and grows as needed. For example, "a&b" (3 chars)
		// becomes "a&amp;b" (7 chars).
		final StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			final char ch = value.charAt(i);
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are escaped because the hidden inputs on this page use
				// single-quoted attribute values.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.e1.container.MafletService#getTitle()
	 */
	public String getTitle()
	{
		return "DrariRex EnterpriseOne Applications";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.e1.container.MafletService#requiresOneWorld()
	 */
	public boolean requiresOneWorld()
	{
		return true;
	}

	/**
	 * Class to hold and expose the application quick link info.
	 * 
	 */

	private static class ApplicationQuickLink
	{
		/**
		 * These fields are set once in the constructor and never changed. mOid is set only for
		 * launchForm links, and mAppId, mLaunchAction and mDescription are never null.
		 */
		private String mLaunchAction;
		private String mOid;
		private String mDescription;
		private String mAppId;
		private String mFormId;
		private String mVersion;
		private String mMode;
		private String mAppType;

		/**
		 * The constructor
		 */
		ApplicationQuickLink(String aLaunchAction, String anOid, String aDescription, String anAppID,
				String aFormId, String aVersion, String aMode, String aAppType)
		{
			mLaunchAction = aLaunchAction;
			mOid = anOid;
			mDescription = aDescription;
			mAppId = anAppID;
			mFormId = aFormId;
			mVersion = aVersion;
			mMode = aMode;
			mAppType = aAppType;
		}

		public String getLaunchAction()
		{
			return mLaunchAction;
		}

		public String getOid()
		{
			return mOid;
		}

		public String getDescription()
		{
			return mDescription;
		}

		public String getAppId()
		{
			return mAppId;
		}

		public String getFormId()
		{
			return mFormId;
		}

		public String getVersion()
		{
			return mVersion;
		}

		public String getMode()
		{
			return mMode;
		}

		public String getAppType()
		{
			return mAppType;
		}
	}

	/**
	 * This is the class that handles the SAX events for the PervasiveAppQuickLinks.
	 * 
	 */
	private static class ParseHandler extends DefaultHandler
	{
		/**
		 * Overriding the default implementation
		 */
		public void startElement(String namespaceURI, String lName, String qName, Attributes attrs)
		{
			// Element names are compared ignoring case, and every other element, including the
			// root, is ignored.
			if (qName.equalsIgnoreCase("quick-link")) {
				final String launchAction = attrs.getValue("launchAction");
				final String description = attrs.getValue("description");
				final String appId = attrs.getValue("appID");
				final String formId = attrs.getValue("formID");
				final String version = attrs.getValue("version");
				final String mode = attrs.getValue("mode");
				final String appType = attrs.getValue("appType");
				String oid = null;
				// start checking for complete info
				if (launchAction == null || description == null || appId == null) {
					sE1Logger.warn(JdeLogComponent.RUNTIME, "incomplete application quick link - launchAction, appID and description attributes needed.", null, null, null);
					return;
				}
				else {
					// trim all attribute values and continue
					final String trimmedLaunchAction = launchAction.trim();
					final String trimmedDescription = description.trim();
					final String trimmedAppId = appId.trim();
					// Absent optional attributes stay null, and null keeps the matching parameter
					// out of the generated link.
					final String trimmedFormId = (formId == null) ? formId : formId.trim();
					final String trimmedVersion = (version == null) ? version : version.trim();
					final String trimmedMode = (mode == null) ? mode : mode.trim();
					final String trimmedAppType = (appType == null) ? appType : appType.trim();

					// Launch actions are matched ignoring case and stored trimmed but with their
					// original case. The link builder also compares ignoring case, so both places
					// must stay case-insensitive.
					if (trimmedLaunchAction.equalsIgnoreCase(PROMPT_FOR_VALUE_ACTION) == true) {
						// form id is required for prompt for value
						if (trimmedFormId == null) {
							sE1Logger.warn(JdeLogComponent.RUNTIME, "incomplete application quick link for prompt for value action. FormID needed.", null, null, null);
							return;
						}
					}
					else if (trimmedLaunchAction.equalsIgnoreCase(LAUNCH_FORM_ACTION) == true) {
						// an oid has to be formed if launch action is launch form
						final StringBuffer sb = new StringBuffer(trimmedAppId);
						sb.append("_");
						if (trimmedFormId == null) {
							final StringBuffer buffer = new StringBuffer(297);
							buffer.append("incomplete application quick link for ");
							buffer.append(LAUNCH_FORM_ACTION);
							buffer.append(" action. FormID needed.");
							sE1Logger.warn(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
							return;
						}
						sb.append(trimmedFormId);
						if (trimmedVersion != null) {
							sb.append("_");
							sb.append(trimmedVersion);
						}
						// form the oid
						oid = sb.toString();
					}
					else if (trimmedLaunchAction.equalsIgnoreCase(PROMPT_FOR_VERSION_ACTION) == true) {
						// app type is required for prompt for version
						if (trimmedAppType == null) {
							sE1Logger.warn(JdeLogComponent.RUNTIME, "incomplete application quick link for prompt for version action. AppType needed.", null, null, null);
							return;
						}
						else if (trimmedAppType.equalsIgnoreCase("APP") == true) {
							// form id is required for apps
							if (trimmedFormId == null) {
								sE1Logger.warn(JdeLogComponent.RUNTIME, "incomplete application quick link for prompt for version action. FormID needed for apps.", null, null, null);
								return;
							}
						}
					}
					else {
						// Any other action drops the link. Only launchForm, promptForValue and
						// promptForVersion are accepted here, although the page scripts also
						// submit promptForDS.
						sE1Logger.warn(JdeLogComponent.RUNTIME, "Invalid launchAction specified. Supported launch actions are launchForm, promptForValue, prompt for version.", null, null, null);
						return;
					}

					// add to the list
					QUICK_LINKS.add(new ApplicationQuickLink(trimmedLaunchAction, oid, trimmedDescription, trimmedAppId, trimmedFormId, trimmedVersion, trimmedMode, trimmedAppType));
				} // else {
			} // if (qName.equalsIgnoreCase("quick-link")) {
		}
	}
}
