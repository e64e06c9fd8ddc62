package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCell;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used inside a webgui:table tag; it collects the cells of its webgui:cell tags
 * and adds them to the table as one row.
 */
public class WebRowTag extends WebGUITag implements TagLibDocumentable {
  private Vector cells = null;

  public String getTagName() {
    return "row";
  }

  public String getTagDescription() {
    return "A row of a webgui:table tag";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    return new TagLibAttributeDoc[0];
  }

  public String getTagBodyDescription() {
    return "A series of one or more webgui:cell tags";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    return "See the webgui:table tag";
  }

  // Provides a means for cell tags to add their cell to the row
  public void addCell(WebCell cell) {
    // Cell tags call this during the body, so doStartTag must already have made the Vector.
    cells.addElement(cell);
  }

  public int doStartTag() throws JspException {
    // The row must exist before the body runs, because nested cell tags add to it.
    cells = new Vector();
    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    WebTableTag table = (WebTableTag) TagSupport.findAncestorWithClass(this, WebTableTag.class);
    // A row outside a table cannot be placed anywhere, so it fails the page.
    if (table == null) {
      throw new JspException("The webgui:row tag must be inside a webgui:table tag");
    }
    // The Vector itself is handed over. The next doStartTag makes a new one, so rows never share a
    // Vector.
    table.addRow(cells);
    return super.doEndTag();
  }

  /**
   * Dropping cells keeps a reused instance from holding the last row.
   */
  public void release() {
    super.release();
    cells = null;
  }
}
