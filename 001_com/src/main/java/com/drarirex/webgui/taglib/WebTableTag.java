/*
 * Builds a styled HTML table from a JSP tag and its nested rows. doStartTag creates an empty
 * WebTable, rows arrive through addRow while the body runs, and doEndTag applies the width and
 * align attributes and prints the table's markup at the closing tag. release clears the table and
 * both attributes. The class also describes itself for tag library documentation, with an example
 * that shows the JSP markup beside a table built in code.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCell;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebTable;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag is used with cooperating tags webgui:row and webgui:cell to build a
 * stylized table.
 */
public class WebTableTag extends WebGUITag implements TagLibDocumentable {

  //
  // Member variables
  //

  private WebTable table = null;
  /**
   * Raw width attribute text, handed unchanged to the table in doEndTag; the attribute docs allow
   * a percentage, a pixel count or nothing.
   */
  private String width = null;
  /**
   * Raw align attribute; only the exact, case-sensitive strings "center" and "right" change the
   * alignment, and anything else, including null, leaves the table's default.
   */
  private String align = null;

  //
  // Methods
  //

  // This section contains the implementation of other interfaces

  public String getTagName() {
    return "table";
  }

  public String getTagDescription() {
    return "This tag is used with cooperating tags "
        + "webgui:row and webgui:cell to build a stylized table";
  }

  public TagLibAttributeDoc[] getTagLibAttributes() {
    // The length must match the number of entries written through i; adding a third attribute
    // without raising it throws ArrayIndexOutOfBoundsException.
    TagLibAttributeDoc[] attrs = new TagLibAttributeDoc[2];
    int i = 0;
    attrs[i++] = new TagLibAttributeDoc(
        "width",

        "A width of the table (a percentage, number of pixels, or not specified for automatic sizing)",
        false, true);

    attrs[i++] = new TagLibAttributeDoc(
        "align",

        "Values may be \"center\", \"right\", or not specified for the default left alignment",
        false, true);
    return attrs;
  }

  public String getTagBodyDescription() {
    return "A series of one or more webgui:row tags";
  }

  public String getTagExamples(GUIEnvironment guiEnv) {
    StringBuffer sb = new StringBuffer();
    // Opens a group box; the matching end call at the bottom closes it, so everything appended in
    // between appears inside the box.
    sb.append(WebGroupBox.toStartStringBufferStatic(guiEnv,
        "Sample implementation of a table with various cell types and alignments:",
        0,
        5,
        null,
        null,
        -1,
        -1));
    // XMP shows the enclosed tags as literal text, so readers see the JSP source rather than
    // rendered cells.
    sb.append("<XMP>");
    sb.append("<webgui:table>\n");
    sb.append("  <webgui:row>\n");
    sb.append("    <webgui:cell type=\"control\">QBE:</webgui:cell>\n");
    sb
        .append("    <webgui:cell type=\"control\"><input type=text></webgui:cell>\n");
    sb
        .append("    <webgui:cell type=\"control\"><input type=text></webgui:cell>\n");
    sb
        .append("    <webgui:cell type=\"control\"><input type=text></webgui:cell>\n");
    sb.append("  </webgui:row>\n");
    sb.append("  <webgui:row>\n");
    sb.append("    <webgui:cell type=\"head\"></webgui:cell>\n");
    sb.append("    <webgui:cell type=\"head\">First</webgui:cell>\n");
    sb.append("    <webgui:cell type=\"head\">Last</webgui:cell>\n");
    sb.append("    <webgui:cell type=\"head\">Extension</webgui:cell>\n");
    sb.append("  </webgui:row>\n");
    sb.append("  <webgui:row>\n");
    sb
        .append("    <webgui:cell align=\"center\"><input type=checkbox></webgui:cell>\n");
    sb.append("    <webgui:cell>Alex</webgui:cell>\n");
    sb.append("    <webgui:cell>Miller</webgui:cell>\n");
    sb.append("    <webgui:cell align=\"right\">555-555-0100</webgui:cell>\n");
    sb.append("  </webgui:row>\n");
    sb.append("  <webgui:row>\n");
    sb
        .append("    <webgui:cell align=\"center\"><input type=checkbox></webgui:cell>\n");
    sb.append("    <webgui:cell>Jordan</webgui:cell>\n");
    sb.append("    <webgui:cell>Baker</webgui:cell>\n");
    sb.append("    <webgui:cell align=\"right\">555-555-0199</webgui:cell>\n");
    sb.append("  </webgui:row>\n");
    sb.append("</webgui:table>\n");

    sb.append("</XMP>");
    sb.append("<hr>");

    // Cell types: 2 = control, 1 = head, 0 = standard; alignments: 1 = center, 2 = right
    WebTable webTable = new WebTable();
    // Builds rows in code that follow the structure of the listing above, one Vector of WebCell
    // per row, so the table rendered below the rule can be set beside its source.
    Vector row1 = new Vector();
    row1.add(new WebCell(WebCell.CONTROL_CELL, "QBE:"));
    row1.add(new WebCell(WebCell.CONTROL_CELL, "<input type=text>"));
    row1.add(new WebCell(WebCell.CONTROL_CELL, "<input type=text>"));
    row1.add(new WebCell(WebCell.CONTROL_CELL, "<input type=text>"));
    webTable.addRow(row1);
    Vector row2 = new Vector();
    row2.add(new WebCell(WebCell.HEAD_CELL, ""));
    row2.add(new WebCell(WebCell.HEAD_CELL, "First"));
    row2.add(new WebCell(WebCell.HEAD_CELL, "Last"));
    row2.add(new WebCell(WebCell.HEAD_CELL, "Phone"));
    webTable.addRow(row2);
    Vector row3 = new Vector();
    WebCell cell1 = new WebCell(WebCell.GRID_CELL, "<input type=checkbox>");
    cell1.setCellAlign(WebCell.ALIGN_CENTER);
    row3.add(cell1);
    row3.add(new WebCell(WebCell.GRID_CELL, "Alex"));
    row3.add(new WebCell(WebCell.GRID_CELL, "Miller"));
    WebCell cell2 = new WebCell(WebCell.GRID_CELL, "555-555-0100");
    cell2.setCellAlign(WebCell.ALIGN_RIGHT);
    row3.add(cell2);
    webTable.addRow(row3);
    Vector row4 = new Vector();
    WebCell cell3 = new WebCell(WebCell.GRID_CELL, "<input type=checkbox>");
    cell3.setCellAlign(WebCell.ALIGN_CENTER);
    row4.add(cell3);
    row4.add(new WebCell(WebCell.GRID_CELL, "Jordan"));
    row4.add(new WebCell(WebCell.GRID_CELL, "Baker"));
    WebCell cell4 = new WebCell(WebCell.GRID_CELL, "555-555-0199");
    cell4.setCellAlign(WebCell.ALIGN_RIGHT);
    row4.add(cell4);
    webTable.addRow(row4);
    sb.append(webTable.toStringBuffer(guiEnv));

    sb.append(WebGroupBox.toEndStringBufferStatic(guiEnv));

    return sb.toString();
  }

  /**
   * Dropping the reference leaves no rows from this use on the handler.
   */
  private void resetTable() {
    table = null;
  }

  private void initTable() {
    // A new, empty table on every doStartTag, so rows from an earlier use of this handler never
    // carry into the next.
    table = new WebTable();
  }

  private WebTable getTable() {
    return table;
  }

  // Provides a means for row tags to add their data to the table

  public void addRow(Vector row) {
    // Works only between doStartTag and release; called before doStartTag or after release, table
    // is null and this throws NullPointerException.
    table.addRow(row);
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getAlign() {
    return align;
  }

  public void setAlign(String align) {
    this.align = align;
  }

  public int doStartTag() throws JspException {
    // Must run before super.doStartTag and the body, because rows added by the body go into this
    // table.
    initTable();
    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      GUIEnvironment guiEnv = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);

      // The local name hides the field, but both refer to the table filled since doStartTag.
      WebTable table = getTable();
      table.setTableWidth(getWidth());

      // Table alignment: 1 = center, 2 = right
      String align = getAlign();
      // Example: align="Right" matches neither branch, since equals is case-sensitive, so the
      // table keeps its default alignment.
      if ((align != null) && (align.equals("center"))) {
        table.setTableAlign(WebTable.ALIGN_CENTER);
      } else if ((align != null) && (align.equals("right"))) {
        table.setTableAlign(WebTable.ALIGN_RIGHT);
      }

      // Runs after the body has added every row, so the complete table is written where the
      // closing tag stands.
      out.println(table.toStringBuffer(guiEnv));
      return super.doEndTag();
    } catch (Exception e) {
      // This unqualified TagLibUtil is the one in this package, not the com.brivoza class used
      // for the environment above.
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  /**
   * State is cleared after super.release, leaving no table or attributes behind for the next use
   * of the handler.
   */
  public void release() {
    super.release();
    resetTable();

    width = null;
    align = null;
  }
}
