package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletServiceUrl;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ResourceBundle;

/**
 * Renders a media object control as an HTML table: an optional item selector row, then the current
 * item as an image, an iframe, a download link or an ActiveX container.
 */
public class VTMediaObjectRenderAdaptee
{
	public void renderEmbeddedHTML4(MafletRequest req, LoginEnvironment webEnv, PrintWriter out)
	{
		mBundle = mVtMo.getOWClient().getBundle();
		// Set before any item is rendered because the item helpers read mLoginEnv, for example for
		// the urlHost attribute.
		mLoginEnv = webEnv;
		
		// The request can only switch ActiveX support off. A false value is never turned back to
		// true here.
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
		// The table id is "TmobjDtl." plus the control id, so the client script can find the table
		// per control.
		divId.append("TmobjDtl").append(".").append(mVtMo.getFullyQualifiedId());
		
		div.append("<TABLE BORDER=0 width=\"100%\" cellspacing=0 cellpadding=1 summary=\"\"");
		div.append(" ID=").append(divId.toString());
		div.append(" >");
		
		// Without view permission only the secured notice is rendered. With a null MOInfo the
		// table stays empty.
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
				div.append("<select name=").append("mobjSel").append(".").append(mVtMo.getFullyQualifiedId());
				div.append(" ID=").append("'").append("mobjSel").append(".").append(mVtMo.getFullyQualifiedId()).append("'");
				div.append(" onblur=\"FCHandler.onExitMO('").append(mVtMo.getFullyQualifiedId()).append("');\"");
				div.append(" onfocus=\"FCHandler.onFocusByCtrlId('").append(mVtMo.getFullyQualifiedId()).append("','");			
				div.append(origin).append("')\"");			
				div.append(" onChange=FCHandler.onMOSelChange(this,'").append(origin).append("')");
				if(mVtMo.isDisableOnUnderForm()== true)
					div.append(" disabled ");
				div.append(">\n");
				
				// Each option's value is the item index, not its ID, so the selection change
				// handler posts an index into the model's item list.
				for(int i=0;i<mModel.getItemCount();i++)
				{
					JDEMOItemInfo item = mModel.getItemInfo(i);
					if (i == currentItem)
						div.append("\t\t<option value=\"").append(i).append("\" selected>").append(escapeHtml(item.getName())).append("</option>\n");
					else
						div.append("\t\t<option value=\"").append(i).append("\">").append(escapeHtml(item.getName())).append("</option>\n");
				}
				div.append("</select>\n");
				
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
	
			renderEmbeddedMOItem(req, webEnv, div);
		}
		
		div.append("</TABLE>");
	
		out.println(div);
	}
	
	/**
	 * Shows an image inline when the reference looks like an image. Otherwise it shows an iframe
	 * or, for local non-HTML files when skipDownload is false, a download link.
	 */
	private void insertEmbeddedImageorURLItem(MafletRequest req, JDEMOItemInfo item, StringBuffer div,
		boolean skipDownload, int modPastScrolledDiv)
	{
		// adjust counts/sizes for the scrollable div and the icon html div
		int extraHeight = 30;
		// The 30 pixels reserve room for the selector row, which is rendered only when the icon is
		// shown.
		if(!mModel.getShowIcon()) extraHeight = 0;
		String url = null;
		StringBuffer temp = null;
		String ref = null;
		int bool =  0;
		boolean isHtml = false;
		boolean isImage = false;
		
		// First check if the path from the service is an actual file that we can host
		url = mModel.getImagePath(item);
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
			
			// Marks an external URL. It skips the HTML check and the download link, so a non-image
			// URL always goes to the iframe.
			bool = 1;
			// Recorded as fetched so no copy to the moqueue folder is attempted for an external
			// URL.
			mModel.setItemAsFetched(item.getID());
		}
		else // the moqueue folder contains this image file so create the request to display it locally
		{
			// fetch item to the web server
			if (!mModel.isItemFetched(item.getID()))
				MediaObjectEngine.fetchImageFile(mVtMo, mModel, url, item);
	
			boolean jpdkcontainer = req.getSession().getContainerId().equals(ContainerId.Jpdk);
			// The moqueue prefix differs for the Jpdk container, so the URL is built from the
			// session's container id.
			MafletResourceUrl wurl = req.createResourceUrl(MOInfo.fixMOQueueName(jpdkcontainer) + MOInfo.fixPathURL(url));
			appendMediaObjectParams(wurl, req, mVtMo.getOWClient(), temp.toString());
	
			ref = wurl.toString();
		}

		isImage = isImageFile(ref);
		// The HTML check runs only for local files that are not images.
		if (!isImage && bool == 0)
			isHtml = isHtmlFile(ref);
		
		// Inserting the image to DIV if it is a valid image file otherwise present a download link or an iframe with the URL
		if (isImage)
		{
			div.append("<TR>\n");
			div.append("<td valign=middle align=center>\n");
			div.append("<div style='width:").append(mVtMo.getBounds().getWidth());
			// Height is the control height minus the selector row and the scrolled-div offset. For
			// example, 300 with the icon shown and an offset of 0 gives 270.
			div.append(";height:").append(mVtMo.getBounds().getHeight() - extraHeight - modPastScrolledDiv);
			div.append(";overflow:scroll;").append("'>");
			div.append("<img src=\"").append(escapeHtml(ref)).append("\" alt=\"").append(Util.getBundleString(mBundle, "JH_IMAGE", "Image")).append("\">");
			div.append("</div>");
		}
		else if (bool == 0 && !skipDownload && !isHtml)
		{
			div.append("\t\t<tr><td style=padding:10px>");
			renderMODownload(div, ref, true);
		}
		else
		{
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

		if(!mModel.getShowIcon()) extraHeight = 0;

		MOInfo mi = mModel.getMOInfo();
		String path = mi.getMOObject(item.getID()).getLink();

		String urlHost = (String) mLoginEnv.getAttribute("urlHost");
		
		div.append("<TR>\n");

		if (!mModel.isItemFetched(item.getID()))
			MediaObjectEngine.fetchOLEObject(mVtMo, mModel, item.getID(), path);

		// Checked again after the fetch attempt. If the fetch did not succeed, no container or
		// script is written.
		if (mModel.isItemFetched(item.getID()))
		{
			// build the URL of the fetched file based on the container
			String url2use = null;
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
				// IBM WSRP consumers use the session id stored in the JSESSIONID attribute instead
				// of this session's own id.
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
					 // The Java platform always supports UTF-8. If the exception ever occurred,
					 // the File parameter would be left off the URL.
					 buffer.append("&File=").append("/").append(URLEncoder.encode(MOInfo.fixPathURL(path), "UTF-8"));
				}
				catch(UnsupportedEncodingException e)
				{
					sE1Logger.warn(
							5,
							"VTMediaObjectRenderAdaptee.insertEmbeddedOLEItem() : Exception ",
							null,
							null,
							e);
				}
				url2use = buffer.toString();
			}
	
			div.append("<td>\n");
			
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

			// The script is bound to the postCreate event of the OBJECT written below. Its FOR id
			// must equal that OBJECT's id.
			div.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdecontainer").append(mVtMo.getFullyQualifiedId()).append(" EVENT=postCreate>\n");
			div.append(declareFormObject());
			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			div.append(".urlHost = \"").append(urlHost).append("\";\n");
			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			div.append(".jdeWebFileName = \"").append(escapeJs(url2use)).append("\";\n");

			
			div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
			div.append(".FileName = \"").append(escapeJs(mi.getMOObject(item.getID()).getFile())).append("\";\n");

			// True only on renders after the first, because the item is marked cached further down
			// in this method.
			if(mModel.isOLECached(item.getID()))
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".cacheWebFile = true;\n");
			}

			div.append("formObject.jdecontainer");
			div.append(mVtMo.getFullyQualifiedId());
			div.append(".InitDoc();\n");

			// Read-only when the control is read-only, or when the user lacks update rights and
			// the item is not new.
			if(mVtMo.isReadOnly() || (!mModel.canUpdate() && !mModel.isCurrentItemNew()))
			{
				String readOnlyPrompt =
					Util.getBundleString(mBundle, "HTML_OLEREADONLY", "Read Only");
				div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
				div.append(".ReadOnly = true;\n");
				div.append("formObject.jdecontainer").append(mVtMo.getFullyQualifiedId());
				div.append(".ReadOnlyPrompt(\"").append(readOnlyPrompt).append("\");");
			}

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
			
			// The flag must be read by both checks before it is reset. Clearing it makes the next
			// render open the document instead of creating a new one.
			if (mModel.isAddNewOLE())
			{
				div.append("formObject.jdecontainer");
				div.append(mVtMo.getFullyQualifiedId());
				div.append(".NewSiteFromProgID(\"");
				div.append(escapeJs(item.getName()));
				div.append("\");");
				mModel.setAddNewOLE(false);
			}

			div.append("formObject.jdecontainer");
			div.append(mVtMo.getFullyQualifiedId());
			div.append(".Activate(");
			div.append(0);
			div.append(",true);\n");
			
			// Mark this item as cached
			mModel.setOLECached(item.getID());

			div.append("MOHandler.addJDEContainer('").append(mVtMo.getFullyQualifiedId());
			div.append("');\n");
			
			div.append("</SCRIPT>\n");
	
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
	 * Returns null for null input. A StringBuffer that appends that result writes the text "null".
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

	/**
	 * These fields are transient, so they are left out if this object is serialized.
	 */
	private transient ResourceBundle mBundle = null;
	private transient VTMediaObject mVtMo;
	private transient JDEMediaObjectModel mModel;
	transient LoginEnvironment mLoginEnv;
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());
}
