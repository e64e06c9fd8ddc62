package com.brivoza.jas.net;

import com.brivoza.jas.JASSession;
import com.brivoza.jas.ServerComponent;
import com.brivoza.jas.ServletProxy;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * JASNetURLDispatcher is a class implementation 
 * that uses the URL communication infrastructure.
 * 
 * <b>Usage:</b>
 *      JASNetURLDispatcher httpDispatcher  = new JASNetURLDispatcher()'
 *      httpDispatcher.setHost(url);
 *      httpDispatcher.dispatch(sessionId, requests);
 */
public class JASNetURLDispatcher
	implements JASServiceDispatcher {

	private URL mUrlServletProxy;

	/**
	* Constructor for JASNetURLDispatcher.
	*/
	public JASNetURLDispatcher() {
	}

	/**
	* Constructor for JASNetURLDispatcher.
	* @param url Object that contains the URL information
	*/
	public JASNetURLDispatcher(URL url) {
		setHost(url);
	}

	/**
	* Constructor for JASNetURLDispatcher.
	* @param url String that contains the URL information
	*/
	public JASNetURLDispatcher(String url) {
		setHost(url);
	}

	public URL getHostURL() {
		try {
			// Resolving an empty spec gives a copy of the proxy URL. When no host has been set,
			// the URL cannot be built and null is returned.
			return new URL(mUrlServletProxy, "");
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	* Set URL address for connecting to the server side JAS components
	* @param String host which contains the URL information
	*/
	public void setHost(String host) {
		// A host given without a scheme is treated as http.
		if (host.indexOf("://") == -1)
			host = "http://" + host;
		try {
			setHost(new URL(host));
		}
		catch (MalformedURLException ex) {
			//ignore
		}
	}

	/**
	* Set URL object for connecting to the server side JAS components
	* @param url Object that contains the URL information
	*/
	public void setHost(URL url) {
		try {
			// The servlet path is resolved against the given URL, so its result depends on whether
			// the context path starts with a slash.
			mUrlServletProxy =
				new URL(
					url,
					ServletProxy.getContextPath()
						+ "/servlet/com.brivoza.jas.ServletProxy");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getLatencyMillis
	 * @return network latency of the last of two pings
	 */
	public long getLatencyMillis() {
		if (mUrlServletProxy == null)
			return -1;

		long delat = -1;
		System.out.print("Pinging server");
		// The first ping opens the connection, and only the second one's duration is returned. A
		// failed ping is still timed, so the result can be the time it took to fail.
		for (int x = 0; x < 2; x++) {
			long delat2 = System.currentTimeMillis();
			try {
				URLConnection conn = mUrlServletProxy.openConnection();
				conn.setDoOutput(false);
				conn.setDoInput(true);
				conn.getInputStream().close();
				System.out.print(".");
			}
			catch (Exception ix) {
				System.out.print("x");
			}

			delat = System.currentTimeMillis() - delat2;
		}
		System.out.println(" bench " + delat + "ms");
		return delat;

	}

	/**
	 * Send the requests to the server and return 
	 * the processed responses.
	 * 
	 * @param sessionId session id.
	 * @param requests input requests.
	 * @return the responses.
	 * @exeception JASServiceException
	 */
	public Object[] dispatch(
		long sessionId,
		NetRequestCarrier[] requests) throws JASServiceException {
		InputStream in = null;
		URLConnection conn = null;
		Object[] o = null;
		try {
			// If no host was set, this throws NullPointerException, which is reported below as a
			// connection failure.
			conn = mUrlServletProxy.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(true);

			// Output
			ObjectOutputStream oos =
				new ObjectOutputStream(
					conn.getOutputStream());
			// The server expects the session id first, then the request array.
			oos.writeLong(sessionId);
			oos.writeObject(requests);
			// Closing flushes the request body, which must be complete before the response is
			// read.
			oos.close();

			// Input
			in = conn.getInputStream();
			// The reply must be an Object[]. Anything else raises ClassCastException and ends up
			// as a JASServiceException.
			o =
				(Object[]) new ObjectInputStream(
					new BufferedInputStream(
						in, 
						1024))
					.readObject();
			in.close();
		}
		catch (Exception ex) {
			String msg = "";

			// The message reflects how far the exchange got: no connection at all, failure before
			// any reply arrived, or a reply that could not be read.
			if (conn == null)
				msg = "Could not connect to server.";
			else if (in == null)
				msg = "Unable to connect to JAS.";
			else
				msg = "Server can not handle this input parameters";

			System.err.println("Error: " + msg);

			ex.printStackTrace(System.err);
			throw new JASServiceException(ex.getMessage(), ex);
		}

		// check result for system error
		Object responses[] = o;
		checkSystemError(responses);
		return responses;
	}

	/**
	 * Private method to check system errors.
	 * @param responses object array that contains each processed response
	 * throws JASServiceException if a system error has occurred.
	 */
	private void checkSystemError(Object[] responses)
		throws JASServiceException {
		if (responses != null) {
			for (int i = 0; i < responses.length; i++) {
				// The first response carrying system errors throws, and the remaining ones are not
				// checked.
				if (JASResponse.class.isInstance(responses[i]))
					((JASResponse) responses[i]).checkSystemError();
			}
		}
		else {
			// A null reply array is itself treated as a system error.
			throw new JASServiceException("Read Object[] o failed (null)");
		}
	}

	/**
	 * This method is NOT implemented for JASNetURLDispatcher 
	 * @param sessionId session id.
	 * @exception UnsupportedOperationException.
	 */
	public JASSession getJASSession(Long sessionId) {
		throw new UnsupportedOperationException(
			"Method getJASSession() not yet implemented.");
	}

	/**
	 * This method is NOT implemented for JASNetURLDispatcher 
	 * @param name Server Component name.
	 * @exception UnsupportedOperationException.
	 */
	public ServerComponent getServerComponent(String name) {
		throw new UnsupportedOperationException(
			"Method getServerComponent() not yet implemented.");
	}
}
