package com.brivoza.database.base;

/**
 * The rows returned by a select. Rows are fetched forward; a scrollable result set also fetches
 * rows by their absolute number.
 */
public interface JDBResultSet
{
    /**
     * @return the next row, or null when there are no more rows.
     */
    public JDBFieldMap fetchNext() throws JDBException;

    /**
     * @param numberToFetch the most rows to return; -1 fetches all remaining rows.
     * @return the rows fetched, an empty array when there are no more.
     */
    public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException;

    /**
     * Only for result sets where isScrollable returns true. The number is absolute, not relative
     * to the last fetch.
     */
    public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException;

    /**
     * Takes an absolute starting number like the single-row form, so the same scrollable
     * precondition holds.
     */
    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException;

    public JDBFieldMetaData getFieldMetaData() throws JDBException;

    /**
     * @return true while another fetch may return a row.
     */
    public boolean hasMoreRows() throws JDBException;

    public boolean isUpdatable() throws JDBException;

    /**
     * @return true if rows can be fetched by absolute number.
     */
    public boolean isScrollable() throws JDBException;

    /**
     * Close even when a fetch throws; selectSingleRow does this in its finally block.
     */
    public void close() throws JDBException;
}
