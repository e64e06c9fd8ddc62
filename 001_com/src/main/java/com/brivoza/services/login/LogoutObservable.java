package com.brivoza.services.login;

import java.util.Observable;

/**
 * LogoutObservable
  * <p>Description: Extends the Observable class in order to provide access to protected methods 
  */
  
public class LogoutObservable extends Observable {
    
  public LogoutObservable() {
  }

  /*
   * Exposes the protected setChanged method publicly.
   */
  public void setChanged() {
      // Observable notifies observers only after setChanged, so outside callers need this made
      // public.
      super.setChanged();
  }

}
