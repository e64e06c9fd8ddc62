/*
 * Holds a packet of type 3 whose payload is UTF-16LE text. Both constructors keep the raw bytes
 * and decode them into a string with its final character removed. The stream constructor first
 * reads exactly the header's byte count. write sends a header with the raw byte length, then the
 * bytes unchanged, so the removed character still goes on the wire.
 */
package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class JdeUnicodePacket extends JdePacket {
	
	private static E1Logger sE1Logger =null;
	static{
		sE1Logger = JdeLog.getE1Logger(JdeUnicodePacket.class.getName());
	}
    byte packetType;
    private byte[] data;
	private String str;

    
    public JdeUnicodePacket(JdeInputStream is, JdePacketHdr hdr) throws IOException {
        
        int packetLen = hdr.nBytes;
        data = new byte[packetLen];
        
        is.readFully(data, 0, packetLen);   //This method will not return until all the bytes are read.
        packetType = 3;
      
        try {
        	str = new String(data, "UTF-16LE");
        	// This drops the last decoded character, so the 6 bytes 41 00 42 00 00 00 give three
        	// characters and leave "AB". The payload needs at least two bytes, because with none
        	// substring(0, -1) throws.
        	str = str.substring(0, str.length() - 1);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Cannot conver unicode data");
		}
   	
        if (JdeNetUtil.getNetTraceFlag() == true)
        	JdeNetUtil.traceLog("Read Unicode Data Packet- " + this);
	        
        
    }
    
    public JdeUnicodePacket(byte[] byteArray) {
        data = byteArray;
    	packetType = 3;
    	try {
			str = new String(data, "UTF-16LE");
			str = str.substring(0, str.length() - 1);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Cannot conver unicode data");
			e.printStackTrace();
		}
    }
    
    public void write(JdeOutputStream os, short sequence) throws IOException {
        JdePacketHdr hdr = new JdePacketHdr(this.length(), sequence, this.getType(), (byte) 0);
        hdr.write(os);
        os.write(data);
        if (JdeNetUtil.getNetTraceFlag() == true)
        	JdeNetUtil.traceLog("Write Unicode Data Packet- " + this);

    }
 
    public String getString() {
	    return str;
	}
    
    public byte[] getData() {
	    return data;
	}

    public byte getType() {
        return 3;
    }

    private int length() {
        if (data == null) {
        	sE1Logger.severe(JdeLogComponent.NET, "Adding 0 length packet, see stderr for call stack", null, null, null);
            Thread.dumpStack();
            return 0;
        } else
            return data.length;
    }
    
    public String toString() {
        StringBuffer ret = new StringBuffer(70);
        ret.append("Type: ").append(JdeUnicodePacket.class.toString()).append(" ");
        ret.append("Length: ").append(length()).append(" ");
        // new String(data) uses the platform default charset, not UTF-16LE, so the trace shows the
        // raw bytes rather than the decoded text.
        ret.append("Data: ").append(new String(data)).append(" ");
        return ret.toString();
    }
   
}
