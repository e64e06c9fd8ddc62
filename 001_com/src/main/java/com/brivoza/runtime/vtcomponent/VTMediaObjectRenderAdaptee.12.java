package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.htmlrte.view.HTMLRictTextRequestData;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.richtext.RichTextUtility;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ResourceBundle;

public class VTMediaObjectRenderAdaptee
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(com.brivoza.runtime.vtcomponent.VTMediaObjectRenderAdaptee.class.getName());


    /** The <code>VTMediaObject</code> that is using this adaptee. */
	private transient VTMediaObject mVtMo;

    /** The <code>JDEMediaObjectModel</code> that belongs to the media object. */
	private transient JDEMediaObjectModel mModel;
    
    private transient ResourceBundle      mBundle = null;

    /** The information about the user, type of application, and runtime data such as the mappings for branding. */
    transient LoginEnvironment             mLoginEnv;

    /**
     * Inserts a form header (for Add File, Add URL) for HTML 3.2. 
     */
    
    protected void insertFormHeaderForAddFileHTML32(MafletRequest request, PrintWriter writer, String inputFiletag)
    {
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
        return mVtMo.mFormOwner.getOwClient().getResourceUrlBuilder();
    }

    public static void appendMediaObjectParams(MafletBaseUrl url, MafletRequest request, OWClient owClient, String fileName)
	{
		ContainerId cid = (ContainerId)request.getSession().getAttribute("oracle.e1.container.name");
		if( ContainerId.Jpdk.equals( cid ) )
        {
			appendProxyTargetParameters(url, owClient);

			// Session information is only appended for non-HTTPS requests
            if( ! request.getScheme().equalsIgnoreCase("https") )
            	appendSessionInfo(request, url);
        }
		appendStackIDInfo(request, url, ((OWVirtual) owClient).getStackId());
		if (fileName != null)
		{
            try {
                url.setParameter("File", URLEncoder.encode("/" + MOInfo.fixPathURL(fileName), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
               sE1Logger.warn(5,"VTMediaObjectRenderAdaptee.appendMediaObjectParams() : Exception ", null, null, e);
            }
		}
	}

    protected void insertHTMLTextItem(MafletRequest request, JDEMOItemInfo itemInfo, StringBuffer html)
    {
        HTMLRictTextRequestData requestData = new HTMLRictTextRequestData();
         
         // init vars
        String  text        = MediaObjectEngine.getMOText(mVtMo, mModel, itemInfo);
        String  namespace = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
        
        if (text != null)
        {
            // convert RTF text to HTML when the model asks for it
            if(mModel.isConvertRTF2HTML())
            {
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
					if ( !mVtMo.isReadOnly( ) ||
							( mModel.canUpdate() && mModel.isCurrentItemNew() ) )
					{          
						text = text.replaceAll("&lt;", "&#0060;");
					}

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
            
                html.append("\t\t<td align=left valign=top width='100%' >\n");
            
                // Write the hidden flag that lets us know the text was modified.
                html.append("\t\t<input type=hidden name=textModified>\n");
            
                html.append("\t<table border=0><tr><td width='100%'>\n");                 
                
                int toplevel = 80;
                if(((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1)
                    toplevel = 230;
                html.append("\t\t<input type=hidden name=pageHeaderSize value=").append(toplevel).append(">\n");
                 // Conditionally Render the Text Area with or without a R/O txt display.
                if (!mVtMo.isReadOnly() &&
                		(mModel.canUpdate() ||
                		mModel.isCurrentItemNew()) )
                {
                	html.append("\t\t<TEXTAREA name=motext ID=motext rows=30 cols=60 style=\"display:none;\">");
                    html.append(text);
                    html.append("</TEXTAREA>\n");                   
                    if(mModel.getTemplateText() != null)
                    {
                   	 html.append("<LABEL FOR=\"").append("motemplText").append("\"><span STYLE=\"display:none;\">");
                   	 html.append(Util.getBundleString(mBundle, "MEDIA_OBJECT_TEMPLATE_TEXT", "Media Object Template Text"));
                     html.append("</SPAN></LABEL>");
                   	 text = mModel.getTemplateText() + text;
                   	 mModel.setTemplateText( null );//make sure template text is not set more than once
                    }
                    requestData.setMOtext(text);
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

                    request.setAttribute("moRequestData", requestData);   

                    html.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript >\n");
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
                 renderConversionWarning(html, downloadLink, false, itemInfo, namespace, false);
                 html.append("\t\t</div>\n");
             }
             else
             {
            	 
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
    
}
