package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class basically deals with transfering objects to a server
 * over HTTP, returning the object sent back by the server
 *
 */
public class Network
{
	/**
	 * Sent to the server as the PSTimeout request header in decimal text. It is not applied as a
	 * connect or read timeout here.
	 */
	private int     mTimeOut;	// wait time before http times out when sending event to collector side
	private String  mUrl;		// url to endpoint on collector side

	/**
	 * Constructor for the EventDataSender
	 */
	Network( String url, int timeOut, String id, String debugMode, IPSPerfLogger logger, String timeStamp, int wakeUpInterval) throws IOException, MalformedURLException
	{
		mTimeOut=timeOut;
		mUrl = url;
	}

	
	/**
	 *
	 * @param url
	 * @Return null
	 */
	public void setUrl (String url)
	{
		mUrl = url;
		return;
	}

	
	/**
	 *
	 * @params None
	 * @Return the class URL
	 */
	public String getUrl ()
	{
		return mUrl;
	}

	
	/**
	 * sends objMsg thru network to the server
	 * @param objMsg - what to send
	 */
	public Object sendObject(Object objMsg) 
	throws IOException
	{
				
		// initializes the url connection
		URL url = new URL(mUrl);
		// A new connection is opened for every call; nothing is reused between sends.
		HttpURLConnection urlc= (HttpURLConnection)url.openConnection();
		urlc.setDoOutput(true);
		urlc.setRequestMethod("POST");
		urlc.setRequestProperty("PSTimeout", "" + mTimeOut);

		ObjectOutputStream oos = null;
		ObjectInputStream iris = null;
		try
		{
			// sends the event to the server
			oos = new ObjectOutputStream( urlc.getOutputStream());
			// objMsg must be serializable or writeObject throws; the finally block still
			// disconnects.
			oos.writeObject(objMsg);
			oos.flush();
		
			// check the response code from the server
			int responseCode = urlc.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				// report that the data was not sent successfully
				String sMsg = new String("Invalid response code from server: " + responseCode + " " + urlc.getResponseMessage());
				urlc.disconnect();
				throw new IOException(sMsg);
			}

			iris = new ObjectInputStream (  urlc.getInputStream() );
			Object objRec = null;
			try
			{
				objRec  = iris.readObject();
			}catch ( ClassNotFoundException cnfe )
			{
			// an unknown returned class is treated as no result
			}
			return objRec;
		}
		finally
		{
			if (iris != null)
			{
				// Close failures are ignored so they cannot replace the result or an exception
				// already thrown.
				try { iris.close(); } catch (IOException e) { }
			}
			if (oos != null)
			{
				try { oos.close(); } catch (IOException e) { }
			}
			urlc.disconnect();
		}

	}
}
