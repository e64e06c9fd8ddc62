package com.brivoza.database.impl.usage;

import com.brivoza.database.base.JDBException;

/**
 * Where a usage tracking finding, such as a result set left open too long, is reported.
 */
public interface JDBUsageTrackingOutput
{
    /**
     * An implementation may throw to fail the operation that raised the finding.
     */
    public void output(String finding) throws JDBException;
}
