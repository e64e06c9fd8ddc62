package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.modeler.AttributeInfo;

/**
 * MBean for one section of a jdelog.properties file. Every ini attribute maps to that section
 * through getSectionName.
 */
public class WebServerLog extends IniDynamicMBean 
        implements MBeanRegistration
{
    private static Logger logger = Logger.getLogger(WebServerLog.class.getName());
    private ObjectName objectName = null;
    private MBeanServer mBeanServer = null;
    /**
     * Maps names to ObjectNames of attached log-file beans. All of them are unregistered in
     * preDeregister.
     */
    Map managedLogFiles = new Hashtable();
    

    
    /**
     * Creates a new instance of a single log entry from a jdelog.properties file.
     * 
     * @param instanceName
     * @param targetType
     * @param iniSectionOverride
     * @param filename
     * @param userLogging
     * @throws Exception
     */
    public WebServerLog(String instanceName,
                        String targetType,
                        String iniSectionOverride,
                        String filename,
                        boolean userLogging)
        throws Exception
    {
        // The metric name separates user logs from standard ones and matches the names
        // JdelogPropertiesManager registers under.
        super(instanceName,targetType,filename,(userLogging==true)?
                                            "jdelog.properties_user":
                                            JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
        if (logger.isLoggable(Level.FINE)==true)
            logger.log(Level.FINE,"Creating a new WebServerLog object for instance '"
                                  +this.instanceName+"\' of type \'"+targetType+"\' for the section named \'"+iniSectionOverride+"\' in the file \'"+filename+"\'.");
        // Set after super() returns, so the superclass constructor runs without the section name.
        this.iniSectionOverride = iniSectionOverride;
        Attribute a = new Attribute("filename",filename);
        this.setAttribute(a);
    }
    
    /**
     * 
     * @param parent
     * @param iniSectionOverride
     * @param filename
     * @param userLogging
     * @throws Exception
     */
    public WebServerLog(ManagedTarget parent,
                        String iniSectionOverride,
                        String filename,
                        boolean userLogging)
    throws Exception
    {
    	this(parent.getInstanceName(),parent.getTargetType(),
    			iniSectionOverride,filename,userLogging);
    	// parent is assigned only after this(...) returns, so the other constructor runs with
    	// parent unset.
    	this.parent = parent;
    }
    
    /**
     * Adds the availableComponents and logName attributes to the ini based attributes.
     */
    public Object getAttribute(String attribute) 
        throws AttributeNotFoundException, MBeanException, MBeanException
    {
        // These two are computed rather than read from the ini section; everything else goes to
        // the superclass.
        if ("availableComponents".equals(attribute))
            return this.getAvailableComponents();
        else if ("logName".equals(attribute))
            return this.getLogName();
        else
            return super.getAttribute(attribute);
    }    
    /**
     * @return the available logging components, or an empty array if they cannot be determined
     */
    public String[] getAvailableComponents()
    {
        try {
        // Loaded by reflection. Any failure, including a missing class, yields an empty array
        // instead of an exception.
        Class clazz = Class.forName("com.brivoza.base.logging.log4j.LogUtils");
        Method m = clazz.getMethod("getSCompList", (Class[])null);
        return (String[])m.invoke(null,(Object[])null);
        } catch (Throwable t)
        {
        	return new String[0];
        }
    }

    /**
     * 
     * @return the log name
     */
    public String getLogName()
    {
        return this.iniSectionOverride;
    }
    
    /**
     * Attaches the log files found next to the file named in the logFile attribute
     * of the log entry.  This assumes that it is an e1 style log and uses the file
     * name to create a pattern used to attach log files.
     * 
     * @throws Exception
     */
    public void discoverLogs() throws Exception
    {
        String logName = null;
        File logFile = null;
        try
        {
            // A missing or unreadable logFile attribute means there is nothing to attach, not an
            // error.
            logName = (String)this.getAttribute("logFile");            
            if (logName == null)
              {
                return;
              }
        }
        catch(Throwable e)
        {
            return;
        }
        logFile = new File(logName);
        
        if (logFile == null) return;
        File logDirectory = logFile.getParentFile();
        if (logDirectory==null) return;
        // The log directory is created if absent. If that fails, this returns silently.
        if (!logDirectory.exists())
          if (!logDirectory.mkdirs()) return;
        
        // With logFile /x/e1root.log, the filter attaches /x/e1root_1.log but not /x/e1root.log
        // itself.
        ServerLogFile.discoverLogs(this.instanceName,this.targetType,
                                   logDirectory.getAbsolutePath(),
                                   new MyFilter(logFile),false);                                   
    }
    
    
    /** 
     * Discovers the log files belonging to this log entry once registered.
     * 
     * @param reg
     */
    public void postRegister(Boolean reg)
    {
        // Discovery failures are logged, so registration still completes.
        if (reg.equals(Boolean.TRUE))
        {
            try
            {
                this.discoverLogs();
            }
            catch(Exception other)
            {
                logger.log(Level.WARNING,"Failed to discover the log files for jdelog.properties log named \'"+this.iniSectionOverride+"\'.",other);
            }
        }
        if ( this.parent!=null && this.parent instanceof NotificationListener )
        {
        	this.addNotificationListener((NotificationListener)this.parent,
                                (NotificationFilter)null,(Object)null);
        }        
    }
    
    public ObjectName preRegister(MBeanServer mbs, ObjectName name) throws Exception
    {
        // Keeps the superclass key properties, replaces metricType and adds logName, e.g.
        // logName=E1LOG. The domain is always jde.
        Hashtable keys = super.preRegister(mbs,name).getKeyPropertyList();
        keys.put("metricType","config");
        keys.put("logName",this.iniSectionOverride);
        this.mBeanServer = mbs;
        this.objectName = ObjectName.getInstance("jde",keys);
        return objectName;
    }

    public void preDeregister()
    {
        String objectName = null;
        ObjectName objName = null;
        // Attached log-file beans are unregistered before this bean's own state is cleared.
        Iterator i = this.managedLogFiles.keySet().iterator();
        
        while(i.hasNext())
        {
            objectName = (String)i.next();
            objName = (ObjectName)this.managedLogFiles.get(objectName);
            Server.getServer().unregisterComponent(objName);
        }
        this.managedLogFiles.clear();
        this.objectName = null;
        mBeanServer = null;

        if ( this.parent!=null && this.parent instanceof NotificationListener )
        {
        	try
        	{
        		this.removeNotificationListener((NotificationListener)this.parent);
        	}
        	catch (Exception e)
        	{
        		logger.fine("Could not remove the notification listener for bean");	
        	}
        }        
    }

    public void postDeregister()
    {
        this.objectName = null;
    }
    
    public ObjectName getObjectName()
    {
        return this.objectName;
    }
    
    /**
     * Always uses the logName for mapping back to the ini section.
     * 
     * @see com.brivoza.mgmt.targets.IniDynamicMBean#getSectionName(org.apache.commons.modeler.AttributeInfo)
     */
    protected String getSectionName(AttributeInfo ai)
    {
        // Every attribute maps to the section named by the log name, whatever section its metadata
        // names.
        return this.getLogName();
    }
    
    /**
     * Override to add processing for discoverLogs() method.
     * 
     * @see com.brivoza.mgmt.targets.IniDynamicMBean#invoke(java.lang.String, java.lang.Object[], java.lang.String[])
     */
    public Object invoke(String operationName, Object[] params, String[] signature)
                         throws ReflectionException, MBeanException
    {
    	// Only discoverLogs without arguments is handled here, and its checked exception is
    	// wrapped in MBeanException. Every other operation goes to the superclass.
    	if ("discoverLogs".equals(operationName) && (params==null || params.length==0))
    	{
    		try
    		{
    			this.discoverLogs();
    		}
    		catch (Exception e)
    		{
    			throw new MBeanException(e);
    		}
    		return null;
    	}
    	else
    	{
    		return super.invoke(operationName,params,signature);
    	}
    	
    }
    /**
     * Filename filter for log files.
     * 
     *      
     */
    private class MyFilter implements FilenameFilter
    {
        private File srcFile = null;
        private String start = null;
         /**
         *     
         * @param srcFile
         */
        public MyFilter(File srcFile)
        {
          super();
          this.srcFile = srcFile;
          String name = srcFile.getName();
          int dot = name.indexOf(".");
          // The prefix is the name up to the first dot, lower-cased, plus an underscore:
          // e1root.log gives e1root_, and my.app.log gives my_.
          this.start = ((dot==-1)?name:name.substring(0,dot)).toLowerCase()+"_";
        }
       /*
       * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
       */
       public boolean accept(File dir, String name)
       {
           // Accept .log files in the source file's directory whose names start
           // with the base name of the source file followed by an underscore.
           if (name.toLowerCase().endsWith(".log") &&
               (name.indexOf("_")!=-1 || !(name.toLowerCase().endsWith(".lck"))))
           {
               // Only files directly in the source file's directory qualify, and the prefix check
               // ignores case.
               return (dir.getAbsolutePath().equals(srcFile.getParentFile().getAbsolutePath()))
                            && (name.toLowerCase().startsWith(start));
           }
           return false;
       }
    }

    /**
     * This filter does an inspection and selection of subject file names based on a case insensitive name
     * matching the target class field.
     * 
     *      
     */
    private class LogNameFilter implements FilenameFilter
    {
        private String prefix = null;
        
        /**
         * Creates a new LogNameFilter
         * 
         * @param prefix
         */
        public LogNameFilter(String prefix)
        {
          super();
          this.prefix = prefix;
        }

        /**
         * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
         */
        public boolean accept(File dir, String name)
        {
            // The name is lower-cased but prefix is compared as given, so a prefix with capitals
            // never matches.
            if(name.toLowerCase().startsWith(this.prefix) && name.toLowerCase().endsWith(".log")) 
                return true;
            else 
                return false;            
        }
    };

}
