package com.brivoza.system.net;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

/**
 * This class represents a JDENET message header.
 * Each message begins with a Header which describes the message. This
 * information includes things like who sent the request, where did the
 * request come from, what type of request it is, etc.
 *
 */
public class JdeMsgHdr
{
    // the next message ID to use
    // each message on a socket is identified by a message ID
    static int 	nextMsgId = 1;   


    int         msgId;       /* Message ID                        */
    int         msgType;     /* Type of data to extract           */
    int         msgRange;
    int         reqnet;      /* IP address of socket at requestor */
    int         resnet;      /* IP address of socket at responder */
    int         reqkrnl;
    int         reskrnl;
    int         msgFlags;    /* Various message flags             */
    int         msgPrty;     /* Message priority and urgency      */
    int         msgErr;      /* Error code                        */
    int         msgState;    /* Message state                     */

    /**
     * Creates a new JdeMsgHdr. Only Id and Type passed in and the other fields are defaulted.
     *
     * @param  message
     *              type
     * @param flags
     * @param priority
     */
    JdeMsgHdr(int msgType, int flags, int msgPrty)
    {
        this.msgType = msgType;
        // Every locally built header starts as a request; JdeMsg.setResponseFlag clears this bit
        // to send a response.
        msgFlags = flags | 0x8000; // mark as request
        this.msgPrty = msgPrty;
        msgId = getNextMsgId();
        reqnet = 0;
    } // End of JdeMsgHdr

    /**
     * Reconstruct a JdeMsgHdr from a given InputStream.
     *
     * @param  is  the JdeInputStream.
     */
    JdeMsgHdr( JdeInputStream is ) throws IOException
    {
        // reset (mark) the network stack to beginning of message header a failure while reading the header
        // is treated the same as failing to get the packet, all or none
        is.mark(37);
        if (JdeNetUtil.getNetTraceFlag()) {
                 JdeNetUtil.traceLog("START Read Message Header");
        }
        // Seven ints and four shorts make a 36-byte header, which fits within the mark limit set
        // above so a partial read can be reset.
        msgId    = is.readInt();        
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("ID Read Message Header");
        }
        msgType  = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("TYPE Read Message Header");
        }
        msgRange = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("RANGE Read Message Header");
        }
        reqnet   = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("REQNET Read Message Header");
        }
        resnet   = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("RESNET Read Message Header");
        }
        reqkrnl  = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("REQKRNL Read Message Header");
        }
        reskrnl  = is.readInt();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("RESKRNL Read Message Header");
        }
        // Read unsigned so the 0x8000 request bit gives 32768 rather than a negative value.
        msgFlags = is.readUnsignedShort();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("MSGFLAGS Read Message Header");
        }
        msgPrty  = is.readUnsignedShort();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("MSGPRTY Read Message Header");
        }
        msgErr   = is.readUnsignedShort();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("MSGERR Read Message Header");
        }
        msgState = is.readUnsignedShort();
        if (JdeNetUtil.getNetTraceFlag()) {
           JdeNetUtil.traceLog("MSGSTATE Read Message Header");
        }
        if (JdeNetUtil.getNetTraceFlag()) {
            JdeNetUtil.traceLog("Read Message Header- "+ this);
        }
    } // End of JdeMsgHdr

    /**
     * Serialize a JdeMsgHdr object through a given JdeOutputStream.
     *
     * @param uniqueId Each kernel has a unique ID which is assigned when the kernel is created.
     * @param os The outputstream.
     */
    public void write(int uniqueId, JdeOutputStream os) throws IOException
    {
        os.writeInt(msgId);
        os.writeInt(msgType);
        os.writeInt(msgRange);
        // The reqnet field is never sent; the kernel unique ID goes in its place.
        os.writeInt(uniqueId);            // replace IP address
        os.writeInt(resnet);
        // A reqkrnl of 0 means none was set, so the unique ID is sent as the requesting kernel.
        if (reqkrnl == 0)
            os.writeInt(uniqueId);        // unique ID
        else
            os.writeInt(reqkrnl);         //for persistency of individual krnl instances
        os.writeInt(reskrnl);
        os.writeShort(msgFlags);
        os.writeShort(msgPrty);
        os.writeShort(msgErr);
        os.writeShort(msgState);
        if (JdeNetUtil.getNetTraceFlag()) {
            JdeNetUtil.traceLog("Write Message Header- "+ this);
        }
    } // End of write


    /**
     * This is what the remote kernel ID for this message is set to.
     */
    public int getRemotePid()
    {
       return reskrnl;
    }

    /**
     * This is the local kernel that was written out as the sender of this message
     */
    public int getSenderPid()
    {
      // If write substituted the unique ID, this still returns the stored 0.
      return reqkrnl;
    }

    /**
     * just sets the remote Kernel ID on the outgoing message. 
     */
    public void setRemotePid(int kernelID)
    {
       reskrnl = kernelID;
    }

    /**
     *
     * @return  The String representation of this MsgHdr object.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(150);

        sb.append("msgId:");
        sb.append(msgId);
        sb.append(" msgType:");
        sb.append(msgType);
        sb.append(" msgRange:");
        sb.append(msgRange);
        sb.append(" reqnet:");
        sb.append(reqnet);
        sb.append(" resnet:");
        sb.append(resnet);
        sb.append(" reqkrnl:");
        sb.append(reqkrnl);
        sb.append(" reskrnl:");
        sb.append(reskrnl);
        sb.append(" msgFlags:");
        sb.append(msgFlags);
        sb.append(" msgPrty:");
        sb.append(msgPrty);
        sb.append(" msgErr:");
        sb.append(msgErr);
        sb.append(" msgState:");
        sb.append(msgState);
        return sb.toString();
    } // End of toString

    public int getMsgId()
    {
        return msgId;
    }

    public int getMsgErr()
    {
        return msgErr;
    }

    public int getMsgType()
    {
    	return msgType;
    }
    
    /**
     * The instance lock alone would not guard the static counter across headers; the class lock
     * does. The int wraps to negative after Integer.MAX_VALUE.
     */
    synchronized int getNextMsgId()
    {
        synchronized (JdeMsgHdr.class) {
            return nextMsgId++;
        }
    }
}
