package com.brivoza.mgmt.targets.ccr;

import com.brivoza.mgmt.agent.CCRDumpFileGen;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.Registry;

/**
 * Class for managing a Oracle&#174; Configuration Manager Collector Target.
 */
public class CCR extends ManagedTarget
  implements NotificationListener  {
    
  private static Logger logger = Logger.getLogger(CCR.class.getName());
  /** Name of CCR Directory containing application executables. */
  public static final String BIN_DIR = "bin";
  /** Name of CCR Directory containing application log files. */
  public static final String LOG_DIR = "log";
  /** Name of CCR Directory containing the core library file. */
  public static final String INVENTORY_DIR = "inventory";
  /** Name of CCR Directory containing the review directory. */
  public static final String STATE_DIR = "state";
  /** Name of CCR Directory containing the collected XML files. */
  public static final String REVIEW_DIR = "review";
  /** Flag to silently install Oracle Configuration Client. */
  public static final String SILENT_INSTALL_FLAG = "-s";
  /** Flag to flag Oracle Configuration Client to use a proxy. */
  public static final String PROXY_INSTALL_FLAG = "-p";
  /** Flag to uninstall Oracle Configuration Client. */
  public static final String DEINSTALL_PACKAGE_FLAG = "-d";
  /** Flag to enable verbose logging in the Oracle Configuration Client logs. */
  public static final String VERBOSE_TEST_FLAG = "-verbose";
  /** Identifies Oracle Configuration Client core library file. */
  public static final String CORE_JAR = "core.jar";
  /** Flag to toggle the Oracle Configuration Client automatic update staging functionality. */
  public static final String AUTOMATIC_UPDATE = "automatic_update";
  /** Command to perform a manual collection. */
  public static final String COLLECT = "collect";
  /** Command to perform a manual getUpdates. */
  public static final String GET_UPDATES = "getupdates";
  /** Command to perform a manual hold. */
  public static final String HOLD = "hold";
  /** Command to perform a manual resume. */
  public static final String RESUME = "resume";
  /** Command to perform a manual registration. */
  public static final String REGISTER = "register";
  /** Command to perform a status gathering. */
  public static final String STATUS = "status";
  /** Command to perform a test event gathering. */
  public static final String TEST = "test";
  /** Command to perform a manual upload. */
  public static final String UPLOAD = "upload";
  /** Command and parameter to set the automatic collection interval. */
  public static final String COLLECTION_INTERVAL = "collection_interval=";
  /** Command to set a value for some collector parameter. */
  public static final String SET = "set";
  /** Identifies Oracle Configuration Client client install file. */
  public static final String WIN_SETUP_EXE = "setupCCR.exe";
  /** Identifies file used by Oracle Configuration Client to deploy packages. */
  public static final String WIN_DEPLOY_PACKAGES_BAT = "deployPackages.bat";
  /** Identifies Oracle Configuration Client client script used to perform many Oracle Configuration Client operations. */
  public static final String WIN_EMCCR_BAT = "emCCR.bat";
  /** Identifies Oracle Configuration Client client install file. */
  public static final String UNIX_SETUP = "setupCCR";
  /** Identifies file used by Oracle Configuration Client to deploy packages. */
  public static final String UNIX_DEPLOY_PACKAGES = "deployPackages";
  /** Identifies Oracle Configuration Client client script used to perform many Oracle Configuration Client operations. */
  public static final String UNIX_EMCCR = "emCCR";

  /**
   * Used to discover system specific command line parameters.  Windows platforms may require '.bat' extensions
   * for execution on the command line.  The Oracle Configuration Client executables may have different names
   * on different platforms.  This value can be supplied to {@link #getPlatformSpecificCommandLineParms(int)} to request
   * execution of the Oracle Configuration Client executable.
   */
  public static final int EMCCR = 1;
  /**
   * Used to discover system specific command line parameters.  Windows platforms may require '.bat' extensions
   * for execution on the command line.  The Oracle Configuration Client executables may have different names
   * on different platforms.  This value can be supplied to {@link #getPlatformSpecificCommandLineParms(int)} to request
   * execution of the Oracle Configuration Client setup executable.
   */
  public static final int SETUP = 2;
  /**
   * Used to discover system specific command line parameters.  Windows platforms may require '.bat' extensions
   * for execution on the command line.  The Oracle Configuration Client executables may have different names
   * on different platforms.  This value can be supplied to {@link #getPlatformSpecificCommandLineParms(int)} to request
   * execution of the Oracle Configuration Client deployPackages executable.
   */
  public static final int DEPLOY_PACKAGES = 3;
  /** Identifies the frequency in a schedule. */
  public static final String FREQUENCY = "FREQ=";
  /** Identifies the daily frequency in a schedule. */
  public static final String FREQUENCY_DAILY = "DAILY";
  /** Identifies the monthly frequency in a schedule. */
  public static final String FREQUENCY_MONTHLY = "MONTHLY";
  /** Identifies the weekly frequency in a schedule. */
  public static final String FREQUENCY_WEEKLY = "WEEKLY";
  /** Identifies the day parameter in a schedule. */
  public static final String BYDAY = "BYDAY=";
  /** Identifies the Monday parameter in a schedule. */
  public static final String BYDAY_MON = "MON";
  /** Identifies the Tuesday parameter in a schedule. */
  public static final String BYDAY_TUE = "TUE";
  /** Identifies the Wednesday parameter in a schedule. */
  public static final String BYDAY_WED = "WED";
  /** Identifies the Thursday parameter in a schedule. */
  public static final String BYDAY_THU = "THU";
  /** Identifies the Friday parameter in a schedule. */
  public static final String BYDAY_FRI = "FRI";
  /** Identifies the Saturday parameter in a schedule. */
  public static final String BYDAY_SAT = "SAT";
  /** Identifies the Sunday parameter in a schedule. */
  public static final String BYDAY_SUN = "SUN";
  /** Identifies the day of the month parameter in a schedule. */
  public static final String BYMONTHDAY = "BYMONTHDAY=";
  /** Identifies the hour parameter in a schedule. */
  public static final String BYHOUR = "BYHOUR=";
  /** Identifies the minutes parameter in a schedule. */
  public static final String BYMINUTE = "BYMINUTE=";

  private Registry targetRegistry = null;
  private String CCRHome = null;
  // Regenerates the CCR dump file every 2 hours.
  private Timer ccrDumpFileTimer = null;
    
  /**
   * CCR constructor.
   * This constructor requires appropriate OS permissions to list and read Oracle Configuration Client files and directories.
   * @throws Exception if CCR isn't installed 
   */
  public CCR() throws Exception {
    // The instance name and target type are both "ocm". This matches the instanceName and
    // targetType keys in the credential MBean ObjectName used throughout this class.
    super("ocm", "ocm");
    installPath = E1Agent.getAgent().getJdeHome() + File.separatorChar + "ccr";
    CCRHome = E1Agent.getAgent().getJdeHome();
    configDir = installPath;
    File path = new File(installPath);

    // A missing ccr directory aborts construction, so no CCR target exists without one. A
    // directory that exists but has no client script still yields an instance, which getState
    // reports as 3.
    if (!path.isDirectory()) {
      String errMsg = "CCR does not exist in directory '"
                      + path.toString() + "'.  A new instance of '"
                      + CCR.class.getName() + "' with instance name '"
                      + instanceName + "' will not be created.";
      logger.log(Level.WARNING, errMsg);
      throw new Exception(errMsg);
    } else {
      File clientPath = new File(installPath + File.separatorChar +
                                 BIN_DIR + File.separatorChar +
                                 getPlatformSpecificCommandLineParms(EMCCR));
      // The dump timer only runs once the client script is present. When the script is absent,
      // installCCR starts the timer after a successful install.
      if (clientPath.isFile()) {
        startTimer();                                                                        
      }                                                                                      
      logger.log(Level.FINER, "Creating a new instance of '" +
                 CCR.class.getName() + "' with instance name '" +
                 instanceName + "'.");
    }

    // A failure to load the descriptors is logged and does not stop construction.
    try {
      getRegistry().loadDescriptors(Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/ccr/mbeans-descriptors.xml"));
    } catch (Throwable t) {
      logger.log(Level.WARNING,"Failed to load the MBean descriptors for instance '" + instanceName + "'.",t);
    }

    // This registers any review XML and log files already on disk so they are monitored right
    // after construction.
    refreshReviewXMLFiles();
  }

  /** 
   * {@inheritDoc} 
   * Copies the Oracle Configuration Manager credential attributes from the
   * Management Console MBeanServer into the local MBeanServer.
   * @param configType
   */
  public void performDefaultConfig(String configType) {
    // The credentials are pulled from the Management Console only for agent type 2. For any other
    // type the local MBean values are left untouched.
    if (E1Agent.getAgent().getAgentType() == E1Agent.STANDALONE_AGENT) {
      MBeanServer mbeanServer = Server.getServer().getMBeanServer();
      if (mbeanServer == null) {
        logger.warning("Unable to obtain MBeanServer to performDefaultConfig()");
      } else {
        MBeanServerConnection mbeanServerConn = E1Agent.getAgent().getManagementServerConnection();
        if (mbeanServerConn == null) {
          logger.warning("Unable to obtain Management Console MBeanServer connection to performDefaultConfig()");
        } else {
          try {
            // The same ObjectName is read remotely and written locally, so both servers must
            // register the credential MBean under this exact name.
            String cfgFileObjectName = "jde:instanceName=ocm,targetType=ocm,metricName=ocm_ini,metricGroup=Oracle Configuration Manager Credentials,metricType=config";
            String[] attributes = { "customerIdentificationNumber", "metaLinkId", "countryCode", "proxyServerName",
                                    "proxyServerPort", "authenticationUserName", "authenticationPassword"
                                  };
            // All seven attributes are copied as one list. Any failure is logged rather than
            // thrown, so callers then read whatever the local MBean already held.
            AttributeList cfgAttrs = mbeanServerConn.getAttributes(ObjectName.getInstance(cfgFileObjectName), attributes);
            mbeanServer.setAttributes(ObjectName.getInstance(cfgFileObjectName), cfgAttrs);
          } catch (Exception e) {
            logger.log(Level.WARNING, "Unable to perform default configuration of instance " + instanceName, e);
          }
        }
      }
    }
  }
    
  /**
   * {@inheritDoc} Does nothing for CCR.
   */
  public void start(String jmxResource) throws Exception {}

  /**
   * {@inheritDoc} Does nothing for CCR.
   */
  public void stop(String jmxResource) {}

  /**
   * {@inheritDoc}
   * 
   * <p>Uninstalls CCR instance represented by the target.  CCR
   * files and directories will be removed from the file system.
   * @throws Exception if the specified directory could not be found or deleted 
   * @return true if successful, e.g. no exceptions were thrown
   */
  public boolean uninstall() throws Exception {

    Object[] result = null;

    try {
      File path = new File(installPath);

      if (!path.isDirectory()) {
        String errMsg = "CCR directory '" + installPath +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        // Uninstall first asks deployPackages to remove the core package (-d with
        // inventory/core.jar), then deletes the whole install directory. The output of the first
        // step is read but not checked.
        String setupExe = installPath + File.separatorChar +
                          BIN_DIR + File.separatorChar +
                          getPlatformSpecificCommandLineParms(DEPLOY_PACKAGES);
        String[] cmdline = 
        {
          setupExe, DEINSTALL_PACKAGE_FLAG, installPath + File.separatorChar + INVENTORY_DIR + File.separatorChar + CORE_JAR
        };

        E1AgentUtils.CommandLineReader.getInstance(cmdline).getStdout();
        // The directory is deleted before history is written, so an uninstall event is only
        // recorded once the files are gone.
        if (E1AgentUtils.recursiveDelete(path)) {
        } else {
          throw new Exception("Cannot delete '" +
                              path + "' directory.");
        }
      
        XMLElement historyRecord = recordHistoricalEvent("uninstall");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
         
        String ccrHome = CCRHome;
        
        historyRecord.setAttribute("ccrHome", ccrHome);
        saveHistoryDocument();

        String successMsg = "Uninstall of Oracle Configuration Client successful.";
        // This is the only normal return. Every failure is logged and rethrown wrapped, so callers
        // never see false.
        return true;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING,"Unable to uninstall the Oracle Configuration Client instance '" + instanceName + "'.", ex);
      throw new Exception("Unable to uninstall Oracle Configuration Client.", ex);
    }
  }

  /**
   * Installs Oracle Configuration Client in the file system.
   *
   * @param licenseAgreement Always expects the Oracle Configuration Client license agreement.
   *
   * @return Standard output of the install script
   * @throws Exception if CCR files or directories cannot be found or created
   */
   public String installCCR(String licenseAgreement) throws Exception {

    Object[] result = null;
    String ccrHome_installPath = "";
    String cmdline = "";
    
    try {
      // Any agreement text containing "false" is refused. A null agreement fails here and is
      // reported through the catch block below.
      if (licenseAgreement.indexOf("false") != -1) {
        throw new Exception("The license agreement must be accepted before installing.");
      }

      // Load Management Console MBean ocm_ini cfg file before fetching value

      performDefaultConfig(null);

      MBeanServer mbeanServer = Server.getServer().getMBeanServer();
      if (mbeanServer == null) {
        throw new Exception("Unable to obtain MBeanServer.");
      }

      String cfgFileObjectName = "jde:instanceName=ocm,targetType=ocm,metricName=ocm_ini,metricGroup=Oracle Configuration Manager Credentials,metricType=config";
      // Customer identification number, MetaLink ID and country code are required and must be
      // non-empty. The proxy and authentication values may be empty.
      String customerIdentificationNumber = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "customerIdentificationNumber").toString();
      if (customerIdentificationNumber.length() == 0) { 
        throw new Exception("The Customer Identification Number has not been set for the Management Console.");
      }
      String metaLinkId = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "metaLinkId").toString();
      if (metaLinkId.length() == 0) {
        throw new Exception("The MetaLink ID has not been set for the Management Console.");
      }
      String countryCode = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "countryCode").toString();
      if (countryCode.length() == 0) {
        throw new Exception("The Country Code has not been set for the Management Console.");
      }
      String proxyServerName = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "proxyServerName").toString();
      String proxyServerPort = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "proxyServerPort").toString();
      String authenticationUserName = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "authenticationUserName").toString();
      String authenticationPassword = mbeanServer.getAttribute(ObjectName.getInstance(cfgFileObjectName), "authenticationPassword").toString();

      // Are the supplied install path and required ccr directories present?
      File directory = new File(installPath);
      if (!directory.isDirectory()) {
        throw new Exception("Directory '" + installPath +
                            "' doesn't exist.");
      }
      
      // See if client exec already exists.
      File installFile = new File(installPath +
                                  File.separatorChar + BIN_DIR +
                                  File.separatorChar + getPlatformSpecificCommandLineParms(EMCCR));
      // The existing client script is treated as proof of an earlier install, and setup is never
      // run over it.
      if (installFile.isFile()) {
        throw new Exception("Already installed.  This has " +
                            "been determined by the presence of'" +
                            installPath + File.separatorChar + BIN_DIR +
                            File.separatorChar + getPlatformSpecificCommandLineParms(EMCCR) + "'");
      }      
          
      // Set up the installation command line
      E1AgentUtils.CommandLineReader reader;
      // Without a proxy the command is setup -s cin metalink country. With a proxy, -p and the
      // proxy string are inserted before the customer values.
      if (proxyServerName.length() == 0) {
        reader =
          E1AgentUtils.CommandLineReader.getInstance(new String[]
          {
            installPath + File.separatorChar + BIN_DIR +
            File.separatorChar + getPlatformSpecificCommandLineParms(SETUP), SILENT_INSTALL_FLAG, customerIdentificationNumber, metaLinkId,
            countryCode
          });
        } else {
          // If proxyServerName is defined this code assumes all other proxy attributes are also defined, but checks for 
          // username being defined without password.
          ccrHome_installPath = createProxyString(proxyServerName, proxyServerPort, authenticationUserName, authenticationPassword);
          reader =
            E1AgentUtils.CommandLineReader.getInstance(new String[]
            {
              installPath + File.separatorChar + BIN_DIR +
              File.separatorChar + getPlatformSpecificCommandLineParms(SETUP), SILENT_INSTALL_FLAG, PROXY_INSTALL_FLAG, ccrHome_installPath,
              customerIdentificationNumber, metaLinkId, countryCode
            });
        }
        
        String errorOutput = reader.getStderr();
        String stdOutput = reader.getStdout();

        // Log files are registered before the success check, so the log of a failed install can
        // still be viewed.
        registerLogFiles();

        // Install creates emCCR.bat/emCCR.sh
        File ccrScript = new File(installPath + File.separatorChar + BIN_DIR +
                                  File.separatorChar + getPlatformSpecificCommandLineParms(EMCCR));
        // Check the install completed by verifying the creation of 'ccrHome/bin/emCCR.bat/emCCR.sh'
        if (ccrScript.isFile()) {
          // All Collector XML files must be registered for notifications to be sent
          refreshReviewXMLFiles();
          startTimer();
        } else {
          throw new Exception("Issue with Oracle Configuration Manager install.  If available, you can refresh the page and review log files for details.  Standard Error:  " +
                              errorOutput + "Standard Out:  " + stdOutput);
        }

        XMLElement historyRecord = recordHistoricalEvent("install");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("customerIdentificationNumber", customerIdentificationNumber);
        historyRecord.setAttribute("metaLinkId", metaLinkId);
        historyRecord.setAttribute("countryCode", countryCode);
        String proxyUsed = ccrHome_installPath;
        // The password is masked only when it is non-empty; replacing an empty string would insert
        // the mask between every character.
        if (authenticationPassword.length() > 0) {
          // keep the proxy password out of the history document
          proxyUsed = proxyUsed.replace(authenticationPassword, "****");
        }
        historyRecord.setAttribute("proxyUsed", proxyUsed);
        historyRecord.setAttribute("installStdout", stdOutput);
        saveHistoryDocument();
      return stdOutput;
      
    } catch (Exception ex) {
      logger.log(Level.WARNING,"Unable to install the Oracle Configuration Client instance '" + instanceName + "'.", ex);
      // The original exception is reduced to its message here; only the log entry above keeps the
      // stack trace.
      throw new Exception("Unable to install Oracle Configuration Client with exception '" +
                                  ex.getMessage() + "'");
    }
  }

  /**
   * {@inheritDoc} 
   * Included for abstract class requirements, but this logic
   * is currently handled by calling {@link #installCCR(String)}.
   */
  public boolean install() {
    // This always reports false; installation goes through installCCR, which needs the license
    // agreement.
    return false;
  }

  private String createProxyString(String proxyServerName, String proxyServerPort, String authenticationUserName, String authenticationPassword) throws Exception {
    String retVal = "";
    String proxyProtocol = "";
    
    // A user name requires a password
    if ((authenticationUserName.length() > 0) && (authenticationPassword.length() == 0)) {
      throw new Exception("Proxy authentication User Name supplied with no password.  Update the Management Console with a proxy authentication User Name password or remove the User Name.");
    } else {
      if (authenticationUserName.length() > 0) {
        retVal = authenticationUserName + ":" + authenticationPassword + "@" + proxyServerName;
        if (proxyServerPort.length() > 0) {
          retVal = retVal + ":" + proxyServerPort;
        }
      } else {
        if (proxyServerPort.length() > 0) {
          retVal = proxyServerName + ":" + proxyServerPort;
        } else {
          retVal = proxyServerName;
        }
      } 
    }
    return retVal;
  }
  
  /**
   * Builds the single "set" argument for the collector. For example, ("WEEKLY", "", "MON", "2",
   * "30") gives "collection_interval=FREQ=WEEKLY;BYDAY=MON;BYHOUR=2;BYMINUTE=30". A non-empty
   * month day takes precedence, and the day list is then dropped. Empty hour or minute parts are
   * left out. Null arguments are not accepted, because each one is measured with length().
   */
  private String createSchedulerIntervalString(String frequency, String byMonthDayStr, String byDayStr, String hourStr, String minuteStr) throws Exception {
    String retVal = COLLECTION_INTERVAL + FREQUENCY + frequency;
    
    // BYMONTHDAY and BYDAY are mutually exclusive here: the day list is only used when no month
    // day was supplied.
    if (byMonthDayStr.length() > 0) {
      retVal = retVal + ";" + BYMONTHDAY + byMonthDayStr;
    } else if (byDayStr.length() > 0) {
      retVal = retVal + ";" + BYDAY + byDayStr;
    }

    if (hourStr.length() > 0) {
      retVal = retVal + ";" + BYHOUR + hourStr;
    }

    if (minuteStr.length() > 0) {
      retVal = retVal + ";" + BYMINUTE + minuteStr;
    }
    
    return retVal;
  }

  /**
   * Until an Oracle Configuration Client is installed, data can still be stored.  This data
   * will be supplied during Oracle Configuration Client install.  This method stores whatever data
   * in MBean attributes and allows conditional expressions to define the correct
   * state used to enable the 'Install' button.
   * 
   * @param customerIdentificationNumber - A unique identifier for a Premier Support customer.
   * @param metaLinkId - Unique metalink ID.
   * @param countryCode - Country Code abbreviation entered in the Management Console
   * 					  and used by Oracle Configuration Client.
   * @param proxyServerName - Proxy Server Name configured in the Management Console by a user and used by Oracle Configuration Client during installation.
   * @param proxyServerPort - Proxy Server Port Number configured in the Management Console by a user and used by Oracle Configuration Client during installation.
   * @param authenticationUserName - Proxy Authentication User Name configured in the Management Console by a user and used by Oracle Configuration Client during installation.
   * @param authenticationPassword - Proxy Authentication Password configured in the Management Console by a user and used by Oracle Configuration Client during installation.
   * @throws Exception if a required value is empty or the attributes cannot be set
   */
  public void setAllPersistedCredentials(String customerIdentificationNumber, String metaLinkId,
										 String countryCode, String proxyServerName,
										 String proxyServerPort, String authenticationUserName,
										 String authenticationPassword) throws Exception {

	// Unlike installCCR, this method does not stop when no MBeanServer is available.
	MBeanServer mbeanServer = Server.getServer().getMBeanServer();
	if (mbeanServer == null) {
		logger.warning("Unable to obtain MBeanServer to performDefaultConfig()");
	}

    try {
      String cfgFileObjectName = "jde:instanceName=ocm,targetType=ocm,metricName=ocm_ini,metricGroup=Oracle Configuration Manager Credentials,metricType=config";
      // The three required values are checked and written one at a time. An empty value throws
      // after any earlier values were already set, so a failed call can leave the attributes
      // partly updated.
      if (customerIdentificationNumber.length() == 0) { 
        throw new Exception("The Customer Identification Number cannot be set to null.");
      } else {
          mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName), 
                                                          new Attribute("customerIdentificationNumber", customerIdentificationNumber));
      }
      if (metaLinkId.length() == 0) {
        throw new Exception("The MetaLink ID cannot be set to null.");
      } else {
          mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                                   new Attribute("metaLinkId", metaLinkId));
      }
      if (countryCode.length() == 0) {
        throw new Exception("The Country Code cannot be set to null.");
      } else {
          mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                                   new Attribute("countryCode", countryCode));
      }
      // The proxy and authentication values are written as given, including empty strings, which
      // is how a proxy is cleared.
      mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                               new Attribute("proxyServerName", proxyServerName));
      mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                               new Attribute("proxyServerPort", proxyServerPort));
      mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                               new Attribute("authenticationUserName", authenticationUserName));
      mbeanServer.setAttribute(ObjectName.getInstance(cfgFileObjectName),
                               new Attribute("authenticationPassword", authenticationPassword));
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform setAllPersistedCredentials for instance " +
                 instanceName, ex);
      throw new Exception("Unable to set persisted credentials for Oracle Configuration Client with exception '" +
                          ex.getMessage() + "'");
    }
  }
  
  /**
   * Until an Oracle Configuration Client is installed, data can still be stored.  This data
   * will be supplied during Oracle Configuration Client install.  This method fetches whatever data was
   * stored in a previous session.
   * @return an AttributeList of persisted credentials for CCR installation
   * @throws Exception if the attributes cannot be read
   */
  public AttributeList getAllPersistedCredentials() throws Exception {

	MBeanServer mbeanServer = Server.getServer().getMBeanServer();
	if (mbeanServer == null) {
		logger.warning("Unable to obtain MBeanServer to getAllPersistedCredentials()");
	}

    AttributeList retVal = null;

    try {
      String cfgFileObjectName = "jde:instanceName=ocm,targetType=ocm,metricName=ocm_ini,metricGroup=Oracle Configuration Manager Credentials,metricType=config";
      String[] attributes = { "customerIdentificationNumber", "metaLinkId", "countryCode", "proxyServerName",
                              "proxyServerPort", "authenticationUserName", "authenticationPassword"
                            };
      // The seven names match the list copied in performDefaultConfig and read by installCCR.
      retVal = mbeanServer.getAttributes(ObjectName.getInstance(cfgFileObjectName), attributes);
      
    } catch (Exception ex) {
      logger.log(Level.WARNING,"Unable to get Oracle Configuration Management credentials for instance " +
                 instanceName, ex);
      throw new Exception("Unable to get Oracle Configuration Management credentials with exception '" +
                          ex.getMessage() + "'");
    }
    return retVal;
  
  }
    
  /**
   * Some platforms require scripts to have a '.bat' file extension
   * on Windows systems, but other platforms do not.  This logic
   * maps a logical purpose such as {@link #EMCCR} to a platform-specific
   * executable.
   */
  public String getPlatformSpecificCommandLineParms(int executableType) throws Exception {
    // The lookup uses the os.name property in lowercase and matches by substring. Windows adds
    // .bat, or .exe for setup. Linux, SunOS, HP-UX and AIX use the bare script names.
    synchronized (this) {
      String retval = null;
      
      String osString = System.getProperty("os.name").toLowerCase();
      if (osString.indexOf("windows") != -1) {
        switch (executableType) {
        case EMCCR:
          retval = UNIX_EMCCR + ".bat";
          break;
        case SETUP:
          retval = UNIX_SETUP + ".exe";
          break;
        case DEPLOY_PACKAGES:
          retval = UNIX_DEPLOY_PACKAGES + ".bat";
          break;
        // An unrecognized executable type falls back to the main client script on every platform.
        default:
          retval = UNIX_EMCCR + ".bat";
          break;
        }
      } else if (osString.indexOf("linux") != -1) {
          switch (executableType) {
          case EMCCR:
            retval = UNIX_EMCCR;
            break;
          case SETUP:
            retval = UNIX_SETUP;
            break;
          case DEPLOY_PACKAGES:
            retval = UNIX_DEPLOY_PACKAGES;
            break;
          default:
            retval = UNIX_EMCCR;
            break;
          }
        } else if (osString.indexOf("sunos") != -1) {
          switch (executableType) {
          case EMCCR:
            retval = UNIX_EMCCR;
            break;
          case SETUP:
            retval = UNIX_SETUP;
            break;
          case DEPLOY_PACKAGES:
            retval = UNIX_DEPLOY_PACKAGES;
            break;
          default:
            retval = UNIX_EMCCR;
            break;
          }
        } else if (osString.indexOf("hp-ux") != -1) {
          switch (executableType) {
          case EMCCR:
            retval = UNIX_EMCCR;
            break;
          case SETUP:
            retval = UNIX_SETUP;
            break;
          case DEPLOY_PACKAGES:
            retval = UNIX_DEPLOY_PACKAGES;
            break;
          default:
            retval = UNIX_EMCCR;
            break;
          }
        } else if (osString.indexOf("aix") != -1) {
          switch (executableType) {
          case EMCCR:
            retval = UNIX_EMCCR ;
            break;
          case SETUP:
            retval = UNIX_SETUP;
            break;
          case DEPLOY_PACKAGES:
            retval = UNIX_DEPLOY_PACKAGES;
            break;
          default:
            retval = UNIX_EMCCR;
            break;
          }
      } else {
        // On an unrecognized platform, the bare client script name is returned whatever type was
        // requested.
        logger.log(Level.WARNING, "Unable to determine the current " +
                   "platform for os.name '" + osString +
                   "', platform specific default values will be unavailable.");
        retval = UNIX_EMCCR;
      }
    return retval;
    }
  }

  /**
   * Performs a manual Oracle Configuration Client collection.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualCollect() throws Exception {

    Object[] result = null;
    
    // Every manual command follows the same rules: it requires bin/emCCR, runs it with one command
    // argument, discards stderr, stores stdout in a history record and returns it. Errors are
    // logged and rethrown with the cause attached.
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath +
                            File.separatorChar + BIN_DIR +
                            File.separatorChar + getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, COLLECT
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        // stderr is read and discarded; only stdout is returned and recorded.
        reader.getStderr();
        String manualCollectStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualCollect");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualCollectStdout", manualCollectStdout);
        saveHistoryDocument();
        return manualCollectStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual collection for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual collection for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client upload.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualUpload() throws Exception {

    Object[] result = null;
    
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar + 
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, UPLOAD
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualUploadStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualUpload");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualUploadStdout", manualUploadStdout);

        saveHistoryDocument();
        return manualUploadStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual Upload for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual Upload for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client getUpdates.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualGetUpdates() throws Exception {

    Object[] result = null;
    
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath +
                            File.separatorChar + BIN_DIR +
                            File.separatorChar + 
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, GET_UPDATES
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualGetUpdatesStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualGetUpdates");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualGetUpdatesStdout", manualGetUpdatesStdout);

        saveHistoryDocument();
        return manualGetUpdatesStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual getUpdates for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual getUpdates for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client hold.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualHold() throws Exception {

    Object[] result = null;
    
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath +
                            File.separatorChar + BIN_DIR + File.separatorChar + 
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, HOLD
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualHoldStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualHold");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);

        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);

        historyRecord.setAttribute("manualHoldStdout", manualHoldStdout);

        saveHistoryDocument();
        return manualHoldStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual hold of the collection for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual hold of the collection for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client resume.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualResume() throws Exception {

    Object[] result = null;
    
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, RESUME
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualResumeStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualResume");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualResumeStdout", manualResumeStdout);
        saveHistoryDocument();
        return manualResumeStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual Resume for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual Resume for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client Test.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualTest() throws Exception {

    Object[] result = null;
    
    // The dump file is regenerated in parallel with the test run. The thread is not joined, so the
    // test may finish before the dump is written.
    CCRDumpFileGen ccrDF = new CCRDumpFileGen();
    Thread t = new Thread(ccrDF);
    t.setName("CCRDumpFileGen-manualTest");
    t.setPriority(Thread.NORM_PRIORITY - 1);
    t.setDaemon(true);
    t.start();
    
    try {
      File path = new File(installPath +
                           File.separatorChar + BIN_DIR + File.separatorChar + 
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR +  File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, VERBOSE_TEST_FLAG, TEST
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualTestStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualTest");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualTestStdout", manualTestStdout);
        saveHistoryDocument();
        return manualTestStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual Test for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual Test for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client registration.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualRegister() throws Exception {

    Object[] result = null;
    
    try {

      File path = new File(installPath + File.separatorChar +
                                         BIN_DIR + File.separatorChar + 
                                         getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, REGISTER
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualRegisterStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualRegister");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("manualRegisterStdout", manualRegisterStdout);

        saveHistoryDocument();
        return manualRegisterStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual register for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual register for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client autoUpdate Y or N call.  Arguments don't differ per platform.
   * @param autoUpdate - Flag to toggle whether automatic staging of Oracle Configuration Client software is allowed.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualAutoUpdateYN(String autoUpdate) throws Exception {

    Object[] result = null;
    
    try {

      File path = new File(installPath + File.separatorChar +
                           BIN_DIR + File.separatorChar +
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR directory '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        // The autoUpdate value is passed to the client unchanged and recorded as UpdatedTo.
        String[] cmdline = 
        {
          collectExe, AUTOMATIC_UPDATE, autoUpdate
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String manualAutoUpdateYNStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualAutoUpdateYN");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);

        historyRecord.setAttribute("UpdatedTo", autoUpdate);
        historyRecord.setAttribute("manualAutoUpdateYNStdout", manualAutoUpdateYNStdout);

        saveHistoryDocument();
        return manualAutoUpdateYNStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to change the AutoUpdate Flag for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to change the AutoUpdate Flag for Oracle Configuration Client.", ex);
    }
  }

  /**
   * Performs a manual Oracle Configuration Client status call.  Arguments don't differ per platform.
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String manualStatus() throws Exception {

    Object[] result = null;
    String manualStatusStdout = "";
    
    try {

      File path = new File(installPath + File.separatorChar +
                           BIN_DIR + File.separatorChar +
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        String[] cmdline = 
        {
          collectExe, STATUS
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        manualStatusStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("manualStatus");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);

        historyRecord.setAttribute("manualStatusStdout", manualStatusStdout);
        saveHistoryDocument();

      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to perform a manual Status for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to perform a manual Status for Oracle Configuration Client.", ex);
    }

    // Register the review XML files produced by the status call
    refreshReviewXMLFiles();                          
    return manualStatusStdout;

  }
  
  /**
   * Performs a setting of the Oracle Configuration Client Scheduler Interval call.  Arguments don't differ per platform.
   * @param frequency - Daily, Weekly, or Monthly
   * @param monthday - If monthly, which day to collect
   * @param day - If weekly, which day(s) to collect
   * @param hour - hour of the collection
   * @param minute - minute of the collection
   * @return Script results scraped from stdOut
   * @throws Exception if CCR, which must exist, goes missing
   */
  public String setSchedulerCollectionInterval(String frequency, String monthday, String day, String hour, String minute) throws Exception {

    Object[] result = null;
    
    try {

      File path = new File(installPath + File.separatorChar +
                           BIN_DIR + File.separatorChar +
                           getPlatformSpecificCommandLineParms(EMCCR));
      if (!path.isFile()) {
        String errMsg = "CCR file '" + path.toString() +
                        "' doesn't exist.";
        throw new Exception(errMsg);
      } else {
        String collectExe = installPath + File.separatorChar +
                            BIN_DIR + File.separatorChar +
                            getPlatformSpecificCommandLineParms(EMCCR);
        // The whole schedule is passed as one argument, so the semicolons in it are never split by
        // the command line.
        String[] cmdline = 
        {
          collectExe, SET, createSchedulerIntervalString(frequency, monthday, day, hour, minute)
        };

        E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(cmdline);
        reader.getStderr();
        String setSchedulerCollectionIntervalStdout = reader.getStdout();

        XMLElement historyRecord = recordHistoricalEvent("setSchedulerCollectionInterval");
        historyRecord.setAttribute("instanceName", instanceName);
        historyRecord.setAttribute("targetType", targetType);
        
        String ccrHome = CCRHome;
        historyRecord.setAttribute("ccrHome", ccrHome);
        
        historyRecord.setAttribute("setSchedulerCollectionIntervalStdout", setSchedulerCollectionIntervalStdout);
        saveHistoryDocument();
        return setSchedulerCollectionIntervalStdout;
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to set Scheduler Collection Interval for Oracle Configuration Client instance '" +
                 instanceName + "'.", ex);
      throw new Exception("Unable to set Scheduler Collection Interval for Oracle Configuration Client.", ex);
    }
  }
 
  /**
   * {@inheritDoc}
   * @return 1 if the client script exists, 3 if only the CCR directory exists, otherwise -1
   */
  public int getState() {
    try {
      // Checks bin/emCCR.bat rather than the ccr directory alone
      File path = new File(installPath + File.separatorChar +
                           BIN_DIR + File.separatorChar +
                           getPlatformSpecificCommandLineParms(EMCCR));

      // 1 means the client script exists, 3 means only the ccr directory exists, and -1 means
      // neither exists or the check failed.
      if (path.isFile()) {
        return 1;
      } else {
        path = new File(installPath);
        if (path.isDirectory()) {
          // Directories present without emCCR.bat
          return 3;
        } else {
          return -1;
        }
      }
    } catch (Exception ex) {
      logger.log(Level.WARNING, "Unable to determine Oracle Configuration Client state '" + 
                 instanceName + "'.", ex);
      return -1;
    }
  }

  /**
   * @return String value of Oracle Configuration Client directory
   */
  public String getCCRHome() {
    return CCRHome;
  }

  // Registers the readable CCR log files
  private void registerLogFiles() {
    // logCount reflects only the log directory; the review XML files registered in
    // refreshReviewXMLFiles are not counted.
    logCount =
      ServerLogFile.discoverLogs(instanceName, targetType, installPath + File.separatorChar + 
                                                           LOG_DIR,
                                 new FilenameFilter() {
        public boolean accept(File dir, String name) {
          // Only readable files ending in .log are registered.
          return name.toLowerCase().endsWith(".log") &&
                 new File(dir, name).canRead() &&
                 (!(name.toLowerCase().endsWith(".lck")));
        }
      }, false);
  }

  /**
   * <p>Registers the readable XML result files in the review directory and
   * the CCR log files for Management Console monitoring.</p>
   */
  public void refreshReviewXMLFiles() {
    // Only readable .xml files under state/review are registered. The count returned for them is
    // not kept.
    ServerLogFile.discoverLogs(instanceName, targetType, installPath + File.separatorChar + 
                                                         STATE_DIR + File.separatorChar + REVIEW_DIR,
                               new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.toLowerCase().endsWith(".xml") && new File(dir, name).canRead();
        }
      }, false);
      
    // Log files are re-registered on every refresh, so newly created logs are picked up along with
    // new review files.
    registerLogFiles();
  }

  /**
   * @param notification - Timer message to create Oracle Configuration Client Dump
   * @param handback
   */  
  public void handleNotification(Notification notification, Object handback) {
    // Only the dump-file notification type is acted on; any other notification from the timer is
    // ignored.
    if ("ccr.timer.ccrDumpFile".equals(notification.getType())) {
      // Each tick runs the dump generator on its own daemon thread, so the timer thread is never
      // blocked and JVM shutdown does not wait for it. Its priority is below normal, and one step
      // lower than the thread started by manualTest.
      CCRDumpFileGen ccrDF = new CCRDumpFileGen();
      Thread t = new Thread(ccrDF);
      t.setName("CCRDumpFileGen");
      t.setPriority(Thread.NORM_PRIORITY - 2);
      t.setDaemon(true);
      t.start();
    }
  }

  /**
   * Removes connected timers before CCR is removed
   */
  public void preDeregister() {
    // Teardown runs in the reverse order of startTimer: stop first so no further ticks are
    // delivered, then detach this listener and drop the scheduled notification. The field is then
    // cleared so startTimer can rebuild the timer.
    if (ccrDumpFileTimer != null) {
      ccrDumpFileTimer.stop();
      try {
        ccrDumpFileTimer.removeNotificationListener(this);
      } catch (ListenerNotFoundException lnfe) {
        // ignore, shouldn't happen.
      }
      ccrDumpFileTimer.removeAllNotifications();
      ccrDumpFileTimer = null;
    }
  }

  /**
   * Starts the timer that regenerates the CCR dump file every 2 hours.
   */

  private void startTimer() {
    // The null guard lets both the constructor and installCCR call this without creating a second
    // timer. preDeregister resets the field to null, so a later call can create the timer again.
    if (ccrDumpFileTimer == null) {
      ccrDumpFileTimer = new Timer();
      // The first notification fires two hours (7200000 ms) after start and then repeats every two
      // hours. The type string must match the one checked in handleNotification, or the
      // notifications are ignored.
      ccrDumpFileTimer.addNotification("ccr.timer.ccrDumpFile", "", null,
                                       new Date(System.currentTimeMillis() + 7200000L),
                                       7200000L);
      ccrDumpFileTimer.addNotificationListener(this, null, null);
      ccrDumpFileTimer.start();
    }
  }

}
