package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.Color;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.awt.Point;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// Renders grid rows, cell overrides and the paging controls as HTML.
public class VTGridRenderAdaptee {

    private transient VTGrid mGrid;

    private transient JDEGridModel mModel;

    private transient IForm mFormOwner;

    private transient ResourceBundle mBundle = null;

	/**
	 * Appends one record: row properties, bitmap file name, then one field per grid column. Fields
	 * are comma-separated and quoted, or tab-separated when tabDelimited is set. Rows that are not
	 * visible for rendering append nothing.
	 */
	public void renderGridRowData(StringBuffer sbuffer, int row, HashMap colorOverrides, HashMap fontOverrides, HashMap stateOverrides, boolean hideValues, boolean tabDelimited) {
        String cellText;
        if(!mGrid.isRowVisibleForRendering(row))
            return;
        String bitmapFileName = mModel.getRow(row).getBitmapFileName();
        // Rows without a bitmap fall back to blank.gif, so the bitmap field is never the text
        // "null".
        if(bitmapFileName == null)
            bitmapFileName = "blank.gif";
        sbuffer.append(mGrid.getRowPropsForRendering(row));
        if(!tabDelimited)
            sbuffer.append(',').append('"').append(bitmapFileName).append('"');
        else
            sbuffer.append('\t').append(bitmapFileName);
        int columnCount = mGrid.getGridColumnCount();
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            // Type 4 columns are written by insertComboBoxData. The separator is appended here
            // because that method is called without one.
            if(mGrid.getColumnType(row, modelColumn) == 4)
            {
                if(!tabDelimited)
                    sbuffer.append(',');
                else
                    sbuffer.append('\t');
                insertComboBoxData(sbuffer, row, modelColumn, tabDelimited);
            } else
            {
                // Hidden columns and hideValues still write an empty field, so every row has one
                // field per grid column.
                if(mGrid.isColumnVisibleInGridFormat(modelColumn) && mModel.isColumnVisible(modelColumn) && !hideValues)
                    if(mGrid.isGridCellDataPrivate(row, modelColumn) && !mModel.isIconColumn(modelColumn))
                    {
                        // Private cells show asterisks whose count is the column's display length.
                        // Icon columns are exempt and take the normal path.
                        cellText = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(modelColumn).getDDInfo(), false));
                    } else
                    if(mModel.getColumnInfo(modelColumn).isDataMasked() && !mModel.isIconColumn(modelColumn))
                    {
                        cellText = mGrid.getModelMaskedValueAt(row, modelColumn);
                    } else
                    {
                        String displayValue = mGrid.getModelDisplayValueAt(row, modelColumn);
                        if(!tabDelimited)
                            displayValue = HTMLEncoder.escapeEndTag(Statics.replace(Statics.replace(displayValue, "\\", "\\\\"), "\"", "\\\""), "</script>");
                        // CRLF is replaced before a lone LF so that a CRLF pair becomes one space
                        // rather than two. Tabs become spaces so a value cannot split a
                        // tab-delimited field. These replacements apply in both output modes.
                        displayValue = Statics.replace(displayValue, "\r\n", " ");
                        displayValue = Statics.replace(displayValue, "\n", " ");
                        displayValue = Statics.replace(displayValue, "\t", " ");
                        cellText = displayValue;
                    }
                else
                    cellText = "";
                if(!tabDelimited)
                    sbuffer.append(',').append('"').append(cellText).append('"');
                else
                    sbuffer.append('\t').append(cellText);
            }
        }

        // Override maps are filled only for the quoted format. The tab-delimited output carries
        // cell values alone.
        if(!tabDelimited)
            populateOverrideProperties(row, colorOverrides, fontOverrides, stateOverrides);
    }

    private void populateOverrideProperties(int row, HashMap colorMap, HashMap fontMap, HashMap stateMap)
    {
        int columnCount = mGrid.getGridColumnCount();
        boolean cellEnabled = false;
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            int errorLevel = mGrid.getErrorLevel(row, modelColumn);
            Color color;
            // Error level 1 uses the error color and levels 2 and 3 use the warning color. Level 0
            // and any other value fall back to the cell's own background.
            if(errorLevel == 0)
                color = mGrid.getBackgroundColor(row, modelColumn);
            else
            if(errorLevel == 1)
                color = Constants.ERROR_COLOR;
            else
            if(errorLevel == 2 || errorLevel == 3)
                color = Constants.WARNING_COLOR;
            else
                color = mGrid.getBackgroundColor(row, modelColumn);
            // The point is created only when the first override for this cell is found. All three
            // maps then share the same (row, gridColumn) key, which uses the grid column, not the
            // model column.
            Point point = null;
            // Colors are compared by reference, so a distinct Color object equal to the column
            // default still counts as an override. A null color is stored as an empty string.
            if(color != mGrid.getColumnBackgroundColor(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                point = new Point(row, gridColumn);
                String empty = "";
                if(null != color)
                    colorMap.put(point, Statics.convertColorToHexString(color));
                else
                    colorMap.put(point, empty);
            }
            if(mGrid.getFont(row, modelColumn) != mGrid.getColumnFont(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                fontMap.put(point, getCellStartFontString(row, modelColumn, mGrid));
            }
            // State codes: 4 = private data, 1 = enabled, 2 = disabled
            if(mModel.isGridCellDataPrivate(row, modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                stateMap.put(point, new Integer(4));
            } else
            {
                cellEnabled = mModel.isCellEnabled(row, modelColumn);
            }
            // State is recorded only when it differs from the column's default. 1 means enabled
            // and 2 means disabled.
            if(cellEnabled != mGrid.isColumnEnabled(modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                if(cellEnabled)
                    stateMap.put(point, new Integer(1));
                else
                    stateMap.put(point, new Integer(2));
            }
        }

    }

    /**
     * Unlike populateOverrideProperties, this uses the color name instead of a hex string. Error
     * levels never substitute a color here: any non-zero level records an empty string.
     */
    protected void populateOverridePropertiesForAccess(int row, HashMap colorMap)
    {
        int columnCount = mGrid.getGridColumnCount();
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            int errorLevel = mGrid.getErrorLevel(row, modelColumn);
            Color backgroundColor = mGrid.getBackgroundColor(row, modelColumn);
            Point point = null;
            if(backgroundColor != mGrid.getColumnBackgroundColor(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                point = new Point(row, gridColumn);
                String empty = "";
                if(null != backgroundColor)
                {
                    if(errorLevel == 0)
                        colorMap.put(point, backgroundColor.getColorName());
                    else
                        colorMap.put(point, empty);
                } else
                {
                    colorMap.put(point, empty);
                }
            }
        }

    }

    private void insertAsynRowFrame(StringBuffer sbuffer)
    {
        MafletResourceUrlBuilder resourceUrlBuilder = getResourceUrlBuilder();
        String waitMessage = Util.getBundleString(mBundle, "JH_BGPROCESSING", "Please wait for background processing to finish..");
        // The frame's name and ID carry the grid's fully qualified id, making them distinct per
        // grid. Its zero height keeps it out of view.
        sbuffer.append("<iframe frameborder=0 style=\"position:absolute;left:0;top:0;").append("width:100;height:0;border-width:0\" src='").append(resourceUrlBuilder.createUrl("/share/https_dummy.html").toString() + "' name=asynFrame");
        sbuffer.append(mGrid.getFullyQualifiedId()).append(" ID=asynFrame").append(mGrid.getFullyQualifiedId()).append(" title=\"").append(waitMessage).append("\"").append("><!--4JTidy--></iframe>");
        // The wait message starts hidden with display:none.
        sbuffer.append("<div ID=asynWaitMsg style=\"display:none;\"><br><B>");
        sbuffer.append(waitMessage);
        sbuffer.append("</B><br><br></div>\n");
    }

    /**
     * Builds the grid header table with the record label, row range and paging buttons. With no
     * visible rows it writes only the no-record label and closes the table.
     */
    public void appendGridScrollOptions(StringBuffer strBuffer, boolean nextPageFlag, int lastRow, LoginEnvironment environment, ResourceBundle bundle, boolean sectionMode){
        int visibleRowCount = mGrid.getVisibleRowCount();
        mGrid.getGridColumnCount();
        String namespace = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getNamespace();
        String mouseOverImage = "";
        MafletResourceUrlBuilder resourceUrlBuilder = getResourceUrlBuilder();
        boolean accessibilityMode = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
        String encodedTitle = mGrid.getFormOwner().getEncodedTitle();
        strBuffer.append("<table border=0 cellspacing=0 cellpadding=0><tr><td class=gridheader>");
        if(visibleRowCount == 0)
        {
            try
            {
                strBuffer.append(bundle.getString("HTML_NORECORD"));
            }
            catch(MissingResourceException e)
            {
                // A missing label is reported on stderr and left out, but the surrounding markup
                // is still closed.
                System.err.println("Couldn't find resource");
            }
            strBuffer.append("</td></tr></table>");
        } else
        {
            try
            {
                strBuffer.append(bundle.getString("HTML_RECORD"));
            }
            catch(MissingResourceException e)
            {
                System.err.println("Couldn't find resource");
            }
            strBuffer.append("</td>");
            strBuffer.append("<td id=rownumber_gridheader").append(" class=gridheader>");
            // At interactivity level 0 the range runs from the zero-based grid index plus one to
            // lastRow. For example, index 0 and lastRow 50 show "1 - 50".
            if(mFormOwner.getInteractivityLevel() == 0)
            {
                strBuffer.append(mGrid.getGridIndex() + 1);
                strBuffer.append(" - ");
                strBuffer.append(lastRow);
            } else
            {
                if(sectionMode)
                {
                    mGrid.getSectionManager().renderSectionDropDown(environment, strBuffer);
                    // "of N" is shown only when there is more than one section.
                    if(mGrid.getSectionManager().getNumberOfSections() > 1)
                    {
                        strBuffer.append("</td><td class=gridheader>");
                        strBuffer.append(Util.getBundleString(bundle, "JH_OF", "of"));
                        strBuffer.append("&nbsp;");
                        strBuffer.append(mGrid.getVisibleRowCount());
                    }
                } else
                {
                    strBuffer.append(1);
                    strBuffer.append(" - ");
                    strBuffer.append(mGrid.getVisibleRowCountForRendering());
                }
            }
            strBuffer.append("&nbsp;");
            strBuffer.append("</td>");
            if(mFormOwner.getInteractivityLevel() == 0)
            {
                strBuffer.append("<td class=gridheader>");
                StringBuffer previousAltText = new StringBuffer(80);
                previousAltText.append(Util.getBundleString(bundle, "JH_PREVIOUS_50", "Previous"));
                if(accessibilityMode)
                    previousAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                // Previous is active only past the first row. At index 0 a disabled image with the
                // same alt text is written instead.
                if(mGrid.getGridIndex() != 0)
                {
                    String previousImage = resourceUrlBuilder.createUrl("/img/moveleft.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/moveleftmo.gif").toString();
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        previousImage = resourceUrlBuilder.createUrl("/img/moveleft_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/moveleftmo_rtl.gif").toString();
                    }
                    strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, previousImage, mouseOverImage, "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gPP" + mGrid.getFullyQualifiedId() + "')", "ID=PREVIOUS" + mGrid.getFullyQualifiedId(), previousAltText.toString(), "jdehtmlGridUp", null, 6, null, null, null));
                }
                else
                {
                    String disabledImage = "";
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveleft-dis_rtl.gif").toString();
                    else
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveleft-dis.gif").toString();
                    strBuffer.append("<IMG src='" + disabledImage + "' alt='" + previousAltText.toString() + "'>");
                }
                strBuffer.append("</td>");
            }
            if(mGrid.hasNextPage(lastRow, nextPageFlag))
            {
                // Next is drawn only with more than one visible row or an explicit next-page flag.
                if(visibleRowCount > 1 || nextPageFlag)
                {
                    strBuffer.append("<td >");
                    StringBuffer nextAltText = new StringBuffer(80);
                    nextAltText.append(Util.getBundleString(bundle, "JH_NEXT_50", "Next"));
                    if(accessibilityMode)
                        nextAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                    StringBuffer nextAction = new StringBuffer(100);
                    nextAction.append("javascript:JDEDTAFactory.getInstance('").append(namespace).append("').post('gNP").append(mGrid.getFullyQualifiedId()).append("')");
                    String nextImage = resourceUrlBuilder.createUrl("/img/moveright.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/moverightmo.gif").toString();
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        nextImage = resourceUrlBuilder.createUrl("/img/moveright_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/moverightmo_rtl.gif").toString();
                    }
                    if(mGrid.isResultSetClosed())
                    {
                        if(environment.getNetManager().getUserPreference().getRtlLayout())
                            nextImage = resourceUrlBuilder.createUrl("/img/moveright-dis_rtl.gif").toString();
                        else
                            nextImage = resourceUrlBuilder.createUrl("/img/moveright-dis.gif").toString();
                        mouseOverImage = nextImage;
                        nextAction = null;
                    }
                    // At interactivity level 0 the post action is written inline, so nulling
                    // nextAction for a closed result set affects only the other branch.
                    if(mFormOwner.getInteractivityLevel() == 0)
                        strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, nextImage, mouseOverImage, "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gNP" + mGrid.getFullyQualifiedId() + "')", "ID=NEXT" + mGrid.getFullyQualifiedId(), nextAltText.toString(), "jdehtmlGridDown", null, 6, null, null, null));
                    else
                        strBuffer.append(WebGraphicButton.toStringBufferStatic((GUIEnvironment)environment.getAttribute("COM_BRIVOZA_GUI_ENV"), nextImage, mouseOverImage, null, " ID=NEXT" + mGrid.getFullyQualifiedId(), nextAltText.toString(), "jdehtmlGridDown", null, 6, null, null, nextAction, null, null));
                    strBuffer.append("</td>");
                }
            } else
                if(mFormOwner.getInteractivityLevel() == 0)
                {
                    strBuffer.append("<td >");
                    StringBuffer noMoreAltText = new StringBuffer(80);
                    noMoreAltText.append(Util.getBundleString(bundle, "HTML_NOMORERECORD", "No more records found."));
                    if(accessibilityMode)
                        noMoreAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                    String disabledImage = "";
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveright-dis_rtl.gif").toString();
                    else
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveright-dis.gif").toString();
                    strBuffer.append("<IMG src='" + disabledImage + "' alt='" + noMoreAltText.toString() + "'>");
                    strBuffer.append("</td>");
                }
            // Go-to-end requires a non-zero interactivity level, section mode and gotoEndEnabled
            // on the model.
            if(mFormOwner.getInteractivityLevel() != 0 && sectionMode && mModel.gotoEndEnabled())
            {
                strBuffer.append("<td>");
                mGrid.getSectionManager().getEndIndex();
                // The && binds tighter than ||, so the go-to-end button shows when there is a next
                // page, or when there is more than one section and this is not the last one.
                if(mGrid.hasNextPage(lastRow, false) || mGrid.getSectionManager().getNumberOfSections() > 1 && !mGrid.getSectionManager().isLastSection())
                {
                    String lastImage = resourceUrlBuilder.createUrl("/img/last.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/lastmo.gif").toString();
                    if(mGrid.isResultSetClosed())
                    {
                        lastImage = resourceUrlBuilder.createUrl("/img/lastdis.gif").toString();
                        mouseOverImage = lastImage;
                    }
                    // This check runs after the closed-result-set check and overwrites its images.
                    // It must therefore test isResultSetClosed again, or a right-to-left layout
                    // would bring back the enabled images.
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        lastImage = resourceUrlBuilder.createUrl("/img/last_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/lastmo_rtl.gif").toString();
                        if(mGrid.isResultSetClosed())
                        {
                            lastImage = resourceUrlBuilder.createUrl("/img/lastdis_rtl.gif").toString();
                            mouseOverImage = lastImage;
                        }
                    }
                    String lastLabel = Util.getBundleString(bundle, "JH_LASTSECTION", "Go to end");
                    String lastAction = "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gLS" + mGrid.getFullyQualifiedId() + "')";
                    // A closed result set leaves the button without an action and uses a different
                    // label key.
                    if(mGrid.isResultSetClosed())
                    {
                        lastAction = null;
                        lastLabel = Util.getBundleString(bundle, "JAS_MSG347", "Go to end");
                    }
                    strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, lastImage, mouseOverImage, lastAction, " ID=GOTOLAST" + mGrid.getFullyQualifiedId(), lastLabel.toString(), "jdehtmlGridDown", null, 6, null, null, null));
                }
                strBuffer.append("</td>");
            }
            strBuffer.append("</tr></table>");
        }
    }

}
