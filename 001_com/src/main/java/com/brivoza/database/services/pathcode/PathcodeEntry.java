package com.brivoza.database.services.pathcode;

////////////////////////////////////////////////////////////////////////
/**
* This class represents one row in F00941, environment master
*/
public class PathcodeEntry
{

///////////////////////////////////////////////////////////////////////
///                        Constructors                             ///
///////////////////////////////////////////////////////////////////////

	PathcodeEntry(String pathcode, String release)
	{
		// The constructor is package-private. PathcodeDataFactory always supplies non-null,
		// trimmed strings.
		this.pathcode = pathcode;
		this.release = release;
	}

///////////////////////////////////////////////////////////////////////
///                      Access methods                             ///
///////////////////////////////////////////////////////////////////////

	/** Returns the Pathcode */
	public String getPathcode() { return pathcode; }

	/** Returns the Release */
	public String getRelease() { return release; }

///////////////////////////////////////////////////////////////////////
///                   java.lang.Object methods                      ///
///////////////////////////////////////////////////////////////////////
	
	/** Determines if two PathcodeEntry objects are equal  */
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof PathcodeEntry)) return false;
		
		PathcodeEntry pathcodeEntry = (PathcodeEntry)o;
		
		// Both fields are dereferenced without null checks. This relies on the factory never
		// passing null.
		return pathcode.equals(pathcodeEntry.pathcode) 
						&& release.equals(pathcodeEntry.release);
	}
	
	/** The hashCode for a PathcodeEntry which has a hash result
     *  basically dependent on the value of the code and release.
    **/
	public int hashCode()
	{
		// The hash mixes both fields in the same order each time, matching equals. A null field is
		// skipped rather than throwing.
		int hashVal = 17;

		if (pathcode != null)
			hashVal = 37 * hashVal + pathcode.hashCode();

		if (release != null)
			hashVal = 37 * hashVal + release.hashCode();

		return hashVal;
	}
	
///////////////////////////////////////////////////////////////////////
///                     Instance variables                          ///
///////////////////////////////////////////////////////////////////////

    private String pathcode; // key
	private String release;
}
