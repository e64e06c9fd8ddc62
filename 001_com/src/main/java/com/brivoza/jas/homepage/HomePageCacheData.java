package com.brivoza.jas.homepage;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.jas.net.JASResultSet;

/**
 * One cached E1Page (home page) record of F952400: its key (object name, type, product code,
 * language), tab name and description, the URL the page is served under, whether it is an
 * external link, when the cache entry was last checked and the record's last update time.
 * The URL available flag is 1 while the page content is being extracted, 0 once it is on disk
 * and 2 when extraction failed.
 */
public class HomePageCacheData
{
    static final byte URL_PENDING = 1;
    /**
     * Zero means available, not pending.
     */
    static final byte URL_AVAILABLE = 0;
    static final byte URL_FAILED = 2;

    private String objectName;
    private String objectType;
    private String productCode;
    private String languageCode;
    private String tabName;
    private String longDescription;
    private String homePageURL;
    private boolean externalURLLink = false;
    private boolean recordDeleted = false;
    /**
     * New entries start pending. Only external links and test entries are marked available as soon
     * as their data is set.
     */
    private byte urlAvailableFlag = URL_PENDING;
    private JDECalendar cacheTime;
    private JDECalendar lastUpdate;

    public HomePageCacheData()
    {
        // The cache age counts from construction; setCacheTime restarts it when the entry is
        // refreshed.
        setCacheTime();
    }

    /**
     * Entry from row 0 of an F952400 fetch.
     */
    public HomePageCacheData(JASResultSet jasRS)
    {
        this();
        setHomePageData(jasRS);
    }

    private static String text(JASResultSet rs, String column)
    {
        // Only row 0 is read. A missing column leaves the field null.
        Object value = rs.getValue(0, column);
        return value == null ? null : value.toString();
    }

    /**
     * Takes key, tab name, description, link flag and last update time from row 0. For an
     * external link the URL is the text of the record's blob.
     */
    public void setHomePageData(JASResultSet jasRS)
    {
        objectName = text(jasRS, "OBNM");
        objectType = text(jasRS, "OMWOT");
        productCode = text(jasRS, "SY");
        languageCode = text(jasRS, "LNGP");
        tabName = text(jasRS, "TABNAME");
        longDescription = text(jasRS, "OMRDESC");
        String link = text(jasRS, "MOCPYLINK");
        // Only "1", after trimming, marks an external link. A missing flag or any other value
        // means the content is extracted.
        externalURLLink = link != null && "1".equals(link.trim());
        Object update = jasRS.getValue(0, "PMLSTUT");
        // A value that is not a JDECalendar leaves lastUpdate null, so hasHomePageBeenUpdated then
        // counts any record time as newer.
        lastUpdate = update instanceof JDECalendar ? (JDECalendar) update : null;
        // For a non-external page the URL and availability flag keep their current values, so
        // reloading an entry does not reset them.
        if (externalURLLink)
        {
            Object blob = jasRS.getValue(0, "OMRBLOB");
            // The blob is decoded with the platform default charset. When there is no byte[] the
            // URL is null, but the entry is still marked available.
            homePageURL = blob instanceof byte[] ? new String((byte[]) blob).trim() : null;
            urlAvailableFlag = URL_AVAILABLE;
        }
    }

    /**
     * True when the record's update time is later than the one cached (or none is cached).
     */
    public boolean hasHomePageBeenUpdated(JDECalendar recordUpdate)
    {
        // A record with no update time never counts as updated. An equal time is not later, so it
        // does not count either.
        if (recordUpdate == null)
            return false;
        return lastUpdate == null || recordUpdate.compareTo(lastUpdate) > 0;
    }

    /**
     * Test entry of a page under development, served from <code>htmlName</code>.
     */
    public void setTestE1PageInfo(String objName, String objType, String tabDesc, String tabName,
                                  String ugcRole, boolean externalURL, String htmlName, String langCode)
    {
        this.objectName = objName;
        this.objectType = objType;
        this.longDescription = tabDesc;
        this.tabName = tabName;
        this.externalURLLink = externalURL;
        this.homePageURL = htmlName;
        this.languageCode = langCode;
        this.urlAvailableFlag = URL_AVAILABLE;
    }

    /**
     * Test entry used to check the security of a page of a project before it is published.
     */
    public void setTestHomePageInfo(String sRequest, String objName, String projectName, String actName,
                                    String testRole)
    {
        this.objectName = objName;
        this.objectType = HomePageUtilities.OBJTYPE_HOME;
        this.productCode = "55";
        this.languageCode = " ";
        this.tabName = actName;
        this.longDescription = projectName;
        this.homePageURL = sRequest;
        this.urlAvailableFlag = URL_AVAILABLE;
    }

    public void setCacheTime()
    {
        cacheTime = new JDECalendar();
        cacheTime.setCurrentTime();
    }

    public JDECalendar getCacheTime()
    {
        return cacheTime;
    }

    public boolean isValidStatus()
    {
        // Only deletion is checked here; availability of the URL is a separate test.
        return !recordDeleted;
    }

    public boolean isAvailable()
    {
        return urlAvailableFlag == URL_AVAILABLE;
    }

    public void setURLAvailableFlag(byte flag)
    {
        urlAvailableFlag = flag;
    }

    public boolean isRecordDeleted()
    {
        return recordDeleted;
    }

    public void setRecordDeleted(boolean deleted)
    {
        recordDeleted = deleted;
    }

    public void setHomePageURL(String url)
    {
        homePageURL = url;
    }

    public String getHomePageURL()
    {
        return homePageURL;
    }

    public boolean isExternalURLLink()
    {
        return externalURLLink;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public String getObjectType()
    {
        return objectType;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public String getTabName()
    {
        return tabName;
    }

    public String getLongDescription()
    {
        return longDescription;
    }
}
