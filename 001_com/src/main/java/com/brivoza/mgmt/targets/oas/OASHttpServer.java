/*
 * Exposes one HTTP server of an OAS1013 parent as a local JMX MBean by forwarding its operations
 * and attribute reads, through the parent's connection, to the server's cluster object. Each start
 * or stop call adds an event to the parent's history document and saves that document whether or
 * not the remote call succeeds. Registration derives a new name in the "jde" domain and subscribes
 * to the cluster object, whose notifications are then re-sent from this MBean. Deregistration
 * unsubscribes, removes this MBean from the parent's registeredHttpServers and clears the name.
 */
package com.brivoza.mgmt.targets.oas;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;

import oracle.xml.parser.v2.XMLElement;

public class OASHttpServer extends NotificationBroadcasterSupport implements MBeanRegistration, NotificationListener {

    private static final Logger logger = Logger.getLogger(OASHttpServer.class.getName());

    /**
     * Owner of the remote connection, the instance name and the history document that every remote
     * operation goes through.
     */
    protected OAS1013 parent = null;
    /**
     * Name of the remote object that all operations and attribute reads target; fixed at
     * construction.
     */
    protected ObjectName clusterObjectName = null;
    protected MBeanServer mBeanServer = null;
    /**
     * Local name assigned in preRegister; null before registration and again after postDeregister.
     */
    protected ObjectName objectName = null;

    public OASHttpServer(OAS1013 parent, ObjectName clusterObjectName) {

        super();
        this.parent = parent;
        this.clusterObjectName = clusterObjectName;
    }

    public void start() throws Exception {

        startWithUserName(null);
    }

    public void startRecursive() throws Exception {

        startRecursiveWithUserName(null);
    }

    public void stop() throws Exception {

        stopWithUserName(null);
    }

    public void startWithUserName(String userName) throws Exception {

        // The result attribute starts as "failed" so that the finally block records a failure when
        // the invoke throws; saveHistoryDocument runs on both paths.
        XMLElement xmlEvent = parent.recordHistoricalEvent("start-http-server");

        if (userName != null)
            xmlEvent.setAttribute("userName", userName);

        String result = "failed";

        try {

            logger.log(Level.FINER, "Starting the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            parent.getConnection().invoke(clusterObjectName, "start", null, null);
            logger.log(Level.INFO, "Starting the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            result = "success";

        } catch(Throwable e) {

            String message = "Unable to start the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.";
            logger.log(Level.WARNING, message, e);

            // Any Throwable, including Errors, is logged and rethrown as a checked Exception that
            // keeps the cause.
            throw new Exception(message, e);

        } finally {

            xmlEvent.setAttribute("result", result);
            parent.saveHistoryDocument();
        }
    }

    public void startRecursiveWithUserName(String userName) throws Exception {

        // Records the same "start-http-server" event name as startWithUserName; only the remote
        // operation, "startRecursive", differs.
        XMLElement xmlEvent = parent.recordHistoricalEvent("start-http-server");

        if (userName != null)
            xmlEvent.setAttribute("userName", userName);

        String result = "failed";

        try {

            logger.log(Level.FINER, "Starting the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            parent.getConnection().invoke(clusterObjectName, "startRecursive", null, null);
            logger.log(Level.INFO, "Starting the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            result = "success";

        } catch(Throwable e) {

            String message = "Unable to start the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.";
            logger.log(Level.WARNING, message, e);

            throw new Exception(message, e);

        } finally {

            xmlEvent.setAttribute("result", result);
            parent.saveHistoryDocument();
        }
    }

    public void stopWithUserName(String userName) throws Exception {

        XMLElement xmlEvent = parent.recordHistoricalEvent("stop-http-server");

        if (userName != null)
            xmlEvent.setAttribute("userName", userName);

        String result = "failed";

        try {

            logger.log(Level.FINER, "Stopping the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            parent.getConnection().invoke(clusterObjectName, "stop", null, null);
            logger.log(Level.INFO, "Stopped the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.");
            result = "success";

        } catch(Throwable e) {

            String message = "Unable to stop the http server '" + clusterObjectName.toString() + "' in OAS instance '" + parent.getInstanceName() + "'.";
            logger.log(Level.WARNING, message, e);

            throw new Exception(message, e);

        } finally {

            xmlEvent.setAttribute("result", result);
            parent.saveHistoryDocument();
        }
    }

    public void restart() throws Exception {

        restartWithUserName(null);
    }

    public void restartWithUserName(String userName) throws Exception {

        // Stop and start each write their own history event, so one restart adds two events. If
        // stop throws, start is never attempted.
        stopWithUserName(userName);
        startWithUserName(userName);
    }

    public String getIndexInSet() throws Exception {

        return (String)parent.getConnection().getAttribute(clusterObjectName, "indexInSet");
    }

    public String getNode() throws Exception {

        return (String)parent.getConnection().getAttribute(clusterObjectName, "node");
    }

    public String getPid() throws Exception {

        return (String)parent.getConnection().getAttribute(clusterObjectName, "pid");
    }

    public long getStartTime() throws Exception {

        try {

            // If the read fails or returns null, unboxing throws inside the try and the method
            // returns 0 instead of propagating.
            return (Long)parent.getConnection().getAttribute(clusterObjectName, "startTime");

        } catch(Throwable e) {

            return 0l;
        }
	}

    public ObjectName getObjectName() {

        return objectName;
    }

    public ObjectName getClusterObjectName() {

        return clusterObjectName;
    }

	public int getState() throws Exception {

        // Unlike getStartTime, a failed read propagates, and a null attribute fails on unboxing.
        return (Integer)parent.getConnection().getAttribute(clusterObjectName, "state");
	}

	public Stats getStats() throws Exception {

        return (Stats)parent.getConnection().getAttribute(clusterObjectName, "stats");
	}

	/**
	 * Constant true values, named after the J2EE management model flags, that advertise the state
	 * and stats attributes above.
	 */
	public boolean getStateManageable() {

		return true;
	}

	public boolean getStatisticsProvider() {

		return true;
	}

    /**
     * The suggested name is ignored. The new name is built from fixed keys plus the cluster
     * object's key properties. For a cluster key name=X, the result is
     * jde:instanceName=…,targetType=…,metricName=oracle_http_server,metricType=runtime,name=X.
     */
    public ObjectName preRegister(MBeanServer mBeanServer, ObjectName name) throws MalformedObjectNameException {

        this.mBeanServer = mBeanServer;
        Hashtable hashtable = new Hashtable();
        // Hashtable rejects null values, so a null instance name or target type makes registration
        // throw NullPointerException.
        hashtable.put("instanceName", parent.getInstanceName());
        hashtable.put("targetType", parent.getTargetType());
        hashtable.put("metricName", "oracle_http_server");
        hashtable.put("metricType", "runtime");
        // Added last, so a cluster key with the same name as a fixed key replaces the fixed value.
        hashtable.putAll(clusterObjectName.getKeyPropertyList());

        objectName = ObjectName.getInstance("jde", hashtable);
        logger.log(Level.FINER, "Registering the HTTP server '" + clusterObjectName.toString() + "' from the JMX MBeanServer.");

        return objectName;
    }

    public void postRegister(Boolean registered) {

        // Subscribes only when registration succeeded. A subscription failure is only logged,
        // which leaves the MBean registered but forwarding no notifications.
        if (registered) {

            try {

                parent.getConnection().addNotificationListener(clusterObjectName, this, null, null);

            } catch(Throwable e) {

                logger.log(Level.WARNING, "Unable to subscribe to the notifications emitted by the object '" + clusterObjectName.toString() + "'.", e);
            }
        }
    }

    public void preDeregister() {

        int i = 1;
    }

    public void postDeregister() {

		try {

            // Removes the listener that postRegister added. A failure is logged and cleanup
            // continues.
            parent.getConnection().removeNotificationListener(clusterObjectName, this, null, null);

        } catch(Throwable e) {

            logger.log(Level.WARNING, "Unable to subscribe to the notifications emitted by the object '" + clusterObjectName.toString() + "'.", e);
        }

        // Uses objectName before it is cleared below, since it is the key this server is stored
        // under in the parent.
        if (objectName != null)
            parent.registeredHttpServers.remove(objectName);

        logger.log(Level.FINER, "Unregistering the HTTP server '" + clusterObjectName.toString() + "' from the JMX MBeanServer.");

        mBeanServer = null;
        objectName = null;
    }

    // Re-emits notifications from the cluster object under this MBean's own name.
    public void handleNotification(Notification notification, Object handback) {

        // Only the type and message are copied. The timestamp is replaced by the current time and
        // the source becomes the name set in preRegister.
        sendNotification(new Notification(notification.getType(), objectName, System.currentTimeMillis(), notification.getMessage()));
    }

	public String getName() {

		// Constant display name, the same for every instance regardless of which cluster object it
		// wraps.
		return "HTTP_Server";
	}
}
