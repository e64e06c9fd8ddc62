package com.brivoza.system.er;

import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.lib.HAP;

/*
 * Proxy to the CallObject class for the WFJDENET bsfn.
 */ 
public class WFJDENET {
	
	/**
	 * Returns the host and port registered for BSFN under DEFAULT for this user environment.
	 */
	public static HAP getWfKernelHostAndPort (UserEnv userEnv) {
		return CallObject.getOCM().getHAP(userEnv, "BSFN", "DEFAULT");			
	}
	
} // end class WFJDENET
