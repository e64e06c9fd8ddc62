/*
 * Static helpers for change management. They format the current clock into fixed patterns and look
 * up path codes and releases through a PathcodeLookupService. They fill audit, update and where
 * columns of an STemplate from pipe-delimited strings, and turn dictionary-typed values into
 * strings using DDInfo specs fetched through the NetManager. They also build and create folders
 * under roots taken from LCMConstants. State is shared in two places: the public CUR_PATHCODE
 * field, and the LCMConstants path fields that getWebTempPath and getInitialInstallDirectory fill
 * on first use. Methods that touch those caches or copy and delete files are static synchronized,
 * so they all take the same class lock.
 */
package com.brivoza.runtime.lcmugc.util;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.homepage.HomePageUtilities;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import oracle.e1.database.copytablexml.Base64;

/**
 * 
 * <p>
 * Title: LCMUtilities
 * </p>
 * <p>
 * Description: This is a utility class for the Logical Change Management.
 * </p>
 */

public class LCMUtilities {

    // Logger
    private static E1Logger sE1Logger   = JdeLog.getE1Logger(LCMUtilities.class);

    /**
     * Produces eight date digits, a colon, then six time digits and three millisecond digits,
     * giving an 18-character value that sorts in time order as text.
     */
    public static final String                 DATE_FORMAT_4YMD   = "yyyyMMdd:HHmmssSSS";
    public static final String                 DATE_FORMAT_MDY4   = "MM/dd/yyyy HH:mm:ss";
    public static final String                 DATE_FORMAT_4YMD2  = "yyyy-MM-dd HH:mm:ss";
    public static final String                 DATE_FORMAT_DATE   = "yyyy-MM-dd";
    /**
     * Despite the name, this holds a full calendar date with no separators; getCurrentDateTime and
     * buildProjectName use it.
     */
    public static final String                 DATE_FORMAT_YEAR   = "yyyyMMdd";
    public static final String                 DATE_FORMAT_TIME   = "HHmmss";
    public static final String                 DATE_FORMAT_TIME12 = "hh:mm:ss a";
    public static final String                 DATE_FORMAT_TIME24 = "HH:mm:ss";

    /**
     * Shared by every caller in the JVM. Only getCurrentPathCode writes it, and only after a
     * successful lookup, so it holds the most recent path code any session resolved, or null
     * before the first success.
     */
    public static String                       CUR_PATHCODE       = null;

    // Get Local Current Date Time
    public static String getCurrentDateTimeWithMilli() {
        Calendar now = Calendar.getInstance();
        // A new formatter is built on each call because SimpleDateFormat keeps mutable parse state
        // and is not safe to share between threads; the same pattern repeats in the getters below.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_4YMD);
        return sdf.format(now.getTime());
    }

    public static String getTodayDateYearFormat() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DATE);
        return sdf.format(now.getTime());
    }

    public static String getCurrentTime12HoursFormat() {
        Calendar now = Calendar.getInstance();
        // The "hh" and "a" pattern letters give a 12-hour clock with an AM/PM marker taken from
        // the default locale, so the marker text can vary by server locale.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_TIME12);
        return sdf.format(now.getTime());
    }

    public static String getCurrentTime24HoursFormat() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_TIME24);
        return sdf.format(now.getTime());
    }

    public static String getFormattedCurrentDateYear() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat(DATE_FORMAT_4YMD2);
        return sdf.format(now.getTime());
    }

    public static String getTimeZoneFullName() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        // Four "z" letters ask SimpleDateFormat for the long time zone name of the default zone,
        // in the default locale.
        sdf = new SimpleDateFormat("zzzz");
        return sdf.format(now.getTime());
    }

    public static String getTimeZoneOffset() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        // The single "Z" letter gives a numeric offset from UTC such as +0530 or -0800, with the
        // sign always present.
        sdf = new SimpleDateFormat("Z");
        return sdf.format(now.getTime());
    }

    public static String getCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        // Only the date is returned here, in yyyyMMdd form with no time part; getCurrentTime
        // supplies the HHmmss part separately.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YEAR);
        return sdf.format(now.getTime());
    }

    public static Date getDateCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        return now.getTime();
    }

    public static String getCurrentTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_TIME);
        return sdf.format(now.getTime());
    }

    /**
     * Resolves the path code for the session's user environment. getUserSession is called before
     * the try, so a failure there propagates to the caller, while any failure inside the lookup is
     * swallowed.
     */
    public static String getCurrentPathCode(NetManager netmgr) {
        String pathCode = null;

        UserSession userSession = netmgr.getUserSession();
        try {
            PathcodeLookupService pcLookup = new PathcodeLookupService(
                    userSession.getLogicalConnection(), JDBBootstrapCaches
                            .getBootstrapSecurityCache());
            // The lookup key is the user environment and the answer is its path code, trimmed of
            // padding. It is also saved into CUR_PATHCODE so later code can read it without a
            // NetManager.
            pathCode = pcLookup.getPathcodeInformation(userSession.getUserEnvironment())
                    .getPathcode().trim();
            CUR_PATHCODE = pathCode;
        } catch (Exception ex) {}
        // Null here means the lookup threw; in that case CUR_PATHCODE keeps whatever value it held
        // before.
        return pathCode;
    }

    /**
     * This will create the fids value string
     * 
     * @param dsValues
     * @param fidsName
     * @param maxFids
     * @return
     */
    public static String buildFIDSValueString(ArrayList dsValues, ArrayList fidsName, int maxFids) {
        // Emits alternating name and value fields joined by pipes, with fidsName.get(i) used for
        // each i below maxFids. The names list must therefore hold at least maxFids entries
        // whenever it is non-empty.
        StringBuffer values = new StringBuffer(64);

        // Without names the numbered variant is used, so positions 1..maxFids stand in for the
        // field names.
        if ((fidsName == null) || (fidsName.size() < 1)) return buildFIDSValueString(dsValues,
                maxFids);

        // With no values, each name is followed by "| |". This branch ends with a trailing pipe,
        // while the branch below does not; for example, names A and B give "A| |B| |".
        if ((dsValues == null) || (dsValues.size() < 1)) {
            for (int i = 0; i < maxFids; i++) {
                values.append((String) fidsName.get(i));
                values.append("| |");
            }
            return values.toString();
        }

        for (int i = 0; i < maxFids; i++) {
            values.append((String) fidsName.get(i));
            values.append("|");
            // Positions past the end of dsValues and blank strings both become a single space, so
            // every name is followed by a non-empty field. Non-blank values are appended
            // untrimmed.
            String value = (i < dsValues.size()) ? (String) dsValues.get(i) : null;
            if (i < dsValues.size()) {
                if ((value == null) || (value.trim().length() < 1)) values.append(" ");
                else values.append(dsValues.get(i));
            } else {
                values.append(" ");
            }
            // The pipe between pairs is left off after the last pair. For example, names A, B, C
            // with values ["x"] and maxFids 3 give "A|x|B| |C| ".
            if (i < (maxFids - 1)) values.append("|");
        }
        return values.toString();
    }

    /**
     * This will create the fids value string
     * 
     * @param dsValues
     * @param maxFids
     * @return
     */
    public static String buildFIDSValueString(ArrayList dsValues, int maxFids) {
        // Same layout as the named variant, with one-based indexes as the names. For example,
        // values ["a", ""] with maxFids 3 give "1|a|2| |3| ", and maxFids 0 gives an empty string.
        StringBuffer values = new StringBuffer(64);
        // An empty or null list yields "1| |2| |" for maxFids 2, keeping the trailing pipe that
        // the filled branch omits.
        if ((dsValues == null) || (dsValues.size() < 1)) {
            for (int i = 0; i < maxFids; i++) {
                values.append(i + 1);
                values.append("| |");
            }
            return values.toString();
        }

        for (int i = 0; i < maxFids; i++) {
            values.append(i + 1);
            values.append("|");
            String value = (i < dsValues.size()) ? (String) dsValues.get(i) : null;
            if (i < dsValues.size()) {
                if ((value == null) || (value.trim().length() < 1)) values.append(" ");
                else values.append(dsValues.get(i));
            } else {
                values.append(" ");
            }
            if (i < (maxFids - 1)) values.append("|");
        }
        return values.toString();
    }

    /**
     * Only an array of exactly 256 bytes is widened: it is copied into a new 257-byte array whose
     * last byte is 0. Any other length returns the caller's own array, not a copy, so later writes
     * to the result change the input.
     */
    public static byte[] fixByteStream(byte[] aByte) {
        byte[] retByte;
        if (aByte.length == 256) {
            retByte = new byte[257];
            System.arraycopy(aByte, 0, retByte, 0, 256);
            retByte[256] = 0;
        } else {
            retByte = aByte;
        }
        return retByte;
    }

    /**
     * Returns the release recorded for a path code, or null if any step throws. A null aPathCode
     * falls back to the session's user environment as the lookup key, the same key
     * getCurrentPathCode uses.
     */
    public static String getAppRelaseLevel(NetManager netmgr, String aPathCode) {
        UserSession userSession = null;
        String release = null;
        String aPathcode = null;
        try {
            aPathcode = aPathCode;
            if (aPathcode == null) {
                userSession = netmgr.getUserSession();
                aPathcode = userSession.getUserEnvironment();
            }
            PathcodeLookupService pcLookup = new PathcodeLookupService(
                    netmgr.getUserSession().getLogicalConnection(),
                    JDBBootstrapCaches.getBootstrapSecurityCache());
            release = pcLookup.getPathcodeInformation(aPathcode).getRelease();

        } catch (Exception ex) {

        }
        return release;
    }

    /**
     * Fills four audit columns. The machine key comes from the user preference rather than
     * getMachineName, and PMLSTUT is written as an eight-digit yyyyMMdd string rather than a
     * JDECalendar, unlike the two-argument overload.
     */
    public static void setAuditInfo(NetManager netmgr, STemplate aSTemplate, String pidName) {

        UserSession userSession = netmgr.getUserSession();
        String userId = userSession.getUserName();

        String pid = pidName;
        String machineName = netmgr.getUserPreference().getMachinekey();
        String currentDateTime = LCMUtilities.getCurrentDateTime();

        aSTemplate.addUpdateColumn("USER", userId);
        aSTemplate.addUpdateColumn("PID", pid);
        aSTemplate.addUpdateColumn("MKEY", machineName);
        aSTemplate.addUpdateColumn("PMLSTUT", currentDateTime);

    }

    /**
     * Returns the dictionary type code, or 255 when dataDict is null, when the spec has no
     * recycled object, or when fetching it throws JASServiceException, which is logged. Other
     * exceptions, such as a failed DDInfo cast, are not caught.
     */
    public static int getDataType(NetManager netmgr, String dataDict) {
        int dType = 255;// 255 is DEFAULT if you are not giving Dictionary Name

        DDInfo ddinfo = null;
        if (null != dataDict) {
            try {
                SpecReference specRef = new SpecReference(dataDict, SpecType.DICT);
                Object recycledObject = netmgr.getSpec(specRef, null, null).getRecycledObject();
                if (null != recycledObject) {
                    ddinfo = (DDInfo) recycledObject;
                    dType = ddinfo.getType();
                }
            } catch (JASServiceException jsEx) {
                sE1Logger.severe(JdeLogComponent.RUNTIME,
                        "Unable to fetch Dict = " + dataDict, null, null, jsEx);
            }
        }
        return dType;
    }

    /**
     * Splits a delimited string into a list after removing an optional [ ... ] wrapper. Blank
     * input returns null, and a null delimiter returns the raw string as the only element.
     */
    public static ArrayList formatDataSet(String rawdata, String delimiter) {
        if ((rawdata == null) || (rawdata.trim().length() < 1)) return null;
        ArrayList retVal = new ArrayList();

        if (delimiter == null) {
            retVal.add(rawdata);
            return retVal;
        }
        int length = rawdata.length();
        StringBuffer dsname = new StringBuffer(length);
        String data = null;

        // The opening bracket is always dropped when present, but the closing bracket is dropped
        // only if it is the last character; "[ A, B" is accepted as well as "[ A, B]".
        if (rawdata.charAt(0) == '[') {
            // remove the leading and ending brackets
            int end = length;
            if (rawdata.charAt(end - 1) == ']') end--;
            dsname.append(rawdata.substring(1, end));
            data = dsname.toString();
        } else {
            data = rawdata;
        }

        // String.split treats the delimiter as a regular expression, so characters such as "|" or
        // "." need escaping to be matched literally.
        String[] tmp = data.split(delimiter);
        if (tmp.length > 0) {
            for (int i = 0; i < tmp.length; i++) {
                // remove the leading space "|"
                retVal.add(tmp[i].substring(1));
            }
        } else {
            return null;
        }
        return retVal;
    }

    /**
     * Empties the directory but keeps it. Subfolders are emptied depth-first before each is
     * deleted, since File.delete removes only empty directories. Delete results are not checked,
     * so a locked file is left in place without notice.
     */
    public static synchronized void deleteDirectoryContents(File directory) {
        // Check if path exists
        if (directory.exists()) {
            // loop all the files and delete all them
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                // check if it is directory
                if (files[i].isDirectory()) {
                    // recursively delete sub directory
                    deleteDirectoryContents(files[i]);
                    // delete directory
                    files[i].delete();
                } else {
                    // it is a file so delete it
                    files[i].delete();
                }
            }
            files = null;
        }
    }

    public static void setAuditInfo(NetManager netmgr, STemplate aSTemplate) {

        // Set the Machine name
        String machineName = getMachineName(netmgr);

        // Set the User Name
        UserSession userSession = netmgr.getUserSession();
        String userId = userSession.getUserName();

        // Set the Current UTime
        JDECalendar currUTime = new JDECalendar();
        currUTime.setCurrentTime();

        // Build the SQL Template Columns
        aSTemplate.addUpdateColumn("USER", userId);
        aSTemplate.addUpdateColumn("MKEY", machineName);
        // PMLSTUT gets a JDECalendar set to the current moment here, whereas the three-argument
        // overload stores a yyyyMMdd string in the same column.
        aSTemplate.addUpdateColumn("PMLSTUT", currUTime);
    }

    /**
     * Returns the local host name, cut to its first 15 characters. For example, a 20-letter host
     * name keeps its first 15 letters. The length test trims the name, but the cut is taken from
     * the untrimmed name.
     */
    public static String getMachineName(NetManager netmgr) {
        String machineName = null;

        try {
            machineName = InetAddress.getLocalHost().getHostName();
            if (machineName.trim().length() > 15) machineName = machineName.substring(0, 15);
        } catch (Exception ex) {
            // Any failure resolving the local host falls back to the address recorded on the user
            // session, so the result can be an address rather than a name.
            machineName = netmgr.getUserSession().getUserAddress();
        }

        return machineName;
    }

    /**
     * Sets the user, the update date as today's SQL date, the update time as an HHmmss string, and
     * the host from getMachineName. Date and time come from separate clock reads.
     */
    public static void setAuditInfo2(NetManager netmgr, STemplate aSTemplate) {
        String machineName = getMachineName(netmgr);

        // Set the User Name
        UserSession userSession = netmgr.getUserSession();
        String userId = userSession.getUserName();

        // Set the Current Date Time
        JDECalendar currUTime = new JDECalendar();
        currUTime.setCurrentTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_TIME);
        String currentTime = sdf.format(new Date());

        aSTemplate.addUpdateColumn("USER", userId);
        aSTemplate.addUpdateColumn("UPMJ", new SqlDate(new java.sql.Date(System.currentTimeMillis())));
        aSTemplate.addUpdateColumn("UPMT", currentTime);
        aSTemplate.addUpdateColumn("MKEY", machineName);
        currUTime = null;
        sdf = null;
    }

    /**
     * Each entry is "KEY|VALUE" or "KEY|VALUE|...". Entries without a pipe are skipped, and text
     * after a second pipe is ignored. The method always returns 0.
     */
    public static int setColValueForUpdate(STemplate mySTemplate, ArrayList col) {

        JDECalendar currUTime = new JDECalendar();
        // One calendar set to the current time is built up front and shared by every plain
        // DDTYPE_UTIME entry, so all such columns in one call get the same timestamp.
        currUTime.setCurrentTime();
        String dtype = "DDTYPE_UTIME";
        for (int i = 0; i < col.size(); i++) {
            String name = (String) col.get(i);
            int index = name.indexOf("|");
            if (index > -1) {
                String key = name.substring(0, index);
                String val = null;
                int index2 = name.indexOf("|", index + 1);
                if (index2 > -1) val = name.substring(index + 1, index2);
                else val = name.substring(index + 1);
                // check if it is UTime

                if (val.equals(dtype)) {
                    // A second pipe marks a UTime value that should not be stamped. For example,
                    // "UPMJ|DDTYPE_UTIME|" writes a freshly built default JDECalendar, while
                    // "UPMJ|DDTYPE_UTIME" writes the shared current-time calendar.
                    if (index2 > -1) {
                        // just set default UTime
                        JDECalendar uTime = new JDECalendar();
                        mySTemplate.addUpdateColumn(key, uTime);
                    } else {
                        mySTemplate.addUpdateColumn(key, currUTime);
                    }
                } else {
                    mySTemplate.addUpdateColumn(key, val);
                }

            }
        }
        return 0;
    }

    /**
     * buildProjectName
     * 
     * @param objName
     * @param projectName
     * @return
     */
    public static String buildProjectName(String objName, String projectName) {

        // Builds a name of the form object, then an underscore and the project if one is given,
        // then a colon, yyyyMMdd, a colon and HHmmss. For example, object OBJ with project P1
        // gives OBJ_P1 followed by the date and time fields.
        StringBuffer sb = new StringBuffer(64);
        sb.append(objName);
        if ((projectName != null) && (projectName.trim().length() > 0)) {
            sb.append("_");
            sb.append(projectName);
        }
        sb.append(":");
        sb.append(getCurrentDateTime());
        sb.append(":");
        sb.append(getCurrentTime());
        return sb.toString();
    }

    public static String getSecurityObjectTypeMapping(String objType, String objID) {
        // Maps between the two spellings in both directions. The objID test runs first, so an
        // objID of E1PAGE wins even when objType is also set. Null is returned when neither
        // matches.
        String rtVal = null;
        if ((objID != null) && (objID.trim().length() > 0)
                && (objID.trim().equalsIgnoreCase("E1PAGE"))) return LCMConstants.SECURITY_TYPE_HOME;
        else if ((objType != null)
                && (objType.trim().length() > 0)
                && (objType.trim().equalsIgnoreCase(LCMConstants.SECURITY_TYPE_HOME))) return "E1PAGE";

        return rtVal;
    }

    public static void buildWhereClause(STemplate mySTemplate, ArrayList whereClause) {
        // A null or empty list returns early and leaves any existing where columns in place. Only
        // a non-empty list clears them before adding new ones.
        if ((whereClause == null) || (whereClause.size() < 1)) return;

        mySTemplate.clearWhereColunns();
        for (int x = 0; x < whereClause.size(); x++) {
            String whereCondition = (String) whereClause.get(x);
            // check if I have column name and value
            int index = whereCondition.indexOf("|");
            if (index > -1) {
                // The value is everything after the first pipe, so "COL|a|b" compares COL with
                // "a|b". Entries without a pipe are skipped, and every condition uses the "="
                // operator.
                String value = whereCondition.substring(index + 1);
                String key = whereCondition.substring(0, index);
                mySTemplate.addWhereColumn(key, value, "=");
            }
        }
        mySTemplate = null;
    }

    /**
     * Utility method to build the folder for the package
     * 
     * @param objType
     * @param objName
     * @return
     */
    public static String buildPackageDir(String objType, String objName) {

        // The result joins the root, a slash, the package folder constant, the lower-cased trimmed
        // object name, a slash and the optional lower-cased object type. objName must be non-null
        // because it is trimmed without a check.
        StringBuffer sbPath = new StringBuffer(286);
        sbPath.append(LCMConstants.PATH_ROOTDIR);
        sbPath.append("/");
        sbPath.append(LCMConstants.PATH_E1PACKAGE);

        // append the project id
        sbPath.append(objName.trim().toLowerCase());
        // append / to project id
        sbPath.append("/");
        // Add the filder for each object type
        if ((objType != null) && (objType.trim().length() > 0)) sbPath.append(objType.trim().toLowerCase());

        // check for os file sepator
        String filePath = null;
        // Separators are made uniform for the running OS. On systems using '/', every backslash
        // becomes '/'; on Windows, every '/' becomes a backslash. For example, "root/pkg\\x"
        // becomes "root/pkg/x" on Linux.
        if (File.separatorChar != '\\') {
            filePath = sbPath.toString().replace('\\', File.separatorChar);
        } else {
            filePath = sbPath.toString().replace('/', File.separatorChar);
        }

        // return the absoluth path name
        return filePath;
    }

    /**
     * Utility method to convert the data object to string
     * 
     * @param dObj
     * @param ddInfo
     * @return
     */
    public static String convertDataObjectToString(Object dObj, DDInfo ddInfo) {
        // The dictionary type picks how the value is rendered; types not listed below fall back to
        // toString.
        Object result = null;

        // The null value is checked before ddInfo, so a null value gives a single space even when
        // ddInfo is also null.
        if (dObj == null) {
            return " ";
        }

        if (ddInfo == null) {
            return null;
        }

        switch (ddInfo.getType()) {
        case DataTypes.EVDT_CHAR:
        case DataTypes.EVDT_STRING:
        case DataTypes.EVDT_BYTE:
        case DataTypes.EVDT_VARSTRING:
            result = (String) dObj;
            break;

        case DataTypes.EVDT_SHORT:
        case DataTypes.EVDT_USHORT:
        case DataTypes.EVDT_LONG:
        case DataTypes.EVDT_ULONG:
        case DataTypes.EVDT_ID:
        case DataTypes.EVDT_INT:
            result = dObj.toString();
            break;

        case DataTypes.EVDT_MATH_NUMERIC:
            tagMathNumeric raw = (tagMathNumeric) dObj;
            int dispDecs = ddInfo.getDispDecimals();
            if ((!raw.isZero()) && (dispDecs > 0)) {
                // A nonzero value whose display decimals are positive is scaled by the gap between
                // display and stored decimals. For example, 1.5 with 2 display and 0 stored
                // decimals moves the point right by 2 and becomes 150 before formatting.
                int decChg = dispDecs - ddInfo.getDecimals();
                BigDecimal tmp = raw.asBigDecimal();
                tmp = tmp.movePointRight(decChg);
                result = new tagMathNumeric(tagMathNumeric.bigDecimalToString(tmp),
                        4).toDefaultFormatString();
            } else result = raw.toDefaultFormatString();
            break;

        case DataTypes.EVDT_JDEDATE:
            SqlDate date = (SqlDate) dObj;
            // GregorianCalendar counts months from zero, hence the minus one; a stored month of 1
            // becomes Calendar month 0. The result is formatted as yyyy-MM-dd.
            result = new SimpleDateFormat(DATE_FORMAT_DATE).format(new GregorianCalendar(date.getOfYear(),
                    date.getOfMonth() - 1, date.getOfDay()).getTime());
            break;

        case DataTypes.EVDT_BOOL:
            result = dObj.toString();
            break;

        case DataTypes.EVDT_LONGVARBINARY:
        case DataTypes.EVDT_BINARY:
        case DataTypes.EVDT_VARBINARY:
            // Binary columns are rendered as Base64 text so that raw bytes fit into a string
            // field.
            result = Base64.encodeBytes((byte[]) dObj);
            break;
        case DataTypes.EVDT_JDEUTIME:
            // A UTime value that is not a JDECalendar becomes an empty string rather than causing
            // a cast failure.
            if (!(dObj instanceof JDECalendar)) result = "";
            else result = ((JDECalendar) dObj).toUtimeString();
            break;
        default:
            result = dObj.toString();
            break;
        }
        return (String) result;
    }

    /**
     * Resolves a column descriptor to DDInfo. A DBRef is unwrapped to its dict, which may be a
     * dictionary name to look up or a ready DDInfo. A bare String or DDInfo is handled the same
     * way.
     */
    public static DDInfo getColumnDDInfo(NetManager netmgr, Object column) throws Exception {
        DDInfo tmp = null;
        if (column instanceof DBRef) {
            Object dictInfo = ((DBRef) column).getDict();
            if (dictInfo instanceof String) {
                String dict = (String) dictInfo;
                tmp = getDDInfo(netmgr, dict);
            } else if (dictInfo instanceof DDInfo) {
                tmp = (DDInfo) dictInfo;
            } else {
                throw new JDBException(JDBErrorCode.STEMPLATE_INPUT_TYPE_INVALID, dictInfo.getClass());
            }
        } else if (column instanceof String) {
            String dict = (String) column;
            tmp = getDDInfo(netmgr, dict);
        } else if (column instanceof DDInfo) {
            tmp = (DDInfo) column;
        } else {
            // Any other type, including a null column, since null fails every instanceof test,
            // ends in this generic exception.
            throw new Exception("Invalid DBRef in Table IO Specs");
        }

        return tmp;
    }

    /**
     * Fetches the dictionary spec through the NetManager. Any exception, including a failed cast
     * to DDInfo, is logged and leaves the result null.
     */
    public static DDInfo getDDInfo(NetManager netmgr, String dictItem) {
        DDInfo ddInfo = null;

        try {
            SpecReference specRef = new SpecReference(dictItem, SpecType.DICT);
            Object recycledObject = netmgr.getSpec(specRef,
                    null, null).getRecycledObject();
            specRef = null;
            ddInfo = (DDInfo) recycledObject;

        } catch (Exception ex) {
            String errMsg = "Failed to fetch spec for data item: " + dictItem;
            sE1Logger.severe(JdeLogComponent.JDBC, errMsg, null, null, ex);
        }
        // This second log also fires after a caught exception, so one failed lookup writes two
        // severe entries. Callers must handle a null return.
        if (ddInfo == null) {
            String errMsg = "Can not get spec for data item: " + dictItem;
            sE1Logger.severe(JdeLogComponent.JDBC, errMsg, null, null, null);
        }
        return ddInfo;
    }

    /**
     * Utility method to validate if the attached file extension is valid.
     * 
     * @param filename
     * @param multiExtensions
     * @return
     */
    public static boolean isUploadFileExtensionValid(String filename, String[] multiExtensions) {

        boolean rtVal = false;
        // Only the final extension of the file's base name is compared, and the comparison
        // includes the dot and ignores case. For example, "report.PDF" matches ".pdf", and
        // "a.tar.gz" is tested as ".gz".
        File file = new File(filename);
        String name = file.getName();

        int index = name.lastIndexOf(".");
        String fileExt = null;
        // An index of 0 means the name starts with its only dot, as in ".profile"; it is treated
        // as having no extension and never matches.
        if (index > 0) fileExt = name.substring(index);
        for (int i = 0; i < multiExtensions.length; i++) {
            if (fileExt != null && fileExt.equalsIgnoreCase(multiExtensions[i])) {
                rtVal = true;
                break;
            }
        }
        return rtVal;
    }

    public static String getObjectTypeFromFile(String fileName) {

        String objType = null;
        // Matching ignores case. The manifest, readme and notes file names all map to MANIFEST,
        // and any other name returns null. fileName must be non-null.
        if (fileName.equalsIgnoreCase(LCMConstants.PK_NAME_E1PAGE))
            objType = "E1PAGE";
        else if (fileName.equalsIgnoreCase(LCMConstants.PK_NAME_ONEVIEW))
            objType = "ONEVIEW";
        else if (fileName.equalsIgnoreCase(LCMConstants.PK_NAME_MANIFEST))
            objType = "MANIFEST";
        else if (fileName.equalsIgnoreCase(LCMConstants.PK_NAME_README))
            objType = "MANIFEST";
        else if (fileName.equalsIgnoreCase(LCMConstants.PK_NAME_NOTES))
            objType = "MANIFEST";
        return (objType);
    }

    /**
     * Copies in 1 KB blocks and overwrites any existing destination. Failures are logged, not
     * thrown, so a partly written destination can remain. The lock is the class lock shared with
     * the other synchronized helpers, so copies run one at a time.
     */
    public static synchronized void copyFile(File sourceFile, File destinationFile) {
        FileInputStream fis = null;
        FileOutputStream out = null;
        if ((sourceFile == null) || (destinationFile == null)) {
            StringBuffer msg = new StringBuffer(572);
            msg.append("copyFile:  Either Source or Destination is empty or null");
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
            return;
        }

        // Initialize the streams
        try {
            fis = new FileInputStream(sourceFile);
            out = new FileOutputStream(destinationFile);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;

            // FileInputStream.read returns -1 at end of stream. Stopping on any value not above
            // zero ends the loop there.
            while ((len = fis.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception ex) {
            StringBuffer msg = new StringBuffer(572);
            msg.append("copyFile:  Exception has occured while copying from file ");
            msg.append(sourceFile.getName());
            msg.append(" to file");
            msg.append(destinationFile.getName());
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        } finally {
            // close the file handles
            if (fis != null) try {
                fis.close();
            } catch (Exception ex) {
            }

            if (out != null) try {
                out.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds the web temp folder once, creates it if absent, and caches it in
     * LCMConstants.PATH_E1PAGEVIEW. The class lock keeps two threads from initialising it at the
     * same time. The root and subfolder constants are joined with no separator added, so they must
     * carry their own.
     */
    public static synchronized String getWebTempPath() {

        // check if path is initailzed
        if (LCMConstants.PATH_E1PAGEVIEW == null) {
            StringBuffer dirPath = new StringBuffer(572);
            // Set the Root Directory
            dirPath.append(LCMConstants.PATH_ROOTDIR);
            // Set the subfolder
            dirPath.append(LCMConstants.PATH_WEBTEMP);

            String tmpDir = dirPath.toString();
            File workspace = new File(tmpDir);
            if (!workspace.exists()) {
                // create the path
                workspace.mkdirs();
            }
            workspace = null;
            LCMConstants.PATH_E1PAGEVIEW = tmpDir;
        }
        return (LCMConstants.PATH_E1PAGEVIEW);
    }

    /**
     * DOWNLOAD_HELPER returns the home page folder under the root without creating anything. Every
     * other mode builds a folder tree of web temp path, path code, file type and a mode-specific
     * tail, creates it, and sets permissions along the chain.
     */
    public static synchronized String getE1PagePath(String fileType, String currentTime,
            int viewPage, String pathCode) {

        // check if path is initailzed
        if (LCMConstants.PATH_E1PAGEVIEW == null) getWebTempPath();

        StringBuffer dirPath = new StringBuffer(572);
        String formattedCurrentTime = null;

        if (viewPage != LCMConstants.DOWNLOAD_HELPER) {
            // Set the Root Directory
            dirPath.append(LCMConstants.PATH_E1PAGEVIEW);
            dirPath.append(pathCode);
            dirPath.append("/");

            // Dots and colons in the timestamp are replaced so it can serve as a folder name; for
            // example, "12:00.1" becomes "12_00_1".
            if (currentTime != null && currentTime.trim().length() > 0)
                formattedCurrentTime = currentTime.trim().replace(".", "_").replace(":", "_");
            // Set the subfolder
            dirPath.append(fileType.trim());
            dirPath.append("/");

            // DOWNLOAD_VIEW adds the timestamp folder only when one was given. DOWNLOAD_REMOTE
            // adds the download subfolder. Any other mode adds the display subfolder followed by
            // the timestamp.
            if (viewPage == LCMConstants.DOWNLOAD_VIEW) {
                if (formattedCurrentTime != null && formattedCurrentTime.trim().length() > 0) {
                    dirPath.append(formattedCurrentTime);
                    dirPath.append("/");
                }
            } else if (viewPage == LCMConstants.DOWNLOAD_REMOTE) {
                dirPath.append(LCMConstants.PATH_DOWNLOAD);
            } else {
                dirPath.append(LCMConstants.PATH_DISPLAY);
                dirPath.append(formattedCurrentTime);
                dirPath.append("/");
            }

            File workspace = new File(dirPath.toString());
            if (!workspace.exists()) {
                // create the path
                workspace.mkdirs();
            }
            // The permission calls need the created folder to have at least three ancestor levels,
            // because each getParentFile result is dereferenced without a null check.
            File parent = workspace.getParentFile();
            File gparent = parent.getParentFile();

            // set the permissions on the folder and its three parent levels
            HomePageUtilities.setE1PagePermissions(gparent.getParentFile());
            HomePageUtilities.setE1PagePermissions(gparent);
            HomePageUtilities.setE1PagePermissions(parent);
            HomePageUtilities.setE1PagePermissions(workspace);

            gparent = null;
            parent = null;
            workspace = null;
        } else {
            // The root and the home page constant are joined with a slash here, and no folder is
            // created or given permissions in this branch.
            dirPath.append(LCMConstants.PATH_ROOTDIR);
            dirPath.append("/");
            dirPath.append(LCMConstants.PATH_HOMEPAGE);
        }

        return (dirPath.toString());
    }

    /**
     * Builds and creates the install root once, then caches it, with separators normalised for the
     * OS and trimmed, in LCMConstants.PATH_INIT_INTALL. The folder is created from the path before
     * normalisation.
     */
    public static synchronized String getInitialInstallDirectory() {
        if (LCMConstants.PATH_INIT_INTALL == null) {
            StringBuffer dirPath = new StringBuffer(572);
            // Set the Root Directory
            dirPath.append(LCMConstants.PATH_ROOTDIR);
            // Set the subfolder
            dirPath.append(LCMConstants.PATH_E1INSTALL);
            String tmpDir = dirPath.toString();
            File workspace = new File(tmpDir);
            if (!workspace.exists()) {
                // create the path
                workspace.mkdirs();
            }
            workspace = null;
            // check for os file sepator
            String filePath = null;
            if (File.separatorChar != '\\') {
                filePath = tmpDir.replace('\\', File.separatorChar);
            } else {
                filePath = tmpDir.replace('/', File.separatorChar);
            }
            LCMConstants.PATH_INIT_INTALL = filePath.trim();
        }
        return (LCMConstants.PATH_INIT_INTALL);
    }

    /**
     * Builds the install directory for a package, optionally creating it.
     * 
     * @param packageName
     * @param makeDir
     * @return
     */
    public static String getInstallDirectory(String packageName, boolean makeDir) {
        String installPath = null;
        // The package name without its last extension becomes a folder under the install root; for
        // example, "pkg.par" gives the root followed by "pkg". A name with no dot is used whole.
        // Nothing is created unless makeDir is true.
        String rootPath = getInitialInstallDirectory();
        // setup the directory
        StringBuffer temp = new StringBuffer(286);
        temp.append(rootPath);
        int index = packageName.lastIndexOf(".");
        String tmpPackageName = null;
        if (index > -1) tmpPackageName = packageName.substring(0, index);
        else tmpPackageName = packageName;
        temp.append(tmpPackageName);
        installPath = temp.toString();
        if (makeDir) {
            synchronized (installPath) {
                // use package name as the folder name
                File sessionWorkspace = new File(installPath);
                sessionWorkspace.mkdirs();
                sessionWorkspace = null;
            }
        }
        return temp.toString();
    }

    /**
     * @param in
     * @return
     */
    public static String stripNonValidXMLCharacters(String in) {
        // Keeps tab, line feed, carriage return and the character ranges the XML 1.0 character
        // rules allow, checking one UTF-16 char at a time. Other characters, such as control code
        // 0x01, are removed. Null or empty input returns an empty string.
        StringBuffer out = new StringBuffer(); // Used to
                                                // hold the
                                                // output.
        char current; // Used to reference the current
                        // character.

        if (in == null || ("".equals(in))) return ""; // vacancy
                                                        // test.
        for (int i = 0; i < in.length(); i++) {
            current = in.charAt(i);
            if ((current == 0x9) || (current == 0xA) || (current == 0xD)
                    || ((current >= 0x20) && (current <= 0xD7FF))
                    || ((current >= 0xE000) && (current <= 0xFFFD))
                    || ((current >= 0x10000) && (current <= 0x10FFFF))) out.append(current);
        }
        return out.toString();
    }

    /**
     * @param aPrgName
     * @param desc
     * @param string
     * @return
     */
    public static String buildLogObjName(String aPrgName, String desc, String string) {
        // Joins the trimmed program name and description with a hyphen, and adds a third
        // hyphenated part only when the last argument is non-blank. For example, "P1 ", " desc"
        // and null give "P1-desc". The first two arguments must be non-null.
        StringBuffer rtVal = new StringBuffer(64);
        rtVal.append(aPrgName.trim());
        rtVal.append("-");
        rtVal.append(desc.trim());
        if (string != null && (string.trim().length() > 0)) {
            rtVal.append("-");
            rtVal.append(string.trim());
        }
        return rtVal.toString();
    }
}
