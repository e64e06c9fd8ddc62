/*
 * Lets a Swing component report exceptions, status messages, title detail changes and work start
 * or stop to listeners. Each call is handed to an EmbeddedComponentSupport built with this
 * component as source, so every event's source is the component itself. Subclasses use the
 * protected fire methods, while outside code only adds and removes listeners.
 */
package com.brivoza.base.gui.util;

import javax.swing.JComponent;

public class EmbeddedComponent extends JComponent
{
   private EmbeddedComponentSupport embeddedComponentSupport =
      new EmbeddedComponentSupport(this);

public void addEmbeddedComponentListener(EmbeddedComponentListener listener)
{
   embeddedComponentSupport.addEmbeddedComponentListener(listener);
}

protected void fireExceptionWasThrown(Exception exception)
{
   embeddedComponentSupport.fireExceptionWasThrown(exception);
}

protected void fireStatusCleared()
{
   embeddedComponentSupport.fireStatusCleared();
}

protected void fireStatusIssued(String message)
{
   embeddedComponentSupport.fireStatusIssued(message);
}

protected void fireTitleDetailChanged(String detail)
{
   embeddedComponentSupport.fireTitleDetailChanged(detail);
}

protected void fireWorkStarted()
{
   embeddedComponentSupport.fireWorkStarted();
}

protected void fireWorkStopped()
{
   embeddedComponentSupport.fireWorkStopped();
}

public void removeEmbeddedComponentListener(EmbeddedComponentListener listener)
{
   embeddedComponentSupport.removeEmbeddedComponentListener(listener);
}
}
