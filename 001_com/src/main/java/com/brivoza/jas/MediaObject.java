/*
 * Reads, writes and deletes media object attachment rows and turns their stored text into plain
 * text or HTML for display. Every public database method picks a database access from the session,
 * builds its selection from object name and text key through keySelection and and, and reports
 * each JDBException through failure as a JASException of severity 1. fetch and update form a pair:
 * fetch builds an MOInfo from the rows in ascending sequence order, and update writes back only
 * the sequences the MOInfo marks redundant or updated. setQueuePath runs on an MOInfo after it is
 * built and rewrites bare file names into full paths using one F98MOQUE lookup per attachment.
 */
package com.brivoza.jas;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F00165;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Server-side access to media objects: the rows of F00165 (one per attachment: text, image, OLE
 * object, shortcut, URL) of an object name and text key, their queues in F98MOQUE and their
 * categories in F00166. Text attachments are kept in TXFT as UTF-16LE bytes.
 */
public final class MediaObject
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(MediaObject.class);

    private static final JDBTable F98MOQUE_TABLE = new JDBTable("F98MOQUE");
    private static final JDBTable F00166_TABLE = new JDBTable("F00166");
    /**
     * Column name looked up in F98MOQUE, and also the test isLegacyQueuePathField uses to tell a
     * current table from a legacy one.
     */
    private static final String QUEUE_PATH = "QUPATH";
    /**
     * decode and update both use this charset, so text written by update reads back unchanged
     * through fetch.
     */
    private static final String TEXT_CHARSET = "UTF-16LE";

    private MediaObject()
    {
    }

    /**
     * A null data source means the session's default database; otherwise the access for the named
     * source.
     */
    private static JDBDatabaseAccess access(UserSession userSession, DatabaseDataSource dataSource)
    {
        return dataSource == null ? userSession.getDatabaseAccess() : userSession.getDatabaseAccess(dataSource.getName());
    }

    private static JDBSelection and(JDBSelection a, JDBSelection b)
    {
        return new JDBCompositeSelection(a, b);
    }

    /**
     * Selection of all F00165 rows for one object name and text key; fetch, update and the
     * single-key exist build on it.
     */
    private static JDBSelection keySelection(String oid, String key) throws JDBException
    {
        return and(new JDBFieldComparison(F00165.OBNM_FIELD, JDBComparisonOp.EQ, oid),
                   new JDBFieldComparison(F00165.TXKY_FIELD, JDBComparisonOp.EQ, key));
    }

    /**
     * Fetches only the sequence column and looks at most at the first row, since a single match
     * answers the question; the finally closes the result set even when the fetch throws.
     */
    private static boolean any(JDBDatabaseAccess db, JDBSelection selection) throws JDBException
    {
        JDBResultSet rs = db.select(F00165.getInstance(), new JDBField[] { F00165.MOSEQN_FIELD }, selection, null);
        try
        {
            return rs.fetchNext() != null;
        }
        finally
        {
            rs.close();
        }
    }

    /**
     * Logs the database failure with its stack trace, then returns the exception for the caller to
     * throw; the message names the operation, as in "MO: fetch " followed by the database message.
     */
    private static JASException failure(String what, JDBException e)
    {
        sE1Logger.warn(JdeLogComponent.JAS, "MediaObject." + what + " failed", null, null, e);
        return new JASException("MO: " + what + " " + e.getMessage(), 1);
    }

    /**
     * True when the object name has attachments under the text key.
     */
    public static boolean exist(UserSession userSession, String oid, String key, DatabaseDataSource dataSource)
        throws JASException
    {
        try
        {
            return any(access(userSession, dataSource), keySelection(oid, key));
        }
        catch (JDBException e)
        {
            throw failure("exist", e);
        }
    }

    /**
     * For each text key, whether the object name has attachments under it.
     */
    public static boolean[] exist(UserSession userSession, String oid, String[] keys, DatabaseDataSource dataSource)
        throws JASException
    {
        // Each entry is answered by its own single-key query; a null key gives false without a
        // query, because the && short-circuits.
        boolean[] result = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++)
            result[i] = keys[i] != null && exist(userSession, oid, keys[i], dataSource);
        return result;
    }

    /**
     * True when an attachment of the object name still refers to the file in the queue.
     */
    public static boolean exist(UserSession userSession, String queueName, String fileName, String oid,
                                DatabaseDataSource dataSource)
        throws JASException
    {
        try
        {
            // Matches by queue and file name within the object name, with no text key, so an
            // attachment under any key counts.
            JDBSelection selection = and(new JDBFieldComparison(F00165.OBNM_FIELD, JDBComparisonOp.EQ, oid),
                and(new JDBFieldComparison(F00165.QUNAM_FIELD, JDBComparisonOp.EQ, queueName),
                    new JDBFieldComparison(F00165.GTFILENM_FIELD, JDBComparisonOp.EQ, fileName)));
            return any(access(userSession, dataSource), selection);
        }
        catch (JDBException e)
        {
            throw failure("exist", e);
        }
    }

    /**
     * Turns a column value into an int: a Number is truncated, a string is parsed as a double
     * first, so " 3.0 " gives 3, and null or unparsable text such as "abc" gives 0.
     */
    private static int toInt(Object value)
    {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).intValue();
        try
        {
            return (int) Double.parseDouble(value.toString().trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private static String trim(String s)
    {
        return s == null ? null : s.trim();
    }

    /**
     * All attachments of the object name and text key, in sequence order.
     */
    public static MOInfo fetch(UserSession userSession, String oid, String key, DatabaseDataSource dataSource)
        throws JASException
    {
        MOInfo moInfo = new MOInfo(oid, key);
        int maxSeq = 0;
        try
        {
            // Ascending sort by sequence, so addMOObject receives the attachments in sequence
            // order.
            JDBResultSet rs = access(userSession, dataSource).select(F00165.getInstance(), keySelection(oid, key),
                new JDBSortField(F00165.MOSEQN_FIELD, JDBSortDirection.ASCENDING));
            try
            {
                for (JDBFieldMap row = rs.fetchNext(); row != null; row = rs.fetchNext())
                {
                    int seq = toInt(row.getValue(F00165.MOSEQN_FIELD));
                    int type = toInt(row.getValue(F00165.GTMOTYPE_FIELD));
                    String file = trim(row.getString(F00165.GTFILENM_FIELD));
                    Object data = null;
                    // Only RTF text attachments carry data from TXFT; every other type gets null
                    // data.
                    if (type == MOInfo.OBJ_RTFTEXT)
                        data = decode(row.getValue(F00165.TXFT_FIELD));
                    // The last argument is the file name only for the HTML type and null for all
                    // others.
                    MOObjData obj = moInfo.addMOObject(seq, type, trim(row.getString(F00165.GTITNM_FIELD)), file,
                        trim(row.getString(F00165.QUNAM_FIELD)), data, type == MOInfo.OBJ_MISCHTML ? file : null);
                    obj.setUpdateUserID(trim(row.getString(F00165.USER_FIELD)));
                    Object date = row.getValue(F00165.UPMJ_FIELD);
                    // A date column value is kept as is when it is already a SqlDate, otherwise
                    // wrapped; any other value or null leaves the update date unset.
                    if (date instanceof java.util.Date)
                        obj.setUpdateDate(date instanceof SqlDate ? (SqlDate) date : new SqlDate((java.util.Date) date));
                    obj.setUpdateTimeStamp(toInt(row.getValue(F00165.TDAY_FIELD)));
                    // Tracks the highest sequence read, e.g. rows with sequences 1, 2 and 5 leave
                    // 5; no rows leave 0.
                    maxSeq = Math.max(maxSeq, seq);
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (JDBException e)
        {
            throw failure("fetch", e);
        }
        // Runs after the result set is closed and after any failure has already thrown, so only a
        // complete read sets the next id.
        moInfo.setNextID(maxSeq);
        return moInfo;
    }

    /**
     * Byte values are read as UTF-16LE; the fallback with the platform default charset is taken
     * only if that charset is unsupported. Other non-null values give their toString.
     */
    private static String decode(Object value)
    {
        if (value instanceof byte[])
        {
            try
            {
                return new String((byte[]) value, TEXT_CHARSET);
            }
            catch (UnsupportedEncodingException e)
            {
                return new String((byte[]) value);
            }
        }
        return value == null ? null : value.toString();
    }

    /**
     * Writes the changed attachments of the media object: redundant sequences are deleted, every
     * attachment marked updated is replaced, and an object without attachments loses all rows.
     */
    public static void update(UserSession userSession, MOInfo moInfo, DatabaseDataSource dataSource)
        throws JASException
    {
        JDBDatabaseAccess db = access(userSession, dataSource);
        try
        {
            JDBSelection key = keySelection(moInfo.getName(), moInfo.getKey());
            // An MOInfo reporting isNull removes every row under the key and skips the
            // per-sequence work.
            if (moInfo.isNull())
            {
                db.delete(F00165.getInstance(), key);
                return;
            }
            Vector redundant = moInfo.getRedundantIDs();
            // Each redundant sequence is deleted by key plus sequence; the list is freed
            // afterwards so a later update does not delete those sequences again.
            for (int i = 0; redundant != null && i < redundant.size(); i++)
                db.delete(F00165.getInstance(), and(key, new JDBFieldComparison(F00165.MOSEQN_FIELD,
                    JDBComparisonOp.EQ, redundant.elementAt(i))));
            moInfo.freeRedundantIDs();

            // One date and time of day is taken per call, so every row written by this update
            // carries the same stamp.
            Calendar now = Calendar.getInstance();
            SqlDate today = new SqlDate(now.getTime());
            int time = MOObjData.generateTimeStamp(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                                                   now.get(Calendar.SECOND));
            Vector objects = moInfo.getAllMOObjects();
            for (int i = 0; objects != null && i < objects.size(); i++)
            {
                MOObjData obj = (MOObjData) objects.elementAt(i);
                // Objects not marked updated keep their row untouched.
                if (!obj.isUpdated())
                    continue;
                Integer seq = new Integer(obj.getSequence());
                // Deleting the sequence first makes the insert below a replacement and keeps one
                // row per key and sequence.
                db.delete(F00165.getInstance(), and(key, new JDBFieldComparison(F00165.MOSEQN_FIELD, JDBComparisonOp.EQ, seq)));

                JDBFieldAssignment row = new JDBFieldAssignment();
                row.addField(F00165.OBNM_FIELD, moInfo.getName());
                row.addField(F00165.TXKY_FIELD, moInfo.getKey());
                row.addField(F00165.MOSEQN_FIELD, seq);
                row.addField(F00165.GTMOTYPE_FIELD, new Integer(obj.getMOType()));
                // Single blanks stand in for absent text values here and in the item, queue and
                // file columns.
                row.addField(F00165.LNGP_FIELD, " ");
                row.addField(F00165.USER_FIELD, userSession.getUserName());
                row.addField(F00165.UPMJ_FIELD, today);
                row.addField(F00165.TDAY_FIELD, new Integer(time));
                row.addField(F00165.GTITNM_FIELD, obj.getItemName() == null ? " " : obj.getItemName());
                row.addField(F00165.QUNAM_FIELD, obj.getQueue() == null ? " " : obj.getQueue());
                // For a URL with a link, the link goes into the file name column.
                String file = obj.isURL() && obj.getLink() != null ? obj.getLink() : obj.getFile();
                row.addField(F00165.GTFILENM_FIELD, file == null ? " " : file);
                // Text is stored as UTF-16LE bytes, matching what decode reads; non-text objects
                // and text without data get no TXFT value.
                if (obj.isText() && obj.getData() != null)
                    row.addField(F00165.TXFT_FIELD, obj.getData().toString().getBytes(TEXT_CHARSET));
                db.insert(F00165.getInstance(), row);

                // Clears the flag only after the insert succeeds, and copies the stamp written to
                // the row, so the in-memory object matches the database.
                obj.setUpdated(false);
                obj.setUpdateUserID(userSession.getUserName());
                obj.setUpdateDate(today);
                obj.setUpdateTimeStamp(time);
            }
        }
        catch (JDBException e)
        {
            throw failure("update", e);
        }
        catch (UnsupportedEncodingException e)
        {
            // Reached only if the JVM lacks UTF-16LE; reported like a database failure but without
            // logging.
            throw new JASException("MO: update " + e.getMessage(), 1);
        }
    }

    /**
     * Deletes the category codes (F00166) of a media object.
     */
    public static void deleteMediaObjectCategories(UserSession userSession, String oid, String key)
        throws JASException
    {
        try
        {
            // Always uses the session's default database and plain column names, with no data
            // source choice.
            userSession.getDatabaseAccess().delete(F00166_TABLE, and(
                new JDBFieldComparison("OBNM", JDBComparisonOp.EQ, oid),
                new JDBFieldComparison("TXKY", JDBComparisonOp.EQ, key)));
        }
        catch (JDBException e)
        {
            throw failure("deleteMediaObjectCategories", e);
        }
    }

    /**
     * Puts the directory of each attachment's queue (from F98MOQUE) in front of its file name.
     */
    public static void setQueuePath(UserSession userSession, MOInfo moInfo) throws JASException
    {
        // No MOInfo or no attachment list leaves nothing to rewrite.
        if (moInfo == null || moInfo.getAllMOObjects() == null)
            return;
        Vector objects = moInfo.getAllMOObjects();
        for (int i = 0; i < objects.size(); i++)
        {
            MOObjData obj = (MOObjData) objects.elementAt(i);
            String queue = obj.getQueue();
            String file = obj.getFile();
            // Skips attachments without a queue, and file names that already contain a slash or
            // backslash and so already carry a path.
            if (queue == null || queue.trim().length() == 0 || file == null || file.indexOf('\\') >= 0
                || file.indexOf('/') >= 0)
                continue;
            // Queries F98MOQUE once per qualifying attachment, with no caching between attachments
            // that share a queue.
            String path = getQueuePath(userSession, queue.trim());
            if (validateQueuePath(path))
            {
                path = path.trim();
                // Adds a backslash only when the path lacks a trailing separator, e.g. "C:\mo"
                // with "a.txt" gives "C:\mo\a.txt", while "C:\mo\" gives the same without
                // doubling.
                char last = path.charAt(path.length() - 1);
                obj.setFile(last == '\\' || last == '/' ? path + file : path + '\\' + file);
            }
        }
    }

    private static String getQueuePath(UserSession userSession, String queue) throws JASException
    {
        try
        {
            JDBResultSet rs = userSession.getDatabaseAccess().select(F98MOQUE_TABLE,
                new JDBFieldComparison("QUNAM", JDBComparisonOp.EQ, queue), null);
            try
            {
                JDBFieldMap row = rs.fetchNext();
                // Uses the first matching queue row; no row gives null, which validateQueuePath
                // rejects.
                return row == null ? null : row.getString(getQueuePathField(rs.getFieldMetaData()));
            }
            finally
            {
                rs.close();
            }
        }
        catch (JDBException e)
        {
            throw failure("setQueuePath", e);
        }
    }

    /**
     * The queue path column of F98MOQUE: QUPATH, or in a legacy table (queue name and path only)
     * the column that is not the queue name.
     */
    public static JDBField getQueuePathField(JDBFieldMetaData metaData) throws JDBException
    {
        // Field indexes run from 1 to the field count. QUPATH wins wherever it appears; otherwise
        // the first column not named QUNAM is kept, e.g. columns QUNAM and QPATH give QPATH. With
        // neither, a QUPATH field is built by name.
        JDBField legacy = null;
        for (int i = 1; i <= metaData.getFieldCount(); i++)
        {
            JDBField field = metaData.getField(i);
            if (QUEUE_PATH.equals(field.getField()))
                return field;
            if (legacy == null && !"QUNAM".equals(field.getField()))
                legacy = field;
        }
        return legacy != null ? legacy : new JDBField(QUEUE_PATH);
    }

    public static boolean isLegacyQueuePathField(JDBField field)
    {
        return !QUEUE_PATH.equals(field.getField());
    }

    public static boolean validateQueuePath(String path)
    {
        return path != null && path.trim().length() > 0;
    }

    /**
     * Plain text of a text attachment: RTF is converted, other text is returned as it is.
     */
    public static String getText(String text)
    {
        // Only text starting with "{\rtf" is treated as RTF; null and any other text come back
        // unchanged.
        if (text == null || !text.startsWith("{\\rtf"))
            return text;
        try
        {
            RTFEditorKit kit = new RTFEditorKit();
            DefaultStyledDocument doc = new DefaultStyledDocument();
            // The RTF is parsed into an in-memory styled document, whose character content,
            // without formatting, becomes the plain text.
            kit.read(new StringReader(text), doc, 0);
            return doc.getText(0, doc.getLength());
        }
        catch (Exception e)
        {
            // Any parse failure logs a warning and falls back to the raw RTF string rather than
            // failing the caller.
            sE1Logger.warn(JdeLogComponent.JAS, "MediaObject.getText: RTF text not converted", null, null, e);
            return text;
        }
    }

    /**
     * Text of an attachment for the browser: plain text, or HTML with the line breaks kept.
     */
    public static String getText(String text, boolean plainText, String language)
    {
        String plain = getText(text);
        if (plainText || plain == null)
            return plain;
        // The initial capacity adds 16 chars for the escapes; the buffer grows if more are needed.
        StringBuffer html = new StringBuffer(plain.length() + 16);
        for (int i = 0; i < plain.length(); i++)
        {
            char c = plain.charAt(i);
            switch (c)
            {
                case '<': html.append("&lt;"); break;
                case '>': html.append("&gt;"); break;
                // Escapes the three HTML-significant characters so stored text cannot form markup.
                case '&': html.append("&amp;"); break;
                case '\n': html.append("<br>"); break;
                // Carriage returns are dropped so a CRLF pair gives a single <br> from its
                // newline.
                case '\r': break;
                default: html.append(c);
            }
        }
        return html.toString();
    }

    /**
     * Text of an HTML attachment: line and paragraph breaks become new lines, other tags are
     * dropped and the common entities decoded.
     */
    public static String htmlToPlainText(String html)
    {
        if (html == null)
            return null;
        // Break-like tags become newlines before all remaining tags are stripped; the reverse
        // order would delete them. Matching ignores case and attributes, e.g. "<BR/>" or "<p
        // class=x>" followed later by "</P>".
        String text = html.replaceAll("(?i)<\\s*(br|/p|/div|/li|/tr)[^>]*>", "\n").replaceAll("<[^>]*>", "");
        // &amp; is decoded last, so "&amp;lt;" yields the literal "&lt;" instead of "<".
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                   .replace("&#39;", "'").replace("&amp;", "&");
    }
}
