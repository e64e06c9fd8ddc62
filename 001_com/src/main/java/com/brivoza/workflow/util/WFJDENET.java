/*
 * Static helpers for workflow calls over the network: one finds the business function host and
 * port for the user behind a network session, and the other appends the login token and
 * environment to an outgoing message.
 */
package com.brivoza.workflow.util;

import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.jas.UserManager;
import com.brivoza.jas.net.NetManager;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.security.SecurityToken;

public class WFJDENET
{
    public static HAP getWfKernelHostAndPort(LoginEnvironment loginEnvironment)
    {
        NetManager netManager = loginEnvironment.getNetManager();
        return getWfKernelHostAndPort(netManager);
    }

    public static HAP getWfKernelHostAndPort(NetManager netManager)
    {
        // The connection's session ID finds the user's session in the user manager, and that
        // session's environment then selects the host.
        long lSessionId = netManager.getNetConnection().getSessionID();
        Long sessionId = new Long(lSessionId);
        UserManager userManager = (UserManager) ServletProxyInstance.getInstance().getServerComponent( "com.brivoza.jas.UserManager" );
        UserEnv userEnv = userManager.getUserSession( sessionId ).getUserEnv();
        HAP hap_bsfn = CallObject.getOCM().getHAP(userEnv, "BSFN","DEFAULT");
        return( hap_bsfn );
    }

    public static void addCommonPackets( LoginEnvironment loginEnvironment, JdeMsg request )
    {
        SecurityToken token = loginEnvironment.getToken();
        String tokenStr = null;
        // Without a token, null is appended in its place, so the token slot still comes before the
        // environment.
        if( token != null )
        {
			tokenStr = token.toString();
        }
        String env = loginEnvironment.getEnvironment();

        request.addUnicodeData( tokenStr );
        request.addUnicodeData( env );
    }
}
