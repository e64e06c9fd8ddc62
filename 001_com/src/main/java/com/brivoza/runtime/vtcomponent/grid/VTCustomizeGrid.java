/*
 * Handles the window in which the user customizes the columns of one VTGrid. Every operation works
 * on that grid's GridTabFormatModel, and then switches the grid to a format and saves it through
 * the grid. To save, the code creates a new format, takes it to be the last one in the model, and
 * places each listed column at the position of its result key with its hidden flag. The window
 * closes after a save or a cancel, and stays open after a switch or a delete. Its name, id and
 * title come from the parent grid and its owner form. Rendering lists every model column of the
 * grid by index and name.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTCustomizeGridEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.grid.FormatColumnInfo;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The window in which the user arranges a grid's columns into named formats. Operations: 420
 * saves the arrangement as a new format (parameters: the format name, and "result_n" =
 * "model column,hidden" for the n-th column shown) and makes it the grid's format; 421 cancels;
 * 422 switches to the format in "selectedTab"; 423 deletes it.
 */
public class VTCustomizeGrid extends VTForm implements IVTEventListener
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTCustomizeGrid.class);

  /**
   * The grid being customized. Formats, names, ids and the closing of the window all go through it
   * or its owner form.
   */
  private VTGrid mParentGrid;

  public VTCustomizeGrid(VTGrid grid)
  {
    mParentGrid = grid;
  }

  public VTGrid getVTGrid()
  {
    return mParentGrid;
  }

  private GridTabFormatModel formats()
  {
    return mParentGrid.getModel().getGridTabFormatModel();
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    // The cast needs a VTCustomizeGridEvent, and any other event class throws ClassCastException.
    // Integer.parseInt below throws NumberFormatException when "selectedTab" is absent or not a
    // number.
    HashMap params = ((VTCustomizeGridEvent) event).getParams();
    switch (event.getOperation())
    {
      case 420:
        saveFormat(params);
        // The window closes only after the new format is stored and switched to.
        cancelWindow();
        break;
      case 421:
        cancelWindow();
        break;
      case 422:
        mParentGrid.switchGridTabFormat(Integer.parseInt((String) params.get(VTCustomizeGridEvent.EV_KEY_SELECTED_TAB)));
        // The switch is saved at once, so the chosen format stays after the window is left.
        mParentGrid.saveGridTabFormat();
        break;
      case 423:
        // The grid is switched to -1 and saved only when the model reports that the format was
        // deleted. Otherwise nothing changes.
        if (formats().deleteGridTabFormat(Integer.parseInt((String) params.get(VTCustomizeGridEvent.EV_KEY_SELECTED_TAB))))
        {
          mParentGrid.switchGridTabFormat(-1);
          mParentGrid.saveGridTabFormat();
        }
        break;
      default:
        break;
    }
    return true;
  }

  /**
   * Creates a format from the grid's columns, lays its columns out as the user arranged them and
   * makes it the grid's format.
   */
  private void saveFormat(HashMap params)
  {
    GridTabFormatModel formats = formats();
    formats.createGridTabFormat((String) params.get(VTCustomizeGridEvent.EV_KEY_FORMATNAME), mParentGrid);
    // The new format is read at the last index, so this depends on createGridTabFormat appending
    // it. With 3 formats already present, the new one is index 3.
    int index = formats.getGridTabFormatCount() - 1;
    GridTabFormat format = formats.getGridTabFormat(index);
    // Reads result_0, result_1 and so on, and stops at the first missing key. With result_0,
    // result_1 and result_3, the column named in result_3 keeps its default place.
    for (int position = 0; params.containsKey(VTCustomizeGridEvent.EV_KEY_RESULT + position); position++)
    {
      // "5,1" puts model column 5 at this position, hidden. "5" or "5,0" shows it. A first part
      // that is not a number throws NumberFormatException.
      String[] result = ((String) params.get(VTCustomizeGridEvent.EV_KEY_RESULT + position)).split(",");
      FormatColumnInfo column = format.getFormatColInfoFromModelIndex(Integer.parseInt(result[0].trim()));
      // A model index that the format does not have is skipped, and the position is still used up.
      if (column != null)
      {
        column.setGridColIndex(position);
        column.setHiddenByUser(result.length > 1 && "1".equals(result[1].trim()));
      }
    }
    // Only the exact string "true" makes the new format the pervasive default. A missing or
    // different value leaves the default unchanged.
    if ("true".equals(params.get(VTCustomizeGridEvent.EV_KEY_DEFPERVASIVE)))
    {
      formats.setPervasiveFormatIndex(index);
      formats.setDefPervasiveChanged();
    }
    // Switch then save, in the same order as operation 422, so the grid shows the new format and
    // keeps it.
    mParentGrid.switchGridTabFormat(index);
    mParentGrid.saveGridTabFormat();
  }

  public String getName()
  {
    // The owner form's application object key followed by "_CUSTOMIZEGRID".
    return mParentGrid.getFormOwner().getAppObjKey().toString() + "_CUSTOMIZEGRID";
  }

  public String getFullyQualifiedId()
  {
    // The window answers to the same id as the grid it customizes.
    return mParentGrid.getFullyQualifiedId();
  }

  public String getDescription(Locale locale)
  {
    // The bundle is looked up for the given locale on each call. The title is the owner form's
    // title, " - " and the localized "Customize Grid" text, with that English text passed as the
    // fallback.
    ResourceBundle bundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
    return mParentGrid.getFormOwner().getTitle() + " - "
        + Util.getBundleString(bundle, "JH_CUSTOMIZEGRID", "Customize Grid");
  }

  public int getInputProcessorType()
  {
    return CUSTOMIZEGRID_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    out.print("<TABLE>");
    // One table row per model column, hidden ones included. String.valueOf turns a null name into
    // "null" before encoding.
    for (int col = 0; col < mParentGrid.getModelColumnCount(); col++)
    {
      out.print("<TR><TD>");
      out.print(col);
      out.print("</TD><TD>");
      out.print(HTMLEncoder.encode(String.valueOf(mParentGrid.getColumnName(col))));
      out.print("</TD></TR>");
    }
    out.print("</TABLE>");
  }

  public void renderHTML32(MafletRequest request, PrintWriter out)
  {
    renderHTML4(request, out);
  }

  public void renderXML(MafletRequest request, PrintWriter out)
  {
  }

  public void windowDidShow()
  {
  }

  public void windowDidClose()
  {
  }

  public void cancelWindow()
  {
    // The window is closed through the owner form's client.
    mParentGrid.getFormOwner().getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
    // The exception is logged only when debug logging is on; in every other case the method does
    // nothing.
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.RUNTIME, "VTCustomizeGrid.handleVirtualEventException() - Handling exception.", null, null, vee);
    }
  }

  /**
   * Writes a refresh event through the owner form's client, which must be an OWVirtual, instead of
   * the window's own markup.
   */
  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
    ((OWVirtual) mParentGrid.getFormOwner().getOwClient()).renderRefreshEvent(out, request, false);
  }
}
