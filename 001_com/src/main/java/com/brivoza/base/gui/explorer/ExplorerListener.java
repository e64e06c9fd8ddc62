/*
 * Receives requests to add, select or remove a tab holding the event's component.
 */
package com.brivoza.base.gui.explorer;

import java.util.EventListener;

public interface ExplorerListener extends EventListener
  {
  public void tabAdded(ExplorerEvent e);
  public void tabFocusChanged(ExplorerEvent e);
  public void tabRemoved(ExplorerEvent e);

  } //ExplorerListener
