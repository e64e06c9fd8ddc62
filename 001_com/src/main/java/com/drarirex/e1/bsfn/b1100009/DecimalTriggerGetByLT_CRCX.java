/*
 * Rescales each non-default mnAmount property of a D1100009 structure, choosing the decimal count
 * by ledger type. When the ledger type equals UNITS_LEDGER_TYPE, the display decimals of the data
 * dictionary item UNITS_DATA_DICTIONARY_ITEM are used. Otherwise the decimals of the denominated
 * currency code are looked up, and a null result leaves the amounts unchanged. A null structure
 * reports 4363; a JDBException reports 3091 and sets ERROR.
 */
package com.drarirex.e1.bsfn.b1100009;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100009;
import com.drarirex.e1.datastructures.D1100009Factory;
import com.drarirex.e1.datastructures.D1100009Metadata;

public class DecimalTriggerGetByLT_CRCX extends BusinessFunction {
	private static final String UNITS_LEDGER_TYPE = "U";
	private static final String UNITS_DATA_DICTIONARY_ITEM = "U";
	
	/**
	 * Resolved once at class load; the loop below rewrites every index listed here.
	 */
	private static final int[] AMOUNT_PROPERTY_INDICES = D1100009Metadata.getInstance().getPropertyIndices("mnAmount");
	
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException {
		D1100009 dataStructure = (D1100009) request.getDataStructure();
		
		if ( dataStructure == null ) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {
			String szLedgerType = dataStructure.getSzLedgerType();
			String szCurrencyCode = dataStructure.getSzDenominatedCurrencyCode();
			
			int decimals = 0;
			boolean decimalsFound = false;
			
			// With the constant on the left, a null ledger type falls through to the currency
			// branch instead of throwing.
			if (UNITS_LEDGER_TYPE.equals(szLedgerType)) {
				// This path always counts as found, so the amounts are rescaled whatever the
				// currency code holds.
				decimals = request.getDataDictionaryLookup().getDataDictionaryItem(UNITS_DATA_DICTIONARY_ITEM).getDisplayDecimals();
				decimalsFound = true;
			}
			else {
				Integer decimalsInt = request.getCurrencyLookup().getCurrencyDecimals(szCurrencyCode);
				if (decimalsInt != null) {
					decimals = decimalsInt.intValue();
					decimalsFound = true;
				}
			}
			
			if (decimalsFound) {
				for (int i = 0; i < AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnAmount = (MathNumeric) dataStructure.getPropertyValue(AMOUNT_PROPERTY_INDICES[i]);
					
					if (mnAmount != null && !mnAmount.isDefault()) {
						// The denominated currency code is passed even on the units path, where
						// the decimals came from the data dictionary rather than from that
						// currency.
						MathNumeric newMnAmount = mnAmount.createCopy(szCurrencyCode, decimals);
						dataStructure.setPropertyValue(AMOUNT_PROPERTY_INDICES[i], newMnAmount);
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
		return D1100009Factory.getInstance();
	}
}
