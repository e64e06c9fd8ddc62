package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.MOUtil;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletServiceUrl;

import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the HTML for the media object add pages: add by URL, add a file from a queue or by local
 * upload, and a browse-file fragment. mLoginEnv, mBundle, mVtMo and mModel must be set before any
 * render method runs.
 */
public class VTMediaObjectRenderAdaptee
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName()); 
  transient LoginEnvironment mLoginEnv;
  private transient ResourceBundle mBundle = null;
  private transient VTMediaObject mVtMo;
  private transient JDEMediaObjectModel mModel;

  private void renderAddUrl(MafletRequest request, PrintWriter printwriter)
  {
    String title = Util.getBundleString(mBundle,"JH_MOVIEWER_ADDURL", "Media Object Viewer Add - Url");
    String cancel = Util.getBundleString(mBundle,"JH_CANCEL", "Cancel");
    String preview = Util.getBundleString(mBundle,"JH_PREVIEW", "Preview");
    String add = Util.getBundleString(mBundle,"JH_ADD", "Add");
    String htmlWait = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS", "Waiting for your request to process. Do you want to refresh?");
    String enterUrl = Util.getBundleString(mBundle,"JH_ENTERURL", "Enter URL");
    
    StringBuffer sb = new StringBuffer(4606);
    String sForm = "urlInputForm";
    String sFormField = "urlName";
    String sPreviewWin = "previewDiv";
    String sPreviewFrame = "moItemView";
    insertPageHeaderForAddFile(request, sb, title);
    insertFormHeaderForAddFile(request, sb, title, htmlWait);
    insertToolbarForAddFile(sb, add, cancel);
    // When the OWWEB property OpenMoURLInNewWindow is true, Preview opens the URL in a new window
    // instead of the in-page preview frame. It defaults to false.
    boolean openURLInNewWindow = JdeProperty.getProperty("OWWEB", "OpenMoURLInNewWindow", false);
    sb.append("<input type=hidden name=url>\n");
    sb.append("<input type=hidden name=urlName>\n");
    sb.append("<LABEL FOR=\"" + "urlName" + "\">");
    sb.append(enterUrl).append("<br>");
    sb.append("</LABEL>");
    sb.append("</form>");
    sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
    if (mLoginEnv.getFormFactor().getPlatform() == 5)
    {
      //Support touch scrolling on e1formDiv
      sb.append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
    }
    sb.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
    sb.append("<div style='padding:20px'>\n");
    sb.append("<form name=").append(sForm).append(" action=\"javascript:void(0)\"");
    sb.append("><input type=text name=").append(sFormField).append(" id=").append(sFormField).append(" size=70>&nbsp;&nbsp;<button type=button name=preview onclick=\"");
    if(!openURLInNewWindow) {
      sb.append("previewURL(document.").append(sForm).append(".").append(sFormField).append(".value, '").append(sPreviewFrame).append("','").append(sPreviewWin).append("')");
    } else {
      sb.append("var urlName = document.").append(sForm).append(".").append(sFormField).append(".value;");
      sb.append("\tif(urlName.length > 3){\n");
      sb.append("\tif(!(urlName.indexOf('http://')==0 || urlName.indexOf('https://')==0))\n");
      sb.append("\t\t\turlName = 'http://'+urlName;\n\n");
      sb.append("\t\twindow.open(urlName,'URL');\n\t}");
    }

    // The RID field is placed inside the URL form so that it is submitted with it.
    sb.append("\">").append(preview).append("</button>").append(OutputRenderer.renderRIDField(mLoginEnv.getRID())).append("</form>");
    sb.append("</div>");
    // No URL has been entered yet, so the preview pane always starts at about:blank.
    if(mLoginEnv.getFormFactor().getBrowserType() == 2) {
      insertPreviewPaneForIE(sb, "about:blank", false);
    } else {
      insertPreviewPaneForNonIE(sb, "about:blank", false);
    }
    sb.append("</div>");
    // The focus script comes after the input it targets, so the element already exists when it
    // runs.
    sb.append("<script type=\"text/javascript\">document.").append(sForm).append(".").append(sFormField).append(".focus();</script>");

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
    StringBuffer sb = new StringBuffer(4606);
    String type = request.getParameter("location");
    // Only the exact value "local" selects local mode. A null or any other value means queue mode,
    // and in local mode the queue, file and preview controls are rendered disabled.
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
    sb.append("\t<select name=QUEUE id=QUEUE style=\"width:35em\" ").append("onChange=javascript:queueChanged(options[selectedIndex].value) ");
    if (islocal) {
      sb.append("disabled"); 
    }
    sb.append(">\n");
    
    Vector vQueues = MediaObjectEngine.getQueueVector(mVtMo, mModel);
    String srequest = request.getParameter("queue");
    int currentQueue = 0;
    // A missing or empty "queue" parameter falls back to index 0, the first queue. A non-numeric
    // value makes Integer.valueOf throw NumberFormatException.
    if(srequest != null && ((String)srequest).length() > 0) {
      currentQueue = Integer.valueOf((String)srequest).intValue();
    } 
    String queueName = "";
    String queuePath = "";
    // The queue vector holds pairs: a label at each even index and its path at the next odd index.
    // A size of 6 gives 3 queues, with labels at 0, 2 and 4 and paths at 1, 3 and 5. An odd
    // trailing element is ignored.
    int nQueueCount = vQueues.size() / 2;
    for(int i = 0; i < nQueueCount; i++) {
      String cLabel = (String)vQueues.elementAt(i * 2);
      // The "queue" parameter holds the even vector index, not the queue ordinal, and option
      // values are written the same way. The second queue posts back as 2, and its path is read
      // from index 3. A value that matches no label index selects no option and leaves queueName
      // and queuePath empty.
      if(currentQueue == i * 2) {
        queuePath = (String)vQueues.elementAt(i * 2 + 1);
        queueName = cLabel;
        sb.append("\t\t<option value=").append(i * 2).append(" selected>").append(cLabel).append("</option>\n");
      } else {
        sb.append("\t\t<option value=").append(i * 2).append(">").append(cLabel).append("</option>\n");
      }
    }

    sb.append("\t\t</select>");
    // The selected index is echoed in a hidden field so that it posts back with the next request.
    sb.append("\t\t<input type=hidden name=queue value='").append(currentQueue).append("'>\n");
    sb.append("\t\t<input type=hidden name=").append("queuename").append(" value='").append(queueName).append("'>\n");
    sb.append("\t\t</td></tr>\n");

    sb.append("\t\t<tr><td>&nbsp;</td><td><LABEL FOR=\"IMAGE\">").append(file).append("</LABEL></td>\n");
    sb.append("\t\t<td>\n");
    String asFileList[];
    // The file list cached on the model is used when the chosen queue is the model's current one,
    // or when no queues exist. Any other queue is fetched through the engine.
    if(queueName.equals(mModel.getCurrentQueue()) || nQueueCount <= 0) {
      asFileList = mModel.getQueueFiles();
    } else {
      asFileList = MediaObjectEngine.fetchQueueFiles(mVtMo, mModel, queueName, currentQueue);
    }
    sb.append("\t\t<select name=IMAGE ID=IMAGE style=\"width:35em\" ").append("onChange='if(document.MOImageList.preview.checked)").append("show(options[selectedIndex].value);' ");
    if (islocal) {
      sb.append("disabled");
    }
    sb.append(">\n");
    String scurrentfile = request.getParameter("file");
    boolean bFileListed = false;
    // A requested file counts only if it matches a listed entry built as queuePath + "\" + name.
    // Anything else is dropped, so a stale or unlisted path from the request is never marked as
    // selected.
    for(int j = 0; j < asFileList.length; j++) {
      if((queuePath + "\\" + asFileList[j]).equals(scurrentfile)) {
        bFileListed = true;
        break;
      }
    }
    if(!bFileListed) {
      scurrentfile = null;
    }
    for(int j = 0; j < asFileList.length; j++) {
      String fileName = queuePath + "\\" + asFileList[j];
      sb.append("\t\t<option value='").append(fileName).append("'");
      if(fileName.equals(scurrentfile)) {
        sb.append(" selected");
      } else {
        // With no valid requested file, the first entry is selected. scurrentfile is then set to
        // it so that the preview below shows the same file.
        if(j == 0 && (scurrentfile == null || scurrentfile.length() == 0)) {
          sb.append(" selected");
          scurrentfile = fileName;
        }
      }
      sb.append(">").append(asFileList[j]).append("</option>\n");
    }

    sb.append("\t\t</select>\n");
    sb.append("\t\t</td>\n");
    sb.append("\t\t</tr>\n");
    sb.append("<tr>");
    sb.append("<td>&nbsp;</td>");
    String spreview = request.getParameter("preview");
    boolean bpreview = false;
    // The preview is on only for the exact value "on", the value a checked HTML checkbox posts by
    // default.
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
    String sQueuePath = MediaObjectEngine.getHTMLQueuePath(mVtMo, mModel);
    // The local-file option, the upload form and the preview are rendered only when the engine
    // returns a non-null HTML queue path.
    if (sQueuePath != null) {
      // Native containers get a read-only text field in place of a file input, and their radio
      // button has no onclick handler.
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
      // A proxied request posts to the /MOFileUploadProxy resource with the media object
      // parameters. Otherwise it posts to the MOFileUpload service URL with the stack ID appended.
      if (isProxied(request)) {
        MafletResourceUrl mou = getResourceUrlBuilder().createUrl("/MOFileUploadProxy");
        appendMediaObjectParams(mou, request, mVtMo.getOWClient(), null);
        if (sE1Logger.isDebug()) {
          sE1Logger.debug(5, "Media Object upload is using proxy.  Url is " + mou, null, null, null);
        }
        sb.append(mou.toString());
      } else {
        MafletServiceUrl msu = request.createServiceUrl("MOFileUpload");  
        appendStackIDInfo(request, msu, ((OWVirtual)mVtMo.getOWClient()).getStackId());
        sb.append(msu.toString()); 
      }

      sb.append("\" enctype=\"multipart/form-data\" method=post>\n");
      sb.append("\t\t<input type=hidden name=redirectTo value=\"");
      sb.append(((OWVirtual)mVtMo.getOWClient()).getLoopURL(request));
      sb.append("\">\n");
      sb.append("\t\t<input type=hidden name=path value=\"");
      sb.append(sQueuePath);
      sb.append("\">\n");
      sb.append("\t\t<input type=hidden name=uniquename value=\"");
      // A new unique name is generated on every render, so each page carries its own upload target
      // name.
      sb.append(MOInfo.generateUniqueFileName("FILE", "")); 
      sb.append("\">\n");
      sb.append("\t\t").append(OutputRenderer.renderRIDField(mLoginEnv.getRID())).append("\n");
      sb.append("\t\t<input type=hidden name=").append("stackId").append(" value=\"");
      sb.append(((OWVirtual)mVtMo.getOWClient()).getStackId()).append("\">\n");
      sb.append("\t<input type=hidden name=").append("DATA_TYPE").append(" value=\"");
      sb.append(1).append("\">\n");
      if (mLoginEnv.getFormFactor().isNativeContainer()) {
        sb.append("<input type=text name=urlName id=urlName placeholder=\"").append(sNoFileSelected).
          append("\" class=\"tfdisabled\" readonly=\"readonly\" size=\"30\">");
      } else {
        sb.append("<input type=file size=70 name=urlName id=urlName ");
        if (!islocal) {
          sb.append("disabled");
          sb.append(">");
        }
      }
      sb.append("</td>"); 
      sb.append("</tr>"); 
      sb.append("</table>");

      // The preview pane is rendered only when the checkbox was on and the location is not local.
      if(bpreview && !"local".equals(type)) { 

        String sPreviewUrl;
        // fetchFile runs only for a non-empty file name, because of short-circuiting. If it
        // returns false, the preview falls back to about:blank.
        if(scurrentfile != null && scurrentfile.length() > 0 && MediaObjectEngine.fetchFile(mVtMo, mModel, scurrentfile)) {
          String filename1 = scurrentfile;
          isImageFile(scurrentfile);
          // Only the Jpdk container changes the queue-name prefix used in the preview resource
          // URL.
          boolean fromJPDK = request.getSession().getContainerId().equals(ContainerId.Jpdk);
          MafletResourceUrl mou = request.createResourceUrl(MOInfo.fixMOQueueName(fromJPDK) + MOInfo.fixPathURL(scurrentfile));
          appendMediaObjectParams(mou, request, mVtMo.getOWClient(), filename1);
          sPreviewUrl = mou.toString(); 
        } else {
          String sFileName = scurrentfile;
          // This branch is also reached when there is no file at all. The error is raised only for
          // an invalid extension, and the preview stays blank in every case.
          if(MOUtil.isInvalidMOExtensions(sFileName)) {
            sE1Logger.debug(5, "Invalid extension for media object file: " + sFileName, null, null, null);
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

    sb.append("</div>");
    sb.append("</form>");
    insertPageBottomForAddFile(sb);
    printwriter.println(sb);
    // The system error messages are written last, after the page body, inside their own script
    // block.
    printwriter.println("<script type=\"text/javascript\">");
    printwriter.println(((OWVirtual)mVtMo.getOWClient()).getSysErrorMessagesBuffer());
    printwriter.println("</script>");
  }

  /**
   * Appends to the caller's buffer instead of printing, and opens no form of its own. The upload
   * URL is therefore carried in the hidden browseFile field for client script to use.
   */
  private void renderBrowseFile(MafletRequest request, StringBuffer sb)
  {
    String sQueuePath = MediaObjectEngine.getHTMLQueuePath(mVtMo, mModel);
    String sSelectLocalFile = Util.getBundleString(mBundle,"JH_SELECTLOCALFILE", "Select Local File");
    MafletServiceUrl msu = null;

    sb.append("<div style=\"margin-left:3px;\" id=\"browseFileDiv\">");

    //Have a table to do better postioning
    sb.append("<table border=0 cellpadding=1 cellspacing=0 style=\"font-family: Tahoma,Verdana,Helvetica,sans-serif;font-size: 11px;table-layout: fixed; width: 490px;\"><tbody>\n");
    sb.append("<tr style=\"height:20px;\"><td><LABEL FOR=\"urlName\">").append(sSelectLocalFile).append("</LABEL></td></tr><tr style=\"height:40px;\"><td>\n");

    String fileUploadUrl;
    if (isProxied(request)) {
      MafletResourceUrl mou = getResourceUrlBuilder().createUrl("/MOFileUploadProxy");
      appendMediaObjectParams(mou, request, mVtMo.getOWClient(), null);
      if (sE1Logger.isDebug()) {
        sE1Logger.debug(5, "Media Object upload is using proxy.  Url is " + mou, null, null, null);
      }
      fileUploadUrl = mou.toString();
    } else {
      msu = request.createServiceUrl("MOFileUpload");  
      appendStackIDInfo(request, msu, ((OWVirtual)mVtMo.getOWClient()).getStackId());
      fileUploadUrl  = msu.toString();
    }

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

    sb.append("<INPUT name=MO_UPLOADCTRL value=\"true\" type=hidden>\n");	
    // This holds the same URL that renderAddFileOrImage puts in the FileUpload form action.
    sb.append("<INPUT id=browseFile name=browseFile value=\"" + fileUploadUrl + "\" type=hidden>\n");

	sb.append("<input type=file size=70 name=urlName id=urlName");
	// In accessibility mode the file input is exposed as a focusable button.
	if(((OWVirtual)(OWVirtual)mVtMo.getOWClient()).getUserPreference().isAccessibilityMode()) {
		sb.append(" role=\"button\" tabindex=\"0\"");
	}
	sb.append(">\n");
    sb.append("</td></tr>\n");
    sb.append("<tr style=\"height:30px;\"><td>");
    sb.append("<input type=button value=Attach&nbsp;File onclick=\"MOImageCmd('ADDFILE', true)\"");
	sb.append("class=\"button\" style=\"width:106px;height:22px\"");
	sb.append("onBlur=\"FCHandler.onExitButton(this)\" ");
	sb.append("onmouseover=\"FCHandler.onMouseOverButton(this)\" ");
    sb.append("onmouseout=\"FCHandler.onMouseOutButton(this)\" ");
    sb.append("onmousedown=\"FCHandler.onMouseDownButton(this)\" ");
    sb.append("onmouseup=\"FCHandler.onMouseUpButton(this)\" ");
	if(((OWVirtual)(OWVirtual)mVtMo.getOWClient()).getUserPreference().isAccessibilityMode()) {
		sb.append(" alt=\"").append("Attach File").append("\"");
		sb.append(" title=\"").append("Attach File").append("\"");
		sb.append(" role=\"button\" tabindex=\"0\"");
	}
	sb.append(">\n");
    sb.append("</td></tr>\n");
    sb.append("</table>");
    sb.append("</div>\n");
  }
  
}
