/*
 * EventProcessingException subtype that callers can catch separately; its three constructors
 * forward a message, a cause or both unchanged.
 */
package com.drarirex.pt.e1.common.events;

public class NoSubscriberException extends EventProcessingException
  {
    public NoSubscriberException( String mess )
      {
        super( mess );
      }

    public NoSubscriberException( String mess, Throwable th )
      {
        super( mess, th );
      }

    public NoSubscriberException( Throwable th )
      {
        super( th );
      }
  }
