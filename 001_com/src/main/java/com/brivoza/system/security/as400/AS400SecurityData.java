package com.brivoza.system.security.as400;

import com.brivoza.system.security.SecurityEntry;

/**
 * This class is used to store all the AS400 Security Information
 * @see         com.brivoza.system.security.SecurityEntry
 */
public class AS400SecurityData implements SecurityEntry {
	/**
	 * All six values are trimmed here and trimmed again by each getter. A null stays null.
	 */
	String scuser;			//OneWorld User
	String scowpwd;			//OneWorld Password
	String scsecusr;		//Security User
	String scsecpwd;		//Security Password
	String scsecf1;			//Data Source
	String scugrp;			//User Group

	/**
	 * A null argument is stored as null. Any other argument is stored with leading and trailing
	 * whitespace removed.
	 */
	public AS400SecurityData(String scuser, String scowpwd, String scsecusr, String scsecpwd, String scsecf1, String scugrp) {
		this.scuser 	= scuser 	== null ? scuser 	: scuser.trim()   ;
		this.scowpwd	= scowpwd 	== null ? scowpwd 	: scowpwd.trim()  ;
		this.scsecusr	= scsecusr 	== null ? scsecusr 	: scsecusr.trim() ;
		this.scsecpwd 	= scsecpwd 	== null ? scsecpwd 	: scsecpwd.trim() ;
		this.scsecf1 	= scsecf1 	== null ? scsecf1 	: scsecf1.trim()  ;
		this.scugrp 	= scugrp 	== null ? scugrp 	: scugrp.trim()   ;
	}

	public String getUser() {
		// This trim repeats the one done in the constructor, so it changes nothing for values set
		// there.
		return scuser != null ? scuser.trim() : scuser;
	}

	public String getOneWorldPassword() {
		return scowpwd != null ? scowpwd.trim() : scowpwd;
	}

	public String getDataSource() {
		//If the datasource is null return null and not trim it
		return scsecf1 != null ? scsecf1.trim() : scsecf1;
	}

	public String getSecurityUser() {
		return scsecusr != null ? scsecusr.trim() : scsecusr;
	}

	public String getSecurityPassword() {
		return scsecpwd != null ? scsecpwd.trim() : scsecpwd;
	}

	public String getUserGroup(){
		return scugrp != null ? scugrp.trim() : scugrp;
	}
}
