/*
 * Callback given the logged-out environment and the attribute key it was stored under.
 */
package com.brivoza.services.login;

/**
 * LogoutNotifiable
 */

public interface LogoutNotifiable {
  public void notifyLogout(LoginEnvironment env, String prop);
}
