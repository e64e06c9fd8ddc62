/*
 * Wires the F954002 table, its selection, data and key factories and a cache into a named lookup
 * service for the soft coding mask rows.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;

public class SoftCodingMaskFieldTable extends JDBBaseLookupService {
    private final static String SERVICE_NAME = "Soft Coding Mask Field table";

    /**
     * Package-private, so it is built from within this package, as the lookup service does.
     */
    SoftCodingMaskFieldTable(JDBDatabaseAccess anAccess, JDBServiceCache aCache){
        super(anAccess,
              SERVICE_NAME,
              aCache,
              F954002.getInstance(),
              SoftCodingMaskFieldSelectionFactory.INSTANCE,
              null,
              SoftCodingMaskFieldDataFactory.INSTANCE,
              SoftCodingMaskFieldKeyFactory.INSTANCE,
              null,
              true);
    }
}
