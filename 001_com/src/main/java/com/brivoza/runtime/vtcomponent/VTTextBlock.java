package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.HTMLFilter;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.ChartEngine;
import com.brivoza.runtime.engine.SimpleClickableEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.model.JDETextBlockModel;
import com.brivoza.runtime.model.JDETextBlockSegmentModel;
import com.brivoza.runtime.model.VCardData;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

public class VTTextBlock extends VTPopupComponent implements ITextBlock
{
	protected JDETextBlockModel mModel = null;
	
	//vcard
    private VCardData vCard = null;
	
/**
 * This is a constructor that takes a text block model
 *
 */
public VTTextBlock (JDETextBlockModel __model) {
	super();
	mModel = __model;
} // constructor


/**
 * This is a constructor that takes ControlSpec
 *
 */
public VTTextBlock(ControlSpec __controlSpec) {
    super(__controlSpec);
    mModel = new JDETextBlockModel(__controlSpec); // Create the Model
} // constructor

/**
 * Sets the model of this text block.
 * @param newModel com.brivoza.runtime.model.JDETextBlockModel
 */
public void setModel(JDETextBlockModel newModel) {

    mModel = newModel;
} // setModel

/**
 *
 * @return JDETextBlockModel;
 *
 */
public JDETextBlockModel getModel() {
    return mModel;
} // getModel


/**
 * This method prepares the model for run time: containing application,
 * change listener and security settings.
 *
 */
public void initRunTime() {
    mModel.setMContainingApp (this.getFormOwner().getAppObjKey());
    // Change notifications are wired up only for forms that are not low-interactivity.
    if (getFormOwner().isLowInteractivity() == false) {
        mModel.setComponentChangeListener(this);
    }
    //Is this control disabled by security
    if (isDisabledForSecurity()) {
        mModel.setNotClickableBySecurity();
    }
    return;
} // initRunTime


/**
 * This method adds a new segment of text, with the given font, to the text block.  If
 * the segment is a hyperlink, set clickable to true.
 *
 */
public Long addSegment(String text, LogFont font, boolean clickable) {

    return (mModel.addSegment(text, font, clickable));

} // addSegment


/**
 * This method removes a segment from the text block.
 *
 */
public void removeSegment(Long segmentId) {
    mModel.removeSegment(segmentId);
} // removeSegment


/**
 * This method updates the details of a segment.
 *
 */
public void updateSegment(Long segmentId, String text, LogFont font, boolean clickable) {

    mModel.updateSegment(segmentId, text, font, clickable);
} // updateSegment


public Long getLastClickedSegmentId() {
    return (mModel.getLastClickedSegmentId());

} // getLastClickedSegmentId


/**
 * This method returns true iff the segment is hyperlinked (clickable)
 *
 */
public boolean isSegmentClickable(Long segmentId) {
    return mModel.isSegClickable(segmentId);

} // isSegmentClickable

/**
 * This method returns text for a given segment.
 *
 */
public String getSegmentText(Long segmentId) {
    return mModel.getSegText(segmentId);
} // getSegmentText

/**
 * This method HTML-encodes the text if the HTML filter flags it;
 * otherwise the text is returned as it is.
 *
 */
public String encodeTextBlockControl(String _text) {

    // Mark the model as encoded by the system
    mModel.setSysEncoded();
	
	// -1 means the filter did not flag the input, so the text is returned unchanged.
	if (HTMLFilter.processInput(_text) != -1) {
	    return HTMLEncoder.encode(_text);
	}
	
	return _text;
	

} // encodeTextBlockControl

//Set the encoded by application security
public void setEncodedByApp() {
    mModel.setEncodedBySecurity();
	
	return;
}

//Is the encoding applied by application security
public boolean isEncodedByApp() {
    return mModel.isEncodedByAppSecurity();
}

public void onClick() {

} // onClick

  
/**
 * This method is called when any text in an hyperlinked segment is clicked.
 *
 */
public void segmentClicked(Long segmentId) {
    
    setFocused();
    
    // Focus is set for any click, but only clickable segments record the click and fire the
    // engine.
    if (mModel.isSegClickable(segmentId)) {
        mModel.setLastClickedSegmentId(segmentId);
        SimpleClickableEngine.onClick(this);
    }
} // segmentClicked

public void setDDInfo(DDInfo ddInfo) {
} // setDDInfo


/**
 * Text blocks carry no data dictionary info. setDDInfo ignores its argument.
 */
public DDInfo getDDInfo() {
    return  null;
} // getDDInfo

public void setIDObject(Object obj) {
    mModel.setIdObject(obj);
}

public Object getIDObject() {
    return mModel.getIdObject();
}


  // This method handles virtual events
  public boolean processVirtualEvent(VTEvent vtev) {
	switch (vtev.getOperation()) {
	    case 6: // Text block segment clicked
	    // A non-numeric value throws NumberFormatException.
	    int segId = Integer.parseInt(vtev.getValue());
		segmentClicked(new Long(segId));
		break;
		case 1001://mouse is hovered
			super.onMouseIsHovered(this);
			break;
		case 1002:
			super.prepareVCard(vtev.getValue());
			break;
		default:			
			break;
	}
	// This always returns true, including for operations that are ignored.
	return true;
} // processVirtualEvent

/**
 * Returns the String representation for this object.
 *
 */
public String toString() {
    StringBuffer sb = new StringBuffer(40);
    sb.append("TextBlock: ").append(mModel);
    return  sb.toString();
} // toString

  /**
   *
   * @param request Maflet Request
   * @param env LoginEnvironment
   * @param writer Print Writer object to print HTML
   */
  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter writer) {
      // HTML 3.2 output uses font tags instead of CSS spans.
      renderHTML4(request, env, writer, false);
  } // renderHTML32

  /**
   *
   * @param env
   * @param writer
   */
  public void renderXML(LoginEnvironment env, PrintWriter writer) {
    
  } // renderXML
  
  /** {@inheritDoc} */
  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter writer) {
      renderHTML4(request, env, writer, true);
  }

  /** {@inheritDoc} */
  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter writer, boolean useCssStyle) {

    // Hidden controls write nothing and are not registered with FCHandler.
    if (isHiddenForSecurity()) {
        return;
    }

    //Is this control disabled by security
    if (isDisabledForSecurity()) {
        // This is applied again at render time, not only in initRunTime.
        mModel.setNotClickableBySecurity();
    }

    // Before we render the HTML, we need to find out if we're talking to
    // a pre-E90 release and set the applicable flags before getting all segments
    try {
        // If the release check fails, only the error text is written and the method returns before
        // the div is opened. No onload registration takes place.
        if (Util.isPreE90Release (mFormOwner.getOwClient()) == true) {
            // This is a pre-E90 release
            mModel.setPreE90Release();
        }
    } catch (JDBException jdbx) {
        writer.println("Failed release level" +
                                   " check.  Error : " + jdbx.getMessage());
    	return;
    } // catch (JDBException jdbx)

    // Get the segments for the text block
    JDETextBlockSegmentModel[] segments = mModel.getSegments();
    
    // When segments is null, no wrapper, script or registration is written.
    if (segments == null) {
        // There was a problem populating this model with segments;
        // don't render anything.
        return;
    } 
           
    StringBuffer segmentBuffer;
    // On platforms 3 and 4 there is no wrapper div and no popup markup. The same test at the end
    // decides whether the div is closed.
    if ((env.getFormFactor().getPlatform() == 4 || env.getFormFactor().getPlatform() == 3) == false) {
	      // Begin Group HTML
	      writer.print("<div id=textBlockDiv");
	      writer.print(this.getFullyQualifiedId());
	      writer.print(">");
    
    // determin whether we still need started an associated popup
    if (mFormOwner.isModalDisplay() == false && mFormOwner.isPopupForm() == false &&
           mModel.isPopupAssociated() && !env.isUserPopupDisabled() &&
           env.isSysPopupEnabled()) {
        boolean isAccessible = ((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();
        String appObjId = (((OWVirtual)mFormOwner.getOwClient()).getNamespace());
        writer.print("<span id=popup");
        writer.print(this.getFullyQualifiedId());
        writer.print(">");
        writer.print("<table><tr><td valign='top'>");
		writer.print("<SPAN id=popupImg");
		writer.print(this.getFullyQualifiedId());
		writer.print(" style=\"vertical-align:top;\">");
			
			// In accessibility mode the icon is wrapped in an anchor so it can take focus.
			// Otherwise the hover and click handlers sit on the img itself.
			if(isAccessible){
				writer.print("<a onclick=\"FCHandler.onMouseIsHoveredOnLabel('");
		    	writer.print(this.getFullyQualifiedId());
				writer.print("','");
				writer.print(appObjId);
				writer.print("', event)\">");
			}
			writer.print("<img src=\"");
			MafletResourceUrl popIndicatorurl = getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator.png");
			writer.print(popIndicatorurl.toString());
					writer.print("\" style=\"position:absolute; left: ");
		    	writer.print("0");
		    	writer.print(" \" ");
			if(isAccessible == false) {
				writer.print(" onMouseOver=\"this.src='");
				MafletResourceUrl overUrl = getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator_ovr.png");
				writer.print(overUrl.toString());
				writer.print("';\" ");
				
				writer.print(" onclick=\"FCHandler.onMouseIsHoveredOnLabel('");
			    writer.print(this.getFullyQualifiedId());
				writer.print("','");
				writer.print(appObjId);
				writer.print("', event)\"");
				
				writer.print(" onmouseout=\"FCHandler.onMouseOutLabel('");
				writer.print(this.getFullyQualifiedId());
				writer.print("','");
				writer.print(appObjId);
				writer.print("', event)\";");
			}
			writer.print(" alt='");
			if(isAccessible){
				writer.print(this.getTitle() + " " + Util.getBundleString(env.getBundle(),"JH_HOVER","Hover"));
			}else{
				writer.print(Util.getBundleString(env.getBundle(),"JH_MORE","More..."));
			}
			writer.print("'/>");
		    if(isAccessible){
				writer.print("</a>");
			}
		
		writer.print("</SPAN>");	
		writer.print("</td>");
		writer.print("<td>");
    }
    }
    String segText = null;
    if(segments.length > 0){
    	segText = segments[0].getText();
    }
    
    // Only the first segment decides whether the block is a chart. When it is, the whole block is
    // drawn as the chart image, and no segments or sub-tab script are written.
    if(null != segText && ChartEngine.getChartEngine().isTextBlockForChart(segText)){
    	StringBuffer imageTag = new StringBuffer();
    	ChartEngine.getChartEngine().renderTextBlockChart(request, imageTag, this.getBounds(), segText, this.getFullyQualifiedId(), this.mFormOwner.getAppObjKey().getAppFormOID(), (OWVirtual)this.mFormOwner.getOwClient());
    	writer.println(imageTag.toString());
    } else {
    	
        int subTabNumber = 0;
        String subTabArray = null;
        StringBuffer subTabRegScript = null;
        boolean subTabExist = false;
        String appObjId0 = (((OWVirtual)mFormOwner.getOwClient()).getNamespace());
        
        //See if there are subtabs definition in this text block
        if(mParentTabControl != null){
        	for(int i = 0 ; i < segments.length; i++ ){
        		// Only a '|' after the first character marks sub-tabs. A segment that starts with
        		// '|' does not count.
        		if(segments[i] != null &&(segments[i].getText().indexOf('|') > 0)){
        			subTabExist = true;
        			break;
        		}
        	}
        }
        
        if(subTabExist){
        	// This is only an initial capacity. The buffer grows as needed.
        	subTabRegScript = new StringBuffer(2*143);
        	subTabRegScript.append("<script id=psSubTabRegisterScript").append(this.getFullyQualifiedId()).append(">\n");
        	subTabRegScript.append("function psSubTabFunction").append(this.getFullyQualifiedId()).append("(){\n");
        	subTabRegScript.append("var subTabs = new Array(");
        }
        // Loop through the segments and render the HTML for them
        for (int i = 0; i < segments.length; ++i) {
            
        	//Create Subtab Register Script
        	if(subTabExist && segments[i] != null && (segments[i].getText().indexOf('|') < 0)){
        		subTabNumber++;
           		if(subTabNumber > 1)
            		subTabRegScript.append(',');
           		
           		if(segments[i].getClickable()){
           			subTabRegScript.append("'tbh");
           			subTabRegScript.append(this.getFullyQualifiedId());
           			subTabRegScript.append(".");
           			subTabRegScript.append(segments[i].getSegId());
           			subTabRegScript.append("'");
           		} else{
           			// Non-clickable tabs add null, so that array index i still stands for tab
           			// number i+1.
           			subTabRegScript.append("null"); //For java script sake we need to create an array length same as tabs
           		}
        	}
            
            // Create the HTML string buffer for the segments
            segmentBuffer = renderTextSegment(env, segments[i], this.getFullyQualifiedId(), appObjId0,subTabNumber , useCssStyle);
    
            if (segmentBuffer != null) {
                //Add HTML to display text field
                renderSegment(writer, segments[i], segmentBuffer.toString());
            }
            
           
        }
        
        if(subTabExist){
        	subTabRegScript.append(");\n");
        	subTabRegScript.append("FormKeyboardHandler.registerSubTabsForTab('").append(mParentTabControl.getFullyQualifiedId()).append("', subTabs)");
        	subTabRegScript.append("}</script>");
        	writer.println(subTabRegScript);
        	// The script is written inline, and then its function is registered to run deferred,
        	// once the form has loaded.
        	mFormOwner.registerDeferJavascript("psSubTabRegisterScript" + this.getFullyQualifiedId(), "psSubTabFunction" + this.getFullyQualifiedId() + "()");
        }
    }   

    if ((env.getFormFactor().getPlatform() == 4 || env.getFormFactor().getPlatform() == 3) == false) {
    	if (mFormOwner.isModalDisplay() == false && mFormOwner.isPopupForm() == false &&
             mModel.isPopupAssociated() && !env.isUserPopupDisabled() &&
             env.isSysPopupEnabled()) {
                writer.print("</td>");
                writer.print("</tr></table>");
                writer.print("</span>");
        }
    	writer.println("</div>");
    }
            
    // This runs for chart and text output alike.
    mFormOwner.appendOnLoadScript("FCHandler.registerTextBlock('" + this.getFullyQualifiedId() + "');");
    
    renderCreateCompositeNode();
    
  } // renderHTML4

  /**
* This method creates an HTML segment for a given segment of text in the text block.
*
* @param segment The segment of text to render
* @param objectId Used for passing back to event handling
* @return An HTML-encoded version of the text segment.
*/
  private StringBuffer renderTextSegment(LoginEnvironment env, JDETextBlockSegmentModel segment, Object objectId, String fmKey, int subTabNumber, boolean isCssFontStyle) {
	
	if (segment == null) {
	    return  null;
	}
	
	StringBuffer segmentBuffer = new StringBuffer(1000);
	LogFont font = segment.getFont();;
	
	// This writes the rewritten text back into the segment model. The rewritten text no longer
	// contains the old path, so later renders do not rewrite it again. The rewrite runs before
	// encoding so the image markup is handled as a whole.
	if (null != segment.getText() && segment.getText().indexOf("<img src=/jdewebgui/images/") != -1)
        segment.setText(this.updateJdewebguiImageResourceUrl(segment.getText()));
			
	// Encoding is skipped for pre-E90 data, and when the system or the application has already
	// encoded the text, so that text is never encoded twice.
	boolean isHTMLEncodeOn = true;
	if (mModel.isPreE90Release()) { 
		//Pre-E90 databases
		isHTMLEncodeOn = false;
	} else if (mModel.isSysEncoded() || mModel.isEncodedByAppSecurity()) {
        isHTMLEncodeOn = false;
    }
	
	String text = segment.getEncodedText(isHTMLEncodeOn);
	// Create the HTML to the fontStyle
	boolean fontItalic = false;
	boolean fontBold = false;
	boolean fontUnderline = false;
	boolean fontStrikeout = false;
	// A face name of "default" counts as no font. This test must match the one that writes the
	// closing span or FONT tag, or the tags will not balance.
	if (font != null && !"default".equalsIgnoreCase(font.lfFaceName)) { // if font != null
	    fontItalic = font.isItalic();
	    fontBold = font.isBold();
	    // Clickable segments never get an explicit underline, because the anchor already marks
	    // them.
	    fontUnderline = (font.lfUnderline != 0) && !segment.getClickable();
	    fontStrikeout = font.isStrikeOut();
	    if (isCssFontStyle) {
	        segmentBuffer.append("<span style=\"").append(Util.getFontStyleString(font)).append("\">");
	        if (fontItalic) segmentBuffer.append("<I>");
	        if (fontBold) segmentBuffer.append("<B>");
	        if (fontStrikeout) segmentBuffer.append("<S>");
	        if (fontUnderline) segmentBuffer.append("<U>");
	    } else segmentBuffer.append(Util.getFontStartString32(font));
	} // if font != null
	
	if (segment.getClickable()) { // if segment.getClickable()
		if ((env.getFormFactor().getPlatform() == 4 || env.getFormFactor().getPlatform() == 3) == false) {
			if(getVCard() != null){
			  if(mFormOwner.getVCardOnPopup()!= null && mFormOwner.getVCardOnPopup().length()>0){
				    segmentBuffer.append("<A HREF=\"javascript:oc('").append(fmKey).append("','vCardtbh").append(mFormOwner.getVCardOnPopup()).append("_");
					// When a vCard popup name is set, the form's id object replaces the passed-in
					// objectId in the href and element id.
					objectId = this.getIDObject();
			  }else{
				segmentBuffer.append("<A HREF=\"javascript:oc('").append(fmKey).append("','vCardtbh");
			  }
          }else{
        	segmentBuffer.append("<A HREF=\"javascript:oc('").append(fmKey).append("','tbh");
          }
		} else{
			// On platforms 3 and 4 the handler call leaves out the form key.
			segmentBuffer.append("<A HREF=\"javascript:oc('tbh");
		}
	   	
	         // The handler id is "tbh<objectId>.<segId>". processVirtualEvent parses the clicked
	         // value with Integer.parseInt, so segment ids must fit in an int.
	         segmentBuffer.append(objectId).append(".").append(segment.getSegId()).append("')\"").append(" ID=C").append(objectId).append("_").append(segment.getSegId().intValue());
	        if(((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()){
				if(null != text  && text.length() > 0){				
					// Double quotes become single quotes so that the title attribute stays inside
					// its quotes.
					segmentBuffer.append(" title=\"").append(text.replace('"', '\'')); 
				   // subTabNumber is 0 unless sub-tabs exist, so only sub-tab segments get the
				   // shortcut hint.
				   if( subTabNumber > 0){
					segmentBuffer.append(" ").append("(").append(Util.getBundleString(env.getBundle(),"JH_BUTTONTOOLTIP","Ctrl+Alt+")).append(subTabNumber).append(")");
				   }
					segmentBuffer.append("\"");
				}
			}else if(subTabNumber > 0){
				segmentBuffer.append(" title=\"").append(Util.getBundleString(env.getBundle(),"JH_BUTTONTOOLTIP","Ctrl+Alt+")).append(subTabNumber).append("\""); 
			}
			
			if(this.isDisableOnUnderForm()){
				segmentBuffer.append(" tabindex= -1");
			}			
	        segmentBuffer.append(">"); 
	        
	} 
	
	
	segmentBuffer.append(Statics.replace(text, "\n", "<BR>"));
	if (segment.getClickable()) { // if segment.getClickable()
	    segmentBuffer.append("</A>");
	} // if segment.getClickable()
	
	// Closing tags come in the reverse order of the opening ones so that the elements nest
	// properly.
	if (fontUnderline)
	    segmentBuffer.append("</U>");
	if (fontStrikeout)
	    segmentBuffer.append("</S>");
	if (fontBold)
	    segmentBuffer.append("</B>");
	if (fontItalic)
	    segmentBuffer.append("</I>");
	
	if (font != null && !"default".equalsIgnoreCase(font.lfFaceName)) { // if font != null
	    if (isCssFontStyle) {
	        segmentBuffer.append("</span>");
	    } else {
	        segmentBuffer.append("</FONT>");
	    }
	} // if font != null
	
	return  segmentBuffer;
	
} // renderTextSegment


public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent guiChangeEvent) {
	
	guiChangeEvent.setControlType(getControlType());
	
	int eventType = guiChangeEvent.getEventType();
	
	super.prepareGUIChangeEventDataForDTA(request, guiChangeEvent);
	
	//add additional members depending on eventType
	switch (guiChangeEvent.getEventType()) 
	{
	case GUIChangeEvent.TEXTBLOCK_MODIFIED: // text block content changed
	
	    StringWriter stringWriter = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(stringWriter);
        // The three-argument overload renders with CSS font styling.
        this.renderHTML4(request, ((OWVirtual)this.mFormOwner.getOwClient()).getLoginEnvironment(), printWriter);
	    printWriter.close();
	    guiChangeEvent.setHTMLValue(stringWriter.toString());
		break;
	
	}
}


public String getControlType() {
	return "VTTextBlock";
}

private void renderSegment(PrintWriter writer, JDETextBlockSegmentModel segment, String segmentText) {  
  
	writer.print(segmentText); 
	
} // renderSegment


/**
 * Takes in another IControl and sets its text
 * @see com.brivoza.runtime.interfac.IControl
 */
public void setJargonAndLanguageTextOnControl(IControl control)
{
	if(control != null)
	{
		// This throws ClassCastException when the control is not a VTTextBlock. Segments are
		// matched by segment id.
		VTTextBlock textBlock = (VTTextBlock)control;
		//Get all the segment from the model used to set the text and loop and set it on control too
		JDETextBlockSegmentModel segments[] = mModel.getSegments();
		if (segments == null) {
		    // There was a problem populating this model with segments
		    return;
		} 
		
		
		for(int i=0;i<segments.length; i++)
		{
			String language_text =textBlock.getSegmentText(segments[i].getSegId());
			// Null or empty translations leave the existing text in place.
			if (language_text != null && language_text.length() != 0)
			{
				segments[i].setText(language_text);
			}	
		}
	
	}

}

public String updateJdewebguiImageResourceUrl(String segmentText) {

    String newtext = segmentText;
    final String EXTN = "/share/images/test.bmp";    
    MafletResourceUrl urlToUpdate = this.getResourceUrlBuilder().createUrl(EXTN);
    // The URL is built for a placeholder file only to learn how the resource builder wraps a path.
    // 14 is the length of "/share/images/", so this keeps the prefix up to and including that
    // folder.
    String startTag = urlToUpdate.toString().substring(0, (urlToUpdate.toString().indexOf("/share/images/") + 14));    
    // 8 is the length of "test.bmp". The text before it becomes the new image prefix and the text
    // after it is the suffix. For a built URL "P/share/images/test.bmp;S", the prefix is
    // "P/share/images/" and the suffix is ";S".
    int imgIdx = urlToUpdate.toString().indexOf("test.bmp");    
    String newUpdt     = urlToUpdate.toString().substring(0, imgIdx);
    String newUpdttwo =  urlToUpdate.toString().substring(imgIdx + 8);
    
    // With the values above, "<img src=/jdewebgui/images/a.gif ALT =" turns into "<img
    // src=P/share/images/a.gif ALT =".
    newtext = Statics.replace(newtext, "<img src=/jdewebgui/images/", "<img src=" + newUpdt);    
    // The suffix goes right before " ALT =", which gives "a.gif;S ALT =". An image tag without
    // that exact spacing gets the new prefix but no suffix.
    newtext = Statics.replace(newtext, " ALT =", newUpdttwo + " ALT =");
    
    return newtext ;

} // updateJdewebguiImageResourceUrl

private MafletResourceUrlBuilder getResourceUrlBuilder(){
    return this.mFormOwner.getOwClient().getResourceUrlBuilder();
}

/**
 * Associates an VCard structure with Segment ID
 * @param Long segIdObj,
 *        VCardData vCard
 *
 */
public void setVCardOnSeg(Long segIdObj, VCardData vCard){
	mModel.setvCardOnSeg(segIdObj, vCard);
}

/**
 * Gets the Vcard of the click segment
 * @returns VCardData
 *
 */
public VCardData getVCardOnSegment(Long lastClickedSegmentId){
	return mModel.getVCard(lastClickedSegmentId);
}

/**
 * Sets the VCardData
 * @param VCardData vCard
 */
public void setVCard(VCardData vCard){
	this.vCard = vCard;
}

/**
 * Gets VCardData
 */
public VCardData getVCard(){
	return this.vCard;
}

} // class VTTextBlock
