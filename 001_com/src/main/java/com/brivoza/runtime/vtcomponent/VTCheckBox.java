package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.CheckBoxEngine;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ICheckBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.JDECheckBoxModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;

/**
 * Check box control whose state lives in a JDECheckBoxModel; the engine classes hold the behaviour
 * and this class adds focus handling, event dispatch and HTML rendering.
 */
public class VTCheckBox extends VTPopupComponent implements ICheckBox
{
	
	private static final String PREFIX_DIV = "div" ;
	
	// Minimum rendered width of the check box container, in pixels
    private static final int MIN_WIDTH = 18;
	
	protected JDECheckBoxModel mModel = null;
	
	public VTCheckBox()
	{
		super();
	}
	
	/**
	 * Main constructor.
	 */
	public VTCheckBox(ControlSpec controlSpec, DDInfo ddInfo)
	{
		super(controlSpec);
		// The no-argument constructor leaves mModel null, so model-backed methods throw
		// NullPointerException until setModel is called.
		mModel = new JDECheckBoxModel(controlSpec, ddInfo);
	}
	
    /////////////////////
    // Model related methods //
    /////////////////////

	public JDECheckBoxModel getModel()
	{
		return mModel;
	}

	public void setModel(JDECheckBoxModel model)
	{
		mModel = model;
	}

	/**
     * Set Value of the control
     * @param aValue
     */
    public void setValue(Object aValue)
    {
    	CheckBoxEngine.setValue(this, mModel, aValue);
    }

    /**
     * Get Value of the control
     * @return Object
     */
    public Object getValue()
    {
        return mModel.getValue();
    }

    /**
     * Clear the controls value
     */
    public void clearControl()
    {
    	CheckBoxEngine.clearControl(this, mModel);
    }
    
    /**
     * Compute Display Value.
     */
    public Object getDisplayValue()
    {
        return CheckBoxEngine.getDisplayValue(mModel);
    }

    ///////////////////////////////////
    //Set/Get DD Related attributes //
    ///////////////////////////////////

    /** Set the DD info associated with this control.
     */
    public void setDDInfo(DDInfo ddInfo)
    {
        mModel.setDDInfo(ddInfo);
    }
	
    /** Get the DD Info object for this control.
     */
    public DDInfo getDDInfo()
    {

        return mModel.getDDInfo();
    }
    
    /** Set the Dictionary CI associated with this control.
     */
    public void setSzDict(String cursuperdict)
    {
        mModel.setSzDict(cursuperdict);
    }

    /** Get the Dictionary CI name for this control.
     */
    public String getSzDict() 
    {
        return mModel.getSzDict();
    }

    public String getDBFilter()
    {
        return mModel.getDBFilter();
    }

	/**
	 * Sets the dBRef.
	 * @param dBRef The dBRef to set
	 */
	public void setDBRef(DBRef dBRef) {
		mModel.setDBRef(dBRef);
	}
	
	/** 
	  This will return the DBRef object specifying what fields on the controls
	  are bound to in the AVList.
	 */
	public DBRef getDBRef() {
		return mModel.getDBRef();
	}
	
	public void setIDObject(Object idObject) 
	{
	    mModel.setIDObject(idObject);
	}

	public Object getIDObject() 
	{
	    return mModel.getIDObject();	   
	}
	
	public void setControlOption(int controlOption) 
	{
	    mModel.setControlOption(controlOption);	    
	}
	
	 public int getControlOption()
	 {
	     return mModel.getControlOption();
	}
	 
	 /**
	  * Makes this control the focused one, then lets the engine handle the click.
	  */
	 public void onClick()
	 {	
	  // Focus is taken before the engine handles the click.
	  setFocused();
      CheckBoxEngine.onClick(this, mModel);
    }
	
    /**
     * Getter for dataChangedFlag 
     * @return boolean
     */
    public boolean getAndResetDataChangedFlagForSLBF()
    {
        return mModel.getAndResetDataChangedFlagForSLBF();
    }

    /**
     * Setter for dataChangedFlag; also flags the owning form.
     */
    public void setDataChangedFlagForSLBF()
    {
        // Marks both this control and the owning form as changed.
        mModel.setDataChangedFlagForSLBF(true);
        mFormOwner.setDataChangedFlagForSLBF();
    }
    
    public Object getFilterForQuery(StringBuffer result)
    {
        return CheckBoxEngine.getFilterForQuery(this, mModel, result);
    }
    
    public boolean isSelected()
    {
        return mModel.isSelected();
    }

    public boolean processVirtualEvent(VTEvent event)
    {
        boolean runtimeProcessed = true;
        switch(event.getOperation())
        {
        // Selection is flipped with recording suppressed, and recording is switched back on before
        // focus and the engine's selection-changed handling run.
        case 1:
            //Toggle without recording the intermediate selection changes
            mFormOwner.suppressRecording(true);
            if(mModel.isSelected())
                mModel.setSelected(false);
            else
                mModel.setSelected(true);
            mFormOwner.suppressRecording(false);
            setFocused();
            CheckBoxEngine.onSelectionChanged(this, mModel);
            break;
            
        case 10:
            setFocused();
            break;
            
        case 1001:
        	   super.onMouseIsHovered(this);
        	   break;
        
        case 1002:
            super.prepareVCard(event.getValue());
        	break;
        default:
            break;
        }
        // Always true, even for operations that fall through to the default case.
        return runtimeProcessed;
    }

    /**
     * Every button type is handled as a plain click.
     */
    public void sysPressButton(int aButtonType)
    {
        onClick();    
    }
    
    ///////////////////
    // Runtime/DTA //
    ///////////////////
    
    public void initRunTime()
    {
        //if a szdict has been specified and the ddinfo is non existent
        //try to fetch it
        if(mModel.getDDInfo() == null && !Statics.isNullOrBlank(mModel.getSzDict()))
        {
       		// Runs before CheckBoxEngine.initRunTime so the engine sees a DDInfo fetched here;
       		// nothing is fetched when one is already set or the dictionary name is blank.
       		DDInfo ddInfo = CommonControlEngine.fetchDDInfo(this, mModel.getSzDict(), 
            	                                        mFormOwner.getNetManager());
       		mModel.setDDInfo(ddInfo);
        }

        // After engine init, this control is registered as the model's change listener unless the
        // form is low interactivity.
        CheckBoxEngine.initRunTime(this, mModel);
        
        //register the change listener, if required
        if(!getFormOwner().isLowInteractivity())
            mModel.setComponentChangeListener(this);
    }

    //////////////
    // Local //
    //////////////
	
    public void renderHTML4(MafletRequest oMFRequest, LoginEnvironment owEnv, PrintWriter aWriter)
	{
		aWriter.print(renderHTML4Element(owEnv));
		
		renderCreateCompositeNode();
	}
    
    public StringBuffer renderHTML4Element(LoginEnvironment owEnv) 
	{
		// The client namespace passed to every FCHandler and help call in this markup.
		String id = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
		long tabValue = -1;

		StringBuffer sb = new StringBuffer(500);

		// Ampersands are stripped before encoding; reversing the order would also strip the
		// ampersands of the entities the encoder emits.
		String htmlTitle = this.getTitle().trim();
		
		//proper processing of ampersand for labels
		htmlTitle = Statics.replace(htmlTitle, "&", "");
		htmlTitle = HTMLEncoder.encode(htmlTitle);
				
		// Ids of the rendered parts share getFullyQualifiedId with a prefix: "div" on the
		// container, "popupImg" on the indicator and "C" on the input.
		sb.append("<DIV ").append("id=").append(PREFIX_DIV).append(getFullyQualifiedId());

		// Only the width is clamped, so a bounds width of 10 renders as 18px while the height is
		// used as given.
		int width = getBounds().width;
        // If width is less than the minimum value, set it to the minimum
		if(width < MIN_WIDTH)
		   width = MIN_WIDTH;

        sb.append(" style='white-space: nowrap;overflow:hidden;width:").append(width);
		sb.append("px;height:").append(getBounds().height).append("px;'");
				
		sb.append(" title=\"");
		sb.append(htmlTitle);
		sb.append("\">");
		

		// With justification on, the label is written before the input; with it off, after the
		// input at 407.
		if(mModel.getJustification())
		{
		//The label is always right hand justified.
		    sb.append("<span class=\"checkboxText\">");
			sb.append("<nobr>");
			
			if(!isEnabled())
				sb.append("<font color=#b9babc>");
			else
				sb.append("<font color=#333333>");
				
			sb.append(htmlTitle);
			sb.append("</font>");
		
			sb.append("&nbsp;</nobr></span>");
		}
		
		// -- Popup Indicator --
		//if we are in modal, dont show any DDT builtins
		boolean popupAssociated = !mFormOwner.isModalDisplay() && mModel.isPopupAssociated();
		
		// The same three conditions gate the trailing </SPAN> before </DIV>; change both together.
		if (popupAssociated
		&&  owEnv.isUserPopupDisabled() == false
		&&  owEnv.isSysPopupEnabled())
		{
			sb.append("<SPAN id=popupImg").append(getFullyQualifiedId())
			  .append(" style=\"vertical-align:top;\">");
			sb.append("<img src=\"");
			sb.append(getFormOwner().getOwClient().getResourceUrlBuilder().
					createUrl("/img/popup_indicator.png").toString());
			sb.append("\" style=\"position:absolute; left: ");
			sb.append(0);
			sb.append(" \" ");
	
			sb.append(" onMouseOver=\"this.src='");
			sb.append(getFormOwner().getOwClient().getResourceUrlBuilder().
					createUrl("/img/popup_indicator_ovr.png").toString());
			sb.append("';\" ");
			
			// Mouse out and click on the indicator are forwarded to the check box input.
			sb.append(" onmouseout=\"FCHandler.onMouseOutControl(document.getElementById('C");
			sb.append(getFullyQualifiedId());
			sb.append("'),'");
			sb.append(id).append("', event)\";");
			sb.append(" onclick=\"FCHandler.onMouseIsHovered(document.getElementById('C");
			sb.append(getFullyQualifiedId());
			sb.append("'),'");
			sb.append(id).append("', event)\"");				
			
			sb.append("\"");
			sb.append(" alt='");
			sb.append(Util.getBundleString(owEnv.getBundle(), "JH_MORE","More..."));
			sb.append("'/>");
		}
				
		sb.append("<INPUT TYPE=checkbox");
		
		sb.append(" NAME=").append(getHTMLName());
		
		// The model's tab index is used only when the control is enabled and the tab stop flag is
		// set; otherwise -1 is written, which leaves the input out of keyboard tab order.
		tabValue = mModel.getTabIndex();
		
		if (mModel.isSelected())
			sb.append(" checked");
		
		//Disable the control
		if(!isEnabled())
		{
			sb.append(" disabled");
			tabValue = -1;
		}
		
		sb.append(" onClick=\"FCHandler.onClickCtrl(this,").append(getPostOnControlFlag());
		sb.append(",'").append(id).append("')\"");
			    
		sb.append(" onfocus=\"FCHandler.onFocusCheckboxRadio(this,'").append(id).append("')\"");
		sb.append(" onblur=\"FCHandler.onExitCheckboxRadio(this,'").append(id).append("')\"");
		
		if (mModel.getTabStopFlagFromFDA() == false)
			tabValue = -1;
		
		sb.append(" TABINDEX=").append(tabValue);
		
		sb.append(" onMouseOver=\"updateHelpCursor('")
		  .append(id).append("',this)\"");
		sb.append(" onHelp=\"").append(id).append("hp('");
		sb.append(getHTMLName());
		sb.append("')\"");
		
		sb.append(" ID=C").append(getFullyQualifiedId());
		
		sb.append(">");
		
		//label for accessibility mode
		if(((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
			// Ties the hidden label to the input through the same "C" id.
			sb.append("<LABEL for=\"C").append(getFullyQualifiedId()).append("\" CLASS=\"accessibility\">");
			sb.append(htmlTitle);
			sb.append("</LABEL>");        	
        }
		
		if (mModel.getJustification() == false)
		{
			//The label is always left hand justified.
			sb.append("<span class=\"checkboxText\">");
			sb.append("<nobr>");
			
			if(!isEnabled())
				sb.append("<font color=#534741>");
			else
				sb.append("<font color=#333333>");
				
			sb.append(htmlTitle);
			sb.append("</font>");
		
			sb.append("&nbsp;</nobr></span>");
		}
		
		//closing of popup indicator SPAN
		if(popupAssociated
		&&	owEnv.isUserPopupDisabled() == false
		&&	owEnv.isSysPopupEnabled())
			sb.append("</SPAN>");
          
		// Close off control definition.
		sb.append("</DIV>");	
		return sb;
	}

    /**
     * When disabled, an image stands in for the input, so no field with this name is written for
     * the check box in that case.
     */
    public void renderHTML32(MafletRequest oMFRequest, LoginEnvironment owEnv, PrintWriter aWriter)
	{
	    String htmlTitle = this.getTitle().trim();
		//proper processing of ampersand for labels
		htmlTitle = Statics.replace(htmlTitle, "&", "");
		htmlTitle = HTMLEncoder.encode(htmlTitle);
	    
	    if(mModel.getJustification())
		{
		//The label is always right hand justified.
		
			if(!isEnabled())
				aWriter.print("<FONT COLOR=#808080>");

			aWriter.print(htmlTitle);
			
			if(!isEnabled())
				aWriter.print("</FONT>");
		}
		if(isEnabled())
		{
		   aWriter.print("<INPUT TYPE=checkbox");
		   aWriter.print(" NAME=");
		   aWriter.print(getHTMLName());
		   aWriter.print(" ID=");
		   aWriter.print(getHTMLName());
		   if (mModel.isSelected())
				aWriter.print(" checked");
				
		   // The post-on-control flag selects the script the click calls.
		   if (getPostOnControlFlag())
		   {		   
			  aWriter.print(" onClick=\"ocCheck(this)\"");
		   }
		   else
		   {
			  aWriter.print(" onClick=\"markexited(this)\"");
		   }
		   aWriter.print(" onfocus=\"setActiveElement(this)\"");
		}
		else
		{
			MafletResourceUrlBuilder linkBuilder = 
					mFormOwner.getOwClient().getResourceUrlBuilder();
			
			aWriter.print("<IMG SRC='");
			if(mModel.isSelected())
				{
				aWriter.print(linkBuilder.createUrl("/img/check1.gif").toString());
				aWriter.print("' alt=\"" + owEnv.getBundle().getString("CHECK_BOX_SELECTED_ALT_DESC") + "\"");
			}
			else
				{
				aWriter.print(linkBuilder.createUrl("/img/check0.gif").toString());
				aWriter.print("' alt=\"" + owEnv.getBundle().getString("CHECK_BOX_UNSELECTED_ALT_DESC") + "\"");
			}
			aWriter.print(" NAME=");
			aWriter.print(getHTMLName());
		}

		// Closes whichever tag was opened above, the INPUT or the IMG.
		aWriter.print(">");
		
		// The hidden label is written only for an enabled control at interactivity level 0.
		if(isEnabled() 
		&& mFormOwner.getOwClient().getInteractivityLevel() == 0)
		{
			aWriter.print("<LABEL for=\"");
			aWriter.print(getHTMLName());
			aWriter.print("\"><span STYLE=\"display:none;\">");
			aWriter.print(htmlTitle);
			aWriter.print("</span></LABEL>");
		}
		
		
		if(mModel.getJustification() == false)
		{
		//The label is always left hand justified.
		
			if(!isEnabled())
				aWriter.print("<FONT COLOR=#808080>");

			aWriter.print(htmlTitle);
			
			if(!isEnabled())
				aWriter.print("</FONT>");
		}
	}

	public void setTitle(String title)
    {
		super.setTitle(title);
		
		//sync the GUI
		if(!isSecured())
		    componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
    }

	/**
	 * Initialize control for preview mode in designer.
	 */
	public void initForPreview()
	{
		// Preview starts from an empty value.
		mModel.setValue("");
	}
	
	/**
	 * Rendering XML.
	 * Subclasses will want to override this; this
	 * implementation does nothing.
	 */
	public void renderXML(LoginEnvironment owEnv, PrintWriter aWriter)
	{
	}
	
    /** 
     * Get the identifier to use in the current HTML interaction.
     * <p>
     * This returns the value of
     * <code>getFullyQualifiedId</code>.
     * 
     * @return The HTML identifier.
     */
    public String getHTMLName()
    {
        return  getFullyQualifiedId();
    }
    
    public short getTabIndex()
    {
        return mModel.getTabIndex();
    }

    public void setTabIndex(short aTabIndex)
    {
        mModel.setTabIndex(aTabIndex);
    }
    
    public void prepareGUIChangeEventDataForDTA(MafletRequest oMFRequest,
            GUIChangeEvent event)
    {
       // The control type is set before the superclass fills in the rest of the event.
       event.setControlType(getControlType());
       
       super.prepareGUIChangeEventDataForDTA(oMFRequest, event);
       
       //set the pertinent info onto the event
       if(event.getEventType() == GUIChangeEvent.CTRL_DISPLAY_VALUE)
       {
           if(isEnabled())
           {
	           if(isSelected())
	               event.setHTMLValue("on");
	           else
	               event.setHTMLValue("off");
           }
           else
               event.setHTMLValue(renderHTML4Element(((OWVirtual) mFormOwner.getOwClient()).
            		   getLoginEnvironment()).toString());
       }
    }
    
    public String getControlType()
    {
        return "VTCheckBox";
    }
    
    /** Sets the title and language text onto the control. **/
    public void setJargonAndLanguageTextOnControl(IControl control)
    {
        CommonControlEngine.setJargonAndLanguageTextOnControl(this, control, 
                                          mFormOwner.getOwClient() );            
    }
    
    public boolean isRecoverable()
    {
        return true;
    }
    
    public void setPreviewValue(Object aValue)
    {
    	// Comparison ignores case, so "ON" selects; a null value throws NullPointerException.
    	if (aValue.toString().equalsIgnoreCase("on"))
    			mModel.setPreviewValue(true);
    		else // Anything other than "on" is treated as off
    			mModel.setPreviewValue(false);
    }

    public String toString()
    {
        StringBuffer tempString = new StringBuffer(40);
        tempString.append("CheckBox: ");
        tempString.append(getTitle());
        tempString.append(" | ");
        tempString.append(mModel);
      
        return tempString.toString();
    }
	
	public boolean isFocusableInTabSwitch()
	{
		// Uses the same enabled and tab-stop rule as the TABINDEX written in renderHTML4Element,
		// plus visibility.
		return (isEnabled() && isVisible() && mModel.getTabStopFlagFromFDA());
	}

}
