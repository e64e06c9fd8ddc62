package com.drarirex.e1.container;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

/**
 * Implemented by portal container enabling (at most) the following:
 * <ul>
 * <li>Obtaining information about the portal container
 * <li>Resource access to resources outside the maflet context
 * <li>Session access to other maflet contexts within the application
 * <li>Event logging
 * </ul>
 *
 */
public interface MafletContext extends MafletLogger {

	// Public Methods
	public Object getAttribute (String aName)
	    throws NullPointerException;

	/**
	 * Every method here that takes a name or path declares NullPointerException for a null
	 * argument; the no-argument methods do not.
	 */
	public Enumeration getAttributeNames ();

	public String getInitParameter(String aName)
	    throws NullPointerException;

	public Enumeration getInitParameterNames ();

	public String getMafletContextName ();

	public String getMimeType (String aFile)
	    throws NullPointerException;

	public String getRealPath (String aPath)
	    throws NullPointerException;

	public MafletRequestDispatcher getRequestDispatcher (String aPath)
	    throws NullPointerException;

	public URL getResource (String aPath)
	    throws MalformedURLException, NullPointerException;

	public InputStream getResourceAsStream (String aPath)
	    throws NullPointerException;
	    
	
	public Set getResourcePaths (String aPath)
		throws NullPointerException;
	

	public String getServerInfo ();

	public void removeAttribute (String aName)
	    throws NullPointerException;

	public void setAttribute (String aName, Object aValue)
	    throws NullPointerException;

}
