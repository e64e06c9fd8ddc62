package com.brivoza.base.webgui;

/**
 * A table cell of the legacy widgets; wraps a com.brivoza.webgui.WebCell.
 */
public class WebCell extends WebGUIObject
{
	public static final int GRID_CELL = com.brivoza.webgui.WebCell.GRID_CELL;
	public static final int HEAD_CELL = com.brivoza.webgui.WebCell.HEAD_CELL;
	public static final int CONTROL_CELL = com.brivoza.webgui.WebCell.CONTROL_CELL;

	/**
	 * Set by every constructor; all rendering and settings go to this cell.
	 */
	private com.brivoza.webgui.WebCell mWebCell = null;


	/**
	 * Creates a cell of the given type (GRID_CELL, HEAD_CELL or CONTROL_CELL) with content.
	 */
	public WebCell(int aCellType, String aContent)
	{
		super();
		mWebCell = new com.brivoza.webgui.WebCell(aCellType, aContent);
	}


	public WebCell(int aCellType, StringBuffer aContent)
	{
		super();
		mWebCell = new com.brivoza.webgui.WebCell(aCellType, aContent);
	}


	/**
	 * Wraps an existing cell; the wrapper and the given cell are one cell.
	 */
	WebCell(com.brivoza.webgui.WebCell aWebCell)
	{
		super();
		// The given cell is stored, so changes through either object are seen by both.
		mWebCell = aWebCell;
	}


	@Override
	public StringBuffer toStringBuffer(GUIEnvironment aEnvironment)
	{
		// Renders with the environment's new GUI environment, which is the given environment when
		// none was set.
		return mWebCell.toStringBuffer(aEnvironment.getNewGuiEnvironment());
	}


	public void setCellAlign(int aCellAlign)
	{
		mWebCell.setCellAlign(aCellAlign);
	}


	/**
	 * Returns the wrapped cell itself, which WebTable stores in its rows.
	 */
	com.brivoza.webgui.WebCell getNewWebCell()
	{
		return mWebCell;
	}
}
