package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDCLMNSpecKey2;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/** Concrete implementation of the second key
 * for the DDCLMN Data Access Object, F98711.*/
public class DDCLMNSpecKey2Impl extends SpecKeyImpl 
						implements DDCLMNSpecKey2 
{
	private static final int RDB_INDEX = 7;
	
   /** 
    * a map containing all the aliases and location for this key.
    * used in the super class to find the location of aliases.
    */
    private static Map aliasLocationMap;

	static
	{
       aliasLocationMap = new HashMap ();
       // This key finds a column by table name and sequence number, not by alias.
       aliasLocationMap.put ("OBNM", new Integer (0));
       aliasLocationMap.put ("PSEQ", new Integer (1));
	}
	
	/** default Ctor **/
	public DDCLMNSpecKey2Impl()
	{
		// This is key number 2, with RDB index 7.
		super (2, RDB_INDEX,aliasLocationMap, DDCLMNSpecKey2.ALIASES);
	}

	/**
	 * Returns the object name.
	 * @return String
	 */
	public String getTableName()
	{
		return (String)super.getValue ("OBNM");
	}

	/**
	 * Sets the object name.
	 * @param objectName The object name to set.
	 */
	public void setTableName(NID objectName)
	{
		super.setValue ("OBNM", objectName.toString());
	}

	/**
	 * Returns the column sequence
	 * @return int
	 */
	public int getColumnSequence ()
	{
		// PSEQ is read as an int through getInt, matching setValue with an int below. The string
		// aliases are read through getValue instead.
		return super.getInt ("PSEQ");
	}
	
	/**
	 * Sets the column sequence
	 * @param ds The sequence number
	 */
	public void setColumnSequence (int ds)
	{
		super.setValue ("PSEQ", ds);
	}
   /** @see java.lang.Object#toString() */
   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("DDCLMNSpecKey2: ");
      buf.append(super.toString());
      return buf.toString();  
   }	
} //DDCLMNSpecKey2Impl ends
