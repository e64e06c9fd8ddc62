/*
 * Rescales the domestic amount MathNumerics in a D1100013 structure to the decimal places of the
 * currency of the company that owns the structure's account ID. The company is read from one F0901
 * row whose AID matches the account ID. The company lookup then gives a currency code, and the
 * currency lookup gives its decimal count. Every non-default amount is replaced by a copy with
 * that code and scale. If the row, currency or decimal count is missing, the structure stays as it
 * was with no error, while a database failure sets the ERROR return code.
 */
package com.drarirex.e1.bsfn.b1100013;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100013;
import com.drarirex.e1.datastructures.D1100013Factory;
import com.drarirex.e1.datastructures.D1100013Metadata;

/**
 * Business Function to set decimal precision 
 * for MathNumerics in the D1100013 data structure.
 * By AID
 * Name: DecimalTriggerGetByAID
 * BSFN#: B1100013
 * Requires:
 * <li> CompanyLookup
 * <li> CurrencyLookup
 * Returns: void
 *
 */
public class DecimalTriggerGetByAID extends BusinessFunction {
	
	/**
	 * MathNumeric decimals settable on the D1100013 
	 * structure for domestic amounts.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES =
		D1100013Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	
	private static final JDBTable F0901 = new JDBTable("F0901");
	
	/**
	 * Columns fetched from F0901. AID also serves as the key column in the selection below.
	 */
	private static final JDBField F0901_AID = new JDBField("AID");
	private static final JDBField F0901_CO = new JDBField("CO");
	
	private static final JDBField[] F0901_FIELDS = {
		F0901_AID,
		F0901_CO
	};
	
	private static final int F0901_ACCOUNT_ID_INDEX = 3;
	
	/**
	 * Default constructor.
	 */
	public DecimalTriggerGetByAID() {
	}
	
	/**
	 * Execute method required by BusinessFunction base class.
	 * @throws BusinessMethodException
	 */
	@Override
	public void executeBsfn(BsfnRequest request, 
			BsfnResponse response) throws BusinessMethodException {
		
		D1100013 dataStructure = 
			(D1100013) request.getDataStructure();
		
		// A missing data structure stops the function with an error before any query runs.
		if (dataStructure == null) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {
			JDBDatabaseAccess connection = request.getConnection();
		
			// The account ID is not tested for null or empty before it becomes the key value.
			String szAccountID = dataStructure.getSzAccountID();
			
			JDBFieldAssignment fieldAssign = new JDBFieldAssignment(
					F0901_AID, szAccountID);
			// The key selection and the sort index both use index number 3.
			JDBKeySelection keys = new JDBKeySelection(3, fieldAssign);
			
			JDBSortIndex sort = new JDBSortIndex(3);
			
			JDBFieldMap map = connection.selectSingleRow(F0901, 
				F0901_FIELDS, keys, sort);
					
			// When no row matches the account ID, the amounts keep their current scale and no
			// error is reported.
			if (map != null) {
				
				String szCompany = map.getString(F0901_CO);
				
				String currencyCode = request.getCompanyLookup(
						).getCompanyCurrencyCode(szCompany);
				if (currencyCode != null) {
					Integer decimals = request.getCurrencyLookup(
							).getCurrencyDecimals(currencyCode);
					if (decimals != null) {
						// For example, a company currency with 2 decimals makes each non-null,
						// non-default domestic amount a copy with that code and 2 decimals, which
						// is then written back to the structure.
						int scaleToSet = decimals.intValue();
						
						for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length;
								i++) {
							MathNumeric mn = (MathNumeric) dataStructure.getPropertyValue(
									DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
							if (mn != null && !mn.isDefault()) {
								mn = mn.createCopy(currencyCode,
									scaleToSet);
								dataStructure.setPropertyValue(
									DOMESTIC_AMOUNT_PROPERTY_INDICES[i], mn);
							}
						}
					}
				} else {
					//Do nothing, decimals on data structure will be used
				}
			}
		} catch  (JDBException jdbe) {
			// A database failure reports an error and sets the ERROR return code.
			response.reportError(null, "078S", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
	}
	
	/**
	 * Returns factory for {@link D1100013} data structures.
	 */
	@Override
	public DataObjectFactory getDataStructureFactory() {
		// Supplies the factory for the D1100013 type that executeBsfn casts the request's data
		// structure to.
		return D1100013Factory.getInstance();
	}
}
