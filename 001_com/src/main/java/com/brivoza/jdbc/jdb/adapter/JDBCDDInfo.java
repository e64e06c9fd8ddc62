package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;

/**
 * Holds a copy of one data dictionary item's attributes, taken from a DDInfo, plus a flag for
 * whether its edit rule is a UDC lookup.
 */
public class JDBCDDInfo {

    /*
     --------------------------------------------------------------
     STATIC FINALS
     --------------------------------------------------------------
     * ----------------------------------------------------------------
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDBResultSet.class.getName());

    /*
     ---------------------------------------------------------------
     Inst Fields
     ---------------------------------------------------------------
     */
    private String alias;
    private String ddict;
    private String longName;
    private int    type;
    private int    length;
    private int    decimals;
    private String udcEditRule;
    private String udcSystemCode_SY;
    private String udcRecordType_RT;
    private String desc;
    private boolean isUDC = false;

    /*
     * ----------------------------------------------------------------
     * P U B L I C M E T H O D S
     * ----------------------------------------------------------------
     */

    /**
     *  Constructor
     */
    public JDBCDDInfo( DDInfo ddInfo) {
        // Each string is copied once, here, so these fields do not follow later changes to the
        // source DDInfo. Only the long name can be replaced afterwards.
        this.alias = new String(ddInfo.getAlias());
        this.ddict = new String(ddInfo.getDDict());
        this.desc  = new String(ddInfo.getDesc());
        this.longName = new String(ddInfo.getLongName());
        this.type = ddInfo.getType();
        this.length = ddInfo.getLength();
        this.decimals = ddInfo.getDecimals();
        this.udcEditRule = new String(ddInfo.getAS400EditRule());
        this.udcSystemCode_SY = new String(ddInfo.getAS400EditParm1());
        this.udcRecordType_RT = new String(ddInfo.getAS400EditParm2());
        // The match ignores case, so "udc" and "UDC" both mark the item as a UDC. The system code
        // and record type are kept either way.
        if (udcEditRule.equalsIgnoreCase("UDC")) {
            isUDC = true;
        } else {
            isUDC = false;
        }
    }

    /**
     * Method: getDDAlias
     *
     *   @return String
     */
    public String getDDAlias() {
        return alias;
    }

    /**
     * Method: getLength
     *
     * @return int
     */
    public int getLength() {
        return length;
    }

    /**
     * Method: getType
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * Method: getDecimals
     *
     * @return int
     */
    public int getDecimals() {
        return decimals;
    }

    /**
     * Method: getUDCSystemCode
     *
     * @return String
     */
    public String getUDCSystemCode() {
        return udcSystemCode_SY;
    }

    /**
     * Method: getUDCRecordType
     *
     * @return String
     */
    public String getUDCRecordType() {
        return udcRecordType_RT;
    }

    /**
     * Method: setDDLongname
     *
     *   @param name String
     */
    public void setDDLongname(String name) {
        this.longName = name;
    }

    /**
     * Method: getDDLongname
     *
     * @return String
     */
    public String getDDLongname() {
        return this.longName;
    }

    /**
     * Method: isEditRuleUDC
     *
     * @return boolean
     */
    public boolean isEditRuleUDC() {
        return isUDC;
    }

    /**
     * Method: buildDDKey
     *
     *   @param ddAlias String
     *   @param systemCode String
     */
    public static String buildDDKey(String ddAlias, String systemCode) {
        
        // A null alias gives a null key rather than a partial one.
        if ( ddAlias == null ) return null;
        
        StringBuffer ddKey = null;
        
        // build the ddKey from the ddAlias and systemCode. The systemCode is optional.
        if (systemCode != null && !(systemCode.equals("  "))) {
            // Aliases and codes are trimmed, so every blank system code yields the same key.
            // ("ABC", null), ("ABC", "  "), ("ABC", " ") and ("ABC", "") all give "ABC||", while
            // ("ABC ", "01") gives "ABC|01|".
            ddKey = new StringBuffer(ddAlias.trim() + "|" + systemCode.trim() + "|");
        } else {
            ddKey = new StringBuffer(ddAlias.trim() + "||");
        }
        return ddKey.toString();
    }

 }
