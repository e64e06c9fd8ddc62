package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class JdeSocket {

	private static E1Logger sE1Logger = null;
	private String objectName = null;
	static {
		sE1Logger = JdeLog.getE1Logger(JdeSocket.class.getName());
	}
	final static int SETUP_CONNECTION_TIMEOUT = 15000; // 15 seconds

	final static int BUFFER_SIZE = 4096;

	static Object oneConnectAtATime = new Object();

	String hostname;
	int port;
	// Port originally requested; port may change after negotiation
	int connectPort;
	private Socket socket;
	boolean used;
	
	public long getBytesRead() {
		if(inStream == null){
			return 0;
		}
		return inStream.getBytesRead();
	}
	
	public long getBytesWritten() {
		if(outStream == null){
			return 0;
		}
		return outStream.getBytesWritten();
	}
	
	public long getMsgsRead() {
		return msgsRead;
	}
	
	public long getCheckoutTime() {
		return checkoutTime;
	}
	
	void setCheckoutTime(long CheckoutTime) {
		this.checkoutTime = CheckoutTime;
	}
	
	void incrementMsgsRead() {
		long newRead = msgsRead + 1;
		
		// Overflow check
		if (newRead < 0)
			newRead = Long.MAX_VALUE;
		msgsRead = newRead;
	}
	
	public long getMsgsWritten() {
		return msgsWritten;
	}
	
	void incrementMsgsWritten() {
		long newWritten = msgsWritten + 1;
		
		// Overflow check
		if (newWritten < 0)
			newWritten = Long.MAX_VALUE;
		msgsWritten = newWritten;
	}
	
	public boolean getInConnection() {
		return inConnection;
	}
	
	long msgsRead;
	long msgsWritten;
	boolean inConnection;
	long checkoutTime;

	/**
	 * This constructor can be used to create a JdeSocket from an already open
	 * connected socket. The hostname will be set to "LOCAL" and the port to the
	 * socket's local port.
	 */
	public JdeSocket(Socket socket) {
		inConnection = true;
		used = true;
		this.socket = socket;
		try {
			// We need to be able to peek at the data available, so we are
			// crafting the buffered input stream so that it does not read all
			// the bytes upon construction. (for MT)
			inStream = new JdeNetInputStream(new BufferedInputStream(
					this.socket.getInputStream(), BUFFER_SIZE));
			inStream.setByteOrder(1);

			outStream = new JdeNetOutputStream(new BufferedOutputStream(
					this.socket.getOutputStream(), BUFFER_SIZE));
			outStream.setByteOrder(1);

			connectPort = this.socket.getPort();
			port = this.socket.getLocalPort();

			hostname = "LOCAL";
		} catch (IOException e) {
			sE1Logger.severe(JdeLogComponent.NET, "JdeSocket Exception: " + e.getMessage(), null, null, e);
		}
	}

	/**
	 * Use this constructor for creating a JdeSocket that needs to establish a
	 * connection to a redirection server.
	 */
	public JdeSocket(String hostname, int port) {
		inConnection = false;
		this.hostname = hostname;
		this.port = port;
		this.connectPort = port;
		
		if(E1Agent.getAgent().getInstanceName()!=null){
			Hashtable properties= new Hashtable();
			properties.put("hostName",hostname );
			properties.put("hostPort", Integer.toString(port));
			properties.put("uniqueId", Double.toString(Math.random()).substring(3));
			objectName = Server.getServer().registerRuntimeMetric(this,properties,"connection_pool_socket");
		}

	}

	public JdeInputStream getInputStream() throws IOException {
		return inStream;
	}

	public JdeOutputStream getOutputStream() throws IOException {
		return outStream;
	}

	public String getHostname() {
		return hostname;
	}

	public int getPort() {
		return port;
	}
	
	public int getConnectPort() {
		return connectPort;
	}

	public Socket getSocket() {
		return socket;
	}

	public int getUniqueID() {
		if (socket == null) {
			return 0;
		}

		return socket.getLocalPort();
	}

	public boolean getUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	// Attempt to determine whether or not the socket is still connected
	public boolean isSocketGood() {
		Socket socket = this.socket;

		if (socket == null)
			return false;

		boolean socketGood = false;
		int oldTimeout = 0;

		try {
			oldTimeout = socket.getSoTimeout();
			this.socket.setSoTimeout(1);

			if (socket.getInputStream().available() > 0)
				socketGood = true;
			else if (socket.getInputStream().read() != -1)
				socketGood = true;
		} catch (InterruptedIOException e) // Timeout is good
		{
			socketGood = true;
		} catch (IOException e) {
		}

		try {
			this.socket.setSoTimeout(oldTimeout);
		} catch (IOException e) {
		}

		return socketGood;
	}

	// Called when this socket is to be closed
	public void disconnect() throws JdeNetException {
		JdeNetUtil.traceLog("Disconnecting from host: " + getFormatName());
		try {
			socket.close();
		} catch (IOException e) {
			throw new JdeNetException(e.getMessage());
		}
	}

	// Use this to setup the incoming and outgoing streams
	public void connect() throws IOException, JdeNetConnectFailedException,
			JdeNetHostException {
		int msgType = 0;
		byte[] data = new byte[256];
		JdePacketHdr hdr;

		JdeNetUtil.traceLog("Connecting to host: " + hostname + ":" + port);

		// Connect to the initial port first; the server tells us the port
		// to connect to.
		socket = createSocket();
		socket.setSoTimeout(SETUP_CONNECTION_TIMEOUT);

		// Read the msgType initially
		try {
			JdeMsgHdr jdeMsgHeader = new JdeMsgHdr(inStream);
			msgType= jdeMsgHeader.getMsgType();
		} catch (IOException e) {
			/* We are going to consider any I/O exception 
			*as an unresolvable connect failure because 
			* it will lead to a lengthy timeout.
			*/
			throw new JdeNetConnectFailedException(
					"Error in JDENET port negotiation: " + e.getMessage());
		}

		// Read the packet header
		hdr = new JdePacketHdr(inStream);
		// The new port number is sent as a UTF-16LE string
		String portString = null;
		try {
			int len = 0;
			len = inStream.read(data, 0, hdr.nBytes);

			JdeNetUtil.traceLog("Read connect port, bytes read: " + len);
		} catch (IOException e) {
			// We have no idea what port to connect at... To avoid lengthy
			// timeouts we are going to treat this as a connection failure.
			throw new JdeNetConnectFailedException(
					"Unable to get port number information for jdeNet");
		}

		try {
			portString = new String(data, 0, hdr.nBytes - 2, "UTF-16LE");
		} catch (Exception e) {
		}

		int connectPort = Integer.parseInt(portString);
		if (connectPort < 0) {
			connectPort = connectPort + 65536;
		}

		JdeNetUtil.traceLog("Connect port: " + connectPort);
		// Read the packet header that follows the port
		new JdePacketHdr(inStream);

		// Reconnect on the negotiated port, plain or SSL depending on the message type
		if (connectPort != port) {
			socket.close();
			port = connectPort;
			if (msgType == 8) {
				socket = createSocket();
			} else {
				if (msgType != 9) {
					throw new JdeNetConnectFailedException("Unrecognized msgType: " + msgType);
				}
				socket = createSSLSocket();
			}
		}

		// Turn off the timeout limitation..set it to infinite
		socket.setSoTimeout(0);
	}

	public void setTimeout(long timeoutValue) {
		try {
			socket.setSoTimeout((int) timeoutValue);
		} catch (SocketException se) {
			// This should never get caught or thrown but is legal
			throw new Error("JdeSocket: Set timeout failed");
		}
	}

	public long getTimeout() {
		if (socket == null) {
			return 0;
		}

		try {
			return socket.getSoTimeout();
		} catch (SocketException se) {
			// This should never get caught or thrown but is legal
			throw new Error("JdeSocket: Get timeout failed");
		}
	}

	private Socket createSocket() throws JdeNetException, JdeNetHostException {
		Socket socket = null;

		try {
			// Connection attempts are serialized through this block.
			synchronized (oneConnectAtATime) {
				socket = new Socket(hostname, port);

				// We need to be able to peek at the data available, so we are
				// crafting the buffered input stream so that it does not read
				// all
				// the bytes upon construction.
				inStream = new JdeNetInputStream(new BufferedInputStream(socket
						.getInputStream(), BUFFER_SIZE));
				inStream.setByteOrder(1);

				outStream = new JdeNetOutputStream(new BufferedOutputStream(
						socket.getOutputStream(), BUFFER_SIZE));
				outStream.setByteOrder(1);
			}
		} catch (UnknownHostException uhe) {
			throw new JdeNetHostException("Unknown Host: " + hostname);
		} catch (IOException ioe) {

			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ioe2) {
				// We have already set up the stage for an exception to be
				// thrown, no need to clutter this up
			}

			inStream = null;
			outStream = null;

			throw new JdeNetException(
					"Error creating input or output stream for socket: "
							+ ioe.getMessage());
		}

		return socket;
	}

	private static final String sslConnectMethod = "TLS";
	private static final String[] sslProtocolList = { "TLSv1.2" };
	private static SSLContext sslClientContext = null;
	private static TrustManager[] jdeTrustManagerArray = null;
	private static SSLSocketFactory sslClientSocketFactory = null;

	private class JdeTrustManager implements X509TrustManager {
		private final X509TrustManager defaultTrustManager;

		JdeTrustManager() throws GeneralSecurityException {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			TrustManager[] managers = tmf.getTrustManagers();
			X509TrustManager found = null;
			for (int i = 0; i < managers.length && found == null; i++) {
				if (managers[i] instanceof X509TrustManager) {
					found = (X509TrustManager) managers[i];
				}
			}
			if (found == null) {
				throw new GeneralSecurityException("No X509TrustManager available");
			}
			defaultTrustManager = found;
		}

		public void checkClientTrusted(X509Certificate[] chain,
				String authType) throws CertificateException {
			defaultTrustManager.checkClientTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain,
				String authType) throws CertificateException {
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager.getAcceptedIssuers();
		}
	}

	private Socket createSSLSocket() throws JdeNetException,
			JdeNetHostException {
		SSLSocket socket = null;

		try {
			// Connection attempts are serialized through this block.
			synchronized (oneConnectAtATime) {
				try {
					if (sslClientSocketFactory == null) {
						sslClientContext = SSLContext.getInstance(sslConnectMethod);
						jdeTrustManagerArray = new TrustManager[] { new JdeTrustManager() };
						sslClientContext.init(null, jdeTrustManagerArray, null);
						sslClientSocketFactory = sslClientContext
								.getSocketFactory();
					}

					socket = (SSLSocket) sslClientSocketFactory.createSocket(
							hostname, port);
					socket.setEnabledProtocols(sslProtocolList);
				} catch (Exception e) {
					throw new JdeNetException("SSL socket error:"
							+ e.getMessage());
				}

				inStream = new JdeNetInputStream(new BufferedInputStream(socket
						.getInputStream(), socket.getReceiveBufferSize()));
				inStream.setByteOrder(1);

				outStream = new JdeNetOutputStream(new BufferedOutputStream(
						socket.getOutputStream(), socket.getSendBufferSize()));
				outStream.setByteOrder(1);

				// force handshaking so we don't return a socket to a client that
				// won't
				// respond because it is still back at the handshake stage
				socket.startHandshake();
			}
		} catch (UnknownHostException uhe) {
			throw new JdeNetHostException("Unknown Host: " + hostname);
		} catch (IOException ioe) {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ioe2) {
				/*
				 * We have already set up the stage for an exception to be thrown, no need
				 * to clutter this up
				 */
			}

			inStream = null;
			outStream = null;

			throw new JdeNetException(
					"Error creating input or output stream for socket: "
							+ ioe.getMessage());
		}

		return socket;
	}

	public String getFormatName() {
		StringBuffer ret = new StringBuffer(40);
		ret.append(hostname);
		ret.append(':');
		ret.append(connectPort);
		ret.append('(');
		ret.append(port);
		ret.append(')');
		ret.append(" SocID:");
		ret.append(getUniqueID());
		return ret.toString();
	}

	public String toString() {
		StringBuffer ret = new StringBuffer(75);
		ret.append(this.getFormatName());
		ret.append(" InUse:");
		ret.append(used);
		ret.append(" Bw:");
		ret.append(this.getBytesWritten());
		ret.append(" Br:");
		ret.append(this.getBytesRead());
		ret.append(" Mw:");
		ret.append(this.getMsgsWritten());
		ret.append(" Mr:");
		ret.append(this.getMsgsRead());
		return ret.toString();
	}

	/**
	 * The inStream is package level to avoid direct accessibility of inStreams.
	 * Use getInputStream() method to get the InputStream.
	 */
	JdeNetInputStream inStream;

	/**
	 * The outStream is package level to avoid direct accessibility of outStreams.
	 * Use getOutputStream() method to get the OutputStream.
	 */
	JdeNetOutputStream outStream;

}
