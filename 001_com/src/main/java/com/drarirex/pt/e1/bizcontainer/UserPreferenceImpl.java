/*
 * Adapts the base user preference to the appsdk UserPreference interface by forwarding each getter
 * to it.
 */
package com.drarirex.pt.e1.bizcontainer;

import com.brivoza.system.bsfn.IUserSession;
import com.drarirex.e1.appsdk.bizmethod.UserPreference;

import java.io.Serializable;

class UserPreferenceImpl implements Serializable, UserPreference 
{
	private com.brivoza.base.resource.UserPreference mBaseUserPreference;

	UserPreferenceImpl(IUserSession userSession)
	{
		// The preference object is fetched once here, so later getters read this object instead of
		// asking the session again.
		mBaseUserPreference = userSession.getUserPreference();
	}

	public int getDecimalSeparator() 
	{
		return mBaseUserPreference.getDecimalSeparator();
	}
	
	public String getDecimalFormat() 
	{
		return mBaseUserPreference.getDecimalFormat();
	}
	
	public String getLanguage() 
	{
		return mBaseUserPreference.getLanguagePreference();
	}
}
