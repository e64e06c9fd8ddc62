package com.brivoza.system.security.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetUtil;
import com.brivoza.system.net.JdePacket;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.db.DBSecurityData;
import com.brivoza.system.security.db.SecurityServerDBResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * The kernel security server: the security kernel of the enterprise server named by [SECURITY]
 * SecurityServer, at [JDENET] serviceNameConnect, the server the role check of Roles asks too. A
 * sign-on there hands out a token that stands for the user until it is signed off; a token sign-on
 * (JDBSignon.signon with a token) validates it there.
 * <p>
 * Requests: SIGNON_MSG [user] [password], VALIDATE_TOKEN_MSG and SIGNOFF_MSG [token]; the password
 * and the token go as data packets of their Unicode text, encrypted by JdeNetUtil as RemoteEnv sends
 * a token. Answer: [status] [user] [token] and, for each security entry of the user, [data source]
 * [system user] [system password] [user group]; the status is SecurityServerResponse's result
 * code, the token and the system passwords come encrypted as above, the rest as Unicode text.
 */
public class SecurityServerKernelImpl implements SecurityServer
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityServerKernelImpl.class.getName());

    /** sign-on, under the request number the database security server gives it */
    public static final int SIGNON_MSG = 575;
    public static final int VALIDATE_TOKEN_MSG = 576;
    public static final int SIGNOFF_MSG = 577;

    public SecurityServerResponse login(byte loginType, String user, String password) throws SecurityServerException
    {
        return answer(request(SIGNON_MSG, user, password), loginType, password);
    }

    /**
     * Signs on as login does; the token stays in force for the sign-ons that validate it.
     */
    public SecurityServerResponse InteropLogin(String user, String password) throws SecurityServerException
    {
        return login((byte) 0, user, password);
    }

    public SecurityServerResponse validateToken(SecurityToken token) throws SecurityServerException
    {
        return answer(request(VALIDATE_TOKEN_MSG, null, token.getToken()), (byte) 0, null);
    }

    /**
     * Ends the token of the login (its logged-in info).
     */
    public SecurityServerResponse logoff(SecurityServerLoginContext loginContext) throws SecurityServerException
    {
        if (loginContext != null && loginContext.getLoggedinInfo() instanceof SecurityToken)
        {
            request(SIGNOFF_MSG, null, ((SecurityToken) loginContext.getLoggedinInfo()).getToken());
        }
        return new SecurityServerDBResponse(0, null, null);
    }

    private JdeMsg request(int type, String user, String secret) throws SecurityServerException
    {
        String server = JdeProperty.getProperty("SECURITY", "SecurityServer", "");
        int port = JdeProperty.getProperty("JDENET", "serviceNameConnect", 6005);
        long timeout = JdeProperty.getProperty("JDENET", "enterpriseServerTimeout", 90000);
        JdeMsg msg = new JdeMsg(type, 2, 0);
        JdeSocket sock = null;
        boolean good = false;
        try
        {
            if (user != null)
            {
                msg.addUnicodeData(user);
            }
            msg.addData(encrypt(secret));
            sock = JdeConnectionManager.getManager().checkout(server, port, timeout);
            sock.setTimeout(timeout);
            msg.execute(sock);
            good = true;
            return msg;
        }
        catch (IOException e)
        {
            sE1Logger.severe(JdeLogComponent.JAS, "Security kernel at " + server + ":" + port + " failed on message " + type, null, null, e);
            throw new SecurityServerException(e, "Security kernel at " + server + ":" + port + " failed: " + e.getMessage());
        }
        finally
        {
            if (sock != null && good)
            {
                JdeConnectionManager.getManager().checkin(sock);
            }
            else if (sock != null)
            {
                JdeConnectionManager.getManager().checkinBad(sock);
            }
        }
    }

    private static SecurityServerResponse answer(JdeMsg msg, byte loginType, String password)
        throws SecurityServerException
    {
        try
        {
            int status = Integer.parseInt(text(msg.getPacket(0)));
            String user = text(msg.getPacket(1));
            String tokenText = decrypt(msg.getPacket(2));
            final SecurityToken token = tokenText.length() == 0 ? null : new SecurityToken(tokenText);
            Vector entries = new Vector();
            for (int i = 3; i + 3 < msg.getNumPackets(); i += 4)
            {
                entries.addElement(new DBSecurityData(user, password, 0, null, text(msg.getPacket(i + 1)),
                    decrypt(msg.getPacket(i + 2)), "", text(msg.getPacket(i + 3)), text(msg.getPacket(i)), "", "", "", "",
                    "", "", null, "", 0, 0));
            }
            return new SecurityServerDBResponse(status, new SecurityServerLoginContext(loginType, user, password, token), entries)
            {
                /** the kernel's token, not one made here */
                public synchronized SecurityToken getToken()
                {
                    return isLoginValid() ? token : null;
                }
            };
        }
        catch (UnsupportedEncodingException e)
        {
            throw new SecurityServerException(e, "Security kernel answer not understood: " + msg);
        }
    }

    private static String text(JdePacket packet)
    {
        return ((JdeUnicodePacket) packet).getString();
    }

    /**
     * @return the text's Unicode bytes, ended by a null character, encrypted
     */
    public static byte[] encrypt(String text) throws UnsupportedEncodingException
    {
        byte[] data = JdeNetUtil.getUnicodeBytes((text == null ? "" : text) + (char) 0);
        JdeNetUtil.encrypt(data);
        return data;
    }

    /**
     * @return the text of a data packet made by encrypt
     */
    public static String decrypt(JdePacket packet) throws UnsupportedEncodingException
    {
        byte[] data = ((JdeDataPacket) packet).getData().clone();
        JdeNetUtil.encrypt(data);
        String text = new String(data, "UTF-16LE");
        return text.endsWith("\u0000") ? text.substring(0, text.length() - 1) : text;
    }

    public SecurityServerResponse changePassword(SecurityServerLoginContext loginContext, byte loginType, String user,
                                                 String oldPassword, String newPassword) throws SecurityServerException
    {
        throw notServed("changePassword");
    }

    public boolean isLDAPAuthenticationEnabled(String env, String dataSource) throws SecurityServerException
    {
        throw notServed("isLDAPAuthenticationEnabled");
    }

    public boolean isRoleRelationshipInLDAP(String env, String dataSource) throws SecurityServerException
    {
        throw notServed("isRoleRelationshipInLDAP");
    }

    public boolean isLanguageInLDAP(String env, String dataSource) throws SecurityServerException
    {
        throw notServed("isLanguageInLDAP");
    }

    public SecurityServerResponse validateInteropToken(SecurityToken token) throws SecurityServerException
    {
        throw notServed("validateInteropToken");
    }

    public boolean isLDAPAuthenticationEnabled(SecurityToken token) throws SecurityServerException
    {
        throw notServed("isLDAPAuthenticationEnabled");
    }

    public boolean isRoleRelationshipInLDAP(SecurityToken token) throws SecurityServerException
    {
        throw notServed("isRoleRelationshipInLDAP");
    }

    public boolean isLanguageInLDAP(SecurityToken token) throws SecurityServerException
    {
        throw notServed("isLanguageInLDAP");
    }

    public SecurityServerResponse validateSignOnToken(SecurityToken token, Vector ocmEntries)
        throws SecurityServerException
    {
        throw notServed("validateSignOnToken");
    }

    private static SecurityServerException notServed(String request)
    {
        sE1Logger.severe(JdeLogComponent.JAS, request + " from Security Kernel is not supported", null, null, null);
        return new SecurityServerException(request + " from Security Kernel is not supported");
    }
}
