/*
 * Sets the decimal scale on two groups of amount properties in a D1100007 structure. The domestic
 * currency comes from the company lookup on szCompany, and its decimals are applied to each
 * non-default mnDomesticAmount property. The transaction currency's decimals are then applied to
 * each non-default mnForeignAmount property. A null structure reports error 4363 and returns
 * early. A JDBException from either lookup reports 3091 and sets ERROR; any domestic amounts
 * already replaced stay replaced, because the domestic loop runs before the foreign lookup.
 */
package com.drarirex.e1.bsfn.b1100007;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100007;
import com.drarirex.e1.datastructures.D1100007Factory;
import com.drarirex.e1.datastructures.D1100007Metadata;

public class DecimalsTriggerGetbyCOCRCD extends BusinessFunction {
	/**
	 * Both index arrays are resolved once from the D1100007 metadata, and the two loops below
	 * visit every index they hold.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D1100007Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES  = D1100007Metadata.getInstance().getPropertyIndices("mnForeignAmount");
	
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException {
		D1100007 dataStructure = (D1100007) request.getDataStructure();
		
		if ( dataStructure == null ) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {
	
			String szCompany 					= dataStructure.getSzCompany();
			String szTransactionCurrencyCode 	= dataStructure.getSzTransactionCurrencyCode();
			String szCompanyCurrencyCode		= null;
			String szDomesticCurrencyCode		= null;
			Integer domesticDecimals 			= null;
			// The -1 only marks "not yet known". It never reaches createCopy, because each loop
			// runs only when its Found flag is true.
			int domesticDecimalsNoNull			= -1;
			boolean domesticDecimalsFound		= false;
			
			// A null or blank company skips the company lookup. szDomesticCurrencyCode then stays
			// null, so no domestic amount is changed.
			if ( szCompany != null && szCompany.trim().length() > 0) {
				szCompanyCurrencyCode = request.getCompanyLookup().getCompanyCurrencyCode(szCompany);
			
				if ( szCompanyCurrencyCode != null )
					szDomesticCurrencyCode = szCompanyCurrencyCode;
			}

			if ( szDomesticCurrencyCode != null && szDomesticCurrencyCode.trim().length() > 0 ) {
				domesticDecimals = request.getCurrencyLookup().getCurrencyDecimals(szDomesticCurrencyCode);
				
				if (domesticDecimals != null) {
					domesticDecimalsNoNull = domesticDecimals.intValue();
					domesticDecimalsFound = true;
				}
			}
			
			if (domesticDecimalsFound) {
				for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnDomAmount = (MathNumeric) dataStructure.getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
					
					if (mnDomAmount != null && !mnDomAmount.isDefault()) {
						MathNumeric newMnDomAmount = mnDomAmount.createCopy(szDomesticCurrencyCode, domesticDecimalsNoNull);
						dataStructure.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i], newMnDomAmount);
					}
				}
			}
			
			
			Integer foreignDecimals 		= null;
			int foreignDecimalsNoNull		= -1;
			boolean foreignDecimalsFound	= false;
			
			// When the transaction code equals the domestic code, the domestic result is reused
			// instead of doing a second lookup. Foreign amounts are rescaled only if that domestic
			// lookup returned a value. Example: both codes equal with domestic decimals 2 gives
			// foreign amounts scale 2 too.
			if ( szTransactionCurrencyCode != null && szTransactionCurrencyCode.equals(szDomesticCurrencyCode) ) {
				foreignDecimalsNoNull = domesticDecimalsNoNull;
				if ( domesticDecimals != null )
					foreignDecimalsFound = true;
			} else if ( szTransactionCurrencyCode != null ) {
				foreignDecimals = request.getCurrencyLookup().getCurrencyDecimals(szTransactionCurrencyCode);

				if (foreignDecimals != null) {
					foreignDecimalsNoNull = foreignDecimals.intValue();
					foreignDecimalsFound = true;
				}
			}		
				
			if (foreignDecimalsFound) {
				for (int i = 0; i < FOREIGN_AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnForAmount = (MathNumeric) dataStructure.getPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[i]);
					
					// Foreign amounts are tagged with the transaction currency code, not the
					// domestic one.
					if (mnForAmount != null && !mnForAmount.isDefault()) {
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
		return D1100007Factory.getInstance();
	}
}
