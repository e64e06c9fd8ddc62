/*
 * Stamps a currency code and decimal count onto the non-default domestic and foreign amounts of a
 * D1100015 structure, editing the request's structure in place. The currency comes from the first
 * source whose decimals can be found: the ledger type's currency, then the company's currency,
 * then the transaction currency. If the ledger type or company supplies the decimals, both amount
 * groups share that currency. The transaction currency then sets only the foreign amounts, and it
 * fills the domestic amounts too only when nothing earlier succeeded. A JDBException inside the
 * lookup and update block is turned into error 3091 instead of being thrown.
 */
package com.drarirex.e1.bsfn.b1100015;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100015;
import com.drarirex.e1.datastructures.D1100015Factory;
import com.drarirex.e1.datastructures.D1100015Metadata;

public class DecimalTriggerGetByLTCRCDC extends BusinessFunction
{
  /**
   * Indices of every property tied to the name "mnDomesticAmount". They are resolved once when the
   * class loads, and the first loop below visits each of them.
   */
  private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D1100015Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
  private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES =  D1100015Metadata.getInstance().getPropertyIndices("mnForeignAmount");

  @Override
  public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException
  {

    // Expected to be the structure built by the factory that getDataStructureFactory returns.
    D1100015 dataStruct  = (D1100015)request.getDataStructure() ;

    if( dataStruct == null ) {

      // Reports message 4363 and stops early, so no lookup runs without a structure.
      response.reportError(null, "4363", this) ;
      response.setReturnCode(BsfnReturnCode.ERROR) ;
      return ;

    }

    try {
          String   ledgerTypeKey = dataStruct.getSzLedgerType() ;
          String   companyKey    = dataStruct.getSzCompany() ;
          String   currencyKey   = dataStruct.getSzTransactionCurrencyCode() ;

          String   domesticCurrency = null ;
          String   foreignCurrency = null ;
          int      domesticDecimals = 0 ;
          int      foreignDecimals = 0 ;
          boolean  success = false ;

          //
          // Both domestic and foreign use the currency code of ledgertype
          // For this reason, we'll look here first
          //
          String curCode = request.getLedgerTypeLookup().getLedgerTypeCurrencyCode(ledgerTypeKey) ;

          // Only a non-empty ledger currency is tried. If it has no decimals, both currencies
          // still hold it, but success stays false and the company path below can overwrite them.
          if (curCode != null && curCode != null && curCode.length() > 0 ) {

             domesticCurrency = curCode ;
             foreignCurrency  = curCode ;

             Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(curCode) ;

             if (currencyDecimals != null) {

                int dec = currencyDecimals.intValue() ;
                domesticDecimals = dec ;
                foreignDecimals = dec ;
                // Because success is now true, the company and transaction-currency lookups are
                // skipped, so foreign amounts use the ledger currency even when a transaction
                // currency is given.
                success = true ;
          }
        }

        // If we didn't find both the currency and the decimals, then continue
        // to look
        if (! success ) {

            //
            // Get Domestic Currency Code
            //
            if (companyKey != null && companyKey.length() > 0 ) {
                String compCode = request.getCompanyLookup().getCompanyCurrencyCode(companyKey) ;
                // If the company has a currency but no decimals, both currencies still hold that
                // code and success stays false.
                if (compCode != null) {
                  domesticCurrency = compCode ;
                  foreignCurrency  = compCode ;

                  Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(compCode);

                  if (currencyDecimals != null) {
                    int dec = currencyDecimals.intValue() ;

                    domesticDecimals = dec ;
                    foreignDecimals = dec ;
                    success = true ;
                 }
               }
            }

          //
          // Get Foreign Currency Code; also use it for domestic if that is still missing
          //
          if (currencyKey != null && currencyKey.length() > 0 ) {
             Integer currencyDecimals = request.getCurrencyLookup().getCurrencyDecimals(currencyKey);
             if (currencyDecimals != null) {
                // Runs whether or not the company step succeeded. For example, company currency C
                // with 2 decimals and transaction currency T with 0 decimals give domestic amounts
                // C/2 and foreign amounts T/0.
                foreignCurrency = currencyKey ;
                foreignDecimals = currencyDecimals.intValue() ;
                // Only when neither the ledger type nor the company produced decimals does the
                // transaction currency become the domestic currency as well.
                if (!success ) {
                  domesticCurrency = currencyKey ;
                  domesticDecimals = currencyDecimals.intValue() ;

                  success = true ;
            }
          }
        }
      }

      // When no source produced decimals, no amount is touched and the return code is not set to
      // error.
      if( success ) {

        //
        // Decimal Trigger the Currency Code and Decimals of all amounts
        //
        for(int ii=0; ii < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; ii++) {
            MathNumeric mnValue = (MathNumeric) dataStruct.getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii]) ;

            // Null and default amounts are left as they are. Every other amount is replaced by a
            // copy that carries the chosen currency and decimals.
            if ( mnValue != null && ! mnValue.isDefault() ) {
              MathNumeric newValue = mnValue.createCopy(domesticCurrency, domesticDecimals) ;
              dataStruct.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[ii], newValue);
            }
        }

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

      // Any JDBException from the lookups or property access ends up here, and some amounts may
      // already have been rewritten by then.
      response.reportError(null, "3091", this) ;
      response.setReturnCode(BsfnReturnCode.ERROR) ;
    }

  }

  /**
   * Return the D1100015 factory to the framework.
   * It is needed to create the data structure.
   * @return Data Structure Factory.
   */
  @Override
  public DataObjectFactory getDataStructureFactory() {
    return D1100015Factory.getInstance();
  }

}
