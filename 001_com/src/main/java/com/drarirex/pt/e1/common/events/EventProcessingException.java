/*
 * Base exception for event processing failures. Its three constructors pass a message, a cause or
 * both unchanged to BaseChainedException, and the class is declared Serializable.
 */
package com.drarirex.pt.e1.common.events;

import com.brivoza.base.util.BaseChainedException;

import java.io.Serializable;

public class EventProcessingException extends BaseChainedException implements Serializable
  {
    public EventProcessingException( String mess )
      {
        super( mess );
      }

    public EventProcessingException( String mess, Throwable th )
      {
        super( mess, th );
      }

    public EventProcessingException( Throwable th )
      {
        super( th );
      }

  }
