package com.brivoza.base.owsecurity;

/**
 * Title:        WOEditorSecurityEntry
 * Description:  Class holds the arguments for the editor security call
 *               the key associated with this instance is used to determine the security
 *               for a set of object that is retrieved from the datacache
 */

public class WOEditorSecurityEntry {

	protected String mUserRole = null;
	protected String mWOType = null;
	protected String mWOCat = null;
	protected String mWOSubCat = null;
	protected String mApplication = null;
	protected String mForm = null;
	protected String mVersion = null;
	protected String mProdCode = null;
	
	// returns
	private boolean mCanCreatePersonal = false;
	private boolean mCanMakeSharable = false;
	
	private int mSecurityLevel = 0;
	private int mRoleSequence = 0;
	
	public WOEditorSecurityEntry() {
		super();
	}

	/**
	 * Joins six fields with "|" in fixed order. User role, type, level and sequence are not part
	 * of the key. A field never set is appended as "null". Example:
	 * "A","B","P01012","W01012A","ZJDE0001","01" gives "A|B|P01012|W01012A|ZJDE0001|01".
	 */
	public String buildKeys() {
		StringBuffer sb = new StringBuffer(160);
		sb.append(mWOCat);
		sb.append("|");
		sb.append(mWOSubCat);
		sb.append("|");
		sb.append(mApplication);
		sb.append("|");
		sb.append(mForm);
		sb.append("|");
		sb.append(mVersion);
		sb.append("|");
		sb.append(mProdCode);
		return( sb.toString() );
	}
	
	// The following set of methods are the setter methods for parameters
	public void setUserRole( String s ) {
		mUserRole = s.trim();
	}
	public void setWebObjectType( String s ) {
		mWOType = s.trim();
	}
	public void setWebObjectCategory( String s ) {
		mWOCat = s.trim();
	}
	public void setWebObjectSubCategory( String s ) {
		mWOSubCat = s.trim();
	}
	public void setApplicationName( String s ) {
		mApplication = s.trim();
	}
	public void setFormName( String s ) {
		mForm = s.trim();
	}
	public void setVersion( String s ) {
		mVersion = s.trim();
	}
	public void setProductCode( String s ) {
		mProdCode = s.trim();
	}
	public void setSecurityLevel( int s ) {
		mSecurityLevel = s;
	}
	public void setRoleSequence( int s ) {
		mRoleSequence = s;
	}

	public int getRoleSequence() {
		return( mRoleSequence );
	}
	public int getSecurityLevel() {
		return( mSecurityLevel );
	}
	public void setCanCreatePersonal( boolean b ) {
		mCanCreatePersonal = b;
	}
	
	public void setMakeSharable( boolean b ) {
		mCanMakeSharable = b;	
	}
	
	/**
	 * Returns the value stored by setCanCreatePersonal.
	 */
	public boolean canCreatePersional() {
		return( mCanCreatePersonal );
	}
	
	public boolean canMakeSharable() {
		return( mCanMakeSharable );		
	}
	
}
