package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;

/**
 * Provides a builder for creating FDASubFormCbImpl objects.
 */
public class FDASubFormBuilderCbImpl extends FDARecordBuilder
{

    /**
     * Default constructor for this class.
     */
    public FDASubFormBuilderCbImpl()
    {
        // intentionally empty
    }

    /***************************************************************************
     * @see FDARecordBuilder#buildFDARecord()
     **************************************************************************/
    public IFDARecord buildFDARecord()
    {
        // Each call installs a new, empty FDASubFormCbImpl as the builder's record and returns
        // that same object.
        setFDARecord(new FDASubFormCbImpl());
        return fetchResult();

    }
    /***************************************************************************
     * Helper method to provide the builder pattern with convenience cast.
     * 
     * @return the IFDASubForm being manipulated by this builder.
     **************************************************************************/
    private IFDASubForm getFDASubForm()
    {
        // The cast holds only after buildFDARecord has installed an FDASubFormCbImpl; before that,
        // fetchResult returns whatever record the builder currently holds.
        return (IFDASubForm) fetchResult();
    }
}
