package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceKeyFactory;
import com.brivoza.database.services.serviceobj.F989999;

/**
 * This factory class implements the JDBServiceKeyFactory interface and
 * is designed to construct a new SerializedSpecKey from the given 
 * JDBFieldMap.
 *
 */
class SpecKeyFactory implements JDBServiceKeyFactory {

	/** SpecKeyFactory instance */
	static final SpecKeyFactory INSTANCE = new SpecKeyFactory();
	
	/**
	 * Get the type of SerializedSpecKey that this key factory
	 * creates
	 * 
	 * @return SerializedSpecKey.class
	 */
	public Class getType() {
		return SerializedSpecKey.class;
	}

	/**
	 * Create a new instance of SerializedSpecKey
	 * 
	 * @param row - fields used to initialize key
	 * 
	 * @return new SerializedSpecKey
	 */
	public JDBServiceKey newKey(JDBFieldMap row) throws JDBException {
		// All three columns are trimmed. A blank language column therefore becomes an empty
		// string, which SerializedSpecSelectionFactory turns back into three blanks when it
		// selects.
		return new SerializedSpecKey(
			new SpecReference(row.getString(F989999.OBJECT_ID_FIELD).trim()),
			row.getString(F989999.USER_FIELD).trim(),
			row.getString(F989999.LANGUAGE_FIELD).trim());
	}
}
