package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.Rectangle;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.runtime.base.P95400W95400EOutputStructure;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.ErrorPopupOption;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTConfigFavorites;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class VTForm extends  VTContainer implements IForm,
														   IDebuggable, IApplicationStackObject, Serializable
{
    // logger for the class
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());

	protected FormModel mModel;
	protected transient FormEngine mEngine;
	protected transient VTFocusManager mFocusManager;
	protected transient IFetchManager mFetchManager;
	private String[] mColGroupBoxIDs = new String[20];
    private boolean[] mColGroupBoxState = new boolean[20];
    private double[] mColGroupBoxHeights = new double[20];
    protected VTHyperMenuExit mRootMenuExit;
	protected ArrayList mControlsAboveGrid = new ArrayList();
	protected ArrayList mControlsBelowGrid = new ArrayList();
	protected transient VTFormRenderAdaptee mRenderer = null;
	protected String mFooterMenu = null;
	private transient int mIsExport = 0;
	private String mVCardName = null;
	private transient boolean mIsImport = false;
	protected transient ArrayList mEffectedControlsBelow;
	protected Vector mFooterMenuItems;
	protected transient boolean mHasTree = false;
	private transient boolean mRecordingStarted = false;
	/**
	 * Java deserialization does not run the initializers of this class, so a deserialized form has
	 * mRecordingSuppressed false, mScript null, mIsErrorSummaryExpanded false and mMinTabIndex 0
	 * rather than -1.
	 */
	private transient boolean mRecordingSuppressed = true;
	private transient Vector mGuiChangeRecords = null;
	/**
	 * Changing this value makes previously serialized forms fail to deserialize.
	 */
	static final long serialVersionUID = -3102032525254491035L;
	protected transient int mInteractivityLevel = 0;
	protected transient IVTEventListener mMaximizedGrid = null;
	protected transient boolean mRenderingInDTAMode = false;
	private transient ArrayList[] mDeferJavaScripts = null;
	protected transient int mProcessId = 0;
	private transient OWFormatValidator mFormatter = null;
	protected IActionHandler mFormActionHandler;
	private transient String mLabelForSave = null;
	private transient String mLabelDescription = null;
	protected boolean mIsDynamicCreated = false;
	private ITextSearch mTextSearch = null;
	private UserPreference mUserPreferenceClone;
    /**
     * Flag values are distinct powers of two so they can be combined, for example 1 | 2 = 3 for
     * the system and application hotkey buttons.
     */
    private static final int APP_HOTKEY_BUTTON = 2;
    private static final int SYS_HOTKEY_BUTTON = 1;
    private static final int SYS_DELETE_BUTTON = 4;
    private static final int APP_HOTKEY_FLYOUT_MENU = 8;
	private static final int SECURITY_ERROR_NONE = 0; 
	private static final int SECURITY_ERROR_EXCEPTION_FROM_NETMANAGER = 1; 
	private static final int SECURITY_ERROR_UNEXPECTED_JAS_RESPONSE = 2; 
    private static final String JS_COMPONENT_MANAGER_REGISTER_HOTKEYS = "JSCompMgr.registerNodeHotkeys('";
    private static final String PORTALBUILDER_SERVLET = "/servlet/com.brivoza.portal.PortalBuilderServlet?";
	private transient StringBuffer mScript =  new StringBuffer();
	private transient int mScrollPositionX = 0;
	private transient int mScrollPositionY = 0;
	private transient boolean mIsUnderForm = false;
	private transient String mMinTabIdxElement = null;
	private transient String mMaxTabIdxElement = null;
	private transient short mMinTabIndex = -1;
	private transient short mMaxTabIndex = -1;
	private transient int mERRowForChildMappingLink = -1;
	private transient boolean mIsErrorSummaryExpanded = true;
	private transient HashSet mDirectSubFormIdSetForGUISuppress = null;
	private transient int mLevelForSuppress = 0;
	private boolean mProcessWarn = false;
	private transient int mDisplayMode = 0;
	private transient String mParentControl;
	private transient int mDepth = 0;
	private transient boolean mLaunchedFromVA = false;
	private boolean isDisplayed = false;
	private String mVCardOnPopup = "";
	private transient AQAppModel mAQAppModel = null;
	private String mDefaultFindId;
	private String mSelectedQueryId = null;
    private int mOverrideGridPageSize = 0;
	/**
	 * Changed within this file only by operations 621 and 622; it holds 0, 1 or 2.
	 */
	private transient int formAutoSuggestFlag = 0;
	private transient int formAutoSuggestFlagState = 0;
	private transient boolean globalAutoSuggestEnabledByUser = true;
    private String mLaunchingMenuNodeId = null;
    private transient StringBuffer mSFAffectedString = null;
    
    private boolean mChangeConfEnabledForm = false;
    private boolean mOKConf    = false;
    private boolean mFindConf    = false;
    private boolean mCancelConf  = false;
    private boolean mNoConf      = false;
    
    private boolean mDirtyForm = false;
	private boolean mDirtyGrid = false;
    private transient boolean mHadFIValuesOnEntry = false;

	public VTForm()
	{
		super();
		// The form is its own owner; calls such as mFormOwner.getFocusManager() in
		// processVirtualEvent rely on this.
		mFormOwner = this;
	}

	public VTForm(VTForm vtForm)
	{
		super();
		
		// The model, engine, managers, lists and menu items are shared with the source form, not
		// duplicated, so changes through one form are seen by the other; fields not assigned here
		// keep their initial values.
		mModel = vtForm.mModel;
		mEngine = vtForm.mEngine;
		mFocusManager = vtForm.mFocusManager;
		mFetchManager = vtForm.mFetchManager;
		mRootMenuExit = vtForm.mRootMenuExit;
		mControlsAboveGrid = vtForm.mControlsAboveGrid;
		mControlsBelowGrid = vtForm.mControlsBelowGrid;
		mRenderer = vtForm.mRenderer;
		mFooterMenu = vtForm.mFooterMenu;
		mEffectedControlsBelow = vtForm.mEffectedControlsBelow;
		mFooterMenuItems = vtForm.mFooterMenuItems;
		// mRect alone gets a new Rectangle built from the source's rectangle.
		mRect = new Rectangle(vtForm.mRect);
		mInteractivityLevel = vtForm.mInteractivityLevel;
        mFormOwner = this;
	}
	
	public VTForm(ControlSpec spec)
	{
	    super(spec);
	    // setUp() runs only after the superclass constructor has taken the spec.
	    setUp();
	}

	@Override
	public UserRTSecurity getUserRTSecurity()
	{
		return mModel.getUserRTSecurity();
	}
	
	//return the form name
	@Override
	public String getName()
	{
	    AppObjKey appKey = mModel.getAppObjKey();
	    // The three parts are joined with no separator, so the result depends on how each part is
	    // formatted.
	    return (appKey.getAppID() + appKey.getFormID() + mModel.getInstance());
	}

	@Override
	public String getRuntimeApplicationInfo()
	{
        // Fields appear in the fixed order app ID, form ID, title, system code, separated by
        // ":_:"; 150 is only the starting capacity.
        StringBuffer sb = new StringBuffer(150);
        AppObjKey appKey = mModel.getAppObjKey();
        sb.append(appKey.getAppID());
        sb.append(":_:");
        sb.append(appKey.getFormID());
        sb.append(":_:");
        sb.append(mModel.getFormTitle());
        sb.append(":_:");
        sb.append(mModel.getAppSystemCode());

        return sb.toString();
    }

	@Override
	public String getDescription(Locale locale)
	{
		//handles faking the description for One view.
		if (((OWVirtual)getOwClient()).isEUReport())
		{
		    return Util.getBundleString(getOwClient().getBundle(), 
	                                    "EUR_ONE_VIEW",
	                                    "One View");
		}
		else
		{
	        return mModel.getFormTitle();
		}
	}

	@Override
	public String getOpenAppHoverText(Locale locale)
	{
		return mModel.getTitle();
	}

	@Override
	public int getInputProcessorType()
	{
		return 1;
	}


	@Override
	public void windowDidShow()
	{
        // This form now gets the Context variables to be used with the Context Manager
        RIContextFactory.updateE1Context(this);
        
		// The listener is registered before the engine initializes the form, so errors queued
		// during initialization already reach this form.
		mModel.getErrorQueue().setErrorChangeListener(this);
		mEngine.initializeForm(this, mModel);
		// Set only after initializeForm returns, so a throwing initialization leaves the form
		// marked as not displayed.
		isDisplayed = true;
		
            // if default focused control is a Grid set focus to the first column in the row with focus
		    IControl vtComp = getDefaultFocusedControl();
    		// A grid takes focus through its own initial cell; any other non-null default control
    		// must be a VTComponent or the cast below throws.
    		if (vtComp instanceof IGrid)
    		{
    		    ((IGrid) vtComp).setInitialFocusCell();
    		}
    		else
    		if (vtComp != null)
    		{
                mFocusManager.setFocus((VTComponent) vtComp, false);	
    		}
    
	}
	
	@Override
	public void windowDidClose()
	{
		// Every control in the model is destroyed before the performance transaction is stopped.
		Collection controls = mModel.getControls();
		for (Iterator iter = controls.iterator(); iter.hasNext();) 
		{
			IControl control = (IControl) iter.next();
			control.destroyRunTime();
		}
		
		if (((OWVirtual)getOwClient()).getPerfMonAgent().isActive())
		{
			((OWVirtual)getOwClient()).getPerfMonAgent().stopTransaction(300);
		}
	}

	// cancels through the first Cancel or Close control, otherwise just closes the window
	@Override
	public void cancelWindow()
	{
		Collection controls = mModel.getControls();
		for (Iterator iter = controls.iterator(); iter.hasNext();) 
		{
			IControl control = (IControl) iter.next();
			String command = control.getActionCommand();
			// The match is exact and case-sensitive, and the first such control in the model's
			// iteration order wins; returning keeps closeWindow from also running.
			if (command != null && (command.equals("Cancel") || command.equals("Close")))
			{
				mEngine.processCancel(this, mModel, control.getIDObject(), -1, true);
				return;
			}
		}
		// Reached only when no control carries a Cancel or Close command.
		closeWindow();
	}
	
    /**
     * This implemntation handles guiengine and virtual events
     * @see com.brivoza.runtime.vtcomponent.VTComponent#processVirtualEvent(com.brivoza.runtime.base.VTEvent)
     */
	@Override
	public boolean processVirtualEvent(VTEvent vtEvent)
	{
	    if (vtEvent instanceof VTFormEvent)
	    {
	        VTFormEvent fe = (VTFormEvent)vtEvent;
	        switch (fe.getOperation())
	        {
				case 10:
					setFocused();
					break;	
				case 406:
					openDataBrowser();
					return true;
				case 601:
					mEngine.closingForm(this, mModel);
					return true;
	            // opens the form whose OID is passed as the event value
	            case 606:
					    String oidVal = ((VTFormEvent)vtEvent).getValue();
					    AppObjKey oid = null;
		        		if (oidVal != null)
		        		{
		        			try
		        			{
		        				oid = AppObjKey.parseOID(oidVal);
		        			}
		        			catch (Exception e)
		        			{
					            // 286 is only the starting capacity; the buffer grows for longer
					            // OIDs.
					            StringBuffer sb = new StringBuffer(286);
 					            sb.append("Unable to open form:");
                                sb.append(oidVal);
					            sb.append(" The format of the form oid is not correct.");
					            
					            sE1Logger.severe(5, sb.toString(), null, null, e);
					            
					            oid = null;
		        			}
		        		}
		        		
		        		// if the parse is bad return do nothing
		        		if (oid != null)
		        		{
			        		mModel.getOwClient().startForm(oid, null);
		        		}	
	        		
	        		return true;
	            case 604:
	            	
					// The focused control is captured before setFocused() and put back afterwards,
					// so bringing the form forward does not leave focus somewhere else; null means
					// nothing to restore.
					VTFocusManager focManager = mFormOwner.getFocusManager();
					VTComponent currentFocusedControl = focManager.getCurrentFocusedControl();					
		            setFocused();
					if (currentFocusedControl != null)
					{
						focManager.setFocus(currentFocusedControl, false);
					}
	                String appKey = fe.getValue();	                            
	                getOwClient().bringToForeground(appKey);
	                
	                return true;
            
	        	case 605:
	        	    openP012505( mModel.getShortcutFormattedString(), getOwClient());
	        		break;
	        	case 608:
	        	    OWVirtualGroup group = OWVirtualGroup.getOWVirtualGroup(((OWVirtual) mModel.getOwClient()).getLoginEnvironment());
	        	    // Flips the current setting of the group obtained for this login environment.
	        	    group.setAutoPopulate(!group.isAutoPopulateOn());
	        	    break;
                case 610:
                    {
    	                boolean isOK = true;
    	                // The label dialog opens only while no label is held, so every later 610
    	                // on this form saves under the same label without asking; cancelling
    	                // leaves the label null, so the next 610 asks again.
    	                if (mLabelForSave == null)
    	                {
    		                P95400W95400EOutputStructure output = 
    		                	((OWVirtual)mModel.getOwClient()).openP95400LabelForm(new Character('S'), 
    		                														  getAppObjKey().getAppID(),
																				  null);	    	                
    		                isOK = output.isSave();
    		                if (isOK)
    		                {
    			                if (output.isUseDefaultLabel())
    			                {
    						        // If key generation throws, only the stack trace is printed,
    						        // mLabelForSave stays null and the save below still runs.
    						        try 
    						        {
    									mLabelForSave = UniqueKeyGenerator.getNextKey();
    								} 
    						        catch (Exception e) 
    								{
    									e.printStackTrace();
    								}
    								mLabelDescription = "Voluntary save on " + mModel.getAppObjKey().getAppFormOID();
    			                }
    			                else
    			                {
    				                mLabelForSave = output.getLabel();
    				                mLabelDescription = output.getDescription();
    			                }
    		                }
    	            	}
    	                if (isOK)
    	                {
				            ((OWVirtual)mModel.getOwClient()).saveApplicationStack(null,
				                    						   							   'S',
				                    						   							   mLabelForSave,
				                    						   							   mLabelDescription,
				                    						   							   null);
    	                }
                    }
                    break;
                case 611:
                {
	                // Unlike 610, this always opens the dialog and replaces the stored label, so a
	                // following 610 reuses the label chosen here.
	                P95400W95400EOutputStructure output = 
	                	((OWVirtual)mModel.getOwClient()).openP95400LabelForm(new Character('S'), 
	                														  getAppObjKey().getAppID(),
																			  null);	    	                
                    if (output.isSave())
                    {
		                if (output.isUseDefaultLabel())
		                {
					        try 
					        {
								mLabelForSave = UniqueKeyGenerator.getNextKey();
							} 
					        catch (Exception e) 
							{
								e.printStackTrace();
							}
							// A default label gets a null description here, while 610 writes a
							// "Voluntary save on" text.
							mLabelDescription = null;
		                }
		                else
		                {
			                mLabelForSave = output.getLabel();
			                mLabelDescription = output.getDescription();
		                }
		                ((OWVirtual)mModel.getOwClient()).saveApplicationStack(null,
											    						   'S',
											    						   mLabelForSave,
											    						   mLabelDescription,
											    						   null);
                    }
                }
                break;
                case 612:
                	pasteForm();
                	break;
                case 616:
                	((OWVirtual)mModel.getOwClient()).getLoginEnvironment().setActiveXSupported(false);
                	this.recordGUIChangeEvent(1, getFullyQualifiedId(), null, 
                			-2, -100);
                	return true;
                case 617:
                	processSelectSearch();
                	break;
                case 619:
                	VTConfigFavorites configFavorites = new VTConfigFavorites(this);
                	getFormOwner().getOwClient().showWindow(configFavorites, true);
                	break;
                case 620:
                	showParameterizedURL(getOwClient());
                	break;
                case 621:
                	// 621 and 622 set the flag to 1 or 2; the state is 1 when leaving the initial
                	// 0 and 2 when switching between 1 and 2. From 0, 621 gives flag 1 and state
                	// 1, then 622 gives flag 2 and state 2, and a repeated 622 changes nothing.
                	if(this.formAutoSuggestFlag == 0)
                	{
                		this.formAutoSuggestFlag = 1;
                		this.formAutoSuggestFlagState = 1;
                	}
                	else if(this.formAutoSuggestFlag == 2)
                	{
                		this.formAutoSuggestFlag = 1;
                		this.formAutoSuggestFlagState = 2;
                	}
                	break;
                case 622:
                	if(this.formAutoSuggestFlag == 0)
                	{
                		this.formAutoSuggestFlag = 2;
                		this.formAutoSuggestFlagState = 1;
                	}
                	else if(this.formAutoSuggestFlag == 1)
                	{
                		this.formAutoSuggestFlag = 2;
                		this.formAutoSuggestFlagState = 2;
                	}
                	break;
                case 623:
                	addAppFormToFavorites();
                	break;
                case 990:
                	LoginEnvironment env = ((OWVirtual)mModel.getOwClient()).getLoginEnvironment();
                	ErrorPopupOption.saveOption(fe.getValue(),env);
                	break;
                case 991:
                	// Any value other than "true" in any letter case, including null, collapses
                	// the summary.
                	setErrorSummaryExpanded(Boolean.valueOf(fe.getValue()));
                	break;
               case 995: 
               {
            	   // Each favorites operation reloads favorites and builds a new
            	   // VTConfigFavorites, passing its own operation code on; 995 stores the value as
            	   // formExit_0, 996 as rowExit_0, and 997 to 1000 pass it as the third argument.
            	   loadFavorites();
            	   VTConfigFavorites vtFavorites=new VTConfigFavorites(this);
            	   vtFavorites.setFormExitValue("formExit_0", fe.getValue());
            	   vtFavorites.processFavoriteEvents(this.getFavoriteModel(), 995 , null);
            	   break;
               }
               case 996:
               {
            	   loadFavorites();
            	   VTConfigFavorites vtFavoritesPref=new VTConfigFavorites(this);
            	   vtFavoritesPref.setRowExitValue("rowExit_0", fe.getValue());
            	   vtFavoritesPref.processFavoriteEvents(this.getFavoriteModel(), 996 , null);
            	   break;
               }
               case 997:
               {
            	   loadFavorites();
            	   VTConfigFavorites vtFavoritesDelete=new VTConfigFavorites(this);
            	   vtFavoritesDelete.processFavoriteEvents(this.getFavoriteModel(), 997 , fe.getValue());        
            	   break;
               }
              case 998:
              {
            	  loadFavorites();
            	  VTConfigFavorites vtFavUp=new VTConfigFavorites(this);  
            	  vtFavUp.processFavoriteEvents(this.getFavoriteModel(), 998, fe.getValue());   	                          
                  break;
              }
            case 999: 
            {
            	 loadFavorites();
            	 VTConfigFavorites vtFavDown=new VTConfigFavorites(this);
            	 vtFavDown.processFavoriteEvents(this.getFavoriteModel(), 999, fe.getValue());
            	 break;
            }
            case 1000: 
            {
            	 loadFavorites();
            	 VTConfigFavorites vtFavOther=new VTConfigFavorites(this);
            	 vtFavOther.processFavoriteEvents(this.getFavoriteModel(), 1000, fe.getValue());
            	 break;
            }
            default:
                 // Both bounds are exclusive: 1301 to 1398 go to EUR, 1401 to 1498 to AQ and 1501
                 // to 1518 to WL, while 1300, 1399, 1400, 1499, 1500 and 1519 fall out and return
                 // false.
                 if((fe.getOperation() > 1300) && (fe.getOperation() < 1399))
                 {
                     return processVirtualEventForEUR(vtEvent);
                 }
                 else if((fe.getOperation() > 1400) && (fe.getOperation() < 1499))
                 {
                 	return processVirtualEventForAQ(vtEvent);
                 }
                 else if ((fe.getOperation() > 1500) && (fe.getOperation() < 1519))
                 {
                 	return processVirtualEventForWL(vtEvent);
                 }
            }
	    }
		// Cases above that end in break land here, so operations such as 10, 605, 608, 610, 611
		// and the favorites codes report false even though they acted; only explicit returns
		// report true.
		return false;
	}

    public boolean processVirtualEventForAQ(VTEvent vtEvent)
    {
        // be sure to return true if you handled the operation
        if(!isAQEnabledForm())
        {
            return false;
        }
        int operation = vtEvent.getOperation();
        switch (operation)
        {
            case 1401:
                getAQAppModel(false).processLoadConstants();
                break;
            case 1402:
            	getAQAppModel(false).processLoadLeftList();
                break;
            case 1403:
                boolean hasLeftList = false;
                String filePath = null;
                String data = vtEvent.getValue();
                // Only the exact strings "true" and "false" select the left-list flag with no
                // path; any other value is taken as a file path with the flag false, and a null
                // value throws.
                if(data.equals("true") || data.equals("false"))
                {
                    hasLeftList = Boolean.parseBoolean(data);                    
                }
                else
                {
                    filePath = data;
                }
                // This is the only operation that can pass true to getAQAppModel; all others pass
                // false.
                getAQAppModel(hasLeftList).processLoadQueryList(filePath);
                break;
            case 1404:
                // With limit 0 trailing empty strings are dropped, so "a\nb\n\n" yields two
                // elements, not four.
                String[] selectedRow = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processLoadQueryModel(selectedRow);
                break;
            case 1407:
                String colID = vtEvent.getValue();
                getAQAppModel(false).processCaptureCondition(colID);
                break;
            case 1408:
                // A non-numeric value throws NumberFormatException, which is not caught here.
                int rowNumber = Integer.parseInt(vtEvent.getValue());
                getAQAppModel(false).processUncaptureCondition(rowNumber);
                break;
            case 1409:
                getAQAppModel(false).processSaveQuery();
                break;
            case 1410:
                String description = vtEvent.getValue();
                getAQAppModel(false).processSaveQueryAs(description);
                break;
            case 1411:
                getAQAppModel(false).processDeleteQuery();
                break;
            case 1412:
                String [] row = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processChangeOperator(row);
                break;
            case 1413:
                String [] rowCol = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processChangeValue(rowCol);
                break;
            case 1414:
                int rowINT = Integer.parseInt(vtEvent.getValue());
                getAQAppModel(false).processAddValue(rowINT);
                break;
            case 1415:
                // split with no limit behaves like limit 0, dropping trailing empty entries.
                String [] rowColENN = vtEvent.getValue().split("\n");
                getAQAppModel(false).processRemoveValue(rowColENN);
                break;
            case 1416:
                getAQAppModel(false).processSetDefault(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1417:
                getAQAppModel(false).processSetAutoFind(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1418:
                getAQAppModel(false).processSetLogic(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1419:
                getAQAppModel(false).procesPopulateConditions();
                break;
            case 1420:
                String [] badRows = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processSetSpecialValue(badRows);
                break;
            // Codes not listed, such as 1405 or 1406, report unhandled.
            default:

        		return false;

        }// switch
        return true;    
    }

    public boolean processVirtualEventForEUR(VTEvent vtEvent)
    {
        EURContext eurContext = getEURContext();
        // be sure to return true if you handled the operation
        if(!eurContext.isEnabledForForm())
        {
            return false;
        }
        int operation = vtEvent.getOperation();
        
        switch (operation)
        {
            case 1301:
                // parseBoolean is true only for "true" ignoring case; null and anything else give
                // false.
                boolean mode = Boolean.parseBoolean(vtEvent.getValue()); 
                eurContext.processLoadEURList(mode);
                break;
            case 1302:
                eurContext.processNewEUR();
                break;
            case 1304:
                String [] str = vtEvent.getValue().split("\n",0); 
                eurContext.processCaptureField(str);
                break;
            case 1306:
                String[] detailKeys = vtEvent.getValue().split("\n",0); 
                eurContext.processRunEUR(this, detailKeys);
                break;
            case 1308:
                boolean saveGroups = Boolean.parseBoolean(vtEvent.getValue()); 
                eurContext.procdessSaveEUR(saveGroups);
                break;
            case 1309:
                String saveDesc = vtEvent.getValue();
                eurContext.processSaveAsEUR(saveDesc);
                break;
            case 1310:
                String saveDescNew = vtEvent.getValue(); 
                eurContext.processSaveNewEUR(saveDescNew);
                break;
            case 1312:
                eurContext.processEditEUR();
                break;
            case 1313:
                eurContext.processDeleteEUR();
                break;
            case 1315:
                String [] strActiveEUR = vtEvent.getValue().split("\n",0); 
                eurContext.processActiveEUR(strActiveEUR);
                break;
            case 1316:
                String activeLayout = vtEvent.getValue(); 
                eurContext.processActiveLayout(activeLayout);
                break;
            case 1317:
                eurContext.processClearAllFields();
                break;
            case 1318:
                eurContext.processAddAllFields();
                break;
            case 1319:
                String [] strField = vtEvent.getValue().split("\n",0); 
                eurContext.processUncaptureField(strField);
                break;    
            case 1320:
    			String requestPromoteBFN = vtEvent.getValue();
                eurContext.processRequestPromoteEUR(requestPromoteBFN);
                break;
            case 1321:
                String reserveEURName = vtEvent.getValue();
                eurContext.processReserveEUR(reserveEURName);
                break; 
                
            case 1322:
                String[] detailsOfCopy = vtEvent.getValue().split("\n",0); 
                eurContext.processCopyEUR(detailsOfCopy);                
                break;                
            case 1323:
                String[] detailsOfSync = vtEvent.getValue().split("\n",0); 
                eurContext.processSyncEUR(detailsOfSync);                
                break;                

            case 1324:
                String naming = vtEvent.getValue(); 
                eurContext.processSetNaming(naming);
                break;
            case 1325:
                String rowset = vtEvent.getValue(); 
                eurContext.processSetRowset(rowset);
                break;
                
            case 1326:
                eurContext.processLoadConstants();
                break;
                
            case 1327:
                String eurName = vtEvent.getValue(); 
                eurContext.processReloadEUR(eurName);
                break;
                
            case 1328:
    			String outputValue = vtEvent.getValue();
    			eurContext.processFetchDrillBackAppFI(getOwClient(), outputValue);
                break;
                
            case 1329:
                String varName = vtEvent.getValue();
                eurContext.processNewSystemVar(varName);
                break;
            
            case 1330:
                // varName is declared in case 1329 and shares the switch scope; each case assigns
                // it before use, and removing or moving 1329 requires moving the declaration.
                varName = vtEvent.getValue();
                eurContext.processSystemVarNameChange(varName);
                break;

            case 1331:
                varName = vtEvent.getValue();
                eurContext.processSystemVarValueChange(varName);
                break;
                
            case 1332:
                varName = vtEvent.getValue();
                eurContext.processRemoveSystemVar(varName);
                break;
                
            case 1333:
    			String appId = vtEvent.getValue();
    			eurContext.processFetchAppForms(getOwClient(), appId);
                break;

            case 1334:
    			String appFormName = vtEvent.getValue();
    			eurContext.processFetchAppVersion(getOwClient(), appFormName);
                break;

	        // Codes in the EUR range that are not listed, such as 1303, 1305, 1307, 1311 and 1314,
	        // return false.
	        default:
	            return false;
        }
        return true;
    }
    
}
