package com.brivoza.database.base;

import java.sql.ResultSetMetaData;

/**
 * Describes the fields of a JDBFieldMap: their order, lengths and Java types.
 */
public interface JDBFieldMetaData
{
    /**
     * @return the index of the field, or -1 if it is not present.
     */
    public int findField(JDBField field) throws JDBException;

    /**
     * Valid positions for getField, getFieldLength and getFieldType run up to this count.
     */
    public int getFieldCount() throws JDBException;

    public JDBField getField(int index) throws JDBException;

    public int getFieldLength(int index) throws JDBException;

    /**
     * The Java class used for the field's values.
     */
    public Class getFieldType(int index) throws JDBException;

    /**
     * @return the JDBC metadata behind these fields, or null when there is none.
     */
    public ResultSetMetaData getResultSetMetaData() throws JDBException;
}
