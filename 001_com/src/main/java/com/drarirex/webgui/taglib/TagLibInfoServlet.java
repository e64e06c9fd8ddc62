/*
 * Serves an HTML page that shows either documentation for every registered tag or the generated
 * tag library descriptor, chosen by request parameters. service builds a GUIEnvironment for the
 * request and writes the html and head elements with its script and style sheet links. It then
 * hands the body to generateContent, which calls getTLD when tld=yes and getDocs otherwise. Both
 * branches read the shared registry from TLDFileUtil, and each page links to the other through an
 * href built from the servlet's class name. Right-to-left layout is set on html and body when the
 * environment reports it active.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebHeading;
import com.brivoza.webgui.WebSpacer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TagLibInfoServlet extends HttpServlet
{
	/**
	 * Constructor for TagLibInfoServlet.
	 */
	public TagLibInfoServlet()
	{
		super();
	}

	/**
	 * @see javax.servlet.http.HttpServlet#service(HttpServletRequest, HttpServletResponse)
	 * @param pRequest The servlet request.
	 * @param pResponse The servlet response used to write the page content.
	 * @throws IOException Thrown if an I/O exception occurs while handling
	 * the service request.
	 * @throws ServletException Thrown if the request could not be handled.
	 */
	public final void service(HttpServletRequest pRequest,
			HttpServletResponse pResponse)
		throws java.io.IOException,
		javax.servlet.ServletException
	{
		// The environment is built before anything is written, because the text direction, the
		// headers and the content all depend on it.
		GUIEnvironment tmpGUIEnvironment = getGUIEnvironment(pRequest);

		// The charset must be set before getWriter is called, or the writer does not use UTF-8.
		pResponse.setContentType("text/html; charset=UTF-8");
		PrintWriter out = pResponse.getWriter();
		if (tmpGUIEnvironment.isRtlActive())
		{
			out.println("<html dir=rtl>");
		}
		else
		{
			out.println("<html>");
		}
		out.println("<head>");
		// Passing the environment built above means generateStandAloneHeaders never takes its null
		// branch from here.
		generateStandAloneHeaders(tmpGUIEnvironment,out,pRequest);
		out.println("</head>");
		if (tmpGUIEnvironment.isRtlActive())
		{
			out.println("<body dir=rtl>");
		}
		else
		{
			out.println("<body>");
		}
		generateContent(tmpGUIEnvironment,out,pRequest);
		out.println("</body>");
		out.println("</html>");
	}
	
	/**
	 * This method writes the standard webgui stand alone headers to the stream.  The headers included are
	 * the JavaScript and Style Sheet links.
	 * @param pGUIEnvironment The <code>GUIEnvironment</code> that is used to create the resource urls.  If this
	 * value is null, one will be created automatically via a call to getGUIEnvironment(HttpServletRequest).
	 * @param pOut The writer to write the headers to.
	 * @param pRequest The servlet request.
	 */
	public void generateStandAloneHeaders(com.brivoza.webgui.GUIEnvironment pGUIEnvironment, PrintWriter pOut, HttpServletRequest pRequest)
	{
		// Callers other than service may pass null; an environment is then built from the request
		// the same way service builds one.
		if (null == pGUIEnvironment)
		{
			pGUIEnvironment = getGUIEnvironment(pRequest);
		}
		pOut.println(pGUIEnvironment.getJavaScriptLink());
		pOut.println(pGUIEnvironment.getStyleSheetLink());
	}
	
	/**
	 * This method writes the webgui information to the response.
	 * @param pGUIEnvironment The <code>GUIEnvironment</code> that should be used.
	 * @param pOut The writer to write the content to.
	 * @param pRequest The servlet request.
	 */
	public void generateContent(com.brivoza.webgui.GUIEnvironment pGUIEnvironment, PrintWriter pOut, HttpServletRequest pRequest)
	{
		String tmpShowTLD = pRequest.getParameter("tld");
		
		// Only the exact lowercase "yes" selects the descriptor; a missing or different value
		// shows the documentation, which gets a descriptor link only when showlink=yes.
		if ("yes".equals(tmpShowTLD))
		{
			pOut.println(getTLD(pGUIEnvironment));
		}
		else
		{
			boolean tmpShowTLDLink = "yes".equals(pRequest.getParameter("showlink"));
			pOut.println(getDocs(pGUIEnvironment, tmpShowTLDLink));
		}
	}
	
	private String getUserAgent(HttpServletRequest pRequest)
	{
		String tmpUserAgent = pRequest.getHeader("User-Agent");
		// With custom=yes the User-Agent request parameter replaces the header even when that
		// parameter is absent, so null is passed on in that case.
		if ("yes".equals(pRequest.getParameter("custom")))
		{
			tmpUserAgent = pRequest.getParameter("User-Agent");
		}
		
		return tmpUserAgent;
	}
	
	private GUIEnvironment getGUIEnvironment(HttpServletRequest pRequest)
	{
		// the user agent may be overridden by a request parameter
		String tmpUserAgent = getUserAgent(pRequest);
		// getSession() creates a session if the request has none, so each call to this page can
		// start one.
		return GUIEnvironment.getInstance(pRequest.getSession(),
					pRequest.getLocale(),
					tmpUserAgent,
					pRequest.getScheme(),
					pRequest.getServerName(),
					pRequest.getServerPort(),
					pRequest.getContextPath());
	}
	
	private String getDocs(GUIEnvironment pGUIEnvironment, boolean pShowTLDLink)
	{
		// The whole page is built in one buffer: a spacer column on the left, then the optional
		// descriptor link, the headings, a tag index and one section per tag.
		StringBuffer tmpBuffer = new StringBuffer(5000);
		
		// Resetting the XMP margins keeps the example blocks from getTagExamples flush with their
		// table cells.
		tmpBuffer.append("<style>\n");
		tmpBuffer.append("XMP {\n");
		tmpBuffer.append("margin: 0px 0px 0px 0px;\n");
		tmpBuffer.append("}\n");
		tmpBuffer.append("</style>\n");
			
		tmpBuffer.append("<table width=100% border=0 cellpadding=0 cellspacing=0><tr><td valign=top>");
		 tmpBuffer.append(new WebSpacer().toString(pGUIEnvironment));
		tmpBuffer.append("</td>\n<td>");
			
		if (pShowTLDLink)
		{
			tmpBuffer.append("<table width=100%><tr><td align=right><a href=\"").append(this.getClass().getName()).append("?tld=yes\">WebGUI TagLib Descriptor (.tld) File</a></td></tr></table>");
		}
		else
		{
			// Without the link a line break is written instead.
			tmpBuffer.append("<BR>");
		}
		
		tmpBuffer.append(WebHeading.toStringBufferStatic(pGUIEnvironment, WebHeading.MAIN_HEADING, "WebGUI TagLib Documentation"));
		tmpBuffer.append("<BR>\n");
		
		tmpBuffer.append(WebHeading.toStringBufferStatic(pGUIEnvironment, WebHeading.SUB_HEADING, "Sample TagLib Descriptor Declaration:"));
		tmpBuffer.append("<BR>");
		tmpBuffer.append(new WebSpacer().toString(pGUIEnvironment));
		tmpBuffer.append("<CODE>&lt;%@ taglib uri=\"/WEB-INF/tld/webgui.tld\" prefix=\"webgui\" %&gt;</CODE>");
		tmpBuffer.append("<BR><BR>\n");
		
		tmpBuffer.append(WebHeading.toStringBufferStatic(pGUIEnvironment, WebHeading.SUB_HEADING, "Tags:"));
		tmpBuffer.append("<ul>\n");
			
		TagLibDocumentable[] tmpTagLibDocumentables = TLDFileUtil.getTagLibDocumentables();
		for (int i = 0; i < tmpTagLibDocumentables.length; i++)
		{
			tmpBuffer.append("<li>");
			// The index links and the section anchors below both use getTagName, so each entry
			// jumps to its section; the names are inserted without HTML escaping.
			tmpBuffer.append("<a href=\"#").append(tmpTagLibDocumentables[i].getTagName()).append("\">");
			tmpBuffer.append(tmpTagLibDocumentables[i].getTagName());
			tmpBuffer.append("</a>");
			tmpBuffer.append("\n");
		}
		tmpBuffer.append("</ul>\n");
			
		for (int i = 0; i < tmpTagLibDocumentables.length; i++)
		{
			tmpBuffer.append("<a name=\"").append(tmpTagLibDocumentables[i].getTagName()).append("\"></a>");
			tmpBuffer.append(WebHeading.toStringBufferStatic(pGUIEnvironment, WebHeading.SECTION_HEADING, "WebGUI Tag \"" + tmpTagLibDocumentables[i].getTagName() + "\""));
			tmpBuffer.append("<table border=0 cellpadding=0 cellspacing=0><tr><td valign=top>");
			tmpBuffer.append(new WebSpacer().toString(pGUIEnvironment));
			tmpBuffer.append("</td>\n<td valign=top>");
				
			tmpBuffer.append("<BR><table width=100%>\n");
				
			tmpBuffer.append("<tr>");
			tmpBuffer.append("<td valign=top nowrap>Tag Name: </td>");
			tmpBuffer.append("<td valign=top>").append("webgui:").append(tmpTagLibDocumentables[i].getTagName()).append("</td>");
			tmpBuffer.append("</tr>\n");
				
			tmpBuffer.append("<tr>");
			tmpBuffer.append("<td valign=top nowrap>Description: </td>");
			tmpBuffer.append("<td valign=top>").append(tmpTagLibDocumentables[i].getTagDescription()).append("</td>");
			tmpBuffer.append("</tr>\n");
				
			tmpBuffer.append("<tr>");
			tmpBuffer.append("<td valign=top nowrap>Attributes: </td>");
			tmpBuffer.append("<td valign=top>");
			TagLibAttributeDoc[] tmpAttributes = tmpTagLibDocumentables[i].getTagLibAttributes();
			for (int j = 0; j < tmpAttributes.length; j++)
			{
				// A rule goes between attributes but not before the first; a tag with no
				// attributes leaves this cell empty.
				if (j != 0)
				{
					tmpBuffer.append("<hr>\n");
				}
				tmpBuffer.append("<table>\n");
				
				tmpBuffer.append("<tr>");
				tmpBuffer.append("<td valign=top nowrap>Name: </td>");
				tmpBuffer.append("<td valign=top>").append(tmpAttributes[j].getAttributeName()).append("</td>");
				tmpBuffer.append("</tr>\n");
				
				tmpBuffer.append("<tr>");
				tmpBuffer.append("<td valign=top nowrap>Description: </td>");
				tmpBuffer.append("<td valign=top>").append(tmpAttributes[j].getAttributeDescription()).append("</td>");
				tmpBuffer.append("</tr>\n");
				
				tmpBuffer.append("<tr>");
				tmpBuffer.append("<td valign=top nowrap>Required: </td>");
				// The flag prints as "true" or "false", and a required attribute also gets the
				// required image after the text.
				tmpBuffer.append("<td valign=top>").append(tmpAttributes[j].isRequired());
				if (tmpAttributes[j].isRequired())
				{
					tmpBuffer.append("<img src=\"").append(pGUIEnvironment.createWebGUIImageUrl("images/required.gif")).append("\" alt=\"Required\">");
				}
				tmpBuffer.append("</td>");	
				tmpBuffer.append("</tr>\n");
				
				tmpBuffer.append("<tr>");
				tmpBuffer.append("<td valign=top nowrap>Allows Runtime Expressions: </td>");
				tmpBuffer.append("<td valign=top>").append(tmpAttributes[j].isAllowRuntimeExpression()).append("</td>");
				tmpBuffer.append("</tr>\n");
				
				tmpBuffer.append("</table>\n");
			}
			tmpBuffer.append("</td></tr>\n");
				
			tmpBuffer.append("<tr>");
			tmpBuffer.append("<td valign=top nowrap>Body: </td>");
			tmpBuffer.append("<td valign=top>");
			// A null body description shows "Not Supported", which matches the bodycontent empty
			// that TLDFileUtil writes for the same tag.
			if (null != tmpTagLibDocumentables[i].getTagBodyDescription())
			{
				tmpBuffer.append(tmpTagLibDocumentables[i].getTagBodyDescription());
			}
			else
			{
				tmpBuffer.append("<i>Not Supported</i>");
			}
			tmpBuffer.append("</td></tr>\n");
				
			tmpBuffer.append("<tr>");
			tmpBuffer.append("<td valign=top nowrap>Example: </td>");
			tmpBuffer.append("<td valign=top>");
			// The examples are fetched once and kept, so a null result gets a placeholder and the
			// generation is not repeated.
			String tmpExamples = tmpTagLibDocumentables[i].getTagExamples(pGUIEnvironment);
			if (null != tmpExamples)
			{
				tmpBuffer.append(tmpExamples);
			}
			else
			{
				tmpBuffer.append("<i>No Example Supplied</i>");
			}
			tmpBuffer.append("</td></tr>\n");
				
			tmpBuffer.append("</table>\n");

			tmpBuffer.append("</td>\n");
				
			tmpBuffer.append("</tr></table>\n");
				
			tmpBuffer.append("<BR>\n");
		}
			
		// Closes the outer spacer table opened before the tag list.
		tmpBuffer.append("</td>\n</tr></table>\n");
		
		return tmpBuffer.toString();
	}
	
	/**
	 * Wraps the descriptor from TLDFileUtil in the same spacer layout. The back link uses
	 * showlink=yes, so the documentation page it opens shows the descriptor link again.
	 */
	private String getTLD(GUIEnvironment pGUIEnvironment)
	{
		StringBuffer tmpBuffer = new StringBuffer(500);
		
		tmpBuffer.append("<table width=100% border=0 cellpadding=0 cellspacing=0><tr><td valign=top>");
		tmpBuffer.append(new WebSpacer().toString(pGUIEnvironment));
		tmpBuffer.append("</td>\n<td>");
		tmpBuffer.append("<table width=100%><tr><td align=right><a href=\"").append(this.getClass().getName()).append("?showlink=yes\">WebGUI TagLib Documentation</a></td></tr></table>");
		
		tmpBuffer.append(WebHeading.toStringBufferStatic(pGUIEnvironment, WebHeading.MAIN_HEADING, "WebGUI TagLib Descriptor (.tld) File"));
		
		// XMP makes the browser show the descriptor's XML tags as text instead of treating them as
		// markup.
		tmpBuffer.append("<XMP>\n");
		
		tmpBuffer.append(TLDFileUtil.getTLD());
		
		tmpBuffer.append("</XMP>");
		
		tmpBuffer.append("</td>\n</tr></table>\n");
		
		return tmpBuffer.toString();
	}
}
