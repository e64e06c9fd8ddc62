package com.brivoza.runtime.model.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.TableIO;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.er.ERManager;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IControlsInitializedAfterPD;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.ErrorQueue;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.SelectSearchModel;
import com.brivoza.system.lib.JdeProperty;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Stack;

/**
 * This object will hold all of the internal data of a form for the runtime.
 */
public class FormModel
  implements Serializable
{

  // ------------------------------------------------------------------------
  // Member Variables
  // ------------------------------------------------------------------------
  private static E1Logger sE1Logger = JdeLog.getE1Logger(FormModel.class);

  /*  form ID */
  protected AppObjKey        mAppObjKey;

  /*  form parent */
  protected transient IForm      mParentForm = null;
    
  /*  transaction model */
  private transient Transaction      mAutoTrxn = null;
  /**
   * Both transactions are transient, so a deserialized form has neither an auto nor a manual
   * transaction until they are set again.
   */
  private transient Transaction      mManualTrxn = null;
  
  /*  Form Mode */
  protected transient int        mFormMode;

  /* are we *in* a Transaction (Realtime, Update, Query) */
  private boolean       			 mTransaction = false;

	/*  Menu Title of the form */
  private transient String           mMenuTitle;

  /*  Form Title of the form */
  private String           mFormTitle;
    
  /*  Business View Object Name */
  protected BusinessView      mBusinessView;
    
  /*  datastructure field information (types, sizes, definitions)
   *  This includes the {name, value} pairs for all of
   *  this (in)direct form's quickfields
   */
  private FormDS             mFormDataStructure;
    
  /*  system variables of the form */
  private transient HashMap          mSystemVariables;
    
  /*  form misc. variables for use by the form or event */
  private transient HashMap          mEventERVariables;

  /*  global variables for all events on the form */
  private transient HashMap          mFormERVariables;

  /*  form processing options */
  private transient HashMap          mProcOptions;

  /*  processing option data dictionary information */
  private transient HashMap          mPODDInfos;
  /**
   * Text variables are not transient and survive serialization. The map is created by the first
   * setTextVariableValue.
   */
  private HashMap          mTextVariables;
  private transient ErrorQueue       mErrorQueue = new ErrorQueue();
  private transient boolean          mContinueCustomFetch = false;

  private transient boolean          mClosingByCancel = false;

  /**
   *  on server-- is the asynchronous Business Function handling turned on? 
   */
  private transient boolean          mAsyncBsfnFlag = false;
    
  /*  
   *  on server-- did this object create the auto transaction that 
   *  it is using?  
   */
  private transient boolean          mCreatedAutoTrxn = false;

  /*  network manager of this form */
  protected transient NetManager     mNetManager = null;

  /*  Form Event Rules Module */
  protected transient IERModule      mErModule;
  
  /* client session of this form */
  protected transient OWClient  		  mOwClient;

  private transient boolean          mClearingForm = false;
  private transient boolean          mIsInOKProcessing = false;
  private transient boolean          mHasValueChanged = false;

  protected transient String       mInstance = null; 
  
  /*  is this form associated with a DataBrowser Preference, i.e. Filter loaded from FilterTemplate */
  private boolean		     		 mDataBrowserFormFilter = false; 

  /*
   *  table IO cache
   */
  private transient TableIO				mTableIO;
  private transient boolean  			mSuppressGridLine = false;
  private transient boolean  			mSuppressFind = false;
  private transient CommitStatement 	mCommitStmt = null;
  private transient String       	 	mShortcutFormattedString = null;
    
  private transient boolean             mInitializingForm = false;

  protected transient UserRTSecurity    mUserRTSecurity = null;

  // Media Object cache for character data
  private Hashtable                 	mMoCache;

  /**
   * keep track of whether we're refreshing a grid or initializing a form; tells the grid when to fire item state
   * events and it restricts things on the panel sending the events (e.g. not until we're done with the whole grid
   * refresh).
   */
  private transient boolean             mWritingToGrid = false;

  /** keep track of whether this is a pop-up form that does not need to display any Visual Assist */
  private transient boolean      		 mSuppressVisualAssist = false;
  
  /** controls with c(cut) x(copy) z(paste) HotKeys */  
  private ArrayList                     mHotkeyControls = new ArrayList();

  private FormInfo                      mFormInfo;
  

  // correspond to the CGContainer's style
  private boolean              		 mCloseFormAfterAdd = false;
  private boolean              		 mFindOnEntry = false;
  private boolean              		 mFindOnDBChange = false;
  private boolean              		 mPreventFind = false; //prevents any find operation on the form
  private boolean              		 mDefaultSearchOption = false;
  private boolean				 mHardError = false;
  private String				 mHardErrorMessage = null;
  private String				 mSoftErrorMessage = null;
  
  private boolean				 mAllowUser = false;//to allow the execution of the recovered event
  															
  private SelectSearchModel     selectSearchModel;
  private FavoritesModel        favoritesModel;

  protected boolean                     mDisplayInYourFaceError = false;
  private boolean                       mMoHeaderStructDefined = false;
  private boolean                       mMoDetailStructDefined = false;
  private boolean                       mMoUseDefaultProcessing = false;
  private boolean                       mMoMediaObjectOnly = false;
  private boolean                       mMoRowMediaObjectIsEdit = false;
  private boolean                       mMoFormMediaObjectIsEdit = false;
  private boolean                       mIsPopupForm = false;
  
  // the system code associated with this form
  private String              mAppSystemCode = null;
  
  /*  superset HashMap of all form controls */
  private HashMap             mFormControls; 

  /*  HashMap of all VTEventListeners */
  private HashMap             mVtEventListeners;
  
  /*  superset HashMap of all tabPanes */
  private HashMap             mTabPanes;

  /*  superset HashMap of all controls to initialize after PostDialog */
  private HashMap          mControlsToInitialize;

  private ArrayList              mFormMOs;

  /* is this form 'modeless' */
  protected transient boolean        mModeless = false;
  
  // ------------------------------------------------------------------------
  // Object constructors
  // ------------------------------------------------------------------------
  public FormModel()
  {
  }

  public FormModel(FormSpec formSpec, FormInfo formInfo)
  {
  	// The mode is taken from nMode narrowed to short. mFormMode is not set here and stays 0 until
  	// initState or setFormMode.
  	this.mAppObjKey = new AppObjKey(formSpec.szApplication, formSpec.szForm);
  	mAppObjKey.setMode((short) formSpec.nMode);
  	
  	this.mBusinessView = new BusinessView(formSpec.szView);
    this.mFormTitle = formSpec.szText;
    
    mFormInfo = formInfo;

    // Each style bit only turns its flag on; flags whose bit is clear keep their false default.
    if (Util.BitTest(32, formSpec.dwCGStyle) == true)
    {
      this.mCloseFormAfterAdd = true;
    }

    // style bit not used by the model
    if (Util.BitTest(31, formSpec.dwCGStyle) == true)
    {
    }

    if (Util.BitTest(1024, formSpec.dwCGStyle) == true)
    {
      this.mFindOnDBChange = true;
    }

    // style bit not used by the model
    if (Util.BitTest(2048, formSpec.dwCGStyle) == true)
    {
    }
    
    if (Util.BitTest(128, formSpec.dwCGStyle) == true)
    {
      this.mDisplayInYourFaceError = true;
    }
    if (Util.BitTest(2097152, formSpec.dwCGStyle) == true)
    {
      this.mMoHeaderStructDefined = true;
    }
    if (Util.BitTest(4194304, formSpec.dwCGStyle) == true)
    {
      this.mMoDetailStructDefined = true;
    }
    if (Util.BitTest(65536, formSpec.dwCGStyle) == true)
    {
      this.mMoUseDefaultProcessing = true;
    }
    if (Util.BitTest(131072, formSpec.dwCGStyle) == true)
    {
      this.mMoMediaObjectOnly = true;
    }
    if (Util.BitTest(524288, formSpec.dwCGStyle) == true)
    {
      this.mMoRowMediaObjectIsEdit = true;
    }
    if (Util.BitTest(1048576, formSpec.dwCGStyle) == true)
    {
      this.mMoFormMediaObjectIsEdit = true;
    }

  
    // The transactional flag comes from dwStyle, while every other flag here is read from
    // dwCGStyle.
    if (Util.BitTest(1, formSpec.dwStyle) == true)
    {
      this.mTransaction = true;
    }

    if (Util.BitTest(268435456, formSpec.dwCGStyle) == true)
	{
	  this.mIsPopupForm = true;
	}
  }
  
  // ------------------------------------------------------------------------
  // Member methods
  // ------------------------------------------------------------------------
  /**
   * store the client session and its network manager
   */
  public void setOwClient(OWClient value)
  {
  	// value must not be null. The net manager is read once here and kept, so transactions and ER
  	// lookups use the client's net manager as it was at this call.
  	this.mOwClient = value;
    this.mNetManager = value.getNetManager();
  }

  /**
   * retrieve the client session
   */
  public OWClient getOwClient()
  {
    return mOwClient;
  }

  public BusinessView getBusinessView()
  {
    return this.mBusinessView;
  }

  public void setBusinessView( BusinessView v )
  {
    this.mBusinessView = v;
  }
  
  /**
   * get live IVTEventListener object for the specified id
   */
  public IVTEventListener getVTEventListener(Object controlID)
  {
    return (IVTEventListener)this.mVtEventListeners.get(controlID);
  }
  
  /**
   * get live ComponentChangeListener object for the specified id
   */
  public ComponentChangeListener getComponentChangeListener(Object controlID)
  {
    return (ComponentChangeListener) this.mVtEventListeners.get(controlID);
  }
  
  /**
   * get live IControl object for the specified id
   */
  public IControl getControl(Object controlID)
  {
    if(mFormControls != null) {
      return (IControl)this.mFormControls.get(controlID);
    }
    return null;
  }
  
  /**
   * get live ISubForm object for the specified id
   */
  public ISubForm getSubForm(Object controlID)
  {
    if(mFormControls != null) {
      Object obj = this.mFormControls.get(controlID);
      // A control that is not an ISubForm yields null, the same as an unknown id.
      if(obj instanceof ISubForm)
          return (ISubForm)obj;
    }

    return null;
  }
	/**
	 * remove sub form from mFormControls and check it against mVtEventListeners
	 * 
	 * @param subFormID
	 *            - Object
	 * @return boolean
	 */
  public boolean removeSubForm(Object subFormID)
  {
    boolean retVal=true;
    //remove from  mFormControls
    Object removedObjFormControl = this.mFormControls.remove(subFormID);
    if (removedObjFormControl == null) {
      retVal  = false;
    }
    else
    {
      //compare with the entry of mVtEventListeners
      Object removedObjVTEListners = mVtEventListeners.get(subFormID);
      if (removedObjFormControl != removedObjVTEListners) {
        retVal = false;
      }
    }
    return retVal;
  }

  /**
   * hash by id for the IControl object
   */
  public void addControl(Object id, IControl obj)
  {
    if(mFormControls == null)
      mFormControls = new HashMap();
    this.mFormControls.put(id, obj);
  }
  
  /**
   * hash by id for the IVTEventListener object
   */
  public void addVTEventListener(Object id, IVTEventListener e)
  {
    if(mVtEventListeners == null) mVtEventListeners = new HashMap();
    this.mVtEventListeners.put(id, e);
  }
  
  /**
   *  get all form controls
   */
  public Collection getControls()
  {
    // Returns the map's live values view, so controls added later appear in it. Returns null
    // before the first control is added.
    return (mFormControls == null) ? null : mFormControls.values();
  }
  
  /**
   * get all VTEventListeners
   */
  public HashMap getVTEventListeners()
  {
    return this.mVtEventListeners;
  }
  
  public void setVTEventListeners(HashMap map)
  {
    this.mVtEventListeners = map;
  }
  
  /**
   * get all IControls
   */
  public HashMap getControlHash()
  {
    return this.mFormControls;
  }
  
  /**
   * set all IControls
   */
  public void setControlHash(HashMap controls)
  {
    this.mFormControls = controls;
  }

  public void setFormDataStructure(FormDS formDS)
  {
    this.mFormDataStructure = formDS;
  }
  
  public FormDS getFormDataStructure()
  {
    return this.mFormDataStructure;
  }
  
  /**
   *  get the HashMap of {String name, String value} pairs representing the
   *  field information of the form data structure.
   */
  public HashMap getFormDSValues()
  {
    // Delegates to the form data structure, which must be set through setFormDataStructure first;
    // the constructors do not set it.
    return mFormDataStructure.getValues();
  }
  
  /**
   * set the HashMap of {String name, String value} pairs representing the
   * field information of the form data structure.
   * 
   * @param h
   *            of {String name, String value} pairs representing the field
   *            information
   */
  public void setFormDSValues(HashMap h)
  {
    mFormDataStructure.setValues(h);
  }

  /**
   * set the form's processing options
   */
  public void setProcOptions(HashMap b)
  {
    this.mProcOptions = b;
  }

  /**
   * retrieve the form processing options and their values
   */
  public HashMap getProcOptions()
  {
    return this.mProcOptions;
  }

  /**
   * store the processing option data dictionary information
   */
  public void setPODDInfos(HashMap infos)
  {
    this.mPODDInfos = infos;
  }

  /**
   * retrieve the processing option data dictionary information
   */
  public HashMap getPODDInfos()
  {
    return this.mPODDInfos;
  }

  /**
   *  retrieve the form scoped variables
   */
  public HashMap getFormScopeVariables()
  {
    return this.mFormERVariables;
  }

  /**
   *  retrieve the event scoped variables
   */
  public Object getEventScopeVariables()
  {
    return this.mEventERVariables;
  }

  /**
   *  replace the event scoped variables
   */
  public void setEventScopeVariables(Object variables)
  {
    // The argument must be a HashMap or null; anything else fails the cast.
    this.mEventERVariables = (HashMap) variables;
  }

  public void refreshEventScopeVariables()
  {
    // Replaces the map rather than clearing it. Anyone holding the old map from
    // getEventScopeVariables keeps the old values.
    mEventERVariables = new HashMap();
  }
  
  /**
   *   set an ER variable; scope 2 is the event scope, otherwise form scope
   */
  public void setERVariableValue(Object variableID, Object value, short scope)
  {
    // Any scope other than 2 writes to the form-scope map. Both maps exist only after initState.
    if (scope == 2)
      mEventERVariables.put(variableID, value);
    else
      mFormERVariables.put(variableID, value);
  }

  /**
   * retrieve an ER variable; scope 2 is the event scope, otherwise form scope
   */
  public Object getERVariableValue(Object controlID, short scope)
  {
    if (scope == 2)
      return mEventERVariables.get(controlID);
    else
      return mFormERVariables.get(controlID);
  }

  public boolean getContinueCustomFetch()
  {
    return this.mContinueCustomFetch;
  }

  public void setContinueCustomFetch( boolean v )
  {
    this.mContinueCustomFetch = v;
  }

  public boolean getAndResetDataChangedFlagForSLBF()
  {
    // Read-and-clear. The first call after setDataChangedFlagForSLBF returns true, and later calls
    // return false until the flag is set again.
    boolean retVal = mDataChanged;
    mDataChanged = false;
    return retVal;
  }

  public void setDataChangedFlagForSLBF()
  {
    mDataChanged = true;
  }

  /**
   *  The value of the text field is changed
   */
  public void setHasValueChanged( boolean v )
  {
    this.mHasValueChanged = v;
  }

  /**
   *  The value of the text field is changed
   */
  public boolean getHasValueChanged()
  {
    return this.mHasValueChanged;
  }

  /**
   *  Get the network manager
   */
  public NetManager getNetManager()
  {
    return this.mNetManager;
  }

  /**
   *  The form is closing by canceling the form.
   */
  public void setClosingByCancel( boolean v )
  {
    this.mClosingByCancel = v;
  }

  public boolean getClosingByCancel()
  {
    return this.mClosingByCancel;
  }

  /**
   * controls with Cut/Copy/Paste hotkeys
   */
  public ArrayList getHotkeyControls()
  {
    return mHotkeyControls;
  }

  /**
   * Returns the mAppObjKey, which consists of the AppName, FormName and
   * FormMode.
   */
  public AppObjKey getAppObjKey()
  {
    return mAppObjKey;
  }

  public void setAppObjKey(AppObjKey appFormObjectKey)
  {
    this.mAppObjKey = appFormObjectKey;
  }

  private transient Stack    mAuditInfos;
  /**
   * used for registering audit information with a form; should be called just
   * prior to either a write (dbcontrol.write()) or a read (dbcontrol.read())
   */
  public AuditInfo getAuditInfo()
  {
		// Audit infos are kept on a stack, so a nested registration shadows the outer one until
		// removeAuditInfo pops it. Returns null before any set or once all entries are popped.
		if ((mAuditInfos == null) || (mAuditInfos.empty() == true)) {
			return null;
		}
    return (AuditInfo) mAuditInfos.peek();
  }

  public void setAuditInfo(AuditInfo info)
  {
		if (mAuditInfos == null) {
			mAuditInfos = new Stack();
		}

		mAuditInfos.push(info);
  }

  public void removeAuditInfo()
  {
		// Each call must pair with an earlier setAuditInfo. The stack itself is created only by
		// setAuditInfo.
		mAuditInfos.pop();
  }


  public void setAsyncBsfnFlag( boolean v )
  {
    this.mAsyncBsfnFlag = v;
  }

  public boolean getAsyncBsfnFlag()
  {
    return this.mAsyncBsfnFlag;
  }

  /**
   * is this form a transaction boundary without a Manual Transaction?
   */
  public boolean isTransactionBoundary()
  {
    // True only when style bit 1 of dwStyle was set in the constructor, and only while no manual
    // transaction is set. Setting a manual transaction turns this false.
    return mTransaction && mManualTrxn == null;
  }
  
  public void setCommitStatement(CommitStatement stmt)
  {
    mCommitStmt = stmt;
  }

  public CommitStatement getCommitStatement()
  {
    return mCommitStmt;
  }

  /**
   * set the auto transaction for this form
   * @return boolean indicating auto transaction was successfully set
   */
  public boolean setAutoTrxn(Transaction trxn)
  {
    // A supplied transaction is adopted as is, and mCreatedAutoTrxn is not changed. Passing null
    // creates a new transaction for this application and marks it as created by this form, which
    // is what makes releaseAutoTrxn end it. If creation fails, the failure is logged, the previous
    // auto transaction stays in place, and false is returned.
    if (trxn != null)
    {
      mAutoTrxn = trxn;
    } else
      try
      {
        mAutoTrxn = new Transaction(mAppObjKey.getAppID(), false, this.mNetManager);
        mCreatedAutoTrxn = true;
      } catch (JASTransactionException ex)
      {
        // log trxn creation failed
        StringBuffer msg = new StringBuffer(286);
        msg.append("FormModel.setAutoTrxn(): Creation of auto transaction failed");
        msg.append(" | Form Name : ");
        msg.append(getAppObjKey().getAppFormOID());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        return false;
      }
    return true;
  }

  /**
   *  retrieve this form's auto transaction id
   */
  public TransactionID getAutoTrxnID()
  {
    return (mAutoTrxn != null) ? mAutoTrxn.getID() : null;
  }

  /**
   *  retrieve this form's auto transaction 
   */
  public Transaction getAutoTrxn()
  {
    return mAutoTrxn;
  }

  /**
   *  release this form's auto transaction if this form created it
   */
  public void releaseAutoTrxn()
  {
    // Only a transaction this form created is released; one supplied through setAutoTrxn is left
    // untouched.
    if (mCreatedAutoTrxn)
    {
      // With asynchronous business functions enabled, the transaction is wrapped in a commit
      // statement and queued, and is not ended here.
      if (mOwClient.isAsynchBSFNEnabled())
      {
        // add the CommitStatement to the queue for Async BSFN processing
        CommitStatement cs = new CommitStatement(mAutoTrxn, true, mOwClient);
        cs.addToAsyncQueue(mOwClient);
        mAutoTrxn = null;
      } else try
      {
        // Ended with true. If ending throws, the error is printed and mAutoTrxn keeps the
        // transaction.
        mAutoTrxn.end(true);
        mAutoTrxn = null;
      } catch (JASTransactionException x)
      {
        System.out.println("End auto transaction failed.  Reason: " + x.getMessage());
        x.printStackTrace();
      }
    }
  }

  /**
   * set the manual transaction for this form
   * 
   * @param trxn the manual transaction
   */
  public void setManualTrxn(Transaction trxn)
  {
    mManualTrxn = trxn;
  }

  /**
   * get the manual transaction for this form
   * 
   * @return Transaction
   */
  public Transaction getManualTrxn()
  {
    return mManualTrxn;
  }

  /**
   *  retrieve this form's manual transaction id
   */
  public TransactionID getManualTrxnID()
  {
    return (mManualTrxn != null) ? mManualTrxn.getID() : null;
  }

  /**
   * set the form's event rules module
   */
  public boolean setERModule()
  {
    // Looks up the module by application and form id. mHasSubscribeEvent is recomputed on every
    // call. It is cleared when no module is found. Otherwise it reflects whether the module has
    // rules for event 1592 on the owner id from getIDObject.
    ERManager mngr = ERManager.getInstance();
    setERModule(mngr.getFormERModule(mAppObjKey.getAppID(), mAppObjKey.getFormID(), this.mNetManager));
    if (null == mErModule)
    {
      mHasSubscribeEvent = false;
      // False only when no module was found; the flag is already cleared at this point.
      return false;
    } else
    {
      mHasSubscribeEvent = mErModule.hasEventRules(this.getIDObject(), 1592);
      return true;
    }
  }

  /**
   * retrieve the form's event rules module
   */
  public IERModule getERModule()
  {
    return mErModule;
  }

  /**
   * store the form's event rules module
   */
  public void setERModule(IERModule module)
  {
    mErModule = module;
  }

  public FormInfo getFormInfo()
  {
    return mFormInfo;
  }

  public void setFormInfo(FormInfo info)
  {
    mFormInfo = info;
  }

	/**
	 * track the media objects on the form that need to save their changes
	 */
	public void addMO( IControl mo )
  {
    if ( mFormMOs == null )
    	mFormMOs = new ArrayList();
    mFormMOs.add( mo );
  }

	public ArrayList getFormMOs()
	{
		return mFormMOs;
	}

  public void saveMOs()
  {
    if ( mFormMOs != null )
    {
      ListIterator iter = mFormMOs.listIterator();
      // Every object passed to addMO must also implement IMediaObject, or the cast fails here.
      // Media objects are saved in the order they were added.
      while ( iter.hasNext() )
        ((IMediaObject)iter.next()).saveFormMO();
    }
  }

  public void cancelMOs()
  {
    if ( mFormMOs != null )
    {
      ListIterator iter = mFormMOs.listIterator();
      // Same cast rule as saveMOs; cancellation also follows insertion order.
      while ( iter.hasNext() )
        ((IMediaObject)iter.next()).cancelFormMO();
    }
  }

	/**
	 * Returns the mFormTitle
	 */
  public String getFormTitle()
  {
    return mFormTitle;
  }

  public void setFormTitle(String formTitle)
  {
    this.mFormTitle = formTitle;
  }

  public void setGenObject(String key, Object value){
  }


  public Object getGenObject(String key){
	  // setGenObject keeps nothing, so this always returns null.
	  return null;
  }

  /**
   * Sets the name of the menu that launched this form.
   */
  public void setMenuTitle(String menuTitle)
  {
    this.mMenuTitle = menuTitle;
  }

  public String getMenuTitle()
  {
    return mMenuTitle;
  }

  /**
   * Returns the title, which is the menu title and form title joined by " - ",
   * or only the form title without a menu title.
   */
  public String getTitle()
  {
    String title = "";
    // A null or empty menu title gives the form title alone. Otherwise both are joined, e.g. menu
    // "Sales" and form "Orders" give "Sales - Orders".
    if (this.mMenuTitle == null || this.mMenuTitle.equals(""))
      title = this.mFormTitle;
    else {
      title = this.mMenuTitle + " - " + this.mFormTitle; 
    }
    return title;
  }  	
  
  /**
   * Returns the mEscapedTitle(Used in HTML) - which will not contain the script end tag, which can cause an exception.
   */
  public String getEscapedTitle() 
  {
    String title = "", menuTitle = "";    
    // Backslashes in the form title are doubled before the end tags are escaped, e.g. a\b becomes
    // a\\b.
    title = Statics.replace(mFormTitle, "\\", "\\\\");
    title = HTMLEncoder.escapeEndTag(title , "</script>");
    title = HTMLEncoder.escapeEndTag(title, "</title>");  
    if (this.mMenuTitle != null && this.mMenuTitle.length() != 0)  {
      menuTitle = Statics.replace(mMenuTitle, "\\", "\\\\");
      menuTitle = HTMLEncoder.escapeEndTag(menuTitle, "</script>");
      menuTitle = HTMLEncoder.escapeEndTag(menuTitle, "</title>");
      title = menuTitle + " - " + title; 
    }    
    return title;
  }	
  
  /**
   * Returns the mEncodedTitle(Used in HTML) - which will not contain the special characters like &<>"'
   */
  public String getEncodedTitle()
  {
    String title = "";
    title = HTMLEncoder.encode(mFormTitle);
    // The menu title is prefixed after the form title is encoded. The final replace then doubles
    // backslashes across the whole joined string.
    if (this.mMenuTitle != null && this.mMenuTitle.length() != 0)  {
      title = HTMLEncoder.encode(mMenuTitle) + " - " + title; 
    }
    //the encoding does not handle backslashes
    return Statics.replace(title, "\\", "\\\\");
  }
  
  /**
   * store the parent form 
   */
  public void setParentForm( IForm form )
  {
    mParentForm = form;
  }

  /**
   * retrieve the parent form
   */
  public IForm getParentForm()
  {
    return mParentForm;
  }

  /**
   * retrieve the specified ITabPane
   */
  public ITabPane getTabPane(Object id)
  {
    return (mTabPanes != null) ? (ITabPane)mTabPanes.get(id) : null;
  }

  /**
   * retrieve all of the ITabPane objects for this cache
   */
  public Collection getTabPanes()
  {
    return (mTabPanes != null) ? mTabPanes.values() : null;
  }

  /**
   * add the specified ITabPane
   */
  public void addTabPane(Object id, ITabPane obj)
  {
    if(mTabPanes == null)
      mTabPanes = new HashMap();
    mTabPanes.put(id, obj);
  }

  /**
   * add the specified ControlsToInitializeAfterPostDialog
   */
  public void addControlsToInitializeAfterPostDialog(Object id, IControlsInitializedAfterPD obj)
  {
      if(mControlsToInitialize == null)
          mControlsToInitialize = new HashMap();
      mControlsToInitialize.put(id, obj);
  }

  /**
   * retrieve the specified controls to initialize after PostDialog
   */
  public IControlsInitializedAfterPD getControltoInitializeAfterPostDialog(Object id)
  {
      return (mControlsToInitialize != null) ? (IControlsInitializedAfterPD)mControlsToInitialize.get(id) : null;
  }

  /**
   * retrieve all controls to initialize after PostDialog
   */
  public Collection getAllControltoInitializeAfterPostDialog()
  {
      return (mControlsToInitialize != null) ? mControlsToInitialize.values() : null;
  }

  /**
   * get the form's user security
   */
  public UserRTSecurity getUserRTSecurity()
  {
    return mUserRTSecurity;
  }

  /**
   * set the form's user security and pass it on to the business view
   */
  public void setUserRTSecurity(UserRTSecurity security)
  {
    mUserRTSecurity = security;
    
    // A null security is stored, but the business view flag is left as it was. A non-null one
    // requires mBusinessView to be set already.
    if ( mUserRTSecurity != null )
    	mBusinessView.setExAppSecurity(security.hasExAppSecurity());
  }

  /**
   * returns true if the form is in process of initializing
   */
  public boolean formIsInitializing()
  {
    return mInitializingForm;
  }

  public void setInitializingForm(boolean val)
  {
    mInitializingForm = val;
  }

  /**
   * Recreated on demand because field initializers do not run for a deserialized object. This
   * keeps the getter from ever returning null.
   */
  public ErrorQueue getErrorQueue()
  {
    if (mErrorQueue == null)
    {
      mErrorQueue = new ErrorQueue();
    }
    return mErrorQueue;
  }
  
  public boolean getCloseFormAfterAdd()
  {
    return this.mCloseFormAfterAdd;
  }

  /**
   * @param value The value to set.
   */
  public void setCloseFormAfterAdd(boolean value)
  {
    this.mCloseFormAfterAdd = value;
  }
  
  public boolean getDisplayInYourFaceError()
  {
    return this.mDisplayInYourFaceError;
  }

  /**
   * @param value The value to set.
   */
  public void setDisplayInYourFaceError(boolean value)
  {
    this.mDisplayInYourFaceError = value;
  }
  
  /*    D E S I G N    M E D I A    O B J E C T    P R O P E R T I E S    */
  
  /**
   * @param value The value to set.
   */
  public void setMoHeaderStructDefined(boolean value)
  {
    this.mMoHeaderStructDefined = value;
  }
  

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoHeaderStructDefined()
  {
    return this.mMoHeaderStructDefined;
  }

  /**
   * @param value The value to set.
   */
  public void setMoDetailStructDefined(boolean value)
  {
    this.mMoDetailStructDefined = value;
  }
  

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoDetailStructDefined()
  {
    return this.mMoDetailStructDefined;
  }

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoUseDefaultProcessing()
  {
    return this.mMoUseDefaultProcessing;
  }

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoMediaObjectOnly()
  {
    return this.mMoMediaObjectOnly;
  }

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoFormMediaObjectIsEdit()
  {
    return this.mMoFormMediaObjectIsEdit;
  }

  /**
   * get generated property value regardless of state
   * 
   * @return The property value.
   */
  public boolean getMoRowMediaObjectIsEdit()
  {
    return this.mMoRowMediaObjectIsEdit;
  }
  
  public boolean getFindOnEntry()
  {
    return this.mFindOnEntry;
  }

  /**
   * @param value The value to set.
   */
  public void setFindOnEntry(boolean value)
  {
    this.mFindOnEntry = value;
  }
  
  public boolean getFindOnDBChange()
  {
    return mFindOnDBChange;
  }

  /**
   * @param value The value to set.
   */
  public void setFindOnDBChange(boolean value)
  {
    mFindOnDBChange = value;
  }

  /**
   * is this form a 'pop-up form' that should not display any Visual Assist
   */
  public boolean getSuppressVisualAssist()
  {
    return mSuppressVisualAssist;
  }
  
  /**
   * set a flag for sub forms to indicate Visual Assist should not be displayed
   * 
   * @param val the setting for suppressing visual assist
   */
  public void setSuppressVisualAssist(boolean val)
  {
    mSuppressVisualAssist = val;
  }
  
  /**
   * indicates whether grid line property is to be suppressed
   */
  public boolean getSuppressGridLine()
  {
    return mSuppressGridLine;
  }
  
  /**
   * set the suppress grid line
   * 
   * @param suppress the setting for suppressing the grid line
   */
  public void setSuppressGridLine(boolean suppress)
  {
    mSuppressGridLine = suppress;
  }
  
  /**
   * indicates whether find functionality is to be suppressed
   */
  public boolean getSuppressFind()
  {
    return mSuppressFind;
  }
  
  /**
   * set the suppress find 
   * 
   * @param suppress the setting for suppressing find
   */
  public void setSuppressFind(boolean suppress)
  {
    mSuppressFind = suppress;
  }
  
  /**
   * formIsClearing indicator
   * @return the mClearingForm
   */
  public boolean formIsClearing()
  {
    return mClearingForm;
  }

  /**
   * indicates that form is clearing
   * @param value the state of mClearingForm
   */
  public void setClearingForm(boolean value)
  {
    mClearingForm = value;
  }

  /**
   * writingToGrid indicator
   * @return the mWritingToGrid
   */
  public boolean writingToGrid()
  {
    return mWritingToGrid;
  }

  /**
   * indicates that form is writing to grid
   * @param value the state of mWritingToGrid
   */
  public void setWritingToGrid(boolean value)
  {
    mWritingToGrid = value;
  }

  /**
   * indicate that the form is in the process of an OK
   */
  public void setInOKProcessing(boolean val)
  {
    mIsInOKProcessing = val;
  }
  
  /**
   * is this form in OK processing
   */
  public boolean getInOKProcessing()
  {
    return mIsInOKProcessing;
  }
  
  /**
   * @return the form mode
   */
  public int getFormMode()
  {
    return this.mFormMode;
  }
  
  /**
   * Form Mode determines whether we are adding, updating, etc.
   * 
   * @param mode
   *            The mode to set
   */
  public void setFormMode(int mode)
  {
    // The new mode is stored before security is reapplied, so anything that reads the mode during
    // reapplySecurity sees the new value. Security is reapplied only on an actual change. The
    // business view key field state, however, is refreshed on every call, even when the mode is
    // unchanged.
    int oldMode = this.mFormMode;
    this.mFormMode = mode;
    //Determine if we've changed modes
    if (oldMode != mode) {
      this.reapplySecurity();
    }
    mBusinessView.setKeyFieldState( mode );
  }

  /**
   * reapplies security to all of the form's controls, grids, tabs and menus
   */
  public void reapplySecurity()
  {
    // The owning form is taken from the first control visited. The early return on an empty map
    // ensures the loop runs at least once before the form is used for menus and tab panes. With no
    // controls, nothing is applied at all, including menus and tabs.
    IForm form = null;
    
    //if there are no controls, don't attempt to apply security
    if (null == mFormControls || mFormControls.isEmpty())
    	return;
    
    //reapply security for each form control
    for (IControl control : (Collection<IControl>)mFormControls.values()) 
    {
      if (null == form)
    	  form = control.getFormOwner();

      // for subform
      if (control instanceof ISubForm) {
        ((ISubForm)control).setUserRTSecurity( mUserRTSecurity );  
      }
      // and for formgrid
      else if (control instanceof IFormGrid) {
        this.reapplyGridSecurity( (IFormGrid)control );
      }
      // for simple dbcontrol
      else {
        SecurityEngine.applySecurity(mUserRTSecurity, form, control);          
      }
    }
    
    //now let's do our menus and tab panes
    SecurityEngine.applyHyperMenuSecurity(mUserRTSecurity, form.getRootMenuExit());
    SecurityEngine.applyTabSecurity(mUserRTSecurity, form, getTabPanes());
  }

  /**
   * reapplies security to the grid's columns and scroll button
   * 
   * @param grid the formgrid containing the grid whose security we'll reapply
   */
  public void reapplyGridSecurity(IFormGrid grid)
  {
    Object idobj;
    DBRef dbref;
    IGrid g = grid.getGrid();
    // Each model column index is resolved to its id object and then to its DBRef, and security is
    // applied by that same index. The scroll-to-end button is handled once after all columns.
    for (int i = 0, size = g.getModelColumnCount(); i < size; i++)
    {
      idobj = g.getIDObjectByColumnIndex(i);
      dbref = g.getDBRefByIDObject(idobj);
      SecurityEngine.applyGridColumnSecurity(mUserRTSecurity, g, dbref, i);
    }
    //and do the ScrollToEndButton now
    SecurityEngine.applyScrollToEndSecurity( mUserRTSecurity, g );
  }
  
  /**
   * retrieve a system variable; form mode ("102"), engine type ("109") and
   * client type are computed, all others come from the stored variables
   * 
   * @param key the system variable id
   * @return the value
   */
  public Object getSystemVariableValue(Object key)
  {
    Integer result;
    // The key is matched by its string form, so both "102" and an Integer 102 reach the computed
    // branches. Only the fallback lookup uses the key object itself. Values for the computed ids
    // are never read from mSystemVariables, so setSystemVariableValue cannot override them.
    String keyStr = key.toString();
    if (keyStr.equals("102")) // Mode
      result = new Integer(getFormMode());
    else if (keyStr.equals("109")) {
      // Engine type 3 is passed through as 3, and every other engine type reports 2.
      if (mOwClient.getEngineType() == 3)
        result = new Integer(3);
      else
        result = new Integer(2);
    }
    else if (keyStr.equals(Constants.Client_Type.toString())) {
      // Reads ClientType from the INSTALL section, defaulting to "default". "mobile" in any letter
      // case gives 2, and any other value, including a missing property, gives 1.
      String clientType = JdeProperty.getProperty("INSTALL", "ClientType", "default");
      if ("mobile".equalsIgnoreCase(clientType))
        result = new Integer(2);
      else
        result = new Integer(1);
    }
    else
      return mSystemVariables.get(key);
    return result;
  }

  /**
   *  store the value of a system variable
   */
  public void setSystemVariableValue(Object controlID, Object value)
  {
    mSystemVariables.put(controlID, value);
  }

  /**
   * Return the value of T-E text variable 
   * 
   * @param controlID Event Related Text Variable
   * @return Object T-E variable value 
   */
  public Object getTextVariableValue(Object controlID)
  {
	// Null before any text variable has been set.
	return (mTextVariables != null) ? mTextVariables.get(controlID) : null;
  }

  /**
   * Set value for T-E text variable 
   * 
   * @param controlID Event Related Text Variable 
   * @param value - T-E Text Variable value 
   */
  public void setTextVariableValue(Object controlID, Object value)
  {
	if(mTextVariables == null)
		mTextVariables = new HashMap();
	mTextVariables.put(controlID, value);
  }
  

	/**
	 * Get HashMap of text variables
	 * 
	 * @return HashMap - text variables
	 */
	public HashMap getTextVariables() {
		return mTextVariables;
	}

	/**
	 * Sets the hash map containing Text Variable Values
	 * 
	 * @param textVariableValues
	 *            hashmap containing Text Variable values    
	 */
	public void setTextVariables(HashMap textVariableValues) {
		this.mTextVariables = textVariableValues;
	}

  protected transient boolean   mDataChanged = false;

  
  /*
   *  return the table IO cache
   */
  public TableIO getTableIO()
  {
	return this.mTableIO;
  }  

	/**
	 * close all table I/O's
	 */
	public synchronized void decRefAllTableIO()
	{
		// mTableIO is created only in initState, so the table IO methods need initState to have
		// run. These methods are synchronized on this form, so cache changes from different
		// threads do not interleave.
		this.mTableIO.decRef(mNetManager);
	}

	/**
	 * close a specific table I/O
	 */
	public synchronized void removeTableIOInfo(String tableName, short ioType, long ioId)
	{
		this.mTableIO.removeTableIOInfo(tableName, ioType, ioId, mNetManager);
	}

	/*
	 *  addIO
	 */
	public synchronized long putTableIOInfo(short ioType, ITableIOInfo ioInfo)
	{
	  return this.mTableIO.putTableIOInfo(ioType, ioInfo);
	}  
	
	/**
	 * retrieve a table IO info from the cache
	 */
	public ITableIOInfo getTableIOInfo(String formName, short ioType, long ioCacheID)
	{
		return this.mTableIO.getTableIOInfo(formName, ioType, ioCacheID);
	}
  
  /**
   * set background image
   */
  private String mBackGroundImage = null;
  public void setBackGroundImage(String image) {
	  mBackGroundImage = image;
  }
  
  /**
   * get background image
   */
  public String getBackGroundImage() {
	  return mBackGroundImage;
  }
  
  
  /**
   * has subscribe event
   */
  private transient boolean mHasSubscribeEvent = false;
  public boolean hasSubscribeEvent() {
	  return mHasSubscribeEvent;
  }
  
  
  /**
   * form modeless
   */
  public void setModeless(boolean mless) {
	  mModeless = mless;
  }
  
  public boolean isModeless() {
	  return mModeless;
  }

  protected transient boolean       mParentConnection = true;
  
  /**
   * has parent form?
   */
  public void setParentConnection(boolean parent) {
	  mParentConnection = parent;
  }
  
  public boolean hasParentConnection() {
	  return mParentConnection;
  }
  
  private transient boolean mDetailRecordFetched = false;
  public void setDetailRecordFetched(boolean state) {
	  mDetailRecordFetched = state; 
  }
  
  public boolean isDetailRecordFetched() {
	  return mDetailRecordFetched;
  }
  
  
  /**
   * set and get shortcut formatted string
   */
  public void setShortcutFormattedString(String key){
      mShortcutFormattedString = key;
  }
  
  public String getShortcutFormattedString(){
      return mShortcutFormattedString;
  }
  
  /**
   * retrieve the primary owner Object ID for the Event Rules Component 
   */
  public Object getIDObject()
  {
    // Always the same owner id; setERModule uses it when checking for event rules.
    return Constants.LONG_ZERO;
  }


  /**
   * Get the Application System Code of the form
   */
  public String getAppSystemCode()
  {
    return mAppSystemCode;
  }

  public void setAppSystemCode( String appSystemCode )
  {
    this.mAppSystemCode = appSystemCode;
  }

  private transient String mProductCode = null;
  public String getProductCode()
  {
    return mProductCode;
  }

  public void setProductCode( String productCode )
  {
    this.mProductCode = productCode;
  }

  /**
   *  Called by the Serialization mechanism.
   */
  private void readObject(ObjectInputStream s)
      throws IOException, ClassNotFoundException
  {
    // Non-transient fields are restored first. initState then rebuilds the transient maps, error
    // queue, table IO cache and flags, which default deserialization leaves null, false or 0.
    // Without this call, ER and system variable lookups and every table IO method would hit null
    // references after a round trip.
    s.defaultReadObject();
    this.initState();
  }  

  /**
   * Resets every per-session transient field to its starting value. Neither constructor calls
   * this, so it must run before any ER variable, system variable or table IO method is used.
   * readObject calls it after deserialization. mParentConnection is set back to true here because
   * default deserialization leaves it false. Transactions, parent form, client session and net
   * manager are not touched, so they remain null after deserialization until set again.
   */
  public void initState()
  {
    mEventERVariables = new HashMap();
    mFormERVariables = new HashMap();
    mSystemVariables = new HashMap();
    mErrorQueue = new ErrorQueue();
    mContinueCustomFetch = false;
    mClosingByCancel = false;
    mAsyncBsfnFlag = false;
    mCreatedAutoTrxn = false;
    mClearingForm = false;
    mHasValueChanged = false;
    mSuppressGridLine = false;
    mSuppressFind = false;
    mCommitStmt = null;
    mInitializingForm = false;
    mWritingToGrid = false;
    mSuppressVisualAssist = false;
    // The form mode starts at 6 here, not 0. setFormMode reapplies security only when a later mode
    // differs from the stored value.
    mFormMode = 6;
    mDetailRecordFetched = false;
    mModeless = false;
    mParentConnection = true;
    mTableIO = new TableIO();
  }
  
  /**
   * set the MO character data cache
   */	
  public void setMOCharCache( MOCharCache mo )
  {
  	// A null cache is ignored. A cache whose GT name is already present replaces the earlier one.
  	if ( mo == null )
  		return;
  		
  	if ( mMoCache == null )
  		mMoCache = new Hashtable();
  		
  	mMoCache.put( mo.getGTName(), mo );
  }
  
  /**
   * see if a cache exists for the specified GT
   */	
  public MOCharCache getMOCharCache( String gtName )
  {
  	// Hashtable does not accept null keys, so a null name returns null without a lookup.
  	if ( (mMoCache != null) && (gtName != null) )
  		return (MOCharCache)mMoCache.get( gtName );
  	
  	return null;
  }

  /**
   * remove the cache for the specified GT
   */	
  public void clearMOCharCache( String gtName )
  {
  	if ( mMoCache != null )
  		mMoCache.remove( gtName );
  }

  /**
   * get the instance string 
   */     
  public String getInstance() 
  {
      return mInstance;
  }
    
  /**
   * set the instance string
   */
  public void setInstance( String instPath ) 
  {
      mInstance = instPath;
  }
    
  private transient boolean mInRecoveryMode = false;

  public void setRecoveryMode(boolean recoveryMode) {
    mInRecoveryMode = recoveryMode;
  }

  public boolean getRecoveryMode() {
    return mInRecoveryMode;
  }
  
  // save behavior for global when closing
  private transient int mSaveBehavior = 0;

  /**
   * get the current save behavior
   */
  public int getSaveBehavior() {
    return mSaveBehavior;
  }
    
  /**
   * set the current save behavior
   */
  public void setSaveBehavior( int value ) {
    mSaveBehavior = value;
  }
    
  /**
   * clear the save behavior
   */
  public void clearSaveBehavior() {
    // Zero is also the starting value of the save behavior.
    mSaveBehavior = 0;
  }
  
	/**
	 * <p>
	 * Returns the String representation of this <code>FormModel</code>
	 * 
	 * @return String representation.
	 */
	public String toString()
	{
		// Fields are joined with " | ". Control data follows on a new line only when at least one
		// control is registered.
		StringBuffer buf = new StringBuffer(4606);
		buf.append(mAppObjKey);
    buf.append(" | ");
		buf.append(mBusinessView);
    buf.append(" | ");
		buf.append(mFormDataStructure);
    buf.append(" | ");
		buf.append(Statics.printMap(mTextVariables));
    buf.append(" | ");
		buf.append(mFormTitle);
    buf.append(" | ");
		buf.append(mBackGroundImage);
    buf.append(" | ");
		buf.append(mAppSystemCode);
		     
		/*Append control data*/
    if(null != mFormControls && mFormControls.size()>0)
    {
      buf.append(Statics.gotoNewLine);
      buf.append(Statics.toLineSplitString(mFormControls));
    }
             
		return buf.toString();
	}

  /*
  * prevent any form of Find operation
  */
	public void setPreventFind(boolean value)
	{
		mPreventFind = value;
	}

	public boolean isPreventFind()
	{
		return mPreventFind;
	}
  
  /**
   * allow user to handle the open window event before it is really opened
   */
   
   public void setAllowUser(boolean value)
   {
   		 mAllowUser = value;
   }
   
   public boolean isAllowUser()
   {
   		return mAllowUser;
   }

/**
   * to indicate that this is a hard error
   */
  public void setHardError(boolean value)
  {
	mHardError = value;
  }

  // returns the state of the hard error flag - true if there was a hard error
  public boolean isHardError ()
  {
	return mHardError;
  }

  public void setHardErrorMessage(String message)
  {
	mHardErrorMessage = message;
  }
  
  // returns the Hard Error message
  public String getHardErrorMessage()
  {
	return mHardErrorMessage;
  }
  
  public void setSoftErrorMessage(String message)
  {
	mSoftErrorMessage = message;
  }
  
  // returns the Soft Error message
  public String getSoftErrorMessage()
  {
	return mSoftErrorMessage;
  }

  /*
   * Use last search setting
   */
	public void setDefaultSearchOption(boolean value)
	{
		mDefaultSearchOption = value;
	}

	public boolean isDefaultSearchOption()
	{
		return mDefaultSearchOption;
	}
  
  public boolean isPopupForm() {
	  return mIsPopupForm;
  }
  
  public void setDataBrowserFormFilter(boolean value)
  {
  	mDataBrowserFormFilter = value;
  }

  public boolean isDataBrowserFormFilter()
  {
  	return mDataBrowserFormFilter;
  }
  
	/**
	 * method to set the selectSearchModel.
	 * 
	 * @param selectSearchModel
	 */
	public void setSelectSearchModel(
			SelectSearchModel selectSearchModel) {
		this.selectSearchModel = selectSearchModel;
	}

	/**
	 * method to get the selectSearchModel associated with the this FormModel.
	 * 
	 * @return the selectSearchModel associated with this FormModel.
	 */
	public SelectSearchModel getSelectSearchModel() {
		return selectSearchModel;
	}

  /**
   * @param favoritesModel
   */
  public void setFavoritesModel(FavoritesModel favoritesModel) {
		this.favoritesModel = favoritesModel;
	}

	/**
	 * @return Returns the favoritesModel.
	 */
	public FavoritesModel getFavoritesModel() {
		return favoritesModel;
	}
	private String                        mVCardOnPopup = null;
  	public String getVCardOnPopup()
  	{
        return mVCardOnPopup;
  	}
    
  	public void setVCardOnPopup(String value)
  	{
        mVCardOnPopup = value;
  	}
  
}
