package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;
import java.util.ResourceBundle;

/**
 * Renders the HTML pieces of the media object pages into a caller's StringBuffer. Every method
 * reads mVtMo, mModel, mLoginEnv or mBundle, so all four must be set before any render method is
 * called. They are transient and are not kept through serialization.
 */
public class VTMediaObjectRenderAdaptee {
    private static E1Logger sE1Logger = JdeLog
            .getE1Logger(VTMediaObjectRenderAdaptee.class.getName());

    transient LoginEnvironment mLoginEnv;
    private transient ResourceBundle mBundle = null;
    private transient VTMediaObject mVtMo;
    private transient JDEMediaObjectModel mModel;

    /**
     * Inserts the header at the top of the required pages.
     * 
     * @param request the client request.
     * @param szBuffer A StringBuffer into which to render the output.
     * @param szTitle The title for the form.
     * @param szWaitMsg The wait message.
     */
    protected void insertFormHeader(MafletRequest request, StringBuffer szBuffer, String szTitle,
            String szWaitMsg) {
        // The wait message becomes a JavaScript global before the form opens. It is inserted
        // unchanged between double quotes, so it must not contain a double quote or a line break.
        szBuffer.append("<script type=\"text/javascript\">var szWaitMsg = \"").append(szWaitMsg)
                .append("\"</script>\n");
        // The form is named MOOption because removeDuplicationFromAction below looks it up by that
        // name. Its action is the loop URL, so every submit posts back to this client.
        szBuffer.append("<form name=MOOption action=\"");
        OWVirtual owClient = (OWVirtual) mVtMo.getOWClient();
        MafletUrl url = owClient.getLoopURL(request);
        szBuffer.append(url.toString());
        szBuffer.append("\"");
        // Only platform 5 gets the touch handlers, and only platform 4 sets g_isCE further down.
        if (mLoginEnv.getFormFactor().getPlatform() == 5) {
            szBuffer.append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }
        szBuffer.append(" method=post>\n");
        // StringBuffer.append(boolean) writes "true" or "false" as the field value.
        szBuffer.append("<input type=hidden name=activeXSupported value=")
                .append(mLoginEnv.isActiveXSupported()).append(">");
        szBuffer.append("<input type=hidden name=OLESupported value=")
                .append(mLoginEnv.isOLESupported()).append(">");
        // With no current item the moItemType field is left out altogether rather than sent empty.
        JDEMOItemInfo itemInfo = mModel.getCurrentItemInfo();
        if (itemInfo != null) {
            szBuffer.append("<input type=hidden name=moItemType value=")
                    .append(itemInfo.getMOType()).append(">\n");
        }
        szBuffer.append("<input type=hidden name=cmdMO>\n");
        // ActivateIndex exists only when the upload control is on. insertPageBottom uses the same
        // flag to decide what it closes.
        if (mModel.isMOUploadCtrl()) {
            szBuffer.append("<input type=hidden name=ActivateIndex>\n");
        }
        // These fields and parameters go inside the form, which insertPageBottom closes, so they
        // are posted with every submit.
        szBuffer.append(OutputRenderer.renderHTMLPageIDField(request, owClient));
        szBuffer.append(OutputRenderer.renderStackIDField(owClient));
        szBuffer.append(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
        owClient.appendParams(new MafletUrlParameterAdapter(szBuffer), request);
        szBuffer.append("\n");

        // Only the presence of the session attribute is tested. Its value is never read.
        if ((request.getSession().getAttribute("isIBM_WSRPConsumer") != null)) {
            szBuffer.append("<script type=\"text/javascript\">");
            szBuffer.append("removeDuplicationFromAction('MOOption');");
            szBuffer.append("</script>");
        }

        szBuffer.append("<script type=\"text/javascript\">");
        if (mLoginEnv.getFormFactor().getPlatform() == 4) {
            szBuffer.append("g_isCE = true;\n");
        }

        // Mode 1 sends the title to the portal component, and the script block stays empty apart
        // from g_isCE. Mode 2 emits insertGenericHeader("Title","1","","","","Help"); with 1 or 0
        // for the embedded flag. Every other mode emits insertGenericHeader("Title"); only. The
        // title goes in unescaped between double quotes.
        short mode = owClient.getExecutionMode();
        if (mode == 1) {
            owClient.getHTMLClientPortalComponent().insertTitle(szTitle);
        } else {
            szBuffer.append("insertGenericHeader(\"");
            szBuffer.append(szTitle);
            if (mode == 2) {
                MafletMafComponentInfo componentInfo = (MafletMafComponentInfo) request
                        .getAttribute("jdeMAFComponentInfo");
                szBuffer.append("\",\"");
                if (componentInfo.isEmbedded()) {
                    szBuffer.append("1");
                } else {
                    szBuffer.append("0");
                }
                // The three empty arguments hold their positions so the help label arrives as the
                // sixth argument.
                szBuffer.append("\",\"\",\"\",\"\",\"");
                String helpLabel = "Help";
                szBuffer.append(Util.getBundleString(mBundle, "JAVA_HELP", helpLabel));
            }
            szBuffer.append("\");\n");
        }
        szBuffer.append("</script>\n");
    }

    /**
     * Inserts the header at the top of the required pages for browsing media objects.
     * 
     * @param request the client request.
     * @param szBuffer A StringBuffer into which to render the output.
     * @param szTitle The title for the form.
     * @param szWaitMsg The wait message.
     */
    protected void insertFormHeaderForMOBrowse(MafletRequest request, StringBuffer szBuffer,
            String szTitle, String szWaitMsg) {
        // Unlike insertFormHeader, this form has no action attribute. The loop URL travels in the
        // hidden formHeader field instead, and there is no WSRP duplication script.
        szBuffer.append("<script type=\"text/javascript\">var szWaitMsg = \"").append(szWaitMsg)
                .append("\"</script>\n");
        szBuffer.append("<form name=MOOption");
        OWVirtual owClient = (OWVirtual) mVtMo.getOWClient();
        MafletUrl url = owClient.getLoopURL(request);
        if (mLoginEnv.getFormFactor().getPlatform() == 5) {
            szBuffer.append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }
        szBuffer.append(" method=post>\n");
        szBuffer.append("<input type=hidden name=activeXSupported value=")
                .append(mLoginEnv.isActiveXSupported()).append(">");
        szBuffer.append("<input type=hidden name='defaultImg' id='defaultImg'>\n");
        szBuffer.append("<input type=hidden name=OLESupported value=")
                .append(mLoginEnv.isOLESupported()).append(">");
        // The URL is appended unquoted, so it is cut off at its first space.
        szBuffer.append("<input type=hidden id=formHeader name=formHeader value=").append(url)
                .append(">");
        JDEMOItemInfo itemInfo = mModel.getCurrentItemInfo();
        if (itemInfo != null) {
            szBuffer.append("<input type=hidden name=moItemType value=")
                    .append(itemInfo.getMOType()).append(">\n");
        }
        szBuffer.append("<input type=hidden name=cmdMO>\n");
        if (mModel.isMOUploadCtrl()) {
            szBuffer.append("<input type=hidden name=ActivateIndex>\n");
        }
        szBuffer.append(OutputRenderer.renderHTMLPageIDField(request, owClient));
        szBuffer.append(OutputRenderer.renderStackIDField(owClient));
        szBuffer.append(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
        owClient.appendParams(new MafletUrlParameterAdapter(szBuffer), request);
        szBuffer.append("\n");

        szBuffer.append("<script type=\"text/javascript\">");
        if (mLoginEnv.getFormFactor().getPlatform() == 4) {
            szBuffer.append("g_isCE = true;\n");
        }

        short mode = owClient.getExecutionMode();
        if (mode == 1) {
            owClient.getHTMLClientPortalComponent().insertTitle(szTitle);
        } else {
            szBuffer.append("insertGenericHeader(\"");
            szBuffer.append(szTitle);
            if (mode == 2) {
                MafletMafComponentInfo componentInfo = (MafletMafComponentInfo) request
                        .getAttribute("jdeMAFComponentInfo");
                szBuffer.append("\",\"");
                if (componentInfo.isEmbedded()) {
                    szBuffer.append("1");
                } else {
                    szBuffer.append("0");
                }
                szBuffer.append("\",\"\",\"\",\"\",\"");
                String helpLabel = "Help";
                szBuffer.append(Util.getBundleString(mBundle, "JAVA_HELP", helpLabel));
            }
            szBuffer.append("\");\n");
        }
        szBuffer.append("</script>\n");
    }


    /**
     * Inserts the footer at the bottom of the required pages.
     * 
     * @param szBuffer A StringBuffer into which to render the output.
     */
    protected void insertPageBottom(StringBuffer szBuffer) {
        // Closes the table and div only when the upload control is off. The markup opened for the
        // page body must follow the same flag, or the tags will not pair up.
        if (!mModel.isMOUploadCtrl()) {
            szBuffer.append("</table>\n");
            szBuffer.append("</div>");
        }

        OWVirtual owClient = (OWVirtual) mVtMo.getOWClient();
        // Messages are written before </form> so they stay inside the form.
        szBuffer.append(owClient.scriptMessages());

        szBuffer.append("</form>\n");
        renderOnLoadMethod(szBuffer);

        szBuffer.append("<noscript>").append(mBundle.getString("NOSCRIPT_ACCESSIBILITY"))
                .append("</noscript>");

        short mode = owClient.getExecutionMode();

        // Only mode 0 closes body and html.
        if (mode == 0) {
            szBuffer.append("</body>\n");
            szBuffer.append("</html>\n");
        }
    }

    
    /**
     * The function name carries the client namespace, so for namespace ns1_ the page gets
     * ns1_OnLoadMethods(), which calls window_onresize().
     */
    private void renderOnLoadMethod(StringBuffer sb)
    {
        sb.append("<SCRIPT type=\"text/javascript\">\n");
        sb.append("function ").append(((OWVirtual) mVtMo.getOWClient()).getNamespace()).append("OnLoadMethods()\n");
        sb.append("{\n");
        sb.append("window_onresize();\n");
        sb.append("\n}");
        sb.append("\n</SCRIPT>\n");
    }

    /**
     * Adds an icon for the media object to the navigation panel.
     * 
     * @param i The index of the media object item.
     * @param szBuffer A StringBuffer into which to render the output.
     */
    protected void addItemIcon(int i, StringBuffer szBuffer) {
        // Writes one table row per item. The current item gets the highlighted cell and no anchor.
        // Every other item is wrapped in <a tabindex=-1>, which is closed near the end of this
        // method.
        JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

        szBuffer.append("\t\t\t<tr>\n");

        /*
         * Output the opening tag for the icon cell. A newly added OLE item gets the
         * ActiveOLEItem id.
         */
        if (i == mModel.getCurrentItem()) {
            if (mModel.isAddNewOLE()) {
                szBuffer.append("\t\t\t\t<td align=middle id=ActiveOLEItem ")
                        .append("style=\"border:Gray 2px outset;background-color:#ffffff\">\n");
            } else {
                szBuffer.append("\t\t\t\t<td tabindex=-1 align=middle ")
                        .append("class=ActiveItem style=\"border:Gray 2px outset;")
                        .append("background-color: #ffffff\">\n");
            }
            szBuffer.append("\t\t\t<div style=\"width:110; overflow-x:hidden; ")
                    .append("text-overflow:ellipsis\">\n");
        } else {
            szBuffer.append("\t\t\t\t<td align=middle>\n");
            szBuffer.append("\t\t\t<div style=\"width:110; overflow-x:hidden; ")
                    .append("text-overflow:ellipsis\">\n");
            szBuffer.append("\t\t\t\t<a tabindex=-1>\n");
        }

        /*
         * Output the item icon with a click handler based on the item type.
         */
        szBuffer.append("\t\t\t\t<IMG border=0 ID=\"moItem").append(encodeHtml(itemInfo.getName()))
                .append("\"");
        // The property is read for each icon and defaults to false.
        boolean newWindow = JdeProperty.getProperty("OWWEB", "OpenMoURLInNewWindow", false);
        String itemName = itemInfo.getName();
        if (newWindow && itemInfo.getMOType() == 5) {
            if (!("https".equalsIgnoreCase(itemName.substring(0, 5))
                    || "http".equalsIgnoreCase(itemName.substring(0, 4)))) {
                itemName = "http://" + itemName;
            }
            // The name sits in a single-quoted JavaScript string inside an HTML attribute, so
            // encodeJsString is used here rather than encodeHtml.
            szBuffer.append(" onclick=\"MOCmd('ACTIVATE").append(i).append("');openURL('")
                    .append(encodeJsString(itemName)).append("')\"");
        } else {
            szBuffer.append(" onclick=\"MOCmd('ACTIVATE").append(i).append("')\"");
        }
        szBuffer.append(" src=\"");
        // The icon path is built from the type and the layout. For example, type 1 in a
        // right-to-left layout gives /img/image_rtl.gif. Types not listed here add no name part
        // and leave altTextDesc null.
        String szResourceName = "/img/";
        ResourceBundle bundle = mLoginEnv.getNetManager().getUserPreference()
                .getMessageResourceBundle();
        String altTextDesc = null;
        if (itemInfo.getMOType() == 0) {
            szResourceName += "text";
            altTextDesc = Util.getBundleString(bundle, "JH_TEXT", "Text");
        } else if (itemInfo.getMOType() == 1) {
            szResourceName += "image";
            altTextDesc = Util.getBundleString(bundle, "JH_IMAGE", "Image");
        } else if (itemInfo.getMOType() == 5) {
            szResourceName += "url";
            altTextDesc = Util.getBundleString(bundle, "JH_URL", "URL");
            altTextDesc += " : " + itemInfo.getName();
        } else if (itemInfo.getMOType() == 3) {
            szResourceName += "shortcut";
            altTextDesc = Util.getBundleString(bundle, "SHORTCUT_ALT_DESC", "shortcut");
        } else if (itemInfo.getMOType() == 2) {
            szResourceName += "oleobject";
            altTextDesc = Util.getBundleString(bundle, "OLEOBJECT_ALT_DESC", "oleobject");
        }

        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
            szResourceName += "_rtl";
        }

        szResourceName += ".gif";
        szBuffer.append(getResourceUrlBuilder().createUrl(szResourceName).toString());
        szBuffer.append("\" alt=\"").append(encodeHtml(altTextDesc)).append("\"><br>");

        /*
         * Output the item name. If this is the current item and it can be renamed, wrap it in
         * the rename spans.
         */
        if (i == mModel.getCurrentItem() && (mModel.canUpdate() || mModel.isCurrentItemNew())) {
            szBuffer.append("<span id=ActiveItemParent><span id=ActiveItemText onClick=renameItem(this)>");
        }

        szBuffer.append(encodeHtml(itemInfo.getName()));

        if (i == mModel.getCurrentItem() && (mModel.canUpdate() || mModel.isCurrentItemNew()))
            szBuffer.append("</span></span>");

        if (i != mModel.getCurrentItem()) {
            szBuffer.append("</a>");
        }
        szBuffer.append("<br>\n");
        szBuffer.append("\t\t\t</div>\n");
        szBuffer.append("\t\t\t</tr>\n");
    }


    /**
     * Insert File Attachments table into the HTML.
     * 
     * @param request the client request
     * 
     * @param szBuffer The StringBuffer into which the HTML is rendered
     */
    protected void insertFileAttachmentsTable(MafletRequest request, StringBuffer szBuffer) {
        // Any exception is logged and swallowed. The buffer keeps whatever markup was written
        // before the failure.
        try {
            String fileNameHeader = Util
                    .getBundleString(mBundle, "JH_FILENAME", "File Name");
            String dateUploadedHeader = Util.getBundleString(mBundle, "JH_DATE_UPLOADED",
                    "Date Uploaded");
            String deleteColHeader = Util.getBundleString(mBundle, "JH_DELETE_FILE",
                    "Delete File");
            String itemName = null;
            boolean isAccessible = ((OWVirtual) mVtMo.getOWClient()).getUserPreference()
                    .isAccessibilityMode();
            szBuffer.append("<div id=\"fileAttachTablediv\"").append(
                    " style=\"height: 325px;margin-left:3px;overflow:auto;\">");

            szBuffer.append("<table border=0 cellpadding=1 cellspacing=0")
                    .append(" style=\"font-family: Tahoma,Verdana,Helvetica,sans-serif;")
                    .append("font-size: 11px;table-layout: fixed;");
            // The wider table is used when the header gets its delete column. This is the same
            // condition as at the delete header.
            if (mModel.canDelete() && mModel.isMOCtrlDelete()) {
                szBuffer.append("width: 490px;\"");
            } else {
                szBuffer.append("width: 340px;\"");
            }
            if (isAccessible)
                szBuffer.append(" summary=\"This table contains a list of Media Object ")
                        .append("FileAttachments Uploaded and DateUploaded Details\"");
            szBuffer.append(">");
            szBuffer.append("<tbody><tr>");
            szBuffer.append(
                    "<th class=\"JSSelectHeader\" vAlign=\"bottom\" align=\"left\" style=\"width: 21px;height:30px;font-weight: normal;\">")
                    .append("</th>");
            szBuffer.append("<th class=\"JSGridHeaderCell\" vAlign=\"bottom\" align=\"left\" style=\"width: 270px;height:30px;font-weight: normal;\"");
            if (isAccessible)
                szBuffer.append(" scope=\"col\"");
            szBuffer.append(">&nbsp;&nbsp;");
            szBuffer.append(fileNameHeader).append("</th>");
            szBuffer.append("<th class=\"JSGridHeaderCell\" vAlign=\"bottom\" align=\"left\" style=\"width: 100px;height:30px;font-weight: normal;\"");
            if (isAccessible)
                szBuffer.append(" scope=\"col\"");
            szBuffer.append(">&nbsp;&nbsp;");
            szBuffer.append(dateUploadedHeader).append("</th>");
            if (mModel.canDelete() && mModel.isMOCtrlDelete()) {
                szBuffer.append("<th class=\"JSGridHeaderCell\" vAlign=\"bottom\" align=\"left\" style=\"width: 90px;height:30px;font-weight: normal;\"");
                if (isAccessible)
                    szBuffer.append(" scope=\"col\"");
                szBuffer.append(">&nbsp;&nbsp;");
                szBuffer.append(deleteColHeader).append("</th>");
            }
            szBuffer.append("</tr>");
            for (int i = 0; i < mModel.getItemCount(); i++) {
                JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

                // Only type 5 items are listed.
                if (itemInfo.getMOType() != 5) {
                    continue;
                }
                szBuffer.append("<tr ");
                // Striping follows the model index i, not the number of rows shown, so rows after
                // a skipped item can share a class.
                if (i % 2 == 0) {
                    szBuffer.append("class = \"gridrowEven\">");
                } else {
                    szBuffer.append("class = \"gridrowOdd\">");
                }
                szBuffer.append("<td class=\"JSSelectGrid \" style=\"width: 21px;height:30px;font-weight: normal;\"");
                if (isAccessible)
                    szBuffer.append(" scope=\"row\"");
                szBuffer.append("></td>");

                szBuffer.append("<td class=\"JSGridCell\" style=\"text-align:left;width: 270px;height:30px;font-weight: normal;\">&nbsp;&nbsp;");
                // The download URL is computed even when download links are turned off.
                String fileName = MediaObjectEngine.getFileURLForDownload(request, mVtMo,
                        itemInfo.getName(), itemInfo.getFileName());
                // create link for download file
                if (mModel.isMOCtrlDownload()) {
                    szBuffer.append("<a href=\"").append(encodeHtml(fileName)).append("\">");
                }
                szBuffer.append(encodeHtml(itemInfo.getName()));
                if (mModel.isMOCtrlDownload()) {
                    szBuffer.append("</a>");
                }
                szBuffer.append("</td>");

                // create cell containing formatted file update date
                szBuffer.append("<td class=\"JSGridCell\" align=\"right\" style=\"width: 100px;height:30px;font-weight: normal;\">");
                OWClient owClient = mVtMo.getOWClient();
                SqlDate createDate = itemInfo.getUpdateDate();
                UserPreference userPref = owClient.getNetManager().getUserPreference();
                // A new validator is made for each row. formatDate(0) then formats the update date
                // with the user's preferences and century cutoff.
                OWFormatValidator formatValidator = new OWFormatValidator();

                formatValidator.init("", createDate, null, userPref, null,
                        owClient.getCenturyCutOff(), false, 0, owClient.getPerfMonAgent()
                                .getIPSPerf());
                formatValidator.formatDate(0);
                szBuffer.append(formatValidator.getDisplayValue());
                szBuffer.append("&nbsp;</td>");
                // Create delete icon for the attachment
                // if directory controls support delete files, create cells with delete
                // icons which can then be highlighted (when the mouse hovers over them)
                // and can then be clicked to initiate the process to delete the attachment

                if (mModel.isMOCtrlDelete()) {
                    szBuffer.append("<td class=\"JSGridCell\" align=\"center\" style=\"width: 100px;height:30px;font-weight: normal;\">");
                    if (i != mModel.getCurrentItem()) {
                        szBuffer.append("<a tabindex=-1>\n");
                    }
                    szBuffer.append("<IMG border=0 style=\"cursor: pointer;\" ID=\"moItem")
                            .append(encodeHtml(itemInfo.getName())).append("\"");
                    // The DELETE command passes the model index i, so the row must keep the same
                    // index as the model.
                    szBuffer.append("onclick=\"MOCmd('DELETE',").append(i).append(",'true');\"");
                    szBuffer.append(" src=\"");

                    szBuffer.append("/jde/img/hc_Delete.gif\"");
                    szBuffer.append(" onmouseout=\"this.src='/jde/img/hc_Delete.gif'\" onmouseover=\"this.src='/jde/img/hc_Deletemo.gif'\"");
                    // Every row that reaches this point is type 5, so itemName always holds the
                    // current row's name.
                    if (itemInfo.getMOType() == 5) {
                        itemName = itemInfo.getName();
                    }
                    szBuffer.append("\" title=\"").append("Delete ").append(encodeHtml(itemName)).append("\">");
                    if (i != mModel.getCurrentItem()) {
                        szBuffer.append("</a>");
                    }
                    szBuffer.append("</td>");
                }
                szBuffer.append("</tr>");
            }

            szBuffer.append("</tbody></table>");
            szBuffer.append("</div>\n");

        } catch (Exception e) {
            sE1Logger.severe(5, "VTMediaObjectRenderAdaptee.insertFileAttachmentsTable() : Exception ", null, null, e);
            
        }
    }


    /**
     * Inserts a navigation section into the buffer.
     * 
     * @param szBuffer A StringBuffer into which to render the output.
     */
    protected void insertNavigationPanel(StringBuffer szBuffer) {

        // Icons are added in model order, so each index passed to addItemIcon matches its
        // ACTIVATE<i> command.
        szBuffer.append("<td valign=top style=\"height:100%;width:120px\">\n");
        szBuffer.append("\t<table valign=top id=NavBar style=\"BACKGROUND-COLOR:#ffffff\"")
                .append("border=0 cellpadding=0 cellspacing=0 summary=\"\" height=100% width=120>\n");
        szBuffer.append("\t\t<tr>\n");
        szBuffer.append("\t\t<td valign=top align=middle>\n");
        szBuffer.append("\t\t\t<table id=NavBarInner border=0 cellpadding=2 cellspacing=2 summary=\"\">\n");
        for (int i = 0; i < mModel.getItemCount(); i++) {
            addItemIcon(i, szBuffer);
        }
        szBuffer.append("\t\t\t</table>\n");
        szBuffer.append("\t\t</td>\n");
        szBuffer.append("\t\t</tr>\n");
        szBuffer.append("\t</table>\n");
        szBuffer.append("</td>\n");
    }

    /**
     * Escapes the five HTML-special characters. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null input returns null, and StringBuffer.append writes that as "null".
     */
    private static String encodeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String encodeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || "\\'\"<>&".indexOf(c) >= 0) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Renders an OLE item as a download link, or as a not-supported or not-found notice.
     */
    private void insertOLEforNonIE(MafletRequest request, StringBuffer sb, JDEMOItemInfo itemInfo) {
        String szURL = mModel.getMOInfo().getMOObject(itemInfo.getID()).getLink();
        // The unchanged link is kept because fixPathURL rewrites szURL for the file path, while
        // the request parameters need the original.
        String orignalURL=szURL;
        boolean isSuccess = true;
        // Fetch the stored OLE object unless it is newly added
        if (!mModel.isAddNewOLE()) {
            isSuccess = MediaObjectEngine.fetchOLEObject(mVtMo, mModel, itemInfo.getID(), szURL);
        }
        // Whether the session runs in the Jpdk container decides which queue name starts the
        // resource path.
        boolean jpdkApp = request.getSession().getContainerId().equals(ContainerId.Jpdk);
        String baseURL = MOInfo.fixMOQueueName(jpdkApp);
        String szFilename = MOInfo.fixPathURL(szURL);
        MafletResourceUrl url = getResourceUrlBuilder().createUrl(baseURL + szFilename);
        appendMediaObjectParams(url, request, mVtMo.getOWClient(), orignalURL);

        // Indent the content
        sb.append("<div style=margin-left:20px;margin-right:20px>");

        // The order of these checks matters: a null link is reported as not supported before a
        // failed fetch is reported as not found, and stg files are refused before any download
        // link is made.
        if (szURL == null) {
            renderMONotSupported(sb);
        } else if (!isSuccess) {
            renderMONotFound(sb);
        } else if (isStgFile(itemInfo)) {
            renderMONotSupported(sb);
        } else {
            renderMODownload(sb, url.toString(), true);
        }

        sb.append("</div>");

    }

}
