package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.runtime.BIP.BIPLayoutModel;
import com.brivoza.runtime.base.MafletContainerUtils;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.grid.VTExportGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

public class VTFormRenderAdaptee {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTFormRenderAdaptee.class.getName());

	protected LoginEnvironment mLoginEnv = null;

	protected OWVirtual mOwVirtual = null;

	private static void insertScriptVCardFile(MafletRequest req, PrintWriter out, VTForm form, LoginEnvironment loginEnv) {
		VTForm myForm = form;
		String ns = myForm.getOwClient().getNamespace();
		ContainerId cid = req.getSession().getContainerId();
		boolean jpdk = false;
		// The Jpdk container does not use the FileDownloader service URL. There the file is
		// reached as a resource under /temp/<sessionId>/.
		if (ContainerId.Jpdk.equals(cid)) {
			jpdk = true;
		}
		String targetUrl = null;
		if (!jpdk) {
			MafletServiceUrl doc = req.createServiceUrl("FileDownloader");
			doc.setParameter("PURGE_AFTER", "true");
			StringBuffer vcardFileName = VTExportGrid.setupCacheFileName((OWVirtual) myForm.getOwClient());
			String suggestedFileName = myForm.getVCardName() + ".vcf";
			vcardFileName.append(".vcf");
			// Set full path to the file
			doc.setParameter("FILE_PATH", vcardFileName.toString());
			// Set file name to be used in HTTP response
			doc.setParameter("SUGGESTED_NAME", suggestedFileName);
			// The current time makes each generated download URL differ from earlier ones.
			doc.setParameter("r", String.valueOf(System.currentTimeMillis()));
			targetUrl = doc.toString();
		} else {
			StringBuffer vcardFileName = new StringBuffer(256);
			OWVirtual vtObj = (OWVirtual) myForm.getOwClient();

			// Example: session "S1" and cache name "C1" give "/temp/S1/C1_vCard.vcf".
			vcardFileName.append("/temp/").append(vtObj.getSessionId()).append("/");
			vcardFileName.append(vtObj.getCacheFileNameOnly());
			String suggestedFileName = "vCard.vcf";
			vcardFileName.append("_").append(suggestedFileName);
			MafletBaseUrl doc = req.createResourceUrl(vcardFileName.toString());
			MafletContainerUtils.appendProxyTargetParameters(req, doc);
			doc.setParameter("SUGGESTED_NAME", suggestedFileName);
			targetUrl = doc.toString();
		}
		StringBuffer iframeFileDownloader = new StringBuffer(400 + targetUrl.length());

		iframeFileDownloader.append("<iframe id=").append(ns).append("vcfFileDownloader ");
		iframeFileDownloader.append("tabindex=\"-1\" width=1 height=1 scrolling=no frameborder=0 title=\"");
		iframeFileDownloader.append(loginEnv.getBundle().getString("IFRAME_FILE_DOWNLOAD"));
		// The iframe starts on a placeholder page. The download begins only when
		// performExportScripts points its src at targetUrl.
		iframeFileDownloader.append("\" src=\"").append(req.createResourceUrl("/share/https_dummy.html")).append("\">IFrame support is required.</iframe>");

		iframeFileDownloader.append("<script>");
		// The namespace prefix keeps this function distinct per form, and insertScriptForVCard
		// registers exactly this name.
		iframeFileDownloader.append("function ").append(ns).append("performExportScripts() {");
		iframeFileDownloader.append("document.getElementById(\"").append(ns);
		iframeFileDownloader.append("vcfFileDownloader\").src=\"").append(targetUrl);
		iframeFileDownloader.append("\";}");
		iframeFileDownloader.append("</script>");

		out.println(iframeFileDownloader.toString());
	}

	/**
	 * Writes the iframe and function first, then registers the function to run on page load. The
	 * vCard name is cleared once the script is written.
	 */
	public static void insertScriptForVCard(MafletRequest req, PrintWriter out, VTForm form, LoginEnvironment loginEnv) {
		VTForm myForm = form;
		insertScriptVCardFile(req, out, myForm, loginEnv);
		String ns = myForm.getOwClient().getNamespace();
		out.print("<script>FCHandler.registerOnLoadMethod(\"");
		out.print(ns);
		out.print("\", \"");
		out.print(ns);
		out.println("performExportScripts()\");</script>");
		myForm.setVCardName(null);
	}

	private void processEUReportData(PrintWriter out, MafletRequest req, VTForm form) {
		VTForm myForm = form;
		String servletPathCtx = req.getServletRequestPath();
		// Only requests whose servlet path contains OVReportLaunch or ShortcutLauncher launch a
		// report. Other requests go straight to the onload methods and page ID field.
		if (servletPathCtx.contains("OVReportLaunch") || servletPathCtx.contains("ShortcutLauncher")) {
			String repName = MafletRequestUtils.getParameter(req, "OneViewReportId");

			// The request parameter takes precedence, and the request attribute is the fallback.
			if (repName == null) {
				repName = (String) req.getAttribute("OneViewReportId");
			}

			EURContext eurCtx = myForm.getEURContext();

			// Without permission the method returns here, so neither the onload methods nor the
			// page ID field are written for this request.
			if (!eurCtx.isEnabledForForm()) {
				NetConnection conn = myForm.getNetManager().getNetConnection();
				String title = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_ONE_VIEW_ERROR", "One View Report Error.");
				String errorMsg = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "TEDS_ERROR_FP_SECURITY2",
						"You do not have permission to access this application.");
				sE1Logger.app(5, "No permission to run One View Report '" + repName + "'", null, null, null);
				mOwVirtual.showError(title, errorMsg);
				return;
			}

			// A single space is what EUR.runReport receives when no layout or format is known.
			String repId = " ";
			String layoutId = " ";

			EURDataModel parent = (EURDataModel) eurCtx.getAppModel().getDataModelMap().get(repName);

			if (parent != null) {

				HashMap layouts = parent.getLayouts();

				boolean found = false;
				// Layout choice: with more than one layout, the one flagged default wins. With
				// exactly one layout, or none flagged default, the first key in the map's
				// iteration order is used. An empty map leaves layoutId as " ".
				if (!layouts.isEmpty()) {
					if (layouts.size() > 1) {
						for (Iterator iter = layouts.values().iterator(); iter.hasNext();) {
							BIPLayoutModel bipLayoutModel = (BIPLayoutModel) iter.next();
							if (bipLayoutModel.isDefault()) {
								layoutId = bipLayoutModel.getId();
								found = true;
								break;
							}
						}
					}

					if (!found) {
						layoutId = (String) layouts.keySet().iterator().next();
					}

				}

				String defaultFormat = parent.getDefaultFormat();
				if (defaultFormat == null || defaultFormat.isEmpty()) {
					defaultFormat = " ";
				}
				StringBuffer output = new StringBuffer(286);
				// Example: repName "R1", layoutId "L1", no format gives EUR.runReport('R1','L1','
				// ',' ', -1);
				output.append("EUR.runReport('").append(repName).append("','").append(layoutId).append("','").append(defaultFormat).append("',' ', -1);");

				this.appendOnLoadScript(output.toString());
			} else {
				NetConnection conn = myForm.getNetManager().getNetConnection();
				String title = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_ONE_VIEW_ERROR", "One View Report Error.");
				String errorMsg = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_FAIL_TO_FIND_REPORT_ID", "Requested One View Report not found.");
				sE1Logger.app(5, "Requested One View Report '" + repName + "' not found", null, null, null);
				mOwVirtual.showError(title, errorMsg);
			}

		}
		renderOVRlaunchOnloadMethods(out, myForm);
		out.println(OutputRenderer.renderHTMLPageIDField(req, (OWVirtual) myForm.getOwClient()));

	}

	private StringBuffer insertGroupBoxCrtls(VTForm form) {
		ArrayList<VTComponent> controls = form.mControlsAboveGrid;
		StringBuffer outGroupBoxIDs = new StringBuffer();
		Iterator<VTComponent> iter = controls.iterator();
		int i = 0;
		int count = 0;
		StringBuffer idArray = new StringBuffer(1024);
		StringBuffer stateArray = new StringBuffer(1024);
		StringBuffer hghtArray = new StringBuffer(1024);

		String[] colGroupBoxIDs = form.getColGroupBoxIDs();
		count = colGroupBoxIDs.length;
		final boolean[] colGroupBoxStates = new boolean[count];
		final double[] colGroupBoxHeights = new double[count];

		// Group box entries are written into the arrays returned by these form getters, one slot
		// per group box, so each must have at least as many slots as there are group boxes in
		// mControlsAboveGrid.
		colGroupBoxIDs = form.getColGroupBoxIDs();
		boolean[] states = form.getColGroupBoxState();
		double[] heights = form.getColGroupBoxHeights();

		while (iter.hasNext()) {
			final VTComponent eChild = (VTComponent) iter.next();
			final String childCtrlType = eChild.getControlType();

			if (childCtrlType == "VTGroupBox") {
				colGroupBoxIDs[i] = eChild.getFullyQualifiedId();
				states[i] = eChild.isCollapsed();
				heights[i] = eChild.getBounds().getHeight();
				i += 1;
			}
		}

		// With no group boxes the returned buffer stays empty and no script is emitted.
		if (i > 0) {
			idArray.append("var colGroupBoxIDs").append(" = new Array(");
			stateArray.append("var colGroupBoxState").append(" = new Array(");
			hghtArray.append("var colGroupBoxHeights").append(" = new Array(");
		}

		// only the group boxes found above are written out
		for (int idx = 0; idx < i; idx++) {

			// Each id gets an "outer" prefix. For example, ids A and B give var colGroupBoxIDs =
			// new Array('outerA', 'outerB');
			idArray.append("'").append("outer").append(colGroupBoxIDs[idx]);
			stateArray.append(states[idx]);
			hghtArray.append(heights[idx]);

			if (idx == i - 1) {
				idArray.append("'); \n");
				stateArray.append("); \n");
				hghtArray.append("); \n");
			} else {
				idArray.append("', ");
				stateArray.append(", ");
				hghtArray.append(", ");
			}
		}

		if (i > 0) {
			outGroupBoxIDs.append("<script type=\"text/javascript\">\n");
			outGroupBoxIDs.append(idArray);
			outGroupBoxIDs.append(stateArray);
			outGroupBoxIDs.append(hghtArray);
			outGroupBoxIDs.append("</script>");
		}

		return outGroupBoxIDs;
	}

	private StringBuffer insertChangeConfScripts(VTForm form) {
		ResourceBundle resBundle = mLoginEnv.getBundle();
		VTForm myForm = form;
		String namespace = myForm.getOwClient().getNamespace();
		StringBuffer changeConfScript = new StringBuffer(1000);

		changeConfScript.append("<script>");
		changeConfScript.append("var processOk=\"");
		// The defaults hold "\\n" in Java source, so the emitted script contains a \n escape and
		// the message breaks onto a second line.
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_OK", "No changes have been made.  \\nSave anyway?"));
		changeConfScript.append("\";");
		changeConfScript.append("var processFind=\"");
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_FIND", "Clicking find will discard your changes.  \\nProceed anyway?"));
		changeConfScript.append("\";");
		changeConfScript.append("var processClose=\"");
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_CLOSE", "Clicking close will discard your changes.  \\nProceed anyway?"));
		changeConfScript.append("\";");

		// The flags are emitted as quoted strings "true" or "false", not as script booleans.
		changeConfScript.append("var changeConfEnabledForm=\"");
		changeConfScript.append(myForm.isChangeConfEnabledForm());
		changeConfScript.append("\";");
		changeConfScript.append("var noConf=\"");
		changeConfScript.append(myForm.isNoConf());
		changeConfScript.append("\";");
		changeConfScript.append("var okConf=\"");
		changeConfScript.append(myForm.isOKConf());
		changeConfScript.append("\";");
		changeConfScript.append("var cancelConf=\"");
		changeConfScript.append(myForm.isCancelConf());
		changeConfScript.append("\";");
		changeConfScript.append("var findConf=\"");
		changeConfScript.append(myForm.isFindConf());
		changeConfScript.append("\";");
		changeConfScript.append("var dirtyForm=\"");
		changeConfScript.append(myForm.isDirtyForm());
		changeConfScript.append("\";");
		changeConfScript.append("var dirtyGrid=\"");
		changeConfScript.append(myForm.isDirtyGrid());
		changeConfScript.append("\";\n");
		// Registered under the form namespace, so initChangeConf runs on page load after the
		// variables above are defined.
		changeConfScript.append("FCHandler.registerOnLoadMethod(\"");
		changeConfScript.append(namespace);
		changeConfScript.append("\", \"");
		changeConfScript.append(namespace);
		changeConfScript.append("ChangeConf.initChangeConf()\");");
		changeConfScript.append("</script>");
		return changeConfScript;
	}

}
