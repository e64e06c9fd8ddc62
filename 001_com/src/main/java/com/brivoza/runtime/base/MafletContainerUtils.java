package com.brivoza.runtime.base;

import com.brivoza.base.util.SimpleRijndael;
import com.brivoza.services.login.util.CookieUtility;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;

import java.net.URLEncoder;

/**
 * This is the class to contain utilities for the maflet specific configuration
 * and param setting.
 */
public class MafletContainerUtils
{
		/**
		 * Parameter names. Those that start with "&" carry their own separator.
		 */
		public static final String PROXY_TARGET_HOST = "com.brivoza.jas.Proxy_Host";
		public static final String PROXY_TARGET_PORT = "&com.brivoza.jas.Proxy_Port";
		public static final String PROXY_TARGET_PROTOCOL ="&com.brivoza.jas.Proxy_Protocol";
		public static final String PROXY_INFORMATION="com.brivoza.jas.Info";
		public static final String MOID="&moID";
		public static final String MOID_ONLY="moID";  //without a preceding separator "&"
		public static final String stackID="&stackId";


        // Private constant ENCRYPTION_KEY used to encrypt the proxy parameters.
        private static final String ENCRYPTION_KEY = "<ENCRYPTION_KEY>";

  		/**
  		 * This is an utility class and should not be instantiated.
  		 */
  		private MafletContainerUtils()
  		{
  		       super();
  		
  		}
    
    	/**
         * Adds the encrypted target host, port and protocol, the encrypted session id
         * and the stack id as parameters of the maflet base url.
         * @param  req a reference to the servlet request
         * @param  url a reference to the Maflet base url
         */
        public static void appendProxyTargetParameters(MafletRequest req,
                                            MafletBaseUrl url)
        {
        	// Host, port and scheme are taken from the incoming request.
        	String serverHost=req.getServerName();
        	int serverPort=req.getServerPort();
        	String protocol=req.getScheme();
        	//Retrieve the JSESSIONID Cookie.
        	String cookieName="JSESSIONID";
        	// The JSESSIONID cookie may be absent. When present, its value is the session id sent
        	// as the moID parameter.
        	javax.servlet.http.Cookie cookie =
        	    CookieUtility.getCookie(req, cookieName);
        	//Get the cookie value
        	String cookieValue=(cookie != null) ? cookie.getValue() : null;
        	
        	//Create the encrypted string conatining target host, port and protocol.
        	StringBuffer buf=new StringBuffer(serverHost);
        	// Example: host "app1", port 8080 and scheme "https" give "app1&8080&https" before
        	// encryption. encryptUBEProxyTargetParameters builds the same layout.
        	buf.append("&");
        	buf.append(serverPort);
        	buf.append("&");
        	buf.append(protocol);
        	serverHost=buf.toString();
        	serverHost=MafletContainerUtils.encryptString(serverHost);
        	
        	//Pass the encrypted proxy information.
 			url.setParameter(PROXY_INFORMATION, serverHost);

 			// Encrypted, then URL-encoded for use as a query parameter value.
 			cookieValue=getEncodedEncryptedString(cookieValue);
        	//Pass the encrypted and encoded session id.
        	if (cookieValue != null)
        	{
        		url.setParameter(MOID, cookieValue);
        	}

          	//Always the first stack.
        	url.setParameter(stackID, "1");
        	
        	return;
        }


  		/**
  		 * This method encrypts the target host, port and protocol joined by "&".
         * @param host
         * @param port
         * @param protocol
         * @return encrypted string.
         */
  		public static String encryptUBEProxyTargetParameters(String host, int port, String protocol)
  		{
  			// 286 is only an initial capacity. Longer values still fit.
  			StringBuffer buf=new StringBuffer(286);
  			buf.append(host);
  			buf.append("&");
  			buf.append(port);
  			buf.append("&");
  			buf.append(protocol);
  			return encryptString(buf.toString());
  		}


  		/**
  		 * This method encrypts an incoming string.
         * @param strToBeEncrypted
         * @return encrypted string.
         */
  		private static String encryptString(String strToBeEncrypted)
  		{
  			// Every value this class encrypts uses the same ENCRYPTION_KEY.
  			String encryptedStr = null;
  			//Encrypt the string.
  			encryptedStr=SimpleRijndael.jdeEncrypt(ENCRYPTION_KEY, strToBeEncrypted);
  			return encryptedStr;
  		}
  		
  		
  		/**
  		 * This method encrypts an incoming string and also encodes it.
         * @param strToBeEncrypted
         * @return encrypted string.
         */
  		public static String getEncodedEncryptedString(String strToBeEncrypted)
  		{
  			// Null input returns null without encrypting.
  			String encodedEncryptedStr = null;
  			
  			//Encrypt the string
  			if (strToBeEncrypted != null) 
  			{
  				encodedEncryptedStr =URLEncoder.encode(encryptString(strToBeEncrypted));
  			}
			return encodedEncryptedStr;
  		}        
}
