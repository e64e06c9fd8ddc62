package com.brivoza.system.xml;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetConnectionClosedException;
import com.brivoza.system.net.JdeNetTimeoutException;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.xml.beans.JdeRequest;
import com.brivoza.system.xml.beans.JdeResponse;
import com.brivoza.system.xml.beans.XMLBeans;
import com.brivoza.system.xml.beans.XMLBeansException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
* Handles XML Requests
*/
public class XMLRequest
{
    /**
    * E1 Logging
    */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(XMLRequest.class);

    /**
     * Host, port and request bytes are set only by the constructors.
     */
    private String mHost;
    private int mPort;
    private byte[] mRequestAsXmlBytes;
    private String mReplyAsXml;
    /**
     * Stays 0 until setTimeout or an execute call with a value other than -1 sets it.
     */
    private long mTimeout;

    private long mStartExecuteTime;
    private long mEndExecuteTime;

    /**
    * Create an XMLRequest object from an XML string in the form of bytes
    */
    public XMLRequest(String host, int port, byte[] requestAsXmlBytes)
    {
        // The array is kept by reference, so changes to it before execute() are what gets sent.
        mHost = host;
        mPort = port;
        mRequestAsXmlBytes = requestAsXmlBytes;
    }

    /**
    * Create an XMLRequest object from an XML string
    */
    public XMLRequest(String host, int port, String requestAsXml) throws UnsupportedEncodingException
    {
        // A null string throws before anything is stored.
        this(host, port, requestAsXml.getBytes("UTF8"));
    }

    /**
    * Create an XMLRequest object from a JdeRequest
    */
    public XMLRequest(String host, int port, JdeRequest request) throws UnsupportedEncodingException, XMLBeansException
    {
        this(host, port, XMLBeans.marshal(request));
    }

    /**
     * <p>
     * Retrieves the timeout in milliseconds. The timeout defines the maximum
     * amount of time we will wait for a reply from the server. If we do not
     * receive any reply from the server in that time, then we will throw an 
     * exception and abort this request.
     * </p>
     * 
     * @return long
     */
    public long getTimeout()
    {
        return mTimeout;
    }

    /**
     * <p>
     * Set the timeout in milliseconds.
     * </p>
     * 
     * @param timeout long
     */
    public void setTimeout(long timeout)
    {
        // This is the timeout the next execute() uses, unless execute is given a value other than
        // -1.
        mTimeout = timeout;
    }

    /**
     * Execute the XML Request
     * @return String - the servers reply
     */
    public String execute() throws IOException
    {
        // -1 means keep the stored timeout.
        return execute(-1L);
    }

    /**
     * Execute the XML Request
     * @param long timeout - the timeout in milliseconds. Will throw JdeNetTimeoutException upon timeout.
     * If value is -1, the current set timeout value is used.
     * @return String - the servers reply
     */
    public String execute(long timeout) throws IOException 
    {
        JdeSocket lSocket = null;
        boolean lGood = true;

        // Any other value is stored and persists. For example, execute(5000) followed by execute()
        // uses 5000 both times.
        if (timeout != -1L)
        {
            mTimeout = timeout;
        }

        if (sE1Logger.isDebug())
        {
            StringBuffer infoMsg = new StringBuffer(286);
            infoMsg.append("execute on host:");
            infoMsg.append(mHost);
            infoMsg.append(":");
            infoMsg.append(mPort);
            sE1Logger.debug(JdeLogComponent.JDBJ, infoMsg.toString(), null, null, null); 
        }

        // Send to the Server (XML message type, version 2, no flags)
        JdeMsg dracoMsg = new JdeMsg(13513, 2, 0);
        // Add the Data bytes
        dracoMsg.addData(mRequestAsXmlBytes);

        // Taken before checkout, so the measured time includes waiting for a pooled connection.
        mStartExecuteTime = System.currentTimeMillis();

        // lGood stays true on a timeout, so that socket goes back through checkin. Only a closed
        // connection or another IO failure sends it to checkinBad.
        try
        {
            // Get a connection
            lSocket = JdeConnectionManager.getManager().checkout(mHost, mPort, mTimeout);
            // Set timeout
            lSocket.setTimeout(mTimeout);
            // Execute
            dracoMsg.execute(lSocket);
        }
        catch (JdeNetConnectionClosedException e)
        {
            // Remote connection has gone away, don't put back on the pool
            lGood = false;
            sE1Logger.severe(JdeLogComponent.JDBJ, "XMLRequest.execute(): " + e.getMessage(), null, null, e);
            // Re-throw so that the client hears about it.
            throw e;
        }
        catch (JdeNetTimeoutException e)
        {
            // Do not mark connection as bad on a timeout.
            // Re-throw so the client know that the request did not complete.
            throw e;
        }
        catch (IOException e)
        {
            // Some other IO problem
            lGood = false;
            sE1Logger.severe(JdeLogComponent.JDBJ, "XMLRequest.execute(): " + e.getMessage(), null, null, e);
            // Re-throw so that the client hears about it.
            throw e;
        }
        finally
        {
            // lSocket is still null when checkout itself threw, so there is nothing to return.
            if (lSocket != null)
            {
                // Return the connection back to the pool
                if (lGood)
                {
                    JdeConnectionManager.getManager().checkin(lSocket);
                }
                else
                {
                    JdeConnectionManager.getManager().checkinBad(lSocket);
                }
            }
            // Recorded on failure too, so getExecuteTime reports elapsed time even for an execute
            // that threw.
            mEndExecuteTime = System.currentTimeMillis();            
        }
        
        // Read the reply
        JdeDataPacket lReply = (JdeDataPacket) dracoMsg.getPacket(0);
        // Reached only when no exception escaped above. The reply is packet 0 of the same message
        // that was sent.
        try
        {
            // mReplyAsXml keeps the full decoded reply, including the trailing character that the
            // return drops.
            mReplyAsXml = new String(lReply.getData(), "UTF8");
        }
        catch (Exception e)
        {
            sE1Logger.severe(JdeLogComponent.JDBJ, "UTF8 Encodeing not supported:" + e.toString(), null, null, e); 
            // If decoding fails the caller gets null, not an exception.
            return null;
        }
        
        // The return below gives length-1 characters. An empty decoded reply makes substring throw
        // StringIndexOutOfBoundsException.
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.JDBJ, "complete", null, null, null); 
        
        // Drop the trailing character of the reply
        return mReplyAsXml.substring(0,mReplyAsXml.length()-1);
    }

    /**
     * Similar to execute() except the XML is parsed into a set of
     * JdeResponse beans, so you can navigate the result programmatically
     * with Java methods instead of having to parse the XML yourself.
     *
     * @return the response beans
     */
    public JdeResponse executeAsBean() throws IOException, XMLBeansException
    {
        return executeAsBean(-1L);
    }
    
    public JdeResponse executeAsBean(long timeout) throws IOException, XMLBeansException
    {
        // Whatever execute returns, including null, is passed straight to unmarshal.
        return XMLBeans.unmarshal(execute(timeout));
    }

    /**
     * Retrieve the time that the execute method was started.
     * 
     * @return the startTime in milliseconds or
     * 0 to indicate that an execute has not been started
     */
    public long getStartExecuteTime()
    {
        return mStartExecuteTime;
    }

    /**
     * Retrieve the time that the execute method finished.
     * 
     * @return the endTime in milliseconds or
     * 0 to indicate that an execute has not been completed
     */    
    public long getEndExecuteTime()
    {
        return mEndExecuteTime;
    }

    /**
     * Find the time that the execute method took to run
     * 
     * @return endTime - startTime in milliseconds or
     * -1 to indicate that an execute has not been completed
     */    
    public long getExecuteTime()
    {
        // Start 1000 and end 1250 give 250. An end of 0 means no execute reached its finally
        // block, so the result is -1. Each execute overwrites both times.
        return mEndExecuteTime==0 ? -1 : mEndExecuteTime - mStartExecuteTime;
    }

}
