package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Defines the configuration in which all maflets are created.
 * <p>
 * <strong>PUBLIC METHODS </strong>
 * <ul>
 * <li><code>String getInitParameter (String)</code></li>
 * <li><code>Enumeration getInitParameterNames ()</code></li>
 * <li><code>MafletContext getMafletContext ()</code></li>
 * <li><code>String getMafletName ()</code></li>
 * <li><code>ResourceBundle getResourceBundle (Locale)</code></li>
 * </ul>
 */

public interface MafletConfig {

    /**
     * Attribute key with a package-style prefix, so it does not clash with attribute names chosen
     * by applications.
     */
    public static final String ATTRIBUTE_STRING =
      "com.drarirex.e1.maflet.mafletconfig.attribute";

   /**
    * Returns a String object containing the value of the requested parameter,
    * or <code>null</code> if the parameter doesn't exist.
    *
    * @param aName a String specifying the name of the initialization parameter
    * @return a String containing the value of the initialization parameter
    * @exception NullPointerException if <code>aName</code> is NULL
    */
	public String getInitParameter(String aName) 
	    throws NullPointerException;

   /**
    * Returns the names of the maflet's initialization parameters as an 
    * enumeration of String objects, or an empty enumeration if the maflet
    * has no initialization parameters.
    *
    * @return an enumeration of String objects.
    */
	public Enumeration getInitParameterNames();


   /**
    * Returns the maflet context in which the maflet is running.
    *
    * @return a {@link MafletContext} the maflet context
    */
	public MafletContext getMafletContext();

   /**
    * Returns the name of this maflet.  The name is provided by the maflet 
    * application deployment descriptor or by the portlet container to be used
    * for administrative or logging purposes.
    *
    * @return a String containing the maflet's name
    */
	public String getMafletName();

   /**
    * Returns a resource Bundle for the requested Locale or <code>null</code>.
    *
    * @return a {@link java.util.ResourceBundle ResourceBundle}
    * @exception NullPointerException if <code>aLocale</code> is NULL
    */
	public ResourceBundle getResourceBundle(Locale aLocale) 
	    throws NullPointerException;

}
