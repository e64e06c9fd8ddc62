/*
 * Tries to read the second description field of the data structure as a number and, when it
 * parses, stores it as the address number.
 */
package com.drarirex.e1.bsfn.b03b0108;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D03B0108;
import com.drarirex.e1.datastructures.D03B0108Factory;

/**
 * Convert Description to AN8.
 */
public class ConvertDescriptiontoAN8 extends BusinessFunction 
{

    /**
     * @see BusinessFunction#executeBsfn( BsfnRequest, BsfnResponse )
     */
    public void executeBsfn( BsfnRequest request, BsfnResponse response )
        throws BusinessMethodException
    {
        D03B0108 data = (D03B0108)request.getDataStructure();

        String alphaDescription = data.getSzDescription02();

        // Only NumberFormatException is caught, and the response never gets an error or return
        // code, so a failed parse looks like success to the caller.
        try
        {
            // The whole description is handed to the parser, with no trimming.
            MathNumeric addressNumber = new MathNumeric(alphaDescription);
            data.setMnAddressNumber(addressNumber);
        }
        catch (NumberFormatException nxcptn)
        {
            // A non-numeric description leaves the address number unchanged
        }
    }

    /**
     * @see BusinessFunction#getDataStructureFactory()
     */
    public DataObjectFactory getDataStructureFactory()
    {
        return D03B0108Factory.getInstance();
    }
}
