/*
 * Builds the HTML and JavaScript text of the client UI, either printed straight to a PrintWriter
 * or appended to a StringBuffer that the caller writes out later. Most methods read their state
 * from an OWVirtual (namespace, execution mode, loop URL, stack id, bundle) and use the request to
 * create resource and service URLs. The execution mode picks the page wrapper: mode 0 writes a
 * whole document with its own HTML and BODY tags, mode 2 registers its onload and onresize hooks
 * through namespaced jasmaf functions, and mode 1 hands its title and onload script to the portal
 * component. The generic page methods open tags that later ones close: renderGenericPageScripts
 * opens BODY in mode 0 and renderGenericPageBottom closes it; renderGenericFormHeader opens the
 * FORM and scrolling div and renderGenericFormBottom closes them. Hidden RID, stackId and pgIDKey
 * fields carry the session's ids back on each post.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.maf.MAFLauncherNotFoundException;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.jas.maf.JASMAFUtilities;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.base.Util;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * Subclasses of this class build the actual HTML which composes the EnterpriseOne HTML Client UI
 */
public abstract class OutputRenderer {

	/**
	 * Each subclass writes its page for this request and virtual client to pw.
	 */
	public abstract void render(MafletRequest mr, MafletResponse res, OWVirtual ow, PrintWriter pw) throws IOException;

	protected void renderXML(PrintWriter pw, OWVirtual ow) {
		pw.println("<xslTutorial>");
		pw.println("<title>XSL</title>");
		pw.println("<author>Example Author</author>");
		pw.println("</xslTutorial>");
	}

	/**
	 * Writes a fixed lead-in line, then the error text on its own line exactly as given.
	 */
	public void renderErrMsg(PrintWriter pw, String error) {
		pw.println("HTML Client has the following error:");
		pw.println(error);

	}

	/**
	 * Appends a form named prot that posts to the loop URL, holding an empty visit field, the RID
	 * field and the virtual client's parameters.
	 */
	public static void insertBackButtonForm(
		MafletRequest mr,
		StringBuffer sb, OWVirtual ow) {
		MafletUrl url = ow.getLoopURL(mr);
		sb.append("<form style=\"margin: 0px 0px 0px 0px;\" name=prot action=");
		sb.append(url.toString());
		sb.append(" method=post>");
		sb.append("<input type=hidden name=visit>");
		sb.append(renderRIDField(ow.getLoginEnvironment().getRID()));
		// The adapter wraps sb, so the parameters that appendParams would put on a URL are written
		// into sb inside the open form.
		MafletUrlParameterAdapter mupa = new MafletUrlParameterAdapter(sb);
		ow.appendParams(mupa, mr);
		sb.append("</form>\n");
	}

	/**
	 * Returns the source string where the accelerator key is surrounded
	 * by <u> ..</u> tags.  If accelerator will not be used i.e. it is not set in the passed
	 * source, accelerator should be \0
	 * @param source to be modified.
	 * @param accelerator The character that should be underlined.
	 */
	public static String getToolbarNameWithAccelerator(
		String source,
		char accelerator) {
		// Underlines only the first case-sensitive match: source "Save" with 'a' gives
		// "S<u>a</u>ve", and with 'x' or '\0' indexOf returns -1 and "Save" comes back unchanged.
		StringBuffer sb = new StringBuffer(source.length());
		int accindex = source.indexOf(accelerator);
		if (accindex >= 0) {
			sb.append(source.substring(0, accindex));
			sb.append("<u>");
			sb.append(source.charAt(accindex));
			sb.append("</u>");
			// When the accelerator is the last character there is no tail to copy; "Save" with 'e'
			// gives "Sav<u>e</u>".
			if (accindex + 1 < source.length())
				sb.append(source.substring(accindex + 1, source.length()));
		} else
			sb.append(source);
		return sb.toString();
	}

	/**
	 * Writes a page shown while the request is still running; its script reposts the form every 5
	 * seconds until some other page is returned.
	 */
	public void renderBusyPage(MafletRequest mr, LoginEnvironment le, PrintWriter pw, ResourceBundle rb) {
		OWVirtual ow = OWVirtualGroup.getOWVirtual(le, mr);
		String appName = ow.getTopObject().getDescription(rb.getLocale()); //$NON-NLS-1$
		String destURL = null;
		String PrefixLang = null;
		String desc;
		String label;
		String message;
		String GEAR_ALT_DESC;
		// One try covers all four keys, so a single missing key makes every label use the English
		// defaults below, not only the missing one.
		try {
			desc = rb.getString("JAVA_PLEASEWAIT"); //$NON-NLS-1$
			label = rb.getString("HTML_REFRESH"); //$NON-NLS-1$
			message = rb.getString("HTML_OWBUSY"); //$NON-NLS-1$
			GEAR_ALT_DESC = rb.getString("GEAR_ALT_DESC");
		} catch (MissingResourceException e) {
			desc = "Please Wait ..";
			label = "Refresh";
			message =
				"Your current request is being processed. This page will refresh every 5 seconds until your request has finished processing.";
			GEAR_ALT_DESC = "Gears";
		}
		GUIEnvironment guienv = WebClientGUIEnvironment.getGUIEnvironment(le);
		String appNamespace = ow.getNamespace();

		// In mode 1 the refresh button points at a resource URL carrying component state
		// parameters, and the form action stays empty so the post goes back to the current page.
		if (ow.getExecutionMode() == 1) {
			MafletResourceUrl resource_url = mr.createResourceUrl("/servlet/com.brivoza.portal.PortalBuilderServlet");
			resource_url.setParameter("jdeowpcompstate", "7");
			resource_url.setParameter("jdeowpcompname", le.getAttribute("COMPNAME").toString());
			resource_url.setParameter("jdeowpcompclass", "com.brivoza.runtime.virtual.HTMLClientPortalComponent");
			destURL = resource_url.toString();
			// This branch writes no BODY tag, so the auto-post is started through the portal
			// component's onload script instead of an onLoad attribute.
			ow.getHTMLClientPortalComponent().insertOnLoadScript(
				appNamespace + "busyPageAutoPost()");
			//Separate FORM is created to do a POST to refresh the page
			pw.println("<FORM NAME=\"" + appNamespace + "BusyPageForm\" METHOD=POST action=\"\">");
		} else if (ow.getExecutionMode() == 2) {
			// we are in a maf thick client
			pw.println(
				"<script>"
					+ appNamespace
					+ "jasmafRegisterOnLoad(\""
					+ appNamespace
					+ "busyPageAutoPost()\");</script>");

			// Mode 2 loads Form.js itself, sets the parent frame's title to the application name
			// and lets the form post to the refresh URL; destURL stays null.
			pw.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
			pw.print(mr.createResourceUrl("/js/Form.js").toString());
			pw.println("'></SCRIPT>\n");
			pw.print("<script type=\"text/javascript\">if (parent) {parent.document.title = \"");
			pw.print(appName);
			pw.println("\";}</script>");

			pw.println("<FORM NAME=\"" + appNamespace + "BusyPageForm\" METHOD=POST action=\"" + ow.getRefreshURL() + "\">");

		} else {
			// Every other mode writes a full document, and the refresh button targets a service
			// URL that already carries the virtual client's parameters.
			MafletServiceUrl url = mr.createServiceUrl("E1VirtualClient"); //$NON-NLS-1$
			ow.appendParams(url, mr);
			destURL = url.toString();

			UserPreference userPref = le.getNetManager().getUserPreference();
			boolean isAccessibilityMode = userPref.isAccessibilityMode();
			String preflang = userPref.getHTMLLangPreference();
			// PrefixLang closes the HTML start tag; the LANG attribute is added only in
			// accessibility mode, so preflang "fr" gives ` LANG="fr">` and otherwise just ">".
			PrefixLang = isAccessibilityMode ? " LANG=\"" + preflang + "\">" : ">";

			if (userPref.getRtlLayout())
				pw.print("<HTML DIR=RTL");
			else
				pw.print("<HTML");
			pw.println(PrefixLang);
			
			pw.println("<HEAD>");
			pw.println(guienv.getStyleSheetLink());
			pw.println(guienv.getJavaScriptLink());
			// The onLoad attribute starts the namespaced auto-post timer once the page has loaded.
			pw.println("</HEAD><BODY  onLoad=" + appNamespace + "busyPageAutoPost()>");
			pw.println("<FORM NAME=\"" + appNamespace + "BusyPageForm\" METHOD=POST action=\"\">");
		}
		
		// The RID field is written in every mode and lands inside whichever form was opened above.
		pw.println(renderRIDField(le.getRID()));
		
		pw.print("<table align=center border=0 cellpadding=10 cellspacing=0><tr><td><TABLE");

		// Platform 3 gets tighter spacing and no RaisedBorders class or centering on the inner
		// table.
		if (le.getFormFactor().getPlatform() == 3) {
			pw.println(" cellspacing=2 cellspacing=2 bgcolor=White>");
		} else {
			pw.println(" cellspacing=4 cellspacing=4 bgcolor=White class=RaisedBorders align=center>");
		}

		pw.println(
			"<TR><TD><img width=80 height=84 src='"
				+ guienv.getResourceUrlBuilder().createUrl("/img/gears.gif").toString()
				+ "' alt=\"" + GEAR_ALT_DESC + "\"></TD>");
		pw.println("<TD><span class=MainHeading>");
		pw.println(appName + "<br><i>" + desc + "</i></span><BR><BR>");

		pw.println(message);
		pw.println("</TD></TR><TR><TD align=center colspan=2>");

		// The refresh button links to destURL, which in mode 2 is still null.
		pw.println(
			WebGraphicButton.toStringBufferStatic(
				guienv,
				guienv.getResourceUrlBuilder().createUrl("/img/refresh.gif").toString(),
				guienv.getResourceUrlBuilder().createUrl("/img/refreshmo.gif").toString(),
				destURL,
				null,
				label,
				null,
				label,
				WebGraphicButton.TYPE_LABEL_BOTTOM,
				null,
				null,
				null,
				null));

		// Only mode 1 copies the virtual client's parameters into the busy form as fields, through
		// the same adapter used for the back-button form.
		if (destURL != null && ow.getExecutionMode() == 1) {
			StringBuffer sb = new StringBuffer(500);
			ow.appendParams(new MafletUrlParameterAdapter(sb), mr);
			pw.println(sb);
		}
		pw.println("</TD></TR></TABLE></td></tr></table></FORM>");
		pw.println(
			"<SCRIPT type=\"text/javascript\" Language=\"Javascript\">");
		// Both functions carry the namespace prefix so that several client pages on one document
		// don't overwrite each other's functions.
		pw.println("function " + appNamespace + "doPost(){");
		pw.println("\t document.forms[\"" + appNamespace + "BusyPageForm\"].submit();");
		pw.println("}");

		pw.println("function " + appNamespace + "busyPageAutoPost(){");
		// 5 * 1000 gives the 5000 ms delay before doPost submits the busy form.
		pw.println("\t setTimeout(\"" + appNamespace + "doPost()\", " + 5 * 1000 + ");"); //Refresh time: 5 seconds
		pw.println("}");

		pw.println("</script>");

		// Only mode 0 opened HTML and BODY above, so only it closes them.
		if (ow.getExecutionMode() == 0) {
			pw.println("</BODY></HTML>");
		}
	}
	
	/**
	 * Writes the count as bare decimal text with no markup.
	 */
	public static void renderAppCountPage(int appCount, PrintWriter pw) {
		pw.print(appCount);
	}

	/**
	 * Returns "" when there is no client status info; otherwise a hidden pgIDKey field plus two
	 * script variables holding the loop and close URLs.
	 */
	public static String renderHTMLPageIDField(MafletRequest mr, OWVirtual ow) {
		VTClientStatusInfo vtsi = ow.getClientStatusInfo();
		StringBuffer sb = new StringBuffer(60);
		if (vtsi != null) {
			sb.append("<INPUT TYPE=hidden NAME=");
			sb.append("pgIDKey");
			sb.append(" VALUE=\"");
			sb.append(vtsi.getHTMLPageID());
			sb.append("\" >");
			sb.append("<SCRIPT type=\"text/javascript\">");
			// The variable names end with the request namespace, e.g. mafLoopURLns1 for namespace
			// "ns1", so each client on a page has its own pair.
			sb.append(
				" var mafLoopURL"
					+ mr.getNamespace()
					+ " = \""
					+ ow.getLoopURL(mr)
					+ "\";");
			sb.append(
				" var mafCloseURL"
					+ mr.getNamespace()
					+ " = \""
					+ ow.getMAFCloseURL()
					+ "\";");
			sb.append("</SCRIPT>");
			return sb.toString();
		}
		return "";
	}

	/**
	 * Returns a <code>String</code> message that contains a list of radio buttons
	 * for all open components in the current session.
	 * 
	 * @param mr
	 *            current maflet request.
	 * @param mwr
	 *            current maflet writer response
	 * @param cmpnames
	 *            <code>Map</code> which maps component names to
	 *            <code>MafletMafComponentInstance</code>s
	 * @param mci
	 *            the current mafcomponent instance
	 * @return A <code>String</code> message that contains a list of radio
	 *         buttons for all open components in the current session.
	 *  
	 */
	public static String renderOpenComponentsPage(
		MafletRequest mr,
		MafletWriterResponse mwr,
		Map cmpnames,
		MafletMafComponentInstance mci) {
		// A login failure is handled below and replaces the page with a redirect script; a missing
		// launcher gives a one-line text message.
		StringBuffer sb = new StringBuffer(1000);
		MafletMafComponentInfo mmci =
			(MafletMafComponentInfo) mr.getAttribute("jdeMAFComponentInfo");
		try {
			// Passing true lets processLogin serve this request; if it throws LoginException the
			// code jumps straight to the redirect handler below.
			LoginEnvironment le = Login.processLogin(mr, mwr, true).getLoginEnvironment();
			UserPreference userPref =
				le.getNetManager().getUserPreference();
			boolean isAccessibilityMode = userPref.isAccessibilityMode();
			String preflang = userPref.getHTMLLangPreference();
			String PrefixLang = isAccessibilityMode ? " lang=\"" + preflang + "\">" : ">";

			if (userPref.getRtlLayout())
				sb.append("<html dir=rtl");
			else
				sb.append("<html");
			sb.append(PrefixLang + "\n");

			sb.append("<head><title>Open Components List</title></head><body><br><br>\n");

			// doActivate finds the index of the checked radio in the apps group, evaluates that
			// radio's value as script and then moves the window to the closeURL field.
			sb.append("<script  type=\"text/javascript\" Language=\"Javascript\">\n");
			sb.append("function doActivate(){\n");
			sb.append("\tfor (var i=0; i<document.forms[0].apps.length; i++){\n");
			sb.append("\t\tif (document.forms[0].apps[i].checked){\n");
			sb.append("\t\t\tbreak;}}\n");
			sb.append(
				"\teval(document.forms[0].apps[i].value);\n");
			sb.append(
				"\twindow.location=document.forms[0].closeURL.value;\n");
			sb.append("}</script>\n");
			Locale l = le.getLocale();
			boolean embedded = mmci.isEmbedded();
			Iterator iter = cmpnames.keySet().iterator();
			
			// count the open HTML client components, including the current one
			int numOpen = 0;
			// Counts the HTML client instances including the current one; the warning prints
			// numOpen-1, so with three open instances the text says "You have 2".
			while (iter.hasNext()) {
				MafletMafComponentInstance component =
				(MafletMafComponentInstance) cmpnames.get(iter.next());
				
				if (component instanceof HTMLClientMAFComponentInstance) {
					numOpen++;
				}
			}
			
			// An embedded component gets only an alert and a redirect to its close URL; this
			// return skips the closing tags appended at the end.
			if (embedded) {
				StringBuffer errorSB = new StringBuffer(200);
				if (userPref.getRtlLayout())
					errorSB.append("<html dir=rtl");
				else
					errorSB.append("<html");
				errorSB.append(PrefixLang + "\n");

				errorSB.append("<head><script type=\"text/javascript\" language=\"javascript\">alert('");
				// Each piece is passed through escapeForAlert because it goes inside a
				// single-quoted JavaScript alert string.
				errorSB.append(Statics.escapeForAlert(Util.getBundleString(le.getBundle(), "HTML_MAF_MAXAPPWARNING", "Warning: The maximum number of open or running applications has been reached.") + "\n"));
				errorSB.append(Statics.escapeForAlert(Util.getBundleString(le.getBundle(), "HTML_MAF_YOUHAVE", "You have ")));
				errorSB.append(numOpen-1);
				errorSB.append(Statics.escapeForAlert(Util.getBundleString(le.getBundle(), "HTML_MAF_WARNING_SINGLE", " EnterpriseOne applications open or running in the background.  You must activate and close an application before you can launch another.")));
				errorSB.append("');\n");
				errorSB.append("window.location='");
				errorSB.append(mmci.getCloseURL(mr));
				errorSB.append("';\n</script></head><body></body></html>");
				return errorSB.toString();
			} else {
				// A component that is not embedded shows the warning as a heading above the list,
				// with the same count as the embedded alert.
				sb.append("<div align=center><H3>");
				sb.append(Util.getBundleString(le.getBundle(), "HTML_MAF_MAXAPPWARNING", "Warning: The maximum number of open or running applications has been reached."));
				sb.append("</H3><br>\n");
				sb.append(Util.getBundleString(le.getBundle(), "HTML_MAF_YOUHAVE", "You have "));
				sb.append(numOpen-1);
				sb.append(Util.getBundleString(le.getBundle(), "HTML_MAF_WARNING", " EnterpriseOne applications open or running in the background.  You must activate and close an application listed below before you can proceed.") + "</div>\n");

			}
			

			// The hidden closeURL field is what doActivate navigates to after activating the
			// chosen application.
			sb.append("\n<br><form><input type=hidden name=closeURL value=\"");
			sb.append(mmci.getCloseURL(mr));
			sb.append("\">\n");
			sb.append("<table align=center>\n");
			// The first listed radio is marked checked so that the page opens with one application
			// already selected.
			boolean firstDisplayed = true;
			iter = cmpnames.keySet().iterator();
			while (iter.hasNext()) {
				MafletMafComponentInstance component =
					(MafletMafComponentInstance) cmpnames.get(iter.next());
				if (component instanceof HTMLClientMAFComponentInstance) {
					// The current component is left out, which matches subtracting one from
					// numOpen in the warning.
					if (component.getUniqueId()
						!= mci.getUniqueId()) { // no need to list current component
						sb.append("<tr>\n\t<td class=GridCell");
						// Right-to-left users get the GridCell_rtl class on each cell.
						if (le.getNetManager().getUserPreference().getRtlLayout())
							sb.append("_rtl");
						sb.append("><LABEL><input type=radio name=apps value=\"");
						// The radio's value is the component's href script, which doActivate later
						// evaluates.
						sb.append(
							JASMAFUtilities.getComponentInstanceHref(
								component,
								mr.getResourceUrlBuilder(),
								mr));
						if (firstDisplayed) {
							sb.append("\" checked>");
							firstDisplayed = false;
						} else
							sb.append("\">");
	
						sb.append(component.getDescription(l));
						sb.append("</LABEL></td>\n</tr>\n");
					}
				}
			}
			sb.append("</table>\n");
			sb.append("<br><div align=center>");

			// Activate runs doActivate; Cancel below goes straight to the close URL without
			// activating anything.
			sb.append(
				"<input type=button onClick=\"javascript:doActivate()\" value=\"");
			sb.append(
				Util.getBundleString(
					le.getBundle(),
					"HTML_MAF_ACTIVATE",
					"Activate")); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\">&nbsp&nbsp&nbsp");
			sb.append("<input type=button value=\"");
			sb.append(
				Util.getBundleString(
					le.getBundle(),
					"JH_CANCEL",
					"Cancel")); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(
				"\" onClick=\"javascript:window.location='");
			sb.append(mmci.getCloseURL(mr));
			sb.append("'\"/></div>");

		} catch (MAFLauncherNotFoundException e) {
			// Still followed by the closing tags appended at the end of the method.
			sb.append("Launcher not available to list open components.");
		} catch (LoginException e) {
			// A failed login gives only a script that sends the browser to the component's close
			// URL.
			sb.append("<script type=\"text/javascript\">\n");
			sb.append("window.location = '");
			mmci = (MafletMafComponentInfo) mr.getAttribute("jdeMAFComponentInfo");
			sb.append(mmci.getCloseURL(mr));
			sb.append("';\n");
			sb.append("</script>");
		}
		
		sb.append("</form></body></html>");
		return sb.toString();
	}

	/**
	 * Returns a hidden stackId field whose value is the virtual client's current stack id, so each
	 * post names the stack it was rendered from.
	 */
	public static String renderStackIDField(OWVirtual ow) {
		StringBuffer sb = new StringBuffer(60);
		sb.append("<INPUT TYPE=hidden NAME=");
		sb.append("stackId");
		sb.append(" VALUE=\"");
		sb.append(ow.getStackId());
		sb.append("\" >");
		return sb.toString();
	}
	
	/**
	 * Wraps s in a hidden RID field: "abc" gives `<INPUT TYPE=hidden NAME=RID VALUE="abc">`, and a
	 * null s appends the text "null", as StringBuffer.append does.
	 */
	public static String renderRIDField(String s) {

		StringBuffer sb = new StringBuffer(60);
		sb.append("<INPUT TYPE=hidden NAME=RID VALUE=\"");
		sb.append(s);
		sb.append("\">");
		return sb.toString();
	}

	/**
	 * Same header with embedded set to false, so the script factory always gets the loop URL.
	 */
	public static void renderGenericPageHeader(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow, String formTitle, int evseq, String controlid) {
		renderGenericPageHeader(le, request, sb, ow, formTitle, evseq, controlid, false);
	}

	/**
	 * Writes the scripts first, then the back-button form, then a script block that draws the page
	 * header.
	 */
	public static void renderGenericPageHeader(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow, String formTitle, int evseq, String controlid, boolean embedded) {
		renderGenericPageScripts(le, request, sb, ow, formTitle, evseq, controlid, embedded);
		int executionMode = ow.getExecutionMode();
		
		// The title is HTML-encoded and then its backslashes are doubled so it stays intact inside
		// a double-quoted JavaScript string: A\B becomes A\\B.
		String encTitle = HTMLEncoder.encode(formTitle);
		String replformtitle2 = Statics.replace(encTitle, "\\", "\\\\");
		
		insertBackButtonForm(request, sb, ow);
		
		sb.append("<script type=\"text/javascript\">\n");
		// Mode 1 passes the title to the portal component, and the script block below is left
		// empty.
		if (executionMode == 1)
			ow.getHTMLClientPortalComponent().insertTitle(replformtitle2);
		else {
			sb.append("insertGenericHeader(\"");
			sb.append(replformtitle2);
			// Mode 2 adds an embedded flag, launcher fields and the help label; with no valid
			// launcher, title T and not embedded, the call reads insertGenericHeader("T","0",
			// "","","","Help"), while mode 0 gives insertGenericHeader("T").
			if (ow.getExecutionMode() == 2) {
				MafletMafComponentInfo mmci =
					(MafletMafComponentInfo) request.getAttribute("jdeMAFComponentInfo");
				sb.append("\",\"");
				sb.append(mmci.isEmbedded() ? "1" : "0");
				
				sb.append("\", \"");
				if (mmci.isLauncherLinkValid()) {
					sb.append("\",\"");
					sb.append(ow.getBundle().getString("HTML_TITLE"));
					sb.append("\",\"");
					sb.append(mmci.getLauncherOnClick(request));
				} else {
					sb.append("\",\"\",\"\"");
				}
				
				sb.append(",\"");
				
				String helpText = "Help";
				
				sb.append(Util.getBundleString(ow.getBundle(), "JAVA_HELP", "Help"));
				
			} 
			sb.append("\");\n");
		}
		sb.append("</script>\n");
	}
	
	/**
	 * Writes the page opening for the execution mode, then the script files and the JDEDTAFactory
	 * setup that every mode shares.
	 */
	public static void renderGenericPageScripts(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow, String formTitle, int evseq, String controlid, boolean embedded) {
		int executionMode = ow.getExecutionMode();
		String appNamespace = ow.getNamespace();
		GUIEnvironment guienv = WebClientGUIEnvironment.getGUIEnvironment(le);

		
		// Only mode 0 opens its own HTML document and BODY, which renderGenericPageBottom closes;
		// mode 1 writes no opening here.
		if(executionMode == 0) {

			UserPreference userPref = le.getNetManager().getUserPreference();
			boolean isAccessibilityMode = userPref.isAccessibilityMode();
			String preflang = userPref.getHTMLLangPreference();
			String PrefixLang = isAccessibilityMode ? " LANG=\"" + preflang + "\">" : ">";

			if (userPref.getRtlLayout())
				sb.append("<HTML DIR=RTL");
			else
				sb.append("<HTML");
			sb.append(PrefixLang + "\n");
			
			// Doubles backslashes and escapes any </script> or </title> inside the title so the
			// text cannot end those elements early.
			String replformtitle2 = Statics.replace(formTitle, "\\", "\\\\");
			replformtitle2 = HTMLEncoder.escapeEndTag(replformtitle2, "</script>");
			replformtitle2 = HTMLEncoder.escapeEndTag(replformtitle2, "</title>");
			
			sb.append("<TITLE>");
			sb.append(replformtitle2);
			sb.append("</TITLE>\n");
			
			
			// The body calls the namespaced OnLoadMethods that renderGenericPageBottom defines,
			// and repositions the form div on every resize.
			sb.append("<body onLoad=").append(appNamespace).append("OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('")
				.append(appNamespace)
				.append("')>\n");
			sb.append(guienv.getStyleSheetLink());

			sb.append(guienv.getJavaScriptLink());
			sb.append("\n");
		} else {
			// Mode 2 has no BODY of its own here, so the same onload and onresize work is
			// registered through the namespaced jasmaf functions.
			if(executionMode == 2) {
				sb.append(guienv.getJavaScriptLink());
				sb.append("<script type=\"text/javascript\">").append(appNamespace).append("jasmafRegisterOnLoad(\"");
				sb.append(appNamespace).append("OnLoadMethods()\");");
				sb.append(appNamespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(appNamespace).append("')\");");
				sb.append("</script>\n");
			}
			// html control is embedded in portal
		}
		//append the generic jde javascript functions
		ResourceCanonicals.getIncludedResourceJavaScript(request, sb);

		sb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		sb.append(
			request.createResourceUrl("/js/JSComponent.js").toString());
		sb.append("'></SCRIPT>\n");

		sb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		sb.append(
			request.createResourceUrl("/js/JSMonitor.js").toString()); //$NON-NLS-1$
		sb.append("'></SCRIPT>\n");

		sb.append(
			"<SCRIPT language=\"JavaScript\" src='");
		sb.append(
			request.createResourceUrl("/js/Form.js").toString());
		sb.append("'></SCRIPT>\n");
		
		sb.append("<SCRIPT  type=\"text/javascript\" language=\"JavaScript\" src='");
		sb.append(
			request.createResourceUrl("/js/JDEDTA.js").toString());
		sb.append("'></SCRIPT>\n");

		// The factory call takes, in order: event sequence, control id, post URL, stack id, next
		// state id, namespace, RID, and the control id again.
		sb.append("<SCRIPT type=\"text/javascript\">");
				  
		sb.append("JDEDTAFactory.createInstance(").append(evseq).append(",'").append(controlid).append("','");
		// An embedded page with a non-zero event sequence posts to the service URL; all other
		// cases post to the loop URL.
		if (embedded && (evseq != 0)) {
			sb.append(request.createServiceUrl("E1VirtualClient").toString());
		} else {
			sb.append(ow.getLoopURL(request));
		}
		sb.append("','");
		sb.append(ow.getStackId()).append("','");
		sb.append(ow.getNextStateId()).append("','");
		sb.append(ow.getNamespace()).append("','");
		sb.append(ow.getLoginEnvironment().getRID()).append("','");
		sb.append(controlid).append("');\n");
		sb.append("</SCRIPT>\n");
	}

	/**
	 * Adds a comma unless first is true, then either s in double quotes or the bare literal null:
	 * ("a", true) then (null, false) gives "a",null.
	 */
	public static void appendStringParam(StringBuffer sb, String s, boolean first) {
		if (!first) sb.append(",");
		if (s != null) {
			sb.append("\"").append(s).append("\"");
		} else {
			sb.append("null");
		}
	}
	
	/**
	 * Writes the boolean as the bare literal true or false, preceded by a comma unless first is
	 * true.
	 */
	public static void appendBooleanParam(StringBuffer sb, boolean b, boolean first) {
		if (!first) sb.append(",");
		sb.append(b);
	}

	/**
	 * Writes only an insertGenericHeader call statement with no script tags, so the caller must
	 * already be inside a script block.
	 */
	public static void insertGenericFormHeaderCDA(StringBuffer sb, OWVirtual ow, 
				MafletRequest mr, String dstitle, String text, String helpid, boolean help, 
				String helptext, String helplink, String dstitle2) {
		// The seven base arguments keep this order, e.g.
		// insertGenericHeader("T","Sub",null,true,null,null,"F"); mode 2 adds the embedded flag,
		// and with a valid launcher link also the title and onclick, for eight or ten arguments.
		sb.append("insertGenericHeader(");
		//title
		appendStringParam(sb, dstitle, true);
		//subtitle
		appendStringParam(sb, text, false);
		//helpid
		appendStringParam(sb, helpid, false);
		//help
		appendBooleanParam(sb, help, false);
		//helptext
		appendStringParam(sb, helptext, false);
		//helplink
		appendStringParam(sb, helplink, false);
		//formtitle
		appendStringParam(sb, dstitle2, false);

		if (ow.getExecutionMode() == 2) {
			MafletMafComponentInfo mmci =
				(MafletMafComponentInfo) mr.getAttribute("jdeMAFComponentInfo");
			appendStringParam(sb, mmci.isEmbedded() ? "1" : "0", false);
			if (mmci.isLauncherLinkValid()) {
				appendStringParam(sb, ow.getBundle().getString("HTML_TITLE"), false);
				appendStringParam(sb, mmci.getLauncherOnClick(mr), false);
			}
		}
		sb.append(");\n");
	}

	/**
	 * Opens the posting form and the scrolling div; both are left open for the form body and
	 * closed by renderGenericFormBottom.
	 */
	public static void renderGenericFormHeader(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow, String formname) {
	
		sb.append( "<FORM style=\"margin: 0px 0px 0px 0px;\" NAME=" );			
		sb.append( formname );
		sb.append( " METHOD=post action=" );
		sb.append( ow.getLoopURL(request).toString() );
		sb.append(">\n");
		
		
		// The cmd and evtSeq fields are written without values, so they post empty unless page
		// script fills them in.
		sb.append("<INPUT TYPE=hidden NAME=");
		sb.append("cmd");
		sb.append(">\n");
			
		sb.append("<INPUT TYPE=hidden NAME=");
		sb.append("evtSeq");
		sb.append(">\n");					
		
		// This is for accessibility. It keeps track of the active element.		
		sb.append("<INPUT TYPE=hidden NAME=activeElement");
		sb.append(">\n");
		
		// Page id, stack id and RID go inside the form so that every submit carries them back.
		sb.append(renderHTMLPageIDField(request, ow));
		sb.append(renderStackIDField(ow));
		sb.append(renderRIDField(le.getRID()));
		MafletUrlParameterAdapter mupa =	new MafletUrlParameterAdapter(sb);

		// The virtual client's parameters are left out for the form named JDESAVEQUERY and when
		// le.isEnvInWSRP() is true.
		if (!"JDESAVEQUERY".equals(formname) && !le.isEnvInWSRP()) {
			ow.appendParams(mupa, request);
		}
					
		// The div scrolls on its own and keeps the toolbar in step on scroll; the TABINDEX of -1
		// lets script focus it.
		sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
		sb.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
	}

	/**
	 * Closes the div and then the FORM, the reverse of the order renderGenericFormHeader opened
	 * them.
	 */
	public static void renderGenericFormBottom(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow) {

		sb.append("\n</div>");
		
		sb.append("</FORM>");
	}

	/**
	 * Defines OnLoadMethods, adds noscript text, and closes BODY only in mode 0, where
	 * renderGenericPageScripts opened it.
	 */
	public static void renderGenericPageBottom(LoginEnvironment le, MafletRequest request, StringBuffer sb, OWVirtual ow) {

		renderOnLoadMethod(sb, ow);
		ResourceBundle rb = ow.getBundle();
		// Unlike the busy page and calendar labels there is no fallback here; a missing
		// NOSCRIPT_ACCESSIBILITY key makes getString throw MissingResourceException.
		sb.append("<noscript>").append(rb.getString("NOSCRIPT_ACCESSIBILITY")).append("</noscript>");
		if (ow.getExecutionMode() == 0) {
			sb.append("</BODY>");
		}
	}
	
	/**
	 * Defines the namespaced OnLoadMethods function that the mode 0 body onLoad or the mode 2
	 * registration calls; it positions the form div for this namespace.
	 */
	private static void renderOnLoadMethod(StringBuffer sb, OWVirtual ow) {
		
		String namespace = ow.getNamespace();
		sb.append("<SCRIPT type=\"text/javascript\">\n");
		sb.append("function ").append(namespace).append("OnLoadMethods()\n");
		sb.append("{\n");
		sb.append("JSCompMgr.positionE1FormDiv('").append(namespace).append("');\n");
		sb.append("\n}");
		sb.append("\n</SCRIPT>\n");

		
	}
	
	/**
	 * Prints script globals for the date picker and calculator: the date separator, date format,
	 * decimal separator and an array of labels.
	 */
	public static void insertCalcAndCalendarVars(PrintWriter pw, OWVirtual ow) {

		// Date Picker attributes

		UserPreference userPreference = ow.getUserPreference();

		String dateSep = userPreference.getDateSeparator();
		String dateFormat = userPreference.getDateFormat();
		String decSep = userPreference.getDecimalFormat();

		ResourceBundle mafBundle = ow.getBundle();

		
		String calendar;
		String jan;
		String feb;
		String mar;
		String apr;
		String may;
		String jun;
		String jul;
		String aug;
		String sep;
		String oct;
		String nov;
		String dec;
		String sunday;
		String monday;
		String tuesday;
		String wednesday;
		String thursday;
		String friday;
		String saturday;
		String ok;
		String cancel;
		String previousYear;
		String previousMonth;
		String nextMonth;
		String nextYear;
		String bspc;
		String sqrt;
		String clear;
		String clearentry;
		String calc;
		String utime;
		String am;
		String pm;
		
		// One try covers every key, so a single missing key discards all labels already read and
		// uses the English defaults for every entry.
		try {
			calendar = mafBundle.getString("JAVA_CALENDAR");
			jan = mafBundle.getString("JH_JANUARY");
			feb  = mafBundle.getString("JH_FEBRUARY");
			mar = mafBundle.getString("JH_MARCH");
			apr = mafBundle.getString("JH_APRIL");
			may = mafBundle.getString("JH_MAY");
			jun = mafBundle.getString("JH_JUNE");
			jul = mafBundle.getString("JH_JULY");
			aug = mafBundle.getString("JH_AUGUST");
			sep = mafBundle.getString("JH_SEPTEMBER");
			oct = mafBundle.getString("JH_OCTOBER");
			nov = mafBundle.getString("JH_NOVEMBER");
			dec = mafBundle.getString("JH_DECEMBER");
			sunday = mafBundle.getString("JH_SUNDAY");
			monday = mafBundle.getString("JH_MONDAY");
			tuesday = mafBundle.getString("JH_TUESDAY");
			wednesday = mafBundle.getString("JH_WEDNESDAY");
			thursday = mafBundle.getString("JH_THURSDAY");
			friday = mafBundle.getString("JH_FRIDAY");
			saturday = mafBundle.getString("JH_SATURDAY");
			ok = mafBundle.getString("JH_OK");
			cancel = mafBundle.getString("JH_CANCEL");
			previousYear = mafBundle.getString("JH_PREVIOUSYEAR");
			previousMonth = mafBundle.getString("JH_PREVIOUSMONTH");
			nextMonth = mafBundle.getString("JH_NEXTMONTH");
			nextYear = mafBundle.getString("JH_NEXTYEAR");
			bspc = mafBundle.getString("JH_BACKSPACE");
			sqrt = mafBundle.getString("JH_SQRT");
			clear = mafBundle.getString("JH_CLEAR");
			clearentry = mafBundle.getString("JH_CLEAR_ENTRY");
			calc = mafBundle.getString("JAVA_CALCULATOR");
			utime = mafBundle.getString("JH_UTIME");
			am = mafBundle.getString("JH_AM");
			pm = mafBundle.getString("JH_PM");
			
		} catch (MissingResourceException e) {
			calendar  = "Calendar";
			jan = "January";
			feb = "February";
			mar = "March";
			apr = "April";
			may = "May";
			jun = "June";
			jul = "July";
			aug = "August";
			sep = "September";
			oct = "October";
			nov = "November";
			dec = "December";
			sunday = "Su";
			monday = "M";
			tuesday = "Tu";
			wednesday = "W";
			thursday = "Th";
			friday = "F";
			saturday = "Sa";
			ok   = "OK";
			cancel = "Cancel";
			previousYear = "Previous Year";
			previousMonth = "Previous Month";
			nextMonth = "Next Month";
			nextYear = "Next Year";
			calc = "Calculator";
			bspc = "Backspace";
			sqrt = "sqrt";
			clear = "C";
			clearentry = "CE";
			utime = "UTime";
			am = "AM";
			pm = "PM";
		}
		
		// An empty or null preference falls back to "/", "MDE" or "." so the script never gets an
		// empty string.
		if (dateSep == null || dateSep.length() == 0)
			dateSep = "/";
		if (dateFormat == null || dateFormat.length() == 0)
			dateFormat = "MDE";
		if (decSep == null || decSep.length() == 0)
			decSep = ".";
		pw.print("var dateseparator = ");
		pw.print("\"");
		pw.print(dateSep);
		pw.print("\"");
		pw.println(";");
		
		pw.print("var dateformat = ");
		pw.print("\"");
		pw.print(dateFormat);
		pw.print("\"");
		pw.println(";");
		
		// Calculator attributes
		pw.print("var decsep = ");
		pw.print("\"");
		pw.print(decSep);
		pw.print("\"");
		pw.println(";");
		
		
		// The page script reads this array by position, so the order matters: 0 calendar, 1-12
		// January to December, 13-19 Sunday to Saturday, 20 OK, 21 Cancel, 22-25 previous year,
		// previous month, next month, next year, 26 calculator, 27 utime, 28 AM, 29 PM, 30
		// backspace, 31 sqrt, 32 clear entry, 33 clear.
		pw.print("var calcOrCalnStrings = new Array(");
		
		pw.print("\"");
		pw.print(calendar);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(jan);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(feb);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(mar);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(apr);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(may);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(jun);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(jul);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(aug);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(sep);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(oct);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(nov);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(dec);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(sunday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(monday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(tuesday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(wednesday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(thursday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(friday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(saturday);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(ok);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(cancel);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(previousYear);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(previousMonth);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(nextMonth);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(nextYear);
		pw.print("\"");	
		pw.print(",");
		
		pw.print("\"");
		pw.print(calc);
		pw.print("\"");	
		pw.print(",");
		
		pw.print("\"");
		pw.print(utime);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(am);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(pm);
		pw.print("\"");
		pw.print(",");		
		
		pw.print("\"");
		pw.print(bspc);
		pw.print("\"");
		pw.print(",");
		
		pw.print("\"");
		pw.print(sqrt);
		pw.print("\"");
		pw.print(",");		
		
		pw.print("\"");
		pw.print(clearentry);
		pw.print("\"");
		pw.print(",");	
		
		// Clear is the 34th and last entry, with no trailing comma, so the array literal closes
		// cleanly.
		pw.print("\"");
		pw.print(clear);
		pw.print("\"");					
		
		pw.println(");");

	}

}
