/*
 * Fetches every role for the environment's language preference through its net connection. When
 * the JAS service fails, it prints the error and returns an empty Vector.
 */
package com.brivoza.services.login;

import com.brivoza.jas.net.JASServiceException;

import java.util.Vector;

/**
 * <h1>Summary</h1>
 * <p>
 * Retrieves the roles known to the system.
 * </p>
 */

public class RoleManager {

  public static boolean isB9 = true;

  public RoleManager() {
  }

  /**
   * @param context
   * @return Vector
   */
  public static Vector retrieveAllRoles(LoginEnvironment context) {

    Vector roleList = null;

    try {
        roleList = context.getNetManager().getNetConnection().
                   getALLRoles(context.getLanguagePreference(), true, false).
                   getRoleList();
    }catch(JASServiceException jase) {
       System.err.println("Error fetching all system roles from JAS:");
       jase.printStackTrace();
       // After a service failure the caller gets an empty list rather than null.
       roleList = new Vector();
    }

    return roleList;
  }

  
}
