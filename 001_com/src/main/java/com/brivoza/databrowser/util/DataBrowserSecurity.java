/*
 * Answers Data Browser authorization questions for the user of one NetManager connection. The two
 * public checks differ only in the security type they pass to checkSecurity, which finds the
 * user's server session and asks a SecurityBroker. getColumnSecurity asks the NetManager for
 * column security, with one column listed for inclusion or exclusion. A JASServiceException in
 * checkSecurity, or any exception in getColumnSecurity, is logged as a warning and becomes false
 * or null instead of being thrown.
 */
package com.brivoza.databrowser.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.jas.UserManager;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.security.SecurityBroker;

import java.util.Vector;

public class DataBrowserSecurity
{
    private static E1Logger sE1Logger = JdeLog
                                            .getE1Logger(DataBrowserSecurity.class
                                                    .getName());

    /**
     * Supplies the user name and session ID that identify the user, and the column security call;
     * every method uses it, so it must not be null.
     */
    private NetManager mNetManager = null;

    //----------------------------------------------------------------------

    /**
     * Constructor
     * @param netManager NetManager reference to obtain server required information
     */
    public DataBrowserSecurity(NetManager netManager)
    {
        mNetManager = netManager;
    }

    //----------------------------------------------------------------------

    /**
     * Determines if given user is authorized to execute Data Browser
     * @return boolean Authorized flag, false if no authorization
     */
    public boolean allowedToExecute()
    {
        // The guard skips building the message string when debug logging is off.
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.RUNTIME,
                    "DataBrowserSecurity.allowedToExecute: "
                            + "checking execution security", null, null, null);
        }
        return checkSecurity(1);
    }

    //----------------------------------------------------------------------

    /**
     * Determines if given user is authorized to access data sources
     * @return boolean Authorized flag, false if no authorization
     */
    public boolean allowedDataTarget()
    {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.RUNTIME,
                    "DataBrowserSecurity.allowedDataTarget: "
                            + "checking data target security", null, null, null);
        }
        return checkSecurity(2);
    }

    //----------------------------------------------------------------------

    /**
     * Checks Data Browser security of the given type for the current user
     * @return boolean Authorized flag, false if no authorization or the check failed
     */
    private boolean checkSecurity(int securityType)
    {
        // Gets the UserManager component by class name from the servlet proxy singleton, then uses
        // it to find the session that matches this connection's session ID.
        UserManager server = (UserManager)ServletProxyInstance.getInstance().getServerComponent("com.brivoza.jas.UserManager");
        String userId = mNetManager.getNetConnection().getUsername();
        UserSession us = server.getUserSession(new Long(mNetManager.getNetConnection().getSessionID()));
        SecurityBroker broker = new SecurityBroker();
        
        try{
        	// The broker's result is cast to Boolean, so it must be a Boolean for this to succeed;
        	// exceptions other than JASServiceException pass to the caller.
        	return ((Boolean) broker.checkDataBrowserSecurity(us, userId, securityType)).booleanValue();
        } catch (JASServiceException jase) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "Failed to check Data Browser security ",
                    null, null, jase);
        }
        // This line is reached only after a JASServiceException, so a failed check denies access.
        return false;
    }

    //----------------------------------------------------------------------

    public OWWebSecurity getColumnSecurity(String colName, boolean exclude) {

        OWWebSecurity owWebSecurity = null;

        try {
            // Only one of the two lists is passed, and the other is null: with exclude set, the
            // column goes in the second (exclusion) argument, otherwise in the first (inclusion)
            // argument.
            if (exclude) {
                Vector vExclude = new Vector();
                vExclude.add(colName);
                owWebSecurity = (OWWebSecurity) mNetManager
                        .getOWWebTableColumnSecurity(null, vExclude);
            } else {
                Vector vInclude = new Vector();
                vInclude.add(colName);
                owWebSecurity = (OWWebSecurity) mNetManager
                        .getOWWebTableColumnSecurity(vInclude, null);
            }
        } catch (JASServiceException jase) {
            sE1Logger.warn(JdeLogComponent.RUNTIME,
                    "DataBrowserSecurity.getColumnSecurity:"
                            + "Failed to fetch OWWebSecurity", null, null, jase);
        } catch (Exception e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME,
                    "DataBrowserSecurity.getColumnSecurity:"
                            + "Failed to fetch OWWebSecurity", null, null, e);
        }

        return owWebSecurity;
    }

}
