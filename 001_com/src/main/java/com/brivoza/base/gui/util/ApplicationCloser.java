package com.brivoza.base.gui.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exits the application once every window it was opened for has closed.
 */
public class ApplicationCloser extends WindowAdapter
{
   /**
    * Counts windows opened minus windows closed; it must be registered on each window it tracks.
    */
   private int frameCount = 0;

   public void windowClosed(WindowEvent event)
   {
      // Exits the JVM when the last window this adapter saw open has closed.
      if (--frameCount == 0) System.exit(0);
   }

   public void windowOpened(WindowEvent event)
   {
      frameCount++;
   }
}
