package com.brivoza.runtime.relinfo.webcenter;

import com.brivoza.runtime.relinfo.RIObjInfo;

/**
 * Display data for one WebCenter space. The id is the space GUID, and the URL is the web service
 * URL that getObjectUrl rewrites to the SSO port.
 */
public class WCSpaceInfo extends RIObjInfo {
	private String mDisplayName;
	private String mUrl;
	private String mKeyWords;
	private String mIconURI;
	private String mLogoURI;

	/**
	 * WCSpaceInfo
	 * @param pId
	 * @param pName
	 * @param pDisplayName
	 * @param pDescription
	 * @param pCreatedBy
	 * @param pUrl
	 * @param pIconURI
	 * @param pLogoURI
	 */
	public WCSpaceInfo(String pId,String pName, String pDisplayName, String pDescription,              
              String pCreatedBy,
              String pUrl,
              String pIconURI,
              String pLogoURI) {
		// The base class receives id, name, description and creator; display name, URL, icon and
		// logo are kept here.
		super(pId, pName, pDescription, pCreatedBy);
		mDisplayName = pDisplayName;
		mUrl = pUrl;
		mIconURI = pIconURI;
		mLogoURI = pLogoURI;
	}

	/**
	 * get display name
	 * @return
	 */
	public String getDisplayName() {
		return mDisplayName;
	}	

	/**
	 * get url
	 * @return
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * get icon uri
	 * @return
	 */
	public String getIconURI() {
		return mIconURI;
	}

	/**
	 * get logo uri
	 * @return
	 */
	public String getLogoURI() {
		return mLogoURI;
	}

	/**
	 * get key words
	 * @return
	 */
	public String getKeyWords() {
		return mKeyWords;
	}
	
	
}
