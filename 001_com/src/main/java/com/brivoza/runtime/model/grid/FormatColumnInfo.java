package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/** 
 * This class holds additional column information that is unique to
 * each user, such as formatting and sequencing.
 */
public class FormatColumnInfo implements Cloneable
{
	// E1Logger for this class
	private static E1Logger sE1Logger = JdeLog.getE1Logger(FormatColumnInfo.class);

	// Property names.
	public final static String VIRT_COL = "virtCol";

	public final static String ORIG_COL = "origCol";

	public final static String BACK_COLOR = "backColor";

	public final static String FORE_COLOR = "foreColor";

	public final static String ID_OBJECT = "idObject";

	public final static String COL_WIDTH = "colWidth";

	public final static String COL_HIDDEN = "colHidden";

	public final static String COL_FROZENHIDDEN = "colFrzHidden";

	public final static String COL_FROZEN = "colFrozen";

	public final static String FONT_HEADER = "fontHeader";

	public final static String FONT_COL = "fontCol";

	public final static String ALIAS = "alias";

	public final static String SORT_SEQ = "sortSeq";

	public final static String SORT_ORDER = "sortOrder";

	// Alias of the column.
	private String mSzAlias;

	// Sort sequence number.
	private int mNSortSeqNo = 0;

	// Sort order, ascending by default.
	private char mCSortOrder = 'A';

	// Background color.
	private Color mBgColor;

	// Font used for the column header
	private LogFont mColumnHeaderFont;

	// Font used for the column
	private LogFont mColumnFont;

	// Unique ID for the column.
	private Object mIdObject;

	// Stored width of the column after the column has been resized.
	private int mWidth;

	// Column number in JDEGridModel
	private int mModelColIndex;

	// Column index in JDETableGrid
	private int mGridColIndex;

	// True if the column is hidden due to the user having set the hide column
	// flag in the properties dialog
	private boolean mHiddenByUser = false;

	// True if the frozen column that is hidden due to the user having set the hide frozen column
	// flag in the properties dialog
	private boolean mFrozenHiddenByUser = false;
	
	// True if the column is selected (i.e., column frozen flag) as a freeze column in the table grid
	// properties dialog
	private boolean mColFrozenByUser = false;

	// True if the column that is at the starting position after unfreezing the freezed columns
	// in the table grid properties dialog
	private boolean mFrozenStartCol = false;

	// holds the frozen col index in JDETableGrid
	private int mFrozenColIndex = -1;

	//  holds the frozen col index in JDETableGrid
	// set in the table grid properties dialog when unfreezing the freezed columns
	private int mFrozenStartColIndex = 0;

	/**
	 * Virtual copy constructor.
	 * 
	 * @return duplicate of this instance
	 */
	@Override
	public Object clone()
	{
		// super.clone copies fields shallowly, so color, id object and alias are shared with the
		// original. Both fonts must be non-null, since each is cloned. On failure a warning is
		// logged and null is returned.
		FormatColumnInfo formatCol = null;
		try
		{
			formatCol = (FormatColumnInfo) super.clone();
			// Fonts are cloned so that font changes on the copy do not reach the original.
			formatCol.mColumnHeaderFont = (LogFont) formatCol.mColumnHeaderFont.clone();
			formatCol.mColumnFont = (LogFont) formatCol.mColumnFont.clone();
		}
		catch(CloneNotSupportedException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "FormatColumnInfo.clone() : clone() failed", null, null, e);
		}
		return formatCol;
	}

	/**
	 * Get the column index in JDETableGrid.
	 */
	public int getGridColIndex()
	{
		// The grid index and the model index are stored separately and need not be equal.
		return mGridColIndex;
	}

	/**
	 * Set the column index in JDETableGrid.
	 */
	public void setGridColIndex(int col)
	{
		mGridColIndex = col;
	}

	/**
	 * Get the column number in JDEGridModel.
	 */
	public int getModelColIndex()
	{
		return mModelColIndex;
	}

	/**
	 * Set the column number in JDEGridModel.
	 */
	public void setModelColIndex(int col)
	{
		mModelColIndex = col;
	}

	/**
	 * Get the background color.
	 */
	public Color getBackgroundColor()
	{
		return mBgColor;
	}

	/**
	 * Set the background color.
	 */
	public void setBackgroundColor(Color color)
	{
		mBgColor = color;
	}

	/**
	 * Get the ID Object of the column.
	 */
	public Object getIDObject()
	{
		return mIdObject;
	}

	/**
	 * Set the ID Object of the column.
	 */
	public void setIDObject(Object id)
	{
		mIdObject = id;
	}

	/**
	 * Get the column width.
	 */
	public int getWidth()
	{
		return mWidth;
	}

	/**
	 * Set the column width.
	 */
	public void setWidth(int width)
	{
		// No range check. The value is stored as given.
		mWidth = width;
	}

	/**
	 * Set the column header font.
	 */
	public void setColumnHeaderFont(LogFont logFont)
	{
		// The given LogFont is stored, not copied, so later changes to it show here and in any
		// clone made afterwards.
		mColumnHeaderFont = logFont;
	}

	/**
	 * Get the column header font.
	 */
	public LogFont getColumnHeaderFont()
	{
		return mColumnHeaderFont;
	}

	/**
	 * Set the column font.
	 */
	public void setColumnFont(LogFont logFont)
	{
		mColumnFont = logFont;
	}

	/**
	 * Get the column font.
	 */
	public LogFont getColumnFont()
	{
		return mColumnFont;
	}

	/**
	 * Get the alias for the column.
	 */
	public String getAlias()
	{
		return mSzAlias;
	}

	/**
	 * Set the alias for the column.
	 */
	public void setAlias(String alias)
	{
		mSzAlias = alias;
	}

	/**
	 * Get the sort sequence number
	 */
	public int getSortSeqNo()
	{
		return mNSortSeqNo;
	}

	/**
	 * Set the sort sequence number
	 */
	public void setSortSeqNo(int sortSeqNo)
	{
		mNSortSeqNo = sortSeqNo;
	}

	/**
	 * Get the sort order of the column.
	 */
	public char getSortOrder()
	{
		return mCSortOrder;
	}

	/**
	 * Set the sort order of the column.
	 */
	public void setSortOrder(char sortOrder)
	{
		// Defaults to 'A'. Any char is accepted.
		mCSortOrder = sortOrder;
	}

	/**
	 * Get the hidden by user 
	 */
	public boolean isHiddenByUser()
	{
		return mHiddenByUser;
	}

	/**
	 * Set the hidden by user 
	 */
	public void setHiddenByUser(boolean hidden)
	{
		mHiddenByUser = hidden;
	}

	/**
	 * Get the frozen hidden by user 
	 */
	public boolean isFrozenHiddenByUser()
	{
		return mFrozenHiddenByUser;
	}

	/**
	 * Set the frozen hidden by user 
	 */
	public void setFrozenHiddenByUser(boolean hiddenFrozen)
	{
		mFrozenHiddenByUser = hiddenFrozen;
	}

	
	/**
	 * @return true if the column is selected to freeze in tablegrid properties dialog
	 */
	public boolean isColFrozen()
	{
		// The frozen flags are independent. Setting one leaves the hidden and start-column flags
		// unchanged.
		return mColFrozenByUser;
	}	
	
	/**
	 * set true if the column is selected to freeze in tablegrid properties dialog
	 */
	public void setColFrozen(boolean colFrozen)
	{
		mColFrozenByUser = colFrozen;
	}	
	
	
	/**
	 * returns true if the column is first column that will not be freezed after unfreezing the freezed column
	 */	
	public boolean isFrozenStartCol()
	{
		return mFrozenStartCol;
	}
	
	/**
	 * true if the column is first column that will not be freezed after unfreezing the freezed column
	 */	
	public void setFrozenStartCol(boolean frozenStartCol)
	{
		mFrozenStartCol = frozenStartCol;
	}

	/**
	 * returns the frozen column index in tableGrid
	 */
	public int getFrozenColIndex()
	{
		// -1 by default, which means no frozen index has been set.
		return mFrozenColIndex;
	}

	/**
	 * sets the frozen column index in tableGrid
	 */
	public void setFrozenColIndex(int frozenColIndex)
	{
		mFrozenColIndex = frozenColIndex;
	}

	/**
	 * @return column index in tablegrid that is the first column after unfreezing the freezed columns in tablegrid properties dialog
	 */	
	public int getFrozenStartColIndex()
	{
		// 0 by default, unlike the frozen index, which starts at -1.
		return mFrozenStartColIndex;
	}

	/**
	 * sets the column index in tablegrid that is the first column after unfreezing the freezed columns in tablegrid properties dialog
	 */
	public void setFrozenStartColIndex(int frozenStartColIndex)
	{
		mFrozenStartColIndex = frozenStartColIndex;
	}
}
