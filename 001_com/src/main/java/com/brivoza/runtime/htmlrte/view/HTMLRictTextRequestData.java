package com.brivoza.runtime.htmlrte.view;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

/** 
 * The HTMLRictTextRequestData class represents a data object that stores information from a submitted HTTP Request to the 
 * Rich Text Editor control.
 * This simple structure stores these parameters in an accessible structure.
 */
public class HTMLRictTextRequestData 
{
	// The motext.
	private String mMOtext = null;
	/**
	 * Every field stays null until its setter or loadRequestData assigns it. loadRequestData
	 * assigns null for any parameter the request does not carry.
	 */
	private String mMOtemplText = null;
	private String mWidth = null;
	private String mHeight = null;
	private String mBrowserType = null;
	/**
	 * The object id, toolbar width, type and ASCII mode are never read from the request. They
	 * change only through their setters, and isAsciiMode starts as false.
	 */
	private String mMOObjId = null;
	private String mToolBarWidth = null;
	private String mMOType = null;
	private boolean isAsciiMode;

	private static E1Logger sE1Logger = JdeLog.getE1Logger(HTMLRictTextRequestData.class.getName());
    /**
     * The map is null until the first loadRequestData call, so getRequestData returns null before
     * then.
     */
    HashMap mRequestData;
	/**
	 * Sets the motext
	 */
	public void setMOtext(String MOtext)
	{
		mMOtext = MOtext;
	}

	/**
	 * Returns the mMOtext.
	 */
	public String getMOtext()
	{
		return mMOtext;
	}
	/**
	 * Sets the mMOtemplText.
	 */
	public void setMOtemplText(String MOtemplText)
	{
		mMOtemplText = MOtemplText;
	}
        
        /**
	 * Returns the mMOtemplText.
	 */
	public String getMOtemplText()
	{
		return mMOtemplText;
	}
	/**
	 * Sets the width.
	 */
	public void setWidth(String width)
	{
		mWidth = width;
	}
        /**
	 * Returns the width.
	 */
	public String getWidth()
	{
		return mWidth;
	}
	
        /**
	 * Sets the height.
	 */
	public void setHeight(String height)
	{
		mHeight = height;
	}
        /**
	 * Returns the height.
	 */
	public String getHeight()
	{
		return mHeight;
	}
	
        /**
	 * Sets the BrowserType.
	 */
	public void setBrowserType(String BrowserType)
	{
		mBrowserType = BrowserType;
	}
        /**
	 * Returns the the Browser Type of the request source.
	 */
	public String getBrowserType()
	{
		return mBrowserType;
	}
        
        /**
	 * Returns the request object.
	 */
	public HashMap getRequestData()
	{
		// This returns the field itself, so changes made by the caller change the data stored
		// here.
		return mRequestData;
	}
	
	/**
	 * Loads the request data from the request.
	 */
	public void loadRequestData(MafletRequest request)
	{
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.JDBC, "HTMLRictTextRequestData.load: loading the request data from the HTTP request", null, null, null);
		}

		// Load the request data.
		mMOtext = request.getParameter("motext");
		mMOtemplText = request.getParameter("motemplText");
		mWidth = request.getParameter("width");
		mHeight = request.getParameter("height");
                mBrowserType = request.getParameter("browserType");
                
                // The map is created once and then reused. Later loads add or overwrite keys but
                // never remove them, so after a reload the map can keep a value whose field is now
                // null.
                if(mRequestData == null){
                mRequestData = new HashMap();
                }
                // Only non-null values go into the map, keyed by the same names as the request
                // parameters.
                if(mMOtemplText != null){
                mRequestData.put("motemplText", mMOtemplText);
                }
                if(mMOtext != null){
                mRequestData.put("motext", mMOtext);
                }
                if(mWidth != null){
                mRequestData.put("width", mWidth);
                }
                if(mHeight != null){
                mRequestData.put("height", mHeight);
                }
                if(mBrowserType != null){
                mRequestData.put("browserType", mBrowserType);
                }
	}

	public void setMOObjId(String value){
	    mMOObjId = value;
	}

        public String getMOObjId(){
	    return mMOObjId;
	}

	public void setToolBarWidth(String value){
	    mToolBarWidth = value;
	}

	public String getToolBarWidth(){
	    return mToolBarWidth;
	}

	public void setMOType(String value){
	    mMOType = value;
	}

	public String getMOType(){
	    return mMOType;
	}

    public void setAsciiMode(boolean value)
    {
        this.isAsciiMode = value;
    }

    public boolean isAsciiMode()
    {
        return isAsciiMode;
    }
}
