package com.brivoza.bpm.soapmsg.base;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The header of a message between a connector and the broker: one line of text,
 * <code>BPM &lt;type&gt; key=value ...</code> (values URL-encoded), that names the kind of
 * message and its routing. An action header is followed by a body of contentLength characters.
 */
public abstract class BPMSoapHeader {

    public static final String PREFIX = "BPM";

    private final String mType;

    /**
     * Insertion order is kept, so fields are written in the order the constructor sets them.
     */
    private final Map mFields = new LinkedHashMap();

    protected BPMSoapHeader(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    protected void setField(String name, String value) {
        // Null is stored as "", so getField returns null only for a name never set, and the
        // encoder never gets null.
        mFields.put(name, value == null ? "" : value);
    }

    protected String getField(String name) {
        return (String) mFields.get(name);
    }

    /** The number of body characters that follow the header. */
    public int getContentLength() {
        String length = getField("contentLength");
        // A missing field gives 0. Text that is not a number throws NumberFormatException, not
        // BPMSoapException.
        return length == null ? 0 : Integer.parseInt(length);
    }

    /**
     * Makes a module, service or instance name usable in a header and as a key: every character
     * other than a letter, a digit, '.', '-' or '_' becomes '_'.
     */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        StringBuffer result = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // For example, "My Module/1" becomes "My_Module_1". Non-ASCII letters and digits are
            // kept.
            result.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
        }
        return result.toString();
    }

    /** The header line, ending with a line feed. */
    public String toString() {
        StringBuffer line = new StringBuffer(PREFIX).append(' ').append(mType);
        try {
            for (Iterator it = mFields.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                // Values are URL-encoded, so a space becomes '+' and '=' becomes %3D and cannot
                // break the line. Keys are written as they are, so they must hold neither.
                line.append(' ').append(e.getKey()).append('=')
                        .append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
        // The line feed ends the header for the reader's readLine.
        return line.append('\n').toString();
    }

    /**
     * Reads a header line.
     *
     * @throws BPMSoapException when the line is not a header.
     */
    public static BPMSoapHeader parse(String line) throws BPMSoapException {
        // Split on single spaces. The empty parts that doubled spaces leave are skipped by the '='
        // test below.
        String[] parts = line.trim().split(" ");
        if (parts.length < 2 || !PREFIX.equals(parts[0])) {
            throw new BPMSoapException("Not a BPM header: " + line);
        }
        BPMSoapHeader header;
        if (InitConnectionHeader.TYPE.equals(parts[1])) {
            // Each header is built with empty fields and then filled from the line. Fields absent
            // from the line keep these defaults, so an ACTION line without request= is a request
            // of length 0.
            header = new InitConnectionHeader(null);
        } else if (TerminateConnectionHeader.TYPE.equals(parts[1])) {
            header = new TerminateConnectionHeader();
        } else if (RegisterServiceHeader.TYPE.equals(parts[1])) {
            header = new RegisterServiceHeader(null, null);
        } else if (UnregisterServiceHeader.TYPE.equals(parts[1])) {
            header = new UnregisterServiceHeader(null);
        } else if (ActionHeader.TYPE.equals(parts[1])) {
            header = new ActionHeader(null, null, null, null, true, 0);
        } else {
            throw new BPMSoapException("Unknown BPM header type: " + parts[1]);
        }
        try {
            for (int i = 2; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                // Parts without '=', or with an empty key, are ignored. The split is at the first
                // '=' only.
                if (eq > 0) {
                    // Unknown keys are kept and written back after the known ones. For a repeated
                    // key the last value wins.
                    header.setField(parts[i].substring(0, eq), URLDecoder.decode(parts[i].substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
        return header;
    }
}
