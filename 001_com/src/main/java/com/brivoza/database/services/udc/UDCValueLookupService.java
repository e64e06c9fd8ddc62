/*
 * Lookup contract for the values of a UDC; UDCTableValue reads the first argument as the system
 * code and the second as the user code.
 */
package com.brivoza.database.services.udc;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBLookupService;

interface UDCValueLookupService extends JDBLookupService {

    public UDCInformation[] getUDCInformation(
        String udcCode, String udcSystem)
        throws JDBException;

}
