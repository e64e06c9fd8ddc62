/*
 * Routes performance-monitor messages to one shared E1Logger under the PPM component. Plain
 * messages go at severe, messages with an exception at warn, and trace text only when the logger's
 * app level is enabled.
 */
package com.drarirex.pt.e1.ppm.common;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;

public class E1PerfLogger
 implements IPSPerfLogger
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(E1PerfLogger.class.getName());
    
  
  public void log(String pMsg)
  {
      sE1Logger.severe(JdeLogComponent.PPM, pMsg, null, null, null);
  }
  public void log(String pMsg, Exception pException)
  {
      sE1Logger.warn(JdeLogComponent.PPM, pMsg, null, null, pException);
  }
  
  public void trace(String pMsg)
  {      
      if (sE1Logger.isApp())
      {
          sE1Logger.app(JdeLogComponent.PPM, pMsg.toString(), null, null, null);
      }     
  }

  /**
   * Lets callers skip building trace text that trace would discard anyway.
   */
  public boolean isTracing()
  {
        return sE1Logger.isApp();
  } 
  
}
