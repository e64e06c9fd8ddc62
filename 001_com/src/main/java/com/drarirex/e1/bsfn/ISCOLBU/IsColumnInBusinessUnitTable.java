/*
 * Reads a DXX00009 structure from the request, pads its cost center, and queries F0006 through the
 * request's JDBDatabaseAccess. When the user has a language preference, it then queries F0006D
 * with the same padded key, so each description it finds overwrites szDescription001. Failures
 * call reportError with a message code and set an ERROR return code.
 */
package com.drarirex.e1.bsfn.ISCOLBU;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;

/**
 * This class is the business function that looks up a cost center in
 * F0006 and returns its description, preferring the description for the
 * user's language from F0006D when one exists. It reports an error if the
 * cost center is not found.
 *
 */
public class IsColumnInBusinessUnitTable
        extends com.drarirex.e1.appsdk.bsfn.BusinessFunction {
    /**
     * Table and column handles used to build both selections and to read DL01 from the returned
     * rows; each field array lists the columns its query fetches.
     */
    private static final JDBTable F0006 = new JDBTable("F0006");
    private static final JDBField F0006_MCU = new JDBField("MCU");
    private static final JDBField F0006_DL01 = new JDBField("DL01");
    private static final JDBField[] F0006_FIELDS = {
        F0006_MCU, F0006_DL01
    };
    private static final int F0006_COST_CENTER_INDEX = 1;
    private static final JDBTable F0006D = new JDBTable("F0006D");
    private static final JDBField F0006D_MCU = new JDBField("MCU");
    private static final JDBField F0006D_LNGP = new JDBField("LNGP");
    private static final JDBField F0006D_DL01 = new JDBField("DL01");
    private static final JDBField[] F0006D_FIELDS = {
        F0006D_MCU, F0006D_LNGP, F0006D_DL01
    };
    private static final int F0006D_COST_CENTER_LANGUAGE_PREFERENCE_INDEX = 1;

    public void executeBsfn(com.drarirex.e1.appsdk.bsfn.BsfnRequest request,
                            com.drarirex.e1.appsdk.bsfn.BsfnResponse response)
            throws com.drarirex.e1.appsdk.bizmethod.BusinessMethodException {
        com.drarirex.e1.datastructures.DXX00009 dataStructure =
            (com.drarirex.e1.datastructures.DXX00009)request.getDataStructure();
        // A missing structure is reported with a null field name, unlike the not-found case, which
        // names szCostcenter.
        if (dataStructure == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        String costcenter = dataStructure.getSzCostcenter();
        // A null or all-blank cost center ends the call silently: no error is reported, no return
        // code is set and szDescription001 is left as it came in.
        if (costcenter == null || costcenter.trim().length() == 0) {
            return;
        }

        try {
            JDBDatabaseAccess da = request.getConnection();

            //if cost center is less than 12 characters long
            //so we pre-pend with space to get the 12 length
            if (costcenter.length() < 12) {
                // For example, ABC gets 9 leading spaces, while a value of 12 or more characters
                // is used unchanged; the padded form is the key for both tables.
                int spaces = 12 - costcenter.length();
                StringBuffer sb = new StringBuffer(12);
                for (int i = 0; i < spaces; i++) {
                    sb.append(" ");
                }

                costcenter = sb.toString() + costcenter;
            }

            JDBFieldAssignment keyVal =
                new JDBFieldAssignment(F0006_MCU, costcenter);

            JDBKeySelection keySel = new JDBKeySelection(1, keyVal);

            JDBSortIndex sort = new JDBSortIndex(1);

            JDBFieldMap map = da.selectSingleRow(F0006, F0006_FIELDS, keySel,
                                                 sort);

            // A null map is treated as no F0006 row for this cost center.
            if (map == null) {
                response.reportError("szCostcenter", "0052", this);
                response.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }

            dataStructure.setSzDescription001(map.getString(F0006_DL01));

            String language = request.getUserPreference().getLanguage();
            // Without a language preference, the F0006 description is the final result.
            if (language == null || language.trim().length() <= 0) {
                return;
            }

            keyVal = new JDBFieldAssignment();
            keyVal.addField(F0006D_MCU, costcenter);
            keyVal.addField(F0006D_LNGP, language);

            keySel = new JDBKeySelection(1, keyVal);

            sort = new JDBSortIndex(1);

            map = da.selectSingleRow(F0006D, F0006D_FIELDS, keySel, sort);

            // When F0006D has no row for this cost center and language, the F0006 description
            // written earlier stays in place.
            if (map != null) {
                dataStructure.setSzDescription001(map.getString(F0006D_DL01));
            }
        } catch(JDBException ex) {
            // A database failure in either query uses the same code as a missing cost center, but
            // with no field name, and a description already written from F0006 is not cleared.
            response.reportError(null, "0052", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
    }

    /**
     * executeBsfn casts the request's data structure to DXX00009, so a structure of any other type
     * fails with ClassCastException.
     */
    public com.drarirex.e1.appsdk.dataobject.DataObjectFactory getDataStructureFactory() {
        return com.drarirex.e1.datastructures.DXX00009Factory.getInstance();
    }
}
