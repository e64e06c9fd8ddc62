/*
 * Keeps one process-wide pool of started IPSPerf agents, all built from the same connection
 * settings, so callers can borrow one with getIPSPerf and hand it back with releaseIPSPerf. init
 * must be called once before get, and a second call throws. A URL that is null, empty or "none"
 * turns the pool off: borrowing then returns null, and returning and resizing do nothing. After
 * each borrow or return, resizeIfNecessary trims the list back to the target when it exceeds the
 * target plus a percentage chunk, and refills it when it falls below the target.
 */
package com.drarirex.pt.e1.ppm.api;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.ppm.common.Settings;

import java.util.LinkedList;
import java.util.List;

public class IPSPerfPool
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(IPSPerfPool.class.getName());	
	private int m_targetPerfs = 100;
	
	/**
	 * Slack above the target before trimming starts, and the smallest batch added when growing.
	 */
	private double m_PercentChunk = .10;
	
	private List m_list = null;
	
	// perf params
	private String m_sURL;
    private String m_SystemID;
    private String m_dbName;
    private String m_toolsRelease;
    private int m_domainType;
    private String m_agentType;
    private boolean m_domainAgent;
    private String m_pid;
    private String m_hostport;
    private String m_instance;
    private String m_serverDir;
    private int m_timeout;
    private IPSPerfLogger m_logger;
    private IPSPerfSampler m_sampler;
    private String m_nodeAlias;
    private String m_nodePass;
    
	private IPSPerfPool(String URL, String systemID, String theDbName, String toolsRelease,
            int domainType, String agentType, boolean domainAgent, String pid, String hostport,
            String instance, String serverDir, int timeoutDefault, IPSPerfLogger logger, IPSPerfSampler sampler, String nodeAlias, String nodePass) 
	{
		this.m_list = new LinkedList();
		
		m_sURL = URL;
		m_SystemID = systemID;
		m_dbName = theDbName;
		m_toolsRelease = toolsRelease;
		m_domainType = domainType;
		m_agentType = agentType;
		m_domainAgent = domainAgent;
		m_pid = pid;
		m_hostport = hostport;
		m_instance = instance;
		m_serverDir = serverDir;
		m_timeout = timeoutDefault;
		m_logger = logger;
		m_sampler = sampler;
		m_nodeAlias = nodeAlias;
		m_nodePass = nodePass;
		
		// The configured size replaces the default of 100; a size of zero or less is rejected
		// below unless the pool is turned off.
		m_targetPerfs = Settings.getWebClientPerfPoolSize();
		
		// m_turnedOff is static, so this constructor sets the switch that get() and every instance
		// method read.
		if (URL == null || URL.equals("") || URL.equalsIgnoreCase("none")) {
			sE1Logger.mandatory(JdeLogComponent.PPM,"Performance Monitor turned off in JAS.INI file", null, null, null);
    		// turned off
    		IPSPerfPool.m_turnedOff = true;
    	}
    	else {
    		IPSPerfPool.m_turnedOff = false;
    	}
		if (IPSPerfPool.m_turnedOff == false && m_targetPerfs <= 0) {
			sE1Logger.severe(JdeLogComponent.PPM,"invalid setting in ini file for ClientPerfCacheSize", null, null, null);
			throw new IPSPerfPoolException("Invalid number of IPSPerfs to cache.");
		}
	}
	
	/**
	 * Starts true, so get() before init returns null instead of throwing.
	 */
	private static boolean m_turnedOff = true;
	private static IPSPerfPool s_perfPool = null;
	
    public static IPSPerfPool init(String URL, String systemID, String theDbName, String toolsRelease,
            int domainType, String agentType, boolean domainAgent, String pid, String hostport,
            String instance, String serverDir, int timeoutDefault, IPSPerfLogger logger, IPSPerfSampler sampler, String nodeAlias, String nodePass)
	{
		if (s_perfPool != null) 
		{
			// init called twice.  only call once
			sE1Logger.severe(JdeLogComponent.PPM,"Code error: called IPSPerfPool.init twice.", null, null, null);
			throw new IPSPerfPoolException("Init called twice!");
		}
		
		s_perfPool = new IPSPerfPool(URL, systemID, theDbName, toolsRelease,
			    domainType, agentType, domainAgent, pid, hostport,
			    instance, serverDir, timeoutDefault, logger, sampler, nodeAlias, nodePass);
		
		// Must come after s_perfPool is assigned, because resizeIfNecessary reads
		// s_perfPool.m_list.
		s_perfPool.resizeIfNecessary();
		
		return s_perfPool;
	}

	public static IPSPerfPool get()
	{
		if (s_perfPool == null)
		{
			if (m_turnedOff) return null;
			sE1Logger.severe(JdeLogComponent.PPM,"Code error: IPSPerfPool.init not called but getPool() called.", null, null, null);
			throw new IPSPerfPoolException("Init not called!");
		}
		
		return s_perfPool;
	}
	
	private void resizeIfNecessary()
	{

        
        if (m_turnedOff) return;
        
		// With a target of 100: (1 + 0.10) * 100 = 110, so trimming starts only at 111 entries.
		int max_size = (int)((1 + m_PercentChunk) * m_targetPerfs); 
		
		if(s_perfPool.m_list.size() > max_size)
		{
			reducePool();
		}
		
		if (s_perfPool.m_list.size() < m_targetPerfs)
		{
			growPool();
		}
		
	}
	
	private void reducePool()
	{
        if (m_turnedOff) return;

        synchronized (m_list)
		{
			if (m_list.size() > m_targetPerfs)
			{
				int sz = m_list.size();
				
				// walk backwards
				for (int i=(sz-1); i >= m_targetPerfs; i--) {
					IPSPerf perf = (IPSPerf)m_list.get(i);
					m_list.remove(i);
					perf.shutdown();
				}
			}
		}
	}

	private void growPool()
	{
        if (m_turnedOff) return;

        synchronized (m_list)
		{
			// With a target of 100: a list of 95 gets max(5, 10) = 10 new agents (105 in all), and
			// an empty list gets 100.
			int num = Math.max(m_targetPerfs - m_list.size(), (int)(m_targetPerfs * m_PercentChunk));  // at least 1
			if (sE1Logger.isApp()) {
				sE1Logger.app(JdeLogComponent.PPM,"registering new JAS RunTime Agents : "+num, null, null, null);
			}
			for(int i = 0; i < num; i++)
			{
				// Each entry starts its own agent through IPSPerf.init.
				m_list.add(IPSPerf.init(m_sURL, m_SystemID, m_dbName, m_toolsRelease,
					     m_domainType, m_agentType, m_domainAgent, m_pid, m_hostport,
					     m_instance, m_serverDir, m_timeout, m_logger, m_sampler, m_nodeAlias, m_nodePass));
				
			}
		}
	}
	
	public IPSPerf getIPSPerf()
	{
        if (m_turnedOff) return null;

        IPSPerf p = null;
		synchronized (m_list)
		{
			if(m_list.size() > 0)
			{
				// Borrows from the head, while releases append to the tail.
				p = (IPSPerf)m_list.remove(0);
			}
		}
		// Runs after the lock is released; reducePool and growPool take it again. If the list was
		// empty, this call still returns null, though growPool then refills the pool.
		resizeIfNecessary();
		return p;
	}
	
	public void releaseIPSPerf(IPSPerf p)
	{
        // Correlators are cleared before the agent goes back into the list, so the next borrower
        // does not see them.
        if (m_turnedOff) return;

        // clean up correlator even though client too late to listen
		p.getAgent().clearCorrelators();
		
		synchronized (m_list)
		{
			m_list.add(p);
		}
		resizeIfNecessary();
	}
	
	/**
	 * Extends IllegalStateException, so errors from the constructor, init and get are unchecked.
	 */
	private static class IPSPerfPoolException extends IllegalStateException
	{
		public IPSPerfPoolException()
		{
			super();
		}
		
		public IPSPerfPoolException(String s)
		{
			super(s);
		}
	}

}
