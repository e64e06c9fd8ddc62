/*
 * Shows a small HTML page with one link to a download URL given at construction, plus a Close
 * button, and closes itself when the client posts back operation 975. renderHTML4 builds the whole
 * page in one buffer: the generic page and form headers from OutputRenderer, a table with the link
 * row from insertDownload and the button row from renderButton, then the generic form and page
 * bottoms. It prints the buffer once at the end. Every member reaches the bundle, namespace, user
 * preferences and window closing through mFormOwner's client, so that field must be non-null. When
 * the close event arrives, the client's mail merge model is marked as downloaded before the window
 * closes.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.MailMergeModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;

public class VTDownload extends ApplicationStackObject implements
		IVTEventListener {
	private IForm mFormOwner = null;
	/**
	 * Only the two-argument constructor sets this, and nothing in this class sets it later, so the
	 * one-argument constructor leaves it null.
	 */
	private String mDownloadURL = null;

	public static final String CLOSE_COMMAND = "Close";
	private static final String BUTTON_CLASS = "button";

	public VTDownload(IForm formOwner) {
		mFormOwner = formOwner;
	}

	public VTDownload(IForm formOwner, String url) {
		mFormOwner = formOwner;
		mDownloadURL = url;
	}

	/**
	 * Joins the form name and the localized label with no separator, unlike getDescription, which
	 * puts a space between the title and the label.
	 */
	public String getName() {
		return mFormOwner.getName()
				+ Util.getBundleString(mFormOwner.getOwClient().getBundle(),
				"JH_DOWNLOADTEMPLATE", "Download Template");
	}

	public String getDescription(Locale locale) {
		String description = Util.getBundleString(mFormOwner.getOwClient().getBundle(),
				"JH_DOWNLOADTEMPLATE", "Download Template");
		return mFormOwner.getTitle() + " " + description;
	}

	public int getInputProcessorType() {
		return 15;
	}

	public void renderHTML32(MafletRequest req, PrintWriter out) {
	}

	/**
	 * The page is built in a buffer presized to 2000 chars and written to out only at the end, so
	 * out receives nothing if any rendering step throws.
	 */
	public void renderHTML4(MafletRequest req, PrintWriter out) {
		StringBuffer tmpBuffer = new StringBuffer(2000);

		LoginEnvironment le = (LoginEnvironment) req
				.getAttribute("HTMLLoginEnvironment");

		String formName = "JDEDOWNLOAD";
		OWVirtual ow = (OWVirtual) mFormOwner.getOwClient();

		OutputRenderer.renderGenericPageHeader(
				le,
				req,
				tmpBuffer,
				ow,
				Util.getBundleString(mFormOwner.getOwClient().getBundle(),
						"JH_DOWNLOADTEMPLATE", "Download Template"),
				0, "JDEDOWNLOAD");

		OutputRenderer.renderGenericFormHeader(le, req, tmpBuffer, ow, formName);
		tmpBuffer.append("<TABLE cellpadding=5>");
		insertDownload(req, tmpBuffer);

		tmpBuffer.append("<TR><TD>");
		String close = Util.getBundleString(ow.getBundle(), "JH_CLOSE",
				"Close");
		// The localized label is used as name, value and id, while the command stays the literal
		// Close, so renderButton's onClick branch matches whatever the label text is.
		renderButton(tmpBuffer, close, close, close, "Close");
		tmpBuffer.append("</TD></TR>");
		tmpBuffer.append("</TABLE>");

		OutputRenderer.renderGenericFormBottom(le, req, tmpBuffer, ow);

		OutputRenderer.renderGenericPageBottom(le, req, tmpBuffer, ow);
		out.print(tmpBuffer);
	}

	private void renderButton(StringBuffer sb, String name, String defValue,
			String id, String command) {
		String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
		sb.append("<INPUT TYPE=button ");
		sb.append(" NAME='").append(name).append("'");

		// Only accessibility mode adds a TITLE, padded with two spaces on each side like VALUE.
		if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
			sb.append(" TITLE=\"").append("  ").append(name).append("  ")
				.append("\"");
		}

		sb.append(" VALUE=\"").append("  ").append(defValue).append("  ")
				.append("\"");
		sb.append(" ID=").append(id);
		sb.append(" CLASS=").append(BUTTON_CLASS);
		// For namespace ns this yields onClick=JDEDTAFactory.getInstance('ns').post('Close')> once
		// the command and closing quote below are appended.
		if (command.equals("Close")) {
			sb.append(" onClick=JDEDTAFactory.getInstance('")
				.append(namespace) 
				.append("').post('");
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

	/**
	 * Closes through the owning client without setting the mail merge download status, which only
	 * the 975 path does.
	 */
	public void cancelWindow() {
		mFormOwner.getOwClient().closeWindow(this);
	}

	public void handleVirtualEventException(VirtualEventException vee) {
	}

	public void renderHTML4GUIChange(MafletRequest req, PrintWriter out) {
		((OWVirtual) mFormOwner.getOwClient()).renderRefreshEvent(out, req, false);
	}

	private void insertDownload(MafletRequest request, StringBuffer sb) {
		sb.append("<TR><TD>");
		sb.append("	<A href=\"").append(mDownloadURL).append("\"");
		// Accessibility mode adds a localized title, but the visible link text stays the fixed
		// English word Download.
		if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference()
				.isAccessibilityMode()) {
			sb.append(" title=\"").append(
					Util.getBundleString(
							((OWVirtual) mFormOwner.getOwClient()).getBundle(),
							"ACCESSIBILITY_DOWNLOAD", "Download")).append(
					"\"");
		}
		sb.append(">Download</A>\n");
		sb.append("</TD></TR>");
	}

	public boolean processVirtualEvent(VTEvent event) {
		event.getParams();
		int eventCode = event.getOperation();
		MailMergeModel mailMergeModel = mFormOwner.getOwClient()
				.getMailMergeModel();

		// Only operation 975 has an effect, and true is returned for every code.
		switch (eventCode) {
		case 975:
			mailMergeModel.setDownloadStatus("Download Successful");
			mFormOwner.getOwClient().closeWindow(this);
			break;
		}
		return true;
	}
}
