package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.MOInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.SimpleClickableEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBitmap;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.JDEBitmapModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;

/**
 * The VTBitmap encapsulates visual information about a JDEBitmapControl in HTML including
 * jargon text for the control.  This class produces its own HTML and also can be clickable.
 */
public class VTBitmap extends VTPopupComponent implements IBitmap {

	/** The control model */
	private JDEBitmapModel mModel = null;
    
    // Holds all the MO specific information like name and backend.
    private MOInfo moInfo = null;

	/** Creates an empty bitmap object for the adaptee. */
	public VTBitmap() {
		super();
	}

	/** Creates a bitmap object for the adaptee. 
	 *
	 *  @param	controlSpec	The control feature object from which
	 *						this JDEBitmap is created.
	 */
	public VTBitmap(ControlSpec controlSpec) {
		super(controlSpec);
		mModel = new JDEBitmapModel(controlSpec);
	}

	/** Returns the VTBitmap's control model
	 *
	 *  @return		The VTBitmap's control model
	 */
	public JDEBitmapModel getModel(){
		return mModel;
	}

	/** Sets the VTBitmap's control model
	 *
	 *  @param		model	The control model for this VTBitmap
	 */
	public void setModel(JDEBitmapModel model){
		mModel = model;
	}
		


	
	/**
	 * Setter for super-class IControl. Is passed to the model, which does that actual work.
	 */
	public void setIDObject(Object id){
		// The no-arg constructor leaves mModel null. setModel must be called before these
		// delegating methods or any rendering.
		mModel.setIDObject(id);
	}

	/**
	 * Getter for super-class IControl. Is retrieved from the model, which does that actual work.
	 */
	public Object getIDObject(){
		return mModel.getIDObject();
	}

	/**
	 * Setter for super-class IControl. Is passed to the model, which does that actual work.
	 */
	public void setControlOption(int controlOption){
		mModel.setControlOption(controlOption);
	}

	/**
	 * Getter for super-class IControl. Is retrieved from the model, which does that actual work.
	 */
	public int getControlOption(){
		return mModel.getControlOption();
	}

 	/**
     *  Copies the tooltip text from another VTBitmap.
     */

    public void setJargonAndLanguageTextOnControl(IControl htmlControl )
    {
        // Controls of any other type are ignored and the tooltip is left unchanged.
        if(htmlControl instanceof VTBitmap)
        {
            // Update Tooltip
            VTBitmap vtb = (VTBitmap)htmlControl;
            this.setToolTipText(vtb.getToolTipText());
        }
    }
    
	/**
	 * Executes our virtual onClick, and set focus..
	 */
	public void onClick() {
		// Set Focus on the Control
		setFocused();

		// Option bit 1 marks the bitmap as clickable
		if(Util.BitTest(mModel.getControlOption(), 1L) && isEnabled()) {
			// Reached only when option bit 1 is set and the control is enabled. Focus has already
			// been set either way.
			SimpleClickableEngine.onClick(this);
		}
	}

	/**
	 * Setter for Bitmap-control ImageName.
	 */
	public void setImageName(String imageName){
		mModel.setImageName(imageName);
	}

	/**
	 * Getter for Bitmap-control ImageName
	 */
	public String getImageName(){
		return mModel.getImageName();
	}

	/**
	 * Processes virtual events sent from the virtual server.
	 *
	 * @param  e  the event delivered by the vm
	 */
	public boolean processVirtualEvent(VTEvent e) {
		// Operations not listed are ignored, and every event is reported as handled.
		switch (e.getOperation()) {
			case 4:
				{
					onClick();
					break;
				}
			case 10:
				{
					setFocused();
					break;
				}
 			case 1001:
 				{
 					super.onMouseIsHovered(this);
 					break;
 				}
 			case 1002:
 				{
 					super.prepareVCard(e.getValue());
 					break;
 				}
			default:
				{
					break;
				}
		}
		return true;
	}	

	/**
	 * Renders the HTML portion of this bitmap
	 *
	 * @param  env The OneWorld environment object.	
	 */
	public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out) 
    {
		StringBuffer htmlString = new StringBuffer(286);

        // Same test as onClick, so a clickable bitmap that is disabled renders as a plain image
        // without an anchor.
        if(Util.BitTest(mModel.getControlOption(), 1L) && isEnabled()) {
			// non clickable bitmaps are always images...we have to check for both an image/anchor for clickable 
			htmlString.append(clickableImageString(request, env));
        } 
        else {
			htmlString.append(nonClickableImageString(request, env));
        }

		// The popup indicator is added only outside modal and popup forms. The model must have a
		// popup, the user must not have disabled popups, and the system must enable them.
		// Otherwise only the image markup is written.
		if(!mFormOwner.isModalDisplay() && !mFormOwner.isPopupForm()) {
			if (mModel.isPopupAssociated() && !env.isUserPopupDisabled() && env.isSysPopupEnabled()) {
				//
				// Append a Mouse Over
				//
				String namespace = ((OWVirtual)mFormOwner.getOwClient()).getNamespace();

				out.print("<span id=popup"); // Starting Tag
				out.print(getFullyQualifiedId());
				out.print(">");

				mFormOwner.getOwClient().getResourceUrlBuilder();

				out.print("<table><tr><td valign='top'>");
				
				out.print("<SPAN id=popupImg");
				out.print(getFullyQualifiedId());
				out.print(" style=\"vertical-align:top;\">");

				out.print("<img src=\"");
				out.print(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator.png")
						.toString());
				// The indicator is absolutely positioned at left 0 inside its cell.
				out.print("\" style=\"position:absolute; left: ");
				out.print("0");
				out.print(" \" ");

				out.print(" onMouseOver=\"this.src='");
				out.print(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator_ovr.png")
						.toString());
				out.print("';\" ");

				out.print(" onclick=\"FCHandler.onMouseIsHoveredOnLabel('");
				out.print(getFullyQualifiedId() );
				out.print("','");
				out.print(namespace);
				out.print("', event)\"");

				out.print(" onmouseout=\"FCHandler.onMouseOutLabel('");
				out.print(getFullyQualifiedId() );
				out.print("','");
				out.print(namespace);
				out.print("', event)\";");
				out.print(" alt='");
				out.print(Util.getBundleString(env.getBundle(), "JH_MORE", "More..."));
				out.print("'/>");
				out.print("</td>");

				out.print("<td>");
				// The bitmap markup goes in the second cell, beside the indicator.
				out.print(htmlString.toString());
				out.print("</td>"); // Close Bitmap TD
				out.print("</tr></table>");

 				out.print("</span>"); // Closing Tag
			} 
			else {
				out.print(htmlString.toString());
			}
		}
		else {
			out.print(htmlString.toString());
		}

		// Must be called to complete the rendering of the component,
		// which includes popup-registration. DO NOT REMOVE.
		renderCreateCompositeNode();
	}

	/**
	 * Same output as renderHTML4
	 */
	public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out) 
    {
		// HTML 3.2 gets exactly the HTML4 markup.
		renderHTML4(request, env, out);
	}

	/**
	 * XML rendering is not supported; does nothing.
	 */
	public void renderXML(LoginEnvironment env, PrintWriter out) 
    {
	}

    /**
     * Builds the anchor-wrapped image markup for a clickable bitmap.
     */
	private String clickableImageString(MafletRequest request, LoginEnvironment env) {
		
		String namespace = ((OWVirtual)mFormOwner.getOwClient()).getNamespace();
		MafletResourceUrlBuilder urlB = mFormOwner.getOwClient().getResourceUrlBuilder();
		boolean accessible  = ((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

		StringBuffer htmlString = new StringBuffer(500);
		htmlString.append("<A HREF=\"javascript:");
		htmlString.append("onClick=oc('");
		
		// The namespace argument is left out for platforms 4 and 3
		if (env.getFormFactor().getPlatform() != 4 &&
			env.getFormFactor().getPlatform() != 3) {
			htmlString.append(namespace);
			htmlString.append("', '");
		}
		
		htmlString.append(getFullyQualifiedId());

		htmlString.append("')\" ID='href").append(getFullyQualifiedId()).append("'");
		htmlString.append(" onblur=\"FCHandler.onExitImg('");
		htmlString.append(getFullyQualifiedId()).append("');\"");
		htmlString.append(" onfocus=\"FCHandler.onFocusByCtrlId('");
		htmlString.append(getFullyQualifiedId()).append("','");
		htmlString.append(namespace);
		htmlString.append("')\" ");

        // Only clickable bitmaps reach this path, so this is the model's tab index rather than -1.
        htmlString.append("TABINDEX=").append(this.getTabIndex());

        if (accessible && null != mToolTipText)
        {
			htmlString.append(" TITLE=\"");
			// Double quotes become single quotes so the tooltip cannot end the attribute early.
			htmlString.append(mToolTipText.replace('"', '\''));
			htmlString.append("\" ");
		}

		htmlString.append("><IMG ");
		
		htmlString.append(" BORDER=0 SRC=\"");

        if(getMoInfo() != null){
            // We have a attachable MO, retrieve the full url.
            String link = null;
            
            if(moInfo.getDefaultImage() != null){
                
                link = moInfo.getDefaultImage().getLink();
                
                // An empty or null link falls back to the default image's file.
                if(null == link || "".equals(link))
                {
                    link = moInfo.getDefaultImage().getFile();
                }
                
                
            }

            MafletResourceUrl mediaOURL = request.createResourceUrl(new StringBuilder().append(MOInfo.fixMOQueueName(false)).append(MOInfo.fixPathURL(link))
                        .toString());
            VTMediaObjectRenderAdaptee.appendMediaObjectParams(mediaOURL, request, ((OWVirtual) mFormOwner
                        .getOwClient()), MOInfo.fixPathURL(link));
			
            htmlString.append(mediaOURL.toString());
            
            // Only one dimension is given so the browser keeps the media object's aspect ratio.
            // For example, bounds 200x100 emit HEIGHT=100 only, and 100x200 emit WIDTH=100 only.
            // Equal sides use WIDTH.
            if(mRect.width > mRect.height)
            {
    			// The leading quote closes the SRC attribute.
    			htmlString.append("\" HEIGHT=").append(mRect.height);
            }
            else
            {
    			htmlString.append("\" WIDTH=").append(mRect.width);
            }

        } else {
        		// A stock image from /img/res/ gets both sizes, e.g. bounds 32x16 give width=32
        		// height=16.
        		htmlString.append(urlB.createUrl("/img/res/" + mModel.getImageName()));
	
    			htmlString.append("\" ");
    
    			// Start & Height
    			htmlString.append(" width=").append(mRect.width).append(" height=").append(mRect.height);
        }


		if(accessible) {

			htmlString.append(" ALT=\"");
			if (null != mToolTipText)
			{
				htmlString.append(mToolTipText.replace('"', '\''));
			} else {
				htmlString.append(mModel.getImageName());
			}
			htmlString.append("\" ");
		}

 		// With accessibility mode and a tooltip, the anchor and the image both carry a TITLE.
 		if (mToolTipText != null) {
 			htmlString.append(" TITLE=\"");
 			htmlString.append(mToolTipText.replace('"', '\''));
 			htmlString.append("\" ");
 		}
		
		// The image is taken out of the tab order so keyboard focus lands on the anchor, whose id
		// has the href prefix.
		htmlString.append(" TABINDEX=-1");		
		// Image ids use the prefix C, anchor ids the prefix href, so both elements stay distinct.
		htmlString.append(" ID='C").append(getFullyQualifiedId()).append("'");
		
		htmlString.append("></A>\n");

		return htmlString.toString();
	}

	/**
	 * Builds the plain image markup for a non-clickable bitmap.
	 */
	private String nonClickableImageString(MafletRequest request, LoginEnvironment env) {

		MafletResourceUrlBuilder urlB = mFormOwner.getOwClient().getResourceUrlBuilder();

		StringBuffer htmlString = new StringBuffer(150);
		htmlString.append("<IMG SRC=\"");

        if(getMoInfo() != null){
            // We have a attachable MO, retrieve the full url.
            String link = null;
            
            if(moInfo.getDefaultImage() != null){
                
                link = moInfo.getDefaultImage().getLink();
                
                if(null == link || "".equals(link))
                {
                    link = moInfo.getDefaultImage().getFile();
                }
            }

            MafletResourceUrl mediaOURL = request.createResourceUrl(new StringBuilder().append(MOInfo.fixMOQueueName(false)).append(MOInfo.fixPathURL(link))
                    .toString());
        
            VTMediaObjectRenderAdaptee.appendMediaObjectParams(mediaOURL, request, ((OWVirtual) mFormOwner
                    .getOwClient()), MOInfo.fixPathURL(link));

            htmlString.append(mediaOURL.toString());
            if(mRect.width > mRect.height)
            {
                htmlString.append("\" HEIGHT=").append(mRect.height);
            }
            else
            {
                htmlString.append("\" WIDTH=").append(mRect.width);
            }

        } else {
        
        		htmlString.append(urlB.createUrl("/img/res/" + mModel.getImageName()));
	
        		// Non-media images always get both the width and the height of the control bounds.
        		htmlString.append("\" WIDTH=").append(mRect.width).append(" HEIGHT=").append(mRect.height);
        }
		
        if(((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
			htmlString.append(" ALT=\"");
			if(null != mToolTipText)
			{
				htmlString.append(mToolTipText.replace('"', '\''));
			}
			else{
				htmlString.append(mModel.getImageName());
			}
			htmlString.append("\" ");
		}

 		if (mToolTipText != null) {
 			htmlString.append(" TITLE=\"");
 			htmlString.append(mToolTipText.replace('"', '\''));
 			htmlString.append("\" ");
 		}

		htmlString.append(" ID='C").append(getFullyQualifiedId()).append("'");
		htmlString.append(">\n");
		return htmlString.toString();
	}

	/**
	 * For the virtual server.
	 */
	public String getControlType() {
		return "VTBitmap";
	}

	/**
	 * Is this a clickable bitmap or not?
	 */
	public boolean isClickable() {
		// Clickability depends on option bit 1 alone. Rendering and onClick also require the
		// control to be enabled.
		return Util.BitTest(mModel.getControlOption(), 1L);
	}

	/**
	 * Describes this bitmap.
	 *
	 * @return	the title and model of this bitmap
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(40);
		sb.append("BitMap: ");
		sb.append(getTitle());
		sb.append(" | ");
		sb.append(mModel);
		return sb.toString();	
	}

	/**
	 * Return true if this control can be focused
	 *
	 * @return true if this control can be focused
	 */
	public boolean isFocusableInTabSwitch() {
		// Focusable only when enabled, visible and clickable all hold.
		return (isEnabled() && isVisible() && isClickable());
	}

	/**
	 * Return the HTML tab index of this control if it is focusable.
	 *
	 * @return the HTML tab index of this control
	 */
	public short getTabIndex() {
		
		// Non-clickable bitmaps report -1 whatever the model holds.
		if (isClickable())
			return mModel.getTabIndex();
		else
			return -1;
	}
	
	/**
	 * Pass control specific info to the GUIChangeEvent
	 * for DTA processing.
	 *
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent evt) {
		evt.setControlType(getControlType());
		super.prepareGUIChangeEventDataForDTA(request, evt);
	}

    public void setMoInfo(MOInfo moInfo) {
        this.moInfo = moInfo;
    }

    public MOInfo getMoInfo() {
        return moInfo;
    }
}
