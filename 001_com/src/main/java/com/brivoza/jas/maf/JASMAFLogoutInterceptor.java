package com.brivoza.jas.maf;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.maf.MAFComponentInstanceNotFoundException;
import com.brivoza.base.maf.MAFComponentNotFoundException;
import com.brivoza.base.maf.MAFOpenComponentsMap;
import com.brivoza.base.maf.MAFWindow;
import com.brivoza.base.maf.MAFWindowTracker;
import com.brivoza.base.util.Statics;
import com.brivoza.maflet.maf.MafletMafComponent;
import com.brivoza.maflet.maf.MafletMafComponentFactory;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LogoutInterceptor;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A login interceptor that is notified when logout requests have been submitted to the JAS MAF servlet.
 * When logout requests are received, this interceptor will inform the maf components that
 * the logout request has been received so that any open Maf components can be closed and
 * components can perform any other logout actions they need to.
 */
public class JASMAFLogoutInterceptor implements LogoutInterceptor {
    /**
     * E1Logger object to log exceptions
     */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JASMAFLogoutInterceptor.class);
	
    /**
     * Holds launcher IDs and component unique IDs in one list. A Vector keeps duplicates, and
     * remove drops only the first match, so an ID registered twice stays registered after one
     * unregister.
     */
    private Vector idVect = new Vector(20);

    /**
     * Registers the application with this interceptor into the app list.
     * @param theUniqueID - The unique ID of the application 
     */
    public void registerApplication(String theUniqueID) {
        idVect.add(theUniqueID);
    }
    /**
     * Removes a single occurrence; other copies of the same ID remain and contains still returns
     * true.
     */
    public void unregisterApplication(String theUniqueID) {
		idVect.remove(theUniqueID);
    }
	
	public boolean contains(String theUniqueID) {
		return idVect.contains(theUniqueID);
	}
    /**
     * Called when the user forcefully logs out of the session.
     */
    public void handleForcedLogout(MafletRequest req) {
        // *** If we are logging out we need to close all components that 
        // were opened by the session.
        MAFOpenComponentsMap.getMAFOpenComponentsMap(req.getSession()).clear();
    }
	/**
	 * Obtains the external request url relative path
	 * @param MafletRequest
	 * @return relative path as String
	 * @throws MalformedURLException
	 */
	public static String getExternalRequestUrlRelativePath( MafletRequest req ) throws MalformedURLException
	{
		// If the request is not a LoginRequest, the empty string is returned. If the URL cannot be
		// parsed, the generic catch returns the full URL string rather than its path.
		String rUrlStr = "";
		try
		{
			// we expect the runtime type of MafletRequest to be LoginRequest.
			// so if the cast fails, we get into the catch block
			rUrlStr = ((LoginRequest)req).getRequestURL().toString();
			rUrlStr = new URL(rUrlStr).getPath();
		}
		catch ( java.lang.ClassCastException e )
		{
			StringBuffer buf = new StringBuffer(286);
			buf.append("JASMAFLogoutInterceptor.getExternalRequestUrlRelativePath(): ");
			buf.append("\nError while preparing externalrequestUrl using url String: ");
			buf.append(rUrlStr);
			buf.append("\nUnsupported Error - getRequestURL is not supported");
			buf.append(" by your current Maflet Container :");
			buf.append(e.getMessage());
			sE1Logger.warn(JdeLogComponent.SERVICES, buf.toString(), null, null, e);
		}
		catch ( Exception e )
		{
			// Ignored: the path collected so far is returned.
		}

		return rUrlStr;
	}
    /**
     * This method is called to perform a logout. The code will return a 0 
     * indicating that the login servlet needs to log you out, a
     * 1 indicating that there are still maf components open and the login servlet
     * should not log you out, or a 2 when no maf components are registered or the
     * response could not be written.
     * @return int - A 0 indicate to the login interceptor to log you out, a 1 indicates
     * that there is still a maf component open and you should not log out, a 2 otherwise.
     */
    public int handleLogout( MafletRequest req, MafletWriterResponse res,
							 LoginEnvironment env ) {
        // The jdemafjasFrom parameter picks a branch: "Component", "BrowserClose" or "Launcher". A
        // Launcher request that leaves its ID registered falls through to the check at the end. A
        // write failure returns 2.
        try {
			String appID = req.getParameter("jdemafjasLauncher");
			String source = req.getParameter("jdemafjasFrom");
			MAFWindowTracker mafWinTck = MAFWindowTracker.getMAFWindowTracker( req.getSession(), appID );
			if ( source != null && source.equals("Component") ) {
				PrintWriter out = res.getWriter();
				String uniqueInstanceID = req.getParameter("jdemafjasUID");
				String componentName = req.getParameter("jdemafjasComponent");
				if ( null != uniqueInstanceID && null != componentName )
				{
					// Only instances still registered are closed. Unregistering first means a
					// repeated request for the same UID skips the close.
					if( contains( uniqueInstanceID ) )
					{
						unregisterApplication( uniqueInstanceID );
						try{
							MafletMafComponent mafComponent
								= MafletMafComponentFactory.getMafComponent( componentName );
							mafComponent.closeMafletMafComponentInstance(req, res, uniqueInstanceID);
				        
							// The link target window is dropped once the instance no longer exists
							// after closing, or for the workflow shortcuts launcher.
							if( !mafComponent.doesComponentInstanceExist(req, uniqueInstanceID )	
								|| appID.equalsIgnoreCase( "JDE_WORKFLOW_SHORTCUTS" ) )
							{
								mafWinTck.closeWindow( req.getParameter("jdemafjasLinkTarget") );
							}
						} catch (MAFComponentNotFoundException e){
							e.printStackTrace();
						}catch (MAFComponentInstanceNotFoundException e){
							e.printStackTrace();
						}
					}
				}
				out.println("<html><head><script type=\"text/javascript\" language=\"javascript\">"+
									"window.opener=null;window.close()</script></head><body></body></html>");
				return getLogoutCodeAndCleanUp( req, res, env, appID );
			}
			if ( source != null && source.equals("BrowserClose") ) {
				MAFWindow mafWindow = mafWinTck.getMAFWindow( req.getParameter("jdemafjasLinkTarget") );
				// For PSFT_TE_V3_SW, the window's last entry is moved to the "InactiveApps" window
				// before the window itself is closed below.
				if ((mafWindow != null ) && mafWindow.size() > 0 && appID.equals("PSFT_TE_V3_SW")){
					mafWindow.moveLastToInactiveWinMap(mafWinTck.getMAFWindow("InactiveApps"));
				}	
				mafWinTck.closeWindow( req.getParameter("jdemafjasLinkTarget") );
				//closes the component of the closed window and removes its registered uid
				String uniqueInstanceID = req.getParameter("jdemafjasUID");
				String componentName = req.getParameter("jdemafjasComponent");
				if ( uniqueInstanceID != null && componentName != null && contains( uniqueInstanceID ) )
				{
					unregisterApplication( uniqueInstanceID );
					try
					{
						MafletMafComponent mafComp = MafletMafComponentFactory.getMafComponent( componentName );
						mafComp.getMafComponentInstance(req, res, appID, uniqueInstanceID);
						mafComp.closeMafletMafComponentInstance(req, res, uniqueInstanceID);
					}
					catch ( MAFComponentNotFoundException e )
					{
						e.printStackTrace( );
					}
					catch ( MAFComponentInstanceNotFoundException e )
					{
						e.printStackTrace( );
					}
					// Launcher cleanup runs only while the launcher ID itself is still registered.
					if( "JDE_AHQCLIENT_VIRTUAL_VA".equals( componentName ) 
							&& "AHQ_Launcher".equals( appID )
							&& contains( appID ) ) 
					{
						// Removing the DataBrowser information from session
						cleanUpLauncher( req, res, env, appID, appID );
					}
				}
				else if( "AHQ_Launcher".equals( appID ) 
						&& contains( appID ) ) 
				{
					// Removing the DataBrowser information from session
					cleanUpLauncher( req, res, env, appID, appID );
				}
				else if ( "PSFT_TE_V3_SW".equals ( appID ) && contains( "MafletContainer" ) ) {
						// The MafletContainer registration is cleaned up only when this launcher
						// has at most one window left.
						if ( MAFWindowTracker.getLauncherWinCount(req.getSession(), appID ) <= 1 ) {
							cleanUpLauncher( req, res, env, appID, "MafletContainer" );
						}
				}
				else if ( "JDE_PORTAL_LAUNCHER".equalsIgnoreCase( appID )
							&& contains( "JDE_PORTAL_LAUNCHER" ))
				{
					//Cleanup portal launcher
					cleanUpLauncher( req, res, env, appID, appID );
				}
				return getLogoutCodeAndCleanUp( req, res, env, appID );
			}
			if ( source != null && source.equals("Launcher") ) {
				MafletSession session = req.getSession();
				if ( appID != null ) {
					PrintWriter out = res.getWriter();
					out.println("<html><head>");
					unregisterApplication( appID );
					// The launcher is torn down only when no duplicate registration of its ID
					// remains.
					if ( !idVect.contains( appID ) ) {
						out.println("<script type=\"text/javascript\" language=\"javascript\">");
						// The script fragment is emitted inside the open script tag. It closes the
						// browser windows of this launcher's active components.
						out.println( closeMCIforLauncher(req, res, env, true, appID).toString() );
						if ( appID.equals( "AHQ_Launcher" ) )
							req.getSession().removeAttribute("DataBrowserSessionInfo");
						String externalrequestUrl = getExternalRequestUrlRelativePath( req );
						//Check for isWSRP
						boolean isWSRP
							= (( req.getSession().getAttribute("isWSRP") != null ) ? true : false );
						if ( isWSRP
									&& externalrequestUrl.endsWith("DataBrowser.mafService") )
						{
							out.println( "window.close();" );
						}
						else
						{
							// Redirects to the same path with every parameter except the two
							// routing ones, URL-encoded. For example, a=1 and b="x y" give
							// "?a=1&b=x+y".
							out.print("window.location=\"");
							out.print( externalrequestUrl);
							out.print("?");
							Enumeration names = req.getParameterNames();
							boolean addAnd = false;
							while (names.hasMoreElements()) {
								String name = (String)names.nextElement();
								if (!name.equals("jdemafjasLauncher") && !name.equals("jdemafjasFrom")) {
									String[] vals = req.getParameterValues(name);
									int sz = vals.length;
									for ( int i = 0; i < sz; ++i ) {
										// addAnd puts "&" between pairs but never before the
										// first.
										if( addAnd )
											out.print("&");
										else
											addAnd = true;
										//To encode the parameters properly in the URL
										out.print( URLEncoder.encode(name) );
										out.print("=");
										out.print( URLEncoder.encode(vals[i]) );
									}
								}
							}
							out.println("\";");
						}
						out.println("</script></head></html>");
						MAFWindowTracker.destroyMAFWindowTracker( session, appID );
						// Returns 1 so the login servlet does not log the session out on a
						// launcher close.
						return 1;
					}
				}
			}
            // Any remaining registration keeps the session and just closes this window. With
            // nothing registered, 2 is returned.
            if (idVect.size() > 0) {
				PrintWriter out = res.getWriter();
				out.println("<html><head><script language=\"javascript\">window.close()</script></head><body></body></html>");
				return 1;
			}
			return 2;
        }
        catch (IOException e) {
            return 2;
        }
	}
    /**
     * Copies open and disabled components into one table, so closing instances does not alter the
     * maps being walked. A disabled entry replaces an open one with the same key. With
     * isFromLauncherClose false, every instance is closed whatever its launcher. Returns script
     * text, which is empty when no active window was found.
     */
    private StringBuffer closeMCIforLauncher(MafletRequest req, MafletResponse res,
			LoginEnvironment env, boolean isFromLauncherClose, String appID)
	{
		StringBuffer sBuffer = new StringBuffer( 512 );
		MafletSession session = req.getSession();
		MAFOpenComponentsMap mcMap = MAFOpenComponentsMap.getMAFOpenComponentsMap(session);
		MAFWindowTracker mafWinTck = MAFWindowTracker.getMAFWindowTracker( session, appID );
		Hashtable copydup = new Hashtable( );
		copydup.putAll( mcMap );
		copydup.putAll( mcMap.getDisabledComponents() );
		Enumeration keys = copydup.keys();
		while (keys.hasMoreElements()) {
			Object i = keys.nextElement();
			MafletMafComponentInstance appInst = (MafletMafComponentInstance)copydup.get(i);
			String sAppInstId = appInst.getLauncherId();
			if ( isFromLauncherClose && !appID.equals( sAppInstId ) )
				continue;
			String uid = appInst.getUniqueId();
			unregisterApplication( uid );
			
			// Opening a 1x1 off-screen window under an existing window name targets that browser
			// window. The written script then closes it.
			if ( isFromLauncherClose && mafWinTck.isActive( appInst.getMAFWindowName() ) ) {
				//Opens a tiny window with the component's window name and closes it from inside
				sBuffer.append( "browser = window.open(\"\",\"").append(appInst.getMAFWindowName());
				sBuffer.append("\",\"height=1,width=1,top=0,left=5000,screenX=0,screenY=5000\");\n");
				sBuffer.append( "browser.document.write(\"<html><head><title>Closing...</title><script language=\\\"javascript\\\">window.close();<\"+\"/script></head></html>\");\n");
				mafWinTck.closeWindow( appInst.getMAFWindowName() );
			}
			// Every instance's window leaves the tracker, active or not.
			mafWinTck.closeWindow( appInst.getMAFWindowName() );
			try
			{
				appInst.getMafComponent().closeMafletMafComponentInstance( req, res, uid );
			}
			catch ( MAFComponentInstanceNotFoundException mcInstNFExc )
			{
				//Component instance could not be found.. So, no need to close.
			}
		}
		return sBuffer;
	}
	/**
	 * Returns 0 only when the session has no tracked windows, logout is enabled, jdelogoutlink
	 * allows it, and nothing is registered after cleanup. Otherwise it returns 1.
	 */
	private int getLogoutCodeAndCleanUp( MafletRequest request, MafletResponse response, LoginEnvironment env, String launcherID )
	{
		MafletSession session = request.getSession();

		//by default we log out
		boolean shouldLogout = true;

		//if jdelogoutlink parameter is blank or null, then we log out
		String logoutLinkParameter = null;
		if ( launcherID.equalsIgnoreCase( "JDE_WORKFLOW_SHORTCUTS" ) ||
			  launcherID.equalsIgnoreCase( "HOSTED_E1_SERVLET" ))
		{
			// jdelogoutlink is honoured only for these two launchers. Boolean.parseBoolean treats
			// any value but "true", in any case, as false, so "yes" blocks logout.
			logoutLinkParameter = request.getParameter("jdelogoutlink");
		}
		if (Statics.isNullOrBlank(logoutLinkParameter) == false)
		{
			//parse the parameter
			shouldLogout = (Boolean.parseBoolean(logoutLinkParameter));
		}

		//When no windows are left in the session and logout is enabled,
		//the remaining maf components are closed too.
		if ( MAFWindowTracker.getSessionWinCount(session) == 0 
				&& MAFWindowTracker.isLogoutEnabled(session) 
				&& shouldLogout == true)
		{
			// Components of these two launchers are not closed here. Logout then happens only if
			// nothing is registered.
			if ( idVect.size() > 0 
					&& !launcherID.equalsIgnoreCase( "JDE_WORKFLOW_SHORTCUTS" ) 
					&& !launcherID.equalsIgnoreCase( "HOSTED_E1_SERVLET" ))
				closeMCIforLauncher(request, response, env, false, launcherID);
			//If idVect is not greater than 0 then we know that there are no open maf components.  
			//Therefore we return a 0 signifying to the login interceptor that we can log out.
			//However if our jdelogoutlink param is false, then we should never log out
			if ( shouldLogout && (idVect.size() < 1))
				return 0;
		}
		return 1;
	}
	/**
	 * Removes the Windows and corresponding information from the Session for the launcher
	 * @param MafletRequest
	 * @param MafletResponse
	 * @param LoginEnvironment
	 * @param launcherName
	 * @param appID
	 */
	private void cleanUpLauncher( MafletRequest req, MafletResponse res,
			LoginEnvironment env, String launcherName, String appID)
	{
		// appID is the registration removed. launcherName selects which components are closed and
		// which tracker is destroyed; they differ for PSFT_TE_V3_SW, which passes
		// "MafletContainer".
		unregisterApplication( appID );
		if ( idVect.size() > 0 ) closeMCIforLauncher(req, res, env, true, launcherName); 
		MAFWindowTracker.destroyMAFWindowTracker( req.getSession(), launcherName );
		if ( "AHQ_Launcher".equals( launcherName ) )
			req.getSession().removeAttribute("DataBrowserSessionInfo");
	}
}
