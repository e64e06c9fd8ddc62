/*
 * Produces a new, empty RDASortCbImpl: buildRDARecord registers it with the RDARecordBuilder base
 * through setRDARecord and returns what fetchResult then yields.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;

public class RDASortBuilderCbImpl extends RDARecordBuilder {

    public IRDARecord buildRDARecord() {
        setRDARecord(new RDASortCbImpl());
        return fetchResult();
    }

    private IRDASort getRDASort() {
        return (IRDASort) fetchResult();
    }
}
