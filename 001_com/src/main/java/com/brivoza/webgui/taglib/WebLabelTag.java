/*
 * Implements the label JSP tag. doEndTag parses type, style and align into ints and treats enabled
 * as a flag. It takes the text from the label attribute or else from the trimmed body, resolves
 * label and hovertext through TagLibUtil with the bundle, and prints the output of
 * WebLabel.toStringBufferStatic. The documentation methods describe eleven attributes and render
 * four sample labels, and release clears all fields.
 */
package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebLabel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WebLabelTag extends BodyTagSupport implements TagLibDocumentable {
	/**
	 * All eleven fields keep the raw attribute text, and null stands for an attribute that was not
	 * set. Numbers and the enabled flag are parsed only in doEndTag.
	 */
	private String width = null;
	private String height = null;
	private String type = null;
	private String style = null;
	private String label = null;
	private String hovertext = null;
	private String enabled = null;
	private String href = null;
	private String id = null;
	private String align = null;
	private String bundle = null;

	public String getTagName() {
		return "label";
	}

	public String getTagDescription() {
		return "Prints a label";
	}

	public TagLibAttributeDoc[] getTagLibAttributes() {
		return new TagLibAttributeDoc[] {

		new TagLibAttributeDoc("width", "The label's width", false, true),

		new TagLibAttributeDoc("height", "The label's height", false, true),

		new TagLibAttributeDoc("type", "Determines the text wrapping and cropping for the label (wrap, " + "cropped, etc.); refer to the int constants found in the " + "com.brivoza.webgui.WebLabel class (names that begin with " + "\"TYPE_\") for all of the valid options", false, true),

		new TagLibAttributeDoc("style", "Determines the display style of the label (plain, associated " + "description, etc.); refer to the int constants found in the " + "com.brivoza.webgui.WebLabel class (names that begin with " + "\"STYLE_\") for all of the valid options", false, true),

		new TagLibAttributeDoc("label", "The text for this label (overrides the body if both are specified)", false, true),

		new TagLibAttributeDoc("hovertext", "The hover text for this label (ideal for cropped labels or " + "labels that might not be totally clear by themselves)", false, true),

		new TagLibAttributeDoc("enabled", "The boolean flag to tell if the label is enabled or not", false, true),

		new TagLibAttributeDoc("href", "The href if your label is clickable", false, true),

		new TagLibAttributeDoc("id", "The ID for the anchor tag in case you need to access it through scripts", false, true),

		new TagLibAttributeDoc("align", "Determines the horizontal alignment of the label; refer to " + "the int constants found in the com.brivoza.webgui.WebLabel " + "class (names that begin with \"ALIGN_\") for all of the valid " + "options", false, true),

		new TagLibAttributeDoc("bundle", "The resource bundle used to lookup the values for the keys " + "defined in the \"label\" and \"hovertext\" attributes; don't " + "specify a bundle if you don't intend the values for \"label\" " + "and \"hovertext\" to be treated as resource bundle keys", false, true),

		};
	}

	public String getTagBodyDescription() {
		return "The text for this label (this content will be ignored if the " + "label tag attribute is defined)";
	}

	/**
	 * Each of the four examples shows the literal tag in XMP, then the label rendered with
	 * arguments in doEndTag's order: width, height, type, style, text, hovertext, enabled, href,
	 * id, align. For instance, the first call passes type 0 and style 1 to match style="1" in the
	 * markup, and passes align -1.
	 */
	public String getTagExamples(GUIEnvironment guiEnviron) {
		StringBuffer str = new StringBuffer();

		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Field Label:", 0, 5, null, null, -1, -1));
		String tmpLabel = "Zip Code:";
		str.append("<XMP>");
		str.append("<jdewebgui:label style=\"1\" ").append("label=\"").append(tmpLabel).append("\" />");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebLabel.toStringBufferStatic(guiEnviron, null, null, 0, 1, tmpLabel, null, true, null, null, -1));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		str.append("<BR>");
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Associated Description Label:", 0, 5, null, null, -1, -1));
		String tmpHovertext = "Denver, Colorado";
		str.append("<XMP>");
		str.append("<jdewebgui:label style=\"2\" ").append("label=\"").append(tmpHovertext).append("\" />");
		str.append("</XMP>");
		str.append("<hr>");
		str.append(WebLabel.toStringBufferStatic(guiEnviron, null, null, 0, 2, tmpHovertext, null, true, null, null, -1));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		str.append("<BR>");
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Cropped label with text wrapping off:", 0, 5, null, null, -1, -1));
		String tmpWidth = "50";
		String tmpHeight = "20";
		str.append("<XMP>");
		str.append("<jdewebgui:label style=\"2\" type=\"2\" ").append("width=\"").append(tmpWidth).append("\" ").append("height=\"").append(tmpHeight).append("\"\n");
		str.append(" label=\"Denver, Colorado\" ").append("hovertext=\"").append(tmpHovertext).append("\" />");
		str.append("</XMP>");
		str.append("<hr>");
		// The text argument here is tmpHovertext, the same string as the literal "Denver,
		// Colorado" in the markup, and it is also the hovertext. Type 2 with width "50" and height
		// "20" matches type="2" above.
		str.append(WebLabel.toStringBufferStatic(guiEnviron, tmpWidth, tmpHeight, 2, 2, tmpHovertext, tmpHovertext, true, null, null, -1));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		str.append("<BR>");
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Cropped label with text wrapping on:", 0, 5, null, null, -1, -1));
		str.append("<XMP>");
		str.append("<jdewebgui:label style=\"2\" type=\"3\" ").append("width=\"").append(tmpWidth).append("\" ").append("height=\"").append(tmpHeight).append("\"\n");
		str.append(" label=\"Denver, Colorado\" ").append("hovertext=\"").append(tmpHovertext).append("\" />");
		str.append("</XMP>");
		str.append("<hr>");
		// Same call as the previous example except for type 3, matching type="3" in the markup.
		str.append(WebLabel.toStringBufferStatic(guiEnviron, tmpWidth, tmpHeight, 3, 2, tmpHovertext, tmpHovertext, true, null, null, -1));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		return str.toString();
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String tmp_) {
		width = tmp_;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String tmp_) {
		height = tmp_;
	}

	public String getType() {
		return type;
	}

	public void setType(String tmp_) {
		type = tmp_;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String tmp_) {
		style = tmp_;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String tmp_) {
		label = tmp_;
	}

	public String getHovertext() {
		return hovertext;
	}

	public void setHovertext(String tmp_) {
		hovertext = tmp_;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String tmp_) {
		enabled = tmp_;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String tmp_) {
		href = tmp_;
	}

	public String getId() {
		return id;
	}

	public void setId(String tmp_) {
		id = tmp_;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String tmp_) {
		align = tmp_;
	}

	public String getBundle() {
		return bundle;
	}

	public void setBundle(String tmp_) {
		bundle = tmp_;
	}

	public int doEndTag() throws JspException {
		try {
			GUIEnvironment guiEnvironment = TagLibUtil.getGUIEnvironment(pageContext);

			// Each default applies on its own. A missing or non-numeric type, style or align makes
			// Integer.valueOf throw, and the catch keeps the default, so style="2" with no type
			// gives TYPE_NOWRAP and style 2.
			int tmpType = WebLabel.TYPE_NOWRAP;
			int tmpStyle = WebLabel.STYLE_PLAIN;
			boolean tmpEnabled = true;
			int tmpAlign = WebLabel.ALIGN_DEFAULT;

			try {
				tmpType = Integer.valueOf(getType()).intValue();
			} catch (Exception e) {
				// ignore
			}

			try {
				tmpStyle = Integer.valueOf(getStyle()).intValue();
			} catch (Exception e) {
				// ignore
			}

			try {
				String tmp = getEnabled();
				// Only the exact lowercase string "false" disables the label; null, "FALSE" or
				// "no" leave it enabled.
				if ("false".equals(tmp)) {
					tmpEnabled = false;
				}
			} catch (Exception e) {
				// ignore
			}

			try {
				tmpAlign = Integer.valueOf(getAlign()).intValue();
			} catch (Exception e) {
				// ignore
			}

			// The id is wrapped in a StringBuffer only when set, so an absent id reaches the
			// renderer as null.
			StringBuffer id_ = null;
			if (getId() != null) {
				id_ = new StringBuffer(getId());
			}

			// An empty label attribute counts as unset, so label="" still falls back to the body.
			String label = getLabel();
			// check if the attribute is set first and then fall back on content in body
			if (label == null || label.length() == 0) {
				BodyContent bodyCont = getBodyContent();
				// When there is no body content either, label keeps its attribute value, null or
				// empty, and that value is what gets resolved and rendered.
				if (bodyCont != null) {
					String bodyStr = bodyCont.getString();
					if (null != bodyStr) {
						// Trimming drops surrounding whitespace and line breaks, so a body of "\n
						// Zip Code:\n" becomes "Zip Code:".
						bodyStr = bodyStr.trim();
					}

					if (bodyStr == null) {
						label = "";
					} else {
						label = bodyStr;
					}
				}
			}

			String hovertextResolved = TagLibUtil.getResourceBundleString(bundle, getHovertext(), guiEnvironment.getResourceBundleLocale());

			// The text resolved here may come from the body as well as from the attribute. With a
			// bundle set, body text is therefore also looked up through getResourceBundleString.
			String labelResolved = TagLibUtil.getResourceBundleString(bundle, label, guiEnvironment.getResourceBundleLocale());

			// Width, height and href are passed as the raw attribute strings, with no parsing.
			pageContext.getOut().println(WebLabel.toStringBufferStatic(guiEnvironment, getWidth(), getHeight(), tmpType, tmpStyle, labelResolved, hovertextResolved, tmpEnabled, getHref(), id_, tmpAlign));

			return EVAL_PAGE;
		} catch (Exception e) {
			throw TagLibUtil.processTagLibException(e, pageContext.getOut());
		}
	}

	/**
	 * Nulls all eleven attribute fields after the superclass release so none carries over on the
	 * handler.
	 */
	public void release() {
		super.release();
		width = null;
		height = null;
		type = null;
		style = null;
		label = null;
		hovertext = null;
		enabled = null;
		href = null;
		id = null;
		align = null;
		bundle = null;
	}
}
