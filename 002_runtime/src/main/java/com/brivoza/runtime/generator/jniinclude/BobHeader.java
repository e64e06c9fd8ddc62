/*
 * Public-field record passed to FetchBobHeader, holding names, descriptions, a type and short
 * counts of tables, keys, columns and joins.
 */
package com.brivoza.runtime.generator.jniinclude;

public class BobHeader {

	public String szView;
	public short nTableCount;
	public short nPrimaryKeyColumnCount;
	public short nColumnCount;
	public short nJoinCount;
	public String szTable;
	public String szDescription;
	public String szSystemCode;
	public String szBusinessViewUse;
	public short nType;

}
