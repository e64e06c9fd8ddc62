/*
 * Wraps the tag's buffered body in a WebGroupBox whose kind comes from the type attribute and
 * prints it at the end tag; getTagExamples renders a fixed warning box beside its source for the
 * tag documentation.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag prints a group box around its body.
 */
public class WebGroupBoxTag extends WebGUITag implements TagLibDocumentable {
  private String title = null;
  private String type = null;
  private String width = null;

  public String getTagName() {
    return "groupbox";
  }

  public String getTagDescription() {
    return "Prints a group box with a title around its content";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("title", "The title of the group box", false, true),
      new TagLibAttributeDoc("type", "Values may be \"error\", \"warning\", or not specified for a default group box", false, true),
      new TagLibAttributeDoc("width", "The width of the group box (a percentage, number of pixels, or not specified for automatic sizing)", false, true),
    };
  }

  public String getTagBodyDescription() {
    return "The content of the group box";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    StringBuffer sb = new StringBuffer();
    sb.append("<XMP>");
    sb.append("<webgui:groupbox title=\"Warning\" type=\"warning\">Check the entered dates.</webgui:groupbox>\n");
    sb.append("</XMP><hr>");
    sb.append(new WebGroupBox(WebGroupBox.TYPE_WARNING, "Warning", "Check the entered dates.").toStringBuffer(guiEnv));
    return sb.toString();
  }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getWidth() { return width; }
  public void setWidth(String width) { this.width = width; }

  public int doEndTag() throws JspException {
    try {
      GUIEnvironment guiEnv = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);
      // Only the exact lowercase strings error and warning select a kind; anything else, such as
      // "Error" or null, gives TYPE_DEFAULT, because equals is case sensitive and is called on the
      // literal.
      int boxType = "error".equals(type) ? WebGroupBox.TYPE_ERROR : "warning".equals(type) ? WebGroupBox.TYPE_WARNING : WebGroupBox.TYPE_DEFAULT;
      // The body is read here, after it has been evaluated into the buffer; with no body content
      // the box gets an empty string.
      BodyContent body = getBodyContent();
      WebGroupBox box = new WebGroupBox(boxType, title, (body == null) ? "" : body.getString());
      if (width != null) {
        box.setWidth(width);
      }
      // println adds a line break after the box markup; any failure in building or writing the box
      // goes through processTagLibException below.
      pageContext.getOut().println(box.toStringBuffer(guiEnv));
      return super.doEndTag();
    } catch (Exception e) {
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  /**
   * Resets title, type and width after the base release, so a reused handler starts without them.
   */
  public void release() {
    super.release();
    title = null;
    type = null;
    width = null;
  }
}
