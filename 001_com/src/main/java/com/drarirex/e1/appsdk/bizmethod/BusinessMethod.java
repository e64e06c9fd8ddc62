package com.drarirex.e1.appsdk.bizmethod;

import java.io.Serializable;

/**
 * Base class of all business method implementations. This class
 * defines a single method which all business method implementations
 * must extend.
 */
public abstract class BusinessMethod implements Serializable
{
  /**
   * Executes this business method. Once the business method completes its task
   * it puts all its response data and messages into the BusinessMethodResponse object
   * to be sent back to the requesting Proxy.
   * @param request The BusinessMethodRequest object which encapsulates all the user
   * provided input, such as data and parameters.
   * @param response The BusinessMethodResponse object which encapsulates all
   * business method's response to the requesting Proxy.
   * @throws BusinessMethodException May be thrown from this method.
   */
  public abstract void execute(BusinessMethodRequest request, BusinessMethodResponse response) throws BusinessMethodException;
}
