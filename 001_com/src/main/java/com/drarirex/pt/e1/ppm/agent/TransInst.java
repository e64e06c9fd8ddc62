package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;
import com.drarirex.pt.e1.ppm.common.TransData;

import java.io.Serializable;

/**
 * implementation of the IPSPerfTransInst interface.
 *  
 */
public class TransInst implements IPSPerfTransInst {
    /**
     * m_data and m_correlator are set only by start or fromSerialObj. update, stop, getCorrelator
     * and toSerialObj depend on them.
     */
    private Agent m_agent;

    private int m_nTransSetID;

    private int m_nTransID;

    private Correlator m_correlator = null;

    private int m_nTimeout;

    private TransData m_data = null;

    static final int EXTRADATA_MAXLEN = 8192;
    static final int OPERID_MAXLEN = 30;
    static final int TRACENAME_MAXLEN = 30;

    public TransInst(int nTransSetID, int nTransID, int nTimeout, Agent agent) {
        m_nTransSetID = nTransSetID;
        m_nTransID = nTransID;
        m_nTimeout = nTimeout;
        m_agent = agent;
    }

    /**
     * Used by Trans obj to start this pmu. first create the correlator and then publish.
     * 
     * @param params
     *            metrics
     * @param contexts
     *            contexts
     * @param extraData
     *            extra data
     */
    void start(IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        start(System.currentTimeMillis(), params, contexts, extraData);
    }

    /**
     * Used by Trans obj to start this pmu. first create the correlator and then publish.
     * 
     * @param startTime
     *            start time
     * @param params
     *            metrics
     * @param contexts
     *            contexts
     * @param extraData
     *            extra data
     */
	void start(long startTime, IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
		// create correlator before publishing
		m_correlator = m_agent.createCorrelator();
		
        // The correlator is taken from the agent before anything is stored, since the record's ids
        // come from it. operId and traceName are cut to 30 characters and extra data to 8192.
        String operId = m_correlator.getOperId();
        if( operId!=null) {
        	operId = operId.substring( 0, Math.min(operId.length(), OPERID_MAXLEN));
        }
        String traceName = m_correlator.getTraceName();
        if( traceName!=null) {
        	traceName = traceName.substring( 0, Math.min(traceName.length(), TRACENAME_MAXLEN));
        }
        if (extraData != null) {
            extraData = extraData.substring(0, Math.min(extraData.length(), EXTRADATA_MAXLEN));
        }
        // The record starts with status 0 and the start time as last time. This same TransData
        // object is changed and stored again by every update and stop.
        m_data = new TransData(m_nTransSetID, m_nTransID, 0, 0, startTime, startTime, m_nTimeout, operId, traceName,
			contexts == null ? null : contexts.getIDs(), contexts == null ? null : contexts.getContexts(),
            params == null ? null : params.getMetrics(), extraData, 0, m_correlator.getInstSelf(), m_correlator.getInstParent(), m_correlator.getInstTop());
        m_agent.store(m_data);
	}
	

    /**
     * @see IPSPerfTransInst#update(IPSPerfParams, IPSPerfContexts, String)
     */
    public void update(IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        update(System.currentTimeMillis(), params, contexts, extraData);
    }

	/**
	 * @see IPSPerfTransInst#update(long, IPSPerfParams, IPSPerfContexts, String)
	 */
	public void update(long lastTime, IPSPerfParams params, IPSPerfContexts contexts, String sExtraData) {
		try {
			// Before m_data is set this throws NullPointerException, which the catch below logs.
			// The before and after traces bracket the changes so both states of a negative
			// duration appear.
			if (lastTime < m_data.m_nStartTime) {
                // add some debugging if negative durations occur
                m_agent.getLogger().trace("Negative Duration, before:" + m_data.toString());
			}
            // Update replaces contexts, metrics and extra data even with null, clearing the
            // earlier values. Stop instead keeps them when given null.
            m_data.m_action = 1;
            // Sequence grows by one on each update or stop. Example: a start, two updates and a
            // stop end at the start value plus 3.
            m_data.m_nSequence++;
            m_data.m_nLastTime = lastTime;
            m_data.m_nContextIDs = contexts == null ? null : contexts.getIDs();
            m_data.m_sContexts = contexts == null ? null : contexts.getContexts();
            m_data.m_oMetrics = params == null ? null : params.getMetrics();
            if( sExtraData!=null && sExtraData.length()>EXTRADATA_MAXLEN) {
                sExtraData = sExtraData.substring(0, EXTRADATA_MAXLEN);
            }
            m_data.m_sExtraData = sExtraData;
            // Status goes back to 0 on every update, whatever an earlier call set.
            m_data.m_nStatus = 0;
			if (lastTime < m_data.m_nStartTime) {
                // add some debugging if negative durations occur
                m_agent.getLogger().trace("Negative Duration, after:" + m_data.toString());
            }
            
            m_agent.store(m_data);
        } catch (Exception probe) {
            try {
                m_agent.getLogger().log(probe.getMessage(), probe);
            } catch (Exception de) {
                System.err.println(de.getMessage());
                de.printStackTrace();
            }
        }

    }

    /**
     * @see IPSPerfTransInst#stop(int, IPSPerfParams, IPSPerfContexts, String)
     */
    public void stop(int status, IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        stop(status, System.currentTimeMillis(), params, contexts, extraData);
    }

	/**
	 * @see IPSPerfTransInst#stop(int, long, IPSPerfParams, IPSPerfContexts, String)
	 */
    public void stop(int status, long lastTime, IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        try {
            if (lastTime < m_data.m_nStartTime) {
                // add some debugging if negative durations occur
                m_agent.getLogger().trace("Negative Duration, before:" + m_data.toString());
            }
            m_data.m_action = 2;
            m_data.m_nSequence++;
            m_data.m_nLastTime = lastTime;
            if (contexts != null) {
                m_data.m_nContextIDs = contexts.getIDs();
                m_data.m_sContexts = contexts.getContexts();
            }
            if (params != null) {
                m_data.m_oMetrics = params.getMetrics();
            }
           // Null extra data keeps the previous value.
           if (extraData != null) {
                extraData = extraData.substring(0, Math.min(extraData.length(), EXTRADATA_MAXLEN));
                m_data.m_sExtraData = extraData;
            }
            m_data.m_nStatus = status;
            // A false result only adds a log line; the stop record is still stored.
            if (!m_agent.removeCorrelator(m_correlator)) {
            	// correlator stack is not balanced, log some debug info
                m_agent.getLogger().log("Current PMU:"+ m_data.toString());
            }
            
			if( lastTime < m_data.m_nStartTime) {
                // add some debugging if negative durations occur
				m_agent.getLogger().trace("Negative Duration, after:"+ m_data.toString());
			}

            m_agent.store(m_data);
            
        } catch (Exception probe) {

            try {
                m_agent.getLogger().log(probe.getMessage(), probe);
            } catch (Exception de) {
                System.err.println(de.getMessage());
                de.printStackTrace();
            }
        }

    }

    @Override
    public String getCorrelator() {
        // Throws NullPointerException before start or fromSerialObj.
        return m_correlator.toString();
    }


    /**
     * When suspending a thread wrap the transinst in this object; it holds only the data and the correlator string.
     */
    private static class SerialData implements Serializable {
    	/**
    	 * Only the record and the correlator string are kept; the onStack flag is not carried.
    	 */
    	public TransData d;
    	public String c;
    	
    	public SerialData( TransInst ti) {
    		d = ti.m_data;
    		c = ti.m_correlator.toString();
    	}
    };

    /**
     * When suspending a thread wrap the transinst in this object; it holds only the data and the correlator string.
     */
    public Object toSerialObj() {
    	return new SerialData(this);
    }
    
    public void fromSerialObj(Object o) {
    	// Any other object is ignored and leaves this instance unchanged.
    	if ( o instanceof SerialData) {
    		SerialData sd = (SerialData)o;
    		m_data = sd.d;
    		// The agent's monitor system id is used only if the string is null or empty. Otherwise
    		// the eighth field is kept, or an empty string when that field is absent.
    		m_correlator = new Correlator( sd.c, m_agent.getMonitorSystemID());
    	}
    }

}
