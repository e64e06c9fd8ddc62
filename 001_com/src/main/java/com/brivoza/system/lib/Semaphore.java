package com.brivoza.system.lib;

/** This class provides a synchronization mechanism for
 *  multiple threads.  A thread can wait until another thread
 *  releases the semaphore or an optional timeout occurs.
 *  Thread releasing semaphore always increments the number
 *  of posted  semaphore objects.
 */
public class Semaphore {

    /**
     * Signals not yet consumed by a waitForSignal() call.
     */
    int posted;

    boolean shutDown = false;

    /** Sets the posted semaphore objects to 0
     */
    public Semaphore() {
        this(0);
    }

    /** Sets the number of posted semaphore objects
     *@param posted  Number of matching post objects that
     * have been signaled
     */
    public Semaphore(int posted) {
        this.posted = posted;
    }

    /** Increments the number of posted semaphore
     * objects and notifies any waiting threads
     * that they may continue.
     */
    public synchronized void signal() {
        posted++;
        // notify wakes a single waiter, since each signal lets only one taker through.
        notify();
    }

    /** Waits for a signal to release the semaphore.
     *@throws InterruptedException if thread interrupted while waiting for
     * a signal to release the semaphore.
     */
    public synchronized void waitForSignal() throws InterruptedException {
         waitForSignal(0);
    }

    /** Waits for a signal to release the semaphore or the specified timeout to expire.
     *@param timeout The maximum amount of time to wait for a signal to release the
     * semaphore.  If a 0 value is used then wait indefinitely for a signal.
     *@return false if the timeout expired, true if the semaphore was taken
     *@throws InterruptedException if thread interrupted while waiting for
     * a signal or timeout to occur.
     */
    public synchronized boolean waitForSignal(int timeout) throws InterruptedException {

        // Re-checks after every wakeup. Elapsed time is measured per wait, so false is returned
        // only when a single wait exceeds timeout.
        while (posted == 0) {
            long start = System.currentTimeMillis();
            wait(timeout);

            if (timeout > 0 ) {
                long ms = System.currentTimeMillis() - start;
                if (ms > timeout) {
                    return false;
                }
            }

        }

       // A taken signal is consumed.
       posted--;

       return true;
    }

    /** Sets the number of posted semaphore objects to 0
     */
    public void clear() {
        // Drops pending signals; current waiters keep waiting.
        posted = 0;
    }

    /** Gets the number of posted semaphore
     * objects waiting to be notified
     *@return Number of posted objects waiting for notify()
     */
    public int getPosted() {
        return posted;
    }

    /** Used for shutting down a threads started under a particular class
     */
    public void setShutDownFlag() {
        // Only stores the flag; nothing here reads it except getShutDownFlag().
        shutDown=true;
    }

    /** Used for shutting down a threads started under a particular class
     */
    public boolean getShutDownFlag() { 
        return shutDown;
    }

}
