/*
 * Stamps a currency code and decimal count onto the non-default domestic amounts of a D1100017
 * structure, editing the request's structure in place. The ledger type's currency is tried first,
 * and the company's currency is tried only if that did not produce decimals. The structure has no
 * foreign amounts and no transaction-currency fallback. When neither source yields decimals,
 * nothing is changed and no error is reported. A JDBException inside the lookup and update block
 * becomes error 3091.
 */
package com.drarirex.e1.bsfn.b1100017;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100017;
import com.drarirex.e1.datastructures.D1100017Factory;
import com.drarirex.e1.datastructures.D1100017Metadata;

public class DecimalTriggerGetByLTCO extends BusinessFunction {
	
	/**
	 * Indices of every property tied to the name "mnDomesticAmount", resolved once when the class
	 * loads.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D1100017Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	
	@Override
	public void executeBsfn(final BsfnRequest request,
		                    final BsfnResponse response) 
	
	       throws BusinessMethodException {
	        
	    D1100017 dataStruct  = (D1100017)request.getDataStructure() ;

	    if( dataStruct == null ) {

	      response.reportError(null, "4363", this) ;
	      response.setReturnCode(BsfnReturnCode.ERROR) ;
	      return ;	
	    }
	    
	    try
	    {
            String   ledgerTypeKey = dataStruct.getSzLedgerType() ;
            String   companyKey = dataStruct.getSzCompany() ;
            
            String   domesticCurrency = null;

            // This starting value is never written to an amount, because the update runs only
            // after a lookup has set the decimals.
            int      domesticDecimals = 0 ;
            boolean  success = false ;
            
           //First, try the currency code of the ledger type
            String curCode = request.getLedgerTypeLookup().getLedgerTypeCurrencyCode(ledgerTypeKey) ;

              // A ledger currency that has no decimals is kept in domesticCurrency, but success
              // stays false, so the company lookup still runs.
              if (curCode != null && curCode != null && curCode.length() > 0 ) {

                 domesticCurrency = curCode ;

                 Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(curCode) ;

                 if (currencyDecimals != null) 
                 {
                    int dec = currencyDecimals.intValue() ;
                    domesticDecimals = dec ;

                    success = true ;
              }
            }

          // If we didn't find both the currency and the decimals, then continue
          // to look
          if (! success ) 
          {

              //
              // Get Domestic Currency Code
              //
              String compCode = request.getCompanyLookup().getCompanyCurrencyCode(companyKey) ;
              // A company currency replaces any ledger currency held from above. If the company
              // currency also has no decimals, success stays false and nothing is written.
              if (compCode != null) {
                domesticCurrency = compCode ;

                Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(compCode);

                if (currencyDecimals != null) 
                {
                  int dec = currencyDecimals.intValue() ;

                  domesticDecimals = dec ;
                  success = true ;
               }
             }
          }
            
            
            // Example: ledger type without a currency and company currency C with 2 decimals gives
            // every non-default domestic amount C/2.
            if( success )
            {
            
              //
              // Decimal Trigger the Currency Code and Decimals of all amounts
              //
              for(int ii=0; ii < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; ii++) {
                  MathNumeric mnValue = (MathNumeric) dataStruct.getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii]) ;

                  // Null and default amounts are skipped, so they do not take on the currency or
                  // decimals.
                  if ( mnValue != null && ! mnValue.isDefault() ) {
                    MathNumeric newValue = mnValue.createCopy(domesticCurrency, domesticDecimals) ;
                    dataStruct.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii], newValue);
                  }
              }
            
            }
          
	    }
	    catch( JDBException ex )
	    {
	    	// Reached when a lookup or property access throws JDBException, and any amounts
	    	// already rewritten stay rewritten.
	    	response.reportError(null, "3091", this) ;
	        response.setReturnCode(BsfnReturnCode.ERROR) ;
	    }
	
	}

	
	@Override
	public DataObjectFactory getDataStructureFactory() {
	    return D1100017Factory.getInstance();
	  }

}
