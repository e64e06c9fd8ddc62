package com.brivoza.runtime.model;

/**
 * Plain holder. Column titles, widths and search columns are kept as text and not parsed here.
 */
public class HoverViewerModel {

	/**
	 * Column titles in a simple text format
	 */
	private String columnTitles;
	
	/**
	 * Column widths in a simple text format
	 */
	private String columnWidths;
	
	/**
	 * Search columns in a simple text format
	 */
	private String searchColumns;
	
	/**
	 * String array containing the data which makes up the rows and columns
	 */
	private String[] data;
	
	/**
	 * Id of the next page, -1 by default
	 */
	private long nextPageId = -1;
	
	/**
	 * @param columnTitles the columnTitles to set
	 */
	public void setColumnTitles(String columnTitles) {
		this.columnTitles = columnTitles;
	}
	/**
	 * @return the columnTitles
	 */
	public String getColumnTitles() {
		return this.columnTitles;
	}
	/**
	 * @param pData
	 */
	public void setData(String[] pData) {
		// The array is stored and returned by reference, not copied, so changes made by either
		// side are shared.
		this.data = pData;
	}
	/**
	 * @return String[]
	 */
	public String[] getData() {
		return this.data;
	}
	/**
	 * @param nextPageId the nextPageId to set
	 */
	public void setNextPageId(long nextPageId) {
		// No range check is made. The default of -1 stays until this is called.
		this.nextPageId = nextPageId;
	}
	/**
	 * @return the nextPageId
	 */
	public long getNextPageId() {
		return this.nextPageId;
	}
	/**
	 * @param searchColumns
	 */
	public void setSearchColumns(String searchColumns) {
		this.searchColumns = searchColumns;
	}
	/**
	 * @return the searchColumns
	 */
	public String getSearchColumns() {
		return this.searchColumns;
	}
	/**
	 * @param columnWidths the columnWidths to set
	 */
	public void setColumnWidths(String columnWidths) {
		this.columnWidths = columnWidths;
	}
	/**
	 * @return the columnWidths
	 */
	public String getColumnWidths() {
		return this.columnWidths;
	}
}
