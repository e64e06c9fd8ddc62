package com.drarirex.e1.bsfn.b7600580;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D7600580B;
import com.drarirex.e1.datastructures.D7600580BFactory;

/**
 * Determines if a given string has all numeric characters
 *  
 * <p><b>Data Structure Name:</b> D7600580B<br>
 * <b>Data Structure Description:</b> String Is Numeric BSFN DS<br>
 * Dictionary for Data Structure D7600580B: 
 * <table border=1>
 * <tr><td><b>Name</b></td><td><b>Alias</b></td><td><b>Description</b></td><td><b>Type</b></td><td><b>Usage</b></td><td><b>Size</b></td><td><b>Indicators</b></td><td><b>Lookup Table</b></td></tr>
 * <tr><td>cStringIsNumericYN</td><td>D7600580B.cStringIsNumericYN</td><td>Gen-purpose "Y/N" switch</td><td>String</td><td>output</td><td>1</td><td>No</td><td>none</td></tr>
 * <tr><td>szString</td><td>D7600580B.szString</td><td>Lookup Subsystem Code</td><td>String</td><td>input</td><td>10</td><td>No</td><td>none</td></tr>
 * </table><br> 
 */
public class CheckStringIsNumeric extends BusinessFunction {
  
    private static final String YES = "Y";
    private static final String NO = "N";

	/**
	* Checks to see if supplied string is numeric
	* 
	* @param request object of type com.drarirex.e1.appsdk.bsfn.BsfnRequest
       * @param response object of type com.drarirex.e1.appsdk.bsfn.BsfnResponse 
	*/
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException       
	{
		//get the data structure
		D7600580B dataStructure = (D7600580B) request.getDataStructure(); 
			//check to see that we got one, if not we can't do anything
			if (dataStructure == null) {
				response.reportError(null, "4363", this);
				response.setReturnCode(BsfnReturnCode.ERROR);
				return;
			}
		
		String szString = dataStructure.getSzString();
		// A null string is an error. A blank string is answered with "N" instead.
		if ( szString == null ) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		// Surrounding blanks are ignored, so " 42 " counts as numeric.
		szString = szString.trim();
		
		if ( szString.length() == 0 ) {
			dataStructure.setCStringIsNumericYN(NO);
			return;
		}
		
		// A leading minus is rejected here because parseLong would accept "-5".
		if ( szString.charAt(0) == '-' ) {
			dataStructure.setCStringIsNumericYN(NO);
			return;
		}
		
		try {			
			// Only an integer within long range parses, so "1.5" or "12A" give "N". A 10-character
			// field never exceeds that range: 9999999999 is far below 9223372036854775807.
			Long.parseLong(szString);					
		}
		catch (NumberFormatException e) {
			//the string didn't parse cleanly, so bail
			dataStructure.setCStringIsNumericYN(NO);
			return;
		}
		
		//made it this far, must be OK!
		dataStructure.setCStringIsNumericYN(YES);
			
	}//end executeBsfn()
    
//-----------------------------------------------------------------------------		
	/**
	 * @return D7600580BFactory instance
	 */
	public DataObjectFactory getDataStructureFactory() {
		return D7600580BFactory.getInstance();
	}
    
}//end class
