/*
 * A mutable key naming one environment, which PathcodeLookupService borrows from a pooled
 * ObjectDispenser, points at an environment with setEnvironment, uses for a lookup and then
 * releases. The hash is cached in a field where -1 means not yet computed, and setEnvironment
 * clears that cache so a reused key matches its current environment. newCopy, required by
 * Prototype, builds a new key with the same environment.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

////////////////////////////////////////////////////////////////////////
/**
 * This class is used to do loookups for the PathcodeLookupService
*/
class PathcodeKey extends JDBBaseServiceKey
	implements JDBServiceKey, Prototype
{

///////////////////////////////////////////////////////////////////////
///                        Constructors                             ///
///////////////////////////////////////////////////////////////////////

	PathcodeKey() {}
	
	PathcodeKey(String environment)
	{
		this.environment = environment;
	}

///////////////////////////////////////////////////////////////////////
///                      Access methods                             ///
///////////////////////////////////////////////////////////////////////

	String getEnvironment() { return environment; }

///////////////////////////////////////////////////////////////////////
///                   java.lang.Object methods                      ///
///////////////////////////////////////////////////////////////////////
	
	/** Determines if two PathcodeKey are equal  */
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof PathcodeKey)) return false;
		
		PathcodeKey pathcodeKey = (PathcodeKey)o;
		
		// Test the less expensive, hash code first...
		if (pathcodeKey.hashCode() != hashCode())
			return false;
		
		// This is reached only when both hashes already match, so the string comparison settles
		// any hash collision.
		return nullSensitiveCompare(environment, pathcodeKey.environment); 
	}
	
	/** The hashCode is derived from the hashCode of the environment.*/
	public int hashCode()
	{
		// Delay hashcode calculation until first time needed.  
		if (hashCode == -1)
			hashCode = calculateHashCode();
			
		// If the computed value is itself -1, it is recomputed on every call, which is slower but
		// still correct. For example, an environment whose String hash is -130 gives 129 + -130 =
		// -1.
		return hashCode;
	}
	
///////////////////////////////////////////////////////////////////////
///                     Prototype methods                         ///
///////////////////////////////////////////////////////////////////////

	/** Makes a copy of this PathcodeKey.  */
	public Object newCopy()
	{
		return new PathcodeKey(environment);
	}
	
///////////////////////////////////////////////////////////////////////
///                       Instance methods                          ///
///////////////////////////////////////////////////////////////////////

	void setEnvironment(String environment) { 
		this.environment = environment;
		// Without this reset, a pooled key moved to a new environment would keep the old hash. The
		// early hash test in equals would then reject keys that are really equal.
		hashCode = -1;
	}
	
///////////////////////////////////////////////////////////////////////
///                    Implementation methods                       ///
///////////////////////////////////////////////////////////////////////
	private int calculateHashCode() {  
		// This is plain int arithmetic, so it wraps on overflow. For example, "A" hashes to 65,
		// giving 129 + 65 = 194.
		return 129 + environment.hashCode();
	}

	public String toString()
	{
		return environment;
	}
	
	private static boolean nullSensitiveCompare(Object first, Object second)
	{
		// Two null values count as equal, but null never equals a non-null value.
		if (first == null) return (second==null);
		if (second == null) return false;
		
		return (first.equals(second));
	}

///////////////////////////////////////////////////////////////////////
///                     Instance variables                          ///
///////////////////////////////////////////////////////////////////////

	private int hashCode = -1;
    private String environment;
}
