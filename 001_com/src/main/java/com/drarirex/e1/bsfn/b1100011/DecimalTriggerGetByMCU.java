/*
 * Rescales the domestic amount MathNumerics in a D1100011 structure to the decimal places of the
 * currency of the company tied to the structure's branch plant. The company is read from a single
 * F0006 row whose MCU matches the branch plant. The company lookup then gives a currency code, and
 * the currency lookup gives that currency's decimal count. Each non-default amount is then copied
 * with that code and scale. A null or empty branch plant changes nothing, a missing row reports an
 * error, and a database failure sets the ERROR return code.
 */
package com.drarirex.e1.bsfn.b1100011;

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
import com.drarirex.e1.datastructures.D1100011;
import com.drarirex.e1.datastructures.D1100011Factory;
import com.drarirex.e1.datastructures.D1100011Metadata;

/**
 * Business Function to set decimal precision 
 * for MathNumerics in the D1100011 data structure
 * Name: DecimalTriggerGetByMCU
 * BSFN#: B1100011
 * Requires:
 * <li> CompanyLookup
 * <li> CurrencyLookup
 * Returns: void
 *
 */
public class DecimalTriggerGetByMCU extends BusinessFunction {
	
	/**
	 * MathNumeric decimals settable on the D1100011 
	 * structure for domestic amounts.
	 */
	private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES =
		D1100011Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
	
	private static final JDBTable F0006 = new JDBTable("F0006");
	
	/**
	 * Columns fetched from F0006. MCU also serves as the key column in the selection below.
	 */
	private static final JDBField F0006_MCU = new JDBField("MCU");
	private static final JDBField F0006_CO = new JDBField("CO");
	private static final JDBField F0006_DL01 = new JDBField("DL01");
	
	/**
	 * Column list handed to selectSingleRow. The returned map is then read by JDBField.
	 */
	private static final JDBField[] F0006_FIELDS = {
		F0006_MCU,
		F0006_CO,
		F0006_DL01
	};
	
	private static final int F0006_COST_CENTER_INDEX = 1;
	
	/**
	 * Default constructor.
	 */
	public DecimalTriggerGetByMCU() {
	}
	
	/**
	 * Execute method required by BusinessFunction base class.
	 * @throws BusinessMethodException
	 */
	@Override
	public void executeBsfn(BsfnRequest request, 
			BsfnResponse response) throws BusinessMethodException {
		
		D1100011 dataStructure = 
			(D1100011) request.getDataStructure();
		
		// A missing data structure stops the function with an error before the database is
		// touched.
		if (dataStructure == null) {
			response.reportError(null, "4363", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
		
		try {
			JDBDatabaseAccess connection = request.getConnection();
					
			String szBranchPlant =
				dataStructure.getSzBranchPlant();
			
			// With no branch plant there is nothing to look up, so the amounts keep the scale
			// already on the structure.
			if (szBranchPlant != null && szBranchPlant.length() > 0) {
				
				JDBFieldAssignment fieldAssign = new JDBFieldAssignment(
						F0006_MCU, szBranchPlant);
				// The key selection and the sort index both use index number 1, and the single
				// assignment matches MCU to the branch plant.
				JDBKeySelection keys = new JDBKeySelection(1, fieldAssign);
				
				JDBSortIndex sort = new JDBSortIndex(1);
					
				// A null result means no row matched the branch plant.
				JDBFieldMap map = connection.selectSingleRow(F0006, 
					F0006_FIELDS, keys, sort);
				
				if (map != null) {
					
					String szCompany = map.getString(F0006_CO);
					
					String currencyCode = null;
					// The -1 stays unused unless a decimal count is found, because the rescaling
					// loop runs only when hasDecimalValue is true.
					int scaleToSet = -1;
					boolean hasDecimalValue = false;
					
					currencyCode = request.getCompanyLookup(
							).getCompanyCurrencyCode(szCompany);
					// A company without a currency, or a currency without decimals, leaves the
					// amounts unchanged and reports nothing.
					if (currencyCode != null) {
						Integer decimals = request.getCurrencyLookup(
								).getCurrencyDecimals(currencyCode);
						if (decimals != null) {
							scaleToSet = decimals.intValue();
							hasDecimalValue = true;
						}
					}
					
					if (hasDecimalValue) {
						for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length;
							i++) {
						
							MathNumeric mn = (MathNumeric) dataStructure.getPropertyValue(
								DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
							// Null and default amounts are skipped. For example, a company
							// currency with 2 decimals turns every other domestic amount into a
							// copy with that code and 2 decimals.
							if (mn != null && !mn.isDefault()) {
								mn = mn.createCopy(currencyCode,
									scaleToSet);
								dataStructure.setPropertyValue(
									DOMESTIC_AMOUNT_PROPERTY_INDICES[i], mn);
							}
						}
					}
				} else {
					// An unknown branch plant reports an error and leaves the amounts unchanged.
					response.reportError(null, "3091", this);
				}
			} else {
				//Nothing to do here. Use default scale.	
			}
		} catch (JDBException e) {
			// A database failure reports an error and sets the ERROR return code.
			response.reportError(null, "3091", this);
			response.setReturnCode(BsfnReturnCode.ERROR);
			return;
		}
	}
	
	/**
	 * Returns factory for {@link D1100011} data structures.
	 */
	@Override
	public DataObjectFactory getDataStructureFactory() {
		return D1100011Factory.getInstance();
	}
}
