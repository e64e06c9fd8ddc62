/*
 * Builds the physical column name that SQL uses for a logical JDBField. It prepends the table's
 * SQL prefix and, unless the row set is a GL table, rewrites each "@" as "_1". When the column
 * mode is null or "full", it then checks the name against the table's metadata. The single-table
 * overload returns a bare field. The multi-table overload first finds the field's table with
 * getTableLocation, then qualifies the field with the alias "T" plus that table's index.
 * convertBackColName turns "_1" back into "@".
 */
package com.brivoza.database.impl.transform;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldFunction;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.audit.JDBAuditUtil;
import com.brivoza.services.objectlookup.DatabaseDataSource;

public class JDBTransformColumnName {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTransformColumnName.class);

    /**
     * All methods in this class are static
     */
    private JDBTransformColumnName() {
    }

    /**
     * Single-table form: prefix "AB" and field "AN8@" give "ABAN8_1". Any column mode other than
     * null or "full" skips validation. The returned field carries only the name; a field function
     * on rawCol is not copied.
     */
    static JDBField createColName(DatabaseDataSource dataSource,
                                  TableInfo ti, JDBField rawCol,
                                  JDBFieldMetaData metaData,
                                  boolean isGLTableRowSet,
                                  String propColumnMode) throws JDBException {
        StringBuffer strBuf = new StringBuffer();
        String initColName = rawCol.getField();
        strBuf.append(ti.getTableSQLPrefix());
        strBuf.append(initColName);
        String finalColName = convertColName(isGLTableRowSet, strBuf.toString());

        // Validate only when no column mode is set or the mode is "full"
        if (propColumnMode == null || propColumnMode.equals("full")) {
            validateInput(dataSource, ti, rawCol, finalColName, metaData);
        }
        return new JDBField(finalColName);
    }

    /**
     * The four arrays are indexed in parallel, so the index found for the field selects the
     * matching table info, data source and metadata.
     */
    static JDBField createColName(DatabaseDataSource[] dataSources,
                                  TableInfo[] tis, JDBField rawCol,
                                  JDBFieldMetaData[] metaDataSet,
                                  boolean isGLTableRowSet,
                                  String propColumnMode) throws JDBException {
        String rawColName = rawCol.getField();
        // A wildcard field is returned as is, without a prefix, an alias or validation.
        if (rawColName == null) // no column name means wildcard
        {
            return rawCol;
        }

        StringBuffer strBuf = new StringBuffer();
        boolean hasMultipleTables = false;
        // Only with more than one table are fields qualified with an alias, so single-table SQL
        // keeps bare column names.
        if (tis.length > 1) {
            hasMultipleTables = true;
        }
        // Throws when the field names no table, or a table or instance not in tis, unless tis has
        // one entry.
        int tableIndex = getTableLocation(tis, rawCol);
        strBuf.append(tis[tableIndex].getTableSQLPrefix());
        strBuf.append(rawColName);
        String finalColName = convertColName(isGLTableRowSet, strBuf.toString());

        JDBField finalCol;
        JDBFieldFunction fieldFunction = rawCol.getFieldFunction();

        if (hasMultipleTables) {
            strBuf.setLength(0);
            // The alias is "T" plus the table's position, so index 2 yields "T2". It must match
            // the aliases the statement gives its tables.
            strBuf.append(TABLE_ALIAS_PREFIX);
            strBuf.append(tableIndex);
            if (fieldFunction == null) {
                finalCol =
                        new JDBField(new JDBTable(strBuf.toString()), finalColName);
            } else {
                finalCol = new JDBField(new JDBTable(strBuf.toString()),
                        finalColName, fieldFunction);
            }
        } else {
            if (fieldFunction == null) {
                finalCol = new JDBField(finalColName);
            } else {
                finalCol = new JDBField(finalColName, fieldFunction);
            }
        }

        if (propColumnMode == null || propColumnMode.equals("full")) {
            validateInput(dataSources[tableIndex], tis[tableIndex], rawCol, finalColName,
                    metaDataSet[tableIndex]);
        }
        return finalCol;
    }

    /**
     * With one table, returns 0 without looking at the field's table. Otherwise it matches the
     * field's table name against each getTableSQLName. getInstance picks which occurrence to use
     * when a table appears more than once. For tables [A, B, A] and a field on A with instance 1,
     * index 0 bumps the count to 1 and index 2 is returned.
     */
    static int getTableLocation(TableInfo[] tis, JDBField rawCol) throws JDBException {
        int sizeOfArray = tis.length;
        if (sizeOfArray == 1) {
            return (sizeOfArray - 1);
        } else {
            JDBTable dbTable = (JDBTable) rawCol.getDatabaseObject();
            JDBFieldFunction fieldFunction =
                    rawCol.getFieldFunction();
            String rawColName = rawCol.getField();
            // A COUNT with neither table nor column counts all rows, so any table will do and
            // index 0 is used.
            if (dbTable == null && rawColName == null
                    && fieldFunction == JDBFieldFunction.COUNT) {
                // We are counting all rows in the result set
                return (0);
            }
            if (dbTable == null) {
                throw new JDBException(JDBErrorCode.TABLE_NOT_SPECIFIED_IN_JDBFIELD,
                        rawCol.toString());
            }
            int instanceCount = 0;
            String dbTableName = dbTable.getName();
            for (int i = 0; i < sizeOfArray; i++) {
                if (dbTableName.equals(tis[i].getTableSQLName())) {
                    if (instanceCount == rawCol.getInstance()) {
                        return (i);
                    } else {
                        instanceCount++;
                    }
                }
            }
        }
        throw new JDBException(JDBErrorCode.TABLE_NOT_SPECIFIED_IN_JDBFIELD,
                rawCol.toString());
    }

    /**
     * Splits on each "@" in turn, so "AB@C@" becomes "AB_1C_1". GL table row sets keep "@"
     * unchanged.
     */
    public static String convertColName(boolean isGLTableRowSet,
                                         String initialColName) {
        String colName = initialColName;
        if (isGLTableRowSet) {
            return colName;
        }
        int atSignIndex = colName.indexOf("@");
        if (atSignIndex == -1) {
            return colName;
        }
        StringBuffer strBuf = new StringBuffer(INITIAL_BUFFER_LENGTH);
        while (atSignIndex != -1) {
            strBuf.append(colName.substring(0, atSignIndex));
            strBuf.append("_1"); // translate @ to _1
            colName = colName.substring(atSignIndex + 1);
            atSignIndex = colName.indexOf("@");
        }
        strBuf.append(colName);
        return strBuf.toString();
    }

    /**
     * Replaces every "_1" with "@", so "AB_1C_1" becomes "AB@C@". A name that already held "_1"
     * also gains "@".
     */
    public static String convertBackColName(String initialColName) {
        String colName = initialColName;
        int atSignIndex = colName.indexOf("_1");
        if (atSignIndex == -1) {
            return colName;
        }
        StringBuffer strBuf = new StringBuffer(INITIAL_BUFFER_LENGTH);
        while (atSignIndex != -1) {
            strBuf.append(colName.substring(0, atSignIndex));
            strBuf.append("@");
            // Skips both characters of "_1" before searching the rest of the name.
            colName = colName.substring(atSignIndex + 2);
            atSignIndex = colName.indexOf("_1");
        }
        strBuf.append(colName);
        return strBuf.toString();
    }

    /**
     * Throws FIELD_VALIDATION_FAILED when the processed name is not one of the table's physical
     * columns. It does nothing when metaData is null.
     */
    private static void validateInput(DatabaseDataSource dataSource,
                                      TableInfo tableInfo,
                                      JDBField rawCol,
                                      String processedColumnName,
                                      JDBFieldMetaData metaData) throws JDBException {

        // Columns that JDBAuditUtil classes as audit columns are exempt from the check. The search
        // that follows is an exact, case-sensitive match, stopping at the first hit.
        if (metaData != null && !JDBAuditUtil.is21CFRAuditColumn(rawCol.getField())) {
            boolean found = false;
            for (int i = 0, numFields = metaData.getFieldCount();
                 i < numFields && !found; i++) {
                if (metaData.getField(i).getField().equals(processedColumnName)) {
                    found = true;
                }
            }
            if (!found) {
                // Listing the table's physical columns in the debug log shows which names exist
                // before the failure is thrown.
                if (sE1Logger.isDebug()) {
                    StringBuffer msg = new StringBuffer(286);
                    msg.append(" Table ");
                    msg.append(tableInfo.getTableSQLName());
                    msg.append(" in database ");
                    msg.append(dataSource.getDatabase());
                    msg.append(" has the following physical columns: ");
                    sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(),
                            null, null, null);
                    for (int i = 0; i < metaData.getFieldCount(); i++) {
                        sE1Logger.debug(JdeLogComponent.JDBJ,
                                " Msg " + metaData.getField(i),
                                null, null, null);
                    }
                }
                throw new JDBException(JDBErrorCode.FIELD_VALIDATION_FAILED, rawCol,
                        dataSource.getDatabase(), tableInfo.getTableSQLName());
            }
        }
    }

    /**
     * Only the starting capacity; the buffers grow as needed.
     */
    private static final int INITIAL_BUFFER_LENGTH = 10;
    private static final String TABLE_ALIAS_PREFIX = "T";
}
