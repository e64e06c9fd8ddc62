/*
 * Carries a named event with an optional argument, and can hand itself to a listener on a pooled
 * thread. Equality and hash use only the name, so two events with the same name but different
 * arguments are equal.
 */
package com.brivoza.base;

import com.brivoza.base.util.ReusableThread;

public class Event
{
    private String mEventName;
    private Object mArg;

    public Event(String name, Object arg)
    {
        mEventName = name;
        mArg = arg;
    }

    public String getName()
    {
        return mEventName;
    }

    public Object getArg()
    {
        return mArg;
    }

    public boolean equals(Object other)
    {
        // The exact class check means an instance of a subclass never equals an Event.
        if(other != null && other.getClass() == Event.class)
        {
        	Event cmp = (Event)other;
            return (mEventName == null) ?  cmp.mEventName == null : mEventName.equals(cmp.mEventName);
        }
        return false;
    }

    public int hashCode()
    {
        int result = 17;

        if(mEventName != null)
            result = 37*result + mEventName.hashCode();

        return result;
    }

    public String toString()
    {
        return "Event(" + mEventName + ")@" + Integer.toHexString(hashCode());
    }

    /**
     * Event dispatch guaranteeing no blocking by invoking the target in
     * its own thread (from the thread pool).
     * @param target
     */
    public void dispatchAsync(EventListener target)
    {
        // A null target is dropped without dispatch.
        if(target == null)
            return;

        // Passes this event and the target to the thread pool.
        ReusableThread.pooledStart(null, target, this);
    }
}
