/*
 * Builds on a table I/O operation record that already exists. The constructor stores the record
 * and buildGBRRecord returns it unchanged.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFileIOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRFileIOBuilderBbImpl
extends GBRRecordBuilder
implements IGBRFileIOBuilder
{
    public GBRFileIOBuilderBbImpl(IGBRFileIOOperation fileIO) {
        setGBRRecord(fileIO);
    }

    /**
     * The cast always holds, because the only constructor stores an IGBRFileIOOperation.
     */
    private IGBRFileIOOperation getGBRFileIO() {
        return (IGBRFileIOOperation)fetchResult();
    }

    public IGBRRecord buildGBRRecord() {
        return fetchResult();
    }

    /**
     * Each call makes a new param builder over a fresh iterator of the record's params, which it
     * visits in collection order.
     */
    public IGBRParamBuilder createGBRParamBuilder() {
        return new GBRParamBuilderBbImpl(getGBRFileIO().getGBRParams().iterator());
    }

    public void addGBRParamToCollection(IGBRParam param) {
    }
}
