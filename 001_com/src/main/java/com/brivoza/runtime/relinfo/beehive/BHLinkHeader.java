/*
 * Holds a control id string and its alias, stored as given and returned unchanged by the getters.
 */
package com.brivoza.runtime.relinfo.beehive;

public class BHLinkHeader
{
	String mControlIds;
	String mControlAlias;
	
	public BHLinkHeader(String labelledControls, String alias)
	{
		this.mControlIds = labelledControls;
		this.mControlAlias = alias;
	}
	
	public String getControlIds()
	{
		return mControlIds;
	}

	public String getControlAlias()
	{
		return mControlAlias;
	}

}
