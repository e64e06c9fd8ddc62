/*
 * Singleton that tells the display-preference lookup which F00921 fields to read and builds a
 * UserDisplayPrefInfo from each row. Twelve values pass through as trimmed strings, including time
 * zone and time format, which UserDisplayPrefInfo parses later. The RTL layout and accessibility
 * values become booleans that are true only for the exact string "1".
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00921;

class UserDisplayPrefDataFactory implements JDBServiceDataFactory
{

    /**
     * Shared instance handed to UserDisplayPrefTable; the factory holds no fields.
     */
    static final UserDisplayPrefDataFactory INSTANCE = new UserDisplayPrefDataFactory();

    private UserDisplayPrefDataFactory()
    {
    }

    public JDBField[] getFields()
    {
        return F00921.FIELDS;
    }

    public Class getType()
    {
        return UserDisplayPrefInfo.class;
    }

    public Object newObject( JDBFieldMap fields ) throws JDBException
    {
        String user = fields.getString(F00921.USER_FIELD).trim();
        String language = fields.getString(F00921.LANGUAGE_FIELD).trim();
        String company = fields.getString(F00921.COMPANY_FIELD).trim();
        String dateFormat = fields.getString( F00921.DATE_FORMAT_FIELD).trim();
        String dateSeparator = fields.getString( F00921.DATE_SEPARATOR_FIELD).trim();
        String decimalFormat = fields.getString( F00921.DECIMAL_FORMAT_FIELD).trim();
        String versionPrefix = fields.getString( F00921.VERSION_PREFIX_FIELD ).trim();
        String currencySymbol = fields.getString( F00921.CURRENCY_SYMBOL_FIELD ).trim();
        String country = fields.getString( F00921.COUNTRY_FIELD ).trim();
        String timeZone = fields.getString( F00921.TIME_ZONE_FIELD ).trim();
        String timeFormat = fields.getString( F00921.TIME_FORMAT_FIELD ).trim();
        String rtlLayoutPref = fields.getString(F00921.RTL_LAYOUT_FIELD).trim();
        String dstRule = fields.getString(F00921.DST_RULE_FIELD).trim();
        String accessibilityMode = fields.getString(F00921.ACCESSIBILITY_MODE_FIELD).trim();
        
        // Any value other than "1", such as blank or "0", leaves this false.
        boolean isRtlLayout = false;
        if(rtlLayoutPref.equals("1"))
        {
            isRtlLayout = true;
        }
        boolean isAccessibilityMode = false;
        // The literal-first form behaves the same as the check above, since the value has already
        // been through trim() and is non-null here.
        if("1".equals(accessibilityMode))
        {
        	isAccessibilityMode = true;
        }
        
        return new UserDisplayPrefInfo( user, language, company, dateFormat,
                                        dateSeparator, decimalFormat, versionPrefix,
                                        currencySymbol, country, timeZone, timeFormat,
                                        isRtlLayout, dstRule, isAccessibilityMode );
    }
}
