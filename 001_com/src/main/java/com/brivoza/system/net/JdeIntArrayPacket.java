/*
 * Carries an array of ints as a type-5 packet. The receiving constructor reads the packet body
 * into data and decodes it into ia, while the sending constructor keeps bytes already encoded by
 * JdeMsg.addIntArrayData. write emits a header followed by those bytes unchanged.
 */
package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

public class JdeIntArrayPacket extends JdePacket
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeIntArrayPacket.class.getName());
    byte packetType;
    private byte[] data;
    private int[] ia;

    public JdeIntArrayPacket(JdeInputStream is, JdePacketHdr hdr)
        throws IOException
    {
        int len = hdr.nBytes;
        data = new byte[len];

        is.readFully(data, 0, len);
        packetType = 5;
        JdeNetInputStream bis = new JdeNetInputStream(data);
        // Byte order 0 matches the setting JdeMsg.addIntArrayData uses when encoding, so sent and
        // received ints agree.
        bis.setByteOrder(0);
        // Integer division drops any partial int: a 10-byte body gives 2 ints, and its last 2
        // bytes stay only in data.
        int i = len/4;
        ia = new int[i];
        for (int temp=0; temp < i; temp++)
        {
            ia[temp] = bis.readInt();
        }
        if (JdeNetUtil.getNetTraceFlag()) {
            JdeNetUtil.traceLog("Read Int Array Data Packet- "+ this);
        }
    } // End of JdeIntArrayPacket

    /**
     * ia stays null here, so getIntArray returns null for a packet built for sending.
     */
    public JdeIntArrayPacket(byte[] data)
    {
        this.data = data;
        packetType = 5;
    }

    public void write(JdeOutputStream os, short msgOrd)
        throws IOException
    {
        // The header length is the raw byte count, which is 4 per int when the bytes come from
        // addIntArrayData.
        JdePacketHdr hdr = new JdePacketHdr(length(), msgOrd, getType(), (byte)0);
        hdr.write(os);
        os.write(data);
        if (JdeNetUtil.getNetTraceFlag()) {
            JdeNetUtil.traceLog("Write Int Array Data Packet- "+ this);
        }
    }

    public byte getType()
    {
        return 5;
    }

    public int[] getIntArray()
    {
        return ia;
    }

    private int length()
    {
        if (data == null)
        {
            sE1Logger.severe(JdeLogComponent.NET, "Adding 0 length packet, see stderr for call stack", null, null, null);
            Thread.dumpStack();
            return 0;
        }

        return data.length;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);

        sb.append("Type: ").append(JdeIntArrayPacket.class.toString()).append(" ");
        sb.append("Length: ").append(data.length).append(" ");
        sb.append("Data: ").append(new String(data));
        if (null != ia) {
            for (int temp = 0; temp < ia.length; temp++) {
               sb.append("IntArray ["+temp+"]: ").append(ia[temp]);
            }
        }
        return sb.toString();
    }

}
