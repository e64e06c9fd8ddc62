package com.drarirex.e1.container;

/**
 * This interface allows a maflet to register code that will be called some time before the
 * user's session is logged out.
 * Calling the addLogoutCode method establishes the time when the code will be called.
 */
public interface MafletLogoutInterceptor {

/**
 * Property key under which registered logout codes are kept. PRIORITY_PREPARE, PRIORITY_NORMAL and
 * PRIORITY_FINAL are the values accepted as pPriority by addLogoutCode.
 */
String PROPERTY_LOGOUT_CODES = "com.drarirex.e1.container.LogoutCodes";

  /**
   * Prepare a safe place to shut down your Maflet
   */
  int PRIORITY_PREPARE = 1;

  /**
   * For maflets that hold locks or resources that would conflict with normal execution of the runtime
   * environment and therefore need to be released, this is the place to do the cleanup.
   */
  int PRIORITY_NORMAL = 2;

  /**
   * Final clean-up.
   */
  int PRIORITY_FINAL = 3;

  /**
   * Add code to be called during the logout process.
   *
   * @param pLogoutCode  code to be called at logout
   * @param pPriority    when during the logout process the code will be called
   */
  public void addLogoutCode(LogoutCode pLogoutCode, int pPriority);

  /**
   * Determine if a logout code is registered
   *
   * @return boolean indicating whether or not the supplied Logout code is registered
   */
  public boolean isRegistered(LogoutCode pLogoutCode);
}
