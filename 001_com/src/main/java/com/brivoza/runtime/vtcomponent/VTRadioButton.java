/*
 * Implements a radio button whose value, selection, data dictionary info and tab index are held in
 * a JDERadioButtonModel, and renders it as HTML4 or HTML 3.2 markup. The two-argument constructor
 * creates the model and registers it with the group model; the no-argument constructor leaves
 * mModel null, so setModel must run before any delegating method is called. initRunTime fetches
 * dictionary info when only the dictionary name is known, hands off to RadioButtonEngine, and
 * subscribes to group changes unless the form is low interactivity. Clicks, focus and virtual
 * events go through the form owner and RadioButtonEngine. The HTML name is built from the form id
 * and the DBRef, so buttons on one form that share a DBRef form one browser radio group.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.engine.RadioButtonEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.JDERadioButtonGroupModel;
import com.brivoza.runtime.model.JDERadioButtonModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

public class VTRadioButton extends VTPopupComponent implements IButton
{
	/**
	 * Backing model that nearly every accessor delegates to; it stays null after the no-argument
	 * constructor until setModel is called.
	 */
	protected JDERadioButtonModel mModel = null;
	/**
	 * Prefix for the HTML input name and for the id passed to the help handler.
	 */
	private static final String NAME_PREFIX = "rbg";
	/**
	 * Prefix for the id of the wrapping DIV, which keeps it distinct from the input's "C"-prefixed
	 * id.
	 */
	private static final String PREFIX_DIV = "div";
	/**
	 * Width in pixels below which the HTML4 title keeps leading blanks as non-breaking spaces.
	 */
	private static final int MINI_WITH = 25;
	/**
	 * When set, the accessibility label shows this group box title instead of the button's own
	 * title.
	 */
	protected String mTitleForRadioButtonInGroupBox = null;
	public VTRadioButton()
	{
		super();
	}


	public VTRadioButton(ControlSpec cs, JDERadioButtonGroupModel group)
	{
		super( cs );
		// The model keeps a reference to its group, and adding it to the group lets the group
		// track selection across its members.
		mModel = new JDERadioButtonModel(cs, group);
		group.addElement(mModel);
	}


	public JDERadioButtonModel getModel()
	{
		return mModel;
	}


	public void setModel(JDERadioButtonModel model)
	{
		mModel = model;
	}


	@Override
	public void setValue(Object current)
	{
		RadioButtonEngine.setValue(this, mModel, current);
	}


	@Override
	public Object getValue()
	{
		return mModel.getValue();
	}


	@Override
	public Object getDisplayValue()
	{
		// No formatting is applied, so the display value is the raw model value.
		return getValue();
	}


	@Override
	public void setDDInfo(DDInfo nDD)
	{
		mModel.setDDInfo(nDD);
	}


	@Override
	public DDInfo getDDInfo()
	{
		return mModel.getDDInfo();
	}


	@Override
	public void setSzDict(String str)
	{
		mModel.setSzDict(str);
	}


	@Override
	public String getSzDict()
	{
		return mModel.getSzDict();
	}


	@Override
	public String getDBFilter()
	{
		return mModel.getDBFilter();
	}


	@Override
	public void setDBRef(DBRef nDBRef)
	{
		mModel.setDBRef( nDBRef );
	}


	@Override
	public DBRef getDBRef()
	{
		return mModel.getDBRef();
	}


	@Override
	public void setIDObject(Object nIDObject)
	{
		mModel.setIDObject( nIDObject );
	}


	@Override
	public Object getIDObject()
	{
		return mModel.getIDObject();
	}


	@Override
	public void setControlOption(int Option)
	{
		mModel.setControlOption( Option );
	}


	@Override
	public int getControlOption()
	{
		return( mModel.getControlOption() );
	}


	@Override
	public void setFocused()
	{
		// A disabled or hidden button ignores focus requests; otherwise focusing behaves as a
		// click and selects the button.
		if( ! isEnabled() || ! isVisible() )
			return;
		
		onClick();
	}


	@Override
	public void onClick()
	{
		// Calls the inherited setFocused, because this class's setFocused calls onClick and would
		// recurse.
		super.setFocused();
		RadioButtonEngine.onClick(mFormOwner, mModel);
	}


	@Override
	public void initRunTime()
	{
		// Dictionary info is fetched only once, when none is set yet and a non-blank dictionary
		// name exists, using the form's net manager.
		if( mModel.getDDInfo() == null &&
			! Statics.isNullOrBlank(mModel.getSzDict()) )
		{
            DDInfo nDD = CommonControlEngine.fetchDDInfo(this, mModel.getSzDict(), mFormOwner.getNetManager());
            mModel.setDDInfo( nDD );
		}
			
		RadioButtonEngine.initRunTime(this, mModel);

		// Low interactivity forms do not listen for group changes
		if( ! getFormOwner().isLowInteractivity() )
		{
		    // The button listens to its group model, so changes made through the group reach this
		    // component.
		    mModel.getGroupModel().addComponentChangeListener(this);
	    }
	}


	@Override
	public void clearControl()
	{
		RadioButtonEngine.clearControl(this, mModel);
	}


	@Override
	public boolean getAndResetDataChangedFlagForSLBF()
	{
        // Reads the model's flag and clears it in the same call.
        return mModel.getAndResetDataChangedFlagForSLBF();
	}


        @Override
        public void setDataChangedFlagForSLBF()
        {
            // The flag is raised on both the model and the owning form.
            mModel.setDataChangedFlagForSLBF(true);
            mFormOwner.setDataChangedFlagForSLBF();
        }

        
    @Override
    public Object getFilterForQuery(StringBuffer sb)
    {
        // Only a selected button adds a filter to the query; an unselected one returns null and
        // contributes nothing.
        if ( ! mModel.isSelected() )
            return null;
        else
            return( super.getFilterForQuery( sb ) );
    }  
    
    
    
	@Override
	public boolean processVirtualEvent(VTEvent eve)
	{
		// Operation 10 only focuses, 1 selects, 1001 handles hover and 1002 prepares the card from
		// the event value; other operations are ignored.
		switch( eve.getOperation() )
		{
		case 10:
			super.setFocused();
			break;
		case 1:
			// Select this button without recording, then fire the click only
			// when the selection actually changed.
			mFormOwner.suppressRecording(true);
           
			// Recording is suppressed only around the group selection, then re-enabled before
			// focus and the click notification, so the click itself is not suppressed.
			boolean changed = false;
			if( !mModel.isSelected() ) 
			{
				mModel.getGroupModel().setSelected(mModel,true);
				changed = true;
			}
			mFormOwner.suppressRecording(false);

            super.setFocused();
            // Selecting an already selected button only focuses it and does not fire onClicked.
            if(changed)
                    RadioButtonEngine.onClicked(mFormOwner, mModel);
			
			break;
		case 1001:
			super.onMouseIsHovered(this);
			break;
		case 1002:
			super.prepareVCard( eve.getValue());
			break;			
		default:
			break;
		}
		// Returns true for every operation, including unknown ones.
		return( true );
	}

 
    @Override
    public void sysPressButton(int nSysEntryFlag)
    {
    	// The entry flag is not used; a system press is handled exactly like a click.
    	onClick();
    }      


	@Override
	public void renderHTML4(MafletRequest request, LoginEnvironment loginEnv, PrintWriter out)
	{
		StringBuffer sb = renderHTML4Element(loginEnv);
		out.print(sb);
		// The composite node is created only after the markup has been printed.
		renderCreateCompositeNode();
	}
	
	/**
	 * Render the radio button into StringBuffer.
	 * @param loginEnv the user login environment
	 * @return - the string buffer of html content for rendering
	 */
	public StringBuffer renderHTML4Element(LoginEnvironment loginEnv)
	{
	    // The cast requires the owner's client to be an OWVirtual.
	    String namespace = ((OWVirtual)mFormOwner.getOwClient()).getNamespace();
		StringBuffer sb = new StringBuffer(800);

        // Without a DBRef, a localized message in red is returned instead of the control;
        // getHTMLName also needs the DBRef.
        if( mModel.getDBRef() == null) 
        {
            String msg = Util.getBundleString(mFormOwner.getOwClient().getBundle(),"JH_RADIONODD","A radio button can not be displayed because it does not have a data dictionary item." );
			sb.append("<span style=\"color:red;\">");
			sb.append(msg);
			sb.append("</span>");
			return sb;
        }
        
		short tab = mModel.getTabIndex();
		// The title is trimmed, stripped of ampersands and HTML-encoded, so "&Yes " becomes "Yes".
		String title = HTMLEncoder.encode(Statics.replace(getTitle().trim(),"&",""));
		sb.append("<DIV ");
		sb.append("id=").append("'").append(PREFIX_DIV).append(getFullyQualifiedId()).append("'");
		sb.append(" style='width:").append(getBounds().width).append("px;height:").append(getBounds().height).append("px;");
		// Platform code 5 lets the DIV scroll (overflow auto); every other platform clips
		// (overflow hidden).
		if(loginEnv.getFormFactor().getPlatform() == 5)
		{
			sb.append("white-space: nowrap;overflow:auto' title=\"").append(title).append("\">");
		}else
		{
			sb.append("white-space: nowrap;overflow:hidden' title=\"").append(title).append("\">");
		}
		// With justification on, the title is written before the input; with it off, it is written
		// after the input (see below).
		if (mModel.getJustification() )
		{
			sb.append("<span class=\"checkboxText\"><nobr>");
    		if( ! isEnabled())
    		{
    			sb.append("<font color=#534741>");
    		}
    		else
    		{
    			sb.append("<font color=#333333>");
    		}
			sb.append(title).append("</font>");
    		sb.append("&nbsp;</nobr></span>");
		}
		// The popup needs a non-modal display, a popup associated with the model, no user opt-out
		// and the system popup switch on.
		boolean isPopupEnabled =  !mFormOwner.isModalDisplay() && mModel.isPopupAssociated() && !loginEnv.isUserPopupDisabled() && loginEnv.isSysPopupEnabled();
		if(isPopupEnabled)
		{
			sb.append("<SPAN id=popup").append(getFullyQualifiedId());
	        sb.append(" >");
	        sb.append("<table><tr>");
	        sb.append("<td valign='top'>");
	        sb.append("<SPAN id=popupImg").append(getFullyQualifiedId()).append(" style=\"vertical-align:top;\">");
	        sb.append("<img src=\"").append(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator.png").toString()).append("\" style=\"position:absolute; left: ").append("0").append(" \" ");
	        sb.append(" onMouseOver=\"this.src='").append(getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/popup_indicator_ovr.png").toString()).append("';\" ");
	        sb.append(" onclick=\"FCHandler.onMouseIsHoveredOnLabel('").append(getFullyQualifiedId()).append("','").append(namespace).append("', event)\"");
	        sb.append(" onmouseout=\"FCHandler.onMouseOutLabel('").append(getFullyQualifiedId()).append("','").append(namespace).append("', event)\";");
	        sb.append(" alt='").append(Util.getBundleString(loginEnv.getBundle(), "JH_MORE", "More...")).append("'/>");
	        sb.append("</SPAN>");
        	sb.append("</td>");   
		}
        // In popup mode the input goes in a second table cell, which is closed together with the
        // table and span at the end.
        if(isPopupEnabled)
        {
            sb.append("<td>");
        }
		sb.append("<INPUT TYPE=radio");
		sb.append(" NAME=").append(getHTMLName());
		sb.append(" VALUE=");
		sb.append(getFullyQualifiedId());
        if( mModel.isSelected())
            sb.append(" checked");
		if(!isEnabled())
	        sb.append(" disabled");
		// The post-on-control flag is passed to the client click handler.
		sb.append(" onClick=\"FCHandler.onClickCtrl(this,").append(getPostOnControlFlag()).append(",'").append(namespace).append("')\"");
		sb.append(" onfocus=\"FCHandler.onFocusCheckboxRadio(this,'").append(namespace).append("')\" onblur=\"FCHandler.onExitCheckboxRadio(this,'").append(namespace).append("')\"");
		// Without the tab stop flag the tab index becomes -1, which takes the input out of the
		// keyboard tab order.
		if(!mModel.getTabStopFlagFromFDA())
		{
		    tab = -1;	
		}
		sb.append(" TABINDEX=");
		sb.append(tab);
		sb.append(" onMouseOver=\"updateHelpCursor('").append(namespace).append("',this)\"");
		// The help handler name is the namespace followed by "hp", and it receives the
		// "rbg"-prefixed id.
		sb.append(" onHelp=\"").append(namespace).append("hp('").append(NAME_PREFIX).append(getFullyQualifiedId()).append("')\"");
		// The "C"-prefixed id is the target of the accessibility label's for attribute.
		sb.append(" ID=C").append(getFullyQualifiedId());
		sb.append(">");
		
		// The hidden label is written only when the user preference enables accessibility mode.
		if( ((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode() )
		{
			sb.append("<LABEL for=\"C");
			sb.append(getFullyQualifiedId());
			sb.append("\" CLASS=\"accessibility\">");
	        // Use the group box title when one is set, else the button title
			if(null != getTitleForRadioButtonInGroupBox())
	        {
				sb.append(getTitleForRadioButtonInGroupBox());
	        }
	        else
	        {
				sb.append(title);
	        }
			sb.append("</LABEL>");
		}
        
        if( ! mModel.getJustification())
        {
            sb.append("<span class=\"checkboxText\"><nobr>");

            if( ! isEnabled())
            {
                sb.append("<font color=#534741>");
            }
            else
            {
                sb.append("<font color=#333333>");
            }
            // Narrow buttons keep leading blanks and use non-breaking spaces, e.g. " A B " becomes
            // "&nbsp;A&nbsp;B".
            if(getBounds().width < MINI_WITH)
            {              
                // Only trailing blanks are stripped here, unlike the trim used above.
                title = Statics.replace(HTMLEncoder.encode(Statics.replace(Statics.stripTrailingBlanks(getTitle()),"&","")), " ", "&nbsp;");
            }
            sb.append(title).append("</font>");
            sb.append("&nbsp;</nobr></span>");
        }
        if(isPopupEnabled)
        {
            sb.append("</td>");
            sb.append("</tr></table>");
            sb.append("</SPAN>");
        }
        sb.append("</DIV>");
        return sb;
	}
	
	@Override
	public void renderHTML32(MafletRequest request, LoginEnvironment loginEnv, PrintWriter out)
	{
		// Uses the same title cleanup as HTML4: trim, remove ampersands, encode.
		String title = HTMLEncoder.encode(Statics.replace(getTitle().trim(),"&",""));
        if( mModel.getJustification())
        {
            if(!isEnabled())
            {
                out.print("<FONT COLOR=#808080>");
            }
            out.print(title);
            if(!isEnabled())
            {
                out.print("</FONT>");
            }
        }
        // An enabled button renders as a radio input; a disabled one renders as an image of its
        // selection state with localized alt text and no event handlers.
        if(isEnabled())
        {
            out.print("<INPUT TYPE=radio");
			out.print(" NAME=");
			out.print(getHTMLName());
            out.print(" VALUE=");
			out.print(getFullyQualifiedId());
            if( mModel.isSelected())
                out.print(" checked");
            // With post-on-control, the click runs ocCheck; without it, markexited.
            if(getPostOnControlFlag())
                out.print(" onClick=\"ocCheck(this)\"");
            else
                out.print(" onClick=\"markexited(this)\"");
			out.print(" onfocus=\"setActiveElement(this)\"");
		}
		else
		{
			out.print("<IMG SRC='");
			if( mModel.isSelected())
				{
				out.print(request.createResourceUrl("/img/radio1.gif").toString());
				out.print("' alt=\"" + Util.getBundleString(loginEnv.getBundle(), "RADIO_BOX_SELECTED_ALT_DESC", "Radio Box Selected") + "\"");
				}
			else
				{
				out.print(request.createResourceUrl("/img/radio0.gif").toString());
				out.print("' alt=\"" + Util.getBundleString(loginEnv.getBundle(), "RADIO_BOX_UNSELECTED_ALT_DESC", "Radio Box Selection Off") + "\"");
				}
			out.print(" NAME=");
			out.print(getHTMLName());
		}
		// Closes whichever tag was opened, the INPUT or the IMG.
		out.print(">");
        if( ! mModel.getJustification() )
        {
            if( ! isEnabled())
            {
                out.print("<FONT COLOR=#808080>");
            }
            out.print(title);
            if( ! isEnabled())
	{
                out.print("</FONT>");
            }
        }
		
	}

	@Override
	public void setTitle(String title)
	{
		super.setTitle( title );
		
		// Secured controls fire no visible-change event when their title changes.
		if (!isSecured() )	
		{
			componentGUIChanged( GUIChangeEvent.CTRL_VISIBLE, null, -2, -100 );
		}
	}

    @Override
    public void renderXML( LoginEnvironment loginEnv, PrintWriter out )
    {
    }

	@Override
	public String getHTMLName()
	{
		// For a form IDObject "12" and a DBRef whose string is "REF", the name is "rbg12_REF".
		return( NAME_PREFIX + mFormOwner.getIDObject() + "_" + mModel.getDBRef().toString() );
	}


	@Override
	public short getTabIndex()
	{
		return( mModel.getTabIndex() );
	}


	@Override
	public void setTabIndex(short nTabIndex)
	{
		mModel.setTabIndex(nTabIndex);
	}

	/**
	 * @param aTitleForRadioButtonInGroupBox - groupbox title
	 */
	
	public void setTitleForRadioButtonInGroupBox(String aTitleForRadioButtonInGroupBox)
	{
		mTitleForRadioButtonInGroupBox = aTitleForRadioButtonInGroupBox;
	}

	/**
	 * This function will return title of the groupbox which associated with this radio button
	 * @return the title of the groupbox
	 */
	public String getTitleForRadioButtonInGroupBox()
	{
		return mTitleForRadioButtonInGroupBox;
	}
	
    @Override
    public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent changeEvent )
    {
        changeEvent.setControlType( getControlType() );
        
        // The control type is set before the inherited preparation runs.
        super.prepareGUIChangeEventDataForDTA( request, changeEvent );
        
        if( changeEvent.getEventType() == GUIChangeEvent.CTRL_DISPLAY_VALUE )
        {
            // Display-value events carry the HTML name, which is shared by every button in the
            // group.
            changeEvent.setHTMLValue( getHTMLName() );
        }
    }


    @Override
    public String getControlType() 
    {
        return "VTRadioButton";
    }	
    
    @Override
    public GUIChangeEvent componentGUIChanged(int changeType, Object nValue, int newX, int newY)
    {
    	GUIChangeEvent event = null;
    	
    	// Only the button whose IDObject equals the new value produces an event; the others return
    	// null.
    	if(changeType == GUIChangeEvent.CTRL_DISPLAY_VALUE )	// value changes are fired only for the button whose id matches the value
    	{
    		if (getIDObject().equals(nValue) )
    		{
    			event = super.componentGUIChanged(changeType, nValue, newX, newY);
    		}
    	}
        else
        {
        	event = super.componentGUIChanged(changeType, nValue, newX, newY);
        }
    	
    	return event;
    }
    
    @Override
    public boolean isDefaultActionOnSubForm()
    {
    	// Radio buttons have neither a default nor a customized action on a subform.
    	return false;
    }
    
    @Override
    public boolean isCustomizedActionOnSubForm()
    {
    	return false;
    }    

    /**
     *  Applies jargon and language text overrides from the control definition.
     *  
     *  @param ctrl - The Control Definition
     */
   @Override
   public void setJargonAndLanguageTextOnControl(IControl ctrl)
   {
	   CommonControlEngine.setJargonAndLanguageTextOnControl(this, ctrl, mFormOwner.getOwClient());
   }

   @Override
   public boolean isRecoverable()
   {
	   // Always reports itself as recoverable.
	   return true;
   }
   
   
   @Override
   public void setPreviewValue(Object nValue)
   {
	   RadioButtonEngine.setPreviewValue(this, mModel, nValue);
   }
   
   @Override
   public String toString()
   {
       StringBuffer sb = new StringBuffer(50);
       sb.append("RadioButton: ").append(getTitle());
       // String.valueOf prints "null" when no model is set instead of failing.
       sb.append(" | ").append(String.valueOf(mModel));
       
       return sb.toString();
   }
   
   @Override
   public boolean isFocusableInTabSwitch() {
		// Tab switching can focus the button only when it is enabled, visible and has the tab stop
		// flag.
		return isEnabled() && isVisible() && mModel.getTabStopFlagFromFDA();
	}
}
