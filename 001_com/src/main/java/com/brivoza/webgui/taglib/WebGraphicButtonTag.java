/*
 * Implements the graphicbutton JSP tag. The container stores each attribute as a raw string
 * through its setter, and doStartTag skips any body. doEndTag turns the type string into an int
 * and wraps the three JavaScript handler strings in StringBuffers. It then resolves hovertext and
 * label through TagLibUtil with the bundle and the environment's locale, and prints the markup
 * that WebGraphicButton.toStringBufferStatic builds. The TagLibDocumentable methods describe the
 * tag's name, attributes, body and a rendered example, and release clears every field.
 */
package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGraphicButton;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class WebGraphicButtonTag extends TagSupport implements TagLibDocumentable {
	/**
	 * Each field keeps the attribute text exactly as set, and null means the attribute was not
	 * given. Nothing is parsed or checked until doEndTag.
	 */
	private String mNormimgsrc = null;
	private String mMotionimgsrc = null;
	private String mHref = null;
	private String mMisc = null;
	private String mHovertext = null;
	private String mImagename = null;
	private String mLabel = null;
	private String mType = null;
	private String mOnmouseover = null;
	private String mOnmouseout = null;
	private String mOnclick = null;
	private String mWidth = null;
	private String mTarget = null;
	private String mBundle = null;

	public String getTagName() {
		return "graphicbutton";
	}

	public String getTagDescription() {
		return "Prints a graphic button control";
	}

	/**
	 * Builds a new array on every call, one entry per attribute in field order. Each name matches
	 * one setter below under JavaBean naming (normimgsrc to setNormimgsrc), so renaming one means
	 * renaming the other.
	 */
	public TagLibAttributeDoc[] getTagLibAttributes() {
		return new TagLibAttributeDoc[] {

		new TagLibAttributeDoc("normimgsrc", "The url of the image displayed normally", false, true),

		new TagLibAttributeDoc("motionimgsrc", "The url of the image displayed when the button has a mouseover", false, true),

		new TagLibAttributeDoc("href", "The href to be placed in within the anchor tag", false, true),

		new TagLibAttributeDoc("misc", "Extra attributes to be placed in the anchor tag", false, true),

		new TagLibAttributeDoc("hovertext", "The text to be placed in the TITLE of the anchor tag as well as in the ALT of the image tag", false, true),

		new TagLibAttributeDoc("imagename", "The name used to identify the image object to change via JavaScript", false, true),

		new TagLibAttributeDoc("label", "The label to be displayed above the button", false, true),

		new TagLibAttributeDoc("type", "Determines the orientation of the text label for the button; refer to the int constants found in the com.brivoza.webgui.WebGraphicButton class (names that begin with \"TYPE_\") for all of the valid options", false, true),

		new TagLibAttributeDoc("onmouseover", "Extra JavaScript code for mouseOver events on this button", false, true),

		new TagLibAttributeDoc("onmouseout", "Extra JavaScript code for mouseOut events on this button", false, true),

		new TagLibAttributeDoc("onclick", "Extra JavaScript code for Click events on this button", false, true),

		new TagLibAttributeDoc("width", "The width of the button", false, true),

		new TagLibAttributeDoc("target", "The HTML target for the link", false, true),

		new TagLibAttributeDoc("bundle", "The resource bundle used to lookup the values for the keys defined in the " + "\"label\" and \"hovertext\" attributes; don't specify a bundle if you don't intend the values " + "for \"label\" and \"hovertext\" to be treated as resource bundle keys", false, true),

		};
	}

	/**
	 * Returns null because the tag takes no body, which matches doStartTag skipping any content
	 * given.
	 */
	public String getTagBodyDescription() {
		return null;
	}

	/**
	 * Builds one HTML example inside a group box. It holds the literal tag markup inside XMP so
	 * the browser shows it as text, then a rule, then the button rendered from the same local
	 * values, so the shown source and the shown result stay in step.
	 */
	public String getTagExamples(GUIEnvironment guiEnviron) {
		StringBuffer str = new StringBuffer();
		str.append(WebGroupBox.toStartStringBufferStatic(guiEnviron, "Regular Graphic Button:", 0, 5, null, null, -1, -1));

		String imageSrcNORM = "/jdewebgui/images/large-ok.gif";
		String imageSrcMO = "/jdewebgui/images/large-ok-mo.gif";
		String href = "javascript:alert('hi');";
		String imageAltHover = "Save changes";
		String label = "OK";
		str.append("<XMP>");
		str.append("<jdewebgui:graphicbutton " + "label=\"").append(label).append("\" ").append("hovertext=\"").append(imageAltHover).append("\"\n");
		str.append(" href=\"").append(href).append("\"\n");
		str.append(" normimgsrc=\"").append(imageSrcNORM).append("\"\n");
		str.append(" motionimgsrc=\"").append(imageSrcMO).append("\" />");
		str.append("</XMP>");
		str.append("<hr>");
		// Arguments follow the same positional order as in doEndTag. Misc, imagename, the three
		// handler buffers, width and target are null, and the type is fixed at TYPE_LABEL_BOTTOM,
		// which the markup above leaves out and doEndTag uses as its default.
		str.append(WebGraphicButton.toStringBufferStatic(guiEnviron, imageSrcNORM, imageSrcMO, href, null, imageAltHover, null, label, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null, null, null));
		str.append(WebGroupBox.toEndStringBufferStatic(guiEnviron));

		return str.toString();
	}

	public String getNormimgsrc() {
		return mNormimgsrc;
	}

	public void setNormimgsrc(String normimgsrc_) {
		mNormimgsrc = normimgsrc_;
	}

	public String getMotionimgsrc() {
		return mMotionimgsrc;
	}

	public void setMotionimgsrc(String motionimgsrc_) {
		mMotionimgsrc = motionimgsrc_;
	}

	public String getHref() {
		return mHref;
	}

	public void setHref(String href_) {
		mHref = href_;
	}

	public String getMisc() {
		return mMisc;
	}

	public void setMisc(String misc) {
		this.mMisc = misc;
	}

	public String getHovertext() {
		return mHovertext;
	}

	public void setHovertext(String hovertext_) {
		mHovertext = hovertext_;
	}

	public String getImagename() {
		return mImagename;
	}

	public void setImagename(String imagename_) {
		mImagename = imagename_;
	}

	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String label_) {
		mLabel = label_;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public String getOnmouseover() {
		return mOnmouseover;
	}

	public void setOnmouseover(String onmouseover_) {
		mOnmouseover = onmouseover_;
	}

	public String getOnmouseout() {
		return mOnmouseout;
	}

	public void setOnmouseout(String onmouseout_) {
		mOnmouseout = onmouseout_;
	}

	public String getOnclick() {
		return mOnclick;
	}

	public void setOnclick(String onclick_) {
		mOnclick = onclick_;
	}

	public String getWidth() {
		return mWidth;
	}

	public void setWidth(String width_) {
		mWidth = width_;
	}

	public String getTarget() {
		return mTarget;
	}

	public void setTarget(String target_) {
		mTarget = target_;
	}

	public String getBundle() {
		return mBundle;
	}

	public void setBundle(String bundle_) {
		mBundle = bundle_;
	}

	/**
	 * SKIP_BODY tells the container not to evaluate anything placed between the opening and
	 * closing tags.
	 */
	public int doStartTag() throws JspException {
		// the button is written out in doEndTag
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		try {
			GUIEnvironment guiEnvironment = TagLibUtil.getGUIEnvironment(pageContext);

			// A missing or non-numeric type keeps TYPE_LABEL_BOTTOM, because Integer.valueOf
			// throws NumberFormatException for null and for text such as "2 " or "bottom", and the
			// catch keeps the default. A value of type="2" yields 2, and no range check is done
			// here.
			int type = WebGraphicButton.TYPE_LABEL_BOTTOM;
			try { // get the orientation of the button label
				type = Integer.valueOf(getType()).intValue();
			} catch (Exception e) {
				// ignore
			}

			// create the alt javascript buffers for click, mouseover, and mouseout
			StringBuffer onMouseOverStringBuffer = null;
			// Each handler string is wrapped only when present, so an absent attribute reaches the
			// renderer as null rather than as an empty buffer.
			if (getOnmouseover() != null) {
				onMouseOverStringBuffer = new StringBuffer(getOnmouseover());
			}
			StringBuffer onMouseOutStringBuffer = null;
			if (getOnmouseout() != null) {
				onMouseOutStringBuffer = new StringBuffer(getOnmouseout());
			}
			StringBuffer onClickStringBuffer = null;
			if (getOnclick() != null) {
				onClickStringBuffer = new StringBuffer(getOnclick());
			}

			// Only hovertext and label go through TagLibUtil.getResourceBundleString with the
			// bundle attribute and the environment's resource bundle locale. Every other attribute
			// reaches the renderer unchanged.
			String hovertextResolved = TagLibUtil.getResourceBundleString(mBundle, getHovertext(), guiEnvironment.getResourceBundleLocale());

			String labelResolved = TagLibUtil.getResourceBundleString(mBundle, getLabel(), guiEnvironment.getResourceBundleLocale());

			// println writes the generated markup followed by a line separator to the page's
			// current writer.
			pageContext.getOut().println(WebGraphicButton.toStringBufferStatic(guiEnvironment, getNormimgsrc(), getMotionimgsrc(), getHref(), getMisc(), hovertextResolved, getImagename(), labelResolved, type, onMouseOverStringBuffer, onMouseOutStringBuffer, onClickStringBuffer, getWidth(), getTarget()));

			// EVAL_PAGE lets the rest of the page go on rendering after the button.
			return EVAL_PAGE;

		} catch (Exception e) {
			// Any exception from the environment lookup, the bundle resolution or the write is
			// handed to TagLibUtil.processTagLibException with the page writer. Whatever that
			// returns is thrown, so the method never returns normally on failure.
			throw TagLibUtil.processTagLibException(e, pageContext.getOut());
		}
	}

	/**
	 * Calls the superclass first, then nulls all fourteen attribute fields so no value set for one
	 * use remains on the handler after the container releases it.
	 */
	public void release() {
		super.release();
		mNormimgsrc = null;
		mMotionimgsrc = null;
		mHref = null;
		mMisc = null;
		mHovertext = null;
		mImagename = null;
		mLabel = null;
		mType = null;
		mOnmouseover = null;
		mOnmouseout = null;
		mOnclick = null;
		mWidth = null;
		mTarget = null;
		mBundle = null;
	}
}
