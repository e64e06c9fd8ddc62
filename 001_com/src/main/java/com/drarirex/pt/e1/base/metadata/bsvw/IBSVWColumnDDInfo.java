/*
 * Read-only data dictionary attributes of a view column, such as help text id, decimal counts,
 * length and type codes.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

public interface IBSVWColumnDDInfo
{
	public long getIdHelpText();	
	public int getDispDecimals();	
	public int getNDecimals();	
	public long getIdLength();	
	public char getCClass();	
	public long getIdEvType();	
	public int getCType();
}
