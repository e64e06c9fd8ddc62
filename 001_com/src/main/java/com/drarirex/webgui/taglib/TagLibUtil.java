package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * TagLibUtil provides miscelaneous helper functions for use in the
 * webgui taglib.
 */
public class TagLibUtil
{
	/**
	 * Creates a new <code>TagLibUtil</code> object.  Private as this class is meant
	 * to be used statically.
	 */
	private TagLibUtil()
	{
	}
	
	/**
	 * Returns a <code>JspException</code> made by reading the message information
	 * in <code>Throwable</code> <code>e</code>.
	 * Will also write the error to the <code>JspWriter</code> <code>pWriter</code>, or to stderr
	 * if writing to it fails.
	 * @param e The <code>Throwable</code> to create the <code>JspException</code> from.
	 * @param pWriter The Writer to write the exception message and stack trace to.
	 * @return The <code>JspException</code>.
	 */
	public static JspException processTagLibException(Throwable e, JspWriter pWriter)
	{
		// A null message appends as the text "null".
		StringBuffer errorText = new StringBuffer(200);
		errorText.append("\n- TagLib Exception -");
		errorText.append("\nMessage:\n");
		errorText.append(e.getMessage());
		errorText.append("\nException String:\n");
		errorText.append(e.toString());
		errorText.append("\nException Stack Trace:\n");
		errorText.append(throwableStackTraceToString(e));

		try
		{
			// A short notice is written into the page inside XMP and the full error text goes
			// to stderr. If that write fails, the text goes to stderr instead and the exception
			// is still built.
			pWriter.println("<XMP>");
			pWriter.println("- TagLib Exception -");
			pWriter.println("</XMP>");
			System.err.println(errorText);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			System.err.println(errorText);
		}
		// The exception is returned, not thrown, so the caller must throw it. Its message holds
		// the full text, including the stack trace.
		return new JspException("TagLib Exception: " + errorText);
	}
	
	/**
	 * Returns the stack trace of a <code>Throwable</code> as a <code>String</code>.
	 * @param e The <code>Throwable</code> to get the stack trace from.
	 * @return The stack trace as a <code>String</code>.
	 */
	public static String throwableStackTraceToString(Throwable e)
	{
		String tmpReturnValue = null;

		try
		{
			StringWriter tmpWriter = new StringWriter();
			PrintWriter tmpPrintWriter = new PrintWriter(tmpWriter);
			e.printStackTrace(tmpPrintWriter);
			tmpReturnValue = tmpWriter.toString();
		}
		catch(Exception ex)
		{
			tmpReturnValue = "Bad throwableStackTraceToString because " + ex.toString();
		}
		return tmpReturnValue;
	}
	
	/**
	 * Helper function to return a localized string from a <code>ResourceBundle</code>.
	 * @param pBundleName The name of the properties file.
	 * @param pKey The key to get the value for.
	 * @param pPageContext The <code>PageContext</code>.
	 * @return The localized <code>String</code>.
	 */
	public static String getResourceBundleString(String pBundleName, String pKey, PageContext pPageContext)
	{
		// An environment from the other TagLibUtil supplies the locale. Without one, the request
		// locale is used.
		GUIEnvironment tmpGUIEnvironment = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pPageContext);
		if (tmpGUIEnvironment == null)
		{
			return getResourceBundleString(pBundleName, pKey, null, pPageContext.getRequest().getLocale());
		}
		// localize
		return getResourceBundleString(pBundleName, pKey, null, tmpGUIEnvironment.getResourceBundleLocale());
	}
	
	/**
	 * Helper function to return a localized string from a <code>ResourceBundle</code>.
	 * @param pBundleName The name of the properties file.
	 * @param pKey The key to get the value for.
	 * @param pLocale The Locale to use.
	 * @return The localized <code>String</code>.
	 */
	public static String getResourceBundleString(String pBundleName, String pKey, Locale pLocale)
	{
		return getResourceBundleString(pBundleName, pKey, null, pLocale);
	}
	
	/**
	 * Helper function to return a localized string from a <code>ResourceBundle</code>.
	 * @param pBundleName The name of the properties file.
	 * @param pKey The key to get the value for.
	 * @param pDefaultValue The default <code>String</code> to return in the event that one can not be located.
	 * Note that if this value is null, the <code>pKey</code> <code>String</code> will be used as the default.
	 * @param pPageContext The <code>PageContext</code>.
	 * @return The localized <code>String</code>.
	 */
	public static String getResourceBundleString(String pBundleName, String pKey, String pDefaultValue, PageContext pPageContext)
	{
		GUIEnvironment tmpGUIEnvironment = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pPageContext);
		if (tmpGUIEnvironment == null)
		{
			return getResourceBundleString(pBundleName, pKey, pDefaultValue, pPageContext.getRequest().getLocale());
		}
		// localize
		return getResourceBundleString(pBundleName, pKey, pDefaultValue, tmpGUIEnvironment.getResourceBundleLocale());
	}
	
	/**
	 * Helper function to return a localized string from a <code>ResourceBundle</code>.
	 * @param pBundleName The name of the properties file.
	 * @param pKey The key to get the value for.
	 * @param pDefaultValue The default <code>String</code> to return in the event that one can not be located.
	 * Note that if this value is null, the <code>pKey</code> <code>String</code> will be used as the default.
	 * @param pLocale The <code>Locale</code> to use.
	 * @return The localized <code>String</code>.
	 */
	public static String getResourceBundleString(String pBundleName, String pKey, String pDefaultValue, Locale pLocale)
	{
		// The fallback is pDefaultValue, else pKey. It is returned for a null bundle name, a
		// missing bundle, a missing key or any other exception.
		String bundleValue = pDefaultValue;
	
		// If there is no default stated, use the value we were provided.
		// This default is used when bad stuff happens as we want to
		// at least print the key.
		//
		if (bundleValue == null)
		{
			bundleValue = pKey;
		}
	
		try
		{
			if (pBundleName == null)
			{
				return bundleValue;
			}
			
			ResourceBundle tmpBundle = null;
			// A null locale uses getBundle(name), which looks up the JVM default locale.
			if (pLocale == null) {
				tmpBundle = ResourceBundle.getBundle(pBundleName);
			} else {
				tmpBundle = ResourceBundle.getBundle(pBundleName, pLocale);
			}
			
			if (tmpBundle == null)
			{
				return bundleValue;
			}
	
			// A missing key makes getString throw MissingResourceException, which the catch below
			// turns into the fallback.
			String tmpValue = tmpBundle.getString(pKey);
			
			if (tmpValue != null)
			{
				return tmpValue;
			}
		}
		catch (Exception e)
		{
			return bundleValue;
		}
		
		return bundleValue;
	}
	
	/**
	 * Replaces every occurrence left to right. A null value deletes the target. A null string
	 * returns null, and a null or empty target returns the string unchanged. For example,
	 * ("a.b.c", ".", "--") gives "a--b--c".
	 */
	public static final String replaceSubstring(String pString, String pReplacementTarget, String pValue)
	{
		if (pString == null)
		{
			return null;
		}
		String newString = pString;
		String value = pValue;
	
		int index = -1;
		int valueLength = 0;
	
		if (value != null)
		{
			valueLength = value.length();
		}
		else
		{
			value = "";
		}
		
		if (pReplacementTarget == null || 0 == pReplacementTarget.length())
		{
			return newString;
		}
		
		// The loop below this step does not handle a match at the beginning of a string,
		// so matches at index 0 are replaced here first.
		//
		index = newString.indexOf(pReplacementTarget);
		// Each search resumes after the inserted value, so a value containing the target is not
		// replaced again. For example, ("xa", "x", "xy") gives "xya", and the next search starts
		// at 2 and finds nothing.
		while (index == 0)
		{
			newString =
				(new StringBuffer(30))
					.append(value)
					.append(newString.substring(index + pReplacementTarget.length()))
					.toString();
			index = newString.indexOf(pReplacementTarget, valueLength);
		}
			
		while (index > 0)
		{
			newString =
				(new StringBuffer(30))
					.append(newString.substring(0, index))
					.append(value)
					.append(newString.substring(index + pReplacementTarget.length()))
					.toString();
			// Skipping past the inserted value ends the loop even when the value contains the
			// target. For example, ("a.b", ".", "..") gives "a..b", and the next search from 3
			// returns -1.
			index = newString.indexOf(pReplacementTarget, index + valueLength);
		}
	
		return newString;
	}
}
