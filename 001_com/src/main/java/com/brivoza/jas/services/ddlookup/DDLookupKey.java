package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * Cache and selection key for data dictionary and glossary lookups. A null system code or language
 * becomes an empty string, and both are trimmed; szDict is kept exactly as given.
 */
class DDLookupKey extends JDBBaseServiceKey implements JDBServiceKey
{
	private int hashCode;

	private String szDict = "";
	private String systemCode = "";
	private String language = "";
	private String moKey = "";
	/**
	 * DDLookupKeyKey Constructors for alpha Description
	*/
	public DDLookupKey(String szDic, String sysCode,String lang)
	{
		// szDic must not be null, because both the buffer and the hash code call methods on it.
		StringBuffer key = new StringBuffer(szDic);
		szDict = szDic;
		if(sysCode != null)
		{
			systemCode = sysCode.trim();
		}

		if(lang != null)
		{
			language = lang.trim();
		}

		// moKey takes the form szDict|language|systemCode| and is built from the trimmed values,
		// so "AN8", " 01 ", "E" gives "AN8|E|01|".
		key.append("|");
		key.append(language);
		key.append("|");
		key.append(systemCode);
		key.append("|");

		moKey = key.toString();
		// The hash is computed once, since no field changes after construction.
		hashCode = calculateHashCode();
	}

	/**
	 * DDLookupKeyKey Constructors for Glossary Text.
	 * @param szDic String containing szDict
	 * @param sysCode String containing sysCode
	 * @param lang String containing lang
	 * @param mo String containing moKey
	 */
	public DDLookupKey(String szDic, String sysCode,String lang,String mo)
	{
		szDict = szDic;
		if(sysCode != null)
		{
			systemCode = sysCode.trim();
		}

		if(lang != null)
		{
			language = lang.trim();
		}
		// For glossary keys, moKey is the text key that F00165SelectionFactory selects on. mo must
		// not be null, because the hash and equals call methods on it.
		moKey = mo;
		hashCode = calculateHashCode();
	}

	/**
	     Creates a shallow copy of this object.
	**/
	public Object newCopy()
	{
		// Returns the same instance, since no field is changed after construction.
		return this;
	}

	/**
	     Returns whether the specified key matches this object.
	*/
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof DDLookupKey)
		{
			DDLookupKey anotherKey = (DDLookupKey)obj;
			// Comparing the stored hashes first rejects most mismatches without any string
			// comparison.
			if(anotherKey.hashCode != hashCode)
				return false;
			if(szDict.equals(anotherKey.szDict) && systemCode.equals(anotherKey.systemCode)
				&& language.equals(anotherKey.language) && moKey.equals(anotherKey.moKey))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	     Returns the hash code for this object.
	**/

	public int hashCode()
	{
		return hashCode;
	}

	private int calculateHashCode()
	{
		// This is the sum of the four string hashes, so equal keys always give equal sums, as
		// equals requires.
		return szDict.hashCode() + systemCode.hashCode() +
		language.hashCode() + moKey.hashCode();
	}
	/**
	* get szDict
	*/
	String getSzDict()
	{
		return szDict;
	}
	/**
	* get ApplicationSystemCode
	*/
	String getSystemCode()
	{
		return systemCode;
	}
	/**
	* get langauge
	 */
	 String getLanguage()
	{
		return language;
	}
	/**
	* get moKey
	*/
	String getMOkey()
	{
		return moKey;
	}
	public String toString()
	{
		return "szDict: " + szDict+ ", systemCode: " + systemCode+
		", language: " + language + " moKey: " + moKey;
	}

}//end DDLookupKey
