package com.brivoza.base.util.threadpool;

/**
 * This class is used as a thread control mechanism.  This control mechanism
 * corresponds to one request in the thread pool.  An identifier is associated
 * with the request based on which thread it was assigned.
 *
 * @see ThreadInformation
 */
public class JDEThread 
{
  private String parentThread = null;
  /**
   * -1 marks a request that has no id until requestStarted supplies one.
   */
  private long reqID = -1;
  private JDEPooledThread actualThread = null;
  private Runnable myRequest = null;

  /**
   * Creates a new JDEThread.
   * @param name  The name of the thread that created this request.
   *
   */
  JDEThread(String name, Runnable r) 
  {   
    // reqID stays -1 and actualThread null until requestStarted is called. The joins waiting on
    // this object are woken by the notifyAll in requestStarted.
    parentThread = name;
    myRequest = r;
  }

  /**
   * Creates a new JDEThread bound to a pooled thread.
   * @param name  The name of the thread that created this request.
   */
  JDEThread(String name, long id, JDEPooledThread actual) 
  {
    parentThread = name;
    reqID = id;
    actualThread = actual;
  }

  /**
   * Used by JDEThreadPool to record the pooled thread running this request
   * and to wake a thread waiting in join.
   * <p>
   * Once this method is called, isComplete/join functionality will work. If
   * not, these methods will see actualThread == null and will assume that
   * it has not yet been started. 
   */
  synchronized void requestStarted(long id, JDEPooledThread actual) 
  { reqID = id; actualThread = actual; notifyAll(); }

  /**
   * Allows the thread that called join to wait until this request has been
   * serviced.
   */
  public void join() 
  throws ThreadNotOwnerException 
  { join(0); }

  /**
   * Allows the thread that called join to wait until this request has been
   * serviced or until the timeout period has been reached.  When a timeout
   * is given the amount of time spent waiting is subtracted from the timeout
   * period.
   */
  public synchronized void join(long time) 
  throws ThreadNotOwnerException 
  {
    // Ownership is decided by thread name only, so any thread with the same name as the creator
    // may join.
    if (Thread.currentThread().getName().equals(parentThread)) 
    {
      // In case the process has not yet been started because the request
      // could not be serviced right away.  The request will be in the queue.
      if (actualThread == null) 
      {
        // Example: with a timeout of 1000 ms and 300 ms spent here, 700 ms remain. The floor of 1
        // keeps the remainder from becoming 0, which would mean wait without limit.
        long startTime = System.currentTimeMillis();
        try { wait(time); } 
        catch (Exception e) {}
        //reduce the new timeout period
        if (time != 0) 
          time = Math.max(time-(System.currentTimeMillis()-startTime),1);
      }
      // If no pooled thread has been assigned yet, join returns without waiting any further.
      if (actualThread != null) actualThread.joinThread(reqID,time);
    }
    else
      throw new ThreadNotOwnerException("Thread "
          + Thread.currentThread().getName()+ " does not own request.");
  }

  /**
   * A simple check to see if an executing thread has started processing this
   * request.
   */
  public boolean hasBegun() 
  {
    if (actualThread == null) return false;
    return true;
  }

  /**
   * Checks to see if a thread has completed it's request.  It is not an 
   * error to call this method if a thread has not been assigned to the 
   * request.  This thread may not have begun processing.
   */
  public boolean isComplete() 
  {
    // This returns false until a pooled thread is assigned, even if the request was never queued.
    if (actualThread != null) return actualThread.isRequestComplete(reqID);
    return false;
  }

  /**
   * Returns the name of the thread that is running this request.  This will
   * return null if the request has not begun/does not exist.  The name
   * given will be the name of the thread that ran/ is running this request.
   */
  public String getName() 
  {
    if (actualThread == null) return null;
    return actualThread.getName();
  }

  /**
   * This method returns the request that should be processed.  It will then
   * set the instance variable to null.
   */
  Runnable getRequest() 
  {
    // The request is handed out once; later calls return null.
    Runnable holdRequest = myRequest;
    myRequest = null;
    return holdRequest;
  }
}
