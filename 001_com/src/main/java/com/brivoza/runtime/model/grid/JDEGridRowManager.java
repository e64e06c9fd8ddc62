package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.BIP.BIPProxy;

import java.io.Serializable;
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
  private transient JDEGridModel mModel;
  private ArrayList mRows = new ArrayList();
  private int mVisibleCount = 0;
  private int mSelectedCount = 0;
  private boolean mRunOVR = false;
  private HashMap mUdcCacheForOVR = new HashMap();
  private HashMap mEditProcCacheForOVR = new HashMap();
  private boolean mIsDataBrowser = false;
  private boolean mReportingFind = false;
  private int mMaxReportingRows = 0;

  public JDEGridRowManager(JDEGridModel model)
  {
    mModel = model;
  }

  /**
   * Adds a row at the index, or at the end for -1.
   */
  public void add(int index, JDEGridRow row)
  {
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
    return mRows;
  }

  public int getVisibleRowCount()
  {
    return mVisibleCount;
  }

  public boolean areAllRowsVisible()
  {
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
   * Starts a reporting find for at most the largest of the requested row counts. Returns the
   * state to pass to cleanReportingAutoFind (the number of rows already held).
   */
  public int setupReportingAutoFind(int[] rowsToFind, String[] actionCodes, boolean[] readWriteRequests,
      String jdeXmlFilePath, BIPProxy bipProxy, StringBuffer states, String formatId)
  {
    mReportingFind = true;
    mMaxReportingRows = 0;
    for (int i = 0; rowsToFind != null && i < rowsToFind.length; i++)
    {
      mMaxReportingRows = Math.max(mMaxReportingRows, rowsToFind[i]);
    }
    if (states != null)
    {
      states.append(mRows.size());
    }
    return mRows.size();
  }

  /**
   * Ends a reporting find; returns how many rows it added.
   */
  public int cleanReportingAutoFind(int returnState, StringBuffer states)
  {
    mReportingFind = false;
    mMaxReportingRows = 0;
    return Math.max(0, mRows.size() - returnState);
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
    for (int i = 0; i < mRows.size(); i++)
    {
      get(i).setRowCellChangeListener(null);
    }
  }
}
