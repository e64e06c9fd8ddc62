/*
 * Holds a pair of local and remote field names and precomputes the text fragments in which each
 * name appears in business view and layout XML, so one name can be found and swapped for the
 * other. If either name is null or blank, only the names are stored and every fragment getter
 * returns null.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.util.Statics;

// entry object for the difference
public class EURDiffEntry
{

	private String mLocalStr;
	private String mRemoteStr;
	private String mLocalBsvwPart;
	private String mRemoteBsvwPart;
	private String mLocalLayoutPart;
	private String mRemoteLayoutPart;
	private String mLocalXPath1;
	private String mRemoteXPath1;
	private String mLocalXPath2;
	private String mRemoteXPath2;
	
	// construct
	EURDiffEntry(String localStr, String remoteStr)
	{
		mLocalStr = localStr;
		mRemoteStr = remoteStr;
		
		if (Statics.isNullOrBlank(localStr) || Statics.isNullOrBlank(remoteStr))
			return;
		
		String localLabel = converToLabel(localStr);
		String remoteLabel = converToLabel(remoteStr);
		
		// The XPath fragments end either in "</" or in a double quote, matching a rowset path that
		// closes element text or an attribute value.
		mLocalBsvwPart = "<element name=\"" + localStr + "\" label=\"" + localLabel + "\"";
		mRemoteBsvwPart = "<element name=\"" + remoteStr + "\" label=\"" + remoteLabel + "\"";
		
		mLocalLayoutPart = "<Property key=\"label\" value=\"" + localLabel + "\"/>";
		mRemoteLayoutPart = "<Property key=\"label\" value=\"" + remoteLabel + "\"/>";
		
		mLocalXPath1 = "/rowset/" + localStr + "</";
		mRemoteXPath1 = "/rowset/" + remoteStr + "</";
		
		mLocalXPath2 = "/rowset/" + localStr + "\"";
		mRemoteXPath2 = "/rowset/" + remoteStr + "\"";
	}
	
	// remove under score and capitalize the first letter of each word
	private String converToLabel(String str)
	{
		// Underscores become spaces and the result is trimmed; the loop then collapses runs of
		// spaces until no double space remains, before each word is capitalized.
		String label = Statics.replace(str, "_", " ").trim();
		
		while (label.indexOf("  ") != -1)
		{
			label = Statics.replace(label, "  ", " ");
		}
		
		return capitalizedFirstLetterOfEachWord(label);
	}
	
	private static String capitalizedFirstLetterOfEachWord(String value)
	{
		// Lower-cases everything, then upper-cases index 0 and each character right after a space.
		// Example: "order total" gives "Order Total": after index 0, the space at 5 moves startIdx
		// to 6, the next search finds no space, indexOf+1 is 0 and the loop ends. value must be
		// non-empty, because index 0 is read unconditionally.
		StringBuilder str = new StringBuilder(value.toLowerCase());

		int startIdx = 0;

		do
		{
			str.replace(startIdx, startIdx + 1, str.substring(startIdx, startIdx + 1).toUpperCase());

			startIdx = str.indexOf(" ", startIdx) + 1;
		}
		while (startIdx > 0 && startIdx < str.length());
		
		return str.toString();
	}
	
	public String getLocalBsvwPart()
	{
		return mLocalBsvwPart;
	}
	
	public String getRemoteBsvwPart()
	{
		return mRemoteBsvwPart;
	}
	
	public String getLocalLayoutPart()
	{
		return mLocalLayoutPart;
	}
	
	public String getRemoteLayoutPart()
	{
		return mRemoteLayoutPart;
	}
	
	public String getLocalXPath1()
	{
		return mLocalXPath1;
	}
	
	public String getRemoteXPath1()
	{
		return mRemoteXPath1;
	}
	
	public String getLocalXPath2()
	{
		return mLocalXPath2;
	}
	
	public String getRemoteXPath2()
	{
		return mRemoteXPath2;
	}
	
	public String toString()
	{
		return mLocalStr + "<->" + mRemoteStr;
	}
}
