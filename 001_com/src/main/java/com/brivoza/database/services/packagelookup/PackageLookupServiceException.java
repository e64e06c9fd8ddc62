/*
 * Checked exception for package lookup failures; each constructor hands its message, its cause, or
 * both straight to the chained base exception.
 */
package com.brivoza.database.services.packagelookup;

import com.brivoza.base.util.BaseChainedException;

public class PackageLookupServiceException extends BaseChainedException
{
    public PackageLookupServiceException(String msg)
    {
        super(msg);
    }
    
    public PackageLookupServiceException(Throwable th)
    {
        super(th);
    }
    
    public PackageLookupServiceException(String msg, Throwable th)
    {
        super(msg, th);
    }
}
