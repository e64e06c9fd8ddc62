/*
 * Runs as a thread that takes messages from the listener's request queue and routes each one to a
 * process kernel chosen by message type. dispatch finds the configured kernel type whose inclusive
 * range holds the type. It creates kernel instances by reflection until that type's thread limit
 * is reached, and after that hands messages out round robin among the existing instances. The
 * kernel array, active count and last index live in the configuration's kernel definitions, so
 * they persist across calls. Shutdown goes through the shutdown flag on the listener queue's get
 * semaphore: shutdown sets it, run passes one more message, possibly null, to dispatch, dispatch
 * stops and joins the active kernels, and the loop ends.
 */
package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

public class JdeNetMessageDispatcher extends Thread {
    JdeServerListener   listener;
    JdeNetConfig        configuration;
    boolean             shutdown = false;
    /**
     * Static, so it counts dispatch calls across all dispatcher instances, including null and
     * discarded messages; decrementNbMsg is the only way to lower it.
     */
    private static int  sNbMsg = 0;  // number of messages received    

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeNetMessageDispatcher.class.getName());
    /**
     * Overwritten with a fresh context each time a kernel is created, so only the newest one is
     * kept here.
     */
    ListenerContext initContext = null;

    public JdeNetMessageDispatcher (JdeServerListener listener,JdeNetConfig config) {
	this.listener = listener;
        this.configuration = config;
    }
    public static int getNbMsg() {
        return sNbMsg;
    }
   public static void decrementNbMsg() {
        sNbMsg--;
    }

    /**
     * Assumes the configuration's kernel definitions array has at least getMaxKernelType entries;
     * a null msg leaves msgType at 0, which run only lets through when the shutdown flag is set.
     */
    private void dispatch (JdeMsg msg) {
	int msgType = 0,endMessageRange,startMessageRange;
        int maxKernelType=1,lastDispatchIndex=0;
	int index,maxNumberOfThread,numActiveThread=0,threadNumber=0;

	sNbMsg++;
	if (msg != null) {
            msgType = msg.getMsgHdr().getMsgType();
	}
        maxKernelType = configuration.getMaxKernelType();
        JdeNetKernelDef [] kernelDef = configuration.getKernelDefinition();
        int msgKernelNumberIndex =0;
	String className="";
	boolean foundMsgIndex=false;
	
	ProcessKernel pk = null;

        // The flag is read before any routing, so once it is set the incoming message is never
        // queued and this call stops the kernels instead.
        if (listener.reqQueue.retrieveGetSemaphore().getShutDownFlag() == false) {
	   // First match wins: with overlapping ranges 100-199 and 150-250, type 160 goes to index 0
	   // and the loop stops there.
	   for (index =0;index<maxKernelType;index++) {
	       startMessageRange = kernelDef[index].getStartMessageRange();
	       endMessageRange = kernelDef[index].getEndMessageRange();
	       if (msgType >= startMessageRange && msgType <= endMessageRange){
                   msgKernelNumberIndex= index;
		   foundMsgIndex= true;
		   break;
	       }
	   }
	   // check to see if it is a valid msgtype
	   if (foundMsgIndex == false) {
               StringBuffer logString = new StringBuffer(286);
               logString.append("JdeNetMessageDispatcher: msgType ");
               logString.append(msgType);
               logString.append("invalid, JDENET message will be discarded");
               sE1Logger.severe(JdeLogComponent.NET, logString.toString(), null, null, null );
	       msg = null;
	       return;            			  
           }
	   maxNumberOfThread = kernelDef[msgKernelNumberIndex].getMaxNumberOfThread();
	   numActiveThread = kernelDef[msgKernelNumberIndex].getNumActiveThread();
           className = kernelDef[msgKernelNumberIndex].getProcessClassName();

           // With no active instance the slot array is allocated fresh, sized to this type's
           // thread limit, before the first kernel is stored in slot 0.
           if (numActiveThread == 0) {
	      kernelDef[msgKernelNumberIndex].pkRef = 
                     new ProcessKernel[maxNumberOfThread];
              // make sure all the pkRef are null, for safety
              for (int k=0;k<maxNumberOfThread;k++) {
                  kernelDef[msgKernelNumberIndex].pkRef [k] = 
                       null;
              }
	   }
	   // if the number of active kernel is less than the max we 
	   // create a new kernel instance 
           if (numActiveThread < maxNumberOfThread) {
	       try {
		   Class classRef = Class.forName(className);
		   pk = (ProcessKernel) classRef.newInstance();
	       } catch(Exception e){
                   StringBuffer logString = new StringBuffer(286);
                   logString.append("JdeNetMessageDispatcher: exception ");
                   logString.append(e.getMessage());
                   logString.append(" for newInstance,");
                   logString.append(" for newInstance,");
                   logString.append(" JDENET message will be discarded");
                   sE1Logger.severe(JdeLogComponent.NET, logString.toString(), null, null, e);
		   pk = null;
		   return;            			  
		   
	       }	           
              	   // The kernel must initialize and start before it is recorded; on either failure
              	   // the method returns before the slot and count are updated, so the message is
              	   // dropped and the count is unchanged.
              	   initContext = new InitialListenerContext();
		  try {
	              pk.initialize(initContext);
                      pk.start();
		  } catch (ProcessKernelInitalizationException iPKex) {
			sE1Logger.severe(JdeLogComponent.NET, "Could not initialize JMS TriggerHandler.  JDENET message will be discarded.  : exception " + iPKex.getMessage(), null, null, iPKex);
			return;
	          } catch (ProcessKernelException pke) {
			  sE1Logger.severe(JdeLogComponent.NET, "Could not initialize Process Kernel: exception " + pke.getMessage(), null, null, pke);
			  return;
		  }
	       // The new kernel takes slot numActiveThread, keeping slots 0 to count-1 filled in
	       // creation order, which the round robin and shutdown loops index into.
	       kernelDef[msgKernelNumberIndex].pkRef [numActiveThread] = pk;
	       kernelDef[msgKernelNumberIndex].setNumActiveThread(numActiveThread+1);
                   //now add it to its  input queue
	       try {
		   pk.getReqQueue().put(msg,0);
                   return;
               } catch(Exception ex3){
                   StringBuffer logString = new StringBuffer(286);
                   logString.append("JdeNetMessageDispatcher: put failed ");
                   logString.append(ex3.getMessage());
                   logString.append(" for ");
                   logString.append(className);
                   logString.append(", JDENET message will be discarded");
                   sE1Logger.severe(JdeLogComponent.NET, logString.toString(), null, null, ex3);
                   msg = null;
		   return;
	       }
          } else { 

            // if max number of thread has been reached then get the
            // last index and use it to do a round robin dispatch 
            // get the last thread kernel being dispatched
            lastDispatchIndex = 
                  kernelDef[msgKernelNumberIndex].getLastDispatchIndex();
            //reset the index if it has been used all to 0
            if (lastDispatchIndex >= maxNumberOfThread ) 
                  lastDispatchIndex =0;
            // increase index for next time
            kernelDef[msgKernelNumberIndex].setLastDispatchIndex(
                    lastDispatchIndex+1);
	    // Example with a limit of 3: a stored index of 3 wraps to 0, 1 is saved for the next call,
	    // and kernel 0 receives the message; stored values 1 and 2 send to kernels 1 and 2.
	    try {
		kernelDef[msgKernelNumberIndex].pkRef [lastDispatchIndex].
                                  getReqQueue().put(msg,0);
                return;
            } catch(Exception ex2){
                StringBuffer logString = new StringBuffer(286);
                logString.append("JdeNetMessageDispatcher: put failed ");
                logString.append(ex2.getMessage());
                logString.append(" for ");
                logString.append(className);
                logString.append(", JDENET message will be discarded");
                sE1Logger.severe(JdeLogComponent.NET, logString.toString(), null, null, ex2);
                msg = null;
		return;
	    }
           }
        } else {  // thread is being shut down, we kill all process kernels
            // Each kernel is told to shut down, its own queue's get semaphore is flagged and
            // signalled, then join waits for its thread; an exception on one kernel is logged and
            // the loop moves on to the next.
            for (index =0;index<maxKernelType;index++) {
	       numActiveThread = kernelDef[index].getNumActiveThread();
               for (threadNumber =0;threadNumber<numActiveThread;
                                  threadNumber++) { 
	          try {
                     //then invoke shutdown
                    kernelDef [index].pkRef [threadNumber].shutdown();
                    kernelDef[index].pkRef 
                            [threadNumber].
                            reqQueue.retrieveGetSemaphore().setShutDownFlag();
                    kernelDef[index].pkRef 
                            [threadNumber].
                            reqQueue.retrieveGetSemaphore().signal();
		    // shutdown worked, now we wait for it to exit
		    kernelDef [index].pkRef [threadNumber].join();
	          } catch(InterruptedException iex) {
                     
                     sE1Logger.severe(JdeLogComponent.NET, "Exception in shutting dowm process kernels" + iex.getMessage(), null, null, iex);

	          } catch(ProcessKernelException pke) {
                     sE1Logger.severe(JdeLogComponent.NET, "Exception in shutting dowm process kernels" + pke.getMessage(), null, null, pke);
                  }
              }
            }             
        
        }     
    }
    /**
     * Only sets and signals the listener queue's shutdown flag; the kernels are stopped later on
     * the dispatcher thread, when run next calls dispatch.
     */
    public synchronized void shutdown() { 
	if (sE1Logger.isDebug()) {
           sE1Logger.debug(JdeLogComponent.NET, "JdeNetMessageDispatcher shutting down", null, null, null );
        }
        
	listener.reqQueue.retrieveGetSemaphore().setShutDownFlag();
	listener.reqQueue.retrieveGetSemaphore().signal();	
	if (sE1Logger.isDebug()) {
           sE1Logger.debug(JdeLogComponent.NET, "JdeNetMessageDispatcher shutdown flag set", null, null, null );
        }
    }
    /**
     * Exceptions from getQueue or dispatch are logged by the catches below and never end the loop;
     * only the shutdown flag seen after a dispatch does.
     */
    public void run() {
        JdeMsg msg = null;
	boolean continueWork = true;

	while (continueWork) {
	     try {
		 
		 JdeNetUtil.traceLog("JdeNetMessageDispatcher entering getQueue");
		 msg= listener.getQueue();
		 // Null with the flag set falls through to dispatch so the kernels get stopped; null
		 // without it is raised as an error, logged by the generic catch, and that round is
		 // skipped.
		 if (msg == null) {
		    if (listener.reqQueue.retrieveGetSemaphore().
			    getShutDownFlag() == false) {
			throw new Exception("Queue empty!!");
	            } else {
			if (sE1Logger.isDebug()) {
                            sE1Logger.debug(JdeLogComponent.NET, "JdeNetMessageDispatcher shutdown flag is set", null, null, null );
                        }
		    }
		 }
		 JdeNetUtil.traceLog("JdeNetMessageDispatcher exit getQueue. " +
			 msg);
		 // with the shutdown flag set, this shuts down the process kernels
		 dispatch (msg);
                 // Checked after dispatch, so the call that stops the kernels has already run
                 // before the loop exits.
                 if (listener.reqQueue.retrieveGetSemaphore().
		      getShutDownFlag() == true) {
                     break;
		} 
	     } catch(JdeNetException jdeNetEx) {
		 String logString = new String("JdeNetMessageDispatcher JdeNetException " + jdeNetEx.getMessage());
		 sE1Logger.severe(JdeLogComponent.NET, logString, null, null, jdeNetEx );
	     } catch(Exception ex) {
		 String logString = new String("JdeNetMessageDispatcher Exception " + ex.getMessage());
		 sE1Logger.severe(JdeLogComponent.NET, logString, null, null, ex );
	     }     				
	}
	JdeNetUtil.traceLog("JdeNetMessageDispatcher stopped");	     
    }

    /**
     * Empty context handed to each new kernel's initialize.
     */
    private class InitialListenerContext implements ListenerContext {
   
    }
}
