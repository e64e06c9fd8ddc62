package com.brivoza.runtime.engine;

import com.brivoza.runtime.interfac.IControl;

/**
 * This class contains methods for Simple Clickable
 *
 */
public class SimpleClickableEngine {

  /** When the control linked to a Simple Clickable is clicked. */
  public static void onClick(IControl ioControl) {
    // Forwards the click to the owning form as an event keyed by this control's ID.
    ioControl.getFormOwner().doEvent( ioControl.getIDObject(), 0, -2 );
  }

}
