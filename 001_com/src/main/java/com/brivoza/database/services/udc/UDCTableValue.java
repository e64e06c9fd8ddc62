/*
 * Looks up all F0005 rows that match a system code and a user code, and turns each row into a
 * UDCInformation. The base lookup service is given two factories: a selection factory that builds
 * the query from a UDCKey, and a data factory that names the columns to read and converts each
 * fetched row. getUDCInformation borrows a pooled UDCKey, fills it, asks the base class for the
 * matching objects, and hands the key back to the pool whether or not the lookup succeeds.
 */
package com.brivoza.database.services.udc;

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
import com.brivoza.database.services.serviceobj.F0005;
import com.brivoza.services.objectlookup.ObjectLookupService;

class UDCTableValue extends JDBBaseLookupService implements UDCValueLookupService {

    private static final String SERVICE_NAME = "UDC table values";

    /**
     * Shares the key pool that UDCLookup owns, so a key handed out here may still hold fields set
     * by another caller, and getUDCInformation sets every field before use.
     */
    private static ObjectDispenser sUdcKeyDispenser = UDCLookup.sUdcKeyDispenser;

    private static final JDBServiceSelectionFactory SELECTION_FACTORY =
        new JDBServiceSelectionFactory() {

			// The cast means any key that is not a UDCKey throws ClassCastException. The composite
			// holds one equality test on the system code column and one on the user code column,
			// and the key's language and value play no part in it.
			public JDBSelection newSelection(JDBServiceKey key) {
                UDCKey udcKey = (UDCKey)key;

                JDBCompositeSelection selection = new JDBCompositeSelection();
                selection.addSelection(
                    new JDBFieldComparison(
                        F0005.SYSTEM_CODE_FIELD,
                        JDBComparisonOp.EQ,
                        udcKey.getSystemCode()));
                selection.addSelection(
                    new JDBFieldComparison(
                        F0005.USER_CODE_FIELD,
                        JDBComparisonOp.EQ,
                        udcKey.getUserCode()));

                return selection;
			}
		};

    private static final JDBServiceDataFactory DATA_FACTORY =
        new JDBServiceDataFactory() {

        // These are the columns fetched for each row, and newObject reads each of these six from
        // the field map.
        private JDBField[] mFields = {
            F0005.DESCRIPTION_FIELD,
            F0005.LANGUAGE_CODE_FIELD,
            F0005.VALUE_FIELD,
            F0005.SPECIAL_HANDLING_CODE_FIELD,
            F0005.UDC_OWNERSHIP_CODE_FIELD,
            F0005.HARDCODED_FLAG_FIELD
        };

		public JDBField[] getFields() {
            return mFields;
		}

		public Class getType() {
            return UDCInformation.class;
		}

		public Object newObject(JDBFieldMap fieldMap) throws JDBException {
			String description =
				fieldMap.getString(F0005.DESCRIPTION_FIELD);
            String languageCode =
                fieldMap.getString(F0005.LANGUAGE_CODE_FIELD);
            String value =
                fieldMap.getString(F0005.VALUE_FIELD);
            String specialHandlingCode =
                fieldMap.getString(F0005.SPECIAL_HANDLING_CODE_FIELD);
            String udcOwnershipCode =
                fieldMap.getString(F0005.UDC_OWNERSHIP_CODE_FIELD);
            String hardcodedPropertyValue =
                fieldMap.getString(F0005.HARDCODED_FLAG_FIELD);

            // This is true only when the stored flag is "y" or "Y"; any other text, such as "N" or
            // a blank, gives false.
            boolean hardcodedFlag =
                hardcodedPropertyValue.toLowerCase().equals("y");

            return new UDCInformation(
                description,
                languageCode,
                value,
                specialHandlingCode,
                udcOwnershipCode,
                hardcodedFlag);
		}

    };

    UDCTableValue(
        JDBDatabaseAccess databaseAccess,
        JDBServiceCache cache,
        ObjectLookupService objectLookupService) {

        super(
            databaseAccess, SERVICE_NAME, cache, F0005.getInstance(),
            SELECTION_FACTORY, null, DATA_FACTORY, null,
            objectLookupService, true);
    }

    public UDCInformation[] getUDCInformation(
        String systemCode,
        String userCode)
        throws JDBException {

        UDCKey key = null;

        try {
            key = (UDCKey)sUdcKeyDispenser.getObject();

            // Language and value are cleared because the pooled key may still carry them from an
            // earlier borrower.
            key.setLanguage(null);
            key.setSystemCode(systemCode);
            key.setUserCode(userCode);
            key.setValue(null);

            return
                (UDCInformation[])
                super.get(key);
        }
        finally {
            // This runs even when the lookup throws, so the borrowed key goes back to the pool.
            sUdcKeyDispenser.releaseObject(key);
        }
    }

}
