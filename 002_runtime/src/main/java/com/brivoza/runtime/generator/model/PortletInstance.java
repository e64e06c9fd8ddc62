/*
 * Describes one portlet for deployment: its application, form and version identifiers, a
 * description with per-language variants, and selected and editable flags. It also holds a
 * reference to the deployment engine it was built with. getShortId joins the identifiers into one
 * key string.
 */
package com.brivoza.runtime.generator.model;

import com.brivoza.runtime.generator.engine.PortletDeploymentGenEngine;

import java.util.Hashtable;

public class PortletInstance
{
    private final PortletDeploymentGenEngine mPortletInstance;
    
    private String mAppId;
    private String mFormId;
    private String mVersionId;
    private String mVersionText;
    private String mDescription;     
    /**
     * New instances start selected and not editable.
     */
    private boolean mIsEditable = false;
    private boolean mIsSelected = true;    
    /**
     * Maps a language to its description text.
     */
    private Hashtable mLocalizedDescriptions = new Hashtable();
    
    /**
     * Leaves the ids, version text and description null until their setters run. getShortId would
     * then return "null_null", since StringBuffer appends null as that text.
     */
    public PortletInstance( PortletDeploymentGenEngine portletInst )
    {
        mPortletInstance = portletInst;
    }
    
	public PortletInstance( PortletDeploymentGenEngine portletInst, String description, String appId, String formId, String versionId, String versionText )
	{
	    mDescription = description;
		mPortletInstance = portletInst;
		mAppId = appId;
		mFormId = formId;
		mVersionId = versionId;
		mVersionText = versionText;	
	}
	
	public String getAppId() { return mAppId; }

	public String getFormId() { return mFormId; }

	public String getVersionId() { return mVersionId; }

	public void setAppId(String s) { mAppId = s; }

	public void setFormId(String s) { mFormId = s; }

	public void setVersionId(String s) { mVersionId = s; }
    
	public String getDescription() { return mDescription; }
	
  	public void setDescription(String s) { mDescription = s; }
  	
  	public Hashtable getLocalizedDescriptions() { return mLocalizedDescriptions; }

  	/**
  	 * A repeated language replaces the earlier description. Hashtable rejects a null language or
  	 * description with NullPointerException.
  	 */
  	public void addLocalizedDescription( String lang, String desc)
    { 
  	    mLocalizedDescriptions.put( lang, desc );
    }
	  	
	public boolean isEditable() { return mIsEditable; }
	
    public void setEditable(boolean b) { mIsEditable = b; }

    public boolean isSelected() { return mIsSelected; }
	
    public void setSelected(boolean b) { mIsSelected = b; }

    public String getVersionText() { return mVersionText; }
    
    public void setVersionText( String s ) { mVersionText = s; }
    
    /**
     * Joins the app id and form id with "_", and adds "_" plus the version id only when the
     * version id is non-null. For example, A, F, V1 gives "A_F_V1", and A, F, null gives "A_F".
     */
    public String getShortId()
    {
        StringBuffer shortId = new StringBuffer(40);
        shortId.append(mAppId);
        shortId.append("_");
        shortId.append(mFormId);
        if( null != mVersionId )
        {
            shortId.append("_");
            shortId.append(mVersionId);
        }
        return shortId.toString();
    }    
}
