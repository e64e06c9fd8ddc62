/*
 * Picks the usage-tracking output for a type string, once in the constructor and again on each
 * property change event. "exception" selects the exception output's shared instance and any other
 * string selects the log output's, so `get` returns whichever was resolved last.
 */
package com.brivoza.database.impl.usage;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBPropertyChangeEvent;
import com.brivoza.database.impl.config.JDBPropertyChangeListener;

public class JDBUsageTrackingOutputFactory
    implements JDBPropertyChangeListener
{
    
    private JDBUsageTrackingOutput mOutput;
    
    public JDBUsageTrackingOutputFactory(String type)
        throws JDBException
    {
        mOutput = resolveOutput(type);
    }
    
    public Object get()
    {
        return mOutput;
    }
    
    public void propertyChanged(JDBPropertyChangeEvent event)
    {
        // The event value must be a String, or the cast throws; later `get` calls return the newly
        // resolved output.
        mOutput = resolveOutput((String) event.get());
    }
    
    private static JDBUsageTrackingOutput resolveOutput(String type)
    {
        // The match is exact and case-sensitive, and a null type throws NullPointerException here.
        if (type.equals("exception")) {
            return JDBUsageTrackingExceptionOutput.getInstance();
        }
        
        // any other type falls back to the log output
        return JDBUsageTrackingLogOutput.getInstance();
    }
    
}
