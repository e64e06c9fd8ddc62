/*
 * Plugs the login into a remote-component security framework. The plugin declares one supported
 * credential type. For a credential, it puts the credential's token and an XML-login marker on the
 * request, builds a MafletRenderable from the request and response, and runs Login.processLogin on
 * it. True means the login completed; logged failures return false.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.maf.security.RemoteComponentSecurityPlugin;
import com.brivoza.maf.security.credential.Credential;
import com.brivoza.maf.security.credential.TokenCredential;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderable;
import com.drarirex.e1.container.MafletRenderableFactoryHome;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JASSecurityPlugin extends RemoteComponentSecurityPlugin {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JASSecurityPlugin.class);
    
    /**
     * The list returned always holds exactly one entry, "4".
     */
    public ArrayList getSupportedCredentialTypes() {
        ArrayList credentialtypes = new ArrayList();
        credentialtypes.add("4");
        return credentialtypes;
    }

    public boolean processComponentSecurity(
        HttpServletRequest request,
        HttpServletResponse response,
        Credential credential) {

        try {
            // Pass the token from the MAF Security credential on to the login.
            request.setAttribute("PS_TOKEN", ((TokenCredential)credential).getToken());

            // Marks the request as an XML login before the renderable is created from it.
            request.setAttribute("com.drarirex.e1.XMLLogin", new Boolean(true));

            MafletRenderable mafletRenderable = null;
            // On MafletException only a warning is logged, and processLogin below is still called
            // with mafletRenderable null.
            try {
                mafletRenderable = MafletRenderableFactoryHome.create().newInstance(request, response);
            } catch (MafletException e) {
        		StringBuffer messageBuffer = new StringBuffer(286);   	
            	messageBuffer.append("JASSecurityPlugin.processComponentSecurity(): ");
        		messageBuffer.append("MafletException: ");
            	messageBuffer.append(e.getMessage());
            	messageBuffer.append(" received.");
            			sE1Logger.warn(JdeLogComponent.SERVICES, 
				messageBuffer.toString(),
				"This usually indicates a missing MAF jar file, possibly Maf2Base_JAR.jar",
            								null, e);
			}
            Login.processLogin(mafletRenderable);
            // True is returned only when processLogin returns without throwing.
            return true;
        } catch (LoginException e) {
	    	StringBuffer messageBuffer = new StringBuffer(286);   	
            	messageBuffer.append("JASSecurityPlugin.processComponentSecurity(): ");
    		messageBuffer.append("\nError logging in user using MAF single signon:");	    		
            	messageBuffer.append(e.getErrorMessage());
    		messageBuffer.append("\nfor the token: ");           	
            	messageBuffer.append(request.getAttribute("PS_TOKEN"));
            	
            	sE1Logger.warn(JdeLogComponent.SERVICES, 
	                            messageBuffer.toString(), 
	                            null,
	                            null, e);
        } catch (ClassCastException e) {
	    	StringBuffer messageBuffer = new StringBuffer(286);       	
            	messageBuffer.append("JASSecurityPlugin.processComponentSecurity(): ");
   		messageBuffer.append("\nE1 Expected a token credential from MAF Security.  An unsupported credential was recieved.");            	
            	messageBuffer.append(e.getMessage());
    		messageBuffer.append("\nfor the token: ");            	        
            	messageBuffer.append(request.getAttribute("PS_TOKEN"));
            	sE1Logger.warn(JdeLogComponent.SERVICES, 
	                            messageBuffer.toString(),
	                            "Please make sure you are using the correct version of E1 for this system.",
	                            null, e);
        }

        // Caught failures end here. Other unchecked exceptions propagate to the caller.
        return false;
    }


}
