/*
 * A public initialization exception subtype for trigger handlers that passes its message string
 * straight to its parent.
 */
package com.drarirex.pt.e1.server.enterprise.events.jdenet;

import com.brivoza.system.net.ProcessKernelInitalizationException;

public class TriggerHandlerInitializationException
  extends ProcessKernelInitalizationException
{
  public TriggerHandlerInitializationException(String string)
  {
    super(string);
  }
}
