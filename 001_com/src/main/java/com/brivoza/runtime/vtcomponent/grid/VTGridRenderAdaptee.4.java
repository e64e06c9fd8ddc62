package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.Color;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Writes the client-side script for a VTGrid: per-column property arrays, combo box data and
 * per-cell override matrices. Every script variable name ends with the grid's fully qualified id,
 * so each grid on a page gets its own variables.
 */
public class VTGridRenderAdaptee {
    // Instance fields
    private transient IForm mFormOwner;
    private transient JDEGridModel mModel;
    private transient VTGrid mGrid;
    private transient ResourceBundle mBundle = null;

    /**
     * Adds the localized constants for the column menu (hide, freeze, ...) to the grid script.
     * 
     * @param s The target buffer.
     */
    private void addNewGridConstants(StringBuffer s) {
        // The entries are positional, so the order of the appends below is the order the script
        // sees them in.
        s.append("var newConstants = ").append("new Array(").append("\"");
        s.append(Util.getBundleString(mBundle, "JH_HIDE", "Hide"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_UNHIDE", "Unhide"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_FREEZE", "Freeze"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_UNFREEZE", "Unfreeze"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_NOUSERHIDDENCOL", "There is no User Hidden column"));
        s.append("\", \"");

        s.append(Util.getBundleString(mBundle, "JH_FREEZERIGHT", "Cannot Freeze at the right part of the grid"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_FRZEDITGRIDWITHSCROLLING",
                "Please set the horizontal scroll bar to the left most position of the edit grid to use Freeze functionality"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_MORE", "More..."));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_HOVER", "Hover"));
        s.append("\");\n");
    }

    /**
     * Method addColumnProperties.
     * Client script that writes the column properties (flags, colors, fonts, etc)
     * 
     * @param s
     * @param suppressPopupForm
     *            true to hide every column except the tree column
     * @return attribute bits collected over all columns (2 = check box column, 4 = date column)
     */
    protected int addColumnProperties(StringBuffer s, boolean suppressPopupForm) {
        // Every array built here has one entry per grid column, in grid display order, so the
        // client can index all of them by the same position. With zero columns each array comes
        // out as new Array().
        int colCount = mGrid.getGridColumnCount();
        int colsAttributes = 0;
        // Requires the form owner's client to be an OWVirtual; any other client type fails on this
        // cast.
        boolean isAccessibilityMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

        s.append("var colProps").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            // i is the display position and modelColIndex is the model position. Model and column
            // lookups use modelColIndex, but the tree column check below compares against i.
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

            int flag = 0;

            //----------------------------------------------------------------------
            // setting column visibility
            //----------------------------------------------------------------------
            if (!mModel.isColumnVisible(modelColIndex)
                    || (!mGrid.isColumnVisibleInGridFormat(modelColIndex))
                    || ((suppressPopupForm) && (i != mGrid.getTreeColIndex()))) {
                // The column is hidden if the model hides it, if the grid format hides it, or if
                // popup suppression hides it (which applies to every column but the tree column).
                flag |= 0x1;
            }

            //----------------------------------------------------------------------
            // setting the combo box flag for this column if its necessary
            //----------------------------------------------------------------------
            if (colInfo.getVAType() > 0) {
                // Example: VAType 4 with option bit 262144 clear gives 0x2 | 0x400 | 0x8000 =
                // 0x8402. A positive VAType other than 1, 2 or 4 sets only 0x2.
                flag |= 0x2;

                if (colInfo.getVAType() == 1) //type 1
                {
                    flag |= 0x100;
                }
                else if (colInfo.getVAType() == 2) //type 2
                {
                    flag |= 0x200;
                }
                else if (colInfo.getVAType() == 4) //type 4
                {
                    flag |= 0x400;

                    // 262144 is 0x40000. 0x8000 is set only when that option bit is clear.
                    if (!Util.BitTest(colInfo.getColumnOption(), 262144)) {
                        flag |= 0x8000;
                    }
                }
            }

            //----------------------------------------------------------------------
            // setting the QBE grid disable for this column if its necessary
            //----------------------------------------------------------------------
            if (mModel.hasQBE()) {
                if (!mGrid.isQBEColumnEnabled(modelColIndex)) {
                    flag |= 0x4;
                }
            }

            //----------------------------------------------------------------------
            // setting the column enabling for inedit grids if its necessary
            //----------------------------------------------------------------------
            if (!mGrid.isColumnEnabled(modelColIndex)) {
                flag |= 0x8;
            }

            //----------------------------------------------------------------------
            // security-disabled column
            //----------------------------------------------------------------------
            if (colInfo.isSecurityDisableColumn()) {
                flag |= 0x800;
            }

            //----------------------------------------------------------------------
            // sorting enable flag
            //----------------------------------------------------------------------
            if (colInfo.isSortable()) {
                flag |= 0x1000;
            }

            //----------------------------------------------------------------------
            // rendering alignment in grids
            //----------------------------------------------------------------------
            if (colInfo.getJustification() == 4) {
                // Justification values other than 4 and 2 set neither alignment bit.
                flag |= 0x10;
            }
            else if (colInfo.getJustification() == 2) {
                flag |= 0x20;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is a CheckBox Column
            //----------------------------------------------------------------------
            if (colInfo.getType() == 2) {
                // Check box (type 2), type 4 and hyperlink are mutually exclusive here, and the
                // hyperlink bit is set only for columns that are neither of the other two. Each of
                // the first two also records a bit in colsAttributes for the caller.
                flag |= 0x40;

                colsAttributes |= 2;
            }
            else if (colInfo.getType() == 4) {
                flag |= 0x4000;

                colsAttributes |= 4;
            }
            else if (colInfo.isHyperlink()) {
                flag |= 0x80;
            }

            //----------------------------------------------------------------------
            // detecting if the Column can wrap text.
            //----------------------------------------------------------------------
            if (colInfo.wrapText()) {
                flag |= 0x2000;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is required
            //----------------------------------------------------------------------
            if (colInfo.isRequiredEntry()) {
                flag |= 0x10000;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is a icon column
            //----------------------------------------------------------------------
            if (colInfo.isIconColumn()) {
                flag |= 0x20000;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is columnar formatted image
            //----------------------------------------------------------------------
            if ((colInfo.getDDInfo() != null) && (colInfo.getDDInfo().getType() == 9))
            {
                // A column with no DD info gets neither this bit nor the display mask bit.
                flag |= 0x40000;
            }

            //----------------------------------------------------------------------
            // detecting if the Column uses a display mask
            //----------------------------------------------------------------------
            if ((colInfo.getDDInfo() != null) && (colInfo.getDDInfo().getType() == 2)
                    && (colInfo.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))) {
                flag |= 0x80000;
            }

            //----------------------------------------------------------------------
            // take care of hover column in grid data
            //----------------------------------------------------------------------
            OWVirtual vt = (OWVirtual) mFormOwner.getOwClient();
            LoginEnvironment loginEnv = vt.getLoginEnvironment();

            // don't provide hover information for modal forms
            boolean hover = false;

            // Modal forms never get the hover bit, whatever the column settings are.
            if (mFormOwner.isModalDisplay() == false) {
                boolean isPersonalized = colInfo.isHoverEnabled(mFormOwner);
                boolean usesHover = isPersonalized || colInfo.isPopupAssociated();

                // Hover needs a personalized or popup-associated column, and both login settings
                // must allow popups.
                hover = (usesHover && !loginEnv.isUserPopupDisabled() && loginEnv.isSysPopupEnabled());
            }

            if (hover) {
                flag |= 0x100000;
            }

            // Only on platform 5, and only for DD types 9 and 15. A column without DD info is
            // skipped.
            if (loginEnv.getFormFactor().getPlatform() == 5) {
                if (colInfo.getDDInfo() != null) {
                    switch (colInfo.getDDInfo().getType()) {
                        case 9:
                        case 15:
                            flag |= 0x800000;
                            break;
                    }
                }
            }

            // Auto-Suggest Functionality
            if (isAutoSuggestEnabled(colInfo) || isDropDownEnabled(colInfo)) {
                // Drop-down takes precedence over auto-suggest: 0x1000000 and the hot-key bit
                // 0x400000 are never set together.
                flag |= 0x200000;

                if (isDropDownEnabled(colInfo)) {
                    flag |= 0x1000000;
                }
                else if (isAutoSuggestHotKeyRequired(colInfo)) {
                    flag |= 0x400000;
                }
            }

            // In script, new Array(n) with a single number creates n empty slots, not a
            // one-element array. For one column with flag 65 the output is "new Array(1);"
            // followed by "colPropsX[0] = 65;" instead of "new Array(65)".
            if (colCount == 1) {
                s.append("1");
                s.append(");\n");
                s.append("colProps").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(flag).append(";\n");
            }
            else {
                s.append(flag);
            }
        }

        // In the single-column case the array was already closed inside the loop.
        if (colCount != 1) {
            s.append(");\n");
        }

        //---------------------------------------------------------------
        // writing the array of column values maxLength
        //---------------------------------------------------------------
        if ((!mModel.isEditable()) && (!mModel.hasQBE())) {
            // disabled editable grid
            s.append("var colMaxLen").append(mGrid.getFullyQualifiedId()).append(" = null;");
        }
        else {
            // Only editable or QBE grids get per-column lengths. Otherwise the client receives
            // colMaxLen as null and has to check for null before indexing.
            s.append("var colMaxLen").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

            for (int i = 0; i < colCount; i++) {
                int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

                if (i != 0) {
                    s.append(",");
                }

                ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

                // Same single-number rule as for colProps, since the lengths are numbers.
                if (colCount == 1) {
                    s.append("1");
                    s.append(");\n");
                    s.append("colMaxLen").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(OWFormatValidator.CalculateDisplayLength(colInfo.getDDInfo(), false)).append(";\n");
                }
                else {
                    s.append(OWFormatValidator.CalculateDisplayLength(colInfo.getDDInfo(), false));
                }
            }

            if (colCount != 1) {
                s.append(");\n");
            }
        }

        s.append("var colColors").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            Color color = mGrid.getColumnBackgroundColor(modelColIndex);

            // A column with no background color still gets an empty string, which keeps its slot.
            s.append('"');

            if (color != null) {
                s.append(Statics.convertColorToHexString(color));
            }

            s.append('"');
        }

        s.append(");\n");

        //---------------------------------------------------------------
        // writing the array of minimum input characters for AutoSuggest
        //---------------------------------------------------------------

        s.append("var autoSuggestMinChars").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

            if (i != 0) {
                s.append(",");
            }

            s.append(getAutoSuggestMinCharacters(colInfo));
        }

        s.append(");\n");

        String colorName = null;

        // colColorName is declared only in accessibility mode. In any other mode the client has no
        // such variable.
        if (isAccessibilityMode) {
            s.append("var colColorName").append(mGrid.getFullyQualifiedId()).append(" = new Array(");

            for (int i = 0; i < colCount; i++) {
                int modelColIndex = mGrid.convertGridColumnToModelColumn(i);
                if (i != 0) {
                    s.append(",");
                }
                Color color = mGrid.getColumnBackgroundColor(modelColIndex);

                s.append('"');
                if (null != color) {

                    colorName = color.getColorName();
                    s.append(colorName);

                }
                s.append('"');
            }
            s.append(");\n");
        }

        s.append("var colFonts").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            s.append('"');
            s.append(getColumnFontTag(modelColIndex, mGrid));
            s.append('"');
        }

        s.append(");\n");

        // check box columns present
        if ((colsAttributes & 2) == 2) {
            // colCheckOn and colCheckOff are declared only when at least one check box column
            // exists. The returned bits tell the caller whether they were written.
            insertCheckBoxOnOffValues(s, colCount);
        }

        return colsAttributes;
    }

    /**
     * Writes two arrays parallel to the grid column order. Check box columns carry their on and
     * off values as strings, and every other column gets null to keep the positions aligned.
     */
    private void insertCheckBoxOnOffValues(StringBuffer s, int colCount) {
        // pass the Grid DataType Check Box on values
        s.append("var colCheckOn").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);
            if (colInfo.getType() == 2) {
                String onValue = mModel.getColumnInfo(modelColIndex).getOnValue().toString();
                s.append("\"");
                // The quote is turned into &quot; so that it cannot end the string literal.
                s.append(Statics.replace(onValue, "\"", "&quot;"));
                s.append("\"");
            }
            else {
                s.append("null");
            }
        }
        s.append(");\n");

        // pass the Grid DataType Check Box off values
        s.append("var colCheckOff").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);
            if (colInfo.getType() == 2) {
                String offValue = mModel.getColumnInfo(modelColIndex).getOffValue().toString();
                s.append("\"");
                s.append(Statics.replace(offValue, "\"", "&quot;"));
                s.append("\"");
            }
            else {
                s.append("null");
            }
        }
        s.append(");\n");
    }

    /**
     * The following function send the combobox data to the client
     * 
     * @param s
     * @param row
     * @param col
     * @param skipPipes
     *            false to write the data as script arrays, true to write it with pipe separators
     */
    public void insertComboBoxData(StringBuffer s, int row, int col, boolean skipPipes) {
        // Example: selected index 1, display ["A","B"], keys ["a","b"]. Script form gives new
        // Array("1",new Array("A","B"),new Array("a","b")), and pipe form gives
        // 1=||=A=|=B=||=a=|=b.
        int i = 0;
        int selIndex = -1;
        final String EXTERNAL_PIPE = "=||=";
        final String INTERNAL_PIPE = "=|=";
        ArrayList display = new ArrayList();

        // For a private cell the display list is a single string of asterisks as wide as the
        // column, and the selected index is 0. The key array below is still written in full from
        // the row's model.
        if (mGrid.isGridCellDataPrivate(row, col)) {
            // Grid Cell data is private
            int width = OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(col).getDDInfo(), false);
            display.add(Statics.getAsterisk(width));
            selIndex = 0;
        }
        else {
            selIndex = mGrid.getECBSelectedIndexAt(row, col);
            mGrid.getComboBoxItemData(row, col, display);
        }

        int count = display.size();

        if (!skipPipes) {
            s.append("new Array(").append("\"");
        }

        // Append the selected index to the first column
        s.append(selIndex);

        if (!skipPipes) {
            s.append("\",");
        }

        // Write the beginning of the display values array
        if (!skipPipes) {
            s.append("new Array(");
        }
        else {
            // In pipe form, =||= separates the three sections and =|= separates the items within a
            // section.
            s.append(EXTERNAL_PIPE);
        }

        for (i = 0; i < count; i++) {
            if (i != 0) {
                if (!skipPipes) {
                    s.append(",");
                }
                else {
                    s.append(INTERNAL_PIPE);
                }
            }

            // Trailing blanks are stripped from display text only, not from keys.
            String item = Statics.stripTrailingBlanks(display.get(i).toString());

            if (!skipPipes) {
                // modify the ecb string that can be inserted into the html file
                // check for \ and "

                item = Statics.replace(item, "\\", "\\\\");
                // This has to run after backslashes are doubled. In the reverse order, the
                // backslash added before the quote would itself be doubled, and the quote would
                // close the literal.
                item = Statics.replace(item, "\"", "\\\"");

                // check for </script>
                item = HTMLEncoder.escapeEndTag(item, "</script>");
            }

            // check for CR LF, tab, form feed and backspace.
            item = Statics.replace(item, "\r\n", " ");
            // Control characters are replaced by spaces in both formats. Script escaping and
            // end-tag escaping apply only to the script form.
            item = Statics.replace(item, "\t", " ");
            item = Statics.replace(item, "\f", " ");
            item = Statics.replace(item, "\b", " ");

            if (!skipPipes) {
                s.append("\"");
            }

            s.append(item);

            if (!skipPipes) {
                s.append("\"");
            }
        }

        if (!skipPipes) {
            s.append("),");
        }

        // Write the beginning of the second array
        // (values that the javascript send back)
        if (!skipPipes) {
            s.append("new Array(");
        }
        else {
            s.append(EXTERNAL_PIPE);
        }

        // Keys come from the row's combo box model, not from the display list, so the two sections
        // can differ in length (for example for a private cell).
        JDEComboBoxModel ecbm = mModel.getRow(row).getECBModel(col);

        for (i = 0; i < ecbm.getSize(); i++) {
            if (i != 0) {
                if (!skipPipes) {
                    s.append(",");
                }
                else {
                    s.append(INTERNAL_PIPE);
                }
            }

            String temp = "";

            try {
                // If this throws, temp stays "", so the slot still holds its position in the key
                // array.
                temp = ecbm.getKeyAtIndex(i).toString();

                // escape the special characters
                temp = Statics.replace(temp, "\\", "\\\\");
                // Keys are escaped in both formats, whereas display text is escaped only in the
                // script form.
                temp = Statics.replace(temp, "\"", "\\\"");
            }
            catch (ComboBoxException ce) {
                // do nothing
            }

            if (!skipPipes) {
                s.append("\"");
            }

            s.append(temp);

            if (!skipPipes) {
                s.append("\"");
            }
        }

        if (!skipPipes) {
            s.append("))");
        }
    }

    /** 
     * Writes the sparse matrix of cell names used for accessibility
     * as client side script.
     * @param s StringBuffer to hold the client side script.
     * @param cells map from grid cell (row, column) to cell name.
     * @param rowStart number of the first row of data in the file 
     *              (0 unless scrolled down).
     * @param rowEnd number of the last row in the file.
     */

    protected void insertCellSparseMatricesForAccess(StringBuffer s, HashMap cells,
            int rowStart, int rowEnd) {
        // orCN is always declared, even when there are no names, so the client can reference it.
        if (cells.isEmpty()) {
            s.append("var orCN").append(mGrid.getFullyQualifiedId()).append("= new Array();\n");
        }
        else {
            // for each row in the data, set up an array 
            s.append("var orCN").append(mGrid.getFullyQualifiedId()).append("= new Array(");

            // Creates one empty inner array per row from rowStart through rowEnd inclusive. If
            // rowEnd < rowStart, none are created.
            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array()");
            }

            s.append(");\n");

            // for cells with data, set the value
            Iterator it = cells.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                // Point.x is the absolute row and y is the column. Example: rowStart 20 and a key
                // at (23,5) write orCNX[3][5]. Every key's x must lie within rowStart..rowEnd, or
                // the inner array will not exist in the script.
                s.append("orCN").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(cells.get(p)).append("';");
            }

            s.append('\n');
        }
    }

    /** 
     * Writes the sparse matrices of cell color, font and property
     * overrides as client side script.
     * @param s StringBuffer to hold the client side script.
     * @param colors color array which maps grid cells to colors.
     * @param fonts font array which maps grid cells to fonts.
     * @param props properties array which maps grid cells to user-defined
     *              values in cell delegates.
     * @param rowStart number of the first row of data in the file 
     *              (0 unless scrolled down).
     * @param rowEnd number of the last row in the file.
     */

    protected void insertCellSparseMatrices(StringBuffer s, HashMap colors,
            HashMap fonts, HashMap props, int rowStart, int rowEnd) {
        // Colors, fonts and properties each use the same layout: an outer array with one inner
        // array per row, followed by assignments for each override.
        if (!colors.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orC").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the colors array
            Iterator it = colors.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                s.append("orC").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(colors.get(p)).append("';");
            }

            s.append('\n');
        }
        else {
            s.append("var orC").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(").append(");\n");
        }

        if (!fonts.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orF").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the Fonts array
            Iterator it = fonts.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                s.append("orF").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(fonts.get(p)).append("';");
            }

            s.append('\n');
        }
        else {
            s.append("var orF").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(").append(");\n");
        }

        if (!props.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orP").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the Properties array
            Iterator it = props.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                // Property values are written unquoted, so each one must already be a valid script
                // expression. Colors and fonts are wrapped in single quotes.
                s.append("orP").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]=").append(props.get(p)).append(";");
            }

            s.append('\n');
        }
        else {
            s.append("var orP").append(mGrid.getFullyQualifiedId()).append("=").append("new Array(").append(");\n");
        }
    }

    /**
     * If a row is visible, write the row's values as a script array.
     * Otherwise, insert a "null" entry in this row's position and only
     * collect its override properties.
     * 
     * @param colored
     *            map that collects cell color overrides
     * @param fonts
     *            map that collects cell font overrides
     * @param props
     *            map that collects cell property overrides
     */
    protected void insertRowData(StringBuffer s, int i, HashMap colored, HashMap fonts, HashMap props,
            boolean isDemoMode) {
        // A row not visible for rendering still takes a null slot, which keeps the later rows at
        // their positions, and its overrides are still collected.
        if (!mGrid.isRowVisibleForRendering(i)) {
            s.append("null");

            populateOverrideProperties(i, colored, fonts, props);

            return;
        }

        // If row is visible, add its elements.
        s.append("new Array(");
        renderGridRowData(s, i, colored, fonts, props, isDemoMode, false);
        s.append(")");
    }
}
