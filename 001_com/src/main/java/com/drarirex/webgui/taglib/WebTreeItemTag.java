/*
 * Turns one JSP tag into a WebTreeItem and hands it to the nearest enclosing tag that implements
 * WebTreeItemAppendable. Setters store the id, extended description and two flag attributes as
 * strings. At the end tag the trimmed body becomes the item's title, the id and description are
 * applied if present, and the string flags become the two booleans passed to addTreeItem. release
 * clears all four attributes.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebTreeItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used with cooperating tags webgui:categoricalTree
 * webgui:selector to build a selector control.
 */
public class WebTreeItemTag extends WebGUITag implements TagLibDocumentable {

  //
  // Member variables
  //

  private String id;
  private String extendedDescription;
  /**
   * Only the exact string "false" turns adding to the available list off, so "FALSE" still means
   * add.
   */
  private String addToAvailable;
  /**
   * Converted with Boolean.valueOf, which is true only for "true" in any letter case; null and any
   * other text mean not selected.
   */
  private String addToSelected;

  //
  // Methods
  //

  // This section contains the implementation of other interfaces

  public String getTagName() {
    return "treeItem";
  }

  public String getTagDescription() {
    return "This tag is used with cooperating tags "
        + "webgui:categoricalTree webgui:selector to build a selector control.";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    // The length must equal the four entries written through i.
    TagLibAttributeDoc[] attrs = new TagLibAttributeDoc[4];
    int i = 0;
    attrs[i++] = new TagLibAttributeDoc(
        "id",
        "Specifies the title for the categorical tree.",
        false,
        true);

    attrs[i++] = new TagLibAttributeDoc(
        "extendedDescription",

        "Specifies the title for the categorical tree.",
        false,
        true);

    attrs[i++] = new TagLibAttributeDoc(
        "addToAvailable",

        "Specifies the flag to determine whether or not to add this item to the available list."
            + "  Valid values for this attribute are \"true\" (the default) and \"false\".",

        false,
        true);

    attrs[i++] = new TagLibAttributeDoc(
        "addToSelected",

        "Specifies the flag to determine whether of not to add this item to the selected list."
            + "  Valid values for this attribute are \"true\" and \"false\" (the default).",

        false,
        true);
    return attrs;
  }

  public String getTagBodyDescription() {
    return "This tag is used with cooperating tags webgui:categoricalTree and webgui:selector to "
        + "build a selector control.  The body of this tag will be used as the title of the "
        + "WebTreeItem. <p>If a tree item is a direct child of a webgui:selector tag, it can "
        + "only be added to the selected list (depending on the value of the addToSelected "
        + "attribute).  In this case, the addToAvailable attribute should be set to \"false\" "
        + "to ensure consistent behavior with future releases of WebGUI where it is expected "
        + "that WebTreeItems can be added to the root of a WebSelector.";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "(see the webgui:selector tag for an example)";
  }

  public int doEndTag() throws JspException {

    BodyContent body = getBodyContent();
    // With no body there is no title, so the tag fails instead of building an untitled item.
    if (body == null) {
      throw new javax.servlet.jsp.JspException(
          "WebTreeItemTag: Missing body content.");
    }

    WebTreeItem item = new WebTreeItem();
    if (id != null) {
      item.setItemID(id);
    }

    if (extendedDescription != null) {
      item.setExtendedDescription(extendedDescription);
    }

    // Trimming drops the whitespace and line breaks around the body text in the JSP source.
    item.setTitle(body.getString().trim());

    // Walks up the enclosing tags to the nearest one implementing the interface, so the item may
    // sit at any depth inside its parent, not only directly within it.
    WebTreeItemAppendable parent = (WebTreeItemAppendable) TagSupport
        .findAncestorWithClass(this, WebTreeItemAppendable.class);

    // Without such a parent the item has nowhere to go and the tag fails. Example: with neither
    // flag set the parent receives (item, true, false); with addToSelected="TRUE" it receives
    // (item, true, true).
    if (parent == null) {
      throw new JspException("");
    }
    else {
      // If addToAvailable is null, then default to true
      parent.addTreeItem(
          item,
          !"false".equals(this.addToAvailable),
          Boolean.valueOf(this.addToSelected));
    }

    return super.doEndTag();
  }

  public void setAddToAvailable(String argAddToAvailable) {
    this.addToAvailable = argAddToAvailable;
  }

  public void setAddToSelected(String argAddToSelected) {
    this.addToSelected = argAddToSelected;
  }

  public void setExtendedDescription(String argExtDesc) {
    this.extendedDescription = argExtDesc;
  }

  public void setId(String argID) {
    this.id = argID;
  }

  /**
   * Fields are cleared before super.release, so a reused handler starts with no id, description or
   * flags from an earlier use.
   */
  public void release() {
    this.extendedDescription = null;
    this.addToAvailable = null;
    this.addToSelected = null;
    this.id = null;
    super.release();
  }
}
