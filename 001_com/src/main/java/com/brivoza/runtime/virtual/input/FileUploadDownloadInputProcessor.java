/*
 * Maps the cmd parameter of an upload or download post to one VTFileUploadDownloadEvent on the
 * session's OWVirtual. Load sends event 970 with the posted upload fields, while Cancel sends 971
 * and Close sends 975, both with empty maps. Each handler names the event after the OWVirtual's
 * top object and returns 1. Any other or absent command queues nothing and returns 0.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTFileUploadDownloadEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

public class FileUploadDownloadInputProcessor extends InputProcessor
{
  // Form variables
  public static final String VTREQ_COMMAND       = "cmd";


  // Constructor
  public FileUploadDownloadInputProcessor()
  {
  }

  //-----------------------------------------------------------------------

  /** processInput
   *   Find input and return the number of events produced.
   *
   */
  public int processInput(MafletRequest mReq, LoginEnvironment loginEnv)
  {
    int numEvents = 0;

    OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, mReq);

    String cmd = MafletRequestUtils.getParameter(mReq, VTREQ_COMMAND);

    // Matching is exact and case-sensitive, so "load" or a null cmd yields 0.
    if ("Cancel".equals(cmd))
      numEvents = processCancel(owVirtual, mReq, loginEnv);
    else if ("Load".equals(cmd))
      numEvents = processLoad(owVirtual, mReq, loginEnv);
    else if ("Close".equals(cmd))
      numEvents = processClose(owVirtual, mReq, loginEnv);

    return numEvents;
  }

  private int processLoad(OWVirtual owVirtual, MafletRequest mReq, LoginEnvironment loginEnv)
  {
    // Only the top object's name is used, to address the event.
    IApplicationStackObject appStackObj = owVirtual.getTopObject();

    // set each of them on the HashMap
    HashMap hmParams = new HashMap();

    // All four values are stored as posted, null when absent, under the same names they arrived
    // with, so the event receives the client's upload result unchanged.
    String dataKey  = MafletRequestUtils.getParameter(mReq, "DATA_KEY");
    String fileName = MafletRequestUtils.getParameter(mReq, "FileName");
    String status = MafletRequestUtils.getParameter(mReq, "UploadStatus");
    String errorCd = MafletRequestUtils.getParameter(mReq, "ErrorCode");

    hmParams.put("DATA_KEY",dataKey);
    hmParams.put("FileName",fileName);
    hmParams.put("UploadStatus",status);
    hmParams.put("ErrorCode",errorCd);

    owVirtual.addHTMLEvent(new VTFileUploadDownloadEvent(970, appStackObj.getName(), hmParams));

    // Exactly one event has been queued, so the count is fixed at 1.
    return 1;
  }

  private int processCancel(OWVirtual owVirtual, MafletRequest mReq, LoginEnvironment loginEnv)
  {
    IApplicationStackObject appStackObj = owVirtual.getTopObject();

    HashMap hmParams = new HashMap();

    // Cancel and Close carry an empty map; only their event ids tell them apart.
    owVirtual.addHTMLEvent(new VTFileUploadDownloadEvent(971, appStackObj.getName(), hmParams));

    return 1;
  }

  private int processClose(OWVirtual owVirtual, MafletRequest mReq, LoginEnvironment loginEnv)
  {
    IApplicationStackObject appStackObj = owVirtual.getTopObject();

    HashMap hmParams = new HashMap();

    owVirtual.addHTMLEvent(new VTFileUploadDownloadEvent(975, appStackObj.getName(), hmParams));

    return 1;
  }

}
