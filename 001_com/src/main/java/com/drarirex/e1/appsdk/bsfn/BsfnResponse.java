package com.drarirex.e1.appsdk.bsfn;

import java.io.Serializable;
import java.util.List;

/**
 * The BsfnResponse interface is used to collect errors, messages and results returned
 * by a BusinessFunction, encapsulates the data object that would need to be delivered
 * as a response to the requesting Proxy, and to return recommended UI actions back to
 * the consumer of the Proxy.
 */
public interface BsfnResponse extends Serializable
{
  /**
   * Sets a return code for the response.
   * @param returnCode The BsfnReturnCode.
   */
  void setReturnCode( BsfnReturnCode returnCode );

  /**
   * Returns the BsfnReturnCode set by a BusinessFunction.
   * @return BsfnReturnCode The BsfnReturnCode set by a BusinessFunction.
   */
  BsfnReturnCode getReturnCode();

  /**
   * Adds a BsfnErrorItem to the list of warnings and errors.
   * @param propertyName propertyName
   * @param errorCode errorCode
   * @param function Function for which error is reported.
   */
  void reportError( java.lang.String propertyName, java.lang.String errorCode, BusinessFunction function );

  /**
   * Returns the data structure encapsulated by this response object.
   * @return DataStructure object
   */
  DataStructure getDataStructure();

  /**
   * Returns a list of BsfnErrorItem objects.
   * @return List of BsfnErrorItem objects.
   */
  List getErrors();

  /**
   * Adds a UIAction to the list of UI actions.
   * @param action UIAction object.
   */
  void addUIAction( UIAction action );

  /**
   * Returns a list of UIAction objects.
   * @return List of UIAction objects.
   */
  List getUIActions();
}
