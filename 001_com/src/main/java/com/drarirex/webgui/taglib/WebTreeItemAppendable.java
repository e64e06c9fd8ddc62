package com.drarirex.webgui.taglib;

import com.brivoza.webgui.WebTreeItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * This interface is used in the WebTreeItemTag to get access to the tree items
 * as an argument to the addTreeItem method; thereby allowing the tag handler to
 * add the tree item to the tree.
 */
public interface WebTreeItemAppendable extends Tag {

  /**
   * Called by a nested tree item tag. The flags choose whether the item goes into the available
   * list, the selected list, both or neither.
   */
  void addTreeItem(WebTreeItem argTreeItem, boolean argAddToAvailable,
      boolean argAddToSelected) throws JspException;
}
