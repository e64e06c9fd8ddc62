package com.brivoza.runtime.vtcomponent.grid;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTAppRecoveryForm;

import java.awt.Point;
import java.util.ResourceBundle;

/**
 * Renders a grid into browser-side script and markup: focus, hidden and
 * frozen columns, QBE values, column widths and titles, font tags, and
 * the localized constants table.
 */
public class VTGridRenderAdaptee
{
    // instance variables
    private transient ResourceBundle mBundle  = null;
    private transient VTGrid           mGrid    = null;
    private transient JDEGridModel    mModel   = null;
    private transient IForm        mFormOwner = null;  

    /**
     * Returns the script that sets focus on the current grid cell.
     *
     * @return StringBuffer  the script to set the focus on a cell/row, or null if none is needed
     */
    public StringBuffer getScriptToSetFocusOnGridCell(boolean isInitFocus)
    {
        // no focus script for PSYNC grids
        if (mGrid instanceof VTPSYNC)
            return null;

        StringBuffer buf = null;

        // get the currentFocus from the grid
        Point ptFocus = null;

        // only when the grid itself is the focused control
        if (mGrid.getFormOwner().getFocusManager().getCurrentFocusedControl() == mGrid)
        {
            ptFocus = (Point) mGrid.getCurrentFocus(); 
            // A focus script is written when the grid is enabled and editable, or when the focus
            // row is -1 even if the grid is read-only.
            if ( (mGrid.isEnabled() && mGrid.isEditable()) || 
                (null != ptFocus && (-1 == ptFocus.x) )
            )
            {
                // With no current focus the script is sent -1,-1.
                if (null == ptFocus)
                    ptFocus = new Point(-1,-1);

                // translate the row into a row of the current section
                ptFocus.x = mGrid.getSectionManager().rowInCurrentSection(ptFocus.x);
                // translate the model column back to the display column
                ptFocus.y = mGrid.convertModelColumnToGridColumn(ptFocus.y);
                buf = new StringBuffer(100);
                String focusCommand = ( isInitFocus ) ? "initFocus" : "setFocusOnCellCommand";

                // The typeof guard keeps the script from throwing when the client grid object is
                // not defined yet.
                buf.append("if (typeof ").append("jdeGrid").append(mGrid.getFullyQualifiedId()).append(" != \"undefined\") {");
                buf.append("jdeGrid").append(mGrid.getFullyQualifiedId()).append(".").append(focusCommand).append("(");
                buf.append(ptFocus.x + "," + ptFocus.y);
                buf.append(");").append("}");
            }
        }

        // Null when the grid is not the focused control or neither focus condition holds; callers
        // must handle null.
        return buf;
    }

    /**
     * Writes the script array that flags, per grid column, whether the user
     * has hidden the column (only in interactivity level 2).
     */
    private void insertUserHiddenColsData(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();

        // The array has one entry per grid column, while the hidden flag is read from the matching
        // model column.
        buf.append("var userHideCols").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");
        for (int i = 0; i < iColCount; i++)
        {
            if (i != 0)
                buf.append(",");

            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            // A column is reported as hidden only at interactivity level 2; at any other level
            // every entry is false.
            if (mGrid.isColumnHiddenByUserInGridFormat(iModelCol)
                && mFormOwner.getInteractivityLevel() == 2)
            {
                buf.append("true");
            }
            else
            {
                buf.append("false");
            }
        }
        buf.append(");\n");

    }//End of insertUserHiddenColsData method

    /**
     * Writes the script array that flags, per grid column, whether the user
     * has hidden the column as frozen (only in interactivity level 2).
     */
    private void insertUserFrozenHiddenColsData(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        buf.append("var userFreezeHideCols").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");
        for (int i = 0; i < iColCount; i++)
        {
            if (i != 0)
                buf.append(",");

            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            // As with the hidden flags, frozen-hidden columns are reported only at interactivity
            // level 2.
            if (mGrid.isColumnFrozenHiddenByUserInGridFormat(iModelCol)
                && mFormOwner.getInteractivityLevel() == 2)
            {
                buf.append("true");
            }
            else
            {
                buf.append("false");
            }
        }
        buf.append(");\n");

    }//End of insertUserFrozenHiddenColsData method
    
	/**
	 * Returns the grid (display) column index of the first column whose model column has a frozen
	 * index, or -1 when no column is frozen.
	 */
	public int insertFreezeColData()
	{
		int iColCount = mGrid.getGridColumnCount();
		int iFrozenColIdx = -1;
		for (int i = 0; i < iColCount; i++)
		{
			int iModelCol = mGrid.convertGridColumnToModelColumn(i);    
			iFrozenColIdx =  mGrid.getFrozenColIndex(iModelCol);
			if(iFrozenColIdx!=-1)
			{
				// The model's frozen index is replaced by the loop's grid column index before
				// returning.
				iFrozenColIdx =i;
				break;				
			}
		}			
		return iFrozenColIdx;	
		
	}
	
	/**
	 * Unlike insertFreezeColData, this returns the value reported for the first model column with
	 * a start index, not the grid column position; -1 when none has one.
	 */
	public int insertFreezeStartColIndex()
	{
		int iColCount = mGrid.getGridColumnCount();
		int iFrozenStartColIndex =-1;
		for (int i = 0; i < iColCount; i++)
		{
			int iModelCol =mGrid.convertGridColumnToModelColumn(i);
			iFrozenStartColIndex =  mGrid.getFrozenStartColIndex(iModelCol);
			if(iFrozenStartColIndex!=-1)
			{	
				break;
			}
		}						
		return iFrozenStartColIndex;		
	}

    private void insertQBEData(StringBuffer buf)
    {
        boolean bQBETypable = mModel.hasQBE();

        if (bQBETypable)
        {
            int iColCount = mGrid.getGridColumnCount();

            buf.append("var qbeValues").append(mGrid.getFullyQualifiedId()).append(" = ");
            buf.append("new Array(");

            for (int i = 0; i < iColCount; i++)
            {
                if (i != 0)
                    buf.append(",");

                // Escape backslashes, quotes, line breaks and angle brackets to ensure the JavaScript String gets built properly
                String sQBEDiplayValue;

                // On the recovery form every QBE value is written blank, but the array keeps one
                // entry per grid column.
                if (mFormOwner instanceof VTAppRecoveryForm)
                {
                    sQBEDiplayValue = "";
                }
                else
                {
                    int iModelCol = mGrid.convertGridColumnToModelColumn(i);
    
                    // Columns hidden in the grid format get a blank value so the array stays
                    // indexed by grid column.
                    if (!mGrid.isColumnVisibleInGridFormat(iModelCol))
                    {
                        sQBEDiplayValue = "";
                    }
                    else
                    {    
                        // get the value to display
                        sQBEDiplayValue = mGrid.getQBERenderDisplayValue(iModelCol);

                        if (sQBEDiplayValue == null)
                            sQBEDiplayValue = "";
                        else
                        {
                            sQBEDiplayValue = sQBEDiplayValue.toString();
                            sQBEDiplayValue = sQBEDiplayValue.trim(); // just do a general cleanup
                            // Backslashes must be doubled first; if this ran after the other
                            // replacements, it would double the backslashes they insert.
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\\", "\\\\");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\"", "\\\"");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\r", "\\r");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\n", "\\n");
                            // U+2028 and U+2029 end a line inside a JavaScript string literal in
                            // older engines, so they are escaped like \r and \n.
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\u2028", "\\u2028");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\u2029", "\\u2029");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "<", "\\u003C");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, ">", "\\u003E");
                        }
                    }
                }

                buf.append('"').append(sQBEDiplayValue).append('"');
            }
            buf.append(");\n");

            boolean bHasBlankedOutQBE = false;

            // flag the columns whose data is masked
            buf.append("var pf =").append("new Array(");

            for (int i = 0; i < iColCount; i++)
            {
                if (i != 0)
                    buf.append(",");

                int iCol = mGrid.convertGridColumnToModelColumn(i);

                if (mGrid.isColumnVisibleInGridFormat(iCol)
                    && mModel.getColumnInfo(iCol).isDataMasked()
                    && mFormOwner.getInteractivityLevel() == 2)
                {
                    // blank out the details of this column...
                    buf.append("true");
                    bHasBlankedOutQBE = true;
                }
                else
                {
                    buf.append("false");
                }
            }
            buf.append(");\n");

            // The flags are attached to the QBE array only when at least one column is masked;
            // otherwise pf is written but left unattached.
            if (bHasBlankedOutQBE)
                buf.append("qbeValues").append(mGrid.getFullyQualifiedId()).append(".htmlPostFlags = pf;\n");
        }
        else
            buf.append("var qbeValues").append(mGrid.getFullyQualifiedId()).append(" = null;\n");
    }


    /**
     * Returns the opening font tags of a cell; row -1 means the column header.
     */
    public static String getCellStartFontString(int row, int col, VTGrid grid)
    {
        LogFont logFont = null;
        String fontString = null;
        if (row != -1)
        {
            logFont = grid.getFont(row, col);
        }
        else
            logFont = grid.getColumnFont(col);

        fontString = Util.getFontStartString(logFont );

        return fontString;
    }

    /**
     * Returns the opening font tags of a cell in the 32 form; row -1 means the column header.
     */
    public static String getCellStartFontString32(int row, int col, VTGrid grid)
    {
        LogFont logFont = null;
        String fontString = null;
        if (row != -1)
            logFont = grid.getFont(row, col);
        else
            logFont = grid.getColumnFont(col);
        fontString = Util.getFontStartString32(logFont );
        return fontString;
    }

    /**
     * Returns the opening font tags of a column.
     */
    public static String getColumnFontTag(int col, VTGrid grid)
    {
        LogFont logFont = null;
        String fontString = null;
        logFont = grid.getColumnFont(col );
        fontString = Util.getFontStartString(logFont);
        return fontString;
    }

    /**
     * Returns the closing font tags of a cell; row -1 means the column header.
     */
    public static String getCellEndFontString(int row, int col, VTGrid grid)
    {
        LogFont logfont = null;
        if(row != -1)
        {
            logfont = grid.getFont(row, col);
        }else
        {
            logfont = grid.getColumnFont(col);
        }
        String endFontTag = "";
        // A missing font or the "Default" face gets no closing tags at all.
        if(logfont == null || "Default".equals(logfont.lfFaceName))
        {
            return endFontTag;
        }
        StringBuffer buffer = new StringBuffer();
        if(logfont.isUnderline())
        {
            buffer.append("</u>");
        }
        if(logfont.isStrikeOut())
        {
            buffer.append("</s>");
        }
        if(logfont.isBold())
        {
            buffer.append("</b>");
        }
        if(logfont.isItalic())
        {
            buffer.append("</i>");
        }
        // Closing tags are written only for the overrides these three tests detect; Arial,
        // Helvetica and an empty face name count as no name override.
        boolean bNameOverride = logfont.lfFaceName.length() != 0 && !"Arial".equals(logfont.lfFaceName) && !"Helvetica".equals(logfont.lfFaceName);
        // A color counts as set only when all three components are other than -1.
        boolean bColorOverride = logfont.rColor != -1 && logfont.gColor != -1 && logfont.bColor != -1;
        // Heights below 8 or equal to the default height do not produce a closing FONT tag.
        boolean bSizeOverride = logfont.lfHeight >= 8 && logfont.lfHeight != LogFont.DEFAULT_FONT.lfHeight;
        if(bNameOverride || bColorOverride || bSizeOverride)
        {
            buffer.append("</FONT>");
        }
        endFontTag = buffer.toString();
        return endFontTag;
    }

    /**
     * Writes the grid properties variable.
     *
     * @return whether bit 8192 is set in the grid properties
     */
    private boolean insertGridProps(StringBuffer buf, boolean newGrid, boolean inTreeMode)
    {
        int gridProps = mGrid.getGridPropsForRendering(newGrid, inTreeMode);
        buf.append("var gridProps").append(mGrid.getFullyQualifiedId()).append("=").append(gridProps).append(";\n");
        // Bit 8192 (0x2000) of the rendered properties decides the return value.
        return Util.BitTest(gridProps, 8192);
    }

    /**
     * Writes the script array of column widths.
     */
    private void addColumnWidths(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        buf.append("var colWidths").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);
            int iWidth = mGrid.getColumnWidth(iModelCol);
            // Only columns the user has not hidden or frozen-hidden fall back to the model width;
            // such hidden columns keep a width of 0.
            if (iWidth == 0 && !mGrid.isColumnHiddenByUserInGridFormat(iModelCol) && !mGrid.isColumnFrozenHiddenByUserInGridFormat(iModelCol))
            {
                // fall back to the width in the model's column info
                iWidth = mModel.getColumnInfo(iModelCol ).getWidth();
            }

            if (i != 0)
                buf.append(",");

            // JavaScript's new Array(n) with one numeric argument makes an empty array of length n
            // instead of [n], so one column is written as new Array(1) and its width assigned to
            // element 0. For example, a single width of 120 becomes "new Array(1);" plus
            // "colWidths<id>[0] = 120;".
            if ( iColCount == 1 )
            {
                // a single column: create the array with length 1
                buf.append("1);\n");
                // then set the single column width as its element
                buf.append("colWidths").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(iWidth).append(";\n");
            }
            else
                buf.append(iWidth);
        }

        // The single-column branch has already closed the array, so only the multi-column form
        // (including zero columns, which gives "new Array();") is closed here.
        if ( iColCount != 1 )
            buf.append(");\n");
    }

    /**
     * Generates XML output for the column names.
     */
    private void addXMLTitles(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        buf.append(" <COLTITLES>\n");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            boolean bVisible = mGrid.isColumnVisibleInGridFormat(iModelCol);

            if (bVisible && mModel.isColumnVisible(iModelCol ) )
            {
                String sColTitle = mGrid.getEncodedColumnName(iModelCol);

                // Element names use the grid column index, and columns not visible are skipped, so
                // the numbering can have gaps, e.g. COL0, COL2.
                buf.append("  <COL").append(i).append(">");

                if ((sColTitle != null) && (sColTitle.length() > 0))
                {
                    sColTitle = Statics.replace(sColTitle, "\n", " ");
                }

                buf.append(sColTitle);

                buf.append("</COL").append(i).append(">\n");
            }
        }

        buf.append(" </COLTITLES>\n");
    }

    /**
     * Generates JSON output for the column names.
     */
    private void addJSONTitles(StringBuffer buf)
    {   
        int iColCount = mGrid.getGridColumnCount();
        
        boolean bIsFirst = true;
        
        buf.append("coltitles:{");
        
        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            boolean bVisible = mGrid.isColumnVisibleInGridFormat(iModelCol);

            if (bVisible && mModel.isColumnVisible(iModelCol ) )
            {
                // Commas are driven by a first-entry flag rather than the index because invisible
                // columns are skipped.
                if(!bIsFirst) buf.append(",");
                bIsFirst = false;
                
                String sColTitle = mGrid.getEncodedColumnName(iModelCol);
             
                // Keys use the grid column index, e.g. c0, c2, with invisible columns left out.
                buf.append("c").append(i).append(":\"");
 
                if ((sColTitle != null) && (sColTitle.length() > 0))
                    sColTitle = Statics.replace(sColTitle, "\n", " ");
 
 
                buf.append(sColTitle).append("\"");
                
            }
        }
        
        buf.append("},");
    }
    
    
    /**
     * Writes the script array of column headings.
     */
    private void addColumnTitles(StringBuffer buf)
    {
        buf.append("var colHeads").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        int iColCount = mGrid.getGridColumnCount();

        // Unlike the XML and JSON titles, this array has one entry per grid column, visible or
        // not.
        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0)
                buf.append(",");

            String sColTitle = mGrid.getEncodedColumnName(iModelCol);

            if ((sColTitle != null) && (sColTitle.length() > 0))
            {
                // Line breaks in headings become HTML breaks here, while labels and titles
                // elsewhere turn them into spaces.
                sColTitle = Statics.replace(sColTitle, "\n", "<BR>");
            }
            buf.append("\"");
            buf.append(sColTitle);
            buf.append("\"");
        }
        buf.append(");\n");
    }
    private void addGridConstants(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        // the accessibility strings are only added in accessibility mode
        boolean isAccesibilityMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().
                                                                        isAccessibilityMode();
      
        buf.append("var colLabels").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0)
                buf.append(",");

            String sColTitle = mGrid.getEncodedColumnName(iModelCol);

            if ((sColTitle != null) && (sColTitle.length() > 0))
            {
                sColTitle = Statics.replace(sColTitle, "\n", " ");
            }

            buf.append("\""); 
            buf.append(sColTitle);
            buf.append("\"");
        }
        buf.append(");\n");
        
        
        // The client reads this table by position, so entries must keep their order; the array
        // opens with a quote here and the final quote is added at the end.
        buf.append("var constants = ").append("new Array(").append("\"");
    

        buf.append(Util.getBundleString(mBundle, "JH_ROW", "Row"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_COL", "Column"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CELL_ERROR", "Error on Cell"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CELL_WARNING", "Warning on Cell"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_SELECT_ALL", "Select all fetched records"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CLEAR_ALL", "Clear all fetched records"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_DISABLED", "Disabled"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_ATTACHMENT", "Attachment Exists"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_NO_ATTACHMENT", "No Attachment"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "HTML_ATTACHMENT", ""));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "HTML_NEXTROW", "Next Row"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "HTML_EDITROW", "Edit Row"));
        buf.append("\", \"");
        // empty entry
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "PARENT_WITH_SIBLING", "Parent Node With Sibling"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "PARENT_NO_SIBLING", "Parent Node With No Sibling"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "COLLAPSE_ALT_DESC_WITH_LEVEL", "Collapse (Ctrl+Shift+ <---) Level:"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "EXPAND_ALT_DESC_WITH_LEVEL", "Expand (Ctrl+Shift+ -->) Level:"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "LEAF_NODE_LEVEL", "Leaf Node Level"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "CHECK_BOX_SELECTED_ALT_DESC", "Check Box Selected"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "CHECK_BOX_UNSELECTED_ALT_DESC", "Check Box Selection Off"));
              
        // the accessibility strings go at the end of the constants array
        if(isAccesibilityMode)
        {
           
               // Accessibility strings are appended only in accessibility mode and go after all
               // the other entries, so the earlier positions are the same in both modes.
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_SPECIAL_SETTING", "Special Setting : "));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_COLOR_IS", "Color is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_IS", "Font is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESS_TEXT_DECORATION_IS", "Text Decoration is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_STYLE_IS", "Font Style is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_WEIGHT_IS", "Font Weight is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_VA_IS", "Visual Assist is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JAVA_CALCULATOR", "Calculator"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JAVA_CALENDAR", "Calendar"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_FI", "Form Interconnect"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_UTIME", "UTime"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_VA_HOTKEY", "(F2)"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_TREE_ROOT_NODE", "Root Node :"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_TREE_CHILD_NODE", "Child Node :"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_QBE", "QBE"));
              
        }
         
        // This closes the last string, either the check-box entry or the last accessibility entry,
        // and then the array.
        buf.append("\");\n");
    }
}
