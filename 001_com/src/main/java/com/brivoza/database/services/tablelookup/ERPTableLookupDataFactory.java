/*
 * Converts rows read from F9860 into database object descriptors for ERPTableLookup. Only
 * OBNM_FIELD and FUNO_FIELD are requested, and newObject maps each row to a JDBTable, a
 * JDBBusinessView or null.
 */
package com.brivoza.database.services.tablelookup;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9860;

class ERPTableLookupDataFactory implements JDBServiceDataFactory {

    static final ERPTableLookupDataFactory INSTANCE       = new ERPTableLookupDataFactory();

    /**
     * These are the two columns newObject reads; getFields hands out this same array on every
     * call.
     */
    private static final JDBField          selectionFields[] = { F9860.OBNM_FIELD, F9860.FUNO_FIELD };

    private ERPTableLookupDataFactory() {
        super();
    }

    /* (non-Javadoc)
     * @see com.brivoza.database.services.base.JDBServiceObjectFactory#getFields()
     */
    public JDBField[] getFields() {
        return selectionFields;
    }

    /* (non-Javadoc)
     * @see com.brivoza.database.services.base.JDBServiceObjectFactory#getType()
     */
    public Class getType() {
        return JDBDatabaseObject.class;
    }

    /* (non-Javadoc)
     * @see com.brivoza.database.services.base.JDBServiceObjectFactory#newObject(com.brivoza.database.base.JDBFieldMap)
     */
    public Object newObject(JDBFieldMap fieldMap) throws JDBException {

        String name = fieldMap.getString(F9860.FUNO_FIELD);
        String objName = fieldMap.getString(F9860.OBNM_FIELD);

        // A row that is missing either value yields null rather than an object.
        if (objName == null || name == null) {
            return null;
        }

        // Both values are trimmed before use, and the FUNO value is compared case-insensitively.
        // For example, a stored " tble " still produces a JDBTable named by the trimmed object
        // name. Any FUNO value other than TBLE or BSVW falls through to null.
        if (name.trim().equalsIgnoreCase("TBLE")) {
            return new JDBTable(objName.trim());
        }
        else if (name.trim().equalsIgnoreCase("BSVW")) {
            return new JDBBusinessView(objName.trim());
        }

        return null;
    }
}
