/*
 * Builds parent child key records by passing the given key to setFDARecord; buildFDARecord then
 * returns fetchResult() as it is, with no field altered.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
* @see FDAPCKeyBbImpl
*/
public class FDAPCKeyBuilderBbImpl extends FDARecordBuilder
{
    public FDAPCKeyBuilderBbImpl(IFDAPCKey pckey)
    {
        setFDARecord(pckey);
    }

    private IFDAPCKey getFDAPCKey()
    {
        // The cast succeeds because the constructor only accepts an IFDAPCKey.
        return((IFDAPCKey) fetchResult());
    }

    public IFDARecord buildFDARecord()
    {
        return fetchResult();
    }
}
