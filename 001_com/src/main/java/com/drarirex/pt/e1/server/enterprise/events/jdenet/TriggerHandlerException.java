/*
 * A ProcessKernelException subtype for trigger handling, carrying only a message string.
 */
package com.drarirex.pt.e1.server.enterprise.events.jdenet;

import com.brivoza.system.net.ProcessKernelException;

class TriggerHandlerException
  extends ProcessKernelException
{
  public TriggerHandlerException(String msg)
  {
    super(msg);
  }
}
