/*
 * Holds a packet of type 4 whose payload is a run of 16-bit values. The stream constructor reads
 * exactly the header's byte count and decodes it into a short array. The byte-array constructor
 * only keeps the raw bytes, so getShortArray returns null for such packets. write sends a header
 * with the raw byte length, the sequence and the type, then the bytes unchanged.
 */
package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

public class JdeShortArrayPacket extends JdePacket {
	
    private static E1Logger sE1Logger =null;
	static{
		sE1Logger = JdeLog.getE1Logger(JdeShortArrayPacket.class.getName());
	}

    private byte [] data;
	byte packetType;
    private short[] sa;
    
    public JdeShortArrayPacket(JdeInputStream is, JdePacketHdr hdr) throws IOException {
        
        int packetLen = hdr.nBytes;
        data = new byte[packetLen];
        
        is.readFully(data, 0, packetLen);   //This method will not return until all the bytes are read.
        packetType = 4;
        
		// Populate Short Array Data into the internal array
		JdeNetInputStream jdeIn= new JdeNetInputStream(data);
		jdeIn.setByteOrder(0);
		// Each short takes two bytes, so an odd byte count leaves its last byte undecoded: 7 bytes
		// give 3 shorts.
		int shortArrayLen = packetLen / 2;
		sa = new short[shortArrayLen];
		for (int i = 0; i < shortArrayLen; i++) {
			sa[i] = jdeIn.readShort();

		}
        
		
		  if (JdeNetUtil.getNetTraceFlag() == true)
			  JdeNetUtil.traceLog("Read Short Array Data Packet- " + this);
	        
        
    }
    
    /**
     * The bytes are stored as given and never decoded, so sa stays null.
     */
    public JdeShortArrayPacket(byte[] byteArray) {
        data = byteArray;
    	packetType = 4;
    }
    
    public void write(JdeOutputStream os, short sequence) throws IOException {        
        // The header length counts bytes, not shorts: 3 shorts go out with length 6.
        JdePacketHdr hdr = new JdePacketHdr(this.length(), sequence, this.getType(), (byte) 0);
        hdr.write(os);        
        os.write(data);
        
        if (JdeNetUtil.getNetTraceFlag() == true)
        	JdeNetUtil.traceLog("Write Short Array Data Packet- " + this);
    }
    
    public byte getType() {
        return 4;
    }
   
    
	public short[] getShortArray() {
		return sa;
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
        // The short array is only populated when the packet was read from a stream
        int shortCount = (sa == null) ? 0 : sa.length;
        // The capacity allows 25 characters per short plus 70 for the fixed text; it only presizes
        // the buffer.
        StringBuffer ret = new StringBuffer(25 * shortCount + 70); 
        ret.append("Type:").append(JdeShortArrayPacket.class.toString()).append(" ");
        ret.append("Length: ").append(data.length).append(" ");
        ret.append("Data: ").append(new String(data));
        for (int counter = 0; counter < shortCount; counter++) {
			ret.append("ShortArray [").append(counter).append("]: ").append(sa[counter]);
		}
        return ret.toString();
    }
}
