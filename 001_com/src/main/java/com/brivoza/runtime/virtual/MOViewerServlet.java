/*
 * Streams a media-object file from the MO queue folder to the client, but only after checking that
 * the caller may see it. service wraps myService and logs anything it throws. myService first
 * validates the login session, the stackId parameter, the session's virtual group and the
 * application on top of that stack, and answers each refusal by printing the localized
 * unauthorized URL from getResource. Only then is the File parameter resolved under the queue path
 * from getMOQueuePath and confined there by isInsideFolder. The file then gets a content type and
 * an optional attachment header, and is copied to the response.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ServletRequestUtils;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.services.login.InitialLanguageUtilities;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.brivoza.services.login.util.CookieUtility;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.Cookie;

public class MOViewerServlet extends MafletService 
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(MOViewerServlet.class.getName());
	
	/**
	 * Renders the incoming message.  Overrides the <code>MafletService.service()</code>
	 * method to delegate to <code>myService()</code>, logging any exception it throws.
	 *
	 * @param request The <code>MafletServiceRequest</code> representing the portlet's
	 *				  incoming request. 
	 * @param response The <code>MafletServiceResponse</code> representing the portlet's
	 *				   outgoing response.
	 * @exception MafletException The Maflet container encounters a problem with the request
	 *                            or response that should by handled by the container.
	 * @exception IOException A problem occurs during the rendering of the response.
	 */
	public void service(MafletServiceRequest request, MafletServiceResponse response)
	       throws MafletException, IOException
	{
		// Any Exception from myService, including the declared MafletException and IOException, is
		// logged here and not rethrown, so the container sees a normal return with whatever
		// myService already wrote.
		try
		{
			myService(request, response);
		}
		catch(Exception e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "MOViewerServlet trying myService", null, null, e);
		}
	}
	
	/**
	 * Renders the incoming message.  
	 *
	 * @param request The <code>MafletServiceRequest</code> representing the portlet's
	 *				  incoming request. 
	 * @param response The <code>MafletServiceResponse</code> representing the portlet's
	 *				   outgoing response.
	 * @exception MafletException The Maflet container encounters a problem with the request
	 *                            or response that should by handled by the container.
	 * @exception IOException A problem occurs during the rendering of the response.
	 */
	void myService(MafletServiceRequest request, MafletServiceResponse response)
	       throws MafletException, IOException
	{
	    // File is a path relative to the MO queue folder. It may be null here and is rejected only
	    // after the access checks, so log messages written before that point read "null".
	    String file = request.getParameter("File");
	    LoginEnvironment loginEnvironment = null;
	    String stackId = null;
	    String unauthorizedURL = null;
		OWVirtualGroup owVirtualGroup = null;
		OWVirtual owVirtual = null;
        IApplicationStackObject appStackObj = null;

	    // This default type stays for any file that the extension checks below leave alone. It is
	    // set before anything is written because headers cannot change once the body has started.
	    response.setContentType("application/octet-stream; charset=" + ServletRequestUtils.resEncoding);
	    ResourceBundle res = getResource();
        // This localized string is the whole body of every refused request, written with println
        // so it ends with a line separator.
        unauthorizedURL = res.getString("JH_SECURED_MOURL");
	    Cookie sessionIdCookie = null;
			    
	    //Check if the visitor has permission to view the media object
	    //First make sure that the session is valid
	    try
	    {
	    	// The session cookie is read only for debug logging; the access decision rests on
	    	// processLogin below.
	    	sessionIdCookie = CookieUtility.getCookie(request, "JSESSIONID");
			if (sessionIdCookie != null && sE1Logger.isDebug()) 
	    	{   
				sE1Logger.debug(JdeLogComponent.RUNTIME, "moID in MOViewerServlet: " + sessionIdCookie.getValue(), null, null, null);
			}
	    	
	    	// A null environment means no valid session. A LoginException jumps to the catch after
	    	// this block, which also refuses.
	    	loginEnvironment = Login.processLogin(request, response, true).getLoginEnvironment();
	    	
			if (loginEnvironment == null) 
			{
			    sE1Logger.warn(JdeLogComponent.RUNTIME, "Session is invalid when viewing MO file: " + file, null, null, null);
			    response.getWriter().println(unauthorizedURL);
			    return;
			}
			else 
			{

			    stackId = request.getParameter("stackId");

			    // Only presence is checked here; an unknown stack ID is caught when getOWVirtual
			    // returns null.
			    if (stackId == null)			//Make sure that the stack ID information looks ok
			    {
					sE1Logger.warn(JdeLogComponent.RUNTIME, "Stack ID information is invalid when viewing MO file: " + file, null, null, null);
					response.getWriter().println(unauthorizedURL);
					return;
			    }
				owVirtualGroup = (OWVirtualGroup) loginEnvironment.getAttribute("OWVirtualGroup");	    	
				if (owVirtualGroup == null)			//Make sure that the App Client information looks ok
				{
					sE1Logger.warn(JdeLogComponent.RUNTIME, "Application Client information is invalid when viewing MO file: " + file, null, null, null);
					response.getWriter().println(unauthorizedURL);
					return;
				}
				if (owVirtualGroup != null) 
				{
				    owVirtual = owVirtualGroup.getOWVirtual(stackId);
					if (owVirtual == null)			//Make sure that the Application information looks ok
					{
						sE1Logger.warn(JdeLogComponent.RUNTIME, "Application information is invalid when viewing MO file: " + file, null, null, null);
						response.getWriter().println(unauthorizedURL);
						return;
					}
	
				    // The object on top of the application stack picks the permission rule. A
				    // media object needs canView on its model, a form or subform needs canViewMO
				    // in the user's runtime security, and any other top object is refused.
				    appStackObj = owVirtual.getTopObject();

					if (appStackObj instanceof VTMediaObject) {
					    VTMediaObject mediaObject = (VTMediaObject) appStackObj;
					    if (!mediaObject.getModel().canView())   //Check if the user has view access to view the media object attached to the form
					    {
							sE1Logger.warn(JdeLogComponent.RUNTIME, "No view access MO file: " + file, null, null, null);
							response.getWriter().println(unauthorizedURL);
							return;
					    }
					}
					else if (appStackObj instanceof VTForm || appStackObj instanceof VTSubForm) {
				    	VTForm vtForm = (VTForm) appStackObj;
				    	
				    	if (!vtForm.getUserRTSecurity().canViewMO()) {
							sE1Logger.warn(JdeLogComponent.RUNTIME, "No view access MO file: " + file, null, null, null);
							response.getWriter().println(unauthorizedURL);
							return;
				    	}
				    }
					else
					{
					    StringBuffer logMessage = new StringBuffer(286); 
						logMessage.append("Viewing Media Objects is not supported "); 
						logMessage.append("from the control when viewing file: ");
						logMessage.append(file);
						sE1Logger.warn(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, null);
						response.getWriter().println(unauthorizedURL);
						return;
					}
				}
			}
	    }
	    catch (LoginException e)
	    {
	    	StringBuffer logMessage = new StringBuffer(286); 
			logMessage.append("Error:"); 
			logMessage.append(e.getMessage());
			logMessage.append(" when viewing MO file: ");
			logMessage.append(file);
			sE1Logger.warn(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, e);
			response.getWriter().println(unauthorizedURL);
			return;
	    }

	    // Reached only when every access check passed, so loginEnvironment is non-null for the
	    // form-factor test below.
	    if(file == null)			//Validate Input
	    {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "File information is invalid when viewing MO file", null, null, null);
			response.getWriter().println(unauthorizedURL);
			return;
	    }
	    try
	    {
			BufferedInputStream bufferedinputstream = null;
			byte[] readBuffer = new byte[4096];
			int bytesRead = 0;
			String moQueuePath = getMOQueuePath();
			// trim drops surrounding whitespace from the parameter. On a platform whose separator
			// is not '/', forward slashes become backslashes before the containment check.
			String filePath = moQueuePath+file.trim();
			if (File.separatorChar != '/')
				{
					filePath = filePath.replace('/','\\');
				}
			// The check compares canonical paths. For example, with queue /mo and File ../etc/x
			// the target resolves to /etc/x, which lacks the /mo/ prefix and is refused.
			if (!isInsideFolder(moQueuePath, filePath))
			{
				sE1Logger.warn(JdeLogComponent.RUNTIME, "File information is invalid when viewing MO file: " + file, null, null, null);
				response.getWriter().println(unauthorizedURL);
				return;
			}
	    	
			// These lowercase checks are case-sensitive, and the block below may overwrite them
			// whenever it runs. For example, a.XLSX skips them and keeps application/octet-stream
			// unless that block matches.
			if(file.endsWith(".xlsx") || file.endsWith(".xlsb") ||   //Handle the new Microsoft Office codes
			   file.endsWith(".xlsm")) {
		    	response.setContentType("application/ms-excel");
			}
			if(file.endsWith(".docx") || file.endsWith(".docm"))  //Handle the new Microsoft Office codes
			{
		    	response.setContentType("application/ms-word");
			}
			if(file.endsWith(".pptx"))  //Handle the new Microsoft Office codes
			{
		    	response.setContentType("application/ms-powerpoint");
			}
	    	
			// Browser type 2 on platform 1 is excluded from the attachment handling below
			boolean moexclusionforstandalone = false;
			// Browser type 2 with platform 1 sets the exclusion. With it, the block below still
			// runs when the session holds isWSRP, but then only a PDF gets the attachment header.
			if(loginEnvironment.getFormFactor().getBrowserType() == 2 && 
				loginEnvironment.getFormFactor().getPlatform() == 1)
			{
				moexclusionforstandalone = true;
			}
			
			if(!moexclusionforstandalone || request.getSession().getAttribute("isWSRP") != null)
			{
			    boolean bAppendJS = false;
				// Example: without the exclusion, report.XLSX becomes application/vnd.ms-excel
				// with an attachment header. report.pdf matches no branch unless isWSRP is set, so
				// it keeps the type chosen earlier and gets no header.
				if(file.endsWith(".xls") || file.endsWith(".XLS") || file.endsWith(".xlsx") || file.endsWith(".XLSX") || file.endsWith(".xlsb") || file.endsWith(".XLSB") || file.endsWith(".xlsm") || file.endsWith(".XLSM"))
				    {
						response.setContentType("application/vnd.ms-excel");
						bAppendJS = !moexclusionforstandalone;
				    }
				    else
						if(file.endsWith(".doc") || file.endsWith(".DOC") || file.endsWith(".docx") || file.endsWith(".DOCX"))
				    {
						response.setContentType("application/msword");
						bAppendJS = !moexclusionforstandalone;
				    }
				    else
						if(file.endsWith(".rtf") || file.endsWith(".RTF"))
				    {
						response.setContentType("application/msword");
						bAppendJS = !moexclusionforstandalone;
				    }
				    else
						if(file.endsWith(".tif") || file.endsWith(".TIF"))
				    {
						response.setContentType("image/tiff");
						bAppendJS = !moexclusionforstandalone;
				    }
				    else
						if((file.endsWith(".pdf") || file.endsWith(".PDF")) && request.getSession().getAttribute("isWSRP") != null)
				    {
						response.setContentType("application/pdf");
						bAppendJS = true;
				    }
				    if(bAppendJS) 
					{
						// The file name is quoted as given, including any folder part of the
						// parameter.
						response.setHeader("Content-Disposition", "attachment; filename=\"" + file + "\"");
				    }
			}

			// The output stream is fetched only after every header has been settled.
			OutputStream outstream = response.getOutputStream();

			bufferedinputstream = new BufferedInputStream(new FileInputStream(filePath));

			// Copies in 4096-byte chunks until read returns -1; a 10000-byte file goes out as
			// 4096, 4096 and 1808 bytes.
			while((bytesRead = bufferedinputstream.read(readBuffer)) !=  -1){
				outstream.write(readBuffer,0,bytesRead);
			}
			outstream.close();
			bufferedinputstream.close();
		}

	    catch(Exception e)
		{
	    	// Failures here, such as a missing file or a write error, are only logged. Unlike the
	    	// refusals above, nothing is written to the response.
	    	StringBuffer logMessage = new StringBuffer(286); 
			logMessage.append("Error:"); 
			logMessage.append(e.getMessage());
			logMessage.append(" Viewing MO file: ");
			logMessage.append(file);
			sE1Logger.warn(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, e);
		}
	}
	
	private String getMOQueuePath() {
		return ServletProxyInstance.getInstance().getMOQueuePath();
	}

	/**
	 * A null or empty base means the current directory. Appending the separator to the base keeps
	 * a sibling such as /mo2/x from passing as inside /mo. getCanonicalPath resolves . and ..
	 * segments and can throw IOException, which the caller's catch logs.
	 */
	private static boolean isInsideFolder(String baseFolder, String filePath) throws IOException {
		String base = new File(baseFolder == null || baseFolder.length() == 0 ? "." : baseFolder).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(basePrefix);
	}
	
	/**
	* Get the OWResourceBundle 
	*/
	public ResourceBundle getResource()
	{
		// The locale comes from the initial language code, not from the request.
		String language = InitialLanguageUtilities.getInitialLanguageCode();
		ResourceBundle resource = ResourceBundle.getBundle(
				"com.brivoza.jas.res.OWResource", getLocale(language));
		return resource;
	}

	/**
	 * Splits at the first underscore: fr_CA gives Locale(fr, CA), de gives Locale(de, empty
	 * region), and null or empty falls back to en with no region.
	 */
	private Locale getLocale(String language) {
		String language_only = "";
		String region = "";
		if (language == null || language.length() == 0) {
			language_only = "en";
		}
		else {
			int index = language.indexOf('_');
			if (index != -1) {
				region = language.substring(index+1);
				language_only = language.substring(0,index);
			}
			else
				language_only = language;
		}
		return new Locale(language_only, region);
	}

}
