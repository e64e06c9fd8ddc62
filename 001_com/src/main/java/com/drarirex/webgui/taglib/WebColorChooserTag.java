/*
 * Prints a color chooser at the end tag from its label, name and value attributes and the page's
 * GUIEnvironment; getTagExamples builds the same output for a fixed sample, so the tag
 * documentation shows the markup beside its result.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebColorChooser;

import javax.servlet.jsp.JspException;

/**
 * This tag prints a color chooser: a text field for the color code with a swatch and a palette.
 */
public class WebColorChooserTag extends WebGUITag implements TagLibDocumentable {
  private String label = null;
  private String name = null;
  private String value = null;

  public String getTagName() {
    return "colorchooser";
  }

  public String getTagDescription() {
    return "Prints a color chooser";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("name", "The name of the form field holding the color code", true, true),
      new TagLibAttributeDoc("label", "The label shown before the field", false, true),
      new TagLibAttributeDoc("value", "The initial color code, six hexadecimal digits such as \"336699\"", false, true),
    };
  }

  public String getTagBodyDescription() {
    return null;
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    StringBuffer sb = new StringBuffer();
    // The XMP element shows the sample tag as literal text, and the hr separates it from the
    // rendered chooser appended next.
    sb.append("<XMP><webgui:colorchooser name=\"mainColor\" label=\"Main color:\" value=\"336699\"/></XMP><hr>");
    sb.append(WebColorChooser.toAllInOneStringBufferStatic(guiEnv, "Main color:", "mainColor", "336699"));
    return sb.toString();
  }

  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }

  public int doEndTag() throws JspException {
    try {
      // This fully qualified TagLibUtil, from the brivoza taglib package, supplies the
      // GUIEnvironment; the same-package TagLibUtil is the one used below for errors.
      GUIEnvironment guiEnv = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);
      pageContext.getOut().println(WebColorChooser.toAllInOneStringBufferStatic(guiEnv, label, name, value));
      return super.doEndTag();
    } catch (Exception e) {
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  /**
   * Clears the three attributes so that a pooled handler reused on another page does not carry
   * them over.
   */
  public void release() {
    super.release();
    label = null;
    name = null;
    value = null;
  }
}
