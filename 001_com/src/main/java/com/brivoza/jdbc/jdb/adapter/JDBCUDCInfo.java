package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jdbc.base.JDBCUserSession;

/**
 * One UDC value with its description in a requested language. The key set identifies it by system
 * code, type and value only, so the language does not change the key.
 */
public class JDBCUDCInfo {

    /*
     --------------------------------------------------------------
     STATIC FINALS
     --------------------------------------------------------------
     * ----------------------------------------------------------------
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDBCUserSession.class.getName());

    /*
     ---------------------------------------------------------------
     Inst Fields
     ---------------------------------------------------------------
     */
    private String mSysCode;
    private String mUserCode;
    private String mUdcValue;
    private String mLangCode;
    private String mDescription;
    private boolean mHasTranslation = true;

    /*
     * ----------------------------------------------------------------
     * P U B L I C M E T H O D S
     * ----------------------------------------------------------------
     */

    /**
     *  Constructor
     */
    public JDBCUDCInfo(String systemCode, String udcType, String udcValue, String langCode, String description) {

        mSysCode = systemCode;
        mUserCode = udcType;
        mUdcValue = udcValue;
        if (langCode != null) {
            mLangCode = langCode;
        } else {
            // A missing language code becomes two blanks, which the check below treats as no
            // language.
            mLangCode = "  ";
        }
        if (description != null) {
            mDescription = description.trim();
        } else {
            mDescription = "";
        }

        // a UDC with a non-blank langcode but no description has no translation
        // in the preferred language, although the UDC value itself exists.
        if (mLangCode.length() > 0 && !mLangCode.equals("  ") && mDescription.length() == 0) {
            // Only an empty code or exactly two blanks counts as no language. A one-blank code
            // with an empty description is still marked untranslated.
            mHasTranslation = false;
        }
    }

    /**
     * Method:	isTranslated
     *
     * @return boolean
     */
    public boolean isTranslated() {
        return mHasTranslation;
    }

    /**
     * Method:	getUDCDescription
     *
     * 	@return String
     */
    public String getUDCDescription() {
        return mDescription;
    }

    /**
     * Method:	getUDCKeySet
     *
     * 	@return String
     */
    public String getUDCKeySet() {
        return buildUDCKeySet(mSysCode, mUserCode, mUdcValue);
    }

    /**
     * Method: buildUDCKeySet
     *
     *   @param sysCode String
     *   @param udcType String
     *   @param udcValue String
     *
     * @return String
     */
    static public String buildUDCKeySet(String sysCode, String udcType, String udcValue) {
        StringBuffer udcKey = new StringBuffer(30);
        // Each part is trimmed and followed by "|", so ("01", "ST ", "A ") gives "01|ST|A|". A
        // null part throws NullPointerException from trim(). 30 is only the starting capacity, and
        // the buffer grows past it.
        udcKey.append(sysCode.trim());
        udcKey.append("|");
        udcKey.append(udcType.trim());
        udcKey.append("|");
        udcKey.append(udcValue.trim());
        udcKey.append("|");
        return udcKey.toString();
    }

}
