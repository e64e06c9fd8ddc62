/*
 * Handles a file upload posted to the maflet service. It checks the session login and lets
 * MultipartUpload read the request into the mail-merge location. It then writes an HTML page whose
 * form posts the outcome back to the redirect page and submits itself by script. Success or
 * failure, file names, error code, stack ID and RID travel back as hidden fields, and attribute
 * values pass through escapeAttribute. An upload error still produces the page with UploadStatus
 * FALSE. A failed login returns with no output, and any other exception outside the upload step is
 * logged as a warning and ends the request.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ServletRequestUtils;
import com.brivoza.runtime.engine.UploadDownloadEngine;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Upload Servlet
 * <p>
 * Receives an uploaded file and answers with a page that posts the upload status back to the redirect page.
 * </p>
 */
public class UploadFileServlet extends MafletService {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(UploadFileServlet.class.getName());

    /**
     * Processing the Request
     * 
     * @param req
     *            Servlet's request.
     * @param res
     *            Servlet's response.
     * 
     * @throws IOException
     *             If an input or output error occurs while the servlet is handling the HTTP request.
     * @throws MafletException
     *             If the request cannot be handled.
     */
    public void service(MafletServiceRequest req, MafletServiceResponse res) throws MafletException, IOException {
        try {
            LoginEnvironment le = null;

            try {
                Login l = Login.quickProcessLogin(req.getSession());
                le = l.getLoginEnvironment();
            } catch (LoginException le1) {
                // Without a valid session login the request ends before the content type is set or
                // anything is written.
                return;
            }

            res.setContentType("text/html; charset=" + ServletRequestUtils.resEncoding);
            PrintWriter out = res.getWriter();

            MultipartUpload upload = null;
            // rc stays 0 unless the upload constructor fails, and it is only written out on the
            // failure branch.
            int rc = 0;
            try {
                upload = new MultipartUpload(req, UploadDownloadEngine.getMailMergeLocation(), 10 * 1024 * 1024);
            } catch (Exception ex) {
                String ec = ex.toString();
                // The code is read from the text after the last "Upload Error Code: " in the
                // exception's string, so "...Upload Error Code: 3" gives 3; without that marker rc
                // is 1. Trailing text that is not a number throws, and the outer catch ends the
                // request.
                int index = ec.lastIndexOf("Upload Error Code: ");
                if (index > -1)
                    rc = Integer.valueOf(ec.substring(index + "Upload Error Code: ".length()))
                            .intValue();
                else
                    rc = 1;
                sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception has occurred:  ", null, null, ex);
            }

            String urlString = req.getProperty("Referer");
            OWVirtualGroup owGroup = (OWVirtualGroup) le.getAttribute("OWVirtualGroup");

            String stackIdValue = req.getParameter("stackId");
            if (owGroup != null) {
                // With no stackId parameter, the number of OWVirtuals in the group is used, so a
                // group holding 3 gives "3". With an empty group or no group it stays null and is
                // written as "null".
                if (stackIdValue == null) {
                    int num = owGroup.getNumberOfOWVirtuals();
                    if (num > 0)
                        stackIdValue = Integer.toString(num);
                }
                OWVirtualGroup.getOWVirtual(le, req);
            }

            // The upload form names the page to post back to.
            String nmsVal = urlString;
            // redirectTo replaces the Referer only when the upload was parsed and
            // FileUploadServlet.isLocalTarget accepts it; a missing Referer is written as "null".
            if (upload != null && FileUploadServlet.isLocalTarget(upload.getParameter("redirectTo")))
                nmsVal = upload.getParameter("redirectTo");

            out.println("<HTML>");
            out.println("<BODY>");
            out.println("<form name=Redirect action=\"" + escapeAttribute(nmsVal) + "\" method=post>");
            if (upload != null && upload.didSucceed()) {
                out.println("<input type=hidden name=FullPath value=\"" + escapeAttribute(upload.getUploadedFileName()) + "\">");
                out.println("<input type=hidden name=FileName value=\"" + escapeAttribute(upload.getFileName()) + "\">");
                out.println("<input type=hidden name=UploadStatus value=\"TRUE\">");
            } else {

                if (upload != null) {
                    // When the upload object exists, its own error code replaces any value parsed
                    // from an exception.
                    rc = upload.getErrorCode();
                    out.println("<input type=hidden name=FullPath value=\"" + escapeAttribute(upload.getUploadedFileName()) + "\">");
                    out.println("<input type=hidden name=FileName value=\"" + escapeAttribute(upload.getFileName()) + "\">");
                } else {
                    // A failure is never reported with code 0: with no upload object and no parsed
                    // code, rc becomes 1.
                    if (rc == 0)
                        rc = 1;
                    out.println("<input type=hidden name=FullPath value=\"UN-AVAILABLE\">");
                    out.println("<input type=hidden name=FileName value=\"UN-AVAILABLE\">");
                }
                out.println("<input type=hidden name=UploadStatus value=\"FALSE\">");
                out.println("<input type=hidden name=ErrorCode value=\"" + Integer.toString(rc) + "\">");
            }
            out.println("<input type=hidden name=stackId value=\"" + escapeAttribute(stackIdValue) + "\">");
            out.println("<input type=hidden name=cmd value=\"Load\">");

            // Append the RID field.
            out.println(OutputRenderer.renderRIDField(le.getRID()));
            out.println("</form>");
            out.println("<script>");
            // The script submits the Redirect form as soon as the page loads, so the browser posts
            // the hidden fields on to nmsVal.
            out.println("document.Redirect.submit();");
            out.println("</script>");
            out.println("</BODY>");
        } catch (Exception e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "UploadFileServlet.service(): Trying FileUpload Servlet", null, null, e);
            return;
        }
    }

    // Escapes a value for use inside a double-quoted HTML attribute; null is written as "null".
    private static String escapeAttribute(String value) {
        // String.valueOf turns null into "null", so callers may pass null. Each of & < > " ' is
        // replaced by its entity; for example a"b<c becomes a&quot;b&lt;c.
        String s = String.valueOf(value);
        StringBuffer escaped = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
