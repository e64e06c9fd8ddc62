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
    private StandAloneGUIEnvironment()
    {
        super();
    }

    /**
     * Public constructor
     */
    public StandAloneGUIEnvironment(String sLangCode, MafletResourceUrlBuilder mrub)
    {
        super(sLangCode, mrub);
    }
    
    private StringBuffer mStyleSheetLink = null;

	/**
	 * Returns the URL of the WebGUI JavaScript file ("js/webgui.js"), built through
	 * the MafletResourceUrlBuilder.
	 */
	public String getJavaScriptPath()
	{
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
		if ( null != mStyleSheetLink )
		{
			return mStyleSheetLink;
		}
		StringBuffer sbldHTML = new StringBuffer( 100 );
		sbldHTML.append( "<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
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
		mStyleSheetLink = sStyleSheetLink;
	}

	/**
	 * Stand-Alone WebGUI methods fetch language resources from the OWResource ResourceBundle,
	 * falling back to the default Stand-Alone WebGUI ResourceBundle if needed.
	 */
	public String getLanguageResourceString( int i )
	{
	    String sLT = null;
	    switch (i)
		{
	        case 0:     sLT = "PRTL_WEBGUI_SELECT_VIEW";            break;
	        case 1:     sLT = "PRTL_WEBGUI_MULTISELECT_TITLE";      break;
	        case 2:     sLT = "PRTL_WEBGUI_AVAILABLE_TITLE";        break;
	        case 3:     sLT = "PRTL_WEBGUI_SELECTED_TITLE";         break;
	        case 4:     sLT = "PRTL_WEBGUI_CATEGORY_LABEL";         break;
	        case 5:     sLT = "PRTL_WEBGUI_CHANGE_ORDER";           break;
	        case 6:     sLT = "PRTL_WEBGUI_EXT_DESC_LABEL";         break;
	        case 7:     sLT = "PRTL_WEBGUI_SELECT";                 break;
	        case 8:     sLT = "PRTL_WEBGUI_DESELECT";               break;
	        case 9:     sLT = "PRTL_NAVLNK_MOVEUP";                 break;
	        case 10:    sLT = "PRTL_NAVLNK_MOVEDOWN";               break;
	            
	        case 11:    sLT = "JH_LOGINTITLE";                      break;
	        case 12:    sLT = "JH_LEGALINFOWEBJAVASCRIPT";          break;
	        case 13:    sLT = "JH_LEGALINFOWEBHTML";                break;
	        case 14:    sLT = "JH_LEGAL_90";                        break;
	        case 15:    sLT = "JH_COPYRIGHT";                       break;
	        case 17:    sLT = "JH_USERID";                          break;
	        case 18:    sLT = "JH_PASSWORD";                        break;
	        case 19:    sLT = "JH_LOGINBUTTON";                     break;
	        case 20:    sLT = "JH_CANCEL";                          break;
	        case 21:    sLT = "JH_LOGINERROR";                      break;
	        case 24:    sLT = "JH_OK";                              break;
	        case 25:    sLT = "PRTL_WEBGUI_VAL_LABEL";              break;
	        case 26:    sLT = "PRTL_WEBGUI_COMP_LABEL";             break;
	        
	        case 27:    sLT = "PRTL_WEBGUI_NONE_TITLE";             break;
	        case 28:    sLT = "PRTL_WEBGUI_NUM_IN_TRILLIONS";       break;
	        case 29:    sLT = "PRTL_WEBGUI_NUM_IN_BILLIONS";        break;
	        case 30:    sLT = "PRTL_WEBGUI_NUM_IN_MILLIONS";        break;
	        case 31:    sLT = "PRTL_WEBGUI_NUM_IN_THOUSANDS";       break;
	        case 32:    sLT = "PRTL_WEBGUI_VAL_TITLE";              break;

	        case 33:    sLT = "JH_OK";                              break;
	        
	        case 34:    sLT = "JAVA_CALENDAR";                      break;
	        case 35:    sLT = "JH_JANUARY";                         break;
	        case 36:    sLT = "JH_FEBRUARY";                        break;
	        case 37:    sLT = "JH_MARCH";                           break;
	        case 38:    sLT = "JH_APRIL";                           break;
	        case 39:    sLT = "JH_MAY";                             break;
	        case 40:    sLT = "JH_JUNE";                            break;
	        case 41:    sLT = "JH_JULY";                            break;
	        case 42:    sLT = "JH_AUGUST";                          break;
	        case 43:    sLT = "JH_SEPTEMBER";                       break;
	        case 44:    sLT = "JH_OCTOBER";                         break;
	        case 45:    sLT = "JH_NOVEMBER";                        break;
	        case 46:    sLT = "JH_DECEMBER";                        break;
	        case 47:    sLT = "JH_SUNDAY";                          break;
	        case 48:    sLT = "JH_MONDAY";                          break;
	        case 49:    sLT = "JH_TUESDAY";                         break;
	        case 50:    sLT = "JH_WEDNESDAY";                       break;
	        case 51:    sLT = "JH_THURSDAY";                        break;
	        case 52:    sLT = "JH_FRIDAY";                          break;
	        case 53:    sLT = "JH_SATURDAY";                        break;
	        case 54:    sLT = "JH_PREVIOUSYEAR";                    break;
	        case 55:    sLT = "JH_PREVIOUSMONTH";                   break;
	        case 56:    sLT = "JH_NEXTMONTH";                       break;
	        case 57:    sLT = "JH_NEXTYEAR";                        break;
	        
	        case 58:    sLT = "JH_UTIME";                           break;
	        case 59:    sLT = "JH_AM";                              break;
	        case 60:    sLT = "JH_PM";                              break;
	        
	        case 61:    sLT = "PRTL_WEBGUI_TXTFILTER_LABEL";        break;
	        
	        case 62:    sLT = "PRTL_SEARCH_PREVNAV";                break;
	        case 63:    sLT = "PRTL_SEARCH_NEXTNAV";                break;
	        
	        case 64:    sLT = "PRTLCMPCI_FINISH";                   break;
	        case 65:    sLT = "HTML_RESET";                         break;
	        case 66:    sLT = "PRTL_CMS_PREVIEW";                   break;
	        case 67:    sLT = "PRTL_COMPICON_MINIMIZE";             break;
	        case 68:    sLT = "PRTL_COMPICON_NORMALIZE";            break;
	        case 69:    sLT = "PRTL_ERR_WARNING";                   break;
	        case 70:    sLT = "PRTL_ERR_ERROR";                     break;
	        case 71:    sLT = "PRTL_WEBGUI_WARN_ITEM_SEL";          break;
	        case 72:    sLT = "PRTL_CMS_LOADING";                   break;
	        case 73:    sLT = "PRTL_WEBGUI_WARN_INTER_TREE";        break;
	        case 74:    sLT = "PRTL_WEBGUI_WARN_CAUSES";            break;
	        case 75:    sLT = "PRTL_WEBGUI_SPACER_IMAGE_ALT";       break;
	        case 76:    sLT = "PRTL_WEBGUI_ACTIVE_TAB";             break;
	        case 77:    sLT = "PRTL_WEBGUI_INACTIVE_TAB";           break;
	        
	        case 78:    sLT = "ACCESS_E1_MENU_OPEN_APP";            break;
	        
	        case 79:    sLT = "ACCESS_MENU_ITEM_CHECKED";           break;
		}
		
		if ( null != sLT )
		{
	    	try
	    	{
	    		ResourceBundle rb = ResourceBundle.getBundle( "com.brivoza.jas.res.OWResource", this.getResourceBundleLocale() );
	    		// The legal info texts are stored in two parts
	    		if ( sLT.equals( "JH_LEGALINFOWEBJAVASCRIPT" ) )
	    		{
	    			return rb.getString( "JH_LEGALINFOWEBJAVASCRIPT_1" ) + rb.getString( "JH_LEGALINFOWEBJAVASCRIPT_2" );
	    		}
	    		else if ( sLT.equals( "JH_LEGALINFOWEBHTML" ) )
	    		{
	    			return rb.getString( "JH_LEGALINFOWEBHTML_1" ) + rb.getString( "JH_LEGALINFOWEBHTML_2" );
	    		}
	    		else
	    		{
	    			return rb.getString( sLT );
	    		}
	    	} catch ( Throwable T )
	    	{
	    		System.err.println( "Unable to load a resource from the OWResource ResourceBundle -- using the default bundle from Stand-Alone WebGUI instead" );
	    		T.printStackTrace();
	    	}
		}
	    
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
	    if ( sName.startsWith( "/" ) )
	    {
	    	return this.getMafletResourceUrlBuilder().createUrl( "/share" + sName ).toString();
	    }
	    else
	    {
	    	return this.getMafletResourceUrlBuilder().createUrl( "/share/" + sName ).toString();
	    }
	}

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
