package com.brivoza.system.security.db;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.security.SecurityEntry;

import java.sql.Blob;
import java.sql.SQLException;
import java.util.Date;

/**
 * This class is used to store all the Database Security Information
 * @see         com.brivoza.system.security.SecurityEntry
 */
public class DBSecurityData implements SecurityEntry {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(DBSecurityData.class.getName());
	String scuser;			//OneWorld User
	String scowpwd;			//OneWorld Password
	int scsecfrq;			//Security Frequency
	Date scseclst;			//Security Last Password Date
	String scsecusr;		//Security User
	String scsecpwd;		//Security Password
	String scsectpe;		//sc Type
	String scugrp;			//User Group
	String scsecf1;			//Data Source
	String scsecf2;			//sc f2 (SecurityType)
	String scsecf3;			//sc f3
	String scsecv1;			//sc V1
	String scsecv2;			//sc V2
	String scsecv3;			//sc V3
	String scsecv4;			//sc V4
	byte[] scsecblob = null;//blob
	String sceuser;			//e-user
	int scattempts;			//Number Of Attempts
	int scretry;			//Number Of Retries
	String role;

	public DBSecurityData(String scuser, String scowpwd, int scsecfrq, Date scseclst, String scsecusr, String scsecpwd
							,String scsectpe, String scugrp, String scsecf1, String scsecf2, String scsecf3, String scsecv1
							,String scsecv2, String scsecv3, String scsecv4, Object scblob
							,String sceuser, int scattempts, int scretry) {

		// The fields must be set before the blob is decoded, because initOneWorldPassword reads
		// scsecf2.
		this.scuser 	= scuser 	== null ? scuser 	: scuser.trim()   ;
		this.scowpwd	= scowpwd   == null ? scowpwd   : scowpwd.trim();
		this.scsecfrq 	= scsecfrq 	;
		this.scseclst 	= scseclst 	;
		this.scsecusr 	= scsecusr 	== null ? scsecusr 	: scsecusr.trim();
		this.scsecpwd 	= scsecpwd 	== null ? scsecpwd 	: scsecpwd.trim();
		this.scsectpe 	= scsectpe 	== null ? scsectpe 	: scsectpe.trim();
		this.scugrp 	= scugrp 	== null ? scugrp 	: scugrp.trim()  ;
		// The data source and e-user are stored untrimmed. getDataSource trims on read.
		this.scsecf1 	= scsecf1 	;
		this.scsecf2 	= scsecf2 	== null ? scsecf2 	: scsecf2.trim() ;
		this.scsecf3 	= scsecf3 	== null ? scsecf3 	: scsecf3.trim() ;
		this.scsecv1 	= scsecv1 	== null ? scsecv1 	: scsecv1.trim() ;
		this.scsecv2 	= scsecv2 	== null ? scsecv2 	: scsecv2.trim() ;
		this.scsecv3 	= scsecv3 	== null ? scsecv3 	: scsecv3.trim() ;
		this.scsecv4 	= scsecv4 	== null ? scsecv4 	: scsecv4.trim() ;
		this.sceuser 	= sceuser 	;
		this.scattempts = scattempts;
		this.scretry 	= scretry 	;

		if (scblob instanceof byte[] || scblob instanceof Blob) {
			if (scblob instanceof byte[]) {
		    	this.scsecblob = (byte[])scblob;
		    } else {
		    	try {
					Blob blob = (Blob)scblob;
					long lblob = blob.length();
		    		// JDBC Blob positions start at 1. The length is cast to int, so only the first
		    		// Integer.MAX_VALUE bytes can be read.
		    		this.scsecblob = blob.getBytes(1,(int)lblob);
		    	} catch (SQLException se) {
					if (sE1Logger.isDebug())
						sE1Logger.debug(JdeLogComponent.KERNEL,"Error in reading Security BLOB data in UDB",null,null,se);
		    	}
			}
		    // For byte or Blob input, the decoded passwords replace the scowpwd and scsecpwd
		    // arguments.
		    this.initOneWorldPassword();
		    this.initSecurityPassword();
		} else if (scblob instanceof String) {
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.KERNEL,"SecurityServer OCM should be a DNT data source",null,null,null);
		} else {
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.KERNEL,"Security Info could not be interpreated",null,null,null);
		}
	}

	/**
	 * Only the security password is decoded here. All other fields keep their defaults.
	 */
	public DBSecurityData(Object scblob) {
		if (scblob instanceof byte[] || scblob instanceof Blob) {
			if (scblob instanceof byte[]) {
		    	this.scsecblob = (byte[])scblob;
		    } else {
		    	try {
					Blob blob = (Blob)scblob;
					long lblob = blob.length();
		    		this.scsecblob = blob.getBytes(1,(int)lblob);
		    	} catch (SQLException se) {
					if (sE1Logger.isDebug())
						sE1Logger.debug(JdeLogComponent.KERNEL,"Error in reading Security BLOB data in UDB",null,null,se);
		    	}
			}
		    this.initSecurityPassword();
		} else if (scblob instanceof String) {
			System.err.println("SecurityServer OCM should be a DNT data source");
		} else {
			System.err.println("Security Info could not be interprated");
		}
	}

	/**
	 * In every other case scowpwd keeps the value passed to the constructor.
	 */
	private String initOneWorldPassword() {
		//The OneWorld password is stored in the scsecblob only if
		//the Security Type is Level 1.  scsecf2 (security Type) = Level 1
		if (scsecf2 != null && scsecf2.equals("Level 1")) {
			scowpwd = decodeOneWorldPassword();
		}
		return scowpwd;
	}

	private String initSecurityPassword() {
		scsecpwd = decodeSecurityPassword();
		return scsecpwd;
	}

	public String getUser() {
		return scuser != null ? scuser.trim() : scuser;
	}

	public String getOneWorldPassword() {
		return scowpwd != null ? scowpwd.trim() : scowpwd;
	}

	public String getDataSource() {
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

	//XOR key for the passwords in the security blob
	private static byte[] keys = { 0x4B, 0x45, 0x59, 0x5F, 0x50, 0x4C, 0x41, 0x43
									, 0x45, 0x48, 0x4F, 0x4C, 0x44, 0x45, 0x52 };

	/**
	 * XOR is applied in place with the key repeating. For example, a 20-byte array uses key bytes
	 * 0 to 14 and then 0 to 4 again. Applying it twice restores the input.
	 */
	private static void encrypt(byte[] pwd) {
		int length = pwd.length;
		int i = 0;
		int j = 0;
	 	while (length-->0) {
			if (j==keys.length) j=0;
			pwd[i++] ^= keys[j++];
		}
	}

	private String decodeSecurityPassword() {
	  return decode(0,2);
	}

	private String decodeOneWorldPassword() {
	  return decode(1,13);
	}

	/**
	 * firstpos is the index of the length byte and startpos is the index of the first encrypted
	 * char. For example, decode(0,2) with blob[0] = 5 reads bytes 2 to 6.
	 */
	private String decode(int firstpos, int startpos) {
		int max = scsecblob[firstpos]+startpos;   //number of password chars
		int j = 0;      // pos in keys
		// The length byte is only a capacity hint here. A negative byte would throw.
		StringBuffer pwd = new StringBuffer(scsecblob[firstpos]);
		for (int i = startpos; i < max; i++){
			byte b = scsecblob[i]; // one byte in a password
			if (j>=keys.length) j=0;
			b ^= keys[j++];
			pwd.append((char)b);
		}
		return pwd.toString();
	}

	/**
	 * Returns false when newpassword matches any of the 10 history entries, ignoring case, and
	 * true otherwise. The blob must hold at least 24 + 10*12 bytes.
	 */
	boolean checkPreviousPwd(String newpassword) {
	  //The 10 history passwords start at pos 24 of the blob,
	  //12 bytes each: 1 length byte followed by the encrypted chars

	  byte[] tencryptedpwd = new byte[scsecblob.length-24];
	  System.arraycopy(scsecblob, 24, tencryptedpwd, 0, tencryptedpwd.length);

	  String[] lastpassword = new String[10];
	  int index2 = 0;
	  int index = 0;
	  int j = 0;

	  StringBuffer tempstring = new StringBuffer();
	  for (index=0;index<10;index++){
		// The key restarts for each entry because every entry was encrypted on its own.
		j = 0;
		// Entry 3, for example, starts at offset 36 of the copy, which is blob position 60. Its
		// chars follow at 61 up to 60 + length.
		index2 = index * 12;

		byte b = tencryptedpwd[index2]; // length of one password
		byte tmpb;
		for (int i = index2 + 1; i <= index2 + b; i++){
		  tmpb = tencryptedpwd[i];
		  if (j>=keys.length) j=0;
		  tmpb ^= keys[j];
		  tempstring.append((char)tmpb);
		  j++;
		}
		lastpassword[index] = tempstring.toString();
		tempstring.setLength(0);

		if (lastpassword[index].equalsIgnoreCase(newpassword))
			return false;
	  }
	  return true;
  }

	/**
	 * The new password is uppercased before it is stored, and checkPreviousPwd compares ignoring
	 * case. The returned array has the same length as the blob.
	 */
	byte[] setChangePassword (String pwd) {
		//Layout of the blob:
		//pos 0: length of the security password
		//pos 1: length of the OneWorld password
		//pos 2-12: encrypted security password
		//pos 13-23: encrypted OneWorld password
		//pos 24 on: history passwords, 12 bytes each

		byte[] bytepwd = pwd.toUpperCase().getBytes();

		// The new array is zero-filled, so any unused bytes of the 11-byte slot at 13 stay 0.
		byte[] tencryptedpwd = new byte[scsecblob.length];
		//Shift the history passwords already encrypted by one entry
		System.arraycopy(scsecblob, 24, tencryptedpwd, 36, tencryptedpwd.length - 36);

		//The current OneWorld password becomes the first history entry:
		//its length goes to pos 24
		byte[] tmppwd = new byte[1];
		System.arraycopy(scsecblob, 1, tmppwd, 0, 1);
		System.arraycopy(tmppwd, 0, tencryptedpwd, 24, 1);

		//and its 11 encrypted bytes from pos 13 go to pos 25
		tmppwd = new byte[11];
		System.arraycopy(scsecblob, 13, tmppwd, 0, tmppwd.length);
		System.arraycopy(tmppwd, 0, tencryptedpwd, 25, tmppwd.length);

		//Keep the security password length
		tmppwd= new byte[1];
		System.arraycopy(scsecblob, 0, tmppwd, 0, 1);
		System.arraycopy(tmppwd, 0, tencryptedpwd, 0, 1);

		//Keep the encrypted security password
		System.arraycopy(scsecblob, 2, tencryptedpwd, 2, 11);

		//Insert the length of the new pwd at pos 1
		tmppwd = new byte[]{new Integer(bytepwd.length).byteValue()};
		// The length is stored as a single byte. Only 11 bytes are reserved at pos 13 for the new
		// password.
		System.arraycopy(tmppwd, 0, tencryptedpwd, 1, 1);

		// The length is taken before encrypting, and encryption does not change it.
		encrypt(bytepwd);

		//Add the encrypted password to the encrypted stream too
		System.arraycopy(bytepwd, 0, tencryptedpwd, 13, bytepwd.length);

		return tencryptedpwd;
	}


	public String toString () {
		return "scuser = " + scuser + ", " + "scowpwd = ****, " + "scsecfrq = " + scsecfrq + ", " + "scseclst = " + scseclst + ", " + "scsecusr = " + scsecusr + ", " + "scsecpwd = ****, " + "scsectpe = " + scsectpe + ", " + "scugrp = " + scugrp + ", " + "scsecf1 = " + scsecf1 + ", " + "scsecf2 = " + scsecf2 + ", " + "scsecf3 = " + scsecf3 + ", " + "scsecv1 = " + scsecv1 + ", " + "scsecv2 = " + scsecv2 + ", " + "scsecv3 = " + scsecv3 + ", " + "scsecv4 = " + scsecv4 + ", " + "scsecblob = " + scsecblob + ", " + "owpassword = ****, " + "dbpassword = ****";
	}

}
