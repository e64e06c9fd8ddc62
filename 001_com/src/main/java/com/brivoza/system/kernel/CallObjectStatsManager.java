/*
 * Collects call statistics per host:port away from the calling thread. Callers hand events to
 * update, which queues them. A single daemon thread, started when the singleton is created, takes
 * each event and looks up the CallObjectHostStats for the event's host and port, creating it on
 * first use. It then applies the event to that entry, and keeps doing so until a SHUTDOWN
 * notification interrupts it.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeEvent;
import com.brivoza.system.lib.JdeEventListener;
import com.brivoza.system.lib.NotificationManager;
import com.brivoza.system.lib.Queue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
   This class manages the collection of CallObjectHostStats instances, one
   per host:port key.

   Callobject events are queued to this manager, so that stat calculations and
   notification events are processed in a thread that is separate from the
   CallObject thread.
*/
public class CallObjectStatsManager {

  private static final E1Logger sE1Logger =
      JdeLog.getE1Logger(CallObjectStatsManager.class.getName());

    /**
     * Built when the class is initialised, which also starts the processing thread.
     */
    static CallObjectStatsManager manager = new CallObjectStatsManager();

    public static CallObjectStatsManager getManager(){
        return manager;
    }

    Hashtable hosts = new Hashtable();

    Queue eventQueue = new Queue();

    private CallObjectStatsManager() {
        // The job starts its own thread in its constructor, so no reference to it is kept.
        new ProcessStatsJob();
    }

    class ProcessStatsJob implements Runnable,
                                     JdeEventListener {
        Thread thread;
        boolean shutdownJob;

        ProcessStatsJob(){
            NotificationManager.add("SHUTDOWN", this);
            thread = new Thread(this);
            thread.setName(thread.getName() + "-" + "CallObjectStatsProcessor");
            // Runs at minimum priority and as a daemon, so it does not keep the JVM alive.
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            thread.start();
        }

        public void run() {
            try{
                processEvents();
            }
            catch(InterruptedException e) {
                // Either way the thread ends; the flag only chooses which message is logged.
                if(shutdownJob) {
                    sE1Logger.severe(JdeLogComponent.KERNEL, "CallObjectStatsProcessor: SHUTDOWN notify... terminating", null, null, e);
                    return;
                }
                sE1Logger.severe(JdeLogComponent.KERNEL, "trying processEvents", null, null, e);
            }
        }

        /**
         * Registered only for SHUTDOWN. It sets the flag before interrupting, so run can tell the
         * interrupt was requested.
         */
        public void notifyEvent(JdeEvent event) {
            shutdownJob = true;
            thread.interrupt();
        }
    }

    /**
     * Loops until eventQueue.get throws InterruptedException. The key joins host and port with a
     * colon, for example "srv1:6016".
     */
    private void processEvents() throws InterruptedException{
        while(true) {
            CallObjectEvent event = (CallObjectEvent) eventQueue.get();
            CallObjectHostStats hostStats = getHostStats(event.host+":"+event.port);
            hostStats.update(event);
        }
    }


    /**
     * Returns a new Vector holding the current keys, so callers iterate a copy rather than the
     * table.
     */
    public Vector getHosts() {
        Vector list = new Vector();

        Enumeration e  = hosts.keys();
        while(e.hasMoreElements()){
            list.addElement(e.nextElement());
        }

        return list;
    }

    /**
     * Creates and stores an entry on first lookup, so it never returns null.
     */
    public CallObjectHostStats getHostStats(String hostName) {
        CallObjectHostStats hostStats = (CallObjectHostStats) hosts.get(hostName);
        if(hostStats == null) {
            hostStats = new CallObjectHostStats(hostName);
            hosts.put(hostName, hostStats);
        }
        return hostStats;
    }

    /**
     * If put is interrupted, the event is dropped and never counted.
     */
    void update(CallObjectEvent event) {
        try{
            eventQueue.put(event);
        }
        catch(InterruptedException e){
            // not much we can do here
        }
    }

    /**
     * Writes one line per host, in the Hashtable's key order, which is unspecified.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        Enumeration e = hosts.keys();
        while(e.hasMoreElements()) {
            CallObjectHostStats hostStats = getHostStats((String) e.nextElement());
            buffer.append(hostStats.toString());
            buffer.append('\n');
        }

        return buffer.toString();
    }

}
