/*
 * Describes one table in a business view: its primary index id, how many instances of it the view
 * holds, and its table identifier, with setters taking unsigned wrapper types and getters
 * returning primitives.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IBSVWTable
{
	public long getIdPrimaryIndex();   
	public void setIdPrimaryIndex(UnsignedInt pIdPrimaryIndex);
	  
   	public int getNNumInstances();	
   	public void setNNumInstances(UnsignedShort pNNumInstances);
   	
   	public NID getSzTable();
   	public void setSzTable(NID pSzTable);
	
}
