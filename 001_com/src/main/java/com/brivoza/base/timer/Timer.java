package com.brivoza.base.timer;

import com.brivoza.base.Event;
import com.brivoza.base.EventListener;
import com.brivoza.base.util.ReusableThread;

public class Timer implements Runnable
{
	TimerQueue timerQueue;
	private long initDelay = 0;
	private long repeatDelay = 0;
	private long cycles = 0;
	private long maxCycles = 0;
	private long nextExecuteTime = 0;
	boolean isStopped = true;
	boolean doesExecuteThreaded = false;
	Event event;
	EventListener eventListener;
	
	/**
	 * Creates a Timer.
	 * @param queue TimerQueue.getTimerQueue() is probably fine
	 * @param el EventListener that will receive eventPerformed calls
	 * @param ev Event that will be used for the eventPerformed call
	 */
	public Timer(TimerQueue queue, EventListener el, Event ev)
	{
		if(queue==null)
			throw new Error("TimereQueue cannot be null.");
		if(el==null)
			throw new Error("EventListener cannot be null.");
		
		eventListener = el;
		timerQueue = queue;
		event = ev;
	}
	
	/**
	 * This only acts when stopped, so repeated calls neither reschedule the timer nor add it to
	 * the queue twice.
	 */
	public synchronized void start()
	{
		if(isStopped)
		{
			nextExecuteTime = System.currentTimeMillis()+getInitialDelay();
			timerQueue.addTimer(this);
			isStopped = false;
		}
	}
	
	public synchronized void stop()
	{
		isStopped = true;
		nextExecuteTime = 0;
		timerQueue.removeTimer(this);
	}
	
	public void execute()
	{
		// In threaded mode the listener runs on a pooled thread instead of holding up the queue's
		// scanner thread.
		if(doesExecuteThreaded())
			ReusableThread.pooledStart(this);
		else
			run();
	}
	
	public synchronized void run()
	{
		if(isStopped)
			return;
		
		// This is counted before the listener call, so a throwing listener still uses up a cycle.
		cycles++;
		
		try
		{
			eventListener.eventPerformed(event);
		}
		catch(Exception e)
		{
			// The exception is printed and swallowed so that the timer still reschedules below.
			e.printStackTrace();
		}
		
		if(
			(maxCycles>0)
			&&
			(cycles>=maxCycles)
			)
		{
			isStopped = true;
			nextExecuteTime = -1;
		}
		else
		{
			// This is measured from the end of the listener call, so runs drift by its running
			// time. With a 1000 ms delay and a 200 ms listener, runs start about 1200 ms apart.
			nextExecuteTime = System.currentTimeMillis()+getRepeatDelay();
			timerQueue.addTimer(this);
		}
	}
	
	public void setExecuteThreaded(boolean b)
	{
		doesExecuteThreaded = b;
	}
	
	public boolean doesExecuteThreaded()
	{
		return doesExecuteThreaded;
	}
	
	/**
	 * System time when Timer is set to run next. A
	 * zero (0) return value indicates the timer hasn't been
	 * started.  A negative value means that the timer has
	 * already run the maximum number of cycles and thus can't
	 * run again.
	 * @return next execution time in system time
	 */
	public long getNextExecuteTime()
	{
		return nextExecuteTime;
	}
	
	/**
	 * Delay to wait before running initially.
	 */
	public void setInitialDelay(long l)
	{
		initDelay = l;
	}
	
	/**
	 * Delay to wait before running initially.
	 */
	public long getInitialDelay()
	{
		return initDelay;
	}
	
	/**
	 * Amount of time to wait between executions
	 */
	public void setRepeatDelay(final long inv)
	{
		if(inv<0)
			throw new IndexOutOfBoundsException("Repeat delay must be >=0");
		
		synchronized(this)
		{
			// stop() followed by start() sets the next run to initDelay from now. A timer that
			// was stopped stays stopped.
			boolean wasStopped = isStopped;
			stop();
			nextExecuteTime = nextExecuteTime-repeatDelay+inv;
			repeatDelay = inv;
			if(!wasStopped)
				start();
		}
	}
	
	/**
	 * Amount of time to wait between executions
	 */
	public long getRepeatDelay()
	{
		return repeatDelay;
	}	
	
	/**
	 * Maximum number of times to run the timer.
	 * A value &lt;=0 means it will be run an infinite number
	 * of times.
	 */
	public void setMaxCycles(long l)
	{
		maxCycles = l;
	}
	
	/**
	 * Maximum number of times to run the timer.
	 * A value &lt;=0 means it will be run an infinite number
	 * of times.
	 */
	public long getMaxCycles()
	{
		return maxCycles;
	}
	
	/**
	 * Event to pass to EventListener.eventPerformed() calls.
	 */
	public void setEvent(Event e)
	{
		event = e;
	}
	
	/**
	 * Event to pass to EventListener.eventPerformed() calls.
	 */
	public Event getEvent()
	{
		return event;
	}	
	
	/**
	 * Sets the number of cycles this timer has run.
	 */
	void setCycles(long l)
	{
		cycles = l;
	}	
	
	/**
	 * Returns the number of cycles this timer has run.
	 */
	public long getCycles()
	{
		return cycles;
	}
	
	public String toString()
	{
		return "Timer@"+Integer.toHexString(hashCode())+
			"(next:"+
			(nextExecuteTime-System.currentTimeMillis())+	
			" delay:"+repeatDelay+")";
	}
}
