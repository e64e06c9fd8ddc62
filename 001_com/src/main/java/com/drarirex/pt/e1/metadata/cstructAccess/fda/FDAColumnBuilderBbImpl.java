package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Builder for column records, created by the FDAColumnBbImpl factory with the column it builds on.
 */
public class FDAColumnBuilderBbImpl extends FDARecordBuilder {

    /**
     * Public constructor - child classes should accept an object of the MY_TYPE
     * @param  toBuild the MDObj that this Builder will build upon
     */
    public FDAColumnBuilderBbImpl(IFDAColumn toBuild) {
        setFDARecord(toBuild);
    }

    /**
     * Gets the FDARecord instance being built, as an IFDAColumn
     * @return The FDARecord instance being built
     */
    private IFDAColumn getFDAColumn() {
        return (IFDAColumn) fetchResult();
    }

    @Override
    public IFDARecord buildFDARecord() {

        // Returns whatever fetchResult holds, which the constructor set from its argument.
        return fetchResult();
    }

}
