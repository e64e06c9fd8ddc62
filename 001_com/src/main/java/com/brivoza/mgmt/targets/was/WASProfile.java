package com.brivoza.mgmt.targets.was;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <p>The class is a management interface to a Websphere profile.  There is one instance of this class for 
 * every profile defined in a Websphere instance.  It is used to interrogate the profile. 
 * 
 */
public class WASProfile implements MBeanRegistration {


	/**
	 * The server types that are known to be available.
	 */
	static final String APP_SERVER_TYPE = "APPLICATION_SERVER";
	
	static final String WEB_SERVER_TYPE = "WEB_SERVER";

	static final String DEP_MANAGER_TYPE = "DEPLOYMENT_MANAGER";

	private static final Logger logger = Logger.getLogger(WASProfile.class.getName());
	
	/**
	 * Indicates if the profile has security enabled or not
	 */
	private boolean securityEnabled;
	
	/**
	 * Stores the WAS username and password for the profile
	 */
	private String wasPassword;
	
	/**
	 * Set by setWasUser; getWasUser reads the profile file instead.
	 */
	private String wasUser;
	
	/**
	 * The Websphere instance to which this profile belongs. 
	 */
	private WASServer wasInstance = null;
	
	/**
	 * The name of the profile.
	 */
	private String profileName = null;
	
	/**
	 * The absolute path to the root of the profile's installation directory.
	 */
	private String profilePath = null;
	
	/**
	 * Profile type. 
	 */
	private String profileType = null;
	
	/**
     *  Management connection type.
	 */
	private final String connectorType = "SOAP";
		
	/**
	 * The MBean's engine level object name. 
	 */
	private ObjectName objectName = null;
	
	/**
	 * Maps each "node/server" key to its registered MBean ObjectName. discover fills and prunes
	 * it, and it includes web servers.
	 */
	Map wasJ2EEServers = new Hashtable();
	
	/**
	 * Maps each ObjectName to its server object, kept in step with wasJ2EEServers by discover.
	 */
	private Map wasJ2EEServerActuals = new Hashtable();

	/**
	 * Node names read from each node.xml, rebuilt on every discover pass.
	 */
	private Set nodesInProfile = new TreeSet();

	/**
	 * Node name to the serverType recorded by discover.
	 */
	private Map nodesAndTypes = new TreeMap();

	/**
	 * Set in preRegister and cleared in postDeregister.
	 */
	private MBeanServer mBeanServer = null;
	
	/**
	 * Cell type from cell.xml, or null when it could not be read. DISTRIBUTED changes how discover
	 * picks the admin server.
	 */
	private String cellType = null;
	
	/**
	 * Holds a "node/server" key, not a plain server name.
	 */
	private String adminServerName = null;

	private boolean isPortalProfile = false;
	
	/**
	 * Holds a "node/server" key, set together with isPortalProfile.
	 */
	private String portalServerName = null;
	
	/**
	 * Key "node/member" to cluster name, filled only during construction.
	 */
	private Map clusterMembers = new Hashtable();
	
	
	/**
	 * This filter will only return directories.
	 */
	private final static FileFilter directoryFilter = new FileFilter() {

		public boolean accept(File pathname) {
			return pathname.isDirectory();
		}
	};


	/**
	 * The count from the last reloadLogFiles call.
	 */
	protected int logCount = 0;
	
	/**
	 * The constructor for the management interface to a Websphere profile.
	 * @param wasInstance    The Websphere instance to which this profile belongs.
	 * @param profileName The name of the profile.
	 * @param profilePath    The absolute path to the profile installation data.
	 * @param profileType Profile type.
	 * @throws Exception Thrown if an exception occurs during initialization of the interface.
	 */
	public WASProfile(final WASServer wasInstance, final String profileName,
			final String profilePath, final String profileType) throws Exception {

		/*
		 * Put in trace.
		 */
		logger.log(Level.FINE, "Creating the management object for websphere instance '" + wasInstance.getInstanceName() + "', profile '" + profileName + "' in path '" + profilePath + "' of type '" + profileType + "'.");
		
		/*
		 * Initialize the input parameters.
		 */
		this.wasInstance = wasInstance;
		this.profileName = profileName;
		this.profilePath = profilePath;
		this.profileType = profileType;
		
		/*
		 * Look for the cell.xml file within the profile.
		 */
		try {
			
			/*
			 * Get the directory containing the cell data. 
			 */
			File cellDir = (new File(this.profilePath + File.separatorChar + "config" + File.separatorChar + "cells" + File.separatorChar)).listFiles(directoryFilter)[0];
			// Cluster membership is read first, from the cell's clusters folder. Only the first
			// directory listed under config/cells is used. A missing cells folder, no cell
			// directory, or a cluster parse failure throws into the catch below before cellType is
			// set. Construction then continues with cellType null.
			findCluster(cellDir.listFiles(directoryFilter));
			
			/*
			 * If the xml document prased, then get the cell type. 
			 */
			DOMParser domParser = new DOMParser();
			domParser.parse(new File(cellDir, "cell.xml").toURL());
			// The x prefix maps to the cell topology namespace, and the Cell element must carry
			// the cell directory's name. No match gives a null node and a NullPointerException on
			// the next line, again leaving cellType null.
			Node cellNode = domParser.getDocument().selectSingleNode("//x:Cell[@name='" + cellDir.getName() + "']/@cellType", new NSResolver() {
				public String resolveNamespacePrefix(String namespace) {
					return "x".equals(namespace) ? "http://www.ibm.com/websphere/appserver/schemas/5.0/topology.cell.xmi" : null; 
				}
			});
			cellType = cellNode.getNodeValue();
			
			/*
			 * If the cell type is distributed, then we'll need to ensure that profile is a network deployment manger
			 * type profile in order to support it.
			 */
			if( "DISTRIBUTED".equals(cellType) && !"dmgr".equals(profileType) ) {
				// A DISTRIBUTED cell is accepted only for a dmgr profile.
				throw new Exception("");
			}
			
		/*
		 * Something was wrong with the file, or the cell type is not supported.
		 */
		} catch(Throwable ex) {
			
			/*
			 * If the exception wasn't caused as a result of detecting an invalid installation type, then lets output a message.  We'll try to continue.
			 */
			if( cellType != null ) {
				// cellType is set only after cell.xml parsed, and the only throw after that point
				// is the rejection above. A non-null value here therefore means an unsupported
				// profile, and construction fails. A null value means the cell type could not be
				// read, and the object is still built.
				throw new Exception("");
			} else {
				logger.log(Level.WARNING, "Unable to determine the cell type for profile '" + profileName + 
						   "' in path '" + profilePath + "' for WebSphere instance '" + wasInstance.getInstanceName());
			}

		}	
		
		
		/*
		 * Look for the security.xml file within the profile.
		 */
		try {
			
			/*
			 * Get the directory containing the cell data. 
			 */
			File cellDir = (new File(this.profilePath + File.separatorChar + "config" + File.separatorChar + "cells" + File.separatorChar)).listFiles(directoryFilter)[0];
			
			/*
			 * If the xml document prased, then get the security setting. 
			 */
			DOMParser domParser = new DOMParser();
			// Any failure reading security.xml, including a missing enabled attribute, leaves
			// securityEnabled at its default of false.
			domParser.parse(new File(cellDir, "security.xml").toURL());
			Node securityNode = domParser.getDocument().selectSingleNode("//x:Security/@enabled", new NSResolver() {
				public String resolveNamespacePrefix(String namespace) {
					return "x".equals(namespace) ? "http://www.ibm.com/websphere/appserver/schemas/5.0/security.xmi" : null; 
				}
			});
			
			/*
			 * If the value is "true" then security is enabled. The test is case insensitive.
			 */
			if( securityNode.getNodeValue().equalsIgnoreCase("true") ) {
				securityEnabled = true;
			} else {
				securityEnabled = false;
			}
			
		/*
		 * Something was wrong with the file.
		 */
		} catch(Throwable ex) {
			
			/*
			 * Put out a warning.
			 */
			logger.log(Level.WARNING, "Unable to determine the if security is enabled for profile '" + profileName + 
					   "' in path '" + profilePath + "' for WebSphere instance '" + wasInstance.getInstanceName() + ex);
			

		}	
		
		
	}

	
	
	/**
	 * This method is used to test if a virtual host by the specified name exists.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the virtual host.
	 * @return A value of true is returned if a virtual host already exists.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public boolean virtualHostExists(Session session, final String name) throws Exception {
		
		try {
		
			// The admin server is not started or connected here. Any failure, including a missing
			// admin server, is rethrown wrapped rather than reported as false.
			ObjectName[] virtualHosts = ((ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient())).
										resolve(session, "VirtualHost=" + name);
			
			/*
			 * Test if the virtual host already exists.
			 */
			if (virtualHosts != null && virtualHosts.length != 0 ) {
				final String msg = "The specified virtual host already exists " + name;
				logger.fine(msg);
				return true;
				
			} else {
				return false;
			}
			
		
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to search for the virtual host named '" + name + "'" + ex.getMessage();
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
			
		}
		
	}
	
	/**
	 * This method will create a virtual host with the specified name.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the virtual host.
	 * @param hostAlias This is the host name of the alias for the virtual host.
	 * @param port This is the port of the host alias.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void createVirtualHost(Session session, final String name, final String hostAlias, final String port) throws Exception {
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Creating the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "' with host alias '" + hostAlias + "' and port '" + port + "'.");
		
		/*
		 * Attempt to create the virtual host.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			// State 1 is treated as running; any other state starts the admin server and connects
			// to it.
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to create the virtual host named '" + name + "' with alias '" + 
					hostAlias + "' on port '" + port + "';  " + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to create the virtual host named '" + name + "' with alias '" + 
				hostAlias + "' on port '" + port + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			/*
			 * Test if the virtual host already exists.
			 */
			if( virtualHostExists(session, name) ) {
				logger.log(Level.INFO, "No need to create the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "' with host alias '" + hostAlias + "' and port '" + port + "'. It already exists.");
				return;
			}
			
			// Checked again once the admin server may have been started. At this point an existing
			// host is an error, unlike the silent return above.
			ObjectName[] virtualHosts = srvc.resolve(session, "VirtualHost=" + name);
			
			/*
			 * Test if the virtual host already exists.
			 */
			if (virtualHosts != null && virtualHosts.length != 0 ) {
				final String msg = "Unable to create the virtual host '" + name + "';  the specified virtual host already exists";
				logger.log(Level.WARNING, msg);
				throw new Exception(msg);
				
			}
			
			/*
			 * Create the virtual host.
			 */
			AttributeList vhostAttrs= new AttributeList();
			vhostAttrs.add(new Attribute("name", name));
			// The new host is created under the cell resolved from the admin server's cell name,
			// using the first match.
			ObjectName vhost = srvc.createConfigData(session, srvc.resolve(session, "Cell=" + getAdminServer().getCellName())[0], "VirtualHost", "VirtualHost", vhostAttrs);
			
			AttributeList haAttrList = new AttributeList();
			haAttrList.add(new Attribute("hostname",hostAlias));
			haAttrList.add(new Attribute("port",port));
			
			/*
			 * Update the hosts aliases for the new virtual host.
			 */
			ArrayList aliases = new ArrayList();
			// aliases is a list of AttributeLists, one per alias, here holding the single
			// hostAlias and port pair. Nothing is saved or discarded in this method, so the change
			// stays pending in the caller's session.
			aliases.add(haAttrList);
			AttributeList aliasAttr = new AttributeList();
			aliasAttr.add(new Attribute("aliases", aliases));
			/* Update the attributes for the host alias */
			srvc.setAttributes(session, vhost, aliasAttr);
		
			logger.log(Level.INFO, "Succesfully created the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "' with host alias '" + hostAlias + "' and port '" + port + "'.");
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to create the virtual host named '" + name + "' with alias '" + 
			hostAlias + "' on port '" + port + "';  " + ex.getMessage();
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
			
		}
		
	}
	
	/**
	 * This method will delete a virtual host with the specified name.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the virtual host.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void deleteVirtualHost(Session session, final String name) throws Exception {
		
		/*
		 * The default host is never deleted.
		 */
		
		if ("default_host".equals(name)) {
			// default_host is refused before any connection is made, and the call returns without
			// error.
			logger.log(Level.INFO, "Cannot ever delete the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "'.");
			
			return;
		}
		
		logger.log(Level.INFO, "Deleting the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "'.");
		
		/*
		 * Attempt to delete the virtual host.
		 */
        try {
        
        	// The session argument is replaced by a fresh one. The deletion is therefore saved and
        	// discarded in its own session, and the caller's session is left untouched. Log lines
        	// after this point show the new session.
        	session = new Session();
        	
    		/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
        	WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to delete the virtual host named '" + name + "';  " + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to delete the virtual host named '" + name + "';  " + "Could not get an AdminClient for the admin Server";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
        	
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
        	
        	/*
        	 * Search for the virtual host.
        	 */
        	ObjectName[] virtualHost = srvc.resolve(session, "VirtualHost=" + name);
        	
        	/*
        	 * If the virtual host cannot be resolved, or there was more than one returned, then nothing is deleted. 
        	 */
        	if( virtualHost == null || virtualHost.length != 1 ) {

        		/*
        		 * Put out a trace message.
        		 */
        		logger.log(Level.INFO, "Unable to delete the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "';  the virtual host does not exist.");
        		
        		/*
        		 * Free the session.
        		 */
        		srvc.discard(session);
        		
        		// Zero matches and several matches both end here, with the session discarded and
        		// nothing deleted.
        		return;
        		
        	}
			
			/*
			 * Delete the virtual host data.
			 */
        	srvc.deleteConfigData(session, virtualHost[0]);
        	
			logger.log(Level.INFO, "Successfully deleted the virtual host '" + name + "' in WAS configuration session '" + session.toString() + "'.");
			
			/*
			 * Save the changes.
			 */
			srvc.save(session, true);
			
			/*
			 * Release the connection.
			 */
	    	srvc.discard(session);
			
		} catch (Throwable ex) {
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to delete the virtual host named '" + name + "';  " + ex.getMessage();
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
						
		}
        
    	
	}
	
	/**
	 * This method will create a host alias.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param virtualHost This is the name of the virtual host.
	 * @param hostName This is the host name for the new alias.
	 * @param port This is the port of the host alias.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void createHostAlias(Session session, final String virtualHost, final String hostName, final int port) throws Exception {
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Creating the host alias '" + hostName + "' in WAS configuration session '" + session.toString() + "' with virtual host '" + virtualHost + "' and port '" + port + "'.");
		
		/*
		 * Attempt to create the host alias.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to create the host alias '" + hostName + "' with virtual host '" + 
					virtualHost + "' on port '" + port + "';  " + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to create the host alias '" + hostName + "' with virtual host '" + 
				virtualHost + "' on port '" + port + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			/*
			 * Verify that the virtual host exists.
			 */
			if( !virtualHostExists(session, virtualHost)) {
				final String msg = "Unable to create the host alias '" + hostName + "' in WAS configuration session '" + session.toString() + "' with port '" + port + "'. The specified virtual host does not exist.";
				logger.log(Level.WARNING, msg);
				throw new Exception(msg);
			}
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			// virtualHosts[0] is the target below; the existence check above makes at least one
			// match expected.
			ObjectName[] virtualHosts = srvc.resolve(session, "VirtualHost=" + virtualHost);

			/*
			 * Search for and grab the host aliases off the virtual host.
			 */
			ObjectName[] hostAliases = srvc.resolve(session, "VirtualHost=" + virtualHost + ":HostAlias");
			
			/*
			 * Setup a new list of host aliases.
			 */
			ArrayList aliases = new ArrayList();
			
			/*
			 * Create the new host alias.
			 */
			AttributeList newAlias = new AttributeList();
			// Setting aliases replaces the whole list. The new alias goes first and every existing
			// alias is copied after it.
			newAlias.add(new Attribute("hostname",hostName));
			newAlias.add(new Attribute("port",String.valueOf(port)));
			
			/*
			 * Add the host alias to the list.
			 */
			aliases.add(newAlias);
			
			/*
			 * Build the list of existing aliases.
			 */
			for( int inx = 0; inx < hostAliases.length; inx ++ ) {
				
				/*
				 * Get a list of attributes for the alias.
				 */
				AttributeList attrs = srvc.getAttributes(session, hostAliases[inx], null, true);
				
				/*
				 * Get the host name and port of the principal being compared.
				 */
				String hname = (String) ConfigServiceHelper.getAttributeValue(attrs, "hostname");
				String hport = (String) ConfigServiceHelper.getAttributeValue(attrs, "port");
				
				/*
				 * Build a comparison strings.
				 */
				String actual = hname + ":" + hport;
				// Aliases match on the exact "host:port" string, case-sensitive, e.g.
				// "host1:9080". A match returns at once without saving or discarding the session.
				String expected = hostName + ":" + String.valueOf(port);
				
				/*
				 * If the alias already exists, then don't do anything.
				 */
				if( actual.equals(expected)) {
					
					/*
					 * Put out a message.
					 */
					logger.log(Level.INFO, "Host alias '" + actual + "' already exists. No need to create.");

					return;
					
				}
				
				/*
				 * Build a new alias to add to the list.
				 */
				AttributeList oldAlias = new AttributeList();
				oldAlias.add(new Attribute("hostname",hname));
				oldAlias.add(new Attribute("port",hport));
				
				/*
				 * Add the host alias to the list.
				 */
				aliases.add(oldAlias);
				
			}
			
			
			/*
			 * Update the hosts aliases for the new virtual host.
			 */
			AttributeList aliasAttr = new AttributeList();
			aliasAttr.add(new Attribute("aliases", aliases));
			
			/*
			 * Add the alias list to the end.
			 */
			srvc.setAttributes(session, virtualHosts[0], aliasAttr);
			
			// On success the caller's session is saved and then discarded, so it cannot be reused
			// afterwards.
			srvc.save(session, true);
			
			/*
			 * Release the connection.
			 */
	    	srvc.discard(session);
			
			logger.log(Level.INFO, "Succesfully created the host alias '" + hostName + "' in WAS configuration session '" + session.toString() + "' with port '" + port + "'.");
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to create the host alias '" + hostName + "' with port '" + port + "';  " + ex.getMessage();
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
			
		}
		
	}
	
	/**
	 * This method will delete a host alias.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param virtualHost This is the name of the virtual host.
	 * @param hostName This is the host name of the alias.
	 * @param port This is the port of the host alias.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void deleteHostAlias(Session session, final String virtualHost, final String hostName, final int port) throws Exception {
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Deleting the host alias '" + hostName + "' in WAS configuration session '" + session.toString() + "' with virtual host '" + virtualHost + "' and port '" + port + "'.");
		
		/*
		 * Attempt to delete the host alias.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to delete the host alias '" + hostName + "' with virtual host '" + 
					                   virtualHost + "' on port '" + port + "';  " + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to delete the host alias '" + hostName + "' with virtual host '" + 
				                   virtualHost + "' on port '" + port + "';  Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			/*
			 * Verify that the virtual host exists.
			 */
			if( !virtualHostExists(session, virtualHost)) {
				final String msg = "Unable to delete the host alias '" + hostName + "' in WAS configuration session '" + 
				                   session.toString() + "' with port '" + port + "'. The specified virtual host does not exist.";
				logger.log(Level.WARNING, msg);
				throw new Exception(msg);
			}
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			/*
			 * Get the virtual host.
			 */
			ObjectName[] virtualHosts = srvc.resolve(session, "VirtualHost=" + virtualHost);
			
			/*
			 * Search for and grab the host aliases off the virtual host.
			 */
			ObjectName[] hostAliases = srvc.resolve(session, "VirtualHost=" + virtualHost + ":HostAlias");
			
			/*
			 * Setup a new list of host aliases.
			 */
			ArrayList aliases = new ArrayList();
			
			/*
			 * A flag that indicates if something needs to be updated. 
			 */
			boolean update = false;
			
			/*
			 * Build the list of existing aliases, but exclude the one we are deleting.
			 */
			for( int inx = 0; inx < hostAliases.length; inx ++ ) {
				
				/*
				 * Get a list of attributes for the alias.
				 */
				AttributeList attrs = srvc.getAttributes(session, hostAliases[inx], null, true);
				
				/*
				 * Get the host name and port of the principal being compared.
				 */
				String hname = (String) ConfigServiceHelper.getAttributeValue(attrs, "hostname");
				String hport = (String) ConfigServiceHelper.getAttributeValue(attrs, "port");
				
				/*
				 * Build a comparison strings.
				 */
				String actual = hname + ":" + hport;
				// Every alias equal to "host:port" is dropped, not just the first. All others are
				// copied back, because setting aliases replaces the whole list.
				String expected = hostName + ":" + String.valueOf(port);
				
				/*
				 * If the alias is not the one we want to exclude, then add it to the list.
				 */
				if( !actual.equals(expected)) {
					
					/*
					 * Build a new alias to add to the list.
					 */
					AttributeList oldAlias = new AttributeList();
					oldAlias.add(new Attribute("hostname",hname));
					oldAlias.add(new Attribute("port",hport));
					
					/*
					 * Add the host alias to the list.
					 */
					aliases.add(oldAlias);
					
				} else {
					
					/*
					 * Note that we excluded one, so we need to update the host aliases.
					 */
					update = true;
					
				}
				
			}
			
			
			/*
			 * If we need to update the attributes, then do it.
			 */
			if( update ) {
			
				/*
				 * Update the hosts aliases for the virtual host.
				 */
				AttributeList aliasAttr = new AttributeList();
				aliasAttr.add(new Attribute("aliases", aliases));
				
				/*
				 * Replace the alias list.
				 */
				srvc.setAttributes(session, virtualHosts[0], aliasAttr);
				
				// The session is saved and discarded only when something was removed. Otherwise it
				// stays open for the caller.
				srvc.save(session, true);
				
				/*
				 * Release the connection.
				 */
		    	srvc.discard(session);
				
				logger.log(Level.INFO, "Succesfully deleted the host alias '" + hostName + "' in WAS configuration session '" + 
					session.toString() + "' with port '" + port + "'.");
				
			} else {
			
				logger.log(Level.INFO, "Host alias '" + hostName + ":" + port + "' does not exist. No need to delete anything.");
			
			}
				
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to delete the host alias '" + hostName + "' with port '" + port + "';  " + ex.getMessage();
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
			
		}
		
	}
	
	/**
	 * This method will create an application JAAS Login Module with the specified name for app.BSS
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param loginModuleClassNames  This is the list of login module classes to use.
	 * @param name   This is the name of the JAAS module.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void createAppJAASLoginModule(Session session, final String[] loginModuleClassNames, final String name) throws Exception {
		
		// Invalid input (a null session, name or class list, or an empty list) is logged and
		// ignored. No exception reaches the caller.
		if( (session == null) || (loginModuleClassNames == null) || (name == null) || 
			(loginModuleClassNames != null && loginModuleClassNames.length < 1) ) {
			
			final String msg = "Could not create the JAAS Login Module, one or more parameter values are not valid " + "classNames '"+loginModuleClassNames+"' " + "Alias '"+name+"'";
			
			logger.log(Level.SEVERE,msg);
			return;
		}
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Creating the JAAS Login module for JAAS '" + name + "' in WAS configuration session '" + session.toString());
	
		for (int ii=0; ii<loginModuleClassNames.length; ii++) {
			logger.log(Level.INFO, "Login module '" + name + "' will use class '" + loginModuleClassNames[ii] + "'");
		}
		
		/*
		 * Attempt to create the JAAS login module.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to create the JAAS Login module named '" + name + "'" + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to create the JAAS Login module named '" + name + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			ObjectName oName = ConfigServiceHelper.createObjectName(null,"JAASConfigurationEntry");
			// Security is found under the cell named by the admin server; both resolves take the
			// first match.
			ObjectName[] securityName1 = srvc.resolve(session,"Cell=" + getAdminServer().getCellName());
			ObjectName[] securityName = srvc.resolve(session,securityName1[0], "Security");
			
			ObjectName[] loginSessions = srvc.queryConfigObjects(session, securityName[0], oName, null);
			
			for (int ii=0; ii<loginSessions.length; ii++) {
				String theName = srvc.getAttribute(session,loginSessions[ii],"alias").toString();
				// Aliases are compared case-insensitively, so an entry differing only in case
				// counts as present, and nothing is created or saved.
				if (name.equalsIgnoreCase(theName)) {
					String msg = "No need to create the Login Module '" + 
					name+"';  the specified Login module already exists.  This is not a failure point.";
					logger.log(Level.WARNING, msg);
				
					return;
				}
			}

			/* No login module with this alias exists, so resolve the JAASConfiguration that will hold the new entry */		
			ObjectName[] jaasConfig = srvc.resolve(session, securityName[0],"JAASConfiguration");

			AttributeList jaasAttrs = new AttributeList();
			jaasAttrs.add(new Attribute("alias",name));
			
			ArrayList lmsAttr = new ArrayList();

			/* Each login module class gets its own loginModules entry */
			for (int jj=0; jj<loginModuleClassNames.length; jj++) {
				AttributeList al = new AttributeList();
				al.add(new Attribute("moduleClassName",loginModuleClassNames[jj]));
				// Every module class is added as REQUIRED, in the order given.
				al.add(new Attribute("authenticationStrategy","REQUIRED"));	
				lmsAttr.add(al);
			}
			
			jaasAttrs.add(new Attribute("loginModules",lmsAttr));
			
			// The entry is added to the entries attribute of the first JAASConfiguration under
			// Security, with no template.
			ObjectName jaasOName = srvc.createConfigDataByTemplate(session, 
																	jaasConfig[0], 
																	"entries",
																	jaasAttrs,
																	null);

			logger.log(Level.INFO, 	"Succesfully created the JAAS Login module '" + name + 
									"' in WAS configuration session '" + session.toString() + "'" + 
									" ObjectName is '"+jaasOName.getCanonicalName()+"'");
									
			// Saved and discarded here, so the caller's session is finished after a successful
			// create.
			srvc.save(session, true);
	    	srvc.discard(session);
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to create the JAAS Login module named '" + 
								name + "'; " + ex.getMessage();
			
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
						
		}
		
	}

	
	
	/**
	 * This method will remove a program JAAS Login Module with the given name.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the JAAS module.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void removeAppJAASLoginModule(Session session, final String name) throws Exception {
		
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Removing the JAAS Login module for JAAS '" + name + "' in WAS configuration session '" + session.toString());
	
		
		/*
		 * Attempt to remove the JAAS login module.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to remove the JAAS Login module named '" + name + "'" + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to remove the JAAS Login module named '" + name + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			
			ObjectName oName = ConfigServiceHelper.createObjectName(null,"JAASConfigurationEntry");
			ObjectName[] securityName1 = srvc.resolve(session,"Cell=" + getAdminServer().getCellName());
			ObjectName[] securityName = srvc.resolve(session,securityName1[0], "Security");
			
			ObjectName[] loginSessions = srvc.queryConfigObjects(session, securityName[0], oName, null);
			
			for (int ii=0; ii<loginSessions.length; ii++) {
				String theName = srvc.getAttribute(session,loginSessions[ii],"alias").toString();
				// Every entry whose alias matches case-insensitively is deleted. This method
				// neither saves nor discards, so the deletions stay pending in the caller's
				// session.
				if (name.equalsIgnoreCase(theName)) {
					
					srvc.deleteConfigData(session, loginSessions[ii]);
					
					String msg = "Removed JAAS Login Module '" + name + 
					"' ObjectName is '"+loginSessions[ii].getCanonicalName()+"'";
					
					// Removal is logged at WARNING level.
					logger.log(Level.WARNING, msg);
						
				}
			}
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to remove the JAAS Login module '" + 
								name + "'; " + ex.getMessage();
			
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
						
		}
		
	}
        	
	/**
	 * This method will create System JAAS Login Module with the specified name 
	 * for JAXWS BSS.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the JAAS module.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void createSysJAASLoginModule(Session session, final String name) throws Exception {
		
		// A null session or name is logged and ignored without an exception.
		if( (session == null) || (name == null)) {
			
			final String msg = "Could not create the System JAAS Login Module, one or more parameter values are not valid " ;
			
			logger.log(Level.SEVERE,msg);
			return;
		}
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Creating the System JAAS Login module '" + name + "' for JAXWS BSSV" + " in WAS configuration session '" + session.toString());
	
		/*
		 * Attempt to create the system JAAS login module.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to create the System JAAS Login module for JAXWS BSSV named '" + name + "'" + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to create the System JAAS Login module for JAXWS BSSV named '" + name + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			/*
			 * Create a proxy for the admin client in order to query the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			ObjectName oName = ConfigServiceHelper.createObjectName(null,"JAASConfigurationEntry");
			ObjectName[] securityName1 = srvc.resolve(session,"Cell=" + getAdminServer().getCellName());
			ObjectName[] securityName = srvc.resolve(session,securityName1[0], "Security");
			
			ObjectName[] loginSessions = srvc.queryConfigObjects(session, securityName[0], oName, null);
			
			for (int ii=0; ii<loginSessions.length; ii++) {
				String theName = srvc.getAttribute(session,loginSessions[ii],"alias").toString();
				if (name.equalsIgnoreCase(theName)) {
					String msg = "No need to create the Systen JAAS Login Module named '" + 
					name+"';  the specified Login module already exists.  This is not a failure point.";
					
					logger.log(Level.WARNING, msg);
					
					return;
				}
			}
			
			
			// The admin connection is used only for the existence check above. The module itself
			// is added by wsadmin running offline (-conntype NONE). The name is not passed to the
			// script and appears only in the check and in log lines.
			logger.log(Level.FINE, "Execute addSamlLoginConfigs.py script to create the System JAAS Login Module named " + name);
			
    		/* Cleanup the trace log file of a previous run */
    		String samlAddLoginModuleTraceFile = null;
			
    		try {
				// The trace file of an earlier run is deleted so the trace reflects only this run,
				// and delete failures are ignored. If getLogsDirectory throws, the trace path
				// stays null.
				samlAddLoginModuleTraceFile = E1Agent.getAgent().getLogsDirectory() + File.separator + "AddSysJAASTrace.log"; 
				File sal = new File( samlAddLoginModuleTraceFile );
				if ( sal.exists() )
				{
					logger.finer( "Attempting to delete the AddSysJAASTrace trace log file . '" + samlAddLoginModuleTraceFile + "'" );
					sal.delete();
				}
    		}
			catch ( Exception e)
			{
				logger.finer( "Tried to cleanup the AddSysJAAS log files, Exception: "+e.getLocalizedMessage()) ;
			}
    		
    		/* Use the wsadmin command to execute a python script 
    		 * from the WebSphere bin area to add a SAML 
    		 * Login Module */
    		
			WASProfile profile = (WASProfile)wasInstance.profileMap.get(profileName);
			// The wsadmin path comes from the profile registered under this profile's name in the
			// instance's profile map. On windows the script is wsadmin.bat, on os400 plain
			// wsadmin, and elsewhere wsadmin.sh.
			StringBuffer cmdName = new StringBuffer(200);
			cmdName.append(profile.getProfilePath()).append( File.separator );
			cmdName.append( "bin" ).append( File.separator ).append( "wsadmin" );
			String platform = E1Agent.getAgent().getPlatform();
			if( platform.equals( "windows" ) ) {
				cmdName.append( ".bat" );
			} else if ( platform.equals ( "os400" ) ) {
				//no standalone .sh script
			} else {
				cmdName.append( ".sh" );
			}

			File targAgnt = new File( wasInstance.getWasHome() );
			File binFile = new File(targAgnt, "bin");
			// The script is taken from the WebSphere installation's bin folder, not the profile's.
			File xslFile = new File(binFile, "addSamlLoginConfigs.py");
			String absPath = xslFile.getAbsolutePath();
			
			String[] cmd = new String[] {cmdName.toString(), "-conntype", "NONE", "-lang", "jython", "-f", absPath, "-tracefile",samlAddLoginModuleTraceFile};
			
			E1AgentUtils.CommandLineReader clReader = E1AgentUtils.CommandLineReader.getInstance( cmd );
			// The script's exit code is not read and its output is only logged at FINE. The method
			// returns normally whatever the script reported.
			logger.log(Level.FINE, "Outstream of wsadmin command to install JAXWS System JAAS Login Module is: " + clReader.getStdout());
			logger.log(Level.FINE, "Errstream of wsadmin command to install JAXWS System JAAS Login Module is: " + clReader.getStderr());
			logger.log(Level.FINE, "Added the System JAAS Login Module named " + name);

			

		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to create the System JAAS Login module for JAXWS JAAS " + ex.getMessage();
			
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
						
		}
		
	}
	
	/**
	 * This method will create an application policy set for JAXWS BSSV service.
	 * 
	 *         
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void createJAXWSAppPolicySet() throws Exception {
		
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.FINE, "Create an application policy set for JAXWS BSSV ");
		
    		/* Cleanup the trace log file of a previous run */
    		String samlAddLoginModuleTraceFile = null;
    		
    		// Only this cleanup is guarded. The method has no outer catch, so later failures reach
    		// the caller unwrapped.
    		try {
    			samlAddLoginModuleTraceFile = E1Agent.getAgent().getLogsDirectory() + File.separator + "BssvPolicyTrace.log"; 
    		    File sal = new File( samlAddLoginModuleTraceFile );
    		    if ( sal.exists() )
    		    {
    		    	logger.finer( "Attempting to delete the bssv policyset trace log file . '" + samlAddLoginModuleTraceFile + "'" );
    		    	sal.delete();
    		    }
    		}
    		catch ( Exception e)
    		{
    			logger.finer( "Tried to cleanup the bssv policyset log files, Exception: "+e.getLocalizedMessage()) ;
    		}
        	
    		/* Use the wsadmin command to execute a python script 
    		 * from the agent's bin area to create the 
    		 * policy set */
    		
			WASProfile profile = (WASProfile)wasInstance.profileMap.get(profileName);
			StringBuffer cmdName = new StringBuffer(200);
			cmdName.append(profile.getProfilePath()).append( File.separator );
			cmdName.append( "bin" ).append( File.separator ).append( "wsadmin" );
			String platform = E1Agent.getAgent().getPlatform();
			if( platform.equals( "windows" ) ) {
				cmdName.append( ".bat" );
			} else if ( platform.equals ( "os400" ) ) {
				//no standalone .sh script
			} else {
				cmdName.append( ".sh" );
			}

			File blockerDir = E1Agent.getAgent().getTargetsDirectory();
			// The script is taken from the bin folder beside the agent's targets directory.
			File pdDirParentFile = blockerDir.getParentFile();
			File binFile = new File(pdDirParentFile, "bin");
			File xslFile = new File(binFile, "bssvjaxwspolicy.py");
			String absPath = xslFile.getAbsolutePath();
			
			String[] cmd = new String[] {cmdName.toString(), "-conntype", "NONE", "-lang","jython","-f", absPath, "-tracefile",samlAddLoginModuleTraceFile};
			
			E1AgentUtils.CommandLineReader clReader = E1AgentUtils.CommandLineReader.getInstance( cmd );
			// As with the login module script, the exit code is not read and output is only
			// logged.
			logger.log(Level.FINE, "Outstream of wsadmin command to install a JAXWS Policy is: " + clReader.getStdout());
			logger.log(Level.FINE, "Errstream of wsadmin command to install a JAXWS Policy is: " + clReader.getStderr());
			logger.log(Level.FINE, "Created an application policy set for JAXWS BSSV ");

	}
		
	/**
	 * This method will remove the System JAAS Login Module with the given name 
	 * for JAXWS BSSV.
	 * 
	 * @param session This is the configuration session within which the operations will occur.
	 * @param name   This is the name of the JAAS module.
	 * @throws Exception Thrown if an exception occurs with the method.
	 */
	public void removeSysJAASLoginModule(Session session, final String name) throws Exception {
		
		
		/*
		 * Put out a trace log entry.
		 */
		logger.log(Level.INFO, "Removing the System JAAS Login module for JAXWS BSSV '" + name + "' in WAS configuration session '" + session.toString());
	
		
		/*
		 * Attempt to remove the system JAAS login module.
		 */
		try {
		
			/*
			 * If the admin Server is not running,
			 * then start it and connect.
			 */
			WASJ2EEServer admin = getAdminServer();
			if( admin.getState() != 1) {
				
				/*
				 * Attempt to connect.
				 */
				try {
					
					admin.start();
					admin.connect();
					
				/*
				 * If we cannot connect, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					/*
					 * Create an error message documenting that we cannot connect.
					 */
					final String msg = "Unable to remove the System JAAS Login module for JAXWS BSSV named '" + name + "'" + ex.getMessage();
					logger.log(Level.WARNING, msg);
					
					/*
					 * Throw an exception.
					 */
					throw new Exception(msg, ex);
					
				}
				
			}
			
			/*
			 * If the admin client is null, then the AdminServer is not viable.
			 */
			if( admin.getAdminClient() == null ) {
				
				/*
				 * Create an error message documenting that we cannot connect.
				 */
				final String msg = "Unable to remove the System JAAS Login module for JAXWS BSSV named '" + name + "';  " + "Unable to get AdminClient for the AdminServer";
				logger.log(Level.WARNING, msg);
				
				/*
				 * Throw an exception.
				 */
				throw new Exception(msg);
				
			}
			
			/*
			 * Create a proxy for the admin client in order to query and update the configuration.
			 */
			ConfigService srvc = (ConfigService) new ConfigServiceProxy(getAdminServer().getAdminClient());
			
			
			ObjectName oName = ConfigServiceHelper.createObjectName(null,"JAASConfigurationEntry");
			ObjectName[] securityName1 = srvc.resolve(session,"Cell=" + getAdminServer().getCellName());
			ObjectName[] securityName = srvc.resolve(session,securityName1[0], "Security");
			
			ObjectName[] loginSessions = srvc.queryConfigObjects(session, securityName[0], oName, null);
			
			for (int ii=0; ii<loginSessions.length; ii++) {
				String theName = srvc.getAttribute(session,loginSessions[ii],"alias").toString();
				// Every entry whose alias matches case-insensitively is deleted. No save or
				// discard happens here, so the changes stay pending in the caller's session.
				if (name.equalsIgnoreCase(theName)) {
					
					srvc.deleteConfigData(session, loginSessions[ii]);
					
					String msg = "Removed System JAAS Login module for JAXWS BSSV '" + name + 
					"' ObjectName is '"+loginSessions[ii].getCanonicalName()+"'";
					
					logger.log(Level.WARNING, msg);
						
				}
			}
			
		} catch (Throwable ex) {
			
			/*
			 * If an exception occurred, then throw an exception indicating the error.
			 */
			final String msg = "Unable to remove the System JAAS Login module for JAXWS BSSV '" + 
								name + "'; " + ex.getMessage();
			
			logger.log(Level.WARNING, msg);
			
			/*
			 * Throw an exception with the error.
			 */
			throw new Exception(msg, ex);
						
		}
		
	}
	
	/**
	 * This method will return a list of the known application servers. 
	 * @return  A string array that contains the names of all application servers found by the interface to the Websphere profile.
	 */
	public String[] getApplicationServers() {
		// Entries are "node/server" keys rather than plain names, and include web servers
		// registered by discover.
		return (String[]) wasJ2EEServers.keySet().toArray(new String[0]);
	}

	/**
	 * This method will return the application server definition for the administrative JVM.
	 * @return  A definition of the WAS administrative server.
	 */
	public WASJ2EEServer getAdminServer() {
		// Two-step lookup: adminServerName holds a key such as "node01/server1", which maps to an
		// ObjectName, which maps to the server object. Returns null if no admin key is set or the
		// key has no registered server.
		return (WASJ2EEServer) wasJ2EEServerActuals.get(wasJ2EEServers.get(getAdminServerName()));
	}

	/**
	 * This method will return the application server definition for the portal server.  If this 
	 * profile is not a portal profile, null will be returned.
	 * @return  A definition of the WAS portal server.
	 */
	public WASJ2EEServer getPortalServer() {
		// portalServerName is also a "node/server" key, set by discover.
		return !isPortalProfile() ? null : (WASJ2EEServer) wasJ2EEServerActuals.get(wasJ2EEServers.get(getPortalServerName()));
	}	

	/**
	 * This returns the portal server's object name if this profile is a portal profile.  If this 
	 * profile is not a portal profile, NULL is returned.
	 * 
	 * @return  The object name of the profile's portal server.  
	 */
	public ObjectName getPortalServerObjectName() {
		return getPortalServer() != null ? getPortalServer().getObjectName() : null;
	}
	
	/**
	 * This returns the admin server's object name, or NULL if there is no admin server.
	 * 
	 * @return  The object name of the profile's admin server.  
	 */
	public ObjectName getAdminServerObjectName() {
		return getAdminServer() != null ? getAdminServer().getObjectName() : null;
	}
	
	/**
	 * This method will return the admin object implementation of the specified node agent. 
	 * @param nodeName The name of the node.
	 * @return This method will return the object name of the node agent.
	 * @throws Exception Thrown if an exception occurs while looking up the object name, or if the node agent cannot be found.
	 */
	public ObjectName getNodeAgent(final String nodeName) throws Exception {

		/*
		 * Fix up a node agent pattern.
		 */
		String agentPattern = new StringBuffer("WebSphere:type=NodeAgent,node=").
		                          append(nodeName).append(",*").toString();

		/*
		 * Connect to the admin server.
		 */
		WASJ2EEServer admin = getAdminServer();
		// Pattern example: node node01 gives "WebSphere:type=NodeAgent,node=node01,*". The admin
		// server is connected on every call. With several matches, whichever the set returns first
		// is used.
		admin.connect();

		/*
		 * Search for the node agent name.
		 */
		Set agents = admin.queryNames(ObjectName.getInstance(agentPattern), null);
		
		/*
		 * If there were no agents, then throw an exception.
		 */
		if( agents.isEmpty() ) {
			throw new InstanceNotFoundException("nodeAgent");
		}

		/*
		 * Return the first found instance name.
		 */
		return (ObjectName) agents.iterator().next();		

	}
	
	
	/**
	 * This method will create a server within the specified node and profile.
	 * @param nodeName The name of the node within which the server should be created.
	 * @param serverName The name of the server that should be created.
	 * @throws Exception Thrown if an exception occurs during creation of the server.
	 */
	public void createServer(final String nodeName, final String serverName) throws Exception {

		WASJ2EEServer srv = null;
		
		/*
		 * Placeholder for any exception that occurred in the process.
		 */
		Exception ex = null;

		/*
		 * Put out a loggin entry.
		 */
		logger.log(Level.INFO, "Creating a WebSphere J2EEServer '" + serverName + "' in node '" + nodeName + "'.");
		
		/*
		 * Declare any placeholders.
		 */
		ConfigService srvc = null;
		// nodesInProfile reflects the last discover pass. A node added to the configuration since
		// then is rejected until discover runs again.
		Session sm = null;

		/*
		 * Verify that the node is within the profile.
		 */
		if( !nodesInProfile.contains(nodeName) ) {
			
			/*
			 * Create and log a failure indication message.
			 */
			final String msg = "Unable to create the J2EE server'" + serverName + "' in node '" + nodeName + "' in profile '" +
								profileName + "' for WebSphere instance '" + wasInstance.getInstanceName() + "';  the specified node was not found within the profile.";
			logger.log(Level.WARNING, msg);
			
			/*
			 * Create and throw an exception file indication message.
			 */
			throw new Exception(msg);
			
		}

		/*
		 * Wrap the server create process in a try so that we can free up the config locks.
		 */
		try {

			/*
			 * Connect to the admin server.
			 */
			srv = getAdminServer();
			srv.connect();

			/*
			 * Put out a logging entry.
			 */
			logger.log(Level.FINE, "Creating a WebSphere session.");

			/*
			 * Open a new websphere configuration session.
			 */
			sm = new Session();

			srvc = (ConfigService) new ConfigServiceProxy(srv.getAdminClient());

			/*
			 * Put out a trace message.
			 */
			logger.log(Level.FINE, "Resolving the specified node '" + nodeName + "'.");

			/*
			 * We need to look up the node for this created server.
			 */

			ObjectName[] nodeMatch = srvc.resolve(sm, "Node=" + nodeName);

			/*
			 * Verify that there was at least one node found.
			 */
			if (nodeMatch == null || nodeMatch.length == 0)
			{

				/*
				 * Create and log a failure indication message.
				 */
				final String msg =
					new StringBuffer("The specified  node '").append(nodeName).append("' could not be resolved;  ").append(
						"verify the snode name is correct.").toString();
				logger.log(Level.WARNING, msg);
				
				/*
				 * Put out a logging entry.
				 */
				logger.log(Level.FINE, "Freeing the WebSphere configuration session.");
	
				/*
				 * Release the connection.
				 */
				srvc.discard(sm);

				/*
				 * Create and throw an exception file indication message.
				 */
				throw new Exception(msg);

			}

			/*
			 * Log a trace statement.
			 */
			logger.log(Level.FINE, "Node '" + nodeName + "' resolves to '" + nodeMatch[0] + "'.");

			/*
			 * Create an attribute list for the server creation data.
			 */
			AttributeList serverAtts = new AttributeList();
			serverAtts.add(new Attribute("name", serverName));

			/*
			 * Create the server.
			 */
			logger.log(Level.FINE, "Creating the configuration data for the new J2EE server.");
			// The server is created under the first node match with only its name set.
			ObjectName newServer = srvc.createConfigData(sm, nodeMatch[0], "Server", "Server", serverAtts);

			/*
			 * Change classloading to PARENT_LAST
			 */
			ObjectName classLoader = ConfigServiceHelper.createObjectName(null,"Classloader",null);
			 
			/*
			 * Attempt to format an update that sets the mode.
			 */
			AttributeList sattrs = new AttributeList();
			// A failure setting the class loader mode is ignored, and the save below still runs.
			sattrs.add(new Attribute("mode", "PARENT_LAST"));
			
			/*
			 * Attempt to save the changes.
			 */
			try {

				/*
				 * Make the updates to the server's configuration.
				 */
				ObjectName[] loaders = srvc.queryConfigObjects(sm, newServer, classLoader, null);
				for (int inx = 0; inx < loaders.length; inx++ ) {
					srvc.setAttributes(sm, loaders[inx], sattrs);
				}

				logger.log(Level.FINE, "Successfully created the configuration data for the new J2EE server.");

			} catch( Throwable e ) {

			}

			/*
			 * Get any unsaved changes.
			 */
			try {
				// The unsaved-change listing is diagnostic only, and its failures are ignored.
				String[] updateDocs = srvc.getUnsavedChanges(sm);
				logger.log(Level.FINE, "The following WebSphere configuration documents will be saved:");
				for (int inx = 0; inx < updateDocs.length; inx++ ) {
					logger.log(Level.FINE, "\t" + updateDocs[inx]);
				}
			} catch(Throwable exc) {
				
			}
			

			/*
			 * Put out a logging entry.
			 */
			logger.log(Level.FINE, "Saving the WebSphere configuration changes.");

			/*
			 * Save the changes.
			 */
			srvc.save(sm, true);

			/*
			 * Release the connection.
			 */
			srvc.discard(sm);

			logger.log(Level.FINE, "The server '" + serverName + "' was successfully created in node '" + nodeName + "'.");

			int xxx = 234;
		
		/*
		 * An exception ocurred.  Put out a logging message.
		 */
		} catch( Throwable exc ) {
			
			/*
			 * Create and log a failure indication message.
			 */
			final String msg =
				new StringBuffer("Unable to create the server '").append(serverName).append("' within the node '").
				append(nodeName).append("';  an exception was thrown during the create server process.").toString();
			logger.log(Level.WARNING, msg, exc);
			
			/*
			 * Save the exception for later.
			 */
			ex = new Exception(msg, exc);
			
		}

		/*
		 * Trigger a discovery of the new server.
		 */
		discover();

		/*
		 * If there was an exception, then throw it.
		 */
		if( ex != null ) {
			// discover runs whether or not creation succeeded, so the inventory follows the saved
			// configuration. The saved exception is thrown only afterwards.
			throw ex;
		}
		
	}



	/**
	 * This method will delete a server within the specified node and profile.
	 * @param nodeName The name of the node within which the server should be deleted.
	 * @param serverName The name of the server that should be deleted.
	 * @throws Exception Thrown if an exception occurs during deletion of the server.
	 */
	public synchronized void deleteServer(final String nodeName, final String serverName) throws Exception {
		
		WASJ2EEServer srv = null;
		
		/*
		 * Placeholder for any exception that occurred in the process.
		 */
		Exception ex = null;

		/*
		 * Put out a loggin entry.
		 */
		logger.log(Level.INFO, "Deleting the WebSphere J2EEServer '" + serverName + "' in node '" + nodeName + "'.");
		
		/*
		 * Declare any placeholders.
		 */
		ConfigService srvc = null;
		Session sm = null;

		/*
		 * Verify that the node is within the profile.
		 */
		if( !nodesInProfile.contains(nodeName) ) {
			
			/*
			 * Create and log a failure indication message.
			 */
			final String msg = "Unable to delete the J2EE server'" + serverName + "' in node '" + nodeName + "' in profile '" +
								profileName + "' for WebSphere instance '" + wasInstance.getInstanceName() + "';  the specified node was not found within the profile.";
			logger.log(Level.WARNING, msg);
			
			/*
			 * Create and throw an exception file indication message.
			 */
			throw new Exception(msg);
			
		}
		
		/*
		 * Verify that this server is within the inventory.
		 */
		ObjectName svObj = (ObjectName) wasJ2EEServers.get(getServerKey(nodeName, serverName));
		// The server must be in the inventory, and its MBean must still be registered with the
		// MBean server kept by preRegister.
		if( svObj == null || !mBeanServer.isRegistered(svObj) ) {

			/*
			 * Create and log a failure indication message.
			 */
			final String msg = "Unable to delete the J2EE server'" + serverName + "' in node '" + nodeName + "' in profile '" +
								profileName + "' for WebSphere instance '" + wasInstance.getInstanceName() + "';  the specified server was not found within the profile.";
			logger.log(Level.WARNING, msg);
			
			/*
			 * Create and throw an exception file indication message.
			 */
			throw new Exception(msg);
		}
		
		/*
		 * Query the MBean Server to see if there are any dependent instances for this server.
		 */
		Set depMBeans = mBeanServer.queryNames(ObjectName.getInstance("jde:*"), 
				                               Query.eq(Query.attr("j2eeServer"), Query.value(svObj.getCanonicalName())));
		
		/*
		 * If there is at least one instance, then we cannot delete the server.
		 */
		if( depMBeans != null && depMBeans.size() > 0 ) {
			
			// Deletion is refused while any jde MBean has a j2eeServer attribute equal to this
			// server's canonical object name. The message lists distinct instanceName values, and
			// dependants without that key are not listed.
			final String msg = "Unable to delete the server '" + serverName + "';  it is being used by the following instances:  ";
			
			ArrayList names = new ArrayList();
			
			/*
			 * Build up a list of names.
			 */
			Iterator itr = depMBeans.iterator();
			while( itr.hasNext() ) {
				ObjectName name = (ObjectName) itr.next();
				if( name.getKeyProperty("instanceName") != null && !names.contains(name.getKeyProperty("instanceName")) ) {
					names.add(name.getKeyProperty("instanceName"));
				}
			}
			
			final String fullErr = msg + names.toString();
			logger.log(Level.WARNING, fullErr);
			throw new Exception(fullErr);
			
		}

		/*
		 * Make sure that the admin server is running.
		 */
		WASProfile prof = (WASProfile) wasInstance.profileMap.get(profileName);
		// Admin state is read through the profile registered under this name in the instance map.
		// Only state 1 lets the delete go ahead.
		if( prof.getAdminServer().getState() != 1 ) {
			final String msg = "Unable to delete the server '" + serverName + "';  the administrative server '" + prof.getAdminServer().getName() + "' must be running.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);
		}
		
		/*
		 * Wrap the server delete process in a try so that we can free up the config locks.
		 */
		try {

			// server1 and dmgr (in any case) and the current admin server are never deleted. The
			// admin test compares against the full "node/server" key.
			if( "server1".equalsIgnoreCase(serverName) || "dmgr".equalsIgnoreCase(serverName) ||
				getAdminServerName().equalsIgnoreCase(getServerKey(nodeName, serverName)) ) {
				throw new Exception("The server '" + serverName + "' application server has the administrative application and may not be deleted.");
			}
		
			
			/*
			 * Get the admin server.
			 */
			srv = getAdminServer();

			srvc = (ConfigService) new ConfigServiceProxy(srv.getAdminClient());

			/*
			 * Put out a logging entry.
			 */
			logger.log(Level.FINE, "Creating a WebSphere session.");

			/*
			 * Open a new websphere configuration session.
			 */
			sm = new Session();

			/*
			 * Put out a trace message.
			 */
			logger.log(Level.FINE, "Resolving the specified node '" + nodeName + "'.");

			/*
			 * We need to look up the server within the node.
			 */

			ObjectName[] serverMatch = srvc.resolve(sm, "Node=" + nodeName + ":Server=" + serverName);

			/*
			 * Verify that there was at least one server found.
			 */
			if (serverMatch == null || serverMatch.length == 0)
			{

				/*
				 * Create and log a failure indication message.
				 */
				final String msg =
					new StringBuffer("The specified server '").append(serverName).append("' in node '").append(nodeName).
						append("' could not be resolved;  ").append("verify the server name and node name are correct.").toString();
				logger.log(Level.WARNING, msg);
				
				/*
				 * Put out a logging entry.
				 */
				logger.log(Level.FINE, "Freeing the WebSphere configuration session.");
	
				/*
				 * Release the connection.
				 */
				srvc.discard(sm);

				/*
				 * Create and throw an exception file indication message.
				 */
				throw new Exception(msg);

			}

			/*
			 * Log a trace statement.
			 */
			logger.log(Level.FINE, "Node '" + nodeName + "' resolves to '" + serverMatch[0] + "'.");

			/*
			 * Delete the server.
			 */
			logger.log(Level.FINE, "Deleting the configuration data for the J2EE server.");
			
			synchronized(srvc) {
				// Delete, save and discard run inside this block. If the resolve above finds
				// nothing, the session is discarded before throwing.
				srvc.deleteConfigData(sm, serverMatch[0]);
	
				logger.log(Level.FINE, "Successfully created the configuration data for the new J2EE server.");
	
				/*
				 * Get any unsaved changes.
				 */
				try {
					String[] updateDocs = srvc.getUnsavedChanges(sm);
					logger.log(Level.FINE, "The following WebSphere configuration documents will be saved:");
					for (int inx = 0; inx < updateDocs.length; inx++ ) {
						logger.log(Level.FINE, "\t" + updateDocs[inx]);
					}
				} catch(Throwable exc) {
					
				}
				
				/*
				 * Put out a logging entry.
				 */
				logger.log(Level.FINE, "Saving the WebSphere configuration changes.");
	
				/*
				 * Save the changes.
				 */
				srvc.save(sm, true);
	
				/*
				 * Put out a logging entry.
				 */
				logger.log(Level.FINE, "Freeing the WebSphere configuration session.");
	
				/*
				 * Release the connection.
				 */
				srvc.discard(sm);
	
				logger.log(Level.FINE, "The server '" + serverName + "' was successfully deleted in node '" + nodeName + "'.");
	
				int xxx = 234;
			}
			
		/*
		 * An exception ocurred.  Put out a logging message.
		 */
		} catch( Throwable exc ) {
			
			/*
			 * Create and log a failure indication message.
			 */
			final String msg =
				new StringBuffer("Unable to delete the server '").append(serverName).append("' within the node '").
				append(nodeName).append("';  an exception was thrown during the create server process.").toString();
			logger.log(Level.WARNING, msg, exc);
			
			/*
			 * Save the exception for later.
			 */
			ex = new Exception(msg, exc);
			
		}

		/*
		 * Trigger a discovery to drop the deleted server.
		 */
		discover();

		/*
		 * If there was an exception, then throw it.
		 */
		if( ex != null ) {
			// As in createServer, discover runs before any saved failure is thrown.
			throw ex;
		}

	}

	
	public String getProfileType() {
		return profileType;
	}
	
	/**
	 * This method will start the specified WAS server. 
	 * @param nodeName The name of the node.
	 * @param serverName The name of the server on the node.
	 * @throws Exception Thrown if an error occurs while starting the server.
	 */
	public void startServer(final String nodeName, final String serverName) throws Exception {

		/*
		 * Get the known info on this server.
		 */
		ObjectName svrObj = (ObjectName) wasJ2EEServers.get(getServerKey(nodeName, serverName));
		
		if( svrObj == null ) {
			
			final String msg = "Unable to start the server '" + serverName + "';  the specified server is not " + 
			                   "known to exist in the profile '" + profileName + "'.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);

		} else {
			
			/*
			 * Get the wrapped object for the server.
			 */
			WASJ2EEServer srv = (WASJ2EEServer) wasJ2EEServerActuals.get(svrObj);
			logger.fine("Server node Name : " + srv.getNodeName());
			logger.fine("AdminServer node Name : " + getAdminServer().getNodeName());
			/*
			 * If this is an application server for a non-managed profile, then use the startServer 
			 * command.
			 */
			if( srv.getNodeName().equals(getAdminServer().getNodeName()) ) {
				
				// A server on the admin server's node is started by the profile's startServer
				// script. Servers on other nodes are started through their node agent.
				logger.fine("Starting non-federated server.");
				/*
				 * Each platform uses a different way of running the command.
				 */
				if( "windows".equals(E1Agent.getAgent().getPlatform()) ) {
					
					/*
					 * Execute the command for starting the server.
					 */
					E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(new String[] {
							profilePath + File.separatorChar + "bin" + File.separatorChar + "startServer" + wasInstance.getScriptExtension(), 
							serverName
					});
					
					/* Now we have to read any stdout output */
					String sout = reader.getStdout();
					String serr = reader.getStderr();
					// The exit code and output are only logged, so a failed start does not throw.
					int cmdExitValue = reader.getExitCode();
					
					logger.info("In WASProfile.startServer(), stdout of starting server "+ serverName + " in node "+ nodeName +" is "+sout);
					logger.info("In WASProfile.startServer(), stderr of starting server "+ serverName + " in node "+ nodeName +" is "+serr);
					logger.info("In WASProfile.startServer(), exit code of starting server "+ serverName + " in node "+ nodeName +" is "+cmdExitValue);
							
				} else if ("os400".equals(E1Agent.getAgent().getPlatform())) {
					
					String[] argArray= new String[] {
							E1Agent.getAgent().getHostName(),
							"*CURRENT",
							"*CURRENT"
					};
					
					/*
					 * Submit a job that starts the server.
					 */
					String startServerCmd = geSbmJobCmd(
							geStrQshbCmd(profilePath + File.separatorChar + "bin" + 
									File.separatorChar + "startServer" + " " + serverName),serverName);
					
					// The command is submitted as a batch job named after the server. For example,
					// profile path "/p" and server "s1" give SBMJOB CMD(STRQSH
					// CMD('/p/bin/startServer s1')) JOB(s1). cleanUp runs in the finally whether
					// or not spawning failed.
					ProcessIseriesCommands iscomm = new ProcessIseriesCommands(argArray,startServerCmd,null,60000L);
					
					try {
						iscomm.spawnChildProcess();
					}  catch (Exception e) {
						final String msg = "In WASProfile.startServer(), Exception occurred when running the iSeries "+startServerCmd+" command. Message is "+ e.getMessage();
						logger.log(Level.WARNING, msg, e);
						throw new Exception(msg, e);
					} finally {
						if ( iscomm != null ) {
							iscomm.cleanUp();
						}
					}
					
					// Polls once a second, up to 60 times, until the state is 1. Interrupts are
					// swallowed and polling continues.
					for( short inx = 0; (srv.getState() != 1) && (inx < 60); inx++ ) {
						
						/*
						 * Put the thread to sleep for a bit.
						 */
						try {
							 Thread.currentThread().sleep((long) 1000);
						} catch(InterruptedException iex) {
						}
										
					}
														
					// State 1 or 0 is logged as success. Any other state only logs a warning, so a
					// timeout does not throw.
					if (srv.getState() == 1 || srv.getState() == 0) {
						logger.log(Level.INFO, "In WASProfile.startServer(), successfully started / starting server "+ serverName + " using command "+startServerCmd);
					} else {
						logger.log(Level.WARNING, "In WASProfile.startServer(), unable to start server "+ serverName + " using command "+ startServerCmd+ 
				    		" within the specified timeout, refer to the Job Logs for more information");
					}
						
				} else {
					
					/*
					 * Execute the command for starting the server.
					 */
					E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance(new String[] {
							"/bin/sh",
							profilePath + File.separatorChar + "bin" + File.separatorChar + "startServer" + wasInstance.getScriptExtension(), 
							serverName } );
			
					/* Now we have to read any stdout output */
					
					String sout = reader.getStdout();
					String serr = reader.getStderr();
					int cmdExitValue = reader.getExitCode();
					
					logger.info("In WASProfile.startServer(), stdout of starting server "+ serverName + " in node "+ nodeName +" is "+sout);
					logger.info("In WASProfile.startServer(), stderr of starting server "+ serverName + " in node "+ nodeName +" is "+serr);
					logger.info("In WASProfile.startServer(), exit code of starting server "+ serverName + " in node "+ nodeName +" is "+cmdExitValue);
											
				}
				
			/*
			 * If this is a federated server, then we need to send the start request to the node agent.
			 */
			} else {
				
				logger.fine("Starting federated server.");
				/*
				 * Declare a place holder for the node agent.
				 */
				ObjectName nodeAgent = null;
				
				/*
				 * Attempt to find the node agent.
				 */
				try {
				
					/*
					 * Get the node agent.
					 */
					nodeAgent = getNodeAgent(srv.getNodeName());
					logger.fine("Federated server's nodeagent is " + nodeAgent);
				
				/*
				 * If we cannot find the node agent, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					final String msg = "Uanble to start the server.  The node agent for server '" +
									serverName + "'  on node '" + srv.getNodeName() + "' could not be contacted.";
					logger.log(Level.WARNING, msg, ex);
					throw new Exception(msg, ex);
					
				}
				
				/*
				 * Attempt to start the server.
				 */
				try {
					
					/*
					 * Call the node agent's server start method.
					 */
					logger.fine("Starting server by invoking launchprocess on nodeagent thru adminServer. " + getAdminServer());
					// launchProcess is invoked on the node agent through the admin server's
					// connection, with only the server name.
					getAdminServer().invoke(nodeAgent, "launchProcess", new Object[] { serverName }, new String[] { "java.lang.String" });
				
				/*
				 * If we cannot start the server, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					final String msg = "Uanble to start the server.  The launch process method failed on the node agent for '" +
					serverName + "'  on node '" + srv.getNodeName() + "' could not be contacted.";
					logger.log(Level.WARNING, msg, ex);
					throw new Exception(msg, ex);
					
				}
			
			
			}
			
		}
		
	}
	
	/**
	 * This method will stop the specified WAS server. 
	 * @param nodeName The name of the node.
	 * @param serverName The name of the server on the node.
	 * @throws Exception Thrown if an error occurs while stopping the server.
	 */
	public void stopServer(final String nodeName, final String serverName) throws Exception {

		/*
		 * Get the known info on this server.
		 */
		ObjectName svrObj = (ObjectName) wasJ2EEServers.get(getServerKey(nodeName, serverName));
		
		// The same node split as startServer applies. On the admin node, every platform other than
		// windows, os400 included, runs the stop script through /bin/sh. The script's output and
		// exit code are not read.
		if( svrObj == null ) {
			
			final String msg = "Unable to stop the server '" + serverName + "';  the specified server is not " + 
			                   "known to exist in the profile '" + profileName + "'.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);

		} else {
			
			/*
			 * Get the wrapped object for the server.
			 */
			WASJ2EEServer srv = (WASJ2EEServer) wasJ2EEServerActuals.get(svrObj);
			
			/*
			 * If this is an application server for a non-managed profile, then use the stopServer 
			 * command.
			 */
			if( srv.getNodeName().equals(getAdminServer().getNodeName()) ) {
				
				/*
				 * If this is running on Windows, then we need to use a different set of operations than if
				 * on Unix.
				 */
				if( "windows".equals(E1Agent.getAgent().getPlatform()) ) {
					
					/*
					 * Execute the command for stopping the server.
					 */
					E1AgentUtils.CommandLineReader.getInstance(new String[] {
							profilePath + File.separatorChar + "bin" + File.separatorChar + "stopServer" + wasInstance.getScriptExtension(), 
							serverName
					});
					
				} else {
					
					/*
					 * Execute the command for stopping the server.
					 */
					E1AgentUtils.CommandLineReader.getInstance(new String[] {
							"/bin/sh",
							profilePath + File.separatorChar + "bin" + File.separatorChar + "stopServer" + wasInstance.getScriptExtension(), 
							serverName } );
											
				}
				
			/*
			 * If this is a federated server, then we need to send the stop request to the node agent.
			 */
			} else {
				
				/*
				 * Declare a place holder for the node agent.
				 */
				ObjectName nodeAgent = null;
				
				/*
				 * Attempt to find the node agent.
				 */
				try {
				
					/*
					 * Get the node agent.
					 */
					nodeAgent = getNodeAgent(srv.getNodeName());
				
				/*
				 * If we cannot find the node agent, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					final String msg = "Uanble to stop the server.  The node agent for server '" +
									serverName + "'  on node '" + srv.getNodeName() + "' could not be contacted.";
					logger.log(Level.WARNING, msg, ex);
					throw new Exception(msg, ex);
					
				}
				
				/*
				 * Attempt to stop the server.
				 */
				try {
					
					/*
					 * Attempt to stop the server. If this fails, then attempt to terminate the server.
					 */
					try {
						
						/*
						 * Call the node agent's server stop method.
						 */
						getAdminServer().invoke(nodeAgent, "stopProcess", new Object[] { serverName }, new String[] { "java.lang.String" });
						
					} catch(Throwable exc) {
						
						/*
						 * Call the node agent's server terminate method.
						 */
						getAdminServer().invoke(nodeAgent, "terminate", new Object[] { serverName }, new String[] { "java.lang.String" });
						
					}
				
					
				/*
				 * If we cannot stop the server, then throw an exception.
				 */
				} catch( Throwable ex ) {
					
					// Reached only when terminate also failed. A stopProcess failure alone falls
					// back to terminate without a message.
					final String msg = "Uanble to stop the server.  The stopProcess and " +
					"terminate methods failed on the node agent for '" +
					serverName + "'  on node '" + srv.getNodeName() + "'.";
					logger.log(Level.WARNING, msg, ex);
					throw new Exception(msg, ex);
					
				}
			
			
			}
			
		}
		
	}
		
	public void reloadLogFiles()
	{
		
		/* Create the attributes to be added to each server log file */
		Hashtable attributes = new Hashtable();

		/*
		 * This key/value pair allows us to tie the Log file mbeans back to 
		 * the profile that contains them 
		 */
		attributes.put("profileName",profileName);
		
	    // logCount takes the count returned by discoverLogs. The profileName attribute ties each
	    // log MBean back to this profile.
	    logCount = ServerLogFile.discoverLogs(
	    		wasInstance.getInstanceName(),
	    		wasInstance.getTargetType(),
	    		attributes,
	    		profilePath + File.separatorChar + "logs",		    		
	    		new FilenameFilter() {
					public boolean accept(File parent, String name) {

					    if (new File(parent, name).isDirectory()) {
					    	return true;
					    }

						// Directories are always accepted. Files must end in .log in any case,
						// e.g. SystemOut.LOG, and be readable.
						return name.toLowerCase().endsWith(".log") && new File(parent, name).canRead();
							
					}
	
	    		},
	    		true);

	}
	
	/**
	 * This method will inspect the profile's config data to determine which servers are contained within the profile.
	 */
	public void discover() {
		
		/*
		 * Put out a trace message.
		 */
		logger.log(Level.FINE, "Discovering the cells, nodes, and servers contained within profile '" + profileName +
							   "' in instance WebSphere instance '" + wasInstance.getInstanceName() + "' in path '" + profilePath + "'.");
		
		/*
		 * Setup a set for tracking discovered servers.
		 */
		HashSet servers = new HashSet();
		// servers collects every key seen in this pass, and anything in wasJ2EEServers not seen by
		// the end is treated as removed. nodesInProfile is cleared and rebuilt. nodesAndTypes is
		// not cleared, so entries for vanished nodes remain.
		DOMParser parser = new DOMParser();
		
		/*
		 * Clear any previously parsed node data.
		 */
		nodesInProfile.clear();
		
		/*
		 * Get a set of directories for determining definitions.
		 */ 
		File tmp = new File(profilePath + File.separatorChar + "config" + File.separatorChar + "cells" + File.separatorChar);
		// Without a config/cells directory no server is seen, so the cleanup below unregisters
		// every known server.
		if( tmp.exists() && tmp.isDirectory() ) {
			
			/*
			 * Iterate over the cell directory.  There will 
			 * be a folder for each deployed cell.
			 */
			File[] cellDirs = tmp.listFiles(directoryFilter);
			for( int inx = 0; inx < cellDirs.length; inx++ ) {
				
				/*
				 * Look for the node directory within the cell directory.
				 */
				tmp = new File(cellDirs[inx], "nodes");
				if( !tmp.exists() || !tmp.isDirectory() ) {
					continue;
				}
				
				/*
				 * Search the node folder for node directories.
				 */
				File[] nodeDirs = tmp.listFiles(directoryFilter);
				for( int jnx = 0; jnx < nodeDirs.length; jnx++ ) {
					
					/* Get the servers parsed from the server index file */
					File serverIndex = new File(nodeDirs[jnx], "serverindex.xml");
					// Nodes without a readable serverindex.xml are skipped and add nothing to
					// nodesInProfile.
					if( !serverIndex.exists() || serverIndex.isDirectory() || !serverIndex.canRead() ) {
						continue;
					}
					
					/*
					 * Put out a fine logging entry.
					 */
					logger.log(Level.FINE, "Parsing the server index file '" + serverIndex.getAbsolutePath() + "'.");
					
					/*
					 * Attempt to parse the server index.  Problems with a node are ignored.
					 */
					try {
						
						// One parser is reused. node.xml is parsed first to get the node name,
						// then serverindex.xml replaces its document. The local-name() test
						// matches the Node element whatever namespace prefix it carries. A
						// node.xml without a Node name attribute throws and skips the node.
						parser.parse((new File(nodeDirs[jnx], "node.xml")).toURL());
				        
						final Node metaNode = 
							parser.getDocument().selectSingleNode("//*[local-name() = 'Node']/@name"); 
				        String nodeName = metaNode.getNodeValue();
				        if( nodeName != null ) {
							nodesInProfile.add( nodeName );	        	
				        }
						
						/*
						 * Parse the configuration file.
						 */
						parser.parse(serverIndex.toURL());
						
						/* Select the servers of interest from the serverindex.xml file */
						/* Also get the node type (agent server) for depl. manager and node agent */
						NodeList serverNodes = parser.
							getDocument().
							selectNodes("//serverEntries[@serverType='" +
									 WASProfile.APP_SERVER_TYPE +
									 "' or @serverType='" +
									 WASProfile.DEP_MANAGER_TYPE +
									 "' or @serverType='" +
									 WASProfile.WEB_SERVER_TYPE +
									 "']");
						
						// If the server index has no matching entries, item(0) is null and the
						// cast below throws. The whole node is then skipped by the catch at the
						// end of the node.
						XMLNode aNode = (XMLNode)serverNodes.item(0);
						
						// Check to see if there is a serverType attribute on this node
						if (serverNodes.getLength() == 1 && aNode != null && 
								WEB_SERVER_TYPE.equals(((Element)aNode).getAttribute("serverType")))
						{
							nodesAndTypes.put(nodeName, WEB_SERVER_TYPE);
						}
						else
						{
							nodesAndTypes.put(nodeName, ((Element)aNode).getAttribute("serverType"));
						}			
				
						/*
						 * Iterate over each of the app servers in the server index.
						 */
						for( int knx = 0; knx < serverNodes.getLength(); knx++ ) {
							XMLNode svrNd = (XMLNode) serverNodes.item(knx);
							if( svrNd == null || svrNd.getNodeType() != Node.ELEMENT_NODE ) {
								continue;
							}
							
							/*
							 * Get the server name and create a key.
							 */
							String serverName = ((Element) svrNd).getAttribute("serverName");
							// Keys use the node directory name, while nodesInProfile holds the
							// name read from node.xml. createServer and deleteServer check one and
							// look up by the other, so the two names must agree for those calls to
							// find anything. Example: directory node01 and server server1 give key
							// "node01/server1".
							String key = getServerKey(nodeDirs[jnx].getName(), serverName);
							
							/*
							 * Keep track of the server.
							 */
							if( serverName != null ) {
								servers.add(key);
							}
							
							/*
							 * If this is a HTTP server and not already deployed, then deploy it.
							 */
							if( WASProfile.WEB_SERVER_TYPE.equals(((Element) svrNd).getAttribute("serverType")) &&
								!wasJ2EEServers.containsKey(key) ) {
							
								/* Set up for the JSR77 Web server creation */
								File serverFile = new File(nodeDirs[jnx], "servers" + File.separatorChar + serverName + File.separatorChar + "server.xml");
								
								/* Get Web Server host and port values from the serverindex.xml file */
								Node wsPortNode = svrNd.selectSingleNode("specialEndpoints[@endPointName='WEBSERVER_ADDRESS'][1]/endPoint/@port");
								Node wsAdminPortNode = svrNd.selectSingleNode("specialEndpoints[@endPointName='WEBSERVER_ADMIN_ADDRESS'][1]/endPoint/@port");
								Node wsHostNode = svrNd.selectSingleNode("specialEndpoints[@endPointName='WEBSERVER_ADDRESS'][1]/endPoint/@host");
								
								// Web server ports stay 0 when the endpoint is missing or its
								// value is not an integer.
								int wsPort = 0;
								int wsAdminPort = 0;
								try
								{
									wsPort = Integer.valueOf(wsPortNode.getNodeValue()).intValue();
								}
								catch(Throwable w)
								{}
								
								try
								{
									wsAdminPort = Integer.valueOf(wsAdminPortNode.getNodeValue()).intValue();
								}
								catch(Throwable w)
								{}
								
								// Create a Web server node object to maintain state.
								WebServerNode wsNode = new WebServerNode(this, cellDirs[inx].getName(), nodeName, serverName, wsHostNode == null ? nodeName : wsHostNode.getNodeValue(), wsPort, wsAdminPort, serverFile);
								
								/*
								 * Register the MBean and put it into the application server map.
								 */
								Server.getServer().
										getRegistry().
											registerComponent(wsNode, (ObjectName) null, "was_webserver");
								ObjectName wasWsObjectName = wsNode.getObjectName();
								// Both maps are updated together: the key maps to the ObjectName
								// here, and the ObjectName maps to the node object in
								// wasJ2EEServerActuals. Lookups such as getServer go through both.
								wasJ2EEServers.put(key, wasWsObjectName);
								wasJ2EEServerActuals.put(wasWsObjectName, wsNode);
								continue;
							
							/*
							 * If the server is already known, then attempt to reconnect it.
							 */
							} else if( serverName == null || wasJ2EEServers.containsKey(key) ) {
								
								/*
								 * Attempt to reconnect the server.
								 */
								try {
									Server.getServer().getMBeanServer().
										invoke((ObjectName) wasJ2EEServers.get(key), 
												"connect", 
												null, 
												null);
								
								/*
								 * Reconnect failures are ignored.
								 */
								} catch(Throwable exc ) {
									
								}
								
								continue;
								
							}
							
							/*
							 * Select the connector port and host depending on the connector type.
							 */
							Node bspNode = null;
							// connectorType is the final value SOAP, so the connector port and
							// host are read from SOAP_CONNECTOR_ADDRESS.
							if( "SOAP".equals(connectorType) ) {
								bspNode = svrNd.selectSingleNode(
										"specialEndpoints[@endPointName='SOAP_CONNECTOR_ADDRESS']/endPoint/@port");
							} else {
								bspNode = svrNd.selectSingleNode(
										"specialEndpoints[@endPointName='BOOTSTRAP_ADDRESS']/endPoint/@port");
							}
							Node bshNode = null;
							if( "SOAP".equals(connectorType) ) {
								bshNode = svrNd.selectSingleNode(
										"specialEndpoints[@endPointName='SOAP_CONNECTOR_ADDRESS']/endPoint/@host");
							} else {
								bshNode = svrNd.selectSingleNode(
										"specialEndpoints[@endPointName='BOOTSTRAP_ADDRESS']/endPoint/@host");
							}
							Node mqNode = svrNd.selectSingleNode(
									"specialEndpoints[@endPointName='SIB_MQ_ENDPOINT_ADDRESS']/endPoint/@port");
							
							// The RMI port is read from BOOTSTRAP_ADDRESS whatever the connector
							// type.
							Node rmiNodeAddress = svrNd.selectSingleNode(
								"specialEndpoints[@endPointName='BOOTSTRAP_ADDRESS']/endPoint/@port");										
									
							Node webHttpNode = svrNd.selectSingleNode(
								"specialEndpoints[@endPointName='WC_defaulthost']/endPoint/@port");															

							Node jmsQueued = svrNd.selectSingleNode(
									"specialEndpoints[@endPointName='JMSSERVER_QUEUED_ADDRESS']/endPoint/@port");						

							
							/*
							 * We want to remember the admin server.
							 */
							String svType = ((Element)svrNd).getAttribute("serverType"); 
							// In a DISTRIBUTED cell, a deployment manager is taken as the admin
							// server at once; otherwise the deployed application names below
							// decide. Each match overwrites the previous one, so the last match in
							// directory order wins. discover never clears adminServerName, so a
							// value from an earlier pass stays until it is replaced.
							if( WASProfile.APP_SERVER_TYPE.equals(svType) ||
								WASProfile.DEP_MANAGER_TYPE.equals(svType)) {
							
								logger.info("Server type is '" + 
											((Element) svrNd).getAttribute("serverType") + "'");
								logger.info("Server name is '" + 
										    ((Element) svrNd).getAttribute("serverName") + "'");
								
								/*
								 * This handles differently for a Distributed Cell Deployment Manager.
								 */
								if(  WASProfile.DEP_MANAGER_TYPE.equals(svType) && 
									"DISTRIBUTED".equals(cellType) ) {
										this.setAdminServerName(key);
										logger.info("Found admin server in profile:'"
											+ getProfileName()
											+ "' Server: '" 
											+ serverName
											+ "' in serverindex.xml");
								}

								/*
								 * Pick up all the of the applications deployed to the server 
								 */
								NodeList deployedAppsNodes = 
									svrNd.selectNodes("deployedApplications");
							
								// Only text children of deployedApplications are examined, and
								// their values are matched by substring.
								for (int depLoyedAppsCount=0; depLoyedAppsCount < deployedAppsNodes.getLength(); depLoyedAppsCount++) {
									if (deployedAppsNodes.item(depLoyedAppsCount).getNodeType ()!= Node.ELEMENT_NODE) 
										continue;
									
									XMLElement xx=  (XMLElement) deployedAppsNodes.item(depLoyedAppsCount);
									NodeList depApps = xx.getChildNodes();

									for (int depAppsCnt = 0; depAppsCnt < depApps.getLength(); depAppsCnt++) {
										if (depApps.item(depAppsCnt).getNodeType() != Node.TEXT_NODE)
											continue;

										/*
										 * if there is an application called ivtApp
										 * marked as being deployed to this
										 * server, then treat this as the admin
										 * server
										 */
										if ("APPLICATION_SERVER".equals(svType) && !"DISTRIBUTED".equals(cellType)) {
											// In a non-distributed cell, an application server
											// deploying anything whose name contains "ivtApp"
											// becomes the admin server.
											if (depApps.item(depAppsCnt).getNodeValue().indexOf("ivtApp") != -1) {
												setAdminServerName(key);
												logger.info("Found admin server in profile:'"
														+ getProfileName()
														+ "' Server: '"
														+ serverName
														+ "' in serverindex.xml - deployed application '"
														+ depApps.item(depAppsCnt).getNodeValue() + "'");
											}
											
											
											/*
											 * if there is an application called wps.ear/deployments/wps
											 * marked as being deployed to this
											 * server, then treat this as a Portal
											 * profile and server
											 */										
											if (depApps.item(depAppsCnt).getNodeValue().indexOf("wps.ear/deployments/wps") != -1) {
												// In a non-distributed cell, a deployment of
												// "wps.ear/deployments/wps" marks the profile as a
												// portal profile, with this server's key as the
												// portal server. Nothing here resets the flag once
												// set.
												logger.info("Setting this profile '"
														+ profileName
														+ "' as a Portal Profile. Server name is '"
														+ serverName												
														+ "'");
												setPortalProfile(true);
												setPortalServerName(key);
											}
										}
										else if(  WASProfile.DEP_MANAGER_TYPE.equals(svType)) {
											// A deployment manager deploying anything containing
											// "isclite" becomes the admin server in any cell type.
											if (depApps.item(depAppsCnt).getNodeValue().indexOf("isclite") != -1) {
												setAdminServerName(key);
												logger.info("Found admin server in profile:'"
														+ getProfileName()
														+ "' Server: '"
														+ serverName
														+ "' in serverindex.xml - deployed application '"
														+ depApps.item(depAppsCnt).getNodeValue() + "'");
											}
										}

									}
								}
							}
							
							/*
							 * Use the default port if the port cannot be read.
							 */
							int theBootstrapport = 2809;
							if (bspNode != null)
							{
								try {
									theBootstrapport = Integer.valueOf(bspNode.getNodeValue()).intValue();
								}
								catch (Throwable ie) {
									theBootstrapport = 2809;
								}
							}
							
							/* Create the JSR77 server representation */
							WASJ2EEServer wasSrv = 
								new WASJ2EEServer(serverName, this, cellDirs[inx].getName(), 
										 nodeDirs[jnx].getName(), 
										 bshNode.getNodeValue(),
										 theBootstrapport
										 );
							
							try
							{
								// Optional ports: a missing endpoint or a non-numeric value leaves
								// the matching setter uncalled.
								wasSrv.setMqPort(Integer.valueOf(mqNode.getNodeValue()).intValue());
							}
							catch(Throwable w)
							{}

							try
							{
								wasSrv.setRmiPort(Integer.valueOf(rmiNodeAddress.getNodeValue()).intValue());
							}
							catch(Throwable w)
							{}
							
							try
							{
								wasSrv.setDefaultHttpPort(Integer.valueOf(webHttpNode.getNodeValue()).intValue());
							}
							catch(Throwable w)
							{}
							
							try
							{
								wasSrv.setJmsServerQueuedAddress(Integer.valueOf(jmsQueued.getNodeValue()).intValue());
							}
							catch(Throwable w)
							{}
							// Cluster keys come from cluster.xml in the same "node/member" form as
							// server keys. For example, "node01/server1" maps to its cluster
							// directory name. clusterMembers is filled only by the constructor, so
							// a cluster added later is not seen by this object.
							if( this.clusterMembers.containsKey(key) ) {
								wasSrv.isClustered(true);
								wasSrv.setClusterName( (String)this.clusterMembers.get(key) );
							}
							
							/*
							 * Register the MBean and put it into the application server map.
							 */
							Server.getServer().
									getRegistry().
										registerComponent(wasSrv, (ObjectName) null, "was_component");
							ObjectName wasObjectName = wasSrv.getObjectName();
							wasJ2EEServers.put(key, wasObjectName);
							wasJ2EEServerActuals.put(wasObjectName, wasSrv);
							
						}

						/* If no admin server was found, then
						 * default to server1 on this node.
						 */
						if (getAdminServerName() == null) {
							String nodeAgentLabel =
									getServerKey(nodeDirs[jnx].getName(), "server1");
							setAdminServerName(nodeAgentLabel);
							logger.info("Could not find admin server Profile:'"
									+ getProfileName()
									+ "' setting admin Server as: '"
									+ getAdminServerName()
									+ "', because it could not be found in the serverindex.xml file.");
						}
						
						
					/*
					 * If there was an exception with the parsing the server index file, then skip the node.
					 */
					} catch( Throwable exc ) {

						// Any failure while reading a node skips the rest of that node. Servers of
						// the node that were not yet added to the servers set count as gone, so
						// the cleanup after the loop unregisters them even though they are still
						// configured.
						int xxx = 1;
						
					}
						
				}
				
			}
			
		}
		
		/*
		 * Now, lets find any servers that have been removed. 
		 */
		ArrayList removeList = new ArrayList();
		
		/*
		 * Search for any servers that disappeard from the configuration.
		 */
		Iterator itr = wasJ2EEServers.keySet().iterator();
		// Removal runs in two passes. Keys are collected here and removed from wasJ2EEServers only
		// afterwards, because removing from a Hashtable while iterating its key set makes the
		// iterator throw ConcurrentModificationException. Each stale server is dropped from
		// wasJ2EEServerActuals and unregistered before its key goes.
		while( itr.hasNext() ) {
			
			/*
			 * We will need to unregister components for any servers which are not in the actual server list.
			 */
			String srvKey = (String) itr.next();
			if( !servers.contains(srvKey) ) {
				
				/*
				 * Add the keys to the removal list.
				 */
				removeList.add(srvKey);
				
				/*
				 * Unregister the legacy MBean.
				 */
				ObjectName objName = (ObjectName) wasJ2EEServers.get(srvKey);
				wasJ2EEServerActuals.remove(objName);
				Server.getServer().unregisterComponent(objName);
				
			}
		}
		
		/*
		 * Remove the stale entries from the server map.
		 */
		itr = removeList.iterator();
		while( itr.hasNext() ) {
			wasJ2EEServers.remove((String) itr.next());
		}
		
	}

	/**
	 * This method is used to determine the state of the profile.
	 * @return 1 (running) is always returned.
	 */
	public int getState() { return 1; }
	
	/**
	 * This method will return the name of the profile.
	 * @return  The name of the profile.
	 */
	public String getProfileName() { return profileName; }

	/**
	 *  This method will return the absolute path to the profile installation data folder.
	 * @return  The absolute path to the profile installation folder.
	 */
	public String getProfilePath() { return profilePath; }

	/**
	 * This method will return the MBean's object name.
	 * @return MBean's object name.
	 */
	public ObjectName getObjectName() {
		return objectName;
	}

	/**
	 * This method is callback method before the registration of the MBean. 
	 * @param server The MBean server the registration is occurring in.
	 * @param name The name the MBean will be registered under. 
	 * @return The object name of the MBean. 
	 * @throws MalformedObjectNameException Thrown if a bad name was specified in the key. 
	 */
	public ObjectName preRegister(final MBeanServer server, final ObjectName name) throws MalformedObjectNameException {
		
		/*
		 * Create an engine level object name for the agent.
		 */
		Hashtable klst = new Hashtable();
		// The name passed by the MBean server is ignored. The object name is built in domain jde
		// from the instance, target type, fixed metric keys and profile name. The MBean server is
		// kept for deleteServer's lookups.
		klst.put("instanceName", wasInstance.getInstanceName());
		klst.put("targetType",   wasInstance.getTargetType());
		klst.put("metricName",   "was_profile");	
		klst.put("metricType",   "config");	
		klst.put("profileName",  profileName);	
		objectName = ObjectName.getInstance("jde", klst);
		
		/*
		 * Save the MBean Server.
		 */
		mBeanServer = server;
		
		return objectName;
		
	}

	/**
	 * This method is a post registration call back. 
	 * @param register true indicates the MBean was successfully registered, false indicates the registration failed. 
	 */
	public void postRegister(Boolean register) {
		
		/*
		 * If the MBean was registered, then scan the server
		 * definitions and register them. 
		 */
		if( register.booleanValue() ) {
			
			/*
			 * Discover any JSR77 servers within the profile.
			 */
			discover();
			
		}
		
	}

	/**
	 * This method is a pre de-registration call back. 
	 */
	public void preDeregister() {
		
		/*
		 * Unregister all of the known servers.
		 */
		Iterator itr = wasJ2EEServers.keySet().iterator();
		// Unregister failures are logged at FINE and the loop continues. Only wasJ2EEServers is
		// cleared here.
		while( itr.hasNext() ) {
			Object key = itr.next();
			try {
				Server.getServer().unregisterComponent((ObjectName) wasJ2EEServers.get(key));
			} catch(Throwable exc) {
				logger.log(Level.FINE, "WAS Instance '" + wasInstance.getInstanceName() + 
						               "', profile '" + profileName + 
						               "':  Caught an exception while unregistering the server named '" +
						               key.toString() + "'.  This is not a critical problem.", exc);
			}
		}
		wasJ2EEServers.clear();
		
	}

	/**
	 * This method is a post de-registration call back. 
	 */
	public void postDeregister() {
		// After this, deleteServer has no MBean server to query.
		mBeanServer = null;
	}


	public WASServer getWasInstance() {
		return wasInstance;
	}
	
	/**
	 * This method will return a value that combines give node and server name 
	 * parameter values 
	 * 
	 * @param nodeName - a node name
	 * @param serverName - a server name
	 * @return  combined string of nodeName/serverName
	 */
	private String getServerKey(String nodeName, String serverName) {
		
		// The same "node/server" format is built by parseCluster for cluster keys, so both must
		// change together. Example: "node01" and "server1" give "node01/server1".
		return nodeName + "/" + serverName;
		
	}

	/**
	     * Gets the nodes attribute of the WASProfileMBean object
	     * 
	     * @return    The nodes value
	     */
    public String[] getNodes() {
		// Sorted by name, since nodesInProfile is a TreeSet.
		return (String[])nodesInProfile.toArray(new String [nodesInProfile.size()]);
    }

	/**
	 * Sets the admin server key.
	 * 
	 * @param adminServerName The new admin server key
	 */
	public void setAdminServerName(String adminServerName ) {
		// Takes a key in "node/server" form, not a plain server name; getAdminServer looks it up
		// in wasJ2EEServers.
		this.adminServerName = adminServerName;
	}

	/**
	 * Returns the admin server key.
	 * 
	 * @return    The admin server key
	 */
	public String getAdminServerName() {
		return this.adminServerName;
	}

	public String getWasUser()
	{
		File userxmlFile = null;
		try
		{
			// Read fresh from <configDir>/<profileName>.xml on each call, and the wasUser field is
			// not consulted. Any failure returns null.
			userxmlFile = new File(wasInstance.getConfigDir(), profileName + ".xml");

			DOMParser domParsor = new DOMParser();

			domParsor.parse(userxmlFile.toURL());

			Node sNode = domParsor.getDocument().selectSingleNode("/profile");

			return ((XMLElement) sNode).getAttribute("user");
		}
		catch (Throwable re)
		{
			logger.log(Level.FINER, "Unable to read the was user for the profile ' " + profileName + "' in WAS instance '" + wasInstance.getInstanceName() + "' using path '" + userxmlFile.getAbsolutePath() + ".");
		}

		return null;

	}

	public String getWasPassword()
	{
		File userxmlFile = null;
		try
		{
			// Read fresh from the same profile file on each call, and the wasPassword field is not
			// consulted. Any failure returns null.
			userxmlFile = new File(wasInstance.getConfigDir(), profileName + ".xml");

			DOMParser domParsor = new DOMParser();

			domParsor.parse(userxmlFile.toURL());

			Node sNode = domParsor.getDocument().selectSingleNode("/profile");

			return ((XMLElement) sNode).getAttribute("password");
		} catch (Throwable rp) {
			logger.log(Level.FINER,
					"Unable to read the was password for the profile ' "
							+ profileName + "' in WAS instance '"
							+ wasInstance.getInstanceName() + "' using path '"
							+ userxmlFile.getAbsolutePath() + ".");
		}
		
		return null;
	}

	public void setWasPassword(String wasPassword)
	{
		// Only the field is set; the profile file is not written.
		this.wasPassword = wasPassword;
	}

	public void setWasUser(String wasUser)
	{
		
		this.wasUser = wasUser;
		
		File fName = null;
		XMLDocument xmlDoc = null;
		try
		{
			/* First of all see if the file exists */
			fName = new File(wasInstance.getConfigDir(), profileName + ".xml");
			// If the file is absent, it is created with a profile root carrying the name and user.
			// Otherwise only the user attribute of the existing root is replaced. A parse failure
			// returns before writing, leaving the file as it was.
			if (!fName.exists())
			{
			   /* The file doesn't exist, create it and supply a root node called profile */	
			   fName.createNewFile();
			   xmlDoc = new XMLDocument();
			   XMLElement nNode =  (XMLElement) xmlDoc.appendChild(xmlDoc.createElement("profile"));
			   nNode.setAttribute("name",profileName);
			   nNode.setAttribute("user",wasUser);
			   /* Create a password too! */
			   nNode.setAttribute("password","");
			}
			else /* File already exists */
			{
				DOMParser domParsor = new DOMParser();
				
				domParsor.parse(fName.toURL());
				
				xmlDoc = domParsor.getDocument();
				XMLElement sNode = (XMLElement) xmlDoc.selectSingleNode("/profile");
				
				/* Set the WebSphere user */
				sNode.setAttribute("user",wasUser);
					
			}
			
		}
		catch (Throwable re)
		{
			logger.log(Level.FINER, "Unable to save the was user for the profile ' " + profileName + "' in WAS instance '" + wasInstance.getInstanceName() + "' using path '" + fName.getAbsolutePath() + ".");
			return;
		}
		
		FileOutputStream fos = null;
		try
		{
			// The whole document is rewritten, and write failures are logged at FINER only.
			fos = new FileOutputStream(fName);
			xmlDoc.print(fos);
		}
		catch (Throwable u)
		{
			logger.log(Level.FINER, "Unable to save the was user for the profile ' " + profileName + "' in WAS instance '" + wasInstance.getInstanceName() + "' using path '" + fName.getAbsolutePath() + ".");
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch(Throwable ty)
				{}
			}
		}		
		
	}

	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	/**
	 * Returns true if this is a profile for a Portal server
	 * 
	 * @return true if this is a profile for a Portal server
	 * false otherwise
	 */
	public boolean isPortalProfile() {
		return isPortalProfile;
	}
	
	/**
	 * Returns true if this is a profile for a Portal server
	 * 
	 * @return true if this is a profile for a Portal server
	 * false otherwise
	 */
	public boolean getIsPortalProfile() {
		return isPortalProfile();
	}	

	/**
	 * Sets the IsPortalProfile property.
	 * 
	 * @param isPortalProfile the flag indicating this profile
	 * is a portal profile
	 */
	private void setPortalProfile(boolean isPortalProfile ) {
		this.isPortalProfile = isPortalProfile;
	}

	/**
	 * Sets the portal server name for this profile
	 * 
	 * @param portalServerName a portal server name
	 */
	public void setPortalServerName(String portalServerName) {
		this.portalServerName = portalServerName;
	}

	/**
	 * Returns the portal server name for this profile
	 * 
	 * @return  portal a server name
	 */
	public String getPortalServerName() {
		return this.portalServerName;
	}
	
	/**
	 * Return a string indicating the node type or null if
	 * that node is not known to WAS. 
	 * 
	 * @param nodeName - a node name
	 * @return  a node type or null if the node is not known
	 */
	public String getNodeType(String nodeName) {

		String nodeType =  null;
		
		// Filled by discover from each node's server index. discover does not clear it, so a
		// removed node keeps its last type.
		if ( nodesAndTypes.containsKey(nodeName) ) {
			nodeType = (String)nodesAndTypes.get(nodeName);
		}
		
		return nodeType ;
	}
	
	/**
	 * Parse cluster data for members that belong to clusters.
	 * 
	 * @param cellDirs The directories within the cell; the one named "clusters" holds the cluster directories.
	 * @throws MalformedURLException Thrown if an exception occurs while parsing.
	 * @throws XMLParseException Thrown if an exception occurs while parsing.
	 * @throws SAXException Thrown if an exception occurs while parsing.
	 * @throws IOException Thrown if an exception occurs while parsing.
	 */
	private void findCluster( File[] cellDirs ) throws MalformedURLException, XMLParseException, SAXException, IOException {
		logger.log( Level.FINEST, "Entering WAS findCluster" );

		// Only a subdirectory named clusters is examined, and each of its folders is one cluster.
		// Parse errors propagate to the constructor, which then leaves cellType unread.
		for( int i = 0; i < cellDirs.length; i++ ) {
			if( "clusters".equals( cellDirs[i].getName() ) ) {
				File[] clusterDirs = cellDirs[i].listFiles( directoryFilter );

				for( int j = 0; j < clusterDirs.length; j++ ) {
					
					/* Parse each of the 'cluster' directories to get the cluster administration details */
					parseCluster( clusterDirs[j] );
				}
				
				break;
			}
		}
	}

	/**
	 * Parse a cluster.xml file for cluster member definitions.
	 * 
	 * @param clusterDir The directory that contains the cluster.xml file.
	 * @throws MalformedURLException Thrown if an exception occurs while parsing.
	 * @throws XMLParseException Thrown if an exception occurs while parsing.
	 * @throws SAXException Thrown if an exception occurs while parsing.
	 * @throws IOException Thrown if an exception occurs while parsing.
	 */
	private void parseCluster( File clusterDir ) 
		throws MalformedURLException, XMLParseException, SAXException, IOException {

		File clusterFile = null;

		if( clusterDir != null ) {
			// The cluster name is the directory name. A member listed in two clusters keeps
			// whichever is parsed last.
			String name = clusterDir.getName();
			clusterFile = new File( clusterDir, "cluster.xml" );
			DOMParser parser = new DOMParser();
			parser.parse( clusterFile.toURL() );
			XMLDocument doc = parser.getDocument();
			
			/* Finds and iterates over the 'members' elements */
			NodeList ndList = doc.getElementsByTagName( "members" );
			for( int i = 0; i < ndList.getLength(); i++ ) {
				
				/* Parse each element for the 'nodeName' and 'memberName' attributes */
				NamedNodeMap attributes = ndList.item( i ).getAttributes();

				// Every members element must carry nodeName and memberName, or getNamedItem
				// returns null and this throws. Example: nodeName node01 and memberName server1
				// give key "node01/server1", mapped to the cluster name.
				StringBuffer clusterKey = new StringBuffer( attributes.getNamedItem( "nodeName" ).getNodeValue() );
				clusterKey.append( "/" );
				clusterKey.append( attributes.getNamedItem( "memberName" ).getNodeValue() );

				/* Consists of key:nodeName/memberName value:clusterName */
				clusterMembers.put( clusterKey.toString(), name );
			}
		}
	}
	
	WASJ2EEServer getServer(String key)
	{
		// Returns null when the key is unknown or its server object is gone.
		return (WASJ2EEServer) wasJ2EEServerActuals.get(wasJ2EEServers.get(key));
	}
	
	public Iterator getClusterMembersByClusterName( final String clusterName ) {
		// Returns keys in "node/member" form in no set order. An unknown cluster name gives an
		// empty iterator.
		Set clusterSet = new HashSet( clusterMembers.size() );
		
		if( this.clusterMembers.containsValue( clusterName ) ) {
			Iterator itr = this.clusterMembers.keySet().iterator();
			Object key;
			Object data;
			
			while( itr.hasNext() ) {
				key = itr.next();
				data = this.clusterMembers.get( key );
				
				if( clusterName.equals( data ) ) {
					clusterSet.add( key );
				}
			}
		}
		
		return clusterSet.iterator();
	}
		
	public int getLogCount()
	{
		return logCount;
	}

	private String geStrQshbCmd(String cmd) {
		// cmd is placed inside single quotes, so it must not contain a single quote of its own.
		return "STRQSH CMD('" + cmd + "')";
	}

	private String geSbmJobCmd(String cmd, String jobName) {
		// jobName is used as the job name as given.
		return "SBMJOB CMD(" + cmd + ") JOB(" + jobName + ")";
	}
	
	
}
