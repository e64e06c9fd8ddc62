package com.drarirex.e1.bsfn.b1100022;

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
import com.drarirex.e1.datastructures.D1100022;
import com.drarirex.e1.datastructures.D1100022Factory;
import com.drarirex.e1.datastructures.D1100022Metadata;

/**
 * Business function object.
 */
public class DecimalTriggerGetByAIDCO extends BusinessFunction
{
    /** Property indices of the mnAmount fields in the data structure. */
    private static final int[] AMOUNT_PROPERTY_INDICES
        = D1100022Metadata.getInstance().getPropertyIndices("mnAmount");

    private static final JDBTable F0901
        = new JDBTable("F0901");
    private static final JDBField F0901_AID  = new JDBField("AID");
    private static final JDBField F0901_CO   = new JDBField("CO");
    private static final JDBField F0901_CRCD = new JDBField("CRCD");
    private static final JDBField[] F0901_FIELDS = {
            F0901_AID,
            F0901_CO,
            F0901_CRCD
        };
    /** Id of the F0901 index keyed by account ID. */
    private static final int F0901_ACCOUNT_ID_INDEX = 3;

    /** Creates a new DecimalTriggerGetByAIDCO object. */
    public DecimalTriggerGetByAIDCO()
    {
    }

    /** Get the Data Structure that was passed into the Business Function and retrieve the database connection. Query the F0901 table for the row whose AID matches the account ID of the data structure. Take the currency code of the account, or the company's currency code if the account has none, and set every non-default mnAmount property to a copy carrying that currency code and its decimals. Report an error if the database access fails.
     * @param request - Business Function Request Structure
     * @param response - Business Function Return Structure
     * @exception BusinessMethodException - Specific Business Method Errors
     */
    public void executeBsfn(BsfnRequest request, BsfnResponse response)
        throws BusinessMethodException
    {
        D1100022 dataStructure = (D1100022)request.getDataStructure();
        // A missing data structure is reported as an error, and the method returns before any
        // database access.
        if (dataStructure == null)
        {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        try
        {
            JDBDatabaseAccess dbAccess = request.getConnection();
            String accountId = dataStructure.getSzAccountID();
            JDBFieldAssignment addrNo
                = new JDBFieldAssignment(F0901_AID, accountId);
            JDBKeySelection keySelection
                = new JDBKeySelection(F0901_ACCOUNT_ID_INDEX, addrNo);

            // Rows are ordered by the same index used for the key selection, so the single row
            // comes from the account ID index.
            JDBSortIndex sortIndex
                = new JDBSortIndex(F0901_ACCOUNT_ID_INDEX);

            JDBFieldMap fldMap
                = dbAccess.selectSingleRow(F0901, F0901_FIELDS,
                                           keySelection, sortIndex);

            // When no account row matches, nothing changes: amounts keep their currency and
            // decimals, and no error is reported.
            if (fldMap != null)
            {
                String companyCode
                    = fldMap.getString(F0901_CO);
                String currencyCode
                    = fldMap.getString(F0901_CRCD);

                // A blank or missing account currency falls back to the company currency for the
                // row's CO. If the company lookup returns null, the account value is kept as read.
                if (currencyCode == null
                    || currencyCode.trim().length() == 0)
                {
                    String tempCurrencyCode
                        = request.getCompanyLookup().
                            getCompanyCurrencyCode(companyCode);

                    if (tempCurrencyCode != null)
                    {
                        currencyCode = tempCurrencyCode;
                    }
                }
                if (currencyCode != null && currencyCode.length() > 0)
                {
                    Integer decimals
                        = request.getCurrencyLookup().
                            getCurrencyDecimals(currencyCode);
                    // When the currency has no known decimals, every amount is left as passed in.
                    if (decimals != null)
                    {
                        int newDecimals = decimals.intValue();

                        MathNumeric mnAmount;
                        MathNumeric tempAmount;

                        for (int i = 0;
                             i < AMOUNT_PROPERTY_INDICES.length; i++)
                        {
                            mnAmount = (MathNumeric)dataStructure.getPropertyValue(
                                                            AMOUNT_PROPERTY_INDICES[i]);
                            // Default amounts are left untouched, so only amounts the caller has
                            // set receive the currency code and decimals.
                            if (!mnAmount.isDefault())
                            {
                                // The copy replaces the property rather than the original being
                                // changed. For example, a currency with 2 decimals gives every set
                                // amount a copy with that code and 2 decimals.
                                tempAmount = mnAmount.createCopy(currencyCode, newDecimals);
                                dataStructure.setPropertyValue(AMOUNT_PROPERTY_INDICES[i],
                                                               tempAmount);
                            }
                        }
                    }
                }
            }
        }
        catch (JDBException se)
        {
            // A database failure both reports an error message and sets the ERROR return code.
            response.reportError(null, "078S", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
    }

    /**
     * Retrieve the factory of the data structure.
     *
     * @return DataObjectFactory - factory associated with this business function.
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D1100022Factory.getInstance();
    }
}
