package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.ButtonEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.JDEButtonModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * VTButton is the button component used in the JDE runtime.  It handles
 * hotkeys, click events and the HTML rendering of the button.
 */
public class VTButton extends VTComponent implements IButton
{
	//--------------------
	// Constant data members
	//--------------------
	private static final String BUTTON_CLASS = "button";     // This is used for the CLASS of the buttons
	/**
	 * A title without a system-defined hotkey gets one only if the character after its first '&'
	 * is one of these letters, compared in upper case. For example "&Print" gives 'p', while
	 * "&Record" gives none.
	 */
	private static final String APP_DEFINED_HOTKEYS = "BDLMNPQUXY";
	
	/**
	 * The hotkey character for this button.  Null, if there is no hotkey.
	 */
	private Character mHotkeyCharacter       = null;
	
	/**
	 * A flag that indicates whether or not this button has a "system-defined"
	 * hotkey.  That is, one of the standard button titles (such as Find, Select,
	 * OK, Cancel, etc) so custom processing should be done.
	 */
	private boolean mIsSystemDefinedHotkey = false;

	//
	// Default properties
	//
	protected JDEButtonModel mModel = null;
// ------------------------------------------------------------------------
// Constructors and static initializers
// ------------------------------------------------------------------------
	public VTButton(){
	}
	/**
	 * Constructs a button
	 * The actual "text" of the buttons (i.e. "OK", "Cancel", etc.) needs to be
	 * set before the button can be rendered correctly.
	 */
	public VTButton(ControlSpec spec, String pText)
	{
		super(spec);
		
		//
		// determine hotkey for button
		//
		processHotkeyCharacter();
		mModel = new JDEButtonModel(spec);
		// The action command is separate from the title. onClick and the renderers compare it with
		// "Find" and "Delete".
		this.setActionCommand(pText);
	}

	
	//attributes in JDEButton
	/**
	 * Sets the object ID
	 */
	public void setIDObject(Object pObject)
	{
		this.mModel.setIDObject(pObject);
	}

	/**
	 * Returns the object ID
	 */
	public Object getIDObject()
	{
		return this.mModel.getIDObject();
	}

	/**
	 * Sets the ControlOption of this button
	 */
	public void setControlOption(int pControlOption)
	{
		//
		// reset the control option
		//
		this.mModel.setControlOption(pControlOption);
	}
	
	/**
	 * Returns the integer ControlOption for this button
	 */
	public int getControlOption()
	{
		return this.mModel.getControlOption();
	}
	
// ------------------------------------------------------------------------
// Methods inherited from VTComponent
// ------------------------------------------------------------------------
	/**
	 * onClick is invoked by virtual input to process a click
	 *   on the button control and passes it to the button engine.
	 */
	public void onClick()
	{
		// A hidden Find button takes focus through the focus manager directly. The previous
		// control loses focus only when it belongs to the same form.
		if(("Find".equals(getActionCommand()) && !isVisible()))
		{
			// Remove previous focus
            VTFocusManager focusManager = mFormOwner.getFocusManager();
            VTComponent oldFocus = focusManager.getCurrentFocusedControl();
            try
            {
                focusManager.setFocus(this, true);
            }
            catch(Exception ex)
            {
                // A failure to move focus is only logged, so the click still reaches the button
                // engine below.
                String msg = "VTComponent.setFocused caught an exception to the control : " + getFullyQualifiedId(); //NLS exempt

                sE1Logger.warn(5, msg, null, null, ex);
            }
            if(oldFocus != null && mFormOwner == oldFocus.getFormOwner())
                oldFocus.setFocused(false);
		}
		else
		{
			setFocused();
		}
		// A click from the browser always passes -2 as the action id. sysPressButton passes the
		// caller's id instead.
		ButtonEngine.onClick(this, -2);
	}	

// ------------------------------------------------------------------------
// Methods implemented by IButton
// ------------------------------------------------------------------------
	/**
	 * @param model the object containing the data and structure of the button
	 */
	public void setModel(JDEButtonModel model)
	{
		this.mModel = model;
	}

	/**
	 * getModel
	 * 
	 * @return the button model
	 */
	public JDEButtonModel getModel()
	{
		return this.mModel;
	}
	
	/**
	 * processVirtualEvent
	 * 
	 * @param evt
	 * @return always true
	 */
	public boolean processVirtualEvent(VTEvent evt)
	{
		// Operation 4 is a click and 10 is a focus request. Every other operation is ignored, yet
		// it is still reported as handled.
		switch(evt.getOperation())
		{
			case 4: onClick();
				break;

			case 10: setFocused();
				break;
		
			default:
		}
		
		return true;
	}
	
	/*
	 * Presses the button with the given action id through the button engine.
	 */
	public void sysPressButton(int pActionID)
	{
		ButtonEngine.onClick(this, pActionID);
	}

	/**
	 * renderHTML4
	 * Writes the HTML for this button.
	 */
	public void renderHTML4(MafletRequest request, final LoginEnvironment loginEnv, PrintWriter out)
	{
		StringBuffer buff = new StringBuffer(286);

		String namespace = ((OWVirtual)mFormOwner.getOwClient()).getNamespace();
		long tabIndex = mModel.getTabIndex();
		String oc = " onClick=";
		String oclick = "\"oc('";

		// In autotesting mode the button is an <INPUT TYPE=button> with the title in VALUE, not a
		// <BUTTON> element. The hotkey underline further down is then skipped.
		boolean autoTesting =
			"true".equalsIgnoreCase(
				JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		//
		// Remove the ampersand from the title and HTML-encode it.
		//
		String title = Statics.replace(getTitle(), "&", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String cleanedTitle = HTMLEncoder.encode(title);

		if(autoTesting)
		{
			buff.append("<INPUT TYPE=button");
			buff.append(" NAME=");
			buff.append(getHTMLName());
			buff.append(" VALUE=");
			buff.append("\"");
			buff.append(cleanedTitle);
			buff.append("\"");
				
		}
		else
		{		
			buff.append("<BUTTON NAME=");
			buff.append(getHTMLName());
		}
		

		
		buff.append(" ID=C").append(getFullyQualifiedId());

		// In accessibility mode the title attribute repeats the title. When the button is enabled
		// and has a hotkey, the keystroke is appended, for example title="Find (Ctrl+Alt+I)". An
		// empty or null title emits neither alt nor title.
		if(((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode())
		{
			if(getTitle() != null && getTitle().length() > 0)
			{
				buff.append(" alt=\"")
					.append(HTMLEncoder.encode(getTitle()))
					.append("\"");
					
				buff.append(" title=\"")
					.append(HTMLEncoder.encode(getTitle()));
				
				if(isEnabled())
				{
					if(null != getHotkeyCharacter())
					{
						//Format for Accessibility mode would be,
						//title="Find (Ctrl+Alt+I)
						buff.append(" ").append("(Ctrl+");
						// System-defined hotkeys use Ctrl+Alt and application hotkeys use
						// Ctrl+Shift. For example, an application title "&Print" yields
						// "Ctrl+Shift+P".
						if(isSystemDefinedHotkeyButton())
							buff.append("Alt+");
						else
							buff.append("Shift+");
						
						buff.append(Character.toUpperCase(getHotkeyCharacter().charValue()));
						buff.append(")");
					}
				}
				
				buff.append("\"");
			}
		}
		else
		{
			// Outside accessibility mode the keystroke hint is written whether or not the button
			// is enabled.
			if(getHotkeyCharacter() != null)
			{
				//Format for non accessibility mode would be,
				//title="Ctrl+Alt+I"
				buff.append(" title=\"Ctrl+");
				if(isSystemDefinedHotkeyButton())
					buff.append("Alt+");
				else
					buff.append("Shift+");
				
				buff.append(Character.toUpperCase(getHotkeyCharacter().charValue()));
				buff.append("\"");
			}
		}

		buff.append(" CLASS=").append(BUTTON_CLASS);

		if(isEnabled())
		{
			// The default Delete button on a subform calls del(...) instead of oc(...).
			if("Delete".equals(getActionCommand()) && isDefaultActionOnSubForm())
				{
				oclick = "\"del('";
				oc = " onClick=";
				}	
			
			
			buff.append(oc).append(oclick);
			
			// On platforms 3 and 4 the handler receives only the control id, as oc('id').
			// Elsewhere it receives the namespace first, as oc('ns', 'id').
			if(loginEnv.getFormFactor().getPlatform() != 4 &&
					loginEnv.getFormFactor().getPlatform() != 3){
	
				buff.append(namespace);
				buff.append("', '");
			}
			
			buff.append(getFullyQualifiedId());
			
			// Init script handlers
			buff.append("')\" onBlur=\"FCHandler.onExitButton(this)\" ");
			buff.append("onmouseover=\"FCHandler.onMouseOverButton(this)\" ");
			buff.append("onmouseout=\"FCHandler.onMouseOutButton(this)\" ");
			buff.append("onmousedown=\"FCHandler.onMouseDownButton(this)\" ");
			buff.append("onmouseup=\"FCHandler.onMouseUpButton(this)\" ");
			buff.append("onfocus=\"FCHandler.onFocusByCtrlId('").append(getFullyQualifiedId()).append("','").append(namespace).append("')\" ");
		}
		else
		{
			//special value for the disabled content.
			buff.append("dis ");		
			// A disabled button has no script handlers and is removed from the tab order.
			buff.append(" disabled ");

			// disabled object may not be tabbable
			tabIndex = -1;
		}
		
		// When the FDA tab-stop flag is cleared, the tab index is -1 even for an enabled button.
		if (!mModel.getTabStopFlagFromFDA())
			tabIndex = -1;
			
		buff.append(" STYLE='WIDTH:");
		buff.append(getBounds().width);
		buff.append("px; HEIGHT:");
		
		// Heights below 20px are raised to 20. For example, a bounds height of 14 renders as
		// HEIGHT:20px.
		int minHeight = 20;
		int boundsHeight = getBounds().height;
		if (boundsHeight < minHeight)
			boundsHeight = minHeight;
		buff.append(boundsHeight);
		buff.append("px;'");
		
		buff.append(" TABINDEX=").append(tabIndex).append(">");
		
		if(!autoTesting)
		{
			//
			// Underline the hotkey character in the title, if there is one.
			//
			if(mHotkeyCharacter != null)
				cleanedTitle = Util.convertToTitleWithHotkeyUnderscore(title, mHotkeyCharacter, true);
				
			buff.append(cleanedTitle);
			buff.append("</BUTTON>");
		}
		
		// The whole tag goes out in one print, so nothing is written if building it throws.
		out.print(buff);

		// renderHTML32 does not make this call.
		this.renderCreateCompositeNode();
	}
	
	/**
	 * The HTML 3.2 form is always an <INPUT> element. It has no hotkey hint, no namespace
	 * argument, no mouse handlers and no FDA tab-stop check.
	 */
	public void renderHTML32(MafletRequest request, final LoginEnvironment loginEnv, PrintWriter out)
	{
		StringBuffer buff = new StringBuffer(286);
		
		long tabIndex = mModel.getTabIndex();
		
		buff.append("<INPUT TYPE=button");
		buff.append(" NAME=");
		buff.append(getHTMLName());
		buff.append(" VALUE=");
		buff.append("\"");
		buff.append(HTMLEncoder.encode(Statics.replace(getTitle(), "&", ""))); //$NON-NLS-1$ //$NON-NLS-2$
		buff.append("\"");
		
		buff.append(" ID=C").append(getFullyQualifiedId());
				
		if(isEnabled())
		{
			String oclick = "\"oc('";

			if("Delete".equals(getActionCommand()) && isDefaultActionOnSubForm())
				oclick = "\"del('";
				
			buff.append(" onClick=").append(oclick);
			buff.append(getFullyQualifiedId());
			buff.append("')\"");
			//
			// Init script handlers
			buff.append(" onfocus=\"setActiveElement(this)\"");
		}
		else
		{
			//special value for the disabled content.
			
			buff.append(" disabled ");
			// disabled object may not be tabbable
			tabIndex = -1;
		}
		
		buff.append(" CLASS=").append(BUTTON_CLASS);
		buff.append(" STYLE='WIDTH:");
		buff.append(getBounds().width);
		buff.append("px; HEIGHT:");

		int minHeight = 20;
		int boundsHeight = getBounds().height;
		if (boundsHeight < minHeight)
			boundsHeight = minHeight;
		buff.append(boundsHeight);
		buff.append("px;'");
		
		buff.append(" TABINDEX=").append(tabIndex).append(">");
		
		out.print(buff);
	}

	public void renderXML(final LoginEnvironment loginEnv, PrintWriter out)
	{
	}
	
	/**
	 * get FDA tabindex from JDEButtonModel
	 */
	public short getTabIndex()
	{
		return mModel.getTabIndex();
	}
	
	/**
	 * set FDA tabindex in JDEButtonModel
	 * @param data a short number.
	 */
	public void setTabIndex(short data)
	{
		mModel.setTabIndex(data);
	}

	/**
	 * getHTMLName
	 * 
	 * @return the fully qualified id as a string
	 */
	public String getHTMLName()
	{
		return getFullyQualifiedId().toString();
	}
 
	/**
	 * 
	 * @see com.brivoza.runtime.interfac.IComponent#getControlType()
	 */
	public String getControlType()
	{
        return "VTButton"; //NLS exempt
	}
	
	/**
	 * 
	 * @return whether the button carries the default action on a subform
	 */
	public boolean isDefaultActionOnSubForm()
	{
		return mModel.isDefaultActionOnSubForm();
	}
	
	public boolean isCustomizedActionOnSubForm()
	{
		return mModel.isCustomizedActionOnSubForm();
	}
	
	/**
	 * Overriding the base class: system-defined buttons get their title from the
	 * language bundle, other buttons take the title of the given control.
	 */
	public void setJargonAndLanguageTextOnControl(IControl pControl)
	{
		// A null control leaves the title unchanged. A non-system button keeps its title when the
		// control's title is null or empty.
		if(pControl != null)
		{
			if(isSystemDefinedHotkeyButton())
				setSysButtonLanguageTextFromBundle();
			else
			{
				String text = pControl.getTitle();
				if (text != null && text.length() != 0)
					setTitle(text);
			}
		}
	}
	
	/**
	 * Loads the bundled (possibly translated) title for system (hot-keyed) buttons
	 * and sets it, without ampersands, as the button title.
	 */
	private void setSysButtonLanguageTextFromBundle()
	{
		// Matching ignores case. A title outside this list is kept and only has its ampersands
		// removed before setTitle.
		String title = mTitle;
		if("Find".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_FIND", "Find"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Select".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SELECT", "Select"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("OK".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_OK", "OK"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Cancel".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_CANCEL", "Cancel"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Close".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_CLOSE", "Close"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Add".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_ADD", "Add"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Delete".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_DELETE", "Delete"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save and Close".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVEANDCLOSE", "Save and Close"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save and Add New".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVEANDADDNEW", "Save and Add New"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save and Continue".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVEANDCONTINUE", "Save and Continue"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save for Later".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVEFORLATER", "Save for Later"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save Changes".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVECHANGES", "Save Changes"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Save".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SAVE", "Save"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Copy".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_COPY", "Copy"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Submit".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SUBMIT", "Submit"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Assign".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_ASSIGN", "Assign"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Remove".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_REMOVE", "Remove"); //$NON-NLS-1$ //$NON-NLS-2$
		else if("Undo Changes".equalsIgnoreCase(mTitle)) //$NON-NLS-1$
			title = Util.getBundleString(getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_UNDOCHANGES", "Undo Changes"); //$NON-NLS-1$ //$NON-NLS-2$
				
		// setTitle also raises GUI change 108 unless the button is secured.
		setTitle(Statics.replace(title, "&", ""));
	}
	
    /**
    * toString method: creates a String representation of the object
    * @return the String representation
    */
	public String toString()
	{
		StringBuffer buff = new StringBuffer(40).append("Button: ");

		buff.append(getTitle());
		buff.append(" | ");
		// String.valueOf prints "null" when no model is set.
		buff.append(String.valueOf(mModel));

		return buff.toString();
	}
	
	/**
	 * The flag is calculated once, at construction time.
	 * @return TRUE if the button has a "system-defined" hotkey
	 */
	public boolean isSystemDefinedHotkeyButton()
	{
		return mIsSystemDefinedHotkey;
	}
	
	/**
	 * Note that getting the hotkey character is distinct from "is system defined", since
	 * an application-defined title can carry a hotkey as well
	 * @return the hotkey character for this button.  Null, if there is no hotkey.
	 */
	public Character getHotkeyCharacter()
	{
		return this.mHotkeyCharacter;
	}
	
	/**
	 * Determines the hotkey character from the title and strips the mnemonic
	 * character(s) from the title.
	 */
	private void processHotkeyCharacter()
	{
		// The comparisons below ignore case and surrounding whitespace. A null title skips the
		// trim.
		String pTitle = Statics.TrimEscapeChar(this.mTitle, '&');
		
		if(pTitle != null)
			pTitle = pTitle.trim();

		if("Find".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('i');
			mIsSystemDefinedHotkey = true;
			// Only Find marks the button as the default find button.
			this.mIsDefaultFind = true;
		}
		else if("Select".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('s');
			mIsSystemDefinedHotkey = true;
		}
		else if("OK".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('o');
			mIsSystemDefinedHotkey = true;
		}
		else if("Cancel".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			// Hotkeys may repeat across titles. Cancel and Close share 'l'; OK, Save and Close and
			// Submit share 'o'; Save and Save Changes share 'v'.
			mHotkeyCharacter = new Character('l');
			mIsSystemDefinedHotkey = true;
		}
		else if("Close".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('l');
			mIsSystemDefinedHotkey = true;
		}
		else if("Add".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('a');
			mIsSystemDefinedHotkey = true;
		}
		else if("Delete".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('d');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save and Close".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('o');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save and Add New".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('n');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save and Continue".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('e');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save for Later".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('b');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save Changes".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('v');
			mIsSystemDefinedHotkey = true;
		}
		else if("Save".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('v');
			mIsSystemDefinedHotkey = true;
		}
		else if("Submit".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('o');
			mIsSystemDefinedHotkey = true;
		}
		else if("Assign".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('g');
			mIsSystemDefinedHotkey = true;
		}
		else if("Remove".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('m');
			mIsSystemDefinedHotkey = true;
		}
		else if("Copy".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
		{
			mHotkeyCharacter = new Character('y');
			mIsSystemDefinedHotkey = true;
		}
        else if("Undo Changes".equalsIgnoreCase(pTitle)) //$NON-NLS-1$
        {
            mHotkeyCharacter = new Character('u');
            mIsSystemDefinedHotkey = true;
        }
		else
		{
			// This reads the raw mTitle, before it is replaced below, and looks only at the first
			// '&'. A trailing '&' or "&&" yields no hotkey. The character is stored in lower case,
			// and the button is not marked system-defined.
			int indx = this.mTitle == null ? -1 : this.mTitle.indexOf("&"); //$NON-NLS-1$
			
			if(indx != -1 && indx+1 < this.mTitle.length())
			{
				if(VTButton.APP_DEFINED_HOTKEYS.indexOf(Character.toUpperCase(this.mTitle.charAt(indx+1))) != -1)
					mHotkeyCharacter = new Character(Character.toLowerCase(this.mTitle.charAt(indx+1)));
			}
		}
		
		//
		// Also, resolve the title to strip away the mnemonic character(s)
		//
		this.mTitle = pTitle;
	}
	
	/**
	 * Returns true if the control is enabled, visible and a tab stop
	 */
	public boolean isFocusableInTabSwitch()
	{
		// The FDA tab-stop flag excludes the button here, as it does in the rendered TABINDEX.
		return (isEnabled() && isVisible() && mModel.getTabStopFlagFromFDA());
	}

	public void setTitle(String title) 
	{
    	super.setTitle(title);
    	// A secured button updates its title without raising a GUI change.
    	if(!isSecured())
    	{
    		componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
    	}
	}
}
