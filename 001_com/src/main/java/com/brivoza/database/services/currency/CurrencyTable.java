/*
 * Binds the generic lookup service to currency table F0013, using CurrencySelectionFactory to turn
 * a key into a currency code match and CurrencyDataFactory to turn a row into CurrencyInformation;
 * CurrencyLookup fetches single rows through it.
 */
package com.brivoza.database.services.currency;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0013;
import com.brivoza.services.objectlookup.ObjectLookupService;

class CurrencyTable extends JDBBaseLookupService {
    private static final String SERVICE_NAME = "Currency Table"; //$NON-NLS-1$

    public CurrencyTable(JDBDatabaseAccess dbAccess, JDBServiceCache serviceCache,
            ObjectLookupService olService) {
        super(dbAccess, SERVICE_NAME, serviceCache, F0013.getInstance(),
                CurrencySelectionFactory.INSTANCE, null, CurrencyDataFactory.INSTANCE, null, olService,
                true);
    }

}
