package com.brivoza.runtime.lcmugc.lcm;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.lcmugc.tables.F0101_LCM;
import com.brivoza.runtime.lcmugc.util.LCMGetUDC;

public class LCMProjectUsers {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(LCMProjectUsers.class);
	private static int mUDCCodeLen = 0;
	private static boolean mCodeLenDone = false;
	  
	private String mProjID;
	private String mProjUser;
	private String mUserFullName;
	private String mUserRole;
	private String mRoleDescription;
	private boolean mIsProjectLead;

	public LCMProjectUsers()
	  {
	  }

	/**
	 * Construct the LCMProjectUser object directly from object attributes
	 * 
	 * @param inProjID
	 * @param inProjUser
	 */
	public LCMProjectUsers( String inProjID, String inProjUser )
	  {
	    mProjUser = inProjUser;
	    mProjID = inProjID;
	  }
	/**
	 * Construct the LCMProjectUser object from a resultset row.
	 * 
	 * @param inNetManager
	 * @param jasResultSet
	 * @param resultSetRow
	 */
	public LCMProjectUsers( NetManager inNetManager,
			JASResultSet jasResultSet,
			int resultSetRow)
	{
		mProjID = (String) jasResultSet.getValue( resultSetRow, "OMWPRJID" );
		mProjUser = (String) jasResultSet.getValue( resultSetRow, "OMWUSER" );
		mUserRole = (String) jasResultSet.getValue( resultSetRow, "OMWUR" );
		setProjectLeader( jasResultSet.getValue( resultSetRow, "OMWPL" ) );

		//	Get the current user name and its first alpha description.
		JASResultSet rs =  F0101_LCM.getUserName(inNetManager, this.mProjUser, null);
		// Only the first matching row supplies the name. If there is no row, the name stays null
		// and getNodeName prints "null".
		if( rs != null && rs.getRows() >= 1)
			mUserFullName = (String) rs.getValue(0, "ALPH");
	
	
		// Translate the role to a description
		processUDC( inNetManager );

	}

	/**
	 * Translate the user role to its UDC description.
	 * 
	 * @param inMgr
	 */
	private void processUDC(NetManager inMgr){

		if( ! mCodeLenDone ) {
			mUDCCodeLen = LCMGetUDC.getUDCCodeLength( inMgr, 
					"H92", 
					"UR");
		}
	
		// Finish off the translation of the role to a description
		String formattedRole = LCMGetUDC.formatUDCValue (this.mUserRole, mUDCCodeLen);
		// A role that cannot be formatted to the code length is shown as "Unknown" rather than
		// looked up.
		if( formattedRole == null)
			mRoleDescription = "Unknown";
		else
			mRoleDescription = LCMGetUDC.getUDCDescription(inMgr, 
					"H92", 
					"UR", 
					formattedRole);
	}
	
	/**
	 * Get the cache key for this object
	 * @return
	 */
	public String getProjUserCacheKey()
	{
		//  PROJECT ID | PROJECT USER | USER ROLE
		StringBuffer sb = new StringBuffer(286);
		// Builds the cache key "PROJECTID|USER|ROLE" from trimmed values, e.g. "P1|U1|R1". All
		// three fields must be non-null, so an object from the two-argument constructor needs
		// setProjectUserRole first.
		sb.append(mProjID.trim());
		sb.append("|");
		sb.append(mProjUser.trim());
		sb.append("|");
		sb.append(mUserRole.trim());
		return sb.toString();
	}

	public static String getProjectIDFromResultSet( JASResultSet rs, int row)	{
		return (String) rs.getValue( row, "OMWPRJID"  );
	}


	public String getProjectUser() {
		return mProjUser;
	}


	public void setProjectUser(String projUser) {
		mProjUser = projUser;
	}

	public String getProjectID() {
		return mProjID;
	}


	public void setProjectID(String projID) {
		mProjID = projID;
	}
	public String getProjectUserRole() {
		return mUserRole;
	}


	public void setProjectUserRole(String userRole) {
		mUserRole = userRole;
	}


	public boolean isProjectLeader() {
		return mIsProjectLead;
	}
	public String getProjectLeadFlag() {
		return mIsProjectLead ? "1" : "0";
	}

	public void setProjectLeader(Object projectLead) {
		// projectLead must be non-null. Any value whose first non-blank character is not '0' marks
		// a lead: "1" or "Y" give true, while "" or "0" give false.
		String value = projectLead.toString().trim();
		if( value != null && value.length() >= 1 &&
				value.charAt(0) != '0')
			mIsProjectLead = true;
		else
			mIsProjectLead = false;

	}
	/**
	 * Produces "ROLE:USER - NAME". mRoleDescription must be non-null, which only the result-set
	 * constructor ensures.
	 */
	public String getNodeName()
	{
		StringBuffer sb = new StringBuffer(286);		
		sb.append(mRoleDescription.trim());
		sb.append(":");
		sb.append(this.mProjUser);
		sb.append(" - ");
		sb.append(this.mUserFullName);
		return sb.toString();
	}

}
