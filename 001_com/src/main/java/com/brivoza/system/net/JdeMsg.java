package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * This class represents a JDENET message.
 * Each message begins with a Message Header followed by one or more Packets
 * of information. Packets are various types including Data, File, Array and
 * End of Message. All packets have a standard header.
 *
 */
public class JdeMsg
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeMsg.class.getName());
    // These are here for msgFlags and can be OR'd together to form the flag
    public static final int eNetDispatchEcho = 0x03;
    public static final int eNetConnectToPort = 0x08;
    public static final int eNetConnectToSSLPort = 0x09;
    public static final int nBinaryData     = 0x01;  /* Binary data                      */
    public static final int nUserData       = 0x02;  /* User-space data                  */
    public static final int nFileData      = 0x04;  /* Message contains file data       */
    public static final int nComplete       = 0x08;  /* End of message                   */
    public static final int nKnownDest     = 0x10;  /* Known file dest/name in message  */
    public static final int nBroadcast      = 0x4000; /* Broadcast the message            */
    public static final int nRequest        = 0x8000; /* whether this is a request  */

    JdeMsgHdr		msgHdr;
    long			host;
    Vector 			packets;
    JdeSocket 		jdeSoc;

    /**
     * Construct a new JdeMsg.
     *
     * @param message type
     * * @param flags
     * * @param priority

     */
    public JdeMsg(int msgType, int flags, int msgPrty)
    {
        msgHdr = new JdeMsgHdr( msgType, flags, msgPrty);
        packets = new Vector();
    }

    /**
       * Construct a new, associated JdeMsg. We can do another execute() from this new object.
       * This object assumes the known kernel ID of the oldmessage that you pass in.
     *
     * @param message to base this message on
     * * @param message type
     * * @param flags
     * * @param priority
     */
    
    public JdeMsg(JdeMsg oldBase, int msgType, int flags, int msgPrty)
    {
        this( msgType, flags, msgPrty);
        setKernelPID( oldBase.getKernelPID() );
    }

    /**
       * Construct a new, associated JdeMsg. We can do another execute() from this new object.
       * This object assumes the known kernel ID of the oldMessage that you pass in.
     *
     *  * @param kernel PID associated with the old message
     * * @param message type
     * * @param flags
     * * @param priority
     */
    
    public JdeMsg(int oldKernel, int msgType, int flags, int msgPrty)
    {
        this( msgType, flags, msgPrty);
        setKernelPID( oldKernel );
    }

    
    /**
     * Construct a new JdeMsg.
     *
     * @param message type
     * * @param flags
     * * @param priority
     * * @param jdeSocket for persistency
     
     */
    public JdeMsg(int msgType, int flags, int msgPrty, JdeSocket jdeSoc)
    {
        msgHdr = new JdeMsgHdr( msgType, flags, msgPrty);
        packets = new Vector();
        this.jdeSoc = jdeSoc;
    }

    /**
     * Adds the supplied data to this message.
     */
    private void addData(byte[] data, byte packetType)
    {
        int len = data.length;
        
        if (packetType == 1)
        {
        	packets.addElement( new JdeDataPacket(data) );
        }
        else if (packetType == 5)
        {
        	packets.addElement( new JdeIntArrayPacket(data) );
        }
        else if (packetType == 4)
        {
        	packets.addElement( new JdeShortArrayPacket(data) );
        }
        else if (packetType == 3)
        {
            packets.addElement( new JdeUnicodePacket(data) );
        }
    } // End of addData

    /**
     * Adds the supplied byte to this message.
     */
    public void addData(byte b)
    {
        byte b1[] = new byte[1];

        b1[0] = b;
        addData(b1, (byte) 1);
    }

    /**
     * Adds the supplied data to this message.
     */
    public void addData(byte[] data)
    {
        addData(data, (byte) 1);
    }

    /**
     * Adds the supplied String to this message.
     */
    public void addData(String str)
    {
        str = str + "\u0000";
        try
        {
            addData(str.getBytes("UTF-16LE"));
        }
        catch (UnsupportedEncodingException ex)
        {
            sE1Logger.severe(JdeLogComponent.NET, "addData exception " + ex.getMessage(), null, null, ex);
        }
    }

    /**
     * Adds the supplied String to this message.
     */
    public void addUnicodeData(String str)
    {
        str = str + "\u0000";
        try
        {
            addData(str.getBytes("UTF-16LE"), (byte) 3);
        }
        catch (UnsupportedEncodingException ex)
        {
            sE1Logger.severe(JdeLogComponent.NET, "addUnicodeData exception " + ex.getMessage(), null, null, ex);
        }
    }

    /**
     * Adds the supplied array of shorts to this message.
     *
     * @param shrdat
     */
    public void addShortArrayData(short[] shrdat)
    {
        int i = shrdat.length;
        JdeNetOutputStream byt = new JdeNetOutputStream();

        byt.setByteOrder(0);
        
        try
        {
            for (int temp=0; temp < i; temp++)
            {
               byt.writeShort(shrdat[temp]);
            }
            addData(byt.getBytes(), (byte) 4);
        }
        catch (IOException ie)
        {
            sE1Logger.severe(JdeLogComponent.NET, "AddShortArrayData Exception " + ie.getMessage(), null, null, ie);
        }
    }

    /**
     * Adds the supplied array of integers to this message.
     *
     * @param shrdat
     */
    public void addIntArrayData(int[] shrdat)
    {
        int i = shrdat.length;
        JdeNetOutputStream byt = new JdeNetOutputStream();

        byt.setByteOrder(0);

        try
        {
            for (int temp=0; temp < i; temp++)
            {
                byt.writeInt(shrdat[temp]);
            }
            addData(byt.getBytes(), (byte) 5);
        }
        catch (IOException ie)
        {
            sE1Logger.severe(JdeLogComponent.NET, "AddIntArrayData Exception " + ie.getMessage(), null, null, ie);
        }
    }

    /**
     * Adds the supplied data to this message.
     */
    public void addFile(boolean aBinary, boolean bDeleteAfterSend, String diskFileName) 
    	throws IOException, JdeNetException
    {
        JdeFilePacket file = new JdeFilePacket(aBinary, bDeleteAfterSend, diskFileName);
        packets.addElement(file);
    }

    /**
     * Execute this JdeMsg on the specified host. This will throw an exception
     * if a connection to the host could not be established, or if a
     * communications error occurs.
     * @throws JdeNetAssociatedKernelException 
     * @throws JdeNetInvalidRequestException 
     */
    public void execute(JdeSocket jdeSoc) 
    throws IOException, JdeNetConnectionClosedException, 
       JdeNetAssociatedKernelException, JdeNetInvalidRequestException
    {
       try
       {
           performExecute(jdeSoc);
           return;
       }
       catch (EOFException e)
       {
          throw new JdeNetConnectionClosedException("Connection closed by server");
       }
    }

    // The response may carry an associated-kernel error or an unknown-type error;
    // these are turned into their own exceptions here.
    private void performExecute(JdeSocket jdeSoc) 
    	throws IOException, JdeNetAssociatedKernelException, JdeNetInvalidRequestException
    {
        int currentMsgId = msgHdr.getMsgId(); //in case of a reuse of a socket

        send(jdeSoc);
        JdeMsgHdr tmp = null;
        
        // loop until we get the response to OUR message
        do
        {
           tmp = recv(jdeSoc); //this is blocking. 
           if( tmp.getMsgId() != currentMsgId )
           {
           	   // This expects every message to have a response, so they will always be matched.
               clearPackets(); //get rid of the packets in the old message
               if (JdeNetUtil.getNetTraceFlag())
                    JdeNetUtil.traceLog("Got an old response, try again to get mine: "+jdeSoc);
           }
           else // it is our message, either success or an error
           {
			   if (tmp.getMsgErr() == 17)
			   {
				  throw new JdeNetAssociatedKernelException("Kernel for associated message not exist"); 
			   }
			   if (tmp.getMsgErr() == 3)
			   {
			   	  throw new JdeNetInvalidRequestException("message type not recognized by server"); 
			   }
           }
        } while (tmp.getMsgId() != currentMsgId);
           
        msgHdr = tmp;
    }

    /**
     * Serializes this JdeMsg object through the specified Net Connection.
     */
    public void send(JdeSocket jdeSoc) throws IOException
    {
        JdePacketHdr eomHdr;
        short mOrd = 0;
        JdeOutputStream os = jdeSoc.getOutputStream();

        //send to the output stream
        try
        {
            msgHdr.write(jdeSoc.getUniqueID(), os);
            for (mOrd = 0; mOrd < packets.size(); mOrd++)
                writePacket(os, mOrd);

            eomHdr = JdePacketHdr.getEOMPacket();
            eomHdr.write(os);
            os.flush();
        }
        catch ( IOException ie )
        {
            StringBuffer sb = new StringBuffer(286);
            sb.append("trying socket send\n");
            sb.append("******** Send error: "); 
            sb.append(ie.getClass().getName());
            sb.append(" ");
            sb.append(ie.getMessage());
            sE1Logger.severe(JdeLogComponent.NET,sb.toString(), 
            	null, null, ie); 
            throw ie;
        }
        clearPackets(); // clear out old data. The message object is reused
        jdeSoc.incrementMsgsWritten();
    } // End of send

    /**
     * Reconstruct this JdeMsg object through the specified Connection.
     */
    public JdeMsgHdr recv(JdeSocket jdeSoc) throws IOException,
    		JdeNetAssociatedKernelException, JdeNetInvalidRequestException
    {
        JdeInputStream is = jdeSoc.getInputStream();
        JdeMsgHdr     hdr = null;
        
        long tempTimeout = jdeSoc.getTimeout();
        try
        {
	        // Get the first packet
	        if (jdeSoc.getInConnection())
	        {
	            msgHdr = new JdeMsgHdr( is );
	            hdr = msgHdr;
	        }
	        else
	        {
	            hdr = new JdeMsgHdr( is );
	        }
	        jdeSoc.setTimeout(0);
	        // Get any following packets; this throws EOFException when the connection is closed
	        while (readPacket( is ) ) {};
        }
        catch (InterruptedIOException ie)
        {
        	
            // we do not want to error if we time out, we just want to back out...
            // reset (mark) the network stack to beginning of message packet to throw away the partial read 
		  	try
		  	{ 
		  		is.reset(); 
            } 
            catch (IOException ie1)
      		{
      			sE1Logger.severe(JdeLogComponent.NET, "trying is.reset()", null, null, ie1);
            }
	  		throw new JdeNetTimeoutException();
        }
        finally
        {
        	//put the timeout back
            jdeSoc.setTimeout(tempTimeout);
        }
        jdeSoc.incrementMsgsRead();
        return hdr;
    } // End of recv

    /**
     * Returns the packet at the specified offset.
     *
     * @param  mOrd the packet's ordinal number (0 for first packet)
     * @return the JdePacket at the specified position
     */
    public JdePacket getPacket(int mOrd)
    {
        return (JdePacket)packets.elementAt( mOrd );
    } // End of getPacket

    /**
     * Returns the JdeMsgHdr contained in this object.
     *
     * @return the JdeMsgHdr object.
     */
    public JdeMsgHdr getMsgHdr()
    {
        return msgHdr;
    } // End of getMsgHdr

    /**
     * Remove all packets from this message.
     */
    public void clearPackets()
    {
        packets = new Vector();
    } // End of clearPackets

    public int getKernelPID()
    {
       return msgHdr.reskrnl;
    }

    public void setKernelPID(int kernel)
    {
       msgHdr.reskrnl = kernel;
    }
    /**
     * Return number of packets in this message.
     *
     * @return number of packets.
     */
    public int getNumPackets()
    {
        return packets.size();
    } // End of getNumPackets

    /**
     * Convert object to string. Note that getting the string of a large packet
     * can be an expensive operation.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        int i;

        for (i = 0; i < getNumPackets(); i++)
        {
            sb.append("Package #" + i + ":" + getPacket(i).toString() + "\n");
        }
        return sb.toString();
    }

    /**
     * Write packet to the output stream.
     */
    private void writePacket(JdeOutputStream os, short num)
        throws IOException
    {
        JdePacket pkt = (JdePacket)packets.elementAt(num);

        pkt.write(os, num);
    } // End of writePacket

    /**
     * Construct a packet from a given InputStream.
     * Adds the packet to this object if it is not an end of message packet.
     */
    private boolean readPacket(JdeInputStream is)
        throws IOException
    {
        JdePacket pkt = JdePacket.readPacket(is);

        if (pkt != null)
        {
            packets.addElement(pkt);
            return true;
        }
        else
        {
            return false;
        }
    } // End of readPacket
    
    public void setResNet(int ip)
    {
    	msgHdr.resnet = ip;
    }
    
    /**
     * Clears the request flag (0x8000) so that the message goes out as a response.
     */
    public void setResponseFlag()
    {
    	msgHdr.msgFlags = msgHdr.msgFlags & 0x7FFF;
    }
    
	public JdeSocket getJdeSocket()
	{
		return jdeSoc;
	}

	protected void setJdeSocket(JdeSocket socket)
	{
		jdeSoc = socket;
	}

	/**
    * Does this message expect a response?
    */
	public boolean expectResponse()
	{
	   if ((msgHdr.msgFlags & 2) == 2)
	   {
	      return true;
	   }
	   else
	   {
	      return false;
	   }
	}

}
