package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapSessionInfo;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.pt.e1.ppm.api.IPSPerfPool;
import com.drarirex.pt.e1.ppm.common.E1PerfLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Starts the performance monitor agent pool at server start. It has no JMI methods and does
 * nothing on shutdown.
 */
public class PerfMonInit
	implements ServerComponent
{
	// Reference to logger
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PerfMonInit.class);
    /** Stores the URL that the monitor site is running as, including protocol */
  	private static String sMonitorURL = JdeProperty.getProperty("PERFMON", "monitorUrl", "");
    /** Stores the release number associated with the environment.*/
    private static String sToolsRelease = JdeProperty.getProperty("PERFMON", "toolsRelease", "");
    /** Type of agent. e.g. Gateway, Runtime, DAO, etc. */
    private static final String AGENT_TYPE = "Runtime";
    /** Installation directory */
    private static final String INSTALL_DIR = "Unavailable";
    /** Determines whether the performance monitor uses a shared log file for all performance monitor users.*/
    private static final boolean DOMAIN_MONITOR = false;
    /** Process id */
    private static final String PROCESS_ID = "0";
    /** Current host and port */
 	private static String sHostPort = JdeProperty.getProperty("PERFMON", "hostPort", "" );
    /** Server instance */
    private static final String SERVER_INSTANCE = "-1";
    /** Transaction timeout passed to the performance monitor */
    private static int sTransactionTimeout = 0;

    static
    {
      try
      {
        // Read once when the class loads. "60" becomes 60000 ms, "5000" stays 5000 ms, and a
        // non-numeric value falls back to 60, so 60000. Zero stays 0, and -5 becomes -5000.
        sTransactionTimeout = Integer.parseInt(JdeProperty.getProperty("PERFMON", "transactionTimeout", "60"));
      }
      catch (NumberFormatException e)
      {
        sTransactionTimeout = 60; // Good default value.
      }
      // Values less than 1000 are taken as seconds and converted to milliseconds.
      if (sTransactionTimeout < 1000)
      {
        sTransactionTimeout *= 1000;
      }
	}
    
    public PerfMonInit()
    {
    }
	
    /** serverInit(BaseServletProxy servlet) initializes perfmon logging  */
    public boolean serverInit( BaseServletProxy servlet )
    {
        // The pool starts once a process: a later start of the web app keeps the first one.
        if (IPSPerfPool.get() != null) return true;
	  	//Default environment name
		String sEnv = "";
		
        // These defaults are kept when a lookup below fails.
        String szHostName = "<unknown>";
        String szHostIP = "";
        try
        {
          InetAddress ia = InetAddress.getLocalHost();
          szHostName = ia.getHostName();
          // The environment is read after the host lookup. An UnknownHostException therefore
          // leaves sEnv empty rather than "UNKNOWN_ENV".
          sEnv = JDBBootstrapSessionInfo.getInstance().getEnvironment();
        }
        catch (UnknownHostException unknownHostException)
        {
          sE1Logger.warn(JdeLogComponent.JAS, "UnknownHostException occured in the PerfMonInit.serverInit(),unable to lookup local host address for perfmon.  Using <unknown>.",null,null,unknownHostException);
        }
        catch (JDBException jdbException)
        {
          sE1Logger.warn(JdeLogComponent.JAS, "JDBException occured in the PerfMonInit.serverInit(),unable to lookup environment for perfmon.  Using UNKNOWN_ENV.",null,null,jdbException);
          sEnv = "UNKNOWN_ENV";
		}
		
		if( sE1Logger.isDebug() )
		{
			StringBuffer str = new StringBuffer(286);
			str.append("e1PM: JAS Initializing Agent pool for Agents: type: ");
			str.append(AGENT_TYPE);
			str.append(" domain: ");
			// Logs the same literal 2 that is passed to IPSPerfPool.init below.
			str.append(2);
			str.append(" hostPort: ");
			str.append(sHostPort);
			sE1Logger.debug(JdeLogComponent.JAS,str.toString(),null,null,null);
		}

        // sHostPort is passed in two positions. Nothing here catches a failure from init, so
        // serverInit returns true whenever init returns.
        IPSPerfPool.init( sMonitorURL,
                          sHostPort,
                          sEnv,
                          sToolsRelease,                        
                          2,
                          AGENT_TYPE,
                          DOMAIN_MONITOR,
                          PROCESS_ID,
                          sHostPort,                           
                          SERVER_INSTANCE,                           
                          INSTALL_DIR,                            
                          sTransactionTimeout,
                          new com.drarirex.pt.e1.ppm.common.E1PerfLogger(),
                          null,
                          null,
                          null);

        return true;
    }
    
   	/** getJMIMethod() does nothing and always returns null.  It exists to meet the requirements of the ServerComponent interface. */
  	public JMIMethod getJMIMethod(String command)
	{
		return null;
	}
	
    /** notifyShutdown() does nothing */
	public void notifyShutdown()
	{}
}
