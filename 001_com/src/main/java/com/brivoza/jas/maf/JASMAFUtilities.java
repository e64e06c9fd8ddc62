package com.brivoza.jas.maf;

import com.brivoza.base.maf.MAFLauncherNotFoundException;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.brivoza.maflet.maf.MafletMafLauncher;
import com.brivoza.maflet.maf.MafletMafLauncherFactory;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletUrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class contains utility methods for the JAS MAF architecture. 
 */
public class JASMAFUtilities {

	/**
	 * This object does not need to be instantiated.
	 */
	private JASMAFUtilities() {
		// ultilities does not need to be instantiated.
	}

	/**
	 * This method is used to obtain the fully qualified path of the MAF servlet
	 * context.
	 * 
	 * @param httpRequest
	 *            the HTTP request from which we will determine what the context
	 *            should be.
	 * @return the context uri (e.g. http://hostname/mafjas/servlet).
	 */
	public static String getContext( HttpServletRequest httpRequest )
	{
		StringBuffer context = new StringBuffer( 128 );
		context.append( httpRequest.getScheme( ).toLowerCase( ) );
		context.append( "://" );
		context.append( JdeProperty.getProperty(	"LOGIN", "externalhost",
				new StringBuffer( httpRequest.getServerName( ) )
					.append( ':' ).append( httpRequest.getServerPort( ) ).toString( ) ) );
		context.append( httpRequest.getContextPath( ) );

		return( context.toString( ) );
	}


	/**
	 * Return URL for a Maf component instance
	 * 
	 * @param mci
	 *            The component instance.
	 * @param req
	 *            The MAF request
	 * @return the URL as a String
	 */
	public static String getComponentInstanceHref( MafletMafComponentInstance mci,
			MafletResourceUrlBuilder resUrlBuilder, MafletRequest req )
								throws MAFLauncherNotFoundException
	{
		String href;
		MafletMafLauncher launcher = MafletMafLauncherFactory.getMAFLauncher( mci.getLauncherId( ) );

		// Multiple-window launchers get a javascript: href opening a named window. Others get a
		// plain URL.
		if ( launcher.isMultipleWindow( ) )
			href = "javascript:" + getThisComponentInstanceJavascript( mci, resUrlBuilder, req );
		else
			href = getComponentInstanceURL( mci, resUrlBuilder, req ).toString( );
		return( href );
	}


	/**
	 * Return a javascript that will start a Maf component instance
	 * 
	 * @param mci
	 *            The component instance.
	 * @param req
	 *            The MAF request
	 * @return the javascript as a String
	 */
	public static String getComponentInstanceJavascript( MafletMafComponentInstance mci,
			MafletResourceUrlBuilder resUrlBuilder, MafletRequest req )
								throws MAFLauncherNotFoundException
	{
		// Adds a trailing semicolon so the result can stand as a statement. The href form omits
		// it.
		return( getThisComponentInstanceJavascript( mci, resUrlBuilder, req ) + ";" );
	}
	

	/**
	 * Return URL for a Maf component instance
	 * 
	 * @param mci
	 *            The component instance.
	 * @param req
	 *            The MAF request
	 * @return the URL
	 */
	public static MafletUrl getComponentInstanceURL( MafletMafComponentInstance mci,
			MafletResourceUrlBuilder resUrlBuilder, MafletRequest req )
								throws MAFLauncherNotFoundException
	{
		MafletMafLauncher launcher =
			MafletMafLauncherFactory.getMAFLauncher( mci.getLauncherId( ) );


		//Obtain the container URL
		MafletServiceUrl href = req.createServiceUrl( "E1Client" );

		//Have the launcher append its parameters
		launcher.appendParameters( href, mci, mci.getMAFLinkParams( ), req, resUrlBuilder );

		return( href );
	}
	
	/**
	 * This method is used for registering the launcher with the
	 * <code>JASMAFLogoutInterceptor</code> object in this format
	 * <code>
	 * JASMAFUtilities.registerLauncherLogoutInterceptor
	 * ( mSession, MafletMAFServer.MCE_LAUNCHER_ID );
	 * </code>
	 * 
	 * @param session the HttpSession
	 * @param launcherID The launcher id
	 */
	
	public static void registerLauncherLogoutInterceptor( HttpSession session, String launcherID )
	{
		JASMAFUtilities.registerLauncherLogoutInterceptor( session, launcherID, false );
	}
	
	/**
	 * This method is used for registering the launcher with the
	 * <code>JASMAFLogoutInterceptor</code> object in this format
	 * <code>
	 * JASMAFUtilities.registerLauncherLogoutInterceptor
	 * ( mSession, MafletMAFServer.MCE_LAUNCHER_ID );
	 * </code>
	 * 
	 * @param session the MafletSession object.
	 * @param launcherID The launcher id
	 *
	 */
	public static void registerLauncherLogoutInterceptor( MafletSession session, String launcherID )
	{
		JASMAFUtilities.registerLauncherLogoutInterceptor( session, launcherID, false );
	}

	/**
	 * This method registers the Launcher ID into the JASMAFLogoutInterceptor.
	 * <p>
	 * This method is used for registering the launcher with the
	 * <code>JASMAFLogoutInterceptor</code> object in this format
	 * <code>
	 * JASMAFUtilities.registerLauncherLogoutInterceptor
	 * ( mSession, MafletMAFServer.MCE_LAUNCHER_ID );
	 * </code>
	 *  
	 * @param session the HttpSession object.
	 * @param launcherID The launcher id.
	 * @param force Register the launcher even if it already exists
	 * in the interceptor.
	 */
	public static void registerLauncherLogoutInterceptor( HttpSession session, String launcherID, boolean force )
	{
		// Wraps the HttpSession, so the interceptor is stored under the unscoped attribute name.
		registerLauncherLogoutInterceptor( new JASMAFMafletSession( session ), launcherID, force );
	}

	/**
	 * This method registers the Launcher ID into the JASMAFLogoutInterceptor.
	 * Unless forced, the launcher is registered only if it is not registered yet.
	 * <p>
	 * This method is used for registering the launcher with the
	 * <code>JASMAFLogoutInterceptor</code> object in this format
	 * <code>
	 * JASMAFUtilities.registerLauncherLogoutInterceptor
	 * ( mSession, MafletMAFServer.MCE_LAUNCHER_ID );
	 * </code>
	 *  
	 * @param mSession the MafletSession object.
	 * @param launcherID The launcher id.
	 * @param force Register the launcher even if it already exists
	 * in the interceptor.
	 */
	public static void registerLauncherLogoutInterceptor( MafletSession mSession, String launcherID, boolean force )
	{
		// One interceptor per session, created on first registration.
		JASMAFLogoutInterceptor logoutInterceptor = ( JASMAFLogoutInterceptor )
							mSession.getAttribute( "jdeLogoutInterceptorSessionKey" );
							
		if ( logoutInterceptor == null )
		{
			logoutInterceptor = new JASMAFLogoutInterceptor( );
			mSession.setAttribute( "jdeLogoutInterceptorSessionKey", logoutInterceptor );
		}
		// With force, a second copy of the ID is added. Two unregister calls are then needed
		// before contains returns false.
		if( force || !logoutInterceptor.contains( launcherID ) )
		{
			logoutInterceptor.registerApplication( launcherID );
		}
	}
	
	/**
	 * Unset the Logout Interceptor object from session for the particular
	 * launcher
	 * 
	 * @param session The HttpSession object
	 * @param launcherID Launcher ID 
	 */
	
	public static void unRegisterLauncherLogoutInterceptor( HttpSession session, String launcherID )
	{
		unRegisterLauncherLogoutInterceptor( new JASMAFMafletSession( session ), launcherID );
	}
	
	
	/**
	 * Unset the Logout Interceptor object from session for the particular
	 * launcher
	 * 
	 * @param session The MafletSession object
	 * @param launcherID Launcher ID 
	 */
	
	public static void unRegisterLauncherLogoutInterceptor( MafletSession session, String launcherID )
	{
		JASMAFLogoutInterceptor logoutInterceptor = ( JASMAFLogoutInterceptor )
							session.getAttribute( "jdeLogoutInterceptorSessionKey" );
		// Does nothing when the session has no interceptor.
		if( logoutInterceptor == null )
			return;			
		logoutInterceptor.unregisterApplication( launcherID );
	}

	/**
	 * Returns null if a launcher with this ID is already registered, otherwise the result of
	 * register. Synchronization keeps two callers of this method from both registering.
	 */
	public synchronized static MafletMafLauncher registerOnce( MafletMafLauncher launcher )
	{
	    String id = launcher.getId( );
		try
		{
			MafletMafLauncherFactory.getMAFLauncher( id );
			return( null );
		}
		catch( MAFLauncherNotFoundException e )
		{
			return MafletMafLauncherFactory.register( launcher );
		}
	}
	
	private static String getThisComponentInstanceJavascript( MafletMafComponentInstance mci,
			MafletResourceUrlBuilder resUrlBuilder, MafletRequest req )
								throws MAFLauncherNotFoundException
	{
			String javascript;
			MafletMafLauncher launcher =
								MafletMafLauncherFactory.getMAFLauncher( mci.getLauncherId( ) );
	        String windowName = mci.getMAFWindowName( true );
			MafletUrl url = getComponentInstanceURL( mci, resUrlBuilder, req );
			if( launcher.isMultipleWindow( ) )
			{
				StringBuffer features = new StringBuffer( );
				features.append( "directories=no" ).append( "," );
				features.append( "location=no" ).append( "," );
				features.append( "toolbar=no" ).append( "," );
				features.append( "menubar=no" ).append( "," );
				features.append( "resizable=yes" ).append( "" );
				// A named target reuses an existing browser window of that name. Only resizing is
				// enabled.
				javascript = "window.open('" + url + "', '" + windowName + "', '" + features + "')";
			}
			else
			{
				// Single-window launchers replace the current page.
				javascript = "self.location='" + url + "'";
			}

			return( javascript );
	}
}
