/*
 * Callbacks for the six kinds of notice an embedded component sends; when fired through
 * EmbeddedComponentSupport, status clearing and work start or stop carry a null message.
 */
package com.brivoza.base.gui.util;

import java.util.EventListener;

// Listener to EmbeddedComponent objects.
public interface EmbeddedComponentListener extends EventListener
{
   void exceptionWasThrown(EmbeddedComponentEvent event);
   void statusCleared(EmbeddedComponentEvent event);
   void statusIssued(EmbeddedComponentEvent event);
   void titleDetailChanged(EmbeddedComponentEvent event);
   void workStarted(EmbeddedComponentEvent event);
   void workStopped(EmbeddedComponentEvent event);
}
