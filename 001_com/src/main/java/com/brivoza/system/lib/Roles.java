/*
 * Asks the security server whether a user may use a given role and environment by sending one
 * request over a pooled socket and reading a single return code. isValidRole looks up the security
 * server, service number and timeout through JdeProperty, builds message 562 with the user, role,
 * environment, server type and an optional web server value, executes it, then returns the socket
 * to the pool. A return code of 0 yields true; 1, 11 and any other code are thrown as exceptions,
 * so the method never returns false.
 */
package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetException;
import com.brivoza.system.net.JdeNetInvalidRequestException;
import com.brivoza.system.net.JdeSocket;

import java.io.IOException;

/** This class contains methods for role validation. */
public class Roles {
	

    private static E1Logger sE1Logger = JdeLog.getE1Logger(Roles.class.getName());
    
	/** Validates the Role and Environment for the given user. If an invalid role or environment
		is found <code>Exception</code> is thrown. */	
    public static boolean isValidRole(String sUser, String sRole, String sEnv, String sSvrType) throws Exception {
        // Passes no web server value, so the request carries four strings.
        return isValidRole(sUser, sRole, sEnv, sSvrType, null);
    }
    
	/** Validates the Role and Environment for the given user. If an invalid role or environment
		is found <code>Exception</code> is thrown. */	
    public static boolean isValidRole(String sUser, String sRole, String sEnv, String sSvrType, String useWebServer) throws Exception {
    	String sSrvSection = "SECURITY";
    	String sSrvKey = "SecurityServer";
    	String sDftSrv = "";
    	// Defaults used when the keys are absent: 6005 for the service and, below, 90000 ms for
    	// the timeout; the security server name defaults to an empty string.
    	int nSrvKey = 6005;
    	String sSrvKey2 = "serviceNameConnect";
    	String sSrvSection2 = "JDENET";
    	long lTimeout;
    	JdeSocket sock = null;
    	// Stays true unless execute fails with an I/O error, and decides whether the finally block
    	// returns the socket as good or bad.
    	boolean bRetSocket = true;
    	String sServer;
        
    	sServer = JdeProperty.getProperty(sSrvSection, sSrvKey, sDftSrv);
    	nSrvKey = JdeProperty.getProperty(sSrvSection2, sSrvKey2, nSrvKey);
    	lTimeout = JdeProperty.getProperty("JDENET", "enterpriseServerTimeout",90000);
    	JdeMsg msg = null;

    	msg = new JdeMsg(562, 2, 0);
    	msg.addUnicodeData(sUser);
		msg.addUnicodeData(sRole);
		msg.addUnicodeData(sEnv);
		msg.addUnicodeData(sSvrType);
		// The fifth string is added only when useWebServer is non-null.
		if(useWebServer != null) {
			msg.addUnicodeData(useWebServer);
		}

        try {
            // A failed checkout leaves sock null and rethrows before the guarded execute block, so
            // nothing is returned to the pool.
            sock = JdeConnectionManager.getManager().checkout(sServer, nSrvKey,lTimeout);
            sock.setTimeout(lTimeout);
        } catch (JdeNetException nete) {
                sE1Logger.severe(JdeLogComponent.JAS, "Error While Validating Role."+ nete, null,
                    null, nete);               
            throw nete;
        }
                               
         try {
            msg.execute(sock);
        } catch (JdeNetInvalidRequestException nire) {
                sE1Logger.severe(JdeLogComponent.JAS, "Error While Validating Role."+ nire, null,
                    null, nire);               
            throw new Exception("Enterprise Server does not support Skinny Batch Version");
        } catch (java.io.InterruptedIOException iioe) {
        	bRetSocket = false;
                sE1Logger.severe(JdeLogComponent.JAS, "Error While Validating Role."+ iioe, null,
                    null, iioe);               
            throw new Exception("Error While Validating Role.");
        } catch (IOException e) {
        	// A general I/O failure or a timeout returns the socket as bad; an unsupported
        	// request returns it to the pool normally.
        	bRetSocket = false;
                sE1Logger.severe(JdeLogComponent.JAS, "Error While Validating Role."+ e, null,
                    null, e);               
            throw new Exception("Fatal: Error While Validating Role.");
        }finally {
            if (sock != null) {
                if (bRetSocket) {
                    JdeConnectionManager.getManager().checkin(sock);
                } else {
                    JdeConnectionManager.getManager().checkinBad(sock);
                }
            }
        }    
        byte[] data = null;
        // The reply is read from the message's first packet after the socket has already gone back
        // to the pool.
        JdeDataPacket jdp = (JdeDataPacket) msg.getPacket(0);
        data = jdp.getData();
        int ccode = -1;
        try {
            // Only the first byte is the return code; if reading it fails, ccode stays -1 and ends
            // in the unknown return code exception.
            ccode = data[0];
            sE1Logger.debug(JdeLogComponent.JAS, "Role Validation for User: "+ sUser 
            			+ " Environment: " + sEnv+ " returned code: "+ccode, null,
                    null, null);
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.JAS, "Error while converting return packets in  validRole(String userId, String role, String environ)", null,
                    null, e);            
        }

        if (ccode == 0) { 
         	return true;
        } else if (ccode ==1 || ccode ==11) {
            // Codes 1 and 11 both mean the role or environment is not valid for the user.
            throw new Exception("Invalid Role " + sRole + " and/or Environment " + sEnv+ " for User " + sUser);         
        } else {   
             throw new Exception("Unknown return code from role validation: " + ccode); 
        }   
    }
    
}
