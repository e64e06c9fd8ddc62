/*
 * Implements the pagelogo JSP tag, which takes no attributes and no body. doStartTag skips any
 * body, and doEndTag prints the markup that WebPageLogo.toStringBufferStatic builds from the
 * page's GUIEnvironment. Failures are routed through TagLibUtil.processTagLibException. The
 * documentation methods report an empty attribute list and one rendered example.
 */
package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebPageLogo;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class WebPageLogoTag extends TagSupport implements TagLibDocumentable {

	public String getTagName() {
		return "pagelogo";
	}

	public String getTagDescription() {
		return "Prints a the HTML to display the logo described in the StyleSheet";
	}

	public TagLibAttributeDoc[] getTagLibAttributes() {
		// Returns an empty array rather than null, so the result can be iterated without a null
		// check.
		return new TagLibAttributeDoc[] {};
	}

	public String getTagBodyDescription() {
		return null;
	}

	public String getTagExamples(GUIEnvironment guiEnviron) {
		StringBuffer str = new StringBuffer();
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Page logo:", 0, 5, null, null, -1, -1));

		str.append("<XMP>");
		str.append("<jdewebgui:pagelogo/>");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebPageLogo.toStringBufferStatic(guiEnviron));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		return str.toString();
	}

	public int doStartTag() throws JspException {
		// the logo is written out in doEndTag
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		try {
			GUIEnvironment guiEnvironment = TagLibUtil.getGUIEnvironment(pageContext);
			pageContext.getOut().println(WebPageLogo.toStringBufferStatic(guiEnvironment));

			return EVAL_PAGE;

		} catch (Exception e) {
			throw TagLibUtil.processTagLibException(e, pageContext.getOut());
		}
	}

	/**
	 * Only delegates to the superclass, since the tag keeps no state of its own.
	 */
	public void release() {
		super.release();
	}
}
