/*
 * Event that never records anything: both send overloads ignore their arguments. newParams and
 * getLogger still work, and the logger comes from the agent given at construction.
 */
package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfEvent;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;

public class DummyEvent implements IPSPerfEvent, TransInternal {
    public DummyEvent(Agent agent) {
        m_agent = agent;
    }

    public void send(IPSPerfParams params, String extraData) {
    }

    public void send(long ts, IPSPerfParams params, String extraData) {
    }

    public IPSPerfParams newParams() {
        return new IPSPerfParams(this);
    }
    
    Agent m_agent;
    
    public IPSPerfLogger getLogger() {
		return m_agent.getLogger();
	}
}
