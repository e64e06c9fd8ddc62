/*
 * Offers one file to the user through an HTML page with two links to a download URL, a Close
 * button and, unless the OWWEB DisableVTFileDownloadPopup property is true, a script or hidden
 * iframe that starts the download when the page loads. The file comes either from a path on disk
 * or, when no path is given, from bytes held in the login environment under a generated DATA_KEY_
 * attribute. insertDownload puts the key, path, download type, content type and suggested name on
 * one URL, so setDownloadType must run before rendering for its value to be sent. When operation
 * 975 arrives, the held bytes or the file on disk are removed and the window is closed.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.File;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This class provides the generic functionality for downloading files from
 * a virtual user session.
 */
public class VTFileDownload extends ApplicationStackObject implements IVTEventListener {

  private IForm mFormOwner = null;
  /**
   * Name of the login-environment attribute holding the bytes. It is set only when no file path
   * was given, and it is sent as DATA_KEY.
   */
  private String mFileDataKey = null;
  private String mFileName = null;
  /**
   * When non-null, the file on disk is served and no bytes are stored in the session, and the 975
   * event deletes that file.
   */
  private String mFilePath = null;
  /**
   * Sent as DATA_TYPE, and stays 0 unless setDownloadType is called before rendering.
   */
  private int mDownloadType = 0;
  /**
   * The only constructor overwrites this default with its contentType argument.
   */
  private String mContentType = "application/octet-stream";

  public static final String CLOSE_COMMAND = "Close";
  private static final String BUTTON_CLASS = "button";
  
  /**
   * Being static final, it is read once when the class initializes. When true, insertDownload
   * emits only the two links and no auto-start markup.
   */
  private static final boolean DISABLE_VTFILEDOWNLOAD_POPUP = JASProperty.getProperty("OWWEB", "DisableVTFileDownloadPopup", false);

  /**
   * Constructor for the file to be downloaded.
   */
  public VTFileDownload(IForm formOwner, String contentType,
      String fileName, String filePath, byte[] fileData) {

    mFormOwner = formOwner;
    mContentType = contentType; 
    mFileName = fileName;
    mFilePath = filePath;

    // Store file data in the user session.
    if (filePath == null) {
      // The key is DATA_KEY_ followed by the current millisecond clock value. When a path is
      // given, fileData is not stored and mFileDataKey stays null.
      LoginEnvironment loginEnv =
        ((OWVirtual) mFormOwner.getOwClient()).getLoginEnvironment();
      mFileDataKey = "DATA_KEY_" + System.currentTimeMillis();
      loginEnv.setAttribute(mFileDataKey, fileData);
    }
  }

  /**
   * Set the type of download.
   */
  public void setDownloadType(int type) {
    // The URL is built during rendering, so this has to run before renderHTML4 for the value to
    // reach DATA_TYPE.
    mDownloadType = type;
  }

  public String getName() {
    return mFormOwner.getName() +
      Util.getBundleString(mFormOwner.getOwClient().getBundle(),
                           "JH_FILEDOWNLOAD",
                           "File Download");
  }

  public String getDescription(Locale locale) {
    String description =
      Util.getBundleString(mFormOwner.getOwClient().getBundle(),
                           "JH_FILEDOWNLOAD",
                           "File Download");

    return mFormOwner.getTitle() + " " + description;
  }

  public int getInputProcessorType() {
    return 17;
  }

  public void renderHTML32(MafletRequest req, PrintWriter out) {
	  
  }

  /**
   * Same layout as the template download page but with the file-download label. insertDownload
   * also receives the login environment so it can check the form factor platform.
   */
  public void renderHTML4(MafletRequest req, PrintWriter out) {
    StringBuffer tmpBuffer = new StringBuffer(2000);

    LoginEnvironment le =
      (LoginEnvironment) req.getAttribute("HTMLLoginEnvironment");

    String formName = "JDEDOWNLOAD";
    OWVirtual ow = (OWVirtual) mFormOwner.getOwClient();

    OutputRenderer.renderGenericPageHeader(le, req, tmpBuffer, ow,
        Util.getBundleString(mFormOwner.getOwClient().getBundle(),
            "JH_FILEDOWNLOAD", "File Download"),
        0, "JDEDOWNLOAD");

    OutputRenderer.renderGenericFormHeader(le, req, tmpBuffer, ow, formName);

    tmpBuffer.append("<TABLE cellpadding=5>");
    insertDownload(req, le, tmpBuffer);

    tmpBuffer.append("<TR><TD>");
    String close = Util.getBundleString(ow.getBundle(), "JH_CLOSE", "Close");
    renderButton(tmpBuffer, close, close, close, CLOSE_COMMAND);
    tmpBuffer.append("</TD></TR>");
    tmpBuffer.append("</TABLE>");

    OutputRenderer.renderGenericFormBottom(le, req, tmpBuffer, ow);
    OutputRenderer.renderGenericPageBottom(le, req, tmpBuffer, ow);
    out.print(tmpBuffer);
  }

  private void renderButton(StringBuffer sb,
                            String name,
                            String defValue,
                            String id,
                            String command) {
	String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
    sb.append("<INPUT TYPE=button ");
    sb.append(" NAME='").append(name).append("'");
    sb.append(" VALUE=\"").append("  ").append(defValue).append("  ").append("\"");
    sb.append(" ID=").append(id);
    sb.append(" CLASS=").append(BUTTON_CLASS);
    // Only Close gets an onClick, e.g. namespace ns yields
    // onClick=JDEDTAFactory.getInstance('ns').post('Close')>. Unlike VTDownload, no accessibility
    // TITLE is added.
    if (command.equals(CLOSE_COMMAND)) {
        sb.append(" onClick=JDEDTAFactory.getInstance('" + namespace + "').post('");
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
   * Only closes the window. Removing the session bytes or the file on disk happens on the 975
   * event path.
   */
  public void cancelWindow() {
    mFormOwner.getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee) {
	  
  }

  public void renderHTML4GUIChange(MafletRequest req, PrintWriter out) {
    ((OWVirtual) mFormOwner.getOwClient()).renderRefreshEvent(out, req, false);
  }

  /**
   * Decides between a plain link and a javascript window.open call, then builds one URL. That URL
   * is shared by both link rows and the optional auto-start element appended at the end.
   */
  private void insertDownload(MafletRequest request,
                                          LoginEnvironment loginEnv,
                                          StringBuffer sb) {
    MafletResourceUrlBuilder resUrlBldr = mFormOwner.getOwClient().getResourceUrlBuilder();
    MafletBaseUrl url = null;
    StringBuffer openScript = null;
    StringBuffer clickHereText = null;
    StringBuffer downloadText = null;
    String contentType = null;
    boolean requireJavascriptCall = false;
    
    // Internet Explorer with certain file types opens the download
    // through a javascript call instead of a plain link.
    String contentTypeLowerCase = request.getHeader("User-Agent").toLowerCase();
    // The browser test looks for msie in the lower-cased User-Agent, and the name test checks the
    // upper-cased suffix, so report.Htm matches .HTM. With msie present, page.xml sets the flag
    // and page.pdf does not. The single & and | evaluate every operand.
    if ((contentTypeLowerCase.indexOf("msie") != -1)
        & (mFileName.toUpperCase().endsWith(".HTML") |
           mFileName.toUpperCase().endsWith(".HTM") |
           mFileName.toUpperCase().endsWith(".MHTML") |
           mFileName.toUpperCase().endsWith(".MHT") |
           mFileName.toUpperCase().endsWith(".XML") |
           mFileName.toUpperCase().endsWith(".XSL") 
          )
       ) {
       requireJavascriptCall = true;
    }
    
    // Platform 5 also needs the javascript call.
    if (!requireJavascriptCall && loginEnv.getFormFactor().getPlatform() == 5) {
       requireJavascriptCall = true;
    }
    
    contentType = mContentType;

    // A proxied request gets the servlet resource URL with media object parameters added,
    // otherwise the FileDownloader service URL is used. Both then receive the same parameters
    // below.
    if (VTMediaObjectRenderAdaptee.isProxied(request)) {
      url = request.createResourceUrl("/DownloadFileServlet2");
      VTMediaObjectRenderAdaptee.appendMediaObjectParams(url, request, mFormOwner.getOwClient(), null);
    }
    else {
      url = request.createServiceUrl("FileDownloader");
    }

    // Add parameters to the FileDownloader service url.
    url.setParameter("DATA_TYPE", Integer.toString(mDownloadType));
    // mFileDataKey is non-null exactly when mFilePath is null, so of DATA_KEY and FILE_PATH only
    // one carries a value.
    url.setParameter("DATA_KEY", mFileDataKey);
    url.setParameter("PURGE_AFTER", "false");
    url.setParameter("CONTENT_TYPE", contentType);
    url.setParameter("SUGGESTED_NAME", mFileName);
    // Set from the millisecond clock on every render, so the URL text differs between renders.
    url.setParameter("r", String.valueOf(System.currentTimeMillis()));
    url.setParameter("FILE_PATH", mFilePath);

    // Javascript call to open a popup window.
    openScript = new StringBuffer();
    // Opens the URL in a new unnamed window with menubar, resizing and scrollbars on and toolbar
    // and status off. The same script serves both links and the auto-start script.
    openScript.append("window.open('");
    openScript.append(url.toString());
    openScript.append("', '', ");
    openScript.append("'menubar=yes,resizable=yes,scrollbars=yes,status=no,");
    openScript.append("titlebar=yes,toolbar=no')");
    
    downloadText = new StringBuffer();
    // The prompt and click-here texts are fixed English and not taken from the bundle, unlike the
    // page title and the Close label.
    downloadText.append("<FONT COLOR=#696969>");
    downloadText.append("If file download does not start automatically, then ");
    downloadText.append("</FONT>");

    clickHereText = new StringBuffer();
    clickHereText.append("<FONT COLOR=#696969>");
    clickHereText.append("click here");
    clickHereText.append("</FONT>");

    // html text to display download link.
    sb.append("<TR><TD>");
    sb.append(downloadText);
    sb.append("<A href=\"");
    
    // On the script path this gives href="javascript:" onClick="window.open('...', '', '...')";
    // otherwise the href is the URL itself.
    if (requireJavascriptCall) {
      sb.append("javascript:\" onClick=\"");
      sb.append(openScript);
    }
    else {
      sb.append(url.toString());
    }
    
    sb.append("\">");
    sb.append(clickHereText);
    sb.append("</A>");
    sb.append("</TD></TR>");

    sb.append("<TR><TD>");
    sb.append("<A href=\"");
    
    // The second row uses the same target, shown as the shared file icon followed by the file
    // name.
    if (requireJavascriptCall) {
      sb.append("javascript:\" onClick=\"");
      sb.append(openScript);
    }
    else {
      sb.append(url.toString());
    }
    
    sb.append("\">");
    sb.append("<img src=\"");
    sb.append(resUrlBldr.createUrl("/share/images/jdefileicon.gif").toString());
    sb.append("\" border=0 align=\"absmiddle\">&nbsp;");
    sb.append(mFileName);
    sb.append("</A>");
    sb.append("</TD></TR>");

    // Pop up a window to download the file.
    if (!DISABLE_VTFILEDOWNLOAD_POPUP) {
        // Auto-start follows the same choice as the links: an inline script that calls
        // window.open, or a 1x1 borderless iframe whose src is the URL. The iframe is kept out of
        // the tab order by tabindex -1.
        if (requireJavascriptCall) {
          sb.append("<script type=\"text/javascript\">");
          sb.append(openScript);
          sb.append("</script>");
        }
        else {
          sb.append("<iframe tabindex=\"-1\" width=1 height=1 scrolling=no frameborder=0 src=\"" +
                    url.toString() +
                    "\">IFrame support is required.</iframe>");
        }
    }
  }

  /**
   * Only operation 975 acts. It drops the session attribute when bytes were stored, deletes the
   * file when a path was given and it exists, then closes the window. Every code returns true.
   */
  public boolean processVirtualEvent(VTEvent event) {
    event.getParams();
    int eventCode = event.getOperation();

    switch (eventCode) {
      case 975:
        OWVirtual ow = (OWVirtual) mFormOwner.getOwClient();
        LoginEnvironment loginEnv = ow.getLoginEnvironment();
        if (mFileDataKey != null) {
          loginEnv.removeAttribute(mFileDataKey);
        }
        if (mFilePath != null) { // Remove the file
        File f = new File(mFilePath);
        if (f.exists()) {
          f.delete();
        }
      }

        ow.closeWindow(this);
        break;
    }

    return true;
  }

}
