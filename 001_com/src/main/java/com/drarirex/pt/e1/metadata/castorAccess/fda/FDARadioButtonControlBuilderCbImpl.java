/*
 * Builds a radio button control record: buildFDARecord creates a new FDARadioButtonControlCbImpl,
 * hands it to the inherited setFDARecord and returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Provides a builder for creating FDARadioButtonControlCbImpl objects.
 */
public class FDARadioButtonControlBuilderCbImpl extends
        FDARecordBuilder
{

    /**
     * Constructs an FDARadioButtonControlBuilderCbImpl object.
     */
    public FDARadioButtonControlBuilderCbImpl()
    {
    }

    /***************************************************************************
     * @see FDARecordBuilder#buildFDARecord()
     **************************************************************************/
    public IFDARecord buildFDARecord()
    {
        // A new record is created on each call, so repeated builds never share one instance.
        setFDARecord(new FDARadioButtonControlCbImpl());
        // Returned through fetchResult, so this must come after setFDARecord.
        return fetchResult();
    }

}
