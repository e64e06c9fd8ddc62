/*
 * Keeps the agent's list of managed targets in an XML repository and exposes it as an MBean. The
 * repository has a Targets root holding Target elements with TYPE and NAME attributes, each with
 * Property children carrying NAME and VALUE. The constructor loads or creates that document. Once
 * JMX registration completes, discover turns each Target into a registered MBean by picking a
 * constructor from the commons-modeler registry and feeding it the stored property values.
 * createManagedTarget, changeInstanceProperty, deleteInstance and installInstance then keep the
 * document, the managedInstances set of "instanceName:targetType" keys and the MBean server in
 * step, writing the file after each change, with secure properties stored encrypted and
 * Base64-encoded.
 */
package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.modeler.AttributeInfo;
import org.apache.commons.modeler.ConstructorInfo;
import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.ParameterInfo;
import org.apache.commons.modeler.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TargetCollection 
	extends NotificationBroadcasterSupport
	implements MBeanRegistration {
	/**
	 * In-memory copy of the targets repository; it stays null if an existing file could not be
	 * parsed, and it is cleared in postDeregister.
	 */
	private XMLDocument targetDocument = null;
	private static Logger logger = Logger.getLogger(TargetCollection.class.getName());
	/**
	 * Keys of the form "instanceName:targetType", used by changeInstanceProperty to find a
	 * target's type and by preDeregister to rebuild each target MBean's object name.
	 */
	private Set managedInstances = new HashSet();
	private ObjectName objectName = null;
	/**
	 * Set in preRegister and cleared in postDeregister, so the methods that use the server only
	 * work while this MBean is registered.
	 */
	private MBeanServer mBeanServer = null;
	
	/**
	 * Creates an instance of this class 
	 * (and initializes the underlying target document) 
	 *
	 */
	public TargetCollection() {
		// Only standalone and management server agents hold a repository; any other agent type
		// gets an IllegalStateException, so the MBean cannot be created there.
		if ((E1Agent.getAgent().getAgentType() == E1Agent.STANDALONE_AGENT)
			|| (E1Agent.getAgent().getAgentType() == E1Agent.MANAGEMENT_SERVER)) {
			DOMParser parser = new DOMParser();
			File f = E1Agent.getAgent().getTargetInstanceRepository();
			if (f == null) {
				logger.log(Level.WARNING, "Unable to obtain a file handle for targets.xml, target discovery will not be performed.");
				return;
			}
			logger.log(Level.FINER, "Instantiating the instance manager using the xml repository '" + f.getAbsolutePath() + ".");
			// A missing or zero-length file is treated as a fresh repository: an empty Targets
			// root is built and written out at once, and the parse below is then skipped because
			// targetDocument is already set.
			if (f.exists() == false || f.length() == 0L) {
				logger.log(Level.FINER, "The targets.xml file does not existing, creating '" + f.getAbsolutePath() + ".");
				targetDocument = new XMLDocument();	
				targetDocument.appendChild(targetDocument.createElement("Targets"));
				try {
					saveTargetDocument();
				} catch (Exception e) {
					logger.log(Level.SEVERE, "Unable to create targets.xml in  '"
							+ ((f != null) ? f.getAbsolutePath() : "") + "', no targets loaded.  Ensure the location is writeable by the user that the agent runs under.", e);
					return;
				}
			}
			// Reached with a null document only when the file already had content; a parse failure
			// is logged and leaves the document null.
			if(targetDocument == null) {
				try {
					parser.parse(f.toURL());
					targetDocument = parser.getDocument();
				} catch (Exception e) {
					logger.log(Level.WARNING, "Unable to parse targets.xml in '"
							+ f.getAbsolutePath() + "', no targets will be managed.", e);
				}
			}
		}
		else {
			logger.log(Level.WARNING, "The TargetCollection MBean may only be instantiated on standalone or management "
					+ "server agents, the call to create the target manager will be ignored.");
			throw new IllegalStateException("The TargetCollection MBean may only be instantiated on standalone or management "
					+ "server agents, the call to create the target manager will be ignored.");
		}
	}
	
	
	/**
	 * Returns the available constructors of the managed target types.
	 * @return A String array of entries in the form 'beanName|constructorDisplayName'.
	 */
	public String[] getManagedTargetConstructors() {
		// Lists the constructors of every bean in the "managed_objects" group of the registry. A
		// constructor is dropped when its descriptor has hiddenConstructor set to "true", or when
		// its platforms field contains the agent's platform string; a null platforms field keeps
		// it. For bean "b" with a constructor whose display name is "Create", the entry is
		// "b|Create".
		Registry reg = Server.getServer().getRegistry();
		
		String[] tempManagedBeans = reg.findManagedBeans("managed_objects");
		
		// An empty or missing group yields an empty array rather than null.
		if (tempManagedBeans == null || tempManagedBeans.length == 0)
			return new String[0];
		
		ArrayList<String> result = new ArrayList();
		
		for (int i = 0; i < tempManagedBeans.length; i++) {
			ManagedBean bean = reg.findManagedBean(tempManagedBeans[i]);
			if (bean == null || bean.getConstructors() == null) continue;
			for (int x = 0; x < bean.getConstructors().length; x++) {
				boolean constructorHidden = "true".equals(
						(String) bean.getConstructors()[x].
							createConstructorInfo().
								getDescriptor().getFieldValue("hiddenConstructor"));
				if (constructorHidden) continue;
				String platform = (String) bean.getConstructors()[x].
												createConstructorInfo().
													getDescriptor().
														getFieldValue("platforms");				
				if (platform == null 
						|| platform.indexOf(E1Agent.getAgent().getPlatform()) == -1)
					result.add(bean.getName() + "|" + bean.getConstructors()[x].getDisplayName());
			}
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Discovers all of the targets present in the targets.xml file.<p/>
	 * An MBean is created for each instance defined in the document.
	 *
	 */
	private void discover() {
		// On the management server the console is tracked under the key "home:mgmtconsole" even
		// though no Target element describes it.
		if (E1Agent.getAgent().getAgentType() == E1Agent.MANAGEMENT_SERVER) {
			managedInstances.add("home:mgmtconsole");
		}
		
		NodeList nl = targetDocument.getElementsByTagName("Target");
		for (int i = 0; i < nl.getLength(); i++) {
			Element target = (Element) nl.item(i);
			String targetType = target.getAttribute("TYPE");
			String instanceName = target.getAttribute("NAME");
			
			File targetsDir = E1Agent.getAgent().getTargetsDirectory();
			// Each target's own settings live at <targetsDir>/<name>/config/<name>.properties; the
			// same path is used for the ownership check further down.
			File propertyFile = new File(targetsDir,
					instanceName + File.separator + "config" + File.separator + instanceName + ".properties");
			boolean saveTargetXml = false;
			
			NodeList nodes = target.getElementsByTagName("Property");
			for (int x=0; x<nodes.getLength(); x++) {
				Element e = (Element) nodes.item(x);
				if (e.getAttribute("NAME").equals("j2eeServer")) {
					String val = e.getAttribute("VALUE");
					// A j2eeServer value naming the was6_component metric is rewritten to
					// was_component, so "...metricName=was6_component" becomes
					// "...metricName=was_component". The properties file gets the matching
					// httpServer rewrite, and the repository is saved once for this target after
					// the loop if any value changed.
					if (val.indexOf("metricName=was6_component") != -1) {
						saveTargetXml = true;
						e.setAttribute("VALUE",  val.replaceFirst("metricName=was6_component", "metricName=was_component"));
						
						// edit <instance_name>.properties file
						if (propertyFile.exists()) {
							try {
								Properties properties = new Properties();
								properties.load(new FileInputStream(propertyFile));
								// In both the pattern and the replacement the backslash only
								// escapes the equals sign, so the literal text
								// metricName=was6_webserver becomes metricName=was_webserver.
								properties.setProperty("httpServer", 
										properties.getProperty("httpServer").replaceFirst("metricName\\=was6_webserver", "metricName\\=was_webserver"));
								properties.store(new FileOutputStream(propertyFile), null);
							} catch (Exception e1) {
								logger.log(Level.WARNING, "Unable to edit and save the <instance_name>.properties file");
							}
						}
					}
				}
			}
			
			if (saveTargetXml) {	
				try {
					saveTargetDocument();
				} catch (Exception e) {
					logger.log(Level.WARNING, "Unable to save the targets.xml file");
				}
			}
			
			String msg = "Instantiating the mbean for the managed target '" + instanceName + "' or type '" + targetType + "'.";
			logger.log(Level.FINE, msg);
			// The TYPE attribute must name a bean in the modeler registry; otherwise the target is
			// skipped and never added to managedInstances.
			ManagedBean collectionMBean = Server.getServer().getRegistry().findManagedBean(targetType);
			if (collectionMBean == null) {
				msg = "Unable to fine the managed bean definiton for the managed target '" + instanceName + "' or type '" + targetType + "', the instance will not be managed..";
				logger.log(Level.WARNING, msg);
				continue;
			}
			managedInstances.add(instanceName + ":" + targetType);
			ConstructorInfo c = null;
			ConstructorInfo[] constructors = collectionMBean.getConstructors();
			// With several constructors, the one whose primaryConstructor field is "true" is used,
			// and if none is marked c stays null and the target is skipped; a single constructor
			// is used as is.
			if (constructors.length > 1) {
				for (int x=0; x < constructors.length; x++) {
					if ("true".equals(E1AgentUtils.getField(constructors[x].getFields(), "primaryConstructor"))) {
						c = constructors[x];
						break;
					}
				}
			}
			else {
				c = constructors[0];
			}
			
			if (c == null) {
				msg = "Unable to find an appropriate constructor for instance '" + instanceName + "' of target type '" + targetType + ": the managed instance will be unavailable.";
				logger.log(Level.WARNING, msg);
				continue;
			}
			
			ParameterInfo[] parameters = c.getSignature();
			Object[] args = new Object[parameters.length];
			String[] argtypes = new String[parameters.length];
			String text;
			// Arguments are matched to Property elements by parameter name. A missing property, or
			// a value that cannot be converted to the parameter type, leaves that argument null
			// rather than failing the whole target.
			for (int x=0; x<parameters.length; x++) {
				argtypes[x] = parameters[x].getType();
				args[x] = null;
				try {
					Element property = findProperty(target, parameters[x].getName());
					Node n = (property == null) ? null : property.getAttributeNode("VALUE");
					if (n != null) {						
						text = n.getNodeValue();

						AttributeInfo[] attributeInfos = collectionMBean.getAttributes();
						for (int y=0; y<attributeInfos.length; y++) {
							if (attributeInfos[y].getName().equals(parameters[x].getName())) {
								// Secure values are decrypted only when the stored text is valid
								// Base64; otherwise the text is passed on unchanged.
								if ("true".equals(E1AgentUtils.getField(attributeInfos[y].getFields(), "secure"))) {
									if (Base64.isArrayByteBase64(text.getBytes())) {
										text = new String(E1Agent.getAgent().decrypt(Base64.decodeBase64(text.getBytes())));
										break;
									}
								}
							}
						}						
					}
					else {
						continue;
					}
					args[x] = E1AgentUtils.castToObject(text, parameters[x].getType());
				} catch (Exception e) {
					args[x] = null;
				}
			}
			
			try {
				// First get the owner of the properties file
				String propertyFileOwner = E1AgentUtils.getFileOwner(propertyFile);
				// Now get the user running the Server Manager agent
				String userRunningAgent = System.getProperty("user.name");
				// Now compare and if they aren't the same
				// throw an exception
				if (propertyFileOwner != null 
						&& !propertyFileOwner.equals(userRunningAgent)
				) {
					msg = "The user running the Server Manager agent does not own the instance properties file."
					+ " The user running the agent is '"
					+ userRunningAgent
					+ "', the instance properties file owner is '"
					+ propertyFileOwner +"'";
			    	logger.warning(msg);
			    	throw(new Exception(msg));
				}
				// if we make it here, then we are good to manage the instance
				createManagedTarget(targetType, "jde:targetType=" + targetType + ",instanceName=" + instanceName, args, argtypes);				
			}
			catch (Throwable t) {
				logger.log(Level.WARNING, "Unable to create managed bean for instanceName '" + instanceName + "'", t);
			}
		}
	}
	
	/**
	 * Creates and registers one target MBean through the agent and records it in the repository.
	 * The caller builds the object name, e.g. "jde:targetType=T,instanceName=N", and its
	 * instanceName key becomes the Target's NAME. It uses mBeanServer, so it only works after
	 * preRegister. A null targetType or mbeanName returns null without doing anything, and a name
	 * already in the document is registered but not written again.
	 */
	public String createManagedTarget(String targetType, String mbeanName, Object[] args, String[] argtypes) throws Exception {
		if (targetType == null || mbeanName == null) return null;
		logger.log(Level.FINE, "Creating a new instance named '" + targetType + "' with object name '" + mbeanName + "'.");
		ObjectName on = new ObjectName(E1Agent.getAgent().createManagedBean(targetType, mbeanName, args, argtypes));
		// The returned name is checked against the server so that a failed registration surfaces
		// as InstanceNotFoundException instead of going unnoticed.
		if (mBeanServer.isRegistered(on) == false) {
			logger.log(Level.WARNING, "Failed to create a new instance named '" + targetType + 
					"' with object name '" + mbeanName + "', the instance failed to register" 
					+ " properly with the JMX server.");
			throw new InstanceNotFoundException(on.toString());
		}
		ManagedBean collectionMbean = Server.getServer().getRegistry().findManagedBean(targetType);
		Element target = null;
		// Only add the target to the document if it is not already there
		target = findTarget(on.getKeyProperty("instanceName"));
		if(target == null) {
			target = targetDocument.createElement("Target");
			target.setAttribute("TYPE", targetType);
			target.setAttribute("NAME", on.getKeyProperty("instanceName"));
			targetDocument.getDocumentElement().appendChild(target);
			ConstructorInfo c = null;
			// Picks the constructor whose parameter types equal argtypes position by position, so
			// the stored properties line up with args. For argtypes {"java.lang.String","int"},
			// only a two-parameter constructor taking those types in that order matches. If none
			// matches, the Target is written with no Property children.
			for (int x=0; x<collectionMbean.getConstructors().length; x++) {
				ConstructorInfo constructor = collectionMbean.getConstructors()[x];
				if (argtypes == null
						&& (constructor.getSignature() == null
								|| constructor.getSignature().length == 0)) {
					c = constructor;
					break;
				}
				else if (constructor.getSignature().length == argtypes.length) {
					int matches = 0;
					for (int i=0; i<constructor.getSignature().length; i++) {
						if (constructor.getSignature()[i].getType().equals(argtypes[i]))
							matches++;
					}
					if (matches == argtypes.length) {
						c = constructor;
						break;
					}
				}
			}
			if (c != null) {
				for (int x=0; x<c.getSignature().length; x++) {
					ParameterInfo param = c.getSignature()[x];
					// Null arguments get no Property element, and discover later reads such a
					// missing property back as a null argument.
					if (param != null && args[x] != null) {
						Element t = (Element) target.appendChild(targetDocument.createElement("Property"));
						t.setAttribute("NAME", param.getName());						
						String text = args[x].toString();

						AttributeInfo[] attributeInfos = collectionMbean.getAttributes();
						for (int y=0; y<attributeInfos.length; y++) {
							if (attributeInfos[y].getName().equals(param.getName())) {
								// Secure values are encrypted by the agent and Base64-encoded, the
								// reverse of the decoding done in discover.
								if ("true".equals(E1AgentUtils.getField(attributeInfos[y].getFields(), "secure"))) {
									text = new String(Base64.encodeBase64(E1Agent.getAgent().encrypt(text.getBytes())));
									break;
								}
							}
						}						
						t.setAttribute("VALUE", text);
					}
				}
			}
			String instanceName = on.getKeyProperty("instanceName");
			// If the object name has no instanceName key, the MBean itself is asked for it; if
			// that also fails, the key added below starts with "null".
			if (instanceName == null) {
				try {
					instanceName = (String) this.mBeanServer.getAttribute(on, "instanceName");
				} catch (Throwable t) {
					instanceName = null;
				}
			}
			managedInstances.add(instanceName + ":" + targetType);
			saveTargetDocument();
		}
		return on.toString();
	}	
	
	/**
	 * Purges the physical and logical representation of the specified instance.
	 * The instance 'home' and the management console may not be deleted.
	 * @param instanceName The name of the instance to remove.
	 * @throws Exception The instance may not be deleted, or an error occurred while removing it.
	 */
	public void deleteInstance(String instanceName) throws Exception {
		if (instanceName == null)
			throw new NullPointerException("instanceName");
		
		ObjectName objectName = null;
		// Of all names carrying this instanceName key, the first with exactly two keys, one of
		// them targetType, is taken as the target's own MBean; the whole query result is
		// unregistered further down.
		Set temp = mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + "," + "*"), null);		
		if (temp != null) {
			Iterator i = temp.iterator();
			while (i.hasNext()) {
				ObjectName candidate = (ObjectName) i.next(); 
				if (candidate.getKeyPropertyList().size() != 2
						|| candidate.getKeyProperty("targetType") == null) continue;
				objectName = candidate;
				break;
			}			
		}		
		
		// The name "home" and any target of type mgmtconsole are refused before anything is
		// removed.
		if ("home".equals(instanceName) == true ||
				(objectName != null && "mgmtconsole".equals(objectName.getKeyProperty("targetType")) == true))
			throw new Exception("The management console may not be deleted.");		
		
		if (objectName == null) {
			logger.warning("Inconsistent state, more than one instance found using name " + instanceName);
			return;
		}
		// uninstall runs first while the MBean is still registered, and installPath is also read
		// from it below, so unregistering has to come after both.
		mBeanServer.invoke(objectName, "uninstall", null, null);
		for (Iterator i = managedInstances.iterator();i.hasNext();) {
			String tempInstanceName;
			// Only the first key for this instance is removed. Breaking right after removing from
			// the set directly keeps the iterator from being used again on the modified set.
			if ((tempInstanceName = (String) i.next()).startsWith(instanceName + ":")) {
				managedInstances.remove(tempInstanceName);
				break;
			}
		}		
		// The files of jdbcserver and dadriver targets are kept
		if( "jdbcserver".equals(objectName.getKeyProperty("targetType")) == true) {
		  logger.log(Level.FINE, "Do not delete the files for target type jdbcserver");
		} else if( "dadriver".equals(objectName.getKeyProperty("targetType")) == true) {
              logger.log(Level.FINE, "Do not delete the files for target type dadriver");
     	} else {   	
			// Delete the install directory of the instance
			File installDir = new File((String) mBeanServer.getAttribute(objectName, "installPath"));
			if (installDir.exists() && installDir.isDirectory()) {
				E1AgentUtils.recursiveDelete(installDir);
			}
		}
			// Failures to unregister individual names are ignored, so the document entry below is
			// still removed.
			for (Iterator i = temp.iterator();i.hasNext();) {
				try {
					mBeanServer.unregisterMBean((ObjectName) i.next());			
				} catch (Exception e) {
					
				}
			}
		// The Target element is removed and the file saved last, so an exception thrown by an
		// earlier step leaves the repository entry in place.
		Node n = findTarget(instanceName);
		if (n != null) {
			n.getParentNode().removeChild(n);
			saveTargetDocument();
		}
	}
	
	/**
	 * Returns the Target element of the target document with the given name, or null.
	 */
	private Element findTarget(String instanceName) {
		// Only direct Target children of a root named Targets are searched; any other root yields
		// null.
		if (targetDocument == null || instanceName == null) return null;
		Element root = targetDocument.getDocumentElement();
		if (root == null || !"Targets".equals(root.getNodeName())) return null;
		return findChild(root, "Target", instanceName);
	}
	
	/**
	 * Returns the Property element of the given target with the given name, or null.
	 */
	private Element findProperty(Element target, String propertyName) {
		if (target == null || propertyName == null) return null;
		return findChild(target, "Property", propertyName);
	}
	
	/**
	 * Walks only the direct children of parent and returns the first element with the given tag
	 * whose NAME attribute equals name; nested elements and elements without NAME are never
	 * matched.
	 */
	private Element findChild(Element parent, String tagName, String name) {
		for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE && tagName.equals(c.getNodeName())) {
				Element e = (Element) c;
				if (e.hasAttribute("NAME") && name.equals(e.getAttribute("NAME"))) return e;
			}
		}
		return null;
	}
	
	/**
	 * Saves the target document to the file system.
	 * @throws Exception If a problem occurs saving the file.  An informative message should be present.
	 */
	private void saveTargetDocument() throws Exception {	
		// The file is opened with append set to false, so each save replaces the whole repository.
		// An error opening it is thrown, while an error during printing is logged rather than
		// thrown.
		if (targetDocument == null) {
			throw new NullPointerException("The target document is null, unable to save.");
		}
		String f = E1Agent.getAgent().getTargetInstanceRepository().getAbsolutePath();
		logger.log(Level.FINER, "Saving the managed targets repository to '" + f + "'.");
		FileOutputStream os = new FileOutputStream(f, false);
		try {			
			targetDocument.print(os);			
		} catch (Throwable t) {
			logger.log(Level.WARNING, "Unable to save the managed targets repository to '" + f + "'.  Changes will be lost.", t);
		} finally {
			os.close();
		}
	}
	
	
	/**
	 * Updates one Property VALUE of an existing target and saves the repository. It returns false
	 * when the target or property is absent or anything throws, and it never creates a missing
	 * Property element. The target type comes from managedInstances; if several keys start with
	 * the instance name, the last one iterated wins. A secure property is encrypted and
	 * Base64-encoded the same way createManagedTarget stores it.
	 */
	public boolean changeInstanceProperty(
			String instanceName,
			String propertyName,
			String value
	) {
		try {
			ManagedBean collectionMBean = null;
			for(Iterator i = managedInstances.iterator(); i.hasNext(); ) {
				String name = i.next().toString();
				if (name.startsWith(instanceName + ":")) {
					collectionMBean = Server.getServer().getRegistry().findManagedBean(name.substring(name.indexOf(":") + 1));
				}
			}
			
			if (collectionMBean == null) {
				throw(new Exception("Unable to find the managed bean for the instance " + instanceName));
			}
			
			AttributeInfo[] attributeInfos = collectionMBean.getAttributes();

			for (int x=0; x<attributeInfos.length; x++) {
				if (attributeInfos[x].getName().equals(propertyName)) {
					if ("true".equals(E1AgentUtils.getField(attributeInfos[x].getFields(), "secure"))) {
						value = new String(Base64.encodeBase64( E1Agent.getAgent().encrypt(value.getBytes()) ) );
						logger.log(Level.FINE, "The instance property {0} is secure and will be encrypted.", propertyName);
						break;
					}
				}
			}			
			Node n = findProperty(findTarget(instanceName), propertyName);
			if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
				((Element) n).setAttribute("VALUE", value);
				saveTargetDocument();
				logger.log(Level.INFO, "Successfully changed the instance property {0} for managed instance instance {1} to value {2};", 
						new Object[] {propertyName, instanceName, value});
				return true;
			}
			else {
				return false;
			}
		}
		catch(Exception e) {
			logger.log(Level.WARNING, MessageFormat.format("Unable to change the instance property {0} for managed instance instance {1} to value {2};"
					+ "  an unexpected error has occurred.", propertyName, instanceName, value), e);
			return false;
		}
		
	}
	
	/**
	 * Returns the field itself, so callers see later changes to the set; after preDeregister it is
	 * null.
	 */
	public Set getManagedInstances() {
		return managedInstances;
	}
	
	/**
	 * Stores the server instance of the MBeanServer we're running in, and stores and returns
	 * the object name of me for later discovery using getObjectname.
	 * @see MBeanRegistration#preRegister()
	 * @return The object name of this mbean.
	 */
	public ObjectName preRegister(MBeanServer mBeanServer, ObjectName on) {
		this.mBeanServer = mBeanServer;
		this.objectName = on;
		return on;
	}
	
	/**
	 * JMX passes true here when registration succeeded, so discovery runs only for a registered
	 * MBean, after preRegister has stored the server it needs.
	 */
	public void postRegister(Boolean exception) {
		if (exception.booleanValue())
			this.discover();
	}
		
	public void preDeregister() {
		if (this.managedInstances != null) {
			// Rebuilds each target's name as "jde:instanceName=N,targetType=T" from its key and
			// unregisters it if it is still present. Keys that do not split into exactly two parts
			// are skipped, and one failure does not stop the rest.
			for (Iterator i = managedInstances.iterator(); i.hasNext(); ) {
				String targetType = (String) i.next();
				if (targetType == null) continue;
				// entries are stored as instanceName:targetType
				String[] args = targetType.split(":");
				if (args == null || args.length!= 2) continue;
				try {					
					ObjectName on = ObjectName.getInstance("jde:instanceName=" + args[0] + ",targetType=" + args[1]);
					logger.log(Level.FINER, "Unregistering the managed instance identified by '" + on.toString() + "'.");
					if (mBeanServer.isRegistered(on))
						mBeanServer.unregisterMBean(on);					
				} catch (Throwable e) {
					logger.log(Level.WARNING, "Caught an exception while unregistering '" + targetType + "'.", e);
				}
			}
			this.managedInstances.clear();
			this.managedInstances = null;
		}
	}
	
	public void postDeregister() {
		// The server and name are set again only by preRegister, and the document only by the
		// constructor.
		objectName = null;
		mBeanServer = null;		
		targetDocument = null;
	}
	
	public ObjectName getObjectName() {
		return objectName;
	}

    /**
     * Installs the given instance; if the installation fails, the instance is deleted again.
     * @param instanceName The name of the instance to install
     */
    public void installInstance(String instanceName)
      throws Exception {
        if (instanceName == null)
            throw new NullPointerException("instanceName");

        logger.log(Level.INFO, "Initiating the installation of instance '" + instanceName + "'.");
        ObjectName objectName = null;
        // Uses the same lookup as deleteInstance: the first name with exactly two keys, one of
        // them targetType, is the target's MBean.
        Set temp = mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + "," + "*"), null);
        if (temp != null) {
            Iterator i = temp.iterator();
            while (i.hasNext()) {
                ObjectName candidate = (ObjectName) i.next();
                if (candidate.getKeyPropertyList().size() != 2
                    || candidate.getKeyProperty("targetType") == null)
                    continue;
                objectName = candidate;
                break;
            }
        }
        if (objectName == null) {
            String msg = "Unable to install the instance named '" + instanceName + "';  it could not be found";
            logger.log(Level.WARNING, msg);
            throw(new Exception(msg));
        }
        // A failed install is rolled back through deleteInstance so the repository does not keep a
        // target that never installed. If the rollback also fails, its message wraps the install
        // error, which stays in the cause chain.
        try {
            mBeanServer.invoke(objectName, "install", null, null);
        } catch(Throwable t) {
            String msg = "Unable to install the instance '" + instanceName +"';  an exception was thrown during the installation procedure.";
            logger.log(Level.WARNING, msg);
            Exception ex = new Exception(msg, t);
            try {
                deleteInstance(instanceName);
            } catch (Throwable tt) {
                msg = "Unable to remove the instance '" + instanceName + "' from the targets.xml repository;  the instance was not installed"
                + " properly and may cause undesired results.";
                    ex = new Exception(msg, ex);
            }
            throw(ex);
        }
        logger.log(Level.INFO, "Successfully installed the instance named '" + instanceName + "'");
    }	
}
