package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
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
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.MOUtil;
import com.brivoza.base.util.SimpleRijndael;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.htmlrte.view.HTMLRictTextRequestData;
import com.brivoza.runtime.richtext.RichTextUtility;
import com.brivoza.services.login.util.CookieUtility;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceUrl;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;
import oracle.proofreader.service.LanguageDictionary;

public class VTMediaObjectRenderAdaptee {
	
	/**
	 * Shared by all instances. Some call sites check isDebug before building the message, so the
	 * upload URL string is only built when debug logging is on.
	 */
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
    //Surrogates of VTMediaObject
    /** The information about the user, type of application, and runtime data such as the mappings for branding. */
    transient LoginEnvironment mLoginEnv;

    /**
     * Like mLoginEnv, this is set at the start of each render entry point and read by every helper
     * that looks up labels. renderHTML4 and renderHTML32 reset both fields to null in finally, so
     * a helper reached outside a render call finds them null.
     */
    private transient ResourceBundle mBundle = null;

    /** The <code>VTMediaObject</code> that is using this adaptee. */
    private transient VTMediaObject mVtMo;
    /** The <code>JDEMediaObjectModel</code> that belongs to the media object. */
    private transient JDEMediaObjectModel mModel;

    /**
     * Read the property file to check whether new OLE is allowed.
     */
    private final boolean mAllowNewOle = JdeProperty.getProperty("OWWEB",
            "AllowNewOle", true);

    /**
     * Request parameter names that carry the browser's ActiveX and OLE capability.
     * insertFormHeader and insertFormHeaderForMOBrowse write hidden fields under these names, and
     * renderHTML4 reads them back on the next post.
     */
    private static final String ACTIVEX_SUPPORTED = "activeXSupported";
    private static final String OLE_SUPPORTED = "OLESupported";

    /**
     * Keeps the media object and the model it returns at construction. Every later render reads
     * this same model instance.
     */
    public VTMediaObjectRenderAdaptee(VTMediaObject vtMO) {

        mVtMo = vtMO;
        mModel = mVtMo.getModel();
    }


    /**
     * Checks if the file name has an image extension (gif/bmp/jpg/jpeg/png)
     * 
     * @param fileName
     * @return true if the file is an image
     */
    private boolean isImageFile(String fileName) {

        // Takes the text after the last dot, lower-cased. A name with no dot gives lastIndexOf -1,
        // so the whole name is tested. The extension only has to contain one of the five strings.
        // Example: "photo.JPEG" gives "jpeg" and returns true, while "notes.txt" returns false.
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
        // Any extension containing "htm" passes, which also covers "html". Example: "index.HTM"
        // lower-cases to "htm" and returns true.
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
        // Only an exact doc or xls extension (any case) counts as supported. Example: a type-2
        // item linked to "plan.DOC" returns false, while "plan.docx" returns true and gets the
        // not-supported notice in insertOLEforNonIE.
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
        // Every helper reads the login environment through the field, so it is taken from the
        // HTMLLoginEnvironment request attribute before anything is rendered.
        mLoginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");

        // check browser capability for Active X capability
        if (mLoginEnv.isActiveXSupported()) {
            // The capability can only be switched off here. A true value stays true unless the
            // posted activeXSupported field is exactly "false". The change is made on the
            // LoginEnvironment object itself.
            String supportParam = request.getParameter(ACTIVEX_SUPPORTED);
            if ((supportParam != null) && supportParam.equals("false"))
                mLoginEnv.setActiveXSupported(false);

        }

        // check browser capability for OLE support
        if (mLoginEnv.isOLESupported()) {
            // Same downgrade for OLE support, driven by the OLESupported hidden field that the
            // form headers write.
            String supportParam = request.getParameter(OLE_SUPPORTED);
            if ((supportParam != null) && supportParam.equals("false"))
                mLoginEnv.setIsOLESupported(false);

        }

        try {

            // The bundle is set inside the try, so the finally below clears it and mLoginEnv even
            // if a renderer throws.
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
            // Clearing both fields ends the per-request state. A later helper call that does not
            // set them again would see null.
            mBundle = null;
            mLoginEnv = null;
        }
    }

    protected void insertPageHeaderForAddFile(MafletRequest request,
            StringBuffer out, String title) {

        // Execution mode decides how the page is framed. Mode 0 writes a full html/body with
        // onLoad and onResize attributes. Mode 2 registers the same calls through the namespaced
        // jasmafRegister functions. Any other mode writes neither.
        GUIEnvironment webEnv = GUIEnvironment.getInstance(request);
        short onwebExecMode = ((OWVirtual) mVtMo.getOWClient())
                .getExecutionMode();
        // Re-reads the login environment from the request, so this header also works when it is
        // the first helper a render calls.
        mLoginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        String namespace = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
        if (onwebExecMode == 0) {
            // check if user prefers right to left layout
            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                out.append("<html DIR=RTL>\n");
            } else {
                out.append("<html>\n");
            }
            out.append("<TITLE>").append(title).append("</TITLE>\n");
            // Example with namespace "ns1": body onLoad=ns1OnLoadMethods(). That is the function
            // renderOnLoadMethod defines later, in insertPageBottomForAddFile.
            out.append("<body onLoad=").append(namespace).append("OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(namespace)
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
        // Canonical resource scripts are written in every mode, ahead of the four component
        // scripts that follow.
        ResourceCanonicals.getIncludedResourceJavaScript(request, out);
        out
                .append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
        // Each component script URL comes from the form owner's resource URL builder. The
        // TouchLibrary include below uses request.createResourceUrl instead.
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
        // Platform 5 also loads the touch library, matching the touch handlers that the form
        // headers add on the same platform.
        if (mLoginEnv.getFormFactor().getPlatform() == 5) {
            out
                    .append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
            out.append(request.createResourceUrl("/js/TouchLibrary.js").toString());
            out.append("'></SCRIPT>");
        }

        // Written as a bare boolean, so the page variable is true or false rather than a string.
        out.append("<script type=\"text/javascript\">var disableRightAltKey = ").append(
                OWVirtual.isRightAltKeyDisabled()).append(";</script>\n");

        // The namespace global and the hot-key script share one script element. The hot-key script
        // is built from the client's namespace and stack id.
        out.append("<script type=\"text/javascript\">var PSFT_TE_NAMESPACE='") .append(
                ((OWVirtual) mVtMo.getOWClient()).getNamespace()).append("';\n");
        out.append(JspDispatcher.getHotKeysPageJS(request,
                ((OWVirtual) mVtMo.getOWClient()).getNamespace(),
                ((OWVirtual) mVtMo.getOWClient()).getStackId()));
        out.append("</script>\n");
        // Native-container pages load the camera helper. Its enable call comes from the toolbar,
        // and its disable call from the mode-2 unload handler above.
        if (mLoginEnv.getFormFactor().isNativeContainer()) {
            out.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
            out.append(getResourceUrlBuilder().createUrl("/js/NativeContainerMediaObjUtils.js").toString());
            out.append("\"></script>\n");
        }

        // The back-button form is appended last, after all scripts.
        OutputRenderer.insertBackButtonForm(request, out, (OWVirtual) mVtMo
                .getOWClient());
    }

    protected void insertToolbarForAddFile(StringBuffer out,
            String uploadButtonLabel, String cancelButtonLabel) {

        // Builds a two-button toolbar (upload and cancel) plus the accKeys/accIDs arrays that map
        // Ctrl+Alt key codes to toolbar commands.
        WebMenuBar toolbar = new WebMenuBar();
        String imgId;

        String tabLoc;
        // Render mode 2 (Add URL) uses ADDURL; every other mode uses ADDFILE. The same string is
        // both the upload button's MOImageCmd argument and the first entry of accIDs.
        if (mVtMo.getRenderMode() == 2)
            tabLoc = "ADDURL";
        else
            tabLoc = "ADDFILE";
        // Image names are "/img/hc" plus a number, or "/img/hcCE" on platform 4, with "mo" for the
        // mouse-over copy and "_rtl" for right-to-left users. Example: platform 4, RTL, upload
        // button gives /img/hcCE1_rtl.gif and /img/hcCE1mo_rtl.gif.
        String namePrefix = "/img/hc";
        imgId = "1";
        if (mLoginEnv.getFormFactor().getPlatform() == 4)
            namePrefix = "/img/hcCE";
        String imgName = namePrefix + imgId;
        String imgInMO = imgName + "mo";

        // check if user prefers right to left layout
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
            // using rtl images
            imgName = imgName + "_rtl";
            imgInMO = imgInMO + "_rtl";
        }

        // The tooltip is the label plus the JH_BUTTONTOOLTIP prefix plus the key letter, e.g. "Add
        // (Ctrl+Alt+A)" with the fallback prefix.
        WebGraphicButton imgButton = new WebGraphicButton(getResourceUrlBuilder()
                .createUrl(imgName + ".gif").toString(),
                getResourceUrlBuilder().createUrl(imgInMO + ".gif").toString(),
                null, null, uploadButtonLabel + " ("
                        + Util.getBundleString(mLoginEnv.getBundle(),
                                "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "A)",
                "hc1", OutputRenderer.getToolbarNameWithAccelerator(
                        uploadButtonLabel, 'A'), WebGraphicButton.TYPE_TOOLBAR);
        // Clicking the button runs MOImageCmd with the command chosen above.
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
        // The accelerator letter passed for the toolbar name is lower-case 'l', while the accKeys
        // array below lists key code 76, the code of 'L'.
        WebGraphicButton cancelButton = new WebGraphicButton(getResourceUrlBuilder()
                .createUrl(imgName + ".gif").toString(),
                getResourceUrlBuilder().createUrl(imgInMO + ".gif").toString(),
                null, null, cancelButtonLabel + " ("
                        + Util.getBundleString(mLoginEnv.getBundle(),
                                "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)",
                "hc2", OutputRenderer.getToolbarNameWithAccelerator(
                        cancelButtonLabel, 'l'), WebGraphicButton.TYPE_TOOLBAR);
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

        // accIDs pairs with accKeys by position. The output is accKeys = new Array(65,76) and
        // accIDs = new Array('ADDFILE', 'CANCELADDFILE'), or 'ADDURL' first on the Add URL page.
        out.append("var accIDs = new Array(");
        out.append("'" + tabLoc + "'");

        out.append(", 'CANCELADDFILE'");
        out.append(");\n");
        out.append("</script>\n");
        // The camera is enabled only on the Add File page inside a native container. The mode-2
        // page header registers callDisableCamera on unload to undo it.
        if (tabLoc.indexOf("ADDFILE") == 0
                && mLoginEnv.getFormFactor().isNativeContainer()) {
            out.append("<script type=\"text/javascript\">");
            out.append("NativeContainerMediaObjUtils.callEnableCamera();");
            out.append("</script>");

        }
    }

    protected void insertFormHeaderForAddFile(MafletRequest request,
            StringBuffer out, String title, String uploadMsg) {
        // Opens the MOImageList form, posting to the client's loop URL. The form is left open for
        // the toolbar and fields that follow, and the add-file or add-URL renderer closes it.
        OWVirtual ow = (OWVirtual) mVtMo.getOWClient();
        MafletUrl loopURL = ow.getLoopURL(request);

        // szWaitMsg, szFileExt and szFileSelection become page globals holding the localized
        // prompts. The values are inserted as they are, between double quotes.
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

        out.append("<form name=MOImageList action=\"");
        out.append(loopURL);
        out.append("\"");
        if (mLoginEnv.getFormFactor().getPlatform() == 5)
            out
                    .append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        out.append(" method=post>\n");
        // cmdMO carries the command on submit, file the chosen file path, and imagepath and
        // imagename the selected queue entry; the page scripts fill them before posting.
        out.append("<input type=hidden name=cmdMO>\n");
        out.append("<input type=hidden name=file>\n");

        // media object request object values
        out.append("<input type=hidden name=").append(
                "imagepath").append(">\n");
        out.append("<input type=hidden name=").append(
                "imagename").append(">\n");

        // Page id, stack id and RID fields identify the client and the request on the post back.
        // appendParams then adds the client's own parameters as more fields.
        out.append(OutputRenderer.renderHTMLPageIDField(request,
                (OWVirtual) mVtMo.getOWClient()));
        out.append(OutputRenderer.renderStackIDField((OWVirtual) mVtMo
                .getOWClient()));

        out.append(OutputRenderer.renderRIDField(this.mLoginEnv.getRID()));

        ((OWVirtual) mVtMo.getOWClient()).appendParams(
                new MafletUrlParameterAdapter(out), request);
        out.append("\n");

        // Sessions with the WSRP-consumer attribute set get a script that removes duplicate
        // parameters from the MOImageList action.
        if (request.getSession().getAttribute("isIBM_WSRPConsumer") != null) {

            out.append("<script type=\"text/javascript\">");
            out.append("removeDuplicationFromAction('MOImageList');");
            out.append("</script>");
        }

        out.append("<script type=\"text/javascript\">\n");

        // Platform 4 sets the g_isCE page flag, the same platform that gets the hcCE toolbar
        // images.
        if (mLoginEnv.getFormFactor().getPlatform() == 4) {
            out.append("g_isCE = true;\n");
        }

        // Mode 1 hands the title to the portal component and writes no header call. Other modes
        // call insertGenericHeader. Mode 2 adds the embedded flag, four empty arguments and a help
        // label, e.g. insertGenericHeader("Title","1","","","","Help") for an embedded component.
        short onwebExecMode = ow.getExecutionMode();
        if (onwebExecMode == 1) {
            ow.getHTMLClientPortalComponent().insertTitle(title);
        } else {
            out.append("insertGenericHeader(\"");
            out.append(title);
            if (onwebExecMode == 2) {
                // In mode 2 the jdeMAFComponentInfo request attribute must be present, since
                // isEmbedded is called on it directly.
                MafletMafComponentInfo mafInfo = (MafletMafComponentInfo) request
                        .getAttribute("jdeMAFComponentInfo");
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
        // Defines the namespaced OnLoadMethods function that the page header's onLoad (mode 0) or
        // registered load handler (mode 2) calls. That function calls window_onresize, which the
        // browser-type-2 preview pane script defines.
        renderOnLoadMethod(out);
        // getString has no fallback, so a bundle without NOSCRIPT_ACCESSIBILITY makes
        // ResourceBundle throw MissingResourceException here.
        out.append("<noscript>").append(
                mBundle.getString("NOSCRIPT_ACCESSIBILITY")).append(
                "</noscript>");
        short onwebExecMode = ((OWVirtual) mVtMo.getOWClient())
                .getExecutionMode();
        // Only mode 0 opened html and body in the header, so only mode 0 closes them.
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
        // The pane title comes from JH_PREVIEW with "Preview" as fallback. It labels both the
        // section heading and the iframe title attribute.
        String szPreview = Util.getBundleString(mBundle, "JH_PREVIEW",
                "Preview");

        String namespace = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
        out.append("<div tabindex=-1 id=");
        out.append(PREVIEW_FRAME_CONTAINER_ID);
        out.append(" style='padding:10px;");
        // With toDisplay false the pane is rendered with display:none. renderAddUrl emits it
        // hidden, and its preview button passes this div's id (previewDiv) and the frame name to
        // previewURL.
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

        // The frame starts at about:blank. The script below loads the real URL into it 500 ms
        // later through document.frames.
        out.append("\t\t<iframe frameborder=0 name=").append(
                PREVIEW_FRAME_NAME).append("");
        out.append(" title=\"").append(szPreview).append("\"");
        out.append(" src='").append(DUMMY_URL).append("'");
        // Platform 4 gets a fixed 410 by 400 frame. Elsewhere the resize function sets the size.
        if (mLoginEnv.getFormFactor().getPlatform() == 4)
            out.append(" width=410 height=400 valign=top align=left");
        out.append("><!--4JTidy--></iframe>\n");
        out.append("\t\t<script type=\"text/javascript\">\n");
        out.append("\t\tsetTimeout(\"document.frames['").append(PREVIEW_FRAME_NAME)
                .append("'].location = '").append(sPreviewURL).append("'\",500);\n");
        // window_onresize keeps the frame 40 pixels narrower and 180 pixels shorter than the body,
        // then repositions the form div. It is bound to window.onresize and run once at once.
        // Example: a 1000x700 body gives a 960x520 frame.
        out.append("\t\tfunction window_onresize()\n");
        out.append("\t\t{\n");
        out.append("\t\t\tvar frm = document.all[\"").append(PREVIEW_FRAME_NAME)
                .append("\"];\n");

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

        // Sizes are fixed in CSS: a 95% by 70% container and a frame at 100%. No resize script is
        // written, and the frame loads sPreviewURL directly instead of through a timer.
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

        // Both id and name are set on the frame, so scripts can find it either way.
        out.append("\t\t<iframe frameborder=0 id=").append(PREVIEW_FRAME_NAME)
                .append(" name=").append(PREVIEW_FRAME_NAME).append("");
        out.append(" title=\"").append(szPreview).append("\"");
        out.append(" width='100%' height='100%' src='").append(sPreviewURL)
                .append("'></iframe>\n");

        // closing divs
        out.append("</div>");
        out.append("</div>");

    }


  private void renderAddUrl(MafletRequest request, PrintWriter printwriter)
  {
    // Labels are looked up once with English fallbacks and passed to the helpers as plain strings.
    String title = Util.getBundleString(mBundle,"JH_MOVIEWER_ADDURL", "Media Object Viewer Add - Url");
    String cancel = Util.getBundleString(mBundle,"JH_CANCEL", "Cancel");
    String preview = Util.getBundleString(mBundle,"JH_PREVIEW", "Preview");
    String add = Util.getBundleString(mBundle,"JH_ADD", "Add");
    String htmlWait = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS", "Waiting for your request to process. Do you want to refresh?");
    String enterUrl = Util.getBundleString(mBundle,"JH_ENTERURL", "Enter URL");
    
    // 4606 is only the initial buffer capacity; the buffer grows as needed.
    StringBuffer sb = new StringBuffer(4606);
    // These literals equal URL_INPUT_FORM_NAME, URL_INPUT_FIELD, PREVIEW_FRAME_CONTAINER_ID and
    // PREVIEW_FRAME_NAME.
    String sForm = "urlInputForm";
    String sFormField = "urlName";
    String sPreviewWin = "previewDiv";
    String sPreviewFrame = "moItemView";
    // Order matters: the page header opens html/body in mode 0, the form header opens MOImageList,
    // and the toolbar writes its buttons inside that form.
    insertPageHeaderForAddFile(request, sb, title);
    insertFormHeaderForAddFile(request, sb, title, htmlWait);
    insertToolbarForAddFile(sb, add, cancel);
    // When OWWEB OpenMoURLInNewWindow is true (default false), the preview button opens a new
    // browser window instead of using the hidden preview pane.
    boolean openURLInNewWindow = JdeProperty.getProperty("OWWEB", "OpenMoURLInNewWindow", false);
    // Hidden url and urlName fields belong to MOImageList, which is closed right after them, so
    // the visible text field further down belongs to a different form.
    sb.append("<input type=hidden name=url>\n");
    sb.append("<input type=hidden name=urlName>\n");
    sb.append("<LABEL FOR=\"" + "urlName" + "\">");
    sb.append(enterUrl).append("<br>");
    sb.append("</LABEL>");
    sb.append("</form>");
    // e1formDiv is the scroll container; its onscroll keeps the toolbar in step. Touch handlers
    // are added only on platform 5.
    sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
    if (mLoginEnv.getFormFactor().getPlatform() == 5)
    {
      //Support touch scrolling on e1formDiv
      sb.append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
    }
    sb.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
    sb.append("<div style='padding:20px'>\n");
    // urlInputForm has action javascript:void(0), so submitting it, for example with Enter, does
    // not post the page.
    sb.append("<form name=").append(sForm).append(" action=\"javascript:void(0)\"");
    sb.append("><input type=text name=").append(sFormField).append(" id=").append(sFormField).append(" size=70>&nbsp;&nbsp;<button type=button name=preview onclick=\"");
    if(!openURLInNewWindow) {
      // previewURL receives the typed value, the preview frame name and the preview div id.
      sb.append("previewURL(document.").append(sForm).append(".").append(sFormField).append(".value, '").append(sPreviewFrame).append("','").append(sPreviewWin).append("')");
    } else {
      sb.append("var urlName = document.").append(sForm).append(".").append(sFormField).append(".value;");
      sb.append("\tif(urlName.length > 3){\n");
      sb.append("\tif(!(urlName.indexOf('http://')==0 || urlName.indexOf('https://')==0))\n");
      sb.append("\t\t\turlName = 'http://'+urlName;\n\n");
      sb.append("\t\twindow.open(urlName,'URL');\n\t}");
    }

    // A RID field is written inside urlInputForm before it closes.
    sb.append("\">").append(preview).append("</button>").append(OutputRenderer.renderRIDField(mLoginEnv.getRID())).append("</form>");
    sb.append("</div>");
    // Browser type 2 gets the timer-driven pane with a resize script; other types get the
    // CSS-sized pane. Both start hidden on about:blank.
    if(mLoginEnv.getFormFactor().getBrowserType() == 2) {
      insertPreviewPaneForIE(sb, "about:blank", false);
    } else {
      insertPreviewPaneForNonIE(sb, "about:blank", false);
    }
    sb.append("</div>");
    // Puts the cursor in the URL field once the script runs.
    sb.append("<script type=\"text/javascript\">document.").append(sForm).append(".").append(sFormField).append(".focus();</script>");

    // The page bottom adds OnLoadMethods and the noscript text and, in mode 0, closes body and
    // html. The whole buffer is then written in one println.
    insertPageBottomForAddFile(sb);
    printwriter.println(sb);
  }

  private void renderAddFileOrImage(MafletRequest request, PrintWriter printwriter)
  {
    String addfile = Util.getBundleString(mBundle,"JH_MOVIEWER_ADDFILE", "Media Object Viewer Add - File");
    String cancel = Util.getBundleString(mBundle,"JH_CANCEL", "Cancel");
    String add = Util.getBundleString(mBundle,"JH_ADD", "Add");
    String preview = Util.getBundleString(mBundle,"JH_PREVIEW", "Preview");
    String queue = Util.getBundleString(mBundle,"JH_QUEUE", "Queue");
    String local = Util.getBundleString(mBundle,"JH_LOCALFILE", "Local File");
    String file = Util.getBundleString(mBundle,"JH_FILE", "File");
    String htmlWait = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS", "Waiting for your request to process. Do you want to refresh?");
    String sSelectQueue = Util.getBundleString(mBundle,"JH_SELECTQUEUE", "Select Queue");
    String sSelectLocalFile = Util.getBundleString(mBundle,"JH_SELECTLOCALFILE", "Select Local File");
    Util.getBundleString(mBundle,"JH_DEFAULT_IMAGE", "Set as Default Image");
    String sNoFileSelected = Util.getBundleString(mBundle,"JH_NOFILESELECTED", "no file selected");
    String sTakeOrSelectPhotos = Util.getBundleString(mBundle,"JH_TAKEORSELECTPHOTO", "Take or Select a Photo");
    // The request parameters read below come from the previous post of this page: location (queue
    // or local radio), queue (even option index), file (full queue path) and preview (checkbox).
    StringBuffer sb = new StringBuffer(4606);
    String type = request.getParameter("location");
    // Any location value other than exactly "local", including a missing one, selects the queue
    // source.
    boolean islocal = "local".equals(type);
    insertPageHeaderForAddFile(request, sb, addfile);
    insertFormHeaderForAddFile(request, sb, addfile, htmlWait);
    insertToolbarForAddFile(sb, add, cancel);
    sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
    sb.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
    sb.append("<table valign=top cellpadding=3 cellspacing=0 ");
    sb.append("border=0 style=white-space:nowrap summary=\"\">\n");
    sb.append("<tr>\n");
    sb.append("\t<td colspan=3 ");
    if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
      sb.append("align=right>\n");
    } else {
      sb.append("align=left>\n");
    }
    // The queue radio is checked unless local is chosen. Clicking it posts the form with the POST
    // command.
    sb.append("<LABEL><input type=radio name=").append("location");  
    sb.append(" value=").append("queue");  
    if (!islocal)
      sb.append(" checked");
    sb.append(" onclick=MOImageCmd('POST')>");
    sb.append(sSelectQueue).append('\n');
    sb.append("</LABEL>\t</td>\n");
    sb.append("\t</tr>\n");
    sb.append("<tr>\n");
    sb.append("\t<td style=width:40px>&nbsp;</td><td>");
    sb.append("<LABEL FOR=\"QUEUE\">");
    sb.append(queue).append("</LABEL></td><td>");
    // The queue list is disabled while the local source is chosen. Changing it calls queueChanged
    // with the option value.
    sb.append("\t<select name=QUEUE id=QUEUE style=\"width:35em\" ").append("onChange=javascript:queueChanged(options[selectedIndex].value) ");
    if (islocal) {
      sb.append("disabled"); 
    }
    sb.append(">\n");
    
    // The queue vector holds pairs: element 2k is a display label and element 2k+1 is its path.
    Vector vQueues = MediaObjectEngine.getQueueVector(mVtMo, mModel);
    String srequest = request.getParameter("queue");
    int currentQueue = 0;
    // A non-empty queue parameter is parsed with Integer.valueOf, so a non-numeric value throws
    // NumberFormatException. A missing or empty value means index 0.
    if(srequest != null && srequest.length() > 0) {
      currentQueue = Integer.valueOf(srequest).intValue();
    } 
    String queueName = "";
    String queuePath = "";
    // Option values are the even label indexes 0, 2, 4 and so on. Example: vector [Q1, p1, Q2, p2]
    // with queue=2 gives options 0 and 2, selects Q2, and sets queuePath to p2 and queueName to
    // Q2. If no option matches, both stay unset and nothing is selected.
    int nQueueCount = vQueues.size() / 2;
    for(int i = 0; i < nQueueCount; i++) {
      String cLabel = (String)vQueues.elementAt(i * 2);
      if(currentQueue == i * 2) {
        queuePath = (String)vQueues.elementAt(i * 2 + 1);
        queueName = cLabel;
        sb.append("\t\t<option value=").append(i * 2).append(" selected>").append(cLabel).append("</option>\n");
      } else {
        sb.append("\t\t<option value=").append(i * 2).append(">").append(cLabel).append("</option>\n");
      }
    }

    sb.append("\t\t</select>");
    // Hidden queue and queuename fields echo the current choice back on the next post.
    sb.append("\t\t<input type=hidden name=queue value='").append(currentQueue).append("'>\n");
    sb.append("\t\t<input type=hidden name=").append("queuename").append(" value='").append(queueName).append("'>\n");
    sb.append("\t\t</td></tr>\n");

    sb.append("\t\t<tr><td>&nbsp;</td><td><LABEL FOR=\"IMAGE\">").append(file).append("</LABEL></td>\n");
    sb.append("\t\t<td>\n");
    String asFileList[];
    // The model's cached file list is reused when the selected queue is the model's current queue
    // or when there are no queues. Otherwise fetchQueueFiles loads the list for the chosen name
    // and index.
    if(queueName.equals(mModel.getCurrentQueue()) || nQueueCount <= 0) {
      asFileList = mModel.getQueueFiles();
    } else {
      asFileList = MediaObjectEngine.fetchQueueFiles(mVtMo, mModel, queueName, currentQueue);
    }
    // Changing the file calls show() only while the preview checkbox is ticked.
    sb.append("\t\t<select name=IMAGE ID=IMAGE style=\"width:35em\" ").append("onChange='if(document.MOImageList.preview.checked)").append("show(options[selectedIndex].value);' ");
    if (islocal) {
      sb.append("disabled");
    }
    sb.append(">\n");
    // The posted file is kept only if it equals queuePath plus a backslash plus one of the listed
    // names. Otherwise it is set to null.
    String scurrentfile = request.getParameter("file");
    boolean bFileListed = false;
    for(int j = 0; j < asFileList.length; j++) {
      if((queuePath + "\\" + asFileList[j]).equals(scurrentfile)) {
        bFileListed = true;
        break;
      }
    }
    if(!bFileListed) {
      scurrentfile = null;
    }
    // Each option value is the full backslash-joined path. With no surviving choice, the first
    // file is selected and becomes scurrentfile, which the preview uses. Example: queuePath p1 and
    // files [a.jpg, b.png]: file=p1\b.png selects b.png, while file=x selects a.jpg and sets
    // scurrentfile to p1\a.jpg.
    for(int j = 0; j < asFileList.length; j++) {
      String fileName = queuePath + "\\" + asFileList[j];
      // Both value and label go through escapeHtml, so quotes in a file name cannot end the
      // single-quoted attribute.
      sb.append("\t\t<option value='").append(escapeHtml(fileName)).append("'");
      if(fileName.equals(scurrentfile)) {
        sb.append(" selected");
      } else {
        if(j == 0 && (scurrentfile == null || scurrentfile.length() == 0)) {
          sb.append(" selected");
          scurrentfile = fileName;
        }
      }
      sb.append(">").append(escapeHtml(asFileList[j])).append("</option>\n");
    }

    sb.append("\t\t</select>\n");
    sb.append("\t\t</td>\n");
    sb.append("\t\t</tr>\n");
    sb.append("<tr>");
    sb.append("<td>&nbsp;</td>");
    // The preview state comes only from the posted checkbox value "on". The checkbox is disabled
    // for the local source.
    String spreview = request.getParameter("preview");
    boolean bpreview = false;
    if("on".equals(spreview)) {
      bpreview = true;
    }
    sb.append("<td colspan=2><LABEL><input type=checkbox name=preview ");
    if (bpreview) {
      sb.append("checked");
    } 
    sb.append(" onclick='onPreviewAddFile()'");
    if (islocal) {
      sb.append("disabled"); 
    }
    sb.append(">").append(preview).append("</LABEL></td>");
    sb.append("</tr>");
    // With no HTML queue path there is no upload target, so the local-file radio, the upload form
    // and the preview are all omitted.
    String sQueuePath = MediaObjectEngine.getHTMLQueuePath(mVtMo, mModel);
    if (sQueuePath != null) {
      // Native containers label the local option as taking or selecting a photo and give it no
      // click handler. Other clients post on click, like the queue radio.
      if (mLoginEnv.getFormFactor().isNativeContainer()) {
        sb.append("\t\t<tr>\n");
        sb.append("\t\t<td colspan=3>\n");
        sb.append("<LABEL><input type=radio name=").append("location");
        sb.append(" value=").append("local");
        if ("local".equals(type))
          sb.append(" checked");
        sb.append(">").append(sTakeOrSelectPhotos).append("</LABEL>\n");
        sb.append("</td>");
        sb.append("</tr>");
        // Closes the MOImageList form opened by insertFormHeaderForAddFile, so the FileUpload form
        // below is separate and posts only its own fields.
        sb.append("\t\t</form>\n");
        sb.append("<tr><td>&nbsp;</td><td><LABEL FOR=\"").append("urlName").
        append("\">").append(local).append("</LABEL></td>");
      } else {
        sb.append("\t\t<tr>\n");
        sb.append("\t\t<td colspan=3>\n");
        sb.append("<LABEL><input type=radio name=").append("location");
        sb.append(" value=").append("local");
        if ("local".equals(type)) {
          sb.append(" checked");
        }
        sb.append(" onclick=MOImageCmd('POST')>").append(sSelectLocalFile + "</LABEL>\n");
        sb.append("</td></tr>");
        sb.append("\t\t</form>\n");
        sb.append("<tr><td>&nbsp;</td><td><LABEL FOR=\"").append("urlName").
        append("\">").append(local).append("</LABEL></td>");
      }

      sb.append("<td>");
      sb.append("\t\t<form name=FileUpload action=\"");
      // With a _page_url parameter the upload goes through the /MOFileUploadProxy resource URL,
      // which carries the media-object parameters. Otherwise it goes to the MOFileUpload service
      // URL with only the stack id added.
      if (isProxied(request)) {
        MafletResourceUrl mou = getResourceUrlBuilder().createUrl("/MOFileUploadProxy");
        appendMediaObjectParams(mou, request, mVtMo.getOWClient(), null);
        if (sE1Logger.isDebug()) {
          sE1Logger.debug(JdeLogComponent.RUNTIME, "Media Object upload is using proxy.  Url is " + mou, null, null, null);
        }
        sb.append(mou.toString());
      } else {
        MafletServiceUrl msu = request.createServiceUrl("MOFileUpload");  
        appendStackIDInfo(request, msu, ((OWVirtual)mVtMo.getOWClient()).getStackId());
        sb.append(msu.toString()); 
      }

      // Multipart encoding lets the file input send the file content with the post.
      sb.append("\" enctype=\"multipart/form-data\" method=post>\n");
      // redirectTo is the loop URL, path the HTML queue path, uniquename a fresh "FILE" name from
      // MOInfo, and DATA_TYPE 1. These fields travel with the uploaded file.
      sb.append("\t\t<input type=hidden name=redirectTo value=\"");
      sb.append(((OWVirtual)mVtMo.getOWClient()).getLoopURL(request));
      sb.append("\">\n");
      sb.append("\t\t<input type=hidden name=path value=\"");
      sb.append(sQueuePath);
      sb.append("\">\n");
      sb.append("\t\t<input type=hidden name=uniquename value=\"");
      sb.append(MOInfo.generateUniqueFileName("FILE", "")); 
      sb.append("\">\n");
      sb.append("\t\t").append(OutputRenderer.renderRIDField(mLoginEnv.getRID())).append("\n");
      sb.append("\t\t<input type=hidden name=").append("stackId").append(" value=\"");
      sb.append(((OWVirtual)mVtMo.getOWClient()).getStackId()).append("\">\n");
      sb.append("\t<input type=hidden name=").append("DATA_TYPE").append(" value=\"");
      sb.append(1).append("\">\n");
      // Native containers get a read-only text field with a "no file selected" placeholder instead
      // of a file input. On other clients the file input is disabled unless the local source is
      // chosen.
      if (mLoginEnv.getFormFactor().isNativeContainer()) {
        sb.append("<input type=text name=urlName id=urlName placeholder=\"").append(sNoFileSelected).
          append("\" class=\"tfdisabled\" readonly=\"readonly\" size=\"30\">");
      } else {
        sb.append("<input type=file size=70 name=urlName id=urlName ");
        if (!islocal) {
          sb.append("disabled");
        }
        sb.append(">");
      }
      sb.append("</td>"); 
      sb.append("</tr>"); 
      sb.append("</table>");

      // The preview is built only when the checkbox is ticked and the queue source is active.
      if(bpreview && !"local".equals(type)) { 

        String sPreviewUrl;
        // A non-empty file that fetchFile copies successfully is shown through a moqueue resource
        // URL with the media-object parameters. fixMOQueueName picks the prefix for Jpdk
        // containers.
        if(scurrentfile != null && scurrentfile.length() > 0 && MediaObjectEngine.fetchFile(mVtMo, mModel, scurrentfile)) {
          String filename1 = scurrentfile;
          isImageFile(scurrentfile);
          boolean fromJPDK = request.getSession().getContainerId().equals(ContainerId.Jpdk);
          MafletResourceUrl mou = request.createResourceUrl(MOInfo.fixMOQueueName(fromJPDK) + MOInfo.fixPathURL(scurrentfile));
          appendMediaObjectParams(mou, request, mVtMo.getOWClient(), filename1);
          sPreviewUrl = mou.toString(); 
        } else {
          // When there is no file or the fetch fails, an invalid extension raises an error on the
          // client, and the pane falls back to about:blank.
          String sFileName = scurrentfile;
          if(MOUtil.isInvalidMOExtensions(sFileName)) {
            sE1Logger.debug(JdeLogComponent.RUNTIME, "Invalid extension for media object file: " + sFileName, null, null, null);
            OWVirtual client = (OWVirtual)mVtMo.getOWClient();
            client.showError("Media Object", Util.getBundleString(client.getBundle(), "HTML_INVALIDEXTENSION", "Invalid file extension. Please contact your administrator."));
          }
          sPreviewUrl = "about:blank";
        }
        if(mLoginEnv.getFormFactor().getBrowserType() == 2) {
          insertPreviewPaneForIE(sb, sPreviewUrl , true);
        } else {
          insertPreviewPaneForNonIE(sb, sPreviewUrl, true);
        }
      }
    }

    // Closes e1formDiv, then whichever form is still open: FileUpload when a queue path exists,
    // MOImageList otherwise.
    sb.append("</div>");
    sb.append("</form>");
    insertPageBottomForAddFile(sb);
    printwriter.println(sb);
    // After the page, the client's system error message buffer is written inside its own script
    // element.
    printwriter.println("<script type=\"text/javascript\">");
    printwriter.println(((OWVirtual)mVtMo.getOWClient()).getSysErrorMessagesBuffer());
    printwriter.println("</script>");
  }

  private void renderBrowseFile(MafletRequest request, StringBuffer sb)
  {
    // Builds the upload area of the file-attachments page. It writes no form element of its own,
    // so its hidden fields fall inside the MOOption form opened by insertFormHeaderForMOBrowse.
    String sQueuePath = MediaObjectEngine.getHTMLQueuePath(mVtMo, mModel);
    String sSelectLocalFile = Util.getBundleString(mBundle,"JH_SELECTLOCALFILE", "Select Local File");
    MafletServiceUrl msu = null;

    sb.append("<div style=\"margin-left:3px;\" id=\"browseFileDiv\">");

    //Have a table to do better postioning
    sb.append("<table border=0 cellpadding=1 cellspacing=0 style=\"font-family: Tahoma,Verdana,Helvetica,sans-serif;font-size: 11px;table-layout: fixed; width: 490px;\"><tbody>\n");
    sb.append("<tr style=\"height:20px;\"><td><LABEL FOR=\"urlName\">").append(sSelectLocalFile).append("</LABEL></td></tr><tr style=\"height:40px;\"><td>\n");

    String fileUploadUrl;
    // The upload target is chosen as in renderAddFileOrImage: the proxy resource URL when
    // _page_url is present, the MOFileUpload service URL otherwise.
    if (isProxied(request)) {
      MafletResourceUrl mou = getResourceUrlBuilder().createUrl("/MOFileUploadProxy");
      appendMediaObjectParams(mou, request, mVtMo.getOWClient(), null);
      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.RUNTIME, "Media Object upload is using proxy.  Url is " + mou, null, null, null);
      }
      fileUploadUrl = mou.toString();
    } else {
      msu = request.createServiceUrl("MOFileUpload");  
      appendStackIDInfo(request, msu, ((OWVirtual)mVtMo.getOWClient()).getStackId());
      fileUploadUrl  = msu.toString();
    }

    // The same hidden fields as the add-file upload form: redirect loop URL, queue path, unique
    // "FILE" name, RID, stack id and DATA_TYPE 1.
    sb.append("\t\t<input type=hidden name=redirectTo value=\"");
    sb.append(((OWVirtual)mVtMo.getOWClient()).getLoopURL(request));
    sb.append("\">\n");
    sb.append("\t\t<input type=hidden name=path value=\"");
    sb.append(sQueuePath);
    sb.append("\">\n");
    sb.append("\t\t<input type=hidden name=uniquename value=\"");
    sb.append(MOInfo.generateUniqueFileName("FILE", "")); 
    sb.append("\">\n");
    sb.append("\t\t").append(OutputRenderer.renderRIDField(mLoginEnv.getRID())).append("\n");
    sb.append("\t\t<input type=hidden name=").append("stackId").append(" value=\"");
    sb.append(((OWVirtual)mVtMo.getOWClient()).getStackId()).append("\">\n");
    sb.append("\t<input type=hidden name=").append("DATA_TYPE").append(" value=\"");
    sb.append(1).append("\">\n");

    // MO_UPLOADCTRL=true marks the post as coming from the upload control. browseFile carries the
    // upload URL, since there is no form action to hold it.
    sb.append("<INPUT name=MO_UPLOADCTRL value=\"true\" type=hidden>\n");	
    sb.append("<INPUT id=browseFile name=browseFile value=\"" + fileUploadUrl + "\" type=hidden>\n");

	sb.append("<input type=file size=70 name=urlName id=urlName");
	// In accessibility mode the file input gets a button role and a tab stop.
	if(((OWVirtual)mVtMo.getOWClient()).getUserPreference().isAccessibilityMode()) {
		sb.append(" role=\"button\" tabindex=\"0\"");
	}
	sb.append(">\n");
    sb.append("</td></tr>\n");
    sb.append("<tr style=\"height:30px;\"><td>");
    // Attach File posts MOImageCmd('ADDFILE', true). The button text is fixed English, not a
    // bundle string; accessibility mode adds matching alt and title text.
    sb.append("<input type=button value=Attach&nbsp;File onclick=\"MOImageCmd('ADDFILE', true)\"");
	sb.append("class=\"button\" style=\"width:106px;height:22px\"");
	sb.append("onBlur=\"FCHandler.onExitButton(this)\" ");
	sb.append("onmouseover=\"FCHandler.onMouseOverButton(this)\" ");
    sb.append("onmouseout=\"FCHandler.onMouseOutButton(this)\" ");
    sb.append("onmousedown=\"FCHandler.onMouseDownButton(this)\" ");
    sb.append("onmouseup=\"FCHandler.onMouseUpButton(this)\" ");
	if(((OWVirtual)mVtMo.getOWClient()).getUserPreference().isAccessibilityMode()) {
		sb.append(" alt=\"").append("Attach File").append("\"");
		sb.append(" title=\"").append("Attach File").append("\"");
		sb.append(" role=\"button\" tabindex=\"0\"");
	}
	sb.append(">\n");
    sb.append("</td></tr>\n");
    sb.append("</table>");
    sb.append("</div>\n");
  }


	protected void insertPageHeader(MafletRequest request, StringBuffer buff, String title)
	{
		// Header for the viewer and file-attachment pages. It matches insertPageHeaderForAddFile
		// except that it also loads RIView.js and calls RIUTIL.uninit(), omits the
		// native-container scripts, and quotes disableRightAltKey.
		GUIEnvironment gui = GUIEnvironment.getInstance(request);
		short execMode = ((OWVirtual)mVtMo.getOWClient()).getExecutionMode();
		
		mLoginEnv = (LoginEnvironment)request.getAttribute("HTMLLoginEnvironment");
		
		String defaultNS = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
		
		if (execMode == 0)
		{
			if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) 
			{
				buff.append("<html dir=rtl>\n"); //output for RTL
			} 
			else 
			{
				buff.append("<html>\n"); //output for LTR
			}
			
			buff.append("<TITLE>");
			buff.append(title);
			buff.append("</TITLE>\n");
			
			buff.append("<body onLoad=").append(defaultNS).append("OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(defaultNS).append("')>\n");
			buff.append(gui.getStyleSheetLink()).append('\n');
			buff.append(gui.getJavaScriptLink()).append('\n');
		}
		else if(execMode == 2)
		{
			buff.append(gui.getJavaScriptLink()).append('\n');
			buff.append("<script type=\"text/javascript\">").append(defaultNS).append("jasmafRegisterOnLoad(\"");
			buff.append(defaultNS).append("OnLoadMethods()\");");
			buff.append(defaultNS).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(defaultNS).append("')\");");
			buff.append("</script>\n");
		}
		
		ResourceCanonicals.getIncludedResourceJavaScript(request, buff);
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/JSComponent.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/Form.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/MOViewer.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/JDEDTA.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/RIView.js").toString() + "\"></script>\n");
		if (mLoginEnv.getFormFactor().getPlatform() == 5) 
		{
			buff.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
			buff.append(request.createResourceUrl("/js/TouchLibrary.js").toString());
			buff.append("'></SCRIPT>");
		}
		// Here the value is wrapped in double quotes, so the page variable holds the string "true"
		// or "false".
		buff.append("<script type=\"text/javascript\">var disableRightAltKey = \"").append(OWVirtual.isRightAltKeyDisabled()).append("\";</script>\n");
		buff.append("<script type=\"text/javascript\">var PSFT_TE_NAMESPACE=");
		buff.append("'").append(((OWVirtual)mVtMo.getOWClient()).getNamespace()).append("';\n");
		buff.append("RIUTIL.uninit();\n");
		buff.append(JspDispatcher.getHotKeysPageJS(
				request,
				((OWVirtual) mVtMo.getOWClient())
						.getNamespace(),
				((OWVirtual) mVtMo.getOWClient())
						.getStackId()));
		buff.append("</script>\n");
		
		// The back-button form comes last, after the namespace and hot-key script.
		OutputRenderer.insertBackButtonForm(request, buff, (OWVirtual)mVtMo.getOWClient());
	}

	protected WebGraphicButton getToolbarItem(String action, String image, char accesskey, String altText, String toolbarName, String id)
	{
		// Only the save, cancel and delitem actions get the toolbar button style; every other
		// action gets the label-right style.
		int buttontype = WebGraphicButton.TYPE_LABEL_RIGHT;
		if(action.equals("save") || action.equals("cancel") || action.equals("delitem"))
		{
			buttontype = WebGraphicButton.TYPE_TOOLBAR;
		}
		
		// Example: image "addtxt" for an RTL user gives /img/addtxt_rtl.gif and
		// /img/addtxtmo_rtl.gif, and id "ADDTEXT" becomes the button name BUTTONADDTEXT.
		image = "/img/" + image;
		String mouseOverImage = image + "mo";
		
		if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) 
		{
			image += "_rtl";
			mouseOverImage += "_rtl";
		}
		
		WebGraphicButton tabItem = new WebGraphicButton(
				getResourceUrlBuilder().createUrl(image + ".gif").toString(), 
				getResourceUrlBuilder().createUrl(mouseOverImage + ".gif").toString(),
				null, null, altText,
				"BUTTON"+id, OutputRenderer.getToolbarNameWithAccelerator(toolbarName, accesskey), buttontype);			

		return tabItem;
	}
	
	protected void insertToolbar(StringBuffer buff, JDEMOItemInfo info)
	{
		// Builds the viewer toolbar. Each shown button adds its key code to accessKeys and its
		// command id to accIDs in the same order. Both lists are written as page arrays at the
		// end, so key i triggers command i.
		WebMenuBar menubar = new WebMenuBar();
		
		String savetitle = "";
		String addtxttitle = "";
		String addimgtitle = "";
		String addurltitle = "";
		String addole = "";
		String printole = "";
		String delete = "";
		String tmpl = "";
		String characterize = "";
		String cancel = "";

		Vector accessKeys = new Vector();
		Vector accIDs = new Vector();
		
		boolean isMobile;
		isMobile = (mLoginEnv.getFormFactor().getPlatform() == 4);
		
		cancel = Util.getBundleString(mBundle, "JH_CANCEL", "Cancel");
		// Media objects opened from EBMO show Back instead of Save and get no Cancel button.
		if(mModel.isFromEBMO()) {
			savetitle = Util.getBundleString(mBundle, "JH_BACK", "Back");
		} else {
			savetitle = Util.getBundleString(mBundle, "JH_SAVEEXIT", "Save");
		}
		addtxttitle = Util.getBundleString(mBundle, "JH_TEXT", "Text");
		addimgtitle = Util.getBundleString(mBundle, "JH_FILE", "File");
		addurltitle = Util.getBundleString(mBundle, "JH_URL", "URL");
		addole = Util.getBundleString(mBundle, "HTML_OLE", "OLE");
		printole = Util.getBundleString(mBundle, "HTML_PRINTOLE", "Print OLE");
		delete = Util.getBundleString(mBundle, "JH_DELETE", "Delete");
		characterize = Util.getBundleString(mBundle, "JH_CHARACTERIZE", "Characterize");
		tmpl = Util.getBundleString(mBundle, "JH_TEMPLATES", "Templates");

		// The test reduces to canView() plus at least one of add, update or delete. Without any of
		// those the else branch shows only Cancel.
		if(mModel.canView() && (!mModel.canView() || (mModel.canAdd() || mModel.canUpdate() || mModel.canDelete()))) {
			String imageName;
			
			char acceleratorChar;
			int keyCode;
			// Save shows when the control is editable or opened from EBMO, and never for the
			// upload control. Its key is 'v' (118), written as 86 after the upper-case step below,
			// or 'B' (66) from EBMO.
			if((!mVtMo.isReadOnly() || mModel.isFromEBMO()) && !mModel.isMOUploadCtrl()) {
				keyCode = 'v';
				if (mModel.isFromEBMO())
					keyCode = 'B';
				accessKeys.add((new Integer(keyCode)));
				accIDs.add("SAVEEXIT");
				if (isMobile)
					imageName = "hcCE1";
				else
					imageName = "hc1";
				
				if (!mModel.isFromEBMO()) {
					acceleratorChar = (char)keyCode;
					WebGraphicButton tabItem = getToolbarItem("save", imageName, acceleratorChar, 
							savetitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "V)", savetitle, "SAVEEXIT");
					StringBuffer link = new StringBuffer("MOCmd('SAVEEXIT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				else
				{
					acceleratorChar = (char)keyCode;
					WebGraphicButton tabItem = getToolbarItem("save", imageName, acceleratorChar, 
							savetitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "B)", savetitle, "SAVEEXIT");
					StringBuffer link = new StringBuffer("MOCmd('SAVEEXIT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
			}
			
			// Delete needs an editable control, delete permission or a new current item, and no
			// upload control.
			if(!mVtMo.isReadOnly() && (mModel.canDelete() || mModel.isCurrentItemNew()) && !mModel.isMOUploadCtrl()) {
				accessKeys.add(new Integer('D'));
				accIDs.add("DELETE");
				if (isMobile)
					imageName = "hcCE952";
				else
					imageName = "hc952";
				acceleratorChar = 'D';
				keyCode = 'D';
				WebGraphicButton tabItem = getToolbarItem("delitem", imageName, acceleratorChar, 
						delete + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "D)", delete, "DELETE");
				StringBuffer link = new StringBuffer("MOCmd('DELETE')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}

			// Cancel is added for every caller except EBMO, and its key code is 'L' (76).
			if(!mModel.isFromEBMO()) {
				accessKeys.add(new Integer('L'));
				accIDs.add("CANCEL");
				if (isMobile)
					imageName = "hcCE2";
				else
					imageName = "hc2";
				acceleratorChar = 'l';
				keyCode = 'L';
				WebGraphicButton tabItem = getToolbarItem("cancel", imageName, acceleratorChar, 
						cancel + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel, "CANCEL");
				StringBuffer link = new StringBuffer("MOCmd('CANCEL')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}
			
			if(!mVtMo.isReadOnly()) {
				
				// Add Text needs text allowed, add permission, no upload control, and either
				// ActiveX support as ApplicationStackObject reports it or the isActiveX flag off.
				if(mModel.isTextAllowed() && mModel.canAdd() && !mModel.isMOUploadCtrl() && (ApplicationStackObject.isActiveXSupported(mLoginEnv) ||
							!mLoginEnv.isActiveX())) {
					accessKeys.add(new Integer('X'));
					accIDs.add("ADDTEXT");
					if (isMobile)
						imageName = "addtxtCE";
					else
						imageName = "addtxt";
					acceleratorChar = 'x';
					keyCode = 'X';
					WebGraphicButton tabItem = getToolbarItem("addtxt", imageName, acceleratorChar, 
							addtxttitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "X)", addtxttitle, "ADDTEXT");
					StringBuffer link = new StringBuffer("MOCmd('ADDTEXT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				// Add Image needs image items allowed on the model, add permission and no upload
				// control.
				if(mModel.isImageAllowed() && mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('I'));
					accIDs.add("ADDIMAGE");
					if (isMobile)
						imageName = "addimgCE";
					else
						imageName = "addimg";
					acceleratorChar = 'i';
					keyCode = 'I';
					WebGraphicButton tabItem = getToolbarItem("addimg", imageName, acceleratorChar, 
							addimgtitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "I)", addimgtitle, "ADDIMAGE");
					StringBuffer link = new StringBuffer("MOCmd('ADDIMAGE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}

				// Add URL needs only add permission and no upload control.
				if(mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('U'));
					accIDs.add("ADDURL");
					
					if (isMobile)
						imageName = "addurlCE";
					else
						imageName = "addurl";
					acceleratorChar = 'U';
					keyCode = 'U';
					WebGraphicButton tabItem = getToolbarItem("addurl", imageName, acceleratorChar, 
							addurltitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "U)", addurltitle, "ADDURL");
					StringBuffer link = new StringBuffer("MOCmd('ADDURL')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				// Add OLE needs OLE support on the login environment, OLE allowed on the model,
				// the AllowNewOle property read at construction, add permission and no upload
				// control.
				if(ApplicationStackObject.isOLESupported(mLoginEnv) && mModel.isOLEAllowed() && mAllowNewOle &&
						mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('O'));
					accIDs.add("ADDOLE");
					imageName = "addole";
					acceleratorChar = 'O';
					keyCode = 'O';
					WebGraphicButton tabItem = getToolbarItem("addole", imageName, acceleratorChar, 
							addole + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "O)", addole, "ADDOLE");
					StringBuffer link = new StringBuffer("MOCmd('ADDOLE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				// Templates: an existing item the user may update when items exist, any new item,
				// or an empty object where text may be added.
				if((!mModel.isCurrentItemNew() && mModel.canUpdate() && mModel.getItemCount()>0) || mModel.isCurrentItemNew() ||
						(mModel.canAdd() && mModel.isTextAllowed() && mModel.getItemCount() == 0) ) {

					if (!mModel.isMOUploadCtrl()) {
						accessKeys.add(new Integer('M'));
						accIDs.add("TEMPLATE");
						if (isMobile)
							imageName = "tmplCE";
						else
							imageName = "tmpl";
						acceleratorChar = 'm';
						keyCode = 'M';
						WebGraphicButton tabItem = getToolbarItem("tmpl", imageName, acceleratorChar, 
								tmpl + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "M)", tmpl, "TEMPLATE");
						StringBuffer link = new StringBuffer("MOCmd('TEMPLATE')");
						tabItem.setAdditionalClick(link);
						menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
					}
				}
				
				// Characterize is shown unless the model disables it, and never with the upload
				// control.
				if(!mModel.isCharacterizationDisabled() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('Z'));
					accIDs.add("CHARACTERIZE");
					if (isMobile)
						imageName = "charCE";
					else
						imageName = "char";
					acceleratorChar = 'z';
					keyCode = 'Z';
					WebGraphicButton tabItem = getToolbarItem("chrz", imageName, acceleratorChar, 
							characterize + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "Z)", characterize, "CHARACTERIZE");
					StringBuffer link = new StringBuffer("MOCmd('CHARACTERIZE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
			}

			// Print OLE is offered for a current OLE item (type 2) whenever OLE is supported, even
			// on a read-only control. It also writes strPrintWarn from HTML_OLENOPRINT for the
			// page script.
			if(ApplicationStackObject.isOLESupported(mLoginEnv) && info != null && info.getMOType() == 2) {
				buff.append("<script type=\"text/javascript\">\n");
				buff.append("var strPrintWarn = \"");
				buff.append(Util.getBundleString(mBundle, "HTML_OLENOPRINT", ""));
				buff.append("\";\n");
				buff.append("</script>\n");
				
				accessKeys.add(new Integer('P'));
				accIDs.add("PRINTOLE");
				imageName = "print";
				acceleratorChar = 'P';
				keyCode = 'P';
				WebGraphicButton tabItem = getToolbarItem("print", imageName, acceleratorChar, 
						printole + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "P)", printole, "PRINTOLE");
				StringBuffer link = new StringBuffer("MOCmd('PRINTOLE')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			} 
			
			// Spell check applies to text items (type 0) on editable controls when the isActiveX
			// flag is off. It adds no accessKeys or accIDs entry, so the two arrays stay aligned
			// without it.
			if(!mLoginEnv.isActiveX() && !mModel.isMOUploadCtrl() && info != null && info.getMOType() == 0 && !mVtMo.isReadOnly()) {
				WebGraphicButton tabItem = getToolbarItem("spellcheck", "spellcheck", 
						'P', "SpellCheck (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "P)", "SpellCheck", 
						"SPELLCHECK");
				StringBuffer link = new StringBuffer("MOCmd('SPELLCHECK')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}
		} else {
			// Viewers without any write permission get only Cancel, with the same image and key as
			// above.
			accessKeys.add(new Integer('L'));
			accIDs.add("CANCEL");
			String imageName;			
			if (isMobile)
				imageName = "hcCE2";
			else
				imageName = "hc2";
			char acceleratorChar = 'l';
			int keyCode = 'L';
			WebGraphicButton tabItem = getToolbarItem("cancel", imageName, acceleratorChar, 
					cancel + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel, "CANCEL");
			StringBuffer link = new StringBuffer("MOCmd('CANCEL')");
			tabItem.setAdditionalClick(link);
			menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
		}
		
		// The buttons are rendered first, then the script arrays.
		buff.append(menubar.toStringBuffer(mLoginEnv));
				
		buff.append("<script type=\"text/javascript\">\n");
		buff.append("var accKeys = new Array(");
		// Codes 97-122 (a-z) are shifted down by 32 to their upper-case values, and each code is
		// written quoted. Example: keys [118, 68, 76] become '86','68','76'.
		for(int i=0;i<accessKeys.size();i++) {
			if(i!=0) buff.append(",");
			int accessKey = ((Integer)accessKeys.elementAt(i)).intValue();
			// lower-case letters are written as upper-case key codes
			if(accessKey>=97 && accessKey<=122) {
				accessKey -= 32;
			}
			
			buff.append("'").append(accessKey).append("'");
		}
		buff.append(");\n");
		buff.append("var accIDs = new Array(");
		for(int i=0;i<accIDs.size();i++) {
			if(i!=0) buff.append(",");
			buff.append("'");
			buff.append(accIDs.elementAt(i).toString());
			buff.append("'");
		}
		buff.append(");\n");
		buff.append("</script>\n");
	}

	
	/**
	 * A request counts as proxied whenever it carries a _page_url parameter, whatever its value.
	 */
	public static boolean isProxied(MafletRequest req){
		if(req.getParameter("_page_url") == null){
			return false;
		}
		return true;
	}
	
	private static boolean hasTargetForProxy(){
		// True when OWWEB ProxyTargetServer is configured.
		String cacheTarget = JdeProperty.getProperty("OWWEB", "ProxyTargetServer", "");
		
		if("".equals(cacheTarget)){
			return false;
		}
		return true;
	}
	
	public static void appendProxyTargetParameters(MafletBaseUrl baseUrl, OWClient client){
		// Builds "server&port&protocol", encrypts it with SimpleRijndael.jdeEncrypt and sets it as
		// the com.brivoza.jas.Info parameter.
		String originalClientServer = client.getServerNameAndPort();
		String proxyTargetServer = JdeProperty.getProperty("OWWEB", "ProxyTargetServer", "");
		int proxyTargetPort = JdeProperty.getProperty("OWWEB", "ProxyTargetPort", 0);
		String proxyTargetProtocol = JdeProperty.getProperty("OWWEB", "ProxyTargetProtocol", "http");
		
		// without a configured target, use the part of the client's server name before the last '_'
		if (!hasTargetForProxy()){
			// Example: client server "apphost_8080" gives "apphost". A name with no "_" makes
			// substring(0, -1) throw StringIndexOutOfBoundsException, which is caught and leaves
			// the configured value in place.
			try {
				proxyTargetServer = originalClientServer.substring(0, originalClientServer.lastIndexOf("_"));
			} catch (IndexOutOfBoundsException e) {
				// server name without '_': keep the configured value
			}
		}

		StringBuffer targetHost = new StringBuffer(proxyTargetServer);
		
		// Port 0 means not configured, so the text after the last "_" is parsed, e.g. 8080 from
		// "apphost_8080". Without "_" the whole name is parsed, the NumberFormatException is
		// caught, and the port stays 0.
		if(0 == proxyTargetPort){
			try {
				proxyTargetPort = Integer.parseInt(originalClientServer.substring(originalClientServer.lastIndexOf("_")+1));
			} catch (NumberFormatException e) {
				// port could not be read; keep 0
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}

		// Example value before encryption: "apphost&8080&http".
		targetHost.append("&");
		targetHost.append(proxyTargetPort);
		targetHost.append("&");
		targetHost.append(proxyTargetProtocol);
		baseUrl.setParameter("com.brivoza.jas.Info", SimpleRijndael.jdeEncrypt("ENCRYPTION_KEY_PLACEHOLDER", targetHost.toString()));
	}
	
	public static void appendSessionInfo(MafletRequest req, MafletBaseUrl baseUrl)  {
		// Reads the JSESSIONID cookie value, encrypts it, URL-encodes the result and sets it as
		// moID. The cookie must exist, since getValue is called on the lookup result directly.
		String sessionId = CookieUtility.getCookie(req, "JSESSIONID").getValue();
		baseUrl.setParameter("moID", java.net.URLEncoder.encode(SimpleRijndael.jdeEncrypt("ENCRYPTION_KEY_PLACEHOLDER", sessionId)));
	}
	
	public static void appendStackIDInfo(MafletRequest req, MafletBaseUrl baseUrl, String stackId)  {
		baseUrl.setParameter("stackId", stackId);
	}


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
        // szWaitMsg is set as a page global before the form opens.
        szBuffer.append("<script type=\"text/javascript\">var szWaitMsg = \"").append(szWaitMsg)
                .append("\"</script>\n");
        // MOOption posts to the loop URL and stays open until insertPageBottom closes it.
        szBuffer.append("<form name=MOOption action=\"");
        OWVirtual owClient = (OWVirtual) mVtMo.getOWClient();
        MafletUrl url = owClient.getLoopURL(request);
        szBuffer.append(url.toString());
        szBuffer.append("\"");
        if (mLoginEnv.getFormFactor().getPlatform() == 5) {
            szBuffer.append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }
        szBuffer.append(" method=post>\n");
        // The current ActiveX and OLE capability goes back under the names renderHTML4 checks, so
        // a posted "false" turns the capability off on the next request.
        szBuffer.append("<input type=hidden name=activeXSupported value=")
                .append(mLoginEnv.isActiveXSupported()).append(">");
        szBuffer.append("<input type=hidden name=OLESupported value=")
                .append(mLoginEnv.isOLESupported()).append(">");
        // moItemType is written only when there is a current item.
        JDEMOItemInfo itemInfo = mModel.getCurrentItemInfo();
        if (itemInfo != null) {
            szBuffer.append("<input type=hidden name=moItemType value=")
                    .append(itemInfo.getMOType()).append(">\n");
        }
        szBuffer.append("<input type=hidden name=cmdMO>\n");
        // ActivateIndex is added only when the upload control is on.
        if (mModel.isMOUploadCtrl()) {
            szBuffer.append("<input type=hidden name=ActivateIndex>\n");
        }
        szBuffer.append(OutputRenderer.renderHTMLPageIDField(request, owClient));
        szBuffer.append(OutputRenderer.renderStackIDField(owClient));
        szBuffer.append(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
        owClient.appendParams(new MafletUrlParameterAdapter(szBuffer), request);
        szBuffer.append("\n");

        // Same WSRP-consumer cleanup as the add-file form, here for MOOption.
        if ((request.getSession().getAttribute("isIBM_WSRPConsumer") != null)) {
            szBuffer.append("<script type=\"text/javascript\">");
            szBuffer.append("removeDuplicationFromAction('MOOption');");
            szBuffer.append("</script>");
        }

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
     * Inserts the header at the top of the required pages for browsing media objects.
     * 
     * @param request the client request.
     * @param szBuffer A StringBuffer into which to render the output.
     * @param szTitle The title for the form.
     * @param szWaitMsg The wait message.
     */
    protected void insertFormHeaderForMOBrowse(MafletRequest request, StringBuffer szBuffer,
            String szTitle, String szWaitMsg) {
        // Same as insertFormHeader except that the form has no action: the loop URL goes into the
        // hidden formHeader field, a defaultImg field is added, and no WSRP duplicate-removal
        // script is written.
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
        // The table and div are closed only for the viewer. renderViewer opens e1formDiv and
        // e1WCTable, while renderFileAttachmentsTable, used when the upload control is on, opens
        // neither.
        if (!mModel.isMOUploadCtrl()) {
            szBuffer.append("</table>\n");
            szBuffer.append("</div>");
        }

        OWVirtual owClient = (OWVirtual) mVtMo.getOWClient();
        // The client's script messages are placed inside the form, before it closes.
        szBuffer.append(owClient.scriptMessages());

        szBuffer.append("</form>\n");
        renderOnLoadMethod(szBuffer);

        szBuffer.append("<noscript>").append(mBundle.getString("NOSCRIPT_ACCESSIBILITY"))
                .append("</noscript>");

        short mode = owClient.getExecutionMode();

        if (mode == 0) {
            szBuffer.append("</body>\n");
            szBuffer.append("</html>\n");
        }
    }

    
    private void renderOnLoadMethod(StringBuffer sb)
    {
        // Example with namespace "ns1": function ns1OnLoadMethods() { window_onresize(); }. The
        // page must define window_onresize; the item and preview renderers do.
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
        // One table row per item in the navigation bar. The current item is drawn raised in a
        // white cell and is not wrapped in a link.
        JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

        szBuffer.append("\t\t\t<tr>\n");

        /*
         * Output the opening tag for the icon cell. A newly added OLE item gets the
         * ActiveOLEItem id.
         */
        if (i == mModel.getCurrentItem()) {
            // While a new OLE item is being added, its cell gets the id ActiveOLEItem instead of
            // the ActiveItem class.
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
        boolean newWindow = JdeProperty.getProperty("OWWEB", "OpenMoURLInNewWindow", false);
        String itemName = itemInfo.getName();
        if (newWindow && itemInfo.getMOType() == 5) {
            if (!(itemName.regionMatches(true, 0, "https", 0, 5)
                    || itemName.regionMatches(true, 0, "http", 0, 4))) {
                itemName = "http://" + itemName;
            }
            szBuffer.append(" onclick=\"MOCmd('ACTIVATE").append(i).append("');openURL('")
                    .append(encodeJsString(itemName)).append("')\"");
        } else {
            szBuffer.append(" onclick=\"MOCmd('ACTIVATE").append(i).append("')\"");
        }
        szBuffer.append(" src=\"");
        String szResourceName = "/img/";
        // Alt text uses the user's message bundle from the login environment, not mBundle.
        ResourceBundle bundle = mLoginEnv.getNetManager().getUserPreference()
                .getMessageResourceBundle();
        String altTextDesc = null;
        // Type 0 is text, 1 image, 5 URL, 3 shortcut and 2 OLE object. URL items add ": " and the
        // name to the alt text, e.g. an item named docs gets /img/url.gif and alt "URL : docs".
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
            // The current item's name is wrapped in rename spans when the user may update it or it
            // is new; clicking the text calls renameItem.
            szBuffer.append("<span id=ActiveItemParent><span id=ActiveItemText onClick=renameItem(this)>");
        }

        szBuffer.append(encodeHtml(itemInfo.getName()));

        if (i == mModel.getCurrentItem() && (mModel.canUpdate() || mModel.isCurrentItemNew()))
            szBuffer.append("</span></span>");

        // Only non-current items opened the link, so only they close it.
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
        // The whole table is built in one try block. Any exception is logged as severe, and the
        // markup appended up to that point stays in the buffer.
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
            // The table is 490 px wide when the delete column shows (delete permission and the
            // control's delete option) and 340 px without it.
            if (mModel.canDelete() && mModel.isMOCtrlDelete()) {
                szBuffer.append("width: 490px;\"");
            } else {
                szBuffer.append("width: 340px;\"");
            }
            // In accessibility mode the table gets a summary and the header cells get scope
            // attributes.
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
            // Only URL-type items (type 5) are listed, and the row class follows the item index
            // rather than the count of rows shown. Example: items 0 text, 1 URL, 2 URL give
            // gridrowOdd then gridrowEven.
            for (int i = 0; i < mModel.getItemCount(); i++) {
                JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

                if (itemInfo.getMOType() != 5) {
                    continue;
                }
                szBuffer.append("<tr ");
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
                // The download URL comes from MediaObjectEngine, from the item's name and file
                // name. It becomes a link only when the control allows downloads.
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
                // The item's update date is formatted with the user's preferences and the client's
                // century cutoff. formatDate(0) followed by getDisplayValue gives the text shown.
                SqlDate createDate = itemInfo.getUpdateDate();
                UserPreference userPref = owClient.getNetManager().getUserPreference();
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
                    // The delete cell depends only on isMOCtrlDelete. Its icon calls
                    // MOCmd('DELETE', i, 'true') with the item index and swaps to hc_Deletemo.gif
                    // on hover, using fixed /jde/img paths.
                    szBuffer.append("<td class=\"JSGridCell\" align=\"center\" style=\"width: 100px;height:30px;font-weight: normal;\">");
                    if (i != mModel.getCurrentItem()) {
                        szBuffer.append("<a tabindex=-1>\n");
                    }
                    szBuffer.append("<IMG border=0 style=\"cursor: pointer;\" ID=\"moItem")
                            .append(encodeHtml(itemInfo.getName())).append("\"");
                    szBuffer.append("onclick=\"MOCmd('DELETE',").append(i).append(",'true');\"");
                    szBuffer.append(" src=\"");

                    szBuffer.append("/jde/img/hc_Delete.gif\"");
                    szBuffer.append(" onmouseout=\"this.src='/jde/img/hc_Delete.gif'\" onmouseover=\"this.src='/jde/img/hc_Deletemo.gif'\"");
                    // Every row that reaches here is a URL item, so itemName holds this row's name
                    // for the "Delete <name>" tooltip.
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
            sE1Logger.severe(JdeLogComponent.RUNTIME, "VTMediaObjectRenderAdaptee.insertFileAttachmentsTable() : Exception ", null, null, e);
            
        }
    }


    /**
     * Inserts a navigation section into the buffer.
     * 
     * @param szBuffer A StringBuffer into which to render the output.
     */
    protected void insertNavigationPanel(StringBuffer szBuffer) {

        // The outer table has id NavBar. The item renderers' resize scripts subtract its
        // offsetWidth from the window width to size the item area.
        szBuffer.append("<td valign=top style=\"height:100%;width:120px\">\n");
        szBuffer.append("\t<table valign=top id=NavBar style=\"BACKGROUND-COLOR:#ffffff\"")
                .append("border=0 cellpadding=0 cellspacing=0 summary=\"\" height=100% width=120>\n");
        szBuffer.append("\t\t<tr>\n");
        szBuffer.append("\t\t<td valign=top align=middle>\n");
        szBuffer.append("\t\t\t<table id=NavBarInner border=0 cellpadding=2 cellspacing=2 summary=\"\">\n");
        // Every item gets an icon, in model order; addItemIcon marks the current one.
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
     * Escapes the five HTML-special characters for use in attribute values and text. For example,
     * a"b<c becomes a&quot;b&lt;c. A null input returns null, and StringBuffer.append then writes
     * the text "null".
     */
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

    private void insertOLEforNonIE(MafletRequest request, StringBuffer sb, JDEMOItemInfo itemInfo) {
        // Shows an OLE item when the browser has no OLE support. The stored file is fetched unless
        // a new OLE object is being added, a moqueue resource URL with media-object parameters is
        // built, and one of three notices is written.
        String szURL = mModel.getMOInfo().getMOObject(itemInfo.getID()).getLink();
        String orignalURL=szURL;
        boolean isSuccess = true;
        // Fetch the stored OLE object unless it is newly added
        if (!mModel.isAddNewOLE()) {
            isSuccess = MediaObjectEngine.fetchOLEObject(mVtMo, mModel, itemInfo.getID(), szURL);
        }
        boolean jpdkApp = request.getSession().getContainerId().equals(ContainerId.Jpdk);
        String baseURL = MOInfo.fixMOQueueName(jpdkApp);
        String szFilename = MOInfo.fixPathURL(szURL);
        MafletResourceUrl url = getResourceUrlBuilder().createUrl(baseURL + szFilename);
        // The unmodified link goes into the File parameter.
        appendMediaObjectParams(url, request, mVtMo.getOWClient(), orignalURL);

        // Indent the content
        sb.append("<div style=margin-left:20px;margin-right:20px>");

        // Order of checks: no link gives not supported, a failed fetch gives not found, an STG
        // file other than doc/xls gives not supported, and anything else gets a download link.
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

/**
 * Builds the HTML markup for media objects in the web view: the "not found",
 * "download" and "not supported" notices, the inline image and frame output
 * for a media object item, and the shortcut item markup.
 */
    
    private void renderMONotFound(StringBuffer sbuff)
    {

        // The error image comes from the shared-images folder of the GUIEnvironment stored on the
        // login environment under COM_BRIVOZA_GUI_ENV, so that attribute must be present.
        String fullyQualifiedURL = getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)
        		    		mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "error.gif").toString();

        //render header
        sbuff.append("<div>");
        sbuff.append("<img src=");
        sbuff.append(fullyQualifiedURL);
        sbuff.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_ERROR", "Error")).append("\" align=absmiddle>&nbsp;");
        sbuff.append("<strong>");
        sbuff.append(Util.getBundleString(mBundle, "JH_MISSINGMO_TITLE", "Medio Object Not Found"));
        sbuff.append("</strong></div>");
        sbuff.append("<div  class=InYourFaceError style=padding:10px>");
        sbuff.append(Util.getBundleString(mBundle, "JH_MISSINGMO_ADMIN_DELETE",
        		"The media object that you selected is not found on the server. This could be due to the below reasons." +
        		"<BR> 1. Network Issues. <BR> 2. This file is deleted permanently." +
        		"<BR>Please contact your Administrator and confirm this before you delete this file reference from the User Interface."));
        sbuff.append("</div>");
    }


    private void renderMODownload(StringBuffer buffer, String moUrl, boolean logoff)
    {

        String fullyQualifiedURL = getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)
	                mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "warning.gif").toString();

        //render header
        buffer.append("<div>");
        buffer.append("<img src=");
        buffer.append(fullyQualifiedURL);
        buffer.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_WARNING", "Warning")).append("\" align=absmiddle>&nbsp;");
        buffer.append("<strong>").append(Util.getBundleString(mBundle, "JH_DOWNLOADMO_TITLE", "Download Media Object"));
        buffer.append("</strong></div>");
        buffer.append("<div class=InYourFaceWarning style=padding:10px>");
        buffer.append(Util.getBundleString(mBundle, "JH_DOWNLOADMO1",
        		"This media object is not viewable on your browser. Please download the media object file " +
        		"to your local machine and open it with an appropriate application."));
        // The URL is HTML-escaped for the href. The type attribute marks it as a binary download.
        buffer.append("<br><br><a type='application/octet-stream' href=\"").append(encodeHtml(moUrl)).append("\">");
        // The hint about holding Control is used only when the user agent matches the browser
        // string tested here and logoff is true. Text-item callers pass false and get the plain
        // download text.
        if (mLoginEnv.getFormFactor().getUserAgent().indexOf("Safari") > -1 && logoff)
        	buffer.append(Util.getBundleString(mBundle, "JH_DOWNLOADMO3", "Hold down the Control key, and click here to save this media object"));
        else
        	buffer.append(Util.getBundleString(mBundle, "JH_DOWNLOADMO2", "Click here to download this media object"));
        buffer.append("</a>");
        buffer.append("</div>");
    }

    private void renderMONotSupported(StringBuffer sbuff)
    {
        // Same layout as the not-found notice, with the unsupported-type title and message.
        String fullyQualifiedURL = getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)
        		mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "error.gif").toString();

        //render header
        sbuff.append("<div>");
        sbuff.append("<img src=");
        sbuff.append(fullyQualifiedURL.toString());
        sbuff.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_ERROR", "Error")).append("\" align=absmiddle>&nbsp;");
        sbuff.append("<strong>");
        sbuff.append(Util.getBundleString(mBundle, "JH_UNSUPPORTEDMO_TITLE", "Unsupported Media Object Type"));
        sbuff.append("</strong></div>");
        sbuff.append("<div  class=InYourFaceError style=padding:10px>");
        sbuff.append(Util.getBundleString(mBundle, "JH_UNSUPPORTEDMO",
        		"The media object that you selected is not supported by your browser."));
        sbuff.append("</div>");

    }
    

	protected void insertImageOrURLItem(MafletRequest portletReq,
			StringBuffer buffer, JDEMOItemInfo itemInfo,
			boolean readOnlyMO)

    {
		// Renders an image or URL item in the viewer, with three outcomes: an inline image, a
		// frame (or new-window message), or a download notice.
		String relativeImagePath = mModel.getImagePath(itemInfo);
		String absImagePath = relativeImagePath;
		String namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
		int heightoffset = SIZE_HTMLHEADER;
		boolean webLinkImage = false;
		boolean bHtml = false;
		// An invalid extension shows a client error and returns before anything is appended, so
		// the caller closes the cell around nothing.
		if (MOUtil.isInvalidMOExtensions(absImagePath))
		{
			String msg = "Invalid extension for media object file: " + absImagePath;
			sE1Logger.debug(JdeLogComponent.RUNTIME, msg, null, null, null);

			OWVirtual client = (OWVirtual)mVtMo.getOWClient();
			client.showError("Media Object",
					Util.getBundleString(client.getBundle(),
					"HTML_INVALIDEXTENSION","Invalid file extension. Please contact your administrator."));
			return;
		}
		if ((relativeImagePath.length() > 3) &&
				(("www".equalsIgnoreCase(relativeImagePath.substring(0, 3))) ||
				("http".equalsIgnoreCase(relativeImagePath.substring(0, 4)))))
		{
			if ("www".equalsIgnoreCase(relativeImagePath.substring(0, 3)))
			{
				absImagePath = "http://" + relativeImagePath;
			}
			webLinkImage = true;

			// web links are only marked as fetched; nothing is fetched from the server
			mModel.setItemAsFetched(itemInfo.getID());
		}
		else if (!mModel.isItemFetched(itemInfo.getID()))
		{               		
			// Queue files are fetched to the web server once; the model's fetched flag skips the
			// fetch on later renders.
			MediaObjectEngine.fetchImageFile(
					mVtMo,
					mModel,
					relativeImagePath,
					itemInfo);
		}

		if (webLinkImage == false)
		{

			// Queue files are served through a moqueue resource URL, and the unmodified image path
			// goes into its File parameter.
			boolean isJpdk = portletReq.getSession().getContainerId().equals( ContainerId.Jpdk );

			// Create a Url to access the media object from the media object queue by
			// creating a maflet resource url.
			MafletResourceUrl mediaObjUrl = portletReq
					.createResourceUrl(MOInfo.fixMOQueueName(isJpdk) + MOInfo.fixPathURL(relativeImagePath));

			appendMediaObjectParams(mediaObjUrl, portletReq, mVtMo.getOWClient(), absImagePath);
			
			absImagePath = mediaObjUrl.toString();

		}

		// The image test runs on the final URL string. Only queue files that are not images are
		// tested for HTML.
		boolean imgFileType = isImageFile(absImagePath);
		boolean mediaObjAvailable = mModel.isItemFetched(itemInfo.getID());
		// only items that are not web links are checked for HTML
		if (imgFileType == false && webLinkImage == false)
		{                  
				bHtml = isHtmlFile(absImagePath);
		}
		if (imgFileType)
		{
			if (mediaObjAvailable)
			{
				// Portal mode (1) subtracts the larger header offset in the resize script.
				if(((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
					heightoffset = SIZE_PORTALHEADER;                       
				buffer.append("\t\t<td align=center  valign='top'>\n");
				buffer.append("\t\t<img src=\"");
				buffer.append(encodeHtml(absImagePath));
				buffer.append("\"");
				buffer.append(" ID=\"");
				buffer.append("image_");
				buffer.append(encodeHtml(itemInfo.getName()));
				buffer.append("\"");
				buffer.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_IMAGE", "Image")).append("\"");

				buffer.append(">\n");
				// The resize script sizes the MOItem table only when adfpp_handleLocationChange
				// exists and AdfPortletContextualEvent does not; it then repositions the form div
				// after one second. Otherwise it repositions at once. Example in that branch with
				// a 1000x700 window, offset 80 and a 120-pixel NavBar: width 870, height 620,
				// MOItem 865x615.
				buffer.append("\t\t<script type=\"text/javascript\">\n");
				buffer.append("\t\tfunction window_onresize()\n");
				buffer.append("\t\t{\n");

				buffer.append("\t\t\t\tif ((window.adfpp_handleLocationChange) &&\n");
				buffer.append("\t\t\t\t(!window.AdfPortletContextualEvent))\n");
				buffer.append("\t\t\t{\n");
				buffer.append("\t\t\t\tvar width = getWindowWidth() - 10;\n");
				buffer.append("\t\t\t\tvar height = getWindowHeight()-");
				buffer.append(heightoffset);
				buffer.append(";\n");
				buffer.append("\t\t\t\tvar navBar1 = document.all[\"NavBar\"];\n");
				buffer.append("\t\t\t\twidth = width - navBar1.offsetWidth;\n");
				buffer.append("\t\t\t\tvar moItm = document.getElementById('MOItem');\n");
				buffer.append("\t\t\t\tmoItm.height=height-5;\n");
				buffer.append("\t\t\t\tmoItm.width=width-5;\n");
				buffer.append("\t\t\t\tvar ocStr;\n");
				buffer.append("\t\t\t\tocStr = \"JSCompMgr.positionE1FormDiv('");
				buffer.append(namespace);
				buffer.append("')\";\n");
				buffer.append("\t\t\t\tsetTimeout(ocStr,1000);");
				buffer.append("\n\t\t\t}\n\t\t\telse\n");
				buffer.append("\t\t\t\tJSCompMgr.positionE1FormDiv('");
				buffer.append(namespace);
				buffer.append("');\n");
				buffer.append("\t\t}\n");

				buffer.append("\t\twindow.onresize = window_onresize;\n");
				buffer.append("\t\t</script>\n");
				// A deferred call runs the resize once the document is parsed.
				buffer
						.append("\t\t<script defer>window_onresize();</script>");
			}
			else
			{
				// A missing file shows the not-found notice and closes the cell, row, MOItem table
				// and e1WCTD cell early. insertMOItemPanel still writes its own closing tags after
				// this.
				buffer.append("\t\t<td>");
				buffer.append("<div style=margin-left:20px;margin-right:20px>");
				renderMONotFound(buffer);
				buffer.append("</div>");
				buffer.append("\t\t</td>\n");
				buffer.append("\t</tr>\n");
				buffer.append("\t</table>\n");
				buffer.append("</td>\n");
			}
		}
		else if (webLinkImage || readOnlyMO || bHtml)
		{                    
			// The read-only warning is added only for a queue file shown because readOnlyMO is
			// true. Web links and HTML files show without it.
			boolean addReadOnlyText = false;
			if (readOnlyMO && !webLinkImage && !bHtml)
				addReadOnlyText = true;               
			buffer.append("\t\t<td  valign='top'>");
			if (addReadOnlyText)
			{
				String fullyQualifiedURL = getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)	             
			        mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "warning.gif").toString();

				buffer.append("<div id=moItemViewDiv style='padding:10px 20px;'>");
				buffer.append("<div>");
				buffer.append("<img src=");
				buffer.append(fullyQualifiedURL);
				buffer.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_WARNING", "Warning"));
				buffer.append("\" align=absmiddle>&nbsp;");
				buffer.append("<strong>");
				buffer.append(Util.getBundleString(mBundle, "JH_READONLYMO_TITLE", "Read Only"));
				buffer.append("</strong></div>");
				buffer.append("<div  class=InYourFaceWarning style=padding:10px>");
				buffer.append(Util.getBundleString(mBundle, "JH_READONLYMO",
				"The media object displayed below is for viewing purpose only. " +
				"If you make any changes (including typing text, pasting graphics, etc.), they will not be saved."));
				buffer.append("</div>");
				buffer.append("</div>");
			}

			//content                               
			if (JdeProperty.getProperty("OWWEB", "OpenMoURLInNewWindow", false))
			{
				// With OpenMoURLInNewWindow on, the content is the IFRAME_MO_URL_NEW_WINDOW
				// message in a moItemView div instead of a frame.
				buffer.append("\t\t<div id=moItemView ");
				if (mLoginEnv.getFormFactor().getPlatform() == 4)
					buffer.append(" width=460 valign=top align=left");
				else
					buffer.append(" align=center");

				buffer.append(">");
				buffer.append(mBundle.getString("IFRAME_MO_URL_NEW_WINDOW"));
				buffer.append("</div></td>\n");   
			} 
			else
			{
				buffer.append("\t\t<iframe frameborder=1 id=moItemView title=\"")
				.append(mBundle.getString("IFRAME_MEDIA_OBJECT")).append("\"");
				if (mLoginEnv.getFormFactor().getPlatform() == 4)
					buffer.append(" width=460 valign=top align=left");
				buffer.append(" src=\"");
				buffer.append(encodeHtml(absImagePath));
				buffer
				.append("\"></iframe></td>\n");
			}

			if(((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
				heightoffset = SIZE_PORTALHEADER;

			// The resize script sizes the moItemView frame. In the portal branch it uses the
			// window size less offsets and the NavBar width. With document.all otherwise it uses
			// body scroll width minus 10 and offset height minus the header offset. Without
			// document.all it uses innerWidth and body offset height, capped at innerHeight less
			// the offset. Non-portal widths lose 135 pixels, and the read-only notice height is
			// subtracted when present.
			buffer.append("\t\t<script type=\"text/javascript\">\n");
			buffer.append("\t\tfunction window_onresize()\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\tvar frm = document.getElementById(\"moItemView\");\n");
			if (addReadOnlyText)
				buffer.append("\t\t\tvar previewDiv = document.getElementById(\"moItemViewDiv\");\n");

			buffer.append("\t\t\tvar width, height, scrollHeight, wcHeight, wcWidth, wcTableHeight, wcTableWidth;\n");
			buffer.append("\t\t\tif(document.all)\n\t\t\t{\n");

			buffer.append("\t\t\t\tif ((window.adfpp_handleLocationChange) &&\n");
			buffer.append("\t\t\t\t\t(!window.AdfPortletContextualEvent))\n");
			buffer.append("\t\t\t\t{\n");
			buffer.append("\t\t\t\t\twcWidth = getWindowWidth() - 10;\n");
			buffer.append("\t\t\t\t\twcTableWidth=wcWidth;\n");
			buffer.append("\t\t\t\t\twcHeight = getWindowHeight()-");
			buffer.append(heightoffset);
			buffer.append(";\n");
			buffer.append("\t\t\t\t\twcTableHeight=wcHeight;\n");

			buffer.append("\t\t\t\t\tvar navBar1 = document.all[\"NavBar\"];\n");
			buffer.append("\t\t\t\t\tvar wcWidth = wcWidth - navBar1.offsetWidth;\n");
			buffer.append("\t\t\t\t\tvar moItm = document.getElementById('MOItem');\n");
			buffer.append("\t\t\t\t\tmoItm.height=wcHeight-5;\n");
			buffer.append("\t\t\t\t\tmoItm.width=wcWidth-5;\n");
			buffer.append("\t\t\t\t\theight= wcHeight;\n");
			buffer.append("\t\t\t\t\twidth=wcWidth-10;\n");
			buffer.append("\t\t\t\t}\n\t\t\t\t");
			buffer.append("else \n\t\t\t\t{\n");


			buffer.append("\t\t\t\t\twidth = document.body.scrollWidth - 10;\n");
			buffer.append("\t\t\t\t\theight = document.body.offsetHeight-");
			buffer.append(heightoffset);
			buffer.append(";\n\t\t\t\t}\n");
			if (addReadOnlyText)
			{
				buffer
						.append("\t\t\t\theight = height - previewDiv.offsetHeight - 10");
				buffer.append(";\n");
			}
			buffer.append("\t\t\t\tif ((window.adfpp_handleLocationChange) &&\n");
			buffer.append("\t\t\t\t\t(!window.AdfPortletContextualEvent))\n");
			buffer.append("\t\t\t\t\tscrollHeight = height;");
			buffer.append("\n\t\t\t\telse\n");
			buffer
					.append("\t\t\t\t\tscrollHeight = document.body.scrollHeight-");
			buffer.append(heightoffset);
			buffer.append(";\n");
			if (addReadOnlyText)
			{
				buffer
						.append("\t\t\t\tscrollHeight = scrollHeight - previewDiv.offsetHeight - 10");
				buffer.append(";\n");
			}
			buffer.append("\t\t\t}\n");

			buffer.append("\t\t\telse\n\t\t\t{\n");
			buffer.append("\t\t\t\twidth = window.innerWidth;\n");
			buffer.append("\t\t\t\theight = document.body.offsetHeight-");
			buffer.append(heightoffset);
			buffer.append(";\n");
			buffer.append("\t\t\t\tscrollHeight = window.innerHeight-");
			buffer.append(heightoffset);
			buffer.append(";\n");
			buffer.append("\t\t\t}\n");

			buffer.append("\t\t\twidth = width - 135;\n");
			buffer.append("\t\t\tif((!document.all) && (height > scrollHeight))\n");
			buffer.append("\t\t\t\theight = scrollHeight;\n");
			buffer.append("\t\t\tif (document.all && window.adfpp_handleLocationChange &&\n");
			buffer.append("\t\t\t\t(!window.AdfPortletContextualEvent))\n");
			buffer.append("\t\t\t\t{\n");
			buffer.append("\t\t\t\t\tif (wcHeight > scrollHeight)\n\t\t\t\t\t\twcHeight = scrollHeight;\n");
			buffer.append("\t\t\t\t\tfrm.height=wcHeight;\n");
			buffer.append("\t\t\t\t\tfrm.width=wcWidth;\n");
			buffer.append("\t\t\t\t\tvar wcTableElem = document.getElementById('e1WCTable');\n");
			buffer.append("\t\t\t\t\twcTableElem.width=wcTableWidth;\n");
			buffer.append("\t\t\t\t\twcTableElem.height=wcTableHeight;\n");
			buffer.append("\t\t\t\t\tvar moItm = document.getElementById('MOItem');\n");
			buffer.append("\t\t\t\t\tvar wcTDElem = document.getElementById('e1WCTD');\n");
			buffer.append("\t\t\t\t\tif (wcTDElem.offsetHeight > moItm.height)\n");
			buffer.append("\t\t\t\t\t\tmoItm.height=wcTDElem.offsetHeight;\n");
			buffer.append("\t\t\t\t\tif (wcTDElem.offsetWidth > moItm.width)\n");
			buffer.append("\t\t\t\t\t\tmoItm.width=wcTDElem.offsetWidth;\n");
			buffer.append("\t\t\t\t}\n");
			buffer.append("\t\t\telse\n\t\t\t{\n");
			buffer.append("\t\t\t\tfrm.width = width;\n");
			buffer.append("\t\t\t\tfrm.height = height;\n");
			buffer.append("\t\t\t}\n");
			buffer.append("\t\t\t\tif ((window.adfpp_handleLocationChange) &&\n");
			buffer.append("\t\t\t\t(!window.AdfPortletContextualEvent))\n");
			buffer.append("\t\t\t{\n");
			buffer.append("\t\t\t\tvar ocStr;\n");
			buffer.append("\t\t\t\tocStr = \"JSCompMgr.positionE1FormDiv('");
			buffer.append(namespace);
			buffer.append("')\";\n");
			buffer.append("\t\t\t\tsetTimeout(ocStr,1000);");
			buffer.append("\n\t\t\t}\n\t\t\telse\n");
			buffer.append("\t\t\t\tJSCompMgr.positionE1FormDiv('");
			buffer.append(namespace);
			buffer.append("');\n");
			buffer.append("\t\t}\n");

			buffer.append("\t\twindow.onresize = window_onresize;\n");
			buffer.append("\t\t</script>\n");
			buffer.append(
					"\t\t<script defer>window_onresize();</script>");

		}
		else
		{
			// Anything else (a queue file that is neither an image nor HTML, with readOnlyMO
			// false) gets the download notice.
			buffer.append("\t\t\t<td style=padding:10px>");
			renderMODownload(buffer, absImagePath, true);
		}

	}


    protected void insertShortcutItem(StringBuffer buffer, JDEMOItemInfo itemInfo)
    {
        // Closes the caller's open cell and row with a spacer and writes the shortcut in its own
        // row. It ends with an open cell, which insertMOItemPanel closes. Clicking the icon posts
        // EXECSHORTCUT.
        buffer.append("\t\t<td height=20% align=center>&nbsp;\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td height=60 class=Shortcut align=center>\n");
        buffer.append("\t\t<a>\n");
        buffer.append("\t\t<IMG border=0 ");
        if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
         // The RTL branch appends the URL object, which StringBuffer turns into its toString text,
         // so both branches produce the same kind of src value.
         buffer.append("src=").append(getResourceUrlBuilder().createUrl("/img/shortcut_rtl.gif"));
         buffer.append(" onclick=\"MOCmd('EXECSHORTCUT')\"");
         buffer.append(" alt=\"");
         buffer.append(Util.getBundleString(mBundle, "SHORTCUT_ALT_DESC", "shortcut")).append("\">");
        }
        else
        {
        buffer.append("src=").append(getResourceUrlBuilder().createUrl("/img/shortcut.gif").toString());
        buffer.append(" onclick=\"MOCmd('EXECSHORTCUT')\"");
        buffer.append(" alt=\"");
        buffer.append(Util.getBundleString(mBundle, "SHORTCUT_ALT_DESC", "shortcut")).append("\">");
        }
        buffer.append("<br>");
        buffer.append(encodeHtml(itemInfo.getName()));
        buffer.append("</a>\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td align=center>&nbsp;\n");

    }

/**
 * This class provides an adapter to the  MediaObjectVirtual class
 * for rendering it's style and layout elements.
 */

    /**
    * Inserts the OLE item In Media Objects.
    */
   private void insertOLEItem( MafletRequest request,
       StringBuffer sb, JDEMOItemInfo moITEM )
   {
       // The link of the stored OLE object is used both to fetch it and to build its download URL.
       String moFile = mModel.getMOInfo().getMOObject( moITEM.getID() ).getLink();
       MafletResourceUrl url = null;
       MafletServiceUrl urlService = null;
       String JDEWeb = null;
       // WSRP sessions build the moqueue and upload URLs by hand with ;jsessionid=. The id comes
       // from the session itself or, for WSRP consumer sessions, from the JSESSIONID session
       // attribute.
       boolean isWSRP = (request.getSession().getAttribute("isWSRP") != null);
       boolean isWSRPConsumer = (request.getSession().getAttribute("isIBM_WSRPConsumer") != null);
       String urlHost = request.getServerName();
       int port = request.getServerPort();
       String contextPath = null;
       URL urlDefault = null;
       String namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();

       try
       {
           if (request.getParameter("_page_url") != null)
           {
               urlDefault =  new URL(request.getParameter("_page_url"));
               urlDefault = new URL(urlDefault.getProtocol(),
                                    urlDefault.getHost(),
                                    urlDefault.getPort(),
                                    "/");
               contextPath = urlDefault.toString(); 
           }
       }
       catch (Exception e)
       {
           // _page_url is not valid
           contextPath = null;
       }

      
       if (contextPath == null)
       {
           //Default
           String externalHost =
               JdeProperty.getProperty( "LOGIN", "externalhost", urlHost );

           if (-1 < externalHost.indexOf( ":" ))
           {
               urlHost = externalHost.substring( 0, externalHost.indexOf( ":" ) );
               port = Integer.parseInt(externalHost.substring( externalHost.indexOf( ":" ) + 1 ) );
           }
           contextPath = request.getScheme() + "://" + urlHost + ":" + port;
       }
       
       // New OLE objects are not fetched, and fetchOleObject stays true for them.
       boolean fetchOleObject = true;
       if( !mModel.isAddNewOLE() )
       {
           fetchOleObject =
             MediaObjectEngine.fetchOLEObject( mVtMo, mModel,
                                               moITEM.getID(), moFile );
       }
       
       if( fetchOleObject )
       {
           
         // Users who may not update an existing item see the update-secured row above the control.
         if ((!mModel.canUpdate()) && (!mModel.isCurrentItemNew()))
         {
           insertUpdateSecured(sb);
         }

          
           // Existing objects get a jdeWebFileName pointing at the fetched file. New objects get
           // theirs below, from the TempUpload folder.
           if( ! mModel.isAddNewOLE() ) 
           {
               if( moFile != null )
               {
                   if( !isWSRP )
                   {
                       boolean isJpdk = request.getSession().getContainerId().equals(ContainerId.Jpdk);
                       url =
                           request.createResourceUrl( MOInfo.fixMOQueueName(isJpdk)
                                                      + MOInfo.fixPathURL( moFile ) );
                     
                           appendMediaObjectParams(url, request,
                           										mVtMo.getOWClient(), moFile);
                       JDEWeb = url.toString(); 
                   }
                   else
                   {
                       // Result shape:
                       // /jde/moqueue/<path>;jsessionid=<id>?stackId=<id>&File=/<UTF-8 encoded
                       // path>.
                       StringBuffer jdeWebSb = new StringBuffer ( );
                       jdeWebSb.append("/jde/moqueue/").append(MOInfo.fixPathURL( moFile ));
                       //Add Session id on the URL.
                       jdeWebSb.append(";jsessionid=");

                       if(!isWSRPConsumer)
                       {
                           jdeWebSb.append(request.getSession().getId());
                       }
                       else
                       {
                           jdeWebSb.append(request.getSession().getAttribute("JSESSIONID"));
                       }
                               
                       jdeWebSb.append("?stackId=");
                       jdeWebSb.append(((OWVirtual)mVtMo.getOWClient()).getStackId());
                               
                               
                       try
                       {
                           jdeWebSb.append("&File=/").append(URLEncoder.encode(MOInfo.fixPathURL( moFile ),"UTF-8"));
                       }
                       catch (UnsupportedEncodingException e)
                       {
                           sE1Logger.warn( JdeLogComponent.RUNTIME, 
                               "VTMediaObjectRenderAdaptee.insertOLEItem() : Exception ", null, null, e);
                       }
                               
                       JDEWeb = jdeWebSb.toString(); 
                   }
               }
            }
            

           // If Media object is not read Only upload URL needs to be set
           if( !mVtMo.isReadOnly() )
           {
               // Editable controls get an uploadURL hidden field: the /MOStgUploadProxy servlet
               // when proxied, the MOStgUpload service otherwise, or the hand-built WSRP path.
               sb.append( "\t\t<input type=hidden name=uploadURL value=\"" );

               //If MO is proxied then we need to use proxy Servlet to
               //upload files.
               if(isProxied(request))
               {
                   url = request.createResourceUrl("/MOStgUploadProxy");
                   appendMediaObjectParams(url, request, mVtMo.getOWClient(),null);

                   if( sE1Logger.isDebug() )
                   {
                       sE1Logger.debug( JdeLogComponent.RUNTIME, "OLE Media Object upload is using proxy.  Url is " + 
                                        url.toString(), null, null, null);
                   }
                   sb.append( url.toString() );
               }
               else
               {
                   if(!isWSRP)
                   {
                       urlService = request.createServiceUrl("MOStgUpload");
                       appendStackIDInfo(request, urlService, ((OWVirtual)mVtMo.getOWClient()).getStackId());
                       sb.append( urlService.toString() );
                   }
                   else
                   {
                       sb.append("/jde/MOStgUpload;jsessionid=");
   
                       if(!isWSRPConsumer)
                       {
                           sb.append(request.getSession().getId());
                       }
                       else
                       {
                           sb.append(request.getSession().getAttribute("JSESSIONID"));
                       }
                       
                       sb.append("?stackId=");
                       sb.append(((OWVirtual)mVtMo.getOWClient()).getStackId());                       
                   }
               }

               sb.append( "\">\n" );
               sb.append( "\t\t<input type=hidden name=oleModified>\n" );
               // A new OLE object adds oleFileName and newOleName fields and, when more than one
               // queue pair exists and none is chosen yet, a queue selector.
               if( mModel.isAddNewOLE() )
               {
                   sb.append( "\t\t<input type=hidden name=oleFileName>\n" );
                   sb.append( "\t\t<input type=hidden name=newOleName>\n" );

                   if( (mModel.getOLEQueues().size() > 2) &&
                       (mModel.getCurOLEQueue() == null) )
                   {
                       String chooseQueue =
                           Util.getBundleString( mBundle, "HTML_CHOOSEQUEUE",
                                                 "Choose Queue" );
                       sb.append("<LABEL FOR=\"OLEQUEUE\"><span STYLE=\"display:none\";>");
                       sb.append( chooseQueue);
                       sb.append("</SPAN></LABEL>");
   					   sb.append("\t\t<br><select name=OLEQUEUE ID=OLEQUEUE style=\"width:13em\" onChange="
                             + "javascript:olequeueChanged(this)>\n");
                       sb.append( "\t\t<option value=-1 selected>" );
                       sb.append( chooseQueue );
                       sb.append( "</option>\n" );

                       // The OLE queue vector holds label/value pairs; options use the odd index j
                       // as value and the label at j-1. Example: [A, pa, B, pb] gives options 1
                       // "A" and 3 "B" after the -1 "Choose Queue" entry.
                       for( int j = 1; j < mModel.getOLEQueues().size(); j += 2 )
                       {
                           String queue = (String)mModel.getOLEQueues().elementAt( j - 1 );
                           sb.append( "\t\t<option value=" ).append( (j)).append(">" ).append( queue).append(
                               "</option>\n" );
                       }
                       sb.append( "\t\t</select><br><br>\n" );
                   }
                   if(!isWSRP)
                   {
                       // For a new object, the control's web file is the TempUpload copy named by
                       // the object's file.
                       JDEWeb = getResourceUrlBuilder().createUrl("/moqueue/TempUpload/"
                                                 + mModel.getMOInfo().getMOObject( moITEM.getID() ).getFile()).toString();
                   }
                   else
                   {
                       JDEWeb = "/jde/moqueue/TempUpload/" + mModel.getMOInfo().getMOObject( moITEM.getID() ).getFile();
                   }

               }
           }
           sb.append( "\t\t<td align=center  valign='top'>\n" );
           int diff = SIZE_HTMLHEADER; // default
           if( ((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1 )
           {
               diff = SIZE_PORTALHEADER;    
           }    
           // The resize script sizes the jdecontainer object. Outside the portal branch the height
           // is raised to the body scroll height less the header offset when that is larger.
           sb.append( "\t\t<script type=\"text/javascript\">\n" );
           sb.append( "\t\tfunction window_onresize()\n" );
           sb.append( "\t\t{\n" );
           sb.append("\t\t\tif ((window.adfpp_handleLocationChange) &&\n" +
                     "\t\t\t\t(!window.AdfPortletContextualEvent))\n");
           sb.append("\t\t\t{"); 
           sb.append( "\t\t\t\tvar width = getWindowWidth();\n" );
           sb.append( "\t\t\t\tvar height = getWindowHeight()-" + diff + ";\n" );
           sb.append( "\t\t\t\tvar navBar1 = document.all[\"NavBar\"];\n" );
           sb.append( "\t\t\t\twidth = width - navBar1.offsetWidth-15;\n" );
           sb.append("\t\t\t\tvar moItm = document.getElementById('MOItem');\n");
           sb.append("\t\t\t\tmoItm.height=height+5;\n");
           sb.append("\t\t\t\tmoItm.width=width;\n");
           sb.append("\t\t\t\twidth=width-15;\n");           
           sb.append("\t\t\t}\n\t\t\telse \n\t\t\t{\n");
           sb.append( "\t\t\t\tvar width = document.body.scrollWidth;\n" );
           sb.append( "\t\t\t\tvar height = document.body.offsetHeight-" + diff + ";\n" );
           sb.append( "\t\t\t\tvar navBar = document.all[\"NavBar\"];\n" );
           sb.append( "\t\t\t\twidth = width - navBar.offsetWidth-15;\n" );
           sb.append( "\t\t\t\tif(height < document.body.scrollHeight-" + diff + ")\n" );
           sb.append( "\t\t\t\t\theight = document.body.scrollHeight-" + diff + ";\n" );
           sb.append( "\t\t\t}\n" );
           sb.append( "\t\t\tdocument.MOOption.jdecontainer.width = width;\n" );
           sb.append( "\t\t\tdocument.MOOption.jdecontainer.height = height;\n" );
           sb.append("\t\t\tif ((window.adfpp_handleLocationChange) &&\n" + 
                     "\t\t\t\t(!window.AdfPortletContextualEvent))\n" +
                     "\t\t\t{\n");
           sb.append("\t\t\t\tvar ocStr;\n"); 
           sb.append("\t\t\t\tocStr = \"JSCompMgr.positionE1FormDiv('" + namespace + "')\";\n");
           sb.append("\t\t\t\tsetTimeout(ocStr,1000);");
           sb.append("\n" + "\t\t\t}\n\t\t\telse\n\t\t\t{\n");
           sb.append("\t\t\t\tJSCompMgr.positionE1FormDiv('" + namespace + "');\n");
           sb.append("\t\t\t}\n");
           sb.append( "\t\t}\n" );
           sb.append( "\t\twindow.onresize = window_onresize;\n" );
           sb.append( "\t\t</script>\n" );
           // This postCreate handler runs when the jdecontainer control is created. It sets the
           // host, web file and file name, then InitDoc, before OpenDoc or NewDoc.
           sb.append( "\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdecontainer EVENT=postCreate>\n" );
           sb.append( "\t\tdocument.MOOption.jdecontainer.urlHost = \"" );
           sb.append( contextPath);
           sb.append( "\";\n" );

           sb.append( "\t\tdocument.MOOption.jdecontainer.jdeWebFileName = \"" );
           sb.append( JDEWeb );
           sb.append( "\";\n" );

           sb.append( "\t\tdocument.MOOption.jdecontainer.FileName = \"" );
           sb.append( mModel.getMOInfo().getMOObject( moITEM.getID() ).getFile() );
           sb.append( "\";\n" );

           // On the first render of an item the cached flag is not set yet. setOLECached below
           // records it, so a later render writes cacheWebFile = true.
           if( mModel.isOLECached(moITEM.getID()) )
           {
               sb.append( "\t\tdocument.MOOption.jdecontainer.cacheWebFile = true;\n" );
           }

           sb.append( "\t\tdocument.MOOption.jdecontainer.InitDoc();\n" );

           // Read-only controls, and users who may not update an existing item, get a read-only
           // control with the HTML_OLEREADONLY prompt.
           if( (mVtMo.isReadOnly()) || ((!mModel.canUpdate()) && (!mModel.isCurrentItemNew())) )
           {
               String readOnly = Util.getBundleString( mBundle, "HTML_OLEREADONLY", "readonly" );
               sb.append( "\t\tdocument.MOOption.jdecontainer.ReadOnly = true;\n" );
               sb.append( "\t\tdocument.MOOption.jdecontainer.ReadOnlyPrompt(\"" ).append(readOnly).append("\");\n");
           }
           sb.append( "\t\tg_bContainer = true;\n" );
           if( mModel.isAddNewOLE() )
           {
               sb.append( "\t\tdocument.MOOption.jdecontainer.NewDoc();\n" );
           }
           else
           {
               sb.append( "\t\tdocument.MOOption.jdecontainer.OpenDoc();\n" );
           }

           // After NewDoc, a new object with a chosen queue gets a new site; a negative result
           // posts CANCELADDOLE. changeOLEName then sets the default name from OLEOBJECT_ALT_DESC.
           if( mModel.isAddNewOLE() && (mModel.getCurOLEQueue() != null) )
           {
               String str = Util.getBundleString( mBundle, "OLEOBJECT_ALT_DESC", "oleobject" );
               sb.append( "\t\tif(document.MOOption.jdecontainer.NewSite(-1) < 0)\n" );
               sb.append( "\t\t\tMOCmd('CANCELADDOLE')\n" );
               sb.append( "\t\tchangeOLEName(\"" ).append(str).append("\");\n");
           }

           // Records the cached state for the next render.
           if( !mModel.isOLECached(moITEM.getID()) )
           {
               mModel.setOLECached(moITEM.getID());
           }
           // The codebase uses the same version string as MINCABVERSION, written literally.
           url = request.createResourceUrl("/axctls/jdewebctlsU.cab#version=8970,2010,09,30");
           sb.append( "\t\twindow_onresize();\n" );
           sb.append( "\t\t</SCRIPT>\n" );
           sb.append( "\t\t<OBJECT classid=\"clsid:E8245E73-2873-4a6e-99D5-50BA3AA1257D\" " );
           sb.append( "codebase=\"" + url.toString());
           sb.append( "\" height=400 id=jdecontainer width=600>\n" );
           sb.append(mBundle.getString("ACTIVEX_CONTROL_MEDIA_OBJECT"));
           sb.append( "\t\t</OBJECT>\n" );
       }
       else
       {
          // A failed fetch shows the not-found notice, closes the item table and cell, and opens a
          // centered cell whose resize script only repositions the form div.
          sb.append( "\t\t<td>" );
           sb.append("<div id=jdecontainer style=margin-left:20px;margin-right:20px>");
           renderMONotFound( sb );
         sb.append("</div>");
           sb.append( "\t\t</td>\n" );
           sb.append( "\t</tr>\n" );
           sb.append( "\t</table>\n" );
           sb.append( "</td>\n" );
           sb.append( "\t\t<td align=center>\n" );
           sb.append( "\t\t<script type=\"text/javascript\">\n" );
           sb.append( "\t\tfunction window_onresize()\n" );
           sb.append( "\t\t{\n" );
           sb.append("JSCompMgr.positionE1FormDiv('" + namespace + "');\n");
           sb.append( "\t\t}\n" );
           sb.append( "\t\twindow.onresize = window_onresize;\n" );
           sb.append( "\t\t</script>\n" );
           sb.append( "\t\t<script defer>window_onresize();</script>");

       }
   }
   
   /**
    * Insert the update secured.
    * 
    * @param sb buffer for the info
    */
   protected void insertUpdateSecured(StringBuffer sb) 
   {
       // Emits a complete table row with the warning, so callers place it where a row may start.
       sb.append("<tr>");
       sb.append("<td>");
       sb.append("<div id=moItemViewDiv style='padding:10px 20px;'>");
       sb.append("<div>");
       sb.append("<img src=");
       sb.append(getResourceUrlBuilder().
                 createUrl(((com.brivoza.base.webgui.GUIEnvironment)mLoginEnv.
                            getAttribute("COM_BRIVOZA_GUI_ENV")).
                   getSharedImagesSubFolder() + "warning.gif").toString()).append
       (" alt=\"")
       .append(Util.getBundleString(mBundle, "JH_WARNING", "Warning"))
       .append("\" align=absmiddle>&nbsp;");
       sb.append("<strong>");
       sb.append(Util.getBundleString(mBundle, "JH_UPDATESECUREDMO_TITLE", 
               "Update Secured"));
       sb.append("</strong></div>");  
       sb.append("<div  class=InYourFaceWarning style=padding:10px>");
       sb.append(Util.getBundleString(mBundle, "JH_UPDATESECUREDMO",
       "Update Secured"));
       sb.append("</div>");
       sb.append("</div>");
       sb.append("</td>");
       sb.append("</tr>");
   }    
   
   /**
    * Insert the view secured.
    * 
    * @param sb buffer for the info
    */
   protected void insertViewSecured(StringBuffer sb) 
   {
       // Same layout as insertUpdateSecured; used when the user may not view the media object.
       sb.append("<tr>");
       sb.append("<td>");
       sb.append("<div id=moItemViewDiv style='padding:10px 20px;'>");
       sb.append("<div>");
       sb.append("<img src=");
       sb.append(getResourceUrlBuilder().
                 createUrl(((com.brivoza.base.webgui.GUIEnvironment)mLoginEnv.
                            getAttribute("COM_BRIVOZA_GUI_ENV")).
                   getSharedImagesSubFolder() + "warning.gif").toString()).append
       (" alt=\"")
       .append(Util.getBundleString(mBundle, "JH_WARNING", "Warning"))
       .append("\" align=absmiddle>&nbsp;");
       sb.append("<strong>");
       sb.append(Util.getBundleString(mBundle, "JH_VIEWSECUREDMO_TITLE", 
               "View Secured"));
       sb.append("</strong></div>");  
       sb.append("<div  class=InYourFaceWarning style=padding:10px>");
       sb.append(Util.getBundleString(mBundle, "JH_VIEWSECUREDMO",
       "View Secured"));
       sb.append("</div>");
       sb.append("</div>");
       sb.append("</td>");
       sb.append("</tr>");
   }


	/**
	* Insert text item
	*/
  protected void insertTextItem(MafletRequest request, StringBuffer ioMarkupBuf,  JDEMOItemInfo moi )
  {
    // Text is read through MediaObjectEngine.getMOText first. The renderer then depends on ActiveX
    // support and on the isActiveX flag of the login environment.
    String attData = MediaObjectEngine.getMOText(mVtMo,mModel,moi);
    String ns = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
    if(ApplicationStackObject.isActiveXSupported(mLoginEnv))
    {
        String temp = attData.toLowerCase();
        // Text counts as HTML only when the isActiveX flag is off and it contains one of the tags
        // p, br, div or span (opening or closing, any case). Example: "Hello<BR>world" counts;
        // text starting with {\rtf does not.
        boolean htmldata = ((!mLoginEnv.isActiveX()) &&(temp.contains("</p>") || temp.contains("<p>") || temp.contains("</br>") || temp.contains("<br>") || temp.contains("</div>") || temp.contains("<div>") || temp.contains("</span>") || temp.contains("<span>")));
        // Empty text, RTF text and non-HTML text go to the rich-text ActiveX control; HTML text is
        // shown read-only in a div.
        if("".equals(attData) || attData.startsWith("{\\rtf") || !htmldata )
        {
          // Users who can neither update nor are on a new item see the update-secured row first.
          if(!(mModel.canUpdate() || mModel.isCurrentItemNew()))
            insertUpdateSecured(ioMarkupBuf);
          ioMarkupBuf.append("\t\t<td align=center>\n");
          ioMarkupBuf.append("\t\t<input type=hidden name=textModified>\n");
          if(attData != null)
          {
            ioMarkupBuf.append("<LABEL FOR=\"motext").append("\"><span STYLE=\"display:none;\">");
            ioMarkupBuf.append(Util.getBundleString(mBundle,"MEDIA_OBJECT_TEXT", "Media Object Text"));
            ioMarkupBuf.append("</SPAN></LABEL>");
            // The text sits in a hidden textarea that the control's postCreate handler reads.
            // encodeTextAreaContent escapes & < > and ", so text such as "</TEXTAREA>" cannot end
            // the element early.
            ioMarkupBuf.append("\t\t<TEXTAREA name=motext ID=motext rows=30 cols=60 style=\"display:none;\">");
            ioMarkupBuf.append(encodeTextAreaContent(attData));
            ioMarkupBuf.append("</TEXTAREA>\n");
            if(mModel.getTemplateText() != null)
            {
              ioMarkupBuf.append("<LABEL FOR=\"motemplText").append("\"><span STYLE=\"display:none;\">");
              ioMarkupBuf.append(Util.getBundleString(mBundle,"MEDIA_OBJECT_TEMPLATE_TEXT", "Media Object Template Text"));
              ioMarkupBuf.append("</SPAN></LABEL>");
              ioMarkupBuf.append("\t\t<TEXTAREA name=motemplText ID=motemplText rows=30 cols=60 style=\"display:none;\">");
              ioMarkupBuf.append(encodeTextAreaContent(mModel.getTemplateText()));
              ioMarkupBuf.append("</TEXTAREA>\n");
            }
            int divHeightReduce = SIZE_HTMLHEADER;
            if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 1)
            {
              divHeightReduce = SIZE_PORTALHEADER;
            }
            ioMarkupBuf.append("\t\t<script type=\"text/javascript\">\n");
            ioMarkupBuf.append("\t\tfunction window_onresize()\n");
            ioMarkupBuf.append("\t\t{\n");
            // The jdeRTF object is never narrower than 530 pixels: a computed width of 400 becomes
            // 530, while 900 stays 900.
            ioMarkupBuf.append("       if ((window.adfpp_handleLocationChange) &&\n            (!window.AdfPortletContextualEvent))\n");
            ioMarkupBuf.append("{");
            ioMarkupBuf.append("\t\t\tvar width = getWindowWidth();\n");
            ioMarkupBuf.append("\t\t\tvar height = getWindowHeight()-").append(divHeightReduce).append(";\n");
            ioMarkupBuf.append("\t\t\tvar navBar1 = document.all[\"NavBar\"];\n");
            ioMarkupBuf.append("\t\t\twidth = width - navBar1.offsetWidth-15;\n");
            ioMarkupBuf.append("\t\t\t var moItm = document.getElementById('MOItem');\n");
            ioMarkupBuf.append("\t\t\tmoItm.height=height+15;\n");
            ioMarkupBuf.append("\t\t\tmoItm.width=width+15;\n");
            ioMarkupBuf.append("}else {\n");
            ioMarkupBuf.append("\t\t\tvar width = document.body.scrollWidth;\n");
            ioMarkupBuf.append("\t\t\tvar height = document.body.offsetHeight-").append(divHeightReduce).append(";\n");
            ioMarkupBuf.append("\t\t\tvar navBar = document.all[\"NavBar\"];\n");
            ioMarkupBuf.append("\t\t\twidth = width - navBar.offsetWidth - 15;\n");
            ioMarkupBuf.append("\t\t\tif(height < document.body.scrollHeight-").append(divHeightReduce).append(")\n");
            ioMarkupBuf.append("\t\t\t\theight = document.body.scrollHeight-").append(divHeightReduce).append(";\n");
            ioMarkupBuf.append("}\n");
            ioMarkupBuf.append("\t\t\tif(document.MOOption.jdeRTF){\n");
            ioMarkupBuf.append("\t\t\tif(width > 530)\n");
            ioMarkupBuf.append("\t\t\tdocument.MOOption.jdeRTF.width = width;\n");
            ioMarkupBuf.append("\t\t\telse\n");
            ioMarkupBuf.append("\t\t\tdocument.MOOption.jdeRTF.width = 530;\n");
            ioMarkupBuf.append("\t\t\tdocument.MOOption.jdeRTF.height = height;\n");
            ioMarkupBuf.append("}\n");
            ioMarkupBuf.append("\t\t\tif ((window.adfpp_handleLocationChange) &&\n\t\t\t\t(!window.AdfPortletContextualEvent))\n");
            ioMarkupBuf.append("\t\t\t{\n");
            ioMarkupBuf.append("\t\t\t var moItm = document.getElementById('MOItem');\n");
            ioMarkupBuf.append("\t\t\tmoItm.height=height+15;\n");
            ioMarkupBuf.append("\t\t\tmoItm.width=width+15;\n");
            ioMarkupBuf.append("\t\t\t\tvar ocStr;\n");
            ioMarkupBuf.append("\t\t\t\tocStr = \"JSCompMgr.positionE1FormDiv('").append(ns).append("')\";\n");
            ioMarkupBuf.append("\t\t\t\tsetTimeout(ocStr,1000);");
            ioMarkupBuf.append("\n\t\t\t}\n\t\t\telse\n\t\t\t{\n");
            ioMarkupBuf.append("\t\t\t\tJSCompMgr.positionE1FormDiv('").append(ns).append("');\n");
            ioMarkupBuf.append("\t\t\t}\n");
            ioMarkupBuf.append("\t\t}\n");
            ioMarkupBuf.append("\t\twindow.onresize = window_onresize;\n");
            ioMarkupBuf.append("\t\t</script>\n");
            ioMarkupBuf.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF EVENT=postCreate>\n");
            // Empty or RTF text is loaded with SetData, other plain text with SetTextData.
            if("".equals(attData) || attData.startsWith("{\\rtf"))
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.SetData(document.MOOption.motext.value);\n");
            else
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.SetTextData(document.MOOption.motext.value);\n");
            // Insert the template text into the control once, then clear it.
            if(mModel.getTemplateText() != null)
            {
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.InsertText(document.MOOption.motemplText.value);\n");
              mModel.setTemplateText(null);
            }
            // The control is set read-only for read-only controls and for users who may not update
            // an existing item.
            if(mVtMo.isReadOnly() || !((mModel.canUpdate() || mModel.isCurrentItemNew())))
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.ReadOnly = true;\n");
            if(mModel.isAsciiMode())
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.ASCIIMode = true;\n"); //Force ASCII mode in the control
            ioMarkupBuf.append("\t\twindow_onresize();\n");
            ioMarkupBuf.append("\t\tg_bRTFEdit = true;\n");
            ioMarkupBuf.append("\t\t</SCRIPT>\n");
            // requestFocus activates the control and gives it the rich-text focus.
            ioMarkupBuf.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF EVENT=requestFocus>\n");
            ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.setActive();\n");
            ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.SetRTFFocus();\n");
            ioMarkupBuf.append("\t\t</SCRIPT>\n");
            // performSpellCheck posts SPELLCHECK when the user's language is supported; otherwise
            // it shows an alert.
            ioMarkupBuf.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF EVENT=performSpellCheck>\n");
            if (isSpellCheckSupportedForCurrentLanguage())
              ioMarkupBuf.append("\t\tMOCmd('SPELLCHECK');\n");
            else
              insertLanguageNotSupportedMsg(ioMarkupBuf);
            ioMarkupBuf.append("\t\t</SCRIPT>\n");

            MafletResourceUrl resourceURL = request.createResourceUrl("/axctls/jdewebctlsU.cab#version=8970,2010,09,30");
            ioMarkupBuf.append("\t\t<OBJECT classid=\"clsid:B1D21FC5-A742-4261-86F2-C7B7F1A31C5D\" ");
            ioMarkupBuf.append("codebase=\""+ resourceURL +"\"");
            ioMarkupBuf.append(" height=200 id=jdeRTF width=530");
            ioMarkupBuf.append(">\n\t\t");
            ioMarkupBuf.append( mBundle.getString("ACTIVEX_CONTROL_MEDIA_OBJECT"));
            ioMarkupBuf.append("</OBJECT>\n");
            // One second after this point the control is activated and focused again.
            ioMarkupBuf.append("<script type=\"text/javascript\">setTimeout(\"document.MOOption.jdeRTF.setActive();document.MOOption.jdeRTF.SetRTFFocus();\", 1000);</script>");
            insertSpellingCheckIsCompleteMsg(ioMarkupBuf);
          }
        }
        else
        {
          // HTML text is shown read-only
          ioMarkupBuf.append("\t\t<td valign=top>\n");
          // HTML text is shown in a read-only div with a hidden activeXSupported=true field.
          // Newlines become <br>, and the text is otherwise inserted as HTML.
          ioMarkupBuf.append("<input type=hidden name=activeXSupported value=true>");
          ioMarkupBuf.append("<div id=moreadonly style=\"height:45em; width: 63em; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
          ioMarkupBuf.append(attData.replaceAll("\n", "<br>"));
          ioMarkupBuf.append("</div>");
          // insertJSForDivHeight then sizes the moreadonly div against the NavBar table, with an
          // 80-pixel header offset.
          insertJSForDivHeight(ioMarkupBuf,80,"NavBar");
        }
          
      }else if(mLoginEnv.isActiveX())
      {
        // With the isActiveX flag on, the text comes from getItemText rather than getMOText.
        attData = MediaObjectEngine.getItemText(mVtMo,mModel,moi);
        if(!attData.startsWith("{\\rtf"))
        {
          ioMarkupBuf.append("\t\t<td valign=top>\n");
          ioMarkupBuf.append("<input type=hidden name=activeXSupported value=true>");
          ioMarkupBuf.append("<div id=moreadonly style=\"height:45em; width: 63em; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
          attData = attData.replaceAll("\n", "<br>");
          ioMarkupBuf.append(attData);
          ioMarkupBuf.append("</div>");
          insertJSForDivHeight(ioMarkupBuf,80,"NavBar");
        }
        else
        {
          ioMarkupBuf.append("\t\t<td valign=top>\n");
          ioMarkupBuf.append("\t\t<input type=hidden name=textModified>\n");
          ioMarkupBuf.append("\t\t<div style=margin-left:20px;margin-right:20px>");
          // RTF text is saved as "<item name>.rtf" for download. isBrief=false keeps the plain
          // download text.
          String redirectURL = MediaObjectEngine.saveTextForDownload(request, mVtMo, attData, moi.getName()+".rtf");
          boolean isBrief = false;
          renderMODownload(ioMarkupBuf, redirectURL , isBrief);
          ioMarkupBuf.append("\t\t</div>\n");
        }
      }else
      {
        // Without ActiveX support and with the flag off, the HTML rich-text editor renders the
        // item.
        insertHTMLTextItem(request, moi, ioMarkupBuf);
      }
  }
  
  private void insertLanguageNotSupportedMsg(StringBuffer ioMarkupBuf)
  {
    // The message goes into a single-quoted alert string as it is.
    String szError = Util.getBundleString(mBundle, "SC_LANG_NOT_SUPPORTED", "The spelling check functionality is not supported for current language preference setting.");
    ioMarkupBuf.append("alert('").append(szError).append("');");
  }

  private boolean isSpellCheckSupportedForCurrentLanguage()
  {
    // Only the language part of the user's locale is compared, e.g. fr_CA is checked as "fr".
    Locale lang = mLoginEnv.getLocale();
    String language = lang.getLanguage();
    if (LanguageDictionary.supportedLangs.contains(language))
        return true;
    else
        return false;
  }

  private static String encodeTextAreaContent(String text)
  {
    // Unlike escapeHtml it leaves apostrophes alone. Example: a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;.
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

    /**
     *  Get the Audit info from vt media object and return in the StringBuffer
     *  Input : VTMediaObject, StringBuffer
     *  Output: StringBuffer with the info plugged in
     *  Note:  Callers of this routines are encouraged to check the validity of the input StringBuffer
     **/

    public static void getAuditInfoString( VTMediaObject vtmo, StringBuffer ioBuf ) 
    {
      // Static, so it reads everything through the media object passed in. Nothing is appended
      // when there is no current item.
      OWClient owClient = vtmo.getOWClient();
      ResourceBundle bundle = owClient.getBundle();
      JDEMediaObjectModel moModel = vtmo.getModel();
      JDEMOItemInfo moii = moModel.getCurrentItemInfo();
      
      if( null == moii ) return;
      
      // The audit data comes from the current item's MO object record: update date, hour, minute,
      // second and user id.
      MOObjData objData = moModel.getMOInfo().getMOObject(moii.getID());
      SqlDate updateDate = objData.getUpdateDate();
      int hour = objData.getUpdateHourOfDay();   
      int minute = objData.getUpdateMinuteOfHour(); 
      int sec = objData.getUpdateSecondOfMinute();
      String updateUserID = objData.getUpdateUserID();
      String szDate = "";
      String szTime = "";
    
      UserPreference pref = owClient.getNetManager().getUserPreference();
      boolean rtlOutput    = pref.getRtlLayout();
      // Date and time are filled only for a valid timestamp. The time is passed to formatTime in
      // milliseconds since midnight, e.g. 13:05:09 gives ((13*60+5)*60+9)*1000 = 47,109,000.
      if( objData.hasValidTimeStamp())
      {
        OWFormatValidator formatter = new OWFormatValidator();
        formatter.init("",updateDate,null,pref,null,owClient.getCenturyCutOff(),false,0,owClient.getPerfMonAgent().getIPSPerf());
        formatter.formatDate(0);
        szDate = formatter.getDisplayValue();

        int milliSec = ((hour*60+minute)*60+sec)*1000;
        szTime = OWFormatValidator.formatTime(pref, milliSec);
      }
      else
      {
          // Log the invalid time stamp; date and time stay empty
          sE1Logger.warn(JdeLogComponent.RUNTIME,  "VTMediaObjectRenderAdaptee.getAuditInfoString() : getAuditInfoString: the time stamp is invalid in MOObjData." , null, null, null );
      }
      //Build the output string
      if ( true == rtlOutput ) 
      {
        // Right-to-left users get the parts in reverse order: user, "by", time, date, "Last
        // modified".
        ioBuf.append( updateUserID );
        ioBuf.append(" ");

        ioBuf.append(Util.getBundleString(bundle,"JH_MO_BY", "by"));
        ioBuf.append(" ");
        ioBuf.append(szTime);
        ioBuf.append(" ");
        ioBuf.append(szDate);
        ioBuf.append(" ");
        ioBuf.append(Util.getBundleString(bundle,"JH_MOLASTMODIFIED","Last modified"));
      }
      else
      {
        // Left-to-right order is "Last modified <date> <time> by <user>". With an invalid
        // timestamp the date and time are empty, leaving only the separating spaces.
        ioBuf.append(Util.getBundleString(bundle,"JH_MOLASTMODIFIED","Last modified"));
        ioBuf.append(" ");
        ioBuf.append(szDate);
        ioBuf.append(" ");
        ioBuf.append(szTime);
        ioBuf.append(" ");
        ioBuf.append(Util.getBundleString(bundle,"JH_MO_BY", "by"));
        ioBuf.append(" ");
        ioBuf.append(updateUserID);
      }
        return;
    }


	/**
	*	Insert Media Object Item Panel
	*/ 
  protected void insertMOItemPanel(MafletRequest request, StringBuffer ioMarkupBuf, JDEMOItemInfo moi)
  {
    // Opens the e1WCTD cell and the MOItem table that the resize scripts look up by id. The
    // closing tags at the end match them.
    ioMarkupBuf.append("<td  id=e1WCTD>\n");
    ioMarkupBuf.append("\t<table ID=MOItem style=\"height:100%; width:100%;border-left:1px solid #BFBFBF; background-color: #FFFFFF;\" cellpadding=0 cellspacing=0 border=0 summary=\"\">\n");
    ioMarkupBuf.append("\t<tr>\n");

    // isMSIE is true for browser type 2 on platform 1. It is passed to insertImageOrURLItem as
    // readOnlyMO, so there, non-image queue files get the frame with the read-only notice instead
    // of the download notice.
    boolean isMSIE = ((mLoginEnv.getFormFactor().getBrowserType()==2)&&(mLoginEnv.getFormFactor().getPlatform()==1));

    if(moi != null)
    {
      // Show the audit trail when the item has one.
      if(mVtMo.getModel().auditInfoExistsInItem(moi))
      {
        // The audit cell is left-aligned for RTL users and right-aligned otherwise.
        boolean rtlOutput = mLoginEnv.getNetManager().getUserPreference().getRtlLayout();
        ioMarkupBuf.append("\t\t<td align=");
        if(rtlOutput == true)
          ioMarkupBuf.append("'left'");
        else
          ioMarkupBuf.append("'right'");
        ioMarkupBuf.append(" valign='top' class='fineprint'>");
        mVtMo.getOWClient().getBundle();
          
        VTMediaObjectRenderAdaptee.getAuditInfoString( mVtMo, ioMarkupBuf);
        ioMarkupBuf.append("</td>\n");

        ioMarkupBuf.append("\t</tr>\n");
        ioMarkupBuf.append("\t<tr>\n"); //Start a new row for setting the default image.
      }

      // If the item is image, we have to provide an option of making this image the default.
      if(moi.getMOType() == 1 || moi.getMOType() == 5)
      {
        // Only gif, jpg, bmp and png extensions (any case, exact match) get the default-image
        // checkbox: "logo.PNG" does, "logo.jpeg" does not.
        String fileName = mModel.getImagePath(moi); 
        String fileExt;
        boolean isImageFile = false;
        if(fileName != null)
        {
            fileExt = fileName.substring(fileName.lastIndexOf(".")+1);
            if(fileExt.equalsIgnoreCase("gif") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("bmp") 
                                               || fileExt.equalsIgnoreCase("png"))
            {
              isImageFile = true;
            }
        }

        // The checkbox starts checked when the object record is already the default image.
        MOObjData mo = mModel.getMOInfo().getMOObject(moi.getID());
        boolean isDefaultImage = mo.isDefaultImage();

        if(isImageFile)
        {
          // On the viewer page this is the only defaultImg field, since insertFormHeader does not
          // write one.
          ioMarkupBuf.append("<input type=hidden name='defaultImg' id='defaultImg'>\n");
          ioMarkupBuf.append("<td colspan=2 align= right><LABEL>");
          ioMarkupBuf.append( "<input type=checkbox name='defaultImage' id='defaultImage' ");  
          if(isDefaultImage)
          {
            ioMarkupBuf.append("checked");
          }
          ioMarkupBuf.append(">").append(Util.getBundleString(mBundle,"JH_DEFAULT_IMAGE","Set as Default Image")).append("</LABEL></td>");
        }
       ioMarkupBuf.append("</tr>");  
       ioMarkupBuf.append("\t<tr>\n");  //Start the row for the actual item. 
      }

      // Types 3, 2 and 0 go to the shortcut, OLE and text renderers. OLE uses the ActiveX control
      // when OLE is supported and the download notice otherwise. Types 1 and 5 go to
      // insertImageOrURLItem, and other types append nothing.
      if(moi.getMOType() != 1 && moi.getMOType() != 5 )
      {
       if(moi.getMOType() == 3 )
        insertShortcutItem(ioMarkupBuf, moi);
       else if(moi.getMOType() == 2)
       {
        if(ApplicationStackObject.isOLESupported(mLoginEnv))
          insertOLEItem(request, ioMarkupBuf,  moi );
        else
        {
          ioMarkupBuf.append("\t\t<td>");
          insertOLEforNonIE(request,ioMarkupBuf,moi);
        }
       }
       else if(moi.getMOType() == 0)
       { 
        insertTextItem(request, ioMarkupBuf,  moi );
       }
      }
      else
      {
        insertImageOrURLItem(request, ioMarkupBuf,  moi , isMSIE);
      }  
    }  
    ioMarkupBuf.append("\t\t</td>\n");
    ioMarkupBuf.append("\t</tr>\n");
    ioMarkupBuf.append("\t</table>\n");
    ioMarkupBuf.append("</td>\n");
  }
    
  private void renderFileAttachmentsTable( MafletRequest request, PrintWriter out)
  {
    // Used when the upload control is on. Builds the page in this order: header, prompt globals,
    // the MOOption form without action, the Close button, the optional upload area, the optional
    // file table, and the bottom.
    String szTitle = Util.getBundleString(mBundle,"JH_FILE_ATTACHMENTS","Manage File Attachments");
    String szError = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS","Waiting for your request to process. Do you want to refresh?");
    String szDeleteFileMsg = Util.getBundleString(mBundle,"HTML_MOFILE_DELETE_CONFIRM","Are you sure you want to delete the file?");
    StringBuffer htmlBuf = new StringBuffer(4606);
    insertPageHeader(request, htmlBuf, szTitle);

    // szDeleteFileMsg, szFileExt and szFileSelection become page globals for the delete
    // confirmation and upload checks.
    htmlBuf.append("<script type=\"text/javascript\">var szDeleteFileMsg = \"")
            .append(szDeleteFileMsg).append("\";\n");
    htmlBuf.append("var szFileExt = \"").append(Util.getBundleString(mBundle, "JH_FILEEXT", "The file you are trying to upload is with out extension, Do you want to upload?")).append("\";\n");
    htmlBuf.append("var szFileSelection = \"").append(Util.getBundleString(mBundle, "JH_FILESELECTION", "Please select a file to upload.")).append("\";</script>\n");

    
    insertFormHeaderForMOBrowse(request, htmlBuf, szTitle, szError); 
    
    insertCloseButton(htmlBuf);
    
     // The upload area needs add permission and the control's file-upload option. The list needs
     // view permission and the control's view option.
     if (mModel.canAdd() && mModel.isMOCtrlFileUpload())
    {
      htmlBuf.append("<TABLE class=GroupBox style=\"margin-left:3px;\">");
      htmlBuf.append("<TR><TD >");
      renderBrowseFile(request, htmlBuf);
      htmlBuf.append("</TD></TR>");
      htmlBuf.append("</TABLE >");
      htmlBuf.append("<BR>");
    }
    if (mModel.canView() && mModel.isMOCtrlView())
    {
      insertFileAttachmentsTable(request, htmlBuf);
    }
    
    // insertPageBottom skips the table/div closing here because the upload control is on.
    insertPageBottom(htmlBuf);
    out.println(htmlBuf);
    
  }

  private void renderViewer(MafletRequest request, PrintWriter out)
  {
    // The current item may be null when there are no items; insertToolbar and insertMOItemPanel
    // both handle null.
    JDEMOItemInfo moi = mModel.getCurrentItemInfo();
    String szTitle = Util.getBundleString(mBundle,"JH_MOVIEWER","");
    String szError = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS","Waiting for your request to process. Do you want to refresh?");
    StringBuffer htmlBuf = new StringBuffer(4606);
    insertPageHeader(request, htmlBuf, szTitle);
    insertFormHeader(request, htmlBuf, szTitle, szError); 
    insertToolbar(htmlBuf,moi);
    // e1formDiv and e1WCTable opened here are closed by insertPageBottom.
    htmlBuf.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
    htmlBuf.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
    htmlBuf.append("<table id=e1WCTable valign=top cellpadding=0 cellspacing=0 style=\"border:1px solid #BFBFBF;\" summary=\"\" width=100%>\n");
    htmlBuf.append("<tr>\n");

    // Without view permission only the view-secured row is shown.
    if (mModel.canView())
    {
      insertNavigationPanel(htmlBuf);
      insertMOItemPanel(request, htmlBuf, moi); 
    }
    else
    {
    	insertViewSecured(htmlBuf);
    }
    
    htmlBuf.append("</tr>\n");
    insertPageBottom(htmlBuf);
    out.println(htmlBuf);
  }

	public void renderEmbeddedHTML4(MafletRequest req, LoginEnvironment webEnv, PrintWriter out)
	{
		// Unlike renderHTML4, the login environment is passed in and the fields are not cleared at
		// the end. Only the ActiveX capability is checked against the request.
		mBundle = mVtMo.getOWClient().getBundle();
		mLoginEnv = webEnv;
		
		if (mLoginEnv.isActiveXSupported())
		{
			String temp = req.getParameter("activeXSupported");
			if (temp != null && temp.equals("false"))
				mLoginEnv.setActiveXSupported(false);
		}
  		String origin = ((OWVirtual)mVtMo.getOWClient()).getNamespace();

		MOInfo mi = mModel.getMOInfo();
		
		StringBuffer div = new StringBuffer(1000);
		StringBuffer divId = new StringBuffer(16);
		// Ids in the embedded output carry the control's fully qualified id, e.g. TmobjDtl.<id>
		// and mobjSel.<id>, so each media object control on a page has its own names.
		divId.append("TmobjDtl").append(".").append(mVtMo.getFullyQualifiedId());
		
		div.append("<TABLE BORDER=0 width=\"100%\" cellspacing=0 cellpadding=1 summary=\"\"");
		div.append(" ID=").append(divId.toString());
		div.append(" >");
		
		if (!mModel.canView())
		{
			insertViewSecured(div);
		}
		else if (mi != null)
		{
			int currentItem = mModel.getCurrentItem();
	
			// add the item selector
			if (mModel.getShowIcon())
			{
				// insert the detail button
				div.append("<TR><TD valign=top ");
				
			    if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
					div.append("ALIGN=right>\n");
			    else
			    	div.append("ALIGN=left>\n");

				// item list - logical labeling
				div.append("<LABEL FOR=\"mobjSel").append(".").append(mVtMo.getFullyQualifiedId()).append("\">");
				div.append("<span STYLE=\"display:none\";>");
				div.append((mBundle.getString("MEDIA_OBJECT_ITEM_LIST")));
				div.append("</SPAN></LABEL>");
				// The selector lists every item by index with the current one selected. Its focus,
				// blur and change handlers go through FCHandler with the namespace as origin, and
				// it is disabled when the control is disabled on the under-form.
				div.append("<select name=").append("mobjSel").append(".").append(mVtMo.getFullyQualifiedId());
				div.append(" ID=").append("'").append("mobjSel").append(".").append(mVtMo.getFullyQualifiedId()).append("'");
				div.append(" onblur=\"FCHandler.onExitMO('").append(mVtMo.getFullyQualifiedId()).append("');\"");
				div.append(" onfocus=\"FCHandler.onFocusByCtrlId('").append(mVtMo.getFullyQualifiedId()).append("','");			
				div.append(origin).append("')\"");			
				div.append(" onChange=FCHandler.onMOSelChange(this,'").append(origin).append("')");
				if(mVtMo.isDisableOnUnderForm()== true)
					div.append(" disabled ");
				div.append(">\n");
				
				for(int i=0;i<mModel.getItemCount();i++)
				{
					JDEMOItemInfo item = mModel.getItemInfo(i);
					if (i == currentItem)
						div.append("\t\t<option value=\"").append(i).append("\" selected>").append(escapeHtml(item.getName())).append("</option>\n");
					else
						div.append("\t\t<option value=\"").append(i).append("\">").append(escapeHtml(item.getName())).append("</option>\n");
				}
				div.append("</select>\n");
				
				// The detail icon posts "mobjDtl.<id>" through the namespace's JDEDTAFactory
				// instance. It swaps to the mouse-over image on hover and back to modetail.gif on
				// mouse-out.
				div.append("&nbsp;&nbsp;<A HREF=javascript:onClick=JDEDTAFactory.getInstance('").append(origin);
				div.append("').post(\"mobjDtl.").append(mVtMo.getFullyQualifiedId()).append("\")>");
				div.append("<IMG border=0 align=absbottom alt=\"");
				div.append(Util.getBundleString(mBundle, "HTML_MODETAIL", "Media Object Detail"));
			    if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
					div.append("\" SRC='").append(req.createResourceUrl("/img/modetail_rtl.gif") + "' ");
			    else
			    	div.append("\" SRC='").append(req.createResourceUrl("/img/modetail.gif") + "' ");
				div.append(" ID=mobjDtl.").append(mVtMo.getFullyQualifiedId());
				div.append(" onMouseOver=\"");
				if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
					div.append("this.src='").append(req.createResourceUrl("/img/modetailmo_rtl.gif"));
				else div.append("this.src='").append(req.createResourceUrl("/img/modetailmo.gif"));
					
				div.append("';\" onMouseOut=\"this.src='").append(req.createResourceUrl("/img/modetail.gif"));
				div.append("';\"></A>\n");
				div.append("</TD></TR>\n");
			}
	
			// The item body follows the selector row in the same table.
			renderEmbeddedMOItem(req, webEnv, div);
		}
		
		div.append("</TABLE>");
	
		out.println(div);
	}
	
	private void insertEmbeddedImageorURLItem(MafletRequest req, JDEMOItemInfo item, StringBuffer div,
		boolean skipDownload, int modPastScrolledDiv)
	{
		// adjust counts/sizes for the scrollable div and the icon html div
		int extraHeight = 30;
		// The 30-pixel allowance for the selector row applies only when icons are shown.
		if(!mModel.getShowIcon()) extraHeight = 0;
		String url = null;
		StringBuffer temp = null;
		String ref = null;
		int bool =  0;
		boolean isHtml = false;
		boolean isImage = false;
		
		// First check if the path from the service is an actual file that we can host
		url = mModel.getImagePath(item);
		// temp keeps the original path for the File parameter.
		temp = new StringBuffer(url);
		
		// If the image path is not an actual file but a URL string, use that URL and not a link to the moqueue folder
		if (((url.length() > 3) && (("www".equalsIgnoreCase(url.substring(0,3))) || ("http".equalsIgnoreCase(url.substring(0,4))))))
		{
			if("www".equalsIgnoreCase(url.substring(0,3)))
			{
				ref = new StringBuffer("http://").append(url).toString();
			}
			else
				ref = url;
			
			// bool=1 marks a web link. Web links are marked fetched without a server fetch and are
			// never tested for HTML.
			bool = 1;
			mModel.setItemAsFetched(item.getID());
		}
		else // the moqueue folder contains this image file so create the request to display it locally
		{
			// fetch item to the web server
			if (!mModel.isItemFetched(item.getID()))
				MediaObjectEngine.fetchImageFile(mVtMo, mModel, url, item);
	
			boolean jpdkcontainer = req.getSession().getContainerId().equals(ContainerId.Jpdk);
			MafletResourceUrl wurl = req.createResourceUrl(MOInfo.fixMOQueueName(jpdkcontainer) + MOInfo.fixPathURL(url));
			appendMediaObjectParams(wurl, req, mVtMo.getOWClient(), temp.toString());
	
			ref = wurl.toString();
		}

		// The image test runs on the final URL; only non-image queue files are tested for HTML.
		isImage = isImageFile(ref);
		if (!isImage && bool == 0)
			isHtml = isHtmlFile(ref);
		
		// Inserting the image to DIV if it is a valid image file otherwise present a download link or an iframe with the URL
		if (isImage)
		{
			// The image sits in a scrolling div the width of the bounds and the bounds height less
			// the selector allowance and modPastScrolledDiv. Example: bounds 400x300 with icons
			// shown and an audit row (15) gives a 400 by 255 area.
			div.append("<TR>\n");
			div.append("<td valign=middle align=center>\n");
			div.append("<div style='width:").append(mVtMo.getBounds().getWidth());
			div.append(";height:").append(mVtMo.getBounds().getHeight() - extraHeight - modPastScrolledDiv);
			div.append(";overflow:scroll;").append("'>");
			div.append("<img src=\"").append(escapeHtml(ref)).append("\" alt=\"").append(Util.getBundleString(mBundle, "JH_IMAGE", "Image")).append("\">");
			div.append("</div>");
		}
		else if (bool == 0 && !skipDownload && !isHtml)
		{
			// A queue file that is neither an image nor HTML gets the download notice unless
			// skipDownload is set. renderEmbeddedMOItem sets it for browser type 2 on platform 1,
			// which then takes the frame below.
			div.append("\t\t<tr><td style=padding:10px>");
			renderMODownload(div, ref, true);
		}
		else
		{
			// Web links, HTML files and skipped downloads show in a frame sized like the image
			// area.
			div.append("<TR>\n");
			div.append("<td>\n");
			div.append("<iframe style=\"border: silver thin inset\" frameborder=0");
			div.append(" src=\"");
			div.append(escapeHtml(ref));
			div.append("\"");
			div.append(" width=");
			div.append(mVtMo.getBounds().getWidth());
			div.append(" height=");
			div.append(mVtMo.getBounds().getHeight() - extraHeight - modPastScrolledDiv);
			div.append(" title=\"").append(mBundle.getString("IFRAME_MEDIA_OBJECT")).append("\"></iframe>\n");
		}

		div.append("</TD></TR>\n");
	}
	
	private void insertEmbeddedOLEItem(MafletRequest req, JDEMOItemInfo item, StringBuffer div, int modPastScrolledDiv)
	{
		// adjust counts/sizes for the scrollable div and the icon html div
		int extraHeight = 30;		
		String origin = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
		boolean wsrpFlag = false;
		if(req.getSession().getAttribute("isWSRP")!=null)
			wsrpFlag = true;
		boolean ibmWsrpConsumer = false;
		if(req.getSession().getAttribute("isIBM_WSRPConsumer")!=null)
			ibmWsrpConsumer = true;
		String url = null;
		boolean jpdkcontainer;

		// No selector row means no height allowance.
		if(!mModel.getShowIcon()) extraHeight = 0;

		MOInfo mi = mModel.getMOInfo();
		String path = mi.getMOObject(item.getID()).getLink();

		// urlHost comes from the login environment attribute "urlHost", not from the request as in
		// insertOLEItem.
		String urlHost = (String) mLoginEnv.getAttribute("urlHost");
		
		div.append("<TR>\n");

		// An unfetched object is fetched first. If it is still not fetched afterwards, the row
		// holds only the closing cell tags.
		if (!mModel.isItemFetched(item.getID()))
			MediaObjectEngine.fetchOLEObject(mVtMo, mModel, item.getID(), path);

		if (mModel.isItemFetched(item.getID()))
		{
			// build the URL of the fetched file based on the container
			String url2use = null;
			// Non-WSRP sessions use a moqueue resource URL with the media-object parameters; WSRP
			// sessions use the hand-built jsessionid path.
			if(!wsrpFlag)
			{
				jpdkcontainer = req.getSession().getContainerId().equals(ContainerId.Jpdk);
				MafletResourceUrl wurl = req.createResourceUrl(MOInfo.fixMOQueueName(jpdkcontainer) + MOInfo.fixPathURL(path));
				appendMediaObjectParams(wurl, req, mVtMo.getOWClient(), path);
				url2use = wurl.toString();
			}
			else
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append("/jde/moqueue/").append(MOInfo.fixPathURL(path));
				buffer.append(";jsessionid=");
				if(!ibmWsrpConsumer)
					buffer.append(req.getSession().getId());
				else
				{
					buffer.append(req.getSession().getAttribute("JSESSIONID"));
				}
				buffer.append("?stackId=");				
				buffer.append(((OWVirtual)mVtMo.getOWClient()).getStackId());
				try
				{				
					 buffer.append("&File=").append("/").append(URLEncoder.encode(MOInfo.fixPathURL(path), "UTF-8"));
				}
				catch(UnsupportedEncodingException e)
				{
					sE1Logger.warn(
							JdeLogComponent.RUNTIME,
							"VTMediaObjectRenderAdaptee.insertEmbeddedOLEItem() : Exception ",
							null,
							null,
							e);
				}
				url2use = buffer.toString();
			}
	
			div.append("<td>\n");
			
			// Editable controls get the MOStgUpload target and a per-control oleModified<id>
			// field.
			if(!mVtMo.isReadOnly())
			{
				div.append("<input type=hidden name=uploadURL value=\"");
				if(!wsrpFlag)
				{
					MafletServiceUrl wservurl = req.createServiceUrl("MOStgUpload");
					appendStackIDInfo(req, wservurl,((OWVirtual)mVtMo.getOWClient()).getStackId());
					url = wservurl.toString();
					div.append(url);
				}
				else
				{
					div.append("/jde/MOStgUpload;jsessionid=");
					if(!ibmWsrpConsumer)
						div.append(req.getSession().getId());
					else
					{
						div.append(req.getSession().getAttribute("JSESSIONID"));
					}
					div.append("?stackId=");
					div.append(((OWVirtual)mVtMo.getOWClient()).getStackId());
				}
				div.append("\">");
				div.append("<input type=hidden name=oleModified").append(mVtMo.getFullyQualifiedId()).append(">");
			}

			// The postCreate handler for jdecontainer<id> finds the form through declareFormObject
			// and sets the control's properties. The id suffix keeps several controls apart.
			div.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdecontainer").append(mVtMo.getFullyQualifiedId()).append(" EVENT=postCreate>\n");
			div.append(declareFormObject());
			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			div.append(".urlHost = \"").append(urlHost).append("\";\n");
			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			// Values are escaped with escapeJs before going into the double-quoted JavaScript
			// strings.
			div.append(".jdeWebFileName = \"").append(escapeJs(url2use)).append("\";\n");

			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			div.append(".FileName = \"").append(escapeJs(mi.getMOObject(item.getID()).getFile())).append("\";\n");

			if(mModel.isOLECached(item.getID()))
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".cacheWebFile = true;\n");
			}

			div.append("formObject.jdecontainer");
			div.append(mVtMo.getFullyQualifiedId());
			div.append(".InitDoc();\n");

			if(mVtMo.isReadOnly() || (!mModel.canUpdate() && !mModel.isCurrentItemNew()))
			{
				String readOnlyPrompt =
					Util.getBundleString(mBundle, "HTML_OLEREADONLY", "Read Only");
				div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
				div.append(".ReadOnly = true;\n");
				div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
				div.append(".ReadOnlyPrompt(\"").append(readOnlyPrompt).append("\");");
			}

			// New objects start with NewDoc; existing ones open the fetched file with OpenDoc.
			if (mModel.isAddNewOLE())
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".NewDoc();");
			}
			else
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".OpenDoc();\n");
			}
			
			// A new object also gets NewSiteFromProgID with the item name. The model's add-new-OLE
			// flag is then cleared, so the next render opens the document instead.
			if (mModel.isAddNewOLE())
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".NewSiteFromProgID(\"");
				div.append(escapeJs(item.getName()));
				div.append("\");");
				mModel.setAddNewOLE(false);
			}

			// The control is activated on every render, and the item is recorded as cached.
			div.append("formObject.jdecontainer");
			div.append(mVtMo.getFullyQualifiedId());
			div.append(".Activate(");
			div.append(0);
			div.append(",true);\n");
			
			// Mark this item as cached
			mModel.setOLECached(item.getID());

			// MOHandler.addJDEContainer registers the control id with the page handler.
			div.append("MOHandler.addJDEContainer('").append(mVtMo.getFullyQualifiedId());
			div.append("');\n");
			
			div.append("</SCRIPT>\n");
	
			// The OBJECT is sized like the image area: bounds width, and bounds height less the
			// selector allowance and modPastScrolledDiv.
			div.append("<OBJECT style=\"border: silver thin inset\" classid=\"clsid:E8245E73-2873-4a6e-99D5-50BA3AA1257D\" ");
			MafletResourceUrl wurl = req.createResourceUrl("/axctls/jdewebctlsU.cab#version=8970,2010,09,30");
			div.append("codebase=\"" + wurl.toString());
			div.append("\" height=");
			div.append(mVtMo.getBounds().getHeight() - extraHeight - modPastScrolledDiv);
			div.append(" width=");
			div.append(mVtMo.getBounds().getWidth());
			div.append(" id=");
			div.append("jdecontainer").append(mVtMo.getFullyQualifiedId()).append(">\n");
			
			div.append((mBundle.getString("ACTIVEX_CONTROL_MEDIA_OBJECT")));
			div.append("</OBJECT>\n");
		}
		div.append("</TD></TR>\n");
	}
	
	/**
	 * Null in gives null out. Both quote kinds are escaped, so the result fits attributes in
	 * either quote style. "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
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

	private static String escapeJs(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20
				|| c == '\u2028' || c == '\u2029')
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}


    private void insertEmbeddedTextItem(MafletRequest request, 
                                        JDEMOItemInfo mToDisplay, 
                                        StringBuffer   sb,
                                        int adjustHeight)
    {
        MOInfo mo_spec = mModel.getMOInfo();
        String contextName = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
        
        // nothing to render when the media object has no items
        if (mo_spec.getObjectCount(0) <= 0)
        {
            return;
        }
        
        // A 30-pixel allowance for the selector row, dropped when icons are hidden.
        int itemNameOffset = 30;
        
        if(mModel.getShowIcon() == false)
        {
            itemNameOffset = 0;
        }

        // The row is opened only after the item-count check, so an early return writes nothing.
        sb.append("<TR>\n");
        
        String textData = MediaObjectEngine.getMOText(mVtMo, mModel, mToDisplay);
                        
        if(ApplicationStackObject.isActiveXSupported(mLoginEnv) == true)
        {
            sb.append("<td>\n");
            // rtfModified<id> is the per-control change flag.
            sb.append("<input type=hidden name=rtfModified")
              .append(mVtMo.getFullyQualifiedId())
              .append(">\n");
  
            boolean isHTML = false;

            if(textData != null)
            {
                sb.append("<LABEL FOR=\"motext")
                  .append(mVtMo.getFullyQualifiedId())
                  .append("\"><span STYLE=\"display:none;\">");
                sb.append(Util.getBundleString(mBundle,"MEDIA_OBJECT_TEXT","Media Object Text"));
                sb.append("</SPAN></LABEL>");

                // HTML detection is the same as in insertTextItem: isActiveX off and a p, br, div
                // or span tag present.
                String lowerCaseTextData = textData.toLowerCase();
                if(!mLoginEnv.isActiveX() && 
                   (lowerCaseTextData.contains("</p>") || 
                    lowerCaseTextData.contains("<p>") || 
                    lowerCaseTextData.contains("</br>") || 
                    lowerCaseTextData.contains("<br>") ||
                    lowerCaseTextData.contains("</div>") ||
                    lowerCaseTextData.contains("<div>") ||
                    lowerCaseTextData.contains("</span>") || 
                    lowerCaseTextData.contains("<span>")))
                {
                    isHTML = true;
                }

                // The first part can never be true for empty text, so the control path is taken
                // whenever the text was not detected as HTML. Detected HTML falls to the read-only
                // div.
                if(("".equals(textData) && textData.startsWith("{\\rtf")) || isHTML == false)
                {
                    //This is required for reading  the data during request
                    sb.append("<TEXTAREA name=motext").append(mVtMo.getFullyQualifiedId());
                    sb.append(" id=motext").append(mVtMo.getFullyQualifiedId());
                    sb.append(" rows=30 cols=60 style=\"display:none;\">");
    
                    // escapeHtml keeps the text from closing the hidden textarea.
                    sb.append(escapeHtml(textData));
                    sb.append("</TEXTAREA>\n");
    
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId());
                    sb.append(" EVENT=postCreate>\n");
    
                    // declareFormObject defines formObject from the namespace's JDEDTAFactory
                    // instance, preferring its under-form name.
                    sb.append(declareFormObject());
    
                    if("".equals(textData) ||  textData.startsWith("{\\rtf"))
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".SetData(formObject." + "motext").append(mVtMo.getFullyQualifiedId()).append(".value);\n");
                    }
                    else
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".SetTextData(");
                        sb.append("formObject." + "motext").append(mVtMo.getFullyQualifiedId()).append(".value);\n");
                    }
    
                    if(mVtMo.isReadOnly() || (mModel.canUpdate() == false && mModel.isCurrentItemNew() == false))
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".ReadOnly = true;\n");
                    }
                    if(mModel.isAsciiMode())
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".ASCIIMode = true;\n");
                    }
                    // Cursor-home is a one-shot request: SetCursorHome is written once and the
                    // model flag is cleared.
                    if(mModel.isCursorHome())
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".SetCursorHome();\n");
                        mModel.setCursorHome(false);
                    }
    
                    sb.append("MOHandler.addRTFEdit('").append(mVtMo.getFullyQualifiedId()).append("');\n");
    
                    sb.append("</SCRIPT>\n");
    
                    // requestFocus moves focus to the body first, then activates the control and
                    // gives it rich-text focus.
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId());
                    sb.append(" EVENT=requestFocus>\n");
    
                    sb.append(declareFormObject());
                   sb.append("document.body.focus();");
                   //Set the focus on the RTF component
                    sb.append("formObject.").append("jdeRTF").append(mVtMo.getFullyQualifiedId()).append(".setActive();\n");
                    sb.append("formObject.").append("jdeRTF").append(mVtMo.getFullyQualifiedId()).append(".SetRTFFocus();\n");
                    sb.append("</SCRIPT>\n");
    
    
                    // Spell check posts "mobjSpellCheck.<id>" when the user's language is
                    // supported; otherwise it shows an alert.
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId()).append(" EVENT=performSpellCheck>\n");
                    
                    if(isSpellCheckSupportedForCurrentLanguage())
                    {
                        sb.append("JDEDTAFactory.getInstance('" + contextName + "').post('mobjSpellCheck.");
                        sb.append(mVtMo.getFullyQualifiedId()).append("');\n");
                    }
                    else
                    {
                        insertLanguageNotSupportedMsg(sb);
                    }   
                    
                    sb.append("</SCRIPT>\n");
    
                    // The control height is the bounds height less the selector allowance and the
                    // audit adjustment. Example: 400 high with icons and an audit row gives 355.
                    sb.append("<OBJECT style=\"border: silver thin inset\" classid=\"clsid:B1D21FC5-A742-4261-86F2-C7B7F1A31C5D\" ");
                    
                    MafletResourceUrl url = request.createResourceUrl("/axctls/jdewebctlsU.cab#version=8970,2010,09,30");
                    sb.append("codebase=\"" + url.toString());
                    sb.append("\" height=");
                    sb.append(mVtMo.getBounds().getHeight() - itemNameOffset - adjustHeight);
                    sb.append(" width=");
                    sb.append(mVtMo.getBounds().getWidth());
                    sb.append(" id=");
                    sb.append("jdeRTF").append(mVtMo.getFullyQualifiedId());
                    sb.append(">\n");
    
                    sb.append(mBundle.getString("ACTIVEX_CONTROL_MEDIA_OBJECT"));
                    sb.append("</OBJECT>\n");
    
                    // The ActiveX status check is registered as an on-load method only when
                    // ActiveX is supported.
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId());
                    sb.append(">\n");
                        
                    //Register the ActiveX status check with FCHandler so it runs when the page loads.
                    if(mLoginEnv.isActiveXSupported())
                    {
                       sb.append("FCHandler.registerOnLoadMethod(\"").append(contextName).append("\", \"checkActiveXStatus('")
                          .append(contextName).append("','jdeRTF").append(mVtMo.getFullyQualifiedId()).append("')\");\n");
                    }
                    
                    sb.append("</SCRIPT>\n");
                
                    insertSpellingCheckIsCompleteMsg(sb);
                }
                else
                {
                    // Detected HTML is shown read-only with newlines turned into <br>.
                    sb.append("<div id=moreadonly style=\"height:")
                      .append(mVtMo.getBounds().getHeight() - itemNameOffset - adjustHeight)
                      .append("; width: ").append("100%")
                      .append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
                    sb.append(textData.replaceAll("\n","<br>"));
                    sb.append("</div>");
                }
            }
        }
        else if(!mLoginEnv.isActiveX())
        {
            // Without ActiveX support and with the isActiveX flag off, the HTML editor path
            // renders the item. The namespace goes in as its fileName argument.
            insertEmbeddedHTMLTextItem(request, mToDisplay, contextName, sb,adjustHeight);
        }
        else
        {
            // With the isActiveX flag on, the text comes from getItemText; plain text is shown
            // read-only and RTF is offered for download.
            String text = MediaObjectEngine.getItemText(mVtMo, mModel, mToDisplay);
            
            if(!text.startsWith("{\\rtf"))
            {
            	sb.append("\t\t<td valign=top>\n");
            	sb.append("<input type=hidden name=activeXSupported value=true>");

                sb.append("<div id=moreadonly style=\"height:")
                  .append(mVtMo.getBounds().getHeight() - itemNameOffset - adjustHeight)
                  .append("; width: ").append("100%")
                  .append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
                  sb.append(text.replaceAll("\n","<br>"));
                sb.append("</div>");

            }
            else
            {
                sb.append("\t\t<td>\n");
                sb.append("\t\t<input type=hidden name=textModified>\n");
                sb.append("\t\t<div style=margin-left:20px;margin-right:20px>");

                // RTF is saved as "<item name>.rtf" and offered through the download notice with
                // the plain link text.
                String downHRef              = MediaObjectEngine.saveTextForDownload(request, mVtMo, text, mToDisplay.getName() + ".rtf");

                boolean linkOnly = false;
                
                renderMODownload(sb, downHRef, linkOnly);

                sb.append("\t\t</div>\n");
            }
        }
                
        sb.append("</TD></TR>\n");
    }

    private void insertSpellingCheckIsCompleteMsg( StringBuffer sb )
    {
        // pass the localized message to the page script
        String spellingCheckIsCompleteMsg = Util.getBundleString(mBundle,
         "SPELLCHECKER_CHECK_IS_COMPLETE", "The spelling check is complete.");
        
        sb.append("<SCRIPT type=\"text/javascript\">var spellCheckIsCompleteMsg = \"");
        sb.append(spellingCheckIsCompleteMsg);
        sb.append("\";</SCRIPT>\n");        

        // The deferred alert is written only when processDisplaySpellCheckCompleteMsg on the media
        // object returns true.
        if ( mVtMo.processDisplaySpellCheckCompleteMsg() )
        {
           sb.append("<SCRIPT defer>\n");
           sb.append("alert(spellCheckIsCompleteMsg);\n");
           sb.append("</SCRIPT>\n");
        }
    }

    private void insertEmbeddedShortcutItem(JDEMOItemInfo mToDisplay, StringBuffer buffer)
    {
        String contextName = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
        buffer.append("<TR>\n");
        buffer.append("<td height=100% style=\"border: silver thin inset; BACKGROUND-COLOR:#ffffff\" valign=top align=center>\n");

        // Clicking posts "mobjSC.<id>" through the namespace's JDEDTAFactory instance.
        buffer.append("<br><br><a href=javascript:onClick=JDEDTAFactory.getInstance('" + contextName + "').post('mobjSC.");

        buffer.append(mVtMo.getFullyQualifiedId());
        buffer.append("')>\n");

        buffer.append("<IMG border=0 ");
         if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
            buffer.append("src=").append( this.getResourceUrlBuilder().createUrl("/img/shortcut_rtl.gif"));
            buffer.append(" alt=\"");
            buffer.append(Util.getBundleString(mBundle,"SHORTCUT_ALT_DESC","shortcut"));
            buffer.append("\">");
          }
      else
       {
          buffer.append("src=").append(this.getResourceUrlBuilder().createUrl("/img/shortcut.gif"));
          buffer.append(" alt=\"");
          buffer.append(Util.getBundleString(mBundle,"SHORTCUT_ALT_DESC","shortcut"));
          buffer.append("\">");
        }
        buffer.append("<br>");
        buffer.append( escapeHtml(mToDisplay.getName()) );
        buffer.append("</a>\n");
        buffer.append("</td>\n");
        buffer.append("</TD></TR>\n");
    }

    private void renderEmbeddedMOItem(MafletRequest request, LoginEnvironment loginEnv,
                                       StringBuffer sb)
    {
        // Nothing is written when there is no current item.
        JDEMOItemInfo mToDisplay = mModel.getCurrentItemInfo();
        // Browser type 2 on platform 1 becomes the skipDownload flag for image and URL items.
        boolean fSmallLayout = (loginEnv.getFormFactor().getBrowserType() == 2)&&(loginEnv.getFormFactor().getPlatform() == 1);
        int adjustHeight = 0;
 
        if(mToDisplay != null)
        {
            //if the item has audit info then display it above the item
            if (mVtMo.getModel().auditInfoExistsInItem(mToDisplay))
            {    
                // The audit row gets id moAuditInfo<id> and sits above the item, left-aligned for
                // RTL users.
                boolean isRTL = loginEnv.getNetManager().getUserPreference().getRtlLayout();
                sb.append("<tr><td><div align=");
                if(isRTL)
                {
                    sb.append("'left'");
                }
                else
                {    
                    sb.append("'right'");
                }    
                sb.append(" class='fineprint' id='");
                sb.append("moAuditInfo").append(mVtMo.getFullyQualifiedId()).append("'>");
                getAuditInfoString(mVtMo, sb);
                sb.append("</div></td></tr>\n");
                // Each shown audit row makes the item area 15 pixels shorter.
                adjustHeight += AUDIT_INFO_HEIGHT_ADJUST;
            }
                        
            // Type 0 is text, 1 and 5 image/URL, 3 shortcut, 2 OLE. Other types write nothing.
            if(mToDisplay.getMOType() == 0)
            {
                insertEmbeddedTextItem(request, mToDisplay, sb,adjustHeight);
            }
            else
            if(mToDisplay.getMOType() == 1 || 
               mToDisplay.getMOType() == 5)
            {
                insertEmbeddedImageorURLItem(request, mToDisplay, sb, fSmallLayout, adjustHeight);
            }
            else
            if(mToDisplay.getMOType() == 3)
            {
                insertEmbeddedShortcutItem(mToDisplay, sb);
            }
            else
            if(mToDisplay.getMOType() == 2)
            {
                // OLE uses the ActiveX container when supported; otherwise the download notice in
                // its own row.
                if(ApplicationStackObject.isOLESupported(mLoginEnv) == true)
                {
                   insertEmbeddedOLEItem(request, mToDisplay, sb,adjustHeight);
                }
                else
                {
                    sb.append("<TR>\n<td>\n");
                    insertOLEforNonIE(request, sb, mToDisplay);
                    sb.append("\n</td>\n</TR>");
                }

            }
        }
    }

    /**
     * PrintWriter version of insertViewSecured. println breaks lines inside the img tag, which
     * HTML reads as whitespace.
     */
    private void insertViewSecuredHTML32(PrintWriter out)
    {
        out.println("<tr>");
        out.println("<td>");
        out.println("<div id=moItemViewDiv style='padding:10px 20px;'>");
        out.println("<div>");
        out.println("<img src=");
        com.brivoza.base.webgui.GUIEnvironment guiEnv = (com.brivoza.base.webgui.GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
        out.println(getResourceUrlBuilder().createUrl(guiEnv.getSharedImagesSubFolder() + "warning.gif").toString());
        out.println(" alt=\"" + Util.getBundleString(mBundle,"JH_WARNING","Warning") + "\" align=absmiddle>&nbsp;");
        out.println("<strong>");
        out.println(Util.getBundleString(mBundle,"JH_VIEWSECUREDMO_TITLE","View Secured"));
        out.println("</strong></div>");
        out.println("<div  class=InYourFaceWarning style=padding:10px>");
        out.println(Util.getBundleString(mBundle,"JH_VIEWSECUREDMO","View Secured"));
        out.println("</div>");
        out.println("</div>");
        out.println("</td>");
        out.println("</tr>");
    }
    
    public void renderHTML32(MafletRequest request, PrintWriter out)
    {
        // Same per-request field setup and cleanup as renderHTML4, without the capability checks
        // and without an upload-control branch.
        mLoginEnv = (LoginEnvironment)request.getAttribute("HTMLLoginEnvironment");
        
        try
        {
            mBundle = mVtMo.getOWClient().getBundle();
        
            
            // The GUIEnvironment from the login environment is used if present; otherwise a new
            // one is built on the request's resource URL builder.
            com.brivoza.base.webgui.GUIEnvironment theGUIEnv = 
              ( com.brivoza.base.webgui.GUIEnvironment )mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

            //if our env is null then create a new GUIEnvironment
            if (theGUIEnv == null)
            {
               theGUIEnv = new  com.brivoza.base.webgui.GUIEnvironment(request.getResourceUrlBuilder()); 
            }
            
            // The active-tab colour becomes the background of the navigation panel and of the
            // add-file table.
            String sHighlightColor = theGUIEnv.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE);
        
            if(mVtMo.getRenderMode() == 1)
                renderAddFileHTML32(request, out, sHighlightColor);
            else if (mVtMo.getRenderMode() == 2)
                renderAddUrlHTML32(request, out, sHighlightColor);
            else
                renderViewerHTML32(request, out, sHighlightColor);
        }
        finally  
         {
           mBundle    = null; 
           mLoginEnv = null; 
        }
    }

    /**
     * Writes the page straight to the writer: header, form header, toolbar, then navigation and
     * item panels or the view-secured row.
     */
    private void renderViewerHTML32(MafletRequest request,PrintWriter out, String sHighlightColor)
    {
        JDEMOItemInfo mToDisplay = mModel.getCurrentItemInfo();
        String sPageTitle = Util.getBundleString(mBundle,"JH_MOVIEWER","");

        insertPageHeaderHTML32(request, out, sPageTitle);
        insertFormHeaderHTML32(request, out, sPageTitle);

        insertToolbarHTML32(out, mToDisplay);

        // This outer table is closed by insertPageBottomHTML32.
        out.println("<table CELLSPACING=0 CELLPADDING=0 summary=\"\" valign=top>");
        out.println("<tr>");

        if(mModel.canView())
        {
            insertNavigationPanelHTML32(out, sHighlightColor);
            insertMOItemPanelHTML32(request, out, mToDisplay);
        }
        else  
        {
            insertViewSecuredHTML32(out);
        }
        
        out.println("</tr>");

        insertPageBottomHTML32(out);
    }
    
    protected void insertPageHeaderHTML32(MafletRequest request,PrintWriter out,String sTitle)
    {
        // Mode 0 writes a full HTML head with no-cache meta tags and opens the body.
        OWVirtual owv = (OWVirtual)mVtMo.getOWClient();

        short        executionMode = owv.getExecutionMode();

        if(executionMode == 0)
        {
        	out.println("<HTML>");
            out.println("<HEAD>");
            out.print("<TITLE>");
            out.print(sTitle); 
            out.println("</TITLE>");
            out.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
            out.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
            out.println("</HEAD>");
            out.println("<BODY LEFTMARGIN=1 TOPMARGIN=1>");   
        }

        // Mode 0 writes its own title bar, mode 1 passes the title to the portal component, and
        // other modes show no title.
        if(executionMode == 0)
        {
            out.print("<table width=100% cellspacing=0 cellpadding=0 border=0 sumary=\"\"><tr BGCOLOR=#FFFFFF><td><FONT SIZE=2 FACE=\"verdana\"><B>&nbsp;");
            out.print(sTitle);
            out.println("</B></FONT></td></tr></table>");
        }
        else if(executionMode == 1)
        {
            owv.getHTMLClientPortalComponent().insertTitle(sTitle);
        }
        // The MOCmd and openURL functions are written before any button that calls them.
        insertScriptsHTML32(out);

        StringBuffer sb = new StringBuffer(286); 

        // The back-button form is built in a buffer, then printed.
        OutputRenderer.insertBackButtonForm(request, sb, owv);

        out.println(sb);    
    }


	/*====================================================================*/
	/* INSERT TOOLBAR HTML32                                              */
	/*====================================================================*/
	protected void insertToolbarHTML32(PrintWriter writer,
			JDEMOItemInfo itemInfo) {
		// Labels use getString without fallbacks. If a key is missing, the exception is caught, a
		// message goes to stderr, and that label and all later ones stay empty, e.g. a missing
		// JH_URL leaves urlS, deleteS, characterizeS and templatesS empty.
		MafletResourceUrlBuilder r = this.getResourceUrlBuilder();

		String cancelS = "";
		String saveexitS = "";
		String textS = "";
		String imageS = "";
		String urlS = "";
		String deleteS = "";
		String characterizeS = "";
		String templatesS = "";

		try {
			cancelS = mBundle.getString("JH_CANCEL");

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

		// Each button is a link running MOCmd, with a 20x20 CE image and a small caption.
		writer.println("<TABLE BORDER=1 BORDERCOLOR='#1975A3' CELLSPACING=0 CELLPADDING=0 summary=\"\">");
		writer.print("<TR><TD>");
		writer.println("<table VALIGN=TOP CELLSPACING=0 CELLPADDING=1 summary=\"\">");
		writer.print("<tr bgcolor='#FFFFFF'>");

		// The test reduces to canView() plus at least one of add, update or delete, as in
		// insertToolbar.
		if (mModel.canView()
				&& // control can be read
				(!mModel.canView() || // or no read permission
						mModel.canAdd() || // any other permission is true
				mModel.canUpdate() || mModel.canDelete())) { // meaning we can
																// write to CE

			if (!mVtMo.isReadOnly()) {
				// Save needs an editable control; unlike the HTML 4 toolbar, EBMO does not add it
				// to a read-only control.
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

			// Cancel is left out for EBMO media objects.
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
				// && binds tighter than ||: (not new, can update, items exist) or new, or (can
				// add, text allowed, no items).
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

				// Delete comes last here, after Characterize.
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
			// Without write permission only Cancel is shown.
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

		writer.println("</TR></TABLE></TD></TR></table>");
	}

	/*====================================================================*/
	/* INSERT SCRIPTS HTML32                                              */
	/*====================================================================*/
	protected void insertScriptsHTML32(PrintWriter writer) {
		// MOCmd puts the command in MOOption's cmdMO field and submits; openURL opens a window
		// named URL.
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
		// The form stays open for the toolbar and item panel; insertPageBottomHTML32 closes it.
		writer.print("<form style=\"margin-top:0\" name=MOOption action=\"");
		writer.print(((OWVirtual) mVtMo.getOWClient()).getLoopURL(request));
		writer.println("\"");

		// touch event handlers only for platform 5
		if (mLoginEnv.getFormFactor().getPlatform() == 5) {
			writer.println(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
		}
		writer.println(" method=post>");
		writer.println("<input type=hidden name=cmdMO>");
		writer.println(OutputRenderer.renderHTMLPageIDField(request,
				(OWVirtual) mVtMo.getOWClient()));
		writer.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));

		// appendParams writes the client's parameters into a buffer through the adapter, which is
		// then printed.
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
		// The navigation table takes the highlight colour passed in.
		writer.println("<td  VALIGN=TOP>");
		writer.println("\t<table valign=top BGCOLOR="
				+ fgcolor
				+ " border=0 cellpadding=0 cellspacing=0 summary=\"\">");
		writer.println("\t\t<tr>");
		writer.println("\t\t<td valign=top align=middle>");
		writer.println("\t\t\t<table border=0 cellpadding=2 cellspacing=0 summary=\"\">");

		// Items of types 0, 1, 5 and 3 get icons. Others, such as type 2, are left out of the
		// list, but every item keeps its model index for ACTIVATE.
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
		// The current item is shown on white without a link; other items are links posting
		// ACTIVATE<i>.
		String defaultBackground = "white";
		JDEMOItemInfo itemInfo = mModel.getItemInfo(i);

		writer.println("\t\t\t<tr>");

		if (i == mModel.getCurrentItem())
			writer.println("\t\t\t\t<td align=middle BGCOLOR=" + defaultBackground + ">");
		else {
			writer.println("\t\t\t\t<td align=middle>");
			writer.println("\t\t\t\t<a href=\"javascript:onClick=MOCmd('ACTIVATE" + i + "')\">");
		}

		writer.print("\t\t\t\t<IMG border=0 src=");

		StringBuffer sb = new StringBuffer("/img/");
		String altMsg = null;
		// Type 0 gets the text icon, 1 image, 5 url and 3 shortcut, each with a bundle alt text.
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
			// The name is escaped before spaces become <BR>, so the inserted tags survive; "Run My
			// Tool" shows as three lines.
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
		// OLE items (type 2) render nothing here.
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
		// path becomes the display URL, while fullPath keeps the original for the File parameter.
		String path = mModel.getImagePath(itemInfo);

		boolean bURL = false;

		/*
		 * look for illegal extensions before the file is fetched.
		 */
		String fullPath = path;

		// An invalid extension shows a client error and writes nothing.
		if (MOUtil.isInvalidMOExtensions(fullPath)) {
			sE1Logger.debug(JdeLogComponent.RUNTIME,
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

		if (path.length() > 3 && ("www".equalsIgnoreCase(path.substring(0, 3))
				|| "http".equalsIgnoreCase(path.substring(0, 4)))) {
			if ("www".equalsIgnoreCase(path.substring(0, 3)))
				path = "http://" + path;
			bURL = true;
			mModel.setItemAsFetched(itemInfo.getID());
		} else {
			if (!mModel.isItemFetched(itemInfo.getID()))
				MediaObjectEngine.fetchImageFile(mVtMo, mModel, path, itemInfo);
		}

		// Queue files are served through a moqueue resource URL with the media-object parameters.
		if (!bURL) {
			// url for jpdk container differs
			boolean isJpdkContainer = true;
			if (!request.getSession().getContainerId()
					.equals(ContainerId.Jpdk))
				isJpdkContainer = false;
			MafletResourceUrl mafletResURL = request
					.createResourceUrl(MOInfo.fixMOQueueName(isJpdkContainer)
							+ MOInfo.fixPathURL(path));
			appendMediaObjectParams(mafletResURL, request,
					mVtMo.getOWClient(), fullPath);
			path = mafletResURL.toString();
		}

		// Queue files that are not images are shown as links, like URLs.
		if (!bURL && !isImageFile(path))
			bURL = true;

		if (!bURL) {
			writer.println("\t\t<td align=center>");
			writer.print("\t\t<img src=\"");
			writer.print(escapeHtml(path));
			writer.print("\" alt=\"" + com.brivoza.runtime.base.Util.getBundleString(mBundle, "JH_IMAGE", "Image") + "\">");
		} else {
			// The link layout closes the caller's cell and row, adds a centered row, and leaves a
			// cell open for insertMOItemPanelHTML32 to close.
			writer.println("\t\t<td>");
			writer.println("\t\t<td height=20% align=center>&nbsp;");
			writer.println("\t\t</td>");
			writer.println("\t</tr>");
			writer.println("\t<tr>");
			writer.println("\t\t<td height=60 align=center>");
			// Platform 3 gets a plain href; other platforms open the path through openURL.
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
		// The shortcut sits on a dark grey cell; clicking it posts EXECSHORTCUT.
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
		// The textModified flag is written before the cell opens, and the textarea's onChange sets
		// it to TRUE.
		writer
				.println("\t\t<input type=hidden name=textModified>");
		writer.println("\t\t<td align=center>");

		String text = MediaObjectEngine.getItemText(mVtMo, mModel, itemInfo);

		writer.print("<LABEL FOR=\"motext\"><span STYLE=\"display:none;\">");
		writer.print(com.brivoza.runtime.base.Util.getBundleString(mBundle,
				"MEDIA_OBJECT_TEXT", "Media Object Text"));
		writer.print("</SPAN></LABEL>");
		writer.print("<TEXTAREA name=motext id=motext rows=20 cols=60");
		// The textarea is read-only on read-only controls and for users who may not update an
		// existing item.
		if (mVtMo.isReadOnly()
				|| (!mModel.canUpdate() && !mModel.isCurrentItemNew()))
			writer.print(" readonly");

		writer.println(" onChange=\"document.MOOption.textModified.value='TRUE'\">");

		// Template text is written ahead of the item text inside the same textarea.
		if (mModel.getTemplateText() != null)
			writer.println(escapeHtml(mModel.getTemplateText()));

		writer.println(escapeHtml(text));

		writer.println("</TEXTAREA>");

		// With a template, textModified is set at once and the model's template is cleared, so the
		// template is added only once.
		if (mModel.getTemplateText() != null) {
			// MO needs to be saved
			writer.println("<script>document.MOOption.textModified.value='TRUE'</script>");
			mModel.setTemplateText(null);
		}
	}

	/**
	 * Backslash-escapes \ ' " and line breaks, and writes < and > as \x3C and \x3E; every other
	 * character passes through. Example: a'b<c becomes a\'b\x3Cc.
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

	/**
	 * Closes the outer table from renderViewerHTML32, writes the client's script messages inside
	 * the form, then closes it.
	 */
	protected void insertPageBottomHTML32(PrintWriter writer) {
		writer.println("</table>");
		writer.println(((OWVirtual) mVtMo.getOWClient()).scriptMessages());
		writer.println("</form>");
		writer.println("<noscript>" + mBundle.getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");

		if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 0) {
			writer.println("</body>");
			writer.println("</html>");
		}
	}


    /**
     * Process the output of an embedded media object.
     */
    public void renderEmbeddedHTML32(MafletRequest request, LoginEnvironment loginEnv, PrintWriter writer)

    {
        mBundle = mVtMo.getOWClient().getBundle();
        mLoginEnv = loginEnv;

        MOInfo info = mModel.getMOInfo();
        // The outer table takes the control's bounds as its height and width.
        writer.print("<TABLE BORDER=0 cellspacing=0 cellpadding=1 summary=\"\" HEIGHT=" + mVtMo.getBounds().height
            + " WIDTH=" + mVtMo.getBounds().width + ">");
        writer.println("");

        if (!mModel.canView())
        {
            insertViewSecuredHTML32(writer);
        }
        else if (info != null)
        {
            // Show the combo
            int currItem = mModel.getCurrentItem();

            if (mModel.getShowIcon())
            {
                writer.println("<TR><TD valign=top ALIGN=left>");
                writer.println("<LABEL FOR=\"mobjSel." + mVtMo.getFullyQualifiedId());
                writer.println("\"><span STYLE=\"display:none\";>");
                writer.println(mBundle.getString("MEDIA_OBJECT_ITEM_LIST"));
                writer.println("</SPAN></LABEL>");
                // The selector's onChange calls oc with "mobjSel.<id>", and it is disabled when
                // the control is disabled on the under-form.
                writer.print("&nbsp;<select name=mobjSel." + mVtMo.getFullyQualifiedId() + " id=mobjSel."
                    + mVtMo.getFullyQualifiedId() + " onChange=\"oc('mobjSel."
                    + mVtMo.getFullyQualifiedId() + "')\"");

                if (mVtMo.isDisableOnUnderForm())
                {
                    writer.print(" disabled ");
                }
                writer.println(">");
                for (int i = 0; i < mModel.getItemCount(); ++i)
                {
                    if (i == currItem)
                    {
                        writer.println("\t\t<option value=\"" + i + "\" selected>"
                            + escapeHtml(mModel.getItemInfo(i).getName()) + "</option>");
                    }
                    else
                    {
                        writer.println("\t\t<option value=\"" + i + "\">" + escapeHtml(mModel.getItemInfo(i).getName())
                            + "</option>");
                    }
                }
                writer.println("</select>");
                // The detail link is shown only for editable controls.
                if (!mVtMo.isReadOnly())
                {
                    writer.print("&nbsp;&nbsp;<A HREF=\"javascript:onClick=oc('mobjDtl.");
                    writer.print(mVtMo.getFullyQualifiedId() + "')\">");
                    writer
                        .print("<IMG border=0 align=absbottom width=25 height=25 alt=\""
                            + Util.getBundleString(mBundle, "HTML_MODETAIL", "Detail") + "\"");
                    writer.println(" SRC='" + getResourceUrlBuilder().createUrl("/img/modetail.gif").toString()
                        + "'></A>");
                }
               
                writer.println("</TD></TR>");
            }

            renderEmbeddedMOItemHTML32(request, loginEnv, writer);
        }

        writer.println("</TABLE>");
    }

    private void renderEmbeddedMOItemHTML32(MafletRequest request, LoginEnvironment loginEnv, PrintWriter writer)
    {
        // Only types 1, 5, 3 and 0 render; OLE items (type 2) write nothing here.
        JDEMOItemInfo item = mModel.getCurrentItemInfo();
        if (item != null)
        {
            // types 1 and 5 are images and URLs, 3 is a shortcut, 0 is text
            if ((item.getMOType() == 1) || (item.getMOType() == 5))
            {
                insertEmbeddedImageorURLItemHTML32(request, item, writer);
            }

            else if (item.getMOType() == 3)
                insertEmbeddedShortcutItemHTML32(item, writer);

            else if (item.getMOType() == 0)
                insertEmbeddedTextItemHTML32(item, writer);
        }
    }

    private void insertEmbeddedImageorURLItemHTML32(MafletRequest request, JDEMOItemInfo item, PrintWriter writer)
    {
        // fetchedUrl starts as the web-link marker; from the image test on it means "show as
        // link".
        boolean fetchedUrl = false;
        String imgPath = mModel.getImagePath(item);
        String fileImgPath = imgPath;
        if ((imgPath.length() > 3) && ("www".equalsIgnoreCase(imgPath.substring(0, 3)) || ("http"
            .equalsIgnoreCase(imgPath.substring(0, 4)))))
        {
            // A bare www address gets a scheme
            if ("www".equalsIgnoreCase(imgPath.substring(0, 3)))
            {
                imgPath = "http://" + imgPath;
            }

            // a direct URL is marked as being fetched
            mModel.setItemAsFetched(item.getID());
            fetchedUrl = true;
        }
        else if (mModel.isItemFetched(item.getID()) == false) // or if the MO has not been fetched yet
        {
            // need to fetch this mo file before it can be served
            MediaObjectEngine.fetchImageFile(mVtMo, mModel, imgPath, item);
        }
        if (!fetchedUrl)
        {
            boolean isJpdk = request.getSession().getContainerId().equals(ContainerId.Jpdk);
            // Here the URL comes from the form owner's resource URL builder, not
            // request.createResourceUrl as in the HTML 4 embedded path.
            MafletResourceUrl imgRsrcUrl = getResourceUrlBuilder().createUrl(
                MOInfo.fixMOQueueName(isJpdk) + MOInfo.fixPathURL(imgPath));
            appendMediaObjectParams(imgRsrcUrl, request, mVtMo.getOWClient(), fileImgPath);
            imgPath = imgRsrcUrl.toString();
        }

        // Non-image queue files fall into the link branch by setting fetchedUrl.
        boolean isURL = fetchedUrl;

        // files that are not images are shown as links
        if ((isURL == false) && isImageFile(imgPath) == false)
        {
            fetchedUrl = true;
        }

        if (!fetchedUrl)
        {
            writer.println("<TR>");
            writer.println("<td valign=middle align=center>");
            writer.print("<img src=\"");
            writer.print(escapeHtml(imgPath));
            writer.print("\"");
            writer.print(" alt=\"" + Util.getBundleString(mBundle, "JH_IMAGE", "Image") + "\">");
        }
        else
        {
            // platform 3 follows the link in place instead of opening a window
	    if( this.mLoginEnv.getFormFactor().getPlatform() == 3 )
		{
			writer.println("<TR>");
			writer.println("<td height=100% valign=top><br>");
	    	   writer.println("<a href='" + escapeHtml(imgPath) + "'>");
		}
	else
		{
			// Other platforms open the path in a new window through an escaped inline script.
			writer.println("<TR>");
			writer.println("<td height=100% valign=top><br>");
			// The path is escaped for script first, so quotes, backslashes and line breaks cannot
			// end the single-quoted JavaScript string. It is then escaped for HTML, because the
			// script sits inside a double-quoted href. Reversing the order would let the HTML
			// parser decode &quot; back into a raw quote inside the script.
			writer.println("<a href=\"javascript:onClick=window.open('" + escapeHtml(escapeScript(imgPath)) + "')\">");
		}

            String altString = Util.getBundleString(mBundle, "JH_URL", "URL");
            writer.print("<IMG border=0 src=" + getResourceUrlBuilder().createUrl("/img/url.gif").toString()
                + " alt=\"" + altString + "\"><br>");
            writer.print(escapeHtml(item.getName()));
            writer.println("</a>");
            writer.println("</td>");
        }

        writer.println("</TD></TR>");
    }

    private void insertEmbeddedTextItemHTML32(JDEMOItemInfo item, PrintWriter writer)
    {
        MOInfo moInfo = mModel.getMOInfo();
        // Returns without output, not even the row, when getObjectCount(0) is zero or less.
        if (moInfo.getObjectCount(0) <= 0)
            return;

        writer.println("<TR>");
        writer.println("<td>");
        writer.println("<input type=hidden name=rtfModified" + mVtMo.getFullyQualifiedId() + ">");

        String fileBuf = MediaObjectEngine.getItemText(mVtMo, mModel, item);
        writer.print("<LABEL FOR=\"motext" + mVtMo.getFullyQualifiedId()
            + "\"><span STYLE=\"display:none;\">");
        writer.print(Util.getBundleString(mBundle, "MEDIA_OBJECT_TEXT", "Media Object Text"));
        writer.print("</SPAN></LABEL>");
        // Rows are the height divided by 16 and columns the width divided by 9.2, rounded up;
        // bounds 100 wide and 320 high give 20 rows and 11 columns.
        writer.print("<TEXTAREA name=motext" + mVtMo.getFullyQualifiedId() + " id=motext"
            + mVtMo.getFullyQualifiedId() + " rows=");
        // turn pixels to rows and columns
        writer.print((int) Math.ceil(mVtMo.getBounds().getHeight() / 16));
        writer.print(" cols=");
        writer.print((int) Math.ceil(mVtMo.getBounds().getWidth() / 9.2));
        if (mVtMo.isReadOnly() || ((!mModel.canUpdate()) && (!mModel.isCurrentItemNew())))
        {
            writer.print(" readonly");
        }
        // A change sets document.JDE.rtfModified<id> to TRUE.
        writer.println(" onChange=\"document.JDE.rtfModified" + mVtMo.getFullyQualifiedId() + ".value='TRUE'\">");
        writer.println(escapeHtml(fileBuf));
        writer.println("</TEXTAREA>");
        writer.println("</TD></TR>");
    }

    private void insertEmbeddedShortcutItemHTML32(JDEMOItemInfo item, PrintWriter writer)
    {
        writer.println("<TR>");
        writer.println("<td height=100% valign=top align=center>");
        // Clicking posts "mobjSC.<id>" through oc.
        writer.println("<br><br><a href=\"javascript:onClick=oc('mobjSC."
            + mVtMo.getFullyQualifiedId() + "')\">");
        String altShortCut = Util.getBundleString(mBundle, "SHORTCUT_ALT_DESC", "shortCut");
        writer.print("<IMG border=0 src=" + getResourceUrlBuilder().createUrl("/img/shortcut.gif").toString()
            + " ALT=\"" + altShortCut + "\"><br>");
        writer.print(escapeHtml(item.getName()));
        writer.println("</a>");
        writer.println("</td>");
        writer.println("</TD></TR>");
    }

    /**
     * Render the page for adding a new URL to the media object.
     */
    private void renderAddUrlHTML32(MafletRequest request, PrintWriter writer, String bgColor)
    {
        // The title is the viewer title, the Add label, " - " and the URL label joined as they
        // are.
        String title = Util.getBundleString(mBundle, "JH_MOVIEWER", "");
        String cancel = Util.getBundleString(mBundle, "JH_CANCEL", "");
        String add   = Util.getBundleString(mBundle, "JH_ADD", "");
        String sEnterUrl = Util.getBundleString(mBundle, "JH_ENTERURL", "Enter URL");

        String sPageTitle = title + add + " - " + Util.getBundleString(mBundle, "JH_URL", "");

        insertPageHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertFormHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertToolbarForAddFileHTML32(writer, add, cancel);
        // The url field is the one MOImageCmd sets to "on" for ADDURL. The text field is inside
        // MOImageList, so its value posts with the form.
        writer.println("<input type=hidden name=url>\n");
        writer.println("<LABEL FOR=\"");
        writer.println("urlName");
        writer.println("\">");
        writer.println(sEnterUrl);
        writer.println("<br>");
        writer.println("</LABEL>");
        writer.println("<input type=text name=");
        writer.println("urlName");
        writer.println(" id=");
        writer.println("urlName");
        writer.println(" size=70>");
        // The form is closed here; mode 0 also closes body and html.
        writer.println("</form>");

        if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 0)
        {
            writer.println("</body>");// end body
            writer.println("</html>");// end html
        }
    }

    /**
     * Render an image and linked URL so that the user can add a new media object File
     */
    private void renderAddFileHTML32(MafletRequest request, PrintWriter writer, String bgColor)
    {
        // Add-file page for HTML 3.2: queue and file lists on the left, and an image preview on
        // the right when the posted file is a fetched image.
        String title = Util.getBundleString(mBundle, "JH_MOVIEWER", "");
        String cancel = Util.getBundleString(mBundle, "JH_CANCEL", "");
        String add = Util.getBundleString(mBundle, "JH_ADD", "");
        String preview = Util.getBundleString(mBundle, "JH_PREVIEW", "");

        String sPageTitle;
        // Render mode 1 titles the page with the image label, any other mode with the URL label.
        if (mVtMo.getRenderMode() == 1)
            sPageTitle = title + " " + add + " - " + Util.getBundleString(mBundle, "JH_IMAGE", "");
        else
            sPageTitle = title + " " + add + " - " + Util.getBundleString(mBundle, "JH_URL", "");

        insertPageHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertFormHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertToolbarForAddFileHTML32(writer, add, cancel);
        final String sTopString = " valign=top";
        final String sTopRightString = " valign=top align=right";
        // The outer table has two cells: the coloured list panel and the preview panel.
        writer.println("<table CELLSPACING=0 CELLPADDING=0 summary=\"\"" + sTopString + ">");
        writer.println("<tr>");
        writer.println("<td>");

        writer.println("\t<table" + sTopString + " BGCOLOR=" + bgColor + " border=1 cellpadding=0 cellspacing=0" + " summary=\"\""
            + ">");
        writer.println("\t<tr>");
        writer.println("\t<td" + sTopRightString + ">");
        writer.println("\t\t<table border=0 cellspacing=2 cellpadding=2 summary=\"\">");
        writer.println("\t\t<tr>");
        writer.println("\t\t<td>");

        // The queue vector holds pairs: label at 2k, path at 2k+1.
        Vector queues = MediaObjectEngine.getQueueVector(mVtMo, mModel);

        writer.println("<LABEL FOR=\"QUEUE");
        writer.println("\"><span STYLE=\"display:none\";>");
        writer.println(mBundle.getString("JH_QUEUE"));
        writer.println("</SPAN></LABEL>");
        writer.println("\t\t<select name=QUEUE ID=QUEUE"
            + " style=\"width:13em\" onChange=\"javascript:queueChanged(options[selectedIndex].value)\">");
        String queue = request.getParameter("queue");
        int selQueue = 0;
        if (queue != null)
        {
            if (queue.length() > 0)
            {
                // A non-numeric queue value throws NumberFormatException from Integer.valueOf.
                selQueue = Integer.valueOf(queue).intValue();
            }
        }
        String queuePath = "";
        String selectedQueue = "";
        // Option values are even indexes, as in renderAddFileOrImage; [Q1, p1, Q2, p2] with
        // queue=2 selects Q2 and path p2.
        int queueCount = queues.size() / 2;
        String sOption = "\t\t<option value=";

        // the queue vector holds pairs of display name and path
        for (int i = 0; i < queueCount; i++)
        {
            String queueDesc = (String) queues.elementAt(i * 2);

            if (selQueue == (i * 2))
            {
                queuePath = (String) queues.elementAt((i * 2) + 1); // queue path
                selectedQueue = queueDesc; // queue name as displayed
                writer.println(sOption + ((i * 2)) + " selected>" + escapeHtml(queueDesc) + "</option>");
            }
            else
            {
                writer.println(sOption + ((i * 2)) + ">" + escapeHtml(queueDesc) + "</option>");
            }
        }
        writer.println("\t\t</select>");
        writer.println("\t\t<input type=hidden name=queue value='" + selQueue + "'>");
        writer.println("\t\t<input type=hidden name=queuename value='" + escapeHtml(selectedQueue) + "'>");
        writer.println("\t\t</td>");
        writer.println("\t\t</tr>");
        writer.println("\t\t<tr>");
        writer.println("\t\t<td>");

        String[] files;
        // Files are fetched when the selected queue differs from the model's current queue and
        // queues exist; otherwise the model's cached list is used.
        if (!selectedQueue.equals(mModel.getCurrentQueue()) && (queueCount > 0))
        {
            files = MediaObjectEngine.fetchQueueFiles(mVtMo, mModel, selectedQueue, selQueue);
        }
        else
        {
            files = mModel.getQueueFiles();
        }

        writer.println("<LABEL FOR=\"IMAGE");
        writer.println("\"><span STYLE=\"display:none\";>");
        writer.println(mBundle.getString("JH_FILE"));
        writer.println("</SPAN></LABEL>");
        writer
            .println("\t\t<select name=IMAGE ID=IMAGE"
                + " style=\"width:13em\" size=15 onChange='if(document.MOImageList.preview.checked)show(options[selectedIndex].value)'>");
        // The posted file is selected only if it equals one of the full paths; unlike the HTML 4
        // page, no default is chosen.
        String selectedFile = request.getParameter("file");

        for (int i = 0; i < files.length; i++)
        {
            String fileName = queuePath + "\\" + files[i];
            writer.print("\t\t<option value='" + escapeHtml(fileName) + "'");
            if (fileName.equals(selectedFile))
            {
                writer.print(" selected");
            }
            writer.println(">" + escapeHtml(files[i]) + "</option>");
        }
        writer.println("\t\t</select>");
        writer.println("\t\t<br>");
        boolean checked = ("on".equals(request.getParameter("preview"))) ? true : false;

        String imageSrc = "about:blank";
        boolean invalidFileName = false;
        boolean hasFile = false;

        // A posted file that fetchFile copies gets a /moqueue/ resource URL without media-object
        // parameters, and a non-image file is marked invalid. A failed fetch with an invalid
        // extension raises a client error.
        if ((selectedFile != null) && (selectedFile.length() > 0))
        {
            if (MediaObjectEngine.fetchFile(mVtMo, mModel, selectedFile))
            {
                hasFile = true;

                if (isImageFile(selectedFile) == false)
                {
                    invalidFileName = true;
                }

                String samplePath = "/moqueue/" + MOInfo.fixPathURL(selectedFile);
                MafletResourceUrl fileUrl = request.createResourceUrl(samplePath);
                imageSrc = fileUrl.toString();
            }
            else
            {
                if (MOUtil.isInvalidMOExtensions(selectedFile))
                {
                    String errorMessage = "Invalid file extension. Please contact your administrator.";
                    sE1Logger.debug(JdeLogComponent.RUNTIME, "Invalid extension for media object file: " + selectedFile, null, null, null);
                    OWVirtual owVirtual = (OWVirtual) mVtMo.getOWClient();
                    owVirtual.showError("Media Object", Util.getBundleString(owVirtual.getBundle(), "HTML_INVALIDEXTENSION",
                        errorMessage));
                }
            }
        }

        writer.print("\t\t<LABEL><input type=checkbox name=preview");
        if (checked)
            writer.print(" checked");
        writer.print(">");
        writer.println(preview);
        writer.println("</LABEL>\t\t</td>");
        writer.println("\t\t</tr>");
        writer.println("\t\t</table>");
        writer.println("\t</td>");
        writer.println("\t</tr>");
        writer.println("\t</table>");
        writer.println("</td>");
        writer.println("<td>");
        writer.println("\t<table cellpadding=2 cellspacing=0 border=0 summary=\"\">");
        writer.println("\t<tr>");
        writer.println("\t<td>");

        // The preview image appears only for a fetched image file.
        if (hasFile && !invalidFileName)
        {
            writer.println("<img id=moItemImg src=\"" + escapeHtml(imageSrc) + "\"");
            writer.print(" alt=\"" + Util.getBundleString(mBundle, "JH_IMAGE", "Image") + "\">");
        }

        writer.println("\t</td>");
        writer.println("\t</tr>");
        writer.println("\t</table>");
        writer.println("\t</td>");
        writer.println("\t</tr>");

        writer.println("</table>");
        // Closes MOImageList, opened by insertFormHeaderForAddFileHTML32.
        writer.println("</form>");
        // The client's system error message buffer goes inside a script element.
        writer.println("<script type=\"text/javascript\">");
        writer.println(((OWVirtual) mVtMo.getOWClient()).getSysErrorMessagesBuffer());
        writer.println("</script>");
        writer.println("<noscript>" + mBundle.getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
        if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 0)
        {
            writer.println("</body>");// end body
            writer.println("</html>");// end html
        }
    }

    protected void insertPageHeaderForAddFileHTML32(MafletRequest request, PrintWriter writer, String pageTitle)
    {
        // Like insertPageHeaderHTML32, but it writes the add-file scripts instead of the viewer
        // scripts.
        short executionMode = ((OWVirtual) mVtMo.getOWClient()).getExecutionMode();
        if (executionMode == 0)
        {
            writer.println("<HTML>");// begin html
            writer.println("<HEAD>");// begin head
            writer.print("<TITLE>");
            writer.print(pageTitle);
            writer.println("</TITLE>");
            writer.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
            writer.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
            writer.println("</HEAD>");// end head
            writer.println("<BODY LEFTMARGIN=1 TOPMARGIN=1>");// begin body
        }

        if (executionMode == 0)
        {
            writer
                .print("<table width=100% cellspacing=0 cellpadding=0 border=0 summary=\"\"><tr BGCOLOR=#FFFFFF>"
                    + "<td><FONT SIZE=2 FACE=\"verdana\"><B>&nbsp;");
            writer.print(pageTitle);
            writer.println("</B></FONT></td></tr></table>");
        }
        else if (executionMode == 1)
        {
            ((OWVirtual) mVtMo.getOWClient()).getHTMLClientPortalComponent().insertTitle(pageTitle);
        }

        insertAddFileScriptsHTML32(writer);

        StringBuffer buf = new StringBuffer(286); // Initial size is an estimation
        OutputRenderer.insertBackButtonForm(request, buf, (OWVirtual) mVtMo.getOWClient());
        writer.println(buf);
    }

    /**
     * Common code for rendering the file and URL dialog box.
     * 
     * @param writer PrintWriter for output
     */
    protected void insertAddFileScriptsHTML32(PrintWriter writer)
    {
        // MOImageCmd stores the command in cmdMO. For ADDFILE with a selected entry, it copies the
        // option's text to imagename and its value (the full path) to imagepath. For ADDURL it
        // sets url to "on". It then submits MOImageList.
        writer.println("<script>");

        // submit the form with the given command
        writer.println("function MOImageCmd(x)");
        writer.println("{");
        writer.println("\tdocument.MOImageList.cmdMO.value=x");
        writer.println("\tif(x == \"ADDFILE\" && document.MOImageList.IMAGE.selectedIndex >=0 )");
        writer.println("\t{");
        writer.println("\t\tdocument.MOImageList.imagename.value=document.MOImageList.IMAGE.options[document.MOImageList.IMAGE.selectedIndex].text");
        writer
            .println("\t\tdocument.MOImageList.imagepath.value=document.MOImageList.IMAGE.options[document.MOImageList.IMAGE.selectedIndex].value");
        writer.println("\t}");
        writer.println("\telse if(x == \"ADDURL\")");
        writer.println("\t{");
        writer.println("\tdocument.MOImageList.url.value ='on';");
        writer.println("\t}");
        writer.println("\tdocument.MOImageList.submit();");
        writer.println("}");

        // show the selected file
        writer.println("function show(x)");
        // show() puts the path in the file field and submits SHOW; renderAddFileHTML32 reads that
        // file parameter to select and preview it.
        writer.println("{");
        writer.println("\tdocument.MOImageList.file.value=x;");
        writer.println("\tMOImageCmd('SHOW');");
        writer.println("}");

        // queueChanged writes the option value to the hidden queue field, which is read back as
        // selQueue, and submits QUEUECHANGED.
        writer.println("function queueChanged(x)");
        writer.println("{");
        writer.println("\tdocument.MOImageList.queue.value=x;");
        writer.println("MOImageCmd('QUEUECHANGED');");
        writer.println("}");

        writer.println("function openURL(urlName)");
        writer.println("{");
        writer.println("\twindow.open(urlName,'URL');");
        writer.println("}");

        writer.println("</script>");
    }

    private static String escapeScript(String s)
    {
        if (s == null)
            return s;
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Inserts a form header (for Add File, Add URL) for HTML 3.2. 
     */
    
    protected void insertFormHeaderForAddFileHTML32(MafletRequest request, PrintWriter writer, String inputFiletag)
    {
        // Opens MOImageList with the cmdMO, file, imagepath and imagename fields that
        // insertAddFileScriptsHTML32 fills.
        writer.print("<form class=MOForm name=MOImageList action=\"");
        writer.print(((OWVirtual)mVtMo.getOWClient()).getLoopURL(request));
        writer.println("\"");
        // touch platform
        if (mLoginEnv.getFormFactor().getPlatform() == 5)
        	writer.println(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        writer.println(" method=post>");
        writer.println("<input type=hidden name=cmdMO>");

        writer.println("<input type=hidden name=file>");

        writer.println("<input type=hidden name=imagepath>");
        writer.println("<input type=hidden name=imagename>");
        writer.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
        writer.println(OutputRenderer.renderHTMLPageIDField(request, (OWVirtual)mVtMo.getOWClient()));

        StringBuffer params = new StringBuffer(286);
        // Add the parameters of the current client
        MafletUrlParameterAdapter mdfURLAdpt = new MafletUrlParameterAdapter(params);
        ((OWVirtual)mVtMo.getOWClient()).appendParams(mdfURLAdpt, request);
        writer.println(params);

    }

    /**
     * Inserts a toolbar for HTML 3.2 for Add File or Add URL modes.
     */
    
    protected void insertToolbarForAddFileHTML32(PrintWriter writer, String addMsg, String cancelMsg)
    {    	
    	// Render mode 2 posts ADDURL, any other mode ADDFILE.
    	String sCMD = null;
    	String sImg = null;
    	
    	// render mode 2 is Add URL
    	if (mVtMo.getRenderMode() == 2) 
    	{
    		sCMD="ADDURL";
    	}
    	else
    	{
    		sCMD="ADDFILE";
    	}
    	
        // Two link buttons: the add command and CANCELADDFILE.
        writer.println("<TABLE \"margin-top:0;margin-left:0\" BORDER=1 BORDERCOLOR='#1975A3' CELLSPACING=0 CELLPADDING=0 summary=\"\">");
        writer.print("<TR><TD>");
        writer.println("<table VALIGN=TOP CELLSPACING=0 CELLPADDING=1 summary=\"\">");
        writer.print("<tr bgcolor='#FFFFFF'>");
        //Add file with or in conjunction with a URL
        writer.println("<TD VALIGN=top ALIGN=middle><A href=\"javascript:onClick=MOImageCmd('" + sCMD + "')\"><IMG width=20 height=20 SRC='" + getResourceUrlBuilder().createUrl("/img/hcCE1.gif").toString() + "' alt=\"" + addMsg + "\" BORDER=0><BR><FONT SIZE=1>" + addMsg + "</FONT></A></TD>");
        writer.println("<TD VALIGN=top ALIGN=middle><A href=\"javascript:onClick=MOImageCmd('CANCELADDFILE')\"><IMG width=20 height=20 SRC='" + getResourceUrlBuilder().createUrl("/img/hcCE2.gif").toString() + "' alt=\"" + cancelMsg + "\" BORDER=0><BR><FONT SIZE=1>" + cancelMsg + "</FONT></A></TD>");
        writer.println("</TR></TABLE></TD></TR></table>");

    }
     
    private StringBuffer declareFormObject()
    {
        // Returns a JavaScript fragment that defines formObject: the form named by the namespace's
        // JDEDTAFactory underFormName if set, otherwise by its formName. Handlers using formObject
        // include this fragment first.
        StringBuffer jsStr = new StringBuffer();
        String namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
        
        jsStr.append("var jdeDTAInstance = JDEDTAFactory.getInstance('");
        jsStr.append(namespace);
        jsStr.append("');\n");
        jsStr.append("if (jdeDTAInstance.underFormName)\n");
        jsStr.append("    var formObject = document.forms[jdeDTAInstance.underFormName]; \n");
        jsStr.append("else \n");
        jsStr.append("    var formObject = document.forms[jdeDTAInstance.formName]; \n");
        return jsStr;
    }

    /**
     * Returns a handle to the resource URL builder through the form owner.
     * @return A handle to a <code>MafletResourceUrlBuilder</code>.
     */
    private MafletResourceUrlBuilder getResourceUrlBuilder()
    {
        // Reads the builder through the form owner's client on every call.
        return mVtMo.mFormOwner.getOwClient().getResourceUrlBuilder();
    }

    public static void appendMediaObjectParams(MafletBaseUrl url, MafletRequest request, OWClient owClient, String fileName)
	{
		// The container id is read from the session attribute, not from getContainerId as the
		// callers do.
		ContainerId cid = (ContainerId)request.getSession().getAttribute("oracle.e1.container.name");
		// Jpdk containers get the encrypted proxy target and, on plain http only, the encrypted
		// session id.
		if( ContainerId.Jpdk.equals( cid ) )
        {
			appendProxyTargetParameters(url, owClient);

			// Session information is only appended for non-HTTPS requests
            if( ! request.getScheme().equalsIgnoreCase("https") )
            	appendSessionInfo(request, url);
        }
		// Every URL gets the stack id.
		appendStackIDInfo(request, url, ((OWVirtual) owClient).getStackId());
		if (fileName != null)
		{
            // File is "/" plus the fixed path, URL-encoded as UTF-8; a fixed path "q/a b.png"
            // gives %2Fq%2Fa+b.png. A null fileName adds no File parameter.
            try {
                url.setParameter("File", URLEncoder.encode("/" + MOInfo.fixPathURL(fileName), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
               sE1Logger.warn(JdeLogComponent.RUNTIME,"VTMediaObjectRenderAdaptee.appendMediaObjectParams() : Exception ", null, null, e);
            }
		}
	}

    protected void insertHTMLTextItem(MafletRequest request, JDEMOItemInfo itemInfo, StringBuffer html)
    {
        // Renders a text item through the HTML rich-text editor, which is loaded from a servlet in
        // an iframe and gets its data through a request-data object.
        HTMLRictTextRequestData requestData = new HTMLRictTextRequestData();
         
         // init vars
        String  text        = MediaObjectEngine.getMOText(mVtMo, mModel, itemInfo);
        String  namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
        
        // Null text renders nothing at all, not even the cell.
        if (text != null)
        {
            // convert RTF text to HTML when the model asks for it
            if(mModel.isConvertRTF2HTML())
            {
                // The conversion happens once: the model flag is cleared and the item is marked
                // converted, so later renders skip the rich-text formatting below.
                text = MediaObjectEngine.convertRTF2HTML(text);
                mModel.setConvertRTF2HTML(false);
                itemInfo.setConvertedToHtml(true);
            }
            html.append("<LABEL FOR=\"").append("motext").append("\"><span STYLE=\"display:none;\">");
            html.append(Util.getBundleString(mBundle, "MEDIA_OBJECT_TEXT", "Media Object Text"));
            html.append("</SPAN></LABEL>");
             
            //if this is not an rtf item then display MO as html
            if(!text.startsWith("{\\rtf")){
				if (!itemInfo.isConvertedToHtml())
				{
					// "&lt;" is replaced with "&#0060;" when the control is editable, or when the
					// user may update and the item is new.
					if ( !mVtMo.isReadOnly( ) ||
							( mModel.canUpdate() && mModel.isCurrentItemNew() ) )
					{          
						text = text.replaceAll("&lt;", "&#0060;");
					}

					// Browser type 2 uses rich-text mode 0 and types 1 and 100 use mode 1. Others
					// use mode 2 if the user agent contains "webkit", and mode 1 otherwise.
					if (mLoginEnv.getFormFactor().getBrowserType() == 2) {
					  text = RichTextUtility.getInstance().getRichTextInHtml( text, false, 0);
					}
					else if (mLoginEnv.getFormFactor().getBrowserType() == 1 ||
							 mLoginEnv.getFormFactor().getBrowserType() == 100 ) {
						text = RichTextUtility.getInstance().getRichTextInHtml( text, false, 1);
					}
					else {
						if (mLoginEnv.getFormFactor().getUserAgent().toLowerCase().indexOf("webkit") >= 0)
							text = RichTextUtility.getInstance().getRichTextInHtml( text, false, 2);
						else 
						 text = RichTextUtility.getInstance().getRichTextInHtml( text, false, 1);
					}			
				}
            
             // for an activeX browser the text is shown in a plain <div> instead of the HTML text control
            if( mLoginEnv.isActiveX( ) ) 
            {
	            // Under the isActiveX flag the text is shown read-only with newlines turned into
	            // <br>.
	            html.append("\t\t<td valign=top>\n");
                html.append("<input type=hidden name=activeXSupported value=true>");
	            html.append("<div id=moreadonly style="+"\"height:45em; width: 63em; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\"" + " >");
				html.append(text.replaceAll("\n", "<br>"));
                html.append("</div>");
                insertJSForDivHeight(html, 80, "NavBar");
                
            }
             else
             {
                // If the user can neither update nor has a new item, show the secured message
                if ( mModel.canUpdate() ||
                		mModel.isCurrentItemNew() )
                ;
                else 
                	insertUpdateSecured(html);			
            
                // Users who may not update an existing item have just seen the update-secured row.
                html.append("\t\t<td align=left valign=top width='100%' >\n");
            
                // Write the hidden flag that lets us know the text was modified.
                html.append("\t\t<input type=hidden name=textModified>\n");
            
                html.append("\t<table border=0><tr><td width='100%'>\n");                 
                
                // pageHeaderSize tells the page the header offset: 230 in portal mode, 80
                // otherwise.
                int toplevel = SIZE_HTMLHEADER;
                if(((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
                    toplevel = SIZE_PORTALHEADER;
                html.append("\t\t<input type=hidden name=pageHeaderSize value=").append(toplevel).append(">\n");
                 // Conditionally Render the Text Area with or without a R/O txt display.
                if (!mVtMo.isReadOnly() &&
                		(mModel.canUpdate() ||
                		mModel.isCurrentItemNew()) )
                {
                	// The text goes into the hidden textarea unescaped.
                	html.append("\t\t<TEXTAREA name=motext ID=motext rows=30 cols=60 style=\"display:none;\">");
                    html.append(text);
                    html.append("</TEXTAREA>\n");                   
                    // The template is prepended to the text sent to the editor, not to the
                    // textarea content.
                    if(mModel.getTemplateText() != null)
                    {
                   	 html.append("<LABEL FOR=\"").append("motemplText").append("\"><span STYLE=\"display:none;\">");
                   	 html.append(Util.getBundleString(mBundle, "MEDIA_OBJECT_TEMPLATE_TEXT", "Media Object Template Text"));
                     html.append("</SPAN></LABEL>");
                   	 text = mModel.getTemplateText() + text;
                   	 mModel.setTemplateText( null );//make sure template text is not set more than once
                    }
                    requestData.setMOtext(text);
                    // From EBMO the editor is typed EMO, with height equal to the bounds less 36
                    // in ASCII mode or less 90 otherwise (400 gives 364 or 310). Form media
                    // objects are typed FORMMO with no height set.
                    if(mModel.isFromEBMO())
                    {
                    	requestData.setMOType("EMO");
                    	// The height offset differs between AsciiMode and Unicode mode
                    	if( mModel.isAsciiMode( ) )
                    		requestData.setHeight(Double.toString(mVtMo.getBounds().getHeight() - 36));
                    	else
                    		requestData.setHeight(Double.toString(mVtMo.getBounds().getHeight() - 90));
                    }
                    else
                    	requestData.setMOType("FORMMO");

                	boolean isAsciiMode = mModel.isAsciiMode();
                    requestData.setAsciiMode(isAsciiMode);                    

					/* Servlet code to show RichText Editor. */
					if (mLoginEnv.getFormFactor().getBrowserType() == 2){
					    // The browser code is IE for type 2, FF for types 1 and 100, WK for a
					    // "webkit" user agent, and FF otherwise.
					    requestData.setBrowserType("IE");
					}
					else if (mLoginEnv.getFormFactor().getBrowserType() == 1 ||
							 mLoginEnv.getFormFactor().getBrowserType() == 100){
					    requestData.setBrowserType("FF");
					}
					else
					{
						if( mLoginEnv.getFormFactor( ).getUserAgent( ). toLowerCase( ).indexOf( "webkit" ) >= 0)
							requestData.setBrowserType("WK");
						else
							requestData.setBrowserType("FF");
					}

                    // The request data is stored here as request attribute moRequestData, and
                    // after the iframe as session attribute requestData.
                    request.setAttribute("moRequestData", requestData);   

                    html.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript >\n");
                    // setIframeHeight resizes the htmlrte frame and the editor's test::src element
                    // and, outside ASCII mode, test::cont and test::content. It does nothing at 72
                    // pixels of height or less. Example with document.all: body 800x700, offset
                    // 80, 120-pixel NavBar gives a 665x620 frame and a 647x557 source area.
                    html.append("function setIframeHeight() {\n");
                    html.append("\tvar iframeName='htmlrte';");
                    html.append("var iframeEl = document.getElementById? document.getElementById(iframeName): document.all? document.all[iframeName]: null;\n");
					html.append("\tif (iframeEl) {\n");                    
                    html.append("\t\tiframeEl.style.height = \"auto\";\n");
                    html.append("\t\t\tvar width = document.body.scrollWidth;\n");
                    html.append("\t\t\tvar height = document.body.offsetHeight-").append(toplevel).append(";\n");
                    html.append("\t\t\tvar navBar = document.getElementById('NavBar');\n");
                    html.append("\t\t\twidth = width - navBar.offsetWidth - 15;\n");
                    html.append("\t\tvar new_h = height;\n");
                    html.append("\t\tif(new_h>72){\n");
                    html.append("\t\tif(document.all){\n");
                    html.append("\t\tiframeEl.style.height = new_h ;\n");
                    html.append("\t\tiframeEl.style.width = width;\n");
                    html.append("\t\tiframeEl.contentWindow.document.getElementById('test::src').style.height= (new_h-63);\n");
                    html.append("\t\tiframeEl.contentWindow.document.getElementById('test::src').style.width= (width - 18);\n");
                    if(!isAsciiMode)
                    {
                        html.append("\t\tiframeEl.contentWindow.document.getElementById('test::cont').style.height= (new_h-63);\n");
                        html.append("\t\tiframeEl.contentWindow.document.getElementById('test::content').style.width= (width - 18);\n");
                        html.append("\t\tiframeEl.contentWindow.document.getElementById('test::cont').style.width= (width - 20);\n");
                    }
                    html.append("\t\t}\n");
                    html.append("else{\n");
                    html.append("\t\t\tif(height < document.body.scrollHeight-").append(toplevel).append(")\n");
                    html.append("\t\t\t\tnew_h = document.body.scrollHeight-").append(toplevel).append(";\n");
                    html.append("\t\tiframeEl.style.height = (new_h - 69) + \"px\";\n");
                    html.append("\t\tiframeEl.style.width = (width - 9)+ \"px\";\n");
                    html.append("\t\tiframeEl.contentDocument.getElementById('test::src').style.height= (new_h - 129)+ \"px\";\n");
                    html.append("\t\tiframeEl.contentDocument.getElementById('test::src').style.width= (width - 18)+ \"px\";\n");
                    if(!isAsciiMode)
                    {
                        html.append("\t\tiframeEl.contentDocument.getElementById('test::cont').style.height= (new_h - 129)+ \"px\";\n");
                        html.append("\t\tiframeEl.contentDocument.getElementById('test::content').style.width= (width - 18)+ \"px\";\n"); 
                        html.append("\t\tiframeEl.contentDocument.getElementById('test::cont').style.width= (width - 20)+ \"px\";\n");
                    }
						html.append("}");
						html.append("}");
                    html.append("}");
					html.append("JSCompMgr.positionE1FormDiv('").append(namespace).append("');\n");
						html.append("}");
                    html.append("\t\twindow.onresize = setIframeHeight;\n");
                    html.append("\t\t</SCRIPT>\n");
                                        
                    // iframe to display rich text editor.     
                   MafletServiceUrl url = request.createServiceUrl("HTMLRichTextEditorServlet");
                   // The frame's src is the HTMLRichTextEditorServlet service URL, and it resizes
                   // itself on load.
                   html.append("<iframe frameborder=0 align=\"left\" "); 
                   html.append(" height=200 width=650");
		   			   html.append(" name=\"htmlrte\" id=\"htmlrte\" src=\"").append(url)
		   			         .append("\" onload=\"setIframeHeight()").append(";\"> </iframe>");

		   			   request.getSession().setAttribute("requestData", requestData);

                   html.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript EVENT=postCreate>\n");
                   html.append("\t\tg_bRTFEdit = true;\n");
                   html.append("\t\t</SCRIPT>\n");    
                
                }
                else //RO text display
                {
                	// read-only text is loaded into a <div>
                	html.append("<div id=moreadonly style="+"\"height:45em; width: 63em; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\"" + " >");
					// Read-only text is inserted as HTML into the div.
					html.append(text);
                	html.append("</div>");  
                	insertJSForDivHeight(html, 80, "NavBar");
                }
            }      
            // Close off the table
            html.append("\t\t</td>\n");
            html.append("\t</tr>\n");
            html.append("\t</table>\n");
            
            insertSpellingCheckIsCompleteMsg(html);
          }  
         // Render RTF Item    
         else
         {    
             // RTF items read the raw text with getItemText.
             String rtfText = MediaObjectEngine.getItemText(mVtMo, mModel, itemInfo);
          
             //if the user does not have update priviledges then just show the rich text item converted to HTML
             if ( !mVtMo.isReadOnly() &&
                 ( mModel.canUpdate() ||
         				 mModel.isCurrentItemNew()) )
             {
                 html.append("\t\t<td valign=top>\n");
                 html.append("\t\t<input type=hidden name=textModified>\n");
                 html.append("\t\t<div style=margin-left:20px;margin-right:20px>");
                 String downloadLink = MediaObjectEngine.saveTextForDownload(request, mVtMo, rtfText, itemInfo.getName()+".rtf");
                 // Editable RTF gets the convert-or-download choice. The namespace goes in as
                 // fileName, and isOW false makes the checkbox submit MOCmd('CONVERT<index>').
                 renderConversionWarning(html, downloadLink, false, itemInfo, namespace, false);
                 html.append("\t\t</div>\n");
             }
             else
             {
            	 
            	  // Read-only RTF is converted for display only, in a div sized to the bounds less
            	  // 30 high and 5 wide.
            	  String htmlText = MediaObjectEngine.convertRTF2HTML(rtfText);
                html.append("\t\t<td valign=top>\n");
                html.append("<div id=moreadonly style="+"\"height:");
	            html.append(mVtMo.getBounds().getHeight() - 30).append("; width: ").append(mVtMo.getBounds().getWidth() - 5).append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\"" + " >");
                html.append(htmlText);
                html.append("</div>");           
                insertJSForDivHeight(html, 80, "NavBar");   
             }
         }       
      }
    }


	protected void insertEmbeddedHTMLTextItem(MafletRequest portletRequest, JDEMOItemInfo item, String fileName, StringBuffer sb, int aggreementHeight) {

		// The embedded version keeps all ids suffixed with the control id and sizes everything
		// from the bounds less aggreementHeight.
		String moText = MediaObjectEngine.getMOText(mVtMo, mModel, item);	
		HTMLRictTextRequestData data = new HTMLRictTextRequestData(); 

		sb.append("<TR>\n");
		sb.append("<td >\n");
		
		// Null text leaves only the empty row.
		if (moText != null) 
		{
			if(mModel.isConvertRTF2HTML())
			{
				//RTF to HTML Conversion
				moText = MediaObjectEngine.convertRTF2HTML(moText);
				mModel.setConvertRTF2HTML(false);	
				item.setConvertedToHtml(true);
			}
			
			if(!moText.startsWith("{\\rtf")) //plain or HTML text
			{
				// Newlines become <br> before the rich-text formatting, unlike the full-page path,
				// which does this only for read-only divs.
				moText = Statics.replace(moText, "\n", "<br>");

				if(!item.isConvertedToHtml())
				{
					// The same &lt; replacement rule as insertHTMLTextItem.
					if (mVtMo.isReadOnly() == false || (mModel.canUpdate() && this.mModel.isCurrentItemNew())) {
						moText = moText.replaceAll("&lt;", "&#0060;");
					}

					// browser type 2 is IE; types 1 and 100 get the same rendering as other non-WebKit browsers
		    		if(this.mLoginEnv.getFormFactor().getBrowserType() == 2)
		    			moText = RichTextUtility.getInstance().getRichTextInHtml(moText, false, 0);
		    		else if(this.mLoginEnv.getFormFactor().getBrowserType() == 1 || this.mLoginEnv.getFormFactor().getBrowserType() == 100)
						moText = RichTextUtility.getInstance().getRichTextInHtml(moText, false, 1);
		    		else if(mLoginEnv.getFormFactor().getUserAgent().toLowerCase().indexOf("webkit") >= 0)
		    			moText = RichTextUtility.getInstance().getRichTextInHtml(moText, false, 2);
		    		else
					moText = RichTextUtility.getInstance().getRichTextInHtml(moText, false, 1);

				}
				// Under the isActiveX flag the text is shown read-only, at the bounds height less
				// aggreementHeight.
				if(mLoginEnv.isActiveX())
				{
					sb.append("<div id=moreadonly style=\"height:").append((this.mVtMo.getBounds().getHeight() - aggreementHeight)).append("; width: ").append("100%").append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
					sb.append(moText);
					sb.append("</div>");

				}
				else
				{		
					// Editable and read-only cases both write the change flag and the hidden
					// textarea first.
					sb.append("<input type=hidden name=rtfModified").append(mVtMo.getFullyQualifiedId()).append(">\n");

					sb.append("<LABEL FOR=\"motext").append(mVtMo.getFullyQualifiedId()).append("\"><span STYLE=\"display:none;\">");
					sb.append(Util.getBundleString(this.mBundle, "MEDIA_OBJECT_TEXT","Media Object Text") );
					sb.append("</SPAN></LABEL>");
					sb.append("<TEXTAREA name=motext").append(mVtMo.getFullyQualifiedId());
					sb.append(" id=motext").append(mVtMo.getFullyQualifiedId());
				    sb.append(" rows=30 cols=60 style=\"display:none;\">");
					sb.append(moText);
					sb.append("</TEXTAREA>\n");
					//The following lines of codes store the size information of media object in the html page.	
					sb.append("<INPUT TYPE=HIDDEN NAME=width VALUE="+(this.mVtMo.getBounds().getWidth() -18)+">");
					// The hidden width and height give the editor area: bounds width less 18, and
					// bounds height less 90 and the adjustment, so 400 high with 15 gives 295.
					sb.append("<INPUT TYPE=HIDDEN NAME=height VALUE=" + (this.mVtMo.getBounds().getHeight() - 90-aggreementHeight) + ">");
					sb.append("<input type=hidden name=activeXSupported value=").append(this.mLoginEnv.isActiveX()).append(">");

					sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript >");
					sb.append(this.declareFormObject());
					sb.append("</SCRIPT>\n");	

					// The source element's onLoad registers the control with MOHandler.
					sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR='test::src' EVENT=onLoad>\n");
					sb.append("MOHandler.addRTFEdit('").append(this.mVtMo.getFullyQualifiedId()).append("');\n");
					sb.append("</SCRIPT>\n");	

					// Only editable controls, or users who may update or are on a new item, get
					// the editor frame.
					if(mVtMo.isReadOnly() == false && (this.mModel.canUpdate() || this.mModel.isCurrentItemNew())) {
						if(this.mLoginEnv.getFormFactor().getBrowserType() == 2)
							data.setBrowserType("IE"); //$NON-NLS-1$
						else if(this.mLoginEnv.getFormFactor().getBrowserType() == 1 || this.mLoginEnv.getFormFactor().getBrowserType() == 100)
							data.setBrowserType("FF"); //$NON-NLS-1$
						else if(mLoginEnv.getFormFactor().getUserAgent().toLowerCase().indexOf("webkit") >= 0)
							data.setBrowserType("WK"); //$NON-NLS-1$
						else
							data.setBrowserType("FF"); //$NON-NLS-1$
						data.setMOtext(moText);
						// Editor height is the bounds less 36 in ASCII mode or less 59 otherwise,
						// minus the adjustment; 400 with 15 gives 349 or 326.
						if(mModel.isAsciiMode()) 
							data.setHeight(Double.toString((this.mVtMo.getBounds().getHeight() - 26-10 - aggreementHeight)));	
						else
							data.setHeight(Double.toString(this.mVtMo.getBounds().getHeight() - 49-10 - aggreementHeight));
						data.setMOObjId(this.mVtMo.getFullyQualifiedId());
						data.setMOType("EMO"); //$NON-NLS-1$
						data.setAsciiMode(mModel.isAsciiMode());
						// The request data goes into the session attribute requestData, the same
						// name the full-page path uses, so each render replaces the previous
						// value.
						portletRequest.getSession().setAttribute("requestData",data);

						MafletServiceUrl  messageUrl = portletRequest.createServiceUrl("HTMLRichTextEditorServlet");
						// The frame's name and id are the control id, and its onload registers the
						// control with MOHandler.
						sb.append("<iframe onload=\"MOHandler.addRTFEdit('").append(this.mVtMo.getFullyQualifiedId()).append("')\" frameborder=0 align=\"left\" scrolling=\"no\" style=\"height:");
						sb.append(this.mVtMo.getBounds().getHeight() - 30-aggreementHeight);
						sb.append("; width: ").append("100%");
						sb.append("\"  name=\"").append(this.mVtMo.getFullyQualifiedId()).append("\" id='");
					 	sb.append(this.mVtMo.getFullyQualifiedId());
						sb.append("' src=\"");
						sb.append(messageUrl);
						sb.append("\"> </iframe>");
					}
					else
					{
						// Read-only users see the text in a div, at the bounds height less 30 and
						// the adjustment.
						sb.append("<div id=moreadonly style=\"height:");
						sb.append((this.mVtMo.getBounds().getHeight() - 30 - aggreementHeight)).append("; width: ");
						sb.append("100%").append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
						sb.append(moText);
						sb.append("</div>");
					}
				}				

			}
			else //RTF text
			{

				// RTF items read the raw text again with getItemText.
				String lRTFText = MediaObjectEngine.getItemText(this.mVtMo, this.mModel, item);
				if(mVtMo.isReadOnly() == false && (this.mModel.canUpdate() || this.mModel.isCurrentItemNew())) {
					sb.append("\t\t<input type=hidden name=textModified>\n");			
					sb.append("<div style=margin-left:20px;margin-right:20px>");
					// isOW true makes the checkbox post "mobjConvert.<id>" asynchronously through
					// the namespace passed as fileName.
					this.renderConversionWarning(sb,MediaObjectEngine.saveTextForDownload(portletRequest, mVtMo, lRTFText, item.getName()+".rtf"),false, item, fileName,true);
					sb.append("</div>");
				}
				else {
					lRTFText = MediaObjectEngine.convertRTF2HTML(lRTFText);
					sb.append("<div id=moreadonly style=\"height:");
					sb.append(this.mVtMo.getBounds().getHeight() - 30 - aggreementHeight).append("; width: ");
					sb.append("100%").append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
					sb.append(lRTFText);
					sb.append("</div>");

				}
			}
		}	

		sb.append("</TD></TR>\n");
	}

	private void renderConversionWarning(StringBuffer sb, String fileFullPath,boolean sendFullPath, JDEMOItemInfo item, String fileName, boolean isOW)
	{	
		// The warning image comes from the shared-images folder of the GUIEnvironment on the login
		// environment.
		String urlString = this.getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)this.mLoginEnv .getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "warning.gif").toString();

		sb.append("<div valigh=top>");
		sb.append("<img src=").append(urlString).append(" alt=\"").append(Util.getBundleString(this.mBundle, "JH_WARNING", "Warning")).append("\" align=absmiddle>&nbsp;");
		sb.append("<strong>").append(Util.getBundleString(this.mBundle, "HTML_RTE_CONVERT_TITLE", "Convert or Download Text"));
		sb.append("</strong></div>");

		sb.append("<div class=HTMLMOWarning ");
		// The message box is the bounds height less 45.
		sb.append("style=\"overflow: auto; height: ").append(this.mVtMo.getBounds().getHeight() - 45).append("; width: ").append("100%");
		sb.append("; padding:10px; \">");
		sb.append(Util.getBundleString(this.mBundle, "HTML_RTE_ACTIVEXMO", "You are attempting to access text that has previously been entered in a Rich Text Format.<br><br>Do you want to convert the text to HTML format or download the text to edit with an editor?"));
		// Example: current item 2 with isOW false gives onclick MOCmd('CONVERT2'). With isOW true
		// it gives doAsynPostById('mobjConvert.<id>',null,'2').
		if(isOW)
		{
			sb.append("<br><br><input type=\"checkbox\" name=\"aggrement\" value=\"0\" onClick=\"JDEDTAFactory.getInstance('").append(fileName).append("').doAsynPostById('mobjConvert.").append(this.mVtMo.getFullyQualifiedId()).append("',null,'").append(mModel.getCurrentItem());
		}
		else
		{
			sb.append("<br><br><input type=\"checkbox\" name=\"aggrement\" value=\"0\" onclick=\"MOCmd('CONVERT");
			sb.append(mModel.getCurrentItem());
		}
		sb.append("')\" > ").append(Util.getBundleString(this.mBundle, "HTML_RTE_MO_AGGREMENT", "Yes, I would like to convert it to HTML format."));
		sb.append("<br><br> Or <br> <br>");
		sb.append(Util.getBundleString(this.mBundle, "HTML_RTE_MO_DOWNLOAD","I would like to download it."));

		sb.append("<br><br><a type='application/octet-stream' href=\"").append(fileFullPath).append("\">");

		// The hold-Control hint needs both the user-agent match and sendFullPath, and both callers
		// pass false.
		if(mLoginEnv.getFormFactor().getUserAgent().indexOf("Safari") > -1 && sendFullPath)
			sb.append(Util.getBundleString(this.mBundle, "JH_DOWNLOADMO3", "Hold down the Control key, and click here to save this media object"));
		else
			sb.append(Util.getBundleString(this.mBundle, "JH_DOWNLOADMO2", "Click here to download this media object"));	
		

		sb.append("</a>");
		sb.append("</div>");
	}
	private void insertJSForDivHeight(StringBuffer sb,int aggrementHeight, String tableId)
	{
		// Writes a script that runs once at that point in the page, not on resize. It sizes the
		// moreadonly div from the body size minus aggrementHeight and the width of the tableId
		// element. Example: body 1000x600, 80, a 120-pixel NavBar gives 750x510 with document.all,
		// and 870px by 440px otherwise.
		sb.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript >\n");
		sb.append("\t\t\tvar width = document.body.scrollWidth;\n");
		sb.append("\t\t\tvar height = document.body.offsetHeight"+"-"+aggrementHeight + ";\n");		
		sb.append("\t\t\t var navBar = document.getElementById(\'" + tableId + "\');\n");
		sb.append("\t\t\t width = width - navBar.offsetWidth ;\n");
		sb.append("if(document.all){");
		sb.append("document.getElementById('moreadonly').style.height= (height-10);");
		sb.append("document.getElementById('moreadonly').style.width= width - 130;");
		sb.append("}");
		sb.append("else { ");
		sb.append("document.getElementById('moreadonly').style.height= (height - 80)+ \"px\";");
		sb.append("document.getElementById('moreadonly').style.width= (width - 10)+ \"px\";");
		sb.append("}");
		sb.append("\t\t</SCRIPT>\n");		
	}
	private void insertCloseButton(StringBuffer sb)
	{
		// Close submits MOCmd('CANCEL'). Its label comes from JH_CLOSE in the client's bundle, and
		// accessibility mode repeats it as alt and title.
		String mObjClose = Util.getBundleString(mVtMo.getOWClient().getBundle(),"JH_CLOSE", "Close");
		sb.append("\n<div style=\"padding-top: 15px;\">");
		sb.append("<table>");
		sb.append("<tr><td >");
		sb.append("<button id='ManageMOClose' Name='ManageMOClose' type='button' class='button' style=\"width:106px;height:22px\" onclick=\"MOCmd('CANCEL')\" ");
		sb.append("onBlur=\"FCHandler.onExitButton(this)\" ");
		sb.append("onmouseover=\"FCHandler.onMouseOverButton(this)\" ");
		sb.append("onmouseout=\"FCHandler.onMouseOutButton(this)\" ");
		sb.append("onmousedown=\"FCHandler.onMouseDownButton(this)\" ");
		sb.append("onmouseup=\"FCHandler.onMouseUpButton(this)\" ");
			if(((OWVirtual)mVtMo.getOWClient()).getUserPreference().isAccessibilityMode())
			{
			    sb.append(" alt=\"").append( mObjClose).append("\"");
			    sb.append(" title=\"").append( mObjClose).append("\"");
			    sb.append(" role=\"button\" tabindex=\"0\"");
			}		
		sb.append(">");  
		sb.append(mObjClose);
		sb.append("</button>");
		sb.append("</td></tr>");
		sb.append("</table>");
		sb.append("\n</div>");
	}

}
