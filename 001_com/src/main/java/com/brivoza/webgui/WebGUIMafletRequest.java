package com.brivoza.webgui;

import com.drarirex.e1.container.MafletActionRequest;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletMode;
import com.drarirex.e1.container.MafletPreferences;
import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactory;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletWindowState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This is a wrapper around ServeletRequest to support Portlet & MAfJET request APIs
 */

class WebGUIMafletRequest implements MafletRenderRequest,
                MafletActionRequest
{
    private HttpServletRequest              mReq;
    private MafletResourceUrlBuilder        mResourceUrlBuilder;
    /**
     * Shared by every request and set once in the static block below; it stays null if the factory
     * cannot be created.
     */
    private static MafletResourceUrlBuilderFactory sResourceUrlBuilderFactory;

    /**
     * Runs once when the class loads. A failure is only printed, not rethrown, so loading the
     * class never fails here.
     */
    static 
    {
        try {
            sResourceUrlBuilderFactory =
                MafletResourceUrlBuilderFactoryHome.create();
        }
        catch ( MafletException e ) {
            e.printStackTrace();
        }
    }

    WebGUIMafletRequest( HttpServletRequest req )
    {
        super();

        mReq = req;

        try {
            // One builder per request, built from this request's scheme, host, port and context
            // path, so resource URLs point back at the same server and web application. The scheme
            // is lowercased, so "HTTPS" becomes "https". Any exception, including one from a null
            // factory, is only printed and leaves mResourceUrlBuilder null.
            mResourceUrlBuilder =
                sResourceUrlBuilderFactory.newInstance( req.getScheme().toLowerCase(), req.getServerName(),
                req.getServerPort(), req.getContextPath() );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value of a parameter from the request.
     * @param   name    Parameter name to get
     * @return  Value of the parameter
     * @exception   IllegalArgumentException    Invalid parameter name.
     * @see com.drarirex.e1.container.MafletRequest#getParameter(java.lang.String)
     **/
    public String getParameter( String name )
        throws IllegalArgumentException
    {
        // A null name is rejected with IllegalArgumentException before the servlet request sees
        // it. The other name-taking methods below do the same.
        this.checkname( name );
        return mReq.getParameter( name );
    }

    /**
     * Returns an array of values for the given parameter.  An array is returned
     * because a single parameter can contain multiple values.
     * @param   name    Name of the parameter to get values for.
     * @return  Array of parameter values
     * @exception   IllegalArgumentException    Invalid parameter name.
     * @see com.drarirex.e1.container.MafletRequest#getParameterValues(java.lang.String)
     **/
    public String[] getParameterValues( String name )
        throws IllegalArgumentException
    {
        this.checkname( name );
        return mReq.getParameterValues( name );
    }

    /**
     * Returns the names of all of the parameters available in this request.  Since
     * this is a ServletRequest, it returns all of the names.
     * @return  Enumeration of parameter names.
     * @see com.drarirex.e1.container.MafletRequest#getParameterNames()
     **/
    public Enumeration getParameterNames()
    {
        return mReq.getParameterNames();
    }

    /**
     * Returns the parameter map for this request.  This returns all of the
     * parameters available.
     * @return  Map of parameters to values for this request.
     * @see com.drarirex.e1.container.MafletRequest#getParameterMap()
     **/
    public Map getParameterMap()
    {
        return mReq.getParameterMap();
    }

    /**
     * Returns the value of the specified attribute.
     * @param   name    Name of the attribute to get value of
     * @exception   IllegalArgumentException    Invalid name.
     * @return  Value of the attribute.
     * @see com.drarirex.e1.container.MafletRequest#getAttribute(java.lang.String)
     **/
    public Object getAttribute( String name )
        throws IllegalArgumentException
    {
        this.checkname( name );
        return mReq.getAttribute( name );
    }

    /**
     * Returns the attribute names that are available for this request.
     * @return  Enumeration of attribute names.
     * @see com.drarirex.e1.container.MafletRequest#getAttributeNames()
     **/
    public Enumeration getAttributeNames()
    {
        return mReq.getAttributeNames();
    }

    /**
     * Sets an attribute with the followign name to the supplied object.
     * @param   name    Name of the attribute to set.
     * @exception   IllegalArgumentException    Invalid parameter name
     * @param   object  Object to which this attribute should be set.
     * @see com.drarirex.e1.container.MafletRequest#setAttribute(java.lang.String,
     *      java.lang.Object)
     **/
    public void setAttribute( String name, Object object )
        throws IllegalArgumentException
    {
        this.checkname( name );
        mReq.setAttribute( name, object );
    }

    /**
     * Removes the attribute with the following name.
     * @param   name    Name of the attribute to be removed.
     * @exception   IllegalArgumentException    Invalid parameter name
     * @see com.drarirex.e1.container.MafletRequest#removeAttribute(java.lang.String)
     **/
    public void removeAttribute( String name )
        throws IllegalArgumentException
    {
        this.checkname( name );
        mReq.removeAttribute( name );
    }

    /**
     * Returns the current session object for this request.
     * @return  MafletSession object for this request.
     * @see com.drarirex.e1.container.MafletRequest#getSession()
     **/
    public MafletSession getSession()
    {
        // Each call returns a new wrapper, so two results are never the same object even though
        // they share one HttpSession. The servlet getSession() creates the session if none exists
        // yet.
        return new WebGUIMafletSession( mReq.getSession() );
    }

    /**
     * Returns the default locale for this request.
     * @return  Locale for this request.
     * @see com.drarirex.e1.container.MafletRequest#getLocale()
     **/
    public Locale getLocale()
    {
        return mReq.getLocale();
    }

    /**
     * Returns the current user id.
     * @return  User ID
     * @see com.drarirex.e1.container.MafletRequest#getUserId()
     **/
    public String getUserId()
    {
        // getUserPrincipal() is null for a request that is not authenticated, so this then returns
        // null.
        java.security.Principal principal = mReq.getUserPrincipal();
        return ( principal == null ) ? null : principal.getName();
    }

    /**
     * Returns whether the specified window state is allowed for this request.
     * This will return true for maximized, the only window state of these
     * requests.
     * @param   state   Window state to test
     * @return  true if window state is MAXIMIZED, false otherwise.
     * @see com.drarirex.e1.container.MafletRequest#isWindowStateAllowed(com.drarirex.e1.container.MafletWindowState)
     **/
    public boolean isWindowStateAllowed(
        MafletWindowState state
    )
    {
        return MafletWindowState.MAXIMIZED.equals( state );
    }

    /**
     * Returns whether the specified mode is allowed for the request.  This will return
     * true if the mode is view and false otherwise since view is the only
     * mode allowed.
     * @return  Whether the specified mode is allowed.
     * @param   mode    Mode to test
     * @see com.drarirex.e1.container.MafletRequest#isModeAllowed(com.drarirex.e1.container.MafletMode)
     **/
    public boolean isModeAllowed(
        MafletMode mode
    )
    {
        return MafletMode.VIEW.equals( mode );
    }

    /**
     * Returns the window state of the request.   In these HTTP environments, the
     * object will always be maximized.
     * @return  MafletWindowState.MAXIMIZED
     * @see com.drarirex.e1.container.MafletRequest#getWindowState()
     **/
    public MafletWindowState getWindowState()
    {
        return MafletWindowState.MAXIMIZED;
    }

    /**
     * Returns the mode of the request.   In these HTTP environments, the object
     * will always be in view mode.
     * @return  MafletMode.VIEW
     * @see com.drarirex.e1.container.MafletRequest#getMode()
     **/
    public MafletMode getMode()
    {
        return MafletMode.VIEW;
    }

    /**
     * Whether this request is secure.
     * @return  Whether this request is secure.
     * @see com.drarirex.e1.container.MafletRequest#isSecure()
     **/
    public boolean isSecure()
    {
        return mReq.isSecure();
    }

    /**
     * Gets the session ID of the request.
     * @see com.drarirex.e1.container.MafletRequest#getSession()
     **/
    public String getRequestedSessionId()
    {
        return mReq.getRequestedSessionId();
    }

    /**
     * Returns whether the requested session id is valid.
     * @return  whehter session ID is valid.
     * @see com.drarirex.e1.container.MafletRequest#isRequestedSessionIdValid()
     **/
    public boolean isRequestedSessionIdValid()
    {
        return mReq.isRequestedSessionIdValid();
    }

    /**
     * Returns the locales that the user has requested to view content in.
     * @return  Enumeration of locales.
     * @see com.drarirex.e1.container.MafletRequest#getLocales()
     **/
    public Enumeration getLocales()
    {
        return mReq.getLocales();
    }

    /**
     * Returns the scheme for this request.
     * @return  Scheme as a string.
     * @see com.drarirex.e1.container.MafletRequest#getScheme()
     **/
    public String getScheme()
    {
        return mReq.getScheme();
    }

    /**
     * Returns the server name for this request.
     * @return  Server name as a string.
     * @see com.drarirex.e1.container.MafletRequest#getServerName()
     **/
    public String getServerName()
    {
        return mReq.getServerName();
    }

    /**
     * Returns the server port for this request.
     * @return  server port as an int.
     * @see com.drarirex.e1.container.MafletRequest#getServerPort()
     **/
    public int getServerPort()
    {
        return mReq.getServerPort();
    }

    /**
     * Checks that a name isn't null.  It should throw an IllegalArgumentException 
     * if one is.
     * @param   name    Parameter name to check.
     * @exception   IllegalArgumentException    If the parameter name is null.
     **/
    private void checkname( String name )
        throws IllegalArgumentException
    {
        if( name == null ) {
            throw new IllegalArgumentException( "Parameter name cannot be null" );
        }
    }

    /**
     * The servlet API allows only one of getInputStream() and getReader() per request. Calling the
     * other afterwards throws IllegalStateException.
     */
    public InputStream getInputStream()
        throws IOException
    {
        return mReq.getInputStream();
    }

    /**
     * This only affects how the body and parameters are decoded if it is called before either is
     * first read.
     */
    public void setCharacterEncoding( String encoding )
        throws UnsupportedEncodingException
    {
        mReq.setCharacterEncoding( encoding );
    }

    public BufferedReader getReader()
        throws UnsupportedEncodingException, IOException
    {
        return mReq.getReader();
    }

    public String getCharacterEncoding()
    {
        return mReq.getCharacterEncoding();
    }

    public String getContentType()
    {
        return mReq.getContentType();
    }

    public int getContentLength()
    {
        return mReq.getContentLength();
    }

    public boolean isExternal()            { return false;  }

    HttpServletRequest getRequest()        { return mReq;   }

    public String getUserAgent()
    {
        // Servlet header lookup ignores case and returns null when the header is absent.
        return mReq.getHeader( "User-Agent" );
    }

    public String getRemoteUser()
    {
        // Always returns this fixed string. It does not consult the wrapped request.
        return "Unknown";
    }

    /**
     * Properties map onto HTTP request headers. This returns the first value of the named header,
     * or null if it is absent.
     */
    public String getProperty( String name )
    {
        return mReq.getHeader( name );
    }

    /**
     * Returns all values of the named header, in the order the request sent them.
     */
    public Enumeration getProperties( String name )
    {
        return mReq.getHeaders( name );
    }

    public Enumeration getPropertyNames()
    {
        return mReq.getHeaderNames();
    }

    public Cookie[] getCookies()
    {
        // This is null, not an empty array, when the request carries no cookies.
        return mReq.getCookies();
    }

    /**
     * Action, render and service URLs always throw UnsupportedOperationException, while the
     * external variants below return null instead.
     */
    public MafletUrl createActionUrl()
    {
        throw new UnsupportedOperationException();
    }

    public MafletUrl createExternalActionUrl()
    {
        return( null );
    }

    public MafletUrl createExternalActionUrl( String path )
    {
        return( null );
    }

    public MafletUrl createExternalRenderUrl()
    {
        return( null );
    }

    public MafletUrl createRenderUrl()
    {
        throw new UnsupportedOperationException();
    }

    public MafletServiceUrl createServiceUrl( String action )
    {
        throw new UnsupportedOperationException();
    }

    public String getNamespace()
    {
        return( null );
    }

    /**
     * There is no namespace here (getNamespace() returns null), so a parameter name is returned
     * unchanged, for example "id" stays "id".
     */
    public String getQualifiedParameter( String param )
    {
        return( param );
    }

    public String getRemoteAddr()
    {
        return( null );
    }

    public String getRemoteHost()
    {
        return( null );
    }

    public String getHeader( String name )
    {
        return( null );
    }

    /**
     * Servlet request parameters are read-only, so this always throws, for every name including
     * null.
     */
    public void removeParameter( String param ) throws IllegalArgumentException
    {
        throw new IllegalArgumentException(
            "Cannot remove parameter from ServletRequest" );
    }

    /**
     * Both URL methods delegate to the per-request builder. They throw NullPointerException if the
     * builder could not be created.
     */
    public MafletResourceUrl createResourceUrl( String uri )
    {
        return mResourceUrlBuilder.createUrl( uri );
    }

    public MafletResourceUrlBuilder getResourceUrlBuilder()
    {
        return mResourceUrlBuilder;
    }

    public MafletResourceUrl createResourceInternalUrl( String uri )
    {
        return mResourceUrlBuilder.createInternalUrl( uri );
    }

    /**
     * Holds nothing to free. The wrapped request and session belong to the servlet container.
     */
    public void release()
    {
    }

    public MafletPreferences getPreferences()
    {
        return null;
    }

	public String getServletRequestPath ()
	{
		String			servletPath = null;
		HttpServletRequest	req;
	
		req = getRequest ();
		if (req != null) {
			servletPath = req.getServletPath ();
		}
		return (servletPath);
	}
}
