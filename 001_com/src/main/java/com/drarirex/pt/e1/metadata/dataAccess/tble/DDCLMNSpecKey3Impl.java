package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDCLMNSpecKey3;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Concrete implementation of the third key for the DDCLMN
 * Data Access Object, F98711.
 */
public class DDCLMNSpecKey3Impl extends SpecKeyImpl 
						implements DDCLMNSpecKey3 
{
	private static final int RDB_INDEX = 6;
	
   /** 
    * a map containing all the aliases and location for this key.
    * used in the super class to find the location of aliases.
    */
    private static Map aliasLocationMap;

	static
	{
       aliasLocationMap = new HashMap ();
       // This key has the single slot OBND and no table name, so one alias value can identify rows
       // of several tables.
       aliasLocationMap.put ("OBND", new Integer (0));
	}
	
	public DDCLMNSpecKey3Impl ()
	{
		// This is key number 3, with RDB index 6.
		super (3, RDB_INDEX,aliasLocationMap, DDCLMNSpecKey3.ALIASES);
	}

	/**
	 * Returns the data dictionary alias
	 * @return String
	 */
	public String getDataDictionaryAlias()
	{
		return (String) super.getValue ("OBND");
	}	

	/**
	 * Sets the data dictionary alias
	 * @param ddObjectName the data dictionary alias
	 */
	public void setDataDictionaryAlias(NID ddObjectName)
	{
		// The NID is stored in string form, and a null argument throws NullPointerException.
		super.setValue ("OBND", ddObjectName.toString());
	}
	
   /** @see java.lang.Object#toString() */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("DDCLMNSpecKey3: ");
		buf.append(super.toString());
		return buf.toString();  
	}        
} //DDCLMNSpecKey3Impl ends
