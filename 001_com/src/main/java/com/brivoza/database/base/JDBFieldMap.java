package com.brivoza.database.base;

/**
 * A row of fields and their values, as fetched from a result set or given for an insert or
 * update.
 */
public interface JDBFieldMap
{
    public JDBFieldMetaData getFieldMetaData() throws JDBException;

    /**
     * A field can be addressed by position, by name or by JDBField, and the same field is meant
     * each way.
     */
    public String getString(int index) throws JDBException;

    public String getString(String field) throws JDBException;

    public String getString(JDBField field) throws JDBException;

    public Object getValue(int index) throws JDBException;

    public Object getValue(String field) throws JDBException;

    public Object getValue(JDBField field) throws JDBException;
}
