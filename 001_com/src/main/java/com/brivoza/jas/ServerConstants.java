/*
 * Holds shared codes and names as compile-time constants, grouped by topic: result codes, database
 * types, record actions, security types, names, levels and actions, database change kinds, edit
 * and display rule keywords, cache group names, and cleanup priorities, ratios and times. A class
 * can read them qualified by the interface name, or inherit them unqualified by implementing it.
 * Java inlines primitive and String constants into the classes that use them, so a changed value
 * only takes effect in classes recompiled afterwards.
 */
package com.brivoza.jas;

/**
 * Interface that defines JAS Properties...
 *
 * @see BaseServletProxy
 */
public interface ServerConstants
{

	/**
	 * Error handler success codes.
	 */
	public final static int    SUCCESS                 =   0;
	/**
	 * NO_ERROR shares the value 0 with SUCCESS, so a check against either accepts the same code.
	 */
	public final static int    NO_ERROR                =   0;
	public final static long   DEFAULTSESSIONID        = -600000;
	/**
	 * Database type codes are bytes numbered 1 to 5 with no gaps; a new type needs a value
	 * distinct from these.
	 */
	public final static byte   AS400        			=   1;
	public final static byte   SQLSERVER   				=   2;
	public final static byte   ACCESS       			=   3;
	public final static byte   ORACLE       			=   4;
	public final static byte   E1ORACLE     			=   5;
	public final static int	   SELECT					=   1;
	/**
	 * CHANGE and UPDATE both equal 2, and ADD and INSERT both equal 3. Code that compares against
	 * these values cannot tell the names in a pair apart, and a switch may list only one name from
	 * each pair as a case label.
	 */
	public final static int	   CHANGE					=   2;
	public final static int	   UPDATE					=   2;
	public final static int	   ADD						=   3;
	public final static int	   INSERT					=   3;
	public final static int	   COPY						=   4;
	public final static int	   DELETE					=   5;
	public final static int	   CANRUN					=   6;
	public final static int	   INSTALL					=   7;
	public final static int	   DISPLAY					=   8;
	/**
	 * Security types are one-character strings, so they must be compared with equals rather than
	 * ==. Each name constant below shares a prefix with a type code.
	 */
	public final static String ACTION_SEC_TYPE                     = "1";
	public final static String COLUMN_SEC_TYPE                     = "2";
	public final static String APPLICATION_SEC_TYPE                = "3";
	public final static String ROW_SEC_TYPE                        = "4";
	public final static String PO_SEC_TYPE                         = "5";
	public final static String EXIT_SEC_TYPE                       = "6";
	public final static String EXTERNAL_SEC_TYPE                   = "7";
    public final static String TAB_SEC_TYPE                        = "8";
    public final static String EXCLUSIVE_SEC_TYPE                  = "9";
	public final static String APPLICATION_SEC_NAME                = "Application";
	public final static String ACTION_SEC_NAME                     = "Action";
	public final static String PUBLIC_SEC_NAME                     = "*PUBLIC";
	public final static String ALL_SEC_NAME                        = "*ALL";
	public final static String COLUMN_SEC_NAME                     = "Column";
	public final static String PO_SEC_NAME                         = "Process";
	public final static String EXIT_SEC_NAME                       = "Exit";
	public final static String EXTERNAL_SEC_NAME                   = "External";
    public final static String TAB_SEC_NAME                        = "Tab";
    public final static String EXCLUSIVE_SEC_NAME                  = "Exclusive";
	/**
	 * The user, group and public levels sit in separate thousands (1001, 2001, 3001), which keeps
	 * them apart from the small action codes that follow.
	 */
	public final static int    USER_SEC                            =	1001;
	public final static int    GROUP_SEC                           =	2001;
	public final static int    PUBLIC_SEC                          =	3001;
	/**
	 * Security action codes run from 1 to 12 and are numbered apart from the record actions above.
	 * For example, COPY is 4 there, but COPY_SEC_ACTION is 7 here.
	 */
	public final static int    ADD_SEC_ACTION                      = 1;
	public final static int    VIEW_SEC_ACTION                     = 2;
	public final static int    CHANGE_SEC_ACTION                   = 3;
	public final static int    DELETE_SEC_ACTION                   = 4;
	public final static int    RUN_SEC_ACTION                      = 5;
	public final static int    INSTALL_SEC_ACTION                  = 6;
	public final static int    COPY_SEC_ACTION                     = 7;
	public final static int    SELECT_SEC_ACTION                   = 8;
	public final static int    DISPALY_SEC_ACTION                  = 9;
	public final static int    PMPVER_SEC_ACTION                   = 10;
	public final static int    PMPVLU_SEC_ACTION                   = 11;
	public final static int    SCROLL_SEC_ACTION                   = 12;
	/**
	 * DB_NOCHANGE is 0, and the two change kinds are 1 and 2.
	 */
	public final static int    DB_INSERT                           = 1;
	public final static int    DB_UPDATE                           = 2;
	public final static int    DB_NOCHANGE                         = 0;
	/**
	 * Edit rule keywords are upper-case strings, and equals is case-sensitive, so "eq" would not
	 * match EDIT_RULE_EQ.
	 */
	public final static String EDIT_RULE_EQ                        = "EQ";
	public final static String EDIT_RULE_GE                        = "GE";
	public final static String EDIT_RULE_GT                        = "GT";
	public final static String EDIT_RULE_LE                        = "LE";
	public final static String EDIT_RULE_LT                        = "LT";
	public final static String EDIT_RULE_NE                        = "NE";
	public final static String EDIT_RULE_NRANGE                    = "NRANGE";
	public final static String EDIT_RULE_RANGE                     = "RANGE";
	public final static String EDIT_RULE_UDC                       = "UDC";
	public final static String EDIT_RULE_VALUE                     = "VALUE";
	public final static String EDIT_RULE_ZLNGTH                    = "ZLNGTH";
	public final static String DISPLAY_RULE_RAB                    = "*RAB";
	public final static String DISPLAY_RULE_RAZ                    = "*RAZ";
	public final static String DISPLAY_RULE_CODE                   = "CODE";
	public final static String DISPLAY_RULE_MASK                   = "MASK";

	// UPDATE CACHE QUERY SERVICE Strings
	public final static String cleanUserProfile                    = "JDESignon";
	/**
	 * Each value is a cache group name. For example, cleanSession is "UserManager", the same name
	 * RecentReportsTrackingTimer passes to CacheManager to fetch the user session group.
	 */
	public final static String cleanSecurityCache                  = "SecurityBroker";
	public final static String cleanConnectionPool	               = "JDBCConnections";
	public final static String cleanSession                        = "UserManager";
	public final static String cleanBSVW                           = "ViewTableManager";
	public final static String cleanResultSet                      = "JDBCProxy";
	public final static String cleanMenu                           = "MenuServer";


	// Cleanup group size, priorities, ratios and times
	public final static int GROUPSIZE			= 10;
	/**
	 * Priority values rise by one, from HIGHPD at 1 to LOWPD at 5.
	 */
	public final static int HIGHPD 			= 1;
	public final static int MDHIGHPD                = 2;
	public final static int MDPD                    = 3;
	public final static int MDLOWPD		        = 4;
	public final static int LOWPD	                = 5;

	/**
	 * Each ratio pairs with the priority of the same prefix, and the values never rise along that
	 * order: 3, 2, 2, 1, 1.
	 */
	public final static int HIRATIO		        = 3;
	public final static int MDHIRATIO		= 2;
	public final static int MDRATIO			= 2;
	public final static int MDLOWRATIO		= 1;
	public final static int LOWRATIO		= 1;

	/**
	 * USERSESSION_TIME equals USERPROFILE_TIME, and VIEWTABLE_TIME equals RESULTSET_TIME. Changing
	 * one time in a pair leaves the other as it was.
	 */
	public final static long USERSESSION_TIME		= 1200000;
	public final static long USERPROFILE_TIME		= 1200000;
	public final static long VIEWTABLE_TIME			= 1500000;
	public final static long RESULTSET_TIME                 = 1500000;
	public final static long CONNECTION_TIME		= 7200000;
	public final static long SECURITY_TIME			= 5400000;
	public final static long CACHECHECK_TIME                = 300000;
}
