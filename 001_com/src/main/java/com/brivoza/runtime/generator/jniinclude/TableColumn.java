/*
 * Plain data holder for one table column's specification; callers set and read its public fields
 * directly.
 */
package com.brivoza.runtime.generator.jniinclude;

/*
 * Structure that define a Table column
 */
public class TableColumn
{
    public String szDict;
    public int      idEVDT;
    public int      nLengths;
    public short    nDecimals;
    public short    nDispDecimals;
    public String   columnAlias;
    public String   columnSQLName;  
    public int      columnSec;

}
