package com.brivoza.system.net;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

/**
 * A packet of a JDENET message. Types: 1 data, 2 file, 3 unicode text, 4 short array,
 * 5 int array.
 */
public abstract class JdePacket
{
    /**
     * Writes the packet, its header first.
     *
     * @param os the stream
     * @param msgOrd the ordinal of the packet in its message
     */
    public abstract void write(JdeOutputStream os, short msgOrd) throws IOException;

    /**
     * @return the packet type
     */
    public abstract byte getType();

    /**
     * Reads the next packet of a message.
     *
     * @return the packet, or null at the end of the message
     * @throws IOException on a read error or an unknown packet type
     */
    public static JdePacket readPacket(JdeInputStream is) throws IOException
    {
        // Every packet, including the end of message, starts with a header, so the header is read
        // before its type is known.
        JdePacketHdr hdr = new JdePacketHdr(is);
        switch (hdr.packetType)
        {
            // The end of message marker carries no data, so nothing more is read for it.
            case JdePacketHdr.EOM_TYPE:
                return null;
            // These numbers must match the packet type each subclass writes in its header.
            case 1:
                return new JdeDataPacket(is, hdr);
            case 2:
                return new JdeFilePacket(is, hdr);
            case 3:
                return new JdeUnicodePacket(is, hdr);
            case 4:
                return new JdeShortArrayPacket(is, hdr);
            case 5:
                return new JdeIntArrayPacket(is, hdr);
            default:
                // An unknown type stops the read, because the length of its data cannot be trusted
                // to skip it.
                throw new IOException("Unknown JDENET packet type " + hdr.packetType);
        }
    }
}
