package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

/**
 * implementation of the IPSPerfTrans interface.
 * 
 * This class only deals with maintaining a mask (and create instance).
 *  
 */
public class Trans extends IPSPerfTrans implements TransInternal {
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
     * Constructor for a transaction instance
     * 
     * @param nTransSetID
     *            Unique transaction ID by definition
     * @param nTransID
     *            Specific transaction ID within the overall functional space
     * @param agent
     *            instance of the current agent
     * @param FilterLevel
     *            threshold that this would have to meet in order to be sent.
     */
    public Trans(int nTransSetID, int nTransID, Agent agent, int FilterLevel) {
        m_agent = agent;
        m_nTransSetID = nTransSetID;
        m_nTransID = nTransID;
        m_nFilterLevel = FilterLevel;
    }

    // Implement public API
    public IPSPerfTransInst start(IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
		// Any Exception, including one from the mask check, is logged and turned into a
		// DummyTransInst. The caller never sees it and never gets null.
		try {
			// A masked transaction gets a DummyTransInst, which records nothing.
			if (m_agent.isMasked(m_nFilterLevel)) {
				return new DummyTransInst(m_agent);
			}
			// This form always uses the agent default timeout.
			TransInst agentTransInstance = new TransInst(m_nTransSetID, m_nTransID, m_agent.getTimeoutDefault(), m_agent);
			agentTransInstance.start(params, contexts, extraData);
			return agentTransInstance;
		} catch (Exception probe) {
			// If logging itself fails, the message and stack trace go to standard error instead.
			try {
				getLogger().log(probe.getMessage(), probe);
			} catch (Exception de) {
				System.err.println(de.getMessage());
				de.printStackTrace();
			}
			return new DummyTransInst(m_agent);
		}

    }

    // Implement public API
	public IPSPerfTransInst start(long startTime, int timeout, IPSPerfParams params, IPSPerfContexts contexts,
			String extraData) {
		try {
			if (m_agent.isMasked(m_nFilterLevel)) {
				return new DummyTransInst(m_agent);
			}
			// A start time of 0 means now.
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
			}
			// A zero or negative timeout falls back to the agent default.
			if (timeout <= 0) {
				timeout = m_agent.getTimeoutDefault();
			}

			TransInst agentTransInstance = new TransInst(m_nTransSetID, m_nTransID, timeout, m_agent);
			agentTransInstance.start(startTime, params, contexts, extraData);
			return agentTransInstance;
		} catch (Exception probe) {
			try {
				getLogger().log(probe.getMessage(), probe);
			} catch (Exception de) {
				System.err.println(de.getMessage());
				de.printStackTrace();
			}
			return new DummyTransInst(m_agent);
		}
	}

    // Implement public API

    public boolean isTransactionMasked() {
        return m_agent.isMasked(m_nFilterLevel);
    }

    // Implement public API
    public IPSPerfContexts newContexts() {
        return new IPSPerfContexts(this);
    }

    // Implement public API

    public IPSPerfParams newParams() {
        return new IPSPerfParams(this);
    }
    
    public IPSPerfLogger getLogger() {
		return m_agent.getLogger();
	}
}
