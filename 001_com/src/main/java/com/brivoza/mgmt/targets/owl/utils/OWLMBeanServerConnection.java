package com.brivoza.mgmt.targets.owl.utils;

import com.brivoza.mgmt.targets.owl.OWLDomain;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Utility class to manage the connection to an OWL J2EE server
 */
public class OWLMBeanServerConnection implements NotificationListener
{
    private static final Logger logger = Logger.getLogger(OWLMBeanServerConnection.class.getName());
    private OWLDomain parent = null;
    private String owlServer = null;
    private JMXConnector owlJMXConn = null;
    private MBeanServerConnection owlMbsc = null;
    private String JNDI_ROOT = "/jndi/";
    private URL[] owlJmxURL = { null };
    private URLClassLoader owlClassLoader = null;
    
    /**
     * <p>Constructor to create a class to connect to an OWL container and receive MBeans that are registered for that server.
     * @param parent the parent domain for the OWL instance.
     * @param owlServer the name of the Weblogic server to connect to.
     * @param protocol the protocol to use to connect to the OWL container.
     * @param host the host for the admin server of this OWL container.
     * @param port the port to use when connecting to the OWL container.
     * @param weblogicPrincipal the WLS principal to use for login. 
     * @param weblogicPassword the WLS credential to use for authentication.
     * @param weblogicClientJar the Weblogic client jar used to load the JMX connector classes.
     */
    public OWLMBeanServerConnection(OWLDomain parent, String owlServer, String protocol, String host, String port, 
    		String weblogicPrincipal, String weblogicPassword, String weblogicClientJar ) throws Exception
    {
        this.parent = parent;
        this.owlServer = owlServer;
        
        // A non-numeric port throws NumberFormatException here, before any class loader or
        // connection is created.
        int portNumber = Integer.valueOf(port).intValue();
        
        // The JNDI path is "/jndi/" followed by the server name, so the server name must match the
        // name the WebLogic JNDI tree uses.
        JMXServiceURL url = new JMXServiceURL(protocol, host, portNumber, JNDI_ROOT + owlServer);
        logger.finest("Creating MBean server connection object to Weblogic server at '" + url + "'.");
        
        // The client jar is loaded through a child of this class's loader and set as the thread's
        // context loader so the JMX factory can find the WebLogic protocol provider; the context
        // loader stays set after the constructor returns.
        owlJmxURL[0] = new File(weblogicClientJar).toURL();
        owlClassLoader = new URLClassLoader(owlJmxURL, getClass().getClassLoader());
        Thread.currentThread().setContextClassLoader(owlClassLoader);
        
        Hashtable hashtable = new Hashtable();
        // The provider package and both class loader entries must all point at the client jar, or
        // the connector factory cannot find the provider classes.
        hashtable.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");
        hashtable.put("jmx.remote.protocol.provider.class.loader", owlClassLoader);
        hashtable.put("jmx.remote.default.class.loader", owlClassLoader);
        
        hashtable.put("java.naming.security.principal", weblogicPrincipal);
        hashtable.put("java.naming.security.credentials", weblogicPassword);
        // The request waiting timeout is in milliseconds: 10000 is 10 seconds.
        hashtable.put("jmx.remote.x.request.waiting.timeout", new Long(10000));

        owlJMXConn = JMXConnectorFactory.newJMXConnector(url, hashtable);
        owlJMXConn.connect();
        
        owlMbsc = owlJMXConn.getMBeanServerConnection();
        
        // The server name is passed as the handback, which handleNotification logs when the
        // connection closes.
        owlJMXConn.addConnectionNotificationListener(this, null, owlServer);
        
        logger.fine("Created connection to '" + this.owlServer + "' with connection id '" + owlJMXConn.getConnectionId() + "'.");
    }
    
    @Override
    public void handleNotification(Notification notification, Object handback)
	{
    	// Only acknowledge connection notifications
    	if (!(notification instanceof JMXConnectionNotification))
    		return;
    	JMXConnectionNotification connectionNotification = (JMXConnectionNotification)notification;
    	
    	// CLOSED and FAILED both end the connection and trigger cleanup; every other connection
    	// notification is only logged.
    	if (connectionNotification.getType().equals(JMXConnectionNotification.CLOSED) || connectionNotification.getType().equals(JMXConnectionNotification.FAILED))
    	{
    		logger.fine("The JMX connection to '" + handback.toString() + "' has been closed. (" + connectionNotification.getType() + ")");
    		try
    		{
    			owlJMXConn.removeConnectionNotificationListener(this);
    		}
    		catch(ListenerNotFoundException lnfe)
    		{
    			// Listener already gone; nothing to remove
    		}
    		finally
    		{
    			// Runs even if listener removal throws, so the fields are always cleared and the
    			// parent is always told.
    			cleanupConnection();    			
    		}
    	}
    	else
    	{
    		logger.finest("Received JMX connection notification '" + connectionNotification.getType() + "': " + connectionNotification.getMessage() + ".  No action taken.");
    	}
	}
    
    /**
     * Errors from close are swallowed, the connection fields are always nulled, and the parent
     * cleanup always runs, even if the connection was already gone.
     */
    protected void cleanupConnection()
    {
    	logger.finest("Cleaning up connection to '" + owlServer + "'");
		if (owlJMXConn!=null)
		{
			try
			{
				logger.finest("Trying to close connection to '" + owlServer + "', connection id '" + owlJMXConn.getConnectionId() + "'");
				owlJMXConn.close();
			}
			catch(Throwable t)
			{				
			}
		}
		
		owlJMXConn = null;
		owlMbsc = null;
		parent.cleanupConnections();
    }

	/**
	 * Returns null once cleanupConnection has run.
	 */
	public MBeanServerConnection getOwlMbsc() {
		return owlMbsc;
	}   
}
