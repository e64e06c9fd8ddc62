package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.htmlrte.view.HTMLRictTextRequestData;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.richtext.RichTextUtility;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;
import java.util.ResourceBundle;

public class VTMediaObjectRenderAdaptee {
	transient LoginEnvironment mLoginEnv;
	private transient ResourceBundle mBundle = null;
	private transient VTMediaObject mVtMo;
	private transient JDEMediaObjectModel mModel;

	protected void insertEmbeddedHTMLTextItem(MafletRequest portletRequest, JDEMOItemInfo item, String fileName, StringBuffer sb, int aggreementHeight) {

		String moText = MediaObjectEngine.getMOText(mVtMo, mModel, item);	
		HTMLRictTextRequestData data = new HTMLRictTextRequestData(); 

		sb.append("<TR>\n");
		sb.append("<td >\n");
		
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
				moText = Statics.replace(moText, "\n", "<br>");

				if(!item.isConvertedToHtml())
				{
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
				if(mLoginEnv.isActiveX())
				{
					sb.append("<div id=moreadonly style=\"height:").append((this.mVtMo.getBounds().getHeight() - aggreementHeight)).append("; width: ").append("100%").append("; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
					sb.append(moText);
					sb.append("</div>");

				}
				else
				{		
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
					sb.append("<INPUT TYPE=HIDDEN NAME=height VALUE=" + (this.mVtMo.getBounds().getHeight() - 90-aggreementHeight) + ">");
					sb.append("<input type=hidden name=activeXSupported value=").append(this.mLoginEnv.isActiveX()).append(">");

					sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript >");
					sb.append(this.declareFormObject());
					sb.append("</SCRIPT>\n");	

					sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR='test::src' EVENT=onLoad>\n");
					sb.append("MOHandler.addRTFEdit('").append(this.mVtMo.getFullyQualifiedId()).append("');\n");
					sb.append("</SCRIPT>\n");	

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
						if(mModel.isAsciiMode()) 
							data.setHeight(Double.toString((this.mVtMo.getBounds().getHeight() - 26-10 - aggreementHeight)));	
						else
							data.setHeight(Double.toString(this.mVtMo.getBounds().getHeight() - 49-10 - aggreementHeight));
						data.setMOObjId(this.mVtMo.getFullyQualifiedId());
						data.setMOType("EMO"); //$NON-NLS-1$
						data.setAsciiMode(mModel.isAsciiMode());
						portletRequest.getSession().setAttribute("requestData",data);

						MafletServiceUrl  messageUrl = portletRequest.createServiceUrl("HTMLRichTextEditorServlet");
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

				String lRTFText = MediaObjectEngine.getItemText(this.mVtMo, this.mModel, item);
				if(mVtMo.isReadOnly() == false && (this.mModel.canUpdate() || this.mModel.isCurrentItemNew())) {
					sb.append("\t\t<input type=hidden name=textModified>\n");			
					sb.append("<div style=margin-left:20px;margin-right:20px>");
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
		String urlString = this.getResourceUrlBuilder().createUrl(((com.brivoza.base.webgui.GUIEnvironment)this.mLoginEnv .getAttribute("COM_BRIVOZA_GUI_ENV")).getSharedImagesSubFolder() + "warning.gif").toString();

		sb.append("<div valigh=top>");
		sb.append("<img src=").append(urlString).append(" alt=\"").append(Util.getBundleString(this.mBundle, "JH_WARNING", "Warning")).append("\" align=absmiddle>&nbsp;");
		sb.append("<strong>").append(Util.getBundleString(this.mBundle, "HTML_RTE_CONVERT_TITLE", "Convert or Download Text"));
		sb.append("</strong></div>");

		sb.append("<div class=HTMLMOWarning ");
		sb.append("style=\"overflow: auto; height: ").append(this.mVtMo.getBounds().getHeight() - 45).append("; width: ").append("100%");
		sb.append("; padding:10px; \">");
		sb.append(Util.getBundleString(this.mBundle, "HTML_RTE_ACTIVEXMO", "You are attempting to access text that has previously been entered in a Rich Text Format.<br><br>Do you want to convert the text to HTML format or download the text to edit with an editor?"));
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

		if(mLoginEnv.getFormFactor().getUserAgent().indexOf("Safari") > -1 && sendFullPath)
			sb.append(Util.getBundleString(this.mBundle, "JH_DOWNLOADMO3", "Hold down the Control key, and click here to save this media object"));
		else
			sb.append(Util.getBundleString(this.mBundle, "JH_DOWNLOADMO2", "Click here to download this media object"));	
		

		sb.append("</a>");
		sb.append("</div>");
	}
	private void insertJSForDivHeight(StringBuffer sb,int aggrementHeight, String tableId)
	{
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
