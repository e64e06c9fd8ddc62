/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package com.brivoza.jas;

public class AnonAccessException extends RuntimeException {

  public AnonAccessException(String message)
  {
    super(message);
  }
}
