package com.brivoza.runtime.interfac;

/**
 * getRow returns Object because a row is either a model row or one of the string markers ALLROWS
 * or QBEROW. ALLCOLS is -1, which lies outside any column index.
 */
public interface IGridLocation {
  /**
   * A special value for model row indexes that means that the cell location applies to all model rows
   */
  public static final String ALLROWS = "AllRows";
  /**
   * A special value for model row indexes that means that the cell location applies to the QBE row
   */
  public static final String QBEROW = "QBERows";

  /**
   * A special value for model column indexes that means that the cell location applies to all columns
   */
  public static final int ALLCOLS = -1;

  /**
   * equals and hashCode are redeclared so locations compare by value. Create them through
   * IGrid.newGridLocation.
   */
  @Override
  boolean equals(Object obj);

  @Override
  int hashCode();

  /**
   * Returns the specific row of this grid location.
   */
  Object getRow();

  /**
   * Returns the specific column of this grid location.
   */
  int getColumn();

  /**
   * Returns true if this grid location applies to all rows.
   */
  boolean isAllRows();

  /**
   * Returns true if this is location is either a model row that matches the
   * row value, or if this location indicates it applies to all rows.
   * @param row - the row to check
   */
  boolean isOnRow(Object row);

  /**
   * Returns true if this grid location applies to all columns.
   */
  boolean isAllColumns();

  /**
   * Returns the grid which this GridLocation applies to
   */
  IGrid getGrid();
}
