/*
 * Stamps a currency code and decimal count onto the domestic and foreign amounts of a D1100016
 * structure, with the currency mode choosing the domestic currency. Modes "D" and "B" use the
 * company currency, modes "F" and "T" use the transaction currency, and any other mode leaves
 * domestic amounts untouched. Foreign amounts always use the transaction currency, and they reuse
 * the domestic decimals without a second lookup when the two codes match. The two passes succeed
 * or fail independently, and a JDBException is reported as error 3091.
 */
package com.drarirex.e1.bsfn.b1100016;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100016;
import com.drarirex.e1.datastructures.D1100016Factory;
import com.drarirex.e1.datastructures.D1100016Metadata;

public class DecimalTriggerGetByCOCRCDMMode extends BusinessFunction {
	
	/**
	 * Indices of every domestic and foreign amount property, resolved once at class load.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D1100016Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES =  D1100016Metadata.getInstance().getPropertyIndices("mnForeignAmount");

	/**
	 * The business function that all logic and processing is run within.
	 */
	@Override
	public void executeBsfn(final BsfnRequest request,
			                final BsfnResponse response) 

       throws BusinessMethodException {
        
    D1100016 dataStruct  = (D1100016)request.getDataStructure() ;

    if( dataStruct == null ) {

      response.reportError(null, "4363", this) ;
      response.setReturnCode(BsfnReturnCode.ERROR) ;
      return ;

    }

    try {
    	
          String   currencyMode = dataStruct.getCCurrencyMode() ;
          String   companyKey = dataStruct.getSzCompany() ;
          String   currencyKey = dataStruct.getSzTransactionCurrencyCode();
                    
          String   domesticCurrency = null;

          // -1 means no domestic decimals were found. The equal-currency branch below checks for
          // this, so that an unset value is not copied to foreign amounts.
          int      domesticDecimals = -1 ;
          boolean  domesticDecimalSuccess = false ;

          //Domestic or both modes: use the company currency
          if(("D".equals(currencyMode)) || ("B".equals(currencyMode)))
          {
        	  String curCode = request.getCompanyLookup().getCompanyCurrencyCode(companyKey) ;
        	  
        	  // If the company has no currency code, domesticCurrency stays null, and no decimals
        	  // lookup or domestic update follows.
        	  if (curCode != null )
        		  domesticCurrency =  curCode;
          }
          else{
        	  //Foreign or transaction modes: use the transaction currency
        	  if(("F".equals(currencyMode)) || ("T".equals(currencyMode)))
        	  {
        		  domesticCurrency =  currencyKey;
        	  }
          }
              
          // A null domestic currency comes from an unrecognised mode, a company without a
          // currency, or mode "F"/"T" with no transaction currency.
          if( domesticCurrency != null)
          {
        	  Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(domesticCurrency) ;
        	  if(currencyDecimals != null)
        	  {
        		  domesticDecimals = currencyDecimals.intValue() ;
        		  domesticDecimalSuccess = true;
        	  }
          }
          
        if( domesticDecimalSuccess ) 
        {

          //
          // Decimal Trigger the Currency Code and Decimals of all amounts
          //
          for(int ii=0; ii < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; ii++) {
              MathNumeric mnValue = (MathNumeric) dataStruct.getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii]) ;

              // Only non-null, non-default amounts are replaced with a copy that carries the
              // domestic currency and decimals.
              if ( mnValue != null && ! mnValue.isDefault() ) {
                MathNumeric newValue = mnValue.createCopy(domesticCurrency, domesticDecimals) ;
                dataStruct.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii], newValue);
              }
          }
        }
        
        String   foreignCurrency = currencyKey;
        int    foreignDecimals = -1 ;
        boolean  foreignDecimalSuccess = false ;
        
        //First, if the Foreign currency code is the same as the domestic currency code
        if( foreignCurrency != null && foreignCurrency.equals(domesticCurrency ) )
        {
        	
        	// If the shared currency had no decimals, foreign amounts are also left alone, because
        	// the else-if lookup is not reached for an equal code.
        	if( domesticDecimals >= 0)
        	{
        		foreignDecimals = domesticDecimals;
        		foreignDecimalSuccess = true;
        	}
          }
        else if( foreignCurrency != null ){
        	
        	Integer foreignDecs = request.getCurrencyLookup().getCurrencyDecimals(foreignCurrency);
    	  
        	if( foreignDecs != null)
        	{
        		foreignDecimals = foreignDecs.intValue();
        		foreignDecimalSuccess = true;
        	}
        }
        
              
          
        if( foreignDecimalSuccess ) {

          //
          // Decimal Trigger the Currency Code and Decimals of all amounts
          //
          for(int ii=0; ii < FOREIGN_AMOUNT_PROPERTY_INDICES.length; ii++) {
              MathNumeric mnValue = (MathNumeric) dataStruct.getPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[ii]) ;

              if ( mnValue != null && ! mnValue.isDefault() ) {
                MathNumeric newValue = mnValue.createCopy(foreignCurrency, foreignDecimals) ;
                dataStruct.setPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[ii], newValue);
             }
          }
        }
        


    }
    catch (JDBException ex ) {

      // Domestic amounts may already have been rewritten when a JDBException from a later lookup
      // lands here.
      response.reportError(null, "3091", this) ;
      response.setReturnCode(BsfnReturnCode.ERROR) ;
    }
	
  }
	
  @Override
  public DataObjectFactory getDataStructureFactory() {
    return D1100016Factory.getInstance();
  }
}
