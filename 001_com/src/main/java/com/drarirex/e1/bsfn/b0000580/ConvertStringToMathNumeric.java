/*
 * Parses the string field of the request's data structure into a MathNumeric, using the decimal
 * separator from the requesting user's preferences, and writes the number and a one-character
 * result flag back into the same structure. The flag is "1" when a number was stored and "0" when
 * parsing threw. Only a missing data structure or a failed parse sets the error return code.
 */
package com.drarirex.e1.bsfn.b0000580;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000580;
import com.drarirex.e1.datastructures.D0000580Factory;

/**
 * Convert string to MathNumeric.
 */
public class ConvertStringToMathNumeric extends BusinessFunction
{
    /**
     * @see BusinessFunction#executeBsfn( BsfnRequest, BsfnResponse )
     */
    public void executeBsfn( BsfnRequest request, BsfnResponse response )
        throws BusinessMethodException
    {
        D0000580 data = (D0000580)request.getDataStructure();

        if ( data == null )
        {
            response.reportError( null, "4363", this );
            response.setReturnCode( BsfnReturnCode.ERROR );

            return;
        }

        String inputString = data.getSzInputString();

        // Null and empty input are not failures: they yield zero with flag "1", and a null input
        // is written back as "" so the caller gets a non-null string. Whitespace is not trimmed
        // here, so " " goes to the parser.
        if ( ( inputString == null ) || ( inputString.length() == 0 ) )
        {
            MathNumeric result = new MathNumeric( "0", request.getUserPreference().getDecimalSeparator() );

            data.setSzInputString( "" );
            data.setMnOutputMathNumeric( result );

            data.setCReturnedErrorCode( "1" );

            return;
        }

        try
        {
            MathNumeric result = new MathNumeric( inputString, request.getUserPreference().getDecimalSeparator() );

            data.setMnOutputMathNumeric( result );

            data.setCReturnedErrorCode( "1" );
        }
        catch ( Exception e )
        {
            response.setReturnCode( BsfnReturnCode.ERROR );

            data.setCReturnedErrorCode( "0" );
        }
    }

    /**
     * @see BusinessFunction#getDataStructureFactory()
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D0000580Factory.getInstance();
    }
}
