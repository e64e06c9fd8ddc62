/*
 * Builds an FDA record by creating an empty FDAFormCbImpl, handing it to the base builder, and
 * returning the result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAFormBuilderCbImpl extends FDARecordBuilder {

    public IFDARecord buildFDARecord() {
        setFDARecord(new FDAFormCbImpl());
        return fetchResult();
    }

    /**
     * Returns the built record cast to IFDAForm, so buildFDARecord must have run first.
     */
    private IFDAForm getFDAForm() {
        return (IFDAForm)fetchResult();
    }

}
