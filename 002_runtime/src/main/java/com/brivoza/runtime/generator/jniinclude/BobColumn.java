/*
 * Public-field record with no methods, passed to FetchNextBobColumn, holding view, dictionary and
 * table names, sizes, aliases and an instance id.
 */
package com.brivoza.runtime.generator.jniinclude;

    public class BobColumn {

	public String szView;
	public String szDict;
	public String szTable;
	public int idEVDT;
	public short nLength;
	public short nDecimal;
	public short nDispDecimal;
	public String columnAlias;
	public String columnSQLName;
	public long idInstance;

}
