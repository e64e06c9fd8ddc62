package com.brivoza.runtime.generator.jniinclude;

/**
 * Filled by FetchTableHeader; the counts give the sizes of the later column and key fetches.
 */
public class TableHeader
{
	public String szTable;                // name of the table
	public short  nColumnCount;           // number of columns
	public short  nNumSecureCols;         // number of secure columns
	public short  nPrimaryKeyColumnCount; // number of columns of the primary key
	public short  nKeyIndexCount;         // number of key index
	public String szSQLTableName;         // RDBMS table name
	public String szColumnPrefix;         // column prefix
};
