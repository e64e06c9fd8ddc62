/*
 * Transaction definition that never records. Each start overload returns a new DummyTransInst
 * bound to the same agent, and every call on it does nothing. isTransactionMasked is fixed at
 * true.
 */
package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

public class DummyTrans extends IPSPerfTrans implements TransInternal {
    public DummyTrans(Agent agent) {
        m_agent = agent;
    }

    /**
     * Unlike Trans.start, this creates no TransInst or correlator and stores nothing with the
     * agent.
     */
    public IPSPerfTransInst start(IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        return new DummyTransInst(m_agent);
    }

    /**
     * The start time and timeout are ignored, and no agent defaults are looked up.
     */
    public IPSPerfTransInst start(long ts, int timeout, IPSPerfParams params,
            IPSPerfContexts contexts, String extraData) {
        return new DummyTransInst(m_agent);
    }

    public boolean isTransactionMasked() {
        return true;
    }

    public IPSPerfContexts newContexts() {
        return new IPSPerfContexts(this);
    }

    public IPSPerfParams newParams() {
        return new IPSPerfParams(this);
    }

    Agent m_agent;
    
    public IPSPerfLogger getLogger() {
		return m_agent.getLogger();
	}
}
