package com.brivoza.runtime.model;

/**
 * Feature applied to a DD item.
 */
public class HoverViewerFeature
{
    /** 
     * feature name. 
     */
    private String name;
    /** 
     * dd name associated with feature. 
     */
    private String ddName;
    /**
     * flag to indicate a mouse hover feature. 
     */
    private boolean isHover = false;
    /** 
     * view name. 
     */
    private String viewName;
    /**
     * Application name
     */
    private String appName;
    /**
     * Form name
     */
    private String formName;
	/**
	 * @param ddName
	 */
	public void setDdName(String ddName) {
		// Stored as given. The cache passes trimmed strings, or null when the column is null.
		this.ddName = ddName;
	}
	/**
	 * @return String
	 */
	public String getDdName() {
		return ddName;
	}
	/**
	 * @param viewName
	 */
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	/**
	 * @return String
	 */
	public String getViewName() {
		return viewName;
	}
	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return String
	 */
	public String getName() {
		return name;
	}
    
	/**
	 * Only the name and the DD name are shown; the application and form names are left out.
	 */
	public String toString()
	{
		return "HoverViewerFeature: name=" + name + ", dd=" + ddName;
	}
	
    /**
     * Left null by the cache when the row's hover viewer application column is blank. The form
     * name at 892 works the same way.
     */
    public void setAppName(final String appName) {
    	this.appName = appName;
    }
    
    public String getAppName()
    {
    	return this.appName;
    }
    
    
    public void setFormName(final String formName)
    {
    	this.formName = formName;
    }
    
    public String getFormName()
    {
    	return this.formName;
    }
}
