package com.drarirex.e1.container;

import java.util.Map;

/**
 * This is the base interface for maflet URLs.  Within the body of a render or
 * action call maflets issue URLs to the handling container.
 *
 */
public interface MafletBaseUrl {

	/**
	 *
	 * <p>
	 * <strong>METHODS</strong>
	 * <ul>
	 * <li><code>void setParameter (String, String)</code></li>
	 * <li><code>void setParameter (String, String[])</code></li>
	 * <li><code>void setParameters (Map)</code></li>
	 * <li><code>String toString ()</code></li>
	 * </ul>
	 *
	 */
	public void setParameter(String name, String value);

	/**
	 * Array form sets several values under one parameter name.
	 */
	public void setParameter(String name, String[] values);

	public void setParameters(Map aMap);

	/**
	 * Implementations return the URL text here; the inherited Object form would not be a usable
	 * URL.
	 */
	public String toString();

} // end interface MafletBaseUrl
