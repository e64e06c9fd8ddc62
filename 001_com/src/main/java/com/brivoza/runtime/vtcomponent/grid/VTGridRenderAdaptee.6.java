package com.brivoza.runtime.vtcomponent.grid;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Renders the HTML toolbar above a grid. Every element id is suffixed with the grid's fully
 * qualified id so that several grids can coexist on one page.
 */
public class VTGridRenderAdaptee {
    private transient LoginEnvironment mLoginEnv = null;
    private transient ResourceBundle mBundle = null;
    private transient VTGrid mGrid;
    private transient JDEGridModel mModel;

    /**
     * Appends the toolbar as one outer table with a left cell (scroll options, tree
     * expand/collapse) and a right cell (customize, import/export or tree tools,
     * maximize/restore). mGrid, mModel, mLoginEnv and mBundle must already be set. Grids of type
     * VTPCGrid get the tree tools instead of import/export.
     */
    private void insertHeaderOptions(StringBuffer rOutBuff, boolean pViewSortDisabled, int pSortPointAfterColumn) {
        String ns = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getNamespace();
        MafletResourceUrlBuilder lRUB = getResourceUrlBuilder();
        boolean accessibilityMode = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference()
                .isAccessibilityMode();

        // This outer table and its first cell are closed only by the final append at the end of
        // the method.
        rOutBuff.append("<table class=e1gridtoolbar CELLSPACING=0 CELLPADDING=0 id=GridHeader").append(mGrid.getFullyQualifiedId())
                .append(" WIDTH=100%><tr><td class=gridheader>\n");

        // left part of the toolbar: scroll options and tree expand/collapse links
        rOutBuff.append("<table cellpadding=0 cellspacing=0 border=0><tr>\n");

        // Insert a small columns so the controls do not abutt.
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
            rOutBuff.append("<TD align=right");
        else
            rOutBuff.append("<TD align=left");

        rOutBuff.append(" width=2></TD>");

        rOutBuff.append("<TD>");
        rOutBuff.append("<DIV id='copyPadDiv").append(mGrid.getFullyQualifiedId()).append("' style='display: block'");
        if (accessibilityMode)
            rOutBuff.append(" role=\"presentation\" tabIndex=\"-1\"");
        rOutBuff.append("></DIV>");

        rOutBuff.append("</TD>");
        rOutBuff.append("<td ALIGN=center id=jdeGridScrollOptions").append(mGrid.getFullyQualifiedId()).append(">\n");

        boolean pcgrid = false;
        if (mGrid instanceof VTPCGrid)
            pcgrid = true;

        // The last argument is false only for VTPCGrid tree grids.
        appendGridScrollOptions(rOutBuff, pViewSortDisabled, pSortPointAfterColumn, mLoginEnv, mBundle, !pcgrid);
        rOutBuff.append("</td>\n");
        // pcgrid is tested first, so the cast happens only for VTPCGrid instances.
        if (pcgrid && (((VTPCGrid) mGrid).getPCModel().getTreeModel().isExpColAllEnabledByFDA())) {
            rOutBuff.append("<td class=componenttitle>");
            String expandLinkText = Util.getBundleString(mBundle, "JH_EXPALLLINK", "Expand All");
            rOutBuff.append("<A href=\"javascript:GCMH.onPCExpandAll('");
            rOutBuff.append(mGrid.getFullyQualifiedId());
            rOutBuff.append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(expandLinkText).append(" : ").append(mGrid.getFormOwner()
                        .getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(expandLinkText).append("</A>&nbsp;|&nbsp;");
            String collapseLinkText = Util.getBundleString(mBundle, "JH_COLALLLINK", "Collapse All");
            rOutBuff.append("<A href=\"javascript:GCMH.onPCCollapseAll('");
            rOutBuff.append(mGrid.getFullyQualifiedId());
            rOutBuff.append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(collapseLinkText).append(" : ").append(mGrid.getFormOwner()
                        .getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(collapseLinkText).append("</A>");
            rOutBuff.append("</td>");
        }
        // Closes the left inner table and the first outer cell.
        rOutBuff.append("</tr></table></td>");

        // add this cell to end toolbar with alignment to right
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
            rOutBuff.append("<td align=left");
        else
            rOutBuff.append("<td align=right");
        // In right-to-left layout the "end" cell is left-aligned, mirroring the start cell.
        rOutBuff.append(" valign=middle>");

        // right part of the toolbar: customize grid, import/export or tree icons, maximize/restore
        rOutBuff.append("<table cellpadding=0 cellspacing=0 border=0><tr>\n");

        if (mGrid.allowCustomizeGrid()) {

            String lleftmode = null;
            String lright = null;
            try {
                // If either key is missing, both strings fall back to the English defaults, even
                // when the first lookup succeeded.
                lleftmode = Statics.replace(mBundle.getString("HTML_VIEWEXIT"), "&", "");
                lright = mBundle.getString("JH_CUSTOMIZEGRID");
            } catch (MissingResourceException mre) {
                lleftmode = "View";
                lright = "Customize Grid";
            }

            //   set align based on rtl.
            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
                rOutBuff.append("<td class=componenttitle ALIGN=right>");
            else
                rOutBuff.append("<td class=componenttitle ALIGN=left>");

            rOutBuff.append("<A TABINDEX=-1 href=\"javascript:toolsExitSelected('gridTabOptions").append(mGrid.getFullyQualifiedId()).append("', '")
                    .append(ns)
                    .append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(lright).append(" : ")
                        .append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(lright).append("</A>&nbsp;<br>");
            rOutBuff.append("</td>");

            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
                rOutBuff.append("<td ALIGN=left>\n");
            else
                rOutBuff.append("<td ALIGN=right>\n");
            // The format model may be null. Every use below checks for that first or runs only on
            // a path where it is non-null.
            GridTabFormatModel _fm = mModel.getGridTabFormatModel();

            // Put up a select list if grid has more than 1 tab format OR if that only format
            // is not the dynamic one.
            if ((_fm != null) && _fm.getGridTabFormatCount() > 0
                    && ((_fm.getDynamicFormatIndex() != 0) || _fm.getGridTabFormatCount() != 1)) {
                String gridFormTitle = Util.getBundleString(mBundle, "GRID_COL_DISPLAY",
                        "Grid Column Display");
                if (accessibilityMode) {
                    rOutBuff.append("<LABEL FOR=\"gtab").append(mGrid.getFullyQualifiedId()).
                            append("\" CLASS=\"accessibility\">");
                    rOutBuff.append(gridFormTitle).append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                            .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
                    rOutBuff.append("</LABEL>");
                }
                rOutBuff.append("<SELECT SIZE=1 NAME=\"gtab").
                        append(mGrid.getFullyQualifiedId()).append("\"");
                rOutBuff.append
                        (" id=\"gtab").append(mGrid.getFullyQualifiedId()).append("\"");
                rOutBuff.append(" class=\"RCUXComboBox");

                // if the tabformat is not selectable (disabled)
                if (mGrid.isDisableOnUnderForm())
                    rOutBuff.append(" RCUXComboBoxDisabled\" disabled");
                else
                    rOutBuff.append("\"");

                // set an onBlur method to switch the grid tab for a11y mode.
                // otherwise resort to onChange.
                if (accessibilityMode)
                    rOutBuff.append(" onblur=GCMH.switchGridTab('").append(mGrid
                            .getFullyQualifiedId());
                else
                    rOutBuff.append(" onChange=GCMH.switchGridTab('").append(mGrid
                            .getFullyQualifiedId());

                // The client receives options[selectedIndex].value, which is a format index or the
                // format count for "Show All Columns".
                rOutBuff.append("',options[selectedIndex].value)>\n");
                int lFormatCount = _fm.getGridTabFormatCount();
                // The dynamic format never gets its own option. Option values are the raw format
                // indexes, so skipping one leaves a gap, e.g. 0, 2, 3.
                for (int i = 0; i < lFormatCount; i++) {
                    GridTabFormat lGtf = _fm.getGridTabFormat(i);
                    if (i != _fm.getDynamicFormatIndex()) {
                        if (i == _fm.getDefaultFormatIndex()) {
                            rOutBuff.append("<OPTION SELECTED value=\"").append(i).append("\">\n");
                        } else {
                            rOutBuff.append("<OPTION value=\"" + i + "\">");
                        }

                        rOutBuff.append(lGtf.getEncodedTabName());
                        rOutBuff.append("</OPTION>\n");
                    }
                }
                // The "Show All Columns" option's value is the format count, one past the last
                // real index. With 3 formats (0..2) it is "3", so the client can tell it apart
                // from any stored format. It is preselected only when no default format exists
                // (index -1).
                if (_fm.getDefaultFormatIndex() == -1) {
                    rOutBuff.append("<OPTION SELECTED value=\"").append(_fm
                            .getGridTabFormatCount())
                            .append("\">\n");
                } else {
                    rOutBuff.append("<OPTION value=\"").append(_fm.getGridTabFormatCount())
                            .append("\">");
                }

                rOutBuff.append(Util.getBundleString(mBundle, "JH_SHOWALLCOLUMNS", "Show All Columns"));
                rOutBuff.append("</OPTION>\n");
                rOutBuff.append("</SELECT>");
            }
            rOutBuff.append("</td>\n");

            // This cell holds the save-format button and is closed after the button's DIV.
            rOutBuff.append("<TD width=10>");

            // save grid format button; it is shown only while a dynamic format is in use.
            if (mGrid.allowCustomizeGrid()) {
                boolean lsaveaschange = false;
                String tabname = "";
                String inputTab = "";
                int tbcnt = 0;

                // This is the inverse of the select-list condition plus the "no default format"
                // case. Here saving must prompt for a new name instead of overwriting the selected
                // format.
                if ((_fm == null) || _fm.getGridTabFormatCount() == 0
                        || ((_fm.getDynamicFormatIndex() == 0) && _fm.getGridTabFormatCount() == 1)
                        || _fm.getDefaultFormatIndex() == -1) {

                    // no usable selected format: saving asks for a new format name.
                    lsaveaschange = true;
                    tabname = Util.getBundleString(mBundle, "JH_FORMAT", "Format");
                    inputTab = Util.getBundleString(mBundle, "JH_ENTERFORMATNAME",
                            "Enter Format Name");
                    if (_fm != null) {
                        // tbcnt stays 0 without a model, so the suggested name ends in 1.
                        tbcnt = _fm.getGridTabFormatCount();
                    }

                    // With a dynamic format in the model the save button starts visible. With
                    // none, the DIV is emitted hidden so the client can still toggle it by id.
                    if (_fm != null && _fm.getDynamicFormatIndex() != -1) {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: block'>");

                    } else {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: none'>");

                    }
                }

                else {
                    // Reaching here means _fm is non-null, has formats and a default index other
                    // than -1. Only then is the default index used to fetch a format.
                    if (_fm.getGridTabFormat(_fm.getDefaultFormatIndex()).isDynamic()) {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: block'>");
                    } else {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: none'>");
                    }
                }

                String letoolimg = getResourceUrlBuilder().createUrl("/img/hc1.gif").toString();
                String letoolimgmo = getResourceUrlBuilder().createUrl("/img/hc1mo.gif").toString();
                // The last argument is the suggested new name, the label plus the next ordinal.
                // With 3 formats that is "Format" + 4 = "Format4". When lsaveaschange is false,
                // both prompt and label stay empty, so it degrades to just the number.
                String _lldelegate = "javascript:GCMH.saveDynamicGridFormat('" + mGrid.getFullyQualifiedId() + "'," + lsaveaschange + ",'" + inputTab + "','" + tabname + "" + (tbcnt + 1) + "');";
                lright = Util.getBundleString(mBundle, "JH_SAVEGRIDFORMAT", "Save Grid Format");

                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate, null,
                        lright, "jdehtmlImportData", null,
                        6, null, null, null));

                // close the div
                rOutBuff.append("</DIV>");

                rOutBuff.append("</TD>");

            }
        }

        // export and import buttons for normal grids
        if (!pcgrid) {
            // The ActiveX support flag selects which import/export code variant is generated.
            boolean pquirks8x = ApplicationStackObject.isActiveXSupported(mLoginEnv);

            String lTooltip = "";
            String _polemethod = getGridExportCode(pquirks8x, mGrid.allowExportToExcel(), mGrid.allowExportToWord());
            String _polemethodi = getGridImportCode(pquirks8x, mGrid.allowImportFromExcel());

            // no import or export buttons for this browser type and platform
            int _ffBrowser = mLoginEnv.getFormFactor().getBrowserType();
            int _ffPlatform = mLoginEnv.getFormFactor().getPlatform();
            // Import and export are both suppressed for the single form factor whose browser type
            // is 200 and platform 5, even when the grid allows them.
            boolean doNotAllowImpExp = ((_ffBrowser == 200) && (_ffPlatform == 5));

            boolean pShowImp = false;
            boolean pShowExp = false;
            // Export needs a non-null export code and at least one of Excel or Word enabled.
            // Import needs its own code and Excel import enabled.
            if ((_polemethod != null) && ((mGrid.allowExportToExcel()) || (mGrid.allowExportToWord())) && (!doNotAllowImpExp)) {
                pShowExp = true;
            }

            if ((_polemethodi != null) && (mGrid.allowImportFromExcel()) && (!doNotAllowImpExp)) {
                pShowImp = true;
            }

            if (pShowExp) {
                // The shortcut is shown as the bundle's modifier prefix followed by "E". Import
                // uses "I".
                lTooltip = Util.getBundleString(mBundle, "JH_EXPORTDATA", "Export Data") + " (" + Util.getBundleString(mBundle, "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + ") + "E)";
                if (accessibilityMode)
                    lTooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");

                String letoolimg = "/img/export";
                String letoolimgmo = letoolimg + "-mo";
                // The action token is "ExportData", then the method code, then the grid id,
                // concatenated with no separator.
                String _lldelegate = "javascript:toolsExitSelected('ExportData" + _polemethod + mGrid.getFullyQualifiedId() + "', '" + ns + "')";
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, getResourceUrlBuilder().createUrl(letoolimg + ".gif").toString(),
                        getResourceUrlBuilder().createUrl(letoolimgmo + ".gif").toString(), _lldelegate,
                        null, lTooltip, "jdehtmlExportData", null,
                        6, null, null, null));

                rOutBuff.append("</td>");
            }

            if (pShowImp) {
                lTooltip = Util.getBundleString(mBundle, "JH_IMPORTDATA", "Import Data") + " (" + Util.getBundleString(mBundle, "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + ") + "I)";

                if (accessibilityMode)
                    lTooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");

                String _lldelegate = "javascript:toolsExitSelected('ImportData" + _polemethodi + mGrid.getFullyQualifiedId() + "', '" + ns + "')";
                String letoolimg = getResourceUrlBuilder().createUrl("/img/import.gif").toString();
                String letoolimgmo = getResourceUrlBuilder().createUrl("/img/import-mo.gif").toString();
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate,
                        null, lTooltip, "jdehtmlImportData", null,
                        6, null, null, null));
                rOutBuff.append("</td>");
            }

        } else {
            // pcgrid is true in this branch, so mGrid is a VTPCGrid.
            JDEPCControlModel _ccm = ((VTPCGrid) mGrid).getPCModel();
            // Add Indent , Outdent Icons
            if (_ccm.getTreeModel().isIndentOutdentEnabledByFDA()) {
                rOutBuff.append("<td><span id=pcIndent").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderIndentIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                rOutBuff.append("<td><span id=pcOutdent").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderOutdentIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");
            }

            // Add Up and Down Icons
            if (_ccm.getTreeModel().isMoveUpDownEnabledByFDA()) {
                rOutBuff.append("<td><span id=pcMvUp").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderMoveUpIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                rOutBuff.append("<td><span id=pcMvDown").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderMoveDownIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                // The spacer is emitted only after the move buttons, separating them from
                // copy/cut/paste.
                rOutBuff.append("<td width=20>&nbsp</td>"); // separator
            }

            // Add Copy, Cut and Paste icons unless disabled by the control options
            String ltooltip;
            // Bit 65536 of the control option suppresses the whole copy/cut/paste group. Bit
            // 262144 suppresses only copy and bit 131072 only cut. Paste is always shown when the
            // group is enabled.
            if (!Util.BitTest(mModel.getControlOption(), 65536)) {
                if (!Util.BitTest(mModel.getControlOption(), 262144)) {
                    ltooltip = Util.getBundleString(mBundle, "JH_COPY", "Copy");
                    if (accessibilityMode)
                        ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                                + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                    rOutBuff.append("<td>");

                    String letoolimg = lRUB.createUrl("/img/copy-small.gif").toString();
                    String letoolimgmo = lRUB.createUrl("/img/copy-smallmo.gif").toString();
                    if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                        letoolimg = lRUB.createUrl("/img/copy-small_rtl.gif").toString();
                        letoolimgmo = lRUB.createUrl("/img/copy-smallmo_rtl.gif").toString();
                    }

                    String _lldelegate = "javascript:GCMH.onPCCopy('" + mGrid.getFullyQualifiedId() + "')";
                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate, null, ltooltip, "pcCopy" + mGrid.getFullyQualifiedId(), null, 6, null, null, null));
                    rOutBuff.append("</td>");
                }
                if (!Util.BitTest(mModel.getControlOption(), 131072)) {
                    ltooltip = Util.getBundleString(mBundle, "JH_CUT", "Cut");
                    if (accessibilityMode)
                        ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                                + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                    rOutBuff.append("<td>");
                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, lRUB.createUrl("/img/cut.gif").toString(), lRUB.createUrl("/img/cutmo.gif").toString(), "javascript:GCMH.onPCCut('" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "pcCut" + mGrid.getFullyQualifiedId(), null, 6, null, null, null));
                    rOutBuff.append("</td>");
                }

                ltooltip = Util.getBundleString(mBundle, "JH_PASTE", "Paste");
                if (accessibilityMode)
                    ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                {
                    String letoolimg = "";
                    String letoolimgmo = "";
                    String _disletoolimg = "";

                    // The names are crossed. _disletoolimg holds the active paste image and
                    // letoolimg the disabled one, and the drag/drop test below picks between them.
                    _disletoolimg = "paste.gif";
                    letoolimg = "pastedis.gif";
                    letoolimgmo = "pastemo.gif";

                    if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                        _disletoolimg = "paste_rtl.gif";
                        letoolimg = "pastedis_rtl.gif";
                        letoolimgmo = "pastemo_rtl.gif";
                    }

                    rOutBuff.append("<td>");

                    // paste is only active while a drag and drop is in process
                    if (_ccm.getTreeModel().dragDropInProcess()) {
                        letoolimg = lRUB.createUrl("/img/" + _disletoolimg).toString();
                        letoolimgmo = lRUB.createUrl("/img/" + letoolimgmo).toString();
                    } else {
                        letoolimg = lRUB.createUrl("/img/" + letoolimg).toString();
                        // A null rollover image gives the inactive paste button no hover change.
                        letoolimgmo = null;
                    }

                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, "javascript:GCMH.onPCPaste('" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "pcPaste" + mGrid.getFullyQualifiedId(), null, 6, null, null, null));
                }
                // This closes the cell opened before the inner block, so it must stay outside
                // those braces.
                rOutBuff.append("</td>");
            }

            // The icon shows the indicator's current on/off state. Clicking posts "pcLoc" plus the
            // grid id through the namespace's DTA factory.
            if (_ccm.isLocationIndicatorEnabledByFDA()) {
                ltooltip = Util.getBundleString(mBundle, "JH_LOCATION", "Location Indicator");
                if (accessibilityMode)
                    ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                String locIcon;
                String locIconMO;
                if (_ccm.isLocationIndicatorEnabled()) {
                    locIcon = lRUB.createUrl("/img/loc_on.gif").toString();
                    locIconMO = lRUB.createUrl("/img/loc_onmo.gif").toString();
                } else {
                    locIcon = lRUB.createUrl("/img/loc_off.gif").toString();
                    locIconMO = lRUB.createUrl("/img/loc_offmo.gif").toString();

                }
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, locIcon, locIconMO, "javascript:JDEDTAFactory.getInstance('" + ns + "').post('pcLoc" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "loc" + mGrid.getFullyQualifiedId(), null, 6, null, null, null));
                rOutBuff.append("</td>");
            }
        }

        // maximize or restore button
        rOutBuff.append("<td>");
        StringBuffer tooltipSB = new StringBuffer(80);
        // Each branch assigns these exactly once; both feed the single button call in that branch.
        final String letoolimg;
        final String letoolimgmo;

        // The maximized state decides whether the button restores or maximizes, and each has its
        // own id prefix for the client.
        if (mGrid.isMaximized()) {

            tooltipSB.append(Util.getBundleString(mBundle, "JH_RESTORE_GRID_TOOLTIP", "Restore Grid (Alt+R)"));
            if (accessibilityMode)
                tooltipSB.append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
            letoolimg = lRUB.createUrl("/owportal/images/restore2.gif").toString();
            letoolimgmo = lRUB.createUrl("/owportal/images/restore2-mo.gif").toString();
            String _lldelegate = "javascript:onClick=GCMH.onGridRestore('" + mGrid
                    .getFullyQualifiedId() + "','" + ns + "')";
            rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo,
                    _lldelegate, null, tooltipSB.toString(),
                    "jdehtmlGridRestore" + mGrid
                            .getFullyQualifiedId(),
                    null, 6, null, null, null));

        } else {

            tooltipSB.append(Util.getBundleString(mBundle, "JH_MAXIMIZE_GRID_TOOLTIP", "Maximize Grid (Alt+R)"));
            if (accessibilityMode)
                tooltipSB.append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
            letoolimg = lRUB.createUrl("/owportal/images/maximize2.gif").toString();
            letoolimgmo = lRUB.createUrl("/owportal/images/maximize2-mo.gif").toString();
            String _lldelegate = "javascript:onClick=GCMH.onGridMaximize('" + mGrid
                    .getFullyQualifiedId() + "','" + ns + "')";
            rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo,
                    _lldelegate, null, tooltipSB.toString(),
                    "jdehtmlGridMaximize" + mGrid
                            .getFullyQualifiedId(),
                    null, 6, null, null, null));
        }
        rOutBuff.append("</td>");

        // Closes the right inner table, the right cell, and the outer row and table opened at the
        // start.
        rOutBuff.append("</tr></table></td></tr></table>\n");

    }
}
