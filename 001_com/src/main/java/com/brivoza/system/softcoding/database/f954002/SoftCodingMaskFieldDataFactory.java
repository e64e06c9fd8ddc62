/*
 * Turns a row's field map from F954002 into a SoftCodingMaskFieldInformation, naming the five
 * fields it reads and the type it produces.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;

public class SoftCodingMaskFieldDataFactory implements JDBServiceDataFactory {

    static final JDBServiceDataFactory INSTANCE = new SoftCodingMaskFieldDataFactory();

    public JDBField[] getFields() {
        return F954002.FIELDS;
    }

    public Class getType() {
        return SoftCodingMaskFieldInformation.class;
    }

    /**
     * Trims each value before storing it, so a padded column value such as "ADMIN     " becomes
     * "ADMIN"; a null from getString would end in a NullPointerException.
     */
    public Object newObject(JDBFieldMap aFieldMap) throws JDBException {
        return new SoftCodingMaskFieldInformation(
                aFieldMap.getString(F954002.USER_OR_ROLE_FIELD).trim(),
                aFieldMap.getString(F954002.ENVIRONMENT_FIELD).trim(),
                aFieldMap.getString(F954002.TEMPLATE_NAME_FIELD).trim(),
                aFieldMap.getString(F954002.MASK_FIELD).trim(),
                aFieldMap.getString(F954002.MASK_VALUE).trim());
    }

}
