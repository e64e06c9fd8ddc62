/*
 * Static helpers shared by the business-logic layer: a fixed table that turns numeric event ids
 * into display text, resource-bundle lookups that fall back to a default, int bit-flag tests and
 * edits, pad strings, and date handling. dateFormat turns a user's date-format code and separator
 * into a SimpleDateFormat pattern, which sqlDate2String then applies. getComparisonTypeText builds
 * on getBundleString to give localized comparison wording. The only shared state is the event
 * table, which is filled once when the class is loaded and only read afterwards.
 */
package com.brivoza.system.er.base;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.Statics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

public class Util {
    /**
     * Maps Integer event ids to short descriptions. It uses raw types, so every value is cast back
     * to String when read. Several ids share the same text, for example 1628 and 1629.
     */
    private static HashMap eventText = null;

    static {
        // Runs once at class initialization, so the table is complete before any static method can
        // call getEventText. Each put uses a distinct key; a repeated key would silently replace
        // the earlier text.
        eventText = new HashMap();
        // The -1 entry is the fallback that getEventText returns for any id not in the table, so
        // it must stay present.
        eventText.put(new Integer(-1), "Undefined event name");
        eventText.put(new Integer(0), "Button clicked");
        eventText.put(new Integer(1572), "Post Button Clicked - Inline");
        eventText.put(new Integer(1563), "Post Button Clicked");
        eventText.put(new Integer(256), "Control is Entered");
        eventText.put(new Integer(1570), "Control is Exited");
        eventText.put(new Integer(512), "Control Exited/Changed-Asynch");
        eventText.put(new Integer(1571), "Control Exited/Changed-Inline");
        eventText.put(new Integer(1578), "Visual Assist Button Clicked");
        eventText.put(new Integer(1579), "Post Visual Assist Clicked");
        eventText.put(new Integer(272), "Dialog is Initialized");
        eventText.put(new Integer(1536), "Post Dialog is Initialized");
        eventText.put(new Integer(1562), "End Dialog");
        eventText.put(new Integer(1076), "Clear Screen Before Add");
        eventText.put(new Integer(1568), "Clear Screen After Add");
        eventText.put(new Integer(1537), "Grid Record is Fetched");
        eventText.put(new Integer(1541), "Last Grid Record Has Been Read");
        eventText.put(new Integer(1551), "Add Record to DB - Before");
        eventText.put(new Integer(1552), "Add Record to DB - After");
        eventText.put(new Integer(1553), "Update Record to DB - Before");
        eventText.put(new Integer(1554), "Update Record to DB - After");
        eventText.put(new Integer(1540), "Write Grid Line-Before");
        eventText.put(new Integer(1567), "Write Grid Line-After");
        eventText.put(new Integer(1542), "Add Grid Rec to DB - Before");
        eventText.put(new Integer(1543), "Add Grid Rec to DB - After");
        eventText.put(new Integer(1544), "All Grid Recs Added to DB");
        eventText.put(new Integer(1545), "Update Grid Rec to DB-Before");
        eventText.put(new Integer(1546), "Update Grid Rec to DB-After");
        eventText.put(new Integer(1547), "All Grid Recs Updated to DB");
        eventText.put(new Integer(1548), "Delete Grid Rec Verify-Before");
        eventText.put(new Integer(1549), "Delete Grid Rec Verify-After");
        eventText.put(new Integer(1550), "Delete Grid Rec from DB-Before");
        eventText.put(new Integer(1559), "Delete Grid Rec from DB-After");
        eventText.put(new Integer(1560), "All Grid Recs Deleted from DB");
        eventText.put(new Integer(1561), "Add Last Entry Row to Grid");
        eventText.put(new Integer(1564), "Double Click on Row Header");
        eventText.put(new Integer(1565), "Set Focus on Grid");
        eventText.put(new Integer(1566), "Kill Focus on Grid");
        eventText.put(new Integer(1582), "Row is Entered");
        eventText.put(new Integer(9880), "Row is Exited");
        eventText.put(new Integer(9870), "Row is Exit & Changed - Inline");
        eventText.put(new Integer(9895), "Row is Exit & Changed - Asynch");
        eventText.put(new Integer(9849), "Tab Page is Selected");
        eventText.put(new Integer(9850), "Tab Page is Initialized");
        eventText.put(new Integer(9848), "Tab Page is Unselected");
        eventText.put(new Integer(9869), "Col is Exited");
        eventText.put(new Integer(9871), "Col Exited & Changed - Inline");
        eventText.put(new Integer(9896), "Col Exited & Changed - Asynch");
        eventText.put(new Integer(9863), "Visual Assist Button Clicked");
        eventText.put(new Integer(9862), "Post Visual Assist Clicked");
        eventText.put(new Integer(9860), "Grid Column Clicked");
        eventText.put(new Integer(9856), "Grid Cell Display Changed");
        eventText.put(new Integer(9787), "Tree-Node Level Changed");
        eventText.put(new Integer(9789), "Tree - Drag Over Node");
        eventText.put(new Integer(9790), "Tree - Cancel Drag Drop");
        eventText.put(new Integer(9791), "Tree - End Drag Drop Operation");
        eventText.put(new Integer(9792), "Tree - Begin Drag Operation");
        eventText.put(new Integer(9794), "Kill Focus on Control");
        eventText.put(new Integer(9795), "Set Focus on Control");
        eventText.put(new Integer(9796), "Tree Node Is Collapsing");
        eventText.put(new Integer(9797), "Tree Node Is Expanding");
        eventText.put(new Integer(9798), "Tree Node Selection Change");
        eventText.put(new Integer(9799), "Tree Node Is Deleted");
        eventText.put(new Integer(9780), "Tree Node Indent Verify Before");
        eventText.put(new Integer(9779), "Tree Node Outdent Verify Before");
        eventText.put(new Integer(9778), "Tree Node Indented");
        eventText.put(new Integer(9777), "Tree Node Outdented");
        eventText.put(new Integer(9784), "Tree Node Move Up Verify Before");
        eventText.put(new Integer(9783), "Tree Node Move Down Verify Before");
        eventText.put(new Integer(9782), "Tree Node Moved Up");
        eventText.put(new Integer(9781), "Tree Node Move Down");
        eventText.put(new Integer(9776), "Tree Node Bitmap Clicked");
        eventText.put(new Integer(1584), "Get Custom Tree Node");
        eventText.put(new Integer(9699), "Tree Node Selected");
        eventText.put(new Integer(9698), "Tree Node Is Expanding");
        eventText.put(new Integer(9697), "Tree Node Is Collapsing");
        eventText.put(new Integer(9696), "Doubl Click on Leaf Node");
        eventText.put(new Integer(9695), "Tree Node Is Deleted");
        eventText.put(new Integer(1574), "Media Objects - Form def");
        eventText.put(new Integer(1575), "Media Objects - Row def");
        eventText.put(new Integer(1590), "Post Commit");
        eventText.put(new Integer(1591), "Post Button Click - Asynch");
        eventText.put(new Integer(1593), "Notified By Child");
        eventText.put(new Integer(1594), "SubForm Enter Focus");
        eventText.put(new Integer(1595), "SubForm Leave Focus");
        eventText.put(new Integer(1596), "Row Selected");
        eventText.put(new Integer(1597), "Notified By Parent");
        eventText.put(new Integer(1608), "Column Selection Changed");
        eventText.put(new Integer(1612), "Wizard: Subform is Initialzied");
        eventText.put(new Integer(1613), "Wizard: Subform is Entered");
        eventText.put(new Integer(1614), "Wizard:Post Subform is Entered");
        eventText.put(new Integer(1615), "Wizard:Validate Subform");
        eventText.put(new Integer(1616), "Wizard: Subform is Exited");
        eventText.put(new Integer(1619), "Wizard: Save For Reentry");
        eventText.put(new Integer(1620), "Wizard is Initialized");
        eventText.put(new Integer(1621), "Post Wizard is Initialized");
        eventText.put(new Integer(1622), "Wizard Page Exited-Before");
        eventText.put(new Integer(1623), "Wizard Page Exited-After");
        eventText.put(new Integer(1624), "Wizard is Exited");
        eventText.put(new Integer(1625), "Wizard is Finished-Before");
        eventText.put(new Integer(1626), "Wizard is Finished-After");
        eventText.put(new Integer(1628), "Mouse is Hovered");
        eventText.put(new Integer(1629), "Mouse is Hovered");
    }

    /**
     * Returns the bundle's text for key, or defaultValue if the lookup throws for any reason: a
     * missing key, a null bundle or key, or a value that is not a string. A null defaultValue is
     * returned as null.
     */
    public static String getBundleString(ResourceBundle bundle, String key, String defaultValue) {
        String value = null;
        try {
            value = bundle.getString(key);
        } catch (Exception e) {
            // The failure is only printed to standard error and not rethrown, so callers cannot
            // tell a fallback from a real value.
            System.err.println("Failed to get resource - " + e);
            value = defaultValue;
        }
        return value;
    }

    /**
     * True when any bit of nFlag is also set in nVal, not only when all of them are. BitTest(6, 2)
     * gives 6 & 2 = 2, true; BitTest(6, 1) gives 0, false. A zero flag always gives false.
     */
    public static boolean BitTest(int nVal, int nFlag) {
        return ((nVal & nFlag) != 0);
    }

    /**
     * The cast keeps only the low 32 bits of nFlag, so a flag set only above bit 31 tests as 0 and
     * returns false.
     */
    public static boolean BitTest(int nVal, long nFlag) {
        return ((nVal & (int) nFlag) != 0);
    }

    /**
     * Clears the bits of nFlag and leaves the rest: BitRemove(7, 2) is 7 & ~2 = 5.
     */
    public static int BitRemove(int nVal, int nFlag) {
        return (nVal & (~nFlag));
    }

    /**
     * Sets the bits of nFlag, and bits already set stay set: BitSet(5, 2) is 5 | 2 = 7.
     */
    public static int BitSet(int nVal, int nFlag) {
        return (nVal | nFlag);
    }

    /**
     * Looks the id up in the event table. For example, 1563 gives Post Button Clicked, while an id
     * with no entry, such as 7, falls to the -1 entry, Undefined event name.
     */
    public static String getEventText(int eventId) {
        String text = null;
        Integer key = new Integer(eventId);
        // The table holds no null values, so a null from get means the id is absent.
        if (eventText.get(key) != null) {
            text = (String) eventText.get(key);
        } else {
            text = (String) eventText.get(new Integer(-1));  //default
        }
        return text;
    }

    /**
     * Builds a string of len copies of symbol: createPad('-', 3) gives ---. A len of 0 gives an
     * empty string, and a negative len throws NegativeArraySizeException from the array
     * allocation.
     */
    public static String createPad(char symbol, int len) {
        char array[] = new char[len];
        for (int i = 0; i < len; i++) {
            array[i] = symbol;
        }
        return new String(array);
    }

    /**
     * Turns the user's date-format code and separator into a SimpleDateFormat pattern. In the
     * codes, E places a four-digit year (yyyy), Y a two-digit year (yy), and D and M the day and
     * month. For example, separator - with code DME gives dd-MM-yyyy, and the defaults give
     * MM/dd/yy.
     */
    public static String dateFormat(UserPreference up) {
        String dateSeparator = up.getDateSeparator();
        String dateFormat = up.getDateFormat();

        // A null or empty separator falls back to a slash, and * stands for a space. The * check
        // must follow the null check so equals is never called on null.
        if (dateSeparator == null || dateSeparator.length() == 0) {
            dateSeparator = "/";
        }
        if (dateSeparator.equals("*")) {
            dateSeparator = " ";
        }

        // A null or empty code defaults to MDY, month-day-two-digit-year.
        if (dateFormat == null || dateFormat.length() == 0) {
            dateFormat = "MDY";
        }

        // Only the six codes below are handled; any other code leaves the buffer empty and the
        // method returns an empty pattern. The 14 is only a starting capacity, and the buffer
        // grows if a longer separator needs it.
        StringBuffer dateStr = new StringBuffer(14);
        if (dateFormat.equals("DME")) {
            dateStr.append("dd").append(dateSeparator).append("MM").append(dateSeparator).append("yyyy");
        } else if (dateFormat.equals("DMY")) {
            dateStr.append("dd").append(dateSeparator).append("MM").append(dateSeparator).append("yy");
        } else if (dateFormat.equals("EMD")) {
            dateStr.append("yyyy").append(dateSeparator).append("MM").append(dateSeparator).append("dd");
        } else if (dateFormat.equals("MDE")) {
            dateStr.append("MM").append(dateSeparator).append("dd").append(dateSeparator).append("yyyy");
        } else if (dateFormat.equals("MDY")) {
            dateStr.append("MM").append(dateSeparator).append("dd").append(dateSeparator).append("yy");
        } else if (dateFormat.equals("YMD")) {
            dateStr.append("yy").append(dateSeparator).append("MM").append(dateSeparator).append("dd");
        }

        return dateStr.toString();
    }

    /**
     * Formats the date with the pattern from dateFormat, creating a new SimpleDateFormat on every
     * call so no formatter instance is shared between callers. An empty pattern from an
     * unrecognized code formats to an empty string.
     */
    public static String sqlDate2String(SqlDate sqlDate, UserPreference up) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormat(up));
        return dateFormat.format(sqlDate);
    }

    /**
     * Reads the int's 32 bits as an unsigned value: the sign-extending cast is masked back to the
     * low 32 bits. So int2long(-1) gives 4294967295, and int2long(5) stays 5.
     */
    public static long int2long(int originalValue) {
        return ((long) originalValue & 0x00000000FFFFFFFFL);
    }

    //return va type
    public static byte convertVAFormName2VAType(String formName) {
        int vaType = 0;
        if ("CALCULATOR".equals(formName)) {
            vaType = 1;
        } else if ("CALENDAR".equals(formName)) {
            vaType = 2;
        } else if ("UTIME".equals(formName)) {
            vaType = 4;
        } else if (!Statics.isNullOrBlank(formName)) {
            vaType = 3;
        }
        return (byte) vaType;
    }

    /**
     * Returns localized wording for a comparison sign. Each branch reads its own bundle key and
     * falls back to built-in English through getBundleString, so a missing key still yields text.
     * Matching is exact and case-sensitive, and an unlisted or null sign returns an empty string,
     * not null.
     */
    public static String getComparisonTypeText(String compSign, ResourceBundle b) {
        String compDesc = "";

        if ("=".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_EQUALS", "equals");
        } else if ("starts with".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_STARTS", "starts with");
        } else if ("ends with".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_ENDS", "ends with");
        } else if ("contains".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_CONTAINS", "contains");
        } else if ("<>".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_NOTEQUAL", "does not equal");
        } else if ("<".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_LESSTHAN", "less than");
        } else if (">".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_GREATERTHAN", "greater than");
        } else if ("<=".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_LTOREQUAL", "less than or equal to");
        } else if (">=".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_GTOREQUAL", "greater than or equal to");
        } else if ("matches any".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_MATCHES_ANY", "matches any");
        } else if ("matches all".equals(compSign)) {
            compDesc = Util.getBundleString(b, "JH_MATCHES_ALL", "matches all");
        }

        return compDesc;
    }
}
