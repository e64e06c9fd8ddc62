/*
 * Message list that can report and iterate only its error-severity messages.
 */
package com.brivoza.util.exception;

public interface ErrorList extends MessageList{

  public boolean containsError();
  public java.util.Iterator  errors();

}
