package com.brivoza.jas.bsfnplugin;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.JASProperty;
import com.brivoza.system.kernel.BSFNPlugIn;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;

/**
 * This PlugIn is used to support determination of the URL/Port for
 * Performance Monitor
 *
 */

public class GetPerfMonURL extends BSFNPlugIn {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(GetPerfMonURL.class);

    /**
     * Items 0 and 1 give the property file and name, and item 3 gives the default. Outputs are
     * item 2 (the value) and item 4 (0 found, 1 not found).
     */
    @Override
    public CallObjectErrorList execute() throws CallObjectException {
        Long successFlag = new Long(0);
        Long failFlag = new Long(1);
        CallObjectErrorList errorList = new CallObjectErrorList();

        // Get our properties from the function call
        String propertyFile = (String) (getItem(0));
        String propertyName = (String) (getItem(1));
        String defaultValue = (String) (getItem(3));// Defalt URL/Port info

        String PerfMonURL = JASProperty.getProperty(propertyFile, propertyName, defaultValue);

        // A value of zero or one character counts as not found, so a one-character default also
        // takes the failure path.
        if (PerfMonURL.length() > 1) {

            if (sE1Logger.isDebug()) {
                StringBuffer sDebugMessage = new StringBuffer(286);
                sDebugMessage.append("Performance Monitor URL retrieved successfully: ");
                sDebugMessage.append(PerfMonURL);
                sDebugMessage.append(" ");
                sDebugMessage.append(propertyName);

                sE1Logger.debug(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, null);
            }

            setItem(2, PerfMonURL);
            // Set the return code
            setItem(4, successFlag);
            // Set return code to BSFN_SUCESS
            errorList.setBSFNErrorCode(BSFN_SUCCESS);
            return errorList;
        }
        /*
         * defaultValue, failed to read in a value!!
         */
        else {

            if (sE1Logger.isDebug()) {
                StringBuffer sDebugMessage = new StringBuffer(286);
                sDebugMessage.append("Performance Monitor URL retrieved unsuccessfully: ");
                sDebugMessage.append(PerfMonURL);
                sDebugMessage.append(" ");
                sDebugMessage.append(propertyName);

                sE1Logger.debug(JdeLogComponent.JAS, sDebugMessage.toString(), null, null, null);
            }
            // Set the return code
            setItem(4, failFlag);
            // Set return code to BSFN_SUCESS
            errorList.setBSFNErrorCode(BSFN_SUCCESS);
            // Both paths report BSFN_SUCCESS, so callers must read item 4 to learn the outcome.
            // Item 2 is left unchanged on failure.
            return errorList;
        }

    }

}
