/*
 * Turns a data source key into an equality test on the F98611 data source column. The business
 * logic and database master tables both use this one instance.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F98611;

/**
 * Selection factory for the DataSource master table JDBService.
 */
class DataSourceSelectionFactory implements JDBServiceSelectionFactory {
	static final JDBServiceSelectionFactory INSTANCE = new DataSourceSelectionFactory();

	private DataSourceSelectionFactory() {
		// private constructor
	}

	// --------------------------------------------------------------
	// Translate services key into the selection object.
	// --------------------------------------------------------------
	public JDBSelection newSelection(JDBServiceKey aSvcKey) {
		DataSourceKey key = (DataSourceKey) aSvcKey;

		// Only the name enters the condition; the key's DataSourceType does not filter rows. Which
		// kind of object gets built therefore depends on the master table's data factory.
		return new JDBFieldComparison(F98611.DATA_SOURCE_FIELD,
				JDBComparisonOp.EQ, key.getDataSourceName());
	}

}
