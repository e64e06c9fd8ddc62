package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;
import com.brivoza.system.lib.JdeUtil;

import java.io.IOException;

/**
 * Represents a data packet. This is a non-control packet.
 */
public class JdeDataPacket extends JdePacket {

  private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeDataPacket.class
      .getName());

  /** Unique code identifying the type of packet. */
  byte packetType;

  /** The pure data portion of the packet. */
  private byte [] data;

  /**
   * Constructs a JDE data packet from the specified input stream.
   * 
   * @param dIn
   *          the <code>JdeInputStream</code> to read the data from.
   * @param hdr
   *          the JdePacketHdr with information about the packet.
   */
  public JdeDataPacket(JdeInputStream dIn, JdePacketHdr hdr) throws IOException {
    // Header has already been read so we just read the data
    // from the input stream
    int len = hdr.nBytes;
    // A negative length from the header is rejected before any buffer is allocated.
    if (len < 0) {
      throw new IOException("Invalid data packet length: " + len);
    }
    data = readData(dIn, len);
    packetType = 1; // data packet
    if (JdeNetUtil.getNetTraceFlag() == true) {
      JdeNetUtil.traceLog("Read Data Packet- " + this);
    }
  }

  /**
   * Reads the given number of bytes, growing the buffer as data arrives.
   */
  private static byte[] readData(JdeInputStream dIn, int len) throws IOException {
    // The buffer starts at no more than 4096 bytes and doubles only as data actually arrives, so a
    // large header length does not allocate all at once; e.g. len 10000 grows 4096, 8192, 10000. A
    // len of 0 returns an empty array.
    byte[] buf = new byte[Math.min(len, InConnection.BUFFER_SIZE)];
    int n = 0;
    while (n < len) {
      if (n == buf.length) {
        // Doubling in long arithmetic keeps lengths near Integer.MAX_VALUE from overflowing, and
        // the result is capped at len.
        byte[] grown = new byte[(int) Math.min((long) len, (long) buf.length * 2)];
        System.arraycopy(buf, 0, grown, 0, n);
        buf = grown;
      }
      // Each pass fills the buffer up to its end, or up to len if that comes first.
      int count = Math.min(buf.length, len) - n;
      dIn.readFully(buf, n, count);
      n += count;
    }
    return buf;
  }

  /**
   * Constructs a JDE data packet from the specified array of bytes.
   * 
   * @param data
   *          the array of bytes to build packet from.
   */
  public JdeDataPacket(byte[] data) {
    this.data = data;
    packetType = 1; // data packet
  }

  /**
   * Write this packet to the specified output stream.
   * 
   * @param dOut
   *          the output stream to write to.
   * @exception java.io.IOException
   *              if an I/O error occurs.
   */
  public void write(JdeOutputStream dOut, short seqNo) throws IOException {
    JdePacketHdr hdr = new JdePacketHdr(length(), seqNo, getType(), (byte) 0);
    hdr.write(dOut);
    dOut.write(data); // The pure data
    if (JdeNetUtil.getNetTraceFlag() == true) {
      JdeNetUtil.traceLog("Write Data Packet- " + this);
    }
  }

  /**
   * Returns the packet type.
   * 
   * @return the packet type.
   */
  public byte getType() {
    return packetType;
  }

  /**
   * Returns the length of the data packet.
   * 
   * @return the length of the data packet.
   */
  public int length() {
    // Null data is logged with a stack dump and counted as length 0, so the header written by
    // write then says 0.
    if (data == null) {
      sE1Logger.severe(JdeLogComponent.NET,
          "Adding 0 length packet, see stderr for call stack", null, null, null);
      Thread.dumpStack();
      return 0;
    }
    return data.length;
  }

  /**
   * Returns the array of bytes which is the data portion of the data packet.
   * 
   * @return the array of bytes which is the data portion of the data packet.
   */
  public byte[] getData() {
    return data;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(100);
    buf.append("Type:").append(JdeDataPacket.class.toString()).append(" ");
    buf.append("Length: ").append(data.length).append(" ");
    buf.append("Data Hex String:").append(JdeUtil.makeHexString(data)).append(
        " ");
    // new String(data) decodes with the platform default charset.
    buf.append("Data: ").append(new String(data)).append(" ");
    return buf.toString();
  }
}
