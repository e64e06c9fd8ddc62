package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.webgui.GUIEnvironment;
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
import com.drarirex.e1.container.MafletServiceUrl;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ResourceBundle;

/**
 * This class provides an adapter to the  MediaObjectVirtual class
 * for rendering it's style and layout elements.
 */
public class VTMediaObjectRenderAdaptee
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMediaObjectRenderAdaptee.class.getName());

    //Surrogates of VTMediaObject
    transient LoginEnvironment         mLoginEnv;
   
    private transient ResourceBundle   mBundle      = null;   
    private transient VTMediaObject    mVtMo;
    private transient JDEMediaObjectModel mModel;

    /**
    * Inserts the OLE item In Media Objects.
    */
   private void insertOLEItem( MafletRequest request,
       StringBuffer sb, JDEMOItemInfo moITEM )
   {
       String moFile = mModel.getMOInfo().getMOObject( moITEM.getID() ).getLink();
       MafletResourceUrl url = null;
       MafletServiceUrl urlService = null;
       String JDEWeb = null;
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
       
       boolean fetchOleObject = true;
       if( !mModel.isAddNewOLE() )
       {
           fetchOleObject =
             MediaObjectEngine.fetchOLEObject( mVtMo, mModel,
                                               moITEM.getID(), moFile );
       }
       
       if( fetchOleObject )
       {
           
         if ((!mModel.canUpdate()) && (!mModel.isCurrentItemNew()))
         {
           insertUpdateSecured(sb);
         }

          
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
                           sE1Logger.warn( 5, 
                               "VTMediaObjectRenderAdaptee.insertOLEItem() : Exception ", null, null, e);
                       }
                               
                       JDEWeb = jdeWebSb.toString(); 
                   }
               }
            }
            

           // If Media object is not read Only upload URL needs to be set
           if( !mVtMo.isReadOnly() )
           {
               sb.append( "\t\t<input type=hidden name=uploadURL value=\"" );

               //If MO is proxied then we need to use proxy Servlet to
               //upload files.
               if(isProxied(request))
               {
                   url = request.createResourceUrl("/MOStgUploadProxy");
                   appendMediaObjectParams(url, request, mVtMo.getOWClient(),null);

                   if( sE1Logger.isDebug() )
                   {
                       sE1Logger.debug( 5, "OLE Media Object upload is using proxy.  Url is " + 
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
           int diff = 80; // default
           if( ((OWVirtual)mVtMo.getOWClient()).getExecutionMode() == 1 )
           {
               diff = 230;    
           }    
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

           if( mModel.isOLECached(moITEM.getID()) )
           {
               sb.append( "\t\tdocument.MOOption.jdecontainer.cacheWebFile = true;\n" );
           }

           sb.append( "\t\tdocument.MOOption.jdecontainer.InitDoc();\n" );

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

           if( mModel.isAddNewOLE() && (mModel.getCurOLEQueue() != null) )
           {
               String str = Util.getBundleString( mBundle, "OLEOBJECT_ALT_DESC", "oleobject" );
               sb.append( "\t\tif(document.MOOption.jdecontainer.NewSite(-1) < 0)\n" );
               sb.append( "\t\t\tMOCmd('CANCELADDOLE')\n" );
               sb.append( "\t\tchangeOLEName(\"" ).append(str).append("\");\n");
           }

           if( !mModel.isOLECached(moITEM.getID()) )
           {
               mModel.setOLECached(moITEM.getID());
           }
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
       sb.append("<tr>");
       sb.append("<td>");
       sb.append("<div id=moItemViewDiv style='padding:10px 20px;'>");
       sb.append("<div>");
       sb.append("<img src=");
       sb.append(getResourceUrlBuilder().
                 createUrl(((GUIEnvironment)mLoginEnv.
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
       sb.append("<tr>");
       sb.append("<td>");
       sb.append("<div id=moItemViewDiv style='padding:10px 20px;'>");
       sb.append("<div>");
       sb.append("<img src=");
       sb.append(getResourceUrlBuilder().
                 createUrl(((GUIEnvironment)mLoginEnv.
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


}
