package com.brivoza.webgui;

import com.brivoza.base.util.HTMLEncoder;

/**
 * Description: This class represents a tab on a service, preference, 
 * or application blade
 */
public class WebTab extends WebGUIObject
{
	
	/**
	 * Not null once a constructor has run. An empty buffer means the tab has no link.
	 */
	private StringBuffer href = null;
	/**
	 * TYPE_DEFAULT and TYPE_ACTIVE are both 0. Every value other than TYPE_INACTIVE renders as
	 * active, including unknown ones.
	 */
	private int type = TYPE_DEFAULT;
	/**
	 * May be null, in which case no ID or NAME attribute is written.
	 */
	private StringBuffer id = null;

	//------- Private Properties ----------------//
	private StringBuffer	mLabel = null;
	/**
	 * HTML-encoded copy of mLabel, made in setLabel. This is what the instance renderers output.
	 */
	private String	mEncodedLabel = null;
	private boolean	isErroredTab = false;
	private boolean	isWarnedTab = false;
	private String	hoverText = null;
	private String	onBlur = null;

	//------- Constants ----------------//
	private static final String ACTIVE_BORDER_COLOR = "class=ActiveTabBorder";
	private static final String INACTIVE_BORDER_COLOR = "class=InactiveTabBorder";

	//------- Public Constants ---------------------//
	/**
	 * The default type for opening a tab
	 */
	public final static int TYPE_DEFAULT = 0;
	
	/**
	 * Constant to indicate an tab should appear to be active (within the context 
	 * of a view) and the value is 0
	 */
	public final static int TYPE_ACTIVE = 0;
	
	/**
	 * Constant to indicate an tab should appear to be inactive (within the context 
	 * of a view) and the value is 1
	 */
	public final static int TYPE_INACTIVE = 1;

	//------- Decoration Types ---------------------//
		
	/* INDICATION a Tab is on the active form*/
	public final static int TDTYPE_ACTIVE_START = 0;
	public final static int TDTYPE_ACTIVE_END = 1;
	
	/* INDICATION a Tab is on non-active form*/
	public final static int TDTYPE_INACTIVE_START = 2;
	public final static int TDTYPE_INACTIVE_END = 3;
	
	/* INDICATION a Tab is disabled*/
	public final static int TDTYPE_DISABLED_START = 4;
	public final static int TDTYPE_DISABLED_END = 5;
	
	/* INDICATION a Tab is on the active form for a RTL device */
	public final static int TDTYPE_ACTIVE_START_RTL = 6;
	public final static int TDTYPE_ACTIVE_END_RTL = 7;
	
	/* INDICATION a Tab is on non-active form for a RTL device*/
	public final static int TDTYPE_INACTIVE_START_RTL = 8;
	public final static int TDTYPE_INACTIVE_END_RTL = 9;
	
	/* INDICATION a Tab is disabled for a RTL device*/
	public final static int TDTYPE_DISABLED_START_RTL = 10;
	public final static int TDTYPE_DISABLED_END_RTL = 11;

	/**
	 * Creates a new WebTab object with a blank label, empty HREF, and default 
	 * type.
	 */
	public WebTab()
	{
		// An empty label with TYPE_DEFAULT, which renders as an active tab with no link.
		this("", TYPE_DEFAULT);
	}

	
	/**
	 * Creates a new WebTab object with given label and type and an
	 * empty HREF
	 *
	 * @param	label	The label, as it would appear when rendered
	 * @param	type	The type the web tab should appear as when rendered
	 */
	public WebTab(StringBuffer label, int type)
	{
		setLabel(label);
		// The cast selects the StringBuffer overload. A bare null would match both setHREF methods
		// and not compile.
		setHREF((StringBuffer)null);
		setType(type);
	}

	/**
	 * Creates a new WebTab object with given label and type and an
	 * empty HREF
	 *
	 * @param	label	 The label, as it would appear when rendered
	 * @param	type	 The type the web tab should appear as when rendered
	 */
	public WebTab(String label, int type)
	{
		setLabel(label);
		setHREF((StringBuffer)null);
		setType(type);
	}

	/**
	 * Creates a new WebTab object with given href, label and type.
	 *
	 * @param		label		The label, as it would appear when rendered
	 * @param		href		Used to provide linking capability when the web tab
	 *							is clicked
	 * @param		type	The type the web tab should appear as when rendered
	 */
	public WebTab(StringBuffer label, StringBuffer href, int type)
	{
		setLabel(label);
		setHREF(href);
		setType(type);
	}

	/**
	 * Creates a new WebTab object with given href, label and type.
	 *
	 * @param		label		The label, as it would appear when rendered
	 * @param		href		Used to provide linking capability when the web tab
	 *							is clicked
	 * @param		type	The type the web tab should appear as when rendered
	 */
	public WebTab(String label, String href, int type)
	{
		setLabel(label);
		setHREF(href);
		setType(type);
	}

	/**
	 * Creates a new WebTab object with given href, label, hover text and type.
	 *
	 * @param		label		The label, as it would appear when rendered
	 * @param		href		Used to provide linking capability when the web tab
	 *							is clicked
	 * @param		hoverText	The text shown when hovered over
	 * @param		type	The type the web tab should appear as when rendered
	 */
	public WebTab(String label, String href, String hoverText, int type)
	{
		setLabel(label);
		setHREF(href);
		setHoverText(hoverText);
		setType(type);
	}

	/**
	 * Creates a new WebTab object with given href, label, hover text and type.
	 *
	 * @param		label		The label, as it would appear when rendered
	 * @param		href		Used to provide linking capability when the web tab
	 *							is clicked
	 * @param		hoverText	The text shown when hovered over
	 * @param		type	The type the web tab should appear as when rendered
	 */
	public WebTab(StringBuffer label, StringBuffer href, StringBuffer hoverText, int type)
	{
		setLabel(label);
		setHREF(href);
		setHoverText(hoverText);
		setType(type);
	}

	/**
	 * Sets the "onblur" attribute for the tab
	 *
	 * @param onBlur	"onblur" HTML
	 */
	public void setOnBlur(String onBlur)
	{
		this.onBlur = onBlur;
	}

	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 *
	 * @param    environment  the Java WebGUI environment
	 * @param    type  		  the type of tab
	 * @param    href		  the HREF for the link of the tab
	 * @param    label		  the label of the tab
	 * @return  The fully rendered web tab as an HTML-formatted string buffer
	 */
	public static StringBuffer toStringBufferStatic(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label)
	{
		// Renders with no id, no error or warning image, no hover text and no onblur.
		return( toStringBufferStatic(environment, type, href, label, null, false, false, null) );
	}

	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 *
	 * @param    environment  the Java WebGUI environment
	 * @param    type  		  the type of tab
	 * @param    href		  the HREF for the link of the tab
	 * @param    label		  the label of the tab
	 * @param    id			  the name and id of the tab link
	 * @param    isErroredTab  whether or not this tab is in the error state
	 * @param    isWarnedTab   whether or not this tab is in the warning state
	 * @return  The fully rendered web tab as an HTML-formatted string buffer
	 */
	public static StringBuffer toStringBufferStatic(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab)
	{
		return( toStringBufferStatic(environment, type, href, label, id, isErroredTab, isWarnedTab, null) );
	}

	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 *
	 * @param    environment  the Java WebGUI environment
	 * @param    type  		  the type of tab
	 * @param    href		  the HREF for the link of the tab
	 * @param    label		  the label of the tab
	 * @param    id			  the name and id of the tab link
	 * @param    isErroredTab  whether or not this tab is in the error state
	 * @param    isWarnedTab   whether or not this tab is in the warning state
	 * @param    hoverText	  the hover text for the link
	 * @return  The fully rendered web tab as an HTML-formatted string buffer
	 */
	public static StringBuffer toStringBufferStatic(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String hoverText)
	{
		return( toStringBufferStatic(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, null) );
	}

	/**
	 * Renders the table cell holding the start or end decoration image of a tab.
	 */
	public static StringBuffer drawDecorationTD(GUIEnvironment environment, int decorationType){
		StringBuffer html = new StringBuffer(4606);
		html.append("<td valign=\"bottom\"");
		
		// end decorations are raised above the neighbouring tab
		if(decorationType%2 != 0) {
			// Odd decoration types are the end pieces because every START constant is even and its
			// END is START + 1. Renumbering the TDTYPE constants would break this parity test.
			html.append(" style=\"z-index:50;position:relative\"");
		}
		html.append("><img src=\"");
		StringBuffer imagePath = new StringBuffer();
		imagePath.append("images/");
		switch(decorationType) {
			case TDTYPE_ACTIVE_START:
				imagePath.append("tab_start_a.png");
				break;
			case TDTYPE_ACTIVE_END:
				imagePath.append("tab_end_a.png");
				break;
			case TDTYPE_INACTIVE_START:
				imagePath.append("tab_start_n.png");
				break;
			case TDTYPE_INACTIVE_END:
				imagePath.append("tab_end_n.png");
				break;
			case TDTYPE_DISABLED_START:
				imagePath.append("tab_start_d.png");
				break;
			case TDTYPE_DISABLED_END:
				imagePath.append("tab_end_d.png");
				break;
			case TDTYPE_ACTIVE_START_RTL:
				imagePath.append("tab_start_a_rtl.png");
				break;
			case TDTYPE_ACTIVE_END_RTL:
				imagePath.append("tab_end_a_rtl.png");
				break;
			case TDTYPE_INACTIVE_START_RTL:
				imagePath.append("tab_start_n_rtl.png");
				break;
			case TDTYPE_INACTIVE_END_RTL:
				imagePath.append("tab_end_n_rtl.png");
				break;
			case TDTYPE_DISABLED_START_RTL:
				imagePath.append("tab_start_d_rtl.png");
				break;
			case TDTYPE_DISABLED_END_RTL:
				imagePath.append("tab_end_d_rtl.png");
				break;
			}
		// The image path is relative to images/ and resolved by the environment into the final
		// URL.
		html.append(environment.createWebGUIImageUrl(imagePath.toString()).toString());
		html.append("\"></td>");
		return html;
	}

	/**
	 * Renders the label of the tab, wrapped in a link when an HREF is present.
	 */
	public static StringBuffer appendTabLink(GUIEnvironment	environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String	hoverText, String onBlur){
		StringBuffer result = new StringBuffer(286);
		StringBuffer linkHref = href;
		if(null == linkHref) {
			linkHref = new StringBuffer();
		}

		// Determine what the anchor class name should be
		boolean isActive = ( WebTab.TYPE_INACTIVE != type );
		// Bandwidth size 0 means wide bandwidth. TITLE attributes are written only in that case,
		// never for low bandwidth.
		boolean wideBandwidth = ( environment.getBandwidthSize() == GUIEnvironment.BANDWIDTH_WIDE );


		result.append("<font ");
		// Inactive tabs use tablink when they have an href and disabledTabLink when they do not.
		// Active tabs use ActiveTabLink whether or not they link.
		if( isActive == false )
		{
			if( linkHref.length() > 0 )
			{
				result.append("class=tablink>");
			}
			else
			{
				result.append("class=disabledTabLink>");
			}
		}
		else
		{
			result.append("class=ActiveTabLink>");
		}

		// The error image takes precedence. The warning image appears only when the tab is not in
		// error.
		if (isErroredTab)
		{
			appendErrorImageHTML(result, environment);
		}
		else if(isWarnedTab)
		{
			appendWarningImageHTML(result, environment);
		}

		if( linkHref.length() > 0 )
		{
			result.append("<a tabindex=-1 ");
			// Determine what the anchor class name should be
			if( isActive == false )
			{
				result.append("class=tablink");
			}
			else
			{
				result.append("class=ActiveTabLink");
			}
			
			result.append(" href=\"");
			// Using href rather than linkHref is fine here: this branch runs only when linkHref is
			// non-empty, which means href was not null.
			result.append(href).append("\"");

			// Set the onblur logic 
			if ( null != onBlur )
			{
				// onBlur is inserted unquoted, so the value must carry its own quotes if it
				// contains spaces or markup.
				result.append(" onblur=").append(onBlur);
			}

        		// set the dom id in case someone wants to generate events from javascript
			if( null!= id )
				result.append(" ID=\"").append(id).append("\" NAME=\"").append(id).append("\"");

			// Handle adding the hover text for the link
			if( wideBandwidth== true )
			{
				// Place the hover text in...
				if( environment.isAccessibilityMode() == true )
				{
					// In accessibility mode, the title is a language resource string chosen by the
					// active state, followed by the label and then any hover text in parentheses.
					// For example, a label Sales with hover text Orders gives "<resource> Sales
					// (Orders)".
					if( isActive == true )
						result.append(" TITLE=\"").append(environment.getLanguageResourceString(GUIEnvironment.RES_ACTIVE_TAB));
					else
						result.append(" TITLE=\"").append(environment.getLanguageResourceString(GUIEnvironment.RES_INACTIVE_TAB));
			
					result.append(" ").append(label);
					if( null != hoverText )
					{
						result.append(" ").append("(").append(hoverText).append(")");
					}
					result.append("\"");
				}
				else if( null != hoverText )
				{
					result.append(" TITLE=\"").append(hoverText).append("\"");
				}
			}

			result.append(" >");
		}
		// The label is appended verbatim, so callers of the static renderers must pass text that
		// is already HTML-encoded. The instance toStringBuffer methods pass mEncodedLabel for this
		// reason.
		result.append(label);
		if( linkHref.length() > 0 )
		{
			result.append("</a>");
		}
		result.append("</font>");

		return result;
	}

	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 *
	 * @param    environment  the Java WebGUI environment
	 * @param    type  		  the type of tab
	 * @param    href		  the HREF for the link of the tab
	 * @param    label		  the label of the tab
	 * @param    id			  the name and id of the tab link
	 * @param    isErroredTab  whether or not this tab is in the error state
	 * @param    isWarnedTab   whether or not this tab is in the warning state
	 * @param    hoverText	  the hover text for the link
	 * @param    onBlur		  the onblur for the tab
	 * @return  The fully rendered web tab as an HTML-formatted string buffer
	 */
	public static StringBuffer toStringBufferStatic(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String hoverText, String onBlur)
	{
		// Ensure we have a valid environment
		if( null == environment )
		{
			throw new IllegalArgumentException( "Did not receive a valid GUI Environment" );
		}

		// Exactly one renderer fills the result. Low bandwidth is used whenever bandwidth size is
		// not 0; otherwise style sheet support picks one of the two wide layouts.
		StringBuffer result = new StringBuffer(4606);
		boolean deviceFeatureSupported = environment.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);
		boolean wideBandwidth = ( environment.getBandwidthSize() == GUIEnvironment.BANDWIDTH_WIDE );

		if(wideBandwidth) {
			//the device supports wide bandwidth
			if(!deviceFeatureSupported) {
				//NO STYLE SHEETS, NO SERVICE MANAGEMENT
				result.append(drawTabNoStyleWideBandwith(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur));			
			} else {	
				//YES STYLE SHEETS, YES SERVICE MANAGEMENT
				result.append(drawTabWithStyleWideBandwith(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur));
			}		
		} else{
			//THIS IS THE MOBILE LOW BANDWIDTH VERSION	
			result.append(drawTabLowBandwith(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur));
		}
		
		return( result );
	}
	
	/**
	 * This draws just a simple tab and passes the responsibility of adding the link and hover text to 
	 * appendTabLink()
	 * environment Required, GuiEnvironment to render the Tab
	 * type tab type
	 * linkHref HREF for the link
	 * the label for the tab
	 * low bandwidth is the sole target for this method, color changes and doesn't provide much to the user whom is using if 
	 * for extreme bandwidth limitation
	 */
	public static StringBuffer drawTabLowBandwith(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String hoverText, String onBlur ){
			// Sanity check
		if( null == environment )
		{
			throw new IllegalArgumentException( "Did not receive a value GuiEnvironment" );
		}

		StringBuffer result = new StringBuffer(4606);
		// Any type other than TYPE_INACTIVE is treated as active, matching the other renderers.
		boolean isActive = ( WebTab.TYPE_INACTIVE != type );
		boolean deviceFeatureSupported = environment.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);
		String activeAttr = " class=ActiveTab";
		String inactiveAttr =  " class=InactiveTab";
		// Check if style sheets are supported
		if( !deviceFeatureSupported )
		{
			// The active tab cell has a different color than the inactive tab cell
			activeAttr = " bgcolor=\"" + environment.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
			inactiveAttr = " bgcolor=\"" + environment.getHexColorValue(GUIEnvironment.COLOR_TAB_INACTIVE) + "\"";
		}
		
		// The padding keeps the touch areas easier to hit.
		// Start with the title row (mad a two row minimum table , if less.. rows can switch places and the table size gets messed up)
		result.append("<td valign=bottom>");
		result.append(	"<table width=100% height=100% cellpadding=0 cellspacing=0 border=0 style=\"padding: 4 0 0 0;\">");
		result.append(  "<tr>");
		result.append(		"<td>");
		if( isActive == true )
		{
			// An active tab is bordered on all four sides. An inactive tab uses grey on three
			// sides and the active border colour along the bottom.
			result.append("<table width=100% cellpadding=0 cellspacing=0 border=0 style='width:100%; padding: 2 4 2 4; border: 1px solid #A3BED8;'");
			result.append(activeAttr);
			result.append(">");
		}
		else
		{
			result.append("<table width=100% cellpadding=0 cellspacing=0 border=0 style='width:100%; padding: 2 4 2 4; border-left: 1px solid #C0C0C0; border-top: 1px solid #C0C0C0; border-right: 1px solid #C0C0C0; border-bottom: 1px solid #A3BED8'");
			result.append(inactiveAttr);
			result.append(">");
		}		
		
		result.append("<tr><td width=100% nowrap align=center>");	
		result.append(appendTabLink(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur));
		result.append("</td></tr></table>");
		result.append("</td></tr></table>");
		result.append("</td>");
		return result;
	}
	
	
	/**
	 * Draws a tab for wide bandwidth devices that support style sheets, using
	 * decoration images at both ends of the tab.
	 *
	 * @param environment
	 * @param type
	 * @param href
	 * @param label
	 * @param id
	 * @param isErroredTab
	 * @param isWarnedTab
	 * @param hoverText
	 * @param onBlur
	 * @return The rendered tab cell
	 */
	public static StringBuffer drawTabWithStyleWideBandwith(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String hoverText, String onBlur ){

		// Sanity check
		if( null == environment )
			throw new IllegalArgumentException( "Did not receive a value GuiEnvironment" );
		
		StringBuffer result = new StringBuffer(4606);
		boolean isActive = ( WebTab.TYPE_INACTIVE != type );

		// Start with the title row (mad a two row minimum table , if less.. rows can switch places and the table size gets messed up)
		result.append("<td>");
		result.append("<table cellpadding=0 cellspacing=0 class=\"tabTable");
		
		// RTL switches the table to the tabTable_rtl class. The corner pieces below switch to
		// their _rtl images as well.
		if (environment.isRtlActive()) {
			result.append("_rtl");
		}
		
		result.append("\" style=\"height:23px;");
		
		if(isActive){
			// An active tab stacks at 100, above the end pieces its neighbours draw at 50 in
			// drawDecorationTD, so its own edges stay on top.
			result.append("z-index:100;position:relative");
		}
		
		result.append(" \"><tr>");
		
		// Zero is TDTYPE_ACTIVE_START, so an active tab outside RTL keeps this initial value.
		int startCornerType = TDTYPE_ACTIVE_START;
		if( isActive )
		{
			if (environment.isRtlActive()){
				startCornerType = TDTYPE_ACTIVE_START_RTL;
			}		
		}
		else
		{
			// In this method href must not be null, unlike appendTabLink, which treats null as
			// empty. An inactive tab with an empty href gets the disabled pieces instead of the
			// inactive ones.
			if (href.length() > 0){
				if (environment.isRtlActive()){
					startCornerType = TDTYPE_INACTIVE_START_RTL;
				}else{
					startCornerType = TDTYPE_INACTIVE_START;
				}
			} else {
				if (environment.isRtlActive()){
					startCornerType = TDTYPE_DISABLED_START_RTL;
				}else{
					startCornerType = TDTYPE_DISABLED_START;
				}
			}
		}		
		
		result.append(drawDecorationTD(environment, startCornerType));		
		result.append("<td valign=bottom>");
		result.append("<table cellpadding=0 cellspacing=0 width=100% height=19px border=0 class=\"");
		
		// Only active tabs and linked inactive tabs get a middle background image. A disabled tab
		// relies on the tabCenterTableDisabledBg class alone.
		if (isActive){
			result.append("tabCenterTableSubBg\"");
			result.append("style=\"background-image: url('");
			result.append(environment.createWebGUIImageUrl("images/tab_mid_a.png").toString());
			result.append("');\"");
		} else {
			if(href.length()>0){
				result.append("tabCenterTableSubDimBg\"");
				result.append("style=\"background-image: url('");
				result.append(environment.createWebGUIImageUrl("images/tab_mid_n.png").toString());
				result.append("');\"");
			} else {
				result.append("tabCenterTableDisabledBg\"");
			}
		}
		
		result.append("><tr>");	
		
		result.append("<td width=100% nowrap align=center>");
		
		result.append(appendTabLink(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur));
		
		result.append("</td>");	
		
		result.append("</tr>");
		result.append("</table>");
		result.append("</td>");
		
		int endCornerType = 0;
		if( isActive )
		{
			if (environment.isRtlActive()){
				endCornerType = TDTYPE_ACTIVE_END_RTL;
			} else {
				endCornerType = TDTYPE_ACTIVE_END;
			}			
		}
		else
		{
			if (href.length()>0){
				if (environment.isRtlActive()){
					endCornerType = TDTYPE_INACTIVE_END_RTL;
				}else{
					endCornerType = TDTYPE_INACTIVE_END;
				}
			} else {
				if (environment.isRtlActive()){
					endCornerType = TDTYPE_DISABLED_END_RTL;
				}else{
					endCornerType = TDTYPE_DISABLED_END;
				}
			}
		}	
		result.append(drawDecorationTD(environment, endCornerType));
		result.append("</tr>");
		result.append("</table>");
		result.append("</td>");

		return result;
	}
	/***
	 * No Style, and still wide bandwidth
	 */
	public static StringBuffer drawTabNoStyleWideBandwith(GUIEnvironment environment, int type, StringBuffer href, StringBuffer label, StringBuffer id, boolean isErroredTab, boolean isWarnedTab, String hoverText, String onBlur ){

		if( null == environment )
		{
			throw new IllegalArgumentException( "Did not receive a value GuiEnvironment" );
		}
		
		StringBuffer result = new StringBuffer(4606);
		boolean isActive = ( WebTab.TYPE_INACTIVE != type );
		String activeBgAttr=" bgcolor=\"" + environment.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
		String inactiveBgAttr = " bgcolor=\"" + environment.getHexColorValue(GUIEnvironment.COLOR_TAB_INACTIVE) + "\"";

		//No Style, but still wide bandwidth
		result.append("<td valign=bottom><table width=100% cellpadding=0 cellspacing=0 border=0 summary=\"\">");	
		result.append("<tr><td>");
		//append the corner content, left hand side.
		if( !isActive ){
			// hasBorder is false in every call here, so appendCornerContent drops the border class
			// and the border cells render without a fill.
			appendCornerContent(environment, result, inactiveBgAttr, INACTIVE_BORDER_COLOR, true, false );
		}else{
			appendCornerContent(environment, result, activeBgAttr, ACTIVE_BORDER_COLOR, true, false );
		}
		result.append("</td>");
		// The same background attribute fills every spacer and the label cell, so the corners and
		// body read as one block of colour.
		result.append("<td").append( (isActive==false?inactiveBgAttr:activeBgAttr)).append(">");
		result.append("<img src=\"").append(environment.createWebGUIImageUrl("images/spacer.gif")).append("\" alt=\"\" width=4 height=4></td>");
		result.append("<td>");
		//append the corner content, right hand side
		if( !isActive ){
			appendCornerContent(environment, result, inactiveBgAttr, INACTIVE_BORDER_COLOR, false, false );
		}else{
			appendCornerContent(environment, result, activeBgAttr, ACTIVE_BORDER_COLOR, false, false );
		}

		result.append("</td>");
		result.append("</tr>");
		result.append("<tr>");
		result.append("<td").append( (isActive==false?inactiveBgAttr:activeBgAttr)).append(">");
		result.append("<img src=\"").append(environment.createWebGUIImageUrl("images/spacer.gif")).append("\" alt=\"\" width=4 height=4></td>");		
		result.append("<td width=100% nowrap align=center ");
		
		result.append((isActive==false?inactiveBgAttr:activeBgAttr)).append(">");
		result.append(appendTabLink(environment, type, href, label, id, isErroredTab, isWarnedTab, hoverText, onBlur ));
		result.append("</td>");
		
		result.append("<td").append( (isActive==false?inactiveBgAttr:activeBgAttr)).append(">");
		result.append("<img src=\"").append(environment.createWebGUIImageUrl("images/spacer.gif")).append("\" alt=\"\" width=4 height=4></td>");

		result.append("</tr>");
		
		result.append("<tr>");
		// colspan=3 stretches this bottom spacer row under the corner, middle and corner columns
		// above it.
		result.append("<td colspan=3 ").append((isActive==false?inactiveBgAttr:activeBgAttr)).append("><img src=\"").append(environment.createWebGUIImageUrl("images/spacer.gif")).append("\" alt='' width=4 height=4></td>");
		result.append("</tr>");
		
		result.append("</table></td>");	
		return result;
	}

	/**
	 * Appends the HTML that represents an error image
	 */
	protected static void appendErrorImageHTML(StringBuffer buffer, GUIEnvironment environment)
	{
		// Callers append this before the label, so the image precedes the text inside the font
		// element.
		buffer.append("<IMG SRC=\"").append(environment.createWebGUIImageUrl("images/error-small.gif")).append("\" alt=\"X\" border=0 align=absmiddle>&nbsp;");
	}

	/**
	 * Appends the HTML that represents an warning image
	 */
	protected static void appendWarningImageHTML(StringBuffer buffer, GUIEnvironment environment)
	{
		buffer.append("<IMG SRC=\"").append(environment.createWebGUIImageUrl("images/warning-small.gif")).append("\" alt=\"X\" border=0 align=absmiddle>&nbsp;");
	}

	
	/**
	 * Corner content without a border style; renders nothing.
	 * @param	environment  The GUIEnvironment object
	 * @param	buffer		 StringBuffer to append corner graphical content to
	 * @param	style		 Background color to use for the corners
	 * @param	isLeft   	 Specifies whether this is a left corner or a right corner
	 * @param     hasBorder		 Indicate whether this corner is getting a border color
	 */
	protected static void appendCornerContent(GUIEnvironment environment, StringBuffer buffer, String style, boolean isLeft, boolean hasBorder)
	{
	}

	/**
	 * Outputs the graphical content of one corner of a WebTab object into a StringBuffer.
	 * This version throws out the images and consolidates corner content to table cells.
	 * @param	environment  The GUIEnvironment object
	 * @param	buffer		 StringBuffer to append corner graphical content to
	 * @param	style		 Background color to use for the corners
	 * @param	borderStyle  Fill to use at the border edges of each corner
	 * @param	isLeft   	 Specifies whether this is a left corner or a right corner
	 * @param     hasBorder		 Indicate whether this corner is getting a border color
	 */
	protected static void appendCornerContent(GUIEnvironment environment, StringBuffer buffer, String style, String borderStyle, boolean isLeft, boolean hasBorder)
	{
		if( hasBorder != true )
		{
			// Without a border, the border cells get no style and stay unfilled like the outer
			// cells.
			borderStyle = null;
		}
		
		// Each corner is a 5 by 5 grid of one-pixel cells. Every row's spans add up to 5, for
		// example 3 + 2, 2 + 1 + 2 and 1 + 1 + 3, so they line up with the 5-wide starter row. The
		// unfilled cells narrow from 3 to 1 down the rows, which shapes the corner.
		buffer.append("<table width=5 height=5 border=0 cellpadding=0 cellspacing=0 summary=\"\"><tr>");
		
		if( isLeft == true ){				
			appendCornerContentStarterRow(environment, buffer);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, null, 3);
			appendCornerContentCell(buffer, borderStyle, 2);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, null, 2);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, style, 2);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, null, 1);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, style, 3);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, null, 1);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, style, 3);
		}else{
			
			// The right corner mirrors the left: each row lists the same spans in reverse order.
			appendCornerContentStarterRow(environment, buffer);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, borderStyle, 2);
			appendCornerContentCell(buffer, null, 3);
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, style, 2);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, null, 2);					
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, style, 3);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, null, 1);					
			buffer.append("</tr><tr>");
			appendCornerContentCell(buffer, style, 3);
			appendCornerContentCell(buffer, borderStyle, 1);
			appendCornerContentCell(buffer, null, 1);					
		}
		buffer.append("</tr></table>");
	}

	/**
	 * Private helper method which outputs HTML for top 
	 * row of both left and right corner cells.
	 *
	 */
	private static void appendCornerContentStarterRow(GUIEnvironment environment, StringBuffer buffer)
	{
		// This 5 by 1 spacer fixes the widths of the five columns that the following rows span.
		buffer.append("<td colspan=5><img border=0 width=5 height=1 src=\"");
		buffer.append(environment.createWebGUIImageUrl("images/spacer.gif")).append("\"");
		if( environment.isAccessibilityMode() == true )
		{
			buffer.append(" alt=\"").append(environment.getLanguageResourceString(GUIEnvironment.RES_SPACER_IMAGE_ALT)).append("\"></td>");
		}
		else
		{
			buffer.append(" alt=\"\"></td>");
		}
	}

	/**
	 * Private helper method which outputs a single cell of corner content
	 *
	 */
	private static void appendCornerContentCell(StringBuffer buffer, String style, int span)
	{
		// colspan and width both equal span, so a span of 3 yields colspan=3 width=3, one pixel
		// per grid column.
		buffer.append("<td colspan=").append(span).append(" width=").append(span).append(" height=1");
		if( null != style )
		{
			buffer.append(" ").append(style);
		}
		buffer.append("></td>");
	}
	
	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 * This will render using the HREF provided through setHREF()
	 *
	 * @param  environment	  The PDA GUI Environment object for the current physical device
	 * @return The fully rendered web tab as an HTML-formatted string buffer
	 */
	@Override
	public StringBuffer toStringBuffer(GUIEnvironment environment)
	{
		// Renders mEncodedLabel rather than mLabel, since appendTabLink writes the label as given.
		// No hover text is passed here; the overload below takes it as an argument.
		return( toStringBufferStatic(environment, type, getHREF(), new StringBuffer(mEncodedLabel), id, isErroredTab(), isWarnedTab(), null, onBlur) );
	}

	/**
	 * Renders the web tab as a string buffer (for those performance hungry applications).
	 * This will render using the HREF provided through setHREF()
	 *
	 * @param  environment	  The PDA GUI Environment object for the current physical device
	 * @param  hoverText	  Provides additional text on hover
	 * @return The fully rendered web tab as an HTML-formatted string buffer
	 */
	public StringBuffer toStringBuffer(GUIEnvironment environment, String hoverText)
	{
		return( toStringBufferStatic(environment, type, getHREF(), new StringBuffer(mEncodedLabel), id,  isErroredTab(), isWarnedTab(), hoverText, onBlur) );
	}

	/**
	 * Gets HREF destination
	 *
	 * @return	The HREF, empty if none was set
	 */
	public StringBuffer getHREF()
	{
		return( href );
	}

	/**
	 * Sets the HTML href tag for the web tab
	 *
	 * @param href the string value of the href for the web tab
	 */
	public void setHREF(StringBuffer href)
	{
		if( null == href )
		{
			// A null href becomes an empty buffer, so getHREF does not return null once a
			// constructor has run. An empty href renders the label without a link.
			this.href = new StringBuffer(16);
		}
		else
		{
			// The href is later written inside a double-quoted attribute, so double quotes become
			// single quotes. For example, a"b is stored as a'b. The String overload delegates
			// here, so it gets the same replacement.
			String s = href.toString().replace( '"', '\'' );
			this.href = new StringBuffer( s );

		}
	}

	/**
	 * Sets the href to the given string. A null value clears the href.
	 *
	 * @param  href	the string value of the href for the web tab
	 */
	public void setHREF(String href)
	{
		if( null == href )
		{
			this.href = new StringBuffer(16);
		}
		else
		{
			// Delegating keeps the quote replacement in one place.
			setHREF( new StringBuffer( href ) );
		}
  	}

    	/**
	 * Gets the type of the web tab
	 *
	 * @return	The type of the web tab
	 */
	public int getType( )
	{
		return( type );
	}

    	/**
	 * Sets the type of the web tab
	 *
 	 * @param	type	The type of this web tab
	 */
	public void setType( int type )
	{
		this.type = type;
	}

	/**
	 * Gets the label of the web tab
	 *
	 * @return	The label string of the web tab
	 */
	public StringBuffer getLabel()
	{
		return( mLabel );
	}

	/**
	 * Gets the encoded label of the web tab
	 *
	 * @return	The encoded label string of the web tab
	 */
	public String getEncodedLabel()
	{
		return mEncodedLabel;
	}
	
    	/**
	 * Sets the label of the web tab
	 *
	 * @param	label	The value of the label of the web tab
	 */
	public void setLabel( StringBuffer label )
	{
		mLabel = label;
		
		// The encoded form is computed once, here. The buffer itself is kept by reference, so
		// later edits to it change getLabel but not what is rendered. A null label throws
		// NullPointerException.
		mEncodedLabel = HTMLEncoder.encode(label.toString());
	}

    	/**
	 * Sets the label of the web tab
	 *
	 * @param	label	The value of the label of the web tab
	 */
	public void setLabel( String label )
	{
		mLabel = new StringBuffer( label );
		
		mEncodedLabel = HTMLEncoder.encode(label.toString());
	}

	/**
	 * Sets the hover text of the web tab
	 *
	 * @param hoverText The value of the hover text of the web tab
	 */
	public void setHoverText( StringBuffer hoverText )
	{
		// A null StringBuffer throws NullPointerException here, including when it comes through
		// the four-argument StringBuffer constructor. The String overload accepts null.
		this.hoverText = hoverText.toString( );
	}

	/**
	 * Sets the hover text of the web tab
	 *
	 * @param hoverText The value of the hover text of the web tab
	 */
	public void setHoverText( String hoverText)
	{
		this.hoverText = hoverText;
	}

	/**
	 * Gets the hover text of the web tab
	 *
	 * @return string which represents the hover text of the web tab
	 */
	public String getHoverText()
	{
		return( hoverText );
	}

	/**
	 * Gets the tab's ID, which is rendered as the ID and NAME of the tab link.
	 *
	 * @return The tab's ID, or null if none was set.
	 */
	public StringBuffer getID( )
	{
		return( id );
	}

    	/**
	 * Sets the tab's ID. This ID will be assigned to the tab link within the DOM.
	 *
	 * @param		id The string representation of the dynamic HTML tab's ID.
	 */
	public void setID( StringBuffer id )
	{
		// The buffer is kept by reference. The String overload builds a new buffer instead.
		this.id = id;
	}

    	/**
	 * Sets the tab's ID. This ID will be assigned to the tab link within the DOM.
	 *
	 * @param		id The string representation of the dynamic HTML tab's ID.
	 */
	public void setID( String id )
	{
		// A null String clears the id, so no ID or NAME is rendered.
		if( null == id )
		{
			this.id = null;
		}
		else
		{
			this.id = new StringBuffer( id );
		}
	}

    	/**
	 * Gets the error state of this tab 
	 *
	 * @return boolean which represents the state of this tab
	 */
	public boolean isErroredTab()
	{
		return( isErroredTab );
	}

    	/**
	 * Sets the error state of this tab 
	 */
	public void setErroredTab( boolean isErroredTab )
	{
		this.isErroredTab = isErroredTab;
	}

    	/**
	 * Gets the warning state of this tab 
	 *
	 * @return boolean which represents the state of this tab
	 */
	public boolean isWarnedTab()
	{
		return( isWarnedTab );
	}

    	/**
	 * Sets the warning state of this tab 
	 */
	public void setWarnedTab( boolean isWarnedTab )
	{
		this.isWarnedTab = isWarnedTab;
	}
}
