/*
 * Handles an incoming network message by asking the admin service to reload the event type
 * definitions, without reading the message itself. If the reload fails, the handler logs the error
 * as severe and throws a ProcessKernelException with the same text.
 */
package com.drarirex.pt.e1.server.enterprise.events.jdenet;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.ListenerContext;
import com.brivoza.system.net.ProcessKernel;
import com.brivoza.system.net.ProcessKernelException;
import com.drarirex.pt.e1.common.events.EventProcessingException;
import com.drarirex.pt.e1.server.common.events.adminservice.AdminServiceFactory;

class ReloadEventCacheHandler
  extends ProcessKernel
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(ReloadEventCacheHandler.class.getName());
  private boolean mInitialized = false;
  
  public ReloadEventCacheHandler() {}
  
  public void process(JdeMsg msg)
    throws ProcessKernelException
  {
    try
    {
      AdminServiceFactory.getAdminService().reloadData("EventTypeDefinitions");
    }
    catch (EventProcessingException e)
    {
      String excMsg = "failed to reload event cache: " + e.getMessage();
      sE1Logger.severe(JdeLogComponent.EVENTPROCESSOR, excMsg, null, null, e);
      // The new exception is built from the message text alone; the original exception goes only
      // to the logger call above.
      throw new ProcessKernelException(excMsg);
    }
  }
  
  /**
   * Shutdown and initialize are empty because the handler keeps nothing to set up or release.
   */
  public void shutdown()
    throws ProcessKernelException
  {}
  
  public void initialize(ListenerContext context)
    throws ProcessKernelException
  {}
}
