/*
 * Snapshots a VTForm so that the application can be recovered later. saveAppRecoveryData stores
 * the form's app object key, client and title, and has ApplicationRecovery turn the form into an
 * XML Document; the getters then hand back those saved values. The rendering, window, cancel and
 * exception callbacks are empty, so this object only holds data on the application stack.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.runtime.base.ApplicationRecovery;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IApplicationRecoveryInfo;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class VTAppRecoveryInfo extends ApplicationStackObject implements IApplicationRecoveryInfo
{

	private String mName = null;
	private Document mDoc = null;
	private AppObjKey mAok;
	private OWClient mOwClient;	
	private String mTitle;

	
	/**
	 * Stores nothing unless aForm is a VTForm; otherwise the fields keep their earlier values,
	 * which are null if nothing was ever saved.
	 */
	public void saveAppRecoveryData(IForm aForm) 
	{
	 
	    ApplicationRecovery appRec = new ApplicationRecovery();
	    if (aForm instanceof VTForm) 
		{	
	        	mAok 		= ((VTForm) aForm).getAppObjKey();
	        	mOwClient 	= ((VTForm) aForm).getOwClient();
	        	mDoc 		= appRec.formToXML((VTForm) aForm);
			mTitle		= aForm.getTitle();
	    }
	}
	
	public Document getDoc() {
	    return mDoc;
	}
	
	public AppObjKey getAppObjKey() {
	    return mAok;
	}
	
	public OWClient getOwClient() {
	    return mOwClient;
	}

	public void renderHTML4(MafletRequest mr, PrintWriter out)
	{
	}
	
	public void renderHTML4GUIChange(MafletRequest mr, PrintWriter out) {
	}

	public void renderHTML32(MafletRequest mr, PrintWriter out) {
	}
	
	public void renderXML(MafletRequest mr, PrintWriter out) {
	}
	
	public void windowDidShow() {
	}
	
	public void windowDidClose() {
	}
	
	/**
	 * Called when the form is cancelled.
	 */
	public void cancelWindow() {
	}

	public String getName() 
	{
	    // Prefixes mName with APPREC_, so a name of X gives APPREC_X.
	    return "APPREC_" + mName;
	}
	
	/**
	 * Gives "title - label". The label comes from the locale's OWResource bundle under
	 * JH_APPREC_FORM_DESC, with "Application Recovery Form" passed as the default; an unsaved
	 * title prints as null.
	 */
	public String getDescription(Locale locale) {
	    String formName =Util.getBundleString(
	            ResourceBundle.getBundle("com.brivoza.jas.res.OWResource",locale),"JH_APPREC_FORM_DESC","Application Recovery Form");
	    return mTitle + " - " + formName;
	}
	
    public int getInputProcessorType() {
        return 0;
    }
	
    public void handleVirtualEventException(VirtualEventException e) 
    {
    }
}
