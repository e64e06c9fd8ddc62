package com.brivoza.base.webgui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Generates an HTML table.
 */
public class WebTable extends WebGUIObject
{


	// **********************************************************
	// Data members
	// **********************************************************


	private com.brivoza.webgui.WebTable mWebTable = null;
		

	// **********************************************************
	// Constructors and initializers
	// **********************************************************


	/**
	 * Constructor for WebTable. Use add row method for adding table rows.
	 */
	public WebTable()
	{
		super();

		mWebTable = new com.brivoza.webgui.WebTable();
	}


	/**
	 * Produce the HTML string represented by this object.
	 *
	 * @param aColorSchemeEnv - the ColorSchemeEnvironment object used to specify GUI environment settings
	 * @return a StringBuffer containing the HTML string.
	 */
	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// The attribute must hold a GUIEnvironment; a null value throws NullPointerException on
		// the next line.
		GUIEnvironment guiEnvironment = (GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
		com.brivoza.webgui.GUIEnvironment newGUIEnv = guiEnvironment.getNewGuiEnvironment();
		return mWebTable.toStringBuffer(newGUIEnv);
	}


	/**
	 * Produce the HTML string represented by this object.
	 *
	 * @param aEnvironment - an instance of the GUIEnvironment SDK class which represents
	 *                                      the global page GUI Environment settings.
	 * @return a StringBuffer containing the HTML string.
	 */
	@Override
	public StringBuffer toStringBuffer(GUIEnvironment aEnvironment)
	{
		com.brivoza.webgui.GUIEnvironment newGUIEnv = aEnvironment.getNewGuiEnvironment();
		return mWebTable.toStringBuffer(newGUIEnv);
	}


	/**
	 * Add a row to this object.
	 *
	 * @param aWebCells - the cells of the row as a Vector containing WebCell objects.
	 */
	public void addRow(Vector aWebCells)
	{
		// Builds a new Vector of underlying cells in the same order, so later changes to the
		// aWebCells Vector do not change the stored row. A null aWebCells throws
		// NullPointerException, and any element that is not a WebCell throws ClassCastException.
		Vector newWebCells = new Vector();
		Enumeration enumeration = aWebCells.elements();
		while (enumeration.hasMoreElements())
		{
			WebCell aWebCell = (WebCell) enumeration.nextElement();
			newWebCells.add(aWebCell.getNewWebCell());
		}
		mWebTable.addRow(newWebCells);
	}


	/**
	 * Retrieve the rows of this object.
	 *
	 * @return Vector - the rows of the table as a vector containing row vectors containing WebCell objects.
	 */
	public Vector getRows()
	{
		// Builds new row Vectors and new WebCell wrappers on every call, so adding or removing
		// entries in the result does not change the table's rows.
		Vector rows = new Vector();
		Vector tableRows = mWebTable.getRows();

		Enumeration enumeration = tableRows.elements();
		while (enumeration.hasMoreElements())
		{
			// Each stored row must be a Vector of underlying WebCell objects, which is how addRow
			// stores them.
			Vector row = (Vector) enumeration.nextElement();
			Vector adaptedRow = new Vector();

			Enumeration innerEnum = row.elements();
			while (innerEnum.hasMoreElements())
			{
				com.brivoza.webgui.WebCell webCell = (com.brivoza.webgui.WebCell) innerEnum.nextElement();
				adaptedRow.add(new WebCell(webCell));
			}

			rows.add(adaptedRow);
		}
		
		return rows;
	}


	/**
	 * Get the table's overall alignment.
	 *
	 * @return an integer value representing the alignment of this table.
	 */
	public int getTableAlign()
	{
		return mWebTable.getTableAlign();
	}


	/**
	 * Set the table's overall alignment.
	 *
	 * @param aTableAlign - the alignment value for this table.
	 */
	public void setTableAlign(int aTableAlign)
	{
		mWebTable.setTableAlign(aTableAlign);
	}


	/**
	 * Get the table's width.
	 *
	 * @return string - the width value as a string.
	 */
	public String getTableWidth()
	{
		return mWebTable.getTableWidth();
	}


	/**
	 * Set the table's width.
	 * 
	 * @param aTableWidth - the table's width as a string. This can be a pixel
	 *                      value set as a string or a percentage of the table's container.
	 */
	public void setTableWidth(String aTableWidth)
	{
		mWebTable.setTableWidth(aTableWidth);
	}
	
	/**
	 * Set the table's width.
	 * 
	 * @param aTableWidth - the table's width in terms of pixels.
	 */
	public void setTableWidth(int aTableWidth)
	{
		mWebTable.setTableWidth(aTableWidth);
	}

	/**
	 * An optional description of the table.
	 * 
	 * @param aSummary - a summary of the table's purpose and/or structure.
	 */
	public void setTableSummary(String aSummary)
	{
		mWebTable.setTableSummary(aSummary);
	}
}
