package com.brivoza.database.services.ocm;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * ServiceKey for accessing DataSource master table JDBService.
 */
public class DataSourceKey extends JDBBaseServiceKey implements JDBServiceKey,
		Prototype {
	/**
	 * The business function data source key.
	 */
	private String dataSourceName;

	/**
	 * The type of data source.
	 */
	private DataSourceType dataSourceType;

	/**
	 * The cached hash code.
	 */
	private int hashCode = -1;

	/**
	 * Constructs an empty DataSourceKey.
	 */
	DataSourceKey() {
		// empty constructor
	}

	/**
	 * Constructs a new DataSourceKey.
	 * 
	 * @param aDataSourceName
	 *            The business function data source name.
	 * @param aDataSourceType
	 *            The type of data source.
	 */
	DataSourceKey(String aDataSourceName, DataSourceType aDataSourceType) {
		dataSourceName = aDataSourceName;
		dataSourceType = aDataSourceType;
	}

	/**
	 * Getter method for the data source name.
	 * 
	 * @return The business function data source name.
	 */
	String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Returns the type of data source.
	 */
	DataSourceType getDataSourceType() {
		return dataSourceType;
	}

	public boolean equals(Object anObject) {
		if (anObject == this) {
			return true;
		}

		if (!(anObject instanceof DataSourceKey)) {
			return false;
		}

		DataSourceKey key = (DataSourceKey) anObject;
		// Make sure the key's hash code is cached, then compare.
		// No point in evaluating other comparisons if hash codes
		// don't match.
		key.hashCode();
		if (key.hashCode != hashCode()) {
			return false;
		}

		// Types are compared with ==, which holds because DataSourceType keeps one instance per
		// value, even after deserialization.
		return dataSourceName.equals(key.dataSourceName)
				&& dataSourceType == key.dataSourceType;
	}

	public int hashCode() {
		if (hashCode == -1) {
			hashCode = calculateHashCode();
		}

		return hashCode;
	}

	private int calculateHashCode() {
		// Both fields must be non-null. For example, the hash is 629 + the name's hash, then that
		// value * 37 + the type's hash.
		int hash = 629 + dataSourceName.hashCode();
		hash = (hash * 37) + dataSourceType.hashCode();
		return hash;
	}

	/**
	 * The copy keeps the name and type but leaves the hash at -1, so it is recomputed on first
	 * use.
	 */
	public Object newCopy() {
		return new DataSourceKey(dataSourceName, dataSourceType);
	}

	/**
	 * Clearing the hash is needed because keys are reused with new values.
	 */
	void setDataSourceName(String aDataSourceName) {
		dataSourceName = aDataSourceName;
		hashCode = -1;
	}

	/**
	 * Type is part of the hash as well, so changing it must clear the cache too.
	 */
	void setDataSourceType(DataSourceType aDataSourceType) {
		dataSourceType = aDataSourceType;
		hashCode = -1;
	}

	/**
	 * toString implementation useful for debugging.
	 * 
	 * @return The business function name for this data source.
	 */
	public String toString() {
		return dataSourceName;
	}

}
