package com.brivoza.jas.services.ddlookup;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00165;

import java.io.UnsupportedEncodingException;

/**
 * Builds the glossary text string from the raw TXFT bytes of an F00165 row.
 */
class F00165LookupDataFactory implements JDBServiceDataFactory
{

	static final F00165LookupDataFactory INSTANCE = new F00165LookupDataFactory();

	/** create the object logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F00165LookupDataFactory.class);
	/**new String used for type comparison** */
	private static String sample = "";
	/**name of the glossary text field**/
	private static String TXFT = "TXFT";
	
	/** constructor */
	private F00165LookupDataFactory()
	{
	}
	
	/**
	* Returns the fields for this service.
	* @return An array of field descriptions.
	*/
	public JDBField[] getFields()
	{
		return F00165.FIELDS;
	}
	
	/**
	* Returns the type of the constructed values.
	* @return The type of the constructed values.
	*/
	public Class getType()
	{
		return sample.getClass();
	}
  
	/**
	* Creates a new instance of the appropriate object, using data
	* from the specified JDBFieldMap.  A null is returned
	* if the glossary text can't be decoded.<BR>
	* <BR>
	* If an error occurs, a JDBServiceResponse status code can be set in the
	* JDBException.
	* @param fieldMap The JDBFieldMap.
	* @return The new object.
	* @throws JDBException If an error occurs when constructing.
	*/
	public Object newObject(JDBFieldMap fieldMap) throws JDBException
	{
		
		byte[] temp;
		
		// A null field map or a null TXFT yields "", not null. Null is returned only when decoding
		// throws.
		String alphaDesc = "";
		if (fieldMap != null ) 
       {
	      // TXFT bytes are decoded as UTF-16LE, two bytes per character, low byte first: 41 00 42
	      // 00 gives "AB".
	      temp = (byte[])fieldMap.getValue(TXFT);
		  try
		  {	
			if (temp != null) 
			  alphaDesc = new String(temp,"UTF-16LE");
		  }
		  catch  (UnsupportedEncodingException ex)
		  {
			StringBuffer buff = new StringBuffer(286);
			buff.append ("F00165LookupDataFactory.newObject() : ");
		  	buff.append ("UnsupportedEncodingException occured while retrieving glossary text in Data Factory");
		  	buff.append (ex.getMessage());
			sE1Logger.severe(JdeLogComponent.JAS, buff.toString(), null, null, ex);
			return null;
		  }
       }
	  return alphaDesc; 
	}

}//end class F00165LookupDataFactory
