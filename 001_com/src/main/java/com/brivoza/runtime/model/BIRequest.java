/*
 * Holds the parameters of a request to the LaunchBI maflet: the constructor reads them from an
 * incoming service request, setters change them, and createServiceURL writes them back into a new
 * service URL. getAction chooses what to do from the flags, and manageRequestHistory pushes or
 * pops this request on the model found through the control ID on the top form. Path, size, control
 * ID, title and filters survive serialization; transient fields come back at Java defaults, so
 * mForward and mSupported read false, and mMafReq needs setMafReq before a URL can be built.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.base.BIConnectionInfoFactory;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTBIControl;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrl;

import java.io.Serializable;
import java.util.ArrayList;

public class BIRequest implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BIRequest.class.getName());
	
	/**
	 * Result codes returned by getAction, in the order of precedence that method checks them.
	 */
	public static final int OPEN_OBJECT = 1; 
	public static final int SEARCH_OBJECT = 2; 
	public static final int INFO_OBJECT = 3; 
	public static final int MISSING_CONFIGURATION = 4; 
	public static final int UNSUPPORTED = 5; 
	
    /**
     * This is a compile-time false, so the decrypt and encrypt branches in the parameter helpers
     * do not run and path values travel as plain text.
     */
    public static final boolean sSupportEncryption = false;	
	
	public static final String MAFLET = "LaunchBI";
	public static final String FORWARD = "forward";
	public static final String PATH = "path";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String SEARCH = "search";
	public static final String MAXIMIZED = "maximized";
	public static final String INFO = "info";	
	public static final String SERVER_RENDER = "serverRender";
	public static final String FILTER_TOTAL = "filterTotal";
	public static final String CONTROL_ID = "controlID";
	public static final String DISPLAYED_TITLE = "displayedTitle";
    /**
     * Prefixes joined with a 1-based index, e.g. filter_left_1, filter_op_1 and filter_right_1 for
     * the first filter; FILTER_TOTAL carries the count.
     */
    public static final String FILTER_LEFT = "filter_left_";
	public static final String FILTER_OP = "filter_op_";
	public static final String FILTER_RIGHT = "filter_right_";
	public static final String SUPPORTED = "supported";
	public static final String PATH_TYPE = "pathType";
	
	// URL parameters
	private String mPath = null;
	/**
	 * A value of 0 means unset: setIntParameter drops values that are not positive, so a zero size
	 * is left out of built URLs.
	 */
	private int mHeight = 0;
	private int mWidth = 0;
	private String mControlID = null;
	private String mDisplayedTitle = null;
	private ArrayList mFilters = new ArrayList();
	
    // Application, lifetime objects
	private transient MafletServiceRequest mMafReq;	
	private transient BIConnectionInfo      mConnInfo;	
    private transient OWVirtual 		    mOwVirtual;
    
    // Derived attributes
    private transient String mSearch = null;
	private transient boolean mMaximized = false;
	private transient boolean mInfo = false;	
	private transient boolean mWebDevMode = false;
	private transient boolean mForward = true;
	private transient JDEBIControlModel mModel = null;
	private transient boolean mServerRender = false;
	private transient String mCaption = null;
	private transient boolean mSupported = true;
	private transient int mPathType;
	
	public BIRequest(MafletServiceRequest theMafReq, OWVirtual owVirtual) 
	{   
        mOwVirtual = owVirtual;
        // Connection info and dev mode are set before the null check, so even a request-less
        // instance can answer getAction and getResolvedPath.
        mConnInfo = BIConnectionInfoFactory.getConnectionInfo(mOwVirtual);
        // execution mode 0 is web development mode
        mWebDevMode = (mOwVirtual.getExecutionMode() == 0);
		// With no maflet request, every URL parameter keeps its field default and mMafReq stays
		// null until setMafReq is called.
		if(theMafReq == null)
			return;
		
		mMafReq = theMafReq;
		// The path is read only when connection info exists; otherwise mPath stays null and
		// getAction reports MISSING_CONFIGURATION.
		if(mConnInfo!=null)
		{
			mPath = getStringParameter(mMafReq, PATH,"",true);
			// Only non-blank values are trimmed; a missing parameter yields "" from the default,
			// and an all-blank value such as "  " is kept as read.
			if(mPath!=null&&mPath.trim().length()>0)
			{
				mPath = mPath.trim();
			}
		}
		mForward = getBooleanParameter(mMafReq, FORWARD,true);
    	mSearch = getStringParameter(mMafReq, SEARCH,null,false);
    	mWidth = getIntParameter(mMafReq, WIDTH);
    	mHeight = getIntParameter(mMafReq, HEIGHT);    	
    	mMaximized = getBooleanParameter(mMafReq, MAXIMIZED,false);	
    	mInfo = getBooleanParameter(mMafReq, INFO,false);
    	mServerRender = getBooleanParameter(mMafReq, SERVER_RENDER,false);
    	mSupported = getBooleanParameter(mMafReq, SUPPORTED,true);
    	// Parsed with Integer.parseInt, so a non-numeric count throws NumberFormatException out of
    	// the constructor.
    	int totalFilters=getIntParameter(mMafReq,FILTER_TOTAL);
    	mControlID = getStringParameter(mMafReq, CONTROL_ID,null,false);
    	mDisplayedTitle = getStringParameter(mMafReq,DISPLAYED_TITLE,null,false);
    	mPathType = getIntParameter(mMafReq, PATH_TYPE);
        if(totalFilters>0)
        {
        	// Filters are read from index 1 up to totalFilters; a missing or empty part becomes a
        	// null field in that BIFilter.
        	for(int i=1;i<=totalFilters;i++)
        	{
        		getFilters().add(new BIFilter(
        				getStringParameter(mMafReq,FILTER_LEFT+i, null,false),
        				getStringParameter(mMafReq,FILTER_OP+i, null,false),
        				getStringParameter(mMafReq,FILTER_RIGHT+i,null,false)));
        	}
        }
	}
	
	public String getPath()
	{
		return mPath;
	}
	public int getHeight()
	{
		return mHeight;
	}
	public int getWidth()
	{
		return mWidth;
	}
	public String getSearch()
	{
		return mSearch;
	}

	/**
	 * Never returns null; changes to the returned list change this request's filters directly.
	 */
	public ArrayList getFilters()
	{
		if(mFilters==null)
		{
			mFilters = new ArrayList();
		}
		return mFilters;
	}
	public boolean isMaximized()
	{
		return mMaximized;
	}
	
	public void setMaximized(boolean value)
	{
		mMaximized = value;
	}
	
	public boolean isInfo()
	{
		return mInfo;
	}
	
	public void setInfo(boolean value)
	{
		mInfo = value;
	}
	
	public boolean isForward()
	{
		return mForward;
	}
	
	public void setForward(boolean value)
	{
		mForward = value;
	}
	
	public boolean isWebDevMode()
	{
		return mWebDevMode;
	}
	public void setSupported(boolean isSupported)
	{
		mSupported = isSupported;
	}
	public boolean isSupported()
	{
		return mSupported;
	}
	public MafletUrl createServiceURL(boolean isForward)
	{
		return createServiceURL(null, isForward);
	}
	/**
	 * Always sets forward to true and leaves out the search term, while keeping filters and every
	 * other parameter.
	 */
	public MafletUrl createServiceURLWithoutSearch(String path)
	{
		return createServiceURLInternal(path,false,true);
	}
	public MafletUrl createServiceURL(String path,boolean isForward)
	{
		return createServiceURLInternal(path,true,isForward);
	}
	/**
	 * Null or empty strings and sizes of 0 or less are skipped, while booleans are always written,
	 * so e.g. maximized=false appears in every URL built here.
	 */
	private MafletUrl createServiceURLInternal(String path,boolean includeSearch,boolean isForward)
	{
		MafletServiceUrl url = getMafReq().createServiceUrl(MAFLET);
		setBooleanParameter(url,FORWARD,isForward);
		setStringParameter(url,"stackId", getOwVirtual().getStackId(), false);	
		setIntParameter(url,WIDTH, mWidth);	
		setIntParameter(url,HEIGHT, mHeight);	
		// An explicit path overrides mPath for this URL only; the field itself is not changed.
		setStringParameter(url,PATH, path == null?mPath:path, true);	
		if(includeSearch)
		{
			setStringParameter(url,SEARCH,mSearch, false);
		}
		setBooleanParameter(url,MAXIMIZED,mMaximized);
    	setBooleanParameter(url,INFO,mInfo);
    	setStringParameter(url,CONTROL_ID,mControlID,false);
    	setStringParameter(url,DISPLAYED_TITLE,mDisplayedTitle, false);
    	setBooleanParameter(url,SERVER_RENDER,mServerRender);
    	setBooleanParameter(url,SUPPORTED,mSupported);
    	setIntParameter(url,PATH_TYPE,mPathType);
        // Filters are renumbered from 1 in list order, so the indices stay contiguous even after
        // addFilter has removed an entry.
        int total = getFitlerTotal();
    	if(total>0)
    	{
    		setIntParameter(url,FILTER_TOTAL,total);
    		for(int i=1;i<=total;i++)
    		{
    			// The URL index is 1-based and the list is 0-based, so filter 3 comes from list
    			// slot 2.
    			BIFilter f = (BIFilter)mFilters.get(i-1);
    			setStringParameter(url,FILTER_LEFT+i,f.getLeft(), false);
    			setStringParameter(url,FILTER_OP+i,f.getOperator(), false);
    			setStringParameter(url,FILTER_RIGHT+i, f.getRight(), false);		        		
    		}
    	}
		return url;
	}
	
	/**
	 * Gives one XML string per filter in list order, logging each one at app level; the array is
	 * empty when there are no filters.
	 */
	public String[] getFiltersInXML()
	{
		int total = getFitlerTotal();
		String[] s = new String[total];
		for(int i=0;i<total;i++)
		{
			s[i] = ((BIFilter)mFilters.get(i)).toXML();
			sE1Logger.app(JdeLogComponent.BI,"filter["+i+"]="+s[i],null, null);
		}
		return s;
	}
	
	/**
	 * Checks run in a fixed order: unsupported, no connection info, info, non-empty search, then
	 * open; e.g. info=true together with search "x" yields INFO_OBJECT.
	 */
	public int getAction()
	{
        if (!mSupported)
        {
        	return BIRequest.UNSUPPORTED;
        }
		if(mConnInfo==null)
		{
			return BIRequest.MISSING_CONFIGURATION;
		}
	    if(mInfo)
	    {
	    	return BIRequest.INFO_OBJECT;
	    }
	    else
	    {
	    	if(mSearch!=null && mSearch.length()!=0)
	    	{
	    		return BIRequest.SEARCH_OBJECT;
	    	}
	        else
	        {
	            return BIRequest.OPEN_OBJECT;
	    	}
	    }
	}
	
	/**
	 * Replaces only the first filter with an equal left side, then appends, so a replaced filter
	 * moves to the end of the list; the operator passes through BIFilter.convertToSpec first.
	 */
	public void addFilter(String left, String operator, String right)
	{
		ArrayList filters = getFilters();
		for(int i=0;i<filters.size();i++)
		{
			if(((BIFilter)filters.get(i)).getLeft().equals(left))
			{
				filters.remove(i);
				break;
			}
		}
		filters.add(new BIFilter(left,BIFilter.convertToSpec(operator),right));
	}
	
	public void removeFilters()
	{
		mFilters = new ArrayList();
	}
	
	/**
	 * A new path clears filters, search and info, so the next getAction returns OPEN_OBJECT if the
	 * request is supported and configured.
	 */
	public void setPath(String path)
	{
		mPath = path;
		removeFilters();
		mSearch = null;
		mInfo = false;
	}
	
	public void setDisplayedTitle(String title)
	{
		// Titles are capped at 500 characters; a 600-character title keeps its first 500.
		if(title!=null && title.length()>500)
		{
			title = title.substring(0,500);
		}
		mDisplayedTitle = title;
	}
	
	public String getDisplayedTitle()
	{
		return mDisplayedTitle;
	}

	/**
	 * Returns 0 for a missing or empty parameter, which setIntParameter later treats as unset.
	 */
	private int getIntParameter(MafletServiceRequest mafReq, String parameter)
	{
		int result = 0;
		String v = mafReq.getParameter(parameter);
		if (v != null && v.length() != 0)
		{
			result = Integer.parseInt(v);
		}
		return result;
	}
	
	/**
	 * The default is returned for a null or empty value; a present value is returned unchanged
	 * while sSupportEncryption is false.
	 */
	private String getStringParameter(MafletServiceRequest mafReq, String parameter, String def,boolean decrypt)
	{
		String v = mafReq.getParameter(parameter);
		if (v != null && v.length() != 0)
		{
			if(sSupportEncryption && decrypt)v = decrypt(v);
		}
		else
		{
			v = def;
		}
		return v;
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any case, so a value such as "yes" or "1"
	 * reads as false rather than as the default.
	 */
	private boolean getBooleanParameter(MafletServiceRequest mafReq, String parameter, boolean def)
	{
		boolean result = false;
		String v = mafReq.getParameter(parameter);
		if (v != null && v.length() != 0)
		{
			result = Boolean.valueOf(v);
		}
		else
		{
			result = def;
		}
		return result;
	}
	
	/**
	 * A null or empty value leaves the parameter out of the URL entirely.
	 */
	private void setStringParameter(MafletUrl mafUrl, String parameter, String value, boolean encrypt)
	{
		if(value!=null && value.length()>0)
		{
			if(sSupportEncryption && encrypt)value = encrypt(value);
			mafUrl.setParameter(parameter,value);
		}

	}
	
	private void setIntParameter(MafletUrl mafUrl, String parameter, int value)
	{
		// Negative values are skipped too, not only zero.
		if(value>0)  // if 0, do not setParameter.
		{
			mafUrl.setParameter(parameter,""+value);
		}

	}	
	
	/**
	 * Booleans are written unconditionally, so the receiving constructor never falls back to its
	 * defaults for these keys.
	 */
	private void setBooleanParameter(MafletUrl mafUrl, String parameter, boolean value)
	{
		mafUrl.setParameter(parameter,""+value);

	}	
	
	public void setControlID(String id)
	{
		mControlID = id;
	}
	
	public String getControlID()
	{
		return mControlID;
	}

	public void setHeight(int height) 
	{
		mHeight = height;
	}

	public void setWidth(int width) 
	{
		mWidth = width;
	}
	private int getFitlerTotal()
	{
		return (mFilters == null)?0:mFilters.size();
	}
	
    /**
     * The cast means a MafletRequest that is not a MafletServiceRequest throws ClassCastException
     * here.
     */
    public void setMafReq(MafletRequest theMafReq)
    {
        mMafReq = (MafletServiceRequest)theMafReq;
    }

    public MafletServiceRequest getMafReq()
    {
        return mMafReq;
    }
    
    public BIConnectionInfo getConnInfo()
    {
        return mConnInfo;
    }
    public OWVirtual getOwVirtual()
    {
        return mOwVirtual;
    }
    public MafletResourceUrlBuilder getUrlBilder()
    {
    	return mOwVirtual.getResourceUrlBuilder();
    }
    public boolean isRTL()
    {
    	return this.getOwVirtual().getUserPreference().getRtlLayout();
    }
    
    public boolean isIE()
    {
    	// browser type 2 is Internet Explorer
    	return (mOwVirtual.getLoginEnvironment().getFormFactor().getBrowserType()==2);
    }
    
    /**
     * Forward and not maximized pushes this request and returns it; backward and not maximized
     * returns what the model pops; when maximized, this request is returned and the history is
     * untouched.
     */
    public BIRequest manageRequestHistory()
    {
		if(isForward())
		{
			if(!isMaximized())
				getModel().pushBIRequest(this);
		}
		else
		{
			if(!isMaximized())
			return getModel().popBIRequest(this);
		}
		return this;
    }
    public boolean hasPrevious()
    {
		return getModel().hasPrevious();
    }
    /**
     * The model is cached after the first successful lookup; if the top object is not a VTForm,
     * null is returned and the lookup runs again on the next call.
     */
    public JDEBIControlModel getModel()
    {
    	if(mModel == null)
    	{
          IApplicationStackObject  aso = mOwVirtual.getTopObject();
    	  if(aso instanceof VTForm)
    	  {
    		 // The listener registered under this request's control ID is cast to VTBIControl, so
    		 // the control ID must name a BI control on that form.
    		 mModel = ((VTBIControl)((VTForm)aso).getVTEventListener(getControlID())).getModel();
    	  }
    	}
    	return mModel;
    }
    
    /**
     * The parameter is typed BIRequest, so this overloads rather than overrides Object.equals; it
     * compares resolved path, title, filters, search and info, and ignores size, forward,
     * maximized and control ID.
     */
    public boolean equals(BIRequest ao)
    {
    	return this.isSame(this.getResolvedPath(),ao.getResolvedPath()) &&
    	this.isSame(this.getDisplayedTitle(),ao.getDisplayedTitle()) && 
    	this.isSame(this.mFilters,ao.getFilters()) &&
    	this.isSame(mSearch,ao.getSearch()) &&
    	this.mInfo == ao.isInfo();
    }
    
    /**
     * Two nulls count as equal, and a null paired with a non-null never does.
     */
    private boolean isSame(String s1, String s2)
    {
    	if(s1 == null && s2 == null)return true;
    	if(s1 != null && s1.equals(s2))return true;
    	return false;
    }
    
    /**
     * Element-wise in order, so the same filters listed in a different order do not match.
     */
    private boolean isSame(ArrayList s1, ArrayList s2)
    {
    	if(s1.size()!=s2.size())return false;
    	for(int i=0;i<s1.size();i++)
    	{
    		if(!s1.get(i).equals(s2.get(i)))return false;
    	}
    	return true;
    }
    
    /**
     * Resolution goes request path first, then the connection's root catalog, then "/"; e.g. no
     * path and an empty catalog give "/".
     */
    public String getResolvedPath()
    {
    	if(mPath != null && mPath.length() != 0)return mPath;
    	if(getConnInfo() != null)
    	{
    		String catalog = getConnInfo().getRootCatalog();
    		if(catalog != null && catalog.length() != 0)return catalog;
    	}
    	return "/";
    }
    /**
     * Writes a line such as "p=/;t=null;s=null;i=false;f=true;" followed by each filter's dump and
     * a newline; null values print as "null".
     */
    public void dumpRequest(StringBuffer b)
    {
		b.append("p="+getResolvedPath()+";");
		b.append("t="+getDisplayedTitle()+";");
		b.append("s="+mSearch+";");
		b.append("i="+mInfo+";");
		b.append("f="+mForward+";");
		dumpFilters(b);
		b.append("\n");
    }
    public void dumpFilters(StringBuffer b)
    {
    	for(int i=0;i<mFilters.size();i++)
    	{
    		((BIFilter)mFilters.get(i)).dumpFilter(b);
    	}
    }
    public void setServerRender(boolean prm)
    {
    	mServerRender = prm;
    }
    public boolean isServerRender()
    {
    	return mServerRender;
    }
    /**
     * Hashes the dump text, which includes the forward flag, so two requests that equals treats as
     * equal can still get different keys when forward differs.
     */
    public int getHashKey()
    {
    	StringBuffer b = new StringBuffer();
    	dumpRequest(b);
    	String key = b.toString();
    	int result = key.hashCode();
    	sE1Logger.app(JdeLogComponent.BI,"hashkey["+result+"]:"+key,null, null);
    	return result;
    }
    public void setCaption(String caption)
    {
    	mCaption = caption;
    }
	/**
	 * Falls back from the displayed title to the caption and then to "", so the result is never
	 * null.
	 */
	public String getReslovedDisplayedTitle()
	{
    	if(mDisplayedTitle != null && mDisplayedTitle.length() > 0)return mDisplayedTitle;
    	if(mCaption != null && mCaption.length() > 0)return mCaption;
    	return "";
	}
    /**
     * Logs the failure and returns null, so a failed decrypt leaves the parameter null.
     */
    private String decrypt(String value)
    {
    	try
    	{
    		if(value == null)return null;
    		return E1Agent.decrypt(value);
    	}
    	catch(Exception e)
    	{
    		sE1Logger.severe(JdeLogComponent.BI,"decrypt failure:"+value,null,null,e);
    		return null;
    	}
    }
    private String encrypt(String value)
    {	
    	try
    	{
    		if(value == null)return null;
    		return E1Agent.encrypt(value);
    	}
    	catch(Exception e)
    	{
    		sE1Logger.severe(JdeLogComponent.BI,"encrypt failure:"+value,null,null,e);
    		return null;
    	}
    }
	public int getPathType() 
	{
		return mPathType;
	}
	
	public void setPathType(int i) 
	{
		mPathType = i;
	}
}
