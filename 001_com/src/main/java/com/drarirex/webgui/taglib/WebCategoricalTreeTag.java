package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCategoricalTree;
import com.brivoza.webgui.WebTreeItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used inside a webgui:selector (or another webgui:categoricalTree) tag; its
 * webgui:treeItem and nested webgui:categoricalTree tags make one category of the selector.
 * Items marked selected are also handed to the enclosing tag.
 */
public class WebCategoricalTreeTag extends WebGUITag
    implements TagLibDocumentable, WebTreeItemAppendable, WebCategoricalTreeAppendable {
  private WebCategoricalTree tree = null;
  private String categoryTitle = null;

  public String getTagName() {
    return "categoricalTree";
  }

  public String getTagDescription() {
    return "A category of items of a webgui:selector tag";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("categoryTitle", "The title of the category", false, true),
    };
  }

  public String getTagBodyDescription() {
    return "A series of webgui:treeItem and webgui:categoricalTree tags";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "See the webgui:selector tag";
  }

  public String getCategoryTitle() { return categoryTitle; }
  public void setCategoryTitle(String categoryTitle) { this.categoryTitle = categoryTitle; }

  /**
   * addToAvailable puts the item into this category. addToSelected passes it to the nearest
   * enclosing appendable with addToAvailable false, so it is listed as selected there but not as
   * available again. Through nested trees the item reaches the selector.
   */
  public void addTreeItem(WebTreeItem item, boolean addToAvailable, boolean addToSelected) throws JspException {
    if (addToAvailable) {
      tree.addItem(item);
    }
    if (addToSelected) {
      // findAncestorWithClass starts at this tag's parent, so this tag never finds itself. Without
      // such an ancestor the selection is dropped.
      WebTreeItemAppendable parent = (WebTreeItemAppendable) TagSupport.findAncestorWithClass(this, WebTreeItemAppendable.class);
      if (parent != null) {
        parent.addTreeItem(item, false, true);
      }
    }
  }

  /**
   * Called while the body runs, so doStartTag must already have created the tree.
   */
  public void addCategoricalTree(WebCategoricalTree subTree) {
    tree.addCategoricalTree(subTree);
  }

  public int doStartTag() throws JspException {
    // The tree must exist before the body runs, because nested tags add to it.
    tree = new WebCategoricalTree();
    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    // The nearest enclosing appendable: a selector or an outer categoricalTree.
    WebCategoricalTreeAppendable parent =
        (WebCategoricalTreeAppendable) TagSupport.findAncestorWithClass(this, WebCategoricalTreeAppendable.class);
    if (parent == null) {
      throw new JspException("The webgui:categoricalTree tag must be inside a webgui:selector tag");
    }
    // The title is read here, after the body ran, so a webgui:set tag in the body can supply it.
    tree.setCategoryTitle(categoryTitle);
    parent.addCategoricalTree(tree);
    return super.doEndTag();
  }

  /**
   * Clearing tree and categoryTitle keeps a reused instance from adding to the previous tree.
   */
  public void release() {
    super.release();
    tree = null;
    categoryTitle = null;
  }
}
