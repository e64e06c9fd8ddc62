/*
 * Stand-in for the performance monitor's collector (a host program, not rebuilt here): an HTTP
 * server on the loopback address at the port its main is given, reading what the agents
 * (com.drarirex.pt.e1.ppm.agent.Agent) post as Network.sendObject writes it, one serialized
 * object a POST. A RegistrationInfo is answered with a RegistrationResponse (an agent id of its
 * own, that id as the non-zero instance prefix, the ConfigState), a SerialBuffer (posted to
 * <monitorUrl>/<agent id>) with the ConfigState; it prints one line for each registration and
 * for each transaction (TransData) received. It keeps, charts and stores nothing.
 */
package standin.perfmon;

import com.drarirex.pt.e1.ppm.common.ConfigState;
import com.drarirex.pt.e1.ppm.common.RegistrationInfo;
import com.drarirex.pt.e1.ppm.common.RegistrationResponse;
import com.drarirex.pt.e1.ppm.common.SerialBuffer;
import com.drarirex.pt.e1.ppm.common.TransData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.Iterator;

public class PerfMonStandIn implements HttpHandler
{
    private static final String[] ACTIONS = { "start", "update", "stop", "atomic" };

    private final ConfigState mConfig = new ConfigState();
    private long mLastAgentID = 0;

    /**
     * Usage: PerfMonStandIn port [filter level]. The filter level (default 6, debug) is the one the
     * agents are configured with: a transaction whose level is above it is not sent.
     */
    public static void main(String[] args) throws IOException
    {
        if (args.length == 0)
        {
            System.out.println("Usage: java standin.perfmon.PerfMonStandIn <port> [filter level]");
            return;
        }
        PerfMonStandIn monitor = new PerfMonStandIn();
        monitor.mConfig.mFilterLevel = args.length > 1 ? Integer.parseInt(args[1]) : 6;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 50);
        server.createContext("/", monitor);
        server.start();
        System.out.println("Performance monitor stand-in listening on " + server.getAddress() + ", filter level " + monitor.mConfig.mFilterLevel);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            Object received = new ObjectInputStream(exchange.getRequestBody()).readObject();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(answer);
            out.writeObject(received instanceof RegistrationInfo ? register((RegistrationInfo) received) : receive((SerialBuffer) received));
            out.flush();
            exchange.sendResponseHeaders(200, answer.size());
            exchange.getResponseBody().write(answer.toByteArray());
        }
        catch (Exception e)
        {
            System.out.println("Refused " + exchange.getRequestURI() + ": " + e);
            exchange.sendResponseHeaders(400, -1);
        }
        finally
        {
            exchange.close();
        }
    }

    private synchronized RegistrationResponse register(RegistrationInfo info)
    {
        RegistrationResponse response = new RegistrationResponse();
        response.m_nID = ++mLastAgentID;
        response.m_nPrefix = (int) response.m_nID;
        response.m_sMonitorSystemID = "";
        response.m_config = mConfig;
        System.out.println("Registered agent " + response.m_nID + ": " + info.m_agentType + " agent of " + info.m_SystemID
            + " at " + info.m_hostport + ", environment " + info.m_dbName + ", monitor URL " + info.m_sURL);
        return response;
    }

    private ConfigState receive(SerialBuffer buffer)
    {
        for (Iterator i = buffer.m_data.iterator(); i.hasNext();)
        {
            Object item = i.next();
            if (!(item instanceof TransData))
            {
                continue; // the agents' own events
            }
            TransData t = (TransData) item;
            StringBuilder line = new StringBuilder("Agent ").append(buffer.m_bufHead.m_nID).append(" transaction ")
                .append(t.m_nTransSetID).append('/').append(t.m_nTransID).append(' ').append(ACTIONS[t.m_action])
                .append(" instance ").append(Long.toHexString(t.m_nInstSelf)).append(" (parent ").append(Long.toHexString(t.m_nInstParent))
                .append(") status ").append(t.m_nStatus).append(", ").append(t.m_nLastTime - t.m_nStartTime).append(" ms from ")
                .append(new Date(t.m_nStartTime)).append(", operator ").append(t.m_sOPRID).append(", contexts");
            for (int c = 0; t.m_sContexts != null && c < t.m_sContexts.length; c++)
            {
                if (t.m_sContexts[c] != null)
                    line.append(' ').append(t.m_nContextIDs[c]).append('=').append(t.m_sContexts[c]);
            }
            System.out.println(line.append(", detail ").append(t.m_sExtraData));
        }
        return mConfig;
    }
}
