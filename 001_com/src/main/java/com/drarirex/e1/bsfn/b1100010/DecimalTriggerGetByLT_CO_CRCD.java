/*
 * Rescales the domestic and foreign amount MathNumerics in a D1100010 structure to the decimal
 * places of a currency chosen from the ledger type, the company or the structure's from-currency.
 * The ledger type's currency is tried first and covers both amount groups. If it yields no decimal
 * count, ledger type "CA" uses the from-currency for both groups. Any other ledger type uses the
 * company currency for domestic amounts and the from-currency for foreign amounts. Amounts are
 * rewritten only once some decimal count is found, and a database error during the work ends the
 * call with an ERROR return code.
 */
package com.drarirex.e1.bsfn.b1100010;

import com.brivoza.database.base.JDBException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100010;
import com.drarirex.e1.datastructures.D1100010Factory;
import com.drarirex.e1.datastructures.D1100010Metadata;

/**
 * Business Function to set decimal precision 
 * for MathNumerics in the D1100010 data structure
 * Name: DecimalTriggerGetByLT_CO_CRCD
 * BSFN#: B1100010
 * Requires:
 * <li> LedgerTypeLookup
 * <li> CompanyLookup
 * <li> CurrencyLookup
 * Returns: void
 *
 */
public class DecimalTriggerGetByLT_CO_CRCD extends BusinessFunction {
	
	/**
	 * CA Ledger type literal
	 */
	private static final String CA_LEDGER_TYPE = "CA";
	
	/**
	 * MathNumeric decimals settable on the D1100010 data 
	 * structure for domestic amounts.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES =
		D1100010Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	
	/**
	 * MathNumeric decimals settable on the D1100010 data 
	 * structure for foreign amounts.
	 */
	private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES =
		D1100010Metadata.getInstance().getPropertyIndices("mnForeignAmount");
	
	/**
	 * Default constructor.
	 */
	public DecimalTriggerGetByLT_CO_CRCD() {
	}
	
	/**
	 * Execute method required by BusinessFunction base class.
	 * @throws BusinessMethodException
	 */
	@Override
	public void executeBsfn(BsfnRequest request, 
			BsfnResponse response) throws BusinessMethodException {
		
		D1100010 dataStructure = 
			(D1100010) request.getDataStructure();
		
		// A missing data structure stops the function with an error before any lookup runs.
		if (dataStructure == null) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {
			String szLedgerType = dataStructure.getSzLedgerType();
			String szCompany = dataStructure.getSzCompany();
			String szCurrencyCodeFrom =
				dataStructure.getSzCurrencyCodeFrom();
			
			// Amounts are rescaled only once this flag is set, so the zero defaults below are
			// never applied on their own.
			boolean hasDecimalValue = false;
			String domesticCurrencyCode = null;
			String foreignCurrencyCode = null;
			int domesticDecimals = 0;
			int foreignDecimals = 0;
			
			// First choice: the ledger type's own currency sets both the domestic and the foreign
			// code and scale.
			String currencyCode = request.getLedgerTypeLookup(
					).getLedgerTypeCurrencyCode(szLedgerType);
			if (currencyCode != null) {
				if (currencyCode != null && currencyCode.length() > 0) {
					domesticCurrencyCode = currencyCode;
					foreignCurrencyCode = currencyCode;
					
					Integer decimals = request.getCurrencyLookup(
							).getCurrencyDecimals(currencyCode);
					if (decimals != null) {
						hasDecimalValue = true;
						domesticDecimals = decimals.intValue();
						foreignDecimals = decimals.intValue();
					}
				}
			}
			
			// Reached when the ledger type has no currency, an empty one, or one with no decimal
			// count.
			if (!hasDecimalValue) {
				// For ledger type "CA" the from-currency governs both amount groups.
				if (CA_LEDGER_TYPE.equals(szLedgerType)) {
					domesticCurrencyCode = szCurrencyCodeFrom;
					foreignCurrencyCode = szCurrencyCodeFrom;
					
					Integer decimals = request.getCurrencyLookup(
						).getCurrencyDecimals(szCurrencyCodeFrom);
					if (decimals != null) {
						hasDecimalValue = true;
						domesticDecimals = decimals.intValue();
						foreignDecimals = decimals.intValue();
					}
				} else {
					//We don't have a ledger type currency.
					//Get company currency as domestic if available
					currencyCode = request.getCompanyLookup(
							).getCompanyCurrencyCode(szCompany);
					if (currencyCode != null) {
						domesticCurrencyCode = currencyCode;
						
						Integer decimals = request.getCurrencyLookup(
								).getCurrencyDecimals(currencyCode);
						if (decimals != null) {
							hasDecimalValue = true;
							domesticDecimals = decimals.intValue();
							// The company's decimals also seed the foreign scale. If the
							// from-currency lookup below returns null, foreign amounts get the
							// from-currency code with the company scale: for example, a company
							// currency with 2 decimals gives foreign copies 2 decimals.
							foreignDecimals = decimals.intValue();
						}
					}
					
					foreignCurrencyCode = szCurrencyCodeFrom;
					Integer decimals = request.getCurrencyLookup(
						).getCurrencyDecimals(szCurrencyCodeFrom);
					if (decimals != null) {
						foreignDecimals = decimals.intValue();
						
						// When the company gives no decimal count, the from-currency fills in for
						// the domestic amounts too.
						if (!hasDecimalValue) {
							domesticCurrencyCode = szCurrencyCodeFrom;
							domesticDecimals = decimals.intValue();
							
							hasDecimalValue = true;
						}
					}
				}
			}
			
			if (hasDecimalValue) {
				// Null and default amounts are left untouched. Every other amount is replaced by a
				// copy carrying the chosen code and scale.
				for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length;
						i++) {
					
					MathNumeric mn = (MathNumeric) dataStructure.getPropertyValue(
							DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
					if (mn != null && !mn.isDefault()) {
						mn = mn.createCopy(domesticCurrencyCode,
								domesticDecimals);
						// The copy reaches the structure only through this write-back. Reassigning
						// the local variable alone would change nothing.
						dataStructure.setPropertyValue(
								DOMESTIC_AMOUNT_PROPERTY_INDICES[i], mn);
					}
				}
				
				for (int i = 0; i < FOREIGN_AMOUNT_PROPERTY_INDICES.length;
						i++) {
					
					MathNumeric mn = (MathNumeric) dataStructure.getPropertyValue(
							FOREIGN_AMOUNT_PROPERTY_INDICES[i]);
					if (mn != null && !mn.isDefault()) {
						mn = mn.createCopy(foreignCurrencyCode, foreignDecimals);
						dataStructure.setPropertyValue(
								FOREIGN_AMOUNT_PROPERTY_INDICES[i], mn);
					}
				}
			}
		} catch  (JDBException jdbe) {
			// A database error from any step reports an error and sets the ERROR return code.
			response.reportError(null, "3091", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
	}
	
	/**
	 * Returns factory for {@link D1100010} data structures.
	 */
	@Override
	public DataObjectFactory getDataStructureFactory() {
		// Supplies the factory for the D1100010 type that executeBsfn casts the request's data
		// structure to.
		return D1100010Factory.getInstance();
	}
}
