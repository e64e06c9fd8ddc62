package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.Collection;
import java.util.Iterator;

/**
 * Utility class for the classes that process Table Conversion metadata
 */
public final class TCUtil {
    // Private constants for the class.
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(
        TCUtil.class.getName());

    /**
     * A zero-length array holds no elements, so this one instance can be shared by every caller,
     * for example as the type argument to Collection.toArray.
     */
    public static final ITCFormat[] TC_FRMT_ARRAY_TYPE = new ITCFormat[0];
    public static final ITCColumn[] TC_CLMN_ARRAY_TYPE = new ITCColumn[0];

    public static final int NULL_REF = -1;

    private TCUtil () {
        // Private constructor so that it can NEVER be accidentally used.
    }

    /**
     * Utility method to locate a passed in sequence number in the passed in
     * collection
     */
    public static ITCTable findTable (Collection tables, int sequence) {
        // Linear scan that returns the first element with a matching sequence, so later duplicates
        // are never found. Every element must be an ITCTable or the cast throws
        // ClassCastException.
        for (Iterator itT = tables.iterator(); itT.hasNext(); ) {
            ITCTable table = (ITCTable)itT.next();
            if (sequence == table.getSequence()) {
                return table;
            }
        }

        // The message is built only when debug logging is on, because appending the whole
        // collection can be costly. A miss returns null, so callers must check.
        if (sE1Logger.isDebug()) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("findTable -- The TC table with sequence, ");
            sb.append(sequence).append(", Could not be found in = ");
            sb.append(tables);
            sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
        }

        return null;
    }

    /**
     * Utility method to locate a passed in sequence number in the passed in
     * collection
     */
    public static ITCFormat findFormat (Collection formats, int sequence) {
        // Same rule as findTable: the first match wins, and every element must be an ITCFormat.
        for (Iterator iterFormats = formats.iterator();
        iterFormats.hasNext(); ) {
            ITCFormat format = (ITCFormat)iterFormats.next();
            if (sequence == format.getSequence()) {
                return format;
            }
        }

        if (sE1Logger.isDebug()) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("findFormat -- The TC format with sequence, ");
            sb.append(sequence).append(", Could not be found. ");
            sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
        }

        return null;
    }
    
    /**
     * Utility method to locate a passed in sequence number in the passed in
     * collection
     */
    public static ITCColumn findColumn (Collection columns, int sequence) {
        // Same rule as findTable: the first match wins, and every element must be an ITCColumn.
        for (Iterator columnIterator = columns.iterator();
        columnIterator.hasNext(); ) {
            ITCColumn column = (ITCColumn)columnIterator.next();
            if (sequence == column.getSequence()) {
                return column;
            }
        }

        if (sE1Logger.isDebug()) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("The TC column with sequence, ");
            sb.append(sequence).append(", Could not be found ");
            sb.append("in the array = ");
            sb.append(columns);
            sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
        }

        return null;
    }
}
