package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IGridLocation;

public class GridLocation implements IGridLocation
{
	public GridLocation()
	{
		super();
	}

	public GridLocation(IGrid grid, Object row, int modelCol)
	{
		super();

		mGrid = grid;
		mRow = row;
		mModelCol = modelCol;
	}

	private IGrid mGrid;
	private Object mRow;
	private int mModelCol;

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IGridLocation#getRow()
	 */
	@Override
	public Object getRow()
	{
		return mRow;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IGridLocation#getColumn()
	 */
	@Override
	public int getColumn()
	{
		return mModelCol;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IGridLocation#isAllRows()
	 */
	@Override
	public boolean isAllRows()
	{
		// The string "AllRows" as the row stands for every row. Any other row object is compared
		// as given.
		return "AllRows".equals(mRow);
	}

	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IGridLocation#isAllColumns()
	 */
	@Override
	public boolean isAllColumns()
	{
		// Column -1 stands for every column.
		return -1 == mModelCol;
	}

	/**
	 * Returns a value based on the rows and columns.
	 * 
	 * @param o
	 *            The object to compare this GridLocation against
	 *  
	 * 
	 * @return <code>true</code> if the GridLocation objects are equal;
	 *         <code>false</code> otherwise
	 * 
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}

		if(!(o instanceof GridLocation))
		{
			return false;
		}

		// Rows match only when they are the same object, whereas isOnRow uses equals. The grid is
		// not compared.
		return (mRow == ((GridLocation) o).getRow()) && (mModelCol == ((GridLocation) o).getColumn());
	}

	@Override
	public int hashCode()
	{
		int result = 17;
		// A null row adds nothing to the hash.
		if(mRow != null)
		{
			result = 37 * result + mRow.hashCode();
		}
		result = 37 * result + mModelCol;

		return result;
	}

	@Override
	public boolean isOnRow(Object row)
	{
		if(row == null)
		{
			return false;
		}

		return row.equals(mRow);
	}

	@Override
	public IGrid getGrid()
	{
		return mGrid;
	}
}
