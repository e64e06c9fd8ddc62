/*
 * Reads and writes runtime configuration rows through NetManager table I/O: user cross-reference
 * credentials, form-level policies with their publication targets, and per-form layouts and
 * preference blobs in the user override table. Each operation builds an STemplate with select,
 * where or update columns, calls callTableIO synchronously, logs any response error through
 * dumpDBError, and maps the rows to RICredential, RIFormLevelPolicy or RILayout objects. Policy
 * and shared-layout lookups widen from the user to the user's roles and then to *PUBLIC. Layout
 * rows are keyed by override type, user, app, form, a blank version and language, and sequence 4,
 * and a save deletes the matching rows before it inserts. Failures are mostly logged and turned
 * into null, false or empty results rather than thrown.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.system.security.Session;
import com.brivoza.system.security.util.TripleDESUtility;
import com.brivoza.system.security.util.TripleDESUtilityException;
import com.brivoza.system.softcoding.SoftCodingConnectionInfo;
import com.brivoza.system.softcoding.SoftCodingHelper;
import com.brivoza.system.softcoding.exception.InvalidSoftCodingRecordException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
    RIConfigurationManager class reads and saves RI related configuration
    information such as form level policies, user credentials, form layouts
    and customizations.
*/
public class RIConfigurationManager {

    private static RILogger mLogger = new RILogger(RILayoutManager.class.getName());

    public static final int MAX_E1_HEIGHT = 10000;

    /**
     * Passed as the third argument to every callTableIO call in this class.
     */
    public static final int NO_DATA = -1;


    // constants for RI tables and columns.
    private static final String TABLE_USER = "F952333";

    /**
     * BHUSER is matched against the user name; XREFUSID and XREFPSWEN are read back, and the
     * password column is decrypted before use.
     */
    private static final String COL_E1_USER = "BHUSER";
    private static final String COL_XR_USER = "XREFUSID";
    private static final String COL_XR_PASSWORD = "XREFPSWEN";

    private static final String TABLE_ENABLED_FORM = "F952332";

    /**
     * Columns of the form policy table; COL_PRO_TYPE is also the product-key filter on the
     * credential table.
     */
    private static final String COL_FORM = "BHFMNM";
    private static final String COL_PRO_TYPE = "PRODTP";
    private static final String COL_VERSION = "BHVER";
    private static final String COL_VIEW_CREATE = "BHVOAC";
    private static final String COL_PUBLISH_OPTION = "BHAUTOP";
    private static final String COL_PUBLISH_TARGET = "BHFU26";
    private static final String COL_USER_ROLE = "BHUSRRL";
    private static final String COL_ENV = "BHENV";

    private static final String TABLE_USER_OVERRIDE = "F98950";

    /**
     * Key columns of the override table; with the sequence column they select one kind of row for
     * a user, app and form.
     */
    private static final String COL_UO_TYPE = "UOTY";
    private static final String COL_APP_ID = "OBNM";
    private static final String COL_USER_ID = "USER"; 
    private static final String COL_FORM_ID = "FMNM";
    private static final String COL_PEF_VERSION = "VERS";
    private static final String COL_LANGUAGE = "LNGP";
    private static final String COL_SEQUENCE = "SEQ";
    private static final String COL_RI_PANE = "FUTUO11";
    private static final String COL_RI_BLOB = "BINDTA";

    private static final String COL_VIEW_ONLY_ALLOW_CREATE = "BHVOAC";
    
    // Layout fields
    private static final String COL_LAYOUT_NAME = "FUTUO10"; 
    /**
     * Besides holding a layout's id, this column is the filter applied through the isTemp
     * parameter of addWhereClauseForOverride.
     */
    private static final String COL_LAYOUT_ID = "IDLST"; 

    //
    // RI publication list header and detail table.
    //
    private static final String TABLE_PUBLICATION_LIST_HEADER = "F952336";
    private static final String TABLE_PUBLICATION_LIST_DETAIL = "F952337";
    /**
     * Detail rows link a publication list id to its target values; the policy row's BHFU26 holds
     * that list id.
     */
    private static final String COL_PUBLICATION_ID = "PUBLISTID";
    private static final String COL_PUBLICATION_TARGET = "PUBTARGT";

    /**
     * A single blank; every override read and write in this class matches or stores this value, so
     * rows with another version or language are never seen.
     */
    private static final String VALUE_VERSION = " ";
    private static final String VALUE_LANGUAGE = " ";

    /**
     * Sequence numbers split override rows by kind: layouts use 4, the active preference object
     * uses 1, and cleanupRIAFRecords clears 0 to 3.
     */
    private static final int VALUE_OLD_RI_PANE_SEQUENCE = 0;
    private static final int VALUE_PREF_ACTIVE_SEQUENCE = 1;
    private static final int VALUE_PREF_ORDER_SEQUENCE = 2;
    private static final int VALUE_RI_PANE_SEQUENCE = 3;
    private static final int VALUE_CAFEONE_SEQUENCE = 4;

    /**
     * Override types: RI for customized layouts and preference rows, DF for the row naming the
     * default layout, TM for the temporary layout.
     */
    private static final String VALUE_UO_TYPE_LAYOUT = "RI";
    private static final String VALUE_UO_TYPE_DEFAULT = "DF";
    private static final String VALUE_UO_TYPE_TEMP = "TM";
    
    /**
     * With option 0, getPolicy does not load publication targets.
     */
    public static final int VALUE_PUBLISH_OPTON_NP = 0; // NOPUBLISH
    public static final int VALUE_PUBLISH_OPTON_AP = 1; // PUBLISH ALWAYS
    public static final int VALUE_PUBLISH_OPTON_AR = 2; // PUBLISH RECLAIM ONLY

    /**
     * Asks SoftCodingHelper for generic connection info using the session's JDB session and
     * database access plus the environment and product key, with null for the remaining arguments.
     * On InvalidSoftCodingRecordException it logs and returns an all-null
     * SoftCodingConnectionInfo, so that case still gives the caller an object rather than null.
     */
    public static SoftCodingConnectionInfo getConnectionInfo(NetManager netManager,
                                                             String prodDBKey,
                                                             String env) {
        Session jdbSession = netManager.getUserSession().getJDBSession();
        JDBDatabaseAccess dbe = netManager.getUserSession().getDatabaseAccess();
        try {
            return SoftCodingHelper.getGenericConnectionInfo(dbe,
                                                              jdbSession,
                                                              env,
                                                              null,
                                                              null,
                                                              prodDBKey,
                                                              null);
        } catch (InvalidSoftCodingRecordException scre) {
            mLogger.error("getConnectionInfo:", scre);
            return new SoftCodingConnectionInfo(null, null, null, null);
        }
    }

    //If user has not entered credential, an empty RICredential is returned.
    //Returns null if the table read fails.
    public static RICredential getCredential(RIContext context,
                                             NetManager netManager,
                                             String userName) {

        // Read template on the cross-reference user table, filtered on both the user name and the
        // context's product key.
        STemplate template = new STemplate(TABLE_USER, 8388608);

        template.addSelectColumn(COL_XR_USER);
        template.addSelectColumn(COL_XR_PASSWORD);
        template.addWhereColumn(COL_E1_USER, userName, "=");
        template.addWhereColumn(COL_PRO_TYPE, context.getProdDBKey(), "=");

        DBResponse response = null;

        // This empty credential is what the caller gets for a missing table, a wrong row count,
        // null values or any exception; only a response error returns null.
        RICredential cred = new RICredential();

        try {

            // A missing table is treated as "no credential entered", not as a failure.
            if (!netManager.getUserSession().getDatabaseAccess().doesTableExist(new JDBTable(TABLE_USER)))
                return cred;
                         
            response = (DBResponse)netManager.callTableIO(TABLE_USER,
                                                          3,
                                                          NO_DATA,
                                                          100,
                                                          template,
                                                          NetManager.SYNC,
                                                          null);
            // Returning null here lets callers tell a failed read apart from an absent entry,
            // which gives an empty credential.
            if (response.hasError()) {
                dumpDBError(response);
                return null;
            }

            JASResultSet results = response.getJASResultSet();
            int tRows = results.getRows();

            // Zero rows and duplicate rows are handled alike: two rows for the same user and
            // product also give the empty credential.
            if (results == null || tRows != 1) {
                if (mLogger.isDebug())
                    mLogger.app(":getBHCredential:row:", (
                                          results == null ? 0 : results.getRows()));
                
                return cred;
            }
            String xrUser = results.getValue(0, COL_XR_USER).toString().trim();            
            // decrypt returns null when decryption fails, which the check below turns into the
            // empty credential.
            String xrPwd = decrypt(results.getValue(0, COL_XR_PASSWORD).toString().trim());
            
            if (xrUser == null || xrPwd == null) {
               return cred;
            }
          
            cred = new RICredential(xrUser, xrPwd);
            
        } catch (Exception e) {
            // Exceptions, including a JDBException from doesTableExist, fall through and return
            // the credential as it stands, normally still the empty one.
            mLogger.app("getCredential:", e.getMessage());
        }

        return cred;

    }

    /**
     * Returns the plain text from TripleDESUtility.decryptSingle, or null after logging when it
     * throws TripleDESUtilityException.
     */
    private static String decrypt(String psw) {
        
        String str = null;
        
        try {
            // serialize access to TripleDESUtility
            synchronized(TripleDESUtility.class) {
                str = TripleDESUtility.decryptSingle(psw);
            }
        }
        catch (TripleDESUtilityException e) {
            mLogger.error("decrypt()", e);
            
        }
        
        return str;
    }

    /**
     * True only when the policy table exists and at least one row matches the context's
     * environment, product and user clause; the selected column is never inspected, only the row
     * count. A missing table, a JDBException, a response error or any other exception all give
     * false.
     */
    public static boolean isEnabledUser(RIContext context,
                                        NetManager netManager) {

        boolean exists;

        try {
            exists = netManager.getUserSession().getDatabaseAccess().doesTableExist(new JDBTable(TABLE_ENABLED_FORM));
        } catch (JDBException jdbe) {
            exists = false;
        }
        if (!exists)
            return false;
            
        STemplate template = new STemplate(TABLE_ENABLED_FORM, 8388608);

        template.addSelectColumn(COL_VIEW_CREATE);
        // The context supplies the entire where clause as one piece, unlike getPolicy, which adds
        // each column separately.
        template.addWhereColumn(context.getEnvProdUserWhereClause());

        DBResponse response = null;
        try {

            response = (DBResponse)
                       netManager.callTableIO(TABLE_ENABLED_FORM,
                                              3,
                                              NO_DATA,
                                              100,
                                              template,
                                              NetManager.SYNC,
                                              null);

            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }

            JASResultSet results = response.getJASResultSet();

            int tRows = results.getRows();

            if (mLogger.isDebug())
                mLogger.app("isEnabledUser:total", 
                   context.getProdCode() + ":" + tRows);

            return (tRows > 0);

        } catch (Exception e) {
            mLogger.error("isEnabledUser:" + context.getProdCode(), e);
        }
        return false;
    }

    /**
     * Adds the trimmed target of each detail row for the given list id to the caller's set, so
     * duplicate targets collapse into one entry. On a response error or exception it returns with
     * whatever was already added, which may be nothing.
     */
    private static void populateTargetSet(NetManager netManager,
                                          String uPublicationID,
                                          Set publicationTargetSet) {
        STemplate template = new STemplate(TABLE_PUBLICATION_LIST_DETAIL, 8388608);

        template.addSelectColumn(COL_PUBLICATION_TARGET);

        template.addWhereColumn(COL_PUBLICATION_ID, uPublicationID, "=");
        DBResponse response = null;
        
        try {

            response = (DBResponse)
                       netManager.callTableIO(TABLE_PUBLICATION_LIST_DETAIL,
                                              3,
                                              NO_DATA,
                                              100,
                                              template,
                                              NetManager.SYNC,
                                              null);

            if (response.hasError()) {
                dumpDBError(response);
                return;
            }

            JASResultSet results = response.getJASResultSet();

            int tRows = results.getRows();

            if (mLogger.isDebug())
                mLogger.app("populateTargetSet:total", tRows);
                
            if (tRows == 0)
                return;
            
            for (int i = 0; i < tRows; i++)
                publicationTargetSet.add(results.getValue(i, 
                    COL_PUBLICATION_TARGET).toString().trim());
        } catch (Exception e) {
            mLogger.error("populateTargetSet", e);
        }
    }

    /**********************************************************************************
                                Layout Methods
     *********************************************************************************/
    
    private static void addWhereClauseForOverride(STemplate template,
                                                  String uoType,
                                                  String userId,
                                                  String appId,
                                                  String formId,
                                                  int seq,
                                                  String isTemp) {
        // Type, app, form and the blank version and language are always matched; the user,
        // sequence and layout-id filters are added only when Statics.isNullOrBlank rejects the
        // value, so a null user or id widens the match.
        template.addWhereColumn(COL_UO_TYPE, uoType, "=");
        // A null or blank user drops the user filter; isOutOfSyncLayout relies on this to search
        // rows of every user.
        if (!Statics.isNullOrBlank(userId))
            template.addWhereColumn(COL_USER_ID, userId, "=");
        template.addWhereColumn(COL_APP_ID, appId, "=");
        template.addWhereColumn(COL_FORM_ID, formId, "=");
        template.addWhereColumn(COL_PEF_VERSION, VALUE_VERSION, "=");
        template.addWhereColumn(COL_LANGUAGE, VALUE_LANGUAGE, "=");
        if (!Statics.isNullOrBlank(seq))
            template.addWhereColumn(COL_SEQUENCE, seq, "=");
        // The isTemp argument carries a layout id matched against IDLST; deleteLayout passes null
        // here to cover every id of the key.
        if (!Statics.isNullOrBlank(isTemp))
            template.addWhereColumn(COL_LAYOUT_ID, isTemp, "=");
    }

    private static void addUpdateClauseForOverride(STemplate template,
                                                   String uoType,
                                                   String userId,
                                                   String appId,
                                                   String formId,
                                                   int seq,
                                                   String id, 
                                                   String name) {
        // Writes every key column, including the blank version and language, so the inserted row
        // is later found by addWhereClauseForOverride with the same arguments.
        template.addUpdateColumn(COL_UO_TYPE, uoType);
        template.addUpdateColumn(COL_USER_ID, userId);
        template.addUpdateColumn(COL_APP_ID, appId);
        template.addUpdateColumn(COL_FORM_ID, formId);
        template.addUpdateColumn(COL_PEF_VERSION, VALUE_VERSION);
        template.addUpdateColumn(COL_LANGUAGE, VALUE_LANGUAGE);
        template.addUpdateColumn(COL_SEQUENCE, seq);
        template.addUpdateColumn(COL_LAYOUT_ID, id);
        
        // The name column is written only for a non-blank name, so saveDefaultLayout with a blank
        // name stores no name.
        if (!Statics.isNullOrBlank(name))
            template.addUpdateColumn(COL_LAYOUT_NAME, name);
    }
    
    //Gets the layouts for the E1 app. id, form id, and user passed in.
    private static ArrayList getLayouts(NetManager netManager, String uoType, 
            String appId, String formId, String userId, String isTemp) {
        // Returned on success and when an exception interrupts the loop; a response error returns
        // this empty list or null, as the comment below describes.
        ArrayList layouts = new ArrayList();
        try {
            DBResponse response = null;
            
            
            if (mLogger.isDebug()) mLogger.app("getLayouts",
                        "uoType" + uoType + appId + " form:" + formId + " user:" + userId);
            
            STemplate template = new STemplate(TABLE_USER_OVERRIDE, 8388608);
            
            template.addSelectColumn(COL_LAYOUT_NAME);
            template.addSelectColumn(COL_LAYOUT_ID);
            template.addSelectColumn(COL_RI_BLOB);
            // The sequence is fixed at 4, so preference rows stored at sequences 0 to 3 never
            // appear as layouts.
            addWhereClauseForOverride(template, uoType, userId, appId,
                    formId, VALUE_CAFEONE_SEQUENCE, isTemp);
            
            response = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE,
                    3, NO_DATA, 100,
                    template, NetManager.SYNC, null);

            if (response.hasError()) {
                dumpDBError(response);
                // A response error gives an empty list, or null to isOutOfSyncLayout (the only
                // read without a user), which then keeps the layout. Other exceptions give the
                // rows collected so far.
                return userId == null ? null : layouts;
            }

            JASResultSet results = response.getJASResultSet();
            int tRows = results.getRows();
            if (mLogger.isDebug())
                mLogger.app("getLayouts:found rows", tRows);
            byte[] resultsBinary;
            String secondRowXml;
            for (int ii = 0; ii < tRows; ii++) {
                // A null blob leaves the xml null; otherwise the bytes are decoded with the
                // platform default charset, the same one saveLayout uses with getBytes.
                resultsBinary = (byte[])results.getValue(ii, COL_RI_BLOB);
                secondRowXml = null; 
                if (resultsBinary != null)
                    secondRowXml = new String(resultsBinary); 
                final String name = results.getValue(ii, COL_LAYOUT_NAME).toString().trim();
                final String id = results.getValue(ii, COL_LAYOUT_ID).toString().trim();
                // delete personal layout if it initially came from a shared layout which is deleted.
                if (RIConfigurationManager.isOutOfSyncLayout(netManager, uoType, appId, formId, id))
                {
                    mLogger.app("delete personal layout which is out of sync with source shared layout:" + name, secondRowXml);
                    deleteLayout(netManager, uoType, appId, formId, userId, id, false);
                }
                else
                {
                    // isOwn is true only when the queried user equals the connection's user name,
                    // so rows read for a role, for *PUBLIC or with a null user from
                    // isOutOfSyncLayout come back as not owned.
                    final boolean isOwn = netManager.getNetConnection().getUsername().equals(userId);
                    layouts.add(new RILayout(id, name, isOwn, secondRowXml));
                    if (mLogger.isDebug()) mLogger.app("getLayouts:" + name, secondRowXml);
                }
            }
            return layouts;
            
        } catch (Exception e) {
            mLogger.error("getLayouts:", e);
        }
        return layouts;

    }
    
    /**
     * Collects layouts for the E1Context's app, form and user; with bIsShared it also adds those
     * stored under the user's roles and under *PUBLIC.
     */
    private static ArrayList getLayouts(boolean bIsShared, E1Context e1Connect, String uoType, String isTemp) {
        NetManager netManager = e1Connect.getLoginEnv().getNetManager();
        final String appId = e1Connect.getAppId();
        final String formId = e1Connect.getFormId();
        final String userId = e1Connect.getUserId();

        
        // For the non-shared case this single read for the context user is the whole result.
        ArrayList layouts = getLayouts(e1Connect.getLoginEnv().getNetManager(), uoType,
                appId, formId, userId, isTemp);
        
        if (!bIsShared)
            return layouts;
        
        // The shared result starts from a second read of the context user's rows and then appends
        // role and *PUBLIC rows without removing duplicates, so a layout stored under several
        // roles appears once per role.
        ArrayList allLayouts = getLayouts(netManager, uoType,
                appId, formId, userId, isTemp);
        
        //Get all user profile roles
        NetConnection conn = netManager.getNetConnection();
        String env = conn.getEnvironment();
        String user = conn.getUsername();
        String role = conn.getRole();
        
        
        Session jdbSession = netManager.getUserSession().getJDBSession();
        JDBDatabaseAccess dbe = netManager.getUserSession().getDatabaseAccess();
                
        
        // A role of "*ALL" means every role from SoftCodingHelper.getRoleList is queried in turn;
        // any other value queries only that one role.
        if (role.equals("*ALL"))
        {
            RoleInformation[] roleList = SoftCodingHelper.getRoleList(jdbSession, dbe, user, env);
            
            for (int ii = 0; ii < roleList.length; ii++) {
                RoleInformation roleInfo = roleList[ii];
                String thisRole = roleInfo.getRole();
                ArrayList roleLayouts = getLayouts(e1Connect.getLoginEnv().getNetManager(), uoType,
                        appId, formId, thisRole, isTemp);
                allLayouts.addAll(roleLayouts);
            }
        }
        else
        {
            ArrayList roleLayouts = getLayouts(e1Connect.getLoginEnv().getNetManager(), uoType,
                    appId, formId, role, isTemp);
            allLayouts.addAll(roleLayouts);
        }
        
        // *PUBLIC rows are appended last, so the list is ordered user, roles, public.
        ArrayList publicLayouts = getLayouts(e1Connect.getLoginEnv().getNetManager(), uoType,
                appId, formId, "*PUBLIC", isTemp); 
        allLayouts.addAll(publicLayouts);
        
        return allLayouts;
    }
    
    /**
     * Customized layouts use the shared union of user, role and *PUBLIC rows.
     */
    public static ArrayList getAllCustomizedLayouts(E1Context e1Connect) {
        return getLayouts(true, e1Connect, VALUE_UO_TYPE_LAYOUT, null);
    }
    
    /**
     * The default-type row stores only the chosen layout's id; zero rows or more than one give
     * null, and the delete-all in saveDefaultLayout keeps the count at one.
     */
    public static String getDefaultLayoutId(E1Context e1Connect) {
        ArrayList layouts = getLayouts(false, e1Connect, VALUE_UO_TYPE_DEFAULT, null);
        if (layouts.size() == 1)
            return ((RILayout)layouts.get(0)).getId();
        else
            return null;
    }
    
    /**
     * Like getDefaultLayoutId, returns the temp layout only when exactly one temp row exists for
     * this user, app and form.
     */
    public static RILayout getTempLayout(E1Context e1Connect) {
        ArrayList layouts = getLayouts(false, e1Connect, VALUE_UO_TYPE_TEMP, null);
        if (layouts.size() == 1)
            return ((RILayout)layouts.get(0));
        else
            return null;
    }
    
    //Saves the specific layout
    private static boolean saveLayout(NetManager netManager, String uoType, 
            String appId, String formId, String userId, RILayout layout, boolean bDeleteAll) {
        try {
            // Deleting first makes a save a replace: with bDeleteAll every row of the type for
            // this user, app and form goes, otherwise only the row with the same id, e.g. saving
            // id "A" again leaves one "A" row.
            deleteLayout(netManager, uoType, appId, formId, userId, layout.getId(), bDeleteAll);
                        
            DBResponse response = null;
            if (mLogger.isApp()) mLogger.app("saveLayout:app", appId
                    + " form:" + formId + " user:" + userId + " xml:" + layout.getXml());
            
            STemplate template = new STemplate(TABLE_USER_OVERRIDE, 16777216);
                        
            addUpdateClauseForOverride(template, uoType, userId, appId, formId, 
                    VALUE_CAFEONE_SEQUENCE, layout.getId(), layout.getName());
            
            final String xml = layout.getXml();
            // A null xml stores a null blob, as saveDefaultLayout does with its xml-less layout.
            template.addUpdateColumn(COL_RI_BLOB, ((xml == null) ? null : xml.getBytes()));
            
            response = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 5,
                    NO_DATA, 1, template, NetManager.SYNC, null);

            // Only a response error or exception gives false; by then the delete above has already
            // run.
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }    
        } catch (Exception e) {
            mLogger.error("saveLayout", e);   
            return false;
        }
        
        return true;
    }
    
    /**
     * Takes app, form and user from the E1Context and delegates to the NetManager variant.
     */
    private static boolean saveLayout(E1Context e1Connect, String uoType, RILayout layout, boolean bDeleteAll) {
        return saveLayout(e1Connect.getLoginEnv().getNetManager(), uoType, 
                e1Connect.getAppId(), e1Connect.getFormId(), e1Connect.getUserId(), layout,
                bDeleteAll);
    }
    
    /**
     * Replaces only the row with the same id, so the user's other customized layouts remain.
     */
    public static boolean saveCustomizedLayout(E1Context e1Connect, RILayout layout) {
        return saveLayout(e1Connect, VALUE_UO_TYPE_LAYOUT, layout, false);
    }    
    
    /**
     * The stored layout has no xml and is marked own; delete-all first removes any earlier default
     * row.
     */
    public static boolean saveDefaultLayout(E1Context e1Connect, String id, String name) {
       return saveLayout(e1Connect, VALUE_UO_TYPE_DEFAULT, new RILayout(id, name, true, null), true);
    }

    /**
     * Delete-all leaves exactly this one temp row, which getTempLayout requires.
     */
    public static boolean saveTempLayout(E1Context e1Connect, RILayout layout) {
        return saveLayout(e1Connect, VALUE_UO_TYPE_TEMP, layout, true);
     }
    
    
    //Deletes the specific layout, or all layouts of the type when bDeleteAll is set
    private static boolean deleteLayout(NetManager netManager, String uoType, 
            String appId, String formId, String userId, String id, boolean bDeleteAll) {
        try {
            if (mLogger.isApp()) mLogger.app("deleteLayout",
                    appId + "_" + formId + "_" + userId + "_" + id);
                        
            STemplate template = new STemplate(TABLE_USER_OVERRIDE, 67108864);
            
            // With bDeleteAll the id is passed as null, dropping the id filter; a null or blank
            // user likewise drops the user filter.
            addWhereClauseForOverride(template, uoType, userId, appId, formId, 
                    VALUE_CAFEONE_SEQUENCE, (bDeleteAll) ? null: id);
            
            // The response is not inspected, so true means only that no exception was thrown, not
            // that any row was removed.
            netManager.callTableIO(TABLE_USER_OVERRIDE, 
                    7, NO_DATA, 1, template, NetManager.SYNC, null);

        } catch (Exception e) {
            mLogger.error("deleteLayout", e);
            return false;
        }
        return true;
    }
    
    /**
     * The parameter named name is passed on as the layout id.
     */
    private static boolean deleteLayout(E1Context e1Connect, String uoType, String name, boolean bDeleteAll) {
        return deleteLayout(e1Connect.getLoginEnv().getNetManager(), uoType, 
                e1Connect.getAppId(), e1Connect.getFormId(), e1Connect.getUserId(), name, 
                bDeleteAll);
    }

    /**
     * Removes only the customized layout with this id for the context user.
     */
    public static boolean deleteCustomizedLayout(E1Context e1Connect, String id) {
        return deleteLayout(e1Connect, VALUE_UO_TYPE_LAYOUT, id, false);
    }

    /**
     * Removes every temp row for the context user, app and form.
     */
    public static boolean deleteTempLayout(E1Context e1Connect) {
        return deleteLayout(e1Connect, VALUE_UO_TYPE_TEMP, null, true);
    }

    /**
     * Removes every default-type row, so getDefaultLayoutId then returns null.
     */
    public static boolean deleteDefaultLayout(E1Context e1Connect) {
        return deleteLayout(e1Connect, VALUE_UO_TYPE_DEFAULT, null, true);
    }


    
    
    // returns true if a layout whose id starts with _ has no source layout
    // (same id without the _) left for any user.
    public static boolean isOutOfSyncLayout(NetManager netManager, String uoType, 
            String appId, String baseFormId, String curFormId)
    {
        // not out of sync if it does not start with _
        boolean bStartsWithUnderScore = curFormId.substring(0,1).equals("_");
        // Only customized-type ids are checked; default and temp ids are never out of sync. An
        // empty id makes substring throw, which getLayouts' catch turns into the rows gathered so
        // far.
        if (!bStartsWithUnderScore || !uoType.equals(VALUE_UO_TYPE_LAYOUT) )
            return false;
        
        // The parameter named curFormId holds a layout id; "_L7" becomes "L7", which is then
        // matched as a layout id with no user filter, so a source owned by any user counts.
        final String baseFormIdWithoutUnderscore = curFormId.substring(1);
        final ArrayList sources = getLayouts(netManager, uoType, appId, baseFormId, null, 
                baseFormIdWithoutUnderscore);
        
        // A null list, from a response error, keeps the layout; only a successful read that finds
        // no source marks it out of sync.
        return sources != null && sources.size() == 0; 
    }
    
    
    /***********************************************************************************
                               Captured Row and Order Methods 
     ***********************************************************************************/
    
    public static String loadRIAFUserPrefActiveObject(E1Context e1Connect) {
        // Stays null unless exactly one matching row with a non-null blob is found; errors are
        // logged and also give null.
        String xml = null;
        try {
            NetManager netManager = e1Connect.getLoginEnv().getNetManager();
            final String appId = e1Connect.getAppId();
            final String formId = e1Connect.getFormId();
            final String userId = e1Connect.getUserId();
            DBResponse response = null;
            
            if (mLogger.isDebug()) mLogger.app("loadUserPrefActiveObject",
                        "app:" + appId + " form:" + formId + " user:" + userId);
            
            STemplate template = new STemplate(TABLE_USER_OVERRIDE, 8388608);
            
            template.addSelectColumn(COL_RI_BLOB);
            // The active preference object is an RI-type row at sequence 1, separate from layouts
            // at sequence 4.
            addWhereClauseForOverride(template, VALUE_UO_TYPE_LAYOUT, userId, appId,
                    formId, VALUE_PREF_ACTIVE_SEQUENCE, null);
            
            response = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE,
                    3, NO_DATA, 100,
                    template, NetManager.SYNC, null);

            
            if (response.hasError()) {
                dumpDBError(response);
                return xml;
            }

            JASResultSet results = response.getJASResultSet();
            int  tRows = results.getRows();
            if (mLogger.isDebug())
                mLogger.app("loadUserPrefActiveObject", "found rows:" + tRows);
            byte[] resultsBinary;
            // Zero or several rows both leave xml null.
            if (tRows == 1) {
                resultsBinary = (byte[])results.getValue(0, COL_RI_BLOB);
                
                if (resultsBinary != null)
                    xml = new String(resultsBinary); 
            }
        } catch (Exception e) {
            mLogger.error("loadUserPrefActiveObject:", e);
        }
        if (mLogger.isDebug())
            mLogger.app("loadUserPrefActiveObject", xml);
        return xml;
    }
    
    
    /**
     * Deletes the context user's RI-type rows at sequences 1, 2, 3 and 0; layouts at sequence 4
     * are untouched. Each call runs regardless of the previous one's result, and the results are
     * ignored.
     */
    public static void cleanupRIAFRecords(E1Context e1Connect) {
        NetManager netManager = e1Connect.getLoginEnv().getNetManager();
        final String appId = e1Connect.getAppId();
        final String formId = e1Connect.getFormId();
        final String userId = e1Connect.getUserId();
    
        cleanupRecords(netManager, appId, formId, userId, VALUE_PREF_ACTIVE_SEQUENCE);
        cleanupRecords(netManager, appId, formId, userId, VALUE_PREF_ORDER_SEQUENCE);
        cleanupRecords(netManager, appId, formId, userId, VALUE_RI_PANE_SEQUENCE);
        cleanupRecords(netManager, appId, formId, userId, VALUE_OLD_RI_PANE_SEQUENCE);
    }
    
    /**
     * Returns false only when an exception is thrown; a blank user drops the user filter and
     * widens the delete.
     */
    private static boolean cleanupRecords(NetManager netManager, String appId,
            String formId, String userId, int seq) {
        try {
            if (mLogger.isApp()) mLogger.app("cleanupRIAFRecords",
                        appId + "_" + formId + "_" + userId);
            
            STemplate template = new STemplate(TABLE_USER_OVERRIDE, 67108864);
            
            addWhereClauseForOverride(template, VALUE_UO_TYPE_LAYOUT, userId, appId,
                    formId, seq, null);
            
            netManager.callTableIO(TABLE_USER_OVERRIDE,
                    7, NO_DATA, 1, template, NetManager.SYNC, null);
            
        } catch (Exception e) {
            mLogger.error("deleteLayout", e);
            return false;
        }
        return true;
    }
    
    
    /***********************************************************************************
                              Form Level Policies
     ***********************************************************************************/

    
    /*
     * getFormLevelPolicy:
     * Looks up the RI form level policy (view/create setting and publication
     * options) for a given form in F952332.
     * 
     * The policy is searched for the user first, then for the user's roles,
     * then for *PUBLIC. If none is found, a default policy is returned.
     * 
     */

    public static RIFormLevelPolicy getFormLevelPolicy(RIContext con,
                                                       NetManager netManager,
                                                       String formCode,
                                                       String version) {
        
        
        // The connection that names the user and role comes from the context, while the database
        // session comes from netManager.
        NetConnection netConn = con.getNetConnect(); 
        
        String env = netConn.getEnvironment();
        String user = netConn.getUsername();
        String role = netConn.getRole();
        
        Session jdbSession = netManager.getUserSession().getJDBSession();
        JDBDatabaseAccess dbe = netManager.getUserSession().getDatabaseAccess();
    
        RIFormLevelPolicy fpl = getPolicyForAllVesrsion(netManager,
                                                        con.getProdDBKey(),
                                                        env,
                                                        user,
                                                        formCode,
                                                        version);
        if (fpl == null) {
            // For "*ALL" the roles are tried in getRoleList order and the first one with a policy
            // wins; otherwise only the session's role is tried.
            if (role.equals("*ALL")) {
                RoleInformation[] roleList = SoftCodingHelper.getRoleList(jdbSession, dbe, user, env);
                for (int ii = 0; ii < roleList.length; ii++) {
                    RoleInformation roleInfo = roleList[ii];
                    String thisRole = roleInfo.getRole();
                    
     
                    fpl = getPolicyForAllVesrsion(netManager,
                                                  con.getProdDBKey(),
                                                  env,
                                                  thisRole,
                                                  formCode,
                                                  version);
                    
                    
                    if (fpl!=null)
                        break;
    
                }
            } else
                fpl = getPolicyForAllVesrsion(netManager,
                                                   con.getProdDBKey(),
                                                   env,
                                                   role,
                                                   formCode,
                                                   version);
        }
                
        //Check for public
        if (fpl == null)
            fpl = getPolicyForAllVesrsion(netManager,
                                                   con.getProdDBKey(),
                                                   env,
                                                   "*PUBLIC",
                                                   formCode,
                                                   version);
        
        // The fallback has view/create setting -1, publish option 0 and no targets, so this method
        // never returns null.
        if (fpl == null)
            fpl = new RIFormLevelPolicy(-1, 0, null); 
        
        
        return fpl;
    }


    /*
     * getPolicyForAllVesrsion:
     * If a version is specified, then try to read the version-specific policy first,
     * if not found, then try the policy without version and then the *ALL version.
     * 
     * @return form level policy for the form code, or null if none is found.
   
    */
    public static RIFormLevelPolicy getPolicyForAllVesrsion(NetManager netManager,
                                                            String prodDBKey,
                                                            String env,
                                                            String userRole,
                                                            String formCode,
                                                            String version) {
        
                
        // With no version there is a single read without a version filter and no "*ALL" fallback.
        if (version == null)
            return getPolicy(netManager,
                             prodDBKey,
                             env,
                             userRole,
                             formCode,
                             version);

        RIFormLevelPolicy fpl = getPolicy(netManager,
                                          prodDBKey,
                                          env,
                                          userRole,
                                          formCode,
                                          version);

        // For version "V1" the order is a row for "V1", then a read with no version filter that
        // succeeds only if the form has exactly one row, then a row for "*ALL".
        if (fpl == null) {
            
            fpl = getPolicy(netManager,
                             prodDBKey,
                             env,
                             userRole,
                             formCode,
                             null); // policy regardless of version
        }
        if (fpl == null) {
            fpl = getPolicy(netManager,
                            prodDBKey,
                            env,
                            userRole,
                            formCode,
                            "*ALL");
        }
        
        return fpl;

    } // getPolicyForAllVesrsion


    
    /*
     * getPolicy:
     * 
     * @param prodDBKey   : product key
     * @param env         : environment name.
     * @param userRole    : user or role to get the settings for
     * @param formCode    : form code to get the settings for
     * @param version     : version to get the policies for, or null for any
     *
     * @return form level policy for the form code, or null if not exactly one found.
     */
    public static RIFormLevelPolicy getPolicy(NetManager netManager,
                                              String prodDBKey,
                                              String env,
                                              String userRole,
                                              String formCode,
                                              String version)
    {
 
        // Filters on product key, environment, form and user or role; the version filter is added
        // only below.
        STemplate template = new STemplate(TABLE_ENABLED_FORM, 8388608);

        template.addSelectColumn(COL_VIEW_CREATE);
        template.addSelectColumn(COL_PUBLISH_OPTION);
        template.addSelectColumn(COL_PUBLISH_TARGET);

        template.addWhereColumn(COL_PRO_TYPE, prodDBKey, "=");

        template.addWhereColumn(COL_ENV, env, "=");

        template.addWhereColumn(COL_FORM, formCode, "=");

        template.addWhereColumn(COL_USER_ROLE, userRole, "=");
        
        // Without a version, rows of every version match, so a form with policies for two versions
        // returns two rows and hence null.
        if (version != null)
            template.addWhereColumn(COL_VERSION, version, "=");

        DBResponse response;
        try {
            response = (DBResponse)netManager.callTableIO(TABLE_ENABLED_FORM,
                                                          3,
                                                          NO_DATA,
                                                          100,
                                                          template,
                                                          NetManager.SYNC,
                                                          null);
            if (response.hasError()) {
                dumpDBError(response);
                return null;
            }

            JASResultSet results = response.getJASResultSet();

            // Exactly one row is required; zero or duplicate rows give null.
            if (results.getRows() == 1) {
                
                // A non-numeric value throws NumberFormatException, which the catch below turns
                // into null.
                final int viewCreateSetting =
                    Integer.parseInt(results.getValue(0, COL_VIEW_CREATE).toString().trim());
                
                final int publishOption = 
                    Integer.parseInt(results.getValue(0, COL_PUBLISH_OPTION).toString());

                final String publicationListId = 
                    results.getValue(0, COL_PUBLISH_TARGET).toString().trim();
                
                final Set targetSet = new HashSet();
               
                // Targets are loaded only when the option is not 0 and a list id is present;
                // option 1 with list "PL1" loads the targets of "PL1".
                if (!(publishOption == VALUE_PUBLISH_OPTON_NP || publicationListId.length()<=0))
                    populateTargetSet(netManager, publicationListId, targetSet);

                RIFormLevelPolicy formLevelPolicy = new RIFormLevelPolicy(viewCreateSetting,
                                                                          publishOption,
                                                                          (String[])targetSet.toArray(
                                                                                  new String[0]));

                if (mLogger.isApp()) {
                    


                    String desc = 
                        "getPolicy:prodKey:" + prodDBKey + 
                        " env:" + env + 
                        " formId:" + formCode +
                        " userRole:" + userRole + 
                        " version:" + version + 
                        " publicationListId:" + publicationListId;
                    desc += formLevelPolicy.toString();
                    mLogger.app("getPolicy:", desc);
                }

                return formLevelPolicy;
            } else
                return null;

        } catch (Exception e) {

            mLogger.error("getPolicy", e);

        }
        return null;
    } // getPolicy
    

    /**
     * Logs each error description separately at error level, then all of them joined without
     * separators at app level; the declared BadResponseDataException reaches callers, which each
     * call this inside a try that catches Exception.
     */
    private static void dumpDBError(DBResponse response)
        throws BadResponseDataException {
        ErrorItem[] errItems = response.getErrors();
        StringBuffer buff =
            new StringBuffer(100);
        for (int ii=0; ii<errItems.length;ii++) {
            buff.append(errItems[ii].getAlphaDescription());
            mLogger.error("dumpDBError" + errItems[ii].getAlphaDescription(), null);
        }
        if (mLogger.isApp())
            mLogger.app("error", buff.toString());
   
    }

}
