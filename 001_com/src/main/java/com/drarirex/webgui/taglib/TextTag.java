/*
 * Prints, at its end tag, the bundle text for its key, looked up through TagLibUtil with the page
 * context; any buffered body is dropped.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import javax.servlet.jsp.JspException;

/**
 * This tag prints a localized text: the value of a key of a resource bundle, in the locale of
 * the page's GUI environment.
 */
public class TextTag extends WebGUITag implements TagLibDocumentable {
  private String key = null;
  private String bundle = null;

  public String getTagName() {
    return "text";
  }

  public String getTagDescription() {
    return "Prints the value of a resource bundle key in the locale of the page";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("key", "The resource bundle key of the text", true, true),
      new TagLibAttributeDoc("bundle", "The resource bundle holding the key; without a bundle, or when the key is missing, the key itself is printed", false, true),
    };
  }

  public String getTagBodyDescription() {
    return null;
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "<XMP><webgui:text bundle=\"com.brivoza.jas.res.OWResource\" key=\"JH_ABOUT\"/></XMP>";
  }

  public String getKey() { return key; }
  public void setKey(String key) { this.key = key; }
  public String getBundle() { return bundle; }
  public void setBundle(String bundle) { this.bundle = bundle; }

  public int doEndTag() throws JspException {
    try {
      // The lookup and the print share one try, so any failure, including a write error on the
      // page, goes to processTagLibException, which builds the JspException that is thrown.
      pageContext.getOut().print(TagLibUtil.getResourceBundleString(bundle, key, pageContext));
      return super.doEndTag();
    } catch (Exception e) {
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  /**
   * Tag handlers can be pooled and reused, so release clears both attributes after the base class
   * has released its own state.
   */
  public void release() {
    super.release();
    key = null;
    bundle = null;
  }
}
