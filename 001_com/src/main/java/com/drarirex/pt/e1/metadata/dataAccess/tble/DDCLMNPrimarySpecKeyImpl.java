package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDCLMNPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/** Concrete implementation of the Primary key
 * for the DDCLMN Data Access Object, F98711.*/
public class DDCLMNPrimarySpecKeyImpl extends SpecKeyImpl 
						    implements DDCLMNPrimarySpecKey 
{
	private static final int RDB_INDEX = 5;
	
   /** 
    * a map containing all the aliases and location for this key.
    * used in the super class to find the location of aliases.
    */
    private static Map aliasLocationMap;

	static
	{
       aliasLocationMap = new HashMap ();
       // Slot 0 holds the table name and slot 1 the data dictionary alias. These are the same
       // columns that newPKeyFieldMap assigns as the primary key.
       aliasLocationMap.put ("OBNM", new Integer (0));
       aliasLocationMap.put ("OBND", new Integer (1));
	}

   /** default Ctor **/
	public DDCLMNPrimarySpecKeyImpl()
	{
		// This is key number 1, with RDB index 5. The other DDCLMN keys are number 2 with index 7
		// and number 3 with index 6.
		super (1, RDB_INDEX,aliasLocationMap, DDCLMNPrimarySpecKey.ALIASES);
	}

	/**
	 * Returns the table name.
	 * @return String
	 */
	public String getTableName()
	{
		return (String) super.getValue ("OBNM");
	}

	/**
	 * Sets the table name.
	 * @param objectName the table name
	 */
	public void setTableName(NID objectName)
	{
      // The NID is stored in string form, and a null argument throws NullPointerException.
      super.setValue ("OBNM", objectName.toString());
	}

	/**
	 * Returns the data dictionary alias.
	 * @return String
	 */
	public String getDataDictionaryAlias()
	{
		return (String) super.getValue ("OBND");
	}

	/**
	 * Sets the data dictionary alias.
	 * @param ddObjectName the data dictionary alias
	 */
	public void setDataDictionaryAlias(NID ddObjectName)
	{
      super.setValue ("OBND", ddObjectName.toString());
	}
	
   /** @see java.lang.Object#toString() */
   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("DDCLMNPrimarySpecKey: ");
      buf.append(super.toString());
      return buf.toString();  
   }	
} //DDCLMNPrimarySpecKeyImpl ends
