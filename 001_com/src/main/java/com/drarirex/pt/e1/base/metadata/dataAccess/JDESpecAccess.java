/*
 * Reads spec records: select returns a result set for all records, for a key, or for a key plus an
 * int spec type, and selectSingle returns one record for a key; each may throw JDESpecException.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

public interface JDESpecAccess extends SpecAccessBase
{
	public JDESpecResultSet select() throws JDESpecException;
	public JDESpecResultSet select( JDESpecKey pKey ) throws JDESpecException;
	public JDESpecResultSet select( JDESpecKey pKey, int pSpecType ) throws JDESpecException;
	public JDESpecData selectSingle( JDESpecKey pKey ) throws JDESpecException;
	public JDESpecData selectSingle( JDESpecKey pKey, int pSpecType ) throws JDESpecException;
}
