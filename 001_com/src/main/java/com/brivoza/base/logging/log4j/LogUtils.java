package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.ComponentFilter;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.saw.JdeLogComponent;
import com.brivoza.base.logging.saw.JdeLogFile;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Class which provides utility methods for logging. Contains mapping for setting logging levels to the order specified in logging. Contains method to load, read and store log4j properties file, read reload time from the log4j properties.
 * Also updates the sLogfiles hashtable and the sLogComponents Vector.
 */
public class LogUtils 
{
	/**
	 * Every per-handler key starts with this prefix. Handler X reads its class from
	 * jdelog.handler.X and its settings from jdelog.handler.X.File, .Level, .Format and the like.
	 */
	private static String HANDLER_PREFIX = "jdelog.handler.";
	private static boolean  sStartdebug = false;
	private static boolean  sUserconfig = false;
	private static String   sUser       = null;
	private static String   sContext   = null;
	private static Hashtable sLogfiles = new Hashtable();
	private static JdeLogComponent sLogcomponent = null;
	private static Vector sLogComponents = new Vector();
	private static Properties sProps = new Properties();
	/**
	 * Component names exposed through getSCompList and setSCompList.
	 */
	private static String[] sCompList={"ALL"
									   ,"LIB"
									   ,"NET"
									   ,"KERNEL"
									   ,"JDBC"
									   ,"RUNTIME"
									   ,"SAW"
									   ,"JAS"
									   ,"JASBASE"
									   ,"XML"
									   ,"OWHTML"
									   ,"OWPORTAL"
									   ,"REDIRECTOR"
									   ,"INTEROP"
									   ,"SERVICES"
									   ,"THREADPOOL"
									   ,"TE"
									   ,"BPM"
									   ,"AUTOPILOT"
									   ,"SUPPORTASSISTANT"
									   ,"MAF"
									   ,"PERFMON"
									   ,"JDBJ"
									   ,"METADATA"
									   ,"PSFT"
									   ,"BASE"
									   ,"APPLOGIC"
									   ,"BIZLOGIC"
									   ,"CODEGEN"
									   ,"E1MENU"
									   ,"EVENTPROCESSOR"
									   ,"JAVATOKEN"
									   ,"OET"
									   ,"PIMSYNC"
									   ,"PPM"
									   ,"TEXTSEARCH"
									   ,"WEBGUI"
									   ,"GENERATOR"
									   ,"SPEC"
									   ,"BSSVFRAMEWORK" //BSSV
									   ,"OPINBOUND" //OP Inbound
									   ,"RSSUTIL" //RSS Config Util Java Package
									   ,"MGMT"
									   ,"PKGBLD"
									   ,"RTFTOHTML"};			
	/**
	 * Numbers returned by getComponentNum and turned into tags by getComponentName. SYS_NONE means
	 * no prefix matched.
	 */
	public static final int SYS_NONE    = 0;
	public static final int SYS_LIB     = 1;
	public static final int SYS_NET     = 2;
	public static final int SYS_KERNEL  = 3;
	public static final int SYS_JDBC    = 4;
	public static final int SYS_RUNTIME = 5;
	public static final int SYS_SAW     = 6;
	public static final int SYS_JAS     = 7;
	public static final int SYS_JASBASE = 8;
	public static final int SYS_XML     = 9;
	public static final int SYS_OWHTML  = 10;
	public static final int SYS_OWPORTAL  = 11;
	public static final int SYS_REDIRECTOR  = 12;
	public static final int SYS_INTEROP  = 13;
	public static final int SYS_SERVICES = 14;
	public static final int SYS_THREADPOOL = 15;
	public static final int SYS_TE = 16;
	public static final int SYS_BPM = 17;
	public static final int SYS_AP = 18;//Autopilot
	public static final int SYS_SA = 19;//Support Assistant
	public static final int SYS_MAF = 20;//Container
	public static final int SYS_PERFMON = 21;//PerfMon
	public static final int SYS_BASE = 22;
	public static final int SYS_JDBJ     = 23;
	public static final int SYS_PSFT    = 24;
	public static final int SYS_METADATA = 25;
	public static final int SYS_E1MENU = 26;
	public static final int SYS_APPLOGIC = 27;
	public static final int SYS_BIZLOGIC = 28;
	public static final int SYS_CODEGEN = 29;
	public static final int SYS_EVENTPROCESSOR = 30;
	public static final int SYS_JAVATOKEN = 31;
	public static final int SYS_OET = 32;
	public static final int SYS_PIMSYNC = 33;
	public static final int SYS_TEXTSEARCH = 34;
	public static final int SYS_WEBGUI = 35;
	public static final int SYS_PPM = 36;
	public static final int SYS_GENERATOR = 37;
	public static final int SYS_SPEC = 38;	
	public static final int SYS_SBFFRAMEWORK = 39; //BSSV
	public static final int SYS_OPINBOUND = 40; //OP Inbound
	public static final int SYS_RSSUTIL = 41; //RSS Config Util Java Package	
	public static final int SYS_MGMT = 42;	
	public static final int SYS_METRICS = 43;	
	public static final int SYS_PKGBLD = 44; //Package Build
	public static final int SYS_BI = 45;
	public static final int SYS_SOFTCODING = 46;
	public static final int SYS_RI = 47; //Related Info
	public static final int SYS_RTFTOHTML = 48;
	/**
	 * getComponentNum never returns this value; it returns only 0 to 48.
	 */
	public static final int SYS_ALL     = -1;
	public static final int RT_ALL      =  0;
	public static final int RT_BSFN     =  1;
	public static final int RT_TABLEIO  =  2;
	public static final int RT_SYSFUNC  =  3;
	public static final int RT_MISC     =  4;
	public static final int RT_ER       =  5;
	public static final int RT_EVENT    =  6;
	public static final int RT_THREAD   =  7;
	public static final int RT_DEBUGGER   =  8;
	public static final int RT_GENERATOR   =  9;
	public LogUtils()
	{

	}
	/**
	 * Maps SAW log levels to log4j levels. 
	 *@param level, a JdeLogLevel constant
	 *@return Returns the log4j Level equivalent of the JdeLogLevel passed.
	 */
	public static Level getLevel(LogLevel level)
	{
		// Null and unrecognised levels fall back to DEBUG.
		Level retlevel = null;
		if (level == LogLevel.DEBUG)
		{
			retlevel = LogLevel.DEBUG;
		}
		else if (level == LogLevel.INFO)
		{
			retlevel = LogLevel.INFO;
		}
		else if (level == LogLevel.WARN)
		{
			retlevel = LogLevel.WARN;
		}
		else if (level == LogLevel.ERROR)
		{
			retlevel = LogLevel.ERROR;
		}
		else if (level == LogLevel.FATAL)
		{
			retlevel = LogLevel.FATAL;
		}
		else
		{
			retlevel = LogLevel.DEBUG;
		}
		return retlevel;
	}
	/**
	 * Maps log4j levels to SAW log levels. 
	 *@param level, a log4j Level constant
	 *@return Returns the JdeLogLevel equivalent of the log4j Level passed.
	 */
	public static LogLevel getLogLevel(Level level)
	{
		// Only the exact values 500, 800, 900, 1000 and 1100 are mapped. Anything in between, such
		// as 850, becomes DEBUG rather than the nearest level. level must not be null.
		int intLevel = level.intValue();
		LogLevel retlevel = null;
		if (intLevel == 500)
		{
			retlevel = LogLevel.DEBUG;

		}
		else if (intLevel == 800)
		{
			retlevel = LogLevel.INFO;

		}
		else if (intLevel == 900)
		{
			retlevel = LogLevel.WARN;

		}
		else if (intLevel == 1000)
		{
			retlevel = LogLevel.ERROR;

		}
		else if (intLevel == 1100)
		{
			retlevel = LogLevel.FATAL;

		}
		else
		{
			retlevel = LogLevel.DEBUG;
		}
		return retlevel;
	}
	/**
	 * Maps level names to SAW log levels.
	 * Valid level names which are mapped are SEVERE, FATAL, ERROR, WARN, APP and DEBUG.
	 * Any other level string is mapped to FATAL.
	 * @param level , level name
	 * @return Returns the JdeLogLevel for the name passed.
	 */
	public static LogLevel getLogLevel(String level)
	{
		// FATAL covers null, empty and unknown names. SEVERE and ERROR both give ERROR, and APP
		// gives INFO. Names are matched ignoring case but are not trimmed, so " WARN" gives FATAL.
		LogLevel logLevel = LogLevel.FATAL;
		if (level != null && level.length() > 0)
		{
			if (level.equalsIgnoreCase("SEVERE"))
			{
				logLevel = LogLevel.ERROR;
			}
			else if (level.equalsIgnoreCase("FATAL"))
			{
				logLevel = LogLevel.FATAL;
			}
			else if (level.equalsIgnoreCase("ERROR"))
			{
				logLevel = LogLevel.ERROR;
			}
			else if (level.equalsIgnoreCase("WARN"))
			{
				logLevel = LogLevel.WARN;
			}
			else if (level.equalsIgnoreCase("APP"))
			{
				logLevel = LogLevel.INFO;
			}
			else if (level.equalsIgnoreCase("DEBUG"))
			{
				logLevel = LogLevel.DEBUG;
			}

		}
		return logLevel;
	}

	/**
	 * Uses the same exact-value table as getLogLevel(Level), but an unmatched offset returns null
	 * instead of DEBUG, so callers must check the result.
	 */
	public static LogLevel getLogLevel (int offset)
	{
		if (offset == 500)
		{
			return LogLevel.DEBUG;
		}
		else if (offset == 800)
		{
			return LogLevel.INFO;
		}
		else if (offset == 900) {
			return LogLevel.WARN;
		}
		else if (offset == 1000) {

			return LogLevel.ERROR;
		}
		else if (offset == 1100) {

			return LogLevel.FATAL;
		}
		else
		{
			return null;
		}
	}
	/**
	 * Returns the URL object for the file, looks for the file  in the classpath.
	 * @param filename
	 * @return returns the url object for the filename which is passed as parameter.
	 *
	 */
	public static URL getUrl(String filename)
	{
		try
		{
			// Returns null when the resource is absent. Any exception is printed and also gives
			// null.
			return LogUtils.class.getClassLoader().getResource(filename);
		}
		catch (Exception ex)
		{
			ex.printStackTrace(System.err);
			return null;
		}
	}
	/**
	 * Returns a properties object for the properties file, which is passed as a parameter.
	 * @param propertiesfile
	 * @return returns a properties object for the properties file, which is passed as a parameter.
	 */
	public static Properties getProperties(String propertiesfile)
	{
		// Loads into the shared sProps, so repeated calls merge keys, and a key removed from the
		// file keeps its earlier value. If the resource is not on the classpath, sProps is
		// returned unchanged with no message.
		try
		{
			URL url = LogUtils.getUrl(propertiesfile);
			if (url != null)

			{

				InputStream is = url.openStream();
				if(is!=null) {
					sProps.load(is);
				}
				else {
					System.err.println(" Properties file: " +propertiesfile +  " not found in the classpath.");
				}
			}
		}
		catch (java.io.IOException ioe)
		{
			System.err.println("Properties file " + propertiesfile + " loading failed. Loading error."+ ioe);
			ioe.printStackTrace(System.err);

		}
		return sProps;
	}
	/**
	 * Configures the root logger if loggers are specified by the an entry in the properties file. If the root logger is not configured, default root logger level is set as ERROR and default logging mode is set as File.
	 * @param properties
	 * @param logdelegate
	 */
	public static void configureRoot(Properties properties, JdeLogManagerImpl logdelegate)
	{
		String rootlevel = null;
		String handlers = null;
		String rootloggerpropertyname = null;
		rootloggerpropertyname = "jdelog.rootLogger";
		// The value is a comma list: the root level name first, then handler names. For example,
		// "ERROR,FILE1,CONSOLE" sets ERROR and configures FILE1, then CONSOLE.
		String handlestr = properties.getProperty(rootloggerpropertyname);
		if (handlestr != null)
		{
			StringTokenizer st = new StringTokenizer(handlestr.trim(),",");
			if (st.hasMoreTokens())
			{
				rootlevel = st.nextToken();
			}
			((JdeLogger)logdelegate.getE1RootLogger()).removeAllHandlers();
			while(st.hasMoreTokens())
			{
				handlers = st.nextToken();
				String className = properties.getProperty(HANDLER_PREFIX + handlers);
				if (className != null)
				{
					className = className.trim();
				}
				((JdeLogger)logdelegate.getE1RootLogger()).setLevel(getLogLevel(rootlevel));
				// A fresh component for each handler gives the console and remote branches
				// somewhere to record their settings. The file branch replaces it with its own.
				sLogcomponent = new JdeLogComponent(((JdeLogger)logdelegate.getE1RootLogger()).getName());
				configureHandlers(properties,handlers, className,((JdeLogger)logdelegate.getE1RootLogger()));
			}
		}
		else
		{
			((JdeLogger)logdelegate.getE1RootLogger()).removeAllHandlers();
			sLogcomponent = new JdeLogComponent(((JdeLogger)logdelegate.getE1RootLogger()).getName());
			((JdeLogger)logdelegate.getE1RootLogger()).setLevel(getLogLevel("ERROR"));
			// With no rootLogger key, the root gets ERROR and a handler named JDELOG. The null
			// class name makes Class.forName fail, so the file handler fallback is used.
			configureHandlers (properties, "JDELOG", null,((JdeLogger)logdelegate.getE1RootLogger()));

		}
	}
	/**
	 * Configure handlers to the logger object which is passed.
	 * Supported handlers are the JDE FileHandler, ConsoleHandler and RemoteHandler classes. This method sets the  appropriate attributes for each file, console and remote handlers
	 * for the SAW logging.
	 * @param properties , Properties object for the jdelog properties file.
	 * @param handler, handler name as specified in JDELOG.PROPERTIES file.
	 * @param className, implementation class name for handler, for ex com.brivoza.base.logging.log4j.FileHandler
	 * @param logger, the logger obj to which the handler has to be applied
	 */
	public static void configureHandlers(Properties properties,String handler, String className, JdeLogger logger)
	{
		String logFileFormat = "_%g";
		// The default of one backup stays unless MaxBackupIndex is an integer of at least 1.
		int maxBackupIndex = 1;
		Object handlerobj = null;
		LogLevel level = null;
		DefaultFormat layout = null;
		boolean append = true;
		String filename = null;
		String levelstr = null;
		String format = null;
		String appendstr = null;
		String user = null;
		String componentType = null;
		String userLogging = null;
		String maxFileSize = null;
		String maxBackupIndex_Str = null;
		String host = null;
		String out = null;
		int port = 9090;
		int tempMaxBackupIndex = 0;
		try {
			// A null or unloadable class name falls back to the FileHandler. If that also fails,
			// handlerobj stays null and the last else branch reports an unrecognised handler.
			handlerobj = Class.forName(className).newInstance();
			System.out.println("In LogUtils.configureHandlers, successfully created the handler of type " + className);
		}
		catch (Exception ex) {
			System.err.println("Handler class configured for logger [" + logger.getName() +"]"+ " not found. Default is File Handler");
			try {
				handlerobj = Class.forName("com.brivoza.base.logging.log4j.FileHandler").newInstance();
				System.out.println("In LogUtils.configureHandlers, successfully created the handler of type com.brivoza.base.logging.log4j.FileHandler");
			}
			catch (Throwable t) {
				String msg = "In LogUtils.configureHandlers, error occured while instantiating com.brivoza.base.logging.log4j.FileHandler, java logging will most likely not work, message is " + t.getMessage();
				System.err.println(msg);
				t.printStackTrace(System.err);
				System.out.println(msg);
				t.printStackTrace(System.out);
			}
		}
		if (handlerobj instanceof FileHandler )
		{
			// Builds the stamp _yyyyMMdd. For example, month 3 and day 5 become 03 and 05, giving
			// "_<year>0305".
			Calendar now = Calendar.getInstance();
			int day = now.get(Calendar.DAY_OF_MONTH);
			int month = (now.get(Calendar.MONTH) + 1);
			int year = now.get(Calendar.YEAR);
			String monthStr = Integer.toString(month);
			if (month <= 9)
			{
				monthStr = "0" + monthStr;
			}
			String dayStr = Integer.toString(day);
			if (day <= 9)
			{
				dayStr = "0" + dayStr;
			}
			String strDate = "_" + year + monthStr + dayStr;
			//instance seperation start
			String srv_name = System.getProperty("com.psft.srv.name");
			// A non-blank server name goes in front of the date, e.g. " AS1 " gives
			// "_AS1_<year>MMdd", so instances sharing a directory write separate files.
			if (srv_name != null && srv_name.trim().length()>0) 
			{
			   strDate = "_" + srv_name.trim() + strDate;
			}
			//instance separation end
			filename = properties.getProperty(HANDLER_PREFIX + handler + ".File");
			String cloneId = System.getProperty("cloneId");
			user = properties.getProperty(HANDLER_PREFIX + handler + ".USERID");
			// A USERID key switches user configuration on and is upper-cased. The flag is static
			// and also decides which ConsoleHandler and RemoteHandler constructors later calls
			// use, until another file handler resets it.
			if (null == user)
			{
				sUserconfig = false;
			}
			else
			{
				sUserconfig = true;
				user = user.toUpperCase();
			}
			// Without a File key the name is relative to the working directory. For example,
			// handler JDELOG with no user gives ".\JDELOG<stamp>_%g.log".
			if (filename == null)
			{
				if(sUserconfig)
				{
					filename= ".\\"+user +  strDate + logFileFormat + ".log";
				}
				else
				{
					if (sStartdebug)
					{
						filename= ".\\" + "jdedebug" + strDate + logFileFormat + ".log";
					}
					else
					{
						filename= ".\\" + handler + strDate + logFileFormat + ".log";
					}
				}
			}
			else
			{
				// Only the text before the first ".log" of the File value is kept (all of a value
				// without one), and user, cloneId, stamp and suffix are rebuilt after it. For example,
				// "jas.log" with USERID abc and cloneId 2 gives "jas_ABC_2_<stamp>_%g.log".
				filename = filename.trim();
				int startindex = filename.indexOf(".log");
				String filenameprefix = startindex < 0 ? filename : filename.substring(0,startindex);

				// If cloneId is set, modify the filename to include the cloneID
				if (user != null && cloneId != null)
				{
					filename= filenameprefix + "_" + user + "_" + cloneId + strDate + logFileFormat + ".log";
				}
				else if (cloneId != null)
				{
					filename= filenameprefix + "_" + cloneId + strDate + logFileFormat + ".log";
				}
				else if (user != null)
				{
					filename= filenameprefix + "_" + user + strDate + logFileFormat + ".log";
				}
				else
				{
					filename= filenameprefix + strDate + logFileFormat + ".log";
				}
			}
			// Only APP, WARN, DEBUG and SEVERE are accepted here, ignoring case. The check does
			// not trim, so a padded value becomes WARN, as do ERROR, FATAL and a missing key.
			levelstr = properties.getProperty(HANDLER_PREFIX + handler + ".Level");
			if (levelstr != null)
			{
				if (("APP".equals(levelstr.toUpperCase())) || ("WARN".equals(levelstr.toUpperCase())) ||
						("DEBUG".equals(levelstr.toUpperCase())) || ("SEVERE".equals(levelstr.toUpperCase())))
				{
					levelstr = levelstr.trim();
				}
				else
				{
					System.err.println("Level is unknown for " + handler + ", hence set to WARN and level is=="+ levelstr);
					levelstr = "WARN";
				}
			}
			else
			{
				System.err.println("Level is unknown for " + handler + ", hence set to WARN and level is=="+ levelstr);
				levelstr = "WARN";
			}
			level = getLogLevel(levelstr);
			format = properties.getProperty(HANDLER_PREFIX + handler + ".Format");
			if (format != null)
			{
				format = format.trim();
			}
			// Only the text false, in any case and after trimming, turns appending off. Every
			// other value appends.
			appendstr = properties.getProperty(HANDLER_PREFIX + handler + ".Append");
			if (appendstr == null)
			{
				append = true;
			}
			else if (appendstr.trim().equalsIgnoreCase("false"))
			{
				append = false;
			}
			else
			{
				append = true;
			}

			try
			{
				// MaxBackupIndex must be an integer, since only IOException is caught here.
				maxBackupIndex_Str = properties.getProperty(HANDLER_PREFIX + handler + ".MaxBackupIndex");
				maxFileSize = properties.getProperty(HANDLER_PREFIX + handler + ".MaxFileSize");

				if ((maxBackupIndex_Str != null) && (maxBackupIndex_Str.length() != 0))
				{
					maxBackupIndex_Str = maxBackupIndex_Str.trim();
					tempMaxBackupIndex = Integer.parseInt(maxBackupIndex_Str);
					if (tempMaxBackupIndex >= 1)
					{
						maxBackupIndex = tempMaxBackupIndex;
					}
				}
				// A missing size defaults to 10MB; getIntMaxFileSize converts it to bytes.
				if ((maxFileSize == null) || (maxFileSize.length() == 0))
				{
					maxFileSize = "10MB";
				}

				FileHandler filehandler = null;
				if(sUserconfig)
				{
					// sContext is set from the first user seen and then kept. Every later console
					// or remote handler built under user configuration receives that same value.
					if (sContext == null)
					{
						sContext = user;
					}
					filehandler= new FileHandler(filename, append, maxBackupIndex, getIntMaxFileSize(maxFileSize), user);
				}
				else
				{
					filehandler= new FileHandler(filename, append, maxBackupIndex, getIntMaxFileSize(maxFileSize));
				}
				String conversionpattern = null;
				// Format names are compared exactly and case-sensitively. A missing or unknown
				// name uses DefaultFormat's own pattern.
				if ("APPS".equals(format))
				{
					conversionpattern = "%d{dd MMM yyyy HH:mm:ss,SSS} [%-6p] %x - %m%n";
					layout = new DefaultFormat(conversionpattern);
				}
				else if ("TOOLS".equals(format))
				{
					conversionpattern = "%d{dd MMM yyyy HH:mm:ss,SSS} [Line %L] [%-6p] %x - %m%n";
					layout = new DefaultFormat(conversionpattern);
				}
				else if ("TOOLS_THREAD".equals(format))
				{
					conversionpattern = "%d{dd MMM yyyy HH:mm:ss,SSS} [Line %L] [%t] [%-6p] %x - %m%n";
					layout = new DefaultFormat(conversionpattern);
				}
				else
				{
					layout = new DefaultFormat();
				}
				filehandler.setFormatter(layout);
				ComponentFilter filter = new ComponentFilter();
				componentType = properties.getProperty(HANDLER_PREFIX + handler + ".COMPONENT");
				userLogging = properties.getProperty(HANDLER_PREFIX + handler + ".USERLOGGING");
				try
				{
					if (!"ALL".equals(componentType) && null!= componentType &&componentType.length() != 0 && componentType.indexOf("RUNTIME") < 0 || "DEBUG".equals(levelstr) || "APP".equals(levelstr))
					{

					}
					// With component ALL or unset, a filter is attached only when USERLOGGING is
					// exactly TRUE, case-sensitive. With a named component list the filter is
					// always attached, and user logging is enabled for TRUE in any case.
					if ("ALL".equals(componentType) || componentType == null || componentType.length() <= 0)
					{
						if ("TRUE".equals(userLogging))
						{

							filter.setComponentType("ALL");
							filter.setUserId(user);
							filter.setUserLogging(true);
							filehandler.setFilter(filter);

						}
					}
					else
					{
						filter.setComponentTypes(componentType);
						filter.setUserId(user);
						filehandler.setFilter(filter);
						if ("TRUE".equalsIgnoreCase(userLogging))
						{
							filter.setUserLogging(true);
						}

					}

				}
				catch (Exception ex)
				{
					System.err.println("Filter not found");

				}

				logger.addLogOutputHandler(filehandler, level);

				// Records the settings as read: the raw Append text, the trimmed MaxBackupIndex
				// and the possibly defaulted size. The entry is keyed by the decimal string of the
				// object's hashCode.
				JdeLogFile joLogfile = new JdeLogFile(filename, levelstr, appendstr, maxBackupIndex_Str, maxFileSize, format,
						logger.getName(), componentType, handler, userLogging, user);
				sLogfiles.put(new Integer(joLogfile.hashCode()).toString(), joLogfile);
				sLogcomponent = new JdeLogComponent(logger.getName());
				sLogcomponent.setJdeLogFile(joLogfile);
			}
			catch(IOException ioex)
			{
				ioex.printStackTrace(System.err);
			}
		}
		else if (handlerobj instanceof ConsoleHandler)
		{
			// The console level is not validated. A missing key reaches getLogLevel as null and
			// gives FATAL.
			levelstr = properties.getProperty(HANDLER_PREFIX + handler + ".Level");
			if (levelstr != null)
			{
				levelstr = levelstr.trim();
			}
			level = getLogLevel(levelstr);
			out = properties.getProperty(HANDLER_PREFIX + handler + ".Out");
			if (out == null || out.length() == 0)
			{
				out = "System.out";
			}
			ConsoleHandler conhandler = null;
			if(sUserconfig)
			{
				conhandler = new ConsoleHandler(out.trim(),level,sContext);

			}
			else
			{
				conhandler = new ConsoleHandler(out.trim(),level);
			}
			logger.addLogOutputHandler(conhandler,level);
			// Records on the component the caller set before this call, which configureRoot does
			// for each handler.
			sLogcomponent.setConsoleParams(out, level.toString());
		}
		else if (handlerobj instanceof RemoteHandler)
		{
			host = properties.getProperty(HANDLER_PREFIX + handler + ".Host");
			String strport = properties.getProperty(HANDLER_PREFIX + handler + ".Port");
			try
			{
				if (strport != null)
				{
					strport = strport.trim();
				}
				// A missing or non-numeric Port keeps 9090. parseInt also throws
				// NumberFormatException for null, which is caught here.
				port = Integer.parseInt(strport);
			}
			catch(NumberFormatException nfe)
			{
				System.err.println("Port number for remote server is invalid" + strport);
			}
			String remotelevelstr = properties.getProperty(HANDLER_PREFIX + handler + ".Level");
			if (remotelevelstr != null)
			{
				remotelevelstr = remotelevelstr.trim();
			}
			// A missing remote level gives FATAL. Without user configuration the level goes only
			// to addLogOutputHandler, not to the constructor.
			LogLevel remotelevel = LogUtils.getLogLevel(remotelevelstr);
			try
			{
				RemoteHandler remotehandler = null;
				if(sUserconfig)
				{
					remotehandler = new RemoteHandler(host,port,remotelevel,sContext);
				}
				else
				{
					remotehandler = new RemoteHandler(host,port);
				}
				logger.addLogOutputHandler(remotehandler,remotelevel);
				sLogcomponent.setRemoteParams(host, strport, remotelevel.toString());

			}
			catch (IOException ioex)
			{
				ioex.printStackTrace(System.err);
			}
		}
		else
		{
			System.err.println("Handler configured for root is not recognized");

		}
		// Runs after every branch, including an unrecognised handler, so each call appends one
		// entry. The console and remote branches reuse the component set before the call, so the
		// same object can be appended more than once.
		sLogComponents.addElement(sLogcomponent);
	}
	/**
	 * Saves the  java.util.Properties component to a java properties file.
	 * @param props properties object
	 * @param propertiesfile file name
	 */
	public static void jdeSaveProperties(Properties props, String propertiesfile)
	{
		try
		{
			// Overwrites the file. With a null comment, store writes only its timestamp line
			// before the entries.
			FileOutputStream fos = new FileOutputStream(propertiesfile,false);
			props.store(fos,null);
			fos.close();
		}
		catch(java.io.FileNotFoundException fe)
		{
			System.err.println("Error saving properties object to a file. " + propertiesfile + fe);
		}

		catch(java.io.IOException ioe)
		{
			System.err.println("Error saving properties object to a file. " + propertiesfile + ioe);
		}
	}

	/**
	 * Gets the reload interval set in the log4j configuration properties file. Returns -1 if there is no valid reload interval parameter in the configuration file.
	 * @return reload interval
	 *
	 */
	public static long getReloadInterval()
	{
		// Reads sProps, so getProperties must have loaded the file first. A missing key makes new
		// Long(null) throw NumberFormatException, which returns -1; "0" returns 0.
		long reloadInterval=0;
		String reloadTime = sProps.getProperty("jdelog.reloadInterval");
		try
		{
			reloadInterval = new Long(reloadTime);
		}
		catch(NumberFormatException ne)
		{
			System.out.println("Reload time in properties file is not found. Properties file will not be checked for update.");
			reloadInterval=-1;
		}
		return reloadInterval;
	}
	/**
	 * Return a Hastable which contains the log file information that is associated with each handler at the root level.
	 * @return Hastable containing the logging file info of the logger
	 */
	public static Hashtable getLogFiles()
	{
		// Returns the shared table itself, so changes made by callers are seen everywhere.
		return sLogfiles;
	}
	/**
	 * Returns a vector containing JdeLogComponent objects. JdeLogComponent  object for each logger package at the root level.
	 * @return vector containing JdeLogComponent objects
	 */
	public static Vector getLogComponents()
	{
		// Returns the shared vector itself, not a copy.
		return sLogComponents;
	}
	/**
	 * Returns the Properties file object for the jdelog.properties file
	 * @return Returns the Properties file object for the jdelog.properties file
	 */
	public static Properties getProperties()
	{
		return sProps;
	}
	/**
	 * Clears the sLogfiles hashtable.
	 */
	public static void clearLogFiles()
	{
		sLogfiles.clear();
	}


	/**
	 * Clears the sLogComponents vector.
	 */
	public static void clearLogComponents()
	{
		sLogComponents.removeAllElements();
	}

	/**
	 * Takes the name of the classes and returns the integral values defined for the components, mapped on the basis of component names.
	 * @param className
	 * @return integral component assigned to the @className.
	 */
	public static int getComponentNum(String className)
	{
		// The first matching prefix wins, so a new prefix must go before any shorter prefix that
		// also matches it. For example, com.brivoza.base.util.threadpool is tested before
		// com.brivoza.base, so thread pool classes get SYS_THREADPOOL rather than SYS_BASE. An
		// unmatched name returns SYS_NONE, and a null name throws NullPointerException.
		int componentNum = LogUtils.SYS_NONE;
		if (className.startsWith("com.brivoza.system.lib"))
			componentNum = LogUtils.SYS_LIB;
		else if (className.startsWith("com.brivoza.system.net"))
			componentNum = LogUtils.SYS_NET;
		else if (className.startsWith("com.brivoza.system.kernel"))
			componentNum = LogUtils.SYS_KERNEL;
		else if (className.startsWith("com.brivoza.system.jdbc"))
			componentNum = LogUtils.SYS_JDBC;
		else if (className.startsWith("com.brivoza.runtime"))
			componentNum = LogUtils.SYS_RUNTIME;
		
		else if (className.startsWith("com.brivoza.saw"))
			componentNum = LogUtils.SYS_SAW;
		else if (className.startsWith("com.brivoza.jas"))
			componentNum = LogUtils.SYS_JAS;
		else if (className.startsWith("com.brivoza.jasbase"))
			componentNum = LogUtils.SYS_JASBASE;
		else if (className.startsWith("com.brivoza.system.xml"))
			componentNum = LogUtils.SYS_XML;
		
		else if (className.startsWith("com.brivoza.owhtml"))
            componentNum = LogUtils.SYS_OWHTML;
		else if (className.startsWith("com.brivoza.owportal") || className.startsWith("com.brivoza.owportal") || className.startsWith("com.drarirex.cpportal") || className.startsWith("com.drarirex.portal")|| className.startsWith("com.drarirex.cur") || className.startsWith("com.drarirex.e1.portlet"))
			componentNum = LogUtils.SYS_OWPORTAL;
		else if (className.startsWith("com.brivoza.redirector"))
			componentNum = LogUtils.SYS_REDIRECTOR;
        else if (className.startsWith("com.brivoza.interop"))
            componentNum = LogUtils.SYS_INTEROP;
        else if (className.startsWith("com.brivoza.services"))
            componentNum = LogUtils.SYS_SERVICES;
        else if (className.startsWith("com.brivoza.base.util.threadpool"))
            componentNum = LogUtils.SYS_THREADPOOL;
        else if (className.startsWith("com.brivoza.taskexplorer"))
        	componentNum = LogUtils.SYS_TE;
        else if (className.startsWith("com.brivoza.bpm") || className.startsWith("com.brivoza.bpmweb"))
        	componentNum = LogUtils.SYS_BPM;
        else if (className.startsWith("com.brivoza.apfastpath"))
        	componentNum = LogUtils.SYS_AP;
        else if (className.startsWith("com.brivoza.supportassistant"))
        	componentNum = LogUtils.SYS_SA;
        else if (className.startsWith("com.drarirex.e1.container"))
        	componentNum = LogUtils.SYS_MAF;
        else if (className.startsWith("PERFMON"))
        	componentNum = LogUtils.SYS_PERFMON;
        else if (className.startsWith("com.brivoza.database")||className.startsWith("com.brivoza.base.database"))
        	componentNum = LogUtils.SYS_JDBJ;
        else if (className.startsWith("com.drarirex.pt.e1.base.metadata") || className.startsWith("com.drarirex.pt.e1.metadata"))
        	componentNum = LogUtils.SYS_METADATA;
	    else if (className.startsWith("com.drarirex.e1.appsdk") || className.startsWith("com.drarirex.e1.datastructures") || className.startsWith("com.drarirex.e1.bsfn"))
			componentNum = LogUtils.SYS_APPLOGIC;
		else if (className.startsWith("com.drarirex.pt.e1.bizcontainer"))
			componentNum = LogUtils.SYS_BIZLOGIC;
		else if (className.startsWith("com.drarirex.pt.e1.codegeneration"))
			componentNum = LogUtils.SYS_CODEGEN;
		else if (className.startsWith("com.drarirex.e1.menu"))
			componentNum = LogUtils.SYS_E1MENU;	
		else if (className.startsWith("com.drarirex.pt.e1.common.events") ||   className.startsWith("com.drarirex.pt.e1.server.enterprise.events"))
			componentNum = LogUtils.SYS_EVENTPROCESSOR;
		else if (className.startsWith("com.drarirex.pt.tokengenerator"))
			componentNum = LogUtils.SYS_JAVATOKEN;
		else if (className.startsWith("com.drarirex.oet"))
			componentNum = LogUtils.SYS_OET;
		else if (className.startsWith("com.drarirex.pt.e1.server.tran.pimsync"))
			componentNum = LogUtils.SYS_PIMSYNC;
		else if (className.startsWith("com.drarirex.pt.e1.ppm"))
			componentNum = LogUtils.SYS_PPM;
		else if (className.startsWith("com.drarirex.pt.e1.textsearch"))
			componentNum = LogUtils.SYS_TEXTSEARCH;
		else if (className.startsWith("com.drarirex.webgui") || className.startsWith("com.drarirex.e1.js") || className.startsWith("com.drarirex.epwebgui"))
			componentNum = LogUtils.SYS_WEBGUI;
		else if (className.startsWith("com.brivoza.base"))
			componentNum = LogUtils.SYS_BASE; 
		else if(className.startsWith("com.brivoza.runtime.generator"))
			componentNum = LogUtils.SYS_GENERATOR; 
		else if(className.startsWith("com.brivoza.base.spec"))
			componentNum = LogUtils.SYS_SPEC;
		else if (className.startsWith("com.drarirex"))
			componentNum = LogUtils.SYS_PSFT;
		else if (className.startsWith("oracle.e1.tools.sccr"))
			componentNum = LogUtils.SYS_SBFFRAMEWORK;
		else if (className.startsWith("com.oracle.fis.op"))
			componentNum = LogUtils.SYS_OPINBOUND;
		else if (className.startsWith("oracle.e1.tools.rssutil"))
			componentNum = LogUtils.SYS_RSSUTIL;
		else if (className.startsWith("com.brivoza.pkgbld"))
			componentNum = LogUtils.SYS_PKGBLD;
		else if (className.startsWith("com.brivoza.runtime.model.MORtfToHtml"))
			componentNum = LogUtils.SYS_RTFTOHTML;
		return componentNum;
	}
	/**
	 * Returns the compact component names added the white spaces based on the component number passed.
	 */
	public static String  getComponentName(int compNum,String compName)
	{
		// Most tags are padded to 18 characters so log columns line up. SYS_NONE and numbers
		// without a case, such as SYS_SOFTCODING, show compName in brackets without padding.
		String strCompName="";
		switch(compNum)
		{
		case LogUtils.SYS_NONE:
			strCompName=  "["+compName+"]";
			break;
		case LogUtils.SYS_LIB:
			strCompName=  "[LIB]             ";
			break;
		case LogUtils.SYS_NET:
			strCompName= "[NET]             ";
			break;
		case LogUtils.SYS_KERNEL:
			strCompName= "[KERNEL]          ";
			break;
		case LogUtils.SYS_JDBC:
			strCompName= "[JDBC]            ";
			break;
		case LogUtils.SYS_RUNTIME:
			strCompName= "[RUNTIME]         ";
			break;
		case LogUtils.SYS_SAW:
			strCompName= "[SAW]             ";
			break;
		case LogUtils.SYS_JAS:
			strCompName= "[JAS]             ";
			break;
		case LogUtils.SYS_JASBASE:
			strCompName= "[JASBASE]         ";
			break;
		case LogUtils.SYS_XML:
			strCompName= "[XML]             ";
			break;
		case LogUtils.SYS_OWHTML:
			strCompName= "[HTML]            ";
			break;
        case LogUtils.SYS_OWPORTAL:
            strCompName= "[OWPORTAL]        ";
            break;
		case LogUtils.SYS_REDIRECTOR:
			strCompName= "[REDIRECTOR]      ";
			break;
		case LogUtils.SYS_INTEROP:
			strCompName= "[INTEROP]         ";
			break;
		case LogUtils.SYS_SERVICES:
			strCompName= "[SERVICES]        ";
			break;
		case LogUtils.SYS_THREADPOOL:
			strCompName= "[THRDPOOL]        ";
			break;
		case LogUtils.SYS_TE:
			strCompName= "[TE]              ";
			break;
		case LogUtils.SYS_BPM:
			strCompName= "[BPM]             ";
			break;
		case LogUtils.SYS_AP:
			strCompName= "[AUTOPILOT]       ";
			break;
		case LogUtils.SYS_SA:
			strCompName= "[SUPPORTASSISTANT]";
			break;
		case LogUtils.SYS_MAF:
			strCompName= "[MAFLETCONTAINER] ";
			break;
		case LogUtils.SYS_PERFMON:
			strCompName= "[PERFMON]         ";
			break;
		case LogUtils.SYS_BASE:
			strCompName= "[BASE]            ";
			break;
		case LogUtils.SYS_JDBJ:
			strCompName= "[JDBJ]            ";
			break;
		case LogUtils.SYS_PSFT:
			strCompName= "[DRARIREX]      ";	
			break;
		case LogUtils.SYS_METADATA:
			strCompName= "[METADATA]        ";
			break;
		case LogUtils.SYS_E1MENU:
			strCompName= "[E1MENU]          ";
			break;
		case LogUtils.SYS_APPLOGIC:
			strCompName= "[APPLOGIC]        ";
			break;
		case LogUtils.SYS_BIZLOGIC:
			strCompName= "[BIZLOGIC]        ";
			break;
		case LogUtils.SYS_CODEGEN:
			strCompName= "[CODEGEN]         ";
			break;
		case LogUtils.SYS_EVENTPROCESSOR:
			strCompName= "[EVENTPROCESSOR]  ";
			break;
		case LogUtils.SYS_JAVATOKEN:
			strCompName= "[JAVATOKEN]       ";
			break;
		case LogUtils.SYS_OET:
			strCompName= "[OET]             ";
			break;
		case LogUtils.SYS_PIMSYNC:
			strCompName= "[PIMSYNC]         ";
			break;
		case LogUtils.SYS_PPM:
			strCompName= "[PPM]             ";
			break;
		case LogUtils.SYS_TEXTSEARCH:
			strCompName= "[TEXTSEARCH]      ";
			break;
		case LogUtils.SYS_WEBGUI:
			strCompName= "[WEBGUI]          ";
			break;
		case LogUtils.SYS_GENERATOR:
			strCompName= "[GENERATOR]       ";
			break;
		case LogUtils.SYS_SPEC:
			strCompName= "[SPEC]            ";
			break;	
		case LogUtils.SYS_SBFFRAMEWORK:
			strCompName= "[BSSVFRAMEWORK]    ";
			break;
		case LogUtils.SYS_OPINBOUND:
			strCompName= "[OPINBOUND]    ";
			break;
		case LogUtils.SYS_RSSUTIL:
			strCompName= "[RSSUTIL]    ";
			break;
		case LogUtils.SYS_MGMT:
			strCompName= "[MANAGEMENT]      ";		
			break;
		case LogUtils.SYS_METRICS:
			strCompName= "[METRICS]         ";
			break;
		case LogUtils.SYS_PKGBLD:
			strCompName= "[PACKAGEBUILD]      ";
			break;
		case LogUtils.SYS_BI:
			strCompName= "[BI]      ";
			break;
		case LogUtils.SYS_RI:
			strCompName= "[Related Info]      ";
			break;
		case LogUtils.SYS_RTFTOHTML:
			strCompName= "[RTFTOHTML]      ";
			break; 
		default:
			strCompName=  "["+compName+"]";
			break;
		}
		return strCompName;
	}

	/**
	 * Returns the array itself, so changes to its elements affect every caller.
	 */
	public static String[] getSCompList()
	{
		return sCompList;
	}
	/**
	 * Replaces the whole array reference.
	 */
	public static void setSCompList(String[] compList)
	{
		sCompList = compList;
	}

	/**
	 * Configures a file handler for user specific logging.
	 * @param properties , Properties object for the jdelog properties file.
	 * @param userName
	 * @param logdelegate
	 */
	public static void configureUserHandler(Properties properties,String userName, JdeLogManagerImpl logdelegate)
	{
		sUserconfig = true;
		// The user name serves as the handler name, so its keys are read as
		// jdelog.handler.<userName>.File, .Level and so on.
		configureHandlers (properties, userName, "com.brivoza.base.logging.log4j.FileHandler",((JdeLogger)logdelegate.getE1RootLogger()));
		sUserconfig = false;
	}

	/*
     * We do this here since maxFileSize can be in KB, MB, GB
     * instead of bytes 
     */
	private static int getIntMaxFileSize(String fileSize)
	{
		// Converts a size text to bytes. A unit of MB, GB or KB must follow at least one digit;
		// the checks run in that order, and each later one runs only if no earlier unit was found.
		// For example, "10mb" gives 10485760, "512KB" gives 524288, "3GB" gives Integer.MAX_VALUE,
		// and "2048" is taken as 2048 bytes. A null or empty value returns 0.
		int intSize = 0; //default is 0

		if ((fileSize != null) && (fileSize.length() > 0))
		{
			String strSize = fileSize.trim().toUpperCase();

			try
			{

				int ix = strSize.indexOf("MB");
				// MB values are capped at 2047 before multiplying. 2047 * 1048576 = 2146435072
				// still fits in an int, so the product cannot overflow.
				if (ix > 0)
				{
					//chop off the MB
					intSize = Integer.parseInt(strSize.substring(0, ix));
					if ( intSize < 0 )
					{
						intSize = 0;
					}
					else if ((long)intSize > 2047)
					{
						//the most MB we can be configured for, just under 2GB
						intSize = 2047;
					}

					//convert to bytes
					intSize = intSize * (1024 * 1024);
				}

				if (ix <= 0)
				{
					ix = strSize.indexOf("GB");
					if (ix > 0)
					{
						intSize = Integer.parseInt(strSize.substring(0, ix));
						if (intSize < 0)
						{
							intSize = 0;
						}
						else if ((long)intSize >= 2)
						{
							intSize = Integer.MAX_VALUE;
						}
						else //1GB
						{
							intSize = (1024 * 1024 * 1024);
						}
					}
				}

				if (ix <= 0)
				{
					ix = strSize.indexOf("KB");
					// KB values are capped at 2097151 for the same reason. 2097151 * 1024 =
					// 2147482624 stays below Integer.MAX_VALUE.
					if (ix > 0)
					{
						//chop off the KB
						intSize = Integer.parseInt(strSize.substring(0, ix));
						if ( intSize < 0 )
						{
							intSize = 0;
						}
						else if ( (long)intSize > 2097151)
						{
							//the most KB we can be configured for, just under 2GB
							intSize = 2097151;
						}

						//convert to bytes
						intSize = intSize * 1024;
					}
				}

				if (ix <= 0)
				{
					//no MB, GB, KB, they must have just passed in intSize
					intSize = Integer.parseInt(strSize);
					if ( intSize < 0 )
					{
						intSize = 0;
					}
					else if ( (long)intSize > (long)Integer.MAX_VALUE)
					{
						intSize = Integer.MAX_VALUE;
					}
				}

			}
			catch (RuntimeException ex)
			{
				// Any parse failure falls back to 10MB. This covers text such as "10 MB" (parseInt
				// does not trim the inner space), a bare "MB", and numbers too large for an int.
				intSize = 10 * (1024 * 1024);  //use default 10MB if problem
			}
		}

		return intSize;
	}
}
