package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.database.services.serviceobj.VJDBJROLE;

/**
* Factory that creates instances of RoleInformation using
* JDBFieldMap instances.
*/
class RoleLookupDataFactory implements JDBServiceDataFactory {
	/**
	* Single instance of this class.
	*/
	final static RoleLookupDataFactory INSTANCE = new RoleLookupDataFactory();
	
	/**
	* Private construction to enforce singleton status.
	*/
	private RoleLookupDataFactory() {
	}

	/**
	* Returns the set of fields needed to create 
	* an instance of RoleInformation. 
	* 
	* @return The set of required fields.
	*/
	public JDBField[] getFields() { return VJDBJROLE.FIELDS; }
	
	/**
	* Returns the type, RoleInformation, that results
	* objects provided by this factory correspond 
	* with.
	* 
	* @return The type of the results of this query.
	*/
	public Class getType() { return RoleInformation.class; }
    
    /**
     * Returns an instance of RoleInformation constructed using the 
     * specified field map. This implementation assumes that the
     * map has the necessary fields for creating such a JavaBean. 
     * 
     * @param map The map containing source data.
	 * @throws JDBException If there is a problem generating the object.
     * @return The instance of RoleInformation.
     */
	public Object newObject(JDBFieldMap map) throws JDBException {
		/* Get the required values for the seven arguments to 
		the RoleInformation constructor. 
		*/
		String fromRole = map.getString(F95921.FROM_ROLE_FIELD).trim();
		// Every field listed in VJDBJROLE.FIELDS must be in the map. Both views use this factory,
		// so the environment view must supply these fields too. Strings are trimmed so padding
		// does not reach RoleInformation.
		String roleDescription = map.getString(F00926.ROLE_DESCRIPTION_FIELD).trim();
		// Not trimmed and may be null, because the selection also accepts rows with no expiration
		// date.
		SqlDate expirationDate = (SqlDate)map.getValue(F95921.EXPIRATION_DATE_FIELD);
		String sequenceNumber = map.getString(F00926.SEQUENCE_NUMBER_FIELD).trim();
		String user = map.getString(F00926.USER_FIELD).trim();
		String language = map.getString(F00926.LANGUAGE_FIELD).trim();
		String furole1 = map.getString(F95921.FUROLE1_FIELD).trim();
		
		/* Create the new instance of the bag object. */				
		return new RoleInformation(fromRole, roleDescription, expirationDate, sequenceNumber, user, language, furole1);
	}
}
