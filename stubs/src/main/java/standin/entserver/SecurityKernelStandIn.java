/*
 * Stand-in for the enterprise server's security kernel (the host program is not rebuilt here):
 * answers the requests of com.brivoza.system.security.kernel.SecurityServerKernelImpl and the role
 * check of com.brivoza.system.lib.Roles. Sign-ons are handed on to the database security server's
 * own checks (SecurityServerDBImpl reads F98OWSEC); the tokens of valid sign-ons are kept until
 * they are signed off, and only those are validated. The role check looks up the user's roles
 * (F95921, F00926) and the environments of the user, its roles and *PUBLIC (F0093) on the
 * bootstrap data source of jdbj.ini, as the [SECURITY] database user.
 */
package standin.entserver;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.database.jdb.JDBStandalone;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdePacket;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.db.SecurityServerDBFactory;
import com.brivoza.system.security.kernel.SecurityServerKernelImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

class SecurityKernelStandIn
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityKernelStandIn.class.getName());

    /** role check of Roles.isValidRole: [user] [role] [environment] [token] ([impersonated user]) */
    static final int ROLE_CHECK_MSG = 562;
    /** its answer, the first byte of a data packet: valid, role or token not the user's, environment not allowed */
    static final byte ROLE_VALID = 0;
    static final byte ROLE_INVALID = 1;
    static final byte ENVIRONMENT_INVALID = 11;
    /** the check could not be made (database host failed); Roles reports it as an unknown code */
    static final byte CHECK_FAILED = -1;

    /** token text to the sign-on answer of the database security server */
    private final Map mTokens = new HashMap();
    private SecurityServer mDatabaseSecurity = null;

    /**
     * Adds the answer to a security kernel request to <code>reply</code>.
     */
    void answer(int type, JdePacket[] in, JdeMsg reply) throws IOException
    {
        switch (type)
        {
            case ROLE_CHECK_MSG:
                String impersonate = in.length > 4 ? text(in[4]) : null;
                reply.addData(new byte[] { checkRole(text(in[0]), text(in[1]).trim(), text(in[2]).trim(), text(in[3]), impersonate) });
                break;
            case SecurityServerKernelImpl.SIGNON_MSG:
                SecurityServerResponse login = signOn(text(in[0]), SecurityServerKernelImpl.decrypt(in[1]));
                if (login != null && login.isLoginValid())
                {
                    synchronized (mTokens)
                    {
                        mTokens.put(login.getToken().getToken(), login);
                    }
                }
                addLogin(reply, login);
                break;
            case SecurityServerKernelImpl.VALIDATE_TOKEN_MSG:
                addLogin(reply, issued(SecurityServerKernelImpl.decrypt(in[0])));
                break;
            default: // SIGNOFF_MSG: the token is no longer valid
                synchronized (mTokens)
                {
                    mTokens.remove(SecurityServerKernelImpl.decrypt(in[0]));
                }
                addLogin(reply, null);
        }
    }

    private SecurityServerResponse issued(String token)
    {
        synchronized (mTokens)
        {
            return (SecurityServerResponse) mTokens.get(token);
        }
    }

    /**
     * @return the database security server's answer, null when it failed
     */
    private synchronized SecurityServerResponse signOn(String user, String password)
    {
        try
        {
            if (mDatabaseSecurity == null)
            {
                mDatabaseSecurity = new SecurityServerDBFactory().create(null);
            }
            return mDatabaseSecurity.login((byte) 0, user, password);
        }
        catch (SecurityServerException e)
        {
            sE1Logger.severe(JdeLogComponent.NET, "EntServerStandIn: sign-on of " + user + " failed", null, null, e);
            return null;
        }
    }

    /**
     * A login's answer in the layout SecurityServerKernelImpl reads; no login (an unknown token, a
     * failed security server, a sign-off) answers status 1 with no user, token or entries.
     */
    private static void addLogin(JdeMsg reply, SecurityServerResponse login) throws IOException
    {
        boolean valid = login != null && login.isLoginValid();
        reply.addUnicodeData(String.valueOf(login == null ? SecurityServerResponse.UNKNOWN_USER : login.getStatus()));
        reply.addUnicodeData(login == null || login.getE1UserID() == null ? "" : login.getE1UserID());
        reply.addData(SecurityServerKernelImpl.encrypt(valid ? login.getToken().getToken() : ""));
        Vector entries = valid ? login.getSecurityEntries() : new Vector();
        for (int i = 0; i < entries.size(); i++)
        {
            SecurityEntry entry = (SecurityEntry) entries.elementAt(i);
            reply.addUnicodeData(entry.getDataSource() == null ? "" : entry.getDataSource().trim());
            reply.addUnicodeData(entry.getSecurityUser() == null ? "" : entry.getSecurityUser());
            reply.addData(SecurityServerKernelImpl.encrypt(entry.getSecurityPassword()));
            reply.addUnicodeData(entry.getUserGroup() == null ? "" : entry.getUserGroup());
        }
    }

    /**
     * The token must be one this kernel issued to <code>user</code>; the role must be *ALL or one
     * of the roles of the user (the impersonated user when one is given) in F95921, effective
     * today; the environment must be in F0093 for the user, *PUBLIC or a role in play (the given
     * one, or for *ALL each role included in *ALL).
     */
    private byte checkRole(String user, String role, String environment, String token, String impersonate)
    {
        SecurityServerResponse login = issued(token);
        if (login == null || !user.trim().equalsIgnoreCase(login.getE1UserID()))
        {
            return ROLE_INVALID;
        }
        String who = impersonate != null && impersonate.trim().length() > 0 ? impersonate.trim() : user.trim();
        boolean all = "*ALL".equalsIgnoreCase(role);
        JDBDatabaseAccess db = null;
        try
        {
            db = bootstrapDatabase();
            RoleInformation[] roles = new RoleLookup(db, null, null).getRoleInformation(who, null, null, null, all, null);
            Vector owners = new Vector();
            owners.addElement(who);
            owners.addElement("*PUBLIC");
            for (int i = 0; roles != null && i < roles.length; i++)
            {
                String name = roles[i].getRole() == null ? "" : roles[i].getRole().trim();
                if (all || name.equalsIgnoreCase(role))
                {
                    owners.addElement(name);
                }
            }
            if (!all && owners.size() == 2)
            {
                return ROLE_INVALID;
            }
            JDBCompositeSelection where = new JDBCompositeSelection();
            where.addSelection(new JDBSetSelection(F0093.USER_FIELD, owners.toArray()));
            where.addSelection(new JDBFieldComparison(F0093.ENVIRONMENT_FIELD, JDBComparisonOp.EQ, environment));
            return db.selectSingleRow(F0093.getInstance(), where, null) != null ? ROLE_VALID : ENVIRONMENT_INVALID;
        }
        catch (Exception e)
        {
            sE1Logger.severe(JdeLogComponent.NET, "EntServerStandIn: role check of " + who + " failed", null, null, e);
            return CHECK_FAILED;
        }
        finally
        {
            close(db);
        }
    }

    /**
     * @return a connection to the bootstrap data source of jdbj.ini as the [SECURITY] database
     *   user, with the built-in specs of its tables
     */
    static JDBDatabaseAccess bootstrapDatabase() throws Exception
    {
        return JDBStandalone.connect(JdeProperty.getProperty("SECURITY", "User", "JDE"),
            JdeProperty.getProperty("SECURITY", "Password", "JDE"),
            new BaseDatabaseDataSource(JDBConfig.getInstance().getSection("JDBj-BOOTSTRAP DATA SOURCE")),
            JDBBootstrapSpecMap.getInstance());
    }

    static void close(JDBDatabaseAccess db)
    {
        try
        {
            if (db != null)
            {
                db.close();
            }
        }
        catch (JDBException e)
        {
            // already closed
        }
    }

    private static String text(JdePacket packet)
    {
        return packet instanceof JdeUnicodePacket ? ((JdeUnicodePacket) packet).getString() : "";
    }
}
