/*
 * Resolves a user id to its address number by reading one row of table F0092, keyed on the USER
 * column, and storing that row's AN8 value in the data structure. A blank user id falls back to
 * the request's user name, which is written back. Each failure path sets szErrorMessageId. The
 * suppress flag decides only whether the not-found and zero-address cases also report an error to
 * the response, and database failures are reported regardless.
 */
package com.drarirex.e1.bsfn.b0200098;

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
import com.drarirex.e1.datastructures.D0200098;
import com.drarirex.e1.datastructures.D0200098Factory;

public class PpatGetUserIdAddressNumber extends BusinessFunction
{
    private static final JDBTable F0092 =
        new JDBTable( "F0092" );

    private static final JDBField F0092_USER =
        new JDBField( "USER" );
    private static final JDBField F0092_AN8 =
        new JDBField( "AN8" );

    private static final JDBField[] F0092_FIELDS =
        { F0092_USER, F0092_AN8 };
    
    /**
     * Used as both the key selection index and the sort index, so the lookup and its ordering rely
     * on the same index number.
     */
    private static final int F0092_USER_INDEX = 1;

    /**
     * @see BusinessFunction#executeBsfn( BsfnRequest, BsfnResponse )
     */
    public void executeBsfn( BsfnRequest request, BsfnResponse response )
        throws BusinessMethodException
    {
        D0200098 data = (D0200098)request.getDataStructure();

        if ( data == null )
        {
            response.reportError( null, "4363", this );
            response.setReturnCode( BsfnReturnCode.ERROR );

            return;
        }

        try
        {
            JDBDatabaseAccess database =
                request.getConnection();

            String userId =
                data.getSzUserId();

            // Only the exact value "1" suppresses; any other value lets the not-found and
            // zero-address cases report errors.
            boolean suppress =
                data.getCSuppressErrorMessage().equals("1");

            // A user id of only spaces counts as blank, and writing the substituted name back lets
            // the caller see which user was looked up.
            if ( (userId == null) || (userId.trim().length() == 0) )
            {
                userId = request.getUserName();
                data.setSzUserId(userId);
            }

            JDBFieldAssignment assignment =
                new JDBFieldAssignment( F0092_USER, userId );

            JDBKeySelection selection =
                new JDBKeySelection( F0092_USER_INDEX, assignment );

            JDBSortIndex sortIndex =
                new JDBSortIndex( F0092_USER_INDEX );

            JDBFieldMap currentRow = null;

            currentRow = database.selectSingleRow( F0092, F0092_FIELDS, selection, sortIndex );

            // A null row means no F0092 record matched the user id, so no address number is
            // written.
            if ( currentRow == null )
            {
                data.setSzErrorMessageId( "0261" );

                if ( !suppress )
                {
                    response.reportError( "szUserId", "0261", this );
                    response.setReturnCode( BsfnReturnCode.ERROR );
                }

                return;
            }

            MathNumeric addressNumber =
                new MathNumeric( currentRow.getString( F0092_AN8 ) );

            // Stored before the zero check, so a zero address number still reaches the caller
            // along with message id 0037.
            data.setMnAddressNumber( addressNumber );

            if ( addressNumber.isZero() )
            {
                data.setSzErrorMessageId( "0037" );

                if ( !suppress )
                {
                    response.reportError( "mnAddressNumber", "0037", this );
                    response.setReturnCode( BsfnReturnCode.ERROR );
                }
            }
        }
        catch ( JDBException exception)
        {
            // This path ignores the suppress flag and always reports.
            data.setSzErrorMessageId( "3091" );

            response.reportError( null, "3091", this );
            response.setReturnCode( BsfnReturnCode.ERROR );
        }
    }

    /**
     * @see BusinessFunction#getDataStructureFactory()
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D0200098Factory.getInstance();
    }
}
