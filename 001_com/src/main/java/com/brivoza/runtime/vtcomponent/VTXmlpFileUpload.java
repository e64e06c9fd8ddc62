/*
 * Handles the completion events of a file-upload window that feeds the shared XMLP model. If
 * operation 970 reports UploadStatus TRUE, it records the form's application id and the file name
 * on the model's upload object and calls uploadObject. If the upload failed, it turns the
 * ErrorCode parameter into a model return code. Operation 971 (cancel) clears the upload object
 * and sets return code 2. Both handled operations end by closing the upload window.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.XmlpModel;

import java.util.HashMap;

public class VTXmlpFileUpload extends VTFileUpload {
	private static E1Logger sE1Logger = JdeLog.getE1Logger( VTXmlpFileUpload.class );

	public VTXmlpFileUpload(IForm form) {
		super(form, null, 5);
	}

	public VTXmlpFileUpload(IForm form, String name) {
		super(form, name, 5);
	}

	/**
	 * Always returns true, even for operations that are not handled; those fall through the switch
	 * with no effect.
	 */
	public boolean processVirtualEvent(VTEvent vtevent) {
		HashMap hm = vtevent.getParams();
		int vtevent_Op = vtevent.getOperation();
		String strFileName, strErrorCode;
		XmlpModel xmlpModel = getFormOwner().getOwClient().getXmlpModel();
		switch (vtevent_Op) {
			// upload done
			case 970 :
				// The parameters are cast to String. A missing UploadStatus throws
				// NullPointerException, and then the window is not closed.
				if (((String) hm.get("UploadStatus")).equalsIgnoreCase("TRUE")) {
					strFileName = (String) hm.get("FileName");
					xmlpModel.getXmlpUploadObj().setPid(
						getFormOwner().getAppObjKey().getAppID());
					xmlpModel.getXmlpUploadObj().setFilename(strFileName);

					xmlpModel.uploadObject();
				} else {
					strErrorCode = (String) hm.get("ErrorCode");
					// map the upload error code to the model's return code
					switch(Integer.parseInt(strErrorCode)) {
						// Mapping of error codes: 0 leaves the return code unchanged, 1 gives 1, 2
						// and 4 give 3, 3 gives 5, 8 gives 4, and any other number gives 3. A
						// non-numeric code makes parseInt throw NumberFormatException.
						case 0:
							break;
						case 1:
							xmlpModel.setReturnCode(1);
							break;
						case 2:
							xmlpModel.setReturnCode(3);
							break;
						case 3:
							xmlpModel.setReturnCode(5);
							break;
						case 4:
							xmlpModel.setReturnCode(3);
							break;
						case 8:
							xmlpModel.setReturnCode(4);
							break;
						default:
							xmlpModel.setReturnCode(3);
							break;
					}					
					if (sE1Logger.isDebug()) {
						StringBuffer strBuff = new StringBuffer(286);
						strBuff.append("File Upload: An error occurd while uploading.  VTEvent Opertaion : ");
						strBuff.append(970);
						strBuff.append(", Error Code =  ");		
						strBuff.append(strErrorCode);		
						sE1Logger.debug(JdeLogComponent.RUNTIME, strBuff.toString(), null, null, null);
					}
				}
				// Reached after both success and failure, so the window always closes once an
				// upload finishes without an exception.
				getFormOwner().getOwClient().closeWindow(this);
				break;
			// upload canceled
			case 971 :
				xmlpModel.setXmlpUploadObj(null);
				xmlpModel.setReturnCode(2);
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RUNTIME, "File Upload canceled by user", null, null, null);
				}
				getFormOwner().getOwClient().closeWindow(this);
				break;
		}	
	    return true;
	}
}
