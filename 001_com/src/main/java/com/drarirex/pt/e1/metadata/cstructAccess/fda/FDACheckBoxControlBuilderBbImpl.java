/*
 * Builder over an existing checkbox control record: the constructor hands it to the base via
 * setFDARecord, and buildFDARecord returns fetchResult unchanged.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDACheckBoxControlBuilderBbImpl extends FDARecordBuilder
{
    public FDACheckBoxControlBuilderBbImpl(IFDACheckBoxControl curFDALabel)
    {
        setFDARecord(curFDALabel);
    }
    
    public IFDARecord buildFDARecord()
    {
        return fetchResult();
    }

}
