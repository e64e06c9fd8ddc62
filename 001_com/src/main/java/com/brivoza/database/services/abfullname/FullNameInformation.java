/*
 * Holds one full name; built by FullNameDataFactory, it is never null and has no surrounding
 * spaces.
 */
package com.brivoza.database.services.abfullname;

public class FullNameInformation
{
	private String mFullName;

	public FullNameInformation( String fullName )
	{
		mFullName = fullName;
	}

	public String getFullName()
	{
		return mFullName;
	}
}
