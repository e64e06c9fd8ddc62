/*
 * Serves each request to the rich text editor. It sets an HTML UTF-8 content type, logs the user
 * in through Login.processLogin and, only when that yields a login environment, hands the request,
 * response, container context and environment to a new HTMLRichTextProcessor, which does the
 * rendering. When no environment is obtained, this class writes nothing more. Any exception raised
 * while processing is logged as severe and not rethrown.
 */
package com.brivoza.runtime.htmlrte.view;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.IOException;

/** 
 * The entry point for the HTML Rich Text Editor control.
 * 
 */
public class HTMLRichTextEditorServlet extends MafletService
{
	/**
	 * One static logger shared by every instance; each message in this class goes to the JDBC log
	 * component.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(HTMLRichTextEditorServlet.class.getName());

	public HTMLRichTextEditorServlet() {}

	/**
	 * @see com.drarirex.e1.container.MafletService#service(MafletServiceRequest request, MafletServiceResponse response)
	 */
	public void service(MafletServiceRequest request, MafletServiceResponse response) throws MafletException, IOException
	{
		// The app-level message is issued only when that level is enabled, so the call is skipped
		// when it is off.
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.JDBC, "HTMLRichTextEditorServlet.myService: performing the requested service", null, null, null);
		}
                
		// Every step, including login, runs inside this try, so an exception from any of them ends
		// in the severe log below instead of reaching the container.
		try
		{
			// Set the response content type.
			response.setContentType("text/html; charset=UTF-8");

			// Get the login environment.
			LoginEnvironment loginEnvironment = getLoginEnvironment(request, response);

			// A null environment means processLogin threw LoginException or returned no
			// environment. The response then carries only the content type set above.
			if (loginEnvironment != null)
			{
				// Create and launch the request processor.
				HTMLRichTextProcessor processor = new HTMLRichTextProcessor(request, response, getContext(), loginEnvironment);
				// The processor is created per request and not kept, so no request state outlives
				// this call.
				processor.processRequest();
			}
		}
		catch (Exception exception)
		{
			// Only Exception subclasses are caught here; an Error still propagates to the
			// container.
			sE1Logger.severe(JdeLogComponent.JDBC, "Failed to process the HTTP request", null, null, exception);
		}
	}

	/**
	 * Returns the login environment.
	 */
	private LoginEnvironment getLoginEnvironment(MafletRequest request, MafletWriterResponse response)
	{
		// The same app-level guard as in service, so this trace costs nothing when that level is
		// off.
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.JDBC, "HTMLRichTextEditorServlet.getLoginEnvironment: retrieving the login environment", null, null, null);
		}

		// Starts as null so a failed login falls through to the null return that service checks
		// for.
		LoginEnvironment loginEnvironment = null;

		// A LoginException is swallowed without logging and leaves the result null. Other runtime
		// exceptions from processLogin propagate to the catch in service.
		try
		{
			// Process the log in and retrieve the login environment.
			loginEnvironment = Login.processLogin(request, response, true).getLoginEnvironment();
		}
		catch (LoginException loginException)
		{
		}

		// Null on login failure; callers must check before use, as service does.
		return loginEnvironment;
	}
}
