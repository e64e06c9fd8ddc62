package com.brivoza.runtime.model.grid;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.model.enduserreport.EURConfigManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the rows of a grid model in model order, with the counts of visible and selected rows.
 * While a reporting find runs (rows fetched for a BI Publisher report rather than for the
 * screen), the OVR flag is set and the UDC and edit-procedure caches serve the rows' lookups.
 * Rows are kept in memory, so sections are never swapped out.
 */
public class JDEGridRowManager implements Serializable
{
  /**
   * This field is transient, so it is null after deserialization.
   */
  private transient JDEGridModel mModel;
  private ArrayList mRows = new ArrayList();
  /**
   * The counts stay right only while row flags change through add, remove, clear and the
   * setVisible and setSelected methods here.
   */
  private int mVisibleCount = 0;
  private int mSelectedCount = 0;
  private boolean mRunOVR = false;
  private HashMap mUdcCacheForOVR = new HashMap();
  private HashMap mEditProcCacheForOVR = new HashMap();
  private boolean mIsDataBrowser = false;
  private boolean mReportingFind = false;
  private int mMaxReportingRows = 0;
  /** The open data file of a reporting find. */
  private transient Writer mReportWriter;
  private int[] mReportColumns;
  private String[] mReportTags;
  private boolean[] mReportSecurityOut;

  public JDEGridRowManager(JDEGridModel model)
  {
    mModel = model;
  }

  /**
   * Adds a row at the index, or at the end for -1.
   */
  public void add(int index, JDEGridRow row)
  {
    // Any negative index or one beyond the end appends. Example: with 3 rows, index 3 or 7 appends
    // and index 1 inserts.
    if (index < 0 || index > mRows.size())
    {
      mRows.add(row);
    }
    else
    {
      mRows.add(index, row);
    }
    if (row.isVisible())
    {
      mVisibleCount++;
    }
    if (row.isSelected())
    {
      mSelectedCount++;
    }
  }

  public JDEGridRow get(int index)
  {
    return (JDEGridRow) mRows.get(index);
  }

  public JDEGridRow remove(int index)
  {
    // A bad index throws IndexOutOfBoundsException before the counts change.
    JDEGridRow row = (JDEGridRow) mRows.remove(index);
    if (row.isVisible())
    {
      mVisibleCount--;
    }
    if (row.isSelected())
    {
      mSelectedCount--;
    }
    return row;
  }

  public void clear()
  {
    mRows.clear();
    mVisibleCount = 0;
    mSelectedCount = 0;
  }

  public int getModelRowCount()
  {
    return mRows.size();
  }

  public int getModelRowIndex(JDEGridRow row)
  {
    // Rows are matched by identity, not by equals.
    for (int i = 0; i < mRows.size(); i++)
    {
      if (mRows.get(i) == row)
      {
        return i;
      }
    }
    return -1;
  }

  public ArrayList getRows()
  {
    // This is the live list; adding or removing through it leaves the counts stale.
    return mRows;
  }

  public int getVisibleRowCount()
  {
    return mVisibleCount;
  }

  public boolean areAllRowsVisible()
  {
    // This is true for an empty grid.
    return mVisibleCount == mRows.size();
  }

  public int getSelectedRowCount()
  {
    return mSelectedCount;
  }

  public void setVisible(JDEGridRow row, boolean visible)
  {
    if (row != null && row.isVisible() != visible)
    {
      row.internalOnlySetVisible(visible);
      mVisibleCount += visible ? 1 : -1;
    }
  }

  public void setVisible(int index, boolean visible)
  {
    if (index >= 0 && index < mRows.size())
    {
      setVisible(get(index), visible);
    }
  }

  public void setSelected(JDEGridRow row, boolean selected)
  {
    if (row != null && row.isSelected() != selected)
    {
      row.internalOnlySetSelected(selected);
      mSelectedCount += selected ? 1 : -1;
    }
  }

  public boolean isRunOVRFlag()
  {
    return mRunOVR;
  }

  public void setRunOVRFlag(boolean flag)
  {
    mRunOVR = flag;
  }

  public HashMap getUdcCacheForOVR()
  {
    return mUdcCacheForOVR;
  }

  public HashMap getEditProcCacheForOVR()
  {
    return mEditProcCacheForOVR;
  }

  public void setIsDataBrowser(boolean flag)
  {
    mIsDataBrowser = flag;
  }

  /**
   * Sections are cached only when the rows can be written out and read back, which this
   * in-memory manager does not do.
   */
  public boolean canCacheSections()
  {
    return false;
  }

  /**
   * All rows stay in memory, so every section is already present.
   */
  public void switchCacheSection(int sectionId, int newSectionStart)
  {
  }

  /**
   * Starts a reporting find that streams the grid into a BI Publisher data file. The header (the
   * report XML written so far) goes to the file at once and is emptied; the rows, one rowset
   * element per visible row with a tag per reported column (empty for columns hidden for
   * security), are written by cleanReportingAutoFind, after the find fetched up to
   * getMaxReportingRows rows: the row count of a numeric rowset, otherwise the configured
   * maximum. Returns 0, 1 when the grid holds no row, or 4 when the file cannot be written.
   */
  public int setupReportingAutoFind(int[] columns, String[] tagNames, boolean[] securityOut,
      String jdeXmlFilePath, BIPProxy bipProxy, StringBuffer states, String formatId)
  {
    // An empty grid opens no file and starts no reporting find.
    if (mRows.isEmpty())
    {
      return 1;
    }
    try
    {
      // The file is written as UTF-8.
      mReportWriter = new OutputStreamWriter(new FileOutputStream(jdeXmlFilePath), "UTF-8");
      if (states != null)
      {
        mReportWriter.write(states.toString());
        // The header buffer is emptied once written.
        states.setLength(0);
      }
    }
    catch (IOException e)
    {
      // On failure the reporting flag stays false and the row limit is not set.
      mReportWriter = null;
      return 4;
    }
    mReportColumns = columns;
    mReportTags = tagNames;
    mReportSecurityOut = securityOut;
    mReportingFind = true;
    // Example: a configured maximum of 5000 with formatId "200" gives 200, while "abc" or null
    // keeps 5000.
    mMaxReportingRows = EURConfigManager.getMaxRow();
    try
    {
      if (formatId != null)
      {
        mMaxReportingRows = Math.min(mMaxReportingRows, Integer.parseInt(formatId.trim()));
      }
    }
    catch (NumberFormatException e)
    {
      // CurrentData, ScrollToEnd and SampleData keep the configured maximum
    }
    return 0;
  }

  /**
   * Ends a reporting find: writes the visible rows and then the footer (emptied) to the data file
   * and closes it. Returns the number of rows written, or 0 when the file could not be written.
   * returnState is the row count before the find.
   */
  public int cleanReportingAutoFind(int returnState, StringBuffer states)
  {
    // The flags are reset first, so the find ends even when no file is open.
    mReportingFind = false;
    mMaxReportingRows = 0;
    if (mReportWriter == null)
    {
      return 0;
    }
    int count = 0;
    Writer writer = mReportWriter;
    // The writer is cleared before writing, so a second call returns 0.
    mReportWriter = null;
    try
    {
      for (int i = 0; i < mRows.size(); i++)
      {
        JDEGridRow row = get(i);
        if (!row.isVisible())
        {
          continue;
        }
        StringBuffer sb = new StringBuffer(256);
        sb.append("<rowset>\n");
        for (int c = 0; c < mReportColumns.length; c++)
        {
          // securityOut, when given, and tagNames must be at least as long as columns.
          String value = mReportSecurityOut != null && mReportSecurityOut[c] ? ""
              : row.getExportDisplayValueAt(mReportColumns[c]);
          // Values are HTML-encoded; tag names are written as given.
          sb.append("  <").append(mReportTags[c]).append(">")
            .append(HTMLEncoder.encode(value == null ? "" : value))
            .append("</").append(mReportTags[c]).append(">\n");
        }
        sb.append("</rowset>\n");
        writer.write(sb.toString());
        count++;
      }
      if (states != null)
      {
        writer.write(states.toString());
        states.setLength(0);
      }
      writer.close();
    }
    catch (IOException e)
    {
      try
      {
        writer.close();
      }
      catch (IOException closeFailure)
      {
        // the write failure is what is reported
      }
      // Rows already written stay in the file.
      return 0;
    }
    return count;
  }

  public boolean performingReportingFind()
  {
    return mReportingFind;
  }

  public int getMaxReportingRows()
  {
    return mMaxReportingRows;
  }

  /**
   * Drops the rows' links to the model before the rows are cleared.
   */
  public void unwindGridData()
  {
    // The rows themselves stay in the list.
    for (int i = 0; i < mRows.size(); i++)
    {
      get(i).setRowCellChangeListener(null);
    }
  }
}
