/*
 * Carries the component a tab request concerns, kept apart from the source, which ExplorerSupport
 * sets to the component that fired the event.
 */
package com.brivoza.base.gui.explorer;

import java.util.EventObject;

public class ExplorerEvent extends EventObject
  {
  // MEMBER DATA

  private ExplorerComponent mExplorerComponent = null;



  // CONSTRUCTORS

  ExplorerEvent(Object source, ExplorerComponent component)
    {
    super(source);
    mExplorerComponent = component;
    }



  // PUBLIC ACCESSOR METHODS

  public ExplorerComponent getExplorerComponent()
    {
    return mExplorerComponent;
    }


  } //ExplorerEvent
