package com.drarirex.e1.bsfn.b4301010;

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
import com.drarirex.e1.datastructures.D4301010;
import com.drarirex.e1.datastructures.D4301010Factory;
import com.drarirex.e1.datastructures.D4301010Metadata;

/**
 * Get Decimals with Incoming Supplier Number
 * 
 * This business function given a supplier identifier, will get necessary data
 * structures required to pass data back to caller
 *
 * <p>
 * <b>Data Structure Name:</b> D4301010<br>
 * <b>Data Structure Description:</b> Get Decimals with Incoming Supplier
 * Number<br>
 * Dictionary for Data Structure D4301010:
 * <table border=1>
 * <tr>
 * <td><b>Name</b></td>
 * <td><b>Alias</b></td>
 * <td><b>Description</b></td>
 * <td><b>Type</b></td>
 * <td><b>Usage</b></td>
 * <td><b>Size</b></td>
 * <td><b>Indicators</b></td>
 * <td><b>Lookup Table</b></td>
 * </tr>
 * <tr>
 * <td>mnCurrencyDecimals</td>
 * <td>D4301010.mnCurrencyDecimals</td>
 * <td>Quantity Decimals</td>
 * <td>MathNumeric</td>
 * <td>output</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>mnCurrencyCode</td>
 * <td>D4301010.mnCurrencyCode</td>
 * <td>Currency Code</td>
 * <td>MathNumeric</td>
 * <td>output</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>Currency Decimals, </td>
 * </tr>
 * <tr>
 * <td>mnDomesticAmount</td>
 * <td>D4301010.mnDomesticAmount</td>
 * <td>Monetary amount</td>
 * <td>MathNumeric</td>
 * <td>input/output</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>mnSupplierNumber</td>
 * <td>D4301010.mnSupplierNumber</td>
 * <td>Address Number</td>
 * <td>MathNumeric</td>
 * <td>input</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>mnTransactionAmount</td>
 * <td>D4301010.mnTransactionAmount</td>
 * <td>Monetary amount</td>
 * <td>MathNumeric</td>
 * <td>input/output</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>mnPaymentAmount</td>
 * <td>D4301010.mnPaymentAmount</td>
 * <td>Monetary amount</td>
 * <td>MathNumeric</td>
 * <td>input/output</td>
 * <td>15</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * </table>
 * <br>
 */
public class DecimalTriggerGetByAN8 extends BusinessFunction {

    /**
     * {@inheritDoc}
     */
    public void executeBsfn(BsfnRequest request, BsfnResponse response)
            throws BusinessMethodException {

        //get the data structure
        D4301010 ds = (D4301010) request.getDataStructure();
        if (ds == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        //make sure we got a supplier number
        MathNumeric mnSupplierNumber = null;

        try {
            mnSupplierNumber = ds.getMnSupplierNumber();

            // A zero supplier number ends quietly with success. No lookup is made and every amount
            // keeps its current decimals.
            if (true == mnSupplierNumber.isZero()) {
                return;
            }

            // get purchasing instructions from the supplier master
            String purchasingInstructions = getPurchasingInstructions(request
                    .getConnection(), mnSupplierNumber);
            // No supplier row, or a row with a null currency, gives ERROR without a reported
            // error. No output field is changed at this point.
            if (purchasingInstructions == null) {
                // caller should check mnCurrencyCode of the D S
                response.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }

            // get currency decimals specified by the purchasing
            // instructions
            Integer decimals = request.getCurrencyLookup().getCurrencyDecimals(
                    purchasingInstructions);
            // The currency code has no decimal setting. The amounts are left unscaled.
            if (decimals == null) {
                // caller should check mnCurrencyDecimals of the DS
                response.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }
            // Every property index listed for mnDomesticAmount is replaced by a copy carrying the
            // currency code and this decimal count.
            int currencyDecimals = decimals.intValue();

            /*
             * go through all of the fields that we're interested in and replace
             * their current MathNumeric values with a new MathNumeric created
             * with the currency decimals.
             */
            for (int i = 0; i < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; ++i) {
                // get the current MathNumeric from the data structure
                MathNumeric currValue = (MathNumeric) ds
                        .getPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i]);
                // create a new MathNumeric that contains the currency decimals
                MathNumeric newValue = currValue.createCopy(
                        purchasingInstructions, currencyDecimals);
                // place the new MathNumeric in the D S
                ds
                        .setPropertyValue(
                                DOMESTIC_AMOUNT_PROPERTY_INDICES[i],
                                newValue);
            }

        } catch (JDBException e) {
            // The F0401 select runs before the loop. A failure there leaves every amount
            // unchanged.
            response.reportError(null, "3143", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
        }

    }//end executeBsfn()

    /**
     * get purchasing instructions from the supplier master (F0401)
     */
    private static String getPurchasingInstructions(
            JDBDatabaseAccess databaseAccess, MathNumeric supplierNumber)
            throws JDBException {

        // set up where clause and order by clause
        JDBFieldAssignment assignment = new JDBFieldAssignment(F0401_AN8,
                supplierNumber.bigDecimalValue());
        // Both the key selection and the sort use index 1, with the supplier number as the AN8 key
        // value.
        JDBKeySelection where = new JDBKeySelection(F0401_AN8_INDEX,
                assignment);
        JDBSortIndex orderBy = new JDBSortIndex(F0401_AN8_INDEX);

        // execute the select
        JDBFieldMap fieldMap = databaseAccess.selectSingleRow(F0401,
                F0401_FIELDS, where, orderBy);

        // if the row wasn't found, return null
        if (fieldMap == null) {
            // The caller treats null as "supplier not found" and returns ERROR.
            return null;
        }

        // otherwise return the purchasing instructions
        String currencyCode = fieldMap.getString(F0401_CRRP);
        // CRRP is the currency code used for the decimals lookup and stamped on each rewritten
        // amount.
        return currencyCode;
    }

    /**
     * {@inheritDoc}
     */
    public DataObjectFactory getDataStructureFactory() {
        return D4301010Factory.getInstance();
    }

    /**
     * This is resolved once at class load. The loop rewrites exactly the indices returned for
     * "mnDomesticAmount" and no other amount field.
     */
    private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES = D4301010Metadata
            .getInstance().getPropertyIndices("mnDomesticAmount");

    private static final JDBTable F0401 = new JDBTable("F0401");

    private static final JDBField F0401_AN8 = new JDBField("AN8");

    private static final JDBField F0401_CRRP = new JDBField("CRRP");

    /**
     * Only these columns are fetched, so CRRP must stay in this list for getString(F0401_CRRP) to
     * find it.
     */
    private static final JDBField[] F0401_FIELDS = { F0401_AN8, F0401_CRRP };

    private static final int F0401_AN8_INDEX = 1;

}
