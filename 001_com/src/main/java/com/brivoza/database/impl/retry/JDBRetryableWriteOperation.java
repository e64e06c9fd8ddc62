/*
 * Wraps one database write so it can be re-run. attempt() runs the subclass's lowLevelAttempt()
 * and returns true on success or after saving a JDBException. It returns false in two cases. One
 * is a SQLJournalException, where the delegate is left unchanged. The other is a lost connection,
 * after the pool for the stored data source and signon is cleaned and a fresh delegate taken.
 * Subclasses write through getDelegate(), and callers invoke checkSavedException() to surface a
 * saved failure.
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
import com.brivoza.database.impl.sql.SQLJournalException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.DatabaseSignon;

/**
 * The retryable part of the write operation.
 * 
 * 
 */
abstract class JDBRetryableWriteOperation implements Retryable {
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBRetryableWriteOperation.class);
    private JDBCondensedAccessHandle mHandle;
	private JDBPhysicalAccess mDelegate;
	private JDBException mSavedException = null;
	private DatabaseDataSource mDataSource;
	private DatabaseSignon mDatabaseSignon;

	JDBRetryableWriteOperation(JDBCondensedAccessHandle handle,
			JDBPhysicalAccess delegate, DatabaseDataSource dataSource, DatabaseSignon signon) {
		
		mHandle = handle;
		mDelegate = delegate;
		mDataSource = dataSource;
		mDatabaseSignon = signon;
	}

	/** {@inheritDoc} */
	public boolean attempt() {

		try {
			// Success returns true without clearing mSavedException, so a failure saved on an
			// earlier call would still be rethrown by checkSavedException().
			lowLevelAttempt();
			return true;
		}
		catch (SQLJournalException ex) {

			if (sE1Logger.isDebug()) {

				StringBuffer buffered = new StringBuffer(286);

				buffered.append("SQLJournalException occured in the JDBRetryableWriteOperation.attempt():");
				buffered.append("Write operation will be retried as table is now journalled");
				sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, ex);
			}

			// There is no reconnect here, so the next attempt runs on the same delegate.
			return false;
		}
		catch (JDBLostConnectionException lce) {

			if (sE1Logger.isDebug()) {

				StringBuffer buffered = new StringBuffer(286);

				buffered.append("JDBLostConnectionException occured in the JDBRetryableWriteOperation.attempt():");
				buffered.append("Retryable auto commit write operation failed because ");
				buffered.append("of a lost connection.");
				sE1Logger.debug(JdeLogComponent.JDBJ, buffered.toString(), null, null, lce);
			}

			JDBConnectionManager connMgr = JDBConnectionManager.getInstance();
			try {
				// A failure while cleaning or reconnecting is saved and ends with true, so no
				// further attempt is requested on a broken pool.
				connMgr.cleanConnectionPool(mDataSource, mDatabaseSignon.getUser(), mDatabaseSignon.getPassword());
				mDelegate = connMgr.getConnection(mHandle, mDataSource, mDatabaseSignon);
			} catch (JDBException e) {
				mSavedException = e;
				return true;
			}
		} catch (JDBException e) {
			mSavedException = e;
			return true;
		}
		// Reached only after a new delegate was obtained; false requests another attempt with it.
		return false;
	}

	protected abstract void lowLevelAttempt() throws JDBException;

	/**
	 * @return the delegate
	 */
	protected JDBPhysicalAccess getDelegate() {
		return mDelegate;
	}

	protected void checkSavedException() throws JDBException {
		if (mSavedException != null) {
			throw mSavedException;
		}
	}
}
