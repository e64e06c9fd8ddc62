/*
 * Stand-in for the enterprise server host program (not rebuilt here): listens for JDENET
 * connections on the loopback address, at the port the clients connect to ([JDENET]
 * serviceNameConnect, default 6003, read through JdeProperty as the clients read it), and has
 * KernelStandIn answer each request. Framing is the project's own: JdeSocket and JdeMsg.
 * JdeServerListener is not used because it binds every interface and hands its connections only
 * to package-private classes.
 */
package standin.entserver;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class EntServerStandIn
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(EntServerStandIn.class.getName());

    private final int mPort;
    private final KernelStandIn mKernel = new KernelStandIn();
    private final List mSockets = new ArrayList();
    private ServerSocket mServerSocket = null;

    /**
     * @param port the port to listen on
     */
    public EntServerStandIn(int port)
    {
        mPort = port;
    }

    /**
     * Starts the stand-in at [JDENET] serviceNameConnect of the settings (jas.ini, or the file
     * named by -Dconfig_file).
     */
    public static void main(String[] args) throws IOException
    {
        EntServerStandIn server = new EntServerStandIn(JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));
        server.start();
        System.out.println("Enterprise server stand-in listening on " + server.mServerSocket.getLocalSocketAddress());
    }

    /**
     * Opens the port on the loopback address and starts accepting connections.
     */
    public synchronized void start() throws IOException
    {
        mServerSocket = new ServerSocket(mPort, 50, InetAddress.getLoopbackAddress());
        new Thread(new Runnable()
        {
            public void run()
            {
                acceptConnections();
            }
        }, "EntServerStandIn_Listener").start();
    }

    /**
     * Closes the port and every open connection.
     */
    public synchronized void stop()
    {
        close(mServerSocket);
        synchronized (mSockets)
        {
            for (int i = 0; i < mSockets.size(); i++)
            {
                close((Socket) mSockets.get(i));
            }
            mSockets.clear();
        }
    }

    private void acceptConnections()
    {
        while (true)
        {
            final Socket s;
            try
            {
                s = mServerSocket.accept();
            }
            catch (IOException e)
            {
                return; // closed by stop()
            }
            synchronized (mSockets)
            {
                mSockets.add(s);
            }
            Thread t = new Thread(new Runnable()
            {
                public void run()
                {
                    serve(s);
                }
            }, "EntServerStandIn_Connection");
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * As the server's connections do: tells the client the port to stay on (message type
     * eNetConnectToPort, the port as text), then answers each message until the client goes.
     */
    private void serve(Socket s)
    {
        JdeSocket sock = new JdeSocket(s);
        try
        {
            JdeMsg hello = new JdeMsg(JdeMsg.eNetConnectToPort, 0, 0);
            hello.addUnicodeData(String.valueOf(s.getLocalPort()));
            hello.send(sock);
            while (true)
            {
                JdeMsg msg = new JdeMsg(0, 0, 0, sock);
                msg.recv(sock);
                mKernel.answer(msg, sock);
            }
        }
        catch (IOException e)
        {
            sE1Logger.debug(JdeLogComponent.NET, "EntServerStandIn: connection ended: " + e, null, null, null);
        }
        finally
        {
            synchronized (mSockets)
            {
                mSockets.remove(s);
            }
            close(s);
        }
    }

    private static void close(java.io.Closeable c)
    {
        try
        {
            if (c != null)
            {
                c.close();
            }
        }
        catch (IOException e)
        {
            // already closed
        }
    }
}
