package com.brivoza.jas.net;

/**
 * DBResponse contains the resultant output for the database request.<br>
 * <b>UDC: </b> call getUDCDescription(). <br>
 * <b>JASResultSet: </b> call getJASResultSet(). <br>
 * <b>Others  </b> type is Object and does not have the methods
 */
public class DBResponse extends JASResponse {

	/**
	 * Must match the peer's value, or responses serialized on one side cannot be read on the
	 * other.
	 */
	static final long serialVersionUID = 901834191426L;

	/**
	 * -1 means no further page, as isLastRecord() tests.
	 */
	private long mNextPageid = -1;
	/**
	 * The status stays 0 unless the four-argument constructor is used, and the row count stays -1
	 * unless the row-count constructor is used.
	 */
	private int mStatus, 
				mNumRowsChanged = -1,
				mRequestOperation;

	public DBResponse() {
	}

	/**
	* for UDC, BSFN, RowsChanged, and JASResultSet  
	*/
	public DBResponse(
		int requestOperation,
		Object data) {

		this.data = data;
		mRequestOperation = requestOperation;
	}

	/**
	* for fetch records
	*/
	public DBResponse(
		int requestOperation,
		Object data,
		long nextPageid) {

		this.data = data;
		mRequestOperation = requestOperation;
		mNextPageid = nextPageid;
	}

	/**
	* for fetch records
	*/
	public DBResponse(
		int requestOperation,
		int status,
		Object data,
		long nextPageid) {

		this.data = data;
		mRequestOperation = requestOperation;
		mStatus = status;
		mNextPageid = nextPageid;
	}

	/**
	* for rows changed
	*/
	public DBResponse(int rowsChanged) {

		mNumRowsChanged = rowsChanged;
	}

	/**
	 * Extract JASResultSet
	 * 
	 * @return the JASResultSet held as data.
	 * 
	 * throws BadResponseDataException
	 */
	public JASResultSet getJASResultSet() throws BadResponseDataException {
		// Subclasses of JASResultSet are accepted too. Null or any other type throws, naming the
		// class actually held.
		if (data != null && JASResultSet.class.isInstance(data))
			return (JASResultSet) data;
		else
			throw new BadResponseDataException(
				"not containing JASResultSet.  <"
					+ (data == null ? "null" : data.getClass().getName())
					+ ">");
	}

	/**
	 * Extract UDC Description
	 * 
	 * @return String that contains the description of UDC.
	 * 
	 * throws BadResponseDataException
	 */
	public String getUDCDescription() throws BadResponseDataException {
		if (data != null && String.class.isInstance(data))
			return (String) data;
		else
			throw new BadResponseDataException(
				"not containing UDC description.  <"
					+ (data == null ? "null" : data.getClass().getName())
					+ ">");
	}

	/**
	 * Set UDC description
	 */
	public void setUDCDescription(String desc) {
		data = desc;
	}
	/**
	 * Return Next Page ID after all the records for this view been fetched. 
	 */
	public long getNextpageid() {
		return mNextPageid;
	}

	/**
	 * Return number of rows changed for this update
	 */
	public int getRowsChanged() {
		return mNumRowsChanged;
	}

	public boolean isLastRecord() {
		// Only -1 counts as last, so any other negative id reports more pages.
		return mNextPageid == -1;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(1024);
		// The output starts with a separator, so it reads as a continuation of a caller's prefix.
		buf.append(", status = ");
		buf.append(mStatus);
		buf.append(", nextpageid = ");
		buf.append(mNextPageid);
		buf.append(", data = ");
		buf.append(data);
		return buf.toString();
	}

}
