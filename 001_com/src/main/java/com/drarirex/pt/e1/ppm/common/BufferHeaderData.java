/*
 * Carries the sending agent's identity (process id, system id, agent type and numeric id), which
 * EventData attaches to events and writes into their output, with a fixed serialization version.
 */
package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;

public class BufferHeaderData implements Serializable
{
    static final long serialVersionUID = 1L;
    final long PSObjVersion = 1L; 
    public String m_pid;
    public String m_SystemID; 
    public String m_agentType;
    public long   m_nID;
    
    protected BufferHeaderData()
    {    
    }
    
    public BufferHeaderData(String pid, String SystemID,
                            String agentType, long id)
    {
        m_pid = pid;
        m_SystemID = SystemID;
        m_agentType = agentType;
        m_nID = id; 
    }
   
    /**
     * Writes tab-separated label lines, each ended with the platform line separator.
     * EventData.toString places this block before its own fields.
     */
    public String toString()
    {
        String sLineSep = System.getProperty("line.separator");
        StringBuffer sb = new StringBuffer(75);
        
        sb.append("AgentID:\t").append(m_nID).append(sLineSep)
          .append("SystemID:\t").append(m_SystemID).append(sLineSep)
          .append("AgentType:\t").append(m_agentType).append(sLineSep)
          .append("PID:\t").append(m_pid).append(sLineSep);
                        
        return sb.toString();
    }
    
}
