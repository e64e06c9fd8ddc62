/*
 * Three grid model checks, each built in memory. Clearing a row-wide error location must also
 * clear a per-cell error level. A cloned GridTabFormat must be editable without changing its
 * source. Deleting a format ahead of the pervasive one must leave the pervasive index on the same
 * format.
 */
package com.brivoza.runtime.model.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brivoza.base.datatypes.LogFont;

import org.junit.Test;

public class GridModelTest
{
  @Test
  public void clearingTheErrorsOfAWholeRowClearsTheCellInError()
  {
    // The model gets three ColumnInfo entries to match the three cells the row is built with next,
    // so column index 1 is in range.
    JDEGridModel model = new JDEGridModel(null, new ColumnInfo[] { new ColumnInfo(), new ColumnInfo(), new ColumnInfo() });
    JDEGridRow row = new JDEGridRow(3, (byte) 0);
    model.addEntryRow(row);
    model.addErrorItem(new GridLocation(null, row, 1), 1);
    // getErrorLevel takes row then column; row 0 is the single entry row added above.
    assertEquals(1, model.getErrorLevel(0, 1));

    // Column -1 in the location stands for the whole row, and the test expects that to bring the
    // level set on column 1 back from 1 to 0.
    model.clearErrorItem(new GridLocation(null, row, -1), 1);
    assertEquals(0, model.getErrorLevel(0, 1));
  }

  /**
   * Grid index is set equal to model index, so lookups by either index find the same column; both
   * fonts are given values.
   */
  private static FormatColumnInfo column(int modelIndex, int width)
  {
    FormatColumnInfo column = new FormatColumnInfo();
    column.setModelColIndex(modelIndex);
    column.setGridColIndex(modelIndex);
    column.setWidth(width);
    column.setColumnHeaderFont(new LogFont());
    column.setColumnFont(new LogFont());
    return column;
  }

  @Test
  public void editingACopiedFormatLeavesTheOriginal()
  {
    GridTabFormat original = new GridTabFormat();
    original.addFormatColumnInfo(column(0, 80));
    original.addFormatColumnInfo(column(1, 120));

    // clone returns Object, hence the cast; setting width 0 and removing column 0 on the copy must
    // leave the original's column at 120 and its two lookups agreeing.
    GridTabFormat copy = (GridTabFormat) original.clone();
    copy.getFormatColumnUsingModelCol(1).setWidth(0);
    copy.removeFormatColumnInfo(0);

    assertEquals(120, original.getFormatColumnUsingModelCol(1).getWidth());
    assertSame(original.getFormatColumnInfo(0), original.getFormatColumnUsingModelCol(0));
    // Index 5 matches no column in either lookup, which then returns null rather than throwing.
    assertNull(original.getFormatColInfoFromModelIndex(5));
    assertNull(original.getFormatColInfoFromGridIndex(5));
  }

  @Test
  public void deletingAnEarlierFormatKeepsThePervasiveFormat()
  {
    GridTabFormatModel formats = new GridTabFormatModel();
    GridTabFormat kept = new GridTabFormat();
    formats.addExistingGridTabFormat(new GridTabFormat());
    formats.addExistingGridTabFormat(new GridTabFormat());
    formats.addExistingGridTabFormat(kept);
    formats.setPervasiveFormatIndex(2);

    // Deleting index 0 moves kept from index 2 to 1, so the pervasive index must move with it; the
    // assertion checks this by identity.
    formats.deleteGridTabFormat(0);
    assertSame(kept, formats.getGridTabFormat(formats.getPervasiveFormatIndex()));
  }
}
