/*
 * Renders an HTML "About" page for the form at the top of the current user's virtual stack.
 * myService logs in from the session and finds or creates the OWVirtual for the request. It
 * continues only when the top object is a VTForm that has both an AppObjKey and a FormInfo. It
 * then looks up product code, form type and help id for the form ID in table F9865, and writes the
 * page head, the script functions, and the application and form sections. The request parameter
 * "action" then picks one render helper, which appends rows to the three-column table that
 * myService left open and closes afterwards.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.webgui.WebHeading;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.advancedquery.AQQueryModel;
import com.brivoza.runtime.model.enduserreport.EURAppModel;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.model.onecenter.WatchlistModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds no per-request fields, only static constants and a logger. Everything about a single
 * request lives in the locals of myService and is passed to the render helpers as arguments.
 */
public class AboutServlet extends MafletService {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(AboutServlet.class.getName());

	private static String sEmptyString = "";
	/**
	 * First cell of every label/value row, a 20-pixel blank cell. Each data row is indent, label,
	 * value, which lines up with the colspan=3 section headings.
	 */
	private static String indentCell = "<td width=20>&nbsp;</td>";

	/**
	 * Returns the current time, so the value differs on every call and a caller comparing it with
	 * an earlier time always sees the page as changed.
	 */
	public long getLastModified() {
		return System.currentTimeMillis();
	}

	/**
	 * Catches every Exception from myService, including the declared MafletException, IOException
	 * and LoginException, and logs it as a warning. Any output already written stays in the
	 * response.
	 */
	@Override
	public void service(MafletServiceRequest request, MafletServiceResponse response)
			throws MafletException, IOException {
		try {
			myService(request, response);
		} catch (Exception ex) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "AboutServlet.service(): trying myService",
					null, null, ex);
		}
	}

	/**
	 * Returns with no output when login fails, when no OWVirtual can be found or created, when the
	 * top stack object is not a VTForm, or when its key or form info is null.
	 */
	void myService(MafletServiceRequest request, MafletServiceResponse response)
			throws MafletException, IOException, LoginException {
		VTForm form = null;
		LoginEnvironment loginEnvironment = null;
		try {
			// A LoginException here means the session has no usable login, so the request ends
			// with an empty response.
			loginEnvironment = Login.quickProcessLogin(request.getSession()).getLoginEnvironment();
		} catch (LoginException ex) {
			return;
		}
		// Reuses the OWVirtual already registered for this login and request, otherwise adds one
		// with an empty string as the third argument. If both calls return null nothing is
		// rendered.
		OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnvironment, request);
		if (owVirtual == null) {
			owVirtual = OWVirtualGroup.addOWVirtual(loginEnvironment, request, "");
			if (owVirtual == null) {
				return;
			}
		}

		NetManager nm = loginEnvironment.getNetManager();
		UserPreference uap = nm.getNetConnection().getUserPreference();
		ResourceBundle bundle = uap.getMessageResourceBundle();

		// The writer is taken before the top object is read, so a failure reading the stack can
		// print its stack trace into the response.
		PrintWriter pw = response.getWriter();
		IApplicationStackObject app = null;
		try {
			app = owVirtual.getTopObject();
		} catch (Exception ex) {
			ex.printStackTrace(pw);
			return;
		}
		// Stays null when the table lookup finds no row; renderFormInfo then prints an empty help
		// id cell.
		Long helpId = null;

		if (app instanceof VTForm) {
			form = (VTForm) app;
		} else {
			return;
		}

		String action = request.getParameter("action");
		AppObjKey appObjKey = form.getAppObjKey();
		FormInfo formInfo = form.getFormInfo();
		if (appObjKey == null || formInfo == null) {
			return;
		}
		String formID = appObjKey.getFormID();

		// Query on table F9865 (argument 8) where FMNM equals the form ID, selecting SY, FMPT and
		// HELPID1, which become productCode, formType and helpId below.
		STemplate stSY9865 = new STemplate("F9865", 8);
		stSY9865.addWhereColumn("FMNM", formID, "=");
		stSY9865.addSelectColumn("SY");
		stSY9865.addSelectColumn("FMPT");
		stSY9865.addSelectColumn("HELPID1");

		stSY9865.setIPSPerf(owVirtual.getPerfMonAgent().getIPSPerf());

		String productCode = null;
		String formType = null;
		try {
			// Synchronous table call with -1L and 99999. Only row 0 of the result is read, so if
			// several rows match the form ID the others are ignored.
			Object obj = nm.callTableIO("F9865", 8,
					-1L, 99999,
					stSY9865, NetManager.SYNC, null);

			JASResultSet jasResultSet = null;
			try {
				jasResultSet = ((DBResponse) obj).getJASResultSet();
			} catch (BadResponseDataException bre) {
				System.err.println(bre.getMessage());
			}

			// A BadResponseDataException leaves jasResultSet null, and that case or an empty
			// result skips the reads. productCode, formType and helpId then stay null and print as
			// blank cells. SY and FMPT are trimmed, so padded values such as "01  " show as "01".
			if (null != jasResultSet && jasResultSet.getRows() > 0) {
				productCode = ((String) jasResultSet.getValue(0, "SY"))
						.trim();
				formType = ((String) jasResultSet.getValue(0, "FMPT"))
						.trim();
				helpId = (Long) jasResultSet.getValue(0, "HELPID1");
			} else {
				System.err.println("Record not found: " + formID);

			}
		} catch (JASServiceException se) {
			System.err.println(se.getMessage());
		}

		try {
			GUIEnvironment guiEnvironment = GUIEnvironment.getInstance(request);

			UserPreference userPreference = loginEnvironment.getNetManager()
					.getUserPreference();
			boolean accessibilityMode = userPreference
					.isAccessibilityMode();
			long timestamp = System.currentTimeMillis();
			String htmlLangPreference = userPreference
					.getHTMLLangPreference();
			// In accessibility mode the html tag carries the language preference. For example,
			// "en" with an RTL layout gives <html dir=rtl lang="en">, while without accessibility
			// mode it is just <html dir=rtl>.
			String htmlTagSuffix = accessibilityMode ? " lang=\""
					+ htmlLangPreference + "\">" : ">";
			if (userPreference.getRtlLayout()) {
				pw.print("<html dir=rtl");
			} else {
				pw.print("<html");
			}
			pw.println(htmlTagSuffix);

			pw.print("<title>");
			pw.print(bundle.getString("JH_ABOUT"));
			pw.println("</title>");
			pw.println(guiEnvironment.getStyleSheetLink());
			pw.println(guiEnvironment.getJavaScriptLink());

			// Script that opens the hotkey summary screen

			pw.println("<script language=\"JavaScript\" type=\"text/javascript\">");
			pw.println("function loadHotKeySummaryWindow(){");
			ContainerId containerId = (ContainerId) request.getSession()
					.getAttribute("oracle.e1.container.name");

			String resPath = "/owhtml/HotKeys.jsp";
			String additional = "";
			if (ContainerId.Jpdk.equals(containerId)) {
				resPath += ";jsessionid=" + request.getSession().getId();

				String scheme = request.getScheme().toLowerCase();
				String serverName = request.getServerName();
				int serverPort = request.getServerPort();
				additional = scheme + "://" + serverName + ":" + serverPort;
			}
			MafletResourceUrl hks = request.createResourceUrl(resPath);
			// The same timestamp goes into the URL and into the window name "Hotkey_Summary" +
			// timestamp. Each page render therefore opens its own window instead of reusing one
			// from an earlier render.
			hks.setParameter("stackId", owVirtual.getStackId());
			hks.setParameter("timestamp", String.valueOf(timestamp));
			pw.print("window.open(\"" + additional + hks.toString());
			pw.print("\", \"Hotkey_Summary" + timestamp);
			pw.print("\", \"titlebar, resizable=1, scrollbars=1\"");

			if (loginEnvironment.getFormFactor().getPlatform() == 4) {
				pw.print(",scrollbars=1");
			}
			
			pw.println(");");
			pw.println("}");

			// Script that opens the gesture summary screen
			if (loginEnvironment.getFormFactor().getPlatform() == 5) {

				// The gesture function is defined only for platform 5, and renderFormInfo links to
				// it only on platform 5. The hotkey function is always defined, but renderFormInfo
				// links to it only on other platforms. The "additional" prefix computed above is
				// reused here.
				pw.println("function loadGestureSummaryWindow(){");

				resPath = "/owhtml/Gestures.jsp";

				MafletResourceUrl gests = request.createResourceUrl(resPath);

				pw.print("window.open(\"" + additional + gests.toString());
				pw.print("\", \"Gesture_Summary" + timestamp);
				pw.print("\", \"titlebar, resizable=1, scrollbars=1\"");

				pw.println(");");
				pw.println("}");
			}

			pw.println("</script>");

			// Reads the RTL preference again through NetManager.getUserPreference, as at the top
			// of the try. The 20px margin goes on the right for RTL and on the left otherwise.
			if (loginEnvironment.getNetManager().getUserPreference()
					.getRtlLayout()) {
				pw.println("<body style=\"margin: 20px 20px 0px 0px;\">");
			} else {
				pw.println("<body style=\"margin: 20px 0px 0px 20px;\">");
			}
			pw.println(WebHeading.toStringBufferStatic(loginEnvironment, WebHeading.MAIN_HEADING,
					bundle.getString("JH_ABOUT")));
			pw.println("<BR>");
			// Every section uses this three-column layout. In accessibility mode a row of blank
			// column headers is added so each table has header cells.
			pw.println("<table width=100% cellspacing=0 cellpadding=0 "
					+ "border=0 " + "summary=\""
					+ bundle.getString("JH_APPINFO") + "\">");
			if (accessibilityMode) {
				pw.println("<tr><th scope=\"col\">&nbsp;</th><th scope=\"col\">&nbsp;</th><th scope=\"col\">&nbsp;</th></tr>");
			}
			pw.print("<tr class=SectionHeading><td colspan=3 class=SectionHeading>");
			pw.print(bundle.getString("JH_APPINFO"));
			pw.print("</td></tr>");
			pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_APP")
					+ "</td>");
			pw.println("<td>" + noNullString(appObjKey.getAppID())
					+ "</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_VERSIONID")
					+ "</td>");
			pw.println("<td>" + noNullString(appObjKey.getVersion())
					+ "</td></tr>");
			pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
			// In accessibility mode the application section's table is closed and the form section
			// opens a second table with its own summary. Otherwise both sections share one table.
			// Either way exactly one table is left open for the action-specific rows.
			if (accessibilityMode) {
				pw.println("</table>");
				pw.println("<table width=100% cellspacing=0 "
						+ "cellpadding=0 border=0 " + "summary=\""
						+ bundle.getString("JH_FORMINFO")
						+ "\">");
				pw.println("<tr><th scope=\"col\">&nbsp;</th><th "
						+ "scope=\"col\">&nbsp;</th><th scope=\"col\">"
						+ "&nbsp;</th></tr>");
			}
			pw.print("<tr class=SectionHeading>" + "<td colspan=3 class=SectionHeading>");
			pw.print(bundle.getString("JH_FORMINFO"));
			pw.println("</td></tr>");
			pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_FORMID")
					+ "</td>");
			pw.println("<td>" + noNullString(appObjKey.getFormID())
					+ "</td></tr>");

			// A null action or "FormInfo" renders form details, and "OVRInfo" and "AQInfo" select
			// their helpers. An action starting with "WLInfo" passes the text after the first "|",
			// e.g. "WLInfo|42" gives "42". With no "|", indexOf is -1, so substring(0) passes the
			// whole string "WLInfo". Any other value adds no rows.
			if (action == null || action.equals("FormInfo")) {
				renderFormInfo(pw, form, bundle, loginEnvironment, appObjKey, owVirtual, productCode, formType, helpId, formInfo, accessibilityMode);
			} else if (action.equals("OVRInfo")) {
				renderOVRInfo(pw, form, bundle);
			} else if (action.equals("AQInfo")) {
				renderAQInfo(pw, form, bundle);
			} else if (action.startsWith("WLInfo")) {
				renderWLInfo(pw, bundle, loginEnvironment, action.substring(action.indexOf("|") + 1));
			}

			// Close the open tables
			pw.println("</table></td></tr></table>");

		} catch (MissingResourceException bex) {
			// A missing bundle key stops the page at that point, but the noscript text and body
			// close below are still written. That noscript lookup itself sits outside this try, so
			// a missing NOSCRIPT_ACCESSIBILITY key propagates to service instead.
			System.err.println("Couldn't find resource");
		}

		pw.print("<noscript>"
				+ bundle
						.getString("NOSCRIPT_ACCESSIBILITY")
				+ "</noscript>");

		pw.println("</body>");
	}

	/**
	 * Maps null to "" so string concatenation never prints the word "null" into a cell; non-null
	 * input is returned as is.
	 */
	private static String noNullString(String s) {
		if (s == null)
			return sEmptyString;

		return s;
	}

	/**
	 * Replaces the five HTML-special characters, e.g. "a<b" becomes "a&lt;b". The argument must
	 * not be null, and callers pass it through noNullString first.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the active data model from the form's EUR app model and expects the EUR context, app
	 * model and data model all to be non-null. It prints name, id and default format, then one row
	 * per layout name, all passed through escapeHtml.
	 */
	private void renderOVRInfo(PrintWriter pw, VTForm form,
			ResourceBundle bundle) {

		EURAppModel eurAppModel = form.getEURContext().getAppModel();

		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
		pw.print("<tr class=SectionHeading>" + "<td colspan=3 class=SectionHeading>");
		pw.print(bundle.getString("JH_OVRINFO"));
		pw.println("</td></tr>");
		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");

		EURDataModel dataModel = eurAppModel.getActiveDataModel();

		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_NAME")
				+ "</td>");
		pw.println("<td>" + escapeHtml(noNullString(dataModel.getName())) + "</td></tr>");
		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_ID")
				+ "</td>");
		pw.println("<td>" + escapeHtml(noNullString(dataModel.getId())) + "</td></tr>");
		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>"
				+ bundle.getString("JH_DFLT_FORMAT")
				+ "</td>");
		pw.println("<td>" + escapeHtml(noNullString(dataModel.getDefaultFormat()))
				+ "</td></tr>");

		// A null layouts map adds no layout rows, and neither does an empty one. Rows follow
		// HashMap key iteration order, which is not sorted and not guaranteed to match insertion
		// order.
		HashMap layouts = dataModel.getLayouts();
		if (layouts != null) {
			for (Iterator iterator = layouts.keySet().iterator(); iterator
					.hasNext(); ) {
				String layoutName = (String) iterator.next();
				pw.print("<tr>");
				pw.print(indentCell);
				pw.print("<td>" + bundle.getString("JH_LAYOUT")
						+ "</td>");
				pw.println("<td>" + escapeHtml(noNullString(layoutName)) + "</td></tr>");
			}
		}
	}

	/**
	 * With no active query, a single row pairs the "no active query" label with the no-info text.
	 * A query whose id is "(new)" shows only its id plus a no-info row. Any other query shows name
	 * and id, both escaped.
	 */
	private void renderAQInfo(PrintWriter pw, VTForm form,
			ResourceBundle bundle) {

		AQQueryModel activeQueryModel = form.getAQAppModel(false).getActiveQuery();
		String name = null;
		String id = null;

		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
		pw.print("<tr class=SectionHeading>" + "<td colspan=3 class=SectionHeading>");
		pw.print(bundle.getString("JH_AQINFO"));
		pw.println("</td></tr>");
		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");

		if (activeQueryModel != null) {
			name = activeQueryModel.getName();
			id = activeQueryModel.getId();

			if (!id.equals("(new)")) {
				pw.print("<tr>");
				pw.print(indentCell);
				pw.print("<td>" + bundle.getString("JH_NAME") + "</td>");
				pw.println("<td>" + escapeHtml(noNullString(name)) + "</td></tr>");
				pw.print("<tr>");
				pw.print(indentCell);
				pw.print("<td>" + bundle.getString("JH_ID") + "</td>");
				pw.println("<td>" + escapeHtml(noNullString(id)) + "</td></tr>");
			} else {
				pw.print("<tr>");
				pw.print(indentCell);
				pw.print("<td>" + bundle.getString("JH_ID") + "</td>");
				pw.println("<td>" + escapeHtml(noNullString(id)) + "</td></tr>");
				pw.print("<tr>");
				pw.print(indentCell);
				pw.print("<td>" + bundle.getString("JH_NO_QUERY_INFO") + "</td></tr>");
			}
		} else {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>"
					+ bundle.getString("JH_NOACTIVE_QUERY")
					+ "</td>");
			pw.print("<td>"
					+ bundle.getString("JH_NO_QUERY_INFO")
					+ "</td></tr>");
		}
	}

	/**
	 * Looks the watchlist up by the id taken from the action through the shared WatchlistManager.
	 * An unknown id, including the fallback "WLInfo" when the action has no "|", yields null, and
	 * only a prompt row is printed. Otherwise name, description and id rows are printed, each
	 * label followed by ":&nbsp;".
	 */
	private void renderWLInfo(PrintWriter pw, ResourceBundle bundle, LoginEnvironment loginEnvironment, String watchlistId) {

		WatchlistManager wlm = WatchlistManager.getManager();
		WatchlistModel wlModel = wlm.getWatchlistById(loginEnvironment, watchlistId);

		String wlName = null;
		String wlId = null;
		String wlDesc = null;

		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
		pw.print("<tr class=SectionHeading>" + "<td colspan=3 class=SectionHeading>");
		pw.print(bundle.getString("JH_WLINFO"));
		pw.println("</td></tr>");
		pw.println("<tr><td colspan=3>&nbsp;</td></tr>");

		if (wlModel != null) {
			wlName = wlModel.getName();
			wlDesc = wlModel.getDesc();
			wlId = wlModel.getId();

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("WL_LABEL_WATCHLIST_NAME") + ":&nbsp;" + "</td>");
			pw.println("<td>" + escapeHtml(noNullString(wlName)) + "</td></tr>");
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("WL_LABEL_WATCHLIST_DESC") + ":&nbsp;" + "</td>");
			pw.println("<td>" + escapeHtml(noNullString(wlDesc)) + "</td></tr>");
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("WL_LABEL_WATCHLIST_ID") + ":&nbsp;" + "</td>");
			pw.println("<td>" + escapeHtml(noNullString(wlId)) + "</td></tr>");
		} else {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("WL_SELECT_WATCHLIST")	+ "</td></tr>");
		}
	}

	/**
	 * Prints, in order: subform IDs, help id, product code, form type and mode. When
	 * displaySystemInfo() is true it adds generation details and an extra section with runtime
	 * version, user id and environment, and it ends with the hotkey or gesture link. productCode,
	 * formType and helpId come from the lookup in myService.
	 */
	private void renderFormInfo(PrintWriter pw, VTForm form, ResourceBundle bundle, LoginEnvironment loginEnvironment,
			AppObjKey appObjKey, OWVirtual owVirtual, String productCode, String formType, Long helpId,
			FormInfo formInfo, boolean accessibilityMode) {
		// An empty collection prints one row with the "none" text. Otherwise only the first row
		// carries the subform label and later rows get an empty label cell, so three subforms give
		// label, blank, blank beside their three form IDs.
		Collection col = form.getAllDescendantSubForms();
		if (col.isEmpty()) {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_SUBFORMIDS") + "</td>");
			pw.println("<td>" + bundle.getString("JH_NONE") + "</td></tr>");
		} else {
			Iterator i = col.iterator();
			boolean isSubFormLabelNext = true;
			while (i.hasNext()) {
				// write 'SUBFORMID' label
				pw.print("<tr>");
				pw.print(indentCell);
				if(isSubFormLabelNext)
				{
					isSubFormLabelNext = false;
					pw.print("<td>"
							+ bundle.getString("JH_SUBFORMIDS")
							+ "</td>");
				} else
				{
					pw.print("<td>"
					+ ""
					+ "</td>");
				}
				// write 'Value' cell
				VTSubForm subForm = (VTSubForm) i.next();
				pw.println("<td>" + subForm.getAppObjKey().getFormID() + "</td></tr>");
			}
		}

		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_HELPID") + "</td>");
		// Null when the table lookup found no row or was not completed.
		if (helpId != null) {
			pw.println("<td>" + noNullString(helpId.toString()) + "</td></tr>");
		} else {
			pw.println("<td></td></tr>");
		}

		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_PRODUCTCODE")
				+ "</td>");
		pw.println("<td>" + noNullString(productCode) + "</td></tr>");

		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_FORMTYPE")
				+ "</td>");
		pw.println("<td>" + noNullString(formType) + "</td></tr>");

		pw.print("<tr>");
		pw.print(indentCell);
		pw.print("<td>" + bundle.getString("JH_MODE") + "</td>");
		pw.println("<td>" + noNullString(appObjKey.getModeDesc())
				+ "</td></tr>");

		// The author, generation environment and date come from FormInfo, and getDate() must
		// return non-null here because toString is called on it directly.
		if (owVirtual.displaySystemInfo()) {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_GEN")
					+ "</td>");
			pw.println("<td>" + noNullString(formInfo.getAuthor())
					+ "</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_GENIN")
					+ "</td>");
			pw.println("<td>" + noNullString(formInfo.getEnv())
					+ "</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_DATE")
					+ "</td>");
			pw.println("<td>" + noNullString(formInfo.getDate().toString())
					+ "</td></tr>");

			pw.println("<tr><td colspan=3>&nbsp;</td></tr>");
			pw.print("<tr class=SectionHeading>"
					+ "<td colspan=3 class=SectionHeading>");
			pw.print(bundle.getString("JH_OTHER"));
			pw.println("</td></tr>");
			pw.println("<tr><td colspan=3>&nbsp;</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_OWRELEASE")
					+ "</td>");
			pw.println("<td>" + noNullString(OWClient.getOWVersion())
					+ "</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_USERNAME")
					+ "</td>");
			pw.println("<td>" + noNullString(loginEnvironment.getUserId())
					+ "</td></tr>");

			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td>" + bundle.getString("JH_ENVIRONMENT")
					+ "</td>");
			pw.println("<td>"
					+ noNullString(loginEnvironment.getEnvironment())
					+ "</td></tr>");
		}

		// Exactly one link is printed: the gesture summary for platform 5 and the hotkey summary
		// for every other platform. Each calls a script function that myService defined under the
		// same platform test. In accessibility mode the hotkey link also gets a title attribute
		// with the same text.
		if (loginEnvironment.getFormFactor().getPlatform() != 5) {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td><a href=\"javascript:loadHotKeySummaryWindow();\"");
			if (accessibilityMode) {
				pw.print(" title=\""
						+ bundle.getString("JH_HOTKEYSUMMARY")
						+ "\"");
			}
			pw.print(">");
			pw.print(bundle.getString("JH_HOTKEYSUMMARY")
					+ "</a></td></tr>");
		}
		
		if (loginEnvironment.getFormFactor().getPlatform() == 5) {
			pw.print("<tr>");
			pw.print(indentCell);
			pw.print("<td><a href=\"javascript:loadGestureSummaryWindow();\"");
			pw.print(">");
			pw.print(bundle.getString("JH_GESTURESUMMARY") + "</a></td></tr>");
		}
		
	}
}
