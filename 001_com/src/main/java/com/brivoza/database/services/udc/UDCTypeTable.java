/*
 * Reads the F0004 row for a system code and a user code and returns its description and length as
 * a UDCTypeInformation. It plugs a selection factory and a data factory into the base lookup
 * service. getUDCTypeInformation borrows a UDCTypeKey from this class's own pool, fills both
 * codes, asks the base class for a single result, and returns the key in a finally block.
 */
package com.brivoza.database.services.udc;

import com.brivoza.base.datatypes.tagMathNumeric;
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
import com.brivoza.database.services.serviceobj.F0004;
import com.brivoza.services.objectlookup.ObjectLookupService;

class UDCTypeTable extends JDBBaseLookupService implements UDCTypeLookupService {

    private static final String SERVICE_NAME = "UDC type table";

    /**
     * Pool of reusable keys built from an empty UDCTypeKey prototype and used only by this class.
     */
    private static ObjectDispenser sUdcTypeKeyDispenser = 
        new ObjectDispenser(new UDCTypeKey(), 5);

    private static final JDBServiceSelectionFactory SELECTION_FACTORY =
        new JDBServiceSelectionFactory() {

			// The cast means any other key type throws ClassCastException; the selection tests the
			// system code and user code columns for equality.
			public JDBSelection newSelection(JDBServiceKey key) {
                UDCTypeKey udcTypeKey = (UDCTypeKey)key;

                JDBCompositeSelection selection = new JDBCompositeSelection();
                selection.addSelection(
                    new JDBFieldComparison(
                        F0004.SYSTEM_CODE_FIELD,
                        JDBComparisonOp.EQ,
                        udcTypeKey.getSystemCode()));
                selection.addSelection(
                    new JDBFieldComparison(
                        F0004.USER_CODE_FIELD,
                        JDBComparisonOp.EQ,
                        udcTypeKey.getUserCode()));

                return selection;
			}
		};

    private static final JDBServiceDataFactory DATA_FACTORY =
        new JDBServiceDataFactory() {

        private JDBField[] mFields = {
            F0004.DESCRIPTION_FIELD,
            F0004.LENGTH_FIELD
        };

		public JDBField[] getFields() {
            return mFields;
		}

		public Class getType() {
            return UDCTypeInformation.class;
		}

		public Object newObject(JDBFieldMap fieldMap) throws JDBException {
			String description =
				fieldMap.getString(F0004.DESCRIPTION_FIELD);
            // The length column comes back as a tagMathNumeric object rather than a string, and
            // getIntValue turns it into an int.
            tagMathNumeric lengthField = (tagMathNumeric)
                fieldMap.getValue(F0004.LENGTH_FIELD);
            int length = lengthField.getIntValue();

            return new UDCTypeInformation(description, length);
		}

    };

    UDCTypeTable(
        JDBDatabaseAccess databaseAccess,
        JDBServiceCache cache,
        ObjectLookupService objectLookupService) {

        super(
            databaseAccess,
            SERVICE_NAME,
            cache,
            F0004.getInstance(),
            SELECTION_FACTORY, null, DATA_FACTORY, null,
            objectLookupService,
            true);
    }

    public IUDCTypeInformation getUDCTypeInformation(
        String systemCode,
        String userCode)
        throws JDBException {

        UDCTypeKey key = null;

        try {
            key = (UDCTypeKey)sUdcTypeKeyDispenser.getObject();

            // Both setters also reset the key's cached hash, so the reused key hashes on the new
            // codes.
            key.setSystemCode(systemCode);
            key.setUserCode(userCode);

            // getSingle yields one object, which the data factory built as a UDCTypeInformation,
            // so the cast to its interface holds.
            return (IUDCTypeInformation)super.getSingle(key);
        }
        finally {
            sUdcTypeKeyDispenser.releaseObject(key);
        }
    }

}
