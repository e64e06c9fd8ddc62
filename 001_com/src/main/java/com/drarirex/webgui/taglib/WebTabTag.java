/*
 * Adds one tab to the enclosing tabBody tag. At doEndTag it finds the nearest WebTabBodyTag
 * ancestor, takes its own trimmed body text as the label, and hands a WebTab to the parent's
 * addTab. This works because the parent's doStartTag has already created the tab body when the
 * nested tab ends.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebTab;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used inside a webgui:tabBody tag; its body is the label of one tab.
 */
public class WebTabTag extends WebGUITag implements TagLibDocumentable {
  private String href = null;
  private String active = null;

  public String getTagName() {
    return "tab";
  }

  public String getTagDescription() {
    return "A tab of a webgui:tabBody tag";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("href", "The link followed when the tab is clicked", false, true),
      new TagLibAttributeDoc("active", "\"true\" marks the tab shown; other tabs are inactive", false, true),
    };
  }

  public String getTagBodyDescription() {
    return "The label of the tab";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "See the webgui:tabBody tag";
  }

  public String getHref() { return href; }
  public void setHref(String href) { this.href = href; }
  public String getActive() { return active; }
  public void setActive(String active) { this.active = active; }

  public int doEndTag() throws JspException {
    WebTabBodyTag parent = (WebTabBodyTag) TagSupport.findAncestorWithClass(this, WebTabBodyTag.class);
    // A tab used outside a tabBody fails the page instead of being dropped silently.
    if (parent == null) {
      throw new JspException("The webgui:tab tag must be inside a webgui:tabBody tag");
    }
    BodyContent body = getBodyContent();
    // Trimming keeps the whitespace and line breaks around the label in the JSP out of the tab
    // text.
    String label = (body == null) ? "" : body.getString().trim();
    // Only the exact string "true" makes the tab active; "TRUE", "yes" or a missing attribute all
    // give an inactive tab.
    int type = "true".equals(active) ? WebTab.TYPE_ACTIVE : WebTab.TYPE_INACTIVE;
    // Without href the label-only constructor is used, so no link is passed.
    parent.addTab((href == null) ? new WebTab(label, type) : new WebTab(label, href, type));
    return super.doEndTag();
  }

  public void release() {
    super.release();
    href = null;
    active = null;
  }
}
