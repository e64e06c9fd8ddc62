package com.brivoza.runtime.model;

/**
 * Model object for the AutoSuggest control, holding the returned data,
 * column names, column widths, search columns and nextPageId.
 *
 */
public class AutoSuggestModel {
	private String columnTitles;
	private String[] data;
	/**
	 * Starts at -1 and keeps that value until setNextPageId is called.
	 */
	private long nextPageId = -1;
	//String containing names of the columns used for searches
	private String searchColumns;
	//String containing width values of the columns
	private String columnWidths;
	
	/** Sets titles of the columns in the data response table 
	 * @param columnTitles - titles of the columns in the data response table
	 */
	public void setColumnTitles(String columnTitles) {
		this.columnTitles = columnTitles;
	}
	
	/** Gets titles of the columns in the data response table 
	 * @return columnTitles - titles of the columns in the data response table
	 */
	public String getColumnTitles() {
		return columnTitles;
	}
	
	/** Sets the data retrieved from searching operation
	 * @param data - data retrieved from searching operation
	 */
	public void setData(String[] data) {
		// The array is stored as given, not copied, so later changes by the caller show through
		// getData.
		this.data = data;
	}
	
	/** Gets the data retrieved from searching operation
	 * @return data - data retrieved from searching operation
	 */
	public String[] getData() {
		// Returns the stored array itself, so changes made through it alter this model.
		return data;
	}

	/** Sets the id of the next page
	 * @param nextPageId - id of the next page
	 */
	public void setNextPageId(long nextPageId) {
		this.nextPageId = nextPageId;
	}
	
	/** Gets the id of the next page
	 * @return - nextPageId - id of the next page
	 */
	public long getNextPageId() {
		return nextPageId;
	}
	
	/** Sets the searchColumns - column names used for searches
	 * @param searchColumns - column names used for searches
	 */
	public void setSearchColumns(String searchColumns) {
		this.searchColumns = searchColumns;
	}
	
	/** Gets the searchColumns - column names used for searches
	 * @return String searchColumns
	 */
	public String getSearchColumns() {
		return searchColumns;
	}

	/** Sets the column widths
	 * @param columnWidths - column widths
	 */
	public void setColumnWidths(String columnWidths) {
		this.columnWidths = columnWidths;
	}
	
	/** Gets the column widths
	 * @return columnWidths - column widths
	 */
	public String getColumnWidths() {
		return columnWidths;
	}
    
}
