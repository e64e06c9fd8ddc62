/*
 * Builds an FDA record by creating an empty FDAEditControlCbImpl, handing it to the base builder,
 * and returning the stored result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAEditControlBuilderCbImpl extends FDARecordBuilder {

    public IFDARecord buildFDARecord() {
        setFDARecord(new FDAEditControlCbImpl());
        return fetchResult();
    }

}
