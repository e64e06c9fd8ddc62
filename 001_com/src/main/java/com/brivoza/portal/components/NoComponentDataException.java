package com.brivoza.portal.components;

import com.brivoza.portal.util.ParameterMap;

/**
 * Exception carrying the request parameters when no component data
 * is available.
 */
public class NoComponentDataException extends RuntimeException {

  private ParameterMap params = null;

  /**
   * Kept private so that every instance outside this class is built with a parameter map.
   */
  @SuppressWarnings("unused")
  private NoComponentDataException() {
    super();
  }

  public NoComponentDataException( ParameterMap params ) {
    super();
    // Stored as given; it may be null.
    this.params = params;
  }

  public ParameterMap getParams() {
    return params;
  }

}
