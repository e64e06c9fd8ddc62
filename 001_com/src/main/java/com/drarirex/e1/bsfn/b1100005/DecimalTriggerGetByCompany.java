/*
 * Re-creates each domestic amount in the data structure under the currency of the given company,
 * using that currency's decimal places. The company's currency code is found first and its
 * decimals second. If either lookup yields null, the function returns with the amounts unchanged
 * and no error. A JDBException raised in the try block sets the error return code without
 * reporting a message.
 */
package com.drarirex.e1.bsfn.b1100005;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100005;
import com.drarirex.e1.datastructures.D1100005Factory;
import com.drarirex.e1.datastructures.D1100005Metadata;

public class DecimalTriggerGetByCompany extends BusinessFunction
{
    /**
     * Resolved once when the class loads; every property index the metadata lists under
     * mnDomesticAmount is processed by the loop below.
     */
    private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES =
        D1100005Metadata.getInstance().getPropertyIndices( "mnDomesticAmount" );

    /**
     * @see BusinessFunction#executeBsfn( BsfnRequest, BsfnResponse )
     */
    public void executeBsfn( BsfnRequest request, BsfnResponse response )
        throws BusinessMethodException
    {
        D1100005 data = (D1100005)request.getDataStructure();

        String company = data.getSzCompany();

        ICompanyLookup companyLookup = request.getCompanyLookup();

        try
        {
            String currencyCode = companyLookup.getCompanyCurrencyCode( company );

            if ( currencyCode == null )
            {
                return;
            }

            Integer decimalPlaces = request.getCurrencyLookup().getCurrencyDecimals( currencyCode );

            // If that currency is not found, the amounts are left unchanged as well.
            if ( decimalPlaces == null )
            {
                return;
            }

            for ( int idx = 0; idx < DOMESTIC_AMOUNT_PROPERTY_INDICES.length; idx++ )
            {
                MathNumeric currentAmount =
                    (MathNumeric)data.getPropertyValue( DOMESTIC_AMOUNT_PROPERTY_INDICES[idx] );

                // Null and default-valued amounts are skipped, so only amounts holding a value are
                // replaced.
                if ( (currentAmount != null) && !currentAmount.isDefault() )
                {
                    MathNumeric newAmount =
                        currentAmount.createCopy( currencyCode, decimalPlaces );

                    // The copy is stored at the same property index the original was read from.
                    data.setPropertyValue( DOMESTIC_AMOUNT_PROPERTY_INDICES[idx], newAmount );
                }
            }
        }
        catch ( JDBException e )
        {
            response.setReturnCode( BsfnReturnCode.ERROR );
        }
    }

    /**
     * @see BusinessFunction#getDataStructureFactory()
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D1100005Factory.getInstance();
    }
}
