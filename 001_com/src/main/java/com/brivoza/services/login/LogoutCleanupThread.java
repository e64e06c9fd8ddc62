/*
 * Queues logged-out login environments and has one daemon thread hand each one to a pooled worker
 * for cleanup. addLoginEnvironmentForCleanup appends to a static vector shared by all instances.
 * It creates the pool on first use, and it starts the cleanup thread when none is alive or wakes
 * it otherwise. The cleanup thread loops forever: while entries remain it signs off the JDB
 * session stored under the cookie attribute, removes the entry and passes it to a Notifier on the
 * pool; when the vector is empty it waits on its own monitor. If the pool cannot create a worker,
 * the net connection logout runs directly on the cleanup thread.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ThreadPool;
import com.brivoza.base.util.Worker;
import com.brivoza.system.security.Session;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Cleans up logged-out login environments on a background thread.
 */

public class LogoutCleanupThread {

  private static E1Logger sE1Logger =
         JdeLog.getE1Logger(LogoutCleanupThread.class);
  /**
   * the cleanup thread
   */
  private static CleanupThread sCleanupThread = null;

  /**
   * Thread pool of workers to clean up each
   * session.
   */
  private static ThreadPool sThreadPool;

  /**
   * Pending LoginEnvironments, filled by addLoginEnvironmentForCleanup and drained by the cleanup
   * thread; being static, it is one queue for every instance.
   */
  private static Vector sObjectsToCleanUp = new Vector();

  /**
   * Attribute key of a Session that is removed from the environment and signed off on the cleanup
   * thread before the environment goes to a worker.
   */
  private static final String sJDBSessionAttr = "CookieJDBSession";

  /**
  * No-arg constructor
  */
  public LogoutCleanupThread() {

  }

  /**
  * Adds the LoginEnvironment to list for cleanup
  * @param aEnv  LoginEnvironment which contains items for cleanup
  */
  public void addLoginEnvironmentForCleanup(LoginEnvironment aEnv) {

    // The entry is added before the thread is started or woken, so the thread finds it on its next
    // pass.
    sObjectsToCleanUp.add(aEnv);

    if (sThreadPool == null) {
      // The pool is built only on the first call and reused for every later environment.
      sThreadPool = new ThreadPool(15, 5, "LogoutCleanupThreadGroup", 1);
    }

    // A thread that has finished or never started is replaced by a new one instead of being woken.
    if (sCleanupThread == null || !sCleanupThread.isAlive()) {
      sCleanupThread = new CleanupThread();

      // The suffix on the default thread name makes this thread recognisable in thread dumps.
      sCleanupThread.setName(sCleanupThread.getName()+"-LogoutCleanupThread");
      // As a daemon, the endless loop does not keep the JVM from exiting.
      sCleanupThread.setDaemon(true);
      sCleanupThread.start();
    }
    else {
      sCleanupThread.wake();
    }
  }

  private class CleanupThread extends Thread {

    public CleanupThread() {
      super();
    }

    /**
     * Blocks on this thread's monitor until wake() is called, unless the queue is no longer empty
     * once the monitor is held. An interrupt is logged and the
     * thread goes back to its loop instead of ending.
     */
    private synchronized void waitForNotify() {
      try {
        if (sE1Logger.isDebug()) {
             sE1Logger.debug(JdeLogComponent.SERVICES, "LogoutCleanupThread: Cleanup thread is sleeping.", null, null, null);
         }
        // Checking for emptiness while holding the monitor skips the wait when an entry arrived
        // after the run loop last found the vector empty.
        if (sObjectsToCleanUp.isEmpty()) {
          this.wait();
        }
        if (sE1Logger.isDebug()) {
             sE1Logger.debug(JdeLogComponent.SERVICES, "LogoutCleanupThread: Cleanup thread has woken up.", null, null, null);
         }
      }
      catch (InterruptedException x) {
        sE1Logger.warn(JdeLogComponent.SERVICES, "LogoutCleanupThread: Cleanup thread has been interrupted.", null, null, x);
        // After an interrupt the method returns normally, so run simply loops and checks the
        // vector again.
        yield();
      }
    }

    /**
     * Synchronizes on the same thread object that waitForNotify waits on, so notifyAll releases
     * that wait.
     */
    public synchronized void wake() {
      this.notifyAll();
    }

    public void run() {

      if (sE1Logger.isDebug()) {
             sE1Logger.debug(JdeLogComponent.SERVICES, "LogoutCleanupThread: Cleanup thread has been started.", null, null, null);
      }

      while (true) {
        if (sObjectsToCleanUp.size() > 0) {
          // The enumeration reads the live vector, which this loop shrinks with each remove.
          Enumeration e = sObjectsToCleanUp.elements();
          while (e.hasMoreElements()) {

            LoginEnvironment le = (LoginEnvironment)e.nextElement();

            // Special case the CookieJDBSession.
            Session sess = (Session)le.removeAttribute(sJDBSessionAttr);

            // The session is signed off only when the attribute was present; removing it first
            // also keeps it out of the Notifier's attribute scan.
            if (sess != null) {
              if (sE1Logger.isDebug()) {
                   sE1Logger.debug(JdeLogComponent.SERVICES,
                                   "LogoutCleanupThread: " + sJDBSessionAttr + " Login Environment has been cleaned up.",
                                   null, null, null);
              }
              sess.signoff();
            }

            Notifier not = new Notifier();

            try {
              // remove entry
              sObjectsToCleanUp.remove(le);
              // The Notifier runs on a pool thread with this environment as its argument, so
              // cleanup of one user does not hold up the queue.
              sThreadPool.performWork(not, le);
            }
            catch (InstantiationException ie) {
              // Reached when the pool cannot supply a worker; the attribute notifications are
              // skipped and only the connection logout below is done here.
              StringBuffer msg = new StringBuffer(286);
              msg.append("LogoutCleanupThread.run(): ");
              msg.append("\nError creating worker cleanup thread. Performing instant logout.");
              msg.append(ie.getMessage());
              msg.append("\n | UserId: ");
              msg.append(le.getUserId());
              msg.append(",Environment: ");
              msg.append(le.getEnvironment());
              msg.append(", Role: ");
              msg.append(le.getRole().getRoleName());
              sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, ie);


              try {
                // Logout is attempted only when both the net manager and its connection exist.
                if (le.getNetManager()!= null &&
                    le.getNetManager().getNetConnection() != null) {
                  le.getNetManager().getNetConnection().logout();
                }
                le = null;
                if (sE1Logger.isDebug()) {
                       sE1Logger.debug(JdeLogComponent.SERVICES,
                                      "LogoutCleanupThread: Login Environment has been cleaned up.",
                                      null, null, null);
                }
              }
              catch (Throwable t) {
                // Only Exception instances are logged; any other Throwable is dropped without a
                // log entry.
                if (t instanceof Exception) {
                      StringBuffer sb = new StringBuffer(286);
                      sb.append("LogoutCleanupThread.run()");
                      sb.append("\nAn Error occurred during Logout Cleanup");
                      sb.append("\n | UserId: ");
                      sb.append(le.getUserId());
                      sb.append("\n,Environment: ");
                      sb.append(le.getEnvironment());
                      sb.append(", Role: ");
                      sb.append(le.getRole().getRoleName());
                      sE1Logger.warn(JdeLogComponent.SERVICES, sb.toString(), null, null, (Exception)t);
                 }
              }
            }
          }
        }
        else {
          // Runs only when the vector is empty; the thread then blocks until wake is called.
          waitForNotify();
        }
      }
    }

    // Worker that notifies LogoutNotifiables
    // and then performs the actual jas logout
    private class Notifier implements Worker {

      public Notifier() {
      }

      /**
       * The argument is the LoginEnvironment passed to performWork.
       */
      public void run(Object arg) {

        LoginEnvironment env = (LoginEnvironment)arg;

        // Notify attributes that implement LogoutNotifiable
        Hashtable ht = env.getAttributes();
        // Each attribute whose value implements LogoutNotifiable is told of the logout along with
        // its own key.
        Enumeration keys = ht.keys();
        while (keys.hasMoreElements()) {
          String key=null;
          Object val=null;
          key = (String)keys.nextElement();
          val = ht.get(key);
          if (val instanceof LogoutNotifiable) {
            LogoutNotifiable ln = (LogoutNotifiable)val;
            try {
              // Each notification has its own catch, so one failing attribute does not stop the
              // rest or the logout below.
              ln.notifyLogout(env, key);
            }
            catch (Throwable ex) {
              if (ex instanceof Exception) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("LogoutCleanupThread$Notifier.run()");
                sb.append("\nAn Error occurred during Logout Cleanup");
                sb.append("\n | UserId: ");
                sb.append(env.getUserId());
                sb.append(",Environment: ");
                sb.append(env.getEnvironment());
                sb.append(", Role: ");
                sb.append(env.getRole().getRoleName());
                sb.append(",Key: ");
                sb.append(key);

                // Failures in a WSRP environment are logged at debug level; any other environment
                // logs them as warnings.
                if (env.isEnvInWSRP()) {
                    sE1Logger.debug(JdeLogComponent.SERVICES, sb.toString(), null, null, (Exception)ex);
                }
                else {
                    sE1Logger.warn(JdeLogComponent.SERVICES, sb.toString(), null, null, (Exception)ex);
                }
              }
            }
          }
        }

        // The connection logout comes after every notification, so notifiables still see a
        // logged-in environment.
        try {
          if (env.getNetManager() != null) {
            if (env.getNetManager().getNetConnection() != null) {
              env.getNetManager().getNetConnection().logout();
            }
          }
          env = null;
          if (sE1Logger.isDebug()) {
                 sE1Logger.debug(JdeLogComponent.SERVICES,
                                "LogoutCleanupThread: Login Environment has been cleaned up.",
                                null, null, null);
          }
        }
        catch (Throwable t) {
          if (t instanceof Exception) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("LogoutCleanupThread$Notifier.run()");
                sb.append("\nAn Error occurred during Logout Cleanup");
                sb.append("\n | UserId: ");
                sb.append(env.getUserId());
                sb.append(",Environment: ");
                sb.append(env.getEnvironment());
                sb.append(", Role: ");
                sb.append(env.getRole().getRoleName());
                sE1Logger.warn(JdeLogComponent.SERVICES, sb.toString(), null, null, (Exception)t);
           }
        }
      }
    }
  }
}
