/*
 * Checks a request to recover a failed application and, when its creator, label and sequence
 * number are all present, adds an application recovery UI action carrying them to the response.
 * executeBsfn trims the two strings and returns ERROR at the first empty field or a zero sequence
 * number, while getDataStructureFactory supplies the D95401A factory.
 */
package com.drarirex.e1.bsfn.b95400;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.bsfn.UIAction;
import com.drarirex.e1.appsdk.bsfn.UIActionType;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D95401A;
import com.drarirex.e1.datastructures.D95401AFactory;

import java.util.ArrayList;

public class LaunchApplicationRecovery extends BusinessFunction
{
    public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException
    {
        /* grab current data structure */
        D95401A currentDS = (D95401A)request.getDataStructure();

        /* error check */
        if (currentDS == null)
        {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
        
        /* grab request data */
        String         appFailCreator  = currentDS.getSzAppFailCreator();
        String         appFailLabel    = currentDS.getSzAppFailLabel();
        // The sequence number is read as an int here, before the field checks below, and is passed
        // on as an Integer.
        Integer        appFailSeqNum   = new Integer(currentDS.getMnSequenceNumber().intValue());
        
        // Trimming before the checks means a value of only blanks counts as empty.
        if (appFailCreator != null) 
        {
            appFailCreator = appFailCreator.trim();
        }

        if (appFailLabel != null) 
        {
            appFailLabel = appFailLabel.trim();
        }

        /* ensure we have all of our required fields passed in */
        if (appFailCreator == null || appFailCreator.length() == 0)
        {
            // Missing fields set only the return code; unlike the null structure case, no error
            // message is reported.
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        if (appFailLabel == null || appFailLabel.length() == 0)
        {
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        // Only zero is refused, so any other value, including a negative one, passes.
        if (appFailSeqNum.intValue() == 0)
        {
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
        
        /* recovery parameters: creator, label, sequence number */
        ArrayList appFail = new ArrayList();

        // The list holds creator, label and sequence number at positions 0, 1 and 2, in that
        // order.
        appFail.add(0, appFailCreator);
        appFail.add(1, appFailLabel);
        appFail.add(2, appFailSeqNum);

        // Only this path adds a UI action; every earlier return leaves the response without one.
        response.addUIAction(new UIAction(UIActionType.ACTION_APP_RECOVERY, new Long(0), appFail));
        
        return;
    }

    public DataObjectFactory getDataStructureFactory()
    {
        return D95401AFactory.getInstance();
    }
}
