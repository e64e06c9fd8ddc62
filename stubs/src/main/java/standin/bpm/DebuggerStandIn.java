/*
 * Stand-in for the event-rule debugger client (a host program, not rebuilt here). It connects to
 * the process broker of bpm.ini as a connector does (INIT, then REGISTER of its ERDebuggerService2
 * instance, in the project's "BPM <TYPE> key=value" lines and SOAP bodies), and attaches to a
 * runtime engine's EREngineService2 instance: StartDebug, then EndDebug when the session ends.
 * Each notification the engine sends it (StartVM, StartVMDebugging, StartProcess, StartThread,
 * LineEvent, EndThread, EndProcess, EndVM) is answered, StartVM with the debugger's ID, and the
 * process the engine paused for it is resumed at once through ResumeProcess. It sets no
 * breakpoint and shows no variable.
 *
 * java standin.bpm.DebuggerStandIn [engine ID]: attaches to the engine named, else to the first
 * engine the broker lists (with none, waits for an engine to start and call StartVM); Enter or the
 * end of the input ends the session.
 */
package standin.bpm;

import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapBody;
import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapException;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.BPMSoapParameter;
import com.brivoza.bpm.soapmsg.base.BPMSoapResponse;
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
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DebuggerStandIn
{
    public static final String DEBUGGER_SERVICE = "ERDebuggerService2";
    public static final String ENGINE_SERVICE = "EREngineService2";
    private static final String NAMESPACE = "brivoza.com/webservices";
    private static final List NOTIFICATIONS = Arrays.asList(new String[] {"StartVM", "EndVM", "StartVMDebugging",
            "StartProcess", "EndProcess", "StartThread", "EndThread", "LineEvent"});
    /** The parameters that name the paused process, in the order a notification is searched. */
    private static final List PROCESS_PARAMETERS = Arrays.asList(new String[] {"lProcessID", "lParent",
            "lParentThreadID"});

    private final String mDebuggerID = "Debugger_" + UUID.randomUUID().toString().replace('-', '_');
    private Socket mSocket;
    private Writer mOut;
    private int mCallCount = 0;
    /** The engine of the session, once attached. */
    private volatile String mEngineID = null;
    /** Answers to this debugger's calls. */
    private final BlockingQueue mAnswers = new LinkedBlockingQueue();
    /** Engine ID, process ID and notification of each pause to resume. */
    private final BlockingQueue mPauses = new LinkedBlockingQueue();
    /** A line for each notification handled: its name, the process and ResumeProcess's answer. */
    private final BlockingQueue mEvents = new LinkedBlockingQueue();

    public static void main(String[] args) throws Exception
    {
        BPMProperties properties = BPMConfig.getProperties();
        DebuggerStandIn debugger = new DebuggerStandIn();
        debugger.connect(properties.getPropertyString("BPMBroker", "host", ""),
                properties.getPropertyInt("BPMBroker", "port", 0));
        String[] engines = debugger.getServiceInstances(ENGINE_SERVICE);
        System.out.println("Debugger " + debugger.mDebuggerID + "; engines at the broker: " + Arrays.asList(engines));
        String engine = args.length > 0 ? args[0] : engines.length > 0 ? engines[0] : null;
        try
        {
            int rc = 0;
            if (engine != null)
            {
                rc = debugger.startDebug(engine);
                System.out.println("StartDebug(" + engine + ") answered " + rc);
            }
            if (rc == 0)
            {
                System.out.println(engine == null ? "Waiting for an engine to start; Enter ends the session"
                        : "Attached; Enter ends the session");
                new BufferedReader(new InputStreamReader(System.in)).readLine();
                if (debugger.mEngineID != null)
                {
                    System.out.println("EndDebug answered " + debugger.endDebug(debugger.mEngineID));
                }
            }
        }
        catch (BPMSoapException ex)
        {
            System.out.println(ex.getMessage());
        }
        debugger.disconnect();
    }

    public String getDebuggerID()
    {
        return mDebuggerID;
    }

    /** Connects to the broker and registers this debugger's service. */
    public void connect(String host, int port) throws IOException
    {
        mSocket = new Socket(host, port);
        mOut = new OutputStreamWriter(mSocket.getOutputStream(), "UTF-8");
        final BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
        send(new BPMSoapMessage(new InitConnectionHeader(mDebuggerID)));
        send(new BPMSoapMessage(new RegisterServiceHeader(DEBUGGER_SERVICE, mDebuggerID)));
        start(new Runnable()
        {
            public void run()
            {
                try
                {
                    BPMSoapMessage message;
                    while ((message = BPMSoapMessage.read(in)) != null)
                    {
                        ActionHeader header = (ActionHeader) message.getHeader();
                        if (header.isRequest())
                        {
                            notification(header, message.getBody().toString());
                        }
                        else
                        {
                            mAnswers.put(message.getBody().toString());
                        }
                    }
                }
                catch (Exception ex)
                {
                    if (!mSocket.isClosed())
                    {
                        System.out.println("Debugger: lost the broker: " + ex);
                    }
                }
            }
        });
        start(new Runnable()
        {
            public void run()
            {
                while (true)
                {
                    try
                    {
                        Object[] pause = (Object[]) mPauses.take();
                        String event = pause[2] + ": ResumeProcess(" + pause[1] + ") answered "
                                + resumeProcess((String) pause[0], ((Number) pause[1]).longValue());
                        System.out.println(event);
                        mEvents.put(event);
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Debugger: " + ex);
                    }
                }
            }
        });
    }

    private static void start(Runnable runnable)
    {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
    }

    /** Unregisters the service and closes the connection. */
    public void disconnect() throws IOException
    {
        send(new BPMSoapMessage(new UnregisterServiceHeader(mDebuggerID)));
        send(new BPMSoapMessage(new TerminateConnectionHeader()));
        mSocket.close();
    }

    /** The instance IDs the broker has registered for a service interface. */
    public String[] getServiceInstances(String serviceInterfaceName) throws Exception
    {
        String list = (String) call("BrokerService", "getServiceInstances", param("serviceInterfaceName",
                String.class, serviceInterfaceName));
        return list.length() == 0 ? new String[0] : list.split(",");
    }

    /** Attaches to an engine; 0 when the engine takes this debugger. */
    public int startDebug(String engineID) throws Exception
    {
        int rc = ((Integer) call(engineID, "StartDebug", param("sessionID", String.class, mDebuggerID))).intValue();
        if (rc == 0)
        {
            mEngineID = engineID;
        }
        return rc;
    }

    /** Ends the session with an engine. */
    public int endDebug(String engineID) throws Exception
    {
        int rc = ((Integer) call(engineID, "EndDebug", param("sessionID", String.class, mDebuggerID))).intValue();
        mEngineID = null;
        return rc;
    }

    /** Lets the engine's paused process go on. */
    public int resumeProcess(String engineID, long processID) throws Exception
    {
        Vector params = param("strSessionID", String.class, mDebuggerID);
        params.addAll(param("lThreadID", Long.class, new Long(processID)));
        return ((Integer) call(engineID, "ResumeProcess", params)).intValue();
    }

    /** The next notification handled, waiting up to a minute; null when none came. */
    public String nextEvent() throws InterruptedException
    {
        return (String) mEvents.poll(60, TimeUnit.SECONDS);
    }

    private static Vector param(String name, Class type, Object value)
    {
        Vector params = new Vector();
        params.add(new BPMSoapParameter(name, type, value));
        return params;
    }

    /** Calls a service through the broker and waits for its answer: the return value. */
    private synchronized Object call(String target, String method, Vector params) throws Exception
    {
        BPMSoapSerializer serializer = new BPMSoapSerializer();
        serializer.setMethodName(method);
        serializer.setMethodNamespaceURI(NAMESPACE);
        serializer.setParameters(params);
        String body = serializer.serialize();
        send(new BPMSoapMessage(new ActionHeader(mDebuggerID, String.valueOf(++mCallCount), target, target, true,
                body.length()), new BPMSoapBody(body)));
        String answer = (String) mAnswers.poll(60, TimeUnit.SECONDS);
        if (answer == null)
        {
            throw new IOException("No answer to " + method);
        }
        BPMSoapResponse response = new BPMSoapDecoder().decode(answer);
        if (response.generatedFault())
        {
            throw new BPMSoapException(method + ": " + response.getFault().getFaultString());
        }
        return response.getResponseParam().getValue();
    }

    /** Answers a notification of the engine and hands its pause on to be resumed. */
    private void notification(ActionHeader header, String body) throws Exception
    {
        BPMSoapSerializer serializer = new BPMSoapSerializer();
        serializer.setMethodNamespaceURI(NAMESPACE);
        BPMSoapDecoder.Call call = new BPMSoapDecoder().decodeRequest(body);
        String method = call.getMethodName();
        serializer.setMethodName(method);
        if (!NOTIFICATIONS.contains(method))
        {
            answer(header, serializer.serializeFault("Client", DEBUGGER_SERVICE + " does not offer " + method));
            return;
        }
        String engine = null;
        Object process = null;
        for (int i = 0; i < call.getParameters().size(); i++)
        {
            BPMSoapParameter p = (BPMSoapParameter) call.getParameters().get(i);
            if (p.getName().equals("bstrEngineID"))
            {
                engine = (String) p.getValue();
            }
            else if (process == null && PROCESS_PARAMETERS.contains(p.getName()))
            {
                process = p.getValue();
            }
        }
        System.out.println("Debugger: " + method + " " + call.getParameters());
        if (method.equals("StartVM"))
        {
            mEngineID = engine;
        }
        else if (method.equals("EndVM"))
        {
            mEngineID = null;
        }
        answer(header, serializer.serializeResponse(method.equals("StartVM") ? new BPMSoapParameter("return",
                String.class, mDebuggerID) : null));
        mPauses.put(new Object[] {engine, process == null ? new Integer(0) : process, method});
    }

    private void answer(ActionHeader call, String body) throws IOException
    {
        send(new BPMSoapMessage(call.createResponse(body.length()), new BPMSoapBody(body)));
    }

    private void send(BPMSoapMessage message) throws IOException
    {
        synchronized (mOut)
        {
            mOut.write(message.toString());
            mOut.flush();
        }
    }
}
