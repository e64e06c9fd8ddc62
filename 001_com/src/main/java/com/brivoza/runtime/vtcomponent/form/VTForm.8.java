package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.maf.MAFComponentInstanceNotFoundException;
import com.brivoza.base.maf.MAFComponentNotFoundException;
import com.brivoza.jas.maf.JASMAFLogoutInterceptor;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.maflet.maf.MafletMafComponent;
import com.brivoza.maflet.maf.MafletMafComponentFactory;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.AutoSuggestEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.changeconfirmation.ChangeConfFeature;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.relinfo.publicresource.PRContext;
import com.brivoza.runtime.relinfo.webcenter.WCContext;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MenuPreferencesOptions;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class VTForm extends VTContainer implements IForm, IDebuggable, IApplicationStackObject, Serializable{    
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());

  protected FormModel mModel;

  /**
   * Twenty empty slots are the default. The setters below store the caller's array itself, so
   * later changes to that array show here.
   */
  private String [] mColGroupBoxIDs = new String[20];
  private boolean [] mColGroupBoxState= new boolean[20];
  private double [] mColGroupBoxHeights = new double [20];

  private String mVCardName = null;

  // display mode; any value other than 0 means a modal display
  private transient int mDisplayMode = 0; 
  private transient String mParentControl;
  /**
   * Transient fields are not serialized. After deserialization they hold Java defaults (0, false,
   * null), not these initializers.
   */
  private transient int mDepth = 0;
  private transient boolean mLaunchedFromVA = false;
  private boolean isDisplayed = false;
  private String mVCardOnPopup = "";

  /** 
   * Based Upon the application, the corresponding AQ within the AOM 
   * associated with this customized form.
   */
  private transient AQAppModel mAQAppModel = null;
  
  /** 
   * Id of the default find control; the numeric control id follows the underscore.
   */
  private String mDefaultFindId;

  /**
   * Id of the selected query.  May be null.
   */
  private String mSelectedQueryId = null; 
  
  /** 
   * Grid page size set explicitly; 0 means the page size is not overridden.
   */
  private int mOverrideGridPageSize = 0;

  // 
  // ---- Auto Suggest state on the form
  // 1 = autosuggest is forced on, ignore the base code.
  // 2 = autosuggest is forced off, ignore the base code.
  // 0 (default) = no value set for Autosuggest. Use the base code.
  private transient int formAutoSuggestFlag = 0;
  /**
   * Selects the write done by updateFormAutoSuggestFlag: 1 inserts, 2 updates, 0 writes nothing.
   */
  private transient int formAutoSuggestFlagState = 0;
  /**
   * After deserialization this becomes false rather than true, so autosuggest reads as disabled
   * until loadGlobalAutoSuggestEnabledByUser runs.
   */
  private transient boolean globalAutoSuggestEnabledByUser = true;

  // 
  // ---- Menu Node Id used to invoke the "current" form
  //
  
  /** Id of the menu node that launched this form */
  private String mLaunchingMenuNodeId = null;
  
  // 
  // Change Confirmation data members
  // 
  private boolean mChangeConfEnabledForm = false;
  // "OK, Find, Cancel, No" : indicates which of these buttons has to be marked for change conf
  private boolean mOKConf     = false;
  /**
   * These are copied from the change confirmation feature when the form is enabled, and can be
   * overridden through the setters.
   */
  private boolean mFindConf   = false;
  private boolean mCancelConf = false;
  private boolean mNoConf     = false;

  // indicates that the form is changed
  private boolean mDirtyForm = false;
  // indicates that the grid is changed
  private boolean mDirtyGrid = false;

  // Did the form have FI values ?
  private transient boolean mHadFIValuesOnEntry = false;
  
  public void showParameterizedURL(OWClient client) {
		String messageHeader = com.brivoza.runtime.base.Util
				.getBundleString(getOwClient().getBundle(), "JH_PARAMETERIZEDURL",
						"Parameterized URL");
		String hostname = client.getServerNameAndPort();
		StringBuffer displayText = new StringBuffer(286);
		displayText.append("\r\n");
		displayText.append("http://");
		displayText.append(hostname.substring(0, hostname.lastIndexOf("_")));
		displayText.append(":");
		displayText.append(hostname.substring(hostname.lastIndexOf("_") + 1));
		displayText.append(getResourceUrlBuilder().createInternalUrl("ShortcutLauncher").toString());

		//add OID, form data structure template and data
		displayText.append("?OID=");
		displayText.append(mModel.getAppObjKey().getOID());

		displayText.append("&").append("FormDSTmpl").append("=");
		Long[] ids = null;
		HashMap values = null;
		if (mModel.getFormDataStructure() != null) {
		  ids = mModel.getFormDataStructure().getOrderedIds();
		  values = mModel.getFormDataStructure().getValues();
		}
		// The ids are written pipe-delimited with pipes at both ends; for example ids 3 and 7 give
		// "|3|7|", and a form without a data structure gives "||".
		displayText.append("|");
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					displayText.append("|");
				}
				displayText.append(ids[i]);
			}
		}
		displayText.append("|");
		
		displayText.append("&").append("FormDSData").append("=");
		displayText.append("|");
		// The data is written in the same id order as the template, so positions line up. A
		// missing value leaves an empty slot; for example, a value "A" for id 3 only gives "|A||".
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					displayText.append("|");
				}
				if (values != null) {
				  Object o = values.get(ids[i]);
				  if (o != null) {
					  displayText.append(o);
				  }
				}
			}
		}
		displayText.append("|");

    // isAQEnabledForm() is checked first, so getAQAppModel(false) returns the cached or a new
    // model here rather than null.
    if( isAQEnabledForm() ) {
      // The blank query id is left out of the URL.
      if( !getAQAppModel(false).getActiveQuery().getId().equals(AQAppModel.BLANK_QUERY_ID) ) {
        displayText.append("&").append("FormQueryId").append("=").append(
          getAQAppModel(false).getActiveQuery().getId());
      }
    }
		getFormOwner().getOwClient().showError(messageHeader, displayText.toString());
	}  
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //			M O D A L   F O R M   D I S P L A Y   A N D   U I   S U P P O R T
  //
  /////////////////////////////////////////////////////////////////////////////

  // modal forms are off for WSRP, low interactivity, accessibility mode
  // and when modal search is disabled
  private static boolean isModalFormEnabled(VTForm form) {
    // Any one of these conditions turns modal forms off; none of them turns them back on.
    boolean enabled = true;
    OWVirtual owClient = (OWVirtual) form.getOwClient();
    if (owClient.getIsWSRP()) {
      enabled = false;
    }
    if (form.isLowInteractivity() || owClient.getUserPreference().isAccessibilityMode()) {
      enabled = false;
    }
    if (owClient.isModalSearchDisabled()) {
      enabled = false;
    }
    return enabled;
  }
  
  @Override
  public boolean isModalDisplay() {
    return (mDisplayMode == 0) ? false : true;
  }

  public void setDepth(int depth) {
    mDepth = depth;
  }
  
  public int getDepth() {
    return mDepth;
  }
  
  public String getParentControl() {
    return mParentControl;
  }

  public boolean isFormDislayed() {
    return isDisplayed;
  }
  
  public boolean isLaunchedFromVA() {
    return mLaunchedFromVA;
  }


  public void setVCardOnPopup( String vcardId ) {
    mVCardOnPopup = vcardId;
  }

  @Override
  public String getVCardOnPopup() {
    return mVCardOnPopup;
  }

  public void setVCardName(String name) {
    mVCardName = name;
  }

  public String getVCardName() {
    return mVCardName;
  }

  public boolean isPopupForm() {
    return mModel.isPopupForm();
  }

  public EURContext getEURContext() {
	// Subforms never get an end user report context.
	if (this instanceof VTSubForm) return null;
    
	OWVirtual client = (OWVirtual)mModel.getOwClient();
    LoginEnvironment le = client.getLoginEnvironment();
    
    EURContext context;

    // The lock on the shared LoginEnvironment stops two forms of the same login from each creating
    // a context in slot 4. Whichever form calls last becomes the context's form.
    synchronized(le){
      // Slot 4 of the login's product contexts holds the end user report context, shared by every
      // form of that login.
      context = (EURContext)le.getProductContext(4);
      if (context == null) {
        context = new EURContext(le, (OWVirtual)mModel.getOwClient());
        le.setProductContext(4, context);
      }
      context.setForm(this);
    }

    return context;
  }

	@Override
	public void performPostRenderActions(MafletRequest request)
	{
		if (((OWVirtual) getOwClient()).isEUReport())
		{
			// Retrieve the stackId / jdemafjas-uid associated with this request;
			// it is the id this maflet instance was registered with.
			String stackId = (String) request.getParameter("stackId");
			// Falls back to jdemafjasUID when stackId is absent from the request.
			if(stackId == null) {
				stackId = (String) request.getParameter("jdemafjasUID");
			}

			// release the MAF logout maflet instance
            MafletMafComponent mafComponent;
			try {
				mafComponent = MafletMafComponentFactory
						.getMafComponent("JDE_HTMLCLIENT");
                // The application is unregistered from the logout interceptor only if the close
                // succeeds. Either MAF lookup exception skips both steps.
                mafComponent.closeMafletMafComponentInstance(request, stackId);

				JASMAFLogoutInterceptor logoutInterceptor = (JASMAFLogoutInterceptor) request
						.getSession().getAttribute("jdeLogoutInterceptorSessionKey");
				logoutInterceptor.unregisterApplication(stackId);
			} catch (MAFComponentNotFoundException | MAFComponentInstanceNotFoundException e) {
				// Do Nothing, Just continue
			}
		}
	}
  
  public boolean isAQEnabledForm() {
    // This reads the owner's default find, so a subform follows its owner. A modal display is
    // never AQ enabled.
    return mFormOwner.hasDefaultFind() && !isModalDisplay();
  }

  public boolean isWLEnabledForm() {
	  if (getNetManager().isWebObjectAvailable("H95", "UO", "ONEVIEW")) {
	    WatchlistManager wlManager = WatchlistManager.getManager();
	    // Watchlists are offered only when the owner had no form interconnect values on entry.
	    return (wlManager.userHasCreateAuthority(this) && !mFormOwner.hadFIValuesOnEntry());
	  } else {
	    return false; 
	  }
	}
  
  
  public AQAppModel getAQAppModel(boolean canForceNewModel) {
    // Returns null when the form is not AQ enabled, even if a model was cached earlier.
    if (!isAQEnabledForm() ) return null;
    // Passing true discards the cached model and builds a new one.
    if( mAQAppModel == null || canForceNewModel ) {
      mAQAppModel = new AQAppModel(this);
    }
    return mAQAppModel;
  }

  public String getUserId() {
    return ((OWVirtual)(mModel.getOwClient())).getLoginEnvironment().getUserId();
  }

  @Override
  public Long getMenuFindButtonControlID() {
    // For example, "x_25" gives 25. With no underscore, indexOf returns -1, so the whole id is
    // parsed. Non-numeric text throws NumberFormatException.
    if (mDefaultFindId == null) return null;
    // numeric part after the underscore.
    return new Long(mDefaultFindId.substring(mDefaultFindId.indexOf("_")+1));
  }

  public void setDefaultFindId(String findId) {
    mDefaultFindId = findId;
  }
  
  public boolean hasDefaultFind() {
    // A data browser always counts as having a default find.
    if (isDataBrowser()) return true;
    return (mDefaultFindId != null);
  }


  /**
   * Set/get the selected queryId. 
   * 
   */
  public String getSelectedQueryId() {
    return mSelectedQueryId;
  }

  @Override
  public void setSelectedQueryId(String queryId) {
    mSelectedQueryId = queryId;
  }

  @Override
  public void setOverrideGridPageSize(int pageSize) {
    mOverrideGridPageSize = pageSize;
  }

  public int getOverrideGridPageSize() {
    return mOverrideGridPageSize;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //                             AutoSuggest Interfaces
  //
  //
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Find out if the autosuggest functionality is disabled by user.
   * @return true if AutoSuggest feature is disabled by user.
   */
	@Override
	public boolean isAutoSuggestDisabledByUser() {
		if (formAutoSuggestFlag == 2) {
			return true;
		} else if (formAutoSuggestFlag == 1) {
			return false;
			// No value set for Autosuggest. Use the base code.
		} else {
			// autoSuggest on subForm level is decided
			// at the form level, not the subForm level
			if (this instanceof VTSubForm) {
				// With no form-level flag, a subform uses its owner's global user preference, not
				// its own.
				return !(((VTForm) ((VTSubForm) this).getFormOwner()).isGlobalAutoSuggestEnabledByUser());
			} else {
				return !globalAutoSuggestEnabledByUser;
			}
		}
	}
	
	/**
	 * read user preferences for autoSuggest
	 */
	@Override
	public void loadGlobalAutoSuggestEnabledByUser() {
		LoginEnvironment le = ((OWVirtual) mModel.getOwClient())
				.getLoginEnvironment();
		MenuPreferencesOptions mpo = new MenuPreferencesOptions(le);
		globalAutoSuggestEnabledByUser = mpo.getEnableAutoSuggest();
	}
  
  public void setFormAutoSuggestFlag(int value) {
    formAutoSuggestFlag = value;
  }

  /**
   * Retrieve the stored autosuggest flag for this form and user.
   */
	@Override
	public void loadFormAutoSuggestFlag() {
		formAutoSuggestFlag = AutoSuggestEngine.fetchFormAutoSuggestFlag(this, getAppObjKey().getAppID(),
					getAppObjKey().getFormID(), getOwClient().getUserPreference().getUser());
	}

  /**
   * Store the autosuggest flag for this form and user: insert it when the
   * state is 1, update it when the state is 2.
   */
	@Override
	public void updateFormAutoSuggestFlag() {
		// insert or update?
		if (formAutoSuggestFlagState == 1) {
			AutoSuggestEngine.insertFormAutoSuggestFlag(this, mModel.getAppObjKey().getAppID(),
					mModel.getAppObjKey().getFormID(), getNetManager().getUserSession().getUserName(),
					formAutoSuggestFlag);
		} else if (formAutoSuggestFlagState == 2) {
			AutoSuggestEngine.updateFormAutoSuggestFlag(this, mModel.getAppObjKey().getAppID(),
					mModel.getAppObjKey().getFormID(), getNetManager().getUserSession().getUserName(),
					formAutoSuggestFlag);
		}
	}
  
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //                               Effective Product Code 
  //
  //
  /////////////////////////////////////////////////////////////////////////////

  /** M O D E L   O V E R R I D E R 
   *
   * Load the effective product code for this form.
   */
  @Override
  public void loadProductCode() {
    String pCode = lookupProductCodeByFormId(getAppObjKey().getFormID(), getNetManager());
    mModel.setProductCode(pCode);
  }
 
  /** 
   * L O O K U P   P R O D U C T   C O D E
   * 
   * Looks up the product code by formId.
   */
  public static String lookupProductCodeByFormId(String formId, NetManager netMgr) {
    // An empty or null formId, or a missing NetManager, is logged and yields null without a table
    // call.
    if (formId == null || formId.equals("") || netMgr == null) {
      sE1Logger.warn(5, "VTForm.lookupProductCodeByFormId(): called with bad arguments: " + formId + ", " + netMgr, null, null, null);
      return null;  
    }

    // select SY from F9865 for the form name
    STemplate st = new STemplate("F9865", 8);
    st.addWhereColumn("FMNM", formId, "=");
    st.addSelectColumn("SY");
    
    DBResponse pResp;
    JASResultSet results = null;
    try {
      pResp = (DBResponse) netMgr.callTableIO("F9865", 8, -1L, 99999, st,  NetManager.SYNC, null); 
      
      try {
        results = pResp.getJASResultSet();
      } catch (BadResponseDataException bre) {  
        //  error handled below
        sE1Logger.warn(5, "VTForm.lookupProductCodeByFormId(): Can not load product code: " + formId, null,null, bre);
      }

      // Only the first row is used, and its SY value is trimmed. A bad response leaves results
      // null and ends at the same warning below.
      if (results != null && results.getRows() > 0) {
        String value = (String) results.getValue(0, "SY");
        value = value.trim();
        return value;
      }

      sE1Logger.warn(5, "VTForm.lookupProductCodeByFormId(): Can not load product code: " + formId, null,null, null);
      return null;

    } catch (JASServiceException e) {
      // log exception
      sE1Logger.warn(5, "VTForm.lookupProductCodeByFormId(): JASServiceException while loading the product code", null, null, e);
    }
    // Reached only after a JASServiceException; the caller sees null just as for a missing row.
    return null;

  }
  
  @Override
  public String getProductCode() {
    return  mModel.getProductCode();
  }

  // Returns the product code, looking it up first if it is not loaded yet.
  public String getProductCodeAfterLookupIfNecessary() {
    String pCode = getProductCode();
    // An empty string counts as not loaded. A failed lookup leaves null, so every call repeats the
    // lookup.
    if (pCode == null || pCode.equals("")) {
      loadProductCode();
      pCode = getProductCode();
    }
    return pCode;
  }
  
  public int[] getModelColsForActiveQuery() {
    // This reads the cached model directly and never creates one, unlike getAQAppModel.
    if ( mAQAppModel != null && mAQAppModel.hasActiveQuery() ) {
      return mAQAppModel.getActiveQuery().getModelCols();
    } else {
      // caller will treat as not on.
      return null;    
    }
  }

  public boolean isGlobalAutoSuggestEnabledByUser() {
    return globalAutoSuggestEnabledByUser;
  }
  
  private void addAppFormToFavorites() {
    AppObjKey appKey = mModel.getAppObjKey();
    GUIChangeEvent happening = new GUIChangeEvent(17, getFullyQualifiedId(), null, -2, -100);
    happening.setExtraParameter("nodeId", getLaunchingMenuNodeId());
    happening.setExtraParameter("appId", appKey.getAppID());
    happening.setExtraParameter("formId", appKey.getFormID());
    // A null version is sent as an empty string.
    if (appKey.getVersion() != null) {
      happening.setExtraParameter("version", appKey.getVersion());
    } else {
      happening.setExtraParameter("version", "");
    }
    happening.setExtraParameter("formMode", appKey.getMode());
    happening.setExtraParameter("formTitle", getFormTitle());
    // The favorites request is recorded as a manual event rather than sent directly.
    recordManualEvent(happening);
  }


  public void setHadFIValuesOnEntry() {
    // This takes a snapshot; later changes to the form data do not update it.
    mHadFIValuesOnEntry = doesFormHaveFormInterconnectData();
  }

  public boolean hadFIValuesOnEntry() {

    return mHadFIValuesOnEntry;
  }

  private boolean doesFormHaveFormInterconnectData() {
    boolean rtrn = false;
    // Without a form data structure the answer is false, whatever the value map holds.
    if (mModel.getFormDataStructure() == null) return rtrn;
    
    HashMap h =  mModel.getFormDSValues();
    if (h != null ) {
      Collection c = h.values();
      if (c != null) {
        Iterator en = c.iterator();
        // One non-null value is enough. Keys whose values are null do not count.
        while (en.hasNext()) {
          Object o = en.next();
          if (o != null) {
            rtrn = true;
            break;
          }
        }  
      }
    }
    return rtrn;
  }


  public void setLaunchingMenuNodeId(String value) {
    mLaunchingMenuNodeId = value;
  }

  public String getLaunchingMenuNodeId() {
    return mLaunchingMenuNodeId;
  }


  public boolean isCafeOneEnabled(){
    return ( getWCContext().isEnabledForContext() || getPRContext().isEnabledForContext() );
  }
 
  /**
   * get WorkCenterContext for the form
   *
   */
  public WCContext getWCContext() {
    OWVirtual owClient = (OWVirtual)getOwClient();
    // Work center and public resource contexts live in slots 2 and 3 of the same login, so all
    // forms of a login share them.
    return (WCContext)RIContextFactory.getProductContext(owClient.getLoginEnvironment(), 2);
  }


  /**
   * get PRContext for the form
   *
   */
  public PRContext getPRContext() {
    OWVirtual owClient = (OWVirtual)getOwClient();
    return (PRContext)RIContextFactory.getProductContext(owClient.getLoginEnvironment(), 3);
  }
  
  
	/** 
	 * Determines whether Change conf feature is applicable to this form or not
	 */	   
	 @Override
	 public void setChangeConfEnabledForm(VTForm enabledForm) {
	   VTForm parentForm = (VTForm)enabledForm.getFormOwner();
	   // The change confirmation cache comes from the owner's client. Without it the feature is
	   // off.
	   if (parentForm.getOwClient().getChangeConfCache() == null) {
	     mChangeConfEnabledForm = false;
	     return;
	   }
	   ChangeConfFeature feature = null;
	   // The form title only gates the lookup; the feature itself is found for the owner form.
	   if ( getFormTitle() != null) {
	      feature = parentForm.getOwClient().getChangeConfCache().getFeatureForForm(parentForm);
	   }
	   
	   if ( (feature != null) && (feature.getFormName() != null) ) {
	      mChangeConfEnabledForm = true;
	      // OK, Cancel, Find, No are the buttons
	      // marked by the feature
	      mOKConf     = feature.isOkConf();  
	      mCancelConf = feature.isCancelConf();
	      mFindConf   = feature.isFindConf();
	      mNoConf     = feature.isNoCOnf();
	   } else {
	     // When disabled, the OK, Find, Cancel and No flags keep whatever values they had before.
	     mChangeConfEnabledForm = false;
	   }
	 }
   
	 @Override
	 public boolean isChangeConfEnabledForm() {
	   return mChangeConfEnabledForm;
	 }
   
	 @Override
	 public void setOKConf(boolean value) {
	   mOKConf = value;
	 }
   
	 @Override
	 public boolean isOKConf() {
	   return mOKConf;
	 }
   
	 @Override
	 public void setFindConf(boolean value) {
	   mFindConf = value;
	 }
   
	 @Override
	 public boolean isFindConf() {
	   return mFindConf;
	 }
   
	 @Override
	 public void setCancelConf(boolean value) {
	   mCancelConf = value;
	 }
   
	 @Override
	 public boolean isCancelConf() {
	   return mCancelConf;
	 }

  public void setNoConf(boolean value) {
      mNoConf = value;
   }

  public boolean isNoConf() {
    return mNoConf;
  }

	 @Override
	 public void setDirtyForm(boolean value) {
	   mDirtyForm = value;
	 }
   
	 @Override
	 public boolean isDirtyForm() {
	   return mDirtyForm;
	 }
   
	 @Override
	 public void setDirtyGrid(boolean value) {
	   mDirtyGrid = value;
	 }
   
	 @Override
	 public boolean isDirtyGrid() {
	   return mDirtyGrid;
	 }
    //
    // %%%  C O L U M N   G R O U P   B O X  I N T E R F A C E S
    //
   
    
    @Override
    public void setColGroupBoxIDs( String [] list ){
      mColGroupBoxIDs = list;
    }
   
    @Override
    public String [] getColGroupBoxIDs(){
      return mColGroupBoxIDs;
    }

    @Override
    public void setColGroupBoxState(boolean [] list ){
      mColGroupBoxState = list;
    }
   
    @Override
    public boolean [] getColGroupBoxState(){
      return mColGroupBoxState;
    }

    @Override
    public void setColGroupBoxHeights(double [] list ){
      mColGroupBoxHeights = list;
    }
   
    @Override
    public double [] getColGroupBoxHeights(){
      return mColGroupBoxHeights;
    }
 }
