/*
 * Summary transaction that records nothing: both send overloads ignore their arguments. Contexts,
 * params and the agent's logger are still supplied, so callers can use it like a working summary
 * transaction.
 */
package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfSummaryTrans;

public class DummySummaryTrans implements IPSPerfSummaryTrans, TransInternal {
    public DummySummaryTrans(Agent agent) {
        m_agent = agent;
    }

    public void send(String correlator, int status, IPSPerfParams params,
            IPSPerfContexts contexts, String extraData) {
    }

    public void send(String correlator, long startTime, int status, IPSPerfParams params,
            IPSPerfContexts contexts, String extraData) {
    }

    /**
     * Fixed at true whatever the agent's state, whereas SummaryTransInst asks the agent whether
     * its filter level is masked.
     */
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
