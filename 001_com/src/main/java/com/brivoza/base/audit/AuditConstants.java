/*
 * Gathers the names, table identifiers, code values and status numbers that audit and signature
 * code share. Because these are interface fields, each is implicitly public, static and final
 * whether or not the modifier is written. Callers either implement the interface or refer to the
 * constants by qualified name.
 */
package com.brivoza.base.audit;

/**
 *
 *  Audit constants are defined here.
 *
 */
public interface AuditConstants {
    /**
     * The value is a literal. Nothing here ties it to the number of names that follow, so it does
     * not change when names are added or removed.
     */
    static final int AUDIT_COLUMNS_COUNT = 6;
    static final String CFRGUID = "CFRGUID";
    static final String CFRMKEY = "CFRMKEY";
    static final String CFRPID = "CFRPID";
    static final String CFRUSER = "CFRUSER";
    static final String CFRSEQN = "CFRSEQN";
    static final String ISDELETE = "ISDELETE";
    /**
     * The constant's name and its value differ, so code that matches on text sees "IPADD", not
     * "IPADDRESS". The same holds for OBJECT and ATABLE below.
     */
    static final String IPADDRESS = "IPADD";
    static final String FULLNAME = "FULLNAME";

    static final String AN8 = "AN8";
    static final String OBJECT = "OBNM";
    static final String ATABLE = "ATBLE";
    static final String DATS = "DATS";

    /**
     * The names ending in _FIELD hold short upper-case strings, and those strings, not the Java
     * names, are what any comparison or lookup uses.
     */
    static final String LL_FIELD = "LL";
    static final String CONFIGCD_FIELD = "CONFIGCD";
    static final String OBJECTNAME_FIELD = "OBJNM";
    static final String PATHCODE_FIELD = "PATHCD";
    static final String ENV_FIELD = "ENVIRONMNT";
    static final String FORMVERSION_FIELD = "FMNMVERS";
    static final String VERSION_FIELD = "VERS";
    static final String EVENT_FIELD = "EVENT";
    static final String TOGGLE_FIELD = "TOGGLE";

    static final String NUMSIG_FIELD = "NUMSIG";
    static final String DEFUSER_FIELD = "DEFUSR";
    static final String TEXTMES_FIELD = "TEXTMES";
    static final String DEFUSERP_FIELD = "DEFUSRPP";
    static final String REALUSER_FIELD = "RTREPORT";
    static final String GRPROLE_FIELD = "GRPROLE";
    static final String GRPROLE2_FIELD = "GRPROLE2";
    static final String USER_FIELD = "USER";
    static final String USER1_FIELD = "USER1";
    static final String FULLNAME1_FIELD = "FULLNAME1";
    static final String AN8FIRST_FIELD = "AN8FIRST";
    static final String REASON1_FIELD = "REASON1";
    static final String UGRP1_FIELD = "UGRP1";
    static final String USER2_FIELD = "USER2";
    static final String FULLNAME2_FIELD = "FULLNAME2";
    static final String AN8SCND_FIELD = "AN8SCND";
    static final String REASON2_FIELD = "REASON2";
    static final String UGRPSCND_FIELD = "UGRPSCND";
    static final String COMMENTS2_FIELD = "COMMENTS2";
    /**
     * This value begins with a digit and has a different order from COMMENTS2_FIELD, so the two
     * are distinct strings despite their similar names.
     */
    static final String COMMENTS22_FIELD = "2COMMENTS";
    static final String SIGSUC_FIELD = "SIGSUC";
    static final String PASSTHRU_FIELD = "PASSTHRU";
    static final String IDLN_FIELD = "IDLN";
    static final String ALPH_FIELD = "ALPH";
    static final String FFCFR5_FIELD = "FFCFR5";
    static final String FFCFR31_FIELD = "FFCFR31";
    /**
     * The Java name says data source, but the stored text is "FFCFR4", which follows the FFCFR5
     * and FFCFR31 pattern above.
     */
    static final String DATASOURCE_FIELD = "FFCFR4";
    static final String STCE_FIELD = "STCE";

    /**
     * The header and detail table names are plain strings, like the six table identifiers that
     * follow.
     */
    static final String AUDIT_HEADER_TABLE = "F9500003";
    static final String AUDIT_DETAIL_TABLE = "F9500004";

    static final String F00941 = "F00941";
    static final String F9500001 = "F9500001";
    static final String F9500006 = "F9500006";
    static final String F9861 = "F9861";
    static final String F0092 = "F0092";
    static final String F0111 = "F0111";

    /**
     * The seven codes are strings from "1" to "7". STATUSCODE_VALUE is also "1", so a value of "1"
     * alone cannot show whether it meant a signature or a status code.
     */
    static final String SIGNATURE_VALUE = "1";
    static final String AUDIT_VALUE = "2";
    static final String REALTIME_VALUE = "3";
    static final String PREPOPULATE_VALUE = "4";
    static final String TABLE_VALUE = "5";
    static final String APPLICATION_VALUE = "6";
    static final String PASSTHROUGH_VALUE = "7";
    static final String STATUSCODE_VALUE = "1";
    /**
     * These labels are display text, not codes; AUDIT matches AUDIT_VALUE, SIGNATURE matches
     * SIGNATURE_VALUE, and so on by name.
     */
    static final String AUDIT = "Audit";
    static final String SIGNATURE = "Signature";
    static final String REALTIME = "Real Time Reporting";
    static final String PREPOPULATE  = "Pre Populate User";
    static final String PASSTHROUGH  = "Pass Through";
    
    static final String CFRSEQN_INITIAL_VALUE = "1";
    static final String UNDERSCORE_AUDIT = "_ADT";
    /**
     * The attempt count is held as the String "4", not an int, so any numeric use has to parse it
     * first.
     */
    static final String NO_OF_ATTEMPTS = "4";
    static final String NO_AUDIT_TABLE = "No Audit Table";
    
    /**
     * Unlike the string codes above, the on and off values here are ints, 1 and 0.
     */
    static final int FFCFR5_ON_VALUE = 1;
    static final int FFCFR5_OFF_VALUE = 0;
    
    //regarding the getCFRStatus method of datatype
    static final int NO_AUDIT_STATUS = 1;//no audit is required
    /**
     * The three groups of int constants from here down each restart at 1, so an int such as 1
     * means NO_AUDIT_STATUS, IS_ALL_SAME or INSERT depending on which method produced it.
     */
    static final int AUDIT_STATUS = 2;//minimum one field is to be audited
    static final int CONFLICT_STATUS = 3;//fields with mixed of both field to be audited, non-audited
        
    //regarding the isAllFieldsAreToBeAudited method of datatype
    static final int IS_ALL_SAME = 1;//all columns audited or non-audited
    static final int NOT_ALL_SAME = 2;//some columns are audited
    static final int NO_DATA = 3;//there are no columns at all..
    
    /**
     * These operation kinds take the values 1, 2 and 3 and are independent of the status groups
     * above.
     */
    static final int INSERT = 1;
    static final int DELETE = 2;
    static final int UPDATE = 3;
}
