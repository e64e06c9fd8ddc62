package com.brivoza.database.services.pathcode;

////////////////////////////////////////////////////////////////////////
/**
* This class represents one row in F00942, Pathcode Master
*/
public class PathcodeMasterEntry
{

///////////////////////////////////////////////////////////////////////
///                        Constructors                             ///
///////////////////////////////////////////////////////////////////////

	PathcodeMasterEntry(String pathcode, String description, String release, String format)
	{
		// The constructor is package-private. PathcodeMasterDataFactory supplies non-null, trimmed
		// strings.
		mPathcode = pathcode;
		mDescription = description;
		mRelease = release;
		mFormat = format;
	}

///////////////////////////////////////////////////////////////////////
///                      Access methods                             ///
///////////////////////////////////////////////////////////////////////

	/** Returns the Pathcode */
	public String getPathcode() { return mPathcode; }

	/** Returns the Description */
	public String getDescription() { return mDescription; }

	/** Returns the Release */
	public String getRelease() { return mRelease; }

	/** Returns whether the lowest bit of the numeric format is set */
	public boolean isXML() { 
		boolean x = false;
		
		int format = 0;
		
		try
		{
			// The format is parsed as a decimal int. An empty, null or non-numeric format throws
			// NumberFormatException and yields false.
			format = Integer.parseInt(mFormat);
			// This tests the lowest bit. "1" and "3" give true, while "0" and "2" give false.
			x = ((format & 0x00000001) == 1);
		}
		catch (NumberFormatException e)
		{
			// swallow the exception
		}
		return x; 
		}

///////////////////////////////////////////////////////////////////////
///                   java.lang.Object methods                      ///
///////////////////////////////////////////////////////////////////////
	
	/** Determines if two PathcodeMasterEntry objects are equal  */
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof PathcodeMasterEntry)) return false;
		
		PathcodeMasterEntry pathcodeEntry = (PathcodeMasterEntry)o;
		
		// The format is compared through isXML, so entries whose formats differ but share the
		// lowest bit, such as "1" and "3", are equal.
		return mPathcode.equals(pathcodeEntry.getPathcode()) 
						&& mDescription.equals(pathcodeEntry.getDescription())
						&& mRelease.equals(pathcodeEntry.getRelease())
						&& isXML() == pathcodeEntry.isXML();
	}
	
	/** The hashCode for a PathcodeMasterEntry which has a hash result
     *  dependent on the value of the pathcode.
    **/
	public int hashCode()
	{
		// Only the pathcode is hashed. Equal entries always share a pathcode, so the hash stays
		// consistent with equals.
		int hashVal = 17;

		if (mPathcode != null)
			hashVal = 37 * hashVal + mPathcode.hashCode();

		return hashVal;
	}
	
///////////////////////////////////////////////////////////////////////
///                     Instance variables                          ///
///////////////////////////////////////////////////////////////////////

    private String mPathcode; // key
	private String mDescription;
	private String mRelease;
	private String mFormat;
}
