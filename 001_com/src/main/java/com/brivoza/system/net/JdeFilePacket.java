package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;
import com.brivoza.system.lib.JdeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class represents a JDENET file packet.
 *
 */
public class JdeFilePacket extends JdePacket
{

    private final int FILEPACKETSIZE = 32768;
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeFilePacket.class.getName());
    private byte packetType;
    private boolean bBinary;
    private String userFileName;
    /**
     * Name of file on the disk. Received files without a known destination are
     * stored in a temporary file and given a temporary name.
     **/
    private String diskFileName;
    private long nBytes;
    /**
     * If true, the file gets deleted once it has been sent.
     **/
    private boolean bDelete;
    /**
     * If true, this is a destination file. In this sense, destination is at the receiving
     * end.  When we send a file to the client, bDest should be false.
     **/
    private boolean bDest;
    /**
     * Counter used to name the temporary files of received data.
     **/
    private static int fileNumber = 0;

    private static Integer fileNumberSem = new Integer(0);

    /**
     * Construct a file packet from a given socket connection and packet header object.
     **/
    public JdeFilePacket(JdeInputStream is, JdePacketHdr hdr)
        throws IOException, JdeNetException
    {
        byte[] buffer = new byte[FILEPACKETSIZE];
        FileOutputStream os = null;
        boolean error = false;

        if (JdeNetUtil.getNetTraceFlag())
        {
            JdeNetUtil.traceLog("Receiving file packet...");
        }

        //first packet has filename in it.
        if ((hdr.packetFlags & 2) != 0)
        {
            is.readFully(buffer, 0, hdr.nBytes);
            String fileNameStr = new String(buffer, 0, hdr.nBytes, "UTF-16LE");
            if (JdeNetUtil.getNetTraceFlag())
            {
                JdeNetUtil.traceLog("Read file name packet, file name " + fileNameStr);
            }

            // Check to see if the file is binary or text(ASCII)
            if ((hdr.packetFlags & 1) != 0)
            {
                bBinary = true;
            }
            else
            {
                bBinary = false;
            }

            if ((hdr.packetFlags & 0x10) != 0)
            {
                /* user specified file name */
                diskFileName = JdeUtil.gettempFileDir() + new File(fileNameStr).getName();
                bDest = true;
            }
            else
            {
                /* system generated file name */
                int number;
                synchronized (fileNumberSem)
                {
                    number = ++fileNumber;
                }
                String tempDirString = JdeUtil.gettempFileDir();
                String fileNumberString = "NET_TEMP" + number;
                diskFileName = tempDirString + fileNumberString;
                bDest = false;
            }

            try
            {
                os = new FileOutputStream(diskFileName);
            }
            catch (IOException e)
            {
                error = true;
                e.getMessage();
            }

            boolean nCompete = false;
            while (true)
            {
                // read the next header. Could be a data packet or an end of file
                JdePacketHdr thisHdr = new JdePacketHdr(is);
                if ((thisHdr.packetFlags & 8) != 0)
                {
                    nCompete = true;
                    break;
                }
                if ((thisHdr.packetFlags & 4) != 0) // normal buffer packet
                {
                    // read the data from the network and dump it to the disk
                    int count = thisHdr.nBytes;
                    if (count > buffer.length)
                       buffer = new byte[count];
    
                    is.readFully(buffer, 0, count);
                    if (JdeNetUtil.getNetTraceFlag()) {
                        JdeNetUtil.traceLog("Read file date packet");
                    }
                    try 
                    {
                        // write the buffer to the disk
                        if (!error)
                        {
                            if (os != null)
                            {
                               os.write(buffer, 0, count);
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        error = true;
                        e.getMessage();
                    }

                    continue;
                }
                // Unknown flag for a file packet
                if (JdeNetUtil.getNetTraceFlag()) {
                    JdeNetUtil.traceLog("JDENET: Unknown Packet Flag");
                }
                throw new JdeNetException("JDENET: Unknown Packet Flag");
            }

            try
            {
                if (os != null)
                {
                   os.close();
                }
            }
            catch (IOException e)
            {
            	// a close error is only reported if nothing failed before
            	if (!error)
            	{
            	    throw e;
            	}
            }

            if (os == null)
            {
                sE1Logger.severe(JdeLogComponent.NET, 
                	"JDENET can not open temporary file " + diskFileName, null, null, null);
            }
            else if (error)
            {
                sE1Logger.severe(JdeLogComponent.NET,
                	"JDENET can not write to temporary file " + diskFileName, null, null, null);
            }            

            if (nCompete && JdeNetUtil.getNetTraceFlag())
            {
                JdeNetUtil.traceLog("EOF- nCompelte");
            }
            return;
        }
        else
        {
            if (JdeNetUtil.getNetTraceFlag()) {
                JdeNetUtil.traceLog("JDENET: Unknown Packet Flag");
            }
            throw new JdeNetException("JDENET: Unknown Packet Flag");
        }
    } // End of JdeFilePacket



    /**
     * Construct a file object from a given filename.
     **/
    public JdeFilePacket(boolean bBinary, boolean bDelete,
        String diskFileName) throws IOException
    {
        this.packetType = 2;
        this.bBinary = bBinary;
        this.bDelete = bDelete;
        this.bDest = false;
        this.diskFileName = diskFileName;
        this.userFileName = "";
        // fails early if the file cannot be opened
        FileInputStream is = new FileInputStream(this.diskFileName);
        try {is.close();} catch (IOException e) {}
    } //End of JdeFilePacket

    public void write(JdeOutputStream os, short msgOrd)
        throws IOException
    {
        String tmp;

        FileInputStream fis = new FileInputStream(diskFileName);
        byte flags = 2;

        if (bBinary)
            flags |= 1;

        if (bDest)
            flags |= 0x10;

        try
        {
            byte[] b;
            tmp = userFileName + "\u0000";
            b = tmp.getBytes("UTF-16LE");
            JdePacketHdr fileHdr = new JdePacketHdr(b.length, msgOrd, getType(), flags);

            if (JdeNetUtil.getNetTraceFlag())
            {
                JdeNetUtil.traceLog("Sending file packet...");
            }

            fileHdr.write(os);
            os.write(b);
            if (JdeNetUtil.getNetTraceFlag())
            {
                JdeNetUtil.traceLog("Write file name packet, file name " + tmp);
            }
            int nread = 0;
            byte[] buffer = new byte[FILEPACKETSIZE];
            while ((nread = fis.read(buffer, 0, FILEPACKETSIZE)) != -1)
            {
                JdePacketHdr hdr = new JdePacketHdr(nread, msgOrd, getType(), (byte)4);
                hdr.write(os);
                os.write(buffer, 0, nread);
                if (JdeNetUtil.getNetTraceFlag())
                {
                    JdeNetUtil.traceLog("Write file data packet");
                }
            }
            JdePacketHdr hdr = new JdePacketHdr(0, msgOrd, getType(), (byte)8);
            hdr.write(os);
            if (JdeNetUtil.getNetTraceFlag())
            {
                JdeNetUtil.traceLog("EOF- nComplete");
            }
        }
        finally
        {
            try
            {
                fis.close();
            }
            catch (IOException e)
            {
               // ignore errors on close
            }
        }

        // delete the file
        if (bDelete)
        {
            File file = new File(diskFileName);
            file.delete();
        }
    } // End of write

    public byte getType()
    {
        return 2;
    }

    public String getUserFileName()
    {
        return userFileName;
    }

    public String getDiskFileName()
    {
        return diskFileName;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(125);

        sb.append("Type:").append(JdeFilePacket.class.toString()).append(" ");
        sb.append("Length:").append(nBytes).append(" ");
        sb.append("UserFileName:").append(userFileName).append(" ");
        sb.append("DiskFileName:").append(diskFileName).append(" ");
        sb.append("bBinary:").append(bBinary).append(" ");
        sb.append("bDelete:").append(bDelete).append(" ");
        sb.append("bDest:").append(bDest);

        return sb.toString();
    }
}
