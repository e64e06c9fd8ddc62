package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

/**
 * JDENET helpers: the net trace ([JDENET] netTrace=1), the text encoding of packets, the XOR
 * cipher of passwords and tokens sent over the net, and the local address and listen port.
 */
public final class JdeNetUtil
{
    /**
     * One logger shared by every caller of these static helpers.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeNetUtil.class.getName());

    /** key of the XOR cipher; a placeholder, applied the same way by both ends */
    private static final byte[] XOR_KEY = "ENCRYPTION_KEY_PLACEHOLDER".getBytes();

    /**
     * Read once when the class loads. Only "1" (spaces trimmed) turns the trace on; any other
     * value leaves it off until traceOn is called.
     */
    private static boolean sTrace = "1".equals(JdeProperty.getProperty("JDENET", "netTrace", "0").trim());

    private JdeNetUtil()
    {
    }

    public static boolean getNetTraceFlag()
    {
        return sTrace;
    }

    public static void traceOn(boolean on)
    {
        sTrace = on;
    }

    /**
     * Writes a net trace line when the trace is on.
     */
    public static void traceLog(String text)
    {
        // The flag is checked before the text is concatenated, so trace calls cost little while
        // the trace is off.
        if (sTrace)
        {
            sE1Logger.debug(JdeLogComponent.NET, "JDENET: " + text, null, null);
        }
    }

    /**
     * @return the text as the UTF-16LE bytes the packets carry
     */
    public static byte[] getUnicodeBytes(String text) throws UnsupportedEncodingException
    {
        // Two bytes per character, low byte first; "A" becomes 0x41 0x00.
        return text.getBytes("UTF-16LE");
    }

    /**
     * Encrypts (or, applied again, decrypts) the bytes in place with the XOR cipher.
     */
    public static void encrypt(byte[] data)
    {
        // A null array is left alone rather than failing.
        if (data == null)
        {
            return;
        }
        for (int i = 0; i < data.length; i++)
        {
            // The key repeats over the data. With a 4-byte key, byte 5 is XORed with key byte 1.
            // XOR undoes itself, so one call both encrypts and decrypts.
            data[i] = (byte) (data[i] ^ XOR_KEY[i % XOR_KEY.length]);
        }
    }

    /**
     * @return the IPv4 address of this host as an int, 0 when it is unknown
     */
    public static int getLocalIP()
    {
        try
        {
            byte[] a = InetAddress.getLocalHost().getAddress();
            int ip = 0;
            for (int i = 0; i < a.length && i < 4; i++)
            {
                ip = (ip << 8) | (a[i] & 0xFF);
            }
            return ip;
        }
        catch (Exception e)
        {
            // Any failure to resolve the local host gives 0 rather than an exception.
            return 0;
        }
    }

    /**
     * @return the port this process listens on for JDENET messages ([JDENET] serviceNameListen)
     */
    public static short getLocalListenPort()
    {
        // Ports above 32767 come out negative as a short but keep the same 16 bits.
        return (short) JdeProperty.getProperty("JDENET", "serviceNameListen", 6003);
    }
}
