/*
 * Turns a data-selection form post into at most one VTDataSelectionEvent, queued on the session's
 * OWVirtual, and returns how many events it queued. processInput first decides whether the post
 * comes from the protected screen: a non-empty displayDSELProt means yes. It then reads the
 * command from DSELPROTECTCMD on that screen, or from dselcmd otherwise. Each command fixes a
 * numeric event id and chooses which helpers fill one shared parameter map: per-row selection
 * fields, checked rows, the literal line number, or the lock flag. The OWVirtual's top object must
 * be a VTDataSelection, and its name tags every event.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTDataSelectionEvent;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.version.VTDataSelection;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class processes the data selection event requests, looking for attributes which indicate the
 * type of user action which was performed.
 *
 */
public class DSELInputProcessor extends InputProcessor
{
  //-------------------------------------------------------------------------------
  private static E1Logger sE1Logger = JdeLog.getE1Logger(DSELInputProcessor.class);

  //-------------------------------------------------------------------------------

  public static final String VAR_DISPLAY_PROTECTED_MODE = "displayDSELProt";
  /**
   * dselcmd carries the command on the normal screen, while DSELPROTECTCMD carries it on the
   * protected screen.
   */
  public static final String VAR_DSEL_COMMAND           = "dselcmd";
  public static final String VAR_DSEL_LIT_PROMPT        = "DSELLitPrompt";
  public static final String VAR_ADV_BUTTON_CLICK       = "DSELPROTECTCMD";
  public static final String VAR_ADVANCED_MODE          = "DSELAdvanced";
  /**
   * Number of rows the form posted; both row helpers parse it to bound their 1-based loops.
   */
  public static final String VAR_NUM_OF_LINES_INCOMING  = "NumLines";

  /**
   * Compared with equals against the posted command, so matching is case-sensitive and a null
   * command matches none of them.
   */
  public static final String CMD_OK            = "OK";
  public static final String CMD_CANCEL        = "CANCEL";
  public static final String CMD_UP            = "UP";
  public static final String CMD_DOWN          = "DOWN";
  public static final String CMD_MORE          = "MORE";
  public static final String CMD_DELETE        = "DEL";
  public static final String CMD_ADV_DLG       = "ADVANCED";
  public static final String CMD_LITERAL       = "LITERAL";

  //-------------------------------------------------------------------------------

  public int processInput(MafletRequest mReq, LoginEnvironment loginEnv)
  {
    // Stays 0 for an unknown command, and for ADVANCED when no row is checked.
    int              numEvents = 0;

    loginEnv.getNetManager().getNetConnection();
    OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, mReq);
    // The helpers called for a command all write into this one map, which is then handed to the
    // event, so their keys travel together.
    HashMap   map       = new HashMap();
    // The cast requires the current top object to be a data-selection component; any other type
    // throws ClassCastException.
    VTDataSelection dselfComp = (VTDataSelection) owVirtual.getTopObject();

    String strProtectMode = MafletRequestUtils.getParameter( mReq, VAR_DISPLAY_PROTECTED_MODE );
    // Any non-empty value selects protected mode, whatever its text; null or "" selects the normal
    // screen.
    boolean inProtectedMode = (strProtectMode != null && strProtectMode.length() > 0) ? true : false;

    if (inProtectedMode)
    {
      String strCommand = MafletRequestUtils.getParameter( mReq, VAR_ADV_BUTTON_CLICK );
      if (CMD_OK.equals(strCommand))
      {
        // Protected-screen OK sends the lock flag and the checked rows, but not the per-row
        // selection spec.
        addProtScreenParams(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  701,
                                  dselfComp.getName(),
                                  map));
      }
      else if (CMD_CANCEL.equals(strCommand))
      {
        // Cancel carries the map still empty.
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  702,
                                  dselfComp.getName(),
                                  map));
      }
      numEvents++;
    }
    else
    {
      String strCommand = MafletRequestUtils.getParameter( mReq, VAR_DSEL_COMMAND );

      if (CMD_LITERAL.equals(strCommand))
      {
        // A literal prompt needs the full spec plus the row number the literal belongs to.
        addSelectionSpecParams(mReq, map);
        addLitlineParam(mReq, map); // row num for literal line
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  703,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_MORE.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  704,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_OK.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  701,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_CANCEL.equals(strCommand))
      {
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  702,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_DELETE.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        // Delete, up and down all carry the spec plus the 1-based numbers of the checked rows, so
        // the event knows which rows to act on.
        addSelectedLinesParam(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  706,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_UP.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        addSelectedLinesParam(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  707,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_DOWN.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        addSelectedLinesParam(mReq, map);
        owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                  708,
                                  dselfComp.getName(),
                                  map));
        numEvents++;
      }
      else if (CMD_ADV_DLG.equals(strCommand))
      {
        addSelectionSpecParams(mReq, map);
        // The return value is the count of checked rows; when it is 0 the filled map is dropped
        // and no event is queued.
        int numSelected = addSelectedLinesParam(mReq, map);
        if (numSelected > 0) // only when at least one line is selected
        {
          owVirtual.addHTMLEvent(new VTDataSelectionEvent(
                                    705,
                                    dselfComp.getName(),
                                    map));
          numEvents++;
        }
      }
      else
      {
        // An unknown command, including an absent one (StringBuffer appends it as "null"), is
        // logged at debug level and produces no event.
        StringBuffer strbUnknownCmdMsg = new StringBuffer(286);
        strbUnknownCmdMsg.append("DSELInputProcessor.processInput() - Unknown command, ");
        strbUnknownCmdMsg.append(strCommand);
        strbUnknownCmdMsg.append(".  Ignoring command.");
        sE1Logger.debug(
          JdeLogComponent.RUNTIME, strbUnknownCmdMsg.toString(), null, null, null);
      }
    }

    return numEvents;
  }

  //-----------------------------------------------------------------------
  private void addLitlineParam(MafletRequest mReq, HashMap map)
  {
    // A missing, empty or non-numeric LitLine all give 0, e.g. "abc" -> 0 and "4" -> 4, so the map
    // always gets an Integer under EV_KEY_LITLINE.
    String strLitLine = MafletRequestUtils.getParameter( mReq, "LitLine" );

    int litline = 0;
    if (strLitLine != null && strLitLine.length() > 0)
    {
      try
      {
        litline = Integer.parseInt(strLitLine);
      }
      catch (NumberFormatException nfe)
      {
        // bad data; litline already = 0
      }
    }
    map.put( VTDataSelectionEvent.EV_KEY_LITLINE, new Integer(litline) );
  }

  //-----------------------------------------------------------------------
  private void addProtScreenParams(MafletRequest mReq, HashMap map)
  {
    String strIsLocked = MafletRequestUtils.getParameter( mReq, "Locked" );
    // True only when the posted value is exactly "on"; an absent, empty or any other value gives
    // false.
    boolean isLocked = (strIsLocked != null && strIsLocked.length() > 0)
                       && "on".equals(strIsLocked) ? true : false;

    map.put( VTDataSelectionEvent.EV_KEY_ADVLOCKED, new Boolean( isLocked ) );

    // Also records the checked rows; the count it returns is not needed on this path.
    addSelectedLinesParam(mReq, map);
  } // end addProtScreenParams

  //-----------------------------------------------------------------------
  private void addSelectionSpecParams(MafletRequest mReq, HashMap map)
  {
    String strNumLines = MafletRequestUtils.getParameter( mReq, VAR_NUM_OF_LINES_INCOMING );
    // NumLines must be present and numeric, since parseInt throws NumberFormatException on null or
    // text and nothing here catches it.
    int    numLines    = Integer.parseInt( strNumLines );

    map.put( VTDataSelectionEvent.EV_KEY_NUMLINES, new Integer( numLines ) );

    // Six parallel vectors hold one element per row, so index k in each holds row k+1.
    Vector vOp      = new Vector(numLines);
    Vector vlOp     = new Vector(numLines);
    Vector vComp    = new Vector(numLines);
    Vector vrOp     = new Vector(numLines);
    Vector vrOpType = new Vector(numLines);
    Vector vProt    = new Vector(numLines);

    // Rows are 1-based: with NumLines=3 the loop reads Op1..Op3, LOp1..LOp3 and so on.
    int iRow = 1;
    while (iRow <= numLines)
    {
      String strOpName      = "Op" + iRow;
      String strlOpName     = "LOp" + iRow;
      String strCompName    = "Comp" + iRow;
      String strrOpName     = "ROp" + iRow;
      String strrOpTypeName = "ROpObjType" + iRow;
      String strProtName    = "ProtectedRow" + iRow;

      String strOpValue  = MafletRequestUtils.getParameter( mReq, strOpName );
      String strlOpValue = MafletRequestUtils.getParameter( mReq, strlOpName );
      String strCompValue = MafletRequestUtils.getParameter( mReq, strCompName );

      String strrOpValue     = MafletRequestUtils.getParameter( mReq, strrOpName );
      String strrOpTypeValue = MafletRequestUtils.getParameter( mReq, strrOpTypeName );

      String strProtValue = MafletRequestUtils.getParameter( mReq, strProtName );

      // Whatever getParameter returns, null included, is appended, so positions stay aligned
      // across the six vectors even when a field is absent.
      vOp.addElement(strOpValue);
      vlOp.addElement(strlOpValue);
      vComp.addElement(strCompValue);
      vrOp.addElement(strrOpValue);
      vrOpType.addElement(strrOpTypeValue);
      vProt.addElement(strProtValue);

      iRow++;
    } // end for each defined row

    // Stored under the bare prefixes used to build the parameter names, not under
    // VTDataSelectionEvent keys.
    map.put("Op", vOp);
    map.put("LOp", vlOp);
    map.put("Comp", vComp);
    map.put("ROp", vrOp);
    map.put("ROpObjType", vrOpType);
    map.put("ProtectedRow", vProt);

  } // end addSelectionSpecParams

  //-----------------------------------------------------------------------
  private int addSelectedLinesParam(MafletRequest mReq, HashMap map)
  {
    // Parses NumLines independently of addSelectionSpecParams, so this helper has the same
    // precondition on its own.
    String strNumLines = MafletRequestUtils.getParameter( mReq, VAR_NUM_OF_LINES_INCOMING );
    int    numLines    = Integer.parseInt( strNumLines );

    Vector vSelects = new Vector(numLines);

    int iRow = 1;

    while (iRow <= numLines)
    {
      String strSelectName  = "Select" + iRow;

      String strSelectValue = MafletRequestUtils.getParameter( mReq, strSelectName );

      // Only rows whose Select parameter is exactly "on" are recorded, as 1-based Integers, e.g.
      // Select2=on and Select5=on with NumLines=6 give [2, 5] and return 2.
      if ("on".equals(strSelectValue))
        vSelects.addElement(new Integer(iRow));

      iRow++;
    }

    map.put(VTDataSelectionEvent.EV_KEY_SELLINES, vSelects);

    // The count lets the ADVANCED command skip its event when nothing is checked.
    return vSelects.size();
  } // end addSelectedLinesParam
}
