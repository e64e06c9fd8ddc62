package com.brivoza.runtime.event;

import java.util.HashMap;

/**
 * One UI change sent to the browser. getParams flattens it into a keyed map. Event type codes are
 * grouped into ranges by kind of control.
 */
public class GUIChangeEvent
{
	//--- Known GUI changes.  Try not mix event types from different controls
	public static final int NOOP = 0;
	public static final int REFRESH = 1;
	public static final int ERROR_IMAGE = 2;
	public static final int SYSTEM_ERROR = 3;
	public static final int IYFE_TEXT = 4;
	public static final int FORM_TITLE = 5;
	public static final int GOTOURL = 6;
	public static final int EVAL_JSMETHOD = 7;
	public static final int EVAL_JS = 8;
	public static final int ALERT = 9;
    public static final int CHECKDTA = 10;
    public static final int SYSTEM_WARN = 11;
    /*
     * Used by Html Modal Dialog box
     */
    public static final int MODAL_WINDOW = 12;
    
    /*
     * Used to Refresh Modal Dialog box
     */
    public static final int REFRESH_MODAL = 13;
    
    /*
     * Refresh the 'Recent Reports' list box
     */
    public static final int REFRESH_RECENT_REPORTS=14;
    
    /*
     * Goto the Home page.
     */
    public static final int GOTO_HOME_PAGE=15;
    
    /*
     * Launch a menu based form
     */
    public static final int LAUNCH_FORM_IN_MENU=16;
    /*
     * Add the application form to Favorites
     */
    public static final int ADD_APPFORM_TO_FAVORITES=17;
	
	//--- EventTypes Reserved for form controls
	public static final int CTRL_BITMAP = 100;
	public static final int CTRL_DISPLAY_VALUE = 101;
	public static final int TAB_PAGE_INDEX = 102;
	public static final int TAB_PAGE_ENABLE_DISABLE = 103;
	public static final int TAB_PAGE_ERROR = 104;
	public static final int SETCONTROL_FOCUS = 105;
	public static final int CTRL_VA_TYPE = 106;
	public static final int CTRL_VISIBLE = 108;
	public static final int CTRL_ENABLE_DISABLE = 110;
	public static final int CTRL_BGCOLOR = 111;
	public static final int CTRL_FONT = 112;
	public static final int CTRL_ERROR = 113;
	public static final int TEXTBLOCK_MODIFIED = 114;
	public static final int COMBOBOX_UPDATE = 115;
	public static final int TAB_PAGE_FOCUS_FIRSTCHILD = 116;
	public static final int TAB_PAGE_TITLE = 117;
	public static final int MO_CHANGE = 118;
	public static final int TREE_SELECTION = 119;   // used for tree
	public static final int TREE_NODE_INSERTED = 120;   // used for tree
	public static final int TREE_NODE_DELETED = 121;    // used for tree
	public static final int TREE_NODE_SHOW = 122;    // used for tree
	public static final int TREE_DEL_ALL_NODES = 123;
	public static final int TREE_REC_COUNT = 124;
	public static final int TREE_STARTNODEAGGREGATE = 125;
	public static final int TREE_STOPNODEAGGREGATE = 126;
	public static final int TREE_STOPDRAG = 128;
	public static final int TREE_NODE_CHANGE = 129;
	public static final int TREE_NODE_HIDE = 130;
	public static final int RT_FILTER_CHANGE = 131;
	public static final int WIZARD_INDEX = 132;
	public static final int CTRL_SHOW_POPUP = 133;
	
    public static final int GRP_BOX_COLLAPSE = 134;
    public static final int GRP_BOX_EXPAND = 135;
    public static final int GRP_BOX_COLLAPSEALL = 136;
    public static final int GRP_BOX_EXPANDALL = 137;
    
    /**
     * This code is 200, so it falls inside the grid range given by GRID_EVENT_LOWER_BOUND and
     * GRID_EVENT_UPPER_BOUND.
     */
    public static final int CELL_DISPLAY_VALUE = 200;
	//--- EventTypes Reserved for Grids 
	public static final int QBE_DISPLAY_VALUE = 201;
	public static final int ROW_DELETED = 202;
	public static final int ROW_INSERTED = 203;
	public static final int ROW_SHOW = 204;
	public static final int ROW_HIDE = 205;
	public static final int COL_VISIBLE = 206;
	public static final int COL_EDITABLE = 207;
	public static final int QBE_EDITABLE = 210;
	public static final int COL_TITLE = 211;
	public static final int COL_VA_TYPE = 212;
	public static final int COL_JUSTIFICATION = 213;
	public static final int COL_BGCOLOR = 214;
	public static final int COL_FONT = 215;
	public static final int ROW_BMP = 216;
	public static final int GRID_CLEAR_SELECTION = 217;
	public static final int GRID_ADD_SELECTION = 218;
	public static final int GRID_REMOVE_SELECTION = 219;
	public static final int CELL_ERROR = 220;
	public static final int CELL_BGCOLOR = 221;
	public static final int CELL_FONT = 222;
	public static final int GRID_DELETE_ALL_ROWS = 223;
	public static final int GRID_EDIT_ROW = 224;
	public static final int CELL_EDITABLE = 225;
	public static final int GRID_STARTROWAGGREGATE = 226;
	public static final int GRID_STOPROWAGGREGATE = 227;
	public static final int ROW_BGCOLOR = 228;
	public static final int ROW_FONT = 229;
	public static final int ROW_EDITABLE = 230;
	public static final int GRID_BGCOLOR = 231;
	public static final int GRID_FONT = 232;
	public static final int GRID_EDITABLE = 233;
	public static final int GRID_REC_COUNT = 234;
	public static final int REPLACE_VIRTUAL_ROW = 235;
	public static final int GRID_RESIZETREECOL = 236;
	public static final int PC_ENABLE_INDENT = 237;
	public static final int PC_ENABLE_OUTDENT =238;
	public static final int PC_ENABLE_MOVEUP = 239;
	public static final int PC_ENABLE_MOVEDOWN = 240;
	public static final int UNREGISTER_GRID = 241;
	public static final int ECB_UPDATE_CONTENTS = 242;
	public static final int COL_MAXLENGTH = 244;
	public static final int GRID_SETFOCUSONCELL = 245;
	public static final int CELL_SETDATAPRIVATE = 246;
	public static final int ROW_SHOW_POPUP = 247;
	public static final int CELL_SHOW_POPUP = 248;
	public static final int COL_FREEZE = 249;
	public static final int COL_FREEZE_START = 250;
	public static final int COL_UNFREEZE = 251;
	public static final int GRID_SETCURSOR = 252;
	
	//---EventTypes for enter/leave subform.
	public static final int ENTER_SUBFORM = 300;
	public static final int LEAVE_SUBFORM = 301;
	public static final int EXPANDCOLLAPSE_SUBFORM = 302;
	
	//--- EventTypes for calendar
	public static final int CALENDAR_ADD_ACTIVITY = 400;
	public static final int CALENDAR_MODIFY_ACTIVITY = 401;
	public static final int CALENDAR_REMOVE_ACTIVITY = 402;
	public static final int CALENDAR_REMOVEALL_ACTIVITIES = 403;
	public static final int CALENDAR_DRAW = 404;
	public static final int CALENDAR_BLANK = 405;
	public static final int CALENDAR_PERIOD = 406;
	public static final int CALENDAR_MODEL = 407;
	public static final int CALENDAR_REFRESH = 408;
	//--- Eventtypes for popup actions
	public static final int PS_ACTION_ADDED = 450;
	public static final int PS_ACTION_ENABLE = 451;
	public static final int PS_ACTION_DELALL = 452;
	
	//--- EventTypes for page updates
	public static final int NUMBER_RECORDS_UPDATE = 500;
	public static final int PAGE_ERROR = 505;
	public static final int PAGE_ENABLE_DISABLE = 506;
	public static final int PAGE_VISIBLE = 507;
	public static final int PAGE_STATUS = 508;

    //--- EventTypes for Money object audit update
	public static final int MO_AUDIT_INFO_DISPLAY = 520;
	
	//--- EventTypes for Money object ER spellcheck updates.
    public static final int MO_SPELL_CHECK_COMPLETE_MSG = 521;
	
    //--- EventTypes for Charting
	public static final int CHART_DISPLAY = 525;
	
	//--- EventTypes for IAC Autosuggest Grid
	public static final int AUTO_SUGGEST_COLUMN_TITLES = 526;
	public static final int AUTO_SUGGEST_DATA_ROW = 527;
	
	//--- EventTypes for ImportExportManger
	public static final int IMPEXP_ROW_INSERTED = 601;
	public static final int IMPORT_ROW_CELLS_DISABLED = 602;
	public static final int IMPEXP_DELETE_ALL_ROWS = 603;
	public static final int IMPEXP_GRID_REC_COUNT = 604;
	public static final int IMPORT_PROCESS_IMPORT = 605;		
	public static final int EXPORT_SHOW_GRID = 606;
	public static final int EXPORT_HIDE_GRID = 607;
	public static final int EXPORT_CLOSE_WINDOW = 608;
	public static final int EXPORT_EXCEL = 609;
	public static final int EXPORT_WORD = 610;
	public static final int EXPORT_CLIPBOARD = 611;
	
    //--- EventTypes for AQBE
	public static final int AQ_UPDATE_CONSTANTS = 700;
	public static final int AQ_UPDATE_LEFT_LIST = 701;
	public static final int AQ_UPDATE_QUERY_LIST = 702;
	public static final int AQ_UPDATE_QUERY_MODEL = 703;
	public static final int AQ_ADD_CONDITION = 705;
	public static final int AQ_UPDATE_CONDITION = 706;
	public static final int AQ_REMOVE_CONDITION = 707;
	public static final int AQ_UPDATE_VALUE = 708;
	public static final int AQ_UPDATE_VALIDATION = 709;
	public static final int AQ_UPDATE_FOCUS = 710;
	
	//--- EventTypes for EUREKA
	public static final int EUR_UPDATE_REPORT_LIST = 801;
	public static final int EUR_UPDATE_REPORT = 802;
	public static final int EUR_UPDATE_CANDIDATE_COLLECTION = 803;
	public static final int EUR_ADD_FIELD = 804;
	public static final int EUR_LAUNCH_FILE = 805;
	public static final int EUR_POPULATE_TEMPLATE_IDS = 806;
	public static final int EUR_LAUNCH_BIP_WINDOW = 807;
	public static final int EUR_REPORT_SAVED = 808;//indicates a report was successfully saved
	public static final int EUR_DATAMODEL_DEF = 809; //data model has been retrieved & defined
	public static final int EUR_REPORT_DELETED = 810; //report was deleted
	public static final int EUR_ALERT = 811;
	public static final int EUR_UPDATE_CONSTANTS = 812;
	public static final int EUR_UPDATE_DRILLBACK_FI = 813;
	public static final int EUR_FETCH_APP_FORMS = 814;
	public static final int EUR_UPDATE_APP_VERSIONS = 815;
	
	//--- EventTypes for WatchList
	public static final int WL_UPDATE_CONSTANTS = 900;
	public static final int WL_UPDATE_WATCHLIST_VIEW = 901;
	public static final int WL_UPDATE_CURRENT_QUERY = 902;
	
	//--- EventTypes for Consolidation Offset
	public static final int CONSOLIDATION_OFFSET = 1000;

	//--- EventTypes for the json grid
	public static final int ROW_DISPLAY_VALUES = 1200;
	public static final int ROW_EDITABLE_VALUES = 1225;
	/**
	 * Codes are told apart only by value. A new constant must not reuse a code already taken; 1223
	 * sits between 1200 and 1225.
	 */
	public static final int GRID_DELETE_ALL_ROWS_SCROLL_TO_BOTTOM = 1223;
	
	//--- SHared key values
	public static final String COLUMN_KEY = "COL";
	public static final String ROW_OBJ_KEY = "ROBJ";
	public static final String CTRL_TYPE_KEY = "TYPE";
	public static final String OBJECT_ID_KEY = "ID";
	public static final String EVENT_TYPE_KEY = "EVT";
	public static final String HTML_VALUE_KEY = "VAL";
	public static final String URL_VALUE_KEY = "URLVALUE";
	public static final String ROW_NUMBER_KEY = "ROW";
	public static final String OP_KEY = "OP";
	public static final String ENABLE_KEY = "ENABLE";
	public static final String NO_SCROLL = "NOSCROLL";
	public static final String COLUMNS_KEY = "COLS";
	public static final String RESULT_SET_CLOSED = "SETCLOSED";
	public static final String LAST_RECORD_FETCHED = "LASTREC";
	public static final String FIRST_SECTION_ROW = "FIRSTROW";
	
	/**
	 * Key used to identify the popup height parameter
	 */
	public static final String POPUP_HEIGHT="POPUPHEIGHT";
	
	/**
	 * Key used to identify the popup width parameter
	 */
	public static final String POPUP_WIDTH="POPUPWIDTH";
	
	/**
	 * Key used to identify the popup title parameter
	 */
	public static final String POPUP_TITLE="POPUPTITLE";
	
	/**
	 * Key used to identify the Text Field Id to be Made Focused. Whole string under this id will also
	 * be selected
	 */
	public static final String TEXTFIELD_ID="TEXTFIELDID";
	
	/**
	 * Key used to identify the Text Field Errorreported for the row.
	 * This is an optional parameter
	 */
	public static final String ERROR_DETAIL="ERRORDETAIL";
	
	/**
	 * The event type stays NOOP only if no type is given. The constructor always sets it.
	 */
	private int mEventType = GUIChangeEvent.NOOP;
	private Object mIdSource = null;
	private String mControlType = null;
	
	/**
	 * -2 means no column. While it stays -2, getParams leaves out the COL entry.
	 */
	private int mColumnNumber = -2;
	//this is the row number on the UI, for virtual rows the
	//number is some negative value.  For reference purposes
	//we associate vrows with negative numbers.
	//-100 == no row
	//-101 == 1st virtual row
	//-102 == 2nd virtual row
	//etc  
	private int mRowNumber = -100;
 // you need a row object in order to refer to something in the dataset
 // typically: this is either the Expr.Row or the Column object.
	private Object mRowObject = null;
	
	private String mHtmlValue = null;
	private String mUrlValue = null;
	
	/**
	 * Hash map to be used to put any extra parameters that client code needs
	 */
	private HashMap mExtraParameters=null;
	
	private boolean mNeedRowProps = false;
	
	static public final String PARENT_MENU_ID_KEY = "PARENTMENUIDKEY";

	static public final String MENU_TITLE_KEY = "MENUTITLEKEY";
	/**
	 * Key used to identify the url type
	 */
	static public final String URL_TYPE="URLTYPE";
	
	/*
	 * Key telling whether the form is to be refreshed completely
	 */
	static public final String REFRESH_FORM = "REFRESHFORM";
	
	/**
	 * Grid event codes lie from 200 to 299. New grid events should get codes in this range.
	 */
	public static final int GRID_EVENT_UPPER_BOUND = 299;
	public static final int GRID_EVENT_LOWER_BOUND = 200;
	
	/**
	 * Key used set to identify the VirtualGridRow when multiple rows need to be injected in a single DTA
	 */
	public static final String VIRTUAL_ROW_KEY="VIRTUALROW";
		
	/**
	 * idSource must not be null, or IllegalArgumentException is thrown. So every event's map
	 * carries an ID entry.
	 */
	public GUIChangeEvent(int type, Object idSource)
	{
	  if (idSource != null)
		{
	  mIdSource = idSource;
		mEventType = type;
		}
		else
			throw new IllegalArgumentException("Can not create GUIChangeEvent:idSource is null");
	}

	/**
	 * Row object, column and row number are taken as given, with no checks. Pass -2 or -100 to
	 * leave the column or row out of the map.
	 */
	public GUIChangeEvent(int type, Object idSource, Object rowObject, int columnNumber, int rowNumber)
	{
		this(type, idSource);
		mRowObject = rowObject;
		mColumnNumber = columnNumber;
		mRowNumber = rowNumber;
	}
	
	public Object getIdObject()
	{
	  return mIdSource;
	}

	public int getEventType()
	{
		return mEventType;
	}

	/**
	 * The type can change after construction. getParams reads whatever type is current.
	 */
	public void setEventType(int type)
	{
		mEventType = type;
	}
	
	public Object getRowObject()
	{
		return mRowObject;
	}
	
	public void setRowObject(Object rowObject)
	{
		mRowObject = rowObject;
	}

	public int getRowNumber()
	{
		return mRowNumber;	
	}
	
	public void setRowNumber(int nRowNumber)
	{
		mRowNumber = nRowNumber;	
	}
	
	public int getColumn()
	{
		return mColumnNumber;
	}
	
	public void setColumn(int columnNumber)
	{
		mColumnNumber = columnNumber;
	}	
	/**
	 * Writes the same field as setEventPayload, so whichever is called last wins. Both are sent
	 * under VAL.
	 */
	public void setHTMLValue(String value)
	{
	  mHtmlValue = value;
	}
	public void setURLValue(String value)
	{
	  mUrlValue = value;
	}
	/*specfic event types must have there own event type as there will
	 a event type specific protocol between java and the 
	 JavaScript 
	 */
	public void setEventPayload(String payload)
	{
	  // Stored in the HTML value field and sent under VAL.
	  mHtmlValue = payload;
	}
	public String getHTMLValue()
	{
		return mHtmlValue;
	}
	public String getURLValue()
	{
		return mUrlValue;
	}
	
	public void setControlType(String value)
	{
	  mControlType = value;
	}
	public String getControlType()
	{
		return mControlType;
	}	
	/**
	 Builds the parameter map sent to the browser: object id, event type,
	 value, the optional row, column and control type entries and any
	 extra parameters not already present.
	*/
	public HashMap getParams()
	{
		// A new map is built on every call, so callers may change it without affecting the event.
		HashMap map = new HashMap();
		map.put(OBJECT_ID_KEY, mIdSource);
		map.put(EVENT_TYPE_KEY, new Integer(mEventType));
		// VAL is always sent, empty when not set
		if (mHtmlValue == null)
			mHtmlValue = "";
		 // The null-to-empty replacement changes the field itself. After any getParams call,
		 // getHTMLValue returns an empty string instead of null.
		 map.put(HTML_VALUE_KEY, mHtmlValue);
		if (mUrlValue != null)
			 map.put(URL_VALUE_KEY, mUrlValue);
		// Only -100 is left out. Virtual rows, such as -101 for the first one, are still sent.
		if (mRowNumber != -100)
			map.put(ROW_NUMBER_KEY, new Integer(mRowNumber));
		if (mRowObject != null)
			map.put(ROW_OBJ_KEY, mRowObject);
		if (mColumnNumber != -2)
			map.put(COLUMN_KEY, new Integer(mColumnNumber));
		if (mControlType != null)
			map.put(CTRL_TYPE_KEY, mControlType);
		
		// Extra parameters never override the standard entries. For example, an extra value under
		// "ID" or "VAL" is dropped.
		if(mExtraParameters!=null && mExtraParameters.size()>0){
			Object keys[] = mExtraParameters.keySet().toArray();
			Object tmp;
			for(int i=0;i<keys.length;i++){
				tmp=keys[i];
				if(!map.containsKey(tmp)){
					map.put(tmp,mExtraParameters.get(tmp));
				}
			}
		}
		return map;
	}	
	/**
	 * The map is created on first use. Setting the same key again replaces the earlier value.
	 */
	public void setExtraParameter(Object key, Object object){
		if(mExtraParameters==null){
			mExtraParameters=new HashMap();
		}
		mExtraParameters.put(key,object);
	}
	
	
	/**
	 * Only stored here. getParams does not include this flag.
	 */
	public void setNeedRowProps(boolean needprops){
		mNeedRowProps = needprops;
		
	}
	public boolean needRowProps(){
		return mNeedRowProps;
	}
}
