/*
 * Receives a multipart media-object file upload and answers with an HTML page whose form posts the
 * outcome back to the application's refresh URL. service first logs the user in and walks a chain:
 * the login environment, then the virtual group, then the stack's virtual, then its top stack
 * object. That object must be a media object whose model allows adding; any break in the chain
 * prints the localized alert text and stops. Next it parses the body with a 10485760-byte (10 x
 * 1024 x 1024) limit and turns failures into an error code. It then writes hidden fields for
 * status, error code and file names, and a script submits the form. getResource and getLocale pick
 * the resource bundle from the initial language code.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.ServletRequestUtils;
import com.brivoza.base.util.fileutil.FileErrorConstants;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.services.login.InitialLanguageUtilities;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * File upload
 */

public class MOFileUploadServlet extends MafletService
{
   private static E1Logger sE1Logger = JdeLog.getE1Logger(MOFileUploadServlet.class.getName());

   /**
    * Each early return leaves only the alert text in the response; only a fully validated request
    * reaches the upload parsing and the redirect page.
    */
   public void service(MafletServiceRequest request, MafletServiceResponse response)
         throws MafletException, java.io.IOException
   {
      LoginEnvironment loginEnv = null;

      String stackId = null;
      OWVirtual owVirtual = null;
      MultipartUpload up = null;
      String curURL = null;
      curURL = null;
      // Content type and writer are set before any check, so every exit path, including the
      // alert-only ones, can write to out.
      response.setContentType("text/html; charset=" + ServletRequestUtils.resEncoding);
      PrintWriter out = response.getWriter();

      // Resolved before login so every rejection below can print it; the text is looked up by key
      // in the OWResource bundle for the initial language.
      String alertJS = getResource().getString("JH_SECURED_MOURL");

      try
      {
         //
         // log on if we need to
         //
         Login login = Login.processLogin(request, response, true);

         loginEnv = login.getLoginEnvironment();            // get our LoginEnvironment

         if (loginEnv == null)                              // bail if something is amiss
         {
            out.println(alertJS);
            sE1Logger.warn(JdeLogComponent.RUNTIME,"Session is invalid when uploading file",null,null,null);
            return;
         }

         // stackId is kept for the final hidden field so the redirect goes back to the same
         // application stack.
         stackId = request.getParameter("stackId");         // get stack id;

         if (request.getParameter("stackId") == null)       // bail if something is amiss
         {
            out.println(alertJS);
            sE1Logger.warn(JdeLogComponent.RUNTIME,"Stack ID information is invalid when uploading file",null,null,null);
            return;
         }

         //
         // Get the group; we'll get the virtual once we have a stack ID.
         //
         OWVirtualGroup group = (OWVirtualGroup)loginEnv.getAttribute("OWVirtualGroup");

         if (group == null)
         {
            out.println(alertJS);
            sE1Logger.warn(JdeLogComponent.RUNTIME,"Application Client information is invalid when uploading file",null,null,null);
            return;
         }

         if (group != null)
         {
            // get the virtual for this stack
            owVirtual = group.getOWVirtual(stackId);

            if (owVirtual == null)
            {
               out.println(alertJS);
               sE1Logger.warn(JdeLogComponent.RUNTIME,"Application information is invalid when uploading file",null,null,null);
               return;
            }

            // get the top stack object
            IApplicationStackObject stackObject = owVirtual.getTopObject();

            // Only a media object on top of the stack can receive the file; the instanceof test
            // also rejects a null top object.
            if (!(stackObject instanceof VTMediaObject))
            {
               out.println(alertJS);
               sE1Logger.warn(JdeLogComponent.RUNTIME,"Uploading Media Objects is not supported from the control",null,null,null);
               return;
            }

            VTMediaObject mo = (VTMediaObject)stackObject;
            JDEMediaObjectModel moModel = mo.getModel();


            // Add permission is checked on the model before the body is parsed, so a refused user
            // never has the file read.
            if (!moModel.canAdd())
            {
               out.println(alertJS);
               sE1Logger.warn(JdeLogComponent.RUNTIME,"Uploading Media Objects is not allowed",null,null,null);
               return;
            }
         }
      }
      catch (LoginException e)
      {
         sE1Logger.warn(JdeLogComponent.RUNTIME, "Error:" + e.getMessage()+" when uploading MO file: ",null,null,e);
         out.println(alertJS);
         return;
      }

      // read the inputstream in
      up = null;
      int errCode = 0;
      // URL the redirect form posts back to
      curURL = owVirtual.getRefreshURL();

      try
      {
         //
         // Create a multipart upload.
         //
         up = new MultipartUpload(request, 10485760);
      }
      catch (java.io.IOException e)
      {
         String s = e.getMessage();

         // A size overflow is recognised only by the exception text containing exceeds limit of
         // and mapped to code 3; any other IOException or other exception becomes code 100, and in
         // each case up stays null because the constructor never returned.
         if (s != null && s.contains("exceeds limit of"))
            errCode = 3;
         else
            errCode = 100;
      }
      catch (Exception ex)
      {
         errCode = 100;
         sE1Logger.warn(JdeLogComponent.RUNTIME, "MOFileUploadServlet.service(): Trying MOFileUpload Servlet", null,null,ex);
      }

      if (loginEnv.getNetManager().getUserPreference().getRtlLayout())
         out.println("<HTML DIR=RTL>");
      else
         out.println("<HTML>");
      out.println("<BODY>");

      // The fixed cmdMO, mode and url values are sent with every response, success or failure.
      out.println("<form name=Redirect action=\"" + curURL + "\" method=post>");
      out.println("<input type=hidden name=cmdMO value=\"ADDFILE\">");
      out.println("<input type=hidden name=mode value=\"ADDURL\">");
      out.println("<input type=hidden name=url value=\"on\">");
      String rid = loginEnv.getRID();
      out.println(OutputRenderer.renderRIDField(rid));

      // up is null when parsing threw, so the flag is read only from a parsed upload; it is echoed
      // only when it equals true exactly, so TRUE is dropped.
      String adaptive = (up != null) ? up.getParameter("MO_UPLOADCTRL") : null;

      if ((adaptive != null) && (adaptive.equals("true")))
      {
         out.println("<input type=hidden name=MO_UPLOADCTRL value=\"" + adaptive + "\">");
      }

      // The || short-circuits: a nonzero errCode means up is null, so didSucceed is called only on
      // a parsed upload.
      if ((errCode != 0) || (!up.didSucceed()))
      {
         String origFileName = null;

         // errCode is still 0 here only when parsing worked but the upload reported failure, so up
         // is non-null and supplies the name and its own error code.
         if (errCode == 0)
         {
            // save the original file name
            origFileName = up.getFileName();
            // get the error code
            errCode = up.getErrorCode();
         }
         // This and the log block below run only when the upload's own error code is also 0; a
         // constructor error skips them and sends just status and code.
         if (errCode == 0)
         {
            out.println("<input type=hidden name=FileName value=\"" +
                        HTMLEncoder.encode(origFileName) + "\">");
         }
         out.println("<input type=hidden name=UploadStatus value=\"FALSE\">");
         out.println("<input type=hidden name=ErrorCode value=\"" +
                     Integer.toString(errCode) + "\">");

         if (errCode == 0)
         {
            // Server-side file name, falling back to the original name
            String anFileName = up.getUploadedFileName();
            // The logged name falls back to the client's original name when the server-side name
            // is null or blank, e.g. three spaces trim to length 0.
            if (anFileName == null || anFileName.trim().length() < 1)
            {
               anFileName = origFileName;
            }
            StringBuffer fileInfo = new StringBuffer(286);
            sE1Logger.warn(JdeLogComponent.RUNTIME, "MOFileUploadServlet.service(): Trying MOFileUpload Servlet", null,null,null);
            fileInfo.append("MOFileUploadServlet.service(): Error while uploading file ");
            fileInfo.append(anFileName);
            fileInfo.append("  Error Code: ");
            fileInfo.append(errCode);
            fileInfo.append(" - " + FileErrorConstants.getErrorDescription(errCode));

            if (owVirtual != null)
            {
               String userName = owVirtual.getNetManager().getUserSession().getUserAddress();
               String userAddr = owVirtual.getNetManager().getUserSession().getUserName();
               fileInfo.append(" From User: " + userAddr);
               fileInfo.append(" at location: " + userName);
            }
            sE1Logger.warn(JdeLogComponent.RUNTIME, fileInfo.toString(), null,null,null);
         }
      }
      else
      {
         // original file name
         out.println("<input type=hidden name=urlName value=\"" +
               HTMLEncoder.encode(up.getFileName()) + "\">");
         // save the uploaded file name
         out.println("<input type=hidden name=FileName value=\"" +
               HTMLEncoder.encode(up.getUploadedFileName()) + "\">");
         out.println("<input type=hidden name=UploadStatus value=\"TRUE\">");
         out.println("<input type=hidden name=ErrorCode value=\"0\">");
      }

      // pass the stack ID in the hidden field
      out.println("<input type=hidden name=stackId value=\"" + stackId + "\">");
      out.println("</form>");
      // The inline script submits the form when the browser reaches it, so the client is taken
      // straight to curURL with these fields.
      out.println("<script>");
      out.println("document.Redirect.submit();");
      out.println("</script>");
      out.println("</BODY>");
   }

   /**
    * Uses the installation's initial language, which needs no login, so the alert text can be
    * resolved before the session is checked; each call builds the Locale and asks ResourceBundle
    * for com.brivoza.jas.res.OWResource.
    */
   public ResourceBundle getResource()
   {
      String lang = null;
      String bundleName = null;
      Locale locale = null;

      // Get the Locale for this Servlet from the initial language.
      //
      lang = InitialLanguageUtilities.getInitialLanguageCode();

      locale = getLocale(lang);

      bundleName = "com.brivoza.jas.res.OWResource";

      return ResourceBundle.getBundle(bundleName, locale);
   }

   /**
    * Splits at the first underscore: en_US gives language en and country US, fr gives language fr
    * with an empty country, and null or empty input becomes en. Anything after a second underscore
    * stays in the country part, e.g. a_b_c yields country b_c.
    */
   private Locale getLocale(String lang)
   {
      Locale locale = null;

      String language = "";
      String variant = "";
      String country = "";

      if (lang == null || lang.length() == 0)
      {
         lang = "en";
      }

      int us = lang.indexOf('_');

      if (us != -1)
      {
         country = lang.substring(us + 1, lang.length());
         language = lang.substring(0, us);
      }
      else
      {
         language = lang;
      }

      locale = new Locale(language, country);

      return locale;
   }

}
