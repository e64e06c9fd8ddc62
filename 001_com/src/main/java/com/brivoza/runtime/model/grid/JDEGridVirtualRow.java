package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;

/**
 * The row that stands beyond the last model row. Properties set on it before a row is inserted
 * (colour, font, enabled state, bitmap, MO info, visibility) are carried over to the inserted
 * row; it remembers which columns had their colour or enabled state set explicitly.
 */
public class JDEGridVirtualRow extends JDEGridRow
{
  private boolean[] mBackgroundColorChanged;
  private boolean[] mCellEnabledChanged;

  public JDEGridVirtualRow(int iNumCols, byte mode)
  {
    super(iNumCols, mode);
    // These flags are set only by the two overrides and never cleared here. Setting the same value
    // again still marks the column.
    mBackgroundColorChanged = new boolean[iNumCols];
    mCellEnabledChanged = new boolean[iNumCols];
  }

  public void setBackgroundColor(Color color, int columnNumber)
  {
    super.setBackgroundColor(color, columnNumber);
    mBackgroundColorChanged[columnNumber] = true;
  }

  public void setEnabled(boolean value, int columnNumber)
  {
    super.setEnabled(value, columnNumber);
    mCellEnabledChanged[columnNumber] = true;
  }

  public boolean isBackgroundColorChanged(int columnNumber)
  {
    return mBackgroundColorChanged[columnNumber];
  }

  public boolean isCellEnabledChanged(int columnNumber)
  {
    return mCellEnabledChanged[columnNumber];
  }
}
