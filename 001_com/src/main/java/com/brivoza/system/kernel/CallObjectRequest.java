package com.brivoza.system.kernel;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.spec.SpecMap;

/**
 * Defines a request to Call Object.
 *  
 */
public class CallObjectRequest
{
	/**
	 * Call Object Module Name
	 */
	private String mModuleName;

	/**
	 * Call Object Function Name
	 */
	private String mFunctionName;
	/**
	 * Data Structure associated with call object
	 */
	private DSInterface mData;

	/**
	 * Current User Environment
	 */
	private UserEnv mUserEnv;

	/**
	 * Manual Transaction Context Information
	 */
	private RemoteTranContext mManualTransactionContext;

	/**
	 * Auto Transaction Context Information
	 */
	private RemoteTranContext mAutoTransactionContext;

	/**
	 * Specification Map
	 */
	private SpecMap mSpecMap;

	/**
	 * Audit information
	 */
	private AuditInfo mAuditInfo;

	/**
	 * Set only by the constructor; there is no setter.
	 */
	private int mRunScopeID;

	/**
	 * Initializes a new instance of the CallObjectRequest class defined with the specified value(s)
	 * @param moduleName Call Object Module Name.
	 * @param functionName Call Object Function Name.
	 * @param data Data Structure associated with call object.
	 * @param userEnv User Environment associated with the current Session.
	 * @param manualTransactionContext Transaction Context Information
	 * @param autoTransactionContext Auto Transaction Context Information
	 * @param specMap Specification Map
	 * @param auditInfo Audit information
	 * @param runScopeID run scope id
	 */
	public CallObjectRequest(String moduleName, String functionName, DSInterface data, UserEnv userEnv, RemoteTranContext manualTransactionContext, RemoteTranContext autoTransactionContext, SpecMap specMap, AuditInfo auditInfo, int runScopeID)
	{
		// Values are stored as given, with no checks, so nulls pass through.
		mModuleName = moduleName;
		mFunctionName = functionName;
		mData = data;
		mUserEnv = userEnv;
		// Manual and auto transaction contexts are kept separately, and each has its own getter
		// and setter.
		mManualTransactionContext = manualTransactionContext;
		mAutoTransactionContext = autoTransactionContext;
		mSpecMap = specMap;
		mAuditInfo = auditInfo;
		mRunScopeID = runScopeID;
	}

	public RemoteTranContext getAutoTransactionContext()
	{
		return mAutoTransactionContext;
	}
	public DSInterface getData()
	{
		return mData;
	}
	public String getFunctionName()
	{
		return mFunctionName;
	}

	public RemoteTranContext getManualTransactionContext()
	{
		return mManualTransactionContext;
	}
	public String getModuleName()
	{
		return mModuleName;
	}

	public void setAutoTransactionContext(RemoteTranContext autoTransactionContext)
	{
		mAutoTransactionContext = autoTransactionContext;
	}

	/**
	 * Accepts only a DSFoundation, while the constructor takes any DSInterface.
	 */
	public void setData(DSFoundation data)
	{
		mData = data;
	}

	public void setFunctionName(String functionName)
	{
		mFunctionName = functionName;
	}

	public void setManualTransactionContext(RemoteTranContext remoteTransactionContext)
	{
		mManualTransactionContext = remoteTransactionContext;
	}

	public void setModuleName(String moduleName)
	{
		mModuleName = moduleName;
	}

	public UserEnv getUserEnv()
	{
		return mUserEnv;
	}

	public void setUserEnv(UserEnv userEnv)
	{
		mUserEnv = userEnv;
	}

	public AuditInfo getAuditInfo()
	{
		return mAuditInfo;
	}

	public SpecMap getSpecMap()
	{
		return mSpecMap;
	}

	public void setAuditInfo(AuditInfo auditInfo)
	{
		mAuditInfo = auditInfo;
	}

	public void setSpecMap(SpecMap specMap)
	{
		mSpecMap = specMap;
	}

	public int getRunScopeID() {
		return mRunScopeID;
	}
}
