/*
 * Closed set of two data source kinds. Each kind registers itself under its string code in a
 * static map, so getInstance maps "DB" or "SVR" back to its constant and rejects any other code
 * with MalformedDataSourceException.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.services.objectlookup.MalformedDataSourceException;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The different types of data sources we have. Currently they are: Database and
 * Business Logic type data sources.
 */
class DataSourceType implements Serializable {
	/**
	 * Must stay declared before the constants, because their constructors add to this map during
	 * static initialization.
	 */
	private static Map values = new HashMap();

	private final String value;

	public static final DataSourceType DATABASE = new DataSourceType("DB");

	public static final DataSourceType BUSINESS_LOGIC =
		new DataSourceType("SVR");

	private DataSourceType(String aValue) {
		value = aValue;
		values.put(value, this);
	}

	public String getValue() {
		return value;
	}

	public static DataSourceType getInstance(String dataSourceTypeName)
			throws MalformedDataSourceException {
		DataSourceType type = (DataSourceType) values.get(dataSourceTypeName);
		if (type == null) {
			throw new MalformedDataSourceException("dataSourceType",
					dataSourceTypeName);
		}
		return type;
	}

	/**
	 * Returns the registered constant, so a deserialized type keeps its identity and
	 * DataSourceKey.equals can compare types with ==.
	 */
	private Object readResolve() throws ObjectStreamException {
		// Replace deserialized instance with canonical instance
		Object cannonical = values.get(value);
		if (cannonical == null) {
			throw new InvalidClassException("DataSourceType");
		}
		return cannonical;
	}

	public String toString() {
		return value;
	}

}
