/*
 * Works out the source currency code for a ledger type and writes it into the D0000069 data
 * structure. The ledger type is looked up first, after being defaulted from the data dictionary
 * when blank. When the ledger type's currency code is blank, the company's currency code is used
 * instead. Finding no code is reported but not treated as a failure, while a database exception
 * ends the call with ERROR.
 */
package com.drarirex.e1.bsfn.b0000069;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D0000069;
import com.drarirex.e1.datastructures.D0000069Factory;

/**
 * Retrieves Ledger Type currency
 */
public class RetrieveLedgerTypeCurrency extends BusinessFunction
{

	/**
	 Retrieves Ledger Type currency
	 
	 @param request     Request object
	 @param response    Response object.
	 */
	public void executeBsfn(BsfnRequest request, BsfnResponse response)
	throws BusinessMethodException
	{
		D0000069 dataStructure      = null;
		String	 szLedgerType		= null;
		String	 szCurrencyCodeFrom = null;
		String	 szCompany			= null;
		
		// ***************************************************************
		// Get the Data Structure object.  Note that we must cast
		// the standard data structure interface to the appropriate type
		// ***************************************************************
		dataStructure = (D0000069) request.getDataStructure();

		// ***************************************************************
		// Validate our arguments.
		// ***************************************************************
		if (dataStructure == null)
		{
			// Invalid Parameter Handles
			response.reportError(null, "4363", this);

			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}

		try
		{
			szLedgerType = dataStructure.getSzLedgerType();
			szCompany = dataStructure.getSzCompany();
			if ( null == szLedgerType || szLedgerType.trim().length() == 0 )
			{
				// A blank ledger type is replaced by the data dictionary default for item "LT" and
				// written back, so the caller can see which ledger type was used.
				szLedgerType = request.getDataDictionaryLookup().getDataDictionaryItem( "LT" ).getDefaultValue ();
				dataStructure.setSzLedgerType(szLedgerType);
			}
		
		// Ledger type "CA" returns before any currency lookup and leaves the currency code as it
		// was passed in; because this check follows the defaulting, a default of "CA" also exits
		// here.
		if(szLedgerType.equals("CA"))
			return ;

		szCurrencyCodeFrom = request.getLedgerTypeLookup().getLedgerTypeCurrencyCode(szLedgerType);
		if(szCurrencyCodeFrom != null)
		{
			if(szCurrencyCodeFrom.trim().length() > 0)
				dataStructure.setSzCurrencyCodeFrom(szCurrencyCodeFrom);
			else
			{
				ICompanyLookup companyLookup = request.getCompanyLookup();
				// A company that is null or only spaces falls back to company "00000".
				if(szCompany == null || szCompany.trim().length() == 0)
					szCurrencyCodeFrom = companyLookup.getCompanyCurrencyCode("00000");
				else
					szCurrencyCodeFrom = companyLookup.getCompanyCurrencyCode(szCompany);
				if(szCurrencyCodeFrom != null)
					dataStructure.setSzCurrencyCodeFrom(szCurrencyCodeFrom);
				else
				{
					response.reportError(null, "078I", this);
					// Message "078I" is attached but the return code stays SUCCESS, so callers
					// carry on with the currency code unset.
					response.setReturnCode(BsfnReturnCode.SUCCESS);
					return;
				}
			}
		}
		else
		{
			response.reportError(null, "078I", this);
			response.setReturnCode(BsfnReturnCode.SUCCESS);
			return;
		}

		}
		catch ( JDBException e )
		{
			// By the time a database exception lands here, a defaulted ledger type may already
			// have been written back.
			response.reportError( null, "3091", this );
			response.setReturnCode( BsfnReturnCode.ERROR );
			return;
		}

		return;
	}

	/**
	 Return a Data Structure Factory which provides data structure objects
	 for our access.
	 
	 @return    Data Structure Factory.
	 */
	public DataObjectFactory getDataStructureFactory()
	{
		return(D0000069Factory.getInstance() );
	}
}
