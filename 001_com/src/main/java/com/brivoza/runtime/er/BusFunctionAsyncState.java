package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.BSFNException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.interfac.IExecuteAsync;
import com.brivoza.runtime.virtual.OWVirtual;

import java.util.Hashtable;
import java.util.Stack;

/**
 * A business function call queued to run asynchronously: the statement, its parameters and the
 * state of the form that called it (mode, transactions, security, audit information), captured
 * when it was queued. A failure saves the copied application stack for recovery and is reported
 * to the queue as a SystemException, which asks for a rollback when the transaction was lost.
 */
public class BusFunctionAsyncState implements IExecuteAsync
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BusFunctionAsyncState.class.getName());

	private BusFunctionStatement mStatement;
	private OWClient mOwClient;
	private Hashtable mParams;
	private int mFormMode;
	private TransactionID mTransactionID;
	private TransactionID mAutoTransactionID;
	private boolean mExAppSecurity;
	private AppObjKey mAppObjKey;
	private String mFormName;
	private AuditInfo mAuditInfo;
	private int mScopeID;
	/**
	 * Starts empty, so a failure before setCopiedApplicationStack is called saves an empty stack
	 * rather than null.
	 */
	private Stack mCopiedApplicationStack = new Stack();
	private boolean mRolledBack = false;

	public BusFunctionAsyncState(BusFunctionStatement statement, OWClient owClient, Hashtable params, int formMode,
		TransactionID transactionID, TransactionID autoTransactionID, boolean exAppSecurity, AppObjKey appObjKey,
		String formName, AuditInfo auditInfo, int scopeID)
	{
		mStatement = statement;
		mOwClient = owClient;
		mParams = params;
		mFormMode = formMode;
		mTransactionID = transactionID;
		mAutoTransactionID = autoTransactionID;
		mExAppSecurity = exAppSecurity;
		mAppObjKey = appObjKey;
		mFormName = formName;
		mAuditInfo = auditInfo;
		mScopeID = scopeID;
	}

	public void executeAsync()
	{
		try
		{
			mStatement.executeAsync(mOwClient, mParams, mFormMode, mTransactionID, mAutoTransactionID, mExAppSecurity,
				mFormName, mAppObjKey, mAuditInfo, mScopeID);
		}
		catch (ERException e)
		{
			String message = e.getMessage();
			// The application stack is saved only for a virtual client whose recovery setting is
			// non-zero; other clients just get the SystemException.
			if (mOwClient instanceof OWVirtual && ((OWVirtual) mOwClient).getAppRecoverySetting() != 0)
			{
				((OWVirtual) mOwClient).saveApplicationStack(mCopiedApplicationStack, 'F', null, null, message);
			}
			// Only the message is carried over; the ERException itself is not passed to the
			// SystemException.
			SystemException ex = new SystemException(message);
			if (e instanceof BSFNException && ((BSFNException) e).needRollback())
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME, "BusFunctionAsyncState.executeAsync(): async BSFN failed and needs a roll back. " + message
					+ " | Form Name : " + (mAppObjKey == null ? "" : mAppObjKey.getAppFormOID()), null, null, null);
				// Set before the throw, so isTransactionRolledBack stays true once a rollback has
				// been requested; any other ERException leaves it false.
				mRolledBack = true;
				ex.setNeedRollBack(true);
			}
			throw ex;
		}
	}

	public void logError(Exception ex)
	{
		// A null key logs an empty form name.
		sE1Logger.severe(JdeLogComponent.RUNTIME, "BusFunctionAsyncState: asynchronous business function failed | Form Name : "
			+ (mAppObjKey == null ? "" : mAppObjKey.getAppFormOID()), null, null, ex);
	}

	public boolean isTransactionRolledBack()
	{
		return mRolledBack;
	}

	/**
	 * The manual transaction the call runs in: its transaction when that is not the automatic
	 * one.
	 */
	public TransactionID getManualTransactionID()
	{
		// Compared by reference, so an ID equal to but distinct from the automatic one still
		// counts as manual.
		return mTransactionID != null && mTransactionID != mAutoTransactionID ? mTransactionID : null;
	}

	public Stack getCopiedApplicationStack()
	{
		return mCopiedApplicationStack;
	}

	public void setCopiedApplicationStack(Stack stack)
	{
		mCopiedApplicationStack = stack;
	}
}
