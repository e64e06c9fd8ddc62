package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogManager;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Implements methods that return logger instances as well as configuring loggers.
 */
public  class JdeLogManagerImpl extends LogManager implements JdeLogManager
{
    public static String sPathtofile = null;
	private PropertyFileWatch mWatch;
	private static final int DEFAULT_DELAY = 60;
	private static long sLoadtime = 0;

	private E1Logger mE1RootLogger;

	/**
	 * Initializes the log manager to associate the root logger
	 */
	public JdeLogManagerImpl()
	{
		mE1RootLogger = new JdeRootLogger(LogLevel.ERROR);
		addLogger((Logger) mE1RootLogger); 
	}

	/**
	 * Configures the log manager based on a property file. The property file can
	 * either be on the java classpath or an absolute file path.
	 * @param url String
	 */
	public void configure(String url)
	{
	    Properties properties = LogUtils.getProperties(url);
		if(properties != null)
		{
    		long reloadInterval = LogUtils.getReloadInterval();
    		configure(properties);
    	    // -1 means no watching. sLoadtime is static and starts at 0, so a watcher starts only
    	    // when the interval differs from the last one used. Repeated configure calls with the
    	    // same interval do not start another watcher.
    	    if( reloadInterval != -1)
			{
    		    if(sLoadtime != reloadInterval) 
    		    {
    		    	sLoadtime = reloadInterval;
    			   configureAndWatch(url, sLoadtime);
    		    }
			}
    	    URL propUrl = LogUtils.getUrl(url);
    	    if(propUrl != null)
    	    {
    	    	sPathtofile = propUrl.toString(); 
    	    	// Drops the scheme, and the slash before a drive letter: "file:/C:/log/jde.properties"
    	    	// gives "C:/log/jde.properties", "file:/log/jde.properties" gives "/log/jde.properties".
    	    	int c = sPathtofile.indexOf(":"); //$NON-NLS-1$
    	    			
    	    	sPathtofile = sPathtofile.substring(c + 1);
    	    	if(sPathtofile.matches("/[A-Za-z]:.*")) //$NON-NLS-1$
    	    	{
    	    		sPathtofile = sPathtofile.substring(1);
    	    	}
    	    }
		}
	}

	/**
	 * Configure the log manager using the specified properties object
	 * @param properties Properties
	 */
	public void configure(Properties properties)
	{
		LogUtils.clearLogComponents();
		LogUtils.clearLogFiles();
		// Handlers are removed from every registered logger even when properties is null. Only
		// reset and root configuration are skipped then.
		Enumeration E1Loggers = getLoggerNames();
		while(E1Loggers.hasMoreElements())
		{
			JdeLogger e1Logger = (JdeLogger) getE1Logger((String) E1Loggers.nextElement());
			if(e1Logger != null)
			{
				e1Logger.removeAllHandlers();
			}
		}
		if( properties != null)
		{
			// LogManager.reset closes and detaches the remaining handlers before configureRoot
			// applies the new properties.
			reset();
			LogUtils.configureRoot(properties,this);
		}
	}
    
	/**
	 * @param argPropFile String
	 */
	public void configureAndWatch(String argPropFile)
	{
		configureAndWatch(argPropFile, DEFAULT_DELAY);
	}

	/**
	 * @param argPropFile String
	 * @param arg_DELAY long
	 */
	public void configureAndWatch(String argPropFile, long arg_DELAY)
	{
		// A zero delay configures once and starts no watcher.
		if(arg_DELAY == 0)
		{
			configure(argPropFile);
			return;
		}

		URL url = LogUtils.getUrl(argPropFile);
		if(url!=null)
		{
			sPathtofile = url.toString();
			int c = sPathtofile.indexOf(":"); //$NON-NLS-1$
			sPathtofile = sPathtofile.substring(c + 1);
			if(sPathtofile.matches("/[A-Za-z]:.*")) //$NON-NLS-1$
			{
				sPathtofile = sPathtofile.substring(1);
			}
			PropertyFileWatch.setValues(this,argPropFile);
			mWatch = new PropertyFileWatch(sPathtofile);
			mWatch.setDelay(arg_DELAY);
			mWatch.start();
		}
		else
		{
			System.out.println("Properties file not found during configuration.");
		}
	}

	public boolean isRootDebugEnabled()
	{
		return getE1RootLogger().isDebug();
	}

	/**
	 * @param name String
	 * @param loh LogOutputHandler
	 */
	public void addUserLogOutputHandler(String name,LogOutputHandler loh)
	{
		addUserLogOutputHandler(name, loh,LogLevel.DEBUG);
	}

	/**
	 * @param name String
	 * @param loh Handler 
	 * @param level LogLevel
	 */
	public void addUserLogOutputHandler(String name, LogOutputHandler loh , LogLevel level)
	{
		// A handler that is not a java.util.logging.Handler is neither named nor added.
		if(Handler.class.isInstance(loh))
		{
			loh.setName(name);
			((JdeRootLogger) getE1RootLogger()).addHandler(loh, level);
		}
	}

	/**
	 * @param name String
	 */
	public void removeUserLogOutputHandler(String name)
	{	
		((JdeRootLogger) getE1RootLogger()).removeUserHandler(name);
	}

	/**
	 * E1Logger associated with rootlogger
	 * @return rootlogger
	 */
	public E1Logger getE1RootLogger()
	{
		return mE1RootLogger;
	}

	/**
	 * Returns the E1logger instance corresponding to the specified class or interface
	 * This call will create a new logger if one does not exist.
	 * @param context Could be the class or interface associated with the logger
	 * @return a E1logger instance
	 */
	public synchronized E1Logger getE1Logger(String context)
	{
		Logger logger = getLogger(context);
		
		if(logger == null || !(logger instanceof E1Logger) )
		{
			logger = new JdeLogger(context);
			
			addLogger(logger);
		}
		return (E1Logger)logger;
	}

	/**
	 * @param properties Properties
	 * @param userContext String
	 */
	public void configureUserHandler(Properties properties, String userContext)
	{
		LogUtils.configureUserHandler(properties,userContext,this);
	}

	/**
	 * @param properties Properties
	 */
	public void changeHandlerSetting(Properties properties)
	{	
		// This is a full reconfigure: log components, log files and all handlers are cleared
		// first.
		configure(properties);
	}
}
