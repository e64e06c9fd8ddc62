/*
 * Keeps a process-wide record of client sessions, keyed by session id. Each record holds the
 * remote address, the User-Agent, a display type and an anonymous-user flag taken from the
 * request. A registerClient overload builds an instance from a servlet or maflet request and hands
 * it to addClientInfo. addClientInfo stores it in the static Hashtable and updates two counters:
 * the largest table size seen and the number of registrations. getClientInfo and removeClientInfo
 * later find entries by the same id boxed as Long, and the host name is resolved only on the first
 * getDNSName call, then cached.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletRequest;

import java.net.InetAddress;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains the basic high-level client information like IP address, DNS name,
 * client agent, and display type.
 *
 */
public class ClientInfo
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger( ClientInfo.class );

	/**
	 * Display type codes stored in mDisplayType; getDisplayTypeName turns each into a readable
	 * name, and any value outside this set reads as "Unknown".
	 */
	public static final int DISPLAY_UNKNOWN		 = 0;
	public static final int DISPLAY_JAVA_APPLET	 = 1;
	public static final int DISPLAY_HTML		 = 2;
	public static final int DISPLAY_ECOM         = 3;
	public static final int DISPLAY_PORTAL_CUM2  = 4;
	public static final int DISPLAY_PORTAL  	 = 5;
	public static final int DISPLAY_DATABROWSER  = 6;

	/**
	 * Maps a Long session id to its ClientInfo; keys must stay Long, because every lookup boxes
	 * the id with new Long and a key of another numeric type would never match.
	 */
	private static Hashtable sClients = new Hashtable();
	/**
	 * High-water mark of the table size, raised only in addClientInfo; removals never lower it.
	 */
	private static int sMaxUsed = 0;
	/**
	 * Counts every call to addClientInfo, including a second registration of an id that is already
	 * present.
	 */
	static long sessionsServiced = 0;

	long sessionID;
	private int mDisplayType;
	private String mDnsName;
	String ipAddress;
	private String mAgentName;
	private boolean mAnonUser;
	/**
	 * Stays null unless the three-argument maflet registerClient supplies a value.
	 */
	private Object loginContext = null;

	public Object getLoginContext() {
		return loginContext;
	}

	public void setLoginContext(Object loginContext) {
		this.loginContext = loginContext;
	}

	public static int getMaxUsed()
	{
		return ClientInfo.sMaxUsed;
	}

	public static long getSessionsServiced()
	{
		return ClientInfo.sessionsServiced;
	}

	/**
	 * The given Long is used directly as the key; a null id fails in the constructor's longValue
	 * call before anything is stored.
	 */
	public static void registerClient( Long sessionID, HttpServletRequest req )
	{
		ClientInfo.addClientInfo( sessionID, new ClientInfo( sessionID, req ) );
	}

	public static void registerClient( long sessionID, HttpServletRequest req )
	{
		// Boxing here gives the table the same key type that getClientInfo and removeClientInfo
		// build from a primitive id.
		Long boxedSessionID = new Long( sessionID );
		ClientInfo.addClientInfo( boxedSessionID, new ClientInfo( boxedSessionID, req ) );
	}

	public static void registerClient( long sessionID, MafletRequest req )
	{
		ClientInfo.registerClient(sessionID, req, null);
	}

	public static void registerClient( long sessionID, MafletRequest req, Object loginContext )
	{
		Long boxedSessionID = new Long( sessionID );
		ClientInfo clientInfo = new ClientInfo(boxedSessionID, req);
		// The login context is set before the instance is put into the table, so a reader that
		// finds the entry also sees the context.
		clientInfo.setLoginContext(loginContext);
		ClientInfo.addClientInfo( boxedSessionID, clientInfo );
	}

	static void removeClientInfo( long sessionID )
	{
		// Hashtable.remove returns null when no entry exists for the id; that case only writes a
		// debug message and does not throw.
		if (ClientInfo.sClients.remove( new Long( sessionID ) ) == null)
		{
			// 286 is only the starting capacity, and the buffer grows if the message is longer.
			StringBuffer	s = new StringBuffer( 286 );

			s.append( "ClientInfo.removeClientInfo():" );
			s.append( "An error occurred when trying to remove a client " );
			s.append( "information from cache." );
			s.append( " Session ID:" );
			s.append( sessionID );
			s.append( " has timed-out" );

			ClientInfo.sE1Logger.debug(
					JdeLogComponent.JAS,
					s.toString(),
					null,
					null,
					null
			);
		}

		return;
	}

	public static ClientInfo getClientInfo( long sessionID )
	{
		// Returns null for an id that was never registered or has already been removed.
		return (ClientInfo) ClientInfo.sClients.get( new Long( sessionID ) );
	}

	/**
	 * Synchronized on the class so that the put, the size read and the max update happen as one
	 * step for concurrent registrations; removeClientInfo does not take this lock.
	 */
	private synchronized static void addClientInfo(
			Long sessionID,
			ClientInfo clientInfo )
	{
		ClientInfo.sClients.put( sessionID, clientInfo );

		int current = ClientInfo.sClients.size();

		// Example: with three entries and sMaxUsed 3, one removal followed by one registration
		// brings size back to 3, so sMaxUsed stays 3 while sessionsServiced still grows by one.
		if( current > ClientInfo.sMaxUsed )
			ClientInfo.sMaxUsed = current;

		// Re-registering an existing id replaces its entry and leaves the size unchanged, but it
		// is still counted here.
		ClientInfo.sessionsServiced++;
	}

	// Use one of the registerClient() methods. Cannot construct.
	private ClientInfo( Long sessionID, HttpServletRequest req )
	{
		this.sessionID = sessionID.longValue();
		String address = req.getRemoteAddr();
		// A missing remote address is stored as the text "Unknown" rather than null, so
		// getIPAddress never returns null for an instance.
		ipAddress = ( address != null ) ? address : "Unknown";
		// The address variable is reused here to hold the User-Agent header.
		address = req.getHeader("User-Agent");
		this.mAgentName = ( address != null ) ? address : "Unknown";
		// Display type and anonymous flag are fixed at construction; later changes to the request
		// do not update them.
		this.mDisplayType = determineDisplayType( req );
		this.mAnonUser = determineAnonUser(req);
	}

	private ClientInfo( Long sessionID, MafletRequest req )
	{
		this.sessionID = sessionID.longValue();
		String remoteAddr = req.getRemoteAddr();
		ipAddress = ( remoteAddr != null ) ? remoteAddr : "Unknown";
		String userAgent = req.getUserAgent();
		this.mAgentName = ( userAgent != null ) ? userAgent : "Unknown";
		this.mDisplayType = determineDisplayType( req);
		this.mAnonUser = determineAnonUser(req);
	}

	/**
	 * Returns true only when the "anon.user" attribute is exactly Boolean.TRUE; a String "true" or
	 * any other value gives false.
	 */
	boolean determineAnonUser(HttpServletRequest req){
		if(req.getAttribute("anon.user") != null &&
				(Boolean.TRUE.equals(req.getAttribute("anon.user")))){
			return true;
		}
		else {
			return false;
		}
	}

	boolean determineAnonUser(MafletRequest req){
		if(req.getAttribute("anon.user") != null &&
				(Boolean.TRUE.equals(req.getAttribute("anon.user")))){
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Tests the servlet path for substrings in a fixed order, and the first match wins. For
	 * example, a path containing "HttpCallServlet" gives DISPLAY_PORTAL. A null path returns
	 * DISPLAY_UNKNOWN silently, and a path that matches none of the substrings prints a line to
	 * standard output and also returns DISPLAY_UNKNOWN.
	 */
	public static int determineDisplayType( HttpServletRequest req )
	{
		int rc = DISPLAY_UNKNOWN;
		String url = req.getServletPath();

		if (url != null)
		{
			if (url.indexOf( "com.brivoza.jas.ServletProxy" ) >= 0) {
				rc = DISPLAY_JAVA_APPLET;
			} else if (url.indexOf( "virtual.LoginServlet" ) >= 0){
				rc = DISPLAY_HTML;
			} else if (url.indexOf( "HttpCallServlet" ) >= 0){
				rc = DISPLAY_PORTAL;
			} else if (url.indexOf( "portal.PortalBuilderServlet" ) >= 0){
				rc = DISPLAY_PORTAL;
			} else if (url.indexOf( "ActivEraNav" ) >= 0){
				rc = DISPLAY_PORTAL_CUM2;
			} else if (url.indexOf( "com.brivoza.databrowser.view.DataBrowserServlet" ) >= 0){
				rc = DISPLAY_DATABROWSER;
			} else {
				System.out.println("ClientInfo: Unknown client display type. URL:"+url);
			}

		}
		return( rc );
	}

	/**
	 * Uses the maflet name from the request's MafletConfig attribute and compares it ignoring
	 * case, so "databrowser" gives DISPLAY_DATABROWSER. Without that attribute the result is
	 * DISPLAY_UNKNOWN, and an unlisted name is printed to standard output.
	 */
	public static int determineDisplayType( MafletRequest req )
	{
		int rc = DISPLAY_UNKNOWN;
		String url = null;
		MafletConfig mafletConfig = (MafletConfig)req.getAttribute("com.drarirex.e1.maflet.mafletconfig.attribute");
		if (mafletConfig != null)
		{
			url = mafletConfig.getMafletName();
			if(url.equalsIgnoreCase("E1Menu")) {
				rc = DISPLAY_HTML;
			} else if (url.equalsIgnoreCase("E1Client")) {
				rc = DISPLAY_HTML;
			} else if (url.equalsIgnoreCase("E1VirtualClient")) {
				rc = DISPLAY_HTML;
			} else if (url.equalsIgnoreCase("WebAccess")) {
				rc = DISPLAY_HTML;
			} else if (url.equalsIgnoreCase("DataBrowser")) {
				rc = DISPLAY_DATABROWSER;
			} else if (url.equalsIgnoreCase("ShortCutLauncher")) {
				rc = DISPLAY_HTML;
			} else if (url.equalsIgnoreCase("WebClientTest")) {
				rc = DISPLAY_PORTAL;
			} else if (url.equalsIgnoreCase("StandaloneWebGuiInfo")) {
				rc = DISPLAY_PORTAL;
			} else if (url.equalsIgnoreCase("PortalMAFRefresh")) {
				rc = DISPLAY_PORTAL;
			}  else if (url.equalsIgnoreCase("Login")) {
				rc = DISPLAY_HTML;
			} else {
				System.out.println("ClientInfo: Unknown client display type. URL:"+url);
			}
		}
		return( rc );
	}

	public int getDisplayType()
	{
		return( mDisplayType );
	}

	/**
	 * Builds the name from the stored type and appends a marker for anonymous users, so an
	 * anonymous HTML client reads "HTML[Anon User]".
	 */
	public String getDisplayTypeName()
	{
		String rc = null;

		switch( mDisplayType )
		{
		case  DISPLAY_JAVA_APPLET:
			rc = "JavaApplet";
			break;

		case DISPLAY_ECOM:
	    	rc = "ECommerce";
	    	break;

		case  DISPLAY_PORTAL_CUM2:
			rc = "Portal 7332";
			break;

		case DISPLAY_PORTAL:
			rc = "Portal";
			break;

		case DISPLAY_DATABROWSER:
			rc = "Data Browser";
			break;

		case DISPLAY_HTML:
			rc = "HTML";
			break;

		case DISPLAY_UNKNOWN:
		default:
			rc = "Unknown";
			break;
		}
		if(mAnonUser)
			rc += "[Anon User]";
		return( rc );
	}

	public String getAgentName()
	{
		return( mAgentName );
	}

	public String getIPAddress()
	{
		return( ipAddress );
	}

	/**
	 * The first caller does the lookup under the instance lock, and the second null check stops a
	 * concurrent caller from repeating it; later calls return the cached value.
	 */
	public String getDNSName()
	{
		// Cached, see if they made a search yet.
		if (mDnsName == null)
		{
			// Synchronized so the lookup runs only once.
			synchronized( this )
			{
				if (mDnsName == null)
				{
					mDnsName = getHostName( ipAddress );
				}
			}
		}
		return mDnsName;
	}

	String getHostName(String ipAddress)
	{
		try {
			// getHostName returns the textual address when a reverse lookup finds no name.
			return InetAddress.getByName(ipAddress).getHostName();
		}
		catch(Throwable e) {
		}
		// On any failure, including a null or unparsable address, the raw address string is
		// returned and then cached by getDNSName.
		return ipAddress;
	}


}
