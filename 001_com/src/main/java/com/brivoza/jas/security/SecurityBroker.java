/*
 * Turns security-table entries into OWWebSecurity objects for web clients, and answers Data
 * Browser and web object queries. serverInit must run first: it fills the method table that
 * getJMIMethod reads, so each of the five public queries can be looked up by name. Each security
 * query builds a fresh SecurityTableManager from the session's database access, object lookup
 * service and bootstrap cache. It reads entries for the session's environment and role, and maps
 * each one to an entry whose level comes from level() and whose flags usually become "Y"/"N"
 * strings. Database failures become JASServiceException, except in isWebObjectAvailable, which
 * logs and returns false.
 */
package com.brivoza.jas.security;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.ApplicationSecurityEntry;
import com.brivoza.base.owsecurity.ColumnSecurityEntry;
import com.brivoza.base.owsecurity.ExclusiveAppSecurityEntry;
import com.brivoza.base.owsecurity.OWGenSecurity;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.util.ObjectID;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.security.SecurityEntry;
import com.brivoza.database.services.security.SecurityEntryFlagType;
import com.brivoza.database.services.security.SecurityTableManager;
import com.brivoza.jas.BaseServletProxy;
import com.brivoza.jas.JMIMethod;
import com.brivoza.jas.JMISecurity;
import com.brivoza.jas.ServerComponent;
import com.brivoza.jas.ServerConstants;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.JASServiceException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Server component that answers the security questions of the web client for the signed-on user:
 * the OWWebSecurity of an application form (run and exclusive application security), the column
 * security of tables, Data Browser authority and whether a web object exists. The entries come
 * from the security tables through SecurityTableManager, which already resolves them for the user,
 * else the user's role, else *PUBLIC; they are handed on as the user's entries. An entry's level
 * says how exactly it matched: 1 for the form, 4 for the application, 6 for *ALL.
 */
public class SecurityBroker implements ServerComponent
{
    /**
     * Used only by isWebObjectAvailable, to log the read failures it swallows.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityBroker.class);

    /**
     * Shared table handle for the web object lookup; static and final, so every instance and call
     * reuses it.
     */
    private static final JDBTable F9860W_TABLE = new JDBTable("F9860W");

    /**
     * Maps a method name to its JMIMethod; filled by serverInit and read by getJMIMethod, so
     * lookups made before serverInit find nothing.
     */
    private Hashtable mJmiMethods = new Hashtable();

    public boolean serverInit(BaseServletProxy servletProxy)
    {
        // Registers the five public queries against this class's public methods, each with
        // JMISecurity.USER and JMISecurity.ALL.
        JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(),
            new JMIMethod[] {
                new JMIMethod("getOWWebSecurity",            JMISecurity.USER, JMISecurity.ALL),
                new JMIMethod("getOWWebSecurityForForms",    JMISecurity.USER, JMISecurity.ALL),
                new JMIMethod("getOWWebTableColumnSecurity", JMISecurity.USER, JMISecurity.ALL),
                new JMIMethod("checkDataBrowserSecurity",    JMISecurity.USER, JMISecurity.ALL),
                new JMIMethod("isWebObjectAvailable",        JMISecurity.USER, JMISecurity.ALL),
            });
        return true;
    }

    public JMIMethod getJMIMethod(String methodName)
    {
        // Returns null for a name that was never registered; a null name throws
        // NullPointerException, since Hashtable rejects null keys.
        return (JMIMethod) mJmiMethods.get(methodName);
    }

    public void notifyShutdown()
    {
    }

    private static SecurityTableManager manager(UserSession us) throws JDBException
    {
        // A new manager on every call, so no manager state carries over between requests or users.
        return new SecurityTableManager(us.getDatabaseAccess(), us.getObjectLookupService(),
                                        JDBBootstrapCaches.getBootstrapServiceCache());
    }

    private static String nz(String s)
    {
        // Null becomes "" and other values are trimmed, so padded names read from the tables
        // compare equal to trimmed arguments.
        return s == null ? "" : s.trim();
    }

    private static int level(SecurityEntry entry, String form, String application)
    {
        String name = nz(entry.getObjectName());
        // The form is tested first, so an entry named like both form and application counts as a
        // form match; the length check keeps a blank name from matching a blank form. Example:
        // entry "F1" with form "F1" gives 1, entry "A1" with application "A1" gives 4, and a blank
        // or other name gives 6.
        if (name.length() > 0 && name.equals(form))
            return 1;
        if (name.length() > 0 && name.equals(application))
            return 4;
        return 6;
    }

    private static OWGenSecurity userEntries(Object[] entries)
    {
        // Wraps the array as the user-level entries of a new OWGenSecurity; only the user entries
        // are set.
        OWGenSecurity gen = new OWGenSecurity();
        gen.setUserSecurityEntry(entries);
        return gen;
    }

    /**
     * Web security of an application form. Application run security is always given; type 9
     * (exclusive) adds the exclusive application security.
     */
    public OWWebSecurity getOWWebSecurity(UserSession us, ObjectID objectID, int securityType)
        throws JASServiceException
    {
        // Trimmed once here so level() compares the entries against the same trimmed names.
        String application = nz(objectID.getApplicationID());
        String form = nz(objectID.getFormID());
        OWWebSecurity security = new OWWebSecurity();
        try
        {
            // One manager serves both the run query and the exclusive query of this call.
            SecurityTableManager manager = manager(us);
            SecurityEntry[] run = manager.getApplicationSecurityEntries(form, application, us.getUserName(),
                                                                         us.getUserEnvironment(), us.getUserRole());
            // With no run entries, the application security of the result stays as constructed.
            if (run.length > 0)
            {
                ApplicationSecurityEntry[] entries = new ApplicationSecurityEntry[run.length];
                for (int i = 0; i < run.length; i++)
                {
                    entries[i] = new ApplicationSecurityEntry();
                    entries[i].setLevel(level(run[i], form, application));
                    // The run flag becomes "Y" or "N"; the ID is the entry's own object name,
                    // which may be the form, the application or blank.
                    entries[i].setRun(run[i].getFlag(SecurityEntryFlagType.RUN) ? "Y" : "N");
                    entries[i].setID(nz(run[i].getObjectName()));
                }
                security.setApplicationSecurity(userEntries(entries));
                security.hasApplicationSecurity(true);
            }
            // Only a type equal to the parsed EXCLUSIVE_SEC_TYPE reads exclusive security; any
            // other value returns run security alone.
            if (securityType == Integer.parseInt(ServerConstants.EXCLUSIVE_SEC_TYPE))
            {
                SecurityEntry exclusive = manager.getExclusiveApplicationSecurityEntry(application, us.getUserName(),
                                                                                       us.getUserEnvironment(), us.getUserRole());
                if (exclusive != null)
                {
                    ExclusiveAppSecurityEntry entry = new ExclusiveAppSecurityEntry();
                    entry.setLevel(level(exclusive, form, application));
                    // Unlike run security, the raw flag value is passed on, and the ID is the
                    // requested application rather than the entry's name.
                    entry.setExAppSecurity(exclusive.getFlagValue(SecurityEntryFlagType.EXCLUSIVE));
                    entry.setID(application);
                    security.setExclusiveSecurity(userEntries(new Object[] { entry }));
                    security.hasExclusiveSecurity(true);
                }
            }
        }
        catch (JDBException e)
        {
            // Any read failure discards the partial result and names the object in the message.
            throw new JASServiceException("Security of " + application + "/" + form + " could not be read", e);
        }
        return security;
    }

    /**
     * Web security of a form together with its subforms (run security of the main form).
     */
    public OWWebSecurity getOWWebSecurityForForms(UserSession us, ObjectID objectID, Vector subForms)
        throws JASServiceException
    {
        // Delegates with the parsed APPLICATION_SEC_TYPE, so the result holds run security for the
        // form in objectID.
        return getOWWebSecurity(us, objectID, Integer.parseInt(ServerConstants.APPLICATION_SEC_TYPE));
    }

    /**
     * Column security of the included tables (the excluded ones are skipped).
     */
    public OWWebSecurity getOWWebTableColumnSecurity(UserSession us, Vector includeTables, Vector excludeTables)
        throws JASServiceException
    {
        OWWebSecurity security = new OWWebSecurity();
        // Collects the entries of every included table into one list, so a single OWGenSecurity
        // carries them all.
        Vector entries = new Vector();
        try
        {
            SecurityTableManager manager = manager(us);
            // A null include list gives an empty result.
            for (int t = 0; includeTables != null && t < includeTables.size(); t++)
            {
                // String.valueOf turns a null element into "null"; the name is trimmed before the
                // exclusion test, which uses equals, so exclude entries must be trimmed to match.
                String table = nz(String.valueOf(includeTables.elementAt(t)));
                if (excludeTables != null && excludeTables.contains(table))
                    continue;
                SecurityEntry[] columns = manager.getJDBCColumnSecurityEntries(table, us.getUserName(),
                                                                               us.getUserEnvironment(), us.getUserRole());
                for (int i = 0; i < columns.length; i++)
                {
                    ColumnSecurityEntry entry = new ColumnSecurityEntry();
                    // The form is passed blank, so the level is 4 when the entry names this table
                    // and 6 otherwise.
                    entry.setLevel(level(columns[i], "", table));
                    entry.setTable(table);
                    entry.setID(nz(columns[i].getDataItem()));
                    entry.setView(columns[i].getFlag(SecurityEntryFlagType.VIEW) ? "Y" : "N");
                    entry.setAdd(columns[i].getFlag(SecurityEntryFlagType.ADD) ? "Y" : "N");
                    entry.setChange(columns[i].getFlag(SecurityEntryFlagType.CHANGE) ? "Y" : "N");
                    entries.addElement(entry);
                }
            }
        }
        catch (JDBException e)
        {
            // A failure on any table also drops the entries already collected for earlier tables.
            throw new JASServiceException("Column security could not be read", e);
        }
        // Column security is flagged only when at least one entry was found.
        if (!entries.isEmpty())
        {
            security.setColumnSecurity(userEntries(entries.toArray()));
            security.hasColumnSecurity(true);
        }
        return security;
    }

    /**
     * Data Browser authority of a user: type 1 to run it, type 2 to select the data target. A user
     * without Data Browser security entries is authorized.
     */
    public Object checkDataBrowserSecurity(UserSession us, String userId, int securityType)
        throws JASServiceException
    {
        try
        {
            // Entries are read for the given userId rather than the session user, but with the
            // session's environment and role.
            SecurityEntry[] entries = manager(us).getDataBrowserSecurityEntries(userId, us.getUserEnvironment(),
                                                                                us.getUserRole());
            // Type 2 checks SELECT; 1 and every other value check RUN.
            SecurityEntryFlagType flag = securityType == 2 ? SecurityEntryFlagType.SELECT : SecurityEntryFlagType.RUN;
            for (int i = 0; i < entries.length; i++)
            {
                String value = nz(entries[i].getFlagValue(flag));
                // The first entry whose flag is "N" or "0" denies; blank and other values do not
                // deny, so a user with no entries, or only such values, gets TRUE.
                if ("N".equals(value) || "0".equals(value))
                    return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        catch (JDBException e)
        {
            throw new JASServiceException("Data Browser security of " + userId + " could not be read", e);
        }
    }

    /**
     * True when a web object of the product code, type and category exists (F9860W).
     */
    public boolean isWebObjectAvailable(UserSession us, String productCode, String objectType, String category)
    {
        try
        {
            // Selects F9860W rows by SY, WOTYP and WOCAT, built as two nested composite
            // selections.
            JDBResultSet rs = us.getDatabaseAccess().select(F9860W_TABLE, new JDBCompositeSelection(
                new JDBFieldComparison("SY", JDBComparisonOp.EQ, productCode),
                new JDBCompositeSelection(new JDBFieldComparison("WOTYP", JDBComparisonOp.EQ, objectType),
                                          new JDBFieldComparison("WOCAT", JDBComparisonOp.EQ, category))), null);
            try
            {
                // Only the first row is fetched, since one match is enough.
                return rs.fetchNext() != null;
            }
            finally
            {
                // Closed in finally so the result set is released whether or not fetchNext throws.
                rs.close();
            }
        }
        catch (JDBException e)
        {
            // A read failure is logged and reported as false, so callers cannot tell it apart from
            // an absent object.
            sE1Logger.warn(JdeLogComponent.RUNTIME, "SecurityBroker: web objects of " + productCode + "/" + objectType + " not read", null, null, e);
            return false;
        }
    }
}
