/*
 * Lookup contract for a UDC type's description and length; UDCTypeTable reads the first argument
 * as the system code and the second as the user code.
 */
package com.brivoza.database.services.udc;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBLookupService;

interface UDCTypeLookupService extends JDBLookupService {

    IUDCTypeInformation getUDCTypeInformation(String producCode, String udcSystem)
        throws JDBException;

}
