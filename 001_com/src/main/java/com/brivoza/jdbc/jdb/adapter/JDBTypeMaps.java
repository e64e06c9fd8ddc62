/*
 * Maps the Java classes used for JDB fields to JDBC type codes, to SQL type names, and to the Java
 * class JDBC callers should expect. The maps are filled once in a static block and only read
 * afterwards. The two SQL lookups throw FIELD_TYPE_NOT_VALID for any class they do not hold, while
 * the JDBC class lookup falls back to the class it was given.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.system.lib.JdeDate;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 *         <p>
 *         Provides maps between JDB field types and JDBC data types contained
 *         in the java.sql.Types class. Allows generated meta data to work with
 *         other tools that expect SQL naming conventions.
 */
class JDBTypeMaps {

    /**
     * Keyed by Class, so lookups match the exact class. A subclass of a listed type, or a
     * primitive class such as int.class, is not found.
     */
    private static final Map FIELD_TYPE_TO_SQL_TYPE = new HashMap();

    private static final Map FIELD_TYPE_TO_SQL_TYPE_NAME;

    /**
     * Holds only the four types whose JDBC class differs from the field class. Every other type
     * keeps its own class through the fallback in fieldTypeToJDBCType.
     */
    private static final Map FIELD_TYPE_TO_JDBC_TYPE;

    static {
        FIELD_TYPE_TO_SQL_TYPE.put(String.class, new Integer(
                                                             java.sql.Types.VARCHAR));
        FIELD_TYPE_TO_SQL_TYPE.put(Integer.class, new Integer(
                                                              java.sql.Types.INTEGER));
        FIELD_TYPE_TO_SQL_TYPE.put(Long.class, new Integer(
                                                           java.sql.Types.BIGINT));
        FIELD_TYPE_TO_SQL_TYPE.put(JdeDate.class, new Integer(
                                                              java.sql.Types.TIMESTAMP));
        FIELD_TYPE_TO_SQL_TYPE.put(SqlDate.class, new Integer(
                                                              java.sql.Types.TIMESTAMP));
        FIELD_TYPE_TO_SQL_TYPE.put(JDECalendar.class, new Integer(
                                                                  java.sql.Types.TIMESTAMP));
        FIELD_TYPE_TO_SQL_TYPE.put(tagMathNumeric.class, new Integer(
                                                                     java.sql.Types.DECIMAL));
        FIELD_TYPE_TO_SQL_TYPE.put(BigDecimal.class, new Integer(
                                                                 java.sql.Types.DECIMAL));
        FIELD_TYPE_TO_SQL_TYPE.put(byte[].class, new Integer(
                                                             java.sql.Types.BLOB));

        // Holds the same keys as FIELD_TYPE_TO_SQL_TYPE, so every type that fieldTypeToSQLType
        // accepts also has a name.
        FIELD_TYPE_TO_SQL_TYPE_NAME = new HashMap();
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(Long.class, "BIGINT");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(String.class, "VARCHAR");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(Integer.class, "INTEGER");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(JdeDate.class, "TIMESTAMP");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(SqlDate.class, "TIMESTAMP");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(JDECalendar.class, "TIMESTAMP");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(tagMathNumeric.class, "DECIMAL");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(BigDecimal.class, "DECIMAL");
        FIELD_TYPE_TO_SQL_TYPE_NAME.put(byte[].class, "BLOB");

        FIELD_TYPE_TO_JDBC_TYPE = new HashMap();
        FIELD_TYPE_TO_JDBC_TYPE.put(JdeDate.class, Timestamp.class);
        FIELD_TYPE_TO_JDBC_TYPE.put(SqlDate.class, Timestamp.class);
        FIELD_TYPE_TO_JDBC_TYPE.put(JDECalendar.class, Timestamp.class);
        FIELD_TYPE_TO_JDBC_TYPE.put(tagMathNumeric.class, BigDecimal.class);
    }

    /**
     * For example, JdeDate.class gives Types.TIMESTAMP, while Double.class is not a key and
     * throws. A null argument also throws, because HashMap returns null for an absent null key.
     */
    static int fieldTypeToSQLType(Class fieldType) throws JDBCException {
        Integer sqlType = (Integer) FIELD_TYPE_TO_SQL_TYPE.get(fieldType);
        if (sqlType == null) {
            throw new JDBCException(JDBCErrorCode.FIELD_TYPE_NOT_VALID,
                                    fieldType);
        }
        return sqlType.intValue();
    }

    /**
     * Uses the same keys as fieldTypeToSQLType, so both methods accept and reject the same
     * classes. JdeDate.class gives "TIMESTAMP".
     */
    static String fieldTypeToSQLTypeName(Class fieldType)
                                                         throws JDBCException {
        String sqlTypeName = (String) FIELD_TYPE_TO_SQL_TYPE_NAME.get(fieldType);
        if (sqlTypeName == null) {
            throw new JDBCException(JDBCErrorCode.FIELD_TYPE_NOT_VALID,
                                    fieldType);
        }
        return sqlTypeName;
    }

    /**
     * Never throws in practice. JdeDate.class maps to Timestamp.class, and String.class maps to
     * itself. A null argument returns null.
     */
    static Class fieldTypeToJDBCType(Class fieldType)
                                                     throws JDBCException {
        Class jdbcType = (Class) FIELD_TYPE_TO_JDBC_TYPE.get(fieldType);
        if (jdbcType == null) {
            jdbcType = fieldType;
        }
        return jdbcType;
    }

}
