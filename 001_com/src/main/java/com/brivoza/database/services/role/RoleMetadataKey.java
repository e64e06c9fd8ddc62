package com.brivoza.database.services.role;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
* Key class used during role metadata lookup.
*/
class RoleMetadataKey 
	extends JDBBaseServiceKey
	implements JDBServiceKey, Prototype {
	/**
	* Role name to search for. 
	*/
	private String roleName;
	/**
	* The language of such records to search for.
	*/
	private String language;
	/**
	* The hash code for this instance. 
	*/
	private int hashCode = -1;
	
	/**
	* Default constructor.
	*/
	RoleMetadataKey() { }
	
	/**
	* Constructor.
	* 
	* @param roleName The name of the role to lookup.
	* @param language The language to use during the lookup.
	*/
	public RoleMetadataKey(String roleName, String language) {
		/* Record the role information. */
		this.roleName = roleName;
		
		/* If the language specified is null use the catch-all. */
		if(language == null) {
			// Only the constructor maps null to the "" catch-all; setLanguage stores null as is.
			this.language = "";
		}
		else {
			this.language = language;
		}
	}
	
	/**
	* Returns the role name that this key refers to. 
	* 
	* @return The name of the role. 
	*/
	public String getRoleName() { return roleName; }

	/**
	* Returns the language used by this key.
	* 
	* @return The language used by this key.
	*/
	public String getLanguage() { return language; }
	
	/**
	* Returns true if the specified object is
	* the same type as this object and is "equal" to the
	* role name and language that are used by this lookup.
	*  
	* @param object The object to compare against.
	* @return True for "equality".
	* @see Object#equals(java.lang.Object)
	*/
	public boolean equals(Object object) {
		/* If the two are "identical" return true. */
		if(object == this) {
			return true;
		}

		/* If the specified object is not the expected type
		then it is not equal to this object. Otherwise,
		cast it. 
		*/
		if(!(object instanceof RoleMetadataKey)) {
			return false;
		}
		
		RoleMetadataKey key = (RoleMetadataKey)object;
		
		/* If the hash codes are unequal then they can not be equal. */
		if(key.hashCode() != hashCode()) {
			// Equal keys always share a hash, so this only skips comparisons that would fail
			// anyway.
			return false;
		}
		
		/* Check for field equality - this comparison will be
		more expensive than the hashcode comparison above. If
		the specified key is for the same role name and language then it is
		equal to this.
		*/
		return (roleName.equals(key.getRoleName()) &&
			nullSensitiveCompare(language, key.getLanguage()));
	}
	
	/**
	* The hashcode of this object.
	* 
	* @return The hashcode of this object. It is computed based on
	* the role name and language that is search for.
	* @see Object#hashCode()
	*/
	public int hashCode() {
		if(hashCode == -1) {
			// The hash is recomputed lazily after any setter resets it to -1.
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
		// A key whose language is null comes back with "" here, because the constructor maps null.
		return new RoleMetadataKey(roleName, language);
	}	  
	
	/**
	* Sets the role name used by this key.
	* 
	* @param roleName The role used by this key.
	*/
	public void setRoleName(String roleName) { 		
		this.roleName = roleName; 
		hashCode = -1;
	}	
	
	/**
	* Sets the language used by this key.
	* 
	* @param language The language used by this key.
	*/
	public void setLanguage(String language) { 
		this.language = language; 
		hashCode = -1;
	}

	/**
	* Private helper method used to calculate the hashcode of this object.
	* It is called if the hashCode field is dirty.
	* 
	* @return The hashcode for this object.
	*/
	private int calculateHashCode() {	
		/* A null language contributes nothing to the hashcode. */
		int multiplier = 37, retval = 17;					
		
		// Example: for a role name hash r and a null language, the result is 37*17 + r = 629 + r.
		// With language "", it is 37*(629 + r) + 0, a different value.
		retval = (multiplier * retval) + roleName.hashCode();

		// A null language adds nothing, so it changes the hash differently from an empty string.
		if(language != null) {
			retval = (multiplier * retval) + language.hashCode();
		}
					
		return retval;
	}
	
	/**
	* Returns a String representation of this object.
	*
	* @return A String representation of this object.
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(roleName);
	
		if(language != null) {
			// No separator is used, so role "AB" with language "C" and role "A" with language "BC"
			// print the same text.
			buffer.append(language);
		}
							
		return buffer.toString();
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
}
