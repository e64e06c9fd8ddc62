package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import oracle.proofreader.service.LanguageDictionary;

public class VTMediaObjectRenderAdaptee
{
  private transient VTMediaObject mVtMo;
  private transient JDEMediaObjectModel mModel;
  private transient ResourceBundle mBundle = null;

  private static E1Logger sE1Logger  = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());


  transient LoginEnvironment mLoginEnv;

	/**
	* Insert text item
	*/
  protected void insertTextItem(MafletRequest request, StringBuffer ioMarkupBuf,  JDEMOItemInfo moi )
  {
    String attData = MediaObjectEngine.getMOText(mVtMo,mModel,moi);
    String ns = ((OWVirtual) mVtMo.getOWClient()).getNamespace();
    if(ApplicationStackObject.isActiveXSupported(mLoginEnv))
    {
        String temp = attData.toLowerCase();
        boolean htmldata = ((!mLoginEnv.isActiveX()) &&(temp.contains("</p>") || temp.contains("<p>") || temp.contains("</br>") || temp.contains("<br>") || temp.contains("</div>") || temp.contains("<div>") || temp.contains("</span>") || temp.contains("<span>")));
        if("".equals(attData) || attData.startsWith("{\\rtf") || !htmldata )
        {
          if(!(mModel.canUpdate() || mModel.isCurrentItemNew()))
            insertUpdateSecured(ioMarkupBuf);
          ioMarkupBuf.append("\t\t<td align=center>\n");
          ioMarkupBuf.append("\t\t<input type=hidden name=textModified>\n");
          if(attData != null)
          {
            ioMarkupBuf.append("<LABEL FOR=\"motext").append("\"><span STYLE=\"display:none;\">");
            ioMarkupBuf.append(Util.getBundleString(mBundle,"MEDIA_OBJECT_TEXT", "Media Object Text"));
            ioMarkupBuf.append("</SPAN></LABEL>");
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
            int divHeightReduce = 80;
            if (((OWVirtual) mVtMo.getOWClient()).getExecutionMode() == 1)
            {
              divHeightReduce = 230;
            }
            ioMarkupBuf.append("\t\t<script type=\"text/javascript\">\n");
            ioMarkupBuf.append("\t\tfunction window_onresize()\n");
            ioMarkupBuf.append("\t\t{\n");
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
            if(mVtMo.isReadOnly() || !((mModel.canUpdate() || mModel.isCurrentItemNew())))
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.ReadOnly = true;\n");
            if(mModel.isAsciiMode())
              ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.ASCIIMode = true;\n"); //Force ASCII mode in the control
            ioMarkupBuf.append("\t\twindow_onresize();\n");
            ioMarkupBuf.append("\t\tg_bRTFEdit = true;\n");
            ioMarkupBuf.append("\t\t</SCRIPT>\n");
            ioMarkupBuf.append("\t\t<SCRIPT type=\"text/javascript\" LANGUAGE=javascript FOR=jdeRTF EVENT=requestFocus>\n");
            ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.setActive();\n");
            ioMarkupBuf.append("\t\tdocument.MOOption.jdeRTF.SetRTFFocus();\n");
            ioMarkupBuf.append("\t\t</SCRIPT>\n");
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
            ioMarkupBuf.append("<script type=\"text/javascript\">setTimeout(\"document.MOOption.jdeRTF.setActive();document.MOOption.jdeRTF.SetRTFFocus();\", 1000);</script>");
            insertSpellingCheckIsCompleteMsg(ioMarkupBuf);
          }
        }
        else
        {
          // HTML text is shown read-only
          ioMarkupBuf.append("\t\t<td valign=top>\n");
          ioMarkupBuf.append("<input type=hidden name=activeXSupported value=true>");
          ioMarkupBuf.append("<div id=moreadonly style=\"height:45em; width: 63em; border:1px solid #BFBFBF; overflow: auto; background-color: #FFFFFF;\" >");
          ioMarkupBuf.append(attData.replaceAll("\n", "<br>"));
          ioMarkupBuf.append("</div>");
          insertJSForDivHeight(ioMarkupBuf,80,"NavBar");
        }
          
      }else if(mLoginEnv.isActiveX())
      {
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
          String redirectURL = MediaObjectEngine.saveTextForDownload(request, mVtMo, attData, moi.getName()+".rtf");
          boolean isBrief = false;
          renderMODownload(ioMarkupBuf, redirectURL , isBrief);
          ioMarkupBuf.append("\t\t</div>\n");
        }
      }else
      {
        insertHTMLTextItem(request, moi, ioMarkupBuf);
      }
  }
  
  private void insertLanguageNotSupportedMsg(StringBuffer ioMarkupBuf)
  {
    String szError = Util.getBundleString(mBundle, "SC_LANG_NOT_SUPPORTED", "The spelling check functionality is not supported for current language preference setting.");
    ioMarkupBuf.append("alert('").append(szError).append("');");
  }

  private boolean isSpellCheckSupportedForCurrentLanguage()
  {
    Locale lang = mLoginEnv.getLocale();
    String language = lang.getLanguage();
    if (LanguageDictionary.supportedLangs.contains(language))
        return true;
    else
        return false;
  }

  private static String encodeTextAreaContent(String text)
  {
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
      OWClient owClient = vtmo.getOWClient();
      ResourceBundle bundle = owClient.getBundle();
      JDEMediaObjectModel moModel = vtmo.getModel();
      JDEMOItemInfo moii = moModel.getCurrentItemInfo();
      
      if( null == moii ) return;
      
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
          sE1Logger.warn(5,  "VTMediaObjectRenderAdaptee.getAuditInfoString() : getAuditInfoString: the time stamp is invalid in MOObjData." , null, null, null );
      }
      //Build the output string
      if ( true == rtlOutput ) 
      {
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
    ioMarkupBuf.append("<td  id=e1WCTD>\n");
    ioMarkupBuf.append("\t<table ID=MOItem style=\"height:100%; width:100%;border-left:1px solid #BFBFBF; background-color: #FFFFFF;\" cellpadding=0 cellspacing=0 border=0 summary=\"\">\n");
    ioMarkupBuf.append("\t<tr>\n");

    boolean isMSIE = ((mLoginEnv.getFormFactor().getBrowserType()==2)&&(mLoginEnv.getFormFactor().getPlatform()==1));

    if(moi != null)
    {
      // Show the audit trail when the item has one.
      if(mVtMo.getModel().auditInfoExistsInItem(moi))
      {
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

        MOObjData mo = mModel.getMOInfo().getMOObject(moi.getID());
        boolean isDefaultImage = mo.isDefaultImage();

        if(isImageFile)
        {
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
    String szTitle = Util.getBundleString(mBundle,"JH_FILE_ATTACHMENTS","Manage File Attachments");
    String szError = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS","Waiting for your request to process. Do you want to refresh?");
    String szDeleteFileMsg = Util.getBundleString(mBundle,"HTML_MOFILE_DELETE_CONFIRM","Are you sure you want to delete the file?");
    StringBuffer htmlBuf = new StringBuffer(4606);
    insertPageHeader(request, htmlBuf, szTitle);

    htmlBuf.append("<script type=\"text/javascript\">var szDeleteFileMsg = \"")
            .append(szDeleteFileMsg).append("\";\n");
    htmlBuf.append("var szFileExt = \"").append(Util.getBundleString(mBundle, "JH_FILEEXT", "The file you are trying to upload is with out extension, Do you want to upload?")).append("\";\n");
    htmlBuf.append("var szFileSelection = \"").append(Util.getBundleString(mBundle, "JH_FILESELECTION", "Please select a file to upload.")).append("\";</script>\n");

    
    insertFormHeaderForMOBrowse(request, htmlBuf, szTitle, szError); 
    
    insertCloseButton(htmlBuf);
    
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
    
    insertPageBottom(htmlBuf);
    out.println(htmlBuf);
    
  }

  private void renderViewer(MafletRequest request, PrintWriter out)
  {
    JDEMOItemInfo moi = mModel.getCurrentItemInfo();
    String szTitle = Util.getBundleString(mBundle,"JH_MOVIEWER","");
    String szError = Util.getBundleString(mBundle,"HTML_WAITWHILEPROCESS","Waiting for your request to process. Do you want to refresh?");
    StringBuffer htmlBuf = new StringBuffer(4606);
    insertPageHeader(request, htmlBuf, szTitle);
    insertFormHeader(request, htmlBuf, szTitle, szError); 
    insertToolbar(htmlBuf,moi);
    htmlBuf.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
    htmlBuf.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
    htmlBuf.append("<table id=e1WCTable valign=top cellpadding=0 cellspacing=0 style=\"border:1px solid #BFBFBF;\" summary=\"\" width=100%>\n");
    htmlBuf.append("<tr>\n");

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
}
