package com.brivoza.base;

/**
 * Extends the standard marker interface so listeners fit where java.util.EventListener is
 * expected.
 */
public interface EventListener extends java.util.EventListener
{
    /**
     * Every classes which has handler to this event should implement this method.
     * @param e A reference to the event to be processed.
     */
    public void eventPerformed(Event e);

}
