package com.brivoza.system.kernel;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetInputStream;
import com.brivoza.system.net.JdeNetOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Submits a batch report (UBE) to the enterprise server that runs it, as JDENET message
 * LAUNCH_UBE_MSG: packets kind ("WEB", "RI" or "XML"), the flattened UBEVar, the printer
 * settings as XML, the security token, the report definition submission id, then the
 * submission's own values as text. The reply's first packet holds the job number (an int).
 * The server is the one named in the call, or the one the OCM maps the report to.
 */
public class LaunchUBE
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(LaunchUBE.class.getName());

    /** JDENET message type of a report submission */
    public static final int LAUNCH_UBE_MSG = 931;

    /**
     * Shared by every instance. Until installOCM is called, a blank or LOCAL host fails the
     * submission.
     */
    private static OCMInterface sOCM = null;

    private final UserEnv mUserEnv;
    private String mCodePage = "";

    public LaunchUBE(UserEnv userEnv)
    {
        mUserEnv = userEnv;
    }

    public static void installOCM(OCMInterface ocm)
    {
        sOCM = ocm;
    }

    public void setCodePage(String codePage)
    {
        // The code page is always sent, so null becomes "" to keep its packet in place.
        mCodePage = codePage == null ? "" : codePage;
    }

    /**
     * Submits a report from the web client with its processing options, data selection and
     * data sequence.
     *
     * @return the job number
     */
    public int executeWeb(String host, UBEVar ubeVar, PrtInfo prtInfo, DSInterface poData, String poTemplate,
                          String poValue, String poFormat, String dataSelection, String dataSequence,
                          boolean specOnly, AuditInfo auditInfo, String token, String reportDefinitionUid)
        throws LaunchUBEException
    {
        // The server reads these six texts by position, so their order must match between this
        // call and the server.
        return submit(host, "WEB", ubeVar, prtInfo, token, reportDefinitionUid, poData, new String[] {
            poTemplate, poValue, poFormat, dataSelection, dataSequence, String.valueOf(specOnly) });
    }

    /**
     * Submits a report with report interconnect data on the server the OCM maps it to.
     *
     * @return the job number
     */
    public int execute(UBEVar ubeVar, PrtInfo prtInfo, BSFNData riData, AuditInfo auditInfo, String token,
                       String reportDefinitionUid) throws LaunchUBEException
    {
        // Report interconnect submissions send the data structure and no texts after it.
        return submit(null, "RI", ubeVar, prtInfo, token, reportDefinitionUid, riData, new String[0]);
    }

    /**
     * Submits a report whose specs are packed in a zip file.
     *
     * @return the job number
     */
    public int execute(String host, UBEVar ubeVar, PrtInfo prtInfo, String poValue, String poFormat,
                       String zipFileName, boolean specOnly, AuditInfo auditInfo, String token, int sectionID,
                       String reportDefinitionUid) throws LaunchUBEException
    {
        // Zip submissions send an empty data packet; sectionID goes as text.
        return submit(host, "XML", ubeVar, prtInfo, token, reportDefinitionUid, null, new String[] {
            poValue, poFormat, zipFileName, String.valueOf(specOnly), String.valueOf(sectionID) });
    }

    private int submit(String host, String kind, UBEVar ubeVar, PrtInfo prtInfo, String token,
                       String reportDefinitionUid, DSInterface data, String[] values) throws LaunchUBEException
    {
        // The configured JDENET port, 6003 when unset. A named host always uses it; only the OCM
        // path takes the port of the server it picks.
        int port = JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003);
        if (host == null || host.trim().length() == 0 || "LOCAL".equalsIgnoreCase(host.trim()))
        {
            HAP hap = sOCM == null ? null : sOCM.getHAP(mUserEnv, "UBE", "DEFAULT");
            if (hap == null)
            {
                throw new LaunchUBEException("LaunchUBE: no server to run the report on");
            }
            host = hap.getHost();
            port = hap.getPort();
        }
        // The packet order is kind, UBEVar, printer XML, token, submission id, code page, data,
        // then the texts. The server reads them by position.
        JdeMsg msg = new JdeMsg(LAUNCH_UBE_MSG, 2, 0);
        try
        {
            msg.addUnicodeData(kind);
            msg.addData(flatten(ubeVar));
            msg.addData(prtInfo == null ? new byte[0] : prtInfo.toXML("", "").toByteArray());
            msg.addUnicodeData(token == null ? "" : token);
            msg.addUnicodeData(reportDefinitionUid == null ? "" : reportDefinitionUid);
            msg.addUnicodeData(mCodePage);
            // flatten gives a zero-length packet for null data, so later packets keep their
            // positions.
            msg.addData(flatten(data));
            for (int i = 0; i < values.length; i++)
            {
                msg.addUnicodeData(values[i] == null ? "" : values[i]);
            }
            MsgHandler.executeCallObject(msg, host, port, JdeUtil.getDefaultTimeout());
            // The job number is the first int of the first reply packet. A reply without a data
            // packet there fails with a RuntimeException, which is reported below.
            int job = new JdeNetInputStream(((JdeDataPacket) msg.getPacket(0)).getData(), "UTF-16LE").readInt();
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.KERNEL, "LaunchUBE: " + kind + " job " + job + " on " + host, null, null, null);
            }
            return job;
        }
        catch (CallObjectSystemException e)
        {
            throw new LaunchUBEException(e);
        }
        catch (IOException e)
        {
            throw new LaunchUBEException(e);
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while building the message or reading the reply becomes a
            // LaunchUBEException naming the host.
            throw new LaunchUBEException(e, "LaunchUBE: bad reply from " + host);
        }
    }

    /**
     * Writes the data structure in UTF-16LE as the server reads it. Null gives an empty array, not
     * null.
     */
    static byte[] flatten(DSInterface data) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (data != null)
        {
            JdeNetOutputStream out = new JdeNetOutputStream(bytes, "UTF-16LE");
            data.flatten(out);
            out.flush();
        }
        return bytes.toByteArray();
    }
}
