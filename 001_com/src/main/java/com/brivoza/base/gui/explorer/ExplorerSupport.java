package com.brivoza.base.gui.explorer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps listeners in registration order. A listener added twice is notified twice, and a remove
 * drops only its first entry.
 */
class ExplorerSupport
  {
  // MEMBER DATA

  private ArrayList mListeners = new ArrayList();
  private Object mSource;


  // CONSTRUCTORS

  public ExplorerSupport(Object source)
    {
    mSource = source;
    }


  // PUBLIC METHODS

  public void addExplorerListener(ExplorerListener l)
    {
    mListeners.add(l);
    }

  
  public void fireTabAdded(ExplorerComponent component)
    {
    // One event object is shared by every listener for this firing.
    ExplorerEvent e = new ExplorerEvent(mSource, component);
    // Adding or removing a listener from inside the callback makes this iterator throw
    // ConcurrentModificationException.
    Iterator it = mListeners.iterator();
    while (it.hasNext())
      ((ExplorerListener) it.next()).tabAdded(e);
    }


  public void fireTabFocusChanged(ExplorerComponent component)
    {
    ExplorerEvent e = new ExplorerEvent(mSource, component);
    Iterator it = mListeners.iterator();
    while (it.hasNext())
      ((ExplorerListener) it.next()).tabFocusChanged(e);
    }


  public void fireTabRemoved(ExplorerComponent component)
    {
    // we are iterating through a cloned list so that
    // we can safely handle the removal the listener
    // during this event (for tab removal, this is
    // useful granularity)

    ExplorerEvent e = new ExplorerEvent(mSource, component);
    ArrayList list = (ArrayList) mListeners.clone();
    Iterator it = list.iterator();
    while (it.hasNext())
      ((ExplorerListener) it.next()).tabRemoved(e);
    }


  public void removeExplorerListener(ExplorerListener l)
    {
    mListeners.remove(l);
    }


  } //ExplorerSupport
