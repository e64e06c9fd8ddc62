package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.databrowser.engine.IFormGenEngine;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.model.SelectSearchModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTSelectSearch;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.util.exception.FatalError;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class VTForm extends VTContainer
	implements IForm, IDebuggable, IApplicationStackObject, Serializable 
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());	// Logger
	
	protected FormModel mModel;
	protected transient FormEngine mEngine; 
	
	protected VTHyperMenuExit mRootMenuExit; 	// Root menu
	protected String mFooterMenu = null;		// Additional txt field in the footer of form
	protected Vector mFooterMenuItems;			// Additional function keys in the footer of form
	
	private ITextSearch mTextSearch = null;
	private UserPreference mUserPreferenceClone;
	
	/**
	 * Transient fields are not restored by deserialization and the initializers here do not run
	 * then. They come back as null, 0 or false, so mScript is null and the -1 defaults read as 0.
	 */
	private transient StringBuffer mScript = new StringBuffer();
	private transient int mScrollPositionX = 0;
	private transient int mScrollPositionY = 0;
	private transient boolean mIsUnderForm = false;
	private transient String mMinTabIdxElement = null;
	private transient String mMaxTabIdxElement = null;
	private transient short mMinTabIndex = -1;
	private transient short mMaxTabIndex = -1;
	
	private transient int mERRowForChildMappingLink = -1; // Used for Linking Parent's Grid with Child's Grid
	
	private transient HashSet mDirectSubFormIdSetForGUISuppress = null;
	private transient int mLevelForSuppress = 0;
	
	private boolean mProcessWarn = false;
	
	/**
	 * Open a data browser showing the current view
	 */
	private void openDataBrowser()
	{		
		if (!((OWVirtual)getOwClient()).getIsWSRP())
		{
			if (sE1Logger.isDebug())
				sE1Logger.debug(5, "Openning Data Browser", null, null, null);
	
			Vector viewNames = getAllBusinessViews();
	        MafletResourceUrl mafRequest = getResourceUrlBuilder().createUrl("/DataBrowser.mafService");
	        mafRequest.setParameter("cmd","openTarget");
	        mafRequest.setParameter("targetType", "view");
	        mafRequest.setParameter("fromApp", "1");
	        // viewCount and the viewName array are taken from the same list, so they always agree.
	        mafRequest.setParameter("viewCount", String.valueOf(viewNames.size()));
	        
	        String[] viewArray = new String[viewNames.size()];
	        for (int i = 0; i < viewNames.size(); i++)
	        {
	            viewArray[i] = viewNames.get(i).toString();
	        }
	        
	        mafRequest.setParameter("viewName", viewArray);
	        getOwClient().showURL(mafRequest.toString(), "DataBrowser");
		}
		else
		{
			if (sE1Logger.isDebug())
				sE1Logger.debug(5, "Openning Data Browser in Portal", null, null, null);
			
			Vector v = getAllBusinessViews();
			// Only the first business view is passed in the portal case; an empty list passes
			// null.
			String secondaryView = null;
			if (!v.isEmpty()) {
				secondaryView = v.firstElement().toString();	// just the first secondaryView
			}
			
			IFormGenEngine dataBrowser = null;
			// The engine class is loaded by name. Any Throwable from loading or instantiating ends
			// the method with a debug log only, and no form is shown.
			try {
				dataBrowser = (IFormGenEngine)Class.forName("com.brivoza.databrowser.engine.FormGenEngine").newInstance();
			} catch (Throwable t) {
				sE1Logger.debug(5, "Could not open Data Browser in Portal", null, null, null);
				return;
			}
			dataBrowser.FormGenEngineWSRP(mModel.getFormTitle(), secondaryView, null, true, (OWVirtual)mModel.getOwClient());

			mModel.getOwClient().showForm(dataBrowser.generateForm(null), false);
		}
	}

	/**
	 * Returns all business views used by this form and its subforms.
	 * @return the names of the business views
	 */
	private Vector getAllBusinessViews()
	{
		 // The main form's view comes first, then subform views in control order. Null or blank
		 // names are skipped and duplicates are kept.
		 Vector viewNames = new Vector();

        // get info on main form
        String viewName = null;
        viewName = getBusinessView().getName();
        if (viewName != null && viewName.trim().length() > 0)
        {
            viewNames.add(viewName);
        }        
        
        // get info on subforms
        ISubForm subForm = null;
        Collection controls = (Collection)mModel.getControls();
        for (Iterator it = controls.iterator(); it.hasNext();)
        {
            IControl child = (IControl)it.next();
            if (child instanceof ISubForm)
            {             
                subForm = (ISubForm)child;
                viewName = subForm.getBsvwName();
                
                if (viewName != null && viewName.trim().length() > 0)
                {
                    viewNames.add(viewName);
                }
            }
        }

        return viewNames;
    }

	//////////////////////////////////////////////////////////////
	// TextSearch Hook
	//////////////////////////////////////////////////////////////
	
	/**
	 * Stores a local reference of ITextSearch.
	 * @param textSearch
	 */
	public void setTextSearch(ITextSearch textSearch)
	{
		mTextSearch = textSearch;
	}
	
	public ITextSearch getTextSearch()
	{
		return mTextSearch;
	}

	//////////////////////////////////////////////
	// Preference
	//////////////////////////////////////////////
	
	public UserPreference getUserPreference()
	{
		// Cloned from the NetManager's preference on first use and cached; every later call
		// returns that same clone. A clone failure is turned into a FatalError.
		if (mUserPreferenceClone == null)
		{
			try 
			{
				mUserPreferenceClone = (UserPreference) getNetManager().
										getUserPreference().clone();
			}			
			catch (CloneNotSupportedException cnse)
			{
				throw new FatalError(cnse);
			}
		}
		
		return mUserPreferenceClone;
	}
	
	//////////////////////////////////////////////
	// IApplicationStackObject Interface
	//////////////////////////////////////////////

	public IForm getTopLevelForm()
	{
		return this;
	}
	
	/**
	 * Ignored when there is no model.
	 */
	public void setProcOptions(HashMap param)
	{
		if (mModel != null)
		{
			mModel.setProcOptions(param);
		}
	}
	
	//////////////////////////////////////////////
	// Debugging. 
	//////////////////////////////////////////////

	public String toString()
	{
		StringBuffer sb = new StringBuffer(4606);
		sb.append(mModel.toString());
		sb.append(Statics.gotoNewLine);
		sb.append(mFooterMenu).append(" | ");
		sb.append(Statics.toBarredString(mFooterMenuItems)).append(" | ");
		sb.append(String.valueOf(mRootMenuExit));
		
		return sb.toString();
	}
	
	//////////////////////////////////////////////
	// Scopeble
	//////////////////////////////////////////////
	
	public int getScopeID()
	{
		// The scope depends on whether the model uses a manual transaction.
		return getOwClient().getScopeID(mModel.getManualTrxn());
	}
	
	public void setScopeID(int scopeID)
	{
		getOwClient().setScopeID(scopeID);
	}



	/**
	 * Get the forms on this form.
	 * @return a vector containing the subforms on this form
	 */
	public Vector getSubForms()
	{
		Vector subForms = new Vector();
		// Only VTSubForm controls are collected, in control order.
		if (getControls() != null)
		{
			for (Iterator iter = getControls().iterator(); iter.hasNext();)
			{
				VTComponent comp = (VTComponent) iter.next();
				if (comp instanceof VTSubForm)
				{
					subForms.add(comp);
				}
			}
		}
		return subForms;
	}

	public int getSaveBehavior() { return mModel.getSaveBehavior(); }
	public void setSaveBehavior(int behavior) { mModel.setSaveBehavior(behavior); }
	
	public StringBuffer getJSComponentScriptBuffer()
	{
		return mScript;
	}
	
	public void clearJSComponentScriptBuffer()
	{
		// Replaces the buffer instead of emptying it, so a buffer obtained earlier from
		// getJSComponentScriptBuffer keeps its content.
		mScript = new StringBuffer();
	}

	protected StringBuffer renderJSNodeHotkeys(StringBuffer sb)
	{
		// Forms shown under another form register no hotkeys.
		if (isDisableOnUnderForm())	// Do not render hotkeys under form
		{
			return sb;
		}
		
		ArrayList keyController = getHotkeyControls();
		if (!keyController.isEmpty())
		{
			Iterator it = keyController.iterator();
			Object id[] = new Object[keyController.size()];
			int type[] = new int[keyController.size()];
			
			Character k = null;
	
			// Emits JSCompMgr.registerNodeHotkeys('formId', new Array(keys), new Array(types), new
			// Array(ids)); where the three arrays are index-aligned, one entry per hotkey control.
			sb.append("\t").append("JSCompMgr.registerNodeHotkeys('");
			sb.append(getFullyQualifiedId());
	
			sb.append("', new Array(");
	
			int j = 0;
			while (it.hasNext())
			{
				if(j != 0)
					sb.append("','");
				else
					sb.append("'");
	
				VTComponent tab = (VTComponent) it.next();
	
				id[j] = tab.getFullyQualifiedId();
	
				if (tab instanceof VTButton)
				{
					VTButton tButton = ((VTButton) tab);
					if (tButton.isSystemDefinedHotkeyButton())
					{
						// Type bits: 0x01 system-defined, 0x02 not system-defined, 0x04 the Delete
						// menu exit, 0x08 application-defined menu exit. A system-defined Delete
						// exit yields 5, and an application-defined Delete exit yields 14.
						type[j] |= 0x01; // bit positioning
					}
					else
					{
						type[j] |= 0x02; // bit positioning
				    }
					k = tButton.getHotkeyCharacter();
				}
				else if ( tab instanceof VTHyperMenuExit) //for minimenu menu exit
				{
					VTHyperMenuExit tHyperMenuExit = ((VTHyperMenuExit) tab);
					if("hc_Delete".equalsIgnoreCase(tHyperMenuExit.getHTMLName())) //marker for Delete MenuExit
					{
						type[j] |= 0x04; // bit positioning
					}
					if (tHyperMenuExit.isSystemDefinedHotkeyButton())
					{
						type[j] |= 0x01; // bit positioning
					}
					else if (tHyperMenuExit.isAppDefinedHotkeyButton())
					{ 
						type[j] |= 0x02; // bit positioning
						type[j] |= 0x08; //bit position marker denoting application defined hotkey button
					}
					k = tHyperMenuExit.getAccCharacter();
				}
				
				// key at populate function should always be upper case as keyboard mapping
				sb.append((int) Character.toUpperCase(k.charValue()));
				j++;
			}
			
			sb.append("'), new Array(");
			for (int ii = 0; ii < type.length; ii++)
			{
				if (ii != 0)
					sb.append("','");
				else
					sb.append("'");
				sb.append(type[ii]);
			}
			sb.append("'), new Array(");
			for (int ii = 0; ii < id.length; ii++)
			{
				if (ii != 0)
					sb.append("','");
				else
					sb.append("'");
				sb.append(id[ii]);
			}
			sb.append("'));"); //close populate function
		}
	
		return sb;
	}
	
	/**	Get all the descendants(subforms) of this form .
	*
	* if this is a top level form and there are 3 subforms located in
	* the form, it will return a list of 3 subforms
	*
	* @return a collection of subforms
	*/
	public Collection getAllDescendantSubForms()
	{
		// Direct subforms come first, then each subform's descendants, depth first. A form with
		// subforms A and B, where A holds A1, gives [A, B, A1].
		ArrayList descendets = new ArrayList();
		Vector subForms = this.getSubForms();

		// add all of this form's subforms to the list
		descendets.addAll( subForms );

		VTForm subForm = null;
		for (int i = 0; i < subForms.size(); i++)
		{
			//for each subform, if it is a parent form, call itself recursively
			subForm = (VTForm) subForms.get(i);
			descendets.addAll( subForm.getAllDescendantSubForms() );
		}
		return descendets;
	}


	public void setUserRTSecurity(UserRTSecurity userRTSecurity)
	{
		mModel.setUserRTSecurity(userRTSecurity);
	}

	public void setScrollPosition(int xPos, int yPos)
	{
		mScrollPositionX = xPos;
		mScrollPositionY = yPos;
	}
	
	public int getScrollPositionX()
	{
		return mScrollPositionX;
	}

	public int getScrollPositionY()
	{
		return mScrollPositionY;
	}

	/*
	 * Fetches the OWWebSecurity from the NetManager and shows an error
	 * to the user if it fails.
	 */
	protected OWWebSecurity fetchOWSecurity(ObjectID thisObjectID, Vector subForms)
	{
		Object tempResponse = null;
		OWWebSecurity tempOWSecurity = null;
		
		final int NORMAL = 0;
		final int EXCEPTION = 1;
		final int UNEXPECTED_RESPONSE = 2;
		
		int errorType=NORMAL;
		Exception ex=null;
		try
		{
			// The NetManager may return something other than OWWebSecurity; that case is reported
			// separately from an exception.
			tempResponse = getOwClient().getNetManager().getOWWebSecurity(thisObjectID, subForms);
			if (tempResponse instanceof OWWebSecurity)
			{
				tempOWSecurity = (OWWebSecurity)tempResponse;
			}
			else
			{
				errorType=UNEXPECTED_RESPONSE;
			}
		}
		catch (Exception neMgrEx)
		{
			errorType=EXCEPTION;
			ex=neMgrEx;
		}
		
		// On either failure the error is logged as severe, shown to the user with the application
		// and form IDs, and null is returned. Callers must handle a null result.
		if (errorType!=NORMAL)
		{
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("VTForm:fetchOWSecurity:");
			msgBuff.append(" Error fetching OWWebSecurity for ");
			msgBuff.append(" APP=").append(thisObjectID.getApplicationID());
			msgBuff.append(" Form=").append(thisObjectID.getFormID());
			msgBuff.append(" Version=").append(thisObjectID.getVersion());
			msgBuff.append(" Mode=").append(thisObjectID.getMode()).append(": ");

			if (errorType==EXCEPTION)
			{	
				msgBuff.append("Exception from NetManager: ");
				sE1Logger.severe(5, msgBuff.toString(), null, null, ex);
			}
			else if (errorType==UNEXPECTED_RESPONSE)
			{
				msgBuff.append("JAS returned unexpected response. The response object is ");
				msgBuff.append(tempResponse);
				sE1Logger.severe(5, msgBuff.toString(), null, null, null);
			}
			
			// display error message to the user
			ResourceBundle formBundle = getOwClient().getBundle();
			StringBuffer titleTxt = new StringBuffer(286);
			String msgTitle = Util.getBundleString(formBundle, "JH_FETCH_SECURITY_ERR_TITLE", "SECURITY FETCHING ERROR");
			titleTxt.append( Util.getBundleString(formBundle, "JH_FETCH_SECURITY_ERR_DETAIL", 
					"Please contact your system administrator. Failed to fetch security information from JAS for form " ));
			
			titleTxt.append(thisObjectID.getApplicationID()).append('_').append(thisObjectID.getFormID());
			getOwClient().showError(msgTitle, titleTxt.toString());
		}
		return tempOWSecurity;
	}


	public void setIsUnderForm(boolean isUnderForm) { mIsUnderForm = isUnderForm; }
	public boolean isUnderForm() { return mIsUnderForm; }


	/**
	 * Find min and max tabIndex and its containing elements.
	 * If this method is called before, it will return directly.
	 */
	public void findMinMaxTabIndex()
	{
		// have already found it
		if (mMinTabIdxElement != null)
		{
			return;
		}

		short minTabIndex = -1;
		short maxTabIndex = -1;
		IControl minTabIdxControl = null;
		IControl maxTabIdxControl = null;
		int curMinTab = -1;

		IControl curControl = null;

		Collection controls = getControls();
		if (controls != null)
		{
			for (Iterator iterator = controls.iterator();
				iterator.hasNext(); )
			{
				curControl = (IControl)iterator.next();

				curMinTab = curControl.getTabIndex();

				// Only enabled, visible controls with a tab index above 0 count. Ties keep the
				// first control in iteration order, because both tests are strict. For tab indexes
				// 3, 1, 5, 1 the min is the first control with 1 and the max is the control with
				// 5.
				if (curMinTab <= 0
					|| !curControl.isEnabled()
					|| !curControl.isVisible())
				{
					continue;
				}

				if (maxTabIndex < curMinTab)
				{
					maxTabIndex = (short)curMinTab;
					maxTabIdxControl = curControl;
				}

				if (minTabIdxControl == null || minTabIndex > curMinTab)
				{
					minTabIndex = (short)curMinTab;
					minTabIdxControl = curControl;
				}
			}
		}

		mMinTabIdxElement = ((VTComponent)minTabIdxControl).getHTMLName();
		mMinTabIndex = minTabIndex;
		mMaxTabIdxElement = ((VTComponent)maxTabIdxControl).getHTMLName();
		mMaxTabIndex = maxTabIndex;
	}


	public String getMinTabIdxElement() { return mMinTabIdxElement; }
	public short getMinTabIndex() { return mMinTabIndex; }
	public String getMaxTabIdxElement() { return mMaxTabIdxElement; }
	public short getMaxTabIndex() { return mMaxTabIndex; }
	
	private MafletResourceUrlBuilder getResourceUrlBuilder()
	{		
		return getFormOwner().getOwClient().getResourceUrlBuilder();
	}
	
	public String getOID()
	{
		return mModel.getAppObjKey().getOID();
	}

	public boolean isDataBrowser()
	{
		return false;
	}

	public boolean diskCacheEnabled()
	{
		return false;
	}
		
	/**
	 * Set row number for parent grid row.
	 */
	public void setERRowForChildMappingLink(int mERRowForChildMappingLink)
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(5, getFormTitle() + ".setERRowForChildMappingLink " + mERRowForChildMappingLink, null, null, null);

		this.mERRowForChildMappingLink = mERRowForChildMappingLink;
	}
	
	/**
	 * Get row number set for the parent grid row, resolved by the form grid if there is one.
	 */
	public int getERRowForChildMappingLink()
	{
		IFormGrid fg = getFormGrid();
		
		int targetRow = mERRowForChildMappingLink;
		if (sE1Logger.isDebug())
			sE1Logger.debug(5, getFormTitle() + ".mERRowForChildMappingLink " + mERRowForChildMappingLink, null, null, null);

		if (fg != null)
		{
			// -1 is the initial "not set" value; it is handed to the grid as -2, and the grid's
			// resolveERRow decides the row. Without a form grid the stored value is returned
			// unchanged, including -1.
			if (targetRow==-1)
			{
				targetRow=-2;
			}
			
			targetRow = fg.resolveERRow(targetRow);
		}
		
		if (sE1Logger.isDebug())
			sE1Logger.debug(5, getFormTitle() + ".getERRowForChildMappingLink " + targetRow, null, null, null);

		return targetRow;
	}

	/**
	 * Parent Form will have this HashSet for its direct subforms.
	 */
	public void setDirectSubFormIdSetForGUISuppress(HashSet subFormIdSet, int level)
	{
		mDirectSubFormIdSetForGUISuppress = subFormIdSet;
		mLevelForSuppress = level;
	}


	/**
	 * Check if id is covered in mDirectSubFormIdSetForGUISuppress.
	 *
	 * @param address The E1PageAddress of a form.
	 */
	public boolean isCoveredByGUISupressSet(String address)
	{
		// if there is no hashset, return false immediately
		// if hashset exists, we need to check if parent is covered by the set
		if (mDirectSubFormIdSetForGUISuppress == null
			|| mLevelForSuppress == 0)
		{
			return false;
		}

		// Truncate address level according to the suppress level
		String truncatedId =getTruncatedIdByLevel(address, mLevelForSuppress);

		return mDirectSubFormIdSetForGUISuppress.contains(truncatedId);
	}


	/**
	 * Truncate id after the given number of '_' separated levels.
	 * Returns id unchanged if it has no more levels than that.
	 *
	 * @param curId The E1PageAddress of the form.
	 * @param level The max level of E1PageAddress.
	 */
	private String getTruncatedIdByLevel(String curId, int level)
	{
		// Walks past one '_' per level, each search starting just after the previous match, so a
		// '_' at index 0 is never counted. For "A_B_C_D" and level 2 the matches are at 1 and 3,
		// giving "A_B"; with level 5 the search hits -1 and the id comes back whole. Level 0 would
		// give the empty string, which is why the caller rejects level 0 first.
		int startIndex = 0;
		for (int i = 0; i < level
			&& startIndex != -1 // no more '_' to look for
			; i++)
		{
			startIndex = curId.indexOf("_", startIndex + 1);
		}

		if (startIndex == -1)
		{
			return curId;
		}
		
		// truncate  E1PageAddress
		return curId.substring(0, startIndex);
	}
	
    public SelectSearchModel getSelectedSearchFields()
    {
		return mModel.getSelectSearchModel();
    }
    
    public void setSelectedSearchFields(SelectSearchModel selectSearchModel)
    {
		mModel.setSelectSearchModel(selectSearchModel);
	}
    
    public FavoritesModel getFavoriteModel()
    {
		return mModel.getFavoritesModel();
    }
    
    public void setFavoriteModel(FavoritesModel favoriteModel)
    {
		mModel.setFavoritesModel(favoriteModel);
    }
    
    public void loadFavorites()
    {
    	mEngine.loadFavoritesData(this, mModel);
	}
    
    public void loadPreventOpenFind()
    {
    	mEngine.loadPreventOpenFind(this,mModel);
    }
    
    public void setProcessWarn(boolean flag)
    {
    	mProcessWarn = flag;
    }
    public boolean isProcessWarn()
    {
    	return mProcessWarn;
    }
    public void processSelectSearch()
    {
     	// 6 is the update mode
     	if((getFormMode() != 6))
     	  {
     		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDSELECT_TITLE", "Invalid Mode" );
 			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDSELECT_MESSAGE", "Please configure fields in update mode." );                			
 			getFormOwner().getOwClient().showError(msgTitle, msgText);
 			return;
     	  }
     	
     	
     	String objName = null;
     	String fmName = null;
     	String searchOption = null;
     	String idlst = null;
     	String userId = null;
     	Vector subForms = null;
     	
     	Collection controls = getControls();
     	IControl vc = null;
     	for(Iterator it = controls.iterator(); it.hasNext(); )
        {
            vc = (IControl)it.next();
            
            if(vc instanceof VTTextField)
            	{
	            	if("OBNM".equals(vc.getDDInfo().getAlias()))
	            	     objName = vc.getDisplayValue().toString();
	            	else if("FMNM".equals(vc.getDDInfo().getAlias()))
	            		 fmName = vc.getDisplayValue().toString();
	            	else if("FUTUO10".equals(vc.getDDInfo().getAlias()) && "SearchOption".equals(vc.getTitle()))
	            		searchOption = vc.getDisplayValue().toString();
	            	else if("IDLST".equals(vc.getDDInfo().getAlias()))
	            		idlst = vc.getDisplayValue().toString();
	            	else if("USER".equals(vc.getDDInfo().getAlias()))
	            		userId = vc.getDisplayValue().toString();
            	}
            }
     	
     	if (!"SELECT".equals(searchOption))
     	{
     		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_SELECTOPTION_TITLE", "Invalid Option" );
			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_SELECTOPTION_MESSAGE", "Please select configure fields option." );                			
			getFormOwner().getOwClient().showError(msgTitle, msgText);
			return;
     	}

     	VTSelectSearch selectSearch = null;
     	
     	HashMap map = new HashMap();
		AppObjKey appObjKeyNew = new AppObjKey( objName, fmName );
		// The loaded form receives its application ID under key 1 of the parameter map.
		map.put( new Long( 1 ), appObjKeyNew.getAppID() ); 
		VTForm selForm = (VTForm)(getFormOwner().getOwClient()).loadForm( appObjKeyNew, null, map, true );
		
		subForms = selForm.getSubForms() ;
		boolean sfFound=false ;
		 // Fix/inspect and message forms are rejected; only other forms go on to the grid lookup.
		 if(selForm != null && selForm instanceof VTFixInspect)
		 	sfFound=true ;
		 else if (selForm != null && selForm instanceof VTMessage)
			    sfFound=true;
		
        if(sfFound==false )
	        {
	        	//need to find supported form containg grid
	        	VTGrid gridCom = null;
	        	// An IDLST of one character or less is treated as absent, and the grid of the
	        	// loaded form itself is used. Otherwise the grid comes from a subform whose form
	        	// ID equals IDLST. The loop does not stop at the first match, so the last matching
	        	// subform with a grid wins.
	        	if(idlst!=null && idlst.length()>1 && subForms!=null)
	    		   {
	    		   	for(int i=0; i<subForms.size(); i++)
	    		   	{
	    		   		ISubForm subform1 = (ISubForm)subForms.get(i) ;
	    		   		if(subform1 !=null && subform1.getAppObjKey().getFormID().equals(idlst) )
	    		   		{
	    		   			if(subform1.hasGrid())
	    		   			{
	    		   				gridCom = (VTGrid)subform1.getFormGrid().getGrid();
	    		   			}
	    		   		}
	    		   	}
	    		   	}
	    		   	else
	    		   	{
	    		   		gridCom = (VTGrid)selForm.getFormGrid().getGrid();
	    		   	}
	    		   
	        	if(gridCom==null)
	        	{
	        		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_TITLE", "Invalid Form Name" );
	    			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDGRID_MESSAGE", "Form does not have grid to configure fields, please select a form with grid." );                			
	    			getFormOwner().getOwClient().showError(msgTitle, msgText);
	    			return;
	        		
	        	}
	        	 selectSearch = new VTSelectSearch(gridCom,userId);
	        	getFormOwner().getOwClient().showWindow(selectSearch, true);
	        }
        else //is fi or message form
	         {
	        String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_TITLE", "Invalid Form Name" );
		    String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_MESSAGE", "Please select find supported form." );                			
		    
		    getFormOwner().getOwClient().showError(msgTitle, msgText);
	         }
	}
}
