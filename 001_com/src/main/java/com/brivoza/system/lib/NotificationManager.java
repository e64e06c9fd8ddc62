package com.brivoza.system.lib;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** A class that allows Java Objects to register with named events to receive
 * notification of that event. */
public class NotificationManager {

    /**
     * Keys are upper-cased event names and values are Vectors of listeners. An entry, once
     * created, is never removed, even when its last listener goes.
     */
    static Hashtable events = new Hashtable();

    /** adds a listener for an event name.
      * @param eventname  The name of the event to attach the listener to
	  * @param listener   The object that will be notified of the event
	  */
    public static synchronized void add(String eventname, JdeEventListener listener) {
        // Event names are matched without regard to case.
        eventname = eventname.toUpperCase(); //the keys are always upper case
        Vector eventHandlers = (Vector) events.get(eventname);
        if (eventHandlers == null) {
            eventHandlers = new Vector();
            events.put(eventname, eventHandlers);
        }
        // A listener already registered for this event is not added twice.
        if (!eventHandlers.contains(listener)) {
            eventHandlers.addElement(listener);
        }
    }

    /** removes a listener for an event name. */
    public static void remove(String eventname, JdeEventListener listener) {
        eventname = eventname.toUpperCase();

        Vector eventHandlers = (Vector) events.get(eventname);

        if (eventHandlers == null) {
            // Only a name never registered throws; a known name with no listeners left does not.
            throw new RuntimeException("No such event name");
        }else{
            eventHandlers.removeElement(listener);
        }
    }

    /** removes a listener from all event names.*/
    public static void removeFromAll(JdeEventListener listener) {
        String[] eventNames = getEventNames();

        for (int i =0; i < eventNames.length; i++) {
            Vector eventHandlers = (Vector) events.get(eventNames[i]);
            // Every name from getEventNames() still has a Vector, since entries are never removed.
            if (eventHandlers.contains(listener)) {
                eventHandlers.removeElement(listener);
            }
        }
    }

    /** Notifies all the potential listeners of the event. Returns
     * how many listeners where notified.*/
    public static int notifyEvent(JdeEvent event) {
        String eventName = event.getName().toUpperCase();
        Vector eventHandlers = (Vector) events.get(eventName);
        if (eventHandlers == null) {
            return 0;
        }
        int count = 0;
        JdeEventListener[] notifyEvents;
        // Listeners are copied under the Vector's lock, so adds and removes made during
        // notification do not affect this round.
        synchronized(eventHandlers) {
            count = eventHandlers.size();
            notifyEvents = new JdeEventListener[count];
            eventHandlers.copyInto(notifyEvents);
        }
        // Listeners are called in reverse order of registration.
        for (int i = count-1; i >= 0; i--) {
            notifyEvents[i].notifyEvent(event);
        }

        return count;
    }

    /** Gets the names of the current events being listened on */
    public static synchronized String[] getEventNames() {
        String[] eventNames = new String[events.size()];
        int count = 0;
        for(Enumeration e = events.keys(); e.hasMoreElements();) {
            String eventName = (String) e.nextElement();
            eventNames[count++] = eventName;
        }
        return eventNames;
    }

    /** Gets the names of the objects listening to an event */
    public static String[] getListenerNames(String eventname) {
        eventname = eventname.toUpperCase();
        Vector eventHandlers = (Vector) events.get(eventname);
        // Null for a name never registered.
        if (eventHandlers == null) {return null;}
        synchronized(eventHandlers) {
            int count = 0;
            String[] listenerNames = new String[eventHandlers.size()];
            for(Enumeration e = eventHandlers.elements(); e.hasMoreElements();) {
                Object jel = e.nextElement();
                listenerNames[count++] = jel.getClass().getName();
            }
            return listenerNames;
        }
    }

    /** Returns the event names and the listeners for each event as text */
    public static String displayString() {
        String[] events = getEventNames();
        StringBuffer sb = new StringBuffer(20 *events.length);
        for (int i = 0; i < events.length; i++) {
            String eventName = events[i];
            sb.append(eventName);
            sb.append('\n');
            // Not null here: the names come from getEventNames() and entries are never removed.
            String[] listeners = getListenerNames(eventName);
            for (int j = 0; j < listeners.length; j++) {
                sb.append("  ");
                sb.append(listeners[j]);
                sb.append('\n');
            }
        }
        return sb.toString();
    }

}
