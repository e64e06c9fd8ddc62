/*
 * Provides helper routines for a code generator. Static methods turn DSItem lists into format
 * strings, adjust character lengths, and query the F9860, F9865 and F983051 tables for
 * applications, system codes and report versions. One instance keeps its own caches, filled lazily
 * and never emptied except for the per-application text table: form-to-application names, FDA
 * texts, and two maps from NER function name to EVSK. Most database and spec failures are logged
 * rather than thrown, so callers get empty, partial or null results instead of exceptions. The NER
 * maps must be built before the single-function lookups write into them, and the public NER
 * methods do that first.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.DSItem;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F983051;
import com.brivoza.database.services.serviceobj.F9860;
import com.brivoza.database.services.serviceobj.F9862;
import com.brivoza.database.services.serviceobj.F9865;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASpecKey2;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public final class GenEngineUtil {
    /**
     * Shared string constants; UNDERSCORE_STR is the separator between a text ID and its language
     * in the FDA text cache keys.
     */
    public static final Long    LONG_ZERO                     = new Long(0);
    public static final String  EMPTY_STR                     = "";
    public static final String  BLANK_STR                     = " ";
    public static final String  UNDERSCORE_STR                = "_";
    public static final String  TAB_STR                       = "\t";
    
    // Tables and fields
    private static final JDBTable TABLE_F983051 = new JDBTable("F983051");
    /**
     * Query targets. F9860 is filtered by object name and system code, and it is joined to F9862
     * on object name when the NER maps are built.
     */
    private static final JDBTable TABLE_F9860   = new JDBTable("F9860");
    private static final JDBTable TABLE_F9862   = new JDBTable("F9862");
    private static final JDBTable TABLE_F9865   = new JDBTable("F9865");

    /**
     * Columns read by fetchVersionData: the version name and the title of each F983051 row.
     */
    private static final JDBField[] FIELDS_F983051 = {
        F983051.VERSION_NAME_FIELD, F983051.TITLE_FIELD
    };
    /**
     * Columns read by fetchAppsForSystemCode: the object name and the SYR code, stored into two
     * parallel vectors.
     */
    private static final JDBField[] FIELDS_F9860_SY  = {
        F9860.OBNM_FIELD, F9860.SYR_FIELD
    };
    /**
     * Only SYR is needed when a single application's system code is fetched.
     */
    private static final JDBField[] FIELDS_F9860 = {
        F9860.SYR_FIELD
    };
    /**
     * Only the application name is read when a form is resolved to its application.
     */
    private static final JDBField[] FIELDS_F9865 = {
        F9865.APP_NAME_FIELD
    };

    /**
     * Column handles built by name for the join and the NER queries. The two OBNM handles are the
     * join keys between F9860 and F9862.
     */
    private static final JDBField FIELD_F9860_OBNM   = new JDBField(TABLE_F9860, "OBNM",   0);
    private static final JDBField FIELD_F9862_OBNM   = new JDBField(TABLE_F9862, "OBNM",   0);
    private static final JDBField FIELD_F9862_EVSK   = new JDBField(TABLE_F9862, "EVSK",   0);
    private static final JDBField FIELD_F9862_FCTNM  = new JDBField(TABLE_F9862, "FCTNM",  0);

    /**
     * NER rows are read as pairs: FCTNM becomes the map key and EVSK becomes the value.
     */
    private static final JDBField[] FIELDS_NER  = {
        FIELD_F9862_FCTNM, FIELD_F9862_EVSK
    };

    // misc constants
    private static final JDBFieldComparison    COMP_F9860_SY_NE_88  = new JDBFieldComparison(F9860.SY_FIELD,    JDBComparisonOp.NE, "88");
    /**
     * Every F9860 lookup by object name or system code ANDs in this pair: SY must differ from "88"
     * and ANSIF must differ from "C". A row failing either test is treated as absent by isValidApp
     * and fetchSystemCodeForApp.
     */
    private static final JDBFieldComparison    COMP_F9860_ANDSIF_NE_C = new JDBFieldComparison(F9860.ANSIF_FIELD, JDBComparisonOp.NE, "C");
    private static final JDBCompositeSelection COMP_F9860_NE_88_NE_C = new JDBCompositeSelection(COMP_F9860_SY_NE_88, JDBConjunctionOp.AND, COMP_F9860_ANDSIF_NE_C);

    /**
     * Texts for this application go into their own table, which outlives application switches, and
     * are not stored in the per-application cache.
     */
    private static final String APP_NAME_PHYPER = "PHYPER";

    // Instance variables
    private String    mCurrentAppName = "BEFORE_FIRST_APP";
    /**
     * Maps form name to application name. It also stores "" for forms with no F9865 row or a
     * failed query, so those forms are not queried again.
     */
    private Hashtable mAppNames       = new Hashtable(3001);
    /**
     * Holds FDA texts only for the application in mCurrentAppName, keyed "textId_" for the default
     * text and "textId_LANG" for a language. The starting value "BEFORE_FIRST_APP" makes the first
     * non-PHYPER request load its texts.
     */
    private Hashtable mFdaTexts       = new Hashtable(5003);
    /**
     * Null until the first PHYPER text request. After that it is kept for the life of the
     * instance, unless loading found no texts; then it is reset to null.
     */
    private Hashtable mPhyperTexts;

    /**
     * Maps function name to EVSK for functions selected with BFLOCN "1". It is null until
     * buildNerList runs, and fetchAsNerFunc and fetchAsNerObj also add entries to it.
     */
    private Hashtable mNerData;
    /**
     * Same shape as mNerData, but for functions selected with BFLOCN "2". Only buildNerType2List
     * fills it.
     */
    private Hashtable mNerType2Data;

    // Static methods
    public static String buildFormatStringFromDSItems(Vector dsItems) {
        // Appends each item's format string in vector order. The format comes from the JdeEVDT
        // that matches the item's numeric data type, applied to the item's length. An empty vector
        // yields "".
        StringBuffer buf = new StringBuffer("");
        for (Iterator it = dsItems.iterator(); it.hasNext(); ) {
            DSItem item = (DSItem) it.next();
            JdeEVDT type = JdeEVDT.getEnumFromNum(item.getDataType());
 
            buf.append(type.getFormatString(item.getLength()));
        }
        return buf.toString();
    }

    /**
     * Builds one DSItem from the type and size values, sets its extra descriptors, and appends it
     * to the end of items.
     */
    public static void addToItemList(Vector items, int iDataType, short sDisplaySeq, 
        String szDesc, int iLen, int iDec, String szRepType, String szColRef, int iVarSubTypeCount, 
        boolean bIsDate) {
        DSItem item = new DSItem(iDataType, szDesc, iLen, iDec, iVarSubTypeCount, bIsDate);
        // The SZ description is set from szRepType, not from szDesc; the short overload passes
        // null here.
        item.setSZDesc(szRepType);
        item.setDataItem(szColRef);
        item.setDisplaySequence(sDisplaySeq);
        items.addElement(item);
  }
  
    /**
     * Delegates with no rep type or column reference, a variable subtype count of zero, and a
     * non-date item.
     */
    public static void addToItemList(Vector items, int iDataType, short sDisplaySeq,
        String szDesc, int iLen, int iDec) {
        addToItemList(
            items, iDataType, sDisplaySeq, szDesc, iLen, iDec, null, null, 0, false);
    }  
  
    /**
     * Halves the length for seven character-like types using integer division, so 41 becomes 20
     * and 1 becomes 0. Every other type, including null, returns the length unchanged.
     */
    public static int correctStringLength(int iOrigLen, JdeEVDT type) {
        int iResult = iOrigLen;
        
        // The flag groups four of the halved types, but the three types tested after it get the
        // same halving, so the flag alone does not change the result.
        boolean bIsDoubleSpace =
            JdeEVDT.CharType     == type ||
            JdeEVDT.StringType   == type ||
            JdeEVDT.LongVarcharType      == type ||
            JdeEVDT.VarStringType == type;
        if (
            bIsDoubleSpace ||
            JdeEVDT.TextType     == type ||
            JdeEVDT.NIDType      == type ||
            JdeEVDT.VarcharType  == type
        ) {
            iResult = iOrigLen / 2;
        }
        
        return iResult;
    }

    // Constructors
    public GenEngineUtil() {
    }

    // Instance methods
    public String findAppForForm(Generator generator, String formName) {
        // A null or blank form name returns "" without a query and without touching the cache.
        String appName = "";
        
        if (false == Statics.isNullOrBlank(formName)) {
            // A cache hit can be "", meaning an earlier lookup found nothing; that result is
            // returned as is.
            appName = (String) mAppNames.get(formName);
            if (null == appName) {
                // Not cached yet
                JDBDatabaseAccess dbAccess = generator.getEnv().getDBConnection();
                try {
                    // Selects on key index 1 by form name; only the first row returned is used.
                    JDBFieldAssignment selectByFormName =
                        new JDBFieldAssignment(F9865.FORM_NAME_FIELD, formName);
                    JDBKeySelection    selection        =
                        new JDBKeySelection(1, selectByFormName);
                    JDBResultSet       results          =
                        dbAccess.select(TABLE_F9865, FIELDS_F9865, selection, null);
                    
                    JDBFieldMap dbData = results.fetchNext();
                    if (null != dbData) {
                        // The trimmed name is what callers receive and what is cached.
                        appName = dbData.getString(F9865.APP_NAME_FIELD).trim();
                    }
                    
                    results.close();
                } catch (JDBException e) {
                    // On a query failure appName is still the null from the cache miss, so the
                    // branch below caches "" for this form.
                    Logger.writeErrorLog(e.getMessage());
                }

                // Just want to cache non-null
                if (null == appName) {
                    // Turning null into "" lets later calls for this form hit the cache instead of
                    // querying again.
                    appName = "";
                }
                mAppNames.put(formName, appName);
            }
        }
        
        return appName;
    }

    // Static methods
    public static NID[] fetchAllAppNames(JDESpecAccess access, Generator generator) throws JavaGenException {
        // Reads every FDA record of application type through index 2 and reports progress against
        // the total count. It keeps only the names that isValidApp finds in F9860, in the order
        // read. On a spec failure, the names gathered so far are returned and the last name read
        // is logged.
        Vector appNames = new Vector();

        FDASpecKey2  key      = null;
        JDESpecResultSet results  = null;
        NID          appName  = null;
        try {
            final int INDEX_NAME = 2;
            key = (FDASpecKey2) JDESpecKeyFactory.create(JdeSpecType.FDASPEC, INDEX_NAME);
            key.setRecordType(IFDARecord.FDARecordTypes.DR_APPLICATION);
            
            // The count sets the progress maximum and is narrowed to int for the progress API.
            long maxRows = access.count(key, 1);
            Generator.setMaxProgress((int) maxRows);
            
            int recCnt = 0;
            results  = access.select(key, 1);
            while (results.hasNext()) {
                ++recCnt;
                Generator.setProgress(recCnt);

                // Each spec row carries an IFDA metadata object; its application name is both the
                // value kept and the name checked below.
                IFDA udt = (IFDA) results.fetchNext().getMetaDataObject();
                appName = udt.getApplicationName();

                // Each candidate costs one count query against F9860, so the run time grows with
                // the number of applications.
                if (true == isValidApp(generator, appName.toString())) {
                    appNames.add(appName);
                }
            }
        } catch (JDESpecException e) {
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("Spec failure while building application name list!");
            Logger.writeErrorLog("List building terminated at " + appName + ".");
        } finally {
            // Results are closed even when iteration stops on a spec failure.
            if (null != results) {
                results.close();
            }
        }

        // An empty array is returned when no application qualifies or the first select fails.
        return (NID []) appNames.toArray(new NID[0]);
    }
    
    public static boolean isValidApp(Generator generator, String objectName) throws JavaGenException {
        // Starts at zero so that a database failure, which is only logged, makes the method return
        // false.
        long recCount = 0L;

        // Matches the exact object name, and the shared SY/ANSIF exclusion is ANDed in.
        JDBFieldComparison    selectByObjectName = new JDBFieldComparison(F9860.OBNM_FIELD, JDBComparisonOp.EQ, objectName);
        JDBCompositeSelection selection          = new JDBCompositeSelection(selectByObjectName,
             JDBConjunctionOp.AND, COMP_F9860_NE_88_NE_C);

        JDBDatabaseAccess dbAccess = generator.getEnv().getDBConnection();
        try {
            recCount = dbAccess.count(TABLE_F9860, selection);
        } catch (JDBException e) {
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("DB failure while fetching app " + objectName + " from F9860!");
        }

        // True when at least one filtered F9860 row exists for the name.
        return 0L < recCount;
    }
  
    /**
     * Gets the connection from the generator's environment and defers to the connection-based
     * overload.
     */
    public static String fetchSystemCodeForApp(Generator generator, String applicationName)
        throws JavaGenException {
        JDBDatabaseAccess dbAccess = generator.getEnv().getDBConnection();
        return fetchSystemCodeForApp(dbAccess, applicationName);
    }

    public static String fetchSystemCodeForApp(JDBDatabaseAccess dbAccess, String applicationName)
        throws JavaGenException {
        // Unlike most methods here, this one throws rather than logging. A missing row gives
        // OBJECT_DOES_NOT_EXIST_IN_F9860 with the name, and a database error gives
        // DATABASE_ACCESS_FAILURE wrapping the cause with the table name.
        JDBFieldMap dbData = null;

        JDBFieldComparison    selectByObjectName = new JDBFieldComparison(F9860.OBNM_FIELD, 
            JDBComparisonOp.EQ, applicationName.toString());
        JDBCompositeSelection selection          = new JDBCompositeSelection(selectByObjectName,
             JDBConjunctionOp.AND, COMP_F9860_NE_88_NE_C);
        
        try {
            // Only one row is read; if several filtered rows match, the SYR of whichever row
            // selectSingleRow returns is used.
            dbData = dbAccess.selectSingleRow(TABLE_F9860, FIELDS_F9860, selection, null);
            if (null == dbData) {
                throw new JavaGenException(
                    JavaGenErrorCode.OBJECT_DOES_NOT_EXIST_IN_F9860, applicationName.toString());
            }
            // The trimmed SYR value is the system code returned.
            return dbData.getString(F9860.SYR_FIELD).trim();
        } catch (JDBException e) {
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("DB failure while fetching app " + applicationName + " from F9860!");
            throw new JavaGenException(JavaGenErrorCode.DATABASE_ACCESS_FAILURE, e, "F9860");
        }
    }
  
    public static void fetchAppsForSystemCode(Generator generator, String systemCode,
        Vector applicationNames, Vector systemCodes) {
        // Three conditions are ANDed: SY equals the given code, FUNO is "APPL", and the shared
        // exclusion pair.
        JDBFieldComparison selectBySystemCode        = new JDBFieldComparison(F9860.SY_FIELD, JDBComparisonOp.EQ, systemCode.toString());
        JDBFieldComparison selectForAppl = new JDBFieldComparison(F9860.FUNO_FIELD, JDBComparisonOp.EQ, "APPL");
        JDBCompositeSelection selection          = new JDBCompositeSelection(selectBySystemCode,
             JDBConjunctionOp.AND,selectForAppl);
        selection          = new JDBCompositeSelection(selection,
             JDBConjunctionOp.AND, COMP_F9860_NE_88_NE_C);
    
        final JDBDatabaseAccess access = generator.getEnv().getDBConnection();
        try {
            // Rows are added to the two caller-owned vectors in step, so index i of
            // applicationNames pairs with index i of systemCodes. The vectors are appended to, not
            // cleared.
            JDBResultSet results  = access.select(TABLE_F9860, FIELDS_F9860_SY, selection, null);
    
            JDBFieldMap[] nexts = results.fetchNext(-1);
            for(int i=0;i<nexts.length;i++) {
                applicationNames.add(nexts[i].getString(F9860.OBNM_FIELD).trim());
                systemCodes.add(nexts[i].getString(F9860.SYR_FIELD).trim());
            }
            
            results.close();
        } catch (JDBException e) {
            // Failures are only logged, and the vectors keep whatever was added before the error.
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("DB failure while fetching system code " + systemCode + " from F9860!");
        }
    }
  
    public static void fetchVersionData(Generator generator, NID objectName, Vector versionNames,
        Vector titles) {
        // Selects by report name on key index 1 of F983051, which lists the versions of that
        // report.
        JDBFieldAssignment reportName =
            new JDBFieldAssignment(F983051.REPORT_NAME_FIELD, objectName.toString());
            
        JDBKeySelection    selection  = new JDBKeySelection(1, reportName);
        
        JDBDatabaseAccess access = generator.getEnv().getDBConnection();
        try {
            JDBResultSet results  = access.select(TABLE_F983051, FIELDS_F983051, selection, null);
    
            JDBFieldMap[] nexts = results.fetchNext(-1);
            for(int i=0;i<nexts.length;i++) {
                // Version names and titles are appended in step, so the same index in both vectors
                // describes one version.
                versionNames.add(nexts[i].getString(F983051.VERSION_NAME_FIELD).trim());
                titles.add(nexts[i].getString(F983051.TITLE_FIELD).trim());
            }
            
            results.close();
        } catch (JDBException e) {
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("DB failure while fetching app " + objectName + " from F983051!");
        }
    }
    
    // Fetch text for textId, using language if possible.
    // Returns the default text for textId if the specified language
    // is null or blank or if the specified language has no text for textId.
    //
    // If searchLevel < 3, only fetches for the default language
    public String fetchFdaTextOrNull(JDESpecAccess access, FDATEXTPrimarySpecKey specKey,
        int searchLevel) throws JavaGenException {
        // Null is returned when neither the default text nor the requested language's text is
        // cached for the ID.
        String text = null;
        
        String appName = specKey.getApplicationName();
        //Get texts for application
        //    Look up text.
        if (true == appName.equalsIgnoreCase(APP_NAME_PHYPER)) {
            // The first PHYPER request loads all texts the key selects. An empty load resets the
            // table to null and throws NO_PHYPER_FDATEXT, so the next PHYPER request tries the
            // load again.
            if (null == mPhyperTexts) {
                mPhyperTexts = new Hashtable();
                
                fetchTextForApp(access, specKey, mPhyperTexts);
    
                if (true == mPhyperTexts.isEmpty()) {
                    mPhyperTexts = null;
                    throw new JavaGenException(JavaGenErrorCode.NO_PHYPER_FDATEXT);
                }
            }
            text = fetchThisText(mPhyperTexts, specKey, searchLevel);
        } else {
            // The cache holds one application at a time, compared case-insensitively. Switching
            // clears it and reloads from a select on the first key seen for the new application,
            // and later keys for that application are answered without a new select. Alternating
            // between two applications reloads on every switch.
            if (false == appName.equalsIgnoreCase(mCurrentAppName)) {
                mFdaTexts.clear();
                mCurrentAppName = appName;
                fetchTextForApp(access, specKey, mFdaTexts);
            }
            text = fetchThisText(mFdaTexts, specKey, searchLevel);
        }
    
        return text;
    }

    /**
     * Never returns null: a missing text is replaced by a message that embeds the key's string
     * form.
     */
    public String fetchFdaText(JDESpecAccess access, FDATEXTPrimarySpecKey specKey,
        int searchLevel) throws JavaGenException {

        String text = fetchFdaTextOrNull(access, specKey, searchLevel);
        if (null == text) {
            text = "FDATEXT for text ID, " + specKey + ", not found!"; 
        }
    
        return text;
    }
    
    /**
     * The default text, stored under "textId_", is the baseline result. For example, with text ID
     * 12 and language "F ", the lookup first reads "12_", then, at search level 3 or more, reads
     * "12_F" and uses it only if present.
     */
    private static String fetchThisText(Hashtable texts, FDATEXTPrimarySpecKey specKey,
        int searchLevel) {
        String result = null;
        
        StringBuffer key = new StringBuffer();
        key.append(specKey.getTextID());
        key.append(UNDERSCORE_STR);
        result = (String) texts.get(key.toString());
        if (searchLevel >= 3 &&
            false == Statics.isNullOrBlank(specKey.getLanguage())) {
            // The language is trimmed here because fetchTextForApp trims it when it builds the
            // same key.
            key.append((specKey.getLanguage()).trim());
            String langText = (String) texts.get(key.toString());
            if (null != langText) {
                result = langText;
            }
        }

        return result;
    }

    /**
     * Loads every text the key selects into the given table, skipping rows with a null text. A
     * later row with the same text ID and language replaces an earlier one. Spec failures are
     * logged, and the table keeps the rows loaded before the failure.
     */
    private static void fetchTextForApp(JDESpecAccess access, FDATEXTPrimarySpecKey specKey,
        Hashtable texts) {
        JDESpecResultSet results      = null;
        IFDAText         phyperFdaTxt = null;
        try {
            results = access.select(specKey, 1);
                    
            while (results.hasNext()) {
                phyperFdaTxt = (IFDAText) results.fetchNext().getMetaDataObject();

                String txtText = phyperFdaTxt.getTextString();
                if (null == txtText) {
                    continue;
                }

                Language   language  = phyperFdaTxt.getLanguage();
                
                StringBuffer key = new StringBuffer();
                key.append(phyperFdaTxt.getTextId());
                key.append(UNDERSCORE_STR);
                // A null language gives the default-text key "textId_" that fetchThisText reads
                // first.
                if (null != language) {
                    key.append(language.toString().trim());
                }
                texts.put(key.toString(), txtText);
            }
        } catch (JDESpecException e) {
            Logger.writeErrorLog(
                "Spec failure while fetching FDATEXT for " + specKey.getApplicationName() + "!");
            Logger.writeErrorLog(e);
        } finally {
            if (null != results) {
                results.close();
            }
        }

        return;
    }
    
    private void buildNerList(JDBDatabaseAccess dbAccess) {
        // The map is built at most once per instance, and a non-null map skips all queries.
        if (null == mNerData) {
            // The map exists before the query runs, so a failed query leaves an empty or partial
            // map that is never rebuilt.
            mNerData = new Hashtable(307);

            JDBField bflocnField = new JDBField(TABLE_F9860, "BFLOCN", 0);
            JDBField funoField   = new JDBField(TABLE_F9860, "FUNO",   0);
            JDBField srclngField = new JDBField(TABLE_F9860, "SRCLNG", 0);
            
            JDBJoinSelection[] joinSelections = new JDBJoinSelection[1]; 
            // Joins F9860 to F9862 on object name. The filters keep objects whose FUNO is "BSFN",
            // SRCLNG is "NER" and BFLOCN is "1".
            joinSelections[0] = new JDBJoinSelection(FIELD_F9860_OBNM, JDBComparisonOp.EQ,
                FIELD_F9862_OBNM);
            JDBJoin             join         = new JDBJoin(TABLE_F9860, TABLE_F9862,
                JDBJoinType.SIMPLE_JOIN, joinSelections);
            JDBFieldComparison  compFUNO     = new JDBFieldComparison(funoField,   JDBComparisonOp.EQ, "BSFN");
            JDBFieldComparison  compSRCLNG   = new JDBFieldComparison(srclngField, JDBComparisonOp.EQ, "NER");
            JDBFieldComparison  compBFLOCN   = new JDBFieldComparison(bflocnField, JDBComparisonOp.EQ, "1");
            JDBCompositeSelection compFUNOSRC = new JDBCompositeSelection(compFUNO,   JDBConjunctionOp.AND, compSRCLNG);
            JDBCompositeSelection selection   = new JDBCompositeSelection(compFUNOSRC,JDBConjunctionOp.AND, compBFLOCN);
            
            JDBResultSet   results   = null;
            try {
                results = dbAccess.selectJoin(join, FIELDS_NER, selection, null);
                
                // Rows with a blank function name or blank EVSK are skipped. Keys and values are
                // trimmed, and a repeated function name keeps the last row's EVSK.
                JDBFieldMap[] nexts = results.fetchNext(-1);
                for (int i = 0; i < nexts.length; ++i) {
                    String fctnm = nexts[i].getString(FIELD_F9862_FCTNM);
                    if (false == Statics.isNullOrBlank(fctnm)) {
                        String evsk  = nexts[i].getString(FIELD_F9862_EVSK);
                        if (false == Statics.isNullOrBlank(evsk)) {
                            mNerData.put(fctnm.trim(), evsk.trim());
                        }
                    }
                }
            } catch (JDBException e) {
                JDBErrorCode errCode = e.getErrorCode();
                // When the two tables cannot be joined across data sources, the same F9860 filter
                // is reused for per-object queries in the fallback overload.
                if (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED == errCode) {
                    // Cross data source join not supported.  Resort to slow, old fashioned way.
                    buildNerList(dbAccess, selection);
                } else {
                    printFetchNerListError(e);
                }
            } finally {
                if (null != results) {
                    try {
                        results.close();
                    } catch (JDBException e) {
                        // A close failure is only written to the status log.
                        Logger.writeStatusLog(e.getMessage());
                    }
                }
            }
        }
        
        return;
    }
    
    /**
     * Fallback for buildNerList. It first selects the matching object names from F9860, then runs
     * one key-index-1 select on F9862 per object, so it costs one query plus one per object. A
     * failure on one object is logged and the loop moves on; a failure on the first select ends
     * the build.
     */
    private void buildNerList(JDBDatabaseAccess dbAccess, JDBCompositeSelection selection) {    
        JDBResultSet   appResults   = null;
        JDBResultSet   nerResults   = null;
    
        String objectName = null;
        JDBField[]           fields           = { FIELD_F9860_OBNM };
        try {
            appResults = dbAccess.select(TABLE_F9860, fields, selection, null);
            JDBFieldMap[] nexts = appResults.fetchNext(-1);
    
            for (int i = 0; i < nexts.length; ++i) {
                objectName = nexts[i].getString(FIELD_F9860_OBNM).trim();
                JDBFieldAssignment primaryKey =
                    new JDBFieldAssignment(F9862.OBJECT_NAME_FIELD, objectName);
                JDBKeySelection keySelection = new JDBKeySelection(1, primaryKey);
                try {
                    nerResults  = dbAccess.select(TABLE_F9862, FIELDS_NER, keySelection, null);
        
                    JDBFieldMap[] nerNexts = nerResults.fetchNext(-1);
                    for (int nn = 0; nn < nerNexts.length; ++nn) {
                        String fctnm = nerNexts[nn].getString(FIELD_F9862_FCTNM);
                        if (false == Statics.isNullOrBlank(fctnm)) {
                            String evsk  = nerNexts[nn].getString(FIELD_F9862_EVSK);
                            if (false == Statics.isNullOrBlank(evsk)) {
                                mNerData.put(fctnm.trim(), evsk.trim());
                            }
                        }
                    }
                } catch (JDBException e) {
                    printFetchNerListError(e);
                } finally {
                    if (null != nerResults) {
                        try {
                            nerResults.close();
                        } catch (JDBException e2) {
                            Logger.writeStatusLog(e2.getMessage());
                        }
                    }
                    // Resetting the handle stops a later iteration's finally from closing this
                    // already-closed result set again if that iteration's select throws.
                    nerResults = null;
                }            
            }
        } catch (JDBException e) {
            printFetchNerListError(e);
        } finally {
            if (null != appResults) {
                try {
                    appResults.close();
                } catch (JDBException e) {
                    Logger.writeStatusLog(e.getMessage());
                }
            }
        }
    
        return;
    }
    
    /**
     * Same as buildNerList, but the filter requires BFLOCN "2" and the results go into
     * mNerType2Data. That map is built once, and no single-function lookup adds to it later.
     */
    private void buildNerType2List(JDBDatabaseAccess dbAccess) {
        if (null == mNerType2Data) {
            mNerType2Data = new Hashtable(307);

            JDBField bflocnField = new JDBField(TABLE_F9860, "BFLOCN", 0);
            JDBField funoField   = new JDBField(TABLE_F9860, "FUNO",   0);
            JDBField srclngField = new JDBField(TABLE_F9860, "SRCLNG", 0);
            
            JDBJoinSelection[] joinSelections = new JDBJoinSelection[1]; 
            joinSelections[0] = new JDBJoinSelection(FIELD_F9860_OBNM, JDBComparisonOp.EQ,
                FIELD_F9862_OBNM);
            JDBJoin             join         = new JDBJoin(TABLE_F9860, TABLE_F9862,
                JDBJoinType.SIMPLE_JOIN, joinSelections);
            JDBFieldComparison  compFUNO     = new JDBFieldComparison(funoField,   JDBComparisonOp.EQ, "BSFN");
            JDBFieldComparison  compSRCLNG   = new JDBFieldComparison(srclngField, JDBComparisonOp.EQ, "NER");
            JDBFieldComparison  compBFLOCN   = new JDBFieldComparison(bflocnField, JDBComparisonOp.EQ, "2");
            JDBCompositeSelection compFUNOSRC = new JDBCompositeSelection(compFUNO,   JDBConjunctionOp.AND, compSRCLNG);
            JDBCompositeSelection selection   = new JDBCompositeSelection(compFUNOSRC,JDBConjunctionOp.AND, compBFLOCN);
            
            JDBResultSet   results   = null;
            try {
                results = dbAccess.selectJoin(join, FIELDS_NER, selection, null);
                
                JDBFieldMap[] nexts = results.fetchNext(-1);
                for (int i = 0; i < nexts.length; ++i) {
                    String fctnm = nexts[i].getString(FIELD_F9862_FCTNM);
                    if (false == Statics.isNullOrBlank(fctnm)) {
                        String evsk  = nexts[i].getString(FIELD_F9862_EVSK);
                        if (false == Statics.isNullOrBlank(evsk)) {
                            mNerType2Data.put(fctnm.trim(), evsk.trim());
                        }
                    }
                }
            } catch (JDBException e) {
                JDBErrorCode errCode = e.getErrorCode();
                if (JDBErrorCode.CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED == errCode) {
                    // Cross data source join not supported.  Resort to slow, old fashioned way.
                    buildNerType2List(dbAccess, selection);
                } else {
                    printFetchNerType2ListError(e);
                }
            } finally {
                if (null != results) {
                    try {
                        results.close();
                    } catch (JDBException e) {
                        Logger.writeStatusLog(e.getMessage());
                    }
                }
            }
        }
        
        return;
    }
    
    /**
     * Per-object fallback for the type 2 map when the join is not supported, with the same query
     * pattern as the other fallback.
     */
    private void buildNerType2List(JDBDatabaseAccess dbAccess, JDBCompositeSelection selection) {    
        JDBResultSet   appResults   = null;
        JDBResultSet   nerResults   = null;
    
        String objectName = null;
        JDBField[]           fields           = { FIELD_F9860_OBNM };
        try {
            appResults = dbAccess.select(TABLE_F9860, fields, selection, null);
            JDBFieldMap[] nexts = appResults.fetchNext(-1);
    
            for (int i = 0; i < nexts.length; ++i) {
                objectName = nexts[i].getString(FIELD_F9860_OBNM).trim();
                JDBFieldAssignment primaryKey =
                    new JDBFieldAssignment(F9862.OBJECT_NAME_FIELD, objectName);
                JDBKeySelection keySelection = new JDBKeySelection(1, primaryKey);
                try {
                    nerResults  = dbAccess.select(TABLE_F9862, FIELDS_NER, keySelection, null);
        
                    JDBFieldMap[] nerNexts = nerResults.fetchNext(-1);
                    for (int nn = 0; nn < nerNexts.length; ++nn) {
                        String fctnm = nerNexts[nn].getString(FIELD_F9862_FCTNM);
                        if (false == Statics.isNullOrBlank(fctnm)) {
                            String evsk  = nerNexts[nn].getString(FIELD_F9862_EVSK);
                            if (false == Statics.isNullOrBlank(evsk)) {
                                mNerType2Data.put(fctnm.trim(), evsk.trim());
                            }
                        }
                    }
                } catch (JDBException e) {
                    printFetchNerType2ListError(e);
                } finally {
                    if (null != nerResults) {
                        try {
                            nerResults.close();
                        } catch (JDBException e2) {
                            Logger.writeStatusLog(e2.getMessage());
                        }
                    }
                    // Cleared for the same reason as in the other fallback, so a stale handle is
                    // not closed twice.
                    nerResults = null;
                }            
            }
        } catch (JDBException e) {
            printFetchNerType2ListError(e);
        } finally {
            if (null != appResults) {
                try {
                    appResults.close();
                } catch (JDBException e) {
                    Logger.writeStatusLog(e.getMessage());
                }
            }
        }
    
        return;
    } 
    
    /**
     * Both error helpers write a fixed context line and then the exception itself.
     */
    private static void printFetchNerListError(JDBException e) {
        Logger.writeErrorLog("JDBException in GenEngineUtil::buildNerList!");
        Logger.writeErrorLog(e);
    }
    
    private static void printFetchNerType2ListError(JDBException e) {
        Logger.writeErrorLog("JDBException in GenEngineUtil::buildNerType2List!");
        Logger.writeErrorLog(e);
    }
        
    /**
     * Reads EVSK from a single F9862 row whose FCTNM equals functionName. It adds no BSFN or NER
     * condition, so any matching function row counts. A non-blank EVSK is stored in mNerData under
     * the name as given and recorded in expansions. mNerData must already exist.
     */
    private void fetchAsNerFunc(JDBDatabaseAccess dbAccess, Vector expansions, 
        String functionName)  {
        JDBFieldComparison    selection = new JDBFieldComparison(FIELD_F9862_FCTNM, JDBComparisonOp.EQ,
            functionName);
        JDBField[]            fields    = new JDBField[1];
        fields[0] = FIELD_F9862_EVSK;
    
        JDBFieldMap      appData    = null;
        JDBResultSet     nerResults = null;
        try {
            appData = dbAccess.selectSingleRow(TABLE_F9862, fields, selection, null);
            if (null != appData) {
                String evsk  = appData.getString(FIELD_F9862_EVSK).trim();
                if (false == Statics.isNullOrBlank(evsk)) {
                    mNerData.put(functionName, evsk);
                    expansions.add(functionName);
                }
            }
        } catch (JDBException e) {
            Logger.writeErrorLog(e.getMessage());
        } finally {
            try {
                if (null != nerResults) {
                    nerResults.close();
                }
            } catch (JDBException e) {
                Logger.writeErrorLog(e.getMessage());
            }
            nerResults = null;
        }
    }
    
    /**
     * Reads every F9862 row of the given object. Each non-blank function name is added to
     * expansions and mapped to its trimmed EVSK. Unlike the build methods, a blank EVSK is still
     * stored.
     */
    private void fetchAsNerObj(JDBDatabaseAccess dbAccess, Vector expansions, 
        String objectName) {
        JDBFieldComparison    selection = new JDBFieldComparison(FIELD_F9862_OBNM, JDBComparisonOp.EQ,
            objectName);
        JDBField[]            fields    = new JDBField[2];
        fields[0] = FIELD_F9862_FCTNM;
        fields[1] = FIELD_F9862_EVSK;
    
        JDBResultSet     nerResults = null;
        try {
            nerResults = dbAccess.select(TABLE_F9862, fields, selection, null);
        
            JDBFieldMap[] nerNexts = nerResults.fetchNext(-1);
            for (int nn = 0; nn < nerNexts.length; ++nn) {
                String fctnm = nerNexts[nn].getString(FIELD_F9862_FCTNM);
                fctnm = fctnm.trim();
                if (false == Statics.isNullOrBlank(fctnm)) {
                    expansions.add(fctnm);
                    String evsk  = nerNexts[nn].getString(FIELD_F9862_EVSK);
                    evsk = evsk.trim();
                    mNerData.put(fctnm, evsk);
                }
            }
        } catch (JDBException e) {
            Logger.writeErrorLog(e.getMessage());
        } finally {
            try {
                if (null != nerResults) {
                    nerResults.close();
                }
            } catch (JDBException e) {
                Logger.writeErrorLog(e.getMessage());
            }
            nerResults = null;
        }
    }
    
    /**
     * Builds the map on first use and then checks only the cache, with no database fallback for
     * names absent from the initial build.
     */
    public boolean isBSFNaNER(String functionName, JDBDatabaseAccess dbAccess) {
        buildNerList(dbAccess);
        return mNerData.containsKey(functionName.trim());
    }
    
    /**
     * After the map is built, a missing or blank cached EVSK triggers one direct F9862 lookup for
     * that function before the cache is read again.
     */
    public String getEVSKforNER(String functionName, JDBDatabaseAccess dbAccess) {
        // Collects the name only if the direct lookup succeeds; the value returned comes from the
        // map, not from this vector.
        Vector results = new Vector();
        if (null == mNerData) {
        	buildNerList(dbAccess);
        }
        if(Statics.isNullOrBlank((String) mNerData.get(functionName.trim()))){
        	fetchAsNerFunc(dbAccess, results, functionName);
        }

        return (String) mNerData.get(functionName.trim());
    }

    /**
     * Returns null for any function not found when the type 2 map was built, since there is no
     * per-function fallback.
     */
    public String getEVSKforNERType2(String functionName, JDBDatabaseAccess dbAccess) {
        buildNerType2List(dbAccess);

        return (String) mNerType2Data.get(functionName.trim());
    }
    
    /**
     * Hashtable.keySet returns a view backed by the map, so entries added later by the
     * single-function lookups appear in it.
     */
    public Set getListOfNERs(JDBDatabaseAccess dbAccess) {
        buildNerList(dbAccess);

        return mNerData.keySet();
    }
    
    /**
     * Returns an empty vector for a blank name. Otherwise it tries, in order, the cached function
     * names, a direct F9862 lookup by function name, and then all functions of an F9862 object
     * with that name; the first step that finds something supplies the result.
     */
    public Vector getListOfNERsByNerName(JDBDatabaseAccess dbAccess, String nerName) {
        Vector result = new Vector();
        
        if (false == Statics.isNullOrBlank(nerName)) {
        	buildNerList(dbAccess);
            nerName = nerName.trim();
            
            if (null != mNerData.get(nerName)) {
                result.add(nerName);
            } else {
                // See if exact NER name/function
                fetchAsNerFunc(dbAccess, result, nerName);
                
                // The object lookup runs only when the function lookup added nothing. It can add
                // several names, one for each function of that object.
                if (0 == result.size()) {
                    // See if in 'BSFN' list of Objects
                    fetchAsNerObj(dbAccess, result, nerName);
                }
            }
        }
        
        return result;
    }
    
	/**
	 * Returns the trimmed language code, for example " E " becomes "E". Null, blank, or exactly
	 * two spaces map to "DFLTLNG".
	 */
	static public String getLogLangStr(String logLang) {
		if(true != (Statics.isNullOrBlank(logLang)) && !logLang.equals(BLANK_STR+BLANK_STR)) {
			return logLang.trim();
		}
		return "DFLTLNG";
	}

}
