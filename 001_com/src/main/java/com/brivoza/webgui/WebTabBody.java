/*
 * Builds the HTML for a tabbed panel body in three pieces: a start fragment with the tab header
 * row and the opening body tables, the caller's content, and an end fragment that closes those
 * tables. Instance fields such as size, padding, alignment, tabs, dropdown label, auto-hide flag
 * and tab limit are passed into static builders, so other code can produce the same markup without
 * an instance. When the tab count fits within the limit, each WebTab renders its own header.
 * Otherwise a select dropdown with hidden anchors is drawn, with variants chosen by bandwidth and
 * CSS support. When tabs exist, the start fragment leaves three nested tables open, and
 * toEndStringBuffer closes exactly three.
 */
package com.brivoza.webgui;

import java.util.Vector;

public class WebTabBody extends WebGUIContainerObject  {
	/**
	 * Horizontal alignment passed to appendAlignmentCode. Only ALIGN_LEFT, ALIGN_CENTER and
	 * ALIGN_RIGHT produce an ALIGN attribute; any other value adds none.
	 */
	private int halign = ALIGN_DEFAULT;
	/**
	 * Vertical alignment, handled the same way. Only the four VALIGN_ constants matched in
	 * appendAlignmentCode produce a VALIGN attribute.
	 */
	private int valign = VALIGN_DEFAULT;
	/**
	 * Written as given into the WIDTH attribute of the outer tab table and the body table. When
	 * null, the attribute is left out.
	 */
	private String width = null; // Defaults to nothing

	/**
	 * Written as given into the HEIGHT attribute of the body table only. When null, the attribute
	 * is left out.
	 */
	private String height = null; // Defaults to nothing
	/**
	 * Created lazily by addTab and set back to null by removeAllTabs. While it is null, no tab
	 * header is drawn and a one-pixel border line is drawn in its place.
	 */
	private Vector theTabs = null;
	/**
	 * Markup placed between the start and end fragments. When null, the body is rendered empty.
	 */
	private StringBuffer theContent = null;
	/**
	 * Used as the CELLPADDING of the inner body table that holds the content.
	 */
	private int padding = PADDING_DEFAULT;
	/**
	 * When true, the body table gets the TabBodyWide class instead of TabBody, but only on devices
	 * with CSS level 1 support.
	 */
	private boolean sideDecorationHidden = false;
	/**
	 * Text shown before the tab dropdown. When null, the environment's RES_SELECT_TAB language
	 * string is used instead.
	 */
	private String customTabDropdownLabel = null;
	/**
	 * Only the wide-bandwidth dropdown uses this flag, emitting a declareOSDrawnControl script for
	 * the select's ID.
	 */
	private boolean autoHideOsDrawnControls = false;
	/**
	 * A negative value means the environment's getMaxTabs() limit applies. Zero or more replaces
	 * that limit for this body.
	 */
	private int maxTabsOverride = -1;
	public WebTabBody(){
		super();
	}
	/**
	 * Keeps a reference to the caller's buffer rather than a copy, so later edits to that buffer
	 * show up in the rendered output.
	 */
	public WebTabBody(StringBuffer theContent) {
		this.theContent = theContent;
	}
	/**
	 * Copies the string into a new buffer. A null string makes the StringBuffer constructor throw
	 * NullPointerException.
	 */
	public WebTabBody(String content){
		theContent = new StringBuffer(content);
	}
	public int getMaximumTabsOverride(){
		return maxTabsOverride;
	}
	public void setMaximumTabsOverride(int maxTabsOverride){
		this.maxTabsOverride = maxTabsOverride;
	}
	public boolean isOsDrawnControlsAutoHidden(){
		return autoHideOsDrawnControls;
	}
	public void setOsDrawnControlsAutoHidden(boolean autoHideOsDrawnControls){
		this.autoHideOsDrawnControls = autoHideOsDrawnControls;
	}
	public String getCustomTabDropdownLabel(){
		return customTabDropdownLabel;
	}
	public void setCustomTabDropdownLabel(String customTabDropdownLabel){
		this.customTabDropdownLabel = customTabDropdownLabel;
	}
	/* (non-Javadoc)
	 * @see com.brivoza.webgui.WebGUIContainerObject#getContent()
	 */
	public StringBuffer getContent() {
		// A null field yields a fresh empty buffer, so appending to the result changes nothing
		// here. Otherwise the internal buffer itself is returned, and caller edits to it alter
		// what is rendered.
		if (null == theContent){
			return new StringBuffer();
		}
		return(theContent);
	}
	/* (non-Javadoc)
	 * @see com.brivoza.webgui.WebGUIContainerObject#setContent(java.lang.StringBuffer)
	 */
	public void setContent(StringBuffer theContent) {
		this.theContent = theContent;
	}
	/* (non-Javadoc)
	 * @see com.brivoza.webgui.WebGUIContainerObject#setContent(java.lang.String)
	 */
	public void setContent(String content){
		// Like the String constructor, a null string throws NullPointerException.
		theContent = new StringBuffer(content);
	}
	/**
	 * This is a static version of the toStartStringBuffer() method. See {@link #toStartStringBuffer(GUIEnvironment)} for details.
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment theEnv, String strWidth, String strHeight, int intPadding, int intHAlign, int intVAlign, Vector theTabs,boolean sideDecorationHidden, StringBuffer strTimeStamp){
		// Each shorter overload fills in one default and delegates to the next: null dropdown
		// label, then false for auto-hide, then -1 so the environment's tab limit applies.
		return toStartStringBufferStatic(theEnv, strWidth, strHeight, intPadding, intHAlign, intVAlign, theTabs, sideDecorationHidden, null, strTimeStamp);
	}
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment theEnv, String strWidth, String strHeight, int intPadding, int intHAlign, int intVAlign, Vector theTabs, boolean sideDecorationHidden, String strTabDropdownLabel, StringBuffer strTimeStamp){
		return toStartStringBufferStatic(theEnv, strWidth, strHeight, intPadding, intHAlign, intVAlign, theTabs, sideDecorationHidden, strTabDropdownLabel, false, strTimeStamp);
	}
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment theEnv, String strWidth, String strHeight, int intPadding, int intHAlign, int intVAlign, Vector theTabs, boolean sideDecorationHidden, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp){
		return toStartStringBufferStatic(theEnv, strWidth, strHeight, intPadding, intHAlign, intVAlign, theTabs, sideDecorationHidden, strTabDropdownLabel, ynAutoHideOsDrawnControls, -1, strTimeStamp);
	}

	public static StringBuffer toStartStringBufferStatic(GUIEnvironment theEnv, String strWidth, String strHeight, int intPadding, int intHAlign, int intVAlign, Vector theTabs, boolean sideDecorationHidden, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, int intMaxTabs, StringBuffer strTimeStamp){
		//Check we have a GUIEnvironment
		if (null == theEnv){
			// The environment is required because every branch asks it for image URLs, device
			// features or colours.
			throw(new IllegalArgumentException("GUI Enviroment Cannot be NULL"));
		}
		//Create a buffer big enough to avoid resizing later
		StringBuffer theReply = new StringBuffer(4606);
		// Are there tabs to worry about
		if (null != theTabs){
			// The enclosing table, row and cell opened here are left open and are closed by
			// toEndStringBufferStatic.
			appendTabEnclosingTags(theEnv, theReply, strWidth);
			appendTabHeaders(theEnv, theReply, strWidth, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, intMaxTabs, strTimeStamp);
		}else{
			// With no tab list, a thin full-width line is drawn instead: a one-pixel spacer image
			// in an ActiveTabBorder cell.
			theReply.append("<table cellpadding=0 cellspacing=0 width=\"100%\"><tr height=\"1\">");
			theReply.append("<td class=\"ActiveTabBorder\" height=\"1\"><img width=\"1\" height=\"1\" border=\"0\" src='");
			theReply.append(theEnv.createWebGUIImageUrl("images/spacer.gif"));
			theReply.append("' alt=\"\"></td>");
			theReply.append("</tr></table>\n");
		}
		// Runs in both branches and opens the two body tables whose inner cell receives the
		// content.
		appendTabBodyEnclosingTags(theEnv, theReply, strWidth, strHeight, intPadding, intHAlign, intVAlign, sideDecorationHidden);
		return(theReply);
	}
    /**
     * Allow reuse
     */
    public static void appendTabEnclosingTags(GUIEnvironment theEnv, StringBuffer theReply, String strWidth){
        // Leaves TABLE, TR and TD open for the header and body that follow.
        theReply.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0");
        if (strWidth != null){
            theReply.append(" WIDTH=").append(strWidth);
        }
        theReply.append("><TR><TD>");
    }
    /**
     * Allow reuse
     */
    public static void appendTabHeaders(GUIEnvironment theEnv, StringBuffer theReply, String strWidth, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls,int maxTabs, StringBuffer strTimeStamp){
        // Delegates with no extra JavaScript, and the next overload delegates with disabled set to
        // false.
        appendTabHeaders(theEnv, theReply, strWidth, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, maxTabs, strTimeStamp, null);
    }
    /**
     * Allow reuse
     */
    public static void appendTabHeaders(GUIEnvironment theEnv, StringBuffer theReply, String strWidth, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls,int maxTabs, StringBuffer strTimeStamp, StringBuffer javaScript){
    	appendTabHeaders(theEnv, theReply, strWidth, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, maxTabs, strTimeStamp, javaScript, false);
    }
    /**
     * Allow reuse
     */
    public static void appendTabHeaders(GUIEnvironment theEnv, StringBuffer theReply, String strWidth, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls,int maxTabs, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
    	// These two tables are both closed at the end of this method, so the header row is
    	// self-contained.
    	theReply.append("<TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=0><TR>");
        theReply.append("<TD><TABLE width=\"100%\" CELLSPACING=0 CELLPADDING=0><TR valign=MIDDLE>");

        //Limit the number of allowed tabs based on configured maximum.
        int tabsLimit = maxTabs;
        // Example: with maxTabs -1 and an environment limit of 6, six tabs are drawn side by side
        // and seven switch to the dropdown. With maxTabs 0, any non-empty list uses the dropdown.
        if ( tabsLimit < 0 ) {
          tabsLimit = theEnv.getMaxTabs(); // Number of tabs configured.
        }
        // An empty vector always passes this test when the limit is zero or more, drawing no tabs
        // and only the filler cell. theTabs must not be null here, because size() is called on it.
        if (theTabs.size() <= tabsLimit){
            StringBuffer theTabLabel;
            for (int i = 0; i < theTabs.size();i++) {
                // With a timestamp, each label becomes label + " (" + stamp + position + ")".
                // Example: label Main, stamp T, first tab gives "Main (T1)". When the stamp text
                // equals E1MenuTaskHoverFlag, ignoring case, the tab's hover text followed by "; "
                // replaces the stamp, giving e.g. "Main (hint; 1)".
                if (strTimeStamp != null){
              	  theTabLabel = new StringBuffer(100);
              	  theTabLabel.append(((WebTab)theTabs.elementAt(i)).getLabel());
              	  theTabLabel.append(" ").append("(");
              	  if (strTimeStamp.toString().equalsIgnoreCase("E1MenuTaskHoverFlag")){
              		  theTabLabel.append(((WebTab)theTabs.elementAt(i)).getHoverText()).append("; ");
              	  }else
              		  theTabLabel.append(strTimeStamp);
              	  theTabLabel.append(i+1);
              	  theTabLabel.append(")");
              	  // Uses the WebTab overload that takes a label string, so the tab renders the
              	  // decorated label.
              	  theReply.append(((WebTab)theTabs.elementAt(i)).toStringBuffer(theEnv,theTabLabel.toString()));
              	  theTabLabel.deleteCharAt(theTabLabel.length() - 1);
                }else{
              	  // Without a timestamp, each tab renders with its own label.
              	  theReply.append(((WebTab)theTabs.elementAt(i)).toStringBuffer(theEnv));
                }
            }
        }else{
            // Too many tabs to draw side by side, so draw a drop down select instead
            appendTabDropdownSelectWithHiddenAnchors(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
        }

        // The filler cell takes the remaining width, so the tabs stay packed at one end of the
        // row.
        theReply.append("<td width=100% class=NoTabFiller></td>");
        theReply.append("</TR></TABLE></TD></TR></TABLE>");
    }
    /**
     * Allows reuse
     */
    public static void appendTabBodyEnclosingTags(GUIEnvironment theEnv, StringBuffer theReply, String strWidth, String strHeight, int intPadding, int intHAlign, int intVAlign, boolean sideDecorationHidden){
        // 2: tab style support
        if (theEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1)){
        	// CSS-capable devices get class-based styling. Other devices get BORDER=0 and an
        	// explicit BGCOLOR taken from the active tab colour.
        	if ( sideDecorationHidden) {
        		// Add the CSS class that hides the side decoration for the Tab Body's component tables
        		theReply.append("<TABLE CLASS=TabBodyWide");
        	}
        	else {
        		theReply.append("<TABLE");
        		theReply.append(" CLASS=TabBody");
        	}
        }else{
            theReply.append("<TABLE BORDER=0 BGCOLOR=\"").append(theEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE)).append("\"");
        }
        if (null != strWidth){
            theReply.append(" WIDTH=").append(strWidth);
        }
        if (null != strHeight){
            theReply.append(" HEIGHT=").append(strHeight);
        }
        // The outer cell opened here and the inner padded table are left open. The content is
        // appended into the inner TD, after the alignment attributes.
        theReply.append(" CELLSPACING=0 CELLPADDING=0><TR><TD CLASS=ClearBorders>");
        theReply.append("<TABLE WIDTH=100% BORDER=0 CELLSPACING=0 CELLPADDING=");
        theReply.append(intPadding);
        theReply.append("><TR><TD");
        appendAlignmentCode(theReply,intHAlign,intVAlign);
        theReply.append(" >");
    }
	/* (non-Javadoc)
	 * @see com.brivoza.webgui.WebGUIObject#toStartStringBuffer(com.brivoza.webgui.GUIEnvironment)
	 */
	public StringBuffer toStartStringBuffer(GUIEnvironment theEnv){
		// Feeds the instance's fields into the static builder with no timestamp, so the static and
		// instance paths produce identical markup.
		return toStartStringBufferStatic(theEnv, width, height, padding, halign, valign, theTabs, sideDecorationHidden, getCustomTabDropdownLabel(), isOsDrawnControlsAutoHidden(), maxTabsOverride, null);
	}
	public StringBuffer toStartStringBuffer(GUIEnvironment theEnv, StringBuffer strTimeStamp){
		// Same as the other overload, but the timestamp decorates tab labels or titles the
		// dropdown label.
		return toStartStringBufferStatic(theEnv, width, height, padding, halign, valign, theTabs, sideDecorationHidden, getCustomTabDropdownLabel(), isOsDrawnControlsAutoHidden(), maxTabsOverride, strTimeStamp);
	}


	/**
	 * This is a static version of the toEndStringBuffer() method. See {@link #toEndStringBuffer(GUIEnvironment)} for details.
	 */
	public static StringBuffer toEndStringBufferStatic(GUIEnvironment theEnv){
		// Closes three levels of TD, TR and TABLE: the two body tables and the enclosing tab
		// table. Each call returns a new buffer.
		StringBuffer theReply = new StringBuffer("</TD></TR></TABLE></TD></TR></TABLE></TD></TR></TABLE>");
		return(theReply);
	}
	/* (non-Javadoc)
	 * @see com.brivoza.webgui.WebGUIObject#toEndStringBuffer(com.brivoza.webgui.GUIEnvironment)
	 */
	public StringBuffer toEndStringBuffer(GUIEnvironment theEnv){
		return(toEndStringBufferStatic(theEnv));
	}
	public StringBuffer toStringBuffer(GUIEnvironment theEnv){
		if (null == theContent){
			// toStartStringBuffer returns a new buffer each call, so appending content and the end
			// fragment to it never alters theContent itself.
			return(toStartStringBuffer(theEnv).append(toEndStringBuffer(theEnv)));
		}
		return(toStartStringBuffer(theEnv).append(theContent).append(toEndStringBuffer(theEnv)));
	}
	public StringBuffer toStringBuffer(GUIEnvironment theEnv, StringBuffer strTimeStamp){
		if (null == theContent){
			return(toStartStringBuffer(theEnv, strTimeStamp).append(toEndStringBuffer(theEnv)));
		}
		return(toStartStringBuffer(theEnv, strTimeStamp).append(theContent).append(toEndStringBuffer(theEnv)));
	}
	/**
	 * Appends the ALIGN and VALIGN attributes for the given alignment values.
	 */
	private static void appendAlignmentCode(StringBuffer theReply, int intHAlign, int intVAlign){
		// Any value other than the three horizontal constants, including the default, appends
		// nothing and leaves alignment to the browser.
		switch(intHAlign){
			case ALIGN_LEFT:
				theReply.append(" ALIGN=LEFT ");
				break;
			case ALIGN_CENTER:
				theReply.append(" ALIGN=CENTER ");
				break;
			case ALIGN_RIGHT:
				theReply.append(" ALIGN=RIGHT ");
				break;
			default:
				break;

		}
		// Any value other than the four vertical constants appends nothing.
		switch(intVAlign){
			case VALIGN_TOP:
				theReply.append(" VALIGN=TOP ");
				break;
			case VALIGN_MIDDLE:
				theReply.append(" VALIGN=MIDDLE ");
				break;
			case VALIGN_BOTTOM:
				theReply.append(" VALIGN=BOTTOM ");
				break;
			case VALIGN_BASELINE:
				theReply.append(" VALIGN=BASELINE ");
				break;
			default:
				break;

		}
	}
	/**
	 * 
	 * @return Horizontal Alignment for this object
	 */
	public int getHAlign(){
		return(halign);
	}
	/**
	 * Sets the Horizontal alignment.
	 * @param halign To set.
	 */
	public void setHAlign(int halign){
		this.halign = halign;
	}
	/**
	 * 
	 * @return Vertical Alignment for this object
	 */
	public int getVAlign(){
		return(valign);
	}
	/**
	 * Sets the Vertical alignment.
	 * @param valign To set.
	 */
	public void setVAlign(int valign){
		this.valign = valign;
	}
	
	public String getWidth(){
		return(width);
	}
	/**
	 * Sets the Width of the Tab Body to be drawn.
	 * @param width Set the width of the tab. Can be <code>null</code> to let the
	 * contents decide the width, or any width definition understood by the client browser.
	 */
	public void setWidth(String width){
		this.width = width;
	}
	/**
	 * 
	 * @param width to set, the overloaded method for numeric variables.
	 */
	public void setWidth(int width){
		// Converts the number to its decimal text. Example: 300 becomes "300", written as
		// WIDTH=300.
		this.width = new StringBuffer(16).append(width).toString();
	}
	
	 /**
	   * This method is used to hide the side decoration the Tab Body's component tables.<br>
	   * If the client device doesn't support tab styles this property will be ignored.
	   * 
	   * @param hidden whether the side decoration is hidden.
	   */
	  public void setSideDecorationHidden(boolean hidden){
	    this.sideDecorationHidden = hidden;
	  }
	  
	  /**
	   *  This method returns if the side decoration for the Tab Body's component tables is hidden.
	   */
	  public boolean isSideDecorationHidden(){
	    return(sideDecorationHidden);
	  }
	
	
	/**
	 * 
	 * @return the height
	 */
	public String getHeight(){
		return(height);
	}
	/**
	 * Sets the Height of the Tab Body to be drawn.
	 * @param strHeight the height to set
	 */
	public void setHeight(String strHeight){
		height = strHeight;
	}
	/**
	 * Sets the Height of the Tab Body to be drawn. Using the overloaded method
	 * for int parameters.
	 * @param height the Height to set
	 */
	public void setHeight(int height){
		// Same conversion for height. Example: 200 gives HEIGHT=200.
		this.height = new StringBuffer().append(height).toString();
	}
	/**
	 * 
	 * @return the padding
	 */
	public int getPadding(){
		return(padding);
	}
	/**
	 * Sets the padding of the Tab Body to be drawn.
	 * @param padding set
	 */
	public void setPadding(int padding){
		this.padding = padding;
	}
	/**
	 * Adds the WebTab to the body
	 * @param theNewTab to add
	 */
	public void addTab(WebTab theNewTab){
		// The vector is created on first use. Duplicates are not checked, so adding the same tab
		// twice draws it twice.
		if (null == theTabs){
			theTabs = new Vector();
		}
		theTabs.addElement(theNewTab);
	}
	/**
	 * Removes the WebTab from the Tab's container in the Body
	 * @param theToAdd WebTab to remove
	 */
	public boolean removeTab(WebTab theToAdd){
		if (null == theTabs){
			return(false);
		}
		// Vector.remove(Object) removes only the first equal element and reports whether one was
		// found.
		return(theTabs.remove(theToAdd));
	}
	/**
	 * Remove all WebTabs from the Tab's container in the Body
	 */
	public void removeAllTabs(){
		if (null == theTabs){
			return;
		}
		theTabs.removeAllElements();
		// Resetting to null makes later rendering take the no-tabs branch and makes
		// getWebTabsVector return a new empty vector.
		theTabs = null;
	}
	/**
	 * Return a clone of the internal tab vector so that callers cannot modify it.
	 * @return a Vector
	 */
	public Vector getWebTabsVector(){
		if (null == theTabs){
			return(new Vector());
		}
		// The clone is shallow. The vector is new, but it holds the same WebTab objects, so
		// changes to a tab still affect this body.
		return((Vector)theTabs.clone());
	}


    /**
     * Draws the dropdown cell for non-wide bandwidth: a label span, an error or warning icon, a
     * select that navigates to the chosen tab's HREF, and one empty hidden anchor per tab.
     */
    private static void appendTabContentLowBandwidth(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript,boolean disabled){
      boolean isStyleSupported = theEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);
      int deviceIsIos = 
  			(theEnv.getUserAgent().toLowerCase().indexOf("ipad") >= 0 ||
  			 theEnv.getUserAgent().toLowerCase().indexOf("ipod") >= 0 ||
  			 theEnv.getUserAgent().toLowerCase().indexOf("iphone") >= 0
  			)?1:0;
      // A user agent containing webkit, in any case, adds a zero-margin style to the select below.
      int isWebKitBrowser = (theEnv.getUserAgent().toLowerCase().indexOf("webkit") >= 0)?1:0;
      String bgColor = "class=\"ActiveTab\"";
  	    if (!isStyleSupported)
  	    	bgColor = "bgcolor=\"" + theEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
  		theReply.append("<td width=100% nowrap align=center><table cellpadding=0 cellspacing=0><tr><td nowrap>");
  		theReply.append("<span class=\"ActiveTabLink\">");
  		// A caller-supplied label takes precedence over the environment's language resource.
  		if(strTabDropdownLabel!= null){
  			theReply.append(strTabDropdownLabel).append("&nbsp; ");
  		}else{
  		  theReply.append(theEnv.getLanguageResourceString(GUIEnvironment.RES_SELECT_TAB)).append("&nbsp; ");
  		}
  		theReply.append("</span>");
  		WebTabBody.appendTabContentErrorIcon(theReply, theEnv, theTabs);
  		theReply.append("</td><td>");
        // In accessibility mode navigate on blur instead of on change
        if (theEnv.isAccessibilityMode()){
        	// The value-length check skips navigation when the selected option has an empty HREF.
        	// Extra JavaScript is appended inside the same handler text.
        	theReply.append("<select onblur=\"if(this.options[this.selectedIndex].value.length>0){self.location=this.options[this.selectedIndex].value;}");
    	  	if(javaScript != null)
    	  		theReply.append(" ").append(javaScript);
    	  	theReply.append("\"");
            // firstElement throws on an empty vector. This path is reached only when the tab count
            // exceeds the limit. The select ID is jdeWebTabBody followed by the first tab's ID.
            theReply.append(" ID=\"jdeWebTabBody").append(((WebTab)theTabs.firstElement()).getID()).append("\"");
        } else {
            theReply.append("<select onchange=\"if(this.options[this.selectedIndex].value.length>0){self.location=this.options[this.selectedIndex].value;}\"" +
                	" ID=\"jdeWebTabBody").append(((WebTab)theTabs.firstElement()).getID()).append("\"");
  	  		// Outside accessibility mode, any extra JavaScript is attached as the onblur attribute
  	  		// value exactly as given.
  	  		if(javaScript != null)
  	  			theReply.append(" onblur=").append(javaScript);
        }
        if (isWebKitBrowser!=0)
            theReply.append(" style=\"margin:0px;\" ");
        if (disabled){
      	  theReply.append(" disabled");
        }
        theReply.append(">");
  		// One option per tab, in list order, valued with its HREF. Tabs of TYPE_ACTIVE are marked
  		// selected, and errored tabs get a "!!! " prefix.
  		for (int i = 0; i < theTabs.size();i++){
  			WebTab thisTab = (WebTab)theTabs.elementAt(i);
  			theReply.append("<option value=\"").append(thisTab.getHREF()).append("\" ");
  			// Type 0: the currently executed tab
  			if (thisTab.getType() == WebTab.TYPE_ACTIVE){
  				theReply.append(" selected ");
  			}

  			theReply.append(">");

  			if(thisTab.isErroredTab())
  				theReply.append("!!! ");

  			theReply.append(thisTab.getEncodedLabel()).append("</option>");
  		}
  		theReply.append("</select>");
  		// Anchors with tabIndex -1 keep each tab's HREF and ID present in the page while leaving
  		// them out of keyboard tab order.
  		for (int i = 0; i < theTabs.size();i++){
  			WebTab thisTab = (WebTab)theTabs.elementAt(i);
  			theReply.append("<a tabIndex=-1 href=\"").append(thisTab.getHREF());
  			if (null != thisTab.getID()){
  				theReply.append("\" ID=\"").append(thisTab.getID()).append("\" NAME=\"").append(thisTab.getID());
  			}
  			theReply.append("\"></a>");
  		}
  		theReply.append("</td></tr></table></td>");
    }

    /**
     * Draws the wide-bandwidth dropdown cell. It adds a LABEL tied to the select, an optional
     * timestamp title, the optional auto-hide script, numbered options, and hidden anchors, which
     * are left out in accessibility mode.
     */
    private static void appendTabContentWideBandwidth(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
      boolean isStyleSupported = theEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);
      int deviceIsIos = 
  			(theEnv.getUserAgent().toLowerCase().indexOf("ipad") >= 0 ||
  			 theEnv.getUserAgent().toLowerCase().indexOf("ipod") >= 0 ||
  			 theEnv.getUserAgent().toLowerCase().indexOf("iphone") >= 0
  			)?1:0;
      int isWebKitBrowser = (theEnv.getUserAgent().toLowerCase().indexOf("webkit") >= 0)?1:0;
      String bgColor = "";
    	if (!isStyleSupported)
    		bgColor = "bgcolor=\"" + theEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
      // The first tab's ID is the key shared by the LABEL FOR attribute, the select ID and the
      // declareOSDrawnControl call, so all three must use the same value.
      StringBuffer theFirstTabID = ((WebTab)theTabs.firstElement()).getID();
  	  theReply.append("<td nowrap ");
  	  // CSS devices align the cell to the bottom. Others get the active tab colour as a bgcolor
  	  // attribute.
  	  if (isStyleSupported)
  		    theReply.append(" valign=bottom ");
        else
  		    theReply.append(bgColor);
  		theReply.append("align=center><table cellpadding=0 cellspacing=0><tr><td nowrap><font ");
  		theReply.append("class=\"ActiveTabLink\">");

  		// The timestamp becomes a tooltip on a span around the label.
  		if(strTimeStamp!= null){
  			theReply.append("<span title=\"").append(strTimeStamp).append("\">");

  		}
  	  theReply.append("<LABEL FOR=\"jdeWebTabBody").append(theFirstTabID).append("\">");
  	  if(strTabDropdownLabel != null){
  	    theReply.append(strTabDropdownLabel).append("&nbsp; ");
      }else{
        theReply.append(theEnv.getLanguageResourceString(GUIEnvironment.RES_SELECT_TAB)).append("&nbsp; ");
      }
      theReply.append("</LABEL></span>");
      WebTabBody.appendTabContentErrorIcon(theReply, theEnv, theTabs);
      theReply.append("</font></td><td>");
      if (ynAutoHideOsDrawnControls){
    	  theReply.append("<script>\n");
    	  // Registers the select's ID through a page script before the select is written.
    	  theReply.append("declareOSDrawnControl(\"jdeWebTabBody").append(theFirstTabID).append("\");\n");
    	  theReply.append("</script>\n");
      }
      // In accessibility mode navigate on blur instead of on change
      if (theEnv.isAccessibilityMode()){
        	// In accessibility mode, the select records the value on focus. On blur it navigates
        	// only when the selected value is non-empty and differs from prevValue.
        	theReply.append("<select style=\"height:18px;\" prevValue=\"\" onfocus=\"prevValue=this.options[this.selectedIndex].value\" onblur=\"if(this.options[this.selectedIndex].value.length>0 && this.prevValue != this.options[this.selectedIndex].value){self.location=this.options[this.selectedIndex].value;}");
        	if(javaScript != null)
        		theReply.append(" ").append(javaScript);
        	theReply.append("\"");
            theReply.append(" ID=\"jdeWebTabBody").append(theFirstTabID).append("\"");
        } else {
            theReply.append("<select style=\"height:18px;\" onchange=\"if(this.options[this.selectedIndex].value.length>0){self.location=this.options[this.selectedIndex].value;}\"" +
            	" ID=\"jdeWebTabBody").append(theFirstTabID).append("\"");
  			// Outside accessibility mode, extra JavaScript becomes a quoted onblur attribute.
  			if(javaScript != null){
  				theReply.append(" onblur=\"").append(javaScript).append("\"");
  			}
        }
        if (isWebKitBrowser!=0)
            theReply.append(" style=\"margin:0px;\" ");

        theReply.append(" class=\"RCUXComboBox");
        // Example: when disabled, the output is class="RCUXComboBox RCUXComboBoxDisabled"
        // disabled. Otherwise the class attribute is closed with the base class only.
        if (disabled){
            theReply.append(" RCUXComboBoxDisabled\" disabled");
        }else{
          theReply.append("\"");
        }
        theReply.append(">");

  		for (int i = 0; i < theTabs.size();i++){
  			WebTab thisTab = (WebTab)theTabs.elementAt(i);
  			theReply.append("<option value=\"").append(thisTab.getHREF()).append("\" ");
  			// Type 0: the currently executed tab
  			if (thisTab.getType() == WebTab.TYPE_ACTIVE){
  				theReply.append(" selected ");
  			}

  			theReply.append(">");
  			if(thisTab.isErroredTab())
  				theReply.append("!!! ");
  			// Options are numbered from 1 by list position. Example: a third tab labelled Main
  			// shows "3-Main", or "!!! 3-Main" if it is errored.
  			theReply.append(i + 1).append("-");
  			theReply.append(thisTab.getEncodedLabel()).append("</option>");
  		}
  		theReply.append("</select>");
  		// Hidden anchors are not drawn in accessibility mode
  		if (!theEnv.isAccessibilityMode()){
            for (int i = 0; i < theTabs.size();i++){
                WebTab thisTab = (WebTab)theTabs.elementAt(i);
                theReply.append("<a tabIndex=-1 href=\"").append(thisTab.getHREF());
                if (null != thisTab.getID()){
                    theReply.append("\" ID=\"").append(thisTab.getID()).append("\" NAME=\"").append(thisTab.getID());
                }
                // Each hidden anchor carries the tab label in a display:none span, so the anchor
                // has text without being visible.
                theReply.append("\"><span STYLE=\"display:none;\">");
                theReply.append(thisTab.getEncodedLabel());
                theReply.append("</span></a>");
            }
        }
  		theReply.append("</td></tr></table></td>");
    }

 	/**
 	 * The scan stops at the first tab that is errored or warned, and that tab alone decides which
 	 * icon is drawn. For a single tab, error is checked before warning. If no tab is errored or
 	 * warned, nothing is appended.
 	 */
 	private static void appendTabContentErrorIcon(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs){
 		boolean isErrorFound = false;
 		boolean isWarningFound = false;
 		
 		for (int i = 0; i < theTabs.size(); i++){
 				if(((WebTab)theTabs.elementAt(i)).isErroredTab())
 				{
 					isErrorFound = true;
 					break;
 				}
 					
 				if(((WebTab)theTabs.elementAt(i)).isWarnedTab())
 				{
 					isWarningFound = true;
 					break;
 				}
 		}

 		// Draw error icon if error flag is set
 		if(isErrorFound)
 			WebTab.appendErrorImageHTML(theReply, theEnv);
 		else if(isWarningFound)
 			WebTab.appendWarningImageHTML(theReply, theEnv);

 	}

    /**
     * Chooses the dropdown layout. Wide bandwidth draws with corner images when CSS is
     * unsupported, or with decoration cells when CSS is supported. Every other bandwidth uses the
     * low-bandwidth layout. A filler cell always follows.
     */
    private static void appendTabDropdownSelectWithHiddenAnchors(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
        boolean isStyleSupported = theEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);

        // Bandwidth size 0 means wide bandwidth
        boolean ynWideBandwidth = true;
        // Any bandwidth value other than BANDWIDTH_WIDE is treated as low bandwidth.
        if (theEnv.getBandwidthSize() != GUIEnvironment.BANDWIDTH_WIDE){
            ynWideBandwidth = false;
        }

        if (ynWideBandwidth){
            // Wide Bandwidth devices ONLY.
            if (!isStyleSupported){
            	drawTabNoStyleWideBandwith(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
            }else{
            	drawTabWithStyleWideBandwith(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
            }
        }else{
        	drawTabLowBandwith(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
        }
        theReply.append("<td class=NoTabFiller>&nbsp;</td>");
    }


	/**
	 * Builds a three-by-three grid. Corner pieces and a spacer sit on top, spacer cells flank the
	 * dropdown content in the middle, and a three-column spacer sits at the bottom. All cells
	 * share the active tab colour as bgcolor.
	 */
	private static void drawTabNoStyleWideBandwith(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
		String bgColor = "bgcolor=\"" + theEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
		theReply.append("<td valign=bottom>");
		theReply.append("<table width=100% cellpadding=0 cellspacing=0 border=0 summary=\"\">");
		theReply.append("<tr>");
		theReply.append("<td>");
				// The two corner calls differ only in the first boolean, which draws the two ends
				// of the top row.
				WebTab.appendCornerContent(theEnv, theReply, bgColor, WebTabBody.ACTIVE_BORDER_COLOR, true, false);
		theReply.append("</td>");
		theReply.append("<td ").append(bgColor);
		theReply.append("><img src=").append(theEnv.createWebGUIImageUrl("images/spacer.gif").toString()).append(" alt=\"\" width=4 height=4></td>");
		theReply.append("<td>");
				WebTab.appendCornerContent(theEnv, theReply, bgColor, WebTabBody.ACTIVE_BORDER_COLOR, false, false);
		theReply.append("</td>");
		theReply.append("</tr>");
		theReply.append("<tr>");
			theReply.append("<td ").append(bgColor);
			theReply.append("><img src=").append(theEnv.createWebGUIImageUrl("images/spacer.gif").toString()).append(" alt=\"\" width=4 height=4></td>");
			appendTabContentWideBandwidth(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
			theReply.append("<td ").append(bgColor);
			theReply.append("><img src=").append(theEnv.createWebGUIImageUrl("images/spacer.gif").toString()).append(" alt=\"\" width=4 height=4></td>");
		theReply.append("</tr>");
		theReply.append("<tr>");
			theReply.append("<td ").append(bgColor);
			theReply.append(" colspan=3><img src=").append(theEnv.createWebGUIImageUrl("images/spacer.gif").toString()).append(" alt=\"\" width=4 height=4></td>");
		theReply.append("</tr>");
		theReply.append("</table>");
		theReply.append("</td>");

	}

	/**
	 * Wraps the wide-bandwidth content between two decoration cells. When right-to-left is active,
	 * the table class gains an _rtl suffix and the orientations passed to drawDecorationTD change
	 * from 0 and 1 to 6 and 7.
	 */
	private static void drawTabWithStyleWideBandwith(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
        theReply.append("<td>");
           theReply.append("<table cellpadding=0 cellspacing=0 class=\"tabTable");
           if (theEnv.isRtlActive())
        	   theReply.append("_rtl");
           theReply.append("\">");
        	theReply.append("<tr>");
        	int leftDecoOrientation = 0;
        	if (theEnv.isRtlActive()){
        		leftDecoOrientation = 6;
        	}
        		theReply.append(WebTab.drawDecorationTD(theEnv, leftDecoOrientation));

        		theReply.append("<td valign=bottom>");
        			theReply.append("<table cellpadding=0 cellspacing=0 width=100% height=19px border=0 class=\"tabCenterTableHighBg\">");
        			theReply.append("<tr>");
        				appendTabContentWideBandwidth(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
        			theReply.append("</tr>");
        			theReply.append("</table>");
        		theReply.append("</td>");
        		int rightDecoOrientation = 1;
        		if (theEnv.isRtlActive()){
        			rightDecoOrientation = 7;
        		}
        			theReply.append(WebTab.drawDecorationTD(theEnv, rightDecoOrientation));
        	theReply.append("</tr>");
         theReply.append("</table>");
        theReply.append("</td>");

	}

	/**
	 * Low-bandwidth frame. An outer table and a bordered inner table are styled by class on CSS
	 * devices, or by bgcolor otherwise, and hold the dropdown content cell.
	 */
	private static void drawTabLowBandwith(StringBuffer theReply, GUIEnvironment theEnv, Vector theTabs, String strTabDropdownLabel, boolean ynAutoHideOsDrawnControls, StringBuffer strTimeStamp, StringBuffer javaScript, boolean disabled){
		boolean isStyleSupported = theEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);
		String bgColor = "class=\"ActiveTab\"";
	    if (!isStyleSupported)
	    	bgColor = "bgcolor=\"" + theEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE) + "\"";
        // Low Bandwidth device
	    theReply.append("<td valign=bottom>");
        theReply.append("<table width=100% height=100% cellpadding=0 cellspacing=0 border=0 style=\"padding: 4 0 0 0;\"");
        theReply.append("<tr>");

        theReply.append("<td>");
        theReply.append("<table width=100% cellpadding=0 cellspacing=0 border=0 style='padding: 0 4 0 4; border: 1px solid #A3BED8;' ");
        theReply.append(bgColor);
        theReply.append("><tr>");
        appendTabContentLowBandwidth(theReply, theEnv, theTabs, strTabDropdownLabel, ynAutoHideOsDrawnControls, strTimeStamp, javaScript, disabled);
        // Closes the inner bordered table and then the outer table and cell opened above.
        theReply.append("</td></tr></table>");
        theReply.append("</td></tr></table>");
        theReply.append("</td>");
	}
	
    /**
     * Initial padding for every new WebTabBody, used as the inner body table's CELLPADDING.
     */
    public static final int PADDING_DEFAULT = 5;

	/**
	 * Passed to appendCornerContent as a ready-made attribute string, not a colour value.
	 */
	private static final String ACTIVE_BORDER_COLOR = "class=ActiveTabBorder";
	private static final String INACTIVE_BORDER_COLOR = "class=InactiveTabBorder";
}
