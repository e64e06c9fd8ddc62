/*
 * Implements the heading JSP tag, which wraps its body text in a heading chosen by the numeric
 * type attribute. As a BodyTagSupport subclass it lets the container buffer the body. doEndTag
 * reads that buffer, converts type to an int and prints the output of
 * WebHeading.toStringBufferStatic. The documentation methods describe the single type attribute
 * and render three sample headings, and release clears type.
 */
package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebHeading;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WebHeadingTag extends BodyTagSupport implements TagLibDocumentable {
	private String type = null;

	public String getTagName() {
		return "heading";
	}

	public String getTagDescription() {
		return "Prints a heading";
	}

	public TagLibAttributeDoc[] getTagLibAttributes() {
		return new TagLibAttributeDoc[] {

		new TagLibAttributeDoc("type", "Determines the type of heading (main, section, etc.); refer " + "to the int constants found in the com.brivoza.webgui.WebHeading " + "class (names that end with \"_HEADING\") for all of the valid " + "options", true, true),
		};
	}

	public String getTagBodyDescription() {
		return "The content to be displayed in the heading";
	}

	/**
	 * Builds three examples, each a group box holding the literal tag in XMP, a rule and the
	 * heading rendered with a WebHeading constant. One buffer grows across all three, and bodyStr
	 * is reused for each sample text.
	 */
	public String getTagExamples(GUIEnvironment guiEnviron) {
		StringBuffer str = new StringBuffer();

		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Main Heading:", 0, 5, null, null, -1, -1));
		String bodyStr = "Personalize";
		str.append("<XMP>");
		str.append("<jdewebgui:heading type=\"0\">").append(bodyStr).append("</jdewebgui:heading>");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebHeading.toStringBufferStatic(guiEnviron, WebHeading.MAIN_HEADING, bodyStr));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		str.append("<BR>");
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Section Heading:", 0, 5, null, null, -1, -1));
		bodyStr = "Workspace Layout Design";
		str.append("<XMP>");
		str.append("<jdewebgui:heading type=\"3\">").append(bodyStr).append("</jdewebgui:heading>");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebHeading.toStringBufferStatic(guiEnviron, WebHeading.SECTION_HEADING, bodyStr));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		str.append("<BR>");
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Sub Heading:", 0, 5, null, null, -1, -1));
		bodyStr = "Available Components";
		str.append("<XMP>");
		str.append("<jdewebgui:heading type=\"1\">").append(bodyStr).append("</jdewebgui:heading>");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebHeading.toStringBufferStatic(guiEnviron, WebHeading.SUB_HEADING, bodyStr));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		return str.toString();
	}

	public String getType() {
		return type;
	}

	public void setType(String type_) {
		type = type_;
	}

	public int doEndTag() throws JspException {
		try {
			GUIEnvironment guiEnvironment = TagLibUtil.getGUIEnvironment(pageContext);

			// A missing or non-numeric type keeps MAIN_HEADING, because Integer.valueOf throws for
			// null or for "main". A number such as "3" is passed on without being checked against
			// the constants.
			int hdgType = WebHeading.MAIN_HEADING;
			try {
				hdgType = Integer.valueOf(getType()).intValue();
			} catch (Exception e) {
				// ignore
			}

			BodyContent bodyCont = getBodyContent();

			// Body content is null when the tag has no body, as in <jdewebgui:heading type="0"/>,
			// and the heading is then printed with an empty string. Body text is passed as it is,
			// without trimming.
			if (bodyCont != null) {
				String body = bodyCont.getString();
				if (null != body) {
					pageContext.getOut().println(WebHeading.toStringBufferStatic(guiEnvironment, hdgType, body));
					return EVAL_PAGE;
				}
			}

			pageContext.getOut().println(WebHeading.toStringBufferStatic(guiEnvironment, hdgType, ""));
			return EVAL_PAGE;

		} catch (Exception e) {
			throw TagLibUtil.processTagLibException(e, pageContext.getOut());
		}
	}

	/**
	 * Clears type after the superclass release so the attribute does not remain on the handler.
	 */
	public void release() {
		super.release();
		type = null;
	}
}
