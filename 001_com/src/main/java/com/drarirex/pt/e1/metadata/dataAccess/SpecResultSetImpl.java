package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;

import java.util.NoSuchElementException;

/**
 * An implementation of the JDESpecResultSet interface.
 * This class wraps a JDBResultSet object and delegates behavior to the JDBResultSet.
 * The JDBResultSet methods return JDBFieldMap object(s),
 * and will need to be translated to a JDESpecData implementation.
 */
public class SpecResultSetImpl implements JDESpecResultSet
{
	//pointer to log
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecResultSetImpl.class.getName());

	/**
	 * Pointer to the result set to wrap.
	 */
	private JDBResultSet mResultSet;

	/**
	 * SpecService that is associated with this result set.
	 */
	private SpecDatabaseService mSpecDatabaseService;

	/**
	 * Reference to the database repository that was used to create this result set.
	 */
	private JDESpecDBRepository mMyRepository;

	/**
	 * Creates a new instance of SpecResultSetImpl.
	 * @param               aRs is the bridged database result set.
	 * @param               aService is the spec service that created this result set.
	 * @param               aRepository is the repository that created this result set.
	 */
	public SpecResultSetImpl(JDBResultSet aRs, SpecDatabaseService aService, JDESpecDBRepository aRepository)
	{
		// The three references are stored as given, with no null check. Every fetch and hasNext
		// path dereferences mResultSet and mSpecDatabaseService, so only close() tolerates a null
		// result set.
		mResultSet = aRs;
		mSpecDatabaseService = aService;
		mMyRepository = aRepository;
	}

	/**
	 * Returns the repository that created this result set.
	 * @return              the repository that was used to create this result set.
	 */
	protected JDESpecDBRepository getRepository()
	{
		return mMyRepository;
	}

	/**
	 * Returns the SpecDatabaseService implementation that created this result set.
	 * @return              the SpecDatabaseService that was used to create this result set.
	 */
	protected SpecDatabaseService getService()
	{
		return mSpecDatabaseService;
	}

	/**
	 * Closes the result set.
	 */
	public void close()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Closing JDBj result set. ", null, null, null);
		}

		try
		{
			// Only JDBException is caught here, so close() never throws it. A failed close is
			// logged as severe and the caller is not told.
			closeTemplate();

			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA, " Closed JDBj resultSet. ", null, null, null);
			}
		}
		catch (JDBException e)
		{
			sE1Logger.severe(JdeLogComponent.METADATA, "JDBj result set could not be closed.", null, null, e);
		}
	}

	/**
	 * Returns the next row of data in the result set.
	 * @return              the next spec data in the result set.
	 * @throws      JDESpecException is thrown whenever an error occurs when
	 * polling the repository.
	 */
	public JDESpecData fetchNext() throws JDESpecException
	{
		JDESpecData next;

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Entering SpecResultSetImpl.fetchNext(). ", null, null, null);
		}

		try
		{
			// A JDESpecException raised while building the spec data passes through unchanged.
			// Only JDBException is mapped to JDBj_FETCH_FAILURE.
			next = fetchNextSingleTemplate();
		}
		catch (JDBException e)
		{
			// The new exception carries only the error code; the JDBException itself is not passed
			// along as a cause.
			throw new JDESpecException(JDESpecErrorCode.JDBj_FETCH_FAILURE);
		}

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Exiting SpecResultSetImpl.fetchNext(). ", null, null, null);
		}

		return next;
	}

	/**
	 * Returns the next <code>numRows</code> of data in the result set.
	 * @param               numRows is the number of rows to fetch.
	 * @return              An array of the next rows in the result set.
	 * @throws      JDESpecException if a database error occurred.
	 */
	public JDESpecData[] fetchNext(int numRows) throws JDESpecException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Entering SpecResultSetImpl.fetchNext(int) with numRows =  " + numRows, null, null, null);
		}

		try
		{
			// The returned array is sized by the rows actually fetched, so its length may be less
			// than numRows.
			JDESpecData[] nextRows = fetchNextMutipleTemplate(numRows);

			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA, " Exiting SpecResultSetImpl.fetchNext(int). Rows fetched =  " + nextRows.length, null, null, null);
			}

			return nextRows;
		}
		catch (JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.JDBj_FETCH_FAILURE);
		}
	}

	//--------This section contains methods from the Iterator interface.----------

	/**
	 * Returns true if the result set may have more data.
	 * Returns false if the underlying result set reports an error.
	 * @return              true if result set still has unfetched data.
	 */
	public boolean hasNext()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Entering SpecResultSetImpl.hasNext()", null, null, null);
		}

		boolean next = false;

		try
		{
			// Iterator.hasNext cannot throw a checked exception, so a database error is reported
			// as false. A loop over this iterator then simply ends, leaving only the severe log
			// entry.
			next = hasNextTemplate();
		}
		catch (JDBException e)
		{
			sE1Logger.severe(JdeLogComponent.METADATA, "JDBj resultSet.hasMoreRows() returned an error.", null, null, e);
			next = false;
		}

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, " Exiting SpecResultSetImpl.hasNext() with " + next, null, null, null);
		}

		return next;
	}

	/**
	 * Returns the next data in the iteration.
	 * @return              the next data in the iteration.
	 * @throws      NoSuchElementException if no more data exist or the data cannot be retrieved.
	 */
	public Object next()
	{
		// Checking first makes an exhausted set raise NoSuchElementException, as Iterator
		// requires. Each next() therefore costs one extra hasMoreRows call.
		if (!hasNext())
		{
			sE1Logger.severe(JdeLogComponent.METADATA, "No more data in SpecResultSet", null, null, null);
			throw new java.util.NoSuchElementException("No more data in SpecResultSet");
		}

		Object next = null;

		try
		{
			// Any exception, runtime ones included, becomes NoSuchElementException, because next()
			// cannot declare JDBException or JDESpecException.
			next = nextTemplate();
		}
		catch (Exception e)
		{
			sE1Logger.severe(JdeLogComponent.METADATA, "Data exists in SpecResultSet but cannot be retrieved.", null, null, e);
			throw new java.util.NoSuchElementException("Data exists in SpecResultSet but cannot be retrieved.");
		}

		return next;
	}

	/**
	 * This method is not supported for JDESpecData implementations.
	 * @throws      UnsupportedOperationException if this method is called.
	 */
	public void remove()
	{
		sE1Logger.severe(JdeLogComponent.METADATA, "JDESpecResult implementation of Iterator does not support remove().", null, null, null);
		// Rows can never be removed through this iterator; the call always throws.
		throw new UnsupportedOperationException("JDESpecResult implementation of Iterator does not support remove().");
	}

	//----END--This section contains methods from the Iterator interface.----------

	// === BEGIN == Abstract Implementation Methods ============================================================

	/**
	 * Closes the underlying result set, if any.
	 * @throws JDBException if an error occurs while closing the result set.
	 */
	protected void closeTemplate() throws JDBException
	{
		// The null check lets close() succeed on an instance built without a result set.
		if (mResultSet != null)
		{
			mResultSet.close();
		}
	}

	/**
	 * Fetches the next row and returns the populated JDESpecData object.
	 * @return              the next data in the result set.
	 * @throws      JDBException if a database error occurred.
	 * @throws      JDESpecException if a problem occurs when constructing the spec data.
	 */
	protected JDESpecData fetchNextSingleTemplate() throws JDBException, JDESpecException
	{
		JDBFieldMap jdbrow = mResultSet.fetchNext();
		return mSpecDatabaseService.newSpecData(jdbrow, mMyRepository);
	}

	/**
	 * Fetches the next numrows row(s) and returns the populated JDESpecData objects.
	 * @param               numRows number of rows to fetch
	 * @return              the next data in the result set.
	 * @throws      JDBException if a database error occurred.
	 * @throws      JDESpecException if a problem occurs when constructing the spec data.
	 */
	protected JDESpecData[] fetchNextMutipleTemplate(int numRows) throws JDBException, JDESpecException
	{
		// The output array matches jdbrows, not numRows, so it has no null slots.
		JDBFieldMap[] jdbrows = mResultSet.fetchNext(numRows);
		JDESpecData[] specdata = new JDESpecData[jdbrows.length];
		for (int i = 0; i < jdbrows.length; i++)
		{
			specdata[i] = mSpecDatabaseService.newSpecData(jdbrows[i], mMyRepository);
		}
		return specdata;
	}

	/**
	 * Returns true if the result set may have more data.
	 * @return              true if result set still has unfetched data.
	 * @throws      JDBException if a database error occurred.
	 */
	protected boolean hasNextTemplate() throws JDBException
	{
		return mResultSet.hasMoreRows();
	}

	/**
	 * Returns the next data in the iteration.
	 * @return              the next data in the iteration.
	 * @throws      JDBException if a database error occurred.
	 * @throws      JDESpecException if a problem occurs when constructing the spec data.
	 */
	protected Object nextTemplate() throws JDBException, JDESpecException
	{
		// This does the same work as fetchNextSingleTemplate but returns Object for the Iterator
		// contract.
		JDBFieldMap jdbrow = mResultSet.fetchNext();
		return mSpecDatabaseService.newSpecData(jdbrow, mMyRepository);
	}
	// === END --- Abstract Implementation Methods ==================================================
}
