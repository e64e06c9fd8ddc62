/*
 * At the end tag, turns the cell's buffered body and its type, align and width attributes into a
 * WebCell, then appends it to the nearest enclosing WebRowTag.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCell;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used inside a webgui:row tag; its body becomes the content of one cell.
 */
public class WebCellTag extends WebGUITag implements TagLibDocumentable {
  private String type = null;
  private String align = null;
  private String width = null;

  public String getTagName() {
    return "cell";
  }

  public String getTagDescription() {
    return "A cell of a webgui:row tag";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[] {
      new TagLibAttributeDoc("type", "Values may be \"head\" (a column heading), \"control\" (a cell holding a control), or not specified for a standard grid cell", false, true),
      new TagLibAttributeDoc("align", "Values may be \"center\", \"right\", or not specified for the default left alignment", false, true),
      new TagLibAttributeDoc("width", "The width of the cell (a percentage, number of pixels, or not specified for automatic sizing)", false, true),
    };
  }

  public String getTagBodyDescription() {
    return "The content of the cell";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "See the webgui:table tag";
  }

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getAlign() { return align; }
  public void setAlign(String align) { this.align = align; }
  public String getWidth() { return width; }
  public void setWidth(String width) { this.width = width; }

  public int doEndTag() throws JspException {
    // findAncestorWithClass walks up through the parent tags, so the row may be any number of
    // levels up; without a row the cell has nowhere to go and the tag fails.
    WebRowTag row = (WebRowTag) TagSupport.findAncestorWithClass(this, WebRowTag.class);
    if (row == null) {
      throw new JspException("The webgui:cell tag must be inside a webgui:row tag");
    }
    // Cell types: 2 = control, 1 = head, 0 = standard; alignments: 1 = center, 2 = right
    int cellType = "control".equals(type) ? WebCell.CONTROL_CELL : "head".equals(type) ? WebCell.HEAD_CELL : WebCell.GRID_CELL;
    // A tag with no body gives a null BodyContent, so such a cell gets empty content instead of
    // failing.
    BodyContent body = getBodyContent();
    WebCell cell = new WebCell(cellType, (body == null) ? "" : body.getString());
    // Any other align value, including null, leaves the WebCell's own alignment in place; for
    // example align="left" sets nothing.
    if ("center".equals(align)) {
      cell.setCellAlign(WebCell.ALIGN_CENTER);
    } else if ("right".equals(align)) {
      cell.setCellAlign(WebCell.ALIGN_RIGHT);
    }
    // A null width leaves the cell sized automatically, as the attribute doc says; the string is
    // passed through as is, so "50%" and "120" both reach setWidth unchanged.
    if (width != null) {
      cell.setWidth(width);
    }
    row.addCell(cell);
    return super.doEndTag();
  }

  public void release() {
    super.release();
    type = null;
    align = null;
    width = null;
  }
}
