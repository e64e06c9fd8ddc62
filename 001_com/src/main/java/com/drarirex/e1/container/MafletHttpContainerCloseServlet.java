/*
 * Answers a close request for the maflet container. If the action parameter is not "close" and the
 * named component is active in the session's open-components map, it writes a confirm script
 * instead. Accepting that prompt reloads this service with action=close. Otherwise it builds a
 * page that takes the parent window to the maflet's URL with logout parameters, then lists HTML
 * from any LogoutCode entries taken from the session.
 */
package com.drarirex.e1.container;

import com.brivoza.base.maf.MAFOpenComponentsMap;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;

import java.io.IOException;

public class MafletHttpContainerCloseServlet extends MafletService {

	public void service(MafletServiceRequest request,
			MafletServiceResponse response) throws MafletException, IOException {
		// The warning is shown only on the first pass; the confirmed link carries action=close, so
		// the second request skips this check and goes on to close.
		if (!"close".equals(request.getParameter("action"))
				&& MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession()).isMAFComponentActive("PSFT_TE_V3_SW")) {

			try {
				LoginEnvironment env = Login.quickProcessLogin(
						request.getSession()).getLoginEnvironment();
				MafletServiceUrl url = request
						.createServiceUrl("MafletClose");
				url.setParameter("action", "close");
			
				StringBuffer s = new StringBuffer(225);
			
				// after choosing no, we redirect to a simple html file on
				// the server.
			
				if (!env.getFormFactor().isNativeContainer()) {
					s.append("<html><head><title></title>");
					s.append("<script type=\"text/javascript\">");
				}
				s.append("if(confirm(\"").append(
						env.getBundle().getString("TE_MAF_OPEN_APP_WARNING"))
						.append("\")){ self.location=\"").append(url.toString())
						.append("\";}");
			
				s.append("else{");
				if (!env.getFormFactor().isNativeContainer()) {
					s.append("self.location=\"").append(
							request.createResourceUrl("/share/https_dummy.html\";"));
				}
				s.append("}");
				if (!env.getFormFactor().isNativeContainer()) {
					s.append("</script>");
					s.append("</head><body></body></html>");
				}
				response.setContentType("text/html; charset=UTF-8");
				response.getWriter().println(s);
				// If the login lookup throws, the exception is dropped and the close page below is
				// built instead.
				return;
			} catch (LoginException le) {
			}
		}// if

		MafletSession session = request.getSession();
		LogoutCode[] codes = (LogoutCode[]) session
				.getAttribute("com.drarirex.e1.container.LogoutCodes");
		// The codes are removed from the session before they are used, so each stored set of
		// logout codes is rendered at most once.
		session.removeAttribute("com.drarirex.e1.container.LogoutCodes");
		String mafletName = request.getParameter("RENDER_MAFLET");
		StringBuffer s = new StringBuffer(400);
		s.append("<html><head><title>Closing...</title>");
		s
				.append("<script type=\"text/javascript\">function JASLogout(){");
		s.append("self.parent.window.controlledBrowserClose=true;");
		s.append("self.parent.location=\"");

		MafletResourceUrl url = request.createResourceUrl(mafletName
				+ MafletHttpContainer.MAFLET_URL_SUFFIX);
		url.setParameter("jdeLoginAction",
				"LOGOUT");
		url.setParameter("jdemafjasFrom",
				"Launcher");
		url.setParameter("jdemafjasLauncher",
				"MafletContainer");
		url.setParameter("RENDER_MAFLET", mafletName);
		// The URL is escaped because it is written inside a double-quoted JavaScript string within
		// a script element.
		s.append(escapeJavaScriptString(url.toString()));
		s.append("\";}</script>");

		s
				.append("</head><body onload=\"JASLogout()\"><p>Closing...</p>");
		if (codes != null) {
			try {
				// A ClassCastException from any code ends the loop, and the entries already
				// appended stay on the page.
				for (int i = 0, length = codes.length; i < length; i++) {
					s.append("<p>").append(
							codes[i].getLogoutHTML(request, response))
							.append("</p>");
				}
			} catch (ClassCastException e) {
				// just skip and move on.
			}// try
		}// if
		s.append("</body></html>");
		response.setContentType("text/html; charset=UTF-8");
		response.getWriter().println(s);
	}

	private static String escapeJavaScriptString(String value) {
		StringBuffer out = new StringBuffer(value.length() + 16);
		for (int i = 0, length = value.length(); i < length; i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<'
					|| c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					out.append('0');
				}
				out.append(hex);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

}
