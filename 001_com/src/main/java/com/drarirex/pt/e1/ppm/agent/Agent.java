/*
 * Implements a performance agent that registers with a monitor reached over HTTP, buffers the data
 * items handed to store(), and periodically sends them, or appends them to a local file when the
 * monitor URL uses the file protocol. The constructor picks the transport and initial state, and
 * start() launches the daemon loop in run(). That loop registers while the agent is not registered
 * and otherwise flushes the buffer, applying any ConfigState the monitor returns through
 * updateConfig. register(...) records the ID and prefix, builds the buffer header and starts the
 * sampler thread. A stack of Correlator objects tracks nested transactions, and m_nState and
 * m_nMode are read by the caller's thread, the flush loop and the sampler loop.
 */
package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IAgent;
import com.drarirex.pt.e1.ppm.api.IPSAgentStateNotifier;
import com.drarirex.pt.e1.ppm.api.IPSPerfEvent;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfSampler;
import com.drarirex.pt.e1.ppm.api.IPSPerfSummaryTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.common.Buffer;
import com.drarirex.pt.e1.ppm.common.BufferHeaderData;
import com.drarirex.pt.e1.ppm.common.ConfigState;
import com.drarirex.pt.e1.ppm.common.IData;
import com.drarirex.pt.e1.ppm.common.RegistrationInfo;
import com.drarirex.pt.e1.ppm.common.RegistrationResponse;
import com.drarirex.pt.e1.ppm.common.SerialBuffer;

import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class Agent implements IAgent, Runnable {
	
	private static final String FILTER_MASK_STRING = 
        "FilterMask";
	private static final String AGENT_ID_STRING = "AgentID";
	
	/**
	 * Passed to every Network this agent builds; the constructor's timeout argument is kept only
	 * for getTimeoutDefault().
	 */
	private static final int TRANSMISSION_TIMEOUT = 30000;
	
	/**
	 * The order of these values matters: threadShouldRun() runs the flush loop only for modes
	 * below MODE_CONTROLLED, so NORMAL and BLOCKWHENFULL get it while WRITETHROUGH does not.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_BLOCKWHENFULL = 1;
	public static final int MODE_CONTROLLED = 2;
	public static final int MODE_WRITETHROUGH = 3;
	
	/**
	 * Loop run on the daemon thread started by register(); it keeps going until the mode becomes
	 * MODE_CONTROLLED or the state becomes STATE_DISABLED.
	 */
	private class SamplerHelper implements Runnable {
		
		public void run() {
			while (samplerShouldRun()) {
				m_logger.trace("Running sampler...");
				int filterMask = getFilterMask();
				// getFilterMask() returns -1 until a config arrives, so no sampling happens before
				// the first config; with a config, sampling needs a filter level of at least 4 and
				// a positive sample interval.
				if (filterMask >= 0 && filterMask >= 4) {
					if (m_config.m_nSampleInterval > 0)
						m_sampler.sample(Agent.this);
				}

				// Wait for the next sample
				int interval = m_config.m_nSampleInterval;
				// With sampling switched off (interval 0 or negative) the loop still wakes every
				// 300000 ms to notice a config change or a stop.
				if (interval <= 0) interval = WAIT_FOR_NO_SAMPLING;
				try	{
					Thread.sleep(interval);
				} catch (InterruptedException ie) {
					m_logger.log("Sleep interrupted.  Continuing... ", ie);
				}
			}
		}
	}
		
	private int m_nMode = MODE_NORMAL;
	/**
	 * Only STATE_REGISTERED lets store() buffer items; STATE_DISABLED makes the factory methods
	 * return dummy objects and ends both loops.
	 */
	protected static final int STATE_REGISTERED = 0;
	protected static final int STATE_DISCONNECTED = 1;
	protected static final int STATE_DISABLED = 2;
	
	private int m_nState = STATE_DISCONNECTED;
	private long m_nID = -1;
	private String m_sMonitorSystemID = "";
	private Thread m_thread = null;
	private RegistrationInfo m_reg = null;
	private ConfigState m_config = null;
	private BufferHeaderData m_bufHead = null;
	private Buffer m_buffer = null;
	/**
	 * Static, so every Agent instance shares the logger passed to the most recently constructed
	 * one.
	 */
	private static IPSPerfLogger m_logger = null;
	private IPSPerfSampler m_sampler = null;
	private IPSAgentStateNotifier m_stateNotifier = null;
	private String m_nodeAlias = null;
	private String m_nodePass = null;
	private String m_proxyHost = null;
	private int m_proxyPort ;
	private int m_nTimeout ;
	/**
	 * The prefix comes from registration and forms the high 32 bits of IDs from newInstanceId();
	 * the counter supplies the low part.
	 */
	private int m_nPrefix = 0;
	private int m_nCounter = 1;
	private FileWriter m_debugFile = null;
	private Network m_network = null;
	/**
	 * Updated on every successful send, including empty heartbeat sends, whereas
	 * m_lastActivityTime moves only when items were sent or on registration.
	 */
	private long m_lastCommunicationTime = 0;
	private long m_lastActivityTime = 0;
	private long m_nContactAttempts = 0;
	/**
	 * Ensures the init event is emitted only on the first successful registration, not on
	 * re-registrations.
	 */
	private boolean m_bNew = true;
	private String m_monitorURL = null;
	private static final int RECONNECT_WAIT = 60000; // wait this time before reregistering
	private static int NUM_LOG_REG_ATTEMPTS = 10;  // failed attempts are logged only up to this count
	private static final int WAIT_FOR_NO_SAMPLING = 300000;
	private CorrelatorStack m_correlatorStack;
	private Thread m_sampleThread = null;
	
	/**
	 * Same as the full constructor with no proxy (null host, port 0).
	 */
	public Agent(String monitorURL, String systemName,
				 String type, String pid, int port, String user,
				 boolean bPermissions, String applicationName,
				 String applicationVersion, String OSName,
				 String hostName, int timeout,
				 IPSPerfLogger logger, IPSPerfSampler sampler, String aNodeAlias, String aNodePass) {
		
		this(monitorURL, systemName,
			 type, pid, port, user, bPermissions, applicationName, applicationVersion,
			 OSName, hostName, null, 0, timeout, logger, sampler, aNodeAlias, aNodePass);
		
	}
	
	public Agent(String monitorURL, String systemName,
				 String type, String pid, int port, String user,
				 boolean bPermissions, String applicationName,
				 String applicationVersion, String OSName,
				 String hostName, String proxyHost, int proxyPort,
				 int timeout,
				 IPSPerfLogger logger, IPSPerfSampler sampler, String aNodeAlias, String aNodePass) {
		
		this.m_proxyHost = proxyHost;
		this.m_proxyPort = proxyPort;
		m_logger = logger;
		m_sampler = sampler;
		m_monitorURL = monitorURL;
		m_nodeAlias = aNodeAlias;
		m_nodePass = aNodePass;
		
		m_correlatorStack = new CorrelatorStack();
		
		try {
		
			m_nTimeout = timeout;
		
			// Initialize me
			m_lastActivityTime = System.currentTimeMillis();
			
			m_reg = new RegistrationInfo(monitorURL, systemName,
										 type, pid, port, user, bPermissions,
										 applicationName, applicationVersion,
										 OSName, hostName);

			m_buffer = new Buffer(true);

			// An empty URL disables the agent, so the factory methods hand out dummy objects and
			// start() does nothing.
			if ("".equals(monitorURL)) {
				m_logger.trace("Monitor server not found, Performance Agent not loaded");
				m_nState = STATE_DISABLED;
			} else {
				URL mURL = new URL(monitorURL);
				// Matches both "http" and "https"; registration with the server happens later in
				// run(), not here.
				if (mURL.getProtocol().startsWith("http")) {
				
					m_network = new Network(monitorURL, TRANSMISSION_TIMEOUT, m_nodeAlias, m_nodePass, m_logger, this.m_proxyHost , this.m_proxyPort);

				} else if ("file".equals(mURL.getProtocol())) {

					// File mode has no Network, so flushBuffer() only writes to the file, and each
					// store() flushes immediately because of this mode.
					m_nMode = MODE_WRITETHROUGH;

					// The path is cut at the first '?', e.g. "/tmp/perf.log?FilterMask=4" becomes
					// "/tmp/perf.log"; the file is opened in append mode.
					String sFileName = mURL.getFile();
					int nQuestion = sFileName.indexOf('?');
					if (nQuestion != -1) sFileName = sFileName.substring(0, nQuestion);
				
					m_debugFile = new FileWriter(sFileName, true);
					m_debugFile.write(m_reg.toString());
					m_debugFile.flush();
				
					ConfigState config = new ConfigState();

					long nID = 0;
					int nPrefix = 0;
				
					String queryString = mURL.getQuery();
					if (queryString != null) {
						try {
							HashMap<String, String> props = parseQuery(queryString);

							if (props.get(FILTER_MASK_STRING) != null) {
								config.mFilterLevel = Integer.parseInt(props.get(FILTER_MASK_STRING));
							}
							if (props.get(AGENT_ID_STRING) != null) {
								nID = Long.parseLong(props.get(AGENT_ID_STRING));
							}

						} catch (Exception e) {
							m_logger.log("Invalid querystring passed", e);
						}
					}
					// nPrefix is 0 here, so register() leaves the agent in STATE_DISCONNECTED and
					// the state is set to registered afterwards, as file mode has no server.
					register(config, nID, nPrefix, "");
					m_nState = STATE_REGISTERED;
				} else {
					throw new MalformedURLException("Protocol " + mURL.getProtocol() + " not supported");
				}
			}

		} catch (Exception e) {
			// Any failure here, including an unsupported protocol or a bad URL, leaves the agent
			// disabled instead of propagating.
			m_logger.log(e.getMessage(), e);
			m_nState = STATE_DISABLED;
		}
		
	}
	
	/**
	 * Splits on '&' and then at the first '='; tokens without '=' are dropped, e.g.
	 * "FilterMask=3&AgentID=7&x" gives {FilterMask=3, AgentID=7}.
	 */
	private HashMap parseQuery(String queryString) {
		StringTokenizer tokenizer = new StringTokenizer(queryString, "&");
		HashMap<String, String> map = new HashMap<String, String>();

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();

			int pos = token.indexOf('=');
			if (pos != -1) map.put(token.substring(0, pos), token.substring(pos + 1));
		}

		return map;
	}
	
	private boolean isBuffering() {
		return (m_nState == STATE_REGISTERED);
	}
	
	/**
	 * Decides whether the flush loop in run() keeps going.
	 */
	private boolean threadShouldRun() {
		return (m_nMode < MODE_CONTROLLED && m_nState != STATE_DISABLED);
	}
	
	/**
	 * Differs from threadShouldRun() in that write-through mode still samples.
	 */
	private boolean samplerShouldRun() {
		return (m_nMode != MODE_CONTROLLED && m_nState != STATE_DISABLED);
	}
	
	/**
	 * Returns true when an item at maskLevel should be suppressed. The low 4 bits are the level
	 * and bit 0x10 asks for sampling; e.g. 0x13 gives level 3 with sampling, which is masked when
	 * the effective filter level is 2 because 3 > 2.
	 */
	public boolean isMasked(int maskLevel) {

		if (!isBuffering()) return true;

		Correlator c = m_correlatorStack.peek();

		int newMask = maskLevel & 0xf;
		boolean newSampledState = (maskLevel & 0x10) != 0;

		boolean currentSampledState = true;
		if (c != null) currentSampledState = c.isSampled();

		// When a sampling rate is configured, a sampled request inside an enclosing unsampled
		// correlator is always masked.
		if (m_config.m_nSamplingRate != 0 && !currentSampledState && newSampledState) {
			// this transaction is not being sampled if it was not
			// sampled earlier
			
			return true;
		}
		
		int maskForThisTransaction = m_config.mFilterLevel;
		
		// The trace-name filter level replaces the general one only when the current correlator's
		// operation ID equals the configured trace name.
		if (c != null) {
			if (m_config.m_traceName.length() > 0 && c.getOperId().equals(m_config.m_traceName)) {
				maskForThisTransaction = m_config.m_traceNameFilterLevel;
			}
		}
		
		return (newMask > maskForThisTransaction);
	}
		
	public RegistrationInfo getRegistrationInfo() {
		return m_reg;
	}
	
	public IPSPerfLogger getLogger() {
		return m_logger;
	}
	
	public IPSPerfSampler getSampler() {
		return m_sampler;
	}
	
	public String getNodeAlias() {
		return m_nodeAlias;
	}
	
	public String getNodePass() {
		return m_nodePass;
	}
	
	public String getProxyHost() {
		return m_proxyHost;
	}
	
	public int getProxyPort() {
		return m_proxyPort;
	}
	
	/**
	 * The flush thread is a daemon, so it does not keep the JVM alive; disabled and write-through
	 * agents start no thread here.
	 */
	public void start() {
		
		if (threadShouldRun()) {
			m_thread = new Thread(this);
			m_thread.setDaemon(true);
			m_thread.start();
		}
	}
	
	/**
	 * Both loops observe these values on their next check; setMode interrupts the flush loop's
	 * sleep so it exits promptly.
	 */
	public void stop() {
		setMode(MODE_CONTROLLED);
		m_nState = STATE_DISABLED;
	}
	
	/**
	 * The interrupt wakes run() from its sleep so the new mode takes effect without waiting out
	 * the interval.
	 */
	protected void setMode(int nMode) {
		m_nMode = nMode;
		if (m_thread != null) m_thread.interrupt();
	}
	
	protected int getMode() {
		return m_nMode;
	}
	
	public void setStateNotifier(IPSAgentStateNotifier stateNotifier) {
		m_stateNotifier = stateNotifier;
	}
	
	public IPSAgentStateNotifier getStateNotifier() {
		return m_stateNotifier;
	}
	
	/**
	 * Each pass registers or flushes, then sleeps RECONNECT_WAIT while disconnected or the
	 * configured send interval otherwise; exceptions from a pass are logged and the loop
	 * continues.
	 */
	public void run() {

		while (threadShouldRun()) {
			
			try {

			
				if (m_nState != STATE_REGISTERED) {
					register();
				} else {
					ConfigState newState = flushBuffer();
					// A config that differs from the current one also produces a config event,
					// which is buffered and sent on a later pass.
					if (updateConfig(newState)) addConfigEvent();
				}
			
			} catch (Exception e) {
				m_logger.log("Unexpected Exception", e);
			}
			
			try {
				// If the state is registered but m_config is still null, reading the send interval
				// throws NullPointerException, which ends the loop below.
				Thread.sleep((m_nState == STATE_DISCONNECTED) ? RECONNECT_WAIT :
							 m_config.m_nBufferSendInterval);
			} catch (InterruptedException ie) {
				
			} catch (NullPointerException npe) {
				// Leaving here clears m_thread, so a later setMode no longer interrupts anything.
				break;
			}
			
		}
		
		m_thread = null;
		
	}
	
	/**
	 * Records the current buffer and filter settings plus the idle time; the gauges are filled
	 * only when a config exists.
	 */
	private void addConfigEvent() {
		
		IPSPerfEvent e = newEvent(1, 902, 4);
		IPSPerfParams params = e.newParams();
		
		if (m_config != null) {
			params.setGauge(0, m_config.mMaxBufferSize);
			params.setGauge(1, m_config.m_nBufferSendInterval);
			params.setGauge(2, m_config.m_nHeartbeatInterval);
			params.setNumeric(3, m_config.mFilterLevel);
		}
		
		// Whole seconds since the last activity, e.g. 125400 ms elapsed gives 125.
		long time = (System.currentTimeMillis() - m_lastActivityTime) / 1000;
		params.setCounter(4, time);
		
		e.send(params, null);
		
	}
	
	private void addDroppedAlarm(int dropped, long bufSize) {

		IPSPerfEvent e = newEvent(1, 900, 3);
		IPSPerfParams params = e.newParams();

		params.setCounter(0, dropped);
		params.setCounter(1, bufSize);
		params.setString(6, m_reg.m_sURL);
		
		e.send(params, null);
	}
	
	private void addContactEvent() {

		IPSPerfEvent e = newEvent(1, 903, 4);
		IPSPerfParams params = e.newParams();

		// Reports failed attempts plus this successful one, e.g. 3 failures then success reports
		// 4; register() resets the count afterwards.
		params.setCounter(0, m_nContactAttempts + 1);

		e.send(params, null);
	}

	private void addInitEvent() {
		
		IPSPerfEvent e = newEvent(1, 901, 4);
		IPSPerfParams params = e.newParams();
		
		params.setCounter(0, m_nContactAttempts + 1);
		
		e.send(params, null);
	}
	
	/**
	 * Takes the buffered items with flip(), reports any dropped items as an alarm event, then
	 * sends them to the monitor or writes them to the debug file. Returns the config from the
	 * monitor's reply, or null in file mode or when nothing was sent.
	 */
	protected ConfigState flushBuffer() {
		ConfigState config = null;
		
		if (m_stateNotifier != null) m_stateNotifier.onBufferFlush();

		long currentBufferSize = m_buffer.size();
		long currentBufferCount = m_buffer.count();

		List temp = m_buffer.flip();

		int dropped;

		if ((dropped = m_buffer.getDropped()) > 0) {
			m_logger.log("" + m_nID + " Dropped: " + dropped +
						 ", Current Buffer Count/Size: " +
						 currentBufferCount + "/" + currentBufferSize);
			addDroppedAlarm(dropped, currentBufferSize);
		}
		
		if (m_network != null) {

			// An empty buffer is still sent once the heartbeat interval has passed since the last
			// communication, so the agent keeps receiving config updates.
			if (temp.size() > 0 ||
				(System.currentTimeMillis() - m_lastCommunicationTime) > m_config.m_nHeartbeatInterval) {

				try
				{
					long start = System.currentTimeMillis();
					if (temp.size() > 0 && m_logger.isTracing())
						m_logger.trace(""+m_nID+": Sending " + temp.size() +
									   " objects (~" + currentBufferSize + " bytes)");
					// The monitor's reply to a buffer send is the current ConfigState, which run()
					// passes to updateConfig.
					config = (ConfigState)m_network.sendObject(new SerialBuffer(m_bufHead, temp));
					m_lastCommunicationTime = System.currentTimeMillis();
					if (temp.size() > 0) {
						m_lastActivityTime = m_lastCommunicationTime;
						if (m_logger.isTracing())
							m_logger.trace(""+m_nID+": " + temp.size() +
										   " objects transmited, time:" +
										   (m_lastCommunicationTime - start));
					}
						
				}
				catch (IOException e)
				{
					m_logger.log("Communication to Monitor Servlet failed. " +
								 "Either the Performance Monitor URL is invalid or " +
								 "the Performance Monitor Webserver is unavailable.", e);
					if (m_logger.isTracing()) {
					  m_logger.trace(""+m_nID+": " +
									 "Communication to Monitor Servlet failed. " +
									 "Exception: " + e);
					}
					// Disconnecting makes run() call register() after RECONNECT_WAIT instead of
					// flushing again.
					m_nState = STATE_DISCONNECTED;
					m_buffer.flip();

				}
			}
		}
		
		if (m_debugFile != null) {
			try {
				Iterator items = temp.iterator();
				while (items.hasNext()) {
					m_debugFile.write(items.next().toString());
				}

				m_debugFile.flush();
			} catch (IOException ioe) {
				m_logger.log("Writing debugFile failed: " + ioe.getMessage(), ioe);
			}
			
			// File mode never yields a config, so updateConfig leaves the settings fixed from the
			// constructor.
			return null;
			
		} else {

			return config;
		}
	}

	/**
	 * Sends whatever is buffered unconditionally, with no dropped-item alarm, heartbeat check,
	 * state change on failure or timestamp update.
	 */
	protected ConfigState justFlushBuffer() {
		
		ConfigState config = null;
		
		long currentBufferSize = m_buffer.size();
		long currentBufferCount = m_buffer.count();

		List temp = m_buffer.flip();
		
		if (m_network != null) {

		   try
		   {
			  config = (ConfigState)m_network.sendObject(new SerialBuffer(m_bufHead, temp));
		   } catch (IOException e) {
			  m_logger.log("Communication to Monitor Servlet failed. " +
			   "Either the Performance Monitor URL is invalid or " +
			   "the Performance Monitor Webserver is unavailable.", e);
		   if (m_logger.isTracing()) {
			  m_logger.trace(""+m_nID+": " +
				"Communication to Monitor Servlet failed. " +
				"Exception: " + e);
		   }
		  }
	   }

	   return config;
	}
	
	/**
	 * Applies a config only when it is non-null and not equal to the current one, and returns true
	 * in that case so the caller can emit a config event.
	 */
	private boolean updateConfig(ConfigState newState) {

		if (newState != null && !newState.equals(m_config)) {

			// The buffer limit is set on the first config and afterwards only when the maximum
			// size changes.
			if ((m_config == null) ||
				(m_config.mMaxBufferSize != newState.mMaxBufferSize)) {
				m_buffer.setMaxSize(newState.mMaxBufferSize);
			}
			
			m_logger.log("updateConfig : Config changed for agent ID: "
						 + m_nID + ": filter level: " + newState.mFilterLevel);
						
			// Notifier exceptions are logged and swallowed so the new config is still stored.
			if (m_stateNotifier != null) {
				try {
					m_logger.log("updateConfig : Calling m_stateNotifier.onFilterChange for agent ID: "
									+ m_nID);
					m_stateNotifier.onFilterChange(newState.mFilterLevel, newState.m_nSamplingRate);
				} catch (Exception e) {
					m_logger.log("error in onFilterChange", e);
				}
			}
			
			m_config = newState;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Flushes and applies the returned config like updateConfig, but leaves the buffer's maximum
	 * size unchanged and writes no config-change log line.
	 */
	public boolean justUpdateConfig() {

		ConfigState newState = justFlushBuffer();
		
		if (newState != null && !newState.equals(m_config)) {
		
			if (m_stateNotifier != null) {
				try {
					m_logger.log("updateConfig : Calling m_stateNotifier.onFilterChange for agent ID: "
								 + m_nID);
					m_stateNotifier.onFilterChange(newState.mFilterLevel, newState.m_nSamplingRate);
				} catch (Exception e) {
					m_logger.log("error in onFilterChange", e);
				}
			}
		
			m_config = newState;
			return true;
		}

		return false;
	}
	
	/**
	 * Common path for server and file registration. The network URL becomes the monitor URL plus
	 * "/" and the ID, e.g. ".../monitor" with ID 42 gives ".../monitor/42", and a zero prefix
	 * keeps the agent disconnected.
	 */
	protected void register(ConfigState config, long nID,
							int nPrefix, String sMonitorSystemID) {
		
		// We have an ID, setup our state
		updateConfig(config);
		// Built from the base URL each time, so re-registering with a new ID does not stack path
		// segments.
		if (m_network != null) m_network.setUrl(m_monitorURL + "/" + nID);
		
		m_nID = nID;
		m_nPrefix = nPrefix;
		m_sMonitorSystemID = sMonitorSystemID;
		// Every item passed to store() later carries this header.
		m_bufHead = new BufferHeaderData(m_reg.m_pid, m_reg.m_SystemID,
										 m_reg.m_agentType, m_nID);
		
		if (m_nPrefix == 0) {
			m_nState = STATE_DISCONNECTED;
			m_logger.log("Registration attempted; prefix was zero; disconnecting agent ID: " + m_nID);
		} else {
			m_nState = STATE_REGISTERED;
		}
		
		// Log an event describing the current configuration of this agent
		addConfigEvent();
		
		// Start the sampling thread
		if (m_sampler != null && (m_sampleThread == null || !m_sampleThread.isAlive())) {
			// A new sampler thread is started only when none is running.
			Thread sampleThread = new Thread(new SamplerHelper());
			sampleThread.setDaemon(true);
			m_sampleThread = sampleThread;
			sampleThread.start();
		}
	}
	
	/**
	 * Sends the registration info and expects a RegistrationResponse; only an IOException counts
	 * as a failed attempt here.
	 */
	protected void register() {
		
		try {
			
			RegistrationResponse response = (RegistrationResponse)
				m_network.sendObject(m_reg);
			
			register(response.m_config, response.m_nID, 
					 response.m_nPrefix, response.m_sMonitorSystemID);
			
			// Resetting both times prevents an immediate heartbeat and starts the idle measurement
			// fresh.
			m_lastCommunicationTime = m_lastActivityTime = System.currentTimeMillis();
			
			m_logger.log("Registered SucessFully ID:" + response.m_nID);
			if (m_bNew) {
				m_bNew = false;
				addInitEvent();
			}
			addContactEvent();
			m_nContactAttempts = 0;
			
		} catch (IOException e) {
			
			// Counts consecutive failures; addContactEvent reports this count on the next success.
			++m_nContactAttempts;
			
			if (m_logger.isTracing()) {
				m_logger.trace("Registration failed: " + e.getMessage());
			} else if (m_nContactAttempts > NUM_LOG_REG_ATTEMPTS/2) {
				if(m_nContactAttempts <= NUM_LOG_REG_ATTEMPTS) {
					m_logger.log("Registration failed: " + e.getMessage());
					if(m_nContactAttempts == NUM_LOG_REG_ATTEMPTS) {
						m_logger.log("Registration failed " + NUM_LOG_REG_ATTEMPTS +
										" times, further attempts are not logged.");
					}
				}
			}
		}
	}

	/**
	 * Stops both loops first, so no loop flushes concurrently with the final flush done here.
	 */
	public void shutdown() {
		 
		stop();
		
		clearCorrelators();
			   
		// flushBuffer reads m_config for the heartbeat check, so the final flush runs only once a
		// config exists.
		if (m_config != null) flushBuffer();
	}
	
	/**
	 * Returns 0 and keeps nothing unless registered; otherwise it returns whatever Buffer.add
	 * reports.
	 */
	public int store(IData item) {

		if (!isBuffering()) return 0;
		
		item.setHeader(m_bufHead);
		int result = m_buffer.add(item);
		
		// Write-through sends or writes each item as soon as it is stored.
		if (m_nMode == MODE_WRITETHROUGH) {
			flushBuffer();
		}
		
		return result;
	}
	
	public void runFlushBuffer( ) {
		
		justFlushBuffer();
	}
	  
	/**
	 * A disabled agent returns a DummyTrans instead of a Trans; the two factory methods below
	 * follow the same rule.
	 */
	public IPSPerfTrans newTransaction(int classLevel, int seed, int attrLevel) {
		
		if (m_nState == STATE_DISABLED) {
			return new DummyTrans(this);
		}
		
		return new Trans(classLevel, seed, this, attrLevel);
	}
	
	public IPSPerfEvent newEvent(int classLevel, int seed, int attrLevel) {
		
		if (m_nState == STATE_DISABLED) {
			return new DummyEvent(this);
		}
		
		return new Event(classLevel, seed, this, attrLevel);
	}
	
	public IPSPerfSummaryTrans newSummaryTransaction(int classLevel, int seed, int attrLevel) {
		
		if (m_nState == STATE_DISABLED) {
			return new DummySummaryTrans(this);
		}
		
		return new SummaryTransInst(classLevel, seed, attrLevel, this);
	}
	
	/**
	 * Synchronized so concurrent callers get distinct counter values; e.g. prefix 5 and counter 1
	 * give 5 * 2^32 + 1 = 21474836481.
	 */
	public synchronized long newInstanceId() {
		return ((long)m_nPrefix << 32) + m_nCounter++;
	}
	
	public void clearCorrelators() {
		m_correlatorStack.clear();
	}
	
	/**
	 * Pops only when corr is the top entry; returns true when corr is not on the stack, and false
	 * when the nesting is wrong, leaving the stack unchanged.
	 */
	boolean removeCorrelator( Correlator corr ) {

		if (!corr.isOnStack()) return true;

		CorrelatorStack stack = m_correlatorStack;
		if (stack.peek() == corr) {
			stack.pop();
			return true;
		} else {
			m_logger.trace("Invalid transaction nesting. On stack: " +
						   stack.peek() + " current: " + corr);
			return false;
		}
		
	}
	
	public void setCorrelator(String correlator, int mask, String operId, String traceName) {

		setCorrelator(correlator, mask, operId, traceName,
					  this.getLogger(), this.getMonitorSystemID());
		
	}
	
	/**
	 * Pushes a correlator only onto an empty stack; if one is already present, the call is traced
	 * and ignored. Errors are logged to the given logger, not thrown.
	 */
	public void setCorrelator(String correlator, int mask, String operId, String traceName,
							  IPSPerfLogger logger, String monitorSystemID) {

		try {
	
		   // Same encoding as in isMasked: e.g. 0x12 means filter level 2 with sampling requested.
		   boolean newSampledState = (mask & 0x10) != 0;
		   int newMask = mask & 0xf;
		   
		   Correlator c = m_correlatorStack.peek();
		   if (c != null) {
			logger.trace("setCorrelator called on non-empty stack: " + c + ". New: " +
			   correlator + " , " + newMask + " , " + newSampledState + " , " + operId + " , " + traceName + " , " + monitorSystemID);
			return;
		   }

		   c = new Correlator(correlator, monitorSystemID);
		   // If both IDs are non-empty and differ, the parsed correlator is replaced by a fresh
		   // one with ID 0 under the given monitor system ID.
		   if (!c.getMonitorSystemID().equals("") && !monitorSystemID.equals("")) {
			  if (!c.getMonitorSystemID().equals(monitorSystemID)) {
				 c = new Correlator(0L, monitorSystemID);
			  }
		   }

		  
		   // A level of 0 leaves the correlator's own filter mask in place.
		   if (newMask != 0) c.setFilterMask(newMask);
		   // The sampled flag can only be turned on here, never cleared.
		   c.setSampled(c.isSampled() || newSampledState);
		   
		   if (operId != null && operId.length() > 0) {
			  c.setOperId(operId);
		   } else {
			  m_logger.log("OperId not set on call to set collator.");
		   }
		   
		   if (traceName != null && traceName.length() > 0) {
			  c.setTraceName(traceName);
		   }
		   
		   m_correlatorStack.push(c);
		  
		} catch (Exception e) {
		   logger.log(e.getMessage(), e);
		}

	}
	
	public void unsetCorrelator() {

		   unsetCorrelator(getLogger());

	}
	
	/**
	 * Pops the top entry; anything left below it means the stack is out of sync, so the whole
	 * stack is cleared.
	 */
	public void unsetCorrelator(IPSPerfLogger logger) {
		
		CorrelatorStack stack = m_correlatorStack;
		stack.pop();

		if (stack.peek() != null) {
			logger.trace("unsetCorrelator: Stack out of sync, on stack: " + stack.peek());
			stack.clear();
		}
		
	}
	
	/**
	 * Creates a child of the current top correlator with a fresh instance ID and makes it the new
	 * top.
	 */
	Correlator createCorrelator() {
		
		CorrelatorStack stack = m_correlatorStack;
		Correlator parent = stack.peek();
		Correlator c = createCorrelatorFromParent(parent);
		stack.push(c);
		return c;
	}
	
	Correlator createCorrelatorFromParent(Correlator parent) {
		
		Correlator c = new Correlator(newInstanceId(), m_sMonitorSystemID);
		
		if (parent != null) {
			c.setParent(parent);
		}
		
		return c;
	}

	public Correlator getCurrentCorrelator() {
		return m_correlatorStack.peek();
	}
	
	/**
	 * These getters return fixed defaults until the first config arrives: -1 here, "" for the
	 * trace name, 1 for the trace-name level, -1 for the filter mask, false for tracing and 0 for
	 * the sampling values.
	 */
	public int getSampleInterval() {
		if (m_config != null) {
			return m_config.m_nSampleInterval;
		} else {
			return -1;
		}
	}
	
	public String getTraceName() {
		if (m_config != null) {
			return m_config.m_traceName;
		} else {
			return "";
		}
	}
	
	public int getTraceNameFilterLevel() {
		if (m_config != null) {
			return m_config.m_traceNameFilterLevel;
		} else {
			return 1;
		}
	}
	
	public int getFilterMask() {
		if (m_config != null) {
			return m_config.mFilterLevel;
		} else {
			return -1;
		}
	}
	
	public boolean getTraceEnabled() {
		if (m_config != null) {
			return m_config.m_bUserTrace;
		} else {
			return false;
		}
	}
	
	public int getTimeoutDefault() {
		return m_nTimeout;
	}
		
	public String getMonitorSystemID() {
		return m_sMonitorSystemID;
	}
	
	public int getSamplingRate() {
		
		if (m_config != null) {
			return m_config.m_nSamplingRate;
		} else {
			return 0;
		}
	}
	
	public int getSamplingFilter() {
		
		if (m_config != null) {
			return m_config.m_nSamplingFilter;
		} else {
			return 0;
		}
	}
	
	/**
	 * These underscore-prefixed accessors expose internal state to subclasses and the package.
	 */
	protected int _currentBufferCount() { return m_buffer.count(); }
	
	protected int _currentBufferSize() { return m_buffer.size(); }
		
	protected ConfigState _getConfig() { return m_config; }
	
	protected int _getPrefix() { return m_nPrefix; }
	
	protected long _getID() { return m_nID; }

	protected int _getState() { return m_nState; }

	// Ensure public accessor to ID
	public long getID() { return m_nID; }

	protected void _sample() {
		if (m_sampler != null) m_sampler.sample(this);
	}
	
	protected void _setMonitorSystemID(String id) { m_sMonitorSystemID = id; }

}
