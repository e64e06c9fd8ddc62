package com.brivoza.database.services.tablelookup;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9860;

public class ERPTableLookup extends JDBBaseLookupService implements TableLookup {

    private static final String SERVICE_NAME = "Oneworld Table Lookup Service";

    /**
     * Lookup keys are borrowed from a shared dispenser built from an ERPTableLookupKey prototype
     * and returned after each lookup.
     */
    private static ObjectDispenser erpTableLookupKeyDispenser = new ObjectDispenser(
                                                                      new ERPTableLookupKey(), 5);

    /**
     * Constructor
     * 
     * @param dbAccess
     * @param cache
     */
    public ERPTableLookup(JDBDatabaseAccess dbAccess, JDBServiceCache cache) {
        super(dbAccess, SERVICE_NAME, cache, F9860.getInstance(),
            ERPTableLookupSelectionFactory.INSTANCE, null, // No preference in table key, use main
                                                           // accumulator preference
            ERPTableLookupDataFactory.INSTANCE, null, // No preference in data key
            null, // No table initializer, use default based on table name
            true);
    }

    /**
     * Will return either a Table or a Business View based on the objectName <BR>
     * Returns null otherwise
     * 
     * @param objectName
     * @return the table or business view, or null
     * @throws JDBException
     */
    public JDBDatabaseObject getDatabaseObject(String objectName) throws JDBException {

        // Rejected early because the key's hashCode and equals dereference the object name.
        if (objectName == null) {
            throw new NullPointerException("objectName");
        }

        ERPTableLookupKey tableKey = null;

        try {
            tableKey = (ERPTableLookupKey) erpTableLookupKeyDispenser.getObject();
            // setObjectName also clears the cached hash, so a reused key cannot carry the previous
            // name's hash.
            tableKey.setObjectName(objectName);
            // Null comes back for rows whose function code is neither a table nor a business view.
            return (JDBDatabaseObject) super.getSingle(tableKey);
        }
        finally {
            // Returns the key to the dispenser on every exit, including when getSingle throws.
            erpTableLookupKeyDispenser.releaseObject(tableKey);
        }
    }
}
