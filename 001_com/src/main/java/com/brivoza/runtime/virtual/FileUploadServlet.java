/*
 * Takes a multipart upload and lets GenericMultipartUpload save the file into the temp directory.
 * It then reads that file into the login environment under the posted DATA_KEY. The reply is an
 * HTML page whose script posts a hidden form to the redirect target: the key, file name and stack
 * id on success, or an error code on failure. The static helpers keep the bytes under the key and
 * the name under the key plus "FileName", so store, read and purge must use the same key.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ServletRequestUtils;
import com.brivoza.base.util.fileutil.FileConstants;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.brivoza.system.lib.JdeUtil;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;

/**
 * Upload a file and store its content as an attribute in LoginEnvironment.
 *
 */
public class FileUploadServlet extends MafletService {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(FileUploadServlet.class);
    
    /**
     * Enter file data/filename into login env
     */
    public static void storeUploadedFileData(LoginEnvironment login_env, String sDataKey, byte[] file_data, String sFileName) {
        // A null key stores nothing, and a null name leaves any name already stored under that key
        // in place.
        if(sDataKey != null) {
            login_env.setAttribute(sDataKey, file_data);
            if(sFileName != null) {
                login_env.setAttribute(sDataKey + "FileName", sFileName);
            }
        }
    }

    /**
     * Purge file data/filename from login env
     */
    public static void purgeUploadedFileData(LoginEnvironment login_env, String sDataKey) {
        if(sDataKey != null) {
            login_env.removeAttribute(sDataKey);
            login_env.removeAttribute(sDataKey + "FileName");
        }
    }

    /**
     * Retrieve file data from login env
     */
    public static byte[] getUploadedFileData(LoginEnvironment login_env, String sDataKey) {
        byte[] file_data = null;
        if(sDataKey != null) {
            // The cast throws ClassCastException if something other than a byte[] was stored under
            // the key.
            file_data = (byte[]) login_env.getAttribute(sDataKey);
        }
        return file_data;
    }

    /**
     * Retrieve filename from login env
     */
    public static String getUploadedFileName(LoginEnvironment login_env, String sDataKey) {
        String sFileName = null;
        if(sDataKey != null) {
            sFileName = (String) login_env.getAttribute(sDataKey + "FileName");
        }
        return sFileName;
    }

    /**
     * Escapes a value for use inside a quoted HTML attribute.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so the entities made by the later replacements are not
        // escaped twice; for example a"b becomes a&quot;b, not a&amp;quot;b.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Returns true if the target is a relative URL with no scheme, no host and no control
     * characters; other characters are left to the browser, as in the page's own loop URL.
     */
    static boolean isLocalTarget(String target) {
        // Rejects null, any surrounding whitespace and a leading //, which would name a host.
        if (target == null || !target.equals(target.trim()) || target.startsWith("//")) {
            return false;
        }
        boolean inPath = false;
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            if (c < ' ' || c == 0x7f || c == '\\' || (c == ':' && !inPath)) {
                return false;
            }
            // Once a slash, question mark or hash has been seen, later colons belong to the path,
            // query or fragment and are allowed.
            inPath |= c == '/' || c == '?' || c == '#';
        }
        return true;
    }

    /**
     * Handles HTTP requests.
     * @param request MafletServiceRequest
     * @param response MafletServiceResponse
     * @exception IOException I/O error
     */
    public void service(MafletServiceRequest request, MafletServiceResponse response) throws IOException, RuntimeException, IllegalArgumentException {
        try {
            // The upload handler writes the file into this directory, and on success the file is
            // read back from the same directory under the same name.
            String tempDir = JdeUtil.gettempFileDir();

		       LoginEnvironment loginEnvironment = null;
		       Login login = null;
		       try {
		           login = Login.quickProcessLogin(request.getSession()); // Always get the current processLogin
		           loginEnvironment = login.getLoginEnvironment();        // Always get the current processLogin
		       }
		       catch (LoginException ex) {
		          // Without a current login the method returns before writing anything to the
		          // response.
		          return;
		       }
           StringBuffer pageBuf = new StringBuffer();
           boolean success = false;
           // Codes set in this method: 1 for an upload exception with no parsed code, 2 for the
           // name "unknown", 3 for an oversized body, 4 for any other failure, and 5 for a missing
           // DATA_KEY.
           int code = 0;
           String phDataKey = null;
           String contentType = request.getProperty("Content-Type");
           String stackId = request.getParameter("stackId"); 
           String fileName ="";
    
           // Check that we have a file upload request
           if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) { 
		    	   // The limit in bytes; for example a limit of 10 MB gives 10 * 1024 * 1024 =
		    	   // 10485760.
		    	   int X_FILE_MAX_SIZE = FileConstants.MAX_FILE_SIZE_IN_MB*1024*1024;
               // The posted length is checked before the body is parsed, so an oversized request
               // is refused without reading it.
               int contentLength = request.getContentLength();
               // The Referer stays the target only when no upload object could be built; otherwise
               // the posted redirectTo replaces it, or null if that value fails isLocalTarget.
               String redirectTo = request.getProperty("Referer"); 
    
               // code for a special exception
			   if (contentLength > X_FILE_MAX_SIZE) {
                   success = false;
                   code =  3;
                   // log the error...
                   StringBuffer eStr = new StringBuffer(286);
                   eStr.append("The posted content length of ");
                   eStr.append(contentLength);
                   eStr.append(" bytes exceeds the limit of ");
                   eStr.append(X_FILE_MAX_SIZE);
                   eStr.append(" bytes.");
                   sE1Logger.severe(JdeLogComponent.RUNTIME, eStr.toString(), null, null, null);
               } else {
                   GenericMultipartUpload upload = null;
    
                   // Hand the request to the general upload handler
                   // wrapping this in a try in case the upload fails
                   try {
                	   upload = new GenericMultipartUpload(request, tempDir, X_FILE_MAX_SIZE);
                       // Convert the file input stream into the memory buffer.
                       upload.startFileUpload();
                   }
                   catch (Exception e) {
                       String eS = e.toString();
                       int i = eS.lastIndexOf("Upload Error Code: ");
                       if (i>-1) {
                		   // The code is the text after the last "Upload Error Code: " in the
                		   // exception; for example "...Upload Error Code: 3" gives 3. A tail that
                		   // is not a number throws NumberFormatException, which the outer catch
                		   // logs.
                		   code = Integer.valueOf(eS.substring(i + "Upload Error Code: ".length()));
                	   }
                       else
                		code = 1;
                       sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception has occurred:  ", null, null, e);
                  }
    
                   if (upload != null) {
                	   phDataKey = upload.getParameter("DATA_KEY");
                	   success = upload.didSucceed();
                       // Once the upload object exists, even if startFileUpload then failed, its
                       // own success flag and error code replace any code parsed above.
                       code = upload.getErrorCode(); 
                       fileName = upload.getFileName();
                	   String requestedTarget = upload.getParameter("redirectTo");
                	   redirectTo = isLocalTarget(requestedTarget) ? requestedTarget : null;
                	   // A stackId among the request parameters takes precedence over one posted
                	   // in the multipart body.
                	   if(stackId==null)
                	       stackId = upload.getParameter("stackId");
                   }
                   if(phDataKey==null){
                	   // A missing DATA_KEY fails the upload even when the file was saved, because
                	   // there is no key to store it under.
                	   success = false;
                	   code = 5;
                       StringBuffer eStr = new StringBuffer(286);
                       eStr.append("The required parameter \"");
                       eStr.append("DATA_KEY");
                       eStr.append("\" was not provided to the FileUploadServlet");
                       eStr.append(" in a GenericMultipartUpload.");
                       sE1Logger.severe(JdeLogComponent.RUNTIME, eStr.toString(), null, null, null);
                   }
               
                   // A file name of "unknown", in any letter case, fails the upload with code 2.
                   if(fileName!=null && fileName.equalsIgnoreCase("unknown")) {
                	   success = false;
                       code = 2;
                       StringBuffer eStr = new StringBuffer(286);
                       eStr.append("File not found.  The filename specified does not exit.");
                      sE1Logger.severe(JdeLogComponent.RUNTIME, eStr.toString(), null, null, null);
                   }
                   // the saved file's content goes to the login environment under its DATA_KEY
                   if (success)
                       storeUploadedFileData(loginEnvironment, phDataKey, Files.readAllBytes(new File(tempDir, fileName).toPath()), fileName);
               }
    
	            // Without a "stackId" parameter, fall back to the number of stacks created so far
            	OWVirtualGroup owvg = (OWVirtualGroup) loginEnvironment.getAttribute("OWVirtualGroup");
	            // This fallback also runs after an oversized upload; for example, with three
	            // OWVirtuals created it sends stackId "3", and with none stackId stays null.
	            if(owvg !=null && stackId ==null) {
	               int nOwv = owvg.getNumberOfOWVirtuals();
	               if(nOwv > 0){
	                  stackId = Integer.toString(nOwv);
	               }
	            }
	
	          if (loginEnvironment.getNetManager().getUserPreference().getRtlLayout()) 
	             pageBuf.append("<HTML dir=rtl>\n");
	          else
	             pageBuf.append("<HTML>\n");
	          pageBuf.append("<BODY>\n");
	          // Values put into attributes go through escapeHtml, so a quote or angle bracket
	          // cannot end the attribute or open a tag.
	          pageBuf.append("<form name=Redirect action=\"" + escapeHtml(redirectTo) + "\" method=post>\n");
	    
	          if (success) {
	              pageBuf.append("\t<input type=hidden name=").append("DATA_KEY").append(" value=\"");
	              pageBuf.append(escapeHtml(phDataKey)).append("\">\n");
	              pageBuf.append("\t<input type=hidden name=FileName value=\"" + escapeHtml(fileName) + "\">\n");
	              pageBuf.append("\t<input type=hidden name=UploadStatus value=\"TRUE\">\n");
	              pageBuf.append("\t<input type=hidden name=stackId value=\"" + escapeHtml(stackId) + "\">\n");
	          } else {

	              // A failure that set no code reports 4, for example when didSucceed is false and
	              // the error code is 0.
	              if(code == 0)
	            	 code = 4;
	              pageBuf.append("\t<input type=hidden name=UploadStatus value=\"FALSE\">\n");
	              pageBuf.append("\t<input type=hidden name=ErrorCode value=\"");
	              pageBuf.append(code).append("\">\n");
	          }
	    
	          pageBuf.append("\t<input type=hidden name=cmd value=\"Load\">\n");
	          pageBuf.append("\t").append(OutputRenderer.renderRIDField(loginEnvironment.getRID())).append("\n");
	    
	          pageBuf.append("</form>\n");
	          pageBuf.append("<script>\n");
	          // The script posts the form as soon as the page loads, so the browser moves on to
	          // the target with the results.
	          pageBuf.append("\tdocument.Redirect.submit();\n");
	          pageBuf.append("</script>\n");
	          pageBuf.append("</BODY>\n");
	          pageBuf.append("</HTML>");
	    
	          //Output the upload results
	          response.setContentType("text/html; charset=" + ServletRequestUtils.resEncoding);
	          PrintWriter os = response.getWriter();
	          os.println(pageBuf);
	          os.flush();
	          os.close();
        }else {
             // The request is not a multi part request. This servlet cannot do anything about it.
             String uploadReq_phDataKey = request.getParameter("DATA_KEY");
             // A non-multipart request is only checked for DATA_KEY; when that parameter is
             // present, nothing is written to the response.
             if(uploadReq_phDataKey == null)
                throw new IllegalArgumentException("The required parameter \"DATA_KEY\" was not provided to the FileUploadServlet.");
             
        }
       } catch (Exception e) {
           // Every Exception from the body, including the IllegalArgumentException above, is
           // logged here and not rethrown.
           StringBuffer eStr = new StringBuffer(286);
           eStr.append("FileUploadServlet.service(): Trying FileUpload Servlet");
          sE1Logger.severe(JdeLogComponent.RUNTIME, eStr.toString(), null, null, e);
       } 
	
	
    }
}
