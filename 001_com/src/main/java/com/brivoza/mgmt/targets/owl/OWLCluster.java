/*
 * Exposes a WebLogic cluster as a JMX MBean and starts or stops its member servers by name. On
 * registration, preRegister builds the cluster's ObjectName from the parent domain and its owning
 * instance, and postRegister then calls discover. Server names collected through addServer are
 * looked up in the parent domain's map of actual J2EE servers each time startCluster or
 * stopCluster runs, so membership changes take effect on the next call.
 */
package com.brivoza.mgmt.targets.owl;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

public class OWLCluster implements MBeanRegistration {
    // this object's ObjectName
    private ObjectName objectName = null;
    // logging
    private static final Logger logger = Logger.getLogger(OWLCluster.class.getName());
    // parent OWLDomain
    protected OWLDomain parent = null;
    // properties of this server cluster
    private String clusterName = null;
    /**
     * Server names used as keys into parent.getOwlActualJ2EEServers(); a HashSet gives no fixed
     * start or stop order.
     */
    protected Set serverList = new HashSet();
    /**
     * A separate set of strings filled by addServerObject; startCluster and stopCluster do not
     * read it.
     */
    protected Set serverObjectList = new HashSet();
    // this objects internal MBeanServer reference.
    private MBeanServer mBeanServer;

    public OWLCluster(OWLDomain parent, String clusterName, XMLElement element) throws Exception {
        logger.fine("Creating the management object for Oracle Weblogic domain '" + parent.getDomainName() + "', cluster '"
                + clusterName + "'.");
        this.parent = parent;
        this.clusterName = clusterName;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    /**
     * The name argument is ignored, and the returned name comes from properties. A value holding a
     * character such as a comma, equals sign, colon or quote makes ObjectName.getInstance throw
     * MalformedObjectNameException. A null value makes Hashtable.put throw NullPointerException.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws MalformedObjectNameException {
        Hashtable properties = new Hashtable();
        properties.put("instanceName", parent.getParent().getInstanceName());
        properties.put("targetType", parent.getParent().getTargetType());
        properties.put("metricName", "owl_cluster");
        properties.put("domainName", parent.getDomainName());
        properties.put("name", clusterName);
        objectName = ObjectName.getInstance("jde", properties);
        // The server reference is stored only here, so it stays null until registration begins.
        mBeanServer = server;
        // return the new objectName
        return objectName;
    }

    public void postRegister(Boolean registered) {
        logger.finest("OWLCluster: Registration Done: '" + registered.booleanValue() + "'");
        // if I registered, discover my properties, etc.
        if (registered.booleanValue()) {
            // Discovery runs only after a successful registration, when objectName and mBeanServer
            // are already set.
            discover();
        }
    }

    public void preDeregister() {
    }

    public void postDeregister() {
    }

    public void discover() {
    }

    /**
     * Each server, found by its name among the domain's servers, is started on its own. A failure
     * is logged and the loop goes on to the next server. A name the domain has no server for is
     * skipped. The result is always true, so failures show only in the log.
     */
    public boolean startCluster() {
        logger.finer("Attempting to start the cluster '" + clusterName + "'");
        Iterator iter = getServerList().iterator();
        while (iter != null && iter.hasNext()) {
            try {
                // The next name is taken inside the try block, so a failed lookup, cast or start
                // still advances the loop. A name with no server in the map yields null and is
                // skipped.
                OWLJ2EEServer svr = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get(iter.next());
                if (svr != null) {
                    svr.start();
                }
            } catch (Exception e) {
                logger.severe("Failed to start server, Caught " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Works like startCluster but calls stop: each failure is logged, the loop moves on, and the
     * result is always true.
     */
    public boolean stopCluster() {
        logger.finer("Attempting to stop the cluster '" + clusterName + "'");
        Iterator iter = getServerList().iterator();
        while (iter != null && iter.hasNext()) {
            try {
                OWLJ2EEServer svr = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get(iter.next());
                if (svr != null) {
                    svr.stop();
                }
            } catch (Exception e) {
                logger.severe("Failed to stop server, Caught " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * A name that is already present leaves the set unchanged.
     */
    public void addServer(String serverName) {
        if (!serverList.contains(serverName)) {
            serverList.add(serverName);
        }
    }

    public void addServerObject(String serverObject) {
        if (!serverObjectList.contains(serverObject)) {
            serverObjectList.add(serverObject);
        }
    }

    /**
     * Removing a name that is not in the set does nothing.
     */
    public void removeServer(String serverName) {
        if (serverList.contains(serverName)) {
            serverList.remove(serverName);
        }
    }

    public String getClusterName() {
        return clusterName;
    }

    /**
     * Returns the field itself, so a caller that changes this set changes which servers
     * startCluster and stopCluster act on.
     */
    public Set getServerList() {
        return serverList;
    }

    public Set getServerObjectList() {
        return serverObjectList;
    }

}
