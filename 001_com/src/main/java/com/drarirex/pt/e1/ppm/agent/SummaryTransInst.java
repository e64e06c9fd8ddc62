package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfSummaryTrans;
import com.drarirex.pt.e1.ppm.common.TransData;

/**
 * This class implements the IPSPerfSummaryTrans interface.
 */
public class SummaryTransInst implements IPSPerfSummaryTrans, TransInternal {
    /**
     * Unique transaction ID by definition
     */
    int m_nTransSetID;

    /**
     * Specific transaction definition (within the overall functional space
     */
    int m_nTransID;

    /**
     * instance of the current agent
     */
    Agent m_agent;

    /**
     * Current filter level for dropping this event, if level is not met.
     */
    int m_nFilterLevel;

    /**
     * parent correlator if exists
     */
    String m_sCorrParent;

    /**
     * Constructor for a summary transaction instance
     * 
     * @param nTransSetID
     *            Unique transaction ID by definition
     * @param nTransID
     *            Specific transaction ID within the overall functional space
     * @param nFilterLevel
     *            threshold that this would have to meet in order to be sent.
     * @param agent
     *            instance of the current agent
     */
    public SummaryTransInst(int nTransSetID, int nTransID, int nFilterLevel, Agent agent) {
        m_nTransSetID = nTransSetID;
        m_nTransID = nTransID;
        m_agent = agent;
        m_nFilterLevel = nFilterLevel;
    }

    // Implement public API
    public void send(String correlatorParent, int status, IPSPerfParams params, IPSPerfContexts contexts,
        String extraData) {
        // The form without a timestamp uses the current time as startTime.
        send(correlatorParent, System.currentTimeMillis(), status, params, contexts, extraData);
    }

	public void send(String correlatorParent, long startTime, int status, IPSPerfParams params,
        IPSPerfContexts contexts, String extraData) {

        // drop the summary if its filter level is masked
        if (m_agent.isMasked(m_nFilterLevel)) {
            return;
        }

        // create a correlator from the parent, and send the summary
        Correlator correlator = m_agent.createCorrelatorFromParent(new Correlator(correlatorParent, null));
            

        String operId = correlator.getOperId();
        if( operId!=null) {
        	// Cut to the same 30-character limits TransInst uses: a 45-character operId keeps its
        	// first 30.
        	operId = operId.substring( 0, Math.min(operId.length(), TransInst.OPERID_MAXLEN));
        }
        String traceName = correlator.getTraceName();
        if( traceName!=null) {
        	traceName = traceName.substring( 0, Math.min(traceName.length(), TransInst.TRACENAME_MAXLEN));
        }
        if (extraData != null) {
            extraData = extraData.substring(0, Math.min(extraData.length(), TransInst.EXTRADATA_MAXLEN));
        }
        // A single record with startTime as both start and last time, so its duration is zero. It
        // passes 3 where TransInst.start passes 0 in the same position, and always uses the agent
        // default timeout.
        TransData transData = new TransData(m_nTransSetID, m_nTransID, 0, 3, startTime, startTime,
            m_agent.getTimeoutDefault(),
            operId, traceName, contexts == null ? null : contexts.getIDs(),
            contexts == null ? null : contexts.getContexts(), params == null ? null : params.getMetrics(), extraData,
            status, correlator.getInstSelf(), correlator.getInstParent(), correlator.getInstTop());

        m_agent.store(transData);
    }

    public IPSPerfContexts newContexts() {
        return new IPSPerfContexts(this);
    }

    public IPSPerfParams newParams() {
        return new IPSPerfParams(this);
    }

    /**
     * Asks the agent on every call rather than caching the answer.
     */
    public boolean isTransactionMasked() {
        return m_agent.isMasked(m_nFilterLevel);
    }

    public IPSPerfLogger getLogger() {
		return m_agent.getLogger();
	}


}
