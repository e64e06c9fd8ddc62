package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.Queue;

// Worker thread that processes messages taken from a request queue.
public abstract class ProcessKernel extends Thread {
	public Queue reqQueue = new Queue(100, 20);
	private static E1Logger sE1Logger =null;
	static{
		sE1Logger = JdeLog.getE1Logger(ProcessKernel.class.getName());
	}
	// Override method to process the message retrieved from the queue
	public abstract void process(JdeMsg msg) throws ProcessKernelException;

	// Override method to create any necessary resources such
	// as database connections
	public abstract void initialize(ListenerContext lc)
			throws ProcessKernelException;

	// Override method to shutdown resources created in initialization
	public abstract void shutdown() throws ProcessKernelException;

	public Queue getReqQueue() {
		return reqQueue;
	}

	// Wake up threads waiting on the queue
	public void terminate() {
		Object sem = reqQueue.retrieveGetSemaphore();
		synchronized (sem) {
			sem.notifyAll();
		}
	}

	// Entry point for the thread
	public void run() {
		boolean moreWork = true;

		while (moreWork == true) {
			try {

				JdeNetUtil.traceLog("ProcessKernel entering getQueue");
				// Wait for messages to process
				JdeMsg msg = (JdeMsg) reqQueue.get(); // Blocking wait.
				
				/*
				 * A null message without the shutdown flag set means the
				 * queue was woken up while empty.
				 */
				 
				if ((msg == null)
						&& (!reqQueue.retrieveGetSemaphore().getShutDownFlag())) {
					// The exception is logged below and the loop goes on waiting.
					throw (new Exception("Queue empty!!"));
				}

				JdeNetUtil.traceLog("ProcessKernel exit getQueue. " + msg);

				// A message fetched after shutdown is flagged is dropped without being processed.
				moreWork = !reqQueue.retrieveGetSemaphore().getShutDownFlag();

				if (moreWork == true) {
					process(msg);
				}
			} catch (Exception e) {
				sE1Logger.severe(JdeLogComponent.NET, "ProcessKernel Exception " + e.getMessage(), null, null, e);
			}
		}
		JdeNetUtil.traceLog("ProcessKernel stopped");
	}
}
