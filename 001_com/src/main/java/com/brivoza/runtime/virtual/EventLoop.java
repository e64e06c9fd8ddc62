package com.brivoza.runtime.virtual;

import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTSystemEvent;
import com.brivoza.runtime.base.VTXAPIEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;

import java.util.ArrayList;

/**
 * Event queue shared between threads. The list is guarded by its own monitor and the import flag
 * by this object's; addEvent takes them in that order.
 */
public class EventLoop    {

    private ArrayList mEvents = new ArrayList(3);
    private boolean isInMiddleOfImport = false;
	
    public void addEvent(VTEvent e)
    {       
        synchronized(mEvents)
        {     
        	// operation 421 ends an import, 420 begins one; neither is queued
        	if (e.getOperation() == 421) {
				setInMiddleOfImport(false);  
			}  
			else if (e.getOperation() == 420) {
				setInMiddleOfImport(true); 
			}
			else {				
				 mEvents.add(e);	
			} 
            // Wakes one thread waiting on mEvents even for the import markers, which queue
            // nothing, so a woken thread has to check the queue again.
            mEvents.notify();
        }     
    }
    /* Track whether an import is in progress
     */
    synchronized void setInMiddleOfImport(boolean importMode) {
    	isInMiddleOfImport = importMode;
    }
    
    synchronized boolean isInMiddleOfImport(){
    	return isInMiddleOfImport;
    }
    
    public void removeAllEvent(){
    	synchronized(mEvents){
    		mEvents.clear();
    	}
    }
    
    /**
     * Looks for all the events that have the object as the target and removes them.
     * @param obj the object whose events are to be removed.
     */
    public void removeEventsForObj(IApplicationStackObject obj)
    {
        if (obj == null)
            return;
        
        synchronized(mEvents)
        {
            VTEvent event = null;
            // Walks backwards so removing an event does not shift the ones still to be checked.
            for (int i=mEvents.size()-1; i >= 0; --i)
            {
                event = (VTEvent)mEvents.get(i);
                // Every queued event needs a non-null target name, here and in peekNextEvent.
                if(event.getTargetName().equals(obj.getName())) {
                     mEvents.remove(i);
                }                
            }         
        }
    }
    
    /**
     * Removes all the queued events that are equal to the given event.
     * @param e the event to be removed.
     */
    public void filterEvent(VTEvent e)
    {
        if (e == null)
            return;
        
        synchronized(mEvents)
        {
            VTEvent event = null;
            for (int i=mEvents.size()-1; i >= 0; --i)
            {
                event = (VTEvent)mEvents.get(i);
                if(e.equals(event)) {
                     mEvents.remove(i);
                }                
            }         
        }
    }


    public VTEvent getEvent(int index)
    {
        synchronized(mEvents) {
            // Only emptiness is checked: an index at or past size() throws
            // IndexOutOfBoundsException, and removal shifts later events down by one.
            if(!mEvents.isEmpty())
              return (VTEvent)mEvents.remove(index);
            else
              return null;
        }
    }
    /**
     * 
     * @param startIndex the index to start looking from.
     * @param appObj the AppObject needs to find the event for. If this is null, we only look for system and xapi events
     * @return The index of an event that can be processed in this AppObject. -1 if no valid event was found
     */
    public int peekNextEvent(int startIndex, IApplicationStackObject appObj)
    {
        // Returns -1 for an empty queue, a startIndex past the end, or no match. The index holds
        // only until the lock is released and the queue changes.
        int retVal = -1;
        boolean found = false;
        synchronized(mEvents)
        {
            if(!mEvents.isEmpty())
            {
                VTEvent event = null;
                for (retVal = startIndex; retVal < mEvents.size(); ++retVal)
                {
                    event =  (VTEvent)mEvents.get(retVal);
                    // System and XAPI events match any caller, including a null appObj.
                    if (event instanceof VTSystemEvent)
                    {
                        found = true;
                        break;
                    }
                    else if (event instanceof VTXAPIEvent)
                    {
                        found = true;
                        break;
                    }
                    else if (appObj != null)
                    {
                        if (event.getTargetName().equals(appObj.getName()))
                        {
                            found = true;
                            break;
                        }
                    }
               }
               if (!found) //if no valid event was found for this app object, return -1
                   retVal = -1;
            }
        }
        return retVal;
    }    

}
