/*
 * Saves, loads, updates and deletes report definitions as rows of TABLE_BIP_METADATA. Each
 * operation builds an STemplate of select, where and update columns and passes it to
 * NetManager.callTableIO synchronously. Reads and key-based deletes share one where clause built
 * by addCommonWhereClause; when no owner is given, that clause matches the session user, *PUBLIC
 * or the user's roles. Loaded rows become EURDataModel objects built from the XML blob column.
 * Saving first deletes rows with the same id and the same owner key, so the write replaces them.
 * Most methods log failures and return false, null or an empty map instead of throwing.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.services.login.RoleEntry;

import java.util.HashMap;
import java.util.Vector;

public class EURLocalEngine {
    /**
     * One logger shared by every static method below; the loaders also log whole definition XML
     * through it.
     */
    private static EURLogger logger = new EURLogger(EURLocalEngine.class.getName());

    public static final int MAX_E1_HEIGHT = 10000;
    public static final int NO_DATA = -1;
    /**
     * Every table call in this class names this table, both as the call's target and in each
     * STemplate.
     */
    private static final String TABLE_BIP_METADATA = "F952400";

    /**
     * Column names of that table, used in the select, where and update lists below.
     */
    private static final String COL_OID = "OID";
    private static final String COL_LINE_TYPE = "UGCLNTYP";
    private static final String COL_OBJ_TYPE = "OMWOT";
    private static final String COL_PROD_CODE = "SY";
    private static final String COL_FORM_ID = "FMNM";
    private static final String COL_APP_ID = "OBNM";
    private static final String COL_VERSION = "VER";
    private static final String COL_FULL_NAME = "UGCRPTNM";
    private static final String COL_KEY_NAME = "IDLST";
    private static final String COL_OWNER_ID = "UGCOWNER";
    private static final String COL_LANGUAGE = "LNGP";
    private static final String COL_XML_BLOB = "OMRBLOB";
    private static final String COL_RESERVED = "CHOT";
    private static final String COL_ACTIVE = "OMWACTFLG";
    private static final String COL_STATUS = "UGCACTST";
    private static final String COL_RESERVER_ID = "RSVUSER";
    private static final String COL_RESERVER_DATE = "RSVUTIME";
    private static final String COL_CREATOR_ID = "CRTU";
    private static final String COL_CREATED_DATE = "CRTUTIME";
    private static final String COL_AUDIT_USER = "USER";
    private static final String COL_AUDIT_MACHINE = "MKEY";
    private static final String COL_AUDIT_APP = "PID";
    private static final String COL_AUDIT_DATE = "PMLSTUT";

    /**
     * Line type written on save: published when the status equals VALUE_STATUS_SHARED, editing for
     * any other status.
     */
    private static final String VALUE_LINE_PUBLISHED = "0";
    private static final String VALUE_LINE_EDITTING = "1";
    public static final String VALUE_OBJ_TYPE = "ONEVIEW";
    /**
     * Version and language are written as a single space on save and matched as a single space in
     * addCommonWhereClause, so reads only find rows that this class wrote.
     */
    private static final String VALUE_VERSION = " ";
    private static final String VALUE_LANGUAGE = " ";
    /**
     * Reserved flag values: updateReportDef sets it when given a reserver; addDataColumns and
     * resetReportReserveReference clear it.
     */
    private static final String VALUE_RESERVE_Y = "1";
    private static final String VALUE_RESERVE_N = "0";
    private static final String VALUE_ACTIVE = "1";
    /**
     * Owner value matched for every user's reads; VALUE_ALL as the session role makes
     * generateUserWhereClause match every role the user holds.
     */
    public static final String VALUE_PUBLIC = "*PUBLIC";
    public static final String VALUE_ALL = "*ALL";
    /**
     * Of these statuses, only VALUE_STATUS_SHARED is tested in this class, to choose the line
     * type.
     */
    public static final String VALUE_STATUS_EDITING = "02";
    public static final String VALUE_STATUS_PENDING_PROMOTE = "07";
    public static final String VALUE_STATUS_SHARED = "08";

    public EURLocalEngine() {
    }

    /**
     * Adds the filters shared by the loaders, deleteReportDefByKey and
     * resetReportReserveReference. A null key or status leaves that column unfiltered, but a null
     * owner switches to the session user, *PUBLIC and role clause instead.
     */
    private static void addCommonWhereClause(STemplate t, NetManager nm,
                                             String prodCode, String app, String formId, String owner, String key, String status) {
        t.addWhereColumn(COL_OBJ_TYPE, VALUE_OBJ_TYPE, "=");
        t.addWhereColumn(COL_PROD_CODE, prodCode, "=");
        t.addWhereColumn(COL_APP_ID, app, "=");
        t.addWhereColumn(COL_FORM_ID, formId, "=");
        t.addWhereColumn(COL_VERSION, VALUE_VERSION, "=");
        t.addWhereColumn(COL_LANGUAGE, VALUE_LANGUAGE, "=");
        if (key != null) {
            // The key is lowercased with the user's locale because addDataColumns stores the name
            // that way, so a lookup for "Sales" matches a row saved as "Sales" and stored as
            // "sales".
            String checkKey = key.toLowerCase(nm.getUserPreference().getLocale());
            t.addWhereColumn(COL_KEY_NAME, checkKey, "=");
        }
        if (status != null) {
            t.addWhereColumn(COL_STATUS, status, "=");
        }
        if (owner != null) {
            t.addWhereColumn(COL_OWNER_ID, owner, "=");
        } else {
            t.addWhereColumn(generateUserWhereClause(nm));
        }
    }

    /**
     * Generate the owner whereClause: in addition to "*PUBLIC",
     * select reports defined for the session user and the current role,
     * or all of the user's roles when the current role is "*ALL".
     */
    private static Object[] generateUserWhereClause(NetManager nm) {

        NetConnection nc = nm.getNetConnection();
        // The clause starts as session user OR *PUBLIC, and each role is ORed onto the previous
        // tree; roles A then B give ((user OR *PUBLIC) OR A) OR B.
        Object[][] result = STemplate.createWhere("OR",
                STemplate.createWhere(COL_OWNER_ID, nc.getUsername(), "="),
                STemplate.createWhere(COL_OWNER_ID, VALUE_PUBLIC, "="));
        try {
            String role = nc.getRole();
            // A concrete role adds only that role; *ALL fetches the user's full role list for the
            // session environment.
            if (role.equals(VALUE_ALL)) {
                String languagePref = nc.getUserPreference().getLanguagePreference();
                if (languagePref.equals("")) {
                    languagePref = "  "; // blank language is passed as two spaces
                }
                Vector roles = nc.getRolesForUser(nc.getUsername(), nc.getEnvironment(),
                        languagePref, false, false, false, false).getRoleList();
                // An empty role list leaves the clause as session user OR *PUBLIC.
                if (roles.size() > 0) {
                    for (int i = 0; i < roles.size(); i++) {
                        result = STemplate.createWhere("OR", result,
                                STemplate.createWhere(COL_OWNER_ID, ((RoleEntry) roles.elementAt(i)).getRoleName(), "="));
                    }
                }
            } else {
                result = STemplate.createWhere("OR", result,
                        STemplate.createWhere(COL_OWNER_ID, role, "="));
            }
        } catch (JASServiceException e) {
            logger.error("generateUserWhereClause", e);
            // A failed role lookup keeps the session user and *PUBLIC clause.
        }
        return result;
    }

    /**
     * Fills the update columns of a complete row. The owner column gets user, the key column gets
     * name lowercased with the user's locale, the row is marked active and unreserved, and the
     * blob column is left out when definition is null.
     */
    private static void addDataColumns(NetManager nm, STemplate t,
                                       String user, String creator, JDECalendar today,
                                       String prodCode, String app, String formId, String reportId, String name, byte[] definition, String status) {
        t.addUpdateColumn(COL_OID, reportId);
        t.addUpdateColumn(COL_PROD_CODE, prodCode);
        t.addUpdateColumn(COL_OBJ_TYPE, VALUE_OBJ_TYPE);
        // For example, status "08" stores line type "0", while "02" or "07" store "1".
        t.addUpdateColumn(COL_LINE_TYPE, VALUE_STATUS_SHARED.equals(status) ?
                VALUE_LINE_PUBLISHED : VALUE_LINE_EDITTING);

        t.addUpdateColumn(COL_OWNER_ID, user);
        t.addUpdateColumn(COL_APP_ID, app);
        t.addUpdateColumn(COL_FORM_ID, formId);
        t.addUpdateColumn(COL_VERSION, VALUE_VERSION);
        t.addUpdateColumn(COL_LANGUAGE, VALUE_LANGUAGE);
        t.addUpdateColumn(COL_FULL_NAME, name);
        t.addUpdateColumn(COL_KEY_NAME, name.toLowerCase(nm.getUserPreference().getLocale()));
        t.addUpdateColumn(COL_RESERVED, VALUE_RESERVE_N);
        t.addUpdateColumn(COL_ACTIVE, VALUE_ACTIVE);
        t.addUpdateColumn(COL_STATUS, status);
        t.addUpdateColumn(COL_CREATOR_ID, creator);
        t.addUpdateColumn(COL_CREATED_DATE, today);

        if (definition != null) {
            t.addUpdateColumn(COL_XML_BLOB, definition);
        }
    }

    /**
     * Save a report definition, replacing any existing one with the same id or key.
     */
    static public boolean saveReportDef(NetManager nm,
                                        String prodCode, String app, String formId, String user, String creator, JDECalendar today,
                                        String reportId, String name, String dataModelDef, String status) {

        try {
            DBResponse response = null;

            //remove any existing report with the same id, or with the same key for this owner
            deleteReportDefById(nm, reportId);
            // A null status matches any status, and owner is fixed to user, so rows with the same
            // key that belong to other owners or to *PUBLIC are kept.
            deleteReportDefByKey(nm, prodCode, app, formId, user, name, null);

            logger.app("saveReportDef", app + " form:" + formId + " user:" + user + " dataModelDef:" + dataModelDef);

            STemplate t = new STemplate(TABLE_BIP_METADATA, 16777216);
            addDataColumns(nm, t, user, creator, today,
                    prodCode, app, formId, reportId, name, dataModelDef.getBytes(), status);
            // The audit app column gets the app id passed to this method.
            addAuditColumns(nm, t, app);

            response = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 5,
                    -1L, 1, t,
                    NetManager.SYNC, null);
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error("saveReportDef", e);
            return false;
        }
    }

    /**
     * Load a single report definition as an EURDatamode object.
     *
     * @param forClientUse - true if the data model is used at the runtime client.
     */
    static public EURDataModel loadReportDefById(boolean forClientUse, EURContext contect, String reportId) {
        DBResponse dbResponse;
        int rows;
        EURDataModel result = null;
        NetManager nm = contect.getNetManager();

        try {
            logger.app("loadReportDefById:", "id:" + reportId);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 8388608);

            t.addSelectColumn(COL_XML_BLOB);
            t.addSelectColumn(COL_OWNER_ID);
            t.addSelectColumn(COL_RESERVER_ID);

            t.addSelectColumn(COL_PROD_CODE);
            t.addSelectColumn(COL_APP_ID);
            t.addSelectColumn(COL_FORM_ID);
            t.addSelectColumn(COL_FULL_NAME);
            t.addSelectColumn(COL_STATUS);

            t.addSelectColumn(COL_CREATOR_ID);
            t.addSelectColumn(COL_CREATED_DATE);

            // Only the id is filtered, so this read ignores owner, form and status.
            t.addWhereColumn(COL_OID, reportId, "=");

            dbResponse = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 3,
                    -1L, 100, t,
                    NetManager.SYNC, null);
            if (dbResponse.hasError()) {
                dumpDBError(dbResponse);
                return result;
            }

            JASResultSet rs = dbResponse.getJASResultSet();
            rows = rs.getRows();
            logger.app("loadReportDefById:found rows:", rows);
            if (rows <= 0) {
                return null;
            }

            // Only the first returned row is read; getTrimmedString leaves null or blank values as
            // they are.
            String owner = getTrimmedString(rs, 0, COL_OWNER_ID);
            String formId = getTrimmedString(rs, 0, COL_FORM_ID);
            String app = getTrimmedString(rs, 0, COL_APP_ID);
            String prodCode = getTrimmedString(rs, 0, COL_PROD_CODE);
            String name = getTrimmedString(rs, 0, COL_FULL_NAME);
            String status = getTrimmedString(rs, 0, COL_STATUS);
            String reserver = getTrimmedString(rs, 0, COL_RESERVER_ID);
            String creator = getTrimmedString(rs, 0, COL_CREATOR_ID);
            JDECalendar createdDate = (JDECalendar) rs.getValue(0, COL_CREATED_DATE);
            byte[] dataModelDefB = (byte[]) rs.getValue(0, COL_XML_BLOB);
            // A row without a blob yields null, just like a missing row.
            if (dataModelDefB == null) {
                return null;
            }
            String dataModelDef = new String(dataModelDefB);
            logger.app("loadReportDefById", "xml:" + dataModelDef);
            // Any exception thrown by the EURDataModel constructor is caught below and turns into
            // a null result.
            result = new EURDataModel(contect, forClientUse,
                    dataModelDef, reportId, owner, reserver,
                    creator, createdDate, prodCode, app, formId, name, status);
            return result;
        } catch (Exception e) {
            logger.error("loadReportDefById", e);
            return null;
        }
    }

    /**
     * Builds a map from EURDataModel.getId() to model for every definition of this product, app
     * and form that the session user may see. An error response returns an empty map. An exception
     * partway through keeps the entries already put.
     */
    static public HashMap loadReportDefs(EURContext engine, String prodCode, String app, String form) {
        DBResponse dbResponse;
        int rows;
        NetManager nm = engine.getNetManager();
        HashMap map = new HashMap();

        try {
            EURDataModel result = null;
            logger.app("loadReportDefs:", "app:" + app + " form:" + form);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 8388608);

            //query for all reports under session user, user roles and public
            t.addSelectColumn(COL_XML_BLOB);
            t.addSelectColumn(COL_OWNER_ID);
            t.addSelectColumn(COL_FULL_NAME);
            t.addSelectColumn(COL_KEY_NAME);
            t.addSelectColumn(COL_STATUS);
            t.addSelectColumn(COL_OID);
            t.addSelectColumn(COL_RESERVER_ID);
            t.addSelectColumn(COL_CREATOR_ID);
            t.addSelectColumn(COL_CREATED_DATE);
            // Owner, key and status are all null: the owner falls back to the user clause, and key
            // and status are not filtered.
            addCommonWhereClause(t, nm, prodCode, app, form, null, null, null);

            dbResponse = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 3,
                    -1L, 100, t,
                    NetManager.SYNC, null);
            if (dbResponse.hasError()) {
                dumpDBError(dbResponse);
                return map;
            }

            JASResultSet rs = dbResponse.getJASResultSet();
            rows = rs.getRows();
            logger.app("loadReportDefs:found rows:", rows);
            if (rows > 0) {
                for (int i = 0; i < rows; i++) {
                    String reportId = getTrimmedString(rs, i, COL_OID);
                    String owner = getTrimmedString(rs, i, COL_OWNER_ID);
                    String name = getTrimmedString(rs, i, COL_FULL_NAME);
                    String key = getTrimmedString(rs, i, COL_KEY_NAME);
                    String status = getTrimmedString(rs, i, COL_STATUS);
                    String reserver = getTrimmedString(rs, i, COL_RESERVER_ID);
                    String creator = getTrimmedString(rs, i, COL_CREATOR_ID);
                    JDECalendar createdDate = (JDECalendar) rs.getValue(i, COL_CREATED_DATE);

                    byte[] dataModelDefByte = (byte[]) rs.getValue(i, COL_XML_BLOB);
                    // Rows without a blob are skipped rather than ending the load.
                    if (dataModelDefByte == null) {
                        continue;
                    }
                    String dataModelDef = new String(dataModelDefByte);
                    logger.app("loadReportDefs", "dataModelDef:[" + owner + "]" + dataModelDef);
                    try {
                        result = new EURDataModel(engine, false,
                                dataModelDef, reportId, owner, reserver,
                                creator, createdDate, prodCode, app, form, name, status);
                    } catch (IllegalStateException e) {
                        // A definition that cannot be read is left out; the other reports still load.
                        logger.error("loadReportDefs", e);
                        continue;
                    }
                    // A later row with the same id replaces the earlier entry in the map.
                    map.put(result.getId(), result);
                    if (Statics.isNullOrBlank(key)) { // put the key if it has not been saved
                        // The backfill is a separate update for each row, and its boolean result
                        // is not checked, so a failed backfill shows only in the log.
                        populateReportKey(nm, reportId, name.toLowerCase(nm.getUserPreference().getLocale()));
                    }
                }
            }
        } catch (Exception e) {
            logger.error("loadReportDefs", e);
        }
        return map;
    }

    /**
     * Store the key name of a report definition.
     */
    static private boolean populateReportKey(NetManager nm, String reportId, String key) {
        DBResponse response = null;

        try {
            logger.app("populateReportKey", " id:" + reportId + " keyName:" + key);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 33554432);
            // Only the key column is updated; no audit columns are written.
            t.addWhereColumn(COL_OID, reportId, "=");
            t.addUpdateColumn(COL_KEY_NAME, key);
            response = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 6,
                    -1L, 1, t,
                    NetManager.SYNC, null);
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error("updateReportDef", e);
            return false;
        }
    }

    /**
     * Load a single report definition as an EURDatamode object.
     *
     * @param forClientUse - true if the data model is used at the runtime client.
     */
    static public EURDataModel loadReportDefsByKey(boolean forClientUse, EURContext engine, String user, String prodCode, String app, String formId, String reportName) {
        DBResponse dbResponse;
        int rows;
        NetManager nm = engine.getNetManager();

        try {
            EURDataModel result = null;
            logger.app("loadReportDefsByKey:", "name:" + reportName + "owner:" + user);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 8388608);

            t.addSelectColumn(COL_XML_BLOB);
            t.addSelectColumn(COL_STATUS);
            t.addSelectColumn(COL_OID);
            t.addSelectColumn(COL_RESERVER_ID);
            t.addSelectColumn(COL_CREATOR_ID);
            t.addSelectColumn(COL_CREATED_DATE);
            // Owner is the user argument, so only that owner's row matches; a null user falls back
            // to the session user, *PUBLIC and role clause.
            addCommonWhereClause(t, nm, prodCode, app, formId, user, reportName, null);

            dbResponse = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 3,
                    -1L, 100, t,
                    NetManager.SYNC, null);
            if (dbResponse.hasError()) {
                dumpDBError(dbResponse);
                return null;
            }

            JASResultSet rs = dbResponse.getJASResultSet();
            rows = rs.getRows();
            logger.app("loadReportDefsByKey:found rows:", rows);
            if (rows <= 0) {
                return null;
            }

            // Only the first matching row is used.
            int i = 0;
            // These columns are cast and trimmed directly, so a null value in any of them throws,
            // and the catch returns null.
            String reportId = ((String) rs.getValue(i, COL_OID)).trim();
            String status = ((String) rs.getValue(i, COL_STATUS)).trim();
            String reserver = ((String) rs.getValue(i, COL_RESERVER_ID)).trim();
            String creator = ((String) rs.getValue(i, COL_CREATOR_ID)).trim();
            JDECalendar createdDate = (JDECalendar) rs.getValue(i, COL_CREATED_DATE);

            byte[] dataModelDefByte = (byte[]) rs.getValue(i, COL_XML_BLOB);
            if (dataModelDefByte == null) {
                return null;
            }
            String dataModelDef = new String(dataModelDefByte);
            logger.app("loadReportDefsByKey", "dataModelDef:" + dataModelDef);
            // The model gets user and reportName as passed, not the stored owner and full name;
            // the stored name's case may differ because the match was on the lowercased key.
            result = new EURDataModel(engine, forClientUse,
                    dataModelDef, reportId, user, reserver,
                    creator, createdDate, prodCode, app, formId, reportName, status);
            return result;
        } catch (Exception e) {
            logger.error("loadReportDefsByKey", e);
        }
        return null;
    }

    /**
     * Returns false only when callTableIO throws JASServiceException; the response itself is not
     * read.
     */
    static boolean deleteReportDefById(NetManager nm, String reportId) {
        STemplate template = new STemplate(TABLE_BIP_METADATA, 67108864);
        DBResponse dbResponse;

        template.addWhereColumn(COL_OID, reportId, "=");
        try {
            dbResponse = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 7, -1L, 1, template, NetManager.SYNC, null);
        } catch (JASServiceException e) {
            logger.error("deleteReportDefById", e);
            return false;
        }
        return true;
    }

    /**
     * Uses the same filters as the loaders; a null owner widens the delete to the session user's,
     * *PUBLIC and role rows, and a null status matches every status.
     */
    static private boolean deleteReportDefByKey(NetManager nm,
                                                String prodCode, String app, String formId, String owner, String key, String status) {
        STemplate template = new STemplate(TABLE_BIP_METADATA, 67108864);
        DBResponse dbResponse;

        addCommonWhereClause(template, nm, prodCode, app, formId, owner, key, status);
        try {
            dbResponse = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 7, -1L, 1, template, NetManager.SYNC, null);
        } catch (JASServiceException e) {
            logger.error("deleteReportDefByKey", e);
            return false;
        }
        return true;
    }

    static private void deleteAll(NetManager nm) {
        STemplate template = new STemplate(TABLE_BIP_METADATA, 67108864);

        // The only filter is the object type, so this matches rows of every product, app, form and
        // owner.
        template.addWhereColumn(COL_OBJ_TYPE, VALUE_OBJ_TYPE, "=");
        try {
            nm.callTableIO(TABLE_BIP_METADATA, 7, -1L, 1, template, NetManager.SYNC, null);
        } catch (JASServiceException e) {
        }
    }

    /**
     * Update the status and reserve-reference of a report definition
     *
     * @param reserver - when set, the report is marked as reserved by it
     */
    static public boolean updateReportDef(NetManager nm, String user, String reportId, String status, String reserver) {
        DBResponse response = null;

        try {
            logger.app("updateReportDef", " id:" + reportId + " status:" + status);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 33554432);
            t.addWhereColumn(COL_OID, reportId, "=");
            // A null status leaves the stored status unchanged.
            if (status != null) {
                t.addUpdateColumn(COL_STATUS, status);
            }
            // A non-null reserver sets the reserver, the reserved flag and the reserve time to
            // now; a null reserver does not clear an existing reservation, which
            // resetReportReserveReference does.
            if (reserver != null) {
                t.addUpdateColumn(COL_RESERVER_ID, reserver);
                t.addUpdateColumn(COL_RESERVED, VALUE_RESERVE_Y);
                t.addUpdateColumn(COL_RESERVER_DATE, getCurrentDate());
            }

            // Audit columns are always written, so even a call with both status and reserver null
            // updates the audit fields.
            addAuditColumns(nm, t, user);

            response = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 6,
                    -1L, 1, t,
                    NetManager.SYNC, null);
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error("updateReportDef", e);
            return false;
        }
    }

    /**
     * Change the id of a report definition.
     */
    static boolean updateReportId(NetManager nm, String oldId, String newId) {
        DBResponse response = null;

        try {
            logger.app("updateReportId", " oldId:" + oldId + " newId:" + newId);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 33554432);
            // Every row with oldId is given newId; no other columns, including audit columns,
            // change.
            t.addWhereColumn(COL_OID, oldId, "=");
            t.addUpdateColumn(COL_OID, newId);

            response = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 6,
                    -1L, 1, t,
                    NetManager.SYNC, null);
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error("updateReportId", e);
            return false;
        }
    }

    /**
     * Reset reserve-reference of shared report defs
     */
    static boolean resetReportReserveReference(NetManager nm, String prodCode, String app, String formId, String reserver, String key) {
        DBResponse response = null;

        try {
            logger.app("resetReportReserveReference", " formId:" + formId + " name:" + key);
            STemplate t = new STemplate(TABLE_BIP_METADATA, 33554432);
            // The owner is fixed to *PUBLIC and a key filter is added, so only shared rows with
            // this key are candidates.
            addCommonWhereClause(t, nm, prodCode, app, formId, VALUE_PUBLIC, key, null);

            // Rows reserved by anyone other than reserver are left untouched.
            t.addWhereColumn(COL_RESERVER_ID, reserver, "=");

            // Clears the reservation: blank reserver, flag "0" and a null reserve time.
            t.addUpdateColumn(COL_RESERVER_ID, "");
            t.addUpdateColumn(COL_RESERVED, VALUE_RESERVE_N);
            t.addUpdateColumn(COL_RESERVER_DATE, (JDECalendar) null);

            addAuditColumns(nm, t, app);

            response = (DBResponse) nm.callTableIO(TABLE_BIP_METADATA, 6,
                    -1L, 1, t,
                    NetManager.SYNC, null);
            if (response.hasError()) {
                dumpDBError(response);
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error("resetReportReserveReference", e);
            return false;
        }
    }

    static public JDECalendar getCurrentDate() {
        // A new calendar is made on each call, so callers never share one instance.
        JDECalendar result = new JDECalendar();
        result.setCurrentTime();

        return result;
    }

    /**
     * dump DB errors
     */
    static private void dumpDBError(DBResponse response) throws BadResponseDataException {
        // Error descriptions are joined without a separator and logged at app level; getErrors may
        // throw BadResponseDataException, which each caller's catch handles.
        StringBuffer sb = new StringBuffer(100);
        ErrorItem[] errors = response.getErrors();
        for (int i = 0; i < errors.length; i++) {
            sb.append(errors[i].getAlphaDescription());
        }
        logger.app("database error", sb);
    }

    static private void addAuditColumns(NetManager nm, STemplate t, String app) {
        // The audit user comes from the user session, not from any argument; the machine comes
        // from LCMUtilities and the time from getCurrentDate.
        t.addUpdateColumn(COL_AUDIT_USER, nm.getUserSession().getUserName());
        t.addUpdateColumn(COL_AUDIT_APP, app);
        t.addUpdateColumn(COL_AUDIT_MACHINE, LCMUtilities.getMachineName(nm));
        t.addUpdateColumn(COL_AUDIT_DATE, getCurrentDate());
    }

    /**
     * Only non-blank values are trimmed; null and blank values come back unchanged, and a
     * non-String value throws ClassCastException.
     */
    static private String getTrimmedString(JASResultSet rs, int index, String columnName) {
        String col = (String) rs.getValue(index, columnName);
        if (!Statics.isNullOrBlank(col)) {
            col = col.trim();
        }
        return col;
    }
}
