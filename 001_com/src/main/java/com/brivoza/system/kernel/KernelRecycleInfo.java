package com.brivoza.system.kernel;

/** 
 * KernelRecycleInfo.java - Class that holds all the information about when
 *   a Kernel will be recycled or forced to exit.
 */
public class KernelRecycleInfo 
{
    /** The Host name for where the Kernel exists */
    private String mHost;

    /** The port for the Host where the Kernel exists */
    private int mPort;

    /** The PID for the Kernel to be Recycled */
    private long mPID;

    /** The time that it takes before recycling should start.
     *   This is in SECONDS */
    private long mRecyclingInterval;

    /** The time that it takes before a forced exit from the
     *   Kernel.  This is in SECONDS */
    private long mForcedExitInterval;

    /** The epoch time when the Recycling (graceful shutdown) will begin.
     *   The time is in Milliseconds.  e.g. System.currentTimeMillis()*/
    private long mRecyclingStartTime;

    /** The epoch time when the Kernel will be forced to exit.
     *   The time is in Milliseconds.  e.g. System.currentTimeMillis()*/
    private long mForcedExitTime;

    /** Remove 15 minutes from kernel restart interval */
    private final long mSubtractFromForce = 15 * 60 * 1000;

/** 
 * Creates the recycle information for a kernel.
 *   recyclingInterval: Time in seconds before recycling will start.  
 *   forcedExitInterval: Time in seconds before forced exit from kernel.
 */
    public KernelRecycleInfo(String host, int port, long pid, long recyclingInterval, long forcedExitInterval) 
    { 
        mHost = host;
        mPort = port;
        mPID = pid;
        // Both intervals are kept in seconds as given, while the two derived times are in epoch
        // milliseconds.
        mRecyclingInterval = recyclingInterval;
        mForcedExitInterval = forcedExitInterval;

        long currentTime = System.currentTimeMillis();

        /*---------------------------------------------------*/
        /* Now set the dates so that we stay inside the pool */
        /*---------------------------------------------------*/
        mRecyclingStartTime = currentTime + (recyclingInterval * 1000);
        // The forced exit time is 15 minutes earlier than the interval alone gives. For example,
        // forcedExitInterval 3600 s gives now + 3,600,000 - 900,000 ms, so 45 minutes from now.
        // Any interval under 900 s gives a time already in the past.
        mForcedExitTime = currentTime + (forcedExitInterval * 1000) - mSubtractFromForce;
    }

/*--[ Public Methods ]------------------------------------------*/

    public String getHost()
    {
        return mHost;
    }  // getHost



    public int getPort()
    {
        return mPort;
    }  // getPort



    public long getPID()
    {
        return mPID;
    }  // getPID



    /**
     *  This method sets the recycling interval and sets the new
     *    Recycle start time.
     */
    public void setRecyclingInterval(long interval) 
    { 
        mRecyclingInterval = interval;
        // The new start time counts from the moment of this call, not from when the object was
        // built.
        mRecyclingStartTime = System.currentTimeMillis() + (interval * 1000);
    }  // setRecyclingInterval



    public long getRecyclingInterval()
    {
        return mRecyclingInterval;
    }  // getRecyclingInterval



    /**
     *  This method sets the forced exit interval and sets the new
     *    forced exit time.
     */
    public void setForcedExitInterval(long interval) 
    { 
        mForcedExitInterval = interval;
        // This keeps the same 15-minute subtraction as the constructor, counted from the moment of
        // this call.
        mForcedExitTime = System.currentTimeMillis() + (interval * 1000) - mSubtractFromForce;
    }  // setForcedExitInterval



    public long getForcedExitInterval()
    {
        return mForcedExitInterval;
    }  // getForcedExitInterval



    public long getRecyclingStartTime() 
    { 
        return mRecyclingStartTime; 
    }  // getRecyclingStartTime



    public long getForcedExitTime() 
    { 
        return mForcedExitTime; 
    }  // getForcedExitTime



    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);

        sb.append("Host: ").append(getHost()).append(" - ");

        sb.append("Port: ").append(getPort()).append(" - ");

        sb.append("PID: ").append(getPID()).append(" - ");

        long currentTime = System.currentTimeMillis();
        // Remaining seconds are found by integer division, so they truncate toward zero and go
        // negative once the time has passed.
        long recyclingStartTime = (getRecyclingStartTime() - currentTime) / 1000;
        long forcedExitTime = (getForcedExitTime() - currentTime) / 1000;

        sb.append("Recycle in ").append(recyclingStartTime).append(" seconds - ");

        sb.append("Force in ").append(forcedExitTime).append(" seconds.");

        return sb.toString();
    }  // toString



    public String toHAPPString()
    {
        // Only host, port and PID are written; the recycle timings are left out.
        StringBuffer sb = new StringBuffer(255);

        sb.append("Host: ").append(getHost()).append(" - ");

        sb.append("Port: ").append(getPort()).append(" - ");

        sb.append("PID: ").append(getPID()).append(" - ");

        return sb.toString();
    }  // toHAPPString

}  // class KernelRecycleInfo
