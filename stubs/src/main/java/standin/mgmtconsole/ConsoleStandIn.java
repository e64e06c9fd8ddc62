/*
 * Stand-in for the management console (a separate host program, not rebuilt here): a JMXMP
 * connector server at the port the agents connect to (management.server.port of the
 * agent.properties file named on the command line, default 14501), with the agents' connection
 * settings (TLS profile, TLSv1, the anonymous cipher suite). For each connection it registers
 * jde:targetType=client_connection,connectionId=<id>, whose register(host, port, agentType,
 * jdeHome) answers the port the agent is to listen on: the first port from management.client.port
 * (default 14502) that no other agent of that host holds, or the port the agent says it listens on.
 * Once the agent listens there, the stand-in connects to it, prints its MBeans and then the
 * notifications of its jde:targetType=jdeAgent bean. The server side of the TLS profile is taken
 * from standin.mgmtconsole.tls (see there why).
 */
package standin.mgmtconsole;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.net.ssl.SSLContext;

public class ConsoleStandIn implements NotificationListener
{
    /** The operation the agents call on their client connection. */
    public interface ClientConnectionMBean
    {
        int register(String hostName, int hostPort, int agentType, String jdeHome);
    }

    private final MBeanServer mServer = MBeanServerFactory.newMBeanServer();
    private final Map<String, ClientConnection> mConnections = new ConcurrentHashMap<String, ClientConnection>();
    private final int mPort;
    private final int mClientPort;
    private JMXConnectorServer mConnectorServer = null;

    public ConsoleStandIn(int port, int clientPort)
    {
        mPort = port;
        mClientPort = clientPort;
    }

    /**
     * The JMXMP environment of the agents' connections (com.brivoza.mgmt.agent.Server), with the
     * TLS profile's server side of this folder.
     */
    static Map<String, Object> tlsEnvironment() throws Exception
    {
        SSLContext context = SSLContext.getInstance("TLSv1");
        context.init(null, null, null);
        Map<String, Object> env = new HashMap<String, Object>();
        env.put("jmx.remote.profiles", "TLS");
        env.put("jmx.remote.tls.socket.factory", context.getSocketFactory());
        env.put("jmx.remote.tls.enabled.protocols", "TLSv1");
        env.put("jmx.remote.tls.enabled.cipher.suites", "SSL_DH_anon_WITH_3DES_EDE_CBC_SHA");
        env.put("jmx.remote.profile.provider.pkgs", "standin.mgmtconsole");
        return env;
    }

    public void start() throws Exception
    {
        mConnectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
                new JMXServiceURL("jmxmp", null, mPort), tlsEnvironment(), mServer);
        mConnectorServer.addNotificationListener(this, null, null);
        mConnectorServer.start();
        System.out.println("Management console stand-in listening on " + mConnectorServer.getAddress());
    }

    public void stop() throws Exception
    {
        mConnectorServer.stop();
    }

    /** Opens and closes the client connection beans as the agents connect and leave. */
    public void handleNotification(Notification notification, Object handback)
    {
        if (!(notification instanceof JMXConnectionNotification))
            return;
        String id = ((JMXConnectionNotification) notification).getConnectionId();
        try
        {
            ObjectName name = new ObjectName("jde:targetType=client_connection,connectionId=" + ObjectName.quote(id));
            if (JMXConnectionNotification.OPENED.equals(notification.getType()))
            {
                ClientConnection connection = new ClientConnection();
                mConnections.put(id, connection);
                mServer.registerMBean(new StandardMBean(connection, ClientConnectionMBean.class), name);
                System.out.println("Agent connected: " + id);
            }
            else
            {
                ClientConnection connection = mConnections.remove(id);
                if (connection == null)
                    return;
                connection.close();
                mServer.unregisterMBean(name);
                System.out.println("Agent disconnected: " + id);
            }
        }
        catch (Exception e)
        {
            System.out.println("Connection " + id + ": " + e);
        }
    }

    /** One agent's connection: where it listens, and the console's connection back to it. */
    class ClientConnection implements ClientConnectionMBean, NotificationListener
    {
        private String mHostName = null;
        private int mHostPort = -1;
        private JMXConnector mAgentConnection = null;

        public synchronized int register(String hostName, int hostPort, int agentType, String jdeHome)
        {
            mHostName = hostName;
            if (hostPort > 0)
            {
                mHostPort = hostPort;
                if (mAgentConnection == null)
                    listAgent(jdeHome);
            }
            else if (mHostPort <= 0)
            {
                mHostPort = nextClientPort(hostName);
            }
            System.out.println("register(" + hostName + ", " + hostPort + ", " + agentType + ", " + jdeHome + ") = "
                    + mHostPort);
            return mHostPort;
        }

        private int nextClientPort(String hostName)
        {
            int port = mClientPort;
            boolean taken = true;
            while (taken)
            {
                taken = false;
                for (ClientConnection other : mConnections.values())
                {
                    if (other != this && hostName.equals(other.mHostName) && other.mHostPort == port)
                    {
                        taken = true;
                        port++;
                    }
                }
            }
            return port;
        }

        private void listAgent(String jdeHome)
        {
            try
            {
                mAgentConnection = JMXConnectorFactory.connect(new JMXServiceURL("jmxmp", mHostName, mHostPort),
                        tlsEnvironment());
                MBeanServerConnection agent = mAgentConnection.getMBeanServerConnection();
                Set<ObjectName> names = new TreeSet<ObjectName>(agent.queryNames(new ObjectName("jde:*"), null));
                System.out.println("Agent " + mHostName + ":" + mHostPort + " (" + jdeHome + ") has " + names.size()
                        + " MBeans:");
                for (ObjectName name : names)
                    System.out.println("  " + name);
                agent.addNotificationListener(new ObjectName("jde:targetType=jdeAgent"), this, null, null);
            }
            catch (Exception e)
            {
                System.out.println("Unable to connect to the agent at " + mHostName + ":" + mHostPort + ": " + e);
                mAgentConnection = null;
            }
        }

        synchronized void close()
        {
            try
            {
                if (mAgentConnection != null)
                    mAgentConnection.close();
            }
            catch (Exception e)
            {
                // the agent is gone already
            }
            mAgentConnection = null;
        }

        public void handleNotification(Notification notification, Object handback)
        {
            System.out.println("Notification from " + mHostName + ":" + mHostPort + ": " + notification.getType() + " "
                    + notification.getMessage());
        }
    }

    /**
     * java standin.mgmtconsole.ConsoleStandIn [agent.properties]: the ports are read from the
     * file (management.server.port, management.client.port).
     */
    public static void main(String[] args) throws Exception
    {
        Properties settings = new Properties();
        if (args.length > 0)
        {
            InputStream in = new FileInputStream(args[0]);
            try
            {
                settings.load(in);
            }
            finally
            {
                in.close();
            }
        }
        new ConsoleStandIn(Integer.parseInt(settings.getProperty("management.server.port", "14501").trim()),
                Integer.parseInt(settings.getProperty("management.client.port", "14502").trim())).start();
    }
}
