package com.brivoza.base.gui.explorer;

/**
 * A convenience implementation of {@link ExplorerListener}.  This class is
 * intended to be extended by developers to override only those methods of
 * interest.
 * 
 * @see ExplorerListener
 */
public class ExplorerAdapter implements ExplorerListener
  {
  // IMPLEMENTATION OF ExplorerListener INTERFACE;
  // DOES NOT DO ANYTHING BY DEFAULT;
  // DEVELOPERS ARE EXPECTED TO OVERRIDE METHODS AS NEEDED
  
  public void tabAdded(ExplorerEvent event) {}
  /**
   * Every body is empty, so any event a subclass does not override is silently ignored.
   */
  public void tabFocusChanged(ExplorerEvent event) {}
  public void tabRemoved(ExplorerEvent event) {}

  }
