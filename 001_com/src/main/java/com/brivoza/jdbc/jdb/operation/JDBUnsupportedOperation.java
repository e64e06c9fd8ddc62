package com.brivoza.jdbc.jdb.operation;

import com.brivoza.database.base.JDBResultSet;

/**
 * Represents an (default) unknown (unsupported) sql operation
 * It will not actually return a result or do anything at all.
 */

public class JDBUnsupportedOperation implements JDBOperation {

	/**
	 * The factory puts this name in its "not supported" message.
	 */
	private String mOperationName = null;

	public JDBUnsupportedOperation(String op) {
		mOperationName = op;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#isQuery()
	 */
	public boolean isQuery() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#isUpdate()
	 */
	public boolean isUpdate() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#getParameterCount()
	 */
	public int getParameterCount() {
		// -1 rather than 0 means no parameter count is known. Execute ignores whatever values it
		// is given.
		return -1;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#execute(java.lang.Object[])
	 */
	public void execute(Object[] parmValues) {

	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#getUpdateCount()
	 */
	public long getUpdateCount() {
		return -1;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.jdbc.jdb.operation.JDBOperation#getResultSet()
	 */
	public JDBResultSet getResultSet() {
		// Always null, because execute does nothing.
		return null;
	}

	/**
	 * @return Returns the operation.
	 */
	public String getOperationName() {
		return mOperationName;
	}
	/**
	 * @param operation The operation to set.
	 */
	public void setOperationName(String operation) {
		this.mOperationName = operation;
	}
}
