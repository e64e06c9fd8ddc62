/*
 * Turns a fetched company master row into a CompanyInformation, and tells the lookup service which
 * F0010 fields to read and what type it produces. It holds no state, so one instance is shared
 * through INSTANCE and the private constructor blocks others.
 */
package com.brivoza.database.services.company;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0010;

class CompanyMasterDataFactory implements JDBServiceDataFactory {

    static final CompanyMasterDataFactory INSTANCE = new CompanyMasterDataFactory();

    private CompanyMasterDataFactory() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.base.JDBServiceDataFactory#getFields()
     */
    public JDBField[] getFields() {
        return F0010.FIELDS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.base.JDBServiceDataFactory#getType()
     */
    public Class getType() {
        return CompanyInformation.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.base.JDBServiceDataFactory#newObject(com.brivoza.database.base.JDBFieldMap)
     */
    public Object newObject(JDBFieldMap map) throws JDBException {

        String localCurrencyCode = map.getString(F0010.CURRENCY_CODE_FIELD);
        String localCurrencyEnvironmentValue = map.getString(F0010.CURRENCY_ENVIRONMENT_FIELD);
        // Any value other than exactly "N" counts as a multi-currency environment: "Y" gives true,
        // "N" gives false, and a blank or any other code also gives true. The raw string is kept
        // next to the flag.
        boolean localCurrencyEnvironment = !localCurrencyEnvironmentValue.equals("N"); //$NON-NLS-1$
        String bookToTax = map.getString(F0010.BOOK_TO_TAX_FIELD);
        String addressBookInterface = map.getString(F0010.ADDRESS_BOOK_INTERFACE_FIELD);
        return new CompanyInformation(localCurrencyCode, localCurrencyEnvironmentValue,
                localCurrencyEnvironment, bookToTax, addressBookInterface);
    }
}
