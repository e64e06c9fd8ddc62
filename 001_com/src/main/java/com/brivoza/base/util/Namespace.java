package com.brivoza.base.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles retrieving the value of the namespace.  This prevents each developer from having
 * to verify if the namespace is null in the attribute.
 */
public class Namespace
{
  /**
   * This is the attribute name that stores the value in the request. 
   */
  public static final String NAMESPACE = "WebClientNamespace";
  
  /**
   * Retrieves the namespace from the request for use in development.  
   * @param request The current request
   * @return the value of the namespace, or an empty string if none is set
   */
  public static String getNamespace(HttpServletRequest request)
  {
      // A request attribute that is not a String makes this cast throw ClassCastException.
      String namespace = (String)request.getAttribute(NAMESPACE);
      // The result is never null, so callers can concatenate it directly.
      if(namespace == null)
      {
          namespace = "";
      }
      return namespace;
    
  }

}
