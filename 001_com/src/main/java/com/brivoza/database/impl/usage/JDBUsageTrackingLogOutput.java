/*
 * Reports each usage tracking finding as a warning under the JDBJ log component and then returns
 * normally, so, unlike the exception output, the operation that produced the finding carries on.
 */
package com.brivoza.database.impl.usage;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * Writes usage tracking findings to the JDBj log as warnings.
 */
public class JDBUsageTrackingLogOutput implements JDBUsageTrackingOutput
{
    private static final JDBUsageTrackingLogOutput INSTANCE = new JDBUsageTrackingLogOutput();

    /**
     * One logger, made when the class loads, serves every call on the single instance.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBUsageTrackingLogOutput.class);

    private JDBUsageTrackingLogOutput()
    {
    }

    public static JDBUsageTrackingLogOutput getInstance()
    {
        return INSTANCE;
    }

    public void output(String finding)
    {
        // The finding string is the whole message; the three trailing arguments are passed as
        // null.
        sE1Logger.warn(JdeLogComponent.JDBJ, finding, null, null, null);
    }
}
