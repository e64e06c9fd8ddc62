/*
 * Loads language rows from table F0005 (system code "01", user code "LP") into three parallel
 * arrays of value key, description and ISO code, then moves the row with a blank key to index 0.
 * The loaded data lives in one shared instance: createSingleton must run before getSingleton,
 * which otherwise throws IllegalStateException. isLanguageValid is a static filter that callers
 * apply while walking the arrays.
 */
package com.brivoza.runtime.generator;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F0005;

public final class LanguagesContainer {
    /**
     * Rows rejected by isLanguageValid. PUBLIC_SERVICE and FLEMISH are compared with case,
     * BYTE_SEARCH without case, and KEY_K is matched against the trimmed key.
     */
    private static final String PUBLIC_SERVICE = "North America Public Services";
    private static final String BYTE_SEARCH = "Single Byte Search Description";
    private static final String FLEMISH = "Flemish";
    private static final String KEY_K = "K";

    // bounded values
    private int mBoundedCount = 0;
    /**
     * Index i in all three arrays refers to the same row. The getters hand out these arrays
     * themselves, so a caller that writes into one changes the shared data.
     */
    private String[] mBoundedLangKeys = null;
    private String[] mBoundedDescs = null;
    private String[] mBoundedIsoCodes = null;

    private static LanguagesContainer sSingleton;

    protected static synchronized void setSingleton(LanguagesContainer newSingleton) {
        sSingleton = newSingleton;
    }

    /**
     * After a reset, the next createSingleton queries the database again.
     */
    protected static synchronized void resetSingleton() {
        sSingleton = null;
    }

    /**
     * If an instance already exists, this does nothing, so a later call with a different dbAccess
     * still sees the first data.
     */
    public static synchronized void createSingleton(JDBDatabaseAccess dbAccess) throws JDBException {
        if (null == sSingleton) {
            sSingleton = new LanguagesContainer(dbAccess);
        }
    }

    public static synchronized LanguagesContainer getSingleton() {
        if (null == sSingleton) {
            throw new IllegalStateException("LanguagesContainer.getSingleton() - createSingleton() in this class must first be called before this method.");
        }
        return sSingleton;
    }

    private LanguagesContainer(JDBDatabaseAccess dbAccess) throws JDBException {
        if (null == dbAccess) {
            throw new IllegalArgumentException("LanguagesContainer - dbAccess cannot be null.");
        }

        JDBTable table = new JDBTable("F0005");
        JDBField[] fields_array = {
                                 F0005.VALUE_FIELD,
                                 F0005.DESCRIPTION_FIELD,
                                 F0005.LANGUAGE_CODE_FIELD
                             };
        JDBFieldComparison comparison1 = new JDBFieldComparison(F0005.SYSTEM_CODE_FIELD,
                JDBComparisonOp.EQ,
                "01");
        JDBFieldComparison comparison2 = new JDBFieldComparison(F0005.USER_CODE_FIELD,
                JDBComparisonOp.EQ,
                "LP");
        JDBCompositeSelection sel = new JDBCompositeSelection(comparison1,
                JDBConjunctionOp.AND,
                comparison2);
        JDBResultSet itr = null;
        try {
            itr = dbAccess.select(table, fields_array, sel, null);
            // The length of the returned array sets the size of all three arrays.
            JDBFieldMap[] fields = itr.fetchNext(-1);

            // init arrays
            mBoundedCount = fields.length;
            mBoundedLangKeys = new String[mBoundedCount];
            mBoundedDescs = new String[mBoundedCount];
            mBoundedIsoCodes = new String[mBoundedCount];

            for (int i = 0; i < mBoundedCount; i++) {
                // Trimming turns an all-blank key into "", which is what getDefaultLangIndex looks
                // for.
                mBoundedLangKeys[i] = fields[i].getString(F0005.VALUE_FIELD).trim();
                mBoundedDescs[i] = fields[i].getString(F0005.DESCRIPTION_FIELD).trim();
                mBoundedIsoCodes[i] = fields[i].getString(F0005.LANGUAGE_CODE_FIELD).trim();
            }

            // Example: keys ["E", "", "F"] give index 1, and the rotation yields ["", "E", "F"].
            // All three arrays use the same index so their rows stay aligned.
            int defaultLangIndex = getDefaultLangIndex();
            // .. move default language to beginning of list
            if (defaultLangIndex != -1 &&
                    defaultLangIndex != 0) {
                modifyLangArray(mBoundedLangKeys, defaultLangIndex);
                modifyLangArray(mBoundedDescs, defaultLangIndex);
                modifyLangArray(mBoundedIsoCodes, defaultLangIndex);
            }
        } finally {
            if (null != itr) {
                itr.close();
            }
        }
    }

    public static boolean isLanguageValid(String languageDesc, String languageKey) {
        boolean retVal = true;
        // A null argument throws NullPointerException here.
        String desc = languageDesc.trim();
        String key = languageKey.trim();

        if (PUBLIC_SERVICE.equals(desc) ||
                BYTE_SEARCH.equalsIgnoreCase(desc) ||
                FLEMISH.equals(desc) ||
                KEY_K.equals(key)) {
            retVal = false;
        }

        return retVal;
    }

    public int getCount() {
        return mBoundedCount;
    }

    public String[] getKeys() {
        return mBoundedLangKeys;
    }

    public String[] getDescs() {
        return mBoundedDescs;
    }

    public String[] getIsoCodes() {
        return mBoundedIsoCodes;
    }


    /*
          Returns the array index of the default language -
          "English (Default Language)"
          */
    private int getDefaultLangIndex() {
        int idx = -1;

        // look for empty string representing English default lang
        for (int i = 0; i < mBoundedLangKeys.length; i++) {
            // If several keys are blank, the first one found counts as the default.
            if (mBoundedLangKeys[i].trim().length() == 0) {
                idx = i;

                break;
            }
        }

        return idx;
    }

    /*
         Handles default language mods.
    */
    private void modifyLangArray(String[] arr, int idx) {
        // An index of 0 or -1 leaves the array unchanged. Otherwise the entries before idx each
        // move up one place in their original order, and the default goes to the front.
        if (idx > 0) {
            String tmp = arr[idx];

            // shift down
            for (int i = idx; i > 0; i--) {
                arr[i] = arr[i - 1];
            }

            // move default to front
            arr[0] = tmp;
        }
    }
}
