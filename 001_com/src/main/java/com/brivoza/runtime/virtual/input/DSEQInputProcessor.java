/*
 * Converts a data-sequencing form post into one VTDataSequencingEvent, or none, and returns how
 * many events it queued. Each event is named after the VTDataSequencing top object of the
 * session's OWVirtual. The dseqcmd parameter picks the event id. Every recognised command except
 * CANCEL fills a shared map through addSelectedRowParams, which reads checkbox flags and
 * per-column strings sized by the component's column counts. SHOWAVAIL builds the same map and
 * then marks every available column as checked.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTDataSequencingEvent;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.version.VTDataSequencing;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

//-----------------------------------------------------------------------
/**
 * This class processes the data sequencing event requests, looking for attributes which indicate the
 * type of user action which was performed.
 *
 */
public class DSEQInputProcessor extends InputProcessor
{
  //-------------------------------------------------------------------------------
  private static E1Logger sE1Logger = JdeLog.getE1Logger(DSEQInputProcessor.class);

  //-------------------------------------------------------------------------------

  public static final String VAR_DISPLAY_PROTECTED_MODE = "displayDSELProt";
  public static final String VAR_DSEQ_COMMAND           = "dseqcmd";
  public static final String VAR_DSEL_LIT_PROMPT        = "DSELLitPrompt";
  public static final String VAR_ADV_BUTTON_CLICK       = "DSELPROTECTCMD";
  public static final String VAR_ADVANCED_MODE          = "DSELAdvanced";
  public static final String VAR_NUM_OF_LINES_INCOMING  = "NumLines";

  /**
   * Compared with equals against dseqcmd, so a missing or differently cased command falls to the
   * unknown branch.
   */
  public static final String CMD_OK           = "OK";
  public static final String CMD_CANCEL       = "CANCEL";
  public static final String CMD_UP           = "UP";
  public static final String CMD_DOWN         = "DOWN";
  public static final String CMD_ADD          = "ADD";
  public static final String CMD_DELETE       = "DEL";
  public static final String CMD_SHOWAVAIL    = "SHOWAVAIL";

  //-----------------------------------------------------------------------

  /** processInput
   *   Find input and return VTEvents.
   *   @param mReq a MafletRequest.
   *   @param loginEnv the LoginEnvironment.
   *   @return the number of events produced.
   */
  public int processInput(MafletRequest mReq, LoginEnvironment loginEnv)
  {
    int              numEvents = 0;

    loginEnv.getNetManager().getNetConnection();
    OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, mReq);
    // Shared map filled by the helpers and passed to the event; it stays empty for CANCEL.
    HashMap   map       = new HashMap();

    // The cast requires the top object to be a VTDataSequencing; the helpers also read its column
    // counts.
    VTDataSequencing dseqComp = (VTDataSequencing) owVirtual.getTopObject();

    String strCommand = MafletRequestUtils.getParameter( mReq, VAR_DSEQ_COMMAND );
    if (CMD_OK.equals(strCommand))
    {
      addSelectedRowParams(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                709,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_ADD.equals(strCommand))
    {
      addSelectedRowParams(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                711,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_CANCEL.equals(strCommand))
    {
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                710,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_DELETE.equals(strCommand))
    {
      addSelectedRowParams(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                712,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_UP.equals(strCommand))
    {
      addSelectedRowParams(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                713,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_DOWN.equals(strCommand))
    {
      addSelectedRowParams(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                714,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else if (CMD_SHOWAVAIL.equals(strCommand))
    {
      // Sends the same row data as the other commands, except that every available-column flag is
      // forced to 1.
      addAllAvailableRow(mReq, dseqComp, map);
      owVirtual.addHTMLEvent(new VTDataSequencingEvent(
                                715,
                                dseqComp.getName(),
                                map));
      numEvents++;
    }
    else
    {
      // An unknown or absent command is logged at severe level and queues nothing.
      StringBuffer strbUnknownCmdMsg = new StringBuffer(286);
      strbUnknownCmdMsg.append("DSEQInputProcessor.processInput() - Unknown command, ");
      strbUnknownCmdMsg.append(strCommand);
      strbUnknownCmdMsg.append(".  Ignoring command.");
      sE1Logger.severe(
        JdeLogComponent.RUNTIME, strbUnknownCmdMsg.toString(), null, null, null);
    }

    return numEvents;
  }

  //-----------------------------------------------------------------------
  private void addAllAvailableRow(MafletRequest mReq, VTDataSequencing dseqComp, HashMap map)
  {
    addSelectedRowParams(mReq, dseqComp, map);
    // Fetches the int[] that the call above stored under "A" and overwrites it in place; the map
    // holds that same array, so the change reaches the event.
    int[] checkedAvailableRows = (int[]) map.get( "A" );
    for (int iValue = 0; iValue < checkedAvailableRows.length; iValue++)
      checkedAvailableRows[iValue] = 1;     // everything is checked
  }

  //-----------------------------------------------------------------------
  private void addSelectedRowParams(MafletRequest mReq, VTDataSequencing dseqComp, HashMap map)
  {
    String strNumLines = null;
    String strNumAvailLines = null;
    // The arrays are sized by the component, not by the request, so only indexes 0..count-1 are
    // read and any extra posted parameters are ignored.
    int[] checkedSeqRows = new int[dseqComp.getSeqColCount()];
    int[] checkedAvailRows = new int[dseqComp.getAvailColCount()];
    String[] strAD = new String[dseqComp.getSeqColCount()];
    String[] strPB = new String[dseqComp.getSeqColCount()];

    // Indexes here are 0-based, unlike the selection processor: S0, AD0 and PB0 describe the first
    // sequenced column.
    for (int iValue = 0; iValue < checkedSeqRows.length; iValue++)
    {
      String strSSelectedValue = MafletRequestUtils.getParameter( mReq, "S"+iValue );
      // A flag stays 0 unless the value is exactly "on", e.g. S1=on with three sequence columns
      // gives {0,1,0}.
      if (strSSelectedValue != null)
      {
        if ("on".equals(strSSelectedValue))
          checkedSeqRows[iValue] = 1;
      }

      // The AD and PB strings are stored as posted, null when absent, at the same index as the S
      // flag.
      strAD[iValue] = MafletRequestUtils.getParameter( mReq, "AD"+iValue );
      strPB[iValue] = MafletRequestUtils.getParameter( mReq, "PB"+iValue );
    }

    // The available columns use their own count and 0-based "A" names, so they can differ in
    // length from the sequence arrays.
    for (int iValue = 0; iValue < checkedAvailRows.length; iValue++)
    {
      String strAvailableRows = MafletRequestUtils.getParameter( mReq, "A"+iValue );
      if (strAvailableRows != null)
      {
        if ("on".equals(strAvailableRows))
          checkedAvailRows[iValue] = 1;
      }
    }

    // Flags are stored as int[] under "S" and "A", and strings as String[] under "AD" and "PB";
    // addAllAvailableRow depends on "A" holding an int[].
    map.put( "S", checkedSeqRows );
    map.put( "A", checkedAvailRows );

    map.put( "AD", strAD );
    map.put( "PB", strPB );
  }

} // end DSEQInputProcessor
