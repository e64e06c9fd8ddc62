/*
 * Carries one call to a business method: its qualified name, the caller's user session, a user
 * preference view built from that session at construction, and a map of named Serializable
 * parameters.
 */
package com.drarirex.pt.e1.bizcontainer;

import com.brivoza.system.bsfn.IUserSession;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodRequest;
import com.drarirex.e1.appsdk.bizmethod.UserPreference;

import java.io.Serializable;
import java.util.HashMap;

public class BusinessMethodRequestImpl implements BusinessMethodRequest
{
	private String mQualifiedBusinessMethodName;
	private HashMap  mParameters = new HashMap();
	private IUserSession mUserSession;
	private UserPreference mUserPreference;


	public BusinessMethodRequestImpl(IUserSession userSession, String qualifiedBusinessMethodName)
	{
		mUserSession = userSession;
		mQualifiedBusinessMethodName = qualifiedBusinessMethodName;
		// userSession must not be null, because UserPreferenceImpl reads its preference right
		// away.
		mUserPreference = new UserPreferenceImpl(mUserSession);
	}

	public String getQualifiedBusinessMethodName()
	{
		return mQualifiedBusinessMethodName;
	}

	public Object getParameter(String parameterName)
	{
		return mParameters.get(parameterName);
	}

	public void setParameter(String parameterName, Serializable parameter)
	{
		mParameters.put(parameterName, parameter);
	}

	/**
	 * Returns the map field itself rather than a copy, so any change made through it changes the
	 * request.
	 */
	public HashMap getParameters()
	{
		return mParameters;
	}

	/**
	 * Replaces the map reference, so parameters set earlier are dropped.
	 */
	public void setParameters(HashMap parameters)
	{
		mParameters = parameters;
	}

	public String getUserName()
	{
		return mUserSession.getUserName();
	}
	
	public UserPreference getUserPreference()
	{
		return mUserPreference;
	}
	
	public IUserSession getUserSession()
	{
		return mUserSession;
	}
}
