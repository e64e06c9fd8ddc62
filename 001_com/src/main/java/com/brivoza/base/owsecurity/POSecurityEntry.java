/*
 * Holds one processing option's security settings as a serializable bean: an int level plus
 * string-valued permissions, each stored and returned exactly as given with no parsing or
 * validation. Callers fill it through the setters and read values back through the matching
 * getters, in any order.
 */
package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
 * Title:        POSecurityEntry
 * Description:  This object represents a given processing option
 *               and its set security entry
 */

public class POSecurityEntry implements Serializable {


	/**
	 * Stays 0 when setLevel is never called.
	 */
	private int mLevel = 0;


	/**
	 * Every string setting starts null, so a getter returns null for any value never set, which
	 * callers must handle separately from an empty string.
	 */
	private String mChangeVersion = null;
	private String mChangeDataSel = null;
	private String mDict = null;
	private String mViewPO = null;
	private String mChangePO = null;

	private String mHasFullAccess = null;
	private String mCanAdd = null;
	private String mCanModify = null;

	public int getLevel() {
		return( mLevel );
	}
	public void setLevel( int lvl ) {
		mLevel = lvl;
	}

	public String getChangeVersion(){
		return( mChangeVersion );
	}
	public void setChangeVersion( String value ) {
		mChangeVersion = value;
	}

	public String getChangeDataSel(){
		return( mChangeDataSel );
	}
	public void setChangeDataSel( String value ) {
		mChangeDataSel = value;
	}

	public String getChangePO(){
		return( mChangePO );
	}
	public void setChangePO( String value ) {
		mChangePO = value;
	}

	public String getViewPO(){
		return( mViewPO );
	}
	public void setViewPO( String value ) {
		mViewPO = value;
	}

	public String getFullAccess(){
		return( mHasFullAccess );
	}
	public void setFullAccess( String value ) {
		mHasFullAccess = value;
	}

	public String getCanAdd(){
		return( mCanAdd );
	}
	public void setCanAdd( String value ) {
		mCanAdd = value;
	}

	public String getCanModify(){
		return( mCanModify );
	}
	public void setCanModify( String value ) {
		mCanModify = value;
	}


	/**
	 * The ID lives in mDict, so getID and setID read and write that field and nothing else touches
	 * it.
	 */
	public String getID() {
		return( mDict );
	}
	public void setID( String value ) {
		mDict = value;
	}
}
