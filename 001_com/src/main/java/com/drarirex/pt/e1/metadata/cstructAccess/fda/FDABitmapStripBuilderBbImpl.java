/*
 * Builder over an existing bitmap strip record: the constructor hands it to the base via
 * setFDARecord, buildFDARecord returns fetchResult unchanged, and getFDABitmapStrip casts that
 * same result.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapStrip;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABitmapStripBuilderBbImpl extends FDARecordBuilder
{

    public FDABitmapStripBuilderBbImpl(IFDABitmapStrip curFDABmp)
    {
        setFDARecord(curFDABmp);
    }
    
    private IFDABitmapStrip getFDABitmapStrip() { return (IFDABitmapStrip ) fetchResult(); }

      
    public IFDARecord buildFDARecord()
    {
        return fetchResult();
    }

}
