/*
 * Message list that can report and iterate only its warning-severity messages.
 */
package com.brivoza.util.exception;

public interface WarningList extends MessageList{

  public boolean containsWarning();
  public java.util.Iterator warnings();

}
