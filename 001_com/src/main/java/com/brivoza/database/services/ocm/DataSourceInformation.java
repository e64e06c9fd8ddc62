package com.brivoza.database.services.ocm;

/**
 * Holds a data source's names, QBE status and port as given, except for the blank-secondary rule
 * in the constructor.
 */
class DataSourceInformation {
	/**
	 * The name of the primary data source.
	 */
	private String primaryDataSourceName;

	/**
	 * The name of the secondary data source.
	 */
	private String secondaryDataSourceName;

	/**
	 * Indicates whether this data source supports QBE.
	 */
	private String qbeStatus;

	/**
	 * Indicates the port number for this data source.
	 */
	private String portNumberAsString;

	DataSourceInformation(String aPrimaryDataSourceName,
			String aSecondaryDataSourceName, String aQBEStatus,
			String aPortNumberAsString) {
		primaryDataSourceName = aPrimaryDataSourceName;
		secondaryDataSourceName = aSecondaryDataSourceName;
		qbeStatus = aQBEStatus;
		portNumberAsString = aPortNumberAsString;

		// Treat a blank secondary value as undefined
		if (aSecondaryDataSourceName != null
				&& aSecondaryDataSourceName.trim().length() == 0) {
			secondaryDataSourceName = null;
		}
	}

	/**
	 * Returns the primary Data Source Name.
	 * 
	 * @return The primary data source name
	 */
	String getPrimaryDataSourceName() {
		return primaryDataSourceName;
	}

	/**
	 * Returns the secondary data source name.
	 * 
	 * @return The secondary data source name or null if one wasn't defined.
	 */
	String getSecondaryDataSourceName() {
		return secondaryDataSourceName;
	}

	/**
	 * Returns QBE status of this data source.
	 * 
	 * @return The QBE status.
	 */
	String getQBEStatus() {
		return qbeStatus;
	}

	/**
	 * Returns the port number of this data source.
	 * 
	 * @return The port number for this data source
	 */
	String getPortNumber() {
		return portNumberAsString;
	}

	/**
	 * toString implementation useful for debugging.
	 * 
	 * @return A String representation of this class.
	 */
	public String toString() {
		// 40 is only the starting capacity. Nulls print as "null", so a missing secondary gives
		// "A-null-B-C".
		StringBuffer buffer = new StringBuffer(40);
		buffer.append(primaryDataSourceName);
		buffer.append('-');
		buffer.append(secondaryDataSourceName);
		buffer.append('-');
		buffer.append(qbeStatus);
		buffer.append('-');
		buffer.append(portNumberAsString);
		return buffer.toString();

	}
}
