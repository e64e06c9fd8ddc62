package com.brivoza.base.util;

/**
 * String helpers for trimming, padding and converting values read from tables and properties.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return s without its trailing blanks; null stays null
     */
    public static String rtrim(String s) {
        return rtrim(s, false);
    }

    /**
     * @param keepOneBlank when set, a non empty string of blanks becomes a single blank, as a
     *                     blank CHAR column holds one
     */
    public static String rtrim(String s, boolean keepOneBlank) {
        if (s == null) {
            return null;
        }
        int end = s.length();
        // isWhitespace also strips tabs and line breaks, unlike Statics.stripAllTrailingBlanks.
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        // With keepOneBlank set, "   " becomes " " while "" stays "".
        if (end == 0 && keepOneBlank && s.length() > 0) {
            return " ";
        }
        return s.substring(0, end);
    }

    /**
     * Pads s on the right with blanks up to length.
     */
    public static String pad(String s, int length) {
        // Null pads out to blanks only, and a longer string is not cut.
        StringBuffer sb = new StringBuffer(s == null ? "" : s);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Puts count pad characters in front of s.
     */
    public static String prepend(String s, int count, char pad) {
        StringBuffer sb = new StringBuffer();
        // A count of zero or less adds nothing, and a null s gives just the pad characters.
        for (int i = 0; i < count; i++) {
            sb.append(pad);
        }
        if (s != null) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Replaces the tail oldTail of s by newTail; s is returned as is when it does not end with
     * oldTail.
     */
    public static String replaceTail(String s, String oldTail, String newTail) {
        if (s == null || oldTail == null || !s.endsWith(oldTail)) {
            return s;
        }
        // For example, "report.txt" with ".txt" and ".csv" gives "report.csv".
        return s.substring(0, s.length() - oldTail.length()) + newTail;
    }

    /**
     * @return s without any whitespace
     */
    public static String removeBlanks(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * @return true for "true", "yes", "y", "on" and "1" in any case
     */
    public static boolean stringToBoolean(String s) {
        if (s == null) {
            return false;
        }
        s = s.trim();
        // Only a plain "1" counts as a digit value; "0" and every other text give false.
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("y")
            || s.equalsIgnoreCase("on") || s.equals("1");
    }

    /**
     * Removes the enclosing single quotes of a SQL literal and turns each doubled quote into one.
     */
    public static String stripSingleQuotes(String s) {
        if (s == null || s.length() < 2 || s.charAt(0) != '\'' || s.charAt(s.length() - 1) != '\'') {
            return s;
        }
        // "'it''s'" becomes "it's". A lone "'" is shorter than 2 and is returned as is.
        return Statics.replace(s.substring(1, s.length() - 1), "''", "'");
    }

    /**
     * Converts a string of hex digit pairs to bytes; an odd last digit is ignored.
     */
    public static byte[] hexToByte(String hex) {
        // "0aFF" gives 0x0A and (byte) 0xFF, which is -1. A character that is not a hex digit
        // throws NumberFormatException.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /**
     * Escapes the XML markup characters of text placed into an XML element; null stays null.
     */
    public static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // & has to be replaced first, or the & of &lt; and &gt; would be escaped again. Quotes
        // stay, so the result is fit for element text, not attribute values.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
