/*
 * Caches home-page records read from table F952400 in a static Hashtable keyed by object name,
 * type, product code and language, and answers lookups from pipe-delimited tokens whose first
 * field is that cache key. getHomePageRec resolves the default-language entry first and then the
 * user's preferred language; missing entries are fetched and added, and cached ones are re-fetched
 * once the check interval has passed. When a record is added, or found updated, and is not an
 * external URL, a daemon ManagedHomePageThreads writes the record's blob to a zip file under the
 * servlet's web content directory, unpacks it there and sets the entry's URL-available flag. A
 * separate lazily created test table holds entries from setUserTestE1Page for getTestE1Page. Both
 * tables and the interval are static, so every instance shares them, and mWebContentDir is set by
 * the first getHomePageRec call, before any content thread is started from that path.
 */
package com.brivoza.jas.homepage;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.HomePageSecurityEntry;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.StringUtils;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.ServletProxy;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * HomePage Service -- build up cache Data and fetch from F952400.
 * Handle the e1page creation and update
 */
public class HomePageUtilities {

    /**
     * Shared by all instances and by the inner thread; lookup misses, fetch failures and deletions
     * are logged as warnings, unpack and write failures as severe.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(HomePageUtilities.class);

    /**
     * OBJTYPE_HOME is the only object type objTypePath maps to a folder, PATH_HOME; any other type
     * gives an empty folder segment.
     */
    public static final String OBJTYPE_HOME = "E1PAGE";
    private static final String PATH_HOME   = "e1pages";
    /**
     * A single space; buildCacheKey and the path builders trim it away, so default-language keys
     * end with the separator, e.g. "HOME_E1PAGE_55_".
     */
    private static final String DEFAULT_LANG = " ";

    /**
     * Pages are requested with the e1page extension but stored on disk as html; the two convert
     * methods swap one tail for the other.
     */
    public  static final String EXTENSION_OF_HTTP_REQUEST = "e1page";
    private static final String EXTENSION_OF_FILE_ON_DISK = "html";

    /**
     * Every URL built by buildURLPath ends in this name, "home.e1page".
     */
    private static final String E1PAGE_URL_FILENAME = "home."+EXTENSION_OF_HTTP_REQUEST;
    private static final String URL_DIR_SEPARATOR = "/";
    /**
     * Joins the parts of a cache key and also the parts of folder names in buildURLPath and
     * buildHomePath.
     */
    private static final String E1PAGE_CACHE_KEY_SEPARATOR = "_";


    /**
     * 300000 ms is the 5 minutes named in the comment; used when the CACHE property is absent.
     */
    private static final long MILLISEC_CHECK_URL = 300000; //5 minutes checking interval
    /**
     * Resolved on the first getHomePageRec call and reused after that; buildHomePath places
     * content folders under it.
     */
    private static String mWebContentDir = null;
    private static HomePageUtilities sInstance = null;

    /**
     * Maps buildCacheKey strings to HomePageCacheData; it is static, so all instances and the
     * content threads read and write the same table.
     */
    private static Hashtable mE1PageCacheTable = new Hashtable();
    /**
     * Null until setUserTestE1Page first runs, so readers must check for null and return early.
     */
    private static Hashtable mE1PageTestTable = null;
    /**
     * Static, so each new instance re-reads the property and overwrites the value for every
     * instance.
     */
    private static long mCheckInterval = MILLISEC_CHECK_URL;


    /**
     * Constructor to initialize the HomePageUtilities
     */
    public HomePageUtilities(){
      // Reads CACHE/E1PageCheckInterval, defaulting to "300000"; a blank value sets 0, which turns
      // refresh checks off because checkE1PageCacheData only re-fetches when the interval is above
      // zero.
      String checkInterval = JASProperty.getProperty("CACHE","E1PageCheckInterval",""+MILLISEC_CHECK_URL);
      if (checkInterval == null || checkInterval.trim().length() < 1){
         mCheckInterval = 0L;
      }
      else{
        // A value that does not parse as a long throws NumberFormatException out of the
        // constructor and so out of getInstance.
        mCheckInterval = new Long(checkInterval).longValue();
      }
      // Negative intervals are clamped to 0 and so also turn refresh checks off.
      if (mCheckInterval < 0){
         mCheckInterval = 0;
      }
    }

    /**
     * Retrieves singleton instance of this class
     * @return HomePageUtilities instance
     */
    public static synchronized HomePageUtilities getInstance() {
        // The method is synchronized, so concurrent first callers still create only one instance.
        if(null == sInstance) {

            sInstance = new HomePageUtilities();

        }

        return sInstance;

    }

    /**
     * Set up cache Data for testing
     */
    public void setUserTestE1Page(String sRequest, String objName, String objType, String tabDesc,
                                  String tabName, String ugcRole, boolean externalURL, String htmlPath, String langCode){
        // Turns the on-disk html tail of the path into the e1page request tail before storing it
        // as the page URL.
        String htmlName = convertFileOnDiskToRequestPath(htmlPath);
        if (mE1PageTestTable == null){
            mE1PageTestTable = new Hashtable();
        }
        // The key is trimmed here and in cleanTestData and getTestE1Page, so keys that differ only
        // in surrounding spaces hit the same entry.
        sRequest = sRequest.trim();
        // An existing entry is updated in place; otherwise a new one is created and stored.
        if (mE1PageTestTable.containsKey(sRequest)){
            ((HomePageCacheData)mE1PageTestTable.get(sRequest)).setTestE1PageInfo(objName, objType,
                                                                                  tabDesc, tabName, ugcRole, externalURL, htmlName, langCode);
        }
        else{
            HomePageCacheData cacheData = new HomePageCacheData();
            cacheData.setTestE1PageInfo(objName, objType, tabDesc, tabName, ugcRole, externalURL, htmlName, langCode);
            mE1PageTestTable.put(sRequest, cacheData);
        }

    }
    
    /**
     * Clean up testing cache Data 
     */
    public void cleanTestData(String sRequest) {
        // Nothing to remove before any test data has been set.
        if (mE1PageTestTable == null) {
            return;
        }
        sRequest = sRequest.trim();
        if(mE1PageTestTable.containsKey(sRequest)) {
            mE1PageTestTable.remove(sRequest);
        }
    }
    
    /**
     * Get the test information for E1PAGE
     * @param sRequest
     * @return ArrayList
     */
    public ArrayList getTestE1Page(String sRequest){

        ArrayList itemDetails = null;
        HomePageCacheData cacheData = null;

        String objName = null;
        String tabName = null;
        String urlPath = null;
        String tabDesc = null;
        sRequest = sRequest.trim();
        boolean isExtURL = false;

        // Returns null when no test data was ever set or when the key has no entry.
        if (mE1PageTestTable == null){
            return null;
        }
        if (mE1PageTestTable.containsKey(sRequest)){
             cacheData = (HomePageCacheData)mE1PageTestTable.get(sRequest);
             objName = cacheData.getObjectName();
             tabDesc = cacheData.getLongDescription();
             tabName = cacheData.getTabName();
             urlPath = cacheData.getHomePageURL();
             isExtURL = cacheData.isExternalURLLink();
             // Callers read this list by position: object name, tab name, long description, "1" or
             // "0" for external URL, then the URL path.
             itemDetails = new ArrayList(5);
             itemDetails.add(objName);
             itemDetails.add(tabName);
             itemDetails.add(tabDesc);
             if (isExtURL){
                 itemDetails.add("1");
             }
             else{
                 itemDetails.add("0");
             }
             itemDetails.add(urlPath);
        }
        return itemDetails;
    }

    /**
     * Returns the entry for the exact key; if that entry's status is not valid and it has a
     * language, it retries with the default-language key built from the entry's own fields, e.g.
     * invalid "HOME_E1PAGE_55_F" falls back to "HOME_E1PAGE_55_". On a miss it keeps the text up
     * to and including the last separator, so absent "HOME_E1PAGE_55_F" is looked up as
     * "HOME_E1PAGE_55_". The fallback may be null or invalid too; callers check isValidStatus.
     */
    private HomePageCacheData getE1PageCacheData(String e1pageID){

        HomePageCacheData cacheDataE1Page = null;

        if (mE1PageCacheTable.containsKey(e1pageID)) {
            cacheDataE1Page = (HomePageCacheData)mE1PageCacheTable.get(e1pageID);
            if (!cacheDataE1Page.isValidStatus()){//Either no E1Page for specified language OR E1Page is deleted
              //fall back to the default language entry
              String optionLang = cacheDataE1Page.getLanguageCode();
              // A blank language means this already is the default entry, so the invalid entry is
              // returned as is.
              if (optionLang != null && optionLang.trim().length() > 0){
                // optionLang is reused here to hold the fallback cache key.
                optionLang = buildCacheKey(cacheDataE1Page.getObjectName(), cacheDataE1Page.getObjectType(), cacheDataE1Page.getProductCode(), DEFAULT_LANG);

                cacheDataE1Page = null;
                cacheDataE1Page = (HomePageCacheData)mE1PageCacheTable.get(optionLang);
              }
            }
        }
        else{
            int idx = e1pageID.lastIndexOf(E1PAGE_CACHE_KEY_SEPARATOR);
            // A key that already ends with the separator, i.e. a default-language key, gets no
            // fallback.
            if (idx > -1 && e1pageID.length() > idx+1){
                e1pageID = e1pageID.substring(0, idx+1);
                if (mE1PageCacheTable.containsKey(e1pageID)){
                     cacheDataE1Page = (HomePageCacheData)mE1PageCacheTable.get(e1pageID);
                }
            }
        }

        return cacheDataE1Page;
    }

    /**
     * The method returns the href to get E1Page
     *
     * @param sToken for example OBNM|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- object name, E1PAGE table objectSequence,
     *                   Active flag, textPlainURL, texthtmlzip(blob data), externalURL(1 or 0), objUID
     *
     * @return String
     */
    public String getHomePageURL(Object sToken){

        // Only the first pipe-separated field is used as the cache key; the other fields are
        // ignored here, and a token that is not a String throws ClassCastException.
        String sRequest = ((String)sToken).split("\\|")[0];

        //get hash table;
        String sURL = null;
        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);

         // Three outcomes: no entry logs and returns null, a valid entry returns its URL, an
         // invalid entry logs that it is inactive and returns null.
         if  (cacheDataE1Page == null) {

            StringBuffer sb = new StringBuffer(286);
            sb.append("NULL URL String for E1PAGE: fail to find record in E1Page Cache");
            sb.append(" with the following values (");
            sb.append(sToken);
            sb.append(")");
            sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);


        }
        else if (cacheDataE1Page.isValidStatus()){
            // For entries that are not external links, addE1PageCacheData and
            // updateE1PageCacheData set this to the path from buildURLPath.
            sURL = cacheDataE1Page.getHomePageURL();
            if (sURL == null){
              StringBuffer sb = new StringBuffer(286);
              sb.append("NULL URL String for E1PAGE for object name(");
              sb.append(cacheDataE1Page.getObjectName());
              sb.append(") Tab Name (");
              sb.append(cacheDataE1Page.getTabName());
              sb.append(") language (");
              sb.append(cacheDataE1Page.getLanguageCode());
              sb.append(") Product Code (");
              sb.append(cacheDataE1Page.getProductCode());
              sb.append(")");
              sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);

            }
        }
        else{

           StringBuffer sb = new StringBuffer(286);
           sb.append("NULL URL String for E1PAGE for object name(");
           sb.append(cacheDataE1Page.getObjectName());
           sb.append(") Tab Name (");
           sb.append(cacheDataE1Page.getTabName());
           sb.append(") language (");
           sb.append(cacheDataE1Page.getLanguageCode());
           sb.append(") Product Code (");
           sb.append(cacheDataE1Page.getProductCode());
           sb.append(")  - E1Page is inactive.");
           sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);

        }

        return sURL;
    }

    /**
     * The method returns the long description of the home page
     *
     * @param sToken for example LongDescrtion|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- object name|NTSEQ|ACTIVE|sRole|texthtmlzip|0
     *
     * @return String
     */
    public String getHomePageTabDesc(Object sToken){

        String sRequest = ((String)sToken).split("\\|")[0];

        String sLongDesc = null;
        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);
        // Only a found entry with valid status gives a description; the result is trimmed.
        if (cacheDataE1Page != null && cacheDataE1Page.isValidStatus()){
            sLongDesc = cacheDataE1Page.getLongDescription();
            sLongDesc = sLongDesc.trim();
        }
        return sLongDesc;
    }

    /**
     * The method returns the tab name of the home page
     *
     * @param sToken for example TabName|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- object name, E1PAGE table objectSequence,
     *                   Active flag, textPlainURL, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return String
     */
    public String getHomePageTabName(Object sToken){

        String sRequest = ((String)sToken).split("\\|")[0];

        String sTabName = null;
        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);
        // Same rule as the description: null unless the entry is found and valid; the result is
        // trimmed.
        if (cacheDataE1Page != null && cacheDataE1Page.isValidStatus()){
            sTabName = cacheDataE1Page.getTabName();
            sTabName = sTabName.trim();
        }
        return sTabName;
    }

    public String getHomePageUID(Object sToken){

        // Returns the first field unchanged, without any cache lookup.
        return ((String)sToken).split("\\|")[0];
    }

    /**
     * The method indicates if e1page is valid
     *
     * @param sToken for example objUID|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- objectUID, E1PAGE table objectSequence,
     *                   Active flag, role, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return boolean
     */
    public boolean isHomePageValid(Object sToken){

        String sRequest = ((String)sToken).split("\\|")[0];

        boolean isValid = false;
        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);
        // True only when an entry is found and its status is valid.
        if (cacheDataE1Page != null && cacheDataE1Page.isValidStatus()){
            isValid = cacheDataE1Page.isValidStatus();
        }
        return isValid;
    }

    /**
     * The method indicates if e1page is available
     *
     * @param sToken for example objUID|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- objectUID, E1PAGE table objectSequence,
     *                   Active flag, role, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return boolean
     */
    public boolean isAvailable(Object sToken){

        String sRequest = ((String)sToken).split("\\|")[0];

        boolean isAvail = false;
        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);
        // Availability is read only for found, valid entries; every other case gives false.
        if (cacheDataE1Page != null && cacheDataE1Page.isValidStatus()){
            isAvail = cacheDataE1Page.isAvailable();
        }
        return isAvail;
    }

    /**
     * The method indicates if e1page is external URL
     *
     * @param sToken for example objUID|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- objectUID, E1PAGE table objectSequence,
     *                   Active flag, role, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return boolean
     */
    public boolean isExternalURL(Object sToken){

        String sRequest = ((String)sToken).split("\\|")[0];


        boolean isExternal = false;

        HomePageCacheData cacheDataE1Page = getE1PageCacheData(sRequest);
        if (cacheDataE1Page != null && cacheDataE1Page.isValidStatus()){
            isExternal = cacheDataE1Page.isExternalURLLink();
        }
        return isExternal;
    }

    /**
     * The method indicates if e1page is active
     *
     * @param sToken for example OBNM|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- object name, E1PAGE table objectSequence,
     *                   Active flag, textPlainURL, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return boolean
     */
    public boolean isActiveHomePage(Object sToken){

        // Reads the third field as the active flag; any value whose first character is not '0'
        // counts as active, e.g. "HOME|3|1" gives true and "HOME|3|0" gives false, and tokens with
        // fewer than three fields give false.
        String[] tokens = ((String)sToken).split("\\|");
        if (tokens.length < 3){
            return false;
        }

        String activeString = tokens[2];
        if (activeString != null && activeString.trim().length() >= 0 && activeString.charAt(0) != '0'){
            return true;
        }
        return false;
    }

    /**
     * The method returns the tab page sequence for the e1page
     *
     * @param sToken for example OBNM|sTabSeq|ACTIVE|sRole|texthtmlzip|0 -- object name, E1PAGE table tab Sequence,
     *                   Active flag, role, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return int
     */
    public int getTabPageSequence(Object sToken){

        // The second field is parsed as an int, e.g. "HOME|7|1" gives 7; a single-field token
        // gives -1 and a non-numeric field throws NumberFormatException.
        String[] tokens = ((String)sToken).split("\\|");
        if (tokens.length < 2){
            return -1;
        }
        return Integer.valueOf(tokens[1]);
    }

    /**
     * The method returns the user role for the e1page
     *
     * @param sToken for example OBNM|NTSEQ|ACTIVE|sRole|texthtmlzip|0 -- object name, E1PAGE table objectSequence,
     *                   Active flag, role, texthtmlzip(blob data), externalURL(1 or 0)
     *
     * @return String
     */
    public String getUserRole(Object sToken){

        // The fourth field is the role; tokens with fewer than four fields give null.
        String[] tokens = ((String)sToken).split("\\|");
        if (tokens.length < 4){
            return null;
        }

       return tokens[3];
    }

    /**
     * Exact-key lookup only, with none of the fallbacks of getE1PageCacheData.
     */
    private HomePageCacheData getHomePageFromCache(String objName, String objType, String prodCode,
                                                   String langPref) {

        HomePageCacheData e1PageData = null;

        String cacheE1PageID = buildCacheKey(objName, objType, prodCode, langPref);

        if(mE1PageCacheTable.containsKey(cacheE1PageID)) {
            e1PageData = (HomePageCacheData)mE1PageCacheTable.get(cacheE1PageID);

        }

        return e1PageData;
    }

    /**
     * A blob counts as valid only if it is non-null and, decoded with the platform charset, has
     * non-whitespace content; an empty array is invalid.
     */
    private boolean isBlobValid(byte[] blobData) {

        boolean blobOK = true;

        if (blobData != null) {
            String stringData = new String(blobData);
            if (stringData.trim().length() < 1) {
                blobOK = false;
            }
        }
        else {
            blobOK = false;
        }
        return blobOK;
    }


    /**
     * Checks whether the cached E1Page record has been updated.
     */
    public void checkE1PageUpdate(NetManager netMgr, Object sToken){

        // Only keys already in the cache and not marked deleted are re-checked; the entry is
        // passed on so getHomePageRec can reuse it instead of looking it up again.
        String sRequest = ((String)sToken).split("\\|")[0];

        if (mE1PageCacheTable.containsKey(sRequest)) {
             HomePageCacheData cacheData = null;
             cacheData = (HomePageCacheData)mE1PageCacheTable.get(sRequest);
             if (cacheData == null || cacheData.isRecordDeleted()){
                return;
             }

             // The returned key is not needed here; the call is made for its refresh side effects
             // on the cache.
             getHomePageRec(netMgr, cacheData.getObjectName(), cacheData.getObjectType(),  cacheData.getProductCode(), cacheData);
        }
    }


    /**
     * Get home page record for the security entry.
     */
    public String getHomePageRec(NetManager netMgr, HomePageSecurityEntry secEntry){
       // No cached entry is passed, so getHomePageRec finds or fetches the entries by key.
       return getHomePageRec(netMgr, secEntry.getObjectName(), secEntry.getObjectType(), secEntry.getProductCode(), null);
    }

    /**
     * Works in two passes. The default-language entry is found (or taken from cacheData when both
     * cacheData and the user preference have no language), refreshed through checkE1PageCacheData
     * or fetched through addE1PageCacheData. If the user has a language, the same is done for it,
     * and its key replaces the default key when it is non-null. E.g. with preference "F", a found
     * record returns "HOME_E1PAGE_55_F"; if none exists for "F", the default key is returned, and
     * that may be null.
     */
    public String getHomePageRec(NetManager netMgr, String objectName, String objectType, String prodCode, HomePageCacheData cacheData){

        // The servlet's real root path is stored with backslashes turned to slashes so folder
        // paths built from it are uniform.
        if (mWebContentDir == null){
            ServletProxy servProxy = (ServletProxy)netMgr.getNetConnection().getJASServiceDispatcher();
            mWebContentDir = servProxy.getServletContext().getRealPath("");
            mWebContentDir = mWebContentDir.replace('\\', '/');
        }
        String cacheE1PageID = null;
        // The language comes from the session's user preferences, so the result depends on who is
        // calling.
        String langPref = netMgr.getUserSession().getUserPreference().getLanguagePreference();
        String tempCacheID = null;
        HomePageCacheData e1PageDataPref = null;
        String cacheDataLang = null;

        if (cacheData != null ){
            cacheDataLang = cacheData.getLanguageCode();
        }
        // cacheData is reused for the default pass only when neither the user nor the cached entry
        // has a language.
        if ((langPref == null || langPref.trim().length() < 1)
            && (cacheData != null)
            && (cacheDataLang == null || cacheDataLang.trim().length() < 1)){
            e1PageDataPref = cacheData;
        }
        if (e1PageDataPref == null){
            e1PageDataPref = getHomePageFromCache(objectName, objectType, prodCode, DEFAULT_LANG);
        }

        if (e1PageDataPref != null){
            // The fetch uses DEFAULT_LANG, while the returned key is built from the entry's own
            // fields.
            cacheE1PageID = checkE1PageCacheData(netMgr, e1PageDataPref.getObjectName(), e1PageDataPref.getObjectType(),  e1PageDataPref.getProductCode(), DEFAULT_LANG, e1PageDataPref);
        }
        else {
            cacheE1PageID = addE1PageCacheData(netMgr, objectName, objectType, prodCode, DEFAULT_LANG);
        }

        //get data from preference
        if (langPref != null && langPref.trim().length() >= 1){

            HomePageCacheData e1PageDataPrefLang = null;
            // cacheData is reused for the language pass only when its language matches the
            // preference, ignoring case.
            if ((cacheData != null)
                && (langPref != null && langPref.trim().length() > 0)
                && (cacheDataLang != null && cacheDataLang.trim().length() > 0)
                && (cacheDataLang.equalsIgnoreCase(langPref))){
              e1PageDataPrefLang = cacheData;
            }
            if (e1PageDataPrefLang == null) {
              e1PageDataPrefLang = getHomePageFromCache(objectName, objectType, prodCode, langPref);
            }

            if (e1PageDataPrefLang != null){
              tempCacheID = checkE1PageCacheData(netMgr, e1PageDataPrefLang.getObjectName(), e1PageDataPrefLang.getObjectType(),  e1PageDataPrefLang.getProductCode(), e1PageDataPrefLang.getLanguageCode(), e1PageDataPrefLang);
            }
            else {
              tempCacheID = addE1PageCacheData(netMgr, objectName, objectType, prodCode, langPref);
            }
            // Null means no usable record in that language, so the default-language key is kept.
            if (tempCacheID != null){
              cacheE1PageID = tempCacheID;
            }

        }

        return cacheE1PageID;
    }

    /**
     * The key is built first so it is returned unchanged when no refresh is due. A re-fetch
     * happens only when the interval is above zero and timeBetween is larger than it, e.g. 400000
     * against the default 300000 re-fetches, while 200000 returns the key at once.
     */
    private String checkE1PageCacheData(NetManager netMgr, String objName, String objType, String prodCode, String langPref, HomePageCacheData e1PageData){

        String cacheE1PageID = null;

        cacheE1PageID = buildCacheKey(e1PageData.getObjectName(), e1PageData.getObjectType(),  e1PageData.getProductCode(), e1PageData.getLanguageCode());
        JDECalendar preCheckCal = e1PageData.getCacheTime();
        JDECalendar currCal = new JDECalendar();
        currCal.setCurrentTime();
        long timeDifference = JDECalendarUtil.timeBetween(currCal, preCheckCal);
        if (mCheckInterval > 0 && timeDifference > mCheckInterval){

            JASResultSet jasRS = fetchSingle(netMgr, objName, objType, prodCode, langPref);

            // A found row refreshes the entry; otherwise the entry stays in the table but is
            // marked deleted and null is returned, so getHomePageRec keeps the other key and
            // checkE1PageUpdate skips this entry later.
            if (jasRS != null && jasRS.getRows() >= 1){

                cacheE1PageID = updateE1PageCacheData(jasRS, e1PageData); //check update
                if ( sE1Logger.isDebug()){
                  StringBuffer sb = new StringBuffer(286);
                  sb.append("HomePageUtilities.checkE1PageCacheData:  cache record is being updated: ");
                  sb.append(cacheE1PageID);
                  sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
                }
            }
            else {
               // fetchSingle also returns null on a service error, an error response or a blank
               // blob, so each of those cases marks the entry deleted here as well.
               synchronized(cacheE1PageID) {
                 e1PageData.setRecordDeleted(true);
               }
               cacheE1PageID=null;

               StringBuffer sb = new StringBuffer(286);
               sb.append("Remove/Mark E1PAGE for deletion for object name(");
               sb.append(objName);
               if (langPref == null || langPref.trim().length() < 1) {
                 sb.append(") language (DEFAULT) ");
               }
               else{
                 sb.append(") language (");
                 sb.append(langPref);
                 sb.append(") ");
               }
               sb.append(" System Code (");
               sb.append(prodCode);
               sb.append(")");
               sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);

            }
        }

        return cacheE1PageID;
    }

    /**
     * Every call clears the deleted flag and resets the cache time, so the next re-fetch waits a
     * full interval again. Data and URL are reloaded only when the record's PMLSTUT is later than
     * the cached time, and only then is content rebuilt in the background.
     */
    private String updateE1PageCacheData(JASResultSet jasRS, HomePageCacheData e1PageData){

        String cacheE1PageID = null;
        boolean isUpdated = false;

        cacheE1PageID = buildCacheKey(e1PageData.getObjectName(), e1PageData.getObjectType(),  e1PageData.getProductCode(), e1PageData.getLanguageCode());
        // Only row 0 of the result set is read.
        JDECalendar jdeCal = (JDECalendar)jasRS.getValue(0, "PMLSTUT");
        synchronized (cacheE1PageID) {
           e1PageData.setRecordDeleted(false);
           e1PageData.setCacheTime();
           if (e1PageData.hasHomePageBeenUpdated(jdeCal)){//LSTUT is later than the DTLU in e1page cache
              e1PageData.setHomePageData(jasRS);
              if (!e1PageData.isExternalURLLink()){
                String urlPath = buildURLPath(e1PageData.getObjectType(), e1PageData.getObjectName(), e1PageData.getProductCode(), e1PageData.getLanguageCode());
                e1PageData.setHomePageURL(urlPath);
              }
              isUpdated = true;
           }
        }
        // The external-link check runs after setHomePageData, so it reflects the newly loaded
        // record.
        if (isUpdated && !e1PageData.isExternalURLLink()){
            new ManagedHomePageThreads(jasRS).start();
        }
        return cacheE1PageID;
    }

    /**
     * Fetch the E1Page record and add it to the cache
     *
     * @return String - cache key, or null if no record was found
     */
    private String addE1PageCacheData(NetManager netMgr, String objName, String objType, String prodCode, String langPref){

        String cacheE1PageID = null;
        JASResultSet jasRS = fetchSingle(netMgr, objName, objType, prodCode, langPref);
        // The key is built from the fetched record's fields, not from the parameters.
        if (jasRS != null && jasRS.getRows() > 0){

            HomePageCacheData e1PageCache= new HomePageCacheData(jasRS);
            cacheE1PageID = buildCacheKey(e1PageCache.getObjectName(), e1PageCache.getObjectType(),  e1PageCache.getProductCode(), e1PageCache.getLanguageCode());
            if (!e1PageCache.isExternalURLLink()){
              String urlPath = buildURLPath(e1PageCache.getObjectType(), e1PageCache.getObjectName(), e1PageCache.getProductCode(), e1PageCache.getLanguageCode());
              e1PageCache.setHomePageURL(urlPath);
              // The entry is stored before the content thread starts so buildHomePageURLContent
              // can find it by key and set its URL-available flag.
              mE1PageCacheTable.put(cacheE1PageID, e1PageCache);
              new ManagedHomePageThreads(jasRS).start();
            }
            else { //not create e1page for external URL case... but keep in the table
              // External links are cached without a local URL path and without starting a content
              // thread.
              mE1PageCacheTable.put(cacheE1PageID, e1PageCache);
            }
        }

        return cacheE1PageID;
    }

    /**
     * Queries F952400 with five equality filters, UGCLNTYP fixed at "0". Returns null on a service
     * exception, a null or error response, any other exception, or a blank blob in row 0, logging
     * all but the null and error responses; otherwise returns the result set, which may have zero
     * rows.
     */
    private JASResultSet fetchSingle(NetManager netMgr, String objName,
                                     String objType, String prodCode, String langPref) {
        JASResultSet jasRS = null;
        // The same fetch type value is given to the template and to callTableIO.
        int fetchType = 8;
        STemplate sTemplate = new STemplate("F952400", fetchType);

        DBResponse dbResp = null;

        try {

            sTemplate.addWhereColumn("UGCLNTYP", "0", "=");
            sTemplate.addWhereColumn("OBNM", objName, "=");
            sTemplate.addWhereColumn("OMWOT", objType, "=");
            sTemplate.addWhereColumn("LNGP",langPref , "=");
            sTemplate.addWhereColumn("SY",prodCode, "=");

            // Called with NetManager.SYNC, so the response is ready when the call returns.
            dbResp = (DBResponse) netMgr.callTableIO("F952400", fetchType, 0L, sTemplate, null, NetManager.SYNC, null);

        }
        catch(JASServiceException ex) {
             StringBuffer sb = new StringBuffer(286);
             sb.append("Failed to Fetch E1PAGE from F952400 -- object name(");
             sb.append(objName);
             sb.append(") language (");
             sb.append(langPref);
             sb.append(")  System Code (");
             sb.append(prodCode);
             sb.append(") ");
             sb.append(":  JASServiceException -- ");
             sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, ex);

             return null;
        }

        if(dbResp == null) {

            return null;

        }

        try {
            if(dbResp.hasError()) {
                return null;
            }

            jasRS =dbResp.getJASResultSet();
            if (jasRS != null && jasRS.getRows() > 0){

              // Only row 0's blob is checked; a blank one is logged as deleted and the whole
              // result discarded.
              byte[] blobData = (byte[])jasRS.getValue(0, "OMRBLOB");
              if (!isBlobValid(blobData)){
                StringBuffer sb = new StringBuffer(286);
                sb.append("E1PAGE has been deleted object name(");
                sb.append(objName);
                sb.append(") language (");
                sb.append(langPref);
                sb.append(")  System Code (");
                sb.append(prodCode);
                sb.append(")");
                sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);

                jasRS = null;
              }
            }

        }
        catch (Exception e){
             StringBuffer sb = new StringBuffer(286);
             sb.append("Failed to Fetch E1PAGE from F952400 -- object name(");
             sb.append(objName);
             sb.append(") language (");
             sb.append(langPref);
             sb.append(")  System Code (");
             sb.append(prodCode);
             sb.append(") ");
             sb.append(":  Exception -- ");
             sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, e);

             return null;
        }
        return jasRS;

     }


    /**
     * Builds the cache key objectName_objType_prodCode_langPref; "99" stands in for an empty product code
     */
     public String buildCacheKey(String objectName, String objType, String prodCode, String langPref){
       // objectName, objType and langPref must be non-null because their lengths are read first;
       // the length is only a capacity hint. Parts are trimmed and joined with "_", e.g. ("HOME ",
       // "E1PAGE", "", "F") gives "HOME_E1PAGE_99_F" and a blank language gives "HOME_E1PAGE_99_".
       int keyBufLen = objectName.length()+objType.length()+langPref.length()+5;
       StringBuffer cacheKeyBuf = new StringBuffer(keyBufLen);

       cacheKeyBuf.append (objectName.trim());
       cacheKeyBuf.append (E1PAGE_CACHE_KEY_SEPARATOR);
       cacheKeyBuf.append (objType.trim());
       cacheKeyBuf.append (E1PAGE_CACHE_KEY_SEPARATOR);
       if (prodCode != null && prodCode.trim().length() > 0){
           cacheKeyBuf.append (prodCode.trim());
       }
       else{
           // A blank or null product code is written as "99" in the key.
           cacheKeyBuf.append ("99");
       }
       cacheKeyBuf.append (E1PAGE_CACHE_KEY_SEPARATOR);
       if (langPref != null && langPref.trim().length() > 0){
           cacheKeyBuf.append (langPref.trim());
       }
       return cacheKeyBuf.toString();
     }

    /**
     * Unpack zip file into the dstDir
     *
     */
     public static boolean unpackContents(String dstDirName, String zipFileName) {
         // dstDirName is joined directly with entry and file names, so it must end with a
         // separator, as buildHomePath's result does. Any exception returns false after logging,
         // and files already written stay on disk.
         boolean returnValue = true;
         setInitialE1PageUnpackDirPermissions(dstDirName);

         InputStream entryIs = null;
         FileOutputStream entryOs = null;
         ZipFile zf = null;
         String zipFile = dstDirName + zipFileName;
         try {

             zf = new ZipFile(zipFile);
             File baseDir = new File(dstDirName);

             Enumeration e = zf.entries();
             while (e.hasMoreElements()) {
                 ZipEntry ze = (ZipEntry)e.nextElement();

                 // Create a File object specifying the destination
                 // for the unzipped file. The destination directory
                 // gets created, too, if it doesn't yet exist.
                 File destination = new File(dstDirName + ze.getName());

                 // Canonical paths catch names such as "../x" that would land outside the target
                 // folder; such entries are skipped with a warning.
                 if (!isWithinDirectory(baseDir, destination)) {
                     sE1Logger.warn(JdeLogComponent.JAS, "HomePageUtilities.unpackContents():  Skipping zip entry outside of target directory: " + ze.getName(), null, null, null);
                     continue;
                 }

                 // New directory entries are created, opened up and skipped; existing ones go on
                 // to the folder step and stop at the length check below.
                 if (ze.isDirectory() && !destination.exists()) {
                     if (!destination.exists()) {
                         destination.mkdirs();
                         setE1PagePermissions(destination);
                         continue;
                     }
                     else
                         setE1PagePermissions(destination);
                 }

                 String eName = ze.getName();
                 String partialFolderPath = null;

                 // Entry names are converted to the platform separator so lastIndexOf finds the
                 // folder part.
                 if(File.separatorChar != '\\')
                    eName = eName.replace('\\', File.separatorChar);
                 else
                    eName = eName.replace('/', File.separatorChar);

                 // The parent folder of a file entry is created first, e.g. "img/logo.png" creates
                 // dstDirName + "img/".
                 int pos = eName.lastIndexOf(File.separatorChar);
                 if (pos > -1) {
                    partialFolderPath = eName.substring(0, pos+1);
                    File folder = new File(dstDirName + partialFolderPath);
                    if (!isWithinDirectory(baseDir, folder)) {
                        sE1Logger.warn(JdeLogComponent.JAS, "HomePageUtilities.unpackContents():  Skipping zip entry outside of target directory: " + ze.getName(), null, null, null);
                        continue;
                    }
                    if (!folder.exists())
                        folder.mkdirs();
                    setE1PagePermissions(folder);

                    // An entry whose name is only its folder path, such as "img/", has no file to
                    // write.
                    if (ze.getName().length() <= partialFolderPath.length())
                        continue;
                 }


                 //Read the entry's data from the archive
                 entryIs = zf.getInputStream(ze);

                 // Write the entry's data into a plain file.
                 entryOs = new FileOutputStream(destination);

                 // Copies one byte per read while the stream reports bytes available.
                 while (entryIs.available() > 0){
                    entryOs.write(entryIs.read());
                 }
                 entryOs.close();
                 // Each written file is made world-readable like the folders.
                 setE1PagePermissions(destination);

             }
         }
         catch (Exception ex){
           returnValue = false;
           StringBuffer sb = new StringBuffer(572);
           sb.append("HomePageUtilities.unpackContents():  Unpacking zip file fail for file:");
           sb.append(zipFileName);
           sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ex);
         }
         finally {
           // Closes the last streams and the zip file, ignoring close errors so one failure does
           // not stop the others.
           try {
             if (entryOs != null){
               entryOs.close();
               entryOs = null;
             }
           }
           catch (Exception ee){
           }
           try {
             if (entryIs != null){
               entryIs.close();
               entryIs = null;
             }
           }
           catch (Exception ee){
           }
           try {
             if (zf != null){
               zf.close();
               zf = null;
             }
           }
           catch (Exception ee){
           }
         }


         return returnValue;
     }

     /**
      * Checks that the target file resolves to a location inside the base directory
      */
     private static boolean isWithinDirectory(File baseDir, File target) throws IOException {
         // Canonical paths resolve ".." and links before comparing; an IOException here goes to
         // the caller's catch and fails the whole unpack.
         String basePath = baseDir.getCanonicalPath();
         String targetPath = target.getCanonicalPath();
         // The trailing separator stops a sibling such as "/a/bc" from passing as inside base
         // "/a/b".
         String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
         return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
     }

     /**
      * This method makes the unpacked file or directory readable by everyone,
      * and directories also executable by everyone
      * @param dstDir File or directory to set the permissions on
      */
     public static void setE1PagePermissions(File dstDir) {

         // A null file is ignored, e.g. the parent of a root directory passed in by
         // setInitialE1PageUnpackDirPermissions.
         if(dstDir != null) {

           if (sE1Logger.isDebug()) {
             sE1Logger.debug(
                             JdeLogComponent.JAS,
                             "Setting e1page permissions for file/directory: '" + dstDir.getAbsolutePath()+"'",
                             null,
                             null);
           }

           if (dstDir.exists()) {
               // The false argument gives read access to everyone, not only the owner.
               dstDir.setReadable(true, false);

               if (dstDir.isDirectory()) {

                   // Directories also get execute for everyone so their contents can be traversed.
                   dstDir.setExecutable(true, false);

               }
           }
          }

     }

     /**
      * This method initially sets the permissions for the directory
      * where the zip-file is unpacked, and for its parent
      * @param dstDirName directory name where to unpack to
      */
     private static void setInitialE1PageUnpackDirPermissions(String dstDirName) {
         File dstDir = new File(dstDirName);
         // Nothing is changed if the directory does not exist yet.
         if(dstDir.exists()) {
           setE1PagePermissions(dstDir);
           setE1PagePermissions(dstDir.getParentFile());
         }
     }

     /**
      * Returns the folder name for the object type
      */
     private String objTypePath(String type){

       String pathFolder = "";

       // Only OBJTYPE_HOME, compared ignoring case, maps to "e1pages"; other types give "",
       // leaving an empty path segment.
       if (type.equalsIgnoreCase(OBJTYPE_HOME)){
          pathFolder = PATH_HOME;
       }

       return pathFolder;
     }

     /**
      * Builds the request URL, e.g. ("E1PAGE", "HOME", "55", "F") gives
      * "/e1pages/HOME_55_F/home.e1page"; unlike buildCacheKey, a blank product code is simply left
      * out.
      */
     private String buildURLPath(String objType, String objName,
                                 String prodCode, String langPref) {

         StringBuffer urlBuf = new StringBuffer(286);
         urlBuf.append(URL_DIR_SEPARATOR);
         urlBuf.append(objTypePath(objType.trim()));
         urlBuf.append(URL_DIR_SEPARATOR);
         urlBuf.append(objName.trim());
         if (prodCode != null && prodCode.trim().length() > 0) {
             urlBuf.append(E1PAGE_CACHE_KEY_SEPARATOR);
             urlBuf.append(prodCode.trim());
         }
         if (langPref != null && langPref.trim().length() > 0) {
             urlBuf.append(E1PAGE_CACHE_KEY_SEPARATOR);
             urlBuf.append(langPref.trim());
         }

         urlBuf.append(URL_DIR_SEPARATOR);
         urlBuf.append(E1PAGE_URL_FILENAME);

        return urlBuf.toString();
     }

     /**
      * Builds the same folder name on disk under mWebContentDir, e.g. root +
      * "/e1pages/HOME_55_F/", and creates it if missing. The trailing separator is needed because
      * unpackContents and the zip delete add file names directly.
      */
     private String buildHomePath(String objType, String objName,
                                  String prodCode, String langPref) {

         StringBuffer homeBuf = new StringBuffer(572);

         homeBuf.append(mWebContentDir);
         homeBuf.append(File.separator);
         homeBuf.append(objTypePath(objType.trim()));
         homeBuf.append(File.separator);
         homeBuf.append(objName.trim());
         if (prodCode != null && prodCode.trim().length() > 0) {
             homeBuf.append(E1PAGE_CACHE_KEY_SEPARATOR);
             homeBuf.append(prodCode.trim());
         }
         if (langPref != null && langPref.trim().length() > 0) {
             homeBuf.append(E1PAGE_CACHE_KEY_SEPARATOR);
             homeBuf.append(langPref.trim());
         }
         homeBuf.append(File.separator);

         String tarPath = homeBuf.toString();
         File parentFile = new File(tarPath);

         synchronized (tarPath){
           if (!parentFile.exists()){
              parentFile.mkdirs();
              parentFile = null;
           }
         }
         return tarPath;
     }

     /**
      * Writes the blob data to a zip file in the target path
      */
     public boolean buildZipFileFromBlob(String tarPath, String zipFileName, byte[] blobData) {
         boolean result = true;
         FileOutputStream fos = null;
         ByteArrayInputStream bais = null;
         InputStream is = null;

         String filePath = tarPath + File.separator + zipFileName;

         try {
             fos = new FileOutputStream(filePath);

             // A null blob still leaves an empty file created and reports success.
             if (blobData == null)
               return result;

          try {
             bais = new ByteArrayInputStream(blobData);
             is = new BufferedInputStream(bais);
             int chunkSize = 4606;
             int numRead = 0;
             byte buf[] = new byte[chunkSize];
             while ((numRead = is.read(buf)) != -1){
                   fos.write(buf, 0, numRead);
             }

         }
         catch (Exception ex) {

           StringBuffer sb = new StringBuffer(286);
           sb.append("buildZipFileFromBlob():An error occurred trying to write to the ");
           sb.append("OutputStream.");
           sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ex);

           return false;
         }
         }
         catch (Exception ee){
           StringBuffer sb = new StringBuffer(286);
           sb.append("buildZipFileFromBlob():An error occurred trying to an ");
           sb.append("output file.. ");
           sb.append(filePath);

           sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ee);

           return false;
         }
         finally {
            try {
               if (fos != null) {
                  // The output stream is flushed before the input streams are closed and then
                  // closed last; close errors are ignored.
                  fos.flush();

               }
            }
            catch (Exception e1){
            }
            try {
               if (bais != null) {
                  bais.close();

               }
            }
            catch (Exception e1){
            }
            try {
               if (is != null) {
                  is.close();

               }
            }
            catch (Exception e1){
            }
            try {
               if (fos != null) {
                  fos.close();

               }
            }
            catch (Exception e1){
            }
         }

         return result;
     }

     /**
      * Build HomePage Content
      *
      * @return boolean
      */
     public boolean buildHomePageURLContent(String lockTxt, String objType, String objName, String prodCode,
                                            String langPref, String fExtension, byte[] blobData){

       boolean isSuccess = true;

       if ( sE1Logger.isDebug()){
         StringBuffer sb = new StringBuffer(286);
         sb.append("HOMEPAGE: buildHomePageURLContent: Object Name (");
         sb.append(objName);
         sb.append(")  ObjectType (");
         sb.append(objType);
         sb.append(")  Language (");
         sb.append(langPref);
         sb.append(")");
         sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
       }

       // Built from the same fields addE1PageCacheData used, so it matches the stored entry whose
       // flag is set below.
       String cacheE1PageID = buildCacheKey(objName, objType, prodCode, langPref);
       String tarPath = buildHomePath(objType, objName, prodCode, langPref);

       String zipFileName = null;

       // The thread passes the record OID, and intern gives one shared object per distinct string,
       // so builds for the same OID run one at a time in this JVM.
       synchronized (lockTxt.intern()){
        try {

           // E.g. object "HOME", language "F" and extension "zip" give "HOME_F.zip"; without a
           // language, "HOME.zip".
           if (langPref != null && langPref.trim().length() > 0 ){
              zipFileName = objName.trim()+"_"+langPref.trim()+"."+fExtension;
           }
           else {
              zipFileName = objName.trim()+"."+fExtension;
           }

          // A write failure sets the entry's flag to 2 and returns at once, skipping the
          // completion log.
          if (!buildZipFileFromBlob(tarPath, zipFileName, blobData)){
            //failed...
            if (mE1PageCacheTable.containsKey(cacheE1PageID)) {

              ((HomePageCacheData)mE1PageCacheTable.get(cacheE1PageID)).setURLAvailableFlag((byte) 2);

            }
            return false;
          }
          else {
            // Only a successful unpack sets the flag to 0; a failed unpack leaves the flag as it
            // was.
            isSuccess = unpackContents(tarPath, zipFileName);
            if (isSuccess && mE1PageCacheTable.containsKey(cacheE1PageID)) {

              ((HomePageCacheData)mE1PageCacheTable.get(cacheE1PageID)).setURLAvailableFlag((byte) 0);

            }

            // The zip file is deleted after every unpack attempt, whether it worked or not.
            File dFile = new File(tarPath+zipFileName);

            if (dFile != null && dFile.exists()){
              dFile.delete();
              dFile = null;
            }
          }

        }
        catch (Exception e){

          // Any other exception sets the flag to 2 and reports failure.
          if (mE1PageCacheTable.containsKey(cacheE1PageID)) {

            ((HomePageCacheData)mE1PageCacheTable.get(cacheE1PageID)).setURLAvailableFlag((byte) 2);

          }
          isSuccess = false;
        }
       }
       if ( sE1Logger.isDebug()){
            StringBuffer sb = new StringBuffer(286);
            sb.append("HOMEPAGE: buildHomePageURLContent: Completed");
            sb.append(" in path (");
            sb.append(tarPath);
            sb.append(")  Filename: (");
            sb.append(zipFileName);
            sb.append(")");
            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
       }

       return isSuccess;
     }

     /**
      * Convert request extension for E1PAGE
      * e1page -> html
      *
      * @param path (HTTP client String)
      * @return String
      */
     public static String convertRequestPathToFileOnDisk(String path){
       // Public, for turning incoming request paths into the html file names stored on disk.
       String newFilePath = StringUtils.replaceTail(path,
                                                    EXTENSION_OF_HTTP_REQUEST,
                                                    EXTENSION_OF_FILE_ON_DISK);
       return newFilePath;
     }


     /**
      * Convert file extension for E1PAGE
      * html -> e1page
      *
      * @param path (file on disk)
      * @return String
      */
     private static String convertFileOnDiskToRequestPath(String path){
       // Used only for test entries, so the stored URL uses the request extension.
       String newFilePath = StringUtils.replaceTail(path,
                                                    EXTENSION_OF_FILE_ON_DISK,
                                                    EXTENSION_OF_HTTP_REQUEST);
       return newFilePath;
     }


     public String testUGCSecurities(String sRequest, String objName, String projectName, String actname, String testRole){

        // Stores a test entry in the real cache table under the key objName_E1PAGE_55_, replacing
        // any existing entry with that key, and returns the key.
        HomePageCacheData hsData = new HomePageCacheData();
        hsData.setTestHomePageInfo(sRequest, objName, projectName, actname, testRole);


        String sID = buildCacheKey(objName, "E1PAGE", "55", DEFAULT_LANG);
        mE1PageCacheTable.put(sID, hsData);

        return sID;
     }

     /**
      * Background thread that extracts the E1Page content from the record's blob data.
      */
     class ManagedHomePageThreads  implements Runnable{
          private Throwable m_Exception = null;

          private String mObjOID = null;
          private String mObjName = null;
          private String mObjType = null;
          private String mLangCode = null;
          private String mProdCode = null;
          private String mThrdName = null;

          private byte[] mBlobData = null;
          private String mExt = null;

          Thread m_thread;

          /**
           * Copies row 0's values at construction, so the thread never reads the result set later;
           * the thread name is object name and language, e.g. "Process-HOME_F".
           */
          ManagedHomePageThreads(JASResultSet jasRS){

               mObjOID = (String)jasRS.getValue(0, "OID");
               mObjName = (String)jasRS.getValue(0, "OBNM");
               mObjType = (String)jasRS.getValue(0, "OMWOT");
               mLangCode = (String)jasRS.getValue(0,"LNGP");
               mProdCode = (String)jasRS.getValue(0,"SY");
               mBlobData = (byte[])jasRS.getValue(0, "OMRBLOB");
               mExt = (String)jasRS.getValue(0, "MMFEXT");


               StringBuffer sb = new StringBuffer(8*8);
               sb.append(mObjName);
               sb.append("_");
               sb.append(mLangCode);
               mThrdName = sb.toString();
               sb = null;
          }

          Throwable getException() {
              return m_Exception;
          }

          public Thread getThread() {
               return m_thread;
          }

          /**
           * Each call creates a new daemon thread, so pending builds do not keep the JVM alive;
           * priority 4 is one below Thread.NORM_PRIORITY.
           */
          public void start() {

                 m_thread = new Thread(this);
                 m_thread.setDaemon(true);
                 m_thread.setName("Process-"+mThrdName);
                 m_thread.setPriority(4);
                 m_thread.start();

          }


          @Override
          public void run() {

              try {

                   // A null or empty blob skips the build, so the entry's flag is left unchanged.
                   if (mBlobData != null
                       && mBlobData.length > 0){

                     buildHomePageURLContent(mObjOID, mObjType, mObjName, mProdCode,
                                             mLangCode, mExt, mBlobData);
                   }
               } catch (Exception ex) {
                  // Exceptions are logged and not rethrown, so the thread simply ends.
                  sE1Logger.severe(JdeLogComponent.JAS, "ManagedHomePageThreads() had caught an exception :", null, null, ex);
               }
          }
     }


}
