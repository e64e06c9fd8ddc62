/*
 * Collects the arguments for a publishing security check and its results. Callers fill the
 * identifying fields through trimming setters, buildKeys joins them into a pipe-delimited key, and
 * the outcome is stored through setPublishable, setSecurityLevel and setRoleSequence.
 */
package com.brivoza.base.owsecurity;

/**
 * Title:        WOPublishSecurityEntry
 * Description:  Class holds the arguments for the publishing security call
 *               the key associated with this instance is used to determine the security
 *               for a set of object that is retrieved from the datacache
 */

public class WOPublishSecurityEntry {

	protected String mUserRole = null;
	protected String mWOType = null;
	protected String mWOCat = null;
	protected String mWOSubCat = null;
	protected String mApplication = null;
	protected String mForm = null;
	protected String mVersion = null;
	protected String mProdCode = null;
	private String mWOObjectName = null;
	
	private boolean mIsPublished = false;
	private int mRoleSequence = 0;
	private int mSecurityLevel = 0;

	/**
	 * Segment order is category|subcategory|application|form|version|product|name, and user role
	 * and type are left out. A field never set is appended as the text null, because
	 * StringBuffer.append writes that for a null String. Example: category A, subcategory B, the
	 * other four empty and no name gives A|B|||||*ALL.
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
		sb.append("|");
		// A null or empty name falls back to *ALL, so unnamed entries with equal other fields
		// share one key.
		if( mWOObjectName != null && mWOObjectName.length() >= 1 ) {
			sb.append(mWOObjectName);
		}
		else {
			sb.append("*ALL");
		}
		return( sb.toString() );
	}

		/**
		 * Each String setter trims its argument, so a null argument throws NullPointerException,
		 * and key segments carry no surrounding spaces.
		 */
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
		public void setRoleSequence( int s ) {
			mRoleSequence = s;
		}
		public void setWebObjectName( String s ) {
			mWOObjectName = s.trim();
		}
		public void setSecurityLevel( int s ) {
			mSecurityLevel = s;
		}
		public void setPublishable( boolean b ) {
			mIsPublished = b;
		}
		public boolean isObjectPublished() {
			return( mIsPublished );	
		}
		
		
		// GETTERS
		public String getUserRole(  ) {
			return( mUserRole );
		}
		public String getWebObjectType(  ) {
			return( mWOType );
		}
		public String getWebObjectCategory() {
			return( mWOCat );
		}
		public String getWebObjectSubCategory() {
			return( mWOSubCat );
		}
		public String getWOObjectName(  ) {
			return( mWOObjectName );
		}
		/**
		 * Returns the value stored by setApplicationName.
		 */
		public String getApplicationID(  ) {
			return( mApplication );
		}
		public String getFormName(  ) {
			return( mForm );
		}
		public String getVersion(  ) {
			return( mVersion );
		}
		public String getProductCode(  ) {
			return( mProdCode );
		}
		
		public int getSecurityLevel() {
			return( mSecurityLevel );	
		}
		
		public int getRoleSequence() {
			return( mRoleSequence );
		}
		
}
