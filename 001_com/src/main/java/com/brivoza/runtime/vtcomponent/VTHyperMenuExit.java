/*
 * Implements a menu or toolbar exit as a component that can nest other exits, forming a tree
 * through mParent and mChildren. The constructor takes visibility, enablement, title and separator
 * settings from a ControlSpec. It calls setTitle before processSysDefinedHotKeys because that
 * method reads the raw title, including its '&' marker, and then replaces it with a stripped
 * version. A click runs through processVirtualEvent, onClick and sysPressButton to ButtonEngine,
 * and only childless exits fire it. renderHTML4 writes the item as an HTML button, and
 * prepareGUIChangeEventDataForDTA fills change events with state, a display title and the
 * second-level ancestor's id.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.ButtonEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.model.JDEHyperMenuExitModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;

public class VTHyperMenuExit extends VTComponent implements IHyperMenuExit 
{  
  /**
   * The public constants below are declared here but not read by this class's own methods.
   */
  public static final String CSS_TOOLBAR_CLASS_ID = "ToolbarText";
  public static final String IMAGE_FOLDER = "/img/";
  public static final int DEFAULT_BUTTON_WIDTH  = 31;
  public static final int DEFAULT_BUTTON_HEIGHT = 31;
  private static final String	CSS_MENU_EXIT_CLASS_ID	 = "MenuExit";
  private static final String NAME_PREFIX              = "hc";
  /***
   * Letters accepted as application defined menu hotkeys
   */
  private static final String APP_DEFINED_MENU_HOTKEYS = "BDLMNPQUXY";
  private JDEHyperMenuExitModel mModel = null;
  private ArrayList             mChildren = null;
  private VTHyperMenuExit       mParent =  null;
  private boolean               mHasMenuSeparator = false;
  /**
   * Stays null when no hotkey applies; getAccCharacter returns it unchanged, so callers must
   * handle null.
   */
  private Character             mHotKeyCharacter =  null;
  /**
   * The two flags are set independently, but one pass of processSysDefinedHotKeys sets at most one
   * of them.
   */
  private boolean               mIsSystemDefinedHotkey = false;
  private boolean               mIsAppDefinedHotkey = false;

  /**
   * Leaves mModel null, so a model must be set, as addChild does, before any model-backed accessor
   * is called.
   */
  public VTHyperMenuExit() 
  {
  }
  
  public VTHyperMenuExit(ControlSpec controlSpec, short renderType) {
    super(controlSpec);
    mModel = new JDEHyperMenuExitModel(controlSpec);

    // renderType chooses where hide and disable come from: for 0 the bVisible and bDisabled bytes,
    // for 1 and 2 different bits of dwFlags. Any other value leaves the defaults in place.
    switch (renderType) 
    {
    case 0:

      if (controlSpec.bVisible == '\0') 
      {
        // This goes through the override below, so it also disables the item and has no effect
        // when the item is secured.
        setVisible(false);
      }
      if (controlSpec.bDisabled != '\0') 
      {
        setEnabled(false);
      }
      break;

    case 1:

      if ((controlSpec.dwFlags & 0x40000L) > 0) 
      {
        setVisible(false);
      }
      if ((controlSpec.dwFlags & 0x1000000L) > 0) 
      {
        setEnabled(false);
      }
      break;

    case 2:

      if ((controlSpec.dwFlags & 0x80000L) > 0) 
      {
        setVisible(false);
      }
      if ((controlSpec.dwFlags & 0x2000000L) > 0) 
      {
        setEnabled(false);
      }
      break;

    default:
      break;    	
    }

    String title = "";
    int counter = 0;
    // Keep only the text before the first tab
    if ((counter = controlSpec.szText.indexOf('\t')) != -1) {
      title = controlSpec.szText.substring(0, counter);
    } else {
      title = controlSpec.szText;
    }
    setTitle(title);
    processSysDefinedHotKeys();
    // The separator flag comes from a single dwStyle bit, independent of renderType.
    mHasMenuSeparator = ((controlSpec.dwStyle & 0x10L) > 0);
  }

  /**
   * Compares the title with '&' removed and trimmed against eight fixed captions and assigns their
   * fixed lowercase keys. Cancel and Close share 'l', and Find also sets mIsDefaultFind. Only when
   * none match and the model enables hotkeys does it take the letter after the first '&': for
   * "E&xit", 'x' is in the list, so the key is 'x' and the item counts as app-defined. Either way
   * mTitle ends up as the stripped text.
   */
  public void processSysDefinedHotKeys() 
  {
    String stripped = Statics.TrimEscapeChar(mTitle, '&');
    if (stripped != null) 
    {
      stripped =  stripped.trim();
    }

    // equalsIgnoreCase returns false for a null argument, so a null stripped title falls through
    // to the app-defined branch.
    if("Find".equalsIgnoreCase(stripped))
    {
      mHotKeyCharacter = new Character('i');
      mIsSystemDefinedHotkey =  true;
      mIsDefaultFind =          true;
    } 
    else if("Select".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('s');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("OK".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('o');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("Cancel".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('l');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("Close".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('l');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("Add".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('a');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("Delete".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('d');
      mIsSystemDefinedHotkey =  true;
    } 
    else if("Copy".equalsIgnoreCase(stripped)) 
    {
      mHotKeyCharacter = new Character('y');
      mIsSystemDefinedHotkey =  true;
    } 
     else if( isHotKeyEnable() )
    {
      int index = mTitle.indexOf("&");
      if(   ( index     != -1           ) && 
		        ( index + 1 < mTitle.length() ) &&
		        ( APP_DEFINED_MENU_HOTKEYS.indexOf( Character.toUpperCase(mTitle.charAt(index + 1)) ) != -1) )
      {
        mHotKeyCharacter = new Character( Character.toLowerCase(mTitle.charAt(index + 1)) );
        mIsAppDefinedHotkey = true;
      }
    }
    // Because the title is overwritten, calling this method a second time finds no '&' and cannot
    // detect an app-defined key again.
    mTitle = stripped;
  }

	/**
	 * Sets only the character and leaves both hotkey-type flags as they are.
	 */
	public void setHotkeyCharecter(char c)
    {
	  mHotKeyCharacter = new Character(c);
	}
	
  public void setIDObject(Object obj) 
  {
    mModel.setIDObject(obj);
  }

  public Object getIDObject() 
  {
    return mModel.getIDObject();
  }

  public void onClick() 
  {
    // Passes the fixed command value -2 to sysPressButton.
    sysPressButton(-2);
  }

  public void setModel(JDEHyperMenuExitModel model) 
  {
    this.mModel = model;
  }

  public JDEHyperMenuExitModel getModel() 
  {
    return mModel;
  }

  public void setInToolBar(boolean isInToolBar) 
  {
    mModel.setInToolBar(isInToolBar);
  }

  public boolean isInToolBar() 
  {
    return mModel.isInToolBar();
  }
  
  public boolean isHotKeyEnable()
    {
        return mModel.isHotKeyEnabled();
    }

  /**
   * Returns 0 until a first insert creates the list.
   */
  public int getChildCount() 
  {
    int count = 0;
    if (mChildren == null) 
    {
      return count;
    }
    return mChildren.size();
  }

  /**
   * The parameter is a list index, not a count. The method returns null when no children exist.
   */
  public IHyperMenuExit getChildAt(int childCount)  
  {
    IHyperMenuExit menuExit = null;
    if (mChildren == null) 
    {
      return menuExit;
    }
    return ((IHyperMenuExit)mChildren.get(childCount));
  }

  public VTHyperMenuExit getParent()
  {
    return mParent;
  }

  /**
   * depth is the list position passed to ArrayList.add, so it must be between 0 and the current
   * child count or the add throws. The method also sets the child's parent link.
   */
  public void insert(VTHyperMenuExit child, int depth) 
  {
    child.setParent(this);
    if (mChildren == null) 
    {
      mChildren = new ArrayList();
    }
    mChildren.add(depth, child);
  }
  
  public void insert(VTHyperMenuExit child) 
  {
    child.setParent(this);
    if (mChildren == null) 
    {
      mChildren = new ArrayList();
    }
    mChildren.add(child);
  }

    /**
     * Builds the child with a fresh default model and the given id, command and title, and appends
     * it at the end. formOwner must be a VTForm, or the cast throws.
     */
    public void addChild(String title, String commandID, Long idObject, String fullyQualifiedId, IForm formOwner) 
  {
    VTHyperMenuExit child = new VTHyperMenuExit();
    child.setModel(new JDEHyperMenuExitModel());
    child.setIDObject(idObject);
    child.setFullyQualifiedId(fullyQualifiedId);
    child.setActionCommand(commandID);
    child.setTitle(title);
    child.setFormOwner((VTForm)formOwner);
    insert(child, getChildCount());
  }

  protected void setParent(VTHyperMenuExit parent) 
  {
    this.mParent = parent;
  }

  /**
   * Removes by list position and expects children to exist, and it does not clear the removed
   * child's parent link.
   */
  public void remove(int childCount)
  {
    mChildren.remove(childCount);
  }

  public void setHasMenuSeparator(boolean hasMenuSeparator) 
  {
    this.mHasMenuSeparator = hasMenuSeparator;
  }

  public boolean hasMenuSeparator() 
  {
    return mHasMenuSeparator;
  }

  /**
   * Only the click operation is handled, other operations are ignored.
   */
  public boolean processVirtualEvent(VTEvent event) 
  {
    // Only operation code 4 triggers a click. Every event is reported as handled by returning
    // true.
    int eventType = event.getOperation();

    if (eventType == 4) 
    {
      onClick();
    }
    return true;
  }

  public void sysPressButton(int evenCommand) 
  {
    // The focused control is read before setFocused runs, so it still refers to the previous
    // holder of focus.
    VTComponent focusedControl = mFormOwner.getFocusManager().getCurrentFocusedControl();
    /*
     * Remove the focus from the previously focused control of this form
     */
    setFocused();
    // Focus is cleared only when the previous control belongs to the same form, which leaves focus
    // in other forms untouched.
    if (focusedControl != null && getFormOwner() == focusedControl.getFormOwner()) 
    {
      focusedControl.setFocused(false);
    }

    /*
     * Only a menu exit without children (submenu) fires the event
     */
    if (getChildCount() == 0) 
    {
      ButtonEngine.onClick(this, evenCommand);
    }
  }

  /**
   * RenderHTML 4
   */
  public void renderHTML4(MafletRequest req, LoginEnvironment portalEnv, java.io.PrintWriter out) 
  {
    // tabIndex is -1 on both branches, so the button is always written with TABINDEX=-1.
    int tabIndex = -1;

    out.print("<INPUT TYPE=button ");

    /*
     * Class
     */
    out.print("class=");
    out.print(CSS_MENU_EXIT_CLASS_ID);

    /*
     * Value
     */
    out.print(" VALUE=\"");
    // Any remaining '&' is removed and the text is HTML-encoded before it goes into the quoted
    // VALUE attribute.
    out.print(HTMLEncoder.encode(Statics.replace(getTitle(), "&", "")));
    out.print("\"");

    // Enable & Disable
    if (isEnabled() == false) 
    {
      out.print("disabled ");
      tabIndex = -1;
    } 
    else 
    {
      // An enabled button posts its fully qualified id through the client's JavaScript namespace.
      // A disabled one gets no handler at all.
      out.print("onClick=JDEDTAFactory.getInstance('" + ((OWVirtual)mFormOwner.getOwClient()).getNamespace() + "').post('");
      out.print(getFullyQualifiedId());
      out.print("') ");
    }

    //Size of the button
    out.print("STYLE=\"WIDTH:");
    // Width and height come from the component bounds, not from the default button size constants.
    out.print(getBounds().width);
    out.print("px ; HEIGHT:");
    out.print(getBounds().height);

    out.print("px ;\" ");

    out.print("TABINDEX=");
    out.print(tabIndex);


    out.print(">");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest req, LoginEnvironment portalEnv, java.io.PrintWriter out) 
  {
  }

  public void renderXML(LoginEnvironment portalEnv, java.io.PrintWriter out) {
  }

  /**
   * Gives "hc_" followed by the action command, for example "hc_7" for command "7".
   * getParentMenuID builds its ids from this name.
   */
  public String getHTMLName() 
  {
    StringBuffer sb = new StringBuffer(16);

    sb.append(NAME_PREFIX);
    sb.append("_");
    sb.append(getActionCommand());
    return sb.toString();
  }

  /**
   * Delegates to Util with the current title and hotkey character, passing true as the last flag.
   * getHotkeyEnabledTitle uses the result for app-defined items.
   */
  public String getTitleWithBoldAccKey() 
  {
    return Util.convertToTitleWithHotkeyUnderscore(this.mTitle, getAccCharacter(), true);
  }
  /**
   * @return the mHotKeyCharacter
   */
  public Character getAccCharacter()
  {
	return mHotKeyCharacter;
  }
	/**
	 * @return the mIsSystemDefinedHotkey
	 */
	public boolean isSystemDefinedHotkeyButton()
	{
		return mIsSystemDefinedHotkey;
	}
	/**
	 * @return the mIsAppDefinedHotkey
	 */
	public boolean isAppDefinedHotkeyButton()
	{
		return mIsAppDefinedHotkey;
	}

    /**
     * A secured item ignores this call completely. Otherwise the same value drives both visibility
     * and enablement, so hiding also disables and showing also enables.
     */
    public void setVisible(boolean isVisible)
    {
        //Button will be visible & enable only if it is not secured
        if (!isSecured())
        {
            super.setVisible(isVisible);
            super.setEnabled(isVisible);
        }
    }

    public boolean containsChild( VTHyperMenuExit menuExit )
        {
        // Expects the child list to exist. It matches by equals, which is identity unless a
        // superclass overrides it.
        return mChildren.contains( menuExit );
        }
        
        public void prepareGUIChangeEventDataForDTA( MafletRequest  request, GUIChangeEvent guiEvent )
        {
            // Only the enable and visible event types get an HTML value, and a hidden item is
            // written as an empty string rather than "false". The title and parent id extras are
            // added for every type.
            int     eventType = guiEvent.getEventType();
    
            guiEvent.setControlType( getControlType() );
            
            switch( eventType )
            {
                case GUIChangeEvent.CTRL_ENABLE_DISABLE:
                    String  enabledStr;
                    if(isEnabled())
                    {
                        enabledStr = "true";
                    }
                    else
                    {
                        enabledStr = "false";
                    }
                    guiEvent.setHTMLValue( enabledStr );
                    break;
                    
                case GUIChangeEvent.CTRL_VISIBLE:
                    String  visibleStr;
                    if( isVisible() )
                    {
                        visibleStr = "true";
                    }
                    else
                    {
                        visibleStr = "";
                    }
                    guiEvent.setHTMLValue( visibleStr );
                    break;
                    
                default:
                    break;
            }
    
            guiEvent.setExtraParameter("MENUTITLEKEY", getHotkeyEnabledTitle() );
            guiEvent.setExtraParameter("PARENTMENUIDKEY", getParentMenuID() );
        }

		/**
		 * This method is used for converting the actual menu title to hotkey enabled menu title
		 * 
		 * @return String menuTitle
		 **/
        private String getHotkeyEnabledTitle()
        {
            String title = getTitle();//This is title without '&'
            
            if(title == null)
                return  null;
            
            //need to change the menuTitle, if needed
            if( ( getAccCharacter() != null ) && isAppDefinedHotkeyButton()  )
            {
                StringBuffer buf =  new StringBuffer( 50 );
                buf.append( getTitleWithBoldAccKey() );
                buf.append( "&nbsp;&nbsp;&nbsp;" );
                
                String hkString = Util.getBundleString( this.getFormOwner().getOwClient().getBundle(),
                                                        "JH_APPDEFINED_TOOLTIP",
                                                        "Ctrl + Shift + " );
                buf.append( "(" + hkString );
                buf.append( Character.toUpperCase(getAccCharacter().charValue() ) );
                buf.append( ")" );
                return  buf.toString();
            }
            else
            {
                // System-defined or unset hotkeys get the plain title, HTML-encoded, with no key
                // hint.
                return HTMLEncoder.encode( title );
            }
        }

        public String getControlType()
        {
            return  "VTHyperMenuExit";
        }
        
        /**
         * Climbs from the direct parent until it reaches the ancestor whose parent is the form's
         * root menu exit. For root, then A, then B, then this item, it starts at B and stops at A,
         * giving "HE" plus A's fully qualified id plus A's HTML name. If the walk runs past the
         * top without meeting such an ancestor, the result is an empty string.
         */
        private String getParentMenuID()
        {
            IHyperMenuExit rootItem = mFormOwner.getRootMenuExit();
            VTHyperMenuExit controlAtLevelTwo =  this.mParent;
            
            while ( ( controlAtLevelTwo != null ) && ( controlAtLevelTwo.getParent() != rootItem ) )                             
            {
                controlAtLevelTwo =  controlAtLevelTwo.getParent();
            }
            
            String parentMenuID = "";
            if ( null != controlAtLevelTwo )
            {
                parentMenuID = "HE" + controlAtLevelTwo.getFullyQualifiedId() + controlAtLevelTwo.getHTMLName();                    
            }
            return parentMenuID;
        }

		public boolean isDefaultActionOnSubForm() {
			return false;
		}
		
		public boolean isDisableOnUnderForm() {
			return false;
		}
		
		public boolean isCustomizedActionOnSubForm() {
			return false;
		}

	/**
	 * Joins the model id when a model exists, then title, separator flag, hotkey and, when
	 * present, the children, with " | " between the parts.
	 */
	public String toString() 
	  {
	    StringBuffer sb = new StringBuffer(286);
	    
	    if(   (null != mModel)  )
	    {
	    	sb.append( String.valueOf( mModel.getIDObject() ) );
	    	sb.append(" | ");
	    }	    
	    sb.append(getTitle());
	    sb.append(" | ");
	    sb.append(mHasMenuSeparator);
	    sb.append(" | ");
	    sb.append(mHotKeyCharacter);

	    if(   (null != mChildren) &&
	    	  (!mChildren.isEmpty()) )
	    {
	    	sb.append(" | ");
			sb.append(Statics.toBarredString( mChildren ) );
	    }	    
	    
	    return sb.toString();	    
	  }
	  
	  /**
	   * Matches the current title case-insensitively against the eight system captions and swaps
	   * in the bundle text, falling back to the English caption. The localized text has '&'
	   * removed. Any other title is replaced by vthme's title as it is, without stripping.
	   */
	  public void setLanguageText(VTHyperMenuExit vthme )
	  {
		  String  title = mTitle;
		  boolean langFound = true;	  
	    
		  // This compares mTitle as stored, so it relies on processSysDefinedHotKeys having
		  // already removed '&' and whitespace.
		  if( "Find".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_FIND", "Find" );
		  }
		  else if( "Select".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_SELECT", "Select" );
		  }
		  else if( "OK".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_OK", "OK" );
		  }
		  else if( "Cancel".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_CANCEL", "Cancel" );
		  }
		  else if( "Close".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_CLOSE", "Close" );
		  }
		  else if( "Add".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_ADD", "Add" );
		  }
		  else if( "Delete".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_DELETE", "Delete" );
		  }
		  else if( "Copy".equalsIgnoreCase( mTitle ) )
		  {
		  	title = Util.getBundleString( getFormOwner().getOwClient().getBundle(), "JH_SYS_BUTTON_COPY", "Copy" );
		  }
		  else
		  {
			title = vthme.getTitle();
			langFound = false;
		  }
		  if( langFound )
		  {
		    title = Statics.replace( title, "&", "" );
		  }
		  setTitle( title );
	  }
}
