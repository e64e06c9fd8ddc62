package com.brivoza.system.kernel;

import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeUnicodePacket;

/**
 * Runs XML publisher requests on the enterprise server, as JDENET message XMLP_MSG: packets
 * kind ("EXECUTE", "REPUBLISH" or "RETRIEVE"), code page, then the request's values as text.
 * The reply's first packet holds the result: the report output (data), an error code as text,
 * or the name of the file retrieved.
 */
public class XmlpReportProcessor
{
    /** JDENET message type of an XML publisher request */
    public static final int XMLP_MSG = 932;

    /**
     * Shared by every instance. Without installOCM, a request with a blank server fails.
     */
    private static OCMInterface sOCM = null;

    private final UserEnv mUserEnv;
    private String mCodePage = "";

    public XmlpReportProcessor(UserEnv userEnv)
    {
        mUserEnv = userEnv;
    }

    public static void installOCM(OCMInterface ocm)
    {
        sOCM = ocm;
    }

    public void setCodePage(String codePage)
    {
        mCodePage = codePage == null ? "" : codePage;
    }

    /**
     * Applies a template to the output of a batch job.
     *
     * @return the output, or one byte holding an error code
     */
    public byte[] executeReport(String jobNumber, String server, String templateId, String transformationId,
                                String translationId, String outputFormat, String language)
        throws CallObjectException
    {
        JdeMsg msg = send(server, "EXECUTE", new String[] { jobNumber, templateId, transformationId, translationId,
            outputFormat, language });
        // The reply's first packet must be a data packet. An error comes back as a one-byte array,
        // not as an exception.
        return ((JdeDataPacket) msg.getPacket(0)).getData();
    }

    /**
     * Publishes the XML output of a report again.
     *
     * @return the server's return code
     */
    public Integer republishReport(String reportName, String publishOption, String xmlOutputGuid, String server,
                                   String language, PrtInfo prtInfo) throws CallObjectException
    {
        // The printer settings go as XML text with the report name as App and an empty Version.
        String printer = prtInfo == null ? "" : new String(prtInfo.toXML(reportName, "").toByteArray());
        JdeMsg msg = send(server, "REPUBLISH", new String[] { reportName, publishOption, xmlOutputGuid, language,
            printer });
        // The reply text is trimmed before it is parsed, and a non-numeric reply throws
        // NumberFormatException.
        return new Integer(((JdeUnicodePacket) msg.getPacket(0)).getString().trim());
    }

    /**
     * @return the name of the file the object was stored in, or an error code of at most two
     *         characters
     */
    public String retrieveObject(String server, String guid, String objectType) throws CallObjectException
    {
        JdeMsg msg = send(server, "RETRIEVE", new String[] { guid, objectType });
        return ((JdeUnicodePacket) msg.getPacket(0)).getString();
    }

    private JdeMsg send(String server, String kind, String[] values) throws CallObjectException
    {
        // The configured JDENET port, 6003 when unset. Only the OCM path replaces it.
        int port = JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003);
        // Only a null or blank server goes to OCM; any other name, LOCAL included, is used as the
        // host.
        if (server == null || server.trim().length() == 0)
        {
            HAP hap = sOCM == null ? null : sOCM.getHAP(mUserEnv, "UBE", "DEFAULT");
            if (hap == null)
            {
                throw new CallObjectException("XmlpReportProcessor: no server for the request");
            }
            server = hap.getHost();
            port = hap.getPort();
        }
        // The packet order is kind, code page, then the texts. The server reads them by position,
        // and nulls go as "" so positions hold.
        JdeMsg msg = new JdeMsg(XMLP_MSG, 2, 0);
        msg.addUnicodeData(kind);
        msg.addUnicodeData(mCodePage);
        for (int i = 0; i < values.length; i++)
        {
            msg.addUnicodeData(values[i] == null ? "" : values[i]);
        }
        MsgHandler.executeCallObject(msg, server.trim(), port, JdeUtil.getDefaultTimeout());
        // Callers read packet 0 without checking, so an empty reply must fail here.
        if (msg.getNumPackets() == 0)
        {
            throw new CallObjectException("XmlpReportProcessor: empty reply from " + server);
        }
        return msg;
    }
}
