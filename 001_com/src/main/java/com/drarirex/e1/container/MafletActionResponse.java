package com.drarirex.e1.container;

import java.io.IOException;
import java.util.Map;

/**
 * The <code>MafletActionResponse</code> interface is available in the methods
 * of classes implementing {@link com.drarirex.e1.container.MafletActionable}.
 * <br>
 *
 * <p>
 * <strong>PUBLIC METHODS</strong>
 * <ul>
 * <li><code>void sendRedirect (String)</code></li>
 * <li><code>void setMafletMode (MafletMode aMafletMode)</code></li>
 * <li><code>void setRenderParameter (String key, String value)</code></li>
 * <li><code>void setRenderParameter (String key, String[] values)</code></li>
 * <li><code>void setRenderParameters (Map)</code></li>
 * <li><code>void setMafletWindowState (MafletWindowState aMafletWindowState)</code></li>
 * </ul>
 * <p>
 *
 */

public interface MafletActionResponse extends MafletResponse {

	/**
	 * Sends a redirect to the given location from this action request.
	 *
	 * @param aLocation a String defining the redirect path.
	 * @exception IOException			IO error
	 * @exception NullPointerException	thrown when the path is null
	 */
	public void sendRedirect (String aLocation) 
		throws IOException, NullPointerException;


	/**
	 * Sets the maflet mode for the portlet.
	 *
	 * @param aMafletMode The desired mode for the portlet
	 * @exception MafletModeException if the maflet mode is set to a 
	 * non-supported value by the maflet implementation
	 * @exception NullPointerException if the maflet mode is set to a null value
	 */
	public void setMafletMode (MafletMode aMafletMode)
	    throws MafletModeException, NullPointerException;

	/**
	 * Sets the parameter value associated with the parameter name as a
	 * render parameter for the following render requests.
	 * <p>
	 * If the parameter was already set by the action request, the new value
	 * replaces the old.
	 * <p>
	 * Render parameters are retrievable in the following render calls by using
	 * the <code>getParameter</code> methods of
	 * {@link com.drarirex.e1.container.MafletRenderRequest}.
	 *
	 * @param key The key value of the parameter.
	 * @param value The value for the parameter.
	 * @exception NullPointerException if key or value are null.
	 */
	public void setRenderParameter (String key, String value) 
	    throws NullPointerException;

	/**
	 * Sets the parameter values associated with the parameter name as render
	 * parameters for the following render calls.
	 * <p>
	 * If the parameter was already set by the action request, the new value
	 * replaces the old.
	 * <p>
	 * Render parameters are retrievable in the following render calls by using
	 * the <code>getParameterValues</code> method of
	 * {@link com.drarirex.e1.container.MafletRenderRequest}.
	 * 
	 * @param key The key value of the parameter.
	 * @param values The value for the parameter.
	 * @exception NullPointerException if key or values are null.
	 */
	public void setRenderParameter (String key, String[] values) 
	    throws NullPointerException;

	/**
	 * Sets the parameter values (key/value) associated with the parameter name
	 * as render parameters for the following render calls.
	 * <p>
	 * If the parameter was already set by the action request, the new value
	 * replaces the old.
	 * <p>
	 * Render parameters are retrievable in the following render calls by using
	 * the <code>getParameterValues</code> method of
	 * {@link com.drarirex.e1.container.MafletRenderRequest}.
	 *
	 * @param aMap The key/value pairs to set as parameters.
	 * @exception NullPointerException if aMap is null.
	 */
	public void setRenderParameters (Map aMap) 
	    throws NullPointerException;

	/**
	 * Sets the window state of the maflet. Allows the maflet to set the new
	 * window state through the action request. Upon doing this, the container
	 * handles the window state.
	 *
	 * @param aMafletWindowState The requested new window state
	 * @exception MafletWindowStateException if the window state is an invalid
	 * value
	 * @exception NullPointerException if the window state is null
	 */
	public void setMafletWindowState (MafletWindowState aMafletWindowState) 
	    throws MafletWindowStateException, NullPointerException;

} // end interface MafletActionResponse
