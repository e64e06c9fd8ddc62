/*
 * Stand-in for the process broker host program (not rebuilt here): listens at [BPMBroker] host
 * and port of bpm.ini (read through BPMConfig: -Dbpm.config, else bpm.ini on the class path) and
 * routes the project's own messages (a "BPM <TYPE> key=value" header line, then a SOAP body of
 * contentLength characters) between connectors: INIT names a connection's module, REGISTER and
 * UNREGISTER add and drop a service instance, a call (ACTION request) goes to the instance it
 * names, or else to the first instance of the interface it names, and its answer goes back to
 * the connection of the caller's module. Calls to BrokerService are answered here:
 * getServiceInstances(interface) gives the registered instance IDs of that interface, separated
 * by commas. It runs until it is stopped.
 */
package standin.bpm;

import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapBody;
import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.BPMSoapParameter;
import com.brivoza.bpm.soapmsg.base.BPMSoapSerializer;
import com.brivoza.bpm.soapmsg.base.InitConnectionHeader;
import com.brivoza.bpm.soapmsg.base.RegisterServiceHeader;
import com.brivoza.bpm.soapmsg.base.TerminateConnectionHeader;
import com.brivoza.bpm.soapmsg.base.UnregisterServiceHeader;
import com.brivoza.bpm.utils.BPMConfig;
import com.brivoza.bpm.utils.BPMProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrokerStandIn
{
    public static final String BROKER_SERVICE = "BrokerService";

    /** Connection by module name. */
    private final Map mModules = new HashMap();

    /** Connection by service instance ID, in the order of registration. */
    private final Map mInstances = new LinkedHashMap();

    /** Interface name by service instance ID. */
    private final Map mInterfaces = new HashMap();

    public static void main(String[] args) throws IOException
    {
        BPMProperties properties = BPMConfig.getProperties();
        ServerSocket server = new ServerSocket(properties.getPropertyInt("BPMBroker", "port", 0), 50,
                InetAddress.getByName(properties.getPropertyString("BPMBroker", "host", "127.0.0.1")));
        System.out.println("Process broker stand-in listening on " + server.getLocalSocketAddress());
        BrokerStandIn broker = new BrokerStandIn();
        while (true)
        {
            new Thread(broker.new Connection(server.accept())).start();
        }
    }

    /** One connector's connection: reads its messages and sends it what is routed to it. */
    class Connection implements Runnable
    {
        private final Socket mSocket;
        private final Writer mOut;
        private String mModule = "";

        Connection(Socket socket) throws IOException
        {
            mSocket = socket;
            mOut = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        }

        public void run()
        {
            try
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
                BPMSoapMessage message;
                while ((message = BPMSoapMessage.read(in)) != null
                        && !(message.getHeader() instanceof TerminateConnectionHeader))
                {
                    handle(this, message);
                }
            }
            catch (Exception ex)
            {
                System.out.println("Broker: connection of " + mModule + " failed: " + ex);
            }
            drop(this);
            try
            {
                mSocket.close();
            }
            catch (IOException ex)
            {
                // closed already
            }
        }

        synchronized void send(BPMSoapMessage message)
        {
            try
            {
                mOut.write(message.toString());
                mOut.flush();
            }
            catch (IOException ex)
            {
                System.out.println("Broker: unable to send to " + mModule + ": " + ex);
            }
        }
    }

    private void handle(Connection from, BPMSoapMessage message)
    {
        BPMSoapHeader header = message.getHeader();
        if (header instanceof InitConnectionHeader)
        {
            from.mModule = ((InitConnectionHeader) header).getModuleName();
            synchronized (this)
            {
                mModules.put(from.mModule, from);
            }
            System.out.println("Broker: module " + from.mModule + " connected");
        }
        else if (header instanceof RegisterServiceHeader)
        {
            RegisterServiceHeader register = (RegisterServiceHeader) header;
            synchronized (this)
            {
                mInstances.put(register.getServiceInstanceID(), from);
                mInterfaces.put(register.getServiceInstanceID(), register.getServiceInterfaceName());
            }
            System.out.println("Broker: " + register.getServiceInterfaceName() + " instance "
                    + register.getServiceInstanceID() + " registered");
        }
        else if (header instanceof UnregisterServiceHeader)
        {
            String instance = ((UnregisterServiceHeader) header).getServiceInstanceID();
            synchronized (this)
            {
                mInstances.remove(instance);
                mInterfaces.remove(instance);
            }
            System.out.println("Broker: instance " + instance + " unregistered");
        }
        else if (header instanceof ActionHeader)
        {
            route(from, (ActionHeader) header, message);
        }
    }

    /** Sends an answer to its caller, and a call to its service or to the broker's own. */
    private void route(Connection from, ActionHeader header, BPMSoapMessage message)
    {
        if (!header.isRequest())
        {
            Connection caller;
            synchronized (this)
            {
                caller = (Connection) mModules.get(header.getSrcModule());
            }
            if (caller != null)
            {
                caller.send(message);
            }
            return;
        }
        String body = message.getBody().toString();
        if (BROKER_SERVICE.equals(header.getTargetModule()))
        {
            answer(from, header, brokerCall(body));
            return;
        }
        String instance = null;
        Connection service;
        synchronized (this)
        {
            service = (Connection) mInstances.get(header.getTargetService());
            if (service != null)
            {
                instance = header.getTargetService();
            }
            for (Iterator it = mInterfaces.entrySet().iterator(); service == null && it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue().equals(header.getTargetService()))
                {
                    instance = (String) entry.getKey();
                    service = (Connection) mInstances.get(instance);
                }
            }
        }
        if (service == null)
        {
            answer(from, header, new BPMSoapSerializer().serializeFault("Client", "No service "
                    + header.getTargetService() + " is registered at the broker"));
        }
        else
        {
            service.send(new BPMSoapMessage(new ActionHeader(header.getSrcModule(), header.getProxyID(),
                    header.getTargetModule(), instance, true, body.length()), new BPMSoapBody(body)));
        }
    }

    private static void answer(Connection caller, ActionHeader call, String body)
    {
        caller.send(new BPMSoapMessage(call.createResponse(body.length()), new BPMSoapBody(body)));
    }

    /** The answer of the broker's own service to a call. */
    private String brokerCall(String body)
    {
        BPMSoapSerializer serializer = new BPMSoapSerializer();
        try
        {
            BPMSoapDecoder.Call call = new BPMSoapDecoder().decodeRequest(body);
            serializer.setMethodName(call.getMethodName());
            serializer.setMethodNamespaceURI(call.getNamespaceURI());
            if (!"getServiceInstances".equals(call.getMethodName()) || call.getParameters().size() != 1)
            {
                return serializer.serializeFault("Client", BROKER_SERVICE + " does not offer "
                        + call.getMethodName() + " with " + call.getParameters().size() + " parameters");
            }
            Object name = ((BPMSoapParameter) call.getParameters().get(0)).getValue();
            StringBuffer instances = new StringBuffer();
            synchronized (this)
            {
                for (Iterator it = mInterfaces.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry.getValue().equals(name))
                    {
                        instances.append(instances.length() > 0 ? "," : "").append(entry.getKey());
                    }
                }
            }
            return serializer.serializeResponse(new BPMSoapParameter("return", String.class, instances.toString()));
        }
        catch (Exception ex)
        {
            return serializer.serializeFault("Client", ex.toString());
        }
    }

    /** Forgets a closed connection's module and service instances. */
    private synchronized void drop(Connection connection)
    {
        mModules.values().remove(connection);
        for (Iterator it = mInstances.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == connection)
            {
                mInterfaces.remove(entry.getKey());
                it.remove();
            }
        }
        System.out.println("Broker: module " + connection.mModule + " disconnected");
    }
}
