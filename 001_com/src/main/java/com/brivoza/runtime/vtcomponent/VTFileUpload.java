/*
 * Renders an HTML page for choosing one local file and posting it as multipart form data to the
 * FileUpload service, with Load and Cancel buttons. Event handling is left to subclasses through
 * the abstract processVirtualEvent. renderHTML4 writes the generic page header, a script reference
 * to Upload.js and the generic form header, then calls insertUpload. insertUpload closes the
 * generic form and opens the upload form, with hidden fields for the return URL, stack id, a fresh
 * data key, the data type and the RID. The optional file type becomes the file input's accept
 * filter.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;

import java.io.PrintWriter;
import java.util.Locale;

/**
 *   Virtual Text File Upload Class
 */
public abstract class VTFileUpload extends ApplicationStackObject implements
		IVTEventListener {
	private IForm mFormOwner = null;
	/**
	 * Written lower-cased as the accept attribute, and null leaves the file input without one.
	 */
	private String mFileType = null;
	/**
	 * Sent as the DATA_TYPE hidden field, and stays 0 unless the three-argument constructor is
	 * used.
	 */
	private int mDataType = 0;

	public static final String CANCEL_COMMAND = "Cancel";
	public static final String LOAD_COMMAND = "Load";
	public static final String BUTTON_CLASS = "button";

	public VTFileUpload(IForm formOwner) {
		mFormOwner = formOwner;
	}

	public VTFileUpload(IForm formOwner, String fileType) {
		mFormOwner = formOwner;
		mFileType = fileType;
	}

	public VTFileUpload(IForm formOwner, String fileType, int dataType) {
		mFormOwner = formOwner;
		mFileType = fileType;
		mDataType = dataType;
	}

	public String getName() {
		return mFormOwner.getName()
				+ Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_FILEUPLOAD",
						"File Upload");
	}

	public String getDescription(Locale locale) {
		String description = Util.getBundleString(mFormOwner.getOwClient().getBundle(),
				"JH_FILEUPLOAD", "File Upload");
		return mFormOwner.getTitle() + " " + description;
	}

	public int getInputProcessorType() {
		return 17;
	}

	public void renderHTML32(MafletRequest req, PrintWriter out) {
	}

	public void renderHTML4(MafletRequest req, PrintWriter out) {
		StringBuffer tmpBuffer = new StringBuffer(2000);

		LoginEnvironment le = (LoginEnvironment) req
				.getAttribute("HTMLLoginEnvironment");

		String formName = "JDEUPLOAD";
		OWVirtual ow = (OWVirtual) mFormOwner.getOwClient();

		OutputRenderer.renderGenericPageHeader(
				le,
				req,
				tmpBuffer,
				ow,
				Util.getBundleString(mFormOwner.getOwClient().getBundle(),
						"JH_FILEUPLOAD", "File Upload"),
				0, "JDEUPLOAD");
		
		// The Upload.js script reference goes right after the page header and before any form
		// markup.
		tmpBuffer
		.append(
				"<script type=\"text/javascript\" language=\"JavaScript\" src='")
		.append(req.createResourceUrl("/js/Upload.js").toString())
		.append("'></script>\n");

		OutputRenderer.renderGenericFormHeader(le, req, tmpBuffer, ow,
				formName);
		tmpBuffer.append("<TABLE cellpadding=5>");

		// insertUpload closes the generic form and opens the upload form, so the Load and Cancel
		// buttons that follow are inside the upload form.
		insertUpload(req, tmpBuffer);

		tmpBuffer.append("<TR><TD>");
		String load = Util.getBundleString(ow.getBundle(), "JH_LOAD", "Load");
		renderButton(tmpBuffer, load, load, load, LOAD_COMMAND);
		// Six non-breaking spaces separate the Load and Cancel buttons.
		tmpBuffer.append("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp");

		String cancel = Util
				.getBundleString(ow.getBundle(), "JH_CANCEL", "Cancel");
		renderButton(tmpBuffer, cancel, cancel, cancel, CANCEL_COMMAND);
		tmpBuffer.append("</TD></TR>");

		tmpBuffer.append("</TABLE>");

		OutputRenderer.renderGenericFormBottom(le, req, tmpBuffer, ow);

		OutputRenderer.renderGenericPageBottom(le, req, tmpBuffer, ow);
		out.print(tmpBuffer);
	}

	private void renderButton(StringBuffer sb, String name,
			String defValue, String id, String command) {
		String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
		sb.append("<INPUT TYPE=button ");
		sb.append(" NAME='").append(name).append("'");
		sb.append(" VALUE=\"").append("  ").append(defValue)
				.append("  ").append("\"");
		sb.append(" ID=").append(id);
		sb.append(" CLASS=").append(BUTTON_CLASS);
		// Cancel posts through the namespace factory, as Close does on the download pages. Any
		// other command, here Load, calls LoadCmd, e.g. onClick=LoadCmd('Load')>.
		if (command.equals(CANCEL_COMMAND)) {
			sb.append(" onClick=JDEDTAFactory.getInstance('").append(namespace)
				.append("').post('");
		}
		else {
			sb.append(" onClick=LoadCmd('"); 
		}
		sb.append(command);
		sb.append("')>");
	}

	public void renderXML(MafletRequest req, PrintWriter out) {
	}

	public void windowDidShow() {
	}

	public void windowDidClose() {
	}

	public void cancelWindow() {
		mFormOwner.getOwClient().closeWindow(this);
	}

	public void handleVirtualEventException(VirtualEventException vee) {
	}

	public void renderHTML4GUIChange(MafletRequest req, PrintWriter out) {
		((OWVirtual) mFormOwner.getOwClient()).renderRefreshEvent(out, req, false);
	}

	/**
	 * Must run while the generic form is open. It writes a hidden FileName input into that form,
	 * closes it, and opens the multipart form that the rest of the page falls into.
	 */
	private void insertUpload(MafletRequest request, StringBuffer sb) {
		sb.append("	<input type=hidden name=").append(
				"FileName").append(">\n");
		sb.append("	</form>\n");
		MafletServiceUrl mafletServiceUrl = request.createServiceUrl("FileUpload");
		sb.append("	<form name=FileUpload action=\"").append(
				mafletServiceUrl.toString()).append(
				"\"  enctype=\"multipart/form-data\" method=post>\n");
		sb.append("	<input type=hidden name=").append(
				"redirectTo").append(" value=\"");
		// redirectTo carries the client's loop URL for this request.
		sb.append(((OWVirtual) mFormOwner.getOwClient()).getLoopURL(request))
				.append("\">\n");

		sb.append("	<input type=hidden name=").append("stackId").append(
				" value=\"").append(
				((OWVirtual) mFormOwner.getOwClient()).getStackId()).append("\">\n");
		// A new key is made from the millisecond clock on every render and is not kept in a field,
		// so each rendering of the page submits its own DATA_KEY.
		String dataKey = "DATA_KEY_" + System.currentTimeMillis();
		sb.append("	<input type=hidden name=").append(
				"DATA_KEY")
				.append(" value=\"").append(dataKey).append("\">\n");
		sb.append("	<input type=hidden name=")
				.append("DATA_TYPE").append(" value=\"")
				.append(mDataType).append("\">\n");
		// Adds the login environment's RID through OutputRenderer's RID field markup.
		sb.append(OutputRenderer.renderRIDField(((OWVirtual) mFormOwner
				.getOwClient()).getLoginEnvironment().getRID()));

		sb.append("<TR><TD>");
		sb.append("	<input type=file size=30 name=").append(
				"FILE_KEY");

		// For example, a file type of .TXT produces accept=".txt".
		if (mFileType != null) {
			sb.append(" accept=\"").append(mFileType.toLowerCase()).append("\"");
		}
		sb.append(">\n");
		sb.append("</TD></TR>");
	}

	/**
	 * Subclasses supply the event handling and reach the private owner through getFormOwner.
	 */
	public abstract boolean processVirtualEvent(VTEvent event);

	public IForm getFormOwner() {
		return mFormOwner;
	}
}
