/*
 * Shows a page for uploading a template file and records the result on the client's mail merge
 * model. renderHTML4 writes the whole page: a multipart form that posts the file to an upload
 * service with hidden fields for redirect, path, stack id, data type and RID, plus Load and Cancel
 * buttons. When the upload ends, processVirtualEvent handles operation 970 (complete) or 971
 * (canceled), sets the upload status, closes this window and, for a nonzero error code, shows a
 * localized message through showEventError.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.UploadDownloadEngine;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.MailMergeModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * VTUpload
 * 
 * Provides the UI to upload a file from client to server.
 */
public class VTUpload extends ApplicationStackObject implements IVTEventListener 
{
	/**
	 * Class-wide logger used for the debug messages in processVirtualEvent.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTUpload.class.getName());	
	/**
	 * The owning form; all client access (bundle, mail merge model, window closing) goes through
	 * its getOwClient.
	 */
	private IForm mFormOwner = null;
	/**
	 * Sent to the upload service as the DATA_TYPE hidden field; stays 0 when the one-argument
	 * constructor is used.
	 */
	private int mDataType = 0 ;
	
	/**
	 * renderButton compares the command string against CANCEL_COMMAND to choose the button's
	 * onClick handler.
	 */
	public static final String CANCEL_COMMAND = "Cancel";
	public static final String LOAD_COMMAND = "Load";
    private static final String BUTTON_CLASS = "button";

    public VTUpload(IForm form) 
	{
		super();
		mFormOwner = form;
	}
    
    public VTUpload(IForm form,int dataType) 
	{
		super();
		mFormOwner = form;
		mDataType = dataType;
	}

	/**
	 * Name for this upload.
	 */
	public String getName() 
	{		
		// No separator is added: a form named "Orders" gives "OrdersUpload Template" with the
		// default text.
		return (mFormOwner.getName()
				+
				Util.getBundleString(mFormOwner.getOwClient().getBundle(),"JH_UPLOADTEMPLATE",
					"Upload Template"));
	}
	
	public String getDescription(Locale locale)
	{
		String description = Util.getBundleString(mFormOwner.getOwClient().getBundle(),"JH_UPLOADTEMPLATE",
				"Upload Template");
		// Joined with a space: a title of "Orders" gives "Orders Upload Template" with the default
		// text.
		return (mFormOwner.getTitle() + " " + description);		
	}

	/**
	 * Returns type of input processing. See IInputProcess
	 */
	public int getInputProcessorType() 
	{
		return 15;
	}
	
	/**
	 * Prepares form for upload.
	 * @param request
	 * @param writer
	 */
	public void renderHTML4(MafletRequest request, PrintWriter writer) 
	{
		// The page is built in one buffer and written once at the end, in this order: page header,
		// script, form header, table with upload rows and buttons, form bottom, page bottom.
		StringBuffer sb = new StringBuffer(2000);
        LoginEnvironment client = (LoginEnvironment)request.getAttribute("HTMLLoginEnvironment");
        
        OWVirtual ow = (OWVirtual)mFormOwner.getOwClient();
        OutputRenderer.renderGenericPageHeader(client, request, sb, ow, Util.getBundleString(
       		 			mFormOwner.getOwClient().getBundle(),"JH_UPLOADTEMPLATE", "Upload Template"),0,"JDEUPLOAD");
        sb.append("<script type=\"text/javascript\" language=\"JavaScript\" src='");
        sb.append(request.createResourceUrl("/js/Upload.js"));
        sb.append("'></script>\n");
       	OutputRenderer.renderGenericFormHeader(client, request, sb, ow,"JDEUPLOAD");
        sb.append("<TABLE cellpadding=5>");
        insertUpload(request, sb);
        sb.append("<TR><TD>");   
        String labelText = Util.getBundleString(ow.getBundle(), "JH_LOAD", "Load");	
		// The same localized text serves as name, title, value and id, so the element id follows
		// the user's language.
		renderButton(sb, labelText, labelText, labelText, LOAD_COMMAND);
		sb.append("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp");
		labelText = Util.getBundleString(ow.getBundle(), "JH_CANCEL", "Cancel");
		renderButton(sb, labelText, labelText, labelText, CANCEL_COMMAND);
		sb.append("</TD></TR>");
        sb.append("</TABLE>");
        OutputRenderer.renderGenericFormBottom(client, request, sb, ow);
        
        OutputRenderer.renderGenericPageBottom(client, request, sb, ow);
		writer.print(sb);        
	}
	
	// Renders an input button that posts the given command
	private void renderButton (StringBuffer sb, String textValue,String actionLabel, String actionName, String jsName )
	{	
		 // The namespace is used only by the Cancel handler.
		 String namespace = ( (OWVirtual) mFormOwner.getOwClient()).getNamespace();
		 sb.append("<INPUT TYPE=button ");
		 sb.append(" NAME='").append(textValue).append("'");
		 if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode())
		 {
			 sb.append(" TITLE=\"  ");
			 sb.append(textValue);
			 sb.append("  \"");
		 }
		 sb.append(" VALUE=\"  ");
		 sb.append(actionLabel);
		 sb.append("  \"");
		 sb.append(" ID=").append(actionName);
		 sb.append(" CLASS=").append(BUTTON_CLASS);
		 // Cancel posts its command through the JDEDTAFactory instance for the namespace; any
		 // other command calls LoadCmd. With the text "Load" the output is <INPUT TYPE=button
		 // NAME='Load' VALUE="  Load  " ID=Load CLASS=button onClick=LoadCmd('Load')>.
		 if(jsName.equals(CANCEL_COMMAND))
		 {
			 sb.append(" onClick=JDEDTAFactory.getInstance('").append(namespace).append("').post('");
		 }
		 else
		 {
		     sb.append(" onClick=LoadCmd('");
		 }
		 sb.append(jsName).append("')>");
	}	
	
	public void renderHTML32(MafletRequest request, PrintWriter writer) 
	{
	}
	
	public void renderXML(MafletRequest request, PrintWriter writer) 
	{
	}
	
	public void windowDidShow() 
	{
	}
	
	public void windowDidClose() 
	{
	}
	
	public void cancelWindow() 
	{
		// Closes the window without touching the mail merge status, unlike the 971 event.
		mFormOwner.getOwClient().closeWindow(this);
		
	}

	public void handleVirtualEventException(VirtualEventException vee) 
	{
		
	}
	
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter writer)
	{
	    OWVirtual owvirtual = (OWVirtual) mFormOwner.getOwClient();
	    // Delegates GUI-change output to the client's refresh event rendering.
	    owvirtual.renderRefreshEvent(writer,request,false);
	}
	
	/**
	 * Writes the file upload form fields.
	 * @param request
	 * @param sb
	 */
	private void insertUpload(MafletRequest request, StringBuffer sb) 
	{
		// The FileName field belongs to the form ended on the next line, not to the FileUpload
		// form.
		sb.append("\t<input type=hidden name=").append("FileName").append(">\n");
		sb.append("\t</form>\n");
		
		String servletURL = null;
		// for mediaobjects, we need to add the url parms
		if( VTMediaObjectRenderAdaptee.isProxied(request)) {
		    MafletResourceUrl resourceUrl = request.createResourceUrl("/UploadFileServlet2");
		    VTMediaObjectRenderAdaptee.appendMediaObjectParams( resourceUrl, request, mFormOwner.getOwClient(), null );
		    servletURL = resourceUrl.toString();
		} else {
		    servletURL = request.createServiceUrl("UploadFile").toString();
		}
		// multipart/form-data with POST is what lets the browser send the chosen file's contents.
		sb.append("\t<form name=FileUpload action=\"").append(servletURL).append("\"  enctype=\"multipart/form-data\" method=post>\n");
        
		// These hidden fields travel with the file: the loop URL to return to, the mail merge
		// location, the stack id, the data type and the RID.
		sb.append("\t<input type=hidden name=redirectTo value=\"");
        sb.append(((OWVirtual)mFormOwner.getOwClient()).getLoopURL(request));
        sb.append( "\">\n");
        
        sb.append("\t<input type=hidden name=path value=\"");
        sb.append(UploadDownloadEngine.getMailMergeLocation());
        sb.append( "\">\n");
        
		sb.append("\t<input type=hidden name=").append("stackId").append(" value=\"");
		sb.append(((OWVirtual)mFormOwner.getOwClient()).getStackId()).append(
			"\">\n");
		
		sb.append("\t<input type=hidden name=").append("DATA_TYPE").append(" value=\"");
		sb.append(mDataType).append(
			"\">\n");
				
		sb.append("\t").append(
			OutputRenderer.renderRIDField(((OWVirtual)mFormOwner.getOwClient()).getLoginEnvironment().getRID())).
			append("\n"); 
		
		sb.append("<TR><TD>");
		
		if (((OWVirtual)mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode())
		{
			sb.append("<LABEL FOR=\"urlName\" class=\"accessibility\">");
			sb.append(Util.getBundleString(((OWVirtual)mFormOwner.getOwClient()).getBundle(),"ACCESSIBILITY_FILE_UPLOAD",
				"Please specify a file to Upload"));
			sb.append("</LABEL>");
		}
		// The file input's id matches the LABEL FOR written above in accessibility mode.
		sb.append("\t<input type=file size=30 name=urlName id=urlName>\n");
		sb.append("</TD></TR>");
	}
	
	public boolean processVirtualEvent( VTEvent event ) 
	{
		HashMap paramValues = event.getParams();

		int operation = event.getOperation();
		
		// This model reference is used by the cancel branch; the completion branch fetches it
		// again through the client.
		MailMergeModel model = mFormOwner.getOwClient().getMailMergeModel();
		int errorCode = 0;
		
		switch (operation) 
		{

        	// Success needs UploadStatus to equal "TRUE" exactly; otherwise ErrorCode is parsed
        	// with Integer.valueOf, so it must then be present and numeric.
        	case 970: // upload complete
        	{
        	    String filePath = (String)paramValues.get("FullPath");
        		String status = (String) paramValues.get("UploadStatus");
        		String error = (String) paramValues.get("ErrorCode");
        		if("TRUE".equals(status))
        		{
        			mFormOwner.getOwClient().getMailMergeModel().setUploadStatus(filePath,true,"SUCCESS");
        		}
        		else
        		{	
        			mFormOwner.getOwClient().getMailMergeModel().setUploadStatus(null,false,"FAILED");
        			if(sE1Logger.isDebug())
        			{
        				sE1Logger.debug(JdeLogComponent.RUNTIME, 
            			"Upload Template: No File to upload. VTEvent Opertaion : " + operation, null,null,null);
        			}
        			errorCode = Integer.valueOf(error).intValue();
        		}
        		
        		// The window is closed before any error is shown.
        		mFormOwner.getOwClient().closeWindow(this);	
        	
            	// Only a nonzero parsed code reaches showEventError; an ErrorCode of "0" ends
            	// quietly.
            	if(errorCode!= 0)
            	  showEventError(errorCode);
        	}
        	break;
        	// Cancellation records a failed upload with no path.
        	case 971: // upload canceled
        	{
        		model.setUploadStatus(null,false,"FAILED");
        		if(sE1Logger.isDebug())
        		{
        			sE1Logger.debug(JdeLogComponent.RUNTIME, 
        			"Upload Template Canceled by user", null,null,null);
        		}
        		mFormOwner.getOwClient().closeWindow(this);        		
        	}
        	break;
        }
		// Returns true for every operation, including ones the switch ignores.
		return true;
	}
	
	/**
	 * This method shows the appropriate error message when the file upload
	 * fails.
	 * @param errorCode integer value of the error code
	 */
	private void showEventError(int errorCode) 
	{
	    // boolean for showing window. The reason is that, for a success
	    // no alert is needed and for failure a alert is needed. Since the
	    // code is common for both the cases, a boolean is the flag to drive
	    // the condition.
	    boolean showAlert = true;
		// Messages come from the bundle in the net connection's user preferences, not from the
		// client bundle used elsewhere in this class.
		NetManager nm = mFormOwner.getOwClient().getNetManager();
		StringBuffer sb = new StringBuffer(286);
		ResourceBundle bundle = nm.getNetConnection().getUserPreference().getMessageResourceBundle();
	    
		// Codes 3, 8 and 2 pick specific message keys, 0 suppresses the alert, and any other code
		// uses HTML_UPLOADFAIL; ResourceBundle.getString throws MissingResourceException if a key
		// is absent.
		switch(errorCode) 
		{
		case 0: showAlert = false;
			break;
		case 3:
		    	sb.append(bundle.getString("JH_UGC_MAX_FILE_SIZE"));
		    	break;
		case 8:
		    	sb.append(bundle.getString("HTML_INVALIDEXTENSION"));
		    	break;
	    	case 2: 
	    	{
		    sb.append(bundle.getString("PRTL_ERR_FILE_NOT_FOUND"));
		    break;
	    	}
	    	default:
		    sb.append(bundle.getString("HTML_UPLOADFAIL"));			
		}
		if( showAlert == true ) {
		    // The error is shown with an empty title.
		    mFormOwner.getOwClient().showError("",sb.toString());
		}
		
	}
}
