package com.drarirex.pt.e1.common.events;

/**
 * Thrown when the credentials a connector presents are not accepted.
 */
public class InvalidCredentialsException extends EventProcessingException
  {
    public InvalidCredentialsException( String mess )
      {
        super( mess );
      }

    /**
     * Passes th on to EventProcessingException together with the message.
     */
    public InvalidCredentialsException( String mess, Throwable th )
      {
        super( mess, th );
      }

    public InvalidCredentialsException( Throwable th )
      {
        super( th );
      }
  }
