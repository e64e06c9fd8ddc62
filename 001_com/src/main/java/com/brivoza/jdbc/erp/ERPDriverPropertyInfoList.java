/*
 * Builds the DriverPropertyInfo entries reported for an ERP connection. The list starts with user,
 * password and role, each holding its value from the connection properties, followed by one entry
 * per JDBPropertyName. For each of those, the value starts from the property's default and is
 * replaced by any connection property stored under the lowercased config key. The property's
 * possible values become the entry's choices.
 */
package com.brivoza.jdbc.erp;

import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.jdbc.base.JDBCConnectionParameters;
import com.brivoza.jdbc.base.JDBCDriverPropertyInfoList;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Provides driver property information for ERP connections.
 */
class ERPDriverPropertyInfoList extends JDBCDriverPropertyInfoList
{
	static final String ROLE = "enterpriseone.role";
    
    /**
     * Constructor. 
     */
	public ERPDriverPropertyInfoList(JDBCConnectionParameters connectionParameters)
		throws SQLException   
    {
        Properties connectionProperties = connectionParameters.getConnectionProperties();
        add(new DriverPropertyInfo("user", connectionProperties.getProperty("user")));
        add(new DriverPropertyInfo("password", connectionProperties.getProperty("password")));
        add(new DriverPropertyInfo(ROLE, connectionProperties.getProperty(ROLE)));

        // Get property list
        JDBPropertyName[] propertyArray = JDBPropertyName.getPropertyNames();
        for (int i = 0; i < propertyArray.length; i++) {
            // Create instance of DriverPropertyInfo
            String key = propertyArray[i].getConfigKey();
            Object o = propertyArray[i].getDefaultValue();
            String value;
			if (o != null) {
				value = o.toString();
			} else {
				value = null;
			}
			if (connectionProperties != null) {
				// For a key "Abc" with default 5, a property "abc"="7" gives "7", while a property
				// "Abc"="7" is ignored and "5" is kept.
				value = connectionProperties.getProperty(key.toLowerCase(), value);
			}
            DriverPropertyInfo info = new DriverPropertyInfo(key, value);

            // Add valid choices
            o = propertyArray[i].getPossibleValues();
            if (o != null) {
                // Each possible value is converted with toString into choices, in the same order;
                // entries without possible values leave choices unset.
                info.choices = new String[((Object[])o).length];
                for (int j = 0; j < info.choices.length; j++) {
                    info.choices[j] = ((Object[])o)[j].toString();
                }
            }

            // Add instance to the list
            add(info);
        }
    }


}
