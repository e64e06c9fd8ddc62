package com.drarirex.e1.bsfn.ISCOLCO;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.DXX00008;
import com.drarirex.e1.datastructures.DXX00008Factory;

/**
 Checks whether company is valid in F0010 table. 
*/
public class IsColumnInCompanyTable extends BusinessFunction
{

	// ********************************************************************
	// Local Stuff
	// ********************************************************************

	/**
	 Company Constants Table 
	*/
	private static final JDBTable F0010               = new JDBTable( "F0010" );
	private static final JDBField F0010_CO            = new JDBField( "CO" );
	private static final JDBField F0010_NAME          = new JDBField( "NAME" );
	private static final JDBField F0010_FIELDS[]      = { F0010_CO,
	                                                      F0010_NAME };

	/**
	 * The same index number drives both the key selection and the sort order of the single-row
	 * read.
	 */
	private static final int F0010_INDEX          = 1;

	// ********************************************************************
	// Member Functions
	// ********************************************************************

	/**
	 Checks whether the Company is valid in F0010 table. 
	 Description associated with the company is returned. 
	 
	 @param request       Request object.
	 @param response      Response object.
	*/
	public void executeBsfn( BsfnRequest request, BsfnResponse response )
	throws BusinessMethodException
	{
		DXX00008             dataStructure   = null;
		JDBDatabaseAccess    access          = null;
		String               szCompany			 = null;
		String               szDescription	 = null;
		
		// ***************************************************************
		// Get the Data Structure object.  Note that we must cast
		// the standard data structure interface to the appropriate type
		// ***************************************************************
		dataStructure = ( DXX00008 )request.getDataStructure();
		
		// ***************************************************************
		// Validate our arguments.
		// ***************************************************************
		if( dataStructure == null )
		{
			// Invalid Parameter Handles
			response.reportError( null, "4363", this );

			response.setReturnCode( BsfnReturnCode.ERROR );
			return;
		}

		// Only a null company field stops the function here; the key looked up below comes from
		// the behavior edit string, not from this field.
		if ( dataStructure.getSzCompany() == null )
		{
			response.reportError( "szCompany", 
														"4363", 
														this );

			response.setReturnCode( BsfnReturnCode.ERROR );
			return;
		}

		// ************************************************************
		// Check if co szCompany is valid
		// ************************************************************
		szCompany = dataStructure.getSzBehaviorEditString();
		// A missing or blank edit string ends the call with no error, no return code set and no
		// description written.
		if ( null == szCompany || szCompany.trim().length() == 0 )
		{
			return;
		}
		
		try
		{
			access = request.getConnection();
			
			// Keys shorter than five characters are left-padded with zeros, e.g. "12" becomes
			// "00012"; keys of five or more characters pass through unchanged. The padded key is
			// written back, so the caller sees the normalized value.
			if ( szCompany.length() < 5 )
			{	// co selection will always have 5 character
				int szCompanyLengthDiff = 0;
				StringBuffer szCompanyNew = null;
				szCompanyLengthDiff = 5 - szCompany.length();
				szCompanyNew = new StringBuffer( 5 );
				for ( int szCompanyCo = 0; szCompanyCo < szCompanyLengthDiff; szCompanyCo++ )
				{
					szCompanyNew.append( "0" );
				}
				szCompany = szCompanyNew.toString() + szCompany;
				dataStructure.setSzBehaviorEditString( szCompany );
			}

			// The all-zero company is rejected before any read, so this function never returns a
			// description for it, even if F0010 holds such a row.
			if ( szCompany.equals( "00000" ) )
			{
				// Invalid company key
				response.reportError( "szCompany", "0024", this );
				response.setReturnCode( BsfnReturnCode.ERROR );
				return;
			}
			
			JDBFieldAssignment a1 = new JDBFieldAssignment(F0010_CO, szCompany);
			
			JDBKeySelection		ks = new JDBKeySelection(F0010_INDEX, a1);
			JDBSortIndex			si = new JDBSortIndex(F0010_INDEX);
            
            // Only CO and NAME are read; a null result means no row matched the padded key.
            JDBFieldMap row = access.selectSingleRow(F0010, F0010_FIELDS, ks, si);

			if (row == null)
			{
				// Invalid company key
				response.reportError( "szCompany", "0024", this );
				response.setReturnCode( BsfnReturnCode.ERROR );
				return;				
			}			
			
			szDescription = row.getString( F0010_NAME );
			
			// On success only the description is written; the company field is left as the caller
			// passed it.
			dataStructure.setSzDescription001(szDescription);

		}
		catch ( JDBException e )
		{			
			// Any database failure is reported with the same "0024" message as an unknown company,
			// but with no field named.
			response.reportError( null, "0024", this );
			response.setReturnCode( BsfnReturnCode.ERROR );
			return;						
		}
		
	}
  	
	/**
	 Return a Data Structure Factory which provides data structure objects
	 for our access.
	 
	 @return    Data Structure Factory.
	*/
	public DataObjectFactory getDataStructureFactory()
	{
		return( DXX00008Factory.getInstance() );
	}

}
