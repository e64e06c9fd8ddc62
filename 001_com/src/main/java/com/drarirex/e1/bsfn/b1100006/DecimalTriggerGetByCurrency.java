/*
 * Looks up the decimal count for the structure's currency code and replaces each non-default
 * amount found under mnDomOrFornAmount with the value createCopy returns for that code and decimal
 * count. If the lookup returns null, nothing changes. If the lookup throws JDBException, the
 * return code is set to ERROR and no message is reported.
 */
package com.drarirex.e1.bsfn.b1100006;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100006;
import com.drarirex.e1.datastructures.D1100006Factory;
import com.drarirex.e1.datastructures.D1100006Metadata;

public class DecimalTriggerGetByCurrency extends BusinessFunction {
	/**
	 * Resolved once when the class loads. The loop visits every index in this array, so an empty
	 * array leaves the structure untouched.
	 */
	private static final int[] DOM_OR_FORN_AMOUNT_PROPERTY_INDICES = D1100006Metadata.getInstance().getPropertyIndices("mnDomOrFornAmount");
	
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException {
		D1100006 dataStructure = (D1100006) request.getDataStructure();
		
		String szCurrencyCode = dataStructure.getSzCurrencyCode();
		
		try {
			Integer decimals = request.getCurrencyLookup().getCurrencyDecimals(szCurrencyCode);
			
			if (decimals != null) {
				int intDecimals = decimals.intValue();
				
				for (int i = 0; i < DOM_OR_FORN_AMOUNT_PROPERTY_INDICES.length; i++) {
					MathNumeric mnDomOrFornAmount = (MathNumeric) dataStructure.getPropertyValue(DOM_OR_FORN_AMOUNT_PROPERTY_INDICES[i]);
					
					// Null and default amounts are skipped and keep their current values.
					if (mnDomOrFornAmount != null && !mnDomOrFornAmount.isDefault()) {
						MathNumeric newMnDomOrFornAmount = mnDomOrFornAmount.createCopy(szCurrencyCode, intDecimals);
						dataStructure.setPropertyValue(DOM_OR_FORN_AMOUNT_PROPERTY_INDICES[i], newMnDomOrFornAmount);
					}
				}
			}
		}
		catch (JDBException e) {
			// Internal error
			response.setReturnCode(BsfnReturnCode.ERROR);
		}
	}	
	
	public DataObjectFactory getDataStructureFactory() {
		return D1100006Factory.getInstance();
	}
}
