package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.Color;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * Renders the HTML 3.2 form of a VTGrid.
 */
public class VTGridRenderAdaptee {

    private transient JDEGridModel mModel;
    private transient VTGrid mGrid;
    private transient ResourceBundle mBundle = null;

    /**
     * Insert the components for the QBE line
     * 
     * @param s
     * @param iLeading
     */
    private void insertQBEHTML32(PrintWriter s, int iLeading) {
        if (mModel.hasQBE()) {
            s.println("<TR VALIGN=TOP BGCOLOR='#EDF6FF'>"); // start off the
            // row
            // Add the row selection column
            if (!mGrid.isHideRowSelector()) {
                // The leading cells must line up with the title row and the data rows. With row
                // labels shown, the selector and the move-icon column take two cells, so one
                // spanning cell covers both. Without labels, only the selector cell is left.
                if (!mModel.hideRowLabels()) {
                    s.print("<TD colspan=2>&nbsp;</TD>");
                } else {
                    s.println("<TD>&nbsp;</TD>");
                }

            }
            if (iLeading >= 1) {
                s.print("<TD>&nbsp;</TD>");
            }
            final int columns = mGrid.getGridColumnCount();
            // treeLoop, NodeName column
            if (mGrid.getTreeColIndex() >= 0) {
                // The tree column is written first, then every other column in grid order,
                // skipping the tree index. The title row and the data rows use the same order, so
                // each cell stays under its title.
                insertQBEHTML32(s, true, mGrid.getTreeColIndex());
            }
            // Print the QBE fields
            for (int c = 0; c < columns; c++) {
                if (c != mGrid.getTreeColIndex()) {
                    insertQBEHTML32(s, false, c);
                }
            }
            s.println("</TR>");
        }
    }

    /**
     * Adds an individual QBE cell
     * 
     * @param s
     * @param isTreeColumn a boolean
     * @param c
     */
    private void insertQBEHTML32(PrintWriter s, boolean isTreeColumn, int c) {
        // c is a gridColumn, not modelColumn
        int ic = mGrid.convertGridColumnToModelColumn(c);
        int iWidth = mGrid.getColumnWidth(ic);
        // The tree column is always written, even when hidden
        if ((!mModel.isColumnVisible(ic) || iWidth <= 0) && !isTreeColumn) {
            return;
        }
        final ColumnInfo info = mModel.getColumnInfo(ic);
        final byte vaType = info.getVAType();

        // Make room for the visual assist button
        if (vaType == 3) {
            // A visual-assist column (VA type 3) loses 17 pixels for the 17x17 button, with a
            // floor of 16. Width 100 gives 83; width 30 gives 13, which is raised to 16.
            iWidth -= 17;
            if (iWidth <= 16) {
                iWidth = 16;
            }
        }

        int iMax = OWFormatValidator.CalculateDisplayLength(info.getDDInfo(),
                true);
        int iScale = mGrid.tfScale(iWidth, true);

        final String curVal = mGrid.getQBERenderDisplayValue(ic);
        // The trimmed copy only decides whether the value is blank. The text written out is the
        // untrimmed value, so leading and trailing spaces survive.
        String strValue = null;
        if (curVal != null) {
            strValue = curVal.toString().trim();
        }

        s.print("<TD ");
        if (!(info.wrapText())) {
            s.print("NOWRAP");
        }
        s.print(">");
        // if the column is not enabled, just print the value, nothing in
        // entry field
        if (!mGrid.isQBEColumnEnabled(ic)) {
            // A QBE column that is not enabled shows its value in grey text with no input, so
            // nothing is submitted for that column.
            s.print("<FONT COLOR=#808080>");
            if (strValue != null && strValue.length() > 0) {
                s.print(HTMLEncoder.encode(curVal));
            } else {
                s.print("&nbsp;");
            }
            s.print("</FONT>");
        } else {
            // Build the input text field for column
            // Add the Identifying Label for this element for 508 compliance

            s.print("<LABEL FOR=\"qbe" + mGrid.getFullyQualifiedId() + "." + c
                    + "\">");

            s.print("<span STYLE=\"display:none;\">");
            s.print(Util.getBundleString(mBundle, "HOTKEY_GRID_QBE_ENTER",
                    "Enter in QBE"));
            s.print("</SPAN></LABEL>");

            // NAME and id are both qbe<grid id>.<grid column>. The hidden label above and the
            // visual-assist link below address the field by this same string, so all three must
            // change together. c is the grid column here, while width, enabled state and value are
            // looked up by the model column ic.
            s.print("<INPUT TYPE=text" + " NAME=qbe"
                    + mGrid.getFullyQualifiedId() + "." + c + " size="
                    + iScale);
            // Not necessary for the form submission but for later access
            // to the element if needed
            s.print(" id=qbe" + mGrid.getFullyQualifiedId() + "." + c);

            if (strValue != null && strValue.length() > 0) {
                s.print(" value=\"" + HTMLEncoder.encode(curVal) + "\"");
            }
            // Display length is computed with true for the QBE field; the edit cells call the same
            // routine with false.
            s.print(" MAXLENGTH=" + iMax);

            s.print(" onfocus=\"setActiveElement(this)\"");

            s.print(" onchange=\"markExitedByName(this.name)\"");
            s.print(">"); // close off front end
            // If need be, put in visual assist button
            if (vaType == 3) {
                // TABINDEX=-1 keeps the assist link out of the tab order, so tabbing moves from
                // field to field.
                s.print("<A TABINDEX=-1 HREF=\"javascript:onClick=oc('qbe"
                        + mGrid.getFullyQualifiedId() + "." + c + "')\">");
                final String desc = Util.getBundleString(mBundle,
                        "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
                s
                        .print("<IMG border=0 "
                                + "width=17 height=17 "
                                + "SRC="
                                + getResourceUrlBuilder().createUrl(
                                        "/img/va1.gif").toString() + " alt=\""
                                + desc + "\" " + "NAME=vaqbe"
                                + mGrid.getFullyQualifiedId() + "." + c
                                + "></A>");
            }
        }
        s.println("</TD>");
    }

    /**
     * Adds the column titles to the output stream
     * 
     * @param s
     * @param sColor
     * @param iLeading
     */
    private void addColumnTitlesHTML32(PrintWriter s, String sColor, int iLeading) {

        // The Title Row
        s.print("<TR BGCOLOR=");
        s.print(sColor);
        s.println(">");
        // The row header gets a blank cell above the selector and, when row labels are shown, the
        // attachment link above the move-icon column, matching insertRowHeaderHTML32.
        if (!mGrid.isHideRowSelector()) {
            s.print("<TD>&nbsp;</TD>");
            if (!mModel.hideRowLabels()) {
                s.print("<TD>");
                s
                        .print("<A href=\"javascript:onClick=oc('mochk"
                                + mGrid.getFullyQualifiedId() + "')\">");
                s.print("<img border=0 align=absbottom width=17 height=17 ");
                String desc = Util.getBundleString(mBundle, "JH_ATTACHMENT",
                        "Attachment");
                s.print("src='"
                        + getResourceUrlBuilder().createUrl(
                                "/img/attachfind.gif").toString() + "' alt=\""
                        + desc + "\">");
                s.print("</A>");
                s.print("</TD>");
            }
        }
        if (iLeading >= 1) {
            s.print("<TD>&nbsp;</TD>");
        }
        // The tree column is written first, then the remaining columns.
        final int columns = mGrid.getGridColumnCount();
        if (mGrid.getTreeColIndex() >= 0) {
            addColumnTitlesHTML32(s, true, mGrid.getTreeColIndex());
        }
        for (int c = 0; c < columns; c++) {
            if (c != mGrid.getTreeColIndex()) {
                addColumnTitlesHTML32(s, false, c);
            }
        }
        s.println("</TR>");
    }

    /**
     * Add a column title to the output stream
     * 
     * @param s
     * @param isTreeColumn a boolean
     * @param c
     */
    private void addColumnTitlesHTML32(PrintWriter s, boolean isTreeColumn,
            int c) {

        // Skip the print if the column is invisible.
        int ci = mGrid.convertGridColumnToModelColumn(c);
        final String css = mGrid.getEncodedColumnName(ci);
        String sTitle = css;
        // The name is already encoded, so newlines are swapped for <BR> afterwards; swapping first
        // would encode the tag.
        if (css != null && css.length() > 0) {
            sTitle = Statics.replace(css, "\n", "<BR>");
        }
        final int iWidth = mGrid.getColumnWidth(ci);

        if ((!mModel.isColumnVisible(ci) || iWidth <= 0) && !isTreeColumn) {
            return;
        }

        s
                .print("<TD VALIGN=BOTTOM WIDTH="
                        + iWidth
                        + "><B><FONT COLOR='#3C3C3C'>");
        // sTitle is written without further encoding because it was encoded above.
        s.print(sTitle);
        s.println("</FONT></B></TD>");
    }

    /**
     * Insert the row header: the row selector, the row icon and the leading
     * link icon.
     * 
     * @param s writer to output to
     * @param iRow current row you are working on
     * @param sImg image of the row icon
     * @param iRS 1=checkbox selector, otherwise radio selector
     * @param iLastRow highest row index
     * @param iLeading 0=none 1=link
     * @param bAltRowColor alternate row color flag
     * @param rowColor background color of the row
     */

    private void insertRowHeaderHTML32(PrintWriter s, int iRow, String sImg,
            int iRS, int iLastRow, int iLeading, boolean bAltRowColor,
            String rowColor) {
    	MafletResourceUrlBuilder builder = this.getResourceUrlBuilder();
        // start of row
        s.print("<TR VALIGN=CENTER BGCOLOR=");
        s.print(rowColor);
        s.println(">");
        if (!mGrid.isHideRowSelector()) {
            s.print("<TD NOWRAP>");
            // add the checkbox or radio button for row selection;
            // its value is the row id
            s.print("&nbsp;<INPUT TYPE=");
            if (iRS == 1) {
                s.print("checkbox");
            } else {
                s.print("radio");
            }

            // Every row's selector shares the NAME grs<grid id>, so radio buttons form one group
            // and only one row can be picked. With checkboxes, each checked row submits its own
            // index as a value of that name.
            s.print(" NAME=grs" + mGrid.getFullyQualifiedId() + " ID=grs"
                    + mGrid.getFullyQualifiedId() + " VALUE=" + iRow);
            // Need to check if current Row is row selected
            if (mGrid.isRowSelected(iRow)) {
                s.print(" checked");
            }
            s.print(" onfocus=\"setActiveElement(this)\"");
            // The exit marker is rowSelect<grid id>.<row>, not the input name, so the row is
            // identified in the marker itself.
            s.print(" onclick=\"markExitedByName('rowSelect"
                    + mGrid.getFullyQualifiedId() + "." + iRow + "')\"");

            s.print(">");

            s.print("<LABEL FOR=\"grs" + mGrid.getFullyQualifiedId() + "\">");

            s.print("<span STYLE=\"display:none;\">");
            s.print(Util.getBundleString(mBundle, "ROW_SELECTOR",
                    "Row Selector"));
            s.print("</SPAN></LABEL>");
            s.print("</TD>");
            // Identify the "move" icon
            if (!mModel.hideRowLabels()) {
                s.print("<TD>");
                String desc = Util.getBundleString(mBundle,
                        "ICON_ALT_DESC", "Icon");

                s
                        .print("<A href=\"javascript:onClick=oc('mov"
                                + mGrid.getFullyQualifiedId() + "." + iRow
                                + "')\">");

                s
                        .print("<IMG border=0 align=absbottom width=17 height=17 SRC='"
                                + builder.createUrl(sImg).toString()
                                + "' alt=\"" + desc + "\"></A>");

                s.print("</TD>");
            } // End of insert for move

        }

        // Special static link icon - show only for this case
        if (iLeading >= 1) {

            s.print("<TD>");

            // Identify When last row for popup preparation
            if (iRow == iLastRow) {
                s
                        .print("<A HREF=\"javascript:onClick=oc('EOL"
                                + mGrid.getFullyQualifiedId()
                                + "."
                                + iRow
                                + "')\"><img src='"
                                + builder.createUrl("/img/next.gif")
                                        .toString()
                                + "' alt=\""
                                + Util.getBundleString(mBundle, "JH_SELECT",
                                        "Select") + "\" border=0></A>");
            } else {
                s
                        .print("<A HREF=\"javascript:onClick=oc('egr"
                                + mGrid.getFullyQualifiedId()
                                + "."
                                + iRow
                                + "')\"><img src='"
                                + builder.createUrl("/img/edit.gif")
                                        .toString() + "' alt=\""
                                + Util.getBundleString(mBundle, "JH_EDIT",
                                        "Edit") + "\" border=0></A>");
            }

            s.print("</TD>");
            // End of insert icon static
        }
    }

    /**
     * Insert the cells of one grid row.
     * 
     * @param out
     * @param r row
     * @param action
     * @param includeQBE
     * @param forQuery if true we are writing the grid for doing a query. If
     *                false we are building the grid for a result of a query
     */
    private void insertGridRowHTML32(PrintWriter out, int r, int action,
            boolean includeQBE, boolean forQuery) {
        int iColumns = mGrid.getGridColumnCount();

        // treeLoop, NodeName column
        if (mGrid.getTreeColIndex() >= 0) {
            insertGridRowHTML32(out, forQuery, true, mGrid.getTreeColIndex(), r);
        }
        for (int c = 0; c < iColumns; c++) {
            if (c != mGrid.getTreeColIndex()) {
                insertGridRowHTML32(out, forQuery, false, c, r);
            }
        }
    }

    /**
     * Adds a single cell to a row
     * 
     * @param out
     * @param forQuery a boolean
     * @param isTreeColumn a boolean
     * @param c
     * @param r
     */
    private void insertGridRowHTML32(PrintWriter out, boolean forQuery,
            boolean isTreeColumn, int c, int r) {

        String data = null;
        Color jdeColor = null;
        int w = 0;
       
        // Only the row holding the focused cell gets input fields. Other rows are written as text
        // unless the grid is written for a query.
        int currentCellModelRow = mGrid.mGridFocusManager.getCurrentCellModelRow();

        int iColumns = mGrid.getGridColumnCount();
        boolean bEnable = mModel.isEditable() && mGrid.isEnabled();
        boolean ok = (r < mGrid.getModelRowCount());
        int mr = -1;
        if (ok) {
            mr = r;
        }

        int ci = mGrid.convertGridColumnToModelColumn(c);
        w = mGrid.getColumnWidth(ci);
        if ((!mModel.isColumnVisible(ci) || w <= 0) && !isTreeColumn) {
            return;
        }

        // A row past the model row count on the query form gets an empty value and, below, the
        // column background instead of a cell color.
        if (mr == -1 && forQuery) {
            data = "";
        } else if ((mModel.getColumnInfo(ci).isDataMasked())
                && (!mModel.isIconColumn(ci))) {
            data = mGrid.getModelMaskedValueAt(mr, ci);
        } else {
            data = mGrid.getModelDisplayValueAt(mr, ci);
        }

        ColumnInfo info = mModel.getColumnInfo(ci);

        // Double the backslashes in the cell value
        data = Statics.replace(data, "\\", "\\\\");

        if (mr != -1) {

            // Error level 1 uses the error color, and levels 2 and 3 the warning color. Any other
            // level keeps the cell's own background. With no model row and not for a query, no
            // BGCOLOR is written.
            int errorLevel = mGrid.getErrorLevel(mr, ci);
            if (errorLevel == 1) {
                jdeColor = Constants.ERROR_COLOR;
            } else if (errorLevel == 2
                    || errorLevel == 3) {
                jdeColor = Constants.WARNING_COLOR;
            } else {
                jdeColor = mGrid.getBackgroundColor(mr, ci);
            }
        }
        else if (forQuery) {
            jdeColor = mGrid.getColumnBackgroundColor(ci);
        }

        boolean isEditable = false;
        // An input is written only when the model is editable, the grid is enabled, the column is
        // editable, and the row is either the focused row or the query row. r is compared directly
        // with the model row of the focused cell.
        if (bEnable
                && (r == currentCellModelRow || forQuery)
                && mGrid.isColumnEditable(ci)) {
            isEditable = true;
        } else {
            isEditable = false;
        }

        // Checkbox, hyperlink and icon column types are dispatched before editability, so these
        // types never get a text input here. Type 6 icons follow the column's enabled state; type
        // 5 icons are always written disabled.
        if (info.getType() == 2) { // checkbox
            addCheckBoxHTML32(out, r, c);
        } else if (info.getType() == 3) { // hyperlink
            addHyperLinkHTML32(out, data, r, c, info.wrapText());
        } else if (info.getType() == 6) { // localized static icon
            addIconHTML32(out, data, r, c, info.wrapText(), mGrid
                    .isColumnEnabled(ci));
        } else if (info.getType() == 5) { // static icon
            addIconHTML32(out, data, r, c, info.wrapText(), false);
        } else if (isEditable) {
            int iMax = OWFormatValidator.CalculateDisplayLength(info
                    .getDDInfo(), false);
            byte vaType = info.getVAType();
            // Make room for the visual assist button
            if (vaType == 3) {
                w -= 17;
                if (w <= 16) {
                    w = 16;
                }
            }

            // gce<grid id>.<row>.<grid column> is also the name of a checkbox cell's hidden field
            // and the key passed to oc for visual assist.
            String sControlName = "gce" + mGrid.getFullyQualifiedId()
                    + "." + r + "." + c;
            out.print("<TD");
            if (jdeColor != null) {
                out.print(" BGCOLOR=" + Statics.convertColorToHexString(jdeColor));
            }
            if (!(info.wrapText())) {
                out.print(" NOWRAP");
            }
            // Only non-blank values are encoded; a blank value is written into VALUE as it is.
            if (data.trim().length() > 0) {
                data = HTMLEncoder.encode(data);
            }
            // Will use &nbsp; to help get space in UI
            out.print(" >&nbsp;<INPUT NAME=");

            out.print(sControlName);
            out.print(" SIZE=");

            // Place the calculated size
            out.print(mGrid.tfScale(w, true));

            out.print(" VALUE=\"");
            out.print(data);
            out.print("\" MAXLENGTH=");
            out.print(iMax);
            out.print(" onfocus=\"setActiveElement(this); this.select()\"");
            // With post-on-column set, a change also calls oc('') right after marking the exit, so
            // every edit in this column posts at once.
            if (info.getPostOnColumnFlag()) {
                out.print(" onchange=\"markExitedByName(this.name);oc('')\"");
            } else {
                out.print(" onchange=\"markExitedByName(this.name)\"");
            }

            if (vaType == 3) {
                String desc = Util.getBundleString(mBundle,
                        "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
                out.print("><A TABINDEX=-1 HREF=\"javascript:onClick=oc('"
                        + sControlName + "')\">" + "<IMG "
                        + "border=0 width=17 height=17 SRC="
                        + getResourceUrlBuilder().createUrl("/img/va1.gif")
                                .toString() + " alt=\"" + desc + "\">"
                        + "</A>");
            } else {
                out.print(">");
            }
            out.println("</TD>");
        } else { // just a data cell
            int iAlign = info.getJustification();

            String sData;
            // Blank data becomes &nbsp; so the cell is never empty.
            if (data.trim().length() == 0) {
                sData = "&nbsp;";
            } else {
                sData = HTMLEncoder.encode(data);
            }

            out.print("<TD ");

            if (!(info.wrapText())) {
                out.print("NOWRAP");
            }

            if (jdeColor != null) {
                out.print(" BGCOLOR=" + Statics.convertColorToHexString(jdeColor));
            }

            // Justification 4 is right and 2 is centre; anything else keeps the default left
            // alignment.
            if (iAlign == 4) { // right
                out.print(" ALIGN=right");
            } else if (iAlign == 2) { // center
                out.print(" ALIGN=center");
            } //else leave it at default left

            out.print(">");

            String szStartTag = getCellStartFontString32(mr,
                    ci, mGrid);
            String szEndTag = "";
            // The end tag is fetched only when a start tag was written, so the two always pair.
            if (szStartTag.length() > 0) {
                szEndTag = getCellEndFontString(mr,
                        ci, mGrid);
            }
            out.print(szStartTag);
            out.print(sData);
            out.print(szEndTag);
            out.println("</TD>");
        }
    }

    /**
     * Adds a select cell
     * 
     * @param out
     * @param r
     * @param c
     */
    private void addCheckBoxHTML32(PrintWriter out, int r, int c) {
        boolean bChecked = false;
        // For a row past the model row count the value stays empty, and isCellEditable is asked
        // with row -1.
        boolean ok = (r < mGrid.getModelRowCount());
        int ci = mGrid.convertGridColumnToModelColumn(c);
        String data = "";
        int mr = -1;
        if (ok) {
            mr = r;
            data = mGrid.getModelDisplayValueAt(mr, ci);
        }

        String txt = "gce" + mGrid.getFullyQualifiedId() + "." + r + "." + c;
        String sCheckBox = "chk" + mGrid.getFullyQualifiedId() + "." + r + "."
                + c;
        // Checked when the value equals the column's on value
        if (data.equals(mModel.getColumnInfo(ci).getOnValue().toString())) {
            bChecked = true;
        }
        if (mModel.isCellEditable(mr, ci)) {
            // Escape the double quotes in the on and off values
            String onValue = Statics.replace(mModel.getColumnInfo(ci)
                    .getOnValue().toString(), "\"", "&quot;");
            String offValue = Statics.replace(mModel.getColumnInfo(ci)
                    .getOffValue().toString(), "\"", "&quot;");
            
            // Identifying Label for this element for 508 compliance
			out.print("<TD NOWRAP ALIGN=middle>");
			out.print("&nbsp;<INPUT TYPE=checkbox NAME=" + sCheckBox + " ID=" + sCheckBox);
			
			if (bChecked) {
				out.print(" CHECKED");
			}
			out.print(" onClick=gridCheckClick(" + r + "," + c + ",this,");
			out.print("\"" + onValue + "\"");
			out.print(",");
			out.print("\"" + offValue + "\"");
			out.print(")>");
			
			 out.print("<LABEL FOR=\"" + sCheckBox +"\">");
			    out.print("<span STYLE=\"display:none;\">");
			    out.print(Util.getBundleString(mBundle, "ROW_SELECTOR", "Row Selector"));
			    out.print("</SPAN></LABEL>");
			// The hidden field carries the on or off value under the gce name used by text cells.
			// Its starting value matches the box's state.
			out.print("<INPUT TYPE=hidden NAME=" + txt + " VALUE=\"");
			if (bChecked) {
				out.print(onValue);
			} else {
				out.print(offValue);
			}
			out.println("\"></TD>");
        } else {
            // A cell that is not editable shows a check image with no input, so nothing is
            // submitted for it.
            out.print("<TD NOWRAP");
            out.print(" ALIGN=middle>");
            out.print("<IMG width=17 height=12 NAME=" + sCheckBox
                    + "  SRC=");

            // Put the appropriate gif for the check state
            if (bChecked) {
                out.print(getResourceUrlBuilder().createUrl("/img/check1.gif").toString());
                out.print(" alt=\"" + Util.getBundleString(mBundle,
                        "CHECK_BOX_SELECTED_ALT_DESC", "Check Box Selected")
                        + "\">");
            } else {
                out.print(getResourceUrlBuilder().createUrl("/img/check0.gif").toString());
                out.print(" alt=\"" + Util.getBundleString(mBundle,
                        "CHECK_BOX_UNSELECTED_ALT_DESC",
                        "Check Box Selection Off")
                        + "\">");
            }
            out.println("</TD>");
        }
    }

}
