package com.brivoza.database.impl.as400;

import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.physical.JDBConnectionParams;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.util.Properties;

/**
 * AS400 through the Toolbox driver: the server of the data source, with the extended dynamic
 * package settings of jdbj.ini.
 */
public class AS400ConnectionParams extends JDBConnectionParams
{
    public AS400ConnectionParams(DatabaseDataSource dataSource)
    {
        super(dataSource);
    }

    public String getConnectString()
    {
        return "jdbc:as400://" + getDataSource().getServer().trim();
    }

    public Properties getConnectionProperties(String user, String password)
    {
        Properties properties = super.getConnectionProperties(user, password);
        // Selects SQL naming, schema.table with a dot, instead of system naming with a slash.
        properties.setProperty("naming", "sql");
        // Sent as the text true or false.
        properties.setProperty("extended dynamic", String.valueOf(JDBConnectionManager.isAS400ExtendedDynamicOn()));
        return properties;
    }
}
