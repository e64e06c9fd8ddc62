package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTImportGridEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.GridEngine;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The import assistant of a grid: tab separated rows (pasted from a spreadsheet) are shown in a
 * preview and, on OK, entered into the grid's visible columns, over the grid's rows from the
 * first or as new rows after them, as if the user had typed them. Operations: 418 the text changed, 410
 * preview, 411 OK, 412 cancel, 415 reset, 416 to 419 options (value "append" adds the rows after
 * the grid's rows).
 */
public class VTImportGrid extends VTForm implements IVTEventListener
{
  /**
   * One logger serves every import assistant.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTImportGrid.class);

  private VTGrid mParentGrid;
  private String mText = "";
  private ArrayList mRows = new ArrayList();
  private boolean mAppend = true;

  public VTImportGrid(VTGrid grid, Object gridParams)
  {
    mParentGrid = grid;
  }

  public VTGrid getVTGrid()
  {
    return mParentGrid;
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    VTImportGridEvent importEvent = (VTImportGridEvent) event;
    switch (event.getOperation())
    {
      case 418:
        // A null value is kept as "", so parse() never sees null.
        mText = (importEvent.getValue() == null) ? "" : importEvent.getValue();
        break;
      case 410:
        parse();
        break;
      case 411:
        // OK parses again, so the grid gets the current text even when no preview was asked for.
        parse();
        importRows();
        // The window closes after the import, also when importRows stopped early on a grid that
        // takes no more rows.
        cancelWindow();
        break;
      case 412:
        cancelWindow();
        break;
      case 415:
        mText = "";
        mRows.clear();
        break;
      case 416:
      case 417:
      case 419:
        // Any other value, null included, means overwrite from the first grid row.
        mAppend = "append".equals(importEvent.getValue());
        break;
      default:
        break;
    }
    return true;
  }

  /**
   * Splits the text into rows of tab separated cells; empty lines are dropped.
   */
  private void parse()
  {
    mRows.clear();
    // Accepts both CRLF and LF line ends; split drops trailing empty strings, so a final newline
    // adds no row.
    String[] lines = mText.split("\r?\n");
    for (int i = 0; i < lines.length; i++)
    {
      if (lines[i].trim().length() > 0)
      {
        // Limit -1 keeps trailing empty cells: "a\t\tb\t" gives 4 cells "a", "", "b", "", so an
        // empty cell still clears its column.
        mRows.add(lines[i].split("\t", -1));
      }
    }
  }

  /**
   * Enters the rows into the visible columns; rows beyond the grid are added as new rows.
   */
  private void importRows()
  {
    JDEGridModel model = mParentGrid.getModel();
    int columns = mParentGrid.getVisibleColumnCount();
    for (int r = 0; r < mRows.size(); r++)
    {
      // In overwrite mode import row r goes into model row r until the data rows run out.
      int modelRow = r;
      // lastDataRow is taken again on each row because adding rows grows the model.
      if (mAppend || r >= lastDataRow(model))
      {
        // New rows go into the entry row, which the grid renews after each row.
        if (lastDataRow(model) == model.getModelRowCount())
        {
          mParentGrid.getFormOwner().getFormGrid().addEntryRow();
        }
        // Still no entry row: the rest is skipped before any cell of this row is written.
        if (lastDataRow(model) == model.getModelRowCount())
        {
          sE1Logger.warn(JdeLogComponent.RUNTIME, "VTImportGrid: the grid takes no new rows; " + (mRows.size() - r) + " rows not imported", null, null, null);
          return;
        }
        // The entry row is always the last model row.
        modelRow = model.getModelRowCount() - 1;
      }
      String[] cells = (String[]) mRows.get(r);
      // Cells beyond the visible columns are dropped; a short row leaves its remaining columns as
      // they were.
      for (int c = 0; c < cells.length && c < columns; c++)
      {
        // Cells follow the visible order, which may differ from the model order.
        int modelCol = mParentGrid.convertVisibleColumnToModelColumn(c);
        // A disabled column is skipped but still takes its cell, so later cells stay on their own
        // columns.
        if (mParentGrid.isColumnEnabled(modelCol))
        {
          // The value is set before leaveColumn so the column exit logic sees it, as for typed
          // input.
          model.setModelDisplayValueAt(cells[c], modelRow, modelCol, false);
          GridEngine.leaveColumn(mParentGrid, model, modelRow, modelCol, false);
        }
      }
      // Row exit runs once per imported row, after all of its cells.
      GridEngine.rowExited(mParentGrid, model, modelRow);
    }
  }

  /**
   * The index of the entry row, or the row count when there is none.
   */
  private static int lastDataRow(JDEGridModel model)
  {
    int count = model.getModelRowCount();
    // With 5 rows whose last is the entry row this gives 4; without an entry row 5; with no rows
    // 0.
    return (count > 0 && model.getRow(count - 1).isEntryRow()) ? count - 1 : count;
  }

  public String getName()
  {
    return mParentGrid.getFormOwner().getAppObjKey().toString() + "_IMPORTGRID";
  }

  public String getFullyQualifiedId()
  {
    return mParentGrid.getFullyQualifiedId();
  }

  public String getDescription(Locale locale)
  {
    ResourceBundle bundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
    return mParentGrid.getFormOwner().getTitle() + " - "
        + Util.getBundleString(bundle, "JH_IMPORTDATAASSIST", "Import Assistant");
  }

  public int getInputProcessorType()
  {
    return IMPORTGRID_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    out.print("<TEXTAREA NAME=importText ROWS=10 COLS=80>");
    // The pasted text is encoded, so markup in it shows as text in the textarea and preview.
    out.print(HTMLEncoder.encode(mText));
    out.print("</TEXTAREA><TABLE BORDER=1>");
    for (int r = 0; r < mRows.size(); r++)
    {
      String[] cells = (String[]) mRows.get(r);
      out.print("<TR>");
      for (int c = 0; c < cells.length; c++)
      {
        out.print("<TD>");
        out.print(HTMLEncoder.encode(cells[c]));
        out.print("</TD>");
      }
      out.print("</TR>");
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
    mParentGrid.getFormOwner().getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.RUNTIME, "VTImportGrid.handleVirtualEventException() - Handling exception.", null, null, vee);
    }
  }

  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
    ((com.brivoza.runtime.virtual.OWVirtual) mParentGrid.getFormOwner().getOwClient()).renderRefreshEvent(out, request, false);
  }
}
