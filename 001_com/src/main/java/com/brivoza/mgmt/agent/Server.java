/*
 * Runs the process's JMX management server as a singleton. getServer builds it once: the
 * constructor obtains or creates an MBeanServer, prepares a JMXMP connector environment with TLS
 * settings and loads commons-modeler descriptors, then initializeServer registers the agent and,
 * depending on agent type, the collection and console MBeans. startListener opens a connector
 * server on the first free port of a fifty-port range and passes its connection notifications to
 * handleNotification, which keeps one ClientConnection MBean per open remote connection. Each
 * ClientConnection holds a remote agent's heartbeat data, assigns its port and, on a
 * management-server agent, opens a return connection. shutdown and the deregistration callbacks
 * remove the jde MBeans.
 */
package com.brivoza.mgmt.agent;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.components.ComponentCollection;
import com.brivoza.mgmt.targets.TargetCollection;
import com.brivoza.mgmt.targets.mgmtconsole.ManagementConsole;

import java.io.IOException;
import java.net.BindException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.KeyStore;
import java.security.ProtectionDomain;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;
import javax.management.ValueExp;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.Registry;

/**
 * This class is the management agent server.  It owns the MBeanServer, the
 * commons-modeler registry and the JMXMP listener that accepts remote
 * management connections.
 */
public final class Server 
   implements NotificationListener, MBeanRegistration{

  /**
   * The first port assigned to remote agents registering with this server.
   * Configurable through the "management.client.port" agent property.
   */
  private int clientPort = 14502;

  /**
   * The port this local management agent is listening on, or -1 if the
   * listener is not running.
   */
  private int listenPort = -1;
  
  private static Logger logger = Logger.getLogger(Server.class.getName());
  
  /** The MBeanServer the server is to use. */
  private MBeanServer mBeanServer = null;
                  
  /**
   * The local agent.
   */
  private E1Agent theAgent=null;
  
  /** Commons modeler registry */
  private Registry registry=null;
  
  /**
   * The single instance of this class.
   */
  private static Server theServer = null;
  
  /**
   * The connector server listening for remote request.
   */
  JMXConnectorServer cs=null;
  
  /**
   * The map to be passed to the JMXConnectorServerFactory.
   */
  private HashMap jmxEnvironment=null;
 
  /**
   * The class used to find the class loader that provides the JMXMP
   * protocol classes.
   */
  private final String JMX_TEST_CLASS = "javax.management.remote.message.HandshakeBeginMessage";
  
  
  
  /**
   * Set to true by shutdown. It is static, so it stays set after shutdown clears theServer.
   */
  private static boolean isShutDown=false;
  
  /**
   * Created in postRegister, and only when the local agent is a standalone agent or the management
   * server; it stays null on other agent types. ClientConnection.handleNotification records
   * forwarded and synthesized remote notifications here.
   */
  private NotificationLogger remoteNotificationLogger=null;
  /**
   * Created and registered as ManagedTargets in initializeServer for standalone and
   * management-server agents. preDeregister unregisters it first and then clears it.
   */
  private TargetCollection targetCollection=null;
  /**
   * Filled by preRegister when initializeServer registers this server as management_agent_server.
   * shutdown unregisters this name, which triggers preDeregister, and preDeregister skips this
   * name while removing the other jde MBeans.
   */
  private ObjectName objectName=null;
  
  /**
   * Inner class used by the server to represent client connections.
   */
  public final class ClientConnection 
    implements NotificationListener
  {
    /**
     * Set on each register call; together with hostPort it is the key that port assignment and
     * getRemoteAgentConnection query on.
     */
    private String hostName=null;
    /**
     * Zero until register assigns a port. Any value of zero or less makes the next register call
     * try the assignment again.
     */
    private int hostPort=0;
    /**
     * A Date rendered by toString, not a parsed timestamp; the constructor and every register call
     * overwrite it with the current time.
     */
    private String lastContact=null;
    /**
     * Stays -1 until the first register call; after that it holds the type constant the remote
     * agent reports.
     */
    private int agentType=-1;
    /**
     * The JMX connection id of the incoming connection; handleNotification on the server quotes it
     * into this MBean's ObjectName.
     */
    private String connectionId=null;
    /**
     * Written only once, by the first register call that supplies a non-null value; later
     * heartbeats cannot change it.
     */
    private String jdeHome=null;
    private String instanceName=null;
    private String targetType=null;
    private String nodeId=null;
    /**
     * The return connection from this process to the remote agent's own listener. Only a
     * management-server agent opens it; it is null whenever that connection is absent or was lost.
     */
    private JMXConnector remoteAgentConnection=null;
    /**
     * Guards the managed-home query in register, which only runs while this flag is false.
     */
    private boolean instancesQueried=false;
    
    /**
     * Called from the server's handleNotification for each OPENED connection notification, before
     * the remote agent has sent any heartbeat, so every other field keeps its default until
     * register runs.
     */
    public ClientConnection(String connectionId){
      super();
      if(connectionId==null)
        throw new NullPointerException("connectionId must not be null");
      this.connectionId=connectionId;
      this.lastContact=Calendar.getInstance().getTime().toString();
    }
    
    /** 
     * This method should be invoked with the information the client connection
     * provides to the agent when it registers itself with the agent.
     * @param hostName The host name the Client is running on.
     * @param hostPort The port the Client is listening on if any.
     * @param agentType The type of client.
     * @return -1 If the hostport could not be determined yet.
     */
    public int register(String hostName, int hostPort, int agentType) {

      // Passes a null jdeHome, so this overload never replaces a home that an earlier call stored.
      return this.register(hostName, hostPort, agentType, null);
      
    }
    
    /** 
     * This method should be invoked with the information the client connection
     * provides to the agent when it registers itself with the agent.
     * @param hostName The host name the Client is running on.
     * @param hostPort The port the Client is listening on if any.
     * @param agentType The type of client.
     * @param jdeHome The JDE_HOME of the remote agent, if any.
     * @return -1 If the hostport could not be determined yet.
     */
    public int register(String hostName, int hostPort, int agentType, String jdeHome) {
      // Handles one heartbeat in a fixed order: first record the host, type and contact time, then
      // assign a port if none is known, otherwise try the return connection. Once connected it
      // queries the managed home or the embedded-agent attributes, and finally takes over a
      // positive port that the agent reports. The return value is the port the remote agent should
      // use, or -1 when no port could be determined yet.
      String now=Calendar.getInstance().getTime().toString();
      this.hostName=hostName;
      this.agentType=agentType;
      // Keeps the first non-null home for the life of the connection, so a later heartbeat that
      // names another home is ignored.
      if(this.jdeHome==null&&jdeHome!=null) this.jdeHome=jdeHome;
      this.lastContact=now;
      
      logger.log(Level.FINER, "Received heartbeat from the remote management " +
            "agent on {0} listening on port {1} of type {2} ({3}) in managed home {4}", 
            new Object[] {hostName, 
        new Integer(hostPort), 
        new Integer(agentType), 
        E1Agent.getAgentTypeString(agentType),
        jdeHome});
   
      //If no port is known yet for this connection, assign one: the
      //management console gets the listen port, other agents get the first
      //client port not already used by another connection from the same host.
      if(this.hostPort<=0){
        if(agentType==E1Agent.MANAGEMENT_SERVER){
          logger.finer("Assigning the port "+listenPort+" to the "+
                "management server agent '"+hostName+"'.");
          // listenPort is -1 while the listener is stopped; this.hostPort then stays at -1 or
          // below, and the next heartbeat enters this branch again.
          this.hostPort=listenPort;
          
        } else {
              
          logger.finer("Determining the port the remote agent '"+
                hostName+"' should start listening on.");  
          try{
            // This connection's own MBean still has hostPort 0 at this point, so it never matches
            // the query and cannot block its own port.
            int nextPort=clientPort;
            Set s=null;
            do{
              // Each pass counts the client_connection MBeans whose hostName and hostPort
              // attributes equal this host and the candidate port. For example, with clientPort
              // 14502 and two connections from the same host already holding 14502 and 14503, the
              // loop rejects both and assigns 14504.
              s=mBeanServer.queryNames(ObjectName.getInstance("jde:"+
                    "targetType=client_connection,*"), 
                    Query.and(
                        Query.eq(Query.attr("hostName"),
                            Query.value(hostName)), 
                            Query.eq(Query.attr("hostPort"),
                            Query.value(nextPort))));      
              if(s!=null&&!s.isEmpty()) {            
                nextPort++;
              }
            } while(s!=null&&!s.isEmpty());
            this.hostPort=nextPort;
            logger.finer("Assigning the port "+this.hostPort+" to the"+
                  " remote agent '"+hostName+"'.");          
          } catch(Throwable t){
            logger.log(Level.WARNING, "Unable to determine the next "+
                  "available port for incoming connection from host '"+hostName+
                  "'.  Will try again on the next heartbeat received from the"+
                  " agent.", t);
            // hostPort stays unassigned here, so the next heartbeat retries the search from
            // clientPort.
            return -1;        
          }
        }
      } else if(E1Agent.getAgent().getAgentType()==E1Agent.MANAGEMENT_SERVER&&
            this.remoteAgentConnection==null&&!"localhost".equals(hostName)) {

        logger.log(Level.FINE, "Attemping to establish a connection from the "
            + "management console to the remote agent '" + hostName + "' on "
            + "port "+hostPort+".");        

        try {

          // The service URL is built from the host name and port carried by this heartbeat, with
          // the shared jmxEnvironment (protocol packages, class loader and TLS keys) that the
          // listener also uses.
          remoteAgentConnection = JMXConnectorFactory.newJMXConnector(
                  new JMXServiceURL("jmxmp", hostName, hostPort), jmxEnvironment);
          remoteAgentConnection.connect();        
          // The connection id is the handback. CLOSED and FAILED notifications of this connection
          // reach handleNotification below, which tears the connection down.
          remoteAgentConnection.addConnectionNotificationListener(this, null, remoteAgentConnection.getConnectionId());
          // Also subscribes to the remote agent MBean, so its notifications arrive here and are
          // forwarded through the final else branch of handleNotification.
          remoteAgentConnection.getMBeanServerConnection().
              addNotificationListener(
              ObjectName.getInstance("jde:targetType=jdeAgent"), 
                  this, null, null);
          
          logger.log(Level.FINE, "Successfully established a connection from the "
              + "management console to the remote agent '" + hostName + "' on "
              + "port "+hostPort+" with connection id '" +
            remoteAgentConnection.getConnectionId() + ".");       
          
          // A failure to push the console's HTTP port and SSL flag is logged at FINE only; the
          // return connection stays open.
          try{
            ObjectName agentName=E1Agent.getAgent().getObjectName();            
            remoteAgentConnection.getMBeanServerConnection().setAttribute(
                    agentName, new Attribute ("managementServerHttpPort", 
                            new Integer(E1Agent.getAgent().lookupManagementServerHttpPort())));
            remoteAgentConnection.getMBeanServerConnection().setAttribute(
                    agentName, new Attribute ("managementServerUsingSSL", 
                            E1Agent.getAgent().lookupManagementServerUsingSSL()));
          } catch(Throwable t){
            logger.log(Level.FINE, "Could not supply the remote agent with http "
                    + "hostname/port/protocol.  Most likely explanation is that"
                    + " remote agent is older than the console and does not support"
                    + " the required MBean.");  
          }
          
          
        } catch(Throwable t){
          
          logger.log(Level.FINE, "Failed to establish a connection from the "
              + "management console to the remote agent '" + hostName + "' on "
              + "port "+hostPort+".  Will retry again when the next heartbeat "
              + "is received from the remote agent.", t);
          // Closes and clears a half-opened connector so that the next heartbeat starts again
          // through the else-if branch above.
          if(remoteAgentConnection!=null){
            try{
              remoteAgentConnection.close();
            } catch(Throwable tt){}
            remoteAgentConnection=null;
          }
          
        }
        
      } 
      
      // Only standalone and management-server remote agents report a managed home. The query reads
      // the hostName and jdeHome attributes of the remote agent MBean over the return connection.
      if(this.remoteAgentConnection!=null&&
            !this.instancesQueried&&
            (agentType==E1Agent.STANDALONE_AGENT||
                agentType==E1Agent.MANAGEMENT_SERVER)){
        try{
          String remoteHostName=
            this.remoteAgentConnection.getMBeanServerConnection().getAttribute(
              ObjectName.getInstance("jde:targetType=jdeAgent"),
              "hostName").toString();
          String remoteJdeHome=this.remoteAgentConnection.getMBeanServerConnection().
              getAttribute(
                  ObjectName.getInstance("jde:targetType=jdeAgent"),"jdeHome").
                  toString();
          
          // The home is added only when the remote host name has more than one character and is
          // not "localhost", and the home path is not empty; otherwise nothing is added but the
          // query is still logged as finished.
          if(!"localhost".equals(remoteHostName)&&
              remoteHostName!=null&&
              remoteHostName.length()>1&&
              remoteJdeHome!=null&&
              remoteJdeHome.length()>0){
            ManagementConsole.getInstance().addManagedHome(remoteHostName, 
                remoteJdeHome, this.remoteAgentConnection.getMBeanServerConnection());
          }
            this.instancesQueried=false;
            logger.log(Level.FINE, "Finished querying instance from the managed "+
                  "home at '"+remoteHostName+":"+hostPort+": using location "+ 
                  "'"+remoteJdeHome+"'.");
              
        } catch (Throwable t){          
          try{
            this.remoteAgentConnection.close();
          } catch (Throwable tt){
            this.remoteAgentConnection=null;
          }
          this.remoteAgentConnection=null;          
          logger.log(Level.INFO, "Unable to query the managed home from '"+
              hostName+":"+hostPort+"' to determine the managed instances"+
              ", will try again on next registration.");        
        }
      } 
      

      
      // For embedded agents, instanceName, targetType and nodeId are each fetched once over the
      // return connection. A failed read leaves the field null, so the next heartbeat tries that
      // read again; handleNotification needs instanceName and targetType to report a lost embedded
      // agent.
      if(agentType==E1Agent.EMBEDDED_AGENT&&this.remoteAgentConnection!=null&&this.instanceName==null){
        try{
          this.instanceName = 
                  (String)getMBeanServerConnection().getAttribute(
                  ObjectName.getInstance("jde:targetType=jdeAgent"), 
                  "instanceName");
        } catch (Throwable t){
          this.instanceName = null;
        }
      }
            
      if(agentType==E1Agent.EMBEDDED_AGENT&&this.remoteAgentConnection!=null&&this.targetType==null){
        try{
          this.targetType = 
                  (String)getMBeanServerConnection().getAttribute(
                  ObjectName.getInstance("jde:targetType=jdeAgent"), 
                  "targetType");
        } catch (Throwable t){
          this.targetType = null;
        }
      }
            
      if(agentType==E1Agent.EMBEDDED_AGENT&&this.remoteAgentConnection!=null&&this.nodeId==null){
        try{
          this.nodeId = 
                  (String)getMBeanServerConnection().getAttribute(
                  ObjectName.getInstance("jde:targetType=jdeAgent"), 
                  "nodeId");
        } catch (Throwable t){
          this.nodeId = null;
        }
      }
            
      // A positive port reported by the agent wins over the assigned one. For example, an agent
      // assigned 14504 that reports 14510 is stored and answered with 14510, while a report of 0
      // keeps 14504.
      if(hostPort>0 && this.hostPort != hostPort) {
        logger.config("Re-assigning the port "+hostPort+" to the"+
              " remote agent '"+hostName+"'.");    
        this.hostPort = hostPort;
      }
      
      return this.hostPort;
    }
    public String getHostName() {
      return hostName;
    }
    
    public String getJdeHome() {
      return jdeHome;
    }
    
    public int getHostPort() {
      return hostPort;
    }
        
    public String getNodeId() {
      return nodeId;
    }
            
    public String getInstanceName() {
      return instanceName;
    }
    
    public String getConnectionId() {
      return connectionId;
    }
    public String getLastContact() {
      return lastContact;
    }
        
    public void setLastContact(String lastContact) {
      this.lastContact = lastContact;
    }
    
    public int getAgentType() {
      return agentType;
    }

    /**
     * The data-access methods at the end of this class and the embedded-agent reads in register
     * all go through here, so they fail with this IOException whenever no return connection
     * exists.
     */
    public MBeanServerConnection getMBeanServerConnection() throws IOException{
      if(remoteAgentConnection==null)
        throw new IOException("The connection is not established");
      return remoteAgentConnection.getMBeanServerConnection();
    }

    /**
     * Serves both listener registrations made in register: connection-state notifications of the
     * return connection and notifications from the remote agent MBean. CLOSED or FAILED tears the
     * connection down and, on a management-server agent, records a synthesized "down"
     * notification; OPENED for a standalone agent with a known home records an "up" notification;
     * every other notification is recorded unchanged.
     */
    public void handleNotification(Notification notification, Object handback) {
      if(notification instanceof JMXConnectionNotification&&(
              JMXConnectionNotification.CLOSED.equals(notification.getType())||
                  JMXConnectionNotification.FAILED.equals(notification.getType()))){
        try{
          // The listener is removed before close, so closing does not deliver another CLOSED
          // notification back into this method.
          this.remoteAgentConnection.removeConnectionNotificationListener(this);
        } catch(ListenerNotFoundException l) {}
        try{
          this.remoteAgentConnection.close();
        } catch(IOException e){}
        this.remoteAgentConnection=null;
       
        // The source ObjectName is rebuilt from the instanceName and targetType that register
        // fetched, so this notification is only produced after both reads have succeeded.
        if(theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER&&
            this.agentType==E1Agent.EMBEDDED_AGENT&&
              this.instanceName!=null&&this.targetType!=null){
          try{
            Notification instanceLostNotification =
              new Notification("jde.embedded.agent.down", 
                ObjectName.getInstance("jde:instanceName="+this.instanceName+
                    ",targetType="+this.targetType), System.currentTimeMillis(), 
                        "The connection to the embedded management agent for "+
                        "instance '"+this.instanceName+"' of type '"+
                        this.targetType+"' with node Id '"+this.nodeId+
                        "' was lost.");
            remoteNotificationLogger.recordNotification(this.hostName, this.hostPort, 
                        instanceLostNotification);
          } catch (Throwable t){}
        }
        
        if(theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER&&
            this.agentType==E1Agent.STANDALONE_AGENT&&
            this.jdeHome!=null){
          try{
            Notification managedHomeLostNotification = 
              new Notification("jde.managed.home.down", 
                  ObjectName.getInstance("jde:targetType=jdeAgent"), 
                    System.currentTimeMillis(),
                            "The connection to the standalone management agent on '"+
                            this.hostName+"' ["+this.jdeHome+"] was lost.");
                
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Host Name: ").append(this.hostName).append("\r\n");
            strBuf.append("Managed Home: ").append(this.jdeHome).append("\r\n");
            
            // Managed homes are keyed as "host:home". Each managed instance string is split on ':'
            // and listed as "  name (type)"; for example "inst1:web" becomes "  inst1 (web)", and
            // strings that do not split into exactly two parts are left out.
            ManagementConsole.ManagedHome home=(ManagementConsole.ManagedHome)ManagementConsole.getInstance().getManagedHomes().get(
                        this.hostName+":"+this.jdeHome);
            if(home!=null){
              strBuf.append("Instances Managed by Home Agent: \r\n");
              for(Iterator it = home.getManagedInstances().iterator(); it.hasNext();){
                String instanceName=it.next().toString();
                String[] instanceInfoArr = instanceName.split(":");
                if(instanceInfoArr!=null&&instanceInfoArr.length==2){
                  strBuf.append("  ").append(instanceInfoArr[0]).append(
                            " (").append(instanceInfoArr[1]).append(")\r\n");
                }
              }
            }            
            // The host, home and instance list travel as the notification's user data, separate
            // from its message text.
            managedHomeLostNotification.setUserData(strBuf.toString());
            Server.this.remoteNotificationLogger.recordNotification(
                    this.hostName, this.hostPort, managedHomeLostNotification);             
          } catch(Throwable t){
            
          }
          
        }
        
        return;
      } else {
        // Same report layout as the "down" case, built for an OPENED notification of the return
        // connection.
        if(Server.this.theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER&&
            notification instanceof JMXConnectionNotification&&
                JMXConnectionNotification.OPENED.equals(notification.getType())&&
                this.jdeHome!=null&&this.agentType==E1Agent.STANDALONE_AGENT){
          try{
            Notification managedHomeUpNotification = 
              new Notification("jde.managed.home.up", 
                  ObjectName.getInstance("jde:targetType=jdeAgent"), 
                    System.currentTimeMillis(),
                            "The connection to the standalone management agent on '"+
                            this.hostName+"' ["+this.jdeHome+"] was established.");
            
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Host Name: ").append(this.hostName).append("\r\n");
            strBuf.append("Managed Home: ").append(this.jdeHome).append("\r\n");
            
            ManagementConsole.ManagedHome home=(ManagementConsole.ManagedHome)ManagementConsole.getInstance().getManagedHomes().get(
                        this.hostName+":"+this.jdeHome);
            if(home!=null){
              strBuf.append("Instances Managed by Home Agent: \r\n");
              for(Iterator it = home.getManagedInstances().iterator(); it.hasNext();){
                String instanceName=it.next().toString();
                String[] instanceInfoArr = instanceName.split(":");
                if(instanceInfoArr!=null&&instanceInfoArr.length==2){
                  strBuf.append("  ").append(instanceInfoArr[0]).append(
                            " (").append(instanceInfoArr[1]).append(")\r\n");
                }
              }
            }            
            managedHomeUpNotification.setUserData(strBuf.toString());
            remoteNotificationLogger.recordNotification(
                    this.hostName, this.hostPort, managedHomeUpNotification);
          } catch(Throwable t){
            
          }
        } else {
          // Remote agent MBean notifications, and connection notifications that fit neither case
          // above, are stored with this connection's host and port.
          remoteNotificationLogger.recordNotification(
                this.hostName, this.hostPort, notification);
        }
      }
    }
    /**
     * These forwarding methods let server-side code use the remote agent's MBeans through this
     * connection MBean; each one throws while the return connection is absent.
     */
    public MBeanInfo getMBeanInfo(ObjectName mbeanName) throws Exception{
      return getMBeanServerConnection().getMBeanInfo(mbeanName);
    }
         
    public void setAttribute(ObjectName mbeanName, Attribute attribute) throws Exception{
      getMBeanServerConnection().setAttribute(mbeanName, attribute);
    }
    
    

    public Set queryNames(ObjectName mbeanName, QueryExp queryExpr) throws Exception{
      return getMBeanServerConnection().queryNames(mbeanName, queryExpr);
    }
        
    public Object getAttribute(ObjectName mbeanName, String attributeName) throws Exception{
      return getMBeanServerConnection().getAttribute(mbeanName, attributeName);
    }
    
    public Object invoke(ObjectName mbeanName, String methodName, 
            Object[] parameters, String[] signature) throws Exception{
      return getMBeanServerConnection().invoke(mbeanName, 
              methodName, parameters, signature);
    }    
    
  }
  
  /** 
   * Class constructor.
   **/
  private Server() {
        
    System.setProperty("com.sun.jmx.remote.bug.compatible", "RI1.0.0");
    
    
    // The platform MBeanServer is looked up reflectively so that this class still loads where
    // java.lang.management is missing. The vendor check throws on purpose so that those JVMs take
    // the fallback below.
    try{
      //IBM VMs do not use the platform MBeanServer
      if(System.getProperty("java.vendor").indexOf("IBM")!=-1){
        throw new Exception("");
      }
      mBeanServer = (MBeanServer)Class.forName("java.lang.management."+
              "ManagementFactory").getMethod("getPlatformMBeanServer", 
              (Class[])null).invoke(null, (Object[])null);
    } catch(Throwable t){
      try{
        // The builder property is switched only around createMBeanServer. The old value is
        // restored only when one existed, so a previously unset property stays set afterwards.
        String oldProperty = 
          System.setProperty("javax.management.builder.initial", 
          "com.sun.jmx.mbeanserver.JmxMBeanServerBuilder");
        mBeanServer = MBeanServerFactory.createMBeanServer("jde");
        if(oldProperty!=null){
          System.setProperty("javax.management.builder.initial", 
            oldProperty);
        }
      } catch(Throwable tt){
        logger.log(Level.SEVERE, "Unable to create an MBeanServer;  The current "+
        "process must be restarted in order for SCF management to properly "+
        "function.", tt);    
        // Returning here leaves mBeanServer, jmxEnvironment and registry null; the rest of the
        // constructor never runs.
        return;
      }
    }
    logger.log(Level.FINER, "Created MBeanServer of class '"+
        mBeanServer.getClass().getName()+"'");
                
    logger.log(Level.FINEST, "Trying to load '"+JMX_TEST_CLASS+"'.");
    
    // The same map configures the connector server in startListener and every return connection
    // that ClientConnection.register opens, and getJmxEnvironment hands it out.
    this.jmxEnvironment = new HashMap();
    // The protocol provider packages are a single string with '|' separating the package names.
    this.jmxEnvironment.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, 
      "com.sun.jmx.remote.protocol"+
      "|com.sun.jmx.remote.protocol.jmxmp"+
      "|com.sun.jmx.remote.protocol.jmxmp.ClientProvider");
    /**
     * Provide the the default class loader to the JMX server.
     */  
    try{ 
      // The loader that can see JMXMP message classes becomes the connector's default class
      // loader; the fallback tries the thread's context loader. If neither can load the class, the
      // key is simply absent.
      Class firstTest = Class.forName(JMX_TEST_CLASS);
      this.jmxEnvironment.put("jmx.remote.default.class.loader", 
          firstTest.getClassLoader()); 
      logger.log(Level.FINEST, "Successfully stored the classloader into "+
            "the jmx environment.");   
    } catch (Throwable t){
      try{
        Thread.currentThread().getContextClassLoader().
        loadClass(JMX_TEST_CLASS); 
        this.jmxEnvironment.put("jmx.remote.default.class.loader", 
        Thread.currentThread().getContextClassLoader());        
        logger.log(Level.FINEST, "Successfully stored the classloader into "+
              "the jmx environment. (2)");   
      } catch(Throwable tt){
        logger.severe("Unable to find a class loader that can load '"+
                JMX_TEST_CLASS+"', JMXMP connections may not work.  Starting"+
                " the server anyways.");          
      }
    }
    
    
    // All TLS entries are added to the environment only after the SSL context is built. A failure
    // anywhere before that leaves the map without the TLS profile and socket factory.
    try{  
      logger.log(Level.CONFIG, "Java System Properties: '"+System.getProperties()+
              "'.");
      SSLContext sslContext=null;
      SSLSocketFactory socketFactory = null; 
      
      //On IBM VMs or inside WebSphere use the IBMJSSE2 provider
      if(System.getProperty("java.vendor").indexOf("IBM")==-1&&
              !isEmbeddedInWebSphere()){           
        sslContext = SSLContext.getInstance("TLSv1"); 
        sslContext.init(null, null, null);      
      } else {
        Security.addProvider((Provider)Class.forName("com.ibm.jsse2.IBMJSSEProvider2").newInstance());        
        sslContext = SSLContext.getInstance("TLSv1","IBMJSSE2"); 
        sslContext.init(null, new TrustManager[] { new MyX509TrustManager() }, null);
      }
      
      // The factory built here is the one handed to the connector through the socket-factory key
      // below; the supported cipher suites are only logged at FINEST.
      socketFactory = sslContext.getSocketFactory();
      String[] cipherList = socketFactory.getSupportedCipherSuites();
      for(int i=0; i<cipherList.length;i++){
        logger.log(Level.FINEST, "Available Cipher:  "+cipherList[i]);
      }
      
      this.jmxEnvironment.put("jmx.remote.profiles", "TLS");
      this.jmxEnvironment.put("jmx.remote.tls.socket.factory", socketFactory);
      this.jmxEnvironment.put("jmx.remote.tls.enabled.protocols", "TLSv1");
      this.jmxEnvironment.put("jmx.remote.tls.enabled.cipher.suites",
              "SSL_DH_anon_WITH_3DES_EDE_CBC_SHA");
      
    } catch(Throwable t){
      logger.log(Level.SEVERE, "Unable to initialize the TLS secure "+
              "socket communications;  the management agent will not "+
              "be available.", t);
    }
    
    logger.log(Level.FINER, "Creating the commons-modeler registry.");
    Registry oldRegistry=this.registry;      

    Registry.setUseContextClassLoader(true);   
    oldRegistry=this.registry;             
    // The registry is looked up with this server as both key and guard object, and it is kept for
    // the life of the singleton.
    this.registry=Registry.getRegistry(this, this);
    try{        
      // The MBeanServer must be attached before loading, so that later registerComponent calls
      // register into this server.
      registry.setMBeanServer(mBeanServer);
      // All descriptor files share one try block, so the first file that fails to resolve or parse
      // stops every later load.
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/mbeans-descriptors.xml"));   
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/agent/mbeans-descriptors.xml"));
      
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/mbeans-descriptors.xml"));
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/entserver/mbeans-descriptors.xml"));
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/log/mbeans-descriptors.xml"));
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/oas/mbeans-descriptors.xml"));
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/owl/mbeans-descriptors.xml"));
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/was/mbeans-descriptors.xml"));        
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/ccr/mbeans-descriptors.xml"));        
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/jdbcserver/mbeans-descriptors.xml")); 
      this.registry.loadDescriptors(getResourceURL("/com/brivoza/mgmt/targets/dadriver/mbeans-descriptors.xml"));
    } catch (Throwable t){
      logger.log(Level.SEVERE, "Caught exception while attemptnig to load the "+
          "commons modeler mbean descriptors.  The behavior of SCF is indetermined.", t);
    }
     
    logger.log(Level.FINER, "Created the management server.");
       
  }

  /**
   * Singleton method providing access to this class.
   */
  public synchronized static Server getServer(){
    // theServer is assigned before initializeServer runs, so a call to getServer made on the same
    // thread during initialization gets this instance instead of building another. Both steps run
    // under the class lock.
    if (theServer == null){
      theServer = new Server();
      theServer.initializeServer();
      return theServer;
    } else return theServer; 
  }  
  
  /**
   * Lets callers test for the singleton without creating one, unlike getServer.
   */
  public synchronized static boolean serverExists(){
    return theServer!=null;
  }
  
  public boolean isEmbeddedInWebSphere(){
    // Each of the three properties reads as "empty" when unset. Only when all three are unset is
    // the process treated as outside the container; any one of them being set returns true.
    if("empty".equals(System.getProperty("was.repository.root", "empty")) &&
              "empty".equals(System.getProperty("was.status.socket", "empty")) &&
              "empty".equals(System.getProperty("ibm.websphere.internalClassAccessModel", "empty"))){
      logger.log(Level.CONFIG, "While determining SSL settings, " +
              "isEmbeddedInWebSphere() has detected this is NOT an " +
              "Embedded Agent running in WebSphere.");
      return false;
    } else {
      logger.log(Level.CONFIG, "While determining SSL settings, " +
              "isEmbeddedInWebSphere() has detected this is an " +
              "Embedded Agent running in WebSphere.");
      return true;
    }
  }  
  
  private Server initializeServer(){
    logger.log(Level.FINER, "Initializing the management server.");        
    // theAgent must be set before anything is registered: registering this server calls
    // postRegister, which reads the agent type and calls registerRuntimeMetric, and that method
    // reads theAgent.
    this.theAgent = E1Agent.getAgent();

    String portValue=(String)this.theAgent.agentConfigProperties.get("management.client.port");
    if(portValue!=null){
      try{
        // A value that is not a number is ignored, and the default of 14502 stays.
        this.clientPort=Integer.valueOf(portValue).intValue();                
      } catch(Throwable t){}
    }

    logger.log(Level.FINER, "Creating the remote notification logger.");    
    logger.log(Level.FINER, "Registering the management server with the the JMX MBeanServer.");
    try{ 

      logger.log(Level.FINER, "Registring the management agent MBean with name jde:targetType=jdeAgent");
      // The agent MBean is registered first. A failure here skips every later registration through
      // the outer catch, while a failure to register this server is only logged.
      this.registry.registerComponent(theAgent, "jde:targetType=jdeAgent", "jdeAgent");            
      try{
        this.registry.registerComponent(this, ObjectName.getInstance("jde:"+
            "targetType=management_agent_server"), "management_agent_server");            
      }catch(Throwable t){
        logger.log(Level.SEVERE, "Unable to register the management agent "+
            "server mbean", t);
      }
      
      if(theAgent.getAgentType()==E1Agent.STANDALONE_AGENT||
          theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER){
        try{
          this.registry.registerComponent(new ComponentCollection(), 
              "jde:targetType=ManagedComponents", "ManagedComponents");             
        } catch(Exception e){
          logger.log(Level.SEVERE, "Unable to create the " +
            "software repository manager, managing software components"+
            " will be unavailable", e);
        }
       
        try{
          this.targetCollection = new TargetCollection();
          this.registry.registerComponent(
                  this.targetCollection, "jde:targetType=ManagedTargets", 
                  "ManagedTargets");              
        } catch(Exception e){
          logger.log(Level.WARNING, "Unable to create the " +
            "managed instance manager, managed instances will not"+
            " be available", e);

        }   
               
      }            
      
      // Only the management server registers the console; its own host and home are then added
      // with the local MBeanServer as their connection.
      if(theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER){
        this.registry.registerComponent(
                new ManagementConsole(), 
              "jde:targetType=mgmtconsole,instanceName=home", "mgmtconsole");
        ManagementConsole.getInstance().addManagedHome(
                theAgent.getHostName(), theAgent.getJdeHome(), mBeanServer);
      }
      
    } catch (Exception e){
      logger.log(Level.SEVERE, "Unable to create management agent server", e);
    }            
  
    return this;
  }
  
  /**
   * Returns the Registry.
   */
  public Registry getRegistry(){
    return registry;
  }

  /**
   * Returns the MBeanServer for this process.
   */
  public MBeanServer getMBeanServer(){
    return mBeanServer;
  }
  
  public int getListenPort(){
    return this.listenPort;
  }
  
  public boolean isListening(){    
    return cs!=null&&cs.isActive();
  }
  
  /**
   * Starts a remote connection listener.  This listener listens for 
   * remote connections on a free port starting at the specified port.
   * If the port is in use, the next port is attempted, up to 50 ports.
   */
  public synchronized void startListener(int listenPort) throws Exception{
    logger.log(Level.FINE, "Starting the management agent listener on port "+
          "'"+listenPort+"'.");
        
    // A second call while the listener is active does nothing, even if a different port is asked
    // for.
    if(cs!=null&&cs.isActive()) return;
        
    int startPort=listenPort;
    int portRange=50;
    // The parameter shadows the field and serves as the candidate port; the field is written only
    // on success. For example, starting at 14501 with 14501 and 14502 taken, the loop binds 14503
    // after two pauses of two seconds each.
    while(cs==null&&listenPort<startPort+portRange){
      
      JMXServiceURL address = new JMXServiceURL("jmxmp", null, listenPort);        
      
      logger.fine("Attempting to start the local management agent listener "+
                "on port "+listenPort);    
  
      try{         
        cs = JMXConnectorServerFactory.newJMXConnectorServer(
                    address, this.jmxEnvironment, mBeanServer);
        cs.start();
        
        //register this object as a listener for JMXMP client connections
        cs.addNotificationListener(this,
                new NotificationFilter () {
                    public boolean isNotificationEnabled(Notification n) {
                        return (n instanceof JMXConnectionNotification);
                    }
                },
                null); 
        
        logger.info("Succesfully started the management agent listener "+
              "on port "+listenPort);        
        this.listenPort=listenPort;
      } catch(BindException be){
        cs=null;
        Throwable t = null;
        
        // Only a bind error whose message contains "in use" moves on to the next port; any other
        // bind error, or any other exception, ends the search at once.
        if(be.getMessage().contains("in use")) {              
          logger.config("Bind to port "+listenPort+" failed - already " +
          "in use.  Will attempt next sequential port.");
          listenPort++;
          try{
            Thread.sleep(2000);
          } catch (InterruptedException e){}
        } else if(be.getMessage().startsWith("Cannot assign")) {              
          logger.warning("Bind to port "+listenPort+" failed - cannot assign"+
            " address.  Check firewall settings and network configuration.");
          throw be;
        } else {
          logger.warning("Caught unrecognized bind exception.");
          throw be;       
        }
      } catch(Exception e){
        logger.log(Level.WARNING, "Unable to start the local management agent "+
          "listener on port "+listenPort+", caught an exception:", e);
        throw e;
      } 
      
    }  

    // cs is still null only after every port in the range reported "in use".
    if(cs==null){
      logger.warning("Cannot find an available listen port.  Try changing "+
            "the 'Management Agent Port Assignments' settings from the "+
            "management console.");
      throw new SCFException(SCFException.UNABLE_LISTEN_JMX_PORT, 
              "Cannot find an available listen port after "+portRange+" tries.");
    }    
    
    return;
  }
  
   /**
   * Stops the connector server.
   */
  public synchronized void stopListener(){
     logger.entering(this.getClass().getName(), "stopListener");
    
     // Acts only on an active listener. The listener is removed before stop so that connection
     // notifications raised while closing are not handled, and the state below is cleared even
     // when stop reports an IOException.
     if(cs!=null&&cs.isActive()){
       logger.fine("Attempting to stop the management agent listener.");
       try{
           
         try{
           cs.removeNotificationListener(this);
         } catch(ListenerNotFoundException e){}
         
         cs.stop();
         logger.fine("Successfully stopped management agent listener.");
       } catch(IOException e){
          logger.log(Level.WARNING, "Caught an exception while stopping the "+
              "management agent listener.  The listener is effectively stopped,"+
              " however.", e);
      } 
      cs=null;           
      this.listenPort=-1;  
     }
          
   }
   

 /**
   * Attempt to unregister the specified component. Any exceptions
   * thrown are trapped and logged.
   * @param objectName the MBean's objectname in string form
   */  
  public void unregisterComponent(String objectName){
    try{
      // A name string that cannot be parsed is logged through the same warning as a failed
      // unregistration.
      unregisterComponent(ObjectName.getInstance(objectName));
    } catch (Throwable t){
       logger.log(Level.WARNING, "Failed to unregister the component with "+
            "objectName '"+objectName+"'.", t);
    }   
  }
  
  /**
   * Attempt to unregister the specified component. Any exceptions
   * thrown are trapped and logged.
   * @param objectName the MBean's objectname
   */
  public void unregisterComponent(ObjectName objectName){
     
    // A null name or an unregistered name does nothing.
    if(objectName==null) return;
    
    logger.finer("Unregistering component with name '"+objectName.toString()+"'.");
    try{
       if(mBeanServer.isRegistered(objectName)){  

         try{
           // The MBean may have been added as a listener on the agent MBean by
           // registerRuntimeMetric. That link is removed first and failures are ignored, because
           // the MBean may never have been a listener.
           mBeanServer.removeNotificationListener(
             ObjectName.getInstance("jde:targetType=jdeAgent"), objectName);           
         } catch(Throwable t){}

         mBeanServer.unregisterMBean(objectName);           
       }
    }  catch (Throwable t){
       logger.log(Level.WARNING, "Failed to unregister the component with "+
            "objectName '"+objectName+"'.", t);
    } 
    
  }
  
  /**
   * Attempt to register the specified MBean with the MBeanServer.  This 
   * method bundles commons-modeler calls into a convenience method for local
   * plugins.  This defaults the instanceName and targetType properties to
   * those of the local JDE agent.  
   * @see E1Agent#getInstanceName
   * @see E1Agent#getTargetType
   * @return A String containing the ObjectName of the registered MBean or 
   * <code>null</code> if a failure occurred.
   */
  public String registerRuntimeMetric(Object managedResource, 
          Hashtable objectNameProperties, 
          String metricName){    

    // Works on the caller's table, not a copy. instanceName and targetType are filled from the
    // agent only when missing, while metricName and metricType always overwrite. For example, an
    // empty table with metricName "cpu", on an agent with instanceName "i1", yields properties
    // instanceName=i1, metricName=cpu and metricType=runtime.
    try{
      //Add the instance name for non-standalone agents if not specified
      if(objectNameProperties==null){
        objectNameProperties = new Hashtable();
      }   
      
      if(objectNameProperties.get("instanceName")==null&&
            theAgent.getInstanceName()!=null)
        objectNameProperties.put("instanceName", theAgent.getInstanceName());
      if(metricName!=null)
        objectNameProperties.put("metricName", metricName);
      objectNameProperties.put("metricType", "runtime");

      if(objectNameProperties.get("targetType")==null&&
            theAgent.getTargetType()!=null){     
        objectNameProperties.put("targetType", theAgent.getTargetType());
      }
      
      ObjectName objectName = null;
      try{
        objectName = new ObjectName("jde", objectNameProperties);   
      } catch(Exception e){
        logger.log(Level.WARNING, "Unable to create the runtime metric with "+
            "name '"+metricName+"'.", e);
        throw e;
      }
      
      String startMsg = "Registering runtime metric with name "+
        "'"+objectName.toString()+"'.";      
      logger.finer(startMsg);

      this.registry.registerComponent(managedResource, objectName, metricName);
      ObjectInstance instance=mBeanServer.getObjectInstance(objectName);    
      // The agent listens to each broadcasting metric; unregisterComponent removes that listener
      // again before unregistering the MBean.
      if(managedResource instanceof NotificationBroadcaster){
        try{
          //add a the agent as a listener for notifications
          mBeanServer.addNotificationListener(instance.getObjectName(), 
            theAgent, null, null);
        } catch(Throwable t){
          logger.log(Level.WARNING, "Failed to add a notification listener "+
            "for the  MBean with name '"+objectName.toString()+"', notifications"+
            " not be handled.", t);
        }                
      }
      return instance.getObjectName().toString();
    } catch(Throwable t){
      
      // The failure message lists the properties as they stood when registration failed, including
      // the defaults already added.
      StringBuffer strBuff = new StringBuffer(60);
      strBuff.append("Unable to successfully register object with name '");
      strBuff.append("jde:");

      for(Iterator it = objectNameProperties.keySet().iterator(); it.hasNext();){
        String key=(String)it.next();
        strBuff.append(key).append("=").append(objectNameProperties.get(key));
        if(it.hasNext()){
          strBuff.append(',');
        }
      }
      strBuff.append('.');        
      logger.log(Level.WARNING, strBuff.toString(), t);        

    }    
    
    return null;
    
  }

  /**
   * Removes the specified runtime metric.  The specified metric name must
   * be the same as the metric  name passed into registerRuntimeMetric.    
   */
  public boolean removeRuntimeMetric(Hashtable objectNameProperties, String metricName){
    logger.entering(this.getClass().getName(), "removeRuntimeMetric");
    try{
      if(objectNameProperties==null){
        objectNameProperties = new Hashtable();
      }

      // Unlike registerRuntimeMetric, the agent's instanceName and targetType replace whatever the
      // caller supplied instead of only filling gaps, so the name removed here matches a
      // registration only when the caller used the agent's values.
      if((theAgent.getInstanceName()!=null)&&
            !theAgent.getInstanceName().equals(objectNameProperties.get("instanceName")))
        objectNameProperties.put("instanceName", theAgent.getInstanceName());
      if(metricName!=null) objectNameProperties.put("metricName", metricName);

      if(theAgent.getTargetType()!=null){      
        objectNameProperties.put("targetType", theAgent.getTargetType());
      }
      objectNameProperties.put("metricType", "runtime");
      
      ObjectName objectName = new ObjectName("jde", objectNameProperties);
      // unregisterComponent logs its own failures and does not rethrow them, so true is returned
      // whether or not a metric was registered under this name.
      unregisterComponent(objectName.toString());
    
    } catch(Throwable t){
      logger.log(Level.WARNING, "Caught exception while removing runtime metric "+
            "with name '"+metricName+"'.", t);
      return false;
    }
    return true;
  }


  public Map getJmxEnvironment(){
    return this.jmxEnvironment;
  }
  
  
  /**
   * Returns a URL for the specified resource path.  If the server is running
   * inside a JAR, then an attempt is made to construct a JAR URL fore the 
   * resource if it exists in the JAR.
   * @param resourcePath The path to the resource to look up 
   */
  public URL getResourceURL(String resourcePath){
    // Tries Server.class, then the context class loader, then this class's loader. As a last
    // resort it builds a URL from the code source. For example, a location "file:/a/agent.jar"
    // becomes "jar:file:/a/agent.jar!" followed by the resource path; a location not ending in
    // ".jar" is returned unchanged.
    logger.finest("Attempting to load resource with name '"+resourcePath+"'.");
    URL returnVal = null;
    returnVal=Server.class.getResource(resourcePath);
    if(returnVal==null){
      logger.finest("Unable to load '"+resourcePath+"' using "+
            "Server.class.getResource()");
      returnVal = Thread.currentThread().getContextClassLoader().getResource(resourcePath);
      if(returnVal==null){
        logger.finest("Unable to load '"+resourcePath+"' using "+
              "Thread.currentThread().getContextClassLoader().getResource()");
        returnVal = getClass().getClassLoader().getResource(resourcePath);
        if(returnVal==null){
          logger.finest("Still uable to load '"+resourcePath+"' using "+
              "ClassLoader.getSystemResource(), trying to load from a JAR");  
          ProtectionDomain pd = getClass().getProtectionDomain();
          if(pd!=null){
            CodeSource cs = pd.getCodeSource();
            if(cs!=null){
              String url=cs.getLocation().toString();
              if(url.endsWith(".jar"))
                url="jar:"+url+"!"+resourcePath;
              try{
                returnVal=new URL(url);
              } catch(MalformedURLException mue){
                logger.finer("I truely give up for resource '"+
                      resourcePath+"'.");
                return null;
              }
            }
          }
        }
      }
    }
    logger.finer("Found URL for resource '"+resourcePath+"' as '"+
          (returnVal!=null?returnVal.toString():"null")+"'.");
    return returnVal;
  }
  
  /** 
   * This method optionally queries all configured remote management agents
   * for specified MBeans and returns a map of the results keyed on each
   * management agent connection.
   * <p>
   * IMPORTANT!:  Remote agent connections are only kept on the management
   * console, so querying remote agents only works there.
   * <p>
   * @param queryTo The agent types to query as a bit mask, or -1 for all
   * agents other than type 2.
   * @param additionalConnections Service URLs of the agents to query.  If
   * empty or null, the registered client connections are used.
   * @param objectName The objectName specification to run against each agent.  See
   * Jmx docs for details.
   * @param queryExp The query to run against each agent.  See Jmx docs for
   * details.  
   * @returns A Map keyed on MBeanServerConnection that maps to the Set of
   * ObjectNames returned from queryNames.
   */
  public Map queryNamesAcrossAgents(int queryTo, Set additionalConnections,
        ObjectName objectName,
        QueryExp queryExp) throws Exception{
    
    MBeanServerConnection localConnection=null;
    
    // Agents other than the management server need the console connection and use it as the local
    // connection. The console itself uses its own MBeanServer, where the client_connection MBeans
    // live.
    if(theAgent.getAgentType()!=E1Agent.MANAGEMENT_SERVER&&
            (localConnection=
              theAgent.getManagementServerConnection())==null){
      throw new Exception("Unable to query names across agents"+ 
      " when a management console connection is not available.");
    } 
    
    if(theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER)
      localConnection=getMBeanServer();
    HashMap returnMap = new HashMap(); 
    
    if(localConnection==null) return returnMap;
    
    if(additionalConnections==null||additionalConnections.isEmpty()){
      if(additionalConnections==null) additionalConnections=new HashSet();
      // Only connections that already have a port are used. queryTo -1 excludes agentType 2, a
      // positive mask keeps the types whose bits 1, 2 or 4 are set, and 0 adds no type filter. For
      // example, queryTo 6 matches agentType 2 or 4.
      QueryExp subQuery = Query.gt(Query.attr("hostPort"), Query.value(0));
      if(queryTo==-1){
        subQuery = Query.and(
          Query.not(Query.eq(Query.value(2), 
              Query.attr("agentType"))),subQuery);
      } else if (queryTo>0){
        ArrayList<ValueExp> values = new ArrayList<ValueExp>();
        if((queryTo&2)!=0){
          values.add(Query.value(2));
        }
        if((queryTo&4)!=0){
          values.add(Query.value(4));
        }        
        if((queryTo&1)!=0){
          values.add(Query.value(1));
        }        
        subQuery = Query.and(Query.in(
                Query.attr("agentType"), 
                values.toArray(
                new ValueExp[0])), subQuery);
      }
     
      Set s=localConnection.queryNames(
        ObjectName.getInstance("jde:targetType=client_connection,*"), 
            subQuery);
      if(s!=null&&!s.isEmpty()){
        Iterator it=s.iterator();
        while(it.hasNext()){
          ObjectName conName=(ObjectName)it.next();
          String hostName = localConnection.getAttribute(
            conName, "hostName").toString();
          Integer hostPort=(Integer)localConnection.getAttribute(
            conName, "hostPort");
          if(hostName!=null&&hostPort!=null)
            additionalConnections.add(new JMXServiceURL(
                "jmxmp", hostName, 
                hostPort.intValue()));
        }
      }
    }
         
    // Each URL is resolved through getRemoteAgentConnection. Any failure, including the
    // unsupported-operation error raised outside the management server, skips that agent silently,
    // and empty result sets are left out of the map.
    Set results=null;
    Iterator it= additionalConnections.iterator();
    while(it.hasNext()){
      try{
        JMXServiceURL serviceURL = (JMXServiceURL)it.next();
        MBeanServerConnection remoteConnection=null;        
        remoteConnection = getRemoteAgentConnection(
                serviceURL.getHost(), serviceURL.getPort());
        
        results=remoteConnection.queryNames(objectName, queryExp);
        if(results!=null&&!results.isEmpty()){
          returnMap.put(remoteConnection, results);            
        }
      } catch (Throwable t){       
        continue;
      } 
    }
    

    // With -1 every bit is set in two's complement, so -1 & 1 is 1 and the console connection is
    // queried too. Its result is stored under that connection object.
    if((queryTo&1)!=0&&theAgent.getManagementServerConnection()!=null){
      try{
        results=theAgent.getManagementServerConnection().queryNames(
                  objectName, queryExp);
        if(results!=null&&!results.isEmpty())
          returnMap.put(theAgent.getManagementServerConnection(), results);          
      } catch (Throwable t){                
      } 
    }
    
    return returnMap;
  }
  
  /** 
   * Looks up and returns the config file contents of the web server
   * instance with the specified instance name.
   */
  public Map findConfigFilesByInstanceName(String instanceId) throws Exception{
    
    Map answer=new HashMap();   
        
    StringBuffer rNameBuf = new StringBuffer(128);        
    rNameBuf.append("jde:targetType=webserver,instanceName=").append(instanceId);      
    
    // Only agentType 2 connections are searched. The first connection and first name that the map
    // iteration yields are used, so when several agents match, which one answers is not fixed.
    // With no match an empty map is returned.
    Map stuffIGot = queryNamesAcrossAgents(2, null, 
      ObjectName.getInstance(rNameBuf.toString()), 
      Query.eq(Query.attr("instanceName"), Query.value(instanceId)));
    Iterator it = stuffIGot.keySet().iterator();
    MBeanServerConnection conn=null;
    ObjectName instanceCollectionName=null;
    while(it.hasNext()){
      conn=(MBeanServerConnection)it.next();
      Iterator iit=((Set)stuffIGot.get(conn)).iterator();
      while(iit.hasNext()){
        instanceCollectionName=(ObjectName)iit.next();    
        if(instanceCollectionName!=null) break;
      }
      if(conn!=null&&instanceCollectionName!=null) break;
    }    
    if(conn!=null&&instanceCollectionName!=null)
      answer = (Map)conn.getAttribute(instanceCollectionName, "configFileContents");
    
    return answer;
  }

  
  /** 
   * Looks up and returns the MBeanInfo describing the specified MBean
   * 
   * @param mBeanServiceName The name of the managed bean descriptor.
   */
  public ModelMBeanInfo getMBeanInfoFromMBean(String mBeanServiceName){
    // The argument is the name of a descriptor loaded from the mbeans-descriptors files; null
    // means no such descriptor was loaded.
    ManagedBean mBeanDescriptor = this.registry.findManagedBean(mBeanServiceName);
    if(mBeanDescriptor!=null) return mBeanDescriptor.createMBeanInfo();
    else return null;
  }
  
  public void finalize() throws Throwable {
    // The logger MBean is removed before shutdown, while mBeanServer is still set.
    if(remoteNotificationLogger!=null&&mBeanServer!=null&&
            remoteNotificationLogger.getObjectName()!=null){
        try{
          mBeanServer.unregisterMBean(remoteNotificationLogger.getObjectName());
        } catch(Throwable t){}        
    }
    shutdown();
  }
  
  public synchronized void shutdown() throws MalformedObjectNameException{
    // Nothing happens when the singleton was never created or was already shut down.
    if(theServer==null) return;
   
    isShutDown=true;
    if(theServer!=null) theServer.stopListener();
   
    try {
      // Unregistering this server runs preDeregister, which relies on theServer, so this must
      // happen before theServer is cleared below.
      mBeanServer.unregisterMBean(objectName);
    } catch (MBeanRegistrationException e) {
    } catch (InstanceNotFoundException e) {}    
       
    this.registry.resetMetadata();
    this.registry=null;
    // Clearing the singleton lets a later getServer call build a fresh server, registry and
    // MBeanServer.
    theServer=null;
    
    if(mBeanServer!=null){
      // Any jde MBeans that survived preDeregister are only logged at FINER before the MBeanServer
      // is released.
      Set s=mBeanServer.queryNames(
          ObjectName.getInstance("jde:*"), null);
      Iterator it=s.iterator();
      while(it.hasNext()){
        ObjectName on = (ObjectName)it.next();
        logger.finer("Still Registered:  "+on.toString());
      }   
      try{
        MBeanServerFactory.releaseMBeanServer(mBeanServer);
      } catch(IllegalArgumentException e){
        logger.log(Level.SEVERE, "Error while releasing MbeanServer  "+e.getMessage(), e);
      }
    }
    mBeanServer=null; 
    
    
    
  }

  /**
   * Handles notifications of remote client connects.
   */  
  public void handleNotification(Notification notification, Object handback) {
      if (notification instanceof JMXConnectionNotification) {
          JMXConnectionNotification n = (JMXConnectionNotification) notification;
          // ObjectName.quote lets any characters of the connection id appear in the key value.
          // CLOSED and FAILED build the same quoted name, so each opened connection's MBean is
          // removed again.
          if (JMXConnectionNotification.OPENED.equals(n.getType())) {
            logger.log(Level.FINEST, "A new JMX client connection has " +
              "been received with id '"+n.getConnectionId()+"'.");       
            try{
              //Register the client connection so that notifications may be received
              //and to allow management functionality from remote connections.
              registry.registerComponent(
                new ClientConnection(n.getConnectionId()),
                "jde:targetType=client_connection,connectionId="+
                ObjectName.quote(n.getConnectionId()), 
                "client_connection");
            } catch (Exception e){
              logger.log(Level.WARNING, "Failed to register a new client " +
                "connection with id '"+n.getConnectionId()+"'.", e);              
            };            
          } else if (JMXConnectionNotification.CLOSED.equals(n.getType()) || 
                     JMXConnectionNotification.FAILED.equals(n.getType())) {
            logger.log(Level.FINEST, "The JMX client connection with "+
                  "id '"+n.getConnectionId()+"' has been closed.");
            this.registry.unregisterComponent(
              "jde:targetType=client_connection,connectionId="+
              ObjectName.quote(n.getConnectionId()));
          }
      }
  }
  
  
  
  /**
   * Returns the remote connection.  If the host and port are those of the
   * management server, the console connection will be returned.
   * 
   * Only the true management console's agent may make this call since 
   * remote connections are only kept for console to agent connections.   
   */
  public MBeanServerConnection getRemoteAgentConnection(String hostName, 
          int hostPort) throws IOException{
    // Port 0, or "localhost" with this agent's own listen port, maps to the local MBeanServer. The
    // console's host and port map to the console connection, with "localhost" accepted when the
    // console runs on this host; every other target needs the management-server agent.
    if (("localhost".equalsIgnoreCase(hostName) && 
              hostPort==getListenPort()) ||
              hostPort==0){
      return getMBeanServer();      
    } else if((hostName.equalsIgnoreCase(
              theAgent.getManagementServerName())||
                ("localhost".equalsIgnoreCase(hostName)&&
                theAgent.getManagementServerName().equals(
                theAgent.getHostName())))&&
                hostPort==theAgent.getManagementServerPort()){
      return theAgent.getManagementServerConnection(); 
    } else if(theAgent.getAgentType()!=E1Agent.MANAGEMENT_SERVER){
      throw new UnsupportedOperationException("The getRemoteAgentConnection "+
        "method may only be called from the management console.");
    }      
    try {      
      // The host name match here is exact, unlike the case-insensitive checks above. The
      // connection comes from the first matching client_connection MBean, and every failure,
      // including a missing return connection, is rethrown as an IOException.
      Set instances = mBeanServer.queryNames(
        ObjectName.getInstance("jde:targetType=client_connection,*"), 
              Query.and(Query.eq(Query.attr("hostName"),
                Query.value(hostName)), Query.eq(Query.attr("hostPort"),
                Query.value(hostPort))));
      if(instances.isEmpty()){
        throw new IOException("Unable to obtain a connection to "+
          "'"+hostName+":"+hostPort+"' : ");
      } else {
        return (MBeanServerConnection)mBeanServer.getAttribute(
                (ObjectName)instances.iterator().next(), 
                  "mBeanServerConnection");
      } 
      
    } catch(Throwable t){     
      throw new IOException("Unable to obtain a connection to "+
          "'"+hostName+":"+hostPort+"' : "+t.getMessage());
    }
  }     
  
  /**
   * Returns the notification logger interested in receiving management
   * agent notifications.
   * @return The notification logger.
   */
  public NotificationLogger getRemoteNotificationLogger() {
    return remoteNotificationLogger;
  }

  /**
   * The name is kept so that shutdown can unregister this MBean and preDeregister can skip it.
   */
  public ObjectName preRegister(MBeanServer server, ObjectName name){
    this.objectName=name;
    return this.objectName;
  }
  
  public void postRegister(Boolean done){
    // Runs inside initializeServer's registration of this server. The logger is created once and
    // registered as a runtime metric; it is cleared only when its constructor or
    // registerRuntimeMetric throws.
    if(done&&(theAgent.getAgentType()==E1Agent.STANDALONE_AGENT||
              theAgent.getAgentType()==E1Agent.MANAGEMENT_SERVER)&&
              remoteNotificationLogger==null){
      try{
        remoteNotificationLogger = new NotificationLogger(
                "remote_notifications");
        registerRuntimeMetric(remoteNotificationLogger, null, 
                "notification_logger");
      } catch(Exception e){
        remoteNotificationLogger=null;
      }
    }
  }
  

 
  
  public void preDeregister(){
    
    // The target collection is unregistered before the general sweep below.
    if(targetCollection!=null&&targetCollection.getObjectName()!=null&&mBeanServer!=null){
      try {
        mBeanServer.unregisterMBean(targetCollection.getObjectName());
      } catch (MBeanRegistrationException e) {
      } catch (InstanceNotFoundException e) {} 
      targetCollection=null;
    }
    
    try {      
      // Every other jde MBean goes through unregisterComponent, which also removes agent
      // listeners; this server's own name is skipped because it is being deregistered already.
      Set s = mBeanServer.queryNames(
      ObjectName.getInstance("jde:*"), null);
      Iterator it = s.iterator();
      while(it.hasNext()){
        ObjectName on = (ObjectName)it.next();
        if(on.equals(this.objectName)) continue;
        try{
          theServer.unregisterComponent(on);
        } catch(Throwable t){
          logger.log(Level.WARNING, "In server shutdown:  Failed to "+
            "unregister the MBean '"+on.toString()+"'.", t);
        }     
      }      
    } catch(MalformedObjectNameException e){}
  }
  
  public void postDeregister(){
  }

  
  /**
   * The new port is saved to the configuration before the field changes. If saving fails, the old
   * value is put back into the properties and the error is rethrown. An unchanged value does
   * nothing, and only later port assignments in register use the new start port.
   */
  public void setClientPort(int clientPort) throws Exception{
    
    if(this.clientPort!=clientPort){
      theAgent.agentConfigProperties.put("management.client.port", 
              Integer.toString(clientPort));
       try{
         theAgent.saveAgentConfiguration();
         logger.log(Level.INFO, "Modifying the management client start port from " +
               "'"+this.clientPort+"' to value '"+clientPort+"'.");
         this.clientPort=clientPort;
       } catch(IOException e){

         theAgent.agentConfigProperties.put("management.client.port", 
                 Integer.toString(this.clientPort));        
         logger.log(Level.WARNING, "Unable to change the management "+
                 "client port;  the configuration file could not be saved.", e);
         throw new Exception("Unable to change the management "+
                 "client port;  the configuration file could not be saved.", e);
       }
    }
    
  }

  /**
   * Returns the management client configuration port.
   * @return The client port number
   * @see Server#setClientPort
   * @see Server#getListenPort
   */  
  public int getClientPort(){
    return clientPort;
  }

  public ObjectName getObjectName() {
    return objectName;
  }
  
  /**
   * Installed in the SSL context only on the vendor branch of the constructor, where it stands in
   * for the named provider's own trust manager.
   */
  class MyX509TrustManager implements X509TrustManager {

    /*
     * The IBMJSSE2 X509TrustManager the checks are delegated to.
     */
    X509TrustManager ibmJSSEX509TrustManager;
  
    MyX509TrustManager() throws Exception {
      // A null KeyStore makes the factory use its default trust material. The first
      // X509TrustManager found is kept; when none is found, the exception ends the constructor's
      // TLS setup.
      TrustManagerFactory trustManagerFactory =  
        TrustManagerFactory.getInstance("IbmX509", "IBMJSSE2");  
      trustManagerFactory.init((KeyStore)null);
      TrustManager[] tms = trustManagerFactory.getTrustManagers();  
      for (int i=0; i<tms.length; i++) {  
          if(tms[i] instanceof X509TrustManager) {
            ibmJSSEX509TrustManager = (X509TrustManager)tms[i]; 
            return;  
          }
      }
      throw new Exception("Couldn't initialize");
      
    }
  
    /*
     * Delegate to the IBM trust manager; failures are ignored.
     */ 
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
      try {
          ibmJSSEX509TrustManager.checkClientTrusted(chain, authType);
      } catch (Throwable excep) {
      }
    }
  
    /*
     * Delegate to the IBM trust manager; failures are ignored.
     */
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
      try {
          ibmJSSEX509TrustManager.checkServerTrusted(chain, authType);
      } catch (Throwable excep) {
      }
    }
  
    /*
     * Merely pass this through.
     */
    public X509Certificate[] getAcceptedIssuers() {
      return ibmJSSEX509TrustManager.getAcceptedIssuers();
    }

  }
  
  public class DummyTrustManager implements X509TrustManager {
    
    public boolean isClientTrusted(X509Certificate[] cert){
      return true;
    }

    public boolean isServerTrusted(X509Certificate[] cert){
      return true;
    }

    public void checkClientTrusted(X509Certificate[] chain,
            String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain,
            String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }
  }
  
  
}
