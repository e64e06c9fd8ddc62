/*
 * Logs for RI classes by passing the class name to GenericLogger with fixed settings.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.GenericLogger;

/**
 * logger for RI classes
 */
public class RILogger extends GenericLogger
{
  public RILogger(String className)
  {
    super(className, 3, "RI");
  }
}
