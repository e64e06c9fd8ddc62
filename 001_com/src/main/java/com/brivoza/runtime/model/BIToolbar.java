/*
 * Holds four independent on/off flags for a BI toolbar, exposed through plain getters and setters;
 * maximize and back start enabled while select and info start disabled, and nothing links one flag
 * to another.
 */
package com.brivoza.runtime.model;

public class BIToolbar 
{
	private boolean mMaxmizeEnabled=true;
	private boolean mBackEnabled=true;
	private boolean mSelectEnabled=false;
	private boolean mInfoEnabled=false;
	
	public void setMaxmizeEnabled(boolean enabled)
	{
		mMaxmizeEnabled = enabled;
	}
	public boolean isMaxmizeEnabled()
	{
		return mMaxmizeEnabled;
	}
	public void setBackEnabled(boolean enabled)
	{
		mBackEnabled = enabled;
	}
	public boolean isBackEnabled()
	{
		return mBackEnabled;
	}

	public void setSelectEnabled(boolean enabled)
	{
		mSelectEnabled = enabled;
	}
	public boolean isSelectEnabled()
	{
		return mSelectEnabled;
	}

	public void setInfoEnabled(boolean enabled)
	{
		mInfoEnabled = enabled;
	}
	public boolean isInfoEnabled()
	{
		return mInfoEnabled;
	}

}
