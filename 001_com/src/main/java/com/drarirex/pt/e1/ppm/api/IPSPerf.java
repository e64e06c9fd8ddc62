package com.drarirex.pt.e1.ppm.api;

import com.drarirex.pt.e1.ppm.agent.Agent;
import com.drarirex.pt.e1.ppm.common.RegistrationInfo;

/**
 * This is the basic class to use to initiate the agent.  It creates
 * the agent and starts it up.  It also allocates
 * a perfTrans which you can use to measure and log a sample.  You can allocate
 * as many perfTrans as you want if you need to do multi-threading.
 * 
 */
public class IPSPerf 
{
    // todo: define support for other types
    // todo: should we define an enum type for each of these
    public static final int DOMAINTYPE_APPSERVER = 1;
    public static final int DOMAINTYPE_WEBSERVER = 2;
    /**
     * Shares the value 1 with DOMAINTYPE_APPSERVER and DOMAINTYPE_ENTERPRISEONE, so these types
     * cannot be told apart by value.
     */
    public static final int DOMAINTYPE_DATABASE = 1;
    public static final int DOMAINTYPE_PROCESSCHEDULER = 3;
    public static final int DOMAINTTYPE_INTEGRATIONBROKER = 4;
    public static final int DOMAINTYPE_PERFMON = 6;
    public static final int DOMAINTYPE_UNKNOWN = 5;
    public static final int DOMAINTYPE_ENTERPRISEONE = 1;

    private Agent m_agent;

    // want to use init
    IPSPerf(Agent agent) 
    {
        m_agent = agent;
    }
    
    public Agent getAgent() {
    	return m_agent;
    }

    /**
     * Initialize the agent and start it.
     * 
     * @param URL URL to communicate with the monitor
     * @param systemID system ID of the agent
     * @param dbName name of the database used by the app server
     * @param toolsRelease tools release
     * @param domainType domain type
     * @param agentType agent type
     * @param domainAgent is this a domain agent
     * @param pid process id of the app server
     * @param hostport host port of the app server
     * @param instance instance name of the app server
     * @param serverDir server directory of the app server
     * @param timeoutDefault default timeout
     * 
     * @return perf object, or null if the URL is empty or "none"
     */
    public static IPSPerf init(String URL, String systemID, String theDbName, String toolsRelease,
            int domainType, String agentType, boolean domainAgent, String pid, String hostport,
            String instance, String serverDir, int timeoutDefault, IPSPerfLogger logger, IPSPerfSampler sampler, String nodeAlias, String nodePass) 
    {
    	// A null, empty or "none" URL (in any case) turns monitoring off, and no agent is created.
    	// Callers must handle the null return.
    	if (URL == null || URL.equals("") || URL.equalsIgnoreCase("none")) {
    		// turned off
    		return null;
    	}
        
        IPSPerf perf = new IPSPerf(new Agent(URL, systemID, theDbName, toolsRelease, domainType,
				agentType, domainAgent, pid, hostport, instance, serverDir, timeoutDefault, logger, sampler, nodeAlias, nodePass));
        // The agent is started before the trace is written, so logger must not be null. A null
        // logger throws after the agent is already running.
        perf.getAgent().start();

        logger.trace("Initializing agent with monitor URL: "+URL);        
        
        return perf;
    }

    /**
     * Same as init, but it also takes a proxy host and port. It does not check for an empty or
     * "none" URL, so an agent is always created and started.
     */
    public static IPSPerf initC(String URL, String systemID, String theDbName, String toolsRelease,
            int domainType, String agentType, boolean domainAgent, String pid, String hostport,
            String instance, String serverDir, String proxyHost,
            int proxyPort, int timeoutDefault, IPSPerfLogger logger, IPSPerfSampler sampler, String nodeAlias, String nodePass) 
    {
        IPSPerf perf = new IPSPerf(new Agent(URL, systemID, theDbName, toolsRelease, domainType,
				agentType, domainAgent, pid, hostport, instance, serverDir, proxyHost, proxyPort, timeoutDefault, logger, sampler, nodeAlias, nodePass));
        perf.getAgent().start();

        logger.trace("Initializing agent with monitor URL: "+URL);        
        
        return perf;
    }
    
	/**
	 * Synchronized so that two reconfigurations cannot interleave the shutdown and the replacement
	 * of m_agent. A null URL never matches the current one, so it always forces a restart.
	 */
	public synchronized void reinitialize(String monitorURL) {
		if (monitorURL != null && m_agent.getRegistrationInfo() != null) {
			if (monitorURL.equals(m_agent.getRegistrationInfo().m_sURL)) {
				// same URL as current state, no change.
				return;
			}
		}

		// Stop the old agent before creating the new one, so that two agents for this object never
		// run at once.
		m_agent.getLogger().trace("Reinitializing agent with new monitor URL: " + monitorURL);

		RegistrationInfo r = m_agent.getRegistrationInfo();
		if (r == null) {
			throw new IllegalStateException("Agent has no registration info yet");
		}

		// first stop the old one
		shutdown();

		// then restart
		// Settings are read from the stopped agent, so the new agent differs from it only in the
		// monitor URL.
		String proxyHost = m_agent.getProxyHost();
		int proxyPort = m_agent.getProxyPort();
		int timeoutDefault = m_agent.getTimeoutDefault();
		IPSPerfLogger logger = m_agent.getLogger();
		IPSPerfSampler sampler = m_agent.getSampler();
		String nodeAlias = m_agent.getNodeAlias();
		String nodePass = m_agent.getNodePass();

		m_agent = new Agent(monitorURL, r.m_SystemID, r.m_dbName, r.m_toolsRelease, r.m_domainType,
				r.m_agentType, r.m_domainAgent, r.m_pid, r.m_hostport, r.m_instance, r.m_serverDir,
				proxyHost, proxyPort, timeoutDefault, logger, sampler, nodeAlias, nodePass);

		// m_agent already points at the new agent here, so later calls on this object go to it
		// even if start() fails.
		m_agent.start();

	}

	/**
	 * Uses no affinity thread.
	 */
	public void setCorrelator(String contextname, int nContextID, String topIntanceID) {
		setCorrelator(contextname, nContextID, topIntanceID, null);
	}
	
    public void setCorrelator(String contextname, int nContextID, String topIntanceID, String affinityThread) 
    {
    	// Passes the agent's own logger and monitor system ID, so callers need not supply them.
    	m_agent.setCorrelator(contextname, nContextID, topIntanceID, affinityThread, m_agent.getLogger(), m_agent.getMonitorSystemID());    	
    }
    
    public void unsetCorrelator() 
    {
    	m_agent.unsetCorrelator(m_agent.getLogger());   
    }    

    
    /**
     * Returns 0 when there is no agent or no current correlator.
     */
    public long getCurrentTopInstanceID() {
    		
    	long id = 0;
    	if (m_agent != null && m_agent.getCurrentCorrelator() != null) {
    		id = m_agent.getCurrentCorrelator().getInstTop();
    	}
    	return id;
    }

	/**
	 * Start a transaction.
	 * 
	 * @param filter		The filter level (0-15) of this transaction.
	 * @param sampling		Whether this transaction is sampled or not.
	 * 
	 * @return				A transaction.
	 */
	public IPSPerfTrans newTransaction(int filter, int sampling, int affinity)	
	{
		// filter takes a level in the low four bits; sampling takes ALLOW_SAMPLING (16) or
		// DISALLOW_SAMPLING (0).
		return m_agent.newTransaction(filter, sampling, affinity);
	}

	/**
	 * Start a transaction.
	 * 
	 * @param filter		The filter level (0-15) of this transaction.
	 * @param sampling		Whether this transaction is sampled or not.
	 * 
	 * @return				A transaction.
	 */
	public IPSPerfSummaryTrans newSummaryTransaction(int filter, int sampling, int affinity)	
	{
		return m_agent.newSummaryTransaction(filter, sampling, affinity);
	}

	
	/**
	 * Create a new IPSPerfEvent of a certain type.
	 * 
	 * @param eventType	The type of IPSPerfEvent
	 * @param sampling	Is the IPSPerfEvent sampled or not.
	 * 
	 * @return			An IPSPerfEvent of the correct type.
	 */
	public IPSPerfEvent newEvent(int eventType, int sampling, int affinity)
	{
		return m_agent.newEvent(eventType, sampling, affinity);
	}
	
	public void shutdown() 
    {
		m_agent.shutdown();		
	}

	public int getSampleInterval() 
    {		
		return m_agent.getSampleInterval();	
	}

	public int getFilterMask() 
    {	
		return m_agent.getFilterMask();
	}	
	
	
	public boolean getTraceEnabled()
	{
		return m_agent.getTraceEnabled();
	}

	public void setStateNotifier(IPSAgentStateNotifier notifier)
	{
		m_agent.setStateNotifier(notifier);
	}
	
	public IPSAgentStateNotifier getStateNotifier()
	{
		return m_agent.getStateNotifier();
	}
	
	
	public int getSamplingRate()
	{
		return m_agent.getSamplingRate();
	}

	public int getSamplingFilter()
	{
		return m_agent.getSamplingFilter();
	}
    
    /** 
	 * Checks if the given metric is currently masked by the agent.
	 */
	public boolean isMasked(int iMetric) 
    {
    	return m_agent.isMasked(iMetric);
    }	

}
