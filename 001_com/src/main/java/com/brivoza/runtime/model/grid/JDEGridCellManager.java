package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.interfac.ICellInfo;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;

/**
 * Holds the cells of one grid row and their decorations (colour, font, errors). Columns of
 * type 4 (UDC combo box) get an ECBCellInfo, hyperlink columns a HyperlinkCellInfo, icon
 * columns an icon cell, and every other column a plain JDEGridCell.
 */
public class JDEGridCellManager implements Serializable
{
  private ICellInfo[] mCells;
  private CellDecorator mCellDecorator = new CellDecorator();
  private transient JDEGridRow mRow;

  public JDEGridCellManager(int numCols, JDEGridRow row)
  {
    mRow = row;
    // Here every cell is plain, whatever the column types.
    mCells = new ICellInfo[numCols];
    for (int i = 0; i < numCols; i++)
    {
      mCells[i] = new JDEGridCell();
    }
  }

  public JDEGridCellManager(int numCols, IForm form, ColumnInfo[] columnInfos, JDEGridRow row)
  {
    mRow = row;
    mCells = new ICellInfo[numCols];
    for (int i = 0; i < numCols; i++)
    {
      // A null array, or a column beyond its end, gets a plain cell.
      ColumnInfo col = (columnInfos != null && i < columnInfos.length) ? columnInfos[i] : null;
      if (col == null)
      {
        mCells[i] = new JDEGridCell();
      }
      else if (col.getType() == 4 && form != null)
      {
        mCells[i] = new ECBCellInfo(form, col);
      }
      else if (col.isHyperlink())
      {
        mCells[i] = new HyperlinkCellInfo();
      }
      else
      {
        mCells[i] = new JDEGridCell(col.isIconColumn());
      }
    }
  }

  public int length()
  {
    return mCells.length;
  }

  public ICellInfo getCellInfo(int index)
  {
    return mCells[index];
  }

  public ICellInfo[] getCellInfos()
  {
    return mCells;
  }

  public CellDecorator getCellDecorator()
  {
    return mCellDecorator;
  }

  /**
   * Drops the values, change flags and decorations of all cells; the cell types stay.
   */
  public void clearCellInformation()
  {
    for (int i = 0; i < mCells.length; i++)
    {
      ICellInfo cell = mCells[i];
      // The null listener means clearing sends no cell events.
      cell.setDisplayValue(null, false, false, null);
      cell.setInternalValue(i, null, null);
      cell.setMaskedValue(null);
      cell.setChanged(false);
      cell.setWasChanged(false);
      cell.setFirstTime(true);
    }
    mCellDecorator = new CellDecorator();
  }

  /**
   * Takes over the cell states and decorations of another row.
   */
  public void setCellInformation(JDEGridRow rowToClone)
  {
    ICellInfo[] others = rowToClone.getCellInfo();
    // Only as many cells as the shorter row holds are copied; the extra cells keep their state.
    for (int i = 0; i < mCells.length && i < others.length; i++)
    {
      if (mCells[i] instanceof JDEGridCell)
      {
        ((JDEGridCell) mCells[i]).copyStateFrom(others[i]);
      }
    }
    CellDecorator decorator = rowToClone.getCellDecorator();
    if (decorator != null)
    {
      // A null decorator from the other row keeps the current one.
      mCellDecorator = decorator;
    }
  }
}
