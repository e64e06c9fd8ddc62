/*
 * Sends a notification about an agent's state to a performance monitoring endpoint and reports the
 * outcome to the calling business function. execute reads the agent and system IDs from its
 * parameters and passes them to e1PmSendAgentNotificationV1. That method takes the endpoint from
 * the PERFMON properties, builds the XML body with e1PmCreateXmlAgentNotificationV1 and POSTs it.
 * The send returns 0 for HTTP 200 and the raw status code otherwise. execute maps 0 to "0" with
 * BSFN_SUCCESS, and maps any other status or an IOException to "1" with BSFN_ERROR.
 */
package com.brivoza.jas.bsfnplugin;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.JASProperty;
import com.brivoza.system.kernel.BSFNPlugIn;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;

import java.net.HttpURLConnection;
import java.net.URL;

public class NotifyPerfMonOfConfigChange extends BSFNPlugIn {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(NotifyPerfMonOfConfigChange.class);

    /**
     * Builds the body as one string of fixed markup, with the two IDs placed in the agentID and
     * systemID elements. The IDs are appended as given, so they must already be text that is valid
     * inside an XML element.
     */
    public static String e1PmCreateXmlAgentNotificationV1(String aM7652cAgentID,
            String aM7652cSystemID) {
        StringBuilder buf = new StringBuilder();

        buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");

        buf.append("<Envelope ");
        buf.append("xmlns=\"http://schemas.xmlsoaporg.org/soap/envelope/\"");
        buf.append(">");

        buf.append("  <Header>");

        buf.append("    <omiHeader ");
        buf.append("xmlns=\"urn:omi-org:api\"");
        buf.append(">");

        buf.append("      <version>1.0</version>");

        buf.append("    </omiHeader>");

        buf.append("  </Header>");

        buf.append("  <Body>");

        buf.append("    <notifyAgentStateChange>");

        buf.append("       <agentID>");
        buf.append(aM7652cAgentID);
        buf.append("</agentID> ");

        buf.append("      <systemID>");
        buf.append(aM7652cSystemID);
        buf.append("</systemID> ");

        buf.append("    </notifyAgentStateChange> ");

        buf.append("  </Body>");

        buf.append("</Envelope>");

        return buf.toString();
    }

    // This method will send the agent notif to the PPMI
    public static int e1PmSendAgentNotificationV1(String aM7652cAgentID, String aM7652cSystemID)
            throws java.io.IOException {
        // Reads ppmiUrl from the PERFMON properties. When it is not set, the default "FALSE" is
        // not a URL, so the next line throws MalformedURLException, which is an IOException and
        // reaches execute's catch block.
        String URL = JASProperty.getProperty("PERFMON", "ppmiUrl", "FALSE");

        URL url = new java.net.URL(URL);
        String aXmlMessage = e1PmCreateXmlAgentNotificationV1(aM7652cAgentID, aM7652cSystemID);

        // The connection is set to POST with output enabled before connect and getOutputStream,
        // because the request body is written after the connection is opened.
        java.net.HttpURLConnection con = (java.net.HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setDoInput(true);
        con.connect();
        java.io.OutputStream out = con.getOutputStream();
        java.io.Writer writer = new java.io.OutputStreamWriter(out);

        writer.write(aXmlMessage);
        writer.flush();
        writer.close();

        int statusCode = con.getResponseCode();

        // good reasons not to continue
        if (statusCode != HttpURLConnection.HTTP_OK) {

            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.JAS,
                        "Bad status code returned from event service: \n" + con.getResponseMessage(), null, null,
                        null);
            }
            // Any status other than 200 is returned unchanged, so 500 comes back as 500 and
            // callers can tell it apart from the 0 that means success.
            return statusCode;
        }
        StringBuffer sDebugMessage = new StringBuffer(286);
        sDebugMessage.append("NotifyPerfMonOfConfigChange.e1PmSendAgentNotificationV1() : ");
        sDebugMessage.append("e1PM: Agent Notification sent to the URL: ");
        sDebugMessage.append(URL);

        // The success message is written at severe level, so it is logged even when debug logging
        // is off.
        sE1Logger.severe(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, null);
        return 0;
    }

    // This method will send the agent notif to the PPMI
    public static int e1PmSendAgentNotificationV1(String aM7652cAgentID, String aM7652cSystemID,
            String aM7652configFile) throws java.io.IOException {
        // Sets config_file as a JVM-wide system property, seen by every thread, then delegates to
        // the two-argument overload that does the send.
        System.setProperty("config_file", aM7652configFile);

        return e1PmSendAgentNotificationV1(aM7652cAgentID, aM7652cSystemID);
    }

    /**
     * Sends an agent state change notification to Performance Monitor.
     */
    @Override
    public CallObjectErrorList execute() throws CallObjectException {

        int statusCode = 0;
        CallObjectErrorList errorList = new CallObjectErrorList();
        Long partUID = (Long) (getItem(0));
        // leaving as Long and converting to String
        // on Error returnInstruction
        Long returnInstruction = (Long) (getItem(2));// "return_instruction"
        // Parameters 3 and 4 carry the agent and system IDs sent in the notification. Parameter 1
        // receives the "0" or "1" result string.
        String agentID = (String) (getItem(3));
        String systemId = (String) (getItem(4));

        try {
            // Only the two-argument overload is used here, so the endpoint comes from the PERFMON
            // properties without config_file being changed.
            statusCode = e1PmSendAgentNotificationV1(agentID, systemId);
            if (statusCode == 0) {// Success!!!

                if (sE1Logger.isDebug()) {
                    StringBuffer sDebugMessage = new StringBuffer(286);
                    sDebugMessage.append("Performance Monitor Agent notification successful.");
                    sDebugMessage.append(" | System ID: ");
                    sDebugMessage.append(((Long) getItem(0)).toString());
                    sDebugMessage.append(",  Agent ID: ");
                    sDebugMessage.append(returnInstruction.toString());
                    sDebugMessage.append(",  HostPort: ");
                    sDebugMessage.append(systemId);

                    sE1Logger.debug(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, null);
                }

                // Parameter 1 is a string result, and "0" means the notification got a 200 reply.
                setItem(1, "0");
                // Set return code to BSFN_SUCESS
                errorList.setBSFNErrorCode(BSFN_SUCCESS);
                return errorList;
            }
            /*
             * statusCode is anything except 0! Trap, and report error!
             */
            else {

                // Reached for any non-zero status, that is, any HTTP reply other than 200. The
                // call ends with "1" in parameter 1 and BSFN_ERROR, so callers can check either.
                if (sE1Logger.isDebug()) {
                    StringBuffer sDebugMessage = new StringBuffer(286);
                    sDebugMessage.append("Performance Monitor Agent notification unsuccessful.");
                    sDebugMessage.append(" | System ID: ");
                    sDebugMessage.append(((Long) getItem(0)).toString());
                    sDebugMessage.append(", Agent Type: ");
                    sDebugMessage.append(returnInstruction.toString());
                    sDebugMessage.append(", HostPort: ");
                    sDebugMessage.append(systemId);

                    sE1Logger.debug(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, null);
                }

                // set to 1, because 0 means successfull
                setItem(1, "1");
                // Set return code to BSFN_ERROR
                errorList.setBSFNErrorCode(BSFN_ERROR);
                return errorList;
            }

        }

        catch (java.io.IOException error) {

            // Reached when the URL is invalid, the connection fails, or the body cannot be written
            // or the reply read. The exception is attached to the debug entry, and the call ends
            // with "1" and BSFN_ERROR instead of rethrowing.
            if (sE1Logger.isDebug()) {
                StringBuffer sDebugMessage = new StringBuffer(286);
                sDebugMessage.append("Performance Monitor Agent notification unsuccessful.  ");
                sDebugMessage.append(error.toString());
                sDebugMessage.append(" | System ID: ");
                sDebugMessage.append(((Long) getItem(0)).toString());
                sDebugMessage.append(", Agent Type: ");
                sDebugMessage.append(returnInstruction.toString());
                sDebugMessage.append(", HostPort: ");
                sDebugMessage.append(systemId);

                sE1Logger.debug(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, error);
            }

            // set to 1, because 0 means successfull
            setItem(1, "1");
            // Set return code to BSFN_ERROR
            errorList.setBSFNErrorCode(BSFN_ERROR);
            return errorList;
        }
    }

}
