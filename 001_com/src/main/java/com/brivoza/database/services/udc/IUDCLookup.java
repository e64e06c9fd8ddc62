/*
 * Declares the user defined code lookups its callers use: the information of one value, optionally
 * in a given language, and that of a code type, each found by system and user code.
 */
package com.brivoza.database.services.udc;

import com.brivoza.database.base.JDBException;

/**
 * Looks up user defined code types and values.
 */
public interface IUDCLookup
{
    public IUDCInformation getUDCInformation(String systemCode, String userCode, String value)
        throws JDBException;

    public IUDCInformation getUDCInformation(String systemCode, String userCode, String language, String value)
        throws JDBException;

    public IUDCTypeInformation getUDCTypeInformation(String systemCode, String userCode) throws JDBException;
}
