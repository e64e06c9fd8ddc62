package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.PSYNCEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IPSYNC;
import com.brivoza.runtime.model.PSYNCModel;
import com.brivoza.runtime.model.PSYNCUserActionModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Grid component that draws its rows as an SVG path graph through PSYNC.js and PSYNC.svg. It
 * renders a toolbar of user and static actions above the graph. It also keeps the scale, segment
 * length and segment-info flag that the client posts back.
 */
public class VTPSYNC extends VTPCGrid implements IPSYNC {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPSYNC.class.getName());

    private transient LoginEnvironment mLoginEnv = null;
    private transient ResourceBundle mBundle = null;
    PSYNCModel mPSyncModel;
    
    /**
     * These defaults are set again in initRunTime and clear, so all three places must agree.
     */
    transient float mCurrentScale = 1.0f;
    transient int mSegmentLength = 100;
    transient boolean mDisplaySegmentInfo = true;

    // Values posted back from the client for the dim / un-dim events
    public static final String DIM_VALUE = "TRUE";
    public static final String DIM_ON = "DON";
    public static final String DIM_OFF = "DOFF";
    public static final String UNDIM_ON = "UDON";
    public static final String UNDIM_OFF = "UDOFF";
    
    public VTPSYNC() {
        mPSyncModel = null;
    }
    
    public VTPSYNC(ControlSpec controlspec, PSYNCModel model, VTForm form) {
        super(controlspec, model, form);
        
        mPSyncModel = model;
    }
    
    /**
     * Initialize the instance variables after the grid instance has be fully constructed.
     */
    @Override
    public void initRunTime() {
        super.initRunTime();
        // Registers this component as the model's change listener once the superclass has finished
        // initialising.
        mPSyncModel.setComponentChangeListener(this);
        mCurrentScale = 1.0f;
        mSegmentLength = 100;
        mDisplaySegmentInfo = true;
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the PSYNC-specific model state along with the grid, and restores the view
        // defaults.
        mPSyncModel.resetForPSYNC(); 
        mCurrentScale = 1.0f;
        mSegmentLength = 100;
        mDisplaySegmentInfo = true;
    }

    public PSYNCModel getPSYNCModel() {
        return mPSyncModel;
    }
    
    public void refresh() {
        // Posts one GUI change for the whole component so the client redraws after a successful
        // attach.
        componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
    }
    
    @Override
    public void treeChanged(RTTreeEvent event) {
        
        // Types 4 and 14 go only to the engine and never reach the superclass. Type 17 goes to the
        // engine first and then to the superclass. All other types go only to the superclass.
        switch (event.getType()) {
            case 4:
            case 14: {
                PSYNCEngine.treeChanged(this, mPSyncModel, mFormOwner.getFormGrid(), event);
                break;
            }
            case 17: {
                PSYNCEngine.treeChanged(this, mPSyncModel, mFormOwner.getFormGrid(), event);
                super.treeChanged(event);
                break;
            }
            default:
                super.treeChanged(event);
                break;
        }
    }

    /**
     * sysAttachPath - adds another path to be displayed in PSYNC. PathID is the identifier for the path.  This will be the plan number if the path is a plan - data structure or mask
     * 
     * @param pathID
     * @param structure
     * @param mask
     * @return int - error code
     */
    @Override
    public int sysAttachPath(Object pathID, Object structure, Object mask) {
        // Suppresses GUI change events while the engine adds the path's rows. Only a zero result
        // triggers one refresh for the whole component.
        setSuppressGUIChangeEvents(true);
        int result = PSYNCEngine.sysAttachPath(mFormOwner.getFormGrid(), mPSyncModel, pathID, structure, mask);
        setSuppressGUIChangeEvents(false);

        if (result == 0) {
            refresh();
        }

        return result;
    }
    
    /**
     * sysAddUserAction - add a user action on the context menu
     * 
     * Adds a user action on the context menu. Added actions must contain an actionID. Dynamic user actions added through this
     * method must be append to static user action properties on the context menu. Context menu icons are either user configurable .gif
     * files or hardcoded bitmap files within the model. gifFile is the name of the user configurable .gif file. A separator between the static actions 
     * and dynamic actions will be added.
     * 
     * @param actionName
     * @param actionID
     * @param objectName
     * @param gifFile
     * @param enableState
     */
    @Override
    public void sysAddUserAction(String actionName, Object actionID, Object objectName, String gifFile, boolean enableState) {
        // The icon name is converted from a tree bitmap name to a gif name before it is stored.
        // insertDynamicAction later expects a name ending in ".gif".
        mPSyncModel.sysAddUserAction(actionName, actionID, objectName, Util.convertTreeBmpNameToGifName(gifFile, getFormOwner().getOwClient().getRealAppPath()), enableState);
    }
    
    /**
     * sysDeleteAllUserActions - deletes all user actions on the context menu 
     * 
     */
    @Override
    public void sysDeleteAllUserActions() {
        mPSyncModel.sysDeleteAllUserActions();
    }    

    /**
     * sysSetUserActionEnabled - enables / disables the user action with the given action ID 
     * 
     * @param actionID
     * @param enableState
     */
    @Override
    public void sysSetUserActionEnabled(Object actionID, int enableState) {
        mPSyncModel.sysSetUserActionEnabled(actionID, enableState);
    }
    
    /**
     * sysGetSelectedContextActionID - returns the ActionID for the menu item that the user has selected. 
     * 
     * @return the selected action ID.
     */
    @Override
    public Object sysGetSelectedContextActionID() {
        return mPSyncModel.getSelectedUserActionID();
    }
    
    /**
     * sysSetViewTable - remap the view table for the current action
     * 
     * @param viewTable
     */
    @Override
    public void sysSetPSYNCViewTable(String viewTable) {
        PSYNCEngine.sysSetPSYNCViewTable(getFormOwner().getOwClient(), mPSyncModel, viewTable);
    }
    
    /**
     * sysSaveDimPath - if the user selected the save option for dimming paths, this method marks a path to be saved as part
     * of the current run
     * 
     * @param pathID - full path ID [data structure.mask]
     * @return error code
     */
    @Override
    public int sysSaveDimPath(String pathID) {
        return PSYNCEngine.sysSaveDimPath(mPSyncModel, pathID);
    }
    
    /**
     * Prepare GUIChangeEvent data so that it can be made available for retrieving on the
     * DTA. This function gives each component an opportunity to manipulate the event data so
     * that it can be used by the JDEDTAComponent. This function is called <i>before</i>
     * the GUIChangeEvent is handed off to any and all listeners.
     *
     * <p>1) Insert the dynamic actions<br/>
     * 2) Insert a new(overwrite) action
     * 
     * @param ev The EVENT_COMPONENT_GUICHANGE event that is about to be handed off to
     * all listeners.
     * @exception None.
     */
    @Override
    public void prepareGUIChangeEventDataForDTA(MafletRequest request,GUIChangeEvent ev) {
        // The control type is set before the switch, so events passed on to the superclass carry
        // it too.
        ev.setControlType(getControlType());

        switch (ev.getEventType()) {
            // These two event types rebuild the whole dynamic action bar.
            case GUIChangeEvent.PS_ACTION_ADDED:
            case GUIChangeEvent.PS_ACTION_DELALL:
            {
                StringBuffer html = new StringBuffer(500);
                LoginEnvironment lenv = ((OWVirtual)getFormOwner().getOwClient()).getLoginEnvironment();
                insertDynamicActions(html, lenv);
                ev.setHTMLValue(html.toString());
                break;
            }
            case GUIChangeEvent.PS_ACTION_ENABLE:
            {
                StringBuffer html = new StringBuffer(300);
                LoginEnvironment lenv =((OWVirtual)getFormOwner().getOwClient()).getLoginEnvironment();
                // The row object must be a PSYNCUserActionModel, otherwise the cast throws
                // ClassCastException.
                PSYNCUserActionModel action = (PSYNCUserActionModel)ev.getRowObject();
                insertDynamicAction(action, html, lenv);
                
                // add the id so that we can reconstruct the proper action...
                ev.setExtraParameter("actionButtonId", action.getActionID());
                // Only the action's button HTML is produced here, without the psyncActionDiv
                // wrapper that insertDynamicActions adds.
                ev.setHTMLValue(html.toString());
                break;
            }
            default:
                super.prepareGUIChangeEventDataForDTA(request,ev);
                break;
        }
    }

    /**
     * Process a virtual event request that was posted back from the client to the virtual component
     * @param vte The virtual event received from the client that needs to be handled
     * by the component.
     * @return Returns true if the event was handled, false otherwise.
     * @exception None.
     */
    @Override
    public boolean processVirtualEvent(VTEvent vte) {
        int operation = vte.getOperation();

        switch (operation) {
            case 140: {
                try {
                    int ID  = Integer.parseInt(vte.getValue());
                    // The selected ID is stored before doEvent fires, so handlers calling
                    // sysGetSelectedContextActionID see this action. A value that does not parse
                    // is logged, no event fires, and the event still counts as handled.
                    mPSyncModel.setSelectedUserActionID(new Integer(ID));
                    mFormOwner.doEvent(getIDObject(), 1611, -2);
                } catch (NumberFormatException nfe) {
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "VTPSYNC user action processing: invalid action ID string: " + vte.getValue(), null, null, nfe);
                }
                break;
            }
            case 141: {
                try {
                    // If parsing fails, the previous scale is kept. Any value Float.parseFloat
                    // accepts is stored without a range check.
                    mCurrentScale  = Float.parseFloat(vte.getValue());
                } catch (NumberFormatException nfe) {
                    StringBuffer buffer = new StringBuffer(286);
                    buffer.append("VTPSYNC user action processing:");
                    buffer.append(" invalid scaling factor string: ");
                    buffer.append(vte.getValue());
                    sE1Logger.severe(JdeLogComponent.RUNTIME, buffer.toString(), null, null, nfe);
                }
                break;
            }
            case 142: {
                try {
                    // If parsing fails, the previous segment length is kept. The parsed value is
                    // stored without a range check.
                    mSegmentLength  = Integer.parseInt(vte.getValue());
                } catch (NumberFormatException nfe) {
                    StringBuffer buffer = new StringBuffer(286);
                    buffer.append("VTPSYNC user action processing: ");
                    buffer.append("invalid action segment length string: ");
                    buffer.append(vte.getValue());
                    sE1Logger.severe(JdeLogComponent.RUNTIME, buffer.toString(), null, null, nfe);
                }
                break;
            }
            case 143: {
                // Only "TRUE", in any case, turns segment info on. Any other value, including
                // null, turns it off.
                if(DIM_VALUE.equalsIgnoreCase(vte.getValue())) {
                    mDisplaySegmentInfo = true;
                } else {
                    mDisplaySegmentInfo = false;
                }
                break;
            }
            case 144: {
                int row = vte.getRow();
                boolean dim = DIM_VALUE.equalsIgnoreCase(vte.getValue());

                // -2 addresses all rows
                if (row == -2) {
                    if (dim) {
                        mPSyncModel.dimAll();
                    } else {
                        mPSyncModel.unDimAll();
                    }
                } else {
                    if (dim) {
                        mPSyncModel.dimPaths(row);
                    } else {
                        mPSyncModel.unDimPaths(row);
                    }
                }
                break;
            }
            case 145: {
                String mode = vte.getValue();
                // A value matching none of the four modes changes nothing, but the event is still
                // reported as handled.
                if(DIM_ON.equalsIgnoreCase(mode)) {
                    mPSyncModel.setDimModeOn(true);
                } else if (DIM_OFF.equalsIgnoreCase(mode))  {
                    mPSyncModel.setDimModeOn(false);
                } else if(UNDIM_ON.equalsIgnoreCase(mode)) {
                    mPSyncModel.setUnDimModeOn(true);
                } else if (UNDIM_OFF.equalsIgnoreCase(mode))  {
                    mPSyncModel.setUnDimModeOn(false);
                }
                break;
            }
            default:
                // Only operations not listed above reach the superclass, and its result is
                // returned as is.
                return super.processVirtualEvent(vte);
        }
        return true;
    }
    
    @Override
    public int getFetchPageSize() {
        // All rows are fetched in one page because renderHTML4 emits every model row into the
        // client graph.
        return Integer.MAX_VALUE;
    }
    @Override
    public void renderHTML32(MafletRequest request, LoginEnvironment lenv, PrintWriter buff) {
    }   
    @Override
    public void renderHTML4(MafletRequest request, LoginEnvironment lenv, PrintWriter buff) { 
        // mLoginEnv and mBundle hold values only while this method runs. insertContextActions,
        // insertStaticActions and addPSYNCText read them, so they must only be called from inside
        // this try. The finally block clears both fields even if rendering throws.
        mLoginEnv = lenv; // set this locally for the rendering of the component
        try {
            mBundle = getFormOwner().getOwClient().getBundle();
            
            StringBuffer buffer = new StringBuffer(4000);
            getGridColumnCount();
            int numRows = mModel.getModelRowCount();
            int gridWidth = getBounds().width;
            int gridHeight = getBounds().height;
        
            // Add the PSYNC script 
            buffer.append("<SCRIPT language=\"JavaScript\" src='").append(request.createResourceUrl("/js/PSYNC.js").toString()).append("'></SCRIPT>\n");
        
            // Add hidden fields for scroll left and scroll top.
            buffer.append("<INPUT TYPE=hidden NAME=gridScrollLeft").append(getFullyQualifiedId()).append(">\n");
            buffer.append("<INPUT TYPE=hidden NAME=gridScrollTop").append(getFullyQualifiedId()).append(">\n");
            buffer.append("<INPUT TYPE=hidden NAME=ActiveXSupported VALUE=").append(mLoginEnv.isActiveXSupported()).append(">");
            // Registers an empty deferred script under the same key that is registered again, with
            // the render call, once the script body is complete.
            mFormOwner.registerDeferJavascript("psyncRenderScript" + getFullyQualifiedId(), "");
            buffer.append("<TABLE cellpadding=0 cellspacing=0>\n");
        
            // Render header buttons
            buffer.append("<TR><TD>\n");
            insertContextActions(buffer);
        
            buffer.append("</TD></TR>\n");
            buffer.append("<TR><TD><DIV class=GridBorder");
            // The container is 20 pixels shorter than the grid to leave room for the toolbar row.
            // The embedded SVG is 5 narrower and 25 shorter. For example, a 400x300 grid gives a
            // 400x280 container and a 395x275 SVG.
            buffer.append(" style=\"width:").append(gridWidth).append("; height:").append(gridHeight - 20).append(";overflow:auto\"");
            buffer.append(" id=psyncContainer").append(getFullyQualifiedId()).append(">\n");
            buffer.append("<EMBED id=psyncSVGDOC").append(getFullyQualifiedId());
            buffer.append(" name=psyncSVGDOC").append(getFullyQualifiedId()); 
            buffer.append(" src=\"").append(request.createResourceUrl("/svg/PSYNC.svg"));
            // The width and height are appended without units.
            buffer.append("\" width=").append(gridWidth - 5).append(" height=").append(gridHeight - 25);
            buffer.append(" type=image/svg-xml>\n");

            //Added a script tag to allow for script element to be inserted programmatically when the embedded svg is rendered
            buffer.append("<script id=psyncRenderScript").append(getFullyQualifiedId()).append(">\n");
          
            // psyncText is declared outside the render function, so the constructor call inside it
            // can reference it.
            addPSYNCText(buffer);
          
            buffer.append("var psyncCtrl").append(getFullyQualifiedId()).append(";\n");
            buffer.append("function psyncRenderFunction").append(getFullyQualifiedId()).append("(){\n");
          
            // Add the grid properties
            int gridProps = getGridPropsForRendering(true, false);
            buffer.append("var gridProps").append(getFullyQualifiedId()).append("=").append(gridProps).append(";\n"); 
          
            // Insert column properties.
            mRenderer.addColumnProperties(buffer, false);
          
            // Insert the row data.
            buffer.append("var gridData").append(getFullyQualifiedId()).append(" = new Array(");
            HashMap gridComps = new HashMap();
            HashMap radioGroupsUsed = new HashMap();
            HashMap userButtons = new HashMap();
            // Rows are comma-separated with no separator before the first. With zero rows the
            // array is empty.
            for (int r = 0; r < numRows; ++r) {
              if (r != 0) {
                buffer.append(",\n");
              }
              mRenderer.insertRowData(buffer, r, gridComps, radioGroupsUsed, userButtons, false);
            }

            buffer.append(");\n");
          
            // Insert the components for each row & column 
            mRenderer.insertCellSparseMatrices(buffer, gridComps, radioGroupsUsed, userButtons, 0, numRows);
          
            // The row range is inclusive, so zero rows gives 0 to -1. The last argument is true
            // only when the form's interactivity level is 0.
            addTreeDataForRendering(buffer, 0, numRows - 1, (mFormOwner.getInteractivityLevel() == 0));
          
            // Create the client control
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(" = new PSYNCCtrl('").append(getFullyQualifiedId());
            buffer.append("',gridProps").append(getFullyQualifiedId());
            buffer.append(",colProps").append(getFullyQualifiedId());  
            buffer.append(",gridData").append(getFullyQualifiedId());
            buffer.append(",treeData").append(getFullyQualifiedId());
            buffer.append(",").append(getTreeColIndex());
            buffer.append(",").append(gridWidth).append(",").append(gridHeight).append(",psyncText,'");
            buffer.append(((OWVirtual)getFormOwner().getOwClient()).getNamespace()).append("');\n");
          
            // Add the overriding colors that the user may have specified.
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".ovrdColors = orC").append(getFullyQualifiedId()).append(";\n");
            
            PSYNCModel psyncModel = getPSYNCModel();
            // These column indexes tell the client where to find node, path, sequence and display
            // fields inside each gridData row.
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".nodeIDColIndex = ").append(psyncModel.getPSyncNodeIDColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".pathIDColIndex = ").append(psyncModel.getPathIDColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".parentPathIDColIndex = ").append(psyncModel.getParentPathIDColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".parentNodeIDColIndex = ").append(psyncModel.getParentNodeIDColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".returnNodeIDColIndex = ").append(psyncModel.getReturnNodeIDColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".linkPathIDColIndex = ").append(psyncModel.getLinkPathIDColIndex()).append(";\n"); 
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".linkPathTypeColIndex = ").append(psyncModel.getLinkPathTypeColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".seqNumberColIndex = ").append(psyncModel.getSeqNumberColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".EOLFlagColIndex = ").append(psyncModel.getEOLFlagColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".processNameColIndex = ").append(psyncModel.getProcessNameColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".segmentDisplayTextColIndex = ").append(psyncModel.getSegmentDisplayTextColIndex()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".scrollLeft=").append(getScrollLeft()).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".scrollTop=").append(getScrollTop()).append(";\n");
            // The scale, segment length and info flag posted back by the client are written out
            // again, so the client view keeps them across re-renders.
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".currentScale=").append(mCurrentScale).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".segmentLength=").append(mSegmentLength).append(";\n");
            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".displaySegmentInfo=").append(mDisplaySegmentInfo).append(";\n");

            buffer.append("psyncCtrl").append(getFullyQualifiedId()).append(".render();\n");
            buffer.append("}\n"); //end of the function
            buffer.append("</script>\n");
            // Replaces the empty registration above with a call to the render function, which runs
            // render() after the page loads.
            mFormOwner.registerDeferJavascript("psyncRenderScript" + getFullyQualifiedId(), "psyncRenderFunction" + getFullyQualifiedId() + "()");
            
            // Close to table structure
            buffer.append("</TD></TR></TABLE>");

            buff.println(buffer.toString());
            
        }
        finally {
            mLoginEnv = null;    
            mBundle = null;
        }
            
        // This runs after the finally block, so mLoginEnv and mBundle are already null here.
        renderCreateCompositeNode();
    }

    /**
     * Generate the PSYNC text (messages and text labels) for the client javascript
     * @param buffer
     */
    private void addPSYNCText(StringBuffer buffer) {
        //This array is a collection of message texts and context menu item labels that will be fed to the .SVG for display. The array is supplied in the same sequence
        //as the constants defined in PSYNC.js The client javascript code contains other NLS strings that are statically added.
        buffer.append("var psyncText = new Array(\""); 
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_INVALIDPATHS", "One or more paths were invalid and have been removed from the graph.")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_SEGLENGTH", "Segment Length")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_SEGINFO", "Display Segment Information")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_CUSTOMIZE", "Customize Graph")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_CONTEXTMENU", "Context Menu"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_ORIGINALVIEW", "Original Vie&amp;w"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_QUALITY", "Higher &Quality"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_FIND", "&Find..."));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_FINDAGAIN", "Find &Again"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_COPY", "&Copy Selected Text"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_COPYSVG", "&Copy SVG"));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_SAVEAS", "&Save SVG As..."));
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_HELP", "&Help...")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_MENU_ABOUT", "A&bout SVG Viewer...")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_INVALIDSEQUENCE", "One or more Sequence numbers were invalid and have been readjusted to display properly.")); 
        buffer.append("\", \"");
        
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_DIMMODE", "Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_ENABLE_DIM", "Enable Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_DISABLE_DIM", "Disable Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_UNDIMMODE", "Un-Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_ENABLE_UNDIM", "Enable Un-Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_DISABLE_UNDIM", "Disable Un-Dim Mode")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_DIMMODEON", "Dim Mode On ...")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "HTML_PSYNC_UNDIMMODEON", "Un-Dim Mode On ...")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "PSYNC_UNSUPPORTED", "The graphical view is unavailable because of settings on your browser. Please switch to tabular view or contact your systems administrator.")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "PSYNC_LOADING_SVG", "Please Wait.  Loading SVG Plugin...")); 
        buffer.append("\", \"");
        buffer.append(Util.getBundleString(mBundle, "PSYNC_UNABLE_LOAD_SVG", "Unable to load SVG Plugin.  Please install the plugin from")); 
        buffer.append( "\");\n");
    }
    
    /**
     * Insert the static actions in PSYNC.
     * @param html
     */
    private void insertStaticActions(StringBuffer html) {
        String namespace = ((OWVirtual)getFormOwner().getOwClient()).getNamespace();
        // This path must match ACTIONBMP_DIR in insertDynamicAction, since both read images from
        // the same folder.
        final String BMPPATH = "/img/res/actionbmps/";
        MafletResourceUrlBuilder urlBuilder = getFormOwner().getOwClient().getResourceUrlBuilder();
        html.append("<table cellpadding=0 cellspacing=0 border=0><tr>\n");
        String script; 
        String img;
        String imgo;
        String text;
        //////////////////////
        // Dim Mode
        //
        script = "javascript:PSYNCMsgHandler.onDimMode('" + getFullyQualifiedId() + "',this)";
        // The Dim Mode button has three states. If every path is dimmed, it shows the disabled
        // image for both normal and hover. If dim mode is off, it shows the enable label with a
        // hover image. If dim mode is on, it shows the disable label with the pressed image. The
        // script is attached in every state.
        if (mPSyncModel.isAllDimmed()) {
            // add the dimmed action
            text = Util.getBundleString(mBundle, "HTML_PSYNC_DIMMODE", "Dim Mode");
            imgo = img = urlBuilder.createUrl(BMPPATH + "Dim-dis.gif").toString();
            html.append("<td>");
            html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "DimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
            html.append("</td>");
        } else {
            if (mPSyncModel.isDimModeOn() == false) {
                text = Util.getBundleString(mBundle, "HTML_PSYNC_ENABLE_DIM", "Enable Dim Mode");
                img = urlBuilder.createUrl(BMPPATH + "Dim.gif").toString();
                imgo = urlBuilder.createUrl(BMPPATH + "Dim-mo.gif").toString();
                html.append("<td>");
                html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "DimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
                html.append("</td>");
            } else {
                text = Util.getBundleString(mBundle, "HTML_PSYNC_DISABLE_DIM", "Disable Dim Mode");
                img = urlBuilder.createUrl(BMPPATH + "Dim-dep.gif").toString();
                imgo = img;
                html.append("<td>");
                html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "DimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
                html.append("</td>");
            }
        }
        
        //////////////////////
        // Un-Dim Mode
        //
        script = "javascript:PSYNCMsgHandler.onUnDimMode('" + getFullyQualifiedId() + "',this)";
        // The Un-Dim Mode button follows the same three states, keyed on whether any path is
        // dimmed rather than all.
        if (mPSyncModel.isDimmed() == false) {
            // add the dimmed action
            text = Util.getBundleString(mBundle, "HTML_PSYNC_UNDIMMODE", "Un-Dim Mode");
            imgo = img = urlBuilder.createUrl(BMPPATH + "UnDim-dis.gif").toString();
            html.append("<td>");
            html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "UnDimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
            html.append("</td>");
        } else {
            if (mPSyncModel.isUnDimModeOn() == false) {
                text = Util.getBundleString(mBundle, "HTML_PSYNC_ENABLE_UNDIM", "Enable Un-Dim Mode");
                img = urlBuilder.createUrl(BMPPATH + "UnDim.gif").toString();
                imgo = urlBuilder.createUrl(BMPPATH + "UnDim-mo.gif").toString();
                html.append("<td>");
                html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "UnDimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
                html.append("</td>");
            } else {
                text = Util.getBundleString(mBundle, "HTML_PSYNC_DISABLE_UNDIM", "Disable Un-Dim Mode");
                img = urlBuilder.createUrl(BMPPATH + "UnDim-dep.gif").toString();
                imgo = img;
                html.append("<td>");
                html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "UnDimMode" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
                html.append("</td>");
            }
        }
        
        
        
        //////////////////////
        // Dim All
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_DIMALL", "Dim All Paths");
        script = "javascript:PSYNCMsgHandler.onDimAll('" + getFullyQualifiedId() + "',this)";
        // Dim All shows its disabled images once every path is dimmed.
        if (mPSyncModel.isAllDimmed()) {
            img = urlBuilder.createUrl(BMPPATH + "DimAll-dis.gif").toString();
            imgo = img;
        } else {
            img = urlBuilder.createUrl(BMPPATH + "DimAll.gif").toString();
            imgo = urlBuilder.createUrl(BMPPATH + "DimAll-mo.gif").toString();
        }
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "DimAll" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");
        
        //////////////////////
        // Un-Dim All
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_UNDIMALL", "Un-Dim All Paths");
        script = "javascript:PSYNCMsgHandler.onUnDimAll('" + getFullyQualifiedId() + "',this)";
        // Un-Dim All is drawn enabled only while at least one path is dimmed.
        if (mPSyncModel.isDimmed()) {
            img = urlBuilder.createUrl(BMPPATH + "UnDimAll.gif").toString();
            imgo = urlBuilder.createUrl(BMPPATH + "UnDimAll-mo.gif").toString();
        } else {
            img = urlBuilder.createUrl(BMPPATH + "UnDimAll-dis.gif").toString();
            imgo = img;
        }
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "UnDimAll" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");
        
        
        //////////////////////
        // Customize Graph
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_CUSTOMIZE", "Customize Graph"); 
        script = "javascript:PSYNCMsgHandler.onCustomize('" + getFullyQualifiedId() + "',this)";
        img = urlBuilder.createUrl(BMPPATH + "CustomizeGraph.gif").toString();
        imgo = urlBuilder.createUrl(BMPPATH + "CustomizeGraph-mo.gif").toString();
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "Customize" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");

        //////////////////////
        // Zoom In
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_ZOOMIN", "Zoom In"); 
        script = "javascript:PSYNCMsgHandler.onZoomIn('" + getFullyQualifiedId() + "',this)";
        img = urlBuilder.createUrl(BMPPATH + "ZoomIn.gif").toString();
        imgo = urlBuilder.createUrl(BMPPATH + "ZoomIn-mo.gif").toString();
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "ZoomIn" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");

        //////////////////////
        // Zoom Out
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_ZOOMOUT", "Zoom Out"); 
        script = "javascript:PSYNCMsgHandler.onZoomOut('" + getFullyQualifiedId() + "',this)";
        img = urlBuilder.createUrl(BMPPATH + "ZoomOut.gif").toString();
        imgo = urlBuilder.createUrl(BMPPATH + "ZoomOut-mo.gif").toString();
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "ZoomOut" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");
        
        //////////////////////
        // Reset View
        //
        text = Util.getBundleString(mBundle, "HTML_PSYNC_ORIGINALVIEW", "Original view"); 
        script = "javascript:PSYNCMsgHandler.onResetView('" + getFullyQualifiedId() + "',this)";
        img = urlBuilder.createUrl(BMPPATH + "ResetView.gif").toString();
        imgo = urlBuilder.createUrl(BMPPATH + "ResetView-mo.gif").toString();
        html.append("<td>");
        html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, img, imgo, script, null, text, "ResetView" + getFullyQualifiedId(), null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        html.append("</td>");

        //////////////////////
        // Maximize, Restore Icon
        //
        html.append("<td>"); 
        String imgBase = null;
        String ICONPATH = "/owportal/images/";
        // The restore and maximize labels are literals, not bundle lookups.
        if (isMaximized()) { 
            html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv,
                    urlBuilder.createUrl(ICONPATH + "restore2.gif").toString(), 
                    urlBuilder.createUrl(ICONPATH + "restore2-mo.gif").toString(), 
                    "javascript:onClick=PSYNCMsgHandler.onGridRestore('" + getFullyQualifiedId() + "','" + namespace + "')",
                    null, 
                    "Restore Grid", 
                    "jdehtmlGridRestore", 
                    null, 
                    WebGraphicButton.TYPE_LABEL_RIGHT,
                    null, null, null));
        } else { 
            html.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, 
                    urlBuilder.createUrl(ICONPATH + "maximize2.gif").toString(), 
                    urlBuilder.createUrl(ICONPATH + "maximize2-mo.gif").toString(), 
                    "javascript:onClick=PSYNCMsgHandler.onGridMaximize('" + getFullyQualifiedId() + "','" + namespace + "')",
                    null, 
                    "Maximize Grid", 
                    "jdehtmlGridMaximize",
                    null, 
                    WebGraphicButton.TYPE_LABEL_RIGHT, 
                    null, null, null));
        }        
        html.append("</td>");

        html.append("</tr></table>");
    }

    /**
     * Insert all of the user defined actions for that were added through sysAddUserAction
     * @param html The StringBuffer containing the HTML that is being created for rendering
     * @param lenv The LoginEnvironment
     */
    private void insertDynamicActions(StringBuffer html, LoginEnvironment lenv) {
        // With no user actions nothing at all is emitted, not even the wrapping table.
        List<PSYNCUserActionModel> userActions = mPSyncModel.getUserActions();
        Iterator<PSYNCUserActionModel> it = userActions.iterator();

        // Got some actions.
        if (0 < userActions.size()) {
            html.append("<table cellpadding=0 cellspacing=0 border=0><tr><td width=3>&nbsp;<td>");
        }

        while (it.hasNext()) {
            PSYNCUserActionModel action = it.next();

            // Each action's container id combines the component id and the action ID, so action
            // IDs need to be unique within the grid.
            html.append("<td><div id=psyncActionDiv").append(getFullyQualifiedId()).append("_").append(action.getActionID()).append(">");

            insertDynamicAction(action, html, lenv);
            
            html.append("</div></td>");
        }

        // Got some actions.
        if (0 < userActions.size()) {
            html.append("</tr></table>\n");
        }
    }

    /**
     * Insert a single dynamic action for PSYNC.  A dynamic action is an action that resides on the context menu.
     * 
     * @param action - the PSYNCUserActionModel for this dynamic action.
     * @param html - the StringBuffer that contains the HTML that is being constructed
     * @param lenv - the LoginEnvironment for the current session
     */
    private void insertDynamicAction(PSYNCUserActionModel action, StringBuffer html, LoginEnvironment lenv) {
        final String ACTIONBMP_DIR = "/img/res/actionbmps/";
        String namespace = ((OWVirtual)getFormOwner().getOwClient()).getNamespace();
        MafletResourceUrlBuilder urlBuilder = ((OWVirtual)getFormOwner().getOwClient()).getResourceUrlBuilder();

        // This is the actionButtonId that connects to the DTA when an action occurs.
        String actionButtonId = "psyncActionButton" + getFullyQualifiedId() + "." + action.getActionID();

        // Create the DTA postscript for the action.
        String script = "javascript:JDEDTAFactory.getInstance('" + namespace + "').post('" + actionButtonId + "')";

        // A separator is a blank 17-pixel cell. It gets no button, no script and no app-icon
        // registration.
        if (action.isSeparator()) {
            html.append("<table cellSpacing=\"0\" cellPadding=\"0\" border=\"0\">");
            html.append("<tr><td noWrap width=").append(17).append(" id=").append(actionButtonId).append(" >&nbsp;</td></tr></table>");
            return;
        }

        String gifFile = action.getGifIconFileName();
        // A null icon name throws here. The "<Default>" marker is mapped to default.gif before the
        // base name is derived.
        if (0 == gifFile.compareTo("<Default>")) {
            gifFile = "default.gif"; //$NON-NLS-1$
        }

        // Strips the name from its last ".gif" to get the base for the state images. For example,
        // "plan.gif" gives "plan", then "plan-dis.gif" for disabled and "plan-mo.gif" for
        // mouse-over. A name without ".gif" makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String image = gifFile.substring(0, gifFile.lastIndexOf(".gif"));
        String disabled = urlBuilder.createUrl(ACTIONBMP_DIR + image + "-dis.gif").toString();

        // If the action isn't enabled or if we're in dim/undim mode, display it as disabled.
        if (!action.isEnabled() || mPSyncModel.isDimOrUnDimModeOn()) {
            html.append(WebGraphicButton.toStringBufferStatic(lenv, disabled, disabled, null, null, action.getActionName(), actionButtonId, null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        } else {
            String over = urlBuilder.createUrl(ACTIONBMP_DIR + image + "-mo.gif").toString();

            String button = urlBuilder.createUrl(ACTIONBMP_DIR + gifFile).toString();
            html.append(WebGraphicButton.toStringBufferStatic(lenv, button, over, script, null, action.getActionName(), actionButtonId, null, WebGraphicButton.TYPE_LABEL_RIGHT, null, null, null));
        }

        // Register this appIcon with PSYNC so that if it gets disabled while in dim/undim mode, we can remember what it's
        // enabled state was. 
        html.append("<script type=\"text/javascript\">")
                .append("PSYNCCtrl.registerAppIcon('").append(getFullyQualifiedId()).append("','").append(actionButtonId).append("','").append(disabled)
                .append("');</script>");
    }

    /**
     * insertContextActions - Inserts all of the context and static menu items, including customize, zoom and reset view to PSYNC
     * The rendered toolbar has the following structure:
     * <table id="psyncHeader#{fullyQualifiedId}">
     * <div id="psyncContextMenu#{fullyQualifiedId}">
     * <context menu items>
     * </div>
     * <div id="psyncMode#{fullyQualifiedId}">
     * <dim or un-dim mode message>
     * </div>
     * <static menu items>
     * </table>
     */
    private void insertContextActions(StringBuffer html) {
        // Determine if render on the right or left side. 
        boolean nmRTLLayout = mLoginEnv.getNetManager().getUserPreference().getRtlLayout();
        
        // Render header.
        html.append("<table class=e1toolbar CELLSPACING=0 CELLPADDING=0 id=psyncHeader").append(getFullyQualifiedId()).append(" WIDTH=100%>");
        // In right-to-left layout the context menu aligns right and the static actions align left.
        // Otherwise it is the reverse.
        if (nmRTLLayout) {
          html.append("<tr><td valign=middle align=right><div id=psyncContextMenu");
        } else {
          html.append("<tr><td valign=middle align=left><div id=psyncContextMenu");
        }
        html.append(getFullyQualifiedId()).append(">");
        // The dynamic actions use mLoginEnv, so this method must run during renderHTML4.
        insertDynamicActions(html, mLoginEnv);
        html.append("</div></td>");
        html.append("<td valign=middle align=middle class=componenttitle><div id=psyncMode").append(getFullyQualifiedId()).append(" >");
        // Dim mode is checked first, so if both modes are on only the dim message shows. If
        // neither is on, the div is empty.
        if (mPSyncModel.isDimModeOn()) {
            html.append(Util.getBundleString(mBundle, "HTML_PSYNC_DIMMODEON", "Dim Mode On ...")); 
        } else if (mPSyncModel.isUnDimModeOn()) {
            html.append(Util.getBundleString(mBundle, "HTML_PSYNC_UNDIMMODEON", "Un-Dim Mode On ...")); 
        }
        if (nmRTLLayout) {
          html.append("</div></td><td valign=middle align=left>");
        } else {
          html.append("</div></td><td valign=middle align=right>");
        }
        insertStaticActions(html);
        html.append("</td></tr></table>\n");
        
    }
}
