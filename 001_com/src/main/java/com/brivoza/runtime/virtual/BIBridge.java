package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.base.BIConnectionInfoFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Forwards a request to the BI server of the configuration ([OBIEE] Server and Port) and streams
 * the answer back to the client.
 */
public class BIBridge extends HttpServlet {
	private static E1Logger sE1Logger=JdeLog.getE1Logger(BIBridge.class);
	public static final String BI_REDIRECT = "RedirectURL";
	
	public static final String BI_SERVER = "BI_Server";
	public static final String BI_PORT = "BI_Port";
	public static final String BI_PATH = "BI_Path";
	public static final String BI_BRIDGE_PATH = "/jde/BIBridge";
	
	public void init(ServletConfig config)throws ServletException{
		super.init(config);
	}
	
	/**
	 * Handles GET HTTP requests.
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @exception ServletException servlet exception
	 * @exception IOException I/O error
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{	
		redirect(request,response);
	}
	/**
	 * Handle Post method
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @exception ServletException servlet exception
	 * @exception IOException I/O error
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		redirect(request,response);
	}

	/**
	 * common servlet processing for GET and POST
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	private void redirect(HttpServletRequest request, HttpServletResponse response){
		StringBuffer url=null;
		try {
			String BIUrl = request.getParameter(BI_REDIRECT);
			String BIServer = request.getParameter(BI_SERVER);
			String BIPath = request.getParameter(BI_PATH);
			int BIPort = Integer.parseInt(request.getParameter(BI_PORT));
			
			URL tempURL = new URL("http",BIServer,BIPort,BIPath+BIUrl);
			
			url = new StringBuffer(tempURL.toString());
			
		} catch (MalformedURLException e1) {
			sE1Logger.severe(JdeLogComponent.BI, "BIBridge:redirect", null, null, e1);
		} 
		
		
		Map parameterMap = request.getParameterMap();
		Iterator itr = parameterMap.keySet().iterator();
		
		while(itr.hasNext()) {
			String key = (String)itr.next();
			String[] parameterValueArray = (String[])parameterMap.get(key);
			// pass on every parameter except the ones that address the BI server
			if(parameterValueArray!=null && parameterValueArray.length>0 
					&& !key.equals(BI_REDIRECT) && !key.equals(BI_SERVER)  
					&&  !key.equals(BI_PORT) &&  !key.equals(BI_PATH)){
				for(int i=0;i<parameterValueArray.length;i++) {
					url.append("&");
					url.append(key);
					url.append("=");
					String parameter="";
					try {
						parameter = java.net.URLEncoder.encode(parameterValueArray[i], "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					url.append(parameter);			
				}
	}
			}
		
		try {
			URL sendUrl = new URL(url.toString());
			// only the BI server of the configuration is fetched from, never another host the request names
			BIConnectionInfo biServer = BIConnectionInfoFactory.getConnectionInfo(null);
			if (!biServer.isValid() || !biServer.getServer().trim().equalsIgnoreCase(sendUrl.getHost())
					|| biServer.getPort() != sendUrl.getPort()) {
				throw new IOException("BIBridge: " + sendUrl.getHost() + ":" + sendUrl.getPort() + " is not the configured BI server");
			}
			URLConnection connection =sendUrl.openConnection();
			
			((HttpURLConnection)connection).setRequestMethod("GET");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "binary/data");
			connection.setRequestProperty("Accept-Charset", "iso-8859-1,*,utf-8");
			connection.setRequestProperty("Accept-Language", "*");
			connection.setRequestProperty("User-Agent", request.getHeader("USER-AGENT"));
			sE1Logger.debug(JdeLogComponent.BI, "BIBridge:Response:"+((HttpURLConnection)connection).getResponseCode(), null, null, null);
			InputStream is = connection.getInputStream();
			ServletOutputStream out = response.getOutputStream();
			
			int numOfReadBytes=0;
			byte[] bytes= new byte[131072];
			while((numOfReadBytes=is.read(bytes))!=-1){			
				out.write(bytes,0,numOfReadBytes);
			}
			is.close();
			out.close();
			
			((HttpURLConnection)connection).disconnect();
			
		} catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.BI, "BIBridge:send HTTP Requset:", null, null, e);
		}
		
		
	}	
	
}
