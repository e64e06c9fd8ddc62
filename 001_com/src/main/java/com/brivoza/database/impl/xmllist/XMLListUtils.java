package com.brivoza.database.impl.xmllist;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBBusinessViewSource;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.system.xml.beans.Column;
import com.brivoza.system.xml.beans.Operator;

import java.util.HashMap;
import java.util.Map;

/**
 * A collection of utility methods that are used within the XML List subsystem.
 *
 */
final class XMLListUtils {
    /**
     * Table and list type keys used for XML list requests.
     */
    private static final String TABLE_TYPE_OWVIEW = "OWVIEW";

    private static final String TABLE_TYPE_OWTABLE = "OWTABLE";

    private static final String LIST_TYPE_JDB = "JDB";

    private static final String LIST_TYPE_TEXTSEARCH = "TEXTSEARCH";

    /**
     * The mapping from column type names to Java <code>Class</code> types.
     */
    private static final Map COLUMN_TYPES_TO_FIELD_TYPES = new HashMap();

    /**
     * The mapping from JDB <code>JDBComparisonOp</code> constants to XMLList
     * <code>Operator</code> objects.
     */
    private static final Map COMPARISON_OPS_TO_OPERATORS = new HashMap();

    /**
     * The <code>JDBField</code> representing the score on a business view which
     * utilizes a text search list in an XMLList query.
     */
    static final JDBField TEXT_SEARCH_SCORE_FIELD = new JDBField("TXTSCR");

    /**
     * The <code>JDBField</code> representing the summary on a business view
     * which utilizes a text search list in an XMLList query.
     */
    static final JDBField TEXT_SEARCH_SUMMARY_FIELD = new JDBField("TXTSUM");

    static {
        // Keys match exactly and case-sensitively. BINARY, BYTE and LONGVARBINARY all map to
        // byte[]; BOOL, INT and UINT map to primitive classes, not wrapper classes.
        COLUMN_TYPES_TO_FIELD_TYPES.put("BINARY", byte[].class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("BOOL", Boolean.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("BYTE", byte[].class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("CHAR", String.class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("INT", Integer.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("JDEDATE", SqlDate.class); // $NON-NLS-1$
        // LONG, SHORT, ULONG and USHORT all map to the primitive double class, not to an integer
        // type of matching width.
        COLUMN_TYPES_TO_FIELD_TYPES.put("LONG", Double.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("LONGVARBINARY", byte[].class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("LONGVARCHAR", String.class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("MATH_NUMERIC", tagMathNumeric.class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("SHORT", Double.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("STRING", String.class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("TEXT", String.class); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("UINT", Integer.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("ULONG", Double.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("USHORT", Double.TYPE); // $NON-NLS-1$
        COLUMN_TYPES_TO_FIELD_TYPES.put("VARSTRING", String.class); // $NON-NLS-1$

        // This map is filled only here and only read afterwards. LIKE, MATCHES_ANY, MATCHES_ALL
        // and CONTAINS use codes that differ from their constant names. Each Operator instance is
        // shared by every caller.
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.EQ, new Operator("EQ"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.NE, new Operator("NE"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.LT, new Operator("LT"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.LE, new Operator("LE"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.GT, new Operator("GT"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.GE, new Operator("GE"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.LIKE, new Operator("LK"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.MATCHES_ANY, new Operator("MN"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.MATCHES_ALL, new Operator("MA"));
        COMPARISON_OPS_TO_OPERATORS.put(JDBComparisonOp.CONTAINS, new Operator("MC"));
    }

    /**
     * Private constructor to prevent instantiation.
     */
    private XMLListUtils() {
    }

    /**
     * A utility method for converting a <code>JDBDatabaseObjct</code> into its
     * respective XML list functon type.
     *
     * @param databaseObject
     *            The database object to be converted.
     * @return a String table type key for the respective XML list function
     *         type.
     */
    static String mapDatabaseObjectToTableType(JDBDatabaseObject databaseObject) {
        // Any object that is not a JDBBusinessView, null included, is given the table type.
        if (databaseObject instanceof JDBBusinessView) {
            return TABLE_TYPE_OWVIEW;
        }

        return TABLE_TYPE_OWTABLE;
    }

    /**
     * A utility method for converting a <code>JDBDatabaseObjct</code> into its
     * respective XML list functon type.
     *
     * @param databaseObject
     *            The database object to be converted.
     * @return a String list type key for the respective XML list function type.
     */
    static String mapDatabaseObjectToListType(JDBDatabaseObject databaseObject) {
        // Only a business view whose source is TEXT_SEARCH gets the text search list type; every
        // other object, null and other views included, gets JDB.
        if (databaseObject instanceof JDBBusinessView) {
            if (((JDBBusinessView) databaseObject).getSource() == JDBBusinessViewSource.TEXT_SEARCH) {
                return LIST_TYPE_TEXTSEARCH;
            }
        }

        return LIST_TYPE_JDB;
    }

    /**
     * Maps a column type <code>String</code> to a Java <code>Class</code>.
     *
     * @param columnType
     *            The column type.
     * @return a <code>Class</code> that corresponds to the column type,
     *         specified.
     * @exception IllegalArgumentException
     *                If an invalid column type argument is used.
     */
    static Class mapColumnTypeToFieldType(String columnType) throws IllegalArgumentException {
        // A null or unknown column type finds no entry and is reported as IllegalArgumentException
        // naming the value.
        Class returnClass = (Class) COLUMN_TYPES_TO_FIELD_TYPES.get(columnType);

        if (returnClass == null) {
            throw new IllegalArgumentException("columnType=" + columnType);
        }

        return returnClass;
    }

    /**
     * Maps a <code>Column</code> to a <code>JDBField</code>.
     *
     * @param column
     *            The column returned by an XML list query.
     * @return a <code>JDBField</code> that corresponds to the column specified.
     */
    static JDBField mapColumnToField(Column column) {
        return new JDBField(new JDBTable(column.getTable()), column.getAlias(), column.getInstance());
    }

    /**
     * Maps a <code>JDBField</code> to a <code>Column</code>.
     *
     * @param field
     *            The field to be converted.
     * @return a <code>Column</code> that corresponds to the field specified.
     */
    static Column mapFieldToColumn(JDBField field) {
        JDBDatabaseObject databaseObject = field.getDatabaseObject();

        // A field with no database object produces a column whose table name is null.
        if (databaseObject != null) {
            return new Column(field.getField(), databaseObject.getName(), field.getInstance());
        }

        return new Column(field.getField(), null, field.getInstance());
    }

    /**
     * Maps a <code>JDBComparisonOp</code> to an <code>Operator</code>.
     *
     * @param comparisonOp
     *            The comparison operator to be converted.
     * @return an <code>Operator</code> that corresponds to the comparison
     *         operator specified.
     * @exception JDBException
     *                If the specified comparison operator is invalid.
     */
    static Operator mapComparisonOpToOperator(JDBComparisonOp comparisonOp) throws JDBException {
        // Only the ten operators put into the map by the static block are accepted; any other, or
        // null, raises INVALID_COMPARISON_OP.
        Operator operator = (Operator) COMPARISON_OPS_TO_OPERATORS.get(comparisonOp);

        if (operator == null) {
            throw new JDBException(JDBErrorCode.INVALID_COMPARISON_OP, comparisonOp);
        }

        return operator;
    }

    /**
     * Converts a value to literal text for an XML list condition. Null becomes the "<NULL/>"
     * element. A SqlDate is written as year/month/day with no zero padding, so a month of 3
     * appears as "3", not "03". Any other value uses toString with every '%' turned into '*', so
     * "AB%C%" becomes "AB*C*"; no other character is changed.
     */
    static String mapObjectToLiteral(Object value) {
        if (value == null) {
            return "<NULL/>";
        } else if (value instanceof SqlDate) {
            SqlDate date = (SqlDate) value;
            StringBuffer buffer = new StringBuffer();
            buffer.append(date.getOfYear());
            buffer.append("/");
            buffer.append(date.getOfMonth());
            buffer.append("/");
            buffer.append(date.getOfDay());

            return buffer.toString();
        } else {
            // replace % with *
            return value.toString().replace('%', '*');
        }
    }

    /**
     * True only for the text search score and summary fields, as decided by JDBField.equals.
     */
    static boolean isSpecialTextSearchField(JDBField field) {
        return field.equals(TEXT_SEARCH_SCORE_FIELD) || field.equals(TEXT_SEARCH_SUMMARY_FIELD);
    }
}
