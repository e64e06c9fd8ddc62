package com.drarirex.e1.bsfn.b4000770;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D4000481;
import com.drarirex.e1.datastructures.D4000481Factory;

/**
 * Converts a string into an edited numeric. The contents of the string are
 * checked against the decimal separator in the user preferences. If the string
 * is not numeric per the edits for the decimal separator, the return code
 * value is returned set to error.
 * 
 * <p>
 * <b>Data Structure Name:</b> D4000481<br>
 * <b>Data Structure Description:</b> String to Numeric Conversion BSFN DS<br>
 * Dictionary for Data Structure D4000481:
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
 * <td>szGenericString</td>
 * <td>D4000481.szGenericString</td>
 * <td>Generic Character Field</td>
 * <td>String</td>
 * <td>input/output</td>
 * <td>100</td>
 * <td>No</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>mnNumericValue</td>
 * <td>D4000481.mnNumericValue</td>
 * <td>Generic Edited Data Item</td>
 * <td>MathNumeric</td>
 * <td>output</td>
 * <td>35</td>
 * <td>Yes</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>cErrorCode</td>
 * <td>D4000481.cErrorCode</td>
 * <td>Conversion Return Code</td>
 * <td>String</td>
 * <td>output</td>
 * <td>1</td>
 * <td>No</td>
 * <td>none</td>
 * </tr>
 * </table>
 * <br>
 */
public class ConvertStringToNumeric extends BusinessFunction {
    /**
     * {@inheritDoc}
     */
    public void executeBsfn(BsfnRequest request, BsfnResponse response)
            throws BusinessMethodException {
        //get the data structure
        D4000481 ds = (D4000481) request.getDataStructure();
        // Without a data structure there is no cErrorCode to set, so the failure shows only
        // through the reported error and the ERROR return code.
        if (ds == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        //get the string value from the data structure
        String szString = ds.getSzGenericString();

        //set the error code to success (1) by default
        ds.setCErrorCode("1");

        //a missing string value is OK, returning the default 0.0
        if (szString == null) {
            // The success code "1" was already written above, so a null string reports success and
            // leaves mnNumericValue exactly as the caller passed it.
            return;
        }

        //Empty string values return the default 0.0 and the success code
        if (szString.length() != 0) {
            // Any exception from the constructor counts as "not numeric". Callers can see the
            // failure both through cErrorCode "0" and through the ERROR return code.
            try {
                //construct a MathNumeric using the user's decimal separator
                MathNumeric mnValue = new MathNumeric(szString, request.getUserPreference().getDecimalSeparator());                
                // This line is reached only on a clean parse. On failure the output numeric keeps
                // its previous value.
                ds.setMnNumericValue(mnValue);
            } catch (Exception e) {              
                //Wasn't a number
                ds.setCErrorCode("0");
                response.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }
        }

    }//end executeBsfn()

 
    /**
     * {@inheritDoc}
     */
    public DataObjectFactory getDataStructureFactory() {
        return D4000481Factory.getInstance();
    }
}
