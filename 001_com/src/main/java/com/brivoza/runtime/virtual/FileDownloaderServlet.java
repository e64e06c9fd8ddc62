package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.fileutil.FileConstants;
import com.brivoza.base.util.fileutil.FileDownloadValidation;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * Streams file contents directly into the HTTP response from a variety of sources.
 * The Content-Disposition (suggested name) for the resource is provided in the
 * request.
 * The file/data to download comes from either a physical file path or from an
 * attribute in the current processLogin.
 */
public class FileDownloaderServlet extends MafletService {
    private static E1Logger sE1Logger=JdeLog.getE1Logger(FileDownloaderServlet.class);

    // Header parameters
    public static final String CONTENT_TYPE = "CONTENT_TYPE";           // MIME format (i.e.text/html, application/pdf, etc)
    public static final String SUGGESTED_NAME = "SUGGESTED_NAME";       // The name of the file
    public static final String FILE_PATH = "FILE_PATH";                 // The path to the file can be physical or generic relative path
    public static final String DATA_KEY = "DATA_KEY";                   // The attribute name that stores the data byte[] from login
    public static final String REQ_TYPE = "REQ_TYPE";                   // The type of request
    /**
     * Only the exact string "true" purges; null, "TRUE" or any other value keeps the data or file.
     */
    public static final String PURGE_DATA_AFTER_USE = "PURGE_AFTER";    // Purge the data after use
    
    // Known values for PURGE_DATA_AFTER_USE
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    
  // Sometimes we do not want to open up directly (as an email attachment, for example),
  // so we will keep this nice and generic.
  private boolean allowFileOpen = false;

    /**
     * Handles HTTP requests.
     * @param request MafletServiceRequest
     * @param response MafletServiceResponse
     * @exception IOException I/O error
     */
    public void service(MafletServiceRequest request, MafletServiceResponse response) throws IOException {
        try {
            String sContentType = request.getParameter(CONTENT_TYPE);
            String sSuggestedFileName = request.getParameter(SUGGESTED_NAME);
            String sFilePath = request.getParameter(FILE_PATH);
            String sDataKey = request.getParameter(DATA_KEY);
            String sPurgeAfterUse = request.getParameter(PURGE_DATA_AFTER_USE);
            String dataRequestType = request.getParameter("DATA_TYPE");
            String reqType = request.getParameter("MOUPLOAD_CTRL");
            // A missing or blank DATA_TYPE counts as "0"; a non-numeric one throws
            // NumberFormatException on the next line, which the outer catch only logs, leaving the
            // response empty.
            if(dataRequestType== null || dataRequestType.trim().length() <1){
            	dataRequestType = "0";
            }
            int reqDataType= Integer.valueOf(dataRequestType).intValue();
			//allowFileOpen is set to true if the request is a web content(dataRequestType=4)
			if (reqDataType == 4) {
				// DATA_TYPE 4 is the only value that leaves out the noopen header; the flag is
				// reset once the headers are written.
				allowFileOpen = true;
			} else {
				allowFileOpen = false;
			}
            // We need to build the absolute path for validation
            String localSessionID = request.getRequestedSessionId();
            // Gives FileConstants its base path from the context's real path before validation; it
            // is set only while getContextPathName() is null.
            if(FileConstants.getContextPathName() == null) {
                FileConstants.setRelativePath(getContext().getRealPath(""));
            }
            // Validate the file path
            if((sFilePath != null) && (sFilePath.trim().length() > 0)) {
                // The same string that passes validation is the one opened later. A rejected path
                // throws before any header is set, so the client gets an empty response and the
                // reason is only logged.
                if(!FileDownloadValidation.validateDownloadPath(sFilePath,localSessionID,dataRequestType,reqType)) {
                    StringBuffer sError = new StringBuffer(286);
                    sError.append("FileDownloadServlet.service(): DownloadPath is invalid for ");
                    sError.append(sFilePath);
                    sE1Logger.severe(JdeLogComponent.RUNTIME, sError.toString(), null, null, null);
                    throw new IOException(sError.toString());    // Throw out this attempt in an IOException.
                }
            }

            // Set the servlet MIME type and response text language
            setGenericResponseHeaders(response, sContentType, sSuggestedFileName);
            
            // Depending on parameters, choose the way to get the file into the response
            if((sFilePath != null) && (sFilePath.trim().length() != 0)) {
                // Proceed with the most basic download - the file on disk info is
                // provided
                // In a WSRP portlet session, download and open from session
                // would not work if the file is deleted, so the file is kept there.
                boolean isWSRPSession = false;
         		// The presence of the attribute alone marks a WSRP session; its value is not
         		// inspected.
         		if (request.getSession().getAttribute("isIBM_WSRPConsumer") != null) {
         			isWSRPSession = true;
         		}        		
                performPhysicalFileDownload(request, response, sFilePath, sPurgeAfterUse, isWSRPSession);
            }
            else {
                // The fallthrough case
                allowFileOpen = true;
                performMemoryDownload(request, response, sDataKey, sPurgeAfterUse);
            }
        }
        catch (Throwable th) {
            // Every failure ends here and is only logged; whatever was already written stays with
            // the client.
            sE1Logger.severe(JdeLogComponent.RUNTIME, "FileDownloadServlet.service(): There was a problem in FileDownloaderServlet.", null, null, th);
        }
    }

    /**
     * Sets a specific response's MIME type and encoding.
     * @param response MafletServiceResponse
     * @param contentType The MIME type
     * @param fileName The download file name
     */
    private void setGenericResponseHeaders(MafletServiceResponse response, String contentType, String fileName) {
        if((contentType == null) || (contentType.length() == 0)) {
            contentType = "application/octet-stream";
        }

        if((fileName == null) || (fileName.length() == 0)) {
            fileName = "untitled.dat";
        }
        // keep the name from breaking out of the quoted header value
        fileName = fileName.replace("\"", "").replace("\r", "").replace("\n", "");
        response.setContentType(contentType);

		if (!allowFileOpen) {
			//"noopen" ensures the file is only downloaded and not opened in the browser.
			response.setHeader("X-Download-Options", "noopen");
		}
		// Reset here so the flag does not carry over to a later request handled by this instance.
		allowFileOpen = false;

        // Instruct the browser on what to call the file and what application to use to display the file
        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
    }

    /**
     * Stream file defined by Login Environment attribute key.
     * @param request JavaOW servlet request
     * @param response JavaOW servlet response
     * @param sDataKey The reference to the file data in the LoginEnvironment
     * @param sPurgeAfterUse The flag for whether to purge data from LoginEnvironment
     */
    private void performMemoryDownload(MafletServiceRequest request, MafletServiceResponse response, String sDataKey, String sPurgeAfterUse) {

        try {
            byte[] file_data = null;
            // A null key leaves file_data null and ends in the error branch below.
            if(sDataKey != null) {
                LoginEnvironment login_env = null;
                Login l = null;
                try {
                    // Without a process login an alert page is written instead of the data, and no
                    // exception escapes.
                    l = Login.quickProcessLogin(request.getSession());  // Always get the current processLogin
                    login_env = l.getLoginEnvironment();
                }
                catch (LoginException e) {
                    sE1Logger.warn(JdeLogComponent.RUNTIME, "FileDownloadServlet.service(): User is not logged in.", null, null, e);
                    PrintWriter sOut = response.getWriter();
                    ResourceBundle rb = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", request.getLocale());
                    sOut.println("<html><head><script>alert(\"" + rb.getString("TE_SILENT_ALERT_LOGIN") +  "\");</script></head><body></body></html>");
                    return;
                }
                try {
                    // If dataKey does not exist. Then file_data = null, and throw an error below.
                    file_data = (byte[]) login_env.getAttribute(sDataKey);
                    // A missing key makes file_data null, so this line throws
                    // NullPointerException, which the outer catch logs; the else branch below is
                    // then not reached.
                    response.setContentLength(file_data.length);
                    // Purging happens before the bytes are written, so a failed write still
                    // removes the data.
                    if (TRUE.equals(sPurgeAfterUse)) {
                        login_env.removeAttribute(sDataKey);
                    }
                }
                catch (ClassCastException e) {
                    // Rethrown with the key in the message; the outer catch logs it and the client
                    // receives nothing.
                    throw new IllegalArgumentException("Illegal LoginEnvironment attribute data type (data must be a byte[]) "
                            + "specified by key \"" + sDataKey + "\" -- " + e.getMessage());
                }
                
            }
            if(file_data != null) {
                OutputStream os = response.getOutputStream();  // Write out the byte array to client
                os.write(file_data);
            }
            else {
                // If we cannot find any data, throw an error so that user gets an error box.
                StringBuffer sError = new StringBuffer(286);
                sError.append("The FileDownloaderServlet data is null (LoginEnvironment attribute key for this data is \"");
                sError.append(sDataKey);
                sError.append("\").");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sError.toString(), null, null, null);
                throw new RuntimeException(sError.toString());
            }
        }
        catch (Throwable th) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "FileDownloadServlet.service(): There was a problem in FileDownloaderServlet.", null, null, th);
        }
    }

    /**
     * Stream a physical file.
     * @param request JavaOW servlet request
     * @param response JavaOW servlet response
     * @param sFilePath The absolute or relative path of the file
     * @param sPurgeAfterUse The flag for whether to delete the file after use
     * @param isWsrpConsumer true if this is called from the Porltet context(session is consider to be WSRP)
     */
    private void performPhysicalFileDownload(MafletServiceRequest request, MafletServiceResponse response,
           String sFilePath, String sPurgeAfterUse,boolean isWsrpConsumer) {

        try {

            try {
                // Only checks that a process login exists; the login itself is not used.
                Login.quickProcessLogin(request.getSession()); // Always get the current processLogin
            }
            catch (LoginException e) {
                sE1Logger.warn(JdeLogComponent.RUNTIME, "FileDownloadServlet.performPhysicalFileDownload(): User is not logged in.", null, null, e);
                // Need to set a different content type to prevent browser from prompting to
                // save. We want it to replace the content of the browser
                response.setHeader("Content-Disposition", "text/html");
                PrintWriter sOut = response.getWriter();
                ResourceBundle rb = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", request.getLocale());
                sOut.println("<html><head><script>alert(\"" + rb.getString("TE_SILENT_ALERT_LOGIN") + "\");</script></head><body></body></html>");
                return;
            }
            File downloadedFile = new File(sFilePath);
            // A missing file returns with headers already set and an empty body.
            if(!downloadedFile.exists()) {
                return;
            }
            response.setContentLength(new Long(downloadedFile.length()).intValue());

            OutputStream os = null;
            BufferedInputStream fin = null;
            try {
                os = response.getOutputStream();      //  Get output stream from response
                // Copies in 8 KB chunks, flushing after each so the client receives data as it is
                // read.
                fin = new BufferedInputStream(new FileInputStream(sFilePath), 8192); // Buffered input stream
                byte[] buff=new byte[8192];     // allocating 8kb buffer for transfer
                int totalCount=0;
                for(int ret = 0; -1 != (ret = fin.read(buff));) {
                    os.write(buff, 0, ret);           // write input into buffer
                    os.flush();                       // flush buffer to output stream
                    totalCount=totalCount+ret;
                }
            }
            catch (Exception ex) {
                sE1Logger.severe(JdeLogComponent.RUNTIME, "FileDownloadServlet.performPhysicalFileDownload(): There was a problem in FileDownloaderServlet.", null, null, ex);
            }
            finally {
                // Closed before the purge because an open file cannot be deleted on some
                // platforms.
                if(fin != null) {
                    fin.close();
                    fin = null;
                }
                // Runs in finally, so the file is deleted even when streaming failed partway,
                // except in a WSRP session.
                if (TRUE.equals(sPurgeAfterUse)) {
                	//In case of WSRP,portlet might need to Render the downloaded file in the partial refresh cycle
                	//so the file is only deleted outside of WSRP.
                	if(!isWsrpConsumer){
                		downloadedFile.delete();
                	}
                }
                os.close();
                os=null;
            }
        }
        catch (Throwable th) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "FileDownloadServlet.performPhysicalFileDownload(): There was a problem in FileDownloaderServlet.", null, null, th);
        }
    }
}
