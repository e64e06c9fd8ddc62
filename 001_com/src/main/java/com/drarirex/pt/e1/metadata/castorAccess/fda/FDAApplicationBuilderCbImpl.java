/*
 * Builds FDA application records: buildFDARecord stores a new FDAApplicationCbImpl in the
 * FDARecordBuilder base through setFDARecord and returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAApplicationBuilderCbImpl extends FDARecordBuilder
{
    public FDAApplicationBuilderCbImpl()
    {
    }

    public IFDARecord buildFDARecord()
    {
        setFDARecord(new FDAApplicationCbImpl());
        return fetchResult();
    }
    
    private IFDAApplication getFDAApplication() {
    	return (IFDAApplication)fetchResult();
    }

}
