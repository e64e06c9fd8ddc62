/*
 * Builds a CurrencyInformation from one F0013 currency row, and tells the lookup service which
 * fields to read and which type it produces.
 */
package com.brivoza.database.services.currency;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0013;

class CurrencyDataFactory implements JDBServiceDataFactory {

    static final CurrencyDataFactory INSTANCE = new CurrencyDataFactory();

    private CurrencyDataFactory() {
    }

    public JDBField[] getFields() {
        return F0013.FIELDS;
    }

    public Class getType() {
        return CurrencyInformation.class;
    }

    public Object newObject(JDBFieldMap fieldMap) throws JDBException {
        String localCurrencyCode = fieldMap.getString(F0013.CURRENCY_CODE_FIELD);
        String description = fieldMap.getString(F0013.DESCRIPTION_FIELD);
        // The decimals field is read as a raw value, cast to String and parsed: "2" becomes 2,
        // while a non-numeric string throws NumberFormatException.
        int localCurrencyDecimals = Integer.parseInt((String)(fieldMap.getValue(F0013.CURRENCY_DECIMALS_FIELD)));
        return new CurrencyInformation(localCurrencyCode, description, localCurrencyDecimals);
    }
}
