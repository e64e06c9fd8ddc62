/*
 * Singleton that tells the environment lookup service which fields to read (VJDBJENV.FIELDS) and
 * turns each fetched row into an EnvironmentInformation. Each of the four values is trimmed before
 * use, so surrounding whitespace never reaches callers or the equality checks of
 * EnvironmentInformation.
 */
package com.brivoza.jas.services.env;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.F0094;
import com.brivoza.database.services.serviceobj.F00941;
import com.brivoza.database.services.serviceobj.VJDBJENV;

class EnvLookupDataFactory implements JDBServiceDataFactory
{

    /**
     * The one shared instance handed to EnvironmentLookup; the factory holds no fields, so every
     * lookup can use it.
     */
    static final EnvLookupDataFactory INSTANCE = new EnvLookupDataFactory();

    private EnvLookupDataFactory()
    {
    }

    public JDBField[] getFields()
    {
        return VJDBJENV.FIELDS;
    }

    public Class getType()
    {
        return EnvironmentInformation.class;
    }

    public Object newObject( JDBFieldMap fields ) throws JDBException
    {
        // User and environment come from F0093 fields, the description from F0094 and the path
        // code from F00941, all read from the same field map; trim() strips leading and trailing
        // whitespace from each.
        String user = fields.getString(F0093.USER_FIELD).trim();
        String environment = fields.getString(F0093.ENVIRONMENT_FIELD).trim();
        String descr = fields.getString(F0094.ENV_DESCRIPTION_FIELD).trim();
        String pathCode = fields.getString(F00941.PATHCODE_FIELD).trim();
        
        return new EnvironmentInformation(user, environment, descr, pathCode);
    }
}
