package com.drarirex.e1.appsdk.bizmethod;

import java.io.Serializable;

/**
 * Fully encapsulates all request information sent to a BusinessMethod
 * or a BusinessFunction by a Proxy.
 */
public interface BusinessMethodRequest extends java.io.Serializable
{
  /**
   * For business method use.
   */
  String getQualifiedBusinessMethodName();

  /**
   * Returns the value of a parameter as a Java Object.
   * @param name Name of the parameter whose value is desired
   * @return Parameter value as a Java object
   */
  Object getParameter(String name);

  /**
   * Sets a name-value pair, which are passed as parameters to a business method.
   * @param name Name of parameter.
   * @param value Value of parameter as a Serializable object.
   */
  void setParameter(String name, Serializable value);

  /**
   * Returns the user name that initiated this business method request.
   * @return userName String user name
   */
  String getUserName();

  /**
   * Returns the UserPreference object which encapsulates user preferences.
   * @return UserPreference object
   */
  UserPreference getUserPreference();
}
