package com.brivoza.runtime.vtcomponent.grid;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.AutoPilot;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletRequest;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.ResourceBundle;

// Renders the grid as HTML: it writes the markup, the script that builds the grid data,
// and the grid properties, then sets up the script for the grid's initial state.
public class VTGridRenderAdaptee
{
    private transient LoginEnvironment mLoginEnv    = null;
    private transient ResourceBundle   mBundle      = null;
    private transient VTGrid           mGrid;
    private transient JDEGridModel     mModel;
    private transient IForm            mFormOwner;


    /**
     * The environment and bundle are held in fields only for the duration of this call; the
     * finally block clears them even if rendering throws.
     */
    public void renderHTML4(MafletRequest req, LoginEnvironment env, PrintWriter out)
    {
        int j,k;
        String fullyQualifiedId = mGrid.getFullyQualifiedId();
        String gridName = "jdeGrid"+fullyQualifiedId;

                mLoginEnv   = env;

                try {
                    mBundle = mGrid.getFormOwner().getOwClient().getBundle();
                    String encodedTitle = mGrid.getFormOwner().getEncodedTitle();
                    boolean isAccessibleModeOn = ((OWVirtual)(mFormOwner.getOwClient())).getUserPreference().isAccessibilityMode();
                    boolean editGridAllowed = mGrid.isEnabled() && mModel.isEditable();
                    Util.BitTest(mFormOwner.getFormGrid().getControlOption(), 4);
                    // The multiline edit grid needs an enabled, editable grid with multiline edit
                    // switched on, and is excluded for form factor platform 4.
                    boolean isMultilineHTML = editGridAllowed && mGrid.isMultilineEdit() && mLoginEnv.getFormFactor().getPlatform() != 4;
                    StringBuffer sb = new StringBuffer(12*1024);
                    // Only interactivity level 0 keeps multiline edit.
                    if( mFormOwner.getInteractivityLevel()!=0){
                        isMultilineHTML=false;

                    }
                    int colCount = mGrid.getGridColumnCount();

                    int start = -1;
                    int end   = -1;
                    int rows = mGrid.getVisibleRowCountForRendering();
                    // After an import at interactivity level 0, the grid index moves to the last
                    // page. For example, 120 rows and a page of 50 give index 70, while 30 rows
                    // give -20, which is clamped to 0. The import parameters are reset, so this
                    // happens only on the first render after the import.
                    if(((VTForm)mFormOwner).getIsImport()){
                        if(mFormOwner.getInteractivityLevel()==0){
                            mGrid.setGridIndex(rows - mGrid.getPageSize());
                            if(mGrid.getGridIndex() < 0)
                                mGrid.setGridIndex(0);
                        }
                        ((VTForm)mFormOwner).resetImportParams();
                    }

                    // At interactivity level 0 only one page is rendered. For example, grid index
                    // 100, page 50 and 300 rows cap rows at 150.
                    if ((rows-mGrid.getGridIndex()>mGrid.getPageSize()) && (mFormOwner.getInteractivityLevel()==0)) {
                        rows = mGrid.getGridIndex() + mGrid.getPageSize();
                    }
                    // A multiline edit grid always claims a full page from the grid index, even
                    // past the visible rows. The one exception is when the model's last row is a
                    // hidden entry row. An empty model (lastRow -1) also takes the full page.
                    if(isMultilineHTML){
                        int lastRow = mModel.getRowCount() - 1;
                        if( lastRow == -1 || !mModel.getRow(lastRow).isEntryRow() || mModel.isRowVisible(lastRow) )
                            rows = mGrid.getPageSize() + mGrid.getGridIndex();
                    }

                    // The alternative row format skips all of the script below and uses the
                    // override renderer.
                    if (!mGrid.isUseAlternativeRowFormat()) {
                        if( isMultilineHTML ){
                            insertAsynRowFrame(sb);
                         }
                        sb.append("<INPUT TYPE=hidden NAME=gridScrollLeft").append(mGrid.getFullyQualifiedId()).append(">\n");
                        sb.append("<INPUT TYPE=hidden NAME=gridScrollTop").append(mGrid.getFullyQualifiedId()).append(">");
                        sb.append("<TABLE cellpadding=0 cellspacing=0>\n");
                        sb.append("<TR ><TD>\n");
                        insertHeaderOptions(sb, isMultilineHTML, rows);
                        sb.append("</TD></TR>\n");
                        // The container cell is left empty. The grid is drawn into it by the
                        // script that follows.
                        sb.append("<TR><TD onhelp='return false;' id=jdeGridContainer").append(fullyQualifiedId); 
                        sb.append(" onkeydown=\"GCMH.onGridKeyDown('").append(mGrid.getFullyQualifiedId())
                            .append("', '").append(((OWVirtual) (mGrid.getFormOwner().getOwClient())).getNamespace()).append("', event);\"");
                        sb.append(" onmousedown='return true;'");
                        sb.append(">");
                        sb.append("</TD></TR></TABLE>\n");
                        // Everything up to the closing brace belongs to the body of
                        // jdeGridRenderFunction. The out.println calls in between stream pieces of
                        // that one function.
                        sb.append("<script id=jdeGridRenderScript").append(mGrid.getFullyQualifiedId()).append(">\n");
                        sb.append("var ").append(gridName).append(";\n");
                        sb.append("function jdeGridRenderFunction").append(mGrid.getFullyQualifiedId()).append("(){\n");
                        boolean isTreeView = insertGridProps(sb, editGridAllowed, isMultilineHTML);
                        addColumnWidths(sb);
                        addColumnTitles(sb);
                        addGridConstants(sb);
                        addNewGridConstants(sb);
                        int result = addColumnProperties(sb, isTreeView);
                        insertQBEData(sb);
                        insertUserHiddenColsData(sb);
                        insertUserFrozenHiddenColsData(sb);
                                
                        // These maps are filled while the rows are written and emitted afterwards
                        // as sparse matrices covering start to end.
                        HashMap cellValuesMap = new HashMap();
                        HashMap cellFlagsMap = new HashMap();
                        HashMap cellStylesMap = new HashMap();
                        HashMap cellEditablesMap = new HashMap();

                        // start and end are model rows. At level 0 they span one page from the
                        // grid index, and end is clipped to the last visible row. For example,
                        // index 40, page 50 and 70 visible rows give end = model row of grid row
                        // 69. If start converts to a negative value, end stays -1 and no rows are
                        // written. Other levels take the section manager's range, and a VTPCGrid
                        // takes the whole model.
                        if( mFormOwner.getInteractivityLevel()==0 ){
                            start = mGrid.convertGridRowToModelRow(mGrid.getGridIndex() );
                            if( start>=0 ){
                                if(mGrid.getGridIndex()+mGrid.getPageSize() > mGrid.getVisibleRowCount()){
                                    end = mGrid.convertGridRowToModelRow(mGrid.getVisibleRowCount()-1);
                                }else{
                                    end = mGrid.convertGridRowToModelRow(mGrid.getGridIndex() + mGrid.getPageSize()-1);
                                }
                            }
                        }else if(!(mGrid instanceof VTPCGrid))
                        {
                            start = mGrid.getSectionManager().getStartIndex();
                            end   = mGrid.getSectionManager().getEndIndex();
                        }else{
                            start = 0;
                            end   = mModel.getModelRowCount()-1;
                        }
                        // The markup and property script are flushed before the row data, so the
                        // buffer never holds the whole grid.
                        out.println(sb.toString());
                        sb = new StringBuffer(1024);
                        sb.append("var gridData").append(mGrid.getFullyQualifiedId()).append("=").append("new Array(");

                        int mlVirtualEnd   = -1;

                        // The start >= 0 guard leaves gridData as an empty array when no start row
                        // was found. Each row is flushed to the writer as soon as it is built, so
                        // the buffer holds one row at a time.
                        for (j=start; (start >=0) && j <= end ; j++) {
                                if (j != start) sb.append(",\n");
                                insertRowData(sb, j, cellValuesMap, cellFlagsMap, cellStylesMap, isTreeView);
                                out.println(sb.toString());
                                sb = new StringBuffer(1024);
                            if (isAccessibleModeOn) {
                                populateOverridePropertiesForAccess(j, cellEditablesMap);
                            }
                        }
                        // Pad the multiline edit grid with blank rows up to a full page
                        if (isMultilineHTML && mGrid.getVisibleRowCount() - mGrid.getGridIndex() < mGrid.getPageSize()) {
                            mlVirtualEnd = j;
                            for (; j - start < mGrid.getPageSize(); j++) {
                                sb.append(",\n");
                                sb.append("new Array(").append(0).append(",\"").append("blank.gif").append("\")");
                            }
                        }
                        sb.append(");\n");

                        insertCellSparseMatrices(sb, cellValuesMap, cellFlagsMap, cellStylesMap, start, end);
                        out.println(sb.toString());
                        sb = new StringBuffer(1024);

                        if (isAccessibleModeOn) {
                            insertCellSparseMatricesForAccess(sb, cellEditablesMap, start, end);
                        }

                        mGrid.addTreeDataForRendering(sb, start, end, mFormOwner.getInteractivityLevel() == 0);
                        out.println(sb.toString());

                        sb = new StringBuffer(1024);

                        // Create the JDEGrid and its client characteristics...
                        sb.append(gridName).append(" = new JDEGrid('").append(mGrid.getFullyQualifiedId());
                        sb.append("',gridProps").append(mGrid.getFullyQualifiedId());
                        sb.append(",colProps").append(mGrid.getFullyQualifiedId());
                        sb.append(",colWidths").append(mGrid.getFullyQualifiedId()).append(",colHeads").append(mGrid.getFullyQualifiedId());
                        sb.append(",colLabels").append(mGrid.getFullyQualifiedId()).append(",constants,colMaxLen").append(mGrid.getFullyQualifiedId()).append(",qbeValues").append(mGrid.getFullyQualifiedId());
                        sb.append(",gridData").append(mGrid.getFullyQualifiedId()).append(",");

                        sb.append(mGrid.getBounds().width).append(",").append(mGrid.getBounds().height).append(",'");
                        sb.append(((OWVirtual) (mGrid.getFormOwner().getOwClient())).getNamespace()).append("'");
                        UserPreference up = mGrid.getFormOwner().getUserPreference();
                        // The offset comes from the user's time zone code. It is adjusted for
                        // daylight saving only when the rule key is non-blank and a rule object
                        // exists.
                        String displayableOffset = UserPreference.timeZoneCode[up.getUserTimeZone()];

                        // Apply the user's daylight saving rule to the offset
                        if(null != up.getDstRuleKey() && up.getDstRuleKey().trim().length() != 0 && up.getDstRule() != null){
                            displayableOffset = JDECalendarUtil.getDisplayOffset(displayableOffset, up.getDstRule().getDSTRuleOffset());
                        }

                        sb.append(",'").append(displayableOffset).append("'");
                        sb.append(",").append(mGrid.getTabIndex());
                        sb.append(",").append(isAccessibleModeOn);
                        sb.append(",newConstants");
                        sb.append(",userHideCols").append(mGrid.getFullyQualifiedId());
                        sb.append(",userFreezeHideCols").append(mGrid.getFullyQualifiedId());
                        sb.append(");\n");

                        boolean allowActiveX =  ApplicationStackObject.isActiveXSupported(mLoginEnv);
                        String gridExportCode = getGridExportCode(allowActiveX, mGrid.allowExportToExcel(), mGrid.allowExportToWord());
                        String gridImportCode = getGridImportCode(allowActiveX, mGrid.allowImportFromExcel());

                        sb.append(gridName).append(".").append("exportCode").append(" = '").append(gridExportCode).append("';\n");
                        sb.append(gridName).append(".").append("gridName").append(" = \"").append(encodedTitle).append("\";\n");
                        sb.append(gridName).append(".").append("importCode").append(" = '").append(gridImportCode).append("';\n");
                        if(mGrid.isMaximized())
                        {
                            sb.append(gridName).append(".").append("isMaximized").append(" = true;\n");
                        } 
                        else 
                        {
                            sb.append(gridName).append(".").append("isMaximized").append(" = false;\n");
                        }
                        // errorOffsetArray holds one zero per section plus one extra. For example,
                        // a section size of 3 gives new Array(0,0,0,0).
                        sb.append(gridName).append(".").append("errorOffsetArray").append(" = ").append("new Array("); 
                        for (k = 0; k <= mGrid.getSectionManager().getSectionSize(); k++) {
                            if( k == mGrid.getSectionManager().getSectionSize() ) 
                                sb.append( "0" );
                            else {
                                sb.append( "0" ).append( "," );
                            }
                        }
                        sb.append(");\n");
                        sb.append(gridName).append(".").append("totalSections").append(" = ").append(mGrid.getSectionManager().getSectionSize()).append(";\n");
                        sb.append(gridName).append(".").append("totalModelRowCount").append(" = ").append((mGrid.getModelRowCount())).append(";\n");
                        sb.append(gridName).append(".").append("treeColIndex").append(" = ").append(mGrid.getTreeColIndex()).append(";\n");
                        sb.append(gridName).append(".").append("treeData").append(" = ").append("treeData").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("colFonts").append(" = ").append("colFonts").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("colColors").append(" = ").append("colColors").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("autoSuggestMinChars").append(" = ").append("autoSuggestMinChars").append(mGrid.getFullyQualifiedId()).append(";\n");
                        if (isAccessibleModeOn) {
                            sb.append(gridName).append(".").append("colColorName").append(" = ").append("colColorName").append(mGrid.getFullyQualifiedId()).append(";\n");
                            sb.append(gridName).append(".").append("setFocushasER").append(" = ").append(((VTForm)mFormOwner).hasEventRules(mGrid.getIDObject(), 1565)).append(";\n");
                         }
                        sb.append(gridName).append(".").append("ovrdColors").append(" = ").append("orC").append(mGrid.getFullyQualifiedId()).append(";\n");
                        if (isAccessibleModeOn) {
                           sb.append(gridName).append(".").append("ovrdColorNames").append(" = ").append("orCN").append(mGrid.getFullyQualifiedId()).append(";\n");
                        }
                        sb.append(gridName).append(".").append("ovrdFonts").append(" = ").append("orF").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("ovrdProps").append(" = ").append("orP").append(mGrid.getFullyQualifiedId()).append(";\n");
                        if (mFormOwner.getInteractivityLevel() == 0) {
                             sb.append(gridName).append(".").append("baseIndex").append(" = ").append(start).append(";\n");
                             sb.append(gridName).append(".").append("visibleRowNum").append(" = ").append(mGrid.getGridIndex()).append(";\n");
                        }
                        // Bit 0x2 of the result from addColumnProperties means the check-on and
                        // check-off column arrays were written and can be attached.
                        if ((result & 0x00000002) == 0x00000002) {
                            sb.append(gridName).append(".").append("colCheckOn ").append(" = ").append("colCheckOn").append(mGrid.getFullyQualifiedId()).append(";\n");
                            sb.append(gridName).append(".").append("colCheckOff").append(" = ").append("colCheckOff").append(mGrid.getFullyQualifiedId()).append(";\n");
                        }

                        if (mFormOwner.getInteractivityLevel() == 0) {
                             sb.append(gridName).append(".").append("baseIndex").append(" = ").append(start).append(";\n");
                             sb.append(gridName).append(".").append("visibleRowNum").append(" = ").append(mGrid.getGridIndex()).append(";\n");
                        }

                        // Column ids, in display order, are written only under AutoPilot or when
                        // the OWWEB AUTOTESTING property equals "true" (case-insensitive; defaults
                        // to FALSE).
                        if (AutoPilot.isEnabled(mLoginEnv) || "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE"))) {
                            sb.append("var colIds").append(" = ").append("new Array(");
                            for (k = 0; k < colCount; k++) {
                                int colID = mGrid.convertGridColumnToModelColumn(k);
                                if (0 != k) {
                                    sb.append(",");
                                }
                                sb.append(mModel.getColumnInfo(colID).getIDObject());
                            }
                            sb.append(");\n");
                            sb.append(gridName).append(".").append("colIds").append(" = ").append("colIds").append(";\n");
                        }


                        if (editGridAllowed) {
                                // GridImportRowLimit defaults to 1000. The same number fills the
                                // {0} placeholder of the message, which is written inside single
                                // quotes.
                                int gridLimit = JdeProperty.getProperty("OWWEB", "GridImportRowLimit", 1000);
                        sb.append(gridName).append(".").append("gridCopyPasteRowLimit").append(" = ");
                        sb.append(gridLimit).append(";\n");
                        sb.append(gridName).append(".").append("gridCopyPasteRowLimitMessage").append(" = '");
                        sb.append(Util.getBundleString(mLoginEnv.getBundle(),"HTML_COPY_PASTE_LIMIT","You can not paste more than {0} rows each time. Please contact your system administrator to increase the limit.",new String[] {gridLimit+""})).append("';\n");
                        }

                        if (editGridAllowed) {
                            // Post flags are indexed by display column k, not by model column.
                            // htmlPostFlags is set only when at least one column posts.
                            if (mFormOwner.getInteractivityLevel() != 2) {
                                sb.append("var pf").append(" = ").append("new Array(").append(");\n");

                                boolean anyPostOnColumn = false;
                                for (k = 0; k < colCount; k++) {
                                    int colID = mGrid.convertGridColumnToModelColumn(k);
                                    if (mModel.getColumnInfo(colID).getPostOnColumnFlag()) {
                                        sb.append("pf[").append(k).append("]=true;");
                                        anyPostOnColumn = true;
                                    }
                                }
                                if (anyPostOnColumn)
                                    sb.append(gridName).append(".").append("htmlPostFlags").append(" = pf;\n");
                            }
                        }

                        if (isMultilineHTML) {
                             if(mlVirtualEnd!=-1){
                                 sb.append(gridName).append(".").append("mlVirtualRowStart=").append(mlVirtualEnd).append(";\n");
                             }
                             sb.append(gridName).append(".");
                             sb.append("setMLEditParams('asynFrame");
                             sb.append(mGrid.getFullyQualifiedId());
                             sb.append("','");
                             sb.append(req.createServiceUrl("E1VirtualClient").toString());
                             sb.append("');\n");

                        }

                        // The current edit row is given relative to the current section, not as a
                        // model index.
                        int curEditRow = mGrid.getSectionManager().rowInCurrentSection(mGrid.mGridFocusManager.getCurrentCellModelRow());
                        sb.append(gridName).append(".").append("curEditRow=").append(curEditRow).append(";\n");
                        int sectionStartIndex = mGrid.getSectionManager().getFirstVisibleRowIndexForCurrentSection();
                        sb.append(gridName).append(".").append("sectionStartIndex=").append(sectionStartIndex).append(";\n");
                        sb.append(gridName).append(".").append("sectionSize=").append(mGrid.getSectionManager().decideSectionSize()).append(";\n");

                        // processingGotoEnd is written here and cleared further down after
                        // emission, so only this render reports it.
                        if(mModel.getGotoEndProcessing()){
                            sb.append(gridName).append(".").append("processingGotoEnd").append(" = true;\n");
                            VTForm form = (VTForm)mFormOwner;
                            if(form.isCafeOneEnabled())
                                form.getPRContext().initWorkspaceAndContentPalette();
                        }
                        /*-------------Virtual Freeze Effect---------------*/
                        int colIndex = insertFreezeColData();
                        if(editGridAllowed){
                              sb.append(gridName).append(".").append("freezeEditColIndex").append("=").append(colIndex).append(";\n");
                              if(colIndex != -1) {
                                  sb.append(gridName).append(".").append("isFreezeModeEditGrid").append(" = true;\n");
                             }
                          }else{
                              sb.append(gridName).append(".").append("freezColIndex").append("=").append(colIndex).append(";\n");
                              if (colIndex != -1) {
                                  sb.append(gridName).append(".").append("isFreezeMode").append(" = true;\n");
                                  int columnIndex = insertFreezeStartColIndex();
                                  if(columnIndex != -1)
                                  sb.append(gridName).append(".").append("frozenStartCol").append("=").append(columnIndex).append(";\n");
                              }
                          }
                        VTComponent focus = ((VTForm)mFormOwner).getFocusManager().getCurrentFocusedControl();
                        if(mGrid.equals(focus)){
                            sb.append(gridName).append(".focusOnGrid = true;\n");
                        }
                        // Optimize rendering for tree view
                        if(isTreeView){
                            sb.append(gridName).append(".").append("optimizeForTreeMode();\n");
                        }
                        
                        sb.append(gridName).append(".scrollLeft=").append(mGrid.getScrollLeft()).append(";\n");
                        sb.append(gridName).append(".scrollTop=").append(mGrid.getScrollTop()).append(";\n");
                        if( mGrid.allowCustomizeGrid()){
                            sb.append(gridName).append(".isCustomizationAllowed = true;\n");
                        }
                        if(((VTForm)mFormOwner).isCafeOneEnabled()){
                            int modelRowIdx = mGrid.getCafeOneCursorRowModelIndex();
                            sb.append(gridName).append(".cafeOneCursorRow =").append(modelRowIdx).append(";\n");
                        }
                        //Virtualization override
                        String gridVirtualMode = JASProperty.getProperty("VIRTUALIZATION", "defaultGrid", "ON").toUpperCase();
                        if (mModel.isEditable()) {
                            String editGridVirtualMode = JASProperty.getProperty("VIRTUALIZATION", "editGrid", "").toUpperCase();
                            if (editGridVirtualMode.equals("ON") || editGridVirtualMode.equals("OFF") || editGridVirtualMode.equals("VERTICAL")) {
                                gridVirtualMode = editGridVirtualMode;
                            }
                        }
                        if (gridVirtualMode.equals("OFF")) {
                            sb.append(gridName).append(".").append("overrideVerticalVirtual=true;\n");
                        }
                        if (gridVirtualMode.equals("OFF") || gridVirtualMode.equals("VERTICAL")) {
                            sb.append(gridName).append(".").append("overrideHorizontalVirtual=true;\n");
                        }

                        StringBuffer gridCellFocusScr = getScriptToSetFocusOnGridCell(true);
                        if (null != gridCellFocusScr) {
                            sb.append(gridCellFocusScr);
                        }

                         // A full client re-render is skipped only when the request flags
                         // guiChangeOnly as "1" and the grid is a VTPCGrid.
                         boolean guiChangeOnly = "1".equals(MafletRequestUtils.getParameter(req, "guiChangeOnly"));
                         if (guiChangeOnly && mGrid instanceof VTPCGrid) {
                             sb.append(gridName).append(".render(true);\n");
                         } else {
                             sb.append(gridName).append(".render(false);\n");
                         }
                        // This is cleared only after the flag has been written into the script, so
                        // the next render does not repeat it.
                        if(mModel.getGotoEndProcessing()){
                            mModel.setGotoEndProcessing(false);
                        }
                        sb.append("}\n");
                        sb.append("</SCRIPT>");

                        ((VTForm)mFormOwner).registerDeferJavascript("jdeGridRenderScript"+mGrid.getFullyQualifiedId(),"jdeGridRenderFunction"+mGrid.getFullyQualifiedId()+"()");

                        out.println(sb.toString());
                    }
                    else
                    {
                            insertHTMLGridOverride(req, mLoginEnv, sb, rows, isMultilineHTML);
                            out.println(sb.toString());
                    }
                }
                  finally
                {
                        // Clearing these keeps the adaptee from holding the login environment
                        // between requests.
                        mLoginEnv   = null;
                mBundle     = null;
                }
    }
    
}
