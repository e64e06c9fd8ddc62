package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ThreadPool;
import com.brivoza.system.lib.JdeProperty;

import java.util.Vector;

/**
 * Manages the threads currently in use for this server.
 */
class OWVirtualThreadManager implements Runnable {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OWVirtualThreadManager.class.getName());
	
	/** holds the list of OWVirtuals to be assigned a thread. */
	private Vector mRequests = new Vector();

	/** thread allocator. */
	Thread mThreadAllocator = null;

	/**
	 * These defaults apply when the OWWEB properties are absent or reading them throws.
	 */
	public final static int DEFAULT_VIRTUAL_THREADPOOL_SIZE_LIMIT = 400;
	public final static int DEFAULT_VIRTUAL_THREADPOOL_SIZE_INCREMENT = 10;

	/** The thread pool for the OWVirtual objects. */
	private ThreadPool mOWvirtualThreadPool = null;

	/** The single instance of the OWVirtualthreadManager class. */
	private static OWVirtualThreadManager sInstance = new OWVirtualThreadManager();


    /*****************************************************************************
     **
     ** Constructors
     **
     *****************************************************************************/

	/**
	 * Return the single instance
	 *
	 * @return The single OWVirtualThreadManager object for this vm.
	 */
	public static OWVirtualThreadManager getInstance() { return sInstance; }

	/**
	 * A virtual without a thread is queued for the allocator. One that already has a thread is
	 * woken instead.
	 */
	public void activateVirtualThread (OWVirtual owv)
	{
		if (owv.getThread () == null)
			// Only assign a new virtual thread if its not being used yet.
			assignVirtualThread (owv);
		else
			// Notify waiting threads. Send the OWVirtual to notify info with the notify request.
			notifyVirtualThread (owv);

		return;
	}

    /**
     * The OWVirtualThreadManager's constructor.
     *
     * Initialize the thread allocater.
     */
	private OWVirtualThreadManager () {

		// The pool must exist before the allocator starts, because run() hands queued virtuals to
		// it.
		initializeThreadPool ();
		startThreadAllocator ();

		return;
	}


    /*****************************************************************************
     **
     ** Initialization Functions
     **
     *****************************************************************************/

	/**
	 * Start the thread allocator.
	 */
	private void startThreadAllocator () {
		// The allocator is a daemon, so it does not keep the JVM alive, and it runs at maximum
		// priority.
		mThreadAllocator = new Thread (this);
		mThreadAllocator.setPriority (Thread.MAX_PRIORITY);
		mThreadAllocator.setName(mThreadAllocator.getName() + "-" + "OWVirtualThreadAllocator");
		mThreadAllocator.setDaemon (true);

		// run the thread allocator
		mThreadAllocator.start();

		return;
	}

	/**
	 * Initialize the ThreadPool for the Virtual objects.
	 * Read properties from the System Static Values to get various configurations on the thread pool.
	 * Configuration values:
	 *		[OWWEB]OWVirtualThreadPoolSize
	 *		[OWWEB]OWVirtualThreadPoolSizeIncrement
	 */
	private void initializeThreadPool () {
		// get the threadPool limit and increment
		int poolSizeLimit = DEFAULT_VIRTUAL_THREADPOOL_SIZE_LIMIT;
		int poolSizeIncrement = DEFAULT_VIRTUAL_THREADPOOL_SIZE_INCREMENT;
		// Each value keeps its default unless its own read finished before an exception, so a
		// failing second read still leaves the first value in place.
		try {
			poolSizeLimit = JdeProperty.getProperty("OWWEB", "OWVirtualThreadPoolSize", DEFAULT_VIRTUAL_THREADPOOL_SIZE_LIMIT);
			poolSizeIncrement = JdeProperty.getProperty("OWWEB", "OWVirtualThreadPoolSizeIncrement", DEFAULT_VIRTUAL_THREADPOOL_SIZE_INCREMENT);
		}
		catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtualThreadManager:initializeThreadPool: failed to parse INI file to get initial configuration values for OWVirtual ThreadPool. Using default value.", null, null, null);
		}
		sE1Logger.mandatory(JdeLogComponent.RUNTIME, "OWVirtual thread poolSizeLimit = " + poolSizeLimit, null, null, null);
		sE1Logger.mandatory(JdeLogComponent.RUNTIME, "OWVirtual thread poolSizeIncrement = " + poolSizeIncrement, null, null, null);

		// initailize the thread pool
		mOWvirtualThreadPool = new ThreadPool(poolSizeLimit, poolSizeIncrement, 
				"OWVirtual_Thread_Group", Thread.NORM_PRIORITY);
	}


    /*****************************************************************************
     **
     ** Virtual Thread Assignment Functions
     **
     *****************************************************************************/

	/**
	 * Queue the virtual to be assigned a thread.
	 */
	private void assignVirtualThread (OWVirtual owv)
	{
		// The add and notify happen under the same monitor the allocator waits on. Object.notify
		// requires holding that monitor.
		synchronized (mRequests) {
			mRequests.add (owv);
			mRequests.notify ();
		}

		return;
	}

	/**
	 * Notify the virtual thread.
	 */
	private void notifyVirtualThread (OWVirtual notifyObj)
	{
		notifyObj.notify();
		return;
	}


    /*****************************************************************************
     **
     ** Main Thread Manager/Allocator Logic
     **
     *****************************************************************************/

	/**
	 * This method is invoked like any other thread. Once it's started it does this method.
	 * It's a singleton kind of object that affects all of the VirtualGroup and all of
	 * the OWVirtuals within each. Keep it running the life of the VM.
	 *
	 * From mRequests, get the next OWVirtual to serve.
	 */
	public void run () {
		OWVirtual owv = null;

		// The loop exits only if mThreadAllocator becomes null.
		while (mThreadAllocator != null) {
			while (!mRequests.isEmpty ()) {
				// get the object from the top of the list.
				owv = (OWVirtual)mRequests.elementAt(0);			

				// The head entry is removed after performWork even when InstantiationException is
				// caught, so a failed assignment is not retried.
				if (owv.getThread () == null) {
					try {
						// OWVirtual thread pool treatment
						mOWvirtualThreadPool.performWork (owv, owv);
					}
					catch (InstantiationException ie) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtualThreadManager:run: Problem occured when trying to call performWork on thread pool:", null, null, ie);
					}
				}
				// remove the head entry from the list, whether or not it needed a thread
				mRequests.remove (0);
			}

			// Nothing to do, so wait.
			try {
				synchronized (mRequests) {
					// The wait ends on the notify from assignVirtualThread, and the queue is then
					// drained again.
					if (mRequests.isEmpty ())
						mRequests.wait ();
				}
			}
			catch (InterruptedException ie){
				ie.printStackTrace();
			}
		}

		return;
	}

}
