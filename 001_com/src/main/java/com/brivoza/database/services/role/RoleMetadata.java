package com.brivoza.database.services.role;

/**
* Aggregates information contained in the F9203 data dictionary table.
*/
public class RoleMetadata {

	/**
	* The role to which this metadata refers.
	*/
	private String roleName;
	/**
	* The description of the role. 
	*/
	private String description;
	/**
	* The language of this metadata definition.
	*/
	private String language;

	/**
	* Constructor.
	* 
	* @param roleName The name of the role to which this metadata refers.
	* @param description The description of the role.
	* @param language The language of this metadata record. 
	*/
	public RoleMetadata(String roleName, String description, String language) {
		/* Record the role information. */
		this.roleName = roleName;
		// Values are stored as given. RoleMetadataDataFactory passes trimmed, non-null strings.
		this.description = description;
		this.language = language;
	}
	
	/**
	* Returns the role name that this information refers to. 
	* 
	* @return The name of the role. 
	*/
	public String getRoleName() { return roleName; }
	
	/**
	* Returns the description of this role.
	* 
	* @return The description of this role.
	*/
	public String getDescription() { return description; }
	
	/**
	* Returns the language used by this information.
	* 
	* @return The language used by this information.
	*/
	public String getLanguage() { return language; }
	
	/**
	* Determines if this object and the specified objects
	* are "identical" to one another.
	* 
	* @param object The object to compare this object against.
	* @return True if "equality" is achieved.
	* @see java.lang.Object#equals(java.lang.Object)
	*/
	public boolean equals(Object object) {
		/* Quick comparison - an object is equal to itself. */
		if(object == this) { 
			return true; 
		} 
		
		/* If the specified object is not a RoleMetadata then
		it is not equal to this object. Otherwise, cast it.
		*/
		if(!(object instanceof RoleMetadata)) {
			return false;
		}
		
		RoleMetadata metadata = (RoleMetadata)object;
			
		/* And the effect of all the sub-element comparisons. */
		return (roleName.equals(metadata.roleName) &&
			description.equals(metadata.description) &&
			language.equals(metadata.language));
	}
	
	/**
	* Returns the hashCode for this object.
	*  
	* @return The hashCode for this object.
	* @see java.lang.Object#hashCode()
	*/
	public int hashCode() {
		int multiplier = 37;
		
		int retval = (multiplier * 17) + roleName.hashCode();
		// The fields are combined in a different order than in equals. That is harmless, because
		// only the same set of fields matters for consistency.
		retval = (multiplier * retval) + language.hashCode();
		retval = (multiplier * retval) + description.hashCode();

		return retval;
	}
}
