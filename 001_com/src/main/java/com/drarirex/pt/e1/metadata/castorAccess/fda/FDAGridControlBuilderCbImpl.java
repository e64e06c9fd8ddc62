/*
 * Builds an FDA record by creating an empty FDAGridControlCbImpl, passing it to the base builder,
 * and returning the stored result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAGridControlBuilderCbImpl extends FDARecordBuilder {

    public IFDARecord buildFDARecord() {
        setFDARecord(new FDAGridControlCbImpl());
        return fetchResult();
    }

    /**
     * Returns the built record cast to IFDAGridControl, so buildFDARecord must run first.
     */
    private IFDAGridControl getFDAGridControl() {
        return (IFDAGridControl)fetchResult();
    }

}
