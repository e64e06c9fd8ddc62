package com.brivoza.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes text for the places it is written to in a page: JavaScript string literals and URL
 * components.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    /**
     * Escapes a text for a single or double quoted JavaScript string literal.
     */
    public static String escapeForJS(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            // < and > are written as hex escapes, so a "</script>" in the text cannot end an
            // enclosing script block.
            case '<': sb.append("\\x3C"); break;
            case '>': sb.append("\\x3E"); break;
            default:
                if (c < 0x20) {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u00").append(hex.length() < 2 ? "0" : "").append(hex);
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Encodes a text as JavaScript's encodeURIComponent does (UTF-8, blanks as %20).
     */
    public static String encodeURIComponent(String s) {
        if (s == null) {
            return "";
        }
        try {
            String enc = URLEncoder.encode(s, "UTF-8");
            // URLEncoder writes a blank as + and encodes ! ' ( ) ~; these replacements undo that.
            // A literal + in the input is already %2B, so only blanks are hit here.
            enc = Statics.replace(enc, "+", "%20");
            enc = Statics.replace(enc, "%21", "!");
            enc = Statics.replace(enc, "%27", "'");
            enc = Statics.replace(enc, "%28", "(");
            enc = Statics.replace(enc, "%29", ")");
            return Statics.replace(enc, "%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so the text is returned as is only if that support were
            // absent.
            return s;
        }
    }
}
