package com.brivoza.runtime.virtual;

import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;

public class AutoPilot {

	/**
	 * Read once when the class loads, defaulting to false when the property is absent.
	 */
	private static boolean sNeedAutoPilotIDs = false;
	static {
		sNeedAutoPilotIDs = JdeProperty.getProperty("OWWEB", "AutoPilotIDs",
		false);
	}

	/**
	 * Check to see if AutoPilot is enabled. AutoPilot is enabled when the
	 * AutoPilotIDs property of the OWWEB section is set and the browser type
	 * of the form factor is 2.
	 * 
     * @param le    LoginEnvironment data
	 * @return boolean true if AutoPilot is enabled.
	 */
	public static boolean isEnabled(LoginEnvironment le) {
		// Both the OWWEB property and a browser type of 2 are required.
		boolean rv = false;
		if (sNeedAutoPilotIDs
                && (le.getFormFactor().getBrowserType() == 2)) {
			rv = true;
		}
		return rv;
	}

	/**
	 * Currently does nothing.
	 * 
	 * @param vtf
	 *            A VTForm
	 * @param errWarnCount
	 *            The Error and Warning counts
	 */
	public static void calcErrWarnCount(VTForm vtf, int[] errWarnCount) {
	}
}
