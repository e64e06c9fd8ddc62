/*
 * Pairs a table name with a data dictionary item for one column. Both are held as untyped Objects
 * and start null. They are filled by the two-argument constructor or by the setters, which store
 * whatever reference they are given without any checks.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

/***************************************************************************************
 * 
 * ColumnInfo.java
 *
 * Holds the table name and data dictionary item of a table column.
 ***************************************************************************************/
public class ColumnInfo implements Serializable
{
    static final long serialVersionUID = 901840677822L;

    Object tableName = null;
    Object ddict = null;

    public ColumnInfo() {}

    public ColumnInfo(Object tableName, Object ddict)
    {
        this.tableName = tableName;
        this.ddict = ddict;
    }

    public void setTableName(Object tableName) { this.tableName = tableName; }
    public Object getTableName() { return tableName; }
    
    public void setDDict(Object ddict) { this.ddict = ddict; }
    public Object getDDict() { return ddict; }
        
}
