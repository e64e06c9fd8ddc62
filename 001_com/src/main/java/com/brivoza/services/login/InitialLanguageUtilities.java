/*
 * Reads the initial layout direction and language code from the OWWEB property section, defaulting
 * to left-to-right and "en", and turns the code into a Locale.
 */
package com.brivoza.services.login;

import com.brivoza.jas.JASProperty;

import java.util.Locale;

public final class InitialLanguageUtilities
{
	private InitialLanguageUtilities() {} 

	public static boolean getInitialRtlLayout()
	{
		return JASProperty.getProperty("OWWEB", "InitialRtlLayout", false);
	}

	public static String getInitialLanguageCode()
	{
		return JASProperty.getProperty("OWWEB", "InitialLanguageCode", "en");
	}
	
	public static Locale getInitialLocale()
	{
		String languageCode = getInitialLanguageCode();
		String country = "";
		
		int uIndex;
		// The code is split at the first underscore, so "fr_CA" gives language "fr" and country
		// "CA". A code with no underscore, such as "en", keeps an empty country.
		if ((uIndex = languageCode.indexOf('_')) != -1)
		{
			country = languageCode.substring(uIndex + 1);
			languageCode = languageCode.substring(0, uIndex);
		}
		return new Locale(languageCode, country);
	}
	
}
