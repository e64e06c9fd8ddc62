package com.brivoza.database.impl.signon;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccess;
import com.brivoza.database.impl.condensed.JDBCondensedAccessDelegate;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.system.security.Session;

/**
 * The class representing a wrapped auto signoff access.
 * 
 */
public class JDBAutoSignoffAccess extends JDBCondensedAccessDelegate implements
		JDBCondensedAccess {
	/**
	 * Security session.
	 */
	private Session mSession;

	/**
	 * Usecase's outer database connection.
	 */
	private JDBDatabaseAccess mLogicalConnection;

	/**
	 * Usecase's inner database connection.
	 */
	private JDBDatabaseAccess mSpecConnection;

	/**
	 * When false, close() leaves the session signed on.
	 */
	private boolean mDoSignOffSession;

	/**
	 * Constructs the access.
	 * 
	 * @param handle
	 *            the handle
	 * @param delegate
	 *            the delegate access
	 * @param session
	 *            the session
	 * @param openLogicalConn
	 *            outer database connection
	 * @param openSpecConn
	 *            inner database connection
	 * @param signoffSession
	 *            true if the session is signed off on close
	 * @throws JDBException
	 */
	public JDBAutoSignoffAccess(JDBCondensedAccessHandle handle,
			JDBCondensedAccess delegate, Session session,
			JDBDatabaseAccess openLogicalConn, JDBDatabaseAccess openSpecConn,
			boolean signoffSession) throws JDBException {

		super(handle, delegate);

		mSession = session;

		mLogicalConnection = openLogicalConn;

		mSpecConnection = openSpecConn;

		mDoSignOffSession = signoffSession;
	}

	/** {@inheritDoc} */
	public void close() throws JDBException {

		// Close both open database connections
		try {
			mSpecConnection.close();
		} finally {
			// This runs after the inner connection close, even if it threw. An exception from a
			// step below skips the steps after it, including the delegate close.
			mLogicalConnection.close();
			if (mDoSignOffSession)
			{
				// Signoff happens only after both connections are closed.
				mSession.signoff();
			}
			// Delegate close as last part to cleanup
			super.close();
		}
	}
}
