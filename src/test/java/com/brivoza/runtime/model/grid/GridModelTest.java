package com.brivoza.runtime.model.grid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridModelTest
{
  @Test
  public void clearingTheErrorsOfAWholeRowClearsTheCellInError()
  {
    JDEGridModel model = new JDEGridModel(null, new ColumnInfo[] { new ColumnInfo(), new ColumnInfo(), new ColumnInfo() });
    JDEGridRow row = new JDEGridRow(3, (byte) 0);
    model.addEntryRow(row);
    model.addErrorItem(new GridLocation(null, row, 1), 1);
    assertEquals(1, model.getErrorLevel(0, 1));

    model.clearErrorItem(new GridLocation(null, row, -1), 1);
    assertEquals(0, model.getErrorLevel(0, 1));
  }
}
