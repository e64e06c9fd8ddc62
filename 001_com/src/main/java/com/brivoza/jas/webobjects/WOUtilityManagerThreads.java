package com.brivoza.jas.webobjects;

import com.brivoza.base.logging.JdeLogComponent;

/**
 * This class is used for creating separate threads for the each OW WebObjects. This class is responsible for creating a reference of 
 * the WebObjectsUtilities classes for each Object and resolving the security for the objects.
 *   
 */
public class WOUtilityManagerThreads implements Runnable
{
	private static com.brivoza.base.logging.E1Logger sE1Logger = com.brivoza.base.logging.JdeLog.getE1Logger(WOUtilityManagerThreads.class);
	/**
	 * This is a place holder for the Throwable 
	 */
	private java.lang.Throwable m_Exception = null;
	private String mWOType = null;
	private String mWOCat = null;
	private String mWOSubCat = null;
	
	private com.brivoza.jas.UserSession mUserSessn = null;
	private com.brivoza.base.owsecurity.OWWebSecurity mWOSec = null;
	/**
	 * This is a place holder for the thread
	 */
	java.lang.Thread m_thread;
	
	private String mThrdName = null;
	
	public WOUtilityManagerThreads(com.brivoza.jas.UserSession userSessn, com.brivoza.base.owsecurity.OWWebSecurity owWebSecurity, com.brivoza.base.util.ObjectID objectID)
	{
        mWOType = objectID.getWebObjectType();
        mWOCat = objectID.getWebObjectCategory();
        mWOSubCat = objectID.getWebObjectSubCategory();
        mUserSessn = userSessn;
		mWOSec = owWebSecurity;
		// The name is type_category_subcategory_user; a null subcategory appears as "null", e.g.
		// "A_B_null_USER1".
		StringBuffer sbf = new StringBuffer(64);
		sbf.append(mWOType);
		sbf.append("_"); //$NON-NLS-1$
		sbf.append(mWOCat);
		sbf.append("_"); //$NON-NLS-1$
		sbf.append(mWOSubCat);
		sbf.append("_");  //$NON-NLS-1$
		sbf.append(userSessn.getUserName());
		mThrdName = sbf.toString();
		sbf=null;
		objectID=null;
	}
	java.lang.Throwable getException()
	{
		return m_Exception;
	}
	
	public java.lang.Thread getThread()
	{
		return m_thread;
	}
	
	public void start()
	{
		m_thread = new java.lang.Thread( this );
		// Daemon, so an unfinished resolution never blocks JVM exit; priority is one below normal,
		// 4.
		m_thread.setDaemon(true);
		m_thread.setName("Process-" + mThrdName); //$NON-NLS-1$
		m_thread.setPriority(java.lang.Thread.NORM_PRIORITY - 1);
		m_thread.start();
	}
	
	
	public void run()
	{
		try
		{
			// Each thread resolves into its own WOCacheDataUtilities, which resolveWebObjects
			// stores on the session.
			WOCacheDataUtilities object = new WOCacheDataUtilities();
  			object.resolveWebObjects(mUserSessn,mWOSec, mWOType, mWOCat, mWOSubCat);
    		object=null;
		}catch(java.lang.Exception e)
		{
			m_Exception = e;
			sE1Logger.severe(JdeLogComponent.JAS, "WOUtilityManagerThreads() had caught an exception :", null, null, e);//$NON-NLS-1$
		}
	}
}
