/*
 * Renders a VTPO's processing-options page as HTML to a PrintWriter, in an HTML 4 variant and a
 * simpler HTML 3.2 variant. Each public entry point calls five static steps in a fixed order:
 * header scripts, toolbar, form header, the selected page's controls with its tabs, then the page
 * bottom. The steps only make a valid page in that order, because the form header leaves the JDE
 * form and a layout table open for the tab body to fill and close. Both variants read the selected
 * page index from vt and use it for the hidden tab fields, the input ids PO<id>T<tab> and the tab
 * markup built by getTabs. The generated links drive the page through client functions that write
 * the hidden tab, go and vaCur fields and then submit form JDE.
 */
package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.base.webgui.WebTab;
import com.brivoza.base.webgui.WebTabBody;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.JDEPOModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTSimpleTextField;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * Stateless helper whose members are all static and work only from their arguments; the
 * constructor holds no state.
 */
public class VTPORenderAdaptee {
	public VTPORenderAdaptee() {
	}

	/**
	 * The header defines the onload hooks and script variables, and the form header opens the form
	 * and table that insertTabBody closes, so reordering these calls breaks both the markup
	 * nesting and the client script setup.
	 */
	public static void renderHTML4(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		// Header HTML
		insertPageHeader(request, out, vt, ow);

		// Toolbar form
		insertToolbar(request, out, vt, ow);

		// Form header
		insertFormHeader(request, out, vt, ow);

		// insert tab and POs
		insertTabBody(request, out, vt, ow, getTabs(request, out, vt, ow));

		// page bottom HTML
		insertPageBottom(request, out, vt, ow);
	}

	/**
	 * Builds the head markup in one buffer and prints it in one call, then prints the calculator
	 * and calendar variables directly. Execution mode 0 writes a TITLE and a BODY whose onLoad
	 * calls <namespace>OnLoadMethods, which insertPageBottom defines. Mode 2 registers that
	 * function and the resize handler through namespaced register calls instead. Mode 1 adds only
	 * the script link, and any other mode adds none of these.
	 */
	protected static void insertPageHeader(MafletRequest request, PrintWriter out,
			VTPO vt, OWVirtual ow) {
		StringBuffer sb;

		// The login environment must be present as a request attribute, since its form factor is
		// read below without a null check.
		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		GUIEnvironment guienv = GUIEnvironment.getInstance(request);

		sb = new StringBuffer(1200);
		// The namespace prefixes the generated function names so they match the OnLoadMethods
		// function that insertPageBottom writes with the same prefix.
		String namespace = ow.getNamespace();
		if (ow.getExecutionMode() == 0) {
			sb.append("<TITLE>Processing Options</TITLE>\n");
			sb.append("<body onLoad=").append(namespace).append("OnLoadMethods() ");
			sb.append("onResize=JSCompMgr.positionE1FormDiv('").append(namespace).append("')>\n");
			sb.append(guienv.getStyleSheetLink());
			sb.append(guienv.getJavaScriptLink());
			sb.append("\n");
		} else if (ow.getExecutionMode() == 2) {
			sb.append(guienv.getJavaScriptLink());
			sb.append("<script>").append(namespace).append("jasmafRegisterOnLoad(\"").append(namespace)
					.append("OnLoadMethods()\");");
			sb.append(namespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(namespace)
					.append("')\");");
			sb.append("</script>\n");
		} else if (ow.getExecutionMode() == 1) {
			sb.append(guienv.getJavaScriptLink());
		}

		// Insert included resource JavaScript
		ResourceCanonicals.getIncludedResourceJavaScript(request, sb);
		// Insert component JavaScript
		sb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='").append(
				request.createResourceUrl("/js/JSComponent.js").toString()).append("'></SCRIPT>\n");
		// Insert form JavaScript
		sb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='").append(
				request.createResourceUrl("/js/Form.js").toString()).append("'></SCRIPT>\n");
		// Insert CDA JavaScript
		sb.append("<script type=\"text/javascript\" language=\"JavaScript\" src='").append(
				request.createResourceUrl("/js/CDA.js").toString()).append("'></script>\n");
		// Insert JS required for Calc/Calendar
		sb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='").append(
				request.createResourceUrl("/js/jdeCalcCaln.js").toString()).append("'></SCRIPT>\n");
		// Browser type 2 gets document-level onmouseover and onclick handlers written with the
		// FOR/EVENT script syntax, and execution mode 1 adds an onkeydown handler as well.
		if (loginEnvironment.getFormFactor().getBrowserType() == 2) {
			sb.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onmouseover>");
			sb.append("document_po_onmouseover()");
			sb.append("</SCRIPT>");
			sb.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onclick>");
			sb.append("document_po_onclick()");
			sb.append("</SCRIPT>");
			if (ow.getExecutionMode() == 1) {
				sb.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onkeydown>");
				sb.append("document_onkeydown()");
				sb.append("</SCRIPT>");
			}

		}
		// End IE Specific Java Script

		OutputRenderer.insertBackButtonForm(request, sb, ow);

		// Form Header (Placed differently for Inline vs Portlet)
		String appTitle = Util.getBundleString(ow.getBundle(), "JH_PROCESSINGOPTION", "Processing Options");

		// This script block holds the JavaScript variables and, outside mode 1, the generic form
		// header. In mode 1 the title goes to the portal component instead, so the block holds
		// only the variables.
		sb.append("<script>\n");
		// Insert variables needed by JavaScript
		insertJavascriptVariables(request, sb, ow);
		if (ow.getExecutionMode() == 1) {
			ow.getHTMLClientPortalComponent().insertTitle(appTitle);
		} else {
			JDEPOModel po = vt.getModel();
			String WsName = null;
			if (po != null) {
				WsName = po.getDsName();
			}
			// The workspace name and app id are read from the model only when it and its AOK
			// exist. FormName stays null, so the header is built without a form name.
			String FormName = null;
			String AppId = null;
			if (po != null && po.getAok() != null) {
				AppId = po.getAok().getAppID();
			}

			OutputRenderer.insertGenericFormHeaderCDA(sb, ow, request, WsName, FormName, AppId, true, Util.getBundleString(ow
					.getBundle(), "JH_ITEMHELPTOOLTIP", "Item Help"), Util.getBundleString(ow.getBundle(), "JAVA_HELP",
					"Help"), appTitle);
		}
		sb.append("</script>\n");
		// Exposes the namespace to client script as the global PSFT_TE_NAMESPACE.
		sb.append("<script>var PSFT_TE_NAMESPACE='");
		sb.append(namespace).append("';\n");
		sb.append("</script>\n");
		// All buffered header markup is printed here, so the calc and calendar variables written
		// straight to out below always follow it.
		out.print(sb.toString());
		out.println("<SCRIPT>");
		OutputRenderer.insertCalcAndCalendarVars(out, ow);
		out.println("</SCRIPT>");

	}

	/**
	 * Builds a menu bar with an OK button whose link id is 'y' and a Cancel button whose link id
	 * is 'b', each calling poFunc with its id. It then emits accKeys and accIDs arrays that pair
	 * key codes 79 ('O') and 76 ('L') with those two ids in the same order.
	 */
	protected static void insertToolbar(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		StringBuffer html;

		// insert toolbar (if required)

		String ok = Util.getBundleString(ow.getBundle(), "JH_OK", "OK");
		String cancel = Util.getBundleString(ow.getBundle(), "JH_CANCEL", "Cancel");
		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		WebMenuBar menu = new WebMenuBar();

		html = new StringBuffer(286);

		// Platform 4 selects the CE image variants, hc_SelectCE and hcCE2, instead of hc_Select
		// and hc2.
		boolean fCE = loginEnvironment.getFormFactor().getPlatform() == 4;
		String imgName = "hc_Select";
		if (fCE)
			imgName += "CE";
		boolean fRTL = loginEnvironment.getNetManager().getUserPreference().getRtlLayout();
		// The tooltip joins the label, the localized shortcut prefix and the key letter. With the
		// default bundle strings this gives "OK (Ctrl+Alt+O)".
		WebGraphicButton btn1 = getToolbarItem(request.getResourceUrlBuilder(), "hc_Select", imgName, 'O',
				ok + " (" + Util.getBundleString(ow.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "O)", ok, "y", fCE, fRTL);
		menu.addItem(btn1.toStringBuffer(loginEnvironment));
		imgName = "hc2";
		if (fCE)
			imgName = "hcCE2";
		WebGraphicButton btn2 = getToolbarItem(request.getResourceUrlBuilder(), "hc2", imgName, 'l',
				cancel + " (" + Util.getBundleString(ow.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel,
				"b", fCE, fRTL);
		menu.addItem(btn2.toStringBuffer(loginEnvironment));
		html.append(menu.toStringBuffer(loginEnvironment));
		html.append("<script>");
		html.append("var accKeys = new Array(").append((int) 'O').append(",").append((int) 'L').append(");\n");
		html.append("var accIDs = new Array(").append("'y','b'").append(");\n");
		html.append("</script>\n");
		out.print(html.toString());
	}

	/**
	 * Builds the image path under /img from imgName and adds an _rtl suffix for right-to-left
	 * layouts. For example, imgName hcCE2 with RTL becomes /img/hcCE2_rtl.gif. The button link
	 * calls poFunc with alink, and the label comes from OutputRenderer with the accelerator key
	 * marked.
	 */
	private static WebGraphicButton getToolbarItem(MafletResourceUrlBuilder urlBuilder, String btnName, String imgName,
			char accesskey, String tooltip, String text, String alink, boolean fCE, boolean fRTL) {

		String hoverImage = null;
		String normalImage = null;

		normalImage = "/img/" + imgName;
		hoverImage = normalImage + "mo";
		if (fRTL) {
			normalImage += "_rtl";
			hoverImage += "_rtl";
		}
		WebGraphicButton tmpBtn = new WebGraphicButton(urlBuilder.createUrl(normalImage + ".gif").toString(),
				urlBuilder.createUrl(normalImage + ".gif").toString(), "javascript:onClick=poFunc('" + alink + "')",
				null, tooltip, btnName, OutputRenderer.getToolbarNameWithAccelerator(text, accesskey),
				WebGraphicButton.TYPE_LABEL_BOTTOM);
		return (tmpBtn);
	}

	/**
	 * Opens the markup that insertTabBody and insertPageBottom close. Outside execution mode 1
	 * this starts with a scrolling e1formDiv; it then opens the FORM named JDE posting to the loop
	 * URL, writes its hidden fields and opens an outer one-cell layout table.
	 */
	protected static void insertFormHeader(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		StringBuffer html;

		html = new StringBuffer(800);
		// form
		MafletUrl urlString = ow.getLoopURL(request);
		if (ow.getExecutionMode() != 1) {
			html.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=").append(
					"FormDivScrollHandler.syncToolBar()");
			html
					.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
			html.append("<br>\n");
		}
		html.append("<FORM style=\"margin: 0px 0px 0px 0px;\" NAME=JDE METHOD=post action=").append(urlString.toString())
				.append(">\n");
		// Both hidden tab fields start at the selected page index. The ocPO script emitted by
		// insertPageHeaderHTML32 writes only the tab field before submitting, so the two fields
		// differ after a page change. vaCur and go carry the visual-assist control and the toolbar
		// action.
		html.append("<INPUT TYPE=hidden NAME=tab VALUE=").append(vt.getTabSelected()).append(">");
		html.append("<INPUT TYPE=hidden NAME=previoustab VALUE=").append(vt.getTabSelected()).append(">");
		html.append("<INPUT TYPE=hidden NAME=vaCur VALUE=''>");
		html.append("<INPUT TYPE=hidden NAME=go>");
		// The link target parameter is echoed back HTML-encoded. When the parameter is absent,
		// appending the null String writes the text null into the value.
		String jdemafjasLinkTarget = request.getParameter("jdemafjasLinkTarget");
		html.append("<INPUT TYPE=hidden NAME=").append("jdemafjasLinkTarget")
				.append(" VALUE=\"")
				.append(jdemafjasLinkTarget == null ? null : HTMLEncoder.encode(jdemafjasLinkTarget)).append("\">");
		html.append("<INPUT TYPE=hidden NAME=").append("PS_AP_POFORM").append(" VALUE='").append("PS_AP_POFORM").append("'>");
		html.append(OutputRenderer.renderHTMLPageIDField(request, ow));
		html.append(OutputRenderer.renderStackIDField(ow));
		html.append(OutputRenderer.renderRIDField(ow.getLoginEnvironment().getRID()));

		// Insert all parameters from stored off Maflet URL
		ow.appendParams(new MafletUrlParameterAdapter(html), request);

		// Only the presence of the isIBM_WSRPConsumer session attribute is tested, not its value;
		// when present, removeDuplicationFromAction is called for form JDE.
		Object em = request.getSession().getAttribute("isIBM_WSRPConsumer");
		boolean bWSRPConsumer = em != null;
		if (bWSRPConsumer) {
			html.append("<script>");
			html.append("removeDuplicationFromAction('JDE');");
			html.append("</script>");
		}

		// Table enclose the PO's
		html.append("<TABLE style=\"");
		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		boolean fRTL = loginEnvironment.getNetManager().getUserPreference().getRtlLayout();
		// Right-to-left layout moves the 10px side margin from the left to the right.
		if (fRTL)
			html.append("margin: 10px 10px 0px 0px;");
		else
			html.append("margin: 10px 0px 0px 10px;");
		// The table, row and cell opened here are left open, and insertTabBody closes them after
		// the control table.
		html.append("\"").append(" border=0 VALIGN=TOP CELLSPACING=0 CELLPADDING=0><TR><TD>");

		html.append("\n");

		out.print(html.toString());
	}

	/**
	 * Closes the e1formDiv, prints the queued script messages and defines
	 * <namespace>OnLoadMethods, which the BODY onLoad or the registered onload handler from
	 * insertPageHeader calls. That function stops the top window's processing indicator, ignoring
	 * any script error, and then calls onloadMethods.
	 */
	protected static void insertPageBottom(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		out.println("</div>");
		out.println(ow.scriptMessages().toString());
		out.println("<SCRIPT>");
		out.println("function " + ow.getNamespace() + "OnLoadMethods(){");
		out.println("try { if(top!=null && top.ProcessingIndicator.getInstance() != null)");
		out.println("\ttop.ProcessingIndicator.stopProcessingIndicator();}catch(problem){}");
		out.println("onloadMethods();");
		out.println("}");
		out.println("</SCRIPT>");
		// This lookup has no default text, unlike the Util.getBundleString calls elsewhere, so the
		// bundle itself must supply NOSCRIPT_ACCESSIBILITY.
		out.println("<NOSCRIPT>" + ow.getBundle().getString("NOSCRIPT_ACCESSIBILITY") + "</NOSCRIPT>");
		// Only mode 0 closes the BODY, matching the BODY tag that only mode 0 opened in
		// insertPageHeader.
		if (ow.getExecutionMode() == 0) {
			out.println("</body>");
		}

	}

	/**
	 * Returns one WebTab per tab page, and an empty page list gives an empty Vector. Each tab link
	 * passes its page index to ocPO, and a page that vt reports in error is flagged on its tab.
	 * The request, out and ow parameters are not read.
	 */
	protected static Vector getTabs(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		WebTab wt;
		Vector tabs = new Vector();

		// get POS and count for tabs
		JDEPOModel po = vt.getModel();
		Vector pts = po.getPoPromptData().getTabPages();
		int cTabs = pts.size();
		POTabPage pt;

		String sTitle;

		// get selected tab
		int selTab = vt.getTabSelected();

		// set up tabs array
		String alink;
		// One WebTab is created per tab page in page order, so tab indexes here match page
		// indexes. The HTML 3.2 tab rows rely on this when they index the pages by tab count.
		// TYPE_ACTIVE marks the selected tab and TYPE_INACTIVE all others.
		for (int t = 0; t < cTabs; t++) {
			pt = (POTabPage) pts.elementAt(t);
			sTitle = pt.getTitle().trim();
			alink = "javascript:onClick=ocPO(\"" + t + "\")";
			wt = new WebTab(sTitle, alink, (t == selTab) ? WebTab.TYPE_ACTIVE : WebTab.TYPE_INACTIVE);

			wt.setErroredTab(vt.isPageInError(pt));
			tabs.addElement(wt);
		}

		return tabs;
	}

	/**
	 * Renders only the selected page's controls into a table, wraps that table with the tab strip
	 * in a WebTabBody, prints it and closes the FORM. Type 5 controls become static text rows, and
	 * types 4 and 10 become text inputs with a label, an error state and a visual-assist icon.
	 * Other types are skipped. The selected index must be a valid page index, or elementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static void insertTabBody(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow, Vector tabs) {
		StringBuffer html;

		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		String namespace = ow.getNamespace();
		boolean accessibilitymode = ow.getUserPreference().isAccessibilityMode();
		GUIEnvironment guienv = GUIEnvironment.getInstance(request);
		// Stores the user's accessibility preference on the request's GUI environment.
		guienv.setAccessibilityMode(accessibilitymode);

		html = new StringBuffer(4606);

		html.append("<TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0><TR>\n");

		// get PO object
		JDEPOModel po = vt.getModel();
		boolean fCanEdit = po.isEditable();

		// get POs for the selected page
		Vector pts = po.getPoPromptData().getTabPages();
		String sTitle;
		POTabPage pt;
		int selTab = vt.getTabSelected();
		pt = (POTabPage) pts.elementAt(selTab);
		Vector pcs = pt.getControls();
		int cCtls = pcs.size();
		POControl pc;
		VTSimpleTextField textField;
		// iTab stays -1 until the first editable text control, whose index it records so that only
		// that control gets the focus script.
		int iTab = -1;
		for (int c = 0; c < cCtls; c++) {
			pc = (POControl) pcs.elementAt(c);

			// Titles are HTML-encoded before the CRLF replacement, so the inserted <br> tags stay
			// markup while the title text stays escaped.
			sTitle = HTMLEncoder.encode(pc.getTitle().trim());

			// fix for multi-line content on checkboxes
			sTitle = Statics.replace(sTitle, "\r\n", "<br>");

			switch (pc.getType()) {
			case 5:
				html.append("<TR><TD COLSPAN=2><span class=StaticText>").append(sTitle).append("</span></TD></TR>")
						.append("<TR><TD>&nbsp;</TD></TR>");
				html.append("\n");
				break;
			case 4:
			case 10:
				// A control with no matching VT text field produces no output at all.
				textField = vt.getControl(pc.getIdObject().toString());
				String imgName = "va1.gif";
				String hightlightImg = "va1mo.gif";
				if (loginEnvironment.getNetManager().getUserPreference().getRtlLayout()) {
					imgName = "va1_rtl.gif";
					hightlightImg = "va1mo_rtl.gif";
				}

				if (textField != null) {
					boolean hasFormatValue = false;
					String value = textField.getDisplayValue() == null ? "" : textField.getDisplayValue().toString();
					if (value != "" && textField.isDataMasked()) {
						// A masked field is reformatted with the leading mask and written back to
						// the field. At interactivity level 2 the input also gets the htmlPostFlag
						// and an onchange that posts 'm' through poFunc.
						value = OWFormatValidator.formatLeadingMask(value, textField.getDDInfo());
						textField.setMaskedValue(value); // set it back to update client
						// value
						int mode = ow.getInteractivityLevel();
						if (mode == 2)
							hasFormatValue = true;
					}

					value = HTMLEncoder.encode(value);
					boolean hasError = textField.hasError();
					int visistAssistType = textField.getVAType();
					int maxTextLength = textField.getTextLength();
					String anchorMsgStart = "";

					// In accessibility mode a LABEL row with the accessibility class comes before
					// the control and targets the input's PO<id>T<tab> id. It adds wording for an
					// error and for the visual assist: type 3 reads Form Interconnect, 2 Calendar,
					// 1 Calculator, and any other non-zero type UTime.
					if (accessibilitymode) {
						anchorMsgStart = "<TR><TD>";
						anchorMsgStart += "<LABEL for=\"" + "PO" + pc.getIdObject() + "T" + selTab + "\"";
						anchorMsgStart += " CLASS=\"accessibility\">";

						// A title with <br> after its first character becomes a sentence that
						// lists the later lines as possible values. A <br> at index 0 is kept as
						// it is.
						int idx = sTitle.indexOf("<br>");
						if (idx > 0)
							anchorMsgStart += getLabelAndPossibleValues(loginEnvironment, sTitle, idx);
						else
							anchorMsgStart += sTitle;

						if (hasError)
							anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JH_CONTROL_ERROR", "Error on Control");
						if (visistAssistType != 0) {
							anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JH_VA_IS", "Visual Assist is");
							if (visistAssistType == 3)
								anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JH_FI", "Form Interconnect");
							else if (visistAssistType == 2)
								anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JAVA_CALENDAR", "Calendar");
							else if (visistAssistType == 1)
								anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JAVA_CALCULATOR", "Calculator");
							else
								anchorMsgStart += " " + Util.getBundleString(loginEnvironment.getBundle(), "JH_UTIME", "UTime");
						}
						anchorMsgStart += "</LABEL></TD></TR>";
					}

					html.append(anchorMsgStart).append("<TR><TD><span class=StaticText>")
							.append(sTitle).append("</span></TD><TD ALIGN=RIGHT VALIGN=TOP>&nbsp;&nbsp;");
					// The error icon is emitted only for user agents containing Safari/125. Other
					// browsers show the error only through the red background set below.
					if (hasError) {
						String agent = loginEnvironment.getFormFactor().getUserAgent();
						if (agent != null && agent.indexOf("Safari/125") > -1) // Safari
							html.append(
									"<img id=\"" + "PO" + pc.getIdObject() + "T" + selTab + "statusIcon\" " + "src=\"").append(
											request.createResourceUrl("/share/images/error.gif").toString()).append(
											"\" " + "alt=\"").append(
											Util.getBundleString(loginEnvironment.getBundle(), "JH_ERROR", "Error")).append("\" align=absmiddle>");
					}
					html.append("<INPUT NAME=E").append(pc.getIdObject()).append(" TYPE=text VALUE='")
							.append(value).append("'");

					if (hasFormatValue) {
						html.append(" ID=C").append(pc.getIdObject()).append(" htmlPostFlag=").append(hasFormatValue);
						html.append(" onchange=javascript:poFunc('m')");
					}
					// The input id PO<id>T<tab> is the target of the accessibility LABEL and the
					// prefix of the error icon id.
					html.append(" ID=PO").append(pc.getIdObject()).append("T")
							.append(selTab);
					html.append(" VA=").append(textField.getVAType());
					// A text length of zero or less leaves MAXLENGTH off, so the browser does not
					// limit the input length.
					if (maxTextLength > 0) {
						html.append(" MAXLENGTH=").append(maxTextLength);
					}

					// Read-only pages blur on focus and use grey colors, and every input is 160px
					// wide. The style string opened here is closed by one of the two branches
					// below. For example, an editable field in error gives style="width:
					// 160px;BACKGROUND-COLOR: #ff0000".
					String styleAttr = "";
					if (!fCanEdit) {
						html.append(" ReadOnly=True onFocus=blur()");
						styleAttr = " style=\"COLOR:#393939;BACKGROUND-COLOR:#e5e5e5; width: 160px;";
					} else
						styleAttr = " style=\"width: 160px;";

					if (hasError)
						styleAttr += "BACKGROUND-COLOR: #ff0000\"";
					else
						styleAttr += "\"";

					html.append(styleAttr);

					// add online-help html, using the glossary override or the dd alias

					String alias = null;
					// A non-empty glossary override takes precedence over the data-dictionary
					// alias for the help lookup. The override is read with length() and no null
					// check, so it must not be null.
					String fieldOverride = pc.getPOGlossaryOverride();
					if (fieldOverride.length() > 0)
						alias = fieldOverride;
					else
						alias = pc.getDDInfo().getAlias();

					// The help URL targets the ItemHelp service with launchAction
					// DDGlossaryPreview and is passed to POhp from the onHelp handler.
					MafletUrl ddGlossaryPreview = request.createServiceUrl("ItemHelp");
					ddGlossaryPreview.setParameter("DDAlias", alias);
					ddGlossaryPreview.setParameter("launchAction", "DDGlossaryPreview");
					html.append(" onHelp=\"POhp('").append(ddGlossaryPreview.toString()).append("')\" ");
					html.append(" onMouseOver=updatePOHelpCursor(this)");

					// data dictionary types 9 and 15 are passed to the calculator as a flag
					boolean fDateType = false;
					switch (textField.getDDInfo().getType()) {
					case DataTypes.EVDT_MATH_NUMERIC:
					case DataTypes.EVDT_INT:
						fDateType = true;
						break;
					}

					// One of four endings closes the INPUT tag and adds an icon: form-interconnect
					// visual assist, calendar (VA types 2 and 4), calculator (type 1), or an
					// inactive icon. The first three branches require an editable page, so
					// read-only pages always take the last branch. hasFIVA is checked first and
					// takes precedence over the VA type.
					if (textField.hasFIVA() && fCanEdit) {
						// visual assist
						html.append(" onFocus=vf(this) onBlur=vkf(this)>");

						String tooltip = Util.getBundleString(loginEnvironment.getBundle(), "JH_VISUALASSISTTOOLTIP",
								"Visual Assist (F2)");
						html.append("<A HREF=\"javascript:onClick=vclkPO('").append(pc.getIdObject()).append("','")
								.append(selTab).append("')\" tabindex=-1>")
								.append("<IMG width=17 height=17 onMouseOver=\"if (this.src.indexOf('").append(imgName)
								.append("')!=-1) this.src='").append(request.createResourceUrl("/img/" + hightlightImg).toString()).append("';\"")
								.append(" onMouseOut=\"if (this.src.indexOf('").append(hightlightImg)
								.append("')!=-1) this.src='").append(request.createResourceUrl("/img/" + imgName).toString()).append("';\"")
								.append(" NAME=vaE").append(pc.getIdObject()).append(" SRC=\"")
								.append(request.createResourceUrl("/img/va0.gif").toString()).append("\" alt=\"").append(
								tooltip).append("\" title=\"").append(tooltip).append("\" BORDER=0></A>");

					} else if ((textField.getVAType() == 2 || textField.getVAType() == 4)
							&& fCanEdit) {
						// calendar
						html.append(" onFocus=FCHandler.onFocusVACaln(this,'" + namespace + "') onBlur=vkf(this)>");
						String tooltip = Util.getBundleString(loginEnvironment.getBundle(), "JAVA_CALENDAR", "Calendar");
						html
								.append("<IMG width=17 height=17 ")
								.append("onMouseOver=\"if (this.src.indexOf('vacaln.gif')!=-1) this.src='")
								.append(request.createResourceUrl("/img/vacalnmo.gif")).append("';\"")
								.append(" onMouseOut=\"if ").append(
										"(this.src.indexOf('vacalnmo.gif')!=-1) this.src='").append(
										request.createResourceUrl("/img/vacaln.gif")).append("';\"")
								.append(" NAME=vaE").append(pc.getIdObject()).append(" SRC=").append(
										request.createResourceUrl("/img/va0.gif")).append(" alt=\"").append(tooltip)
								.append("\" title=\"").append(tooltip).append("\" BORDER=0");

						// Build the dstOffset for the Calendar client to show
						UserPreference userPref = loginEnvironment.getNetManager().getUserPreference();
						// The calendar offset starts from the user's time zone code. When a DST
						// rule key and rule exist, it is adjusted with the rule offset for the
						// field's date, or with the rule's own offset when the field has no
						// display value.
						String dstOffset = UserPreference.timeZoneCode[userPref.getUserTimeZone()];

						// if DST is applicable, find out whether it is applicable for this date
						if (null != userPref.getDstRuleKey() && userPref.getDstRuleKey().trim().length() != 0
								&& userPref.getDstRule() != null) {

							String dateSeparator = null;
							String dateFormat = null;

							int year = 10;
							if (userPref != null) {
								dateSeparator = userPref.getDateSeparator();
								dateFormat = userPref.getDateFormat();
							}

							if (dateSeparator == null || dateSeparator.length() == 0) {
								dateSeparator = "/";
							}

							if (dateFormat == null || dateFormat.length() == 0) {
								dateFormat = "MDY";
							}

							if (textField.getDisplayValue() != null) {
								String date = textField.getDisplayValue().toString();
								// Values longer than 10 characters that do not start with U are
								// cut at the first space. For example, a 16-character value with a
								// space at index 10 keeps only its first 10 characters before
								// being parsed as a date.
								if (date.length() > 0 && date.charAt(0) != 'U' && date.length() > 10)
									date = date.substring(0, date.indexOf(" "));

								int dstRuleOffset = userPref.getDstRuleForDate(
										Statics.string2Date(date, dateSeparator, dateFormat, year)).getDSTRuleOffset();
								dstOffset = JDECalendarUtil.getDisplayOffset(dstOffset, dstRuleOffset);
							} else {
								int dstRuleOffset = userPref.getDstRule().getDSTRuleOffset();
								dstOffset = JDECalendarUtil.getDisplayOffset(dstOffset, dstRuleOffset);
							}

						}

						// ocCalnCDA receives the input name E<id>, a boolean for whether the VA
						// type is 4, and the offset string computed above.
						html.append(" onClick=ocCalnCDA('E").append(pc.getIdObject()).append("',").append(
								textField.getVAType() == 4).append(",'").append(dstOffset).append("')>");

					} else if (textField.getVAType() == 1 && fCanEdit) {
						// calculator
						html.append(" onFocus=FCHandler.onFocusVACalc(this,'" + namespace + "'," + fDateType + ")").append(" onBlur=vkf(this)>");
						String tooltip = Util.getBundleString(loginEnvironment.getBundle(), "JAVA_CALCULATOR", "Calculator");
						html.append("<IMG width=17 height=17 ").append("onMouseOver=\"if ")
								.append("(this.src.indexOf('vacalc.gif')!=-1) this.src='").append(
										request.createResourceUrl("/img/vacalcmo.gif")).append("';\"")
								.append(" onMouseOut=\"if ").append(
										"(this.src.indexOf('vacalcmo.gif')!=-1) this.src='").append(
										request.createResourceUrl("/img/vacalc.gif")).append("';\"")
								.append(" NAME=vaE").append(pc.getIdObject()).append(" SRC=").append(
										request.createResourceUrl("/img/va0.gif")).append(" alt=\"").append(tooltip)
								.append("\" title=\"").append(tooltip).append("\" BORDER=0");

						html.append(" onClick=ocCalcCDA('E").append(pc.getIdObject()).append("')>");
					} else {
						// inactive visual assist
						html.append(" onFocus=this.select()>");
						String tooltip = Util.getBundleString(loginEnvironment.getBundle(), "JH_VISUALASSISTTOOLTIP",
								"Visual Assist (F2)");
						html.append(
								"<IMG width=17 height=17 onMouseOver=\"if (this.src.indexOf('").append(imgName)
								.append("')!=-1) this.src='").append(request.createResourceUrl("/img/" + hightlightImg).toString()).append("';\"")
								.append(" onMouseOut=\"if (this.src.indexOf('").append(hightlightImg)
								.append("')!=-1) this.src='").append(request.createResourceUrl("/img/" + imgName).toString()).append("';\"")
								.append(" NAME=vaE").append(pc.getIdObject()).append(" SRC=\"")
								.append(request.createResourceUrl("/img/va0.gif").toString()).append("\" alt=\"").append(tooltip)
								.append("\" title=\"").append(tooltip).append("\" BORDER=0>");
					}

					// Only the first editable text control on the page gets an inline focus
					// script, and read-only pages get none.
					if (iTab == -1 && fCanEdit) {
						iTab = c;
						html.append("<SCRIPT>document.JDE.E").append(pc.getIdObject()).append(".focus();</SCRIPT>");
					}

					html.append("</TD></TR><TR><TD>&nbsp;</TD></TR>");
					html.append("\n");
				}
			default:
				break;

			}

		}

		// close table
		html.append("</TABLE>\n");
		// Closes the cell, row and layout table that insertFormHeader left open.
		html.append("</TD></TR></TABLE>\n");

		// create WebTabBody object with content
		WebTabBody body = new WebTabBody(html);

		// add tab objects
		int cTabs = tabs.size();
		for (int t = 0; t < cTabs; t++) {
			// Tabs are added in page order, so each WebTab's position matches its page index.
			body.addTab((WebTab) tabs.elementAt(t));
		}

		// spit out WebTabBody stringbuffer
		out.print(body.toStringBuffer(loginEnvironment));

		// close form
		out.println("</FORM>");
	}

	/**
	 * Turns the lines after the first <br> into a possible-values sentence. For example,
	 * "Mode<br>1 = A<br>2 = B" with index 4 gives "Mode. Possible Values Are  1 = A 2 = B". The
	 * remainder starts with <br>, which becomes a space, so two spaces follow the label.
	 */
	private static String getLabelAndPossibleValues(LoginEnvironment loginEnvironment, String sTitle, int index) {
		String str = sTitle.substring(0, index);
		StringBuffer label = new StringBuffer(4606);
		label.append(str).append(".");
		label.append(" ").append(Util.getBundleString(loginEnvironment.getBundle(), "JH_PO_POSSIBLE_VALUES", "Possible Values Are"));
		label.append(" ").append(sTitle.substring(index).replaceAll("<br>", " "));
		return label.toString();
	}

	/**
	 * Appends statements into the header's open script block: g_isCE on platform 4, g_Func naming
	 * poFunc, the help-mode tip, the right-Alt flag and the hot-key script for this namespace and
	 * stack.
	 */
	private static void insertJavascriptVariables(MafletRequest request, StringBuffer sb, OWVirtual ow) {
		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");

		if (loginEnvironment.getFormFactor().getPlatform() == 4)
			sb.append("g_isCE = true;\n");
		sb.append("g_Func = \"poFunc\";\n");//$NON-NLS-1$
		String helpWindowTip = Util.getBundleString(ow.getBundle(), "HTML_HELPWINDOWTIP",
				"You are in HELP mode now, click on any control to get help!!! Click on ? again to disable HELP mode!!!");
		sb.append("var helpWindowTip = \"").append(helpWindowTip).append("\";\n");
		sb.append("var disableRightAltKey = ").append(OWVirtual.isRightAltKeyDisabled()).append(";\n");
		sb
				.append(JspDispatcher.getHotKeysPageJS(request, ow.getNamespace(), ow
						.getStackId()));

	}

	/**
	 * Runs the same five steps for HTML 3.2 clients. The header defines ocPO, poFunc and vclkPO
	 * inline, the tab body writes the tab rows and controls straight to out, and only mode 0 gets
	 * the full HTML, HEAD and BODY wrapping.
	 */
	public static void renderHTML32(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		// Header HTML
		insertPageHeaderHTML32(request, out, vt, ow);

		// Toolbar form
		insertToolbarHTML32(request, out, vt, ow);

		// Form header
		insertFormHeaderHTML32(request, out, vt, ow);

		// insert tab and POs
		insertTabBodyHTML32(request, out, vt, ow, getTabs(request, out, vt, ow));

		// page bottom HTML
		insertPageBottomHTML32(out, vt, ow);

	}

	/**
	 * Writes the tab rows as separate tables with the selected tab's row printed last, then one
	 * outer and one inner table holding the selected page's controls. The tabs Vector supplies
	 * only the tab count, and titles are read again from the model's pages.
	 */
	private static void insertTabBodyHTML32(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow, Vector tabs) {
		LoginEnvironment loginEnvironment = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");

		com.brivoza.base.webgui.GUIEnvironment guienv = (com.brivoza.base.webgui.GUIEnvironment) loginEnvironment
				.getAttribute("COM_BRIVOZA_GUI_ENV");

		// Falls back to a fresh GUI environment when the login environment holds none. Hex colors
		// COLOR_TAB_ACTIVE and COLOR_TAB_INACTIVE are the selected and unselected tab backgrounds.
		if (guienv == null) {
			guienv = new com.brivoza.base.webgui.GUIEnvironment(request.getResourceUrlBuilder());

		}
		// These two colors are the backgrounds for the selected tab cell and the other tab cells.
		String tabOnColor = guienv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE);
		String tabOffColor = guienv
				.getHexColorValue(GUIEnvironment.COLOR_TAB_INACTIVE);

		// get PO object
		JDEPOModel po = vt.getModel();
		boolean fCanEdit = po.isEditable();

		// get POs for the selected page
		Vector pts = po.getPoPromptData().getTabPages();
		String sTitle;
		POTabPage pt;
		int selTab = vt.getTabSelected();
		pt = (POTabPage) pts.elementAt(selTab);
		Vector pcs = pt.getControls();
		int cCtls = pcs.size();
		POControl pc;
		VTSimpleTextField textField;
		int iTab = -1;

		int rowStart = 0;
		int selectedRow = 0;
		int rowCount = 1;
		StringBuffer html = null;
		// Tab titles are grouped into rows. rowEnds holds each row's exclusive end index, rowCount counts
		// rows and selectedRow is the selected tab's row. Platform 3 uses a 30-character limit instead of
		// 70.
		Vector rowEnds = new Vector();

		// set up title bars (if tab title conglomerated length exceed -> breakup)
		int tabs_length = 70;
		// Handle hi res devices
		if (loginEnvironment.getFormFactor().getPlatform() == 3)
			tabs_length = 30;

		// sTitle first holds the running concatenation of titles for row splitting, and is reused
		// later for each encoded title.
		sTitle = "";
		POTabPage cpt;
		// Example with a limit of 70 and title lengths 40, 40 and 10: tab 1 pushes the total to
		// 80, so row 0 ends at 2 and the total resets. At the end, 3 is added, giving rowEnds = [2, 3]
		// and rowCount = 2. The tab that crosses the limit stays on the earlier row.
		for (int t = 0; t < tabs.size(); t++) {
			// get reference to POTab
			cpt = (POTabPage) pts.elementAt(t);

			// accumulate titles of the current set of tabs
			sTitle = sTitle + cpt.getTitle().trim();

			// check inclusion of tab in current set of tabs
			if (sTitle.length() > tabs_length) {
				// count line
				rowCount++;

				// start new set of tabs
				rowEnds.addElement(new Integer(t + 1));
				sTitle = "";
			}

			// if tab is selected make set of tabs active
			if (selTab == t)
				selectedRow = rowCount - 1;
		}
		// mark last set of tabs (covers single title bar scenario)
		rowEnds.addElement(new Integer(tabs.size()));

		// process tabs
		for (int i = rowCount - 1; i >= 0; i--) {
			int row = i;
			// Rows are printed from last to first, skipping the selected row unless it is row 0 or
			// the only row. For example, with rowCount 3 and selectedRow 1, rows 2 and 0 are
			// printed here and row 1 afterwards.
			if (row != selectedRow || rowCount <= 1 || row == 0) {
				int rowEnd;
				// Row r spans from rowEnds[r-1] up to but not including rowEnds[r], and row 0
				// starts at 0.
				if (row == 0) {
					rowStart = 0;
					rowEnd = ((Integer) rowEnds.elementAt(0)).intValue();
				} else {
					rowStart = ((Integer) rowEnds.elementAt(row - 1)).intValue();
					rowEnd = ((Integer) rowEnds.elementAt(row)).intValue();
				}
				out
						.println("<TABLE BORDER=1 BORDERCOLOR='#A3BED8' CELLSPACING=0 CELLPADDING=1><TR>");
				for (int t = rowStart; t < rowEnd; t++) {
					// get reference to POTab
					cpt = (POTabPage) pts.elementAt(t);

					// get title and construct tab
					sTitle = HTMLEncoder.encode(cpt.getTitle().trim());

					// The selected tab is bold text with no link, and every other tab links to
					// ocPO with its page index.
					if (t == selTab) {
						out.print("<td nowrap BGCOLOR=" + tabOnColor
								+ "><B><FONT SIZE=2 COLOR='#3C3C3C' FACE=\"verdana\">");
						out.print("&nbsp;");
						out.print(sTitle);
						out.print("&nbsp;");
						out.println("</FONT></B></td>");
					} else {
						out.println("<td nowrap BGCOLOR=" + tabOffColor + ">&nbsp;");
						out.print("<A HREF=\"javascript:onClick=ocPO('" + t
								+ "')\"><FONT SIZE=2 COLOR='#3E5576' FACE=\"verdana\">");
						out.print(sTitle);
						out.print("</FONT></A>&nbsp;");
						out.println("</td>");
					}
				}
				out.println("</TR></TABLE>");
			}
		}

		// Prints the selected tab's row last. When selectedRow is 0, that row was already printed last by
		// the loop above.
		if (rowCount > 0 && selectedRow != 0) {
			// The selected row's bounds come from the same rowEnds entries used by the loop above.
			int selectedRowStart = ((Integer) rowEnds.elementAt(selectedRow - 1)).intValue();
			int selectedRowEnd = ((Integer) rowEnds.elementAt(selectedRow)).intValue();
			out.println("<TABLE BORDER=1 CELLSPACING=0 CELLPADDING=1><TR>");
			for (int t = selectedRowStart; t < selectedRowEnd; t++) {
				// get reference to POTab
				cpt = (POTabPage) pts.elementAt(t);

				// get title and construct tab
				sTitle = HTMLEncoder.encode(cpt.getTitle().trim());

				if (t == selTab) {
					out.print("<td nowrap BGCOLOR=" + tabOnColor
							+ "><B><FONT SIZE=2 COLOR='#3C3C3C' FACE=\"verdana\">");
					out.print("&nbsp;");
					out.print(sTitle);
					out.print("&nbsp;");
					out.println("</FONT></B></td>");
				} else {
					out.println("<td nowrap BGCOLOR=" + tabOffColor + ">&nbsp;");
					out.print("<A HREF=\"javascript:onClick=ocPO('" + t
							+ "')\"><FONT COLOR='#3E5576' SIZE=2 FACE=\"verdana\">");
					out.print(sTitle);
					out.print("</FONT></A>&nbsp;");
					out.println("</td>");
				}

			}
			out.println("</TR></TABLE>");
		}

		// write out top of table
		out
				.print("<TABLE BGCOLOR='#EBEFF5' CELLSPACING=0 CELLPADDING=0 BORDER=1 BORDERCOLOR='#A3BED8' WIDTH=");
		// Platform 3 gets a fixed 220-pixel table here and SIZE=8 inputs below.
		if (loginEnvironment.getFormFactor().getPlatform() == 3)
			out.print("220");
		else
			out.print("100%");
		out.print("><TR><TD>");

		// set up inner table
		out.print("<TABLE WIDTH=100% CELLSPACING=0 CELLPADDING=1 BORDER=0>");

		for (int c = 0; c < cCtls; c++) {
			pc = (POControl) pcs.elementAt(c);

			// Unlike the HTML 4 body, the title is not trimmed here before encoding.
			sTitle = HTMLEncoder.encode(pc.getTitle());

			// fix for multi-line content on checkboxes
			sTitle = Statics.replace(sTitle, "\r\n", "<br>");

			// Type 5 rows are written directly. Types 4 and 10 build each row in a fresh buffer
			// and print it in one call, and other types write nothing.
			switch (pc.getType()) {
			case 5:
				out.println("<TR><TD COLSPAN=2>" + sTitle + "</TD></TR>");

				break;
			case 4:
			case 10:
				textField = vt.getControl(pc.getIdObject().toString());
				if (textField != null) {
					String value = textField.getDisplayValue() == null ? "" : textField.getDisplayValue().toString();
					if (value != "" && textField.isDataMasked()) {
						value = OWFormatValidator.formatLeadingMask(value, textField.getDDInfo());
						textField.setMaskedValue(value); // set it back to update client value
					}

					value = HTMLEncoder.encode(value);

					boolean hasError = textField.hasError();
					int maxTextLength = textField.getTextLength();

					html = new StringBuffer(286);
					html.append("<TR><TD>");

					html.append(sTitle);
					html.append("</TD><TD ALIGN=RIGHT NOWRAP>");

					// An error wraps the input and its icon in a red one-cell table that is closed
					// below.
					if (hasError)
						html.append("<TABLE BORDER=0 cellpadding=1 cellspacing=0 BGCOLOR=red><TR><TD NOWRAP>");

					// At interactivity level 0, a LABEL with a hidden span names the input for
					// assistive technology and adds the error wording when the field is in error.
					if (ow.getInteractivityLevel() == 0) {
						html.append("<LABEL for=\"" + "PO" + pc.getIdObject() + "T");
						html.append(selTab);
						html.append("\">");

						html.append("<span STYLE=\"display:none;\">").append(sTitle);
						if (hasError)
							html.append(" ").append(
									Util.getBundleString(loginEnvironment.getBundle(), "JH_CONTROL_ERROR", "Error on Control"));
						html.append("</span></LABEL>");
					}

					html.append("<INPUT NAME=E").append(pc.getIdObject()).append(" TYPE=text VALUE='").append(
							value).append("'");
					html.append(" ID=PO").append(pc.getIdObject()).append("T").append(selTab);

					if (maxTextLength > 0) {
						html.append(" MAXLENGTH=").append(maxTextLength);
					}
					if (loginEnvironment.getFormFactor().getPlatform() == 3)
						html.append(" SIZE=8");

					// Read-only inputs blur on focus and show grey text, and editable ones select
					// their text on focus.
					if (!fCanEdit) {
						html.append(" onFocus=blur() ").append(" style=\"color: #808080\">");
					} else
						html.append(" onFocus=this.select()>");

					// Only form-interconnect visual assist gets an active link here, calling
					// vclkPO with the control id and page index. Every other case gets the plain
					// va0 icon with an empty alt.
					if (textField.hasFIVA() && fCanEdit) {
						// visual assist
						String tooltip = Util.getBundleString(loginEnvironment.getBundle(), "JH_VISUALASSISTTOOLTIP",
								"Visual Assist (F2)");
						html.append("<A HREF=\"javascript:onClick=vclkPO('");
						html.append(pc.getIdObject()).append("','");
						html.append(selTab);
						html.append("')\"><IMG width=17 height=17 NAME=vaE");
						html.append(pc.getIdObject()).append(" SRC=\"").append(
								request.createResourceUrl("/img/va1.gif"));
						html.append("\" alt=\"");
						html.append((tooltip))
								.append("\" title=\"").append((tooltip));
						html.append("\" BORDER=0></A>");

					} else {
						html.append("<IMG width=17 height=17 ").append("SRC=\"").append(
								request.createResourceUrl("/img/va0.gif").toString()).append("\" alt=\"");
						html.append("\" BORDER=0>");

					}
					// Platform 3 never gets the focus script, and read-only pages do not either.
					if (iTab == -1 && loginEnvironment.getFormFactor().getPlatform() != 3
							&& fCanEdit) {
						iTab = c;
						html.append("<SCRIPT>document.JDE.E").append(
								pc.getIdObject()).append(".focus();</SCRIPT>");
					}

					if (hasError)
						html.append("</TD></TR></TABLE>");

					html.append("</TD></TR>");
					out.println(html.toString());
				}
				break;
			}
		}

		// close inner table
		out.println("</TABLE>");

		// close outer table
		out.println("</TD></TR></TABLE>");
	}

	/**
	 * Mode 0 writes the HTML and HEAD with no-cache headers, opens the BODY and draws a title bar,
	 * while mode 1 passes the title to the portal component. The inline script defines what the
	 * links call: ocPO sets tab and submits, poFunc sets go and submits after 300 ms, and vclkPO
	 * sets vaCur and tab and then submits.
	 */
	protected static void insertPageHeaderHTML32(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		short execMode = ow.getExecutionMode();

		if (execMode == 0) {
			out.println("<HTML>");
			out.println("<HEAD>");
			out.println("<TITLE>Processing Options</TITLE>");
			out.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
			out.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
			out.println("</HEAD>");
			out.println("<BODY LEFTMARGIN=1 TOPMARGIN=1>");
		}

		String appTitle = Util.getBundleString(ow.getBundle(), "JH_PROCESSINGOPTION", "Processing Options");

		if (execMode == 0) {
			out
					.print("<table width=100% cellspacing=0 cellpadding=0 border=0><tr BGCOLOR='#FFFFFF'><td><FONT SIZE=3><B>&nbsp;");
			out.print(appTitle);
			out.println("</B></FONT></td></tr></table>");
		} else if (execMode == 1) {
			ow.getHTMLClientPortalComponent().insertTitle(appTitle);
		}

		out.println("<script>");
		out.println("function ocPO(x)");
		out.println("{");
		out.println("document.JDE.tab.value=x;");
		out.println("document.JDE.submit()");
		out.println("}");
		out.println("function poFunc(val)");
		out.println("{");
		out.println("document.JDE.go.value=val;");
		out.println("window.setTimeout(\"document.JDE.submit()\", 300);");
		out.println("}");
		out.println("function vclkPO(x,p)");
		out.println("{");
		out.println("document.JDE.vaCur.value=x;");
		out.println("document.JDE.tab.value=p;");
		out.println("document.JDE.submit()");
		out.println("}");
		out.println("</script>");

		// The back-button form is built in a buffer because OutputRenderer writes into a
		// StringBuffer, and the buffer is then printed.
		StringBuffer html = new StringBuffer(286);
		OutputRenderer.insertBackButtonForm(request, html, ow);
		out.print(html);
	}

	/**
	 * Always uses the CE images whatever the platform. OK posts 'y' and Cancel posts 'b' through
	 * poFunc, the same ids as the HTML 4 toolbar, and the alt texts are fixed English.
	 */
	protected static void insertToolbarHTML32(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		String ok = Util.getBundleString(ow.getBundle(), "JH_OK", "OK");
		String cancel = Util.getBundleString(ow.getBundle(), "JH_CANCEL", "Cancel");
		out
				.println("<TABLE BORDER=1 bordercolor='#1975A3' CELLPADDING=0 CELLSPACING=0><TR><TD><TABLE cellspacing=0 cellpadding=1>");
		out.println("<TR>");

		out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:poFunc('y')\"><IMG width=20 height=20 SRC='"
				+ request.createResourceUrl("/img/hc_SelectCE.gif")
				+ "' alt=\"Select\" BORDER=0><BR><FONT SIZE=1>");
		out.print(ok);
		out.println("</FONT></A></TD>");

		out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:poFunc('b')\"><IMG width=20 height=20 SRC='"
				+ request.createResourceUrl("/img/hcCE2.gif")
				+ "' alt=\"Cancel\" BORDER=0><BR><FONT SIZE=1>");
		out.print(cancel);
		out.println("</FONT></A></TD>");

		out.println("</TR>");
		out.println("</TABLE></TD></TR></TABLE>");
	}

	/**
	 * Opens form JDE with the same tab, previoustab, vaCur and go hidden fields as the HTML 4 form
	 * header, but without the stack-id, link-target and PS_AP_POFORM fields.
	 */
	protected static void insertFormHeaderHTML32(MafletRequest request, PrintWriter out, VTPO vt, OWVirtual ow) {
		// form
		out.print("<FORM style=\"margin-top:0;");
		out.print("margin-left:1");
		out.print("\" NAME=JDE METHOD=post action=");
		out.print(ow.getLoopURL(request));
		out.println(">");
		out.println("<INPUT TYPE=hidden NAME=tab VALUE=" + vt.getTabSelected()
				+ ">");
		out.println("<INPUT TYPE=hidden NAME=previoustab VALUE="
				+ vt.getTabSelected() + ">");
		out.println("<INPUT TYPE=hidden NAME=vaCur VALUE=''>");
		out.println("<INPUT TYPE=hidden NAME=go>");
		out.println(OutputRenderer.renderHTMLPageIDField(request, ow));
		out.println(OutputRenderer.renderRIDField(ow.getLoginEnvironment().getRID()));

		// Insert all parameters from stored off Maflet URL
		StringBuffer urlParams = new StringBuffer(286);
		// The stored URL parameters are written into a separate buffer through the adapter and
		// printed as one block.
		ow.appendParams(new MafletUrlParameterAdapter(urlParams), request);
		out.println(urlParams);

		// table enclose the POs
		out.println("<TABLE VALIGN=TOP ");
		out.println("ALIGN=LEFT");
		out.println(">");
	}

	/**
	 * Prints the script messages, and only mode 0 closes BODY and HTML, which only mode 0 opened
	 * in insertPageHeaderHTML32.
	 */
	protected static void insertPageBottomHTML32(PrintWriter out, VTPO vt, OWVirtual ow) {
		out.println(ow.scriptMessages().toString());
		if (ow.getExecutionMode() == 0) {
			out.println("</BODY>");
			out.println("</HTML>");
		}

	}
}
