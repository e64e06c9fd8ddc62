package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

/**
 *
 * This is dummy implementation of the IPSPerfTransInst interface.
 * It is returned by the Trans class when a transaction is masked.  All of its
 * methods do nothing.
 *
 */
public class DummyTransInst implements IPSPerfTransInst {
    /**
     * Kept from the constructor but not read by any method here.
     */
    private Agent m_agent;

    /**
     * Contructor for DummyTransInst
     */
    public DummyTransInst(Agent agent) {
        m_agent = agent;
    }

    public void update(IPSPerfParams params, IPSPerfContexts contexts, String extraData){
        // no-op
    }

	/**
	 * Updates and stops record nothing, with or without a timestamp.
	 */
	public void update(long ts, IPSPerfParams params, IPSPerfContexts contexts, String sExtraData) {
		// no-op
	}

    public void stop(int status, IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
        // no-op
    }
    
	public void stop(int status, long ts, IPSPerfParams params, IPSPerfContexts contexts, String extraData) {
		// no-op		
	}
    
    /**
     * Returns an empty string, never null. The Correlator string constructor handles an empty
     * string the same way as null.
     */
    public String getCorrelator() {
        return "";
    }

}
