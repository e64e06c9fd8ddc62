/*
 * Binds the generic lookup service to company master table F0010, supplying the selection factory
 * that turns a CompanyMasterKey into a company ID match and the data factory that turns a row into
 * CompanyInformation; CompanyLookup calls getSingle on it.
 */
package com.brivoza.database.services.company;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0010;
import com.brivoza.services.objectlookup.ObjectLookupService;

class CompanyMasterTable extends JDBBaseLookupService {
    private static final String SERVICE_NAME = "Company Lookup Service"; //$NON-NLS-1$

    public CompanyMasterTable(JDBDatabaseAccess databaseAccess, JDBServiceCache serviceCache,
            ObjectLookupService olService) {
        super(databaseAccess, SERVICE_NAME, serviceCache, F0010.getInstance(), CompanyMasterSelectionFactory.INSTANCE,
                null, CompanyMasterDataFactory.INSTANCE, null, olService, true);
    }

}
