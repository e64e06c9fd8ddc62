package com.drarirex.pt.e1.base.metadata.dataAccess;

/**
 * Key for selecting spec records, exposing its index number and key value count.
 */
public interface JDESpecKey extends JDESpecRecord
{
	// Returns index number
	public int getIndexNumber();   
   
	// Returns number of key values
	public int getKeyValueCount();

	public String getIDAsString();
	  
	public void releaseSpecKeys();
}
