package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogMessage;

import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Filter that passes log records of a given user context
 * at or above a given level.
 */
public class UserHandlerFilter implements Filter
{
    private String context;
    private Level lev;
    
    public UserHandlerFilter(String context, LogLevel level) {
        this.context = context;
        this.lev = LogUtils.getLevel(level);
    }
    
    /**
     * This method checks that the record's context matches the context of the filter
     * and also whether that log record's level is same or higher than the level of filter.
     * 
     */
    public boolean isLoggable(LogRecord record) {
        int index = -1;
        
        // First check matches context.
        if (record instanceof LogMessage) {
            // Substring match, not equality: context "ab" accepts a record context of "xabc".
            // Records that are not LogMessage are always rejected.
            index = ((LogMessage) record).getContextName().indexOf(context);
        }

        if (index >= 0) {
            // The record must be at or above the filter's level as well as match the context.
            if (record.getLevel().intValue() >= lev.intValue()) {
                return true;
            }
        }
        return false;
    }
}
