package com.brivoza.database.base;

/**
 * A connection to the platform's databases. Database objects are found through the object lookup
 * service of the connection, so a caller names tables and business views only. Field names given
 * as strings are parsed as by JDBField.newField. A null sort, selection or group-by means none;
 * null fields select every field.
 */
public interface JDBDatabaseAccess
{
    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException;

    public JDBResultSet select(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException;

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException;

    /**
     * The most general single-object select; the shorter overloads take no group-by.
     */
    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort,
                               JDBGroupBy groupBy)
        throws JDBException;

    /**
     * Selects from several database objects at once; the fields must be qualified by their object.
     */
    public JDBResultSet select(JDBDatabaseObject[] databaseObjects, JDBField[] fields, JDBSelection selection,
                               JDBSort sort, JDBGroupBy groupBy)
        throws JDBException;

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException;

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort, JDBGroupBy groupBy)
        throws JDBException;

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException;

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort,
                                   JDBGroupBy groupBy)
        throws JDBException;

    /**
     * Selects the union of the rows of the subqueries.
     */
    public JDBResultSet selectUnion(JDBSubquery[] subqueries, boolean union, boolean unionAll, boolean distinct)
        throws JDBException;

    public JDBResultSet selectUnion(JDBSubquery[] subqueries, JDBSort sort, boolean union, boolean unionAll,
                                    boolean distinct)
        throws JDBException;

    /**
     * @return the first row selected, or null when no row matches.
     */
    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException;

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException;

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException;

    public long count(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException;

    public long insert(JDBDatabaseObject databaseObject, JDBFieldMap values) throws JDBException;

    public long update(JDBDatabaseObject databaseObject, JDBSelection selection, JDBFieldMap values)
        throws JDBException;

    public long delete(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException;

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException;

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException;

    public JDBTransaction getTransaction() throws JDBException;

    public Object getProperty(JDBPropertyName name) throws JDBException;

    public void setProperty(JDBPropertyName name, Object value) throws JDBException;

    /**
     * The typed setProperty overloads all take the same property names as the Object form.
     */
    public void setProperty(JDBPropertyName name, String value) throws JDBException;

    public void setProperty(JDBPropertyName name, boolean value) throws JDBException;

    public void setProperty(JDBPropertyName name, int value) throws JDBException;

    public void close() throws JDBException;
}
