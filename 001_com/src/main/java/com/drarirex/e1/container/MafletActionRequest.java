package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;

/**
 * The <code>MafletActionRequest</code> interface is available in the methods
 * of classes implementing {@link com.drarirex.e1.container.MafletActionable}.
 * <br>
 *
 * <p>
 * <strong>PUBLIC METHODS</strong>
 * <ul>
 * <li><code>throws UnsupportedEncodingException, NullPointerException
 *     void setCharacterEncoding (String)</code></li>
 * <li><code>String getCharacterEncoding ()</code></li>
 * <li><code>String getContentType ()</code></li>
 * <li><code>MafletPreferences getPreferences ()</code></li>
 * </ul>
 *
 */
public interface MafletActionRequest extends MafletRequest {

	/**
	 * Overrides the name of the character encoding used in the body of this
	 * request.
	 *
	 * @param encoding the new encoding name; "ISO8859-1", "UTF-8", etc.
	 * @exception UnsupportedEncodingException if this is not a valid encoding
	 * @exception NullPointerException thrown on a null encoding name
	 */
	public void setCharacterEncoding (String encoding) 
	    throws UnsupportedEncodingException, NullPointerException;

	/**
	 * Returns the name of the character encoding used in the body of this
	 * request.
	 * <p>
	 * This method returns null if the request does not specify a character
	 * encoding
	 *
	 * @return a String containing the name of the chararacter encoding, or
	 * null if the request does not specify a character encoding
	 */
	public String getCharacterEncoding (); 

	/**
	 * Returns the MIME type of the body of the request, or null if the
	 * type is not known. For HTTP servlets, same as the value of the CGI
	 * variable CONTENT_TYPE. 
	 *
	 * @return a String containing the name of the MIME type of
	 * the request, or null if the type is not known
	 */
	public String getContentType (); 

	/**
	 * Returns a {@link MafletPreferences} object containing the maflet
	 * preferences of the current maflet.
	 *
	 * @return a {@link MafletPreferences} object for the current maflet
	 */
	public MafletPreferences getPreferences ();

} // end interface MafletActionRequest
