/*
 * Holds an agent's tunable settings with their defaults: filter level, maximum buffer size, send,
 * heartbeat and sample intervals, user tracing, sampling, and a named trace with its own filter
 * level. Instances are serializable and compared by value.
 */
package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;

public class ConfigState implements Serializable
{
    public String m_traceName = "";
    public int m_traceNameFilterLevel = 1;
    
    static final long SERIALVERSIONUID = 1L;
    final long PSObjVersion = 1L;
    
    public int     mFilterLevel = 4;
    public int     mMaxBufferSize = 100000;
    
    public int     m_nBufferSendInterval  = 1 * 1000;
    public int     m_nHeartbeatInterval   = 1 * 60 * 1000;
    public int     m_nSampleInterval      = 1 * 60 * 1000;
    
    public boolean m_bUserTrace = false;
    public int     m_nSamplingRate   = 0;
    public int     m_nSamplingFilter = 0;
    
    
    /**
     * Compares every setting. m_traceName must be non-null on this object because its equals
     * method is called; it starts as an empty string.
     */
    public boolean equals(Object c)
    {
        if(c == null || !(c instanceof ConfigState))
        {
            return false;
        }
        
        ConfigState cs = (ConfigState)c;
          
        return mFilterLevel == cs.mFilterLevel &&
               mMaxBufferSize == cs.mMaxBufferSize &&
               m_traceNameFilterLevel == cs.m_traceNameFilterLevel && 
               m_traceName.equals(cs.m_traceName) &&
               m_nBufferSendInterval == cs.m_nBufferSendInterval &&
               m_nHeartbeatInterval == cs.m_nHeartbeatInterval &&
               m_nSampleInterval == cs.m_nSampleInterval &&
               m_bUserTrace == cs.m_bUserTrace &&
               m_nSamplingFilter == cs.m_nSamplingFilter &&
               m_nSamplingRate == cs.m_nSamplingRate;
    }
    
    /**
     * Adds the int fields and the flag to 629. The trace name is left out, which still gives equal
     * objects equal hashes because equals compares a superset of these fields.
     */
    public int hashCode()
    {
        return 629 + 
               mFilterLevel + 
               mMaxBufferSize + 
               m_nBufferSendInterval +
               m_nHeartbeatInterval + 
               m_nSampleInterval +
               m_nSamplingFilter + 
               m_nSamplingRate +
               (m_bUserTrace?1:0) +
               m_traceNameFilterLevel;
    }
}
