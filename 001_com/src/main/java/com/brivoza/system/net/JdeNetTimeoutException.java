/*
 * A JdeNetException subtype that adds nothing beyond its two constructors.
 */
package com.brivoza.system.net;

public class JdeNetTimeoutException extends JdeNetException {
  public JdeNetTimeoutException() {
    super();
  }

  public JdeNetTimeoutException(String message) {
    super(message);
  }
}
