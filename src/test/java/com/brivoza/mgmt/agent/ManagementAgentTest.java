/*
 * Checks the management agent in two ways. The first test writes agent.properties into a temporary
 * home, starts the console class with it in a child JVM, and then starts this class's main in a
 * second child JVM as a standalone agent. It reads the console's standard output line by line
 * until the register line and the MBean listing appear, then destroys both processes and deletes
 * the home. The second test starts the embedded agent inside the test JVM and listens on jdeAgent.
 * It then makes a JDENET connect fail and waits on a queue for the notification this causes.
 */
package com.brivoza.mgmt.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.system.net.JdeConnectionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.junit.Test;

/**
 * The management agent: a standalone agent (its own process, as its home's agent runs) registers
 * with the management console stand-in, listens on the port the console answers, and the console
 * lists its MBeans through the agent's connector; in this process the embedded agent passes a
 * run-time metric's notifications on to the listeners of jde:targetType=jdeAgent.
 */
public class ManagementAgentTest
{
    /** The standalone agent's process: the agent starts in the process that first asks for it. */
    public static void main(String[] args)
    {
        // Nothing else is needed: getAgent starts the agent from the jde.* system properties given
        // on the command line.
        E1Agent.getAgent();
    }

    private static int freePort() throws Exception
    {
        // Port 0 makes the system choose an unused port; the socket is closed so a child process
        // can bind that number.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private static Process java(File home, String out, String... args) throws Exception
    {
        // The child runs on this JVM's java binary with the same class path, and the security
        // properties file sets the TLS settings for the JMXMP connector.
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                "-Djava.security.properties=" + new File("stubs/src/main/java/standin/mgmtconsole/jmxmp-tls.security").getAbsolutePath()));
        command.addAll(Arrays.asList(args));
        // Each child's standard error goes to <out>.err in the home. Only the console's standard
        // output is piped so the test can read it; the agent's goes to agent.out.
        return new ProcessBuilder(command).redirectError(new File(home, out + ".err")).redirectOutput(
                out.equals("console") ? ProcessBuilder.Redirect.PIPE : ProcessBuilder.Redirect.to(new File(home, out + ".out"))).start();
    }

    /** The console's next line that matches, or a failure once the console has ended. */
    private static String next(BufferedReader out, String pattern) throws Exception
    {
        // Lines that do not match are skipped; readLine returns null once the console has ended or
        // been destroyed.
        for (String line; (line = out.readLine()) != null;)
            if (line.matches(pattern))
                return line;
        // fail throws, so the return below is never reached; it only satisfies the compiler.
        fail("the console stand-in ended before a line like " + pattern);
        return null;
    }

    @Test
    public void standaloneAgentRegistersWithTheConsoleAndListsItsTargets() throws Exception
    {
        // The canonical path is used because the home is later compared, as text, with what the
        // agent reports.
        File home = Files.createTempDirectory("agenthome").toFile().getCanonicalFile();
        new File(home, "config").mkdirs();
        new File(home, "ccr").mkdirs();
        int clientPort = freePort();
        File settings = new File(home, "config/agent.properties");
        // Properties files are read as ISO-8859-1, hence the encoding. The server port is a second
        // free port, and the client port is the one the console must hand to the agent.
        Files.write(settings.toPath(), ("management.server.name=localhost\nmanagement.server.port=" + freePort()
                + "\nmanagement.client.port=" + clientPort + "\nupdateagent=false\n").getBytes("ISO-8859-1"));

        // The console must already be running, with its first line read, before the agent starts,
        // or the agent's first heartbeat would find no listener.
        final Process console = java(home, "console", "standin.mgmtconsole.ConsoleStandIn", settings.getPath());
        // ends the console's output, and so this test, if the agent never gets listed
        new Timer(true).schedule(new TimerTask()
        {
            public void run()
            {
                // Destroying the console closes its output, so the blocked readLine returns null
                // and next fails instead of hanging.
                console.destroy();
            }
        }, 90000);
        Process agent = null;
        try
        {
            BufferedReader out = new BufferedReader(new InputStreamReader(console.getInputStream(), "UTF-8"));
            assertTrue(out.readLine().startsWith("Management console stand-in listening on"));
            // The agent is this class's main in a second JVM. The connector profile provider
            // package, standalone mode and home are all passed as system properties.
            agent = java(home, "agent", "-Djmx.remote.profile.provider.pkgs=standin.mgmtconsole", "-Djde.agent.standalone=true",
                    "-Djde.home=" + home, ManagementAgentTest.class.getName());

            // the first heartbeat gets the client port, the next one says the agent listens there
            String line = next(out, "register\\(.*");
            // The register call ends with the arguments -1, 2 and the home path, and returns the
            // configured client port.
            assertTrue(line, line.endsWith(", -1, 2, " + home + ") = " + clientPort));
            // Group 1 is the home the agent reports and group 2 the number of MBean names that
            // follow, one per line.
            Matcher listed = Pattern.compile("Agent .*:\\d+ \\((.*)\\) has (\\d+) MBeans:").matcher(next(out, "Agent .* MBeans:"));
            assertTrue(listed.matches());
            assertEquals(home.getPath(), listed.group(1));
            List<String> names = new ArrayList<String>();
            // Exactly that many lines are read and trimmed, so the indentation of the listing does
            // not matter.
            for (int i = Integer.parseInt(listed.group(2)); i > 0; i--)
                names.add(out.readLine().trim());
            for (String name : new String[] { "jde:targetType=jdeAgent", "jde:targetType=management_agent_server",
                    "jde:targetType=ManagedTargets", "jde:targetType=ManagedComponents", "jde:targetType=ocm,instanceName=ocm",
                    "jde:metricName=notification_logger,metricType=runtime", "jde:type=Runtime" })
                assertTrue(name + " in " + names, names.contains(name));
        }
        finally
        {
            // Both processes are destroyed before either is waited for, so waitFor does not block
            // on a live process; the home is deleted last, after they have exited.
            if (agent != null)
                agent.destroy();
            console.destroy();
            if (agent != null)
                agent.waitFor();
            console.waitFor();
            E1AgentUtils.recursiveDelete(home);
        }
    }

    /**
     * The timeout bounds the poll below together with the agent's start in this JVM.
     */
    @Test(timeout = 60000)
    public void aRuntimeMetricsNotificationReachesTheAgentsListeners() throws Exception
    {
        // getAgent starts the embedded agent in this process on first use, which registers its
        // MBeans on the platform server.
        assertTrue(E1Agent.getAgent() != null);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        assertTrue(server.isRegistered(new ObjectName("jde:targetType=management_agent_server")));
        assertTrue(server.isRegistered(new ObjectName("jde:type=Runtime")));

        // The listener can be called on another thread, so the notification is handed over through
        // a blocking queue.
        final BlockingQueue<Notification> received = new LinkedBlockingQueue<Notification>();
        NotificationListener listener = new NotificationListener()
        {
            public void handleNotification(Notification notification, Object handback)
            {
                received.add(notification);
            }
        };
        ObjectName agent = new ObjectName("jde:targetType=jdeAgent");
        server.addNotificationListener(agent, listener, null, null);
        try
        {
            // the JDENET pool of a host where nothing listens reports its failed connect
            int port = freePort();
            try
            {
                JdeConnectionManager.getManager().checkout("127.0.0.1", port, 1000);
                fail("nothing listens at " + port);
            }
            catch (Exception expected)
            {
            }
            // poll returns null if nothing arrives within 10 seconds, which fails the next
            // assertion instead of blocking.
            Notification notification = received.poll(10, TimeUnit.SECONDS);
            assertTrue(notification != null);
            assertEquals("jdenet.connect.failed", notification.getType());
            // The message carries the host and port that failed, so it has to match the port
            // chosen above.
            assertEquals("Unable to connect to '127.0.0.1:" + port + "'.", notification.getMessage());
        }
        finally
        {
            // The listener is removed so later tests on the same platform MBean server do not feed
            // this queue.
            server.removeNotificationListener(agent, listener);
        }
    }
}
