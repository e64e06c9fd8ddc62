package com.drarirex.e1.bsfn.b0000045;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000045;
import com.drarirex.e1.datastructures.D0000045Factory;

/**
 Returns a String from a Numeric, using the user's decimal separator
*/
public class ConvertNumericToString extends BusinessFunction
{

	/**
	 Converts Numeric to string 
	 
	 @param request       Request object.
	 @param response      Response object.
	*/
	public void executeBsfn( BsfnRequest request, BsfnResponse response )
	throws BusinessMethodException
	{
		D0000045 dataStructure = null;
		MathNumeric mnMathNumeric01 = null;
		
		String szVideoConstant30A = "";

		// ***************************************************************
		// Get the Data Structure object.  Note that we must cast
		// the standard data structure interface to the appropriate type
		// ***************************************************************
		dataStructure = ( D0000045 )request.getDataStructure();

		if( dataStructure == null )
		{
			// Invalid Parameter Handles
			response.reportError( null, "4363", this );

			response.setReturnCode( BsfnReturnCode.ERROR );
			return;
		}
		else
		{
		
			mnMathNumeric01 = dataStructure.getMnMathNumeric01();
			// A missing numeric is reported with the same "4363" error as a missing data
			// structure, and no output is written.
			if ( null == mnMathNumeric01 )
			{ // Invalid Parameter Handles
				response.reportError( null, "4363", this );
				response.setReturnCode( BsfnReturnCode.ERROR );
				return;
			}

			
			// The numeric is rendered first, then every '.' in that text is replaced by the first
			// character of the user's decimal format, e.g. "1234.56" with a comma format gives
			// "1234,56".
			szVideoConstant30A	= mnMathNumeric01.toString();
			
			String decimalFormat = request.getUserPreference().getDecimalFormat();
			// With no decimal format preference the text keeps its '.' separator.
			if( decimalFormat != null )
				szVideoConstant30A = szVideoConstant30A.replace('.', decimalFormat.charAt(0));

			// Set the string value to the output
			dataStructure.setSzVideoConstant30A	( szVideoConstant30A );

		}
		
	}// End of executeBsfn()

	/**
	 Return a Data Structure Factory which provides data structure objects
	 for our access.
	 
	 @return    Data Structure Factory.
	*/
	public DataObjectFactory getDataStructureFactory()
	{
		return( D0000045Factory.getInstance() );
	}

}
