/*
 * Finds the set ID stored in F95303 for one business unit and table group, through the shared
 * lookup-service base. getSetID takes a key from a static dispenser, loads it with both values and
 * asks the base class for a single result. The selection factory turns that key into two equality
 * comparisons, and the data factory maps the set-ID field of the matching row to a String.
 * BusinessUnitSecurity calls getSetID once for each business unit it collects.
 */
package com.brivoza.database.services.security.businessunit;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F95303;

class BUSetIDLookupService extends JDBBaseLookupService {
    
    private static final String SERVICE_NAME = "BU Table Group relationship";
    /**
     * Built from a blank prototype key and the number 5. getSetID overwrites both fields on each
     * key it obtains, so a lookup never depends on what the key held before.
     */
    private static ObjectDispenser buKeyDispenser = new ObjectDispenser(new BUSetIDKey(), 5);

    private static final JDBServiceSelectionFactory SELECTION_FACTORY =
	new JDBServiceSelectionFactory() {
		public JDBSelection newSelection(JDBServiceKey bukey) {
		    BUSetIDKey key = (BUSetIDKey) bukey;
                    JDBCompositeSelection selection = new JDBCompositeSelection();
                    selection.addSelection(new JDBFieldComparison(F95303.BUVALUE_FIELD, JDBComparisonOp.EQ, key.getBusinessUnit()));
                    selection.addSelection(new JDBFieldComparison(F95303.TABLEGROUP_FIELD, JDBComparisonOp.EQ, key.getTableGroup()));
                    return selection;
		}
	    };

    private static final JDBServiceDataFactory DATA_FACTORY = 
	new JDBServiceDataFactory() {
	    // Only the set-ID column is read; newObject returns it as the String value of the lookup.
	    private JDBField[] FIELDS = {F95303.SETID_FIELD};
	    
	        public JDBField[] getFields() {
		    return FIELDS;
		}
		public Class getType() {
		    return String.class;
		}
		public Object newObject(JDBFieldMap dataMap) throws JDBException {
		    return dataMap.getString(F95303.SETID_FIELD);
		}
	};

    BUSetIDLookupService(JDBDatabaseAccess da, JDBServiceCache cache) {
	super(da, SERVICE_NAME, cache, F95303.getInstance(), SELECTION_FACTORY, null, DATA_FACTORY, null, null, true);
    }

    public String getSetID(String businessUnit, String tableGroup) throws JDBException {
	BUSetIDKey key = null;
	try {
	    key = (BUSetIDKey)buKeyDispenser.getObject();
	    key.setBusinessUnit(businessUnit);
	    key.setTableGroup(tableGroup);
	    // The single result is cast to String; BusinessUnitSecurity right-trims it before adding
	    // it to its set of set IDs.
	    return (String)super.getSingle(key);
	} finally {
	    // Runs both on success and on exception, so each dispensed key is handed back.
	    buKeyDispenser.releaseObject(key);
	}
    }
}
