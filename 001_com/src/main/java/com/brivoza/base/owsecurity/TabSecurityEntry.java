/*
 * Serializable bean for one tab's security: a level, view and change settings as strings, and a
 * Long ID, each stored as given without checks.
 */
package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
 * Title:        TabSecurityEntry
 * Description:  This object represents a given tab
 *               and its set security entry
 */

public class TabSecurityEntry implements Serializable {

	private int mLevel = 0;


	private String mView = null;
	private String mChange = null;

	/**
	 * Boxed, so getID returns null until setID is called, while mLevel defaults to 0.
	 */
	private Long mID = null;

	public int getLevel() {
		return( mLevel );
	}
	public void setLevel( int lvl ) {
		mLevel = lvl;
	}

	public String getView(){
		return( mView );
	}
	public void setView( String value ) {
		mView = value;
	}

	public String getChange(){
		return( mChange );
	}
	public void setChange( String value ) {
		mChange = value;
	}

	public Long getID() {
		return( mID );
	}
	public void setID( Long id ) {
		mID = id;
	}

}
