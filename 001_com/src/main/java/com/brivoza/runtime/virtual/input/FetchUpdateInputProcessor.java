/*
 * Queues one VTFetchUpdateEvent per posted command on the session's OWVirtual, each tagged with
 * the name of the VTFetchManager top object. The request carries eventCount and numbered i_cmd
 * parameters. Commands are queued in index order, and the method returns how many it queued.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTFetchUpdateEvent;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.form.VTFetchManager;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

public class FetchUpdateInputProcessor extends InputProcessor
{
  static private E1Logger sE1Logger = JdeLog.getE1Logger(FetchUpdateInputProcessor.class);
  
  //-----------------------------------------------------------------------
  public FetchUpdateInputProcessor()
  {
    super();
  }

  //-----------------------------------------------------------------------
  public int processInput(MafletRequest mReq, LoginEnvironment loginEnv)
  {
    int numEvents = 0;
    OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, mReq);

    // The cast requires the top object to be a VTFetchManager.
    VTFetchManager fetchCtrl = (VTFetchManager) owVirtual.getTopObject();

    String splitEvent = MafletRequestUtils.getParameter(mReq, "eventCount");
    // An absent eventCount means there is nothing to queue.
    if (splitEvent == null)
      return numEvents;

    int numTimes = 0;
    try
    {
      numTimes = Integer.parseInt(splitEvent);
    }
    catch(Exception e)
    {
      // A non-numeric count is logged at severe level and also yields 0.
      sE1Logger.severe(JdeLogComponent.RUNTIME, "FetchUpdateInputProcessor.processInput: Bad paramater for HTML request event count", null, null, null);
      return numEvents;  // 0
    }

    HashMap evParams = new HashMap();
    String cmd;

    int i = 0;
    // Indexes run from 0 to eventCount-1 and a missing i_cmd is skipped, e.g. eventCount=3 with
    // only 0_cmd and 2_cmd posted queues two events.
    while (i < numTimes)
    {
      String currEventString = Integer.toString(i)+"_";

      cmd = MafletRequestUtils.getParameter(mReq, currEventString+"cmd");
      if (cmd != null)
      {
        owVirtual.addHTMLEvent(new VTFetchUpdateEvent(cmd, fetchCtrl.getName()));
        ++numEvents;
      }

      i++;
    }

    return numEvents;
  }

}
