/*
 * Reports each usage tracking finding by throwing a JDBException with error code USAGE_TRACKING,
 * so the finding stops the operation that raised it instead of being logged.
 */
package com.brivoza.database.impl.usage;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;

/**
 * Reports usage tracking findings by failing the operation with USAGE_TRACKING.
 */
public class JDBUsageTrackingExceptionOutput implements JDBUsageTrackingOutput
{
    private static final JDBUsageTrackingExceptionOutput INSTANCE = new JDBUsageTrackingExceptionOutput();

    private JDBUsageTrackingExceptionOutput()
    {
    }

    public static JDBUsageTrackingExceptionOutput getInstance()
    {
        return INSTANCE;
    }

    public void output(String finding) throws JDBException
    {
        // The finding text goes into the exception, and nothing is written anywhere before the
        // throw.
        throw new JDBException(JDBErrorCode.USAGE_TRACKING, finding);
    }
}
