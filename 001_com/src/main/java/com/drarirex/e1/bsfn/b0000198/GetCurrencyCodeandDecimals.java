package com.drarirex.e1.bsfn.b0000198;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.datadictionary.IDataDictionaryItem;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000198;
import com.drarirex.e1.datastructures.D0000198Factory;

/**
 * <p>
 * This function copies the input amount with the input currency code and a
 * number of decimals:
 * <ul>
 *   <li>If the input number of decimals is not zero, it is used.</li>
 *   <li>If the input number of decimals is zero, the display decimals of the
 *   input data dictionary item are used.</li>
 * </ul>
 * 
 * </p>
 */
public class GetCurrencyCodeandDecimals extends BusinessFunction {

	/**
	 * Default constructor.
	 */
	public GetCurrencyCodeandDecimals() {
		super();
	}

	@Override
	public void executeBsfn(BsfnRequest aRequest, BsfnResponse aResponse)
					throws BusinessMethodException {

		D0000198 lDS = (D0000198)aRequest.getDataStructure();

		if (lDS == null) {
			// Without a data structure there is nothing to read or write, so the error names no
			// field.
			aResponse.reportError(null, "4363", this);
			aResponse.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}

		try {
			String dataDictionaryItemName =
							lDS.getSzDataDictionaryItem();
			
			MathNumeric inputAmount =
							lDS.getMnAmount();
			
			String inputCurrencyCode =
							lDS.getSzCurrencyCode();
							
			Integer inputNumberOfDecimals =
							lDS.getNNumberOfDecimals();

			// Convert our null-able Integer to a primitive int.
			int inputNumberOfDecimalsPrimitive = 0;
			// A missing decimal count is treated as 0, which means the data dictionary decides.
			if (inputNumberOfDecimals != null) {
				inputNumberOfDecimalsPrimitive = inputNumberOfDecimals.intValue();
			}

			// If our input number of decimals is 0, look up the data dictionary
			// item to get its decimals.
			IDataDictionaryItem dataDictionaryItem = null;
			// The data dictionary is read only when no decimals are given, so a nonzero input
			// never touches the lookup.
			if (inputNumberOfDecimalsPrimitive == 0) {
				IDataDictionaryLookup dataDictionaryLookup =
								aRequest.getDataDictionaryLookup();
				// Find the data item based off of the name.
				dataDictionaryItem =
								dataDictionaryLookup.getDataDictionaryItem(
												dataDictionaryItemName);
			}

			// The input currency code is used as is.
			String currencyCodeResult = inputCurrencyCode;

			// Stays 0 when no decimals are given and no data item is named.
			int decimalResult = 0;
			// If we had to use the input decimal...
			if (inputNumberOfDecimalsPrimitive != 0) {
				// Any nonzero value, including a negative one, is passed through unchanged.
				decimalResult = inputNumberOfDecimalsPrimitive;
			// Else we had to look up the Data Dictionary Item...
			} 
			else if (dataDictionaryItemName != null) {
				decimalResult = dataDictionaryItem.getDisplayDecimals();
			}

			// Re-copy the input math numeric value into itself, but this time
			// use the new settings that we have determined.
			MathNumeric resultMathNumeric =
				inputAmount.createCopy(currencyCodeResult, decimalResult);

			// The amount is replaced by a copy. Example: input decimals 3 give a copy made with
			// the input currency code and 3, whatever the data item's display decimals are.
			lDS.setMnAmount(resultMathNumeric);

		}
		catch (JDBException exception) {
			// Only the data dictionary lookup above can raise this. The amount is then left as it
			// was.
			aResponse.reportError(null, "3091", this);
			aResponse.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}

	}

	/** Gets and returns the appropriate data structure factory for this business function. */

	@Override
	public DataObjectFactory getDataStructureFactory() {
		return D0000198Factory.getInstance();
	}

}
