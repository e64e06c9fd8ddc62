package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
 * Title:        Portal Security Entry
 * Description:  This object represents a given Portal
 *               and its set security entry
 */

public class PortalSecurityEntry implements Serializable {


	/**
	 * Carries no fields, so instances hold no security data of their own.
	 */
	public PortalSecurityEntry() {
	}

}
