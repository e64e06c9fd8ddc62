package com.brivoza.base.util.threadpool;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * Each JDEPooledThread is managed by a JDEThreadPool.  It is very similar
 * to the Thread class, as it actually extends Thread.  The most important
 * differences between it and a normal Thread is its main loop, where it gets
 * requests from the JDEThreadPool and executes them.
 * <p>
 * It will be part of the thread group given by the JDEThreadPool
 * that created it.
 *
 * @see        JDEThreadPool
 *
 */
class JDEPooledThread extends Thread implements ThreadInformation 
{
  private static E1Logger sE1Logger =
    JdeLog.getE1Logger(JDEPooledThread.class.getName());

  private Runnable currRequest = null;
  private long requestID, currExecutionStart;
  private long lastCompletion;
  private long executedRequests = 0;
  private boolean canRun = true;
  private boolean isProcessing = false;
  private JDEThreadPool myPool;

  /**
   * Creates a new JDEPooledThread.  This is created internally to the package
   * based on how many threads are needed.
   */
  JDEPooledThread(ThreadGroup group, JDEThreadPool pool) 
  {
    super(group,"");
    // Both times start at construction, so a thread that has never run a request reports its
    // creation time.
    currExecutionStart = System.currentTimeMillis();
    lastCompletion = System.currentTimeMillis();
    myPool = pool;
  }

  /**
   * Sets a runnable to begin processing.  This is really an initialization method.
   * @param  request  The request to be processed.  This is an object that implements
   *         the Runnable interface.  It is ignored if another request is in
   *         progress.
   */
  void setRequest(Runnable request) 
  { setRequest(request,0L); }

  /**
   * Sets a runnable to begin processing.  This is really an initialization method.
   * @param  request The request to be processed.  This is an object that implements
   *         the Runnable interface.  It is ignored if another request is in
   *         progress.
   * @param  id The id of the request.  This is used for handling one request on
   *         a variable number of threads.
   */
  synchronized void setRequest(Runnable request, long id) 
  {
    // A request that arrives while another is in progress is dropped without notice. The notify
    // wakes this thread from the wait in getRequest.
    if (!isProcessing) 
    {
      requestID = id;
      currRequest = request;
      isProcessing = true;
      notify();
    }
  }

  /**
   * The resets the current request id.
   * @param  id The id of the request.  This is used for handling one request on
   *         a variable number of threads.
   */
  void setRequestID(long id) { requestID = id; }

  /**
   * This method will take a request from JDEThreadPool if there is one
   * available.  Otherwise it will wait.
   */
  private synchronized void getRequest() 
  {
    Object waitLock = null;
    Runnable req;

    // A request already handed in by setRequest is run first; else the pool is asked. If it has
    // nothing, the thread waits until setRequest hands a request or stopRunning ends the loop; any
    // other wakeup waits again.
    if (currRequest == null && (req = myPool.getRequest(this)) != null) 
    {
      currRequest = req;;
      isProcessing = true;
    }
    else 
    {
      while (currRequest == null && canRun)
      {
        try { wait(); } 
        catch (Exception e) {}
      }
    }
  }

  /**
   * Waits for the current request with id reqID to complete.
   * @param reqID   The id of the request
   * @param timeout The maximum time to wait
   */
  synchronized void joinThread(long reqID, long timeout) 
  {
    // Waits only while the given id is still this thread's current request and it is running. A
    // timeout of 0 waits until notified. Any other id returns at once.
    if (reqID == requestID) 
    {
      if (isProcessing) 
      {
        try 
        {
          if (sE1Logger.isDebug()) 
          {
            StringBuffer joinMsg = new StringBuffer(286);
            joinMsg.append(Thread.currentThread().getName());
            joinMsg.append(" waiting for "); joinMsg.append(this.getName());
            sE1Logger.debug(
                JdeLogComponent.BASE,
                joinMsg.toString(),null,null,null);
          }

          wait(timeout);
        }
        catch (Exception e) {  }
      }
    }
  }

  /**
   * Main loop: takes requests from the pool and runs them until the thread
   * is stopped or the pool stops working.
   */
  public void run() 
  {
    // The pool state is checked only between requests, never during one.
    while (canRun && myPool.isPoolWorking()) 
    {
      getRequest(); //try to get a request if possible
      // canRun is checked again after the wait, so stopRunning ends the loop without running a
      // request.
      if (canRun) 
      {
        if (sE1Logger.isDebug())
          sE1Logger.debug(JdeLogComponent.BASE,Thread.currentThread().getName()
              + " starting processing request.",null,null,null);

        try 
        {
          // Recorded before the run, so getLastStartTime reflects the request in progress.
          currExecutionStart = System.currentTimeMillis();
          currRequest.run(); // run the currRequest as part of this thread
          // Only requests that return normally are counted. An Error is not caught here and ends
          // this thread.
          ++executedRequests;
        }
        catch (Exception e) 
        {
          sE1Logger.severe(JdeLogComponent.BASE,Thread.currentThread().getName()
              + " caught Exception while executing request:\n",null,null,e);
        }

        if (sE1Logger.isDebug()) 
          sE1Logger.debug(JdeLogComponent.BASE,Thread.currentThread().getName()
              + " finished processing request.",null,null,null);
        // isProcessing is cleared before finished calls notify, so a woken joiner sees the request
        // as complete.
        isProcessing = false; // set this in case an exception happened
        finished();  // remove any waits 
      }
    }
  }

  public long getLastStartTime() { return currExecutionStart; }
  public long getLastCompletionTime() { return lastCompletion; }

  /**
   * This call returns whether the request identified by id has completed.
   */
  boolean isRequestComplete(long id) 
  {
    // Any id other than the current one counts as complete, including ids of requests already
    // replaced.
    if (id == requestID && isProcessing) return false;
    return true;
  }

  /**
   * This call returns the number of processed requests.
   */
  public long getNoProcessedRequests() { return executedRequests; }

  /**
   * Used to set thread completion.
   */
  synchronized void finished() 
  {
    // notifyAll wakes every thread joining the request, not only one of them.
    currRequest = null;
    lastCompletion = System.currentTimeMillis();
    notifyAll();
  }

  /**
   * Stops the main loop of this thread.
   */
  synchronized void stopRunning() 
  { canRun = false; notify(); }
}
