/*
 * Adapts the WebGUI environment to a standalone container by building every resource URL through
 * the MafletResourceUrlBuilder given to the superclass. getLanguageResourceString maps WebGUI
 * resource ids to keys in the OWResource bundle for the environment's locale, and falls back to
 * the superclass whenever an id is unmapped or a lookup fails. A stylesheet link can be injected
 * through setStyleSheetLink; until then, getStyleSheetLink builds one on every call.
 */
package com.brivoza.portal.standalonewebgui;

import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * Extends {@link com.brivoza.webgui.GUIEnvironment} to customize it for running in a java
 * container like WebLogic. 
 * 
 */
public class StandAloneGUIEnvironment extends GUIEnvironment implements Serializable
{
    /**
     * Without a language code and URL builder, this constructor can only be used from inside the
     * class.
     */
    private StandAloneGUIEnvironment()
    {
        super();
    }

    /**
     * Public constructor
     */
    public StandAloneGUIEnvironment(String sLangCode, MafletResourceUrlBuilder mrub)
    {
        // The builder passed here is the one every URL method below obtains through
        // getMafletResourceUrlBuilder.
        super(sLangCode, mrub);
    }
    
    /**
     * Stays null until setStyleSheetLink is called; once set, it replaces the generated link.
     */
    private StringBuffer mStyleSheetLink = null;

	/**
	 * Returns the URL of the WebGUI JavaScript file ("js/webgui.js"), built through
	 * the MafletResourceUrlBuilder.
	 */
	public String getJavaScriptPath()
	{
		// The path has no leading slash and is passed to the builder unchanged, unlike the
		// "/share/..." paths used elsewhere.
		return this.getMafletResourceUrlBuilder().createUrl( "js/webgui.js" ).toString();
	}
	
	/**
	 * Returns the link set through setStyleSheetLink if there is one. Otherwise builds
	 * an HTML LINK tag to the stylesheet used by the WebGUI APIs from
	 * <CODE>createUrl( "/share/css/webguistylesheet.jsp" )</CODE>.
	 * 
	 */
	public StringBuffer getStyleSheetLink()
	{
		// The stored buffer itself is returned, so a caller that appends to it also changes the
		// link that later calls return.
		if ( null != mStyleSheetLink )
		{
			return mStyleSheetLink;
		}
		StringBuffer sbldHTML = new StringBuffer( 100 );
		sbldHTML.append( "<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
		// A new buffer is built on each call when no link has been set.
		sbldHTML.append( this.getMafletResourceUrlBuilder().createUrl( "/share/css/webguistylesheet.jsp" ).toString() );
		sbldHTML.append( "\">" );
		return sbldHTML;
	}

	/**
	 * Sets the StringBuffer containing the link to the WebGUI CSS file 
	 * 
	 * @param sStyleSheetLink	StringBuffer containing the link to the WebGUI CSS file
	 */
	public void setStyleSheetLink( StringBuffer sStyleSheetLink )
	{
		// Passing null goes back to the generated stylesheet link.
		mStyleSheetLink = sStyleSheetLink;
	}

	/**
	 * Stand-Alone WebGUI methods fetch language resources from the OWResource ResourceBundle,
	 * falling back to the default Stand-Alone WebGUI ResourceBundle if needed.
	 */
	public String getLanguageResourceString( int i )
	{
	    String sLT = null;
	    // Any id without a case leaves sLT null and goes straight to the superclass. Java rejects
	    // duplicate case labels, so each id maps to at most one key.
	    switch (i)
		{
	        case RES_SELECT_TAB:     sLT = "PRTL_WEBGUI_SELECT_VIEW";            break;
	        case RES_MULTISELECT_TITLE:     sLT = "PRTL_WEBGUI_MULTISELECT_TITLE";      break;
	        case RES_AVAILABLE_ITEMS:     sLT = "PRTL_WEBGUI_AVAILABLE_TITLE";        break;
	        case RES_SELECTED_ITEMS:     sLT = "PRTL_WEBGUI_SELECTED_TITLE";         break;
	        case RES_FILTER:     sLT = "PRTL_WEBGUI_CATEGORY_LABEL";         break;
	        case RES_CHANGE_ORDER:     sLT = "PRTL_WEBGUI_CHANGE_ORDER";           break;
	        case RES_EXTENDED_DESC:     sLT = "PRTL_WEBGUI_EXT_DESC_LABEL";         break;
	        case RES_SELECT:     sLT = "PRTL_WEBGUI_SELECT";                 break;
	        case RES_DESELECT:     sLT = "PRTL_WEBGUI_DESELECT";               break;
	        case RES_MOVE_UP:     sLT = "PRTL_NAVLNK_MOVEUP";                 break;
	        case RES_MOVE_DOWN:    sLT = "PRTL_NAVLNK_MOVEDOWN";               break;
	            
	        // The two legal-text ids map to base names that are never looked up directly; they are
	        // expanded into _1 and _2 keys below.
	        case RES_COMPANY_NAME:    sLT = "JH_LOGINTITLE";                      break;
	        case RES_LEGAL_TEXT_JAVASCRIPT:    sLT = "JH_LEGALINFOWEBJAVASCRIPT";          break;
	        case RES_LEGAL_TEXT_HTML:    sLT = "JH_LEGALINFOWEBHTML";                break;
	        case RES_LEGAL_INFO_LINK:    sLT = "JH_LEGAL_90";                        break;
	        case RES_COPYRIGHT:    sLT = "JH_COPYRIGHT";                       break;
	        case RES_USER_ID_LABEL:    sLT = "JH_USERID";                          break;
	        case RES_PASSWORD_LABEL:    sLT = "JH_PASSWORD";                        break;
	        case RES_LOG_IN_BUTTON_LABEL:    sLT = "JH_LOGINBUTTON";                     break;
	        case RES_CANCEL_BUTTON_LABEL:    sLT = "JH_CANCEL";                          break;
	        case RES_LOGIN_ERROR:    sLT = "JH_LOGINERROR";                      break;
	        // Two ids share the key JH_OK: this one and RES_OK_BUTTON_LABEL.
	        case RES_GO_TOOLTIP:    sLT = "JH_OK";                              break;
	        case RES_VALUE_LABEL:    sLT = "PRTL_WEBGUI_VAL_LABEL";              break;
	        case RES_COMPARISON_LABEL:    sLT = "PRTL_WEBGUI_COMP_LABEL";             break;
	        
	        case RES_NONE_TITLE:    sLT = "PRTL_WEBGUI_NONE_TITLE";             break;
	        case RES_NUMBERS_IN_TRILLIONS:    sLT = "PRTL_WEBGUI_NUM_IN_TRILLIONS";       break;
	        case RES_NUMBERS_IN_BILLIONS:    sLT = "PRTL_WEBGUI_NUM_IN_BILLIONS";        break;
	        case RES_NUMBERS_IN_MILLIONS:    sLT = "PRTL_WEBGUI_NUM_IN_MILLIONS";        break;
	        case RES_NUMBERS_IN_THOUSANDS:    sLT = "PRTL_WEBGUI_NUM_IN_THOUSANDS";       break;
	        case RES_VALUE_TITLE:    sLT = "PRTL_WEBGUI_VAL_TITLE";              break;

	        case RES_OK_BUTTON_LABEL:    sLT = "JH_OK";                              break;
	        
	        case RES_CALENDAR_TITLE:    sLT = "JAVA_CALENDAR";                      break;
	        case RES_CALENDAR_JANUARY:    sLT = "JH_JANUARY";                         break;
	        case RES_CALENDAR_FEBRUARY:    sLT = "JH_FEBRUARY";                        break;
	        case RES_CALENDAR_MARCH:    sLT = "JH_MARCH";                           break;
	        case RES_CALENDAR_APRIL:    sLT = "JH_APRIL";                           break;
	        case RES_CALENDAR_MAY:    sLT = "JH_MAY";                             break;
	        case RES_CALENDAR_JUNE:    sLT = "JH_JUNE";                            break;
	        case RES_CALENDAR_JULY:    sLT = "JH_JULY";                            break;
	        case RES_CALENDAR_AUGUST:    sLT = "JH_AUGUST";                          break;
	        case RES_CALENDAR_SEPTEMBER:    sLT = "JH_SEPTEMBER";                       break;
	        case RES_CALENDAR_OCTOBER:    sLT = "JH_OCTOBER";                         break;
	        case RES_CALENDAR_NOVEMBER:    sLT = "JH_NOVEMBER";                        break;
	        case RES_CALENDAR_DECEMBER:    sLT = "JH_DECEMBER";                        break;
	        case RES_CALENDAR_SUNDAY:    sLT = "JH_SUNDAY";                          break;
	        case RES_CALENDAR_MONDAY:    sLT = "JH_MONDAY";                          break;
	        case RES_CALENDAR_TUESDAY:    sLT = "JH_TUESDAY";                         break;
	        case RES_CALENDAR_WEDNESDAY:    sLT = "JH_WEDNESDAY";                       break;
	        case RES_CALENDAR_THURSDAY:    sLT = "JH_THURSDAY";                        break;
	        case RES_CALENDAR_FRIDAY:    sLT = "JH_FRIDAY";                          break;
	        case RES_CALENDAR_SATURDAY:    sLT = "JH_SATURDAY";                        break;
	        case RES_CALENDAR_PREV_YEAR:    sLT = "JH_PREVIOUSYEAR";                    break;
	        case RES_CALENDAR_PREV_MONTH:    sLT = "JH_PREVIOUSMONTH";                   break;
	        case RES_CALENDAR_NEXT_MONTH:    sLT = "JH_NEXTMONTH";                       break;
	        case RES_CALENDAR_NEXT_YEAR:    sLT = "JH_NEXTYEAR";                        break;
	        
	        case RES_CALENDAR_TIME_TITLE:    sLT = "JH_UTIME";                           break;
	        case RES_CALENDAR_TIME_AM:    sLT = "JH_AM";                              break;
	        case RES_CALENDAR_TIME_PM:    sLT = "JH_PM";                              break;
	        
	        case RES_TXT_FILTER:    sLT = "PRTL_WEBGUI_TXTFILTER_LABEL";        break;
	        
	        case RES_BACK_BUTTON_LABEL:    sLT = "PRTL_SEARCH_PREVNAV";                break;
	        case RES_NEXT_BUTTON_LABEL:    sLT = "PRTL_SEARCH_NEXTNAV";                break;
	        
	        case RES_FINISH_BUTTON_LABEL:    sLT = "PRTLCMPCI_FINISH";                   break;
	        case RES_RESET_BUTTON_LABEL:    sLT = "HTML_RESET";                         break;
	        case RES_PREVIEW_BUTTON_LABEL:    sLT = "PRTL_CMS_PREVIEW";                   break;
	        case RES_MINIMIZE_BUTTON_LABEL:    sLT = "PRTL_COMPICON_MINIMIZE";             break;
	        case RES_RESTORE_BUTTON_LABEL:    sLT = "PRTL_COMPICON_NORMALIZE";            break;
	        case RES_TITLE_WARNING:    sLT = "PRTL_ERR_WARNING";                   break;
	        case RES_TITLE_ERROR:    sLT = "PRTL_ERR_ERROR";                     break;
	        case RES_WARN_ITEM_SEL:    sLT = "PRTL_WEBGUI_WARN_ITEM_SEL";          break;
	        case RES_LOADING:    sLT = "PRTL_CMS_LOADING";                   break;
	        case RES_WARN_INTERACTIVE_TREE:    sLT = "PRTL_WEBGUI_WARN_INTER_TREE";        break;
	        case RES_WARN_CAUSES:    sLT = "PRTL_WEBGUI_WARN_CAUSES";            break;
	        case RES_SPACER_IMAGE_ALT:    sLT = "PRTL_WEBGUI_SPACER_IMAGE_ALT";       break;
	        case RES_ACTIVE_TAB:    sLT = "PRTL_WEBGUI_ACTIVE_TAB";             break;
	        case RES_INACTIVE_TAB:    sLT = "PRTL_WEBGUI_INACTIVE_TAB";           break;
	        
	        case RES_E1_MENU_OPEN_APPLICATION:    sLT = "ACCESS_E1_MENU_OPEN_APP";            break;
	        
	        case RES_MENU_ITEM_CHECKED:    sLT = "ACCESS_MENU_ITEM_CHECKED";           break;
		}
		
		if ( null != sLT )
		{
	    	try
	    	{
	    		// The bundle is loaded for the locale returned by getResourceBundleLocale.
	    		// getBundle and getString both throw MissingResourceException when nothing
	    		// matches, and the catch below handles that.
	    		ResourceBundle rb = ResourceBundle.getBundle( "com.brivoza.jas.res.OWResource", this.getResourceBundleLocale() );
	    		// The legal info texts are stored in two parts
	    		if ( sLT.equals( "JH_LEGALINFOWEBJAVASCRIPT" ) )
	    		{
	    			// The result is the two parts joined with nothing between them. If either part
	    			// is missing, the whole value comes from the superclass instead.
	    			return rb.getString( "JH_LEGALINFOWEBJAVASCRIPT_1" ) + rb.getString( "JH_LEGALINFOWEBJAVASCRIPT_2" );
	    		}
	    		else if ( sLT.equals( "JH_LEGALINFOWEBHTML" ) )
	    		{
	    			return rb.getString( "JH_LEGALINFOWEBHTML_1" ) + rb.getString( "JH_LEGALINFOWEBHTML_2" );
	    		}
	    		else
	    		{
	    			// Every other mapped id reads its key directly. For example, RES_MOVE_UP reads
	    			// "PRTL_NAVLNK_MOVEUP".
	    			return rb.getString( sLT );
	    		}
	    	} catch ( Throwable T )
	    	{
	    		// Any failure only logs and prints a trace; control then falls through to the
	    		// superclass lookup rather than failing the caller.
	    		System.err.println( "Unable to load a resource from the OWResource ResourceBundle -- using the default bundle from Stand-Alone WebGUI instead" );
	    		T.printStackTrace();
	    	}
		}
	    
	    // Reached both for unmapped ids and after a failed bundle lookup.
	    return super.getLanguageResourceString( i );
	}

	/**
	 * Creates an image URL under "/share".
	 *
	 * @param sName The name of the image for which the GUIEnvironment's implementation will report the URL
	 * @return Returns the URL to the image with the given name
	 */
	public String createWebGUIImageUrl(String sName)
	{
	    // A single leading slash is absorbed, so "/img/a.gif" and "img/a.gif" both become
	    // "/share/img/a.gif". A null name throws NullPointerException at startsWith.
	    if ( sName.startsWith( "/" ) )
	    {
	    	return this.getMafletResourceUrlBuilder().createUrl( "/share" + sName ).toString();
	    }
	    else
	    {
	    	return this.getMafletResourceUrlBuilder().createUrl( "/share/" + sName ).toString();
	    }
	}

    /**
     * Follows the same rule as the image URLs under "/share/js": "/x.js" and "x.js" both become
     * "/share/js/x.js".
     */
    public String createWebGUIJavaScriptUrl( String sName )
    {
        if ( sName.startsWith( "/" ) )
	    {
            return this.getMafletResourceUrlBuilder().createUrl( "/share/js" + sName ).toString();
	    }
	    else
	    {
            return this.getMafletResourceUrlBuilder().createUrl( "/share/js/" + sName ).toString();
	    }
    }
}
