package com.drarirex.webgui.taglib;

import com.brivoza.webgui.WebCategoricalTree;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * This interface is used in the WebCategoricalTreeTag to hand its finished tree
 * to the enclosing tag.
 */
public interface WebCategoricalTreeAppendable extends Tag {
  /**
   * A nested categoricalTree tag calls this from its doEndTag, after its own body has been
   * processed.
   */
  void addCategoricalTree(WebCategoricalTree argTree) throws JspException;
}
