/*
 * Installs, configures, starts, stops and uninstalls an engine instance that runs as two
 * applications on a J2EE server. All server work goes through MBean operations on the server
 * object from getAppServerObjectName(). install() first unpacks the component, then creates the
 * JMS queues, topics, factories and (for the Was6/7/8 types) a bus from scf-manifest.xml, then
 * adds JVM arguments, and only then hands off to the superclass deployment. uninstall() undoes
 * these steps in roughly the same order and logs most failures instead of stopping. State checks,
 * starts, stops and uninstalls are written to the inherited history document through
 * recordHistoricalEvent and saveHistoryDocument.
 */
package com.brivoza.mgmt.targets.rte;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements an agent target that the Java Management Agent can use
 * to administer a runtime engine.
 * 
 */
public class RTEServer extends WebServer
{

	private static final Logger logger = Logger.getLogger(RTEServer.class.getName());
	
	/**
	 * The name of the bus in the application server used for RTE instances
	 */
	private static final String RTE_BUS = "ORABus";
	
	/**
	 * Deployed application names are the instance name, an underscore and this constant, e.g.
	 * instance "RTE1" gives "RTE1_EventProcessor_EAR"; install() also reads this name plus ".ear"
	 * from installPath.
	 */
	public static final String APP_EVENT_PROCESSOR = "EventProcessor_EAR";	
	/**
	 * Second deployed application; getState() needs it in the same state as the EventProcessor
	 * application to report a single state.
	 */
	public static final String APP_JDENET = "JDENETServer_EAR";
	
	/**
	 * Needs the inherited scfTargetDir to be set by the superclass constructor if a config
	 * directory is to exist; otherwise configDir is left as the superclass set it.
	 */
	public RTEServer(String instanceName, String j2eeServer, String componentName, int httpPort) throws Exception 
	{
		// Fixes the target type string to "rteserver", which the superclass uses for this target's
		// identity.
		super("rteserver", instanceName);
		logger.log(Level.FINER, "Creating a new instance of '"+ RTEServer.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServer + "' and software component '" + componentName + "'.");
		this.componentName = componentName;
		this.j2eeServer = j2eeServer;
		this.httpPort = httpPort;
		if (scfTargetDir != null)
		{
			// This target has config files.
			File f = new File(scfTargetDir, "config");
			// Creates the config directory, including any missing parents, only when it is absent,
			// so an existing directory and its files are reused.
			if (!f.isDirectory())
			{
				f.mkdirs();
			}
			// The absolute path is what later becomes the default_path value in web.xml init
			// params and in JVM arguments.
			configDir = f.getAbsolutePath();
		}
	}

	/**
	 * Rewrites web.xml in place so the lifecycle servlet gets the config directory, the agent's
	 * JDE home and this instance name as init params.
	 */
	@Override
	protected boolean updateWebXml(String webXmlFile)
	{
		try
		{
			DOMParser parser = new DOMParser();
			// Validation mode 0 and the standalone attribute are set before parse(), because they
			// only affect documents parsed after they are set.
			parser.setValidationMode(0);
			parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
			File xmlFile = new File(webXmlFile);
			parser.parse(xmlFile.toURL());
			XMLDocument xmlDoc = parser.getDocument();
			String xPathQuery = "//servlet[servlet-class = 'com.drarirex.pt.e1.server.enterprise.events.servlet.JVMLifecycleServlet']";
			// The XPath matches a servlet element by its servlet-class child text; only the first
			// match is changed.
			Node targetNode = xmlDoc.selectSingleNode(xPathQuery);
			if ((targetNode != null) && (targetNode.getNodeType() == Node.ELEMENT_NODE))
			{
				// Node found, set the init-param
				Element target = (Element)targetNode;
				setInitParam(target, "default_path", getConfigDir());
				setInitParam(target, "jde.home", E1Agent.getAgent().getJdeHome());
				setInitParam(target, "jde.instance.name", instanceName);
				// The file is written back only when the servlet was found; if it is absent the
				// method still returns true and leaves the file unchanged.
				xmlDoc.print(new FileOutputStream(webXmlFile));
			}
			return true;
		} catch (Exception e) {
			// Any parse, XPath or write failure ends up here, and the caller sees false rather
			// than an exception.
			logger.log(Level.WARNING, "Unable to obtain XML document builder, unable to continue modifying web.xml", e);
			return false;
		}
	}
	
	@Override
	public boolean install() throws Exception
	{
		// The component is unpacked into installPath before anything else, because the EAR and
		// scf-manifest.xml read below come from that directory.
		logger.log(Level.FINER, "Extracting component :" + componentName);
		extractComponent(componentName, installPath, true);
		// Both values come from the EventProcessor EAR's application descriptor; the pair is
		// stored in the inherited contextMapping for the superclass deployment.
		String context_root = E1AgentUtils.getApplXmlElementValue(installPath+File.separator+APP_EVENT_PROCESSOR+".ear",
				"context-root");
		String webUri = E1AgentUtils.getApplXmlElementValue(installPath+File.separator+APP_EVENT_PROCESSOR+".ear", "web-uri");
		contextMapping.put(context_root, webUri);
		// JMS entities must exist before JVM arguments are set and before super.install() deploys;
		// a failure here throws and ends the install.
		createJMSEntites();
		// Set the default path
		if (((Boolean)mBeanServer.invoke(getAppServerObjectName(), "isClustered", null, null)).booleanValue())
		{
			// Clustered configuration
			Iterator instances = (Iterator)mBeanServer.invoke(getAppServerObjectName(), "getClusterServerObjectNames", null, null);
			// Clustered case: each member whose targetType starts with "was" gets three JVM
			// arguments, and each starting with "owl" gets two plus a heap configuration call;
			// members of any other type are left unchanged.
			while (instances.hasNext())
			{
				ObjectName clusterInstance = ObjectName.getInstance((String)instances.next());
				if (clusterInstance.getKeyProperty("targetType").startsWith("was"))
				{
					String[] options = new String[3];
					options[0] = "-Ddefault_path=" + getConfigDir();
					// The clone id is the member's own "name" key, so every member gets a
					// different value.
					options[1] = "-DcloneId=" + clusterInstance.getKeyProperty("name");
					options[2] = "-Dwas.home=true";					
					mBeanServer.invoke(clusterInstance, "setGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
				} else if (clusterInstance.getKeyProperty("targetType").startsWith("owl"))
				{
					String[] options = new String[2];
					options[0] = "-Ddefault_path=" + getConfigDir();
					options[1] = "-DcloneId=" + clusterInstance.getKeyProperty("name");
					mBeanServer.invoke(clusterInstance, "setGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
					mBeanServer.invoke(clusterInstance, "configureHeap", null, null);
				}				
			}
		} else
		{
			// Single server case: only the default_path argument is set, on the server object
			// itself.
			String[] options = new String[1];
			options[0] = "-Ddefault_path=" + getConfigDir();			
			ObjectName jvm = getAppServerObjectName();
			mBeanServer.invoke(jvm, "setGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
		}
		
		// only for oas
		if (getAppServerObjectName().getKeyProperty("targetType").startsWith("oas"))
		{
		    // Only "oas" server types get these two container options; uninstall() removes the
		    // same two values.
		    String[] options = new String[2];		
		    options[0] = "-properties";
		    options[1]="-userThreads";
			mBeanServer.invoke(getAppServerObjectName(), "setOc4jOptions", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
		}
		
		logger.log(Level.INFO, "Starting the deployment process for instance '"+ instanceName + "'.");	
		// Deployment itself is left to the superclass, and its result is what install() returns.
		return super.install();
	}

	/**
	 * Convenience method to use zeros as leading characters to maintain a consistent length of a string
	 */
	private String padLeadingZeroes(Integer i, int maxLength)
	{
		// Counts decimal digits of a positive value by dividing by 10 until zero, e.g. 42 gives 2;
		// zero is set to one digit below because the loop never runs for it.
		int numberLength = 0;
		int ii = i.intValue();
		while (ii > 0)
		{
			numberLength++;
			ii = ii / 10;
		}
		if (i.intValue() == 0)
		{
			numberLength = 1;
		}
		String result = i.toString();
		// Pads with zeros up to maxLength and never truncates: value 7 with maxLength 3 gives
		// "007", while 1234 with maxLength 3 stays "1234".
		if (numberLength < maxLength)
		{
			for (int j = 0; j < (maxLength - numberLength); j++)
			{
				result = "0" + result;
			}
		}
		return result;
	}	
	
	@Override
	public boolean uninstall() throws Exception
	{
		// Holds the name of the application being undeployed so the warning below can say which
		// one failed.
		String composename = "";
		try {
			logger.log(Level.FINE, "Uninstalling EventProcessor");
			composename = instanceName + "_" + APP_EVENT_PROCESSOR ;
			// Both undeploys share one try, so if the first fails the second is not tried, but
			// uninstall continues.
			mBeanServer.invoke(getAppServerObjectName(), "undeployApplication", new String[] { composename }, new String[] {"java.lang.String"});
			logger.log(Level.FINE, "Uninstalling Jdenet Server ");
			composename = instanceName + "_" + APP_JDENET ;
			mBeanServer.invoke(getAppServerObjectName(), "undeployApplication", new String[] { composename }, new String[] {"java.lang.String"});
		} catch (InstanceNotFoundException e) {
			logger.log(Level.FINE, "Unable to find the application server that was associated with the instance.  Uninstall will proceed without removing any artifacts from the J2EE server.");
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unable to uninstall application '" + composename + "', caught exception", e);
		}
		
		try
		{
			logger.log(Level.FINE, "Uninstalling Queues, Topics, Factories, Buses etc.");
			// Runs even when undeploy failed; its failures, including a failing bus removal, are
			// only logged.
			cleanupJMSEntities();
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unable to clean-up jms-entities '" + composename + "', caught exception", e);
		}		
		logger.fine("Removing the jvm options set on installation.");
		String [] options=null;
		
		boolean clustered = false;
		// Only a missing server object is treated as not clustered; any other failure of this call
		// propagates out of uninstall().
		try {
			clustered = ((Boolean)mBeanServer.invoke(getAppServerObjectName(), "isClustered", null, null)).booleanValue();
		} catch (InstanceNotFoundException e) {
			logger.log(Level.FINE, "Unable to find the application server that was associated with the instance; treating it as not clustered.");
		}
		if(clustered){
			// Builds the same argument arrays that install() set for each member type, since
			// removal needs the exact values that were added.
			Iterator instances = (Iterator)mBeanServer.invoke(getAppServerObjectName(), "getClusterServerObjectNames", null, null);
			while (instances.hasNext()) {
				ObjectName clusterInstance = ObjectName.getInstance((String) instances.next());
				if(clusterInstance.getKeyProperty("targetType").startsWith("was")){
					options = new String[3];
					options[0] = "-Ddefault_path=" + getConfigDir();
					options[1] = "-DcloneId=" + clusterInstance.getKeyProperty("name");
					options[2] = "-Dwas.home=true";					
					try{
						// Each member's removal is wrapped on its own, so one failing member does
						// not stop removal on the others.
						mBeanServer.invoke(clusterInstance, "removeGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
					}catch (Throwable t1)
					{
						logger.log(Level.WARNING, "Unable to remove the JVM arguments '" + options[0] + "';  the value may need to be removed manually.", t1);
					}	
								
				} else if (clusterInstance.getKeyProperty("targetType").startsWith("owl"))
				{
					options = new String[2];
					options[0] = "-Ddefault_path=" + getConfigDir();
					options[1] = "-DcloneId=" + clusterInstance.getKeyProperty("name");
					try{
						mBeanServer.invoke(clusterInstance, "removeGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
					}catch (Throwable t1)
					{
						logger.log(Level.WARNING, "Unable to remove the JVM arguments '" + options[0] + "';  the value may need to be removed manually.", t1);
					}	
					
				}
			}		
		}else {
			try{
				// Mirrors the single default_path argument set by install() on a non-clustered
				// server.
				options = new String[]{"-Ddefault_path=" + getConfigDir()};						
				ObjectName jvm = getAppServerObjectName();
				mBeanServer.invoke(jvm, "removeGenericJvmArguments", new Object[]{options}, new String[]{"[Ljava.lang.String;"});
			}catch (Throwable t1)
			{
				logger.log(Level.WARNING, "Unable to remove the JVM arguments '" + options[0] + "';  the value may need to be removed manually.", t1);
			}	
			
		}
		// oas
		if (getAppServerObjectName().getKeyProperty("targetType").startsWith("oas"))
		{
			try{
			    String[] options1 = new String[2];		
			    options1[0] = "-properties";
			    options1[1]="-userThreads";
				// Removes the two container options added by install() for "oas" server types.
				mBeanServer.invoke(getAppServerObjectName(), "removeOc4jOptions", new Object[]{options1}, new String[]{"[Ljava.lang.String;"});
			}catch (Throwable t1)
			{
				logger.log(Level.WARNING, "Unable to remove the Oc4J options;  the value may need to be removed manually.", t1);
			}	
			
		}
		
		// Reached even after logged failures, so the history always shows an uninstall; the method
		// returns true unless one of the unguarded server calls above throws.
		recordHistoricalEvent("uninstall");
		saveHistoryDocument();
		return true;
	}
	
	@Override
	public int getState()
	{
		// Returns 1 when both applications report 1, 3 when both report 3, their shared value when
		// they agree on anything else, and -1 when they differ or the server object is missing.
		int newState = -1;
		try 
		{
			// The state of each application is read separately by its deployed name, instance name
			// plus "_" plus the constant.
			ObjectName jas = getAppServerObjectName();
			// Lookup the state of the EventProcessor ... this is the metadata portion of the j2ee component
			int metadataState = ((Integer)mBeanServer.invoke(jas, "getApplicationState", new Object[]{instanceName + "_" + APP_EVENT_PROCESSOR}, new String[]{"java.lang.String"})).intValue();
			// Also get the state of JDENET Server ... the engine is really not function otherwise
			int jdenetState = ((Integer)mBeanServer.invoke(jas, "getApplicationState", new Object[]{instanceName + "_" + APP_JDENET}, new String[]{"java.lang.String"})).intValue();
			if ((metadataState == jdenetState) && (metadataState == 1))
			{
				// Both apps are running, so we must be in good shape
				newState = 1;
			} else if ((metadataState == jdenetState) && (metadataState == 3))
			{
				// Both apps are stopped, so we're the 'stopped' state
				newState = 3;
			} else if (metadataState == jdenetState)
			{
				// The states are the same
				newState = metadataState;
			}
		} catch (Exception e) {
			// A missing server object gives -1 quietly; other failures are logged and also set the
			// field to -1, so no state change is recorded for that call.
			if (e instanceof InstanceNotFoundException)
			{
				newState = -1;
			} else
			{
				logger.log(Level.WARNING, "Caught an exception while trying to figure out the '" + targetType + "' inwtance '"+ instanceName + "'s status", e);
				state = -1;
			}
		}
		// A change from the previous call is added to the history as old and new state values;
		// this method does not call saveHistoryDocument().
		if (newState != state)
		{
			// State has changed; log it
			XMLElement action = recordHistoricalEvent("stateChanged");
			action.setAttribute("oldState", Integer.toString(state));
			action.setAttribute("newState", Integer.toString(newState));
		}
		// The field is updated every call, so the next call compares against this result.
		state = newState;
		return newState;
	}
		
	@Override
	public void start(String userName) throws Exception 
	{
		logger.info("Attempting to start '" + targetType + "' instance '"+ instanceName + "' using J2EE Server/cluster '" + getDescription() + "'.");
		// The start event is recorded before trying, so a failed attempt is also in the history.
		XMLElement action = recordHistoricalEvent("start");
		if (userName != null)
		{
			action.setAttribute("userName", userName);
		}
		String errorMessage = "";
		try
		{
			ObjectName jas = getAppServerObjectName();
			Object result = null;
			
			// On a cluster the two applications are started one by one, EventProcessor first, and
			// only the second call's return value is kept; otherwise the whole server is started.
			if ( ((Boolean)mBeanServer.invoke(jas, "isClustered", null, null)).booleanValue())
			{
				// If we're clustered, start the EventProcessor first, then the JDENET server
				String appName = instanceName + "_" + APP_EVENT_PROCESSOR;
				result = mBeanServer.invoke(jas, "startApplication", new Object[] {appName}, new String[]{"java.lang.String"});
				appName = instanceName + "_" + APP_JDENET;
				result = mBeanServer.invoke(jas, "startApplication", new Object[] {appName}, new String[]{"java.lang.String"});
			} else
			{
				result = mBeanServer.invoke(jas, "start", null, null);
			}
			// A Boolean result is stored as its text; any other or null result falls through and
			// is recorded as "false".
			if (result instanceof Boolean)
			{
				action.setAttribute("result", result.toString());
				saveHistoryDocument();
				return;
			}
		} catch (Exception e) {
			// The exception is written to the history and saved before it is rethrown to the
			// caller unchanged.
			E1AgentUtils.recordException(action, e);
			saveHistoryDocument();
			logger.log(Level.WARNING, "Caught exception while attempting to start '" + targetType + "' instance '"+ instanceName + "'.", e);
			throw e;
		}
		action.setAttribute("result", "false");
		saveHistoryDocument();
	}
	
	@Override
	public void stop(String userName) throws Exception 
	{
		logger.fine("Attempting to stop '" + targetType + "' instance '"+ instanceName + "' by stopping the container that it is running in.");
		// This local value hides the state field; getState() also refreshes that field and may
		// record a state change.
		int state = getState();
		// Codes 2 and 3 count as already stopping or stopped, and in that case no stop event is
		// recorded.
		if ((state == 3) || (state == 2))
		{
			logger.info("The instance '"+ getInstanceName() + "' is already stopped or stopping.");
			// Already stopped.
			return;
		} else
		{
			// Record user name
			XMLElement action = recordHistoricalEvent("stop");
			if (userName != null)
			{
				action.setAttribute("userName", userName);
			}
			try
			{
				// stopAll is given the instance name, so only this instance's applications are
				// stopped, not the whole server.
				ObjectName jas = getAppServerObjectName();
				// Stop all applications of this instance.
				mBeanServer.invoke(jas, "stopAll", new Object[] {instanceName}, new String[]{"java.lang.String"});
				action.setAttribute("result", "success");
				saveHistoryDocument();
				return;
			} catch (Exception e) {
				E1AgentUtils.recordException(action, e);
				logger.log(Level.INFO, "Caught exception while attempting to stop "+targetType+" server instance '" + instanceName + "'.", e);
				action.setAttribute("result", "false");
				saveHistoryDocument();
				// The caller gets a generic message; the real cause is only in the log and the
				// history record.
				throw new Exception("Error stopping application.  See the agent log for details.");
			}
		}
	}
	
	/**
	 * Convenience method to read through the SCF Manifest file found in the SCF component and
	 * create a Queue, Topic, factory using data from the SCF file, invoking the provided setup command for the J2EE Server.
	 * 
	 * @throws Exception thrown if there is an unrecoverable error creating the JMS Entities
	 */
	private void createJMSEntites() throws Exception
	{
		// Collects every QUEUE name followed by a comma, from both the plain and the repeated
		// entities, for the bus created at the end.
		StringBuffer queueNames = new StringBuffer();
		logger.log(Level.INFO, "Creating jms queues and topics for instance '"+ instanceName + "' in the application server.");
		// For "owl" server types the instance is stopped before any JMS entity is created.
		if(getAppServerObjectName().getKeyProperty("targetType").startsWith("owl"))
	    {
			stop(null);
	    }
		DOMParser parser = new DOMParser();
		// The manifest must already be in installPath, so install() has to unpack the component
		// first.
		parser.parse(new File(installPath, "scf-manifest.xml").toURL());
		XMLNode root = (XMLNode)parser.getDocument();
		Element scfManifest = (Element)root.selectSingleNode("/scf-manifest");
		// Entities are created in three passes, plain entities, then connection factories, then
		// numbered collections; the first failure in any pass throws and the rest are not created.
		NodeList jmsEntities = scfManifest.getElementsByTagName("jms-entity");
		// First round of Queues and Topics
		for (int i = 0; i < jmsEntities.getLength(); i++)
		{
			// Attribute order in the array must match the six String parameters of the
			// createJmsEntity operation.
			Element jmsEntity = (Element)jmsEntities.item(i);
			// Grab the parameters to the 'createJmsEntity' method.
			// The parms are: type, name, jndi, description, deliveryMode, expiry
			
			String[] setupParms = new String[6];
			try
			{
				setupParms[0] = jmsEntity.getAttribute("type");
				setupParms[1] = jmsEntity.getAttribute("name");
				setupParms[2] = jmsEntity.getAttribute("jndi");
				setupParms[3] = jmsEntity.getAttribute("description");
				setupParms[4] = jmsEntity.getAttribute("deliveryMode");
				setupParms[5] = jmsEntity.getAttribute("expiry");
				// The type check ignores case, so both "queue" and "QUEUE" are added to the bus
				// queue list.
				if ( setupParms[0].equalsIgnoreCase("QUEUE"))
				{
					// Add the queue to the list
					queueNames.append(setupParms[1]).append(",");
				}
				logger.log(Level.FINE, "Creating jms-entity '" + setupParms[1] + "' in the application server.");
				mBeanServer.invoke(getAppServerObjectName(), "createJmsEntity", setupParms, new String[]{ 
						"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"});
				// Activation specs are only created for the Was6, Was7 and Was8 server types, and
				// only when the entity has an activation-spec child; the first such child is used.
				if( getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was6") ||
								getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was7") ||
								getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was8"))
				{
					Element activationSpecNode = (Element)jmsEntity.getElementsByTagName("activation-spec").item(0);
					if(activationSpecNode != null)
					{
						
						String[] asParms = new String[4];
						try
						{
							asParms[0] = setupParms[0];
							asParms[1] = jmsEntity.getAttribute("name");
							asParms[2] = activationSpecNode.getAttribute("connectionFactoryJNDIName");
							asParms[3] = jmsEntity.getAttribute("jndi");
							logger.log(Level.FINE, "Creating activationSpec '" + asParms[1] + "' in the application server/cluster."); 
							mBeanServer.invoke(getAppServerObjectName(), "createActivationSpec", asParms, new String[] 
									{"java.lang.String","java.lang.String", "java.lang.String", "java.lang.String" });
						} catch (Exception ae) {
							// This exception is caught again by the outer catch and wrapped once
							// more, so the caller sees the entity message with the activation-spec
							// message as its cause.
							String errMsg = "Failed to create activation-spec '" + asParms[1] + "' for jms-entity '" + setupParms[1] + "'";
							logger.log(Level.WARNING, errMsg, ae);
							throw new Exception(errMsg, ae);
						}
					}
				}
			} catch (Exception e)
			{
				String errMsg = "Failed to create jms-entity '" + setupParms[1] + "' of type '" + setupParms[0] + "'";
				logger.log(Level.WARNING, errMsg, e);
				throw new Exception(errMsg, e);
			}
		}
		logger.log(Level.INFO, "Creating jms connection-factories for instance '"+ instanceName + "' in the application server.");
		NodeList jmsEntityFactories = scfManifest.getElementsByTagName("jms-entity-factory");		
		for (int i = 0; i < jmsEntityFactories.getLength(); i++)
		{
			Element jmsEntityFactory = (Element)jmsEntityFactories.item(i);
			// Factories take five parameters; the last is the connPoolMaxConnections attribute in
			// place of delivery mode and expiry.
			String[] setupParms = new String[5];
			try
			{
				setupParms[0] = jmsEntityFactory.getAttribute("type");
				setupParms[1] = jmsEntityFactory.getAttribute("name");
				setupParms[2] = jmsEntityFactory.getAttribute("jndi");
				setupParms[3] = jmsEntityFactory.getAttribute("description");
				setupParms[4] = jmsEntityFactory.getAttribute("connPoolMaxConnections");
				logger.log(Level.FINE, "Creating jms-entity factory '" + setupParms[1] + "' in the application server.");
				mBeanServer.invoke(getAppServerObjectName(), "createJmsEntityFactory", setupParms, new String[] {
						"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"});
			} catch (Exception e) {
				String errMsg = "Failed to create jms-entity factory '" + setupParms[1] + "' of type '" + setupParms[0] + "'";
				logger.log(Level.WARNING, errMsg, e);
				throw new Exception(errMsg, e);
			}
		}
		logger.log(Level.INFO, "Creating jms queues and topics defined as 'collections' for instance '"+ instanceName + "' in the application server.");
		NodeList jmsEntityRepetitives = scfManifest.getElementsByTagName("jms-entity-repetitive");
		for (int i = 0; i < jmsEntityRepetitives.getLength(); i++)
		{
			Element jmsEntityRepetitive = (Element)jmsEntityRepetitives.item(i);			
			// count and begin are parsed outside the inner try, so a bad number there propagates
			// as a NumberFormatException without the wrapped message.
			int count = Integer.parseInt(jmsEntityRepetitive.getAttribute("count"));
			Integer startsWith = new Integer(jmsEntityRepetitive.getAttribute("begin"));
			// Example: name "Q", begin 1, count 3, digits 3 creates Q001, Q002 and Q003; jndi and
			// description get the same suffix, while delivery mode and expiry are shared.
			for (int j = 0; j < count; j++)
			{
				String[] setupParms = new String[6];				
				try
				{
					int digits = Integer.parseInt(jmsEntityRepetitive.getAttribute("digits"));
					String counter = padLeadingZeroes(startsWith, digits);
					setupParms[0] = jmsEntityRepetitive.getAttribute("type");
					setupParms[1] = jmsEntityRepetitive.getAttribute("name") + counter;
					setupParms[2] = jmsEntityRepetitive.getAttribute("jndi") + counter;
					setupParms[3] = jmsEntityRepetitive.getAttribute("description") + counter;
					setupParms[4] = jmsEntityRepetitive.getAttribute("deliveryMode");
					setupParms[5] = jmsEntityRepetitive.getAttribute("expiry");
					if ( setupParms[0].equalsIgnoreCase("QUEUE"))
					{
						// Add the queue to the list
						queueNames.append(setupParms[1]).append(",");
					}
					logger.log(Level.INFO, "Creating jms-entity '" + setupParms[1] + "' in the application server.");
					mBeanServer.invoke(getAppServerObjectName(), "createJmsEntity", setupParms, new String[] {
							"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"});
					// The counter advances only after a successful create; since a failure throws,
					// numbers are never skipped.
					startsWith = new Integer(startsWith.intValue() + 1);
				} catch (Exception e)
				{
					String errMsg = "Failed to create jms-entity '" + setupParms[1] + "' of type '" + setupParms[0] + "'";
					logger.log(Level.WARNING, errMsg, e);
					throw new Exception(errMsg, e);
				}
			}
		}
		// The bus is created only for the Was6, Was7 and Was8 server types, after all entities,
		// since it receives the full queue list.
		if(getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was6") ||
		getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was7") ||
		getAppServerObjectName().getKeyProperty("targetType").equalsIgnoreCase("Was8"))
		{
			logger.log(Level.INFO, "Creating the SIBus for instance '"+ instanceName + "' in the application server.");
			// The script is looked up in a bin directory two levels above scfTargetDir.
			File binDir = new File(scfTargetDir.getParentFile().getParentFile(), "bin");			
			String[] setupParms = new String[3];
			setupParms[0] = "ORABus-" + instanceName;
			setupParms[1] = new File(binDir, "rte.py").getAbsolutePath();
			// Cuts the trailing comma, e.g. "Q1,Q2," becomes "Q1,Q2"; this needs at least one
			// QUEUE to have been collected, because an empty list gives an end index of -1.
			setupParms[2] = queueNames.toString().substring(0, queueNames.toString().length() - 1);
			mBeanServer.invoke(getAppServerObjectName(), "createSIBus", setupParms, new String[] { 
					"java.lang.String", "java.lang.String", "java.lang.String" });
		}
	}

	/**
	 * Reverses the jms creation by removing the entities and the SIBus from the application server.
	 * 
	 * @throws Exception
	 *             thrown if the JMS entities cannot be removed
	 */
	private void cleanupJMSEntities() throws Exception
	{	
		try
		{
			// Removal of the entities themselves is left to the server's own cleanup operation;
			// failure is wrapped and stops the method before the bus step.
			mBeanServer.invoke(getAppServerObjectName(), "cleanupJMSEntities", null, null);
		} catch (Exception e)
		{
			String errMsg = "Failed to remove JMS entities ";
			logger.log(Level.WARNING, errMsg, e);
			throw new Exception(errMsg, e);
		}
		File binDir = new File(scfTargetDir.getParentFile().getParentFile(), "bin");
		String[] setupParms = new String[2];
		setupParms[0] = "ORABus-" + instanceName;
		setupParms[1] = new File(binDir, "rte.py").getAbsolutePath();
		// Bus removal uses the same bus name and script path as creation; its failures propagate
		// without wrapping.
		mBeanServer.invoke(getAppServerObjectName(), "removeSIBus", setupParms, new String[] { "java.lang.String", "java.lang.String" });
	}

	
	@Override
	public void performDefaultConfig(String user)
	{
		// Superclass defaults are applied first, so the values set below replace any it set for
		// the same attributes.
		super.performDefaultConfig(user);
		try
		{
			String appServerHost = E1Agent.getAgent().getHostName();
			// Settings below go to the instance's jas_events config metric.
			ObjectName jasEvents = getMetricObjectName("config", "jas_events");

			// The pattern may match several objects; only the first one the iterator gives is
			// used, and if none match the exception is caught and logged below.
			ObjectName bootstrap = mBeanServer.queryNames(ObjectName.getInstance("jde:metricType=config,"
					+ "instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=jdbj_bootstrap_datasource,*"), null).iterator().next();
			String databaseType = mBeanServer.getAttribute(bootstrap, "databaseType").toString();
			if (databaseType.equalsIgnoreCase("O") || databaseType.equalsIgnoreCase("S"))
			{
			    // for database type O or S, update transaction isolation to "serializable"
			    mBeanServer.setAttribute(jasEvents, new Attribute("eventtransfertransactionisolation", "serializable"));
            }
			 else if (databaseType.equalsIgnoreCase("W") || databaseType.equalsIgnoreCase("I"))
	        {
			     // for database type W or I, update transaction isolation to "repeatable read"
	            mBeanServer.setAttribute(jasEvents, new Attribute("eventtransfertransactionisolation", "repeatable read"));
	        } 
			
			ObjectName j2eeServerObjectName = this.getAppServerObjectName();
			String appServerType = j2eeServerObjectName.getKeyProperty("targetType");
			// The provider URL is read from the server object for every type, but the "oas" branch
			// builds its own instead.
			String providerUrl = (String)mBeanServer.invoke(j2eeServerObjectName, "getProviderURL", null, null);
			// This object name uses only the targetType and instanceName keys of the server
			// object, which the "oas" branch needs to read opmnPort.
			String j2eeServerObjectNameQuery="jde:targetType=" + j2eeServerObjectName.getKeyProperty("targetType") + "," + "instanceName=" + j2eeServerObjectName.getKeyProperty("instanceName");			
			if (appServerType.equalsIgnoreCase("Was6") || appServerType.equalsIgnoreCase("Was7") || appServerType.equalsIgnoreCase("Was8"))
			{
				mBeanServer.setAttribute(jasEvents, new Attribute("jndiProviderURL", providerUrl));
				mBeanServer.setAttribute(jasEvents, new Attribute("initialContextFactory", "com.ibm.websphere.naming.WsnInitialContextFactory"));				
			} else if (appServerType.startsWith("oas"))
			{
				ObjectName jas = ObjectName.getInstance(j2eeServerObjectNameQuery);
				String opmnPort = mBeanServer.getAttribute(jas, "opmnPort").toString(); 
				providerUrl = "opmn:ormi://" + appServerHost+ ":" + opmnPort+ ":" + j2eeServerObjectName.getKeyProperty("J2EEServerGroup") + "/" + instanceName + "_" + APP_EVENT_PROCESSOR;
                mBeanServer.setAttribute(jasEvents, new Attribute("jndiProviderURL", providerUrl));
				mBeanServer.setAttribute(jasEvents, new Attribute("initialContextFactory", "com.evermind.server.rmi.RMIInitialContextFactory"));				
			} else if (appServerType.startsWith("owl"))
			{
				mBeanServer.setAttribute(jasEvents, new Attribute("jndiProviderURL", providerUrl));
				mBeanServer.setAttribute(jasEvents, new Attribute("initialContextFactory", "weblogic.jndi.WLInitialContextFactory"));				
			} else
			{
				// For an unknown server type only a warning is logged, and the JNDI settings stay
				// as they were.
				logger.warning("Unrocognized web server type '" + appServerType + "'");
			}
		} catch (AttributeNotFoundException e) {
			// Every failure is logged and swallowed, so a config problem never stops the caller;
			// attributes already set stay set.
			logger.log(Level.WARNING, "Failed when configuring metrics for instance '" + instanceName, e);
		} catch (InstanceNotFoundException e) {
			logger.log(Level.WARNING, "Failed when configuring metrics for instance '" + instanceName, e);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Failed when configuring metrics for instance '" + instanceName, e);
		}		
	}
	
	@Override
	public void changeComponentWithUserName(String componentName, String user) throws Exception{
        logger.log(Level.FINER, "Extracting component :" + componentName);
        // The new component is unpacked into installPath before the superclass applies the change,
        // the same order install() uses.
        extractComponent(componentName, installPath, true);
        logger.log(Level.INFO, "Starting the changeComponent process for instance '"+ instanceName + "'.");
        super.changeComponentWithUserName(componentName, user);
    }
	
}
