/*
 * Looks up a business unit by cost center in F0006 and writes its company number and description
 * into D0000130. When the user has a language preference, the description is then replaced from
 * F0006D if a row matches both cost center and language. The static table and field descriptors
 * are shared by every call and only read. A missing F0006 row or any database failure ends with
 * error 3091, while a missing F0006D row is not an error.
 */
package com.drarirex.e1.bsfn.b0000130;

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
import com.drarirex.e1.datastructures.D0000130;
import com.drarirex.e1.datastructures.D0000130Factory;

/**
 * <p>
 * This function reads the Business Unit Master table (F0006) and returns the
 * company number and the Cost Center Description. If the user has a language
 * preference, the description is taken from the Multiple Language Description
 * table (F0006D), keyed by Cost Center and Language Preference, when a row exists.
 * </p>
 * 
 */

public class RetrieveCompanyFromBusUnit extends BusinessFunction
{

    /**
     * F0006_FIELDS lists every column the F0006 select returns, including CO and DL01, which are
     * read back below.
     */
    private static final JDBTable F0006 = new JDBTable("F0006");
    private static final JDBField F0006_MCU = new JDBField("MCU");
    private static final JDBField F0006_CO = new JDBField("CO");
    private static final JDBField F0006_DL01 = new JDBField("DL01");

    private static final JDBField[] F0006_FIELDS = new JDBField[] {F0006_MCU, F0006_CO, F0006_DL01};
    
    /**
     * Index number 1 is passed both as the key selection and as the sort index for the F0006 read,
     * with a key of MCU alone.
     */
    private static final int F0006_COST_CENTER_INDEX = 1;

    private static final JDBTable F0006D = new JDBTable("F0006D");
    private static final JDBField F0006D_MCU = new JDBField("MCU");
    private static final JDBField F0006D_LNGP = new JDBField("LNGP");    // Language Preference
    private static final JDBField F0006D_DL01 = new JDBField("DL01");

    private static final JDBField[] F0006D_FIELDS = new JDBField[] {
        F0006D_MCU, F0006D_LNGP, F0006D_DL01 };

    /**
     * Also index 1, but on F0006D, where the key is built from MCU and LNGP together.
     */
    private static final int F0006D_COST_CENTER_LANGUAGE_PREFERENCE_INDEX = 1;

	@Override
	public void executeBsfn(BsfnRequest aRequest, BsfnResponse aResponse)
			throws BusinessMethodException {
		
        D0000130 lD0000130 = (D0000130)aRequest.getDataStructure();
    
        if (lD0000130 == null) {
            aResponse.reportError(null, "4363", this);
            aResponse.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        try
        {
            JDBDatabaseAccess database = aRequest.getConnection();
            String lCostCenter = lD0000130.getSzCostCenter();
            
            // Business Unit Master File
            JDBFieldAssignment lF0006_Assignment = new JDBFieldAssignment(F0006_MCU, lCostCenter);
            JDBKeySelection lF0006_KeySelection = new JDBKeySelection(F0006_COST_CENTER_INDEX, lF0006_Assignment);
            JDBSortIndex lF0006_SortIndex = new JDBSortIndex(F0006_COST_CENTER_INDEX);
            
            // Null means no business unit has this cost center, so the error is tied to the
            // szCostCenter field.
            JDBFieldMap lF0006Map = database.selectSingleRow(F0006, F0006_FIELDS, lF0006_KeySelection, lF0006_SortIndex);
            
            if (lF0006Map == null) {
                aResponse.reportError("szCostCenter", "3091", this);
                aResponse.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }
            
            // Company Number.
            String lCompany = lF0006Map.getString(F0006_CO);
            lD0000130.setSzCompany(lCompany);
            
            // Retrieve Description 1.
            String lCostCenterDesc = lF0006Map.getString(F0006_DL01);
            // The F0006 description is stored first so that it stays the result when no preference
            // is set or no translated row exists.
            lD0000130.setSzCostCenterDescription(lCostCenterDesc);
            
            // Check Multiple Language Description Table for User's Language Preference
            String lUserLanguagePreference =
                aRequest.getUserPreference().getLanguage();
            // A null or blank language preference skips the second read entirely.
            if (lUserLanguagePreference != null &&
                lUserLanguagePreference.trim().length() > 0) {

                // The assignment carries two fields in order: cost center, then language
                // preference.
                JDBFieldAssignment lF0006D_Assignment = new JDBFieldAssignment();
                lF0006D_Assignment.addField(F0006D_MCU, lCostCenter);
                lF0006D_Assignment.addField(F0006D_LNGP, lUserLanguagePreference);
                JDBKeySelection lF0006D_KeySelection = new JDBKeySelection(
                    F0006D_COST_CENTER_LANGUAGE_PREFERENCE_INDEX, lF0006D_Assignment);
                JDBSortIndex lF0006D_SortIndex = new JDBSortIndex(
                    F0006D_COST_CENTER_LANGUAGE_PREFERENCE_INDEX);
                
                JDBFieldMap lD0006D_Map = database.selectSingleRow(
                    F0006D, F0006D_FIELDS, lF0006D_KeySelection, lF0006D_SortIndex);
                
                // Only a found row replaces the description. The company number is never taken
                // from F0006D.
                if (lD0006D_Map != null) {
                    // We found one, use it.
                    lCostCenterDesc = lD0006D_Map.getString(F0006D_DL01);
                    lD0000130.setSzCostCenterDescription(lCostCenterDesc);
                }
            }
    
        } catch (JDBException exception) {
            // Database failures share code 3091 with the missing-row case but carry no field name.
            // Company and description may already be written if the failure came during the F0006D
            // read.
            aResponse.reportError(null, "3091", this);
            aResponse.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
    }

	@Override
	public DataObjectFactory getDataStructureFactory() {
		return D0000130Factory.getInstance();
	}

}
