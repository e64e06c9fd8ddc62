/*
 * Another EventProcessingException subtype, distinct only by type; its three constructors forward
 * a message, a cause or both unchanged.
 */
package com.drarirex.pt.e1.common.events;

public class NotSupportedException extends EventProcessingException
  {
    public NotSupportedException( String mess )
      {
        super( mess );
      }

    public NotSupportedException( String mess, Throwable th )
      {
        super( mess, th );
      }

    public NotSupportedException( Throwable th )
      {
        super( th );
      }
  }
