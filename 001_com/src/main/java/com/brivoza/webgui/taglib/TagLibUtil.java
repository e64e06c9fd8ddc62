package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * TagLibUtil gives the webgui tags the GUIEnvironment of their page; its other helpers are those
 * of com.drarirex.webgui.taglib.TagLibUtil.
 */
public class TagLibUtil
{
	/**
	 * Holds static helpers only and cannot be instantiated.
	 */
	private TagLibUtil()
	{
	}

	/**
	 * Returns the GUIEnvironment of the page's session, created on first use.
	 * @param pPageContext The <code>PageContext</code> of the tag.
	 * @return the <code>GUIEnvironment</code>.
	 */
	public static GUIEnvironment getGUIEnvironment(PageContext pPageContext)
	{
		// The cast requires an HTTP request; any other request type throws ClassCastException
		// here.
		return GUIEnvironment.getInstance((HttpServletRequest) pPageContext.getRequest());
	}

	/**
	 * @see com.drarirex.webgui.taglib.TagLibUtil#processTagLibException(Throwable, JspWriter)
	 */
	public static JspException processTagLibException(Throwable e, JspWriter pWriter)
	{
		// Delegates unchanged, so both classes give the same result.
		return com.drarirex.webgui.taglib.TagLibUtil.processTagLibException(e, pWriter);
	}

	/**
	 * @see com.drarirex.webgui.taglib.TagLibUtil#getResourceBundleString(String, String, Locale)
	 */
	public static String getResourceBundleString(String pBundleName, String pKey, Locale pLocale)
	{
		// Delegates unchanged, with the same bundle, key and locale handling.
		return com.drarirex.webgui.taglib.TagLibUtil.getResourceBundleString(pBundleName, pKey, pLocale);
	}
}
