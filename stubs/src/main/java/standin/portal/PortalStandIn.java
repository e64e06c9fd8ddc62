/*
 * Stand-in for the portal host (not rebuilt): plays the portal's part for the provider servlet
 * MafletJpdkContainer. A request /portal/<maflet name> becomes the render request of that portlet
 * (PortalRenderRequest, under the request attribute "oracle.portal.PortletRenderRequest"), and the
 * provider's output is included as the portlet's content.
 */
package standin.portal;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalStandIn extends HttpServlet {

	static final String PROVIDER = "/servlet/com.drarirex.e1.container.MafletJpdkContainer";

	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String portlet = request.getPathInfo() == null ? "" : request.getPathInfo().substring(1);
		PortalRenderRequest portletRequest = new PortalRenderRequest(request, portlet);
		request.setAttribute("oracle.portal.PortletRenderRequest", portletRequest);
		response.setContentType("text/html; charset=UTF-8");
		getServletContext().getRequestDispatcher(PROVIDER).include(portletRequest, response);
	}
}
