/*
 * Wraps one database read so it can be re-run after a lost connection. attempt() runs the
 * subclass's lowLevelAttempt(). On a lost connection it cleans the pool for the stored data source
 * and signon, swaps in a fresh delegate and returns false. Success or any other JDBException
 * returns true. Failures are kept in mSavedException rather than thrown, so callers invoke
 * checkSavedException() once the attempts end.
 */
package com.brivoza.database.impl.retry;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Retryable;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBLostConnectionException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.DatabaseSignon;

/**
 * The retryable part of the read operation.
 * 
 */
abstract class JDBRetryableReadOperation implements Retryable {
    
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBRetryableReadOperation.class);

	private JDBCondensedAccessHandle mHandle;
	private JDBPhysicalAccess mDelegate;
	private JDBException mSavedException = null;
	private DatabaseDataSource mDataSource;
	private DatabaseSignon mDatabaseSignon;

	JDBRetryableReadOperation(JDBCondensedAccessHandle handle,
			JDBPhysicalAccess delegate, DatabaseDataSource dataSource, DatabaseSignon signon) {
		
		mHandle = handle;
		mDelegate = delegate;
		mDataSource = dataSource;
		mDatabaseSignon = signon;
	}

	/** {@inheritDoc} */
	public boolean attempt() {

		try {
			// Subclasses read through getDelegate(), so a run after a reconnect uses the
			// replacement delegate.
			lowLevelAttempt();
			return true;
		} catch (JDBLostConnectionException lce) {

			if (sE1Logger.isDebug()) {

				StringBuffer buffered = new StringBuffer(286);

				buffered.append("JDBLostConnectionException occured in the JDBRetryableReadOperation.attempt():");
				buffered.append("Retryable read operation failed because of a lost connection.");
				sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, lce);
			}

			// Fix the connection pool
			JDBConnectionManager connMgr = JDBConnectionManager.getInstance();
			try {
				// If cleaning or reconnecting fails, that failure is saved and true is returned,
				// so no further attempt is requested on a broken pool.
				connMgr.cleanConnectionPool(mDataSource, mDatabaseSignon.getUser(), mDatabaseSignon.getPassword());
				mDelegate = connMgr.getConnection(mHandle, mDataSource, mDatabaseSignon);
			} catch (JDBException e1) {
				mSavedException = e1;
				return true;
			}
		} catch (JDBException e) {
			mSavedException = e;
			return true;
		}
		return false;
	}

	protected abstract void lowLevelAttempt() throws JDBException;

	protected JDBPhysicalAccess getDelegate() {
		return mDelegate;
	}

	/**
	 * Rethrows the saved failure. The field is never reset, so it stays set for any later call.
	 */
	protected void checkSavedException() throws JDBException {
		if (mSavedException != null) {
			throw mSavedException;
		}
	}
}
