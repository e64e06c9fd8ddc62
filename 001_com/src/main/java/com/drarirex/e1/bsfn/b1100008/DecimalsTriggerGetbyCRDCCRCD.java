/*
 * Applies the same two-step rescaling to a D1100008 structure. Here the domestic currency is read
 * straight from the structure's base currency code instead of being looked up through a company.
 * Domestic decimals go to each non-default mnDomesticAmount property; then transaction-currency
 * decimals go to each non-default mnForeignAmount property. A null structure reports 4363 and
 * returns. A JDBException reports 3091 and sets ERROR, and any domestic amounts already replaced
 * stay replaced.
 */
package com.drarirex.e1.bsfn.b1100008;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100008;
import com.drarirex.e1.datastructures.D1100008Factory;
import com.drarirex.e1.datastructures.D1100008Metadata;

public class DecimalsTriggerGetbyCRDCCRCD extends BusinessFunction {
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D1100008Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES  = D1100008Metadata.getInstance().getPropertyIndices("mnForeignAmount");
	
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException {
		D1100008 dataStructure = (D1100008) request.getDataStructure();
		
		if ( dataStructure == null ) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {

			// The domestic code is the base currency code. If it is null or blank, the domestic
			// lookup is skipped and domesticDecimalsFound stays false.
			String szDomesticCurrencyCode	 	= dataStructure.getSzBaseCurrencyCode();
			String szTransactionCurrencyCode 	= dataStructure.getSzTransactionCurrencyCode();
			Integer domesticDecimals 			= null;
			// This placeholder is never passed to createCopy, because each loop is guarded by its
			// Found flag.
			int domesticDecimalsNoNull			= -1;
			boolean domesticDecimalsFound		= false;
			
			if (szDomesticCurrencyCode != null && szDomesticCurrencyCode.trim().length() > 0) {
				domesticDecimals = request.getCurrencyLookup().getCurrencyDecimals(szDomesticCurrencyCode);
				
				if (domesticDecimals != null) {
					domesticDecimalsNoNull = domesticDecimals.intValue();
					domesticDecimalsFound = true;
				}
			}
		
			if (domesticDecimalsFound) {
				for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnDomAmount = (MathNumeric) dataStructure.getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
					
					// Null and default amounts are left as they are; only set values get the new
					// currency and scale.
					if (mnDomAmount != null && !mnDomAmount.isDefault()) {
						MathNumeric newMnDomAmount = mnDomAmount.createCopy(szDomesticCurrencyCode, domesticDecimalsNoNull);
						dataStructure.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i], newMnDomAmount);
					}
				}
			}
			
			
			Integer foreignDecimals 		= null;
			int foreignDecimalsNoNull		= -1;
			boolean foreignDecimalsFound	= false;
			
			// A null or blank transaction code skips foreign handling entirely, so foreign amounts
			// keep their values.
			if (szTransactionCurrencyCode != null && szTransactionCurrencyCode.trim().length() > 0) {
				// When the codes match, the domestic result is reused. If that lookup returned
				// null, foreign amounts stay unchanged, because no second lookup is made.
				if ( szTransactionCurrencyCode.equals(szDomesticCurrencyCode) ) {
					foreignDecimalsNoNull = domesticDecimalsNoNull;
					if ( domesticDecimals != null )
						foreignDecimalsFound = true;
				} else {
					foreignDecimals = request.getCurrencyLookup().getCurrencyDecimals(szTransactionCurrencyCode);
	
					if (foreignDecimals != null) {
						foreignDecimalsNoNull = foreignDecimals.intValue();
						foreignDecimalsFound = true;
					}
				}		
			}
				
			if (foreignDecimalsFound) {
				for (int i = 0; i < FOREIGN_AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnForAmount = (MathNumeric) dataStructure.getPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[i]);
					
					if (mnForAmount != null && !mnForAmount.isDefault()) {
						// Foreign amounts carry the transaction currency code, while domestic
						// amounts carry the base code.
						MathNumeric newMnForAmount = mnForAmount.createCopy(szTransactionCurrencyCode, foreignDecimalsNoNull);
						dataStructure.setPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[i], newMnForAmount);
					}
				}
			}
		}
		catch (JDBException e) {
			// Internal error
			response.reportError(null, "3091", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
		}
	}

	public DataObjectFactory getDataStructureFactory() {
		return D1100008Factory.getInstance();
	}

}
