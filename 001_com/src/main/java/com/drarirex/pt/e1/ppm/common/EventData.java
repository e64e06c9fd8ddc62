/*
 * Represents one monitoring event as an IData item for Buffer, holding ids, a timestamp, a filter
 * level, a metrics array, extra text and an optional agent header. Buffer uses size() for its
 * budget, isDroppable() to choose a list and key() for squish merging. An event cannot be merged,
 * so a repeated key in a squishing buffer throws. writePPMI renders the event as XML elements, and
 * toString renders it as labelled lines.
 */
package com.drarirex.pt.e1.ppm.common;

import java.io.PrintWriter;
import java.io.Serializable;
import java.security.AccessController;
import java.text.DateFormat;
import java.util.Date;

import sun.security.action.GetPropertyAction;

public class EventData
implements Serializable, IData
{
    static final long serialVersionUID = 1L;
    /**
     * writePPMI indexes this array with m_nFilter, so the filter must be 0 to 6; values 2 to 6
     * give error, warning, standard, verbose and debug.
     */
    private static String[] severities = {"0", "1", "error", "warning", "standard", "verbose", "debug" };
    public final long PSObjVersion = 1L;
    

    public BufferHeaderData m_header;
    public int m_nEventSetID;
    public int m_nEventID;
    public long m_instSelf = -1;   
    public long m_nTime;
    public int m_nFilter;
    public Object[] m_oMetrics;
    public String m_sExtraData;

    public EventData(int setID, int eventID, long time, int filter,
                     Object[] metrics, String extraData, long selfInst)
    {
        m_nEventSetID = setID;
        m_nEventID = eventID;
        m_nTime = time;
        m_nFilter = filter;
        m_oMetrics = metrics;
        m_sExtraData = extraData;
        m_instSelf = selfInst;
    }

    /**
     * Estimates 2 bytes per text character plus fixed blocks of 36: one for the event and one more
     * when metrics exist. Example: extra data "abc" and slot 6 "xy" give 6 + 36 + 36 + 4 = 82.
     */
    public int size()
    {
        int nSize = 0;

        if (m_sExtraData != null)
        {
            nSize += m_sExtraData.length() * 2;
        }

        nSize += 36; 
        

        if (m_oMetrics != null)
        {
            nSize += 36;

            // A non-null metrics array needs at least seven entries, with a String or null at
            // index 6, or this line throws.
            if (m_oMetrics[6] != null) 
            {
                nSize += ((String) m_oMetrics[6]).length() * 2;
            }
        }

        return nSize;
    }

    public void setHeader(BufferHeaderData header)
    {
        m_header = header;
    }

    /**
     * Filters of 4 and above are droppable, while 3 and below stay in Buffer's non-droppable list.
     */
    public boolean isDroppable()
    {
        return m_nFilter > 3;
    }

    public String toString()
    {
        // Reads the line separator as a privileged action and falls back to a newline when none is
        // set.
        String sLineSep = AccessController.doPrivileged(new GetPropertyAction("line.separator"));
        if(sLineSep == null) 
        {
            sLineSep = "\n";
        }
           
        StringBuffer sb = new StringBuffer(150);

        if (m_header != null)
        {
            sb.append(m_header.toString());
        }

        sb.append("EventSetID:\t").append(m_nEventSetID).append(sLineSep)
                .append("EventID:\t").append(m_nEventID)
                .append(sLineSep)
                .append("InstanceID:\t")
                .append(Long.toHexString(m_instSelf))
                .append(sLineSep).append("Time:\t")
                .append(new Date(m_nTime)).append(sLineSep)
                .append("Filter:\t").append(m_nFilter)
                .append(sLineSep);

        if (m_oMetrics != null)
        {
            for (int i = 0; i < m_oMetrics.length; i++)
            {
                sb.append("Metric").append(i)
                        .append("\t")
                        .append(m_oMetrics[i])
                        .append(sLineSep);
            }
        }

        sb.append("ExtraData:\t").append(m_sExtraData).append(
                sLineSep);

        return sb.toString();
    }

    /**
     * key and carpKey both box the instance id, so events sharing that id collide in a squishing
     * Buffer.
     */
    public Object key()
    {
        return new Long(m_instSelf);
    }

    public Object carpKey()
    {
        return new Long(m_instSelf);
    }
    

    public void copyFrom(IData data)
    {
        throw new BufferException("Attempting to merge an Event");
    }

    /**
     * setHeader must have been called first, because the agent and process ids come from m_header.
     * Null extra data is written as an empty detail.
     */
    public void writePPMI(PrintWriter pw, DateFormat dateFormat)
    {

        pw.print("<event version=\"");
        pw.print(PSObjVersion);
        pw.print("\" setID=\"");
        pw.print(m_nEventSetID);
        pw.println("\" eventID=\"" + m_nEventID + "\">");

        pw.print("<agentID>");
        pw.print(m_header.m_nID);
        pw.println("</agentID>");

        pw.print("<timestamp>");
        pw.print(dateFormat.format(new Date(m_nTime)));
        pw.println("</timestamp>");

        pw.print("<processID>");
        pw.print(m_header.m_pid);
        pw.println("</processID>");

        pw.print("<instanceID type=\"self\">");
        pw.print(m_instSelf);
        pw.println("</instanceID>");

        pw.print("<severity>");
        pw.print(severities[m_nFilter]);
        pw.println("</severity>");

        pw.print("<detail><![CDATA[");
        pw.print((m_sExtraData != null) ? m_sExtraData : "");
        pw.println("]]></detail>");

        if (m_oMetrics != null)
        {
            for (int i = 0; i < m_oMetrics.length; i++)
            {
                if (m_oMetrics[i] != null)
                {
                    pw.print("<metric idx=\"");
                    // Metric indexes are written 1-based, so slot 6 appears as idx 7. Null slots
                    // are skipped, and String values are wrapped in CDATA.
                    pw.print(i + 1);
                    pw.print("\">");
                    if (m_oMetrics[i] instanceof String)
                    {
                        pw.print("<![CDATA[");
                    }
                    pw.print(m_oMetrics[i]);
                    if (m_oMetrics[i] instanceof String)
                    {
                        pw.print("]]>");
                    }
                    pw.println("</metric>");
                }
            }
        }
        pw.println("</event>");
    }

    public Object clone()
    {
        EventData oClone = null;
        try
        {
            oClone = (EventData)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new BufferException(e.getMessage());
        }

        // The array copy lets the clone's slots be replaced without touching the original, but the
        // elements and the header stay shared.
        oClone.m_oMetrics = (m_oMetrics == null)?null:m_oMetrics.clone();

        return oClone;
    }

}
