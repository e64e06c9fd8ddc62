package com.brivoza.runtime.htmlrte.view;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletContext;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/** 
 * The HTMLRichTextProcessor class is the main processor for the HTML Rich Text Editor control. 
 * Web clients instantiate this control by sending HTTP Requests thru the servlet request handler.
 * The HTMLRichTextEditorServlet performs login on the request and launches this dispatcher class
 * Rather than implementing HTTP Services serving html,etc,
 * this class will forward the request to the jsp architecture, which performs the presentation of the rich text control
 * 
 */
public class HTMLRichTextProcessor 
{
	// The MAF servlet request and response object.
	private MafletServiceRequest request;
	private MafletServiceResponse response;

	// The login environment.
	private LoginEnvironment loginEnv;

	// The servlet context.
	private MafletContext context;
        
	private ResourceBundle bundle;

	private static E1Logger sE1Logger = JdeLog.getE1Logger(HTMLRichTextProcessor.class.getName());

	/**
	 * Creates an HTML request processor with the specified request, response, servlet context and login environment.
	 *
	 * @param request
	 * @param response
	 * @param context
	 * @param loginEnv
	 */
	public HTMLRichTextProcessor(
		MafletServiceRequest request,
		MafletServiceResponse response,
		MafletContext context,
		LoginEnvironment loginEnv)
	{
		this.request = request;
		this.response = response;
		this.context = context;
		this.loginEnv = loginEnv;
            // loginEnv must not be null, because getBundle is called on it here. The servlet only
            // builds this object after checking for null.
            bundle = loginEnv.getBundle();
	}

	/**
	 * Processes the request.
	 * Create a separate JSP servlet implementation to define the presentation 
	 */
	public void processRequest() throws IOException
	{
		// Pass the request data stored in the session on to the JSP.
                HTMLRictTextRequestData requestData = (HTMLRictTextRequestData)request.getSession().getAttribute("requestData");
                // The session value is copied to request scope under a different name,
                // moRequestData. With no session value the JSP gets no attribute. A session value
                // of another type throws ClassCastException before the try below.
                if(requestData != null){
                 request.setAttribute("moRequestData", requestData);
                }
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.JDBC, "HTMLRichTextProcessor.processRequest: dispatching the HTTP request to the richtext.jsp", null, null, null);
		}

		try
		{
            String jspName = "/richtext/richtext.jsp";
			try 
			{
				// include writes the JSP output into this same response, unlike a forward.
				context.getRequestDispatcher(jspName).include(request, response);
			}
			catch(Throwable t)
			{
				// Any Throwable from the include, including Errors, ends up here and triggers the
				// fallback page.
				System.err.println("Exception:: " + t.getMessage());
				
                // Fall back to a client-side redirect to the JSP.
				String serverName = request.getServerName();
				int port = request.getServerPort();
				String scheme = request.getScheme();
				String uri = scheme + "://" + serverName + (port == 80 ? "" : (":" + port)) + request.getContextPath() + jspName;
				System.err.println("HTMLRichTextProcessorr include method failed.");
				
				response.setContentType("text/html; charset=UTF-8");
				PrintWriter out = response.getWriter();
				out.println("<html><head>");
				// A refresh delay of 0 makes the browser load the URL at once. The URL is printed
				// on its own line inside the CONTENT attribute.
				out.println("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=");
				out.println(uri);
				out.println("\">\n</head></html>");
			}
		}
		catch (Exception exception)
		{
			// The include's failures are caught above, so this catch is reached for
			// getRequestDispatcher failing or for the fallback page's own writes failing, such as
			// getWriter.
			sE1Logger.severe(JdeLogComponent.JDBC, "Failed to forward the HTTP request to /richtext/ierichtext.jsp", null, null, exception);
		}
	}

	/**
	 * Creates the HTML request data object.
	 */
	private HTMLRictTextRequestData createRequestData(MafletServiceRequest request)
	{
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.JDBC, "HTMLRequestProcessor.createRequestData: creating the request data from the HTTP request", null, null, null);
		}

		// Create and load the HTML request data.
		HTMLRictTextRequestData requestData = new HTMLRictTextRequestData();
		requestData.loadRequestData(request);

		return requestData;
	}
}
