/*
 * Loads one data dictionary item from the database into plain fields when it is constructed. The
 * item's F9210 definition row must exist, while its F9200 master row and its F9203 descriptions
 * may be missing. Row descriptions and column titles from F9202 are read only when
 * loadControlTexts is called, and only once. The getters then work on memory alone. getDescription
 * and getControlText fall back step by step: from the asked language to the blank base language,
 * then to the alpha description, and finally to the long name. Small static helpers turn null or
 * blank column values into "", ' ', 0 or null before they are stored.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.services.serviceobj.F9200;
import com.brivoza.database.services.serviceobj.F9202;
import com.brivoza.database.services.serviceobj.F9203;
import com.brivoza.database.services.serviceobj.F9210;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Hashtable;

/**
 * Data dictionary item read from the database: the item's definition from F9210, its system code
 * and glossary class from F9200, its alpha descriptions per language from F9203 and, once
 * loadControlTexts has run, its row descriptions and column titles from F9202.
 */
public class IDDDictImpl implements IDDDict
{
    /**
     * Key for the base language. langKey maps a null or blank language to this value, so rows
     * stored with a blank language and lookups made with a blank language land on the same key.
     */
    private static final String BLANK_LANG = "  ";

    /**
     * Columns fetched in the single F9210 select. Every column that readDefinition reads appears
     * here, so a new getter that reads another column needs its field added to this list too.
     */
    private static final JDBField[] F9210_FIELDS = {
        F9210.DATA_ITEM_FIELD, F9210.AS400_CLASS_FIELD, F9210.DATAITEM_TYPE_FIELD, F9210.LENGTH_FIELD,
        F9210.DECIMALS_FIELD, F9210.DEFAULT_VALUE_FIELD, F9210.DISP_DECIMALS_FIELD,
        F9210.NEXT_NUMBER_INDEX_FIELD, F9210.NEXT_NUMBER_SYSTEM_FIELD, F9210.LONG_NAME_FIELD,
        F9210.DATA_TYPE_FIELD, F9210.CONTROL_TYPE_FIELD, F9210.SECURITY_FLAG_FIELD,
        F9210.UPPERCASE_FLAG_FIELD, F9210.ALLOWBLANK_FLAG_FIELD, F9210.AS400_EDITRULE_FIELD,
        F9210.AS400_EDITPARM1_FIELD, F9210.AS400_EDITPARM2_FIELD, F9210.AS400_DISPRULE_FIELD,
        F9210.AS400_DISPPARM_FIELD, F9210.DISPRULE_BFNAME_FIELD, F9210.EDITRULE_BFNAME_FIELD,
        F9210.SEARCH_FORMNAME_FIELD
    };

    /**
     * Holds the trimmed item name, which is also the key used by the later F9202 query in
     * loadControlTexts.
     */
    private final NID mDictName;
    private String mLongname;
    /**
     * These defaults stay in place when the item has no F9200 row.
     */
    private String mSystemCode = "";
    private char mGlossaryClass = ' ';
    private int mEVDT;
    private int mLength;
    private int mDecimals;
    private int mDispDecimals;
    private NID mSearchFormName;
    private int mNextNumberIndex;
    private String mNextNumberSystem;
    private boolean mUpperCase;
    private boolean mAllowsBlank;
    private String mDefaultValue;
    private String mEditRule;
    private String mEditParm1;
    private String mEditParm2;
    private String mEditRuleBFName;
    private String mDisplayRule;
    private String mDisplayParm;
    private String mDisplayRuleBFName;
    private boolean mCanHaveSecurity;
    private char mType;
    private NID mClass400;
    private short mControlType;

    /** Alpha descriptions keyed by language. */
    private final Hashtable mDescriptions = new Hashtable();

    /** Row descriptions and column titles keyed by language, system reporting code and text type. */
    private Hashtable mControlTexts = null;

    /**
     * Reads the item's definition and descriptions.
     *
     * @throws JavaGenException when the item does not exist or the database cannot be read.
     */
    public IDDDictImpl(JDBDatabaseAccess dbAccess, String ddict) throws JavaGenException
    {
        // Fails before any query is run. The error carries the raw argument, which may be null.
        if (null == dbAccess || Statics.isNullOrBlank(ddict))
        {
            throw new JavaGenException(JavaGenErrorCode.IDDDICT_CONSTRUCTION_FAILURE, ddict);
        }
        // Trimmed once so that the F9210, F9200 and F9203 queries and the NID all use the same
        // name; for example " ABC " becomes "ABC".
        String name = ddict.trim();
        mDictName = new NID(name);
        try
        {
            JDBFieldMap row = dbAccess.selectSingleRow(F9210.getInstance(), F9210_FIELDS,
                new JDBFieldComparison(F9210.DATA_ITEM_FIELD, JDBComparisonOp.EQ, name), null);
            // A missing definition row means the item does not exist. This JavaGenException is not
            // a JDBException, so it passes through the catch below unchanged.
            if (null == row)
            {
                throw new JavaGenException(JavaGenErrorCode.IDDDICT_CONSTRUCTION_FAILURE, name);
            }
            readDefinition(row);

            // The master row is optional; without it the system code stays "" and the glossary
            // class stays ' '.
            JDBFieldMap master = dbAccess.selectSingleRow(F9200.getInstance(), F9200.FIELDS,
                new JDBFieldComparison(F9200.DATA_ITEM_FIELD, JDBComparisonOp.EQ, name), null);
            if (null != master)
            {
                mSystemCode = trim(master.getString(F9200.SYSTEM_CODE_FIELD));
                mGlossaryClass = firstChar(master.getString(F9200.GLOSSARY_FIELD));
            }

            JDBResultSet rs = dbAccess.select(F9203.getInstance(), F9203.FIELDS,
                new JDBFieldComparison(F9203.DTAI_FIELD, JDBComparisonOp.EQ, name), null);
            try
            {
                // One row is read per language. If two rows give the same language key, the later
                // row overwrites the earlier one.
                for (JDBFieldMap desc = rs.fetchNext(); null != desc; desc = rs.fetchNext())
                {
                    mDescriptions.put(langKey(desc.getString(F9203.LANGUAGE_FIELD)),
                        trim(desc.getString(F9203.DESCRIPTION_FIELD)));
                }
            }
            finally
            {
                // Closing in finally releases the result set even when fetchNext throws.
                rs.close();
            }
        }
        catch (JDBException e)
        {
            throw new JavaGenException(JavaGenErrorCode.IDDDICT_DATABASE_ACCESS_FAILURE, e, name);
        }
    }

    /**
     * Every text column is trimmed to "", never null. Numeric columns go through toInt, so a
     * missing or non-numeric value reads as 0. Blank form and class names are passed to
     * createNIDNoThrow as null.
     */
    private void readDefinition(JDBFieldMap row) throws JDBException
    {
        mLongname = trim(row.getString(F9210.LONG_NAME_FIELD));
        mEVDT = toInt(row.getValue(F9210.DATA_TYPE_FIELD));
        mLength = toInt(row.getValue(F9210.LENGTH_FIELD));
        mDecimals = toInt(row.getValue(F9210.DECIMALS_FIELD));
        mDispDecimals = toInt(row.getValue(F9210.DISP_DECIMALS_FIELD));
        mSearchFormName = NID.createNIDNoThrow(blankToNull(row.getString(F9210.SEARCH_FORMNAME_FIELD)));
        mNextNumberIndex = toInt(row.getValue(F9210.NEXT_NUMBER_INDEX_FIELD));
        mNextNumberSystem = trim(row.getString(F9210.NEXT_NUMBER_SYSTEM_FIELD));
        mUpperCase = isFlagSet(row.getString(F9210.UPPERCASE_FLAG_FIELD));
        mAllowsBlank = isFlagSet(row.getString(F9210.ALLOWBLANK_FLAG_FIELD));
        mDefaultValue = trim(row.getString(F9210.DEFAULT_VALUE_FIELD));
        mEditRule = trim(row.getString(F9210.AS400_EDITRULE_FIELD));
        mEditParm1 = trim(row.getString(F9210.AS400_EDITPARM1_FIELD));
        mEditParm2 = trim(row.getString(F9210.AS400_EDITPARM2_FIELD));
        mEditRuleBFName = trim(row.getString(F9210.EDITRULE_BFNAME_FIELD));
        mDisplayRule = trim(row.getString(F9210.AS400_DISPRULE_FIELD));
        mDisplayParm = trim(row.getString(F9210.AS400_DISPPARM_FIELD));
        mDisplayRuleBFName = trim(row.getString(F9210.DISPRULE_BFNAME_FIELD));
        mCanHaveSecurity = isFlagSet(row.getString(F9210.SECURITY_FLAG_FIELD));
        mType = firstChar(row.getString(F9210.DATAITEM_TYPE_FIELD));
        mClass400 = NID.createNIDNoThrow(blankToNull(row.getString(F9210.AS400_CLASS_FIELD)));
        // The narrowing cast keeps only the low 16 bits, so a value outside the short range wraps
        // around.
        mControlType = (short) toInt(row.getValue(F9210.CONTROL_TYPE_FIELD));
    }

    /**
     * Reads the item's row descriptions (F9202 DSCR) and column titles (CH1..CH3) for every
     * language and system reporting code; later calls reuse what was read.
     */
    public synchronized void loadControlTexts(JDBDatabaseAccess dbAccess) throws JavaGenException
    {
        // Because the method is synchronized, only one thread loads the texts. After a successful
        // load every call returns here, even when a different dbAccess is passed in.
        if (null != mControlTexts)
        {
            return;
        }
        // The texts are built in a local table and published only at the end. If a JDBException is
        // thrown, mControlTexts stays null, so the getters keep falling back and a later call
        // tries the load again.
        Hashtable texts = new Hashtable();
        try
        {
            JDBResultSet rs = dbAccess.select(F9202.getInstance(), F9202.FIELDS,
                new JDBFieldComparison(F9202.DTAI_FIELD, JDBComparisonOp.EQ, mDictName.toString()), null);
            try
            {
                for (JDBFieldMap row = rs.fetchNext(); null != row; row = rs.fetchNext())
                {
                    String lang = langKey(row.getString(F9202.LANGUAGE_FIELD));
                    String syr = trim(row.getString(F9202.SYR_FIELD));
                    // A row with language "F" and reporting code "01" is stored under textKey("F",
                    // "01", ROW_DESC). A row with a blank code is stored with "" as its code,
                    // which is the default that findText falls back to.
                    texts.put(textKey(lang, syr, ROW_DESC), trim(row.getString(F9202.ROW_DESCRIPTION_FIELD)));
                    // The three title lines are trimmed and joined with single spaces, with empty
                    // parts skipped; for example "Unit", "" and "Price" give "Unit Price".
                    String title = join(row.getString(F9202.COLUMN_TITLE1_DESCRIPTION_FIELD),
                        row.getString(F9202.COLUMN_TITLE2_DESCRIPTION_FIELD),
                        row.getString(F9202.COLUMN_TITLE3_DESCRIPTION_FIELD));
                    texts.put(textKey(lang, syr, COL_TITLE), title);
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (JDBException e)
        {
            throw new JavaGenException(JavaGenErrorCode.IDDDICT_DATABASE_ACCESS_FAILURE, e, mDictName.toString());
        }
        mControlTexts = texts;
    }

    public NID getDictName() { return mDictName; }

    public String getLongname() { return mLongname; }

    public String getSystemCode() { return mSystemCode; }

    public int getEVDT() { return mEVDT; }

    public JdeEVDT getJdeEVDT() { return JdeEVDT.getEnumFromNum(mEVDT); }

    public int getLength() { return mLength; }

    public int getDecimals() { return mDecimals; }

    public int getDispDecimals() { return mDispDecimals; }

    public NID getSearchFormName() { return mSearchFormName; }

    public int getNextNumberIndex() { return mNextNumberIndex; }

    public String getNextNumberSystem() { return mNextNumberSystem; }

    public boolean isUpperCase() { return mUpperCase; }

    public boolean allowsBlank() { return mAllowsBlank; }

    public String getDefaultValue() { return mDefaultValue; }

    public String getEditRule() { return mEditRule; }

    public String getEditParm1() { return mEditParm1; }

    public String getEditParm2() { return mEditParm2; }

    public String getEditRuleBFName() { return mEditRuleBFName; }

    public String getDisplayRule() { return mDisplayRule; }

    public String getDisplayParm() { return mDisplayParm; }

    public String getDisplayRuleBFName() { return mDisplayRuleBFName; }

    public boolean canHaveSecurity() { return mCanHaveSecurity; }

    public char getType() { return mType; }

    public NID getClass400() { return mClass400; }

    public char getGlossaryClass() { return mGlossaryClass; }

    /**
     * The dictionary table holds no error level; blank as for an item without one.
     */
    public char getErrorLevel() { return ' '; }

    public short getControlType() { return mControlType; }

    /**
     * F9210 as mapped here has no currency column, so items read from it are not flagged; the
     * runtime applies currency from the currency code of the record.
     */
    public boolean isCurrency() { return false; }

    /**
     * Alpha description in the language, else in the base language.
     */
    public String getDescription(String key)
    {
        // Looks up the asked language first, then the blank language, then returns the long name.
        // For example, with only a blank-language row "Amount", a request for "F" returns
        // "Amount".
        String desc = (String) mDescriptions.get(langKey(key));
        if (null == desc)
        {
            desc = (String) mDescriptions.get(BLANK_LANG);
        }
        return (null == desc) ? mLongname : desc;
    }

    public String getControlText(String key, String subKey, int textType)
    {
        return getControlText(key, subKey, textType, true);
    }

    /**
     * Row description (ROW_DESC) or column title (COL_TITLE) for the language and system
     * reporting code; the reporting code falls back to the item's default text, and with
     * option set the language falls back to the base language and then to the alpha
     * description.
     */
    public String getControlText(String key, String subKey, int textType, boolean option)
    {
        // Before loadControlTexts has succeeded, the method returns the alpha description when
        // option is set and null when it is not.
        if (null == mControlTexts)
        {
            return option ? getDescription(key) : null;
        }
        String lang = langKey(key);
        String syr = trim(subKey);
        String text = findText(lang, syr, textType);
        // The second lookup is skipped when the asked language is already the base language, since
        // it would only repeat the first.
        if (null == text && option && !BLANK_LANG.equals(lang))
        {
            text = findText(BLANK_LANG, syr, textType);
        }
        // This fallback reuses getDescription, so in the end it can return the long name.
        if (null == text && option)
        {
            text = getDescription(key);
        }
        return text;
    }

    private String findText(String lang, String syr, int textType)
    {
        String text = null;
        // When the reporting code is empty, only the default entry (the one keyed with "") is
        // tried.
        if (syr.length() > 0)
        {
            text = (String) mControlTexts.get(textKey(lang, syr, textType));
        }
        if (null == text)
        {
            text = (String) mControlTexts.get(textKey(lang, "", textType));
        }
        return text;
    }

    private static String textKey(String lang, String syr, int textType)
    {
        return lang + "|" + syr + "|" + textType;
    }

    private static String langKey(String lang)
    {
        // Trimming here means that "F " and "F" select the same entry.
        return Statics.isNullOrBlank(lang) ? BLANK_LANG : lang.trim();
    }

    private static String join(String s1, String s2, String s3)
    {
        StringBuffer buf = new StringBuffer(trim(s1));
        String[] more = { trim(s2), trim(s3) };
        for (int i = 0; i < more.length; i++)
        {
            if (more[i].length() > 0)
            {
                if (buf.length() > 0)
                    buf.append(' ');
                buf.append(more[i]);
            }
        }
        return buf.toString();
    }

    private static String trim(String s)
    {
        return (null == s) ? "" : s.trim();
    }

    private static String blankToNull(String s)
    {
        return Statics.isNullOrBlank(s) ? null : s.trim();
    }

    private static char firstChar(String s)
    {
        String t = trim(s);
        // A null or blank value gives ' ', the same blank that the glossary class defaults to.
        return (t.length() == 0) ? ' ' : t.charAt(0);
    }

    private static boolean isFlagSet(String s)
    {
        String t = trim(s);
        // Only "1", "Y" or "y" count as set after trimming; blank, null and any other value give
        // false.
        return t.equals("1") || t.equalsIgnoreCase("Y");
    }

    /**
     * A Number is truncated by intValue. A string is parsed as a double and then cast, so "12.9"
     * gives 12 and values beyond the int range clamp to the int limits. Null, blank and
     * non-numeric text all give 0.
     */
    private static int toInt(Object value)
    {
        if (value instanceof Number)
        {
            return ((Number) value).intValue();
        }
        String s = (null == value) ? "" : value.toString().trim();
        if (s.length() == 0)
        {
            return 0;
        }
        try
        {
            return (int) Double.parseDouble(s);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
