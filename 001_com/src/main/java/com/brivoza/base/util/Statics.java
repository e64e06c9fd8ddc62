package com.brivoza.base.util;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogComponent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers shared by all layers: string edits, dumps of collections for toString methods,
 * date parsing, colors and the serialization of persistent objects.
 */
public final class Statics {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(Statics.class.getName());

    /** line break used by the toString dumps */
    public static final String gotoNewLine = "\n";

    private static final String PREFIX = "com.brivoza.";

    private static String sJobName = null;

    private Statics() {
    }

    /**
     * Replaces every occurrence of oldStr in s by newStr.
     * @return the new string; null stays null
     */
    public static String replace(String s, String oldStr, String newStr) {
        if (s == null || oldStr == null || oldStr.length() == 0) {
            return s;
        }
        int idx = s.indexOf(oldStr);
        if (idx < 0) {
            return s;
        }
        if (newStr == null) {
            newStr = "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        int start = 0;
        while (idx >= 0) {
            sb.append(s, start, idx).append(newStr);
            start = idx + oldStr.length();
            idx = s.indexOf(oldStr, start);
        }
        sb.append(s.substring(start));
        return sb.toString();
    }

    /**
     * @return true for null, or a value whose text is "" or blanks only
     */
    public static boolean isNullOrBlank(Object s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /**
     * Strips the trailing blanks but keeps the first character, so a string of blanks becomes
     * a single blank.
     */
    public static String stripTrailingBlanks(String s) {
        if (s == null) {
            return null;
        }
        int end = s.length();
        while (end > 1 && s.charAt(end - 1) == ' ') {
            end--;
        }
        return s.substring(0, end);
    }

    /**
     * Strips all trailing blanks; a string of blanks becomes "".
     */
    public static String stripAllTrailingBlanks(String s) {
        if (s == null) {
            return null;
        }
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ' ') {
            end--;
        }
        return s.substring(0, end);
    }

    /**
     * Removes all carriage returns and line feeds.
     */
    public static String stripAllCarriageReturns(String s) {
        return replace(replace(s, "\r", ""), "\n", "");
    }

    /**
     * Collapses each run of blanks into one blank.
     */
    public static String trimPooledSpaces(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        boolean lastBlank = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean blank = c == ' ' || c == '\t';
            if (!(blank && lastBlank)) {
                sb.append(blank ? ' ' : c);
            }
            lastBlank = blank;
        }
        return sb.toString();
    }

    /**
     * Removes the escape (mnemonic) character; a doubled escape character stands for itself.
     */
    public static String TrimEscapeChar(String s, char escape) {
        if (s == null || s.indexOf(escape) < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == escape) {
                if (i + 1 < s.length() && s.charAt(i + 1) == escape) {
                    sb.append(c);
                    i++;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes a text for a single or double quoted JavaScript string, as passed to alert().
     */
    public static String escapeForAlert(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '\n': sb.append("\\n"); break;
            case '\r': break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return a string of length asterisks, shown in place of masked values
     */
    public static String getAsterisk(int length) {
        StringBuffer sb = new StringBuffer(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * @return the color as "#RRGGBB"; "" for null
     */
    public static String convertColorToHexString(Color color) {
        if (color == null) {
            return "";
        }
        return convertColorToHexString(color.getRed(), color.getGreen(), color.getBlue());
    }

    public static String convertColorToHexString(int red, int green, int blue) {
        StringBuffer sb = new StringBuffer("#");
        appendHex(sb, red);
        appendHex(sb, green);
        appendHex(sb, blue);
        return sb.toString();
    }

    private static void appendHex(StringBuffer sb, int channel) {
        String hex = Integer.toHexString(channel & 0xFF).toUpperCase();
        if (hex.length() < 2) {
            sb.append('0');
        }
        sb.append(hex);
    }

    /**
     * Lists the elements of a collection or an array separated by " | "; null gives "".
     */
    public static String toBarredString(Object items) {
        return join(items, " | ");
    }

    /**
     * Lists the elements of a collection or an array, one per line.
     */
    public static String toLineSplitString(Object items) {
        return join(items, gotoNewLine);
    }

    private static String join(Object items, String separator) {
        StringBuffer sb = new StringBuffer();
        if (items == null) {
            return "";
        }
        if (items instanceof Map) {
            items = ((Map) items).values();
        }
        if (items instanceof Collection) {
            boolean first = true;
            for (Iterator it = ((Collection) items).iterator(); it.hasNext();) {
                if (!first) {
                    sb.append(separator);
                }
                sb.append(it.next());
                first = false;
            }
        } else if (items.getClass().isArray()) {
            for (int i = 0, n = Array.getLength(items); i < n; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(Array.get(items, i));
            }
        } else {
            sb.append(items);
        }
        return sb.toString();
    }

    /**
     * Prints the parameters of a statement, one "pad label[key] = value" per line.
     */
    public static String printParams(Map params, String label, String pad) {
        StringBuffer sb = new StringBuffer();
        if (params == null) {
            return "";
        }
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            sb.append(gotoNewLine).append(pad).append(label).append('[').append(e.getKey())
                .append("] = ").append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * Prints a map, one "key = value" per line.
     */
    public static String printMap(Map map) {
        StringBuffer sb = new StringBuffer();
        if (map == null) {
            return "";
        }
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            sb.append(e.getKey()).append(" = ").append(e.getValue()).append(gotoNewLine);
        }
        return sb.toString();
    }

    /**
     * Writes a debug trace line.
     */
    public static void print(String s) {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.BASE, s, null, null);
        }
    }

    /**
     * @return "package.Class.method" of the caller of the method that calls this one, without the
     * "com.brivoza." prefix, or "" when the stack is too short
     */
    public static String getCallingMethod() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "";
        }
        StackTraceElement caller = stack[2];
        String name = caller.getClassName() + "." + caller.getMethodName();
        if (name.startsWith(PREFIX)) {
            name = name.substring(PREFIX.length());
        }
        return name;
    }

    /**
     * Parses a date of day, month and year parts in the order of dateFormat (such as "MDY"; E
     * stands for a four digit year)
     * split by separator. Two digit years are placed in the century by centuryCutOff: years below
     * it are 20yy, the others 19yy.
     * @return the date, or null when the text is not a date
     */
    public static SqlDate string2Date(String date, String separator, String dateFormat,
                                      int centuryCutOff) {
        if (date == null || dateFormat == null || dateFormat.length() < 3) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(date.trim(),
            separator == null || separator.length() == 0 ? "/" : separator);
        if (st.countTokens() != 3) {
            return null;
        }
        int day = 0, month = 0, year = 0;
        try {
            for (int i = 0; i < 3; i++) {
                String part = st.nextToken().trim();
                int value = Integer.parseInt(part);
                switch (Character.toUpperCase(dateFormat.charAt(i))) {
                case 'D': day = value; break;
                case 'M': month = value; break;
                case 'Y':
                case 'E':
                    year = value;
                    if (part.length() <= 2) {
                        year += (year < centuryCutOff) ? 2000 : 1900;
                    }
                    break;
                default: return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (month < 1 || month > 12 || day < 1 || day > numberOfDays(year, month)) {
            return null;
        }
        return new SqlDate(year, month, day);
    }

    /**
     * @return the number of days of the month (1 to 12) in the year
     */
    public static int numberOfDays(int year, int month) {
        GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return the job name written to the JOBN columns: the name of this machine, at most 10
     * characters
     */
    public static synchronized String getJOBN() {
        if (sJobName == null) {
            String name;
            try {
                name = InetAddress.getLocalHost().getHostName();
            } catch (Exception e) {
                name = "localhost";
            }
            int dot = name.indexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            sJobName = name.length() > 10 ? name.substring(0, 10) : name;
        }
        return sJobName;
    }

    /**
     * Serializes an object, gzipped when compress is set.
     * @return the bytes, or null when the object cannot be serialized
     */
    public static byte[] obj2binary(Object obj, boolean compress) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream zip = compress ? new GZIPOutputStream(bytes) : null;
            ObjectOutputStream out = new ObjectOutputStream(compress ? (java.io.OutputStream) zip : bytes);
            out.writeObject(obj);
            out.flush();
            if (zip != null) {
                zip.finish();
            }
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BASE, "Statics.obj2binary: cannot serialize "
                + (obj == null ? null : obj.getClass().getName()), null, e);
            return null;
        }
    }

    /**
     * Deserializes bytes made by obj2binary, gzipped or not.
     * @return the object, or null when the bytes are null or not an object
     */
    public static Object binary2obj(byte[] bin) {
        return binary2obj(bin, null);
    }

    /**
     * Deserializes bytes made by obj2binary, gzipped or not, admitting only the classes of the
     * given packages (a name ending in '.' admits its subpackages too) and arrays of them or of
     * primitives; null packages admit every class.
     * @return the object, or null when the bytes are null, not an object or hold another class
     */
    public static Object binary2obj(byte[] bin, final String[] packages) {
        if (bin == null || bin.length == 0) {
            return null;
        }
        try {
            java.io.InputStream in = new ByteArrayInputStream(bin);
            if (bin.length > 1 && (bin[0] & 0xFF) == 0x1F && (bin[1] & 0xFF) == 0x8B) {
                in = new GZIPInputStream(in);
            }
            ObjectInputStream oin = packages == null ? new ObjectInputStream(in) : new ObjectInputStream(in) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    Class c = super.resolveClass(desc);
                    Class type = c;
                    while (type.isArray()) {
                        type = type.getComponentType();
                    }
                    if (type.isPrimitive()) {
                        return c;
                    }
                    String name = type.getName();
                    String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0)) + ".";
                    for (int i = 0; i < packages.length; i++) {
                        if (packages[i].endsWith(".") ? pkg.startsWith(packages[i]) : pkg.equals(packages[i] + ".")) {
                            return c;
                        }
                    }
                    throw new InvalidClassException(name, "not an admitted class");
                }
            };
            try {
                return oin.readObject();
            } finally {
                oin.close();
            }
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BASE, "Statics.binary2obj: cannot read object", null, e);
            return null;
        }
    }
}
