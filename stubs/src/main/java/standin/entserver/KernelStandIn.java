/*
 * Stand-in for the enterprise server's kernels (the host program is not rebuilt here): answers
 * the JDENET requests of com.brivoza.system.kernel in the packet layout each caller parses. There
 * are no business functions, data dictionary, batch or report engine and caches behind it, so it
 * opens environments and users, numbers each submitted report and records it as a job of its user
 * in F986110 (on the database host) without running it, answers every other call with the
 * caller's own "not done" result, hands an XML request's content back unchanged in the response
 * of its kind, and passes the security kernel's requests (sign-on, token, role check) to
 * SecurityKernelStandIn.
 */
package standin.entserver;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.services.serviceobj.F986110;
import com.brivoza.system.kernel.CacheFetch;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.GlossaryText;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.XmlpReportProcessor;
import com.brivoza.system.lib.JdeOutputStream;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeMsgHdr;
import com.brivoza.system.net.JdeNetInputStream;
import com.brivoza.system.net.JdeNetOutputStream;
import com.brivoza.system.net.JdePacket;
import com.brivoza.system.net.JdePacketHdr;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.kernel.SecurityServerKernelImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class KernelStandIn
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(KernelStandIn.class.getName());

    /** RemoteEnv opens an environment; RemoteUser opens a user in it */
    static final int OPEN_ENV_MSG = 924;
    static final int OPEN_USER_MSG = 902;
    /** the frees are sent without waiting for a reply (MsgHandler.sendCallObject) */
    static final int FREE_USER_MSG = 903;
    static final int FREE_ENV_MSG = 905;
    /** RemoteUser commit, rollback and prepare to commit */
    static final int COMMIT_MSG = 913;
    static final int ROLLBACK_MSG = 914;
    static final int PREPARE_MSG = 915;

    /** business function return code of a failed call; callers set it as Error_Status */
    static final int BSFN_ERROR = 2;
    /** XML publisher result "execution failed" (XmlpModel.EXECUTION_FAILED) */
    static final String XMLP_FAILED = "1";
    /** cache fetch result of a failed fetch, the code the web client uses itself (JDEOWDirect) */
    static final int CACHE_FAILED = 5;
    /** reply error of a message type the server does not serve (JdeMsg.execute) */
    static final int ERR_UNKNOWN_TYPE = 3;

    private int mNextHandle = 1;
    /** the security kernel: sign-on, token validation and sign-off, role check */
    private final SecurityKernelStandIn mSecurityKernel = new SecurityKernelStandIn();

    /**
     * Answers one request on the connection it came from. The reply reuses the request message,
     * so it keeps its message id.
     */
    void answer(JdeMsg msg, JdeSocket sock) throws IOException
    {
        JdeMsgHdr hdr = msg.getMsgHdr();
        int type = hdr.getMsgType();
        if (!msg.expectResponse() || type == FREE_USER_MSG || type == FREE_ENV_MSG)
        {
            return;
        }
        JdePacket[] in = new JdePacket[msg.getNumPackets()];
        for (int i = 0; i < in.length; i++)
        {
            in[i] = msg.getPacket(i);
        }
        msg.clearPackets();
        switch (type)
        {
            case OPEN_ENV_MSG:
                // packet 0 is the environment handle; the environment's kernel id goes in the header
                int env = nextHandle();
                hdr.setRemotePid(env);
                msg.addData(intData(env));
                break;
            case OPEN_USER_MSG:
                msg.addData(intData(nextHandle()));
                break;
            case COMMIT_MSG:
            case ROLLBACK_MSG:
            case PREPARE_MSG:
                // the user handle comes back: the request is done; nothing is ever pending here
                msg.addData(((JdeDataPacket) in[0]).getData());
                break;
            case CallObject.CALL_OBJECT_MSG:
                // the data structure comes back as sent, with the failed return code, no errors,
                // no actions and no properties
                sE1Logger.debug(JdeLogComponent.NET, "EntServerStandIn: business function " + text(in, 1) + " is not available", null, null, null);
                msg.addData(in.length > 8 ? ((JdeDataPacket) in[8]).getData() : new byte[0]);
                msg.addData(intData(BSFN_ERROR));
                msg.addData(intData(0));
                msg.addData(intData(0));
                msg.addData(intData(0));
                break;
            case GlossaryText.GLOSSARY_MSG:
                // no data dictionary: an empty text for each item asked for
                int n = Integer.parseInt(text(in, 1).trim());
                for (int i = 0; i < n; i++)
                {
                    msg.addUnicodeData("");
                }
                break;
            case LaunchUBE.LAUNCH_UBE_MSG:
                // no batch engine: the job gets its number and its record, and is not run
                msg.addData(intData(submitJob(in)));
                break;
            case XmlpReportProcessor.XMLP_MSG:
                if ("EXECUTE".equals(text(in, 0)))
                {
                    msg.addData(XMLP_FAILED.getBytes("US-ASCII"));
                }
                else
                {
                    msg.addUnicodeData(XMLP_FAILED);
                }
                break;
            case CacheFetch.CACHE_FETCH_MSG:
                msg.addData(intData(CACHE_FAILED));
                break;
            case XML_MSG:
                msg.addData(xmlReply(in));
                break;
            case SecurityKernelStandIn.ROLE_CHECK_MSG:
            case SecurityServerKernelImpl.SIGNON_MSG:
            case SecurityServerKernelImpl.VALIDATE_TOKEN_MSG:
            case SecurityServerKernelImpl.SIGNOFF_MSG:
                mSecurityKernel.answer(type, in, msg);
                break;
            default:
                replyError(hdr, sock, ERR_UNKNOWN_TYPE);
                return;
        }
        msg.setResponseFlag();
        msg.send(sock);
    }

    /**
     * Records a submitted report (LaunchUBE: packet 1, the flattened UBEVar) in F986110 as the next
     * job, for the user who submitted it.
     *
     * @return the job's number, one more than the highest in F986110; 0 (no job) when the database
     *   host failed
     */
    private synchronized int submitJob(JdePacket[] in) throws IOException
    {
        JdeNetInputStream ubeVar = new JdeNetInputStream(((JdeDataPacket) in[1]).getData(), "UTF-16LE");
        String report = ubeVar.readNID();
        String version = ubeVar.readNID();
        String host = ubeVar.readUnicodeString(16);
        String environment = ubeVar.readUnicodeString(11);
        String user = ubeVar.readUnicodeString(21);
        // UBEVar.flatten up to the job queue: password, role, host name, run time id, three flags,
        // two status flags, error, log file name, two log flags, processing option flag, page
        // count, report flags, processing option template
        ubeVar.skipBytes(2 * (21 + 11 + 80) + 4 + 3 * 2 + 2 * 4 + 2 * (25 + 126) + 2 * 2 + 2 + 2 * 4 + 2 * 11);
        String jobQueue = ubeVar.readUnicodeString(11);
        JDBDatabaseAccess db = null;
        try
        {
            db = SecurityKernelStandIn.bootstrapDatabase();
            JDBFieldMap last = db.selectSingleRow(F986110.getInstance(), new JDBField[] { F986110.JOB_NUMBER_FIELD },
                null, new JDBSortField(F986110.JOB_NUMBER_FIELD, JDBSortDirection.DESCENDING));
            int job = last == null ? 1 : new BigDecimal(last.getString(F986110.JOB_NUMBER_FIELD).trim()).intValue() + 1;
            JDBFieldAssignment row = new JDBFieldAssignment();
            row.addField(F986110.JOB_NUMBER_FIELD, new Integer(job));
            row.addField(F986110.HOST_FIELD, host);
            row.addField(F986110.USER_FIELD, user);
            row.addField(F986110.REPORT_FIELD, report);
            row.addField(F986110.VERSION_FIELD, version);
            row.addField(F986110.ENVIRONMENT_FIELD, environment);
            row.addField(F986110.JOB_QUEUE_FIELD, jobQueue);
            db.insert(F986110.getInstance(), row);
            // a web submission (WEB) carries the processing option template and values after the data
            String values = "WEB".equals(text(in, 0)) ? text(in, 8) : "";
            System.out.println("Job " + job + " of " + user.trim() + ": " + report + " " + version
                + (values.length() > 0 ? ", processing option values " + text(in, 7).trim() + " " + values : ""));
            return job;
        }
        catch (Exception e)
        {
            sE1Logger.severe(JdeLogComponent.NET, "EntServerStandIn: job of " + user + " not recorded", null, null, e);
            return 0;
        }
        finally
        {
            SecurityKernelStandIn.close(db);
        }
    }

    private synchronized int nextHandle()
    {
        return mNextHandle++;
    }

    private static String text(JdePacket[] in, int index)
    {
        return index < in.length && in[index] instanceof JdeUnicodePacket ? ((JdeUnicodePacket) in[index]).getString() : "";
    }

    /**
     * @return the int as the callers read it (JdeNetInputStream over the packet data)
     */
    private static byte[] intData(int value) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JdeNetOutputStream out = new JdeNetOutputStream(bytes, "UTF-16LE");
        out.writeInt(value);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Replies with a header alone that carries the error code, field by field as JdeMsgHdr.write
     * puts them (JdeMsgHdr keeps the error field to its own package).
     */
    private static void replyError(JdeMsgHdr hdr, JdeSocket sock, int err) throws IOException
    {
        JdeOutputStream os = sock.getOutputStream();
        os.writeInt(hdr.getMsgId());
        os.writeInt(hdr.getMsgType());
        os.writeInt(0);                  // range
        os.writeInt(sock.getUniqueID()); // requester net
        os.writeInt(0);                  // responder net
        os.writeInt(hdr.getSenderPid());
        os.writeInt(hdr.getRemotePid());
        os.writeShort(2);                // flags: a response, the request bit clear
        os.writeShort(0);                // priority
        os.writeShort(err);
        os.writeShort(0);                // state
        JdePacketHdr.getEOMPacket().write(os);
        os.flush();
        sE1Logger.debug(JdeLogComponent.NET, "EntServerStandIn: message type " + hdr.getMsgType() + " is not served", null, null, null);
    }

    /** an XML request document (XMLRequest.execute) */
    static final int XML_MSG = 13513;
    /** return code of a request document that cannot be read as XML */
    static final int XML_NOT_READ = 1;

    /**
     * Answers an XML request (packet 0, the document in UTF-8) as XMLRequest.execute reads it: the
     * reply document in UTF-8 and one terminator byte. The reply is the response of the request's
     * own kind (jdeRequest gives jdeResponse) with the request's attributes but the password and,
     * as for business functions, the request's content unchanged: nothing runs behind it. A
     * document that is not XML gets a non-zero return code and the parser's message.
     */
    private static byte[] xmlReply(JdePacket[] in) throws IOException
    {
        String declaration = "<?xml version='1.0' encoding='UTF-8'?>";
        StringBuilder reply = new StringBuilder(declaration);
        try
        {
            byte[] request = in.length > 0 ? ((JdeDataPacket) in[0]).getData() : new byte[0];
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
            String kind = root.getTagName();
            String response = (kind.endsWith("Request") ? kind.substring(0, kind.length() - "Request".length()) : kind) + "Response";
            reply.append('<').append(response);
            NamedNodeMap attributes = root.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++)
            {
                Attr a = (Attr) attributes.item(i);
                if (!"pwd".equals(a.getName()))
                {
                    reply.append(' ').append(a.getName()).append("='").append(escape(a.getValue())).append('\'');
                }
            }
            reply.append("><returnCode code='0'/>");
            Transformer copy = TransformerFactory.newInstance().newTransformer();
            copy.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
            {
                StringWriter text = new StringWriter();
                copy.transform(new DOMSource(child), new StreamResult(text));
                reply.append(text);
            }
            reply.append("</").append(response).append('>');
        }
        catch (Exception e)
        {
            sE1Logger.debug(JdeLogComponent.NET, "EntServerStandIn: XML request not read: " + e, null, null, null);
            reply.setLength(declaration.length());
            reply.append("<jdeResponse><returnCode code='").append(XML_NOT_READ).append("' message='")
                .append(escape(String.valueOf(e.getMessage()))).append("'/></jdeResponse>");
        }
        reply.append('\0');
        return reply.toString().getBytes("UTF-8");
    }

    private static String escape(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
    }
}
