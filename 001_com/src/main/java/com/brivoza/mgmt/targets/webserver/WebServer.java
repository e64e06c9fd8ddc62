/*
 * Manages one web application instance on a J2EE application server, driving that server through
 * JMX calls on the MBean named by j2eeServer. Installation runs prepEarFiles first: it extracts
 * the component and repacks each WAR through repackWar, updateWebXml and setInitParam. install
 * then deploys the EARs and sets the HTTP port, JVM arguments, heap sizes and per-instance
 * folders. changeComponentWithUserName repeats the preparation with a redeploy, then rebuilds the
 * modeler registry and default configuration. Edited configuration files are tracked in
 * <configDir>/<instanceName>.properties under configDirty and dirtyFiles, which
 * synchronizeConfiguration reads and clears after pushing the files. isWsrp and wsrpZipArtifacts
 * are set during EAR preparation and read later by repackWar, updateWebXml and the class loader
 * choice, so preparation must come before deployment.
 */
package com.brivoza.mgmt.targets.webserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.IJ2EEServer;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.apache.commons.modeler.FieldInfo;
import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents an instance of a managed web server.
 **/
public class WebServer extends ManagedTarget implements NotificationListener {

	/**
	 * The component that represents the j2ee server.
	 */
	protected String j2eeServer = null;
	
    /**
     * The logger.
     */
    private static Logger logger = Logger.getLogger(WebServer.class.getName());

    /**
     * The ear component for the web server.
     */
    protected String componentName;

    /**
     * The jdelog.properties manager for recreating jdelog.properties for instance
     */
    protected JdelogPropertiesManager jdelogPropertiesManager = null;
    
    /**
     * The http port used to deploy the ear to the J2EE server.
     */
    protected int httpPort = 0;

    /**
     * Use SSL on the web server
     */
    protected boolean useSsl = false;
    
    /**
     * Optional ssl port.
     */
    protected int httpsPort = 0;
    
    /**
     * The HTTP server which fronts the J2EE server .
     */
    protected String httpServer = null;
    
    /**
     * The JDE context used for the web.
     */
    protected String context = null;
    
    /**
     * The context mapping for the web server.
     */
    protected Hashtable contextMapping = new Hashtable();
    
    /**
     * The ArrayList of WSRP zip artifacts.
     */
    protected ArrayList wsrpZipArtifacts = null;
    
    /**
     * Whether the WSRP artifacts are set up.
     */
    protected boolean isWsrp = false;
    
    /**
     * Map passed as the third argument of deployEAR or redeployEAR. It is cleared before being
     * refilled with targetType and classLoaderMode, so old values do not carry over into the next
     * deployment.
     */
    protected HashMap deployData = new HashMap();
    /**
     * Class loader mode kept across changeComponentWithUserName calls. Once it is set from the
     * manifest or the default rule, a later call whose manifest has no classLoaderMode reuses it.
     * install uses a local variable of the same name and leaves this field untouched.
     */
    protected String classLoaderMode = null;
    
	/**
	 * Filled only through addServer and keyed by the name passed there; a repeated name replaces
	 * the earlier server.
	 */
	private Map<String, IJ2EEServer> serverMap = new HashMap<String, IJ2EEServer>(); 
    
    /**
     * Creates a new <code>WebServer</code> instance based only on the managed instance name.
     *
     * @param      targetType The type of target instance being created.
     * @param      instance The instance of the managed target.
     * @throws     Exception if the instance could not be instantiated.
     */
    protected WebServer(String targetType, String instance)
            throws Exception {
        // Subclasses pass their own target type. Unlike the public constructor, this one does not
        // set up the config folder, log folder or context, and it loads the MBean descriptors with
        // no component name.
        super(targetType, instance);
        logger.log(Level.FINER, "Creating the commons modeler registry for managed instance {0}", instance);
        // The commons modeler registry is keyed on this object. It must exist before
        // loadTargetMBeanDescriptors fills it with the managed bean definitions that
        // performDefaultConfig later walks.
        theRegistry = Registry.getRegistry(this, null);
        logger.log(Level.FINER, "Successfully the commons modeler registry for managed instance {0}", instance);
        this.loadTargetMBeanDescriptors(theRegistry, null);
    }

    /**
     * Creates a new <code>WebServer</code> instance for deployment to a J2EE server.
     *
     * @param      instance The instance of the managed target.
     * @param      j2eeServer The MBean which represents the J2EE server
     * @param      componentName The component which represents the .ear file.
     * @param      httpPort The http port of the instance.
     * @throws     Exception if the instance could not be instantiated.
     */
    public WebServer(String instance, String j2eeServer, String componentName, int httpPort) throws Exception {

        super ("webserver", instance);
        try {
            logger.log(Level.FINER, "Creating a new instance of '" +
            		WebServer.class.getName() + "' with instance name '" +
            		instance + "' using J2EEServer '" +
            		j2eeServer + "' and software component '" +
            		componentName + "'.");
            this.componentName = componentName;
            this.j2eeServer = j2eeServer;
            this.httpPort = httpPort;
            // Context root passed to configureHttpPort and unconfigureHttpPort. Only this
            // constructor sets it, so subclasses built through the protected constructor keep
            // null.
            this.context = "/jde";
            // Skipped when the base class gave no SCF target directory; configDir and the log
            // directory then stay as the base class left them.
            if (this.scfTargetDir != null) {
                File configFolder = new File (this.scfTargetDir, "config");
                if (!configFolder.isDirectory()) {
                	configFolder.mkdirs();
                }
                this.configDir = configFolder.getAbsolutePath();
                // A log directory already set by the base class wins; otherwise logs go under
                // <scfTargetDir>/logs.
                if (this.targetLogDir == null) {
                	this.targetLogDir = this.scfTargetDir.getAbsolutePath() + File.separatorChar + "logs";
                }
    			// The contains check keeps the log directory list free of duplicates when the base
    			// class already registered the same path.
    			if (this.logDirs.contains(this.targetLogDir) == false) {
                	this.logDirs.add(this.targetLogDir);
    			} 
            }
            logger.log(Level.FINER, "Creating the commons modeler registry for managed instance {0}", instance);
            theRegistry = Registry.getRegistry(this, null);
            logger.log(Level.FINER, "Successfully created the commons modeler registry for managed instance {0}", instance);
            // Passing the component name loads that component's descriptors, which the protected
            // constructor does not do.
            this.loadTargetMBeanDescriptors(theRegistry, componentName);
        }
        catch (Exception e) {
            logger.log(Level.WARNING, 
            		MessageFormat.format("Caught an unexpected exception while created the MBean for the managed instance {0} of type {1}", instance, this.targetType), 
            		e);
            // The exception is logged and rethrown unchanged, so creating this instance fails with
            // the original cause.
            throw e;
        }
        logger.log(Level.FINE, "Successfully constructed the managed target base implementation for managed instance {0}", instance);
    }


    /**.
     * Starts the instance
     * @param	userName the user calling this function
     * @throws  Exception
     */
    public void start(String userName) throws Exception {
    	logger.info("Attempting to start '" + this.targetType + "' instance '" + this.instanceName + "' using J2EE Server '" + this.j2eeServer + "'.");
        // getState also records a stateChanged history event when the state differs from the
        // cached one.
        int state = this.getState();
        // states 1 and 0 mean the application is already up or coming up
        if (state == 1 
                || state == 0) {
            logger.info("The '" + this.targetType + "' instance '" + this.instanceName + "' using J2EE Server '" + this.j2eeServer + "' is already running." );
            return;
        }
        // The event is recorded only after the state check, so starting an instance that is
        // running or coming up leaves no start entry in history.
        XMLElement node = this.recordHistoricalEvent("start");
        if (userName != null)
			node.setAttribute("userName", userName);
        try {
            // getAppServerObjectName throws InstanceNotFoundException when the j2eeServer MBean is
            // not registered. That lands in the catch below and is saved in history before being
            // rethrown.
            ObjectName appServerObjectName = this.getAppServerObjectName();
            Object result = this.mBeanServer.invoke(
                    appServerObjectName, 
                    "startApplication", 
                    new Object [] {this.instanceName}, 
                    new String [] {"java.lang.String"});
            // Only a Boolean reply is stored as the result. Any other reply, including null, falls
            // through and records false.
            if (result instanceof Boolean) {
                node.setAttribute("result", ((Boolean)result).toString());
                this.saveHistoryDocument();
                return;
            }
        }
        catch (Exception e) {
        	E1AgentUtils.recordException(node, e);
        	this.saveHistoryDocument();
            logger.log(Level.WARNING, "Caught exception while attempting to start '" + this.targetType + "' instance '" + this.instanceName + "'.", e);
            throw e;
        }
        node.setAttribute("result", "false");
        this.saveHistoryDocument();
    } 

    /**.
     * Stops the instance
     * @param	userName the user calling this function
     * @throws  Exception
     */
    public void stop(String userName) throws Exception {
    	logger.fine("Attempting to stop '" + this.targetType + "' instance '" + this.instanceName + "'.");
        // A state of 2 or 3 returns early without writing history. A state of -1 from a failed
        // query still goes on to attempt stopAll.
        int state = this.getState();
        // 3 is stopped, 2 is stopping
        if (state == 3 
                || state == 2) {
            logger.info("The instance '" + this.getInstanceName() + "' is already stopped or stopping.");
            return;
        }
        XMLElement node = this.recordHistoricalEvent("stop");
        if (userName != null)
			node.setAttribute("userName", userName);
        try {
            ObjectName appServerObjectName = this.getAppServerObjectName();
            // The reply of stopAll is ignored; any normal return counts as success.
            this.mBeanServer.invoke(appServerObjectName, "stopAll", new Object [] {this.instanceName}, new String [] {"java.lang.String"});

            node.setAttribute("result", "success");
            this.saveHistoryDocument();
            return;
        }
        catch (Exception e) {
        	E1AgentUtils.recordException(node, e);
            logger.log(Level.INFO, "Caught exception while attempting to stop web server instance '" + this.instanceName + "'.", e);

            node.setAttribute("result", "false");
            this.saveHistoryDocument();
            // The original exception is recorded in history and logged, then replaced by a generic
            // message, so callers see only a pointer to the agent log.
            throw new Exception("Error stopping application.  See the agent log for details.");
        }
    } 

    /**
     * Uninstalls the specified instance
     * @return true if the uninstall was successful, otherwise false.
     * @throws  Exception  if the uninstall raises an exception.
     */
    public boolean uninstall() throws Exception {

        // Failures are handled in two layers. The inner try keeps a failed undeploy from stopping
        // the cleanup. Any throwable from the later steps jumps to the outer catch, which still
        // sends the notification, deletes the directory and returns true, so the result is true
        // whether or not these steps succeed.
        try {
        	try {
                this.mBeanServer.invoke(this.getAppServerObjectName(), "undeployApplication", new String [] {instanceName}, new String [] {"java.lang.String"});
            }
            catch (InstanceNotFoundException e) {
                // A missing application server only skips the undeploy quietly; every other
                // undeploy error is logged as a warning and cleanup goes on.
                logger.log(Level.FINE, "Unable to find the application server that was associated with the instance.  Uninstall will proceed without removing any artifacts from the J2EE server.");
            }
            catch (Exception e) {
            	logger.log(Level.WARNING, "Unable to uninstall application, caught exception", e);
            }

        	// Passes the same port and context that install gave to configureHttpPort. If the
        	// application server is gone this throws, and the outer catch takes over, skipping the
        	// history record and the stop.
        	this.mBeanServer.invoke(this.getAppServerObjectName(), 
            				 "unconfigureHttpPort", 
                             new Object [] {this.instanceName, new Integer(this.httpPort), this.context}, 
                             new String[] {"java.lang.String", "int", "java.lang.String"});

        	this.recordHistoricalEvent("uninstall");
            this.saveHistoryDocument();
        	try {
        		// stop(null) records no user name, and its failures are ignored because the
        		// application has already been undeployed.
        		this.stop(null);
        	}
        	catch (Throwable t) {
        		;//Ignore
        	}
        }
        catch (Throwable t) {
            this.sendNotification(
                    new Notification(
                    	"com.brivoza.mgmt.instance.deploy",
                    	this.objectName,
                    	System.currentTimeMillis(),
                    	"DEPLOYMENT FINISHED"));
        	// An sbfserver keeps its SCF target directory; every other target type has it deleted
        	// recursively.
        	if ("sbfserver".equalsIgnoreCase(targetType) == false) {
        		E1AgentUtils.recursiveDelete(scfTargetDir);
        	}
        	return true;
        }
        this.sendNotification(
                new Notification(
                	"com.brivoza.mgmt.instance.deploy",
                	this.objectName,
                	System.currentTimeMillis(),
                	"DEPLOYMENT FINISHED"));
    	if ("sbfserver".equalsIgnoreCase(targetType) == false) {
    		E1AgentUtils.recursiveDelete(scfTargetDir);
    	}
        return true;
    }
    
    
    /** 
     * Retrieves the current state of the managed application.
     */
    public int getState() {
        // -1 is the unknown state
        int state = -1;
        try {
            ObjectName appServerObjectName = this.getAppServerObjectName();
            // The reply must be an Integer. A null or a value of another type lands in the catch
            // and gives -1.
            state = 
                ((Integer)this.mBeanServer.invoke(
                    appServerObjectName, 
                    "getApplicationState", 
                    new Object [] {this.instanceName}, 
                    new String [] {"java.lang.String"}))
                        .intValue();
        }
        catch (Exception e) {
            // A missing application server counts as stopped, 3. That lets stop return early and
            // lets uninstall go on.
            if (e instanceof InstanceNotFoundException) {
                /*
                 * If the deployed instance is not found by the application server 
                 * make act as if it is stopped so the management console can delete it.
                 */
                state = 3;
            }
            else {
                logger.log(Level.WARNING, "Caught an exception while trying to figure out the '" + this.targetType + "' inwtance '" + this.instanceName + "'s status", e);
                // Setting the cached field to -1 as well means the comparison below finds no
                // change, so a failed query never records a stateChanged event.
                this.state = -1;
            }
        }

        // A change is recorded with old and new values, for example oldState 3 and newState 1
        // after a start. No saveHistoryDocument call follows here, so the entry is written out
        // with the next save.
        if (state != this.state) {
            XMLElement node = this.recordHistoricalEvent("stateChanged");
            node.setAttribute("oldState", Integer.toString(this.state));
            node.setAttribute("newState", Integer.toString(state));
        }
        this.state = state;
        return state;
    }

    /**
     * Figures out if the instance is federated or not
     * @return true if the server is federated; otherwise false.
     */
    public boolean determineIsFederatedServer() {
    	// Reads federatedServer from the j2eeServer MBean and parses its string form, so only the
    	// text true, in any case, gives true. A missing MBean, a missing attribute or a null value
    	// ends in the catch and gives false.
    	try {
	        return 
	        	(new Boolean (this.mBeanServer
	        						.getAttribute(
	        							ObjectName.getInstance(this.j2eeServer), 
	        							"federatedServer")
	        							.toString())).booleanValue();
    	}
    	catch (Exception e) {
    		logger.fine("Failed to determine whether server is federated: " + e.getMessage());
    		return false;
    	}
    }
    
    /**.
     * Performs the default configuration, using the configuration of the
     * instance's server group on the management console as the template.
     */
    public void performDefaultConfig(String srcInstance) {
    	// The base class runs first. The history event is saved before any server-group copying,
    	// so the entry survives a failure later on.
    	super.performDefaultConfig(srcInstance);
        XMLElement node = this.recordHistoricalEvent("performDefaultConfig");
        if (srcInstance != null)
			node.setAttribute("srcInstance", srcInstance);
        this.saveHistoryDocument();
        this.determineIsFederatedServer();
        /*
         * When a new instance is deployed use the default settings from the management server
         */
        MBeanServerConnection conn = E1Agent.getAgent().getManagementServerConnection();
        // Copying from the template needs a management server connection and a non-empty source
        // instance. changeComponentWithUserName passes null, so on that path only the log setup
        // further down runs.
        if (conn != null
        		&& srcInstance != null
        		&& srcInstance.length() > 0) {
            // Template group used when the server group manager cannot be reached or does not know
            // the instance.
            String srcServerGroupName = "default";
            try {
            	// Asks the first MBean matching the server_group_manager pattern on the management
            	// server. An empty query makes next() throw, and the catch keeps the default
            	// group.
            	srcServerGroupName = 
	            		(String)conn.invoke(
	            				conn.queryNames(
			            				ObjectName.getInstance(
			            						"jde:instanceName=home,metricName=server_group_manager,*"), 
			            				null).iterator().next(), 
			            		"getOwningServerGroup", 
	            				new Object [] {
	            						this.getInstanceName()
	            				},
	            				new String [] {
	            						"java.lang.String"
	            				});
            }
            catch (Throwable t) {
            	logger.log (Level.WARNING, "Unable to determine the server group the instance '" + this.getInstanceName() + "' belongs to.  Using the default server group as the template.", t);
            }
            logger.log(Level.INFO, "Cloning the configuration of '" + this.instanceName + "' using the server group '" + srcServerGroupName + "' as the configuration template.");
            // Every managed bean registered for this target type is a candidate. Each is looked up
            // on the management server under the template group and skipped if it is not there.
            String [] beanNames = this.getRegistry().findManagedBeans(this.targetType);
            for (int i = 0; i < beanNames.length; i++) {
                ObjectInstance desc = null;
            	if (beanNames[i] != null) {
            		ManagedBean bean = this.getRegistry().findManagedBean(beanNames[i]);
            		if (bean != null) {
            			try {
                            // The keys mirror the naming on the management server. For a bean
                            // jas_x with metricGroup Web Runtime and group default, the lookup is
                            // jde:instanceName=<srcInstance>,targetType=<type>,metricType=config,metricName=jas_x,metricGroup=Web
                            // Runtime,groupName="default".
                            Hashtable props = new Hashtable ();
                            props.put("instanceName", srcInstance);
                            props.put("targetType", this.objectName.getKeyProperty("targetType"));
                            props.put("metricType", "config");
                            props.put("metricName", beanNames[i]);
            				if (bean != null) {
		        				// Only the first metricGroup field with non-empty text is added. A
		        				// bean without one is looked up without a metricGroup key.
		        				Iterator iter = bean.getFields().iterator();
		        				while (iter.hasNext()) {
			        				FieldInfo field = (FieldInfo)iter.next();
			        				if ("metricGroup".equals(field.getName()) && 
			        					field.getValue().toString().length() > 0) {
			        					props.put("metricGroup", field.getValue());
			        					break;
			        				}
		        				}
            				}
                            /*
                             * Look up the configuration of the template server group
                             */
                            props.put("groupName", ObjectName.quote(srcServerGroupName));
                            // groupName was quoted with ObjectName.quote, so any group name, even
                            // one containing commas, equals signs or colons, forms a valid key
                            // value.
                            ObjectName serverName = 
	                            new ObjectName(
	                            	"jde", 
	                            	props); 
	                            // getObjectInstance throws when the template has no such bean; the
	                            // catch logs at FINER and moves on to the next bean.
	                            desc = conn.getObjectInstance(serverName);
	                    }
	                    catch (Exception t) {
	                    	/*
	                    	 * Ignore the cases where the configuration object does not exist
	                    	 */
	                    	logger.log(Level.FINER, "The management console does not have configuration metric '" + bean.getName() + "'., ignoring.");
	                    	continue;
	                    }
                        // A bean whose serverGroupConfigIgnore field is true is not copied at all.
                        // Attributes carry the same flag one by one in the inner check.
                        if (bean != null			
                        		&& bean.getAttributes() != null 
                        		&& bean.getName() != null
                        		&& !"true".equals(E1AgentUtils.getField(bean.getFields(), "serverGroupConfigIgnore"))) {
	                		logger.log(Level.FINER, "Configuring the metric '" + bean.getName() + "' for instance '" + this.instanceName + "' using the management console as a reference.");
	                    	for (int j = 0; j < bean.getAttributes().length; j++) {
	                    		// An attribute is copied only when it is writable and is neither
	                    		// modelerType nor tnsnames nor flagged with
	                    		// serverGroupConfigIgnore.
	                    		if (bean.getAttributes()[j] != null
	                    				&& !"modelerType".equals(bean.getAttributes()[j].getName())
		                    			&& bean.getAttributes()[j].isWriteable()
		                    			&& !"tnsnames".equals(bean.getAttributes()[j].getName())
		                    			&& !"true".equals(E1AgentUtils.getField(bean.getAttributes()[j].getFields(), "serverGroupConfigIgnore"))) {
		                    		Object defaultValue = null;
		                    		try {
			                    		// A null value on the template leaves the local attribute
			                    		// unchanged.
			                    		defaultValue = conn.getAttribute(desc.getObjectName(), bean.getAttributes()[j].getName());
			                    		if (defaultValue != null) {
				                			// The local name keeps the template's keys, including
				                			// metricGroup, but swaps in this instance, the metric
				                			// name and the target type, and drops groupName. So
				                			// jde:groupName="default",instanceName=SRC,metricName=jas_x,...
				                			// becomes jde:instanceName=<this
				                			// instance>,metricName=jas_x,....
				                			Hashtable props = desc.getObjectName().getKeyPropertyList();
				                			props.put("instanceName", this.instanceName);
				                			props.put("metricName", bean.getName());
				                			props.put("targetType", this.targetType);
				                			props.remove("groupName");
				                			logger.log(
				                					Level.FINER, 
				                					"Configuring the metric '" + bean.getName() 
				                					+ "', attribute '" + bean.getAttributes()[j].getName() 
				                					+ "', for instance '" + this.instanceName 
				                					+ "' using the management console's value of '" + defaultValue.toString() + "'.");
			                				this.mBeanServer.setAttribute(
			                						new ObjectName(
			                								"jde",
			                								props), 
			                						new Attribute(
			                								bean.getAttributes()[j].getName(),
			                								defaultValue));
			                			}
			                		}
		                    		catch (InstanceNotFoundException t) {
			                    		/*
			                    		 * If the instance isn't found, it is most likely a new metric that the web server
			                    		 * doesn't have.
			                    		 */
			                    		;//Ignore
		                    		}
		                    		catch (AttributeNotFoundException t) {
			                    		/*
			                    		 * If the attribute isn't found, it is most likely a new attribute that the web server
			                    		 * doesn't have.
			                    		 */
			                    		;//Ignore
		                    		}
			                		catch (Exception t) {
			                			// Any other failure is logged and the loop goes on with
			                			// the next attribute, so one bad value does not stop the
			                			// rest.
			                			logger.log(
			                					Level.WARNING, 
			                					"Failed to configure the metric '" + bean.getName() 
			                					+ "', attribute '" + bean.getAttributes()[j].getName() 
			                					+ "', for instance '" + this.instanceName
			                					+ "' using the management console's value of '" + (defaultValue != null ? defaultValue.toString() : "null") + "'.  The current value for the configuration metric will not be changed.",
			                					t);
			                		}
	                    		}
	                    	}
                		}
            		}
            	}
            }
        }
        // Log setup runs whether or not a template was copied. It needs the logs folder under the
        // install path to exist or be creatable.
        File logDir = new File (this.getInstallPath(), "logs");
        if (logDir.exists() || logDir.mkdirs()) {
            ObjectName pm;
            try {
                // Name of this instance's jdelog.properties manager. When that MBean is not
                // registered, the E1LOG setup is skipped.
                pm = ObjectName.getInstance("jde:instanceName=" + this.instanceName + ",targetType=" + this.targetType + ",metricName=jdelog.properties_manager,metricType=config");
                if (this.mBeanServer.isRegistered(pm)) {
                    ObjectName logFile = (ObjectName)
                    		this.mBeanServer.invoke(
                    				pm, 
                    				"getLogObjectName", 
                    				new Object [] {
                    						"E1LOG"
                    				}, 
                    				new String[] {
                    						"java.lang.String"
                    				});
                    // An E1LOG entry is created only when none exists, so settings already present
                    // are not overwritten. The new entry points at e1root.log inside the logs
                    // folder checked above.
                    if (logFile == null) {
                    	logFile = (ObjectName)this.mBeanServer.invoke(pm, "createLogFile", new Object [] {"E1LOG"}, new String [] {"java.lang.String"});
                     	AttributeList attrs = new AttributeList();
                    	attrs.add(new Attribute("logFile", logDir.getAbsolutePath() + File.separatorChar + "e1root.log"));
                    	attrs.add(new Attribute("level", "WARN"));
                    	attrs.add(new Attribute("format", "APPS"));
                    	attrs.add(new Attribute("append", "TRUE"));
                    	attrs.add(new Attribute("maxFileSize", "10MB"));
                    	attrs.add(new Attribute("maxBackupIndex", "20"));
                    	attrs.add(new Attribute("component", "ALL"));
                    	this.mBeanServer.setAttributes(logFile, attrs);
                    }
                }
            }
            catch (Throwable t) {
                // Any failure in the log setup is logged at FINE only, and reloadLogFiles still
                // runs.
                logger.fine("Error occurred configuring jdelog.properties for '" + srcInstance + "': " + t.getMessage());
            }
        }
    	// Runs on every path through this method, including when the template copy was skipped.
    	this.reloadLogFiles();
    }
    /**
     * Returns the fully qualified path of the ear file.
     * 
     * @param      earName  The name of the ear file to qualify
     * @param	   files The list of ear file object from this scf
     * @return     The fully qualified path if the ear file is found, <code>null</code> if the file is not found
     */    
    private String getEarPathFromList(String earName, File [] files) {
    	// The name match is exact and case-sensitive, and the first match wins. When nothing
    	// matches it returns null, which deployInOrder passes on to deployEAR as the path.
    	String earFile = null;
    	for (int i=0;i< files.length;i++) {
    		if (files[i].getName().equals(earName)) {
    			earFile = files[i].getAbsolutePath();
    			break;
    		}
    	}
    	return earFile;
    }
    
    /** 
     * Deploys the application and resources to the J2EE application server if the scf-manifest 
     * contains information pertaining to the ear deployment order.  The deployment order is specified
     * only in cases when there is more than one ear file within a single component.
     * 
     * @param      files The list of ear file object from this scf
     * @return     True if the ears are deployed according to the information of the scf-manifest.xml
     * @throws     Exception
     */
    private boolean deployInOrder(File [] files) throws Exception {
		// Parses scf-manifest.xml in the install path. A parse failure, or a document without an
		// scf-manifest root, throws out of this method and so out of install.
		DOMParser parser = new DOMParser ();
		parser.parse(new File (this.installPath, "scf-manifest.xml").toURL());
		Element documentRoot = null;
		XMLNode anode = (XMLNode)parser.getDocument();
		documentRoot = (Element)anode.selectSingleNode("/scf-manifest");
		NodeList nodeList = documentRoot.getElementsByTagName("deployment_order");
		// Without a deployment_order element the caller falls back to deploying every prepared EAR
		// in listing order.
		if (nodeList.getLength() != 0) {
			logger.log(Level.INFO, "Deploying the EARs in the order specified in the scf-manifest.xml");
			// Only the deploy children of the first deployment_order element are used.
			nodeList = 
				((Element)nodeList.item(0)).getElementsByTagName("deploy");
			// The outer loop walks positions 1 to n, and the inner loop finds the deploy element
			// whose index equals that position. With indexes 2, 1, 3 the EAR indexed 1 deploys
			// first, then 2, then 3. A position with no matching index is skipped, and a
			// non-numeric index throws NumberFormatException.
			for (int i=0;i<nodeList.getLength();i++) {
				for (int j=0;j<nodeList.getLength();j++) {
					Element node = (Element)nodeList.item(j);
					String earIndex = node.getAttribute("index");
					if ((i+1) == Integer.parseInt(earIndex)) {
						String earName = node.getAttribute("name");
						// Each ordered deploy gets a fresh empty map instead of deployData, so no
						// classLoaderMode or targetType is passed on this path.
						Object [] params = new Object[] {
								getEarPathFromList(earName,files),
								null,
								new HashMap()
							};
						// The application name is the instance name plus the EAR name without its
						// extension: instance WS1 with webclient.ear gives WS1_webclient. A name
						// without .ear makes substring throw.
						String name = earName.substring(0, earName.indexOf(".ear"));
						params[1] = this.instanceName + "_" + name;
						try {
							logger.log(Level.INFO, "Deploying the EAR '" + params[0] + "', order="+earIndex+", to the application server.");
							this.mBeanServer.invoke(
									this.getAppServerObjectName(), 
									"deployEAR", 
									params, 
									new String [] {
										"java.lang.String", 
										"java.lang.String", 
										"java.util.Map"});	
						}
						catch (Exception e) {
							String msg = "Failed to deploy the ear '" + params[0] + "' with application name '" + params[1] + "'.";
							logger.log(Level.WARNING, msg, e);
							// The first failing EAR stops the ordered deployment; EARs deployed
							// before it are not undeployed here.
							throw new Exception(msg, e);
						}
						break;
					}
				}
			}
			return true;
		} else {
			return false;
		}
    }

    // Returns the size in kilobytes for values such as "512m" or "2g", or -1 without a k, m or g
    // unit or a number.
    public static long heapSizeInKb(String s) {
    	// A string shorter than two characters cannot hold both a digit and a unit.
    	if (s == null || s.length() < 2) return -1;
    	long factor;
    	switch (Character.toLowerCase(s.charAt(s.length() - 1))) {
    		case 'k': factor = 1L; break;
    		case 'm': factor = 1024L; break;
    		case 'g': factor = 1024L * 1024L; break;
    		default: return -1;
    	}
    	try {
    		// The unit is stripped before parsing, and the case of the unit is folded. So 512M
    		// gives 512 * 1024 = 524288 and 2g gives 2 * 1048576 = 2097152. A value such as 1.5g
    		// fails to parse and gives -1.
    		return Long.parseLong(s.substring(0, s.length() - 1)) * factor;
    	} catch (NumberFormatException e) {
    		return -1;
    	}
    }

    // returns 0 if equal, 1 if s1>s2, -1 if s1<s2
    private int compareHeapSizes(String s1, String s2) {
    	// Sizes that both end in k, m or g are compared after converting the unit. For example,
    	// "1024m" vs "512m" gives 1, "512m" vs "512g" gives -1 and "2g" vs "512m" gives 1. Other
    	// strings are compared by length first, then by the number before the last character.
    	// Null counts as "", and a number that fails to parse counts as 0.
    	int a, b;
    	s1 = (s1==null) ? "" : s1;
    	s2 = (s2==null) ? "" : s2;
    	long ka = heapSizeInKb(s1), kb = heapSizeInKb(s2);
    	// Any pair both in k, m or g is compared exactly. For example 524288k and 512m are both
    	// 524288 KB and compare equal, even though the strings differ.
    	if (ka >= 0 && kb >= 0) { return ka > kb ? 1 : (ka < kb ? -1 : 0); }
    	a = s1.length();
    	b = s2.length();
    	// a longer string is treated as the bigger size
    	if (a>b) { return 1; }
    	if (a<b) { return -1; }
    	// check the actual strings
    	if (s1.equals(s2)) { return 0; }
    	// Two different strings of length 0 or 1 cannot be compared further, so they count as
    	// equal; a versus b gives 0.
    	if (a<2) { return 0; }
    	// Same-length fallback example: 512x versus 256x drop the last character and compare 512
    	// with 256, giving 1.
    	s1 = s1.substring(0,a-1);
    	s2 = s2.substring(0,b-1);
    	try {
    		a = Integer.parseInt(s1);
    	} catch (Exception e) {
    		a = 0;
    	}
    	try {
    		b = Integer.parseInt(s2);
    	} catch (Exception e) {
    		b = 0;
    	}
    	if (a>b) { return 1; }
    	if (a<b) { return -1; }
    	return 0;
    }
    
    /**.
     * Deploys an application to the J2EE server
     * @return true of the deployment was successful, otherwise false
     * @throws  Exception  if the deployment raises an exception.
     */
    public boolean install() throws Exception {
    	// Shadows the field, so install never changes the classLoaderMode that
    	// changeComponentWithUserName reuses.
    	String classLoaderMode = null;
    	// The finally block at the end sends DEPLOYMENT FINISHED on success and on every exception
    	// thrown inside this try.
    	try {
            // getAppServerObjectName throws instead of returning null when the MBean is missing.
            // An unregistered server therefore surfaces as InstanceNotFoundException, not as this
            // message.
            if (this.j2eeServer == null || this.getAppServerObjectName() == null) {
                throw new Exception ("Null Application Server Instance Specified");
            }
            logger.log(Level.INFO, "Installing the instance '" + this.getInstanceName() + "'.");

        	try {
        		this.mBeanServer.getObjectInstance(this.getAppServerObjectName());
        	}
        	catch (InstanceNotFoundException e) {
        		throw new Exception("The application server named '" 
        				+ this.instanceName 
        				+ "' is no longer valid.");
        	}
        	catch (MalformedObjectNameException e) {
        		;//Ignore
        	}
            // The description attribute is read only for logging, yet a failure to read it still
            // aborts the install.
            logger.log(Level.FINE, "The instance '" + this.getInstanceName() + "' will be installed to the application server '" + mBeanServer.getAttribute(this.getAppServerObjectName(), "description") + "'.");
            // Two events are recorded: a plain install marker, and a changeComponent entry with an
            // empty old component. The second has the same shape changeComponentWithUserName
            // writes on later changes.
            this.recordHistoricalEvent("install");
            XMLElement node = this.recordHistoricalEvent("changeComponent");
            node.setAttribute("instanceName", this.instanceName);
            node.setAttribute("targetType", this.targetType);
            node.setAttribute("oldComponent", "");
            node.setAttribute("newComponent", this.componentName);
            // A component without a readable version simply leaves newVersion off the history
            // entry.
            try {
            	node.setAttribute("newVersion", this.mBeanServer
                									.getAttribute(ObjectName.getInstance(
                	            							this.componentName), 
    							                			"version")
    							                			.toString());
            }
            catch (Throwable t) {
            	;//Ignore
            }
            // History is saved before EAR preparation, so the attempt is kept even if preparation
            // fails.
            this.saveHistoryDocument();
            File earDirs[] = null;
            try {
                // prepEarFiles returns only the EARs that contained WAR files. Its failures are
                // rewrapped with a message naming this instance.
                earDirs = this.prepEarFiles(ObjectName.getInstance(this.componentName));
            }
            catch (Throwable t) {
            	String message = "Unable to install the instance '" + this.getInstanceName() + "';  an error occurred while preping the EAR files.";
            	logger.log(Level.WARNING, message, t);
            	throw new Exception (message, t);
            }

            /*
             * Move the ini files from the install path into the instance 
             * config directory.
             */
            String files [] = null;
            // collabportal instances do not get browscap.ini; every other target type moves five
            // files.
            if (!this.targetType.equals("collabportal"))
                files = new String [] {"jas.ini", "jdbj.ini", JdelogPropertiesManager.JDELOG_PROP_FILE_NAME, "browscap.ini", "TokenGen.ini"};
            else
                files = new String [] {"jas.ini", "jdbj.ini", JdelogPropertiesManager.JDELOG_PROP_FILE_NAME, "TokenGen.ini"};
            for (int i = 0; i < files.length; i++) {
                File sourceFile = new File(this.getInstallPath(), files[i]);
                File targetFile = new File(this.getConfigDir(), files[i]);
                // A file present in the install path always replaces the configured copy. The
                // existing target is deleted first because moveFile refuses to overwrite. Files
                // missing from the install path leave the current config untouched.
                if (sourceFile.exists() && targetFile.exists())
                    targetFile.delete();
                if (sourceFile.exists() && !targetFile.exists()) {
                    try {
                        this.moveFile(sourceFile, targetFile);
                    }
                    catch (IOException e) {
                        logger.log(Level.WARNING, "Unable to move file '" + files[i] + "' into configuration directory", e);
                    }
                }
            }
            /*
             * Point the default_path JVM option at the instance config directory.
             */
            if (E1AgentUtils.compareTargetType(this.j2eeServer,"owl_") && !this.targetType.equals("webserver")) {
                // The first argument is the search text and the second the full option, for
                // example -Ddefault_path=/scf/WS1/config. Only application servers whose type
                // matches owl_ get it, and not for plain webserver targets.
                StringBuffer param = new StringBuffer("-Ddefault_path=");
                param.append(this.getConfigDir());
                try {
                    this.mBeanServer.invoke(
                            ObjectName.getInstance(j2eeServer), 
                            "configureJVMOption",
                            new Object [] {
                                    "-Ddefault_path=",
                                    param.toString()
                            },
                            new String [] {
                                    "java.lang.String",
                                    "java.lang.String"
                            });
                }
                catch (Throwable t) {
                    logger.log(
                    		Level.WARNING, 
                    		MessageFormat.format(
                    				"Unable to modify the JVM option {0} ;  the application server threw an exception while configuring the values.  The JVM parameter will not be set.", 
                            		param.toString()), 
                    		t);
                }
            }
            logger.log(Level.FINE, "Initializing the default configuration..");
            // The null check guards only this first notification; later notifications in install
            // pass objectName as it is.
            if (this.objectName != null) {
                this.sendNotification(
                        new Notification(
                        	"com.brivoza.mgmt.instance.deploy",
                        	this.objectName,
                        	System.currentTimeMillis(),
                        	"Initializing the default configuration.."));
            }
            
            logger.log(Level.FINE, "Deploying the EAR file to the J2EE server.");
            this.sendNotification(
                            new Notification(
                            	"com.brivoza.mgmt.instance.deploy",
                            	this.objectName,
                            	System.currentTimeMillis(),
                            	"Deploying the EAR file to the J2EE server."));
            // When the manifest gives a deployment order, deployInOrder has already deployed
            // everything. This whole block, including the class loader choice, is then skipped.
            if (!deployInOrder(earDirs)) {
            if (deployData.isEmpty() == false)
            	deployData.clear();
	
            // A classLoaderMode value in the manifest overrides the default rule below.
            Object data = E1AgentUtils.extractXMLValue(this.installPath + File.separatorChar + "scf-manifest.xml",
        			  "/scf-manifest/classLoaderMode/@value",
        			  "java.lang.String",
        			  null);
            if (data != null) {
            	classLoaderMode = (String)data;
            }
            deployData.put("targetType", targetType);
            // Default rule: sbfserver targets and WSRP-enabled components get PARENT_FIRST,
            // everything else PARENT_LAST. isWsrp was set by prepEarFiles and may have been
            // cleared by repackWar when WSRP extraction failed.
            if (classLoaderMode == null) {
            	if ("sbfserver".equals(this.targetType) ||
            			this.isWsrp) {
            		classLoaderMode = "PARENT_FIRST";
            	} else {
            		classLoaderMode = "PARENT_LAST";
            	}
            }
            deployData.put("classLoaderMode", classLoaderMode);
            // params is reused across iterations; with a single EAR, params[1] stays the plain
            // instance name.
            Object [] params = new Object[] {
                    null,
                    this.instanceName,
                    null
                };
            // An empty earDirs array deploys nothing, and install goes on to the port and JVM
            // setup.
            for(int i=0; i<earDirs.length;i++) {
                params[0] = earDirs[i].getAbsolutePath();
                // With several EARs each application gets its own name, for example WS1 with
                // portal.ear becomes WS1_portal, so the names do not collide.
                if (earDirs.length>1) {
                    String name = earDirs[i].getName().substring(0, earDirs[i].getName().indexOf(".ear"));
                    params[1] = this.instanceName + "_" + name;
                }
                params[2] = deployData;
                try {                    
                    logger.log(Level.INFO, "Deploying the EAR '" + params[0] + "' to the application server.");
                    this.mBeanServer.invoke(
                            this.getAppServerObjectName(), 
                            "deployEAR", 
                            params, 
                            new String [] {
                                "java.lang.String", 
                                "java.lang.String", 
                                "java.util.Map"});
                } 
                catch (Exception e) {
                    String message = "Failed to deploy the ear '" + params[0] + "' with instance name '" + params[1] + "'.";
                    logger.log(Level.WARNING, message, e);
                    throw new Exception(message, e);
                }
            }
            }
            File warDir = null;
            // Only plain webserver targets read the webclient.ear descriptor. warDir stays null
            // for other types and is used only inside the webserver branch further down.
            if(this.targetType.equals("webserver")) {
	            String context_root = E1AgentUtils.getApplXmlElementValue(
	                  this.installPath + File.separator + "webclient.ear",
	                  "context-root");
	            String warName = E1AgentUtils.getApplXmlElementValue(
	                  this.installPath + File.separator + "webclient.ear",
	                  "web-uri");
	            // Maps the context-root from the EAR's application descriptor to the WAR's
	            // web-uri.
	            this.contextMapping.put(context_root, warName);
	            warDir = new File(this.getDeployedLocation());
            }
            // These three cases keep no HTTP port. Every other target gets configureHttpPort with
            // the instance name, port and context, the same triple that uninstall later removes.
            if (this.targetType.equals("collabportal") ||
                    this.targetType.equals("rteserver") ||
                    (this.targetType.equals("sbfserver") &&
                     E1AgentUtils.compareTargetType(this.j2eeServer,"owl_"))) {
                // No HTTP port is configured for these instance types.
            } else {
                String msg = "Configuring the HTTP port to '" + this.httpPort + "'.";
                logger.log(Level.FINE, msg);
                this.sendNotification(
                        new Notification(
                        	"com.brivoza.mgmt.instance.deploy",
                        	this.objectName,
                        	System.currentTimeMillis(),
                        	msg));
                // Unlike most steps, a failure here is not caught, and it aborts the install after
                // the EARs are deployed.
                this.mBeanServer
                	.invoke(
                			this.getAppServerObjectName(), 
                            "configureHttpPort", 
                            new Object [] {this.instanceName, new Integer(this.httpPort), this.context}, 
                            new String [] {"java.lang.String", "int", "java.lang.String"});
                logger.fine("Finished confiuring HTTP port for instance "+this.instanceName);
            }
            // JVM parameters and heap sizes are applied after deployment and before the
            // application server is stopped below.
            configureJvmArgs();
            // Computed once and reused by the iSeries and folder-creation steps below.
            boolean federatedServer = this.determineIsFederatedServer();
            /*
             * Stop the application server.
             */
            try {
            	logger.finer("Stopping server for instance "+this.instanceName);
            	// Stops the whole application server; this method does not start it again.
            	mBeanServer.invoke(this.getAppServerObjectName(), "stop", null, null);
            }
            catch (Exception e) {
				// the app server might not be up, check its state
            	logger.finer("Getting server state for instance "+this.instanceName);
            	// When the stop call failed, the state attribute is parsed as an int; a
            	// non-numeric value throws out of install.
            	String state = mBeanServer.getAttribute(this.getAppServerObjectName(), "state").toString();
        		int istate = Integer.parseInt(state);
        		// 2 is stopping, 3 is stopped
        		if (istate == 2) {
        			logger.fine("The j2ee container for instance '" + this.instanceName + "' is stopping but has not fully stopped");
        		}
        		else if (istate != 3) {
        			logger.warning("The j2ee container for instance '" + this.instanceName + "' could not be stopped.");
        		}
            }

            if ("webserver".equals(this.targetType)) {

            	// On the os400 platform the permissions step runs only for non-federated servers
            	// whose deployed WAR folder exists.
            	if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
    	        	// Three levels above the WAR folder:
    	        	// /p/installedApps/cell/WS1.ear/webclient.war gives /p/installedApps.
    	        	String locationFolder = warDir.getParentFile().getParentFile().getParent();
    	        	String remoteUsername = "localhost";
    				String remotePassword = "*CURRENT";
    				String remoteJre = "*CURRENT";
    				long timeoutValue = 0;
    				// For /p/installedApps the command is STRQSH CMD('chmod -R 755
    				// /p/installedApps'). A null folder gives a null command, and only a warning
    				// is logged.
    				String command = getIseriesChmodCmd(locationFolder);
    				String[] connectionParams = { remoteUsername,remotePassword,remoteJre};
    				ProcessIseriesCommands pIc;
    				if (command != null ) {
    					// The child process uses the current profile and a zero timeout; cleanUp
    					// runs whether or not the command succeeded.
    					pIc = new ProcessIseriesCommands(connectionParams,command,null, timeoutValue);
    					logger.info("Configuring the appropriate file system permissions on directory '" + locationFolder + "'");
    					try {
    						pIc.spawnChildProcess();
    					} catch (Exception e) {
    						logger.warning("Error occurred when running the iSeries command '" + command + "'. Error: " +e.getMessage());
    						logger.warning("Authorities could not be set on the directory '" + locationFolder + "'.  This will need to occur before accessing the instance '" + this.instanceName + "'");
    					} finally {
    						if (pIc != null)
    							pIc.cleanUp();
    					}
    				} else {
    					logger.warning("iSeries command could not be created. Authorities could not be set on the directory '" + locationFolder +"'.  This will need to occur before accessing the instance '" + this.instanceName + "'");
    				}
    			}

            	logger.log(Level.FINE, "Configuring the mail merge location for '" + this.instanceName + "'.");
                try {
                    // The first config MBean named jas_mailmergeanddocgen for this instance
                    // receives the location. If none exists, next() throws and the whole mail
                    // merge step is skipped.
                    ObjectName objName = ObjectName.getInstance("jde:instanceName=" + this.instanceName + ",metricName=jas_mailmergeanddocgen,*");
                    ObjectName mailMerge = this.mBeanServer.queryNames(objName, null).iterator().next();
                    
                    File mailMergeFolder;
                    // For owl_ servers the folder is <deployed
                    // location>/app/webclient.war/MailMerge as reported by the server. If that
                    // call fails, it falls back to MailMerge under the local WAR folder.
                    if (E1AgentUtils.compareTargetType(this.j2eeServer, "owl_")) {
                    	String deployLocation = "";
            			try {
            				deployLocation = this.mBeanServer
                            		.invoke(this.getAppServerObjectName(), 
                            					"getDeployedLocation", 
                            		            new Object[] {this.instanceName},
                            		            new String [] {"java.lang.String"}).toString();
            				
            		        // The child string starts with a separator, but new File(parent,
            		        // child) still resolves it under the deployed location.
            		        mailMergeFolder = new File (
                            		deployLocation,
                            		File.separatorChar + "app" + File.separatorChar + 
                            		"webclient.war" +  File.separatorChar +
                            		"MailMerge");
                            logger.log(Level.FINE, "MailMerge location '" + mailMergeFolder.getAbsolutePath() + "' for performing mail merges for instance '" + this.instanceName + "'.");
            		        
            			}
            			catch (Exception e) {
            				logger.log(Level.WARNING, "Failed to get deploy location from WLS", e);
            		        mailMergeFolder = new File (
            		        		warDir.getAbsolutePath(),
                            		"MailMerge");
            			}
                    } else {
                    	mailMergeFolder = new File (
                        		warDir.getAbsolutePath(),
                        		"MailMerge");
                    }
                    // Federated servers do not get the folder created locally, but the location
                    // attribute is still set below.
                    if (!mailMergeFolder.exists() && !federatedServer) {
                    	/*
                    	 * If the web server is not in the domain of the CRE, we need to 
                    	 * perform this action
                    	 */
                        logger.log(Level.FINE, "Creating the directory '" + mailMergeFolder.getAbsolutePath() + "' for performing mail merges for instance '" + this.instanceName + "'.");
                        mailMergeFolder.mkdirs();
        				if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
     					   	// os400 ownership and *PUBLIC *RWX permissions are applied only to a
     					   	// folder created just now.
     					   	OS400Utils o = new OS400Utils("localhost")	;
     					   	o.changeOS400DirOwner(warDir, "MailMerge");
     					   
        					String OS400_RWX = "*RWX";
        					String OS400_PUBLIC = "*PUBLIC";
        					boolean worked = o.assignDirPermissions(mailMergeFolder.getAbsolutePath(), OS400_PUBLIC, OS400_RWX);
        					if (!worked)
        						logger.warning("Giving '" + OS400_RWX + "' permissions to folder '" + mailMergeFolder.getAbsolutePath() + "' for user '" + OS400_PUBLIC + "' failed, manual configuration may be necessary.");
        				}
        				}
                    this.mBeanServer
                    	.setAttribute(
                    			mailMerge, 
                    			new Attribute(
                    					"mailMergeLocation", 
                    					mailMergeFolder.getAbsolutePath())
                    			
                    );
                }
                catch (Throwable t) {
                    // Any failure in the mail merge step is ignored, so the install goes on to the
                    // moqueue folder.
                    ; //ignore
                }

            	logger.log(Level.FINE, "Creating the MOQUEUE location for '" + this.instanceName + "'.");
                try {
                    // Unlike MailMerge, the moqueue folder is always placed under the local WAR
                    // folder, whatever the server type.
                    File moQueueFolder = new File (
                    		warDir.getAbsolutePath(),
                    		"moqueue");
                    if (!moQueueFolder.exists() && !federatedServer) {
                    	/*
                    	 * If the web server is not in the domain of the CRE, we need to 
                    	 * perform this action
                    	 */
                        logger.log(Level.FINE, "Creating the directory '" + moQueueFolder.getAbsolutePath() + "' for instance '" + this.instanceName + "'.");
                        moQueueFolder.mkdirs();
        				if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
     					   	OS400Utils o = new OS400Utils("localhost")	;
     					   	o.changeOS400DirOwner(warDir, "moqueue");
       
        				}
        				}
                }
                catch (Throwable t) {
                    ; //ignore
                }
            }
            // Log files are rediscovered after all folders have been created.
            this.reloadLogFiles();

            String msg = "Successfully installed the instance named '" + this.getInstanceName() + "'.";
            logger.log(Level.FINE, msg);
            this.sendNotification(
                    new Notification(
                    	"com.brivoza.mgmt.instance.deploy",
                    	this.objectName,
                    	System.currentTimeMillis(),
                    	msg));
    	} 
    	finally {
    		// Sent on success and on failure alike, so listeners always learn that the deployment
    		// ended.
    		this.sendNotification(
        			new Notification(
        					"com.brivoza.mgmt.instance.deploy",
        					this.objectName,
        					System.currentTimeMillis(),
        					"DEPLOYMENT FINISHED"));
    	}
        return true;
    }

    /**
     * Applies the manifest's JVM parameters, then raises heap sizes on the application server. The
     * two parts sit in separate try blocks, so a parse failure or server error in the first still
     * lets the heap sizes be set. Every failure is logged rather than thrown.
     */
    private void configureJvmArgs() {
    	// Heap sizes requested by the scf-manifest.xml
		String targInitialHeapSize = null;
		String targMaxHeapSize = null;
		try {
            // Values for servers whose type matches was are gathered here and sent in one call
            // after the loop.
            ArrayList indices = new ArrayList();
            
			File desc = new File(this.installPath, "scf-manifest.xml");
            // Without a manifest both target heap sizes stay null, so the 512m defaults apply
            // below.
            if (desc.exists()) {
            	DOMParser targetParser = new DOMParser ();
	            targetParser.parse(desc.toURL());
				// Only the first jvm-args child of the root element is read.
				XMLElement jvmArgs = (XMLElement)E1AgentUtils.xmlFindFirstChild(targetParser.getDocument().getDocumentElement(), "jvm-args"); 
				if (jvmArgs != null) {
					targInitialHeapSize = jvmArgs.getAttribute("initialHeapSize");
					targMaxHeapSize = jvmArgs.getAttribute("maxHeapSize");
					Node n = jvmArgs.getFirstChild();
					while (n != null) {
						// Only parameter elements count; text and comment nodes between them are
						// passed over.
						if (n.getNodeType() == Node.ELEMENT_NODE && "parameter".equals(n.getNodeName())) {
							String appServerName = ((Element)n).getAttribute("appServer");
							// A parameter applies when appServer is missing or empty, or contains
							// the app server's targetType key as a substring. For example, appServer
							// "was6,oas" applies when targetType is "was6".
							if (appServerName == null || appServerName.length() == 0 || appServerName.indexOf(this.getAppServerObjectName().getKeyProperty("targetType")) != -1) {
								String match = ((Element)n).getAttribute("match");
								if (match == null) {
								    logger.log(Level.WARNING, 
										"Unable to modify the JVM options using the parameters defined in the " +
										"scf-manifest.xml;  a required attribute of the 'parameter'" +
										" element named 'match' was not defined.  The JVM option will not be configured.");
								}else{
									String value = ((Element)n).getAttribute("value");
									if (value == null) {
									    logger.log(Level.WARNING, 
											"Unable to modify the JVM options using the parameters defined in the " +
											"scf-manifest.xml;  a required attribute of the 'parameter'" +
											" element named 'value' was not defined.  The JVM option will not be configured.");	
									}else{
										String platformList = ((Element)n).getAttribute("platform");
										// A non-empty platform list limits the parameter. For
										// example os400, x applies on os400, because each entry is
										// trimmed before the exact comparison.
										if (platformList != null && !"".equals(platformList)) {
											String[] list = platformList.split(",");
											boolean skip = true;
											
											if (list != null && list.length != 0){
												for (int i=0;i<list.length;i++) {
													if (E1Agent.getAgent().getPlatform().equals(list[i].trim())) {
														skip = false;
														break;
													}
												}
											}
											// A skipped parameter must advance n itself, because
											// continue bypasses the advance at the end of the
											// loop.
											if (skip) {
												logger.log(Level.FINE, "Not modifying the JVM options to include value {0} because it is not required on the current platform", new Object[]{value});
												n = n.getNextSibling();
												continue;
											}
										}
											// For was servers only the value is kept; match plays
											// no part in that path.
											if (E1AgentUtils.compareTargetType(this.j2eeServer, "was"))
												indices.add(value);
											else {
												// Other servers get one configureJVMOption call per
												// parameter, so a failure affects only that
												// parameter.
												try {
													this.mBeanServer.invoke(
													ObjectName.getInstance(this.j2eeServer), 
													"configureJVMOption", 
														new Object [] {
															match, 
															value
														},
														new String [] {
															"java.lang.String", 
															"java.lang.String"
														});
												}
												catch (Throwable t) {
	    										    logger.log(Level.WARNING, 
	    												MessageFormat.format(
	    														"Unable to modify the JVM option {0} using search text {1} defined in the scf-manifest.xml;  the application server threw an exception while configuring the values.  The JVM parameter will not be set.", 
	    														match, 
	    														value), 
	    												t);
			
												}
											}
									}
								}
							}
						}
						n = n.getNextSibling();
					}
				}
            }										
			// All collected values go in a single setGenericJvmArguments call whose signature is a
			// String array.
			if (E1AgentUtils.compareTargetType(this.j2eeServer, "was")
					&& indices.size()>0) {
				String[] values = (String[])indices.toArray(new String[indices.size()]);
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST, "Complete list of JVM Arguments to be configured is "+values.toString()+".");
				}
				try {
					this.mBeanServer.invoke(ObjectName.getInstance(this.j2eeServer), 
					"setGenericJvmArguments", 
						new Object [] {
							values
						},
						new String [] {
							"[Ljava.lang.String;"
						});
				}
				catch (Throwable t) {
					logger.log(Level.WARNING, 
						MessageFormat.format(
												"Unable to set JVM Argument " + values.toString() + " on WAS/WLS, please set it manually.", 
					values.toString()), 
												t);

				}
			}
		}
		catch (Throwable t) {
			logger.fine("Exception during configureJvmArgs: " + t.getMessage());
		}

		try {
			// Heap attributes are read as strings such as 256m. A server without them throws, and
			// the catch leaves the sizes alone.
			String currentInitialHeapSize = (String)mBeanServer.getAttribute(this.getAppServerObjectName(), "initialHeapSize");
			String currentMaxHeapSize = (String)mBeanServer.getAttribute(this.getAppServerObjectName(), "maxHeapSize");
			// Without a size in the manifest the target is "512m". Sizes are only ever raised: a
			// current "256m" is replaced by a target "512m", while a current "1024m" or "2g" is
			// kept because it is bigger.
			if (targInitialHeapSize == null) targInitialHeapSize = "512m";
			if (targMaxHeapSize == null) targMaxHeapSize = "512m";
			// only raise the initialHeapSize if the new value is bigger than the current value
			if (compareHeapSizes(targInitialHeapSize,currentInitialHeapSize) > 0) {
				// compareHeapSizes returns 1 only for a strictly larger target, so an equal value
				// is not written again.
				logger.finer("Setting server initialHeapSize to " + targInitialHeapSize + " for instance " + this.instanceName);
				mBeanServer.setAttribute(this.getAppServerObjectName(), new Attribute("initialHeapSize", targInitialHeapSize));
			} else {
				logger.finer("Existing initialHeapSize setting of " + currentInitialHeapSize + " was not changed for instance "+this.instanceName);
			}
			
			// only raise the maxHeapSize if the new value is bigger than the current value
			if (compareHeapSizes(targMaxHeapSize,currentMaxHeapSize) > 0) {
				logger.finer("Setting server maxHeapSize to " + targMaxHeapSize + " for instance " + this.instanceName);
				mBeanServer.setAttribute(this.getAppServerObjectName(), new Attribute("maxHeapSize", targMaxHeapSize));
			} else {
				logger.finer("Existing maxHeapSize setting of " + currentMaxHeapSize + " was not changed for instance "+this.instanceName);
			}
			
		}
		catch (Exception e) {
			// App Servers that do not have initialHeapSize and maxHeapSize attributes for Heap shouldn't be effected
			logger.fine("Exception while setting HeapSize arguments: " + e.getMessage());

		}
    }
    
    /**
     * Removes the existing EAR and ZIP files from the SCF directory,
     * extracts the component into it and repackages the WAR files
     * of each EAR found.
     * 
     * @return the EAR files that contained WAR files.
     */
    protected File [] prepEarFiles(ObjectName component) throws SCFException {
    	if (component == null)
    		throw new NullPointerException("null component name specified.");
    	// The SCF target directory must already exist. Old archives are removed from it and the
    	// component is extracted into it.
    	if (this.scfTargetDir == null || !this.scfTargetDir.exists()) {
        	String message = "Unable to prep the ear files for component name '" + component + "';  an internal error has occurred (scf target directory is null or invalid).";
    		logger.log(Level.WARNING, message);
        	throw new IllegalStateException (message);
    	}
    	ArrayList foundComponents = new ArrayList ();
    	// The component must be a registered MBean; otherwise SCFException 102 is thrown before
    	// anything on disk changes.
    	if (!this.mBeanServer.isRegistered(component)) {
    		String message = "Unable to prepare the EAR files contained in software component '" + component + "';  the component could not be located.";
    		logger.log(Level.WARNING, message);
    		throw new SCFException (102, message);
    	}
    	String message = "Inspecting the software component '" + component.toString() + "'.";
    	logger.log(Level.FINE, message);
        this.sendNotification(
        		new Notification(
	        		"com.brivoza.mgmt.instance.deploy",
	        		this.objectName,
	        		System.currentTimeMillis(),
	        		message));    	    	
    	
    	// Matches only regular files whose name ends in .ear, in any case.
    	File [] earfiles = this.scfTargetDir.listFiles(new FilenameFilter () {
            public boolean accept(File dir, String name) {
                if (name.toLowerCase().endsWith(".ear")
                    && !(new File (dir.getAbsolutePath(), (name))).isDirectory())
                    return true;
                return false;
            }});

        //	Delete existing ear files
        boolean ok = true;
        // listFiles returns null on an I/O error; that case deletes nothing and continues.
        if (earfiles != null) {
            for(int i = 0; i < earfiles.length; i++) {
            	logger.log(Level.FINE, "Removing the existing ear file '" + earfiles[i].getAbsolutePath());
                // Every file is attempted before failing, so one locked EAR does not stop the
                // others being removed. Any failure then throws SCFException 103.
                if (!earfiles[i].delete()) {
                	logger.log(Level.WARNING, "Unable to delete the file '" + earfiles[i].getAbsolutePath() + "';  the file may be in use or the agent is running with insufficient privelages.");
                    ok &= false;
                }
            }
        }
        if (!ok) {
        	message = "Unable to prepare the EAR files contained within '" + component.toString() + "';  one or more existing EAR files could not be removed from '" + this.scfTargetDir.getAbsolutePath() + "'";
        	logger.log(Level.WARNING, message);
        	throw new SCFException (103, message);
        }

    	// Leftover .zip files are removed the same way, so the WSRP count check below sees only
    	// files from this extraction.
    	earfiles = this.scfTargetDir.listFiles(new FilenameFilter () {
            public boolean accept(File dir, String name) {
                if (name.toLowerCase().endsWith(".zip")
                    && !(new File (dir.getAbsolutePath(), (name))).isDirectory())
                    return true;
                return false;
            }});

        //	Delete existing zip files
        ok = true;
        if (earfiles != null) {
            for(int i = 0; i < earfiles.length; i++) {
            	logger.log(Level.FINE, "Removing the existing zip file '" + earfiles[i].getAbsolutePath());
                if (!earfiles[i].delete()) {
                	logger.log(Level.WARNING, "Unable to delete the file '" + earfiles[i].getAbsolutePath() + "';  the file may be in use or the agent is running with insufficient privelages.");
                    ok &= false;
                }
            }
        }
        if (!ok) {
        	message = "Unable to prepare the ZIP files contained within '" + component.toString() + "';  one or more existing EAR files could not be removed from '" + this.scfTargetDir.getAbsolutePath() + "'";
        	logger.log(Level.WARNING, message);
        	throw new SCFException (103, message);
        }

        
        message = "Extracting the software component '" + component.toString() + "' to '" + this.scfTargetDir.getAbsolutePath() + "'.";
    	logger.log(Level.FINE, message);
        this.sendNotification(
        		new Notification(
	        		"com.brivoza.mgmt.instance.deploy",
	        		this.objectName,
	        		System.currentTimeMillis(),
	        		message));    	    	

        //	Extract the zip file to the scf target directory
        try {
            // Extraction happens only after both deletions, so the EAR and ZIP listings below hold
            // only files from this component.
            this.extractComponent(component.toString(), this.scfTargetDir.getAbsolutePath(), true);
        }
        catch (Exception e) {
        	message =
        		"Unable to extract the software component '" + component + "' to location '" + this.scfTargetDir.getAbsolutePath() + "';  the EAR files will not be prepared.";
        	logger.log(Level.WARNING, message);
        	throw new SCFException (101, message);
        }

        /*
         * Collect the names of the WSRP zip artifacts listed in the scf-manifest.
         */
        File filename = null;
        try {
    		// Artifact names come from every wsrp-zip element in the manifest of the install path.
    		// A parse error is only logged.
    		filename = new File(this.installPath, "scf-manifest.xml");        	
            if (filename.exists()) {
            	DOMParser parser = new DOMParser ();
            	parser.parse(filename.toURL());
            	NodeList nodeList = parser.getDocument().getElementsByTagName("wsrp-zip");
        		if (nodeList.getLength() != 0) {
        			// The list is replaced only when wsrp-zip elements exist; otherwise it keeps
        			// whatever an earlier preparation left.
        			wsrpZipArtifacts = new ArrayList();
        			for(int i=0; i<nodeList.getLength(); i++) {
                        XMLElement node = (XMLElement)nodeList.item(i);
                        wsrpZipArtifacts.add(node.getAttribute("name"));
        			}
        		}
            }
        }
        catch (Throwable t) {
    		logger.warning("Unexpected error parsing scf-manifest (" + filename.getAbsolutePath() + "): " + t.getLocalizedMessage());        	
        }
        
		//	Continue to parse with EAR files
        earfiles = this.scfTargetDir.listFiles(new FilenameFilter () {
            public boolean accept(File dir, String name) {
                if (name.toLowerCase().endsWith(".ear")
                    && !(new File (dir.getAbsolutePath(), (name))).isDirectory())
                    return true;
                return false;
            }});
    	/*
    	 * Check for zip artifacts and whether zip setup should be done 
    	 * according to configuration.
    	 */
    	if (wsrpZipArtifacts != null) {
    		try {
                ObjectName instance = 
                    ObjectName.getInstance (
                    		"jde:instanceName=" + 
                    		this.instanceName + 
                    		",targetType=" + 
                    		this.targetType + 
                    		",metricName=jas_owweb_configuration,metricGroup=Web Runtime,metricType=config");
               // The instance's installWSRP configuration value decides whether WSRP is set up.
               // When the MBean or attribute is missing, the default is true.
               isWsrp =
                    ((Boolean)this.mBeanServer.getAttribute(instance, "installWSRP")).booleanValue();
               logger.fine("Found existing configuration setting for installWSRP set to '" + this.isWsrp + "'");
    		}
            catch (Exception e) {
            	logger.fine("Did not find existing configuration setting for WSRP. Default is to configure. ("+e.getMessage()+")");
            	isWsrp = true;
            }
    		if (isWsrp) {
                logger.log(Level.INFO, "Setting up WSRP artifact zip files.");
    			File [] wsrpFiles = this.scfTargetDir.listFiles(new FilenameFilter () {
                    public boolean accept(File dir, String name) {
                        if (name.toLowerCase().endsWith(".zip")
                            && !(new File (dir.getAbsolutePath(), (name))).isDirectory())
                            return true;
                        return false;
                    }});
    			// There must be at least as many zip files as listed names. More files are
    			// allowed; fewer throws SCFException 50001.
    			if (wsrpFiles == null || wsrpFiles.length < wsrpZipArtifacts.size())
    				throw new SCFException (50001, "Expecting zip file artifacts for WSRP and failed to find the correct number.");            			
    			// Names are matched ignoring case, and each match is replaced by the file's
    			// absolute path: entry Wsrp.zip becomes <scfTargetDir>/wsrp.zip. A name with no
    			// file stays a bare name.
    			for(int j=0; j<wsrpFiles.length; j++) {
    				for(int i=0; i<wsrpZipArtifacts.size(); i++) {
    					if (wsrpFiles[j].getName().equalsIgnoreCase((String)wsrpZipArtifacts.get(i))) {
    						logger.finest("Found WSRP zip file "+wsrpFiles[j].getAbsolutePath());
    						wsrpZipArtifacts.set(i, wsrpFiles[j].getAbsolutePath());
    					}
    				}
    			}
    		}
    	}
        // An extracted component without any EAR cannot be deployed and raises SCFException 103.
        if (earfiles == null || earfiles.length == 0) {
        	message = "Unable to prep the EAR files contained in the software component '" + component + "';  no ear files were found";
        	logger.log(Level.WARNING, message);
        	throw new SCFException (103, message);
        }
    	for(int i = 0; i < earfiles.length; i++) {
    		// Each EAR is unpacked into a sibling <name>.ear.tmp folder, cleared first so no files
    		// from an earlier run remain.
    		File earDir = new File (this.scfTargetDir, earfiles[i].getName() + ".tmp");
    		if (earDir.exists())
    			E1AgentUtils.recursiveDelete(earDir);
    		earDir.mkdirs();
            // Extract the jar file
            message = "Extracting the EAR file '" + earfiles[i].getAbsolutePath() + "'.";
            logger.log(Level.FINE, message);
            this.sendNotification(
                    new Notification(
                    	"com.brivoza.mgmt.instance.deploy",
                    	this.objectName,
                    	System.currentTimeMillis(),
                    	message));
            try {
                // Extract the EAR and repackage it before deploying.
                E1AgentUtils.extractJarFile(earfiles[i].getAbsolutePath(), earDir.getAbsolutePath(), true);
            	// WAR entries at the top level of the unpacked EAR are found by name only, so
            	// directories named *.war also match.
            	File [] wars = earDir.listFiles(new FilenameFilter () {
                    public boolean accept(File dir, String name) {
                        if (name.toLowerCase().endsWith(".war")) {
                            return true;
                        }
                        return false;
                    }
                    });
            	// An EAR without WARs is not returned, so the listing-order deployment in install
            	// and the redeploy in changeComponentWithUserName skip it.
            	if (wars == null || wars.length == 0) {
            		continue;
            	}
            	else {
            		for(int j = 0; j < wars.length; j++) {
                        message = "Repackaging the WAR file '" + wars[j].getAbsolutePath() + "'.";
                        logger.log(Level.FINE, message);
                        this.sendNotification(
                                new Notification(
                                	"com.brivoza.mgmt.instance.deploy",
                                	this.objectName,
                                	System.currentTimeMillis(),
                                	message));            			
            			// The boolean result of repackWar is not checked, so a failed WAR repack
            			// still lets the EAR be rebuilt.
            			repackWar (wars[j].getParentFile().getAbsolutePath(), wars[j].getName());
            		}
                    message = "Repackaging the EAR file '" + earfiles[i].getAbsolutePath() + "'.";
                    logger.log(Level.FINE, message);
                    this.sendNotification(
                            new Notification(
                            	"com.brivoza.mgmt.instance.deploy",
                            	this.objectName,
                            	System.currentTimeMillis(),
                            	message));            			
            		// The EAR is rebuilt in place from the .tmp folder, which now holds the
            		// repacked WARs, and only then added to the result.
            		E1AgentUtils.createJarFile(earfiles[i].getAbsolutePath(),earDir.getAbsolutePath(),  true);
            		foundComponents.add(earfiles[i]);
            	}
            }
            catch (Exception e) {
            	String msg = "Error Repackaging the EAR file " + e;
                logger.log(Level.FINE, msg);
                // Any failure while unpacking or rebuilding aborts preparation of all remaining
                // EARs.
                throw new SCFException(msg);
            }
    	}
    	return (File [])foundComponents.toArray(new File [foundComponents.size()]);
    }

	/*
	 * Rediscovers the log files of the instance.
	 */
    public void reloadLogFiles() {
    	/*
    	 * Reload the jdelog.properties file if it is available to get the instance log paths
    	 */
    	if (this.jdelogPropertiesManager != null)
        	this.setLogDirs(this.jdelogPropertiesManager);
        // discoverLogs searches every log directory with the filter below; the count it returns is
        // kept in logCount.
        this.logCount = ServerLogFile.discoverLogs(
        		this.instanceName, 
        		this.targetType,
        		null,
        		this.getLogDirs(), 
        		new FilenameFilter () {
		        // server.log, std.err and std.out match; app.log.1 matches as a rotated log;
		        // app.log.lck is excluded.
		        public boolean accept(File dir, String name) {
		            if (name.toLowerCase().endsWith(".log")
		                || name.toLowerCase().endsWith(".err")
		                || name.toLowerCase().endsWith(".out")
		                || (name.toLowerCase().indexOf(".log.") != -1
		                    && !name.toLowerCase().endsWith(".lck"))) {
		                return true;
		            }
		            return false;
		        }},
				false);
		logger.finest("Found " + this.logCount + " logs for instance '" + this.instanceName + "'");
    }

    /**
     * Sets the component name
     */
    public void setComponentName (String componentName) {
    	this.componentName = componentName;
    }
    
    /**
     * Returns the component name
     */
    public String getComponentName () {
    	return this.componentName;
    }
    
    /**
     * Retrieves the appropriate <code>ObjectName</code> 
     * instance pertaining to the application server 
     * associated with this instance.
     */
    protected ObjectName getAppServerObjectName () 
    	throws 	MalformedObjectNameException, 
    			InstanceNotFoundException {
        // Returns the name only when it parses and is registered at the moment of the call. A
        // malformed j2eeServer string and an unregistered MBean are both rethrown to the caller.
        ObjectName objectName = null;
        try {
            objectName = ObjectName.getInstance(this.j2eeServer);
            this.mBeanServer.getObjectInstance(objectName);
            return objectName;
        }
        catch (MalformedObjectNameException e) {
            // A malformed name is a warning, while a missing MBean is logged only at FINE because
            // the server may simply be down.
            logger.log(Level.WARNING, "The instance property j2eeServer is invalid :  '" + this.j2eeServer + "'.", e);
            throw e;
        }
        catch (InstanceNotFoundException e) {
            logger.log(
            		Level.FINE, 
            		"Unable to find the requested j2ee server object with name '"
                    		+ this.j2eeServer
                    		+ "', the server may not be running.");
            throw e;
        }
    }
    
    /**
     * Copies a file from <i>source</i> to the location defined by <i>target</i>.  Nothing is copied 
     * if the target file already exists.
     * 
     * @param      source The source file.
     * @param      target The target file.
     * @return     <code>true</code> if the file was copied.
     * @throws     IOException Raised if an I/O error occurs.
     */
    private boolean copyFile (File source, File target)
        throws IOException {
        /*
         * If the target file exists, we must know about it.
         */
        if (source != null && source.exists() && !source.isDirectory() && 
            target != null && !target.exists() && !target.isDirectory()) {
            // The guard above returns false without touching the disk when the source is missing
            // or a directory, or the target exists. createNewFile also fails if the file appeared
            // since then, so nothing is overwritten.
            if (!target.createNewFile()) {
                return false;
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(source);
                out = new FileOutputStream(target);
            }
            catch (FileNotFoundException e) {
                return false;
            }
            // Copies in 1024-byte blocks until read returns -1; a read of zero bytes writes
            // nothing and loops again.
            int BUF_SIZE = 1024;
            int count = 0;
            byte [] buf = new byte[BUF_SIZE];
            do {
                count = in.read(buf, 0, BUF_SIZE);
                if (count > 0) {
                    out.write(buf, 0, count);
                }
            }
            while (count >= 0);
            in.close();
            out.close();
            return true;
        }
        return false;
    }

    /**
     * Moves a file from its current location defined by <i>source</i> to
     * the new location defined by <i>target</i>. Nothing is moved if the
     * target file already exists.
     * 
     * @param      source The file that is to be moved.
     * @param      target The target file.
     * @return     <code>true</code> if the file was copied successfully.
     * @throws     IOException Raised if an I/O error occurs.
     */
    protected boolean moveFile (File source, File target) 
        throws IOException {
        // The source is deleted only after a full copy. Its delete result is not checked, so a
        // source that cannot be deleted remains while true is returned.
        if (this.copyFile(source, target)) {
            source.delete();
            return true;
        }
        return false;        
    }
    
    /**
     * Updates the content of the web.xml file with location information specific to the machine
     * on which the software component is being deployed.
     */
    protected boolean updateWebXml (String filename) {
        logger.info("Updating '" + filename + "'");		
        /*
         * When WSRP is enabled, add the servlet entries of the application server
         * from the scf-manifest.xml to the web.xml.
         */
    	if(isWsrp) {
            logger.info("Processing wsrp elements for file '" + filename + "'");		
    		XMLElement untaggedServletValues= null;
    		String servletTag = null;
             // Each server type has its own servlet block in the manifest and its own insertion
             // tag. If several checks match, the last one wins.
             if (E1AgentUtils.compareTargetType(this.j2eeServer, "was")) {
     			untaggedServletValues = E1AgentUtils.getSingleElementNode("ibm-servlets", new File(this.installPath, "scf-manifest.xml").getAbsolutePath());
    			servletTag = "servlet";
    		 }
    		 if (E1AgentUtils.compareTargetType(this.j2eeServer, "oas"))
    		 {
     			untaggedServletValues = E1AgentUtils.getSingleElementNode("oas-servlets", new File(this.installPath, "scf-manifest.xml").getAbsolutePath());
    			servletTag = "servlet-mapping";
    		 }
    		 if (E1AgentUtils.compareTargetType(this.j2eeServer, "owl_")) {
    			logger.finest("Found WSRP Entries for WLS in scf-manifest.xml");
     			untaggedServletValues = E1AgentUtils.getSingleElementNode("wls-servlets", new File(this.installPath, "scf-manifest.xml").getAbsolutePath());
    			servletTag = "servlet-mapping";
    		 } 

    		// Without a matching block nothing is added, and the method goes on to the init
    		// parameters.
    		if (untaggedServletValues != null) {
    			//add the xml to the servlet tag
    			if(!E1AgentUtils.addNodeSubElements(untaggedServletValues, filename, "web-app", servletTag)) {
    				// A failed insertion is only logged at INFO; the rest of web.xml is still
    				// updated.
    				String msg = "Problem adding nodes to file '" + filename + "'";
    				logger.info(msg);
    			}
    			logger.finest("Successfully added WSRP information for WLS from scf-manifest.xml to web.xml");
    		}
            logger.info("Completed processing wsrp for file '" + filename + "'");		
    	} else {
            logger.info("No need to process file '" + filename + "' for wsrp.");		    		
    	}
    	try {
        	
        	DOMParser parser = new DOMParser();
        	// non-validating
        	parser.setValidationMode(0);
        	parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
        	parser.parse(new File(filename).toURL());
    	
            XMLDocument document = parser.getDocument();
            // Only the servlet whose servlet-class is exactly com.brivoza.jas.ServletProxy is
            // updated. Without it the file is left as it is and true is returned.
            Node jasServlet = document.selectSingleNode("//servlet[servlet-class = 'com.brivoza.jas.ServletProxy']");
            if(jasServlet != null && jasServlet.getNodeType() == Node.ELEMENT_NODE) {
		        // Federated servers get the management server name and port. Others get
		        // default_path set to this instance's config directory and jde.home from the
		        // agent. Both get the instance name.
		        if (determineIsFederatedServer()) {
		        	setInitParam((Element)jasServlet, "jde.management.server.name", E1Agent.getAgent().getManagementServerName());
                    setInitParam((Element)jasServlet, "jde.management.server.port", (new Integer(E1Agent.getAgent().getManagementServerPort())).toString()); 
                    setInitParam((Element)jasServlet, "jde.instance.name", this.instanceName);
                }
		        else {
	                setInitParam((Element)jasServlet, "default_path", this.getConfigDir());
                setInitParam((Element)jasServlet, "jde.home", E1Agent.getAgent().getJdeHome());
                setInitParam((Element)jasServlet, "jde.instance.name", this.instanceName);
		        }

                // The whole document is rewritten in place, and the close in finally ignores its
                // own errors.
                OutputStream out = null;
                try {
                    out = new FileOutputStream(filename);
                    document.print(out);
                }
                finally {
                    try {
                        out.close();
                    }
                    catch (Throwable t) {
                    }
                }
                return true;
            }
    	}
        catch (Exception e) {
            // Any parse or write failure returns false and leaves web.xml as it was before the
            // failing step.
            logger.log(Level.WARNING, "Unable to obtain XML document builder, unable to continue modifying web.xml", e);
            return false;
        }
    	
    	return true;
    }
    
    
    /**
     * Sets one init-param under the given servlet element, creating it when absent. Matching
     * compares the joined text of param-name with paramName exactly, so
     * <param-name>jde.home</param-name> matches jde.home but a name with surrounding spaces would
     * not.
     */
    protected void setInitParam(Element initParamsRoot, String paramName, String paramValue) {
        Element initParam = null;
        for (Node n = initParamsRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "init-param".equals(n.getNodeName())) {
                for (Node paramNameNode = n.getFirstChild(); paramNameNode != null; paramNameNode = paramNameNode.getNextSibling()) {
                    if (paramNameNode.getNodeType() == Node.ELEMENT_NODE && "param-name".equals(paramNameNode.getNodeName())) {
                        String tmpParamName = "";
                        for (Node paramNameValueNode = paramNameNode.getFirstChild(); paramNameValueNode != null; paramNameValueNode = paramNameValueNode.getNextSibling()) {
                            if (paramNameValueNode.getNodeType() == Node.TEXT_NODE) {
                                tmpParamName += paramNameValueNode.getNodeValue();
                            }
                        }
                        if (paramName.equals(tmpParamName)) {
                            initParam = (Element)n;
                            break;
                        }
                    }
                }
                if (initParam != null) {
                    break;
                }
            }
        }
        
        // A new init-param goes right after servlet-class when that element has a following
        // sibling; otherwise it is appended at the end.
        if (initParam == null) {
        	Node servletClassNode = null;
        	try {
        		// An XPath error is ignored and only changes where the new element is placed.
        		servletClassNode = ((XMLNode) initParamsRoot).selectSingleNode("servlet-class");
        	} catch (XSLException e) {
        	}
        	
            initParam = initParamsRoot.getOwnerDocument().createElement("init-param");
            
            if (servletClassNode != null && servletClassNode.getNextSibling() != null) {
            	initParamsRoot.insertBefore(initParam, servletClassNode.getNextSibling());
            } else {
            	initParamsRoot.appendChild(initParam);
            }
            
            initParam.appendChild(initParam.getOwnerDocument().createElement("param-name"))
                     .appendChild(initParam.getOwnerDocument().createTextNode(paramName));
        }

        Node paramValueNode = null;
        for (paramValueNode = initParam.getFirstChild(); paramValueNode != null; paramValueNode = paramValueNode.getNextSibling()) {
            if (paramValueNode.getNodeType() == Node.ELEMENT_NODE && "param-value".equals(paramValueNode.getNodeName())) {
                break;
            }
        }
        // A missing param-value is appended after param-name.
        if (paramValueNode == null) {
            paramValueNode = initParam.appendChild(initParam.getOwnerDocument().createElement("param-value"));
        }
        
        // All existing children are removed, so the value ends as a single text node; an old value
        // /a becomes exactly the new value.
        while (paramValueNode.getFirstChild() != null) {
            paramValueNode.removeChild(paramValueNode.getLastChild());
        }

        paramValueNode.appendChild(initParam.getOwnerDocument().createTextNode(paramValue));        
    }
    

    /**.
     * Repackages a WAR file through a staging directory next to it.
     * @return true if the repackaging was successful; otherwise, false.
     */
    protected boolean repackWar (String workingDirectory, String name) {
    	
    	String message = null;
    	// The WAR is unpacked into a _staging folder beside it, changed there, and then packed
    	// back over the original file.
    	File stagingDir = new File(workingDirectory, "_staging");
    	stagingDir.mkdir();
    	logger.finest("Creating the directory "+stagingDir+" for staging activities.");
    	try {
            File war = new File (workingDirectory, name);
			E1AgentUtils.extractJarFile(war.getAbsolutePath(), stagingDir.getAbsolutePath(), true);
			try {
				// isWsrp was set by prepEarFiles before this call, and wsrpZipArtifacts then holds
				// absolute paths.
				if (isWsrp) {
					String listName = null;
					// Replacement host and port for the WSDL addresses; host web01 with httpPort
					// 8080 gives web01:8080.
					String value = E1Agent.getAgent().getHostName() + ":" + this.httpPort;
					boolean extracted = false;
					logger.info("Beginning to extract wsrp artifacts.");
            		File [] zipFiles = new File[wsrpZipArtifacts.size()];
            		for (int i=0;i<wsrpZipArtifacts.size();i++) {
            			zipFiles[i] = new File((String)wsrpZipArtifacts.get(i));
            		}
            		logger.finest("Attempting to Check j2eeServer object : "+this.j2eeServer+" to see if it supports WSRP.");
					// check oracle zip file components
					if (E1AgentUtils.compareTargetType(this.j2eeServer, "oas")) {
						// Zips are picked by a substring of their name for each server type:
						// oracle for oas, ibm for was, wls for owl_. The WSDL list name follows
						// the same choice.
						for (int i=0; i<zipFiles.length; i++) {
							if (zipFiles[i].getName().indexOf("oracle") != -1) {
								E1AgentUtils.extractJarFile(zipFiles[i].getAbsolutePath(), stagingDir.getAbsolutePath(), true);
								extracted = true;
								logger.finer("Extracted wsrp artifact '" + zipFiles[i].getAbsolutePath() + "'");
							}
						}
						listName = "oas-wsdl";
					}
					// check websphere zip file components
					if (E1AgentUtils.compareTargetType(this.j2eeServer, "was")) {
						for (int i=0; i<zipFiles.length; i++) {
							if (zipFiles[i].getName().indexOf("ibm") != -1) {
								E1AgentUtils.extractJarFile(zipFiles[i].getAbsolutePath(), stagingDir.getAbsolutePath(), true);
								extracted = true;
								logger.finer("Extracted wsrp artifact '" + zipFiles[i].getAbsolutePath() + "'");
							}
						}
						listName = "ibm-wsdl";
						
						Object objVal = null;
						try {
							objVal = mBeanServer.getAttribute(ObjectName.getInstance(j2eeServer), "wasVersion");
						}
						catch (MBeanException e) {
							logger.warning("Problem getting WAS version '" + e.getMessage() + "'");
						}
						catch (AttributeNotFoundException e) {
							logger.warning("Problem getting WAS version '" + e.getMessage() + "'");
						}
						catch (InstanceNotFoundException e) {
							logger.warning("Problem getting WAS version '" + e.getMessage() + "'");
						}
						catch (ReflectionException e) {
							logger.warning("Problem getting WAS version '" + e.getMessage() + "'");
						}
						catch (MalformedObjectNameException e) {
							logger.warning("Problem getting WAS version '" + e.getMessage() + "'");
						}
						String version = "6.0";
						if (objVal != null) {
							version = objVal.toString();
							logger.info("Websphere Version is '" + version + "'");
						}
					}
					// check weblogic zip file components
					if (E1AgentUtils.compareTargetType(this.j2eeServer, "owl_")) {
						for (int i=0; i<zipFiles.length; i++) {
							if (zipFiles[i].getName().indexOf("wls") != -1) {
								E1AgentUtils.extractJarFile(zipFiles[i].getAbsolutePath(), stagingDir.getAbsolutePath(), true);
								extracted = true;
								logger.finer("Extracted wsrp artifact '" + zipFiles[i].getAbsolutePath() + "'");
							}
						}
						listName = "wls-wsdl";
					}

					// No matching zip for this server type counts as a failure, which the catch
					// below turns into turning WSRP off.
					if (extracted == false) {
						logger.finer("Extraction did not occur, war file will not contain wsrp artifacts.");
						throw new SCFException(SCFException.WSRP_ZIP_EXTRACT_FAILURE, "Problem extracting WSRP zip file.");
					}
											
					XMLElement ibmWsdl = E1AgentUtils.getSingleElementNode(listName, this.installPath + File.separator + "scf-manifest.xml");
					if (ibmWsdl == null)
						throw new SCFException(SCFException.WSRP_CONFIG_DATA_ERROR, "Can't find wsdl Element in scf-manifest.xml");
					
					// Each relativepath value is resolved inside the staging folder, so only WSDL
					// files from the extracted zips are changed.
					ArrayList relPaths = E1AgentUtils.getElementValues(ibmWsdl, "file", "relativepath");
					if (relPaths == null)
						throw new SCFException(SCFException.WSRP_CONFIG_DATA_ERROR, "Problem getting wsdl relative paths.");
				
					for (int i=0; i<relPaths.size(); i++) {
						// Adds a separator only when the staging path lacks a trailing one.
						String wsdlFile = stagingDir.getAbsolutePath()+(stagingDir.getAbsolutePath().endsWith(File.separator) ? "" : File.separator)+(String)relPaths.get(i);
						updateWsdlSoapAddress(wsdlFile, "location", value);				
					}
				}
				else {
					logger.info("Software component does not contain WSRP artifacts or was disabled by user.");
				}
				
			} catch (Exception e) {
				// Every WSRP failure is logged at INFO and clears isWsrp. The WAR is still
				// repacked, and later WARs, updateWebXml and the class loader choice in install
				// then treat WSRP as off.
				logger.info(e.getLocalizedMessage()+": WSRP zip file did not exist, or failed to extract.  Possible unsupported web server type.");
				isWsrp = false;
			}
			logger.finest("Calling updateWebXml to update the web.xml file with information from scf-manifest.xml");	
			// web.xml is updated for every WAR, with or without WSRP.
			this.updateWebXml(stagingDir.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "web.xml");
			logger.finest("Successfully updated web.xml with information from scf-manifest.xml file");	
			
			/*
			 * For federated servers and owl_1031 servers, copy the configuration
			 * files into the classes of the webclient WAR.
			 */
        	String webServerType = null;
        	try {
        		boolean federatedServer = determineIsFederatedServer();
            	webServerType = (new ObjectName(this.j2eeServer)).getKeyProperty("targetType");
            	// Only webclient.war on federated or owl_1031 servers gets the configuration files
            	// copied into WEB-INF/classes, plus a MailMerge folder holding empty.txt.
            	if ("webclient.war".equals(name) && (federatedServer || webServerType.equals("owl_1031"))) {
					String[] files = { "jas.ini", "jdbj.ini", "jdelog.properties", "browscap.ini", "tnsnames.ora", "TokenGen.ini"};
					for (int i = 0; i < files.length; i++) {
	                    File sourceFile = new File(this.getConfigDir(), files[i]);
	                    File targetFile = new File(stagingDir.getAbsolutePath() + File.separator + "WEB-INF" + File.separator + "classes", files[i]);
	                    // An existing copy inside the WAR is replaced by the config directory's
	                    // version; a missing source leaves the WAR's copy in place.
	                    if (sourceFile.exists() && targetFile.exists())
	                        targetFile.delete();
	                    if (sourceFile.exists() && !targetFile.exists()) {
	                        try {
	                            this.copyFile(sourceFile, targetFile);
	                        }
	                        catch (IOException e) {
	                            logger.log(Level.WARNING, "Unable to move file '" + files[i] + "' into WAR during re-package", e);
	                        }
	                    }
					}	
					File mailMerge = new File(stagingDir, "MailMerge");
					if (!mailMerge.exists()) {
						mailMerge.mkdir();
					}
					File mailMergeFile = new File(mailMerge, "empty.txt");
					if (!mailMergeFile.exists()) {
						mailMergeFile.createNewFile();
					}
            	}
        	}
        	catch (Exception e) {
        		// Failures in this step are ignored, and the WAR is packed as it stands.
        		;//Ignore
        	}
            
			// The WAR is rebuilt in place, and the staging folder is removed, only on this success
			// path.
			E1AgentUtils.createJarFile(war.getAbsolutePath(), stagingDir.getAbsolutePath(), true);
			E1AgentUtils.recursiveDelete(stagingDir);
			return true;
    	} 
    	catch (IOException e) {
            // An IOException from extraction or packing is logged and gives false; any other
            // throwable gives false without logging.
            message = "Caught exception while repacking WAR File '" + workingDirectory + File.separatorChar + name + "'.";
    	    logger.log(Level.WARNING, message, e);
		} catch (Throwable t) {
			return false;
		}
		
		return false;
    }

    /**.
     * Updates the underlying artifact from which the instance is built.
     * @param	componentName The component name of the component which is now being executed.
     * @param	userName The user calling this function
     * @throws Exception if the instance could not be changed.
     */
    public void changeComponentWithUserName(String componentName, String userName) throws Exception {

    	try {
	        // The old name is kept for the history entry; the field itself changes only after a
	        // successful redeploy. The restart flag is true only for state 1, so an instance that
	        // is starting, 0, is not restarted at the end.
	        String oldComponent = this.componentName;
	        // 1 is the running state
	        boolean restart = (this.getState() == 1);
	        // Once the redeploy succeeds, the ManagedTargets MBean stores the new componentName
	        // for this instance through changeInstanceProperty.
	        ObjectName modelerName = new ObjectName ("jde:targetType=ManagedTargets");
	        String [] parameters = 
	            new String [] {
	                    this.instanceName, 
	                    "componentName", 
	                    componentName};
	        String [] types =
	            new String [] {
	                    "java.lang.String", 
	                    "java.lang.String", 
	                    "java.lang.String"};
	        
	        // The new component's EARs replace the old files in the SCF target directory before
	        // any redeploy.
	        File [] earDirs = this.prepEarFiles (ObjectName.getInstance(componentName));
	        if (deployData.isEmpty() == false)
	        	deployData.clear();
	        
	        Object data = E1AgentUtils.extractXMLValue(this.installPath + File.separatorChar + "scf-manifest.xml",
	      			  "/scf-manifest/classLoaderMode/@value",
	      			  "java.lang.String",
	      			  null);
	        if (data != null) {
	        	// The field keeps a mode from an earlier call, so the default rule below applies
	        	// only while it is still null.
	        	classLoaderMode = (String)data;
	        }
	        deployData.put("targetType", targetType);
	        	if (classLoaderMode == null) {
	        		if ("sbfserver".equals(this.targetType) ||
	        				this.isWsrp) {
	        			classLoaderMode = "PARENT_FIRST";
	        		} else {
	        			classLoaderMode = "PARENT_LAST";
	        		}
	        	}
	        	deployData.put("classLoaderMode", classLoaderMode);
	        
            ObjectName appServer =
                this.getAppServerObjectName();
    		try
    		{
                // Same naming as install: the plain instance name for one EAR, and
                // <instance>_<earName> for several.
                String appServerInstancename = this.instanceName;
                
                for(int i=0; i<earDirs.length;i++) {
	                if (earDirs.length>1) {
	                    String name = earDirs[i].getName().substring(0, earDirs[i].getName().indexOf(".ear"));
	                    appServerInstancename = this.instanceName + "_" + name;
	                }
	                logger.log(Level.FINE, "Redeploying ear '"+earDirs[i].getName()+" with appservername : "+appServerInstancename);
		            // The first failure stops the loop and is rethrown with only its message; the
		            // cause is not attached.
		            this.mBeanServer
		                .invoke(
		                        appServer, 
		                        "redeployEAR", 
		                        new Object [] {
		                                earDirs[i].getAbsolutePath(),
		                                appServerInstancename,
		                                deployData
		                        }, 
		                        new String [] {				
	                                "java.lang.String", 
	                                "java.lang.String", 
	                                "java.util.Map"});	

	             }
	          }
	          catch (Exception e)
	          {              	
	                String message = "Caught exception while performing change component '" + componentName + "' for instance" + this.instanceName + "\n" + e;
	                logger.log(Level.WARNING, message, e);
	
	            throw new Exception (message);
	          }
    		// JVM parameters and heap sizes are applied again from the new component's manifest.
    		configureJvmArgs();
	        this.mBeanServer
	        	.invoke(modelerName, "changeInstanceProperty", parameters, types);
	
	        XMLElement node = this.recordHistoricalEvent("changeComponent");
	        node.setAttribute("instanceName", this.instanceName);
	        if (this.objectName != null) node.setAttribute("objectName", this.objectName.toString());
	        node.setAttribute("targetType", this.targetType);
	        node.setAttribute("oldComponent", oldComponent);
	        String newDescription = null;
			if (userName != null)
				node.setAttribute("userName", userName);
	        try {
	        	node.setAttribute("oldVersion", this.mBeanServer
	        									.getAttribute(
	        											ObjectName.getInstance(
	        													oldComponent), 
	        											"version")
	        											.toString());
	        	// Version and description of the old component are optional; when they cannot be
	        	// read they are left off the entry.
	        	node.setAttribute("oldDescription", this.mBeanServer
	        									.getAttribute(
	        											ObjectName.getInstance(
	        													oldComponent), 
	        											"description")
	        											.toString());
	        }
	        catch (Throwable t) {
	        	;//Ignore
	        }
	        try {
	        	node.setAttribute("newVersion", this.mBeanServer
						        									.getAttribute(
						        											ObjectName.getInstance(
						        													componentName), 
						        											"version")
						        											.toString());
	        	newDescription =
	        		(String)
		        		this.mBeanServer
			        									.getAttribute(
			        											ObjectName.getInstance(
			        													componentName), 
			        											"description");
	        	node.setAttribute("newDescription", newDescription);

	        }
	        catch (Throwable t) {
	        	;//Ignore
	        }
	        // The new component is stored only after the redeploy and the property change
	        // succeeded.
	        this.componentName = componentName;
	        node.setAttribute("newComponent", this.componentName);
	        
	        this.saveHistoryDocument();

	        try {
	            // All config metric MBeans of this instance are unregistered and rebuilt from the
	            // new component's descriptors, and jdelog.properties gets a fresh manager.
	            // Failures here are ignored.
	            Set metrics =
	                this.mBeanServer
	                        .queryNames(
	                                ObjectName
	                                        .getInstance("jde:instanceName=" + this.instanceName + ",metricType=config,*"), 
	                                null);
	            for (Iterator iter = metrics.iterator(); iter.hasNext();) {
	                ObjectName object = (ObjectName)iter.next();
	                try {
		                this.mBeanServer.unregisterMBean(object);
	                }
	                catch (Throwable t) {
	                	;//Ignore
	                }

	            }
	            // The registry is dropped and created again before descriptors are loaded, so
	            // beans from the old component do not remain in it.
	            this.theRegistry.unregisterRegistry(this);
	            this.theRegistry = Registry.getRegistry(this, null);
	            this.extractComponentMBeanDescriptor(componentName);
	            this.loadTargetMBeanDescriptors(this.theRegistry, componentName);
	            this.loadConfigurationMetricsFromRegistry();
	            /*
	             * Create new jdelog.properties for instance
	             */
	            this.jdelogPropertiesManager =
	                new JdelogPropertiesManager(
	                        this,
	                        this.getConfigDir()
	                                + File.separatorChar
	                                + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
	        }
	        catch (Throwable t) {
	        	;//Ignore
	        }
	        // With a null source instance, only the log setup and log reload of
	        // performDefaultConfig run.
	        this.performDefaultConfig(null);
	        // The notification carries the new component's description, which is null when it
	        // could not be read.
	        this.sendNotification(
	        		new Notification(
	        				"jde.target.change.component", 
	        				this.objectName, 
	        				System.currentTimeMillis(),
	        				newDescription));

	        // Restarts the whole application server, not just the application.
	        if (restart) {
                logger.log(Level.FINE, "Restarting J2EE server (" + appServer.getCanonicalName() + ").");
                this.mBeanServer
                	.invoke(
                			appServer, 
                			"restart", 
                			null, 
                			null);
	        }
	        if ("webserver".equals(this.targetType)) {
				// Same os400 permissions step and MailMerge and moqueue folder creation as
				// install, applied to the newly deployed location.
				File warDir = new File(this.getDeployedLocation());
				boolean federatedServer = this.determineIsFederatedServer();
				if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
					// Three levels above the WAR folder, as in install.
					String locationFolder = warDir.getParentFile().getParentFile().getParent();
					String remoteUsername = "localhost";
					String remotePassword = "*CURRENT";
					String remoteJre = "*CURRENT";
					long timeoutValue = 0;
					String command = getIseriesChmodCmd(locationFolder);
					String[] connectionParams = { remoteUsername,remotePassword,remoteJre};
					ProcessIseriesCommands pIc;
					if (command != null ) {
						pIc = new ProcessIseriesCommands(connectionParams,command,null, timeoutValue);
						logger.info("Setting authorities on directory '" + locationFolder + "'");
						try {
							pIc.spawnChildProcess();
						} catch (Exception e) {
							logger.warning("Error occurred when running the iSeries command '" + command + "'. Error: " +e.getMessage());
							logger.warning("Authorities could not be set on the directory '" + locationFolder + "'.  This will need to occur before accessing the instance '" + this.instanceName + "'");
						} finally {
							if (pIc != null)
								pIc.cleanUp();
						}
					} else {
						logger.warning("iSeries command could not be created. Authorities could not be set on the directory '" + locationFolder +"'.  This will need to occur before accessing the instance '" + this.instanceName + "'");
					}
				}
            	logger.log(Level.FINE, "Creating the mail merge location for '" + this.instanceName + "'.");
		        try {
                    File mailMergeFile;
                    if (E1AgentUtils.compareTargetType(this.j2eeServer, "owl_")) {
                    	String deployLocation = "";
                    	try {
                    		deployLocation = this.mBeanServer
        						.invoke(this.getAppServerObjectName(), 
        								"getDeployedLocation", 
        								new Object [] { this.instanceName},
        								new String [] {"java.lang.String"}).toString();
                			mailMergeFile = new File (
                				deployLocation,
                				File.separatorChar + "app" + File.separatorChar + 
                				"webclient.war" +  File.separatorChar +
                				"MailMerge");
					        logger.log(Level.FINE, "MailMerge location '" + mailMergeFile.getAbsolutePath() + "' for performing mail merges for instance '" + this.instanceName + "'.");
                    	} catch (Exception e) {
                    		logger.log(Level.WARNING, "Failed to get deploy location from WLS", e);
		                    mailMergeFile = new File(
		                    		warDir.getAbsolutePath(),
		                    		"MailMerge");
                    	}
		            } else {
                    	mailMergeFile = new File(
		                    		warDir.getAbsolutePath(),
		                    		"MailMerge");
                    }
                    if (!mailMergeFile.exists() && !federatedServer) {
                    	/*
                    	 * If the web server is not in the domain of the CRE, we need to 
                    	 * perform this action
                    	 */
                        logger.log(Level.FINE, "Creating the directory '" + mailMergeFile.getAbsolutePath() + "' for performing mail merges for instance '" + this.instanceName + "'.");
                        mailMergeFile.mkdirs();
        				if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
        					   OS400Utils o = new OS400Utils ("localhost");
        					   o.changeOS400DirOwner(warDir, "MailMerge");							
        					String OS400_RWX = "*RWX";
        					String OS400_PUBLIC = "*PUBLIC";
        					boolean worked = o.assignDirPermissions(mailMergeFile.getAbsolutePath(), OS400_PUBLIC, OS400_RWX);
        					if (!worked)
        						logger.warning("Giving '" + OS400_RWX + "' permissions to folder '" + mailMergeFile.getAbsolutePath() + "' for user '" + OS400_PUBLIC + "' failed, manual configuration may be necessary.");
        				}
                    }
                }
                catch (Throwable t) {
                    ; //ignore
                }
            	logger.log(Level.FINE, "Creating the MOQUEUE location for '" + this.instanceName + "'.");
		        try {
                    File moQueueFile = new File (
		                    		warDir.getAbsolutePath(),
		                    		"moqueue");
                    if (!moQueueFile.exists() && !federatedServer) {
                    	/*
                    	 * If the web server is not in the domain of the CRE, we need to 
                    	 * perform this action
                    	 */
                        logger.log(Level.FINE, "Creating the directory '" + moQueueFile.getAbsolutePath() + "' for instance '" + this.instanceName + "'.");
                        moQueueFile.mkdirs();
        				if ("os400".equals(E1Agent.getAgent().getPlatform()) && warDir.exists() && !federatedServer) {
        					   OS400Utils o = new OS400Utils ("localhost")	;
        					   o.changeOS400DirOwner(warDir, "moqueue");							

        				}
                    }
                }
                catch (Throwable t) {
                    ; //ignore
                }
	        }
	        logger.log(Level.INFO, "Finished change component for instance '" + this.instanceName);
    	}
    	finally {
       		this.sendNotification(
   					new Notification(
   							"com.brivoza.mgmt.instance.deploy",
   							this.objectName,
   							System.currentTimeMillis(),
   							"DEPLOYMENT FINISHED"));
    	}
    }
    
    /**
     * Sets the name of the j2ee server used by this web server
     * @param serverName the name of the server
     */
    public void setJ2eeServer (String serverName) {
    	// Every server call parses this value as an ObjectName, through getAppServerObjectName or
    	// ObjectName.getInstance, so it must name a server MBean.
    	this.j2eeServer = serverName;
    }
    
    /**
     * Gets the name of the j2ee server used by this web server
     * @return the name of the j2ee server used by this web server
     */
    public String getJ2eeServer () {
    	return this.j2eeServer;
    }

    public void postRegister(Boolean registrationDone) {
        // Nothing more happens when registration did not succeed.
        super.postRegister(registrationDone);
        if (registrationDone.booleanValue()) {
	        try {
	            /*
	             * Create new jdelog.properties for instance
	             */
	            this.jdelogPropertiesManager =
	                new JdelogPropertiesManager(
	                        this,
	                        this.getConfigDir()
	                                + File.separatorChar
	                                + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);

	        	// Register with the application server, retrying every 15 seconds up to 40 times
	        	Thread webserver = new Thread () {
	        		public void run() {
	        			try {
	        				// The sleep comes before each attempt, so the first try is 15 seconds
	        				// after registration and the 40th about 40 x 15 = 600 seconds after.
	        				int count = 0;
	        		        while (true) {
	        		        	Thread.sleep(15000);
	        		        	try {
	        		        		count++;
	        		        		registerAppToWebServer();
	        		        		break;
	        		        	}
	        		        	catch (Exception e) {
	        		 	        	// A failure before the 40th attempt loops again; an interrupt
	        		 	        	// ends the thread without further tries.
	        		 	        	if (count >= 40)
        		        				break;
	        		        	}
	        		        }

	        			}
	        			catch (InterruptedException e) {
	        				;//ignore
	        			}
	        		}
	        	};
	        	webserver.start();
	            // Log directories come from the new manager right after the thread starts, without
	            // waiting for the registration to succeed.
	            this.setLogDirs(this.jdelogPropertiesManager);
			}
	        catch (Throwable t) {
	            logger.log(
	                    Level.WARNING, 
	                    "Unable to create a jdelog.properties object for instance '"
	                            + this.instanceName
	                            + "'.", 
	                    t);
	        }
        }
    }


    public void preDeregister() throws Exception {
        // The jdelog.properties manager MBean is unregistered before the base class deregisters
        // this target. A failure is logged and does not block deregistration.
        if (this.jdelogPropertiesManager != null && this.jdelogPropertiesManager.getObjectName() != null) {
            try {
                this.mBeanServer.unregisterMBean(this.jdelogPropertiesManager.getObjectName());
            }
            catch (Throwable t) {
                logger.log(
                        Level.WARNING, 
                        "Unable to unregister the jdelog.properties object for instance '"
                                + this.instanceName
                                + "'.", 
                        t);
            }
        }
        super.preDeregister();
    }
    
    /**
     * Builds the URL with which the managed application can be accessed.
     * 
     */
    public String getUrl() {
		String protocol = "http://";
		String host = "";
		int port = this.httpPort;
		// With SSL on, https is used, and httpsPort replaces httpPort only when positive; httpPort
		// 8080 with httpsPort 0 gives https on 8080.
		if (this.isUseSsl()) {
			protocol = "https://";
			if (this.httpsPort > 0) port = this.httpsPort;
		}
        // A missing server MBean, a missing hostName attribute or any other error gives null
        // instead of a URL.
        try {
        	// fails if the application server is not registered
            this.getAppServerObjectName().getKeyProperty("targetType");
            if (!E1AgentUtils.compareTargetType(this.j2eeServer, "was")) {
            	return "www.yahoo.com";
            }
            host = this.mBeanServer.getAttribute(ObjectName.getInstance(this.j2eeServer), "hostName").toString();
            return protocol + host + ":" + port + "/jde/owhtml/";
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to build the access url for instance '" + this.instanceName + "'.", t);
            return null;
        }
    }
    
    /**
     * Retrieves the last http port used to install and/or configure the managed 
     * instance.
     * 
     * @return     The last known HTTP port for the managed instance.
     */
    public int getHttpPort () {
        return this.httpPort;
    }

    /**
     * Sets the HTTP server for the application server
     * @param server name
     * @throws Exception if the server name could not be persisted
     */
    public void setHttpServer(String name) throws Exception{
   		logger.log(Level.FINE, "Setting the http server for instance '" + this.getInstanceName() + "' to '" + name + "'.");
    	FileOutputStream os = null;
        try {
            // Stored as httpServer in <configDir>/<instanceName>.properties, the same file that
            // holds configDirty and dirtyFiles. The file is read first, so those keys survive the
            // rewrite.
            File propsFile = new File (this.configDir, this.instanceName + ".properties");
            Properties props = new Properties ();
            if (propsFile.exists()) {
            	props.load(new FileInputStream (propsFile));
            }
            props.setProperty("httpServer", name);
            os = new FileOutputStream (propsFile);
            props.store(os, null);
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to persist the HTTP server", t);
            throw new Exception ("Unable to persist the HTTP server", t);
        }
        finally {
        	if (os != null) {
        		os.close();
        	}
        }
    }

    /**
     * Gets the HTTP server
     * @return the HTTP server
     * @throws Exception if the http server could not be obtained
     */
    public String getHttpServer() throws Exception{
    	try {
    		File propsFile = new File (this.configDir, this.instanceName + ".properties");
    		// Returns null when the properties file or the httpServer key is absent.
    		if (!propsFile.exists()) return null;
    		Properties props = new Properties ();
    		props.load (new FileInputStream (propsFile));
    		return props.getProperty("httpServer");
    	}
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to obtain the HTTP server", t);
            throw new Exception ("Unable to obtain the HTTP server", t);
        }
    }
    
    /**
     * Returns the table itself, filled by install; callers see and share later changes.
     */
    public Hashtable getContextMapping () {
    	return this.contextMapping;
    }
    
    /**
     * Get the deployed location of the web server
     */
    public String getDeployedLocation () {
        String location = null;
        try {
            ObjectName appServer = this.getAppServerObjectName();
            String targetType = appServer.getKeyProperty("targetType");
            StringBuffer buffer = new StringBuffer ();
            // For oas servers: <oracleHome of the parent>/j2ee/<server
            // name>/applications/<instance>/webclient.
            if ("oas_1013".equals(targetType) ||
                    "oas".equals(targetType)) {
                ObjectName oc4j = (ObjectName)this.mBeanServer.getAttribute(appServer, "parentObjectName");
                buffer
                    .append(this.mBeanServer.getAttribute(oc4j, "oracleHome"))
                    .append(File.separatorChar)
                    .append("j2ee");
                buffer
                    .append(File.separatorChar)
                    .append(this.mBeanServer.getAttribute(appServer, "name"))
                    .append(File.separatorChar);
                buffer
                    .append("applications")
                    .append(File.separatorChar)
                    .append(this.instanceName);
                buffer
                    .append(File.separatorChar)
                    .append("webclient");
            }
            else if ("was6".equals(targetType) ||
            		targetType.indexOf("was") != -1){
            	// was servers first ask the server and append webclient.war. On failure the path
            	// is built as <profilePath>/installedApps/<cellName>/<instance>.ear/webclient.war.
            	try {
            		String deployLocation = this.mBeanServer
						.invoke(appServer, 
								"getDeployedLocation", 
								new Object[] {this.instanceName},
								new String [] {"java.lang.String"}).toString();
        			location = deployLocation + File.separator + "webclient.war";
            	} catch (Throwable e) {
	            	ObjectName provileObject = (ObjectName)this.mBeanServer.getAttribute(appServer, "profileObjectName");
	            	buffer
	            		.append(this.mBeanServer.getAttribute(provileObject, "profilePath"));
	            	buffer
	            		.append(File.separatorChar).append("installedApps");
	            	buffer
	            		.append(File.separatorChar).append(this.mBeanServer.getAttribute(appServer, "cellName"));
	            	buffer
	            		.append(File.separatorChar).append(this.instanceName).append(".ear").append(File.separatorChar);
	            	buffer
	            		.append("webclient.war");
            	}
            }
            else if ("owl_1031".equals(targetType)) {
                // owl_1031 uses a fixed layout inside the SCF target directory, with no server
                // call.
                location = scfTargetDir.getAbsolutePath() + File.separatorChar + "owl_deployment"
                		   + File.separatorChar + "webclient.ear"
                		   + File.separatorChar + "app" + File.separatorChar + "webclient.war";
            }
            else {
            	return null;
            }
            // Only the oas branch and the was fallback fill the buffer; the other branches set
            // location directly.
            if (location == null)
            	location = buffer.toString();
        }
        catch (Throwable t) {
        	logger.log (Level.WARNING, "Unable to determine the deployed location for instance '" + this.instanceName + "'");
        	return null;
        }
        return location;
    }
    
	/**.
	 * Creates the iSeries chmod cmd for the locationFolder specified. If no 
	 * location folder it set return null.
	 * @param locationFolder specifies which folder to change the file permissions on.
	 * @return command the chmod command
	 */
	private String getIseriesChmodCmd(String locationFolder) {
		String cmd = null;
		if (locationFolder == null) {
     		logger.warning("Paremeters are incorrect for method getIseriesChmodCmd to construct the iSeries command.");
			return cmd;
		}
		 // For /p/installedApps this gives STRQSH CMD('chmod -R 755 /p/installedApps'), which
		 // recursively gives the owner full access and everyone else read and execute.
		 cmd = "STRQSH CMD('chmod -R 755 " + locationFolder + "')";
		return cmd;
	}

    public void handleNotification(Notification n, Object handback) {
        // Every notification is printed to standard output, whatever its type.
        System.out.println("Notification received by instance '" + this.instanceName + "': " + n.getType());
        // Only Ini.Attribute.Changed acts: it marks the configuration dirty and treats the
        // notification message as the path of the changed file.
        if (n.getType().equals("Ini.Attribute.Changed")) {
            this.setConfigDirty(true);
            this.setDirtyFilename(n.getMessage());
        }
    }

    public synchronized void synchronizeConfiguration() throws Exception {
        // Does nothing unless configDirty is true in the properties file; otherwise every name in
        // dirtyFiles is pushed.
        if (!isConfigDirty()) return;
        this.synchronizeConfiguration(null);
    }

    /**
     * Pushes the given files, or the stored dirty list when null, to the deployed application,
     * then marks them clean. It is synchronized with the other dirty-state methods of this
     * instance, so the properties file is not rewritten concurrently by them.
     */
    public synchronized void synchronizeConfiguration(List configFiles) throws Exception {
    	String message = null;
        try {            
        	List dirty = (configFiles != null) ? configFiles : this.getDirtyFilenames();
            // Only these six names are ever pushed. With a null argument the whole list is cleared
            // afterwards, including names outside this set.
            String[] files = {"jas.ini", "jdbj.ini", JdelogPropertiesManager.JDELOG_PROP_FILE_NAME, "browscap.ini", "tnsnames.ora", "TokenGen.ini"};
            ObjectName appServer =
                (new ObjectName(this.j2eeServer));
        	String webServerType = appServer.getKeyProperty("targetType");
        	// For was servers the files are staged under
        	// <installPath>/tempZip/webclient.war/WEB-INF/classes, zipped into
        	// <installPath>/config.zip and sent as a partial application update.
        	if (webServerType.indexOf("was") != -1) {
        		// The staging folder is created again empty, so files from an earlier sync are not
        		// sent a second time.
        		File targetZipDir = new File(this.getInstallPath() + File.separator + "tempZip" + File.separator + "webclient.war" + File.separator + "WEB-INF" + File.separator + "classes");
        		if (targetZipDir.exists()) {
        			E1AgentUtils.recursiveDelete(targetZipDir);
        		}
        		targetZipDir.mkdirs();
            	// Move the ini files to the new project location;
                for (int i = 0; i < files.length; i++) {
                	if (dirty.contains(files[i]) == false) continue;
                    File sourceFile = new File(this.getConfigDir(), files[i]);
                    File targetFile = new File(targetZipDir, files[i]);
                    if (sourceFile.exists() && targetFile.exists())
                        targetFile.delete();
                    if (sourceFile.exists() && !targetFile.exists()) {
                        try {
                            this.copyFile(sourceFile, targetFile);
                        }
                        catch (IOException e) {
                            logger.log(Level.WARNING, "Unable to copy file '" + files[i] + "' into zip during synchronize config. ", e);
                        }
                    }
                }
                String targetZip = this.getInstallPath() + File.separator + "config.zip";
                File oldZip = new File(targetZip);
                if (oldZip.exists()) {
                	oldZip.delete();
                }
                E1AgentUtils.createJarFile(targetZip, this.getInstallPath() + File.separator + "tempZip", true);
                // The zip path is passed with a null relative path; the owl_1031 branch does the
                // opposite.
                this.mBeanServer
                		.invoke(
                				this.getAppServerObjectName(), 
                				"updateApplicationFiles", 
                				new Object [] {
                						this.instanceName,  
                						targetZip,
                						null,
                						"partialapp"},
                				new String [] {
                						"java.lang.String",
                						"java.lang.String",
                						"java.lang.String",
                						"java.lang.String"});
                
                if (oldZip != null && oldZip.exists()) {
                	oldZip.delete();
                }

        	}
        	else { 
        		// Apart from was types only owl_1031 is supported. Any other type throws, and the
        		// catch below rewraps it.
        		if (!webServerType.equals("owl_1031")) {
        			message = "No logic for updating the config files for Application server of type '"+webServerType+"'";
        			throw new Exception(message);
        		}
                    // For owl_1031 the files are copied straight into the deployed WAR's
                    // WEB-INF/classes, and the server is told to update that relative folder.
                    String targetConfigLocationPath = this.getDeployedLocation() + File.separatorChar +
                    		"WEB-INF" + File.separatorChar +
                    		"classes";
                	logger.finest("Target config dir '" + targetConfigLocationPath + "'");
                	// Move the ini files to the new project location;
                    for (int i = 0; i < files.length; i++) {
                    	if (dirty.contains(files[i]) == false) continue;
                        File sourceFile = new File(this.getConfigDir(), files[i]);
                        File targetFile = new File(targetConfigLocationPath, files[i]);
                        if (sourceFile.exists() && targetFile.exists())
                            targetFile.delete();
                        if (sourceFile.exists() && !targetFile.exists()) {
                            try {
                                this.copyFile(sourceFile, targetFile);
                                logger.finest("Copied '" + sourceFile.getAbsolutePath() + " to '" + targetFile.getAbsolutePath() + "'");
                            }
                            catch (IOException e) {
                                logger.log(Level.WARNING, "Unable to copy file '" + files[i] + "' into target location '"+targetFile.getAbsolutePath()+"' during synchronize config. ", e);
                            }
                        }
                    }
                    this.mBeanServer
	            	.invoke(
	            			this.getAppServerObjectName(), 
	            			"updateApplicationFiles", 
	            			new Object [] {
	            					this.instanceName,  
	            					null,
	            					"webclient.war/WEB-INF/classes",
	            					"partialapp"},
	            			new String [] {
	            					"java.lang.String",
	            					"java.lang.String",
	            					"java.lang.String",
	            					"java.lang.String"});
        	}
        }
        catch (Throwable t) {
        	// Every failure, including an unsupported server type, becomes one message with the
        	// cause's text appended, and the dirty state is left as it was.
        	message = "Could not update remote configuration files for instance " + this.instanceName + "\n" + 
        	"This is usually the result when one of the application servers of a cluster not running.\n" +
        	"Make sure all servers are running and issue the sychronization again. Check logs for root cause.\n" +
        	t.getMessage();
        	logger.warning(message);
        	throw new Exception(message);
        }
        // A full sync clears the dirty flag and list. A partial one removes just the named files,
        // and the flag clears once the list is empty.
        if(configFiles == null)
        	this.setConfigDirty(false);
        else
        	this.setCleanFiles(configFiles);
    }

    // Synchronizes jdelog.properties if needed and triggers its reload
    public synchronized void syncAndReloadJdelogProperties() {
        // Only jdelog.properties is pushed, and only when isSynchronizationRequired is true; other
        // dirty files stay dirty.
        if (this.isSynchronizationRequired()) {
            ArrayList dirtyList = new ArrayList();
            dirtyList.add(JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
            try {
                this.synchronizeConfiguration(dirtyList);
            }
            catch (Exception e) {
                logger.log(Level.WARNING, "Encountered exception while sync-ing jdelog.properties", e);
            }
        }
        
        // trigger log properties to be reloaded in the jvm
        try {
            // The reload request goes to the management server even when no sync was needed or the
            // sync failed. A null connection ends in the catch with a warning.
            MBeanServerConnection conn = E1Agent.getAgent().getManagementServerConnection();    
            conn.invoke(E1Agent.getAgent().getObjectName(), "reloadJdelogPropertiesForInstance", new Object[] {this.getInstanceName()}, new String[] {"java.lang.String"});
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "Exception encountered when trying to trigger reload of jdelog.properties", e);
        }
    }
    
    public synchronized boolean isConfigDirty() throws Exception {
        try {
            File propsFile = new File (this.configDir, this.instanceName + ".properties");
            // A missing file, a missing key or any read error gives false; only the exact text
            // true gives true.
            if (!propsFile.exists()) return false;
            Properties props = new Properties ();
            props.load (new FileInputStream (propsFile));            
            if (!props.containsKey("configDirty")) return false;
            return props.getProperty("configDirty").equals("true");
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to obtain the config dirty flag", t);
            return false;
        }
    }
    
    public synchronized List getDirtyFilenames() {
        List filenames = null;
    	try {
            	File propsFile = new File (this.configDir, this.instanceName + ".properties");
	            Properties props = new Properties ();
		    if (propsFile.exists()) {
	            	props.load(new FileInputStream (propsFile));
            }
            // A missing or empty dirtyFiles gives an empty list, never null. The split result is
            // fixed-size, and jas.ini,jdbj.ini gives [jas.ini, jdbj.ini].
            if (null != props.getProperty("dirtyFiles") && "".equals(props.getProperty("dirtyFiles")) == false) {
				String[] values = props.getProperty("dirtyFiles").split(",");
				filenames = Arrays.asList(values);
            }
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "error reading dirtyFiles property", t);
        }finally {
			if (filenames == null) {
				filenames = new Vector(0);
			}
        }
        return filenames;
    }

    public synchronized void setDirtyFilename(String filename) {
        FileOutputStream os = null;
		List oldFiles = this.getDirtyFilenames();
		// Returns early when the value is already listed, comparing the value exactly as it was
		// passed in.
		if (oldFiles.contains(filename)) {
			return;
		}
		
    	try {
            File propsFile = new File (this.configDir, this.instanceName + ".properties");
            Properties props = new Properties ();
        	if (propsFile.exists()) {
        		props.load (new FileInputStream (propsFile));
            }
            StringBuffer newFileStr = new StringBuffer(48);
            if (null != props.getProperty("dirtyFiles")) {
            	newFileStr.append(props.getProperty("dirtyFiles"));
            }
        	// A comma is added only when the list already has content, giving for example
        	// jas.ini,jdbj.ini.
        	if (newFileStr.length() > 0) {
        		newFileStr.append(",");
        	}
        	// Only the base name is stored: /scf/WS1/config/jas.ini is appended as jas.ini, the
        	// plain form synchronizeConfiguration checks against.
        	newFileStr.append((new File(filename)).getName());
            props.setProperty("dirtyFiles", newFileStr.toString());
            os = new FileOutputStream (propsFile);
            props.store(os, null);            
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to persist the dirtyFiles flag", t);
        }       
        finally {
        	if (os != null) {
        		try {
        			os.close();
        		}
        		catch (IOException e) {
        			;//ignore
        		}
        	}
        }
    }

    public synchronized void setCleanFiles(List cleanFiles) {
        FileOutputStream os = null;
    	try {
            File propsFile = new File (this.configDir, this.instanceName + ".properties");
            Properties props = new Properties ();
        	if (propsFile.exists()) {
        		props.load (new FileInputStream (propsFile));
            }
            // Entries equal to any clean name are set to null, and joinStringArray then builds the
            // stored list from what remains.
            String[] currentDirtyFiles = props.getProperty("dirtyFiles").split(",");
			for(int i=0; i<currentDirtyFiles.length; i++) {
				// loop through clean list
				for(int j=0; j<cleanFiles.size(); j++) {
					if(currentDirtyFiles[i].equals((String)cleanFiles.get(j))) {
						// remove from list
						currentDirtyFiles[i] = null;
					}
				}
            }
            // update the properties file
            String newDirtyList = E1AgentUtils.joinStringArray(currentDirtyFiles, ",");
            props.setProperty("dirtyFiles", newDirtyList);
            os = new FileOutputStream (propsFile);
            props.store(os, null);
            // An empty remaining list also sets configDirty to false.
            if(newDirtyList.length() == 0) {
            	this.setConfigDirty(false);
            }
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to mark certain files as clean", t);
        }      
        finally {
        	if (os != null) {
        		try {
        			os.close();
        		}
        		catch (IOException e) {
        			;//ignore
        		}
        	}
        }
    }
    
    public synchronized void setConfigDirty(boolean dirty) {
        FileOutputStream os = null;
    	try {
            File propsFile = new File (this.configDir, this.instanceName + ".properties");
            Properties props = new Properties ();
            if (propsFile.exists()) {
            	props.load (new FileInputStream (propsFile));
            }
            props.setProperty("configDirty", Boolean.valueOf(dirty).toString());
            // Clearing the flag also empties dirtyFiles, so a full sync leaves no stale names
            // behind.
            if (dirty == false)
				{
					props.setProperty("dirtyFiles", new String(""));
				}
            os = new FileOutputStream (propsFile);
            props.store(os, null);
        }
        catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to persist the configDirty flag", t);
        }      
        finally {
        	if (os != null) {
        		try {
        			os.close();
        		}
        		catch (IOException e) {
        			;//ignore
        		}
        	}
        }
    }

    public boolean isSynchronizationRequired() {
    	boolean federatedServer = false;
    	try {
        	String webServerType = (new ObjectName(this.j2eeServer)).getKeyProperty("targetType");
        	// Federation is checked only for was servers. owl_1031 requires a sync whenever the
        	// configuration is dirty; other types only when federated, which is false for them
        	// here.
        	if (webServerType.indexOf("was") != -1) {
        		ObjectName.getInstance(this.j2eeServer);
        		federatedServer = this.determineIsFederatedServer();
        	}
        	logger.finest("Type of application server is '" + webServerType + "' for sychronization (federated=" + federatedServer + ").");
        	logger.finest("Config dirty '" + isConfigDirty() + "'");
            if ((federatedServer || webServerType.equals("owl_1031")) && 
            		isConfigDirty()) {
                logger.finest("Synch Required, YES.");
            	return true;
        	}
        	logger.finest("Synch Required, NO.");
        	return false;
    	}
    	catch (Exception e) {
            logger.finest("Exception checking for SynchronizationRequired: "+e.getClass().getSimpleName()+": "+e.getMessage());
    		return false;
    	}
    }
    
    public boolean updateWsdlSoapAddress(String wsdlFile, String attrName, String newAddress) throws Exception {
    	logger.finer("Beginning to update the wsdl file '" + wsdlFile + "' with value '" + newAddress + "'");
    	boolean result = false;
    	String nodeName = "soap:address";
    	XMLDocument document = null;
    	File file = null;
    	XMLElement currentElement = null;
	    try {    
			file = new File(wsdlFile);
	    	if (file.exists()) {
		    	DOMParser targetParser = new DOMParser ();
	            targetParser.parse(file.toURL());
	            document = targetParser.getDocument();
                // All elements are scanned, and those whose tag is soap:address, ignoring case,
                // are rewritten.
                NodeList nodeList = targetParser.getDocument().getElementsByTagName("*");
                if (nodeList.getLength() != 0) {
	                for(int i=0; i<nodeList.getLength(); i++) {
	                    currentElement = (XMLElement)nodeList.item(i);
		    	    	if (nodeName.equalsIgnoreCase(currentElement.getTagName())) {
		    	    		String address = currentElement.getAttribute(attrName);
		    	        	logger.finest("Added attribute to list: "+currentElement.getAttribute(attrName));
		    	        	int index = address.indexOf("//");
		    	        	String substring = address.substring(index+2,address.indexOf("/",index+2));
		    	        	String newValue = address.replaceAll(substring,newAddress);

		    	        	if (newValue != null) {
		    					currentElement.setAttribute(attrName, newValue);
		    	            	logger.finest("New attribute value is: "+newValue);
		    					result = true;
		    				}
		    	    	}
	                }
	            }
			}
		} catch (Throwable t2){
		}
		// The file is rewritten only when at least one address changed, even if a later element
		// failed. A parse failure leaves result false.
		if (result == true) {
			OutputStream outfile = new FileOutputStream(file);
			try {
	            document.print(outfile);
	         }
	         catch (Exception e) {
	         }
	         finally {
		    	if (outfile != null) {
					outfile.close();
				}
	         }
		} 
    	logger.finer("Completed update of file '" + wsdlFile + "' with value '" + newAddress + "'");
    	return result;
	}
    
    protected void registerAppToWebServer() throws Exception{
        // Hands this object itself to the application server MBean; postRegister retries this call
        // until it succeeds or the attempts run out.
        ObjectName appServer = this.getAppServerObjectName();
        this.mBeanServer
    		.invoke(
            		appServer, 
                	"setApplication", 
                	new Object [] {
                	this
                	},
                	new String [] {
                	"com.brivoza.mgmt.targets.webserver.WebServer"
                	});
    }
    
	public void addServer(String serverName, IJ2EEServer server) {
		this.serverMap.put(serverName, server);
	}

    /**
     * @param useSsl the useSsl to set
     */
    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    /**
     * @return the useSsl
     */
    public boolean isUseSsl() {
        return useSsl;
    }

    /**
     * @param httpPort the httpPort to set
     */
    public void setHttpPort(int httpPort) {
        // Changing the port does not reconfigure the server; install and uninstall use whatever
        // value is set when they run.
        this.httpPort = httpPort;
    }

    /**
     * @param httpsPort the httpsPort to set
     */
    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    /**
     * @return the httpsPort
     */
    public int getHttpsPort() {
        return httpsPort;
    }
}
