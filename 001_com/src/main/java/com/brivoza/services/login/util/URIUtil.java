package com.brivoza.services.login.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.FormFactor;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.MafletRequest;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * 
 * CLASS NAME:    URIUtil
 *  <div><b>Description:</b>
 *  <p>
 *  Static utility functions for retrieving values from a HttpServletRequest
 *  specific to the abstractions
 */
public class URIUtil {

	// Logging
    /** E1Logger for this class     */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(URIUtil.class);
		
	/**
	 * gets the external request url from the servlet request.
	 * @param request the servlet request
	 * @param formFactor the form factor of the client
	 * @return the external request url, or the original request url if it could not be prepared
	 * @throws MalformedURLException for a nightmarish request URL
	 */
	public static String getExternalRequestUrl(MafletRequest request, FormFactor formFactor) throws MalformedURLException {
        // Stays empty if the cast below fails, so that case returns "".
        String origUrl = "";
        
        try {
        	
        	origUrl = ((LoginRequest) request).getRequestURL().toString();
	        URL requestUrl = new URL(origUrl);
	        
	        //
	        //	Get default host
	        String host = requestUrl.getHost() + ":" + requestUrl.getPort();
	        // Port -1 makes URL leave the port out. If the request URL has no explicit port, host
	        // becomes "name:-1" and the split below yields -1 again.
	        int port = -1;
	        
	        //
	        //	If externalhost specifies a host, it should be used instead
	        String proxyHost = JdeProperty.getProperty("LOGIN", "externalhost", host);
	        
	        // When externalhost is unset, the default is the request's own host:port, so it is
	        // split the same way.
	        if (proxyHost.indexOf(":") > -1) {
	            host = proxyHost.substring(0, proxyHost.indexOf(":"));
	            // Example: "h:8080" gives host "h" and port 8080. A non-numeric port throws
	            // NumberFormatException, which falls through to returning the original URL.
	            port = Integer.parseInt(proxyHost.substring(proxyHost.indexOf(":") + 1));
	        } else {
	            host = proxyHost;
	        }
	        
	        //
	        // infer the path to MAF for the Login Service from the request
	        String path = requestUrl.getFile(); 
	    
	        // platforms 3 and 4 always use the default MAF login path
	        if (formFactor.getPlatform() == FormFactor.WINCE || formFactor.getPlatform() == FormFactor.PPC) {
	        	// getFile keeps any query string; on platforms 3 and 4 the fixed path replaces it.
	        	path = "/jde/Login.mafService";
	        }
	
	        // The protocol always comes from the request, even when host and port come from
	        // externalhost.
	        URL externalRequestUrl = new URL(requestUrl.getProtocol(), host, port, path);
	        return externalRequestUrl.toString();
        } 
		//
		// Protect against scenario where a non-E1 Maflet Container is being used, in which case a ClassCastException
		// will be thrown when casting the request.
        catch (ClassCastException e) {
        	StringBuffer debugMsg = new StringBuffer(286);
			debugMsg.append("URIUtil.getExternalRequestUrl(): ");
			debugMsg.append("\nError while preparing externalrequestUrl using url String: ");
			debugMsg.append(origUrl);
			debugMsg.append("\nUnsupported Error - getRequestURI is not supported");
            debugMsg.append(" by your current Maflet Container :");			
			debugMsg.append(e.getMessage());
			sE1Logger.warn(JdeLogComponent.SERVICES,  debugMsg.toString(), null, null, e);
		}		
        catch (Exception e) {
        	// any other failure falls back to the original url
		}
        // Reached only after a caught exception: "" after a failed cast, otherwise the unmodified
        // request URL.
        return origUrl;
	}	
}
