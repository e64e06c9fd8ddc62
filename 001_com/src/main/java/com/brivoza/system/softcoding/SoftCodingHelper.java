package com.brivoza.system.softcoding;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.system.security.Session;
import com.brivoza.system.softcoding.database.f954002.SoftCodingMaskFieldInformation;
import com.brivoza.system.softcoding.database.f954002.SoftCodingMaskFieldLookupService;
import com.brivoza.system.softcoding.exception.InvalidSoftCodingRecordException;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads soft coding records: the values (F954002 mask fields) kept for a soft coding key by
 * user, role or *PUBLIC in an environment. The fields ENDPOINT, USER and PASSWORD make the
 * connection; every other field is a property under its lower case name.
 */
public final class SoftCodingHelper
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SoftCodingHelper.class.getName());

    private static final String PUBLIC = "*PUBLIC";

    private SoftCodingHelper()
    {
    }

    /**
     * @param key the soft coding key (template name)
     * @param user the user whose record is looked for first; may be null
     * @param role the role looked for next; may be null
     * @param environment the environment
     * @param defaults values for fields the record does not have; may be null
     * @throws InvalidSoftCodingRecordException when there is no record for the key
     */
    public static SoftCodingConnectionInfo getGenericConnectionInfo(JDBDatabaseAccess dba, Session session, String key,
                                                                    String user, String role, String environment,
                                                                    Map defaults)
        throws InvalidSoftCodingRecordException
    {
        if (key == null || environment == null)
        {
            throw new InvalidSoftCodingRecordException("Soft coding key and environment are required");
        }
        SoftCodingMaskFieldInformation[] fields = null;
        try
        {
            SoftCodingMaskFieldLookupService svc =
                new SoftCodingMaskFieldLookupService(dba, JDBBootstrapCaches.getBootstrapServiceCache());
            // Owners are tried in this order and the first with at least one field wins. Null
            // owners are skipped, and records of different owners are never merged.
            String[] owners = { user, role, PUBLIC };
            for (int i = 0; i < owners.length && (fields == null || fields.length == 0); i++)
            {
                if (owners[i] != null)
                {
                    fields = svc.getSoftCodingMaskFields(owners[i], environment, key);
                }
            }
        }
        catch (JDBException e)
        {
            throw new InvalidSoftCodingRecordException("Cannot read soft coding record " + key, e);
        }
        if (fields == null || fields.length == 0)
        {
            throw new InvalidSoftCodingRecordException("No soft coding record " + key + " in " + environment);
        }
        // Defaults go in first so the record's fields override them. Default keys are used as
        // given, so only lower case keys such as "endpoint" are overridden or taken as the
        // connection.
        Map values = new HashMap();
        if (defaults != null)
        {
            values.putAll(defaults);
        }
        for (int i = 0; i < fields.length; i++)
        {
            // Names are trimmed and lower cased, so " User " and "USER" both become "user". A
            // field without a name goes under "", and among fields with the same name the last one
            // wins.
            String name = fields[i].getMaskField() == null ? "" : fields[i].getMaskField().trim().toLowerCase();
            values.put(name, fields[i].getMaskValue() == null ? null : fields[i].getMaskValue().trim());
        }
        // These three are removed, so they never appear among the properties. Each is null when
        // neither the record nor the defaults hold it.
        String endpoint = (String) values.remove("endpoint");
        String username = (String) values.remove("user");
        String password = (String) values.remove("password");
        if (sE1Logger.isDebug())
        {
            // The password is left out of the log.
            sE1Logger.debug(JdeLogComponent.BASE, "Soft coding record " + key + ": " + endpoint + " " + username, null, null, null);
        }
        return new SoftCodingConnectionInfo(endpoint, username, password, values);
    }

    /**
     * @return the roles of the user in the environment; none when they cannot be read
     */
    public static RoleInformation[] getRoleList(Session session, JDBDatabaseAccess dba, String user,
                                                String environment)
    {
        try
        {
            RoleInformation[] roles = new RoleLookup(dba, null, null).getRoleInformation(user, environment);
            // Callers always get an array, empty when the roles are missing or cannot be read.
            return roles == null ? new RoleInformation[0] : roles;
        }
        catch (JDBException e)
        {
            sE1Logger.severe(JdeLogComponent.BASE, "Cannot read the roles of " + user + " in " + environment, null, null, e);
            return new RoleInformation[0];
        }
    }
}
