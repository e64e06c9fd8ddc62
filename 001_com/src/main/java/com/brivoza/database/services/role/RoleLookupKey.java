package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
* Key class used during role lookup. 
*/
class RoleLookupKey 
	extends JDBBaseServiceKey
	implements JDBServiceKey, Prototype {
	/**
	* User to search for. 
	*/
	private String user;
    /**
    * The environment to search records for. 
    */
    private String environment;
	/**
	* The date of such records to search for. 
	*/
	private SqlDate date;
	/**
	* The language of such records to search for.
	*/
	private String language;
	/**
	* If true then only return roles flagged as included in all. 
	*/
	private boolean includedInAll;
	/**
	* The pathcodes used during the role lookup.
	*/
	private String[] pathcodes;
	/**
	* The hash code for this instance.
	*/
	private int hashCode = -1;
    
    /**
    * Default constructor.
    */
    RoleLookupKey() { }

	/**
	* Constructor.
	*
	* @param user The user to search records for.
	* @param environment The environment to search records for.
	* @param date The date of such records to search for
	* @param language The language of such records to search for. 
	* @param includedInAll If true only return roles flagged as included in all. 
	* @param pathcodes The pathcodes that limit the role lookup.
	*/
	RoleLookupKey(
		String user, 
		String environment, 
		SqlDate date,
		String language,
		boolean includedInAll,
		String[] pathcodes) {
		/* Define the state of the newly created object. */
		this.user = user;
		// Neither this constructor nor the setters copy the pathcodes array; the key keeps a
		// reference to the caller's array.
		this.environment = environment;
		this.date = date;
		this.language = language;
		this.includedInAll = includedInAll;
		this.pathcodes = pathcodes;
	}
	
	/**
	* Returns the date of such records that this class searches for.
	* 
	* @return The date of such records that this class searches for.
	*/
	SqlDate getDate() { return date; }
    
    /**
    * Returns the environment to search records for.
    * 
    * @return The environment to search records for. 
    */
    String getEnvironment() { return environment; }
	
	/**
	* If true then only return roles flagged as included in all.
	* 
	* @return The included in all flag.
	*/
	boolean getIncludedInAll() { return includedInAll; }
	
	/**
	* Returns the language of such records that this class searches for.
	* 
	* @return The language of such records that this class searches for.
	*/
	String getLanguage() { return language; }
	
	/**
	* Returns the pathcodes used for the role lookup.
	* 
	* @return The pathcodes being used.
	*/
	String[] getPathcodes() { return pathcodes; }
	
	/**
	* Returns the user to search records for. 
	* 
	* @return Returns the user to search records for.
	*/
	String getUser() { return user; }
	
	/**
	* Returns true if the specified object is
	* the same type as this object and has equal state.
	*  
	* @param object The object to compare against.
	* @return True for "equality".
	* @see Object#equals(java.lang.Object)
	*/
	public boolean equals(Object object) {
		/* If the two are identical return true. */
		if(object == this) {
			// Pathcodes are compared before the cached hashes. Because pathcodes feed the hash,
			// arrays of different length or content usually differ in hash as well.
			return true;
		}
		
		/* If the specified object is not the expected type
		then it is not equal to this object. Otherwise,
		cast it. 
		*/
		if(!(object instanceof RoleLookupKey)) {
			return false;
		}
		
		RoleLookupKey key = (RoleLookupKey)object;
			
		/* If only one of the pathcode arrays is null
		then they can not be equal.
		*/
		if((pathcodes != null) != (key.pathcodes != null)) {
			// A null array and an empty array are not equal, although both add nothing to the
			// hash.
			return false;
		}
		
		/* If the pathcode arrays are non-null then make sure
		they have the same effective value.
		*/
		if(pathcodes != null) {
			/* If they are not the same length then they are unequal. */
			if(pathcodes.length != key.pathcodes.length) {
				return false;
			}
			
			/* Make sure all elements contain the same data. */
			for(int i=0; i < pathcodes.length; i++) {
				// Order matters: {"A","B"} and {"B","A"} are different keys.
				if(!nullSensitiveCompare(pathcodes[i], key.pathcodes[i])) {
					return false;
				}
			}			
		}
		
		/* If the hash codes are unequal then they can not be equal. */
		if(key.hashCode() != hashCode()) {
			// Cheap reject before the field comparison. Equal keys always produce equal hashes, so
			// this never rejects a true match.
			return false;
		}
		
		/* Check for field equality. */
		return (user.equals(key.user) &&
			nullSensitiveCompare(environment, key.environment) &&
			nullSensitiveCompare(date, key.date) &&
			nullSensitiveCompare(language, key.language) &&
			includedInAll == key.includedInAll);
	}
	
	/**
	* The hashcode of this object.
	* 
	* @return The hashcode of this object.
	* @see Object#hashCode()
	*/
	public int hashCode() {
		// -1 marks an unset hash. A key whose real hash is -1 simply recalculates it on every
		// call, with the same result.
		if(hashCode == -1) {
			hashCode = calculateHashCode();
		}
		
		return hashCode;
	}
		
	/**
	* Returns a new instance of this object that has been
	* initialized with the state of this instance of the object.
	*  
	* @return A copy of this object that is in the same state.
	* @see com.brivoza.base.util.Prototype#newCopy()
	*/
	public Object newCopy() {
		// The copy shares the pathcodes array with this key, so changing that array's elements
		// later also changes the copy. A pooled key is reused after release, so anything that
		// keeps a key past the call needs a copy.
		return new RoleLookupKey(
			user, 
			environment, 
			date, 
			language, 
			includedInAll, 
			pathcodes);
	}	  

	/**
	* Sets the date used by this key.
	* 
	* @param date The date used by this key.
	*/
	void setDate(SqlDate date) { 
		this.date = date; 
		// Every setter marks the hash dirty. A key must not be changed while it is held in a
		// hash-based structure, or it can no longer be found there.
		hashCode = -1;
	}
    
    /**
    * Sets the environment used by this key. 
    * 
    * @param environment The environment used by this key.
    */
    void setEnvironment(String environment) { 
        this.environment = environment;
		hashCode = -1;
    }
	
	/**
	* If true then only return roles flagged as included in all.
	* 
	* @param includedInAll The included in all flag.
	*/
	void setIncludedInAll(boolean includedInAll) { 
		this.includedInAll = includedInAll;
		hashCode = -1;
	}
	
	/**
	* Sets the language used by this key.
	* 
	* @param language The language used by this key.
	*/
	void setLanguage(String language) { 
		this.language = language;
		hashCode = -1;
	}
	
	/**
	* Sets the pathcodes used during the role lookup.
	* 
	* @param pathcodes The pathcodes being used.
	*/
	void setPathcodes(String[] pathcodes) { 
		this.pathcodes = pathcodes;
		hashCode = -1;
	}

	/**
	* Sets the user used by this key.
	* 
	* @param user The user used by this key.
	*/
	void setUser(String user) { 
		this.user = user;
		hashCode = -1;
	}
	 
	/**
	* Private helper method used to calculate the hashcode of this object.
	* It is called if the hashCode field is dirty.
	* 
	* @return The hashcode for this object.
	*/
	private int calculateHashCode() {
		/* Null optional elements contribute nothing to the hashcode. */
		int multiplier = 37;
		
		/* Start with the user hashcode. */
		int retval = (multiplier * 17) + user.hashCode();
							
		// Null fields skip their round of multiplication entirely. For example, environment null
		// with language "X" hashes the same as environment "X" with language null; equals still
		// tells them apart.
		if(environment != null) {
			retval = (multiplier * retval) + environment.hashCode();
		}
						
		if(date != null) {
			retval = (multiplier * retval) + date.hashCode();
		}
		
		if(language != null) {
			retval = (multiplier * retval) + language.hashCode();
		}
		
		// includedInAll always adds one round. For a user whose hash is u and no other fields, the
		// result is 37 * (629 + u) + 0 when the flag is false.
		retval = (multiplier * retval) + (includedInAll ? 1 : 0);

		/* Add pathcode hashcodes. */
		if(pathcodes != null) {
			for(int i=0; i < pathcodes.length; i++) {
				// Every pathcode element must be non-null; equals tolerates null elements, but
				// hashing does not.
				retval = (multiplier * retval) + pathcodes[i].hashCode();
			}
		}
			
		return retval;
	}
	
	/**
	* Provides null sensitive object reference comparison. 
	* 
	* @param a The first object.
	* @param b The second object. 
	* @return True if they are "equal".
	*/ 
	private static boolean nullSensitiveCompare(Object a, Object b) {
		/* Deal with a null value for the first object. */
		if(a == null) {
			return b == null;
		}
		
		/* When the first object is not null then if
		the second object is null they can not be equal. 
		*/
		if(b == null) {
			return false;
		}
		
		return a.equals(b);
	}
	
	/**
	* Returns a String representation of this object.
	*
	* @return A String representation of this object.
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		StringBuffer buffer = new StringBuffer(100);
			
		buffer.append(user);
		buffer.append('-');
		buffer.append(environment);
		buffer.append('-');
		buffer.append(date);
		buffer.append('-');
		buffer.append(language);
		buffer.append('-');
		buffer.append(includedInAll);
		buffer.append('-');
		// Appends the array reference itself, not its elements.
		buffer.append(pathcodes);
			
		return buffer.toString();
	}
}
