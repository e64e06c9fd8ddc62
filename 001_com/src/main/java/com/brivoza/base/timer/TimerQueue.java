package com.brivoza.base.timer;

import com.brivoza.base.util.Logs;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One daemon thread keeps the timers sorted by next execution time and runs the due ones. It then
 * waits on waitSync until the earliest time, or until an add or remove changes that time.
 */
public class TimerQueue implements Runnable
{
	private static Logs logs = Logs.get().addChild(new Logs("Pool", (byte) 20));


	LinkedList timers = new LinkedList();
	Thread scannerThread;
	Object waitSync = new Object();

	boolean keepRunning = false;
	long nextWakeupTime;

	static TimerQueue globalTimerQueue;

	
	/**
	 * Returns the global timer queue.  
	 * It will be started as needed.
	 * @see #stop
	 */
	public static TimerQueue getTimerQueue()
	{
		if(globalTimerQueue == null)
		{
			globalTimerQueue = new TimerQueue();
			globalTimerQueue.start();
		}
		return globalTimerQueue;
	}



	/**
	 * Starts this TimerQueue's background thread.
	 */	
	public synchronized void start()
	{
		if(scannerThread==null || !scannerThread.isAlive())
		{
			scannerThread = new Thread(this);
			scannerThread.setName("TimerQueue@"+Integer.toHexString(hashCode()));
			// A daemon thread, so the queue never keeps the JVM alive.
			scannerThread.setDaemon(true);
			keepRunning = true;
			scannerThread.start();
		}
	}

	/**
	 * You cannot stop the default TimerQueue.
	 * This wll stop <b>this</b> exiting queue
	 * not the global queue.
	 */	
	public synchronized void stop()
	{
		if(this==globalTimerQueue)
			throw new IllegalAccessError("You cannot stop the default TimerQueue.");
		
		keepRunning = false;
		synchronized(waitSync)
		{
			waitSync.notify();
		}

	}
	
	/**
	 * Adds a timer to this TimerQueue.
	 */
	protected void addTimer(Timer timer)
	{
		long newNextExecuteTime = timer.getNextExecuteTime();
		
		// see if the the timer is already in the list
		synchronized (timers)
		{
			// A timer already in the list keeps its position; it is not re-sorted.
			if (timers.contains(timer))
				return;

			//
			// Find out where we should place this Timer by scanning through
			// the current list
			//
			int actLength = timers.size();
			int actCount = 0;
			for (; actCount<actLength; actCount++)
			{
				long cmpNextExecuteTime = ((Timer) timers.get(actCount)).getNextExecuteTime();
				// The strict less-than puts a new timer after existing ones with the same time.
				// With times 100, 200, 200, a new 200 goes last.
				if(newNextExecuteTime<cmpNextExecuteTime)
				{
					timers.add(actCount, timer);
					break;
				}
			}
	
			if(actCount==actLength)
				timers.add(timer);
		}
		
		synchronized(waitSync)
		{
			// The scanner is woken only if the new timer is due before the time it is waiting for.
			if(newNextExecuteTime<nextWakeupTime)
				waitSync.notify();
		}

	}
	
	/**
	 * Removes a timer from this TimerQueue.
	 */
	protected void removeTimer(Timer timer)
	{
		boolean inList;
		
		synchronized(timers)
		{
			inList = timers.remove(timer);
		}
		
		if(inList)
		{
			if(timer.getNextExecuteTime()==nextWakeupTime)
			{
				synchronized(waitSync)
				{
					waitSync.notify();
				}
			}
		}
	}
	
	public void run()
	{
		if(Thread.currentThread()!=scannerThread)
			throw new Error("You don't have permission to execute TimerQueue.run() ");	
		
		Timer timer;
		long now;
		long sleepTime;
		ArrayList executeTimers = new ArrayList(); 
		
		do
		{
			//
			// Grab current time (needs to be near the beginning)
			//
			now = System.currentTimeMillis();		
		
			
			//
			// See if any timers need to run
			//
			// Get a LinkedList lock and remove any Timers that need to run.
			//
			synchronized(timers)
			{
				if(timers.size()>0)
				{
					do
					{
						// Due timers leave the list before they run, and Timer.run adds them back.
						// This keeps each timer in the list at most once.
						timer = (Timer) timers.getFirst();
						if(timer.getNextExecuteTime()<=now)
						{
							timers.removeFirst();
							executeTimers.add(timer);
						}
						else
						{
							timer = null;
						}			
					}
					while( (timer!=null) && (timers.size()>0));
				}
			}
			
			//
			// Run timers that need to run
			//
			int callTimersLength = executeTimers.size();
			// This runs outside the timers lock so that Timer.run can call addTimer to reschedule.
			for(int c=0; c<callTimersLength; c++)
			{
				timer = (Timer) executeTimers.get(c);
				try
				{
					timer.execute();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			executeTimers.clear();
			
			// The wait time is computed and the wait started under waitSync. A notify from
			// addTimer or removeTimer therefore cannot fall between the two.
			synchronized(waitSync)
			{
				//
				// Calculate the next time at which a timer needs to run
				//
				long nextExecTime = Long.MAX_VALUE;

				synchronized(timers)
				{
					if(timers.size()>0)
					{
						timer = (Timer) timers.getFirst();
						nextExecTime = timer.getNextExecuteTime();
					}
				}
				nextWakeupTime = nextExecTime;

	
				//
				// Sleep until we need to wake up and execute a timer
				//
				try
				{
					if(nextExecTime==Long.MAX_VALUE)
					{
						// With an empty list, only addTimer or stop wakes the thread.
						waitSync.wait();
					}
					else
					{
						sleepTime = nextExecTime-System.currentTimeMillis();
						// If the sleep time is not positive, a timer is already due, so the loop
						// runs again at once.
						if(sleepTime>0)
							waitSync.wait(sleepTime);
					}
				}
				catch(InterruptedException e)
				{
				}
			}
		}
		while(keepRunning);

		scannerThread = null;
	}
}
