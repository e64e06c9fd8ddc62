package com.drarirex.e1.bsfn.b4002410;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D4002410;
import com.drarirex.e1.datastructures.D4002410Factory;

/**
 * Retrieves the specified character from the string
 * 
 * <p>
 * <b>Data Structure Name:</b> D4002410<br>
 * <b>Data Structure Description:</b> Return String Element<br>
 * Dictionary for Data Structure D4002410:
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
 * <td>cCharacter</td>
 * <td>D4002410.cCharacter</td>
 * <td>Character Field</td>
 * <td>String</td>
 * <td>input/output</td>
 * <td>1</td>
 * <td>No</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>nPosition</td>
 * <td>D4002410.nPosition</td>
 * <td>Integer Field</td>
 * <td>Integer</td>
 * <td>input</td>
 * <td>5</td>
 * <td>No</td>
 * <td>none</td>
 * </tr>
 * <tr>
 * <td>szString</td>
 * <td>D4002410.szString</td>
 * <td>Generic Character Field</td>
 * <td>String</td>
 * <td>input</td>
 * <td>256</td>
 * <td>No</td>
 * <td>none</td>
 * </tr>
 * </table>
 * <br>
 */
public class RetrieveStringElement extends BusinessFunction {

    /**
     * {@inheritDoc}
     */
    public void executeBsfn(BsfnRequest request, BsfnResponse response)
            throws BusinessMethodException {

        //get the data structure
        D4002410 ds = (D4002410) request.getDataStructure();
        // Without a data structure there is no output field to write, so only the response carries
        // the error.
        if (ds == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        //validate input.
        String szString = ds.getSzString();

        // A null string or position is an error naming the field. An out-of-range position is not
        // an error.
        if (szString == null) {
            response.reportError("szString", "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        Integer iPosition = ds.getNPosition();

        if (iPosition == null) {
            response.reportError("nPosition", "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        // Position is zero-based. For "ABC", position 0 gives "A", and positions 3 or -1 give "".
        int index = iPosition.intValue();

        // Starting from "" lets a negative or too-large index return an empty character with a
        // success return code.
        String szChar = "";

        //if the index is out of range, return an empty string as the character
        if ((index >= 0) && (index < szString.length())) {
            szChar += szString.charAt(index);
        }

        // Once both inputs are present, cCharacter is always overwritten, even with "".
        ds.setCCharacter(szChar);

    }//end executeBsfn()

    /**
     * {@inheritDoc}
     */
    public DataObjectFactory getDataStructureFactory() {
        return D4002410Factory.getInstance();
    }
    
}//end class
