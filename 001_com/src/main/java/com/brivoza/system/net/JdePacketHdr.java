package com.brivoza.system.net;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

/**
 * Header in front of every packet of a JDENET message: the length of the packet data, the
 * packet's ordinal in the message, the packet type and type specific flags (the file packet uses
 * them). A header of type EOM_TYPE with no data ends the message.
 */
public class JdePacketHdr
{
    /** packet type of the end of message header */
    public static final byte EOM_TYPE = 0;

    /**
     * The field order is the wire order: 4 + 2 + 1 + 1 = 8 bytes per header.
     */
    int     nBytes;       /* Number of data bytes following   */
    short   msgOrd;       /* Ordinal of the packet in message */
    byte    packetType;   /* Type of the packet               */
    byte    packetFlags;  /* Flags of the packet              */

    public JdePacketHdr(int nBytes, short msgOrd, byte packetType, byte packetFlags)
    {
        this.nBytes = nBytes;
        this.msgOrd = msgOrd;
        this.packetType = packetType;
        this.packetFlags = packetFlags;
    }

    /**
     * Reads a header from the stream.
     */
    public JdePacketHdr(JdeInputStream is) throws IOException
    {
        // Reads in the same order write sends; changing either order breaks the other end.
        nBytes = is.readInt();
        msgOrd = is.readShort();
        packetType = is.readByte();
        packetFlags = is.readByte();
    }

    /**
     * @return a new end of message header
     */
    public static JdePacketHdr getEOMPacket()
    {
        // A fresh header each time, so a caller changing its fields does not affect other
        // messages.
        return new JdePacketHdr(0, (short) 0, EOM_TYPE, (byte) 0);
    }

    public void write(JdeOutputStream os) throws IOException
    {
        os.writeInt(nBytes);
        os.writeShort(msgOrd);
        os.writeByte(packetType);
        os.writeByte(packetFlags);
    }

    public boolean isEOM()
    {
        // Only the type marks the end; the byte count is not checked.
        return packetType == EOM_TYPE;
    }

    public int getNBytes()
    {
        return nBytes;
    }

    public byte getPacketType()
    {
        return packetType;
    }

    public String toString()
    {
        return "nBytes:" + nBytes + " msgOrd:" + msgOrd + " type:" + packetType + " flags:" + packetFlags;
    }
}
