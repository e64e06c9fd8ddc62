/*
 * Turns a batched export-dialog post into export or grid-paging events queued on the session's
 * OWVirtual. The public processInput resolves the OWVirtual and casts its top object to
 * VTExportGrid. The private overload then requires the namespaced formOID parameter to equal
 * "JDEExport" and reads eventCount. For each index i it gathers i_cmd, i_ctrlID and i_ctrlVal into
 * a reused map, and processAsynInput maps that command to at most one queued event. The returned
 * total counts the events queued.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTExportGridEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.grid.VTExportGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

/**
 * Commands are matched exactly, except gNP and gPP, which are prefixes followed by the name of the
 * grid to page.
 */
public class ExportGridInputProcessor extends InputProcessor
{

  // Form variables
  public static final String VTREQ_COMMAND        = "cmd";

  //
  // Events mapped as command
  //
  public static final String CANCEL_BUTTON         = "export_Cancel";
  public static final String OK_BUTTON             = "export_Ok";
  /**
   * The rest of the cmd value names the grid to page, e.g. "gNPgrid1" pages "grid1".
   */
  public static final String EXPORT_GRID_NEXT_PAGE = "gNP";
  public static final String EXPORT_GRID_PREV_PAGE = "gPP";
  public static final String TOGGLE_EXPORT_DATA_TYPE  = "toggle_Export_Type";
  public static final String VALUE_CHANGE             = "impexp_ValChange";
  public static final String RESET_SELECTION          = "export_ResetSelection";
  public static final String TYPE_CHANGE              = "export_TypeChange";
  public static final String EXCEL_OPTIONS_RESET      = "export_ExcelOptionsReset";
  public static final String CLOSE_WINDOW             = "export_CloseWindow";
  public static final String DISABLE_ACTIVEX          = "disable_ActiveX";

  public ExportGridInputProcessor()
  {
    super();
  }

  //-----------------------------------------------------------------------

  /** processInput
   *  Find input and return the number of events produced.
   *
   */
  public int processInput(MafletRequest mReq, LoginEnvironment loginEnv)
  {
    OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, mReq);
    // A null top object passes the cast and makes the overload return 0.
    VTExportGrid expGrid = (VTExportGrid) owVirtual.getTopObject();
    return processInput(mReq, loginEnv, owVirtual, expGrid);
  }

  private int processInput(MafletRequest mReq, LoginEnvironment loginEnv, OWVirtual owVirtual, VTExportGrid expGrid)
  {
    int numEvents = 0;

    // The form id name carries the OWVirtual namespace as a prefix, so a post without that
    // prefixed parameter leaves strValue null and yields 0.
    String strValue = MafletRequestUtils.getParameter(mReq, owVirtual.getNamespace() + "formOID");
    if (strValue != null && expGrid != null)
    {
      if (strValue.equals("JDEExport"))
      {
        int numTimes = 0;
        try
        {
          // A missing or non-numeric eventCount makes parseInt throw, and the whole request then
          // yields 0 events.
          numTimes = Integer.parseInt(MafletRequestUtils.getParameter(mReq, "eventCount"));
        }
        catch(Exception e)
        {
          return numEvents;  // 0
        }

        String ctrlID = null;
        HashMap evParams = new HashMap();
        VTEvent vtevent = null;
        int i = 0;

        // Events are numbered from 0: with eventCount=2 the loop reads 0_cmd, 0_ctrlID and
        // 0_ctrlVal, then the 1_ set, queuing in that order.
        while (i < numTimes)
        {
          String currEventString = Integer.toString(i)+"_";
          evParams.put("cmd", MafletRequestUtils.getParameter(mReq, currEventString+VTREQ_COMMAND));
          evParams.put("ctrlID", MafletRequestUtils.getParameter(mReq, currEventString+"ctrlID"));
          evParams.put("ctrlVal", MafletRequestUtils.getParameter(mReq, currEventString+"ctrlVal"));

          i++;

          // Each index adds 0 or 1, and an unrecognised command does not stop later indexes.
          numEvents +=  processAsynInput(evParams, owVirtual, expGrid, mReq);

          // clear the hashmap for the next event.
          evParams.clear();
        }
      }
      else
        numEvents = 0;
    }
    return numEvents;
  }

  /**
   * Returns the number of events queued.
   */
  private int processAsynInput(HashMap evParams, OWVirtual owVirtual, VTExportGrid expGrid, MafletRequest mReq)
  {
    int    numEvents = 0;

    // Any of these may be null when the matching parameter was not posted; the equals tests below
    // accept null.
    String cmd     = (String)evParams.get("cmd");
    String ctrlID  = (String)evParams.get("ctrlID");
    String ctrlVal = (String)evParams.get("ctrlVal");

    VTEvent vtev = null;
    // Each export event gets its own fresh, empty parameter map.
    HashMap evParam1 = new HashMap();

    if ( CANCEL_BUTTON.equals(cmd))
    {
      // Handle Cancel button
      vtev = new VTExportGridEvent( 451, expGrid.getName(), ctrlID, ctrlVal, evParam1);
      ++numEvents;
    }
    else
    if ( OK_BUTTON.equals(cmd))
    {
      // Handle Ok button
      vtev = new VTExportGridEvent( 450, expGrid.getName(), ctrlID, ctrlVal, evParam1);
      ++numEvents;
    }
    else
    if(TOGGLE_EXPORT_DATA_TYPE.equals(cmd))
    {
      // Handle Toggle button event
      vtev = new VTExportGridEvent( 452, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(VALUE_CHANGE.equals(cmd))
    {
      // Handle value change for combo boxes
      vtev = new VTExportGridEvent( 453, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(TYPE_CHANGE.equals(cmd))
    {
      // Handle toggle event
      vtev = new VTExportGridEvent( 455, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(RESET_SELECTION.equals(cmd))
    {
      // Handle reset selection
      vtev = new VTExportGridEvent( 454, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(EXCEL_OPTIONS_RESET.equals(cmd))
    {
      // Reset options
      vtev = new VTExportGridEvent( 456, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(CLOSE_WINDOW.equals(cmd))
    {
      // Handle click on close button of export dialog window
      vtev = new VTExportGridEvent( 457, expGrid.getName(), ctrlID, ctrlVal, evParam1 );
      ++numEvents;
    }
    else
    if(cmd!=null && cmd.startsWith(EXPORT_GRID_NEXT_PAGE))
    {
      // Strips the prefix to get the target grid name, so a bare "gNP" gives an empty name. The
      // cmd != null test above is needed because startsWith, unlike the equals tests, would throw
      // on null.
      String targetGrid = cmd.substring(EXPORT_GRID_NEXT_PAGE.length());
      vtev = new VTGridEvent(targetGrid, 24, expGrid.getName(), null, -1, -1, null );
      ++numEvents;
    }
    else
    if(cmd!=null && cmd.startsWith(EXPORT_GRID_PREV_PAGE))
    {
      String targetGrid = cmd.substring(EXPORT_GRID_PREV_PAGE.length());
      vtev = new VTGridEvent(targetGrid, 26, expGrid.getName(), null, -1, -1, null );
      ++numEvents;
    }
    else
    if (DISABLE_ACTIVEX.equals(cmd))
    {
      // The ActiveX command passes null for both control id and value, ignoring any that were
      // posted.
      vtev = new VTExportGridEvent( 616, expGrid.getName(), null, null, evParam1 );
      ++numEvents;
    }

    // Only a recognised command queues an event; otherwise nothing is added and 0 is returned.
    if (vtev != null)
      owVirtual.addHTMLEvent(vtev);

    return numEvents;
  }
}
