package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.Errors;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.LightWeightERState;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

public class VTForm
	extends VTContainer
	implements IForm, IDebuggable, IApplicationStackObject, Serializable
{
	/**
	 * Returns true only when one of the four operations below was handled. A form that received
	 * field values on entry never takes part, so every event returns false for it.
	 */
	public boolean processVirtualEventForWL(VTEvent event)
	{
		if ( hadFIValuesOnEntry() )
		{
			return false;
		}
		switch ( event.getOperation() )
		{
			case 1501:
				WatchlistManager.getManager().processLoadConstants(this);
				break;
			case 1502:
				WatchlistManager.getManager().processLoadWatchlist(this, event.getValue());
				break;
			case 1503:
				WatchlistManager.getManager().processDeleteWatchlist(this, event.getValue());
				break;
			case 1504:
				// split with a limit of 0 drops trailing empty strings, so a value ending in
				// newlines gives no empty trailing entries.
				WatchlistManager.getManager().processLoadQueryModel(this, event.getValue().split("\n", 0));
				break;
			default:
				return false;
		}
		return true;
	}

	/*
	 * Opens form W012505A of P012505 as a modal child, passing the given value.
	 */
	private void openP012505(String value, OWClient owclient)
	{
		// All three interconnect maps are keyed by the same Long 1, so the value, its direction
		// and any return line up on that one field.
		HashMap fiDirections = new HashMap();
		fiDirections.put(new Long(1L), new Integer(2));
		HashMap fiValues = new HashMap();
		LIERObject valueObject = new LIERObject(null);
		valueObject.setValue(null, 0, value);
		fiValues.put(new Long(1L), valueObject);
		HashMap fiReturns = new HashMap();
		IExpression versionExpression = new LIERObject(new Long(1L));
		try
		{
			// A failure here is only logged, and the form is still opened with whatever the
			// expression holds.
			versionExpression.setValue(null, 0, "");
		}
		catch (ExpressionException e)
		{
			sE1Logger.severe(5, "VTForm.openP012505()", null, null, e);
		}
		FormInterconnectStatement statement = new FormInterconnectStatement(-1, "P012505", "W012505A",
			versionExpression, "W012505A", fiValues, fiReturns, fiDirections);
		// The child runs outside the caller's transaction and modal, since modeless is false.
		statement.setIncludeInTransaction(false);
		statement.setModeless(false);
		statement.setFormMode(6);
		LightWeightERState state = new LightWeightERState(owclient.getNetManager(), owclient);
		try
		{
			statement.execute(state, null, 0, 0);
		}
		catch (ERException e)
		{
			sE1Logger.severe(5, "VTForm.openP012505()", null, null, e);
		}
		catch (StopProcessingException e) {}
	}

    /* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#isBrowseForm()
	 */
	public boolean isBrowseForm() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#isSearchSelectForm()
	 */
	public boolean isSearchSelectForm() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#hasUpdateGrid()
	 */
	public boolean hasUpdateGrid() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#getContinueCustomFetch()
	 */
	public boolean getContinueCustomFetch() { return mModel.getContinueCustomFetch(); }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#setContinueCustomFetch(boolean)
	 */
	public void setContinueCustomFetch(boolean stButton) { mModel.setContinueCustomFetch(stButton);	}
	
	/**
	 * Order is depth first: this form's controls come first, then each subform's full list in
	 * subform order. Every entry of getSubForms must be a VTSubForm or the cast fails.
	 */
	public ArrayList recursiveGetHotKeyControls()
	{
		// getHotkeyControls returns a new list, so addAll below never changes the model's own
		// list.
		ArrayList hotkeys = getHotkeyControls();
		Vector subForms = getSubForms();
		for ( int i = 0; i < subForms.size(); i++ )
		{
			hotkeys.addAll( ((VTSubForm)subForms.get(i)).recursiveGetHotKeyControls() );
		}
		return hotkeys;
	}
	
	public ArrayList getHotkeyControls()
	{
		return new ArrayList( mModel.getHotkeyControls() );
	}
	
    /* 
     * @see com.brivoza.runtime.vtcomponent.VTContainer#willVersionPassedIntoChild()
     */
    public boolean willVersionPassedIntoChild()
    {
        return true;
    }
    
    public static VTForm loadForm(OWClient owclient, AppObjKey appObjKey,
			HashMap poValues, HashMap fieldValues, String menuTitle,
			String instance) {
	
		// Defaults: no auto or manual transaction, form mode 6, modal, processing options not
		// ignored, and no parent form.
		return loadForm(owclient, appObjKey, poValues, fieldValues, null, null,
				6, false, false, menuTitle, null, instance);	
	   
	}
    
    /**
     * Loads a form from an application object key, applies the processing options and
     * field initialization values passed in, and sets the auto-commit and manual transactions.
     */
    public static VTForm loadForm(OWClient owclient, AppObjKey appObjKey,
        HashMap poValues, HashMap fieldValues, Transaction autoTrxn, Transaction manualTrxn,
        int formMode, boolean modeless, boolean ignorePO, String menuTitle, IForm parentForm, String instance)
    {
        /* If the engine performance monitoring is active, save the time at
        /* which this method was called.								    */
        long startTime = 0;
        // startTime stays 0 unless monitoring is active. It is read only in the matching block at
        // the end.
        if (((OWVirtual)owclient).getPerfMonAgent().isActive())
            startTime = System.currentTimeMillis();
        
        NetManager netManager = owclient.getNetManager();
        NetConnection connect = netManager.getNetConnection();
                
        UserRTSecurity securityInfo = null;
        
        ObjectID appObject = new ObjectID();
        appObject.setAppID(appObjKey.getAppID() );
        appObject.setFormID( appObjKey.getFormID() );
        //-------------------------------------------------------------------
        // Set the version as well for getOWWebSecurity(). 
        //-------------------------------------------------------------------
        appObject.setVersionID( appObjKey.getVersion() );
        
        try {
            // If this fetch throws, securityInfo stays null and canRun alone decides whether the
            // form may run.
            OWWebSecurity netWS = (OWWebSecurity) netManager.getOWWebSecurity(appObject, 3);
            securityInfo = new UserRTSecurity(netWS);
        } catch (JASServiceException e) {
            sE1Logger.warn(5, "VTForm, load Form getOWWebSecurity", null, null, e);
        }
        
        if (!SecurityEngine.canRun( securityInfo ))
        {
            // Show bundle error of not authorized
            if( ((OWVirtual)owclient).getExecutionMode() 
                == 1 )
            {
                sE1Logger.warn(5, "You are not authorized to use this application.", null, null);
            }
            else
            {
	            try {
	                owclient.showError(owclient.getBundle().getString("JH_INFO"),
	                    owclient.getBundle().getString("JH_NOAUTHAPP"));
	            }
	            catch(MissingResourceException e) {
	            	owclient.showError("Information","You are not authorized to use this application.");
	            }
            }
            
            return null;
        }

            
        VTForm form = null;
        String appFormOID = appObjKey.getOIDwithVersion( null );
        String userLocale = connect.getUserPreference().getLanguagePreference().trim();
        String u = connect.getUsername();
        Object x = null, vx = null;
        PObject gObj = null;
        Vector oneerrors = null;
        try{
            gObj = owclient.getNetManager().getSpec(
                new SpecReference(appFormOID, SpecType.APPLICATION), u, "" );
        } catch (JASServiceException e) {
            // Only errors from this first, versioned fetch are kept. The retry below never
            // replaces them, so the report at the end always describes the first attempt.
            oneerrors = e.getErrors();
        
            StringBuffer messageBuf = new StringBuffer(286);
            messageBuf.append("OWClient.FetchObject failed #3: caught JASServiceException (OID = ");
            messageBuf.append(appFormOID);
            messageBuf.append(")");
            sE1Logger.warn(5, messageBuf.toString(), null, null, e);

        }
        if ( gObj != null )
        {
            x = gObj.getObject();
        }
            
        if (x == null) {
            if (appObjKey.getMode() != 0) {
                // appFormOID is overwritten with the mode-0 OID. The locale-specific fetch further
                // down then uses this OID too.
                appFormOID = appObjKey.getOID( (short) 0, null );
                try {
                    gObj = owclient.getNetManager().getSpec(
                        new SpecReference(appFormOID, SpecType.APPLICATION), u, "" );
                } catch (JASServiceException e) {
                StringBuffer messageBuf = new StringBuffer(286);
                    messageBuf.append("OWClient.FetchObject failed #3: ");
                    messageBuf.append("caught JASServiceException (OID = ");
                    messageBuf.append(appFormOID);
                    messageBuf.append(")");
                    sE1Logger.warn(5, messageBuf.toString(), null, null, e);
                }
                if ( gObj != null ) {
                    x = gObj.getObject();
                }
            }
            
            if( x == null )
            {
                if ( oneerrors != null )
                {
                    for (int j=0; j < oneerrors.size(); j++)
                    {
                        ErrorItem errItem = (ErrorItem) oneerrors.elementAt(j);
                        String sClassID = errItem.getSZError();
    
                        if ( ((OWVirtual)owclient).getExecutionMode()
                            == 1 )
                        {
                            // In execution mode 1 only error 431 is logged, and it returns at
                            // once. Other codes in that mode are neither logged nor shown before
                            // the null return below.
                            if ( sClassID.equals("431") )
                                {
				      sE1Logger.warn(5,
				          sClassID + "  " + "Please enter valid App Name and FormName" +
				          appObjKey, null, null );
                                    return null;
                                }
                        }
                        else
                            showLoadFormError( owclient, appObjKey, sClassID );
                    }
                }
                else
                {
                String fetchErrString = Util.getBundleString(owclient.getBundle(),
                    "JH_COULDNTLOADFORM", "Could not load form");
                
                String errString = Util.getBundleString(owclient.getBundle(),
                    "JH_PLEASEUSEJAVAGENFORAPP", "Please use the latest Java generator to regenerate the following application:");
                errString = errString + " " + appObjKey.getAppFormOID();
                
                // Log the error in R/T server mode, otherwise display it
                if( ((OWVirtual)owclient).getExecutionMode() 
                    == 1 )
                {
                    sE1Logger.warn(5, fetchErrString + "  " + errString, null, null);
                }
                else
                    owclient.showError(fetchErrString, errString);
                }
    
                return null;
            }
        }
            
        if (x instanceof VTLicenseError) {
            String errorKey =
                ((VTLicenseError)x).getLicenseErr();
            String title = "License Violation";
            title =
                Util.getBundleString(owclient.getBundle(),
                    "JAS_MSG500", title);
            // Both the title and the text are replaced from the bundle when it has the key. The
            // license error object supplies the key for the text.
            String text = "You are not licensed to execute this application. For more information please contact your DrariRex Sales Representative";
            text =
                Util.getBundleString(owclient.getBundle(),
                    errorKey, text);
    
            if( ((OWVirtual)owclient).getExecutionMode()
                == 1 )
            {
                sE1Logger.warn(5, title + "  " + text, null, null);
            }
            else
                owclient.showError(title, text);
            return null;
        }
        
        // The language-specific spec is fetched only for a non-blank preference. Any failure is
        // ignored and vx stays null, so the base texts remain.
        if (userLocale.length() != 0) {
            try {
            	gObj = owclient.getNetManager().getSpec( new SpecReference(
            	           appFormOID, SpecType.APPLICATION), u, userLocale );
                if( gObj != null )
                    vx = gObj.getObject();
            } catch (JASServiceException e) {}
        }
        
        if( x instanceof VTForm ) {
            form = (VTForm) x;
            if ( menuTitle != null )
                form.mModel.setMenuTitle(menuTitle);
            form.mModel.setOwClient(owclient);
            // Event rules must attach before anything else is set up. Without them the form is not
            // returned at all.
            if( !form.mModel.setERModule() )
            {
                String fetchErrString =
                    Util.getBundleString(owclient.getBundle(),
                        "JH_COULDNTLOADER", "Could not load Event Rules");
                String errString =
                    Util.getBundleString(owclient.getBundle(),
                        "JH_PLEASEUSEJAVAGEN", "Please use the latest Java generator to re-generate the form ");
                errString += form.mModel.getAppObjKey();
    
                if( ((OWVirtual)owclient).getExecutionMode()
                    == 1 )
                {
                    sE1Logger.warn(5, fetchErrString + "  " + errString, null, null);
                }
                else
                    owclient.showError(fetchErrString, errString);
                
                return null;
            }
            
            // Namespace Encode
            if (!Statics.isNullOrBlank(owclient.getNamespace())) {
            	form.namespaceEncode(owclient.getNamespace(), ((OWVirtual)owclient).getTabAdjustment());
            }
            
            if( vx instanceof VTForm  )
            {
                VTForm vform = (VTForm) vx;
                
                vform.mModel.setOwClient(owclient);
                
                // Namespace Encode
                if (!Statics.isNullOrBlank(owclient.getNamespace())) {
                	vform.namespaceEncode(owclient.getNamespace(), ((OWVirtual)owclient).getTabAdjustment());
                }
                    
                // The language spec supplies the title, the footer menu and the menu titles. Text
                // variables are replaced only when the base form already has some.
                form.setFormTitle( vform.getFormTitle() );
                if( form.getTextVariables() != null )
                    form.setTextVariables( vform.getTextVariables() );
                form.setFooterMenuItems( vform.getFooterMenuItems() );
                //update footer menu & the menus
                if( form.getRootMenuExit() != null )
                {
                    form.setLanguageTextToMenuItemTitle(
                        (VTHyperMenuExit)form.getRootMenuExit(), //source menu
                        (VTHyperMenuExit)vform.getRootMenuExit() ); //language menu
                }
            }
            
            // vx can be null here, for example when jargon is on but no locale spec was loaded.
            // Both loaders then receive null.
            if( DDTextLoader.getInstance().isJargonTextOn() ||
                userLocale.length() != 0 )
            {
                // If we have a Grid, Get text variables for the column titles
                if( form.getFormGrid() != null )
                form.getFormGrid().getGrid().loadJargonAndLanguageTextOnColumnTitles((IForm)vx);
                form.loadJargonAndLanguageTextOnFormControls((VTForm)vx);
            }
            
            // The requested version is copied onto the form's key before processSecurity runs, so
            // the security check sees that version.
            if ( ( appObjKey.getVersion() !=null) && (!"".equals(appObjKey.getVersion()))   ){
            	form.mModel.getAppObjKey().setVersion(appObjKey.getVersion());	
            }
            
            if (!UserRTSecurity.processSecurity(form))
            {
                return null;
            }
            
            // With a version, the options come from POEngine when none are passed. Failing to get
            // them aborts the load unless ignorePO is set. The PO data dictionary info is loaded
            // in every case.
            if ( ( appObjKey.getVersion() !=null) && (!"".equals(appObjKey.getVersion()))   ) {
                // make sure we have processing options
                if( poValues == null )
                    poValues = POEngine.getCurrentPOValues(appObjKey, owclient);
                if( poValues != null )
                    form.mModel.setProcOptions( poValues );
                else if( !ignorePO )
                {
                    String fetchErrString =
                        Util.getBundleString(owclient.getBundle(),
                            "JH_COULDNTLOADPO", "Could not load Processing Options");
                    String errString =
                        Util.getBundleString(owclient.getBundle(),
                            "JH_PLEASEUSEJAVAGEN", "Please use the latest Java generator to re-generate the form ");
                    errString += form.mModel.getAppObjKey();
        
                    if( ((OWVirtual)owclient).getExecutionMode()
                        == 1 )
                    {
                        sE1Logger.warn(5, fetchErrString + "  " + errString, null, null);
                    }
                    else
                        owclient.showError(fetchErrString, errString);
                    
                    return null;
                }
                
                HashMap poddInfo = POEngine.getCurrentPODDInfos(appObjKey, owclient);
                form.mModel.setPODDInfos( poddInfo );
            } else {
                // make sure we have processing options
                if( poValues != null )
                    form.mModel.setProcOptions( poValues );
                else
                    form.mModel.setProcOptions(new HashMap());
            }
            
        /* Disallow the running of an application in an E1 page as the
        /* first application unless the form is a Portlet.			*/
        OWVirtual owNetClient = (OWVirtual) owclient;
        // Inside an E1 page, only a VTPortlet may be the first application on the stack. This
        // error is always shown, even in execution mode 1.
        if (owNetClient.isRunningInE1Page() &&
            owNetClient.getApplicationStackSize() == 0 &&
            !(form instanceof VTPortlet))
        {
            String fetchErrString =
                Util.getBundleString(owclient.getBundle(),
                    "PAGES_CANNOT_RUN", "Cannot Run Application in E1 Page");
            String errString =
                Util.getBundleString(owclient.getBundle(),
                    "PAGES_CANNOT_RUN_DESC", "Must be of FDA type Browser Portlet or Edit Portlet to run in an E1 Page");
            owclient.showError(fetchErrString,
                                errString + " : " + form.mModel.getAppObjKey() );
            return null;
        }
        
            form.mModel.setFormMode(formMode);
            form.mModel.setModeless(modeless);
            form.mModel.setParentForm(parentForm);
    
            if (modeless) {
                form.addModelessButtons();
            }
    
            // Set Initial values.
            if ( form.mModel.getFormDataStructure() != null )
            {
				// Popup forms receive their first two values under keys 1 and 2. These are copied
				// onto the first two ordered ids. For example, with ids [101, 205, ...],
				// fieldValues gets 101 -> value at 1 and 205 -> value at 2. This changes the
				// caller's map, needs at least two ids, and stores null when a key is absent.
				if( form.isPopupForm())
				{
					Long[] ids = null;
					if ( form.mModel.getFormDataStructure() != null )
					{
						ids = form.mModel.getFormDataStructure().getOrderedIds();
					}
					if( ids != null && fieldValues != null )
					{
						for( int i=0; i<2; i++ )
							fieldValues.put(ids[i], fieldValues.get(new Long(i+1)) );
					}
				}
	            form.mModel.getFormDataStructure().setValues(fieldValues);
                // This flag makes processVirtualEventForWL ignore watchlist events for this form.
                // It is set only when a form data structure exists.
                form.setHadFIValuesOnEntry();
            }
    
            // A failed auto-commit transaction is reported, but loading goes on and the form is
            // still returned.
            if( !form.mModel.setAutoTrxn( autoTrxn ) )
            {
                String dlgTitle = Util.getBundleString(owclient.getBundle(),
                    "HTML_TRANSERROR", "Transaction");
                String msg = Util.getBundleString(owclient.getBundle(),
                    "HTML_AUTOFAILED", "Creation of auto-commit transaction failed.");
    
                form.getOwClient().showError(dlgTitle, msg);
            }
            form.mModel.setManualTrxn( manualTrxn );
            
            // Built only after poValues may have been fetched above, so the shortcut holds the
            // options actually used.
            String shortcutStr = buildFormSendShortcut(form, poValues, fieldValues, owclient, ignorePO);
            form.mModel.setShortcutFormattedString(shortcutStr);
            //set interactivity level and threshold for the form
            form.setInteractivityLevel(owclient.getInteractivityLevel());
            form.setInstance(instance);
            //set the changeconf flag
            form.setChangeConfEnabledForm(form);
            //For Virtual Assistance set
            if (isModalFormEnabled(form)){
                if (!((OWVirtual)owclient).isAppIncorrectSuppress() &&
                    ((form instanceof VTSearchSelect || (((OWVirtual)owclient).isVAClicked() && form instanceof VTFindBrowse))) ){
                    
                    Stack applicationStack = ((OWVirtual)owclient).copyApplicationStack();
                    //added a check for InvalidForm condition 
                    if (! applicationStack.isEmpty() && (applicationStack.peek() instanceof VTForm))
                    {
                        boolean applicable = true;
                        
                        //In case of Modal next to Popup the applicability should nt be
                        //applied from the first form.
                        //Condition inf first form is a PopUp form then also check for the
                        // second form.
                        if (!(applicationStack.elementAt(0) instanceof VTForm)){
                            for (int i=1; i<applicationStack.size(); i++){
                                    Object frm = applicationStack.elementAt(i);
                                    if(!(frm instanceof VTForm) || (((VTForm)frm).isFormDislayed())){
                                        applicable =  true;
                                        break;
                                    }else{
                                        applicable =  false;
                                    }
                            }
                        }    
                        
                        // we are right now creating the form to be the top
                        if (applicable)
                        {
                            form.mDisplayMode = 1;
                            // Check the "depth" only if there is any modal form present
                            int depth = 1; 
                            // Walks down from the top and stops at the first non-form or non-modal
                            // entry. Index 0 is never counted. Each displayed modal form adds one,
                            // and undisplayed modal forms are passed over. For example, [A, modal
                            // shown, modal shown] gives depth 3.
                            if (applicationStack.size() > 1)
                            {
                                //check for all the modal forms and compute the depth 
                                for (int i = applicationStack.size() - 1; i > 0; i-- )
                                {
                                    Object frm = applicationStack.elementAt(i);
                                    if ( frm instanceof VTForm
                                        && ((VTForm)frm).isModalDisplay() )
                                    {
                                        if ( ((VTForm)frm).isFormDislayed() )
                                        {
                                            depth++;
                                        }
                                    }
                                    else
                                    {
                                        break;
                                    }
                                }
                            }
                            form.setDepth(depth);
                            form.mLaunchedFromVA = ((OWVirtual)owclient).isVAClicked();
                            if (form.mLaunchedFromVA)
                                form.mParentControl = ((OWVirtual)owclient).getParentCtrl();
                            ((OWVirtual)owclient).setVAClicked(false);
                        }
                    }

                }else if(((OWVirtual)owclient).isVAClicked()){ 
                    //Set so that if appIncorrect comes for any other form, there should be no issues.
                    if (!(form instanceof VTFindBrowse))
                        ((OWVirtual)owclient).setAppIncorrectSuppress(true);
                }
            }
            
            /* If performance monitoring is active, send information to
			   the collector about the current form.                   */
            if (((OWVirtual)owclient).getPerfMonAgent().isActive())
            {
                String[] items = new String[3];
                
                /* Send user information to the collector (user name,
				   environment and role).								   */
				NetConnection nc = owclient.getNetManager().getNetConnection();
				StringBuffer   sb = new StringBuffer(30);
				// User name, environment and role are joined with no separator.
				sb.append(nc.getUsername()).append(nc.getEnvironment()).append(nc.getRole());
                items[0] = sb.toString();
                items[1] = appObjKey.getAppID();
                items[2] = appObjKey.getFormID();
                int[] counters = new int[4];
                if (form.getFormGrid() != null)
                {
                    IGrid grid = form.getFormGrid().getGrid();
                    counters[0] = grid.getModelRowCount();
                    counters[1] = grid.getVisibleRowCount();
                    counters[2] = grid.getModelColumnCount();
                    // Counts the hidden columns: 12 model columns with 9 visible gives 3.
                    counters[3] = counters[2] - grid.getVisibleColumnCount();
                }
                else
                {
                    counters[0] = 0;
                    counters[1] = 0;
                    counters[2] = 0;
                    counters[3] = 0;
                }

                ((OWVirtual)owclient).getPerfMonAgent().startTransaction(300,
                	                                                     startTime, items, counters, null);
            }
            
            return form;
        }
        // Reached when the loaded spec object is not a VTForm.
        return null;
    }
    
	protected static void showLoadFormError( OWClient owclient, AppObjKey appKey, String classError )
	{
		// These defaults stay when the code is not numeric or a bundle lookup is missing. If the
		// title key is missing, the message also stays the default.
		String title = "Can not load form: " + appKey;
		String message = "Error Code:" + classError;
		
		try
		{
			ResourceBundle rb = owclient.getBundle();
			String errorKey = Errors.get(Integer.parseInt( classError ),  rb);
			title = rb.getString("JH_COULDNTLOADFORM");
			message = errorKey;
			title += ": " + appKey;
		}
		catch (MissingResourceException e) {
		    System.err.println("Couldn't find resource.");
		}
		catch (NumberFormatException nfe) {
        }
		
		// The error is printed and shown whatever the execution mode.
		System.err.print("OneWorld Form Error:  ");
		System.err.println(title);
		System.err.println( message );
		owclient.showError(title, message);
	}

	/**
	 * The transient fields below are not serialized. After deserialization they hold 0, null and
	 * false, and their initializers do not run again.
	 */
	private transient int mDisplayMode = 0;
	private static E1Logger
		sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());
	protected FormModel mModel;
	private transient String mParentControl;
	private transient boolean mLaunchedFromVA = false;
}
