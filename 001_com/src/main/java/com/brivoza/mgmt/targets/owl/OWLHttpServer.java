/*
 * Holds the parent OWL1031 and the ObjectName of a cluster, both given to the constructor. It can
 * act as an MBean and a notification listener, but its registration, deregistration and
 * notification callbacks do nothing.
 */
package com.brivoza.mgmt.targets.owl;

import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class OWLHttpServer extends NotificationBroadcasterSupport implements MBeanRegistration, NotificationListener {
    /*
     * logging init
     */
    private static final Logger logger = Logger.getLogger(OWLHttpServer.class.getName());
    /*
     * attributes
     */
    protected OWL1031 parent = null;
    protected ObjectName clusterObjectName = null;
    protected MBeanServer mBeanServer = null;
    protected ObjectName objectName = null;

    public OWLHttpServer(OWL1031 parent, ObjectName clusterObjectName) {
        this.parent = parent;
        this.clusterObjectName = clusterObjectName;
    }

    /**
     * Returns null and assigns neither objectName nor mBeanServer, so both fields stay null.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) {
        return null;
    }

    public void postRegister(java.lang.Boolean registered) {
    }

    @Override
    public void handleNotification(Notification notification, Object handback) {
    }

    public void preDeregister() {
    }

    public void postDeregister() {
    }
}
