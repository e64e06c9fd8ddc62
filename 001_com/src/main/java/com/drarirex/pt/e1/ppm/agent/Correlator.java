package com.drarirex.pt.e1.ppm.agent;

import java.util.StringTokenizer;

/**
 * This is the class that represents a correlator. The default constructor creates a Correlator instance from a String
 * The second constructor creates a correlator with the correlator id IID and no parent.
 */

public class Correlator {
    /**
     * Fields are joined and split on this one character, so operId, traceName and the monitor
     * system id must not contain it.
     */
    private static final String DELIM = "|";
    private long m_instTop = 0;
    private long m_instSelf = 0;
    private long m_instParent = 0;

    // this part of the correlator is no perfmon stuff
    private String m_operId = "_unknown_";
    private String m_traceName = " ";
    private String m_sMonitorSystemID = "";

    // these are the correlators flags
    private int m_nFilterMask = 0;
    private boolean m_bOnStack = false;
    private boolean m_bSample = false;

    /**
     * creates a correlator from the String s first.
     * 
     * @param s
     *            correlator string
     * @param monitorSystemID
     *            monitorSystemID. Only used if the correlator string is null or empty
     */
    public Correlator(String s, String monitorSystemID) {
        if (s != null && s.length() > 0) {
            try {
                // StringTokenizer treats adjacent delimiters as one and never returns an empty
                // token, so each of the first seven fields must be non-empty for the field order
                // to hold.
                StringTokenizer tokens = new StringTokenizer(s, DELIM);
                m_nFilterMask = Integer.parseInt(tokens.nextToken());
                m_bSample = 1 == Integer.parseInt(tokens.nextToken());
                m_instSelf = Long.parseLong(tokens.nextToken());
                m_instParent = Long.parseLong(tokens.nextToken());
                m_instTop = Long.parseLong(tokens.nextToken());
                m_operId = tokens.nextToken();
                m_traceName = tokens.nextToken();
                // The eighth field is optional. Without it the monitor system id is empty and the
                // monitorSystemID argument is ignored.
                if (tokens.hasMoreTokens()) {
                    m_sMonitorSystemID = tokens.nextToken();
                } else {
                    m_sMonitorSystemID ="";
                }

            } catch (Exception e) {
                System.err.println("Error Parsing: sCorr " + s);
            }
        } else {
            // Null or empty input leaves all three ids at 0, so isDummy returns true.
            m_sMonitorSystemID = monitorSystemID;
        }
    }

    /**
     * creates a correlator whose self and top ids are the given id
     * 
     * @param iid
     *            the long id.
     */
    public Correlator(long iid,String monitorSystemID) {
        // This makes a root correlator: self and top are the same id, and parent stays 0.
        m_instSelf = iid;
        m_instTop = iid;
        m_sMonitorSystemID=monitorSystemID;
    }

    /**
     * copy the parent correlator id
     * 
     * @param c
     *            parent
     */
    public void setParent(Correlator c) {
        // A parent whose top is 0 leaves this correlator's ids untouched. The flags, operId and
        // traceName below are copied either way.
        if( c.m_instTop!=0) {
            m_instTop = c.m_instTop;
            m_instParent = c.m_instSelf;
        }
        m_nFilterMask = c.m_nFilterMask;
        m_bSample = c.m_bSample;
        m_operId = c.m_operId;
        m_traceName = c.m_traceName;
    }

    /**
     * flag that is set when added/removed from stack
     * 
     * @return boolean
     */
    public boolean isOnStack() {
        return m_bOnStack;
    }

    /**
     * flag that is set/unset when added/removed from stack
     * 
     * @param onStack
     *            boolean
     */
    public void setOnStack(boolean onStack) {
        m_bOnStack = onStack;
    }

    /**
     * true if id is empty
     * 
     * @return boolean
     */
    public boolean isDummy() {
        return 0==m_instTop && 0==m_instSelf && 0==m_instParent;
    }

    /**
     * dump as string. should be parsable by this class.
     */
    public String toString() {
        // Fields are written in the order the string constructor reads them. Example: mask 3,
        // sampled, self 42, parent 7, top 1, operId "op", trace "tr", system "s" gives
        // "3|1|42|7|1|op|tr|s". The onStack flag is not written.
        return m_nFilterMask + DELIM + (m_bSample ? '1' : '0') + DELIM + m_instSelf + DELIM
                + m_instParent + DELIM + m_instTop + DELIM + m_operId + DELIM + m_traceName + DELIM + m_sMonitorSystemID;
    }

    public long getInstSelf() {
        return m_instSelf;
    }

    public long getInstParent() {
        return m_instParent;
    }

    public long getInstTop() {
        return m_instTop;
    }

    public int getFilterMask() {
        return m_nFilterMask;
    }

    public boolean isSampled() {
        return m_bSample;
    }

    public String getOperId() {
        return m_operId;
    }

    public String getTraceName() {
        return m_traceName;
    }

    public String getMonitorSystemID() {
        return m_sMonitorSystemID;
    }
    
    /**
     * set the top id
     * 
     * @param IID
     *            instance id
     */
    public void setInstTop(long IID) {
        m_instTop = IID;
    }

    /**
     * set the parent id
     * 
     * @param IID
     *            instance id
     */
    public void setInstParent(long IID) {
        m_instParent = IID;
    }

    /**
     * set the depth filtering mask
     * 
     * @param filterMask
     *            the mask
     */
    public void setFilterMask(int filterMask) {
        m_nFilterMask = filterMask;
    }

    /**
     * set if the correlator is sampled or not
     * 
     * @param sample
     *            true to sample
     */
    public void setSampled(boolean sample) {
        m_bSample = sample;
    }

    /**
     * Set the operator id
     * 
     * @param operId
     *            operator id string
     */
    public void setOperId(String operId) {
        m_operId = operId;
    }

    /**
     * Set the trace name
     * 
     * @param traceName
     *            trace name string
     */
    public void setTraceName(String traceName) {
        m_traceName = traceName;
    }
}
