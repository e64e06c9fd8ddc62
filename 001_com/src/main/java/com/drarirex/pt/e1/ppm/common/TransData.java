package com.drarirex.pt.e1.ppm.common;

import com.brivoza.base.util.StringUtils;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/*********************************************************************************
 * The Class TransData - data from agent transaction used by BufferHeaderData
 * operations. Fields also contain agent-specific data as strings (context, metrics
 * and extra fields).
 ********************************************************************************/
public class TransData implements com.drarirex.pt.e1.ppm.common.IData
{
    /** A transient field that indicates the need to make atomics. */
    transient boolean m_mayBeAtomic = false;

    /** The key for this object. Saves having to make a new key each time one is needed. */
    transient Long m_key = null;

    /**
     * PSObjVersion is an instance field, so it is serialized with each object and also written as
     * the PPMI version attribute.
     */
    static final long serialVersionUID = 1L;

    /** The serializable object version ID */
    public final long PSObjVersion = 1L;

    /** The buffer header of this data. */
    public BufferHeaderData m_header;

    /** The transaction set ID. */
    public int m_nTransSetID;

    /** The transaction ID. */
    public int m_nTransID;

    /** The transaction sequence number. */
    public int m_nSequence;

    /** The self instance ID. */
    public long m_nInstSelf;

    /** The parent instance ID. */
    public long m_nInstParent;

    /** The top instance ID, which is the "carping key" for the agent. */
    public long m_nInstTop;

    /** The action value of this TransData */
    public int m_action;

    /** The start time in milliseconds from the epoch */
    public long m_nStartTime;

    /** The last update in milliseconds from the epoch */
    public long m_nLastTime;

    /** The transaction timeout for this transaction */
    public int m_nTimeout;

    /** The Operator name */
    public String m_sOPRID;

    /** The trace name for this transaction */
    public String m_sTraceName;

    /** The context IDs */
    public int[] m_nContextIDs;

    /** The context values */
    public String[] m_sContexts;

    /** The metrics. */
    public Object[] m_oMetrics;

    /** The extra data (detail) for this transaction */
    public String m_sExtraData;

    /** The status, an index into statusNames. */
    public int m_nStatus;

    /** The PPM action names, indexed by action value. */
    private static String[] actionNames = { "start", "update", "stop", "atomic" };

    /** The commit status names, indexed by status value. */
    private static String[] statusNames = { "not done", "good", "abort", "failed", "unknown", "timeout" };

    /***************************************************************************
     * The Constructor.
     * 
     * @param nTransSetID
     *            the transaction set ID
     * @param nTransID
     *            the transaction ID
     * @param nSequence
     *            the sequence number
     * @param action
     *            the agent-specific action
     * @param nStartTime
     *            the start time
     * @param nLastTime
     *            the last time (can be same as start time)
     * @param timeout
     *            the timeout value
     * @param sOPRID
     *            the OPERID
     * @param sTraceName
     *            the trace name
     * @param nContextIDs
     *            the context IDs
     * @param sContexts
     *            the contexts
     * @param oMetrics
     *            the metrics
     * @param sExtraData
     *            the extra data (detail)
     * @param nStatus
     *            the commit/end status
     * @param nInstSelf
     *            the instance ID
     * @param nInstParent
     *            the parent instance ID
     * @param nInstTop
     *            the top instance ID
     **************************************************************************/
    public TransData(int nTransSetID, int nTransID, int nSequence, int action, long nStartTime, long nLastTime,
            int timeout, String sOPRID, String sTraceName, int[] nContextIDs, String[] sContexts,
            Object[] oMetrics, String sExtraData, int nStatus, long nInstSelf, long nInstParent, long nInstTop)
    {
        this.m_nTransSetID = nTransSetID;
        this.m_nTransID = nTransID;
        this.m_nSequence = nSequence;
        this.m_action = action;
        this.m_nStartTime = nStartTime;
        this.m_nLastTime = nLastTime;
        this.m_nTimeout = timeout;
        this.m_sOPRID = sOPRID;
        this.m_sTraceName = sTraceName;
        this.m_nContextIDs = nContextIDs;
        this.m_sContexts = sContexts;
        this.m_oMetrics = oMetrics;
        this.m_sExtraData = sExtraData;
        this.m_nStatus = nStatus;
        this.m_nInstSelf = nInstSelf;
        this.m_nInstParent = nInstParent;
        this.m_nInstTop = nInstTop;

    }

    /** Zero-argument protected constructor */
    protected TransData()
    {
    }

    /**
     * Gets the key from this object, creating it if necessary.
     * 
     * @return the key
     */
    @Override
    public Object key()
    {
        // The key is cached on first use. Later changes to m_nInstSelf do not alter it. The field
        // is transient, so after deserialization it is rebuilt.
        if (this.m_key == null)
        {
            this.m_key = new Long(this.m_nInstSelf);
        }

        return this.m_key;
    }

    /***************************************************************************
     * Returns a size (in bytes) of the object, used to determine when parcels (or
     * other wrappers) are full. The value is approximate for the TransData class but
     * derived classes should strive to be accurate.
     * 
     * @return an approximate size of the data object, in bytes
     **************************************************************************/
    @Override
    public int size()
    {
        // Worked example: 2 context IDs (8) + fixed 72 + a 4-char OPRID (8) + metrics present
        // (36), with a null metric 6 = 124 bytes.
        int nSize = 0;

        // Add the context ID array lengths.
        if (this.m_nContextIDs != null)
        {
            // Each int counts as Integer.SIZE / 8 = 4 bytes.
            nSize += (this.m_nContextIDs.length * (Integer.SIZE / 8));
        }

        // Add the constant data members. Assume Object members are null.
        nSize += 72;

        // Add the lengths of all the String objects..
        if (this.m_sExtraData != null)
        {
            // Strings count two bytes per char.
            nSize += (this.m_sExtraData.length() * 2);
        }

        if (this.m_sOPRID != null)
        {
            nSize += (this.m_sOPRID.length() * 2);
        }

        if (this.m_sTraceName != null)
        {
            nSize += (this.m_sTraceName.length() * 2);
        }

        // Add the length of the Context strings.
        if (this.m_sContexts != null)
        {
            for (int i = 0; i < this.m_sContexts.length; ++i)
            {
                if (this.m_sContexts[i] != null)
                {
                    nSize += (this.m_sContexts[i].length() * 2);
                }
            }
        }

        // Add the Metrics; metric 6 is a String.
        if (this.m_oMetrics != null)
        {
            // When metrics are present the array must have at least 7 entries. Entry 6 must be a
            // String or null, otherwise this throws.
            nSize += 36;
            Object metric = m_oMetrics[6];
            if (metric != null)
            {
                nSize += (((String) metric).length() * 2);
            }
        }

        return nSize;
    }

    /***************************************************************************
     * Whether this data may be dropped.
     * 
     * @return always true
     **************************************************************************/
    @Override
    public boolean isDroppable()
    {
        return true;
    }

    @Override
    public void setHeader(BufferHeaderData b)
    {
        m_header = b;
    }

    /***************************************************************************
     * Copy data from the argument into this TransData object. This overwrites this
     * TransData object with the given argument. The TransData arrays are cloned if
     * the other TransData object has the corresponding array, and if this object
     * arrays are both null. If the two arrays have different lengths, the result is
     * undefined.
     * 
     * @param otherData
     *            data to copy to this object
     **************************************************************************/
    @Override
    public void copyFrom(IData otherData)
    {
        // The argument must be a TransData. Set ID, trans ID, instance IDs, timeout, OPRID and
        // trace name are kept from this object, not copied.
        TransData other = (TransData) otherData;
        this.m_header = other.m_header;

        this.m_nSequence = other.m_nSequence;

        // Once this object has been a start (action 0), the flag stays set for later merges.
        if (this.m_action == 0)
        {
            this.m_mayBeAtomic = true;
        }

        // A start merged with a stop becomes atomic (index 3 in actionNames). Start, then update,
        // then stop also ends atomic, because the flag survives the update.
        if (this.m_mayBeAtomic && other.m_action == 2)
        {
            this.m_action = 3;
        }
        else
        {
            this.m_action = other.m_action;
        }

        this.m_nStartTime = other.m_nStartTime;
        this.m_nLastTime = other.m_nLastTime;

        if (other.m_nContextIDs == null)
        {
            this.m_nContextIDs = null;
        }
        else
        {
            // An existing array is overwritten in place for this array's length. The other array
            // must be at least that long, and any extra entries are ignored.
            if (this.m_nContextIDs == null)
            {
                // A new array is cloned so later changes to other's array do not show through
                // here.
                this.m_nContextIDs = other.m_nContextIDs.clone();
            }
            else
            {
                System.arraycopy(other.m_nContextIDs, 0, this.m_nContextIDs, 0, this.m_nContextIDs.length);
            }
        }

        if (other.m_sContexts == null)
        {
            this.m_sContexts = null;
        }
        else
        {
            if (this.m_sContexts == null)
            {
                this.m_sContexts = other.m_sContexts.clone();
            }
            else
            {
                System.arraycopy(other.m_sContexts, 0, this.m_sContexts, 0, this.m_sContexts.length);
            }
        }

        if (other.m_oMetrics == null)
        {
            this.m_oMetrics = null;
        }
        else
        {
            if (this.m_oMetrics == null)
            {
                this.m_oMetrics = other.m_oMetrics.clone();
            }
            else
            {
                System.arraycopy(other.m_oMetrics, 0, this.m_oMetrics, 0, this.m_oMetrics.length);
            }
        }

        // A null detail in the newer data keeps the earlier detail instead of clearing it.
        if (other.m_sExtraData != null)
        {
            this.m_sExtraData = other.m_sExtraData;
        }

        this.m_nStatus = other.m_nStatus;
    }

    /**
     * Creates a string representation of this object.
     * 
     * @return this object textually
     */
    @Override
    public String toString()
    {
        String CRLF = System.getProperty("line.separator");
        if (CRLF == null)
        {
            CRLF = "\n";
        }

        StringBuffer buf = new StringBuffer(500);

        // the header
        if (this.m_header != null)
        {
            buf.append(this.m_header.toString());
        }

        // transaction data
        buf.append("SetID:\t").append(this.m_nTransSetID).append(CRLF);
        buf.append("TransID:\t").append(this.m_nTransID).append(CRLF);
        // m_action must be 0 to 3 to index actionNames.
        buf.append("Action:\t").append(TransData.actionNames[this.m_action]).append(CRLF);
        // Status prints as its number here, but as a name in writePPMI.
        buf.append("Status:\t").append(this.m_nStatus).append(CRLF);
        buf.append("SeqNo:\t").append(this.m_nSequence).append(CRLF);

        buf.append("TopInstance:\t").append(Long.toHexString(this.m_nInstTop)).append(CRLF);
        buf.append("ParentInstance:\t").append(Long.toHexString(this.m_nInstParent)).append(CRLF);
        buf.append("SelfInstance:\t").append(Long.toHexString(this.m_nInstSelf)).append(CRLF);

        buf.append("StartTime:\t").append(new Date(this.m_nStartTime)).append(CRLF);
        buf.append("LastTime:\t").append(new Date(this.m_nLastTime)).append(CRLF);

        buf.append("OperID:\t").append(this.m_sOPRID).append(CRLF);
        buf.append("TraceName:\t").append(this.m_sTraceName).append(CRLF);

        if (this.m_nContextIDs != null)
        {
            for (int i = 0; i < this.m_nContextIDs.length; i++)
            {
                // Indexes m_sContexts with each context ID position, so the strings array must be
                // at least as long as the ID array.
                buf.append("Context").append(i).append("\tID:\t").append(this.m_nContextIDs[i]).append("\tValue:\t")
                        .append(this.m_sContexts[i]).append(CRLF);
            }
        }
        if (this.m_oMetrics != null)
        {
            for (int i = 0; i < this.m_oMetrics.length; i++)
            {
                buf.append("Metric").append(i).append("\t").append(this.m_oMetrics[i]).append(CRLF);
            }
        }
        buf.append("ExtraData:\t").append(this.m_sExtraData).append(CRLF);

        return buf.toString();
    }

    /***************************************************************************
     * Writes this transaction as a PPMI XML element into the argument PrintWriter.
     * 
     * @param writer
     *            the PrintWriter to write the transaction to
     * @param dateFormat
     *            the format for the timestamps
     **************************************************************************/
    @Override
    public void writePPMI(PrintWriter writer, DateFormat dateFormat)
    {

        // The header must be set before this is called, since agentID and processID are read from
        // it.
        writer.print("<transaction version=\"");
        writer.print(PSObjVersion);
        writer.print("\" setID=\"");
        writer.print(this.m_nTransSetID);
        writer.println("\" transID=\""+this.m_nTransID+"\">");

        writer.print("<action>");
        writer.print(TransData.actionNames[this.m_action]);
        writer.println("</action>");

        writer.print("<agentID>");
        writer.print(this.m_header.m_nID);
        writer.println("</agentID>");

        writer.print("<startTimeStamp>");
        writer.print(dateFormat.format(new Date(this.m_nStartTime)));
        writer.println("</startTimeStamp>");

        writer.print("<lastTimeStamp>");
        writer.print(dateFormat.format(new Date(this.m_nLastTime)));
        writer.println("</lastTimeStamp>");

        writer.print("<timeout>");
        writer.print(this.m_nTimeout);
        writer.println("</timeout>");

        writer.print("<operID>");
        writer.print(this.m_sOPRID != null ? StringUtils.escapeXml(this.m_sOPRID) : "");
        writer.println("</operID>");

        writer.print("<traceName>");
        writer.print(this.m_sTraceName != null ? StringUtils.escapeXml(this.m_sTraceName) : "");
        writer.println("</traceName>");

        writer.print("<processID>");
        writer.print(this.m_header.m_pid);
        writer.println("</processID>");

        writer.print("<transactionInstanceID type=\"self\">");
        writer.print(this.m_nInstSelf);
        writer.println("</transactionInstanceID>");

        writer.print("<transactionInstanceID type=\"parent\">");
        writer.print(this.m_nInstParent);
        writer.println("</transactionInstanceID>");

        writer.print("<transactionInstanceID type=\"top\">");
        writer.print(this.m_nInstTop);
        writer.println("</transactionInstanceID>");

        writer.print("<sequence>");
        writer.print(this.m_nSequence);
        writer.println("</sequence>");

        // contexts
        if (this.m_sContexts != null)
        {
            for (int i = 0; i < this.m_sContexts.length; ++i)
            {
                // Null contexts are skipped. idx stays the 1-based array position, so the output
                // can have gaps.
                if (this.m_sContexts[i] != null)
                {
                    writer.print("<context idx=\"");
                    writer.print(i + 1);
                    writer.print("\" id=\"");
                    // m_nContextIDs must be non-null and at least as long as m_sContexts.
                    writer.print(this.m_nContextIDs[i]);
                    writer.print("\"><![CDATA[");
                    writer.print(this.m_sContexts[i]);
                    writer.println("]]></context>");
                }
            }
        }

        // The detail element is always written, empty when there is no extra data.
        writer.print("<detail><![CDATA[");
        writer.print(this.m_sExtraData != null ? this.m_sExtraData : "");
        writer.println("]]></detail>");

        if (this.m_oMetrics != null)
        {
            for (int i = 0; i < this.m_oMetrics.length; i++)
            {
                if (this.m_oMetrics[i] != null)
                {
                    writer.print("<metric idx=\"");
                    writer.print(i + 1);
                    writer.print("\">");

                    // Only String metrics are wrapped in CDATA. Other types print through their
                    // toString.
                    if (this.m_oMetrics[i] instanceof String)
                    {
                        writer.print("<![CDATA[");
                    }

                    writer.print(this.m_oMetrics[i]);
                    if (this.m_oMetrics[i] instanceof String)
                    {
                        writer.print("]]>");
                    }

                    writer.println("</metric>");
                }
            }
        }

        writer.print("<status>");
        // m_nStatus must be 0 to 5 to index statusNames.
        writer.print(TransData.statusNames[this.m_nStatus]);
        writer.println("</status>");

        writer.println("</transaction>");
    }

    /***************************************************************************
     * Gets the carp object, the top instance ID.
     * 
     * @return the carp object
     **************************************************************************/
    @Override
    public Object carpKey()
    {
        // A new Long is made on each call. Keys compare by value, so carping groups all
        // transactions with the same top instance.
        return (new Long(this.m_nInstTop));
    }

    @Override
    public Object clone()
    {
        TransData clone = null;
        try
        {
            // super.clone copies fields shallowly, including the header reference and cached key.
            clone = (TransData) super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new BufferException(cnse.getMessage());
        }
        // Arrays are copied one level deep, so an in-place copyFrom on the clone leaves the
        // original's arrays alone. Element objects are still shared.
        clone.m_nContextIDs = this.m_nContextIDs == null ? null : this.m_nContextIDs.clone();
        clone.m_sContexts = this.m_sContexts == null ? null : this.m_sContexts.clone();
        clone.m_oMetrics = this.m_oMetrics == null ? null : this.m_oMetrics.clone();
        return clone;
    }

}
