package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.ResourceBundle;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

public class VTMediaObjectRenderAdaptee {
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());

    /**
     * Minimum CAB version.
     */
    public static final String MINCABVERSION = "8970,2010,09,30";

    /**
     * Height of Header section.
     */
    private static final int HEADERSIZE = 30;

    /**
     * Size of portal header.
     */
    private static final int SIZE_PORTALHEADER = 230;

    /**
     * Size of HTML header.
     */
    private static final int SIZE_HTMLHEADER = 80;

    /**
     * Dummy URL used while loading preview.
     */
    private static final String DUMMY_URL = "about:blank";

    /**
     * The audit info area will be shrunk by this amount
     */
    private static final int AUDIT_INFO_HEIGHT_ADJUST = 15;

    /**
     * The name of the view frame.
     */
    private static final String PREVIEW_FRAME_NAME = "moItemView";

    /**
     * ID of the HTML DIV surrounding the viewer.
     */
    private static final String PREVIEW_FRAME_CONTAINER_ID = "previewDiv";

    /**
     * ID of the URL input form.
     */
    private static final String URL_INPUT_FORM_NAME = "urlInputForm";

    /**
     * The name of the URL input field
     */
    private static final String URL_INPUT_FIELD = "urlName";

    /**
     * Media Object File Location
     */
    private static final String FILE_LOCATION = "location";

    /**
     * Media Object File Location Local
     */
    private static final String FILE_LOCATION_LOCAL = "local";

    /**
     * Media Object File Location Queue
     */
    private static final String FILE_LOCATION_QUEUE = "queue";

    private static final String ENCRYPTION_KEY = "<ENCRYPTION_KEY>";
    /**
     * These fields are transient, so they are never serialized. mLoginEnv and mBundle are set per
     * request.
     */
    transient LoginEnvironment mLoginEnv;

    private transient ResourceBundle mBundle = null;

    private transient VTMediaObject mVtMo;
    private transient JDEMediaObjectModel mModel;

    /**
     * Read the property file to check whether new OLE is allowed.
     */
    private final boolean mAllowNewOle = JdeProperty.getProperty("OWWEB",
            "AllowNewOle", true);

    private static final String ACTIVEX_SUPPORTED = "activeXSupported";
    private static final String OLE_SUPPORTED = "OLESupported";

    public VTMediaObjectRenderAdaptee(VTMediaObject vtMO) {

        mVtMo = vtMO;
        // The model is taken once, at construction, so vtMO must not be null.
        mModel = mVtMo.getModel();
    }


    /**
     * Checks if the file name has an image extension (gif/bmp/jpg/jpeg/png)
     * 
     * @param fileName
     * @return true if the file is an image
     */
    private boolean isImageFile(String fileName) {

        // With no dot, lastIndexOf returns -1, so the whole lower-cased name is treated as the
        // extension. The test is a substring match, so any extension that merely contains one of
        // these names counts as an image.
        String fileExtn = fileName.substring(fileName.lastIndexOf(".") + 1)
                .toLowerCase();
        if ((fileExtn.indexOf("gif") != -1) || (fileExtn.indexOf("bmp") != -1)
                || (fileExtn.indexOf("jpg") != -1)
                || (fileExtn.indexOf("jpeg") != -1)
                || (fileExtn.indexOf("png") != -1))
            return true;
        return false;
    }

    private boolean isHtmlFile(String fileName) {
        // This is a substring match as well, so any extension containing "htm" counts. A name
        // without a dot is tested as a whole.
        String fileExtn = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        if ((fileExtn.indexOf("html") != -1) || (fileExtn.indexOf("htm") != -1))
            return true;
        return false;
    }

    /**
     * Checks if the media object is of STG type and its file is neither a doc
     * nor an xls file.
     * 
     * @param jmi
     * @return true if the item is an STG file other than doc/xls
     */
    private boolean isStgFile(JDEMOItemInfo jmi) {
        // if the media object type is not stg, return false
        if (jmi.getMOType() != 2)
            return false;

        // get the file name
        String fileName = mModel.getMOInfo().getMOObject(jmi.getID()).getLink();

        // if the file type is not doc/xls return true;
        String fileExtn = fileName.substring(fileName.lastIndexOf(".") + 1)
                .toLowerCase();
        // Unlike the image and HTML checks, these are exact, case-insensitive comparisons, so
        // "docx" or "xlsx" still count as STG.
        if (fileExtn.equals("doc") || fileExtn.equals("xls"))
            return false;

        return true;
    }

    /**
     * this function renders the the EBS pages for HTML clients only
     * 
     * @param request
     * @param out
     */
    public void renderHTML4(MafletRequest request, PrintWriter out) {
        mLoginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");

        // check browser capability for Active X capability
        if (mLoginEnv.isActiveXSupported()) {
            String supportParam = request.getParameter(ACTIVEX_SUPPORTED);
            // The request can only switch the capability off, and only when the value is exactly
            // "false". A missing or other value leaves it as it is, and nothing here switches it
            // back on.
            if ((supportParam != null) && supportParam.equals("false"))
                mLoginEnv.setActiveXSupported(false);

        }

        // check browser capability for OLE support
        if (mLoginEnv.isOLESupported()) {
            String supportParam = request.getParameter(OLE_SUPPORTED);
            if ((supportParam != null) && supportParam.equals("false"))
                mLoginEnv.setIsOLESupported(false);

        }

        try {

            mBundle = mVtMo.getOWClient().getBundle();

            // render mode 1: add file or image, 2: add URL
            if (mVtMo.getRenderMode() == 1) {
                renderAddFileOrImage(request, out);
            } else if (mVtMo.getRenderMode() == 2) {
                renderAddUrl(request, out);
            } else {

                /**
                 * With the upload control render the attachments table,
                 * otherwise pass it to the view renderer.
                 */
                if (mModel.isMOUploadCtrl())
                    renderFileAttachmentsTable(request, out);
                else
                    renderViewer(request, out);
            }
        } finally {
            // Both fields are cleared here so no bundle or login environment outlives the request.
            // Every helper that reads mBundle or mLoginEnv must therefore run inside renderHTML4;
            // called afterwards, it finds them null.
            mBundle = null;
            mLoginEnv = null;
        }
    }

    protected void insertPageHeaderForAddFile(MafletRequest request,
            StringBuffer out, String title) {

        GUIEnvironment webEnv = GUIEnvironment.getInstance(request);
        short onwebExecMode = ((OWVirtual) mVtMo.getOWClient())
                .getExecutionMode();
        // This overwrites mLoginEnv from the request, so the toolbar and form helpers called after
        // this see the same environment.
        mLoginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        String namespace = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
        // Mode 0 writes a complete page with html, title and body tags. Mode 2 instead registers
        // the same load and resize handlers through namespaced jasmaf functions. Any other mode
        // writes neither. insertPageBottomForAddFile closes the tags only for mode 0.
        if (onwebExecMode == 0) {
            // check if user prefers right to left layout
            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                out.append("<html DIR=RTL>\n");
            } else {
                out.append("<html>\n");
            }
            out.append("<TITLE>").append(title).append("</TITLE>\n");
            out.append("<body onLoad=OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(namespace)
                    .append("')>\n");
            out.append(webEnv.getStyleSheetLink()).append('\n');
            out.append(webEnv.getJavaScriptLink()).append('\n');
        } else if (onwebExecMode == 2) {
            out.append(webEnv.getJavaScriptLink()).append('\n');
            out.append("<script type=\"text/javascript\">").append(namespace).append("jasmafRegisterOnLoad(\"");
            out.append(namespace).append("OnLoadMethods()\");");
            out.append(namespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(namespace).append("')\");");
            if (mLoginEnv.getFormFactor().isNativeContainer()) {
                out.append(namespace).append("jasmafRegisterOnUnload(\"NativeContainerMediaObjUtils.callDisableCamera()\");");
            }
            out.append("</script>\n");
        }
        ResourceCanonicals.getIncludedResourceJavaScript(request, out);
        out
                .append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
        out.append(getResourceUrlBuilder().createUrl("/js/JSComponent.js").toString());
        out.append("\"></script>\n");
        out
                .append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
        out.append(getResourceUrlBuilder().createUrl("/js/Form.js").toString());
        out.append("\"></script>\n");
        out
                .append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
        out.append(getResourceUrlBuilder().createUrl("/js/MOViewer.js").toString());
        out.append("\"></script>\n");
        out
                .append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
        out.append(getResourceUrlBuilder().createUrl("/js/JDEDTA.js").toString());
        out.append("\"></script>\n");
        // The touch library URL comes from the request itself rather than the resource URL
        // builder.
        if (mLoginEnv.getFormFactor().getPlatform() == 5) {
            out
                    .append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
            out.append(request.createResourceUrl("/js/TouchLibrary.js").toString());
            out.append("'></SCRIPT>");
        }

        out.append("<script type=\"text/javascript\">var disableRightAltKey = ").append(
                OWVirtual.isRightAltKeyDisabled()).append(";</script>\n");

        // This script block is left open so the hot-key script can be appended inside it. It is
        // closed a few lines below.
        out.append("<script type=\"text/javascript\">var PSFT_TE_NAMESPACE='") .append(
                ((OWVirtual) mVtMo.getOWClient()).getNamespace()).append("';\n");
        out.append(JspDispatcher.getHotKeysPageJS(request,
                ((OWVirtual) mVtMo.getOWClient()).getNamespace(),
                ((OWVirtual) mVtMo.getOWClient()).getStackId()));
        out.append("</script>\n");
        if (mLoginEnv.getFormFactor().isNativeContainer()) {
            out.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
            out.append(getResourceUrlBuilder().createUrl("/js/NativeContainerMediaObjUtils.js").toString());
            out.append("\"></script>\n");
        }

        OutputRenderer.insertBackButtonForm(request, out, (OWVirtual) mVtMo
                .getOWClient());
    }

    protected void insertToolbarForAddFile(StringBuffer out,
            String uploadButtonLabel, String cancelButtonLabel) {

        WebMenuBar toolbar = new WebMenuBar();
        String imgId;

        // tabLoc becomes the command of the first button and its accelerator id.
        String tabLoc;
        if (mVtMo.getRenderMode() == 2)
            tabLoc = "ADDURL";
        else
            tabLoc = "ADDFILE";
        String namePrefix = "/img/hc";
        imgId = "1";
        if (mLoginEnv.getFormFactor().getPlatform() == 4)
            namePrefix = "/img/hcCE";
        // Image paths are prefix + id, with "mo" for the second image and "_rtl" for
        // right-to-left. For example, "/img/hc1.gif" and "/img/hc1mo_rtl.gif", or "/img/hcCE1.gif"
        // on platform 4.
        String imgName = namePrefix + imgId;
        String imgInMO = imgName + "mo";

        // check if user prefers right to left layout
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
            // using rtl images
            imgName = imgName + "_rtl";
            imgInMO = imgInMO + "_rtl";
        }

        WebGraphicButton imgButton = new WebGraphicButton(getResourceUrlBuilder()
                .createUrl(imgName + ".gif").toString(),
                getResourceUrlBuilder().createUrl(imgInMO + ".gif").toString(),
                null, null, uploadButtonLabel + " ("
                        + Util.getBundleString(mLoginEnv.getBundle(),
                                "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "A)",
                "hc1", OutputRenderer.getToolbarNameWithAccelerator(
                        uploadButtonLabel, 'A'), 6);
        imgButton.setAdditionalClick(new StringBuffer("MOImageCmd('" + tabLoc
                + "')"));

        toolbar.addItem(imgButton.toStringBuffer(mLoginEnv));

        // cancel button image
        imgName = namePrefix + "2";
        imgInMO = imgName + "mo";

        // check if user prefers right to left layout
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
            // using rtl images
            imgName = imgName + "_rtl";
            imgInMO = imgInMO + "_rtl";
        }
        WebGraphicButton cancelButton = new WebGraphicButton(getResourceUrlBuilder()
                .createUrl(imgName + ".gif").toString(),
                getResourceUrlBuilder().createUrl(imgInMO + ".gif").toString(),
                null, null, cancelButtonLabel + " ("
                        + Util.getBundleString(mLoginEnv.getBundle(),
                                "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)",
                "hc2", OutputRenderer.getToolbarNameWithAccelerator(
                        cancelButtonLabel, 'l'), 6);
        cancelButton
                .setAdditionalClick(new StringBuffer("MOImageCmd('CANCELADDFILE')"));

        toolbar.addItem(cancelButton.toStringBuffer(mLoginEnv));
        out.append(toolbar.toStringBuffer(mLoginEnv));

        out.append('\n');
        out.append("<script type=\"text/javascript\">\n");
        // toolbar accelerator keys
        out.append("var accKeys = new Array(");
        // key for MO menu
        out.append((int) 'A');

        out.append(",");
        // key for cancel
        out.append((int) 'L');
        out.append(");\n");

        out.append("var accIDs = new Array(");
        out.append("'" + tabLoc + "'");

        out.append(", 'CANCELADDFILE'");
        out.append(");\n");
        out.append("</script>\n");
        // This is true only when tabLoc is "ADDFILE", so the camera is enabled for file adds on a
        // native container and never for URL adds.
        if (tabLoc.indexOf("ADDFILE") == 0
                && mLoginEnv.getFormFactor().isNativeContainer()) {
            out.append("<script type=\"text/javascript\">");
            out.append("NativeContainerMediaObjUtils.callEnableCamera();");
            out.append("</script>");

        }
    }

    protected void insertFormHeaderForAddFile(MafletRequest request,
            StringBuffer out, String title, String uploadMsg) {
        OWVirtual ow = (OWVirtual) mVtMo.getOWClient();
        MafletUrl loopURL = ow.getLoopURL(request);

        out.append("<script type=\"text/javascript\">var szWaitMsg = \"").append(
                uploadMsg).append("\"\n");
        out
                .append("var szFileExt = \"")
                .append(
                        Util
                                .getBundleString(
                                        mBundle,
                                        "JH_FILEEXT",
                                        "The file you are trying to upload is with out extension, Do you want to upload?"))
                .append("\";\n");

        out
                .append("var szFileSelection = \"")
                .append(
                        Util.getBundleString(mBundle, "JH_FILESELECTION",
                                "Please select a file to upload.")).append(
                        "\";</script>\n");

        // The form posts back to the loop URL. Its hidden fields cmdMO, file, imagepath and
        // imagename are left empty here.
        out.append("<form name=MOImageList action=\"");
        out.append(loopURL);
        out.append("\"");
        if (mLoginEnv.getFormFactor().getPlatform() == 5)
            out
                    .append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        out.append(" method=post>\n");
        out.append("<input type=hidden name=cmdMO>\n");
        out.append("<input type=hidden name=file>\n");

        // media object request object values
        out.append("<input type=hidden name=").append(
                "imagepath").append(">\n");
        out.append("<input type=hidden name=").append(
                "imagename").append(">\n");

        out.append(OutputRenderer.renderHTMLPageIDField(request,
                (OWVirtual) mVtMo.getOWClient()));
        out.append(OutputRenderer.renderStackIDField((OWVirtual) mVtMo
                .getOWClient()));

        out.append(OutputRenderer.renderRIDField(this.mLoginEnv.getRID()));

        ((OWVirtual) mVtMo.getOWClient()).appendParams(
                new MafletUrlParameterAdapter(out), request);
        out.append("\n");

        // This runs only when the session carries the WSRP consumer attribute; the script then
        // removes duplication from the form action.
        if (request.getSession().getAttribute("isIBM_WSRPConsumer") != null) {

            out.append("<script type=\"text/javascript\">");
            out.append("removeDuplicationFromAction('MOImageList');");
            out.append("</script>");
        }

        out.append("<script type=\"text/javascript\">\n");

        if (mLoginEnv.getFormFactor().getPlatform() == 4) {
            out.append("g_isCE = true;\n");
        }

        short onwebExecMode = ow.getExecutionMode();
        // Mode 1 sets the title through the portal component, so no header script is written for
        // it.
        if (onwebExecMode == 1) {
            ow.getHTMLClientPortalComponent().insertTitle(title);
        } else {
            out.append("insertGenericHeader(\"");
            out.append(title);
            if (onwebExecMode == 2) {
                MafletMafComponentInfo mafInfo = (MafletMafComponentInfo) request
                        .getAttribute("jdeMAFComponentInfo");
                // Mode 2 passes six arguments: title, embedded flag "1" or "0", three empty
                // strings and the help label. The output is
                // insertGenericHeader("T","1","","","","Help");.
                out.append("\",\"");
                if (mafInfo.isEmbedded())
                    out.append("1");
                else
                    out.append("0");
                out.append("\",\"");
                out.append("\",\"");
                out.append("\",\"");
                out.append("\",\"");
                String helpLabel = "Help";
                out.append(Util.getBundleString(mBundle, "JAVA_HELP", helpLabel));
            }
            out.append("\");\n");
        }
        out.append("</script>\n");
    }

    /**
     * Inserts the page bottom, with body end tags like </body> </html> in PIA mode
     * 
     * @param out
     */
    protected void insertPageBottomForAddFile(StringBuffer out) {
        renderOnLoadMethod(out);
        // ResourceBundle.getString throws MissingResourceException when the key is absent; there
        // is no default text as with Util.getBundleString.
        out.append("<noscript>").append(
                mBundle.getString("NOSCRIPT_ACCESSIBILITY")).append(
                "</noscript>");
        short onwebExecMode = ((OWVirtual) mVtMo.getOWClient())
                .getExecutionMode();
        if (onwebExecMode == 0) {
            out.append("</body>\n");
            out.append("</html>\n");
        }
    }

    /**
     * Used to incorporate the preview DIV and IFRAME tag into the HTML for iE
     * 
     * @param out
     *            StringBuffer
     * @param sPreviewURL
     * @param toDisplay
     */
    private void insertPreviewPaneForIE(StringBuffer out, String sPreviewURL,
            boolean toDisplay) {
        String szPreview = Util.getBundleString(mBundle, "JH_PREVIEW",
                "Preview");

        String namespace = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
        out.append("<div tabindex=-1 id=");
        out.append(PREVIEW_FRAME_CONTAINER_ID);
        out.append(" style='padding:10px;");
        // When toDisplay is false, the container is still written but hidden with display:none.
        if (toDisplay) {
            out.append("'>");
        } else {
            out.append("display:none;'>");
        }

        // section header div
        out.append("<div class=SectionHeading style='padding:0px'>&nbsp;")
                .append(szPreview);
        out.append("</div>");

        // HTML preview should be embedded in this div
        out.append("<div class=RaisedBorders style='width:100%'>");

        out.append("\t\t<iframe frameborder=0 name=").append(
                PREVIEW_FRAME_NAME).append("");
        out.append(" title=\"").append(szPreview).append("\"");
        out.append(" src='").append(DUMMY_URL).append("'");
        // Platform 4 gets a fixed 410x400 frame; other platforms get only the resize handler.
        if (mLoginEnv.getFormFactor().getPlatform() == 4)
            out.append(" width=410 height=400 valign=top align=left");
        out.append("><!--4JTidy--></iframe>\n");
        out.append("\t\t<script type=\"text/javascript\">\n");
        // The iframe first loads about:blank, and the real preview URL is assigned 500 ms later.
        // document.frames and document.all exist only in Internet Explorer, which is why this pane
        // is IE-only.
        out.append("\t\tsetTimeout(\"document.frames['").append(PREVIEW_FRAME_NAME)
                .append("'].location = '").append(sPreviewURL).append("'\",500);\n");
        out.append("\t\tfunction window_onresize()\n");
        out.append("\t\t{\n");
        out.append("\t\t\tvar frm = document.all[\"").append(PREVIEW_FRAME_NAME)
                .append("\"];\n");

        // The frame tracks the body size minus fixed margins. For example, a 1000x800 body gives a
        // frame of 960 wide by 620 high (1000-40, 800-180).
        out.append("\t\t\tfrm.width = document.body.offsetWidth-40;\n");
        // alignment (- 180 ) for preview display
        out
                .append("\t\t\tfrm.height = document.body.offsetHeight-180;\n");
        out.append("JSCompMgr.positionE1FormDiv('").append(namespace).append(
                "');\n");
        out.append("\t\t}\n");
        out.append("\t\twindow.onresize = window_onresize;\n");
        out.append("\t\twindow_onresize();\n");
        out.append("\t\t</script>\n");

        // closing divs
        out.append("</div>");
        out.append("</div>");

    }

    /**
     * Used to incorporate the preview DIV and IFRAME tag into the HTML for non-IE browsers.
     * 
     * @param out
     * @param sPreviewURL
     * @param toDisplay
     */
    private void insertPreviewPaneForNonIE(StringBuffer out, String sPreviewURL,
            boolean toDisplay) {
        String szPreview = Util.getBundleString(mBundle, "JH_PREVIEW",
                "Preview");

        out.append("<div tabindex=-1 id=");
        out.append(PREVIEW_FRAME_CONTAINER_ID);
        out.append(" style='padding:10px;");
        out.append("width:95%;height:70%;");
        if (toDisplay)
            out.append("'>");
        else
            out.append("display:none'>");

        // section header div
        out.append("<div class=SectionHeading style='padding:0px'>&nbsp;" + szPreview);
        out.append("</div>");

        // HTML preview should be embedded in this div
        out.append("<div class=RaisedBorders style='width:100%'>");

        out.append("\t\t<iframe frameborder=0 id=").append(PREVIEW_FRAME_NAME)
                .append(" name=").append(PREVIEW_FRAME_NAME).append("");
        out.append(" title=\"").append(szPreview).append("\"");
        // Outside IE, the preview URL is set directly as src. The frame fills 100% of a container
        // sized 95% by 70%.
        out.append(" width='100%' height='100%' src='").append(sPreviewURL)
                .append("'></iframe>\n");

        // closing divs
        out.append("</div>");
        out.append("</div>");

    }

}
