/*
 * Checks a currency code against table F0013 and, when a row is found, copies its DL01 description
 * into the data structure. A missing data structure or a null code fails with message 0860 before
 * any database work. The lookup runs only when the behavior edit string holds non-blank text;
 * otherwise the function returns with nothing changed. A missing row is reported against
 * szCurrencyCode and a database failure without a field, both with message 2110.
 */
package com.drarirex.e1.bsfn.b1100001;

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
import com.drarirex.e1.datastructures.D1100001;
import com.drarirex.e1.datastructures.D1100001Factory;

public class IsColInCurrencyCodeTable extends BusinessFunction
{
    private static final JDBTable F0013 =
        new JDBTable( "F0013" );

    private static final JDBField F0013_CRCD =
        new JDBField( "CRCD" );
    private static final JDBField F0013_DL01 =
        new JDBField( "DL01" );

    private static final JDBField[] F0013_FIELDS =
        { F0013_CRCD, F0013_DL01 };

    /**
     * Shared by the key selection and the sort index, so both refer to the same index of F0013.
     */
    private static final int F0013_INDEX = 1;

    /**
     * @see BusinessFunction#executeBsfn( BsfnRequest, BsfnResponse )
     */
    public void executeBsfn( BsfnRequest request, BsfnResponse response )
        throws BusinessMethodException
    {
        D1100001 data = (D1100001)request.getDataStructure();

        if ( data == null )
        {
            response.reportError( null, "0860", this );
            response.setReturnCode( BsfnReturnCode.ERROR );
            return;
        }

        String currencyCode = data.getSzCurrencyCode();

        // Only null is rejected here; an empty or all-space code still goes to the lookup and
        // fails only if no row matches it.
        if ( currencyCode == null )
        {
            response.reportError( null, "0860", this );
            response.setReturnCode( BsfnReturnCode.ERROR );
            return;
        }

        String behaviorEditString = data.getSzBehaviorEditString();

        // A blank edit string skips validation entirely: no error, no return code, and
        // szDescription keeps its incoming value.
        if ( ( behaviorEditString == null ) ||
             ( behaviorEditString.trim().length() == 0 ) )
        {
            return;
        }

        try
        {
            JDBDatabaseAccess database = request.getConnection();

            JDBFieldAssignment assignment =
                new JDBFieldAssignment( F0013_CRCD, currencyCode );
            JDBKeySelection selection =
                new JDBKeySelection( F0013_INDEX, assignment );
            JDBSortIndex sortIndex =
                new JDBSortIndex( F0013_INDEX );

            // Only CRCD and DL01 are fetched, and only DL01 is read from the row.
            JDBFieldMap currentRow = database.selectSingleRow( F0013,
                                                               F0013_FIELDS,
                                                               selection,
                                                               sortIndex );

            if ( currentRow == null )
            {
                response.reportError( "szCurrencyCode", "2110", this );
                response.setReturnCode( BsfnReturnCode.ERROR );
                return;
            }

            String description = currentRow.getString( F0013_DL01 );
            data.setSzDescription( description );
        }
        catch ( JDBException exception )
        {
            // Uses the same message id as the not-found case but names no field, so callers can
            // tell the two apart only by the field name.
            response.reportError( null, "2110", this);
            response.setReturnCode( BsfnReturnCode.ERROR );
        }
    }

    /**
     * @see BusinessFunction#getDataStructureFactory()
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D1100001Factory.getInstance();
    }
}
