package com.brivoza.database.services.pathcode;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/** Table key class. */
class PathcodeMasterKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {
    ///////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////
	/** Default Constructor. */
	public PathcodeMasterKey() {}
	
	/**
	 * Constructs a key for pathcode.
	 * @param pathcode The pathcode.
	 */
	public PathcodeMasterKey(String pathcode) {
		// The default constructor leaves the pathcode null, so setPathcode must be called before
		// the key is hashed or compared.
		mPathcode = pathcode;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // Access Methods
    ///////////////////////////////////////////////////////////////////////////
	/** 
	 * Returns the pathcode. 
	 * @return The pathcode.
	 */
	public String getPathcode() {
		return mPathcode;
	}

    /**
     * Sets the pathcode of this key. 
     * @param pathcode The pathcode of this key.
     */
	public void setPathcode(String pathcode) {
		// No hash is cached, so changing the pathcode needs no reset.
		mPathcode = pathcode;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Overriding java.lang.Object
	///////////////////////////////////////////////////////////////////////////
	/**
	 * Compares with another object for equality.
	 * @param obj The object to compare.
	 * @return <b>true</b> if the objects are equivalent; otherwise, <b>false</b>.
	 */
	public boolean equals(Object obj) {
		if (obj == this) return true;
		
		if (!(obj instanceof PathcodeMasterKey)) return false;
		
		PathcodeMasterKey key = (PathcodeMasterKey) obj;
		
		// A key with a null pathcode throws NullPointerException here, and so does hashCode.
		return mPathcode.equals(key.getPathcode());
	}
	
	/**
	 * Calculates the hash code.
	 * @return The hash code.
	 */
	public int hashCode() {
		return mPathcode.hashCode();
	}
	
	/**
	 * Returns a copy of this key.
	 * @return A copy of this key.
	 */
	public Object newCopy() {
		// The copy shares the pathcode string.
		return new PathcodeMasterKey(mPathcode);
	}
	
	/**
	 * Returns the toString of this class. Returns the pathcode of this key.
	 * @return The pathcode of this key. 
	 */
	public String toString() {
		return mPathcode;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////////////////
	/** The pathcode. */
	private String mPathcode;
}
