package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.MOUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Writes the HTML 3.2 parts of the media object page: toolbar, scripts, form header, navigation
 * panel, item panel and page bottom.
 */
public class VTMediaObjectRenderAdaptee {

	private static E1Logger sE1Logger = JdeLog
			.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());

	private transient VTMediaObject mVtMo;
	transient LoginEnvironment mLoginEnv;
	private transient ResourceBundle mBundle = null;
	private transient JDEMediaObjectModel mModel;

	/*====================================================================*/
	/* INSERT TOOLBAR HTML32                                              */
	/*====================================================================*/
	protected void insertToolbarHTML32(PrintWriter writer,
			JDEMOItemInfo itemInfo) {
		MafletResourceUrlBuilder r = this.getResourceUrlBuilder();

		String cancelS = "";
		String saveexitS = "";
		String textS = "";
		String imageS = "";
		String urlS = "";
		String deleteS = "";
		String characterizeS = "";
		String templatesS = "";

		// If a key is missing, every label from that one on stays "". Labels read earlier keep
		// their values.
		try {
			cancelS = mBundle.getString("JH_CANCEL");

			// Items from EBMO show Back in place of Save and Exit, and get no Cancel button.
			if (mModel.isFromEBMO())
				saveexitS = mBundle.getString("JH_BACK");
			else
				saveexitS = mBundle.getString("JH_SAVEEXIT");

			textS = mBundle.getString("JH_TEXT");
			imageS = mBundle.getString("JH_IMAGE");
			urlS = mBundle.getString("JH_URL");
			deleteS = mBundle.getString("JH_DELETE");
			characterizeS = mBundle.getString("JH_CHARACTERIZE");
			templatesS = mBundle.getString("JH_TEMPLATES");
		}

		catch (MissingResourceException e) {
			System.err.println("Couldn't find resource");
		}

		writer.println("<TABLE BORDER=1 BORDERCOLOR='#1975A3' CELLSPACING=0 CELLPADDING=0 summary=\"\">");
		writer.print("<TR><TD>");
		writer.println("<table VALIGN=TOP CELLSPACING=0 CELLPADDING=1 summary=\"\">");
		writer.print("<tr bgcolor='#FFFFFF'>");

		// In effect this needs view rights plus at least one of add, update or delete. Otherwise
		// only the Cancel button is drawn.
		if (mModel.canView()
				&& // control can be read
				(!mModel.canView() || // or no read permission
						mModel.canAdd() || // any other permission is true
				mModel.canUpdate() || mModel.canDelete())) { // meaning we can
																// write to CE

			if (!mVtMo.isReadOnly()) {
				writer.print("<TD VALIGN=top ALIGN=middle>");
				writer.print("<A href=\"javascript:onClick=MOCmd('SAVEEXIT')\">");
				writer.print("<IMG width=20 height=20 ");
				writer.print("SRC='"
						+ r.createUrl("/img/hcCE1.gif").toString() + "'");
				writer.print(" alt=" + "\"" + saveexitS + "\"");
				writer.print(" BORDER=0>");
				writer.print("<BR>");
				writer.print("<FONT SIZE=1>" + saveexitS + "</FONT>");
				writer.print("</A>");
				writer.println("</TD>");

			}

			if (!mModel.isFromEBMO()) {
				writer.print("<TD VALIGN=top ALIGN=middle>");
				writer.print("<A href=\"javascript:onClick=MOCmd('CANCEL')\">");
				writer.print("<IMG width=20 height=20 ");
				writer.print("SRC='"
						+ r.createUrl("/img/hcCE2.gif").toString() + "'");
				writer.print(" alt=" + "\"" + cancelS + "\"");
				writer.print(" BORDER=0>");
				writer.print("<BR>");
				writer.print("<FONT SIZE=1>" + cancelS + "</FONT>");
				writer.print("</A>");
				writer.println("</TD>");
			}

			if (!mVtMo.isReadOnly()) {
				if (mModel.isTextAllowed() && mModel.canAdd()) {
					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('ADDTEXT')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/addtxtCE.gif").toString()
							+ "'");
					writer.print(" alt=" + "\"" + textS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + textS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}
				if (mModel.isImageAllowed() && mModel.canAdd()) {
					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('ADDIMAGE')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/addimgCE.gif").toString()
							+ "'");
					writer.print(" alt=" + "\"" + imageS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + imageS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}
				if (mModel.canAdd()) {
					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('ADDURL')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/addurlCE.gif").toString()
							+ "'");
					writer.print(" alt=" + "\"" + urlS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + urlS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}
				// && binds tighter than ||. Templates show for an existing item with update rights
				// and items present, for a new item, or with add and text allowed and no items.
				if (
				// update allowed on existing items, or a new item
				!mModel.isCurrentItemNew() && mModel.canUpdate()
						&& mModel.getItemCount() > 0 || mModel.isCurrentItemNew() ||
						// or add allowed and no items
						mModel.canAdd() && mModel.isTextAllowed()
						&& mModel.getItemCount() == 0) {

					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('TEMPLATE')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/tmplCE.gif").toString() + "'");
					writer.print(" alt=" + "\"" + templatesS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + templatesS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}

				// end of update || (add && none)

				if (!mModel.isCharacterizationDisabled()) {
					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('CHARACTERIZE')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/charCE.gif").toString() + "'");
					writer.print(" alt=" + "\"" + characterizeS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + characterizeS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}

				// A new item can always be deleted, even without delete rights.
				if (mModel.canDelete() || mModel.isCurrentItemNew()) {
					writer.print("<TD VALIGN=top ALIGN=middle>");
					writer.print("<A href=\"javascript:onClick=MOCmd('DELETE')\">");
					writer.print("<IMG width=20 height=20 ");
					writer.print("SRC='"
							+ r.createUrl("/img/hcCE952.gif").toString()
							+ "'");
					writer.print(" alt=" + "\"" + deleteS + "\"");
					writer.print(" BORDER=0>");
					writer.print("<BR>");
					writer.print("<FONT SIZE=1>" + deleteS + "</FONT>");
					writer.print("</A>");
					writer.println("</TD>");
				}
			} // end IF control is marked read only
		}// end of control can be read

		else {
			writer.print("<TD VALIGN=top ALIGN=middle>");
			writer.print("<A href=\"javascript:onClick=MOCmd('CANCEL')\">");
			writer.print("<IMG width=20 height=20 ");
			writer.print("SRC='" + r.createUrl("/img/hcCE2.gif").toString()
					+ "'");
			writer.print(" alt=" + "\"" + cancelS + "\"");
			writer.print(" BORDER=0>");
			writer.print("<BR>");
			writer.print("<FONT SIZE=1>" + cancelS + "</FONT>");
			writer.print("</A>");
			writer.println("</TD>");

		}

		// Closes the inner table, the cell, the row and the outer table opened above.
		writer.println("</TR></TABLE></TD></TR></table>");
	}

	/*====================================================================*/
	/* INSERT SCRIPTS HTML32                                              */
	/*====================================================================*/
	protected void insertScriptsHTML32(PrintWriter writer) {
		// MOCmd writes to the cmdMO field of the form named MOOption. These names must match
		// insertFormHeaderHTML32.
		writer.println("<script>");
		writer.println("function MOCmd(x)");
		writer.println("{");
		writer.println("\tdocument.MOOption.cmdMO.value=x;");
		writer.println("\tdocument.MOOption.submit();");
		writer.println("}");
		writer.println("function openURL(urlName)");
		writer.println("{");
		writer.println("\twindow.open(urlName,'URL');");
		writer.println("}");
		writer.println("</script>");
	}

	/*====================================================================*/
	/* INSERT FORM HEADER HTML32                                          */
	/*====================================================================*/
	protected void insertFormHeaderHTML32(MafletRequest request,
			PrintWriter writer, String onSubmit) {
		writer.print("<form style=\"margin-top:0\" name=MOOption action=\"");
		writer.print(((OWVirtual) mVtMo.getOWClient()).getLoopURL(request));
		writer.println("\"");

		// touch event handlers only for platform 5
		if (mLoginEnv.getFormFactor().getPlatform() == 5) {
			writer.println(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
		}
		// The touch handlers must be printed before this line closes the form tag.
		writer.println(" method=post>");
		// The toolbar and item links post their command through this field.
		writer.println("<input type=hidden name=cmdMO>");
		writer.println(OutputRenderer.renderHTMLPageIDField(request,
				(OWVirtual) mVtMo.getOWClient()));
		writer.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));

		StringBuffer sb = new StringBuffer(286);
		MafletUrlParameterAdapter urlstr = new MafletUrlParameterAdapter(sb);
		((OWVirtual) mVtMo.getOWClient()).appendParams(urlstr, request);

		writer.println(sb);
	}

	/*====================================================================*/
	/* INSERT NAVIGATION PANEL HTML32                                     */
	/*====================================================================*/
	protected void insertNavigationPanelHTML32(PrintWriter writer,
			String fgcolor) {
		writer.println("<td  VALIGN=TOP>");
		writer.println("\t<table valign=top BGCOLOR="
				+ fgcolor
				+ " border=0 cellpadding=0 cellspacing=0 summary=\"\">");
		writer.println("\t\t<tr>");
		writer.println("\t\t<td valign=top align=middle>");
		writer.println("\t\t\t<table border=0 cellpadding=2 cellspacing=0 summary=\"\">");

		for (int i = 0; i < mVtMo.getModel().getItemCount(); i++) {
			int type = mModel.getItemInfo(i).getMOType();
			// text, image, URL and shortcut items
			if (type == 0
					|| type == 1
					|| type == 5
					|| type == 3)
				addItemIconHTML32(i, writer);
		}

		writer.println("\t\t\t</table>");
		writer.println("\t\t</td>");
		writer.println("\t\t</tr>");
		writer.println("\t</table>");
		writer.println("</td>");
	}

	protected void addItemIconHTML32(int i, PrintWriter writer) {
		String defaultBackground = "white";
		JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

		writer.println("\t\t\t<tr>");

		// The current item gets no link. The check before the closing </a> must use the same test,
		// or the tags will not pair.
		if (i == mModel.getCurrentItem())
			writer.println("\t\t\t\t<td align=middle BGCOLOR=" + defaultBackground + ">");
		else {
			writer.println("\t\t\t\t<td align=middle>");
			// The command carries the item index, so item 2 sends 'ACTIVATE2'.
			writer.println("\t\t\t\t<a href=\"javascript:onClick=MOCmd('ACTIVATE" + i + "')\">");
		}

		writer.print("\t\t\t\t<IMG border=0 src=");

		StringBuffer sb = new StringBuffer("/img/");
		String altMsg = null;
		if (itemInfo.getMOType() == 0) {
			sb.append("text");
			altMsg = com.brivoza.runtime.base.Util.getBundleString(mBundle,
					"JH_TEXT", "Text");
		} else if (itemInfo.getMOType() == 1) {
			sb.append("image");
			altMsg = com.brivoza.runtime.base.Util.getBundleString(mBundle,
					"JH_IMAGE", "Image");
		}

		else if (itemInfo.getMOType() == 5) {
			sb.append("url");
			altMsg = com.brivoza.runtime.base.Util.getBundleString(mBundle,
					"JH_URL", "URL");
		} else if (itemInfo.getMOType() == 3) {
			sb.append("shortcut");
			altMsg = com.brivoza.runtime.base.Util.getBundleString(mBundle,
					"SHORTCUT_ALT_DESC", "shortcut");
		}
		sb.append(".gif");
		writer.print(getResourceUrlBuilder().createUrl(sb.toString()));
		writer.print(" alt=\"" + altMsg + "\">");
		writer.print("<br>");

		// each word of shortcut displayed on its own line
		if (itemInfo.getMOType() == 3) {
			// Escape before inserting <BR> so the added tags are not escaped. "My Short Cut"
			// becomes "My<BR>Short<BR>Cut".
			String tmpName = escapeHtml(itemInfo.getName());
			if (tmpName != null)
				tmpName = Statics.replace(tmpName, " ", "<BR>");
			writer.print(tmpName);
		} else
			writer.print(escapeHtml(itemInfo.getName()));

		if (i != mModel.getCurrentItem())
			writer.print("</a>");

		writer.println("<br>");
		writer.println("\t\t\t\t</td>");
		writer.println("\t\t\t</tr>");
	}

	/*====================================================================*/
	/* INSERT MO ITEM PANEL HTML32                                        */
	/*====================================================================*/
	protected void insertMOItemPanelHTML32(MafletRequest request,
			PrintWriter writer, JDEMOItemInfo itemInfo) {
		writer.println("<td VALIGN=TOP>");
		writer.println("\t<table cellpadding=0 cellspacing=0 border=0 summary=\"\">");
		writer.println("\t<tr>");

		if (itemInfo != null) {
			if (itemInfo.getMOType() == 1
					|| itemInfo.getMOType() == 5) {
				insertImageOrURLItemHTML32(request, writer, itemInfo);
			} else if (itemInfo.getMOType() == 3)
				insertShortcutItemHTML32(writer, itemInfo);
			else if (itemInfo.getMOType() == 0)
				insertTextItemHTML32(writer, itemInfo);
		}

		writer.println("\t\t</td>");
		writer.println("\t</tr>");
		writer.println("\t</table>");
		writer.println("</td>");
	}

	protected void insertImageOrURLItemHTML32(MafletRequest request,
			PrintWriter writer, JDEMOItemInfo itemInfo) {
		String path = mModel.getImagePath(itemInfo);

		boolean bURL = false;

		/*
		 * look for illegal extensions before the file is fetched.
		 */
		String fullPath = path;

		// The extension check runs on the model path before any file is fetched. On failure an
		// error is shown and nothing is drawn for the item.
		if (MOUtil.isInvalidMOExtensions(fullPath)) {
			sE1Logger.debug(5,
					"Invalid extension for media object file: " + fullPath,
					null, null, null);
			OWVirtual currentt = ((OWVirtual) mVtMo.getOWClient());
			currentt
					.showError(
							"Media Object",
							com.brivoza.runtime.base.Util
									.getBundleString(
											currentt.getBundle(),
											"HTML_INVALIDEXTENSION",
											"Invalid file extension. Please contact your administrator."));
			return;
		}

		// Checking length over 3 makes substring(0, 4) safe, and "www" is tested first. Paths
		// starting with www or http are treated as web addresses rather than files.
		if (path.length() > 3 && ("www".equalsIgnoreCase(path.substring(0, 3))
				|| "http".equalsIgnoreCase(path.substring(0, 4)))) {
			if ("www".equalsIgnoreCase(path.substring(0, 3)))
				path = "http://" + path;
			bURL = true;
			// Web addresses are marked fetched so no file fetch is tried for them.
			mModel.setItemAsFetched(itemInfo.getID());
		} else {
			// The file is fetched once per item ID.
			if (!mModel.isItemFetched(itemInfo.getID()))
				MediaObjectEngine.fetchImageFile(mVtMo, mModel, path, itemInfo);
		}

		if (!bURL) {
			// url for jpdk container differs
			boolean isJpdkContainer = true;
			// The Jpdk container needs a different queue name prefix in the resource URL.
			if (!request.getSession().getContainerId()
					.equals(ContainerId.Jpdk))
				isJpdkContainer = false;
			MafletResourceUrl mafletResURL = request
					.createResourceUrl(MOInfo.fixMOQueueName(isJpdkContainer)
							+ MOInfo.fixPathURL(path));
			// fullPath still holds the model path, because path is overwritten just below.
			appendMediaObjectParams(mafletResURL, request,
					mVtMo.getOWClient(), fullPath);
			path = mafletResURL.toString();
		}

		// Resources that isImageFile rejects are shown as a link instead of inline.
		if (!bURL && !isImageFile(path))
			bURL = true;

		if (!bURL) {
			writer.println("\t\t<td align=center>");
			writer.print("\t\t<img src=\"");
			writer.print(escapeHtml(path));
			writer.print("\" alt=\"" + com.brivoza.runtime.base.Util.getBundleString(mBundle, "JH_IMAGE", "Image") + "\">");
		} else {
			writer.println("\t\t<td>");
			writer.println("\t\t<td height=20% align=center>&nbsp;");
			writer.println("\t\t</td>");
			writer.println("\t</tr>");
			writer.println("\t<tr>");
			writer.println("\t\t<td height=60 align=center>");
			// Platform 3 gets a plain link. Other platforms open the address through openURL in
			// the window named 'URL'.
			if (mLoginEnv.getFormFactor().getPlatform() == 3) {
				writer.println("\t\t<a href='" + escapeHtml(path) + "'>");
			} else {
				// The path is JavaScript-escaped first and HTML-escaped second. The browser
				// decodes the attribute before running the script, so a quote becomes \' and then
				// \&#39;. Reversing the order would break the literal.
				writer.println("\t\t<a href=\"javascript:onClick=openURL('"
						+ escapeHtml(escapeJsString(path)) + "')\">");
			}
			String urlS = com.brivoza.runtime.base.Util.getBundleString(
					mBundle, "JH_URL", "URL");
			writer.print("\t\t<IMG border=0 src="
					+ request.createResourceUrl("/img/url.gif").toString()
					+ " alt=\"" + urlS + "\"><br>");
			writer.print(escapeHtml(itemInfo.getName()));
			writer.println("</a>");
			writer.println("\t\t</td>");
			writer.println("\t</tr>");
			writer.println("\t<tr>");
			writer.println("\t\t<td align=center>&nbsp;");
		}
	}

	protected void insertShortcutItemHTML32(PrintWriter writer,
			JDEMOItemInfo itemInfo) {
		String path;
		String defaultBackground = "darkgray";

		writer.println("\t\t<td height=20% align=center>&nbsp;");
		writer.println("\t\t</td>");
		writer.println("\t</tr>");
		writer.println("\t<tr>");
		writer.println("\t\t<td height=60 BGCOLOR=" + defaultBackground + " align=center>");
		writer.println("\t\t<a href=\"javascript:onClick=MOCmd('EXECSHORTCUT')\">");

		String altMsg = com.brivoza.runtime.base.Util.getBundleString(
				mBundle, "SHORTCUT_ALT_DESC", "shortcut");
		path = getResourceUrlBuilder().createUrl("/img/shortcut.gif")
				.toString();
		writer.print("\t\t<IMG border=0 src=" + path + " alt=\"" + altMsg
				+ "\"><br>");
		writer.print(escapeHtml(itemInfo.getName()));
		writer.println("</a>");
		writer.println("\t\t</td>");
		writer.println("\t</tr>");
		writer.println("\t<tr>");
		writer.println("\t\t<td align=center>&nbsp;");
	}

	protected void insertTextItemHTML32(PrintWriter writer,
			JDEMOItemInfo itemInfo) {
		// textModified is set by the textarea's onChange and by the template script below.
		writer
				.println("\t\t<input type=hidden name=textModified>");
		writer.println("\t\t<td align=center>");

		String text = MediaObjectEngine.getItemText(mVtMo, mModel, itemInfo);

		writer.print("<LABEL FOR=\"motext\"><span STYLE=\"display:none;\">");
		writer.print(com.brivoza.runtime.base.Util.getBundleString(mBundle,
				"MEDIA_OBJECT_TEXT", "Media Object Text"));
		writer.print("</SPAN></LABEL>");
		writer.print("<TEXTAREA name=motext id=motext rows=20 cols=60");
		// A new item is editable without update rights. An existing one needs update rights, and a
		// read-only control is never editable.
		if (mVtMo.isReadOnly()
				|| (!mModel.canUpdate() && !mModel.isCurrentItemNew()))
			writer.print(" readonly");

		writer.println(" onChange=\"document.MOOption.textModified.value='TRUE'\">");

		// Template text goes above the item text. It is escaped like the item text.
		if (mModel.getTemplateText() != null)
			writer.println(escapeHtml(mModel.getTemplateText()));

		writer.println(escapeHtml(text));

		writer.println("</TEXTAREA>");

		// This check must come before the template is cleared. Clearing it makes the template
		// insert only once, and marking the text modified makes the next submit save it.
		if (mModel.getTemplateText() != null) {
			// MO needs to be saved
			writer.println("<script>document.MOOption.textModified.value='TRUE'</script>");
			mModel.setTemplateText(null);
		}
	}

	/**
	 * Null in gives null out. Both quote kinds are escaped, so the result fits attributes in
	 * either quote style. "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length() + 16);
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * This is for a single-quoted JavaScript literal. < and > become \x3C and \x3E, so "</script>"
	 * can never appear in the output.
	 */
	private static String escapeJsString(String s) {
		if (s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length() + 16);
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '\\': out.append("\\\\"); break;
			case '\'': out.append("\\'"); break;
			case '"': out.append("\\\""); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '<': out.append("\\x3C"); break;
			case '>': out.append("\\x3E"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	protected void insertPageBottomHTML32(PrintWriter writer) {
		writer.println("</table>");
		writer.println(((OWVirtual) mVtMo.getOWClient()).scriptMessages());
		writer.println("</form>");
		// This lookup has no try block, so a missing key throws MissingResourceException.
		writer.println("<noscript>" + mBundle.getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");

		// The body and html closing tags are written only in execution mode 0.
		if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 0) {
			writer.println("</body>");
			writer.println("</html>");
		}
	}
}
