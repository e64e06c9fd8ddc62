/*
 * Stores a raw media-object file body under the media-object queue folder after checking the
 * user's right to add or change media objects. service only wraps myService and logs any
 * exception, so results are reported through the IsError request attribute and, for rejected
 * files, owVirtual.showError. myService logs in from the session, reads add and update rights from
 * the top stack object, rejects blocked extensions and oversized bodies, and maps the stgFile path
 * into the queue folder. It refuses paths resolving outside that folder, copies the stream under a
 * running size cap and deletes the file if ImageFileUtil rejects it.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MOUtil;
import com.brivoza.base.util.fileutil.FileUploadInclusionList;
import com.brivoza.base.util.fileutil.ImageFileUtil;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * File upload
 */

public class MOStgUploadServlet extends MafletService
{
   private static E1Logger sE1Logger = JdeLog.getE1Logger(MOStgUploadServlet.class.getName());
   /**
    * Length of /moqueue; the path rewrite below adds one more to skip /moqueue2.
    */
   private static final int MOQUEUE_LENGTH = 8;

   public void service(MafletServiceRequest request, MafletServiceResponse response)
         throws MafletException, java.io.IOException
   {
      try
      {
         myService(request, response);
      }
      catch (Exception ex)
      {
         sE1Logger.warn(JdeLogComponent.RUNTIME, "MOStgUploadServlet.service(): trying myService", null, null,ex);
      }
   }

   /**
    * IsError is set only once the security checks pass: TRUE on each later rejection, FALSE after
    * a good copy, and left unset on earlier returns or when the second try catches an exception.
    */
   void myService(MafletServiceRequest request, MafletServiceResponse response)
         throws MafletException, java.io.IOException
   {
      // stgFile holds the source path of the file; a null value makes the whole method a no-op.
      String mysrc = request.getProperty("stgFile");
      VTMediaObject mediaObject = null;
      OWVirtual owVirtual = null;

      if (mysrc != null)
      {
         // These defaults are replaced by whichever top object is found; a top object of any other
         // kind returns before they are used.
         boolean isAdd = false;
         boolean isUpdate = true;
          try
          {
              // quickProcessLogin works from the existing session only; a null result is treated
              // like an invalid session.
              Login login = Login.quickProcessLogin(request.getSession());

              if (login == null)
              {
                  sE1Logger.warn(JdeLogComponent.RUNTIME, "Session is invalid when uploading Stg file: "+mysrc,null,null,null);
                  return;
              }

              LoginEnvironment loginEnv = login.getLoginEnvironment();  // get our LoginEnvironment

              if (loginEnv == null)                                     // bail if something is amiss
              {
                  sE1Logger.warn(JdeLogComponent.RUNTIME, "Login Environment is invalid when uploading Stg file: "+mysrc,null,null,null);
                  return;
              }

              String stackId = request.getParameter("stackId"); // get stack id;

              if (request.getParameter("stackId") == null)               // bail if something is amiss
              {
                  sE1Logger.warn(JdeLogComponent.RUNTIME, "Stack ID information is invalid when uploading Stg file: "+mysrc,null,null,null);
                  return;
              }

              //
              // Get the group; we'll get the virtual once we have a stack ID.
              //
              OWVirtualGroup group = (OWVirtualGroup)loginEnv.getAttribute("OWVirtualGroup");

              if (group == null)
              {
                  sE1Logger.warn(JdeLogComponent.RUNTIME,"Application Client information is invalid when uploading Stg file: "+mysrc,null,null,null);
                  return;
              }

              if (group != null)
              {
                  // get the virtual for this stack
                  owVirtual = group.getOWVirtual(stackId);

                  if (owVirtual == null)
                  {
                      sE1Logger.warn(JdeLogComponent.RUNTIME,"Application information is invalid when uploading Stg file: "+mysrc,null,null,null);
                      return;
                  }

                  // get the top stack object
                  IApplicationStackObject stackObject = owVirtual.getTopObject();

                  // A media object grants rights from its model, a form or subform from its user
                  // runtime security; both branches set isAdd and isUpdate before the choice
                  // below.
                  if (stackObject instanceof VTMediaObject)
                  {
                      mediaObject = (VTMediaObject)stackObject;
                      JDEMediaObjectModel moModel = mediaObject.getModel();
                      isAdd = moModel.canAdd();
                      isUpdate = moModel.canUpdate();
                  }
                  else if ((stackObject instanceof com.brivoza.runtime.vtcomponent.form.VTForm)||
                          (stackObject instanceof VTSubForm))
                  {
                      // VTSubForm objects are also handled through this VTForm cast.
                      VTForm form = (VTForm)stackObject;
                      UserRTSecurity owCurUserRTSecurity = form.getUserRTSecurity();
                      isUpdate = owCurUserRTSecurity.canUpdateMO();
                      isAdd = owCurUserRTSecurity.canAddMO();
                  }
                  else
                  {
                      StringBuffer tmp = new StringBuffer(286);
                      tmp.append("Uploading Media Objects is not supported ");
                      tmp.append("from the control when uploading Stg file: ");
                      tmp.append(mysrc);
                      sE1Logger.warn(JdeLogComponent.RUNTIME,tmp.toString(),null,null,null);
                      return;
                  }

                  // A query string in stgFile selects the update check for a changed media object;
                  // without one the add check applies.
                  if (mysrc.indexOf('?') != -1)
                  {
                      sE1Logger.warn(JdeLogComponent.RUNTIME,"Checking for update MO Security when uploading Stg file: "+mysrc,null,null,null);
                      if (!isUpdate)
                      {
                          StringBuffer tmp = new StringBuffer(286);
                          tmp.append("No access to upload changed Media Objects ");
                          tmp.append("when uploading Stg file: ");
                          tmp.append(mysrc);
                          sE1Logger.warn(JdeLogComponent.RUNTIME,tmp.toString(),null,null,null);
                          return;
                      }
                  }
                  else
                  {
                      sE1Logger.warn(JdeLogComponent.RUNTIME,"Checking for Add MO Security when uploading Stg file: "+mysrc,null,null,null);
                      if (!isAdd)
                      {
                          sE1Logger.warn(JdeLogComponent.RUNTIME,"No access to upload Media Objects when uploading Stg file: "+mysrc,null,null,null);
                          return;
                      }
                  }
              }
          }
          catch (LoginException e)
          {
             StringBuffer tmp = new StringBuffer(286);
             tmp.append("Session is invalid when uploading Stg file: ");
             tmp.append(mysrc);
             tmp.append("\n");
             tmp.append("Error:");
             tmp.append(e.getMessage());
             tmp.append(" when uploading Stg file: ");
             tmp.append(mysrc);
             sE1Logger.warn(JdeLogComponent.RUNTIME, tmp.toString(), null,null,e);
             return;
          }
         try
         {
            String moName = null;
            JDEMOItemInfo mediaObjectItemInfo = null;
            JDEMediaObjectModel mediaObjectModel = null ;
            // Item info and model come only from a media object; for forms they stay null and the
            // cleanup steps below skip themselves.
            if (mediaObject != null)
            {
                   mediaObjectItemInfo = mediaObject.getModel().getCurrentItemInfo();
                   mediaObjectModel = mediaObject.getModel();
            }
            mysrc = mysrc.trim();
            // The maximum file size for uploading is 10MB. Need to check
            // at this point and take it back if it is exceeding the limit.
            int intFileSize = 10485760;
            // The declared content length is checked first; the running total during the copy
            // enforces the same limit on what is actually read.
            int fileSize = request.getContentLength();
            // Extension checks use chkSrc with the query and any ;jsessionid= suffix cut, e.g.
            // x.doc?1 and x.doc;jsessionid=9 both become x.doc, while mysrc keeps them for the
            // path rewrite.
            String chkSrc = mysrc;
            if (chkSrc.indexOf('?') != -1)
            {
               chkSrc = chkSrc.substring(0, chkSrc.indexOf('?'));
            }
            if (chkSrc.indexOf(";jsessionid=") != -1)
            {
               chkSrc = chkSrc.substring(0, chkSrc.indexOf(";jsessionid="));
            }
            // A file is rejected if its extension is on the blocked list, the declared length
            // exceeds the limit, or the inclusion list check called with 1 fails.
            if (MOUtil.isInvalidMOExtensions(chkSrc) ||
                   (fileSize > intFileSize) || !FileUploadInclusionList.validateFileExtension(chkSrc, 1))
             {
                // Reject restricted file extensions and oversized uploads.
                if (mediaObject != null)
                {
                    if ((mediaObject != null) && (mediaObjectModel != null) && (mediaObjectItemInfo != null))
                    {
                        // The pending item is dropped from the new-item list and flagged for
                        // delete, so the model does not keep an entry whose file was refused.
                        moName = mediaObjectModel.getCurrentMOObject().getItemName();
                        mediaObjectModel.removeFromNewItemList(mediaObjectItemInfo);
                        // Make sure before deleting an item, mark as invalid item.
                        mediaObjectItemInfo.markItemForDelete(true);
                    }

                }
                request.setAttribute("IsError",  Boolean.TRUE);
                sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid extension for media object OLE file: "+ mysrc,null,null,null);
                StringBuffer errorMsg = new StringBuffer(286);
                // The message is built from bundle strings with English defaults; the size text is
                // used when the declared length is over the limit, otherwise the restricted-type
                // text.
                errorMsg.append(Util.getBundleString(owVirtual.getBundle(), "HTML_OLE", "OLE"));
                errorMsg.append(": "+moName + "\n\n");
                if (fileSize > intFileSize)
                {
                   errorMsg.append(Util.getBundleString(owVirtual.getBundle(), "JH_UGC_MAX_FILE_SIZE", "Error trying to upload a file - maximum file size has been reached. \n"));
                }
                else
                {
                   errorMsg.append(Util.getBundleString(owVirtual.getBundle(), "HTML_RESTRICTEDFILE", "File upload failed. Files of this type have been restricted for upload by your administrator. \nPlease contact your administrator."));
                }
                owVirtual.showError("Media Object", errorMsg.toString());
                return;
             }

            // need to reformat mysrc
            // these characters may appear:
            // http://appserver.example/1306/runtime/moqueue2/V0520_1068080102304_1_SlidShow,Blank.doc
            // discard "http://appserver.example/1306/runtime/" prefix

            int iIdx = mysrc.indexOf("/moqueue2");

            if (iIdx != -1)
            {
               mysrc = mysrc.substring(iIdx + MOQUEUE_LENGTH + 1);
            }
            else
            {
               iIdx = mysrc.indexOf("/moqueue");

               if (iIdx != -1)
               {
                  mysrc = mysrc.substring(iIdx + MOQUEUE_LENGTH);
               }
            }
            String dstMOFile = getMOQueuePath() + mysrc;

            // On platforms whose separator is not /, forward slashes become backslashes so the
            // lastIndexOf(File.separatorChar) below finds the folder part.
            if (File.separatorChar != '/')   // if !unix
            {
                dstMOFile = dstMOFile.replace('/', '\\');
            }

            sE1Logger.warn(JdeLogComponent.RUNTIME, "moPath in MOStgUploadServlet:" + dstMOFile, null,null,null);
            //
            // Get rid of the query string if it exists
            //
            iIdx = dstMOFile.indexOf('?');

            if (iIdx != -1)
            {
               dstMOFile = dstMOFile.substring(0, iIdx);
            }
            int isSessionID = dstMOFile.indexOf(";jsessionid=");

            if (isSessionID != -1)
            {
               dstMOFile = dstMOFile.substring(0, isSessionID);
            }
            // isInsideFolder compares canonical paths, so a stgFile whose .. segments climb out of
            // the queue folder is refused before any directory is created or file written.
            if (!isInsideFolder(getMOQueuePath(), new File(dstMOFile)))
            {
               request.setAttribute("IsError",  Boolean.TRUE);
               sE1Logger.warn(JdeLogComponent.RUNTIME, "Stg file path is outside the MO queue folder: " + mysrc, null,null,null);
               return;
            }
            //
            // Construct the directories if we can
            //
            iIdx = dstMOFile.lastIndexOf(File.separatorChar);

            File dstDir = new File(dstMOFile.substring(0, iIdx));

            if (!dstDir.exists())
            {
               dstDir.mkdirs();
            }

            // copy over the file
            //
            File dstFile = new File(dstMOFile);
            InputStream is = request.getInputStream();
            FileOutputStream os = new FileOutputStream(dstFile);
            byte[] buffer = new byte[4096];
            // Bytes are counted before each write, so the check fires as soon as the total passes
            // 10485760 and the over-limit chunk is never written; e.g. 2560 full 4096-byte reads
            // total exactly 10485760 and pass, and a 2561st stops the copy.
            int bytesRead = is.read(buffer);
            long totalRead = 0;

            while (bytesRead != -1)
            {
               totalRead += bytesRead;
               if (totalRead > intFileSize)
               {
                  // Both streams are closed before the partial file is deleted, and the pending
                  // item is removed and flagged as for a rejected extension.
                  os.close();
                  is.close();
                  dstFile.delete();
                  if ((mediaObject != null) && (mediaObjectModel != null) && (mediaObjectItemInfo != null))
                  {
                     mediaObjectModel.removeFromNewItemList(mediaObjectItemInfo);
                     mediaObjectItemInfo.markItemForDelete(true);
                  }
                  request.setAttribute("IsError",  Boolean.TRUE);
                  sE1Logger.warn(JdeLogComponent.RUNTIME, "Maximum file size reached when uploading Stg file: " + mysrc, null,null,null);
                  owVirtual.showError("Media Object", Util.getBundleString(owVirtual.getBundle(), "JH_UGC_MAX_FILE_SIZE", "Error trying to upload a file - maximum file size has been reached. \n"));
                  return;
               }
               os.write(buffer, 0, bytesRead);
               bytesRead = is.read(buffer);
            }
            os.flush();
            os.close();
            is.close();
            // An invalid file is deleted from the MO folder.
            if (!ImageFileUtil.isImageValid(dstMOFile))
            {
                if (mediaObject != null)
                {
                    if ((mediaObject != null) && (mediaObjectModel != null) && (mediaObjectItemInfo != null))
                    {
                        moName = mediaObjectModel.getCurrentMOObject().getItemName();
                        mediaObjectModel.removeFromNewItemList(mediaObjectItemInfo);
                        // Make sure before deleting an item, mark as invalid item.
                        mediaObjectItemInfo.markItemForDelete(true);
                    }

                }
                request.setAttribute("IsError",  Boolean.TRUE);
                sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid file for media object file: "+ mysrc,null,null,null);
                dstFile.delete();
                StringBuffer errorMsg = new StringBuffer(286);

                errorMsg.append(Util.getBundleString(owVirtual.getBundle(), "HTML_OLE", "OLE"));
                errorMsg.append(": "+moName + "\n\n");
                errorMsg.append(Util.getBundleString(owVirtual.getBundle(), "HTML_UPLOADFAIL", "File Upload Failed"));
                owVirtual.showError("Media Object", errorMsg.toString());
                return;
            }
            // FALSE marks a stored, accepted file for whatever reads the request attribute
            // afterwards.
            request.setAttribute("IsError",  Boolean.FALSE);
         }
         catch (Exception e)
         {
            // Any failure in this block, such as an I/O error during the copy, is only logged with
            // the stgFile value; IsError keeps whatever it held.
            StringBuffer tmp = new StringBuffer(286);
            tmp.append("MOStgUploadServlet.myService(): ");
            tmp.append("Error:");
            tmp.append(e.getMessage());
            tmp.append(" Uploading Stg file: ");
            tmp.append(mysrc);
            sE1Logger.warn(JdeLogComponent.RUNTIME,tmp.toString(),null,null,e);
         }
      }
   }

   private String getMOQueuePath()
   {
     // The queue root comes from the shared ServletProxyInstance and is fetched each time it is
     // needed.
     return ServletProxyInstance.getInstance().getMOQueuePath();
   }

   private static boolean isInsideFolder(String base, File file) throws java.io.IOException
   {
     // Canonical paths resolve . and .. segments and symbolic links; a null base is treated as an
     // empty path.
     String basePath = new File(base == null ? "" : base).getCanonicalPath();
     // The trailing separator stops a sibling such as /mo/queue2 from passing as inside /mo/queue
     // by a plain prefix match.
     if (!basePath.endsWith(File.separator))
     {
        basePath = basePath + File.separator;
     }
     return file.getCanonicalPath().startsWith(basePath);
   }

}
