/*
 * Keeps an ordered listener list and broadcasts the six embedded-component notices to it, stamping
 * each event with the source given at construction. It also implements the listener interface
 * itself. Registered on another embedded component, it therefore relays that component's notices
 * to its own listeners under its own source, so nested components can pass status and errors
 * outward.
 */
package com.brivoza.base.gui.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements utility methods for EmbeddedComponent subclasses.
 */
public class EmbeddedComponentSupport implements EmbeddedComponentListener
{
   /**
    * Plain list: a listener added twice is called twice, and removal drops one occurrence.
    */
   private List mListeners = new ArrayList();
   private Object mSource;

public EmbeddedComponentSupport(Object source)
{
   super();
   mSource = source;
}

public void addEmbeddedComponentListener(EmbeddedComponentListener listener)
{
   mListeners.add(listener);
}

/**
 * Relays only the incoming message; the original source is replaced by this object's source.
 */
public void exceptionWasThrown(EmbeddedComponentEvent event)
{
   fireExceptionWasThrown(event.getMessage());
}

/**
 * Prints the stack trace to standard output, then falls back to the exception's class name when
 * the message is null, so listeners get text; an exception built without a message yields its
 * fully qualified class name.
 */
public void fireExceptionWasThrown(Exception exception)
{
   exception.printStackTrace(System.out);
   String message = exception.getMessage();
   if (message == null) message = exception.getClass().getName();
   fireExceptionWasThrown(message);
}

public void fireExceptionWasThrown(String message)
{
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource, message);
   // Listeners run in the order added; adding or removing a listener from inside a callback
   // changes the list during iteration and can make the iterator throw
   // ConcurrentModificationException.
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.exceptionWasThrown(event);
   }
}

public void fireStatusCleared()
{
   // One-argument constructor, so listeners see a null message here, as for work started and
   // stopped.
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource);
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.statusCleared(event);
   }
}

public void fireStatusIssued(String message)
{
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource, message);
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.statusIssued(event);
   }
}

public void fireTitleDetailChanged(String detail)
{
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource, detail);
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.titleDetailChanged(event);
   }
}

public void fireWorkStarted()
{
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource);
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.workStarted(event);
   }
}

public void fireWorkStopped()
{
   EmbeddedComponentEvent event = new EmbeddedComponentEvent(mSource);
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      EmbeddedComponentListener listener = (EmbeddedComponentListener)iterator.next();
      listener.workStopped(event);
   }
}

public void removeEmbeddedComponentListener(EmbeddedComponentListener listener)
{
   mListeners.remove(listener);
}

public void statusCleared(EmbeddedComponentEvent event)
{
   fireStatusCleared();
}

public void statusIssued(EmbeddedComponentEvent event)
{
   fireStatusIssued(event.getMessage());
}

public void titleDetailChanged(EmbeddedComponentEvent event)
{
   fireTitleDetailChanged(event.getMessage());
}

public void workStarted(EmbeddedComponentEvent event)
{
   fireWorkStarted();
}

public void workStopped(EmbeddedComponentEvent event)
{
   fireWorkStopped();
}
}
