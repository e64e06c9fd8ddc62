package com.brivoza.runtime.model.changeconfirmation;

/**
 * Holds the confirmation settings read from one row. The four flags default to false. The cache
 * sets them only to true, never back to false.
 */
public class ChangeConfFeature
{
    private String name;
    private String viewName;
    private String appName;
    private String formName;
    private boolean okConf;
    private boolean findConf;
    private boolean cancelConf;
    private boolean noCOnf;
    
    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        // The cache stores the trimmed feature name here, which may be null.
        this.name = name;
    }
    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }
    /**
     * @param viewName the viewName to set
     */
    public void setViewName(String viewName)
    {
        this.viewName = viewName;
    }
    /**
     * @return the viewName
     */
    public String getViewName()
    {
        return viewName;
    }
    /**
     * @param appName the appName to set
     */
    public void setAppName(String appName)
    {
        this.appName = appName;
    }
    /**
     * @return the appName
     */
    public String getAppName()
    {
        return appName;
    }
    /**
     * @param formName the formName to set
     */
    public void setFormName(String formName)
    {
        // The cache sets this only when the trimmed value is non-empty; otherwise it stays null.
        this.formName = formName;
    }
    /**
     * @return the formName
     */
    public String getFormName()
    {
        return formName;
    }
    /**
     * @param okConf the okConf to set
     */
    public void setOkConf(boolean okConf)
    {
        this.okConf = okConf;
    }
    /**
     * @return the okConf
     */
    public boolean isOkConf()
    {
        return okConf;
    }
    /**
     * @param findConf the findConf to set
     */
    public void setFindConf(boolean findConf)
    {
        this.findConf = findConf;
    }
    /**
     * @return the findConf
     */
    public boolean isFindConf()
    {
        return findConf;
    }
    /**
     * @param cancelConf the cancelConf to set
     */
    public void setCancelConf(boolean cancelConf)
    {
        this.cancelConf = cancelConf;
    }
    /**
     * @return the cancelConf
     */
    public boolean isCancelConf()
    {
        return cancelConf;
    }
    /**
     * @param noCOnf the noCOnf to set
     */
    public void setNoCOnf(boolean noCOnf)
    {
        // Set by the cache from the COL_CONF_NONE column.
        this.noCOnf = noCOnf;
    }
    /**
     * @return the noCOnf
     */
    public boolean isNoCOnf()
    {
        return noCOnf;
    }
    
}
