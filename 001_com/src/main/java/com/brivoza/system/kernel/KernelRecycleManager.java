package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetInputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * KernelRecycleManager.java - This class manages all the Kernel Recycle Info objects
 *    for the system.
 */
public class KernelRecycleManager 
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(KernelRecycleManager.class);

    /**
     * List of KernelRecycleInfo for all the kernels you've connected to.
     */
    private static ArrayList mKernelRecycleInfos = new ArrayList();

    private static final long RECYCLING_DISABLED = 0;
    

    /**
     * This method adds a KernelRecycleInfo to the List.
     */
    public static void addKernelRecycleInfo(KernelRecycleInfo info)
    {
        // This does not check for duplicates, so callers use doesKernelRecycleInfoExist first, as
        // storeKernelRecycleInfo does.
        mKernelRecycleInfos.add(info);
    }  // addKernelRecycleInfo



    public static void clearKernelRecycleInfos()
    {
        mKernelRecycleInfos.clear();
    }  // clearKernelRecycleInfos



    /**
     * This method removes a passed in KernelRecycleInfo.
     */
    public static void removeKernelRecycleInfo(KernelRecycleInfo info)
    {
        // KernelRecycleInfo does not override equals, so only the same instance is removed, not
        // one with equal host, port and PID.
        mKernelRecycleInfos.remove(info);
    }  // removeKernelRecycleInfo



    public static ArrayList getKernelRecycleInfos()
    {
        // This returns the live shared list, not a copy, so changes made by a caller change the
        // manager's contents.
        return mKernelRecycleInfos;
    }  // getKernelRecycleInfos



    /**
     * Checks to see if a KernelRecycleInfo object exists in this 
     *   KernelRecycleManager.
     * @param host The host to look for.
     * @param port The Port to look for.
     * @param pid The ID to look for.
     * @return boolean Whether or not the object with those parameters exist.
     */
    public static boolean doesKernelRecycleInfoExist(String host, int port, long pid)
    {
        // This stops at the first entry matching host, port and PID. The host is matched with
        // equals, so it is case-sensitive.
        for (int i = mKernelRecycleInfos.size() - 1; i >= 0; i--)
        {
            KernelRecycleInfo kri = (KernelRecycleInfo)mKernelRecycleInfos.get(i);
            if (kri.getHost().equals(host) 
             && kri.getPort() == port
             && kri.getPID() == pid)
                return true;
        }  // do for each Kernel Recycle Info
        return false;
    }  // doesKernelRecycleInfoExist



    /**
     *  This method will make a CallObject to get the Kernel Recycle
     *  information from the passed in RemoteEnv.  If recycle information
     *  already exists for that kernel, than it does nothing.
     * 
     * @param re The RemoteEnv to retrieve the information from.
     */
    public static void storeKernelRecycleInfo(RemoteEnv re)
    {
        String host = re.getHost();
        int port = re.getPort();
        // Only the PID of the kernel this RemoteEnv talks to is checked here. The reply below may
        // add entries for other PIDs on the same host and port.
        long pid = re.getMsg().getKernelPID();
        /*---------------------------------------------------------------------*/
        /* 1.  See if we already have an KernelRecycleInfo with that one.      */
        /*       If not, create and add it.                                    */
        /*---------------------------------------------------------------------*/
        if (!doesKernelRecycleInfoExist(host, port, pid))
        {
            JdeMsg getKernelRecycle = new JdeMsg(re.getMsg(), 927, 2, 0);
            try
            {
                long [] prms = new long[2];

                // 5000 ms bounds both the connection checkout and the network operations.
                MsgHandler.executeCallObject(re, getKernelRecycle, 5000);
                
                /*----------------------------------------------------------*/
                /* 1. Get the packet and write to a stream to determine the */
                /*    byte order.                                           */
                /*    0 = BigEndian - 1 = LittleEndian                      */
                /*----------------------------------------------------------*/
                JdeDataPacket dp = (JdeDataPacket)getKernelRecycle.getPacket(0);
                JdeNetInputStream inStream = new JdeNetInputStream(dp.getData());
                int byteOrderIndex = 0;
                // The first value is read big-endian. Bytes 00 00 00 01 read as 1 and keep
                // big-endian, while 01 00 00 00 read as 16777216 and switch the stream to
                // little-endian.
                inStream.setByteOrder(byteOrderIndex);
                try
                {
                    long value = inStream.readUnsignedInt();

                    /*----------------------------------------------------------*/
                    /* If the integer is not 0x00000001, then we assume that    */
                    /* the other end is sending parameters in little endian     */
                    /*----------------------------------------------------------*/
                    if (value != 0x00000001)
                    {
                        byteOrderIndex = 1;
                        inStream.setByteOrder(byteOrderIndex);
                    }

                    /*------------------------------------------------------*/
                    /* Now read the two longs from the packet and put into  */
                    /* the long array (prms)                                */
                    /*------------------------------------------------------*/
                    for (int i = 0; i < prms.length; i++)
                        prms[i] = inStream.readUnsignedInt();

                    /*-----------------------------------------------------------*/
                    /*  The first value read tells us how many pids we got back.     */
                    /*-----------------------------------------------------------*/
                    long numPIDs = prms[0];
              
                    /*-----------------------------------------------------------*/
                    /* 2.  Finally, get the data (PIDS) and parse it into each   */
                    /*     field.                                                */
                    /*-----------------------------------------------------------*/      
                    JdeDataPacket dpPIDS = (JdeDataPacket)getKernelRecycle.getPacket(1);
                    JdeNetInputStream inStreamPIDs = new JdeNetInputStream(dpPIDS.getData());
                    // Every later packet uses the byte order found from packet 0.
                    inStreamPIDs.setByteOrder(byteOrderIndex);                    

                    JdeDataPacket dpRecycle = (JdeDataPacket)getKernelRecycle.getPacket(2);
                    JdeNetInputStream inStreamRecycle = new JdeNetInputStream(dpRecycle.getData());                    
                    inStreamRecycle.setByteOrder(byteOrderIndex);                    

                    JdeDataPacket dpRestart = (JdeDataPacket)getKernelRecycle.getPacket(3);
                    JdeNetInputStream inStreamRestart = new JdeNetInputStream(dpRestart.getData());                    
                    inStreamRestart.setByteOrder(byteOrderIndex);                    
                    
                    // This runs numPIDs times, and nothing is added when the count is 0. The PIDs,
                    // recycle intervals and restart intervals are read in step, so entry n of each
                    // packet belongs to the same kernel.
                    for(long i = numPIDs - 1; i >= 0; i--)
                    {
                        long kernelPID = inStreamPIDs.readUnsignedInt();
                        long recyclingInterval = inStreamRecycle.readUnsignedInt();
                        long forcedExitInterval = inStreamRestart.readUnsignedInt();

                        /*----------------------------------------*/
                        /* Now create a KernelRecycleInfo Object. */
                        /*----------------------------------------*/
                        if (recyclingInterval != RECYCLING_DISABLED && !doesKernelRecycleInfoExist(host, port, kernelPID))
                        {
                            // A recycling interval of 0 (RECYCLING_DISABLED) means no recycling,
                            // so no entry is made. PIDs already known for this host and port are
                            // also skipped.
                            KernelRecycleInfo kri = new KernelRecycleInfo(host, port, kernelPID, recyclingInterval, forcedExitInterval);
                            addKernelRecycleInfo(kri);
                        }  // create KernelRecycleInfo
                    }  // for all PIDs
                }
                catch (IOException ex)
                {
                    // Entries added before the read error stay in the list.
                    sE1Logger.severe(JdeLogComponent.JAS, 
                                     "KernelRecycleManager.storeKernelRecycleInfo(): An error parsing results form the Enterprise Server. Host: " + host + " Port: " + port, 
                                     null, null, ex);
                }
            }
            catch (CallObjectSystemException ex)
            {
                // Error 1016 comes from MsgHandler for an invalid-request reply, and it leaves no
                // entry and no log.
                if (ex.errorCode != 1016)
                    sE1Logger.severe(JdeLogComponent.JAS, 
                                     "KernelRecycleManager.storeKernelRecycleInfo(): An error occurred retrieving Kernel Recycle Information from the Enterprise Server. Host: " + host + " Port: " + port, 
                                     null, null, ex);                
            }
        }  // if Kernel Recycle Info does not exist for that host/port/pid combo
    }  // storeKernelRecycleInfo
}  // class KernelRecycleManager
