package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9203;

/**
* Class responsible for creating instances of RoleMetadata objects
* using JDBFieldMap instances populated with F9203 data. 
*/
class RoleMetadataDataFactory implements JDBServiceDataFactory {
	/**
	* Single instance of this class. 
	*/
	final static RoleMetadataDataFactory INSTANCE = new RoleMetadataDataFactory();
	
	/**
	* Private constructor enforces singleton status.
	*/
	private RoleMetadataDataFactory() {
	}
			
	/**
	* Returns the set of fields needed to create 
	* an instance of RoleMetadata. 
	* 
	* @return The set of required fields.
	*/
	public JDBField[] getFields() { return F9203.FIELDS; }
	
	/**
	* Returns the type, RoleMetadata, that results
	* objects provided by this factory correspond 
	* with.
	* 
	* @return The type of the results of this query.
	*/
	public Class getType() { return RoleMetadata.class; }
	
	/**
	* Returns an instance of RoleMetadata constructed using the 
	* specified field map. This implementation assumes that the
	* map has the necessary fields for creating such a JavaBean.
	* 
	* @param map The map containing source data.
	* @return The instance of RoleMetadata.
	*/
	public Object newObject(JDBFieldMap map) throws JDBException {
		/* Get the required values for the three arguments to 
		the RoleMetadata constructor. 
		*/
		String roleName = map.getString(F9203.DTAI_FIELD).trim();
	
		// Trimmed like the role name, so values with and without padding compare equal in
		// RoleMetadata.equals.
		String description = map.getString(F9203.DESCRIPTION_FIELD).trim();
		
		// The map must hold a non-null value for each field used here, or trim throws.
		String language = map.getString(F9203.LANGUAGE_FIELD).trim();
								
		/* Create the final instance and return it. */
		return new RoleMetadata(roleName, description, language);
	}
}
