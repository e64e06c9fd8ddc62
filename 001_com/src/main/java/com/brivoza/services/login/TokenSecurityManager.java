package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.container.MafletRequest;

import javax.servlet.http.Cookie;

/**
 * This class contains utility functions used for Token Security logins.
 */


public class TokenSecurityManager {

    private static E1Logger sE1Logger =
           JdeLog.getE1Logger(TokenSecurityManager.class);
    
    /**
     * Name of the request attribute, parameter and cookie that holds
     * the Security Token value.
     */
    public static final String PS_TOKEN  = "PS_TOKEN";
    
    /**
     * Examines the request attributes, parameters and cookies for the Security Token.
     * If it exists, Token Security is being used and the token is stored in the context.
     *
     * @param aRequest request to examine.
     * @param context LoginContext which will be used to store the Security Token
     * @return boolean returns true if the request contains the security token property, false otherwise.
     */
    static boolean isTokenSecurityUsed(MafletRequest aRequest, LoginContext context){
 
        // Lookup order is request attribute, then request parameter, then cookie. The first
        // non-null value wins, and an empty string counts as found.
        String token      = null;

        // First check out the Request attributes for the token.
        token = (String) aRequest.getAttribute(PS_TOKEN);
        
        /*
         * Then the request parameters.
         */
        if ( token == null )
        {
            token = getTokenParameter(aRequest);
        }
        
        /*
         * Finally try the cookies.
         */
        if ( token == null )
        {
            String cookieName = null;
            Cookie[] cookies= aRequest.getCookies();
            
            if ( cookies != null )
            {
                for ( Cookie cookie : cookies ) 
                {
                    // Null cookies and cookies without a name are skipped.
                    if ( cookie == null ) continue;
                    
                    cookieName = cookie.getName();
                    if ( cookieName == null ) continue;
                    
                    // The cookie name is matched case-insensitively, and the first match ends the
                    // search.
                    if ( cookieName.equalsIgnoreCase(PS_TOKEN) )
                    {
                        token = cookie.getValue();
                        break;
                    }
                }
            }
        }
        
        
        if(context == null){
            StringBuffer buffer = new StringBuffer(286);
            buffer.append("TokenSecurityManager.isTokenSecurityUsed(): ");
            buffer.append("\n LoginContext is unexpectedly null.");
            buffer.append("\n | context: ");
            buffer.append(context);
            sE1Logger.warn(JdeLogComponent.SERVICES, buffer.toString(), null, null, null);
        }
        
        if(token != null)
        {
            context.setToken(token);
            return true;
        } 
        else
        {
            return false;
        }
    }
    
    /**
     * True only when the token came as a request parameter. Attributes and cookies are ignored.
     */
    static boolean isTokenParameterUsed(MafletRequest aRequest)
    {
        return (null == getTokenParameter(aRequest)) ? false : true;
    }


	/**
	 * Both checks read the parameter through here, so they always use the same name.
	 */
	private static String getTokenParameter(MafletRequest requestParam)
	{
		return requestParam.getParameter(PS_TOKEN);
	}

}
