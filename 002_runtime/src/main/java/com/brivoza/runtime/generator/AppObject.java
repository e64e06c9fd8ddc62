package com.brivoza.runtime.generator;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

/**
   This object containts the pieces needed to build a portletUI object from
   the generated encoded text file.
*/

public class AppObject implements Serializable, Comparable
{
	private String mAppName = null;
	private int mMode = 0;
	private String mFooter = null;
	
	private Vector mFormNames = new Vector();
	private Vector mPortletNames = new Vector();
	
	// fields added to support webpage generation
	private String mSystemCode = null;
	private boolean mIsAppFromGenApp = false;


	public void setAppName(String name)
	{
		mAppName = name;
	}

	public String getAppName()
	{
		return mAppName;
	}

	public Vector getFormNames()
	{
		return mFormNames;
	}

	public Vector getPortletNames()
	{
		return mPortletNames;
	}

	public int getMode()
	{
		return this.mMode;
	}

	public void setMode(int mode)
	{
		this.mMode = mode;
	}

	public String getFooter()
	{
		return this.mFooter;
	}

	public void setFooter(String footer)
	{
		this.mFooter = footer;
	}

	/**
	 * Blank and null names are dropped, and duplicates are ignored, so each name appears once, in
	 * the order it was first added.
	 */
	public void addFormName(String formName)
	{
		if(!Statics.isNullOrBlank(formName))
		{
			//add the name only when it is not already present
			if(!mFormNames.contains(formName))
				mFormNames.addElement(formName);
		}
	}

	public void addPortletName(String portletName)
	{
		if(!Statics.isNullOrBlank(portletName))
		{
			//add the name only when it is not already present
			if(!mPortletNames.contains(portletName))
				mPortletNames.addElement(portletName);
		}
	}

	public int getNumberOfForms()
	{
	    return mFormNames.size();
	}

	public int getNumberOfPortlets()
	{
	    return mPortletNames.size();
	}


	/**
	* Java interface method - used for sorting the application objects
	*/
	public int compareTo(Object obj)
	{
	  	AppObject otherObj = (AppObject)obj;
	    
	    return -(otherObj.mAppName.compareTo(mAppName));
	}

	/**
	 * Mode 1 gives "_JAVA_", mode 2 gives "_HTML_", and any other value, including the default 0,
	 * gives "_".
	 */
	public String getModeString()
	{
		String modeFlag = null;
		switch (this.mMode)
		{
			case 1:
			{
				modeFlag = "_JAVA_";
				break;
			}
			case 2:
			{
				modeFlag = "_HTML_";	
				break;
			}
			default:
			{
				modeFlag = "_";	
				break;
			}	
		}
		return modeFlag;
	}	
	
	/**
	* accessor for system code field, specific to web page generation
	*/
	public void setSystemCode(String systemCode)
	{
		mSystemCode = systemCode;
	}
	
	/**
	* accessor for system code field, specific to web page generation
	*/
	public String getSystemCode()
	{
		return mSystemCode;
	}

	/**
	* accessor for isAppFromGenApp field, specific to web page generation
	*/
	public boolean isAppFromGenApp()
	{
		return mIsAppFromGenApp;
	}	
	
	/**
	* accessor for isAppFromGenApp field, specific to web page generation
	*/
	public void setAppFromGenApp(boolean fromGapp)
	{
		mIsAppFromGenApp = fromGapp;
	}		
}
