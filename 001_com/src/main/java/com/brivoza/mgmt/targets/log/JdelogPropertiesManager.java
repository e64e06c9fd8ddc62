/*
 * Keeps one WebServerLog MBean for each section of a jdelog.properties file, sorted into ordinary
 * logs and user logs by whether the section's USERLOGGING value is "TRUE". Building the manager
 * registers it with the agent registry. preRegister then stores the MBeanServer and builds the
 * object name, and postRegister runs discover. discover parses the file, registers beans for new
 * sections, unregisters beans whose sections are gone, and tries to add an E1LOG entry when none
 * exists. createLogFile, createUserLogFile and deleteLogFile change single entries, record history
 * on the parent when there is one, and broadcast an "Ini.Attribute.Changed" notification.
 * preDeregister unregisters every managed bean and drops the parser.
 */
package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

/**
 * The manager MBean for all web server logs configured within a jdelog.properties file.
 */
public class JdelogPropertiesManager 
    extends NotificationBroadcasterSupport
    implements MBeanRegistration
{
   private static Logger logger = Logger.getLogger(JdelogPropertiesManager.class.getName());
    /**
     * Metric name under which ordinary log beans are registered and the type handed to their
     * WebServerLog. User log beans use "jdelog.properties_user" instead.
     */
    public static String JDELOG_PROP_FILE_NAME = "jdelog.properties";

    private String filename = null;
    private String instanceName = null;
    private String targetType = null;
    /**
     * Parser for the properties file. It stays null until discover or reload finds the file on
     * disk, and preDeregister sets it back to null.
     */
    private IniDynamicMBean.INIFileParser ifp = null;
    /**
     * Section name to WebServerLog for entries that are not user logs. Names found by discover are
     * stored as they appear in the file, and names added by createLogFile are stored upper-cased.
     * discover and both create methods check both maps, so they add no name that either map
     * already holds.
     */
    private Map managedLogs = new Hashtable();
    /**
     * Section name to WebServerLog for user log entries. It is filled by discover for sections
     * with USERLOGGING=TRUE and by createUserLogFile.
     */
    private Map managedUserLogs = new Hashtable();
    private ObjectName objectName = null;
    /**
     * Set in preRegister and cleared in postDeregister. Both create methods read the E1LOG bean's
     * logFile through it, so they need the manager to be registered first.
     */
    private MBeanServer mBeanServer = null;
    /**
     * Optional owner. When it is set, new log beans are built from it, history events are recorded
     * on it, and it is added as a notification listener if it implements NotificationListener.
     */
    private ManagedTarget parent = null;
    /**
     * Creates a new server log manager based on an absolute filename and instance/target type
     * 
     * @param instanceName
     * @param targetType
     * @param filename
     * @throws Exception
     */
    public JdelogPropertiesManager(String instanceName, String targetType, String filename)
        throws Exception
    {
        super();
        this.filename = filename;
        this.instanceName = instanceName;
        this.targetType = targetType;
        // need to register this object so that it has an MBeanServer before preRegister
        Server.getServer().getRegistry().registerComponent(this,(String)null,"jdelog.properties_manager");
    }

    /**
     *  Creates a new JdelogPropertiesManager
     * @param parent
     * @param filename
     * @throws Exception
     */
    public JdelogPropertiesManager(ManagedTarget parent, String filename) throws Exception
    {
        super();
        this.parent = parent;
        this.instanceName = parent.getInstanceName();
        this.targetType = parent.getTargetType();
        this.filename = filename;
        // The fields are assigned before registering because preRegister reads instanceName and
        // targetType to build the object name.
        Server.getServer().getRegistry().registerComponent(this,(String)null,"jdelog.properties_manager");
    }
    /**
     * This method populates/reloads the list of log files that are configured in
     * the jdelog.properties file.
     */
    private void discover()
    {
       if (logger.isLoggable(Level.FINER)==true)
            logger.log(Level.FINER,"Discovering jdelog.properties entry definitions for instance '"+this.instanceName+"' of type '"+this.targetType+"'.");
        try {
            // If the file is missing, the whole parse and cleanup is skipped, and only the E1LOG
            // fallback below runs.
            File f = new File(this.filename);
            if (f.exists())
            {
                // The first call creates the parser. Later calls re-read the file through reload,
                // so sections added or removed since the last pass are seen.
                if (this.ifp==null)
                    ifp = IniDynamicMBean.INIFileParser.getInstance(this.filename,true);
                else
                    this.reload(); // reload the configuration
                String[] sections = ifp.getSubjects();
                // Collects every section name in the file, for the cleanup pass that follows.
                HashSet<String> subjects = new HashSet<String>();
                for (int i=0;i<sections.length;i++)
                {
                    subjects.add(sections[i]);
                    // Don't create duplicate objects!
                    if (!(managedLogs.containsKey(sections[i])) && !managedUserLogs.containsKey(sections[i]))
                    {
                    	if (logger.isLoggable(Level.FINER)==true)
                        	logger.log(Level.FINER,"Creating MBean for log with name '"+sections[i]+"' for instance '"+this.instanceName+"'.");
                        WebServerLog e1Entry = null;
                        // The match is exact and case-sensitive: only the string "TRUE" makes a
                        // user log. A missing value or "true" puts the section in managedLogs.
                        if ("TRUE".equals(ifp.getValue(sections[i],"USERLOGGING")))
                        {
                            if (parent!=null)
                            {
                                e1Entry = new WebServerLog(this.parent,sections[i],this.filename,true);
                            }
                            else
                            {
                                e1Entry = new WebServerLog(this.instanceName,this.targetType,
                                                            sections[i],this.filename,true);
                            }
                            // User sections are registered under the user metric name, matching
                            // the type their WebServerLog was built with.
                            Server.getServer().getRegistry().registerComponent(e1Entry,(ObjectName)null,
                                                                                "jdelog.properties_user");
                            this.managedUserLogs.put(sections[i],e1Entry);
                        }
                        else
                        {
                            if (parent!=null)
                            {
                                e1Entry = new WebServerLog(this.parent,sections[i],
                                                            this.filename,false);
                            }
                            else
                            {
                                e1Entry = new WebServerLog(this.instanceName,this.targetType,
                                                            sections[i],this.filename,false);
                            }
                            Server.getServer().getRegistry().registerComponent(e1Entry,(ObjectName)null,
                                                                                JDELOG_PROP_FILE_NAME);
                            managedLogs.put(sections[i],e1Entry);
                        }
                    }
                }
                // Clean up old managed beans that are no longer in the jdelog.properties file!  
                Map combinedMap = new Hashtable();
                // Both maps are copied into a fresh map, so entries can be removed from the real
                // maps while this copy's key set is being iterated.
                combinedMap.putAll(managedUserLogs);
                combinedMap.putAll(managedLogs);
                Set keys = combinedMap.keySet();
                Iterator i = keys.iterator();
                while(i.hasNext())
                {
                    String key = (String)i.next();
                    // Example: the file used to have DEBUG and no longer does. DEBUG is not in
                    // subjects, so its bean is unregistered and the key is dropped from whichever
                    // map held it.
                    if (!subjects.contains(key))
                    {
                        // This is an old key that is no longer in the file, need to remove it!
                        Server.getServer().unregisterComponent(((WebServerLog)combinedMap.get(key)).getObjectName());
                        managedLogs.remove(key);
                        managedUserLogs.remove(key);
                    }
                }
                
            }
            
            //we always want to set something up for instance E1LOG
            if (managedLogs.get("E1LOG")==null)
            	createLogFile("E1LOG");
        }
        catch(Exception e)
        {
            // Every failure lands here and is only logged, including createLogFile refusing E1LOG
            // because a user log already has that name. Registration therefore goes ahead with
            // whatever beans were created before the error.
            logger.log(Level.WARNING,"Caught exception while attempting to parse jdelog.properties.",e);
        }
    }

    /**
     *  Gets the managedLogs attribute of the JdelogPropertiesManager object
     * 
     * @return   The managedLogs value
     */
    public String[] getManagedLogs()
    {
        if (this.managedLogs==null)
            return new String[0];
        
        // Returns a new array of the current names, in no fixed order. Changing the array does not
        // affect the map.
        return (String[])this.managedLogs.keySet().toArray(new String[0]);
    }


    /**
     *  Gets the managedUserLogs attribute of the JdelogPropertiesManager object
     * 
     * @return   The managedUserLogs value
     */
    public String[] getManagedUserLogs()
    {
        if (this.managedUserLogs==null)
            return new String[0];
        
        return (String[])this.managedUserLogs.keySet().toArray(new String[0]);
    }

    /**
     * Looks in the ordinary logs first and then the user logs. Returns null when neither map has
     * the name, or when the bean has no object name yet.
     */
    public ObjectName getLogObjectName(String logName)
    {
        WebServerLog wsl = (WebServerLog)this.managedLogs.get(logName);
        if (wsl==null)
        {
            wsl = (WebServerLog)this.managedUserLogs.get(logName);
        }
        return (wsl!=null)?wsl.getObjectName():null;
    }
    
    
    /**
     * Creates a new log configuration in the jdelog.properties file and returns a reference to the
     * MBean that is managing the log.
     * 
     */
    public ObjectName createLogFile(String logName)
        throws Exception
    {
        if (logName==null)
            throw new NullPointerException("The log file name must not be null.");

        // Both maps are checked, so one name cannot end up as both an ordinary and a user log
        // through this method.
        if (this.managedLogs.get(logName)!=null || this.managedUserLogs.get(logName)!=null)
            throw new Exception("The log file named '"+logName+"' already exists.");
        
        if (logger.isLoggable(Level.INFO)==true)
            logger.log(Level.INFO,"Creating a new log file configuration named '"+logName.toUpperCase()+"' in jdelog.properties file '"+this.filename+"'.");

        // The section name and the map key are the upper-cased name, but the log file name is
        // lower-cased. For example, "Debug" gives section DEBUG and file debug.log.
        WebServerLog webLog = null;
        Attribute attr = null;
        if (this.parent!=null)
        {
            webLog = new WebServerLog(this.parent,logName.toUpperCase(),
                                      this.filename,false);
        }
        else
        {
            webLog = new WebServerLog(this.instanceName,this.targetType,
                                      logName.toUpperCase(),this.filename,false);
        }
            
        WebServerLog e1log = (WebServerLog)this.managedLogs.get("E1LOG");
        File f = null;
        if (e1log!=null)
        {
            // The new file goes in the same directory as E1LOG's log file. For example, if E1LOG
            // writes to /x/logs/e1root.log, createLogFile("Debug") points at /x/logs/debug.log.
            f = new File(this.mBeanServer.getAttribute(e1log.getObjectName(),"logFile").toString());
            attr = new Attribute("logFile",new File(f.getParentFile(),logName.toLowerCase()+".log").getAbsolutePath());
            webLog.setAttribute(attr); 
        }
        else
        {
            // When there is no E1LOG bean, the directory is <targets
            // directory>/<instanceName>/logs, created if needed, and the file is e1root.log
            // whatever logName is. This is the path discover takes when it adds E1LOG itself.
            File targetDir = E1Agent.getAgent().getTargetsDirectory();
            f = new File(targetDir.getAbsolutePath()+File.separatorChar+this.instanceName+File.separatorChar+"logs");
            f.mkdirs();
            attr = new Attribute("logFile",new File(f,"e1root.log").getAbsolutePath()); 
            webLog.setAttribute(attr);
        }
            
        // Every new ordinary log starts with these fixed values: WARN level, APPS format,
        // appending, 10MB files with up to 20 backups, and all components.
        webLog.setAttribute(new Attribute("level","WARN"));
        webLog.setAttribute(new Attribute("format","APPS"));
        webLog.setAttribute(new Attribute("append","TRUE"));
        webLog.setAttribute(new Attribute("maxFileSize","10MB"));
        webLog.setAttribute(new Attribute("maxBackupIndex","20"));
        webLog.setAttribute(new Attribute("component","ALL"));
        String objectName = Server.getServer().registerRuntimeMetric(webLog,(Hashtable)null,
                                                                    JDELOG_PROP_FILE_NAME);
        // registerRuntimeMetric returns the name as a string, which is turned back into an
        // ObjectName for the history record, the notification and the caller.
        ObjectName objName = ObjectName.getInstance(objectName);
        // Stored under the upper-cased name, matching the section the bean manages.
        this.managedLogs.put(logName.toUpperCase(),webLog);
        if (this.parent!=null && attr!=null && objName!=null)
        {
            // Need to log this activity
            XMLElement historicalEvent = this.parent.recordHistoricalEvent("configMetricAdded");
            // The history entry records the name exactly as the caller passed it, not upper-cased,
            // and is saved at once.
            historicalEvent.setAttribute("objectName",objName.toString());
            historicalEvent.setAttribute("name",logName);
            historicalEvent.setAttribute("filename",this.filename);
            this.parent.saveHistoryDocument();
        }        
        if (objName!=null)
        {
            // The source is the new bean's name and the user data is the properties file path. A
            // parent that implements NotificationListener receives it because postRegister
            // subscribed it.
            this.sendNotification(new Notification("Ini.Attribute.Changed",objName,
                                        System.currentTimeMillis(),this.filename));
        }
        return objName;
    }

    /**
     * Creates a new user specific log configuration in the jdelog.properties file and returns a reference to the
     * MBean that is managing the log.
     * 
     */
    public ObjectName createUserLogFile(String logName)
        throws Exception
    {
        if (logName==null)
            throw new NullPointerException("The log file name must not be null.");
        // The name is trimmed and upper-cased before the duplicate check, so " bob " and "BOB"
        // count as the same log.
        String newLogFileName = logName.toUpperCase().trim();
        
        if (this.managedLogs.get(newLogFileName)!=null || this.managedUserLogs.get(newLogFileName)!=null)
            throw new Exception("The log file named '"+newLogFileName+"' already exists.");
        
        if (logger.isLoggable(Level.INFO)==true)
            logger.log(Level.INFO,"Creating a new log file configuration named '"+newLogFileName+"' in jdelog.properties file '"+this.filename+"'.");

        WebServerLog webLog = null;
        Attribute attr = null;
        if (this.parent!=null)
        {
            webLog = new WebServerLog(this.parent,newLogFileName,this.filename,true);
        }
        else
        {
            webLog = new WebServerLog(this.instanceName,this.targetType,
                                      newLogFileName,this.filename,true);
        }
            
        WebServerLog e1log = (WebServerLog)this.managedLogs.get("E1LOG");
        File f = null;
        if (e1log!=null)
        {
            f = new File(this.mBeanServer.getAttribute(e1log.getObjectName(),"logFile").toString());
            // Same placement rule as createLogFile. For example, "bob" next to /x/logs/e1root.log
            // becomes /x/logs/bob.log.
            attr = new Attribute("logFile",new File(f.getParentFile(),newLogFileName.toLowerCase()+".log").getAbsolutePath());
            webLog.setAttribute(attr); 
        }
        else
        {
            File targetDir = E1Agent.getAgent().getTargetsDirectory();
            f = new File(targetDir.getAbsolutePath()+File.separatorChar+this.instanceName+File.separatorChar+"logs");
            f.mkdirs();
            // Unlike createLogFile, the fallback uses the user's own file name, for example
            // <targets directory>/<instanceName>/logs/bob.log, not e1root.log.
            attr = new Attribute("logFile",new File(f,newLogFileName.toLowerCase()+".log").getAbsolutePath()); 
            webLog.setAttribute(attr);
        }
            
        // User logs default to APP level and TOOLS format. They also set userName to the
        // upper-cased name and userLogging to TRUE.
        webLog.setAttribute(new Attribute("level","APP"));
        webLog.setAttribute(new Attribute("format","TOOLS"));
        webLog.setAttribute(new Attribute("append","TRUE"));
        webLog.setAttribute(new Attribute("maxFileSize","10MB"));
        webLog.setAttribute(new Attribute("maxBackupIndex","20"));
        webLog.setAttribute(new Attribute("component","ALL"));
        webLog.setAttribute(new Attribute("userName",newLogFileName));
        webLog.setAttribute(new Attribute("userLogging","TRUE"));

        // Registered under the user metric name, the same one discover uses for USERLOGGING
        // sections.
        String objectName = Server.getServer().registerRuntimeMetric(webLog,(Hashtable)null,
                                                                    "jdelog.properties_user");
        ObjectName objName = ObjectName.getInstance(objectName);
        this.managedUserLogs.put(newLogFileName,webLog);
        if (this.parent!=null && attr!=null && objName!=null)
        {
            // Need to log this activity
            XMLElement historicalEvent = this.parent.recordHistoricalEvent("configMetricAdded");
            historicalEvent.setAttribute("objectName",objName.toString());
            historicalEvent.setAttribute("name",newLogFileName);
            historicalEvent.setAttribute("filename",this.filename);
            this.parent.saveHistoryDocument();
        }        
        if (objName!=null)
        {
            this.sendNotification(new Notification("Ini.Attribute.Changed",objName,
                                        System.currentTimeMillis(),this.filename));
        }
        return objName;        
    }

    /**
     * Removes the configuration entries of a log from the jdelog.properties file
     * and unregisters the MBean managing it.
     * 
     * @param logName the name of the configuration subject in the jdelog.properties file that should be removed 
     * @throws IOException
     */
    public void deleteLogFile(String logName)
        throws IOException
    {
        if (logger.isLoggable(Level.INFO)==true)
            logger.log(Level.INFO,"Removing the logging entries for log '"+logName+"' from properties file '"+this.filename+"' for managed instance '"+this.instanceName+"'.");
        // The bean is looked up before the maps are changed, so it can still be announced and
        // unregistered afterwards.
        WebServerLog webLog = (WebServerLog)this.managedLogs.get(logName);
        if (webLog==null)
        {
            webLog = (WebServerLog)managedUserLogs.get(logName);
        }
        try
        {
            // Reloading first means the file that is saved starts from what is on disk now, not
            // from an older parse.
            this.reload();
            this.ifp.deleteSubject(logName);
            this.ifp.saveFile();
        }
        catch(IOException e)
        {
            logger.log(Level.WARNING,"Unable to remove the logging entries for log '"+logName+"' from properties file '"+this.filename+"' for managed instance '"+this.instanceName+"'.",e);
            // Rethrown after logging. The maps and the bean stay untouched when the file could not
            // be changed.
            throw e;
        }
        this.managedLogs.remove(logName);
        this.managedUserLogs.remove(logName);
        
        // When no bean managed the name, the section is still removed from the file, but nothing
        // is announced or unregistered.
        if (webLog!=null && webLog.getObjectName()!=null)
        {
            this.sendNotification(new Notification("Ini.Attribute.Changed",webLog.getObjectName(),
                                                    System.currentTimeMillis(),this.filename));
            Server.getServer().unregisterComponent(webLog.getObjectName());
        }
    }

    /**
     * Reloads the main information from the file.  This does not attempt to discover
     * any new log file names or to refresh the list of log files.
     * @throws IOException
     *
     */
    public void reload() throws IOException
    {
        try {
            if (logger.isLoggable(Level.FINER)==true)
                logger.log(Level.FINER,"Refreshing the log definitions from properties file '"+this.filename+"' for managed instance '"+this.instanceName+"'.");
            // Creates the parser if the file has appeared since the last attempt. With no file, it
            // returns without doing anything.
            if (this.ifp==null && new File(this.filename).exists()) 
                this.ifp = IniDynamicMBean.INIFileParser.getInstance(this.filename,true);
            if (this.ifp==null) return;
            this.ifp.loadFile();
            this.ifp.parseLines();
        }
        catch(IOException e)
        {
            // IOExceptions from loading or parsing are logged and swallowed here, so callers such
            // as deleteLogFile never see them from this step.
            logger.log(Level.WARNING,"Unable to refresh the log definitions from properties file '"+this.filename+"' for managed instance '"+this.instanceName+"'.",e);
        }        
    }
    /**
     *  Gets the filename attribute of the JdelogPropertiesManager object
     * 
     * @return   The filename value
     */
    public String getFilename()
    {
        return this.filename;
    }


    /**
     * Gets the instanceName attribute of the JdelogPropertiesManager object
     * 
     * @return   The instanceName value
     */
    public String getInstanceName()
    {
        return this.instanceName;
    }


    /**
     * Gets the targetType attribute of the JdelogPropertiesManager object
     * 
     * @return   The targetType value
     */
    public String getTargetType()
    {
        return this.targetType;
    }

    
    /* 
     *      Builds the object name of this manager and keeps the MBeanServer.
     *      @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
     */
    public ObjectName preRegister(MBeanServer mbs, ObjectName name)
        throws MalformedObjectNameException
    {
        // The name offered by the caller is ignored. For instance "I1" of type "T" gives
        // jde:metricName=jdelog.properties_manager,metricType=config,instanceName=I1,targetType=T.
        // A null instance or type leaves that key out.
        Hashtable keys = new Hashtable();
        keys.put("metricName","jdelog.properties_manager");
        keys.put("metricType","config");
        if (this.instanceName!=null)
            keys.put("instanceName",this.instanceName);

        if (this.targetType!=null)
            keys.put("targetType",this.targetType);

        this.mBeanServer = mbs;
        this.objectName = ObjectName.getInstance("jde",keys);
        
        return objectName;
    }

    /* 
     *      This is where we actually look for the logs.
     *      @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     */
    public void postRegister(Boolean reg)
    {
        // Discovery runs only after successful registration. The parent listener is added whether
        // or not registration succeeded.
        if (reg.booleanValue()==true)
                discover();
        if ( this.parent!=null && this.parent instanceof NotificationListener )
        {
                this.addNotificationListener((NotificationListener)this.parent,
                                        (NotificationFilter)null,
                                        (Object)null);
        }
        
    }

    /* 
     *      Unregisters all managed log beans and removes the parent listener.
     *      @see javax.management.MBeanRegistration#preDeregister()
     */
    public void preDeregister()
    {
        WebServerLog wsl = null;
        // Every managed bean is unregistered before its map is cleared, so no log bean outlives
        // the manager's registration.
        Iterator i = this.managedLogs.keySet().iterator();
        while(i.hasNext())
        {
            wsl = (WebServerLog)this.managedLogs.get(i.next());
            if (wsl!=null && wsl.getObjectName()!=null)
            {
                Server.getServer().unregisterComponent(wsl.getObjectName());
            }
        }
        this.managedLogs.clear();
        i = this.managedUserLogs.keySet().iterator();
        while(i.hasNext())
        {
            wsl = (WebServerLog)this.managedUserLogs.get(i.next());  
            if (wsl!=null && wsl.getObjectName()!=null)
            {
                Server.getServer().unregisterComponent(wsl.getObjectName());
            }
        }
        this.managedUserLogs.clear();
        
        // Dropping the parser makes a later discover or reload build a new one from the file.
        this.ifp = null;
        
        if ( this.parent!=null && this.parent instanceof NotificationListener )
        {
        	try
        	{
        		// Failure to remove the listener, for example because it was never added, is
        		// logged at FINE only and does not stop deregistration.
        		this.removeNotificationListener((NotificationListener)this.parent);
        	}
        	catch (Exception e)
        	{
        		logger.fine("Could not remove the notification listener for bean");	
        	}
        }
        
    }

    /* 
     *      @see javax.management.MBeanRegistration#postDeregister()
     */
    public void postDeregister()
    {
        // After this, createLogFile and createUserLogFile cannot read E1LOG's logFile until the
        // manager is registered again.
        this.mBeanServer = null;
        this.objectName = null;
    }
    /**
     * Null before preRegister and after postDeregister.
     */
    public ObjectName getObjectName()
    {
        return this.objectName;
    }
}
