package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;

import java.io.PrintWriter;
import java.util.ResourceBundle;

public class VTMediaObjectRenderAdaptee
{
    transient LoginEnvironment mLoginEnv;

    private transient java.util.ResourceBundle mBundle = null;
    private transient VTMediaObject   mVtMo;
    private transient JDEMediaObjectModel mModel;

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
        
        int itemNameOffset = 30;
        
        if(mModel.getShowIcon() == false)
        {
            itemNameOffset = 0;
        }

        sb.append("<TR>\n");
        
        String textData = MediaObjectEngine.getMOText(mVtMo, mModel, mToDisplay);
                        
        if(ApplicationStackObject.isActiveXSupported(mLoginEnv) == true)
        {
            sb.append("<td>\n");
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

                if(("".equals(textData) && textData.startsWith("{\\rtf")) || isHTML == false)
                {
                    //This is required for reading  the data during request
                    sb.append("<TEXTAREA name=motext").append(mVtMo.getFullyQualifiedId());
                    sb.append(" id=motext").append(mVtMo.getFullyQualifiedId());
                    sb.append(" rows=30 cols=60 style=\"display:none;\">");
    
                    sb.append(escapeHtml(textData));
                    sb.append("</TEXTAREA>\n");
    
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId());
                    sb.append(" EVENT=postCreate>\n");
    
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
                    if(mModel.isCursorHome())
                    {
                        sb.append("formObject." + "jdeRTF").append(mVtMo.getFullyQualifiedId());
                        sb.append(".SetCursorHome();\n");
                        mModel.setCursorHome(false);
                    }
    
                    sb.append("MOHandler.addRTFEdit('").append(mVtMo.getFullyQualifiedId()).append("');\n");
    
                    sb.append("</SCRIPT>\n");
    
                    sb.append("<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF");
                    sb.append(mVtMo.getFullyQualifiedId());
                    sb.append(" EVENT=requestFocus>\n");
    
                    sb.append(declareFormObject());
                   sb.append("document.body.focus();");
                   //Set the focus on the RTF component
                    sb.append("formObject.").append("jdeRTF").append(mVtMo.getFullyQualifiedId()).append(".setActive();\n");
                    sb.append("formObject.").append("jdeRTF").append(mVtMo.getFullyQualifiedId()).append(".SetRTFFocus();\n");
                    sb.append("</SCRIPT>\n");
    
    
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
    
                    sb.append("<OBJECT style=\"border: silver thin inset\" classid=\"clsid:B1D21FC5-A742-4261-86F2-C7B7F1A31C5D\" ");
                    
                    MafletResourceUrl url = request.createResourceUrl("/axctls/jdewebctlsU.cab#version=8970,2010,09,30");
                    sb.append("codebase=\"" + url.toString());

                    sb.append("8970,2010,09,30");
                    sb.append("\" height=");
                    sb.append(mVtMo.getBounds().getHeight() - itemNameOffset - adjustHeight);
                    sb.append(" width=");
                    sb.append(mVtMo.getBounds().getWidth());
                    sb.append(" id=");
                    sb.append("jdeRTF").append(mVtMo.getFullyQualifiedId());
                    sb.append(">\n");
    
                    sb.append(mBundle.getString("ACTIVEX_CONTROL_MEDIA_OBJECT"));
                    sb.append("</OBJECT>\n");
    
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
            insertEmbeddedHTMLTextItem(request, mToDisplay, contextName, sb,adjustHeight);
        }
        else
        {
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

                String downHRef              = MediaObjectEngine.saveTextForDownload(request, mVtMo, text, mToDisplay.getName() + ".rtf");

                boolean linkOnly = false;
                
                renderMODownload(sb, downHRef, linkOnly);

                sb.append("\t\t</div>\n");
            }
        }
                
        sb.append("</TD></TR>\n");
    }


    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':  out.append("&amp;");  break;
                case '<':  out.append("&lt;");   break;
                case '>':  out.append("&gt;");   break;
                case '"':  out.append("&quot;"); break;
                case '\'': out.append("&#39;");  break;
                default:   out.append(c);
            }
        }
        return out.toString();
    }

    private void insertSpellingCheckIsCompleteMsg( StringBuffer sb )
    {
        // pass the localized message to the page script
        String spellingCheckIsCompleteMsg = Util.getBundleString(mBundle,
         "SPELLCHECKER_CHECK_IS_COMPLETE", "The spelling check is complete.");
        
        sb.append("<SCRIPT type=\"text/javascript\">var spellCheckIsCompleteMsg = \"");
        sb.append(spellingCheckIsCompleteMsg);
        sb.append("\";</SCRIPT>\n");        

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
        JDEMOItemInfo mToDisplay = mModel.getCurrentItemInfo();
        boolean fSmallLayout = (loginEnv.getFormFactor().getBrowserType() == 2)&&(loginEnv.getFormFactor().getPlatform() == 1);
        int adjustHeight = 0;
 
        if(mToDisplay != null)
        {
            //if the item has audit info then display it above the item
            if (mVtMo.getModel().auditInfoExistsInItem(mToDisplay))
            {    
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
                adjustHeight += 15;
            }
                        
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
        mLoginEnv = (LoginEnvironment)request.getAttribute("HTMLLoginEnvironment");
        
        try
        {
            mBundle = mVtMo.getOWClient().getBundle();
        
            
            com.brivoza.base.webgui.GUIEnvironment theGUIEnv = 
              ( com.brivoza.base.webgui.GUIEnvironment )mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

            //if our env is null then create a new GUIEnvironment
            if (theGUIEnv == null)
            {
               theGUIEnv = new  com.brivoza.base.webgui.GUIEnvironment(request.getResourceUrlBuilder()); 
            }
            
            String sHighlightColor = theGUIEnv.getHexColorValue(2);
        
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

    private void renderViewerHTML32(MafletRequest request,PrintWriter out, String sHighlightColor)
    {
        JDEMOItemInfo mToDisplay = mModel.getCurrentItemInfo();
        String sPageTitle = Util.getBundleString(mBundle,"JH_MOVIEWER","");

        insertPageHeaderHTML32(request, out, sPageTitle);
        insertFormHeaderHTML32(request, out, sPageTitle);

        insertToolbarHTML32(out, mToDisplay);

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
        insertScriptsHTML32(out);

        StringBuffer sb = new StringBuffer(286); 

        OutputRenderer.insertBackButtonForm(request, sb, owv);

        out.println(sb);    
    }
}
