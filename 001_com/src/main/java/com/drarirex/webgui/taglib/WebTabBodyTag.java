/*
 * Renders a tabbed panel from a JSP. doStartTag creates an empty WebTabBody, and the nested tab
 * tags add their tabs through addTab while the body runs. doEndTag then sets the collected body
 * text as the content, applies width and height if they were given, and prints the rendered HTML
 * to the page. tabBody exists only between doStartTag and release, so addTab works only while the
 * tag is open.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebTab;
import com.brivoza.webgui.WebTabBody;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag prints a tabbed body: the tabs of its webgui:tab tags above its content.
 */
public class WebTabBodyTag extends WebGUITag implements TagLibDocumentable {
  /**
   * Null outside a start/end pair; nested tab tags fill it through addTab before doEndTag reads
   * it.
   */
  private WebTabBody tabBody = null;
  private String width = null;
  private String height = null;

  public String getTagName() {
    return "tabBody";
  }

  public String getTagDescription() {
    return "This tag is used with the cooperating tag webgui:tab to print a tabbed body";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("width", "The width of the body (a percentage, number of pixels, or not specified for automatic sizing)", false, true),
      new TagLibAttributeDoc("height", "The height of the body (a percentage, number of pixels, or not specified for automatic sizing)", false, true),
    };
  }

  public String getTagBodyDescription() {
    return "A series of webgui:tab tags and the content of the body";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    StringBuffer sb = new StringBuffer();
    // The example shows the markup inside XMP, then the same two tabs built directly and rendered,
    // so the listing and its output match.
    sb.append("<XMP><webgui:tabBody>\n  <webgui:tab active=\"true\">General</webgui:tab>\n");
    sb.append("  <webgui:tab href=\"javascript:alert('Details')\">Details</webgui:tab>\n  The general settings.\n</webgui:tabBody></XMP><hr>");
    WebTabBody body = new WebTabBody("The general settings.");
    body.addTab(new WebTab("General", WebTab.TYPE_ACTIVE));
    body.addTab(new WebTab("Details", "javascript:alert('Details')", WebTab.TYPE_INACTIVE));
    sb.append(body.toStringBuffer(guiEnv));
    return sb.toString();
  }

  public String getWidth() { return width; }
  public void setWidth(String width) { this.width = width; }
  public String getHeight() { return height; }
  public void setHeight(String height) { this.height = height; }

  // Provides a means for tab tags to add their tab
  public void addTab(WebTab tab) {
    tabBody.addTab(tab);
  }

  public int doStartTag() throws JspException {
    // The body must exist before the body content runs, because nested tab tags add to it.
    tabBody = new WebTabBody();
    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    try {
      GUIEnvironment guiEnv = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);
      BodyContent body = getBodyContent();
      // With no body content, the content is the empty string rather than null.
      tabBody.setContent((body == null) ? "" : body.getString());
      // An attribute that was not given is left unset on the body, so the WebTabBody keeps its own
      // sizing.
      if (width != null) {
        tabBody.setWidth(width);
      }
      if (height != null) {
        tabBody.setHeight(height);
      }
      pageContext.getOut().println(tabBody.toStringBuffer(guiEnv));
      return super.doEndTag();
    } catch (Exception e) {
      // Any failure, including rendering, is passed with the page writer to
      // processTagLibException, and the JspException it returns is thrown.
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  /**
   * Clears every field so a pooled instance starts its next use with no width, height or tabs from
   * the previous one.
   */
  public void release() {
    super.release();
    tabBody = null;
    width = null;
    height = null;
  }
}
