package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * <p>Class describing a database result set.</p>
 * <p>Implementation of the JDBC interface <code>java.sql.ResultSetMetaData</code>.</p>
 * 
 */
class JDBResultSetMetaData implements ResultSetMetaData {
    
    /**
     * This is returned where a schema or table name does not apply. JDBC expects an empty string
     * rather than null in that case.
     */
    private static final String NOT_APPLICABLE = "";

    /** The catalog for result set meta data. */
    private String catalog;

    /** The result set meta data. */
    private JDBFieldMetaData fieldMetaData;
    
    /* Column mapping to JDB - Array has indexes for each column met.
       If there is no JDB file backing the column (ie, specified literal)
       the index will be set to -1  and the JDB file will be set to the 
       previous column */
    private int [] colMapIndex = null;
    
    private String langPref = "  ";
    
    private boolean canDisplayColDsc = false;

    /**
     * This starts as the field count and may be replaced by setColMapIndex. Every column range
     * check uses this value, not the field count.
     */
    private int columnCount;

    /**
     * Creates JDBResultSetMetaData instance. 
     * 
     * @param catalog the default catalog
     * @param fields the fields
     * @throws SQLException thrown to indicate a jdbc failure.
     */
    JDBResultSetMetaData(String catalog, JDBFieldMetaData fields) 
        throws SQLException {
        this.catalog = catalog;
        this.fieldMetaData = fields;
        try {
            this.columnCount = fields.getFieldCount();
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }
    
    /**
     * Sets the Column Mapping information.
     * @param colMapIndex The mapping information
     * @param colCount The count of columns.
     */
    public void setColMapIndex(int colMapIndex[], int colCount){
        // See if size declared
        if (this.colMapIndex == null){
            // The array is allocated only on the first call, with room for twice the column count
            // at that moment. Later calls reuse it, so colCount must never exceed that size. For
            // example, 5 fields allow at most 10 mapped columns.
            this.colMapIndex= new int[this.columnCount * 2];
        }
        // Pluck off the array into this RSMD - columnCount will have been adjusted.
        this.columnCount = colCount;
        for (int i = 0; i < this.columnCount; i++){
            this.colMapIndex[i]=colMapIndex[i];
        }
    }
    
    /**
     * Sets the language preference for ML Description processing
     * @param langPref 
     */
    public void setLanguagePref(String langPref){
        this.langPref = langPref;
    }
    
    /**
     * Sets the Display Column Description flag.
     * @param canDisplayColDsc
     */
    public void setColumnDisplayDesc(boolean canDisplayColDsc){
        this.canDisplayColDsc = canDisplayColDsc;
    }
    
    /**
     * Map Users Column Index to Underlying JDB_FileCol Table. 
     * 
     * @param col the column
     * @return the index of the underlying field
     * @throws SQLException thrown to indicate a jdbc failure.
     */
    private int mapColumnIndex(int col) throws SQLException { 
        // Check column index
        if (col < 1 || col > this.columnCount) {
            throw new JDBCException(JDBCErrorCode.INVALID_COLUMN_INDEX, new Integer(col));
        }
        int fieldIndex = 0;
        int colIndex = col - 1; // zero based
        // If there is a mapping 
        if (colMapIndex != null) {
            // Is this a 'total extra' where the literal is in the Mapping but the JDB Table entry is -1
            if (colMapIndex[colIndex]== -1){ // no JDB Table to map
                // grab the the JDB index of previous col ( will be set)
                fieldIndex = colMapIndex[colIndex-1];
            } else {
                fieldIndex = colMapIndex[colIndex];
            }
        }else {
            // No mapping - index is as declared most likely
            fieldIndex = col-1;
        }
        return (fieldIndex);
    }

    /**
     * <p>Returns the name of the catalog for a given column.</p>
     * @see ResultSetMetaData#getCatalogName(int)
     */
    public String getCatalogName(int column) throws SQLException {
        // This getter and the constant-valued getters below call mapColumnIndex only for its range
        // check, so an invalid column throws INVALID_COLUMN_INDEX even though the answer does not
        // depend on the column.
        mapColumnIndex(column);
        return this.catalog;
    }

    /**
     * <p>Returns the fully-qualified name of the Java class whose instances 
     * are manufactured if the method <code>ResultSet.getObject</code> is called 
     * to retrieve a value from the column.</p>
     * <p>ResultSet.getObject may return a subclass of the class returned by this method.</p>
     * @see ResultSetMetaData#getColumnClassName(int)
     */
    public String getColumnClassName (int column) throws SQLException {
        try {
            return JDBTypeMaps.fieldTypeToJDBCType(fieldMetaData.getFieldType(mapColumnIndex(column))).
                getName();
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Returns the number of columns in the ResultSet object.</p>
     * @see ResultSetMetaData#getColumnCount()
     */
    public int getColumnCount() {
        return this.columnCount;
    }

    /**
     * <p>Returns the column's normal maximum width in characters.</p>
     * @see ResultSetMetaData#getColumnDisplaySize(int)
     */
    public int getColumnDisplaySize (int column) throws SQLException {
        try {
            return fieldMetaData.getFieldLength(mapColumnIndex(column));
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());            
        }
    }

    /** 
     * @see ResultSetMetaData#getColumnLabel(int)
     */
    public String getColumnLabel(int column) throws SQLException {
        try {
            return fieldMetaData.getField(mapColumnIndex(column)).toString();
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * @see ResultSetMetaData#getColumnName(int)
     */
    public String getColumnName(int column) throws SQLException {
        if (column < 1 || column > this.columnCount) {
            throw new JDBCException(JDBCErrorCode.INVALID_COLUMN_INDEX, new Integer(column));    
        }
        try {
            int intidx = 0;
            boolean complexColUsed = false;
            StringBuffer stringbuff = new StringBuffer(286);
            intidx = column-1; // Zero based
            
            int fieldIndex = 0; 
            // Without a mapping the index is used as declared
            fieldIndex = colMapIndex == null ? intidx : colMapIndex[intidx];
            // Check if complex constant
            if (colMapIndex != null && colMapIndex[intidx] == -1){
                fieldIndex = colMapIndex[intidx-1];
                complexColUsed= true; // flag this  as complex column
            }
                           
            
            // Get column meta data
            JDBField field = fieldMetaData.getField(fieldIndex);          
            
            // Both names are trimmed before comparing, so padding alone never makes an alias look
            // different from the column name.
            String alias = field.getAlias().trim();            
            String colNam = field.getField().trim();
            boolean aliasUsed = false;
            // Is alias the same as the Column Name?
            if (!alias.equalsIgnoreCase(colNam)) {
                aliasUsed = true;
            }
            // Always put out the original alias.
            stringbuff.append(alias);
            // if alias was not used then do the lookup
            if ((canDisplayColDsc)){
                String colDesc = "  ";            
                // The long description is appended only when display is on and no alias was given.
                // The result is the alias, a space, then the description looked up for langPref.
                if (!aliasUsed) {
                    // find the long description.
                    colDesc = JDBSerializedSpecLookup.getInstance().getColDDLongName(colNam, langPref);               
                    stringbuff.append(" ");
                    stringbuff.append(colDesc);
                }  
            }
            String displayStr = "-"; // Non-selectable Constant
            // If this was to be display put something nice!
            if (complexColUsed) {            
                if ((canDisplayColDsc)){
                    // Get Generic Description for +, -  and Constants...
                    displayStr =  JDBSerializedSpecLookup.getInstance().getColDDLongName("DL01",
                                                                     langPref);
                    stringbuff.append(" ");
                    stringbuff.append(displayStr);
                } else { // No Lookup wanted
                    stringbuff.append("-");
                    stringbuff.append("DL01");
                }
            }
            return (stringbuff.toString());
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Returns SQL type constant for the designated column's SQL type.</p>
     * @see ResultSetMetaData#getColumnType(int)
     */
    public int getColumnType(int column) throws SQLException {        
        try {
            return JDBTypeMaps.fieldTypeToSQLType(fieldMetaData.getFieldType(mapColumnIndex(column)));
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Returns the column's SQL type name.</p>
     * @see ResultSetMetaData#getColumnTypeName(int)
     */
    public String getColumnTypeName(int column) throws SQLException {
        try {
            return JDBTypeMaps.fieldTypeToSQLTypeName(fieldMetaData.getFieldType(mapColumnIndex(column)));
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Get the designated column's specified column size.</p>
     * @see ResultSetMetaData#getPrecision(int)
     */
    public int getPrecision(int column) throws SQLException {
        try {
            return fieldMetaData.getFieldLength(mapColumnIndex(column));
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Returns the field length of the designated column.</p>
     * @see ResultSetMetaData#getScale(int)
     */
    public int getScale(int column) throws SQLException {
        try {
            return fieldMetaData.getFieldLength(mapColumnIndex(column));
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * <p>Returns the schema for the given column which is an empty string.</p>
     * @see ResultSetMetaData#getSchemaName(int)
     */
    public String getSchemaName(int column) throws SQLException {
        mapColumnIndex(column);
        return NOT_APPLICABLE;
    }

    /**
     * @see ResultSetMetaData#getTableName(int)
     */
    public String getTableName(int column) throws SQLException {
        String returnValue = NOT_APPLICABLE;
        try {
            JDBDatabaseObject columnTable = fieldMetaData.getField(mapColumnIndex(column)).getDatabaseObject();
            // A field with no database object leaves the table name as the empty string.
            if (columnTable != null) {
                returnValue = columnTable.getName();
            }
        } catch (JDBException e) {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
        return returnValue;
    }

    /**
     * <p>Returns true if the designated column is auto incrementing, otherwise false.</p>
     * @see ResultSetMetaData#isAutoIncrement(int)
     */
    public boolean isAutoIncrement(int column) throws SQLException {
        mapColumnIndex(column);
        return false;
    }

    /**
     * <p>Returns true if the designated column is case sensitive, otherwise false.</p>
     * @see ResultSetMetaData#isCaseSensitive(int)
     */
    public boolean isCaseSensitive(int column) throws SQLException {
        mapColumnIndex(column);
        return true;
    }

    /** 
     * <p>Returns true if the designated column is a currency, otherwise false.</p>
     * @see ResultSetMetaData#isCurrency(int)
     */
    public boolean isCurrency(int column) throws SQLException {
        mapColumnIndex(column);
        return false;
    }

    /**
     * @see ResultSetMetaData#isDefinitelyWritable(int)
     */
    public boolean isDefinitelyWritable(int column) throws SQLException {
        mapColumnIndex(column);
        return false;
    }

    /**
     * <p>Returns ResultSetMetaData.columnNoNulls.</p>
     * @see ResultSetMetaData#isNullable(int)
     */
    public int isNullable(int column) throws SQLException {
        mapColumnIndex(column);
        return ResultSetMetaData.columnNoNulls;
    }

    /** 
     * <p>Returns true if the designated column is a read-only.</p>
     * @see ResultSetMetaData#isReadOnly(int)
     */
    public boolean isReadOnly(int column) throws SQLException {
        mapColumnIndex(column);
        return true;
    }

    /** 
     * <p>Returns true if the designated column can be used to search;
     * this always returns true.</p>
     * @see ResultSetMetaData#isSearchable(int)
     */
    public boolean isSearchable(int column) throws SQLException {
        mapColumnIndex(column);
        return true;
    }

    /** 
     * <p>Returns true if the designated column contains a signed number, otherwise false.</p>
     * @see ResultSetMetaData#isSigned(int)
     */
    public boolean isSigned(int column) throws SQLException {
        mapColumnIndex(column);
        return true;
    }

    /** 
     * <p>Returns true if the designated column is likely writable.</p>
     * @see ResultSetMetaData#isWritable(int)
     */
    public boolean isWritable(int column) throws SQLException {
        mapColumnIndex(column);
        return false;
    }

    /**
     *  @see ResultSetMetaData#unwrap(Class)
     */
    public Object unwrap(Class iface) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }

    /**
     *  @see ResultSetMetaData#isWrapperFor(Class)
     */
    public boolean isWrapperFor(Class iface) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }
}
