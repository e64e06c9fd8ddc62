/*
 * Lookup service bound to the F0025 table. LedgerTypeSelectionFactory turns a LedgerTypeKey into
 * the selection condition, and LedgerTypeDataFactory turns each row into a LedgerTypeInformation.
 */
package com.brivoza.database.services.ledgertype;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0025;
import com.brivoza.services.objectlookup.ObjectLookupService;

class LedgerTypeMasterTable extends JDBBaseLookupService
{
    private static final String SERVICE_NAME = "Ledger Type Master Table";

    public LedgerTypeMasterTable(JDBDatabaseAccess aDatabaseAccess, JDBServiceCache aServiceCache, ObjectLookupService aObjectLookupService)
    {
        super(aDatabaseAccess, SERVICE_NAME, aServiceCache, F0025.getInstance(), LedgerTypeSelectionFactory.INSTANCE, null, LedgerTypeDataFactory.INSTANCE, null, aObjectLookupService, true);
    }
 
}
