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
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import java.util.ResourceBundle;

/**
 * Builds the HTML markup for media objects in the web view: the "not found",
 * "download" and "not supported" notices, the inline image and frame output
 * for a media object item, and the shortcut item markup.
 */
public class VTMediaObjectRenderAdaptee {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());
    transient LoginEnvironment mLoginEnv;
    private transient VTMediaObject mVtMo;
    private transient ResourceBundle mBundle = null;
    private transient JDEMediaObjectModel mModel;
    
    /**
     * Writes an error icon, a title and an explanation for a media object that is missing on the
     * server. Bundle keys fall back to the given default strings.
     */
    private void renderMONotFound(StringBuffer sbuff)
    {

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


    /**
     * Writes a warning notice with a link that offers moUrl as a download.
     */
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
        // moUrl is escaped because it goes inside a double-quoted href.
        buffer.append("<br><br><a type='application/octet-stream' href=\"").append(encodeHtml(moUrl)).append("\">");
        // The Control-click text appears only when the user agent contains "Safari" and logoff is
        // true. All other cases get the plain download text.
        if (mLoginEnv.getFormFactor().getUserAgent().indexOf("Safari") > -1 && logoff)
        	buffer.append(Util.getBundleString(mBundle, "JH_DOWNLOADMO3", "Hold down the Control key, and click here to save this media object"));
        else
        	buffer.append(Util.getBundleString(mBundle, "JH_DOWNLOADMO2", "Click here to download this media object"));
        buffer.append("</a>");
        buffer.append("</div>");
    }

    /**
     * Same layout as the not-found notice, used for types the browser cannot show.
     */
    private void renderMONotSupported(StringBuffer sbuff)
    {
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

    /**
     * Escapes the five HTML-special characters for use in attribute values and text. For example,
     * a"b<c becomes a&quot;b&lt;c. A null input returns null, and StringBuffer.append then writes
     * the text "null".
     */
    private static String encodeHtml(String value)
    {
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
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
    

	protected void insertImageOrURLItem(MafletRequest portletReq,
			StringBuffer buffer, JDEMOItemInfo itemInfo,
			boolean readOnlyMO)

    {
		String relativeImagePath = mModel.getImagePath(itemInfo);
		String absImagePath = relativeImagePath;
		String namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
		// This offset is subtracted from the window height in the generated resize script. It is
		// 80 by default and 230 when the client's execution mode is 1.
		int heightoffset = 80;
		boolean webLinkImage = false;
		boolean bHtml = false;
		// This runs before anything is fetched or written. On a rejected extension the client
		// shows an error and nothing is added to the buffer.
		if (MOUtil.isInvalidMOExtensions(absImagePath))
		{
			String msg = "Invalid extension for media object file: " + absImagePath;
			sE1Logger.debug(5, msg, null, null, null);

			OWVirtual client = (OWVirtual)mVtMo.getOWClient();
			client.showError("Media Object",
					Util.getBundleString(client.getBundle(),
					"HTML_INVALIDEXTENSION","Invalid file extension. Please contact your administrator."));
			return;
		}
		// A path counts as a web link only when it has at least four characters and starts with
		// "www" or "http" in any case. The length check keeps substring(0, 4) from throwing, so a
		// path of exactly "www" is treated as a server file.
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
			MediaObjectEngine.fetchImageFile(
					mVtMo,
					mModel,
					relativeImagePath,
					itemInfo);
		}

		if (webLinkImage == false)
		{

			// The media object queue name differs between the Jpdk container and others, so the
			// resource URL depends on the container of the current session.
			boolean isJpdk = portletReq.getSession().getContainerId().equals( ContainerId.Jpdk );

			// Create a Url to access the media object from the media object queue by
			// creating a maflet resource url.
			MafletResourceUrl mediaObjUrl = portletReq
					.createResourceUrl(MOInfo.fixMOQueueName(isJpdk) + MOInfo.fixPathURL(relativeImagePath));

			appendMediaObjectParams(mediaObjUrl, portletReq, mVtMo.getOWClient(), absImagePath);
			
			absImagePath = mediaObjUrl.toString();

		}

		// The image and HTML checks run on absImagePath, which for server files is now the
		// resource URL, not the relative path.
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
				if(((OWVirtual)(OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
					heightoffset = 230;                       
				buffer.append("\t\t<td align=center  valign='top'>\n");
				buffer.append("\t\t<img src=\"");
				// Both the source and the item name are escaped because they sit in double-quoted
				// attributes.
				buffer.append(encodeHtml(absImagePath));
				buffer.append("\"");
				buffer.append(" ID=\"");
				buffer.append("image_");
				buffer.append(encodeHtml(itemInfo.getName()));
				buffer.append("\"");
				buffer.append(" alt=\"").append(Util.getBundleString(mBundle, "JH_IMAGE", "Image")).append("\"");

				buffer.append(">\n");
				buffer.append("\t\t<script type=\"text/javascript\">\n");
				buffer.append("\t\tfunction window_onresize()\n");
				buffer.append("\t\t{\n");

				// In the portal case (adfpp_handleLocationChange present without
				// AdfPortletContextualEvent), the script sizes the MOItem element from the window
				// size minus the NavBar width and heightoffset, then defers positioning by one
				// second.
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
				buffer
						.append("\t\t<script defer>window_onresize();</script>");
			}
			else
			{
				// When the file could not be fetched, this closes the cell, row, table and outer
				// cell that the caller opened, so the caller's markup stays balanced.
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
			boolean addReadOnlyText = false;
			// The read-only warning is added only for server files that are neither links nor
			// HTML.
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
				buffer.append("\t\t<div id=moItemView ");
				// Platform value 4 gets a fixed width of 460 and left alignment.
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

			if(((OWVirtual)(OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
				heightoffset = 230;

			buffer.append("\t\t<script type=\"text/javascript\">\n");
			buffer.append("\t\tfunction window_onresize()\n");
			buffer.append("\t\t{\n");
			buffer.append("\t\t\tvar frm = document.getElementById(\"moItemView\");\n");
			// previewDiv is declared only when the read-only warning was written. The later lines
			// that use it are guarded by the same flag.
			if (addReadOnlyText)
				buffer.append("\t\t\tvar previewDiv = document.getElementById(\"moItemViewDiv\");\n");

			buffer.append("\t\t\tvar width, height, scrollHeight, wcHeight, wcWidth, wcTableHeight, wcTableWidth;\n");
			// The document.all branch covers portal pages, where the window size is used, and
			// other pages, where the body size is used. The else branch uses innerWidth and
			// innerHeight.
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
			// With the read-only warning shown, its height plus 10 pixels is taken off the frame
			// height, so the frame and warning fit together.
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

			// The frame is narrowed by 135 pixels. Outside document.all, it is kept no taller than
			// the visible scroll height.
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
			// In the portal case, positioning of the form div is delayed by 1000 ms. Otherwise it
			// runs at once.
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
			// The download notice is passed logoff as true, so Safari users get the Control-click
			// wording.
			buffer.append("\t\t\t<td style=padding:10px>");
			renderMODownload(buffer, absImagePath, true);
		}

	}


    /**
     * This starts by filling and closing the caller's open row, and ends inside a new cell that it
     * leaves open. The caller must close that cell and row.
     */
    protected void insertShortcutItem(StringBuffer buffer, JDEMOItemInfo itemInfo)
    {
        buffer.append("\t\t<td height=20% align=center>&nbsp;\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td height=60 class=Shortcut align=center>\n");
        buffer.append("\t\t<a>\n");
        buffer.append("\t\t<IMG border=0 ");
        // Right-to-left layout uses the mirrored shortcut image. The click command and alt text
        // are the same in both branches.
        if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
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
        // The item name is escaped because it is written as element text.
        buffer.append(encodeHtml(itemInfo.getName()));
        buffer.append("</a>\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td align=center>&nbsp;\n");

    }
}
