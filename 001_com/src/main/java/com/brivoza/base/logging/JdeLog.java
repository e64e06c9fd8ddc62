package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.LogUtils;
import com.brivoza.base.util.IniFileLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *  A utility class to get logger.
 */
public class JdeLog {

    private static JdeLogManager sLogMgr;
    private static Locale sLocale;
    private static String sOwVersion = null;

    /**
     * A string to identify the application which is using the loggin.
     */
    public static String sCloneId = null;

    /**
     * Properties for log output handler.
     */
    private static Properties sLogsProperties = new Properties();

    /**
     * This is shared across configProperties calls and keeps the most verbose handler level seen
     * so far. configure() then joins it with the handler names.
     */
    private static String rootLevel = null;

    // determine whether we should user logging or has user enabled it
    public static boolean isUserLoggingEnabled = false;

    private static Properties sLoadedProperties = null;
    
    /**
     * Create the default LogManager.
     */
    static {
        // If anything fails here, the error is only printed and sLogMgr can stay null. Every
        // static method below that delegates to it would then throw NullPointerException.
        try {
            // The manager must exist before configure() runs, because configure() ends by passing
            // the built properties to sLogMgr.
            sLogMgr = ((JdeLogManagerFactory) Class.forName("com.brivoza.base.logging.log4j.JdeLog4jManagerFactory").newInstance()).create();
            sCloneId = System.getProperty("cloneId");
            configure();
        } catch (Exception e) {
            System.err.println("Can not initialize the Logging.");
        }
    }

    public void run()
    {
        
    }

    /**
     * Get the E1Logger with the name specified.
     * @param clazz
     * @return E1Logger
     */
    public static E1Logger getE1Logger(Class clazz) {
        return getE1Logger(clazz.getName());
    }

    /**
     * Get the E1Logger with the name specified.
     * @param name
     * @return E1Logger
     */
    public static E1Logger getE1Logger(String name) {
        return sLogMgr.getE1Logger(name);
    }

    /**
     * Configure the log environment with the pre defined properties. 
     * @param name, The name of property file to read. 
     */
    public static void configure(String name) {
        sLogMgr.configure(name);
    }

    /**
     * 
     * @param prop
     */
    public static void configure(Properties prop) {
        sLogMgr.configure(prop);
    }

    /**
     * Configure the log environment with the pre defined properties
     * and watch the modification of the property file.
     * @param name, The name of property file to read. 
     */
    public static void configureAndWatch(String name) {
        sLogMgr.configureAndWatch(name);
    }

    /**
     * Configure the log environment with the pre defined properties
     * and watch the modification of the property file.
     * @param name, The name of property file to read. 
     * @param delay, int
     */
    public static void configureAndWatch(String name, long delay) {
        sLogMgr.configureAndWatch(name, delay);
    }

    /**
     * Add a user defined Log output handler.
     * @param name, The name of new handler. 
     * @param handler, The output handler. 
     */
    public static void addUserLogOutputHandler(String name, LogOutputHandler handler) {
        sLogMgr.addUserLogOutputHandler(name, handler);
    }

    /**
     * Add a user defined Log output handler.  
     * @param name, The name of new handler. 
     * @param handler, The output handler. 
     * @param level, LogLevel. The log level to set. 
     */
    public static void addUserLogOutputHandler(String name, LogOutputHandler handler, LogLevel level) {
        sLogMgr.addUserLogOutputHandler(name, handler, level);
    }

    /**
     * Removes a user defined Log output handler.  
     * @param name, The name of the  handler to remove. 
     */
    public static void removeUserLogOutputHandler(String name) {
        sLogMgr.removeUserLogOutputHandler(name);
    }

    /**
     * To decide whether debug is enabled or not.  
     * @return True if debug is enabled. 
     */
    public static boolean isRootDebugEnabled() {
        return sLogMgr.isRootDebugEnabled();
    }
    
    /**
     * Writes the keys for one handler under "jdelog.handler.<name>" into the shared
     * sLogsProperties and returns that same object. Missing settings get defaults: Level WARN,
     * Append TRUE, MaxBackupIndex 1, MaxFileSize 10MB, Format APPS, COMPONENT ALL, USERLOGGING
     * FALSE.
     */
    public static Properties configProperties(String name,Hashtable subHt)
    {
    	String handler_key = "jdelog.handler."+name;   
    	rootLevel = sLogsProperties.getProperty("jdelog.rootLogger");

    	sLogsProperties.setProperty(handler_key,"com.brivoza.base.logging.log4j.FileHandler");
    	
    	String file = (String)subHt.get("FILE");
    	if (null != file)
    	{
    		File file_obj = new File(file);
    		File parent = file_obj.getParentFile();
    		// Creates the missing directories for the log file first, so the writability check
    		// below tests the real directory.
    		if(null != parent && !parent.exists())
    		{
    			parent.mkdirs();
    		}
    		// A bare file name has no parent, and so does an unwritable directory after the check
    		// above. Both fall back to user.dir with the same file name: FILE=e1.log becomes
    		// <user.dir>/e1.log.
    		if ((null==parent || !parent.exists() || !parent.canWrite()))
    		{
    			String user_dir_name = System.getProperty("user.dir");
    			
    			String file_name = file_obj.getName();
    			file = user_dir_name+File.separator+file_name;
    		}
    		sLogsProperties.setProperty(handler_key+".File",file);
    	}
    	else /*Set default log file name and path when FILE key is not present in jdelog.property*/
		{
    		try
    		{
    			// Without FILE, the log goes to JdeRoot.log in the directory that holds
    			// jdelog.properties.
    			String propFileName = IniFileLoader.getAbsoluteFileName("jdelog.properties");
    			String logDirPath = propFileName.substring(0,propFileName.lastIndexOf("jdelog.properties"));    			
    			if(null == logDirPath)
    			{
    				logDirPath = System.getProperty("user.dir");
    			}
    			sLogsProperties.setProperty(handler_key+".File", logDirPath+File.separator+"JdeRoot.log");
    		}
    		catch(Exception e)
    		{    			
    			// If this fails, the error is only printed and this handler gets no File entry.
    			e.printStackTrace(System.err);
    		}    		   		    		
		}
    	
    	if (null != subHt.get("LEVEL"))
    	{
    		sLogsProperties.setProperty(handler_key+".Level",(String)subHt.get("LEVEL"));
    		// The root level must be at least as verbose as every handler, or messages a handler
    		// accepts would be filtered out before reaching it. The smaller intValue wins.
    		if(rootLevel ==null)
    		{
    			rootLevel = (String)subHt.get("LEVEL");
            	sLogsProperties.setProperty("jdelog.rootLogger",rootLevel);
    		}
    		else 
    		{
    			int roolLevelval = LogUtils.getLogLevel(rootLevel).intValue();
    			int currentLevelval = LogUtils.getLogLevel((String)subHt.get("LEVEL")).intValue();
    			if(roolLevelval>currentLevelval)
    			{
    				rootLevel = (String)subHt.get("LEVEL");
                	sLogsProperties.setProperty("jdelog.rootLogger",rootLevel);
    			}
    		}
    	}
    	else sLogsProperties.setProperty(handler_key+".Level","WARN");
    	
    	if (null != subHt.get("APPEND"))
    	{
    		sLogsProperties.setProperty(handler_key+".Append",(String)subHt.get("APPEND"));
    	}
    	else sLogsProperties.setProperty(handler_key+".Append","TRUE");
    	
    	if (null != subHt.get("MAXBACKUPINDEX"))
    	{
    		sLogsProperties.setProperty(handler_key+".MaxBackupIndex",(String)subHt.get("MAXBACKUPINDEX"));
    	}
    	else sLogsProperties.setProperty(handler_key+".MaxBackupIndex","1");

    	if (null != subHt.get("MAXFILESIZE"))
    	{
    		sLogsProperties.setProperty(handler_key+".MaxFileSize",(String)subHt.get("MAXFILESIZE"));
    	}
    	else sLogsProperties.setProperty(handler_key+".MaxFileSize","10MB");

    	if (null != subHt.get("FORMAT"))
    	{
    		sLogsProperties.setProperty(handler_key+".Format",(String)subHt.get("FORMAT"));
    	}
    	else sLogsProperties.setProperty(handler_key+".Format","APPS");

    	if (null != subHt.get("COMPONENT"))
    	{
    		sLogsProperties.setProperty(handler_key+".COMPONENT",(String)subHt.get("COMPONENT"));
    	}
    	else sLogsProperties.setProperty(handler_key+".COMPONENT", "ALL");
    	
    	String userLogging = (String)subHt.get("USERLOGGING");
    	
    	// Only the literal TRUE, in any case, turns user logging on. Without USERID the handler
    	// names no user, and its filter passes no user's messages.
    	if (null != userLogging && userLogging.trim().length() > 0 && "TRUE".equalsIgnoreCase(userLogging))
    	{
    		sLogsProperties.setProperty(handler_key+".USERLOGGING", "TRUE");
    		if (null != subHt.get("USERID"))
    			sLogsProperties.setProperty(handler_key+".USERID",(String)subHt.get("USERID"));
    		    		
    	}
    	else sLogsProperties.setProperty(handler_key+".USERLOGGING", "FALSE");
    	    	
    	return sLogsProperties;
    }
    
    /**
     * Each section of jdelog.properties becomes a handler through configProperties. [TOOLS] pairs
     * are copied into the properties unchanged. Sections [E1LOG] LEVEL=WARN and [DBG] LEVEL=DEBUG
     * give a root of "DEBUG,E1LOG,DBG", with the names in Hashtable enumeration order, not file
     * order.
     */
    public static void configure()
    {
    	try
    	{
	    	String configFilePath = "jdelog.properties";
	    	
	    	Properties propertiesLoadedFromFile = loadPropertiesFromfile(IniFileLoader.getAbsoluteFileName_NoConfig(configFilePath));
		    sLogsProperties.setProperty("jdelog.loggerFactory", "com.brivoza.base.logging.log4j.JdeLoggerFactory");
		    String prop_root = "WARN,E1LOG";
		    String prop_root_handlers = "";
		
		    int num = 0;
		
		    Enumeration enu = propertiesLoadedFromFile.keys();
		    Hashtable itemInfo = null;
		    while (enu.hasMoreElements())
		    {
		    	num++;
		        String item = (String) enu.nextElement();
		        // Section keys keep their brackets, so "[E1LOG]" yields the handler name "E1LOG".
		        String section_name = item.substring(item.indexOf("[")+1, item.indexOf("]"));
		        if(!"TOOLS".equals(section_name))
		        {
			        itemInfo = (Hashtable) propertiesLoadedFromFile.get(item);
			        configProperties(section_name,itemInfo);
			        prop_root_handlers = prop_root_handlers+","+section_name;
		        }else
		        {
		        	sLogsProperties.putAll((Hashtable) propertiesLoadedFromFile.get(item));
		        }
		    }
	
		    // num also counts [TOOLS], so a file with only that section still takes this branch.
		    if (num >= 1)
		    {
		    	sLogsProperties.setProperty("jdelog.rootLogger", (rootLevel == null ? "WARN" : rootLevel)+prop_root_handlers);
		    }
		    else
		    {
		    	sLogsProperties.setProperty("jdelog.rootLogger", prop_root);
		    }
		    
		    // This stores the shared object, not a copy. Later configProperties calls show through
		    // getLoadedProperties.
		    setLoadedProperties(sLogsProperties);
		    sLogMgr.configure(sLogsProperties);
    	}
		catch(Exception e)
		{			
			e.printStackTrace();
		}
    }

	/**
	 * If the file cannot be opened, the default single-handler setup is returned instead of an
	 * error.
	 */
	public static Properties loadPropertiesFromfile(String configFilePath) throws IOException
	{
		Properties propertiesLoadedFromFile = null;
		BufferedReader br = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(configFilePath);
			br = new BufferedReader(new InputStreamReader(fis));
		} catch (IOException e) {
			System.err.println("Jdelog.properties file not found, configuring to default log file e1log.log in the default path");
			//Put default configuration
			return loadDefaultConfig();
		}
		
		propertiesLoadedFromFile = loadPropertiesFromfile(br);
		return propertiesLoadedFromFile;
	}
	
	/**
	 * Parses INI-style text into a map from each "[SECTION]" line to a Hashtable of its keys.
	 * Lines before the first section are dropped.
	 */
	public static Properties loadPropertiesFromfile(BufferedReader br) throws IOException
	{
		Properties propertiesLoadedFromFile = new Properties();
		String line = null;
		String section_key = null;
		Hashtable handler_info = null;
		int lineNum = -1;

		while ((line = (br.readLine())) != null)
		{
			// Comment markers count only in the first column, because the check is made before
			// trimming.
			if (line.startsWith(";") || line.startsWith("#") || line.trim().length() == 0 )
		    {		    	
		        continue;
		    }

			// Any line containing both brackets starts a new section. The section before it is
			// stored first.
			if (line.indexOf("[") != -1 && line.indexOf("]") != -1)
			{
			    if (section_key != null && handler_info != null)
			    {
			        propertiesLoadedFromFile.put(section_key, handler_info);
			
			        section_key = null;
			        handler_info = null;
			    }
				section_key = line.trim();
			    
			    // For a repeated section, handler_info stays null, so its lines are skipped until
			    // the next header. The first occurrence wins.
			    if ( (Hashtable)propertiesLoadedFromFile.get(section_key) != null) {
				    System.err.println("Duplicated section "+section_key+" in jdelog.properties");
				    continue;
			    }
			    handler_info = new Hashtable();
			    continue;
			}
			int position;
		
			// The line splits at the first '=', so a value may itself contain '='. For example,
			// "level = debug" gives LEVEL -> "debug".
			if ((position = line.indexOf('=')) != -1 && handler_info != null)
			{
	            String key = line.substring(0, position).trim();
			    String value = line.substring(position + 1).trim();
			    //if [TOOLS], do not change the case since files and directories can contain small and big letters
			    if(!("[TOOLS]".equals(section_key)))
			    {
				    // Only keys are upper-cased, so lookups such as "LEVEL" in configProperties
				    // match whatever case the file used. Values keep their case.
				    key = key.toUpperCase();
			    }
			    handler_info.put(key, value);			    
			} else {
			    if (handler_info != null)
			    {
			        // A line without '=' is stored with the whole line as both key and value.
			        handler_info.put(line, line);
			    }
            }
		}
		 
		if (section_key != null && handler_info != null)
		{
		    propertiesLoadedFromFile.put(section_key, handler_info);
			
		    section_key = null;
		    handler_info = null;
		}
		    
		br.close();
	    // A file with no usable section gives the same default setup as a missing file.
	    if (propertiesLoadedFromFile.isEmpty())
	    {
	        System.err.println("Jdelog.properties file is empty, configuring to default log file e1log.log in the default path");
			//Put default configuration
	        return loadDefaultConfig();
	    }
		return propertiesLoadedFromFile;
	}

	/**
	 * The default has one [E1LOG] handler at WARN that writes e1log.log under the default_path
	 * system property and keeps 20 backups. When a file omits MAXBACKUPINDEX, configProperties
	 * uses 1 instead.
	 */
	private static Properties loadDefaultConfig() 
	{
		Properties prop = new Properties();
		
		Hashtable propertyVal1 = new Hashtable();
		propertyVal1.put("USERLOGGING","FALSE");
		propertyVal1.put("FILE",System.getProperty("default_path")+File.separator+"e1log.log");
		propertyVal1.put("LEVEL","WARN");			
		propertyVal1.put("FORMAT","APPS");
		propertyVal1.put("MAXFILESIZE","10MB");
		propertyVal1.put("MAXBACKUPINDEX","20");    		
		propertyVal1.put("COMPONENT", "ALL");
		propertyVal1.put("RTLOGTYPE", "ALL");
		prop.put("[E1LOG]",propertyVal1);
		
		return prop;
	}

    /**
     * Return the resource bundle for error messages.
     * @return ResourceBundle
     */
    public static ResourceBundle getBundle() {
        ResourceBundle bundle = null;
        try {
            // The first call fixes English as the locale if none was set. A failure is printed and
            // null is returned.
            if (sLocale == null) {
                sLocale = Locale.ENGLISH;
            }
            if (bundle == null) {
                bundle = ResourceBundle.getBundle("com.brivoza.base.logging.LogResource", sLocale);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * @return the locale
     */
    public static Locale getLocale() {
        return sLocale;
    }

    /**
     * @param locale The locale to set.
     */
    public static void setLocale(Locale locale) {
        sLocale = locale;
    }

    /**
     * @return Returns the owVersion.
     */
    public static String getOWVersion() {
        return sOwVersion;
    }

    /**
     * @param owVersion The owVersion to set.
     */
    public static void setOWVersion(String owVersion) {
        sOwVersion = owVersion;
    }

    /**
     * Add/Update a client handler .
     * @param handler, The handler to add. 
     */
    public static void addUserHandler(Properties handler, String sectionName) {
        sLogMgr.configureUserHandler(handler,sectionName);
    }
    
	/**
	 * @return Returns the loadedProperties.
	 */
	public static Properties getLoadedProperties() {
		return sLoadedProperties;
	}
	/**
	 * @param loadedProperties The loadedProperties to set.
	 */
	public static void setLoadedProperties(Properties loadedProperties) {
		JdeLog.sLoadedProperties = loadedProperties;
	}

	/**
	 * Add/Update a client handler .
	 * @param properties, The handler settings. 
	 */
	public static void changeHandlerSetting(Properties properties) {
	    sLogMgr.changeHandlerSetting(properties);
	}

	public static JdeLogManager getDefaultLogManager() {
		return sLogMgr;
	}
}
