/*
 * Declares a single lookup that returns the UDCInformation for one code value, identified by its
 * system code, user code and value.
 */
package com.brivoza.database.services.udc;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBLookupService;

/**
 * Looks up one user defined code value.
 */
interface UDCLookupService extends JDBLookupService {

    public UDCInformation getUDCInformation(String udcSystemCode, String udcUserCode, String udcValue)
        throws JDBException;

}
