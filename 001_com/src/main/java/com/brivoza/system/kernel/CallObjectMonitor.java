/*
 * Tracks CallObject instances that are in progress through a single shared observer, which
 * registers itself with CallObject when it is constructed. On each notification, update stores the
 * call unless its state is 6, in which case it removes it. getCallObjects returns a snapshot array
 * of the calls being tracked.
 */
package com.brivoza.system.kernel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class CallObjectMonitor implements Observer
{
	protected static final CallObjectMonitor current = new CallObjectMonitor();

	protected Hashtable callObjInProgress = new Hashtable();

	public static CallObjectMonitor getCurrent()
	{
		return current;
	}

	protected CallObjectMonitor()
	{
		CallObject.addObserver(this);
	}

	public CallObject[] getCallObjects()
	{
		CallObject[] co;
		// Locking the Hashtable stops update's put and remove, which take the same lock, from
		// changing its size while the keys are copied.
		synchronized (callObjInProgress)
		{
			co = new CallObject[callObjInProgress.size()];
			Enumeration e = callObjInProgress.keys();
			int i = 0;
			while (e.hasMoreElements())
			{
				co[i++] = (CallObject) e.nextElement();
			}

		}
		return co;
	}

	@Override
	public void update(Observable obs, Object arg)
	{
		CallObject co = (CallObject) arg;
		// state 6 marks a call that is no longer in progress
		if (co.getCurrentState() != 6)
			callObjInProgress.put(co, co);
		else
			callObjInProgress.remove(co);
	}
}
