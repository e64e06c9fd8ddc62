package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.MOUtil;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;

import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders a media object component as HTML 3.2. This covers the embedded view with its item
 * selector and current item, plus the pages for adding a file or a URL.
 */
public class VTMediaObjectRenderAdaptee
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());

    private transient ResourceBundle mBundle = null;

    private transient JDEMediaObjectModel mModel;

    private transient VTMediaObject mVtMo;

    transient LoginEnvironment mLoginEnv;

    /**
     * Process the output of an embedded media object.
     */
    public void renderEmbeddedHTML32(MafletRequest request, LoginEnvironment loginEnv, PrintWriter writer)

    {
        // The bundle and login environment are stored here because the item renderers below read
        // them from fields, such as the platform check on mLoginEnv. This method must therefore
        // run before them.
        mBundle = mVtMo.getOWClient().getBundle();
        mLoginEnv = loginEnv;

        MOInfo info = mModel.getMOInfo();
        writer.print("<TABLE BORDER=0 cellspacing=0 cellpadding=1 summary=\"\" HEIGHT=" + mVtMo.getBounds().height
            + " WIDTH=" + mVtMo.getBounds().width + ">");
        writer.println("");

        // Without view rights only the secured notice is rendered. With null MO info the table is
        // left empty.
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
                writer.print("&nbsp;<select name=mobjSel." + mVtMo.getFullyQualifiedId() + " id=mobjSel."
                    + mVtMo.getFullyQualifiedId() + " onChange=\"oc('mobjSel."
                    + mVtMo.getFullyQualifiedId() + "')\"");

                if (mVtMo.isDisableOnUnderForm())
                {
                    writer.print(" disabled ");
                }
                writer.println(">");
                // Each option value is the item index, and only the current item is marked
                // selected. If the current index is outside the item range, no option is selected.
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

            // The current item is rendered whether or not the selector row is shown.
            renderEmbeddedMOItemHTML32(request, loginEnv, writer);
        }

        writer.println("</TABLE>");
    }

    /**
     * Dispatches on the current item's type. Nothing is written when there is no current item.
     */
    private void renderEmbeddedMOItemHTML32(MafletRequest request, LoginEnvironment loginEnv, PrintWriter writer)
    {
        // Item types other than 0, 1, 3 and 5 produce no row.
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
        boolean fetchedUrl = false;
        String imgPath = mModel.getImagePath(item);
        String fileImgPath = imgPath;
        // A length above 3 guarantees at least 4 characters, which covers both the 3-character
        // "www" check and the 4-character "http" check. A path of exactly "www" is therefore
        // treated as a file.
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
            // The queue name used in the resource path depends on whether the session runs in the
            // Jpdk container.
            boolean isJpdk = request.getSession().getContainerId().equals(ContainerId.Jpdk);
            MafletResourceUrl imgRsrcUrl = getResourceUrlBuilder().createUrl(
                MOInfo.fixMOQueueName(isJpdk) + MOInfo.fixPathURL(imgPath));
            appendMediaObjectParams(imgRsrcUrl, request, mVtMo.getOWClient(), fileImgPath);
            imgPath = imgRsrcUrl.toString();
        }

        // fetchedUrl is reused below to mean "render as a link". isURL keeps whether the path was
        // a direct URL before that flag is overwritten.
        boolean isURL = fetchedUrl;

        // files that are not images are shown as links
        if ((isURL == false) && isImageFile(imgPath) == false)
        {
            // A queue file that is not an image is shown as a link to its resource URL instead of
            // an img tag.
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

    /**
     * Writes the text item as a textarea. No row is written when the MO info holds no objects of
     * type 0.
     */
    private void insertEmbeddedTextItemHTML32(JDEMOItemInfo item, PrintWriter writer)
    {
        MOInfo moInfo = mModel.getMOInfo();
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
        writer.print("<TEXTAREA name=motext" + mVtMo.getFullyQualifiedId() + " id=motext"
            + mVtMo.getFullyQualifiedId() + " rows=");
        // turn pixels to rows and columns
        writer.print((int) Math.ceil((double) mVtMo.getBounds().getHeight() / 16));
        writer.print(" cols=");
        writer.print((int) Math.ceil((double) mVtMo.getBounds().getWidth() / 9.2));
        // The text is editable only when the component is not read-only and the user may update,
        // or the current item is new.
        if (mVtMo.isReadOnly() || ((!mModel.canUpdate()) && (!mModel.isCurrentItemNew())))
        {
            writer.print(" readonly");
        }
        // Editing sets the hidden rtfModified field written above to TRUE. The field name is the
        // prefix plus the qualified id with no separator, and it must match the hidden input
        // exactly.
        writer.println(" onChange=\"document.JDE.rtfModified" + mVtMo.getFullyQualifiedId() + ".value='TRUE'\">");
        writer.println(escapeHtml(fileBuf));
        writer.println("</TEXTAREA>");
        writer.println("</TD></TR>");
    }

    /**
     * Writes the shortcut as an icon link that posts the mobjSel-style command mobjSC with the
     * qualified id.
     */
    private void insertEmbeddedShortcutItemHTML32(JDEMOItemInfo item, PrintWriter writer)
    {
        writer.println("<TR>");
        writer.println("<td height=100% valign=top align=center>");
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
        String title = Util.getBundleString(mBundle, "JH_MOVIEWER", "");
        String cancel = Util.getBundleString(mBundle, "JH_CANCEL", "");
        String add   = Util.getBundleString(mBundle, "JH_ADD", "");
        String sEnterUrl = Util.getBundleString(mBundle, "JH_ENTERURL", "Enter URL");

        String sPageTitle = title + add + " - " + Util.getBundleString(mBundle, "JH_URL", "");

        insertPageHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertFormHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertToolbarForAddFileHTML32(writer, add, cancel);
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
        writer.println("</form>");

        // The html and body tags are opened by the page header only in execution mode 0, so they
        // are closed only in that mode.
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
        String title = Util.getBundleString(mBundle, "JH_MOVIEWER", "");
        String cancel = Util.getBundleString(mBundle, "JH_CANCEL", "");
        String add = Util.getBundleString(mBundle, "JH_ADD", "");
        String preview = Util.getBundleString(mBundle, "JH_PREVIEW", "");

        String sPageTitle;
        if (mVtMo.getRenderMode() == 1)
            sPageTitle = title + " " + add + " - " + Util.getBundleString(mBundle, "JH_IMAGE", "");
        else
            sPageTitle = title + " " + add + " - " + Util.getBundleString(mBundle, "JH_URL", "");

        insertPageHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertFormHeaderForAddFileHTML32(request, writer, sPageTitle);
        insertToolbarForAddFileHTML32(writer, add, cancel);
        final String sTopString = " valign=top";
        final String sTopRightString = " valign=top align=right";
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

        Vector queues = MediaObjectEngine.getQueueVector(mVtMo, mModel);

        writer.println("<LABEL FOR=\"QUEUE");
        writer.println("\"><span STYLE=\"display:none\";>");
        // Unlike Util.getBundleString, ResourceBundle.getString has no default and throws
        // MissingResourceException for an absent key.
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
                // The parameter is the even vector index posted back by queueChanged. A
                // non-numeric value makes Integer.valueOf throw NumberFormatException, and an
                // empty or absent value selects index 0.
                selQueue = Integer.valueOf(queue).intValue();
            }
        }
        String queuePath = "";
        String selectedQueue = "";
        // The queue vector holds pairs of display name then path, so the count is half its size,
        // and an odd trailing element is ignored. Each option value is the even index of its name,
        // not the pair number. For example, [A, pathA, B, pathB] gives options 0 and 2, and a
        // queue parameter of 2 selects B with path pathB.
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
        // Files are fetched again only when the selected queue differs from the model's current
        // queue. Otherwise the cached list is reused, and that includes the case with no queues,
        // where selectedQueue stays empty.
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
        String selectedFile = request.getParameter("file");

        for (int i = 0; i < files.length; i++)
        {
            // The option value is the queue path joined with a backslash to the file name. The
            // same full string arrives back as the file parameter and reselects the option.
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
        // An HTML checkbox posts "on" when checked, so the preview state survives the
        // resubmission.
        boolean checked = ("on".equals(request.getParameter("preview"))) ? true : false;

        String imageSrc = "about:blank";
        boolean invalidFileName = false;
        boolean hasFile = false;

        // A file that fetches successfully but is not an image still counts as present. The
        // preview img is written only for image files.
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
                // When the fetch fails, an error is shown only for an invalid extension. Any other
                // failure leaves the preview blank.
                if (MOUtil.isInvalidMOExtensions(selectedFile))
                {
                    String errorMessage = "Invalid file extension. Please contact your administrator.";
                    sE1Logger.debug(5, "Invalid extension for media object file: " + selectedFile, null, null, null);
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
        writer.println("</form>");
        writer.println("<script type=\"text/javascript\">");
        writer.println(((OWVirtual) mVtMo.getOWClient()).getSysErrorMessagesBuffer());
        writer.println("</script>");
        writer.println("<noscript>" + mBundle.getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
        // This close pairs with the mode 0 open in insertPageHeaderForAddFileHTML32.
        if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 0)
        {
            writer.println("</body>");// end body
            writer.println("</html>");// end html
        }
    }

    protected void insertPageHeaderForAddFileHTML32(MafletRequest request, PrintWriter writer, String pageTitle)
    {
        // Mode 0 writes a full standalone page with its own title bar, and mode 1 hands the title
        // to the portal component. Both modes get the scripts and the back button form.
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
        writer.println("<script>");

        // submit the form with the given command
        writer.println("function MOImageCmd(x)");
        writer.println("{");
        writer.println("\tdocument.MOImageList.cmdMO.value=x");
        // selectedIndex is -1 when no file is selected, and in that case the image name and path
        // are left unset.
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
        writer.println("{");
        // show and queueChanged store their argument in the form field that the add-file page
        // reads back as the file or queue parameter, then resubmit the form.
        writer.println("\tdocument.MOImageList.file.value=x;");
        writer.println("\tMOImageCmd('SHOW');");
        writer.println("}");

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

    /**
     * A null input returns null. Each of & < > " ' becomes an entity, so the result can go into
     * element text or into either kind of quoted attribute.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
            return s;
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
}
