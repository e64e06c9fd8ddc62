/*
 * Works out, for the current session, the report server connection and credentials and the report
 * permission level a user has for an application form. Connection details come from a soft-coding
 * record and are cached on the session's virtual group. The login credential comes first from a
 * user mapping table, with a password that is decrypted, and otherwise from proxy properties on
 * that record. Permission is found by querying an access-control view from the most specific row
 * to the most general, first for the user id, then for the roles, then for the public role. Rowset
 * and maximum-row settings are read from properties once and then reused.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.system.security.util.TripleDESUtility;
import com.brivoza.system.softcoding.SoftCodingConnectionInfo;
import com.brivoza.system.softcoding.SoftCodingHelper;

import java.math.BigDecimal;
import java.util.Locale;

public class EURConfigManager {
    private static EURLogger logger = new EURLogger(EURConfigManager.class.getName());

    private static String VIEW_ACCES_CONTROL = "V958973B";
    private static DBRef COL_ENV = new DBRef("TAENV","F958974");
    private static DBRef COL_USER_ROLE = new DBRef("TAURP","F958974");
    private static DBRef COL_FORM_ID = new DBRef("TAFORMS","F958974");
    private static DBRef COL_APP_ID  = new DBRef("TAOBNM","F958974");
    private static DBRef COL_FEATURE_TYPE  = new DBRef("TAREC","F958973");
    private static DBRef COL_PERMISSION  = new DBRef("TANUMREQ","F958973");
    private static DBRef COL_PROD_CODE =  new DBRef("TASY","F958974");        // product code

    /**
     * Role value tried last in every permission search, after the user id and the roles.
     */
    public static String VALUE_PUBLIC = "*PUBLIC";
    /**
     * Wildcard written into access-control rows in place of a product code, application or form,
     * and also accepted as a role argument meaning "every role of the user".
     */
    private static String VALUE_ALL = "*ALL";
    private static String VALUE_DATABROWSER = "DATABROWSE";
    private static String VALUE_FEATURE_TYPE = "3";


    private static String DEFAULT_ROWSET = "500";
    private static int DEFAULT_MAX_ROW = 10000;
   
    /* BIP user mapping table */
    private static String TABLE_USER_MAPPING = "F952333";
    private static String COL_E1USER = "BHUSER";
    private static String COL_PROD = "PRODTP";
    private static String COL_BIPUSER = "XREFUSID";
    private static String COL_BIPPASSWORD = "XREFPSWEN";
    /**
     * Both settings start at sentinels (null and -1) and are loaded from properties on first use,
     * then kept for the life of the class.
     */
    private static String mRowset = null;
    private static int    mMaxRow = -1;
    
    private static String PROXY_USER = "proxy user";
    private static String PROXY_PASS = "proxy password";

    /**
     * private constructor, no instances of this class!
     */
    private EURConfigManager()
    {
        // prevent instantiation
    }

    /**
     * Only "CurrentData", "ScrollToEnd" or a positive integer is kept. For example "200" stays,
     * while "0", "-5" or "abc" all become "500".
     */
    public static String getDefaultRowsetSetting(){
        if (null == mRowset){
            mRowset = JASProperty.getProperty("OWWEB", "EUR_ROWSET",DEFAULT_ROWSET);
            if (!mRowset.equals("CurrentData") && !mRowset.equals("ScrollToEnd")){
                try{
                    int intvalue = Integer.parseInt(mRowset);
                    if (intvalue <= 0){
                        mRowset = DEFAULT_ROWSET;
                    }
                }catch(NumberFormatException e){
                    mRowset = DEFAULT_ROWSET;
                }
            }
        }
        return mRowset;
    }

    /**
     * A configured value of zero or less falls back to 10000. Because -1 is the "not loaded"
     * sentinel, a stored -1 cannot persist and is replaced by the default.
     */
    public static int getMaxRow(){
        if (-1 == mMaxRow){
            mMaxRow = JASProperty.getProperty("OWWEB","EUR_MAXROW",DEFAULT_MAX_ROW);
            if (mMaxRow <= 0){
                mMaxRow = DEFAULT_MAX_ROW;
            }
        }
        return mMaxRow;
    }


    /**
     * The result is cached on the OWVirtualGroup held in the login environment, so the lookup runs
     * once per group. An empty object returned from a failed lookup is not null, so it is cached
     * and reused as well.
     */
    public static EURConnectionInfo getConnectionInfo(OWVirtual virtual){
        OWVirtualGroup vg = (OWVirtualGroup) virtual.getLoginEnvironment().getAttribute("OWVirtualGroup");
        EURConnectionInfo connInfo = vg.getOneViewConnectionInfo();
        if (connInfo == null){
            logger.app("getConnectionInfo", "create on demond");
            connInfo = resolveConnnectionInfo(virtual);
            vg.setOneViewConnectionInfo(connInfo);
        }
        return connInfo;
    }

    /**
     * Looks up the "ONEVIEW_BIP_CONN" soft-coding record for the connection's user, role and
     * environment. Any exception is logged and turns into null, which callers treat as "no
     * connection configured".
     */
    public static SoftCodingConnectionInfo getSoftCodeConnectionInfo(OWVirtual virtual){
        try{
            NetManager nmgr = virtual.getNetManager();
            NetConnection nc = nmgr.getNetConnection();
            JDBDatabaseAccess jdb = nmgr.getUserSession().getDatabaseAccess();
            String env = nc.getEnvironment();
            String e1user = nc.getUsername();
            String role = nc.getRole();
            if (logger.isApp())
                logger.app("resolveConnnectionInfo", env+":"+e1user+":"+role);
            return SoftCodingHelper.getGenericConnectionInfo (jdb, virtual.getLoginEnvironment().getNetManager().getUserSession().getJDBSession(), "ONEVIEW_BIP_CONN", e1user, role, env, null);
        }catch(Exception e){
            logger.error("resolveConnnectionInfo", e);
            return null;
        }
    }

    /**
     * Builds the connection info from the soft-coding endpoint, its username used as the data
     * source, its password, and the "root catalog" property. It adds the environment's pathcode, a
     * language tag and the session id. When no soft-coding record exists or any step throws, an
     * empty EURConnectionInfo is returned.
     */
    private static EURConnectionInfo resolveConnnectionInfo(OWVirtual virtual){
        
        try{
            SoftCodingConnectionInfo softconninfo = getSoftCodeConnectionInfo(virtual);
            if (softconninfo != null)
            {
                String endpoint = softconninfo.getEndpoint();
                String datasource = softconninfo.getUsername();
                String rootcatalog = (String)softconninfo.getPropertyMap().get("root catalog");
                
                NetManager nmgr = virtual.getNetManager();
                
                
                String bipversion = (String)softconninfo.getPropertyMap().get("bip version");
                // A missing "bip version" property is replaced by a fixed default version string.
                if (null == bipversion){
                   bipversion = "11.1.1.5.0";
                }

                // look up the environment's pathcode
                PathcodeLookupService svc = new PathcodeLookupService(nmgr.getUserSession().getDatabaseAccess(), JDBBootstrapCaches.getBootstrapServiceCache());
                String dpathcode = svc.getPathcodeInformation(nmgr.getNetConnection().getEnvironment()).getPathcode();

                // determine user's language
                Locale locale = virtual.getUserPreference().getLocale();
                String language = locale.getLanguage();
                // A locale of fr_CA gives "fr_CA" and a locale of plain "de" gives "de". When the
                // locale has no language at all, the JVM default language is used, and a country
                // is still appended if the locale has one.
                if (language.length() == 0)
                	language = Locale.getDefault().getLanguage();
                String finallanguage = language;
                String country = locale.getCountry();
                if (country.length() != 0)
                	finallanguage = language + "_" + country;

                if (logger.isApp()){
                    logger.app("resolveConnnectionInfo", datasource+":"+dpathcode+":"+endpoint);
                }

                // look up from user's profile
                String e1user = nmgr.getNetConnection().getUsername();
                // A valid credential selects the constructor that carries a report user and
                // password. Otherwise the info is built without user credentials.
                EURCredential cre = getCredential(nmgr, e1user, softconninfo);
                if (cre.isValid()){
                    logger.app("resolveConnnectionInfo", "find valid credential:"+cre.getUser());
                    return new EURConnectionInfo(endpoint, datasource, softconninfo.getPassword(), cre.getUser(), cre.getPassword(), rootcatalog, dpathcode, finallanguage, virtual.getSessionId(), bipversion);
                } else {
                    logger.app("resolveConnnectionInfo", "invalid credential");
                    return new EURConnectionInfo(endpoint, datasource, softconninfo.getPassword(), rootcatalog, dpathcode, finallanguage, virtual.getSessionId(), bipversion);
                }
            } else {
                logger.app("resolveConnnectionInfo", "invalid connection");
            }
        }catch(Exception e){
            logger.error("resolveConnnectionInfo", e);
        }
        return new EURConnectionInfo();
    }
    
    /**
     * Queries the access-control view for report-type rows (feature type "3") that match the
     * environment, application, form and role. The product code is added to the filter only when
     * it is non-null. Returns -1 when the fetch reports an error or finds no rows, and otherwise
     * returns the permission of the first row as an int.
     */
    private static int getPermissionForFormAndUser(NetManager nmgr, String env, String prodcode, String appId, String formId, String role) throws JASServiceException, BadResponseDataException{
        STemplate stemplate = new STemplate(VIEW_ACCES_CONTROL, 8388608);
        stemplate.addSelectColumn(COL_PERMISSION);
        if (logger.isApp()){
            logger.app("getPermissionForFormAndUser:",role+":"+env+":"+prodcode+":"+appId+":"+formId);
        }
        stemplate.addWhereColumn(COL_FEATURE_TYPE, VALUE_FEATURE_TYPE, "="); // permission for report only
        stemplate.addWhereColumn(COL_ENV,env,"=");
        stemplate.addWhereColumn(COL_APP_ID, appId,"=");
        stemplate.addWhereColumn(COL_FORM_ID, formId,"=");
        stemplate.addWhereColumn(COL_USER_ROLE, role,"=");
        if (prodcode != null){
        	stemplate.addWhereColumn(COL_PROD_CODE,prodcode,"=");
        }
		DBResponse resp = (DBResponse) nmgr.fetch(stemplate, 10, -1, null, false);
		if (resp.hasError())
		{
		    dumpDBError(resp);
		    return -1;
		}

		JASResultSet resultSet = resp.getJASResultSet();
        int row = resultSet.getRows();
        logger.app("getPermissionForFormAndUser:found rows", row);
        if (row == 0){
            return -1;
        }else{
        	// The permission column is read as a BigDecimal and truncated to int. If several rows
        	// match, only row 0 is used.
        	return ((BigDecimal)resultSet.getValue(0,COL_PERMISSION)).intValue();
        }
    }

    /**
     * Tries four lookups for one role, from most to least specific, and returns the first that is
     * not -1. For example, with product P, application A and form F it tries (P,A,F), then
     * (P,A,*ALL), then (P,*ALL,*ALL), then (*ALL,*ALL,*ALL). It returns -1 if none of them
     * matches.
     */
    private static int getPermissionForUser(NetManager nmgr, String env, String prodcode, String appId, String formId, String role) throws JASServiceException, BadResponseDataException{
        
        // data browser has no form, just application
        if (appId.equals(VALUE_DATABROWSER)){
            // Data browser requests skip the fallback chain and do one lookup with *ALL for both
            // the product and the form.
            return getPermissionForFormAndUser(nmgr, env, VALUE_ALL, appId, VALUE_ALL, role);
        }
        
        //retrieve with the highest priority
        int permission = getPermissionForFormAndUser(nmgr, env, prodcode, appId, formId, role);
        if (permission != -1){
            return permission;
        }

        //retrieve with second highest
        permission = getPermissionForFormAndUser(nmgr, env, prodcode, appId, VALUE_ALL, role);
        if (permission != -1){
            return permission;
        }
        
        //retrieve with third highest
        permission = getPermissionForFormAndUser(nmgr, env, prodcode, VALUE_ALL, VALUE_ALL, role);
        if (permission != -1){
            return permission;
        }
        
        //retrieve with lowest
        permission = getPermissionForFormAndUser(nmgr, env, VALUE_ALL, VALUE_ALL, VALUE_ALL, role);
        if (permission != -1){
        	return permission;
        }

        return permission;
    }


    /**
     * Returns -1 when the view is not a business view or when no row matches. Returns 0 when the
     * view spec is missing or any exception occurs. The user id is tried first as if it were a
     * role, so a user-level row takes precedence over role rows.
     */
    public static int getPermissionLevel(OWVirtual virtual, String prodcode, String appId, String formId, String e1user, String role){
    	
        try{
                    if (!"BSVW".equals(virtual.getF9860ObjType(VIEW_ACCES_CONTROL))){
                        logger.app("getPermissionLevel view does not exist", VIEW_ACCES_CONTROL);
                        return -1;
                    }
                    
                    NetManager nmgr = virtual.getNetManager();

                    // This case returns 0, not -1, so callers can tell a missing spec apart from
                    // "no matching permission".
                    if (nmgr.getSpec(new SpecReference(VIEW_ACCES_CONTROL,SpecType.VIEW),null, null).getRecycledObject() == null){
                            logger.app("getPermissionLevel", "view does not exist");
                            return 0;
                    }

                    String environment = nmgr.getNetConnection().getEnvironment();

                    // The e1user value goes into the role argument, so it is matched against the
                    // user/role column of the view.
                    int permission = getPermissionForUser(nmgr, environment, prodcode, appId, formId, e1user);
                    if (permission != -1){
                        return permission;
                    }

                    // With *ALL, each role in the user's role list is tried in order and the first
                    // match wins. For example, roles [R1, *ALL, R2] give lookups for the user, R1,
                    // R2 and then *PUBLIC, each with up to four lookups of its own.
                    if (VALUE_ALL.equals(role)){
                        // go through every role
                        RoleInformation[] roles = SoftCodingHelper.getRoleList (nmgr.getUserSession().getJDBSession(), nmgr.getUserSession().getDatabaseAccess(), e1user, environment);
                        for (int i = 0; i < roles.length; i++){
                            String r = roles[i].getRole();
                            // A *ALL entry in the list is skipped, because *ALL is a wildcard and
                            // not a real role to query.
                            if (!(VALUE_ALL.equals(r))){
                                permission = getPermissionForUser(nmgr, environment, prodcode, appId, formId, r);
                                if (permission != -1){
                                        return permission;
                                }
                            }
                        }
                        // public
                        permission = getPermissionForUser(nmgr, environment, prodcode, appId, formId, VALUE_PUBLIC);
                        if (permission != -1){
                                return permission;
                        }
                    }else{
                        permission = getPermissionForUser(nmgr, environment, prodcode, appId, formId, role);
                        if (permission != -1){
                                return permission;
                        }
                        // public
                        permission = getPermissionForUser(nmgr, environment, prodcode, appId, formId, VALUE_PUBLIC);
                        if (permission != -1){
                                return permission;
                        }
                    }
                        // At this point every lookup returned -1, so -1 is returned.
                        return permission;
        }catch(Exception e){
            logger.error("getPermissionLevel", e);
            return 0;
        }
    }

    // user profile first, then proxy user from softcode
    public static EURCredential getCredential(NetManager nMgr, String e1user, SoftCodingConnectionInfo softconninfo){
        // The proxy credential from the soft-coding properties is only consulted when the profile
        // lookup does not give a valid credential, for example when the table or row is missing or
        // the user or password is blank.
        EURCredential ret = getCredentialFromUserProfile(nMgr, e1user);
        if (!ret.isValid()){
            logger.app("resolveConnnectionInfo", "check proxy user setting due to invalid credential from user profile");
            ret = getCredentialFromSoftcode(softconninfo);
        }
        return ret;
    }

    // look up parameters from user profile
    private static EURCredential getCredentialFromUserProfile(NetManager nMgr, String e1user){
        // Starts out invalid and is replaced only when a row yields a non-blank user and a
        // non-blank decrypted password. Errors are logged and leave it invalid.
        EURCredential cre = new EURCredential();

        try{
            // If the mapping table's spec cannot be loaded, the lookup is skipped instead of
            // issuing a query that would fail.
            if (nMgr.getSpec(new SpecReference(TABLE_USER_MAPPING,SpecType.TABLE),null, null).getRecycledObject() == null){
                logger.app("getCredential", "BIP user mapping table does not exist");
                return cre;
            }

            STemplate stemplate = new STemplate(TABLE_USER_MAPPING, 8388608);
            stemplate.addSelectColumn(COL_BIPUSER);
            stemplate.addSelectColumn(COL_BIPPASSWORD);
            // Rows are matched by user id together with the product type "ONEVIEW".
            stemplate.addWhereColumn(COL_E1USER,e1user,"=");
        	stemplate.addWhereColumn(COL_PROD,"ONEVIEW","=");
            DBResponse resp = (DBResponse) nMgr.callTableIO(TABLE_USER_MAPPING, 3, -1L, 100, stemplate, NetManager.SYNC, null);
            if (resp.hasError())
            {
                        dumpDBError(resp);
                        return cre;
            }

        
            JASResultSet set = resp.getJASResultSet();
            int row = set.getRows();
            logger.app("getCredential:found rows", row);
            
            if (row != 0){
            	// Only the first matching row is used. The user id is trimmed, and the stored
            	// password is decrypted before the blank check, so a failed decryption (null)
            	// leaves the credential invalid.
            	String bipuser = ((String) set.getValue(0,COL_BIPUSER)).trim();
            	logger.app("getCredential:bipuser",bipuser);
                String bippass = decrypt((String)set.getValue(0,COL_BIPPASSWORD));
                if (!Statics.isNullOrBlank(bipuser) && !Statics.isNullOrBlank(bippass))
                    cre = new EURCredential(bipuser, bippass);
            }
        }catch(Exception e){
            logger.error("getCredential", e);           
        }

        return cre;
    }

    // look up proxy user parameters from softcode
    private static EURCredential getCredentialFromSoftcode(SoftCodingConnectionInfo softconninfo){
        // Both the "proxy user" and the "proxy password" properties must be non-blank, otherwise
        // the returned credential stays invalid.
        EURCredential cre = new EURCredential();
        String puser = (String)softconninfo.getPropertyMap().get(PROXY_USER);
        String ppass = (String)softconninfo.getPropertyMap().get(PROXY_PASS);
        if (!Statics.isNullOrBlank(puser) && !Statics.isNullOrBlank(ppass))
            cre = new EURCredential(puser, ppass);
        return cre;
    }


    /**
     * Appends every error description without separators and logs them as one entry.
     */
    private static void dumpDBError(DBResponse resp){
        StringBuffer errStr = new StringBuffer(100);
        ErrorItem [] items = resp.getErrors();
        for (int i = 0; i < items.length; i++){
            errStr.append(items[i].getAlphaDescription());
        }
        logger.app("EURConfigManager database error", errStr);
    }
    
    /**
     * Returns null for blank input or when decryption throws. The error is logged and not
     * rethrown, so callers see the same null in both cases.
     */
    private static String decrypt(String encrypt){
        if (Statics.isNullOrBlank(encrypt))
            return null;
        String ret = null;
        try{
            // Locking on the TripleDESUtility class lets only one thread in this class decrypt at
            // a time.
            synchronized(TripleDESUtility.class){
            	ret = TripleDESUtility.decryptSingle(encrypt);
            }
        }catch (Exception ex){
            logger.error("decrypt", ex);
        }
        return ret;
    }
}
