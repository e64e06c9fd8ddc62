/*
 * A JSP tag that looks up a named attribute in one of four page-context scopes and prints its
 * toString() into the page. It also describes itself, so the tag library descriptor and the
 * documentation page can be generated from it. The container sets name and scope through setName
 * and setScope, then calls doEndTag to look up and print the value. release puts back the
 * defaults, page scope and no name, so a reused instance starts over.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class StringTag extends WebGUITag implements TagLibDocumentable
{
	private String mScope;
	private String mName;
	
	public StringTag()
	{
		super();
		// Page scope is the default when the scope attribute is left out; release sets this same
		// value again.
		mScope = "page";
	}
	
	public String getTagName()
	{
		return "string";
	}
	
	public String getTagDescription()
	{
		return "Prints the value of a string or object (via to toString() method) which has been stored on a given scope.  By default this will return a String which has been stored on the \"page\" scope.  This is handy if you only have one or two properties that you wish to pass to a JSP and do not have the need to construct a full usebean.";
	}
	
	public TagLibAttributeDoc[] getTagLibAttributes()
	{
		return new TagLibAttributeDoc[]
		{
			new TagLibAttributeDoc("name", "The name of the String or object which is to be printed.  This value should be the same as the name used to store the object in the scope.", true, true),
			new TagLibAttributeDoc("scope", "The scope that this object was stored on.  Valid values are \"session\", \"request\", \"page\", and \"application\".  By default, \"page\" scope will be used.", false, true),
		};
	}
	
	public String getTagBodyDescription()
	{
		// Returning null marks the tag as bodiless: TLDFileUtil then writes bodycontent empty and
		// the documentation page shows "Not Supported".
		return null;
	}
	
	public String getTagExamples(GUIEnvironment pGUIEnvironment)
	{
		return WebGroupBox.toStartStringBufferStatic(pGUIEnvironment, "Example of printing a Hello World message.", 0, 5, null, null, -1, -1)
			+ "<XMP>\n"
			+ "<% request.setAttribute(\"testProperty\", \"Hello World!\"); %>\n"
			+ "<webgui:String name=\"testProperty\" scope=\"request\"/>\n"
			+ "</XMP>\n"
			+ "<hr>\n"
			+ "Hello World!<br>\n"
			+ WebGroupBox.toEndStringBufferStatic(pGUIEnvironment);
	}
	
	public int doEndTag() throws JspException
	{
		int tmpScope;
		// Scope names are matched ignoring case, so "Session" selects SESSION_SCOPE; any other
		// text, and also a null scope, reaches the JspException below.
		if ("page".equalsIgnoreCase(mScope))
		{
			tmpScope = PageContext.PAGE_SCOPE;
		}
		else if ("session".equalsIgnoreCase(mScope))
		{
			tmpScope = PageContext.SESSION_SCOPE;
		}
		else if ("application".equalsIgnoreCase(mScope))
		{
			tmpScope = PageContext.APPLICATION_SCOPE;
		}
		else if ("request".equalsIgnoreCase(mScope))
		{
			tmpScope = PageContext.REQUEST_SCOPE;
		}
		else
		{
			throw new JspException("The scope " + mScope + " is not valid for this tag.  Valid scopes are: page, application, session, or request.");
		}
		
		Object tmpBeanSource = pageContext.getAttribute(mName, tmpScope);
		
		// A missing attribute prints nothing, neither an error nor the text "null".
		if (null != tmpBeanSource)
		{
			try
			{
				pageContext.getOut().print(tmpBeanSource.toString());
			}
			catch (IOException ioe)
			{
				// The write failure is wrapped so doEndTag keeps the JspException-only signature.
				throw new JspException(ioe);
			}
		}
		
		// EVAL_PAGE lets the rest of the JSP page go on being processed after this tag.
		return EVAL_PAGE;
	}
	
	public void release()
	{
		mScope = "page";
		mName = null;
	}
	
	public void setName(String pName)
	{
		mName = pName;
	}
	
	public void setScope(String pScope)
	{
		mScope = pScope;
	}
}
