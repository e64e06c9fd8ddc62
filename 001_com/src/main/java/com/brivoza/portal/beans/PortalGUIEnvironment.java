/*
 * Supplies the portal's web GUI environment, kept as one instance per login environment. Each
 * instance is built from that login's form factor, a bandwidth level read once from server
 * properties and shared by all instances, and the user's right-to-left preference. Device feature
 * questions are answered from the form factor's browser type, platform and browser level, and each
 * answer is computed on first use and kept in a Boolean field. Text lookups go to the login's
 * bundle, and script and stylesheet tags are built through the resource URL builder held by the
 * superclass.
 */
package com.brivoza.portal.beans;

import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.FormFactor;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;

/**
 * The portal customized GUI Environment class
 */
public class PortalGUIEnvironment extends com.brivoza.base.webgui.GUIEnvironment {

  /**
   * The login this environment serves. It supplies the form factor, the user preference and the
   * text bundle.
   */
  private LoginEnvironment env = null;
  /**
   * Read once in the constructor, so every feature answer reflects the form factor the login had
   * at that moment.
   */
  private FormFactor       ff  = null;

  //What WG features are suppored by device
  private Boolean  featureSupportDomLevel1 = null;
  /**
   * These Boolean caches use null to mean not yet computed, and each is filled on the first
   * matching isDeviceFeatureSupported call.
   */
  private Boolean  featureSupportDomLevel2 = null;
  private Boolean  featureSupportCssLevel1 = null;
  private Boolean  featureMacOS = null; 
  
  //Bandwidth is a server setting, read once and shared by all instances.
  private static Integer bandwidthSetting = null;

  /**
   * Construct the new GUI environment
   */
  public PortalGUIEnvironment( LoginEnvironment env, MafletResourceUrlBuilder builder) {
    super(builder);
    this.env=env;
    ff = this.env.getFormFactor();
      
    // The property is only read while the shared value is unset. A missing property defaults to
    // "wide", which gives BANDWIDTH_WIDE. "Narrow" in any case gives BANDWIDTH_NARROW, and any
    // other text, for example "low", gives BANDWIDTH_MEDIUM.
    if (null==bandwidthSetting) {
      String s=JASProperty.getProperty("WEB GUI","bandwidth","wide");
      if (s.equalsIgnoreCase("narrow"))
        bandwidthSetting=new Integer(BANDWIDTH_NARROW);
      else if (s.equalsIgnoreCase("wide"))
        bandwidthSetting=new Integer(BANDWIDTH_WIDE);
      else
        bandwidthSetting=new Integer(BANDWIDTH_MEDIUM);      
    }
    // Every instance applies the shared value, so changing the property has no effect once the
    // first instance has been built.
    setBandwidthSize(bandwidthSetting.intValue());
    
    //For BiDi read info from NetManager's UserPreference  
    setRtlLayout(this.env.getNetManager().getUserPreference().getRtlLayout());
    
  }

  /**
   * Returns a created GUIEnvironment object from the login environment.
   * 
   * @param env LoginEnvironment
   * 
   * @return A GUIEnvironment object is the login environment already contains one under
   *                  the attribute "COM_BRIVOZA_GUI_ENV".  If such and object is not found
   *                  in the environment, a new one is created and returned.
   */
	public static GUIEnvironment getGUIEnvironment(LoginEnvironment env) {
    // The attribute stores the environment on the login, so repeated calls for one login return
    // the same object.
    GUIEnvironment genv = (GUIEnvironment)env.getAttribute("COM_BRIVOZA_GUI_ENV");
		
    if (genv == null) {
        
      MafletResourceUrlBuilder mrub = null;
				
      // If the factory fails, the trace is printed and the environment is still built, with a null
      // builder. getJavaScriptLink and getStyleSheetLink would then fail when they call it.
      try {
				 mrub = MafletResourceUrlBuilderFactoryHome.create().getInstance();
      } catch (MafletException mfe) {
					mfe.printStackTrace();
      }
			
      genv =  new PortalGUIEnvironment(env, mrub);
			// The environment is stored only after it is fully built, so later calls find a
			// finished object.
			env.setAttribute("COM_BRIVOZA_GUI_ENV", genv);
    }

    return genv;
  }
        
  /**
   * The method that indictates if the specified device supports the given features
   */
  public boolean isDeviceFeatureSupported( int feature ) {
    // Feature numbers not matched below are passed to the superclass unchanged.
    switch( feature ) {
      
      case DEVICE_DOM_LEVEL_1:
      {
        if( null == featureSupportDomLevel1 )
        {
          // A FormFactor.NS or FormFactor.MOZILLA browser type decides first and gives true.
          // Otherwise the platform decides: WIN, MAC and IOS give true, while WINCE and any other
          // platform give false.
          if( FormFactor.NS == ff.getBrowserType() || 
              FormFactor.MOZILLA == ff.getBrowserType() )
            featureSupportDomLevel1 = new Boolean( true ); 
          else
            switch( ff.getPlatform() )
            {
              case FormFactor.WIN: 
                featureSupportDomLevel1 = new Boolean( true );
                break;     
              case FormFactor.MAC:
                featureSupportDomLevel1 = new Boolean( true );  
                break;     
              case FormFactor.WINCE:
                featureSupportDomLevel1 = new Boolean( false );  
                break;     
              case FormFactor.IOS:
                featureSupportDomLevel1 = new Boolean( true );  
                break;
              default:
                featureSupportDomLevel1 = new Boolean( false );  
                break;        
            }
        }
        return featureSupportDomLevel1.booleanValue();

      }
      case DEVICE_DOM_LEVEL_2:
      {
        if( null == featureSupportDomLevel2 )
        {
          // Here the browser-type test gives the opposite answer, false for FormFactor.NS or
          // FormFactor.MOZILLA, and for other browsers only the WIN platform gives true.
          if( FormFactor.NS == ff.getBrowserType() || 
              FormFactor.MOZILLA == ff.getBrowserType() )
            featureSupportDomLevel2 = new Boolean( false ); 
          else
            switch( ff.getPlatform() )
            {
              case FormFactor.WIN: 
                featureSupportDomLevel2 = new Boolean( true );
                break;     
              default:
                featureSupportDomLevel2 = new Boolean( false );
                break;        
            }
        }
        return featureSupportDomLevel2.booleanValue();

      }
      case DEVICE_CSS_LEVEL_1:
      {
        if( null == featureSupportCssLevel1 )
        {
          // WINCE alone depends on the browser level: level 5 or above gives true, and level 4 or
          // below gives false.
          if( FormFactor.NS == ff.getBrowserType() || 
              FormFactor.MOZILLA == ff.getBrowserType() )
            featureSupportCssLevel1 = new Boolean( true ); 
          else
            switch( ff.getPlatform() )
            {
              case FormFactor.WIN: 
                featureSupportCssLevel1 = new Boolean( true );
                break;     
              case FormFactor.MAC:
                featureSupportCssLevel1 = new Boolean( true );  
                break;     
              case FormFactor.WINCE:
                if( ff.getBrowserLevel() > 4 )
                  featureSupportCssLevel1 = new Boolean( true );
                else
                  featureSupportCssLevel1 = new Boolean( false );
                break;     
              case FormFactor.IOS:
                featureSupportCssLevel1 = new Boolean( true );  
                break;
              default:
                featureSupportCssLevel1 = new Boolean( false );  
                break;        
            }
        }
        return featureSupportCssLevel1.booleanValue();

      }
      // Feature number 3 is true only when the platform is FormFactor.MAC, and the answer is
      // cached in featureMacOS like the other features.
      case 3:
      {
        if( null == featureMacOS )
        {
          featureMacOS = new Boolean( ff.getPlatform()==FormFactor.MAC); 
        }
				return featureMacOS.booleanValue();
      }
    }
    return super.isDeviceFeatureSupported( feature );
  }
        
  /**
   * Return the HexValue for a string for a specific color key
   */
  public String getHexColorValue( int i )
  { 
    return super.getHexColorValue( i );
  }

  /**
   * Return the Language specific Text for a string
   */
  public String getLanguageResourceString( int i ) 
  { 
    // Any exception from the bundle lookup is printed and the superclass text is returned instead,
    // so callers always get an answer.
    try {
      switch( i )
      {
        
        // Each resource id listed here maps to a portal bundle key. Ids not listed fall to the
        // default branch and get the superclass text.
        case RES_SELECT_TAB:
          return env.getBundle().getString( "PRTL_WEBGUI_SELECT_VIEW" );
          
        case RES_MULTISELECT_TITLE:
          return env.getBundle().getString( "PRTL_WEBGUI_MULTISELECT_TITLE" );
        case RES_AVAILABLE_ITEMS:
          return env.getBundle().getString( "PRTL_WEBGUI_AVAILABLE_TITLE" );
        case RES_SELECTED_ITEMS:
          return env.getBundle().getString( "PRTL_WEBGUI_SELECTED_TITLE" );
        case RES_FILTER:
          return env.getBundle().getString( "PRTL_WEBGUI_CATEGORY_LABEL" );
        case RES_CHANGE_ORDER:
          return env.getBundle().getString( "PRTL_WEBGUI_CHANGE_ORDER" );
       
        case RES_EXTENDED_DESC:
          return env.getBundle().getString( "PRTL_WEBGUI_EXT_DESC_LABEL" );
        case RES_SELECT:
          return env.getBundle().getString( "PRTL_WEBGUI_SELECT" );
        case RES_DESELECT:
          return env.getBundle().getString( "PRTL_WEBGUI_DESELECT" );    
        
        case RES_MOVE_UP:
          return env.getBundle().getString( "PRTL_NAVLNK_MOVEUP" );
        case RES_MOVE_DOWN:
          return env.getBundle().getString( "PRTL_NAVLNK_MOVEDOWN" );
        
        default:  
          return super.getLanguageResourceString( i );
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
      return super.getLanguageResourceString( i );  
    }
  
  }

  /**
   * Is the depth of the tree limited for the specified device?
   */
  public int getMaxTreeDepth()
  {
    return super.getMaxTreeDepth();
  }

  /**
   * Returns a full StringBuffer with required Javascript link 
   */
  public StringBuffer getJavaScriptLink()
  {
      // The 80 is only a starting capacity, and the buffer grows to fit the full tag.
      StringBuffer buffer = new StringBuffer(80);

      MafletResourceUrlBuilder mrub = super.getResourceUrlBuilder();
            
      // The webgui.js path is turned into a URL by the superclass's builder and put inside single
      // quotes as the SRC attribute.
      buffer
        .append("<SCRIPT type=\"text/javascript\" LANGUAGE=\"JavaScript\" " )
        .append("SRC=\'").append( mrub.createUrl( "/share/js/webgui.js" ).toString() )
        .append("\'></SCRIPT>");
      
      return buffer;
  }
  
  /**
   * Returns a full StringBuffer with a link to the stylesheet that the webgui requires
   */
  public StringBuffer getStyleSheetLink()
  {
    // The tag wraps whichever URL getStyleSheetURL chooses, in double quotes.
    StringBuffer buffer = new StringBuffer( "<link rel=\"stylesheet\" type=\"text/css\"  href=\"");
    buffer.append( getStyleSheetURL() );
    buffer.append( "\">" );
    return buffer;
  }

  /**
   * Returns a full StringBuffer with a URL to the stylesheet that the webgui requires
   */
  private StringBuffer getStyleSheetURL()
  {
    // A non-empty color scheme id selects the stylesheet servlet, with workspace and timestamp
    // parameters. A null or empty id selects the fixed portal.css.
    MafletResourceUrlBuilder mrub = super.getResourceUrlBuilder();
    StringBuffer sb = new StringBuffer();

    // getColorSchemeID returns null here, so the fixed portal.css branch is the one taken.
    String workspace = getColorSchemeID();
    String timestamp = getColorSchemeTimeStamp();

    if( null != workspace && workspace.length() > 0 ) {
      MafletResourceUrl url =
        mrub.createUrl( "/servlet/com.brivoza.portal.gui.StyleSheet" );
      url.setParameter( "workspace", workspace );
      url.setParameter( "timestamp", timestamp );
      sb.append( url.toString() );
    }
    else {
      sb.append( mrub.createUrl( "/owportal/portal.css" ).toString() );
      
    }

    return sb;
  }

  private String getColorSchemeID() {
    return null;
  }

  private String getColorSchemeTimeStamp() {
    return null;
  }


}
