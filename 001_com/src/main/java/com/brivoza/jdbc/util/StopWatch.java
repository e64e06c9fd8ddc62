package com.brivoza.jdbc.util;

/**
 * Measures the time between start and stop, in milliseconds, for the driver's performance log.
 */
public class StopWatch
{
    /**
     * Both times are 0 until start is called.
     */
    private long mStart = 0;
    private long mStop = 0;
    private boolean mRunning = false;

    public void start()
    {
        // Calling start again restarts timing from now.
        mStart = System.currentTimeMillis();
        mRunning = true;
    }

    public void stop()
    {
        mStop = System.currentTimeMillis();
        mRunning = false;
    }

    /**
     * @return the time from start to stop, or to now while running.
     */
    public long getElapsedTime()
    {
        // Uses wall-clock milliseconds, e.g. a start at 1000 and a stop at 1250 give 250.
        return (mRunning ? System.currentTimeMillis() : mStop) - mStart;
    }
}
