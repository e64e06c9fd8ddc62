package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * The base interface for Maflet requests. It provides the Maflet with methods to access information about
 * the request and the maflet environment.
 */
public interface MafletRequest {
    /**
     * Allows Maflet to create a URL to a resource that can be serviced
     * by the Maflet.
     *
     * @param resourceID a string identifying the resource that will be serviced
     * by the Maflet.
     * @return a MafletServiceURL object identifying the URL.
     */
    public MafletServiceUrl createServiceUrl(String resourceID);


    /**
     * Get the namespace assigned to the Maflet.
     *
     * @return The namespace identifier for the maflet.
     */
    public String getNamespace();


    /**
     * Get the named parameter of maflet request. May return null.  The name is case-sensitive
     *
     * @param name The name of the parameter
     * @return String value of parameter
     */
    public String getParameter(String name) throws IllegalArgumentException;


    /**
     * Removes the value of a specific parameter.
     *
     * @param name of the parameter to be removed.
     * @exception IllegalArgumentException Thrown if parameter specified did not exist.
     */
    public void removeParameter(String name) throws IllegalArgumentException;


    /**
     * Returns an array of String objects containing all of the values the given maflet request 
     * parameter has, or null if the parameter does not exist. The name is case-sensitive.
     *
     * @param name The name of the parameter
     * @return String[] array of string objects containing all of the values
     */
    public String[] getParameterValues(String name) throws IllegalArgumentException;


    /**
     * Get the names of the parameters of this maflet request.
     *
     * @return Enumeration of the names of the parameters.
     */
    public Enumeration getParameterNames();


    /**
     * Return a typed HashMap of string keys that are mapped to arrays of string
     * objects.  This map contains the parameters for this maflet request.
     * <p/>
     *
     * @return Map of the parameter names to their values.
     */

    public Map getParameterMap();


    /**
     * Returns the value of the named attribute as an Object, or null if no attribute of
     * the given name exists. The name is case-sensitive.
     *
     * @param name The name of the attribute
     * @return Object containing the attribute value
     */
    public Object getAttribute(String name) throws IllegalArgumentException;


    /**
     * Get the list of attribute names.
     *
     * @return The list of attribute names
     */
    public Enumeration getAttributeNames();


    /**
     * Set the maflet attribute that can be obtained by another maflet with in the container. The 
     * name is case-sensitive.
     *
     * @param name  The name of the attribute.
     * @param value The attribute object
     */
    public void setAttribute(String name, Object value) throws IllegalArgumentException;


    /**
     * Remove the specified maflet attribute.
     *
     * @param name The name of the attribute to be removed
     * @exception IllegalArgumentException Thrown if the attribute specified by the 
     * <code>name</code> parameter does not exist.
     */
    public void removeAttribute(String name) throws IllegalArgumentException;


    /**
     * Get the session for the particular maflet request.
     *
     * @return The session for the particular maflet request.
     */
    public MafletSession getSession();


    /**
     * Returns the user's agent of this Maflet request
     *
     * @return User agent of the client
     */
    public String getUserAgent();


    /**
     * Returns the user's preferred locale.  The returned locale should be supported by the
     * portal and provide the preferred character encoding for that locale. 
     *
     * @return Locale preferred by the user for this request.
     */
    public Locale getLocale();


    /**
     * Constructs a resource URL based upon the given path input.  Will return a full
     * URL for the resource if ContextOnly is set to false.
     *
     * @param path Resource path which needs to be built into URL.
     * @return A resource URL.
     */
    public MafletResourceUrl createResourceUrl(String path);


    /**
     * Constructs an internal resource URL based upon the given path input.
     *
     * @param path Resource path which needs to be built into URL.
     * @return A resource URL.
     */
    public MafletResourceUrl createResourceInternalUrl(String path);


    /**
     * Returns the resource URL builder.
     *
     * @return ResourceUrlBuilder object
     */
    public MafletResourceUrlBuilder getResourceUrlBuilder();


    /**
     * Returns the user login name for this maflet.
     *
     * @return logged in user name.
     */
    public String getUserId();


    /**
     * Gets the windows state of the particular request.
     *
     * @param windowState Value of the maflet window state.
     * @return <code>true</code> if the given window state is available in this request.
     */
    public boolean isWindowStateAllowed(MafletWindowState windowState);


    /**
     * Gets the modes of the particular request.
     *
     * @param mode Value of the maflet mode.
     * @return <code>true</code> if the given mode is available in this request.
     */
    public boolean isModeAllowed(MafletMode mode);


    /**
     * Returns the current window state of this maflet request.
     *
     * @return The current window state object.
     */
    public MafletWindowState getWindowState();


    /**
     * Returns the current mode of this maflet request.
     *
     * @return The current mode object.
     */
    public MafletMode getMode();


    /**
     * Returns <code>true</code> if this maflet request is secure. 
     * The method must return <code>true</code> if and only if the {@link javax.servlet.ServletRequest#isSecure()} 
     * method returns <code>true</code> for the <code>HttpServletRequest</code> passed to the 
     * <code>service()</code> method of the Maflet servicing the request.
     *
     * @return <code>true</code> if this maflet request is secure, else <code>false</code>
     */
    public boolean isSecure();


    /**
     * Returns the current maflet session id specified by the 
     * client. The value is not necessarily the session id of a 
     * valid session.
     * 
     * @return            the session ID specified by the client or 
     *                    null, if the request did not specify a session
     */
    public String getRequestedSessionId();


    /**
     * Checks whether the requested session ID is still valid. 
     * If the session ID comes as part of the portlet URL, check
     * if the session to which the session ID refers is still valid.
     * 
     * @return            true if this request has an id for a valid
     *                    session in the current Maflet context;
     *                    false otherwise.
     */
    public boolean isRequestedSessionIdValid();


    /**
     * Returns a enumeration of preferred Locale objects for this request.
     * Defines the order of the returned Locale objects according to the quality attribute of the respective language codes.
     *
     * @return Enumeration of Locale descending according to quality attribute of the respective language codes
     */
    public Enumeration getLocales();


    /**
     * Returns the name of the scheme used to make this request,
     * for example, http, https, or ftp. Different schemes have
     * different rules for constructing URLs, as noted in
     * RFC 1738.
     *
     * @return String containing the name
     * of the scheme used to make this request
     */
    public String getScheme();


    /**
     * MafletResourceUrlBuilderImpl uses this host for resource URLs when the session has no
     * "wsrp_producer_host" attribute.
     */
    public String getServerName();


    public int getServerPort();


    /**
     * Reports whether this maflet request is external. The URL creation methods on render requests
     * and responses have separate external variants.
     */
    public boolean isExternal();


    /**
     * Returns a single value of the named request property.
     */
    public String getProperty(String name);


    /**
     * Returns all values of the named property, for properties that have more than one value.
     */
    public Enumeration getProperties(String name);


    /**
     * Returns the names accepted by getProperty and getProperties.
     */
    public Enumeration getPropertyNames();


    /**
     * Returns the cookies sent with this request.
     */
    public Cookie[] getCookies();


    /**
     * Returns the address of the client that sent the request.
     */
    public String getRemoteAddr();


    /**
     * Returns the host name of the client that sent the request.
     */
    public String getRemoteHost();


    /**
     * Returns the remote user of the request. getUserId returns the user login name for this
     * maflet.
     */
    public String getRemoteUser();


    /**
     * Returns the value of the named request header.
     */
    public String getHeader(String name);


    /**
     * Frees this request. MafletRenderable.release frees the request and the matching response
     * together and returns them to their caches.
     */
    public void release();


    /**
     * Returns the servlet request path that this maflet request was made for.
     */
    public String getServletRequestPath();


}
