/*
 * Builds a SoftCodingMaskFieldKey from the user or role, environment and template name of a row's
 * field map.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceKeyFactory;

public class SoftCodingMaskFieldKeyFactory implements JDBServiceKeyFactory {
    static final SoftCodingMaskFieldKeyFactory INSTANCE = new SoftCodingMaskFieldKeyFactory();

    public Class getType() {
        return SoftCodingMaskFieldKey.class;
    }

    /**
     * Trims each part, and the key's equals compares text exactly, so a caller's key matches only
     * if it carries the same text without padding.
     */
    public JDBServiceKey newKey(JDBFieldMap aFieldMap) throws JDBException {
        return new SoftCodingMaskFieldKey(
                aFieldMap.getString(F954002.USER_OR_ROLE_FIELD).trim(),
                aFieldMap.getString(F954002.ENVIRONMENT_FIELD).trim(),
                aFieldMap.getString(F954002.TEMPLATE_NAME_FIELD).trim());
    }
}
