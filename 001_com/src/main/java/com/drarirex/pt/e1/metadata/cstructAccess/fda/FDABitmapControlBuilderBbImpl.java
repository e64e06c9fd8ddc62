/*
 * Builder over an existing bitmap control record: the constructor hands the record to the base via
 * setFDARecord, and buildFDARecord returns fetchResult with no further steps.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABitmapControlBuilderBbImpl extends FDARecordBuilder
{
    public FDABitmapControlBuilderBbImpl(IFDABitmapControl curFDALabel)
    {
        setFDARecord(curFDALabel);
    }
    
    public IFDARecord buildFDARecord()
    {
        return fetchResult();
    }

}
