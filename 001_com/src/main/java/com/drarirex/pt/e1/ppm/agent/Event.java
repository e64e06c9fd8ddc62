package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfEvent;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.common.EventData;

/**
 * Implementation of the IPSPerfEvent interface;
 * 
 *
 */
public class Event implements IPSPerfEvent, TransInternal {
    int m_nEventSetID;

    int m_nEventID;

    Agent m_agent;

    int m_nFilterLevel;

    private static final int EXTRADATA_MAXLEN = 8192;

    /**
     * Constructor for Event
     */
    public Event(int eventSetId, int eventId, Agent agent, int filterLevel) {
        m_nEventSetID = eventSetId;
        m_nEventID = eventId;
        m_agent = agent;
        m_nFilterLevel = filterLevel;
    }

    /**
     * Send of an event as implemented by the Event class.
     * 
     * @param params
     *            IPSPerfParams set of metrics for the event
     * @param extraData
     *            Any extra data to be send with the event.
     */
    public void send(IPSPerfParams params, String extraData) {
    	send(System.currentTimeMillis(), params, extraData);
    }

	/**
	 * Send of an event as implemented by the Event class.
	 * 
	 * @param ts
	 *            event time
	 * @param params
	 *            set of metrics for the event
	 * @param extraData
	 *            Any extra data buffer to be send with the event.
	 */
	public void send(long ts, IPSPerfParams params, String extraData) {

    	// A masked event returns before any timestamp, truncation or instance id is spent.
    	if (m_agent.isMasked(m_nFilterLevel)) {
    		return;
    	}
    	// A timestamp of 0 means now.
    	if( ts==0) {
    		ts = System.currentTimeMillis();
    	}
        if (extraData != null) {
            // Keeps at most the first 8192 characters. A 10000-character string is cut to 8192;
            // shorter strings pass unchanged.
            extraData = extraData.substring(0, Math.min(extraData.length(), EXTRADATA_MAXLEN));
        }

        //Events can have the same epoch time, so each one gets a new instance id
        EventData data = new EventData(m_nEventSetID, m_nEventID, ts,
            m_nFilterLevel, params == null ? null : params.getMetrics(),
            extraData, m_agent.newInstanceId());

        m_agent.store(data);
    }

    @Override
    public IPSPerfParams newParams() {
        return new IPSPerfParams(this);
    }

	public IPSPerfLogger getLogger() {
		return m_agent.getLogger();
	}
}
