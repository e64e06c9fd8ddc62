/*
 * Shows a read-only preview of another VTForm. loadPreviewForm fetches the application spec from
 * the JAS server, falling back to the mode 0 spec, and for a non-blank language also the language
 * spec, which must not be dated earlier than the default spec. It copies titles, menus and texts
 * from the language form, then wraps the result and calls initForPreview. The preview keeps the
 * previewed form in mFormToPreview and delegates its layout, runtime geometry, script buffers,
 * deferred scripts and fully qualified id to it. processVirtualEvent handles only tab switching,
 * closing and wizard paging.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTTabPane;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class VTPreviewForm extends VTForm {
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPreviewForm.class.getName());
    
    /**
     * The previewed form's grid, read once in the constructor; getFormGrid returns this stored
     * reference.
     */
    protected IFormGrid mFormGrid = null;
    
    /**
     * Set in the constructor; the delegating methods below all go through it.
     */
    private VTForm mFormToPreview = null;
    
    /**
     * Constructor for VTPreviewForm.
     * 
     * @param form
     */
    public VTPreviewForm(VTForm form) {
        super(form);
        mFormGrid = form.getFormGrid();
        // The preview renderer is set here because renderHTML4 uses mRenderer without the lazy
        // creation that other forms do.
        mRenderer = new VTPreviewFormRenderAdaptee();
        mFormToPreview = form;
    }
    
    ArrayList getRegisteredDeferJavascript() {
    	// The deferred script list belongs to the previewed form, so scripts registered through
    	// either object land in the same list.
    	return mFormToPreview.getRegisteredDeferJavascript();
    }
    
    void clearRegisteredDeferJavascripts() {
    	mFormToPreview.clearRegisteredDeferJavascripts();
    }

    /** 
     * Prefixes the name so the preview form's id differs from the previewed form's
     */
    public String getName()
    {
        // For example, a form whose base name is Form1 is named preview_Form1 here, while
        // getFullyQualifiedId still returns the previewed form's id.
        return "preview_" + super.getName();   
    }

    
    public int getInputProcessorType() {
        return 11;
    }
        
    public IFormGrid getFormGrid() {
        return mFormGrid;
    }


    /**
     * Overrides the method get called when user clicks on the cancel button to close the
     * window
     */
    public void cancelWindow()
    {
        // Only closes the window through the client; unlike other forms, no form data is loaded
        // before closing.
        getOwClient().closeWindow(this);
    }

    public void windowDidShow() 
    {
    }  
    public void closeWindow() {
        // Sends close through cancelWindow so that both ways of closing behave the same.
        cancelWindow();
    }
    
    /**
     * Process events received from the preview form.  Only support a few operations since it's just preview
     * 
     * @param event
     * @return false if the control is unknown or the event failed
     */
    public boolean processVirtualEvent(VTEvent event) 
	{	
		boolean success = true;
		// The event's object id is looked up among the registered event listeners; the result is
		// cast to IControl.
		IControl component = (IControl) getVTEventListener(event.getIdObject());
	    
		if (component == null) 
		{
		    sE1Logger.warn(JdeLogComponent.RUNTIME, "VTPreviewForm.processVTEvent error#2: cannot find control for a control event.", null, null, null);
		    // An unknown control stops processing at once with false; no operation is attempted.
		    return false;
		}
	
		// Operations not listed below do nothing and still return true.
		switch (event.getOperation()) 
		{
		    case 5: 
				try 
				{
					// The event value is parsed as the tab page id, e.g. value "12" selects page
					// 12; a non-numeric value or a component that is not a tab pane is caught,
					// logged and turns the result false.
					Long pageId = new Long(event.getValue());
					((VTTabPane) component).setCurrentTabPageId(pageId);
				} catch (Exception ex) 
				{
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "VTPreviewForm.processVirtualEvent throws exception while processing the VTEvent: " + event.getOperation(), null, null, ex);					
					success = false;
				}
				break;
		    case 4:
				{
					String buttonCommand = component.getActionCommand();
					// Only buttons whose action command is exactly Cancel or Close shut the
					// preview; any other button is ignored and the result stays true.
					if ("Cancel".equals(buttonCommand) || "Close".equals(buttonCommand)) 
					{
						cancelWindow();
					}
				}
				break;
			case 958 :				
				// This operation closes the preview whatever the component is.
				cancelWindow();
				break;
			case 959:
				// only update both page link and page number
				((VTWizardControl) component).setCurrentPageIndex(((VTWizardControl) component).getCurrentPageIndex() + 1);
				// The index goes up by one, e.g. from 2 to 3, with no range check here; any limit
				// is left to setCurrentPageIndex.
				break;
			case 960:
				((VTWizardControl) component).setCurrentPageIndex(((VTWizardControl) component).getCurrentPageIndex() - 1);
				break;
		}
	return success;
	}
    
    /**
     * Creates an preview form that can safely be rendered.
     * 
     * @param client
     * @param key
     * @param language
     * @return the preview form, or null if the specs could not be loaded
     */
    public static VTPreviewForm loadPreviewForm(OWClient client, AppObjKey key, String language) {

        NetConnection netConn = client.getNetManager().getNetConnection();
        // The first fetch uses the key's OID including its version; the user name travels with
        // each spec request.
        String contentOID = key.getOIDwithVersion(null);
        String sUserId = netConn.getUsername();
        
        PObject appSpec = null; 
        PObject appLangSpec = null;
        Vector errors = null;
        VTForm form = null;
        Object objectSpec = null;
        Object langSpec = null;
        
        

        // get the specification from the jas server.
        //
        try {

            // An empty language string asks for the default, non-language spec.
            appSpec = client.getNetManager().getSpec(new SpecReference(contentOID, SpecType.APPLICATION), 
                                                sUserId, 
                                                "");
        } catch (JASServiceException ex) {
            // Only the errors from this first fetch are kept, and they are the ones reported if
            // both fetches fail.
            errors = ex.getErrors();
            sE1Logger.warn(JdeLogComponent.RUNTIME, "OWClient.FetchObject failed #3: caught JASServiceException", null, null, ex);
        }
        if (appSpec != null)
            objectSpec = appSpec.getObject();
    
        // retry with the spec of mode 0
        //
        if (objectSpec == null) {
            // The retry is done only when the key's mode is not already 0; its errors are logged
            // but not stored, and contentOID stays at the mode 0 OID for the language fetch below.
            if (key.getMode() != 0) {
                contentOID = key.getOID((short) 0, null);
                try {
                    appSpec = client.getNetManager().getSpec(new SpecReference(contentOID, SpecType.APPLICATION),
                                                        sUserId, 
                                                        "");			
                } catch (JASServiceException ex) {
                    sE1Logger.warn(JdeLogComponent.RUNTIME, "OWClient.FetchObject failed #3: caught JASServiceException", null, null, ex);
                }
                if (appSpec!=null) objectSpec = appSpec.getObject();
            }
            // If no spec could be loaded, each stored error item is shown; when none were stored,
            // a generic message naming the app form OID is shown. Either way the method returns
            // null.
            if ((objectSpec == null)) {
                
                if (errors != null) {
                    for (int i = 0; i < errors.size(); i++) {
                        showLoadFormError(client, key, ((ErrorItem)errors.elementAt(i)).getSZError());
                    }
                }
                else {
                    client.showError(Util.getBundleString(client.getBundle(), "JH_COULDNTLOADFORM", "Could not load form"), 
                                    Util.getBundleString(client.getBundle(), "JH_PLEASEUSEJAVAGENFORAPP", "Please use the latest Java generator to regenerate the following application: ") +	key.getAppFormOID());
                }
                return null;		
            }
        }   
    
        // language must not be null; a blank or whitespace-only language skips the language spec
        // entirely.
        if (language.trim().length() != 0) {
            try {
                // The language spec is fetched for the same contentOID as the loaded default spec,
                // including after a fallback to mode 0.
                appLangSpec = client.getNetManager().getSpec(new SpecReference(contentOID, SpecType.APPLICATION),
                                                sUserId,
                                                language);
            } catch (JASServiceException ex) {
                          errors = ex.getErrors();
                          sE1Logger.warn(JdeLogComponent.RUNTIME, "OWClient.FetchObject failed for language specs #3: caught JASServiceException", null, null, ex);
            }
            if (appLangSpec!=null)
        	langSpec = appLangSpec.getObject();
                        
       

            // The date check runs only when both specs are VTForms; because before is strict,
            // equal dates pass.
            if ((langSpec instanceof VTForm) &&
            	(objectSpec instanceof VTForm))
            {			
                // The language spec must not be older than the default spec.
                //
                if (((VTForm) langSpec).getFormInfo().getDate().before(((VTForm) objectSpec).getFormInfo().getDate())) {
                    // Specs are out of synch!
                    String sProblem = "";
                    String sSolution = "";
                    try {
        		// Texts come from the user's message bundle; if a key is missing, the error is
        		// still shown with whatever text was found so far, starting from empty strings.
        		ResourceBundle bundle = netConn.getUserPreference().getMessageResourceBundle();
        		sProblem = bundle.getString("JH_COULDNTLOADFORM");
        		sSolution = bundle.getString("JH_PLEASEUSEJAVAGEN");
        		sSolution += key;
                    } catch (MissingResourceException ex) {
        		System.err.println("Couldn't find resource.");
                    }
		     
                    System.err.print("OneWorld Form Error:  ");
                    System.err.print(key);
                    System.err.println(" needs to be generated using the latest Java generator.");
		    
                    // A language spec dated earlier than the default spec stops loading with an
                    // error and a null result.
                    client.showError(sProblem, sSolution);
                    return null;
                }
            }
        }
        
        // set client information on the spec
        if (objectSpec instanceof VTForm) {
	        form = (VTForm) objectSpec;
	        // The client is set on the spec's model so that the loaded form can reach it.
	        form.mModel.setOwClient(client);	
	        if (langSpec instanceof VTForm) {
	        	VTForm langForm = (VTForm) langSpec;
	            form.setFormTitle(langForm.getFormTitle());
	        	// Text variables are copied from the language form only when the default form
	        	// already has some.
	        	if (form.getTextVariables() != null) {
	        		form.setTextVariables(langForm.getTextVariables());
	        	}
	            form.setFooterMenuItems(langForm.getFooterMenuItems());
	        	if (form.getRootMenuExit()!= null)
                {
	        	    // Menu item titles are updated only when the form has a root menu exit; both
	        	    // exits are cast to VTHyperMenuExit.
	        	    form.setLanguageTextToMenuItemTitle((VTHyperMenuExit)form.getRootMenuExit(),(VTHyperMenuExit)langForm.getRootMenuExit());
                }
	            // First check if jargon text is switched on
	            // If there is any language code in language tag, then set the
	            // language text too.
	            if ((DDTextLoader.getInstance().isJargonTextOn()) || 
	            		(language.length() != 0)) {
	                // Column titles are updated only for forms that have a grid; control texts
	                // below are updated either way.
	                if (form.getFormGrid() != null) {
	                    form.getFormGrid().getGrid().loadJargonAndLanguageTextOnColumnTitles(langForm);
	        		}
	                form.loadJargonAndLanguageTextOnFormControls(langForm);
	            }
	        } 
		}

        VTPreviewForm _formPreview = new VTPreviewForm(form);
        // The wrapper is built before initForPreview, so the preview's controls are set up for
        // preview before it is returned.
        _formPreview.initForPreview();

        return _formPreview;
    }

    /**
     * Nothing to do when a preview form closes.
     */
    public void windowDidClose() {
        //do nothing
    }
    
    /**
     * Initialize the controls on the form for preview.
     */
    
    public void initForPreview() {
        //Set the interactivity level for preview, then initialize all controls.
        setInteractivityLevel(0);
        // Every control is cast to VTComponent and set up for preview, after the interactivity
        // level is set to 0.
        Iterator controlsIter = getControls().iterator();
        while (controlsIter.hasNext()) {
            VTComponent nextControl = (VTComponent) controlsIter.next();
            nextControl.initForPreview();
        }
    }
    
    public void renderHTML4(MafletRequest request, PrintWriter pw) {
		     
        // The renderer here is the preview adaptee set in the constructor.
        mRenderer.renderFormHTML4(pw, request, this);  
	   
    }
    
    @Override
	public String getFullyQualifiedId() {
        return mFormToPreview.getFullyQualifiedId();
    }
    
    /*
     * Preview Form delegate methods
     */
    
    public int getRuntimeLeft() {
       // Runtime position and width are read from and written to the previewed form, so the
       // setters below change that form too.
       return mFormToPreview.getRuntimeLeft();
    }

    public int getRuntimeWidth() {
        return mFormToPreview.getRuntimeWidth();
    }

    public void setRuntimeLeft(int runtimeLeft) {
       mFormToPreview.setRuntimeLeft(runtimeLeft);
    }

    public void setRuntimeWidth(int runtimeWidth) {
        mFormToPreview.setRuntimeWidth(runtimeWidth);
    }
    
/***********************************************************************
 * Polymorphic Form Layout methods - must be delegated to mFormToPreview
 */

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.vtcomponent.VTForm#renderCreateCompositeNode()
	 */
	public StringBuffer renderCreateCompositeNode() {
		// Layout nodes come from the previewed form so the preview keeps its layout.
		return mFormToPreview.renderCreateCompositeNode();
	}



	/* (non-Javadoc)
	 * @see com.brivoza.runtime.vtcomponent.VTForm#renderAttachCompositeNode(String tagVar, String typeName)
	 */
	public StringBuffer renderAttachCompositeNode(String tagVar, String typeName) {
		return mFormToPreview.renderAttachCompositeNode(tagVar, typeName);
	}

    @Override
	public StringBuffer getJSComponentScriptBuffer() {
        // The script buffer is the previewed form's own, so clearing it here also clears it for
        // that form.
        return mFormToPreview.getJSComponentScriptBuffer();
    }

    @Override
	public void clearJSComponentScriptBuffer() {
        mFormToPreview.clearJSComponentScriptBuffer();
    }


}
