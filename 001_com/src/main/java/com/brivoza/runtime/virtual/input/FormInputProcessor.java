/*
 * Turns one browser request into runtime events for the top form. The command string comes from
 * the cmd parameter of a live MafletRequest or, when that is null, from a recorded request map; it
 * is matched by prefix against the VTREQ_ constants and split at '.' into control id, row, column
 * or value. Each createAndAdd method handles one family (calendar, parent-child, grid edit, QBE,
 * silent post, tree, click), queues events on OWVirtual through addHTMLEvent and returns how many
 * it queued. Grid view columns become model columns before an event is built. Many parse or lookup
 * failures are logged and count as zero events.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTCalendarControlEvent;
import com.brivoza.runtime.base.VTControlEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.base.VTMOEvent;
import com.brivoza.runtime.base.VTTreePCEvent;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTTree;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stateless apart from the shared logger, so one instance can parse any number of requests; each
 * call reads the form from its arguments and writes only to the OWVirtual event queue and, for
 * grid maximize/restore, to the form.
 */
public class FormInputProcessor extends InputProcessor {

    /**
     * Shared by every catch block and by the two explicit error paths (bad QBE prefix, unknown
     * wizard button); errors are logged at severe level under the RUNTIME component rather than
     * rethrown.
     */
    private static E1Logger sE1Logger = JdeLog
            .getE1Logger(FormInputProcessor.class);


    /**
     * Name of the request parameter, and of the recorded-request key, that holds the command
     * string the calendar, parent-child, tree and click methods read before they test its prefix.
     */
    public static final String VTREQ_COMMAND = "cmd";
    public static final String VTREQ_EVT_SEQUENCE = "evtSeq";
    /**
     * Grid paging prefixes take the control id straight after the prefix, e.g. gNPg1 names grid
     * g1; createAndAddClickEvents maps gNP to event 24, gPP to 26, gLS to 50 and gFS to 51.
     */
    public static final String VTREQ_GRID_NEXT_PAGE = "gNP";
    public static final String VTREQ_GRID_PREV_PAGE = "gPP";
    public static final String VTREQ_GRID_NEXT_SECTION = "gNS";
    public static final String VTREQ_GRID_PREV_SECTION = "gPS";
    public static final String VTREQ_GRID_FIRST_SECTION = "gFS";
    public static final String VTREQ_GRID_LAST_SECTION = "gLS";
    /**
     * Followed by <ctrlId>.<row>.<col>; the column is a view position and is converted to a model
     * column before event 28 is queued.
     */
    public static final String VTREQ_GRID_HYPER_CLICK = "gh";
    /**
     * Followed by <ctrlId>.<row> and optionally .<col>; the click handler attaches the model row
     * under the key gridRow and queues event 30.
     */
    public static final String VTREQ_GRID_CELL_CLICK = "egr";
    /**
     * Followed by <ctrlId>.<row>, where the row is the one the cursor left; the event is built for
     * the next row, one higher.
     */
    public static final String VTREQ_GRID_NEXT_LINE = "EOL";
    /**
     * The control id follows the prefix directly, and the new tab comes from a parameter named
     * after the whole command string, or from ctrlVal in a recorded request.
     */
    public static final String VTREQ_GRID_TABCHANGE = "gtab";
    /**
     * Both QBE names hold the same text, so one command reaches createAndAddClickEvents as a
     * visual assist click (event 32) and createAndAddQBEEvents as a QBE edit (event 13); the
     * method the caller picks decides which event is made.
     */
    public static final String VTREQ_GRID_QBE_VA_CLICK = "qbe";
    public static final String VTREQ_GRID_QBE_EDIT = "qbe";
    public static final String VTREQ_GRID_QBE_FIND = "qbf";
    /**
     * Both cell names hold the same text: createAndAddClickEvents turns gce into visual assist
     * event 34, while createAndAddGridEvents turns it into an edit, 21 for normal columns or 52
     * for checkbox columns.
     */
    public static final String VTREQ_GRID_CELL_VA_CLICK = "gce";
    public static final String VTREQ_GRID_CELL_EDIT = "gce";
    /**
     * Followed by <ctrlId>.<row>; besides the row event 38, the click handler may queue a click on
     * the owning form's Select control.
     */
    public static final String VTREQ_GRID_ROW_DBLCLICK = "rsel";
    /**
     * Used as the prefix of a parameter name, grs<ctrlId>, whose several values list the checked
     * row numbers; createAndAddGridEvents compares them with the row being changed.
     */
    public static final String VTREQ_GRID_ROW_SELECT = "grs";
    public static final String VTREQ_GRID_COL_SORT = "gcs";
    /**
     * The control id follows the prefix directly; the click handler queues grid event 64 with row
     * 0.
     */
    public static final String VTREQ_GRID_REQUEST_CAFEONE_CURSOR = "grcoc";
    public static final String VTREQ_APP_SHORTCUT = "scApp";
    public static final String VTREQ_FORM_SHORTCUT = "scForm";
    public static final String VTREQ_DATAFORMAT_SHORTCUT = "scDataFormat";
    public static final String VTREQ_DATA_SHORTCUT = "scData";
    public static final String VTREQ_VERSION_SHORTCUT = "scVersion";
    public static final String VTREQ_MODE_SHORTCUT = "scMode";
    public static final String VTREQ_BACK_REQUEST = "visit";
    /**
     * Same <ctrlId>.<row>.<col> layout as gce, but parsed in createAndAddGridEvents into event 53
     * with the model column and the value posted under the command's own name.
     */
    public static final String VTREQ_GRID_ECB_CELL_EDIT = "ecb";
	/**
	 * The four exit commands are compared with equals, not startsWith, so any suffix stops them
	 * matching; they all become click event 4 on the control named by the parameter.
	 */
	public static final String VTREQ_FORM_EXIT_CLICK = "hmsf";
	public static final String VTREQ_ROW_EXIT_CLICK = "hmsg";
	public static final String VTREQ_REPORT_EXIT_CLICK = "hmsr";
	public static final String VTREQ_VIEW_EXIT_CLICK = "hmsv";
	/**
	 * Followed by <ctrlId>.<tabNumber>; the tab number is passed on as text in control event 5.
	 */
	public static final String VTREQ_TAB_PAGE_CLICK = "tab";
	/**
	 * Matched exactly in createAndAddClickEvents and turned into form event 616 with no payload.
	 */
	public static final String VTREQ_DISABLE_ACTIVEX = "disable_ActiveX";
    /**
     * Anything after the first '.' is the payload of form event 604; needsSpecialExit also returns
     * false for commands with this prefix.
     */
    public static final String VTREQ_MODELESS_TAB_CLICK = "mdlss";
    /**
     * Shared start of the five MO commands below; createAndAddClickEvents routes any command with
     * this prefix to createAndAddMOEvents, which picks the sub-command.
     */
    public static final String VTREQ_MO = "mobj";
    public static final String VTREQ_MO_DETAIL = "mobjDtl";
    public static final String VTREQ_MO_SELECT = "mobjSel";
    public static final String VTREQ_MO_MISCSHORTCUT = "mobjSC";
    public static final String VTREQ_MO_SPELLCHECK = "mobjSpellCheck";
    public static final String VTREQ_MO_CONVERT = "mobjConvert";
    /**
     * Followed by <ctrlId>.<row>; becomes grid event 19 for that row with no column.
     */
    public static final String VTREQ_MO_ROWLABELDBCLICKED = "mov";
    /**
     * The control id follows the prefix directly; becomes grid event 18 with row and column both
     * -1.
     */
    public static final String VTREQ_MO_CHECKATTACHMENTS = "mochk";
    /**
     * Stripped by the default branch of createAndAddClickEvents, leaving the control id for click
     * event 4.
     */
    public static final String VTREQ_CONTROL_CLICK = "ict";
    /**
     * Followed by <ctrlId>.<payload> for control event 6; the text also marks the tbh form of a
     * vCard command.
     */
    public static final String VTREQ_TEXT_BLOCK_HYPER_CLICK = "tbh";
    /**
     * Followed by <ctrlId>.<payload>; the payload goes into control event 980 unchanged.
     */
    public static final String VTREQ_CHART_CLICK = "cht";
    /**
     * Parent-child paging reuses the grid paging codes: 24 for next and 26 for previous, built as
     * VTGridEvent rather than tree events.
     */
    public static final String VTREQ_PC_NEXT_PAGE = "pcNP";
    public static final String VTREQ_PC_PREV_PAGE = "pcPP";
    /**
     * Followed by <ctrlId>.<row>; becomes tree event 107 with that row.
     */
    public static final String VTREQ_PC_EXP_COL_NODE = "pcexpcol";
    public static final String VTREQ_PC_CANCEL_DRAG = "pcCDG";
    public static final String VTREQ_PC_DRAG = "pcDG";
    public static final String VTREQ_PC_MOVE = "pcMV";
    public static final String VTREQ_PC_COPY = "pcCopy";
    public static final String VTREQ_PC_CUT = "pcCut";
    public static final String VTREQ_PC_PASTE = "pcPaste";
    public static final String VTREQ_PC_LOCATIONINDICATOR = "pcLoc";
    public static final String VTREQ_PC_EXPANDALL = "pcExpAll";
    public static final String VTREQ_PC_COLLAPSEALL = "pcColAll";
    public static final String VTREQ_PC_INDENT = "pcIndent";
    public static final String VTREQ_PC_OUTDENT = "pcOutdent";
    public static final String VTREQ_PC_MOVEUP = "pcMvUp";
    public static final String VTREQ_PC_MOVEDOWN = "pcMvDown";
    /**
     * Followed by <ctrlId>.<row>; becomes tree event 121 with that row.
     */
    public static final String VTREQ_PC_NODEBMPCLK = "pcNodeBmpClk";
    /**
     * Followed by <ctrlId>.<buttonValue> and turned into tree event 140 by
     * createAndAddParentChildEvents; createAndAddClickEvents makes no event for it.
     */
    public static final String VTREQ_PS_ACTIONCLK="psyncActionButton";
    /**
     * Scale, segment length and segment info take their payload from ctrlVal in the recorded
     * request only; with no recorded request or an empty value no event is made.
     */
    public static final String VTREQ_PS_SCALE="psyncScale";
    public static final String VTREQ_PS_SEGMENTLENTH ="psyncSegmentLength";
    public static final String VTREQ_PS_SEGMENTINFO ="psyncSegmentInfo";
    /**
     * The control id and value come from the recorded request, and the id may end in .<position>;
     * event 144, or 145 for dim mode.
     */
    public static final String VTREQ_PS_DIM_OPERATION ="psyncDimOp";
    public static final String VTREQ_PS_DIMMODE ="psyncDimMode";
   
    // Generic Calendar...
    public static final String VTREQ_CAL_PREV = "CalPrev";                             // VTCalendarControlEvent 907, ctlId
    public static final String VTREQ_CAL_NEXT = "CalNext";                            // VTCalendarControlEvent 906, ctlId
    public static final String VTREQ_CAL_DRILLINTOTIME = "CalDrillIntoTime"; // VTCalendarControlEvent 901, ctlId and startTime
    public static final String VTREQ_CAL_DRILLINTOACTIVITY = "CalDrillIntoEvent"; // VTCalendarControlEvent 900, ctlId and activityID
    public static final String VTREQ_CAL_ADDNEWACTIVITY = "CalAdd";                 // VTCalendarControlEvent 902, ctlId
    public static final String VTREQ_CAL_DRILLINTODAY = "CalDrillIntoDay";   // VTCalendarControlEvent 905, ctlId
    public static final String VTREQ_CAL_DRILLINTOWEEK = "CalDrillIntoWeek";   // VTCalendarControlEvent 904, ctlId
    public static final String VTREQ_CAL_DRILLINTOMONTH = "CalDrillIntoMonth"; // VTCalendarControlEvent 903, ctlId
    public static final String VTREQ_CAL_DRILLINTOGIVENDAY = "CalDrillIntoGivenDay"; // VTCalendarControlEvent 908, ctlId and startTime
    public static final String VTREQ_CAL_DRILLINTOGIVENWEEK = "CalDrillIntoGivenWeek"; // VTCalendarControlEvent 909, ctlId and startTime
    public static final String VTREQ_CAL_DRILLINTOGIVENMONTH = "CalDrillIntoGivenMonth"; // VTCalendarControlEvent 910, ctlId and startTime
    
    
    
    public static final String VTREQ_PC_SELECT_ROW = "pcrs";
    public static final String VTREQ_PC_UNSELECT_ROW = "pcunsel";
    /**
     * Stripped by the default branch of createAndAddClickEvents; needsSpecialExit returns false
     * for commands with this prefix.
     */
    public static final String VTREQ_VA_CLICK = "va";

    /**
     * The control id follows the prefix directly; save becomes control event 956 and edit 957.
     */
    public static final String VTREQ_SQ_SAVE = "sqsave";
    public static final String VTREQ_SQ_EDIT = "sqedit";

    /*
     * Advanced Query Requests
     */
    public static final String VTREQ_AQ_PREFIX = "aq";
    /**
     * Every advanced query command starts with the aq prefix declared just above; processAQEvent
     * maps them to form events 1401 to 1420, mostly with the text after the first '.' as payload.
     */
    public static final String VTREQ_AQ_LOAD_CONSTANTS = "aqloadConstants";
    public static final String VTREQ_AQ_LOAD_LEFT_LIST = "aqloadleftlist";
    public static final String VTREQ_AQ_LOAD_QUERY_LIST = "aqloadquerylist";    
    public static final String VTREQ_AQ_LOAD_QUERY_MODEL = "aqloadquerymodel";
    public static final String VTREQ_AQ_CAPTURE = "aqcapture";
    public static final String VTREQ_AQ_UNCAPTURE = "aquncapture";
    /**
     * aqsave is also the start of aqsaveas, so processAQEvent must test aqsaveas first or every
     * save-as would be read as a plain save.
     */
    public static final String VTREQ_AQ_SAVE = "aqsave";    
    public static final String VTREQ_AQ_SAVEAS = "aqsaveas";  
    public static final String VTREQ_AQ_DELETE = "aqdelete";  
    public static final String VTREQ_AQ_CHNAGE_OPERATOR = "aqchangeoperator";  
    public static final String VTREQ_AQ_CHNAGE_VALUE = "aqchangevalue";     
    public static final String VTREQ_AQ_ADD_VALUE = "aqaddvalue";    
    public static final String VTREQ_AQ_REMOVE_VALUE = "aqremovevalue";
    public static final String VTREQ_AQ_SET_SV = "aqsetsv";
    public static final String VTREQ_AQ_SET_DEFAULT = "aqsetdefault";
    public static final String VTREQ_AQ_SET_AUTO_FIND = "aqsetautofind";
    public static final String VTREQ_AQ_SET_LOGIC = "aqsetlogic";
    public static final String VTREQ_AQ_POPULATE = "aqpopulate";

    /*
     * Query Watchlist Requests
     */
    public static final String VTREQ_WL_PREFIX = "wl";
    /**
     * Watchlist commands map to form events 1501 to 1504 in processWLEvent; only the
     * load-constants event has no payload.
     */
    public static final String VTREQ_WL_LOAD_CONSTANTS = "wlloadconstants";
    public static final String VTREQ_WL_LOAD_WATCHLIST = "wlloadwatchlist";
    public static final String VTREQ_WL_DELETE = "wldelete";
    public static final String VTREQ_WL_LOAD_QUERY_MODEL = "wlloadquerymodel";

    /*
     * EUR Requests
     */
    public static final String VTREQ_EUR_PREFIX = "eur";
    /*
     * Request for EUR Constants
     */
    public static final String VTREQ_EUR_LOAD_CONSTANTS = "eurloadConstants";

    /*
     * Command to load the report list
     */
    public static final String VTREQ_EUR_LOAD_REPORT_LIST = "eurloadreportlist";

    /*
     * Command to reload a report
     */
    public static final String VTREQ_EUR_RELOAD_REPORT = "eurreloadreport";    

    /*
     * Command to request a new report
     */
    public static final String VTREQ_EUR_NEW_REPORT = "eurrequestnewreport";

    /*
     * Command to load the candidate collection
     */
    public static final String VTREQ_EUR_LOAD_CANDIDATE_COLLECTION = "eurloadcandidatecollection";
    /**
     * From here on the EUR commands are matched in processEUREvent, which maps each to one form
     * event code and, for most, passes the text after the first '.' along.
     */
    public static final String VTREQ_EUR_CAPTURE = "eurcapture";
    public static final String VTREQ_EUR_UNCAPTURE = "euruncapture";
    public static final String VTREQ_EUR_GEN_XML = "eurgeneratexml";
    public static final String VTREQ_EUR_RUN_REPORT = "eurrunreport";
    public static final String VTREQ_EUR_SAVE_REPORT = "eursavereport";
    public static final String VTREQ_EUR_SAVE_AS_REPORT = "eursaveasreport";
    public static final String VTREQ_EUR_SAVE_NEW_REPORT = "eursavenewreport";
    public static final String VTREQ_EUR_EDIT_REPORT = "eureditreport";
	 public static final String VTREQ_EUR_DELETE_REPORT = "eurdeletereport";
	 public static final String VTREQ_EUR_ACTIVE_REPORT = "euractivereport";
	 public static final String VTREQ_EUR_ACTIVE_LAYOUT = "euractivelayout";
	 public static final String VTREQ_EUR_CLEAR_ALL = "eurclearall";
	 public static final String VTREQ_EUR_ADD_ALL = "euraddall";

    /*
     * Promote a report
     */
    public static final String VTREQ_EUR_PROMOTE_REPORT = "eurpromotereport";

    /*
     * Reserve a report
     */
    public static final String VTREQ_EUR_RESERVE_REPORT = "eurreservereport";

    /*
     * Copy a report
     */
    public static final String VTREQ_EUR_COPY_REPORT = "eurcopyreport";

    /*
     * Sync a report
     */
    public static final String VTREQ_EUR_SYNC_REPORT = "eursyncreport";

    /*
     * Naming request
     */
    public static final String VTREQ_EUR_NAMING = "eurnaming";

    /*
     * Rowset specific request
     */
    public static final String VTREQ_EUR_ROWSET = "eurrowset";

	 /*
	  * Fetch application FI for Drill Back
	  */
   public static final String VTREQ_EUR_DRILLBACK_FETCH_FI = "eurfetchdrillbackappfi";

   /*
	 * Add new system variables
	 */
   public static final String VTREQ_EUR_NEW_SYSTEM_VAR = "eurnewsystemvar";

   /*
	 * Change a system variable name
	 */
   public static final String VTREQ_EUR_SYSTEM_VAR_NAME_CHANGE = "eursystemvarnamechange";

   /*
	 * Change a system variable value
	 */
   public static final String VTREQ_EUR_SYSTEM_VAR_VALUE_VHANGE = "eursystemvarvaluechange";

   /*
	 * Fetch forms for a given app
	 */
   public static final String VTREQ_EUR_FETCH_APP_FORMS = "eurfetchappforms";

   /*
	 * Fetch versions for a given app and form
	 */
   public static final String VTREQ_EUR_FETCH_APP_VERSIONS = "eurfetchversions";

   /*
	 * Remove system variables
	 */
  public static final String VTREQ_EUR_REMOVE_SYSTEM_VAR = "eurremovesystemvar";


    /**
     * Matched exactly, as are the two auto-suggest switches below; they become form events 608,
     * 621 and 622 with no payload.
     */
    public static final String VTREQ_AUTOPOPULATE = "autoPopulate";
    
    public static final String VTREQ_TURNONFORMAUTOSUGGEST = "turnOnFormAutoSuggest";
    public static final String VTREQ_TURNOFFFORMAUTOSUGGEST = "turnOffFormAutoSuggest";

    /**
     * Recorded-request key read by the psyncDimOp and psyncDimMode branches; for DimOp the value
     * may end in .<position>.
     */
    public static final String VTREQ_CONTROL_ID = "ctrlID";
    /**
     * Recorded-request key for the value that goes with a command when no live request is present,
     * as used by the MO, grid tab and psync branches.
     */
    public static final String VTREQ_CONTROL_VALUE = "ctrlVal";
    public static final String VTREQ_CONTROL_EXIT = "ctrlExit";
    public static final String VTREQ_CONTROL_AUTOSUGGEST = "ctrlAutoSuggest";
    public static final String VTREQ_QBE_AUTOSUGGEST = "qbeAutoSuggest";
    public static final String VTREQ_CELL_AUTOSUGGEST = "cellAutoSuggest";
    public static final String VTREQ_CONTROL_FOCUSED = "ctrlFocused";
    public static final String VTREQ_COLUMN_EXIT = "gcExit";
    public static final String VTREQ_COLUMN_CHANGE = "gcChange";
    public static final String VTREQ_COLUMN_PASTE = "gcPaste";
    public static final String VTREQ_ROW_INSERT = "grInsert";
    public static final String VTREQ_QBE_CHANGE = "qbeChange";
    public static final String VTREQ_COLUMN_RESIZE = "colResize";
    public static final String VTREQ_COLUMN_REORDER = "colReorder";
    public static final String VTREQ_FREEZE_HIDE_COLUMN = "colFreezeHide";
    public static final String VTREQ_FREEZE_START_COLUMN = "colFreezeStart";
    public static final String VTREQ_FREEZE_COLUMN = "colFreeze";
    public static final String VTREQ_UNFREEZE_COLUMN = "colUnFreeze";
    public static final String VTREQ_COLUMN_HIDE = "colHide";
    public static final String VTREQ_COLUMN_UNHIDE = "colUnHide";
    public static final String VTREQ_FORMEXIT_FAV_ADD = "formExitFavAdd";
    public static final String VTREQ_ROWEXIT_FAV_ADD = "rowExitFavAdd";
    public static final String VTREQ_FORMEXIT_FAV_REMOVE = "formExitFavRemove";
    public static final String VTREQ_ROWEXIT_FAV_REMOVE = "rowExitFavRemove";
    public static final String VTREQ_FORMEXIT_FAV_REORDER = "formExitFavReorder";
    public static final String VTREQ_ROWEXIT_FAV_REORDER = "rowExitFavReorder";       
    public static final String VTREQ_SAVE_DYNAMIC_FORMAT = "saveDynamicFormat";
    public static final String VTREQ_ROW_SELECT = "rowSelect";    
    public static final String VTREQ_UNSELECTALL = "unselectAll"; 
    public static final String VTREQ_SELECTALL = "selectAll";
    public static final String VTREQ_ACTIVE_ELEMENT = "activeElement";
   
    // Media object OLE / RTF modified
    public static final String VTREQ_MO_OLE_MODIFIED = "oleModified";    
    public static final String VTREQ_MO_RTF_MODIFIED = "rtfModified";    
    
    // PC selection change
    public static final String VTREQ_PC_SEL_CHANGE = "pcselChange";    
    
    // combo change processing    	
    public static final String VTREQ_COMBO_CHANGE = "comboChange";     
    
    // ECB selection change process
    public static final String VTREQ_ECB_SELECTION_CHANGED = "ECBSelChanged";     
    
    // ECB Imported Selection change process
    public static final String VTREQ_ECB_IMPORT_SELECTION_CHANGED = "ECBImportSelChanged";     
    
    // RT Filter change process
    public static final String VTREQ_RT_FILTER_CHANGE = "rtFilterChange";     
    
    public static final String VTREQ_COLUMN_SELCHANGE = "gcSelChange";
    
    public static final String VTREQ_GUICHANGEONLY = "guiChangeOnly";
    
    public static final String VTREQ_WINDOW_OFFSET_X = "posX";
    public static final String VTREQ_WINDOW_OFFSET_Y = "posY";
    
    /**
     * Maximize and restore also change form state while the request is parsed: maximize records
     * the grid as the form's maximized grid and restore clears it.
     */
    public static final String VTREQ_GRID_MAXIMIZE="gMaximize";
    public static final String VTREQ_GRID_RESTORE="gRestore";    
    
    public static final String VTREQ_GRIDLIST ="gridList";
    
    /**
     * The control id follows the prefix directly; becomes control event 607.
     */
    public static final String VTREQ_TOGGLESUBFORM = "toggleSubform";
    
    /**
     * Followed by <ctrlId>.<value>; the value becomes the payload of control event 963.
     */
    public static final String VTREQ_SELECTTASK = "SelectTask";
    
    public static final String VTREQ_TOGGLE_ERRORPOPUP = "toggleErrorPopup";
    
    public static final String VTREQ_TOGGLE_ERRORSUMMARY = "toggleErrorSummary";
    
    public static final String VTREQ_IMPORT_GRID_BEGIN = "importGridBegin";
    public static final String VTREQ_IMPORT_GRID_END = "importGridEnd";
    
    // Hover
    public static final String VTREQ_MOUSE_HOVER = "mouseHover";
    
    /**
     * Parsed in createAndAddClickEvents into control event 1002, or grid event 1003 when the
     * command text contains grid.
     */
    public static final String VTREQ_VCARD_CLICK = "vCard";
        
    public FormInputProcessor() {
        super();
    }
    
    /**
     * Returns 0 without reading the request or the login environment; events are created through
     * the protected createAndAdd methods, which callers invoke directly.
     */
    public int processInput(MafletRequest r, LoginEnvironment loginEnv) {
       return 0;
    }    
    
    /**
     * Queues at most one calendar control event on owv for the top form and returns 0 or 1; the
     * control id, and for some commands a start time or activity id, are cut from the command
     * text.
     */
    protected int createAndAddCalendarEvents(MafletRequest r, OWVirtual owv,
            HashMap recordedRequest) {
        // The live request takes precedence; recordedRequest is read only when r is null, so a
        // caller must supply at least one of them.
        String param = (r != null) ? MafletRequestUtils.getParameter(r, VTREQ_COMMAND) : (String)recordedRequest
                .get(VTREQ_COMMAND);
        
        // Non-calendar commands return 0 before the top object is cast, so only calendar commands
        // depend on the top object being a VTForm.
        if (param == null || !param.startsWith("Cal")) {
            return 0;
        }
        
        // The form name of every calendar event comes from this top object.
        VTForm cform = (VTForm) owv.getTopObject();
        VTCalendarControlEvent ce = null;
        int nevents = 0;
        
        //event processing 
        if (param.startsWith(VTREQ_CAL_DRILLINTOTIME)){
            // For example CalDrillIntoTimec5.0800 leaves c5.0800, so ctlId is c5; with no '.'
            // indexOf returns -1 and substring throws to the caller.
            String subParam = param.substring(VTREQ_CAL_DRILLINTOTIME.length());
            String ctlId = subParam.substring(0, subParam.indexOf('.'));
            
            ce = new VTCalendarControlEvent(ctlId,
                    901,
                    cform.getName(),
                    null,
                    false);
            
            // The start time is cut from the first '.' of the whole command, which is the same dot
            // found above because the prefix contains none; CalDrillIntoTimec5.0800 gives 0800.
            ce.setStartTime(param.substring(param.indexOf('.') + 1, param.length()));
            owv.addHTMLEvent(ce);
            nevents++;
        }else if (param.startsWith(VTREQ_CAL_PREV)){
            // Previous, next, add and the plain day, week and month drills carry only the control
            // id after the prefix: CalPrevc5 gives ctlId c5.
            String ctlId = param.substring(VTREQ_CAL_PREV.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    907,
                    cform.getName(),
                    null,
                    false);
            
            owv.addHTMLEvent(ce);
            nevents++;
        }else if (param.startsWith(VTREQ_CAL_NEXT)){
            String ctlId = param.substring(VTREQ_CAL_NEXT.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    906,
                    cform.getName(),
                    null,
                    false);
            
            owv.addHTMLEvent(ce);
            nevents++;
        }else if (param.startsWith(VTREQ_CAL_DRILLINTOACTIVITY)){
            // Same layout as the time drill, but the text after the '.' is an activity id:
            // CalDrillIntoEventc5.77 gives control c5 and activity 77.
            String subParam = param.substring(VTREQ_CAL_DRILLINTOACTIVITY.length());
            String ctlId = subParam.substring(0, subParam.indexOf('.'));
            
            ce = new VTCalendarControlEvent(ctlId,
                    900,
                    cform.getName(),
                    null,
                    false);
            
            ce.setActivityID(param.substring(param.indexOf('.') + 1, param
                    .length()));
            owv.addHTMLEvent(ce);
            nevents++;
        }else if (param.startsWith(VTREQ_CAL_ADDNEWACTIVITY)){
            String ctlId = param.substring(VTREQ_CAL_ADDNEWACTIVITY.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    902,
                    cform.getName(),
                    null,
                    false);
            
            owv.addHTMLEvent(ce);
            nevents++;
        }else if (param.startsWith(VTREQ_CAL_DRILLINTODAY)){
            String ctlId = param.substring(VTREQ_CAL_DRILLINTODAY.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    905,
                    cform.getName(),
                    null,
                    false);
            
            owv.addHTMLEvent(ce);
            nevents++;
        } else if (param.startsWith(VTREQ_CAL_DRILLINTOWEEK)){
            String ctlId = param.substring(VTREQ_CAL_DRILLINTOWEEK.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    904,
                    cform.getName(),
                    null,
                    false);
                        
            owv.addHTMLEvent(ce);
            nevents++;
        } else if (param.startsWith(VTREQ_CAL_DRILLINTOMONTH)){
            String ctlId = param.substring(VTREQ_CAL_DRILLINTOMONTH.length());
            
            ce = new VTCalendarControlEvent(ctlId,
                    903,
                    cform.getName(),
                    null,
                    false);
            
            owv.addHTMLEvent(ce);
            nevents++;
        } else if (param.startsWith(VTREQ_CAL_DRILLINTOGIVENDAY)){
            // The given day, week and month drills use the <ctlId>.<startTime> layout of the time
            // drill but with codes 908, 909 and 910.
            String subParam = param.substring(VTREQ_CAL_DRILLINTOGIVENDAY.length());
            String ctlId = subParam.substring(0, subParam.indexOf('.'));
            
            ce = new VTCalendarControlEvent(ctlId,
                    908,
                    cform.getName(),
                    null,
                    false);
            
            ce.setStartTime(param.substring(param.indexOf('.') + 1, param.length()));
            owv.addHTMLEvent(ce);
            nevents++;
        } else if (param.startsWith(VTREQ_CAL_DRILLINTOGIVENWEEK)){
            String subParam = param.substring(VTREQ_CAL_DRILLINTOGIVENWEEK.length());
            String ctlId = subParam.substring(0, subParam.indexOf('.'));
            
            ce = new VTCalendarControlEvent(ctlId,
                    909,
                    cform.getName(),
                    null,
                    false);
            
            ce.setStartTime(param.substring(param.indexOf('.') + 1, param.length()));
            owv.addHTMLEvent(ce);
            nevents++;
        } else if (param.startsWith(VTREQ_CAL_DRILLINTOGIVENMONTH)){
            String subParam = param.substring(VTREQ_CAL_DRILLINTOGIVENMONTH.length());
            String ctlId = subParam.substring(0, subParam.indexOf('.'));
            
            ce = new VTCalendarControlEvent(ctlId,
                    910,
                    cform.getName(),
                    null,
                    false);
            
            ce.setStartTime(param.substring(param.indexOf('.') + 1, param.length()));
            owv.addHTMLEvent(ce);
            nevents++;
        }
        // Only one branch can run, so the result is 0 or 1; a command starting with Cal that
        // matches no prefix returns 0.
        return nevents;
    }
    
    /**
     * Handles two command families: pc commands for the parent-child control and psync commands,
     * each queued as at most one event on owv; returns 0 or 1, and 0 for any other command.
     */
    protected int createAndAddParentChildEvents(MafletRequest r, OWVirtual owv,
            HashMap recordedRequest) {
        String param = (r != null) ? MafletRequestUtils.getParameter(r, VTREQ_COMMAND) : (String)recordedRequest
                .get(VTREQ_COMMAND);
        
        // psync does not start with pc, so the outer test sends every psync command past this
        // block while pc commands are handled and returned here; anything else returns 0.
        if (param == null || !param.startsWith("psync")){
            if(param == null || !param.startsWith("pc")){
                return 0;
            }else{
                VTForm cForm = (VTForm) owv.getTopObject();
                VTEvent te = null;
                int nevents = 0;
                
                // The pc paging commands carry the control id right after the prefix and build
                // grid events 24 and 26 with row and column -1.
                if (param.startsWith(VTREQ_PC_NEXT_PAGE)) {
                    String ctrlId = param.substring(VTREQ_PC_NEXT_PAGE.length());
                    te = new VTGridEvent(ctrlId,
                            24,
                            cForm.getName(),
                            null,
                            -1,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_PREV_PAGE)) {
                    String ctrlId = param.substring(VTREQ_PC_PREV_PAGE.length());
                    te = new VTGridEvent(ctrlId,
                            26,
                            cForm.getName(),
                            null,
                            -1,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_EXP_COL_NODE)) {
                    // The expand/collapse command holds <ctrlId>.<row>: pcexpcolt1.4 gives nLen at
                    // the dot, ctrlId t1 and row 4; a missing dot or non-numeric row throws to the
                    // caller.
                    int rowIndex = 0;
                    String subString = null;
                    String ctrlId = null;
                    int nLen = 0;
                    
                    nLen = param.indexOf('.');
                    
                    subString = param.substring(VTREQ_PC_EXP_COL_NODE.length(),
                            nLen);
                    ctrlId = subString;
                    subString = param.substring(nLen + 1);
                    rowIndex = Integer.parseInt(subString);
                    te = new VTTreePCEvent(ctrlId,
                            107,
                            cForm.getName(),
                            null,
                            rowIndex,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_COPY)) {  //copy
                    String ctrlId = param.substring(VTREQ_PC_COPY.length());
                    te = new VTTreePCEvent(ctrlId,
                            106,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_CUT)) { //cut
                    String ctrlId = param.substring(VTREQ_PC_CUT.length());
                    te = new VTTreePCEvent(ctrlId,
                            111,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_PASTE)) { //paste
                    String ctrlId = param.substring(VTREQ_PC_PASTE.length());
                    te = new VTTreePCEvent(ctrlId,
                            112,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_LOCATIONINDICATOR)) {  //location indicator
                    String ctrlId = param.substring(VTREQ_PC_LOCATIONINDICATOR.length());
                    te = new VTTreePCEvent(ctrlId,
                            113,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_EXPANDALL)) {  // expand all
                    String ctrlId = param.substring(VTREQ_PC_EXPANDALL.length());
                    te = new VTTreePCEvent(ctrlId,
                            119,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_COLLAPSEALL)) {  // collapse all
                    String ctrlId = param.substring(VTREQ_PC_COLLAPSEALL.length());
                    te = new VTTreePCEvent(ctrlId,
                            120,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_INDENT)) { //indent
                    String ctrlId = param.substring(VTREQ_PC_INDENT.length());
                    te = new VTTreePCEvent(ctrlId,
                            115,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_OUTDENT)) { //outdent
                    String ctrlId = param.substring(VTREQ_PC_OUTDENT.length());
                    te = new VTTreePCEvent(ctrlId,
                            116,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_MOVEUP)) { //move up
                    String ctrlId = param.substring(VTREQ_PC_MOVEUP.length());
                    te = new VTTreePCEvent(ctrlId,
                            118,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_MOVEDOWN)) { //move down
                    String ctrlId = param.substring(VTREQ_PC_MOVEDOWN.length());
                    te = new VTTreePCEvent(ctrlId,
                            117,
                            cForm.getName(),
                            null,
                            -1,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                } else if (param.startsWith(VTREQ_PC_NODEBMPCLK)) { //node bitmap click
                    // Same <ctrlId>.<row> parsing as the expand/collapse branch, giving event 121
                    // for the row whose node bitmap was clicked.
                    int rowIndex = 0;
                    String subString = null;
                    String ctrlId = null;
                    int nLen = 0;
                    
                    nLen = param.indexOf('.');
                    
                    subString = param.substring(VTREQ_PC_NODEBMPCLK.length(),
                            nLen);
                    ctrlId = subString;
                    subString = param.substring(nLen + 1);
                    rowIndex = Integer.parseInt(subString);
                    te = new VTTreePCEvent(ctrlId,
                            121,
                            cForm.getName(),
                            null,
                            rowIndex,
                            null);
                    owv.addHTMLEvent(te);
                    nevents++;
                }
                // pc commands with no branch here, such as pcrs or pcselChange, return 0.
                return nevents;
            }
        }
        
        // From here on the command starts with psync; a new form reference and counter are taken
        // because the ones above belong to the pc block.
        VTForm cForm = (VTForm) owv.getTopObject();
        VTTreePCEvent te = null;
        int nevents = 0;
        
        // The action command holds <ctrlId>.<buttonValue>: psyncActionButtonb2.x gives ctrlId b2
        // and button value x, passed as the event payload.
        if (param.startsWith(VTREQ_PS_ACTIONCLK)){
            int nLen = 0;
            
            nLen = param.indexOf('.');
            
            String subString = param.substring(VTREQ_PS_ACTIONCLK.length(), nLen);
            String ctrlId = subString;
            String buttonValue = param.substring(nLen+1);
            te = new VTTreePCEvent(ctrlId,
                    140,
                    cForm.getName(),
                    buttonValue,
                    -1,
                    null);
            owv.addHTMLEvent(te);
            nevents ++;   
            
        } 
        else if (param.startsWith(VTREQ_PS_SCALE)){
            // The scale value comes only from ctrlVal in the recorded request; with a live request
            // and no recorded map, or an empty value, no event is made and 0 is returned.
            String scaleValue = recordedRequest!=null? (String)recordedRequest.get(VTREQ_CONTROL_VALUE):null;
            if (scaleValue == null || scaleValue.length() == 0){
                // assertion fail.  For this type of event, it must have ctrlVal
                // no event is generated
            } else {
                String ctrlId = param.substring(VTREQ_PS_SCALE.length());
                te = new VTTreePCEvent(ctrlId,
                        141,
                        cForm.getName(),
                        scaleValue,
                        -1,
                        null);
                owv.addHTMLEvent(te);
                nevents ++;               
            }
        }
        else if (param.startsWith(VTREQ_PS_SEGMENTLENTH)){
            // Same rule as scale: the segment length must come from a non-empty recorded ctrlVal,
            // else nothing is queued.
            String segLength = recordedRequest!=null? (String)recordedRequest.get(VTREQ_CONTROL_VALUE):null;
            if (segLength == null || segLength.length() == 0){
                // assertion fail.  For this type of event, it must have ctrlVal
                // no event is generated
            } else {
                String ctrlId = param.substring(VTREQ_PS_SEGMENTLENTH.length());
                te = new VTTreePCEvent(ctrlId,
                        142,
                        cForm.getName(),
                        segLength,
                        -1,
                        null);
                owv.addHTMLEvent(te);
                nevents ++;                                
            }
        }
        else if (param.startsWith(VTREQ_PS_SEGMENTINFO)){
            // Same rule again for segment info, which becomes the payload of event 143.
            String segInfo = recordedRequest!=null? (String)recordedRequest.get(VTREQ_CONTROL_VALUE):null;
            if (segInfo == null || segInfo.length() == 0){
                // assertion fail.  For this type of event, it must have ctrlVal
                // no event is generated
            } else {
                
                String ctrlId = param.substring(VTREQ_PS_SEGMENTINFO.length());
                te = new VTTreePCEvent(ctrlId,
                        143,
                        cForm.getName(),
                        segInfo,
                        -1,
                        null);
                owv.addHTMLEvent(te);
                nevents ++;                                
            }
        }
        else if (param.startsWith(VTREQ_PS_DIM_OPERATION)){
            // The DimOp payload comes from the recorded request only; without one, no event is
            // made.
            if (recordedRequest != null){
                String ctrlID = (String)recordedRequest.get(VTREQ_CONTROL_ID);
                // -2 stays as the position when the control id has no '.'; d3.5 instead gives
                // control d3 and position 5.
                int pos = -2;
                if (ctrlID.indexOf(".") != -1){
                    pos = Integer.parseInt(ctrlID.substring(ctrlID.indexOf(".")+1));
                    ctrlID = ctrlID.substring(0, ctrlID.indexOf(".")); 
                }
                final String ctrlVal = (String)recordedRequest.get(VTREQ_CONTROL_VALUE);                
                te = new VTTreePCEvent(ctrlID,
                        144,
                        cForm.getName(),
                        ctrlVal,
                        pos,
                        null);
                owv.addHTMLEvent(te);
                nevents++;
            }
        }
        else if (param.startsWith(VTREQ_PS_DIMMODE)) {
            // Dim mode reads control id and value from the recorded request without position
            // parsing and builds event 145 with row -1.
            if (recordedRequest != null) {
                String ctrlID = (String) recordedRequest
                        .get(VTREQ_CONTROL_ID);                
                final String ctrlVal = (String) recordedRequest
                        .get(VTREQ_CONTROL_VALUE);
                te = new VTTreePCEvent(ctrlID,
                        145,
                        cForm.getName(),
                        ctrlVal,
                        -1,
                        null);
                owv.addHTMLEvent(te);
                nevents++;
            }
        }
        
        return nevents;
    }

    /**
     * Builds at most one grid event from a command already read by the caller; r supplies the
     * posted values, cForm finds the grid and maps view columns to model columns. Returns 0 or 1,
     * and 0 after a logged failure.
     */
    protected int createAndAddGridEvents(final String param,
            final MafletRequest r, OWVirtual owv, VTForm cForm) {
        VTGridEvent ge = null;
        
        int nevents= 0;
        
        // Row selection holds <ctrlId>.<row>: rowSelectg1.3 gives grid g1 and row 3, then the
        // values of parameter grsg1 decide whether row 3 is selected.
        if (param.startsWith(VTREQ_ROW_SELECT)) {
            String ctrlIdStr, rowNumStr;
            int rowIndex, dotLoc;
            
            try {
                dotLoc = param.indexOf('.');
                ctrlIdStr = param.substring(VTREQ_ROW_SELECT.length(),
                        dotLoc);
                rowNumStr = param.substring(dotLoc + 1);
                rowIndex = Integer.parseInt(rowNumStr);
                
                // Process any explicit selects made on the grid.
                String[] selections = MafletRequestUtils.getParameterValues(r, VTREQ_GRID_ROW_SELECT
                        + ctrlIdStr);
                // Stays unselect when grsg1 is absent or none of its values equals the row; e.g.
                // values 1 and 3 with row 3 give select.
                String action = "unselect";
                // if row number in row select (checkbox) request
                // matches given row number
                if (selections != null) {
                    for (int j = 0; j < selections.length; j++) {
                        if (rowIndex == Integer.parseInt(selections[j])) {
                            action = "select";
                            break;
                        }
                    }
                }
                // now add the grid select event
                // with proper selection action
                VTGridEvent grEvent = new VTGridEvent(ctrlIdStr,
                        41,
                        cForm.getName(),
                        action,
                        rowIndex,
                        -1,
                        null);
                
                owv.addHTMLEvent(grEvent);
                nevents++;
            } catch (Exception e) {            	
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error creating grid row selection event request name=");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                nevents = 0;
            }
        } else if (param.startsWith(VTREQ_GRID_CELL_EDIT)) { // "gce") {
            String ctrlIdValColNum;
            String ctrlIdStr, rowNumStr, colNumStr;
            int rowIndex, colIndex, modelColIndex, dotLoc, dotLoc2;
            String ctrlVal = null;
            
            try {
                ctrlIdValColNum = param.substring(VTREQ_GRID_CELL_EDIT
                        .length());
                dotLoc = ctrlIdValColNum.indexOf('.');
                ctrlIdStr = ctrlIdValColNum.substring(0, dotLoc);
                dotLoc2 = ctrlIdValColNum.indexOf('.', (dotLoc + 1));
                rowNumStr = ctrlIdValColNum.substring(dotLoc + 1, dotLoc2);
                colNumStr = ctrlIdValColNum.substring(dotLoc2 + 1);
                // get control value
                ctrlVal = MafletRequestUtils.getParameter(r, param);
                // first get row and column indices passed from view
                rowIndex = Integer.parseInt(rowNumStr);
                // The row is passed on as posted, but the column is converted because the view's
                // column order can differ from the model's.
                colIndex = Integer.parseInt(colNumStr);
                // NOW, convert colIndex to MODEL col index
                VTFormGrid vtGrid = (VTFormGrid) cForm
                        .getVTEventListener(ctrlIdStr);
                IGrid grid = vtGrid.getGrid();
                // A grid id that does not name a VTFormGrid on the form makes the cast or getGrid
                // call throw, which the catch below logs.
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                
                // Checkbox columns get event 52 and other columns event 21, both with the posted
                // value and model column.
                if (!grid.isCheckboxColumn(modelColIndex)) {
                    ge = new VTGridEvent(ctrlIdStr,
                            21,
                            cForm.getName(),
                            ctrlVal,
                            rowIndex,
                            modelColIndex,
                            null);
                } else {
                    ge = new VTGridEvent(ctrlIdStr,
                            52,
                            cForm.getName(),
                            ctrlVal,
                            rowIndex,
                            modelColIndex,
                            null);
                }
                owv.addHTMLEvent(ge);
                nevents++;
            } catch (Exception e) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error creating grid cell edit event name=");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                nevents = 0;
            }
        } else if (param.startsWith("gridScrollLeft")){
            // For grid scroll left
            String ctrlVal = MafletRequestUtils.getParameter(r, param);
            // Scroll positions are ignored when empty or when the browser posted the text
            // undefined, so no scroll event is made from an unset value.
            if (ctrlVal != null && ctrlVal.length() != 0 && !"undefined".equals(ctrlVal) ){
                // gridScrollLeftg1 names grid g1; the position text is passed as the payload of
                // event 42, or 43 for the top offset.
                String ctrlId = param.substring("gridScrollLeft".length());
                ge = new VTGridEvent(ctrlId, 42, cForm.getName(), ctrlVal, 0, 0, null);
                owv.addHTMLEvent(ge);
                nevents++;
            }
        } else if (param.startsWith("gridScrollTop")){
            // For grid scroll top
            String ctrlVal = MafletRequestUtils.getParameter(r, param);
            if (ctrlVal != null && ctrlVal.length() != 0 && !"undefined".equals(ctrlVal) ){
                String ctrlId = param.substring("gridScrollTop".length());
                ge = new VTGridEvent(ctrlId, 43, cForm.getName(), ctrlVal, 0, 0, null);
                owv.addHTMLEvent(ge);
                nevents++;
            }
        } else if (param.startsWith(VTREQ_GRID_ECB_CELL_EDIT)) { // "ecb")  {
            String ctrlIdValColNum;
            String ctrlIdStr, rowNumStr, colNumStr;
            int rowIndex, colIndex, modelColIndex, dotLoc, dotLoc2;
            String ctrlVal = null;
            
            try {
                // Same <ctrlId>.<row>.<col> parsing and column conversion as the cell edit branch,
                // but always event 53 with no checkbox test.
                ctrlIdValColNum = param.substring(VTREQ_GRID_ECB_CELL_EDIT
                        .length());
                dotLoc = ctrlIdValColNum.indexOf('.');
                ctrlIdStr = ctrlIdValColNum.substring(0, dotLoc);
                dotLoc2 = ctrlIdValColNum.indexOf('.', (dotLoc + 1));
                rowNumStr = ctrlIdValColNum.substring(dotLoc + 1, dotLoc2);
                colNumStr = ctrlIdValColNum.substring(dotLoc2 + 1);
                // get control value
                ctrlVal = MafletRequestUtils.getParameter(r, param);
                // first get row and column indices passed from view
                rowIndex = Integer.parseInt(rowNumStr);
                colIndex = Integer.parseInt(colNumStr);
                VTFormGrid vtGrid = (VTFormGrid) cForm
                        .getVTEventListener(ctrlIdStr);
                IGrid grid = vtGrid.getGrid();
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);

                ge = new VTGridEvent(ctrlIdStr,
                        53,
                        cForm.getName(),
                        ctrlVal,
                        rowIndex,
                        modelColIndex,
                        null);
                
                owv.addHTMLEvent(ge);
                nevents++;
            } catch (Exception e) {                
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error creating grid cell edit event name=");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                nevents = 0;
            }
        } else if (param.startsWith(VTREQ_UNSELECTALL)) {
            String ctrlIdStr;
            
            try {
                // unselectAll<ctrlId> carries only the grid id; looking up the grid makes an
                // unknown id fail into the catch before event 48 is queued.
                ctrlIdStr = param
                        .substring(VTREQ_UNSELECTALL.length());
                VTFormGrid vtGrid = (VTFormGrid) cForm
                        .getVTEventListener(ctrlIdStr);
                vtGrid.getGrid();
                ge = new VTGridEvent(ctrlIdStr,
                        48,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        null);                
                owv.addHTMLEvent(ge);
                nevents++;
            } catch (Exception e) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error creating grid unselect all event=");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                nevents = 0;
            }
        }        
        // Returns 1 only when a branch queued its event; an unmatched command or a caught failure
        // gives 0.
        return nevents;
    }    
    
    /*
     * Populate special event payload data for Silent Requests.
     */
    protected int createAndAddSilentPostSpecialEvent(MafletRequest r,
            OWVirtual owv, VTForm cForm) {
        
        // Only acts when the request has the IsSilentPost attribute, which is a different test
        // from isSilentPost below, which looks for the asynRow parameter.
        int nevents = 0;
        
        if(r.getAttribute("IsSilentPost") != null){
            String lastAsynRow = MafletRequestUtils.getParameter(r, "lastAsynRow");
            String firstEditCol = MafletRequestUtils.getParameter(r, "firstEditCol");
            
            try{
                // lastAsynRow holds <gridId>.<row> and firstEditCol a view column: g1.7 with 3
                // gives grid g1, row 7 and view column 3; a missing parameter throws into the
                // catch.
                int dotLoc = lastAsynRow.indexOf('.');
                String gridID = lastAsynRow.substring(0, dotLoc);
                int rowIndex = Integer.parseInt(lastAsynRow.substring(dotLoc + 1));
                int colIndex = Integer.parseInt(firstEditCol);
                
                // Convert from grid view index to model index
                VTFormGrid vtGrid = (VTFormGrid) cForm.getVTEventListener(gridID);
                IGrid grid = vtGrid.getGrid();
                int modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                
                // The model row is attached under the key gridRow, the same key the grid click and
                // end-of-line events use, so event 30 can be handled the same way for all three.
                JDEGridRow gridRow = (JDEGridRow)grid.getModelRow(rowIndex);
                HashMap hm = new HashMap();
                hm.put("gridRow", gridRow);
                
                VTGridEvent gridEvent = new VTGridEvent(gridID,
                        30,
                        cForm.getName(),
                        null,
                        rowIndex,
                        modelColIndex,
                        hm);
                
                owv.addHTMLEvent(gridEvent);
                nevents = 1;
                
            } catch (Exception e) {
                // Both raw parameters are logged so a malformed silent post can be traced; the
                // method then reports 0 events.
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error in createAndAddSilentPostSpecialEvent, lastAsynRow=");
                sb.append(lastAsynRow);
                sb.append(" firstEditCol=");
                sb.append(firstEditCol);
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null,null,e);
                nevents = 0;
            }
        }
        return nevents;
    }

    /**
     * Turns a QBE edit command into grid event 13 for one model column; the QBE value is the
     * request parameter named after qbeString. Returns 1 on success and 0 when the prefix is wrong
     * or parsing fails.
     */
    protected int createAndAddQBEEvents(final String qbeString, final MafletRequest r, OWVirtual owv, VTForm cForm) {
        int nevents = 0;
        
        VTGridEvent ge = null;
        // A string not starting with qbe is logged and rejected before parsing; a string shorter
        // than three characters makes substring throw to the caller instead.
        if(!(qbeString.substring(0,3).equals("qbe"))) {
            sE1Logger.severe(JdeLogComponent.RUNTIME,"Error in createAndAddQbeEvents: qbeString does not start with qbe:" + qbeString,null,null,null);
            return 0;
        }
        // qbeg1.4 leaves g1.4, giving grid g1 and view column 4.
        String ctrlIdValColNum = qbeString.substring("qbe".length());
        try {
            int dotLoc = ctrlIdValColNum.indexOf('.');
            String ctrlId = ctrlIdValColNum.substring(0, dotLoc);
            String colNumStr = ctrlIdValColNum.substring(dotLoc + 1);
            // column index passed from view
            int colIndex = Integer.parseInt(colNumStr);
            // NOW, convert colIndex to MODEL col index
            VTFormGrid vtGrid = (VTFormGrid) cForm
            .getVTEventListener(ctrlId);
            IGrid grid = vtGrid.getGrid();
            int modelColIndex = grid.convertGridColumnToModelColumn(colIndex);

            String ctrlVal = MafletRequestUtils.getParameter(r, qbeString);
            
            // The row is -1 because a QBE value applies to the whole column, not to a data row.
            ge = new VTGridEvent(ctrlId, 13, cForm.getName(), ctrlVal, -1, modelColIndex, null);
            owv.addHTMLEvent(ge);
            nevents++;
        } catch(Exception e) {
            StringBuffer excStr = new StringBuffer(300);
            excStr.append("Error in createAndAddQbeEvents: qbeString=");
            excStr.append(qbeString);
            sE1Logger.severe(JdeLogComponent.RUNTIME,excStr.toString(),null,null,e);
            nevents = 0;
        }
        return nevents;
    }
    
    /**
     * Produces tree selection and tree navigation events for the top form and returns how many
     * were queued; selection and navigation are handled in two separate steps, so one request can
     * queue more than one event.
     */
    protected int createAndAddTreeEvents(MafletRequest r,
            final OWVirtual owv, final HashMap recordedRequest) {
        int nevents = 0;
        
        VTForm cform = (VTForm) owv.getTopObject();
        VTTree vtTree = null;
        VTTreePCEvent te = null;
        
        VTEvent vte = null;
        int dotLoc;
        String subString;
        String ctrlId = null;
        int intData = -1;
        String reqStr;
        
        // Read up front because both the selection step and the navigation step test it; with no
        // live request it comes from the recorded map.
        reqStr = r != null ? MafletRequestUtils.getParameter(r, "cmd") : (String)recordedRequest.get("cmd");
        
        // At interactivity level 0 with a live request, every parameter named treers<ctrlId> is
        // scanned instead of the cmd string, so several trees' selections can be posted in one
        // request.
        if (cform.getInteractivityLevel() == 0 && r != null) {
            Enumeration enu = r.getParameterNames();
            String paramName = null;
            
            while (enu.hasMoreElements()) {
                paramName = (String) enu.nextElement();
                if (paramName.startsWith("treers")) {
                    String rowStr;
                    int rowIndex;
                    
                    String[] parValues = MafletRequestUtils.getParameterValues(r, paramName);
                    // Only the first value of each treers parameter is used as the row index; a
                    // parameter with no value is skipped.
                    if(parValues==null || parValues[0]==null) continue;
                    
                    try {
                        rowStr = parValues[0];
                        rowIndex = Integer.parseInt(rowStr);
                        ctrlId = paramName.substring("treers"
                                .length());
                        vtTree = (VTTree) cform.getVTEventListener(ctrlId);
                        
                        // Event 205 is queued only for rows not already selected in the tree
                        // model, so reposting the current selection adds no event.
                        if (!vtTree.getModel().isRowSelected(rowIndex)){
                            te = new VTTreePCEvent(ctrlId,
                                    205,
                                    cform.getName(),
                                    null,
                                    rowIndex,
                                    null);
                            
                            owv.addHTMLEvent(te);
                            nevents++;
                        }
                        
                    } catch (Exception e) {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("FormInputProcessor:createAndAddTreeEvents:");
                        sb.append(" Bad Parameter: param=");
                        sb.append(paramName);
                        sb.append(" value=");
                        sb.append(parValues[0]);
                        sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                        nevents = 0;
                    }
                }
            }
        } else {
            // Otherwise the command itself may select a row: treeSelt1.4 gives tree t1 and row 4,
            // and an unknown tree id is ignored without an event.
            if ( reqStr!=null && reqStr.startsWith("treeSel")) {
                try {
                    dotLoc = reqStr.indexOf('.');
                    ctrlId = reqStr.substring("treeSel".length(), dotLoc);
                    subString = reqStr.substring(dotLoc + 1);
                    intData = Integer.parseInt(subString);
                    
                    vtTree = (VTTree) cform.getVTEventListener(ctrlId);
                    
                    if (vtTree == null) {
                          //ignore the event						
                    } else {
                        te = new VTTreePCEvent(ctrlId,
                                205,
                                cform.getName(),
                                null,
                                intData,
                                null);
                        owv.addHTMLEvent(te);
                        nevents++;
                    }
                } catch (Exception e) {
                    StringBuffer sb = new StringBuffer(286);
                    sb.append("FormInputProcessor:createAndAddTreeEvents: Bad Request String: reqStr=");
                    sb.append(reqStr);
                    sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),null,null,e);
                    nevents = 0;
                }
            }           
            
        }        
        // treeSel also starts with tree, so a select command enters this block as well, but it
        // matches none of the navigation prefixes below and adds no second event.
        if (reqStr != null && reqStr.startsWith("tree")){  //tree
            int prefixLen = 7;  // length of the tree request prefixes such as "tree_NP"
            
            try {
                // The control id runs from the seventh character to the last '.', or to the end
                // when there is none: tree_ECt1.4 gives t1 and tree_NPt1 gives t1.
                dotLoc = reqStr.lastIndexOf('.');
                if(dotLoc != -1){
                    ctrlId = reqStr.substring(prefixLen, dotLoc);
                }else{
                    ctrlId = reqStr.substring(prefixLen);
                }                
                // An id that names a non-tree listener makes the cast throw, which is logged and
                // returns the count so far without a navigation event.
                vtTree = (VTTree) cform.getVTEventListener(ctrlId);
            } catch (Exception e) {
                sE1Logger.severe(JdeLogComponent.RUNTIME, "FormInputProcessor:createAndAddTreeEvents: Error getting tree control from the form: ",null,null,e);
                return nevents;
            }
                        
            // Next page, previous page and double click carry only the control id and use codes
            // 201, 202 and 204 with row -1.
            if (reqStr.startsWith("tree_NP")) { // nextPage
                vte = new VTTreePCEvent(ctrlId,
                        201,
                        cform.getName(),
                        null,
                        -1,
                        null);
            } else if (reqStr.startsWith("tree_PP")) {  // prevPage
                vte = new VTTreePCEvent(ctrlId,
                        202,
                        cform.getName(),
                        null,
                        -1,
                        null);
            } else if (reqStr.startsWith("tree_EC")) {  //EXPAND/COLLAPSE
                // For expand/collapse the row is after the last '.': tree_ECt1.4 gives row 4 for
                // event 203; a non-numeric row throws to the caller.
                dotLoc = reqStr.lastIndexOf('.');
                subString = reqStr.substring(dotLoc + 1);
                intData = Integer.parseInt(subString);
                vte = new VTTreePCEvent(ctrlId,
                        203,
                        cform.getName(),
                        null,
                        intData,
                        null);
            } else if (reqStr.startsWith("treeDbC")) {  //DoubleClick
                vte = new VTTreePCEvent(ctrlId,
                        204,
                        cform.getName(),
                        null,
                        -1,
                        null);
            }  
            if (vte != null) {
                owv.addHTMLEvent(vte);
                nevents++;
            }
        }        
        return nevents;
    }
    
    /**
     * Builds, but does not queue, the media object event named by reqStr; createAndAddClickEvents
     * queues the returned event. Returns null for an mobj command with no known suffix.
     */
    protected VTEvent createAndAddMOEvents(MafletRequest r, OWVirtual owv,  String reqStr,  HashMap recordedRequest) {
        
        int dotLoc = reqStr.indexOf('.');
        String ctrlId;
        Object ctrlVal;
        VTForm cForm = (VTForm) owv.getTopObject();
        VTMOEvent ve = null;
        
        // The control id is everything after the first '.'; with no '.' indexOf returns -1, so the
        // whole command becomes the id.
        ctrlId = reqStr.substring(dotLoc + 1);
        
        // The tests are prefix matches, so mobjSC and mobjSpellCheck stay distinct only because
        // they differ in the fifth letter after mobj.
        if (reqStr.startsWith("mobjDtl")) { //mobj details
            HashMap hm = new HashMap();
            ve = new VTMOEvent(ctrlId,
                    316,
                    cForm.getName(),
                    hm);
        } else if (reqStr.startsWith("mobjSel")) { //mobj select
            HashMap hm = new HashMap();
            // The selected index is the parameter named after the whole command, or ctrlVal from
            // the recorded request, and travels in the map under ActivateIndex.
            ctrlVal = r!= null?  MafletRequestUtils.getParameter(r,reqStr):recordedRequest.get("ctrlVal");
            hm.put("ActivateIndex", ctrlVal);
            ve = new VTMOEvent(ctrlId,
                    317,
                    cForm.getName(),
                    hm);
        } else if (reqStr.startsWith("mobjSC")) {  // MO shortcut
            HashMap hm = new HashMap();
            ve = new VTMOEvent(ctrlId,
                    312,
                    cForm.getName(),
                    hm);
        } else if (reqStr.startsWith("mobjSpellCheck")) {  // MO spell check
            HashMap hm = new HashMap();
            ve = new VTMOEvent(ctrlId,
                    331,
                    cForm.getName(),
                    hm);            
        } else if (reqStr.startsWith("mobjConvert")) {  // MO convert
            HashMap hm = new HashMap();
            // Same value lookup as select, stored under ConvertIndex for event 332.
            ctrlVal = r!= null?  MafletRequestUtils.getParameter(r,reqStr):recordedRequest.get("ctrlVal");
            hm.put("ConvertIndex", ctrlVal);
            ve = new VTMOEvent(ctrlId,
                    332,
                    cForm.getName(),
                    hm);            
        }
        return ve;
    }
        
    /**
     * Maps one click-type command to a single event for the top form and queues it; returns 1 when
     * an event was queued and 0 otherwise. The rsel branch can queue a second event itself, and
     * the result is still 1.
     */
    protected int createAndAddClickEvents(MafletRequest r, OWVirtual owv,
            HashMap recordedRequest){
        
        String reqStr;
        VTEvent ve = null;
        int nevents = 0;
        
        // Unlike the other methods, this reads the live parameter through r.getParameter rather
        // than MafletRequestUtils.
        reqStr = r != null? r.getParameter("cmd"): (String)recordedRequest.get("cmd");
        // Tree, parent-child and calendar commands are handled by their own methods, so they are
        // refused here before the top form is even cast.
        if (reqStr.startsWith("tree") || reqStr.startsWith("pc")||reqStr.startsWith("Cal")){
        	return 0;
        }
        VTForm cForm = (VTForm) owv.getTopObject();        
       
        String ctrlId;
        String ctrlVal;
        VTFormGrid vtGrid = null;
        IGrid grid = null;
        int rowIndex = -1, colIndex = -1, modelColIndex = -1, row;
        int dotLoc, dotLoc2;
        String param;
        String tabNum;
        
        // Every parse or lookup failure below is caught at the end, logged with the command and
        // turned into 0 events; the first matching prefix in this chain wins.
        try {
            if (reqStr.startsWith("gNP")) {  // grid next page
                ctrlId = reqStr.substring(VTREQ_GRID_NEXT_PAGE.length());
                ve = new VTGridEvent(ctrlId,
                        24,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        null);
            } else if (reqStr.startsWith("gPP")) {  // grid prev page
                ctrlId = reqStr.substring(VTREQ_GRID_PREV_PAGE.length());
                ve = new VTGridEvent(ctrlId,
                        26,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        null);
            } else if (reqStr.startsWith("gLS")) { // grid last section
                ctrlId = reqStr.substring(VTREQ_GRID_LAST_SECTION.length());
                ve = new VTGridEvent(ctrlId,
                        50,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        null);
            } else if (reqStr.startsWith("gFS")) { // grid first section
                ctrlId = reqStr.substring(VTREQ_GRID_FIRST_SECTION.length());
                // First section is the one paging event that passes FIRST as its payload; the
                // other paging events pass null.
                ve = new VTGridEvent(ctrlId,
                        51,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        "FIRST");
            } else if ("hmsf".equals(reqStr) ||
                       "hmsg".equals(reqStr) ||
                       "hmsr".equals(reqStr) ||
                       "hmsv".equals(reqStr)) {
                
                // the request parameter holds the id of the clicked control
                Object val = r != null? MafletRequestUtils.getParameter(r, reqStr):recordedRequest.get(reqStr);
                // A missing parameter leaves ctrlId null, and the click event is still made with
                // that id.
                ctrlId = (String)val;
                
                ve = new VTControlEvent(ctrlId, 
                        4, 
                        cForm.getName(),
                        null);
              
            } else if (reqStr.startsWith("gh")) {  // grid hyperclick
                // gh<ctrlId>.<row>.<col>: ghg1.2.5 gives grid g1, row 2 and view column 5,
                // converted to a model column for event 28.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_GRID_HYPER_CLICK.length(), dotLoc);
                dotLoc2 = reqStr.indexOf('.', dotLoc + 1);
                rowIndex = Integer.parseInt(reqStr.substring(dotLoc + 1, dotLoc2));
                colIndex = Integer.parseInt(reqStr.substring(dotLoc2 + 1));
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                ve = new VTGridEvent(ctrlId,
                        28,
                        cForm.getName(),
                        null,
                        rowIndex,
                        modelColIndex,
                        null);
                
            } else if (reqStr.startsWith("egr")) {    // grid click
                // The grid is looked up before the row is parsed, so an unknown grid id fails
                // before any index is read.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_GRID_CELL_CLICK.length(), dotLoc);
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                rowIndex = -1;
                colIndex = -1;
                modelColIndex = -1;
                
                // without a second '.' the request carries only the row index
                dotLoc2 = reqStr.indexOf('.', dotLoc + 1);
                if (dotLoc2 == -1){
                    rowIndex = Integer.parseInt(reqStr.substring(dotLoc + 1));
                }
                else{
                    rowIndex = Integer.parseInt(reqStr.substring(dotLoc + 1, dotLoc2));
                    colIndex = Integer.parseInt(reqStr.substring(dotLoc2 + 1));
                    modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                }
                // The model row is fetched with the posted row as is; a column-less click leaves
                // the model column at -1 in event 30.
                JDEGridRow gridRow = (JDEGridRow)grid.getModelRow(
                        rowIndex);
                HashMap hm = new HashMap();
                hm.put("gridRow", gridRow);
                ve = new VTGridEvent(ctrlId,
                        30,
                        cForm.getName(),
                        null,
                        rowIndex,
                        modelColIndex,
                        hm);
            } else if (reqStr.startsWith(VTREQ_TAB_PAGE_CLICK)) { // "tab")  {
                // tabt1.2 gives control t1 and tab 2; a missing dot makes substring throw into the
                // catch.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_TAB_PAGE_CLICK.length(), dotLoc);
                tabNum = reqStr.substring(dotLoc + 1);
                ve = new VTControlEvent(ctrlId,
                        5,
                        cForm.getName(),
                        tabNum);
            } else if (reqStr.startsWith("gtab")) {  // grid tabs
            	// A missing value leaves id null, and id.toString() then throws into the catch so
            	// no event is made.
            	Object id = null;
            	if (r == null)
            		id = recordedRequest.get("ctrlVal");
            	else
            		id = MafletRequestUtils.getParameter(r, reqStr);
            	
                ctrlId = reqStr.substring(VTREQ_GRID_TABCHANGE
                        .length());
                ve = new VTGridEvent(ctrlId,
                        39,
                        cForm.getName(),
                        id.toString(),
                        -1,
                        -1,
                        null);
                
            } else if (reqStr.startsWith("EOL")) { // end of line
                // EOLg1.4 gives grid g1 and row 4 + 1 = 5; the model row 5 and row 5 go into event
                // 30.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring("EOL".length(), dotLoc);
                row = Integer.parseInt(reqStr.substring(dotLoc + 1)) + 1;
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                JDEGridRow gridRow = (JDEGridRow)grid.getModelRow(
                        row);
                HashMap hm = new HashMap();
                hm.put("gridRow", gridRow);
                ve = new VTGridEvent(ctrlId,
                        30,
                        cForm.getName(),
                        null,
                        row,
                        -1,
                        hm);
            } else if (reqStr.startsWith("qbe")) { // query by example (qbe)
                // qbeg1.4 gives grid g1 and view column 4 converted to a model column for visual
                // assist event 32 with row -1.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_GRID_QBE_VA_CLICK.length(), dotLoc);
                colIndex = Integer.parseInt(reqStr.substring(dotLoc + 1));
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                ve = new VTGridEvent(ctrlId,
                        32,
                        cForm.getName(),
                        null,
                        -1,
                        modelColIndex,
                        null);
            } else if (reqStr.startsWith("gce")) { // grid cell edit
                // gceg1.2.5 gives grid g1, row 2 and view column 5; here the cell gets visual
                // assist event 34 rather than an edit event.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_GRID_CELL_VA_CLICK.length(), dotLoc);
                dotLoc2 = reqStr.indexOf('.', dotLoc + 1);
                rowIndex = Integer.parseInt(reqStr.substring(dotLoc + 1, dotLoc2));
                colIndex = Integer.parseInt(reqStr.substring(dotLoc2 + 1));
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                ve = new VTGridEvent(ctrlId,
                        34,
                        cForm.getName(),
                        null,
                        rowIndex,
                        modelColIndex,
                        null);
            } else if (reqStr.startsWith("rsel")) { // row double-click action
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring("rsel".length(), dotLoc);
                row = Integer.parseInt(reqStr.substring(dotLoc + 1));
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                // The posted row is converted to a model row only to fetch the row data; the event
                // itself keeps the posted row.
                rowIndex = grid.convertEventRowToModelRow(row);
                JDEGridRow gridRow = (JDEGridRow)grid.getModelRow(rowIndex);
                VTForm formToAct = (VTForm) grid.getFormOwner();
                // Unlike the other grid events, the model row object itself is the payload, not a
                // map.
                ve = new VTGridEvent(ctrlId,
                        38,
                        cForm.getName(),
                        null,
                        row,
                        -1,
                        gridRow);
                // re-route into a button click on the first control of the
                // owning form whose action command is "Select", unless it is secured
                Collection formControls = formToAct.getControls();
                VTComponent vtc;
                String selectButtonID = null;
                
                // Stops at the first control with action command Select; if that control is
                // secured no id is kept, and later Select controls are not looked at.
                for (Iterator iter = formControls.iterator(); iter.hasNext();) {
                    vtc = (VTComponent) iter.next();
                    if (vtc.getActionCommand() == null) continue;
                    if (vtc.getActionCommand().equals("Select")) {
                        if(!vtc.isSecured()) selectButtonID = vtc.getFullyQualifiedId();
                        break;
                    }
                }
                // When a Select control was found, the row event is queued here, so it comes
                // before the click event 4 on the owning form's control that ve becomes and the
                // common code below queues; else the code below queues the row event.
                if(selectButtonID!=null) {
                    owv.addHTMLEvent(ve);
                    ve = new VTControlEvent(selectButtonID,
                            4,
                            cForm.getName(),
                            null);
                }
            } else if (reqStr.startsWith("grcoc")) {    // Request a Cafe One Cursor
                // Row 0 and column -1 are fixed; no row or column is parsed from the command.
                ctrlId = reqStr.substring(VTREQ_GRID_REQUEST_CAFEONE_CURSOR.length());
                ve = new VTGridEvent(ctrlId,
                        64,
                        cForm.getName(),
                        null,
                        0,
                        -1,
                        null);
                
                
            
            } else if (reqStr.startsWith(VTREQ_MO)) { // MO
            	// May return null for an unknown mobj suffix, in which case nothing is queued and
            	// 0 is returned.
            	ve = createAndAddMOEvents(r, owv, reqStr, recordedRequest);
            } else if (reqStr.startsWith("mov")) { // MO row label double-clicked
                // mov must come after the mobj test only in the sense that the two prefixes differ
                // at the third letter; movg1.3 gives grid g1 and row 3 for event 19.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring("mov".length(), dotLoc);
                rowIndex = Integer.parseInt(reqStr.substring(dotLoc + 1));                
                ve = new VTGridEvent(ctrlId,
                        19,
                        cForm.getName(),
                        null,
                        rowIndex,
                        -1,
                        null);
            } else if (reqStr.startsWith("mochk")) { // MO check attachments
                ctrlId = reqStr.substring("mochk".length());
                ve = new VTGridEvent(ctrlId,
                        18,
                        cForm.getName(),
                        null,
                        -1,
                        -1,
                        null);
            } else if (reqStr.startsWith("cht")) {   // chart control
                // chtc1.x gives control c1 and payload x for event 980.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring("cht".length(), dotLoc);
                param = reqStr.substring(dotLoc + 1);
                ve = new VTControlEvent(ctrlId,
                        980,
                        cForm.getName(),
                        param);
            } else if (reqStr.startsWith(VTREQ_TEXT_BLOCK_HYPER_CLICK)) {
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_TEXT_BLOCK_HYPER_CLICK.length(), dotLoc);
                param = reqStr.substring(dotLoc+1);
                ve = new VTControlEvent(ctrlId,
                        6,
                        cForm.getName(),
                        param);
            } else if (reqStr.startsWith(VTREQ_MODELESS_TAB_CLICK)) { // handle click request for modeless forms
                // Only the text after the first '.' is kept; the part before it is not used, and
                // with no '.' the whole command is the payload.
                dotLoc = reqStr.indexOf('.');
                param= reqStr.substring(dotLoc+1);
				ve = new VTFormEvent(604,
						cForm.getName(),
						param);                
            } else if (reqStr.startsWith("gMaximize")) {  // maximize a grid
                ctrlId = reqStr.substring("gMaximize".length());                
                ve = new VTGridEvent(ctrlId,
                                    44,
                                    cForm.getName(),
                                    null,
                                    -1,
                                    -1,
                                    null);
                // The form is told about the maximized grid at parse time, before event 44 is
                // handled; an unknown id stores whatever getVTEventListener returns.
                cForm.setMaximizedGrid(cForm.getVTEventListener(ctrlId));
            } else if (reqStr.startsWith("gRestore")) {  // restore a grid
                ctrlId = reqStr.substring("gRestore".length());                
                ve = new VTGridEvent(ctrlId,
                                    45,
                                    cForm.getName(),
                                    null,
                                    -1,
                                    -1,
                                    null);
                // Restore clears the maximized grid on the form at parse time, paired with event
                // 45.
                cForm.setMaximizedGrid(null);
            } else if (reqStr.startsWith("toggleSubform")) {  // toggle subform
                ctrlId = reqStr.substring("toggleSubform".length());                
                ve = new VTControlEvent(ctrlId,
                                    607,
                                    cForm.getName(),
                                    null);
            } else if ("autoPopulate".equals(reqStr)) {
                // Auto populate and the two auto-suggest switches must match exactly and become
                // form events 608, 621 and 622 with no payload.
                ve = new VTFormEvent(608,
                                    cForm.getName(),
                                    null);
            }
			else if ("turnOnFormAutoSuggest".equals(reqStr)) {
				ve = new VTFormEvent(621,
						cForm.getName(),
						null);
			}
			else if ("turnOffFormAutoSuggest".equals(reqStr)) {
				ve = new VTFormEvent(622,
						cForm.getName(),
						null);
			} else if (reqStr.startsWith(VTREQ_SQ_SAVE)) { //sqsave
                // sqsave<ctrlId> and sqedit<ctrlId> become control events 956 and 957.
                ctrlId = reqStr.substring(VTREQ_SQ_SAVE.length());
                ve = new VTControlEvent(ctrlId, 956, cForm.getName(), null);
            } else if (reqStr.startsWith(VTREQ_SQ_EDIT)) { //sqedit
                ctrlId = reqStr.substring(VTREQ_SQ_EDIT.length());
                ve = new VTControlEvent(ctrlId, 957, cForm.getName(), null);
            } else if (reqStr.startsWith(VTREQ_AQ_PREFIX)) {
            
                // The aq, eur and wl families are delegated and may return null for commands they
                // do not know, which then queue nothing.
                ve = processAQEvent(reqStr, cForm);
            } else if (reqStr.startsWith(VTREQ_EUR_PREFIX)) {
                ve = processEUREvent(reqStr, cForm);
            } 
            else if (reqStr.startsWith(VTREQ_WL_PREFIX)) {
                ve = processWLEvent(reqStr, cForm);
            }            
            else if (reqStr.startsWith(VTREQ_GRID_COL_SORT)) { // grid column sort
                // gcsg1.4 gives grid g1 and view column 4, converted to a model column for sort
                // event 49.
                dotLoc = reqStr.indexOf('.');
                ctrlId = reqStr.substring(VTREQ_GRID_COL_SORT.length(), dotLoc);
                colIndex = Integer.parseInt(reqStr.substring(dotLoc + 1));
                vtGrid = (VTFormGrid) cForm.getVTEventListener(ctrlId);
                grid = vtGrid.getGrid();
                modelColIndex = grid.convertGridColumnToModelColumn(colIndex);
                ve = new VTGridEvent(ctrlId,
                        49,
                        cForm.getName(),
                        null,
                        -1,
                        modelColIndex,
                        null);
            } else if (reqStr.startsWith(VTREQ_PS_ACTIONCLK)){
                // no event is created for this request
                ve = null;
                
            } else if (reqStr.startsWith(VTREQ_SELECTTASK)) {
            	// SelectTaskc1.v gives control c1 and value v for event 963; a missing dot throws
            	// into the catch.
            	dotLoc = reqStr.indexOf('.');
            	ctrlId = reqStr.substring(VTREQ_SELECTTASK.length(), dotLoc);
            	ctrlVal = reqStr.substring(dotLoc+1);
                ve = new VTControlEvent(ctrlId,
                        963,
                        cForm.getName(),
                        ctrlVal);                                
            } else if (reqStr.startsWith("NavButton")) {	// wizard navigation buttons
                // Returns null for an unknown NavButton suffix, so nothing is queued.
                ve = createAndAddWizardNavigationEvents(reqStr, cForm);
             		
            } else if (VTREQ_DISABLE_ACTIVEX.equals(reqStr)) {				//handle disabling activeX control
            	// Matched exactly; any other text starting with disable falls through to the
            	// default branch as a control id.
            	ve = new VTFormEvent(616,
				                     cForm.getName(),
				                     null);            
            } else if(reqStr.startsWith(VTREQ_VCARD_CLICK)) {
            	// A vCard command has two layouts: one containing tbh, where the id starts after
            	// vCard plus three characters, and a plain <ctrlId>.<value> one.
            	ctrlId = null;
            	ctrlVal = null;
                if(reqStr.contains("tbh")){         
                        final int firstFromGrid = VTREQ_VCARD_CLICK.length()+3;
                        // More than one underscore means the value follows the last underscore:
                        // vCardtbhgrid7_1.2.3_v gives ctrlId grid7_1.2.3 and value v.
                        if (reqStr.length()-reqStr.replaceAll("_", "").length()>1) {
                        	ctrlId = reqStr.substring(firstFromGrid, reqStr.lastIndexOf('_'));
                            ctrlVal = reqStr.substring(reqStr.lastIndexOf("_")+ 1);
                        }else{
                        	// With one underscore or none, the id stops at the first '.', and no
                        	// value is set.
                        	ctrlId = reqStr.substring(firstFromGrid,reqStr.indexOf('.'));
                      	}
              }else{
            	  // vCardc1.v gives control c1 and value v; vCardc1 gives control c1 and a null
            	  // value.
            	  dotLoc = reqStr.indexOf('.');
            	  if(dotLoc!=-1){
	            	  ctrlId = reqStr.substring(VTREQ_VCARD_CLICK.length(), dotLoc);
	            	  ctrlVal = reqStr.substring(dotLoc + 1);
            	  }else{
            		  ctrlId = reqStr.substring(VTREQ_VCARD_CLICK.length());
            	  }
              }
              
              // The grid test looks at the whole command, not the id; the id must then hold two
              // dots so row and column can be cut out, else parsing throws into the catch.
              if(reqStr.contains("grid")){
                  dotLoc = ctrlId.indexOf(".");
                  dotLoc2 = ctrlId.lastIndexOf(".");
                  // The first four characters of ctrlId are dropped: grid7_1.2.3 gives grid id
                  // 7_1, row 2 and column 3.
                  String gridId = ctrlId.substring(4,dotLoc);
                  int rowIdx = Integer.parseInt(ctrlId.substring(dotLoc + 1,dotLoc2));
                  int columnIdx  = Integer.parseInt(ctrlId.substring(dotLoc2 + 1));
                  // The column is passed as parsed, with no view-to-model conversion, unlike the
                  // other grid events in this method.
                  ve = new VTGridEvent(gridId ,
                                       1003,
                                       cForm.getName(),
                                       ctrlVal,
                                       rowIdx,
                                       columnIdx,
                                       null);
                  
              }  else{
                  ve = new VTControlEvent(ctrlId, 1002, cForm.getName(), ctrlVal);
              }   
            }
            else { // DefaultBtn_Control | va request
                // Any command not matched above is taken as a control click: ictb1 and vab1 both
                // give b1, and a bare id such as b1 is used whole.
                if (reqStr.startsWith(VTREQ_CONTROL_CLICK)) {
                    ctrlId = reqStr.substring(VTREQ_CONTROL_CLICK.length());
                } else if (reqStr.startsWith(VTREQ_VA_CLICK)) {
                    ctrlId = reqStr.substring(VTREQ_VA_CLICK.length());
                } else {
                    ctrlId = reqStr;
                }
                
                ve = new VTControlEvent(ctrlId, 4, cForm.getName(), null);
            }
            
        } catch (Exception e) {
            // Logging and resetting ve here means no partly built event is queued after a failure.
            sE1Logger.severe(JdeLogComponent.RUNTIME, "error in createAndAddClickEvents: request string=" + reqStr,null,null,e);
            ve = null;
        }
        // Single queueing point for every branch except rsel, which may queue its row event
        // earlier.
        if (ve != null) {
            owv.addHTMLEvent(ve);
        }
        nevents = (ve == null? 0:1);
        return nevents;
    }

	/**
     * General query to determine if the specified request is a poll server request
     * @param r the maflet request
     * @return true if this is a poll server request
     */
    public boolean isPollServer(final MafletRequest r) {        
        // Any value, even an empty one, counts as a poll request; only a missing pollServerAct
        // parameter gives false.
        Object obj = MafletRequestUtils.getParameter(r, "pollServerAct");
        if (obj == null) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Presence of the asynRow parameter is the whole test; its value is not checked.
     */
    public static boolean isSilentPost(final MafletRequest r){
        String value = MafletRequestUtils.getParameter(r, "asynRow");
        
        if(value != null){
            return true;
        }else{
            return false;
        } 
    }
    static public boolean needsSpecialExit(String reqStr){
        // va, ict, mdlss and digit-prefixed requests need no special exit
        if (reqStr == null || reqStr.length() == 0) return false;
        
        // gNPg1 needs a special exit, while vab1, ictb1, mdlss.2 and 7 do not; only the prefix and
        // first character are tested.
        if(!reqStr.startsWith("va") && !reqStr.startsWith("ict") && 
              !reqStr.startsWith("mdlss") &&
                !Character.isDigit(reqStr.charAt(0))){
            return true;
        }else{
            return false;
        }
        
    }
    /**
     * Maps the five wizard button commands to control events and returns null after logging for
     * any other NavButton text; the caller queues the result.
     */
    private VTEvent createAndAddWizardNavigationEvents(String reqStr, VTForm cForm) {
        VTControlEvent ce = null;

		// The control id follows the button name directly, e.g. NavButtonNextw1 gives w1; cancel,
		// save, next, previous and finish use codes 958, 962, 959, 960 and 961.
		if (reqStr.startsWith("NavButtonCancel"))       
		{	
            String ctrlId = reqStr.substring("NavButtonCancel".length());
            ce = new VTControlEvent(ctrlId, 958, cForm.getName(), null);

        }
		else if (reqStr.startsWith("NavButtonSave"))
		{	
            String ctrlId = reqStr.substring("NavButtonSave".length());
            ce = new VTControlEvent(ctrlId, 962, cForm.getName(), null);
            
        }
		else if (reqStr.startsWith("NavButtonNext"))
		{	
            String ctrlId = reqStr.substring("NavButtonNext".length());
            ce = new VTControlEvent(ctrlId, 959, cForm.getName(), null);

        }
		else if (reqStr.startsWith("NavButtonPrevious"))
		{
		
            String ctrlId = reqStr.substring("NavButtonPrevious".length());
            ce = new VTControlEvent(ctrlId, 960, cForm.getName(), null);

        }
		else if (reqStr.startsWith("NavButtonFinish"))
		{
            String ctrlId = reqStr.substring("NavButtonFinish".length());
            ce = new VTControlEvent(ctrlId, 961, cForm.getName(), null);
        } else {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, "createAndAddWizardNavigationEvents: unknown command:" + reqStr,null,null,null);        
        }

        return ce;
	}
    
    /**
     * Maps an aq command to one form event, or returns null when no branch matches; most payloads
     * are the text after the first '.', and with no '.' the whole command.
     */
    private VTEvent processAQEvent(String reqStr, VTForm cForm) {

        VTFormEvent ve = null;

        // This test is a separate if, but no later prefix is the start of aqloadConstants, so a
        // load-constants command keeps event 1401.
        if(reqStr.startsWith(VTREQ_AQ_LOAD_CONSTANTS)) {
        
            ve = new VTFormEvent(
                1401,
                cForm.getName(),
                null);
                
        }

        if(reqStr.startsWith(VTREQ_AQ_LOAD_LEFT_LIST)) {
        
            ve = new VTFormEvent(
                1402,
                cForm.getName(),
                null);
                
        } else if(reqStr.startsWith(VTREQ_AQ_LOAD_QUERY_LIST)) {

            // aqloadquerylist.5 gives payload 5; the same cut after the first '.' is used by the
            // other payload-carrying branches.
            String id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
                1403,
                cForm.getName(),
                id);
                
        } else if(reqStr.startsWith(VTREQ_AQ_LOAD_QUERY_MODEL)) {
            String id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
                1404,
                cForm.getName(),
                id);
        } else if (reqStr.startsWith(VTREQ_AQ_SAVEAS)) {
            // Tested before aqsave because aqsave is the start of aqsaveas; swapping them would
            // turn every save-as into event 1409.
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1410,
                cForm.getName(),
                id);         
        } else if (reqStr.startsWith(VTREQ_AQ_SAVE)) {
            // Plain save carries no payload; delete also ends up with a null payload and event
            // 1411.
            ve = new VTFormEvent(
                1409,
                cForm.getName(),
                null);         
        } else if (reqStr.startsWith(VTREQ_AQ_DELETE)) {
            reqStr.substring(reqStr.indexOf('.') + 2); 
            ve = new VTFormEvent(
                1411,
                cForm.getName(),
                null);         
        
        } else if (reqStr.startsWith("aqcapture")) { // capture targets
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1407,
                cForm.getName(),
                id);                 
        } else if (reqStr.startsWith("aquncapture")) { // uncapture targets
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1408,
                cForm.getName(),
                id);                 
        }
        else if (reqStr.startsWith(VTREQ_AQ_CHNAGE_OPERATOR)) { // change operator
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1412,
                cForm.getName(),
                id);                 
        }
        else if (reqStr.startsWith(VTREQ_AQ_CHNAGE_VALUE)) { // display value changed
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1413,
                cForm.getName(),
                id);                 
        }
        else if (reqStr.startsWith(VTREQ_AQ_ADD_VALUE)) { // add value 
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1414,
                cForm.getName(),
                id);                 
        }
        else if (reqStr.startsWith(VTREQ_AQ_SET_DEFAULT)) { // set default        
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1416,
                cForm.getName(),
                id);                 
        }
        else if (reqStr.startsWith(VTREQ_AQ_SET_AUTO_FIND)) { // set auto find        
            String id = reqStr.substring(reqStr.indexOf('.') + 1);
            ve = new VTFormEvent(
                1417,
                cForm.getName(),
                id);
        }
        else if (reqStr.startsWith(VTREQ_AQ_SET_LOGIC)) { // set logic        
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1418,
                cForm.getName(),
                id);
        }
        else if (reqStr.startsWith(VTREQ_AQ_POPULATE)) { // populate        
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1419,
                cForm.getName(),
                id);
        }
        else if (reqStr.startsWith(VTREQ_AQ_REMOVE_VALUE)) { // remove value     
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1415,
                cForm.getName(),
                id);
        }
        else if (reqStr.startsWith(VTREQ_AQ_SET_SV)) { // set sv
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1420,
                cForm.getName(),
                id);
        }
        // Returns null for an aq command with no branch, and the click handler then queues
        // nothing.
        return ve;
        
    }
    
    /**
     * Maps a wl command to one form event or null; apart from load constants each passes the text
     * after the first '.' as payload.
     */
    private VTEvent processWLEvent(String reqStr, VTForm cForm) {

        VTFormEvent ve = null;
        String id = null;

        // The four watchlist prefixes are not starts of one another, so their order does not
        // change which branch runs.
        if(reqStr.startsWith(VTREQ_WL_LOAD_CONSTANTS)) {
        
            ve = new VTFormEvent(
            		1501,
                cForm.getName(),
                null);
                
        } else if(reqStr.startsWith(VTREQ_WL_LOAD_WATCHLIST)) {

            id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
            		1502,
                cForm.getName(),
                id);
                
        } else if(reqStr.startsWith(VTREQ_WL_DELETE)) {

            id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
            		1503,
                cForm.getName(),
                id);
                
        } else if(reqStr.startsWith(VTREQ_WL_LOAD_QUERY_MODEL)) {

            id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
            		1504,
                cForm.getName(),
                id);
        }
        
        return ve;
    }
    
    /**
     * Maps an eur command to one form event, or null for any eur command without a branch, after
     * which the click handler queues nothing.
     */
    private VTEvent processEUREvent(String reqStr, VTForm cForm) {

        VTFormEvent ve = null;

        // Load constants, new report, edit report, clear all and add all pass no payload; the
        // other branches pass the text after the first '.'.
        if(reqStr.startsWith(VTREQ_EUR_LOAD_CONSTANTS)) {
        
            ve = new VTFormEvent(
                1326,
                cForm.getName(),
                null);
                
        } else if(reqStr.startsWith(VTREQ_EUR_LOAD_REPORT_LIST)) {

            // eurloadreportlist.3 gives payload 3; with no '.' the whole command text becomes the
            // payload.
            String id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
                1301,
                cForm.getName(),
                id);
                
        } else if(reqStr.startsWith(VTREQ_EUR_RELOAD_REPORT)) {

            String id = reqStr.substring(reqStr.indexOf('.') + 1);       
            ve = new VTFormEvent(
                1327,
                cForm.getName(),
                id);
                
        } else if(reqStr.startsWith(VTREQ_EUR_NEW_REPORT)) {
        
            ve = new VTFormEvent(
                1302,
                cForm.getName(),
                null);
                
        } else if (reqStr.startsWith("eurcapture")) { // capture targets
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1304,
                cForm.getName(),
                id);                 
        } else if (reqStr.startsWith("euruncapture")) { // uncapture targets
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1319,
                cForm.getName(),
                id);                 
        } else if (reqStr.startsWith(VTREQ_EUR_GEN_XML)) { // generate XML
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1305,
                cForm.getName(),
                id);                 
        } else if (reqStr.startsWith(VTREQ_EUR_EDIT_REPORT)) { // edit report
            // Edit report is matched by prefix and ignores anything after it.
            ve = new VTFormEvent(
                1312,
                cForm.getName(),
                null);                 
        } else if (reqStr.startsWith(VTREQ_EUR_SAVE_REPORT)) { // save report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1308,
                cForm.getName(),
                id);            
        } else if (reqStr.startsWith(VTREQ_EUR_SAVE_AS_REPORT)) { // save as report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1309,
                cForm.getName(),
                id);            
        } else if (reqStr.startsWith(VTREQ_EUR_SAVE_NEW_REPORT)) { // save new report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1310,
                cForm.getName(),
                id);            
        } else if (reqStr.startsWith(VTREQ_EUR_ACTIVE_REPORT)) { // active report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1315,
                cForm.getName(),
                id);            
        } else if (reqStr.startsWith(VTREQ_EUR_ACTIVE_LAYOUT)) { // active layout
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1316,
                cForm.getName(),
                id);            
}else if (reqStr.startsWith(VTREQ_EUR_DELETE_REPORT)) { // delete report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1313,
                cForm.getName(),
                id);            
        } else if (reqStr.startsWith(VTREQ_EUR_CLEAR_ALL)) { // remove all columns
            ve = new VTFormEvent(
                1317,
                cForm.getName(),
                null); 
        } else if (reqStr.startsWith(VTREQ_EUR_ADD_ALL)) { // add all columns
            ve = new VTFormEvent(
                1318,
                cForm.getName(),
                null);                         
         
        } else if (reqStr.startsWith(VTREQ_EUR_RUN_REPORT)) { // run report
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1306,
                cForm.getName(),
                id);                   
        } else if (reqStr.startsWith(VTREQ_EUR_PROMOTE_REPORT)) { // promote action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1320,
                cForm.getName(),
                id);                   
        } else if (reqStr.startsWith(VTREQ_EUR_RESERVE_REPORT)) { // reserve action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1321,
                cForm.getName(),
                id);                   
        } else if (reqStr.startsWith(VTREQ_EUR_COPY_REPORT)) { // copy action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1322,
                cForm.getName(),
                id);                   
        } else if (reqStr.startsWith(VTREQ_EUR_SYNC_REPORT)) { // sync action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1323,
                cForm.getName(),
                id);                   
        } else if (reqStr.startsWith(VTREQ_EUR_NAMING)) { // naming action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1324,
                cForm.getName(),
                id);
            
        } else if (reqStr.startsWith(VTREQ_EUR_ROWSET)) { // rowset action
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1325,
                cForm.getName(),
                id);
        } else if (reqStr.startsWith(VTREQ_EUR_DRILLBACK_FETCH_FI)) {  // fetch drill back FI
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 

            ve = new VTFormEvent(
                1328,
                cForm.getName(),
                id);
        } else if (reqStr.startsWith(VTREQ_EUR_NEW_SYSTEM_VAR)) { // new system var
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1329,
                cForm.getName(),
                id);
        } else if (reqStr.startsWith(VTREQ_EUR_SYSTEM_VAR_NAME_CHANGE)) { //change var name
                    String id = reqStr.substring(reqStr.indexOf('.') + 1); 
                    ve = new VTFormEvent(
                        1330,
                        cForm.getName(),
                        id);                               
        } else if (reqStr.startsWith(VTREQ_EUR_SYSTEM_VAR_VALUE_VHANGE)) { //changing var value
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1331,
                cForm.getName(),
                id);                               
        } else if (reqStr.startsWith(VTREQ_EUR_REMOVE_SYSTEM_VAR)) { //remove var
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1332,
                cForm.getName(),
                id);                               
        } else if (reqStr.startsWith(VTREQ_EUR_FETCH_APP_FORMS)) { //fetch the forms for a specified app
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1333,
                cForm.getName(),
                id);                               
        } else if (reqStr.startsWith(VTREQ_EUR_FETCH_APP_VERSIONS)) { //fetch the versions for a specified form
            String id = reqStr.substring(reqStr.indexOf('.') + 1); 
            ve = new VTFormEvent(
                1334,
                cForm.getName(),
                id);                               
        }
        
        // Exactly one branch can set ve, since no EUR prefix tested here is the start of another
        // that is tested later.
        return ve;
    }
    

}
